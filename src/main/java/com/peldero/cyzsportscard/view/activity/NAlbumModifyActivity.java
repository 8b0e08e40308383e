/*
 * Lets the user edit an existing album's name, cover picture and public or private setting, then
 * sends the changes to the server. onCreate reads the album from the "bundle" intent extra and
 * shows it. It also downloads the current cover on a background task, so a watermarked copy lands
 * in wmPictureList. Picking a new cover by camera (request 909) or gallery (188) rebuilds
 * allLocalMediaList and replaces wmPictureList with watermarked copies. The privacy dialog reports
 * its choice back over EventBus. The complete button runs check(), then uploads index 0 of
 * wmPictureList as the cover, and on a success code posts refresh events and finishes.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.peldero.cyzsportscard.EventBusMsg.NKaYouAlbumEventBus;
import com.peldero.cyzsportscard.EventBusMsg.NPhotosManagerEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.databinding.NActivityAlbumModifyLayoutBinding;
import com.peldero.cyzsportscard.module.model.NCreateAlbumEventMsg;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.ImageUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.NAlbumPrivacyDialogFragment;
import com.example.zhouwei.library.CustomPopWindow;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/*
   卡优的相册修改的页面
 */
public class NAlbumModifyActivity extends BaseActivity implements View.OnClickListener, IBridgePictureBehavior {
    /**
     * Log tag for every Log.e call in this activity and its download task.
     */
    private final String TAG = "NCCAlbumUploadPhotoAct2";
    private Context context;
    private NActivityAlbumModifyLayoutBinding binding;
    /**
     * Set by showPermissionSettingDialog; each call builds and shows a new dialog in its place.
     */
    private AlertDialog openPermissionDialog;
    /**
     * Assigned when the picture-source popup is shown; the option listener reads it at click time
     * to dismiss it.
     */
    private CustomPopWindow popWindow;
    private File takePhotoAvatarFile;//拍照的那个保存的图片的文件

    //选择的图片，经过水印处理
    private List<String> wmPictureList = new ArrayList<>();
    //选择的所有图片
    private List<LocalMedia> allLocalMediaList = new ArrayList<>();
    /**
     * Passed to the gallery picker as the selection limit, so at most one picture comes back from
     * request 188.
     */
    private final int MAX_SELECT_PIC_SIZE = 1;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Sent as "photoId" in the modify request; -1 when the bundle lacks "album_id".
     */
    private int albumId;
    private String albumName;
    private String albumPic;
    /**
     * Raw privacy from the intent: 1 means private, any other value is treated as public.
     */
    private int albumPricacy;
    /**
     * Labels from R.array.album_privacys, indexed by currPrivacyPosition.
     */
    private String[] privacyArrys;
    /**
     * 0 is public, 1 is private and -1 means nothing chosen; check() rejects -1, and
     * requestModifyAlbum sends 1 only for position 1.
     */
    private int currPrivacyPosition = -1;

