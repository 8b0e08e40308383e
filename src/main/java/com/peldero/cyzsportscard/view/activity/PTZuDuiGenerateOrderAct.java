/*
 * Builds and submits the order for a team group purchase. The Intent brings in the group and the
 * chosen ball-team entries. The screen shows their summed price plus freight and loads the default
 * receive address, and a coupon can be picked in a dialog fragment whose choice returns through
 * EventBus. Confirming posts the order, and the returned order either goes straight to a
 * coupon-only payment or opens a bottom popup offering Alipay or WeChat Pay. Prices are doubles
 * kept in hundredths (the Fen values) and are divided by 100 only for display. couponId,
 * couponMoneyFen, limitPriceFen and generOrderBean carry state between these steps, so every
 * payment callback relies on the order having been generated first.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peldero.cyzsportscard.EventBusMsg.PTCouponEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.SMPtDetailEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTZuduiOrderRvAdpater;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.DefaultReceiveAddrInfo;
import com.peldero.cyzsportscard.module.model.PTBallTeamDialogInfo;
import com.peldero.cyzsportscard.module.model.PTGenerateOrderInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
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
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 组队拼购 生成订单
 */
public class PTZuDuiGenerateOrderAct extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener {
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
    private TextView address_tv;
    private TextView name_and_phone_tv;
    private ImageButton editor_ibtn;
    private EditText remark_et;
    private TextView remark_text_lengh_tv;
    private Button confirm_pay_btn;
    private RecyclerView recyclerview;
    private LinearLayout coupon_ll;
    private TextView coupon_desc_tv;
    private TextView coupon_money_tv;
    private LinearLayout coupon_price_ll;
    private LinearLayout anonymous_ll;
    private ImageView is_anonymous_iv;

    private final String TAG = "PTGenerateOrderAct";
    private Context context;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Group purchase read from the "data" extra; it stays null if the extra is missing or of
     * another type, and then setViewData shows nothing and the confirm button returns early.
     */
    private PTBallTeamDialogInfo data;
    private AlertDialog alertDialog;
    private PTZuduiOrderRvAdpater ptZuduiOrderRvAdpater;
    /**
     * Receiver phone, address and name start empty and are filled only by the two address
     * requests; they are sent unchanged with the order.
     */
    private String receivePhone = "";
    private String receiveAddr = "";
    private String receiveName = "";
    /**
     * Entries chosen before this screen opened, in adapter order. Its size is sent as
     * purchaseQuantity, its ids as selectIds, and its prices are summed for every total shown
     * here.
     */
    private ArrayList<PTBallTeamDialogInfo.BallTeamBean> allDataList = new ArrayList<>();
    private DefaultReceiveAddrInfo defaultReceiveAddrInfo;
    /**
     * Order returned by requestGenerateOrder; null until then. The payment popup, the Alipay
     * handler, the coupon payment and the WeChat receiver all read its id.
     */
    private PTGenerateOrderInfo.DataBean generOrderBean;
    /**
     * Coupon id handed to the coupon dialog as the previous choice; -1 means none, and
     * resetPriceViewData puts it back to -1.
     */
    private int lastSelectedShopCardId = -1;
    private CustomPopWindow customPopWindow;
    /**
     * Applied coupon amount in hundredths; 0 when no coupon is applied.
     */
    private double couponMoneyFen;
    /**
     * Coupon sent with payments; the Alipay and WeChat requests add couponsId only when this is
     * above -1.
     */
    private int couponId = -1;
    private WxPayResultReceiver wxPayResultReceiver;
    /**
     * Minimum total in hundredths, freight included, that must be reached before the coupon amount
     * is subtracted in calculationTotalPriceWithCoupon.
     */
    private double limitPriceFen;
    private PTCouponEventMsg eventMsg;
    /**
     * Flipped by the anonymous row and sent as 1 or 0 with the order.
     */
    private boolean isAnonymous;

