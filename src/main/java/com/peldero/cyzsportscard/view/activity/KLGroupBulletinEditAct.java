/*
 * Shows a group chat's announcement and lets a group admin edit and save it. onCreate reads the
 * announcement text, time, admin flag, group id, avatar URL and nickname from the launching
 * Intent, and initView fills the views from them and sets up the listeners. Saving posts the new
 * text to the server. On code "1" it sends the announcement to the group as a RongIM text message,
 * inserts a local copy, returns the server's announce and announceTime as an OK result, and
 * finishes. Cancelling the progress HUD cancels the pending request through its tag.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class implements OnCancelListener so that cancelling the HUD set up in onCreate calls
 * onCancel.
 */
public class KLGroupBulletinEditAct extends BaseActivity implements DialogInterface.OnCancelListener {

    private final String TAG = "KLGroupBulletinEditAct";

    private ImageButton back_ibtn;// 返回
    private TextView title_tv;// 标题
    private TextView ok_tv;// 完成
    private EditText input_bulletin_et;// 输入公告
    private TextView time_tv;// 公告的时间
    private TextView name_tv;// 昵称
    private ImageView avatar_civ;// 头像
    private LinearLayout concent_ll;

    private KProgressHUD kProgressHUD;
    private Context context;

    /**
     * This is false when the "is_admin" extra is absent, so the screen opens read-only by default.
     */
    private boolean isAdmin;// 是否是群聊管理员

