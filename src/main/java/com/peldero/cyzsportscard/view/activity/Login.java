/*
 * Signs the user in by phone, with either a password or an SMS code, or through a social platform
 * via UMShareAPI. Phone logins first validate the number and the agreement box, then post to one
 * of two endpoints through requestLogin. Social logins fetch the platform profile and post it to a
 * per-platform endpoint; when the server does not answer "1", they open ThirdPartLoginBindPhoneAct
 * instead. Each path that succeeds ends in loginSuccess. The SMS countdown and one cancellable
 * progress dialog are shared across all flows, and cancelling the dialog drops requests tagged
 * "login" or "verify_code".
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldero.cyzsportscard.EventBusMsg.LoginSuccessEMsg;
import com.peldero.cyzsportscard.MainActivity;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.MyConstants;
import com.peldero.cyzsportscard.module.model.AccountInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.RegexUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 登录: phone + password, phone + SMS code, or a WeChat / QQ / Weibo account. A successful login
 * keeps the user where the app reads it back (MyApplication, "user_json_data", "is_login",
 * "login_way", the saved "accounts"), asks MainActivity to connect the IM with the user's token
 * and posts LoginSuccessEMsg. A caller that asked for a login ("is_force_login") gets RESULT_OK
 * back; otherwise (after a logout, when Login is the only screen) the main screen opens.
 */
