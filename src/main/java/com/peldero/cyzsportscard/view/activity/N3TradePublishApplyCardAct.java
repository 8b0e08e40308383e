/*
 * Builds a screen for publishing a seek-card post. The user enters a title, a description and an
 * expected price, picks up to six pictures by camera or gallery, and submits everything in one
 * POST that carries both the text fields and the picture files. Picked media are kept in
 * allPicturesList. Whenever that selection changes, every picture is watermarked again with the
 * user's name into wmPictureList, which backs the picture grid and supplies the uploaded files.
 * Opening the picker goes through the permissions dispatcher, which calls back into
 * showChoicePicWayDialog, onShowPermissionRationale or showPermissionSettingDialog. Publishing
 * first has to pass check(), and a success reply clears the form for the next post.
 */
package com.peldero.cyzsportscard.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CardCirclePicGvAdapter2;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.databinding.ActivityN3TradePublishApplyCardBinding;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.listener.IPermissionGrantListener;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.AlerDialogUtils;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.ImageUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.utils.YinHaoInputFilter;
import com.example.zhouwei.library.CustomPopWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.utils.PermissionCheckUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * 求购发布页面
 */
public class N3TradePublishApplyCardAct extends BaseActivity implements IDeletePicListener {

    /**
     * Assigned in initView, after which every view on this screen is reached through it.
     */
    private ActivityN3TradePublishApplyCardBinding binding;
    private String TAG = N3TradePublishApplyCardAct.class.getSimpleName();

    private CustomPopWindow popWindow;
    private CardCirclePicGvAdapter2 picGvAdapter;
    /// 最大标题长度
    private final int MAX_TITLE_LENGTH = 100;
    /// 最大描述长度
    private final int MAX_DESC_LENGTH = 500;

    /// 图片最大数量
    private final int MAX_PIC_SIZE = 6;

    /**
     * Index i here matches index i in allPicturesList, because addWaterMark rebuilds this list
     * from that one in order and onDeletePic removes the same index from both.
     */
    private List<String> wmPictureList = new ArrayList<>();// 选择完添加水印后的本地图片

