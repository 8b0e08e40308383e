/*
 * Shows an order-confirmation screen for buying a chosen quantity of the remaining slots in a
 * group purchase, prices the order, creates it on the server and then drives payment. onCreate
 * reads the group detail, the remaining-team bean and the wanted count from the intent. It then
 * binds the views, loads the default delivery address, and registers a WeChat pay-result receiver
 * and an EventBus subscriber for coupon choices. Quantity, coupon and address changes reprice
 * through goCalculation and its two formatting helpers, sharing buyProductNum, couponId,
 * couponMoneyFen and limitPriceFen. Confirming posts generateOrder, and the created order in
 * generOrderBean then goes to coupon-only payment or to a popup offering Alipay or WeChat Pay,
 * whose outcomes open a success or order-detail screen.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.EventBusMsg.PTCouponEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.SMPtDetailEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.DefaultReceiveAddrInfo;
import com.peldero.cyzsportscard.module.model.PTDetailInfo;
import com.peldero.cyzsportscard.module.model.PTGenerateOrderInfo;
import com.peldero.cyzsportscard.module.model.RemainTeamBean;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.CouponListDialogFragment;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.lib.camerax.utils.DoubleUtils;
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

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order confirmation page for buying remaining slots of a random PT group.
 */
public class PTRandomRemainGroupGennerOrderAct extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener {

    /**
     * Log tag for the Log calls in this activity; the address and WeChat callbacks print stack
     * traces instead.
     */
    private final String TAG = "PTGenerateOrderAct";
    private Context context;
    private RelativeLayout parent_view_rl;
    private ImageButton back_ibtn;
    private ImageView pic_iv;
    private TextView card_tile_tv;
    private LinearLayout price_ll;
    private TextView price_tv;
    private TextView reduce_tv;
    private TextView add_tv;
    private EditText number_et;
    private TextView pt_type_tv;
    private TextView delivery_way_tv;
    private TextView real_pay_tv;
    private LinearLayout coupon_ll;
    private TextView coupon_desc_tv;
    private TextView coupon_money_tv;
    private TextView name_and_phone_tv;
    private TextView address_tv;
    private ImageButton editor_ibtn;
    private EditText remark_et;
    private TextView remark_text_lengh_tv;
    private Button confirm_pay_btn;
    /**
     * Group detail taken from the "data" intent extra; it stays null when the extra is missing or
     * of another type, and the pricing and view-filling methods then fall back to "0" or do
     * nothing.
     */
    private PTDetailInfo.DataDTO data;
    /**
     * Delivery fields start empty and are filled by the default-address and selected-address
     * responses; requestGenerateOrder sends them as they are.
     */
    private String receivePhone = "";
    private String receiveAddr = "";
    private String receiveName = "";
    private GlideLoadUtils glideLoadUtils;
    private TextView bottom_real_pay_tv;
    private LinearLayout coupon_price_ll;
    /**
     * -1 means no coupon is chosen; the coupon event sets it and resetPriceViewData restores -1.
     * The WeChat and Alipay prepay requests add couponsId only when it is above -1.
     */
    private int couponId = -1;
    /**
     * Coupon value in fen (hundredths of a yuan); every comparison with a yuan total divides it by
     * 100 first, so 500 here is 5 yuan.
     */
    private double couponMoneyFen;
    /**
     * Minimum spend in fen before the coupon applies. It is 0 while no coupon is chosen, so every
     * total passes the ">= limitPriceFen / 100" checks and the coupon formula subtracts 0.
     */
    private double limitPriceFen;
    /**
     * Passed to the coupon dialog as last_selected_id; it is always set and cleared together with
     * couponId.
     */
    private int lastSelectedShopCardId = -1;
    private PTCouponEventMsg eventMsg;
    private String digitisInteger;
    /**
     * Quantity being bought; it is overwritten in onCreate by the "want_buy_count" extra, which
     * defaults to 0 when absent. The add button caps it at the remaining-team residue number.
     */
    private int buyProductNum = 1;
    private CustomPopWindow customPopWindow;
    private DefaultReceiveAddrInfo defaultReceiveAddrInfo;
    /**
     * Supplies the residue count that caps the add button; while it is null the add button never
     * raises the quantity.
     */
    private RemainTeamBean remainTeamBean;
    private WxPayResultReceiver wxPayResultReceiver;
    /**
     * Order returned by generateOrder. Its id feeds the payment requests, the cancel request and
     * the success and detail screens, and the receiver and jumpOrderDetail do nothing while it is
     * null.
     */
    private PTGenerateOrderInfo.DataBean generOrderBean;
    private LinearLayout anonymous_ll;
    private ImageView is_anonymous_iv;
    /**
     * Toggled by the anonymous row and sent to generateOrder as 1 or 0.
     */
    private boolean isAnonymous;

