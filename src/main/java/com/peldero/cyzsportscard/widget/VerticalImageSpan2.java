/*
 * Centres an image on the text's vertical middle. getSize widens the line's font metrics so that a
 * taller image fits, and draw shifts the canvas so the drawable's centre sits halfway between
 * ascent and descent.
 */
package com.peldero.cyzsportscard.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * An ImageSpan whose picture (a tag icon before a title) is centred on the text line rather than
 * sitting on the baseline. The drawable must have its bounds set.
 */
public class VerticalImageSpan2 extends ImageSpan {

    public VerticalImageSpan2(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The bounds give both the width and the height, so an image with empty bounds takes no
        // room and draws nothing.
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drawableHeight = rect.height();
            int centerY = pfm.ascent + fontHeight / 2;
            // Example: ascent -30 and descent 10 put the centre at -10; a 60 px image needs ascent
            // -40 and descent 20, so both grow, while a 20 px image leaves them as they are.
            fm.ascent = Math.min(pfm.ascent, centerY - drawableHeight / 2);
            fm.descent = Math.max(pfm.descent, centerY + drawableHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width is the bounds' right edge, so a left offset in the bounds adds space before
        // the image.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The same centre as in getSize, counted from the baseline y, less half the image height,
        // gives the drawable's top.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
