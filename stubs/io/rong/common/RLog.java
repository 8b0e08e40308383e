// Stand-in for RongCloud IMLib 5.x (io.rong.common.RLog), not served by this registry:
// hands the SDK's log calls to android.util.Log.
package io.rong.common;

import android.util.Log;

public class RLog {

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
