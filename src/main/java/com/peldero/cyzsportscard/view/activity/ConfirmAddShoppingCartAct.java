/*
 * Shows the product passed in through the intent as a purchase sheet, lets the user pick a
 * quantity and a delivery address, and posts the product and quantity to the add-to-cart endpoint,
 * finishing with RESULT_OK when the server answers code "1". Prices arrive in cents and are
 * divided by 100 and formatted to two decimals wherever they appear, and the total is recomputed
 * from buyProductNum on every quantity change. The default address loads through OkGo on creation,
 * while an address picked in the address-list screen loads through ReceiveAddressImlApi and
 * returns through the IRequestResultCallBackListener methods under request code 7. A payment flow
 * built on generateOrderInfo offers Alipay, WeChat Pay and a balance payment guarded by a pay
 * password. Alipay results come back through mHandler and WeChat results through a registered
 * broadcast receiver, and both lead to the pay-success or order-detail screen.
 */
package com.peldero.cyzsportscard.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.impl.ReceiveAddressImlApi;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.DefaultReceiveAddrInfo;
import com.peldero.cyzsportscard.module.model.GenerateOrderInfo;
import com.peldero.cyzsportscard.module.model.ProductDetailInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xyzlf.custom.keyboardlib.IKeyboardListener;
import com.xyzlf.custom.keyboardlib.KeyboardDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认加入购物车界面
 */
public class ConfirmAddShoppingCartAct extends BaseActivity implements View.OnClickListener, IRequestResultCallBackListener, DialogInterface.OnCancelListener {

    /**
     * Log tag used by every Log call in this activity.
     */
    private final String TAG = "SMFillInOrderActivity";
    private RelativeLayout parent_view_rl;
    private View mask_view;
    private SmartRefreshLayout refresh;
    private ImageButton back_ibtn;
    private ImageView pic_iv;
    private TextView card_tile_tv;
    private TextView price_tv;
    private TextView xiadan_time_tv;
    private TextView delivery_way_tv;
    private TextView real_pay_tv;
    private TextView add_tv;
    private TextView reduce_tv;
    private ImageButton editor_ibtn;
    private CustomPopWindow customPopWindow;
    private TextView address_tv;
    /**
     * Quantity being bought. It starts at 1, and the minus button never takes it below 1. Typed
     * input can set it to 0 or a negative number until the soft keyboard closes, when the keyboard
     * listener resets anything below 1 back to 1.
     */
    private int buyProductNum = 1;
    private EditText number_et;
    private ReceiveAddressImlApi receiveAddressImlApi;
    private DefaultReceiveAddrInfo defaultReceiveAddrInfo;
    private UserInfo userInfo;
    /**
     * Filled by getUserInfo from the server's user object. "0" leads to the set-password prompt
     * and "1" to the password keypad; any other value leads to neither.
     */
    private String isPayPassword = "";
    private double remainBeansTotalNum; // 卡金总额
    private KeyboardDialog keyboardDialog;
    /**
     * Product read from the serializable extra "data". When it is missing, the header stays empty,
     * the total reads "0" and the confirm button does nothing even with an address.
     */
    private ProductDetailInfo.DataBean dataBean;
    private GlideLoadUtils glideLoadUtils;
    private TextView brand_tv;
    private ProgressDialog mDialog;
    /**
     * Same HUD instance as the base class. onCreate makes this activity its cancel listener, so
     * cancelling the HUD aborts the OkGo requests tagged with this activity.
     */
    private KProgressHUD kProgressHUD;
    /**
     * Order that the payment methods act on. The payment requests send its orderId, while
     * jumpOrderDetail, mHandler and WxPayResultReceiver read its data id to open the next screen.
     */
    private GenerateOrderInfo generateOrderInfo;
    private Button confirm_pay_btn;
    /**
     * True only while getKaJinData's request is in flight; set in that request's onStart and
     * cleared in its onFinish.
     */
    private boolean isLoadingData;
    private double remainMoney; // 余额总额
    private ImageButton right_operate_two_ibtn;
    /**
     * Registered in onCreate and unregistered in onDestroy, so its lifetime matches the activity.
     */
    private WxPayResultReceiver wxPayResultReceiver;

