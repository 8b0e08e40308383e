/*
 * Shows a single card listing that arrives as a TransDetailInfo under the intent extra "data", and
 * lets the buyer place an order for it and pay. onCreate registers the WeChat result receiver,
 * binds the views, fills them from the listing, starts the deal countdown and fetches the buyer's
 * default shipping address. The confirm button requires a loaded address, then asks for
 * confirmation and posts the order. A bottom payment sheet, filled with balances from a user-info
 * request, dispatches to Alipay (worker thread plus mHandler), WeChat (result returned by
 * broadcast) or balance payment (pay-password check, then a numeric keyboard dialog). Address
 * reloads and follow/unfollow go through helper APIs tagged 7, 11 and 14, which call back into
 * this activity's onStart/onSuccess/onError/onFinish. onDestroy cancels requests, unregisters the
 * receiver and stops the timer.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.impl.MyFansImpApi;
import com.peldero.cyzsportscard.impl.ReceiveAddressImlApi;
import com.peldero.cyzsportscard.listener.IMyFans;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.ConversationCardInfo;
import com.peldero.cyzsportscard.module.model.DefaultReceiveAddrInfo;
import com.peldero.cyzsportscard.module.model.GenerateOrderInfo;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.TransDetailInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易订单详情界面
 */
public class TransOrderDetailActivity extends BaseActivity implements View.OnClickListener, IRequestResultCallBackListener {

