/*
 * Shows the user's two balances, loads a grid of purchasable packages and takes the chosen one
 * through payment with Alipay or WeChat. getData fills the grid and resets the selection to the
 * first entry. The recharge button opens a bottom popup where the channel is chosen, and
 * confirming posts an order, then fetches channel-specific payment parameters for that order's
 * record number. Alipay results come back through payRunnable and mHandler, WeChat results through
 * a broadcast, and both set isNeedRefreshKaDouData, which myFinish turns into RESULT_OK. One
 * shared KProgressHUD covers the requests, and cancelling it aborts pending ones by their OkGo
 * tags.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.peldero.cyzsportscard.constants.GlobalData;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.KadouGeneralOrderInfo;
import com.peldero.cyzsportscard.module.model.KadouRechargeInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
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
 * Acts as its own click listener for every button and as the cancel listener of the shared
 * KProgressHUD, so onCancel runs when the user cancels the loading indicator.
 */
public class NMyKaDouRechargeActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener{

    private final String TAG = "KadouRechargeActivity2";
    private ImageButton back_ibtn;
    private TextView title_tv;
    private GridView gridview;
    private RelativeLayout parent_view_rl;
    private LinearLayout nodata_ll;
    private Button recharge_btn;
    private UserInfo userInfo;
    private List<KadouRechargeInfo.DataBean> kadouRechargeList;
    private ProgressDialog mDilaog;
    private KadouRechargeGvAdapter kadouRechargeGvAdapter;
    private WxPayResultReceiver wxPayResultReceiver;
    private LinearLayout recharge_record_ll;
    private TextView recharge_record_tv;
    private int currClickPosition = -1;//当前选择的充值选项
    /**
     * Set true only when a payment reports success, through the Alipay status or the WeChat
     * broadcast, and reset on failure; myFinish and onKeyDown read it to decide whether the caller
     * gets RESULT_OK.
     */
    private boolean isNeedRefreshKaDouData;
    /**
     * isLoadingData, isRequestingGetAlipayData and isRequestingGetWxPay are raised in onStart and
     * lowered in onFinish of their requests, so onCancel only cancels tags whose request is still
     * in flight.
     */
    private boolean isLoadingData;
    private boolean isRequestingGetAlipayData;
    private boolean isRequestingGetWxPay;
    private LinearLayout content_ll;
    private LinearLayout transform_bean_ll;//转换赏豆布局
    private TextView kadou_num_tv;
    private TextView cc_reward_bean_tv;
    private TextView n_recard_explain_tv;
    private KProgressHUD kProgressHUD;
    /**
     * Holds the popup opened most recently, so the cancel and confirm handlers built in
     * showPayPopupwindow can close it; a new popup replaces it each time the recharge button is
     * used.
     */
    private CustomPopWindow customPopWindow;
    private LinearLayout my_kadou_consum_bill_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nmy_ka_dou_recharge);
        // mDilaog and kProgressHUD are taken from fields of BaseActivity rather than built here.
        // The HUD gets this activity as its cancel listener so a user cancel reaches onCancel.
        mDilaog = super.progressDialog;
        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // Registered before any payment can start and kept until onDestroy unregisters it.
        registerWxPayResultReceiver();
        initView();
        // The balance request runs without the HUD while the package request shows it; both are
        // asynchronous and their callbacks may finish in either order.
        getCardBeansData(false);
        getData(true);
    }

    private void initView() {
        parent_view_rl = (RelativeLayout) findViewById(R.id.parent_view_rl);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        gridview = (GridView) findViewById(R.id.gridview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        recharge_btn = (Button) findViewById(R.id.recharge_btn);
        recharge_record_ll = (LinearLayout) findViewById(R.id.recharge_record_ll);
        recharge_record_tv = (TextView) findViewById(R.id.recharge_record_tv);
        content_ll = (LinearLayout) findViewById(R.id.content_ll);
        kadou_num_tv = (TextView) findViewById(R.id.kadou_num_tv);
        cc_reward_bean_tv = (TextView) findViewById(R.id.cc_reward_bean_tv);
        transform_bean_ll = (LinearLayout) findViewById(R.id.transform_bean_ll);
        n_recard_explain_tv = (TextView) findViewById(R.id.n_recard_explain_tv);
        my_kadou_consum_bill_ll = (LinearLayout) findViewById(R.id.my_kadou_consum_bill_ll);
        back_ibtn.setOnClickListener(this);
        recharge_btn.setOnClickListener(this);
        recharge_record_tv.setOnClickListener(this);
        transform_bean_ll.setOnClickListener(this);
        my_kadou_consum_bill_ll.setOnClickListener(this);
        n_recard_explain_tv.setOnClickListener(this);
        recharge_record_ll.setOnClickListener(this);
        // Taps are ignored until getData has stored a non-empty list; the adapter highlights the
        // tapped cell and currClickPosition remembers it for the recharge button.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (kadouRechargeList != null && kadouRechargeList.size() > 0) {
                    kadouRechargeGvAdapter.selected(position);
                    currClickPosition = position;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // All clickable views route here by id; recharge_record_tv and recharge_record_ll fall
        // through to the same history screen.
        switch (v.getId()) {
            case R.id.back_ibtn:
                myFinish();
                break;
            case R.id.recharge_record_tv://我的充值记录
            case R.id.recharge_record_ll:
                Intent intent = new Intent(context, KadouRechargeHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.recharge_btn://充值
                // Without a loaded, non-empty list there is nothing to buy, so the button does
                // nothing; otherwise the popup is built for the current selection, which getData
                // set to 0 when the list arrived.
                if (kadouRechargeList != null && kadouRechargeList.size() > 0) {
                    showPayPopupwindow(currClickPosition);
                }
                break;
            case R.id.transform_bean_ll://转化赏豆按钮
                Intent transformIntent = new Intent(context, NRewardBeanTransformAct.class);
                // Request code 153 is matched in onActivityResult, where a RESULT_OK from the
                // transform screen reloads the balances with the HUD shown.
                startActivityForResult(transformIntent, 153);
                break;
            case R.id.my_kadou_consum_bill_ll:
                Intent kadou_bill_intent = new Intent(context, KadouConsumHistoryActivity.class);
                startActivity(kadou_bill_intent);
                break;
            case R.id.n_recard_explain_tv:
                Intent intent1 = new Intent(context, NBeanExplainActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 请求创建充值订单
     * @param position
     * @param isAlipay
     */
    private void requestCreateRechargeOrder(int position, boolean isAlipay) {
        // Step one of payment: the server creates an order for the package at position and returns
        // a record number, which the Alipay or WeChat request then sends as orderNo. Nothing
        // happens without a logged-in user.
        if (userInfo == null || userInfo.getData() == null) return;
        String cardId = kadouRechargeList.get(position).getId() + "";
        UserInfo.UserBean user = userInfo.getData().getUser();
        // The user id and session token accompany every call in this class; cardId is the id of
        // the chosen package turned into a string.
        PostRequest<String> request = OkGo.<String>post("https://app-backend.example/api/trading/create-android")
                .tag(38)
                .params("userId", user.getId() + "")
                .params("token", user.getSysToken())
                .params("cardId", cardId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // The code field is compared as a string. Only "1" moves on, while any other
                    // code or an unparsable body ends with nothing more than the HUD dismissal in
                    // onFinish.
                    if ("1".equals(jsonObject.getString("code"))) {
                        KadouGeneralOrderInfo orderInfo = GsonUtils.getInstance().fromJson(body, KadouGeneralOrderInfo.class);
                        if (orderInfo == null || orderInfo.getData() == null) return;
                        // isAlipay is the channel chosen in the popup, captured from the method
                        // parameter, so the callback follows the choice made at confirm time.
                        if (isAlipay) {
                            reqeustGetAliPayData(orderInfo);
                        } else {
                            reqeustGetWXPayData(orderInfo);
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
                // OkGo calls onFinish after both success and error, so the HUD shown in onStart is
                // hidden once this request ends.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 显示支付popupwindow
     */
    private void showPayPopupwindow(final int position) {
        // The popup view is inflated fresh on every call, so check box state and listeners never
        // carry over between openings.
        View inflate = View.inflate(context, R.layout.dialog_pay_layout, null);
        RelativeLayout wx_pay_rl = (RelativeLayout) inflate.findViewById(R.id.wx_pay_rl);
        View wx_pay_divider_view = inflate.findViewById(R.id.wx_pay_divider_view);
        CheckBox alipay_cb = (CheckBox) inflate.findViewById(R.id.alipay_cb);
        CheckBox wechat_cb = (CheckBox) inflate.findViewById(R.id.wechat_cb);
        //未开启微信支付 支付赏豆弹框中不予显示
        if (GlobalData.getIsWxPay() == 0) {
            // Alipay is preselected because it is then the only choice left; when WeChat is
            // enabled neither box is set here and the layout decides the initial state.
            wx_pay_rl.setVisibility(View.GONE);
            wx_pay_divider_view.setVisibility(View.GONE);
            wechat_cb.setChecked(false);
            alipay_cb.setChecked(true);
        }
        // Checked before any view is added to the window, so returning here leaves no mask behind.
        if (isFinishing() || isDestroyed()) return;
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        View darkMaskView = new View(context);
        darkMaskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The popup's own dimming is turned off below, so this clickable full-screen view supplies
        // the dark layer and swallows touches aimed at the screen behind it.
        darkMaskView.setBackgroundColor(Color.parseColor("#33000000"));
        darkMaskView.setClickable(true);
        darkMaskView.setTag("DARK_MASK_TAG");
        // The tag lookup keeps at most one mask in the decor view even if the popup is opened
        // again before the previous mask was removed.
        if (decorView.findViewWithTag("DARK_MASK_TAG") == null) {
            decorView.addView(darkMaskView);
        }
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(inflate)
                .enableBackgroundDark(false)//弹出popWindow时，背景是否变为半透明
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        customPopWindow.getPopupWindow().setClippingEnabled(true);
        // Fully transparent, so only the inflated layout is visible at the bottom of the screen.
        customPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        customPopWindow.showAtLocation(parent_view_rl, Gravity.BOTTOM, 0, 0);
        // The dismiss listener is the only place the mask is removed, so every path that closes
        // the popup, the cancel button or confirm, also clears the dark layer.
        customPopWindow.getPopupWindow().setOnDismissListener(() -> {
            View view = decorView.findViewWithTag("DARK_MASK_TAG");
            if (view != null) {
                decorView.removeView(view);
            }
        });
        TextView price_tv = (TextView) inflate.findViewById(R.id.price_tv);
        ImageButton cancel_ibtn = (ImageButton) inflate.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipay_rl = (RelativeLayout) inflate.findViewById(R.id.alipay_rl);
        Button confirm_pay_btn = (Button) inflate.findViewById(R.id.confirm_pay_btn);
        RelativeLayout kajin_pay_rl = (RelativeLayout) inflate.findViewById(R.id.kajin_pay_rl);
        View kajin_pay_divider_view = inflate.findViewById(R.id.kajin_pay_divider_view);
        // The third payment row is hidden on every opening, leaving only Alipay and WeChat.
        kajin_pay_rl.setVisibility(View.GONE);
        kajin_pay_divider_view.setVisibility(View.GONE);
        try {
            // The package price is an integer divided by 100 and shown with two decimals: a
            // cardPrice of 1990 becomes 19.9 and is displayed as ¥19.90, and 5 becomes ¥0.05.
            int cardPrice = kadouRechargeList.get(position).getCardPrice();
            double money = (double) cardPrice / 100;
            DecimalFormat df = new DecimalFormat("0.00");
            String s = df.format(money);
            price_tv.setText("¥" + s);
            cancel_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                }
            });
            // Tapping a row checks its box and clears the other, so the two check boxes act as a
            // single choice.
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
                    // With no channel selected the popup stays open and only a hint is shown.
                    if (alipay_cb.isChecked() == false && wechat_cb.isChecked() == false) {
                        ToastUtils.show(context, getString(R.string.selected_pay_way));
                        return;
                    }
                    // The popup closes before any network work starts, which also removes the dark
                    // mask through the dismiss listener.
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                    if (alipay_cb.isChecked()) {
                        requestCreateRechargeOrder(position, true);
                    } else if (wechat_cb.isChecked()) {
                        // The WeChat flag is read again at confirm time instead of relying on the
                        // state seen when the popup opened.
                        if (GlobalData.getIsWxPay() == 0) {
                            ToastUtils.show(context, "微信支付暂不可用，请选择其他支付方式~");
                            return;
                        }
                        //如果没有安装微信就不再向服务器申请微信支付数据
                        boolean wxInstall = UMShareAPI.get(context).isInstall(NMyKaDouRechargeActivity.this, SHARE_MEDIA.WEIXIN);
                        if (wxInstall == false) {
                            ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                            return;
                        }
                        // Reached only with WeChat enabled and installed; order creation then
                        // continues to reqeustGetWXPayData.
                        requestCreateRechargeOrder(position, false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Step two for WeChat: exchanges the record number from requestCreateRechargeOrder for the
     * fields of a PayReq and hands it to the WeChat app.
     */
    private void reqeustGetWXPayData(KadouGeneralOrderInfo orderInfo) {
        if (userInfo == null) return;
        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest<String> request = OkGo.<String>get("https://app-backend.example/api/pay/wxpay/kdwxpay")
                .tag(40)
                .params("userId", user.getId() + "")
                .params("token", user.getSysToken())
                .params("orderNo", orderInfo.getData().getCardRecordNo());
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Lets onCancel know tag 40 is still pending.
                isRequestingGetWxPay = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                JSONObject object = null;
                try {
                    object = new JSONObject(body);
                    if ("1".equals(object.getString("code"))) {
                        WXPayInfo wxPayInfo = GsonUtils.getInstance().fromJson(body, WXPayInfo.class);
                        if (wxPayInfo == null || wxPayInfo.getData() == null)return;
                        // The IWXAPI is created and registered on each success. This callback ends
                        // once sendReq has handed the request over, and this screen learns the
                        // outcome only from the wx_pay_result_action broadcast.
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
                        wxapi.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq payReq = new PayReq();
                        // Every PayReq field is copied unchanged from the server response,
                        // signature included, so nothing is signed on the device.
                        payReq.appId = wxPayInfo.getData().getAppid();
                        payReq.partnerId = wxPayInfo.getData().getPartnerid();
                        payReq.prepayId = wxPayInfo.getData().getPrepayid();
                        payReq.packageValue = wxPayInfo.getData().getPackageX();
                        payReq.nonceStr = wxPayInfo.getData().getNonceStr();
                        payReq.timeStamp = wxPayInfo.getData().getTimestamp();
                        payReq.sign = wxPayInfo.getData().getSign();
                        wxapi.sendReq(payReq);
                    } else {
                        // For any code other than "1" the server message is shown; a missing msg
                        // throws JSONException, which is only printed.
                        String msg = object.getString("msg");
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
        });
    }

    /**
     * Step two for Alipay: the server returns an order string for the record number, which
     * payRunnable hands to the Alipay SDK.
     */
    private void reqeustGetAliPayData(KadouGeneralOrderInfo orderInfo) {
        if (userInfo == null || userInfo.getData() == null) return;
        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest<String> request = OkGo.<String>get("https://app-backend.example/api/pay/alipay/kaalipay")
                .tag(39)
                .params("userId", user.getId() + "")
                .params("token", user.getSysToken())
                .params("orderNo", orderInfo.getData().getCardRecordNo());
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingGetAlipayData = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // The body is mapped straight to AlipayInfo. Its data string is written to the
                // orderInfo field before the thread starts, because payRunnable reads that field
                // rather than taking a parameter.
                AlipayInfo alipayInfo = GsonUtils.getInstance().fromJson(body, AlipayInfo.class);
                if (alipayInfo == null) return;
                NMyKaDouRechargeActivity.this.orderInfo = alipayInfo.getData();
                // payV2 waits until the Alipay flow finishes, so it runs on a new thread instead
                // of inside this main-thread callback.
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
        });
    }

    /**
     * Hand-off between reqeustGetAliPayData, which writes it, and payRunnable, which reads it on
     * the payment thread.
     */
    String orderInfo = "";

    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter filter = new IntentFilter();
        // The action string and the boolean extra "result" read in onReceive form the contract
        // with the sender of the WeChat result; RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps out.
        filter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(context, wxPayResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Turns the WeChat result broadcast into a toast and sets isNeedRefreshKaDouData; a missing
     * extra counts as failure because getBooleanExtra then returns its default of false.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            boolean isSuccess = intent.getBooleanExtra("result", false);
            // A failure clears the flag even if an earlier payment on this screen succeeded, so
            // the latest result decides what the caller is told.
            if (isSuccess) {
                ToastUtils.show(context, getString(R.string.toast_recharge_success));
                isNeedRefreshKaDouData = true;
            } else {
                ToastUtils.show(context, getString(R.string.toast_recharge_fail));
                isNeedRefreshKaDouData = false;
            }
        }
    }

    /**
     * Reads the user's two balances from the user info endpoint and writes them to kadou_num_tv
     * and cc_reward_bean_tv. isShowDialog is true only for the reload after a transform, and the
     * HUD is shown then only if not already visible.
     */
    private void getCardBeansData(final boolean isShowDialog) {
        if (userInfo == null || userInfo.getData() == null) return;
        UserInfo.UserBean user = userInfo.getData().getUser();
        PostRequest<String> postRequest = OkGo.<String>post("https://app-backend.example/api/user/get/info")
                .tag(2)
                .params("userId", user.getId() + "")
                .params("token", user.getSysToken());
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog) {
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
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
                        JSONObject userInfo = data.getJSONObject("user");
                        // tcupCurrency is required: getDouble throws JSONException when it is
                        // absent, and the update ends with only a printed trace. cardBean is read
                        // with optInt and becomes 0 when missing.
                        double tcupCurrency = userInfo.getDouble("tcupCurrency");
                        int cardBeans = userInfo.optInt("cardBean");
                        kadou_num_tv.setText(StringUtils.formatPriceTo2Decimal(tcupCurrency));
                        cc_reward_bean_tv.setText(StringUtils.formatPriceTo2Decimal(cardBeans));
                    } else {
                        String message = jsonObject.getString("msg");
                        ToastUtils.show(context, message);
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
                // Dismisses whether or not this call showed the HUD.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Loads the purchasable packages into the grid. A successful parse shows the grid and button
     * and selects position 0, while a non-1 code or null data shows nodata_ll instead.
     */
    private void getData(boolean isShowDialog) {
        if (userInfo == null || userInfo.getData() == null) return;
        UserInfo.UserBean user = userInfo.getData().getUser();
        PostRequest<String> request = OkGo.<String>post("https://app-backend.example/api/card/buylist")
                .tag(37)
                .params("useId", user.getId() + "")
                .params("token", user.getSysToken());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingData = true;
                if (isShowDialog) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    // content_ll is revealed as soon as a code is readable, whatever its value, so
                    // either the grid or the empty state becomes visible; a body that fails to
                    // parse leaves content_ll as the layout set it.
                    content_ll.setVisibility(View.VISIBLE);
                    if (code == 1) {
                        KadouRechargeInfo kadouRechargeInfo = GsonUtils.getInstance().fromJson(body, KadouRechargeInfo.class);
                        if (kadouRechargeInfo != null && kadouRechargeInfo.getData() != null) {
                            nodata_ll.setVisibility(View.GONE);
                            gridview.setVisibility(View.VISIBLE);
                            recharge_btn.setVisibility(View.VISIBLE);
                            // 初始化界面
                            kadouRechargeList = kadouRechargeInfo.getData();
                            // The adapter is created once; later loads pass the new items to
                            // replaceAll, so the grid keeps the same adapter instance.
                            if (kadouRechargeGvAdapter == null) {
                                kadouRechargeGvAdapter = new KadouRechargeGvAdapter(context, R.layout.item_gv_kadou_recharge, kadouRechargeList);
                                gridview.setAdapter(kadouRechargeGvAdapter);
                            } else {
                                kadouRechargeGvAdapter.replaceAll(kadouRechargeList);
                            }
                            // Each load resets the selection to the first package, which keeps
                            // currClickPosition in range for any non-empty list, even one shorter
                            // than before.
                            currClickPosition = 0;
                        } else {
                            nodata_ll.setVisibility(View.VISIBLE);
                            gridview.setVisibility(View.GONE);
                            recharge_btn.setVisibility(View.GONE);
                        }
                    } else {
                        nodata_ll.setVisibility(View.VISIBLE);
                        gridview.setVisibility(View.GONE);
                        recharge_btn.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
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
                // Mirrors onStart: the HUD is dismissed only if this call showed it.
                if (isShowDialog) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 153 from the transform screen is handled; a RESULT_OK refreshes the
        // balances with the HUD, and other results are ignored.
        switch (requestCode) {
            case 153:
                if (resultCode == RESULT_OK) {
                    getCardBeansData(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Each cancel is limited to a request whose flag shows it is still running; tags 2 and 38
        // are not cancelled here.
        if (isLoadingData) {
            OkGo.getInstance().cancelTag(37);
        }
        if (isRequestingGetAlipayData) {
            OkGo.getInstance().cancelTag(39);
        }
        if (isRequestingGetWxPay) {
            OkGo.getInstance().cancelTag(40);
        }
    }

    @Override
    public void onDestroy() {
        // Registered in onCreate, so unregistering before super.onDestroy stops later WeChat
        // broadcasts from reaching this screen.
        if (wxPayResultReceiver != null) {
            context.unregisterReceiver(wxPayResultReceiver);
        }
        super.onDestroy();
    }

    /**
     * setResult comes before finish so the caller receives RESULT_OK; without a successful payment
     * the default result is left as it is.
     */
    private void myFinish(){
        if(isNeedRefreshKaDouData){
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // While the flag is set, every key code, not only back, goes through myFinish so the
        // result is set; otherwise the default handling applies.
        if(isNeedRefreshKaDouData){
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * The what value attached to the Alipay result message; handleMessage does not inspect it.
     */
    final int SDK_PAY_FLAG = 102;

    /**
     * Created as an activity field on the main thread, so handleMessage runs there and can show
     * toasts and change the payment flag. The map is the one returned by payV2, only its
     * resultStatus entry is read, and "9000" is the only value treated as success.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> resultMap = (Map<String, String>) msg.obj;
            if("9000".equals(resultMap.get("resultStatus"))) {
                ToastUtils.show(context, getString(R.string.toast_recharge_success));
                isNeedRefreshKaDouData = true;
            } else{
                ToastUtils.show(context, getString(R.string.toast_recharge_fail));
                isNeedRefreshKaDouData = false;
            }
        }
    };

    final Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(NMyKaDouRechargeActivity.this);
            // Blocks this background thread until the Alipay flow ends, then passes the result map
            // to mHandler.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };
}
