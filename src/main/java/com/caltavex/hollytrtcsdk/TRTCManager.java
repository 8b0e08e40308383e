/*
 * Process-wide wrapper around the TRTC SDK for a single call. A lazily created TRTCCloud gets an
 * inner listener. That listener updates the shared TrtcRoomInfo, forwards selected events to the
 * registered CustomTRTCCloudListener objects and reports exits to the server through
 * CommonHttpClient. The room setters store the user's choice in TrtcRoomInfo and apply it to the
 * SDK, and most other methods pass straight through to TRTCCloud. setRoomBaseInfo must run before
 * getTRTCParams and enterRoom use the data, and onDestory tears everything down so the next
 * getInstance builds a fresh manager.
 */
package com.caltavex.hollytrtcsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.caltavex.hollytrtcsdk.net.CommonHttpClient;
import com.caltavex.hollytrtcsdk.net.HttpResponseCallback;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.List;

public class TRTCManager {

    /**
     * Used to create the TRTCCloud; the first caller's context is kept, and context arguments to
     * later getInstance calls are ignored until onDestory.
     */
    private Context context;
    /**
     * Singleton slot, filled by getInstance and reset to null by onDestory.
     */
    public static TRTCManager mTRTCManager;
    private TrtcRoomInfo mTrtcRoomInfo;
    private TRTCCloud mTRTCCloud;
    /**
     * Notified in registration order from the SDK callbacks in MyTRTCCloudListener.
     */
    private List<CustomTRTCCloudListener> customTRTCCloudListenerList;

    private TRTCManager(Context context) {
        this.context = context;
        mTrtcRoomInfo = new TrtcRoomInfo();
        customTRTCCloudListenerList = new ArrayList<>();
    }

    /**
     * Synchronized so two threads cannot both see null and create two managers.
     */
    public static synchronized TRTCManager getInstance(Context context) {
        if (mTRTCManager == null) {
            mTRTCManager = new TRTCManager(context);
        }
        return mTRTCManager;
    }

    /**
     * Clears listeners, exits and destroys the SDK, resets room data, then drops the static
     * instance so the next getInstance creates a new manager with a new context.
     */
    public void onDestory() {
        customTRTCCloudListenerList.clear();
        destoryTRTCCloud();
        restoreData();
        context = null;
        mTRTCManager = null;
    }

    private void restoreData() {
        mTrtcRoomInfo.clearData();
    }

    public void addCustomTRTCCloudListener(CustomTRTCCloudListener listener) {
        // Duplicates are detected by equals, so a listener added twice is called once per event
        // and removed by a single remove call.
        if (!customTRTCCloudListenerList.contains(listener)) {
            customTRTCCloudListenerList.add(listener);
        }
    }

    public void removeCustomTRTCCloudListener(CustomTRTCCloudListener listener) {
        customTRTCCloudListenerList.remove(listener);
    }

    // TRTC 事件回调，转发给自定义监听
    private class MyTRTCCloudListener extends TRTCCloudListener {


        @Override
        public void onError(int i, String s, Bundle bundle) {
            super.onError(i, s, bundle);
            // On an SDK error every listener is told the call ended, the exit is reported to the
            // server and the room data is reset.
            for (CustomTRTCCloudListener listener : customTRTCCloudListenerList) {
                listener.onEndCall();
            }
            // The account, user and room arguments are read before restoreData below runs;
            // reversing the order would send empty strings and zero. Both results are ignored.
            CommonHttpClient.getInstance().videoExitRoom(mTrtcRoomInfo.getAccount(), mTrtcRoomInfo.getUserId(), mTrtcRoomInfo.getRoomId(), new HttpResponseCallback<String>() {
                @Override
                public void onSuccess(String model) {
                }

                @Override
                public void onFailure(String errorMsg) {
                }
            });
            restoreData();
        }

        @Override
        public void onWarning(int i, String s, Bundle bundle) {
            super.onWarning(i, s, bundle);
        }

        @Override
        public void onEnterRoom(long elapsed) {
            super.onEnterRoom(elapsed);
            // Only a positive elapsed marks the user as in the room and notifies listeners; zero
            // or negative leaves inRoom false, so a later enterRoom call is still allowed.
            if (elapsed > 0) {
                mTrtcRoomInfo.setInRoom(true);

                for (CustomTRTCCloudListener listener : customTRTCCloudListenerList) {
                    listener.onEnterRoom();
                }
            }
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);

