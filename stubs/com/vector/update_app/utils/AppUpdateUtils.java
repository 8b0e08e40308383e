// Stand-in for update_app (com.vector.update_app), not served by this registry: the installed
// app's version name.
package com.vector.update_app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUpdateUtils {

    private AppUpdateUtils() {
    }

    /** The versionName of this package, or "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
