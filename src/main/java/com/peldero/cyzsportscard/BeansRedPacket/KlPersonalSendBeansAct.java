/*
 * Lets the user send a bean red packet to the single other user of a private chat. The typed
 * amount is shown in a counter, and the send button is enabled only while check() accepts it. A
 * click posts the amount, the remark and the target to the server. On a code of "1", the returned
 * packet id goes out as a TCRedPacketMessage through RongIM, and the activity then closes. The
 * progress dialog is cancellable, and cancelling it drops every OkGo request tagged with this
 * activity.
 */
package com.peldero.cyzsportscard.BeansRedPacket;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.message.TCRedPacketMessage;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.BaseActivity;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a bean red packet in a private chat, as KlGroupSendBeansActivity does for a group: the
 * "id" extra is the other user's id, the packet is one share of the typed beans. On success the
 * packet message goes into the chat, and the activity returns RESULT_OK and closes.
 */
public class KlPersonalSendBeansAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    private final String TAG = "KlPersonalSendBeansAct";

    private ImageButton back_ibtn;
    private TextView title_tv;
    private EditText input_total_beans_et;
    private EditText leave_msg_et;
    private TextView bean_num_tv;
    private Button send_beans_btn;
    /**
     * Read once from the "id" extra, and null if that extra is absent. The same value is the
     * server's targetId and the private conversation the message is posted to.
     */
    private String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kl_send_beans);
        // Dismissing the progress dialog now calls onCancel below, which cancels a send request
        // still in flight.
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        targetId = intent.getStringExtra("id");
        initView();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        input_total_beans_et = findViewById(R.id.input_total_beans_et);
        leave_msg_et = findViewById(R.id.leave_msg_et);
        bean_num_tv = findViewById(R.id.bean_num_tv);
        send_beans_btn = findViewById(R.id.send_beans_btn);
        // A private packet has one share and one type: the group-only controls are hidden.
        int[] groupOnlyIds = {R.id.pin_icon_iv, R.id.bean_type_explain_tv, R.id.send_beans_type_tv,
                R.id.input_fen_num_et, R.id.group_num_tv};
        for (int id : groupOnlyIds) {
            findViewById(id).setVisibility(View.GONE);
        }

        // The counter starts at zero because the amount field is empty when the screen opens.
        bean_num_tv.setText("0" + getString(R.string.ge_unit));
        title_tv.setText(getString(R.string.send_beans));
        // The button stays disabled until the text watcher sees an amount that check() accepts.
        send_beans_btn.setEnabled(false);

        back_ibtn.setOnClickListener(this);
        send_beans_btn.setOnClickListener(this);
        input_total_beans_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows "0". Otherwise the raw text is shown as typed, even when
                // check() rejects it: "25" shows 25 followed by the unit string, and "0" shows 0
                // while the button stays off.
                bean_num_tv.setText((TextUtils.isEmpty(s.toString()) ? "0" : s.toString()) + getString(R.string.ge_unit));
                // Re-evaluated after every edit, so deleting the last digit disables the button
                // again.
                send_beans_btn.setEnabled(check());
            }
        });
    }

    /**
     * 校验卡豆总数是否为正整数
     */
    private boolean check() {
        try {
            String totalBeans = input_total_beans_et.getText().toString();
            // Empty text and anything not above zero return false. Text that Integer.parseInt
            // cannot read, such as a value above 2147483647, throws and is turned into false by
            // the catch. For example, "12" passes, while "0" and "-3" do not.
            return !TextUtils.isEmpty(totalBeans) && Integer.parseInt(totalBeans) > 0;
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.send_beans_btn://发送卡豆
                // check() is repeated because the button state may lag the field.
                // isFastDoubleClick drops a second tap in quick succession, so one tap posts at
                // most one packet.
                if (check() && !DoubleUtils.isFastDoubleClick()) {
                    requestSendBeansRedPacket(input_total_beans_et.getText().toString(), leave_msg_et.getText().toString());
                }
                break;
        }
    }

    /**
     * 发红包: one common share to the other user of the chat.
     */
    private void requestSendBeansRedPacket(String totalBeans, String remark) {
        // Tagged with this activity so that onCancel can cancel it. userId and token are inherited
        // from BaseActivity, and the amount is sent as the same string that passed check().
        OkGo.<String>post("https://app.example/api/groupChat/send-packet").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("targetId", targetId)
                .params("totalBean", totalBeans)
                .params("beanUnit", 1)
                .params("packetType", 2)
                .params("remark", remark)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog is shown only if it is not already up, so a second request
                        // does not stack dialogs.
                        if (!kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only code "1" counts as success; any other code shows the server's
                            // "msg" and keeps the screen open for another try.
                            if ("1".equals(jsonObject.getString("code"))) {
                                int id = jsonObject.getJSONObject("data").getInt("id");//红包Id
                                // The chat message is sent before finish(). The send is
                                // asynchronous, so the activity closes without waiting for the
                                // RongIM callbacks below.
                                sendBeansRedPacketMsg(id);
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.show(context, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks "code", "data" or "id", is
                            // only logged. The user sees no toast, and onFinish still hides the
                            // dialog.
                            Log.e(TAG, "" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.show(context, getString(R.string.dialog_request_error));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the dialog is hidden on
                        // every outcome.
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 发送卡豆红包消息给融云服务器
     */
    private void sendBeansRedPacketMsg(int id) {
        // The packet id travels as a string, together with the target and the int value of the
        // PRIVATE conversation type.
        TCRedPacketMessage redPacketMessage = TCRedPacketMessage.obtain(id + "", targetId, Conversation.ConversationType.PRIVATE.getValue());
        // Empty push content and push data are passed. Of the three callbacks, only onError does
        // anything, by logging the error code.
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, redPacketMessage, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "send packet message: " + errorCode);
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels only requests tagged with this activity instance, which here means the
        // send-packet post.
        OkGo.getInstance().cancelTag(this);
    }
}