    /**
     * Runs on the main thread for each coupon event: operateType 2 clears the coupon, 1 applies
     * the coupon carried by the message, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCouponDataEvenMsg(PTCouponEventMsg msg) {
        if (msg != null) {
            eventMsg = msg;
            int operateType = eventMsg.getOperateType();
            if (operateType == 2) {
                //重置
                //Reset
                if (coupon_desc_tv != null && coupon_price_ll != null && coupon_money_tv != null) {
                    resetPriceViewData();
                }
            } else if (operateType == 1) {
                //选中优惠券
                //Select coupon
                if (coupon_desc_tv != null && coupon_price_ll != null && coupon_money_tv != null && real_pay_tv != null) {
                    // Both ids take the new coupon, so the dialog reopens with it marked and the
                    // prepay requests send it as couponsId.
                    lastSelectedShopCardId = couponId = eventMsg.getCouponId();
                    couponMoneyFen = eventMsg.getCouponPrice();
                    limitPriceFen = msg.getLimitPrice();
                    // Compares in yuan. Example: unit price 1000 fen, quantity 2, freight 500 fen
                    // gives 25.0, and a 500-fen coupon gives 5.0, which is below 25.0, so the
                    // minimum-spend check runs next.
                    double goCalculation = goCalculation();
                    if (goCalculation > couponMoneyFen / 100) {
                        // With a 3000-fen limit the 25.0 total fails this check (30.0 > 25.0), and
                        // resetPriceViewData drops the coupon entirely, including couponId.
                        if (goCalculation >= limitPriceFen / 100) {
                            String totalCouponPrice = calculationTotalPriceWithCoupon();
                            coupon_desc_tv.setText(eventMsg.getCouponDesc());
                            coupon_price_ll.setVisibility(View.VISIBLE);
                            // String.valueOf of a double, so 500 fen shows as "5.0", not the
                            // two-decimal form used for totals.
                            coupon_money_tv.setText(String.valueOf(couponMoneyFen / 100));
                            real_pay_tv.setText(totalCouponPrice);
                            bottom_real_pay_tv.setText(totalCouponPrice);
                        } else {
                            resetPriceViewData();
                        }
                    } else {
                        //优惠券金额大于商品购买金额，需要将真实支付金额设置为0，并且直接支付生成订单接口完成付款
                        //if coupon price can cover the goods price, actually the payment amount will equals 0
                        coupon_desc_tv.setText(eventMsg.getCouponDesc());
                        // This branch skips the minimum-spend check and keeps couponId set; the
                        // same total-versus-coupon comparison in requestGenerateOrder then sends
                        // the order to coupon-only payment.
                        coupon_price_ll.setVisibility(View.VISIBLE);
                        coupon_money_tv.setText(String.valueOf(couponMoneyFen / 100));
                        real_pay_tv.setText("0");
                        bottom_real_pay_tv.setText("0");
                    }
                }
            }
        }
    }

    /**
     * Clears all coupon state and shows the plain total. With limitPriceFen and couponMoneyFen
     * back at 0, later threshold checks pass and the coupon formula returns the same value as
     * calculationTotalPrice. INVISIBLE keeps the coupon row's space in the layout.
     */
    private void resetPriceViewData() {
        couponId = -1;
        lastSelectedShopCardId = -1;
        couponMoneyFen = 0;
        limitPriceFen = 0;
        coupon_desc_tv.setText("");
        coupon_price_ll.setVisibility(View.INVISIBLE);
        coupon_money_tv.setText("0");
        String totalPrice = calculationTotalPrice();
        real_pay_tv.setText(totalPrice);
        bottom_real_pay_tv.setText(totalPrice);
    }

