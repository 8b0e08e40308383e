/*
 * Lets the user send a bean red packet to a group. onCreate reads the group id and member count
 * from the intent. Two TextWatchers rerun check on every edit, so the send button is enabled only
 * when the total and the share count are both positive integers. Tapping the type label switches
 * between lucky and common packets, and that choice sets packetType on the request. A successful
 * send-packet response returns the new packet id. That id is posted to the group as a
 * TCRedPacketMessage through RongIM, and the activity then returns RESULT_OK and finishes.
 */
package com.peldero.cyzsportscard.view.activity.KlSendBeans;

import android.app.Activity;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.message.TCRedPacketMessage;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.BaseActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class KlGroupSendBeansActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    private final String TAG = "KlSendBeansActivity";

    /**
     * There are only two kinds. onClick toggles between them, and requestSendBeansRedPacket maps
     * RANDOM to packetType 1 and COMMON to 2.
     */
    private enum BeansType {
        COMMON, //普通卡豆
        RANDOM //拼手气豆
    }

    private Context context;
    private KProgressHUD kProgressHUD;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private ImageView pin_icon_iv;
    private EditText input_total_beans_et;
    private TextView bean_type_explain_tv;
    private TextView send_beans_type_tv;
    private EditText input_fen_num_et;
    private TextView group_num_tv;
    private EditText leave_msg_et;
    private TextView bean_num_tv;
    private Button send_beans_btn;
    /**
     * Starts as RANDOM, so a packet sent before any toggle is sent as a lucky packet. Only onClick
     * changes it, and never to null.
     */
    private BeansType beansType = BeansType.RANDOM;//发卡豆的类型
    private String groupId;
    /**
     * This is 0 when the intent has no group_num extra. In that case initView leaves the member
     * count label as it was laid out.
     */
    private int groupNum;//群聊成员的个数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kl_send_beans);
        context = this;
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("id");
        groupNum = intent.getIntExtra("group_num", 0);
        initView();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        pin_icon_iv = findViewById(R.id.pin_icon_iv);
        input_total_beans_et = findViewById(R.id.input_total_beans_et);
        bean_type_explain_tv = findViewById(R.id.bean_type_explain_tv);
        send_beans_type_tv = findViewById(R.id.send_beans_type_tv);
        input_fen_num_et = findViewById(R.id.input_fen_num_et);
        group_num_tv = findViewById(R.id.group_num_tv);
        leave_msg_et = findViewById(R.id.leave_msg_et);
        bean_num_tv = findViewById(R.id.bean_num_tv);
        send_beans_btn = findViewById(R.id.send_beans_btn);

        // Shows a zero count before anything is typed. Later, the total field's watcher rewrites
        // this label.
        bean_num_tv.setText("0" + getString(R.string.ge_unit));
        title_tv.setText(getString(R.string.send_beans));

        if (groupNum > 0) {
            String groupNumDesc = getString(R.string.kl_group_num_desc);
            // Every '0' character in the template string is replaced by the member count. For
            // example, a count of 12 turns a "0" placeholder into "12".
            groupNumDesc = groupNumDesc.replace("0", String.valueOf(groupNum));
            group_num_tv.setText(groupNumDesc);
        }

        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        send_beans_type_tv.setOnClickListener(this);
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
                // Copies the typed total into the bean count label, falling back to 0 when the
                // field is empty. The raw text is shown as typed, without parsing.
                if (TextUtils.isEmpty(s.toString())) {
                    bean_num_tv.setText("0" + "个");
                } else {
                    bean_num_tv.setText(s.toString() + "个");
                }

                // Both watchers call check, so editing either field re-evaluates the button using
                // the current text of both fields.
                if (check()) {
                    send_beans_btn.setEnabled(true);
                } else {
                    send_beans_btn.setEnabled(false);
                }
            }
        });

        input_fen_num_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (check()) {
                    send_beans_btn.setEnabled(true);
                } else {
                    send_beans_btn.setEnabled(false);
                }
            }
        });
    }

    /**
     * 校验卡豆总数和份数是否都为正整数
     */
    private boolean check() {
        // Integer.parseInt throws on non-digit text or on values beyond the int range, and the
        // catch below turns that into false. For example, "50" and "10" pass; "0" or "-5" fail the
        // positive test; "3000000000" fails by overflow.
        boolean isAccord = false;
        try {
            String total_beans = input_total_beans_et.getText().toString();
            String fen_num = input_fen_num_et.getText().toString();
            if (!TextUtils.isEmpty(total_beans) && !TextUtils.isEmpty(fen_num)) {
                int total_int = Integer.parseInt(total_beans);
                int fen_int = Integer.parseInt(fen_num);
                if (total_int > 0 && fen_int > 0) {
                    isAccord = true;
                }
            }
            return isAccord;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.send_beans_type_tv:
                // Each tap swaps the explanation text, the type label and the pin icon together
                // with beansType, so all four stay in step.
                if (beansType == BeansType.RANDOM) {
                    bean_type_explain_tv.setText(getString(R.string.common_beans_explain));
                    send_beans_type_tv.setText(getString(R.string.common_beans_type));
                    pin_icon_iv.setVisibility(View.GONE);
                    beansType = BeansType.COMMON;
                } else if (beansType == BeansType.COMMON) {
                    bean_type_explain_tv.setText(getString(R.string.luck_beans_explain));
                    send_beans_type_tv.setText(getString(R.string.luck_beans_type));
                    pin_icon_iv.setVisibility(View.VISIBLE);
                    beansType = BeansType.RANDOM;
                }
                break;
            case R.id.send_beans_btn://发送卡豆
                // Validation runs again at click time on the fields' current text, and that same
                // text is what gets sent.
                if (check()) {
                    if (DoubleUtils.isFastDoubleClick()) {//防止重复点击
                        return;
                    }
                    requestSendBeansRedPacket(input_total_beans_et.getText().toString(),
                            input_fen_num_et.getText().toString(),leave_msg_et.getText().toString());
                }
                break;
        }
    }

    /**
     * 发红包
     */
    private void requestSendBeansRedPacket(String totalBeans, String count, String remark) {
        // Total and share count are sent as the raw field text that check has just accepted, and
        // the remark may be empty. The tag(this) ties the request to onCancel.
        PostRequest<String> request = OkGo.<String>post("https://backend.example/api/groupChat/send-packet").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("groupId", groupId)
                .params("totalBean", totalBeans)
                .params("beanUnit", count)
                .params("remark", remark);
        // Both enum values are covered, so every request carries a packetType.
        if (beansType == BeansType.RANDOM) {
            request.params("packetType", 1);//拼手气红包
        } else if (beansType == BeansType.COMMON) {
            request.params("packetType", 2);//普通手气红包
        }
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The guard avoids calling show a second time while the HUD is already visible.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String response_json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(response_json);
                    // Android's getString turns a numeric code into text, so a number 1 and a
                    // string "1" both match. A missing code, msg, data or id throws JSONException,
                    // which is only logged and keeps the activity open without a message.
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        int id = dataObj.getInt("id");//红包Id
                        // The group message is sent first, then RESULT_OK tells the caller the
                        // packet was created. RongIM reports delivery through its callback, so
                        // finishing the activity does not wait for the message to arrive.
                        sendBeansRedPacketMsg(id);
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so the HUD always closes. On success, this
                // happens after finish has been requested.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 发送卡豆红包消息给融云服务器
     */
    private void sendBeansRedPacketMsg(int id) {
        String content = leave_msg_et.getText().toString();
        // The packet id is converted to a string and paired with the group id and the numeric
        // value of the GROUP conversation type.
        TCRedPacketMessage redPacketMessage = TCRedPacketMessage.obtain(id + "", groupId, Conversation.ConversationType.GROUP.getValue());
        // Empty strings are passed for push content and push data. Both result callbacks only log,
        // and only when the application reports a debug build.
        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupId, redPacketMessage, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {//消息发送成功后回调
                if (myApplication.isDebug()) {
                    Log.e(TAG, "向群组发送消息成功!");
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode i) {//消息发送失败后回调
                if (myApplication.isDebug()) {
                    Log.e(TAG, "向群组发送消息失败：" + i);
                }
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // When the HUD is cancelled, this cancels the send-packet request tagged with this
        // activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
