package com.caltavex.hollytrtcsdk;

/**
 * No-op defaults, so a subclass overrides only the events it needs. TRTCManager calls these from
 * its SDK listener.
 */
public class CustomTRTCCloudListener {

    /**
     * 本地用户进入房间成功
     */
    public void onEnterRoom() {}

    /**
     * 通话结束
     */
    public void onEndCall() {}

    /**
     * 远端用户视频可用时回调
     *
     * @param userId 用户标识。
     * @param available true:有视频 false:无视频
     */
    public void onUserVideoAvailable(String userId, boolean available) {}

    /**
     * 远端用户音频可用状态变化
     *
     * @param userId 用户标识。
     * @param available true:有音频 false:无音频
     */
    public void onUserAudioAvailable(String userId, boolean available) {}

    /**
     * 远端用户进入房间
     *
     * @param userId 用户标识。
     */
    public void onRemoteUserEnterRoom(String userId) {}
}
