/*
 * Lets the user pick or shoot pictures, watermarks each with the user's nickname, and uploads them
 * to the album described by the "data" bundle. allPicList holds the selected media and
 * wmPictureList the watermarked paths at the same positions. The grid adapter shows wmPictureList,
 * and the cell at index allPicList.size() opens the choice popup. Gallery results (188) replace
 * both lists, camera results (909, also reached through onSelectFinish) append, and deletions
 * remove the same index from both. The upload is tagged 104, so cancelling the progress HUD
 * cancels it.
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
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CardCirclePicGvAdapter2;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.ImageUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * 更新已有的相册图片
 */
public class UpdateMyAlbumPhotoAct extends BaseActivity implements DialogInterface.OnCancelListener, IDeletePicListener, IBridgePictureBehavior {
    private final String TAG = "UpdateMyAlbumPhotoAct";
    private final int MAX_SELECT_PIC_SIZE = 9;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private GridView pic_gv;
    private LinearLayout create_album_ll;
    private List<LocalMedia> allPicList = new ArrayList<>();//全部原始图片
    /**
     * Must stay index-aligned with allPicList, since onDeletePic removes the same position from
     * both.
     */
    private List<String> wmPictureList = new ArrayList<>();//加水印后的图片
    private CardCirclePicGvAdapter2 photosAdapter;
    private File takePhotoAvatarFile;
    private Context context;
    private KProgressHUD kProgressHUD;
    private RelativeLayout parent_rl;
    private AlertDialog openPermissionDialog;
    private CustomPopWindow popWindow;
    private Bundle bundle;
    private int albumId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_my_album_photo);
        context = this;
        // Reuses the HUD built by BaseActivity; setCancellable(this) routes a user cancel to
        // onCancel, which drops the upload.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        // May be null; requestUploadAlbums then returns without sending anything.
        bundle = intent.getBundleExtra("data");

        initView();
    }

    private void initView() {
        parent_rl = findViewById(R.id.parent_rl);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        pic_gv = findViewById(R.id.pic_gv);
        create_album_ll = findViewById(R.id.create_album_ll);
        title_tv.setText(getString(R.string.upload_pic));

        // Built once and bound to wmPictureList; later changes reach it through replaceAll.
        if (photosAdapter == null) {
            photosAdapter = new CardCirclePicGvAdapter2(context, wmPictureList, 9);
            photosAdapter.setDeletePicListener(this);
        }
        pic_gv.setAdapter(photosAdapter);

        setViewListener();
    }

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // Routes the picture selector's result into onActivityResult under 909, so this path and
        // the activity-result path share one handler.
        if (result != null) {
            onActivityResult(909, result.mResultCode, result.mResultData);
        }
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        create_album_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the watermarked list because that is what gets uploaded.
                if (wmPictureList == null || wmPictureList.size() <= 0) {
                    ToastUtils.show(context, getString(R.string.please_choice_pic));
                } else {
                    requestUploadAlbums();
                }
            }
        });

        pic_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position one past the last picture is the add cell; it goes through the
                // permission dispatcher with parent_rl as the popup anchor.
                if (position == allPicList.size()) {// 添加按钮
                    UpdateMyAlbumPhotoActPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(UpdateMyAlbumPhotoAct.this, parent_rl);
                } else {//预览图片
                    if (allPicList.size() > 0) {
                        ArrayList<String> previewPicList = new ArrayList<>();
                        for (int i = 0; i < allPicList.size(); i++) {
                            LocalMedia media = allPicList.get(i);
                            // Previews the compressed file when compression produced a path, else
                            // the real path, so originals are shown rather than watermarked
                            // copies. The order follows allPicList, so the tapped position points
                            // at the same picture.
                            if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
                                previewPicList.add(media.getCompressPath());
                            } else {
                                previewPicList.add(media.getRealPath());
                            }
                        }

                        if (previewPicList.size() > 0) {
                            Intent intent = new Intent(context, PreviewPicturesActivity.class);
                            intent.putStringArrayListExtra("data", previewPicList);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * 上传图片到相册
     */
    private void requestUploadAlbums() {
        // Without the bundle there is no album target, so nothing is sent.
        if (bundle == null) {
            return;
        }

        // Missing keys fall back to -1 or empty strings, and those values are sent as they are.
        int albumId = bundle.getInt("album_id", -1);
        String albumName = bundle.getString("albumName", "");
        String albumDesc = bundle.getString("albumDesc", "");
        int isPrivacy = bundle.getInt("is_privacy", -1);

        // Tag 104 is what onCancel uses to cancel this request; userId and token are inherited
        // fields.
        PostRequest<String> postRequest = OkGo.<String>post("https://app.example/api/photo//upload-photo")
                .tag(104)
                .params("userId", userId)
                .params("token", token);
        postRequest.params("photoId", albumId);
        postRequest.params("photoType", 2);
        postRequest.params("name", albumName);
        postRequest.params("shortDesc", albumDesc);
        postRequest.params("isPrivacy", isPrivacy);

        // Index 0 to 8 maps to the fixed form fields "one" to "nine". For example, three pictures
        // fill one, two and three. A path whose file no longer exists leaves its field absent, and
        // indices past 8 are not sent.
        for (int i = 0; i < wmPictureList.size(); i++) {
            if (i == 0) {
                File one = new File(wmPictureList.get(0));
                if (one.exists()) {
                    postRequest.params("one", one);
                }
            } else if (i == 1) {
                File two = new File(wmPictureList.get(1));
                if (two.exists()) {
                    postRequest.params("two", two);
                }
            } else if (i == 2) {
                File three = new File(wmPictureList.get(2));
                if (three.exists()) {
                    postRequest.params("three", three);
                }
            } else if (i == 3) {
                File four = new File(wmPictureList.get(3));
                if (four.exists()) {
                    postRequest.params("four", four);
                }
            } else if (i == 4) {
                File five = new File(wmPictureList.get(4));
                if (five.exists()) {
                    postRequest.params("five", five);
                }
            } else if (i == 5) {
                File six = new File(wmPictureList.get(5));
                if (six.exists()) {
                    postRequest.params("six", six);
                }
            } else if (i == 6) {
                File seven = new File(wmPictureList.get(6));
                if (seven.exists()) {
                    postRequest.params("seven", seven);
                }
            } else if (i == 7) {
                File eight = new File(wmPictureList.get(7));
                if (eight.exists()) {
                    postRequest.params("eight", eight);
                }
            } else if (i == 8) {
                File nine = new File(wmPictureList.get(8));
                if (nine.exists()) {
                    postRequest.params("nine", nine);
                }
            }
        }

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Shown only if not already visible, so a repeated start does not stack HUDs.
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                // Long arithmetic before the cast, e.g. 512 of 2048 bytes gives 512*100/2048 = 25.
                int percent = (int) (progress.currentSize * 100 / progress.totalSize);
                Log.i(TAG, "上传大小：" + Formatter.formatFileSize(context, percent));
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The body must be JSON with string fields "code" and "msg". Code "1" sets
                // RESULT_OK for the caller and closes the page, and msg is toasted in every parsed
                // case. A missing field throws JSONException, which is logged with no toast.
                String json = response.body();
                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.getString("code");
                    String msg = object.getString("msg");
                    if ("1".equals(code)) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            // Only the base behaviour runs here; the HUD is still dismissed in onFinish.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            // Runs after success or error, so the HUD is dismissed whatever the outcome.
            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 显示拍照，选取相册弹框
     */
    public void showChoicePicWayDialog(View viewById) {
        // Hides the keyboard so it does not cover the bottom popup.
        KeyboardUtils.hideSoftInput(this);

        // A new popup is built on each call and stored in popWindow so the option listener can
        // dismiss it.
        View contentView = View.inflate(context, R.layout.take_photo_layout, null);
        //处理popWindow 显示内容
        handleLogic(contentView);

        //创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)  //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // Shown at the bottom of the window that holds the given anchor view.
        popWindow.showAtLocation(viewById, Gravity.BOTTOM, 0, 0);
    }

    private void handleLogic(View view) {
        KeyboardUtils.hideSoftInput(this);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first for all three options; cancel_tv does nothing beyond closing.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }

                int id = v.getId();
                if (id == R.id.take_photo_tv) {//拍照
                    // The camera option uses the picture selector with request 909, whose result
                    // is appended to the current pictures.
                    takePhoto2();
                } else if (id == R.id.galley_tv) {//从相册选择
                    // Passes the current selection along with the limit of 9; the allCircle flag
                    // is not passed on.
                    gallery(9, false);
                }
            }
        };

        view.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        view.findViewById(R.id.galley_tv).setOnClickListener(listener);
        view.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    /**
     * Creates the private avatar directory if needed, then a new empty file named by the current
     * milliseconds plus ".png". It launches the camera to write into that file. Android N and
     * later refuse plain file URIs passed to other apps, so a FileProvider content URI is used
     * there. The result returns under 102, and any exception is logged with no camera launched.
     */
    public void tackPhoto() {
        try {
            File avatarDirFile = new File(FileConstants.getAvatarPrivateDirPath(context));
            if (!avatarDirFile.exists()) {
                boolean newDir = avatarDirFile.mkdirs();
                Log.e("--头像图片存储路径", "" + newDir);
            }
            long l = System.currentTimeMillis();
            takePhotoAvatarFile = new File(avatarDirFile, "" + l + ".png");
            // A file of the same millisecond name is deleted so createNewFile starts from an empty
            // file.
            if (takePhotoAvatarFile.exists()) {//若图片文件存在，则删除在创建
                takePhotoAvatarFile.delete();
            }
            takePhotoAvatarFile.createNewFile();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uriForFile = FileProvider.getUriForFile(context, "com.peldero.cyzsportscard.FileProvider", takePhotoAvatarFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoAvatarFile));
            }

            startActivityForResult(intent, 102);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void takePhoto2() {
        PictureSelectUtils.tackPhoto(this, 909);
    }

    /**
     * 提示框
     */
    public void onShowPermissionRationale(final PermissionRequest request) {
        // OK continues the pending request, which asks the system again; Cancel hands control back
        // to the request's cancel.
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
                })
                .create()
                .show();
    }

    /**
     * 显示设置权限的提示框
     */
    public void showPermissionSettingDialog() {
        // The same app-name plus camera/storage text as the rationale, shown when the system will
        // no longer ask.
        String msg = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);

        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(msg)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳去权限设置
                        try {
                            // Opens this app's system details page, where the user can grant
                            // permissions by hand; failures to launch are only logged.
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
                .create();
        openPermissionDialog.show();
    }

    //从相册选择
    private void gallery(int maxSelectNum, boolean allCircle) {
        // Results return under 188, handled in onActivityResult.
        PictureSelectUtils.galley(this, 188, maxSelectNum, allPicList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards so the generated dispatcher can act on its own request codes.
        UpdateMyAlbumPhotoActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The gallery returns the whole selection, so both lists are replaced rather than
            // appended to.
            case 188://相册选择返回
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {
                        // Paths are logged only in debug builds.
                        if (myApplication.isDebug()) {
                            Log.i("图片-----》", media.getPath());
                        }
                    }

                    if (selectList != null) {
                        allPicList.clear();
                        allPicList.addAll(selectList);

                        // addWaterMark works over the whole of allPicList, so every selected
                        // picture gets a fresh watermarked copy.
                        List<String> imgPathList = addWaterMark();
                        if (imgPathList != null) {
                            wmPictureList.clear();
                            wmPictureList.addAll(imgPathList);
                        }
                    }

                    if (photosAdapter != null) {
                        photosAdapter.replaceAll(wmPictureList);
                    }
                }
                break;
            case 909: {
                if (resultCode == RESULT_OK) {
                    // Camera shots are appended, then the whole list is re-watermarked and
                    // wmPictureList replaced, keeping indices aligned.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {
                        allPicList.add(media);
                    }

                    if (photosAdapter != null) {
                        List<String> wmPictrueImagePathList = addWaterMark();
                        if (wmPictrueImagePathList != null) {
                            wmPictureList.clear();
                            wmPictureList.addAll(wmPictrueImagePathList);
                        }
                        photosAdapter.replaceAll(wmPictureList);
                    }
                }
                break;
            }
        }
    }

    /**
     * 给图片加水印
     */
    private List<String> addWaterMark() {
        // For each picture, takes the compressed path if one exists, else the real path, decodes
        // it, and draws nickName onto it. The marked copy is saved to the watermark directory. If
        // no marked bitmap comes back, the unmarked path is used instead, so the result stays as
        // long as allPicList. An exception stops the loop and returns the paths built so far.
        List<String> pathList = new ArrayList<>();
        try {
            List<String> imgPathList = new ArrayList<>();
            for (int i = 0; i < allPicList.size(); i++) {
                LocalMedia media = allPicList.get(i);
                if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
                    imgPathList.add(media.getCompressPath());
                } else {
                    imgPathList.add(media.getRealPath());
                }
            }

            for (int i = 0; i < imgPathList.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(imgPathList.get(i));
                Bitmap waterMarkBitmap = ImageUtils.drawWaterMarkToBitmap(context, bitmap, nickName, 12, 12);
                if (waterMarkBitmap != null) {
                    String imagePath = FileUtils.saveImageToLocal(waterMarkBitmap,
                            FileConstants.getWaterMarkPrivateDirPath(context));
                    pathList.add(imagePath);
                } else {
                    pathList.add(imgPathList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pathList;
    }

    @Override
    public void onDeletePic(int position) {
        // Removes the same index from both lists, relying on their alignment; the adapter is then
        // refreshed from wmPictureList.
        if (allPicList.size() > 0) {
            allPicList.remove(position);
            wmPictureList.remove(position);
        }

        if (photosAdapter != null) {
            photosAdapter.replaceAll(wmPictureList);
        }
    }

    /**
     * Called when the user cancels the progress HUD; cancels the upload tagged 104.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        //取消网络请求
        OkGo.getInstance().cancelTag(104);
    }
}