    /**
     * Log tag used by the keyboard callbacks and by the request error handlers below.
     */
    private final String TAG = "TransOrderDetailAct";
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView order_state_tv; //订单状态
    private ImageView picIv;//卡片图片
    private TextView cardTitleTv;
    private TextView priceRmb;
    private TextView price_usd_tv;
    private TextView remain_time_tv;
    private ImageView kayou_avatar_civ;
    private TextView kayou_nickname_tv;
    private TextView kayou_level_tv;
    private TextView up_value_tv;
    private ProgressBar up_value_pb;
    private TextView chengjiao_num_tv;
    private TextView good_evaluate_num_tv;
    private TextView bad_evaluate_num_tv;
    private TextView star_num_tv;
    private TextView conplaint_num_tv;
    private TextView contact_ta_tv;
    private TextView guanzhu_ta_tv;
    private TextView order_no_tv;
    private TextView xiadan_time_tv;
    private TextView yunfei_tv;
    private TextView real_pay_tv;
    private TextView address_tv;
    private ImageButton editor_ibtn; //编辑按钮
    private Button confirm_pay_btn;
    /**
     * Address the order and balance payment are sent with. getDefaultAddrData sets it, and so does
     * the tag-7 branch of onSuccess after the user edits the address. The confirm button refuses
     * to go on while it or its data is null.
     */
    private DefaultReceiveAddrInfo defaultReceiveAddrInfo;
    /**
     * Not assigned anywhere in this class.
     */
    private GenerateOrderInfo generateOrderInfo;
    private ReceiveAddressImlApi receiveAddressImlApi;
    private UserInfo userInfo;
    /**
     * Listing and seller data taken from the intent in onCreate. Most click and payment handlers
     * read getContent().getSellTrading() or getSellUser() from it. The follow callbacks also
     * update its isFocus flag, so the next click on the follow button knows which request to send.
     */
    private TransDetailInfo transDetailInfo;
    /**
     * Recreated on each showKaJinPayDialog call. The password-error dialog reaches it through this
     * field, to clear the entered digits or to close it.
     */
    private KeyboardDialog keyboardDialog;
    private GlideLoadUtils glideLoadUtils;
    private IMyFans iMyFans;
    /**
     * Holds the server's "isPayPassword" string. getUserInfo acts only on "0" (ask the user to set
     * a password) and "1" (open the password keyboard). Any other value does nothing.
     */
    private String isPayPassword = "";
    private RelativeLayout parent_view_rl;
    private CustomPopWindow customPopWindow;
    private TextView default_addr_flag_tv;
    /**
     * Account balance as returned by the user-info request ("balance"). showPayPopupwindow divides
     * it by 100 before showing it and comparing it with the price, so it is held in the smaller
     * currency unit.
     */
    private double remainMoney;
    /**
     * "tcupCurrency" from the same user-info response. The balance row of the payment sheet
     * refuses to be selected when this is negative.
     */
    private double remainBeansTotalNum;
    private TextView receiver_name_tv;
    private TextView receiver_phone_tv;
    /**
     * Kept in a field so onDestroy can unregister the same instance that
     * registerWxPayResultReceiver registered.
     */
    private WxPayResultReceiver wxPayResultReceiver;
    private int sellOrderId;
    //调起支付宝支付控件
    String orderInfo = ""; // 订单信息
    /**
     * Value put in Message.what when payRunnable hands the Alipay result to mHandler.
     */
    final int SDK_PAY_FLAG = 102;
    /**
     * True from onStart to onFinish of the balance request in getKaJinData.
     */
    private boolean isLoadingData;
    /**
     * At most one timer runs. startCountDownTimer cancels the previous one before creating
     * another, and onDestroy cancels it so no ticks reach a finished activity.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initView looks up the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_order_detail);
        // The image loader, the address API and the follow API are created before any request can
        // fire. The two APIs receive this activity as their callback listener.
        glideLoadUtils = GlideLoadUtils.getInstance();
        receiveAddressImlApi = new ReceiveAddressImlApi(this);
        iMyFans = new MyFansImpApi(this);
        //获取用户信息
        userInfo = myApplication.getUserInfo();
        // The listing arrives serialized in the "data" extra. The cast yields null when the extra
        // is absent, and setViewData is then skipped.
        Intent intent = getIntent();
        transDetailInfo = (TransDetailInfo) intent.getSerializableExtra("data");
        // Registered before any payment can be started, so a WeChat result broadcast cannot arrive
        // before a receiver exists.
        registerWxPayResultReceiver();
        // initView must run before setViewData, because setViewData writes into the fields it
        // assigns.
        initView();
        if (transDetailInfo != null) {
            setViewData();

        }
        // Runs even when no listing was passed, so the address block still fills in.
        getDefaultAddrData();
    }


    /**
     * Copies the listing and seller fields into the views and starts the countdown. The outer null
     * checks stop at content. getSellTrading() is used without a check, so the listing part
     * expects it to be present.
     */
    private void setViewData() {
        if (transDetailInfo != null) {
            TransDetailInfo.ContentBean content = transDetailInfo.getContent();
            if (content != null) {
                TransDetailInfo.ContentBean.SellTradingBean sellTradingBean = content.getSellTrading();
                // The image URL comes from the listing, loaded into the card picture through the
                // shared Glide helper.
                glideLoadUtils.glideLoad(this.context, sellTradingBean.getShowImageUrl(), picIv);
                int tradingWay = sellTradingBean.getTradingWay();
                cardTitleTv.setText(sellTradingBean.getName());//卡片名称
                double price = sellTradingBean.getPrice();
                // Server prices are in the smaller unit and are divided by 100 for display. For
                // example, a price of 12345 becomes 123.45 and is shown as "123.45".
                double totalPriceYuan = price / 100;//单位为元
                priceRmb.setText(StringUtils.formatPriceTo2Decimal(totalPriceYuan));
                double dollarPrice = sellTradingBean.getDollarPrice();
                // The dollar price is formatted as received, without the division by 100 that the
                // RMB price gets.
                price_usd_tv.setText(StringUtils.formatPriceTo2Decimal(dollarPrice));
                double freightFen = sellTradingBean.getFreight();
                int freightStatus = sellTradingBean.getFreightStatus();
                // A freightStatus of 1 shows the "daofu" string instead of an amount. A status of
                // 0 shows the freight converted from the smaller unit with a "¥" prefix. Any other
                // status leaves yunfei_tv unchanged.
                if (freightStatus == 1) {
                    yunfei_tv.setText(this.context.getString(R.string.daofu));
                } else if (freightStatus == 0) {
                    double freightYuan = freightFen / 100;
                    yunfei_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(freightYuan));
                }
                // Adds the yuan price to the freight divided by 100. For example, price 12345 and
                // freight 800 give 123.45 + 8.00 = 131.45, which is shown as the amount to pay.
                // The sum does not depend on freightStatus.
                double totalPriceFen = totalPriceYuan + freightFen / 100;

                // The countdown that follows uses the listing's end time and the server's current
                // time.
                real_pay_tv.setText(StringUtils.formatPriceTo2Decimal(totalPriceFen));
                //开启倒计时
                startCountDownTimer(sellTradingBean.getDownTime(), sellTradingBean.getNowTime());

                //卖家信息
                TransDetailInfo.ContentBean.SellUserBean sellUserBean = content.getSellUser();
                // The seller block is filled only when the response includes a seller.
                if (sellUserBean != null) {
                    glideLoadUtils.glideLoad(this, sellUserBean.getPic(), kayou_avatar_civ, R.mipmap.avatar);
                    // The nickname is followed by the seller's sales count, formatted by
                    // StringUtils and placed in parentheses.
                    kayou_nickname_tv.setText(sellUserBean.getName() + "(" + StringUtils.formatSellCount(sellUserBean.getSellCounts()) + ")");
                    LevelUtils.setUserLevel(kayou_level_tv, sellUserBean.getLevel(), false);
                    chengjiao_num_tv.setText("" + sellUserBean.getSellCounts());
                    good_evaluate_num_tv.setText("" + sellUserBean.getHighPraise());
                    bad_evaluate_num_tv.setText("" + sellUserBean.getBadReview());
                    conplaint_num_tv.setText("" + sellUserBean.getComplaints());

                    // The star level is a double, turned into display text by
                    // StringUtils.formatCreditStarNum.
                    double starLevel = sellUserBean.getStarLevel();
                    String strStarNum = StringUtils.formatCreditStarNum(starLevel);
                    star_num_tv.setText(strStarNum);
                    up_value_tv.setText(getString(R.string.up_value) + sellUserBean.getUpValue());
                    // The progress is integer arithmetic. For example, levelUpnum 30 and upValue
                    // 120 give 30*100/120 = 25. An upValue of 0 throws ArithmeticException. The
                    // catch below absorbs it, but the follow-button styling inside the same try is
                    // then skipped too.
                    try {
                        //进度
                        int process = sellUserBean.getLevelUpnum() * 100 / sellUserBean.getUpValue();
                        up_value_pb.setProgress(process);

                        int isFocus = sellUserBean.getIsFocus();
                        // isFocus 1 shows the grey "already followed" style. Any other value shows
                        // the red "follow" style. The same pair of styles is applied again in the
                        // follow/unfollow callbacks.
                        if (1 == isFocus) {//1:关注 0:未关注
                            guanzhu_ta_tv.setText(getString(R.string.already_attended));
                            guanzhu_ta_tv.setTextColor(getResources().getColor(R.color.deep_gray));
                            guanzhu_ta_tv.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));

                        } else {
                            guanzhu_ta_tv.setText(getString(R.string.guanzhu_ta));
                            guanzhu_ta_tv.setTextColor(getResources().getColor(R.color.red));
                            guanzhu_ta_tv.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.frame_red_white_solid_shape));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Shows the time left until the listing's downTime as a ticking label. The tick text comes
     * from DateUtils.formartTimestamp.
     */
    private void startCountDownTimer(String downTime, String nowTime) {
        // Stops any earlier timer, so a second call does not leave two timers writing to the same
        // label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Converts the end time with DateUtils.parseTimeToLong2. The remaining time is the
        // difference from "now" in milliseconds.
        long endTimeStamp = DateUtils.parseTimeToLong2(downTime);//倒计时结束时间戳
        long currentTimestamp = System.currentTimeMillis();
        // When the server sends its own current time, that value replaces the device clock. The
        // remaining time then follows the server's time, not the device's.
        if (!TextUtils.isEmpty(nowTime)) {
            currentTimestamp = DateUtils.parseTimeToLong2(nowTime);
        }
        long remianTimestamp = endTimeStamp - currentTimestamp;
        // The timer starts only when time is left. For example, an end 90,000 ms after now gives a
        // 90-second countdown that ticks every 1000 ms. CountDownTimer posts its callbacks to the
        // creating thread's looper, so the label updates run on the main thread.
        if (endTimeStamp > currentTimestamp && remianTimestamp > 0) {
            //利用倒计时工具类
            countDownTimer = new CountDownTimer(remianTimestamp, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //把毫秒转换成固定显示格式：时：分：秒
                    String timeStr = DateUtils.formartTimestamp(millisUntilFinished);
                    //用来更新 显示UI
                    remain_time_tv.setText(getString(R.string.remain) + timeStr);
                }

                @Override
                public void onFinish() {
                    //如果到了最后结束时，界面状态
                    remain_time_tv.setText(getString(R.string.remain) + "00:00:00");

                }
            }.start();
        } else {
            // An expired or unparseable window shows zero right away. It uses the "haisheng"
            // string, while the running timer uses "remain".
            remain_time_tv.setText(getString(R.string.haisheng) + "00:00:00");
        }
    }

