/*
 * Shows one purchase-request order from the buyer's side and lets the buyer act on it. The order
 * is loaded by the id from the launching intent and parsed into one shared order object, info.
 * setViewData repaints the whole page from info whenever it changes. The order state (1 awaiting
 * payment through 5 finished), the trading way and the tradingState extra decide which status
 * texts, address controls and bottom buttons appear, and what each button starts: requests,
 * dialogs, the payment sheet (wallet balance, Alipay or WeChat) or other screens. Successful
 * actions usually patch info and repaint, or reload with getData. Boolean flags record what
 * changed so that myFinish can return a matching result code when the page closes.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransSaleCardLvAdapter;
import com.peldero.cyzsportscard.constants.GlobalData;
import com.peldero.cyzsportscard.impl.ReceiveAddressImlApi;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.ConversationCardInfo;
import com.peldero.cyzsportscard.module.model.DefaultReceiveAddrInfo;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.ClibboarUtils;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.DoubleUtils;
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
import com.xyzlf.custom.keyboardlib.IKeyboardListener;
import com.xyzlf.custom.keyboardlib.KeyboardDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求购订单详情
 */

public class TransBuyCardOrderDetailAct extends BaseActivity implements IRequestResultCallBackListener {

    private final String TAG = "TransBuyCardOrderDetail";
    private LinearLayout parent_view_ll;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView order_state_tv;
    private ImageView addr_editor_iv;
    private TextView address_tv;
    private ImageView avatar_civ;
    private TextView nick_name_tv;
    private TextView level_tv;
    private ImageView pic_iv;
    private TextView desc_tv;
    private TextView card_order_no_tv;
    private TextView price_tv;
    private TextView order_no_tv;
    private TextView time_tv;
    private TextView total_money_tv;
    private TextView freight_tv;
    private TextView real_pay_tv;
    private TextView delay_receive_time_tv;
    private TextView modify_addr_tv;
    private TextView left_black_operate_tv;
    private TextView middle_operate_tv;
    private TextView right_operate_tv;
    private ImageView tradin_way_state_iv;
    /**
     * Current user's id and token, filled by initUserInfo from the application's cached user.
     * getData sends these. Several other requests send super.userId and super.token from
     * BaseActivity instead, or read the cached user again themselves.
     */
    private int userId;
    private String token = "";
    private LinearLayout alipay_ll;
    private TextView saller_alipay_tv;
    private TextView copey_alipay_account_tv;
    private TextView order_state_desc_tv;
    private LinearLayout guarantee_ll;
    private TextView guarantee_tv;
    private EditText remark_et;
    private TextView urgent_notify_tv;
    private LinearLayout remark_ll;
    private TextView copy_order_no_tv;
    private ImageView order_state_pic_iv;
    private TextView receiver_name_tv;
    private TextView receiver_phone_tv;
    private TextView default_addr_flag_tv;
    private boolean isHaveAddr;
    /**
     * Receiver details sent with every payment and offline-confirm request. They are filled from
     * the order's stored address, from the default address, or from a newly chosen one. An empty
     * buyerAddress blocks both payment entry points with a toast.
     */
    private String buyerAddress = "";
    private String buyerPhone = "";
    private String buyerName = "";
    private boolean isLoadingData;
    /**
     * Wallet balance in cents, read from the balance field of the user-info response in
     * getKaJinData just before the payment sheet opens. The sheet divides it by 100 to compare it
     * with the order total in yuan. remainBeansTotalNum below comes from the tcupCurrency field of
     * the same response.
     */
    private double remainMoney;
    //个人钱包可用卡劵
    private double remainBeansTotalNum;
    private TextView saler_phone_tv;
    /**
     * Decides what a completed password entry does: true sends it as a receipt confirmation, false
     * as a balance payment. onConfirmReceiveGoods sets it to true and choosing the balance method
     * sets it to false, so it must be set before the keypad opens.
     */
    private boolean isComfirmReceiveGoods = false;
    /**
     * 获取支付宝支付，请求成功后的支付宝秘要信息参数
     */
    String orderInfo = "";
    /**
     * The what value for Alipay results that payRunnable posts to mHandler; handleMessage itself
     * does not test it.
     */
    private static final int SDK_PAY_FLAG = 0X66;
    private ImageView cumulative_ibtn;//累计按钮，和提交累计
    private LinearLayout cumulative_ll;
    private TextView cumulateve_text_tv;
    private int isCumulatePermession;
    /**
     * Payment bottom sheet built by showPayPopupwindow. It is kept in a field so that the sheet's
     * cancel and confirm handlers can dismiss it.
     */
    private CustomPopWindow customPopWindow;
    /**
     * The order being shown. It is null until the first successful load, which is why most
     * handlers check it first. getData replaces it, and action callbacks change single fields on
     * it and call setViewData again.
     */
    private PCBuyOrSaleStarCardInfo info;
    /**
     * Helper whose results come back through this class's IRequestResultCallBackListener methods.
     * In this activity it serves one address lookup, which uses request code 7.
     */
    private ReceiveAddressImlApi receiveAddressImlApi;
    private UserInfo userInfo;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Password keypad created by showInputPwdDialog. Request callbacks clear it or close it
     * depending on the server code.
     */
    private KeyboardDialog keyboardDialog;
    /**
     * Order id from the intent's id extra, 0 when absent. It is used for the detail load, the
     * cumulate request, the delay request and the address change.
     */
    private int sellOrderId;
    /**
     * Last isPayPassword value from getUserInfo: "0" means no pay password has been set, "1" means
     * one exists.
     */
    private String isPayPassword = "";
    private TransSaleCardLvAdapter transCardRvAdapter;
    private RecyclerView recyclerview;
    /**
     * Backing list shared with transCardRvAdapter. setViewData clears and refills it for batch
     * orders, so the adapter and info hold the same items.
     */
    private List<PCSaleCardWaitPayData> allDetailList = new ArrayList<>();
    private RelativeLayout card_info_rl;
    private int orderType;
    /**
     * trading_state extra, -1 when absent. When it is 1, the seller's Alipay row always shows, and
     * an unpaid order gets a confirm-offline-payment button instead of the pay button.
     */
    private int tradingState;
    /**
     * Result flags set by action callbacks and read by myFinish, which checks them in a fixed
     * priority order.
     */
    private boolean confirmReceiveBackRefresh;
    private boolean complaintBackRefresh;
    /**
     * Receiver for the in-app WeChat payment result broadcast. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    private WxPayResultReceiver wxPayResultReceiver;
    private boolean cumulativeBackRefresh;

    /**
     * Reads the user first because getData sends userId and token. It also reads the intent extras
     * and registers the WeChat receiver. Views and listeners are bound before getData so that
     * setViewData has views to fill when the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_activity_trans_buycard_order_detail);
        glideLoadUtils = GlideLoadUtils.getInstance();
        userInfo = myApplication.getUserInfo();
        receiveAddressImlApi = new ReceiveAddressImlApi(this);
        initUserInfo();
        Intent intent = getIntent();
        // is_cumulate, id, type and trading_state extras. Missing ones fall back to 0 or -1, and a
        // 0 id is still sent to the detail request.
        isCumulatePermession = intent.getIntExtra("is_cumulate", 0);
        sellOrderId = intent.getIntExtra("id", 0);
        orderType = intent.getIntExtra("type", -1);
        tradingState = intent.getIntExtra("trading_state", -1);
        registerWxPayResultReceiver();
        initView();
        setViewListener();
        getData();

    }

    /**
     * Copies id and token from the cached user. If any level of the user object is missing, they
     * stay 0 and the empty string, and getData then sends those values.
     */
    private void initUserInfo() {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
    }


