/*
 * Runs the forgot-password screen: the user enters a phone number, asks the server for a
 * verification code, then sends that code with a new password. Three text watchers enable the
 * confirm button only while all three fields are non-empty, and the focus listener tints the
 * divider under whichever field has focus. A code request whose reply has code "1" starts a
 * 60-second countdown that hides the request link until it ends. A successful password change
 * rewrites the matching entry in the account list that SPUtils stores under "accounts", then
 * closes the screen. Both requests share one progress dialog and set busy flags that their
 * onFinish callbacks clear.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import com.peldero.cyzsportscard.module.model.AccountInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.RegexUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码页面
 */
public class LookForPwdActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, DialogInterface.OnCancelListener{

    private final String TAG = LookForPwdActivity.class.getSimpleName();
    private ImageButton back_ibtn;

    private EditText phone_number_et;
    private View phone_number_view;
    private TextView request_verify_code_tv;
    private TextView count_down_tv;
    private EditText input_verification_et;
    private EditText new_pwd_et;

    private View verification_code_view;
    private View new_pwd_view;
    private Button ok_btn;

    private ProgressDialog mDialog;
    /**
     * Set in the code request's onStart and cleared in its onFinish, so it is true only while that
     * request is in flight.
     */
    private boolean isGettingVerifyCode = false;  // 验证码请求
    /**
     * True only between the password request's onStart and onFinish; onCancel reads it to decide
     * whether there is a request to abort.
     */
    private boolean isModifingPwd;   // 修改密码请求

    private final long millisInFuture = 60 * 1000; // 持续时间
    private final long countDownIntavel = 1000; // 间隔
    /**
     * Set true only by the timer's onFinish and back to false on each tick, so onDestroy can skip
     * cancelling a timer that already ran out.
     */
    private boolean countDownIsEnd =false;   // 验证码倒计时是否结束

