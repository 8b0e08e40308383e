// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly): the served SDK reports to its vendor's servers on init,
// and no run here may reach an outside host. A crash-report service is not rebuilt: init reports nothing, the user id is
// only kept.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    private static String userId;

    public static void init(Context context, String appId, boolean isDebug) {
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }
}
