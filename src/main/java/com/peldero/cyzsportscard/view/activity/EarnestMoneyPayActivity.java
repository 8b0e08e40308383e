/*
 * Shows the deposit a user owes as buyer or seller and lets them pay it through Alipay or WeChat,
 * then tells the caller whether its data needs a refresh. onCreate reads the paid and buyer flags
 * from the intent, builds the view, fetches the amount and registers a receiver for WeChat
 * results. The pay button opens a bottom popup over a dim mask; confirming creates a deposit order
 * on the server, whose id is then sent to the Alipay or WeChat endpoint. Alipay finishes in an
 * AsyncTask and WeChat reports back by broadcast, and both success paths mark the deposit paid and
 * update the view. Every request shares one progress HUD, and cancelling that HUD cancels the
 * requests tagged with this activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.GlobalData;
import com.peldero.cyzsportscard.databinding.ActivityEarnestMoneyPayBinding;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONObject;

/**
 * 支付保证金的界面
 */

public class EarnestMoneyPayActivity extends BaseActivity implements DialogInterface.OnCancelListener {
    /**
     * Log tag used by the failure branches of the request callbacks.
     */
    private final String TAG = "EarnestMoneyPayActivity";
    /**
     * Chooses which payment endpoint requestGenerEarnestOrder calls once the server has returned
     * the order id.
     */
    public enum PayWayEnum {ALIPAY, WECHAT}

    private ActivityEarnestMoneyPayBinding binding;
    /**
     * Held in a field so the close and confirm listeners can dismiss it; a new popup replaces it
     * each time showPayPopupwindow runs.
     */
    private CustomPopWindow customPopWindow;

    /**
     * Amount as the server returns it, divided by 100 only for display. It is 0 until the fetch
     * succeeds and -1 after a failed parse, and any value of 0 or less makes a payment success
     * refetch the amount instead of just redrawing.
     */
    private double earnestMoneyFen;
    /**
     * Sent as depositFlag 2 when true and 1 when false on every request, and handed back to the
     * caller as "is_buyer" in myFinish.
     */
    private boolean isBuyer;
    /**
     * Starts from the intent and is set to true by either payment success path; decides which
     * state changePayState shows after a fetch.
     */
    private boolean isPaidEarnest;
    /**
     * True from AlipayTask.onPreExecute until the end of onPostExecute; onDestroy reads it to
     * cancel a running task.
     */
    private boolean isExecutingAlipay;
    private AlipayTask alipayTask;

    /**
     * Kept so onDestroy can unregister the same instance.
     */
    private WxPayResultReceiver wxPayResultReceiver;

