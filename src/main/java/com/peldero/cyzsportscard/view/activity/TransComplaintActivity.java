/*
 * Runs the screen where a user files a complaint or after-sales request for one order: a reason of
 * up to 100 characters, up to two photos and the order id are posted, and a reply code of "1"
 * closes the screen with RESULT_OK. The launching intent supplies the order id and a type; the
 * type only picks the title. Tapping the grid slot after the last picture goes through
 * TransComplaintActivityPermissionsDispatcher to a popup that starts the camera (request 909) or
 * the gallery (request 188). onActivityResult, which onSelectFinish also feeds, fills
 * allPicturesList and then rebuilds wmPictureList with one path per picture. The two lists are
 * kept index-aligned, so previews, deletes and uploads can use the same position in both.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransEvaluateUploadPicRVAdapter;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.EmojiFilter;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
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

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * 投诉卖家、投诉买家、退款成功后的售后功能
 */

public class TransComplaintActivity extends BaseActivity implements View.OnClickListener, IDeletePicListener,
        IBridgePictureBehavior {
    private final String TAG = TransComplaintActivity.class.getSimpleName();
    /**
     * Points at the base class's HUD; the request callbacks show it in onStart and dismiss it in
     * onFinish.
     */
    private KProgressHUD kProgressHUD;

    private UserInfo userInfo; // 登录用户信息

    private LinearLayout parent_ll; // 父容器
    private ImageButton back_ibtn;
    private TextView title_tv; // 标题
    private ImageView complaint_iv; // 图标
    private EditText input_complaint_reason_et; // 投诉理由输入
    private RecyclerView pic_rv;
    private TransEvaluateUploadPicRVAdapter uploadPicRVAdapter;

    private ImageView contact_way_iv; // 预留联系方式输入提示语
    private EditText input_contact_way_et; // 预留联系方式的输入框

    private Button submit_btn; // 提交投诉reason

    private TextView pic_count_tv; // 投诉图片数上限提示
    private CustomPopWindow popWindow;
    private TextView content_count_tv;
    /**
     * Used for the counter text and the limit toast, but the length filter in initView uses a
     * literal 100, so both must change together.
     */
    private final int MAX_INPUT_TEXT = 100;

    /**
     * -1 when the intent has no "id" extra; it is sent unchanged as the orderId parameter.
     */
    private int sellOrderId; // 订单ID
    /**
     * 卖家申请售后-->管理员处理，1表示售后的类型为：投诉卖家
     * 买家申请售后，跟卖家协商处理，2表示售后的类型为：投诉买家
     * -1默认值，表示无效
     */
    private int buyerOrSalerType;

    /**
     * 所有图片的集合
     */
    private List<LocalMedia> allPicturesList = new ArrayList<>();
    /**
     * 筛选压缩的图片
     */
    private List<String> wmPictureList = new ArrayList<>();

    /**
     * The picture selector delivers results here through the fragment bridge. They are forwarded
     * as request 909, so they are appended to the current pictures in the same way as a camera
     * shot; a null result is ignored.
     */
    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult selectorResult) {
        if (selectorResult != null) {
            onActivityResult(909, selectorResult.mResultCode, selectorResult.mResultData);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_buyer);

        // May be null; requestSubmitComplaint checks the whole chain before it sends anything.
        userInfo = myApplication.getUserInfo();
        this.kProgressHUD = super.kProgressHUD;

        Intent intent = getIntent();
        // Both extras default to -1 when missing.
        sellOrderId = intent.getIntExtra("id", -1);
        buyerOrSalerType = intent.getIntExtra("type", -1);

        initView();
        setViewListener();
    }

    private void initView() {
        parent_ll = findViewById(R.id.parent_ll);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        complaint_iv = findViewById(R.id.complaint_iv);
        input_complaint_reason_et = findViewById(R.id.input_complaint_reason_et);
        pic_rv = findViewById(R.id.pic_rv);
        contact_way_iv = findViewById(R.id.contact_way_iv);
        input_contact_way_et = findViewById(R.id.input_contact_way_et);
        submit_btn = findViewById(R.id.submit_btn);
        pic_count_tv = findViewById(R.id.pic_count_tv);
        content_count_tv = findViewById(R.id.content_count_tv);

        // Emoji are filtered first, then input is capped at 100 characters, so the watcher below
        // never sees a longer text.
        input_complaint_reason_et.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(100)});

        // Only types 1 and 2 set a title; any other value keeps whatever the layout defines.
        if (buyerOrSalerType == 2) {
            title_tv.setText(getString(R.string.complaint_buyer));
        } else if (buyerOrSalerType == 1) {
            title_tv.setText(getString(R.string.complaint_saler));
        }

        // The dimension is truncated to whole pixels and used as both the horizontal and vertical
        // gap.
        int spec = (int) getResources().getDimension(R.dimen.qb_px_6);
        // Three columns, so the two pictures and the add slot fit on one row.
        pic_rv.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        pic_rv.addItemDecoration(new CommonItemDecoration(spec, spec));
        // The adapter is built only once and reports deletions back through onDeletePic.
        if (uploadPicRVAdapter == null) {
            uploadPicRVAdapter = new TransEvaluateUploadPicRVAdapter(context);
            uploadPicRVAdapter.setDeletePicListener(this);
        }
        pic_rv.setAdapter(uploadPicRVAdapter);

        /*===初始化图片数量提示===*/
        setPicCountText(0);
    }

    /**
     * Must run after initView, because every view it touches is looked up there.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        submit_btn.setOnClickListener(this);

        if (uploadPicRVAdapter != null) {
            uploadPicRVAdapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The slot one past the last picture (position 2 when two pictures are shown)
                    // opens the source picker, but only once camera and storage permissions are
                    // settled.
                    if (position == wmPictureList.size()) {
                        TransComplaintActivityPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(TransComplaintActivity.this);
                    } else {
                        //点击图片进行预览
                        if (wmPictureList.size() > 0) {
                            // Copied into an ArrayList because putStringArrayListExtra accepts
                            // only that type.
                            ArrayList<String> pics = new ArrayList<>();
                            for (int i = 0; i < wmPictureList.size(); i++) {
                                pics.add(wmPictureList.get(i));
                            }
                            if (pics.size() > 0) {
                                Intent intent = new Intent(context, PreviewPicturesActivity.class);
                                intent.putStringArrayListExtra("data", pics);
                                // The tapped index is passed so the preview opens at that picture;
                                // it matches wmPictureList order.
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
        }

        /*===投诉理由EditText限制字数===*/
        input_complaint_reason_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty reason enables submit and updates the counter, for example "37/100".
                // Clearing the text disables submit and leaves the counter as it was.
                String content = editable.toString();
                if (!TextUtils.isEmpty(content)) {
                    submit_btn.setEnabled(true);
                    content_count_tv.setText(content.length() + "/" + MAX_INPUT_TEXT);
                    // With the 100-character filter this fires when the text reaches exactly the
                    // cap, and again on each later edit that keeps it at the cap.
                    if (content.length() >= MAX_INPUT_TEXT) {
                        // Every "0" character in the resource text is replaced with "100".
                        ToastUtils.show(context, getString(R.string.input_text_length_limit)
                                .replace("0", MAX_INPUT_TEXT + ""));
                    }
                } else {
                    submit_btn.setEnabled(false);
                }
            }
        });
        /*========
         * 预留联系方式部分的逻辑处理
         *========*/
        input_contact_way_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint image hides while the field has focus and comes back on blur only if
                // the field is still empty.
                if (hasFocus) {
                    contact_way_iv.setVisibility(View.GONE);
                } else {
                    String inputText = input_contact_way_et.getText().toString();
                    if (TextUtils.isEmpty(inputText)) {
                        contact_way_iv.setVisibility(View.VISIBLE);
                    } else {
                        contact_way_iv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn: // 返回
                finish();
                break;
            case R.id.submit_btn: // 提交投诉
                String reasonText = input_complaint_reason_et.getText().toString();
                // Repeats the emptiness check at click time; an empty reason shows a prompt toast
                // instead of sending.
                if (!TextUtils.isEmpty(reasonText)) {
                    requestSubmitComplaint();
                } else {
                    ToastUtils.show(context, getString(R.string.please_complaint_reason));
                }
                break;
        }
    }

    @Override
    public void onDeletePic(int position) {
        // Removes the same index from both lists, which relies on them being index-aligned. A
        // position outside the lists throws IndexOutOfBoundsException.
        allPicturesList.remove(position);
        wmPictureList.remove(position);

        if (uploadPicRVAdapter != null) {
            // The count and the grid are refreshed only when the adapter exists; both use the
            // shortened lists.
            setPicCountText(allPicturesList.size());
            uploadPicRVAdapter.replaceAll(wmPictureList);
        }
    }

    /**
     * 提交投诉
     */
    private void requestSubmitComplaint() {
        // Without a logged-in user nothing is sent and no message is shown.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            String reasonText = input_complaint_reason_et.getText().toString();

            UserInfo.UserBean user = userInfo.getData().getUser();
            // Tagging the request with the activity lets OkGo find or cancel it by that tag.
            PostRequest<String> submitComplaintRequest = OkGo.<String>post("https://api.example/api/sellorder/publish-complaints")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("orderId", sellOrderId)
                    .params("message", reasonText);

            /*===把压缩好的图片加入参数中===*/
            for (int i = 0; i < wmPictureList.size(); i++) {
                // Only indexes 0 and 1 are attached, as "one" and "two". A missing file is skipped
                // without shifting the next one, so if the first file is gone only "two" is sent.
                if (i == 0) {
                    File file = new File(wmPictureList.get(0));
                    if (file.exists()) {
                        submitComplaintRequest.params("one", file);
                    }
                } else if (i == 1) {
                    File file = new File(wmPictureList.get(1));
                    if (file.exists()) {
                        submitComplaintRequest.params("two", file);
                    }
                }
            }

            // The call is asynchronous; the screen stays open until a reply with code "1" arrives.
            submitComplaintRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    kProgressHUD.setLabel(getString(R.string.dialog_submiting));
                    kProgressHUD.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    // The body must be JSON with string fields "code" and "msg"; the msg text is
                    // toasted whether or not the request succeeded.
                    String result = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(code)) {
                            ToastUtils.show(context, msg);

                            // Tells the launching screen the complaint was accepted before this
                            // screen closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show(context, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Network or server errors get only the default handling and show no message.
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs after both success and error, so the HUD never stays up.
                    kProgressHUD.dismiss();
                }
            });
        }
    }

    /**
     * 上传图片时，选择图片方式的dialog
     */
    public void showChoicePicWayDialog() {
        // Public because the permission dispatcher calls it once camera and storage access are
        // granted.
        KeyboardUtils.hideSoftInput(this);
        View choicePicWayView = View.inflate(context, R.layout.take_photo_layout, null);
        handleLogic(choicePicWayView);

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(choicePicWayView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setFocusable(true) // 是否获取焦点
                .setOutsideTouchable(true) // 是否PopupWindow 以外触摸dissmiss
                .setTouchable(true) // 是否PopupWindow 区域事件可触摸
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // back_ibtn only supplies a window token; Gravity.BOTTOM with full width places the sheet
        // at the bottom of the screen.
        popWindow.showAtLocation(back_ibtn, Gravity.BOTTOM, 0, 0);
    }

    private void handleLogic(View contentView) {
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first for every choice, including cancel.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.take_photo_tv:
                        // 跳转到拍照界面
                        tackPhoto();
                        break;
                    // The gallery is opened with a limit of two pictures, which matches the "/2"
                    // in the counter.
                    case R.id.galley_tv:
                        // 跳转到相册列表界面
                        galley(2);
                        break;
                    case R.id.cancel_tv:
                        // 点击取消按钮
                        break;
                }
            }
        };

        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    /**
     * 拍照
     */
    private void tackPhoto() {
        // Request code 909; onActivityResult appends each capture to the pictures already chosen.
        PictureSelectUtils.tackPhoto(this, 909);
    }

    /**
     * 打开相册
     */
    public void galley(int maxSelectNum) {
        // Passing allPicturesList lets the picker start with the current selection; case 188 then
        // replaces the whole list with what comes back.
        PictureSelectUtils.galley(this, 188, maxSelectNum, allPicturesList);
    }

    /**
     * 提示用户为什么要申请该权限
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

    private AlertDialog openPermissionDialog;

    /**
     * 显示去权限设置
     */
    public void showPermissionSettingDialog() {
        // The dispatcher shows this after a denial once the system no longer offers a rationale,
        // so only the app settings page can grant access.
        String message = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);

        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //打开App具体设置
                        try {
                            // Opens this app's details page in system settings; a failure to start
                            // it is only logged.
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        TransComplaintActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 909:
                // 拍照结果追加到已有图片中
                if (resultCode == RESULT_OK) {
                    // Camera results are appended, so two gallery picks followed by one photo give
                    // three entries and the counter shows "3张/2".
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {
                        allPicturesList.add(media);
                    }
                    // 筛选压缩
                    ArrayList<String> pics = convert2ImagePath(allPicturesList);
                    if (pics != null) {
                        // The path list is rebuilt from the whole picture list, which keeps the
                        // two lists index-aligned for deletes and uploads.
                        wmPictureList.clear();
                        wmPictureList.addAll(pics);
                    }

                    /*===设置图片预览的adapter，最后一张提供点击事件时上传图片===*/
                    if (uploadPicRVAdapter != null) {
                        uploadPicRVAdapter.replaceAll(wmPictureList);
                    }
                    setPicCountText(allPicturesList.size());
                }
                break;
            case 188:
                //图片、视频、音频选择结果回调
                if (resultCode == RESULT_OK) {
                    // Gallery results replace the whole picture list because the picker was given
                    // the current selection to start from.
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    if (selectList != null) {
                        allPicturesList.clear();
                        allPicturesList.addAll(selectList);
                        // 筛选压缩
                        ArrayList<String> pics = convert2ImagePath(allPicturesList);
                        if (pics != null) {
                            wmPictureList.clear();
                            wmPictureList.addAll(pics);
                        }
                    }

                    /*===设置图片预览的adapter，最后一张提供点击事件时上传图片===*/
                    if (uploadPicRVAdapter != null) {
                        uploadPicRVAdapter.replaceAll(wmPictureList);
                    }
                    setPicCountText(allPicturesList.size());
                }
                break;
        }
    }

    // 筛选可用的压缩图片地址
    private ArrayList<String> convert2ImagePath(List<LocalMedia> pictureList) {
        // Produces exactly one path per picture: the compressed path when the picture is
        // compressed and that path is non-empty, otherwise the real path. Null or empty input
        // gives an empty list, never null.
        ArrayList<String> resultPaths = new ArrayList<>();
        if (pictureList != null && pictureList.size() > 0) {
            for (LocalMedia localMedia : pictureList) {
                if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                    resultPaths.add(localMedia.getCompressPath());
                } else {
                    resultPaths.add(localMedia.getRealPath());
                }
            }
        }
        return resultPaths;
    }

    // 设置上传图片的个数 TextView
    private void setPicCountText(int picCount) {
        // Builds text such as "1张/2", where 2 is the gallery limit.
        String picText = picCount + "张/2";
        pic_count_tv.setText(picText);
    }
}
