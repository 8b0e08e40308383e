// Stand-in for RubberStamp (com.vinaygaba.rubberstamp), not served by this registry: draws the
// stamp image onto a copy of the base image with a Canvas.
package com.vinaygaba.rubberstamp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class RubberStamp {

    public RubberStamp(Context context) {
    }

    /** The stamped copy, or null when there is no base image. */
    public Bitmap addStamp(RubberStampConfig config) {
        if (config.base == null) {
            return null;
        }
        Bitmap result = config.base.copy(Bitmap.Config.ARGB_8888, true);
        if (config.rubberStamp == null) {
            return result;
        }
        int x = result.getWidth() - config.rubberStamp.getWidth() + config.marginX;
        int y = result.getHeight() - config.rubberStamp.getHeight() + config.marginY;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(config.alpha);
        new Canvas(result).drawBitmap(config.rubberStamp, x, y, paint);
        return result;
    }
}
