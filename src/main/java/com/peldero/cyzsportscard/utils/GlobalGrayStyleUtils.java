/*
 * Tints a whole view tree by drawing it through a hardware layer whose paint carries a saturation
 * colour matrix.
 */
package com.peldero.cyzsportscard.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws a view and its children with the given colour saturation: 0 is grey (mourning days,
 * used-up coupons), 1 is the normal colours.
 */
public class GlobalGrayStyleUtils {

    private GlobalGrayStyleUtils() {
    }

    public static void setViewGray(View view) {
        setViewGray(view, 0f);
    }

    public static void setViewGray(View view, float saturation) {
        if (view == null) {
            return;
        }
        if (saturation >= 1f) {
            // At 1 or above the layer is dropped instead of drawn with a neutral matrix, so the
            // view returns to ordinary drawing.
            view.setLayerType(View.LAYER_TYPE_NONE, null);
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The layer paint's filter applies to the composited view, children included.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
