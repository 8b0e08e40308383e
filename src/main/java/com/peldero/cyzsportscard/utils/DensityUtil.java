/*
 * Static helpers reading DisplayMetrics: dip2px and px2dip scale by density and round,
 * getSceenWidth and getSceenHeight give the app area, and the Real variants ask the
 * WindowManager's display for its full size.
 */
package com.peldero.cyzsportscard.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * dp/px conversion with the display density, and the screen size in pixels.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 10 dp at density 2.75 gives 27.5 +
        // 0.5 → 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px to dp, rounded to the nearest dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // 100 px at density 3.0 gives 33.33 + 0.5 → 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Width of the area the app may draw in, without system decorations.
     */
    public static int getSceenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getSceenHeight(Context context) {
        // Height counterpart of getSceenWidth, likewise without the system bars' area.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Width of the whole display, status and navigation bars included.
     */
    public static int getRealSceenWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    public static int getRealSceenHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            // Without a WindowManager the app-area metrics stand in, so the Real values then equal
            // the plain ones.
            return context.getResources().getDisplayMetrics();
        }
        // getRealMetrics fills the fresh metrics with the whole display size, bars included.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
