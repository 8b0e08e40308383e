/*
 * Builds and pays a group-purchase order for the teams the user picked earlier, which arrive as a
 * serialized list in the launching intent together with a group id. onCreate fills allDataList,
 * binds the views and list adapter, then requests the default delivery address and the group
 * detail; the detail fills dataDTO and the header views. Quantity buttons, item deletion and
 * coupon events from EventBus all rewrite the shared counts and coupon fields, then recompute the
 * displayed totals from them. Confirming posts the order; the created order then goes either to
 * coupon-only payment or to a popup offering Alipay or WeChat Pay, whose results come back through
 * a Handler message or a local broadcast and lead to the success screen or the order detail
 * screen.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peldero.cyzsportscard.EventBusMsg.PTCouponEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.SMPtDetailEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTRandomGroupGenOrderRvAdapter;
import com.peldero.cyzsportscard.constants.GlobalData;
import com.peldero.cyzsportscard.listener.CalculatePriceListener;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.DefaultReceiveAddrInfo;
import com.peldero.cyzsportscard.module.model.PTDetailInfo;
import com.peldero.cyzsportscard.module.model.PTGenerateOrderInfo;
import com.peldero.cyzsportscard.module.model.PTRandomSelGroupSelectedInfo;
import com.peldero.cyzsportscard.module.model.PTRandomTeamParam;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：球队拼购，创建拼购订单。
 */
