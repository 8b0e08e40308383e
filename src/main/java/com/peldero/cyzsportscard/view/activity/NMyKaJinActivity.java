/*
 * Shows the card-balance screen: available balance, amount awaiting unfreeze, their total and, for
 * players, player funds. Amounts arrive in hundredths and are divided by 100 for display. Values
 * from the "data" and "freeze_cash" extras are shown first. getData then posts the user-info
 * request, overwrites remainMoney and freezeCash, and keeps a Gson-parsed PersonalInfo for the
 * player-fund row and its click. The request is tagged 2 so cancelling the progress dialog can
 * abort it, and RESULT_OK from the cash-out screen (request 120) triggers another fetch.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PersonalInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡金页面
 */
public class NMyKaJinActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    private ImageButton back_ibtn;
    private final String TAG = "NMyKaJinActivity";
    private TextView title_tv;
    private LinearLayout kajin_trade_bill_ll;
    private TextView total_money_tv;
    /**
     * Available balance in hundredths; -1 means the extra was absent, and it stays -1 until a
     * fetch succeeds.
     */
    private double remainMoney;
    private TextView remain_money_tv;
    private Button tixian_btn;
    //异常待解冻
    private TextView exception_money_tv;
    private RelativeLayout exc_money_rl;

    private double freezeCash;//预期待解冻

    private UserInfo userInfo;

    /**
     * True from the request's onStart to its onFinish; onCancel only cancels network work while
     * this is set.
     */
    private boolean isLoadingData;//是否正在加载数据
    private KProgressHUD kProgressHUD;

    private TextView exception_kajin_num_tv;
    /**
     * Null until a response with code "1" parses; the player-fund click does nothing while it is
     * null.
     */
    private PersonalInfo personalInfo;//网络请求返回的用户信息bean
    private View divider_view3;
    private RelativeLayout playerFund;
    private TextView player_founds_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n_my_ka_jin);
        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        // Cancelling the shared progress dialog calls onCancel below.
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        // -1 is the absent marker checked in initView, so a value passed as exactly -1 is shown
        // the same as a missing one.
        remainMoney = intent.getDoubleExtra("data", -1);
        freezeCash = intent.getDoubleExtra("freeze_cash", -1);
        initView();
        getData();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        kajin_trade_bill_ll = (LinearLayout) findViewById(R.id.kajin_trade_bill_ll);
        total_money_tv = (TextView) findViewById(R.id.total_money_tv);
        remain_money_tv = (TextView) findViewById(R.id.remain_money_tv);
        tixian_btn = (Button) findViewById(R.id.tixian_btn);
        exception_money_tv = (TextView) findViewById(R.id.exception_money_tv);
        remain_money_tv = (TextView) findViewById(R.id.remain_money_tv);
        exception_kajin_num_tv = (TextView) findViewById(R.id.exception_kajin_num_tv);
        exc_money_rl = (RelativeLayout) findViewById(R.id.exc_money_rl);
        playerFund = (RelativeLayout) findViewById(R.id.playerFund);
        divider_view3 = findViewById(R.id.divider_view3);
        player_founds_tv = (TextView) findViewById(R.id.player_founds_tv);

        if (remainMoney != -1) {
            setRemainMoney(remainMoney);
        }
        if (freezeCash != -1) {
            setExceptionFreezeCash(freezeCash);
        }

        playerFund.setOnClickListener(this);
        back_ibtn.setOnClickListener(this);
        kajin_trade_bill_ll.setOnClickListener(this);
        tixian_btn.setOnClickListener(this);
        exc_money_rl.setOnClickListener(this);
    }



    private void setExceptionFreezeCash(double freeze_cash) {
        // Example: 12345 becomes 123.45 and shows as "123.45" plus the yuan suffix. Zero or
        // negative values show "0" plus the suffix, with no decimals.
        double value = freeze_cash / 100;
        try {
            if (value > 0) {
                String money = new DecimalFormat("0.00").format(value);
                exception_money_tv.setText(money + getString(R.string.yuan));
            } else {
                exception_money_tv.setText("0" + getString(R.string.yuan));
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void setRemainMoney(double remain_money) {
        // No unit is appended here, and negatives are formatted as they are; for example 5000
        // shows "50.00".
        String money = new DecimalFormat("0.00").format(remain_money / 100);
        remain_money_tv.setText(money);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.kajin_trade_bill_ll:
                startActivity(new Intent(context, KaJinBillListActivity.class));
                break;
            case R.id.tixian_btn:
                intent = new Intent(context, KaJinCashOutActivity.class);
                // The cash-out screen gets the hundredths values this page holds, which are the
                // fetched ones once getData has succeeded.
                intent.putExtra("data", remainMoney);
                intent.putExtra("freeze_cash", freezeCash);
                // Request code 120 is matched in onActivityResult to refresh after a cash-out.
                startActivityForResult(intent, 120);
                break;
            case R.id.exc_money_rl:
                startActivity(new Intent(context, MyExceptionKaJianAct.class));
                break;
            case R.id.playerFund://球员资金流水
                // Until the user info has loaded, tapping this row is ignored.
                if (personalInfo != null && personalInfo.getData() != null && personalInfo.getData().getUser() != null) {
                    double playerFunds = personalInfo.getData().getUser().getPlayerFunds();
                    intent = new Intent(context, SMPlayerFundsBillsListAct.class);
                    intent.putExtra("playerFunds",playerFunds);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求用户信息接口
     */
    private void getData() {
        // With no logged-in user data, no request is made and only the amounts from the extras are
        // shown.
        if (userInfo != null && userInfo.getData() != null) {
            final UserInfo.UserBean user = userInfo.getData().getUser();
            // Tag 2 is what onCancel passes to cancelTag, so the two must stay in step.
            OkGo.<String>post("https://app.sample.example/api/user/get/info")
                    .tag(2)
                    .params("userId", user.getId() + "")
                    .params("token", user.getSysToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            isLoadingData = true;
                            kProgressHUD.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String userInfoJson = response.body();
                            try {
                                JSONObject object = new JSONObject(userInfoJson);
                                // getString returns the code as text even when the JSON value is a
                                // number, so both 1 and "1" pass.
                                if ("1".equals(object.getString("code"))) {
                                    JSONObject userJob = object.getJSONObject("data")
                                            .getJSONObject("user");
                                    // getDouble throws if balance is missing, which skips every
                                    // display update below and lands in the catch.
                                    remainMoney = userJob.getDouble("balance");

                                    // The same body is parsed a second time into a typed bean that
                                    // holds the player-fund fields.
                                    personalInfo = parseUserInfoJson(userInfoJson);
                                    if(personalInfo!=null && personalInfo.getData().getUser()!=null){
                                        setViewData();
                                    }

                                    // optDouble falls back to 0, so a missing freezeCash shows "0"
                                    // plus the yuan suffix instead of failing.
                                    freezeCash = userJob.optDouble("freezeCash", 0);
                                    setRemainMoney(remainMoney);
                                    setExceptionFreezeCash(freezeCash);
                                    // The total is summed in hundredths before dividing; for
                                    // example 5000 + 250 = 5250, passed on as 52.5.
                                    double value = freezeCash + remainMoney;
                                    String money = StringUtils.formatPriceTo2Decimal(value/100);
                                    total_money_tv.setText(money);
                                } else {
                                    // Any code other than "1" shows the server's msg as a toast
                                    // and leaves the earlier values on screen.
                                    String msg = object.getString("msg");
                                    ToastUtils.show(context, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // A network error shows nothing to the user; the dialog is still
                            // dismissed in onFinish.
                            super.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // onFinish runs after success or error, so the flag and the dialog are
                            // cleared in both cases.
                            isLoadingData = false;
                            kProgressHUD.dismiss();
                        }
                    });
        }
    }

    /**
     * Returns null when the code is not "1" or the body is not valid JSON; otherwise it returns
     * the Gson bean.
     */
    private PersonalInfo parseUserInfoJson(String userInfoJson) {
        PersonalInfo myInfo = null;
        try {
            JSONObject object = new JSONObject(userInfoJson);
            if ("1".equals(object.getString("code"))) {
                myInfo = GsonUtils.getInstance().fromJson(userInfoJson, PersonalInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myInfo;
    }

    private void setViewData() {
        if(personalInfo!=null && personalInfo.getData()!=null &&personalInfo.getData().getUser()!=null){
            PersonalInfo.DataBean.UserBean user = personalInfo.getData().getUser();
            // Only isPlayer == 1 shows the player-fund row and its divider. Funds are divided by
            // 100.0 before formatting, so 123456 is formatted from 1234.56.
            if(user.getIsPlayer()==1){
                playerFund.setVisibility(View.VISIBLE);
                divider_view3.setVisibility(View.VISIBLE);
                player_founds_tv.setText(StringUtils.formatPriceTo2Decimal(user.getPlayerFunds()/100.0)+getString(R.string.yuan));
            }else{
                playerFund.setVisibility(View.GONE);
                divider_view3.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the cash-out screen refetches; backing out leaves the current
        // figures.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            //刷新卡金页面的数据
            getData();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog while no request is running does nothing.
        if (isLoadingData) {
            OkGo.getInstance().cancelTag(2);
        }
    }

}
