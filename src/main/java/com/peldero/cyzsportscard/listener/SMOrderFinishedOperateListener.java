/*
 * Callbacks that take an order's list position for detail, logistics and evaluation actions.
 */
package com.peldero.cyzsportscard.listener;

public interface SMOrderFinishedOperateListener {

    void onDetail(int postion);

    void onSeeLogistics(int postion);

    void onSeeEvaluate(int position);
}
