package com.peldero.cyzsportscard.listener;

/**
 * Declares a single no-argument callback, onJump2Main, that returns nothing.
 */
public interface IWelcomListener {

    void onJump2Main();
}
