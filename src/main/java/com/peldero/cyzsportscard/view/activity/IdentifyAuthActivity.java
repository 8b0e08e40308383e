/*
 * Collects a real name, an ID card number and front and back photos, then submits them for
 * real-name verification. Tapping a photo area sets WHICH_SIDE, checks camera and storage
 * permissions on Android M and above, and offers camera or gallery in a bottom popup.
 * onActivityResult stores the image path for that side and previews it with Glide. Submitting runs
 * check(), compresses both images with Luban into picFiles, and requestAuth() then sends them with
 * the text fields through IdenfityAuthApi under request code 5. The callbacks for code 5 drive the
 * progress HUD, a busy flag and the success page.
 */
package com.peldero.cyzsportscard.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.listener.IPermissionGrantListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.IdenfityAuthApi;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.AlerDialogUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 实名认证页面
 */
public class IdentifyAuthActivity extends BaseActivity implements View.OnClickListener, IRequestResultCallBackListener, DialogInterface.OnCancelListener {
    private final String TAG = "IdentifyAuthActivity";
    /**
     * 返回按钮
     */
    private ImageButton back_ibtn;
    /** 实名 */
    private EditText input_real_name_et;
    /** 身份证号 */
    private EditText input_id_card_et;
    /** 正面照片包裹布局 */
    private LinearLayout positive_side_ll;
    /** 反面照片包裹布局 */
    private LinearLayout reverse_side_ll;
    /** 正面照片显示 */
    private ImageView positive_side_iv;
    /** 反面照片 */
    private ImageView reverse_side_iv;
    /** 拍照和相册选择 */
    private CustomPopWindow popWindow;
    /**
     * Same HUD object as the base activity's kProgressHUD. It is shown while compression starts
     * and dismissed in onFinish or on a compression error.
     */
    private KProgressHUD mDialog;
    /** 父布局 */
    private LinearLayout parent_ll;
    /**
     * Read in onCreate and read again in requestAuth, so the upload uses the latest user data the
     * application holds.
     */
    private UserInfo userInfo;
    /** 正面照片和反面照片:1:正面；2代表反面 */
    private int WHICH_SIDE = -1;
    /** 相机拍照返回的照片 */
    private File takePhotoAvatarFile;
    /** 实名认证 */
    private Button commit_btn;
    /** 实名认证接口 */
    private IdenfityAuthApi idenfityAuthApi;
    /**
     * Set by onStart and cleared by onFinish for request code 5. onCancel reads it to decide
     * whether there is an upload to abort.
     */
    private boolean isIndentifyAuthing;
    /** 正面照片地址 */
    private String positiveSidePicPath = "";
    /** 反面照片路径 */
    private String reverseSidePicPath = "";
    /** 权限对话框 */
    private AlertDialog openPermissionDialog;
    /** 图片集合 */
    private List<File> picFiles = new ArrayList<>();
    /** 是否显示权限提示框 */
    boolean isShowOpenPermissionDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_auth);
        mDialog = kProgressHUD;
        userInfo = myApplication.getUserInfo();
        // Registering this activity as the HUD's cancel listener sends a user cancel to onCancel,
        // which aborts the running upload.
        mDialog.setCancellable(this);
        // The API object receives this activity, which implements the request callbacks onStart,
        // onSuccess, onError and onFinish further down.
        idenfityAuthApi = new IdenfityAuthApi(this);
        intView();
    }

    /**
     * 控件初始化
     */
    private void intView() {
        // parent_ll is the anchor view for the photo source popup in showChoicePicWayDialog.
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);

        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        input_real_name_et = (EditText) findViewById(R.id.input_real_name_et);
        input_id_card_et = (EditText) findViewById(R.id.input_id_card_et);
        positive_side_ll = (LinearLayout) findViewById(R.id.positive_side_ll);
        positive_side_iv = (ImageView) findViewById(R.id.positive_side_iv);
        reverse_side_iv = (ImageView) findViewById(R.id.reverse_side_iv);
        reverse_side_ll = (LinearLayout) findViewById(R.id.reverse_side_ll);
        commit_btn = (Button) findViewById(R.id.commit_btn);

        /** 返回 */
        back_ibtn.setOnClickListener(this);
        /** 正面照片包裹布局 */
        positive_side_ll.setOnClickListener(this);
        /** 反面照片 */
        reverse_side_ll.setOnClickListener(this);
        /** 提交申请 */
        commit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:/** 返回 */
                this.finish();
                break;
            case R.id.commit_btn:/** 实名认证 */
                // Nothing is compressed or uploaded unless every field and both image files pass
                // check(). A failure shows a single toast and stops there.
                if (check()) {
                    // The list always holds exactly two paths, so compressPhotos waits until two
                    // files are ready before it starts the upload.
                    List<String> picPaths = new ArrayList<>();
                    picPaths.add(positiveSidePicPath);
                    picPaths.add(reverseSidePicPath);
                    compressPhotos(picPaths);
                }
                break;
            case R.id.positive_side_ll:/** 正面照片 */
                // The side must be recorded before any photo flow starts, since onActivityResult
                // uses it to pick which path field and preview the image fills.
                WHICH_SIDE = 1;
                // Below Android M, permissions are granted at install time, so the chooser opens
                // at once without any runtime check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    handleCameraPerssion();
                } else {
                    showChoicePicWayDialog();
                }
                break;
            case R.id.reverse_side_ll:/** 反面照片 */
                WHICH_SIDE = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    handleCameraPerssion();
                } else {
                    showChoicePicWayDialog();
                }
                break;
        }
    }

    /**
     * 处理相机权限
     */
    private void handleCameraPerssion() {
        // Four cases follow. With both permissions granted, the chooser opens. With one of them
        // missing, only that one is requested, or the settings dialog is shown. With both missing,
        // an explanation dialog comes first and then both are requested together.
        int permissionCamera = checkSelfPermission(Manifest.permission.CAMERA);
        int permissionStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if ((permissionCamera == PackageManager.PERMISSION_GRANTED) && (permissionStorage == PackageManager.PERMISSION_GRANTED)) {
            showChoicePicWayDialog();
        } else if ((permissionCamera == PackageManager.PERMISSION_GRANTED) && permissionStorage != PackageManager.PERMISSION_GRANTED) {
            // The storage-only request with code 110 is made only when the rationale call returns
            // true. Otherwise the user is sent toward the app settings page through
            // goOpenPermissionDialog.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 110：存储权限请求码
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
            } else {
                String message = getString(R.string.need_storage_perssion_desc);
                goOpenPermissionDialog(message);
            }
        } else if ((permissionCamera != PackageManager.PERMISSION_GRANTED) && permissionStorage == PackageManager.PERMISSION_GRANTED) {
            // Same rule for the camera: a request with code 109 when the rationale call returns
            // true, otherwise the settings dialog.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                // 109：相机权限请求码
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 109);
            } else {
                String message = getString(R.string.need_camera_perssion_desc);
                goOpenPermissionDialog(message);
            }
        } else {
            // The title is the app name joined with the camera-and-storage text. The system prompt
            // for both permissions, with code 111, appears only after the user taps grant in this
            // dialog.
            String title = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
            String message = getString(R.string.permission_identify_camera_storage_purpose);
            AlerDialogUtils.showPermissionDialog(context, title, message, new IPermissionGrantListener() {
                @Override
                public void onGrantClick() {
                    // 111：相机和存储权限请求码
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
                }
            });
        }
    }

    /**
     * 申请权限失败或打开相机或相册权限失败--打开设置页面
     *
     * @param message
     */
    private void goOpenPermissionDialog(String message) {
        // The dialog is kept in a field so that onStop can dismiss it and onStart can show it
        // again.
        openPermissionDialog = new AlertDialog.Builder(context).
                setTitle(getString(R.string.need_perssion)).setMessage(message).
                setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // A package Uri built from getPackageName() opens this app's own
                            // details page in system settings. If no activity can take the intent,
                            // the exception is only logged.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                }).setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                }).create();
        openPermissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are handled only on Android M and above, matching the versions on which onClick
        // asks for permissions at runtime.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (requestCode) {
                case 109:/** 申请的相机权限 */
                    // When the camera is granted and storage is already held, the camera opens
                    // directly and skips the chooser. If storage is still missing, nothing further
                    // happens.
                    if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            tackPhoto();
                        }
                    } else {
                        /** 弹出提示框，告知用户去获取相机的使用权限 */
                        String message = getString(R.string.get_camera_perssion_denide);
                        ToastUtils.updateToast(message, Toast.LENGTH_LONG);
                    }
                    break;
                case 110:/** 申请的存储空间权限 */
                    // Mirror of case 109. When storage is granted and the camera is already held,
                    // the camera opens directly.
                    if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            tackPhoto();
                        }
                    } else {
                        /** 弹出提示框，告知用户去获取存储的使用权限 */
                        String message = getString(R.string.get_storage_permission_denide2);
                        ToastUtils.updateToast(message, Toast.LENGTH_LONG);
                    }
                    break;
                case 111:/** 相机和存储权限的申请回调 */
                    if (grantResults != null && grantResults.length > 0) {
                        System.out.println("GET_PERMISSION_REQUEST_CODE");
                    }
                    break;
            }
        }
    }

    /**
     * 底部弹出选择图片的方式
     */
    private void showChoicePicWayDialog() {
        // The keyboard is hidden first so it does not cover the bottom popup.
        KeyboardUtils.hideSoftInput(this);
        View inflate = View.inflate(context, R.layout.take_photo_layout, null);
        // Click handling is wired onto the inflated view before the popup is built around it.
        handleLogic(inflate);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(inflate)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // The popup spans the full width and sits at the bottom of parent_ll with a darkened
        // background.
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 处理弹出框逻辑
     *
     * @param inflate
     */
    private void handleLogic(View inflate) {
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click closes the popup first. The cancel item falls through to default, so
                // dismissing the popup is all it does.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.take_photo_tv:/** 拍照 */
                        tackPhoto();
                        break;
                    case R.id.galley_tv:/** 从相册中选择 */
                        galley(1);
                        break;
                    default:
                        break;
                }
            }
        };
        //拍照
        inflate.findViewById(R.id.take_photo_tv).setOnClickListener(onClickListener);
        //相册
        inflate.findViewById(R.id.galley_tv).setOnClickListener(onClickListener);
        //取消
        inflate.findViewById(R.id.cancel_tv).setOnClickListener(onClickListener);
    }

    /**
     * 底部弹出选择图片的方式
     */
    private void showChoicePicWaysDialog() {
        // Alternative chooser built on BottomSheetDialog. Its handlers do not dismiss the sheet;
        // it closes by cancel or by a touch outside, as set below.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View inflate = getLayoutInflater().inflate(R.layout.take_photo_layout, null);
        //拍照
        inflate.findViewById(R.id.take_photo_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tackPhoto();
            }
        });
        //相册
        inflate.findViewById(R.id.galley_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择图片
                galley(1);
            }
        });
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 拍照
     */
    private void tackPhoto() {
        try {
            // Photos go to the avatar private directory, which is created if it is missing. The
            // mkdirs result is only logged.
            File imgDirPath = new File(FileConstants.getAvatarPrivateDirPath(context));
            if (!imgDirPath.exists()) {
                boolean mkdirs = imgDirPath.mkdirs();
                Log.e("--头像图片存储路径", "" + mkdirs);
            }
            long timeMills = System.currentTimeMillis();
            // Each capture gets a new file named after the current milliseconds, for example
            // <millis>.png, so older captures are never overwritten.
            takePhotoAvatarFile = new File(imgDirPath, timeMills + ".png");
            if (takePhotoAvatarFile.exists()) {
                takePhotoAvatarFile.delete();
            }
            // The file is created empty on purpose. After capture, a length of at least one byte
            // shows that the camera actually wrote to it.
            takePhotoAvatarFile.createNewFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri fileUri = FileProvider.getUriForFile(context, "com.peldero.cyzsportscard.FileProvider", takePhotoAvatarFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoAvatarFile));
            }
            // 102：拍照请求码
            startActivityForResult(intent, 102);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 选择图片
     *
     * @param selectMode
     */
    private void galley(int selectMode) {
        // 188：相册选择请求码
        PictureSelectUtils.galley(this, 188, selectMode, new ArrayList<>());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 102 is the camera, 188 is the gallery and 106 is the success page. Any
        // other code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:/** 拍摄的照片 */
                // resultCode is not consulted here. A cancelled capture leaves the pre-created
                // file empty, length 0, which leads to the failure toast.
                if (takePhotoAvatarFile != null && takePhotoAvatarFile.exists() && takePhotoAvatarFile.length() >= 1) {
                    String absolutePath = takePhotoAvatarFile.getAbsolutePath();
                    // The variables hold the dip2px results for 130 and 89 dp, not 360 and 180.
                    // Glide resizes the preview to those pixel sizes.
                    int dip2px_360 = DensityUtil.dip2px(context, 130);
                    int dip2px_180 = DensityUtil.dip2px(context, 89);
                    if (WHICH_SIDE == 1) {//正面
                        positiveSidePicPath = absolutePath;
                        // Glide.with throws for a destroyed activity, so loading is skipped when
                        // the result arrives after the activity is destroyed.
                        if (!isDestroyed()) {
                            Glide.with(IdentifyAuthActivity.this).load(new File(absolutePath)).override(dip2px_360, dip2px_180).into(positive_side_iv);
                        }
                    } else if (WHICH_SIDE == 2) {//反面
                        reverseSidePicPath = absolutePath;
                        if (!isDestroyed()) {
                            Glide.with(IdentifyAuthActivity.this).load(new File(absolutePath)).override(dip2px_360, dip2px_180).into(reverse_side_iv);
                        }
                    }
                } else {
                    ToastUtils.updateToast(getString(R.string.get_pic_failure), Toast.LENGTH_LONG);
                }
                break;
            case 188:/** 从相册中选择 */
                if (resultCode == RESULT_OK) {
                    // Selected paths are logged only in debug builds.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {
                        if (myApplication.isDebug()) {
                            Log.i("图片-----》", media.getPath());
                        }
                    }
                    if (selectList != null && selectList.size() > 0) {
                        // Only the first selected item is used. Its real path must be non-empty
                        // and exist on disk, or a short failure toast is shown.
                        String path = selectList.get(0).getRealPath();
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {//图片存在
                            int dip2px_360 = DensityUtil.dip2px(context, 130);
                            int dip2px_180 = DensityUtil.dip2px(context, 89);
                            if (WHICH_SIDE == 1) {
                                positiveSidePicPath = path;
                                if (context != null) {
                                    Glide.with(context).load(new File(path)).override(dip2px_360, dip2px_180).into(positive_side_iv);
                                }
                            } else if (WHICH_SIDE == 2) {
                                reverseSidePicPath = path;
                                if (context != null) {
                                    Glide.with(context).load(new File(reverseSidePicPath)).override(dip2px_360, dip2px_180).into(reverse_side_iv);
                                }
                            }
                        } else {
                            ToastUtils.updateToast(getString(R.string.get_pic_failure), Toast.LENGTH_SHORT);
                        }
                    } else {
                        ToastUtils.show(context, getString(R.string.get_pic_failure));
                    }
                }
                break;
            // When the success page returns OK, this screen also returns OK and closes, passing
            // the result up to its caller.
            case 106:/** 认证成功页面返回 */
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    this.finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交时数据检查
     */
    private boolean check() {
        // Checks run in screen order and stop at the first failure. The name and ID number are
        // checked only for being non-empty.
        String real_name = input_real_name_et.getText().toString();
        if (TextUtils.isEmpty(real_name)) {
            ToastUtils.updateToast(getString(R.string.please_input_real_name), Toast.LENGTH_SHORT);
            return false;
        }
        String id_card = input_id_card_et.getText().toString();
        if (TextUtils.isEmpty(id_card)) {
            ToastUtils.updateToast(getString(R.string.please_input_idcard), Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(positiveSidePicPath)) {
            ToastUtils.updateToast(getString(R.string.please_choice_positive_pic), Toast.LENGTH_SHORT);
            return false;
        } else {
            // A path that was set earlier can point to a file deleted since then, so the file's
            // existence is checked again at submit time.
            File file = new File(positiveSidePicPath);
            if (!file.exists()) {//文件不存在
                ToastUtils.updateToast(getString(R.string.please_choice_positive_pic), Toast.LENGTH_SHORT);
                return false;
            }
        }
        if (TextUtils.isEmpty(reverseSidePicPath)) {
            ToastUtils.show(context, getString(R.string.please_choice_reverse_side));
            return false;
        } else {
            File file = new File(reverseSidePicPath);
            if (!file.exists()) {//文件不存在
                ToastUtils.show(context, getString(R.string.please_choice_reverse_side));
                return false;
            }
        }
        return true;
    }

    /**
     * 请求实名认证接口
     */
    private void requestAuth() {
        /** 真实姓名 */
        String real_name = input_real_name_et.getText().toString();
        /** 身份证号 */
        String idCard = input_id_card_et.getText().toString();
        // If the user info, its data or its user is null, no request is sent.
        userInfo = myApplication.getUserInfo();
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean authUser = userInfo.getData().getUser();
            String url = "https://api.example/api/userAccount/certification";
            Map<String, Object> params = new HashMap<>();
            // The id is turned into a string by concatenation with an empty string.
            params.put("userId", "" + authUser.getId());
            params.put("realName", real_name);
            params.put("cardNo", idCard);
            // The loop maps picFiles index 0 to posiUrl and index 1 to firstUrl. Any further
            // entries would be ignored.
            for (int i = 0; i < picFiles.size(); i++) {
                if (i == 0) {
                    params.put("posiUrl", picFiles.get(0));
                } else if (i == 1) {
                    params.put("firstUrl", picFiles.get(1));
                }
            }
            // 5：实名认证请求码
            idenfityAuthApi.requestIenfityAuth(url, params, 5);
        }
    }

    /**
     * 压缩照片
     *
     * @param picPaths
     */
    private void compressPhotos(final List<String> picPaths) {
        // Clearing the list stops files from an earlier submit from counting toward the two needed
        // this time.
        picFiles.clear();
        String dirPath = FileConstants.getCompressPicPrivateDirPath(context);
        // Luban skips compressing images under 500 KB. The filter excludes empty paths and .gif
        // files.
        Luban.with(this)
                .load(picPaths)
                .ignoreBy(500)
                .setTargetDir(getPath(dirPath))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The HUD is shown with the verification label only if it is not already
                        // visible, so repeated start events do not stack it.
                        if (mDialog != null && !mDialog.isShowing()) {
                            mDialog.setLabel(getString(R.string.dialog_identify_auth));
                            mDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        // If Luban gives no usable file, the original file at the same index is
                        // used instead, as long as the index is within picPaths.
                        if (file != null && file.exists()) {
                            picFiles.add(file);
                        } else {
                            if (index > -1 && index < picPaths.size()) {
                                File file1 = new File(picPaths.get(index));
                                picFiles.add(file1);
                            }
                        }
                        // With two paths, the first success makes the size 1 and nothing happens.
                        // The second makes it 2 and triggers requestAuth.
                        if (picFiles.size() == picPaths.size()) {//所有图片转成File完成,开始上传
                            requestAuth();
                        }
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // A compression error hides the HUD and asks the user to try again. No
                        // request is sent.
                        mDialog.dismiss();
                        ToastUtils.show(context, getString(R.string.please_try));
                    }
                }).launch();
    }

    /**
     * The directory is created if missing. The path string is returned unchanged whether or not
     * mkdirs succeeded.
     */
    private String getPath(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        // The busy flag stays true from the start of request 5 until onFinish, which lets onCancel
        // abort it.
        if (requestCode == 5) {
            isIndentifyAuthing = true;
        }
    }

    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        if (requestCode == 5) {
            // The body is parsed as JSON with code and msg fields. If either field is missing,
            // JSONException is caught and only printed, so nothing is shown to the user.
            String resp = response.body().toString();
            try {
                JSONObject object = new JSONObject(resp);
                String code = object.getString("code");
                String msg = object.getString("msg");
                // A code of "1" opens the success page with request code 106, and its result is
                // handled in onActivityResult. Any other code shows msg in the failure dialog.
                if ("1".equals(code)) {
                    Intent intent = new Intent(context, IdentifyAuthSuccessAct.class);
                    // 106：认证成功页面请求码
                    startActivityForResult(intent, 106);
                } else {
                    showAuthDialog(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        // String.valueOf turns a null message into the text "null" before it is logged.
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int requestCode) {
        // Clearing the flag and hiding the HUD here covers success and error alike for request 5.
        if (requestCode == 5) {
            isIndentifyAuthing = false;
            mDialog.dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The OkGo cancel runs only while request 5 is in flight. Cancelling the HUD at other
        // times, such as during compression, only closes it.
        if (isIndentifyAuthing) {
            OkGo.getInstance().cancelTag(5);
        }
    }

    /**
     * 实名认证失败,显示对话框
     *
     * @param msg
     */
    private void showAuthDialog(String msg) {
        // The failure dialog uses a custom layout. Its title shows the server's msg, and its OK
        // text closes it.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_auth_failure, null);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);//提示文案
        TextView ok_tv = (TextView) dialogView.findViewById(R.id.ok_tv);//确定

        title_tv.setText(msg);
        //创建对话框
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        dialog.show();
        //设置对话框的大小
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        int dip2px_290 = DensityUtil.dip2px(context, 290);
        layoutParams.width = dip2px_290;
        dialogWindow.setAttributes(layoutParams);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The settings dialog is shown again on start only while isShowOpenPermissionDialog is
        // true and the dialog is not already showing.
        if (isShowOpenPermissionDialog) {
            if (openPermissionDialog != null && !openPermissionDialog.isShowing()) {
                openPermissionDialog.show();
            }
        }
    }

    @Override
    protected void onStop() {
        // The settings dialog is dismissed before the activity stops, for example when the user
        // leaves for the settings page.
        if (openPermissionDialog != null && openPermissionDialog.isShowing()) {
            openPermissionDialog.dismiss();
        }
        super.onStop();
    }
}
