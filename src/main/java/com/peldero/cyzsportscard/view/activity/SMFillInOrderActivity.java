/*
 * Runs the order-confirmation screen for one shop product passed in the launching Intent. It shows
 * the product, loads the receiving address, recomputes the amount due whenever the quantity or
 * coupon changes, and on confirm sends the user into one of several payment flows. Product and
 * order prices arrive in fen and are divided by 100 for display. buyProductNum, myCouponInfo,
 * defaultReceiveAddrInfo and generateOrderInfo are shared between the price helpers, the
 * order-creating requests and the payment callbacks. Ordinary goods and points-plus-cash goods
 * first create a server order, then fetch balances and show a pay-method sheet; points-only goods
 * and player goods go through getUserInfo, which checks for a pay password before the password
 * keyboard opens. Alipay results come back through a Handler and WeChat results through a
 * broadcast receiver, and both end on a success screen or the order detail screen.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.EventBusMsg.JFShopEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.PCMyJifenEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.GlobalData;
import com.peldero.cyzsportscard.impl.ReceiveAddressImlApi;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.DefaultReceiveAddrInfo;
import com.peldero.cyzsportscard.module.model.GenerateOrderInfo;
import com.peldero.cyzsportscard.module.model.MyCouponInfo;
import com.peldero.cyzsportscard.module.model.ProductDetailInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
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
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the fixed buttons on the layout, and
 * IRequestResultCallBackListener to receive the address lookup made through ReceiveAddressImlApi,
 * which uses request id 7.
 */
public class SMFillInOrderActivity extends BaseActivity implements View.OnClickListener, IRequestResultCallBackListener {

    private final String TAG = SMFillInOrderActivity.class.getSimpleName();
    private RelativeLayout parent_view_rl;
    private SmartRefreshLayout refresh;
    private ImageButton back_ibtn, editor_ibtn;
    private ImageView pic_iv;
    private TextView card_tile_tv, brand_tv, price_tv, xiadan_time_tv, delivery_way_tv, real_pay_tv, add_tv, reduce_tv,
            address_tv, jf_point_tv, cuopon_use_condition_tv, coupn_money_tv, real_pay_rmb_tv;
    private EditText number_et;
    private Button confirm_pay_btn;
    private LinearLayout price_ll, jf_point_ll, coupon_price_ll;
    private KProgressHUD kProgressHUD;
    /**
     * Product read from the "data" Intent extra and possibly null; when null, setViewData is
     * skipped and the price helpers return 0 or "0".
     */
    private ProductDetailInfo.DataBean dataBean;
    /**
     * Purchase quantity, starting at 1. The +/- buttons, the text watcher and the keyboard-hide
     * listener all write it, and every product subtotal multiplies the unit price by it.
     */
    private int buyProductNum = 1;
    private UserInfo userInfo;
    /**
     * Set by getData (the default address) or by the picked address (request id 7); the
     * order-creating requests do nothing while it is null.
     */
    private DefaultReceiveAddrInfo defaultReceiveAddrInfo;
    /**
     * Filled by getUserInfo from the user's "isPayPassword" value; "0" leads to the set-password
     * dialog and "1" lets payment continue.
     */
    private String isPayPassword = "";
    /**
     * Server order returned by a create-order request; the pay sheet, balance payment, Alipay,
     * WeChat and jumpOrderDetail all read its id and orderId.
     */
    private GenerateOrderInfo generateOrderInfo;
    /**
     * Filled by getKaJinData from the user's "tcupCurrency" and "balance" values; remainMoney is
     * kept in fen and divided by 100 only in the pay sheet.
     */
    private double remainBeansTotalNum, remainMoney;
    /**
     * True when the product has isPoints == 1; it adds the points label to totals and keeps
     * coupons from being applied in calculationTotalPrice.
     */
    boolean isJFShop = false;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Set true when getKaJinData starts and false when it finishes.
     */
    private boolean isLoadingData;
    private ProgressDialog mDialog;
    //视图容器对象
    private CustomPopWindow customPopWindow;
    /**
     * The most recently opened password keyboard; the payment callbacks dismiss it on success and
     * clear its input after a wrong password.
     */
    private KeyboardDialog keyboardDialog;
    private WxPayResultReceiver wxPayResultReceiver;
    private ReceiveAddressImlApi receiveAddressImlApi;
    /**
     * The -1 value means no coupon. The id is passed to the coupon dialog so it can preselect it,
     * and it goes back to -1 whenever the coupon state is reset.
     */
    private int lastSelectedShopCardId = -1;//上一次选择的优惠券id
    private RelativeLayout coupon_rl;
    private MyCouponInfo myCouponInfo;//优惠券详情
    /**
     * Read from "playerFunds" in getUserInfo and divided by 100 before it is shown in the
     * player-funds dialog.
     */
    private double remeinTotalPlayerFundsFen;//玩家基金余额，分单位

