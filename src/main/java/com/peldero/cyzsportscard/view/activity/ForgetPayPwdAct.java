/*
 * First step of the forgot-pay-password flow. It shows the account's phone number in a locked
 * field, sends a verification code to it, and checks the entered code with the server. On success
 * it hands the phone, code and real name to ForgetPayPassworCompletedAct. The OK button is enabled
 * only while the phone, code and name fields all hold text, and each field's divider turns red
 * while that field has focus. A successful code request starts a 60-second countdown that hides
 * the request link until it ends, and when the next screen reports RESULT_OK under request code
 * 151, this screen closes too.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.RegexUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPayPwdAct extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, DialogInterface.OnCancelListener {

    private ImageButton back_ibtn;
    private EditText phone_number_et, input_verification_et, name_et;
    private View phone_number_view, verification_code_view, new_pwd_view;
    private TextView request_verify_code_tv, count_down_tv;
    private Button ok_btn;

    /**
     * True from onStart to onFinish of the send-code request.
     */
    private boolean isGettingVerifyCode = false;

    private KProgressHUD kProgressHUD;

    private static final String TAG = "ForgetPayPwdAct";
    private UserInfo userInfo;
    private String isValidation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_pwd);
        initUserData();
        kProgressHUD = super.kProgressHUD;
        // Registering this activity as the dialog's cancel listener makes a cancel of the progress
        // dialog call onCancel, which cancels the requests tagged with this activity.
        kProgressHUD.setCancellable(this);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {

        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        phone_number_et = (EditText) findViewById(R.id.phone_number_et);
        phone_number_view = findViewById(R.id.phone_number_view);
        request_verify_code_tv = (TextView) findViewById(R.id.request_verify_code_tv);
        verification_code_view = findViewById(R.id.verification_code_view);
        count_down_tv = (TextView) findViewById(R.id.count_down_tv);
        input_verification_et = (EditText) findViewById(R.id.input_verification_et);
        name_et = (EditText) findViewById(R.id.name_et);
        new_pwd_view = findViewById(R.id.new_pwd_view);
        ok_btn = (Button) findViewById(R.id.ok_btn);

        // The phone field is locked to the inherited phoneNumber, so codes go only to the number
        // already on the account. The text is set before the watchers are attached, so the OK
        // button state is not evaluated here.
        phone_number_et.setEnabled(false);
        phone_number_et.setFocusable(false);
        phone_number_et.setClickable(false);

        phone_number_et.setText(phoneNumber);

        setViewListener();
    }

    private void setViewListener() {

        back_ibtn.setOnClickListener(this);
        request_verify_code_tv.setOnClickListener(this);
        ok_btn.setOnClickListener(this);

        phone_number_et.setOnFocusChangeListener(this);
        input_verification_et.setOnFocusChangeListener(this);
        name_et.setOnFocusChangeListener(this);

        // Each of the three watchers rechecks the OK button on every change, from onTextChanged
        // rather than afterTextChanged.
        phone_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeConfirmBtnState();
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
                changeConfirmBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeConfirmBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 改变button状态
     */
    private void changeConfirmBtnState() {

        // oldPwdString holds the phone with spaces removed; for example, "12 34" becomes "1234".
        // The button is enabled only when phone, code and name are all non-empty.
        String oldPwdString = phone_number_et.getText().toString().replace(" ", "");
        String inputVerifyCode = input_verification_et.getText().toString();
        String name = name_et.getText().toString();


        if (TextUtils.isEmpty(oldPwdString) || TextUtils.isEmpty(inputVerifyCode) || TextUtils.isEmpty(name)) {
            ok_btn.setEnabled(false);
            ok_btn.setTextColor(getResources().getColor(R.color.gray_login_way));
        } else {
            ok_btn.setEnabled(true);
            ok_btn.setTextColor(getResources().getColor(android.R.color.white));
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {


        // Each input recolors its own divider between red and gray as focus comes and goes;
        // name_et drives new_pwd_view.
        switch (v.getId()) {
            case R.id.phone_number_et: {
                if (hasFocus) {
                    phone_number_view.setBackgroundColor(getResources().getColor(R.color.divider_red));
                } else {
                    phone_number_view.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                }
            }
            break;
            case R.id.input_verification_et: {
                if (hasFocus) {
                    verification_code_view.setBackgroundColor(getResources().getColor(R.color.divider_red));
                } else {
                    verification_code_view.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                }
            }
            break;
            case R.id.name_et: {
                if (hasFocus) {
                    new_pwd_view.setBackgroundColor(getResources().getColor(R.color.divider_red));
                } else {
                    new_pwd_view.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn: {
                finish();
            }
            break;
            case R.id.request_verify_code_tv: {
                // Spaces are stripped before the request, matching the value checkPhoneNumber
                // validated.
                if (checkPhoneNumber()) {
                    String phoneString = phone_number_et.getText().toString();
                    phoneString = phoneString.replace(" ", "");
                    requestGetVerification(phoneString);
                }
            }
            break;
            case R.id.ok_btn: {
                // The checks run again at click time because the button state tests only
                // emptiness; here the phone format is enforced as well.
                String oldPwdString = phone_number_et.getText().toString().replace(" ", "");
                String inputVerifyCode = input_verification_et.getText().toString();
                String nameString = name_et.getText().toString();
                if (chagePwdCheck(oldPwdString, inputVerifyCode, nameString)) {
                    // 验证验证码
                    requestCheckVerifyCode(oldPwdString, inputVerifyCode, nameString);
                }
            }
            break;
        }
    }


    /**
     * Posts the phone and code with the inherited userId and token. Only code 1 opens the
     * completion screen, with request code 151 and the real name, phone and code as extras that
     * the next screen sends back to the server. Other codes toast the server's msg.
     */
    private void requestCheckVerifyCode(String phone, String inputVerifyCode, String name) {

        PostRequest postRequest = OkGo.<String>post("https://app.example/api/code/checkcode")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("phone", phone)
                .params("code", inputVerifyCode);
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {

                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // Here code is read with getInt, which also accepts a numeric string, while
                    // the send-code response compares it as the string "1".
                    int code = jsonObject.getInt("code");

                    if (code == 1) {
                        Intent intent = new Intent(context, ForgetPayPassworCompletedAct.class);
                        intent.putExtra("realName", name);
                        intent.putExtra("phone", phone);
                        intent.putExtra("code", inputVerifyCode);
                        startActivityForResult(intent, 151);
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON or lacks a field is only logged, and the user
                    // sees no message.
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
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 手机验证
     */
    private boolean checkPhoneNumber() {

        // Strips spaces, then requires a non-empty value that RegexUtils.isMobileExact accepts,
        // toasting the first failure.
        String phoneString = phone_number_et.getText().toString();
        phoneString = phoneString.replace(" ", "");
        if (TextUtils.isEmpty(phoneString)) {
            ToastUtils.show(context, getString(R.string.please_input_phone_number));
            return false;
        }
        if (!RegexUtils.isMobileExact(phoneString.trim())) {
            ToastUtils.show(context, getString(R.string.please_input_correct_phone_number));
            return false;
        }

        return true;
    }

    /**
     * 校验手机号、验证码和真实姓名
     *
     * @param oldPwd 手机号
     * @param newPwd 验证码
     * @param name   真实姓名
     * @return 是否通过校验
     */
    private boolean chagePwdCheck(String oldPwd, String newPwd, String name) {

        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.show(context, getString(R.string.please_input_phone_number));
            return false;
        }
        if (!RegexUtils.isMobileExact(oldPwd.trim())) {
            ToastUtils.show(context, getString(R.string.please_input_correct_phone_number));
            return false;
        }

        // Only the code's presence is tested; whether it is correct is decided by the server in
        // requestCheckVerifyCode.
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show(context, getString(R.string.please_input_verification_code));
            return false;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(context, getString(R.string.please_input_real_name));
            return false;
        }

        return true;
    }

    /**
     * 获取验证码
     */
    private void requestGetVerification(String phone) {

        PostRequest postRequest = OkGo.<String>post("https://app.example/api/code/getcode")
                .tag(this)
                .params("phone", phone)
                .params("codeType", "0")
                .tag("verify_code");
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isGettingVerifyCode = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {

                String body = response.body().toString();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        // The countdown starts only when the server answers code "1", so a failed
                        // send leaves the request link usable; msg is toasted in both cases.
                        if (countDownTimer != null) {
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
                // Network or HTTP failures show a generic error toast, and onFinish still clears
                // the flag and dismisses the dialog.
                ToastUtils.show(context, getString(R.string.dialog_request_error));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isGettingVerifyCode = false;
                kProgressHUD.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 151 matches the launch in requestCheckVerifyCode. RESULT_OK from the
        // completion screen closes this screen too, returning the user past the whole flow; other
        // results keep this screen open for another try.
        if (requestCode == 151 && resultCode == RESULT_OK) {
            finish();
        }
    }


    /*
    ========================= 倒计时 ================================
     */
    private final long millisInFuture = 1000 * 60;
    /**
     * With the 60,000 ms total, a 1,000 ms interval gives about one tick per second, each showing
     * whole seconds left; for example, 59,500 ms shows as 59 followed by the seconds label.
     */
    private final long countDownIntavel = 1000;

    private boolean countDownIsEnd = false;

    /**
     * Created with the activity and shared by every send. While it runs, the request link is
     * hidden, so no new code can be requested until onFinish shows the link again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, countDownIntavel) {
        @Override
        public void onTick(long millisUntilFinished) {
            countDownIsEnd = false;
            request_verify_code_tv.setVisibility(View.GONE);
            count_down_tv.setVisibility(View.VISIBLE);
            count_down_tv.setText(String.valueOf(millisUntilFinished / 1000) + getString(R.string.second));
        }

        @Override
        public void onFinish() {
            countDownIsEnd = true;
            request_verify_code_tv.setVisibility(View.VISIBLE);
            count_down_tv.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks no longer touch views after the activity is gone.
        // countDownIsEnd is also false before any start, so cancel may run on a timer that never
        // started, which has no effect.
        if (countDownTimer != null && !countDownIsEnd) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity when the progress dialog is
        // cancelled.
        OkGo.getInstance().cancelTag(this);
    }

}
