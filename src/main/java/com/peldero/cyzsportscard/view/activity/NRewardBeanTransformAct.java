/*
 * Lets a logged-in user convert part of their reward-bean balance. The balance is fetched from the
 * server into cardBean, and a text watcher keeps the typed amount within that balance while
 * showing the converted value. Submitting posts the amount, then re-fetches the balance. Both
 * requests are tagged with this activity and share the base progress HUD, so cancelling the HUD
 * cancels whichever request is running. Leaving through back marks the result OK only if a
 * conversion succeeded.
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
import android.widget.LinearLayout;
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

public class NRewardBeanTransformAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    private final String TAG = "NRewardBeanTransformAct";

    private TextView cc_reward_bean_tv;
    private EditText input_bean_et;
    private TextView real_transform_bean_tv;
    private Button transform_bean_btn;
    private TextView title_tv;
    private LinearLayout all_transform_ll;
    private ImageButton back_ibtn;
    /**
     * Set only after a successful conversion; myFinish turns it into RESULT_OK so the caller knows
     * to reload.
     */
    private boolean backIsNeedRefresh;

    private UserInfo userInfo;
    /**
     * Stays 0 until getData succeeds, so input is blocked before the balance arrives.
     */
    private int cardBean;

    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nreward_bean_transform);
        userInfo = myApplication.getUserInfo();
        this.kProgressHUD = super.kProgressHUD;
        // Cancelling the HUD calls onCancel, which cancels every request tagged with this
        // activity.
        kProgressHUD.setCancellable(this);
        initView();
        // Runs after initView because its callback writes into cc_reward_bean_tv.
        getData();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        cc_reward_bean_tv = (TextView) findViewById(R.id.cc_reward_bean_tv);
        input_bean_et = (EditText) findViewById(R.id.input_bean_et);
        real_transform_bean_tv = (TextView) findViewById(R.id.real_transform_bean_tv);
        transform_bean_btn = (Button) findViewById(R.id.transform_bean_btn);
        all_transform_ll = (LinearLayout) findViewById(R.id.all_transform_ll);

        title_tv.setText(getString(R.string.reward_bean_transform_title));
        back_ibtn.setOnClickListener(this);
        transform_bean_btn.setOnClickListener(this);
        all_transform_ll.setOnClickListener(this);

        input_bean_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                try {
                    // Checked first, so with no balance or none loaded yet, every keystroke
                    // disables the button and shows a toast.
                    if (cardBean <= 0) {
                        transform_bean_btn.setEnabled(false);
                        ToastUtils.show(context, getString(R.string.no_transform_bean));
                        return;
                    }
                    if (!TextUtils.isEmpty(s1)) {
                        // Keeps the cursor at the end, including after the text is rewritten
                        // below.
                        input_bean_et.setSelection(s1.length());
                        // Over the balance, the last digit is dropped and the watcher runs again
                        // on the shorter text. With a balance of 50, typing "503" becomes "50";
                        // with a balance of 5, typing "9" becomes "0".
                        if (Integer.parseInt(s1) > cardBean) {
                            transform_bean_btn.setEnabled(false);
                            ToastUtils.show(context, getString(R.string.transform_beam_over));
                            if (s1.length() > 1) {
                                s1 = s1.substring(0, s1.length() - 1);
                                input_bean_et.setText(s1);
                            } else {
                                input_bean_et.setText("0");
                            }
                        } else {
                            transform_bean_btn.setEnabled(true);
                            // Only 70% is credited, so entering 10 shows 7.0 as formatted by
                            // StringUtils.formatPriceTo2Decimal.
                            double realTransformAmount = Integer.parseInt(s1) * 0.7;
                            real_transform_bean_tv.setText(StringUtils.formatPriceTo2Decimal(realTransformAmount));
                        }
                    } else {
                        // Empty input disables the button and resets the shown result to 0.
                        transform_bean_btn.setEnabled(false);
                        real_transform_bean_tv.setText("0");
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
            case R.id.transform_bean_btn:
                try {
                    // Empty text throws here and is caught below, so the tap does nothing.
                    int inputbeanNum = Integer.parseInt(input_bean_et.getText().toString());
                    if (inputbeanNum > 0) {
                        requestTransformBean(inputbeanNum);
                    } else {
                        ToastUtils.show(context, getString(R.string.n_input_beans_num_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.all_transform_ll:
                // Fills in the whole balance; the text watcher then validates it and updates the
                // converted amount.
                input_bean_et.setText("" + cardBean);
                break;
        }
    }

    private void getData() {
        // Without loaded user data no request is made and cardBean keeps its old value.
        if (userInfo != null && userInfo.getData() != null) {
            final UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest request = OkGo.<String>post("https://tcapp.example/api/user/get/info").tag(this)
                    .params("userId", "" + user.getId())
                    .params("token", user.getSysToken());
            request.execute(new StringCallback() {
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
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONObject userInfoObj = dataObject.getJSONObject("user");
                            // optInt gives 0 when the field is missing, which then blocks input in
                            // the watcher.
                            cardBean = userInfoObj.optInt("cardBean");
                            String sRewardBeanNum = getString(R.string.n_reward_bean_num) + " " + cardBean;
                            cc_reward_bean_tv.setText(sRewardBeanNum);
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
                    // Also runs after a successful conversion, because that path calls getData
                    // without dismissing the HUD.
                    kProgressHUD.dismiss();
                }
            });
        }
    }

    /**
     * Sends the request that transforms the entered reward beans.
     *
     * @param inputbeanNum Beans entered
     */
    private void requestTransformBean(final int inputbeanNum) {
        // Does nothing when there is no logged-in user.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest request = OkGo.<String>post("https://tcapp.example/api/circle/trans-bean").tag(this)
                    .params("userId", user.getId()).params("token", user.getSysToken())
                    .params("cardBean", inputbeanNum);
            request.execute(new StringCallback() {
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
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(code)) {
                            // A conversion has changed the balance, so the caller will be told to
                            // refresh on exit.
                            backIsNeedRefresh = true;
                            if (cardBean > 0) {
                                // Shows a local balance at once, for example 100 - 30 = 70, by
                                // replacing each "0" in the showcard_get_bean text; the getData
                                // call below then overwrites it with the server value.
                                int nowBean = cardBean - inputbeanNum;
                                String sRewardBeanNum = getString(R.string.showcard_get_bean);
                                String result = sRewardBeanNum.replace("0", "" + nowBean);
                                cc_reward_bean_tv.setText(result);
                            }
                            // Clearing the field triggers the watcher, which disables the button
                            // and resets the converted amount.
                            input_bean_et.setText("");
                            // The HUD stays up because onStart only shows it if hidden; getData's
                            // onFinish dismisses it.
                            getData();
                        } else {
                            // Without this, a failed conversion would leave the HUD showing, since
                            // getData is not called.
                            kProgressHUD.dismiss();
                        }
                        // The server's message is shown for both success and failure.
                        ToastUtils.show(context, msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        kProgressHUD.dismiss();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    kProgressHUD.dismiss();
                }
            });
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Stops both the balance and conversion requests, since both carry this tag.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Shared exit path for the back button and the hardware back key so the refresh flag is never
     * skipped.
     */
    private void myFinish() {
        if (backIsNeedRefresh) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the default finish does not bypass setting the result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