            // Listeners hear onEndCall for every exit reason, but only reason 0 reports the exit
            // to the server.
            for (CustomTRTCCloudListener listener : customTRTCCloudListenerList) {
                listener.onEndCall();
            }
            // 直接退出房间
            if (reason == 0) {
                CommonHttpClient.getInstance().videoExitRoom(mTrtcRoomInfo.getAccount(), mTrtcRoomInfo.getUserId(), mTrtcRoomInfo.getRoomId(), new HttpResponseCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
            }
            // Also clears inRoom, which lets enterRoom join again.
            restoreData();
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            super.onRemoteUserEnterRoom(userId);
            // Only the latest remote user id is kept; a second remote user overwrites the first.
            mTrtcRoomInfo.setRemoteUserId(userId);

            for (CustomTRTCCloudListener listener : customTRTCCloudListenerList) {
                listener.onRemoteUserEnterRoom(userId);
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            // Any remote user leaving ends the local session too, through exitRoom.
            super.onRemoteUserLeaveRoom(userId, reason);
            // 任何一方退出视频通话
            exitRoom();
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            super.onUserVideoAvailable(userId, available);
            // When video appears the stream is unmuted and listeners are told; when it disappears
            // the stream is only muted and listeners hear nothing.
            if (available) {
                muteRemoteVideoStream(userId, false);
                for (CustomTRTCCloudListener listener : customTRTCCloudListenerList) {
                    listener.onUserVideoAvailable(userId, available);
                }
            } else {
                muteRemoteVideoStream(userId, true);
            }

        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            super.onUserAudioAvailable(userId, available);
            for (CustomTRTCCloudListener listener : customTRTCCloudListenerList) {
                listener.onUserAudioAvailable(userId, available);
            }
            // Listeners are told first, then the remote audio is muted exactly when it is
            // unavailable.
            muteRemoteAudio(userId, !available);
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            super.onFirstVideoFrame(userId, streamType, width, height);
        }

        @Override
        public void onFirstAudioFrame(String userId) {
            super.onFirstAudioFrame(userId);
        }

        @Override
        public void onSendFirstLocalVideoFrame(int streamType) {
            super.onSendFirstLocalVideoFrame(streamType);
        }

        @Override
        public void onSendFirstLocalAudioFrame() {
            super.onSendFirstLocalAudioFrame();
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            super.onNetworkQuality(trtcQuality, arrayList);
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
        }

        @Override
        public void onTryToReconnect() {
            super.onTryToReconnect();
        }

        @Override
        public void onConnectionRecovery() {
            super.onConnectionRecovery();
        }

        @Override
        public void onCameraDidReady() {
            super.onCameraDidReady();
        }

        @Override
        public void onAudioRouteChanged(int i, int i1) {
            super.onAudioRouteChanged(i, i1);
        }
    }

    // 获取TRTCCloud单例
    public TRTCCloud getTRTCCloud() {
        // Created on first use and given one MyTRTCCloudListener; the SDK wrapper methods below
        // all go through here, so calling any of them after destoryTRTCCloud recreates the SDK
        // instance.
        if (mTRTCCloud == null) {
            mTRTCCloud = TRTCCloud.sharedInstance(context);
            mTRTCCloud.setListener(new MyTRTCCloudListener());
        }
        return mTRTCCloud;
    }

    // 销毁TRTCCloud单例
    public void destoryTRTCCloud() {
        if (mTRTCCloud != null) {
            // Leaves the room before the shared instance is destroyed.
            mTRTCCloud.exitRoom();
            TRTCCloud.destroySharedInstance();
        }
        // Cleared even when already null, so the next getTRTCCloud builds a new instance.
        mTRTCCloud = null;
    }

    /**
     * 获取房间信息
     */
    public TrtcRoomInfo getTrtcRoomInfo() {
        return mTrtcRoomInfo;
    }

    /**
     * 初始化房间基本信息
     */
    public void setRoomBaseInfo(int sdkAppId, String account,
                                String userId, String userSig, int roomId, int createType,int callType, int callState) {
        // Only stores values; nothing reaches the SDK until getTRTCParams and enterRoom are
        // called.
        mTrtcRoomInfo.setSdkAppId(sdkAppId);
        mTrtcRoomInfo.setUserId(userId);
        mTrtcRoomInfo.setAccount(account);
        mTrtcRoomInfo.setUserSig(userSig);
        mTrtcRoomInfo.setRoomId(roomId);
        mTrtcRoomInfo.setCreateType(createType);
        mTrtcRoomInfo.setCallType(callType);
        mTrtcRoomInfo.setCallState(callState);

    }

