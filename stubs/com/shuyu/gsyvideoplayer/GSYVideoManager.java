// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by this registry: the one
// player that plays at a time (a media player is not rebuilt: nothing is decoded), with the list
// tag and position it belongs to, and the full-screen copy when there is one.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer current;
    private StandardGSYVideoPlayer fullPlayer;

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The list position of the playing player, or -1. */
    public int getPlayPosition() {
        return current == null ? -1 : current.getPlayPosition();
    }

    /** The list tag of the playing player, or "". */
    public String getPlayTag() {
        return current == null ? "" : current.getPlayTag();
    }

    public boolean isPlaying() {
        return current != null && current.isPlaying();
    }

    /** Makes player the one that plays, stopping the one before. */
    public void setCurrent(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public StandardGSYVideoPlayer getCurrent() {
        return current;
    }

    public void setFullPlayer(StandardGSYVideoPlayer player) {
        fullPlayer = player;
    }

    public static void releaseAllVideos() {
        INSTANCE.closeFull();
        if (INSTANCE.current != null) {
            INSTANCE.current.release();
            INSTANCE.current = null;
        }
    }

    public static boolean isFullState(Activity activity) {
        return INSTANCE.fullPlayer != null && INSTANCE.fullPlayer.getContext() == activity;
    }

    public static void onPause() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoPause();
        }
    }

    public static void onResume() {
        if (INSTANCE.current != null) {
            INSTANCE.current.onVideoResume();
        }
    }

    /** Leaves full screen in context's activity; true when there was one to leave. */
    public static boolean backFromWindowFull(Context context) {
        if (INSTANCE.fullPlayer == null || INSTANCE.fullPlayer.getContext() != context) {
            return false;
        }
        INSTANCE.closeFull();
        return true;
    }

    private void closeFull() {
        if (fullPlayer != null) {
            StandardGSYVideoPlayer full = fullPlayer;
            fullPlayer = null;
            full.quitFullscreen();
        }
    }
}