    /**
     * Looks up every view this screen uses. Six of them get this activity as click listener, so
     * all their taps go through onClick's switch on the view id.
     */
    private void initView() {
        parent_view_rl = (RelativeLayout) findViewById(R.id.parent_view_rl);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        order_state_tv = (TextView) findViewById(R.id.order_state_tv);
        picIv = (ImageView) findViewById(R.id.pic_iv);
        cardTitleTv = (TextView) findViewById(R.id.card_title_tv);
        priceRmb = (TextView) findViewById(R.id.price_rmb_tv);
        price_usd_tv = (TextView) findViewById(R.id.price_usd_tv);
        remain_time_tv = (TextView) findViewById(R.id.remain_time_tv);
        kayou_avatar_civ = (ImageView) findViewById(R.id.kayou_avatar_civ);
        kayou_nickname_tv = (TextView) findViewById(R.id.kayou_nickname_tv);
        kayou_level_tv = (TextView) findViewById(R.id.kayou_level_tv);
        up_value_tv = (TextView) findViewById(R.id.up_value_tv);
        up_value_pb = (ProgressBar) findViewById(R.id.up_value_pb);
        chengjiao_num_tv = (TextView) findViewById(R.id.chengjiao_num_tv);
        good_evaluate_num_tv = (TextView) findViewById(R.id.good_evaluate_num_tv);
        bad_evaluate_num_tv = (TextView) findViewById(R.id.bad_evaluate_num_tv);
        star_num_tv = (TextView) findViewById(R.id.star_num_tv);
        conplaint_num_tv = (TextView) findViewById(R.id.conplaint_num_tv);
        contact_ta_tv = (TextView) findViewById(R.id.contact_ta_tv);
        guanzhu_ta_tv = (TextView) findViewById(R.id.guanzhu_ta_tv);
        order_no_tv = (TextView) findViewById(R.id.order_no_tv);
        xiadan_time_tv = (TextView) findViewById(R.id.xiadan_time_tv);
        yunfei_tv = (TextView) findViewById(R.id.yunfei_tv);
        real_pay_tv = (TextView) findViewById(R.id.real_pay_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        editor_ibtn = (ImageButton) findViewById(R.id.editor_ibtn);
        confirm_pay_btn = (Button) findViewById(R.id.confirm_pay_btn);
        default_addr_flag_tv = (TextView) findViewById(R.id.default_addr_flag_tv);
        receiver_name_tv = (TextView) findViewById(R.id.receiver_name_tv);
        receiver_phone_tv = (TextView) findViewById(R.id.receiver_phone_tv);


        // The header title is fixed to the order-detail string.
        title_tv.setText(getString(R.string.order_detail_title));
        back_ibtn.setOnClickListener(this);
        contact_ta_tv.setOnClickListener(this);
        guanzhu_ta_tv.setOnClickListener(this);
        confirm_pay_btn.setOnClickListener(this);
        editor_ibtn.setOnClickListener(this);
        kayou_avatar_civ.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            // Confirm goes ahead only when the address label has text and an address object with
            // data is loaded. Otherwise it shows a "please select an address" toast.
            case R.id.confirm_pay_btn:
                //如果没有选择收货地址
                if (TextUtils.isEmpty(address_tv.getText().toString()) || defaultReceiveAddrInfo == null || defaultReceiveAddrInfo.getData() == null) {
                    ToastUtils.show(context, getString(R.string.please_select_addr));
                } else {
                    if (transDetailInfo != null) {
                        if (transDetailInfo.getContent() != null) {
                            // Opens the purchase confirmation dialog. The order is created only
                            // from that dialog's OK button.
                            showConfirmDialog();
                        }
                    }
                }
                break;
            case R.id.contact_ta_tv://立即联系
                if (transDetailInfo != null) {
                    // Opens a private chat with the seller. getContent() is not null-checked on
                    // this path.
                    if (transDetailInfo.getContent().getSellUser() != null) {
                        startPrivateChat(transDetailInfo);
                    }
                }
                break;
            case R.id.editor_ibtn://编辑
                // Request code 125 is the one onActivityResult checks to reload the chosen
                // address. The extra "type" 7 goes to the address list screen.
                Intent intentEditorAddr = new Intent(context, ReceiveGoodsAdressListAct.class);
                intentEditorAddr.putExtra("type", 7);
                startActivityForResult(intentEditorAddr, 125);
                break;
            case R.id.guanzhu_ta_tv:
                if (transDetailInfo != null) {
                    TransDetailInfo.ContentBean content = transDetailInfo.getContent();
                    if (content != null) {
                        TransDetailInfo.ContentBean.SellUserBean sellUserBean = content.getSellUser();
                        if (sellUserBean != null) {
                            // The cached isFocus decides which request is sent. When that request
                            // succeeds, onSuccess flips the cached flag, so repeated taps
                            // alternate between follow and unfollow.
                            int isFocus = sellUserBean.getIsFocus();
                            int userId = sellUserBean.getUserId();
                            //1:关注 0:未关注
                            if (1 == isFocus) {//已关注
                                requestCancelAttention("" + userId);
                            } else {//未关注
                                requestGuanzuMyFan("" + userId);
                            }
                        }
                    }
                }
                break;
            case R.id.kayou_avatar_civ://头像点击
                if (transDetailInfo != null) {
                    if (transDetailInfo.getContent() != null) {
                        if (transDetailInfo.getContent().getSellUser() != null) {
                            int userId =   transDetailInfo.getContent().getSellUser().getUserId();
                            // Compares with the userId field inherited from BaseActivity. Tapping
                            // the seller's avatar opens the profile screen only when the seller is
                            // someone else.
                            if (userId!=this.userId){
                                Intent intentJump = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                                intentJump.putExtra("uid", userId);
                                startActivity(intentJump);
                            }

                        }
                    }
                }
                break;
        }
    }


    /**
     * 启动私聊界面
     *
     * @param transDetailInfo
     */
    private void startPrivateChat(TransDetailInfo transDetailInfo) {
        // Starts a RongIM private conversation whose target id is the seller's user id as a
        // string. The bundle carries a card summary under "data" and the seller name under
        // "target_username".
        if (transDetailInfo != null) {
            TransDetailInfo.ContentBean.SellUserBean sellUserBean = transDetailInfo.getContent().getSellUser();
            ConversationCardInfo conversationCardInfo = convert2ConversationCardInfo(transDetailInfo);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", conversationCardInfo);
            bundle.putString("target_username", sellUserBean.getName());
            RongIM.getInstance().startConversation(
                    context,
                    Conversation.ConversationType.PRIVATE,
                    "" + sellUserBean.getUserId(), bundle);
        }
    }

    /**
     * Copies the listing id, image, name and price, plus the seller's avatar, name and level, into
     * a ConversationCardInfo. The price keeps the server's unit and is not divided by 100. The
     * level is stored as a string.
     */
    private ConversationCardInfo convert2ConversationCardInfo(TransDetailInfo transDetailInfo) {
        ConversationCardInfo conversationCardInfo = new ConversationCardInfo();
        TransDetailInfo.ContentBean content = transDetailInfo.getContent();
        TransDetailInfo.ContentBean.SellTradingBean sellTradingBean = content.getSellTrading();
        TransDetailInfo.ContentBean.SellUserBean sellUserBean = content.getSellUser();

        if (transDetailInfo != null) {
            conversationCardInfo.setId(sellTradingBean.getId());
            conversationCardInfo.setCardPicUrl(sellTradingBean.getShowImageUrl());
            conversationCardInfo.setTitle(sellTradingBean.getName());
            conversationCardInfo.setAvatarUrl(sellUserBean.getPic());
            conversationCardInfo.setNickName(sellUserBean.getName());
            conversationCardInfo.setLevel("" + sellUserBean.getLevel());
            conversationCardInfo.setPrice(sellTradingBean.getPrice());
        }
        return conversationCardInfo;
    }


