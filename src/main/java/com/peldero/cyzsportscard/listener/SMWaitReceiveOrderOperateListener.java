/*
 * Callbacks that take a list position for detail, logistics, contact, send-reminder and
 * receipt-confirmation actions.
 */
package com.peldero.cyzsportscard.listener;

public interface SMWaitReceiveOrderOperateListener {

    void onDetail(int postion);

    void onSeeLogistics(int postion);

    void onContactServer(int postion);

    void onRemindSendGoods(int postion);

    void onConfirmReceive(int postion);
}
