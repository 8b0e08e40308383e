/*
 * Confirms the user's phone number with a verification code before moving on to
 * RebindPhoneNumberActivity. The current number comes in as the "phone" intent extra and fills the
 * input field. Requesting a code checks the number, posts it, and on success starts a 60-second
 * countdown that locks the request button. Next step checks both fields and posts a code login.
 * Success opens the rebind screen for a result, and that result is passed back to this screen's
 * caller before this screen closes. Both requests are tagged with the activity, so cancelling the
 * progress dialog aborts them through onCancel.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.RegexUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPhoneNumberActivity extends BaseActivity implements DialogInterface.OnCancelListener{

    /** 返回 */
    private ImageButton back_ibtn;

    /** 标题 */
    private TextView title_tv;

    /** 手机号编辑 */
    private EditText phone_number_et;

    /** 验证码编辑 */
    private EditText verify_code_et;

    /** 获取验证码 */
    private TextView get_verify_code_tv;

    /** 下一步 */
    private TextView next_step_tv;

    /** 当前用户手机号码 */
    private String phone = "";

    /** 倒计时总时间 */
    private final long millisInFuture = 60 * 1000;

    /** 倒计时间隔时间 */
    private final long countDownIntavel = 1000;

    /** 倒计时是否结束，true结束，false未结束 */
    private boolean countDownIsEnd = false;

    /** 获取验证码间隔时间定时器 */
    private CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, countDownIntavel) {
        // Runs about once a second while counting down. The label shows whole seconds left by
        // integer division, so 45300 ms remaining displays as 45 followed by the seconds suffix.
        // Disabling the view here blocks another code request until onFinish runs.
        @Override
        public void onTick(long millisUntilFinished) {
            countDownIsEnd = false;
            get_verify_code_tv.setEnabled(false);
            get_verify_code_tv.setTextColor(getResources().getColor(R.color.light_gray_rgb));
            get_verify_code_tv.setText(String.valueOf(millisUntilFinished / 1000) + getString(R.string.second));
        }

        // Called by the timer when it reaches zero and also directly by cancelCountDownTimer. It
        // is the one place that restores the button's enabled state, color and label and marks the
        // countdown as ended.
        @Override
        public void onFinish() {
            countDownIsEnd = true;
            get_verify_code_tv.setEnabled(true);
            get_verify_code_tv.setTextColor(getResources().getColor(R.color.forget_pwd));
            get_verify_code_tv.setText(getString(R.string.get_verify_code));
        }
    };

    /** 是否正在请求获取验证码 */
    private boolean isGettingVerifyCode = false;

    /** 是否正在进行登录 */
    private boolean isVerifyCodeLogining = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_number);
        // The extra only fills the input field. Both requests read the field as edited, not this
        // value.
        phone = getIntent().getStringExtra("phone");
        initView();
        // Cancelling the progress dialog calls back onCancel, which aborts whichever request is in
        // flight.
        kProgressHUD.setCancellable(this);
    }

    /**
     * 界面UI初始化
     */
    private void initView(){
        back_ibtn = (ImageButton)findViewById(R.id.back_ibtn);
        title_tv = (TextView)findViewById(R.id.title_tv);
        phone_number_et = (EditText)findViewById(R.id.phone_number_et);
        verify_code_et = (EditText)findViewById(R.id.verify_code_et);
        get_verify_code_tv = (TextView)findViewById(R.id.get_verify_code_tv);
        next_step_tv = (TextView)findViewById(R.id.next_step_tv);

        title_tv.setText(getString(R.string.modify_phone_number));
        phone_number_et.setText(phone);
        setViewListerner();
    }

    /**
     * 设置界面事件监听
     */
    private void setViewListerner(){
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        get_verify_code_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkPhoneNum()){
                    // Spaces are stripped, so "12 34" is sent as "1234". checkPhoneNum strips the
                    // same way, so the checked value and the sent value match.
                    String phone = phone_number_et.getText().toString().replace(" ","");
                    requestGetVerification(phone);
                }
            }
        });

        next_step_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown is reset before validation, so the code button becomes usable
                // again even when check fails.
                cancelCountDownTimer();
                if(check()){
                    requestVerifyCodeLogin();
                }
            }
        });

        verify_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next step is enabled only while the code field has text. check still repeats the
                // emptiness test before posting.
                if(!TextUtils.isEmpty(s.toString())){
                    next_step_tv.setEnabled(true);
                }else{
                    next_step_tv.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 187 matches the request code used to start RebindPhoneNumberActivity. The result passed
        // back is the newly bound number returned by that screen.
        if (requestCode == 187 && resultCode == RESULT_OK){
            // The caller gets RESULT_OK even when the rebind screen returned no data; the intent
            // then simply lacks the "data" extra.
            Intent intent = new Intent();
            if (data != null){
                intent.putExtra("data", data.getStringExtra("data"));
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 取消获取验证码定时器
     */
    private void cancelCountDownTimer(){
        // Once onFinish has run, countDownIsEnd is true and nothing is done. Calling onFinish
        // after cancel is needed because cancel alone leaves the button disabled and showing the
        // last second count. countDownIsEnd starts false, so a call before any countdown still
        // runs onFinish, which only puts the button back into its normal state.
        if (!countDownIsEnd){
            if (countDownTimer != null){
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        }
    }

    /**
     * 获取验证码
     * @param phone 手机号码
     */
    private void requestGetVerification(String phone){
        // tag(this) lets onCancel abort this request when the progress dialog is cancelled.
        OkGo.<String>post("https://app.example/api/code/getcode")
                .params("phone", phone)
                .params("codeType", "0")
                .tag(this)
                .execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isGettingVerifyCode = true;
                kProgressHUD.setLabel(getString(R.string.getting_verify_code));
                kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body().toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Code "1" marks success, and only then does the countdown start. The server's
                    // msg is shown as a toast in either case.
                    if ("1".equals(code)){
                        if (countDownTimer != null){
                            countDownTimer.start();
                        }
                    }
                    ToastUtils.updateToast(msg, Toast.LENGTH_SHORT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.updateToast(getString(R.string.dialog_request_error), Toast.LENGTH_SHORT);
            }

            // Runs after both success and error, so the progress dialog is dismissed on every
            // path.
            @Override
            public void onFinish() {
                super.onFinish();
                isGettingVerifyCode = false;
                kProgressHUD.dismiss();
            }
        });
    }

    /** 校验手机号码及验证码 */
    private boolean check(){
        // checkPhoneNum shows its own toast, so only the missing-code case needs a message here.
        if (!checkPhoneNum()) {
            return false;
        } else if (TextUtils.isEmpty(verify_code_et.getText().toString())) {
            ToastUtils.show(context, getString(R.string.please_input_verification_code));
            return false;
        }
        return true;
    }

    /** 手机号码校验 */
    private boolean checkPhoneNum(){
        String phone = phone_number_et.getText().toString().replace(" ","");
        // The empty case is tested first so it gets its own prompt. RegexUtils.isMobileExact then
        // decides whether the format is accepted.
        if (TextUtils.isEmpty(phone)){
            ToastUtils.updateToast(getString(R.string.please_input_phone_number), Toast.LENGTH_SHORT);
            return false;
        }else if(!RegexUtils.isMobileExact(phone.replace(" ",""))) {
            ToastUtils.updateToast(getString(R.string.please_input_correct_phone_number), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * 验证码登录
     */
    private void requestVerifyCodeLogin(){
        // replaceAll with a single-space pattern removes the same characters as replace in
        // checkPhoneNum. The code field is sent as typed.
        String phone = phone_number_et.getText().toString().replaceAll(" ","");
        String code = verify_code_et.getText().toString();
        OkGo.<String> post("https://app.example/api/user/code-login").tag(this)
                .params("phone",phone)
                .params("code", code)
                .params("wxOpenId", "")
                .params("wxUnionId", "")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isVerifyCodeLogining = true;
                        kProgressHUD.setLabel(getString(R.string.dialog_logining));
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // On success, the rebind screen's result is handled in
                            // onActivityResult with request code 187, and this screen stays open
                            // until then. On failure, the server's msg is shown.
                            if ("1".equals(code)) {
                                Intent intent = new Intent(context, RebindPhoneNumberActivity.class);
                                startActivityForResult(intent, 187);
                            }else {
                                ToastUtils.show(context, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The HTTP status is appended, so a server error shows the login error
                        // text followed by " 500".
                        ToastUtils.updateToast(getString(R.string.login_error) + " " + response.code(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isVerifyCodeLogining = false;
                        kProgressHUD.dismiss();
                    }
                });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Both requests were tagged with this activity, so one call aborts whichever is running.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here prevents further ticks from updating views after the activity is
        // gone.
        cancelCountDownTimer();
        super.onDestroy();
    }
}
