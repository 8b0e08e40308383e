package com.peldero.cyzsportscard.listener;

/**
 * Paired check and uncheck callbacks, each given the int position of the item.
 */
public interface ICouponOperateListner {

    void uncheck(int position);

    void check(int position);

}
