/*
 * Lets the user set a payment password, but only after the server reports the account as
 * identity-verified. On creation it asks the user info endpoint for the account's verification
 * status. The returned isValidation value decides what a save tap does: "0" opens the verification
 * dialog, and "1" checks the two fields and posts them through ModifyPasswordApi. Request code 60
 * ties the password request to the onStart, onSuccess and onFinish callbacks. These show and hide
 * the shared progress HUD and track whether cancelling the HUD should cancel the request. A
 * verified result returned from IdentifyAuthActivity updates isValidation locally.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.ModifyPasswordApi;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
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

public class SettingPayPasswordAct extends BaseActivity implements IRequestResultCallBackListener, DialogInterface.OnCancelListener{
    private final String TAG = "SettingPayPasswordAct";
    private ImageButton back_ibtn;
    private TextInputEditText new_pwd_et, confirm_new_pwd_et;
    private Button save_btn;
    private KProgressHUD kProgressHUD;
    private UserInfo userInfo;
    private ModifyPasswordApi modifyPasswordApi;
    /**
     * True only between onStart and onFinish of request 60; onCancel reads it to decide whether
     * cancelling the HUD should abort the request.
     */
    private boolean isModifingLoginPwd;
    /**
     * Verification status from the server, where "0" means unverified and "1" verified. It stays
     * empty until the user info request succeeds, and while it is empty a save tap does nothing.
     */
    private String isValidation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_password);
        initUserData();
        kProgressHUD = super.kProgressHUD;
        // Cancelling the HUD calls back into this activity's onCancel.
        kProgressHUD.setCancellable(this);
        userInfo = super.myApplication.getUserInfo();
        // The API reports progress back through this activity's IRequestResultCallBackListener
        // methods.
        modifyPasswordApi = new ModifyPasswordApi(this);
        initView();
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
                SettingPayPasswordAct.this.finish();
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
                // Re-evaluated on every edit of either field, so the button always reflects both
                // fields together.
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
                // Unverified users get the dialog instead of the field checks; any value other
                // than "0" or "1" falls through both branches and the tap is ignored.
                if("0".equals(isValidation)){
                    //需要去实名认证
                    showAuthDialog();
                }else if("1".equals(isValidation)){
                    String newPwd = new_pwd_et.getText().toString();
                    String confirmNewPwd = confirm_new_pwd_et.getText().toString();
                    if(check(newPwd, confirmNewPwd)) {
                        requestSettingPayPwd(newPwd, confirmNewPwd);
                    }
                }

            }
        });
    }

    /**
     * Enables the save button and turns its text white only when both fields hold at least one
     * character; for example "123" and "" keep it disabled and gray.
     */
    private void changeSaveBtnState() {
        String newPwd = new_pwd_et.getText().toString();
        String confirmNewPwd = confirm_new_pwd_et.getText().toString();
        if(TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmNewPwd)){
            save_btn.setEnabled(false);
            save_btn.setTextColor(getResources().getColor(R.color.gray_login_way));
        }else{
            save_btn.setEnabled(true);
            save_btn.setTextColor(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows: empty new
     * password, then empty confirmation, then mismatch. The comparison is exact, so "abc" and "abc
     * " fail.
     */
    private boolean check(String newPwd, String confirmNewPwd) {
        if(TextUtils.isEmpty(newPwd)){
            ToastUtils.show(context, getString(R.string.please_input_pwd));
            return false;
        }
        if(TextUtils.isEmpty(confirmNewPwd)){
            ToastUtils.show(context, getString(R.string.please_input_confirm_pwd));
            return false;
        }
        if(!newPwd.equals(confirmNewPwd)){
            ToastUtils.show(context, getString(R.string.new_pwd_diffrent));
            return false;
        }
        return true;
    }

    /**
     * 设置新支付密码
     * @param newPwd
     * @param confirmNewPwd
     */
    private void requestSettingPayPwd(String newPwd, String confirmNewPwd) {
        String api = "https://app.example/api/user/set-payPassword";
        Map<String, String> params = new HashMap<>();
        params.put("userId", userInfo.getData().getUser().getId() + "");
        params.put("token", userInfo.getData().getUser().getSysToken());
        params.put("passwordOne", newPwd);
        // Both entries are sent, and the server receives them as passwordOne and passwordTwo.
        params.put("passwordTwo", confirmNewPwd);
        // Request code 60 is echoed back in the listener callbacks, which ignore every other code.
        modifyPasswordApi.requestModifyLoginPwd(api, params,60);
    }

    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> mRequest) {
        if (requestCode == 60) {
            // Marks the request as in flight so that a cancel on the HUD can abort it.
            isModifingLoginPwd = true;
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                kProgressHUD.show();
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        if(requestCode == 60){
            String resJson = response.body().toString();
            try {
                JSONObject jsonObject = new JSONObject(resJson);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                // A code of "1" returns RESULT_OK to the caller and closes the screen, and the
                // server's msg is toasted whether or not it succeeded. If code or msg is missing,
                // getString throws, the exception is only printed and no toast is shown.
                if("1".equals(code)){
                    //设置支付密码成功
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
    public void onError(int requestCode, Response<String> response) {
        // Failures are only logged; the HUD is still hidden in onFinish.
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int requestCode) {
        if(requestCode == 60){
            // Cleared here so that a later cancel on the HUD no longer targets this request.
            isModifingLoginPwd = false;
            kProgressHUD.dismiss();
        }
    }


    /**
     * 获取用户的实名认证状态
     */
    private void getUserInfo() {
        String userInfoUrl = "https://app.example/api/user/get/info";
        // Tagged with this activity and sent with the inherited userId and token fields.
        PostRequest postRequest = OkGo.<String>post(userInfoUrl)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                ;
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resJson = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resJson);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        JSONObject dataJsonObj = jsonObject.getJSONObject("data");
                        JSONObject userJsonObj = dataJsonObj.getJSONObject("user");
                        // The status is read from data.user.isValidation and is stored only when
                        // code is "1", so any other code leaves it empty.
                        isValidation = userJsonObj.getString("isValidation");
                        // An unverified account sees the dialog as soon as the screen loads, and
                        // again on each save tap.
                        if("0".equals(isValidation)){
                            //需求去实名认证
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
                Log.e(TAG, String.valueOf(response.getException().getMessage()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the HUD whether the request succeeded or failed.
                kProgressHUD.dismiss();
            }
        });

    }

    /**
     * 显示实名认证失败/未实名认证dialog
     */
    private void showAuthDialog() {
        // Inflated without a parent because the dialog supplies its own container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_auth_failure, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        title_tv.setText(getString(R.string.pay_no_auth));
        content_tv.setText(getString(R.string.please_go_auth));
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        // The OK view lives inside the custom layout, so its listener is attached to the inflated
        // view rather than through the builder.
        view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(context, IdentifyAuthActivity.class);
                // Request code 105 is the one matched in onActivityResult.
                startActivityForResult(intent, 105);
            }
        });
        alertDialog.show();
        // The width is changed on the dialog's window after show(), setting it to 281 dp converted
        // to pixels by DensityUtil.
        Window w = alertDialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = DensityUtil.dip2px(context, 281);
        w.setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the verification screen under code 105 marks the account
        // verified locally. The next save tap then goes straight to the field checks without
        // asking the server again.
        if(requestCode == 105 && resultCode == RESULT_OK){

            isValidation = "1";

        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cancels only while request 60 is in flight; a HUD cancel at any other time does nothing.
        if (isModifingLoginPwd) {
            OkGo.getInstance().cancelTag(60);
        }
    }
}
