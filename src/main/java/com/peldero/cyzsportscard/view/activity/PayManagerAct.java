/*
 * Shows the user's payment settings: whether an Alipay account is verified and whether a pay
 * password is set. On create it fetches the Alipay account info. That request's onFinish, which
 * runs after success or failure, chains a user-info request whose isPayPassword chooses between
 * the set-password row and the modify/forget rows. Each row opens a sub-screen for a result, and
 * the set-password and Alipay results update this screen. Cancelling the progress dialog cancels
 * every request tagged with this activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.UserAlipayAccountInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManagerAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    private final String TAG = PayManagerAct.class.getSimpleName();

    private ImageButton back_ibt;
    private TextView title_tv, state_tv;

    private RelativeLayout alipay_auth_rl, setting_pay_pwd_rl, modify_pay_pwd_rl;
    private View setting_pay_pwd_view;
    private RelativeLayout forget_pay_pwd_rl;

    private LinearLayout modify_pwd_and_forget_ll;

    private UserInfo userInfo;

    /**
     * The same dialog instance as the base class's, copied here so its cancel listener can be set.
     */
    private KProgressHUD kProgressHUD;
    private UserAlipayAccountInfo userAlipayAccountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_manager);
        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        // Makes the progress dialog cancellable; cancelling it calls onCancel below.
        kProgressHUD.setCancellable(this);
        initView();
        setViewListener();
        requestGetUserAlipayAccountInfo();
    }

    private void initView() {
        back_ibt = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        state_tv = findViewById(R.id.state_tv);

        alipay_auth_rl = findViewById(R.id.alipay_auth_rl);
        setting_pay_pwd_rl = findViewById(R.id.setting_pay_pwd_rl);
        setting_pay_pwd_view = findViewById(R.id.setting_pay_pwd_view);
        modify_pwd_and_forget_ll = findViewById(R.id.modify_pwd_and_forget_ll);
        modify_pay_pwd_rl = findViewById(R.id.modify_pay_pwd_rl);
        forget_pay_pwd_rl = findViewById(R.id.forget_pay_pwd_rl);

        title_tv.setText(getString(R.string.pay_manager));

    }

    private void setViewListener(){
        back_ibt.setOnClickListener(this);
        setting_pay_pwd_rl.setOnClickListener(this);
        modify_pay_pwd_rl.setOnClickListener(this);
        forget_pay_pwd_rl.setOnClickListener(this);
        alipay_auth_rl.setOnClickListener(this);
    }

    /**
     * "1" means a pay password is set; any other value, null included, shows the set-password row.
     * INVISIBLE keeps the modify/forget block's space.
     */
    private void changeViewState(String isPayPassword) {
        if ("1".equals(isPayPassword)) {
            setting_pay_pwd_rl.setVisibility(View.GONE);
            setting_pay_pwd_view.setVisibility(View.GONE);
            modify_pwd_and_forget_ll.setVisibility(View.VISIBLE);
        } else {
            setting_pay_pwd_rl.setVisibility(View.VISIBLE);
            setting_pay_pwd_view.setVisibility(View.VISIBLE);
            modify_pwd_and_forget_ll.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.alipay_auth_rl:
                // No account info has been loaded yet (the request failed or never returned code
                // 1), so the verification screen is opened.
                if (userAlipayAccountInfo == null) {
                    startActivityForResult(new Intent(context, AlipayAcountAuthAct.class), 129);
                } else {
                    // The code is joined with "" so it can be compared as text whatever its type;
                    // a code of 1 gives "1".
                    if ("1".equals(userAlipayAccountInfo.getCode() + "")) {
                        Gson gson = GsonUtils.getInstance();
                        Intent alipayAccountSeeIntent = new Intent(context, AlipayAccountSeeAct.class);
                        alipayAccountSeeIntent.putExtra("data", userAlipayAccountInfo);
                        startActivity(alipayAccountSeeIntent);
                    } else {
                        startActivityForResult(new Intent(context, AlipayAcountAuthAct.class), 129);
                    }
                }
                break;
            case R.id.setting_pay_pwd_rl://设置支付密码
                startActivityForResult(new Intent(context, SettingPayPasswordAct.class), 139);
                break;
            case R.id.modify_pay_pwd_rl://修改支付密码
                startActivityForResult(new Intent(context, ModifyPayPasswordAct.class), 140);
                break;
            case R.id.forget_pay_pwd_rl://忘记支付密码
                startActivityForResult(new Intent(context, ForgetPayPwdAct.class), 141);
                break;
            default:
                break;
        }
    }

    private void requestGetUserAlipayAccountInfo() {
        // Without a logged-in user nothing is requested, so the user-info chain never runs and the
        // password rows keep their layout defaults.
        if (userInfo == null) return;
        if (userInfo.getData() == null) return;
        if (userInfo.getData().getUser() == null) return;
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        OkGo.<String>post("https://api.cardapp.example/api/user/getaliinfo")
                .tag(this)
                .params("userId", userBean.getId())
                .params("token", userBean.getSysToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject object = new JSONObject(result);
                            String code = object.getString("code");
                            // getString also turns a numeric code into text, so a code of 1
                            // matches "1".
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                // Assigned only on code 1, so a failed lookup never overwrites an
                                // account already held.
                                userAlipayAccountInfo = gson.fromJson(result, UserAlipayAccountInfo.class);
                                state_tv.setText(getString(R.string.already_auth));
                                state_tv.setTextColor(getResources().getColor(R.color.n_orange_ff8c4a));
                            } else {
                                state_tv.setText(getString(R.string.no_auth));
                                state_tv.setTextColor(getResources().getColor(R.color.light_gray_rgb));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This runs after success or error, so the pay-password state is always
                        // fetched after the Alipay lookup.
                        getUserInfo();
                    }
                });
    }

    private void getUserInfo() {
        // This request uses the base class's userId and token, not the fields of the user object
        // used above.
        OkGo.<String>post("https://api.cardapp.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.dismiss();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                JSONObject userObj = dataObj.getJSONObject("user");
                                //获取该用户是否设置支付密码   0为未设置  1为已设置
                                String isPayPassword = userObj.getString("isPayPassword");
                                changeViewState(isPayPassword);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // String.valueOf turns a null exception message into the text "null".
                        Log.e(TAG, String.valueOf(response.getException().getMessage()));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The progress dialog is dismissed only here, at the end of the
                        // two-request chain.
                        kProgressHUD.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 141 and 140 change nothing, because a password already exists and the
        // modify/forget rows stay shown.
        switch (requestCode) {
            case 141://重新设置了支付密码

                break;
            case 140:
                break;
            case 139:
                if (resultCode == RESULT_OK) {
                    // A successful set-password result switches to the modify/forget rows without
                    // fetching again.
                    changeViewState("1");
                }
                break;
            case 129:
                if (resultCode == RESULT_OK) {
                    // After a verification result, the account info is fetched again, and that
                    // fetch also refreshes the pay-password state.
                    requestGetUserAlipayAccountInfo();
                }
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every request tagged with this activity, both the Alipay lookup and the
        // user-info lookup.
        OkGo.getInstance().cancelTag(this);
    }
}
