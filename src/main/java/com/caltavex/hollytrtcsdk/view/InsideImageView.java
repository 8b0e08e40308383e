/*
 * Gives an ImageView whose image always scales with CENTER_INSIDE, because each constructor sets
 * it, so an icon smaller than the view stays at its own size and centred, and a larger one shrinks
 * to fit.
 */
package com.caltavex.hollytrtcsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A round call button: its background is the button, and the icon set with setInsideDrawable sits
 * centred inside it at its own size (mic on/off, speaker on/off, hang up, camera).
 */
public class InsideImageView extends ImageView {

    public InsideImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public InsideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public InsideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    /**
     * Replaces only the foreground image; the background from the layout stays as it is, and the
     * constructors' scale type still applies.
     */
    public void setInsideDrawable(int resId) {
        setImageResource(resId);
    }
}
