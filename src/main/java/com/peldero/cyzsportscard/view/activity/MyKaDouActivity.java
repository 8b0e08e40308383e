/*
 * Shows the user's card-bean balance and reward-bean count, fetched from the user info endpoint
 * when the screen opens and again when the recharge or transform screen returns RESULT_OK. The
 * other buttons open the consumption history, recharge and transform screens. isLoadingData tracks
 * the request in flight, so cancelling the progress dialog cancels only a live request tagged 2.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

/** 卡豆进入界面
 * */
public class MyKaDouActivity extends BaseActivity implements View.OnClickListener,DialogInterface.OnCancelListener {

    private ImageButton back_ibtn;
    private TextView time_tv;
    private TextView consum_record_tv;
    private TextView kadou_num_tv;
    private Button recharge_btn;
    private TextView cc_reward_bean_tv;
    private TextView transform_bean_tv;

    /**
     * True between onStart and onFinish of getData's request; onCancel reads it.
     */
    private boolean isLoadingData;

    private KProgressHUD kProgressHUD;

    private UserInfo userInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ka_dou);
        
        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        // Cancelling the dialog calls onCancel below.
        kProgressHUD.setCancellable(this);
        
        initView();
        getData();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        time_tv = findViewById(R.id.time_tv);
        consum_record_tv = findViewById(R.id.consum_record_tv);
        kadou_num_tv = findViewById(R.id.kadou_num_tv);
        recharge_btn = findViewById(R.id.recharge_btn);
        cc_reward_bean_tv = findViewById(R.id.cc_reward_bean_tv);
        transform_bean_tv = findViewById(R.id.transform_bean_tv);

        back_ibtn.setOnClickListener(this);
        consum_record_tv.setOnClickListener(this);
        recharge_btn.setOnClickListener(this);
        transform_bean_tv.setOnClickListener(this); //奖励豆 转为 卡豆
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.back_ibtn:
                finish(); 
                break;
            case R.id.consum_record_tv: //卡豆消费记录
                intent = new Intent(context, KadouConsumHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.recharge_btn: //卡豆充值
                intent = new Intent(context, KadouRechargeActivity2.class);
                // 120 is matched in onActivityResult to reload the balance after a recharge.
                startActivityForResult(intent,120);
                break;
            case R.id.transform_bean_tv: //卡豆转化
                intent = new Intent(context, RewardBeanTransformAct.class);
                // 153 is matched in onActivityResult to reload after a reward-bean transform.
                startActivityForResult(intent, 153);
                break;
            default:
                break;
        }
    }

    private void getData(){
        // Without user info no request is sent and both values keep their layout text.
        if (null == userInfo || null == userInfo.getData()){
            return;
        }

        //从UserInfo对象里获取用户信息
        UserInfo.UserBean user = userInfo.getData().getUser();
        // Tag 2 is the key onCancel uses to cancel this request.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/user/get/info").tag(2)
                .params("userId", "" + user.getId())
                .params("token", user.getSysToken());
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingData = true;
                kProgressHUD.show();
            }
            
            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {  //获取成功
                        // data, user and tcupCurrency are required: if any is missing, a
                        // JSONException skips every update. cardBean is optional and defaults to
                        // 0.
                        JSONObject obj = jsonObject.getJSONObject("data");
                        JSONObject userObj = obj.getJSONObject("user");
                        double tcupCurrency = userObj.getDouble("tcupCurrency"); //卡豆值
                        int cardBean = userObj.optInt("cardBean"); //奖励豆
                        // Every "0" character in the string resource is replaced by the count,
                        // e.g. a count of 25 puts 25 in place of each 0.
                        String userStr = getString(R.string.showcard_get_bean).replace("0",""+cardBean);
                        //刷新数据
                        kadou_num_tv.setText(StringUtils.formatPriceTo2Decimal(tcupCurrency)); //卡豆
                        cc_reward_bean_tv.setText(userStr); //奖励豆

                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context,msg);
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
                // Runs after success or error, so the flag and the dialog are cleared either way.
                isLoadingData = false;
                kProgressHUD.dismiss();
            }

        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload on RESULT_OK; any other result leaves the shown values as they
        // were.
        switch (requestCode){
            case 120:
                if (resultCode == RESULT_OK){
                    getData();

                }
                break;
            case 153:
                if (resultCode == RESULT_OK){
                    getData();
                }
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel while nothing is loading leaves requests alone.
        if (isLoadingData){
            OkGo.getInstance().cancelTag(2);
            
        }
    }
}
