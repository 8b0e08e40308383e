package com.peldero.cyzsportscard.listener;

/**
 * Declares a single no-argument method, getUnreadMsgCount, that returns nothing.
 */
public interface IUnreadNumListener {
    void getUnreadMsgCount();
}