    /**
     * The extras are read before initView because initView writes buyProductNum into number_et.
     * setViewData needs data to price the order, and the EventBus subscription comes last, after
     * every view the handler touches is bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptrandom_remain_group_genner_order);
        context = this;
        digitisInteger = getResources().getString(R.string.digitis_integer);
        // Cancelling the progress HUD calls onCancel here, which aborts the requests tagged with
        // this activity.
        kProgressHUD.setCancellable(this);
        glideLoadUtils = GlideLoadUtils.getInstance();
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("data");
        // instanceof is already false for null, so the extra is kept only when it has the expected
        // type.
        if (serializable != null && serializable instanceof PTDetailInfo.DataDTO) {
            data = (PTDetailInfo.DataDTO) serializable;
        }
        Serializable extraData = intent.getSerializableExtra("remain_random_data");
        if (extraData instanceof RemainTeamBean) {
            remainTeamBean = (RemainTeamBean) extraData;
        }
        // A missing extra yields 0, which initView then shows in number_et.
        buyProductNum = intent.getIntExtra("want_buy_count", 0);
        initView();
        setViewData();
        getDefaultAddrData();
        registerWxPayResultReceiver();
        EventBus.getDefault().register(this);
    }

    /**
     * Wires every input. The quantity watcher and the keyboard listener both rewrite buyProductNum
     * and reprice, and the later listeners replace any earlier one on the same view.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        add_tv.setOnClickListener(this);
        reduce_tv.setOnClickListener(this);
        editor_ibtn.setOnClickListener(this);
        coupon_ll.setOnClickListener(this);
        confirm_pay_btn.setOnClickListener(this);
        //获取焦点得到数据的时候需要监听
        number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String trim = s.toString();
                    if (!TextUtils.isEmpty(trim)) {
                        String str = "";
                        str += trim;
                        // Rewriting "0" to "1" calls this watcher again, which then parses "1".
                        if ("0".equals(str)) {
                            number_et.setText("1");
                            buyProductNum = 1;
                        } else {
                            number_et.setSelection(s.toString().length());//高版本会出现光标位置在第一个之前
                            // A value that does not fit in an int throws here; the catch below
                            // only logs it and buyProductNum keeps its previous value.
                            buyProductNum = Integer.parseInt(trim);
                        }
                    }
                    // Runs even when the text is empty, repricing with the unchanged quantity.
                    // Unlike the button and keyboard paths, the else branch shows the plain total
                    // but leaves couponId and the coupon row as they are.
                    double goCalculation = goCalculation();
                    if (goCalculation >= limitPriceFen / 100) {
                        String totalCouponPrice = calculationTotalPriceWithCoupon();
                        real_pay_tv.setText(totalCouponPrice);
                        bottom_real_pay_tv.setText(totalCouponPrice);
                    } else {
                        String totalPrice = calculationTotalPrice();
                        real_pay_tv.setText(totalPrice);
                        bottom_real_pay_tv.setText(totalPrice);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        //获取焦点得到数据的时候需要监听
        KeyboardUtils.registerSoftInputChangedListener(PTRandomRemainGroupGennerOrderAct.this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                //0:键盘收回
                //0: Keyboard hidden
                if (height == 0) {
                    String trim = number_et.getText().toString();
                    if (!TextUtils.isEmpty(trim)) {
                        if (trim.startsWith("0")) {
                            trim.replace("0", "");
                            number_et.setText(String.valueOf(trim));
                        }
                        try {
                            // Parse failure sets 0 so the "< 1" check below resets the field to 1.
                            buyProductNum = Integer.parseInt(trim);
                        } catch (NumberFormatException e) {
                            buyProductNum = 0;
                        }
                        if (buyProductNum < 1) {
                            number_et.setText("1");
                            buyProductNum = 1;
                        }
                    } else {
                        buyProductNum = 1;
                        number_et.setText("1");
                    }
                    // Same repricing as the plus and minus buttons. A total below the coupon's
                    // minimum spend drops the coupon through resetPriceViewData.
                    double goCalculation = goCalculation();
                    if (goCalculation >= limitPriceFen / 100) {
                        real_pay_tv.setText(calculationTotalPriceWithCoupon());
                        bottom_real_pay_tv.setText(calculationTotalPriceWithCoupon());
                    } else {
                        resetPriceViewData();
                    }
                }
            }
        });
        // Shows how many of the 100 allowed characters are left; for example, 30 typed characters
        // show "70/100". The LengthFilter(100) set in initView keeps the count from going
        // negative.
        remark_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int textLength = s.toString().length();
                int inputMaxLength = 100;
                int remainLength = inputMaxLength - textLength;
                remark_text_lengh_tv.setText(remainLength + "/" + 100);
            }
        });
        // Replaces the activity as coupon_ll's click listener, so a coupon tap opens the dialog
        // instead of reaching onClick.
        coupon_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CouponListDialogFragment fragment = new CouponListDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", userId);
                bundle.putString("token", token);
                bundle.putBoolean("is_can_coupons", true);
                bundle.putBoolean("is_from_pt", true);
                bundle.putInt("group_id", data.getId());
                bundle.putString("pt_group_no", data.getGroupNo());
                bundle.putInt("merchant_id", data.getMerchantId());
                bundle.putInt("last_selected_id", lastSelectedShopCardId);
                // The dialog receives the pre-coupon total in yuan (goods plus freight), not the
                // discounted price.
                bundle.putDouble("price", goCalculation());
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), "coupon_frag");
            }
        });
        // The selected state of the icon mirrors isAnonymous, which requestGenerateOrder sends as
        // 1 or 0.
        anonymous_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAnonymous = !isAnonymous;
                is_anonymous_iv.setSelected(isAnonymous);
            }
        });
    }

    /**
     * Handles the minus, plus, address-edit, back and confirm buttons; each quantity change
     * reprices with the same threshold rule as the keyboard listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reduce_tv:
                // A quantity of 1 is the floor for the minus button.
                if (buyProductNum != 1) {
                    --buyProductNum;
                    number_et.setText(String.valueOf(buyProductNum));
                    double goCalculation = goCalculation();
                    if (goCalculation >= limitPriceFen / 100) {
                        real_pay_tv.setText(calculationTotalPriceWithCoupon());
                        bottom_real_pay_tv.setText(calculationTotalPriceWithCoupon());
                    } else {
                        resetPriceViewData();
                    }
                }
                break;
            case R.id.add_tv:
                // Example: residue 3 and quantity 3 shows the not-enough toast and keeps 3. When
                // remainTeamBean is null the quantity is left unchanged but still rewritten and
                // repriced.
                if (null != remainTeamBean) {
                    int residueNumber = remainTeamBean.getResidueNumber();
                    if (buyProductNum < residueNumber) {
                        ++buyProductNum;
                    } else {
                        ToastUtils.show(context, getString(R.string.tost_remain_not_enough));
                    }
                }
                // setText also fires the quantity TextWatcher, which reparses the same value.
                number_et.setText(String.valueOf(buyProductNum));
                double goCalculation = goCalculation();
                if (goCalculation >= limitPriceFen / 100) {
                    real_pay_tv.setText(calculationTotalPriceWithCoupon());
                    bottom_real_pay_tv.setText(calculationTotalPriceWithCoupon());
                } else {
                    resetPriceViewData();
                }
                break;
            case R.id.editor_ibtn:
                // Opens the address list for a result; onActivityResult matches the 125 request
                // code and fetches the chosen address by id.
                Intent intent = new Intent(context, ReceiveGoodsAdressListAct.class);
                intent.putExtra("type", 7);
                startActivityForResult(intent, 125);
                break;
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.confirm_pay_btn:
                if (data == null) {
                    return;
                }
                // Ignores a second tap that comes too soon, so one tap creates one order.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                String addr = address_tv.getText().toString();
                String remark = remark_et.getText().toString();
                // The check uses the displayed address text, which the address responses set
                // together with receiveAddr.
                if (!TextUtils.isEmpty(addr)) {
                    requestGenerateOrder(data.getId(), buyProductNum, receivePhone, receiveAddr, receiveName, remark);
                } else {
                    ToastUtils.show(context, getString(R.string.please_input_receive_address));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills the static parts of the screen from data: image, unit price, group number, title,
     * delivery fee and the initial total.
     */
    private void setViewData() {
        if (data != null) {
            String showImage = data.getShowImage();
            // The show image is used unless it is empty or the literal text "null"; the goods
            // images field is the fallback.
            if (!TextUtils.isEmpty(showImage) && !"null".equalsIgnoreCase(showImage)) {
                glideLoadUtils.glideLoad(this, data.getShowImage(), pic_iv, R.mipmap.default_pic_tcup);
            } else {
                glideLoadUtils.glideLoad(this, data.getGoodsImages(), pic_iv, R.mipmap.default_pic_tcup);
            }
            // Unit price is in fen; for example, 1999 becomes 19.99.
            price_tv.setText(StringUtils.formatPriceTo2Decimal(data.getUnitPrice() / 100.00));
            String groupSellNo = data.getGroupSellNo();
            // The group sell number replaces the layout's default text only when it is non-empty
            // and does not contain "TCTN".
            if (!TextUtils.isEmpty(groupSellNo) && !groupSellNo.contains("TCTN")) {
                pt_type_tv.setText(groupSellNo);
            }
            String title = data.getTitle();
            String cardName = data.getName();
            String card_tile = "";
            // Prefers the card name, falling back to the title when the name is empty or the
            // literal text "null".
            if (!TextUtils.isEmpty(cardName) && !"null".equalsIgnoreCase(cardName)) {
                card_tile = cardName;
            } else {
                card_tile = title;
            }
            card_tile_tv.setText(card_tile);
            // Freight 0 shows the free-shipping text; otherwise it shows the currency label plus
            // the fee in yuan, for example 500 fen as 5.00.
            if (data.getFreight() == 0) {
                delivery_way_tv.setText(getString(R.string.baoyou));
            } else {
                delivery_way_tv.setText(getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(data.getFreight() / 100.00));
            }
            String totalPrice = calculationTotalPrice();
            real_pay_tv.setText(totalPrice);
            bottom_real_pay_tv.setText(totalPrice);
        }
    }