    /**
     * Setup runs in a fixed order: views are bound first because the product-type checks touch
     * coupon_rl, product data is filled only when the extra is present, and the WeChat receiver is
     * registered before any payment can start. getData then loads the default address.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smfill_in_order);
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Copies the progress widgets held by BaseActivity so the network callbacks below can show
        // and dismiss them.
        mDialog = progressDialog;
        kProgressHUD = super.kProgressHUD;
        userInfo = myApplication.getUserInfo();
        receiveAddressImlApi = new ReceiveAddressImlApi(this);
        dataBean = (ProductDetailInfo.DataBean) getIntent().getSerializableExtra("data");
        initView();
        // Points products never take coupons. setViewData sets the same visibility again from
        // isPoints and isPlayerGoods.
        if (dataBean != null && dataBean.getIsPoints() == 1) {
            isJFShop = true;
            //积分商品无优惠券
            coupon_rl.setVisibility(View.GONE);
        }
        if (dataBean != null) {
            setViewData();
        }
        registerWxPayResultReceiver();
        getData();
    }

    /**
     * Binds every view, seeds the quantity field with 1 and attaches the listeners last, so none
     * of them fires before the fields exist.
     */
    private void initView() {
        parent_view_rl = (RelativeLayout) findViewById(R.id.parent_view_rl);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        pic_iv = (ImageView) findViewById(R.id.pic_iv);
        card_tile_tv = (TextView) findViewById(R.id.card_tile_tv);
        price_ll = (LinearLayout) findViewById(R.id.price_ll);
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
        jf_point_ll = (LinearLayout) findViewById(R.id.jf_point_ll);
        jf_point_tv = (TextView) findViewById(R.id.jf_point_tv);
        cuopon_use_condition_tv = (TextView) findViewById(R.id.cuopon_use_condition_tv);
        coupn_money_tv = (TextView) findViewById(R.id.coupn_money_tv);
        coupon_rl = (RelativeLayout) findViewById(R.id.coupon_rl);
        real_pay_rmb_tv = (TextView) findViewById(R.id.real_pay_rmb_tv);
        coupon_price_ll = (LinearLayout) findViewById(R.id.coupon_price_ll);
        // The quantity field is later parsed with Integer.parseInt, so only whole-number text
        // leads to a price update.
        number_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0, true, false)});
        number_et.setText(String.valueOf(buyProductNum));
        // Places the cursor after the seeded "1" so typing adds digits to it rather than putting
        // them in front.
        number_et.setSelection(number_et.getText().toString().length());
        setViewListener();
    }

    /**
     * Fills the product card and the first amount due. Example: price 1250 fen gives yuan 12.5 and
     * pricePoint "12.50". For points products that value is shown with the points label, so the
     * price field holds points scaled by 100.
     */
    private void setViewData() {
        if (dataBean != null) {
            glideLoadUtils.glideLoad(this, dataBean.getImage(), pic_iv);
            card_tile_tv.setText(dataBean.getName());
            double yuan = dataBean.getPrice() / 100.0;
            String pricePoint = new DecimalFormat("0.00").format(yuan);
            xiadan_time_tv.setText(String.valueOf(dataBean.getCreateTime()));
            brand_tv.setText(dataBean.getBrand());
            double freightPriceYuan = dataBean.getFreight() / 100.0;
            // Freight 0 or less shows the free-freight string instead of "¥0.00".
            if (freightPriceYuan > 0) {
                delivery_way_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(freightPriceYuan));
            } else {
                delivery_way_tv.setText(getString(R.string.sm_freight_zero));
            }
            int is_points = dataBean.getIsPoints();
            if (is_points == 1) {
                //积分商品
                int changeType = dataBean.getChangeType();
                // Points-plus-cash product. Example: cashPrice 500, price 1250, freight 800 gives
                // a unit line of "¥5.00+12.50" plus the points label, and an amount due of
                // "¥13.00+12.50" plus the label, because freight is added only to the cash part.
                if (2 == changeType) {
                    //组合支付
                    price_ll.setVisibility(View.GONE);
                    jf_point_ll.setVisibility(View.VISIBLE);
                    real_pay_rmb_tv.setVisibility(View.GONE);
                    double cashPriceYuan = dataBean.getCashPrice() / 100.0;
                    String sumPrice = "¥" + StringUtils.formatPriceTo2Decimal(cashPriceYuan + freightPriceYuan)
                            + "+" + pricePoint + getString(R.string.jifen);
                    String text = "¥" + StringUtils.formatPriceTo2Decimal(cashPriceYuan)
                            + "+" + pricePoint + getString(R.string.jifen);
                    jf_point_tv.setText(text);
                    real_pay_tv.setText(sumPrice);
                } else {
                    //直接积分兑换
                    price_ll.setVisibility(View.GONE);
                    jf_point_ll.setVisibility(View.VISIBLE);
                    real_pay_rmb_tv.setVisibility(View.GONE);
                    jf_point_tv.setText(pricePoint + getString(R.string.jifen));
                    // The amount due uses the unformatted double, so 1250 shows as "12.5" followed
                    // by the points label, while the unit line above uses "12.50".
                    real_pay_tv.setText(yuan + getString(R.string.jifen));
                }
                confirm_pay_btn.setText(getString(R.string.jf_confirm_excharge));
            } else {
                //普通商品
                price_ll.setVisibility(View.VISIBLE);
                jf_point_ll.setVisibility(View.GONE);
                real_pay_rmb_tv.setVisibility(View.VISIBLE);
                // The total includes freight and any coupon discount (none yet at this point), as
                // a two-decimal string in yuan.
                String s = calculationTotalPrice();
                price_tv.setText(pricePoint);
                real_pay_tv.setText(s + "");
                confirm_pay_btn.setText(getString(R.string.confirm_pay));
            }

            int isPlayerGoods = dataBean.getIsPlayerGoods();//1-是玩家提供商品，0-否
            // Coupons are offered only for goods that are neither player goods nor points goods;
            // this overrides the visibility set in onCreate.
            coupon_rl.setVisibility(1 == isPlayerGoods || 1 == is_points ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Refreshes the amount due after the +/- buttons. Points-plus-cash example: cashPrice 500, qty
     * 3, freight 800 gives 15.00 + 8.00 = ¥23.00, and price 1250 × 3 gives 37.50 points, shown as
     * "¥23.00+37.50" plus the points label. Every other product uses calculationTotalPrice, with
     * the label added for points goods.
     */
    private void changeRealPayViewData() {
        if (isJFShop && dataBean != null && dataBean.getChangeType() == 2) {
            double actualRMBPrice = calTotalCashPriceYuanForCombinationBuyWay() + calculationFreightYuan();
            String rmbPriceText = "¥" + StringUtils.formatPriceTo2Decimal(actualRMBPrice);
            String textPoint = StringUtils.formatPriceTo2Decimal(calculationProductPriceYuan()) + getString(R.string.jifen);
            String realPriceText = rmbPriceText + "+" + textPoint;
            real_pay_tv.setText(realPriceText);
        } else {
            real_pay_tv.setText(calculationTotalPrice() + "" + (isJFShop ? getString(R.string.jifen) : ""));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.add_tv:
                buyProductNum++;
                // setText also fires the quantity TextWatcher, which reads the same number back
                // and updates the amount due; changeRealPayViewData then writes it again.
                number_et.setText(String.valueOf(buyProductNum));
                changeRealPayViewData();
                break;
            case R.id.reduce_tv:
                // Quantity never drops below 1 through the minus button.
                if (buyProductNum != 1) {
                    buyProductNum--;
                    number_et.setText(String.valueOf(buyProductNum));
                    changeRealPayViewData();
                }
                break;
            case R.id.editor_ibtn:
                Intent addressIntent = new Intent(context, ReceiveGoodsAdressListAct.class);
                // The picker is opened with type 7 and request code 125; onActivityResult reads
                // the chosen "id" and reloads that address through getAddressListData.
                addressIntent.putExtra("type", 7);
                startActivityForResult(addressIntent, 125);
                break;
            case R.id.confirm_pay_btn:
                // address_tv is filled only after an address loads successfully, so empty text
                // means no address and the order is blocked with a toast.
                String addressText = address_tv.getText().toString();
                if (!TextUtils.isEmpty(addressText)) {
                    if (dataBean != null && dataBean.getIsPoints() == 1) {
                        int vipLevel = dataBean.getIsPlayerGoods();
                        int chagneType = dataBean.getChangeType();
                        // For points-only exchange no order is created here: getUserInfo checks
                        // the pay password, then the confirmation dialog and keyboard lead to
                        // requestOnlyJFExchange.
                        if (chagneType == 1) {
                            //直接积分兑换
                            getUserInfo();
                        } else if (chagneType == 2) {
                            //组合支付积分
                            double proPrice = calculationProductPriceYuan();
                            double totalCashPrice = calTotalCashPriceYuanForCombinationBuyWay() + calculationFreightYuan();
                            requestCreatePointAndMoneyOrder(proPrice, totalCashPrice);
                        }
                    } else {
                        // Player goods skip order creation and go through getUserInfo to the
                        // player-funds dialog; all other goods create an order and then show the
                        // pay-method sheet.
                        if (dataBean.getIsPlayerGoods() == 1) {
                            //玩家商品，直接使用玩家基金支付
                            getUserInfo();
                        } else {
                            //普通支付
                            requestCreateSMOrder();
                        }
                    }
                } else {
                    ToastUtils.show(context, getString(R.string.please_input_receive_address));
                }
                break;
            default:
                break;
        }
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        reduce_tv.setOnClickListener(this);
        add_tv.setOnClickListener(this);
        editor_ibtn.setOnClickListener(this);
        confirm_pay_btn.setOnClickListener(this);
        // Both pull-to-refresh and load-more are switched off on this layout.
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                try {
                    String text = s.toString();
                    if (!TextUtils.isEmpty(text)) {
                        // Moves the cursor to the end before any rewrite, so a digit typed in the
                        // middle does not leave the cursor stranded.
                        number_et.setSelection(s.toString().length());
                        boolean startWith0 = text.startsWith("0");
                        if (startWith0) {
                            //去掉开头的0
                            text = text.replaceFirst("^0+", "");
                            number_et.setText(String.valueOf(text));
                        } else {
                            int num = Integer.parseInt(text);
                            // A parsed 0 is stored as the quantity, but the amount due only
                            // updates when the number is positive.
                            buyProductNum = num;
                            if (dataBean != null) {
                                if (num > 0) {
                                    // This branch checks only changeType, not isJFShop, and builds
                                    // the same "¥cash+points" text as changeRealPayViewData.
                                    if (2 == dataBean.getChangeType()) {
                                        //组合支付积分
                                        String textPoint = StringUtils.formatPriceTo2Decimal(calculationProductPriceYuan());
                                        double freight = dataBean.getFreight() / 100.0;
                                        String realPriceText = "¥" + StringUtils.formatPriceTo2Decimal(calTotalCashPriceYuanForCombinationBuyWay() + freight) + "+" + textPoint + getString(R.string.jifen);
                                        real_pay_tv.setText(realPriceText);
                                    } else {
                                        real_pay_tv.setText(calculationTotalPrice() + "" + (isJFShop ? getString(R.string.jifen) : ""));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }

            }
        });
        // When the soft keyboard closes, the quantity is made valid. Empty text or a value below 1
        // becomes 1, and text that cannot be parsed is treated as 0 and then clamped to 1. Text
        // with leading zeros is rewritten and the method returns early, leaving the price update
        // to the text watcher.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height == 0) {
                    //入参height为0说明键盘时隐藏状态，上一时刻为显示状态
                    String numText = number_et.getText().toString();
                    if (!TextUtils.isEmpty(numText)) {
                        boolean mbStartWith0 = numText.startsWith("0");
                        if (mbStartWith0) {
                            //去掉开头的0
                            numText = numText.replaceFirst("^0+", "");
                            number_et.setText(String.valueOf(numText));
                            return;
                        } else {
                            int num;
                            try {
                                num = Integer.parseInt(numText);
                            } catch (NumberFormatException e) {
                                num = 0;
                            }
                            buyProductNum = num;
                            if (buyProductNum < 1) {
                                number_et.setText("1");
                                buyProductNum = 1;
                            }
                        }
                    } else {
                        buyProductNum = 1;
                        number_et.setText("1");
                    }

                    if (dataBean != null) {
                        if (isJFShop) {
                            if (2 == dataBean.getChangeType()) {
                                //组合支付积分
                                String textPoint = StringUtils.formatPriceTo2Decimal(calculationProductPriceYuan());
                                double freight = dataBean.getFreight() / 100.0;
                                String realPriceText = "¥" + StringUtils.formatPriceTo2Decimal(calTotalCashPriceYuanForCombinationBuyWay() + freight) + "+" + textPoint + getString(R.string.jifen);
                                // Resets the unit line to one unit's cash and points, e.g.
                                // "¥5.00+12.50", while the amount-due line uses the quantity.
                                String jifenRealPriceText = "¥" + StringUtils.formatPriceTo2Decimal(dataBean.getCashPrice() / 100.0) + "+"
                                        + StringUtils.formatPriceTo2Decimal(dataBean.getPrice() / 100.0) + getString(R.string.jifen);
                                jf_point_tv.setText(jifenRealPriceText);
                                real_pay_tv.setText(realPriceText);
                            } else {
                                real_pay_tv.setText(calculationTotalPrice() + "" + getString(R.string.jifen));
                            }
                        } else {
                            // Ordinary goods show the plain total, with coupon and freight already
                            // applied by calculationTotalPrice.
                            real_pay_tv.setText(String.valueOf(calculationTotalPrice()));
                        }
                    }
                }
            }
        });

        coupon_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coupon dialog receives the user id and token, whether this product allows
                // coupons (shopId 1), and the previous coupon id so it can mark it as selected.
                CouponListDialogFragment fragment = new CouponListDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", userId);
                bundle.putString("token", token);
                bundle.putBoolean("is_can_coupons", isCanUseCoupons());
                bundle.putInt("last_selected_id",lastSelectedShopCardId);
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), "coupon_frag");
            }
        });
    }

    /**
     * 是否可使用优惠券，shopId=1表示集市提供，才可使用优惠券
     *
     * @return true-可使用
     */
    private boolean isCanUseCoupons() {
        if (null == dataBean) {
            return false;
        }
        int shopId = dataBean.getShopId();
        return shopId == 1;
    }

    /**
     * 获取选择的优惠券对象，null为没有选择
     *
     * @param data
     */
    public void updateSelectedCouponData(MyCouponInfo data) {
        // Applies or clears a chosen coupon. Example: price 3000 fen × 2 = 60.00 plus freight
        // 10.00 gives a total of 70.00; a coupon of 20.00 passes the check because 60.00 > 20.00.
        // With a limit of 50.00 the screen shows 50.00 and records the coupon id. With a limit of
        // 80.00 the coupon is reset and 70.00 is shown.
        if (data != null) {
            // Stored before validation so showCouponView can read its title; every rejecting
            // branch sets it back to null through resetCouponViewState.
            myCouponInfo = data;
            double totalPrice = calculationProductPriceYuan() + calculationFreightYuan();
            double cardPrice = data.getCouponsPrice() / 100.0;
            double couponUseLimitPrice = data.getLimitPrice() / 100.0;
            final boolean isCanCost = checkCouponsPrice(cardPrice);
            if (isCanCost) {
                if (totalPrice >= couponUseLimitPrice) {
                    lastSelectedShopCardId = data.getId();
                    showCouponView(cardPrice);
                    String realPriceText = StringUtils.formatPriceTo2Decimal(totalPrice - cardPrice);
                    // The discounted total is written directly here; later quantity changes
                    // recompute it through calculationTotalPrice using the stored coupon.
                    real_pay_tv.setText(realPriceText);
                } else {
                    resetCouponViewState();
                    String meetlimitConditionTextPrice = StringUtils.formatPriceTo2Decimal(totalPrice);
                    real_pay_tv.setText(meetlimitConditionTextPrice);
                }
            } else {
                ToastUtils.show(context, getString(R.string.product_total_price_lower));
                resetCouponViewState();
            }
        } else {
            myCouponInfo = null;
            lastSelectedShopCardId = -1;
            resetCouponViewState();
            double totalPrice = calculationProductPriceYuan() + calculationFreightYuan();
            String realPriceText = StringUtils.formatPriceTo2Decimal(totalPrice);
            real_pay_tv.setText(realPriceText);
        }
    }

    /**
     * The coupon row shows the raw double, so 2000 fen appears as "20.0". myCouponInfo must be set
     * before this is called.
     */
    private void showCouponView(double cardPrice) {
        coupon_price_ll.setVisibility(View.VISIBLE);
        cuopon_use_condition_tv.setText(myCouponInfo.getTitle());
        coupn_money_tv.setText("" + cardPrice);
    }

    /**
     * Clears both the coupon object and its id, so the next calculationTotalPrice applies no
     * discount. INVISIBLE keeps the row's space in the layout.
     */
    private void resetCouponViewState() {
        myCouponInfo = null;
        lastSelectedShopCardId = -1;
        coupon_price_ll.setVisibility(View.INVISIBLE);
        cuopon_use_condition_tv.setText(getString(R.string.select_coupons));
        coupn_money_tv.setText("0");
    }

    /**
     * Compares the product subtotal without freight, and strictly: a 60.00 subtotal with a 60.00
     * coupon returns false. Returns false when there is no product.
     */
    private boolean checkCouponsPrice(double cardPrice) {
        if (dataBean != null) {
            double totalPrice = calculationProductPriceYuan();
            final boolean canCost = totalPrice > cardPrice;
            return canCost;
        }
        return false;
    }

    /**
     * Freight is a flat charge per order and is never multiplied by the quantity; it is 0 when
     * there is no product.
     */
    private double calculationFreightYuan() {
        double freightPriceFen = 0;
        if (dataBean != null) {
            freightPriceFen = dataBean.getFreight();
        }
        double freightPriceYuan = freightPriceFen / 100.0;
        return freightPriceYuan;
    }

    /**
     * Cash part of a points-plus-cash order, rounded half-up to two decimals through BigDecimal.
     * Example: cashPrice 333 × 3 = 999 fen gives 9.99. Any other change type returns 0.
     */
    private double calTotalCashPriceYuanForCombinationBuyWay() {
        double actualCashPriceFen = 0;
        if (dataBean != null && dataBean.getChangeType() == 2) {
            actualCashPriceFen = dataBean.getCashPrice() * buyProductNum;
        }
        double actualCashPriceYuan = actualCashPriceFen / 100.0;
        BigDecimal bigDecimal = new BigDecimal(actualCashPriceYuan);
        BigDecimal result = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return result.doubleValue();
    }

    /**
     * Unit price in fen divided by 100 and multiplied by the quantity, with no rounding: 1250 × 3
     * gives 37.5.
     */
    private double calculationProductPriceYuan() {
        double priceYuan = 0;
        if (dataBean != null) {
            priceYuan = (dataBean.getPrice() / 100.0) * buyProductNum;

        }
        return priceYuan;
    }

    /**
     * Returns the amount due as a "0.00" string and, as a side effect, shows or resets the coupon
     * row. A coupon applies only to non-points goods. When the total including freight exceeds the
     * coupon value, the row is shown, and the value is subtracted only if the total also reaches
     * the limit. Example: 70.00 total, 20.00 coupon, 50.00 limit gives "50.00". DecimalFormat
     * rounds half-even by default.
     */
    private String calculationTotalPrice() {
        //计算商品和运费的总价格，单位元。
        if (dataBean != null) {
            double bookingProductTotalPrice;//商品总价格
            double freightProductTotalPrice;//运费总价格
            double totalPrice = 0;//单品+运费总价格
            //运费,变为元单位
            double mProductFreightPrice = dataBean.getFreight() / 100.0;
            //单品的总价格
            bookingProductTotalPrice = (dataBean.getPrice() / 100.0) * buyProductNum;
            freightProductTotalPrice = mProductFreightPrice;
            //单品+运费总价格
            totalPrice = bookingProductTotalPrice + freightProductTotalPrice;
            if (!isJFShop && myCouponInfo != null) {
                //不是积分商品，使用了优惠券，且总价大于优惠券的价格，才有优惠券优惠
                double cardPrice = myCouponInfo.getCouponsPrice() / 100.0;
                double couponUseLimitPrice = myCouponInfo.getLimitPrice() / 100.0;
                if (totalPrice > cardPrice) {
                    showCouponView(cardPrice);
                    if (totalPrice >= couponUseLimitPrice) {
                        totalPrice -= cardPrice;
                    }
                } else {
                    resetCouponViewState();
                }
            }
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(totalPrice);
        } else {
            return "0";
        }
    }


    /**
     * 请求创建积分订单，积分和人民币组合支付
     */
    private void requestCreatePointAndMoneyOrder(final double productPoint, final double totalCashPrice) {
        if (dataBean != null && defaultReceiveAddrInfo != null) {
            DefaultReceiveAddrInfo.DataBean receiveDataBean = defaultReceiveAddrInfo.getData();
            String receivePhone = receiveDataBean.getPhone();
            String receiveAddr = receiveDataBean.getProvince() + " " + receiveDataBean.getCity() + " "
                    + receiveDataBean.getArea() + " " + receiveDataBean.getStreetAddress();
            String receiveName = receiveDataBean.getUserName();
            OkGo.<String>post("https://shop.example/api/mallProductOrder/create-point-order")
                    .params("userId", userId)
                    .params("token", token)
                    .params("productId", dataBean.getId() + "")
                    .params("shopId", dataBean.getShopId())
                    .params("productNum", buyProductNum + "")
                    .params("totalPrice", productPoint)
                    .params("totalCashPrice", totalCashPrice)
                    .params("orderComm", "")
                    .params("receivePhone", receivePhone)
                    .params("receiveAddr", receiveAddr)
                    .params("receiveName", receiveName)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            // The HUD is shown only if it is not already up, because this request
                            // is chained with getKaJinData, which also shows it.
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
                                String code = jsonObject.getString("code");
                                // On success the HUD is left up: getKaJinData shows the pay sheet
                                // and dismisses the HUD in its own onFinish.
                                if ("1".equals(code)) {
                                    Gson gson = GsonUtils.getInstance();
                                    generateOrderInfo = gson.fromJson(body, GenerateOrderInfo.class);
                                    if (generateOrderInfo != null && generateOrderInfo.getData() != null) {
                                        getKaJinData();
                                    }
                                } else {
                                    kProgressHUD.dismiss();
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
                            kProgressHUD.dismiss();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                        }
                    });
        }
    }

    /**
     * 请求创建集市订单
     */
    private void requestCreateSMOrder() {
        if (this.userInfo != null && this.userInfo.getData() != null) {
            if (dataBean != null && defaultReceiveAddrInfo != null) {
                String userId = this.userInfo.getData().getUser().getId() + "";
                String token = this.userInfo.getData().getUser().getSysToken();
                DefaultReceiveAddrInfo.DataBean receiveDataBean = defaultReceiveAddrInfo.getData();
                String receivePhone = receiveDataBean.getPhone();
                String receiveAddr = receiveDataBean.getProvince() + " " + receiveDataBean.getCity() + " "
                        + receiveDataBean.getArea() + " " + receiveDataBean.getStreetAddress();
                String receiveName = receiveDataBean.getUserName();
                String totalPrice = calculationTotalPrice();
                PostRequest<String> postRequest = OkGo.<String>post("https://shop.example/api/mallProductOrder/create-shoporder")
                        .params("userId", userId)
                        .params("token", token)
                        .params("productId", dataBean.getId() + "")
                        .params("shopId", dataBean.getShopId())
                        .params("productNum", buyProductNum + "")
                        .params("totalPrice", totalPrice)
                        .params("orderComm", "")
                        .params("receivePhone", receivePhone)
                        .params("receiveAddr", receiveAddr)
                        .params("receiveName", receiveName);
                if (myCouponInfo != null) {
                    postRequest.params("couponsId", myCouponInfo.getId());
                }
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            // A points product with this flow goes to getUserInfo for the password
                            // check; every other product fetches balances and shows the pay-method
                            // sheet.
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                generateOrderInfo = gson.fromJson(body, GenerateOrderInfo.class);
                                if (generateOrderInfo != null && generateOrderInfo.getData() != null && dataBean != null) {
                                    if (dataBean.getIsPoints() == 1) {
                                        //直接积分兑换，获取用户信息以判断是否设置了支付密码
                                        getUserInfo();
                                    } else {
                                        getKaJinData();
                                    }
                                }
                            } else {
                                kProgressHUD.dismiss();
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
                        kProgressHUD.dismiss();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });
            }
        }
    }

    /**
     * 玩家基金支付
     */
    private void requestPayByPlayerFounds(String payPwd) {
        if (this.userInfo != null && this.userInfo.getData() != null) {
            if (dataBean != null && defaultReceiveAddrInfo != null) {
                String userId = this.userInfo.getData().getUser().getId() + "";
                String token = this.userInfo.getData().getUser().getSysToken();
                DefaultReceiveAddrInfo.DataBean receiveDataBean = defaultReceiveAddrInfo.getData();
                String receivePhone = receiveDataBean.getPhone();
                String receiveAddr = receiveDataBean.getProvince() + " " + receiveDataBean.getCity() + " "
                        + receiveDataBean.getArea() + " " + receiveDataBean.getStreetAddress();
                String receiveName = receiveDataBean.getUserName();
                String totalPrice = calculationTotalPrice();
                PostRequest<String> postRequest = OkGo.<String>post("https://shop.example/api/pay/mallOrder/funds")
                        .params("userId", userId)
                        .params("token", token)
                        .params("productId", dataBean.getId() + "")
                        .params("productNum", buyProductNum + "")
                        .params("totalPrice", totalPrice)
                        .params("payPassword", payPwd)
                        .params("orderComm", "")
                        .params("receivePhone", receivePhone)
                        .params("receiveAddr", receiveAddr)
                        .params("receiveName", receiveName);
                if (myCouponInfo != null) {
                    postRequest.params("couponsId", myCouponInfo.getId());
                }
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
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                ToastUtils.show(getApplication(), msg);
                                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                                    keyboardDialog.dismiss();
                                }
                                finish();
                            } else if ("-2".equals(code)) {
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
                        // The HUD is dismissed only here, so it closes after success, rejection
                        // and network failure alike.
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 显示积分兑换支付确认弹窗
     *
     * @param pointGoodType   商品支付类型，1-单积分商品，2-普通人民币商品
     * @param groupPoints     组合积分
     * @param points          积分
     * @param orderTotalPrice 需要支付的积分
     */
    private void showJFExchargePayDialog(int pointGoodType, double groupPoints, double points, double orderTotalPrice) {
        final View view = View.inflate(context, R.layout.dialog_jf_excharge_pay_layout, null);
        // The layout is inflated first, but nothing is attached when the activity is finishing or
        // destroyed, since showing a popup then would fail.
        if (isFinishing()) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        final ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();

        View viewBg = new View(context);
        viewBg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewBg.setBackgroundColor(Color.parseColor("#33000000"));
        viewBg.setClickable(true);
        viewBg.setTag("DARK_MASK_TAG");
        View tempView = rootView.findViewWithTag("DARK_MASK_TAG");
        if (tempView == null) {
            rootView.addView(viewBg);
        }
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(false)//弹出popWindow时，背景是否变暗
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        customPopWindow.getPopupWindow().setClippingEnabled(true);
        customPopWindow.getPopupWindow().setFocusable(true);
        customPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0));
        customPopWindow.showAtLocation(parent_view_rl, Gravity.BOTTOM, 0, 0);
        TextView total_points_tv = (TextView) view.findViewById(R.id.total_points_tv);
        TextView pay_point_tv = (TextView) view.findViewById(R.id.pay_point_tv);
        Button confirm_pay_btn = (Button) view.findViewById(R.id.confirm_pay_btn);
        ImageButton cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        //设置需要支付的积分
        pay_point_tv.setText(orderTotalPrice + "");
        if (pointGoodType == 1) {
            //单积分支付商品,显示单积分
            total_points_tv.setText("（" + StringUtils.formatPriceTo2Decimal(points) + "）");
        } else if (pointGoodType == 2) {
            //单人民币支付商品，显示组合积分
            total_points_tv.setText("（" + StringUtils.formatPriceTo2Decimal(groupPoints) + "）");
        }
        confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                // Confirming closes the popup, which removes the mask through the dismiss
                // listener, and opens the password keyboard whose completion routes by product
                // type.
                showInputPayPwdDialog();
            }
        });
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            }
        });
        customPopWindow.getPopupWindow().setOnDismissListener(() -> {
            View tempView1 = rootView.findViewWithTag("DARK_MASK_TAG");
            if (tempView1 != null) {
                rootView.removeView(tempView1);
            }
        });
    }

    /**
     * 显示集市玩家基金支付确认弹窗
     *
     * @param orderPrice   订单金额，元
     * @param remainFounds 玩家基金余额，元
     */
    private void showPlayerFoundsPayDialog(double orderPrice, double remainFounds) {
        final View view = View.inflate(context, R.layout.dialog_sm_playerfounds_pay_layout, null);
        if (isFinishing()) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        final ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();

        View viewBg = new View(context);
        viewBg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewBg.setBackgroundColor(Color.parseColor("#33000000"));
        viewBg.setClickable(true);
        viewBg.setTag("DARK_MASK_TAG");
        View tempView = rootView.findViewWithTag("DARK_MASK_TAG");
        if (tempView == null) {
            rootView.addView(viewBg);
        }
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(false)//弹出popWindow时，背景是否变暗
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        customPopWindow.getPopupWindow().setClippingEnabled(true);
        customPopWindow.getPopupWindow().setFocusable(true);
        customPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0));
        customPopWindow.showAtLocation(parent_view_rl, Gravity.BOTTOM, 0, 0);
        TextView total_points_tv = (TextView) view.findViewById(R.id.total_points_tv);
        TextView pay_point_tv = (TextView) view.findViewById(R.id.pay_point_tv);
        Button confirm_pay_btn = (Button) view.findViewById(R.id.confirm_pay_btn);
        ImageButton cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        //设置需要支付的金额
        pay_point_tv.setText(StringUtils.formatPriceTo2Decimal(orderPrice));
        total_points_tv.setText("（" + StringUtils.formatPriceTo2Decimal(remainFounds) + "）");
        confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                showInputPayPwdDialog();
            }
        });
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            }
        });
        customPopWindow.getPopupWindow().setOnDismissListener(() -> {
            View tempView1 = rootView.findViewWithTag("DARK_MASK_TAG");
            if (tempView1 != null) {
                rootView.removeView(tempView1);
            }
        });
    }

    /**
     * Tells other screens to refresh their points balance after a points exchange; both events
     * carry code 1.
     */
    private void sendEventMsgUpdateJFPoints() {
        //更新我的积分，发送event msg，已跟集市的积分商城通信
        EventBus.getDefault().post(new PCMyJifenEventMsg(1, "更新积分"));
        EventBus.getDefault().post(new JFShopEventMsg(1, "更新积分"));
    }

    //显示支付弹窗
    private void showPayPopupwindow(final GenerateOrderInfo generateOrderInfo) {
        View view = View.inflate(this.context, R.layout.dialog_pay_layout, null);
        if (GlobalData.getIsWxPay() == 0) {
            view.findViewById(R.id.wx_pay_rl).setVisibility(View.GONE);
            view.findViewById(R.id.wx_pay_divider_view).setVisibility(View.GONE);
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        if (isFinishing()) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        final ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        //添加蒙版
        View viewBg = new View(context);
        viewBg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewBg.setBackgroundColor(Color.parseColor("#33000000"));
        viewBg.setClickable(true);
        viewBg.setTag("DARK_MASK_TAG");
        View tempView = rootView.findViewWithTag("DARK_MASK_TAG");
        if (tempView == null) {
            rootView.addView(viewBg);
        }
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(false)//弹出popWindow时，背景是否变暗
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        PopupWindow popWindow = customPopWindow.getPopupWindow();
        popWindow.setClippingEnabled(true);
        popWindow.setFocusable(false);
        popWindow.setOutsideTouchable(false);
        customPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0));
        //处理弹窗显示
        customPopWindow.showAtLocation(parent_view_rl, Gravity.BOTTOM, 0, 0);
        final TextView price_tv = (TextView) view.findViewById(R.id.price_tv);
        TextView kajin_money_tv = (TextView) view.findViewById(R.id.kajin_money_tv);
        ImageButton cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipay_rl = (RelativeLayout) view.findViewById(R.id.alipay_rl);
        RelativeLayout wx_pay_rl = (RelativeLayout) view.findViewById(R.id.wx_pay_rl);
        RelativeLayout kajin_pay_rl = (RelativeLayout) view.findViewById(R.id.kajin_pay_rl);
        final CheckBox alipay_cb = (CheckBox) view.findViewById(R.id.alipay_cb);
        final CheckBox wechat_cb = (CheckBox) view.findViewById(R.id.wechat_cb);
        final CheckBox kajin_cb = (CheckBox) view.findViewById(R.id.kajin_cb);
        Button confirm_pay_btn = (Button) view.findViewById(R.id.confirm_pay_btn);
        //数据处理
        if (generateOrderInfo != null && generateOrderInfo.getData() != null) {
            final GenerateOrderInfo.DataBean data = generateOrderInfo.getData();
            final int changeType = data.getChangeType();//1-单积分商品，2-积分+人民币组合支付商品，3-人民币支付普通商品
            // Points-plus-cash orders show only their cash part; every other order shows its total
            // price. Both are in fen, e.g. 2300 becomes "¥23.00".
            double money = isJFShop && changeType == 2? data.getTotalCashPrice() : data.getTotalPrice();
            money = money / 100.0;
            price_tv.setText("¥" + new DecimalFormat("0.00").format(money));
            final double remainMonoy = remainMoney / 100.0;
            final String remainMonoyText = StringUtils.formatPriceTo2Decimal(remainMonoy);
            kajin_money_tv.setText(getString(R.string.kajin_pay) + "（" + remainMonoyText + "）");
            cancel_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                    // Cancelling keeps the already-created order and opens its detail screen,
                    // closing this one.
                    jumpOrderDetail();
                }
            });
            alipay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alipay_cb.setChecked(true);
                    wechat_cb.setChecked(false);
                    kajin_cb.setChecked(false);
                }
            });
            wx_pay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alipay_cb.setChecked(false);
                    wechat_cb.setChecked(true);
                    kajin_cb.setChecked(false);
                }
            });
            kajin_pay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The balance row can be chosen only when the balance covers the amount and
                    // remainBeansTotalNum is not negative. Example: amount 5000 fen (50.00)
                    // against balance 3000 fen (30.00) shows the not-enough toast and leaves the
                    // choice unchanged.
                    double totalMoney = isJFShop && changeType == 2? data.getTotalCashPrice() : data.getTotalPrice();
                    totalMoney = (totalMoney / 100.0);
                    if (totalMoney > remainMonoy) {
                        ToastUtils.show(context, getString(R.string.kajin_not_enough));
                    } else {
                        if (remainBeansTotalNum < 0) {
                            ToastUtils.show(context, getString(R.string.no_use_kajin_pay));
                        } else {
                            wechat_cb.setChecked(false);
                            alipay_cb.setChecked(false);
                            kajin_cb.setChecked(true);
                        }
                    }
                }
            });
            confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (alipay_cb.isChecked() || wechat_cb.isChecked() || kajin_cb.isChecked()) {
                        if (customPopWindow != null) {
                            customPopWindow.dissmiss();
                        }
                        if (alipay_cb.isChecked()) {
                            //支付宝支付
                            reqeustGetAliPayData(generateOrderInfo);
                        } else if (wechat_cb.isChecked()) {
                            //微信支付
                            if(GlobalData.getIsWxPay() == 0){
                                ToastUtils.show(context, "微信支付暂不可用，请选择其他支付方式~");
                                return;
                            }
                            // Checks through the UMeng share API that the WeChat app is installed
                            // before asking the server for prepay data.
                            boolean isInstall = UMShareAPI.get(context).isInstall(SMFillInOrderActivity.this, SHARE_MEDIA.WEIXIN);
                            if (isInstall) {
                                reqeustGetWXPayData(generateOrderInfo);
                            } else {
                                ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                            }
                        } else if (kajin_cb.isChecked()) {
                            //卡劲支付
                            getUserInfo();
                        }
                    } else {
                        ToastUtils.show(context, getString(R.string.selected_pay_way));
                    }
                }
            });
        }
        // The dismiss listener is attached outside the order-data block, so the mask is removed
        // even when no order data was present.
        customPopWindow.getPopupWindow().setOnDismissListener(() -> {
            View tempView1 = rootView.findViewWithTag("DARK_MASK_TAG");
            if (tempView1 != null) {
                rootView.removeView(tempView1);
            }
        });
    }

    /**
     * 请求取消优惠券
     */
    private void requestCancelCoupons(String id) {
        OkGo.<String>post("https://shop.example/api/mallProductOrder/cancelOrder-coupons")
                .tag(72)
                .params("userId", userId)
                .params("token", token)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            Log.i(TAG, msg);
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Opens the order detail screen for the created order and closes this one; it does nothing
     * when no order exists yet.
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
     * While any popup built here is showing, every key including back is consumed, so the popup
     * can only be closed by its own buttons.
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
     * Fetches fresh user data to check the pay password and read balances before any password
     * payment. Without a logged-in user it sends userId 0 and an empty token. Player goods open
     * the funds dialog, points-plus-cash and ordinary goods open the keyboard directly, and
     * points-only goods open the confirmation dialog with the subtotal plus freight as the points
     * due.
     */
    private void getUserInfo() {
        int userId = 0;
        String token = "";
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            userId = userBean.getId();
            token = userBean.getSysToken();
        }
        OkGo.<String>post("https://shop.example/api/user/get/info")
                .tag(this)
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
                        String s = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                JSONObject userJsonObject = dataJsonObject.getJSONObject("user");
                                // getString throws when "isPayPassword" is missing; the
                                // JSONException is caught and no dialog opens.
                                isPayPassword = userJsonObject.getString("isPayPassword");
                                double userBeansTotalNumTemp = userJsonObject.optDouble("groupPoints", 0);
                                double remeinTotalPointsTemp = userJsonObject.optDouble("points", 0);
                                remeinTotalPlayerFundsFen = userJsonObject.optDouble("playerFunds", 0);
                                if ("0".equals(isPayPassword)) {
                                    // Without a pay password, the user is sent to set one (request
                                    // code 139) and the payment stops here.
                                    showSettingPayPwdDialog();
                                } else if ("1".equals(isPayPassword) && dataBean != null) {
                                    int is_points = dataBean.getIsPoints();
                                    int pointGoodType = dataBean.getPointGoodType();//商品支付类型，1-单积分商品，2-普通人民币商品
                                    int changeType = dataBean.getChangeType();//支付类型 1-积分兑换支付 2-积分与人民币混合支付 3-人民币支付
                                    if (dataBean.getIsPlayerGoods() == 1) {
                                        //玩家基金支付
                                        double orderPrice = calculationProductPriceYuan() + calculationFreightYuan();
                                        double remainFound = remeinTotalPlayerFundsFen / 100.0;
                                        showPlayerFoundsPayDialog(orderPrice, remainFound);
                                    } else if (is_points == 1) {
                                        if (changeType == 2) {
                                            showInputPayPwdDialog();
                                        } else {
                                            double orderTotalPrice = calculationProductPriceYuan() + calculationFreightYuan();
                                            // Both balances arrive scaled by 100 and are divided
                                            // before display, matching the points due, which is
                                            // also priced in units of 1/100.
                                            showJFExchargePayDialog(pointGoodType, userBeansTotalNumTemp / 100.0, remeinTotalPointsTemp / 100.0, orderTotalPrice);
                                        }
                                    } else {
                                        showInputPayPwdDialog();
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
                        Log.e(TAG, String.valueOf(response.getException().getMessage()));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The HUD is dismissed in onFinish, so it closes whichever dialog follows
                        // and on failure too.
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Prompts the user to set a pay password. The dialog background is made transparent so the
     * custom layout's own shape shows, and the width comes from a dimension resource applied after
     * show().
     */
    private void showSettingPayPwdDialog() {
        View mView = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) mView.findViewById(R.id.cancel_ibtn);
        final ImageView pic_iv = (ImageView) mView.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) mView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) mView.findViewById(R.id.content_tv);
        final TextView cancel_tv = (TextView) mView.findViewById(R.id.cancel_tv);
        final TextView ok_tv = (TextView) mView.findViewById(R.id.ok_tv);
        cancel_ibtn.setVisibility(View.VISIBLE);
        pic_iv.setBackgroundResource(R.mipmap.n_dilaog_set_pay_pwd);
        title_tv.setText(getString(R.string.n_please_set_pay_pwd));
        content_tv.setText(getText(R.string.n_not_set_pay_pwd));
        ok_tv.setText(getString(R.string.n_go_set_pwd));
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).setView(mView).create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_ibtn:
                    case R.id.cancel_tv:
                        mAlertDialog.dismiss();
                        break;
                    case R.id.ok_tv:
                        mAlertDialog.dismiss();
                        //去设置支付密码
                        Intent qb_wallet_act = new Intent(context, SettingPayPasswordAct.class);
                        startActivityForResult(qb_wallet_act, 139);
                        break;
                }
            }
        };
        cancel_ibtn.setOnClickListener(onClickListener);
        cancel_tv.setOnClickListener(onClickListener);
        ok_tv.setOnClickListener(onClickListener);
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        params.width = (int) this.getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(params);
    }

    /**
     * Shown when a payment returns code "-2". The cancel text becomes "forgot password", which
     * closes the keyboard and opens the reset screen. "Try again" keeps the keyboard open and only
     * clears what was typed.
     */
    private void showPayPwdErrorDialog() {
        View mView = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) mView.findViewById(R.id.cancel_ibtn);
        final ImageView pic_iv = (ImageView) mView.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) mView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) mView.findViewById(R.id.content_tv);
        final TextView cancel_tv = (TextView) mView.findViewById(R.id.cancel_tv);
        final TextView ok_tv = (TextView) mView.findViewById(R.id.ok_tv);
        cancel_ibtn.setVisibility(View.INVISIBLE);
        content_tv.setVisibility(View.INVISIBLE);
        cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_pay_pwd_error);
        title_tv.setText(getString(R.string.n_pay_pwd_error));
        cancel_tv.setText(getString(R.string.n_forget_pwd));
        ok_tv.setText(getString(R.string.n_try_again));
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).setView(mView).create();
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    keyboardDialog.dismiss();
                }
                Intent forgetPwd = new Intent(context, ForgetPayPwdAct.class);
                startActivity(forgetPwd);
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlertDialog.dismiss();
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    //清空密码
                    keyboardDialog.clearPwd();
                }
            }
        });
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        params.width = (int) this.getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(params);
    }

    /**
     * 数字键盘弹窗
     */
    private void showInputPayPwdDialog() {
        keyboardDialog = new KeyboardDialog(context);
        keyboardDialog.setKeyboardLintener(new IKeyboardListener() {
            @Override
            public void onPasswordChange(String password) {
                Log.i(TAG, "onPasswordChange");
            }

            @Override
            public void onPasswordComplete(String password) {
                Log.i(TAG, "onPasswordComplete");
                if (dataBean != null && dataBean.getIsPoints() == 1) {
                    //积分商品
                    String totalPrice = calculationTotalPrice();
                    int changeType = dataBean.getChangeType();//支付类型 1-积分兑换支付 2-积分与人民币混合支付 3-人民币支付
                    if (changeType == 1) {
                        requestOnlyJFExchange(dataBean.getId(), totalPrice, password);
                    } else if (changeType == 2) {
                        //积分组合支付
                        requestKaJinPay(generateOrderInfo, password);
                    }
                } else {
                    if(dataBean.getIsPlayerGoods() == 1){
                        //玩家商品，直接使用玩家基金支付
                        requestPayByPlayerFounds(password);
                    }else{
                        //普通卡劲支付
                        requestKaJinPay(generateOrderInfo, password);
                    }
                }
            }

            @Override
            public void onForgetPwd() {
                //忘记密码
                Log.i(TAG, "onForgetPwd");
                if (keyboardDialog != null) {
                    keyboardDialog.dismiss();
                }
                Intent forgetPwd = new Intent(context, ForgetPayPwdAct.class);
                startActivity(forgetPwd);
            }
        });
        keyboardDialog.show();
    }

    /**
     * 请求积分兑换支付
     *
     * @param productId
     * @param totalPrice
     * @param password
     */
    private void requestOnlyJFExchange(int productId, String totalPrice, String password) {
        OkGo.<String>post("https://shop.example/api/pay/mallOrder/points")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("productId", productId)
                .params("productNum", buyProductNum)
                .params("totalPrice", totalPrice)
                .params("payPassword", password)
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
                        String s = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 1) {
                                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                                    keyboardDialog.dismiss();
                                }
                                ToastUtils.show(context, msg);
                                //金流完毕，更新个人中心我的积分，发送event msg
                                sendEventMsgUpdateJFPoints();
                                finish();
                            } else if (code == -2) {
                                //密码错误
                                showPayPwdErrorDialog();
                            } else {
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
                        if (kProgressHUD != null)
                            kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Loads the user's default address into defaultReceiveAddrInfo and address_tv. Any code other
     * than "1" leaves the address empty, so confirm will ask for one. The display text puts spaces
     * only between name, phone, province and city; city, area and street run together.
     */
    private void getData() {
        if (this.userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://shop.example/api/address/get-default")
                    .params("userId", user.getId() + "")
                    .params("token", user.getSysToken())
                    .execute(new StringCallback() {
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
                                            String addressText = dataBean.getUserName() + " " + dataBean.getPhone()
                                                    + " " + dataBean.getProvince() + " " + dataBean.getCity()
                                                    + dataBean.getArea() + dataBean.getStreetAddress();
                                            address_tv.setText(addressText);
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
     * Loads the address picked in the address list by its id (-1 when the result carried none).
     * Request id 7 is what the listener callbacks below filter on.
     */
    private void getAddressListData(int id) {
        UserInfo.UserBean user = userInfo.getData().getUser();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", user.getId() + "");
        params.put("id", id + "");
        receiveAddressImlApi.getReceiveAddressListData("https://shop.example/api/address/get-adress", params, 7);
    }

    /**
     * Only the address lookup (id 7) shows the HUD; onFinish dismisses it for any id.
     */
    @Override
    public void onStart(int requestId, Request<String, ? extends Request> request) {
        if (requestId == 7) {
            kProgressHUD.show();
        }
    }

    /**
     * Replaces defaultReceiveAddrInfo with the picked address, so the next order request sends it,
     * and builds the same display text as getData.
     */
    @Override
    public void onSuccess(int requestId, Response<String> response) {
        String s = response.body().toString();
        if (requestId == 7) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String code = jsonObject.getString("code");
                if ("1".equals(code)) {
                    Gson gson = GsonUtils.getInstance();
                    defaultReceiveAddrInfo = gson.fromJson(s, DefaultReceiveAddrInfo.class);
                    if (defaultReceiveAddrInfo != null && defaultReceiveAddrInfo.getData() != null) {
                        DefaultReceiveAddrInfo.DataBean dataBean = defaultReceiveAddrInfo.getData();
                        String addressText = dataBean.getUserName() + " " + dataBean.getPhone()
                                + " " + dataBean.getProvince() + " " + dataBean.getCity()
                                + dataBean.getArea() + dataBean.getStreetAddress();
                        address_tv.setText(addressText);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(context, getString(R.string.not_get_data));
            }
        }
    }

    @Override
    public void onError(int requestId, Response<String> response) {
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int requestId) {
        if (kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }


    /**
     * Runs after an order is created: reads "tcupCurrency" and "balance" from fresh user data,
     * stores them, then shows the pay-method sheet for generateOrderInfo. A missing key throws,
     * the broad catch swallows it, and no sheet appears.
     */
    private void getKaJinData() {
        if (this.userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://shop.example/api/user/get/info")
                    .tag(2)
                    .params("userId", user.getId() + "")
                    .params("token", user.getSysToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            isLoadingData = true;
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
                                if ("1".equals(code)) {
                                    //获取用户卡劲流水和卡劲余额信息
                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    JSONObject userObj = dataObj.getJSONObject("user");
                                    // The local shadows the field of the same name, so the
                                    // assignment two lines down is what stores it.
                                    double remainBeansTotalNum = userObj.getDouble("tcupCurrency");
                                    remainMoney = userObj.getDouble("balance");
                                    SMFillInOrderActivity.this.remainBeansTotalNum = remainBeansTotalNum;
                                    //出现卡劲支付弹窗
                                    showPayPopupwindow(generateOrderInfo);
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(context, msg);
                                }
                            } catch (Exception e) {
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
     * Pays a created order from the account balance with the pay password. The parameter named
     * dataBean is the order and shadows the product field. On success it closes the keyboard,
     * sends the coupon request when a coupon was held, and opens the success screen with
     * shop_order_type 2 for points goods or 1 otherwise; this screen stays open.
     */
    private void requestKaJinPay(GenerateOrderInfo dataBean, String payPassword) {
        if (this.userInfo != null && this.userInfo.getData() != null && this.userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = this.userInfo.getData().getUser();
            OkGo.<String>post("https://shop.example/api/pay/mallorder/balance")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("orderId", dataBean.getData().getOrderId())
                    .params("payPassword", payPassword)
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
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if ("1".equals(code)) {
                                    ToastUtils.show(context, getString(R.string.pay_success));
                                    if (keyboardDialog != null && keyboardDialog.isShowing()) {
                                        keyboardDialog.dismiss();
                                    }
                                    if (dataBean != null && dataBean.getData() != null) {
                                        //使用了优惠券时取消优惠券
                                        if (myCouponInfo != null) {
                                            int id = dataBean.getData().getId();
                                            requestCancelCoupons(id + "");
                                        }
                                        String id = dataBean.getData().getId() + "";
                                        Intent intent = new Intent(context, PaySuccessActivity.class);
                                        int shopType = 0;
                                        if (isJFShop) {
                                            shopType = 2;
                                        } else {
                                            shopType = 1;
                                        }
                                        intent.putExtra("shop_order_type", shopType);
                                        intent.putExtra("id", id);
                                        startActivity(intent);
                                    }
                                } else if ("-2".equals(code)) {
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

    /**
     * Fetches WeChat prepay fields for the created order, copies them into a PayReq and hands it
     * to the WeChat SDK. The payment result returns later through WxPayResultReceiver.
     */
    private void reqeustGetWXPayData(GenerateOrderInfo generateOrderInfo) {
        if (this.userInfo == null) {
            return;
        }
        UserInfo.UserBean user = this.userInfo.getData().getUser();
        OkGo.<String>get("https://shop.example/api/pay/wxpay/prepayWx")
                .params("userId", user.getId() + "")
                .params("token", user.getSysToken())
                .params("orderId", generateOrderInfo.getData().getOrderId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                WXPayInfo wxPayInfo = gson.fromJson(data, WXPayInfo.class);
                                if (wxPayInfo != null && wxPayInfo.getData() != null) {
                                    //注册应用
                                    IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                                    api.registerApp("YOUR_WX_APP_ID");
                                    PayReq req = new PayReq();
                                    //appid, partnerid, prepayid, package(扩展字段), noncestr(随机串), timestamp, sign
                                    req.appId = wxPayInfo.getData().getAppid();
                                    req.partnerId = wxPayInfo.getData().getPartnerid();
                                    req.prepayId = wxPayInfo.getData().getPrepayid();
                                    req.packageValue = wxPayInfo.getData().getPackageX();
                                    req.nonceStr = wxPayInfo.getData().getNonceStr();
                                    req.timeStamp = wxPayInfo.getData().getTimestamp();
                                    req.sign = wxPayInfo.getData().getSign();
                                    api.sendReq(req);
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
                });
    }

    /**
     * Fetches the signed Alipay order string into orderInfo, then starts payRunnable on a new
     * thread, because PayTask.payV2 blocks until the Alipay flow returns.
     */
    private void reqeustGetAliPayData(final GenerateOrderInfo generateOrderInfo) {
        if (this.userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = this.userInfo.getData().getUser();
            OkGo.<String>get("https://shop.example/api/pay/alipay/prepay")
                    .params("userId", user.getId() + "")
                    .params("token", user.getSysToken())
                    .params("orderId", generateOrderInfo.getData().getOrderId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body();
                            Gson gson = GsonUtils.getInstance();
                            AlipayInfo alipayInfo = gson.fromJson(data, AlipayInfo.class);
                            if (alipayInfo != null) {
                                // orderInfo is written before the thread starts, so the runnable
                                // reads this order's string.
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
     * Signed order string shared between the Alipay prepay callback and payRunnable.
     */
    String orderInfo = "";
    final int SDK_PAY_FLAG = 102;
    /**
     * Created during activity construction, so it is bound to the main thread and the success or
     * failure screens open from there. It reads the "resultStatus" entry of the Map returned by
     * payV2; any other status opens the order detail screen, keeping the unpaid order.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String resultStatus = (String) ((Map) msg.obj).get("resultStatus");
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                if (generateOrderInfo != null && generateOrderInfo.getData() != null) {
                    int shopOrderId = generateOrderInfo.getData().getId();
                    //请求取消优惠券
                    requestCancelCoupons(shopOrderId + "");
                }
                // Unlike the balance path, this success intent carries no shop_order_type, and
                // this screen is closed afterwards.
                Intent intent = new Intent(context, PaySuccessActivity.class);
                intent.putExtra("id", generateOrderInfo.getData().getId() + "");
                startActivity(intent);
                finish();
            } else {
                jumpOrderDetail();
            }
        }
    };

    /**
     * Runs the blocking Alipay call off the main thread and posts its result map to mHandler,
     * tagged with SDK_PAY_FLAG.
     */
    final Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(SMFillInOrderActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Listens for "wx_pay_result_action" with a non-exported registration, so only broadcasts from
     * inside the app reach it; onDestroy unregisters it.
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(context, wxPayResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Code 125 comes from the address picker and loads the chosen address by id. Code 108 reloads
     * the default address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 125:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        int id = data.getIntExtra("id", -1);
                        getAddressListData(id);
                    }
                }
                break;
            case 108:
                if (resultCode == RESULT_OK) {
                    getData();
                }
                break;
        }
    }

    /**
     * Unregisters the WeChat receiver and the soft-keyboard listener before the base class tears
     * down, so neither calls back into a destroyed screen.
     */
    @Override
    public void onDestroy() {
        if (wxPayResultReceiver != null) {
            context.unregisterReceiver(wxPayResultReceiver);
        }
        KeyboardUtils.unregisterSoftInputChangedListener(this);
        super.onDestroy();
    }

    /**
     * Handles the WeChat payment result broadcast. A true "result" sends the coupon request and
     * opens the success screen without closing this one. A false or missing result opens the order
     * detail screen and closes this one.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean result = intent.getBooleanExtra("result", false);
                if (result) {
                    //微信支付结果
                    if (generateOrderInfo != null && generateOrderInfo.getData() != null) {
                        int shopOrderId = generateOrderInfo.getData().getId();
                        //请求取消优惠券
                        requestCancelCoupons(shopOrderId + "");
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
