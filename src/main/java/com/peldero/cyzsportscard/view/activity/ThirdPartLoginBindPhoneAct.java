/*
 * Completes a sign-in through a third-party platform by binding a phone number and password to it.
 * onCreate reads the platform from the intent extra "type", asks the platform SDK for the user's
 * profile, keeps the returned map in data and shows a consent dialog. The user then requests an
 * SMS code, which on success starts a 60-second countdown, and fills in phone, code and password.
 * The register button posts those fields together with profile values from data; on success it
 * stores the user in MyApplication and SharedPreferences and returns RESULT_OK with the platform.
 * One progress dialog is shared by all the requests, and cancelling it aborts whichever tagged
 * request the isGettingVerifyCode and isRegistering flags mark as running.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.RegexUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartLoginBindPhoneAct extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, DialogInterface.OnCancelListener {

    private final String TAG = ThirdPartLoginBindPhoneAct.class.getSimpleName();
    private TextView auth_desc_tv;
    private ImageButton back_ibtn;
    private EditText phone_number_et;
    private View phone_number_view;
    private TextView request_verify_code_tv;
    private View verification_code_view;
    private TextView count_down_tv;
    private EditText input_verification_et;
    private EditText input_pwd_et;
    private View pwd_devide_view;
    private Button register_btn;
    private MyApplication myApplication;
    private ProgressDialog mDialog;
    /**
     * True from the bind request's onStart to its onFinish; onCancel reads it to decide whether to
     * cancel the "bind_phone" tag.
     */
    private boolean isRegistering;
    /**
     * Same role for the verification-code request and the "verify_code" tag.
     */
    private boolean isGettingVerifyCode = false;
    private Intent dataIntent;
    /**
     * Chosen platform from the intent; it selects which profile keys are read, which "type" value
     * is sent, and it is handed back in the result intent.
     */
    private SHARE_MEDIA share_media;
    /**
     * Profile map from the platform SDK, filled only in onComplete; while it is null,
     * requestBindPhoneNumber sends nothing.
     */
    private Map<String, String> data;
    private TextView title_tv;
    private final long millisInFuture = 60000;
    private final long countDownIntavel = 1000;
    /**
     * Set true only in onFinish, so onDestroy can skip cancelling a countdown that has already
     * ended.
     */
    private boolean countDownIsEnd = false;
    private UserInfo userInfo;

    /**
     * Runs 60000 ms with 1000 ms ticks once a code has been sent; while it runs, the request link
     * is hidden and count_down_tv shows the seconds left, so no second code can be asked for until
     * onFinish shows the link again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, countDownIntavel) {
        @Override
        public void onTick(long millisUntilFinished) {
            countDownIsEnd = false;
            request_verify_code_tv.setVisibility(View.GONE);
            count_down_tv.setVisibility(View.VISIBLE);
            // Integer division truncates, e.g. 45300 ms left shows 45.
            long mill = millisUntilFinished / 1000;
            count_down_tv.setText(mill + getString(R.string.second));
        }

        @Override
        public void onFinish() {
            countDownIsEnd = true;
            request_verify_code_tv.setVisibility(View.VISIBLE);
            count_down_tv.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_part_login_bind_phone);
        myApplication = (MyApplication) getApplication();
        // progressDialog comes from BaseActivity; registering this activity as its cancel listener
        // lets a back press on the dialog cancel the running network call.
        mDialog = progressDialog;
        mDialog.setOnCancelListener(this);
        dataIntent = getIntent();
        // The extra must hold a SHARE_MEDIA value; getPlatformInfo passes it straight to the SDK.
        share_media = (SHARE_MEDIA) dataIntent.getSerializableExtra("type");
        initView();
        getPlatformInfo();
    }

    private void initView() {
        auth_desc_tv = (TextView) findViewById(R.id.auth_desc_tv);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        phone_number_et = (EditText) findViewById(R.id.phone_number_et);
        phone_number_view = findViewById(R.id.phone_number_view);
        request_verify_code_tv = (TextView) findViewById(R.id.request_verify_code_tv);
        verification_code_view = findViewById(R.id.verification_code_view);
        count_down_tv = (TextView) findViewById(R.id.count_down_tv);
        input_verification_et = (EditText) findViewById(R.id.input_verification_et);
        input_pwd_et = (EditText) findViewById(R.id.input_pwd_et);
        pwd_devide_view = findViewById(R.id.pwd_devide_view);
        register_btn = (Button) findViewById(R.id.register_btn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText("");
        setViewListener();
    }

    /**
     * Every callback other than onStart closes the progress dialog. Only onComplete stores the
     * profile and shows the consent dialog; onError just logs and onCancel does nothing more, so
     * data stays null and registering later has no effect.
     */
    private void getPlatformInfo() {
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA arg0) {
                mDialog.setMessage(getString(R.string.dialog_please_wait));
                SocializeUtils.safeShowDialog(mDialog);
            }

            @Override
            public void onComplete(SHARE_MEDIA arg0, int arg1, Map<String, String> map) {
                SocializeUtils.safeCloseDialog(mDialog);
                data = map;
                showAuthDialog();
            }

            @Override
            public void onError(SHARE_MEDIA arg0, int arg1, Throwable arg2) {
                SocializeUtils.safeCloseDialog(mDialog);
                Log.e(TAG, arg2.getMessage());

            }

            @Override
            public void onCancel(SHARE_MEDIA arg0, int arg1) {
                SocializeUtils.safeCloseDialog(mDialog);
            }
        });
    }

    /**
     * Shows the consent text from auth_dialog_layout with its bracketed title recoloured; the OK
     * button only dismisses the dialog and triggers nothing else.
     */
    private void showAuthDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.auth_dialog_layout, null);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        // A null result means the layout text was empty, and the text is then left as it is.
        SpannableStringBuilder style = handleAuthContentTextViewFontColor(content_tv.getText().toString());
        if (style != null) {
            content_tv.setText(style);
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Colours from the first opening bracket up to, but not including, the first closing one. For
     * "read 《Terms》 now", indexOf gives 5 and 11, so chars 5 to 10 (the opening mark and "Terms")
     * turn blue and the closing mark keeps its colour. The full-width pair is checked before "<<"
     * and ">>"; text with neither pair comes back uncoloured, and empty text gives null.
     */
    private SpannableStringBuilder handleAuthContentTextViewFontColor(String content) {
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.rule_blue));
            if (content.contains("《") && content.contains("》")) {
                style.setSpan(blueSpan, content.indexOf("《"), content.indexOf("》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (content.contains("<<") && content.contains(">>")) {
                style.setSpan(blueSpan, content.indexOf("<<"), content.indexOf(">>"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return style;
        }
        return null;
    }

    /**
     * The activity itself handles clicks and focus changes, and each of the three fields
     * re-evaluates the register button on every text change.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        request_verify_code_tv.setOnClickListener(this);
        register_btn.setOnClickListener(this);
        phone_number_et.setOnFocusChangeListener(this);
        input_verification_et.setOnFocusChangeListener(this);
        input_pwd_et.setOnFocusChangeListener(this);
        phone_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeOkBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        input_verification_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeOkBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        input_pwd_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeOkBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only checks that all three fields are non-empty, with spaces stripped from the phone; format
     * and password length are checked later by registerCheck on click. A phone field holding just
     * "  " therefore keeps the button disabled.
     */
    private void changeOkBtnState() {
        String phoneNumber = phone_number_et.getText().toString().replace(" ", "");
        String verifyCode = input_verification_et.getText().toString();
        String pwd = input_pwd_et.getText().toString();
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(pwd)) {
            register_btn.setEnabled(true);
            register_btn.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            register_btn.setEnabled(false);
            register_btn.setTextColor(getResources().getColor(R.color.gray_login_way));
        }
    }

    /**
     * Turns the underline of the focused field red and back to gray when it loses focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.phone_number_et:
                if (hasFocus) {
                    phone_number_view.setBackgroundColor(getResources().getColor(R.color.divider_red));
                } else {
                    phone_number_view.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                }
                break;
            case R.id.input_verification_et:
                if (hasFocus) {
                    verification_code_view.setBackgroundColor(getResources().getColor(R.color.divider_red));
                } else {
                    verification_code_view.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                }
                break;
            case R.id.input_pwd_et:
                if (hasFocus) {
                    pwd_devide_view.setBackgroundColor(getResources().getColor(R.color.divider_red));
                } else {
                    pwd_devide_view.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.request_verify_code_tv:
                // Spaces are stripped, e.g. "123 4567" becomes "1234567"; checkPhoneNumber reads
                // and strips the field again on its own.
                String phoneNumber = phone_number_et.getText().toString().replace(" ", "");
                boolean flag = checkPhoneNumber();
                if (flag) {
                    requestGetVerification(phoneNumber);
                }
                break;
            case R.id.register_btn:
                // The register path strips the phone the same way but leaves the code and password
                // exactly as typed.
                String pno = phone_number_et.getText().toString().replace(" ", "");
                String verifyCode = input_verification_et.getText().toString();
                String pwd = input_pwd_et.getText().toString();
                boolean flag2 = registerCheck(pno, verifyCode, pwd);
                if (flag2) {
                    requestBindPhoneNumber(pno, verifyCode, pwd);
                }
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false, so at most one
     * message appears. Password length must be 6 to 12 inclusive: 5 or 13 chars are rejected, 6
     * and 12 pass. The code is only checked for being non-empty.
     */
    private boolean registerCheck(String phoneNumber, String verifyCode, String pwd) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(context, getString(R.string.please_input_phone_number));
            return false;
        }
        // Spaces are already gone, but trim still removes other leading or trailing whitespace
        // before the regex check.
        if (!RegexUtils.isMobileExact(phoneNumber.trim())) {
            ToastUtils.show(context, getString(R.string.please_input_correct_phone_number));
            return false;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(context, getString(R.string.please_input_verification_code));
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(context, getString(R.string.please_input_pwd));
            return false;
        }
        if (pwd.length() < 6 || pwd.length() > 12) {
            ToastUtils.show(context, getString(R.string.toast_pwd_length_error));
            return false;
        }
        return true;
    }

    /**
     * Same two phone checks as the start of registerCheck, reading the field directly.
     */
    private boolean checkPhoneNumber() {
        String phoneNumber = phone_number_et.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(context, getString(R.string.please_input_phone_number));
            return false;
        }
        if (!RegexUtils.isMobileExact(phoneNumber.trim())) {
            ToastUtils.show(context, getString(R.string.please_input_correct_phone_number));
            return false;
        }
        return true;
    }

    private void requestBindPhoneNumber(String phoneNumber, String verifyCode, String pwd) {
        if (data != null) {
            String name = data.get("name");
            String type = data.get("gender");
            // The gender value is compared with two fixed strings; the first maps sex to "0", the
            // second to "1", and anything else leaves "-1".
            boolean isMan = type.equals("男");
            boolean isFemal = type.equals("女");
            String sex = "-1";
            if (isMan) {
                sex = "0";
            } else if (isFemal) {
                sex = "1";
            }
            String uId = "";
            String works = "";
            String pic = "";

            // WeChat sends "openid" with type "0", QQ sends "uid" with "1", Sina sends "uid" and
            // "avatar_large" with "2"; any other platform sends empty openId, pic and type.
            if (SHARE_MEDIA.WEIXIN == share_media) {
                uId = data.get("openid");
                pic = data.get("iconurl");
                works = "0";
            } else if (SHARE_MEDIA.QQ == share_media) {
                uId = data.get("uid");
                pic = data.get("iconurl");
                works = "1";
            } else if (SHARE_MEDIA.SINA == share_media) {
                uId = data.get("uid");
                pic = data.get("avatar_large");
                works = "2";
            }
            // The "bind_phone" tag is what onCancel uses to abort this request.
            PostRequest postRequest = OkGo.<String>post("https://app-server.example/api/user/third/bind-phone")
                    .tag("bind_phone")
                    .params("phone", phoneNumber)
                    .params("code", verifyCode)
                    .params("password", pwd)
                    .params("openId", uId)
                    .params("name", name)
                    .params("sex", sex)
                    .params("pic", pic)
                    .params("type", works);

            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // The flag is set as the dialog appears, so a cancel at any point during the
                    // request finds it true.
                    isRegistering = true;
                    mDialog.setMessage(getString(R.string.dialog_please_wait));
                    mDialog.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    // The reply is JSON with "code" and "msg", where code "1" means success; if
                    // either key is missing, getString throws, and the catch only prints the
                    // stack, with no toast.
                    String result = response.body().toString();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(code)) {
                            Gson gson = GsonUtils.getInstance();
                            // The whole response body is mapped onto UserInfo and shared through
                            // MyApplication.
                            userInfo = gson.fromJson(result, UserInfo.class);
                            myApplication.setUserInfo(userInfo);
                            // Must come after userInfo is assigned, since saveMainUserData
                            // serializes that field.
                            saveMainUserData();

                            // This local Intent named data hides the profile map field inside this
                            // block.
                            Intent data = new Intent();
                            data.putExtra("data", share_media);
                            setResult(RESULT_OK, data);
                            finish();
                        }
                        // The server message is shown on success and on failure alike.
                        ToastUtils.show(context, msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Transport or HTTP failures get a generic message instead of the server's
                    // msg.
                    ToastUtils.show(context, getString(R.string.dialog_request_error));
                }

                @Override
                public void onFinish() {
                    // onFinish follows both success and error, so the flag is always cleared and
                    // the dialog always closed.
                    super.onFinish();
                    isRegistering = false;
                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Writes is_login true first, even when userInfo is null, then the Gson JSON of userInfo under
     * user_json_data; serialization exceptions are only logged.
     */
    private void saveMainUserData() {
        //保存用户信息到SharePreference
        SPUtils.put(context, "is_login", true);
        //将访问用户的信息用gson保存到sp中
        try {
            if (userInfo != null) {
                Gson gson = GsonUtils.getInstance();
                //将user对象转换成json类型的字符串
                String userJson = gson.toJson(userInfo);
                SPUtils.put(context, "user_json_data", userJson);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Requests an SMS code with codeType "0" under the "verify_code" tag, which onCancel uses to
     * abort it.
     */
    private void requestGetVerification(String phoneNumber) {
        PostRequest postRequest = OkGo.<String>post("https://app-server.example/api/code/getcode")
                .params("phone", phoneNumber)
                .params("codeType", "0")
                .tag("verify_code");
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isGettingVerifyCode = true;
                mDialog.setMessage(getString(R.string.getting_verify_code));
                mDialog.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body().toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // The countdown starts only for code "1"; the server message is toasted either
                    // way.
                    if ("1".equals(code)) {
                        //开始计时
                        if (countDownTimer != null) {
                            // start() on an Android CountDownTimer begins a fresh full count.
                            countDownTimer.start();
                        }
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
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
                isGettingVerifyCode = false;
                mDialog.dismiss();
            }
        });
    }


    /**
     * Called only when the shared progress dialog is cancelled; each flagged request is aborted by
     * its tag, and if both flags are set, both are cancelled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (isGettingVerifyCode) {
            OkGo.getInstance().cancelTag("verify_code");
        }
        if (isRegistering) {
            OkGo.getInstance().cancelTag("bind_phone");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling a running countdown stops further ticks from touching the views after the
        // activity is gone.
        if (countDownTimer != null && !countDownIsEnd) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
