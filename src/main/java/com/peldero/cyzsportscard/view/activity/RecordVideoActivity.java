/*
 * Records a video with a CameraView and a capture button, previews it in a loop, and on
 * confirmation returns the clip path plus a saved first-frame PNG path to the caller. The capture
 * button listener starts a video snapshot into a freshly recreated file and stores how long the
 * button was held. A hold that reaches the 2-second minimum is stopped normally; a shorter one is
 * stopped with a toast. The CameraListener callbacks compare the stored duration with the minimum
 * to decide whether to switch to the preview UI and start playback. Cancel returns to the camera,
 * and the lifecycle methods open, close or destroy the camera and pause or resume the preview.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.cjt2325.cameralibrary.CaptureButton;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.listener.AbsCaptureListener;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.utils.VideoUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;

public class RecordVideoActivity extends BaseActivity {

    private final String TAG = RecordVideoActivity.class.getSimpleName();
    /**
     * Limit in milliseconds passed to takeVideoSnapshot. It equals MAX_RECORD_DURATION, which is
     * the limit given to the button, so both stop at 30 s.
     */
    private final int VIDEO_MAX_DURATION = 30 * 1000;
    /**
     * 2000 ms. It is both the button's minimum and the bar that every camera callback uses to
     * decide whether a recording counts.
     */
    private final int MIN_RECORD_DURATION = 2 * 1000;
    private final int MAX_RECORD_DURATION = 30 * 1000;

    private ImageButton back_ibtn;
    private CameraView cameraView;
    private VideoView video_preview;
    private ViewGroup record_end_rl;
    private ImageButton cancel_ibtn;
    private ImageButton ok_btn;
    private CaptureButton capture_btn;

    private Surface surface;
    /**
     * Length of the last hold in ms, reset to 0 at start. recordEnd and recordShort set it before
     * calling stopVideo, so callbacks fired by the stop read the final value; e.g. a 1500 ms hold
     * stays under 2000 and onVideoTaken ignores the clip.
     */
    private long CURR_RECORD_DURATION = 0;
    private MediaPlayer mMediaPlayer;
    /**
     * Set only by onVideoTaken for a long-enough clip and cleared on camera errors; ok_btn refuses
     * to finish without it.
     */
    private VideoResult videoResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        initView2();
    }

    /**
     * 设置录制视频的View 是否需要显示
     *
     * @param isShowEndView true：展示 UI
     */
    private void changeRecordVideoView(boolean isShowEndView) {
        // The end view shows the clip with cancel and confirm and closes the camera. The other
        // branch hides it and reopens the camera only if it is closed.
        if (isShowEndView) {
            record_end_rl.setVisibility(View.VISIBLE);
            video_preview.setVisibility(View.VISIBLE);
            cameraView.setVisibility(View.INVISIBLE);
            capture_btn.setVisibility(View.INVISIBLE);
            if (cameraView.isOpened()) {
                cameraView.close();
            }
        } else {
            record_end_rl.setVisibility(View.INVISIBLE);
            video_preview.setVisibility(View.INVISIBLE);
            cameraView.setVisibility(View.VISIBLE);
            capture_btn.setVisibility(View.VISIBLE);
            if (!cameraView.isOpened()) {
                cameraView.open();
            }
        }
    }

    private void initView2() {
        back_ibtn = findViewById(R.id.back_ibtn);
        cameraView = findViewById(R.id.camera);
        video_preview = findViewById(R.id.video_view);
        record_end_rl = findViewById(R.id.record_end_rl);
        cancel_ibtn = findViewById(R.id.cancel_ibtn);
        ok_btn = findViewById(R.id.ok_btn);
        capture_btn = findViewById(R.id.capture_btn);

        surface = video_preview.getHolder().getSurface();

        capture_btn.setMinDuration(MIN_RECORD_DURATION);
        capture_btn.setDuration(MAX_RECORD_DURATION);
        capture_btn.setButtonFeatures(258);

        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        capture_btn.setCaptureLisenter(new AbsCaptureListener() {
            @Override
            public void recordStart() {
                super.recordStart();
                CURR_RECORD_DURATION = 0;
                // The same path is reused for every recording, and createFileByDeleteOldFile
                // removes the previous clip first. If that fails, a toast is shown and the camera
                // is not started.
                String videoPath = FileConstants.getRecordVideoFileAbsPath(context);
                File file = new File(videoPath);
                boolean isCreateFile = FileUtils.createFileByDeleteOldFile(file);
                if (isCreateFile) {
                    cameraView.takeVideoSnapshot(file, VIDEO_MAX_DURATION);
                } else {
                    ToastUtils.show(context, getString(R.string.record_video_failure));
                }
            }

            @Override
            public void recordEnd(long duration) {
                super.recordEnd(duration);
                CURR_RECORD_DURATION = duration;
                // E.g. a 2500 ms hold stops the camera here, while a 1500 ms hold does not.
                if (duration >= MIN_RECORD_DURATION) {
                    cameraView.stopVideo();
                }
            }

            @Override
            public void recordShort(long duration) {
                super.recordShort(duration);
                CURR_RECORD_DURATION = duration;
                ToastUtils.show(context, getString(R.string.video_record_time_short));
                // Stops the too-short clip and reopens the camera. Because the stored duration is
                // below the minimum, the camera callbacks leave the UI on the camera.
                cameraView.stopVideo();
                cameraView.open();
            }
        });

        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onCameraError(CameraException exception) {
                super.onCameraError(exception);
                ToastUtils.show(context, getString(R.string.record_video_failure));
                // Clearing the result makes a later confirm show the failure toast instead of
                // returning a file.
                videoResult = null;
            }

            @Override
            public void onVideoTaken(VideoResult result) {
                super.onVideoTaken(result);
                // A clip is kept and played only if its stored duration reached the minimum and
                // its file still exists.
                if (CURR_RECORD_DURATION >= MIN_RECORD_DURATION) {
                    videoResult = result;
                    File recordFile = result.getFile();
                    if (recordFile != null && recordFile.exists()) {
                        playVideo(recordFile.getAbsolutePath());
                    }
                }
            }

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
                if (CURR_RECORD_DURATION >= MIN_RECORD_DURATION) {
                    changeRecordVideoView(false);
                    boolean valid = video_preview.getHolder().getSurface().isValid();
                    System.out.println("valid：" + valid);
                }
            }

            @Override
            public void onVideoRecordingEnd() {
                super.onVideoRecordingEnd();
                // Switches to the end view, which also closes the camera, once a long-enough
                // recording stops.
                if (CURR_RECORD_DURATION >= MIN_RECORD_DURATION) {
                    changeRecordVideoView(true);
                }
            }

            @Override
            public void onPictureShutter() {
                super.onPictureShutter();
            }
        });

        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRecordVideoView(false); // 切换 View
            }
        });

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no kept result (too short, camera error, or nothing recorded yet), confirm
                // only shows the failure toast.
                if (videoResult == null || videoResult.getFile() == null) {
                    ToastUtils.show(context, getString(R.string.record_video_failure));
                    return;
                }

                File videoFile = videoResult.getFile();

                if (!videoFile.exists()) {
                    return;
                }
                // The file name is fixed inside the private picture directory, so each confirm
                // overwrites the previous frame.
                String videoFirstFrameFilePath = FileConstants.getPicturePrivateDirPath(context) + "video_first_frame.png";
                boolean isSuccess = saveVideoFirstFrame2Local(videoFile.getAbsolutePath(), videoFirstFrameFilePath);
                if (isSuccess) {
                    Intent intent = new Intent();
                    intent.putExtra("pic_url", videoFirstFrameFilePath);
                    intent.putExtra("video_url", videoFile.getAbsolutePath());
                    // The caller receives "pic_url" holding the frame path and "video_url" holding
                    // the clip path.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show(context, getString(R.string.record_video_failure));
                }
            }
        });
    }

    /**
     * 保存视频第一帧图片
     *
     * @param videoFilePath 视频文件路径
     * @param picFilePath   图片保存路径
     */
    private boolean saveVideoFirstFrame2Local(String videoFilePath, String picFilePath) {
        // Returns true only if a thumbnail was read, the target file was recreated and saveBitmap
        // reports success; any exception is logged and gives false.
        try {
            Bitmap bitmap = VideoUtils.getVideoThumb(videoFilePath);
            File file = new File(picFilePath);
            boolean isCreate = FileUtils.createFileByDeleteOldFile(file);
            if (bitmap != null && isCreate) {
                return FileUtils.saveBitmap(bitmap, file, true);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        }
        return false;
    }

    //播放视频
    public void playVideo(String videoPath) {
        try {
            video_preview.setVideoPath(videoPath);
            // Restarting on completion makes the preview loop until it is paused or stopped.
            video_preview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (!video_preview.isPlaying()) {
                        video_preview.start();//重新开始播放
                    }
                }
            });
            video_preview.start();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    //释放资源
    public void release() {
        //重置MediaPlayer
        if (mMediaPlayer != null) {
            // Stops the player only if it is playing, then releases it and clears the field, so
            // later calls such as the one in each onPause skip it.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera on every resume and restarts the looping preview if the end view is
        // visible.
        if (!cameraView.isOpened()) {
            cameraView.open();
        }

        if (video_preview.getVisibility() == View.VISIBLE) {
            if (!video_preview.isPlaying()) {
                video_preview.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        release();
        // Frees the camera while paused, and pauses a visible preview so that onResume can start
        // it again.
        if (cameraView.isOpened()) {
            cameraView.close();
        }

        if (video_preview.getVisibility() == View.VISIBLE) {
            if (video_preview.isPlaying()) {
                video_preview.pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the camera and stops playback, clearing the preview's completion and prepared
        // listeners before super.onDestroy runs.
        if (cameraView != null) {
            cameraView.destroy();
        }
        if (video_preview != null) {
            video_preview.stopPlayback();
            video_preview.setOnCompletionListener(null);
            video_preview.setOnPreparedListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fullScreen(true)
                .init();
    }

}