    /**
     * Order matters here: views are bound before setViewData fills them, and the WeChat result
     * receiver is registered before getData starts the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_add_shopping_cart);
        glideLoadUtils = GlideLoadUtils.getInstance();
        mDialog = progressDialog;
        kProgressHUD = super.kProgressHUD;
        // Cancelling the HUD calls onCancel below, which drops the requests tagged with this
        // activity; requests with no tag or another tag keep running.
        kProgressHUD.setCancellable(this);
        userInfo = myApplication.getUserInfo();
        receiveAddressImlApi = new ReceiveAddressImlApi(this);
        Intent intent = getIntent();
        // May be null when the extra is absent; setViewData, calculationTotalPrice and the confirm
        // handler all check for null before using it.
        dataBean = (ProductDetailInfo.DataBean) intent.getSerializableExtra("data");

        initView();

        if (dataBean != null) {
            setViewData();
        }

        registerWxPayResultReceiver();

        getData();
    }

    /**
     * Binds every view the activity uses; it must run before setViewData and before any listener
     * touches number_et or real_pay_tv.
     */
    private void initView() {
        parent_view_rl = (RelativeLayout) findViewById(R.id.parent_view_rl);
        mask_view = (View) findViewById(R.id.mask_view);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        pic_iv = (ImageView) findViewById(R.id.pic_iv);
        card_tile_tv = (TextView) findViewById(R.id.card_tile_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);
        xiadan_time_tv = (TextView) findViewById(R.id.xiadan_time_tv);
        delivery_way_tv = (TextView) findViewById(R.id.delivery_way_tv);
        real_pay_tv = (TextView) findViewById(R.id.real_pay_tv);
        add_tv = (TextView) findViewById(R.id.add_tv);
        reduce_tv = (TextView) findViewById(R.id.reduce_tv);
        editor_ibtn = (ImageButton) findViewById(R.id.editor_ibtn);
        address_tv = (TextView) findViewById(R.id.address_tv);
        number_et = (EditText) findViewById(R.id.number_et);
        confirm_pay_btn = (Button) findViewById(R.id.confirm_pay_btn);
        brand_tv = (TextView) findViewById(R.id.brand_tv);
        right_operate_two_ibtn = (ImageButton) findViewById(R.id.right_operate_two_ibtn);
        // Seeds the quantity field with 1 before setViewListener adds the TextWatcher, so this
        // setText does not trigger the watcher.
        number_et.setText(String.valueOf(buyProductNum));
        setViewListener();
    }