    /**
     * 获取进房参数
     */
    public TRTCCloudDef.TRTCParams getTRTCParams() {
        // Copies four fields from the room info; a null user id or sig becomes an empty string
        // through TrtcRoomInfo's getters.
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = mTrtcRoomInfo.getSdkAppId();
        trtcParams.userId = mTrtcRoomInfo.getUserId();
        trtcParams.userSig = mTrtcRoomInfo.getUserSig();
        trtcParams.roomId = mTrtcRoomInfo.getRoomId();
        return trtcParams;
    }

    /**
     * 设置聊天创建类型
     */
    public void setRoomCreateType(int createType) {
        mTrtcRoomInfo.setCreateType(createType);
    }

    /**
     * 设置通话建立类型
     */
    public void setRoomCallType(int callType) {
        mTrtcRoomInfo.setCallType(callType);
    }

    /**
     * 设置通话状态
     */
    public void setRoomCallState(int callState) {
        mTrtcRoomInfo.setCallState(callState);
    }

    /**
     * 设置音频播放类型，0:听筒 1:扬声器
     */
    public void setRoomAudioType(int audioType) {
        mTrtcRoomInfo.setAudioType(audioType);
        // Values other than 0 and 1 are stored but leave the audio route unchanged.
        if (audioType == 0) {
            setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece);
        } else if (audioType == 1) {
            setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone);
        }
    }

    /**
     * 设置麦克风静音，1:静音
     */
    public void setRoomMuteAudio(int muteAudio) {
        mTrtcRoomInfo.setMuteAudio(muteAudio);
        // Any value other than 1, such as 0 or 2, unmutes.
        if (muteAudio == 1) {
            muteLocalAudio(true);
        } else {
            muteLocalAudio(false);
        }
    }

    /**
     * 设置前置摄像头，0:前置
     */
    public void setRoomFrontCamera(int frontCamera) {
        mTrtcRoomInfo.setFrontCamera(frontCamera);
        // Any value other than 0 selects the rear camera.
        if (frontCamera == 0) {
            switchCamera(true);
        } else {
            switchCamera(false);
        }
    }

    /**
     * 设置RemoteUserId
     */
    public void setRoomRemoteUserId(String remoteUserId) {
        mTrtcRoomInfo.setRemoteUserId(remoteUserId);
    }

    /**
     * 获取聊天创建类型
     */
    public int getRoomCreateType() {
        return mTrtcRoomInfo.getCreateType();
    }

    /**
     * 获取通话建立类型
     */
    public int getRoomCallType() {
        return mTrtcRoomInfo.getCallType();
    }

    /**
     * 获取通话状态
     */
    public int getRoomCallState() {
        return mTrtcRoomInfo.getCallState();
    }

    /**
     * 获取音频播放类型
     */
    public int getRoomAudioType() {
        return mTrtcRoomInfo.getAudioType();
    }

    /**
     * 获取麦克风静音
     */
    public int getRoomMuteAudio() {
        return mTrtcRoomInfo.getMuteAudio();
    }

    /**
     * 获取前置摄像头
     */
    public int getRoomFrontCamera() {
        return mTrtcRoomInfo.getFrontCamera();
    }

    /**
     * 获取RemoteUserId
     */
    public String getRoomRemoteUserId() {
        return mTrtcRoomInfo.getRemoteUserId();
    }

    /**
     * 进入房间
     */
    public void enterRoom(TRTCCloudDef.TRTCParams trtcParams, int scene) {
        // Skipped while the room info marks the user as in a room; in this class inRoom turns true
        // in onEnterRoom and returns to false through restoreData.
        if (!mTrtcRoomInfo.isInRoom()) {
            getTRTCCloud().enterRoom(trtcParams, scene);
        }
    }

    /**
     * 退出
     */
    public void exitRoom() {
        // Room data is not reset here; the listener's onExitRoom does that.
        getTRTCCloud().exitRoom();
    }

    /**
     * 前置摄像头切换 切换前后摄像头
     *
     * @param isFront 是否前置
     */
    public void switchCamera(boolean isFront) {
        getTRTCCloud().getDeviceManager().switchCamera(isFront);
    }

    /**
     * 设置扬声器， 是否使用免提
     *
     * @param route 声音通道
     */
    private void setAudioRoute(TXDeviceManager.TXAudioRoute route) {
        // Uses the device manager with an enum route, unlike the public int overload below, which
        // calls TRTCCloud directly.
        getTRTCCloud().getDeviceManager().setAudioRoute(route);
    }

    /** 开启本地音频的采集和上行
     * @param quality 音质
     *
     * */
    public void startLocalAudio(int quality) {
        getTRTCCloud().startLocalAudio(quality);
    }

    /** 停止本地音频采集及上行 */
    public void stopLocalAudio() {
        getTRTCCloud().stopLocalAudio();
    }

    /** 静音本地音频 true:静音 false:开启音频 */
    public void muteLocalAudio(boolean mute) {
        getTRTCCloud().muteLocalAudio(mute);
    }

    /**
     * 设置音频播放模式
     *
     * @param route 语音通道
     */
    public void setAudioRoute(int route) {
        getTRTCCloud().setAudioRoute(route);
    }

    /**
     * 设置订阅远端的单路音频。
     * userId:指定的远端用户
     * muted :true:静音 false:开启声音
     */
    public void muteRemoteAudio(String userId, boolean muted) {
        getTRTCCloud().muteRemoteAudio(userId, muted);
    }

    /**
     * 设置订阅远端的音频流
     * muted :true:静音 false:开启声音
     */
    public void muteAllRemoteAudio(boolean muted) {
        getTRTCCloud().muteAllRemoteAudio(muted);
    }

    /**
     * 开启本地视频的预览画面。
     *
     * @param isFrontCamera 指定开始时是否使用前置摄像头:true:前置 ,false:后置
     * @param videoView     承载视频画面的控件
     */
    public void startLocalPreview(boolean isFrontCamera, TXCloudVideoView videoView) {
        getTRTCCloud().startLocalPreview(isFrontCamera, videoView);
    }

    /**
     * 停止本地视频预览
     */
    public void stopLocalPreview() {
        getTRTCCloud().stopLocalPreview();
    }

    /**
     * 停止推送本地的视频画面。
     *
     * @param mute true:暂停 false:恢复
     */
    public void muteLocalVideo(boolean mute) {
        getTRTCCloud().muteLocalVideo(mute);
    }

    /**
     * 定义本地视频采集画面被暂停（muteLocalVideo）时的替代图片。
     *
     * @param bitmap 图片
     * @param fps    推流时的帧率
     */
    public void setVideoMuteImage(Bitmap bitmap, int fps) {
        getTRTCCloud().setVideoMuteImage(bitmap, fps);
    }


    /**
     * 开始显示远端画面。
     * @param userId 远端用户的ID。
     * @param streamType 视频流类型
     * @param videoView 显示指定用户视频画面的渲染控件。
     */
    public void startRemoteView(String userId, int streamType, TXCloudVideoView videoView) {
        getTRTCCloud().startRemoteView(userId, streamType, videoView);
    }

    /**
     * 停止显示远端画面，同时不再拉取该远端用户的视频数据流。
     *
     * @param userId 远端用户的ID。
     * @param streamType 视频流类型
     */
    public void stopRemoteView(String userId, int streamType) {
        getTRTCCloud().stopRemoteView(userId, streamType);
    }

    /**
     * 停止显示所有远端视频画面，同时不再拉取该远端用户的视频数据流。
     */
    public void stopAllRemoteView() {
        getTRTCCloud().stopAllRemoteView();
    }

    /**
     * 暂停/恢复接收指定的远端视频流。
     *
     * @param userId 指定 userId 的用户。
     * @param mute   true:暂停 false:开启
     */
    public void muteRemoteVideoStream(String userId, boolean mute) {
        // Also called from the listener whenever a remote user's video availability changes.
        getTRTCCloud().muteRemoteVideoStream(userId, mute);
    }

    /**
     * 暂停/恢复接收所有远端视频流。
     *
     * @param mute true:暂停 false:开启
     */
    public void muteAllRemoteVideoStreams(boolean mute) {
        getTRTCCloud().muteAllRemoteVideoStreams(mute);
    }

}
