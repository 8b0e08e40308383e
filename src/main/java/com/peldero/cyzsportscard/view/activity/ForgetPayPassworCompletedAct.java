/*
 * Final step of resetting the pay password. It takes the real name, phone and verification code
 * from the previous screen as intent extras and asks the server for the account's validation
 * state. It then posts the two entered passwords together with those extras. Save stays disabled
 * until both fields hold text; a click either shows a go-verify dialog or, once the account is
 * validated, checks the entries and sends the request. The change request reports back through the
 * IRequestResultCallBackListener methods under tag 62, while the user-info lookup uses an inline
 * OkGo callback, and a successful change returns RESULT_OK to the caller and closes.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.ModifyPasswordApi;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码
 */
public class ForgetPayPassworCompletedAct extends BaseActivity implements IRequestResultCallBackListener, DialogInterface.OnCancelListener {

    private final String TAG = "SettingPayPasswordAct";

    private ImageButton back_ibtn;
    private TextInputEditText new_pwd_et, confirm_new_pwd_et;
    private Button save_btn;

    private UserInfo userInfo;
    private KProgressHUD kProgressHUD;

    private ModifyPasswordApi modifyPasswordApi;
    /**
     * True only between onStart and onFinish of the tag-62 request; onCancel reads it so that
     * cancelling the progress dialog aborts the request only while it is in flight.
     */
    private boolean isModifingLoginPwd = false;

