/*
 * Plays one video: a cover ImageView is loaded through GlideLoadUtils and set as the GSY player's
 * thumbnail, the URL is set up lazily, the title and fullscreen button are hidden, and playback
 * starts at once. Playback pauses and resumes with the activity. In onDestroy the player's
 * callbacks are removed before every GSY video is released.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays one recorded video full screen: "video_url" is the video, "pic_url" its cover. The back
 * button of the player closes the screen.
 */
public class SimplePlayVideoActivity extends BaseActivity {

    private StandardGSYVideoPlayer video_player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_play_video);
        video_player = findViewById(R.id.video_player);
        String videoUrl = getIntent().getStringExtra("video_url");
        String picUrl = getIntent().getStringExtra("pic_url");

        ImageView coverIv = new ImageView(this);
        coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover loads on its own, so playback does not wait for the picture.
        GlideLoadUtils.getInstance().glideLoad(context, picUrl, coverIv);
        video_player.setThumbImageView(coverIv);
        video_player.setUpLazy(videoUrl, true, null, null, "");
        video_player.getTitleTextView().setVisibility(View.GONE);
        video_player.getFullscreenButton().setVisibility(View.GONE);
        video_player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        video_player.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        video_player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        video_player.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // Callbacks are cleared before the release, so the release reports nothing back into a
        // finishing activity.
        video_player.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
