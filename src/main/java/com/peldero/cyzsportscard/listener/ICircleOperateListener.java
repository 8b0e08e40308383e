package com.peldero.cyzsportscard.listener;

/**
 * One callback covering both add and cancel, which passes the position plus the caller's
 * myFollowState.
 */
public interface ICircleOperateListener {

    void onAddOrCancelFoucs(int position, int myFollowState);

}
