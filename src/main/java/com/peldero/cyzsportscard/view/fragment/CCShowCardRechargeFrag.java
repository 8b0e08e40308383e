/*
 * A dialog fragment that loads a list of recharge packages into a grid, lets the user pick one,
 * and pays for it with Alipay or WeChat from a bottom popup. The control path runs
 * onActivityCreated → getData to fill the grid, then the recharge button → showPayPopupwindow →
 * requestCreateRechargeOrder → reqeustGetAliPayData or reqeustGetWXPayData. Alipay runs on a
 * worker thread and reports back through mHandler, while the WeChat result arrives as a broadcast
 * to WxPayResultReceiver. Either result shows a toast, sets isNeedRefreshKaDouData and dismisses
 * the dialog. The receiver lives from onCreate to onDestroy, and the in-flight flags tell onCancel
 * which tagged OkGo requests to cancel.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KadouRechargeGvAdapter;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.KadouGeneralOrderInfo;
import com.peldero.cyzsportscard.module.model.KadouRechargeInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the base class for context, myApplication and the progress HUD; onCreate copies the
 * HUD and user info into fields before any request runs.
 */
public class CCShowCardRechargeFrag extends BaseDialogFragment{
    private Activity activity;
    private KProgressHUD kProgressHUD;
    private LinearLayout parent_view_ll;
    private TextView kadou_remain_tv;
    private GridView gridview;
    private Button recharge_btn;
    private LinearLayout nodata_ll;

    private KadouRechargeGvAdapter kadouRechargeGvAdapter;
    private View view;
    private UserInfo userInfo;
    private List<KadouRechargeInfo.DataBean> kadouRechargeList;
    /**
     * Index into kadouRechargeList of the chosen package; it is reset to 0 on every successful
     * load and handed to showPayPopupwindow, so it must stay below the list size.
     */
    private int currClickPosition;

    //popupwindow
    private CustomPopWindow customPopWindow;

    private WxPayResultReceiver wxPayResultReceiver;
    /**
     * True from onStart to onFinish of the list request tagged 37; onCancel reads it to decide
     * whether that tag needs cancelling.
     */
    private boolean isLoadingData;
    /**
     * Written by both payment result paths: true after a reported success, false after a failure.
     */
    private boolean isNeedRefreshKaDouData;
    /**
     * True while the Alipay parameter request tagged 39 is in flight, cleared in its onFinish.
     */
    private boolean isRequestingGetAlipayData;
    private final String TAG = "CCShowCardRechargeF";
    /**
     * True while the WeChat parameter request tagged 40 is in flight, cleared in its onFinish.
     */
    private boolean isRequestingGetWxPay = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the recharge click handler can read the host window's attributes and decor view.
        activity = getActivity();

        kProgressHUD = super.kProgressHUD;
        userInfo = myApplication.getUserInfo();

        // Registering here and unregistering in onDestroy keeps the receiver live for the
        // fragment's whole lifetime, so a WeChat result broadcast is caught whenever it arrives;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        registerWxPayResultReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //这段代码要写在onCreateView里面，而且要在return inflater.inflate(R.layout...)之前
        Dialog dialog = getDialog();
        // An outside tap cancels the dialog, which runs onCancel and stops whichever flagged
        // requests are still in flight.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.dimAmount = 0f; //dialog弹出时背景不变暗
        window.setAttributes(wl);

