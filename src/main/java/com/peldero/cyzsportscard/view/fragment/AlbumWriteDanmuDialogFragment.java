/*
 * Bottom-anchored input dialog for writing a short danmu on an album detail screen. setArguments
 * seeds the draft text and the target user id, onCreateView styles the window, and onViewCreated
 * wires an EditText capped at MAX_COMMENT_SIZE to a send button and a cancel button. Each
 * non-empty edit is copied into preInputContent and, when the host is KaYouAlbumDetailAct2, handed
 * to that activity; send passes the trimmed text and toUserId to the same activity. Closing the
 * dialog by any path also hides the soft keyboard.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.KaYouAlbumDetailAct2;

public class AlbumWriteDanmuDialogFragment extends BaseDialogFragment {
    /**
     * Draft text put back into the input when the view is built, then kept in step with each edit.
     */
    private String preInputContent = "";
    private Activity activity;
    private int circleId;//句子/视频id
    private int circleIdOrCommId;
    private int toUserId;
    private int operateType;//2-对回复评论进行回复
    private String repleyUserNameHint="";
    /**
     * Upper limit in characters, enforced by the LengthFilter and shown in the limit toast.
     */
    private final int MAX_COMMENT_SIZE = 15;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached host activity that the toasts, keyboard calls and KaYouAlbumDetailAct2 callbacks
        // go through; it is set after super.onCreate has filled the base fields.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.popupwindow_card_detail_comment, container, false);
        // A transparent background, zero decor padding, bottom gravity and full width make the
        // dialog sit as a strip along the bottom of the screen.
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText content_et = (EditText) view.findViewById(R.id.content_et);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        Button send_btn = (Button) view.findViewById(R.id.send_btn);
        // LengthFilter drops characters past 15, so the text can never be longer than
        // MAX_COMMENT_SIZE.
        InputFilter inputFilter = new InputFilter.LengthFilter(MAX_COMMENT_SIZE){
        };
        content_et.setFilters(new InputFilter[]{inputFilter});

        KeyboardUtils.showSoftInput(activity);//立即弹出键盘
        if (operateType==2){
            content_et.setHint("@" + repleyUserNameHint);
        }else {
            content_et.setHint("");//防止之前预设的文字提示语一直遗留在输入框上边
        }
        // A restored draft starts with the cursor at its end and the send button enabled;
        // otherwise the button keeps its state from the layout.
        if (!TextUtils.isEmpty(preInputContent)) {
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
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    // Because the filter stops input at 15, this fires once the text is exactly 15
                    // characters long; each "0" in the message string is replaced by the limit.
                    if (text.length() >= MAX_COMMENT_SIZE){
                        //达到弹幕内容最大长度时提示用户
                        ToastUtils.show(activity,getString(R.string.album_input_danmu_limite).replace("0",String.valueOf(MAX_COMMENT_SIZE)));
                    }
                    // Saving on every change means the host activity always holds the latest
                    // non-empty draft.
                    preInputContent = text;
                    if (activity instanceof KaYouAlbumDetailAct2){
                        ((KaYouAlbumDetailAct2)activity).setPreInputContent(preInputContent);
                    }
                    send_btn.setEnabled(true);
                } else {
                    preInputContent = "";
                    send_btn.setEnabled(false);
                }
            }
        });
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                switch (viewId) {
                    case R.id.send_btn:
                        // Trimming makes whitespace-only input such as "   " count as empty, so it
                        // only shows the prompt toast.
                        String content = content_et.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            send_btn.setEnabled(false);
                            ToastUtils.show(activity, getString(R.string.please_input_content));
                        } else {
                            send_btn.setEnabled(true);
                            if (activity instanceof KaYouAlbumDetailAct2){
                                ((KaYouAlbumDetailAct2)activity).requestSendDanmu(content,toUserId);
                            }
                        }
                        break;
                    case R.id.cancel_btn:
                        KeyboardUtils.hideSoftInput(activity);
                        break;
                }
                // Reached after either button, so the dialog closes whether the send went ahead or
                // the input was empty.
                dismiss();
            }
        };
        cancelBtn.setOnClickListener(clickListener);
        send_btn.setOnClickListener(clickListener);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissal by an outside touch or the back key skips the cancel branch, so the keyboard
        // is closed here if it is still showing.
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            KeyboardUtils.toggleSoftInput();
        }
        super.onDismiss(dialog);
    }


    @Override
    public void setArguments(@Nullable Bundle args) {
        // Runs when the caller attaches arguments, ahead of the view being built, so onViewCreated
        // finds the draft and target user id ready; a missing toUserId key reads as 0.
        super.setArguments(args);
        if (args!=null){
            preInputContent = args.getString("preInputContent","");
            toUserId = args.getInt("toUserId");
        }
    }
}
