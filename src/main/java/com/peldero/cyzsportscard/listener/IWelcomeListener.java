package com.peldero.cyzsportscard.listener;

/**
 * Two no-argument callbacks, onNext and onBegain, that return nothing.
 */
public interface IWelcomeListener {

    void onNext();

    void onBegain();
}
