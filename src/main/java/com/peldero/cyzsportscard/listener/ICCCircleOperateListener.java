package com.peldero.cyzsportscard.listener;

/**
 * Two callbacks, onAddFoucs and onCancelFoucs, each keyed by one int position.
 */
public interface ICCCircleOperateListener {
    void onAddFoucs(int position);

    void onCancelFoucs(int position);
}
