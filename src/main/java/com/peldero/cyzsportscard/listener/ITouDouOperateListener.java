package com.peldero.cyzsportscard.listener;

/**
 * onRewardBean takes a position, while onRechargeBean takes no arguments.
 */
public interface ITouDouOperateListener {

    void onRewardBean(int position);

    void onRechargeBean();       //充值

}
