/*
 * Mutable holder for one call's room data and UI settings, shared through TRTCManager. The String
 * getters for userId, userSig, remoteUserId and account turn null into an empty string. clearData
 * puts every field back to its starting values, with strings as empty strings.
 */
package com.caltavex.hollytrtcsdk;

/*
 * TRTC 房间基本数据
 */
public class TrtcRoomInfo {
    private int sdkAppId;
    private String userId;
    private String userSig;
    private int roomId;
    private String account;

    private int createType;

    private int callType;

    private int callState;

    /**
     * Starts at 1, and clearData resets it to 1, which TRTCManager.setRoomAudioType maps to the
     * speakerphone route.
     */
    private int audioType = 1;//音频播放类型

    private int muteAudio = 0;//麦克风静音

    private int frontCamera;//前置摄像头

    private String remoteUserId = "";

    /**
     * Set true by TRTCManager when entering succeeds; while true, TRTCManager.enterRoom does
     * nothing.
     */
    private boolean inRoom;

    public void setSdkAppId(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setMuteAudio(int muteAudio) {
        this.muteAudio = muteAudio;
    }

    public void setFrontCamera(int frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setRemoteUserId(String remoteUserId) {
        this.remoteUserId = remoteUserId;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getSdkAppId() {
        return sdkAppId;
    }

    public String getUserId() {
        // Stores the empty string back, so later reads skip this check.
        if (userId == null) {
            userId = "";
        }
        return userId;
    }

    public String getUserSig() {
        if (userSig == null) {
            userSig = "";
        }
        return userSig;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getCreateType() {
        return createType;
    }

    public int getCallType() {
        return callType;
    }

    public int getCallState() {
        return callState;
    }

    public int getAudioType() {
        return audioType;
    }

    public int getMuteAudio() {
        return muteAudio;
    }

    public int getFrontCamera() {
        return frontCamera;
    }

    public String getRemoteUserId() {
        if (remoteUserId == null) {
            remoteUserId = "";
        }
        return remoteUserId;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public String getAccount() {
        // Returns an empty string for null without storing it, unlike the other string getters.
        return account == null ? "" : account;
    }


    /**
     * Resets every field to the value a new object starts with, except that strings become empty
     * strings rather than null.
     */
    public void clearData() {
        sdkAppId = 0;
        userId = "";
        userSig = "";
        roomId = 0;
        createType = 0;
        callType = 0;
        callState = 0;
        audioType = 1;
        muteAudio = 0;
        frontCamera = 0;
        remoteUserId = "";
        inRoom = false;
        account = "";
    }

}
