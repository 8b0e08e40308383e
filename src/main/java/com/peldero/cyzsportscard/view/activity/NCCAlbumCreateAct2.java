/*
 * Runs an album-creation screen where the user enters a title of up to 20 characters, adds one
 * picture from the camera or the gallery, picks a privacy option and submits these to the server.
 * Tapping the picture grid's add slot goes through NCCAlbumCreateAct2PermissionsDispatcher to a
 * bottom popup. Gallery results come back as request 188 and camera results as request 909, and
 * both land in onActivityResult. Results are kept in allPicList, and a parallel list of
 * watermarked file paths in wmPictureList feeds the grid adapter. The privacy choice arrives from
 * a dialog fragment over EventBus. On success the screen opens the upload screen, posts a
 * list-refresh event and finishes.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.peldero.cyzsportscard.EventBusMsg.NKaYouAlbumEventBus;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CardCirclePicGvAdapter2;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.databinding.NActivityCcalbumUploadPhotoBinding;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.module.model.NCreateAlbumEventMsg;
import com.peldero.cyzsportscard.utils.FileUtils;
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
import com.lzy.okgo.request.PostRequest;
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

/**
 * Implementing IBridgePictureBehavior makes the picture selector's camera result arrive at
 * onSelectFinish, which forwards it into onActivityResult.
 */
public class NCCAlbumCreateAct2 extends BaseActivity implements View.OnClickListener, IBridgePictureBehavior {
    private final String TAG = "NCCAlbumUploadPhotoAct2";
    private Context context;

    private NActivityCcalbumUploadPhotoBinding binding;

    private CustomPopWindow popWindow;
    private AlertDialog openPermissionDialog;

    /**
     * Empty file created by tackPhoto and handed to the camera app as the place to write the
     * photo.
     */
    private File takePhotoAvatarFile;
    /**
     * Shows wmPictureList, so the grid shows watermarked copies rather than the original files.
     */
    private CardCirclePicGvAdapter2 photosAdapter;
    //水印
    private List<String> wmPictureList = new ArrayList<>();

    /**
     * Privacy labels from R.array.album_privacys, indexed by the position the privacy dialog sends
     * back.
     */
    private String[] privacyArrys;

    // 用于相册选择功能
    private List<LocalMedia> allPicList = new ArrayList<>();

    // 图片最大选择数(相册功能)
    private final int MAX_SELECT_PIC_SIZE = 1;

    // 是否公开(不传,默认0 1:是 0:else)
    private int currPrivacyPosition = -1;

