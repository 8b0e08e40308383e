/*
 * Shows the signed-in user's profile and lets the user change the avatar, nickname and signature.
 * On creation it fetches the profile from the server and fills the avatar, nickname and signature
 * views from the parsed response. The avatar flow runs from a permission check to a bottom pop-up,
 * then to the camera or the gallery, through Luban compression, and ends in an upload whose result
 * updates the view, the RongIM cache and the stored user. Nickname and signature edits open child
 * screens, and their results come back through onActivityResult by request code. Any successful
 * change sets isNeedRefreshRersonalCenterData, and that flag makes myFinish hand the new avatar
 * URL, nickname and signature back to the calling screen.
 */
package com.peldero.cyzsportscard.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.listener.IPermissionGrantListener;
import com.peldero.cyzsportscard.module.model.PersonalInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.AlerDialogUtils;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.PermissionCheckUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人信息
 */
public class NPersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by the catch blocks and response logging below.
     */
    private final String TAG = NPersonalInfoActivity.class.getSimpleName();
    private Context context;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Kept as a field so the pop-up's own click listener can dismiss it before starting the camera
     * or gallery.
     */
    private CustomPopWindow popWindow;
    private LinearLayout parent_ll;
    private LinearLayout change_avatar_ll;
    private ImageButton mBackIbtn;   //返回键
    private TextView mTitleTv;       //标题
    private CircleImageView mAvatarCiv;
    private TextView mNikenameTv;   //昵称
    private RelativeLayout mNikenameRl;
    /**
     * Obtained from the application in onCreate; avatar and nickname changes are written into this
     * object and then saved by refreshUserInfo.
     */
    private UserInfo userInfo;      //端上的用户信息
    /**
     * Null until requestUserInfo succeeds, so code that reads it checks for null before reaching
     * the user bean.
     */
    private PersonalInfo personalInfo;  //接口返回的个人信息
    /**
     * Placeholder file created by tackPhoto for the camera to write into, read back under request
     * code 0x66.
     */
    private File takePhotoAvatarFile;
    private RelativeLayout mSignatureRl;
    private TextView signature_tv;
    /**
     * Holds the settings dialog built in showPermissionSettingDialog.
     */
    private AlertDialog openPermissionDialog;
    //是否刷新个人中心信息
    private boolean isNeedRefreshRersonalCenterData;
    /**
     * Its visibility follows the rename rule applied in setViewData.
     */
    private ImageView nickname_arrow_iv;   //昵称箭头

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n_personal_info);

        context = NPersonalInfoActivity.this;
        glideLoadUtils = GlideLoadUtils.getInstance();
        // The same user object that refreshUserInfo later stores back into the application and
        // SharedPreferences.
        userInfo = myApplication.getUserInfo();

        initView();
        // Runs after initView so that setViewData, called from the response callback, finds every
        // view already bound.
        requestUserInfo();
    }

    private void initView() {
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
        change_avatar_ll = (LinearLayout) findViewById(R.id.change_avatar_ll);
        mBackIbtn = (ImageButton) findViewById(R.id.back_ibtn);   //返回键
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mAvatarCiv = (CircleImageView) findViewById(R.id.avatar_civ);
        mNikenameTv = (TextView) findViewById(R.id.nickname_tv);
        mNikenameRl = (RelativeLayout) findViewById(R.id.nikename_rl);
        signature_tv = (TextView) findViewById(R.id.signature_tv);
        mSignatureRl = (RelativeLayout) findViewById(R.id.signature_rl);
        nickname_arrow_iv = (ImageView) findViewById(R.id.nickname_arrow_iv);

        // Only the title and the four click targets are set here; the profile values are filled
        // later by setViewData.
        mTitleTv.setText(getString(R.string.n_personal_info));
        change_avatar_ll.setOnClickListener(this);
        mBackIbtn.setOnClickListener(this);
        mNikenameRl.setOnClickListener(this);
        mSignatureRl.setOnClickListener(this);
    }

    private void setViewData() {
        // Does nothing until the server profile has been parsed, so the layout defaults stay in
        // place while the request is pending.
        if ((personalInfo != null) && (personalInfo.getData() != null) && (personalInfo.getData().getUser() != null)) {
            PersonalInfo.DataBean.UserBean infoBean = personalInfo.getData().getUser();
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, infoBean.getPic(), mAvatarCiv, R.mipmap.avatar);
            }
            mNikenameTv.setText(infoBean.getName());

            // Appending an empty string turns the flag into text for the comparison with "1"
            // below.
            String isUpdateName = infoBean.getIsUpdateName() + "";
            //是否修改【1.修改过；0.未修改】
            if (personalInfo.getData().getUser().getIsState() == 1) {
                nickname_arrow_iv.setVisibility(View.VISIBLE);
            } else {
                if ("1".equals(isUpdateName)) {
                    nickname_arrow_iv.setVisibility(View.GONE);
                } else {
                    nickname_arrow_iv.setVisibility(View.VISIBLE);
                }
            }

            signature_tv.setText(infoBean.getSignature());
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; these ids are the four listeners registered in
        // initView.
        switch (v.getId()) {
            case R.id.back_ibtn:
                myFinish();
                break;
            case R.id.change_avatar_ll:
                //有权限
                if (PermissionCheckUtil.checkPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
                    // Permissions are already held, so the call goes straight through the
                    // dispatcher to the photo-source pop-up.
                    NPersonalInfoActivityPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(NPersonalInfoActivity.this);
                } else {
                    //没有权限
                    String object = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
                    String purpose = getString(R.string.permission_camera_storage_purpose);

                    //申请权限
                    AlerDialogUtils.showPermissionDialog(context, object, purpose, new IPermissionGrantListener() {
                        @Override
                        public void onGrantClick() {
                            NPersonalInfoActivityPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(NPersonalInfoActivity.this);
                        }
                    });
                }
                break;
            case R.id.nikename_rl:  //昵称
                // Applies the same rule as the arrow in setViewData: the editor opens when isState
                // is 1 or the name was never changed, otherwise a toast says the nickname was
                // already modified.
                if ((personalInfo != null) && (personalInfo.getData().getUser() != null)) {
                    PersonalInfo.DataBean.UserBean infoBean = personalInfo.getData().getUser();
                    String isUpdateName = infoBean.getIsUpdateName() + "";
                    //是否修改【1.修改过；0.未修改】
                    if (infoBean.getIsState() == 1) {
                        Intent intent = new Intent(context, ModifyNicknameAct.class);
                        intent.putExtra("nick_name", infoBean.getName());
                        // 104 is the decimal form of 0x68, the case that handles the new nickname
                        // in onActivityResult.
                        startActivityForResult(intent, 104);
                    } else {
                        if ("1".equals(isUpdateName)) {
                            ToastUtils.show(context, getString(R.string.nickanme_already_modify));
                        } else {
                            Intent intent = new Intent(context, ModifyNicknameAct.class);
                            intent.putExtra("nick_name", infoBean.getName());
                            startActivityForResult(intent, 104);
                        }
                    }
                }
                break;
            case R.id.signature_rl: //个性签名
                // The editor opens even before the profile has loaded; it only receives the
                // current signature once personalInfo holds one.
                Intent intent = new Intent(context, SignNameActivity.class);
                if ((personalInfo != null) && (personalInfo.getData() != null) && (personalInfo.getData().getUser() != null)) {
                    intent.putExtra("signature", personalInfo.getData().getUser().getSignature());
                }
                // 0xA3 is matched in onActivityResult to read back the new signature.
                startActivityForResult(intent, 0xA3);
                break;
        }
    }

    /**
     * show pop-window
     */
    public void showChoicePicWayDialog() {
        // Inflated with a null root because the pop-up builder sets the size itself, at full width
        // and wrap-content height.
        View contentView = LayoutInflater.from(this).inflate(R.layout.take_photo_layout, null);
        handleLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();

        // Anchored at the bottom of the root layout, so the choices slide up from the screen edge.
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 处理弹窗按钮的逻辑事件
     *
     * @param contentView
     */
    private void handleLogic(View contentView) {

        // One listener serves all three rows: it always dismisses the pop-up first, then starts
        // the camera or the gallery; cancel_tv matches no case, so it only dismisses.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popWindow != null) {
                    //弹窗消失
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.take_photo_tv:   //照相
                        tackPhoto();
                        break;
                    case R.id.galley_tv:      //相册
                        galley(1);
                        break;
                }
            }
        };
        //所有的条目的处理事件
        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    /**
     * 拍照
     */
    private void tackPhoto() {
        try {
            // Private avatar directory; mkdirs runs only when the directory is missing, and its
            // result is only logged.
            File file = new File(FileConstants.getAvatarPrivateDirPath(context));
            if (!file.exists()) {
                boolean mkdirs = file.mkdirs();
                Log.e("--" + "头像图片存储路径", mkdirs + "");
            }

            long systemCurrentTimeMillis = System.currentTimeMillis();
            String nowDate = DateUtils.formatMillsToDate(systemCurrentTimeMillis);
            // The file name comes from the current time, so each capture normally gets a new file.
            String pictureName = nowDate + ".png";  //生成的图片名称
            takePhotoAvatarFile = new File(file, pictureName);

            // Deletes any same-named file and creates an empty one, so the result handler can tell
            // by the file length whether the camera wrote a photo.
            if (takePhotoAvatarFile.exists()) {
                takePhotoAvatarFile.delete();
            }
            takePhotoAvatarFile.createNewFile();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uriForFile = FileProvider.getUriForFile(context, "com.peldero.cyzsportscard.FileProvider", takePhotoAvatarFile);
                //默认情况下，即不需要指定intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                //照相机有自己默认的存储路径，拍摄的照片将返回一个缩略图。如果想访问原始图片，
                //可以通过dat extra能够得到原始图片位置。即，如果指定了目标uri，data就没有数据，
                //如果没有指定uri，则data就返回有数据！
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            } else {
                // Below API 24 a plain file URI is accepted by the camera app.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoAvatarFile));
            }
            // 0x66 is the camera case in onActivityResult.
            startActivityForResult(intent, 0x66);
        } catch (Exception e) {
            // Any failure, such as the file not being created, is logged, and no camera is
            // launched.
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 相册
     */
    private void galley(int maxSelectNum) {
        // An empty list means nothing is preselected in the picker.
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        // Results come back under 0xBC; maxSelectNum is 1 when called from the pop-up.
        PictureSelectUtils.galley(this, 0xBC, maxSelectNum, selectList);
    }

    //是否显示权限请求理由的方法
    public void onShowPermissionRationale(final PermissionRequest request) {
        //权限被拒绝后，将弹出提示框
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.get_camera_and_storage))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Proceeding continues the pending permission request, so the system
                        // prompt appears again.
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling abandons the pending request, so the pop-up is not shown.
                        request.cancel();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 跳转到权限设置界面
     */
    public void showPermissionSettingDialog() {
        // Reuses the same app-name plus camera/storage text as the rationale dialog.
        String purpose = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);

        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(purpose)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Opens this app's system details page, identified by a package URI,
                            // where the user can grant the permissions by hand.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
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
                .create();
        // Stored in a field as well as shown.
        openPermissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the dispatcher so it can continue to the pop-up or to its
        // denial handling.
        NPersonalInfoActivityPermissionsDispatcher.onRequestPermissionsResult(NPersonalInfoActivity.this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each case matches a request code used when the child screen or picker was started.
        switch (requestCode) {
            case 0x66:  //拍照
                // Success is judged from the placeholder file rather than from resultCode: a
                // cancelled capture leaves the file at length 0 and shows the failure toast.
                if (takePhotoAvatarFile != null && takePhotoAvatarFile.exists() && takePhotoAvatarFile.length() >= 1) {
                    Bitmap bitmap = BitmapFactory.decodeFile(takePhotoAvatarFile.getAbsolutePath());
                    if (bitmap != null) {
                        int size = 100; //图像的高和宽
                        int imgSize = DensityUtil.dip2px(context, size);
                        // Scales and centre-crops to an imgSize square. With imgSize 300, a
                        // 4000x3000 photo is scaled to 400x300 and then loses 50 px on each side.
                        Bitmap newBitmap = ThumbnailUtils.extractThumbnail(bitmap, imgSize, imgSize);
                        String avatarPicAbsolutePath = FileConstants.getAvatarPrivateDirPath(context);
                        // The square thumbnail is saved into the avatar directory, and that new
                        // path is what gets compressed and uploaded.
                        String avatarPicturePath = FileUtils.saveImageToLocal(newBitmap, avatarPicAbsolutePath);
                        //图片压缩
                        compressPhotos(avatarPicturePath);
                    } else {
                        // If decoding fails, the untouched camera file is compressed instead.
                        compressPhotos(takePhotoAvatarFile.getAbsolutePath());
                    }
                } else {
                    ToastUtils.show(context, getString(R.string.get_pic_failure));
                }
                break;
            case 0xBC:  //相册
                if (resultCode == RESULT_OK) {
                    //已经转换为了多个图片路径返回
                    List<LocalMedia> images = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : images) {
                        // Paths are logged only in debug builds.
                        if (myApplication.isDebug()) {
                            Log.i("图片-----》", media.getRealPath());
                        }
                    }

                    if (images != null && images.size() > 0) {
                        // The list is replaced rather than appended, and only its first entry is
                        // used, which matches the single-image limit passed to galley.
                        picSelectorPicList.clear();
                        picSelectorPicList.addAll(images);
                        if (picSelectorPicList.size() > 0) {
                            // The real file path is used, since compression and upload need a
                            // filesystem path.
                            String picPath = picSelectorPicList.get(0).getRealPath();
                            //图片压缩
                            compressPhotos(picPath);
                        }
                    } else {
                        ToastUtils.show(context, getString(R.string.get_pic_failure));
                    }
                }
                break;
            case 0xA3: //个性签名
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String signature = data.getStringExtra("signature");
                        // An empty signature is ignored: the flag, the model and the view all stay
                        // unchanged.
                        if (!TextUtils.isEmpty(signature)) {
                            isNeedRefreshRersonalCenterData = true;
                            if ((personalInfo != null) && (personalInfo.getData() != null) && (personalInfo.getData().getUser() != null)) {
                                // Only the server-side copy holds the signature, and myFinish
                                // reads it from there.
                                personalInfo.getData().getUser().setSignature(signature);
                            }
                            signature_tv.setText(signature);
                        }
                    }
                }
                break;
            case 0x68:  //修改昵称
                if (RESULT_OK == resultCode) {
                    if ((personalInfo != null) && (data != null)) {
                        isNeedRefreshRersonalCenterData = true;
                        String nickName = data.getStringExtra("data");
                        PersonalInfo.DataBean.UserBean userBean = personalInfo.getData().getUser();
                        // Setting isUpdateName to 1 makes setViewData hide the arrow and makes
                        // later taps show the already-modified toast, unless isState is 1.
                        userBean.setName(nickName);
                        userBean.setIsUpdateName(1);

                        // The nickname is also written into the application user object and
                        // persisted, so other screens see the new name.
                        if ((userInfo != null) && (userInfo.getData() != null) && (userInfo.getData().getUser() != null)) {
                            UserInfo.UserBean userInfoUserBean = userInfo.getData().getUser();
                            userInfoUserBean.setName(nickName);
                            refreshUserInfo();
                        }

                        // Redraws the name and the arrow from the updated bean.
                        setViewData();
                    }
                }
                break;
        }
    }

    /**
     * Holds the last gallery selection, filled in onActivityResult.
     */
    private ArrayList<LocalMedia> picSelectorPicList = new ArrayList<>();

    /**
     * 压缩单张图片
     */
    private void compressPhotos(final String picPath) {
        Luban.with(this)
                .load(picPath)                               //传入要压缩的图片
                .ignoreBy(500)
                .setTargetDir(getPath(FileConstants.getCompressPicPrivateDirPath(context)))  //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are kept out of compression, so an animated image
                        // is not flattened.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，启动 loading UI
                        if (kProgressHUD != null) {
                            // The progress HUD appears as soon as compression begins and stays up
                            // through the upload, which only shows it when it is not already
                            // showing.
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (file != null && file.exists()) {
                            //修改头像接口
                            requestModifyAvatar(file.getAbsolutePath());
                        } else {
                            requestModifyAvatar(picPath);
                        }
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // 当压缩过程出现问题时调用
                        kProgressHUD.dismiss();
                        ToastUtils.show(context, getString(R.string.upload_error));
                    }
                }).launch();    //启动压缩
    }

    /**
     * Creates the directory and any missing parents, ignores whether creation worked, and returns
     * the path unchanged so it can be used inline in the builder chain.
     */
    private String getPath(String path) {
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    /**
     * 修改用户头像
     *
     * @param imgPath
     */
    private void  requestModifyAvatar(final String imgPath) {
        File imageFile = new File(imgPath);

        // A missing file skips the request and shows a toast.
        if (imageFile.exists()) {
            String url = "https://api.cardapp.example/api/user/modify-pic";
            // Multipart POST carrying the inherited userId and token plus the image. The tag lets
            // myFinish cancel it if the screen closes first.
            PostRequest postRequest = OkGo.<String>post(url)
                    .tag(this)
                    .params("userId", userId)
                    .params("token", token)
                    .params("pic", imageFile);

            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // May already be showing from compression; the check avoids showing it twice.
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body().toString();
                    Log.i(TAG, body);
                    try {
                        JSONObject obj = new JSONObject(body);
                        // Here code is read as a string and "1" means success; on success, data
                        // holds the new avatar URL.
                        String code = obj.getString("code");
                        if ("1".equals(code)) {//修改头像成功
                            isNeedRefreshRersonalCenterData = true;

                            String pic = obj.getString("data");
                            // Shows the server's URL rather than the local file, so the view
                            // matches what is stored remotely.
                            glideLoadUtils.glideLoad(context, pic, mAvatarCiv, R.mipmap.avatar);

                            if ((userInfo != null) && (userInfo.getData() != null) && (userInfo.getData().getUser() != null)) {
                                UserInfo.UserBean userBean = userInfo.getData().getUser();
                                userBean.setPic(pic);
                                // RongIM takes the id as a string; refreshing its cache makes chat
                                // screens use the new avatar.
                                io.rong.imlib.model.UserInfo uInfo = new io.rong.imlib.model.UserInfo(userBean.getId() + "",
                                        userBean.getName(), android.net.Uri.parse(pic));
                                //更新融云缓存的本地用户信息
                                RongIM.getInstance().refreshUserInfoCache(uInfo);
                                //修改本地用户信息
                                refreshUserInfo();
                            }
                        } else {
                            ToastUtils.show(context, getString(R.string.upload_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs after either success or error, so the HUD is always dismissed when the
                    // upload ends.
                    kProgressHUD.dismiss();
                }
            });
        } else {
            ToastUtils.show(context, "图片不存在!");
        }
    }

    //获取个人信息
    private void requestUserInfo() {
        // Sends the same inherited userId and token as the avatar upload, tagged for cancellation
        // in myFinish.
        String url = "https://api.cardapp.example/api/user/get/info";
        PostRequest postRequest = OkGo.<String>post(url)
                .tag(this)
                .params("userId", userId)
                .params("token", token);

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> listResponse) {
                String responseString = listResponse.body();
                try {
                    JSONObject jsonObject1 = new JSONObject(responseString);
                    // Code is read as an int here; any value other than 1 leaves the views
                    // unfilled and personalInfo unchanged.
                    int code = jsonObject1.getInt("code");
                    if (code == 1) {
                        Gson gson = GsonUtils.getInstance();
                        // The whole body is mapped onto PersonalInfo, and data.user supplies every
                        // value setViewData shows.
                        personalInfo = gson.fromJson(responseString, PersonalInfo.class);
                        if (personalInfo != null) {
                            setViewData();
                        }
                    }
                } catch (JSONException e) {
                    // Only JSON parsing errors are caught here and logged.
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
                // Dismisses the HUD whether the fetch succeeded or failed.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 修改完用户信息后，刷新用户信息
     */
    private void refreshUserInfo() {
        try {
            if (userInfo != null) {
                //将修改后的信息放到内存里
                myApplication.setUserInfo(userInfo);
                //将修改后的信息放入到SP里
                String userJsonData = GsonUtils.getInstance().toJson(userInfo);
                SPUtils.put(context, "user_json_data", userJsonData);
            }
        } catch (Exception e) {
            // A failure while saving is logged, and the edit still shows on screen.
            Log.e(TAG, e.getMessage());
        }
    }

    private void myFinish() {
        // Cancels any profile fetch or avatar upload still running, so callbacks do not touch a
        // closing screen.
        OkGo.getInstance().cancelTag(this);

        // Without a change, no result is set, so the caller receives the default RESULT_CANCELED.
        if (isNeedRefreshRersonalCenterData) {
            Intent intent = new Intent();
            if ((userInfo != null) && (userInfo.getData() != null) && (userInfo.getData().getUser() != null)) {
                UserInfo.UserBean userBean = userInfo.getData().getUser();
                // The avatar and name come from userInfo and the signature from personalInfo; the
                // signature is only added when userInfo also has a user.
                intent.putExtra("avatar_url", userBean.getPic());  //头像url
                intent.putExtra("nick_name", userBean.getName());  //昵称
                if ((personalInfo != null) && (personalInfo.getData() != null) && (personalInfo.getData().getUser() != null)) {
                    intent.putExtra("signature", personalInfo.getData().getUser().getSignature());
                }
            }
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is taken over only after a change, so the result can be set. Otherwise the
        // default handling closes the screen without a result and without cancelling tagged
        // requests.
        if (keyCode == KeyEvent.KEYCODE_BACK && isNeedRefreshRersonalCenterData) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
