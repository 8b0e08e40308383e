// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by this registry: turns the
// screen with the device for a player. There is no sensor here, so it keeps only whom it serves.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final StandardGSYVideoPlayer player;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }
}
