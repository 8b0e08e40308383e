/*
 * Lets the user fill in and pay for a group-purchase order for the single item passed in the
 * launching Intent under "data". onCreate binds the views, shows the item and its price, loads the
 * default delivery address and registers for coupon events and for a WeChat payment broadcast.
 * Quantity, coupon and address changes all write shared fields (buyProductNum, couponId,
 * couponMoneyFen, limitPriceFen and the receive fields). goCalculation and
 * calculationTotalPriceWithCoupon rebuild the payable amount shown in real_pay_tv from those
 * fields. Confirming posts the order and keeps the returned order in generOrderBean. The order is
 * then paid wholly by coupon or through an Alipay or WeChat choice, and each outcome opens a
 * success screen or an order-detail screen.
 */
package com.peldero.cyzsportscard.view.activity;

import android.annotation.SuppressLint;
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
 * description：ptfill in order（填写拼购订单信息）
 *
 */
public class PTGenerateOrderAct extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener {

    private final String TAG = "PTGenerateOrderAct";
    /**
     * Holds the payment-method popup built in showPayPopupwindow, so the popup's cancel and
     * confirm handlers can dismiss it.
     */
    private CustomPopWindow customPopWindow;
    private RelativeLayout parent_view_rl;//最外层布局
    private ImageButton back_ibtn;
    private ImageView pic_iv;//商品图片
    private TextView card_tile_tv;//商品title
    private LinearLayout price_ll;//单价（Unit price）
    private TextView price_tv;//价格
    private TextView reduce_tv;
    private TextView add_tv;
    private EditText number_et;
    private TextView pt_type_tv;
    private TextView delivery_way_tv;
    private TextView real_pay_tv;
    private LinearLayout coupon_ll;//（选券）父布局
    private TextView coupon_desc_tv;//优惠券标题
    private LinearLayout coupon_price_ll;//优惠券价格显示布局
    private TextView coupon_money_tv;//优惠券优惠金额
    private TextView name_and_phone_tv;//收件人及联系方式
    private TextView address_tv;//地址
    private ImageButton editor_ibtn;
    private EditText remark_et;
    private TextView remark_text_lengh_tv;
    private Button confirm_pay_btn;//确认支付
    /**
     * Set to this in onCreate and used for toasts, Intents, the WeChat API and receiver
     * registration and removal.
     */
    private Context context;

    /**
     * The three receive fields are filled only by the default-address and selected-address
     * requests, and are sent unchanged with the order. They stay empty strings until one of those
     * requests succeeds.
     */
    private String receivePhone = "";
    private String receiveAddr = "";
    private String receiveName = "";
    private GlideLoadUtils glideLoadUtils;
    /**
     * The item from the Intent. It stays null when the extra is missing or of another type, and
     * then the price helpers return 0 or "0", and the coupon and pay taps return early.
     */
    private PTDetailInfo.DataDTO data;
    private DefaultReceiveAddrInfo defaultReceiveAddrInfo;
    private String digitisInteger;//代表小数位个数为0，整数类型
    /**
     * -1 means no coupon is selected. The two prepay requests add couponsId only when it is above
     * -1, and the zero-price shortcut in calculationTotalPriceWithCoupon needs it above 0.
     */
    private int couponId = -1;
    /**
     * Mirrors couponId and is passed to the coupon dialog as last_selected_id. It is reset to -1
     * together with couponId.
     */
    private int lastSelectedShopCardId = -1;
    /**
     * Divided by 100 wherever it is compared with or subtracted from the yuan totals returned by
     * goCalculation.
     */
    private double couponMoneyFen;//优惠券的优惠金额（单位：分）
    /**
     * Starts at 1. The reduce button never takes it below 1, the add button caps it at the
     * remaining group stock, and the keyboard-hide handler forces it back to 1 on empty or invalid
     * input.
     */
    private int buyProductNum = 1;
    /**
     * Threshold in fen that the yuan total must reach for the coupon amount to be subtracted. It
     * is 0 when no coupon is chosen, so every check of total >= limitPriceFen / 100 passes, and
     * the coupon path then subtracts 0.
     */
    private double limitPriceFen;
    private PTCouponEventMsg eventMsg;//优惠券事件对象
    /**
     * Stays null until an order request succeeds. The coupon-pay, Alipay, WeChat and cancel paths
     * all read its id.
     */
    private PTGenerateOrderInfo.DataBean generOrderBean;//生成订单返回的数据

    /**
     * Alipay order string taken from the prepay response. payRunnable reads it on a worker thread.
     */
    private String orderInfo = "";
    /**
     * The what value that tags the Alipay result message sent from payRunnable to mHandler.
     */
    final int SDK_PAY_FLAG = 103;
    private LinearLayout anonymous_ll;
    private ImageView is_anonymous_iv;
    /**
     * Flipped by taps on anonymous_ll and sent to the order request as 1 or 0.
     */
    private boolean isAnonymous;
    /**
     * Kept in a field so onDestroy can unregister the same instance that
     * registerWxPayResultReceiver registered.
     */
    private WxPayResultReceiver wxPayResultReceiver;


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which is the main thread. This lets payRunnable hand the Alipay result back from its worker
     * thread for UI work and navigation.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // obj carries the result map that PayTask.payV2 returned in payRunnable.
                    Map<String, String> resultStatusMap = (Map<String, String>) msg.obj;
                    String resultStatus = resultStatusMap.get("resultStatus");

