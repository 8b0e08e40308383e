/*
 * Callbacks that take a list position for detail, cancel and pay actions.
 */
package com.peldero.cyzsportscard.listener;

public interface SMWaitPayOrdeOperateListener {

    void onDetail(int postion);

    void onCancelOrder(int postion);

    void onGoPay(int postion);
}
