/*
 * Lets the user switch five kinds of push notification on or off, and opens the device's
 * notification settings. onCreate fetches the current statuses, and setViewData stores them in
 * dataBean and marks each toggle selected when its status is 1. A toggle click flips the matching
 * status in dataBean and the button at once, then requestChangeNofityState posts all five
 * statuses. If the server answers with another code or the request errors, resetNotifyState flips
 * that one status and its button back. Toggle clicks do nothing until dataBean has been loaded.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PushNotifyTypeInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.NotificationSettingUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息设置 act
 */
public class PCPushNotifySettingAct extends BaseActivity implements View.OnClickListener{
    private final String TAG = "PCPushNotifySettingAct";


    private RelativeLayout sys_notify_manage_rl;
    private ImageButton auction_push_toggle_ibtn;
    private ImageButton logistics_push_toggle_ibtn;
    private ImageButton hudong_push_toggle_ibtn;
    private ImageButton huodong_push_toggle_ibtn;
    private ImageButton kefu_push_toggle_ibtn;

    private Context context;
    /**
     * This field hides the inherited HUD of the same name. onCreate must assign it before any
     * request is made, because each onFinish below calls dismiss on it directly.
     */
    private KProgressHUD kProgressHUD;

    // 服务器返回的 dataBean
    private PushNotifyTypeInfo.DataBean dataBean;



    /**
     * Tells the request callbacks which of the five toggles a change concerns, so resetNotifyState
     * can undo that one alone. Each constant pairs a status key with an index, and
     * resetNotifyState tells them apart by comparing identity.
     */
    private enum NotifyTypeEnums{
        // 交易
        TRADING_STATUS("tradingStatus",0),
        // 物流
        PACKAGE_STATUS("packageStatus",1),
        // 互动
        INTERACT_STATUS("interactStatus",2),
        // 活动
        ACTIVITY_STATUS("activityStatus",3),
        // 客服
        CUSTOM_STATUS("customStatus;",4);

        private String name;
        private int value;

        NotifyTypeEnums(String name,int value){
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_c_push_notify_setting);

        // Set before initView and the first request, so that the callbacks and toasts can use
        // them.
        this.context = this;
        this.kProgressHUD = super.kProgressHUD;

        // Fills the toggle fields that setViewData and resetNotifyState later write to.
        initView();

        //请求接口获取 推送消息通知设置的状态
        requestPushNotifyState();
    }

    private void initView(){
        // The back button and title are only needed while wiring up, so they stay local.
        ImageButton back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        TextView title_tv = (TextView)findViewById(R.id.title_tv);;
        sys_notify_manage_rl = (RelativeLayout) findViewById(R.id.sys_notify_manage_rl);
        auction_push_toggle_ibtn = (ImageButton) findViewById(R.id.auction_push_toggle_ibtn);
        logistics_push_toggle_ibtn = (ImageButton) findViewById(R.id.logistics_push_toggle_ibtn);
        hudong_push_toggle_ibtn = (ImageButton) findViewById(R.id.hudong_push_toggle_ibtn);
        huodong_push_toggle_ibtn = (ImageButton) findViewById(R.id.huodong_push_toggle_ibtn);
        kefu_push_toggle_ibtn = (ImageButton) findViewById(R.id.kefu_push_toggle_ibtn);


        title_tv.setText(getString(R.string.push_notify_setting));

        // Every clickable view routes to onClick, which dispatches on the view id.
        back_ibtn.setOnClickListener(this);
        sys_notify_manage_rl.setOnClickListener(this);
        auction_push_toggle_ibtn.setOnClickListener(this);
        logistics_push_toggle_ibtn.setOnClickListener(this);
        hudong_push_toggle_ibtn.setOnClickListener(this);
        huodong_push_toggle_ibtn.setOnClickListener(this);
        kefu_push_toggle_ibtn.setOnClickListener(this);
    }

