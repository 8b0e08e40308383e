/*
 * Bottom-sheet payment dialog for one or more trade orders: it shows the order count, the total
 * price, the delivery address and the account balance, then pays through Alipay, WeChat Pay or the
 * account balance. The host calls setMyArguments before showing it. onCreate loads the user id and
 * token and registers a WeChat result receiver. onActivityCreated starts a chain in which the
 * balance request triggers the default-address request, which in turn fills the views. Each
 * payment path first asks the server for payment data built from the shared buyer name, phone and
 * address fields, and every successful path posts TradeBuyerPayEventMsg(2) on EventBus and
 * dismisses the dialog.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.EventBusMsg.TradeBuyerPayEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.GlobalData;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.DefaultReceiveAddrInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.ForgetPayPwdAct;
import com.peldero.cyzsportscard.view.activity.ReceiveGoodsAdressListAct;
import com.peldero.cyzsportscard.view.activity.SettingPayPasswordAct;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xyzlf.custom.keyboardlib.IKeyboardListener;
import com.xyzlf.custom.keyboardlib.KeyboardDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.core.content.ContextCompat;

/**
 * myApplication and the kProgressHUD spinner are inherited from BaseDialogFragment. State flows
 * one way: setMyArguments fills the order data, the network callbacks fill the balance, the
 * password flag and the buyer fields, and setViewData copies all of them into the views. The
 * confirm button then reads the checkbox state to pick a payment path.
 */
public class PCTradeBuyOrderPayDialogFrag extends BaseDialogFragment {
    private final String TAG = "PCTradeBuyOrderPay";
    private TextView pay_order_num_tv;//支付订单数量Tv
    private TextView price_tv;
    private TextView receiver_name_tv;
    private TextView receiver_phone_tv;
    private TextView default_addr_flag_tv;
    private TextView saler_phone_tv;
    private TextView address_tv;
    private ImageView addr_editor_iv;
    private ImageButton cancel_ibtn;
    private RelativeLayout alipay_rl;
    private RelativeLayout wx_pay_rl;
    private RelativeLayout kajin_pay_rl;
    private CheckBox alipay_cb;
    private CheckBox wechat_cb;
    private CheckBox kajin_cb;
    private TextView kajin_money_tv;
    private TextView pay_desc_tv;
    private Button confirm_pay_btn;

    private Context context;

    /**
     * Session token and user id are sent with every request. They keep these defaults (empty and
     * 0) when initUserInfo finds no user object, and are still sent in that case.
     */
    private String token = "";
    private int userId;

    /**
     * Password keypad for balance payment. It is replaced on each showInputPwdDialog call and
     * checked for null and showing state before the payment response or the error dialog acts on
     * it.
     */
    private KeyboardDialog keyboardDialog;

    /**
     * Number of orders shown in the header, taken from the pay_order_num bundle key.
     */
    private int payOderNum;
    /**
     * Total to pay and account balance, both in hundredths. setViewData divides both by 100 for
     * display, and the balance row compares them directly, so the two must be in the same unit.
     */
    private double totalPriceFen;
    private double remainMoneyFen;
    /**
     * True when the server reports a payment password (isPayPassword "1") or after
     * SettingPayPasswordAct returns RESULT_OK. It decides whether confirming a balance payment
     * opens the set-password prompt or the keypad.
     */
    private boolean isPayPassword;
    /**
     * Set when the default-address response parses with code "1".
     */
    private boolean isDefaultAddr;

    /**
     * Chooses between the batch and single-order Alipay and WeChat endpoints, and the name of the
     * order-number parameter.
     */
    private boolean isMultiOrders;
    /**
     * Delivery details sent with every payment request. They start empty and are overwritten by
     * the default address or by an address the user picks.
     */
    private String buyerAddress = "";
    private String buyerPhone = "";
    private String buyerName = "";
    /**
     * Order number text sent to the payment endpoints as orderNo or sellOrderNos.
     */
    private String sellOrderNos = "";
    /**
     * Order ids sent only with the address-change request, as orderId.
     */
    private String sellOrderIds = "";

    /**
     * Empty constructor, since order data arrives through setMyArguments rather than constructor
     * arguments.
     */
    public PCTradeBuyOrderPayDialogFrag() {
    }

