/*
 * Shows the user's balance and held amount, both received in hundredths in the "data" and
 * "freeze_cash" extras and displayed with two decimals. Clicks open the bill list or the
 * exception-payment screen, or start the cash-out screen with both raw amounts and request code
 * 120. When cash-out returns RESULT_OK, getData posts the user id and token, reads a fresh balance
 * and freezeCash, and displays them again. The request is tagged 2, and isLoadingData marks it as
 * running so that cancelling the progress dialog can abort it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 我的卡筋 Activity
 **/

public class MyKaJinActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    private final String TAG = MyKaJinActivity.class.getSimpleName();
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView zhangdan_tv;
    private TextView remain_money_tv;	//账户剩余金额
    private Button tixian_btn;
    private TextView exception_money_tv;	//异常付款金额
    private RelativeLayout exc_money_rl;
    private UserInfo userInfo;
    /**
     * Raw amounts in hundredths, also passed on unchanged to the cash-out screen; -1 is the
     * default when an extra is missing and means the value was never supplied.
     */
    private double remainMoney = -1;
    private double freezeCash = -1;
    private KProgressHUD kProgressHUD;
    /**
     * True between onStart and onFinish of the getData request; onCancel only cancels tag 2 while
     * this is set.
     */
    private boolean isLoadingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ka_jin);
        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        // Registering this activity as the cancel listener lets a dismissal of the HUD abort the
        // running request through onCancel.
        kProgressHUD.setCancellable(this);

        //获取传递过来的参数
        Intent intent = getIntent();
        remainMoney = intent.getDoubleExtra("data", -1);
        freezeCash = intent.getDoubleExtra("freeze_cash", -1);

        initView();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        zhangdan_tv = (TextView) findViewById(R.id.zhangdan_tv);
        remain_money_tv = (TextView) findViewById(R.id.remain_money_tv);
        tixian_btn = (Button) findViewById(R.id.tixian_btn);
        exception_money_tv = (TextView) findViewById(R.id.exception_money_tv);
        exc_money_rl = (RelativeLayout) findViewById(R.id.exc_money_rl);
        // mutate gives this view its own drawable state, so the alpha of 142 out of 255 does not
        // spread to other views that share the same background drawable.
        exc_money_rl.getBackground().mutate().setAlpha(142);

        //剩余金额
        if (remainMoney != -1){
            setRemainMoney(remainMoney);
        }
        //异常金额
        if(freezeCash != -1){
            setExceptionFreezeCash(freezeCash);
        }

        back_ibtn.setOnClickListener(this);
        zhangdan_tv.setOnClickListener(this);
        tixian_btn.setOnClickListener(this);
        exc_money_rl.setOnClickListener(this);
    }

    //设置异常金额
    private void setExceptionFreezeCash(double freezeCash) {
        // This reassigns the parameter, not the field, so the activity's freezeCash stays in
        // hundredths for the cash-out intent. Example: 2550 becomes 25.5 and prints as "25.50"
        // plus the yuan string, while 0 or a negative amount prints "0" with no decimals.
        freezeCash = freezeCash / 100;
        try{
            if(freezeCash > 0){
                DecimalFormat df = new DecimalFormat("0.00");
                String exceptionFreezeCash = df.format(freezeCash);
                exception_money_tv.setText(exceptionFreezeCash + getString(R.string.yuan));
            }else{
                exception_money_tv.setText("0"+getString(R.string.yuan));
            }
        }catch(Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    //设置账户剩余金额
    private void setRemainMoney(double money){
        DecimalFormat df = new DecimalFormat("0.00");
        // Divides hundredths down to whole units, so 12345 shows "123.45" and 5 shows "0.05"; no
        // currency suffix is added here, unlike the held amount.
        String remainMoney = df.format(money / 100);
        remain_money_tv.setText(remainMoney);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.zhangdan_tv:	//账单
                startActivity(new Intent(context, KaJinBillListActivity.class));
                break;
            case R.id.tixian_btn:	//提现
                Intent intent = new Intent(context, KaJinCashOutActivity.class);
                intent.putExtra("data", remainMoney);
                intent.putExtra("freeze_cash", freezeCash);
                // Request code 120 is the one onActivityResult checks before it reloads the
                // amounts.
                startActivityForResult(intent, 120);
                break;
            case R.id.exc_money_rl:	//异常付款
                Intent excIntent = new Intent(context, MyExceptionKaJianAct.class);
                startActivity(excIntent);
                break;
        }
    }

    private void getData() {
        // Without stored login data there is no user id or token to send, so no request is made
        // and the screen keeps its current amounts.
        if (userInfo == null || userInfo.getData() == null){
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        // Tag 2 is the value onCancel passes to cancelTag.
        PostRequest request = OkGo.<String>post("https://api.example/api/user/get/info")
                .tag(2)
                .params("userId", user.getId()+"")
                .params("token", user.getSysToken());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseData = response.body();
                try {
                    JSONObject js = new JSONObject(responseData);
                    String code = js.getString("code");
                    // A code of "1" marks success, and both amounts are stored back into the
                    // fields before they are displayed, so a later cash-out launch passes the new
                    // values. Any other code shows the server's msg as a toast.
                    if("1".equals(code)){
                        JSONObject dataJs = js.getJSONObject("data");
                        JSONObject userJs = dataJs.getJSONObject("user");
                        remainMoney = userJs.getDouble("balance");
                        freezeCash = userJs.getDouble("freezeCash");
                        setRemainMoney(remainMoney);
                        setExceptionFreezeCash(freezeCash);
                    }else{
                        String msg = js.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingData = true;
                kProgressHUD.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoadingData = false;
                kProgressHUD.dismiss();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the cash-out screen triggers a reload; backing out leaves
        // the shown amounts as they were.
        if(requestCode == 120 && resultCode == Activity.RESULT_OK){
            getData();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(isLoadingData){
            OkGo.getInstance().cancelTag(2);
        }
    }
}
