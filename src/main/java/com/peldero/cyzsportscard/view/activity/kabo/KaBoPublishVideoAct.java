/*
 * Lets the user attach one video, either recorded in the app or picked from the gallery, add a
 * title and description, and upload them as a post. Choosing a video starts with a permission
 * check in the dispatcher, which opens a bottom popup. The chosen route sets
 * recorderVideoWayEnums, and the result comes back through onActivityResult, which fills videoUrl
 * and picUrl and swaps the add button for a thumbnail preview. Publishing validates with check(),
 * posts both files, and on success broadcasts refresh events and shows a dialog whose dismissal
 * finishes the activity with RESULT_OK. Cancelling the progress HUD aborts the upload through
 * onCancel.
 */
package com.peldero.cyzsportscard.view.activity.kabo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.peldero.cyzsportscard.EventBusMsg.CardCircelEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.KaBoEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.utils.VideoUtils;
import com.peldero.cyzsportscard.view.activity.BaseActivity;
import com.peldero.cyzsportscard.view.activity.RecordVideoActivity;
import com.peldero.cyzsportscard.view.activity.SimplePlayVideoActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * 发布卡播
 */
public class KaBoPublishVideoAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    private final String TAG = "KBoPublishVideoAct";

    private ImageButton back_ibtn;

    private TextView title_tv;

    private ImageView avatar_iv;

    private TextView nick_name_tv;

    private FrameLayout show_video_screen_shot_fl;

    private ImageView video_sceen_shot_iv;

    private ImageButton start_play_video_ibtn;

    private ImageButton delete_video_ibtn;

    private ImageButton go_record_video_ibtn;

    private Context context;

    private EditText input_title_et;

    private EditText input_desc_et;

    private Button publish_btn;

    private LinearLayout parent_ll;

    /**
     * Built in showChoiceVideoWayDialog and kept here so the item listener from handleLogic can
     * dismiss it before acting on the choice.
     */
    private CustomPopWindow popWindow;

    //所有选择的图片
    private List<LocalMedia> allPicturesList = new ArrayList<>();


    /**
     * Records which source filled videoUrl and picUrl, so the delete button knows whether to
     * remove files from disk or only clear the selection list. It starts as LOCAL_STORAGE, so a
     * delete before any pick only clears an empty list.
     */
    private RecorderVideoWayEnums recorderVideoWayEnums = RecorderVideoWayEnums.LOCAL_STORAGE;

    private GlideLoadUtils glideLoadUtils;

    /**
     * Path of the video to upload. An empty value means no video is chosen, which check() rejects;
     * delete blanks it again.
     */
    private String videoUrl = "";

    /**
     * Path of the thumbnail file that is shown in the preview and uploaded as videoImage. For
     * gallery picks it points to a bitmap saved into the private picture directory.
     */
    private String picUrl = "";

    private String avatarUrl;

    private String nickeName;

    /**
     * Shared with BaseActivity. It is shown when the upload starts and dismissed in onFinish.
     */
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k_bo_publish_video);
        context = this;
        kProgressHUD = super.kProgressHUD;
        // With this activity as the cancel listener, cancelling the HUD calls onCancel, which
        // aborts the requests tagged with this activity.
        kProgressHUD.setCancellable(this);
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Avatar and nickname are taken from BaseActivity; initView applies each one only when it
        // is non-empty, otherwise the layout's defaults stay.
        avatarUrl = super.avatarUrl;
        nickeName = super.nickName;
        // Must come after setContentView, because initView looks up views in that layout.
        initView();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        avatar_iv = (ImageView) findViewById(R.id.avatar_iv);
        nick_name_tv = (TextView) findViewById(R.id.nick_name_tv);
        show_video_screen_shot_fl = (FrameLayout) findViewById(R.id.show_video_screen_shot_fl);
        video_sceen_shot_iv = (ImageView) findViewById(R.id.video_sceen_shot_iv);
        start_play_video_ibtn = (ImageButton) findViewById(R.id.start_play_video_ibtn);
        delete_video_ibtn = (ImageButton) findViewById(R.id.delete_video_ibtn);
        go_record_video_ibtn = (ImageButton) findViewById(R.id.go_record_video_ibtn);
        input_title_et = (EditText) findViewById(R.id.input_title_et);
        input_desc_et = (EditText) findViewById(R.id.input_desc_et);
        publish_btn = (Button) findViewById(R.id.publish_btn);

        title_tv.setText(getString(R.string.publish_title));

        if (!TextUtils.isEmpty(avatarUrl)) {
            glideLoadUtils.glideLoad(context, avatarUrl, avatar_iv, R.mipmap.avatar);
        }
        if (!TextUtils.isEmpty(nickeName)) {
            nick_name_tv.setText(nickeName);
        }

        // All five buttons go to onClick. The record button and the preview frame swap visibility
        // as a video is set or deleted.
        back_ibtn.setOnClickListener(this);
        start_play_video_ibtn.setOnClickListener(this);
        go_record_video_ibtn.setOnClickListener(this);
        publish_btn.setOnClickListener(this);
        delete_video_ibtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                this.finish();
                break;
            case R.id.delete_video_ibtn:
                // For a camera recording, both the video file and the thumbnail file are deleted.
                // For a gallery pick, only the selection list is cleared, so the user's video file
                // stays on disk.
                if (recorderVideoWayEnums == RecorderVideoWayEnums.CAMERA_RECORD) {
                    FileUtils.deleteFile(videoUrl);
                    FileUtil.deleteFile(picUrl);
                } else if (recorderVideoWayEnums == RecorderVideoWayEnums.LOCAL_STORAGE) {
                    //这里删除字集合即可
                    allPicturesList.clear();
                }
                // Blanking both paths makes check() refuse to publish until a new video is chosen,
                // and the add button takes the preview's place again.
                videoUrl = "";
                picUrl = "";
                go_record_video_ibtn.setVisibility(View.VISIBLE);
                show_video_screen_shot_fl.setVisibility(View.GONE);
                break;
            case R.id.go_record_video_ibtn:
                // Goes through the dispatcher, so the chooser opens only once storage, camera and
                // audio permissions are all granted.
                KaBoPublishVideoActPermissionsDispatcher.showChoiceVideoWayDialogWithPermissionCheck(this);
                break;
            case R.id.publish_btn:
                // check() shows its own toast when it fails, so nothing else is needed here.
                if (check()) {
                    requestPublishVideo();
                }
                break;
            case R.id.start_play_video_ibtn:
                // The play button sits inside the preview frame, which is shown only after a
                // thumbnail has been set, so picUrl is filled when this runs.
                Intent intent = new Intent(this, SimplePlayVideoActivity.class);
                intent.putExtra("pic_url", picUrl);
                intent.putExtra("video_url", videoUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * 发布卡播
     */
    private void requestPublishVideo() {
        // The trimmed text is what gets sent.
        String title = input_title_et.getText().toString().trim();
        String content = input_desc_et.getText().toString().trim();

        // A multipart post tagged with this activity, so onCancel can abort it by tag. barsId 0
        // and cardType 3 are fixed values, userId and token come from BaseActivity, and both files
        // are read from the paths chosen earlier.
        OkGo.<String>post("https://api.server.example/api/circle/release-circle")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("barsId", 0)
                .params("cardType", 3)
                .params("title", title)
                .params("content", content)
                .params("video", new File(videoUrl))
                .params("videoImage", new File(picUrl))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The guard keeps show from being called again while the HUD is already
                        // up.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            // The body is JSON with string fields code and msg. Code "1" counts as
                            // success; any other code shows msg as a toast. A body that is not
                            // valid JSON, or that lacks either key, is only logged.
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                //发布成功，更新列表，弹窗
                                EventBus.getDefault().post(new KaBoEventMsg(2, "更新列表"));
                                EventBus.getDefault().post(new CardCircelEventMsg(2, "更新Count"));
                                // The dialog, not this callback, is what closes the screen.
                                showPublishSuccessDialog();
                            } else {
                                ToastUtils.show(context, msg);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the HUD is taken down either way.
                        kProgressHUD.dismiss();
                    }
                });

    }


    /**
     * 显示发布成功弹窗
     */
    private void showPublishSuccessDialog() {
        View view = View.inflate(context, R.layout.dialog_kabo_publish_success, null);
        // Finishing inside onDismiss means every way of closing the dialog, including a tap on its
        // view or back, returns RESULT_OK to the caller and ends this screen.
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.dialog2)
                .setView(view)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setResult(Activity.RESULT_OK);
                        KaBoPublishVideoAct.this.finish();
                    }
                })
                .create();
        alertDialog.show();
        // Clears the dialog window's background so only the inflated layout shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps, so dismiss, and with it finish, is triggered only
                // once.
                if (!DoubleUtils.isFastDoubleClick()) {
                    alertDialog.dismiss();
                }
            }
        });

    }


    /**
     * 检查数据
     */
    private boolean check() {
        // The order decides which message the user sees: a missing video is reported first, then
        // the title, then the description. The first failure returns false.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show(context, getString(R.string.please_record_video));
            return false;
        }

        if (TextUtils.isEmpty(input_title_et.getText().toString())) {
            ToastUtils.show(context, getString(R.string.please_input_title));
            return false;
        }

        if (TextUtils.isEmpty(input_desc_et.getText().toString())) {
            ToastUtils.show(context, getString(R.string.please_input_video_desc));
            return false;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system's answer to the dispatcher, which opens the chooser when request 13
        // is fully granted.
        KaBoPublishVideoActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 159 is the recording request from goRecordVideo, and 188 is the gallery request from
        // gallery().
        switch (requestCode) {
            case 159:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Both paths are stored even if the thumbnail turns out to be missing, so
                    // check() can pass while no preview is shown.
                    videoUrl = data.getStringExtra("video_url");
                    picUrl = data.getStringExtra("pic_url");

                    // The preview replaces the add button only when the thumbnail file actually
                    // exists on disk.
                    if (!TextUtils.isEmpty(picUrl) && new File(picUrl).exists()) {
                        if (context != null) {
                            go_record_video_ibtn.setVisibility(View.GONE);
                            show_video_screen_shot_fl.setVisibility(View.VISIBLE);
                            Glide.with(context).load(new File(picUrl)).into(video_sceen_shot_iv);
                        }
                    }
                }
                break;
            case 188:
                if (resultCode == Activity.RESULT_OK) {
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {
                        if (myApplication.isDebug()) {
                            Log.i("图片-----》", media.getPath());
                        }
                    }
                    if (selectList != null) {
                        allPicturesList.clear();
                        allPicturesList.addAll(selectList);

                        //获取第一个选择的视频，展示其缩略图
                        String videoPath = allPicturesList.get(0).getPath();
                        // The picker returns only the video, so a thumbnail bitmap is taken from
                        // it and saved as a file, because the upload needs videoImage as a file.
                        Bitmap bitmap = VideoUtils.getVideoThumb(videoPath);
                        // If no bitmap or no saved path comes back, the preview stays hidden and
                        // picUrl keeps its earlier value, while videoUrl is still set below.
                        if (bitmap != null) {
                            String savedPath = FileUtils.saveImageToLocal(bitmap, FileConstants.getPicturePrivateDirPath(context));
                            if (!TextUtils.isEmpty(savedPath)) {
                                go_record_video_ibtn.setVisibility(View.GONE);
                                show_video_screen_shot_fl.setVisibility(View.VISIBLE);
                                picUrl = savedPath;
                                Glide.with(context).load(new File(savedPath)).into(video_sceen_shot_iv);
                            }
                        }
                        videoUrl = videoPath;
                    }
                }
                break;
        }
    }

    /******************************   选择视频相关   ********************************/

    /**
     * 显示拍摄视频还是相册选择视频
     */
    public void showChoiceVideoWayDialog() {
        // The keyboard is hidden before the popup is anchored to the bottom of parent_ll.
        KeyboardUtils.hideSoftInput(this);
        View contentView = View.inflate(context, R.layout.take_photo_layout, null);
        handleLogic(contentView);
        // Stored in the field so the listener built in handleLogic can dismiss it.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wires the chooser's three items to one listener. It first dismisses the popup, then, for the
     * camera or gallery item, records the source and starts that flow; cancel_tv matches no case,
     * so it only dismisses.
     */
    private void handleLogic(View contentView) {
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.take_photo_tv:
                        // The source is recorded before launching, so a later delete knows which
                        // cleanup to run.
                        recorderVideoWayEnums = RecorderVideoWayEnums.CAMERA_RECORD;
                        goRecordVideo();
                        break;
                    case R.id.galley_tv:
                        recorderVideoWayEnums = RecorderVideoWayEnums.LOCAL_STORAGE;
                        gallery();
                        break;
                }
            }
        };

        TextView take_photo_tv = (TextView) contentView.findViewById(R.id.take_photo_tv);
        TextView galley_tv = (TextView) contentView.findViewById(R.id.galley_tv);

        take_photo_tv.setText(getString(R.string.record_kabo_video));
        galley_tv.setText(getString(R.string.select_video_from_local));

        take_photo_tv.setOnClickListener(listener);
        galley_tv.setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    /**
     * 跳转到简易版相机录制
     */
    public void goRecordVideo() {
        // Request code 159 routes the result to the recording branch of onActivityResult.
        startActivityForResult(new Intent(this, RecordVideoActivity.class), 159);
    }

    /**
     * 本地相册选择视频
     */
    private void gallery() {
        //选择单张视频
        List<LocalMedia> tempLocalMediaList = new ArrayList<>();
        // Request code 188 routes the result to the gallery branch of onActivityResult.
        PictureSelectUtils.galley(this, 188, 1, tempLocalMediaList);
    }

    /**
     * The dispatcher calls this when a rationale is due. OK calls proceed, which asks the system
     * again. Cancel calls cancel, which does nothing, so the chooser stays closed.
     */
    public void onShowPermissionRationale(final PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.get_camera_storeage_audio))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.cancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * 显示设置权限
     */
    public void showPermissionSettingDialog() {
        // The dispatcher shows this after a denial when no rationale is due, meaning the system
        // will not ask again. OK opens this app's system settings page, where the permissions can
        // still be granted.
        String position;
        String use;
        position = getString(R.string.app_name);
        use = getString(R.string.get_camera_and_storage);
        String message = position + use;
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A failure to open the settings screen is only logged; the dialog itself
                        // stays as it is.
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 视频录制方式
     */
    enum RecorderVideoWayEnums {
        CAMERA_RECORD //相机录制
        ,
        LOCAL_STORAGE // 本地相册选择
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Fires when the HUD is cancelled, and drops every OkGo request tagged with this activity,
        // which includes the publish upload.
        OkGo.getInstance().cancelTag(this);
    }
}
