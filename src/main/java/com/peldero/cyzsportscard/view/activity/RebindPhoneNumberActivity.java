/*
 * Lets a signed-in user bind a new mobile number after an SMS code check. Editing either field
 * toggles the confirm button; the code link first validates the number, then posts a code request
 * and, on success, starts a 60-second countdown that blocks repeated requests. Confirm validates
 * both fields and posts the new number with the code and the user's id and token. On success the
 * stored login is cleared and the login screen replaces the whole task. The progress dialog,
 * countdown and tagged requests are shared across these callbacks and released on cancel or
 * destroy.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.RegexUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

//重新绑定手机号界面
public class RebindPhoneNumberActivity extends BaseActivity implements DialogInterface.OnCancelListener{

    private final String TAG = RebindPhoneNumberActivity.class.getSimpleName();
    private ImageButton back_ibtn;
    private TextView title_tv;
    private EditText phone_number_et;
    private EditText verify_code_et;
    private TextView get_verify_code_tv;
    /**
     * Read from the starting Intent's "phone" extra, so it is null when the extra is absent; it
     * only picks the confirm button's label.
     */
    private String phone = "";//原来绑定的手机号码
    private TextView confirm_tv;
    /**
     * When true, leaving with the hardware back key hands the typed number back through setResult.
     */
    private boolean backIsNeedRefreshPhoneNum;

    //用来表示“获取验证码”按钮倒计时的初始化值
    private final long millisInFuture = 60*1000;
    private final long countDownIntavel = 1000;
    /**
     * Set once the timer has run out, so onDestroy skips cancelling a timer that has already
     * stopped.
     */
    private boolean countDownIsEnd = false;//倒计时是否结束不需要再执行cancel()方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebind_phone_number);

        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");

        // Cancelling the progress dialog calls onCancel here, which drops the rebind request.
        kProgressHUD.setCancellable(this);
        initView();

        // Only a stored number starting with one of these two prefixes swaps the confirm label;
        // TextUtils.isEmpty also covers a null extra.
        if (!TextUtils.isEmpty(phone) && (phone.startsWith("111") || phone.startsWith("888"))) {
            confirm_tv.setText(getString(R.string.confirm_modify_logist_code));
        }
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        phone_number_et = (EditText) findViewById(R.id.phone_number_et);
        verify_code_et = (EditText) findViewById(R.id.verify_code_et);
        get_verify_code_tv = (TextView) findViewById(R.id.get_verify_code_tv);
        confirm_tv = (TextView) findViewById(R.id.confirm_tv);

        // The 11-character cap also counts typed spaces, even though spaces are stripped before
        // validation.
        phone_number_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//限制输入的电话号码在11位

        title_tv.setText(getString(R.string.modify_phone_number));//修改手机号码

        setViewListerner();
    }

    private void setViewListerner() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The number is checked first, so an empty or malformed entry only shows a toast and sends
        // nothing.
        get_verify_code_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkPhoneNum()) {
                    requestGetVerification(phone_number_et.getText().toString().replace(" ", ""));
                }
            }
        });
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check() repeats the phone validation and also needs a non-empty code before the
                // rebind request is sent.
                if (check()) {
                    requestRebindPhoneNum();
                }
            }
        });

        //监听"输入的手机号码数量"、"验证码数量"改变的动作，来判断修改按钮能不能点击使用
        phone_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher reads its own edited text plus the other field, so the button state
                // always reflects both inputs.
                String phone = s.toString();
                String code = verify_code_et.getText().toString();
                // The raw text is tested, so a field of only spaces still enables the button;
                // check() rejects it on click.
                if (!TextUtils.isEmpty(phone)&& !TextUtils.isEmpty(code)) {
                    confirm_tv.setEnabled(true);
                } else {
                    confirm_tv.setEnabled(false);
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
            @Override//输入后判断修改按钮可不可以点击
            public void afterTextChanged(Editable s) {
                String phone = phone_number_et.getText().toString();
                String code = s.toString();
                if (!TextUtils.isEmpty(phone)&& !TextUtils.isEmpty(code)) {
                    confirm_tv.setEnabled(true);
                } else {
                    confirm_tv.setEnabled(false);
                }
            }
        });
    }

    //取消倒计时
    private void cancelCountDownTimer() {
        // Once onFinish has run there is nothing to cancel; a null timer is also skipped.
        if (!countDownIsEnd) {
            if (countDownTimer != null) countDownTimer.cancel();
        }
    }

    //网络请求：获取验证码---发送验证码
    private void requestGetVerification(String phone) {//参数--电话
        // Tagged "verify_code", not with the activity, so onCancel's cancelTag(this) does not stop
        // this request.
        OkGo.<String>post("https://app.example/api/code/getcode")
                .params("phone", phone)
                .params("codeType", "0")
                .tag("verify_code")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        kProgressHUD.setLabel(getString(R.string.getting_verify_code));
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body().toString();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // The server code is compared as the string "1"; only then does the
                            // countdown start, while msg is shown either way. A missing "code" or
                            // "msg" key throws JSONException, so no toast appears.
                            if ("1".equals(code)) {
                                if (countDownTimer != null) countDownTimer.start();
                            }
                            ToastUtils.updateToast(msg,Toast.LENGTH_SHORT);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.updateToast(getString(R.string.dialog_request_error),Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the dialog shown in onStart is
                        // always dismissed.
                        kProgressHUD.dismiss();
                    }
                });
    }

    //验证码倒计时
    private CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, countDownIntavel) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Reset on every tick so a restarted countdown is again cancelled in onDestroy.
            countDownIsEnd = false;
            get_verify_code_tv.setEnabled(false);//验证码是否可点击
            get_verify_code_tv.setTextColor(getResources().getColor(R.color.light_gray_rgb));
            // Whole seconds by integer division, e.g. 45300 ms left shows 45 followed by the
            // seconds string.
            get_verify_code_tv.setText(String.valueOf(millisUntilFinished/1000) + getString(R.string.second));
        }

        @Override
        public void onFinish() {
            // Restores the link's colour and text so a new code can be requested.
            countDownIsEnd = true;
            get_verify_code_tv.setEnabled(true);
            get_verify_code_tv.setTextColor(getResources().getColor(R.color.forget_pwd));
            get_verify_code_tv.setText(getString(R.string.get_verify_code));
        }
    };

    //校验修改手机号输入框中输入的内容
    private boolean check(){
        // The phone check runs first, so an empty code is only reported once the number is valid.
        if (!checkPhoneNum()) {
            return false;
        }
        if (TextUtils.isEmpty(verify_code_et.getText().toString())) {
            ToastUtils.show(context, getString(R.string.please_input_verification_code));
            return false;
        }
        return true;
    }

    //验证手机号码
    private boolean checkPhoneNum() {
        // Spaces are removed before both the empty check and the regex, so "138 0013 8000" is
        // tested as "13800138000".
        String phone = phone_number_et.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.updateToast(getString(R.string.please_input_phone_number),Toast.LENGTH_SHORT);
            return false;
        }
        if (!RegexUtils.isMobileExact(phone.replace(" ", ""))) {
            ToastUtils.updateToast(getString(R.string.please_input_correct_phone_number),Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    //网络请求：修改手机号请求
    private void requestRebindPhoneNum() {
//        参数--手机号码、验证码、token、用户id
        String phone = phone_number_et.getText().toString().replaceAll(" ","");
        // The code is sent as typed, without stripping spaces.
        String code = verify_code_et.getText().toString();
        // Tagged with the activity so cancelling the progress dialog drops this request through
        // onCancel.
        OkGo.<String>post("https://app.example/api/user/change/phone")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("newPhone", phone)//重新绑定的电话号码
                .params("code", code)//重新绑定的验证码
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Shows the dialog only if it is not already visible, so a repeat tap does
                        // not show it twice.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Here the code is read as an int, unlike the string comparison in the
                            // code request.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 1) {
                                // On success the saved login flag, cached user JSON and in-memory
                                // user info are all cleared, so the user must log in again with
                                // the new number.
                                SPUtils.put(context, "is_login", false);
                                SPUtils.remove(context, "user_json_data");
                                if (myApplication != null) {
                                    myApplication.setUserInfo(null);
                                }
                                Intent intent = new Intent(context, Login.class);
                                // CLEAR_TASK with NEW_TASK clears every activity in the task, this
                                // one included, before the login screen starts.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {//提示修改失败
                                ToastUtils.show(context, msg);
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged; the user sees no message.
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Unlike the code request, a network error here shows no toast; onFinish
                        // still hides the dialog.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
    }

    private void myFinish() {
        // Only this path sets a result; the on-screen back button calls finish() directly and
        // returns nothing.
        if (backIsNeedRefreshPhoneNum) {//需要刷新手机号码
            Intent intent = new Intent();
            intent.putExtra("data", phone_number_et.getText().toString());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels only requests tagged with this activity, meaning the rebind request.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its ticks no longer touch this screen's views after it is
        // destroyed.
        cancelCountDownTimer();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through myFinish so a result can be returned; other keys fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
