/*
 * Plays one fixed video in a GSY player as soon as the view is created and ties the player to the
 * fragment's lifecycle. It resumes the player in onResume, pauses the shared manager in onPause,
 * and releases every video in onDestroy. The player's fullscreen button finishes the host
 * activity.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.video.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import org.greenrobot.eventbus.EventBus;

public class CCVideoTestFragment extends LazyLoadFragment {
    private Context context;
    private SampleCoverVideo gsyVideoPlayer;
    private OrientationUtils orientationUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
    }
    @Override
    protected void tryLoadMemoryData() {

    }
    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are ignored. The
        // context comes from onCreate, which runs before this.
        return View.inflate(context, R.layout.frag_video_test_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gsyVideoPlayer = view.findViewById(R.id.video_item_player);
        initVideo();
    }

    private void initVideo() {
        //增加title
        gsyVideoPlayer.setUpLazy("http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4", true, null, null, "这是title");
        //隐藏标题和返回键
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        // Orientation handling is created only when the context is an Activity, and only once even
        // if initVideo runs again.
        if (context instanceof Activity) {
            //设置旋转
            if (orientationUtils == null) {
                orientationUtils = new OrientationUtils((Activity) context, gsyVideoPlayer);
            }
        }
        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        //是否可以滑动调整
        gsyVideoPlayer.setIsTouchWiget(true);
        // The back button is hidden above, so this listener fires only if the button is shown
        // again. onBackPressed only drops the playback callbacks.
        gsyVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        gsyVideoPlayer.startPlayLogic();
    }

    public void onBackPressed() {
        //清除播放回调
        gsyVideoPlayer.setVideoAllCallBack(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        gsyVideoPlayer.onVideoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }


    @Override
    public void onDestroy() {
        // Releases every video held by the shared GSYVideoManager, not only this fragment's
        // player, then unregisters from EventBus if this fragment is registered.
        GSYVideoManager.releaseAllVideos();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