public class PTRandomGroupGenerateOrderAct extends BaseActivity implements DialogInterface.OnCancelListener ,
        View.OnClickListener{
    private final String TAG = "PTGenerateOrderAct";
    private RecyclerView recyclerview;
    private ImageButton back_ibtn;
    private ImageView pic_iv;
    private TextView card_tile_tv;
    private TextView total_group_price_tv;
    private LinearLayout price_ll;
    private TextView price_tv;
    private EditText remark_et;
    private TextView remark_text_lengh_tv;
    private AlertDialog alertDialog;
    private TextView address_tv;
    private TextView pt_type_tv;
    private TextView delivery_way_tv;
    private TextView real_pay_tv;
    private ImageButton editor_ibtn;
    private TextView name_and_phone_tv;
    /**
     * Receiver phone, address and name, filled only by the two address requests and sent with the
     * order; they stay empty strings until an address loads.
     */
    private String receivePhone = "";
    private String receiveAddr = "";
    private String receiveName = "";
    private GlideLoadUtils glideLoadUtils;
    /**
     * Last parsed address response, replaced by both the default-address and the chosen-address
     * requests.
     */
    private DefaultReceiveAddrInfo defaultReceiveAddrInfo;
    private Button confirm_pay_btn;
    private PTRandomGroupGenOrderRvAdapter rvAdapter;
    private Context context;
    /**
     * Price range from the detail response's content part, read by setViewData to show the min-max
     * price.
     */
    private PTDetailInfo.GroupPriceScopeBean groupPriceScopeBean;
    /**
     * Group id read from the "group_id" intent extra, default 0, and sent as groupId when loading
     * the detail; order creation uses dataDTO's id instead.
     */
    private int ptGroupId;
    /**
     * Group detail from the detail request; null until that request succeeds, and the pay button
     * and coupon row do nothing while it is null.
     */
    private PTDetailInfo.DataDTO dataDTO;
    /**
     * Selected teams with their counts. The adapter is built on this list, and the totals, the
     * randomTeams JSON and purchaseQuantity are all computed from it, so each change here is
     * followed by replaceData and a price refresh.
     */
    private ArrayList<PTRandomSelGroupSelectedInfo> allDataList = new ArrayList<>();
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private WxPayResultReceiver wxPayResultReceiver;
    private TextView bottom_real_pay_tv;
    /**
     * Payment popup, kept in a field so its cancel and confirm buttons can dismiss it.
     */
    private CustomPopWindow customPopWindow;
    /**
     * Anchor view the payment popup is shown against at the bottom.
     */
    private RelativeLayout parent_view_rl;
    /**
     * Order returned by the generate request; the payment popup, both payment results, the coupon
     * payment and the order-detail jump read its id.
     */
    private PTGenerateOrderInfo.DataBean generOrderBean;
    private int lastSelectedShopCardId = -1;//上次选择的优惠券id
    /**
     * Stays -1 when no coupon is chosen; resetPriceViewData sets it and lastSelectedShopCardId
     * back to -1, and the WeChat and Alipay prepay requests send couponsId only when it is above
     * -1.
     */
    private int couponId = -1;//选中的优惠券id
    private TextView coupon_desc_tv;//优惠券描述
    private TextView coupon_money_tv;//优惠券金额
    private LinearLayout coupon_price_ll;//优惠金额区域
    /**
     * Together with couponId these decide calculationTotalPriceWithCouponByFen; both are 0 after a
     * reset, which turns the subtraction there into a no-op.
     */
    private double couponMoneyFen;//总订单可抵用的优惠券,单位为分
    private double limitPriceFen;//总订单至少要多少金额才能使用该优惠券，单位为分
    private LinearLayout coupon_ll;
    private PTCouponEventMsg eventMsg;
    private ImageView is_anonymous_iv;
    /**
     * Toggled by the anonymous row and sent as isAnonymous 1 or 0 when the order is posted.
     */
    private boolean isAnonymous;
    private LinearLayout anonymous_ll;

    /**
     * Runs on the main thread because it writes to views. Type 2 clears the coupon; type 1 stores
     * the coupon id, amount and threshold, then picks one of three displays from the total with
     * freight: above the amount and at least the threshold shows the coupon and reduced price;
     * above the amount but under the threshold drops it via resetPriceViewData; at or below the
     * amount shows the coupon and 0 to pay. Example: total 5800, coupon 1000 with threshold 5000
     * shows 48.00; threshold 6000 drops it; coupon 6000 shows 0. Other types change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCouponDataEvenMsg(PTCouponEventMsg eventMsg) {
        if (eventMsg != null) {
            this.eventMsg = eventMsg;
            int operateType = eventMsg.getOperateType();
            if (operateType == 2) {//取消使用优惠券
                // Returns before touching anything if a coupon view is not bound, so the event
                // leaves the coupon state as it was.
                if (coupon_desc_tv == null || coupon_price_ll == null || coupon_money_tv == null) return;
                resetPriceViewData();
            } else if (operateType == 1) {
                // Same guard, also covering the pay label; the coupon fields are assigned only
                // after it passes.
                if (coupon_desc_tv == null || coupon_price_ll == null || coupon_money_tv == null||real_pay_tv==null) return;
                couponId = eventMsg.getCouponId();
                // Remembered so the coupon dialog can mark this coupon as the current choice when
                // it is opened again.
                lastSelectedShopCardId = couponId;
                couponMoneyFen = eventMsg.getCouponPrice();
                limitPriceFen = eventMsg.getLimitPrice();
                double calTotalPriceWithFreightByFen = calTotalPriceWithFreightByFen();//总订单的钱
                if (calTotalPriceWithFreightByFen() > couponMoneyFen) {//总订单钱大于选择的优惠券金额
                    if (calTotalPriceWithFreightByFen >= limitPriceFen) {//总订单价格大于等于优惠券要求的金额
                        coupon_desc_tv.setText(eventMsg.getCouponDesc());
                        coupon_price_ll.setVisibility(View.VISIBLE);
                        // Shown as plain double text, e.g. 1000 becomes "10.0", unlike the
                        // two-decimal formatting used for the totals.
                        coupon_money_tv.setText(String.valueOf(couponMoneyFen / 100.0));
                        real_pay_tv.setText(StringUtils.formatPriceTo2Decimal(calculationTotalPriceWithCouponByFen() / 100.0));
                        bottom_real_pay_tv.setText(StringUtils.formatPriceTo2Decimal(calculationTotalPriceWithCouponByFen() / 100.0));
                    } else {//总订单价格小于优惠券要求的金额
                        resetPriceViewData();
                    }
                } else {//优惠券金额不小于总订单金额，支付为零
                    // The threshold is not compared on this branch, so a coupon worth at least the
                    // whole order is shown whatever its limit, and both pay labels read 0.
                    coupon_desc_tv.setText(eventMsg.getCouponDesc());
                    coupon_price_ll.setVisibility(View.VISIBLE);
                    coupon_money_tv.setText(String.valueOf(couponMoneyFen / 100.0));
                    real_pay_tv.setText("0");
                    bottom_real_pay_tv.setText("0");
                }
            }

        }
    }

    /**
     * 取消优惠券或者订单总金额小于优惠券限制
     * 重置优惠券金额相关数据
     */
    private void resetPriceViewData() {
        // Clears the coupon selection, hides its row and shows the plain total with freight on
        // both pay labels, e.g. items 5000 plus freight 800 show 58.00. Called when a coupon is
        // cancelled, when a count change drops the total under the threshold, and at the end of
        // every setViewData.
        couponId = -1;//重置
        lastSelectedShopCardId = -1;
        couponMoneyFen = 0;
        limitPriceFen = 0;
        coupon_desc_tv.setText("");
        // INVISIBLE keeps the row's space in the layout, unlike GONE.
        coupon_price_ll.setVisibility(View.INVISIBLE);
        coupon_money_tv.setText("0");
        double totalPriceFen = calTotalPriceWithFreightByFen();
        real_pay_tv.setText(StringUtils.formatPriceTo2Decimal(totalPriceFen / 100.0));
        bottom_real_pay_tv.setText(StringUtils.formatPriceTo2Decimal(totalPriceFen / 100.0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptrandom_group_generate_order);
        // The activity itself; it is also the context the pay receiver is registered and
        // unregistered on.
        context = this;
        // onCancel cancels only requests tagged with this activity; the chosen-address request and
        // both prepay requests carry no tag.
        kProgressHUD.setCancellable(this);//监听取消事件，为了在加载弹窗的时候按返回键请求也取消。
        glideLoadUtils = GlideLoadUtils.getInstance();
        Intent intent = getIntent();
        ptGroupId = intent.getIntExtra("group_id", 0);
        // The list is filled before initView because the adapter is created over allDataList; a
        // missing extra leaves it empty, and the pay button then asks the user to select teams
        // again.
        Serializable selSerializable = intent.getSerializableExtra("all_selected_list");
        if (selSerializable != null) {
            ArrayList<PTRandomSelGroupSelectedInfo> dataArrayList = (ArrayList<PTRandomSelGroupSelectedInfo>) selSerializable;
            allDataList.addAll(dataArrayList);
        }
        // Views are bound before the two requests start because their callbacks write into them.
        initView();
        getDefaultAddrData();
        getData();
        registerWxPayResultReceiver();
        // Registered after the views exist since the coupon handler writes to them; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);//注册EventBus

    }

    /**
     * 修改某项的购买数量并刷新总金额、实付金额
     *
     * @param position
     * @param currNum
     */
    private void changeTotalGroupAndRealPrice(int position, int currNum) {
        // Writes the count into the shared list and refreshes the labels; it does not re-bind
        // rows, so callers do that with replaceData when the row text must change.
        allDataList.get(position).setCount(currNum);
        setTotalGroupAndRealPriceViewData();
    }

    /**
     * 刷新总金额和实付金额视图
     */
    private void setTotalGroupAndRealPriceViewData() {
        // The total is price times count summed without freight, while both pay labels include
        // freight and the coupon; e.g. 2 × 1500 + 1 × 2000 shows 50.00 here.
        total_group_price_tv.setText(StringUtils.formatPriceTo2Decimal(getTotalGroupPriceFen() / 100.0));//总金额
        real_pay_tv.setText(StringUtils.formatPriceTo2Decimal(calculationTotalPriceWithCouponByFen() / 100.0));
        bottom_real_pay_tv.setText(StringUtils.formatPriceTo2Decimal(calculationTotalPriceWithCouponByFen() / 100.0));
    }


    /**
     * Wires the header buttons, remark counter, quantity buttons, coupon row, anonymous toggle and
     * keyboard listener. It runs from initView right after rvAdapter is created, so the adapter
     * branch applies there.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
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
                // Shows how many of 100 characters remain, e.g. 30 characters give "70/100"; the
                // counter does not cut the text itself.
                int length = s.toString().length();
                remark_text_lengh_tv.setText((100 - length) + "/100");
            }
        });

        if (rvAdapter != null) {
            // Only these two child ids are reported to the click listener below.
            rvAdapter.addChildClickViewIds(R.id.reduce_tv, R.id.add_tv);
            rvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // position indexes allDataList directly, which holds as long as the adapter
                    // shows this list in the same order.
                    PTRandomSelGroupSelectedInfo selInfo = allDataList.get(position);
                    int remainCount = selInfo.getRemainCount();//剩余数量
                    int currNum = selInfo.getCount();//当前数量
                    switch (view.getId()) {
                        case R.id.reduce_tv:
                            // Decreasing stops at 1, so a row never reaches 0 through this button.
                            if (currNum > 1) {
                                currNum = currNum - 1;
                                changeTotalGroupAndRealPrice(position, currNum);
                                if (rvAdapter != null) {
                                    // Re-binds the rows so the new count shows in the list.
                                    rvAdapter.replaceData(allDataList);
                                }
                                // If the lower total falls under the coupon threshold the coupon
                                // is dropped; with no coupon limitPriceFen is 0 and this never
                                // fires.
                                if (calTotalPriceWithFreightByFen() < limitPriceFen) {
                                    resetPriceViewData();
                                }
                            }
                            break;
                        case R.id.add_tv:
                            // The count can rise only up to the row's remaining quantity, e.g.
                            // remainCount 3 allows 1, 2, 3 and then shows the tip.
                            if (currNum < remainCount) {
                                changeTotalGroupAndRealPrice(position, currNum + 1);
                                if (rvAdapter != null) {
                                    rvAdapter.replaceData(allDataList);
                                }
                                if (calTotalPriceWithFreightByFen() < limitPriceFen) {
                                    resetPriceViewData();
                                }
                            } else {
                                String tips = context.getString(R.string.random_group_max_buy_count);
                                // Every "0" character in the string resource is replaced with the
                                // limit, so any other 0 in that text would be replaced too.
                                tips = tips.replace("0", remainCount + "");
                                ToastUtils.show(context, tips);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            // Count changes reported by the adapter itself go through here; this updates the
            // labels only, not the rows or the coupon threshold check.
            rvAdapter.setListener(new CalculatePriceListener() {
                @Override
                public void onCalculateTotalTeamPrice(int position, int currNum) {
                    changeTotalGroupAndRealPrice(position, currNum);
                }
            });
        }
        coupon_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the detail has loaded, since the dialog needs its id, group number
                // and merchant id.
                if (dataDTO == null) return;
                CouponListDialogFragment couponListDialogFragment = new CouponListDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("user_id",userId);
                bundle.putString("token",token);
                bundle.putBoolean("is_can_coupons",true);//是否可以使用优惠券
                bundle.putBoolean("is_from_pt",true);//是否来自拼卡
                bundle.putInt("group_id",dataDTO.getId());//拼卡详情id
                bundle.putString("pt_group_no",dataDTO.getGroupNo());//拼卡详情的群组号，聊天室名称
                bundle.putInt("merchant_id",dataDTO.getMerchantId());//商家id
                // -1 when nothing is chosen, so the dialog has no coupon to mark.
                bundle.putInt("last_selected_id",lastSelectedShopCardId);//上次选择的优惠券
                // Total with freight in yuan before any coupon, e.g. 5800 becomes 58.0, so the
                // dialog judges coupons against the full amount.
                bundle.putDouble("price",(calTotalPriceWithFreightByFen()/100));//元
                couponListDialogFragment.setArguments(bundle);
                couponListDialogFragment.show(getSupportFragmentManager(),"coupon_frag");
            }
        });
        anonymous_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag and the icon's selected state change; the flag is read when the
                // order is posted.
                isAnonymous = !isAnonymous;
                is_anonymous_iv.setSelected(isAnonymous);
            }
        });

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Height 0 means the soft keyboard closed; rows are re-bound and totals recomputed
                // then, so counts reported through the adapter listener also show in the rows.
                if(height == 0){
                    if(rvAdapter!=null){
                        rvAdapter.replaceData(allDataList);
                        setTotalGroupAndRealPriceViewData();
                    }
                }
            }
        });
    }
    /**
     * 取消编辑项目提示框
     *
     * @param position
     */
    private void showCancelEditorDialog(final int position) {
        // Confirmation dialog for removing the team at position from the selection; ok removes it,
        // re-binds the list and calls setViewData, which also clears any chosen coupon.
        View view = View.inflate(context, R.layout.dialog_delete_selected_ball_team_layout, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.dialog_msg_confirm_del_ballteam));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width fixed at 281 dp converted to pixels, applied after show() so the dialog window is
        // already set up.
        layoutParams.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(layoutParams);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounds check keeps a stale position from removing the wrong row or throwing if
                // the list changed while the dialog was open.
                if (position > -1 && position < allDataList.size()) {
                    allDataList.remove(position);
                    if (rvAdapter != null) {
                        rvAdapter.replaceData(allDataList);
                        // setViewData does nothing while dataDTO is null, so before the detail
                        // loads only the rows change.
                        setViewData();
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
                // Opens the address list with type 7; the chosen address id comes back in
                // onActivityResult under request code 125.
                Intent intent = new Intent(context, ReceiveGoodsAdressListAct.class);
                intent.putExtra("type", 7);
                startActivityForResult(intent, 125);
                break;
            case R.id.confirm_pay_btn:
                // Nothing happens before the detail loads because the order needs dataDTO's id.
                if (dataDTO == null) return;
                // The address check reads the label text, which only the two address requests
                // fill.
                String addressStr = address_tv.getText().toString();
                String remark = remark_et.getText().toString();
                if (allDataList.size() < 1) {
                    ToastUtils.show(context, getString(R.string.please_selected_ballteam_again));
                    return;
                }
                if (!TextUtils.isEmpty(addressStr)) {
                    String itemValuesJson = generJsonParam();
                    // Sends the receiver fields kept from the last address response, not the label
                    // text.
                    requestGenerateOrder(dataDTO.getId(), itemValuesJson, receivePhone, receiveAddr, receiveName, remark);
                } else {
                    ToastUtils.show(context, getString(R.string.please_input_receive_address));
                }
                break;
            default:
                break;
        }

    }

    /**
     * One PTRandomTeamParam per row carrying its group id and count, serialized by Gson, e.g. two
     * rows become a two-element JSON array; posted as randomTeams.
     */
    private String generJsonParam() {
        List<PTRandomTeamParam> selParams = new ArrayList<>();
        for (int i = 0; i < allDataList.size(); i++) {
            PTRandomSelGroupSelectedInfo selInfo = allDataList.get(i);
            selParams.add(new PTRandomTeamParam(selInfo.getGroupId(), selInfo.getCount()));
        }
        String selParamStr = GsonUtils.getInstance().toJson(selParams);
        return selParamStr;
    }

    /**
     * 计算球队总金额（单价累加）
     */
    private double calBallTeamTotalPriceFen() {
        // Adds unit prices while ignoring counts, e.g. rows priced 1500 and 2000 give 3500
        // whatever their counts.
        double sumMoneyFen = 0;
        if (allDataList != null) {
            for (int i = 0; i < allDataList.size(); i++) {
                PTRandomSelGroupSelectedInfo ptRandomSelGroupSelectedInfo = allDataList.get(i);
                double price = ptRandomSelGroupSelectedInfo.getPrice();
                sumMoneyFen = sumMoneyFen + price;
            }
        }
        return sumMoneyFen;
    }

    /**
     * 计算总金额，包含球队总金额+运费
     *
     * @return 单位：分
     */
    private double calTotalPriceWithFreightByFen() {
        // Items total plus the detail's freight; freight counts as 0 before the detail loads.
        // Example: 5000 + 800 = 5800. The payable, the coupon checks and the payment path all
        // start from this value.
        double totalPriceFreightFen = 0;
        double freightFen = 0;//单位：分
        double totalGroupPriceFen = getTotalGroupPriceFen();

        if (dataDTO != null) {
            freightFen = dataDTO.getFreight();
        }
        totalPriceFreightFen = totalGroupPriceFen + freightFen;
        return totalPriceFreightFen;
    }

    /**
     * 计算减去优惠券的总金额数据
     *
     * @return 返回：分
     */
    private double calculationTotalPriceWithCouponByFen() {
        // Example: total 5800 with couponId above 0 and coupon 6000 returns 0; coupon 1000 with
        // threshold 5000 returns 4800; threshold 6000 leaves 5800.
        double calTotalPriceFen = calTotalPriceWithFreightByFen();
        if (couponId > 0) {//只有选中优惠券才计算优惠券的金额
            if (calTotalPriceFen <= couponMoneyFen) {//总订单金额小于等于优惠券金额
                return 0;
            }
        }
        // With no coupon both amount and threshold are 0, so 0 is subtracted and the total is
        // returned as is.
        if (calTotalPriceFen >= limitPriceFen) {//只有订单总金额大于等于优惠券限制金额才可减去优惠券的金额
            calTotalPriceFen = calTotalPriceFen - couponMoneyFen;
        }
        return calTotalPriceFen;
    }

    /**
     * 设置视图数据
     */
    private void setViewData() {
        // Fills the header from dataDTO and does nothing when it is null. It ends with
        // resetPriceViewData, so every call drops a chosen coupon.
        if (dataDTO != null) {
            String url = "";
            String showImage = dataDTO.getShowImage();
            // A literal "null" string from the server is treated like a missing image, and the
            // goods image is loaded instead.
            if (!TextUtils.isEmpty(showImage) && !"null".equalsIgnoreCase(showImage)) {
                url = dataDTO.getShowImage();
                glideLoadUtils.glideLoad(this, url, pic_iv, R.mipmap.default_pic_tcup);
            } else {
                url = dataDTO.getGoodsImages();
                glideLoadUtils.glideLoad(this, url, pic_iv, R.mipmap.default_pic_tcup);
            }
            if (groupPriceScopeBean != null) {
                double minPrice = groupPriceScopeBean.getMinPrice();
                double maxPrice = groupPriceScopeBean.getMaxPrice();
                // Range in yuan, e.g. min 1500 and max 3000 show "15.00-30.00"; the label is left
                // unchanged when the response had no price scope.
                String cardPrice = StringUtils.formatPriceTo2Decimal((minPrice / 100)) + "-" + StringUtils.formatPriceTo2Decimal((maxPrice / 100));
                price_tv.setText(cardPrice);
            }
            // Maps groupType 0 to 6 to a type label; any other value keeps the label's previous
            // text.
            int groupType = dataDTO.getGroupType();
            if (groupType == 0) {
                pt_type_tv.setText(getString(R.string.pt_random_kabao));
                Resources resources = context.getResources();
                Drawable leftDrawable = resources.getDrawable(R.mipmap.pingou_text_pinbao);
            } else if (groupType == 1) {
                pt_type_tv.setText(getString(R.string.pt_random_kahe));
                Resources resources = context.getResources();
                Drawable leftDrawable = resources.getDrawable(R.mipmap.pingou_text_pinhe);
            } else if (groupType == 2) {
                pt_type_tv.setText(getString(R.string.zudui));
                Resources resources = context.getResources();
                Drawable leftDrawable = resources.getDrawable(R.mipmap.pingou_text_zudui);
            } else if (groupType == 3) {
                pt_type_tv.setText(getString(R.string.pt_random_qiudui));
                Resources resources = context.getResources();
                Drawable leftDrawable = resources.getDrawable(R.mipmap.pingou_text_pindui);
            } else if (groupType == 4) {
                pt_type_tv.setText(getString(R.string.pt_random_qy));
            } else if (groupType == 5) {
                pt_type_tv.setText(getString(R.string.pt_random_kz));
            } else if (groupType == 5) {
                pt_type_tv.setText(getString(R.string.pt_random_kz));
            } else if (groupType == 6) {
                pt_type_tv.setText(getString(R.string.pt_random_group));
            }

            String groupSellNo = dataDTO.getGroupSellNo();
            if (!TextUtils.isEmpty(groupSellNo)) {
                // A non-empty sell number that does not contain "TCTN" replaces the type label set
                // above.
                if (!groupSellNo.contains("TCTN")) {
                    pt_type_tv.setText(groupSellNo);
                }
            }

            String title = dataDTO.getTitle();
            String name = dataDTO.getName();
            // Falls back to the title when the name is empty or the literal "null".
            if (TextUtils.isEmpty(name) || "null".equalsIgnoreCase(name)) {
                name = title;
            }
            card_tile_tv.setText(name);

            // Exactly 0 freight shows the free-shipping label; any other value shows ¥ plus the
            // freight in yuan, e.g. 800 becomes 8.00.
            if (dataDTO.getFreight() == 0.0) {
                delivery_way_tv.setText(getString(R.string.seller_baoyou));
            } else {
                delivery_way_tv.setText(getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(dataDTO.getFreight() / 100));
            }
            total_group_price_tv.setText(StringUtils.formatPriceTo2Decimal(getTotalGroupPriceFen() / 100.0));
            resetPriceViewData();
        }
    }

    /**
     * Price times count summed over all rows, without freight. Example: 2 × 1500 + 1 × 2000 =
     * 5000; an empty list gives 0.
     */
    private double getTotalGroupPriceFen() {
        double totalGroupPriceFen = 0;//单位：分
        for (int i = 0; i < allDataList.size(); i++) {
            PTRandomSelGroupSelectedInfo ptRandomSelGroupSelectedInfo = allDataList.get(i);
            double price = ptRandomSelGroupSelectedInfo.getPrice();
            int count = ptRandomSelGroupSelectedInfo.getCount();
            totalGroupPriceFen = totalGroupPriceFen + (price * (double) count);
        }
        return totalGroupPriceFen;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Binds every view this activity touches, then attaches the adapter and listeners;
        // onCreate calls it after allDataList is filled.
        parent_view_rl = findViewById(R.id.parent_view_rl);
        back_ibtn = findViewById(R.id.back_ibtn);
        pic_iv = findViewById(R.id.pic_iv);
        card_tile_tv = findViewById(R.id.card_tile_tv);
        price_ll = findViewById(R.id.price_ll);
        price_tv = findViewById(R.id.price_tv);
        pt_type_tv = findViewById(R.id.pt_type_tv);
        delivery_way_tv = findViewById(R.id.delivery_way_tv);
        real_pay_tv = findViewById(R.id.real_pay_tv);
        bottom_real_pay_tv = findViewById(R.id.bottom_real_pay_tv);
        address_tv = findViewById(R.id.address_tv);
        name_and_phone_tv = findViewById(R.id.name_and_phone_tv);
        editor_ibtn = findViewById(R.id.editor_ibtn);
        remark_et = findViewById(R.id.remark_et);
        remark_text_lengh_tv = findViewById(R.id.remark_text_lengh_tv);
        confirm_pay_btn = findViewById(R.id.confirm_pay_btn);
        recyclerview = findViewById(R.id.recyclerview);
        total_group_price_tv = findViewById(R.id.total_group_price_tv);
        coupon_ll = findViewById(R.id.coupon_ll);
        coupon_desc_tv = findViewById(R.id.coupon_desc_tv);
        coupon_money_tv = findViewById(R.id.coupon_money_tv);
        coupon_price_ll = findViewById(R.id.coupon_price_ll);
        anonymous_ll = findViewById(R.id.anonymous_ll);
        is_anonymous_iv = findViewById(R.id.is_anonymous_iv);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created once, over the shared selection list.
        if (null == rvAdapter) {
            rvAdapter = new PTRandomGroupGenOrderRvAdapter(context, R.layout.item_rv_pt_random_group_gen_order_layout, allDataList);
        }
        recyclerview.setAdapter(rvAdapter);
        setViewListener();
    }

    /**
     * Joins the group ids with commas and no trailing separator, e.g. ids 11, 12, 13 give
     * "11,12,13"; an empty list gives "".
     */
    private String getSelectedIds() {
        StringBuffer sp = new StringBuffer();
        for (int i = 0; i < allDataList.size(); i++) {
            PTRandomSelGroupSelectedInfo selectedInfo = allDataList.get(i);
            sp.append(selectedInfo.getGroupId());
            if (i < allDataList.size() - 1) {
                sp.append(",");
            }
        }
        return sp.toString();
    }

    /**
     * 请求拼卡详情接口
     */
    private void getData() {
        // Loads the group detail for ptGroupId; tagged so onCancel can stop it.
        OkGo.<String>post("https://app.example/api/groupPurchase/getPurchaseDetails")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("groupId", ptGroupId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // One progress HUD is shared by every request here and shown only if it is
                        // not already up.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String resDataJson = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(resDataJson);
                            // getInt throws JSONException when code is missing or not a number,
                            // which lands in the catch and is only logged.
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                PTDetailInfo ptDetailInfo = GsonUtils.getInstance().fromJson(resDataJson, PTDetailInfo.class);
                                if (ptDetailInfo != null) {
                                    // The price scope is stored before setViewData runs so the
                                    // price range can use it.
                                    if (ptDetailInfo.getContent() != null)
                                        groupPriceScopeBean = ptDetailInfo.getContent();
                                    if (ptDetailInfo.getData() != null) {
                                        dataDTO = ptDetailInfo.getData();
                                        setViewData();
                                    }
                                }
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
                        // Dismissed after success and error alike; the two startup requests share
                        // this HUD, so whichever finishes first hides it.
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Total count over all rows, e.g. counts 2 and 1 give 3; posted as purchaseQuantity.
     */
    private int getBuyTeamTotalCount() {
        int purchaseQuantity = 0;
        for (int i = 0; i < allDataList.size(); i++) {
            PTRandomSelGroupSelectedInfo selectedInfo = allDataList.get(i);
            purchaseQuantity += selectedInfo.getCount();
        }
        return purchaseQuantity;
    }

    /**
     * 创建拼购订单
     *
     * @param id            拼卡详情id
     * @param randomTeams   选中球队及数量的json
     * @param receivePhone  收件人电话
     * @param receiveAddr   收件人地址
     * @param receiveName   收件人姓名
     * @param remarkMsg     备注
     */
    private void requestGenerateOrder(int id, String randomTeams, String receivePhone, String receiveAddr, String receiveName, String remarkMsg) {
        // Posts the order with receiver, remark, anonymity, total quantity and per-team JSON; the
        // coupon is not sent here but with the payment request.
        OkGo.<String>post("https://app.example/api/groupPurchase/generateOrder")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("groupId", id)
                .params("purchaseQuantity",getBuyTeamTotalCount())
                .params("receivePhone", receivePhone)//收件人电话
                .params("receiveAddress", receiveAddr)//收件人地址
                .params("receiveName", receiveName)//收件人姓名
                .params("remarkMsg", remarkMsg)//备注
                .params("isAnonymous", isAnonymous ? 1 : 0)//是否匿名 0-否  1-是
                .params("randomTeams",randomTeams)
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
                        String resDataJson = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(resDataJson);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 1) {
                                PTGenerateOrderInfo ptGenerateOrderInfo = GsonUtils.getInstance().fromJson(resDataJson, PTGenerateOrderInfo.class);
                                if (ptGenerateOrderInfo != null) {
                                    generOrderBean = ptGenerateOrderInfo.getData();
                                    if (generOrderBean != null) {
                                        // Chooses the payment path from the total with freight
                                        // before the coupon: when the coupon covers it, e.g. 5800
                                        // against 6000, the coupon-only endpoint pays the order;
                                        // otherwise the payment popup opens. With no coupon the
                                        // amount is 0, so the coupon path is taken only for a 0
                                        // total.
                                        if ((calTotalPriceWithFreightByFen() / 100.0) <= (couponMoneyFen / 100.0)) {
                                            requestCommonCouponPay(generOrderBean.getId() + "");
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
                        kProgressHUD.dismiss();
                    }
                });
    }


    /**
     * 请求获取默认地址数据
     */
    private void getDefaultAddrData() {
        // Loads the default address at startup; on code "1" with data it fills the receiver fields
        // and both address labels.
        PostRequest<String> mPostRequest = OkGo.<String>post("https://app.example/api/address/get-default");
        mPostRequest.tag(this)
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
                        String resultDataJson = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(resultDataJson);
                            // getString also accepts a numeric code, so both 1 and "1" in the
                            // response match.
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                defaultReceiveAddrInfo = gson.fromJson(resultDataJson, DefaultReceiveAddrInfo.class);
                                if (defaultReceiveAddrInfo != null) {
                                    DefaultReceiveAddrInfo.DataBean data = defaultReceiveAddrInfo.getData();
                                    if (data != null) {
                                        receiveName = data.getUserName();
                                        receivePhone = data.getPhone();
                                        // Province, a space, then city, area and street joined
                                        // directly, e.g. P, C, A, S give "P CAS".
                                        receiveAddr = data.getProvince() + " " + data.getCity() + data.getArea() + data.getStreetAddress();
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
     * 获取选中的地址详情数据
     */
    private void getAddressSelectedData( int addressId) {
        // Same parsing as the default address, but for the id chosen in the address list; it
        // carries no tag, so onCancel does not stop it.
        PostRequest<String> mPostRequest = OkGo.<String>post("https://app.example/api/address/get-adress");
        mPostRequest.params("userId", userId)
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
                            String resultDataJson = response.body();
                            JSONObject jsonObject = new JSONObject(resultDataJson);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                defaultReceiveAddrInfo = gson.fromJson(resultDataJson, DefaultReceiveAddrInfo.class);
                                if (defaultReceiveAddrInfo != null) {
                                    DefaultReceiveAddrInfo.DataBean data = defaultReceiveAddrInfo.getData();
                                    if (data != null) {
                                        receiveName = data.getUserName();
                                        receivePhone = data.getPhone();
                                        receiveAddr = data.getProvince() + " " + data.getCity() + data.getArea() + data.getStreetAddress();
                                        name_and_phone_tv.setText(receiveName + " " + receivePhone);
                                        address_tv.setText(receiveAddr);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // This address request also shows a toast when the response cannot be
                            // parsed.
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
     * 请求微信支付data数据
     */
    private void reqeustGetWXPayData(int orderId) {
        // Requests WeChat prepay parameters for the order, adding the coupon only when one is
        // chosen; the response fills a PayReq handed to the WeChat app, and the outcome comes back
        // through WxPayResultReceiver.
        GetRequest<String> getRequest = OkGo.<String>get("https://app.example/api/pay/wxpay/groupprepayWx")
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId);
        if(couponId>-1){
            getRequest.params("couponsId", couponId);//优惠券id（未选择时不传）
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
                        String resDataJson = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(resDataJson);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                WXPayInfo wxPayInfo = gson.fromJson(resDataJson, WXPayInfo.class);
                                if (wxPayInfo != null) {
                                    if (wxPayInfo.getData() != null) {
                                        //初始化WXAPIFactory获取IWXAPI
                                        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                                        //将应用的appid注册到微信
                                        api.registerApp("YOUR_WX_APP_ID");
                                        // Each PayReq field is copied one to one from the response
                                        // data; packageValue takes the getPackageX value.
                                        PayReq req = new PayReq();
                                        req.appId = wxPayInfo.getData().getAppid();
                                        req.partnerId = wxPayInfo.getData().getPartnerid();
                                        req.prepayId = wxPayInfo.getData().getPrepayid();
                                        req.packageValue = wxPayInfo.getData().getPackageX();  //注意这里是packageValue
                                        req.nonceStr = wxPayInfo.getData().getNonceStr();
                                        req.timeStamp = wxPayInfo.getData().getTimestamp();
                                        req.sign = wxPayInfo.getData().getSign();
                                        // sendReq only hands the request to WeChat; no result is
                                        // read here.
                                        api.sendReq(req);
                                    }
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
     * Listens for "wx_pay_result_action"; RECEIVER_NOT_EXPORTED limits delivery to broadcasts from
     * this app.
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(context, wxPayResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Turns the WeChat outcome broadcast into navigation away from this screen.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // true with an order present posts the refresh event, opens the success screen
                // with the order id and closes; false, which is also the default when the extra is
                // absent, goes to the order detail.
                boolean result = intent.getBooleanExtra("result", false);
                if (result) {
                    if (generOrderBean != null) {
                        EventBus.getDefault().post(new SMPtDetailEventMsg(1));//用于刷新拼卡订单详情
                        int id = generOrderBean.getId();
                        Intent intent1 = new Intent(context, PTPaySuccessActivity.class);
                        intent1.putExtra("id", id);
                        intent1.putExtra("is_show_card_secret", true);
                        startActivity(intent1);
                        finish();
                    }
                } else {
                   jumpOrderDetail();
                }
            }
        }
    }

    /**
     * Signed order string from the Alipay prepay response, written on the main thread before
     * payRunnable starts and read by it on the background thread.
     */
    private String orderInfo="";
    /**
     * 请求阿里支付data数据
     */
    private void reqeustGetAliPayData(int orderId) {
        // Alipay prepay for the order, with the coupon only when one is chosen; a parsed response
        // starts payRunnable, and a failed request shows a payment-failure toast.
        GetRequest<String> getRequest = OkGo.<String>get("https://app.example/api/pay/alipay/groupprepay")
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId);
        if(couponId>-1){
            getRequest.params("couponsId", couponId);//优惠券id（未选择时不传）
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
                        String resDataJson = response.body();
                        AlipayInfo aliPayInfo = GsonUtils.getInstance().fromJson(resDataJson, AlipayInfo.class);
                        if (aliPayInfo != null) {
                            orderInfo = aliPayInfo.getData();
                            // A new thread each time because PayTask.payV2 blocks until the Alipay
                            // flow finishes.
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
     * Shows the bottom payment popup over a dark mask; cancel closes it and cancels the order,
     * confirm starts Alipay or WeChat Pay for generOrderBean.
     */
    private void showPayPopupwindow(PTGenerateOrderInfo.DataBean generOrderBean) {
        View inflate = View.inflate(context, R.layout.dialog_pt_pay_layout, null);
        // With WeChat Pay switched off, its row and divider are hidden.
        if (GlobalData.getIsWxPay() == 0) {
            inflate.findViewById(R.id.wx_pay_rl).setVisibility(View.GONE);
            inflate.findViewById(R.id.wx_pay_divider_view).setVisibility(View.GONE);
        }
        inflate.setFocusable(true);
        inflate.setFocusableInTouchMode(true);
        // Leaves before touching the decor view or showing a window once the activity is closing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // Tag marks the mask view so the duplicate check and the dismiss listener find the same
        // view.
        String tag = "DARK_MASK_TAG";
//创建半透明遮罩层
        View darkMask = new View(context);
        darkMask.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        darkMask.setBackgroundColor(Color.parseColor("#33000000"));
        darkMask.setClickable(true); // 拦截点击事件，防止穿透
        darkMask.setTag(tag); // 设置标记，方便后续移除
// 检查是否已有遮罩层，避免重复添加
        if (decorView.findViewWithTag(tag) == null) {
            decorView.addView(darkMask);
        }

        // The popup's own dimming is off because the mask does that, and outside taps do not
        // dismiss it.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(inflate)
                .enableBackgroundDark(false)//不使用 CustomPopWindow 自带的背景变暗
                .setOutsideTouchable(false)//点击外部不消失
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .create();//创建PopupWindow

        customPopWindow.getPopupWindow().setClippingEnabled(true); // 使弹窗不会覆盖系统栏区域
        customPopWindow.getPopupWindow().setFocusable(false);       // 可获取弹窗外点击事件
        customPopWindow.getPopupWindow().setOutsideTouchable(false); // 点击外部不关闭弹窗
        customPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        customPopWindow.showAtLocation(parent_view_rl, Gravity.BOTTOM, 0, 0);//显示PopupWindow
// 设置弹窗消失时移除遮罩
        customPopWindow.getPopupWindow().setOnDismissListener(() -> {
            // The mask is removed whichever way the popup closes.
            View popupDarkMask = decorView.findViewWithTag(tag);
            if (popupDarkMask != null) {
                decorView.removeView(popupDarkMask);
            }
        });

        TextView price_tv = inflate.findViewById(R.id.price_tv);
        TextView kajin_money_tv = inflate.findViewById(R.id.kajin_money_tv);
        ImageButton cancel_ibtn = inflate.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipay_rl = inflate.findViewById(R.id.alipay_rl);
        RelativeLayout wx_pay_rl = inflate.findViewById(R.id.wx_pay_rl);
        RelativeLayout kajin_pay_rl = inflate.findViewById(R.id.kajin_pay_rl);
        CheckBox alipay_cb = inflate.findViewById(R.id.alipay_cb);
        CheckBox wechat_cb = inflate.findViewById(R.id.wechat_cb);
        CheckBox kajin_cb = inflate.findViewById(R.id.kajin_cb);
        Button confirm_pay_btn = inflate.findViewById(R.id.confirm_pay_btn);

        // The price shown is the coupon-adjusted payable, e.g. 4800 shows ¥48.00.
        String sumMoneyStr = StringUtils.formatPriceTo2Decimal(calculationTotalPriceWithCouponByFen() / 100.0);
        price_tv.setText("¥" + sumMoneyStr);
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                // Closing the popup also cancels the order on the server; the result is only
                // logged and this screen stays open.
                cancelPTOrder(generOrderBean.getId());
            }
        });

        alipay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each payment row checks its own box and clears the others, so at most one method
                // is checked.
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
                // Repeated taps within the library's short interval are ignored so one order is
                // not started for payment twice.
                if (DoubleUtils.isFastDoubleClick()) return;
                // Only Alipay or WeChat go on; otherwise a toast asks for a method and the popup
                // stays open.
                if (alipay_cb.isChecked() || wechat_cb.isChecked()) {
                    if (customPopWindow != null) {
                        // The popup closes before the method-specific checks, so a WeChat refusal
                        // below leaves it closed with the order still open.
                        customPopWindow.dissmiss();
                    }
                    if (alipay_cb.isChecked()) {
                        reqeustGetAliPayData(generOrderBean.getId());
                    } else if (wechat_cb.isChecked()) {
                        // Checks the WeChat Pay switch again at confirm time, not only when the
                        // popup was built.
                        if (GlobalData.getIsWxPay() == 0) {
                            ToastUtils.show(context, "微信支付暂不可用，请选择其他支付方式~");
                            return;
                        }
                        UMShareAPI instance = UMShareAPI.get(context);
                        // UMShareAPI.isInstall reports whether the WeChat app is installed on the
                        // device.
                        boolean is_install = instance.isInstall(PTRandomGroupGenerateOrderAct.this, SHARE_MEDIA.WEIXIN);
                        if (!is_install) {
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
     * what-code that marks the Alipay result message for mHandler.
     */
    final int SDK_PAY_FLAG = 103;

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may update
     * views and start activities.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    Map<String, String> res = (Map<String, String>) msg.obj;
                    String resultStatus = res.get("resultStatus");
                    // Only resultStatus "9000" leads to the success screen; every other status
                    // opens the order detail.
                    if ("9000".equals(resultStatus)) {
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
    };
    /**
     * 支付宝支付业务
     */
    Runnable payRunnable = new Runnable() {
        // Runs on the background thread started after the prepay response and hands the result map
        // to mHandler under SDK_PAY_FLAG, so the outcome is handled on the main thread.
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PTRandomGroupGenerateOrderAct.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * 跳转到订单详情
     */
    private void jumpOrderDetail(){
        // With an order present, opens its detail screen, clearing any activities above an
        // existing instance of it, and closes this one; does nothing otherwise.
        if (generOrderBean != null) {
            int id = generOrderBean.getId();
            Intent intent1 = new Intent(context, PTOrderDetailAct.class);
            intent1.putExtra("id", id);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            finish();
        }
    }

    /**
     * 取消拼购订单
     */
    private void cancelPTOrder(int id) {
        // Posts the cancel for the order id; success, failure and parse errors are only logged.
        OkGo.<String>post("https://app.example/api/groupPurchase/cancelGroupOrder")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", id)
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
                        String resultDataJson = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(resultDataJson);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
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
     * 请求普通订单优惠券支付接口
     *
     * @param orderId
     */
    private void requestCommonCouponPay(String orderId) {
        // Pays the whole order with the chosen coupon alone, used when the coupon covers the
        // total; on code 1 it posts the refresh event, opens the success screen and closes.
        PostRequest<String> mPostRequest = OkGo.<String>post("https://app.example/api/groupPurchase/payByCoupons")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
                .params("couponsId",couponId);
        mPostRequest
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
                        String resultDataJson = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(resultDataJson);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                EventBus.getDefault().post(new SMPtDetailEventMsg(1));//用于刷新拼卡订单详情
                                int id = generOrderBean.getId();
                                Intent intent1 = new Intent(context, PTPaySuccessActivity.class);
                                intent1.putExtra("is_show_card_secret", true);
                                intent1.putExtra("id", id);
                                startActivity(intent1);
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
                        // Unlike the other callbacks, this one checks the HUD for null before
                        // dismissing it.
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 125 matches the request code the address edit button uses; a missing id arrives as -1
        // and is still sent to the address request.
        if (requestCode == 125 && resultCode == RESULT_OK) {//地址选择成功
            if (null != data) {
                int id = data.getIntExtra("id", -1);
                getAddressSelectedData( id);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity when the loading dialog is
        // cancelled, for example with the back key.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void initImmersionBar() {
        // Content is laid out under the status bar, with dark status text and a white navigation
        // bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Balances registerWxPayResultReceiver; context is the same activity that registered it.
        if (wxPayResultReceiver != null) {
            context.unregisterReceiver(wxPayResultReceiver);
        }
        // Guarded so the EventBus unregister only runs while this activity is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


}
