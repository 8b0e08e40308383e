/*
 * Adds only the two standard View constructors to the GSY standard player, so the player can be
 * built from code or inflated from a layout.
 */
package com.peldero.cyzsportscard.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The list video player of the card circle and album screens: the standard GSY player, shown with
 * the cover picture the list sets through setThumbImageView until it plays.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context) {
        super(context);
    }

    /**
     * LayoutInflater uses this two-argument constructor when the player is declared in an XML
     * layout.
     */
    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
