// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by this registry: told when
// a player starts playing and when it leaves full screen.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Only two of the library's many player callbacks exist in this stub.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