                    // Only a resultStatus of "9000" leads to the success path. Any other value,
                    // including a missing key, opens the order-detail screen through
                    // jumpOrderDetail.
                    if ("9000".equals(resultStatus)) {
                        // The posted event with value 1 is delivered to any other
                        // SMPtDetailEventMsg subscribers before this screen opens the success page
                        // and closes.
                        EventBus.getDefault().post(new SMPtDetailEventMsg(1));
                        // Alipay is reachable only from the payment popup, and that popup is shown
                        // only after generOrderBean has been set non-null.
                        int id = generOrderBean.getId();
                        Intent jumpIntent = new Intent(context, PTPaySuccessActivity.class);
                        jumpIntent.putExtra("id", id);
                        jumpIntent.putExtra("is_show_card_secret", true);
                        startActivity(jumpIntent);
                        finish();
                    } else {
                        jumpOrderDetail();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    //(普通优惠券)收到拼购详情界面对象进行赋值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCouponDataEvenMsg(PTCouponEventMsg msg) {
        // Receives the coupon dialog's choice on the main thread. Operate type 2 clears the
        // coupon, and type 1 applies it. Any other type only stores the message.
        if (msg != null) {
            eventMsg = msg;
            int operateType = msg.getOperateType();
            // Type 2 clears all coupon state through resetPriceViewData and shows the plain total.
            if (operateType == 2) {
                if (coupon_desc_tv != null && coupon_price_ll != null && coupon_money_tv != null) {
                    resetPriceViewData();
                }
            } else if (operateType == 1) {
                if (coupon_desc_tv != null && coupon_price_ll != null && coupon_money_tv != null && real_pay_tv != null) {
                    //赋值couponId和优惠券金额
                    couponId = msg.getCouponId();
                    lastSelectedShopCardId = couponId;
                    couponMoneyFen = msg.getCouponPrice();
                    limitPriceFen = msg.getLimitPrice();
                    double goCalculation = goCalculation();//订单总价，商品金额+运费
                    // Worked example: a total of 33.00 with a 500-fen coupon and a 3000-fen
                    // threshold gives 33.00 > 5 and 33.00 >= 30, so the coupon row shows 5.0 and
                    // real pay shows "28.00". With the same coupon and a 2000-fen total, 20 < 30
                    // and the coupon is dropped again.
                    if (goCalculation > couponMoneyFen / 100) {
                        if (goCalculation >= limitPriceFen / 100) {
                            String priceWithCoupon = calculationTotalPriceWithCoupon();
                            coupon_desc_tv.setText(msg.getCouponDesc());
                            coupon_price_ll.setVisibility(View.VISIBLE);
                            coupon_money_tv.setText(String.valueOf(couponMoneyFen / 100));
                            real_pay_tv.setText(priceWithCoupon);
                        } else {
                            resetPriceViewData();
                        }
                    } else {
                        // The coupon is worth at least the whole total, for example a 500-fen
                        // coupon on a 3.00 total. The coupon still shows, and the payable amount
                        // is "0" whatever the threshold. This matches the coupon-only payment
                        // branch in requestGenerateOrder.
                        coupon_desc_tv.setText(msg.getCouponDesc());
                        coupon_price_ll.setVisibility(View.VISIBLE);
                        coupon_money_tv.setText(String.valueOf(couponMoneyFen / 100));
                        real_pay_tv.setText("0");
                    }
                }
            }
        }
    }

    /**
     * Drops the selected coupon completely, so couponId, the mirror id, the amount and the
     * threshold all return to their no-coupon values. It then shows the plain goods-plus-freight
     * total. Callers must have bound the coupon views and real_pay_tv first.
     */
    private void resetPriceViewData() {
        couponId = -1;
        lastSelectedShopCardId = -1;
        couponMoneyFen = 0;
        limitPriceFen = 0;
        coupon_desc_tv.setText("");
        // INVISIBLE hides the coupon amount but keeps its layout space, so the row does not shift.
        coupon_price_ll.setVisibility(View.INVISIBLE);
        coupon_money_tv.setText("0");
        String totalPrice = calculationTotalPrice();
        real_pay_tv.setText(totalPrice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptfill_in_order);
        context = this;
        // The item must be read from the Intent before setViewData runs, because that method and
        // every price helper read data.
        digitisInteger = getResources().getString(R.string.digitis_integer);
        // Makes onCancel of this activity the HUD's cancel callback, so dismissing the progress
        // dialog cancels the OkGo requests tagged with this activity.
        kProgressHUD.setCancellable(this);
        glideLoadUtils = GlideLoadUtils.getInstance();

        //接收拼团详情页面传过来的数据对象
        Serializable serializableExtra = getIntent().getSerializableExtra("data");
        // The instanceof check leaves data null instead of throwing when the extra holds some
        // other Serializable.
        if (serializableExtra != null) {
            if (serializableExtra instanceof PTDetailInfo.DataDTO) {
                data = (PTDetailInfo.DataDTO) serializableExtra;
            }
        }

        // initView binds the views and also attaches every listener through setViewListener. It
        // must run before setViewData and the address request, because both write into those
        // views.
        initView();
        setViewData();
        getDefaultAddrData();
        registerWxPayResultReceiver();
        // Registration comes after the views are bound, so coupon events delivered from here on
        // find the coupon views non-null.
        EventBus.getDefault().register(this);
    }

