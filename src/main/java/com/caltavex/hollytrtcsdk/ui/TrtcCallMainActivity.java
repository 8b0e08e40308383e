/*
 * Runs a call screen whose settings (call state, call type, create type, mute, speaker and camera
 * flags) are all held by a shared TRTCManager. The activity rereads those settings and switches
 * which view groups and button rows are visible. onCreate binds views through initView, which
 * applies the stored type and then the state, and registers a room listener. Button taps and
 * listener callbacks change the manager's values and redraw from them. onDestroy leaves the room,
 * posts an exit request over HTTP, unregisters the listener and tears the manager down.
 */
package com.caltavex.hollytrtcsdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltavex.hollytrtcsdk.CustomTRTCCloudListener;
import com.caltavex.hollytrtcsdk.R;
import com.caltavex.hollytrtcsdk.TRTCManager;
import com.caltavex.hollytrtcsdk.TrtcRoomInfo;
import com.caltavex.hollytrtcsdk.net.CommonHttpClient;
import com.caltavex.hollytrtcsdk.net.HttpResponseCallback;
import com.caltavex.hollytrtcsdk.view.InsideImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TrtcCallMainActivity extends AppCompatActivity {


    /**
     * Obtained from getInstance with the application context; every call setting this screen shows
     * is read back from it rather than cached in the activity.
     */
    private TRTCManager mTRTCManager;
    /**
     * Held in a field so the same instance registered in onCreate can be removed again in
     * onDestroy.
     */
    private MyCustomTRTCCloudListener myCustomTRTCCloudListener;

    private TXCloudVideoView mTXCloudVideoView_small;
    private LinearLayout ll_call;
    private TextView tv_userName;
    private TextView tv_callState;
    private TXCloudVideoView mTXCloudVideoView_video_big;
    /**
     * These four button rows are switched by setCallType and setCallState; setCallState shows
     * exactly one of them when the state is 2, or when the state is 1 and the create type is 1 or
     * 2.
     */
    private RelativeLayout rl_callOut_bt;
    private RelativeLayout rl_callIncome_bt;
    private RelativeLayout rl_callOnLine_audio_bt;
    private RelativeLayout rl_callOnLine_video_bt;
    /**
     * Mic and speaker views are fields because their inner drawables are swapped after setup, both
     * in setCallState and on click.
     */
    private InsideImageView mInsideImageView_callOnLine_audio_mic;
    private InsideImageView mInsideImageView_callOnLine_audio_speak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trtc_call_main);

        mTRTCManager = TRTCManager.getInstance(getApplicationContext());

        // Views are bound before the listener is registered, since its callbacks write into them.
        initView();

        myCustomTRTCCloudListener = new MyCustomTRTCCloudListener();
        mTRTCManager.addCustomTRTCCloudListener(myCustomTRTCCloudListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both teardown steps and the exit request depend on the manager and the registered
        // listener, so nothing runs if either is missing.
        if (mTRTCManager != null && myCustomTRTCCloudListener != null) {
            // Read before exitRoom so the exit request carries the account, user id and room id
            // held when the screen closes.
            TrtcRoomInfo trtcRoomInfo = mTRTCManager.getTrtcRoomInfo();
            mTRTCManager.exitRoom();
            //发送退出消息
            CommonHttpClient.getInstance().videoExitRoom(trtcRoomInfo.getAccount(), trtcRoomInfo.getUserId(), trtcRoomInfo.getRoomId(), new HttpResponseCallback<String>() {
                // Both outcomes are ignored; the activity is already being destroyed, so nothing
                // on screen reacts to the reply.
                @Override
                public void onFailure(String errorMsg) {
                }

                @Override
                public void onSuccess(String data) {
                }
            });
            // Removed before onDestory so this finished activity gets no further callbacks.
            mTRTCManager.removeCustomTRTCCloudListener(myCustomTRTCCloudListener);
            mTRTCManager.onDestory();
        }

    }

    private void initView() {
        ImageView imgClose = (ImageView) findViewById(R.id.img_close_TrtcCallMainActivity);
        mTXCloudVideoView_small = (TXCloudVideoView) findViewById(R.id.mTXCloudVideoView_small_TrtcCallMainActivity);
        ll_call = (LinearLayout) findViewById(R.id.ll_call_TrtcCallMainActivity);
        tv_userName = (TextView) findViewById(R.id.tv_userName_TrtcCallMainActivity);
        tv_callState = (TextView) findViewById(R.id.tv_callState_TrtcCallMainActivity);
        mTXCloudVideoView_video_big = (TXCloudVideoView) findViewById(R.id.mTXCloudVideoView_video_big_TrtcCallMainActivity);
        rl_callOut_bt = (RelativeLayout) findViewById(R.id.rl_callOut_bt_TrtcCallMainActivity);
        RelativeLayout mInsideImageView_callOut_hangup = (RelativeLayout) findViewById(R.id.mInsideImageView_callOut_hangup_TrtcCallMainActivity);
        rl_callIncome_bt = (RelativeLayout) findViewById(R.id.rl_callIncome_bt_trtcCallOpeartActivity);
        InsideImageView mInsideImageView_callIncome_hangup = (InsideImageView) findViewById(R.id.mInsideImageView_callIncome_hangup_TrtcCallMainActivity);
        InsideImageView mInsideImageView_callIncome_join = (InsideImageView) findViewById(R.id.mInsideImageView_callIncome_join_TrtcCallMainActivity);

        rl_callOnLine_audio_bt = (RelativeLayout) findViewById(R.id.rl_callOnLine_audio_bt_trtcCallOpeartActivity);
        mInsideImageView_callOnLine_audio_mic = (InsideImageView) findViewById(R.id.mInsideImageView_callOnLine_audio_mic_TrtcCallMainActivity);
        RelativeLayout mInsideImageView_callOnLine_audio_hangup = (RelativeLayout) findViewById(R.id.mInsideImageView_callOnLine_audio_hangup_TrtcCallMainActivity);
        mInsideImageView_callOnLine_audio_speak = (InsideImageView) findViewById(R.id.mInsideImageView_callOnLine_audio_speak_TrtcCallMainActivity);

        rl_callOnLine_video_bt = (RelativeLayout) findViewById(R.id.rl_callOnLine_video_bt_trtcCallOpeartActivity);
        InsideImageView mInsideImageView_callOnLine_video_hangup = (InsideImageView) findViewById(R.id.mInsideImageView_callOnLine_video_hangup_TrtcCallMainActivity);
        InsideImageView mInsideImageView_callOnLine_video_camera = (InsideImageView) findViewById(R.id.mInsideImageView_callOnLine_video_camera_TrtcCallMainActivity);
        // setCallState runs after setCallType, so its row visibility wins; with type 1, state 1
        // and create type 1, setCallType shows the audio row and setCallState then hides it and
        // shows the call-out row.
        setCallType(mTRTCManager.getRoomCallType());
        setCallState(mTRTCManager.getRoomCallState());

        // One instance serves all nine clickable views and picks its action from the view id.
        MyOnClickListener myOnClickListener = new MyOnClickListener();
        imgClose.setOnClickListener(myOnClickListener);
        mInsideImageView_callOut_hangup.setOnClickListener(myOnClickListener);
        mInsideImageView_callIncome_hangup.setOnClickListener(myOnClickListener);
        mInsideImageView_callIncome_join.setOnClickListener(myOnClickListener);
        mInsideImageView_callOnLine_audio_mic.setOnClickListener(myOnClickListener);
        mInsideImageView_callOnLine_audio_hangup.setOnClickListener(myOnClickListener);
        mInsideImageView_callOnLine_audio_speak.setOnClickListener(myOnClickListener);
        mInsideImageView_callOnLine_video_hangup.setOnClickListener(myOnClickListener);
        mInsideImageView_callOnLine_video_camera.setOnClickListener(myOnClickListener);
    }

    /**
     * Stores the state in the manager first, then branches on the value read back; a state other
     * than 1 or 2 only sets the name label.
     */
    private void setCallState(int callState) {
        mTRTCManager.setRoomCallState(callState);
        // Set to the same fixed literal on every call.
        tv_userName.setText("用户名称");
        if (mTRTCManager.getRoomCallState() == 1) {
            // In state 1 the create type picks the row: 1 shows the call-out row, 2 the incoming
            // row, any other value leaves visibility untouched.
            if (mTRTCManager.getRoomCreateType() == 1) {
                rl_callOut_bt.setVisibility(View.VISIBLE);
                rl_callIncome_bt.setVisibility(View.GONE);
                rl_callOnLine_audio_bt.setVisibility(View.GONE);
                rl_callOnLine_video_bt.setVisibility(View.GONE);

            } else if (mTRTCManager.getRoomCreateType() == 2) {
                rl_callOut_bt.setVisibility(View.GONE);
                rl_callIncome_bt.setVisibility(View.VISIBLE);
                rl_callOnLine_audio_bt.setVisibility(View.GONE);
                rl_callOnLine_video_bt.setVisibility(View.GONE);
            }
        } else if (mTRTCManager.getRoomCallState() == 2) {

            // State 2 hides all four rows first, so only the row chosen below stays visible.
            rl_callOut_bt.setVisibility(View.GONE);
            rl_callIncome_bt.setVisibility(View.GONE);
            rl_callOnLine_audio_bt.setVisibility(View.GONE);
            rl_callOnLine_video_bt.setVisibility(View.GONE);

            // Stored value 0 shows the off icon and any other value the on icon; the mic line
            // below follows the same rule.
            mInsideImageView_callOnLine_audio_speak.setInsideDrawable(mTRTCManager.getRoomAudioType() == 0 ? R.mipmap.caltavex_trtc_speaker_off : R.mipmap.caltavex_trtc_speaker_on);
            mInsideImageView_callOnLine_audio_mic.setInsideDrawable(mTRTCManager.getRoomMuteAudio() == 0 ? R.mipmap.caltavex_trtc_mic_off : R.mipmap.caltavex_trtc_mic_on);
            // Call type 1 shows the audio row; every other type, including 0, shows the video row.
            if (mTRTCManager.getRoomCallType() == 1) {
                rl_callOnLine_audio_bt.setVisibility(View.VISIBLE);
            } else {
                rl_callOnLine_video_bt.setVisibility(View.VISIBLE);
            }

        }

    }


    /**
     * Stores the type, then for type 1 shows ll_call and hides both video surfaces, and for type 2
     * does the reverse; any other value is stored with no view change.
     */
    private void setCallType(final int callType) {
        mTRTCManager.setRoomCallType(callType);
        if (callType == 1) {
            ll_call.setVisibility(View.VISIBLE);
            mTXCloudVideoView_small.setVisibility(View.GONE);
            mTXCloudVideoView_video_big.setVisibility(View.GONE);
            rl_callOnLine_audio_bt.setVisibility(View.VISIBLE);
            rl_callOnLine_video_bt.setVisibility(View.GONE);
        } else if (callType == 2) {
            ll_call.setVisibility(View.GONE);
            mTXCloudVideoView_small.setVisibility(View.VISIBLE);
            mTXCloudVideoView_video_big.setVisibility(View.VISIBLE);
            rl_callOnLine_audio_bt.setVisibility(View.GONE);
            rl_callOnLine_video_bt.setVisibility(View.VISIBLE);
            // Video only starts once the state is 2; a stored front-camera flag of 0 passes true
            // to startLocalPreview, and stream type 0 is used for the remote user.
            if (mTRTCManager.getRoomCallState() == 2) {
                mTRTCManager.startLocalPreview(mTRTCManager.getRoomFrontCamera() == 0, mTXCloudVideoView_small);
                mTRTCManager.startRemoteView(mTRTCManager.getRoomRemoteUserId(), 0, mTXCloudVideoView_video_big);
            }
        }
    }


    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Closing or declining only finishes; onDestroy then exits the room and posts the exit
            // request.
            if (v.getId() == R.id.img_close_TrtcCallMainActivity) {
                finish();
            } else if (v.getId() == R.id.mInsideImageView_callIncome_hangup_TrtcCallMainActivity) {
                finish();
            } else if (v.getId() == R.id.mInsideImageView_callOut_hangup_TrtcCallMainActivity ||
                    v.getId() == R.id.mInsideImageView_callOnLine_audio_hangup_TrtcCallMainActivity ||
                    v.getId() == R.id.mInsideImageView_callOnLine_video_hangup_TrtcCallMainActivity) {
                // Hang-up leaves the room but does not call finish here.
                mTRTCManager.exitRoom();
            } else if (v.getId() == R.id.mInsideImageView_callIncome_join_TrtcCallMainActivity) {
                // A stored call type of 2 is passed to enterRoom as 0; any other type is passed as
                // 2.
                int roomCallType = (mTRTCManager.getRoomCallType() == 2 ? 0 : 2);
                mTRTCManager.enterRoom(mTRTCManager.getTRTCParams(), roomCallType);
            } else if (v.getId() == R.id.mInsideImageView_callOnLine_audio_mic_TrtcCallMainActivity) {
                // Flips the stored flag between 0 and 1, then redraws the icon from the value read
                // back, so icon and manager stay in step.
                mTRTCManager.setRoomMuteAudio(mTRTCManager.getRoomMuteAudio() == 0 ? 1 : 0);
                mInsideImageView_callOnLine_audio_mic.setInsideDrawable(mTRTCManager.getRoomMuteAudio() == 0 ? R.mipmap.caltavex_trtc_mic_off : R.mipmap.caltavex_trtc_mic_on);
            } else if (v.getId() == R.id.mInsideImageView_callOnLine_audio_speak_TrtcCallMainActivity) {
                mTRTCManager.setRoomAudioType(mTRTCManager.getRoomAudioType() == 0 ? 1 : 0);
                mInsideImageView_callOnLine_audio_speak.setInsideDrawable(mTRTCManager.getRoomAudioType() == 0 ? R.mipmap.caltavex_trtc_speaker_off : R.mipmap.caltavex_trtc_speaker_on);
            }else if (v.getId() == R.id.mInsideImageView_callOnLine_video_camera_TrtcCallMainActivity) {
                // Only the stored flag changes; no view is redrawn here, and setCallType reads the
                // flag when it next starts the preview.
                mTRTCManager.setRoomFrontCamera(mTRTCManager.getRoomFrontCamera() == 0 ? 1 : 0);
            }

        }
    }

    /**
     * Turns room events into state changes on this screen and into audio and video output on its
     * two TXCloudVideoView surfaces.
     */
    private class MyCustomTRTCCloudListener extends CustomTRTCCloudListener {
        @Override
        public void onEndCall() {
            super.onEndCall();
            // Ending the call closes the screen, which leads through onDestroy to the room exit
            // and exit request.
            finish();
        }

        @Override
        public void onEnterRoom() {
            super.onEnterRoom();
            // A room with create type 2 goes to state 2 as soon as this side has entered.
            if (mTRTCManager.getRoomCreateType() == 2) {
                setCallState(2);
            }
            // Local audio starts on every entry with argument 2; for call type 2 the preview
            // always passes true, whatever the stored camera flag.
            mTRTCManager.startLocalAudio(2);
            if (mTRTCManager.getRoomCallType() == 2) {
                mTRTCManager.startLocalPreview(true, mTXCloudVideoView_small);
            }


        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            super.onRemoteUserEnterRoom(userId);
            // A room with create type 1 goes to state 2 only when a remote user joins.
            if (mTRTCManager.getRoomCreateType() == 1) {
                setCallState(2);
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            super.onUserAudioAvailable(userId, available);

        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            super.onUserVideoAvailable(userId, available);
            // Runs on each callback, whether available is true or false, and renders that user
            // into the large view with stream type 0.
            mTRTCManager.startRemoteView(userId, 0, mTXCloudVideoView_video_big);
        }


    }
}
