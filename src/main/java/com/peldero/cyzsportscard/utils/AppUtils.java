/*
 * Static helpers: one asks ActivityManager whether a package is running, the other measures text
 * width for layout maths; neither keeps state.
 */
package com.peldero.cyzsportscard.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

import java.util.List;

public class AppUtils {

    private AppUtils() {
    }

    /**
     * For this app: whether it has a task with screens open (a push can start the process with
     * none). For another package: whether a process of it runs.
     */
    public static boolean appIsRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // No ActivityManager or no package name reads as "not running".
        if (am == null || packageName == null) {
            return false;
        }
        // getAppTasks lists only this app's own tasks, so it answers "are any screens open" rather
        // than "is the process alive".
        if (packageName.equals(context.getPackageName())) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            return tasks != null && !tasks.isEmpty();
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Matches the process name exactly; it equals the package for an app's main
                // process, so processes named with a suffix such as pkg:push do not match.
                if (packageName.equals(process.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Width in px that the text takes at the given size in sp.
     */
    public static float getTextWidth(Context context, String text, int textSizeSp) {
        // A null text measures 0 instead of throwing.
        if (text == null) {
            return 0f;
        }
        Paint paint = new Paint();
        // sp scales with the user's font setting, e.g. 14 sp at scale 3 gives a 42 px text size.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
        return paint.measureText(text);
    }
}
