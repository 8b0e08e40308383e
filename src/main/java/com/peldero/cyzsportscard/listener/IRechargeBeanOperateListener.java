package com.peldero.cyzsportscard.listener;

/**
 * Single callback, onPay, that receives the int position of the chosen item.
 */
public interface IRechargeBeanOperateListener {

    void onPay(int position);

}
