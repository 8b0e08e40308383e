/*
 * Stamps text onto a copy of a bitmap, leaving the source untouched.
 */
package com.peldero.cyzsportscard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * A copy of the picture with the text (the poster's nickname) written in white in its
     * bottom-right corner, dx and dy dp from the right and bottom edges. The text size follows the
     * picture's width so that it reads the same on small and large photos. Null when there is no
     * picture.
     */
    public static Bitmap drawWaterMarkToBitmap(Context context, Bitmap src, String text, float dx, float dy) {
        if (src == null) {
            return null;
        }
        // getConfig can be null for unusual formats, so ARGB_8888 is used then; the copy must be
        // mutable for a Canvas to draw on it.
        Bitmap.Config config = src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = src.copy(config, true);
        if (result == null || text == null || text.isEmpty()) {
            return result;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
        // Width over 25, at least 10 dp: a 1000 px photo gets 40 px text, while a 200 px one gets
        // the 10 dp floor.
        paint.setTextSize(Math.max(result.getWidth() / 25f, DensityUtil.dip2px(context, 10)));
        paint.setShadowLayer(2f, 1f, 1f, Color.argb(120, 0, 0, 0));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float x = result.getWidth() - bounds.width() - DensityUtil.dip2px(context, dx);
        // y is the text baseline, so descenders reach slightly below the dy margin.
        float y = result.getHeight() - DensityUtil.dip2px(context, dy);
        new Canvas(result).drawText(text, x, y, paint);
        return result;
    }
}
