/*
 * Shows a bottom-anchored comment box that takes up to 500 characters and one attached picture,
 * then passes them to NCCShowCardDetailActivity as a new comment or a reply. setArguments fills
 * the fields, and onViewCreated uses them for the hint and any restored draft. Each edit updates
 * preInputContent and sends the draft to the host activity. A picture is picked through a
 * permission check and PictureSelectUtils, and returns through onActivityResult (188 for gallery,
 * 909 for camera or onSelectFinish), which replaces allPicList and shows a thumbnail. Send reads
 * the trimmed text and the first picture path, picks the activity request from
 * allCommOrHotCommEnum and operateType, then dismisses.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.enums.AllCommOrHotCommEnum;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.NCCShowCardDetailActivity;
import com.peldero.cyzsportscard.view.activity.PreviewPicturesActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Implements IBridgePictureBehavior so the picture selector can return its result through
 * onSelectFinish as well as through a normal activity result.
 */
public class SCardCommentDialogFragment extends BaseDialogFragment implements IBridgePictureBehavior {
    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // Any non-null selector result is handled as request code 909, so it goes through the
        // camera branch of onActivityResult.
        if (result != null) {
            onActivityResult(909, result.mResultCode, result.mResultData);
        }
    }

    private final String TAG = SCardCommentDialogFragment.class.getSimpleName();
    private ViewGroup parent_ll;
    private EditText content_et;
    private Button cancel_btn;
    private ImageView add_pic_iv, show_pic_iv, delete_iv;
    private Button send_btn;
    private Activity activity;
    private int operateType;//评论操作类型 1：评论 2：评论回复操作
    /**
     * Shown after "@" as the input hint, but only when operateType is 2.
     */
    private String repleyUserNameHint = "";
    /**
     * Draft text. It is seeded from the arguments, kept current by the text watcher and copied to
     * NCCShowCardDetailActivity on each non-empty edit.
     */
    private String preInputContent = "";
    /**
     * Sent as the card id when a new comment is submitted (ALL_COMMENT with operateType 1).
     */
    private int circleId;
    /**
     * Passed as the second argument of every submit request, whichever branch is taken.
     */
    private int toUserId;
    /**
     * Sent as the comment id whenever a reply is submitted.
     */
    private int circleIdOrCommId;
    /**
     * Stays null if the bundle holds no enum of this type. Send then submits nothing and only
     * dismisses.
     */
    private AllCommOrHotCommEnum allCommOrHotCommEnum;
    private final int MAX_COMMENT_SIZE = 500; //评论文字字符上限，500
    /**
     * Holds the pictures from the latest selection. Each result replaces the whole list, and only
     * element 0 is ever read.
     */
    private List<LocalMedia> allPicList = new ArrayList<>();//选择的图片
    /**
     * Kept in a field so the option listener in handleLogic can close the popup before it acts.
     */
    private CustomPopWindow popWindow;
    private AlertDialog openPermissionDialog;//打开权限的提示框
    /**
     * Shown before the system permission request and closed in onRequestPermissionsResult once the
     * answer arrives.
     */
    private AlertDialog permissionInfoDialog;//权限说明弹框
    private GlideLoadUtils glideLoadUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured once here. Toasts, keyboard handling and the
        // NCCShowCardDetailActivity checks all use it.
        activity = getActivity();
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true); //外部可点击取消
        View view = inflater.inflate(R.layout.popupwindow_comm_sc_detail_layout, container, false);

        Window window = getDialog().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//软键盘总是显示
        window.setBackgroundDrawableResource(R.color.transparent);//必须，否则下面两行不起作用
        // Zero decor padding together with MATCH_PARENT width lets the box span the full screen
        // width.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity, full width and wrap-content height make the dialog sit as a strip along
        // the bottom edge.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parent_ll = view.findViewById(R.id.parent_ll);
        content_et = view.findViewById(R.id.content_et);
        cancel_btn = view.findViewById(R.id.cancel_btn);
        add_pic_iv = view.findViewById(R.id.add_pic_iv);
        show_pic_iv = view.findViewById(R.id.show_pic_iv);
        delete_iv = view.findViewById(R.id.delete_iv);
        send_btn = view.findViewById(R.id.send_btn);

        // LengthFilter stops input at 500 characters, so the watcher's length check can only ever
        // be met at exactly 500.
        content_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COMMENT_SIZE) {}});//限制字符长度
        // Value 2 means a reply and shows "@name" as the hint. Any other value, including the
        // default -1, leaves the hint blank.
        if (operateType == 2) {
            content_et.setHint("@" + repleyUserNameHint);
        } else {
            content_et.setHint("");
        }

        // The watcher is not attached yet, so setText here does not fire it. Because of that, the
        // send button is enabled by hand.
        if (!TextUtils.isEmpty(preInputContent)) {
            content_et.setText(preInputContent);
            // Puts the cursor after the restored text, for example at index 12 for a 12-character
            // draft.
            content_et.setSelection(preInputContent.length()); //光标放在文字的最后
            send_btn.setEnabled(true);
        }
        // Listeners are attached only after the draft is restored, so the restore does not count
        // as an edit.
        setViewListener();
    }

    private void setViewListener() {
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputContent = s.toString();
                // Empty text clears the local draft and disables send. Any non-empty text enables
                // send and saves the draft.
                if (!TextUtils.isEmpty(inputContent)) {
                    if (inputContent.length() >= MAX_COMMENT_SIZE) {
                        // Every "0" character in the resource string is replaced by the limit text
                        // "500". The toast appears on each change while the text is at the cap.
                        ToastUtils.show(activity, getString(R.string.comment_word_limit2).replace("0", MAX_COMMENT_SIZE + ""));
                    }
                    preInputContent = inputContent;
                    // Gives the draft to the host activity so it can be passed back when the
                    // dialog is opened again.
                    if (activity instanceof NCCShowCardDetailActivity) {
                        ((NCCShowCardDetailActivity) activity).setPreInputContent(preInputContent);
                    }
                    send_btn.setEnabled(true);
                } else {
                    preInputContent = "";
                    send_btn.setEnabled(false);
                }
            }
        });

        // Both permissions are required together. The same pair is declared on gallery() for the
        // permission dispatcher.
        final String[] PERMISSION_GALLERY = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.add_pic_iv:// 点击+图标
                        // If the permissions are missing and no rationale is due, the explanation
                        // dialog appears at the top of the screen. The check-and-request call
                        // below runs in every case and calls gallery() once access is granted.
                        if (!PermissionUtils.hasSelfPermissions(requireActivity(), PERMISSION_GALLERY)) {
                            if (!PermissionUtils.shouldShowRequestPermissionRationale(requireActivity(), PERMISSION_GALLERY)) {
                                showPermissionInfoDialog(context, "相机和存储权限使用说明", "为实现发布图片评论，TC 卡藏需要访问您的相机和相册，用于拍摄照片或选择本地图片。");
                            }
                        }
                        SCardCommentDialogFragmentPermissionsDispatcher.galleryWithPermissionCheck(SCardCommentDialogFragment.this);
                        break;
                    case R.id.cancel_btn:// 点击取消按钮
                        // Only hides the keyboard. The dialog itself stays open.
                        KeyboardUtils.hideSoftInput(activity);
                        break;
                    case R.id.delete_iv:
                        deletePic();
                        break;
                    case R.id.show_pic_iv:// 点击图片
                        // Preview opens only when a picture is attached, and it shows just the
                        // first one.
                        if (allPicList.size() > 0) {
                            showPreviewPic(getPicPath(allPicList.get(0)));
                        }
                        break;
                    case R.id.send_btn:// 点击发送
                        // Text is trimmed first, so a whitespace-only comment is rejected with a
                        // toast and send is disabled.
                        String commentContent = content_et.getText().toString().trim();
                        if (TextUtils.isEmpty(commentContent)) {
                            send_btn.setEnabled(false);
                            ToastUtils.show(activity, getString(R.string.input_comment));
                            return;
                        }
                        send_btn.setEnabled(true);
                        //首先去请求 api 接口，发射评论
                        if (activity instanceof NCCShowCardDetailActivity) {
                            NCCShowCardDetailActivity showSCardDetailActivity = (NCCShowCardDetailActivity) activity;
                            // With ALL_COMMENT, operateType 1 submits a new comment on the card
                            // and 2 submits a reply. Any other type sends nothing.
                            if (allCommOrHotCommEnum == AllCommOrHotCommEnum.ALL_COMMENT) {//全部评论
                                if (operateType == 1) {
                                    int sCardId = circleId;
                                    int commentListPosi = toUserId;
                                    String imageUrl = "";
                                    // An empty string means no picture. Otherwise the compressed
                                    // or real path of the first selection is sent.
                                    if (allPicList.size() > 0) {
                                        imageUrl = getPicPath(allPicList.get(0));
                                    }
                                    showSCardDetailActivity.requestSubmitComment(sCardId, commentListPosi, commentContent, imageUrl);
                                } else if (operateType == 2) {
                                    AllCommOrHotCommEnum allCommOrHotCommEnum = AllCommOrHotCommEnum.ALL_COMMENT;
                                    int commId = circleIdOrCommId;
                                    int commentUserPosi = toUserId;
                                    String imageUrl = "";
                                    if (allPicList.size() > 0) {
                                        imageUrl = getPicPath(allPicList.get(0));
                                    }
                                    showSCardDetailActivity.requestReplyCommentUser(allCommOrHotCommEnum, commId, commentUserPosi, commentContent, imageUrl);
                                }
                            } else if (allCommOrHotCommEnum == AllCommOrHotCommEnum.HOT_COMMENT) {//神评论
                                AllCommOrHotCommEnum allCommOrHotCommEnum = AllCommOrHotCommEnum.HOT_COMMENT;
                                int commId = circleIdOrCommId;
                                int commentUserPosi = toUserId;
                                String imageUrl = "";
                                if (allPicList.size() > 0) {
                                    imageUrl = getPicPath(allPicList.get(0));
                                }
                                showSCardDetailActivity.requestReplyCommentUser(allCommOrHotCommEnum, commId, commentUserPosi, commentContent, imageUrl);
                            }
                        }

                        // Runs after every branch, including ones that sent no request. The draft
                        // stays in the host activity.
                        dismiss();
                        break;
                }
            }
        };

        // All five views share one listener, which tells them apart by view id.
        cancel_btn.setOnClickListener(clickListener);
        add_pic_iv.setOnClickListener(clickListener);
        delete_iv.setOnClickListener(clickListener);
        show_pic_iv.setOnClickListener(clickListener);
        send_btn.setOnClickListener(clickListener);
    }

    /**
     * Builds an explanation dialog from the given title and message. It cannot be closed by
     * touching outside and is placed at the top of the window.
     */
    private void showPermissionInfoDialog(Context context, String title, String msg) {
        final View view = View.inflate(context, R.layout.dialog_permission_info_layout_v2, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        title_tv.setText(title);
        content_tv.setText(msg);
        permissionInfoDialog = new AlertDialog.Builder(context).setView(view).create();
        permissionInfoDialog.show();
        // Outside-touch cancel is set after show(), so it applies to the dialog that is already
        // displayed.
        permissionInfoDialog.setCanceledOnTouchOutside(false);
        if (permissionInfoDialog != null && permissionInfoDialog.getWindow() != null) {
            permissionInfoDialog.getWindow().setGravity(Gravity.TOP);
        }
    }

    /**
     * Opens PreviewPicturesActivity with a one-item list under "data" and starting position 0. An
     * empty path opens nothing.
     */
    private void showPreviewPic(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ArrayList<String> photoUrlList = new ArrayList<>();
        photoUrlList.add(imageUrl);
        Intent gotoPhotoPreviewIntent = new Intent(context, PreviewPicturesActivity.class);
        gotoPhotoPreviewIntent.putStringArrayListExtra("data", photoUrlList);
        gotoPhotoPreviewIntent.putExtra("position", 0);
        startActivity(gotoPhotoPreviewIntent);
    }

    /**
     * Shows the camera, gallery and cancel choices as a full-width popup at the bottom of
     * parentView, with the background dimmed.
     */
    public void showChoicePicWayDialog(View parentView) {
        View contentView = View.inflate(context, R.layout.take_photo_layout, null);
        handleLogic(contentView);
        //创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        //显示PopWindow
        popWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void handleLogic(View contentView) {
        //拍照、相册、取消的点击事件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before any action. The cancel option matches no case, so it
                // only closes the popup.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.take_photo_tv:
                        // Camera capture goes straight to PictureSelectUtils and does not use the
                        // permission dispatcher.
                        takePhoto2();
                        break;
                    case R.id.galley_tv:
                        gallery();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    private void takePhoto2() {
        // Request code 909 routes the captured photo to the camera branch of onActivityResult.
        PictureSelectUtils.tackPhoto(this, 909);
    }

    /**
     * Asks the user before the permission request. OK dismisses the dialog, continues the request
     * and shows the explanation dialog at the top. Cancel dismisses it and stops the request.
     */
    public void onShowPermissionRationale(PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.get_camera_and_storage))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        request.proceed();
                        showPermissionInfoDialog(context, "相机和存储权限使用说明", "为实现发布图片评论，TC 卡藏需要访问您的相机和相册，用于拍摄照片或选择本地图片。");
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        request.cancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * Offers to open this app's system settings page, addressed by a "package" URI. Any exception
     * from starting that screen is only logged.
     */
    public void showPermissionSettingDialog() {
        String positiveText = getString(R.string.ok);
        String negativeText = getString(R.string.cacel);
        String message = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        String title = getString(R.string.need_perssion);
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // ACTION_APPLICATION_DETAILS_SETTINGS with the package URI opens the
                            // detail screen for this app, where the user can grant the
                            // permissions.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        openPermissionDialog.show();
    }

    /**
     * The annotation lets the PermissionsDispatcher helper for this class run gallery() only after
     * both permissions are granted.
     */
    @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void gallery() {
        // Request code 188 routes the chosen pictures to the gallery branch of onActivityResult.
        PictureSelectUtils.galley(this, 188, 1, new ArrayList<>());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Sends the answer to the dispatcher, which calls gallery() if access was granted. After
        // that, the explanation dialog is closed if it is still showing.
        SCardCommentDialogFragmentPermissionsDispatcher.onRequestPermissionsResult(SCardCommentDialogFragment.this, requestCode, grantResults);
        if (permissionInfoDialog != null && permissionInfoDialog.isShowing()) {
            permissionInfoDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the gallery pick. 909 covers camera capture and results forwarded from
        // onSelectFinish. Other codes are ignored.
        switch (requestCode) {
            case 188: //选择图片
                if (resultCode == Activity.RESULT_OK) {
                    // Selector results are read only for RESULT_OK. A cancelled pick leaves the
                    // current picture and focus unchanged.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia localMedia : selectList) {
                        // Each selected path is logged only in debug builds.
                        if (myApplication.isDebug()) {
                            Log.i("图片-----》", localMedia.getPath());
                        }
                    }
                    if (selectList != null && selectList.size() > 0) {
                        // Clearing before adding keeps only the latest selection. A previously
                        // attached picture is replaced, not appended.
                        allPicList.clear();//先清空图片，再设置图片
                        allPicList.addAll(selectList);
                        String choicedPicPath = getPicPath(allPicList.get(0));
                        // An empty path, meaning no usable compressed or real path, shows a
                        // failure toast instead of a thumbnail.
                        if (!TextUtils.isEmpty(choicedPicPath)) {
                            showPicture(choicedPicPath);
                        } else {
                            ToastUtils.show(context, getString(R.string.get_pic_fail));
                        }
                    }
                    // The input is focused again after any successful pick, whether or not a path
                    // was found.
                    requestGetFocus();//设置输入框获得焦点
                }
                break;
            case 909://拍照上传图片路径
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia localMedia : selectList) {
                        allPicList.add(localMedia);
                    }
                    if (selectList != null && selectList.size() > 0) {
                        allPicList.clear();//先清空图片，再设置图片
                        // The list ends up holding exactly selectList, because it is cleared
                        // before the add.
                        allPicList.addAll(selectList);
                        String imagePath = getPicPath(allPicList.get(0));
                        if (!TextUtils.isEmpty(imagePath)) {
                            showPicture(imagePath);
                        } else {
                            ToastUtils.show(context, getString(R.string.get_pic_fail));
                        }
                    }
                    requestGetFocus();//设置输入框获得焦点
                }
                break;
        }
    }

    private void requestGetFocus() {
        content_et.requestFocus();
    }

    /**
     * Uses the compressed path only when the media is flagged compressed and that path is
     * non-empty. Otherwise it uses the real path, or "" if both are empty. Example: compressed
     * with an empty compress path but a real path "/a.jpg" returns "/a.jpg".
     */
    private String getPicPath(LocalMedia localMedia) {
        if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
            return localMedia.getCompressPath();
        } else if (!TextUtils.isEmpty(localMedia.getRealPath())) {
            return localMedia.getRealPath();
        }
        return "";
    }

    /**
     * 显示图片
     *
     * @param picturePath 图片路径
     */
    private void showPicture(String picturePath) {
        try {
            // Hides the add icon and shows the thumbnail and delete icon before loading the file,
            // with default_pic_tcup as the placeholder. Load errors are only logged.
            add_pic_iv.setVisibility(View.GONE);
            show_pic_iv.setVisibility(View.VISIBLE);
            delete_iv.setVisibility(View.VISIBLE);
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, new File(picturePath), show_pic_iv, R.mipmap.default_pic_tcup);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void deletePic() {
        // Does nothing when no picture is attached. Otherwise it clears the list, restores the add
        // icon and drops the old drawable.
        if (allPicList.size() > 0) {
            allPicList.clear();
            show_pic_iv.setVisibility(View.GONE);
            delete_iv.setVisibility(View.GONE);
            add_pic_iv.setVisibility(View.VISIBLE);
            show_pic_iv.setImageDrawable(null);
        }
    }

    /**
     * 将dialog dismiss 掉
     *
     * @param dialog 对话框
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // 隐藏软键盘
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            // The keyboard is toggled only when it is visible, so dismissing the dialog never
            // opens it.
            KeyboardUtils.toggleSoftInput();
        }
        super.onDismiss(dialog);
    }

    //设置接收的参数
    @Override
    public void setArguments(Bundle bundle) {
        // Fields are set when arguments are set, before onCreate and onViewCreated read them.
        // Missing keys give operate_type -1, empty strings and 0 for the ids.
        super.setArguments(bundle);
        if (bundle != null) {
            operateType = bundle.getInt("operate_type", -1);
            repleyUserNameHint = bundle.getString("repleyUserNameHint", "");
            preInputContent = bundle.getString("preInputContent", "");
            circleId = bundle.getInt("circleId");
            toUserId = bundle.getInt("toUserId");
            circleIdOrCommId = bundle.getInt("circleIdOrCommId");
            Serializable serializable = bundle.getSerializable("allCommOrHotCommEnum");
            // The instanceof check leaves the enum unchanged (null on first use) when the entry is
            // missing or has another type.
            if (serializable instanceof AllCommOrHotCommEnum) {
                allCommOrHotCommEnum = (AllCommOrHotCommEnum) serializable;
            }
        }
    }
}
