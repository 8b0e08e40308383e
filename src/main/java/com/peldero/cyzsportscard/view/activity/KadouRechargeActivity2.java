/*
 * Shows the purchasable kadou recharge options in a grid and takes the user through paying for one
 * with Alipay or WeChat. onCreate loads the option list; the recharge button opens a payment popup
 * for the selected option, and confirming it creates an order on the server, then fetches payment
 * parameters for the chosen channel. Alipay results come back through payRunnable and mHandler,
 * and WeChat results come back through WxPayResultReceiver. Both paths set isNeedRefreshKaDouData,
 * which decides whether leaving the screen reports RESULT_OK to the caller. Cancelling the shared
 * progress HUD aborts tagged requests that are still in flight.
 */
package com.peldero.cyzsportscard.view.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
 * 类描述：咔豆充值页面
 */
public class KadouRechargeActivity2 extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    private final String TAG = KadouRechargeActivity2.class.getSimpleName();
    private LinearLayout parent_view_ll;
    private TextView back_tv;
    private Button recharge_btn;
    private TextView recharge_record_tv;
    private TextView title_tv;
    private KProgressHUD kProgressHUD;
    private ProgressDialog mDilaog;
    private GridView gridview;
    private KadouRechargeGvAdapter kadouRechargeGvAdapter;
    /**
     * Options from the last successful load. It stays null until then, and the grid click handler,
     * recharge button, popup and order request all index into it by position.
     */
    private List<KadouRechargeInfo.DataBean> kadouRechargeList;
    private LinearLayout nodata_ll;
    private UserInfo userInfo;
    private WxPayResultReceiver wxPayResultReceiver;
    /**
     * isNeedRefreshKaDouData holds the outcome of the latest payment result, so a later failure
     * clears an earlier success. The other two flags are set in onStart and cleared in onFinish,
     * so onCancel only cancels requests that are actually running.
     */
    private boolean isNeedRefreshKaDouData, isLoadingData, isRequestingGetAlipayData;//是否需要刷新咔豆数据
    private CustomPopWindow customPopWindow;
    /**
     * Stays -1 until the first successful load sets it to 0. After that, grid taps update it, and
     * the recharge button passes it to the payment popup.
     */
    private int currClickPosition = -1;
    private RelativeLayout content_rl;
    /**
     * Marks the request tagged 40 as in flight, for onCancel.
     */
    private boolean isRequestingGetWxPay = false;//是否正在请求获取微信支付数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kadou_recharge2);
        mDilaog = this.progressDialog;
        userInfo = myApplication.getUserInfo();

        // setCancellable(this) routes a cancel of the shared HUD to onCancel, which aborts the
        // tagged requests currently running.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // Registered before any payment can start so a WeChat result broadcast is not missed.
        // onDestroy unregisters it.
        registerWxPayResultReceiver();
        initView();
        // The first load shows the HUD while it runs.
        getData(true);
    }

    private void initView() {
        parent_view_ll = (LinearLayout) findViewById(R.id.parent_view_ll);
        back_tv = (TextView) findViewById(R.id.back_tv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        gridview = (GridView) findViewById(R.id.gridview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        recharge_btn = (Button) findViewById(R.id.recharge_btn);
        recharge_record_tv = (TextView) findViewById(R.id.recharge_record_tv);
        content_rl = (RelativeLayout) findViewById(R.id.content_rl);

        back_tv.setOnClickListener(this);
        recharge_btn.setOnClickListener(this);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored until a non-empty list has loaded. Otherwise the adapter marks
                // the tapped item, and its index becomes the one the recharge button pays for.
                if (kadouRechargeList == null || kadouRechargeList.size() <= 0) {
                    return;
                }
                kadouRechargeGvAdapter.selected(position);
                currClickPosition = position;
            }
        });

        //充值记录
        recharge_record_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KadouRechargeActivity2.this.startActivity(new Intent(context, KadouRechargeHistoryActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                myFinish();
                break;
            case R.id.recharge_btn://充值
                // Does nothing until a non-empty list has loaded. After a load, currClickPosition
                // is 0 unless the user tapped another option.
                if (kadouRechargeList == null || kadouRechargeList.size() <= 0) {
                    return;
                }
                showPayPopupwindow(currClickPosition);
                break;
        }
    }


    /**
     * 新增订单接口
     *
     * @param selectedPosition 当前选中item下标
     * @param isAlipay         是否阿里支付
     */
    private void requestCreateRechargeOrder(int selectedPosition, boolean isAlipay) {
        // Without a logged-in user no order is created and nothing is shown.
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }
        String url = "https://app.example/api/trading/create-android";
        // selectedPosition must be a valid index into kadouRechargeList. The option's id is sent
        // as the cardId string.
        String selectedId = "" + kadouRechargeList.get(selectedPosition).getId();
        UserInfo.UserBean user = userInfo.getData().getUser();
        // Step one of payment: POST the chosen card id to create an order. Tag 38 identifies the
        // request within OkGo.
        PostRequest<String> postRequest = OkGo.<String>post(url)
                .tag(38)//添加tag
                .params("userId", user.getId() + "")
                .params("token", user.getSysToken())
                .params("cardId", selectedId);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The HUD stays up from start until onFinish, which runs after either success or
                // error.
                kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsBoject = new JSONObject(data);
                    String code = jsBoject.getString("code");
                    // org.json's getString coerces a numeric code, so both 1 and "1" pass. Any
                    // other code ends the flow with no message to the user.
                    if ("1".equals(code)) {
                        KadouGeneralOrderInfo kadouGeneralOrderInfo = GsonUtils.getInstance().fromJson(data, KadouGeneralOrderInfo.class);
                        // A response without order data silently stops the flow before any payment
                        // request.
                        if (kadouGeneralOrderInfo == null || kadouGeneralOrderInfo.getData() == null) {
                            return;
                        }
                        // Both channels receive the same parsed order, and each sends its
                        // getCardRecordNo value as orderNo.
                        if (isAlipay) {//阿里支付
                            //请求获取支付宝数据
                            reqeustGetAliPayData(kadouGeneralOrderInfo);
                        } else {//微信支付
                            //请求获取微信支付数据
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
        };
        postRequest.execute(stringCallback);
    }


    /**
     * 弹出选择支付方式对话框
     *
     * @param position 当前选中item下标
     */
    private void showPayPopupwindow(final int position) {
        // A new popup is inflated on every tap. The customPopWindow field points to the latest
        // one, which is what the close and confirm handlers dismiss.
        View dialog_view = View.inflate(context, R.layout.dialog_pay_layout, null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(dialog_view)
                .enableBackgroundDark(true)
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        customPopWindow.getPopupWindow().setClippingEnabled(true);
        // Anchored to the bottom of the root layout at full width.
        customPopWindow.showAtLocation(parent_view_ll, Gravity.BOTTOM, 0, 0);
        TextView priceTv = (TextView) dialog_view.findViewById(R.id.price_tv);//定价
        ImageButton cancel_ibtn = (ImageButton) dialog_view.findViewById(R.id.cancel_ibtn);//关闭按钮
        RelativeLayout alipay_rl = (RelativeLayout) dialog_view.findViewById(R.id.alipay_rl);
        RelativeLayout wx_pay_rl = (RelativeLayout) dialog_view.findViewById(R.id.wx_pay_rl);
        final CheckBox alipay_cb = (CheckBox) dialog_view.findViewById(R.id.alipay_cb);
        final CheckBox wechat_cb = (CheckBox) dialog_view.findViewById(R.id.wechat_cb);
        Button confirm_pay_btn = (Button) dialog_view.findViewById(R.id.confirm_pay_btn);

        RelativeLayout kajin_pay_rl = (RelativeLayout) dialog_view.findViewById(R.id.kajin_pay_rl);
        View kajin_pay_divider_view = dialog_view.findViewById(R.id.kajin_pay_divider_view);
        //隐藏卡金支付
        kajin_pay_rl.setVisibility(View.GONE);
        kajin_pay_divider_view.setVisibility(View.GONE);

        try {
            // The stored price is divided by 100 and formatted to two decimals. For example, 1990
            // becomes 19.9, which displays as "¥19.90".
            double cardPrice = kadouRechargeList.get(position).getCardPrice() / 100.0;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String pricStr = decimalFormat.format(cardPrice);
            priceTv.setText("¥" + pricStr);


            cancel_ibtn.setOnClickListener(new View.OnClickListener() {//关闭对话框
                @Override
                public void onClick(View v) {
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                }
            });

            alipay_rl.setOnClickListener(new View.OnClickListener() {//点击支付宝条目
                @Override
                public void onClick(View v) {
                    // Each row checks its own box and unchecks the other, so after any row tap at
                    // most one channel is selected.
                    alipay_cb.setChecked(true);
                    wechat_cb.setChecked(false);
                }
            });

            wx_pay_rl.setOnClickListener(new View.OnClickListener() {//点击微信条目
                @Override
                public void onClick(View v) {
                    wechat_cb.setChecked(true);
                    alipay_cb.setChecked(false);
                }
            });

            confirm_pay_btn.setOnClickListener(new View.OnClickListener() {//确认支付按钮
                @Override
                public void onClick(View v) {
                    // Confirming with neither box checked only shows a hint and leaves the popup
                    // open.
                    if (!alipay_cb.isChecked() && !wechat_cb.isChecked()) {
                        ToastUtils.show(context, getString(R.string.selected_pay_way));
                        return;
                    }

                    if (customPopWindow != null) {
                        // The popup closes before channel-specific checks run. A failed WeChat
                        // check therefore leaves nothing on screen but the toast.
                        customPopWindow.dissmiss();
                    }

                    if (alipay_cb.isChecked()) {//选中阿里支付
                        requestCreateRechargeOrder(position, true);
                    } else if (wechat_cb.isChecked()) {//选中微信支付
                        // UMShareAPI reports whether WeChat is installed. If it is missing, no
                        // order is created.
                        boolean isInstallWechatApp = UMShareAPI.get(context).isInstall(KadouRechargeActivity2.this, SHARE_MEDIA.WEIXIN);
                        if (!isInstallWechatApp) {
                            ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                            return;
                        }
                        requestCreateRechargeOrder(position, false);
                    }
                }
            });
        } catch (Exception e) {
            // An exception here is only printed, and any listeners not yet attached stay
            // unattached on the popup already shown.
            e.printStackTrace();
        }
    }


    /**
     * 请求获取微信支付数据
     *
     * @param kadouGeneralOrderInfo 咔豆订单信息
     */
    private void reqeustGetWXPayData(KadouGeneralOrderInfo kadouGeneralOrderInfo) {
        if (userInfo == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        // Step two for WeChat: fetch payment parameters for the order number, tagged 40 so
        // onCancel can abort it.
        GetRequest<String> getRequest = OkGo.<String>get("https://app.example/api/pay/wxpay/kdwxpay")
                .tag(40)
                .params("userId", user.getId() + "")
                .params("token", user.getSysToken())
                .params("orderNo", kadouGeneralOrderInfo.getData().getCardRecordNo());
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingGetWxPay = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsBoject = new JSONObject(data);
                    String code = jsBoject.getString("code");
                    // On code 1 the server's fields are copied into a PayReq and handed to WeChat
                    // via sendReq. This activity learns the outcome only through
                    // WxPayResultReceiver.
                    if ("1".equals(code)) {
                        //以下是APP端微信支付流程：
                        WXPayInfo wxPayInfo = GsonUtils.getInstance().fromJson(data, WXPayInfo.class);
                        if (wxPayInfo == null || wxPayInfo.getData() == null) {
                            return;
                        }
                        // The API is created without an app id, and registerApp is called before
                        // sendReq.
                        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
                        wxApi.registerApp("YOUR_WX_APP_ID");
                        PayReq payReq = new PayReq();
                        payReq.appId = wxPayInfo.getData().getAppid();
                        payReq.partnerId = wxPayInfo.getData().getPartnerid();
                        payReq.prepayId = wxPayInfo.getData().getPrepayid();
                        payReq.packageValue = wxPayInfo.getData().getPackageX();
                        payReq.nonceStr = wxPayInfo.getData().getNonceStr();
                        payReq.timeStamp = wxPayInfo.getData().getTimestamp();
                        payReq.sign = wxPayInfo.getData().getSign();
                        wxApi.sendReq(payReq);
                    } else {
                        // On any other code, the server's msg text is shown as a toast.
                        String msg = jsBoject.getString("msg");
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
                isRequestingGetWxPay = false;
            }
        };
        getRequest.execute(stringCallback);
    }

    /**
     * 支付宝支付
     */
    final int SDK_PAY_FLAG = 102;
    /**
     * Written on the main thread in the Alipay callback and read by payRunnable on its worker
     * thread.
     */
    String orderInfo = "";

    /**
     * 请求获取支付宝数据
     *
     * @param kadouGeneralOrderInfo 咔豆订单信息
     */
    private void reqeustGetAliPayData(KadouGeneralOrderInfo kadouGeneralOrderInfo) {
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        // Step two for Alipay: fetch the signed order string for the order number, tagged 39.
        GetRequest<String> getRequest = OkGo.<String>get("https://app.example/api/pay/alipay/kaalipay")
                .tag(39)//添加tag
                .params("userId", user.getId() + "")
                .params("token", user.getSysToken())
                .params("orderNo", kadouGeneralOrderInfo.getData().getCardRecordNo());

        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingGetAlipayData = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                // No code field is checked here. Any parseable body with an AlipayInfo object
                // continues, and its data string is passed to Alipay as is.
                AlipayInfo alipayInfo = GsonUtils.getInstance().fromJson(data, AlipayInfo.class);
                if (alipayInfo == null) {
                    return;
                }
                orderInfo = alipayInfo.getData();
                // A new thread is started for each successful response, because payV2 blocks until
                // the Alipay flow returns.
                Thread payThread = new Thread(payRunnable);
                payThread.start();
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
        };
        getRequest.execute(stringCallback);
    }


    //调起支付宝支付runnable
    final Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(KadouRechargeActivity2.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // Passes the result back to the main thread, where mHandler, created during activity
            // construction, handles it.
            mHandler.sendMessage(msg);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> result = (Map<String, String>) msg.obj;
            String resultStatus = result.get("resultStatus");
            // Only the status string 9000 counts as success. Any other value, including a missing
            // key, shows the failure toast.
            if ("9000".equals(resultStatus)) {
                ToastUtils.show(context, getString(R.string.toast_recharge_success));
                isNeedRefreshKaDouData = true;
            } else {
                ToastUtils.show(context, getString(R.string.toast_recharge_fail));
                isNeedRefreshKaDouData = false;
            }
        }
    };

    /**
     * 注册微信支付结果广播接收器
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        // Not exported, so only broadcasts from within this app reach the receiver.
        ContextCompat.registerReceiver(context, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 微信支付回调广播接收器
     */
    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored and leaves the refresh flag unchanged.
            if (intent != null) {
                // A missing extra defaults to false and is reported as a failure.
                boolean result = intent.getBooleanExtra("result", false);
                if (result) {
                    ToastUtils.show(context, getString(R.string.toast_recharge_success));
                    isNeedRefreshKaDouData = true;
                } else {
                    ToastUtils.show(context, getString(R.string.toast_recharge_fail));
                    isNeedRefreshKaDouData = false;
                }
            }
        }
    }

    /**
     * 获取咔豆充值数据
     *
     * @param isShowDialog 是否显示加载对话框
     */
    private void getData(final boolean isShowDialog) {
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }

        // Loads the option list, tagged 37 so onCancel can abort it.
        String url = "https://app.example/api/card/buylist";
        UserInfo.UserBean user = userInfo.getData().getUser();
        PostRequest<String> postRequest = OkGo.<String>post(url)
                .tag(37)//添加tag
                .params("useId", user.getId() + "")
                .params("token", user.getSysToken());
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingData = true;
                // With isShowDialog false the load runs silently. The flag is still set so a HUD
                // cancel can abort it.
                if (isShowDialog) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsBoject = new JSONObject(data);
                    int code = jsBoject.getInt("code");
                    // The content area becomes visible once the code is read, whatever its value.
                    // If parsing fails before this point, the content area stays hidden.
                    content_rl.setVisibility(View.VISIBLE);
                    if (code == 1) {//成功
                        KadouRechargeInfo kadouRechargeInfo = GsonUtils.getInstance().fromJson(data, KadouRechargeInfo.class);
                        // Null data switches to the empty view. An empty list passes this check
                        // and shows an empty grid, on which the recharge button does nothing.
                        if (kadouRechargeInfo == null || kadouRechargeInfo.getData() == null) {
                            nodata_ll.setVisibility(View.VISIBLE);
                            gridview.setVisibility(View.GONE);
                            recharge_btn.setVisibility(View.GONE);
                            return;
                        }

                        nodata_ll.setVisibility(View.GONE);
                        gridview.setVisibility(View.VISIBLE);
                        recharge_btn.setVisibility(View.VISIBLE);
                        kadouRechargeList = kadouRechargeInfo.getData();
                        // The adapter is created on the first load only. Later loads replace its
                        // contents in place.
                        if (kadouRechargeGvAdapter == null) {
                            kadouRechargeGvAdapter = new KadouRechargeGvAdapter(context, R.layout.item_gv_kadou_recharge, kadouRechargeList);
                            gridview.setAdapter(kadouRechargeGvAdapter);
                        } else {
                            kadouRechargeGvAdapter.replaceAll(kadouRechargeList);//更新数据源
                        }
                        // Each load resets the paid-for option to the first item.
                        currClickPosition = 0;
                    } else {
                        nodata_ll.setVisibility(View.VISIBLE);
                        gridview.setVisibility(View.GONE);
                        recharge_btn.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged. onFinish still clears the flag and HUD.
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoadingData = false;
                if (isShowDialog) {
                    kProgressHUD.dismiss();
                }
            }
        };
        postRequest.execute(stringCallback);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //Activity的加载框消失了
        if (isLoadingData) {
            // Only requests 37, 39 and 40 are cancelled by tag, and each only while its flag shows
            // it running.
            OkGo.getInstance().cancelTag(37);
        }

        if (isRequestingGetAlipayData) {
            OkGo.getInstance().cancelTag(39);
        }

        //若正在执行请求获取微信支付数据的网络请求，则点击对话框后要取消该请求
        if (isRequestingGetWxPay) {
            OkGo.getInstance().cancelTag(40);
        }
    }

    @Override
    public void onDestroy() {
        if (wxPayResultReceiver != null) {
            // Unregistered before super.onDestroy, matching the registration in onCreate.
            context.unregisterReceiver(wxPayResultReceiver);
        }
        super.onDestroy();
    }

    private void myFinish() {
        // RESULT_OK is set only when the latest payment result was a success. Otherwise the result
        // is left unchanged.
        if (isNeedRefreshKaDouData) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After a successful payment, any key press finishes through myFinish so the caller gets
        // RESULT_OK. Otherwise the default key handling runs.
        if (isNeedRefreshKaDouData) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
