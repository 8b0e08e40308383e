// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.picture.tools.DoubleUtils), not served by this
// registry: tells a second tap within half a second from a first.
package io.rong.imkit.picture.tools;

import android.os.SystemClock;

public class DoubleUtils {
    private static final long TIME = 500;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
