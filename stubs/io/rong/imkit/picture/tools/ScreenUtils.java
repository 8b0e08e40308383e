// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.picture.tools.ScreenUtils), not served by this
// registry: the screen's size in pixels.
package io.rong.imkit.picture.tools;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
