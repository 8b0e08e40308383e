/*
 * Declares one no-argument callback, gifPlayComplete, that returns nothing.
 */
package com.peldero.cyzsportscard.listener;

public interface GifListener {
    void gifPlayComplete();
}
