/*
 * Static bitmap helper; the private constructor keeps it from being instantiated.
 */
package com.peldero.cyzsportscard.utils;

import android.graphics.Bitmap;

public class AUCImageUtils {

    private AUCImageUtils() {
    }

    /**
     * The part of the bitmap that starts at (x, y) and is width by height pixels; the source is
     * left as it is.
     */
    public static Bitmap clip(Bitmap src, int x, int y, int width, int height) {
        if (src == null) {
            return null;
        }
        // Throws IllegalArgumentException if the rectangle leaves the source, e.g. x 50 with width
        // 100 on a 120-pixel-wide bitmap.
        return Bitmap.createBitmap(src, x, y, width, height);
    }
}
