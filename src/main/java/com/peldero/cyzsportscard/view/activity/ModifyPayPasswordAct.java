/*
 * Changes the pay password using the same three-field form as the login password screen, but with
 * no length limit. After each edit, changeSaveBtnState enables the save button only when all three
 * fields hold text. On save, check validates the values and requestModifyPwd sends them through
 * ModifyPasswordApi.requestModifyLoginPwd to the pay password URL with request code 61. The
 * callbacks filtered on 61 show and dismiss the dialog supplied by BaseActivity and set
 * isModifingLoginPwd, which onCancel reads to cancel tag 61 in OkGo. A successful change only
 * closes this screen, and no login state is cleared.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.ModifyPasswordApi;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 修改支付密码
 */
public class ModifyPayPasswordAct extends BaseActivity implements IRequestResultCallBackListener, DialogInterface.OnCancelListener {

    private final String TAG = "ModifyPasswordAct";

    private ImageButton back_ibtn;
    private TextInputEditText old_pwd_et;
    private TextInputEditText new_pwd_et;
    private TextInputEditText confirm_new_pwd_et;
    private Button save_btn;

    private ProgressDialog mDialog;

    private ModifyPasswordApi modifyPasswordApi;

    /**
     * Although its name mentions the login password, this flag tracks the pay password request: it
     * is true from onStart until onFinish for code 61.
     */
    private boolean isModifingLoginPwd;

    private UserInfo userInfo;

    private String isValidation = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_password);
        userInfo = myApplication.getUserInfo();
        mDialog = progressDialog;
        // Registering this activity as the cancel listener of the dialog supplied by BaseActivity
        // is what routes a user dismissal into onCancel.
        mDialog.setOnCancelListener(this);
        modifyPasswordApi = new ModifyPasswordApi(this);

        initView();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        old_pwd_et = findViewById(R.id.old_pwd_et);
        new_pwd_et = findViewById(R.id.new_pwd_et);
        confirm_new_pwd_et = findViewById(R.id.confirm_new_pwd_et);
        save_btn = findViewById(R.id.save_btn);

        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        old_pwd_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each of the three watchers re-runs changeSaveBtnState, so the button reflects
                // all fields, not just the one edited.
                changeSaveBtnState();
            }
        });
        new_pwd_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeSaveBtnState();
            }
        });
        confirm_new_pwd_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeSaveBtnState();
            }
        });

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String old_pwd = old_pwd_et.getText().toString();
                String new_pwd = new_pwd_et.getText().toString();
                String confirm_pwd = confirm_new_pwd_et.getText().toString();
                if(check(old_pwd, new_pwd, confirm_pwd)){
                    //请求接口，修改支付密码
                    requestModifyPwd(old_pwd, new_pwd, confirm_pwd);
                }
            }
        });
    }

    private void changeSaveBtnState() {
        String old_pwd = old_pwd_et.getText().toString();
        String new_pwd = new_pwd_et.getText().toString();
        String confirm_pwd = confirm_new_pwd_et.getText().toString();
        // Example: if any one field is empty the button is disabled with gray text; once all three
        // hold at least one character it is enabled with white text.
        if(TextUtils.isEmpty(old_pwd) || TextUtils.isEmpty(new_pwd) || TextUtils.isEmpty(confirm_pwd)){
            save_btn.setEnabled(false);
            save_btn.setTextColor(getResources().getColor(R.color.gray_login_way));
        }else{
            save_btn.setEnabled(true);
            save_btn.setTextColor(getResources().getColor(android.R.color.white));
        }
    }

    private boolean check(String old_pwd, String new_pwd, String confirm_pwd) {
        // The checks run in this order and stop at the first failure, so one tap shows at most one
        // toast.
        if(TextUtils.isEmpty(old_pwd)){
            ToastUtils.show(context, getString(R.string.please_old_pwd));
            return false;
        }
        if(TextUtils.isEmpty(new_pwd)){
            ToastUtils.show(context, getString(R.string.please_input_new_pwd2));
            return false;
        }
        if(TextUtils.isEmpty(confirm_pwd)){
            ToastUtils.show(context, getString(R.string.please_input_confirm_pwd));
            return false;
        }
        // An exact, case-sensitive match. The new value is not checked for length, content or
        // difference from the old one.
        if(!new_pwd.equals(confirm_pwd)){
            ToastUtils.show(context, getString(R.string.new_pwd_diffrent));
            return false;
        }
        return true;
    }

    /**
     * 请求修改支付密码
     * @param old_pwd
     * @param new_pwd
     * @param confirm_pwd
     */
    private void requestModifyPwd(String old_pwd, String new_pwd, String confirm_pwd) {
        Map<String, String> params = new HashMap<>();
        // userId and token are not declared in this class, so they come from BaseActivity rather
        // than from the userInfo loaded in onCreate.
        params.put("userId", "" + userId);
        params.put("token", token);
        params.put("oldPassword", old_pwd);
        params.put("newPasswordOne", new_pwd);
        params.put("newPasswordTwo", confirm_pwd);
        // The login password method of ModifyPasswordApi is reused; only the URL and request code
        // 61 set this call apart.
        modifyPasswordApi.requestModifyLoginPwd("https://api.example/api/user/modify-payPassword",
                params, 61);
    }

    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        if(requestCode == 61){
            isModifingLoginPwd = true;
            mDialog.setMessage(getString(R.string.modifing_pwd));
            mDialog.show();
        }
    }

    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        if(requestCode == 61){
            // Both "code" and "msg" must be present: getString throws JSONException for a missing
            // key, which is caught below, and then no toast appears.
            String responseStr = response.body().toString();
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                // On code "1" the screen just finishes; no result is set for the caller and the
                // session is kept.
                if("1".equals(code)){//请求成功
                    finish();
                }
                // finish() does not end this method, so the server's msg is shown for a success
                // and for any other code.
                ToastUtils.show(ModifyPayPasswordAct.this.context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int requestCode) {
        // Only request 61 resets the flag and dismisses the dialog; a finish for any other code
        // leaves both as they are.
        if(requestCode == 61){
            isModifingLoginPwd = false;
            mDialog.dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Acts only while request 61 is in flight; once onFinish clears the flag, dismissing the
        // dialog cancels nothing.
        if(isModifingLoginPwd){//当前正在请求修改支付密码
            OkGo.getInstance().cancelTag(61);
        }
    }
}
