// Stand-in for RongCloud Push 5.x (io.rong.push.RongPushPlugin), not served by this registry:
// there is no vendor push channel to start here.
package io.rong.push;

import android.content.Context;

public class RongPushPlugin {

    public static void init(Context context) {
    }
}