    /**
     * Receives the coupon dialog's result on the main thread. Operate type 2 clears the coupon,
     * and type 1 stores the coupon's id, amount and limit and then redraws the price. Example with
     * hundredths: total plus freight 6000, coupon 1000, limit 5000 gives 6000 > 1000 and 6000 >=
     * 5000, so the coupon row shows 10.0 and the amount to pay shows 50.0. If the total were 4000,
     * it is below the limit and the coupon is dropped. If the coupon were 8000, which is not less
     * than 6000, the amount to pay shows "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCouponDataEvenMsg(PTCouponEventMsg msg) {
        if (msg != null) {
            this.eventMsg = msg;
            int operateType = msg.getOperateType();
            if (operateType == 2) {
                if (coupon_desc_tv != null && coupon_price_ll != null && coupon_money_tv != null) {
                    resetPriceViewData();
                }
            } else if (operateType == 1) {
                if (coupon_desc_tv != null && coupon_price_ll != null && coupon_money_tv != null && real_pay_tv != null) {
                    // Coupon fields are stored before the checks below, so a failed limit check
                    // still has to wipe them through resetPriceViewData.
                    couponId = msg.getCouponId();
                    lastSelectedShopCardId = couponId;
                    couponMoneyFen = msg.getCouponPrice();
                    limitPriceFen = msg.getLimitPrice();
                    double currentPrice = calTotalPriceWithFreightByFen();
                    double totalPriceWithFreightByFen = calTotalPriceWithFreightByFen();
                    // Only a coupon smaller than the whole total goes through the limit check; a
                    // coupon equal to or above the total falls to the branch that shows 0.
                    if (totalPriceWithFreightByFen > couponMoneyFen) {
                        if (currentPrice >= limitPriceFen) {
                            double totalPriceFen = calculationTotalPriceWithCoupon(couponMoneyFen);
                            double realPrice = totalPriceFen / 100.00;
                            // String.valueOf prints the double as-is, for example 50.0, unlike the
                            // two-decimal format used in resetPriceViewData.
                            String realPriceStr = String.valueOf(realPrice);
                            coupon_desc_tv.setText(msg.getCouponDesc());
                            coupon_price_ll.setVisibility(View.VISIBLE);
                            coupon_money_tv.setText(String.valueOf(couponMoneyFen / 100.00));
                            real_pay_tv.setText(realPriceStr);
                        } else {
                            // Total is under the coupon's limit, so the coupon is cleared entirely
                            // and couponId returns to -1 rather than being kept for later.
                            resetPriceViewData();
                        }
                    } else {
                        coupon_desc_tv.setText(msg.getCouponDesc());
                        coupon_price_ll.setVisibility(View.VISIBLE);
                        coupon_money_tv.setText(String.valueOf(couponMoneyFen / 100.00));
                        real_pay_tv.setText("0");
                    }
                }
            }
        }
    }

    /**
     * Clears every coupon field and redraws the amount to pay as total plus freight. With
     * couponMoneyFen and limitPriceFen both 0, calculationTotalPriceWithCoupon subtracts nothing.
     * setViewData also calls this, so removing an entry drops any coupon that was applied.
     * Example: entries 3000 and 2000 with freight 800 show 58.00.
     */
    private void resetPriceViewData() {
        couponId = -1;
        lastSelectedShopCardId = -1;
        couponMoneyFen = 0.00;
        limitPriceFen = 0.00;
        coupon_desc_tv.setText("");
        coupon_price_ll.setVisibility(View.INVISIBLE);
        coupon_money_tv.setText("0");
        double totalPriceFen = calculationTotalPriceWithCoupon(couponMoneyFen);
        String properDecimalPlaces = StringUtils.formatPriceTo2Decimal(totalPriceFen / 100.00);
        real_pay_tv.setText(properDecimalPlaces);
    }