    /**
     * Attaches all click, text and keyboard listeners. It is called at the end of initView, once
     * every view field is bound.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        add_tv.setOnClickListener(this);
        reduce_tv.setOnClickListener(this);
        editor_ibtn.setOnClickListener(this);
        coupon_ll.setOnClickListener(this);
        confirm_pay_btn.setOnClickListener(this);
        //监听商品购买数量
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
                    String board_numer_filter = s.toString();
                    // While the field is empty mid-edit, buyProductNum keeps its previous value.
                    // The keyboard-hide handler below later turns an empty field into 1.
                    if (!TextUtils.isEmpty(board_numer_filter)) {
                        // Typing a lone "0" is replaced by "1". That setText re-enters this
                        // watcher with "1", which takes the else branch.
                        if ("0".equals("" + board_numer_filter)) {
                            number_et.setText("1");
                            buyProductNum = 1;
                        } else {
                            // Keeps the cursor at the end after each change. Text that
                            // Integer.parseInt rejects, such as a value beyond the int range,
                            // throws into the catch below, so buyProductNum and real pay stay
                            // unchanged.
                            number_et.setSelection(s.toString().length());
                            int currNum = Integer.parseInt(board_numer_filter);
                            buyProductNum = currNum;
                        }
                    }

                    //计算订单总金额
                    double totalPrice = goCalculation();
                    // With no coupon both the threshold and the amount are 0, so the first branch
                    // runs and subtracts nothing. When the total falls below a coupon's threshold,
                    // this branch only shows the plain total without clearing the coupon. The
                    // keyboard-hide handler or the quantity buttons clear it later.
                    if (totalPrice >= limitPriceFen / 100) {
                        real_pay_tv.setText(calculationTotalPriceWithCoupon());
                    } else {
                        String priceStr = calculationTotalPrice();
                        real_pay_tv.setText(priceStr);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        //监听键盘，当键盘隐藏时候输入框为空的话，给它设置值
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A reported height of 0 is treated as the keyboard having closed, and only then
                // is the typed quantity normalised.
                if (height == 0) {
                    String num = number_et.getText().toString();
                    if (!TextUtils.isEmpty(num)) {
                        if (num.startsWith("0")) {
                            num.replace("0", "");
                            number_et.setText(String.valueOf(num));
                        }
                        // Unparseable text becomes 0, and the check below turns that into 1. For
                        // example, "99999999999" overflows int, becomes 0 and is shown as 1.
                        int currNum;
                        try {
                            currNum = Integer.parseInt(num);
                        } catch (NumberFormatException e) {
                            currNum = 0;
                        }
                        buyProductNum = currNum;

                        if (currNum < 1) {
                            number_et.setText("1");
                            buyProductNum = 1;
                        }

                    } else {
                        buyProductNum = 1;
                        number_et.setText("1");
                    }

                    //计算订单总金额
                    double totalPrice = goCalculation();
                    // Unlike the text watcher, this handler fully drops a coupon whose threshold
                    // is no longer reached, through resetPriceViewData.
                    if (totalPrice >= limitPriceFen / 100) {
                        real_pay_tv.setText(calculationTotalPriceWithCoupon());
                    } else {
                        resetPriceViewData();
                    }
                }
            }
        });

        //监听备注
        remark_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many characters remain. For example, 30 typed characters give
                // "70/100". The 100-character LengthFilter set in initView keeps the count from
                // going below 0.
                int length = s.toString().length();
                remark_text_lengh_tv.setText(100 - length + "/100");
            }
        });

        // Opens the coupon picker with the user's credentials, the group id, group number and
        // merchant id, the current choice and the pre-coupon total from goCalculation. The
        // picker's choice comes back through onRefreshCouponDataEvenMsg.
        coupon_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponListDialogFragment fragment = new CouponListDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", userId);
                bundle.putString("token", token);
                bundle.putBoolean("is_can_coupons", true);
                bundle.putBoolean("is_from_pt", true);
                //将商品id，ptcode，商家id，
                bundle.putInt("group_id", data.getId());
                bundle.putString("pt_group_no", data.getGroupNo());
                bundle.putInt("merchant_id", data.getMerchantId());
                bundle.putInt("last_selected_id", lastSelectedShopCardId);
                bundle.putDouble("price", goCalculation());
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), "coupon_frag");
            }
        });

        anonymous_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of is_anonymous_iv mirrors the flag that requestGenerateOrder
                // sends.
                isAnonymous = !isAnonymous;
                is_anonymous_iv.setSelected(isAnonymous);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.reduce_tv:
                // A quantity of 1 is the floor, so taps at 1 do nothing.
                if (buyProductNum != 1) {
                    buyProductNum--;
                    number_et.setText(String.valueOf(buyProductNum));

                    //计算订单总金额
                    double totalPrice = goCalculation();
                    // A smaller total can fall below the coupon threshold. In that case the coupon
                    // is cleared rather than kept.
                    if (totalPrice >= limitPriceFen / 100) {
                        real_pay_tv.setText(calculationTotalPriceWithCoupon());
                    } else {
                        resetPriceViewData();
                    }
                }
                break;
            case R.id.add_tv:
                if (data != null) {
                    // Remaining stock is quantity minus currentNumber. For example, quantity 10
                    // with currentNumber 7 leaves 3, so taps raise the count 1→2→3, and the next
                    // tap shows the not-enough toast instead.
                    int quantity = data.getQuantity();
                    int currentNumber = data.getCurrentNumber();
                    int remainCount = quantity - currentNumber;
                    if (buyProductNum < remainCount) {
                        buyProductNum++;
                    } else {
                        ToastUtils.show(context, getString(R.string.tost_remain_not_enough));
                    }
                }

                // This setText also fires the number watcher, which parses the same value back
                // into buyProductNum.
                number_et.setText(String.valueOf(buyProductNum));

                //计算订单总金额
                double totalPrice = goCalculation();
                if (totalPrice >= limitPriceFen / 100) {
                    real_pay_tv.setText(calculationTotalPriceWithCoupon());
                } else {
                    resetPriceViewData();
                }
                break;
            case R.id.coupon_ll:
                // Without the item there is no group id, number or merchant to pass to the coupon
                // picker.
                if (data == null) {
                    return;
                }
                CouponListDialogFragment couponListDialogFragment = new CouponListDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", userId);
                bundle.putString("token", token);
                bundle.putBoolean("is_can_coupons", true);
                bundle.putBoolean("is_from_pt", true);
                bundle.putInt("group_id", data.getId());
                bundle.putString("pt_group_no", data.getGroupNo());
                bundle.putInt("merchant_id", data.getMerchantId());
                bundle.putInt("last_selected_id", lastSelectedShopCardId);
                bundle.putDouble("price", goCalculation());
                couponListDialogFragment.setArguments(bundle);
                couponListDialogFragment.show(getSupportFragmentManager(), "coupon_frag");
                break;
            case R.id.editor_ibtn:
                // Type 7 and request code 125 pair with onActivityResult, which loads the address
                // whose id the list returns.
                Intent intent = new Intent(context, ReceiveGoodsAdressListAct.class);
                intent.putExtra("type", 7);
                startActivityForResult(intent, 125);
                break;
            case R.id.confirm_pay_btn:
                if (data == null) {
                    return;
                }
                // Drops rapid repeat taps, so a double tap cannot post two orders.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The keyboard is hidden before ordering. Hiding it also triggers the
                // keyboard-hide handler, which normalises the quantity.
                if (KeyboardUtils.isSoftInputVisible(PTGenerateOrderAct.this)) {
                    KeyboardUtils.hideSoftInput(PTGenerateOrderAct.this);
                }

                String receiverAddrName = address_tv.getText().toString();
                String remark = remark_et.getText().toString();
                // The visible address text only gates the request. The values sent are the receive
                // fields stored by the address requests, not the text in the views.
                if (!TextUtils.isEmpty(receiverAddrName)) {
                    requestGenerateOrder(data.getId(), buyProductNum, receivePhone, receiveAddr, receiveName, remark);
                } else {
                    ToastUtils.show(context, getString(R.string.please_input_receive_address));
                }

                break;
        }
    }

    /**
     * Fills the item section from data and shows the initial payable amount, which has no coupon
     * yet. With data null, every view keeps its layout defaults.
     */
    private void setViewData() {
        if (data != null) {
            String showImage = data.getShowImage();
            // The literal text "null" counts as missing as well, so goods images are used as the
            // fallback picture.
            if (!TextUtils.isEmpty(showImage) && !"null".equalsIgnoreCase(showImage)) {
                glideLoadUtils.glideLoad(this, data.getShowImage(), pic_iv, R.mipmap.default_pic_tcup);
            } else {
                glideLoadUtils.glideLoad(this, data.getGoodsImages(), pic_iv, R.mipmap.default_pic_tcup);
            }
            // Prices arrive in fen. For example, 1999 becomes 19.99 yuan for display.
            double unitPrice = data.getUnitPrice() / 100.0;
            price_tv.setText(StringUtils.formatPriceTo2Decimal(unitPrice));

            //设置拼购标签对应的类型
            int groupType = data.getGroupType();
            // Group types 0 to 6 each map to a label string. Any other value leaves pt_type_tv at
            // its layout default unless the sell number below replaces it.
            if (0 == groupType) {
                pt_type_tv.setText(getString(R.string.pt_random_kabao));
                context.getResources().getDrawable(R.mipmap.pingou_text_pinbao);
            } else if (1 == groupType) {
                pt_type_tv.setText(getString(R.string.pt_random_kahe));
                context.getResources().getDrawable(R.mipmap.pingou_text_pinhe);
            } else if (2 == groupType) {
                pt_type_tv.setText(getString(R.string.zudui));
                context.getResources().getDrawable(R.mipmap.pingou_text_zudui);
            } else if (3 == groupType) {
                pt_type_tv.setText(getString(R.string.pt_random_qiudui));
                context.getResources().getDrawable(R.mipmap.pingou_text_pindui);
            } else if (4 == groupType) {
                pt_type_tv.setText(getString(R.string.pt_random_qy));
            } else if (5 == groupType) {
                pt_type_tv.setText(getString(R.string.pt_random_kz));
            } else if (6 == groupType) {
                pt_type_tv.setText(getString(R.string.pt_random_group));
            }

            //--For pt it's number code
            String groupSellNo = data.getGroupSellNo();
            // A non-empty sell number replaces the type label, unless it contains "TCTN".
            if (!TextUtils.isEmpty(groupSellNo) && !groupSellNo.contains("TCTN")) {
                pt_type_tv.setText(groupSellNo);
            }

            //配置title(名称有效时使用名称，否则使用title)
            String title = data.getTitle();
            String name = data.getName();

            // The name wins over the title when it is non-empty and not the text "null".
            if (!TextUtils.isEmpty(name) && !"null".equalsIgnoreCase(name)) {
                title = name;
            }

            card_tile_tv.setText(title);
            // Zero freight shows the free-shipping string. Otherwise freight is shown as the
            // currency sign plus yuan, for example 800 fen as 8.00.
            if (data.getFreight() == 0.0) {
                delivery_way_tv.setText(getString(R.string.baoyou));
            } else {
                delivery_way_tv.setText(getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(data.getFreight() / 100.0));
            }

            String s = calculationTotalPrice();
            real_pay_tv.setText(s);
        }
    }