    /**
     * Fills the product header from dataBean. It is called only after initView, because it writes
     * straight into the bound views.
     */
    private void setViewData() {
        if (dataBean != null) {
            glideLoadUtils.glideLoad(this, dataBean.getImage(), pic_iv);
            card_tile_tv.setText(dataBean.getName());
            // Price is in cents, for example 1999 becomes 19.99 and is shown as "19.99" by the
            // two-decimal pattern.
            double v = dataBean.getPrice() / 100.0;
            String result = new DecimalFormat("0.00").format(v);
            price_tv.setText(result);
            // The total shown here includes one freight charge, using the same calculation as
            // every later quantity change.
            real_pay_tv.setText("¥" + calculationTotalPrice());
            // The creation time is shown as the raw number converted to text, with no date
            // formatting.
            xiadan_time_tv.setText(String.valueOf(dataBean.getCreateTime()));
            brand_tv.setText(dataBean.getBrand());

            // Freight is also in cents. For example, 500 is passed as 5.0 to formatPriceTo2Decimal
            // and prefixed with ¥.
            double freight = dataBean.getFreight();

            // Zero or negative freight shows the free-freight string instead of an amount.
            if (freight > 0) {
                delivery_way_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(freight / 100.0));
            } else {
                delivery_way_tv.setText(getString(R.string.sm_freight_zero));
            }
        }
    }

    /**
     * Single click handler for all header, quantity, address and confirm views registered in
     * setViewListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.reduce_tv:
                // Minus stops at 1, so pressing it at 1 changes nothing. Plus below has no upper
                // bound.
                if (buyProductNum != 1) {
                    buyProductNum--;
                    number_et.setText(String.valueOf(buyProductNum));
                    real_pay_tv.setText("¥" + calculationTotalPrice());
                }
                break;
            case R.id.add_tv:
                buyProductNum++;
                number_et.setText(String.valueOf(buyProductNum));
                real_pay_tv.setText("¥" + calculationTotalPrice());
                break;
            // Opens the address list with type 7 under request code 125; onActivityResult reads
            // the chosen address id from the result and reloads that address.
            case R.id.editor_ibtn:
                Intent intent = new Intent(context, ReceiveGoodsAdressListAct.class);
                intent.putExtra("type", 7);
                startActivityForResult(intent, 125);
                break;
            case R.id.confirm_pay_btn:
                // The address line gates the request. It stays empty until getData or the address
                // picker writes into it, and until then the user only sees the please-input toast.
                String address = address_tv.getText().toString();

                if (!TextUtils.isEmpty(address)) {
                    if (dataBean != null) {
                        // The quantity sent is the field's current text, not buyProductNum.
                        String productNum = number_et.getText().toString();
                        requestAddShoppingCart(dataBean.getId(), productNum);
                    }
                } else {
                    ToastUtils.show(context, getString(R.string.please_input_receive_address));
                }
                break;
            // The mask behind the sheet and the close button both just finish, with no result set.
            case R.id.mask_view:
            case R.id.right_operate_two_ibtn:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Posts the base-class userId and token with the product id and quantity. The request is
     * tagged with this activity, so cancelling the HUD aborts it.
     */
    private void requestAddShoppingCart(int productId, String buyProductNum) {
        PostRequest<String> params = OkGo.<String>post("https://app.example/api/mallProductOrder/addCart")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("productId", productId)
                .params("productNum", buyProductNum);

        // The HUD opens in onStart only if it is not already showing, and onFinish closes it
        // whether the call succeeded or failed.
        params.execute(new StringCallback() {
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
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    // Only code "1" sets RESULT_OK and finishes. The server's msg is toasted after
                    // the check, so it shows on success and failure alike.
                    if ("1".equals(code)) {
                        ConfirmAddShoppingCartAct.this.setResult(RESULT_OK);
                        ConfirmAddShoppingCartAct.this.finish();
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks code or msg, is only logged; the user
                    // sees no toast, but onFinish still closes the HUD.
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (response != null) {
                    Log.e(TAG, String.valueOf(response.message()));
                }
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


    /**
     * Total = unit price × quantity + one freight charge, converting cents before formatting. For
     * example, price 1999, quantity 3 and freight 500 give 59.97 + 5.00 = "64.97". Without a
     * product it returns "0".
     */
    private String calculationTotalPrice() {
        if (dataBean != null) {
            double v = dataBean.getPrice() / 100.0 * buyProductNum;
            String result = new DecimalFormat("0.00").format(v + dataBean.getFreight() / 100.0);
            return result;
        }
        return "0";
    }

    /**
     * Wires click targets, the quantity watcher and the soft-keyboard listener. The watcher keeps
     * the total live while typing, and the keyboard listener corrects the value once typing ends.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        reduce_tv.setOnClickListener(this);
        add_tv.setOnClickListener(this);
        editor_ibtn.setOnClickListener(this);
        confirm_pay_btn.setOnClickListener(this);
        mask_view.setOnClickListener(this);
        right_operate_two_ibtn.setOnClickListener(this);

        // Pull-to-refresh and load-more are both switched off on the layout; the refresh listener
        // below would reload the default address through getData.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });

        // Recomputes the total on every edit of the quantity field, without correcting the text
        // itself; correction happens when the keyboard hides.
        number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();

                if (!TextUtils.isEmpty(string)) {
                    // Moves the caret to the end after each change, so typed digits keep
                    // appending.
                    number_et.setSelection(s.toString().length());

                    if (string.startsWith("0")) {
                        string.replace("0", "");
                    }

                    // Text that fails to parse becomes 0, including values beyond int range such
                    // as "99999999999".
                    int num;
                    try {
                        num = Integer.parseInt(string);
                    } catch (NumberFormatException e) {
                        num = 0;
                    }
                    buyProductNum = num;

                    // A count of 0 or less shows ¥0 rather than a freight-only total. For example,
                    // typing "0" shows ¥0 even when freight is 500.
                    if (buyProductNum > 0) {
                        real_pay_tv.setText("¥" + calculationTotalPrice());
                    } else {
                        real_pay_tv.setText("¥0");
                    }
                } else {
                    // An empty field also shows ¥0, and buyProductNum keeps its previous value
                    // until the keyboard closes.
                    real_pay_tv.setText("¥0");
                }
            }
        });

        // When the keyboard height drops to 0, the field is normalised. Empty, unparsable or
        // below-1 input becomes 1, and the total is then recomputed. Each setText here re-enters
        // the TextWatcher, which parses the new text into buyProductNum again.
        KeyboardUtils.registerSoftInputChangedListener(ConfirmAddShoppingCartAct.this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int keyboardHeight) {
                // 隐藏键盘的时候
                if (keyboardHeight == 0) {
                    String string = number_et.getText().toString();

                    if (!TextUtils.isEmpty(string)) {
                        if (string.startsWith("0")) {
                            string.replace("0", "");
                            number_et.setText(String.valueOf(string));
                        }

                        int num;
                        try {
                            num = Integer.parseInt(string);
                        } catch (NumberFormatException e) {
                            num = 0;
                        }
                        buyProductNum = num;

                        if (buyProductNum < 1) {
                            number_et.setText("1");
                            buyProductNum = 1;
                        }
                    } else {
                        buyProductNum = 1;
                        number_et.setText("1");
                    }
                    real_pay_tv.setText("¥" + calculationTotalPrice());
                }
            }
        });
    }

    /**
     * Bottom popup offering Alipay, WeChat Pay and balance payment for one order. Each row's click
     * handler checks its own box and clears the other two, so at most one method is selected when
     * confirm is pressed.
     */
    private void showPayPopupwindow(final GenerateOrderInfo generateOrderInfo) {
        View contentView = View.inflate(context, R.layout.dialog_pay_layout, null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // Shown anchored to the bottom of the root layout at full width; the background is dimmed
        // and outside touches do not dismiss it.
        customPopWindow.getPopupWindow().setClippingEnabled(true);
        customPopWindow.showAtLocation(parent_view_rl, Gravity.BOTTOM, 0, 0);
        TextView price_tv = (TextView) contentView.findViewById(R.id.price_tv);
        final TextView kajin_money_tv = (TextView) contentView.findViewById(R.id.kajin_money_tv);

        ImageButton cancel_ibtn = (ImageButton) contentView.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipay_rl = (RelativeLayout) contentView.findViewById(R.id.alipay_rl);
        RelativeLayout wx_pay_rl = (RelativeLayout) contentView.findViewById(R.id.wx_pay_rl);
        RelativeLayout kajin_pay_rl = (RelativeLayout) contentView.findViewById(R.id.kajin_pay_rl);
        final CheckBox alipay_cb = (CheckBox) contentView.findViewById(R.id.alipay_cb);
        final CheckBox wechat_cb = (CheckBox) contentView.findViewById(R.id.wechat_cb);
        final CheckBox kCopper_cb = (CheckBox) contentView.findViewById(R.id.kajin_cb);
        Button confirm_pay_btn = (Button) contentView.findViewById(R.id.confirm_pay_btn);
        // Order total in cents. For example, 12000 becomes 120.00 and is shown as "¥120.00".
        double v = generateOrderInfo.getData().getTotalPrice() / 100.0;
        final double totalPrice = v;

        String priceResult = new DecimalFormat("0.00").format(v);
        price_tv.setText("¥" + priceResult);

        // This local remainMoney shadows the field and holds the balance converted from cents, so
        // the check below compares values in the same unit as totalPrice.
        double v1 = remainMoney / 100.0;
        final double remainMoney = v1;
        String moneyResult = StringUtils.formatPriceTo2Decimal(v1);
        kajin_money_tv.setText(getString(R.string.kajin_pay) + "（" + moneyResult + "）");
        // Closing the popup without paying goes straight to the order detail screen, which also
        // finishes this activity.
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                jumpOrderDetail();
            }
        });

        alipay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay_cb.setChecked(true);
                wechat_cb.setChecked(false);
                kCopper_cb.setChecked(false);
            }
        });

        wx_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay_cb.setChecked(false);
                wechat_cb.setChecked(true);
                kCopper_cb.setChecked(false);
            }
        });

        kajin_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Balance payment can be selected only when the balance covers the total and
                // remainBeansTotalNum is not negative. For example, a total of 120.00 against a
                // balance of 100.00 shows the not-enough toast and leaves the current selection
                // unchanged.
                if (totalPrice > remainMoney) {
                    ToastUtils.show(context, getString(R.string.kajin_not_enough));
                } else if (remainBeansTotalNum < 0) {
                    ToastUtils.show(context, getString(R.string.no_use_kajin_pay));
                } else {
                    wechat_cb.setChecked(false);
                    alipay_cb.setChecked(false);
                    kCopper_cb.setChecked(true);
                }
            }
        });

        confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm requires one selected method. Once it passes, the popup is dismissed
                // before the chosen flow starts, so a failed request leaves the user on the plain
                // sheet.
                if (!alipay_cb.isChecked() && !wechat_cb.isChecked() && !kCopper_cb.isChecked()) {
                    ToastUtils.show(context, getString(R.string.selected_pay_way));
                } else {
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }

                    // Alipay fetches its order string right away. WeChat first checks that the app
                    // is installed and returns with a long toast if not. Balance payment first
                    // re-reads the user through getUserInfo, so it can decide between the
                    // set-password dialog and the password keypad.
                    if (alipay_cb.isChecked()) {
                        reqeustGetAliPayData(generateOrderInfo);
                    } else if (wechat_cb.isChecked()) {
                        //手动点击前判断微信是否安装
                        boolean bool = UMShareAPI.get(context).isInstall(ConfirmAddShoppingCartAct.this, SHARE_MEDIA.WEIXIN);
                        if (!bool) {
                            ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                            return;
                        }
                        reqeustGetWXPayData(generateOrderInfo);
                    } else if (kCopper_cb.isChecked()) {
                        // 判断当前用户是否有支付密码
                        getUserInfo();
                    }
                }
            }
        });
    }

    /**
     * Opens the order detail with the order id as a string and finishes this screen. Without an
     * order or its data it does nothing, and the screen stays open.
     */
    private void jumpOrderDetail() {
        if (generateOrderInfo != null && generateOrderInfo.getData() != null) {
            String id = generateOrderInfo.getData().getId() + "";
            Intent intent = new Intent(context, SMOrderDetailActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Consumes every key, back included, while the payment popup is visible, so the popup can only
     * be left through its own cancel or confirm buttons.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (customPopWindow != null) {
            if (customPopWindow.getPopupWindow().isShowing()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the current user to learn whether a pay password is set. With no stored user it
     * sends userId 0 and an empty token. It is tagged with this activity, so HUD cancellation
     * aborts it.
     */
    private void getUserInfo() {
        int userId = 0;
        String token = "";

        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }

        PostRequest<String> params = OkGo.<String>post("https://app.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", token);

        params.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");

                    // Only code "1" is acted on. Other codes, or an isPayPassword value other than
                    // "0" or "1", leave the screen as it is, with no message.
                    if ("1".equals(code)) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONObject user = dataObject.getJSONObject("user");
                        isPayPassword = user.getString("isPayPassword");

                        if ("0".equals(isPayPassword)) {
                            // 显示设置支付密码弹窗
                            showSettingPayPwdDialog();
                        } else if ("1".equals(isPayPassword)) {
                            // 显示卡金支付对话框
                            showKaJinPayDialog();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, String.valueOf(response.getException().getMessage()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 显示设置支付密码弹窗
     */
    private void showSettingPayPwdDialog() {
        // Reuses the shared trade-dialog layout and fills in the set-password icon, title, body
        // and button text.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) dialogView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) dialogView.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) dialogView.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) dialogView.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) dialogView.findViewById(R.id.ok_tv);

        // The close icon is shown here; the pay-password error dialog hides it.
        cancel_ibtn.setVisibility(View.VISIBLE);

        pic_iv.setBackgroundResource(R.mipmap.n_dilaog_set_pay_pwd);
        title_tv.setText(getString(R.string.n_please_set_pay_pwd));
        content_tv.setText(getText(R.string.n_not_set_pay_pwd));
        ok_tv.setText(getString(R.string.n_go_set_pwd));

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(dialogView);
        final AlertDialog dialog = builder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();

                switch (id) {
                    case R.id.cancel_ibtn:
                    case R.id.cancel_tv:
                        dialog.dismiss();
                        break;
                    case R.id.ok_tv:
                        // Opens the set-password screen under request code 139; onActivityResult
                        // has no case for 139, so returning from it falls to the default branch.
                        dialog.dismiss();
                        Intent intent = new Intent(context, SettingPayPasswordAct.class);
                        startActivityForResult(intent, 139);
                        break;
                    default:
                        break;
                }
            }
        };

        cancel_ibtn.setOnClickListener(onClickListener);
        cancel_tv.setOnClickListener(onClickListener);
        ok_tv.setOnClickListener(onClickListener);

        // The window background is made transparent so the inflated layout's own background shows,
        // and the width is fixed to the qb_px_295 dimension after show().
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(attributes);
    }

    /**
     * 显示支付密码错误对话框
     */
    private void showPayPwdErrorDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) dialogView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) dialogView.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) dialogView.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) dialogView.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) dialogView.findViewById(R.id.ok_tv);
        // Hides the close icon and the body text; the two buttons are relabelled as
        // forget-password and try-again.
        cancel_ibtn.setVisibility(View.INVISIBLE);

        content_tv.setVisibility(View.INVISIBLE);
        cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));

        pic_iv.setBackgroundResource(R.mipmap.n_dialog_pay_pwd_error);
        title_tv.setText(getString(R.string.n_pay_pwd_error));
        cancel_tv.setText(getString(R.string.n_forget_pwd));
        ok_tv.setText(getString(R.string.n_try_again));

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setView(dialogView);
        final AlertDialog dialog = builder.create();
        // Forget-password closes both this dialog and the keypad before opening ForgetPayPwdAct,
        // so the user returns to the sheet without a half-entered password.
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (keyboardDialog != null) {
                    if (keyboardDialog.isShowing()) {
                        keyboardDialog.dismiss();
                    }
                }

                // 跳转到忘记密码界面
                Intent intent = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent);
            }
        });

        // Try-again only closes this dialog and clears the digits in the still-open keypad, so the
        // next complete entry calls requestKaJinPay again.
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (keyboardDialog != null) {
                    if (keyboardDialog.isShowing()) {
                        keyboardDialog.clearPwd();
                    }
                }
            }
        });


        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(attributes);
    }

    /**
     * 显示卡金支付对话框
     */
    private void showKaJinPayDialog() {
        // A new keypad dialog is built on each call. The field keeps the latest one so that
        // showPayPwdErrorDialog can clear or close it.
        keyboardDialog = new KeyboardDialog(context);
        Window window = keyboardDialog.getWindow();
        keyboardDialog.setKeyboardLintener(new IKeyboardListener() {
            @Override
            public void onPasswordChange(String password) {
                Log.i(TAG, "onPasswordChange");
            }

            // When the keypad reports a complete password, it is sent with the current order to
            // the balance payment request.
            @Override
            public void onPasswordComplete(String password) {
                Log.i(TAG, "onPasswordComplete");
                requestKaJinPay(generateOrderInfo, password);
            }

            @Override
            public void onForgetPwd() {
                // 如果该界面都弹出了，肯定代表以及设置了支付密码了。
                Log.i(TAG, "onForgetPwd");
                // The keypad is closed before ForgetPayPwdAct opens.
                if (keyboardDialog != null) {
                    keyboardDialog.dismiss();
                }
                Intent intent = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent);
            }
        });
        keyboardDialog.show();
    }

    /**
     * Loads the user's default address into address_tv. It is skipped when no user data is stored,
     * which leaves the address empty, so confirming shows the please-input toast.
     */
    private void getData() {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            // This request carries no tag, so cancelling the HUD does not abort it. The HUD is
            // shown unconditionally in onStart and closed in onFinish.
            PostRequest<String> params = OkGo.<String>post("https://app.example/api/address/get-default")
                    .params("userId", user.getId() + "")
                    .params("token", user.getSysToken());

            params.execute(new StringCallback() {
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
                        String code = jsonObject.getString("code");

                        if ("1".equals(code)) {
                            Gson gson = GsonUtils.getInstance();
                            defaultReceiveAddrInfo = gson.fromJson(data, DefaultReceiveAddrInfo.class);

                            if (defaultReceiveAddrInfo != null) {
                                DefaultReceiveAddrInfo.DataBean dataBean = defaultReceiveAddrInfo.getData();
                                if (dataBean != null) {
                                    // Name, phone, province and city are joined by spaces, then
                                    // area and street are appended directly. For example, name A,
                                    // phone 1, province P, city C, area X and street Y give "A 1 P
                                    // CXY".
                                    String concat = dataBean.getUserName()
                                            + " " + dataBean.getPhone()
                                            + " " + dataBean.getProvince()
                                            + " " + dataBean.getCity()
                                            + dataBean.getArea()
                                            + dataBean.getStreetAddress();
                                    address_tv.setText(concat);
                                }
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
    }

    /**
     * 发起获取地址列表网路请求
     * @param data_id
     */
    private void getAddressListData(int data_id) {
        // Uses userInfo, its data and its user without null checks, so it relies on a stored
        // logged-in user.
        UserInfo.UserBean user = userInfo.getData().getUser();
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getId() + "");
        params.put("id", data_id + "");

        // Request code 7 routes the reply to the listener methods below, where the address is
        // parsed and displayed.
        receiveAddressImlApi.getReceiveAddressListData("https://app.example/api/address/get-adress", params, 7);
    }

    /**
     * The listener callbacks respond only to request code 7 for the HUD and parsing; onFinish
     * closes the HUD for any code.
     */
    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        if (requestCode == 7) {
            kProgressHUD.show();
        }
    }

    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        // Same parsing and address format as getData, except that a JSON error here also toasts
        // the not-get-data message.
        String data = response.body().toString();

        if (requestCode == 7) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String code = jsonObject.getString("code");

                if ("1".equals(code)) {
                    Gson gson = GsonUtils.getInstance();
                    defaultReceiveAddrInfo = gson.fromJson(data, DefaultReceiveAddrInfo.class);
                    if (defaultReceiveAddrInfo != null && defaultReceiveAddrInfo.getData() != null) {
                        DefaultReceiveAddrInfo.DataBean dataBean = defaultReceiveAddrInfo.getData();
                        String concat = dataBean.getUserName()
                                + " " + dataBean.getPhone()
                                + " " + dataBean.getProvince()
                                + " " + dataBean.getCity()
                                + dataBean.getArea()
                                + dataBean.getStreetAddress();
                        address_tv.setText(concat);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(context, getString(R.string.not_get_data));
            }
        }
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    /**
     * Closes the HUD only if it is showing, so a second finish callback is harmless.
     */
    @Override
    public void onFinish(int requestCode) {
        if (kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }


    /**
     * 获取卡金数据
     */
    private void getKaJinData() {
        // Reads the user's balance and tcupCurrency into remainMoney and remainBeansTotalNum, then
        // opens the payment popup for generateOrderInfo, so the popup shows the amounts just
        // fetched.
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            // Tagged with 2 rather than this activity, so cancelling the HUD does not abort this
            // request.
            PostRequest<String> request = OkGo.<String>post("https://app.example/api/user/get/info")
                    .tag(2)
                    .params("userId", user.getId() + "")
                    .params("token", user.getSysToken());

            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    isLoadingData = true;
                    if (kProgressHUD != null) {
                        if (!kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String data = response.body();

                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONObject user = dataObject.getJSONObject("user");
                            remainBeansTotalNum = user.getDouble("tcupCurrency");
                            remainMoney = user.getDouble("balance");

                            // The popup is opened only after both amounts are stored, because its
                            // balance label and its balance-payment check read them.
                            showPayPopupwindow(generateOrderInfo);

                        } else {
                            // For a non-"1" code, the server's msg is toasted and no popup is
                            // shown.
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(context, msg);
                        }
                    } catch (Exception e) {
                        // Any exception, whether from JSON access or from opening the popup, is
                        // only printed, and onFinish still closes the HUD.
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
                    isLoadingData = false;
                    kProgressHUD.dismiss();
                }
            });
        }
    }

    /**
     * 请求卡金支付
     *
     * @param generateOrderInfo
     * @param password
     */
    private void requestKaJinPay(GenerateOrderInfo generateOrderInfo, String password) {
        if (userInfo != null && userInfo.getData() != null) {
            if (userInfo.getData().getUser() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                // Posts the user credentials, the order id and the entered pay password to the
                // balance payment endpoint; it is tagged with this activity, so HUD cancellation
                // aborts it.
                PostRequest<String> request = OkGo.<String>post("https://app.example/api/pay/mallorder/balance")
                        .tag(this)
                        .params("userId", user.getId())
                        .params("token", user.getSysToken())
                        .params("orderId", generateOrderInfo.getData().getOrderId())
                        .params("payPassword", password);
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
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            // 1支付成功，-2支付密码不正确
                            if ("1".equals(code)) {
                                // On success the toast is followed by the order detail screen,
                                // which also finishes this activity.
                                ToastUtils.show(context, getString(R.string.pay_success));
                                jumpOrderDetail();
                            } else if ("-2".equals(code)) {
                                // 弹出错误的对话框
                                showPayPwdErrorDialog();
                            } else {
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
                        kProgressHUD.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 获取微信支付数据
     *
     * @param generateOrderInfo
     */
    private void reqeustGetWXPayData(GenerateOrderInfo generateOrderInfo) {
        // Returns early only when userInfo itself is null; the user inside it is then read
        // directly.
        if (userInfo == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest<String> request = OkGo.<String>get("https://app.example/api/pay/wxpay/prepayWx")
                .params("userId", user.getId() + "")
                .params("token", user.getSysToken())
                .params("orderId", generateOrderInfo.getData().getOrderId());

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");

                    // Only code "1" builds a payment request; any other code toasts the server's
                    // msg. A body without payable data returns silently.
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        WXPayInfo payInfo = gson.fromJson(data, WXPayInfo.class);
                        if (payInfo == null || payInfo.getData() == null) {
                            return;
                        }
                        // 微信支付
                        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                        api.registerApp("YOUR_WX_APP_ID");
                        // Copies the server's prepay fields one-to-one into a PayReq and hands it
                        // to the WeChat app through sendReq. The outcome does not return here;
                        // this activity waits for it on the broadcast registered in
                        // registerWxPayResultReceiver.
                        PayReq req = new PayReq();

                        req.appId = payInfo.getData().getAppid();
                        req.partnerId = payInfo.getData().getPartnerid();
                        req.prepayId = payInfo.getData().getPrepayid();
                        req.packageValue = payInfo.getData().getPackageX();
                        req.nonceStr = payInfo.getData().getNonceStr();
                        req.timeStamp = payInfo.getData().getTimestamp();
                        req.sign = payInfo.getData().getSign();

                        api.sendReq(req);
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
        });
    }

    /**
     * 获取支付宝支付数据
     *
     * @param generateOrderInfo
     */
    private void reqeustGetAliPayData(GenerateOrderInfo generateOrderInfo) {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            GetRequest<String> request = OkGo.<String>get("https://app.example/api/pay/alipay/prepay")
                    .params("userId", user.getId() + "")
                    .params("token", user.getSysToken())
                    .params("orderId", generateOrderInfo.getData().getOrderId());

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The body is parsed without checking code, and its data field is taken as the
                    // order string for the Alipay SDK.
                    String data = response.body();
                    Gson gson = GsonUtils.getInstance();
                    AlipayInfo alipayInfo = gson.fromJson(data, AlipayInfo.class);
                    if (alipayInfo != null) {
                        // orderInfo must be set before the thread starts, because payRunnable
                        // reads the field rather than taking a parameter.
                        orderInfo = alipayInfo.getData();
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        }
    }

    /**
     * 注册微信支付结果接受者
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        // Registered as not exported, so only broadcasts from inside this app with action
        // wx_pay_result_action reach the receiver.
        ContextCompat.registerReceiver(context, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 108 reloads the default address. 125 fetches the address chosen in the list; its id
            // is -1 when the result carries none, and that value is still sent.
            case 108:
                if (resultCode == RESULT_OK) {
                    getData();
                }
                break;
            case 125:
                if (resultCode == RESULT_OK && data != null) {
                    int data_id = data.getIntExtra("id", -1);
                    getAddressListData(data_id);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        // Transparent status bar with dark icons and a white navigation bar; fitsSystemWindows
        // keeps the content below the status bar.
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(android.R.color.white)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.transparent_background)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the HUD is cancelled and aborts requests tagged with this activity:
        // add-to-cart, the user-info check and the balance payment.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so the receiver does not outlive the activity.
        if (wxPayResultReceiver != null) {
            context.unregisterReceiver(wxPayResultReceiver);
        }
        super.onDestroy();
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, which binds it to
     * the main looper, so handleMessage can touch views and start activities.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // msg.obj is the result map from payV2. Only resultStatus "9000" opens the pay-success
            // screen; any other status goes to the order detail screen.
            Map<String, String> result = (Map<String, String>) msg.obj;
            String resultStatus = result.get("resultStatus");
            if (TextUtils.equals(resultStatus, "9000")) {
                // 此处的状态码含义是支付成功
                Intent intent = new Intent(context, PaySuccessActivity.class);
                // The pay-success screen gets the order's data id as a string, and this activity
                // finishes.
                intent.putExtra("id", generateOrderInfo.getData().getId() + "");
                startActivity(intent);
                finish();
            } else {
                jumpOrderDetail();
            }
        }
    };

    /**
     * Alipay order string, written in reqeustGetAliPayData just before payRunnable starts.
     */
    String orderInfo = "";
    /**
     * Set as msg.what on the result message; handleMessage does not inspect it.
     */
    final int SDK_PAY_FLAG = 102;
    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result map is
     * then posted to mHandler to be handled on the main thread.
     */
    final Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(ConfirmAddShoppingCartAct.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);

            // Wraps the result map in a message, because the result must be handled on the main
            // thread rather than on this worker thread.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };


    /**
     * Turns the WeChat payment broadcast into navigation. A true "result" opens the pay-success
     * screen without finishing this one. A false or missing extra calls jumpOrderDetail, which
     * finishes it.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The extra defaults to false, so a broadcast without "result" is treated as a
                // failed payment.
                boolean result = intent.getBooleanExtra("result", false);
                if (result) {
                    if (!(generateOrderInfo == null || generateOrderInfo.getData() == null)) {
                        String id = generateOrderInfo.getData().getId() + "";
                        Intent intent2 = new Intent(context, PaySuccessActivity.class);
                        intent2.putExtra("id", id);
                        startActivity(intent2);
                    }
                } else {
                    jumpOrderDetail();
                }
            }
        }
    }
}
