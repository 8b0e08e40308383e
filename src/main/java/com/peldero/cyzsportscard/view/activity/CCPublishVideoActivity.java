/*
 * Publishes a video post into a circle. The user records a clip in RecordVideoActivity, which
 * hands back a video path and a thumbnail path. The user can preview or delete that clip, types a
 * title and a description, and then uploads both files with the texts in one post. videoUrl and
 * picUrl are the state shared by the recorder result, the preview, the delete button and the
 * upload. The cancellable progress dialog cancels the upload through onCancel.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 发布视频帖: records a video and publishes it with a title and a description into the circle
 * whose id comes in the "id" extra (from CircleSecondListAct), on the layout of the kabo publish
 * screen. Returns RESULT_OK once the post is published.
 */
public class CCPublishVideoActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    private final String TAG = "CCPublishVideoActivity";
    /**
     * Matched in onActivityResult so that only the recorder's reply updates the video paths.
     */
    private static final int RECORD_VIDEO_REQUEST_CODE = 159;

    private FrameLayout show_video_screen_shot_fl;
    private ImageView video_sceen_shot_iv;
    private ImageButton go_record_video_ibtn;
    private EditText input_title_et;
    private EditText input_desc_et;

    /**
     * Circle id from the "id" extra, or -1 when the extra is absent; it is sent unchanged as
     * barsId.
     */
    private int barsId;
    /**
     * Paths of the recorded video and its thumbnail; empty while no video is recorded.
     */
    private String videoUrl = "";
    private String picUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k_bo_publish_video);
        kProgressHUD.setCancellable(this);
        barsId = getIntent().getIntExtra("id", -1);
        initView();
    }

    private void initView() {
        ImageButton back_ibtn = findViewById(R.id.back_ibtn);
        TextView title_tv = findViewById(R.id.title_tv);
        ImageView avatar_iv = findViewById(R.id.avatar_iv);
        TextView nick_name_tv = findViewById(R.id.nick_name_tv);
        show_video_screen_shot_fl = findViewById(R.id.show_video_screen_shot_fl);
        video_sceen_shot_iv = findViewById(R.id.video_sceen_shot_iv);
        ImageButton start_play_video_ibtn = findViewById(R.id.start_play_video_ibtn);
        ImageButton delete_video_ibtn = findViewById(R.id.delete_video_ibtn);
        go_record_video_ibtn = findViewById(R.id.go_record_video_ibtn);
        input_title_et = findViewById(R.id.input_title_et);
        input_desc_et = findViewById(R.id.input_desc_et);
        Button publish_btn = findViewById(R.id.publish_btn);

        title_tv.setText(getString(R.string.publish_title));
        // avatarUrl and nickName are inherited from BaseActivity. A missing avatar leaves the
        // layout's default image, and the loader gets R.mipmap.avatar as a fallback image.
        if (!TextUtils.isEmpty(avatarUrl)) {
            GlideLoadUtils.getInstance().glideLoad(context, avatarUrl, avatar_iv, R.mipmap.avatar);
        }
        if (!TextUtils.isEmpty(nickName)) {
            nick_name_tv.setText(nickName);
        }
        // The preview frame stays hidden until a recording returns an existing thumbnail file.
        show_video_screen_shot_fl.setVisibility(View.GONE);

        back_ibtn.setOnClickListener(this);
        start_play_video_ibtn.setOnClickListener(this);
        delete_video_ibtn.setOnClickListener(this);
        go_record_video_ibtn.setOnClickListener(this);
        publish_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.go_record_video_ibtn:
                startActivityForResult(new Intent(this, RecordVideoActivity.class), RECORD_VIDEO_REQUEST_CODE);
                break;
            case R.id.start_play_video_ibtn:
                // Hands the current paths to the player, which are empty strings if the video was
                // deleted.
                Intent intent = new Intent(this, SimplePlayVideoActivity.class);
                intent.putExtra("pic_url", picUrl);
                intent.putExtra("video_url", videoUrl);
                startActivity(intent);
                break;
            case R.id.delete_video_ibtn:
                // Clearing both paths makes check() refuse to publish until a new recording comes
                // back, and the views swap back to the record button.
                videoUrl = "";
                picUrl = "";
                go_record_video_ibtn.setVisibility(View.VISIBLE);
                show_video_screen_shot_fl.setVisibility(View.GONE);
                break;
            case R.id.publish_btn:
                if (check()) {
                    requestPublishVideo();
                }
                break;
        }
    }

    private boolean check() {
        // The checks run in this order and stop at the first gap. With no video and no title, for
        // example, only the record-video prompt is shown.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show(context, getString(R.string.please_record_video));
            return false;
        }
        // Title and description are trimmed here and again when sent, so text made only of spaces
        // counts as empty.
        if (TextUtils.isEmpty(input_title_et.getText().toString().trim())) {
            ToastUtils.show(context, getString(R.string.please_input_title));
            return false;
        }
        if (TextUtils.isEmpty(input_desc_et.getText().toString().trim())) {
            ToastUtils.show(context, getString(R.string.please_input_video_desc));
            return false;
        }
        return true;
    }

    /**
     * 发布视频帖: cardType 3 is a video post.
     */
    private void requestPublishVideo() {
        // Tagged with this activity for onCancel. The two paths are wrapped in File objects, which
        // makes OkGo send the post as a multipart upload along with the text fields.
        OkGo.<String>post("https://app.example/api/circle/release-circle")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("barsId", barsId)
                .params("cardType", 3)
                .params("cateId", 0)
                .params("title", input_title_et.getText().toString().trim())
                .params("content", input_desc_et.getText().toString().trim())
                .params("video", new File(videoUrl))
                .params("videoImage", new File(picUrl))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (!kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.getString("code");
                            // "1" closes the screen with RESULT_OK. "-1" opens
                            // IdentifyAuthActivity and leaves this screen open with its inputs.
                            // Any other code toasts the server's "msg".
                            if ("1".equals(code)) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else if ("-1".equals(code)) {
                                //去实名认证
                                startActivity(new Intent(context, IdentifyAuthActivity.class));
                            } else {
                                ToastUtils.show(context, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Unreadable JSON is only logged, so the screen stays as it was
                            // without any message.
                            Log.e(TAG, "" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.show(context, getString(R.string.dialog_request_error));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the dialog never stays up.
                        kProgressHUD.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is handled only for RESULT_OK with data on the record request code; a
        // cancelled recording keeps the previous paths.
        super.onActivityResult(requestCode, resultCode, data);
        // The recorder returns its files in "video_url" and "pic_url".
        if (requestCode == RECORD_VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            videoUrl = data.getStringExtra("video_url");
            picUrl = data.getStringExtra("pic_url");
            // The paths are stored even when the thumbnail is missing, but the preview replaces
            // the record button only if the thumbnail file exists on disk.
            if (!TextUtils.isEmpty(picUrl) && new File(picUrl).exists()) {
                go_record_video_ibtn.setVisibility(View.GONE);
                show_video_screen_shot_fl.setVisibility(View.VISIBLE);
                Glide.with(context).load(new File(picUrl)).into(video_sceen_shot_iv);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels the upload tagged with this activity when the user dismisses the progress
        // dialog.
        OkGo.getInstance().cancelTag(this);
    }
}