    /**
     * 计算订单总金额
     */
    private String calculationTotalPrice() {
        // Returns "0" when there is no item, and otherwise the goCalculation total with two
        // decimals, for example 33.0 as "33.00".
        String totalPriceFormat = "0";
        if (data != null) {
            double totalPrice = goCalculation();
            totalPriceFormat = new DecimalFormat("0.00").format(totalPrice);
        }
        return totalPriceFormat;
    }

    /**
     * 订单总价，商品金额+运费
     *
     * @return
     */
    private double goCalculation() {
        // Converts fen to yuan and adds freight once per order, not per unit. Example: a unit
        // price of 1250 fen times 2 plus 800 fen freight gives 12.5 × 2 + 8 = 33.0. The result is
        // in yuan and is 0 when data is null.
        double totalPrice = 0;
        double price = 0;
        if (data != null) {
            double unitPrice = data.getUnitPrice() / 100.0;
            price = unitPrice * buyProductNum;
            double freight = data.getFreight() / 100.0;
            totalPrice = price + freight;
        }
        return totalPrice;
    }

    /**
     * 计算使用优惠券后的压缩总金额
     *
     * @return 压缩后的总金额
     */
    private String calculationTotalPriceWithCoupon() {
        // Returns "0" early when a coupon is selected and its amount covers the whole total.
        // Otherwise it subtracts the coupon only when the threshold is met. With no coupon both
        // values are 0, so it returns the plain total.
        String totalPriceFormat = "0";//订单总价
        double totalPrice;
        if (data != null) {
            //如果有使用优惠券的话，则是使用优惠券之后的总价格
            if (couponId > 0) {
                // Example: a 3.00 total with a 500-fen coupon gives 3.00 <= 5, so "0" is returned
                // instead of a negative amount.
                if (goCalculation() <= couponMoneyFen / 100) {
                    totalPriceFormat = "0";
                    return totalPriceFormat;
                }
            }

            //订单总价格
            double totalMoeny = goCalculation();
            // Example: a 33.00 total, a 3000-fen threshold and a 500-fen coupon give 33 >= 30,
            // then 33 - 5 = 28, formatted as "28.00". With a 4000-fen threshold, the 33.00 total
            // is returned unchanged.
            if (totalMoeny >= limitPriceFen / 100) {
                totalPrice = goCalculation() - couponMoneyFen / 100;
            } else {
                totalPrice = totalMoeny;
            }
            totalPriceFormat = new DecimalFormat("0.00").format(totalPrice);
        }

        return totalPriceFormat;
    }

