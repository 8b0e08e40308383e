/*
 * Debounces taps with one shared timestamp; rejected taps leave it alone, so taps at 5000, 5400
 * and 6100 ms give true, false, true.
 */
package com.peldero.cyzsportscard.utils;

import android.os.SystemClock;

/**
 * Gate against repeated taps: isFastClick() lets a click through (true) only when the last click
 * it let through is at least MIN_CLICK_DELAY_TIME ms ago.
 */
public class EventUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Starting one delay back lets the very first tap pass even when the clock reads near 0.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    private EventUtils() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
