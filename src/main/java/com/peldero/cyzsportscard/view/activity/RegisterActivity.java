/*
 * Runs a sign-up screen that also serves as an account-verification screen when launched with the
 * extra type set to "auth"; that mode changes only the texts, the button label, an info dialog and
 * the progress label, not the request sent. A code request goes phone check, then the captcha
 * verifier, then a POST for a code, then a 60-second countdown that hides the request link. The
 * register button goes field checks, then the agreement checkbox, then the registration POST, and
 * the screen closes when the server answers code "1". Both POSTs are tagged and set a busy flag,
 * so cancelling the shared progress HUD aborts whichever one is running.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.AlicomCaptchaVerifier;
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

/**
 * Acts as its own click, focus-change and HUD-cancel listener, so the three interface methods
 * below dispatch on view id or on the busy flags.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, DialogInterface.OnCancelListener {

    private static final String TAG = "RegisterActivity";

    private ImageButton back_ibtn; // 返回
    private TextView register_title_tv; // 注册标题
    private TextView auth_desc_tv; // 实名认证描述信息
    private EditText phone_number_et; // 输入电话框
    private TextView request_verify_code_tv; // 获取验证码
    private EditText input_verification_et; // 输入验证码
    private EditText input_pwd_et; // 输入密码
    private EditText input_pwd_again_et;
    private Button register_btn;
    private TextView tcup_clause_tv; // 注册规则条款

    private View phone_number_view;
    private View verification_code_view;
    private View pwd_devide_view;

    /**
     * Shown in place of request_verify_code_tv while the countdown runs, so a new code cannot be
     * requested until it ends.
     */
    private TextView count_down_tv; // 倒计时间

    /**
     * Progress HUD shared by both network calls; when the user cancels it, the cancel is routed to
     * onCancel.
     */
    private KProgressHUD mDialog;

    /**
     * The busy flags are set in onStart and cleared in onFinish of the matching request, so
     * onCancel only cancels a tag whose request is still running.
     */
    private boolean isGettingVerifyCode = false;
    private boolean isRegistering;

    /**
     * Countdown length and tick interval in milliseconds: 60 s in total, with one display update
     * per second.
     */
    private final long millisInFuture = 60*1000;
    private final long countDownIntavel = 1*1000;
    /**
     * Becomes true only in the countdown's onFinish; onDestroy cancels the timer while it is still
     * false.
     */
    private boolean countDownIsEnd = false;

    private String type; // "auth" 时为认证模式
    private Intent dataIntent;

    private CheckBox agree_ch;
    /**
     * Captcha step that has to pass before a code request is sent; released in onDestroy.
     */
    private AlicomCaptchaVerifier captchaVerifier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // kProgressHUD is inherited from BaseActivity; passing this as its cancel listener makes a
        // user-cancelled HUD abort the running request.
        mDialog = kProgressHUD;
        mDialog.setCancellable(this);

        dataIntent = getIntent();
        // type is null when the extra is absent, and that falls into plain registration mode,
        // because only the exact string "auth" is tested.
        type = dataIntent.getStringExtra("type");

        // initView must run after type is read, because it picks the mode-specific texts from it.
        initView();

        // 初始化阿里云验证码服务
        captchaVerifier = new AlicomCaptchaVerifier(this);
    }

    /**
     * Binds every view first, because the mode branch below changes the visibility and text of
     * those views.
     */
    private void initView() {
        register_title_tv = (TextView) findViewById(R.id.register_title_tv);
        auth_desc_tv = (TextView) findViewById(R.id.auth_desc_tv);
        back_ibtn = (ImageButton) this.findViewById(R.id.back_ibtn);
        phone_number_et = (EditText) this.findViewById(R.id.phone_number_et);
        phone_number_view = findViewById(R.id.phone_number_view);
        request_verify_code_tv = (TextView) findViewById(R.id.request_verify_code_tv);
        verification_code_view = findViewById(R.id.verification_code_view);
        count_down_tv = (TextView) findViewById(R.id.count_down_tv);
        input_verification_et = (EditText) findViewById(R.id.input_verification_et);
        input_pwd_et = (EditText) findViewById(R.id.input_pwd_et);
        pwd_devide_view = findViewById(R.id.pwd_devide_view);
        register_btn = (Button) findViewById(R.id.register_btn);
        input_pwd_again_et = (EditText) findViewById(R.id.input_pwd_again_et);
        agree_ch = (CheckBox) findViewById(R.id.agree_ch);
        tcup_clause_tv = (TextView) findViewById(R.id.tcup_clause_tv);
        tcup_clause_tv.setHintTextColor(getResources().getColor(android.R.color.transparent));
        // Auth mode swaps the title for the description, labels the button OK and opens the info
        // dialog at once; any other type gets the register title and label.
        if ("auth".equals(type)) {
            register_title_tv.setVisibility(View.GONE);
            auth_desc_tv.setVisibility(View.VISIBLE);
            register_btn.setText(getString(R.string.ok));
            showAuthDialog();
        } else {
            register_title_tv.setVisibility(View.VISIBLE);
            auth_desc_tv.setVisibility(View.GONE);
            register_btn.setText(getString(R.string.register));
        }

        // Listeners are attached last, after every view reference they use has been assigned.
        handleTcUpRule();

        setViewListener();
    }

    /**
     * 处理注册规则条款
     */
    private void handleTcUpRule() {
        // A transparent highlight colour stops the TextView from painting a coloured block behind
        // a link while it is pressed.
        tcup_clause_tv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String ruleText = getString(R.string.login_rule);
        SpannableString spannableString = new SpannableString(ruleText);
        // 添加点击事件
        int serverStart = ruleText.indexOf("《");
        // The first 《…》 pair marks the service terms; the end adds 1 so the closing bracket falls
        // inside the span, e.g. brackets at 3 and 8 give the range [3, 9).
        int serverEnd = ruleText.indexOf("》") + 1;
        // Tapping opens the in-app web screen with the service-terms URL and title;
        // updateDrawState keeps the link blue and drops the default underline.
        spannableString.setSpan(new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this.context, WebviewShowDetailAct.class);
                intent.putExtra("web_url", "https://rule.appvendor.example/service-terms");
                intent.putExtra("title", getString(R.string.server_rule));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.rule_blue));
                ds.setUnderlineText(false);
            }
        }, serverStart, serverEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 添加颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rule_blue)), serverStart, serverEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The last pair, found with lastIndexOf, marks the privacy policy, so a text with two
        // bracketed titles gets one span on each; with only one pair, both spans cover the same
        // range.
        int secretStart = ruleText.lastIndexOf("《");
        int secretEnd = ruleText.lastIndexOf("》") + 1;
        spannableString.setSpan(new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this.context, WebviewShowDetailAct.class);
                intent.putExtra("title", getString(R.string.privacy_policy));
                intent.putExtra("web_url", "https://rule.appvendor.example/tcup-secret");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.rule_blue));
                ds.setUnderlineText(false);
            }
        }, secretStart, secretEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 添加颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rule_blue)), secretStart, secretEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what routes touches to the ClickableSpans; without it the titles
        // would be coloured but not tappable.
        tcup_clause_tv.setMovementMethod(LinkMovementMethod.getInstance());
        tcup_clause_tv.setText(spannableString);
    }

    /**
     * Inflates the auth info dialog, recolours the bracketed title in its text and closes it from
     * its own OK button; it is called only in auth mode.
     */
    private void showAuthDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.auth_dialog_layout, null);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        // The builder is null only for empty text, and in that case the layout's text is left as
        // it is.
        SpannableStringBuilder builder = handleAuthContentTextViewFontColor(content_tv.getText().toString());
        if (builder != null) {
            content_tv.setText(builder);
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        view.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * 处理认证内容高亮显示
     * @param content 内容
     */
    private SpannableStringBuilder handleAuthContentTextViewFontColor(String content) {
        // Returns null for empty content. Only the first 《》 pair, or failing that the first <<>>
        // pair, is coloured, and the end is the index of the closing mark, so "ab《cd》e" gets the
        // span [2, 5), which covers "《cd" but not "》".
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.rule_blue));
            if (content.contains("《") && content.contains("》")) {
                builder.setSpan(redSpan, content.indexOf("《"), content.indexOf("》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (content.contains("<<") && content.contains(">>")) {
                builder.setSpan(redSpan, content.indexOf("<<"), content.indexOf(">>"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }
        return null;
    }

    /**
     * Only the phone, code and first password fields drive the button state; the confirm field and
     * the agreement checkbox are checked on click instead.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        request_verify_code_tv.setOnClickListener(this);
        register_btn.setOnClickListener(this);

        phone_number_et.setOnFocusChangeListener(this);
        input_verification_et.setOnFocusChangeListener(this);
        input_pwd_et.setOnFocusChangeListener(this);

        // Each watcher re-evaluates the button after every edit; the before and after hooks are
        // left empty.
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
     * 改变登陆按钮状态
     */
    private void changeOkBtnState() {
        // Spaces are stripped first, so a phone field holding only spaces counts as empty; only
        // non-emptiness is tested here, not the number's format.
        String phone = phone_number_et.getText().toString().replace(" ", "");
        String verifyCode = input_verification_et.getText().toString();
        String pwd = input_pwd_et.getText().toString();
        // The enabled and disabled states each set their own text colour, white or grey, along
        // with the enabled flag.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(pwd)) {
            // 可以登录
            register_btn.setEnabled(true);
            register_btn.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            // 不可登录
            register_btn.setEnabled(false);
            register_btn.setTextColor(getResources().getColor(R.color.gray_login_way));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each input has its own underline view, red while its field has focus and grey once focus
        // leaves; the confirm-password field has no focus listener, so no divider reacts to it.
        switch (v.getId()) {
            case R.id.phone_number_et: // 手机号码
                if (hasFocus) {
                    phone_number_view.setBackgroundColor(getResources().getColor(R.color.divider_red));
                } else {
                    phone_number_view.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                }
                break;
            case R.id.input_verification_et: // 输入验证码
                if (hasFocus) {
                    verification_code_view.setBackgroundColor(getResources().getColor(R.color.divider_red));
                } else {
                    verification_code_view.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                }
                break;
            case R.id.input_pwd_et: // 输入登陆密码
                if (hasFocus) {
                    pwd_devide_view.setBackgroundColor(getResources().getColor(R.color.divider_red));
                } else {
                    pwd_devide_view.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn: // 返回
                finish();
                break;
            case R.id.request_verify_code_tv: // 获取验证码
                // The number is read and stripped before the check, so the captcha callback, which
                // runs later, sends exactly the value that was validated.
                final String phoneNumber = phone_number_et.getText().toString().replace(" ", "");
                if (checkPhoneNumber()) {
                    // 使用阿里云验证码
                    captchaVerifier.verifyAndValidate(new AlicomCaptchaVerifier.Callback() {
                        @Override
                        public void onVerified(String sessionId) {
                            requestGetVerification(phoneNumber);
                        }

                        @Override
                        public void onError(String errMsg) {
                            Log.e("RegisterActivity", "图形验证码失败: " + errMsg);
                            ToastUtils.show(RegisterActivity.this.context, "图形验证码校验失败，请稍后重试");
                        }

                        @Override
                        public void onCancelled() {
                            // 用户取消验证
                        }
                    });
                }
                break;
            case R.id.register_btn: // 注册
                // The phone is stripped of spaces as in the code request; the fields are checked
                // before the agreement, so a form error is reported ahead of the checkbox message.
                String phone = phone_number_et.getText().toString().replace(" ", "");
                String verification = input_verification_et.getText().toString();
                String pwd = input_pwd_et.getText().toString();
                String pwdAgian = input_pwd_again_et.getText().toString();
                if (registerCheck(phone, verification, pwd, pwdAgian) && checkIsAgreeRule()) {
                    requestRegister(phone, verification, pwd, pwdAgian);
                }
                break;
            default:break;
        }
    }

    /**
     * 是否已经同意注册规则
     * @return
     */
    private boolean checkIsAgreeRule() {
        // An unchecked box shows a toast asking the user to agree and blocks registration.
        if (!agree_ch.isChecked()) {
            ToastUtils.show(context, getString(R.string.please_agree_register_rule));
            return false;
        }
        return true;
    }

    /**
     * Stops at the first failed rule and shows its message: phone present and matching
     * RegexUtils.isMobileExact, code present, each password 6 to 12 characters inclusive, then
     * both passwords equal. For example, a 5-character password fails on length before equality is
     * ever compared.
     */
    private boolean registerCheck(String phone, String verification, String pwd, String pwdAgian) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, getString(R.string.please_input_phone_number));
            return false;
        } else if(!RegexUtils.isMobileExact(phone.trim())) {
            ToastUtils.show(context, getString(R.string.please_input_correct_phone_number));
            return false;
        }
        if (TextUtils.isEmpty(verification)) {
            ToastUtils.show(context, getString(R.string.please_input_verification_code));
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(context, getString(R.string.please_input_pwd));
            return false;
        } else if (pwd.length() < 6 || pwd.length() > 12) {
            ToastUtils.show(context, getString(R.string.toast_pwd_length_error));
            return false;
        }
        if (TextUtils.isEmpty(pwdAgian)) {
            ToastUtils.show(context, getString(R.string.agian_input_pwd_empty));
            return false;
        } else if (pwdAgian.length() < 6 || pwdAgian.length() > 12) {
            ToastUtils.show(context, getString(R.string.toast_again_pwd_length_error));
            return false;
        }
        if (!pwd.equals(pwdAgian)) {
            ToastUtils.show(context, getString(R.string.two_times_pwd_different));
            return false;
        }
        return true;
    }

    /**
     * Same phone rules as registerCheck, applied to the live field for the code-request path.
     */
    private boolean checkPhoneNumber() {
        String phoneNumber = phone_number_et.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(context, getString(R.string.please_input_phone_number));
            return false;
        } else if(!RegexUtils.isMobileExact(phoneNumber.trim())) {
            ToastUtils.show(context, getString(R.string.please_input_correct_phone_number));
            return false;
        }
        return true;
    }

    // 请求注册
    private void requestRegister(String phone, String verification, final String pwd, String pwdAgian) {
        // Tagged "register" so onCancel can abort it. OkGo calls onStart before sending, then
        // onSuccess or onError, then onFinish, which resets the busy flag and hides the HUD after
        // either outcome.
        OkGo.<String>post("https://api.appvendor.example/api/user/code-regis")
                .tag("register")
                .params("phone", phone)
                .params("code", verification)
                .params("password", pwd)
                .params("affirmPassword", pwdAgian)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isRegistering = true;
                        // The HUD label follows the mode: a generic wait message in auth mode, a
                        // registering message otherwise.
                        if ("auth".equals(type)) {
                            mDialog.setLabel(getString(R.string.dialog_please_wait));
                        } else {
                            mDialog.setLabel(getString(R.string.dialog_regitering));
                        }
                        mDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is JSON with string fields code and msg; msg is shown whatever
                        // the code, and only "1" closes the screen. Malformed JSON is only
                        // printed, so the user then sees no toast.
                        String result = response.body().toString();
                        try {
                            JSONObject jb = new JSONObject(result);
                            String code = jb.getString("code");
                            String message = jb.getString("msg");
                            if ("1".equals(code)) {
                                // 注册成功，关闭页面
                                finish();
                            }
                            ToastUtils.show(context, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport or HTTP failures get a generic error toast instead of a server
                        // message.
                        ToastUtils.show(context, getString(R.string.dialog_request_error));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isRegistering = false;
                        mDialog.dismiss();
                    }
                });
    }

    // 获取验证码
    private void requestGetVerification(String phoneNumber) {
        // Tagged "verify_code" so cancelling the HUD can abort it; the callbacks follow the same
        // onStart, onSuccess or onError, onFinish order as the register call.
        OkGo.<String>post("https://api.appvendor.example/api/code/getcode")
                .params("phone", phoneNumber)
                .params("codeType", "0")
                .tag("verify_code")
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isGettingVerifyCode = true;
                        mDialog.setLabel(getString(R.string.getting_verify_code));
                        mDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        try {
                            JSONObject jb = new JSONObject(result);
                            String code = jb.getString("code");
                            String message = jb.getString("msg");
                            // Only a server code of "1" starts the countdown; the server message
                            // is shown either way.
                            if ("1".equals(code)) {
                                // 开始倒计时
                                if (countDownTimer != null) {
                                    countDownTimer.start();
                                }
                            }
                            ToastUtils.show(context, message);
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

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the user cancels the HUD; each tag is cancelled only if its flag shows that
        // request is still running.
        if (isGettingVerifyCode) {
            OkGo.getInstance().cancelTag("verify_code");
        }
        if (isRegistering) {
            OkGo.getInstance().cancelTag("register");
        }
    }

    // 倒计时
    private CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, countDownIntavel) {

        // Each tick hides the request link and shows the whole seconds left, e.g. 59 400 ms left
        // displays 59 followed by the seconds string.
        @Override
        public void onTick(long millisUntilFinished) {
            countDownIsEnd = false;
            // 显示计时时间
            request_verify_code_tv.setVisibility(View.GONE);
            count_down_tv.setVisibility(View.VISIBLE);
            count_down_tv.setText((millisUntilFinished/1000) + getString(R.string.second));
        }

        @Override
        public void onFinish() {
            // Restores the request link and marks the timer ended, so onDestroy skips cancelling
            // it.
            countDownIsEnd = true;
            request_verify_code_tv.setVisibility(View.VISIBLE);
            count_down_tv.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the verifier and cancels a running countdown before the activity goes away, so
        // no tick touches views of a destroyed screen.
        if (captchaVerifier != null) {
            captchaVerifier.destroy();
        }
        if (countDownTimer != null && !countDownIsEnd) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