    private String realName, phone, code;
    /**
     * Validation flag taken from the user-info response. With "0", Save opens the verification
     * dialog; with "1", Save submits. Any other value, including the empty start value before the
     * lookup returns, makes Save do nothing. onActivityResult sets it to "1" after verification
     * succeeds.
     */
    private String isValidation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_password_complete);
        initUserData();
        // The progress dialog is inherited from BaseActivity; registering this activity as its
        // cancel listener routes a cancel of the dialog to onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // userInfo must hold a user, because requestChangePayPwd reads the id and token from it
        // without checks.
        userInfo = myApplication.getUserInfo();
        modifyPasswordApi = new ModifyPasswordApi(this);
        Intent getIntent = getIntent();
        // These extras are sent back unchanged with the new password; a missing extra yields null.
        realName = getIntent.getStringExtra("realName");
        phone = getIntent.getStringExtra("phone");
        code = getIntent.getStringExtra("code");
        initView();
        // The lookup starts at once so that isValidation is known before the user submits; until
        // its response arrives, Save clicks are ignored.
        getUserInfo();
    }

    private void initView() {

        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        new_pwd_et = (TextInputEditText) findViewById(R.id.new_pwd_et);
        confirm_new_pwd_et = (TextInputEditText) findViewById(R.id.confirm_new_pwd_et);
        save_btn = (Button) findViewById(R.id.save_btn);
        setViewListener();
    }

    private void setViewListener() {

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both fields re-evaluate the Save button after every edit, so it is enabled only while
        // each holds at least one character.
        new_pwd_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeSaveBtnState();
            }
        });

        confirm_new_pwd_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeSaveBtnState();
            }
        });

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the server's validation flag: unverified accounts are sent to
                // verification instead of submitting.
                if ("0".equals(isValidation)) {
                    showAuthDialog();
                } else if ("1".equals(isValidation)) {
                    String newPwd = new_pwd_et.getText().toString();
                    String confirmNewPwd = confirm_new_pwd_et.getText().toString();
                    if (check(newPwd, confirmNewPwd)) {
                        requestChangePayPwd(newPwd, confirmNewPwd);
                    }
                }
            }
        });
    }

    private void changeSaveBtnState() {
        String newPwd = new_pwd_et.getText().toString();
        String confirmNewPwd = confirm_new_pwd_et.getText().toString();
        // Only emptiness is tested here, and whether the two entries match is left to check() at
        // click time. For example, "1234" and "1243" enable Save but are rejected on click.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmNewPwd)) {
            save_btn.setEnabled(false);
            save_btn.setTextColor(getResources().getColor(R.color.gray_login_way));
        } else {
            save_btn.setEnabled(true);
            save_btn.setTextColor(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * Validates in order and toasts only the first failure: empty password, then empty
     * confirmation, then mismatch. Returns true only when both are non-empty and equal.
     */
    private boolean check(String newPwd, String confirmNewPwd) {

        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show(context, getString(R.string.please_input_pwd));
            return false;
        }

        if (TextUtils.isEmpty(confirmNewPwd)) {
            ToastUtils.show(context, getString(R.string.please_input_confirm_pwd));
            return false;
        }

        if (!newPwd.equals(confirmNewPwd)) {
            ToastUtils.show(context, getString(R.string.new_pwd_diffrent));
            return false;

        }

        return true;
    }


    /**
     * Sends both entries separately as payPasswordOne and payPasswordTwo, along with the user id,
     * the token and the carried-over name, phone and code. Tag 62 ties this request to the
     * onStart, onSuccess, onFinish and onCancel handling below.
     */
    private void requestChangePayPwd(String pwd, String confirmPwd) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userInfo.getData().getUser().getId() + "");
        params.put("token", userInfo.getData().getUser().getSysToken());
        params.put("realName", realName);
        params.put("phone", phone);
        params.put("code", code);

        params.put("payPasswordOne", pwd);
        params.put("payPasswordTwo", confirmPwd);

        modifyPasswordApi.requestModifyLoginPwd("https://app.example/api/user/change-payPassword", params, 62);
    }

    @Override
    public void onStart(int tag, Request<String, ? extends Request> request) {
        // Each listener callback here filters on tag 62, so only the pay-password request drives
        // the progress dialog and the in-flight flag.
        if (tag == 62) {
            isModifingLoginPwd = true;
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                kProgressHUD.show();
            }
        }
    }

    @Override
    public void onSuccess(int tag, Response<String> response) {
        if (tag == 62) {

            String body = response.body().toString();
            try {
                JSONObject jsonObject = new JSONObject(body);
                // getString throws JSONException when "code" or "msg" is absent, which skips both
                // the result handling and the toast.
                String resultCode = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                // 修改成功
                if ("1".equals(resultCode)) {
                    // RESULT_OK tells the calling screen the change succeeded. The toast below
                    // still shows, because finish() does not stop this method.
                    setResult(RESULT_OK);
                    finish();
                }

                ToastUtils.show(context, msg);

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onError(int tag, Response<String> response) {
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int tag) {
        if (tag == 62) {
            isModifingLoginPwd = false;
            kProgressHUD.dismiss();
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels tag 62 only while that request is running, so dismissing the dialog at other
        // times sends no cancel.
        if (isModifingLoginPwd) {
            OkGo.getInstance().cancelTag(62);
        }
    }

    /**
     * Fetches the current user with the inherited userId and token and stores user.isValidation.
     * When the flag is "0", the verification dialog opens at once, without waiting for a Save
     * click.
     */
    private void getUserInfo() {
        PostRequest postRequest = OkGo.<String>post("https://app.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {

                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");

                    // Only code "1" is read further; any other code leaves isValidation unchanged.
                    if ("1".equals(code)) {
                        JSONObject dataJSONObject = jsonObject.getJSONObject("data");
                        JSONObject userJSONObject = dataJSONObject.getJSONObject("user");
                        isValidation = userJSONObject.getString("isValidation");
                        if ("0".equals(isValidation)) {
                            showAuthDialog();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e("SettingPayPasswordAct", String.valueOf(response.getException().getMessage()));

            }

            @Override
            public void onFinish() {
                super.onFinish();

                kProgressHUD.dismiss();
            }
        });
    }


    /**
     * Inflates a custom layout with a title and a message. Its OK view closes the dialog and opens
     * IdentifyAuthActivity with request code 105, which onActivityResult watches for.
     */
    private void showAuthDialog() {

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_auth_failure, null);
        TextView title_tv, content_tv;
        title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        content_tv = (TextView) dialogView.findViewById(R.id.content_tv);
        title_tv.setText(getString(R.string.pay_no_auth));
        content_tv.setText(getString(R.string.please_go_auth));

        AlertDialog maleAlertDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        dialogView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleAlertDialog.dismiss();
                Intent intent = new Intent(context, IdentifyAuthActivity.class);
                startActivityForResult(intent, 105);
            }
        });
        maleAlertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the verification screen sets the local flag. The server is not asked
        // again, so the next Save click submits directly.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            isValidation = "1";
        }
    }
}
