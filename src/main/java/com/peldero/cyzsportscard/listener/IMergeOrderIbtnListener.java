package com.peldero.cyzsportscard.listener;

/**
 * Declares a single no-argument callback, onViewHideCallBack, that returns nothing.
 */
public interface IMergeOrderIbtnListener {
    void onViewHideCallBack();
}