    /**
     * This is -1 when the "id" extra is missing, and that value is still sent in the request and
     * used as the RongIM target id.
     */
    private int groupId;
    private String picUrl;
    private String name;
    private String time;
    private String content;
    private GlideLoadUtils glideLoadUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_klgroup_bulletin_edit);
        glideLoadUtils = GlideLoadUtils.getInstance();

        context = this;
        // Reuses the HUD created by BaseActivity. setCancellable(this) routes a user cancel to
        // onCancel, which aborts the request.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        time = intent.getStringExtra("time");
        isAdmin = intent.getBooleanExtra("is_admin", false);
        groupId = intent.getIntExtra("id", -1);
        picUrl = intent.getStringExtra("pic_url");
        name = intent.getStringExtra("nick_name");
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        back_ibtn = (ImageButton) this.findViewById(R.id.back_ibtn);
        title_tv = (TextView) this.findViewById(R.id.title_tv);
        ok_tv = (TextView) this.findViewById(R.id.ok_tv);
        input_bulletin_et = (EditText) this.findViewById(R.id.input_bulletin_et);
        time_tv = (TextView) this.findViewById(R.id.time_tv);
        name_tv = (TextView) this.findViewById(R.id.name_tv);
        avatar_civ = (ImageView) this.findViewById(R.id.avatar_civ);
        concent_ll = (LinearLayout) this.findViewById(R.id.concent_ll);

        if (!TextUtils.isEmpty(content)) {
            input_bulletin_et.setText(content);
            // Places the cursor after the prefilled text so editing continues at the end.
            input_bulletin_et.setSelection(content.length());
        }

        // For non-admins the field is disabled and unfocusable, and the finish button is hidden,
        // so requestModifyGroupBulletin cannot be reached from this screen.
        if (isAdmin) {// 是管理员
            input_bulletin_et.setEnabled(true);
            input_bulletin_et.setFocusable(true);
            ok_tv.setVisibility(View.VISIBLE);
        } else {// 不是管理员
            input_bulletin_et.setEnabled(false);
            input_bulletin_et.setFocusable(false);
            ok_tv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(name)) {
            name_tv.setText(name);
        }

        if (!TextUtils.isEmpty(time)) {
            time_tv.setText(time);
        }

        // The avatar is loaded only for a non-empty URL, with R.mipmap.avatar passed along to the
        // loader. With an empty URL the layout's own image stays.
        if (!TextUtils.isEmpty(picUrl)) {
            glideLoadUtils.glideLoad(context, picUrl, avatar_civ, R.mipmap.avatar);
        }

        setViewListener();
    }

    /**
     * 设置监听
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local variable shadows the content field, so the request uses the text as
                // it is at click time, not the text passed in.
                String content = input_bulletin_et.getText().toString();
                // Empty text shows a prompt instead of sending, which covers the case where ok_tv
                // is still enabled because the watcher has not fired yet.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(context, getString(R.string.please_group_bulletin));
                } else {
                    requestModifyGroupBulletin(content);
                }
            }
        });

        input_bulletin_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // This runs only after an edit, so ok_tv's starting enabled state comes from the
            // layout. Clearing the field disables it, and typing enables it again.
            @Override
            public void afterTextChanged(Editable s) {
                String bulletin = s.toString();
                if (!TextUtils.isEmpty(bulletin)) {
                    ok_tv.setEnabled(true);
                } else {
                    ok_tv.setEnabled(false);
                }
            }
        });
    }

    /**
     * 请求修改群聊公告接口
     */
    private void requestModifyGroupBulletin(final String content) {
        // tag(this) lets onCancel cancel this request with OkGo's cancelTag.
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/groupChat/modify-announce")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("id", groupId)
                .params("announce", content);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The isShowing check avoids calling show again if the HUD is already visible.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                final String body = response.body();
                try {
                    JSONObject rootObject = new JSONObject(body);
                    String code = rootObject.getString("code");
                    String msg = rootObject.getString("msg");
                    // Only code "1" counts as success. Any other code just shows the server's msg.
                    // If "code" or "msg" is missing, a JSONException is thrown, which is only
                    // logged and shows no toast.
                    if ("1".equals(code)) {
                        // The chat text is the R.string.group_bulletin2 prefix followed directly
                        // by the saved text. For a prefix P and the text "Meet at 8", the message
                        // is P + "Meet at 8".
                        String msg_tmp = getString(R.string.group_bulletin2) + content;
                        sendMsgToGroup(msg_tmp);// 向群聊中发送公告的消息
                        insertMsgToGroup(msg_tmp);// 向融云本地中插入消息

                        // The result carries the values the server returned, not the local text.
                        // If "data" or one of its keys is missing, the JSONException skips
                        // setResult and finish, and the activity stays open.
                        JSONObject dataObject = rootObject.getJSONObject("data");
                        String announce = dataObject.getString("announce");
                        String announceTime = dataObject.getString("announceTime");
                        Intent intent = new Intent();
                        intent.putExtra("announce", announce);
                        intent.putExtra("announceTime", announceTime);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    // The toast runs for both success and failure codes. On success it is shown
                    // after finish has been called.
                    ToastUtils.show(context, msg);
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
                // onFinish runs after success or error, so the HUD is dismissed either way.
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });

    }

    /**
     * 向群聊发送公告消息
     */
    private void sendMsgToGroup(String msg) {
        // Any exception while building or sending the message is only logged, so a failed group
        // send does not block the result or finish.
        try {
            TextMessage messageTmp = TextMessage.obtain(msg);
            // The group id is turned into the target id string, so 42 becomes "42". Empty push
            // content and push data are passed, and the outcome is only logged.
            io.rong.imlib.RongIMClient.getInstance().sendMessage(io.rong.imlib.model.Conversation.ConversationType.GROUP, "" + groupId, messageTmp, "", "", new io.rong.imlib.IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(io.rong.imlib.model.Message message) {

                }

                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {
                    Log.i(TAG, "向群组发送消息成功");
                }

                @Override
                public void onError(io.rong.imlib.model.Message message, io.rong.imlib.RongIMClient.ErrorCode errorCode) {
                    Log.e(TAG, "向群组发送消息失败：" + errorCode);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 向群聊中插入的本地数据
     */
    private void insertMsgToGroup(String msg) {
// 1.消息实体
        final TextMessage textMessage = TextMessage.obtain(msg);
// 2.接收状态
        final Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);

// 3.回调
        RongIM.getInstance().insertIncomingMessage(io.rong.imlib.model.Conversation.ConversationType.GROUP,
                "" + groupId,
                "" + userId,
                receivedStatus,
                textMessage,
                new RongIMClient.ResultCallback<Message>() {
                    // The local copy is inserted as an incoming group message whose sender id is
                    // the current userId. Its result is logged only when myApplication.isDebug()
                    // returns true.
                    @Override
                    public void onSuccess(Message iMessage) {
                        if (myApplication.isDebug()) {
                            Log.i(TAG, "向群组中插入数据成功！");
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (myApplication.isDebug()) {
                            Log.e(TAG, "向群组中插入数据失败！");
                        }
                    }
                });

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity, which here is the announcement
        // update started in requestModifyGroupBulletin.
        OkGo.getInstance().cancelTag(this);
    }

}