    /**
     * Copies order data from the caller's bundle into fields without calling setArguments, so the
     * values live only in this instance and a recreated fragment starts from defaults. A null
     * bundle leaves every field at its default. Missing keys give 0, false or an empty string,
     * except sell_order_no, which becomes null.
     */
    public void setMyArguments(Bundle bundle) {
        if (bundle != null) {
            payOderNum = bundle.getInt("pay_order_num", 0);
            totalPriceFen = bundle.getDouble("total_price", 0);
            sellOrderNos = bundle.getString("sell_order_no");
            sellOrderIds = bundle.getString("sell_order_ids", "");
            isMultiOrders = bundle.getBoolean("is_multi_order", false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is captured before the receiver is registered, because the registration uses
        // it. It is also reused for toasts, inflation and the WeChat API.
        context = getContext();

        initUserInfo();

        registerWxPayResultReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are ignored; onStart sizes the
        // window instead.
        View view = View.inflate(context, R.layout.dialog_pay_buy_order_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pay_order_num_tv = (TextView) view.findViewById(R.id.pay_order_num_tv);
        price_tv = (TextView) view.findViewById(R.id.price_tv);
        receiver_name_tv = (TextView) view.findViewById(R.id.receiver_name_tv);
        receiver_phone_tv = (TextView) view.findViewById(R.id.receiver_phone_tv);
        default_addr_flag_tv = (TextView) view.findViewById(R.id.default_addr_flag_tv);
        saler_phone_tv = (TextView) view.findViewById(R.id.saler_phone_tv);
        address_tv = (TextView) view.findViewById(R.id.address_tv);
        addr_editor_iv = (ImageView) view.findViewById(R.id.addr_editor_iv);
        cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        //支付方式选择RL
        alipay_rl = (RelativeLayout) view.findViewById(R.id.alipay_rl);
        wx_pay_rl = (RelativeLayout) view.findViewById(R.id.wx_pay_rl);
        kajin_pay_rl = (RelativeLayout) view.findViewById(R.id.kajin_pay_rl);
        //支付方式选择按钮
        alipay_cb = (CheckBox) view.findViewById(R.id.alipay_cb);
        wechat_cb = (CheckBox) view.findViewById(R.id.wechat_cb);
        //若微信不可用则隐藏
        if (GlobalData.getIsWxPay() == 0) {
            wx_pay_rl.setVisibility(View.GONE);
            view.findViewById(R.id.wx_pay_divider_view).setVisibility(View.GONE);
        }
        kajin_cb = (CheckBox) view.findViewById(R.id.kajin_cb);
        kajin_money_tv = (TextView) view.findViewById(R.id.kajin_money_tv);
        pay_desc_tv = (TextView) view.findViewById(R.id.pay_desc_tv);
        confirm_pay_btn = (Button) view.findViewById(R.id.confirm_pay_btn);

        // Listeners are attached once the views exist, but the view texts stay empty until the
        // network chain started in onActivityCreated reaches setViewData.
        setViewListener();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the dialog becomes visible, docking the window to the bottom edge at
        // full width and content height. The transparent background and zero decor padding remove
        // the default dialog frame and insets, so the layout reaches the screen edges.
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the balance request only after the view is created. Its success path leads to
        // getDefaultAddrData and then setViewData, which writes into the views.
        getKaJinData();
    }

    /**
     * Reads the id and token from the shared user info, null-checking each level of the object. If
     * any level is missing, the defaults stay in place.
     */
    private void initUserInfo() {
        UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            userId = userBean.getId();
            token = userBean.getSysToken();
        }
    }

    /**
     * Writes every cached field into the views at once, so each loader updates the fields first
     * and then calls this method.
     */
    private void setViewData() {
        // Every '0' character in the order-count template is replaced by the count, so a template
        // of 'Pay 0 orders' with three orders reads 'Pay 3 orders'.
        pay_order_num_tv.setText(getString(R.string.n_pay_order_num).replace("0", payOderNum + ""));
        // Prices are stored in hundredths: a total of 12345 is divided to 123.45 before it is
        // passed to the formatter.
        price_tv.setText("￥" + StringUtils.formatPriceTo2Decimal(totalPriceFen / 100));
        receiver_name_tv.setText(buyerName);
        receiver_phone_tv.setText(buyerPhone);
        address_tv.setText(buyerAddress);
        // The balance is scaled the same way and shown in full-width brackets after the label; a
        // balance of 5000 passes 50.0 to the formatter.
        kajin_money_tv.setText(getString(R.string.kajin_pay) +
                "（" + StringUtils.formatPriceTo2Decimal(remainMoneyFen / 100) + "）");
    }

    /**
     * Wires the close button, the three payment rows, the confirm button and the address edit
     * icon. The rows behave as a radio group: each row checks its own box and clears the other
     * two.
     */
    private void setViewListener() {
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //支付方式选择
        alipay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay_cb.setChecked(true);
                wechat_cb.setChecked(false);
                kajin_cb.setChecked(false);
            }
        });
        wx_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay_cb.setChecked(false);
                wechat_cb.setChecked(true);
                kajin_cb.setChecked(false);
            }
        });
        kajin_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance row can only be selected when the balance covers the total. With a
                // total of 5000 and a balance of 4999 it shows a toast and leaves the boxes as
                // they were; equal amounts are accepted.
                if (totalPriceFen > remainMoneyFen) {
                    ToastUtils.show(context, getString(R.string.kajin_not_enough));
                    return;
                }
                wechat_cb.setChecked(false);
                alipay_cb.setChecked(false);
                kajin_cb.setChecked(true);
            }
        });
        //确认支付
        confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that the helper reports as repeated in quick succession are dropped, so a
                // payment request is not started twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    // 重复点击不处理
                    return;
                }
                // With no method checked, the user is asked to choose one. Otherwise the first
                // checked box, in the order Alipay, WeChat, balance, decides the path.
                if (!alipay_cb.isChecked() && !wechat_cb.isChecked() && !kajin_cb.isChecked()) {
                    ToastUtils.show(context, getString(R.string.selected_pay_way));
                    return;
                }
                if (alipay_cb.isChecked()) {
                    reqeustGetAliPayData(sellOrderNos);
                } else if (wechat_cb.isChecked()) {
                    //若微信不可用则暂不发起请求
                    if (GlobalData.getIsWxPay() == 0) {
                        ToastUtils.show(context, "微信支付暂不可用，请选择其他支付方式~");
                    } else {
                        // Checks through the Umeng share API that the WeChat app is installed. If
                        // it is not, a long toast is shown and no prepay request is sent.
                        boolean isInstalled = UMShareAPI.get(context).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                        if (!isInstalled) {
                            ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                            return;
                        }
                        reqeustGetWXPayData(sellOrderNos);
                    }
                } else if (kajin_cb.isChecked()) {
                    // Balance payment needs a payment password. Without one, the user is sent to
                    // set it; with one, the keypad collects it and its completion callback sends
                    // the payment.
                    if (!isPayPassword) {
                        showSettingPayPwdDialog();
                    } else {
                        showInputPwdDialog();
                    }
                }
            }
        });
        //修改地址
        addr_editor_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address list with type 7 under request code 125. onActivityResult
                // reads the chosen address id from the "id" extra and reloads that address.
                Intent intent = new Intent(context, ReceiveGoodsAdressListAct.class);
                intent.putExtra("type", 7);
                startActivityForResult(intent, 125);
            }
        });
    }

    /**
     * Prompt shown when balance payment is chosen without a payment password. It fills the shared
     * n_dialog_trade_common_layout with this prompt's image and texts. The close icon and cancel
     * text only dismiss; the OK text dismisses and opens SettingPayPasswordAct under request code
     * 139, whose RESULT_OK sets isPayPassword.
     */
    private void showSettingPayPwdDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);

        cancel_ibtn.setVisibility(View.VISIBLE);
        pic_iv.setBackgroundResource(R.mipmap.n_dilaog_set_pay_pwd);
        title_tv.setText(getString(R.string.n_please_set_pay_pwd));
        content_tv.setText(getText(R.string.n_not_set_pay_pwd));
        ok_tv.setText(getString(R.string.n_go_set_pwd));

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();

        // One listener serves all three controls and branches on the clicked view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.cancel_ibtn || id == R.id.cancel_tv) {
                    dialog.dismiss();
                } else if (id == R.id.ok_tv) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, SettingPayPasswordAct.class);
                    startActivityForResult(intent, 139);
                }
            }
        };
        cancel_ibtn.setOnClickListener(listener);
        cancel_tv.setOnClickListener(listener);
        ok_tv.setOnClickListener(listener);
        // Window background and width are adjusted after show(). The transparent background lets
        // the layout draw its own frame, and the width comes from the qb_px_295 dimension.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        layoutParams.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(layoutParams);
    }

    /**
     * Loads the user's default delivery address; it runs only from getKaJinData's success path and
     * is the step that first fills the views. Code "1" with a parsed body sets isDefaultAddr and
     * the buyer fields before setViewData. Any other code still calls setViewData, so price and
     * balance appear with empty address fields. A JSON parse error or a code-1 body without data
     * leaves the views unfilled, and network errors are only logged.
     */
    private void getDefaultAddrData() {
        OkGo.<String>post("https://api.cardtrade.example/api/address/get-default")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            // getString returns the code as text even when the JSON holds it as a
                            // number, so both forms of 1 match here.
                            if ("1".equals(new JSONObject(data).getString("code"))) {
                                DefaultReceiveAddrInfo defaultReceiveAddrInfo =
                                        GsonUtils.getInstance().fromJson(data, DefaultReceiveAddrInfo.class);
                                if (defaultReceiveAddrInfo != null) {
                                    isDefaultAddr = true;
                                    DefaultReceiveAddrInfo.DataBean dataBean = defaultReceiveAddrInfo.getData();
                                    if (dataBean != null) {
                                        // The address joins province and city with one space, then
                                        // appends area and street directly: province P, city C,
                                        // area A and street S give "P CAS".
                                        String addr = dataBean.getProvince() + " " + dataBean.getCity() + dataBean.getArea()
                                                + dataBean.getStreetAddress();
                                        String receiver = dataBean.getUserName();
                                        String phone = dataBean.getPhone();

                                        // These buyer fields are what later payment requests send,
                                        // so they are set before the redraw.
                                        buyerAddress = addr;
                                        buyerPhone = dataBean.getPhone();
                                        buyerName = dataBean.getUserName();

                                        setViewData();
                                    }
                                }
                            } else {
                                setViewData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, String.valueOf(response.message()));
                    }
                });
    }

    /**
     * 根据地址的ID请求地址的数据
     */
    private void getAddressDataByAddrId(int addrId) {
        // Posts the selected address id, which is -1 when the list returned no id extra, under its
        // own spinner. When the code is "1", it replaces the buyer fields and address views with
        // the response. A missing data object returns early without a redraw, and a JSON parse
        // error shows the not_get_data toast.
        OkGo.<String>post("https://api.cardtrade.example/api/address/get-adress")
                .tag(7)
                .params("userId", userId)
                .params("token", token)
                .params("id", "" + addrId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Several requests share this spinner, so it is shown only if it exists
                        // and is not already up.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            if ("1".equals(new JSONObject(data).getString("code"))) {
                                DefaultReceiveAddrInfo dataInfo = GsonUtils.getInstance().fromJson(data,
                                        DefaultReceiveAddrInfo.class);
                                if (dataInfo == null || dataInfo.getData() == null) {
                                    return;
                                }
                                DefaultReceiveAddrInfo.DataBean addrData = dataInfo.getData();
                                String addr = addrData.getProvince() + " " + addrData.getCity() + addrData.getArea()
                                        + addrData.getStreetAddress();
                                String receiver = addrData.getUserName();
                                String phone = addrData.getPhone();

                                address_tv.setText(addr);
                                receiver_name_tv.setText(addrData.getUserName());
                                receiver_phone_tv.setText(addrData.getPhone());

                                buyerAddress = addr;
                                buyerPhone = addrData.getPhone();
                                buyerName = addrData.getUserName();

                                // setViewData also redraws price, count and balance from the
                                // cached fields.
                                setViewData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(context, getString(R.string.not_get_data));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the spinner closes on
                        // every outcome.
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Sends a changed delivery address for sellOrderIds to the server. Local buyer fields and
     * views are updated only when the server answers code "1", so the shown address matches what
     * was accepted; other codes show the server's msg. A null address does nothing, and an empty
     * response body is ignored.
     */
    private void requestMofidyReceiveAddr(DefaultReceiveAddrInfo.DataBean addrData
    ) {
        if (addrData != null) {
            String addr = addrData.getProvince() + " " + addrData.getCity() + addrData.getArea()
                    + addrData.getStreetAddress();
            OkGo.<String>post("https://api.cardtrade.example/api/sellorder/modify-address")
                    .tag(this)
                    .params("userId", userId)
                    .params("token", token)
                    .params("orderId", sellOrderIds)
                    .params("receivePhone", addrData.getPhone())
                    .params("receiveName", addrData.getUserName())
                    .params("receiveAddr", addr)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body();
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    String code = jsonObject.getString("code");
                                    if ("1".equals(code)) {
                                        String addr = addrData.getProvince() + " " + addrData.getCity() + addrData.getArea()
                                                + addrData.getStreetAddress();
                                        String receiver = addrData.getUserName();
                                        String phone = addrData.getPhone();

                                        address_tv.setText(addr);
                                        receiver_name_tv.setText(addrData.getUserName());
                                        receiver_phone_tv.setText(addrData.getPhone());

                                        buyerAddress = addr;
                                        buyerPhone = addrData.getPhone();
                                        buyerName = addrData.getUserName();

                                        //更新界面
                                        setViewData();
                                    } else {
                                        // On failure, the server's msg text is shown as it is.
                                        String errorMsg = jsonObject.getString("msg");
                                        ToastUtils.show(context, errorMsg);
                                    }
                                } catch (JSONException e) {
                                    Log.e(TAG, e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (kProgressHUD != null) {
                                kProgressHUD.dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the user's balance and payment-password flag. On code "1" it continues with
     * getDefaultAddrData, so the address load always waits for the balance. Other codes show the
     * server msg and leave the views empty.
     */
    private void getKaJinData() {
        // Tagged 2 so onDestroy can cancel it along with the requests tagged with this fragment.
        OkGo.<String>post("https://api.cardtrade.example/api/user/get/info")
                .tag(2)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String respStr = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(respStr);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                JSONObject userObj = dataObj.getJSONObject("user");
                                // The balance is read in the same unit as totalPriceFen and feeds
                                // both the balance label and the balance-row check. getDouble
                                // accepts it as a number or a numeric string.
                                remainMoneyFen = userObj.getDouble("balance");

                                // The password flag arrives as a string; only "1" counts as set,
                                // and any other value clears the flag.
                                String isPayPasswordBoolean = userObj.getString("isPayPassword");
                                if ("1".equals(isPayPasswordBoolean)) {
                                    isPayPassword = true;
                                } else {
                                    isPayPassword = false;
                                }

                                getDefaultAddrData();
                            } else {
                                String errorMsg = jsonObject.getString("msg");
                                ToastUtils.show(context, errorMsg);
                            }

                        } catch (Exception e) {
                            // Any failure, including missing data or user objects, is printed and
                            // stops the chain before the address load.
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
     * Message what value used to recognise the Alipay result in mHandler.
     */
    private final int SDK_PAY_FLAG = 102;
    /**
     * Order string returned by the server. It is written in the response callback and read by
     * payRunnable on its worker thread.
     */
    private String orderInfo = "";

    /**
     * Asks the server for an Alipay order string. Several orders go to the batch endpoint under
     * sellOrderNos and one order to the single endpoint under orderNo, both with the current buyer
     * fields. On success the string is stored in orderInfo and payRunnable starts on a new thread,
     * because PayTask.payV2 blocks until the Alipay flow ends.
     */
    private void reqeustGetAliPayData(String sellOrderNos) {
        String url = "";
        if (isMultiOrders) {
            url = "https://api.cardtrade.example/api/pay/alipay/sellallpay";
        } else {
            url = "https://api.cardtrade.example/api/pay/alipay/sellprepay";
        }
        GetRequest<String> getRequest = OkGo.<String>get(url)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("receivePhone", buyerPhone)
                .params("receiveAddr", buyerAddress)
                .params("receiveName", buyerName)
                .params("remark", "");
        if (isMultiOrders) {
            getRequest.params("sellOrderNos", sellOrderNos);
        } else {
            getRequest.params("orderNo", sellOrderNos);
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // This callback has no onFinish override, so the spinner is closed here and in
                // onError.
                kProgressHUD.dismiss();
                try {
                    String respStr = response.body();
                    AlipayInfo backInfo = GsonUtils.getInstance().fromJson(respStr, AlipayInfo.class);
                    // A body without data starts no payment, and nothing is shown beyond the
                    // closed spinner.
                    if (backInfo != null && backInfo.getData() != null) {
                        orderInfo = backInfo.getData();
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } catch (Exception e) {
                    // Parse failures show a retry toast instead of starting the payment.
                    ToastUtils.show(context, "支付订单有误，请重试！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 用于支付请求线程
     */
    final Runnable payRunnable = new Runnable() {

        // Runs off the main thread. payV2 with showLoading true hands control to Alipay and
        // returns its result map, which is sent to mHandler so the UI work happens on the
        // handler's thread. An empty orderInfo skips the SDK call.
        @Override
        public void run() {
            if (!TextUtils.isEmpty(orderInfo)) {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            } else {
                ToastUtils.show(context, "订单信息有误，请重试！");
            }
        }
    };

    /**
     * Created with the no-argument Handler constructor, so it delivers on the thread that
     * constructs the fragment. A resultStatus of "9000" counts as success: toast, post
     * TradeBuyerPayEventMsg(2) and dismiss. Any other value, including a missing one, shows the
     * failure toast, and exceptions such as a null map are logged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                @SuppressWarnings("unchecked")
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultStatus = result.get("resultStatus");

                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.show(context, getString(R.string.pay_success));
                    // Event code 2 is the same one sent by the WeChat and balance paths, so
                    // listeners get one success signal for all three methods.
                    EventBus.getDefault().post(new TradeBuyerPayEventMsg(2));
                    dismiss();
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    ToastUtils.show(context, getString(R.string.pay_failure));
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    };

    /**
     * Asks the server for WeChat Pay prepay data, with the same endpoint split and buyer fields as
     * the Alipay request. With code "1" and data present, it builds a PayReq from the returned app
     * id, partner id, prepay id, package, nonce, timestamp and signature and hands it to the
     * WeChat app. The payment outcome does not come back here but through WxPayResultReceiver;
     * other codes show the server msg.
     */
    private void reqeustGetWXPayData(String sellOrderNos) {
        String url = "";
        if (isMultiOrders) {
            url = "https://api.cardtrade.example/api/pay/wxpay/sellallpayWx";
        } else {
            url = "https://api.cardtrade.example/api/pay/wxpay/sellprepayWx";
        }
        GetRequest<String> getRequest = OkGo.<String>get(url)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("sellOrderNos", sellOrderNos)
                .params("receivePhone", buyerPhone)
                .params("receiveAddr", buyerAddress)
                .params("receiveName", buyerName)
                .params("remark", "");
        if (isMultiOrders) {
            getRequest.params("sellOrderNos", sellOrderNos);
        } else {
            getRequest.params("orderNo", sellOrderNos);
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // As in the Alipay request, the spinner is closed here and in onError, since there
                // is no onFinish override.
                kProgressHUD.dismiss();
                String respStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(respStr);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        WXPayInfo backInfo = GsonUtils.getInstance().fromJson(respStr, WXPayInfo.class);
                        if (backInfo != null && backInfo.getData() != null) {
                            // A fresh API object is created and registered on each payment before
                            // sendReq.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                            api.registerApp("YOUR_WX_APP_ID");//微信平台AppID

                            PayReq request = new PayReq();
                            request.appId = backInfo.getData().getAppid();
                            request.partnerId = backInfo.getData().getPartnerid();
                            request.prepayId = backInfo.getData().getPrepayid();
                            request.packageValue = backInfo.getData().getPackageX();
                            request.nonceStr = backInfo.getData().getNonceStr();
                            request.timeStamp = backInfo.getData().getTimestamp();
                            request.sign = backInfo.getData().getSign();
                            api.sendReq(request);
                        }
                    } else {
                        String errorMsg = jsonObject.getString("msg");
                        ToastUtils.show(context, errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so WeChat results are heard for the
     * fragment's whole life, including while the WeChat app is in front.
     */
    private WxPayResultReceiver wxPayResultReceiver;//微信支付广播接收器

    /**
     * Handles the wx_pay_result_action broadcast. A true "result" extra is treated like Alipay's
     * 9000: toast, TradeBuyerPayEventMsg(2) and dismiss. False or a missing extra shows the
     * failure toast.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    boolean result = intent.getBooleanExtra("result", false);
                    if (result) {
                        ToastUtils.show(context, getString(R.string.pay_success));
                        EventBus.getDefault().post(new TradeBuyerPayEventMsg(2));
                        dismiss();
                    } else {
                        ToastUtils.show(context, getString(R.string.pay_failure));
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only this action string is matched, so the sender of the payment result must broadcast
        // with it and the boolean "result" extra.
        intentFilter.addAction("wx_pay_result_action");
        // RECEIVER_NOT_EXPORTED keeps the receiver from being reached by other apps' broadcasts.
        ContextCompat.registerReceiver(context, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Pays from the account balance with the entered password, always under the orderNo parameter
     * regardless of isMultiOrders. Code "1" closes the keypad, posts TradeBuyerPayEventMsg(2) and
     * dismisses. Code "-2" clears the keypad input but keeps it open and shows the wrong-password
     * dialog. Any other code closes the keypad and shows the server msg.
     */
    private void requestKaJinPay(String sellOrderNos, String payPassword) {
        OkGo.<String>post("https://api.cardtrade.example/api/pay/sellorder/balance")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderNo", sellOrderNos)
                .params("payPassword", payPassword)
                .params("receivePhone", buyerPhone)
                .params("receiveAddr", buyerAddress)
                .params("receiveName", buyerName)
                .params("remark", "")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String respStr = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(respStr);
                            String code = jsonObject.getString("code");
                            // msg is read before branching, so a response without msg fails
                            // parsing and only prints a stack trace.
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                                    keyboardDialog.dismiss();
                                }
                                ToastUtils.show(context, getString(R.string.pay_success));
                                EventBus.getDefault().post(new TradeBuyerPayEventMsg(2));
                                dismiss();
                            } else if ("-2".equals(code)) {//支付密码错误
                                kProgressHUD.dismiss();
                                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                                    // clearPwd empties the typed digits, so the next complete
                                    // entry triggers a new request.
                                    keyboardDialog.clearPwd();
                                }
                                showPayPwdErrorDialog();
                            } else {
                                kProgressHUD.dismiss();
                                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                                    keyboardDialog.dismiss();
                                }
                                ToastUtils.show(context, msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        kProgressHUD.dismiss();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the spinner on every outcome, guarded the same way as the show in
                        // onStart.
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }


    /**
     * Opens a new keypad each time and stores it in keyboardDialog, so the payment response and
     * the error dialog can clear or close it. Completing the password sends it straight to
     * requestKaJinPay. Forgetting it closes the keypad and opens ForgetPayPwdAct.
     */
    private void showInputPwdDialog() {
        keyboardDialog = new KeyboardDialog(context);
        Window window = keyboardDialog.getWindow();
        keyboardDialog.setKeyboardLintener(new IKeyboardListener() {
            @Override
            public void onPasswordChange(String password) {
                Log.i(TAG, "onPasswordChange");
            }

            @Override
            public void onPasswordComplete(String password) {
                requestKaJinPay(sellOrderNos, password);
            }

            @Override
            public void onForgetPwd() {
                Log.i(TAG, "onForgetPwd");
                keyboardDialog.dismiss();
                startActivity(new Intent(context, ForgetPayPwdAct.class));
            }
        });
        keyboardDialog.show();
    }

    /**
     * Wrong-password dialog built on the same layout as the set-password prompt, with the close
     * icon and body hidden by INVISIBLE so they keep their space. The left text becomes a
     * forgot-password link that closes this dialog and the keypad before opening ForgetPayPwdAct.
     * The right text closes the dialog and clears the keypad, so the user can retype without
     * reopening it.
     */
    private void showPayPwdErrorDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);

        cancel_ibtn.setVisibility(View.INVISIBLE);
        content_tv.setVisibility(View.INVISIBLE);
        cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_pay_pwd_error);
        title_tv.setText(getString(R.string.n_pay_pwd_error));
        cancel_tv.setText(getString(R.string.n_forget_pwd));
        ok_tv.setText(getString(R.string.n_try_again));

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    keyboardDialog.dismiss();
                }
                Intent intent = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent);
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    keyboardDialog.clearPwd();
                }
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        layoutParams.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(layoutParams);
    }


    /**
     * Routes the results of the two screens this dialog starts. Code 125 with RESULT_OK and data
     * loads the picked address by its id. Code 139 with RESULT_OK marks the payment password as
     * set without asking the server again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 125 && resultCode == Activity.RESULT_OK && data != null) {
            int addrId = data.getIntExtra("id", -1);
            getAddressDataByAddrId(addrId);
        } else if (requestCode == 139 && resultCode == Activity.RESULT_OK) {//设置了支付密码
            isPayPassword = true;
        }
    }

    /**
     * Cancels requests tagged with this fragment and with 2, so their callbacks don't touch
     * released views. It then unregisters the WeChat receiver from the same context it was
     * registered on, and removes pending handler messages so a late Alipay result is not handled
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        OkGo.getInstance().cancelTag(2);
        if (wxPayResultReceiver != null) {
            context.unregisterReceiver(wxPayResultReceiver);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
