/*
 * Callbacks that take a list position for detail, logistics, receipt confirmation and evaluation
 * actions.
 */
package com.peldero.cyzsportscard.listener;

public interface SMSendFinishedOrderOperateListener {

    void onDetail(int postion);

    void onSeeLogistics(int postion);

    void onConfirmReceive(int postion);

    void onEvaluate(int postion);
}