    /**
     * Binds every view, sets the input filters and the starting quantity, and then attaches the
     * listeners.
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
        //设置限制输入框
        number_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0, true, false)});
        //设置数量输入框的数量和光标到末尾
        number_et.setText(String.valueOf(buyProductNum));
        number_et.setSelection(number_et.getText().toString().length());

        //设置可输入最大文字限制100
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(100);
        remark_et.setFilters(new InputFilter[]{filter});

        // Listeners go on last, so none of them fires on the setup writes above.
        setViewListener();
    }

    /**
     * 拼购生成订单请求
     *
     * @param groupId
     * @param purchaseQuantity
     * @param receivePhone
     * @param receiveAddress
     * @param receiveName
     * @param remarkMsg
     */
    private void requestGenerateOrder(int groupId, int purchaseQuantity, String receivePhone, String receiveAddress, String receiveName, String remarkMsg) {
        // Tagged with this activity, so onCancel can abort it. Address fields come from the stored
        // receive values, and anonymity is sent as 1 or 0.
        @SuppressLint("UnnecessaryLocalVariable") String url = "https://app.example/api/groupPurchase/generateOrder";
        OkGo.<String>post(url)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("groupId", groupId)
                .params("purchaseQuantity", purchaseQuantity)
                .params("receivePhone", receivePhone)
                .params("receiveAddress", receiveAddress)
                .params("receiveName", receiveName)
                .params("remarkMsg", remarkMsg)
                .params("isAnonymous", isAnonymous ? 1 : 0)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The HUD is shown only when it is not already showing, so overlapping
                        // requests share one dialog.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject json = new JSONObject(body);
                            int code = json.getInt("code");
                            String msg = json.getString("msg");
                            // Code 1 means the order was created. Any other code shows the
                            // server's msg, and no payment step follows.
                            if (code == 1) {
                                Gson gson = GsonUtils.getInstance();
                                PTGenerateOrderInfo orderInfo = gson.fromJson(body, PTGenerateOrderInfo.class);
                                if (orderInfo != null) {
                                    generOrderBean = orderInfo.getData();
                                    if (generOrderBean != null) {
                                        // If the total is covered by the coupon, the order is
                                        // settled through the coupon-pay request without the
                                        // popup. With no coupon the amount is 0, so the popup
                                        // appears for any positive total.
                                        double total = goCalculation();
                                        if (total <= couponMoneyFen / 100) {
                                            String orderId = generOrderBean.getId() + "";
                                            requestCommonCouponPay(orderId);
                                        } else {
                                            showPayPopupwindow(generOrderBean);
                                        }
                                    } else {
                                        ToastUtils.show(context, getString(R.string.pt_generate_order_error));
                                    }
                                }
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
                        // onFinish runs after both success and error, so the HUD is always
                        // dismissed here.
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 请求普通优惠券支付接口
     */
    private void requestCommonCouponPay(String orderId) {
        // Settles an order fully by coupon, sending the selected couponId as couponsId. On code 1
        // it takes the same success route as a completed Alipay or WeChat payment. Otherwise it
        // shows the server message.
        @SuppressLint("UnnecessaryLocalVariable") String url = "https://app.example/api/groupPurchase/payByCoupons";
        OkGo.<String>post(url)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
                .params("couponsId", couponId)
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
                            JSONObject json = new JSONObject(body);
                            int code = json.getInt("code");

                            if (code == 1) {
                                //发送事件刷新界面
                                EventBus.getDefault().post(new SMPtDetailEventMsg(1));
                                //跳转支付成功界面
                                int id = generOrderBean.getId();
                                Intent jumpIntent = new Intent(context, PTPaySuccessActivity.class);
                                jumpIntent.putExtra("is_show_card_secret", true);
                                jumpIntent.putExtra("id", id);
                                startActivity(jumpIntent);
                                finish();
                            } else {
                                String msg = json.getString("msg");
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
     * 拼购默认收货地址
     */
    private void getDefaultAddrData() {
        // Loads the user's default address into the receive fields and the address views. Tagged
        // with this activity, so the HUD's cancel aborts it.
        @SuppressLint("UnnecessaryLocalVariable") String url = "https://app.example/api/address/get-default";

        OkGo.<String>post(url)//
                .tag(this)//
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
                        String contact = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(contact);
                            // org.json's getString also returns a numeric code as text, so both 1
                            // and "1" match the check below.
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                defaultReceiveAddrInfo = gson.fromJson(contact, DefaultReceiveAddrInfo.class);
                                if (defaultReceiveAddrInfo != null) {
                                    DefaultReceiveAddrInfo.DataBean data = defaultReceiveAddrInfo.getData();
                                    if (data != null) {
                                        //获取收件人姓名，联系方式
                                        String userName = data.getUserName();
                                        receiveName = userName;

                                        String phone = data.getPhone();
                                        receivePhone = phone;

                                        String province = data.getProvince();
                                        String city = data.getCity();
                                        String area = data.getArea();
                                        String streetAddress = data.getStreetAddress();

                                        // Example: province "A", city "B", area "C" and street "D"
                                        // give "A BCD". Only the province is followed by a space.
                                        String addr = province + " " + city + area + streetAddress;
                                        receiveAddr = addr;

                                        // The name and phone are shown joined by one space. The
                                        // order request sends them as separate fields.
                                        String nameAndPhone = userName + " " + phone;
                                        name_and_phone_tv.setText(nameAndPhone);
                                        address_tv.setText(addr);
                                    }
                                }
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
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
     * 选择收货地址之后，根据选中收货地址id，请求收货地址信息
     */
    private void getAddressSelectedData(int addressId) {
        // Loads the address the user picked in the address list and overwrites the receive fields
        // and views. It has no tag, so cancelling the HUD does not abort it. A malformed body
        // shows the no-data toast.
        @SuppressLint("UnnecessaryLocalVariable") String url = "https://app.example/api/address/get-adress";

        OkGo.<String>post(url)//
                .params("userId", userId)
                .params("token", token)
                .params("id", addressId)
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
                        try {
                            String contact = response.body();
                            JSONObject jsonObject = new JSONObject(contact);
                            String code = jsonObject.getString("code");

                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                defaultReceiveAddrInfo = gson.fromJson(contact, DefaultReceiveAddrInfo.class);

                                if (defaultReceiveAddrInfo != null && defaultReceiveAddrInfo.getData() != null) {
                                    DefaultReceiveAddrInfo.DataBean data = defaultReceiveAddrInfo.getData();
                                    //获取收件人姓名，联系方式
                                    String userName = data.getUserName();
                                    receiveName = userName;

                                    String phone = data.getPhone();
                                    receivePhone = phone;

                                    String province = data.getProvince();
                                    String city = data.getCity();
                                    String area = data.getArea();
                                    String streetAddress = data.getStreetAddress();

                                    String addr = province + " " + city + area + streetAddress;
                                    receiveAddr = addr;

                                    String nameAndPhone = userName + " " + phone;
                                    name_and_phone_tv.setText(nameAndPhone);
                                    address_tv.setText(addr);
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
     * 请求获取微信支付数据
     */
    private void reqeustGetWXPayData(int orderId) {
        // Fetches WeChat prepay parameters for the order and hands them to the WeChat app. The
        // only WeChat outcome handling in this class is WxPayResultReceiver.
        @SuppressLint("UnnecessaryLocalVariable") String url = "https://app.example/api/pay/wxpay/groupprepayWx";

        GetRequest<String> query = OkGo.<String>get(url)//
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId);
        // couponsId is added only when a coupon is selected, so a no-coupon payment omits the
        // parameter.
        if (couponId > -1) {
            query.params("couponsId", couponId);
        }
        query.execute(new StringCallback() {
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
                    JSONObject json = new JSONObject(body);
                    String code = json.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        WXPayInfo wxPayInfo = gson.fromJson(body, WXPayInfo.class);
                        if (wxPayInfo != null && wxPayInfo.getData() != null) {
                            // Each PayReq field is copied from the server's data object. The appId
                            // sent in the request comes from the server, not from the value
                            // registered just above.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                            String appId = "YOUR_WECHAT_APP_ID";
                            api.registerApp(appId);
                            PayReq payReq = new PayReq();
                            payReq.appId = wxPayInfo.getData().getAppid();
                            payReq.partnerId = wxPayInfo.getData().getPartnerid();
                            payReq.prepayId = wxPayInfo.getData().getPrepayid();
                            payReq.packageValue = wxPayInfo.getData().getPackageX();
                            payReq.nonceStr = wxPayInfo.getData().getNonceStr();
                            payReq.timeStamp = wxPayInfo.getData().getTimestamp();
                            payReq.sign = wxPayInfo.getData().getSign();
                            api.sendReq(payReq);
                        }
                    } else {
                        // Any code other than "1" shows the server msg, and WeChat is not opened.
                        String msg = json.getString("msg");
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
     * 注册微信支付广播接收器
     */
    private void registerWxPayResultReceiver() {
        // Registers for the "wx_pay_result_action" broadcast. RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app. The receiver stays registered until onDestroy.
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(context, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 请求获取支付宝支付数据
     */
    private void reqeustGetAliPayData(int orderId) {
        // Fetches the Alipay order string for the order and starts payRunnable with it. The body
        // is parsed straight into AlipayInfo with no code check, and only a network error shows
        // the pay-failure toast.
        @SuppressLint("UnnecessaryLocalVariable") String url = "https://app.example/api/pay/alipay/groupprepay";

        GetRequest<String> query = OkGo.<String>get(url)//
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId);
        if (couponId > -1) {
            query.params("couponsId", couponId);
        }
        query.execute(new StringCallback() {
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
                Gson gson = GsonUtils.getInstance();
                AlipayInfo alipayInfo = gson.fromJson(body, AlipayInfo.class);
                if (alipayInfo != null) {
                    // Stored in a field because payRunnable takes no arguments and reads orderInfo
                    // when it runs.
                    orderInfo = alipayInfo.getData();
                    // 必须异步调用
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
     * 显示支付方式选择窗口
     */
    private void showPayPopupwindow(PTGenerateOrderInfo.DataBean generOrderBean) {
        // Shows the payment-method sheet for the created order. Cancelling cancels the order on
        // the server, and confirming starts Alipay or WeChat prepay for generOrderBean's id.
        @SuppressLint("InflateParams") View contentView = View.inflate(context, R.layout.dialog_pt_pay_layout, null);

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        PopupWindow popupWindow = customPopWindow.getPopupWindow();
        popupWindow.setClippingEnabled(true);
        // The popup does not take focus and ignores outside touches, so only its own cancel and
        // confirm buttons close it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        customPopWindow.showAtLocation(parent_view_rl, Gravity.BOTTOM, 0, 0);

        TextView priceTv = contentView.findViewById(R.id.price_tv);
        TextView kajinMoneyTv = contentView.findViewById(R.id.kajin_money_tv);
        ImageButton cancelBtn = contentView.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipayRl = contentView.findViewById(R.id.alipay_rl);
        RelativeLayout wxPayRl = contentView.findViewById(R.id.wx_pay_rl);
        RelativeLayout kajinPayRl = contentView.findViewById(R.id.kajin_pay_rl);
        CheckBox alipay_cb = contentView.findViewById(R.id.alipay_cb);
        CheckBox wechat_cb = contentView.findViewById(R.id.wechat_cb);
        CheckBox kajin_cb = contentView.findViewById(R.id.kajin_cb);
        Button confirmPayBtn = contentView.findViewById(R.id.confirm_pay_btn);

        // The price shown is the coupon-adjusted amount, the same value shown in real_pay_tv.
        String totalPrice = calculationTotalPriceWithCoupon();
        priceTv.setText("¥" + totalPrice);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the sheet also cancels the created order on the server, so the user has
                // to confirm again to get a new order.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                //点击取消时执行
                cancelPTOrder(generOrderBean.getId());
            }
        });
        alipayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two row handlers act as a radio group: each checks its own box and unchecks
                // the others.
                alipay_cb.setChecked(true);
                wechat_cb.setChecked(false);
                kajin_cb.setChecked(false);
            }
        });

        wxPayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay_cb.setChecked(false);
                wechat_cb.setChecked(true);
                kajin_cb.setChecked(false);
            }
        });

        confirmPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // One of the Alipay or WeChat boxes must be checked. The kajin box alone does not
                // pass this check.
                if (!alipay_cb.isChecked() && !wechat_cb.isChecked()) {
                    ToastUtils.show(context, getString(R.string.selected_pay_way));
                    return;
                }

                // The sheet is dismissed before the payment request. If WeChat is then found
                // missing, the sheet stays closed and the order stays created.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                //点击对号后执行
                if (alipay_cb.isChecked()) {
                    reqeustGetAliPayData(generOrderBean.getId());
                } else if (wechat_cb.isChecked()) {
                    // Umeng's install check stops the WeChat path with a long toast when the app
                    // is absent.
                    UMShareAPI api = UMShareAPI.get(context);
                    boolean wechatInstall = api.isInstall(PTGenerateOrderAct.this, SHARE_MEDIA.WEIXIN);
                    if (!wechatInstall) {
                        ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                        return;
                    }
                    reqeustGetWXPayData(generOrderBean.getId());
                }

            }
        });
    }

    /**
     * Opens the order detail for the created order and closes this screen. It does nothing while
     * generOrderBean is null.
     */
    private void jumpOrderDetail() {
        if (generOrderBean != null) {
            int id = generOrderBean.getId();
            Intent jumpIntent = new Intent(context, PTOrderDetailAct.class);
            jumpIntent.putExtra("id", id);
            startActivity(jumpIntent);
            finish();
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on the thread started in
     * reqeustGetAliPayData. Its result map goes to mHandler under SDK_PAY_FLAG.
     */
    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PTGenerateOrderAct.this);
            // 调用支付宝支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Handles the WeChat payment outcome broadcast registered in registerWxPayResultReceiver.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing "result" extra reads as false and opens the order detail.
                boolean booleanExtra = intent.getBooleanExtra("result", false);
                if (booleanExtra) {
                    //微信支付成功后，跳转到购买成功的界面中
                    if (generOrderBean != null) {
                        EventBus.getDefault().post(new SMPtDetailEventMsg(1));
                        int id = generOrderBean.getId();
                        Intent jumpIntent = new Intent(context, PTPaySuccessActivity.class);
                        jumpIntent.putExtra("id", id);
                        jumpIntent.putExtra("is_show_card_secret", true);
                        startActivity(jumpIntent);
                        finish();
                    }
                } else {
                    jumpOrderDetail();
                }
            }
        }
    }

    /**
     * 取消拼购订单
     *
     * @param orderId 订单id
     */
    private void cancelPTOrder(int orderId) {
        // Cancels an unpaid order when the payment sheet is closed. The server's answer is only
        // logged and never shown to the user.
        @SuppressLint("UnnecessaryLocalVariable") String url = "https://app.example/api/groupPurchase/cancelGroupOrder";

        OkGo.<String>post(url)//
                .tag(this)//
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
                        String contact = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(contact);
                            int code = jsonObject.getInt("code");

                            if (1 == code) {
                                Log.i(TAG, "取消拼购订单成功！");
                            } else {
                                Log.e(TAG, "取消拼购失败！");
                            }
                        } catch (Exception jsonException) {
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
        // 125 is the request code used when the address list is opened from editor_ibtn. A result
        // without an "id" extra still requests address id -1.
        if (requestCode == 125 && resultCode == RESULT_OK) {
            if (data != null) {
                int addressId = data.getIntExtra("id", -1);
                getAddressSelectedData(addressId);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Aborts every request tagged with this activity: order creation, coupon payment, the
        // default address and order cancel. The selected-address and both prepay requests carry no
        // tag and keep running.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void initImmersionBar() {
        // Draws under the status bar with dark status icons and a white navigation bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Both unregistrations are needed so that, after this screen is gone, EventBus and the
        // broadcast system no longer call into it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (wxPayResultReceiver != null) {
            context.unregisterReceiver(wxPayResultReceiver);
        }
        super.onDestroy();
    }
}
