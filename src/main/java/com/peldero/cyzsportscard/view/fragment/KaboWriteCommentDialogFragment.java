/*
 * Bottom-docked dialog for writing a comment or a reply, with at most one attached picture. The
 * arguments read in setArguments set the reply mode, the hint, the target ids and any draft text.
 * onViewCreated then restores the draft, opens the keyboard and wires the buttons. Each non-empty
 * edit is posted over EventBus as a type-1 message carrying the current text. Sending posts a
 * type-2 or type-3 message with the trimmed text and the picture path, then dismisses. Pictures
 * come from the camera or the gallery through PictureSelector and return in onActivityResult under
 * codes 909 and 188; they are stored in allPicList, whose first entry drives the preview and the
 * send.
 */
package com.peldero.cyzsportscard.view.fragment;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.EventBusMsg.KaBoWriteCommEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.enums.AllCommOrHotCommEnum;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.PreviewPicturesActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

/**
 * 卡博写评论弹窗
 */
public class KaboWriteCommentDialogFragment extends BaseDialogFragment {

    private final String TAG = "KaboWriteCommentDialogFragment";

    private Activity activity;
    private ViewGroup parent_ll;
    private EditText content_et;//编辑框
    private ImageView add_pic_iv;//添加图片按钮
    private ImageView show_pic_iv;//展示选择的图片
    private ImageView delete_iv;//删除图片

    private GlideLoadUtils glideLoadUtils;
    private CustomPopWindow popWindow;
    private AlertDialog openPermissionDialog;

    /**
     * Draft text: seeded from the "preInputContent" argument, rewritten on every non-empty edit,
     * and reset to "" when the box is emptied.
     */
    private String preInputContent = "";
    private String repleyUserNameHint = "";
    private int operateType; //操作类型

    private int toUserId;//回复别人时，需要的id
    /**
     * Sent as the first id in the send message; getInt gives 0 when the key is absent.
     */
    private int circleIdOrCommId;
    private AllCommOrHotCommEnum allCommOrHotCommEnum;
    private int circleId;
    /**
     * Enforced by a LengthFilter on the edit box; reaching it also shows a toast from the text
     * watcher.
     */
    private final int MAX_COMMENT_SIZE = 500;

    /**
     * Picked media. onActivityResult replaces the contents on each successful pick and deletePic
     * clears it. Only element 0 is ever previewed or sent.
     */
    private List<LocalMedia> allPicList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Docks the panel at the bottom of the screen, full width and as tall as its content. The
        // window resizes when the keyboard opens, so the input stays visible.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  //窗口随输入法调整大小
        View view = inflater.inflate(R.layout.popupwindow_comm_sc_detail_layout,
                container, false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);//设置背景透明
        window.getDecorView().setPadding(0, 0, 0, 0); //设置边距为0
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT; //设置窗口宽度为充满全屏
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//设置高度为自适应
        window.setAttributes(wlp);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parent_ll = view.findViewById(R.id.parent_ll);
        content_et = view.findViewById(R.id.content_et);
        Button cancel_btn = view.findViewById(R.id.cancel_btn);
        Button send_btn = view.findViewById(R.id.send_btn);
        add_pic_iv = view.findViewById(R.id.add_pic_iv);
        show_pic_iv = view.findViewById(R.id.show_pic_iv);
        delete_iv = view.findViewById(R.id.delete_iv);