    /**
     * Repaints every order field and every state-dependent control from info, and does nothing
     * while info is null. Callers change info (state, complaint id, cumulate flag) and call this
     * again. Each state branch must therefore set every control it cares about, because values
     * left by a previous repaint otherwise remain. Click listeners are reinstalled on each call
     * and replace the earlier ones, since a View holds a single click listener.
     */
    private void setViewData() {
        if (info != null) {
            //申请人手机号
            saler_phone_tv.setText(info.getPublishPhone());
            String avatarUrl = info.getAvatarUrl();
            glideLoadUtils.glideLoad(this, avatarUrl, avatar_civ, R.mipmap.avatar);
            String nikeName = info.getNikeName();
            int publishCount = info.getPublishCount();
            // Nick name followed by the publish count in brackets: a count of 12 gives nick(12).
            String publish = nikeName + "(" + publishCount + ")";
            nick_name_tv.setText(publish);
            LevelUtils.setUserLevel(level_tv, info.getPublishLevel(), false);
            String sellNo = info.getSellNo();
            card_order_no_tv.setText(sellNo);
            //求购类型（0 单卡，1批量）
            int sellOrderType = info.getSellOrderType();
            // Type 0 shows the single-card block and hides the list; type 1 does the reverse. Any
            // other value leaves both views as they were.
            if (sellOrderType == 0) {
                card_info_rl.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                String picUrl = info.getPicUrl();
                glideLoadUtils.glideLoad(this, picUrl, pic_iv);
                desc_tv.setText(info.getTitle());
                //求购价
                double dollarPriceVal = info.getPrice() / 100.0;
                // Server amounts are in cents, so a price of 12345 shows as ¥123.45. For a single
                // card, the same value fills both the unit price and the total-money row.
                price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(dollarPriceVal));
                total_money_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(dollarPriceVal));
                //实际支付的（总额）
                double totalPrice = info.getTotalPrice() / 100.0;
                // The amount actually paid is written without a currency sign, unlike the rows
                // above.
                real_pay_tv.setText(StringUtils.formatPriceTo2Decimal(totalPrice));
            } else if (1 == sellOrderType) {
                card_info_rl.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                //批量求购，精细化集合
                List<PCSaleCardWaitPayData> detailList = info.getDetailList();
                // An empty or missing detail list leaves the previously shown rows in place
                // instead of clearing them.
                if (detailList != null && detailList.size() > 0 && transCardRvAdapter != null) {
                    allDetailList.clear();
                    allDetailList.addAll(detailList);
                    // replaceData gets the shared list itself, the same list the adapter was built
                    // with in initView.
                    transCardRvAdapter.replaceData(allDetailList);
                }

                //求购价
                double dollarPriceVal = info.getPrice() / 100.0;
                // A batch order has no unit-price row to fill; only the total-money and paid rows
                // change.
                total_money_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(dollarPriceVal));
                //实际支付的（总额）
                double totalPrice = info.getTotalPrice() / 100.0;
                real_pay_tv.setText(StringUtils.formatPriceTo2Decimal(totalPrice));
            }
            String sellOrderNo = info.getSellOrderNo();
            order_no_tv.setText(sellOrderNo);
            String createTime = info.getCreateTime();
            time_tv.setText(createTime);
            //freightStatus运费状态（0包邮，1到付）
            double yunfei = info.getYunfei();
            // Freight status 1 shows the collect-on-delivery text. Status 0 shows yunfei converted
            // from cents, so 800 becomes ¥8.00. Any other status leaves the freight text
            // unchanged.
            int freightStatus = info.getFreightStatus();//运费状态
            if (freightStatus == 1) {
                freight_tv.setText(context.getString(R.string.daofu));
            } else if (freightStatus == 0) {
                double freightVal = yunfei / 100.0;
                freight_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(freightVal));
            }
            //读取保证金的状态(0无保证金，1有保证金)
            int pledgeStatus = info.getPledgeStatus();
            // Pledge cash is shown as a raw integer followed by the resource text, with no
            // division by 100, unlike the money fields.
            int pledgeCash = info.getPledgeCash();
            if (pledgeStatus == 1) {
                guarantee_ll.setVisibility(View.VISIBLE);
                guarantee_tv.setText(pledgeCash + getString(R.string.guarantee_bean_back_after_pay));
            } else {
                guarantee_ll.setVisibility(View.GONE);
            }

            // The trading way drives the small online/offline badge: 2 is offline and 1 is online.
            // A value of 0 hides the badge in the tradingState 1 branch and matches no test in the
            // other branch.
            int tradingWay = info.getTradingWay();
            //tradingWay 交易方式 0,1=线上 2=线下
            if (tradingState == 1) {
                //所有订单状态下，都要显示对方的支付宝账号
                alipay_ll.setVisibility(View.VISIBLE);
                // The copy button appears only when an account exists. The row text is the name, a
                // space, then the account, the same text the copy action puts on the clipboard.
                if (!TextUtils.isEmpty(info.getAliAccount())) {
                    saller_alipay_tv.setText(info.getAliName() + " " + info.getAliAccount());
                    copey_alipay_account_tv.setVisibility(View.VISIBLE);
                } else {
                    copey_alipay_account_tv.setVisibility(View.GONE);
                }

                // In this branch the badge follows the trading way, even though the Alipay row is
                // always visible.
                if (tradingWay == 2) {
                    //线上线下状态标记
                    tradin_way_state_iv.setVisibility(View.VISIBLE);
                    tradin_way_state_iv.setBackgroundResource(R.mipmap.n_offline_small);
                } else if (tradingWay == 1) {
                    tradin_way_state_iv.setVisibility(View.VISIBLE);
                    tradin_way_state_iv.setBackgroundResource(R.mipmap.n_online_small);
                } else {
                    tradin_way_state_iv.setVisibility(View.GONE);
                }
            } else {
                //线上线下状态标记 交易方式 0,1=线上 2=线下
                if (tradingWay == 2) {
                    // Outside tradingState 1, the Alipay row appears only for offline trades and
                    // is hidden for online ones. Here the text is the account first, then the
                    // name, and the copy button's visibility is not touched.
                    tradin_way_state_iv.setVisibility(View.VISIBLE);
                    tradin_way_state_iv.setBackgroundResource(R.mipmap.n_offline_small);
                    //线下时要显示对方的支付宝账号
                    alipay_ll.setVisibility(View.VISIBLE);
                    saller_alipay_tv.setText(info.getAliAccount() + " " + info.getAliName());
                } else if (tradingWay == 1) {
                    tradin_way_state_iv.setVisibility(View.VISIBLE);
                    alipay_ll.setVisibility(View.GONE);
                    tradin_way_state_iv.setBackgroundResource(R.mipmap.n_online_small);
                }
            }
            //订单状态 1等待买家付款 2等待发货 3 等待收货 4等待评价 5已完结 6 取消交易
            int state = info.getState();
            // Awaiting payment: the address edit icon shows, the modify-address link is hidden,
            // all three buttons are visible, and the cumulate row is hidden.
            if (state == 1) {
                order_state_pic_iv.setBackgroundResource(R.mipmap.n_trade_wait_pay_top_icon);

                delay_receive_time_tv.setVisibility(View.GONE);
                modify_addr_tv.setVisibility(View.GONE);
                left_black_operate_tv.setVisibility(View.VISIBLE);
                middle_operate_tv.setVisibility(View.VISIBLE);
                right_operate_tv.setVisibility(View.VISIBLE);
                addr_editor_iv.setVisibility(View.VISIBLE);
                // Overrides the badge visibility chosen above, so the trading-way badge never
                // shows before payment.
                tradin_way_state_iv.setVisibility(View.GONE);
                left_black_operate_tv.setText(getString(R.string.complaint_saler));
                middle_operate_tv.setText(getString(R.string.contact_seller));
                cumulative_ll.setVisibility(View.GONE);
                left_black_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                middle_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                left_black_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_t_order_detail_bottom_operate_shape));
                middle_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_t_order_detail_bottom_operate_shape));

                // A non-zero complaintsStates holds a complaint id and turns the left button into
                // cancel-complaint. onComplaintSaler applies the same test, so in states 1 and 2
                // the label and the action agree.
                if (info.getComplaintsStates() > 0) {
                    left_black_operate_tv.setText(context.getString(R.string.cancel_complaint));
                } else {
                    left_black_operate_tv.setText(context.getString(R.string.complaint_saler));
                }

                // tradingState 1 replaces online payment with a confirmation that the buyer paid
                // offline. Both paths share the orange primary-button style.
                if (tradingState == 1) {
                    right_operate_tv.setTextColor(getResources().getColor(R.color.white));
                    right_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                    right_operate_tv.setText(getString(R.string.confirm_offline_pay));
                    right_operate_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showConfirmOfflineDialog();
                        }
                    });
                } else {
                    right_operate_tv.setTextColor(getResources().getColor(R.color.white));
                    right_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                    right_operate_tv.setText(getString(R.string.go_pay));
                    right_operate_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onGoPay();
                        }
                    });
                }

                //线下成功后，等待对方确认收款
                int isDownPay = info.getIsDownPay();
                // An offline order that the buyer has already marked paid is waiting for the
                // seller: the pay button and the deadline hint disappear, and the remark becomes
                // read-only. Otherwise the remark stays editable, because the payment and
                // offline-confirm requests send its current text.
                if (tradingWay == 2 && isDownPay == 1) {
                    order_state_tv.setText(getString(R.string.wait_saler_confirm_money));
                    order_state_desc_tv.setVisibility(View.GONE);
                    right_operate_tv.setVisibility(View.GONE);
                    setRemark(false);
                } else {
                    order_state_tv.setText(getString(R.string.wait_pay));
                    order_state_desc_tv.setVisibility(View.VISIBLE);
                    order_state_desc_tv.setText(getString(R.string.n_wait_pay_time_desc));
                    //待付款状态下，可修改附言
                    setRemark(true);
                }
                // In this state, complaining and contacting the seller are both available at once;
                // the complaint button decides between filing and cancelling inside
                // onComplaintSaler.
                left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onComplaintSaler();
                    }
                });
                middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onContactSaler();
                    }
                });
            } else if (state == 2) {
                // Awaiting shipment: the address can still be changed through the modify link,
                // while the edit icon is hidden. The right button asks the server to remind the
                // seller.
                order_state_desc_tv.setVisibility(View.GONE);
                order_state_tv.setText(getString(R.string.wait_send_goods));
                order_state_desc_tv.setText(getString(R.string.n_wait_send_goods_desc));
                order_state_pic_iv.setBackgroundResource(R.mipmap.n_trade_wait_send_goods);
                modify_addr_tv.setVisibility(View.VISIBLE);
                delay_receive_time_tv.setVisibility(View.GONE);
                left_black_operate_tv.setVisibility(View.VISIBLE);
                middle_operate_tv.setVisibility(View.VISIBLE);
                right_operate_tv.setVisibility(View.VISIBLE);
                left_black_operate_tv.setText(getString(R.string.complaint_saler));
                middle_operate_tv.setText(getString(R.string.contact_seller));
                right_operate_tv.setText(getString(R.string.remind_send_goods));
                addr_editor_iv.setVisibility(View.GONE);
                // Same complaint label rule as the unpaid state. The visibility set below can
                // still hide the button.
                if (info.getComplaintsStates() > 0) {
                    left_black_operate_tv.setText(context.getString(R.string.cancel_complaint));
                } else {
                    left_black_operate_tv.setText(context.getString(R.string.complaint_saler));
                }
                //对方不发货，支付3天后可以投诉对方
                setRemark(false);
                // Complaining opens three days after payment. The test uses the device clock, not
                // the server's nowTime. Its result overrides the VISIBLE set earlier in this
                // branch.
                String payTime = info.getPayTime();
                long payTimeStampe = DateUtils.parseTimeToLong2(payTime);
                Calendar receive = Calendar.getInstance();
                //给对方发货倒计时三天
                receive.setTimeInMillis(payTimeStampe);
                // Calendar is lenient by default, so adding 3 to the day of month rolls into the
                // next month: day 29 of a 30-day month becomes day 2 of the following month.
                receive.set(Calendar.DAY_OF_MONTH, receive.get(Calendar.DAY_OF_MONTH) + 3);
                long sendCmplaintTime = receive.getTimeInMillis();
                if (System.currentTimeMillis() > sendCmplaintTime) {
                    left_black_operate_tv.setVisibility(View.VISIBLE);
                } else {
                    left_black_operate_tv.setVisibility(View.GONE);
                }

                //是否开启累计  1开启，2已累计
                int isCumulate = info.getIsCumulate();
                //累计功能是否开启操作 0关闭 1开启
                int isShow = info.getIsShow();
                // isCumulate 1 means cumulation is available and 2 means it is done. The active
                // cumulate control appears only for an online trade whose seller has isShow 1. A
                // done order always shows the grey done badge with the button disabled. Any other
                // value hides the row.
                if (1 == isCumulate) {
                    //买家付款的方式:0,1=线上 2=线下
                    //卖家设置累计功能是否开启操作 0关闭 1开启
                    if (tradingWay == 1 && isShow == 1) {
                        // The orange icon and text mark the cumulate control as actionable;
                        // tapping the row goes through showConfirmCumulateDialog.
                        cumulative_ll.setVisibility(View.VISIBLE);
                        cumulative_ibtn.setBackgroundResource(R.mipmap.request_leiji);
                        cumulateve_text_tv.setTextColor(getResources().getColor(R.color.n_red_light_ff7400));
                        cumulateve_text_tv.setText(getString(R.string.n_cumulative));
                        cumulative_ibtn.setEnabled(true);
                    } else {
                        cumulative_ll.setVisibility(View.GONE);
                        cumulative_ibtn.setEnabled(false);
                    }
                } else if (2 == isCumulate) {
                    cumulative_ll.setVisibility(View.VISIBLE);
                    cumulative_ibtn.setBackgroundResource(R.mipmap.already_leiji);
                    cumulateve_text_tv.setTextColor(getResources().getColor(R.color.n_light_gray2_aaaab9));
                    cumulateve_text_tv.setText(getString(R.string.n_already_leiji));
                    cumulative_ibtn.setEnabled(false);
                } else {
                    cumulative_ll.setVisibility(View.GONE);
                }
                // Colours and backgrounds are reapplied because an earlier repaint in another
                // state may have greyed these buttons.
                left_black_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                middle_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                right_operate_tv.setTextColor(getResources().getColor(R.color.white));
                left_black_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_t_order_detail_bottom_operate_shape));
                middle_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_t_order_detail_bottom_operate_shape));
                right_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));

                left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onComplaintSaler();
                    }
                });
                middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onContactSaler();
                    }
                });
                // The right button here only sends a reminder; the state does not change locally.
                right_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRemindSendGoods();
                    }
                });
            } else if (state == 3) {
                // Awaiting receipt: the delay text and all three buttons show, and the address can
                // no longer be changed.
                order_state_tv.setText(getString(R.string.wait_receive_goods));
                order_state_desc_tv.setVisibility(View.GONE);
                order_state_pic_iv.setBackgroundResource(R.mipmap.n_trade_wait_receive_goods);
                modify_addr_tv.setVisibility(View.GONE);
                delay_receive_time_tv.setVisibility(View.VISIBLE);
                left_black_operate_tv.setVisibility(View.VISIBLE);
                middle_operate_tv.setVisibility(View.VISIBLE);
                right_operate_tv.setVisibility(View.VISIBLE);
                addr_editor_iv.setVisibility(View.GONE);
                remark_ll.setVisibility(View.VISIBLE);
                left_black_operate_tv.setText(getString(R.string.complaint_saler));
                middle_operate_tv.setText(getString(R.string.see_logistics));
                right_operate_tv.setText(getString(R.string.confirm_receive_goods));
                left_black_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                middle_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                right_operate_tv.setTextColor(getResources().getColor(R.color.white));
                left_black_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_t_order_detail_bottom_operate_shape));
                middle_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_t_order_detail_bottom_operate_shape));
                right_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                // Runs after remark_ll was made visible, so an empty remark hides the section
                // again.
                setRemark(false);

                String deliverTime = info.getDeliverTime();
                String nowTimeStr = info.getNowTime();
                // Both times come from the server. A non-positive parsed nowTime is treated as
                // missing, and the device clock is used instead.
                long sendGoodsTimestamp = DateUtils.parseTimeToLong2(deliverTime);
                long nowTime = DateUtils.parseTimeToLong2(nowTimeStr);
                //如果获取不到服务器的时间戳 就采用用户设备本地时间
                if (nowTime <= 0) {
                    nowTime = System.currentTimeMillis();
                }

                Calendar receive = Calendar.getInstance();
                //发货后第三天
                receive.setTimeInMillis(sendGoodsTimestamp);
                // Each deadline resets the same Calendar to the ship time first, so they do not
                // stack: shipping at time T gives T plus 3 days and T plus 5 days, not T plus 8.
                receive.set(Calendar.DAY_OF_MONTH, receive.get(Calendar.DAY_OF_MONTH) + 3);
                long timestampOfSendGoodsAfterThreeDays = receive.getTimeInMillis();

                //发货后第五天
                receive.setTimeInMillis(sendGoodsTimestamp);
                receive.set(Calendar.DAY_OF_MONTH, receive.get(Calendar.DAY_OF_MONTH) + 5);
                long delayGoodsTimestamp = receive.getTimeInMillis();

                left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Filing a complaint is gated by isComplainTimeEnd, which returns true
                        // while now is within one month of the to-account date. Outside that
                        // period, only a toast appears.
                        if (isComplainTimeEnd()) {
                            onComplaintSaler();
                        } else {
                            ToastUtils.show(context, getString(R.string.expires_cannot_complain));
                        }
                    }
                });
                middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the logistics page; an OK result from it triggers a full reload
                        // through request code 197.
                        onSeeLogitics();
                    }
                });
                right_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming receipt needs the pay password, so this only opens the
                        // confirm dialog.
                        onConfirmReceiveGoods();
                    }
                });
                //是否开启累计 1开启 ，2已累计
                int isCumulate = info.getIsCumulate();
                // Here only the done badge is possible. A still-open cumulation offered in the
                // shipment state is hidden once goods are on the way.
                if (2 == isCumulate) {
                    cumulative_ll.setVisibility(View.VISIBLE);
                    cumulative_ibtn.setBackgroundResource(R.mipmap.already_leiji);
                    cumulateve_text_tv.setTextColor(getResources().getColor(R.color.n_light_gray2_aaaab9));
                    cumulateve_text_tv.setText(getString(R.string.n_already_leiji));
                    cumulative_ibtn.setEnabled(false);
                } else {
                    cumulative_ll.setVisibility(View.GONE);
                }

                //线上交易且未累计时，才显示延期收货
                if (tradingWay == 1 && (2 != isCumulate)) {
                    //三天后到第5天之前可以点击延期按钮
                    boolean isCanDelayTime = nowTime > timestampOfSendGoodsAfterThreeDays && nowTime <= delayGoodsTimestamp;
                    // For an online, non-cumulated order, the delay text is always shown. It is
                    // clickable in the window after day 3 up to and including day 5, grey with a
                    // refusal toast after day 5, and before day 3 it opens the cannot-delay
                    // dialog. For example, with shipping at T and now at T plus 4 days, the delay
                    // request dialog opens.
                    if (isCanDelayTime) {
                        delay_receive_time_tv.setClickable(true);
                        delay_receive_time_tv.setVisibility(View.VISIBLE);
                        delay_receive_time_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
                        delay_receive_time_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onDelayDeliverTime(true);
                            }
                        });
                    } else {
                        delay_receive_time_tv.setClickable(false);
                        delay_receive_time_tv.setVisibility(View.VISIBLE);
                        // Past day 5, the grey colour and a toast tell the buyer that the delay
                        // period is over.
                        if (nowTime > delayGoodsTimestamp) {
                            delay_receive_time_tv.setTextColor(context.getResources().getColor(R.color.medium_light_gray));
                            delay_receive_time_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //订单超过延期收货时间
                                    ToastUtils.show(context, context.getString(R.string.n_cannot_delay_order));
                                }
                            });
                        } else if (nowTime < timestampOfSendGoodsAfterThreeDays) {
                            //还未到发货后三天
                            delay_receive_time_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
                            delay_receive_time_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Before day 3, the explanation dialog opens instead of the
                                    // request.
                                    onDelayDeliverTime(false);
                                }
                            });
                        }
                    }
                } else {
                    // Offline or already cumulated orders never show the delay option.
                    delay_receive_time_tv.setVisibility(View.GONE);
                }
            } else if (state == 4) {
                // Awaiting evaluation: the left slot becomes contact and the middle slot becomes
                // complaint, the reverse of the earlier states. The right button opens the
                // evaluation page.
                order_state_desc_tv.setVisibility(View.GONE);
                order_state_tv.setText(getString(R.string.wait_evaluate));
                order_state_desc_tv.setText(getString(R.string.n_wait_evaluate_desc));
                order_state_pic_iv.setBackgroundResource(R.mipmap.n_trade_wait_evaluate);
                modify_addr_tv.setVisibility(View.GONE);
                delay_receive_time_tv.setVisibility(View.GONE);
                left_black_operate_tv.setVisibility(View.VISIBLE);
                middle_operate_tv.setVisibility(View.VISIBLE);
                right_operate_tv.setVisibility(View.VISIBLE);
                addr_editor_iv.setVisibility(View.GONE);
                cumulative_ll.setVisibility(View.GONE);
                remark_ll.setVisibility(View.VISIBLE);

                left_black_operate_tv.setText(getString(R.string.contact_seller));
                middle_operate_tv.setText(getString(R.string.complaint_saler));
                right_operate_tv.setText(getString(R.string.go_evaluate));
                left_black_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                middle_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                right_operate_tv.setTextColor(getResources().getColor(R.color.white));
                left_black_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_t_order_detail_bottom_operate_shape));
                middle_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_t_order_detail_bottom_operate_shape));
                right_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                // Runs after the middle button was made visible, so the ten-day rule in
                // setComplainViewStateAfterReceive can hide it again.
                setComplainViewStateAfterReceive();
                setRemark(false);

                left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onContactSaler();
                    }
                });
                middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same one-month complaint window as in the receipt state, checked at
                        // click time.
                        if (isComplainTimeEnd()) {
                            onComplaintSaler();
                        } else {
                            ToastUtils.show(context, getString(R.string.expires_cannot_complain));
                        }
                    }
                });
                right_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEvaluate();
                    }
                });
                //是否开启累计 1开启 ，2已累计
                if (2 == info.getIsCumulate()) {
                    // Only the done badge can show after receipt; an open cumulation is hidden.
                    cumulative_ll.setVisibility(View.VISIBLE);
                    cumulative_ibtn.setBackgroundResource(R.mipmap.already_leiji);
                    cumulateve_text_tv.setTextColor(getResources().getColor(R.color.n_light_gray2_aaaab9));
                    cumulateve_text_tv.setText(getString(R.string.n_already_leiji));
                    cumulative_ibtn.setEnabled(false);
                } else {
                    cumulative_ll.setVisibility(View.GONE);
                }
            } else if (state == 5) {
                // Finished: the left slot becomes INVISIBLE rather than GONE, so the other two
                // buttons keep their positions. The right button shows the already-evaluated label
                // in grey.
                order_state_desc_tv.setVisibility(View.GONE);
                order_state_desc_tv.setText(getString(R.string.n_trade_order_evaluated));
                order_state_tv.setText(getString(R.string.order_already_finish));
                order_state_pic_iv.setBackgroundResource(R.mipmap.n_trade_wait_evaluate);
                modify_addr_tv.setVisibility(View.GONE);
                delay_receive_time_tv.setVisibility(View.GONE);
                left_black_operate_tv.setVisibility(View.INVISIBLE);
                middle_operate_tv.setVisibility(View.VISIBLE);
                right_operate_tv.setVisibility(View.VISIBLE);
                remark_ll.setVisibility(View.VISIBLE);
                left_black_operate_tv.setText(getString(R.string.complaint_saler));
                middle_operate_tv.setText(getString(R.string.contact_seller));
                right_operate_tv.setText(getString(R.string.already_evaluate));
                addr_editor_iv.setVisibility(View.GONE);
                cumulative_ll.setVisibility(View.GONE);
                left_black_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                middle_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                right_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                left_black_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_t_order_detail_bottom_operate_shape));
                middle_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_t_order_detail_bottom_operate_shape));
                right_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_t_order_detail_bottom_operate_shape));
                setRemark(false);

                left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onComplaintSaler();
                    }
                });
                middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onContactSaler();
                    }
                });
                // With the listener removed, the already-evaluated label does nothing when tapped.
                right_operate_tv.setOnClickListener(null);
                //是否开启累计 1开启 ，2已累计
                if (2 == info.getIsCumulate()) {
                    cumulative_ll.setVisibility(View.VISIBLE);
                    cumulative_ibtn.setBackgroundResource(R.mipmap.already_leiji);
                    cumulateve_text_tv.setTextColor(getResources().getColor(R.color.n_light_gray2_aaaab9));
                    cumulateve_text_tv.setText(getString(R.string.n_already_leiji));
                    cumulative_ibtn.setEnabled(false);
                } else {
                    cumulative_ll.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置有关投诉的UI效果
     */
    private void setComplainViewStateAfterReceive() {
        // Shows the middle button only once ten days have passed since overTime, the evaluation
        // completion time. The comparison uses the device clock, and the days are added with the
        // same lenient day-of-month rollover as elsewhere. Does nothing while info is null.
        if (info == null) {
            return;
        }
        String overTime = info.getOverTime();
        long overTimestamp = DateUtils.parseTimeToLong2(overTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(overTimestamp);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 10);
        long afterTenDaysTimestamp = calendar.getTimeInMillis();
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // Exactly at the ten-day mark the button counts as reached and is shown.
        if (nowTime >= afterTenDaysTimestamp) {
            middle_operate_tv.setVisibility(View.VISIBLE);
        } else {
            middle_operate_tv.setVisibility(View.GONE);
        }
    }

    /**
     * 是否仍在投诉期内（到账后一个月内）
     */
    private boolean isComplainTimeEnd() {
        // Returns true while now is on or before one calendar month after toAccountDate. Setting
        // MONTH on a lenient Calendar keeps the day number, so day 31 plus one month, landing in a
        // 30-day month, rolls over to the first day of the month after. info is not checked here;
        // the callers are listeners that setViewData installs once info exists.
        String toAccountDate = info.getToAccountDate();
        long toAccountTimestamp = DateUtils.parseTimeToLong2(toAccountDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(toAccountTimestamp);
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        long nextMonthTimestamp = calendar.getTimeInMillis();
        long nowTime = Calendar.getInstance().getTimeInMillis();
        return nowTime <= nextMonthTimestamp;
    }

    /**
     * 设置备注
     *
     * @param isEdit
     */
    private void setRemark(boolean isEdit) {
        // In edit mode, the field is enabled and prefilled, or shows a hint when the remark is
        // empty or the text null (org.json renders a JSON null as that text). In read-only mode,
        // the field shows the remark, or the whole section is hidden when there is none. Called
        // from setViewData only, with info already set.
        String remark = info.getRemark();
        if (isEdit) {
            remark_ll.setVisibility(View.VISIBLE);
            remark_et.setEnabled(true);
            remark_et.setFocusable(true);
            remark_et.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(remark) || "null".equalsIgnoreCase(remark)) {
                remark_et.setText("");
                remark_et.setHint(getString(R.string.n_trade_remark_hint));
            } else {
                remark_et.setText(remark);
            }
        } else {
            remark_et.setEnabled(false);
            remark_et.setFocusable(false);
            remark_et.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(remark) || "null".equalsIgnoreCase(remark)) {
                // The placeholder is written even though the section is hidden right after.
                remark_et.setText(getString(R.string.wu));
                remark_ll.setVisibility(View.GONE);
            } else {
                remark_et.setText(remark);
                remark_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 延期收货
     *
     * @param isCanDelay
     */
    public void onDelayDeliverTime(boolean isCanDelay) {
        // true opens the delay request dialog for this page's order id; false explains that
        // delaying is not possible yet.
        if (isCanDelay) {
            showDelayDeliverTimeDialog(sellOrderId + "");
        } else {
            showCannotDelayDeleverTimeDialog();
        }
    }

    public void showCannotDelayDeleverTimeDialog() {
        // Plain informational dialog with a single OK button that closes it.
        View viewContrent = View.inflate(context, R.layout.dialog_cannot_delay_deliver_layout, null);
        TextView ok_tv = viewContrent.findViewById(R.id.ok_tv);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(viewContrent)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is applied to the window's attributes after show(), once the dialog window
        // exists.
        int dimension = (int) context.getResources().getDimension(R.dimen.qb_px_300);
        attributes.width = dimension;
        window.setAttributes(attributes);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Reuses the common trade dialog layout with the delay picture and texts. Cancel and confirm
     * share one listener that dispatches by view id. Confirm closes the dialog first, then sends
     * the delay request for the given order id.
     */
    public void showDelayDeliverTimeDialog(final String orderId) {
        View viewContent = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = viewContent.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = viewContent.findViewById(R.id.pic_iv);
        TextView title_tv = viewContent.findViewById(R.id.title_tv);
        TextView content_tv = viewContent.findViewById(R.id.content_tv);
        TextView price_tv = viewContent.findViewById(R.id.price_tv);
        TextView ok_tv = viewContent.findViewById(R.id.ok_tv);
        TextView cancel_tv = viewContent.findViewById(R.id.cancel_tv);

        pic_iv.setBackgroundResource(R.mipmap.n_dialog_delay_receive);
        title_tv.setText(getString(R.string.n_is_delay_receive_goods));
        content_tv.setText(getString(R.string.n_delay_receive_goods_explain));
        ok_tv.setText(getString(R.string.n_confirm));
        cancel_tv.setText(getString(R.string.cancel));

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(viewContent)
                .create();

        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The transparent window background lets only the layout's own shape show around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        int dimensionPixelSize = DensityUtil.dip2px(context, 280);
        attributes.width = dimensionPixelSize;
        window.setAttributes(attributes);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_tv:
                        alertDialog.dismiss();
                        break;
                    case R.id.ok_tv:
                        alertDialog.dismiss();
                        requestDelayDeliverTime(orderId);
                        break;
                }
            }
        };
        cancel_tv.setOnClickListener(onClickListener);
        ok_tv.setOnClickListener(onClickListener);
    }

    /**
     * Posts the delay request with BaseActivity's userId and token. The callback toasts the server
     * message for every code. It neither repaints nor reloads the order, so the page keeps its old
     * delay controls until another getData.
     */
    private void requestDelayDeliverTime(final String orderId) {
        String url = "https://api.cardtrade.example/api/sellorder/delay-confirmOrder";
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(this);
        stringPostRequest.params("userId", super.userId)
                .params("token", super.token)
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The progress indicator is shown only if it is not already up from
                        // another request.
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
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(context, msg);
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
     * Binds every view, then attaches the batch-list adapter to allDetailList so setViewData can
     * refill it later. It must run before setViewListener and before any response reaches
     * setViewData.
     */
    private void initView() {
        parent_view_ll = (LinearLayout) findViewById(R.id.parent_view_ll);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        order_state_tv = (TextView) findViewById(R.id.order_state_tv);
        addr_editor_iv = (ImageView) findViewById(R.id.addr_editor_iv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        avatar_civ = (ImageView) findViewById(R.id.avatar_civ);
        nick_name_tv = (TextView) findViewById(R.id.nick_name_tv);
        level_tv = (TextView) findViewById(R.id.level_tv);
        pic_iv = (ImageView) findViewById(R.id.pic_iv);
        desc_tv = (TextView) findViewById(R.id.desc_tv);
        card_order_no_tv = (TextView) findViewById(R.id.card_order_no_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);
        order_no_tv = (TextView) findViewById(R.id.order_no_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        total_money_tv = (TextView) findViewById(R.id.total_money_tv);
        freight_tv = (TextView) findViewById(R.id.freight_tv);
        real_pay_tv = (TextView) findViewById(R.id.real_pay_tv);
        delay_receive_time_tv = (TextView) findViewById(R.id.delay_receive_time_tv);
        modify_addr_tv = (TextView) findViewById(R.id.modify_addr_tv);
        left_black_operate_tv = (TextView) findViewById(R.id.left_black_operate_tv);
        middle_operate_tv = (TextView) findViewById(R.id.middle_operate_tv);
        right_operate_tv = (TextView) findViewById(R.id.right_operate_tv);
        tradin_way_state_iv = (ImageView) findViewById(R.id.tradin_way_state_iv);
        card_info_rl = (RelativeLayout) findViewById(R.id.card_info_rl);
        alipay_ll = (LinearLayout) findViewById(R.id.alipay_ll);
        saller_alipay_tv = (TextView) findViewById(R.id.saller_alipay_tv);
        copey_alipay_account_tv = (TextView) findViewById(R.id.copey_alipay_account_tv);
        order_state_desc_tv = (TextView) findViewById(R.id.order_state_desc_tv);
        guarantee_ll = (LinearLayout) findViewById(R.id.guarantee_ll);
        guarantee_tv = (TextView) findViewById(R.id.guarantee_tv);
        //买家备注
        remark_ll = (LinearLayout) findViewById(R.id.remark_ll);
        remark_et = (EditText) findViewById(R.id.remark_et);
        urgent_notify_tv = (TextView) findViewById(R.id.urgent_notify_tv);
        copy_order_no_tv = (TextView) findViewById(R.id.copy_order_no_tv);
        order_state_pic_iv = (ImageView) findViewById(R.id.order_state_pic_iv);
        receiver_name_tv = (TextView) findViewById(R.id.receiver_name_tv);
        receiver_phone_tv = (TextView) findViewById(R.id.receiver_phone_tv);
        default_addr_flag_tv = (TextView) findViewById(R.id.default_addr_flag_tv);
        saler_phone_tv = (TextView) findViewById(R.id.saler_phone_tv);
        cumulative_ll = (LinearLayout) findViewById(R.id.cumulative_ll);
        cumulative_ibtn = (ImageView) findViewById(R.id.cumulative_ibtn);
        cumulateve_text_tv = (TextView) findViewById(R.id.cumulateve_text_tv);
        //卡券集合
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // The list scrolls vertically with one row per card in a batch order.
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        transCardRvAdapter = new TransSaleCardLvAdapter(R.layout.item_lv_trans_salecard_detail, allDetailList);
        recyclerview.setAdapter(transCardRvAdapter);
        title_tv.setText(getString(R.string.order_detail_title));

    }

    /**
     * Installs listeners that do not depend on the order state; the state-dependent buttons get
     * theirs inside setViewData. Handlers that read info check it for null, because they can fire
     * before the first load completes.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        //地址修改
        addr_editor_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the edit icon and the modify link open the address list with type 7 and
                // request code 125. The chosen address id comes back in onActivityResult.
                Intent intent = new Intent(context, ReceiveGoodsAdressListAct.class);
                intent.putExtra("type", 7);
                startActivityForResult(intent, 125);
            }
        });
        modify_addr_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReceiveGoodsAdressListAct.class);
                intent.putExtra("type", 7);
                startActivityForResult(intent, 125);
            }
        });

        //查看对方主页
        avatar_civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    // This local userId is the publisher's id and shadows the field of the same
                    // name.
                    int userId = info.getPublishUserId();
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid", userId);
                    startActivity(intent);
                }
            }
        });

        card_info_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    //卡id（卖出卡或者批量求购卡时的卡id）
                    int sellId = info.getSellId();
                    // Opens the card's detail page using sellId, the card id carried by the order.
                    Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                    intent.putExtra("id", sellId);
                    startActivity(intent);
                }
            }
        });
        //点击批量求购卡片详情
        if (transCardRvAdapter != null) {
            transCardRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (info != null) {
                        // The position indexes info's detail list rather than the adapter's copy.
                        // They hold the same items because setViewData copies this list into
                        // allDetailList.
                        List<PCSaleCardWaitPayData> detailList = info.getDetailList();
                        if (detailList != null && detailList.size() > 0) {
                            int sellId = detailList.get(position).getSellId();
                            Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                            intent.putExtra("id", sellId);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        copey_alipay_account_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null && !TextUtils.isEmpty(info.getAliAccount())) {
                    String text = info.getAliName() + " " + info.getAliAccount();
                    // Copies the same name-then-account text that the tradingState 1 row displays.
                    ClibboarUtils.copy(context, text);
                }
            }
        });

        cumulative_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the cumulate row always asks for confirmation first, using the intent's
                // order id.
                showConfirmCumulateDialog(sellOrderId);
            }
        });

        copy_order_no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    String sellOrderNo = info.getSellOrderNo();
                    // Copies the order number exactly as shown in the order-number row.
                    ClibboarUtils.copy(context, sellOrderNo);
                }
            }
        });
    }

    /**
     * 线下交易
     */
    public void onOfflinePay() {
        // Reached from the offline-confirm dialog. Without a receiving address it only toasts;
        // otherwise it confirms using the order's own id from info.
        if (info != null) {
            if (TextUtils.isEmpty(buyerAddress)) {
                ToastUtils.show(context, getString(R.string.receive_address_empty));
            } else {
                requestConfirmOfflinePay(info.getId());
            }
        }
    }

    /**
     * 线上交易
     */
    public void onGoPay() {
        // Entry for online payment. It needs an order number and a receiving address, then fetches
        // the wallet balance, and that response opens the payment sheet. totalPrice stays in cents
        // here; the sheet divides it by 100.
        if (info != null) {
            String sellOrderNo = info.getSellOrderNo();
            //实际支付的（总额）
            double totalPrice = info.getTotalPrice();
            if (!TextUtils.isEmpty(sellOrderNo)) {
                if (TextUtils.isEmpty(buyerAddress)) {
                    ToastUtils.show(context, getString(R.string.receive_address_empty));
                } else {
                    getKaJinData(totalPrice, sellOrderNo);
                }
            }
        }
    }


    public void onContactSaler() {
        if (info != null) {
            startPrivateChat(info);
        }
    }

    /**
     * Opens a private chat with the order's publisher, passing a card summary and the publisher's
     * nick name in the bundle.
     */
    private void startPrivateChat(PCBuyOrSaleStarCardInfo info) {
        if (info != null) {
            ConversationCardInfo cardinfo = convert2ConversationCardInfo(info);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", cardinfo);
            bundle.putString("target_username", info.getNikeName());
            // The chat target id is the publisher's numeric user id turned into text.
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, info.getPublishUserId() + "", bundle);
        }
    }

    /**
     * Copies the fields the chat card needs; the price is the value parsed from the JSON price
     * field. A null argument yields an empty card object rather than null.
     */
    private ConversationCardInfo convert2ConversationCardInfo(PCBuyOrSaleStarCardInfo settlementInfo) {
        ConversationCardInfo info = new ConversationCardInfo();
        if (settlementInfo != null) {
            info.setId(settlementInfo.getId());
            info.setCardPicUrl(settlementInfo.getPicUrl());
            info.setTitle(settlementInfo.getTitle());
            info.setAvatarUrl(settlementInfo.getAvatarUrl());
            info.setNickName(settlementInfo.getNikeName());
            info.setLevel(settlementInfo.getPublishLevel() + "");
            info.setPrice(settlementInfo.getPrice());
        }
        return info;
    }

    /**
     * 提醒发货
     */
    public void onRemindSendGoods() {
        // Asks the server to remind the seller to ship; the response is only shown as a toast.
        if (info != null) {
            requestRemindSendGoods(info.getId());
        }
    }

    /**
     * 查看物流
     */
    public void onSeeLogitics() {
        // Opens the logistics page as the buyer, with type 1 and request code 197. Order id,
        // picture, carrier, ship time, to-account time and state travel as extras.
        if (info != null) {
            int id = info.getId();
            String picUrl = info.getPicUrl();
            Intent intent = new Intent(context, LogisticsDetailActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", "" + id);
            intent.putExtra("image_url", picUrl);
            intent.putExtra("loginstics_name", info.getLogisticsCompany());
            intent.putExtra("deliverTime", info.getDeliverTime());
            intent.putExtra("is_buyer", true);
            intent.putExtra("to_account_time", info.getKajinAccountDate());
            intent.putExtra("trading_state", info.getState());
            startActivityForResult(intent, 197);
        }
    }

    /**
     * 确认收货
     */
    public void onConfirmReceiveGoods() {
        // Marks the next password entry as a receipt confirmation before showing the dialog, so
        // that onPasswordComplete routes to requestComfirmReceiveGoods.
        if (info != null) {
            isComfirmReceiveGoods = true;
            showConfirmReceiveDialog(info.getId());
        }
    }

    /**
     * Confirm sends nothing directly. It passes the order id as text to getUserInfo, which checks
     * that a pay password exists and opens the keypad. Completing the keypad then posts the
     * confirmation with that id.
     */
    private void showConfirmReceiveDialog(final int sellOrderId) {

        View viewContent = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = viewContent.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = viewContent.findViewById(R.id.pic_iv);
        TextView title_tv = viewContent.findViewById(R.id.title_tv);
        TextView content_tv = viewContent.findViewById(R.id.content_tv);
        TextView price_tv = viewContent.findViewById(R.id.price_tv);
        TextView ok_tv = viewContent.findViewById(R.id.ok_tv);
        TextView cancel_tv = viewContent.findViewById(R.id.cancel_tv);

        pic_iv.setBackgroundResource(R.mipmap.n_dialog_confirm_receive);
        title_tv.setText(getString(R.string.n_is_confirm_receives));
        content_tv.setText(getString(R.string.n_is_confirm_receive_desc));
        ok_tv.setText(getString(R.string.n_confirm));
        cancel_tv.setText(getString(R.string.cancel));

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(viewContent)
                .create();

        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        int dimensionPixelSize = DensityUtil.dip2px(context, 280);
        attributes.width = dimensionPixelSize;
        window.setAttributes(attributes);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_tv:
                        alertDialog.dismiss();
                        break;
                    case R.id.ok_tv:
                        alertDialog.dismiss();
                        // The id travels as the sellOrderNo argument of getUserInfo and reaches
                        // requestComfirmReceiveGoods unchanged.
                        getUserInfo(sellOrderId + "");
                        break;
                }
            }
        };
        cancel_tv.setOnClickListener(onClickListener);
        ok_tv.setOnClickListener(onClickListener);

    }


    /**
     * 评价
     */
    public void onEvaluate() {
        // Opens the evaluation page with the whole order and type 2 under request code 128. An OK
        // result marks the order as finished locally.
        if (info != null) {
            if (info != null) {
                Intent intent = new Intent(context, NTradeMegerOrderEvaluateAct.class);
                intent.putExtra("data", info);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 128);
            }
        }
    }


    /**
     * Loads the order detail for sellOrderId with this class's userId and token. On code 1 it
     * replaces info and repaints, then fills the receiver section. onFinish always follows with
     * the urgent-notice request, whatever the outcome.
     */
    private void getData() {
        String url = "https://api.cardtrade.example/api/sellorder/sellOrder-detail";
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(this);
        stringPostRequest.params("userId", userId)
                .params("token", token)
                .params("sellOrderId", sellOrderId)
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
                            // The code is read as text, so a numeric 1 in the JSON also matches
                            // "1".
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                PCBuyOrSaleStarCardInfo info = parseJson(body);
                                if (info != null) {
                                    TransBuyCardOrderDetailAct.this.info = info;
                                    // Repaints before the address is filled. The receiver views
                                    // are handled separately below or by getDefaultAddrData.
                                    setViewData();
                                    //待付款且订单中还没有地址时，获取默认地址
                                    //否则加载订单中已经设置好的地址
                                    if (info.getState() == 1 && TextUtils.isEmpty(info.getReceiveAddr())) {
                                        getDefaultAddrData();
                                    } else {
                                        // This branch also copies the stored address into the
                                        // buyer fields, so later payments resend the address
                                        // already saved on the order.
                                        String receiveName = info.getReceiveName();
                                        String receiveUserName = info.getReceivePhone();
                                        String receiveAddr = info.getReceiveAddr();
                                        address_tv.setText(info.getReceiveAddr());
                                        receiver_name_tv.setText(info.getReceiveName());
                                        receiver_phone_tv.setText(info.getReceivePhone());
                                        buyerAddress = info.getReceiveAddr();
                                        buyerPhone = info.getReceivePhone();
                                        buyerName = info.getReceiveName();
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
                        // Runs after onSuccess or onError, so info is already updated when the
                        // notice callback checks the order state.
                        kProgressHUD.dismiss();
                        getUrgentNotifyMsg();
                    }
                });
    }


    /**
     * Builds the order object field by field from data. Keys read with getX are required: if one
     * is missing, the JSONException is caught and the blank object from the first line is
     * returned, because the filled instance is only created after all reads succeed. Keys read
     * with optX default to 0 or empty text. The method never returns null.
     */
    private PCBuyOrSaleStarCardInfo parseJson(String responseMsg) {
        PCBuyOrSaleStarCardInfo info = new PCBuyOrSaleStarCardInfo();
        try {
            JSONObject jsonObject = new JSONObject(responseMsg);
            JSONObject dataobj = jsonObject.getJSONObject("data");
            Gson gson = GsonUtils.getInstance();
            int id = dataobj.getInt("id");
            int sellId = dataobj.optInt("sellId");
            String picUrl = dataobj.getString("image");
            String title = dataobj.getString("sellName");
            String avatarUrl = dataobj.getString("publishUserPic");
            String nickName = dataobj.getString("publishUsername");
            // The local names are swapped relative to the keys: dollarPrice holds the price field
            // and goes to setPrice, while price holds dollarPrice and goes to setDollarPrice.
            // setViewData and the chat card read getPrice.
            double dollarPrice = dataobj.getDouble("price");
            double price = dataobj.getDouble("dollarPrice");
            //订单总金额
            double totalPrice = dataobj.getDouble("totalPrice");
            double yunFei = dataobj.optDouble("freight");
            int state = dataobj.getInt("sellOrderStatus");
            String traderno = dataobj.getString("sellOrderNo");
            String sellNo = dataobj.getString("sellNo");
            String logisticsCompany = dataobj.getString("logisticsCompany");
            int publishUserId = dataobj.getInt("publishUserId");
            String publishUserPhone = dataobj.getString("publishPhone");
            String creatTime = dataobj.getString("createTime");
            String deliverTime = dataobj.getString("deliverTime");
            int receiveUserLevel = dataobj.optInt("receiveLevel");
            int publishLevel = dataobj.optInt("publishLevel");

            String receiveUserPhone = dataobj.getString("receivePhone");
            String receiveUserAdress = dataobj.getString("receiveAddr");
            String receiveUserNickname = dataobj.getString("receiveName");
            String receiveUserName = dataobj.getString("receiveUsername");
            int receiveId = dataobj.optInt("receiveUserId");

            //是否开启累计  1开启，2已累计
            int isCumulate = dataobj.optInt("isCumulate");
            //买家付款的方式:0,1=线上 2=线下
            int tradingWay = dataobj.optInt("tradingWay");
            String aliName = dataobj.optString("aliName");
            String aliAccount = dataobj.optString("aliAccount");
            // totalCount is 1 for a single card and the number of cards for a batch.
            int count = dataobj.optInt("totalCount");//单卡为1，批量为卡总数
            int sellOrderType = dataobj.optInt("sellOrderType");//批量求购状态
            String payTime = dataobj.getString("payTime");
            int receiveCount = dataobj.optInt("receiveCount");
            int publishCount = dataobj.optInt("publishCount");
            //freightStatus 运费状态（0包邮，1到付）
            int yunFeeStatus = dataobj.optInt("freightStatus");
            String now = dataobj.optString("nowTime");
            int pledgeStatus = dataobj.optInt("pledgeStatus");
            // A missing pledgeCash counts as 0.
            int pledgeCash = dataobj.optInt("pledgeCash", 0);
            int isDownPay = dataobj.optInt("isDownPay");
            //complaintsStates	投诉状态，0 没有投诉订单 ，不为0的数字为投诉订单id
            int complaintsStates = dataobj.optInt("complaintsStates");
            String remark = dataobj.optString("remark");
            //累计功能是否开启操作 0关闭 1开启
            int isShow = dataobj.optInt("isShow");
            //评价完成时间
            String overTime = dataobj.optString("overTime", "");
            //到账时间
            String toAccountDate = dataobj.optString("toAccountDate", "");
            // overTime is changed from the text null to an empty string; toAccountDate is not
            // normalised here.
            if ("null".equalsIgnoreCase(overTime)) {
                overTime = "";
            }
            //卡券集合
            JSONArray detailArray = dataobj.optJSONArray("detailList");

            // Each detail element is converted with Gson by parsing the array text again. An
            // absent or empty array leaves an empty list, never null.
            List<PCSaleCardWaitPayData> detalData = new ArrayList<>();
            if (detailArray != null && detailArray.length() > 0) {
                JsonParser jsonParser = new JsonParser();
                JsonArray jsonArray = jsonParser.parse(detailArray.toString()).getAsJsonArray();
                for (JsonElement element : jsonArray) {
                    PCSaleCardWaitPayData data = gson.fromJson(element, PCSaleCardWaitPayData.class);
                    detalData.add(data);
                }
            }

            info = new PCBuyOrSaleStarCardInfo();

            info.setId(id);
            info.setPicUrl(picUrl);
            info.setTitle(title);
            info.setNikeName(nickName);
            info.setAvatarUrl(avatarUrl);
            info.setPrice(dollarPrice);
            info.setDollarPrice(price);
            info.setTotalPrice(totalPrice);
            info.setYunfei(yunFei);
            info.setState(state);
            info.setSellOrderNo(traderno);
            info.setSellNo(sellNo);
            info.setPublishUserId(publishUserId);
            // The product count is fixed at 1, whatever totalCount holds.
            info.setProductNum(1);
            info.setLogisticsCompany(logisticsCompany);
            info.setPublishPhone(publishUserPhone);
            info.setReceivePhone(receiveUserPhone);
            info.setCreateTime(creatTime);
            info.setReceiveLevel(receiveUserLevel);
            info.setPublishLevel(publishLevel);
            info.setDeliverTime(deliverTime);
            info.setReceiveName(receiveUserNickname);
            info.setReceiveUserName(receiveUserName);
            info.setReceivePhone(receiveUserPhone);
            info.setReceiveAddr(receiveUserAdress);
            info.setReceiveUserId(receiveId);
            info.setIsCumulate(isCumulate);
            info.setTradingWay(tradingWay);
            info.setAliName(aliName);
            info.setAliAccount(aliAccount);
            //批量卡时的卡id（单卡时为0）
            info.setSellId(sellId);
            info.setTotalCount(count);
            info.setSellOrderType(sellOrderType);
            info.setPayTime(payTime);
            info.setPublishCount(publishCount);
            info.setReceiveCount(receiveCount);
            info.setFreightStatus(yunFeeStatus);
            info.setNowTime(now);
            info.setPledgeCash(pledgeCash);
            info.setPledgeStatus(pledgeStatus);
            info.setIsDownPay(isDownPay);
            info.setComplaintsStates(complaintsStates);
            info.setDetailList(detalData);
            info.setRemark(remark);
            info.setIsShow(isShow);
            info.setOverTime(overTime);
            info.setToAccountDate(toAccountDate);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 投诉对方
     */
    public void onComplaintSaler() {
        //订单状态  1等待买家付款 2等待发货 3 等待收货 4等待评价 5已完结 6 取消交易
        if (info != null) {
            // A complaint can be cancelled only in states 1 and 2. In other states, or when there
            // is no complaint, the complaint form opens with type 1 and request code 186, and an
            // OK result marks the order as complained.
            int state = info.getState();
            //状态为1和2 并且已经投诉了 就可以点击取消投诉
            if (info.getComplaintsStates() > 0 && (state == 1 || state == 2)) {
                // The order's own id from info is passed, not the intent id.
                showCancelComplaintDialog(info.getId());
            } else {
                Intent intent = new Intent(context, TransComplaintActivity.class);
                intent.putExtra("id", info.getId());
                intent.putExtra("type", 1);
                startActivityForResult(intent, 186);
            }
        }
    }

    /**
     * Confirmation dialog for withdrawing a complaint. OK closes it and sends the cancellation for
     * the given order id.
     */
    private void showCancelComplaintDialog(final int sellOrderId) {
        View contentView = View.inflate(context, R.layout.dialog_cancel_complaint_layout, null);
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);
        TextView ok_tv = contentView.findViewById(R.id.ok_tv);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(contentView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int dimensionPixelSize = (int) getResources().getDimension(R.dimen.qb_px_300);
        attributes.width = dimensionPixelSize;
        window.setAttributes(attributes);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requestCancelComplaint(sellOrderId);
            }
        });
    }

    /**
     * On code 1, the local complaint id is reset to 0 and the page repainted, which turns the left
     * button back into a complaint button. complaintBackRefresh makes myFinish report 10010. The
     * server message is toasted for every code.
     */
    private void requestCancelComplaint(int sellOrderId) {
        String url = "https://api.cardtrade.example/api/sellorder/undo-complaints";
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(this);
        stringPostRequest.params("userId", super.userId)
                .params("token", super.token)
                .params("orderId", sellOrderId)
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
                            String msg = jsonObject.getString("msg");
                            if (1 == code) {
                                complaintBackRefresh = true;
                                //取消投诉成功之后，要刷新界面
                                if (info != null) {
                                    info.setComplaintsStates(0);
                                    setViewData();
                                }
                            }
                            ToastUtils.show(context, msg);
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

    private void showConfirmCumulateDialog(final int orderId) {
        // Reuses the two-button layout of the clear-cache dialog, with cumulate texts and the
        // content line made visible.
        View contentView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = contentView.findViewById(R.id.title_tv);
        TextView content_tv = contentView.findViewById(R.id.content_tv);
        TextView ok_tv = contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);
        View divider_view = contentView.findViewById(R.id.bottom_divider_view);
        content_tv.setVisibility(View.VISIBLE);
        title_tv.setText(getString(R.string.dialog_confirm_cumulate));
        content_tv.setText(getString(R.string.dialog_confirm_cumulate_desc));

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(contentView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        int dimensionPixelSize = DensityUtil.dip2px(context, 281);
        attributes.width = dimensionPixelSize;
        window.setAttributes(attributes);

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The dialog closes before the request starts, so a second tap cannot send it
                // twice from this dialog.
                requestCumulate(orderId);
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Sends the cumulate request with the cached user's credentials and returns silently when no
     * user is cached. On code 1 it changes isCumulate from 1 to 2 so the done badge shows, and
     * sets the flag that makes myFinish return 206.
     */
    private void requestCumulate(int sellOrderId) {
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        String url = "https://api.cardtrade.example/api/sellorder/cumulate-order";
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(this);
        stringPostRequest.params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("orderId", sellOrderId)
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
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                cumulativeBackRefresh = true;
                                //累计成功后，刷新为已累计
                                if (1 == info.getIsCumulate()) {
                                    info.setIsCumulate(2);
                                    setViewData();
                                }
                                ToastUtils.show(context, msg);
                            } else {
                                ToastUtils.show(context, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The exception message is wrapped with String.valueOf, so a null message
                        // is logged as the text null.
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
     * 去支付
     */
    private void getKaJinData(double totalPrice, String sellOrderNo) {
        // Fetches the user's balance and tcupCurrency, then opens the payment sheet from the
        // response, so the sheet always works with current values. The request is tagged with 2
        // rather than the activity. Any exception, including one thrown by showPayPopupwindow, is
        // caught and printed.
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        String url = "https://api.cardtrade.example/api/user/get/info";
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(2);

        stringPostRequest.params("userId", user.getId() + "")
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                JSONObject userObj = dataObj.getJSONObject("user");
                                // Both values stay in the server's units; the sheet converts the
                                // balance to yuan.
                                remainBeansTotalNum = userObj.getDouble("tcupCurrency");
                                remainMoney = userObj.getDouble("balance");
                                showPayPopupwindow(totalPrice, sellOrderNo);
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

    /**
     * 确认线下支付
     */
    private void requestConfirmOfflinePay(int orderId) {

        // Sends the offline confirmation with the receiver details and the current remark text. On
        // code 1 it sets isPaySuccess, so myFinish returns 201, and reloads the whole order
        // instead of patching info. Other codes show no message.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }

        UserInfo.UserBean user = userInfo.getData().getUser();
        String url = "https://api.cardtrade.example/api/sellorder/confirm-downLine";
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(this);
        stringPostRequest.params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("orderId", orderId)
                .params("receivePhone", buyerPhone)
                .params("receiveAddr", buyerAddress)
                .params("receiveName", buyerName)
                .params("remark", remark_et.getText().toString())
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
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                isPaySuccess = true;
                                getData();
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
     * 确认收货
     */
    private void requestComfirmReceiveGoods(String orderNo, String payPassword) {

        // orderNo carries the order id text from showConfirmReceiveDialog and is sent as orderId.
        // Code 1 closes the keypad, moves state 3 to 4 and repaints. Code -2 means a wrong
        // password: the digits are cleared and the retry dialog opens. Other codes toast the
        // server message.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }

        UserInfo.UserBean user = userInfo.getData().getUser();
        String url = "https://api.cardtrade.example/api/sellorder/confirm-order";
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(this);
        stringPostRequest.params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("orderId", orderNo)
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                // Makes myFinish return 204, unless a payment also succeeded on
                                // this page, which takes priority.
                                confirmReceiveBackRefresh = true;
                                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                                    keyboardDialog.dismiss();
                                }
                                ToastUtils.show(context, msg);
                                // Only a receipt-state order is moved on locally; other states
                                // just close the keypad and show the toast.
                                if (info.getState() == 3) {
                                    info.setState(4);
                                    setViewData();
                                }
                            } else if ("-2".equals(code)) {
                                //密码错误，清空已输入的密码
                                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                                    keyboardDialog.clearPwd();
                                }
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
                        ToastUtils.show(context, getString(R.string.operate_error));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 提醒发货
     */
    private void requestRemindSendGoods(int orderId) {

        // Sends the reminder with the cached user's credentials and toasts the server message for
        // every code.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }

        UserInfo.UserBean user = userInfo.getData().getUser();
        String url = "https://api.cardtrade.example/api/sellorder/remind-delivery";
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(this);
        stringPostRequest.params("userId", user.getId())
                .params("token", user.getSysToken())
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
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                ToastUtils.show(context, msg);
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
                        ToastUtils.show(context, getString(R.string.operate_error));

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddrData() {
        // Used when an unpaid order has no address yet. On code 1 it shows the default address
        // with the default marker, and stores it in the buyer fields that payment requests send.
        // Other codes are dropped without a message.
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        String url = "https://api.cardtrade.example/api/address/get-default";
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(this);
        stringPostRequest.params("userId", user.getId() + "")
                .params("token", user.getSysToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                DefaultReceiveAddrInfo info = GsonUtils.getInstance().fromJson(body, DefaultReceiveAddrInfo.class);
                                if (info != null) {
                                    isHaveAddr = true;
                                    DefaultReceiveAddrInfo.DataBean data = info.getData();
                                    if (data != null) {
                                        // The address text is the province, a space, then city,
                                        // area and street joined with no separators.
                                        // requestMofidyReceiveAddr builds the same format.
                                        String addrDesc = data.getProvince() + " " + data.getCity() + data.getArea() + data.getStreetAddress();
                                        String userName = data.getUserName();
                                        String phone = data.getPhone();
                                        address_tv.setText(addrDesc);
                                        receiver_name_tv.setText(data.getUserName());
                                        receiver_phone_tv.setText(data.getPhone());
                                        default_addr_flag_tv.setVisibility(View.VISIBLE);
                                        buyerAddress = addrDesc;
                                        buyerPhone = data.getPhone();
                                        buyerName = data.getUserName();
                                    }
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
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
     * Looks up the full address for the id returned by the address list. The result arrives in
     * onSuccess with request code 7. An id of -1, meaning no id extra came back, is still sent.
     */
    private void getAddressListData(int autoId) {
        UserInfo.UserBean user = userInfo.getData().getUser();
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getId() + "");
        params.put("id", autoId + "");
        receiveAddressImlApi.getReceiveAddressListData("https://api.cardtrade.example/api/address/get-adress", params, 7);
    }

    /**
     * Callbacks from receiveAddressImlApi; only request code 7 is handled. The progress indicator
     * shown here is dismissed by onError, or when the follow-up modify-address request finishes.
     */
    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        if (requestCode == 7) {
            kProgressHUD.show();
        }
    }

    /**
     * The looked-up address is not shown directly. It is first saved to the order by
     * requestMofidyReceiveAddr, and the page changes only if that save succeeds.
     */
    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        String body = response.body().toString();
        if (requestCode == 7) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                String code = jsonObject.getString("code");
                if ("1".equals(code)) {
                    DefaultReceiveAddrInfo info = GsonUtils.getInstance().fromJson(body, DefaultReceiveAddrInfo.class);
                    if (info != null) {
                        DefaultReceiveAddrInfo.DataBean data = info.getData();
                        if (data != null) {
                            requestMofidyReceiveAddr(data);
                        }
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
        // A failed lookup is logged and the indicator closed; no toast is shown.
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
        if (kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }

    /**
     * Writes the chosen address to the order on the server, using sellOrderId and BaseActivity's
     * credentials. On code 1 the same text is rebuilt from data and shown, and the buyer fields
     * used by payment requests are updated. Otherwise the server message is toasted. A null data
     * sends nothing.
     */
    private void requestMofidyReceiveAddr(DefaultReceiveAddrInfo.DataBean data) {

        if (data != null) {
            String addrDesc = data.getProvince() + " " + data.getCity() + data.getArea() + data.getStreetAddress();

            String url = "https://api.cardtrade.example/api/sellorder/modify-address";
            PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(this);
            stringPostRequest.params("userId", super.userId)
                    .params("token", super.token)
                    .params("orderId", sellOrderId)
                    .params("receivePhone", data.getPhone())
                    .params("receiveName", data.getUserName())
                    .params("receiveAddr", addrDesc)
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
                            if (!TextUtils.isEmpty(body)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String code = jsonObject.getString("code");
                                    // Unlike the default-address path, the default marker is left
                                    // as it was, since the chosen address need not be the default.
                                    if ("1".equals(code)) {
                                        String addrDesc = data.getProvince() + " " + data.getCity() + data.getArea() + data.getStreetAddress();
                                        String userName = data.getUserName();
                                        String phone = data.getPhone();
                                        address_tv.setText(addrDesc);
                                        receiver_name_tv.setText(data.getUserName());
                                        receiver_phone_tv.setText(data.getPhone());
                                        buyerAddress = addrDesc;
                                        buyerPhone = data.getPhone();
                                        buyerName = data.getUserName();
                                    } else {
                                        String msg = jsonObject.getString("msg");
                                        ToastUtils.show(context, msg);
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
     * Nothing to do here: the indicator is handled by onError and by the follow-up modify request.
     */
    @Override
    public void onFinish(int requestCode) {

    }

    /**
     * Asks the buyer to confirm that they paid offline. Confirm goes through onOfflinePay, which
     * still requires a receiving address.
     */
    private void showConfirmOfflineDialog() {
        View contentView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = contentView.findViewById(R.id.title_tv);
        TextView content_tv = contentView.findViewById(R.id.content_tv);
        TextView ok_tv = contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);
        View divider_view = contentView.findViewById(R.id.bottom_divider_view);
        content_tv.setVisibility(View.VISIBLE);
        title_tv.setText(getString(R.string.dialog_offline_pay_title));
        content_tv.setText(getString(R.string.dialog_offline_pay_msg));

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(contentView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        int dimensionPixelSize = DensityUtil.dip2px(context, 281);
        attributes.width = dimensionPixelSize;
        window.setAttributes(attributes);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                onOfflinePay();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


    /**
     * Builds the payment bottom sheet for an order total in cents. While the sheet is open, a dim
     * mask view sits on the decor view and is removed on dismiss. The three method rows work like
     * radio buttons by setting the checkboxes directly, and confirm dispatches to Alipay, WeChat,
     * or the balance password flow.
     */
    private void showPayPopupwindow(final double totalPrice, final String sellOrderNo) throws Exception {
        View contentView = View.inflate(context, R.layout.dialog_pay_layout, null);

        // With WeChat pay switched off globally, the WeChat row and its divider are hidden; the
        // confirm handler refuses WeChat again as a second check.
        if (GlobalData.getIsWxPay() == 0) {
            contentView.findViewById(R.id.wx_pay_rl).setVisibility(View.GONE);
            contentView.findViewById(R.id.wx_pay_divider_view).setVisibility(View.GONE);
        }

        //防止activity finish后调用
        if (!isFinishing() && !isDestroyed()) {
            //第一步获取activity的最顶层view
            ViewGroup mContent = (ViewGroup) this.getWindow().getDecorView();
            // 第二步，制造半透明遮罩
            View mView = new View(context);
            mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A 20%-alpha black overlay (alpha byte 0x33 of 0xFF) that also swallows touches,
            // because it is clickable.
            mView.setBackgroundColor(Color.parseColor("#33000000"));
            mView.setClickable(true);
            // The tag lets the dismiss listener find the mask again. The lookup below keeps a
            // second mask from stacking if the sheet is opened twice.
            mView.setTag("DARK_MASK_TAG");
            // 第三步，遮罩不存在时加入DecorView
            if (mContent.findViewWithTag("DARK_MASK_TAG") == null) {
                mContent.addView(mView);
            }
            // The library's own dimming is off because the mask already dims the page. Touches
            // outside do not close the sheet.
            customPopWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(contentView).enableBackgroundDark(false).setOutsideTouchable(false).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
            PopupWindow popupWindow = customPopWindow.getPopupWindow();
            popupWindow.setClippingEnabled(true);
            customPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Anchored at the bottom of the root layout with no offset.
            customPopWindow.showAtLocation(parent_view_ll, Gravity.BOTTOM, 0, 0);

            // 第四步，弹窗关闭的时候，移除遮罩
            customPopWindow.getPopupWindow().setOnDismissListener(() -> {
                // Removes the mask however the sheet is closed: cancel, confirm, or programmatic
                // dismissal.
                View maskView = mContent.findViewWithTag("DARK_MASK_TAG");
                if (maskView != null) mContent.removeView(maskView);
            });


            TextView price_tv = (TextView) contentView.findViewById(R.id.price_tv);
            ImageButton cancel_ibtn = (ImageButton) contentView.findViewById(R.id.cancel_ibtn);
            RelativeLayout alipay_rl = (RelativeLayout) contentView.findViewById(R.id.alipay_rl);
            RelativeLayout wx_pay_rl = (RelativeLayout) contentView.findViewById(R.id.wx_pay_rl);
            final CheckBox alipay_cb = (CheckBox) contentView.findViewById(R.id.alipay_cb);
            final CheckBox wechat_cb = (CheckBox) contentView.findViewById(R.id.wechat_cb);
            final TextView pay_desc_tv = (TextView) contentView.findViewById(R.id.pay_desc_tv);
            Button confirm_pay_btn = (Button) contentView.findViewById(R.id.confirm_pay_btn);


            // Converts cents to yuan for display and for the balance check, so 5000 becomes 50.00.
            final double price = totalPrice / 100;
            //设置支付金额保留两位小数
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String format = decimalFormat.format(price);
            price_tv.setText("¥" + format);

            RelativeLayout kajin_pay_rl = (RelativeLayout) contentView.findViewById(R.id.kajin_pay_rl);
            TextView kajin_money_tv = (TextView) contentView.findViewById(R.id.kajin_money_tv);
            final CheckBox kajin_cb = (CheckBox) contentView.findViewById(R.id.kajin_cb);
            //这里的钱包可用资金使用的流通资金
            final double remainMoneyYuan = remainMoney / 100;
            // The balance uses the same conversion, so 3000 shows as 30.00.
            String kajinDesc = StringUtils.formatPriceTo2Decimal(remainMoneyYuan);
            kajin_money_tv.setText(getString(R.string.kajin_pay) + "（" + kajinDesc + "）");

            pay_desc_tv.setVisibility(View.VISIBLE);

            cancel_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                }
            });
            // Selecting a row ticks its box and unticks the other two, so at most one method is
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

            kajin_pay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Balance can be chosen only if it covers the total. With a total of 50.00 and
                    // a balance of 30.00, the not-enough toast appears and no box changes. A
                    // negative tcupCurrency value also blocks it.
                    if (price > remainMoneyYuan) {
                        ToastUtils.show(context, getString(R.string.kajin_not_enough));
                    } else if (remainBeansTotalNum < 0) {
                        ToastUtils.show(context, getString(R.string.no_use_kajin_pay));
                    } else {
                        wechat_cb.setChecked(false);
                        alipay_cb.setChecked(false);
                        kajin_cb.setChecked(true);
                    }
                }
            });

            confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A repeated tap within DoubleUtils' fast-click interval is ignored.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (!alipay_cb.isChecked() && !wechat_cb.isChecked() && !kajin_cb.isChecked()) {
                        ToastUtils.show(context, getString(R.string.selected_pay_way));
                    } else {
                        // The sheet closes before dispatch, which also removes the mask.
                        if (customPopWindow != null) {
                            customPopWindow.dissmiss();
                        }
                        if (alipay_cb.isChecked()) {
                            reqeustGetAliPayData(sellOrderNo);
                        } else if (wechat_cb.isChecked()) {
                            // WeChat also requires the WeChat app to be installed, checked through
                            // UMShareAPI; otherwise a long toast explains the problem.
                            if (GlobalData.getIsWxPay() == 0) {
                                ToastUtils.show(context, "微信支付暂不可用，请选择其他支付方式~");
                            } else {
                                //检查是否安装了微信
                                if (!UMShareAPI.get(context).isInstall(TransBuyCardOrderDetailAct.this, SHARE_MEDIA.WEIXIN)) {
                                    ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                                } else {
                                    reqeustGetWXPayData(sellOrderNo);
                                }

                            }
                        } else if (kajin_cb.isChecked()) {
                            // Balance payment first checks for a pay password. The order number
                            // given here is what the keypad later sends as orderNo.
                            isComfirmReceiveGoods = false;
                            getUserInfo(sellOrderNo);
                        }
                    }
                }
            });
        }
    }

    /**
     * 显示设置支付密码对话框
     */
    private void showSettingPayPwdDialog() {
        // Shown when the user has no pay password. The go-set button opens the password setup page
        // with request code 139. onActivityResult does not handle that code, so the payment or
        // confirmation must be started again afterwards.
        View setPayPwdView = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = setPayPwdView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = setPayPwdView.findViewById(R.id.pic_iv);
        TextView title_tv = setPayPwdView.findViewById(R.id.title_tv);
        TextView content_tv = setPayPwdView.findViewById(R.id.content_tv);
        TextView cancel_tv = setPayPwdView.findViewById(R.id.cancel_tv);
        TextView ok_tv = setPayPwdView.findViewById(R.id.ok_tv);
        cancel_ibtn.setVisibility(View.VISIBLE);
        pic_iv.setBackgroundResource(R.mipmap.n_dilaog_set_pay_pwd);
        title_tv.setText(getString(R.string.n_please_set_pay_pwd));
        content_tv.setText(getText(R.string.n_not_set_pay_pwd));
        ok_tv.setText(getString(R.string.n_go_set_pwd));
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(setPayPwdView)
                .create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon and the cancel text both just close the dialog.
                switch (view.getId()) {
                    case R.id.cancel_ibtn:
                    case R.id.cancel_tv:
                        alertDialog.dismiss();
                        break;
                    case R.id.ok_tv:
                        alertDialog.dismiss();
                        Intent intent = new Intent(context, SettingPayPasswordAct.class);
                        startActivityForResult(intent, 139);
                        break;
                }
            }
        };
        cancel_ibtn.setOnClickListener(onClickListener);
        cancel_tv.setOnClickListener(onClickListener);
        ok_tv.setOnClickListener(onClickListener);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        int dimension = (int) getResources().getDimension(R.dimen.qb_px_295);
        params.width = dimension;
        window.setAttributes(params);

    }

    /**
     * 进入输入密码对话框
     */
    private void showInputPwdDialog(final String sellOrderNo) {
        // Creates a new keypad each time and keeps it in keyboardDialog so that request callbacks
        // can clear or close it. onPasswordComplete routes by isComfirmReceiveGoods.
        // Forgot-password closes the keypad and opens the reset page.
        Window window;
        keyboardDialog = new KeyboardDialog(context);
        window = keyboardDialog.getWindow();
        keyboardDialog.setKeyboardLintener(new IKeyboardListener() {
            @Override
            public void onPasswordChange(String password) {
                Log.i(TAG, "onPasswordChange");
            }

            @Override
            public void onPasswordComplete(String password) {
                Log.i(TAG, "onPasswordComplete");
                // The same sellOrderNo argument serves both paths: an order id for receipt
                // confirmation, an order number for balance payment.
                if (isComfirmReceiveGoods) {
                    requestComfirmReceiveGoods(sellOrderNo, password);
                } else {
                    requestKaJinPay(sellOrderNo, password);
                }
            }

            @Override
            public void onForgetPwd() {
                //忘记密码
                Log.i(TAG, "onForgetPwd");
                keyboardDialog.dismiss();
                startActivity(new Intent(context, ForgetPayPwdAct.class));
            }
        });
        keyboardDialog.show();
    }

    /**
     * 密码输入错误时弹出对话框
     */
    private void showPayPwdErrorDialog() {
        // Offers two ways out of a wrong password. The left button, relabelled forgot-password,
        // closes this dialog and the keypad and opens the reset page. Try-again clears the digits
        // and leaves the keypad open.
        View setPayPwdView = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = setPayPwdView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = setPayPwdView.findViewById(R.id.pic_iv);
        TextView title_tv = setPayPwdView.findViewById(R.id.title_tv);
        TextView content_tv = setPayPwdView.findViewById(R.id.content_tv);
        TextView cancel_tv = setPayPwdView.findViewById(R.id.cancel_tv);
        TextView ok_tv = setPayPwdView.findViewById(R.id.ok_tv);
        // The close icon and the description are made INVISIBLE, keeping their space so the layout
        // does not shift.
        cancel_ibtn.setVisibility(View.INVISIBLE);
        content_tv.setVisibility(View.INVISIBLE);

        cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_pay_pwd_error);
        title_tv.setText(getString(R.string.n_pay_pwd_error));
        cancel_tv.setText(getString(R.string.n_forget_pwd));
        ok_tv.setText(getString(R.string.n_try_again));

        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(setPayPwdView)
                .create();
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                //关闭密码输入框，进入忘记密码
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
                alertDialog.dismiss();
                //清空已输入的密码，重新输入
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    keyboardDialog.clearPwd();
                }
            }
        });

        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        int dimension = (int) getResources().getDimension(R.dimen.qb_px_295);
        params.width = dimension;
        window.setAttributes(params);
    }

    /**
     * 先检查 用户是否设置了支付密码
     */
    private void getUserInfo(final String sellOrderNo) {
        // Checks that a pay password exists before any password-protected action. Without a cached
        // user it still posts, with id 0 and an empty token. isPayPassword 0 opens the
        // set-password dialog, 1 opens the keypad for sellOrderNo, and any other value or a non-1
        // code does nothing.
        int id = 0;
        String token = "";
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            id = user.getId();
            token = user.getSysToken();
        }
        String url = "https://api.cardtrade.example/api/user/get/info";
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(this);
        stringPostRequest
                .params("userId", id)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                JSONObject userObj = dataObj.getJSONObject("user");
                                isPayPassword = userObj.getString("isPayPassword");
                                if ("0".equals(isPayPassword)) {
                                    //未设置密码，进入设置密码对话框
                                    showSettingPayPwdDialog();
                                } else if ("1".equals(isPayPassword)) {
                                    //进入输入密码对话框
                                    showInputPwdDialog(sellOrderNo);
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
     * 卡金支付
     */
    private void requestKaJinPay(final String orderNo, String payPassword) {
        // Pays from the wallet balance with the password, receiver details and remark. Code 1
        // shows the success dialog; for an unpaid order it sets isPaySuccess, closes the keypad,
        // marks the order awaiting shipment for an immediate repaint, then reloads the full order.
        // Code -2 clears the keypad for another try. Other codes close the keypad and toast the
        // message.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }

        UserInfo.UserBean user = userInfo.getData().getUser();

        String url = "https://api.cardtrade.example/api/pay/sellorder/balance";
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(this);
        stringPostRequest.params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("orderNo", orderNo)
                .params("payPassword", payPassword)
                .params("receivePhone", buyerPhone)
                .params("receiveAddr", buyerAddress)
                .params("receiveName", buyerName)
                .params("remark", remark_et.getText().toString())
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
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                showPaySuccessDialog();
                                if (info.getState() == 1) {
                                    isPaySuccess = true;
                                    if (keyboardDialog != null && keyboardDialog.isShowing()) {
                                        keyboardDialog.dismiss();
                                    }
                                    //从卡金购买后，要刷新求购的界面，变为待发货状态
                                    if (info != null && info.getState() == 1) {
                                        info.setState(2);
                                        setViewData();
                                    }
                                    // The reload replaces the locally patched state with the
                                    // server's view, including the trading way that myFinish
                                    // returns.
                                    getData();
                                }
                            } else if ("-2".equals(code)) {
                                // The indicator is closed here as well as in onError, because
                                // onFinish for this request does not close it.
                                kProgressHUD.dismiss();
                                //密码错误，清空已输入的密码
                                if (keyboardDialog != null && keyboardDialog.isShowing()) {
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
                    }
                });
    }

    private void paySuccessChageState() {
        if (info == null) {
            return;
        }
        //修改订单状态
        info.setState(2);
        //支付方式修改为线上支付
        info.setTradingWay(1);
        setViewData();
    }


    /**
     * 获取微信支付参数数据
     */
    private void reqeustGetWXPayData(String orderNo) {
        // Requests WeChat prepay parameters with a GET carrying the receiver details and remark,
        // and hands them to the WeChat SDK in a PayReq. The payment outcome does not come back
        // here. It arrives through the wx_pay_result_action broadcast handled by
        // WxPayResultReceiver.
        if (userInfo == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest<String> request = OkGo.<String>get("https://api.cardtrade.example/api/pay/wxpay/sellprepayWx")
                .params("userId", user.getId() + "")
                .params("token", user.getSysToken())
                .params("orderNo", orderNo)
                .params("receivePhone", buyerPhone)
                .params("receiveAddr", buyerAddress)
                .params("receiveName", buyerName)
                .params("remark", remark_et.getText().toString())

                ;
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        // This local info is the prepay response and shadows the order field.
                        WXPayInfo info = GsonUtils.getInstance().fromJson(body, WXPayInfo.class);
                        if (info != null) {
                            if (info.getData() != null) {
                                IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null); //初始化微信api
                                iwxapi.registerApp("YOUR_WX_APP_ID"); //注册appid
                                PayReq request = new PayReq();//调起微信APP的对象
                                request.appId = info.getData().getAppid();
                                request.partnerId = info.getData().getPartnerid();
                                request.prepayId = info.getData().getPrepayid();
                                request.packageValue = info.getData().getPackageX();
                                request.nonceStr = info.getData().getNonceStr();
                                request.timeStamp = info.getData().getTimestamp();
                                request.sign = info.getData().getSign();
                                // sendReq only launches WeChat. A non-1 code instead toasts the
                                // server message, and a missing data block does nothing.
                                iwxapi.sendReq(request);//发送调起微信的请求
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
        });
    }

    /**
     * 获取支付宝支付参数数据
     */
    private void reqeustGetAliPayData(String orderNo) {
        // Fetches the signed order string for Alipay, stores it in orderInfo and starts
        // payRunnable on a new thread, because PayTask.payV2 blocks until the Alipay flow ends and
        // must stay off the main thread.
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            GetRequest<String> request = OkGo.<String>get("https://api.cardtrade.example/api/pay/alipay/sellprepay")
                    .params("userId", user.getId() + "")
                    .params("token", user.getSysToken())
                    .params("orderNo", orderNo)
                    .params("receivePhone", buyerPhone)
                    .params("receiveAddr", buyerAddress)
                    .params("receiveName", buyerName)
                    .params("remark", remark_et.getText().toString())
            ;
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    // No code is checked. Whatever data holds becomes orderInfo, and payRunnable
                    // skips an empty value.
                    AlipayInfo info = GsonUtils.getInstance().fromJson(body, AlipayInfo.class);
                    if (info != null) {
                        orderInfo = info.getData();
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
     * 支付宝支付结果处理
     */
    Handler mHandler = new Handler() {
        // mHandler is created during activity construction on the main thread, so results posted
        // from payRunnable are handled on the UI thread. resultStatus 9000 shows the success
        // dialog; for an unpaid order it also sets isPaySuccess, repaints as awaiting shipment and
        // reloads. Every other status is reported as a failure. Any exception, such as a null
        // result map, is only logged.
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            try {
                @SuppressWarnings("unchecked")
                Map<String, String> resultMap = (Map<String, String>) msg.obj;
                String resultStatus = resultMap.get("resultStatus");
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    showPaySuccessDialog();
                    // A success for an order that is no longer unpaid still shows the dialog but
                    // changes no state.
                    if (info.getState() == 1) {
                        isPaySuccess = true;
                        //修改订单状态为待发货
                        if (info != null && info.getState() == 1) {
                            info.setState(2);
                            setViewData();
                        }
                        getData();
                    }

                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    ToastUtils.show(context, getString(R.string.pay_failure));
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    };

    /**
     * Runs on the worker thread started by reqeustGetAliPayData. The true argument asks PayTask to
     * show its own loading view. The result map goes back to the UI thread through mHandler.
     */
    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            if (!TextUtils.isEmpty(orderInfo)) {
                PayTask alipay = new PayTask(TransBuyCardOrderDetailAct.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result travels as msg.obj, and handleMessage casts it back to a string map.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Handles the result broadcast, which carries a boolean result extra. A success for an unpaid
     * order sets isPaySuccess, repaints as awaiting shipment and reloads. The success dialog shows
     * for any success once an order is loaded. A failure, or a success before the order is loaded,
     * toasts a payment failure.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // This local isPaySuccess shadows the activity field, which is set explicitly
                // through the outer reference below.
                boolean isPaySuccess = intent.getBooleanExtra("result", false);
                if (info != null && isPaySuccess) {
                    if (info.getState() == 1) {
                        TransBuyCardOrderDetailAct.this.isPaySuccess = true;
                        if (info.getState() == 1) {
                            info.setState(2);
                            setViewData();
                        }
                        getData();
                    }
                    showPaySuccessDialog();
                } else {
                    ToastUtils.show(context, getString(R.string.pay_failure));
                }
            }
        }
    }

    /**
     * RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from within this app.
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(this, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Fetches an operator notice with no user parameters. The notice shows only while the order
     * awaits payment and the code is 1 with real text. For other states the notice view is left
     * untouched.
     */
    private void getUrgentNotifyMsg() {
        String url = "https://api.cardtrade.example/api/report/urgency-message";
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(this);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    //操作员发送的通知信息
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    //只有在待付款的时候才显示紧急通知
                    if (info != null && info.getState() == 1) {
                        // Both an empty message and the text null, org.json's form of a JSON null,
                        // count as no notice.
                        if (code == 1 && !TextUtils.isEmpty(msg) && !"null".equalsIgnoreCase(msg)) {
                            urgent_notify_tv.setVisibility(View.VISIBLE);
                            urgent_notify_tv.setText(msg);
                        } else {
                            urgent_notify_tv.setVisibility(View.GONE);
                            urgent_notify_tv.setText("");
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }


    /**
     * Routes returns from child pages by request code: 125 an address was chosen, 128 the
     * evaluation is done, 186 a complaint was filed, 197 the logistics page reported a change.
     * Results for 139, from the pay-password setup, fall to default and are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 125:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // A missing id extra yields -1, which is still sent to the address lookup.
                        int autoId = data.getIntExtra("id", -1);
                        getAddressListData(autoId);
                    }
                }
                break;
            case 128:
                if (resultCode == RESULT_OK) {
                    // Marks the order finished locally without reloading, and records that
                    // myFinish should return 205.
                    evaluateBackRefresh = true;
                    if (info != null) {
                        info.setState(5);
                    }
                    setViewData();
                }
                break;
            case 186:
                if (resultCode == RESULT_OK) {
                    if (info != null) {
                        complaintBackRefresh = true;
                        // Any value above 0 counts as complained in the label and onComplaintSaler
                        // tests, so 1 is enough until the next reload brings the real complaint
                        // id.
                        info.setComplaintsStates(1);
                        setViewData();
                    }
                }
                break;
            case 197:
                if (resultCode == RESULT_OK) {
                    // Reloads everything, since the logistics page may have confirmed receipt or
                    // delayed it.
                    getData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Result flag read by myFinish; set when the evaluation page returns OK.
     */
    private boolean evaluateBackRefresh = false;
    private boolean backIsNeedRefresh = false;
    /**
     * Set by every successful payment path: balance, Alipay, WeChat and offline confirm. It takes
     * priority over all other result flags in myFinish.
     */
    private boolean isPaySuccess = false;

    /**
     * Sets the caller's result in priority order. A payment returns 201 with the latest trading
     * way, offline-pay flag, state and remark. Otherwise, in order: confirm-receipt 204,
     * evaluation 205, cumulate 206, a generic refresh RESULT_OK, and a filed or cancelled
     * complaint 10010 with the complaint state. Only the first matching flag is reported, so a
     * page that both paid and complained reports only the payment. With no flag set, no result is
     * set before finishing.
     */
    private void myFinish() {
        if (isPaySuccess) {
            //支付成功，把订单的最新状态带回上一页
            Intent intent = new Intent();
            if (info != null) {
                Bundle bundle = new Bundle();
                int tradingWay = info.getTradingWay();
                int isDownPay = info.getIsDownPay();
                int tradingStatue = info.getState();

                bundle.putInt("trading_way", tradingWay);
                bundle.putInt("is_down_pay", isDownPay);
                bundle.putInt("trading_statues", tradingStatue);
                // The remark is read from the field as it is now, which may include edits that
                // were never sent.
                String remark = remark_et.getText().toString();
                bundle.putString("remark", remark);
                intent.putExtra("data", bundle);
            }
            setResult(201, intent);
        } else if (confirmReceiveBackRefresh) {
            setResult(204);
        } else if (evaluateBackRefresh) {
            setResult(205);
        } else if (cumulativeBackRefresh) {
            setResult(206);
        } else if (backIsNeedRefresh) {
            setResult(RESULT_OK);
        } else if (complaintBackRefresh) {
            if (info != null) {
                Intent intent = new Intent();
                intent.putExtra("complaint_states", info.getComplaintsStates());
                setResult(10010, intent);
            }
        }
        finish();
    }

    /**
     * Any exception while inflating or showing the dialog, for example after the activity has
     * finished, is caught and logged, so payment callbacks carry on.
     */
    private void showPaySuccessDialog() {
        try {
            View view = View.inflate(this, R.layout.dialog_trade_pay_success_layout, null);
            TextView ok_tv = view.findViewById(R.id.ok_tv);
            final AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .create();
            alertDialog.show();
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int dimension = (int) getResources().getDimension(R.dimen.qb_px_300);
            attributes.width = dimension;
            window.setAttributes(attributes);
            ok_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Runs the base setup, then lays content under the status bar with dark status icons and a
     * white navigation bar.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    /**
     * Unregisters the WeChat result receiver before the base teardown, so broadcasts no longer
     * reach this activity's fields.
     */
    @Override
    protected void onDestroy() {
        if (wxPayResultReceiver != null) {
            context.unregisterReceiver(wxPayResultReceiver);
        }
        super.onDestroy();
    }

    /**
     * Routes the back key through myFinish, so the result code is set exactly as with the
     * on-screen back button; other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.myFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