        return inflater.inflate(R.layout.fr_cc_showcard_recharge_layout,container,false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        parent_view_ll = (LinearLayout) view.findViewById(R.id.parent_view_ll);
        kadou_remain_tv = (TextView) view.findViewById(R.id.kadou_remain_tv);
        gridview = (GridView) view.findViewById(R.id.gridview);
        recharge_btn = (Button) view.findViewById(R.id.recharge_btn);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

        // Taps are ignored until a non-empty list has loaded, because the adapter only exists
        // after a successful getData.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(kadouRechargeList != null && kadouRechargeList.size() > 0){
                    kadouRechargeGvAdapter.selected(position);
                    currClickPosition = position;
                }
            }
        });

        recharge_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same guard keeps showPayPopupwindow from indexing a null or empty list.
                if(kadouRechargeList != null && kadouRechargeList.size() > 0){
                    WindowManager.LayoutParams dialogLayoutParams = getDialog().getWindow().getAttributes();
                    // These three log calls only report the dialog, activity and decor-view sizes;
                    // they change no state.
                    Log.w(TAG,"Dialog："+dialogLayoutParams.width + "," + dialogLayoutParams.height);

                    WindowManager.LayoutParams activityLayoutParams = activity.getWindow().getAttributes();
                    Log.w(TAG,"Activity："+activityLayoutParams.width + "," + activityLayoutParams.height);

                    View decor = activity.getWindow().getDecorView();
                    int deviceWidth = decor.getWidth();
                    int deviceHeight = decor.getHeight();
                    Log.w(TAG,"Activity："+deviceWidth + "," + deviceHeight);

                    showPayPopupwindow(currClickPosition);

                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the package list once the host activity exists, with the progress HUD shown.
        getData(true);
    }

    private void getData(final boolean isShowDialog){
        // With no logged-in user data, no request is sent, and the grid and no-data views keep
        // their layout defaults.
        if(userInfo == null || userInfo.getData() == null){
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        String useerId = "" + user.getId();
        String token = user.getSysToken();
        // The tag 37 lets onCancel cancel this request without touching the payment requests.
        PostRequest request = OkGo.<String>post("https://app.example/api/card/buylist")
                .tag(37)
                .params("useerId", useerId)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingData = true;
                if(isShowDialog){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                KadouRechargeInfo kadouRechargeInfo = GsonUtils.getInstance().fromJson(data,KadouRechargeInfo.class);
                // Any parsed reply with non-null data shows the grid and button, even an empty
                // list; only a null parse or null data shows the no-data layout.
                if(kadouRechargeInfo != null && kadouRechargeInfo.getData() != null){
                    nodata_ll.setVisibility(View.GONE);
                    gridview.setVisibility(View.VISIBLE);
                    recharge_btn.setVisibility(View.VISIBLE);
                    kadouRechargeList = kadouRechargeInfo.getData();
                    // The first load creates the adapter; later loads replace its items so the
                    // GridView keeps the same adapter instance.
                    if(kadouRechargeGvAdapter == null){
                        kadouRechargeGvAdapter = new KadouRechargeGvAdapter(context,R.layout.item_gv_fr_cc_showcard_recharge,kadouRechargeList);
                        gridview.setAdapter(kadouRechargeGvAdapter);
                    }else{
                        kadouRechargeGvAdapter.replaceAll(kadouRechargeList);
                    }
                    // Each reload makes the first package the one the pay popup will charge.
                    currClickPosition = 0;
                }else{
                    //没有数据
                    nodata_ll.setVisibility(View.VISIBLE);
                    gridview.setVisibility(View.GONE);
                    recharge_btn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors only defer to super; the HUD is still hidden in onFinish, which runs
                // after either outcome.
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Cleared here so a later cancel does not target a finished request.
                isLoadingData = false;
                if(isShowDialog){
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 请求服务器生成卡豆的充值订单
     * @param position
     * @param isUseAlipay true:使用支付宝支付，false:使用微信支付
     */
    private void requestCreateRechargeOrder(int position,final boolean isUseAlipay){
        // The order must exist before payment, because both payment requests send its record
        // number. Only a reply whose "code" string is "1" and which parses to order data goes on
        // to a payment path.
        if(userInfo == null || userInfo.getData() == null){
            return;
        }
        // The position comes from the popup, which received currClickPosition.
        String cardId = "" + kadouRechargeList.get(position).getId();

        UserInfo.UserBean user = userInfo.getData().getUser();
        String userId = "" + user.getId();
        String token = user.getSysToken();
        // Tagged 38; onCancel does not check for this tag.
        PostRequest request = OkGo.<String>post("https://app.example/api/trading/create-android")
                .tag(38)
                .params("userId", userId)
                .params("token", token)
                .params("cardId", cardId);


        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A body that is not JSON, or has no "code" key, throws JSONException. The
                    // catch below only prints it, so no payment starts and no message is shown.
                    String code = jsonObject.getString("code");
                    if("1".equals(code)){
                        //成功
                        KadouGeneralOrderInfo kadouGeneralOrderInfo = GsonUtils.getInstance().fromJson(data,KadouGeneralOrderInfo.class);
                        // Returning here skips both payment paths silently; the HUD is still
                        // dismissed in onFinish.
                        if(kadouGeneralOrderInfo == null || kadouGeneralOrderInfo.getData() == null){
                            return;
                        }
                        if(isUseAlipay){
                            //支付宝支付
                            reqeustGetAliPayData(kadouGeneralOrderInfo);
                        }else{
                            //微信支付
                            reqeustGetWXPayData(kadouGeneralOrderInfo);
                        }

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
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 显示支付方式选择的popupwindow
     */
    private void showPayPopupwindow(final int position) {
        // 创建并显示popWindow
        final View contentView = View.inflate(context,R.layout.dialog_pay_layout,null);
        // A new popup is built on every recharge click and replaces the field, so cancel and
        // confirm act on the latest one. Outside touches are disabled, so it closes only through
        // cancel or confirm.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
            .setView(contentView)
            .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
            .setOutsideTouchable(false)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .create();
        customPopWindow.getPopupWindow().setClippingEnabled(true);
        // Shown full-width at the bottom of the dialog's root layout.
        customPopWindow.showAtLocation(parent_view_ll, Gravity.BOTTOM, 0, 0);

        TextView price_tv = (TextView) contentView.findViewById(R.id.price_tv); //价格
        ImageButton cancel_ibtn = (ImageButton) contentView.findViewById(R.id.cancel_ibtn); //取消按钮
        RelativeLayout alipay_rl = (RelativeLayout) contentView.findViewById(R.id.alipay_rl); //支付宝布局
        RelativeLayout wx_pay_rl = (RelativeLayout) contentView.findViewById(R.id.wx_pay_rl); //微信布局
        final CheckBox alipay_cb = (CheckBox) contentView.findViewById(R.id.alipay_cb);
        final CheckBox wechat_cb = (CheckBox) contentView.findViewById(R.id.wechat_cb);
        Button confirm_pay_btn = (Button) contentView.findViewById(R.id.confirm_pay_btn);
        RelativeLayout kajin_pay_rl = (RelativeLayout) contentView.findViewById(R.id.kajin_pay_rl); //卡金支付布局
        View kajin_pay_divider_view = (View) contentView.findViewById(R.id.kajin_pay_divider_view);
        // The card-gold option and its divider are hidden, leaving only Alipay and WeChat.
        kajin_pay_rl.setVisibility(View.GONE);
        kajin_pay_divider_view.setVisibility(View.GONE);

        // If anything in this block throws, the exception is printed, and the listeners not yet
        // attached stay unattached while the popup remains on screen.
        try {
            int price = kadouRechargeList.get(position).getCardPrice();
            // The server price is divided by 100 and shown with two decimals; for example, 1990
            // becomes "¥19.90".
            String priceStr = "¥" + new DecimalFormat("0.00").format(((double)price) / 100);
            price_tv.setText(priceStr);

            cancel_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes both the popup and the whole dialog fragment.
                    if(customPopWindow != null){
                        customPopWindow.dissmiss();
                        CCShowCardRechargeFrag.this.dismiss();
                    }
                }
            });

            // The two rows act as a radio pair: choosing one row checks its box and unchecks the
            // other.
            alipay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alipay_cb.setChecked(true);
                    wechat_cb.setChecked(false);
                }
            });

            wx_pay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wechat_cb.setChecked(true);
                    alipay_cb.setChecked(false);
                }
            });

            confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming with neither box checked shows a toast and leaves the popup open.
                    if(!alipay_cb.isChecked() && !wechat_cb.isChecked()){
                        ToastUtils.show(context,getString(R.string.selected_pay_way));
                        return;
                    }
                    // The popup is closed before the order request starts, including on the WeChat
                    // path where the install check may then stop the flow.
                    if(customPopWindow != null){
                        customPopWindow.dissmiss();
                    }
                    if(alipay_cb.isChecked()){
                        //使用支付宝
                        boolean isUseAlipay = true; //true:使用支付宝支付，false:微信支付
                        requestCreateRechargeOrder(position,isUseAlipay);
                    }else if(wechat_cb.isChecked()){
                        //判断微信是否已安装
                        boolean isInstalledWxApp = UMShareAPI.get(context).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                        if(!isInstalledWxApp){
                            ToastUtils.showForLong(context,getString(R.string.uninstall_wechat_app));
                            return;
                        }
                        //使用微信
                        boolean isUseAlipay = false; //true:使用支付宝支付，false:微信支付
                        requestCreateRechargeOrder(position,isUseAlipay);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求获取微信支付信息
     */
    private void reqeustGetWXPayData(KadouGeneralOrderInfo kadouGeneralOrderInfo){
        // Sends the order's record number under tag 40 for WeChat pay parameters. On code "1" it
        // builds a PayReq and hands it to the WeChat app; the payment outcome comes back later as
        // a broadcast to WxPayResultReceiver, not to this callback.
        if(userInfo == null){
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        String userId = "" + user.getId(); //CY的用户id
        String token = user.getSysToken(); //sysToken
        String cardRecordNo = kadouGeneralOrderInfo.getData().getCardRecordNo();

        GetRequest request = OkGo.<String>get("https://app.example/api/pay/wxpay/kdwxpay")
                .tag(40)
                .params("userId", userId)
                .params("token", token)
                .params("orderNo", cardRecordNo);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingGetWxPay = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    if("1".equals(code)){
                        //成功
                        WXPayInfo wxPayInfo = GsonUtils.getInstance().fromJson(data,WXPayInfo.class);
                        if(wxPayInfo != null && wxPayInfo.getData() != null){
                            //调起微信支付
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
                            // An API object is created and registered on each payment attempt;
                            // every PayReq field below is copied from the server's data object.
                            wxapi.registerApp("YOUR_WX_APP_ID");

                            PayReq payReq = new PayReq();
                            payReq.appId = wxPayInfo.getData().getAppid();
                            payReq.partnerId = wxPayInfo.getData().getPartnerid();
                            payReq.prepayId = wxPayInfo.getData().getPrepayid();
                            payReq.packageValue = wxPayInfo.getData().getPackageX();
                            payReq.nonceStr = wxPayInfo.getData().getNonceStr();
                            payReq.timeStamp = wxPayInfo.getData().getTimestamp();
                            payReq.sign = wxPayInfo.getData().getSign();
                            wxapi.sendReq(payReq);
                        }
                    }else{
                        // Any code other than "1" shows the server's msg; a reply without "msg"
                        // throws JSONException, which is caught and printed.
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
                isRequestingGetWxPay = false;
            }
        });

    }

    /**
     * Set in reqeustGetAliPayData just before payRunnable starts, then read by payRunnable on its
     * worker thread.
     */
    String orderInfo = "";
    /**
     * Stamped on the result message; handleMessage does not check msg.what.
     */
    final int SDK_PAY_FLAG = 102;
    /**
     * A Handler built with no Looper argument binds to the thread that constructs the fragment, so
     * handleMessage runs there rather than on the pay thread and can toast and dismiss. Only the
     * exact status "9000" takes the success branch; any other value, including null, takes the
     * failure branch.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> payResult = (Map<String,String>) msg.obj;

            String resultStatus = payResult.get("resultStatus");

            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.show(context,getString(R.string.toast_recharge_success));
                isNeedRefreshKaDouData = true;
                CCShowCardRechargeFrag.this.dismiss();
            } else {
                ToastUtils.show(context,getString(R.string.toast_recharge_fail));
                isNeedRefreshKaDouData = false;
                CCShowCardRechargeFrag.this.dismiss();
            }
        }
    };

    //调起支付宝
    final Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // getActivity() is read when the thread runs, not when the runnable is created.
            PayTask alipay = new PayTask(getActivity());
            // payV2 blocks until the Alipay flow ends and returns its result as a map, which is
            // why it runs on a separate thread.
            Map<String,String> result = alipay.payV2(orderInfo, true);

            // The result map rides in msg.obj back to mHandler, which casts it to
            // Map<String,String>.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * 请求支付宝支付信息
     */
    private void reqeustGetAliPayData(KadouGeneralOrderInfo generalOrderInfo){
        // Fetches the signed order string under tag 39 and starts payRunnable on a new thread.
        if(userInfo == null || userInfo.getData() == null){
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        String userId = "" + user.getId(); //CY的用户id
        String token = user.getSysToken(); //sysToken
        String cardRecordNo = generalOrderInfo.getData().getCardRecordNo();
        GetRequest getRequest = OkGo.<String>get("https://app.example/api/pay/alipay/kaalipay")
                .tag(39)
                .params("userId", userId)
                .params("token", token)
                .params("orderNo", cardRecordNo);
        getRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingGetAlipayData = true;
            }


            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                AlipayInfo alipayInfo = GsonUtils.getInstance().fromJson(data,AlipayInfo.class);
                // Unlike the other replies, no "code" is checked here: any non-null parse stores
                // getData() in orderInfo and starts payment.
                if(alipayInfo != null){
                    orderInfo = alipayInfo.getData();

                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingGetAlipayData = false;
            }
        });
    }

    /**
     * Runs once from onCreate; onDestroy unregisters on the same context.
     */
    private void registerWxPayResultReceiver(){
        wxPayResultReceiver = new WxPayResultReceiver();

        IntentFilter intentFilter = new IntentFilter();
        // Only intents with this exact action reach the receiver.
        intentFilter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(context, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Reads the boolean extra "result", which defaults to false, so an intent without it counts as
     * failure. Both branches show a toast, set isNeedRefreshKaDouData and dismiss the dialog.
     */
    private class WxPayResultReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null){
                boolean isSuccess = intent.getBooleanExtra("result",false);
                if(isSuccess){
                    ToastUtils.show(context,getString(R.string.toast_recharge_success));
                    isNeedRefreshKaDouData = true;
                    CCShowCardRechargeFrag.this.dismiss();
                }else{
                    ToastUtils.show(context,getString(R.string.toast_recharge_fail));
                    isNeedRefreshKaDouData = false;
                    CCShowCardRechargeFrag.this.dismiss();
                }
            }
        }
    }

    /**
     * Runs when the dialog is cancelled, for example by an outside tap, but not on a direct
     * dismiss(). It cancels the list, Alipay and WeChat parameter requests (tags 37, 39, 40) only
     * while their flags are set; the order request tagged 38 is not cancelled here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if(isLoadingData){
            OkGo.getInstance().cancelTag(37);
        }
        if(isRequestingGetAlipayData){
            OkGo.getInstance().cancelTag(39);
        }
        if(isRequestingGetWxPay){
            OkGo.getInstance().cancelTag(40);
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onCreate never created the receiver; unregistering
        // pairs with the registration made there.
        if(wxPayResultReceiver != null){
            context.unregisterReceiver(wxPayResultReceiver);
        }
        super.onDestroy();
    }
}
