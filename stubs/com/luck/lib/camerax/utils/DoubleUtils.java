// Stand-in for PictureSelector's camerax module (com.luck.lib.camerax), not served by this
// registry: tells a second tap that comes too soon after the last one.
package com.luck.lib.camerax.utils;

import android.os.SystemClock;

public final class DoubleUtils {

    private static final long TIME = 600;
    private static long lastClickTime;

    private DoubleUtils() {
    }

    /** true when called again within 600 ms of the last call that returned false. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