    /**
     * 是否需要返回时刷新数据
     */
    private boolean backIsNeedRefreshData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnest_money_pay);

        // With this activity as the cancel listener, cancelling the HUD calls onCancel, which
        // cancels the requests tagged with the activity.
        if (kProgressHUD != null) {
            kProgressHUD.setCancellable(this);
        }

        Intent intent = getIntent();
        // The key must match the caller's extra key exactly as spelled; when it is missing, the
        // page starts unpaid.
        isPaidEarnest = intent.getBooleanExtra("is_paid_enarst", false);
        isBuyer = intent.getBooleanExtra("is_buyer", false);
        // initView must run before requestEarnestData, because the response handler writes into
        // the binding's views.
        initView();
        requestEarnestData(true);
        // Registered here and unregistered in onDestroy, so a WeChat result can arrive while this
        // page is open.
        registerWxPayResultReceiver();
    }

    private void initView() {
        // The binding's root becomes the content view and replaces the layout set in onCreate;
        // every later view access goes through the binding.
        binding = ActivityEarnestMoneyPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.navLayout.titleTv.setText(getString(R.string.earnest_title));

        TextView rightOperateTwoTv = binding.navLayout.rightOperateTwoTv;
        rightOperateTwoTv.setVisibility(View.VISIBLE);
        rightOperateTwoTv.setText(getString(R.string.about_earnest));
        rightOperateTwoTv.setTextColor(getColor(R.color.n_red_light_FF6C32));
        rightOperateTwoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_right_orange);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightOperateTwoTv.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.qb_px_2));
        rightOperateTwoTv.setCompoundDrawables(null, null, drawable, null);

        changePayState(isPaidEarnest);
        setViewListener();
    }

    /**
     * Paid state shows the paid badge and the amount and hides the pay button; unpaid shows the
     * pay button and a fixed "0.00", even when the amount is already known.
     */
    private void changePayState(boolean isPaid) {
        if (isPaid) {
            binding.earnestMoneyPaidTv.setVisibility(View.VISIBLE);
            binding.payTv.setVisibility(View.GONE);
            // Double division, so a stored 2000 becomes 20.0 before formatting.
            binding.moneyTv.setText(StringUtils.formatPriceTo2Decimal(earnestMoneyFen / 100));
        } else {
            binding.earnestMoneyPaidTv.setVisibility(View.GONE);
            binding.payTv.setVisibility(View.VISIBLE);
            binding.moneyTv.setText("0.00");
        }
    }

    private void setViewListener() {
        binding.navLayout.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });

        binding.navLayout.rightOperateTwoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the in-app web page that explains the deposit, titled with the same string
                // as the nav link.
                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("web_url", "https://rules.example/about-deposit");
                intent.putExtra("title", getString(R.string.about_earnest));
                startActivity(intent);
            }
        });

        binding.payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps so that two popups cannot be stacked.
                if(!DoubleUtils.isFastDoubleClick()){
                    showPayPopupwindow(earnestMoneyFen);
                }
            }
        });
    }

    private void showPayPopupwindow(double earnestMoney) {
        View view = View.inflate(context, R.layout.dialog_pay_layout, null);
        // When the WeChat switch is 0, the WeChat row and its divider are hidden; the confirm
        // handler checks the switch again.
        if (GlobalData.getIsWxPay() == 0){
            view.findViewById(R.id.wx_pay_rl).setVisibility(View.GONE);
            view.findViewById(R.id.wx_pay_divider_view).setVisibility(View.GONE);
        }
        // Bails out before any window changes, since the mask and popup need a live window.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A clickable dim view added to the decor view stands in for the library's background
        // dimming, which is turned off below, and stops touches from reaching the page behind.
        ViewGroup decorView= (ViewGroup) getWindow().getDecorView();
        View dark = new View(context);
        dark.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dark.setBackgroundColor(Color.parseColor("#33000000"));
        dark.setClickable(true);
        dark.setTag("DARK_MASK_TAG");
        // The tag lookup keeps at most one mask on screen, even if a popup is opened again before
        // the mask is removed.
        if(decorView.findViewWithTag("DARK_MASK_TAG")==null) {
            decorView.addView(dark);
        }
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(false)//弹出popWindow时，背景是否变黑暗
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        customPopWindow.getPopupWindow().setClippingEnabled(true);
        // A transparent background drawable is set on the popup window.
        customPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // With outside touches off, the popup closes only through the close button or the confirm
        // path.
        customPopWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        // 关闭时移除遮罩层
        customPopWindow.getPopupWindow().setOnDismissListener(()->{
                {
                    // Runs on every dismissal, so the mask added above is removed however the
                    // popup closes.
                    View view1=decorView.findViewWithTag("DARK_MASK_TAG");
                    if(view1!=null) {
                        decorView.removeView(view1);
                    }
                }
        });

        TextView priceTv = view.findViewById(R.id.price_tv);
        ImageButton closeBtn = view.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipayRl = view.findViewById(R.id.alipay_rl);
        RelativeLayout wxPayRl = view.findViewById(R.id.wx_pay_rl);
        CheckBox alipay_cb = view.findViewById(R.id.alipay_cb);
        CheckBox wechat_cb = view.findViewById(R.id.wechat_cb);
        TextView payDescTv = view.findViewById(R.id.pay_desc_tv);
        Button confirmBtn = view.findViewById(R.id.confirm_pay_btn);
        RelativeLayout kajinPayRl = view.findViewById(R.id.kajin_pay_rl);
        // Only the Alipay and WeChat rows stay offered; the third option is hidden.
        kajinPayRl.setVisibility(View.GONE);

        // Uses the amount passed in, with the same division by 100 as the page, e.g. 5000 shows as
        // ¥50.00.
        priceTv.setText("¥"+StringUtils.formatPriceTo2Decimal(earnestMoney/100));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null){
                    customPopWindow.dissmiss();
                }
            }
        });
        alipayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two rows act as a radio pair, each checking its own box and clearing the
                // other.
                alipay_cb.setChecked(true);
                wechat_cb.setChecked(false);
            }
        });
        wxPayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay_cb.setChecked(false);
                wechat_cb.setChecked(true);
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double-tap guard on confirm, from a different DoubleUtils class than the pay
                // button uses.
                if (com.luck.picture.lib.utils.DoubleUtils.isFastDoubleClick()) {//防止暴击
                    return;
                }
                // A method must be selected; otherwise the popup stays open and a toast asks for
                // one.
                if (alipay_cb.isChecked() || wechat_cb.isChecked()){
                    // The popup closes before the WeChat checks below, so a failed check leaves
                    // the user on the page with no popup.
                    if (customPopWindow != null){
                        customPopWindow.dissmiss();
                    }
                    if (alipay_cb.isChecked()){
                        requestGenerEarnestOrder(PayWayEnum.ALIPAY);
                    } else if (wechat_cb.isChecked()){
                        // Second check of the WeChat switch, in case the row was selected while
                        // the switch reads 0.
                        if (GlobalData.getIsWxPay() == 0){
                            ToastUtils.show(context, "微信支付暂不可用，请选择其他支付方式~");
                            return;
                        }
                        UMShareAPI shareAPI = UMShareAPI.get(context);
                        // Stops with a long toast when the WeChat app is not installed, before any
                        // order is created on the server.
                        if (!shareAPI.isInstall(EarnestMoneyPayActivity.this, SHARE_MEDIA.WEIXIN)){
                            ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                            return;
                        }
                        requestGenerEarnestOrder(PayWayEnum.WECHAT);
                    }

                } else {
                    ToastUtils.show(context, getString(R.string.selected_pay_way));
                }

            }
        });
    }

    /**
     * 请求获取保证金
     */
    private void requestEarnestData(boolean showDialog){
        // Fetches the deposit amount for the buyer or seller side and redraws the pay state when
        // the server returns code 1.
        String url = "https://api.example/api/deposit/get-deposit";

        // Tagged with 81 rather than the activity, so onCancel does not cancel this fetch.
        PostRequest request = OkGo.<String>post(url).tag(81)
                .params("userId", userId)
                .params("token", token)
                .params("depositFlag", isBuyer ? 2 : 1);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Chained requests each call show, so the HUD is shown only when it is not already
                // visible.
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()){
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body();
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Codes other than 1 leave the amount and the view unchanged without any
                    // message.
                    if (1 == code){
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        // The amount comes from the "classifyImage" field, read as a string and
                        // parsed to a double, so "3000" becomes 3000.0.
                        earnestMoneyFen = Double.parseDouble(dataObj.getString("classifyImage"));
                        if (isPaidEarnest){
                            changePayState(true);
                        } else {
                            changePayState(false);
                        }
                    }
                }catch (Exception e) {
                    // -1 marks the amount as unknown, so a later payment success refetches it
                    // instead of showing a bad value.
                    earnestMoneyFen = -1;
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success and error alike, so the HUD always closes when this
                // fetch ends.
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Creates the deposit order and passes its id to the Alipay or WeChat request. On success the
     * HUD stays up and is handed on to the next request, so it is dismissed here only for a non-1
     * code, an exception or a network error.
     */
    private void requestGenerEarnestOrder(PayWayEnum payWayEnum){
        String url = "https://api.example/api/deposit/deposit-pay";

        PostRequest request = OkGo.<String>post(url).tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("depositFlag", isBuyer ? 2 : 1);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()){
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                String result = response.body();
                System.out.println(result);
                try {
                    jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (1 == code) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        // The order id becomes the depositId of the payment request.
                        long tradeId = dataObj.getLong("id");
                        if (payWayEnum == PayWayEnum.ALIPAY){
                            requestAlipay(tradeId);
                        } else if (payWayEnum == PayWayEnum.WECHAT) {
                            requestWechatPay(tradeId);
                        }
                    } else if (kProgressHUD != null) {
                        kProgressHUD.dismiss();
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    if (kProgressHUD != null) {
                        kProgressHUD.dismiss();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server for a signed Alipay order string and starts the SDK with it in an
     * AlipayTask. Here the code is read as a string and compared with "1", which also matches a
     * numeric 1 in the JSON.
     */
    private void requestAlipay(long tradeId) {
        String url = "https://api.example/api/pay/alipay/deposit-pay-ali";

        PostRequest request = OkGo.<String>post(url).tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("depositId", tradeId)
                .params("depositFlag", isBuyer ? 2 : 1);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()){
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject;
                try {
                    String result = response.body();
                    jsonObject = new JSONObject(result);
                    String returnCode = jsonObject.getString("code");
                    if ("1".equals(returnCode)) {
                        String dataStr = jsonObject.getString("data");
                        // An empty order string starts no payment and only closes the HUD.
                        if (!TextUtils.isEmpty(dataStr)) {
                            alipayTask = new AlipayTask(dataStr);
                            // While an earlier task has not reached onPostExecute, the new task is
                            // marked cancelled before it is executed.
                            if (isExecutingAlipay) {
                                alipayTask.cancel(true);
                            }
                            alipayTask.execute();
                        } else if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    } else {
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                        // The server's "msg" text is shown as it is.
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    if (kProgressHUD != null) {
                        kProgressHUD.dismiss();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server for WeChat prepay data, copies it into a PayReq and hands it to the WeChat
     * app. The result does not come back here; it arrives later as a broadcast to
     * WxPayResultReceiver.
     */
    private void requestWechatPay(long tradeId){
        String url = "https://api.example/api/pay/wxpay/deposit-pay-wx";

        PostRequest request = OkGo.<String>post(url).tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("depositId", tradeId)
                .params("depositFlag", isBuyer ? 2 : 1);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()){
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject;
                try {
                    String result = response.body();
                    jsonObject = new JSONObject(result);
                    String returnCode = jsonObject.getString("code");
                    if ("1".equals(returnCode)) {
                        // The whole response body is parsed again into WXPayInfo; with no data
                        // object nothing is sent and the HUD just closes in onFinish.
                        WXPayInfo wxPayJson = GsonUtils.getInstance().fromJson(result, WXPayInfo.class);
                        if (wxPayJson != null && wxPayJson.getData() != null) {
                            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                            // The API is registered with the app id before sendReq is called.
                            api.registerApp("YOUR_WECHAT_APP_ID");

                            PayReq req = new PayReq();
                            req.appId = wxPayJson.getData().getAppid();
                            req.partnerId = wxPayJson.getData().getPartnerid();
                            req.prepayId = wxPayJson.getData().getPrepayid();
                            req.packageValue = wxPayJson.getData().getPackageX();
                            req.nonceStr = wxPayJson.getData().getNonceStr();
                            req.timeStamp = wxPayJson.getData().getTimestamp();
                            req.sign = wxPayJson.getData().getSign();

                            api.sendReq(req);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            // This request closes the HUD in onFinish, so success, error and exceptions all end
            // with it dismissed.
            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * The action string must match the one the WeChat result sender broadcasts. Not exported on
     * either branch, so other apps cannot deliver to this receiver.
     */
    private void registerWxPayResultReceiver(){
        wxPayResultReceiver = new WxPayResultReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxPayResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Reads a boolean "result" extra, where a missing extra counts as failure. Success mirrors the
     * Alipay path: it marks the page for refresh and paid, then refetches when the amount is 0 or
     * less and redraws directly otherwise.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null){
                boolean result = intent.getBooleanExtra("result", false);
                if (result){
                    backIsNeedRefreshData = true;
                    isPaidEarnest = true;
                    if (earnestMoneyFen <= 0){
                        requestEarnestData(true);
                    } else {
                        changePayState(true);
                    }
                } else {
                    ToastUtils.show(context, getString(R.string.pay_failure));
                }
            }
        }
    }

    /**
     * 支付宝支付异步任务
     */
    private class AlipayTask extends AsyncTask<Void, Void, Map<String, String>> {

        /**
         * The signed order string from the server, passed to the SDK without change.
         */
        private String orderInfo;

        public AlipayTask(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isExecutingAlipay = true;
            if (kProgressHUD != null) {
                if (!kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            PayTask alipay = new PayTask(EarnestMoneyPayActivity.this);
            // payV2 blocks until the Alipay flow ends, which is why it runs on the background
            // thread; it returns a map of result fields.
            return alipay.payV2(orderInfo, true);
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            super.onPostExecute(result);
            if (kProgressHUD != null){
                kProgressHUD.dismiss();
            }
            if (result != null){
                String resultStatus = result.get("resultStatus");
                // Only resultStatus "9000" counts as success; any other status or a null map shows
                // the failure toast.
                if ("9000".equals(resultStatus)){
                    //支付成功
                    backIsNeedRefreshData = true;
                    isPaidEarnest = true;
                    // Covers the 0 left before a fetch and the -1 left by a failed parse: the
                    // refetch then draws the paid state itself, because isPaidEarnest is already
                    // true.
                    if (earnestMoneyFen <= 0){
                        requestEarnestData(true);
                    } else {
                        changePayState(true);
                    }
                } else {
                    ToastUtils.show(context, getString(R.string.pay_failure));
                }
            } else {
                ToastUtils.show(context, getString(R.string.pay_failure));
            }
            // Cleared last, so onDestroy does not cancel a task that has already finished.
            isExecutingAlipay = false;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels the order and payment requests, which are tagged with this activity; the amount
        // fetch tagged 81 keeps running.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Sets RESULT_OK with the buyer flag only after a payment succeeded on this visit; otherwise
     * it finishes without setting a result.
     */
    private void myFinish() {
        if (backIsNeedRefreshData) {
            Intent intent = new Intent();
            intent.putExtra("is_buyer", isBuyer);
            setResult(RESULT_OK, intent);
        }
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through myFinish so it returns the same result as the nav
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // A running Alipay task is cancelled before the activity goes away.
        if (isExecutingAlipay) {
            if (alipayTask != null) {
                alipayTask.cancel(true);
            }
        }

        if (wxPayResultReceiver != null){
            // Unregisters the receiver registered in onCreate before calling super.
            unregisterReceiver(wxPayResultReceiver);
        }
        super.onDestroy();
    }
}