    /**
     * 计算出总共需要支付的价格
     */
    private String calculationTotalPrice() {
        // Formats the pre-coupon total with two decimals, for example 25.0 as "25.00". Without
        // data it returns a bare "0".
        if (data != null) {
            double residPrice = goCalculation();
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(residPrice);
        }
        return "0";
    }

    /**
     * Total in yuan: the unit price times the quantity, plus freight once per order. Example: 1000
     * fen × 2 + 500 fen = 25.0. Returns 0 when data is null.
     */
    private double goCalculation() {
        if (data != null) {
            double residPrice = (data.getUnitPrice() / 100.00) * buyProductNum + data.getFreight() / 100.00;
            return residPrice;
        }
        return 0;
    }

    /**
     * Total price to pay after the selected coupon is applied
     */
    private String calculationTotalPriceWithCoupon() {
        // Returns "0" when a coupon with a positive id covers the whole total. Otherwise it
        // subtracts the coupon only if the total reaches the minimum spend. Example: a 25.0 total
        // with a 500-fen coupon and a 2000-fen limit gives "20.00". DecimalFormat rounds half-even
        // by default.
        if (data != null) {
            if (couponId > 0) {
                double residPrice = goCalculation();
                if (residPrice <= couponMoneyFen / 100) {
                    return "0";
                }
            }
            double residPrice = goCalculation();
            if (residPrice >= limitPriceFen / 100) {
                residPrice = goCalculation() - couponMoneyFen / 100;
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(residPrice);
        }
        return "0";
    }

    /**
     * Binds every view, sets the input filters and shows the starting quantity. Listeners are
     * attached last, so the initial setText does not fire the quantity watcher.
     */
    private void initView() {
        parent_view_rl = (RelativeLayout) findViewById(R.id.parent_view_rl);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        pic_iv = (ImageView) findViewById(R.id.pic_iv);
        card_tile_tv = (TextView) findViewById(R.id.card_tile_tv);
        price_ll = (LinearLayout) findViewById(R.id.price_ll);
        price_tv = (TextView) findViewById(R.id.price_tv);
        reduce_tv = (TextView) findViewById(R.id.reduce_tv);
        add_tv = (TextView) findViewById(R.id.add_tv);
        number_et = (EditText) findViewById(R.id.number_et);
        pt_type_tv = (TextView) findViewById(R.id.pt_type_tv);
        delivery_way_tv = (TextView) findViewById(R.id.delivery_way_tv);
        real_pay_tv = (TextView) findViewById(R.id.real_pay_tv);
        bottom_real_pay_tv = (TextView) findViewById(R.id.bottom_real_pay_tv);
        coupon_ll = (LinearLayout) findViewById(R.id.coupon_ll);
        coupon_desc_tv = (TextView) findViewById(R.id.coupon_desc_tv);
        coupon_money_tv = (TextView) findViewById(R.id.coupon_money_tv);
        name_and_phone_tv = (TextView) findViewById(R.id.name_and_phone_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        editor_ibtn = (ImageButton) findViewById(R.id.editor_ibtn);
        remark_et = (EditText) findViewById(R.id.remark_et);
        remark_text_lengh_tv = (TextView) findViewById(R.id.remark_text_lengh_tv);
        confirm_pay_btn = (Button) findViewById(R.id.confirm_pay_btn);
        coupon_price_ll = (LinearLayout) findViewById(R.id.coupon_price_ll);
        anonymous_ll = (LinearLayout) findViewById(R.id.anonymous_ll);
        is_anonymous_iv = (ImageView) findViewById(R.id.is_anonymous_iv);
        number_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0, true, false)});
        number_et.setText(String.valueOf(buyProductNum));
        // Puts the cursor after the quantity.
        number_et.setSelection(number_et.getText().toString().length());
        remark_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        setViewListener();
    }

    /**
     * Posts the order fields to the server and, on code 1, branches on whether the coupon covers
     * the total. Tagged with this activity so cancelling the HUD aborts it.
     */
    private void requestGenerateOrder(int groupId, int purchaseQuantity, String receivePhone
            , String receiveAddr, String receiveName, String remarkMsg) {
        PostRequest<String> postRequest = OkGo.<String>post("https://shop.example/api/groupPurchase/generateOrder").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("groupId", groupId)
                .params("purchaseQuantity", purchaseQuantity)
                .params("receivePhone", receivePhone)
                .params("receiveAddress", receiveAddr)
                .params("receiveName", receiveName)
                .params("remarkMsg", remarkMsg)
                .params("isAnonymous", isAnonymous ? 1 : 0);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resBody = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resBody);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 1) {
                        PTGenerateOrderInfo generateOrderInfo = GsonUtils.getInstance().fromJson(resBody, PTGenerateOrderInfo.class);
                        if (generateOrderInfo != null) {
                            generOrderBean = generateOrderInfo.getData();
                            if (generOrderBean != null) {
                                // Same comparison as the coupon event's zero-pay branch. Example:
                                // a 25.0 total and a 3000-fen coupon gives 25.0 ≤ 30.0, so the
                                // order is paid with the coupon alone and no payment popup is
                                // shown.
                                if (goCalculation() <= couponMoneyFen / 100) {
                                    //请求优惠券支付
                                    requestCommonCouponPay(generOrderBean.getId() + "");
                                } else {
                                    showPayPopupwindow(generOrderBean);
                                }
                            } else {
                                ToastUtils.show(context, getString(R.string.pt_generate_order_error));
                            }
                        }
                    } else {
                        // Any code other than 1 shows the server's message; JSON parse errors are
                        // only logged.
                        ToastUtils.show(context, msg);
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
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * PT拼单帖子优惠券支付
     */
    private void requestCommonCouponPay(String orderId) {
        // Pays the just-created order with the chosen coupon alone. On code 1 it posts
        // SMPtDetailEventMsg(1) for EventBus subscribers, opens the success screen with the order
        // id and closes this screen; otherwise it shows the server message.
        PostRequest<String> postRequest = OkGo.<String>post("https://shop.example/api/groupPurchase/payByCoupons").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
                .params("couponsId", couponId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resBody = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resBody);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        EventBus.getDefault().post(new SMPtDetailEventMsg(1));
                        int id = generOrderBean.getId();
                        Intent intent = new Intent(context, PTPaySuccessActivity.class);
                        intent.putExtra("is_show_card_secret", true);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        finish();
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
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
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Loads the user's default delivery address when the screen opens and fills the name, phone
     * and address fields. Any response whose code is not "1" leaves them empty.
     */
    private void getDefaultAddrData() {
        PostRequest<String> postRequest = OkGo.<String>post("https://shop.example/api/address/get-default").tag(this)
                .params("userId", userId)
                .params("token", token);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resBody = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resBody);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        defaultReceiveAddrInfo = gson.fromJson(resBody, DefaultReceiveAddrInfo.class);
                        if (defaultReceiveAddrInfo != null) {
                            DefaultReceiveAddrInfo.DataBean dataBean = defaultReceiveAddrInfo.getData();
                            if (dataBean != null) {
                                receiveName = dataBean.getUserName();
                                receivePhone = dataBean.getPhone();
                                // Joins province and city with a space, then appends area and
                                // street with no separator.
                                receiveAddr = dataBean.getProvince() + " " + dataBean.getCity() + dataBean.getArea() + dataBean.getStreetAddress();
                                name_and_phone_tv.setText(receiveName + " " + receivePhone);
                                address_tv.setText(receiveAddr);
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

    /**
     * Loads the address picked in the address list by id and fills the same fields as the
     * default-address request; a JSON parse error shows the not-got-data toast.
     */
    private void getAddressSelectedData(int id) {
        PostRequest<String> postRequest = OkGo.post("https://shop.example/api/address/get-adress");
        postRequest.params("userId", userId);
        postRequest.params("token", token);
        postRequest.params("id", id);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String resBody = response.body();
                    JSONObject jsonObject = new JSONObject(resBody);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        defaultReceiveAddrInfo = gson.fromJson(resBody, DefaultReceiveAddrInfo.class);
                        if (defaultReceiveAddrInfo != null && defaultReceiveAddrInfo.getData() != null) {
                            DefaultReceiveAddrInfo.DataBean dataBean = defaultReceiveAddrInfo.getData();
                            receiveName = dataBean.getUserName();
                            receivePhone = dataBean.getPhone();
                            receiveAddr = dataBean.getProvince() + " " + dataBean.getCity() + dataBean.getArea() + dataBean.getStreetAddress();
                            name_and_phone_tv.setText(receiveName + " " + receivePhone);
                            address_tv.setText(receiveAddr);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(context, getString(R.string.not_get_data));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Fetches WeChat prepay parameters for the order and hands a PayReq to the WeChat app. The
     * payment outcome is handled later by WxPayResultReceiver, registered for the
     * "wx_pay_result_action" broadcast.
     */
    private void reqeustGetWXPayData(int id) {
        GetRequest<String> getRequest = OkGo.get("https://shop.example/api/pay/wxpay/groupprepayWx");
        getRequest.params("userId", userId);
        getRequest.params("token", token);
        getRequest.params("orderId", id);
        if (couponId > -1) {
            getRequest.params("couponsId", couponId);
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
                try {
                    String resBody = response.body();
                    JSONObject jsonObject = new JSONObject(resBody);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        WXPayInfo wxPayInfo = gson.fromJson(resBody, WXPayInfo.class);
                        if (wxPayInfo != null && wxPayInfo.getData() != null) {
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
                            wxapi.registerApp("YOUR_WECHAT_APP_ID");
                            PayReq req = new PayReq();
                            // Every PayReq field is copied from the server response.
                            req.appId = wxPayInfo.getData().getAppid();
                            req.partnerId = wxPayInfo.getData().getPartnerid();
                            req.prepayId = wxPayInfo.getData().getPrepayid();
                            req.packageValue = wxPayInfo.getData().getPackageX();
                            req.nonceStr = wxPayInfo.getData().getNonceStr();
                            req.timeStamp = wxPayInfo.getData().getTimestamp();
                            req.sign = wxPayInfo.getData().getSign();
                            wxapi.sendReq(req);
                        }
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

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Listens for the pay-result broadcast. RECEIVER_NOT_EXPORTED keeps other apps' broadcasts
     * from reaching it, and onDestroy unregisters it.
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(context, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Signed order string from the Alipay prepay response; payRunnable reads it on its worker
     * thread.
     */
    private String orderInfo = "";


    /**
     * Message code linking payRunnable's result to mHandler.
     */
    final int SDK_PAY_FLAG = 103;
    /**
     * Created with the field initialisers on the main thread, so handleMessage runs there and may
     * start activities. A status of "9000" leads to the success screen and anything else to the
     * order-detail screen.
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> resultinfo = (Map<String, String>) msg.obj;
                    String resultStatus = resultinfo.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new SMPtDetailEventMsg(1));
                        Intent intent = new Intent(context, PTPaySuccessActivity.class);
                        intent.putExtra("id", generOrderBean.getId().intValue());
                        intent.putExtra("is_show_card_secret", true);
                        startActivity(intent);
                        finish();
                    } else {
                        jumpOrderDetail();
                    }
                    break;
                }
            }
        }
    };
    /**
     * payV2 blocks until the Alipay flow ends, so it runs on the thread started in
     * reqeustGetAliPayData, and the result map goes back to the main thread through mHandler.
     */
    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PTRandomRemainGroupGennerOrderAct.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Fetches the signed Alipay order string and starts the payment thread. The body goes straight
     * to Gson without a code check, and a network error shows the pay-failure toast.
     */
    private void reqeustGetAliPayData(int id) {
        GetRequest<String> getRequest = OkGo.get("https://shop.example/api/pay/alipay/groupprepay");
        getRequest.params("userId", userId);
        getRequest.params("token", token);
        getRequest.params("orderId", id);
        if (couponId > -1) {
            getRequest.params("couponsId", couponId);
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
                String resBody = response.body();
                AlipayInfo alipayInfo = GsonUtils.getInstance().fromJson(resBody, AlipayInfo.class);
                if (alipayInfo != null) {
                    orderInfo = alipayInfo.getData();
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.show(context, getString(R.string.pay_failure));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Shows the bottom payment popup for the created order with the discounted price. The Alipay
     * and WeChat rows act as a single choice by unchecking the other boxes. Outside touches do not
     * close the popup, so cancel and confirm are the ways out.
     */
    private void showPayPopupwindow(PTGenerateOrderInfo.DataBean generOrderBean) {
        View popupview = View.inflate(context, R.layout.dialog_pt_pay_layout, null);
        popupview.setFocusable(true);
        popupview.setFocusableInTouchMode(true);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popupview)
                .enableBackgroundDark(true)
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        PopupWindow popupWindow = customPopWindow.getPopupWindow();
        popupWindow.setClippingEnabled(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        customPopWindow.showAtLocation(parent_view_rl, Gravity.BOTTOM, 0, 0);
        TextView priceTv = popupview.findViewById(R.id.price_tv);
        TextView kajinMoneyTv = popupview.findViewById(R.id.kajin_money_tv);
        ImageButton cancelBtn = popupview.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipayRl = popupview.findViewById(R.id.alipay_rl);
        RelativeLayout wxPayRl = popupview.findViewById(R.id.wx_pay_rl);
        RelativeLayout kajinPayRl = popupview.findViewById(R.id.kajin_pay_rl);
        CheckBox alipay_cb = popupview.findViewById(R.id.alipay_cb);
        CheckBox wechat_cb = popupview.findViewById(R.id.wechat_cb);
        CheckBox kajin_cb = popupview.findViewById(R.id.kajin_cb);
        Button confirmBtn = popupview.findViewById(R.id.confirm_pay_btn);
        priceTv.setText("¥" + calculationTotalPriceWithCoupon());

        // Cancelling also cancels the created order on the server, so it does not stay pending.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                cancelPTOrder(generOrderBean.getId());
            }
        });
        alipayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alipay_cb.setChecked(true);
                wechat_cb.setChecked(false);
                kajin_cb.setChecked(false);
            }
        });
        wxPayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alipay_cb.setChecked(false);
                wechat_cb.setChecked(true);
                kajin_cb.setChecked(false);
            }
        });
        // Requires Alipay or WeChat to be checked. The popup is dismissed before the chosen
        // payment request starts.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                boolean b1 = alipay_cb.isChecked();
                boolean b2 = wechat_cb.isChecked();
                if (!b1 && !b2) {
                    ToastUtils.show(context, getString(R.string.selected_pay_way));
                    return;
                }
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                if (b1) {
                    reqeustGetAliPayData(generOrderBean.getId());
                } else if (b2) {
                    UMShareAPI umShareAPI = UMShareAPI.get(context);
                    // isInstall's result is stored in uninstall, and the code returns with a long
                    // toast when it is false.
                    boolean uninstall = umShareAPI.isInstall(PTRandomRemainGroupGennerOrderAct.this, SHARE_MEDIA.WEIXIN);
                    if (!uninstall) {
                        ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                        return;
                    }
                    reqeustGetWXPayData(generOrderBean.getId());
                }
            }
        });
    }

    /**
     * Handles the WeChat pay broadcast. A missing "result" extra counts as failure and opens the
     * order detail. Success mirrors the Alipay path, but only once an order exists.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean result = intent.getBooleanExtra("result", false);
                if (result) {
                    if (generOrderBean != null) {
                        EventBus.getDefault().post(new SMPtDetailEventMsg(1));
                        int id = generOrderBean.getId();
                        Intent mintent = new Intent(context, PTPaySuccessActivity.class);
                        mintent.putExtra("id", id);
                        mintent.putExtra("is_show_card_secret", true);
                        startActivity(mintent);
                        finish();
                    }
                } else {
                    jumpOrderDetail();
                }
            }
        }
    }

    /**
     * 跳转拼购订单详情
     */
    private void jumpOrderDetail() {
        if (generOrderBean != null) {
            int id1 = generOrderBean.getId();
            Intent intent = new Intent(context, PTOrderDetailAct.class);
            intent.putExtra("id", id1);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Cancels the order on the server after the payment popup is cancelled. The outcome is only
     * logged, and the screen stays open either way.
     */
    private void cancelPTOrder(int orderId) {
        PostRequest<String> postRequest = OkGo.post("https://shop.example/api/groupPurchase/cancelGroupOrder");
        postRequest.tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                //Cancel the spelled order successfully
                                Log.i(TAG, "取消拼购订单成功！");
                            } else {
                                //取消拼购失败
                                //Failed to cancel purchase
                                Log.e(TAG, "取消拼购失败！");
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "取消拼购订单！");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the address-list request started from the edit button. A missing id extra
        // arrives as -1.
        if (requestCode == 125 && resultCode == Activity.RESULT_OK && data != null) {
            int id = data.getIntExtra("id", -1);
            getAddressSelectedData(id);
        }
    }

    /**
     * Called when the progress HUD is cancelled; aborts every request tagged with this activity.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void initImmersionBar() {
        // Status bar with dark icons over the content (fitsSystemWindows off) and a white
        // navigation bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    /**
     * Undoes both registrations made in onCreate before the base class tears down; the receiver is
     * unregistered through the same context it was registered on.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (wxPayResultReceiver != null) {
            context.unregisterReceiver(wxPayResultReceiver);
        }
        super.onDestroy();
    }
}