    /**
     * Handed to the gallery picker each time it opens. A gallery result replaces its contents,
     * while a camera result appends to it.
     */
    private List<LocalMedia> allPicturesList = new ArrayList<>();// 选择的所有本地图片
    /**
     * Kept after showPermissionSettingDialog builds and shows it.
     */
    private AlertDialog openPermissionDialog; // 请求拍照权限失败，指引用户到设置界面打开权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n3_trade_publish_apply_card);
        initView();
    }


    private void initView() {
        binding = ActivityN3TradePublishApplyCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The length filters cap input at the maximum, so the remaining-count labels driven by the
        // watchers in setViewlistener bottom out at 0.
        binding.titleEt.setFilters(new InputFilter[]{new YinHaoInputFilter(), new InputFilter.LengthFilter(MAX_TITLE_LENGTH)});
        binding.descEt.setFilters(new InputFilter[]{new YinHaoInputFilter(), new InputFilter.LengthFilter(MAX_DESC_LENGTH)});
        binding.moneyEt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, true)});
        // The counters start at the full maximum because both fields begin empty.
        binding.titleCountTv.setText(String.valueOf(MAX_TITLE_LENGTH));
        binding.descCountTv.setText(String.valueOf(MAX_DESC_LENGTH));

        // 初始化选择图片adapter
        picGvAdapter = new CardCirclePicGvAdapter2(context, wmPictureList, MAX_PIC_SIZE);
        // The adapter is given wmPictureList and reports picture removals back to onDeletePic on
        // this activity.
        picGvAdapter.setDeletePicListener(this);
        binding.picGv.setAdapter(picGvAdapter);
        setViewlistener();
    }


    /**
     * Sends the three fields exactly as typed, with no trimming, together with userId and token
     * from the base activity. Nothing here validates the input, so check() must pass first.
     */
    private void requestPublishApplyCard() {
        String title = binding.titleEt.getText().toString();
        String content = binding.descEt.getText().toString();
        String keepPrice = binding.moneyEt.getText().toString();
        PostRequest postRequest = OkGo.<String>post("https://api.example/api/circle/release-seek-card")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("title", title)
                .params("content", content)
                .params("expectPrice", keepPrice);
        // Picture i is sent under the i-th name in pic_keys. If the array held four names, a fifth
        // and sixth picture would be left out, and any path whose file no longer exists is skipped
        // without a message.
        String[] strings = getResources().getStringArray(R.array.pic_keys);
        for (int i = 0; i < wmPictureList.size(); i++) {
            if (i < strings.length) {
                File file = new File(wmPictureList.get(i));
                if (file.exists()) {
                    postRequest.params(strings[i], file);
                }
            }
        }
        // onStart shows the progress HUD and onFinish dismisses it, so the HUD is covered on both
        // the success path and the error path.
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // 显示等待框
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultStr = response.body();
                try {
                    JSONObject resultJsonObject = new JSONObject(resultStr);
                    int code = resultJsonObject.getInt("code");
                    String msg = resultJsonObject.getString("msg");
                    // Code 1 means the post was accepted, and the form is reset so that a second
                    // tap fails check() on the empty title. Any other code shows the server's msg
                    // to the user.
                    if (code == 1) {
                        resetViewState();
                        ToastUtils.show(context, getString(R.string.v3_publish_success));
                    } else {
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks code or msg ends up here and is only
                    // logged, so the user sees no message.
                    Log.e(TAG, e.getMessage());
                }


            }

            @Override
            public void onError(Response<String> response) {
                // Network or HTTP failures show nothing here, and onFinish still dismisses the
                // HUD.
                super.onError(response);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();// 取消等待框
                }
            }


        });
    }


    /**
     * Clears both picture lists together so they stay aligned. Setting empty text also fires the
     * watchers, which reset the counters to their maximum.
     */
    private void resetViewState() {
        binding.titleEt.setText("");
        binding.descEt.setText("");
        binding.moneyEt.setText("");
        allPicturesList.clear();
        wmPictureList.clear();
        if (picGvAdapter != null) {
            picGvAdapter.replaceAll(wmPictureList);
        }
    }

    private void setViewlistener() {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons and dispatches on the view id.
                switch (v.getId()) {
                    case R.id.back_ibtn: {
                        finish();
                        break;
                    }
                    case R.id.confirm_publish_btn: {
                        if (check()) {
                            requestPublishApplyCard();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        binding.backIbtn.setOnClickListener(onClick);
        binding.confirmPublishBtn.setOnClickListener(onClick);

        binding.titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // Shows the characters left: a 30-character title gives 70.
                    int length = MAX_TITLE_LENGTH - content.length();
                    binding.titleCountTv.setText(length + "");
                } else {
                    binding.titleCountTv.setText(MAX_TITLE_LENGTH + "");
                }
            }
        });

        binding.descEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // Same remaining-count rule, so a 120-character description gives 380.
                    int length = MAX_DESC_LENGTH - content.length();
                    binding.descCountTv.setText(length + "");
                } else {
                    binding.descCountTv.setText(MAX_DESC_LENGTH + "");
                }
            }
        });

        binding.picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at index wmPictureList.size(), one past the last picture, is handled as
                // the add-picture cell. With 3 pictures that is position 3.
                if (position == wmPictureList.size()) {
                    // When both storage permissions are already held, the dispatcher runs
                    // directly, and it still checks the camera permission. Otherwise an
                    // explanatory dialog is shown first, and the dispatcher runs only after the
                    // user taps grant.
                    if (PermissionCheckUtil.checkPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                        N3TradePublishApplyCardActPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(N3TradePublishApplyCardAct.this);
                    } else {
                        String title = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
                        String desc = getString(R.string.permission_camera_storage_purpose);
                        AlerDialogUtils.showPermissionDialog(context, title, desc, new IPermissionGrantListener() {
                            @Override
                            public void onGrantClick() {
                                N3TradePublishApplyCardActPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(N3TradePublishApplyCardAct.this);
                            }
                        });
                    }
                } else {
                    if (wmPictureList.size() > 0) {
                        // Any other position opens the preview at the tapped index. The paths are
                        // copied into an ArrayList because putStringArrayListExtra takes that
                        // type.
                        ArrayList<String> pictureList = new ArrayList<>();
                        for (int i = 0; i < wmPictureList.size(); i++) {
                            String picturePath = wmPictureList.get(i);
                            pictureList.add(picturePath);
                        }
                        if (pictureList.size() > 0) {
                            Intent intent = new Intent(context, PreviewPicturesActivity.class);
                            intent.putStringArrayListExtra("data", pictureList);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

    }


    /**
     * Checks title, description, at least one picture and price, in that order, and stops at the
     * first gap with a toast, so only one message shows at a time. Whitespace-only text counts as
     * filled, because TextUtils.isEmpty only tests for null or zero length.
     */
    private boolean check() {
        if (TextUtils.isEmpty(binding.titleEt.getText().toString())) {
            ToastUtils.show(context, getString(R.string.please_input_title));
            return false;
        }
        if (TextUtils.isEmpty(binding.descEt.getText().toString())) {
            ToastUtils.show(context, getString(R.string.n_please_input_content));
            return false;
        }
        if (wmPictureList.size() == 0) {
            ToastUtils.show(context, getString(R.string.please_choice_pic));
            return false;
        }
        if (TextUtils.isEmpty(binding.moneyEt.getText().toString())) {
            ToastUtils.show(context, getString(R.string.please_input_hope_money));
            return false;
        }
        return true;
    }


    /**
     * The dispatcher calls this once the permissions are granted. The keyboard is hidden so it
     * does not cover the bottom popup, and the video row is hidden so only the photo options
     * remain.
     */
    public void showChoicePicWayDialog() {
        KeyboardUtils.hideSoftInput(this);
        View popView = View.inflate(context, R.layout.take_photo_layout, null);
        LinearLayout recordVideoLl = popView.findViewById(R.id.record_video_ll);
        recordVideoLl.setVisibility(View.GONE);

        //处理popWindow 显示内容
        handleLogic(popView);
        //创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(popView).enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true).setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // Shown at the bottom of the screen root, at full width and content height.
        popWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    private void handleLogic(View popView) {
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap closes the popup first. cancel_tv and record_video_ll match no case,
                // so for them closing is the whole action.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.take_photo_tv: {// 拍照
                        takePhoto2();
                        break;
                    }
                    case R.id.galley_tv: {// 从相册选择
                        gallery();
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        popView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        popView.findViewById(R.id.record_video_ll).setOnClickListener(listener);
        popView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        popView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }


    //使用PictureSector 图片选择器调用相机的方式 拍照
    private void takePhoto2() {
        // 909 is the request code matched in onActivityResult for camera results.
        PictureSelectUtils.tackPhoto(this, 909);
    }


    //打开相册
    public void gallery() {
        // 188 is the request code matched in onActivityResult for gallery results. The six-picture
        // limit and the current allPicturesList are passed to the picker.
        PictureSelectUtils.galley(this, 0, 188,
                MAX_PIC_SIZE, allPicturesList);
    }


    /**
     * The dispatcher shows this when the system suggests explaining the request. OK asks for the
     * permissions again through request.proceed, and Cancel calls request.cancel, which does
     * nothing further.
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
                })
                .create().show();
    }


    /**
     * The dispatcher shows this after a denial when no rationale is due. OK opens this app's
     * details page in system settings, and a failure to start that page is only logged.
     */
    public void showPermissionSettingDialog() {
        String msg = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        openPermissionDialog = new AlertDialog.Builder(context).setTitle(getString(R.string.need_perssion)).setMessage(msg)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is needed, since without it the dispatcher never sees the grant result
        // and the picture popup never opens.
        N3TradePublishApplyCardActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A gallery result is the complete selection, so allPicturesList is replaced rather
            // than added to, and then every picture is watermarked again.
            case 188: {// 从相册选择图片的回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    binding.picGv.setVisibility(View.VISIBLE);
                    for (LocalMedia localMedia : selectList) {
                        if (myApplication.isDebug()) {
                            Log.i("图片-----》", localMedia.getRealPath());
                        }
                    }
                    if (selectList != null) {
                        allPicturesList.clear();
                        allPicturesList.addAll(selectList);
                        // This local list hides the field of the same name. Because addWaterMark
                        // never returns null, the field is always refilled.
                        List<String> wmPictureList = addWaterMark();
                        if (wmPictureList != null) {
                            this.wmPictureList.clear();
                            this.wmPictureList.addAll(wmPictureList);
                        }
                    }
                    if (picGvAdapter != null) {
                        picGvAdapter.replaceAll(wmPictureList);
                    }
                }

                break;
            }
            case 909: {// 通过系统相机,PictureSector图片选择器拍照获取的回调
                if (resultCode == RESULT_OK) {
                    binding.picGv.setVisibility(View.VISIBLE);
                    // A camera result is added to the current pictures. For example, 2 gallery
                    // pictures plus 1 photo gives 3 entries, and addWaterMark then rebuilds all 3
                    // paths in order, watermarking the two earlier pictures again too.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia localMedia : selectList) {
                        allPicturesList.add(localMedia);
                    }
                    if (picGvAdapter != null) {
                        List<String> wmPictureList = addWaterMark();
                        if (wmPictureList != null) {
                            this.wmPictureList.clear();
                            this.wmPictureList.addAll(wmPictureList);
                        }
                        picGvAdapter.replaceAll(this.wmPictureList);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns watermarked file paths in selection order. The list is never null. A picture whose
     * watermarking gives null keeps its own path, and an exception ends the loop, returning only
     * the paths built so far.
     */
    private List<String> addWaterMark() {
        // The watermark text is the logged-in user's name, or an empty string when any step of the
        // user info chain is null.
        UserInfo userInfo = myApplication.getUserInfo();
        String name = "";
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            name = userInfo.getData().getUser().getName();
        }
        List<String> wmlist = new ArrayList<>();
        try {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < allPicturesList.size(); i++) {
                LocalMedia localMedia = allPicturesList.get(i);
                // The compressed copy is used only when the media is marked compressed and has a
                // non-empty compress path. Otherwise the real path is used.
                if (!localMedia.isCompressed() || TextUtils.isEmpty(localMedia.getCompressPath())) {
                    list.add(localMedia.getRealPath());
                } else {
                    list.add(localMedia.getCompressPath());
                }
            }


            // 添加水印
            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i);
                // Each picture is decoded at full size so the watermark can be drawn on it.
                // Keeping the source path when no watermark comes back holds the index alignment
                // with allPicturesList.
                Bitmap originalBitmap = BitmapFactory.decodeFile(path);
                Bitmap waterBitmap = ImageUtils.drawWaterMarkToBitmap(context, originalBitmap, name, 12, 12);
                if (waterBitmap != null) {
                    // Saved into the app's watermark directory. The returned path is what the grid
                    // shows and what the upload sends.
                    String savePath = FileUtils.saveImageToLocal(waterBitmap, FileConstants.getWaterMarkPrivateDirPath(context));
                    wmlist.add(savePath);
                } else {
                    wmlist.add(path);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return wmlist;
    }

    /**
     * Removes the same index from both lists so they stay aligned. The size guards only skip the
     * removal on an empty list; they do not check that positon is within range.
     */
    @Override
    public void onDeletePic(int positon) {
        // 删除本地选择的所有图片中的某个
        if (allPicturesList.size() > 0) {
            allPicturesList.remove(positon);
        }

        if (wmPictureList.size()>0){
            wmPictureList.remove(positon);
        }
        if (picGvAdapter != null) {
            picGvAdapter.replaceAll(wmPictureList);
        }
    }

    @Override
    public void initImmersionBar() {
        // Sets white status-bar text on Flyme, a light grey status bar and a white navigation bar.
        // fitsSystemWindows keeps the content below the status bar.
        ImmersionBar.with(this).flymeOSStatusBarFontColor(android.R.color.white)
                .fitsSystemWindows(true).statusBarColor(R.color.backgroud_e7e7e7).navigationBarColor(android.R.color.white)
                .init();
    }
}
