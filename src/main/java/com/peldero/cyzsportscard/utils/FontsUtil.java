/*
 * Loads the bold typeface from assets once into a lazily built singleton and hands out fresh spans
 * that set it on the text paint. The double-checked lock on the volatile field builds the instance
 * only on first use, even with several threads.
 */
package com.peldero.cyzsportscard.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.peldero.cyzsportscard.constants.FileConstants;

/**
 * Gives spans that draw text in the app's bold font (assets/fonts, see FileConstants), for the
 * names at the start of a comment reply.
 */
public class FontsUtil {

    private static volatile FontsUtil sInstance;

    private final Typeface boldTypeface;

    private FontsUtil(Context context) {
        // The context is used only for this call; only the loaded typeface is stored, so the
        // singleton holds no activity.
        boldTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FileConstants.FONT_BOLD_PATH);
    }

    public static FontsUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FontsUtil.class) {
                if (sInstance == null) {
                    sInstance = new FontsUtil(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * A new span each call: a span object can be set on one text only.
     */
    public MetricAffectingSpan getMyCharTypefaceSpan() {
        return new TypefaceSpan(boldTypeface);
    }

    private static class TypefaceSpan extends MetricAffectingSpan {

        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        /**
         * Setting the typeface when measuring as well as drawing keeps measured widths equal to
         * the drawn glyphs.
         */
        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        private void apply(Paint paint) {
            paint.setTypeface(typeface);
        }
    }
}