    /**
     * Back finishes the screen, and the settings row hands off to NotificationSettingUtils. Each
     * of the five toggles follows the same sequence for its own status: skip fast repeats, flip
     * the status, then send all statuses.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_ibtn) {
            finish();
        } else if (v.getId() == R.id.sys_notify_manage_rl){
            if (DoubleUtils.isFastDoubleClick()) {
                // 防止快速点击 (双击)
                return;
            }
            //设备设置中的推送通告管理
            NotificationSettingUtils.goToNotificationSetting(this);
        } else if (v.getId() == R.id.auction_push_toggle_ibtn){
            if (DoubleUtils.isFastDoubleClick()) {
                // 防止快速点击 (双击)
                return;
            }
            // 根据 tradingStatus 切换 auction_push_toggle_ibtn  selected 的选中态,并向服务器传递相应的 推送状态下的消息
            if (dataBean != null) {
                // A status of 1 becomes 0. Any other value counts as off and becomes 1. Both the
                // model and the button change before the server answers.
                if (dataBean.getTradingStatus() == 1){
                    //需要关闭推送
                    dataBean.setTradingStatus(0);

                    auction_push_toggle_ibtn.setSelected(false);
                } else {
                    //需要打开推送
                    dataBean.setTradingStatus(1);

                    auction_push_toggle_ibtn.setSelected(true);
                }

                //请求接口更改 推送消息通知设置的状态
                requestChangeNofityState(NotifyTypeEnums.TRADING_STATUS);
            }
        } else if (v.getId() == R.id.logistics_push_toggle_ibtn){
            if (DoubleUtils.isFastDoubleClick()) {
                // 防止快速点击 (双击)
                return;
            }
            if (dataBean != null) {
                // Same flip as the trading toggle, applied to packageStatus and the logistics
                // button.
                if (dataBean.getPackageStatus() == 1){
                    //需要关闭推送
                    dataBean.setPackageStatus(0);

                    logistics_push_toggle_ibtn.setSelected(false);
                } else {
                    //需要打开推送
                    dataBean.setPackageStatus(1);

                    logistics_push_toggle_ibtn.setSelected(true);
                }

                //请求接口更改 推送消息通知设置的状态
                requestChangeNofityState(NotifyTypeEnums.PACKAGE_STATUS);
            }
        } else if (v.getId() == R.id.hudong_push_toggle_ibtn){
            if (DoubleUtils.isFastDoubleClick()) {
                // 防止快速点击 (双击)
                return;
            }
            if (dataBean != null) {
                // Same flip, applied to interactStatus and its button.
                if (dataBean.getInteractStatus() == 1){
                    //需要关闭推送
                    dataBean.setInteractStatus(0);

                    hudong_push_toggle_ibtn.setSelected(false);
                } else {
                    //需要打开推送
                    dataBean.setInteractStatus(1);

                    hudong_push_toggle_ibtn.setSelected(true);
                }

                //请求接口更改 推送消息通知设置的状态
                requestChangeNofityState(NotifyTypeEnums.INTERACT_STATUS);
            }
        } else if (v.getId() == R.id.huodong_push_toggle_ibtn){
            if (DoubleUtils.isFastDoubleClick()) {
                // 防止快速点击 (双击)
                return;
            }
            if (dataBean != null) {
                // Same flip, applied to activityStatus and its button.
                if (dataBean.getActivityStatus() == 1){
                    //需要关闭推送
                    dataBean.setActivityStatus(0);

                    huodong_push_toggle_ibtn.setSelected(false);
                } else {
                    //需要打开推送
                    dataBean.setActivityStatus(1);

                    huodong_push_toggle_ibtn.setSelected(true);
                }

                //请求接口更改 推送消息通知设置的状态
                requestChangeNofityState(NotifyTypeEnums.ACTIVITY_STATUS);
            }
        } else if (v.getId() == R.id.kefu_push_toggle_ibtn){
            if (DoubleUtils.isFastDoubleClick()) {
                // 防止快速点击 (双击)
                return;
            }
            if (dataBean != null) {
                // Same flip, applied to customStatus and its button.
                if (dataBean.getCustomStatus() == 1){
                    //需要关闭推送
                    dataBean.setCustomStatus(0);

                    kefu_push_toggle_ibtn.setSelected(false);
                } else {
                    //需要打开推送
                    dataBean.setCustomStatus(1);

                    kefu_push_toggle_ibtn.setSelected(true);
                }

                //请求接口更改 推送消息通知设置的状态
                requestChangeNofityState(NotifyTypeEnums.CUSTOM_STATUS);
            }
        }
    }



    /**
     * 向服务器端发起请求，设置改变后的 推送消息通知状态设置
     *
     * 点击时已先更新ibtn的状态，服务端更新失败时再恢复原状
     */
    private void requestChangeNofityState(NotifyTypeEnums notifyTypeEnums){
        // All five current statuses are sent, not only the changed one, so dataBean must already
        // hold the flipped value when this runs. The enum only tells the callbacks which status to
        // undo on failure.
        OkGo.<String>post("https://app-server.example/api/user/message-manage")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("tradingStatus",dataBean.getTradingStatus())
                .params("packageStatus",dataBean.getPackageStatus())
                .params("interactStatus",dataBean.getInteractStatus())
                .params("activityStatus",dataBean.getActivityStatus())
                .params("customStatus",dataBean.getCustomStatus())

                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        // The HUD is shown only if it is not already up.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()){
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonO = new JSONObject(json);
                            // On the platform's JSONObject, getString turns a numeric code into
                            // text, so 1 matches "1". A missing code or msg throws, and the catch
                            // only logs, so the new toggle state stays in place.
                            String code = jsonO.getString("code");
                            String msg = jsonO.getString("msg");
                            if ("1".equals(code)){
                                //请求成功了,更新ibtn的显示状态 ，其实在点击事件中已经设置就行了，这里不需要理睬

                            } else{
                                // The server's message is shown first, and then the optimistic
                                // flip is undone.
                                ToastUtils.show(context,msg);

                                //请求失败了，没有更新，需要把ibtn的状态再次恢复原状呗
                                resetNotifyState(notifyTypeEnums);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG,e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network or server error undoes the optimistic flip, the same as a
                        // non-1 code.
                        super.onError(response);

                        //请求失败了，没有更新，需要把ibtn的状态再次恢复原状呗
                        resetNotifyState(notifyTypeEnums);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 重置 notify 的 state 状态,按照 old data bean 进行恢复/重置
     * @param notifyTypeEnums 需要恢复的推送类型
     */
    private void resetNotifyState(NotifyTypeEnums notifyTypeEnums){
        // Undoes by flipping again rather than by restoring a saved value. For example,
        // tradingStatus was 1, the click set it to 0, and here 0 is flipped back to 1 and the
        // auction button is selected again.
        if (notifyTypeEnums == NotifyTypeEnums.TRADING_STATUS) {
            if (1 == dataBean.getTradingStatus()){
                //需要关闭推送
                dataBean.setTradingStatus(0);

                auction_push_toggle_ibtn.setSelected(false);
            } else {
                //需要打开推送
                dataBean.setTradingStatus(1);

                auction_push_toggle_ibtn.setSelected(true);
            }
        }else if (notifyTypeEnums == NotifyTypeEnums.PACKAGE_STATUS) {
            // The same flip-back is applied for the other four statuses and their buttons.
            if (1 == dataBean.getPackageStatus()){
                //需要关闭推送
                dataBean.setPackageStatus(0);

                logistics_push_toggle_ibtn.setSelected(false);
            } else {
                //需要打开推送
                dataBean.setPackageStatus(1);

                logistics_push_toggle_ibtn.setSelected(true);
            }
        }else if (notifyTypeEnums == NotifyTypeEnums.INTERACT_STATUS) {
            if (1 == dataBean.getInteractStatus()){
                //需要关闭推送
                dataBean.setInteractStatus(0);

                hudong_push_toggle_ibtn.setSelected(false);
            } else {
                //需要打开推送
                dataBean.setInteractStatus(1);

                hudong_push_toggle_ibtn.setSelected(true);
            }
        }else if (notifyTypeEnums == NotifyTypeEnums.ACTIVITY_STATUS) {
            if (1 == dataBean.getActivityStatus()){
                //需要关闭推送
                dataBean.setActivityStatus(0);

                huodong_push_toggle_ibtn.setSelected(false);
            } else {
                //需要打开推送
                dataBean.setActivityStatus(1);

                huodong_push_toggle_ibtn.setSelected(true);
            }
        }else if (notifyTypeEnums == NotifyTypeEnums.CUSTOM_STATUS) {
            if (1 == dataBean.getCustomStatus()){
                //需要关闭推送
                dataBean.setCustomStatus(0);

                kefu_push_toggle_ibtn.setSelected(false);
            } else {
                //需要打开推送
                dataBean.setCustomStatus(1);

                kefu_push_toggle_ibtn.setSelected(true);
            }
        }
    }

    /**
     * 请求接口获取 推送消息通知设置的状态
     */
    private void requestPushNotifyState(){
        // Loads the saved statuses. Until this succeeds, dataBean stays null and toggle clicks are
        // ignored.
        OkGo.<String>post("https://app-server.example/api/user/message-status")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        if (kProgressHUD != null && !kProgressHUD.isShowing()){
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();

                        try {
                            JSONObject jsonO = new JSONObject(json);
                            String code = jsonO.getString("code");
                            // Any code other than "1" leaves dataBean null and the toggles
                            // unselected by default.
                            if ("1".equals(code)){
                                //请求成功了,
                                PushNotifyTypeInfo pushNotifyTypeInfo = GsonUtils.getInstance().fromJson(json,PushNotifyTypeInfo.class);
                                if (pushNotifyTypeInfo != null) {
                                    // This local dataBean shadows the field; setViewData is what
                                    // stores it in the field.
                                    PushNotifyTypeInfo.DataBean dataBean = pushNotifyTypeInfo.getData();
                                    if (dataBean != null){
                                        //设置界面上的显示
                                        setViewData(dataBean);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG,e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Nothing extra happens on error: dataBean stays null, so the toggles stay
                        // inert.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the HUD shown in onStart is closed
                        // in either case.
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 设置界面上的显示
     * @param dataBean 服务器返回的推送状态
     */
    private void setViewData(PushNotifyTypeInfo.DataBean dataBean){
        // Keeps the server's bean as the state that later clicks flip and send back.
        if (dataBean != null){
            this.dataBean = dataBean;

            int tradingStatus = dataBean.getTradingStatus();
            int packageStatus = dataBean.getPackageStatus();
            int interactStatus = dataBean.getInteractStatus();
            int activityStatus = dataBean.getActivityStatus();
            int customStatus = dataBean.getCustomStatus();

            // Only a status of exactly 1 selects a toggle; 0 or any other value leaves it
            // unselected.
            if (tradingStatus == 1){
                auction_push_toggle_ibtn.setSelected(true);
            } else {
                auction_push_toggle_ibtn.setSelected(false);
            }
            if (packageStatus == 1){
                logistics_push_toggle_ibtn.setSelected(true);
            } else {
                logistics_push_toggle_ibtn.setSelected(false);
            }
            if (interactStatus == 1){
                hudong_push_toggle_ibtn.setSelected(true);
            } else {
                hudong_push_toggle_ibtn.setSelected(false);
            }
            if (activityStatus == 1){
                huodong_push_toggle_ibtn.setSelected(true);
            } else {
                huodong_push_toggle_ibtn.setSelected(false);
            }
            if (customStatus == 1){
                kefu_push_toggle_ibtn.setSelected(true);
            } else {
                kefu_push_toggle_ibtn.setSelected(false);
            }
        }
    }
}
