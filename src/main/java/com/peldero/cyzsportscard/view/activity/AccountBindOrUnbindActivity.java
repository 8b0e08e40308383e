/*
 * Screen that shows, binds and unbinds the signed-in user's WeChat, QQ and Weibo links to their
 * account, using one checkbox per platform. On start it posts the user id and token to fetch the
 * account, parses the result and checks each box whose platform id is present. Tapping a box runs
 * the social SDK's auth (bind) or delete-auth (unbind) flow; a bind or unbind callback then sends
 * a PATCH with a platform type code. The shared progress HUD spans each chain, and viewId records
 * the last tapped box so a failure can set that box back.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.AccountBindOrUnbindInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PatchRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCancelListener so that cancelling the progress HUD can stop the initial status
 * request.
 */
public class AccountBindOrUnbindActivity extends BaseActivity implements View.OnClickListener,
        DialogInterface.OnCancelListener {
    private final String TAG = "AccountBindOrUnbind";
    private Activity activity;
    private UserInfo userInfo;
    /**
     * Latest parsed account state; it supplies the userId and token for every bind and unbind
     * request, and neither request is sent while it is null.
     */
    private AccountBindOrUnbindInfo accountBindOrUnbindInfo;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private CheckBox wechat_toggle_cb;//微信绑定切换按钮
    private CheckBox weibo_toggle_cb;//微博绑定切换按钮
    private CheckBox qq_toggle_cb;//QQ绑定切换按钮
    private KProgressHUD kProgressHUD;
    /**
     * True only between onStart and onFinish of the status request, so onCancel cancels nothing
     * once that request is done.
     */
    private boolean isLoadingData;
    /**
     * Id of the view last clicked, read later by open() and close() to decide which checkbox to
     * set back after an async failure.
     */
    private int viewId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind_or_unbind);
        activity = this;
        userInfo = myApplication.getUserInfo();
        // The HUD comes from BaseActivity, and passing this as the cancel listener routes a user
        // cancel to onCancel(DialogInterface) below.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // Views must be bound before getData(), because its callback calls changeViewState(),
        // which sets the checkboxes.
        initView();
        getData();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        wechat_toggle_cb = findViewById(R.id.wechat_toggle_cb);
        weibo_toggle_cb = findViewById(R.id.weibo_toggle_cb);
        qq_toggle_cb = findViewById(R.id.qq_toggle_cb);
        title_tv.setText(getString(R.string.bind_account));
        back_ibtn.setOnClickListener(this);
        wechat_toggle_cb.setOnClickListener(this);
        weibo_toggle_cb.setOnClickListener(this);
        qq_toggle_cb.setOnClickListener(this);
    }

    /**
     * 根据接口返回的数据，改变控件状态
     */
    private void changeViewState() {
        if (accountBindOrUnbindInfo != null) {
            String qqOpenId = accountBindOrUnbindInfo.getQqOpenid();
            // A JSON null read with getString comes back as the text "null", so both that text and
            // an empty value count as not bound.
            if (!"null".equals(accountBindOrUnbindInfo.getWxUnionid()) && !TextUtils.isEmpty(accountBindOrUnbindInfo.getWxUnionid())) {
                wechat_toggle_cb.setChecked(true);
            } else {
                wechat_toggle_cb.setChecked(false);
            }
            if (!"null".equals(accountBindOrUnbindInfo.getWeiboFlag()) && !TextUtils.isEmpty(accountBindOrUnbindInfo.getWeiboFlag())) {
                weibo_toggle_cb.setChecked(true);
            } else {
                weibo_toggle_cb.setChecked(false);
            }
            // Same test as above written the other way round: "null" or empty unchecks QQ,
            // anything else checks it.
            if ("null".equals(qqOpenId) || TextUtils.isEmpty(qqOpenId)) {
                qq_toggle_cb.setChecked(false);
            } else {
                qq_toggle_cb.setChecked(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Stored before the switch so the later auth or network callbacks can tell which toggle
        // started the flow.
        viewId = view.getId();
        switch (view.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            /**
             * 切换按钮，根据状态判定，是解绑操作还是绑定操作
             */
            case R.id.qq_toggle_cb:
                // A CheckBox flips its checked state before onClick runs, so unchecked here means
                // the user has just turned QQ off and wants it unbound.
                if (!qq_toggle_cb.isChecked()) {
                    //解绑
                    UMShareAPI.get(this).deleteOauth(activity, SHARE_MEDIA.QQ, deleteAuthListener);
                } else {
                    //绑定
                    UMShareAPI.get(this).doOauthVerify(activity, SHARE_MEDIA.QQ, authListener);
                }
                break;
            case R.id.wechat_toggle_cb:
                // Unchecked means the user has just switched WeChat off, so delete-auth starts;
                // checked starts a new auth.
                if (!wechat_toggle_cb.isChecked()) {
                    //解绑
                    UMShareAPI.get(context).deleteOauth(activity, SHARE_MEDIA.WEIXIN, deleteAuthListener);
                } else {
                    //绑定
                    UMShareAPI.get(context).doOauthVerify(activity, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
            case R.id.weibo_toggle_cb:
                // Weibo works the same way, using the SINA platform constant.
                if (!weibo_toggle_cb.isChecked()) {
                    //解绑
                    UMShareAPI.get(context).deleteOauth(activity, SHARE_MEDIA.SINA, deleteAuthListener);
                } else {
                    //绑定
                    UMShareAPI.get(context).doOauthVerify(activity, SHARE_MEDIA.SINA, authListener);
                }
                break;
        }
    }

    /**
     * 解绑接口
     */
    private void requestUnBindAccount(final SHARE_MEDIA platform) {
        if (accountBindOrUnbindInfo != null) {
            Map<String, String> params = new HashMap<>();
            // Type codes sent to the server are 0 for WeChat, 1 for QQ and 2 for Weibo. Any other
            // platform sends no type.
            if (SHARE_MEDIA.WEIXIN == platform) {
                params.put("type", "0");
            } else if (SHARE_MEDIA.QQ == platform) {
                params.put("type", "1");
            } else if (SHARE_MEDIA.SINA == platform) {
                params.put("type", "2");
            }
            params.put("userId", accountBindOrUnbindInfo.getUserId());
            params.put("token", accountBindOrUnbindInfo.getToken());
            // No HUD is shown here because deleteAuthListener.onStart has already shown it with
            // the unbinding label. onFinish below hides it.
            PatchRequest<String> request = OkGo.<String>patch("https://tcapp.example/api/user/cancel-third").params(params);
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        String result = response.body();
                        JSONObject jsonObject = new JSONObject(result);
                        // A code of "1" means success: the body is re-parsed to refresh the stored
                        // state and the box stays unchecked. Any other code rechecks the box the
                        // user turned off.
                        if ("1".equals(jsonObject.getString("code"))) {
                            accountBindOrUnbindInfo = parseJson(result);
                            if (SHARE_MEDIA.WEIXIN == platform) {
                                wechat_toggle_cb.setChecked(false);
                            } else if (SHARE_MEDIA.QQ == platform) {
                                qq_toggle_cb.setChecked(false);
                            } else if (SHARE_MEDIA.SINA == platform) {
                                weibo_toggle_cb.setChecked(false);
                            }
                        } else {
                            //解绑失败，开启切换按钮
                            open();
                        }
                        // The server message is shown whether the call succeeded or failed. A body
                        // that is not JSON, or has no code or msg, is only logged.
                        String message = jsonObject.getString("msg");
                        ToastUtils.show(context, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // String.valueOf keeps Log.e from getting a null message when the exception
                    // has none.
                    Log.e(TAG, String.valueOf(response.getException().getMessage()));
                    //解绑失败，开启切换按钮
                    open();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Hides the HUD whatever the outcome, closing the chain that began in
                    // deleteAuthListener.onStart.
                    if (kProgressHUD != null && kProgressHUD.isShowing()) {
                        kProgressHUD.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 绑定接口
     */
    private void requestBindAccount(String openId, final SHARE_MEDIA platform) {
        if (accountBindOrUnbindInfo != null) {
            Map<String, String> params = new HashMap<>();
            if (SHARE_MEDIA.WEIXIN == platform) {
                params.put("type", "0");
            } else if (SHARE_MEDIA.QQ == platform) {
                params.put("type", "1");
            } else if (SHARE_MEDIA.SINA == platform) {
                params.put("type", "2");
            }
            params.put("userId", accountBindOrUnbindInfo.getUserId());
            params.put("token", accountBindOrUnbindInfo.getToken());
            // openId is the platform user id read from the auth result: "openid" for WeChat and
            // "uid" for the other two.
            params.put("openId", openId);
            PatchRequest<String> request = OkGo.<String>patch("https://tcapp.example/api/user/third/bind").params(params);
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // Shows the HUD again with the binding label, since authListener.onComplete
                    // hid it just before calling this method.
                    if (kProgressHUD != null) {
                        kProgressHUD.setLabel(getString(R.string.dialog_binding_account));
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        String result = response.body();
                        JSONObject jsonObject = new JSONObject(result);
                        // On code "1" the stored state is replaced from the response and the box
                        // is checked. Any other code, or onError, unchecks the box through
                        // close().
                        if ("1".equals(jsonObject.getString("code"))) {
                            //绑定成功，更新本地数据
                            accountBindOrUnbindInfo = parseJson(result);
                            if (SHARE_MEDIA.WEIXIN == platform) {
                                wechat_toggle_cb.setChecked(true);
                            } else if (SHARE_MEDIA.QQ == platform) {
                                qq_toggle_cb.setChecked(true);
                            } else if (SHARE_MEDIA.SINA == platform) {
                                weibo_toggle_cb.setChecked(true);
                            }
                        } else {
                            //绑定失败，关闭切换按钮
                            close();
                        }
                        String message = jsonObject.getString("msg");
                        ToastUtils.show(context, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e(TAG, String.valueOf(response.getException().getMessage()));
                    //绑定失败，关闭切换按钮
                    close();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (kProgressHUD != null && kProgressHUD.isShowing()) {
                        kProgressHUD.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 判断绑定状态的接口
     */
    private void getData() {
        // The request is sent only when a logged-in user with data exists. With no user, the boxes
        // keep their layout defaults.
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            // Tag 2 lets onCancel cancel just this request through OkGo.cancelTag without touching
            // the bind or unbind calls.
            PostRequest<String> request = OkGo.<String>post("https://tcapp.example/api/user/get/info")
                    .tag(2)
                    .params("userId", userBean.getId() + "")
                    .params("token", userBean.getSysToken());
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    isLoadingData = true;
                    kProgressHUD.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String str = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        // Only code "1" updates the boxes. Otherwise the server message is shown
                        // and the boxes stay as they are.
                        if ("1".equals(jsonObject.getString("code"))) {
                            accountBindOrUnbindInfo = parseJson(str);
                            changeViewState();
                        } else {
                            String message = jsonObject.getString("msg");
                            ToastUtils.show(context, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    isLoadingData = false;
                    // Runs after success or error, so the flag is cleared and the HUD hidden in
                    // every case.
                    kProgressHUD.dismiss();
                }
            });
        }
    }

    /**
     * 解析JSON数据
     */
    private AccountBindOrUnbindInfo parseJson(String result) {
        AccountBindOrUnbindInfo info = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The data object is required, since getJSONObject throws when it is missing. The
            // nested user object is optional.
            JSONObject dataObject = jsonObject.getJSONObject("data");
            JSONObject userObject = dataObject.optJSONObject("user");
            String qqOpenId;
            String wxUnionId;
            String weiboFlag;
            String userId;
            String token;
            // Two response shapes are accepted: the fields inside data.user, or directly on data.
            // For example, {"code":"1","msg":"ok","data":{"user":{"id":"7",...}}} reads id "7"
            // from user, while {"data":{"id":"7",...}} reads it from data.
            if (userObject != null) {
                // getString throws when a key is missing, so all five keys must exist in whichever
                // object is used. A null value is read as the text "null".
                qqOpenId = userObject.getString("qqOpenid");
                wxUnionId = userObject.getString("wxUnionid");
                weiboFlag = userObject.getString("weiboFlag");
                userId = userObject.getString("id");
                token = userObject.getString("sysToken");
            } else {
                qqOpenId = dataObject.getString("qqOpenid");
                wxUnionId = dataObject.getString("wxUnionid");
                weiboFlag = dataObject.getString("weiboFlag");
                userId = dataObject.getString("id");
                token = dataObject.getString("sysToken");
            }
            info = new AccountBindOrUnbindInfo();
            info.setCode(jsonObject.getString("code"));
            info.setMsg(jsonObject.getString("msg"));
            info.setUserId(userId);
            info.setQqOpenid(qqOpenId);
            info.setWxUnionid(wxUnionId);
            info.setWeiboFlag(weiboFlag);
            info.setToken(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null if anything above throws, so a caller that assigns the result can leave the
        // stored state null.
        return info;
    }

    /**
     * Handles the SDK auth flow started when a box is checked, and the bind request follows on
     * success.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * 授权开始的回调
         *
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            kProgressHUD.show();
        }

        /**
         * 授权成功的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param data     用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The HUD is hidden here and shown again by requestBindAccount's onStart, so there may
            // be a short gap between auth and the server call.
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
            if (data != null) {
                String userId;
                // WeChat returns its id under "openid" and the other platforms under "uid"; that
                // value is what the server stores.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    userId = data.get("openid");
                } else {
                    userId = data.get("uid");
                }
                // If the SDK returns a null data map, no request is sent and the box stays
                // checked.
                requestBindAccount(userId, platform);
            }
        }

        /**
         * 授权失败的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
            String errorMessage = t.getMessage();
            // A message holding the SDK's "app not installed" text gets a longer install hint.
            // Other errors show the raw message, which may be empty.
            if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains("没有安装应用")) {
                ToastUtils.showForLong(context, getString(R.string.please_install_app));
            } else {
                ToastUtils.show(context, t.getMessage());
            }
            // Auth failed, so the box the user just checked is unchecked again.
            close();
        }

        /**
         * 授权取消的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
            ToastUtils.show(context, getString(R.string.cancel_auth));
            // Cancelling auth also unchecks the box, so it never shows a binding that was not
            // made.
            close();
        }
    };

    /**
     * Handles the SDK delete-auth flow started when a box is unchecked. The server unbind is
     * requested only after it completes.
     */
    UMAuthListener deleteAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (kProgressHUD != null) {
                kProgressHUD.setLabel(getString(R.string.caceling_bind));
                // The HUD stays visible through onComplete and is hidden by requestUnBindAccount's
                // onFinish.
                kProgressHUD.show();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The platform from the SDK callback decides the type code sent and which box is
            // updated on success.
            requestUnBindAccount(platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
            // Local delete-auth failed, so no server call is made and the box is checked again.
            ToastUtils.show(context, getString(R.string.cacel_bind_failure));
            //解绑失败，打开切换按钮
            open();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
            ToastUtils.show(context, getString(R.string.cancel_auth));
            //解绑被取消，打开切换按钮
            open();
        }
    };

    /**
     * Rechecks the box stored in viewId after an unbind fails or is cancelled. For a viewId that
     * is not one of the three boxes, nothing changes.
     */
    private void open() {
        if (viewId == R.id.wechat_toggle_cb) {
            wechat_toggle_cb.setChecked(true);
        } else if (viewId == R.id.weibo_toggle_cb) {
            weibo_toggle_cb.setChecked(true);
        } else if (viewId == R.id.qq_toggle_cb) {
            qq_toggle_cb.setChecked(true);
        }
    }

    /**
     * Unchecks the box stored in viewId after a bind fails or is cancelled, mirroring open().
     */
    private void close() {
        if (viewId == R.id.wechat_toggle_cb) {
            wechat_toggle_cb.setChecked(false);
        } else if (viewId == R.id.weibo_toggle_cb) {
            weibo_toggle_cb.setChecked(false);
        } else if (viewId == R.id.qq_toggle_cb) {
            qq_toggle_cb.setChecked(false);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // 取消某个正在执行的网络请求
        if (isLoadingData) {
            // Only the status fetch is tagged, so cancelling the HUD during a bind or unbind does
            // not stop that request.
            OkGo.getInstance().cancelTag(2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The social SDK needs this result forwarded so the auth and delete-auth flows it launched
        // can deliver their callbacks to the listeners above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