    /**
     * The labels are loaded before registering on EventBus so that an arriving privacy event can
     * index them, and initView runs before setViewListener because the delete listener is attached
     * only if setPhotosGv has already created the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = NCCAlbumCreateAct2.this;
        privacyArrys = getResources().getStringArray(R.array.album_privacys);
        initView();
        setViewListener();
        EventBus.getDefault().register(this);//注册
    }

    // 选择公开OR不公开后的选项回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(NCreateAlbumEventMsg cycleEventMsg) {
        // Only operate type 1 is handled. The position is stored even when it is out of range,
        // while the label is cleared for -1 or any index past the array; for example, position 1
        // with two labels shows privacyArrys[1].
        if (cycleEventMsg != null) {
            switch (cycleEventMsg.getOperateType()) {
                case 1:
                    int currPrivacyPosition_ = cycleEventMsg.getPosition();
                    currPrivacyPosition = currPrivacyPosition_;
                    if (currPrivacyPosition_ != -1 && currPrivacyPosition_ < privacyArrys.length) {
                        binding.privacyTv.setText(privacyArrys[currPrivacyPosition]);
                    } else {
                        binding.privacyTv.setText("");
                    }
                    break;
            }
        }
    }

    private void initView() {
        binding = NActivityCcalbumUploadPhotoBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);
        // Caps the title at 20 characters, and the watcher below warns once the field reaches that
        // cap.
        binding.albumTitleEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        setPhotosGv();
    }

    private void setViewListener() {
        binding.backIbtn.setOnClickListener(this);//返回键
        binding.privacyRl.setOnClickListener(this);//隐私选择
        binding.completeBtn.setOnClickListener(this);//完成
        /**
         * 九宫格点击事件
         */
        binding.picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        binding.albumTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String wishStr = editable.toString();
                // Because the filter never lets the text exceed 20 characters, this toast fires on
                // every edit that leaves the field exactly full.
                if (!TextUtils.isEmpty(wishStr) && wishStr.length() >= 20) {
                    ToastUtils.show(context, getString(R.string.album_name_max_limite));
                }
            }
        });

        // Replaces the empty listener set just above, since an AdapterView keeps only one item
        // click listener.
        binding.picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position just past the last picture opens the chooser. With no pictures,
                // position 0 does; with one picture, position 0 previews it and position 1 opens
                // the chooser.
                if (position == allPicList.size()) {
                    // 选择图片
                    NCCAlbumCreateAct2PermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(NCCAlbumCreateAct2.this, binding.parentLl);
                } else if (allPicList.size() > 0) {
                    // 点击预览
                    List<String> photoUris = new ArrayList<>();
                    for (int i = 0; i < allPicList.size(); i++) {
                        LocalMedia entity = allPicList.get(i);
                        // Preview reads the selected files themselves, using the compressed path
                        // when compression produced one and the real path otherwise, not the
                        // watermarked copies.
                        if (entity.isCompressed() && !TextUtils.isEmpty(entity.getCompressPath())) {
                            photoUris.add(entity.getCompressPath());
                        } else {
                            photoUris.add(entity.getRealPath());
                        }
                    }
                    if (photoUris.size() > 0) {
                        Intent intent = new Intent(context, PreviewPicturesActivity.class);
                        // The cast holds because photoUris is built as an ArrayList just above.
                        intent.putStringArrayListExtra("data", (ArrayList<String>) photoUris);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            }
        });

        // The adapter already exists here because initView ran setPhotosGv before this method.
        if (photosAdapter != null) {
            photosAdapter.setDeletePicListener(new IDeletePicListener() {
                @Override
                public void onDeletePic(int addPicPosition) {
                    try {
                        if (allPicList.size() > 0) {
                            // The same index is removed from both lists to keep them parallel; an
                            // index out of range throws, and the exception is caught and only
                            // logged.
                            allPicList.remove(addPicPosition);
                            wmPictureList.remove(addPicPosition);
                        }
                        // 点击x号,删除图片,刷新adapter
                        if (photosAdapter != null) {
                            photosAdapter.replaceAll(wmPictureList);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    private void setPhotosGv() {
        if (photosAdapter == null) {
            photosAdapter = new CardCirclePicGvAdapter2(context, wmPictureList, 1);
        }
        binding.picGv.setAdapter(photosAdapter);
    }

    /**
     * 显示打开相机/相册的选择栏
     *
     * @param parentView
     */
    public void showChoicePicWayDialog(View parentView) {
        // Hides the keyboard so it does not cover the popup anchored at the bottom.
        KeyboardUtils.hideSoftInput(this);
        View view = View.inflate(context, R.layout.take_photo_layout, null);
        handleLogic(view);
        // The popup is kept in a field so the button listener built in handleLogic can dismiss it.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(view)// 显示 的布局，还可以通过设置一个View
                .enableBackgroundDark(true) // 弹出popWindow时，背景是否变暗
                .setFocusable(true).setOutsideTouchable(true).setTouchable(true) // 是否可以触摸
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) // 显示大小
                .create();
        popWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void handleLogic(View contentView) {

        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button dismisses the popup first; cancel does nothing beyond that.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.take_photo_tv:// 拍照
                        takePhoto2();
                        break;

                    case R.id.galley_tv: // 相册
                        // MAX_SELECT_PIC_SIZE limits the gallery to one picture.
                        gallery(MAX_SELECT_PIC_SIZE, false);
                        break;

                    case R.id.cancel_tv:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    // 必须配置provider标签和指定路径xml文件
    public void tackPhoto() {
        // Names the file after the current time in milliseconds inside the avatar private
        // directory and starts the camera with request code 102; any failure along the way is only
        // logged.
        try {
            String avatarPrivateAbsoluteDir = FileConstants.getAvatarPrivateDirPath(context);
            File destDir = new File(avatarPrivateAbsoluteDir);
            if (!destDir.exists()) {
                boolean result = destDir.mkdirs();
                Log.e("--头像图片存储路径", result + "");
            }

            long currTime = System.currentTimeMillis();
            // 保存在本地的文件名
            takePhotoAvatarFile = new File(destDir, currTime + ".png");
            // Deleting and recreating guarantees an empty file even if one with the same
            // millisecond name exists.
            if (takePhotoAvatarFile.exists()) {
                takePhotoAvatarFile.delete();
            }
            takePhotoAvatarFile.createNewFile();
            Intent phoneIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断版本
            if (Build.VERSION.SDK_INT >= 24) {    //如果在Android7.0以上,使用FileProvider获取Uri
                Uri contentUri = FileProvider.getUriForFile(NCCAlbumCreateAct2.this, "com.peldero.cyzsportscard.FileProvider", takePhotoAvatarFile);
                phoneIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            } else {    //否则使用Uri.fromFile(file)方法获取Uri
                Uri fileUri = Uri.fromFile(takePhotoAvatarFile);
                phoneIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            }
            startActivityForResult(phoneIntent, 102);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    // 新版拍照入口
    private void takePhoto2() {
        // Camera capture through the picture selector with request code 909; the result returns
        // via onSelectFinish.
        PictureSelectUtils.tackPhoto(NCCAlbumCreateAct2.this, 909);
    }

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // 新版相册回调,跳入旧版结息
        if(result != null) {
            // Reuses code 909 so camera results share the gallery's handling in onActivityResult.
            onActivityResult(909, result.mResultCode, result.mResultData);
        }
    }

    /**
     * Explains why camera and storage are needed; OK continues to the system permission prompt
     * through request.proceed, and cancel drops the pending request.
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
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.cancel();
                    }
                }).create().show();
    }

    public void showPermissionSettingDialog() {
        String tipsInfo = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        // Shown when permission was denied and the system will not ask again; OK opens this app's
        // details page in system settings so the user can grant it there.
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(tipsInfo)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent appIntent = new Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            appIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(appIntent);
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
                }).create();
        openPermissionDialog.show();
    }

    /**
     * 图库选图
     */
    private void gallery(int selectableNum, boolean isCameraOnly) {
        // Results come back to onActivityResult as request 188.
        PictureSelectUtils.galley(NCCAlbumCreateAct2.this, 188,
                selectableNum, allPicList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which handles its own request code and either
        // opens the chooser or shows the settings dialog.
        NCCAlbumCreateAct2PermissionsDispatcher.onRequestPermissionsResult(NCCAlbumCreateAct2.this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results (188) replace the whole selection, while camera results (909) are
        // appended. With one picture already chosen, a camera shot leaves two, and a gallery pick
        // of one leaves one.
        if (requestCode == 188) {
            // 多图显示
            if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                List<LocalMedia> tempPicList = PictureSelector.obtainSelectorList(data);
                // This loop only logs paths in debug builds and changes nothing.
                for (LocalMedia media : tempPicList) {
                    if (myApplication.isDebug())
                        Log.i("图片-----》", media.getPath());
                    // 例如 LocalMedia 里面返回三种path
                    // 原图:media.getPath();
                    // 裁剪后path:media.getCutPath();
                    // 压缩后path：media.getCompressPath();
                    // 如果裁剪并压缩了,已取压缩路径为准,因为是先裁剪后压缩的
                }

                // 例如 LocalMedia 里面返回三种path
                // 原图path:media.getPath();
                // 裁剪后path:media.getCutPath();
                // 压缩后path：media.getCompressPath();
                // 如果裁剪并压缩了,已取压缩路径为准,因为是先裁剪后压缩的
                if (tempPicList != null) {
                    // The selector returns the full selection, so the old list is cleared rather
                    // than merged.
                    allPicList.clear();
                    allPicList.addAll(tempPicList);

                    // addWaterMark never returns null and rebuilds every entry from allPicList,
                    // which keeps wmPictureList aligned index by index with allPicList.
                    List<String> wmTempList = addWaterMark();
                    if (wmTempList != null) {
                        wmPictureList.clear();
                        wmPictureList.addAll(wmTempList);
                    }
                }
                if (photosAdapter != null) {
                    photosAdapter.replaceAll(wmPictureList);
                }
            }
        } else if (requestCode == 909) {
            if (resultCode == RESULT_OK) {
                // 拍照返回图片
                List<LocalMedia> tempPicList = PictureSelector.obtainSelectorList(data);

                // A new shot is added to what is already selected, after which the watermarked
                // list is rebuilt from the whole selection.
                for (LocalMedia media : tempPicList) {
                    allPicList.add(media);
                }
                if (photosAdapter != null) {
                    List<String> wmTempList = addWaterMark();
                    if (wmTempList != null) {
                        wmPictureList.clear();
                        wmPictureList.addAll(wmTempList);
                    }
                    photosAdapter.replaceAll(wmPictureList);
                }
            }
        }
    }

    /**
     * Builds one watermarked file per picture. It reads the compressed path when compression
     * produced one and the real path otherwise. The returned list is never null. A picture whose
     * watermark bitmap is null keeps its own path. An exception stops the loop, and the paths
     * saved so far are returned.
     */
    private List<String> addWaterMark() {
        List<String> wmList = new ArrayList<>();
        // Fixed text size and padding, passed to the watermark drawing for every picture.
        float textSize = 12.0f;
        float fontPadding = 12.0f;
        Bitmap bitmap, wmBitmap;
        try {
            List<String> tempList = new ArrayList<>();
            for (int i = 0; i < allPicList.size(); i++) {
                LocalMedia entity = allPicList.get(i);
                if (entity.isCompressed() && !TextUtils.isEmpty(entity.getCompressPath())) {
                    tempList.add(entity.getCompressPath());
                } else {
                    tempList.add(entity.getRealPath());
                }
            }
            for (int i = 0; i < tempList.size(); i++) {
                String picPath = tempList.get(i);
                // Decodes the full file and draws nickName onto it as the watermark text.
                bitmap = BitmapFactory.decodeFile(picPath);
                wmBitmap = ImageUtils.drawWaterMarkToBitmap(
                        context, bitmap, nickName, textSize, fontPadding);
                if (wmBitmap != null) {
                    // Every rebuild saves a new file into the watermark directory for every
                    // picture, including pictures watermarked on an earlier pass.
                    String imagePath = FileUtils.saveImageToLocal(wmBitmap, FileConstants.getWaterMarkPrivateDirPath(context));
                    wmList.add(imagePath);
                } else {
                    wmList.add(picPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wmList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;

            case R.id.privacy_rl:
                NAlbumPrivacyDialogFragment fragment = new NAlbumPrivacyDialogFragment();
                // Passes the current choice so the dialog can show it; the new choice comes back
                // through onRefreshDataEventBus.
                fragment.setCurrPrivacyPosition(currPrivacyPosition);
                fragment.show(getSupportFragmentManager(), "privacy_tag");
                break;

            case R.id.complete_btn:
                // On a failed check the request is not sent and the screen stays open.
                if (!check()) {
                    return;
                }
                requestCreateAlbum();
                break;
        }
    }

    // 判断必填项
    private boolean check() {
        // Checks run in order (title, then picture, then privacy), and only the first failing one
        // shows its toast.
        if (TextUtils.isEmpty(binding.albumTitleEt.getText().toString().trim())) {
            ToastUtils.show(context, getString(R.string.n_p_input_album_name));
            return false;
        } else if (allPicList.size() == 0) {
            ToastUtils.show(context, getString(R.string.please_choice_pic));
            return false;
        } else if (currPrivacyPosition == -1) {
            ToastUtils.show(context, getString(R.string.please_choice_public_or_private));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 请求接口
     */
    private void requestCreateAlbum() {
        String title = binding.albumTitleEt.getText().toString();
        int privacyType = 0;//默认不公开
        // Only position 1 maps to isPrivacy 1; position 0 or any other position sends 0.
        if (currPrivacyPosition == 1) {
            privacyType = 1;
        }
        File coverFile = null;
        // Only the first watermarked path is used as the cover, and only if that file exists;
        // otherwise cover is sent as null.
        for (int i = 0; i < wmPictureList.size(); i++) {
            //默认取第一张
            if (i == 0) {
                String wmPicName = wmPictureList.get(0);
                File tempFile = new File(wmPicName);
                if (tempFile.exists())
                    coverFile = tempFile;
            }
        }
        // The request is tagged with this activity so onDestroy can cancel it by tag.
        PostRequest postRequest = OkGo.<String>post("https://app.example/api/photo/build-photo")
                .tag(NCCAlbumCreateAct2.this)
                .params("userId", userId)
                .params("token", token)
                .params("name", title)
                .params("isPrivacy", privacyType)
                .params("cover", coverFile);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Shows the progress indicator only if it is not already showing; onFinish hides
                // it after either success or error.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject rootObject = new JSONObject(result);
                    int code = rootObject.getInt("code");
                    // Code 1 means success. The new album's id, name, privacy and image URL are
                    // passed to the upload screen, a refresh event of type 1 is posted for the
                    // album list, and this screen closes. A missing field throws a JSONException,
                    // which is only logged.
                    if (code == 1) {
                        // data获取
                        JSONObject dataObject = rootObject.getJSONObject("data");
                        //新增的字段
                        int albumId = dataObject.getInt("id");
                        int albumPrivacyType = dataObject.getInt("isPrivacy");
                        String nickName = dataObject.getString("name");
                        String picUrl = dataObject.getString("showImageUrl");
                        Intent intent = new Intent(context, NCCAlbumUploadPhotoAct.class);
                        intent.putExtra("album_id", albumId);
                        intent.putExtra("albumName", nickName);
                        intent.putExtra("album_privacy", albumPrivacyType);
                        intent.putExtra("album_pic", picUrl);
                        startActivity(intent);

                        // 刷新列表,新增数据
                        EventBus.getDefault().post(new NKaYouAlbumEventBus(1));

                        finish();
                    } else {
                        // Any other code shows the server's msg text as a toast and keeps the
                        // screen open.
                        String msg = rootObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancelling tagged requests stops their callbacks from running on a destroyed activity,
        // and the registration check avoids unregistering twice.
        OkGo.getInstance().cancelTag(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
        super.onDestroy();
    }

}
