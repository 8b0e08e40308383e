/*
 * Lets the user rename a chat group. The current name, picture and group id arrive in the
 * launching Intent, and the edit field keeps a live count against a 10-character limit. The
 * confirm button posts the new name to the server. When the server answers with code "1", the
 * activity sends a group notification through the RongIM client, posts a ConversationEventMsg on
 * EventBus, returns the new name as a RESULT_OK result and finishes. Requests are tagged with the
 * activity, so cancelling the progress dialog or destroying the activity cancels them through
 * OkGo.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldero.cyzsportscard.EventBusMsg.ConversationEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：修改群名称
 */
public class KLModifyGroupNameAct extends BaseActivity implements DialogInterface.OnCancelListener {

    /**
     * Upper bound for the group name length; the same number is substituted into the description
     * and warning texts.
     */
    private final int MAX_TEXT_LENGTH = 10;    //输入内容限制字数

    private TextView back_tv, ok_tv, num_tv, group_name_limite_desc_tv;

    private EditText group_name_et;

    private String groupName, groupPic;

    private KProgressHUD kProgressHUD;

    private int groupId;

    private final String TAG = "KLModifyGroupNameAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_klmodify_group_name);
        // Reuses the base activity's progress dialog and registers this activity as its cancel
        // listener, so cancelling the dialog reaches onCancel and aborts the pending request.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        groupName  = intent.getStringExtra("groupName");
        groupPic  = intent.getStringExtra("group_pic");
        // Becomes -1 when the caller passes no id; the value is sent to the server and used as the
        // group target id unchanged.
        groupId = intent.getIntExtra("id", -1);
        initView();
    }

    private void initView() {
        back_tv = findViewById(R.id.back_tv);
        ok_tv = findViewById(R.id.ok_tv);
        group_name_et = findViewById(R.id.group_name_et);
        num_tv = findViewById(R.id.num_tv);
        group_name_limite_desc_tv = findViewById(R.id.group_name_limite_desc_tv);
        // Puts the limit into the description by replacing every "0" character in the resource
        // text with the number, so that text has to use "0" as its placeholder.
        group_name_limite_desc_tv.setText (getString(R.string.group_name_limite_desc).replace("0", MAX_TEXT_LENGTH + ""));
        if (!TextUtils.isEmpty(groupName)) {
            group_name_et.setText(groupName);
            // Moves the cursor to the end of the preloaded name so typing appends to it.
            group_name_et.setSelection(groupName.length());
            // A preloaded name of 7 characters makes the counter read "7/10"; with no name the
            // counter keeps its layout text until the first edit.
            num_tv.setText(groupName.length() + "/" + MAX_TEXT_LENGTH);
        }
        back_tv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        group_name_et.addTextChangedListener(new TextWatcher(){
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
                    // The warning appears at 10 characters or more, while check rejects only names
                    // longer than 10, so a 10-character name still passes check.
                    if (content.length() >= MAX_TEXT_LENGTH) {
                        ToastUtils.show(context, KLModifyGroupNameAct.this.getString(R.string.toast_input_signature_limite).replace("0", MAX_TEXT_LENGTH + ""));
                    }
                    // Confirm is enabled for any non-empty text; the length rule is applied only
                    // by check when the button is clicked.
                    ok_tv.setEnabled(true);
                } else {
                    ok_tv.setEnabled(false);
                }
                // The counter follows every change, e.g. "0/10" right after the field is cleared.
                num_tv.setText(content.length() + "/" + MAX_TEXT_LENGTH);
            }

        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check shows its own toast and returns false for an empty or over-long name, so
                // no request is made in those cases.
                if (check()) {
                    String groName = group_name_et.getText().toString();
                    requestModifyGroupName(groName);
                }
            }
        });
    }

    /**
     * 功能描述：校验群名称
     */
    private boolean check() {
        // Returns true only when the text is non-empty and at most MAX_TEXT_LENGTH characters;
        // each rejected case shows exactly one toast.
        boolean flag = false;
        String groName = group_name_et.getText().toString();
        if (TextUtils.isEmpty(groName)) {
            ToastUtils.show(context, getString(R.string.please_group_name));
        } else if (groName != null && groName.length() > MAX_TEXT_LENGTH) {
            ToastUtils.show(context, getString(R.string.toast_input_signature_limite).replace("0", MAX_TEXT_LENGTH + ""));
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 功能描述：请求修改群名称
     */
    private void requestModifyGroupName(String groupName) {
        // Sends userId, token, the group id and the new name as form parameters; the tag lets
        // onCancel and onDestroy cancel this request.
        OkGo.<String>post("https://app.example/api/groupChat/modify-groupName")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("id", groupId)
                .params("groupName", groupName)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Shows the dialog only when it is not already visible.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after both success and error, so the dialog is
                        // dismissed whichever way the request ends.
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // getString throws JSONException when code or msg is absent; the catch
                            // below then skips the toast and the activity stays open.
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // The code is compared as the string "1"; any other value only shows
                            // the server message and leaves the activity open.
                            if ("1".equals(code)) {
                                // The notification text, the event title and the returned result
                                // use the name passed into this request, but the notification's
                                // extra data is read from the edit field.
                                sendMsgToGroup(groupId, groupName);
                                // Type 2 with the rename label tells ConversationEventMsg
                                // subscribers about the change; the title carries the new name.
                                ConversationEventMsg eventMsg = new ConversationEventMsg(2, "修改群名称");
                                eventMsg.setTitle(groupName);
                                EventBus.getDefault().post(eventMsg);
                                Intent intent = new Intent();
                                intent.putExtra("groupName", groupName);
                                // The caller receives the new name under "groupName", the same key
                                // that brought the old name in.
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                            // Also runs on success, after finish has been requested.
                            ToastUtils.show(context, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 功能描述：向群组发送消息
     */
    private void sendMsgToGroup(int groupId, String groupName) {
        // Visible notification text; for the name Runners it reads 群名称被修改为"Runners".
        String reg="群名称被修改为\"" + groupName + "\"";
        // Reads the edit field, so it has to run while the field still holds the submitted name.
        String dataJson = getNotifyDataJson();

        try {
            // The operator is userId as text and the operation is "Rename"; the message goes to
            // the GROUP conversation whose target id is the numeric group id as a string.
            GroupNotificationMessage contactNtf = GroupNotificationMessage.obtain(String.valueOf(userId), "Rename", dataJson, reg);
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupId + "", contactNtf, null, null,
                    new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onSuccess(Message message) {
                            // Send results are only logged, and only in debug builds; a failed
                            // send does not undo the rename already saved on the server.
                            if (myApplication.isDebug()) {
                                Log.e(TAG, "向群组发送消息成功!");
                            }
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            if (myApplication.isDebug()) {
                                Log.e(TAG, "向群组发送消息失败：" + errorCode);
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception from building or sending the message is logged here and does not reach
            // the network callback.
            Log.e(TAG, e.getMessage());
        }
    }

    private String getGroupDataJson(int id, String name, String headPic) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("name", name);
        jsonObject.put("headPic", headPic);

        String strJSON = jsonObject.toString();
        return strJSON;
    }

    private String getNotifyDataJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The nickname is wrapped in literal quote characters inside the JSON value, so Ann is
            // stored as the string "Ann" including the quotes.
            jsonObject.put("operatorNickname", "\"" + nickName + "\"");
            jsonObject.put("targetGroupName", group_name_et.getText().toString());
            jsonObject.put("headPic", groupPic);
        } catch (Exception e) {
            // A failing put is only logged; the JSON built up to that point is still returned.
            Log.e(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Runs when the user cancels the progress dialog and cancels every OkGo request tagged
        // with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding requests before destruction so their callbacks do not act on a
        // finished activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }


}
