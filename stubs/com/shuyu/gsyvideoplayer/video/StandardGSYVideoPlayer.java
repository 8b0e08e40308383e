// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by this registry: the player
// view with its cover, title, back, start and full-screen controls and its play state. A media
// player is not rebuilt: playing changes the state and the controls, nothing is decoded.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {

    /**
     * Only three of the library's play states exist here, so preparing, buffering, completion and
     * error are never reached.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private final FrameLayout thumbLayout;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView startButton;
    private final ImageView fullscreenButton;
    private String url;
    private String title;
    private int state = CURRENT_STATE_NORMAL;
    private String playTag = "";
    private int playPosition = -1;
    private VideoAllCallBack videoAllCallBack;
    private StandardGSYVideoPlayer origin;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        thumbLayout = new FrameLayout(context);
        addView(thumbLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        titleParams.leftMargin = size;
        addView(titleTextView, titleParams);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == CURRENT_STATE_PLAYING) {
                    onVideoPause();
                } else if (state == CURRENT_STATE_PAUSE) {
                    onVideoResume();
                } else {
                    startPlayLogic();
                }
            }
        });
    }

    /**
     * cacheWithPlay, cachePath and mapHeadData are ignored in this stub, while the library uses
     * them to cache the stream as it plays and to send request headers.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath,
                             Map<String, String> mapHeadData, String title) {
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        if (state != CURRENT_STATE_NORMAL) {
            release();
        }
        return true;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** The cover shown until the video plays. */
    public void setThumbImageView(View view) {
        thumbLayout.removeAllViews();
        thumbLayout.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    // Size-driven rotation, losing audio focus, the full-screen animation and touch gestures
    // need a media player; the next four settings are taken and have no effect here.

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    /** Plays this player's url: it becomes the manager's current player. */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        GSYVideoManager.instance().setCurrent(this);
        setState(CURRENT_STATE_PLAYING);
        // onPrepared is called at once here, before startPlayLogic returns, whereas the library
        // calls it later, once its media player has prepared the stream.
        if (videoAllCallBack != null) {
            videoAllCallBack.onPrepared(url, title);
        }
    }

    public boolean isInPlayingState() {
        return state != CURRENT_STATE_NORMAL;
    }

    public boolean isPlaying() {
        return state == CURRENT_STATE_PLAYING;
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        setState(CURRENT_STATE_NORMAL);
    }

    private void setState(int state) {
        this.state = state;
        thumbLayout.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : GONE);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * Shows a copy of this player over the whole activity, taking over its playback; its back
     * and full-screen buttons (or GSYVideoManager.backFromWindowFull) bring it back.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar,
                                                        boolean statusBar) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return null;
        }
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        full.origin = this;
        full.url = url;
        full.title = title;
        full.titleTextView.setText(title);
        full.playTag = playTag;
        full.playPosition = playPosition;
        full.videoAllCallBack = videoAllCallBack;
        OnClickListener back = new OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.backFromWindowFull(v.getContext());
            }
        };
        full.backButton.setOnClickListener(back);
        full.fullscreenButton.setOnClickListener(back);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        boolean wasPlaying = state != CURRENT_STATE_NORMAL;
        int wasState = state;
        GSYVideoManager.instance().setFullPlayer(full);
        if (wasPlaying) {
            GSYVideoManager.instance().setCurrent(full);
            full.setState(wasState);
        } else {
            full.startPlayLogic();
        }
        return full;
    }

    /** Called by the manager: removes this full-screen copy and hands playback back. */
    public void quitFullscreen() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (origin != null) {
            int fullState = state;
            GSYVideoManager.instance().setCurrent(origin);
            origin.setState(fullState);
            if (videoAllCallBack != null) {
                videoAllCallBack.onQuitFullscreen(url, title);
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
