/*
 * A dialog fragment pinned to the bottom of the screen lets the user type a comment of up to 500
 * characters, attach one picture, and publish both through EventBus. setArguments reads the mode
 * (operateType 1 or 2), the ids and any earlier draft. onViewCreated then restores that draft and
 * posts each non-empty edit as a KaBoWriteCommEventMsg. Adding a picture goes through the
 * permissions dispatcher and the picture selector, whose result comes back in onActivityResult;
 * that fills allPicList and swaps the add icon for a thumbnail. Sending posts an
 * AlbumWriteCommEventMsg with the first picture's path and dismisses the dialog. The keyboard is
 * shown when the view is created and after each picture result, and onDismiss hides it if it is
 * visible.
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

import com.peldero.cyzsportscard.EventBusMsg.AlbumWriteCommEventMsg;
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
 * 写评论
 */
public class AlbumWriteCommentDialogFragment extends BaseDialogFragment {
    /**
     * Tag used by Log.e when loading the thumbnail or opening the settings page fails.
     */
    private final String TAG = "KaboWriteCommentDialogFragment";
    private ViewGroup parent_ll;
    private EditText content_et;
    private Activity activity;
    /**
     * Defaults to -1 when the argument is missing; a value other than 1 or 2 gives no "@" hint and
     * makes send post nothing, though the dialog still dismisses.
     */
    private int operateType;//操作类型 1-发表话题评论  2-回复用户
    //@某人 的提示文本 和输入内容
    private String repleyUserNameHint = "", preInputContent = "";
    private final int MAX_COMMENT_SIZE = 500;//输入评论的最大值限制
    /**
     * Cleared before each picker result is copied in, and only its first entry is read, for
     * sending and for preview.
     */
    private List<LocalMedia> allPicList = new ArrayList<>();
    private ImageView add_pic_iv, show_pic_iv, delete_iv;
    private int circleId;//球星圈id
    private int toUserId;//回复给谁（某某某），这个用户id
    private int circleIdOrCommId;//发表话题评论，这是球星圈id；回复某人，这个是评论id
    private AlertDialog openPermissionDialog;//打开应用权限弹出框
    private GlideLoadUtils glideLoadUtils;
    private CustomPopWindow popWindow;
    private AllCommOrHotCommEnum allCommOrHotCommEnum;

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            operateType = args.getInt("operate_type", -1);
            repleyUserNameHint = args.getString("repleyUserNameHint", "");
            preInputContent = args.getString("preInputContent", "");
            circleId = args.getInt("circleId");
            toUserId = args.getInt("toUserId");
            circleIdOrCommId = args.getInt("circleIdOrCommId");
            Serializable serializable = args.getSerializable("allCommOrHotCommEnum");
            if (serializable instanceof AllCommOrHotCommEnum) {
                allCommOrHotCommEnum = (AllCommOrHotCommEnum) serializable;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity is cached for toasts and the keyboard helpers.
        this.activity = getActivity();
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);//点击外部关闭弹出框，默认为true
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, so the input bar stays
        // above the keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.popupwindow_comm_sc_detail_layout, container, false);
        Window dialogWindow = getDialog().getWindow();
        // A transparent background, zero decor padding, bottom gravity and full width turn the
        // dialog into a full-width bar along the bottom edge.
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;//底部位置
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parent_ll = (ViewGroup) view.findViewById(R.id.parent_ll);
        content_et = (EditText) view.findViewById(R.id.content_et);
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        Button send_btn = (Button) view.findViewById(R.id.send_btn);
        add_pic_iv = view.findViewById(R.id.add_pic_iv);
        show_pic_iv = view.findViewById(R.id.show_pic_iv);
        delete_iv = view.findViewById(R.id.delete_iv);
        // The length filter cuts typed or pasted text at 500 characters, so the watcher below
        // never sees more than MAX_COMMENT_SIZE.
        content_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COMMENT_SIZE) {
        }});//设置检测输入
        showSoftKeybord();
        // In reply mode the hint names the target, e.g. repleyUserNameHint "Tom" gives the hint
        // "@Tom".
        if (operateType == 2) {//回复用户
            content_et.setHint("@" + repleyUserNameHint);
        } else {
            content_et.setHint("");
        }

        // The draft is set before the watcher is attached, so restoring it posts no draft event.
        // setSelection puts the cursor after the last character.
        if (!TextUtils.isEmpty(preInputContent)) {//如果之前输入过内容，就保存显示出来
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
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    // Because of the filter, a length of 500 means the cap was hit. Every '0'
                    // character in the string resource is replaced with "500".
                    if (str.length() >= MAX_COMMENT_SIZE) {
                        ToastUtils.show(activity, getString(R.string.comment_word_limit2).replace("0", String.valueOf(MAX_COMMENT_SIZE)));
                    }
                    // The draft is kept in preInputContent and posted with code 1 so that
                    // subscribers receive the text on every non-empty change.
                    preInputContent = str;
                    send_btn.setEnabled(true);
                    EventBus.getDefault().post(new KaBoWriteCommEventMsg(1, preInputContent));
                } else {
                    // Emptying the field clears the draft and disables send, but posts no event.
                    preInputContent = "";
                    send_btn.setEnabled(false);
                }
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn://取消
                        // Cancel only hides the keyboard; the dialog itself stays open.
                        KeyboardUtils.hideSoftInput(activity);
                        break;
                    case R.id.send_btn://发送
                        // The text is trimmed, so whitespace-only input counts as empty here even
                        // though the watcher enabled the button.
                        String str = content_et.getText().toString().trim();
                        if (TextUtils.isEmpty(str)) {
                            send_btn.setEnabled(false);
                            ToastUtils.show(activity, getString(R.string.input_comment));
                        } else {
                            send_btn.setEnabled(true);
                            // Mode 1 posts event code 2 and mode 2 posts code 3. Both carry
                            // circleIdOrCommId, toUserId, the trimmed text, and the first
                            // picture's path or "" when no picture is attached.
                            if (operateType == 1) {
                                EventBus.getDefault().post(new AlbumWriteCommEventMsg(2, circleIdOrCommId, toUserId, str, allPicList.size() > 0 ? getPicPath(allPicList.get(0)) : ""));
                            } else if (operateType == 2) {
                                EventBus.getDefault().post(new AlbumWriteCommEventMsg(3, circleIdOrCommId, toUserId, str, allPicList.size() > 0 ? getPicPath(allPicList.get(0)) : ""));
                            }
                            dismiss();
                        }
                        break;
                    case R.id.delete_iv://删除图片
                        deletePic();
                        break;
                    case R.id.add_pic_iv://添加图片
                        // Adding a picture goes straight to the gallery after the permission
                        // check; the camera/gallery choice popup is not used on this path.
                        AlbumWriteCommentDialogFragmentPermissionsDispatcher.galleryWithPermissionCheck(AlbumWriteCommentDialogFragment.this);
                        break;
                    case R.id.show_pic_iv://查看图片预览
                        // Preview opens only while a picture is attached.
                        if (allPicList.size() > 0) {
                            showPreviewPic(getPicPath(allPicList.get(0)));
                        }
                        break;
                }
            }
        };
        cancel_btn.setOnClickListener(onClickListener);
        send_btn.setOnClickListener(onClickListener);
        add_pic_iv.setOnClickListener(onClickListener);
        delete_iv.setOnClickListener(onClickListener);
        show_pic_iv.setOnClickListener(onClickListener);
    }

    /**
     * Wraps the single path in a list and opens the preview screen at index 0; an empty path does
     * nothing.
     */
    private void showPreviewPic(String path) {
        if (TextUtils.isEmpty(path)) return;
        ArrayList<String> list = new ArrayList<>();
        list.add(path);

        Intent intent = new Intent(context, PreviewPicturesActivity.class);
        intent.putStringArrayListExtra("data", list);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    /**
     * Prefers the compressed file when compression is flagged and its path is non-empty, then the
     * real path, then "". For example, an item flagged as compressed but with an empty compress
     * path falls through to its real path.
     */
    private String getPicPath(LocalMedia localMedia) {
        if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {//压缩过，用压缩路径
            return localMedia.getCompressPath();
        }
        if (!TextUtils.isEmpty(localMedia.getRealPath())) {//没压缩过或者压缩失败，用真实路径
            return localMedia.getRealPath();
        }
        return "";
    }

    /**
     * Hides the add icon, shows the thumbnail and delete icon, and loads the file through Glide
     * with a default placeholder. Any exception is logged rather than thrown.
     */
    private void showPicture(String picPath) {
        try {
            add_pic_iv.setVisibility(View.GONE);
            show_pic_iv.setVisibility(View.VISIBLE);
            delete_iv.setVisibility(View.VISIBLE);
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, new File(picPath), show_pic_iv, R.mipmap.default_pic_tcup);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Resets the layout to the add-picture state only when a picture is present; clearing the
     * drawable drops the loaded thumbnail.
     */
    private void deletePic() {
        if (allPicList.size() > 0) {
            allPicList.clear();
            show_pic_iv.setVisibility(View.GONE);
            delete_iv.setVisibility(View.GONE);
            add_pic_iv.setVisibility(View.VISIBLE);
            show_pic_iv.setImageDrawable(null);
        }
    }

    //显示键盘
    private void showSoftKeybord() {
        // The field is made focusable before requestFocus so that the focus request can succeed.
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        content_et.setFocusable(true);
        content_et.setFocusableInTouchMode(true);
        content_et.requestFocus();
        InputMethodManager imm = (InputMethodManager) content_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(content_et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 选择图片方式（拍照或图库）
     */
    public void showChoicePicWayDialog(View view) {
        // Listeners are wired by handleLogic before the popup is built. The popup spans the full
        // width and is shown at the bottom of the given view. This method is reached through the
        // dispatcher's permission check or through its grant().
        View contentView = View.inflate(context, R.layout.take_photo_layout, null);
        handleLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Every option first dismisses the popup. The camera option then starts a capture with request
     * 909, the gallery option a pick with request 188, and cancel only closes the popup.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    case R.id.cancel_tv:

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
    private void takePhoto2() {
        // Request code 909 selects the camera branch in onActivityResult.
        PictureSelectUtils.tackPhoto(this, 909);
    }

    //提示用户授予权限
    public void onShowPermissionRationale(final PermissionRequest request) {
        // Rationale dialog: OK calls request.proceed(), which asks the system for the permissions
        // again; Cancel calls request.cancel().
        new AlertDialog.Builder(context).setTitle(getString(R.string.prompt))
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

    //提示用户去设置权限
    public void showPermissionSettingDialog() {
        // Opens this app's system details page through a "package" URI built from the package
        // name. If no activity can handle the intent, the exception is logged.
        String contant = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        openPermissionDialog = new AlertDialog.Builder(context).setTitle(getString(R.string.need_perssion))
                .setMessage(contant)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent2.setData(uri);
                            startActivity(intent2);
                        } catch (Exception ex) {
                            Log.e(TAG, ex.getMessage());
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
     * 图库
     */
    public void gallery() {
        // Request code 188 selects the gallery branch in onActivityResult.
        PictureSelectUtils.galley(this, 188, 1, new ArrayList<LocalMedia>());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer to the dispatcher, which then runs the pending action or
        // offers the settings dialog.
        AlbumWriteCommentDialogFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: in debug builds each path is logged. The list is then replaced by the
        // selection and the first item is shown, or a toast appears when no path can be resolved.
        // The keyboard is reopened because the picker took focus.
        if (requestCode == 188) {//图库返回的结果
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectLists = PictureSelector.obtainSelectorList(data);
                for (LocalMedia item : selectLists) {
                    if (myApplication.isDebug()) {
                        Log.i("图片-----》", item.getPath());
                    }
                }
                if (selectLists != null && selectLists.size() > 0) {
                    allPicList.clear();
                    allPicList.addAll(selectLists);
                    String picPath = getPicPath(allPicList.get(0));
                    if (!TextUtils.isEmpty(picPath)) {
                        showPicture(picPath);
                    } else {
                        ToastUtils.show(context, getString(R.string.get_pic_fail));
                    }
                }
                showSoftKeybord();
            }
        } else if (requestCode == 909) {//相机拍照的结果
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectLists = PictureSelector.obtainSelectorList(data);
                // The items appended here are dropped by the clear below, so allPicList ends up
                // equal to selectLists, as in the gallery branch.
                for (LocalMedia item : selectLists) {
                    allPicList.add(item);
                }
                if (selectLists != null && selectLists.size() > 0) {
                    allPicList.clear();
                    allPicList.addAll(selectLists);
                    String picPath = getPicPath(allPicList.get(0));
                    if (!TextUtils.isEmpty(picPath)) {
                        showPicture(picPath);
                    } else {
                        ToastUtils.show(context, getString(R.string.get_pic_fail));
                    }
                }
                showSoftKeybord();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Toggling is guarded by the visibility check, because calling toggleSoftInput while the
        // keyboard is hidden would open it instead.
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            KeyboardUtils.toggleSoftInput();
        }
        super.onDismiss(dialog);
    }

}