    /**
     * Order matters here. The extras fill allDataList before initView hands that list to the
     * adapter. setViewData needs the views from initView, and the EventBus subscription starts
     * only after the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pt_zudui_generate_order_layout);
        context = this;
        // Passes this activity as the progress dialog's cancel listener, so cancelling the dialog
        // runs onCancel below, which drops the tagged requests.
        kProgressHUD.setCancellable(this);// back键 取消dialog
        glideLoadUtils = GlideLoadUtils.getInstance();
        Intent intent = getIntent();
        Serializable selializable = intent.getSerializableExtra("data");
        if (selializable != null) {
            if (selializable instanceof PTBallTeamDialogInfo) {
                data = (PTBallTeamDialogInfo) selializable;
            }
        }
        // Unchecked cast: the "all_selected_list" extra must hold an ArrayList of BallTeamBean,
        // otherwise a ClassCastException is thrown here.
        Serializable allSelializalbe = intent.getSerializableExtra("all_selected_list");
        if (allSelializalbe != null) {
            ArrayList<PTBallTeamDialogInfo.BallTeamBean> list = (ArrayList<PTBallTeamDialogInfo.BallTeamBean>) allSelializalbe;
            allDataList.addAll(list);
        }
        initView();
        setViewData();
        getDefaultAddrData();
        registerWxPayResultReceiver();
        EventBus.getDefault().register(this);
    }

    /**
     * Wires every click and text listener; initView calls it after creating the adapter, which is
     * why the adapter check below holds.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        add_tv.setOnClickListener(this);
        reduce_tv.setOnClickListener(this);
        editor_ibtn.setOnClickListener(this);
        confirm_pay_btn.setOnClickListener(this);
        remark_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                int length = content.length();
                // Remaining characters out of 100; typing 30 characters shows 70/100.
                int diff = 100 - length;
                remark_text_lengh_tv.setText(diff + "/100");
            }
        });
        if (ptZuduiOrderRvAdpater != null) {
            // The delete button inside each row must be registered as a child click view, or the
            // item child listener below is never called for it.
            ptZuduiOrderRvAdpater.addChildClickViewIds(R.id.delete_ibtn);
            ptZuduiOrderRvAdpater.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view != null) {
                        int viewId = view.getId();
                        if (viewId == R.id.delete_ibtn) {
                            showCancelEditorDialog(position);
                        }
                    }
                }
            });
        }
        coupon_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the coupon picker with the group, merchant, previous choice and current
                // total plus freight converted to display units, for example 5800 becoming 58.0.
                // The pick returns as a PTCouponEventMsg to onRefreshCouponDataEvenMsg. The data
                // fields read here assume the "data" extra was present.
                CouponListDialogFragment df = new CouponListDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", userId);
                bundle.putString("token", token);
                bundle.putBoolean("is_can_coupons", true);
                bundle.putBoolean("is_from_pt", true);
                bundle.putInt("group_id", data.getGroudId());
                bundle.putString("pt_group_no", data.getGroupNo());
                bundle.putInt("merchant_id", data.getMerchantId());
                bundle.putInt("last_selected_id", lastSelectedShopCardId);
                double totalPrice = calTotalPriceWithFreightByFen();
                bundle.putDouble("price", totalPrice / 100.00);
                df.setArguments(bundle);
                df.show(getSupportFragmentManager(), "coupon_frag");
            }
        });
        anonymous_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag and mirrors it on the icon's selected state; nothing is sent
                // until the order is posted.
                isAnonymous = !isAnonymous;
                is_anonymous_iv.setSelected(isAnonymous);
            }
        });
    }

    /**
     * Asks before removing one chosen entry. On OK the entry is removed by adapter position, the
     * adapter is refilled and setViewData recalculates prices, which also clears any applied
     * coupon.
     */
    private void showCancelEditorDialog(final int position) {
        View inflateView = View.inflate(context, R.layout.dialog_delete_selected_ball_team_layout, null);
        TextView title_tv = inflateView.findViewById(R.id.title_tv);
        TextView content_tv = inflateView.findViewById(R.id.content_tv);
        TextView cancel_tv = inflateView.findViewById(R.id.cancel_tv);
        TextView ok_tv = inflateView.findViewById(R.id.ok_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.dialog_msg_confirm_del_ballteam));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        AlertDialog.Builder alBuilder = new AlertDialog.Builder(context);
        alertDialog = alBuilder.setView(inflateView).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dialog width fixed at 281dp, converted to pixels for the window attributes.
        params.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(params);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounds check, so a stale position that lies outside the current list does
                // nothing except close the dialog.
                if (position > -1) {
                    if (position < allDataList.size()) {
                        allDataList.remove(position);
                        if (ptZuduiOrderRvAdpater != null) {
                            ptZuduiOrderRvAdpater.replaceData(allDataList);
                            setViewData();
                        }
                    }
                }
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.editor_ibtn:
                // Opens the address list with type 7; request code 125 is what onActivityResult
                // matches to fetch the chosen address.
                Intent intent = new Intent(context, ReceiveGoodsAdressListAct.class);
                intent.putExtra("type", 7);
                startActivityForResult(intent, 125);
                break;
            case R.id.confirm_pay_btn:
                if (data == null) {
                    return;
                }
                // The check uses the displayed address text, while the request sends the receive
                // fields filled by the address requests.
                String address = address_tv.getText().toString();
                String remark = remark_et.getText().toString();
                // An empty list blocks the order; deleting every entry leads here.
                if (allDataList.size() < 1) {
                    ToastUtils.show(context, getString(R.string.please_selected_ballteam_again));
                    return;
                }
                if (!TextUtils.isEmpty(address)) {
                    requestGenerateOrder(data.getGroudId(), receivePhone, receiveAddr, receiveName, remark);
                } else {
                    ToastUtils.show(context, getString(R.string.please_input_receive_address));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sums entry prices in hundredths without freight; used for the goods price row. Example: 3000
     * and 2000 give 5000.
     */
    private double calBallTeamTotalPriceFen() {
        double totalPriceFen = 0.0;
        if (allDataList != null) {
            for (int i = 0; i < allDataList.size(); i++) {
                PTBallTeamDialogInfo.BallTeamBean bean = allDataList.get(i);
                double price = bean.getPrice();
                totalPriceFen += price;
            }
        }
        return totalPriceFen;
    }

    /**
     * Same sum plus the group's freight; 5000 plus freight 800 gives 5800. Without a group the
     * freight counts as 0.
     */
    private double calTotalPriceWithFreightByFen() {
        double totalPrice = 0.0;
        if (allDataList != null) {
            for (int i = 0; i < allDataList.size(); i++) {
                totalPrice += allDataList.get(i).getPrice();
            }
        }
        double freightFen = 0.00;
        if (data != null) {
            freightFen = data.getFreight();
        }
        totalPrice = totalPrice + freightFen;
        return totalPrice;
    }

    /**
     * Subtracts the coupon only when the total with freight reaches limitPriceFen. Example: total
     * 5800, limit 5000, coupon 1000 gives 4800; with a limit of 6000 it stays 5800. Nothing here
     * stops the result from going below zero.
     */
    private double calculationTotalPriceWithCoupon(double couponMoneyFen) {
        double totalPrice = calTotalPriceWithFreightByFen();
        if (totalPrice >= limitPriceFen) {
            totalPrice = calTotalPriceWithFreightByFen() - couponMoneyFen;
        }
        return totalPrice;
    }

    /**
     * Fills the header from the group: picture, summed goods price, a type label chosen by group
     * type 0 to 6, title and freight. It ends by resetting coupon pricing. The method is rerun
     * after each deletion to refresh the price.
     */
    private void setViewData() {
        if (data != null) {
            //图片
            glideLoadUtils.glideLoad(this, data.getCardPicUrl(), pic_iv);
            //价格拼团总价
            double totalPrice = calBallTeamTotalPriceFen();
            double totalPriceYuan = totalPrice / 100.00;
            // Goods price only: 5000 hundredths shows 50.00; freight is shown separately below.
            price_tv.setText(StringUtils.formatPriceTo2Decimal(totalPriceYuan));
            //kabao type
            int groudType = data.getGroupType();
            if (groudType == 0) {
                pt_type_tv.setText(getString(R.string.pt_random_kabao));
                context.getResources().getDrawable(R.mipmap.pingou_text_pinbao);
            } else if (groudType == 1) {
                pt_type_tv.setText(getString(R.string.pt_random_kahe));
                context.getResources().getDrawable(R.mipmap.pingou_text_pinhe);
            } else if (groudType == 2) {
                pt_type_tv.setText(getString(R.string.zudui));
                context.getResources().getDrawable(R.mipmap.pingou_text_zudui);
            } else if (groudType == 3) {
                pt_type_tv.setText(getString(R.string.pt_random_qiudui));
                context.getResources().getDrawable(R.mipmap.pingou_text_pindui);
            } else if (groudType == 4) {
                pt_type_tv.setText(getString(R.string.pt_random_qy));
            } else if (groudType == 5) {
                pt_type_tv.setText(getString(R.string.pt_random_kz));
            } else if (groudType == 6) {
                pt_type_tv.setText(getString(R.string.pt_random_group));
            }
            String groupSellNo = data.getGroupSellNo();
            // A non-empty sell number that does not contain "TCTN" replaces the type label chosen
            // above.
            if (!TextUtils.isEmpty(groupSellNo)) {
                if (!groupSellNo.contains("TCTN")) {
                    pt_type_tv.setText(groupSellNo);
                }
            }
            //title 卡片名字
            card_tile_tv.setText(data.getCardTitle());
            //交易方式
            if (data.getFreight() == 0.00) {
                delivery_way_tv.setText(getString(R.string.seller_baoyou));
            } else {
                delivery_way_tv.setText(getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(data.getFreight() / 100.00));
            }
            resetPriceViewData();
        }
    }

    private void initView() {
        parent_view_rl = findViewById(R.id.parent_view_rl);
        back_ibtn = findViewById(R.id.back_ibtn);
        pic_iv = findViewById(R.id.pic_iv);
        card_tile_tv = findViewById(R.id.card_tile_tv);
        price_ll = findViewById(R.id.price_ll);
        price_tv = findViewById(R.id.price_tv);
        reduce_tv = findViewById(R.id.reduce_tv);
        add_tv = findViewById(R.id.add_tv);
        number_et = findViewById(R.id.number_et);
        pt_type_tv = findViewById(R.id.pt_type_tv);
        delivery_way_tv = findViewById(R.id.delivery_way_tv);
        real_pay_tv = findViewById(R.id.real_pay_tv);
        address_tv = findViewById(R.id.address_tv);
        name_and_phone_tv = findViewById(R.id.name_and_phone_tv);
        editor_ibtn = findViewById(R.id.editor_ibtn);
        remark_et = findViewById(R.id.remark_et);
        remark_text_lengh_tv = findViewById(R.id.remark_text_lengh_tv);
        confirm_pay_btn = findViewById(R.id.confirm_pay_btn);
        recyclerview = findViewById(R.id.recyclerview);
        coupon_ll = findViewById(R.id.coupon_ll);
        coupon_desc_tv = findViewById(R.id.coupon_desc_tv);
        coupon_money_tv = findViewById(R.id.coupon_money_tv);
        coupon_price_ll = findViewById(R.id.coupon_price_ll);
        anonymous_ll = findViewById(R.id.anonymous_ll);
        is_anonymous_iv = findViewById(R.id.is_anonymous_iv);
        // The layout manager and adapter are set before setViewListener, which attaches child
        // click handling to this adapter.
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built once, over allDataList, which is already filled from the Intent at
        // this point.
        if (ptZuduiOrderRvAdpater == null) {
            ptZuduiOrderRvAdpater = new PTZuduiOrderRvAdpater(context, R.layout.item_rv_already_selected_ball_team, allDataList);
        }
        recyclerview.setAdapter(ptZuduiOrderRvAdpater);
        setViewListener();
    }

    /**
     * Joins entry ids with commas and no trailing comma: ids 12, 15 and 20 give "12,15,20"; an
     * empty list gives an empty string.
     */
    private String getSelectedIds() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < allDataList.size(); i++) {
            PTBallTeamDialogInfo.BallTeamBean ballTeamBean = allDataList.get(i);
            sb.append(ballTeamBean.getId());
            if (i < allDataList.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 提交生成订单数据
     *
     * @param groupCardId       拼购id
     * @param receivePhone
     * @param receiveAddr
     * @param receiveName
     * @param remark
     */
    private void requestGenerateOrder(int groupCardId, String receivePhone, String
            receiveAddr, String receiveName, String remark) {
        // Posts the order tagged with this activity, so onCancel can abort it. On code 1 it
        // compares total plus freight with the coupon amount, both in display units. Example: a
        // total of 60.00 against a coupon of 80.00 pays with the coupon alone, while a coupon of
        // 10.00 opens the payment popup.
        OkGo.<String>post("https://api.cardshop.example/api/groupPurchase/generateOrder")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("groupId", groupCardId)
                .params("purchaseQuantity", allDataList.size())
                .params("receivePhone", receivePhone)
                .params("receiveAddress", receiveAddr)
                .params("receiveName", receiveName)
                .params("remarkMsg", remark)//订单备注
                .params("selectIds", getSelectedIds())
                .params("isAnonymous", isAnonymous?1:0)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Shows the progress dialog only if another request has not already shown
                        // it.
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // Any other code shows the server's msg; the order is not kept.
                            if (code == 1) {
                                Gson gson = GsonUtils.getInstance();
                                PTGenerateOrderInfo ptGenerateOrderInfo = gson.fromJson(body, PTGenerateOrderInfo.class);
                                if (ptGenerateOrderInfo != null) {
                                    generOrderBean = ptGenerateOrderInfo.getData();
                                    if (generOrderBean != null) {
                                        double payment = calTotalPriceWithFreightByFen()/100.00;
                                        double realPayment = couponMoneyFen/100.00;
                                        // Equal values also take the coupon-only path, since the
                                        // check uses less-or-equal.
                                        if(payment<=realPayment){//优惠券已超过实际支付金额
                                            requestCommonCouponPay(generOrderBean.getId()+"");
                                        }else{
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
                            // A body that is not valid JSON is only logged, and the user sees no
                            // message.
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
                        // Hides the progress dialog on success and on failure alike.
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddrData() {
        // Loads the user's default address, tagged so that cancelling the progress dialog aborts
        // it. getString turns a numeric code into text, so both 1 and "1" match. Any other code
        // leaves the address empty, and confirm then asks for an address.
        OkGo.<String>post("https://api.cardshop.example/api/address/get-default")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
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
                            if ("1".equals(code)) {//成功
                                Gson gson = GsonUtils.getInstance();
                                defaultReceiveAddrInfo = gson.fromJson(body, DefaultReceiveAddrInfo.class);
                                if (defaultReceiveAddrInfo != null) {
                                    DefaultReceiveAddrInfo.DataBean dataBean = defaultReceiveAddrInfo.getData();
                                    if (dataBean != null) {
                                        receiveName = dataBean.getUserName();
                                        receivePhone = dataBean.getPhone();
                                        String province = dataBean.getProvince();
                                        String city = dataBean.getCity();
                                        String area = dataBean.getArea();
                                        String streetAddress = dataBean.getStreetAddress();
                                        // Province is followed by a space while city, area and
                                        // street are joined directly; "P", "C", "A" and "S" give
                                        // "P CAS".
                                        receiveAddr = province + " " + city + area + streetAddress;
                                        // Name and phone share one line, separated by a space.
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

    private void getAddressSelectedData(int addressId) {
        // Loads the address picked in the address list. It is not tagged, so onCancel does not
        // abort it. An id of -1 is still sent when the result carries no id. The fields are filled
        // the same way as for the default address.
        OkGo.<String>post("https://api.cardshop.example/api/address/get-adress")
                .params("userId", userId)
                .params("token", token)
                .params("id", addressId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String responseData = response.body();
                            JSONObject jsonObject = new JSONObject(responseData);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {//成功
                                Gson gson = GsonUtils.getInstance();
                                defaultReceiveAddrInfo = gson.fromJson(responseData, DefaultReceiveAddrInfo.class);
                                if (defaultReceiveAddrInfo != null) {
                                    DefaultReceiveAddrInfo.DataBean dataBean = defaultReceiveAddrInfo.getData();
                                    if (dataBean != null) {
                                        receiveName = dataBean.getUserName();
                                        receivePhone = dataBean.getPhone();
                                        String province = dataBean.getProvince();
                                        String city = dataBean.getCity();
                                        String area = dataBean.getArea();
                                        String streetAddress = dataBean.getStreetAddress();
                                        receiveAddr = province + " " + city + area + streetAddress;
                                        name_and_phone_tv.setText(receiveName + " " + receivePhone);
                                        address_tv.setText(receiveAddr);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the default address request, a parse failure here also shows
                            // a toast.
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
     * 微信支付
     * @param orderId
     */
    private void reqeustGetWXPayData(int orderId) {
        // Asks the server for WeChat Pay parameters for the order. A coupon id is attached only
        // when one is applied. The payment result does not come back in this callback; it arrives
        // later as a broadcast handled by WxPayResultReceiver.
        GetRequest<String> stringGetRequest = OkGo.<String>get("https://api.cardshop.example/api/pay/wxpay/groupprepayWx")
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId);
        // -1 means no coupon, so 0 and above count as a chosen coupon.
        if(couponId>-1){//使用优惠券
            stringGetRequest.params("couponsId", couponId);
        }
                stringGetRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String responseData = response.body();
                            JSONObject jsonObject = new JSONObject(responseData);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {//成功
                                Gson gson = GsonUtils.getInstance();
                                WXPayInfo wxPayInfo = gson.fromJson(responseData, WXPayInfo.class);
                                // Missing payload returns silently; onFinish still hides the
                                // progress dialog.
                                if(wxPayInfo==null){
                                    return;
                                }
                                if (wxPayInfo.getData() == null) {
                                    return;
                                }
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
                                msgApi.registerApp("YOUR_WX_APP_ID");
                                // Every PayReq field is copied from the server response, and the
                                // client computes none of them.
                                PayReq request = new PayReq();
                                //微信开放平台审核通过的应用AppId
                                String app_id = wxPayInfo.getData().getAppid();
                                request.appId = app_id;
                                //微信支付分配的商户号
                                request.partnerId = wxPayInfo.getData().getPartnerid();
                                // 微信返回的支付交易会话ID
                                request.prepayId = wxPayInfo.getData().getPrepayid();
                                request.packageValue = wxPayInfo.getData().getPackageX();
                                // 随机字符串
                                request.nonceStr = wxPayInfo.getData().getNonceStr();
                                // 时间戳
                                request.timeStamp = wxPayInfo.getData().getTimestamp() ;
                                // 签名
                                request.sign = wxPayInfo.getData().getSign();
                                // Hands the request to the WeChat app; only the broadcast receiver
                                // routes what follows.
                                msgApi.sendReq(request);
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
     * Listens for the "wx_pay_result_action" broadcast; RECEIVER_NOT_EXPORTED keeps other apps
     * from delivering it. onDestroy unregisters it.
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(context, wxPayResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 阿里支付
     *
     * @param orderId
     */
    private void reqeustGetAliPayData(int orderId) {
        // Asks the server for a signed Alipay order string for the order, adding the coupon when
        // one is applied. Unlike the other requests, the response code is not checked: any body
        // that parses to a non-null AlipayInfo starts the payment.
        GetRequest<String> aliPay = OkGo.<String>get("https://api.cardshop.example/api/pay/alipay/groupprepay")
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId);
        if(couponId>-1){//使用优惠券
            aliPay.params("couponsId",couponId);
        }
               aliPay.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Gson gson = GsonUtils.getInstance();
                        AlipayInfo alipayInfo = gson.fromJson(body, AlipayInfo.class);
                        if (alipayInfo != null) {
                            orderInfo = alipayInfo.getData();
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread,
                            // and its result comes back through mHandler.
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
     * Order string from the Alipay response, written on the main thread just before payRunnable's
     * thread reads it.
     */
    private String orderInfo = "";
    /**
     * Message type that tells mHandler a map holds an Alipay result.
     */
    final int SDK_PAY_FLAG = 103;
    /**
     * Runs the blocking Alipay payment with orderInfo; the true argument asks the SDK to show its
     * own loading view. The result map is posted to mHandler.
     */
    final Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PTZuDuiGenerateOrderAct.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler runs
     * handleMessage there and can start activities. A resultStatus of "9000", treated by the code
     * as success, posts a refresh event, opens the success screen with the order id and finishes
     * this screen. Any other status opens the order detail screen through jumpOrderDetail.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                        //刷新
                        EventBus.getDefault().post(new SMPtDetailEventMsg(1));
                        Intent intent = new Intent(context, PTPaySuccessActivity.class);
                        intent.putExtra("id", generOrderBean.getId().intValue());
                        startActivity(intent);
                        finish();
                    } else {
                        jumpOrderDetail();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Shows the payment choice at the bottom of the screen with a dimmed background; touches
     * outside it do not close it. The price shown includes the coupon: 5800 minus 1000 displays as
     * ¥48.00. Closing the popup with the cancel button also cancels the generated order on the
     * server, while this screen stays open.
     */
    private void showPayPopupwindow(PTGenerateOrderInfo.DataBean generOrderBean) {
        View inflateView = View.inflate(context, R.layout.dialog_pt_pay_layout, null);
        //处理popWindow 显示内容
        inflateView.setFocusable(true);
        inflateView.setFocusableInTouchMode(true);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(inflateView)
                .enableBackgroundDark(true)
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        PopupWindow popupWindow = customPopWindow.getPopupWindow();
        popupWindow.setClippingEnabled(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        customPopWindow.showAtLocation(parent_view_rl, Gravity.BOTTOM, 0, 0);

        TextView price_tv = inflateView.findViewById(R.id.price_tv);
        TextView kajin_money_tv = inflateView.findViewById(R.id.kajin_money_tv);
        ImageButton cancel_ibtn = inflateView.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipay_rl = inflateView.findViewById(R.id.alipay_rl);
        RelativeLayout wx_pay_rl = inflateView.findViewById(R.id.wx_pay_rl);
        RelativeLayout kajin_pay_rl = inflateView.findViewById(R.id.kajin_pay_rl);
        CheckBox alipay_cb = inflateView.findViewById(R.id.alipay_cb);
        CheckBox wechat_cb = inflateView.findViewById(R.id.wechat_cb);
        CheckBox kajin_cb = inflateView.findViewById(R.id.kajin_cb);
        Button confirm_pay_btn = inflateView.findViewById(R.id.confirm_pay_btn);

        double price = calculationTotalPriceWithCoupon(couponMoneyFen);
        double totalPriceYuan = price / 100.00;
        String str = StringUtils.formatPriceTo2Decimal(totalPriceYuan);
        price_tv.setText("¥" + str);
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                //取消拼购
                int orderId = generOrderBean.getId();
                cancelPTOrder(orderId);
            }
        });
        // Each row picks its payment way and unchecks the others, so at most one box counts as
        // checked.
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
        confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DoubleUtils.isFastDoubleClick()){//过度频繁，快速点击造成错误
                    return;
                }
                // With no way chosen the popup stays open and a toast asks the user to choose one.
                if (alipay_cb.isChecked() || wechat_cb.isChecked()) {
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                    if (alipay_cb.isChecked()) {//支付宝支付
                        reqeustGetAliPayData(generOrderBean.getId());
                    } else if (wechat_cb.isChecked()) {
                        // WeChat Pay needs the WeChat app; if it is not installed, a long toast is
                        // shown and no request is made.
                        if (!UMShareAPI.get(context).isInstall(PTZuDuiGenerateOrderAct.this,
                                SHARE_MEDIA.WEIXIN)) {
                            ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                            return;
                        }
                        reqeustGetWXPayData(generOrderBean.getId());
                    }
                } else {
                    ToastUtils.show(context, getString(R.string.selected_pay_way));
                }
            }
        });
    }

    /**
     * Opens the order's detail screen with CLEAR_TOP and closes this screen; it does nothing
     * before an order exists.
     */
    private void jumpOrderDetail() {
        if (generOrderBean != null) {
            int id = generOrderBean.getId();
            Intent intent = new Intent(context, PTOrderDetailAct.class);
            intent.putExtra("id", id);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 取消拼购
     *
     * @param orderId
     */
    private void cancelPTOrder(int orderId) {
        // Cancels the generated order on the server. The result is only logged, so the user sees
        // nothing whichever way it ends.
        OkGo.<String>post("https://api.cardshop.example/api/groupPurchase/cancelGroupOrder")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {//取消成功
                                Log.i(TAG, "取消拼购订单成功！");
                            } else {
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

    /**
     * 使用优惠券购买
     *
     * @param orderSn
     */
    private void requestCommonCouponPay(String orderSn) {
        // Pays the whole order with the applied coupon and no payment app, when the coupon covers
        // the total. Code 1 posts a refresh event and opens the success screen with
        // is_show_card_secret set to false. Any other code shows the server's msg and keeps this
        // screen open.
        OkGo.<String>post("https://api.cardshop.example/api/groupPurchase/payByCoupons")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderSn)
                .params("couponsId", couponId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {//成功//刷新
                                EventBus.getDefault().post(new SMPtDetailEventMsg(1));
                                int id = generOrderBean.getId();
                                Intent intent = new Intent(context, PTPaySuccessActivity.class);
                                intent.putExtra("is_show_card_secret",false);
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
                        // Unlike the other requests, this one checks for null before hiding the
                        // progress dialog.
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 125 is the request code used when the address list was opened from the edit button.
        if (requestCode == 125) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The id defaults to -1 and is passed on unchecked.
                    int addressId = data.getIntExtra("id", -1);
                    getAddressSelectedData(addressId);
                }
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Aborts every request tagged with this activity: generate order, default address, cancel
        // order and coupon payment. The address, WeChat and Alipay requests carry no tag and keep
        // running.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)//是否解析布局到状态栏
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    /**
     * Routes the WeChat payment result. A true "result" extra opens the success screen, but only
     * once an order exists. A missing or false extra counts as failure and opens the order detail
     * screen.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                boolean isSuccessed = intent.getBooleanExtra("result", false);
                if (isSuccessed) {//支付成功
                    if (generOrderBean != null) {
                        //刷新
                        EventBus.getDefault().post(new SMPtDetailEventMsg(1));
                        int id = generOrderBean.getId();
                        Intent intentSuccess = new Intent(context, PTPaySuccessActivity.class);
                        intentSuccess.putExtra("id", id);
                        startActivity(intentSuccess);
                        finish();
                    }
                } else {
                    jumpOrderDetail();
                }
            }
        }
    }

    /**
     * Unregisters the receiver and the EventBus subscription before the base class tears down, so
     * neither sends events to a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (wxPayResultReceiver != null) {
            context.unregisterReceiver(wxPayResultReceiver);
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