    private void showConfirmDialog() {
        // Reuses the generic two-button dialog layout and sets its title and body to the
        // buy-confirmation texts.
        View view = View.inflate(this.context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        LinearLayout warn_ll = (LinearLayout) view.findViewById(R.id.warn_ll);
        if (transDetailInfo != null && transDetailInfo.getContent() != null && transDetailInfo.getContent().getSellTrading() != null) {
            int cardTypeId = transDetailInfo.getContent().getSellTrading().getSellCategoryId();
            // Only listings whose sell category id equals 475 show the extra warning block. Other
            // categories hide it. With no listing data, the layout's own visibility is kept.
            if (cardTypeId == 475) {
                warn_ll.setVisibility(View.VISIBLE);

            } else {
                warn_ll.setVisibility(View.GONE);

            }
        }
        content_tv.setVisibility(View.VISIBLE);
        //确定购买？
        title_tv.setText(getString(R.string.dialog_confirm_buy));
        content_tv.setText(getString(R.string.dialog_cnfirm_buy_desc));
        //确定
        ok_tv.setText(getString(R.string.comfirm));
        //取消
        cancel_tv.setText(getString(R.string.cacel));


        // The dialog is shown first. Its window width is then set to the qb_px_295 dimension.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(params);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before posting, so a second OK tap cannot send the order twice
                // from this dialog.
                dialog.dismiss();

                requestCreateNoYiJianOrder();


            }
        });

    }

    //非一键生成订单
    private void requestCreateNoYiJianOrder() {
        // Creates the order for this listing without paying. Nothing is sent unless the stored
        // user info includes a user.
        if (userInfo != null && userInfo.getData() != null) {
            if (userInfo.getData().getUser() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                final String url = "https://api.server.example/api/sellorder/createOrder-price";
                // The listing id from the intent data identifies what is bought. It is sent as
                // "sellId" together with the user's id and token.
                int sellId = transDetailInfo.getContent().getSellTrading().getId();
                String receiveAddr = "";
                String receivePhone = "";
                String receiveName = "";
                if (defaultReceiveAddrInfo != null) {
                    if (defaultReceiveAddrInfo.getData() != null) {
                        DefaultReceiveAddrInfo.DataBean adressInfo = defaultReceiveAddrInfo.getData();
                        // The address is sent as one string: province, city, area and street
                        // joined by single spaces. Name and phone are sent separately. All three
                        // stay empty when no address is loaded.
                        receiveAddr = adressInfo.getProvince() + " " + adressInfo.getCity() + " "
                                + adressInfo.getArea() + " " + adressInfo.getStreetAddress();
                        receiveName = adressInfo.getUserName();
                        receivePhone = adressInfo.getPhone();
                    }
                }
                OkGo.<String>post(url)
                        .tag(this)
                        .params("userId", user.getId())
                        .params("token", user.getSysToken())
                        .params("sellId", sellId)
                        .params("receivePhone", receivePhone)//收货人手机号
                        .params("receiveAddr", receiveAddr)//收货地址
                        .params("receiveName", receiveName)//收货人名字
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                // kProgressHUD is inherited. It is shown in onStart and dismissed
                                // in onFinish, which runs after either onSuccess or onError.
                                kProgressHUD.setLabel(getString(R.string.dialog_please_wait));
                                kProgressHUD.show();

                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                String json = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    String code = jsonObject.getString("code");
                                    // Code "1" means the order was created. The user is taken to
                                    // PCBuyStarCardActivity and this screen closes. Any other code
                                    // shows the server's "msg". A body that cannot be parsed is
                                    // only logged.
                                    if ("1".equals(code)) {

                                        Intent intent1 = new Intent(context, PCBuyStarCardActivity.class);
                                        startActivity(intent1);
                                        finish();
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
        }

    }


    /**
     * 解析订单详情Json
     *
     * @param json
     * @return
     */
    private PCBuyOrSaleStarCardInfo parseOrderDetailJson(String json) {
        // Maps the "content" object of an order-detail response into a PCBuyOrSaleStarCardInfo.
        // All values are read before the object is created, so any missing or mistyped key throws
        // JSONException and the method returns null.
        PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonObject1 = jsonObject.getJSONObject("content");
            int id = jsonObject1.getInt("id");
            String image = jsonObject1.getString("image");
            String sellName = jsonObject1.getString("sellName");

            String publishUserPic = jsonObject1.getString("publishUserPic");
            String publishUsername = jsonObject1.getString("publishUsername");

            double price = jsonObject1.getDouble("price");
            double dollarPrice = jsonObject1.getDouble("dollarPrice");

            double totalPrice = jsonObject1.getDouble("totalPrice");
            double freight = jsonObject1.getDouble("freight");
            int sellOrderStatus = jsonObject1.getInt("sellOrderStatus");
            String sellOrderNo = jsonObject1.getString("sellOrderNo");
            String logisticsCompany = jsonObject1.getString("logisticsCompany");
            int publishUserId = jsonObject1.getInt("publishUserId");
            String publishPhone = jsonObject1.getString("publishPhone");
            String receivePhone = jsonObject1.getString("receivePhone");
            String createTime = jsonObject1.getString("createTime");
            String deliverTime = jsonObject1.getString("deliverTime");
            int receiveLevel = jsonObject1.getInt("receiveLevel");
            int publishLevel = jsonObject1.getInt("publishLevel");


            pcBuyOrSaleStarCardInfo = new PCBuyOrSaleStarCardInfo();
            pcBuyOrSaleStarCardInfo.setId(id);
            pcBuyOrSaleStarCardInfo.setPicUrl(image);
            pcBuyOrSaleStarCardInfo.setTitle(sellName);
            pcBuyOrSaleStarCardInfo.setNikeName(publishUsername);
            pcBuyOrSaleStarCardInfo.setAvatarUrl(publishUserPic);

            pcBuyOrSaleStarCardInfo.setPrice(price);
            pcBuyOrSaleStarCardInfo.setDollarPrice(dollarPrice);

            pcBuyOrSaleStarCardInfo.setTotalPrice(totalPrice);

            pcBuyOrSaleStarCardInfo.setYunfei(freight);//运费
            pcBuyOrSaleStarCardInfo.setState(sellOrderStatus);
            pcBuyOrSaleStarCardInfo.setSellOrderNo(sellOrderNo);//订单号
            pcBuyOrSaleStarCardInfo.setPublishUserId(publishUserId);//卖家（发布）用户id userId
            // The product count is always 1. It is not read from the response.
            pcBuyOrSaleStarCardInfo.setProductNum(1);//商品数量
            pcBuyOrSaleStarCardInfo.setLogisticsCompany(logisticsCompany);
            //物流公司
            pcBuyOrSaleStarCardInfo.setPublishPhone(publishPhone);
            //发布人电话
            pcBuyOrSaleStarCardInfo.setReceivePhone(receivePhone);
            //购买者电话
            pcBuyOrSaleStarCardInfo.setCreateTime(createTime);
            //创建时间
            pcBuyOrSaleStarCardInfo.setReceiveLevel(receiveLevel);
            //购买者等级
            pcBuyOrSaleStarCardInfo.setPublishLevel(publishLevel);
            //发布人等级
            pcBuyOrSaleStarCardInfo.setDeliverTime(deliverTime);//发货时间
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pcBuyOrSaleStarCardInfo;
    }


    /**
     * 解析Json
     *
     * @param json
     * @return
     */
    private List<PCBuyOrSaleStarCardInfo> parseJson(String json) {
        // Builds one PCBuyOrSaleStarCardInfo per entry of content.sellUserList, keeping array
        // order. A JSONException on any entry ends the loop, and the list parsed up to that point
        // is returned. A missing array gives an empty list.
        List<PCBuyOrSaleStarCardInfo> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonObject1 = jsonObject.getJSONObject("content");
            JSONArray jsonArray = jsonObject1.getJSONArray("sellUserList");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                int id = jsonObjectItem.getInt("id");
                String image = jsonObjectItem.getString("image");
                String sellName = jsonObjectItem.getString("sellName");
                String publishUserPic = jsonObjectItem.getString("publishUserPic");
                String publishUsername = jsonObjectItem.getString("publishUsername");


                double price = jsonObjectItem.getDouble("price");
                double dollarPrice = jsonObjectItem.getDouble("dollarPrice");
                double totalPrice = jsonObjectItem.getDouble("totalPrice");

                double freight = jsonObjectItem.getDouble("freight");
                int sellOrderStatus = jsonObjectItem.getInt("sellOrderStatus");
                String sellOrderNo = jsonObjectItem.getString("sellOrderNo");
                String logisticsCompany = jsonObjectItem.getString("logisticsCompany");
                int publishUserId = jsonObjectItem.getInt("publishUserId");
                String publishPhone = jsonObjectItem.getString("publishPhone");
                String receivePhone = jsonObjectItem.getString("receivePhone");
                String createTime = jsonObjectItem.getString("createTime");
                String deliverTime = jsonObjectItem.getString("deliverTime");
                int receiveLevel = jsonObjectItem.getInt("receiveLevel");
                int publishLevel = jsonObjectItem.getInt("publishLevel");

                PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = new PCBuyOrSaleStarCardInfo();
                pcBuyOrSaleStarCardInfo.setId(id);
                pcBuyOrSaleStarCardInfo.setPicUrl(image);
                pcBuyOrSaleStarCardInfo.setTitle(sellName);
                pcBuyOrSaleStarCardInfo.setNikeName(publishUsername);
                pcBuyOrSaleStarCardInfo.setAvatarUrl(publishUserPic);


                pcBuyOrSaleStarCardInfo.setPrice(price);
                pcBuyOrSaleStarCardInfo.setDollarPrice(dollarPrice);

                pcBuyOrSaleStarCardInfo.setTotalPrice(totalPrice);

                pcBuyOrSaleStarCardInfo.setYunfei(freight);//运费
                pcBuyOrSaleStarCardInfo.setState(sellOrderStatus);
                pcBuyOrSaleStarCardInfo.setSellOrderNo(sellOrderNo);//订单号
                pcBuyOrSaleStarCardInfo.setPublishUserId(publishUserId);//卖家（发布）用户id userId
                pcBuyOrSaleStarCardInfo.setProductNum(1);//商品数量
                pcBuyOrSaleStarCardInfo.setLogisticsCompany(logisticsCompany);
                //物流公司
                pcBuyOrSaleStarCardInfo.setPublishPhone(publishPhone);
                //发布人电话
                pcBuyOrSaleStarCardInfo.setReceivePhone(receivePhone);
                //购买者电话
                pcBuyOrSaleStarCardInfo.setCreateTime(createTime);
                //创建时间
                pcBuyOrSaleStarCardInfo.setReceiveLevel(receiveLevel);
                //购买者等级
                pcBuyOrSaleStarCardInfo.setPublishLevel(publishLevel);
                //发布人等级
                pcBuyOrSaleStarCardInfo.setDeliverTime(deliverTime);//发货时间
                list.add(pcBuyOrSaleStarCardInfo);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Fetches the user's balances and then opens the payment sheet for the given order number and
     * price. The price is in the smaller unit and is passed through unchanged. Nothing happens
     * when user info is missing.
     */
    private void getKaJinData(final String sellOrderNo, final double price) {
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        String URL_USER_INFO = "https://api.server.example/api/user/get/info";
        // Tagged with 2, not with this activity, so onDestroy's cancelTag(this) does not cancel
        // this request.
        OkGo.<String>post(URL_USER_INFO)
                .tag(2)
                .params("userId", "" + user.getId())
                .params("token", user.getSysToken())
                .execute(new StringCallback() {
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

                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            // Only code "1" stores the two balances and opens the sheet. Any other
                            // code shows the server's message and no sheet appears.
                            if ("1".equals(code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONObject userData = data.getJSONObject("user");
                                remainBeansTotalNum = userData.getDouble("tcupCurrency");
                                remainMoney = userData.getDouble("balance");
                                showPayPopupwindow(price, sellOrderNo);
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
     * Builds a bottom sheet with Alipay, WeChat and balance rows. Tapping a row selects its
     * checkbox and clears the other two, so the confirm button sees at most one choice selected
     * through the rows.
     */
    private void showPayPopupwindow(final double priceFen, final String sellOrderNo) {
        View contentView = View.inflate(this.context, R.layout.dialog_pay_layout, null);

        //新建ppw
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this.context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // The popup stays clipped to the screen. Outside touches do not close it, so only the
        // cancel button or a confirmed payment dismisses it.
        customPopWindow.getPopupWindow().setClippingEnabled(true);

        customPopWindow.showAtLocation(parent_view_rl, Gravity.BOTTOM, 0, 0);
        TextView price_tv = (TextView) contentView.findViewById(R.id.price_tv);
        ImageButton cancel_ibtn = (ImageButton) contentView.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipay_rl = (RelativeLayout) contentView.findViewById(R.id.alipay_rl);
        RelativeLayout wx_pay_rl = (RelativeLayout) contentView.findViewById(R.id.wx_pay_rl);
        final CheckBox alipay_cb = (CheckBox) contentView.findViewById(R.id.alipay_cb);
        final CheckBox wechat_cb = (CheckBox) contentView.findViewById(R.id.wechat_cb);
        Button button1 = (Button) contentView.findViewById(R.id.confirm_pay_btn);
        // priceFen is in the smaller unit. For example, 5000 is shown as "¥50.00".
        final double price = priceFen / 100;


        //设置价格
        DecimalFormat df = new DecimalFormat("0.00");
        price_tv.setText("¥" + df.format(price));

        RelativeLayout kajin_pay_rl = (RelativeLayout) contentView.findViewById(R.id.kajin_pay_rl);
        TextView kajin_money_tv = (TextView) contentView.findViewById(R.id.kajin_money_tv);
        final CheckBox kajin_cb = (CheckBox) contentView.findViewById(R.id.kajin_cb);

        // The balance is converted to yuan the same way. For example, 3000 becomes 30.00 and
        // appears next to the balance-pay label.
        final double yuan = remainMoney / 100;
        final String formatMoney = StringUtils.formatPriceTo2Decimal(yuan);
        kajin_money_tv.setText(getString(R.string.kajin_pay) + "（" + formatMoney + "）");
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            }
        });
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
                // Balance payment is refused when the price is above the balance in yuan. With the
                // numbers above, 50.00 > 30.00 shows the "not enough" toast and the row stays
                // unselected. A negative tcupCurrency value is refused next.
                if (price > yuan) {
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
        button1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The sheet is dismissed before dispatching, whichever method is chosen. When
                // WeChat is not installed, the user gets a long toast and the sheet is already
                // gone.
                if (alipay_cb.isChecked() || wechat_cb.isChecked() || kajin_cb.isChecked()) {
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                    if (alipay_cb.isChecked()) {
                        reqeustGetAliPayData(sellOrderNo);//支付宝
                    } else if (wechat_cb.isChecked()) {
                        //判断是否安装微信app
                        UMShareAPI umShareAPI = UMShareAPI.get(context);
                        // UMShareAPI.isInstall checks whether the WeChat app is present before a
                        // prepay request is made.
                        if (umShareAPI.isInstall(TransOrderDetailActivity.this, SHARE_MEDIA.WEIXIN)) {
                            reqeustGetWXPayData(sellOrderNo);//微信
                        } else {
                            ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                            return;
                        }

                    } else if (kajin_cb.isChecked()) {//卡金
                        // Balance payment does not post right away. getUserInfo first checks
                        // whether a pay password exists, and only then is the password keyboard
                        // shown.
                        getUserInfo(sellOrderNo);

                    }
                } else {
                    ToastUtils.show(context, getString(R.string.selected_pay_way));
                }
            }

        });
    }

    /**
     * 提示用户设置支付密码
     */
    private void showSettingPayPwdDialog() {
        // Tells the user that no pay password is set. It offers a way to the password-setting
        // screen, with request code 139.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.n_dialog_trade_common_layout, null);

        ImageButton cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);

        cancel_ibtn.setVisibility(View.VISIBLE);

        pic_iv.setBackgroundResource(R.mipmap.n_dilaog_set_pay_pwd);
        //请设置您的支付密码
        title_tv.setText(getString(R.string.n_please_set_pay_pwd));
        content_tv.setText((getText(R.string.n_not_set_pay_pwd)));
        //去设置
        ok_tv.setText(getString(R.string.n_go_set_pwd));
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        // One listener serves all three buttons. Both cancel controls only close the dialog. OK
        // closes it and opens SettingPayPasswordAct.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_ibtn:
                    case R.id.cancel_tv:
                        dialog.dismiss();
                        break;
                    case R.id.ok_tv:
                        dialog.dismiss();
                        Intent intent = new Intent(context, SettingPayPasswordAct.class);
                        startActivityForResult(intent, 139);
                        break;

                }
            }
        };
        cancel_ibtn.setOnClickListener(onClickListener);
        cancel_tv.setOnClickListener(onClickListener);
        ok_tv.setOnClickListener(onClickListener);
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The transparent window background lets the layout's own shape show. The width is then
        // fixed to qb_px_295, after show().
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        params.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(params);
    }

    /**
     * Opens the numeric keyboard dialog. Once the full password is typed, onPasswordComplete sends
     * the balance payment for the order number given here.
     */
    private void showKaJinPayDialog(final String sellOrderNo) {
        keyboardDialog = new KeyboardDialog(this.context);
        Window window = keyboardDialog.getWindow();
        keyboardDialog.setKeyboardLintener(new IKeyboardListener() {

            @Override
            public void onPasswordChange(String pwd) {
                Log.i(TAG, "onPasswordChange");
            }

            @Override
            public void onPasswordComplete(String pwd) {
                Log.i(TAG, "onPasswordComplete");
                requestKaJinPay(sellOrderNo, pwd);
            }

            @Override
            public void onForgetPwd() {
                Log.i(TAG, "onForgetPwd");
                // "Forgot password" closes the keyboard and opens the reset screen without paying.
                keyboardDialog.dismiss();
                startActivity(new Intent(context, ForgetPayPwdAct.class));
            }
        });
        keyboardDialog.show();
    }

    /**
     * Shown when balance payment returns the wrong-password code. "Find password" closes both
     * dialogs and opens the reset screen. "Input again" closes only this dialog and clears the
     * digits, so the still-open keyboard accepts a new attempt.
     */
    private void showPayPwdErrorDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_pay_pwd_error, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        View find_pwd_tv = view.findViewById(R.id.find_pwd_tv);

        find_pwd_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (keyboardDialog != null) {
                    if (keyboardDialog.isShowing()) {
                        keyboardDialog.dismiss();
                    }
                }
                Intent intent = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent);
            }
        });
        View input_again_tv = view.findViewById(R.id.input_again_tv);
        input_again_tv.setOnClickListener(new View.OnClickListener() {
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
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        params.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(params);
    }

    /**
     * Reads the user's "isPayPassword" flag from the server to choose the next step of balance
     * payment. Without stored user data, userId 0 and an empty token are sent.
     */
    private void getUserInfo(final String sellOrderNo) {
        int userId = 0;
        String token = "";
        if (userInfo != null && userInfo.getData() != null) {
            if (userInfo.getData().getUser() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                userId = user.getId();
                token = user.getSysToken();
            }
        }
        String URL_GET_INFO = "https://api.server.example/api/user/get/info";
        OkGo.<String>post(URL_GET_INFO)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONObject object = data.getJSONObject("user");
                                isPayPassword = object.getString("isPayPassword");
                                // "0" leads to the set-password prompt and "1" to the password
                                // keyboard. A non-"1" code or any other flag value does nothing
                                // visible.
                                if ("0".equals(isPayPassword)) {
                                    showSettingPayPwdDialog();

                                } else if ("1".equals(isPayPassword)) {
                                    showKaJinPayDialog(sellOrderNo);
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
     * Pays an existing order from the account balance using the entered pay password. The address
     * is sent the same way as in order creation: space-joined, or empty strings when none is
     * loaded.
     */
    private void requestKaJinPay(String sellOrderNo, String pwd) {
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        String receiveAddr = "";
        String receivePhone = "";
        String receiveName = "";
        if (defaultReceiveAddrInfo != null) {
            if (defaultReceiveAddrInfo.getData() != null) {
                DefaultReceiveAddrInfo.DataBean adressInfo = defaultReceiveAddrInfo.getData();
                receiveAddr = adressInfo.getProvince() + " " + adressInfo.getCity() + " "
                        + adressInfo.getArea() + " " + adressInfo.getStreetAddress();
                receiveName = adressInfo.getUserName();
                receivePhone = adressInfo.getPhone();
            }
        }
        UserInfo.UserBean user = userInfo.getData().getUser();

        final String URL = "https://api.server.example/api/pay/sellorder/balance";
        OkGo.<String>post(URL)
                .tag(this)
                .params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("orderNo", sellOrderNo)
                .params("payPassword", pwd)
                .params("receivePhone", receivePhone)
                .params("receiveAddr", receiveAddr)
                .params("receiveName", receiveName)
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
                        String jsonData = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Code "1" opens the success screen with the listing id, sets
                            // RESULT_OK for the caller and closes this screen. "-2" means a wrong
                            // password and opens the retry dialog. Other codes show the server's
                            // message.
                            if ("1".equals(code)) {
                                if (keyboardDialog != null) {
                                    if (kProgressHUD.isShowing()) {
                                        kProgressHUD.dismiss();
                                    }
                                }
                                Intent intent = new Intent(context, TransPaySuccessActivity.class);
                                intent.putExtra("id", transDetailInfo.getContent().getSellTrading().getId());
                                startActivity(intent);
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else if ("-2".equals(code)) {//支付密码错误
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


    //************微信支付开始*******************/
    private void reqeustGetWXPayData(String orderNo) {
        // Asks the server for WeChat prepay parameters for the order. The payment result does not
        // come back here: it arrives later as a broadcast handled by WxPayResultReceiver.
        if (userInfo == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        String URL = "https://api.server.example/api/pay/wxpay/sellprepayWx";
        OkGo.<String>get(URL)
                .params("userId", "" + user.getId())
                .params("token", user.getSysToken())
                .params("orderNo", orderNo)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(Response<String> response) {

                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // Only a code-"1" response is mapped with Gson. A non-"1" code
                                // shows the server's message. A null mapping or missing data sends
                                // nothing to WeChat.
                                WXPayInfo wxPayInfo = GsonUtils.getInstance().fromJson(json, WXPayInfo.class);
                                if (wxPayInfo != null && wxPayInfo.getData() != null) {
                                    IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                                    api.registerApp("YOUR_WECHAT_APP_ID");
                                    PayReq request = new PayReq();
                                    // Each PayReq field is copied as-is from the server's data:
                                    // app id, partner id, prepay id, package, nonce, timestamp and
                                    // signature. The request is then passed to the WeChat SDK.
                                    request.appId = wxPayInfo.getData().getAppid();
                                    request.partnerId = wxPayInfo.getData().getPartnerid();
                                    request.prepayId = wxPayInfo.getData().getPrepayid();
                                    request.packageValue = wxPayInfo.getData().getPackageX();
                                    request.nonceStr = wxPayInfo.getData().getNonceStr();
                                    request.timeStamp = wxPayInfo.getData().getTimestamp();
                                    request.sign = wxPayInfo.getData().getSign();
                                    api.sendReq(request);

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
                        // Network failures show the generic request-exception toast. The other
                        // payment requests only call super in onError.
                        ToastUtils.show(context, getString(R.string.request_exception));

                    }
                });
    }

    //************************支付宝支付开始*************************************/
    private void reqeustGetAliPayData(String orderNo) {
        // Gets the signed Alipay order string for the order number and starts payRunnable on a new
        // thread. A response that Gson maps to null starts nothing.
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        String URL = "https://api.server.example/api/pay/alipay/sellprepay";
        OkGo.<String>get(URL)
                .params("userId", "" + user.getId())
                .params("token", user.getSysToken())
                .params("orderNo", orderNo)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        AlipayInfo aliPayData = GsonUtils.getInstance().fromJson(body, AlipayInfo.class);
                        if (aliPayData != null) {
                            // orderInfo is written before Thread.start. Thread.start makes the
                            // write visible to the worker that reads it in payRunnable.
                            orderInfo = aliPayData.getData();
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

    /**
     * 调用支付宝支付
     */
    final Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(TransOrderDetailActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);
            // PayTask.payV2 blocks until the Alipay flow returns, which is why payRunnable runs on
            // its own thread. The result map is handed to mHandler so the UI work happens on the
            // main thread.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Created during field initialization on the main thread, so its no-argument constructor binds
     * it to the main looper. handleMessage may therefore start activities and show toasts.
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            Map<String, String> result = (Map<String, String>) msg.obj;
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = result.get("resultStatus");// 同步返回需要验证的信息
            // Only a "resultStatus" of "9000" counts as success. It leads to the success screen
            // with the listing id, RESULT_OK and finish(). Every other status, including a missing
            // one, shows the failure toast.
            if (TextUtils.equals(resultInfo, "9000")) {
                // 跳转到支付成功页面
                if (transDetailInfo != null) {
                    if (transDetailInfo.getContent() != null) {
                        Intent intent = new Intent(context, TransPaySuccessActivity.class);
                        intent.putExtra("id", transDetailInfo.getContent().getSellTrading().getId());
                        startActivity(intent);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }

            } else {
                ToastUtils.show(context, getString(R.string.pay_failure));
            }
        }

    };

    //****************微信支付结果回调*******************类**/
    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Receives the WeChat outcome as a boolean "result" extra, which defaults to false
            // when absent. True takes the same success path as the other payment methods, and
            // false shows the failure toast.
            if (intent != null) {
                boolean result = intent.getBooleanExtra("result", false);
                if (result) {
                    if (transDetailInfo != null) {
                        if (transDetailInfo.getContent() != null) {
                            Intent intent1 = new Intent(context, TransPaySuccessActivity.class);
                            intent1.putExtra("id", transDetailInfo.getContent().getSellTrading().getId());
                            startActivity(intent1);
                            TransOrderDetailActivity.this.setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }

                } else {
                    ToastUtils.show(context, getString(R.string.pay_failure));
                }
            }
        }
    }

    private void registerWxPayResultReceiver() {
        // 注册
        wxPayResultReceiver = new WxPayResultReceiver();
        // The action string must match the one used by the sender of the WeChat result broadcast,
        // or onReceive never runs.
        IntentFilter intentFilter = new IntentFilter();
        String action = "wx_pay_result_action";
        intentFilter.addAction(action);
        // Registered with RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not delivered
        // to it.
        ContextCompat.registerReceiver(this, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Loads the user's default address into the address block. On success the "default" badge is
     * shown without checking any flag, because this request returns the default address.
     */
    private void getDefaultAddrData() {
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        final String URL = "https://api.server.example/api/address/get-default";
        OkGo.<String>post(URL)
                .tag(this)
                .params("userId", "" + user.getId())
                .params("token", user.getSysToken())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            // Only code "1" with address data changes the views. Otherwise the
                            // address stays empty, and the confirm button keeps refusing to go on.
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();

                                defaultReceiveAddrInfo = gson.fromJson(json, DefaultReceiveAddrInfo.class);
                                if (defaultReceiveAddrInfo != null) {
                                    DefaultReceiveAddrInfo.DataBean data = defaultReceiveAddrInfo.getData();
                                    if (data != null) {
                                        // The displayed text has a space only after the province.
                                        // City, area and street are run together here, unlike the
                                        // space-joined string sent with orders.
                                        String detailAddr = data.getProvince() + " " + data.getCity()
                                                + data.getArea() + data.getStreetAddress();

                                        //设置原始数据
                                        receiver_name_tv.setText(data.getUserName());
                                        receiver_phone_tv.setText(data.getPhone());
                                        address_tv.setText(detailAddr);
                                        showOrHideDefautAddrIcon(true);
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
     * Loads one address by id after the user picks it in the address list screen. It is tagged 7,
     * so the result arrives in this activity's onSuccess. userInfo and its data are used without
     * null checks here.
     */
    private void getAddressListData(int addressListId) {
        UserInfo.UserBean user = userInfo.getData().getUser();
        String url = "https://api.server.example/api/address/get-adress";
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("userId", "" + user.getId());
        stringMap.put("id", "" + addressListId);
        receiveAddressImlApi.getReceiveAddressListData(url, stringMap, 7);
    }

    /**
     * 请求关注我的粉丝
     */
    private void requestGuanzuMyFan(String myFId) {
        // Follows the seller. The seller's id goes in "userId" and the current user's id in
        // "followerUid". Tag 11 routes the response to the follow branch of onSuccess.
        if (userInfo != null && userInfo.getData() != null) {
            String userId = "" + userInfo.getData().getUser().getId();
            String token = userInfo.getData().getUser().getSysToken();
            String url = "https://api.server.example/api/fan/to-focus";
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("userId", myFId);
            stringMap.put("token", token);
            //关注人id
            stringMap.put("followerUid", userId);
            iMyFans.requestGuanZhuFan(url, stringMap, 11);
        }
    }

    /**
     * 请求取消关注
     */
    private void requestCancelAttention(String myFid) {
        // Unfollows the seller, with the same parameter layout as following. Tag 14 routes the
        // response to the unfollow branch of onSuccess.
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            String token = user.getSysToken();
            String url = "https://api.server.example/api/fan/cancel-focus";
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("userId", myFid);
            stringMap.put("token", token);
            //关注人id
            stringMap.put("followerUid", user.getId() + "");
            iMyFans.cancelMyAttention(url, stringMap, 14);
        }
    }

    /**
     * Start callback for the tagged helper requests. All three tags show the progress HUD.
     * Unfollow (14) also changes its label to the canceling text.
     */
    @Override
    public void onStart(int whichRequest, Request<String, ? extends Request> request) {
        if (whichRequest == 7) {
            kProgressHUD.show();
        } else if (whichRequest == 11) {
            kProgressHUD.show();
        } else if (whichRequest == 14) {
            kProgressHUD.setLabel(getString(R.string.dialog_canceling_guanzhu));
            kProgressHUD.show();
        }
    }

    /**
     * Hidden uses INVISIBLE rather than GONE, so the badge keeps its space and the address row
     * does not shift.
     */
    private void showOrHideDefautAddrIcon(boolean isShow) {
        if (isShow) {
            default_addr_flag_tv.setVisibility(View.VISIBLE);

        } else {
            default_addr_flag_tv.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onSuccess(int whichRequest, Response<String> response) {
        // The body is read once and then parsed per tag. 7 is the address reload, 11 is follow and
        // 14 is unfollow.
        String json = response.body().toString();
        if (whichRequest == 7) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                if ("1".equals(code)) {
                    Gson gson = GsonUtils.getInstance();

                    defaultReceiveAddrInfo = gson.fromJson(json, DefaultReceiveAddrInfo.class);
                    if (defaultReceiveAddrInfo != null) {
                        DefaultReceiveAddrInfo.DataBean data = defaultReceiveAddrInfo.getData();
                        if (data != null) {
                            String detailAddr = data.getProvince() + " " + data.getCity()
                                    + data.getArea() + data.getStreetAddress();

                            //设置原始数据
                            receiver_name_tv.setText(data.getUserName());
                            receiver_phone_tv.setText(data.getPhone());
                            address_tv.setText(detailAddr);

                            //是否是默认地址
                            int defAddress = data.getDefAddress();
                            // Unlike getDefaultAddrData, a chosen address may not be the default
                            // one. The badge appears only when defAddress equals 1.
                            boolean isDefaultAddr = false;
                            if (defAddress == 1) {
                                isDefaultAddr = true;
                            }
                            showOrHideDefautAddrIcon(isDefaultAddr);

                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Only a body that cannot be parsed as JSON reaches this toast. A non-"1" code
                // leaves the previous address displayed.
                ToastUtils.show(context, getString(R.string.not_get_data));
            }
        } else if (whichRequest == 11) {
            //关注粉丝

            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    // On success the button switches to the grey "already followed" style, and the
                    // cached isFocus becomes 1, so the next tap sends an unfollow.
                    guanzhu_ta_tv.setText(getString(R.string.already_attended));
                    guanzhu_ta_tv.setTextColor(getResources().getColor(R.color.deep_gray));
                    guanzhu_ta_tv.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));

                    //设置关注
                    transDetailInfo.getContent().getSellUser().setIsFocus(1);
                }
                // The server's message is shown whether or not the follow succeeded.
                ToastUtils.show(context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (whichRequest == 14) {
            //取消关注
            try {
                JSONObject jsonObject = new JSONObject(json);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    // On success the button returns to the red "follow" style, and the cached flag
                    // becomes 0, so the next tap follows again.
                    guanzhu_ta_tv.setText(getString(R.string.guanzhu_ta));
                    guanzhu_ta_tv.setTextColor(getResources().getColor(R.color.red));
                    guanzhu_ta_tv.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.frame_red_white_solid_shape));

                    transDetailInfo.getContent().getSellUser().setIsFocus(0);
                }
                ToastUtils.show(context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int whichRequest, Response<String> response) {
        // Failures of tagged requests are only logged. The HUD is still closed in onFinish.
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int whichRequest) {
        // Closes the HUD after any tagged request, including failed ones, and only when it is
        // showing.
        if (kProgressHUD != null) {
            if (kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //编辑地址
        if (requestCode == 125
                && resultCode == RESULT_OK) {
            if (data != null) {
                //重新获取下地址
                int id = data.getIntExtra("id", -1);
                getAddressListData(id);

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity and with the helper tags 7, 11 and 14, so
        // their callbacks do not touch views after destruction.
        OkGo.getInstance().cancelTag(this);
        OkGo.getInstance().cancelTag(7);
        OkGo.getInstance().cancelTag(11);
        OkGo.getInstance().cancelTag(14);
        if (wxPayResultReceiver != null) {
            // Unregisters the receiver registered in onCreate through registerWxPayResultReceiver.
            context.unregisterReceiver(wxPayResultReceiver);
        }
        if (countDownTimer != null) {
            // Stops the countdown so onTick and onFinish no longer write to remain_time_tv.
            countDownTimer.cancel();
        }

    }
}