    //下面是图片选择修改的 第三方库
    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // A null result is dropped, leaving the current selection and preview untouched.
        if(result != null){
            // Every result delivered through this callback goes to the 909 branch, which replaces
            // the current selection.
            onActivityResult(909,result.mResultCode,result.mResultData);
        }
    }

    //隐私设置弹窗选择之后的回调方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(NCreateAlbumEventMsg msg) {
        if (msg == null)
            return;
        // Only operate type 1 is acted on. For example, position 1 shows privacyArrys[1]. Position
        // -1 blanks the label and keeps -1, so check() then asks for a choice.
        if (msg.getOperateType() == 1) {
           int position =  msg.getPosition();
           currPrivacyPosition = position;
            if(currPrivacyPosition == -1 || currPrivacyPosition >= privacyArrys.length){
                binding.privacyTv.setText("");
            }else {
                binding.privacyTv.setText(privacyArrys[currPrivacyPosition]);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held for dialogs, Glide loads and toasts, including the background download task's null
        // check.
        context = this;
        privacyArrys = getResources().getStringArray(R.array.album_privacys);
        glideLoadUtils = GlideLoadUtils.getInstance();
        //下面是获取信息
        Bundle bundle = getIntent().getBundleExtra("bundle");
        albumId = bundle.getInt("album_id",-1);
        albumName = bundle.getString("albumName","");
        albumPic = bundle.getString("album_pic","");
        //除了私有(1)以外，默认都是公开
        albumPricacy = bundle.getInt("album_privacy",-1);
        // Maps the stored value to a dialog position: 1 gives position 1, while 0 or a missing key
        // (-1) give position 0. So the screen never starts with no privacy chosen.
        currPrivacyPosition = albumPricacy == 1 ? 1 : 0;
        initView();
        setViewListener();

        // The unchanged cover must end up in wmPictureList, otherwise check() would refuse to save
        // without picking a new picture.
        if(!TextUtils.isEmpty(albumPic)){
            //(图片是带水印二次压缩，先要下载到本地，生成新图片添加水印保存到本地)
            new DownloadImageTask(albumPic).execute();
        }

        // Registered after initView, so a privacy event always finds binding set; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    private void initView() {
       // All later view access goes through binding, so initView must run before setViewListener
       // and before EventBus registration.
       binding =  NActivityAlbumModifyLayoutBinding.inflate(getLayoutInflater());
       setContentView(binding.getRoot());

       binding.albumNameEt.setText(albumName);
       if(!TextUtils.isEmpty(albumPic)) {
           // Shows the remote cover directly; the watermarked local copy is only kept for upload.
           glideLoadUtils.glideLoad(context, albumPic, binding.picIv, R.mipmap.default_pic_tcup);
       }
       // Same rule as currPrivacyPosition in onCreate, so the label and the stored position agree.
       if(albumPricacy == 1){
           binding.privacyTv.setText(getString(R.string.album_private));
       }else {
           binding.privacyTv.setText(getString(R.string.album_public));
       }
    }

    private void setViewListener() {
        binding.backIbtn.setOnClickListener(this);//返回按钮
        binding.privacyRl.setOnClickListener(this);
        binding.completeBtn.setOnClickListener(this);
        //封面那里点击的。
        binding.modifyAlbumCoverRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only after CAMERA and WRITE_EXTERNAL_STORAGE are granted;
                // parentLl is the anchor it is shown against.
                NAlbumModifyActivityPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(NAlbumModifyActivity.this,binding.parentLl);
            }
        });
    }

    //选择图片的方式，照相或者 从相册，这个弹窗是 直接 从下面弹出来的。
    public void showChoicePicWayDialog(View parentView) {
        //这个主要是隐藏输入法
        KeyboardUtils.hideSoftInput(this);
        //拍照或者直接从相册选择。
        View view = View.inflate(context, R.layout.take_photo_layout, null);
        // Listeners are attached before popWindow is created, which is why they null-check
        // popWindow when clicked.
        handleLogic(view);
        //这里是第三方的 弹出窗口
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)//弹出popWindow时,背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

    }

    private void handleLogic(View view) {
        //这个主要是隐藏输入法
        KeyboardUtils.hideSoftInput(this);
        // Every option dismisses the popup first; cancel then does nothing more.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popWindow != null){
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    // The camera result comes back as request 909, through onActivityResult or
                    // onSelectFinish.
                    case R.id.take_photo_tv://拍照
                        //这里用图片选择的第三方库
                        takePhoto2();
                        break;
                    // The gallery result comes back as request 188 in onActivityResult.
                    case R.id.galley_tv://从相册
                        gallery(1,false);
                        break;
                    case R.id.cancel_tv:
                        break;
                }
            }
        };
        view.findViewById(R.id.take_photo_tv).setOnClickListener(clickListener);
        view.findViewById(R.id.galley_tv).setOnClickListener(clickListener);
        view.findViewById(R.id.cancel_tv).setOnClickListener(clickListener);
    }

    //这个是用手机系统相机拍照的方法，只能拍一张。
    public void tackPhoto() {//开始拍照了
        // Writes the photo into the private avatar directory, creating the directory first if
        // needed.
        try {
            File avatarDir = new File(FileConstants.getAvatarPrivateDirPath(context));
            if (!avatarDir.exists()) {
                boolean result1 = avatarDir.mkdirs();
                Log.e("--头像图片存储路径", result1 + "");
            }

            //用当前时间命名，每次拍照都生成新的文件
            long nTime = System.currentTimeMillis();
            // Named by the current milliseconds, so each shot gets its own file; an existing file
            // of that name is deleted and recreated empty.
            takePhotoAvatarFile = new File(avatarDir, nTime + ".png");
            if (takePhotoAvatarFile.exists()) {
                takePhotoAvatarFile.delete();
            }
            takePhotoAvatarFile.createNewFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uriForFile = FileProvider.getUriForFile(context, "com.peldero.cyzsportscard.FileProvider", takePhotoAvatarFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile); //为拍摄的图片指定一个存储的路径
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoAvatarFile));
            }
            startActivityForResult(intent, 102);
        } catch (Exception e) {
            // Any failure is only logged, and no camera is launched.
            Log.e(TAG, e.getMessage());
        }
    }

    private void takePhoto2(){
        // Uses the picture selector's camera with request code 909, the same code handled for
        // camera results.
        PictureSelectUtils.tackPhoto(this, 909);
    }

    /**
     * Called by the dispatcher when a rationale should be shown. OK calls proceed(), which asks
     * the system for the permissions again; cancel calls cancel(), which does nothing in the
     * dispatcher's request.
     */
    public void onShowPermissionRationale(final PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.get_camera_and_storage))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();
                    }
                }).setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                request.cancel();
            }
        }).create().show();
    }

    /**
     * Shown by the dispatcher after a denial when the system will no longer show a rationale. OK
     * opens this app's details page in system settings; failures there are only logged.
     */
    public void showPermissionSettingDialog() {
        String permission_camera = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        openPermissionDialog = new AlertDialog.Builder(context).setTitle(getString(R.string.need_perssion))
                .setMessage(permission_camera)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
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
                })
                .create();
        openPermissionDialog.show();
    }

    private void gallery(int maxSelectCount,boolean isEvenlyDivided) {
        // Hands the current allLocalMediaList, request code 188 and the one-picture limit to
        // PictureSelectUtils.
        PictureSelectUtils.galley(this, 188, MAX_SELECT_PIC_SIZE,allLocalMediaList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, a grant would never open the pending picture-source popup.
        NAlbumModifyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 909://图片选择库拍照返回的
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> netLocalMedias = PictureSelector.obtainSelectorList(data);
                    // Camera results replace earlier picks. Only the first new item is
                    // previewed, and the upload later uses index 0 of the whole watermarked list.
                    allLocalMediaList.clear();
                    for (LocalMedia media: netLocalMedias) {
                        allLocalMediaList.add(media);
                    }
                    // The preview prefers the compressed path when compression produced one,
                    // otherwise the real path; the same rule is used in addWaterMark.
                    if (netLocalMedias != null && netLocalMedias.size() > 0) {
                        LocalMedia localMedia = netLocalMedias.get(0);
                        //如果是压缩过得图片那么取压缩图片。
                        if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                            showSelectedPic2ImageView(localMedia.getCompressPath());
                        } else {
                            showSelectedPic2ImageView(localMedia.getRealPath());
                        }
                    }
                    //添加水印的操作执行任务
                    List<String> pics = addWaterMark();
                    if(pics != null) {
                        this.wmPictureList.clear();
                        this.wmPictureList.addAll(pics);
                    }
                }
                break;
            case 188://从相册选择返回的
                if (resultCode == RESULT_OK) {

                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {
                        // Selected paths are logged only in debug builds.
                        if (myApplication.isDebug()) {
                            Log.i("图片-----》", media.getPath());
                        }
                    }
                    // A null list leaves both the previous selection and wmPictureList as they
                    // were.
                    if (selectList != null) {
                        allLocalMediaList.clear();
                        allLocalMediaList.addAll(selectList);
                        LocalMedia localMedia = null;
                        if (selectList.size() > 0) {
                            localMedia = selectList.get(0);
                            //如果是压缩过得图片那么取压缩图片。
                            if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                                showSelectedPic2ImageView(localMedia.getCompressPath());
                            } else {
                                showSelectedPic2ImageView(localMedia.getRealPath());
                            }
                        }
                        //添加水印的操作执行任务
                        List<String> pics = addWaterMark();
                        if(pics != null) {
                            this.wmPictureList.clear();
                            this.wmPictureList.addAll(pics);
                        }
                    }
                }
                break;
        }
    }

    /**
     * An empty path or a file that no longer exists leaves the previous preview in place.
     */
    private void showSelectedPic2ImageView(String pictureFilePath) {
        if (TextUtils.isEmpty(pictureFilePath)) {
            return;
        }
        File file = new File(pictureFilePath);
        if (!file.exists()) {
            return;
        }
        //显示选中的本地图片
       glideLoadUtils.glideLoad(context,file,binding.picIv,R.mipmap.default_pic_tcup);
    }


    //这里加水印到图片上面。
    private String doWaterMark(String picturePath) {
        // Returns "" for an empty path or when ImageUtils returns no bitmap. That "" still counts
        // in wmPictureList, so check() passes, and requestModifyAlbum's existence test then stops
        // the upload with a toast.
        if (TextUtils.isEmpty(picturePath)) {
            return "";
        }
        //添加水印动作。
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        //水印的文字是用户的昵称
        Bitmap targetBitmap = ImageUtils.drawWaterMarkToBitmap(context, bitmap, nickName, 12, 12);
        if (targetBitmap != null) {
            // The saved file in the private watermark directory is the one later uploaded as the
            // cover.
            String picPath = FileUtils.saveImageToLocal(targetBitmap, FileConstants.getWaterMarkPrivateDirPath(context));
            return picPath;
        } else {
            return "";
        }
    }

    //添加水印
    private List<String> addWaterMark() {
        // Produces one output path per entry of allLocalMediaList, in the same order, so index 0
        // always matches the first pick.
        List<String> wmPaths = new ArrayList<>();
        try {
            //这个地方进行添加 水印操作。
            List<String> picturePathes = new ArrayList<>();

            //获得压缩之后的路径。
            for (int i = 0; i < allLocalMediaList.size(); i++) {
                LocalMedia media = allLocalMediaList.get(i);
                if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
                    picturePathes.add(media.getCompressPath());
                } else {
                    picturePathes.add(media.getRealPath());
                }
            }

            // For example, one compressed pick yields a single-element list holding the path of
            // its saved watermarked copy.
            for (int i = 0; i < picturePathes.size(); i++) {
                String wmPicturePath = doWaterMark(picturePathes.get(i));
                wmPaths.add(wmPicturePath);
            }
            return wmPaths;
        } catch (Exception e) {
            // On an exception, the paths built so far are returned, so the caller never receives
            // null.
            e.printStackTrace();
        }
        return wmPaths;
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        switch (resId){
            case R.id.back_ibtn://返回按钮
                finish();
                break;
            case R.id.privacy_rl://权限编辑
                // The dialog is opened on the current position; its choice arrives back through
                // onRefreshDataEventBus.
                NAlbumPrivacyDialogFragment dialogFragment = new NAlbumPrivacyDialogFragment();
                dialogFragment.setCurrPrivacyPosition(currPrivacyPosition);
                dialogFragment.show(getSupportFragmentManager(), "privacy_tag");
                break;
            case R.id.complete_btn://完成按钮
                // The request is sent only when every rule in check() passes.
                if(check()){
                    requestModifyAlbum();
                }
                break;
        }
    }

    //相册名称不为空
    //相册封面不为空
    //权限必须有选择。
    private boolean check(){
        // Checks run in order: name present, name shorter than 20 characters, a cover path
        // present, privacy chosen. For example, a 20-character name is rejected and a 19-character
        // one passes. The first failure shows its toast and stops.
        String albumName = binding.albumNameEt.getText().toString();
        if(TextUtils.isEmpty(albumName)){
            ToastUtils.show(context,getString(R.string.album_name_cannot_empty));
            return false;
        }
        if(!TextUtils.isEmpty(albumName) && albumName.length() >= 20) {
            ToastUtils.show(context, getString(R.string.album_name_max_limite));
            return false;
        }
        // Empty when no new picture was picked and the cover download has not finished, failed, or
        // there was no cover.
        if(wmPictureList.size() == 0){
            ToastUtils.show(context,getString(R.string.please_choice_pic));
            return false;
        }
        if(currPrivacyPosition == -1){
            ToastUtils.show(context,getString(R.string.please_choice_public_or_private));
            return false;
        }
        return true;
    }

    private void requestModifyAlbum(){
        //权限
        int isPrivacy = currPrivacyPosition == 1 ? 1 : 0;

        //封面图
        File coverPicFile = null;
        // Only the first watermarked path is uploaded. If that file is gone, a toast is shown and
        // no request is made.
        if(wmPictureList.size() > 0) {
            String path = wmPictureList.get(0);
            coverPicFile = new File(path);
            if(!coverPicFile.exists()){
                ToastUtils.show(context,"请重新获取图片！");
                return;
            }
        }
        //相册名称
        String albumNewName = binding.albumNameEt.getText().toString();
        String url = "https://app.example/api/photo/modify-photo";
        final int privacy = isPrivacy;
        // Tagging with this lets onDestroy cancel the upload if the screen closes mid-request.
        OkGo.<String>post(url)
                .tag(this)
                .params("userId", userId)
                .params("token",token)
                .params("photoId",albumId)//相册id
                .params("albumNewName",albumNewName)//相册名字
                .params("isPrivacy",isPrivacy)//0公开,1私有
                .params("file",coverPicFile)//封面文件
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        //转圈圈
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            // Only code 1 is success. It posts an NPhotosManagerEventMsg with the
                            // new privacy and an NKaYouAlbumEventBus so listening screens refresh,
                            // then returns RESULT_OK. Any other code leaves the screen open with
                            // no message.
                            if (code == 1) {
                                //编辑成功了
                                EventBus.getDefault().post(new NPhotosManagerEventMsg(1,privacy));
                                EventBus.getDefault().post(new NKaYouAlbumEventBus(1));
                                setResult(RESULT_OK);
                                finish();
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
                        // Runs after both success and error, so the indicator shown in onStart is
                        // always dismissed.
                        kProgressHUD.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels any upload still tagged with this activity and stops EventBus delivery before
        // the views go away.
        OkGo.getInstance().cancelTag(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    //用Glide把封面图片下载到本地再加水印，下载花费时间长，这个是异步执行任务。
    private class DownloadImageTask extends AsyncTask<Void, Void, File> {
        private String picUrl;

        public DownloadImageTask(String picUrl) {
            this.picUrl = picUrl;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                kProgressHUD.show();
            }
        }

        @Override
        protected File doInBackground(Void... params) {
            File local_file = null;

            try {
                // Returning null makes onPostExecute skip watermarking.
                if (picUrl == null || context == null) {
                    return null;
                }
                local_file = Glide.with(context)
                        .load(picUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            } catch (Exception e) {
                Log.e(TAG,e.getMessage());
                this.cancel(true);
            }

            return local_file;
        }

        @Override
        protected void onCancelled(File file) {
            super.onCancelled(file);
            kProgressHUD.dismiss();
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // Appends rather than replaces. If a new picture was picked before the download
            // finished, that pick stays at index 0, and index 0 is the one uploaded.
            if (file != null && file.exists()) {
                String targetPath = doWaterMark(file.getAbsolutePath());
                wmPictureList.add(targetPath);
            }
            kProgressHUD.dismiss();
        }
    }
}
