/*
 * Settings screen for the chat feature. It links to the blacklist screen and shows a toggle for
 * whether the user can be pulled into group chats. On creation it fetches the user's profile,
 * reads inviteStatus (0 or 1) and sets the toggle image. Tapping the toggle sends the matching
 * type to the server and, on success, flips inviteStatus and the image locally. Both requests
 * share the progress dialog, and cancelling the dialog aborts them by tag.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class kaliaoSettingAct extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener {

    private final String TAG = "kaliaoSettingAct";

    private Context context;
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaliao_setting);
        context = this;
        kProgressHUD = super.kProgressHUD;
        // Makes a cancel of the progress dialog reach onCancel, which aborts the tagged requests.
        kProgressHUD.setCancellable(this);
        initView();
        getUserData();
    }

    private ImageButton back_ibtn;
    private TextView title_tv;
    private RelativeLayout black_bill_rl;
    private ImageButton group_invite_toggle_ibtn;

    private void initView(){
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        black_bill_rl = findViewById(R.id.black_bill_rl);
        group_invite_toggle_ibtn = findViewById(R.id.group_invite_toggle_ibtn);

        title_tv.setText(getString(R.string.kaliao_setting_title));
        back_ibtn.setOnClickListener(this);
        black_bill_rl.setOnClickListener(this);
        group_invite_toggle_ibtn.setOnClickListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back_ibtn) {
            finish();
        } else if (i == R.id.black_bill_rl) {//黑名单
            Intent intent = new Intent(context, BlackBillListAct.class);
            startActivity(intent);
        }else if (i == R.id.group_invite_toggle_ibtn) {
            // 按当前状态切换拉取群聊开关
            if(inviteStatus == 0){
                requestOffGroupInvite(2);
            }else if(inviteStatus == 1){
                requestOffGroupInvite(1);
            }
        }
    }

    /**
     * Local copy of the server's group-invite setting. getUserData writes it and
     * requestOffGroupInvite flips it after a successful call; onClick reads it to choose the
     * request type.
     */
    private int inviteStatus;//拉取群聊状态

    /**
     * 请求用户数据的方法
     */
    private void getUserData() {
        // Sends the userId and token fields; the tag lets onCancel abort this request.
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://api.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    if("1".equals(code)){
                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        JSONObject jsonObject3 = jsonObject2.getJSONObject("user");
                        // optInt gives 0 when the key is missing, so an absent status shows the
                        // image for status 0.
                        inviteStatus = jsonObject3.optInt("inviteStatus");//拉取群聊状态
                        if(inviteStatus == 0){
                            group_invite_toggle_ibtn.setBackgroundResource(R.mipmap.toggle);
                        }else if(inviteStatus == 1){
                            group_invite_toggle_ibtn.setBackgroundResource(R.mipmap.toggle2);
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged, and the toggle keeps its layout image.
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
                // Closes the dialog after either success or error.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 关闭和开启拉取群聊的方法
     * @param mtype 请求的类型
     */
    private void requestOffGroupInvite(int mtype) {
        // mtype is 1 or 2, as chosen in onClick from the current status.
        final PostRequest<String> stringPostRequest = OkGo.<String>post("https://api.example/api/groupChat/invite-close")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("type", mtype);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if("1".equals(code)){
                        // The flip follows the local state rather than a value in the response: 0
                        // becomes 1 with toggle2, and 1 becomes 0 with toggle.
                        if(inviteStatus == 0){
                            group_invite_toggle_ibtn.setBackgroundResource(R.mipmap.toggle2);
                            inviteStatus = 1;
                        }else if(inviteStatus == 1){
                            group_invite_toggle_ibtn.setBackgroundResource(R.mipmap.toggle);
                            inviteStatus = 0;
                        }
                    }
                    // The server's message is shown whether or not the code was "1".
                    ToastUtils.show(context,msg);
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
                // Closes the dialog after either outcome of the toggle request.
                kProgressHUD.dismiss();
            }
        });
    }

}