        //限制输入框只能输入500个字
        content_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COMMENT_SIZE) {
        }});

        showSoftKeybord();//主动弹出键盘
        //提示
        if (operateType == 2) { //回复二级评论时候，提示该二级评论回复的是哪一个用户
            // Only mode 2 gets the "@" plus name hint; every other mode clears the hint.
            content_et.setHint("@" + repleyUserNameHint);
        } else {
            content_et.setHint("");
        }

        //如果有已输入的写评论内容
        if (!TextUtils.isEmpty(preInputContent)) {
            // The watcher is attached only after this setText, so restoring the draft posts no
            // event. The cursor goes after the last character, and Send is enabled by hand because
            // no callback runs.
            content_et.setText(preInputContent);
            content_et.setSelection(preInputContent.length());
            send_btn.setEnabled(true);
        }

        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Non-empty text updates the draft, enables Send and posts
                // it as a type-1 event. Empty text clears the draft and disables Send without
                // posting anything.
                String comment = s.toString();
                if (!TextUtils.isEmpty(comment)) {
                    // The filter stops input at 500 characters, so this fires when the text is
                    // exactly 500 long. Every "0" in the resource text is replaced by 500 before
                    // the toast is shown.
                    if (comment.length() >= MAX_COMMENT_SIZE) {//字数达到最大限制
                        ToastUtils.show(activity, getString(R.string.comment_word_limit2).replace("0", "" + MAX_COMMENT_SIZE));
                    }
                    preInputContent = comment;
                    send_btn.setEnabled(true);
                    //回传给卡博界面
                    EventBus.getDefault().post(new KaBoWriteCommEventMsg(1, preInputContent));

                } else {
                    preInputContent = "";
                    send_btn.setEnabled(false);
                }
            }
        });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        KeyboardUtils.hideSoftInput(activity);
                        break;
                    case R.id.send_btn:
                        // Whitespace-only text passes the watcher and enables Send, but it trims
                        // to empty here. Such text is refused with a toast and Send is disabled
                        // again.
                        String comment = content_et.getText().toString().trim();
                        if (TextUtils.isEmpty(comment)) {
                            send_btn.setEnabled(false);
                            ToastUtils.show(activity, getString(R.string.input_comment));
                            return;
                        }
                        send_btn.setEnabled(true);

                        if (operateType == 1) {//回复别人一级评论
                            // Mode 1 posts type 2 and mode 2 posts type 3. Both carry
                            // circleIdOrCommId, toUserId, the trimmed text and the first picture's
                            // path, or "" when nothing is picked.
                            EventBus.getDefault().post(new KaBoWriteCommEventMsg(2, circleIdOrCommId, toUserId, comment, allPicList.size()>0 ? getPicPath(allPicList.get(0)) : "" ));
                        } else if (operateType == 2) {//回复二级评论
                            EventBus.getDefault().post(new KaBoWriteCommEventMsg(3, circleIdOrCommId, toUserId, comment, allPicList.size()>0 ? getPicPath(allPicList.get(0)) : "" ));

                        }
                        // Reached in every mode once the text is non-empty, even when neither
                        // branch posted.
                        dismiss();
                        break;
                    case R.id.add_pic_iv:
                        // Opens the gallery directly only when camera and storage permissions are
                        // already held; otherwise the dispatcher asks first.
                        KaboWriteCommentDialogFragmentPermissionsDispatcher.galleryWithPermissionCheck(KaboWriteCommentDialogFragment.this);
                        break;

                    case R.id.delete_iv:
                        deletePic();
                        break;

                    case R.id.show_pic_iv:
                        // The thumbnail is hidden while the list is empty, but this guard keeps
                        // get(0) from running on an empty list.
                        if (allPicList.size()>0){
                            showPreviewPic(getPicPath(allPicList.get(0)));
                        }
                        break;
                }
            }

        };

        cancel_btn.setOnClickListener(listener);
        send_btn.setOnClickListener(listener);
        add_pic_iv.setOnClickListener(listener);
        delete_iv.setOnClickListener(listener);
        show_pic_iv.setOnClickListener(listener);
    }

    //预览已选择的图片
    private void showPreviewPic(String picPath){
        if (TextUtils.isEmpty(picPath)){
            return;
        }
        // The preview screen takes a list plus a start index, so the single path is wrapped in a
        // one-element list opened at position 0.
        ArrayList<String> picList = new ArrayList<>();
        picList.add(picPath);
        Intent intent = new Intent(context, PreviewPicturesActivity.class);
        intent.putStringArrayListExtra("data", picList);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    /**
     * Prefers the compressed file when compression ran and left a path, and otherwise the real
     * path. Returning "" means neither exists; onActivityResult treats that as a failed pick and
     * showPreviewPic ignores it.
     */
    private String getPicPath(LocalMedia localMedia){
        if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())){
            return localMedia.getCompressPath();
        }else if (!TextUtils.isEmpty(localMedia.getRealPath())){
            return localMedia.getRealPath();
        }
        return "";
    }

    //显示选中的图像
    private void showPicture(String path) {
        try {
            // Swaps the add button for the thumbnail and the delete icon before loading. The load
            // uses the mipmap resource as its placeholder, and exceptions are only logged.
            add_pic_iv.setVisibility(View.GONE);

            show_pic_iv.setVisibility(View.VISIBLE);
            delete_iv.setVisibility(View.VISIBLE);
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, new File(path), show_pic_iv, R.mipmap.default_pic_tcup);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    //删除选择的图片
    private void deletePic(){
        // Does nothing when no picture is picked. Otherwise it restores the add button and drops
        // the thumbnail drawable so the old image is not shown on the next pick.
        if (allPicList.size()>0){
            allPicList.clear();
            show_pic_iv.setVisibility(View.GONE);
            delete_iv.setVisibility(View.GONE);
            add_pic_iv.setVisibility(View.VISIBLE);
            show_pic_iv.setImageDrawable(null);
        }
    }

    //主动弹出软键盘
    private void showSoftKeybord() {
        // Focus is taken before showSoftInput, which targets the view that has focus.
        content_et.setFocusable(true);
        content_et.setFocusableInTouchMode(true);
        content_et.requestFocus();
        InputMethodManager imm = (InputMethodManager) content_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(content_et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 正文图片选择弹窗
     */
    public void showChoicePicWayDialog(View v) {
        // Builds a dimmed, focusable bottom popup from the chooser layout; a touch outside it
        // closes it.
        View view = View.inflate(context, R.layout.take_photo_layout, null);
        handleLogic(view);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every option closes the popup first. cancel_tv has no case in the switch, so it
                // only closes it.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }

                switch (v.getId()) {

                    case R.id.take_photo_tv:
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

    //打开系统相机（需要回调，使用PictureSelector库）
    private void takePhoto2() {
        // 909 must match the camera case in onActivityResult, or the result would be ignored.
        PictureSelectUtils.tackPhoto(KaboWriteCommentDialogFragment.this, 909);
    }

    //权限说明弹窗
    public void onShowPermissionRationale(final PermissionRequest request) {
        // OK calls request.proceed(), which asks the system for the permissions again. Cancel
        // calls request.cancel().
        AlertDialog dialogs = new AlertDialog.Builder(context)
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
                .create();
        dialogs.show();
    }

    public void showPermissionSettingDialog() {
        // The dispatcher shows this when a denial comes back and no rationale is due. OK opens
        // this app's system details page, where the permissions can be granted by hand.
        String msg = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        openPermissionDialog =
                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.need_perssion))
                        .setMessage(msg)
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Log.e(TAG, e.getMessage());
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
        openPermissionDialog.show();
    }

    /**
     * 188 must match the gallery case in onActivityResult.
     */
    public void gallery() {
        //打开系统相册（需要回调，使用PictureSelector库）
        PictureSelectUtils.galley(KaboWriteCommentDialogFragment.this, 188, 1, new ArrayList<>());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can resume the action that asked for it, or show
        // the settings dialog.
        KaboWriteCommentDialogFragmentPermissionsDispatcher.onRequestPermissionsResult(KaboWriteCommentDialogFragment.this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both cases keep only a non-empty result and replace allPicList with it. They preview
        // element 0, or toast when it has no usable path. On RESULT_OK the keyboard is shown again
        // either way; other result codes leave the current picture as it was.
        switch (requestCode) {
            case 909://打开系统相机
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia localMedia : selectList) {
                        allPicList.add(localMedia);
                    }
                    if (null != selectList && selectList.size() > 0) {
                        allPicList.clear();
                        allPicList.addAll(selectList);

                        String path = getPicPath(allPicList.get(0));

                        if (!TextUtils.isEmpty(path)) {
                            showPicture(path);
                        } else {
                            ToastUtils.show(context, getString(R.string.get_pic_fail));
                        }
                    }
                    showSoftKeybord();
                }
                break;
            case 188://打开相册
                if (resultCode == Activity.RESULT_OK) {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {

                        // Picked paths are logged only in debug builds.
                        if (myApplication.isDebug()) {
                            Log.i("\u56fe\u7247-----\u300b", media.getPath());
                        }
                    }
                    if (null != selectList && selectList.size() > 0) {
                        allPicList.clear();
                        allPicList.addAll(selectList);

                        String path = getPicPath(allPicList.get(0));

                        if (!TextUtils.isEmpty(path)) {
                            showPicture(path);
                        } else {
                            ToastUtils.show(context, getString(R.string.get_pic_fail));
                        }
                    }
                    showSoftKeybord();
                }
                break;
        }
    }

    /**
     * Closes a visible keyboard before the dialog goes. The visibility check keeps the toggle from
     * running when no keyboard is up.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        //如果是打开的状态，需要先把键盘关闭掉
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            //软键盘显示时才操作
            KeyboardUtils.toggleSoftInput();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Parsed here, so the fields are set as soon as the caller attaches the bundle, before
        // onViewCreated reads them.
        super.setArguments(args);
        if (args != null) {
            // Missing ints fall back to 0, except operate_type, which defaults to -1 and so
            // matches neither reply mode.
            operateType = args.getInt("operate_type", -1);
            repleyUserNameHint = args.getString("repleyUserNameHint", "");
            preInputContent = args.getString("preInputContent", "");
            circleId = args.getInt("circleId");
            toUserId = args.getInt("toUserId");
            circleIdOrCommId = args.getInt("circleIdOrCommId");

            Serializable seriEnum = args.getSerializable("allCommOrHotCommEnum");
            // Only a value of the expected enum type is kept; anything else leaves the field null.
            if (seriEnum != null && seriEnum instanceof AllCommOrHotCommEnum) {
                allCommOrHotCommEnum = (AllCommOrHotCommEnum) seriEnum;
            }
        }
    }
}
