/*
 * Static helper that loads an animation resource and starts it on a view; the class cannot be
 * instantiated.
 */
package com.peldero.cyzsportscard.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimUtils {

    private AnimUtils() {
    }

    /**
     * Plays the animation resource (the bottom tab's scale bounce) on the view.
     */
    public static void startScaleAnim(Context context, View view, int animRes) {
        // A null context or view is ignored rather than throwing.
        if (context == null || view == null) {
            return;
        }
        // A fresh Animation each call, so views never share one running instance.
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        view.startAnimation(animation);
    }
}