    /**
     * One timer instance serves every request; a repeat start after a later successful code
     * request restarts the full 60-second count.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, countDownIntavel) {
        @Override
        public void onTick(long l) {
            countDownIsEnd = false;
            request_verify_code_tv.setVisibility(View.GONE);
            count_down_tv.setVisibility(View.VISIBLE);
            // Integer division truncates the remaining milliseconds, so 45999 ms left shows as
            // "45" followed by the seconds label.
            count_down_tv.setText(String.valueOf(l/ 1000)+getString(R.string.second));
        }

        @Override
        public void onFinish() {
            // Swaps the countdown label back for the request link so the user can ask for another
            // code.
            countDownIsEnd = true;
            request_verify_code_tv.setVisibility(View.VISIBLE);
            count_down_tv.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_for_pwd);
        // Uses the dialog supplied by BaseActivity, and routes its cancel event to onCancel below
        // so cancelling the dialog can abort the password request.
        mDialog = progressDialog;
        mDialog.setOnCancelListener(this);
        initView();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);

        phone_number_et = findViewById(R.id.phone_number_et);
        phone_number_view = findViewById(R.id.phone_number_view);
        request_verify_code_tv = findViewById(R.id.request_verify_code_tv);
        verification_code_view = findViewById(R.id.verification_code_view);
        count_down_tv = findViewById(R.id.count_down_tv);
        input_verification_et = findViewById(R.id.input_verification_et);
        new_pwd_et = findViewById(R.id.new_pwd_et);
        new_pwd_view = findViewById(R.id.new_pwd_view);
        ok_btn = findViewById(R.id.ok_btn);

        // Listeners are attached only after every view is looked up, because they touch the other
        // fields and dividers.
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        request_verify_code_tv.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
        phone_number_et.setOnFocusChangeListener(this);
        input_verification_et.setOnFocusChangeListener(this);
        new_pwd_et.setOnFocusChangeListener(this);

        // Each watcher reruns the same enable check on every edit, so the button state always
        // reflects all three fields together.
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
        new_pwd_et.addTextChangedListener(new TextWatcher() {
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

    private void changeConfirmBtnState() {
        // Spaces are stripped before the emptiness test, so a phone field holding only spaces
        // counts as empty and keeps the button disabled.
        String phoneNumber = phone_number_et.getText().toString().replace(" ", "");
        String verifyCode = input_verification_et.getText().toString();
        String pwd = new_pwd_et.getText().toString();
        // Only emptiness is checked here; format and length rules are enforced later by
        // chagePwdCheck when the button is tapped.
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(pwd)) {
            ok_btn.setEnabled(true);
            ok_btn.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            ok_btn.setEnabled(false);
            ok_btn.setTextColor(getResources().getColor(R.color.gray_login_way));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each field has its own divider view; focus turns it red and losing focus turns it gray
        // again.
        int resId = v.getId();
        switch (resId) {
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
            case R.id.new_pwd_et:
                if (hasFocus) {
                    new_pwd_view.setBackgroundColor(getResources().getColor(R.color.divider_red));
                } else {
                    new_pwd_view.setBackgroundColor(getResources().getColor(R.color.divider_gray));
                }

                break;
        }
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        switch (resId) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.request_verify_code_tv:
                // A failed check has already shown its own toast, so no request is sent.
                if (!checkPhoneNumber()) {
                    return;
                }
                // The same space-stripped number that was validated is the one posted.
                requestGetVerification(phone_number_et.getText().toString().replace(" ", ""));
                break;
            case R.id.ok_btn:
                String phoneNumber = phone_number_et.getText().toString().replace(" ", "");
                String verifyCode = input_verification_et.getText().toString();
                String pwd = new_pwd_et.getText().toString();
                // The button can be enabled with invalid input, so the full check runs again here
                // before any request goes out.
                if (chagePwdCheck(phoneNumber, verifyCode, pwd)) {
                    requestModifyPwd(phoneNumber, verifyCode, pwd);
                }
                break;
        }
    }

    private void requestModifyPwd(String phone, String verifyCode, String pwd) {
        // The tag "modify_pwd" is what onCancel uses to abort this request through OkGo.
        PostRequest<String> request1 = OkGo.<String>post("https://api.example/api/user/change-password")
                .tag("modify_pwd")
                .params("phone", phone)
                .params("code", verifyCode)
                .params("password", pwd);
        request1.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Marks the request as active before the dialog shows, so cancelling the dialog at
                // any point after this can reach the request.
                isModifingPwd = true;
                mDialog.setMessage(getString(R.string.dialog_modify_pwd));
                mDialog.show();

            }

            /**
             * response.code() 返回服务器给的响应码 例如 404
             * response.message() 返回服务器给的响应消息 例如 Not Found
             * response.headers() 返回服务器给的响应头
             * @param response 返回数据
             */
            @Override
            public void onSuccess(Response<String> response) {
                // Parses the body as JSON and reads "code" and "msg"; a missing key or bad JSON
                // throws JSONException, which is only printed, with no toast.
                String result = response.body().toString();
                try {
                    JSONObject jObject = new JSONObject(result);
                    String code = jObject.getString("code");
                    String msg = jObject.getString("msg");
                    // The server signals success with the string "1"; any other code leaves the
                    // screen open and just shows the server's message.
                    if ("1".equals(code)) {
                        // 判断登录界面的用户名是否在已保存的用户列表里。如果在列表里则删除该用户信息然后更新它的密码信息
                        if (checkAccount(phone)) {
                            // Deleting first and then saving keeps one entry per phone; the
                            // rewritten entry ends up at the end of the list with user id 0 and an
                            // empty nickname.
                            deleteAccountByPhone(phone);
                            saveAccount(phone, pwd);
                        } else {
                            saveAccount(phone, pwd);
                        }
                        finish();
                    }
                    // The server message is shown for both success and failure codes, after
                    // finish() has been called in the success case.
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.show(context, getString(R.string.toast_pwd_modify_failure));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the flag and dialog are reset whatever the
                // outcome.
                isModifingPwd = false;
                mDialog.dismiss();
            }
        });
    }
    /**
     * Empty input and a failed exact-mobile match get different toasts; the check runs on the
     * space-stripped text.
     */
    private boolean checkPhoneNumber() {
        String phoneNumber = phone_number_et.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(context, getString(R.string.please_input_phone_number));
            return false;
        } else if (!RegexUtils.isMobileExact(phoneNumber.trim())) {
            ToastUtils.show(context, getString(R.string.please_input_correct_phone_number));
            return false;
        }
        return true;
    }

    /**
     * Checks in a fixed order and stops at the first failure, so the user sees one toast
     * describing the first problem.
     */
    private boolean chagePwdCheck(String phoneNumber, String verifyCode, String pwd) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(context, getString(R.string.please_input_phone_number));
            return false;
        } else if (!RegexUtils.isMobileExact(phoneNumber.trim())) {
            ToastUtils.show(context, getString(R.string.please_input_correct_phone_number));
            return false;
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(context, getString(R.string.please_input_verification_code));
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(context, getString(R.string.please_input_new_pwd));
            return false;
        } else if (pwd.length() < 6 || pwd.length() > 12) {
            ToastUtils.show(context, getString(R.string.toast_pwd_length_error));
            return false;
        }
        return true;
    }

    /**
     * 请求获取验证码
     * @param phoneNumber
     */
    private void requestGetVerification(String phoneNumber) {
        // The code request is tagged "verify_code", but onCancel only cancels "modify_pwd", so
        // dismissing the dialog does not abort this request.
        OkGo.<String>post("https://api.example/api/code/getcode")
                .params("phone", phoneNumber)
                .params("codeType", "0")
                .tag("verify_code")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isGettingVerifyCode = true;
                        mDialog.setMessage(getString(R.string.getting_verify_code));
                        mDialog.show();

                    }

                    /**
                     * response.code() 返回服务器给的响应码 例如 404
                     * response.message() 返回服务器给的响应消息 例如 Not Found
                     * response.headers() 返回服务器给的响应头
                     * @param response 返回数据
                     */
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        try {
                            JSONObject jObject = new JSONObject(result);
                            String code = jObject.getString("code");
                            String msg = jObject.getString("msg");
                            // Only a "1" reply starts the countdown; any other code leaves the
                            // request link visible so the user can try again at once.
                            if ("1".equals(code)) {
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
                        // Network or HTTP failures show a generic request-error toast, not the
                        // server's message.
                        ToastUtils.show(context, getString(R.string.dialog_request_error));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Reset runs whether the request succeeded or failed, mirroring the
                        // password request's onFinish.
                        isGettingVerifyCode = false;
                        mDialog.dismiss();
                    }
                });
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Does nothing unless the password request is between its onStart and onFinish.
        if (isModifingPwd) {
            OkGo.getInstance().cancelTag("modify_pwd");
        }
    }

    /**
     * Returns true only if some saved account's phone exactly equals the given number; a missing
     * store or an empty list gives false.
     */
    private boolean checkAccount(String userName) {
        AccountInfo accountInfo = getAccounts();

        if (accountInfo != null && accountInfo.getAccountList() != null) {
            List<AccountInfo.Account> accountList = accountInfo.getAccountList();
            if (accountList.size() > 0) {
                for (int i = 0; i < accountList.size(); i++) {
                    if (accountList.get(i).getPhone().equals(userName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private AccountInfo getAccounts() {
        AccountInfo mAccountInfo = null;
        try {
            // An empty stored string means nothing has been saved yet and yields null instead of
            // parsing; any parse failure is logged and also yields null.
            String data = (String) SPUtils.get(context, "accounts", "");
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            mAccountInfo = GsonUtils.getInstance().fromJson(data, AccountInfo.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return mAccountInfo;
    }

    /**
     * 根据用户名删除用户信息
     * @param userName
     */
    private void deleteAccountByPhone(String userName) {
        try {
            AccountInfo accountInfo = getAccounts();
            if (accountInfo != null && accountInfo.getAccountList() != null) {
                List<AccountInfo.Account> accountInfoList = accountInfo.getAccountList();
                // Stays -1 when nothing matches, in which case the store is not rewritten; the
                // loop breaks at the first match, so only one entry is removed.
                int position = -1;
                if (accountInfoList.size() > 0) {
                    for (int i = 0; i < accountInfoList.size(); i++) {
                        if (accountInfoList.get(i).getPhone().equals(userName)) {
                            position = i;
                            break;
                        }
                    }
                }
                if (position != -1) {
                    // Removing from the parsed object's list and serializing that same object
                    // writes back every other account unchanged.
                    accountInfoList.remove(position);
                    String data = GsonUtils.getInstance().toJson(accountInfo);
                    SPUtils.put(context, "accounts", data);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Builds a fresh AccountInfo, copies in any stored accounts, appends the new entry and
     * overwrites the whole "accounts" value; it does not remove an existing entry for the same
     * phone, which is why the caller deletes first.
     */
    private void saveAccount(String userName, String password) {
        try {
            AccountInfo accountInfo = new AccountInfo();
            List<AccountInfo.Account> accountInfoList = accountInfo.getAccountList();
            AccountInfo info = getAccounts();
            if (info != null) {
                if (info.getAccountList().size() > 0) {
                    accountInfoList.addAll(info.getAccountList());
                }
            }
            // Account is an inner class, so it is created through the AccountInfo instance that
            // will hold it.
            AccountInfo.Account account = accountInfo.new Account();
            account.setUserId(0);
            account.setNickName("");
            account.setPhone(userName);
            account.setPassword(password);
            accountInfoList.add(account);
            String data = GsonUtils.getInstance().toJson(accountInfo);
            SPUtils.put(context, "accounts", data);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Skips cancel once the timer has finished; otherwise it stops the timer so it cannot
        // update views after the activity is gone.
        if (countDownTimer != null && !countDownIsEnd) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
