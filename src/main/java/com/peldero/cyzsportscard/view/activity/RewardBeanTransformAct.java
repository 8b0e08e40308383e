/*
 * Converts the user's card beans. On create it fetches the current bean balance into cardBean and
 * shows it. The input watcher checks typed amounts against that balance and previews 70 percent of
 * the amount. The button posts the amount to the conversion endpoint, and success ends the screen
 * with RESULT_OK. Both requests are tagged with this activity and share the base class's progress
 * HUD, so cancelling the HUD cancels whichever request is running.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.StringUtils;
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
 * Description: 卡豆转换页
 */
public class RewardBeanTransformAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    private TextView title_tv, cc_reward_bean_tv, real_transform_bean_tv;
    private EditText input_bean_et;
    private Button transform_bean_btn;
    private ImageButton back_ibtn;
    private UserInfo userInfo;
    private final String TAG = "RewardBeanTransformAct";
    /**
     * Bean balance from the last successful getData; stays 0 until then, and 0 blocks all input in
     * the watcher.
     */
    private int cardBean;
    /**
     * Shared by both requests: each shows it in onStart if it is not already showing, and
     * dismisses it in onFinish.
     */
    private KProgressHUD kProgressHUD;
    /**
     * Set only when a conversion succeeds; myFinish reads it to decide whether the caller gets
     * RESULT_OK.
     */
    private boolean backIsNeedRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_bean_transform);
        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        // Cancelling the HUD calls onCancel below, which drops every OkGo request tagged with this
        // activity.
        kProgressHUD.setCancellable(this);
        // Views must exist before getData, because its callback writes the balance into
        // cc_reward_bean_tv.
        initView();
        getData();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        cc_reward_bean_tv = (TextView) findViewById(R.id.cc_reward_bean_tv);
        input_bean_et = (EditText) findViewById(R.id.input_bean_et);
        real_transform_bean_tv = (TextView) findViewById(R.id.real_transform_bean_tv);
        transform_bean_btn = (Button) findViewById(R.id.transform_bean_btn);

        title_tv.setText(getString(R.string.reward_bean_transform_title));

        back_ibtn.setOnClickListener(this);
        transform_bean_btn.setOnClickListener(this);

        input_bean_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit. With cardBean 100, "150" disables the button with the
            // over-limit toast, and "50" enables it and previews 50 * 0.7 = 35.0. Until the
            // balance loads, every edit only disables the button and toasts.
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                try {
                    if (cardBean <= 0) {
                        transform_bean_btn.setEnabled(false);
                        ToastUtils.show(context, getString(R.string.no_transform_bean));
                        return;
                    }

                    if (!TextUtils.isEmpty(content)) {
                        if (Integer.parseInt(content) > cardBean) {
                            transform_bean_btn.setEnabled(false);
                            ToastUtils.show(context, getString(R.string.transform_beam_over));
                            return;
                        }
                        transform_bean_btn.setEnabled(true);
                        // Parsed again here; the value already passed the range check above.
                        double result = Integer.parseInt(content) * 0.7;
                        real_transform_bean_tv.setText(StringUtils.formatPriceTo2Decimal(result));
                    } else {
                        // Empty input disables the button but leaves the previous preview text in
                        // place.
                        transform_bean_btn.setEnabled(false);
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.show(context, getString(R.string.input_format_error));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                myFinish();
                break;
            // Re-checks only emptiness and zero here; the upper bound against cardBean is enforced
            // by the watcher disabling the button.
            case R.id.transform_bean_btn:
                try {
                    String input = input_bean_et.getText().toString();
                    if (TextUtils.isEmpty(input)) {
                        ToastUtils.show(context, "请输入卡豆数量！");
                        return;
                    }

                    int nNum = Integer.parseInt(input);
                    if (nNum == 0) {
                        ToastUtils.show(context, getString(R.string.n_input_beans_num_error));
                        return;
                    }
                    requestTransformBean(nNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void getData() {
        // Nothing is requested, and the HUD never shows, when there is no logged-in user data.
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> stringPostRequest = OkGo.<String>post("https://app.example/api/user/get/info")
                    .tag(this)
                    .params("userId", "" + user.getId())
                    .params("token", user.getSysToken());
            stringPostRequest.execute(new StringCallback() {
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
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject userObj = data.getJSONObject("user");
                            // optInt yields 0 when the field is absent, which then blocks every
                            // input in the watcher.
                            cardBean = userObj.optInt("cardBean");
                            // Every "0" character in the string resource is replaced by the
                            // balance, so a balance of 25 turns each 0 in the template into 25.
                            String reward_str = getString(R.string.showcard_get_bean).replace("0", "" + cardBean);
                            cc_reward_bean_tv.setText(reward_str);
                        } else {
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(context, msg);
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
                    // Runs after success or error, so the HUD never stays up.
                    kProgressHUD.dismiss();
                }
            });
        }
    }

    /**
     * 卡豆转换
     *
     * @param nNum
     */
    private void requestTransformBean(final int nNum) {
        // Unlike getData, this also guards against a null user before reading its id and token.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> stringPostRequest = OkGo.<String>post("https://app.example/api/circle/trans-bean")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("cardBean", nNum);
            stringPostRequest.execute(new StringCallback() {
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
                        String code = jsonObject.getString("code");
                        // msg is read before code is checked, so a response without msg throws
                        // here and neither finishes the screen nor shows a toast.
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(code)) {
                            backIsNeedRefresh = true;
                            if (cardBean > 0) {
                                // Shows the balance left, e.g. 100 held and 30 converted gives 70;
                                // skipped when the balance never loaded.
                                int remainBean = cardBean - nNum;
                                String reward_str = getString(R.string.showcard_get_bean).replace("0", "" + remainBean);
                                cc_reward_bean_tv.setText(reward_str);
                            }

                            // The screen closes immediately, so the caller gets RESULT_OK without
                            // passing through myFinish.
                            setResult(RESULT_OK);
                            finish();
                        }
                        // Shown for success and failure alike; on failure the screen stays open.
                        ToastUtils.show(context, msg);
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
                    kProgressHUD.dismiss();
                }
            });
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Works because both requests are built with tag(this).
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through myFinish so the result code matches the back
        // button's.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void myFinish() {
        // Only a completed conversion sets RESULT_OK; otherwise the caller receives the default
        // result.
        if (backIsNeedRefresh) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