public class Login extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    private static final String TAG = "Login";
    /**
     * Request code that lets onActivityResult recognise the bind-phone screen's reply among
     * results also forwarded to UMShareAPI.
     */
    private static final int BIND_PHONE_REQUEST_CODE = 180;

    private ImageButton back_ibtn;
    private TextView title_tv;
    private EditText phone_number_et;
    private LinearLayout pwd_ll;
    private EditText input_pwd_et;
    private CheckBox show_pwd_cb;
    private LinearLayout verify_code_ll;
    private EditText input_verification_et;
    private TextView request_verify_code_tv;
    private TextView count_down_tv;
    private Button login_btn;
    private TextView switch_login_way_tv;
    private TextView forget_pwd_tv;
    private TextView register_tv;
    private CheckBox agree_rule_cb;
    private TextView server_rule_tv;
    private TextView privacy_policy_tv;
    private Button wechat_login_ibtn;
    private Button qq_login_ibtn;
    private Button weibo_login_ibtn;

    /**
     * Set from the "is_force_login" extra, which defaults to false. It decides whether
     * loginSuccess returns a result or opens MainActivity.
     */
    private boolean isForceLogin;
    /**
     * True for the SMS-code login, false for the password login.
     */
    private boolean isCodeLogin;
    /**
     * True while no countdown is running. onTick clears it and onFinish sets it back, so onDestroy
     * cancels the timer only in the middle of a count.
     */
    private boolean countDownIsEnd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        isForceLogin = getIntent().getBooleanExtra("is_force_login", false);
        // A dismissed progress dialog calls onCancel, which cancels the login and verification
        // requests.
        kProgressHUD.setCancellable(this);
        initView();
        // Must run after initView, since it writes into the phone and password fields found there.
        fillSavedAccount();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        phone_number_et = findViewById(R.id.phone_number_et);
        pwd_ll = findViewById(R.id.pwd_ll);
        input_pwd_et = findViewById(R.id.input_pwd_et);
        show_pwd_cb = findViewById(R.id.show_pwd_cb);
        verify_code_ll = findViewById(R.id.verify_code_ll);
        input_verification_et = findViewById(R.id.input_verification_et);
        request_verify_code_tv = findViewById(R.id.request_verify_code_tv);
        count_down_tv = findViewById(R.id.count_down_tv);
        login_btn = findViewById(R.id.login_btn);
        switch_login_way_tv = findViewById(R.id.switch_login_way_tv);
        forget_pwd_tv = findViewById(R.id.forget_pwd_tv);
        register_tv = findViewById(R.id.register_tv);
        agree_rule_cb = findViewById(R.id.agree_rule_cb);
        server_rule_tv = findViewById(R.id.server_rule_tv);
        privacy_policy_tv = findViewById(R.id.privacy_policy_tv);
        wechat_login_ibtn = findViewById(R.id.wechat_login_ibtn);
        qq_login_ibtn = findViewById(R.id.qq_login_ibtn);
        weibo_login_ibtn = findViewById(R.id.weibo_login_ibtn);

        // Restores the agreement that checkAgreeRule saved, so a user who agreed once finds the
        // box ticked.
        agree_rule_cb.setChecked((boolean) SPUtils.get(context, "is_agree_login_rule", false));
        // The screen always opens in password mode.
        changeLoginWay(false);

        back_ibtn.setOnClickListener(this);
        show_pwd_cb.setOnClickListener(this);
        request_verify_code_tv.setOnClickListener(this);
        login_btn.setOnClickListener(this);
        switch_login_way_tv.setOnClickListener(this);
        forget_pwd_tv.setOnClickListener(this);
        register_tv.setOnClickListener(this);
        server_rule_tv.setOnClickListener(this);
        privacy_policy_tv.setOnClickListener(this);
        wechat_login_ibtn.setOnClickListener(this);
        qq_login_ibtn.setOnClickListener(this);
        weibo_login_ibtn.setOnClickListener(this);
    }

    /**
     * Fills in the account used last (the last of the saved "accounts").
     */
    private void fillSavedAccount() {
        AccountInfo accountInfo = getAccounts();
        if (accountInfo != null && accountInfo.getAccountList() != null && accountInfo.getAccountList().size() > 0) {
            List<AccountInfo.Account> accountList = accountInfo.getAccountList();
            // The last entry is the most recent login, because saveAccount removes any older copy
            // of the same phone and appends the new one.
            AccountInfo.Account account = accountList.get(accountList.size() - 1);
            phone_number_et.setText(account.getPhone());
            input_pwd_et.setText(account.getPassword());
        }
    }

    /**
     * In code mode, the password row and the forgot-password link are hidden and the code row is
     * shown. The title and the switch link swap texts, so the link always names the other mode.
     */
    private void changeLoginWay(boolean codeLogin) {
        isCodeLogin = codeLogin;
        pwd_ll.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        forget_pwd_tv.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        verify_code_ll.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
        title_tv.setText(codeLogin ? R.string.login_title_code : R.string.login_title_pwd);
        switch_login_way_tv.setText(codeLogin ? R.string.login_way_pwd : R.string.login_way_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.show_pwd_cb:
                // When checked, the password shows as plain text. The cursor is then placed after
                // the last character so typing continues at the end.
                input_pwd_et.setTransformationMethod(show_pwd_cb.isChecked()
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                input_pwd_et.setSelection(input_pwd_et.getText().length());
                break;
            case R.id.switch_login_way_tv:
                changeLoginWay(!isCodeLogin);
                break;
            case R.id.request_verify_code_tv:
                if (checkPhoneNumber()) {
                    // Asking for a code checks only the phone number; the agreement box is checked
                    // only at login.
                    requestGetVerification(getPhoneNumber());
                }
                break;
            case R.id.login_btn:
                // checkAgreeRule also saves the agreement when it passes, so the phone is
                // validated before that is written.
                if (!checkPhoneNumber() || !checkAgreeRule()) {
                    return;
                }
                if (isCodeLogin) {
                    // The code is trimmed, but the password below is sent exactly as typed, so
                    // spaces inside a password are kept.
                    String code = input_verification_et.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.show(context, getString(R.string.please_input_verification_code));
                        return;
                    }
                    // The login way is passed through to saveUser. Only ACCOUNT_PWD also stores
                    // the account, so code logins never save a password.
                    requestLogin("https://app.example/api/user/code-login", "code", code, MyConstants.LoginWays.PHONE_NUM);
                } else {
                    String pwd = input_pwd_et.getText().toString();
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtils.show(context, getString(R.string.please_input_pwd));
                        return;
                    }
                    requestLogin("https://app.example/api/user/password-login", "password", pwd, MyConstants.LoginWays.ACCOUNT_PWD);
                }
                break;
            case R.id.forget_pwd_tv:
                startActivity(new Intent(context, LookForPwdActivity.class));
                break;
            case R.id.register_tv:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.server_rule_tv:
                openRule(getString(R.string.server_rule), "https://rule.example/service-terms");
                break;
            case R.id.privacy_policy_tv:
                openRule(getString(R.string.privacy_policy), "https://rule.example/tcup-secret");
                break;
            case R.id.wechat_login_ibtn:
                thirdPartLogin(SHARE_MEDIA.WEIXIN, getString(R.string.uninstall_wechat_app));
                break;
            case R.id.qq_login_ibtn:
                thirdPartLogin(SHARE_MEDIA.QQ, getString(R.string.uninstall_qq_app));
                break;
            case R.id.weibo_login_ibtn:
                thirdPartLogin(SHARE_MEDIA.SINA, getString(R.string.uninstall_webo_app));
                break;
        }
    }

    private String getPhoneNumber() {
        // Removes spaces anywhere in the text, so a number typed as spaced digit groups becomes
        // one unbroken string before it is validated and sent.
        return phone_number_et.getText().toString().replace(" ", "");
    }

    /**
     * Empty input and a number that RegexUtils.isMobileExact rejects each get their own toast.
     * Callers stop on false.
     */
    private boolean checkPhoneNumber() {
        String phoneNumber = getPhoneNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(context, getString(R.string.please_input_phone_number));
            return false;
        } else if (!RegexUtils.isMobileExact(phoneNumber.trim())) {
            ToastUtils.show(context, getString(R.string.please_input_correct_phone_number));
            return false;
        }
        return true;
    }

    private boolean checkAgreeRule() {
        if (!agree_rule_cb.isChecked()) {
            ToastUtils.show(context, getString(R.string.please_agree_tcup_rule));
            return false;
        }
        // Saved every time the check passes, which is what onCreate reads back to tick the box.
        SPUtils.put(context, "is_agree_login_rule", true);
        return true;
    }

    /**
     * Opens the rules page in WebviewShowDetailAct, passing the page title and address as extras.
     */
    private void openRule(String title, String url) {
        Intent intent = new Intent(context, WebviewShowDetailAct.class);
        intent.putExtra("title", title);
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    /**
     * Phone login: "secretName" is "password" or "code", the way the two endpoints take it.
     */
    private void requestLogin(String url, String secretName, final String secret, final int loginWay) {
        // The phone is captured once, so the saved account matches the number that was actually
        // sent.
        final String phone = getPhoneNumber();
        // The "login" tag is shared with the social-login request, so a single onCancel call
        // covers both.
        PostRequest<String> request = OkGo.<String>post(url)
                .tag("login")
                .params("phone", phone)
                .params(secretName, secret);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                kProgressHUD.setLabel(getString(R.string.dialog_logining));
                kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        // saveUser must run before loginSuccess, because the broadcast and the
                        // event expect the user to be stored already.
                        UserInfo userInfo = saveUser(result, loginWay);
                        if (loginWay == MyConstants.LoginWays.ACCOUNT_PWD) {
                            // Only password logins reach saveAccount, so here the secret is the
                            // password.
                            saveAccount(userInfo, phone, secret);
                        }
                        loginSuccess();
                    } else {
                        // Falls back to the generic login error when the response has no "msg".
                        ToastUtils.show(context, jsonObject.optString("msg", getString(R.string.login_error)));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that has no "code", shows the generic login
                    // error.
                    ToastUtils.show(context, getString(R.string.login_error));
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
                kProgressHUD.dismiss();
            }
        });
    }

    private void requestGetVerification(String phoneNumber) {
        // Tagged "verify_code" so that onCancel can drop it separately from the login tag.
        OkGo.<String>post("https://app.example/api/code/getcode")
                .tag("verify_code")
                .params("phone", phoneNumber)
                .params("codeType", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        kProgressHUD.setLabel(getString(R.string.getting_verify_code));
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jb = new JSONObject(response.body());
                            // The countdown starts only when the code was sent.
                            if ("1".equals(jb.getString("code"))) {
                                countDownTimer.start();
                            }
                            // The server's "msg" is shown for both success and failure codes.
                            ToastUtils.show(context, jb.getString("msg"));
                        } catch (JSONException e) {
                            // A malformed reply only prints a stack trace: no toast appears and no
                            // countdown starts.
                            e.printStackTrace();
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
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Sign-in through a social account. The account's profile is sent to the platform's login
     * endpoint; an account the server does not know yet is bound to a phone number in
     * ThirdPartLoginBindPhoneAct, which signs in itself.
     */
    private void thirdPartLogin(final SHARE_MEDIA platform, String notInstalledTip) {
        // Agreement is checked before the installation check, so nothing is shown about a missing
        // app until the user agrees.
        if (!checkAgreeRule()) {
            return;
        }
        // When the platform's app is not installed, a long toast shows the caller's tip and no
        // authorization starts.
        if (!UMShareAPI.get(context).isInstall(this, platform)) {
            ToastUtils.showForLong(context, notInstalledTip);
            return;
        }
        UMShareAPI.get(context).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                kProgressHUD.setLabel(getString(R.string.dialog_logining));
                kProgressHUD.show();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                // The authorization dialog is hidden first, and requestThirdPartLogin shows it
                // again in its own onStart.
                kProgressHUD.dismiss();
                requestThirdPartLogin(platform, data);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                kProgressHUD.dismiss();
                ToastUtils.show(context, getString(R.string.login_error));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                kProgressHUD.dismiss();
                ToastUtils.show(context, getString(R.string.cancel_auth));
            }
        });
    }

    private void requestThirdPartLogin(final SHARE_MEDIA platform, Map<String, String> data) {
        String url;
        final int loginWay;
        String openId;
        String pic;
        // WEIXIN reads "openid" and "iconurl", and QQ reads "uid" and "iconurl". Any other
        // platform is treated as Weibo and reads "uid" and "avatar_large". A key absent from the
        // profile map gives null.
        if (SHARE_MEDIA.WEIXIN == platform) {
            url = "https://app.example/api/user/wx-login";
            loginWay = MyConstants.LoginWays.WEIXIN;
            openId = data.get("openid");
            pic = data.get("iconurl");
        } else if (SHARE_MEDIA.QQ == platform) {
            url = "https://app.example/api/user/qq-login";
            loginWay = MyConstants.LoginWays.QQ;
            openId = data.get("uid");
            pic = data.get("iconurl");
        } else {
            url = "https://app.example/api/user/wb-login";
            loginWay = MyConstants.LoginWays.WEIBO;
            openId = data.get("uid");
            pic = data.get("avatar_large");
        }
        // Name and gender are passed through from the profile map unchanged, under the server's
        // own parameter names.
        OkGo.<String>post(url)
                .tag("login")
                .params("openId", openId)
                .params("name", data.get("name"))
                .params("sex", data.get("gender"))
                .params("pic", pic)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        kProgressHUD.setLabel(getString(R.string.dialog_logining));
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Any code other than "1" is taken to mean no account yet, so the bind
                            // screen opens instead of showing an error.
                            if ("1".equals(jsonObject.getString("code"))) {
                                saveUser(result, loginWay);
                                loginSuccess();
                            } else {
                                // No account for this social login yet: bind it to a phone.
                                Intent intent = new Intent(context, ThirdPartLoginBindPhoneAct.class);
                                // The platform enum goes in the "type" extra, and the reply
                                // returns to onActivityResult under BIND_PHONE_REQUEST_CODE.
                                intent.putExtra("type", platform);
                                startActivityForResult(intent, BIND_PHONE_REQUEST_CODE);
                            }
                        } catch (JSONException e) {
                            ToastUtils.show(context, getString(R.string.login_error));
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
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Keeps the logged-in user the way MainActivity and the other screens read it back.
     */
    private UserInfo saveUser(String json, int loginWay) {
        // Parses the whole response into UserInfo and stores it in myApplication and in
        // preferences. The saved JSON is Gson's output for the parsed object rather than the raw
        // body, so fields that UserInfo does not declare are dropped.
        Gson gson = GsonUtils.getInstance();
        UserInfo userInfo = gson.fromJson(json, UserInfo.class);
        myApplication.setUserInfo(userInfo);
        SPUtils.put(context, "is_login", true);
        SPUtils.put(context, "login_way", loginWay);
        SPUtils.put(context, "user_json_data", gson.toJson(userInfo));
        return userInfo;
    }

    /**
     * Keeps phone and password in the saved "accounts" (as LookForPwdActivity updates them), the
     * latest last.
     */
    private void saveAccount(UserInfo userInfo, String phone, String password) {
        // Rebuilds the list without older entries for the same phone and appends the new one. For
        // example, saved [A, B] plus a login as A gives [B, A]. Any exception is logged, and the
        // stored list is then left as it was.
        try {
            AccountInfo accountInfo = new AccountInfo();
            List<AccountInfo.Account> accountList = accountInfo.getAccountList();
            AccountInfo saved = getAccounts();
            if (saved != null && saved.getAccountList() != null) {
                for (AccountInfo.Account account : saved.getAccountList()) {
                    if (!phone.equals(account.getPhone())) {
                        accountList.add(account);
                    }
                }
            }
            AccountInfo.Account account = accountInfo.new Account();
            // User id and nickname are filled only when the response has the whole data.user
            // chain; otherwise only the phone and password are stored.
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                account.setUserId(userInfo.getData().getUser().getId());
                account.setNickName(userInfo.getData().getUser().getName());
            }
            account.setPhone(phone);
            account.setPassword(password);
            accountList.add(account);
            SPUtils.put(context, "accounts", GsonUtils.getInstance().toJson(accountInfo));
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }

    private AccountInfo getAccounts() {
        try {
            // Returns null both when nothing is saved and when the stored text cannot be parsed,
            // so callers must check for null.
            String data = (String) SPUtils.get(context, "accounts", "");
            if (!TextUtils.isEmpty(data)) {
                return GsonUtils.getInstance().fromJson(data, AccountInfo.class);
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
        return null;
    }

    private void loginSuccess() {
        // MainActivity's receiver connects the IM with the saved user's token.
        sendBroadcast(new Intent("rongyun_conn"));
        // Other screens subscribed on EventBus learn of the login through this event.
        EventBus.getDefault().post(new LoginSuccessEMsg(context, true));
        // A forced login just reports RESULT_OK to its caller. Otherwise, CLEAR_TOP with
        // SINGLE_TOP reuses an existing MainActivity and removes the screens above it.
        if (isForceLogin) {
            setResult(RESULT_OK);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // Login closes on both branches, so it never stays behind a successful sign-in.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded on every result so that UMShareAPI can finish the platform authorization and
        // call back into the listener in thirdPartLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == BIND_PHONE_REQUEST_CODE && resultCode == RESULT_OK) {
            // A missing intent or platform falls through the chain below to LoginWays.WEIXIN.
            SHARE_MEDIA platform = data == null ? null : (SHARE_MEDIA) data.getSerializableExtra("data");
            SPUtils.put(context, "login_way", SHARE_MEDIA.QQ == platform ? MyConstants.LoginWays.QQ
                    : SHARE_MEDIA.SINA == platform ? MyConstants.LoginWays.WEIBO : MyConstants.LoginWays.WEIXIN);
            loginSuccess();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Both tags are cancelled, because the same dialog serves login, social login and code
        // requests.
        OkGo.getInstance().cancelTag("login");
        OkGo.getInstance().cancelTag("verify_code");
    }

    /**
     * Runs for sixty seconds and ticks every second. For example, 45500 ms left shows "45"
     * followed by the second unit. While it runs, the request link is hidden, so no new code can
     * be requested.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countDownIsEnd = false;
            request_verify_code_tv.setVisibility(View.GONE);
            count_down_tv.setVisibility(View.VISIBLE);
            count_down_tv.setText((millisUntilFinished / 1000) + getString(R.string.second));
        }

        @Override
        public void onFinish() {
            countDownIsEnd = true;
            // When the count ends, the request link comes back and the countdown text is hidden.
            request_verify_code_tv.setVisibility(View.VISIBLE);
            count_down_tv.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling only a running timer keeps its callbacks from touching this activity's views
        // after destruction.
        if (!countDownIsEnd) {
            countDownTimer.cancel();
        }
        // Releases UMShareAPI's hold on this activity before the superclass tears down.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
