/*
 * Changes the login password. Each edit in the three TextInputEditText fields re-runs
 * changeSaveBtnState, which enables the save button only when all three hold text, and the new and
 * confirm fields are capped at PWD_MAX_LENGTH by a LengthFilter. On save, check validates the
 * values in order and requestModifyPwd sends them through ModifyPasswordApi with request code 4.
 * The callbacks for that code show and dismiss the dialog supplied by BaseActivity and keep the
 * isModifingLoginPwd flag, which onCancel reads. A successful change clears the stored login flag
 * and restarts the app at the Login screen in a fresh task.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.peldero.cyzsportscard.utils.SPUtils;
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
 * @Description 修改登录密码
 */
public class ModifyPasswordAct extends BaseActivity implements IRequestResultCallBackListener, DialogInterface.OnCancelListener {

    private final String TAG = "ModifyPasswordAct";

    private ImageButton back_ibtn;
    private TextInputEditText old_pwd_et;
    private TextInputEditText new_pwd_et;
    private TextInputEditText confirm_new_pwd_et;
    private Button save_btn;

    private ProgressDialog mDialog;

    private ModifyPasswordApi modifyPasswordApi;
    private UserInfo userInfo;
    /**
     * True from onStart until onFinish for request 4; onCancel only cancels while it is set.
     */
    private boolean isModifingLoginPwd;

    /**
     * Limit for the new and confirm password, used both by the LengthFilter and in the
     * checkInputPwdLength message.
     */
    private final int PWD_MAX_LENGTH = 12;//登录密码最大长度


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);

        // The dialog comes from BaseActivity; registering this activity as its cancel listener
        // routes a user dismissal into onCancel.
        mDialog = progressDialog;
        mDialog.setOnCancelListener(this);
        userInfo = myApplication.getUserInfo();

        modifyPasswordApi = new ModifyPasswordApi(this);

        initView();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        old_pwd_et = findViewById(R.id.old_pwd_et);
        new_pwd_et = findViewById(R.id.new_pwd_et);
        confirm_new_pwd_et = findViewById(R.id.confirm_new_pwd_et);
        save_btn = findViewById(R.id.save_btn);

        // LengthFilter cuts input beyond 12 characters, and setFilters replaces the field's
        // existing filters. The old password field gets no limit.
        new_pwd_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_MAX_LENGTH)});
        confirm_new_pwd_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_MAX_LENGTH)});

        setViewListener();
    }

    private void setViewListener() {
        //返回
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //原密码输入框
        old_pwd_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // All three watchers call changeSaveBtnState, so the button always reflects every
                // field, not just the one edited.
                changeSaveBtnState();
            }
        });

        //新密码输入框
        new_pwd_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length check runs before the button update; it only shows a toast and never
                // changes the text.
                checkInputPwdLength(editable);
                changeSaveBtnState();
            }
        });

        //确认新密码输入框
        confirm_new_pwd_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkInputPwdLength(editable);
                changeSaveBtnState();
            }
        });

        //保存按钮
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String old_pwd = old_pwd_et.getText().toString();
                String new_pwd = new_pwd_et.getText().toString();
                String confirm_pwd = confirm_new_pwd_et.getText().toString();
                if(check(old_pwd, new_pwd, confirm_pwd)){
                    //请求接口，修改登录密码
                    requestModifyPwd(old_pwd, new_pwd, confirm_pwd);
                }
            }
        });
    }

    /**
     * 检查要修改成的新密码和确认密码的长度是否符合要求
     * @param editable
     */
    private void checkInputPwdLength(Editable editable) {
        if(editable == null){
            return;
        }
        //获取输入的字符串
        String input = editable.toString();
        if(!TextUtils.isEmpty(input) && input.length() > PWD_MAX_LENGTH){
            // Every '0' character in the resource text is replaced with "12", so any other 0 in
            // that text would be replaced as well.
            ToastUtils.show(context, getString(R.string.n_pwd_max_limite).replace("0", ""+PWD_MAX_LENGTH));
        }
    }

    /**
     * 改变保存按钮的状态
     */
    private void changeSaveBtnState() {
        String old_pwd = old_pwd_et.getText().toString();
        String new_pwd = new_pwd_et.getText().toString();
        String confirm_pwd = confirm_new_pwd_et.getText().toString();
        // Example: with the old and new fields filled and confirm empty, the button is disabled
        // and shown in gray; typing one character into confirm enables it and turns the text
        // white.
        if(TextUtils.isEmpty(old_pwd) || TextUtils.isEmpty(new_pwd) || TextUtils.isEmpty(confirm_pwd)){
            save_btn.setEnabled(false);
            save_btn.setTextColor(getResources().getColor(R.color.gray_login_way));
        }else{
            save_btn.setEnabled(true);
            save_btn.setTextColor(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * 检查输入是否合法
     *
     * @param old_pwd
     * @param new_pwd
     * @param confirm_pwd
     * @return
     */
    private boolean check(String old_pwd, String new_pwd, String confirm_pwd) {
        // The checks run in this order and stop at the first failure, so a tap shows at most one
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
        // An exact, case-sensitive comparison. No check is made that the new password differs from
        // the old one.
        if(!new_pwd.equals(confirm_pwd)){
            ToastUtils.show(context, getString(R.string.new_pwd_diffrent));
            return false;
        }
        return true;
    }

    /**
     * 请求修改登录密码
     * @param old_pwd
     * @param new_pwd
     * @param confirm_pwd
     */
    private void requestModifyPwd(String old_pwd, String new_pwd, String confirm_pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userInfo.getData().getUser().getId());
        params.put("token", userInfo.getData().getUser().getSysToken());
        // Both copies of the new password are sent, as newPasswordOne and newPasswordTwo, even
        // though check has already required them to match.
        params.put("oldPassword", old_pwd);
        params.put("newPasswordOne", new_pwd);
        params.put("newPasswordTwo", confirm_pwd);

        // Request code 4 is what the callbacks filter on and the tag onCancel passes to OkGo.
        modifyPasswordApi.requestModifyLoginPwd("https://api.example/api/user/modify-password",
                params, 4);
    }

    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        if(requestCode == 4){
            isModifingLoginPwd = true;
            mDialog.setMessage(getString(R.string.modifing_pwd));
            mDialog.show();
        }
    }

    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        if(requestCode == 4){
            // Both "code" and "msg" must exist: getString throws JSONException for a missing key,
            // which is caught below, and then no toast is shown.
            String responseStr = response.body().toString();
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if("1".equals(code)){//请求成功
                    //清除登录状态
                    SPUtils.put(context, "is_login", false);
                    //跳转到登录界面
                    Intent intent = new Intent(context, Login.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the current
                    // task, so Back cannot return to a screen from the old session.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
                // finish() does not end this method, so the server's msg is shown for a success
                // and for any other code.
                ToastUtils.show(ModifyPasswordAct.this.context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        // Failures are only logged; the user sees no message from this method.
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int requestCode) {
        // The request code is checked here, so a finish for any other code leaves the flag and the
        // dialog as they are.
        if(requestCode == 4){
            isModifingLoginPwd = false;
            mDialog.dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only acts while request 4 is in flight; after onFinish, dismissing the dialog cancels
        // nothing.
        if(isModifingLoginPwd){//当前正在请求修改登录密码
            OkGo.getInstance().cancelTag(4);
        }
    }
}
