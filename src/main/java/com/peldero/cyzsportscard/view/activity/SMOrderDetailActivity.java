/*
 * Shows one shop order, loaded from the server by the "id" intent extra. It renders the goods,
 * prices and address, and gives the three action buttons labels and handlers that depend on the
 * order's pay status. Actions either send a server request (cancel, delete, remind shipping,
 * confirm receipt), open another screen, or start payment through Alipay, WeChat Pay, card balance
 * ("kajin") or points exchange. Card balance, points exchange and confirm receipt all pass through
 * a user-info check and a password keyboard, and the shared isConfirmReceiveGoods flag decides
 * where the password goes. The fetched OrderDetailInfo is kept in a field and read by every later
 * action. backIsNeedRefreshData decides whether leaving the page hands RESULT_OK back to the
 * caller.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.EventBusMsg.JFShopEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.PCMyJifenEventMsg;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.GlobalData;
import com.peldero.cyzsportscard.message.CustomShoppingMessage;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.FillinEvaluateInfo;
import com.peldero.cyzsportscard.module.model.OrderDetailInfo;
import com.peldero.cyzsportscard.module.model.ProductMsgInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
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

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城订单详情
 */
public class SMOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "SMOrderDetailActivity";
    private GlideLoadUtils glideLoadUtils;
    private KProgressHUD kProgressHUD;
    /**
     * Server record id of the order, read again from the intent's "id" extra on every onStart. It
     * is also what the pay-success page receives. Payment requests instead use the order number
     * returned by getOrderId on the loaded data.
     */
    private String orderId;
    /**
     * Latest parsed response from getData. Every action handler reads this field, so buttons
     * pressed before the first successful load either return early or do nothing.
     */
    private OrderDetailInfo orderDetailInfo;

    private RelativeLayout parent_rl;
    private ImageButton back_ibtn;
    private SmartRefreshLayout refresh;
    private TextView order_state_tv;
    private TextView order_desc_tv;//订单信息描述
    private ImageView pic_iv;
    private TextView card_tile_tv;
    private TextView price_tv;
    private TextView product_no_tv;
    private TextView order_no_tv;
    private TextView xiadan_time_tv;
    private LinearLayout pay_time_ll;//支付时间
    private TextView pay_time_tv;
    private TextView delivery_way_tv;//配送方式
    private TextView real_pay_tv;
    private TextView address_tv;
    private TextView brand_tv;
    /**
     * The three action buttons are restyled and rewired by handelOperateState on every render.
     * Their text, colours, backgrounds and click listeners all depend on the current pay status.
     */
    private TextView left_black_operate_tv;//左操作
    private TextView middle_operate_tv;
    private TextView right_operate_tv;
    private TextView brand_desc_tv;

    private TextView jf_point_tv;
    private TextView real_points_tv;//实际消耗的积分
    private LinearLayout price_ll;
    private LinearLayout jf_point_ll;
    private LinearLayout real_price_ll;
    private LinearLayout real_points_ll;
    private TextView server_rule_desc_tv;
    /**
     * Shared by the cancel-order and delete-order dialogs. Each show replaces the reference, and
     * the button handlers dismiss whatever dialog this field holds when they run, which is the one
     * built last.
     */
    private AlertDialog alertDialog;
    private UserInfo userInfo;
    /**
     * Holds whichever popup was opened last, either the payment chooser or the points-exchange
     * confirmation. Both builders create a new popup on each call and overwrite this field.
     */
    private CustomPopWindow customPopWindow;
    /**
     * Password keyboard created by showInputPwdDialog. It is kept here so the wrong-password
     * dialog can clear the entered password or close the keyboard.
     */
    private KeyboardDialog keyboardDialog;
    /**
     * True while the getKaJinData request is in flight, from its onStart until its onFinish.
     */
    private boolean isLoadingData;
    /**
     * Filled from the user-info response in getKaJinData just before the payment chooser opens. A
     * negative value blocks the card-balance option in that chooser.
     */
    private double remainBeansTotalNum;
    /**
     * Card balance in the same raw units as the order total. It is compared raw against the total
     * and divided by 100 only for display.
     */
    private double remainMoney;
    /**
     * Receives the WeChat Pay outcome broadcast. It is registered in onCreate and unregistered in
     * onDestroy.
     */
    private WxPayResultReceiver wxPayResultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smorder_detail);
        glideLoadUtils = GlideLoadUtils.getInstance();
        // The progress HUD comes from BaseActivity and is shared by every request here. Each
        // request's onFinish dismisses it, whether or not that request showed it.
        kProgressHUD = super.kProgressHUD;
        // The logged-in user is read once at creation. If it is null, most request methods return
        // before contacting the server, and getUserInfo sends userId 0 with an empty token
        // instead.
        userInfo = ((MyApplication) super.getApplication()).getUserInfo();

        initView();
        // Registering here means WeChat results keep arriving while another screen, such as the
        // WeChat app or the pay-success page, is on top. Delivery stops only when onDestroy
        // unregisters the receiver.
        registerWxPayResultReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The id is re-read and the detail reloaded each time the page becomes visible. Coming
        // back from payment, logistics, evaluation or password screens therefore shows the current
        // status. An empty id leaves the page unfilled.
        orderId = getIntent().getStringExtra("id");

        if (!TextUtils.isEmpty(orderId)) {
            getData(true);
        }
    }

    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        // RECEIVER_NOT_EXPORTED means only broadcasts from this app's own package reach the
        // receiver for the "wx_pay_result_action" action.
        ContextCompat.registerReceiver(context, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void initView() {
        // Every view reference is looked up once here. The later methods rely on these fields
        // being set before any data arrives.
        parent_rl = super.findViewById(R.id.parent_rl);
        back_ibtn = super.findViewById(R.id.back_ibtn);
        refresh = super.findViewById(R.id.refresh);
        order_state_tv = super.findViewById(R.id.order_state_tv);
        order_desc_tv = super.findViewById(R.id.order_desc_tv);
        pic_iv = super.findViewById(R.id.pic_iv);
        card_tile_tv = super.findViewById(R.id.card_tile_tv);
        price_tv = super.findViewById(R.id.price_tv);
        product_no_tv = super.findViewById(R.id.product_no_tv);
        order_no_tv = super.findViewById(R.id.order_no_tv);
        xiadan_time_tv = super.findViewById(R.id.xiadan_time_tv);
        pay_time_ll = super.findViewById(R.id.pay_time_ll);
        pay_time_tv = super.findViewById(R.id.pay_time_tv);
        delivery_way_tv = super.findViewById(R.id.delivery_way_tv);
        real_pay_tv = super.findViewById(R.id.real_pay_tv);
        address_tv = super.findViewById(R.id.address_tv);
        brand_tv = super.findViewById(R.id.brand_tv);
        left_black_operate_tv = super.findViewById(R.id.left_black_operate_tv);
        middle_operate_tv = super.findViewById(R.id.middle_operate_tv);
        right_operate_tv = super.findViewById(R.id.right_operate_tv);
        brand_desc_tv = super.findViewById(R.id.brand_desc_tv);
        server_rule_desc_tv = super.findViewById(R.id.server_rule_desc_tv);
        price_ll = super.findViewById(R.id.price_ll);
        jf_point_ll = super.findViewById(R.id.jf_point_ll);
        real_price_ll = super.findViewById(R.id.real_price_ll);
        real_points_ll = super.findViewById(R.id.real_points_ll);
        jf_point_tv = super.findViewById(R.id.jf_point_tv);
        real_points_tv = super.findViewById(R.id.real_points_tv);


        setViewListenr();

    }

    private void setViewListenr() {
        // Starting listeners route clicks to onClick, which only acts on the back button.
        // handelOperateState later replaces the three action-button listeners with status-specific
        // ones.
        back_ibtn.setOnClickListener(this);
        left_black_operate_tv.setOnClickListener(this);
        middle_operate_tv.setOnClickListener(this);
        right_operate_tv.setOnClickListener(this);

        refresh.setEnableLoadMore(false);
        // Pull-to-refresh and load-more are both switched off. The listener below therefore only
        // fires if refreshing is turned on again, and it reloads without showing the progress
        // dialog.
        refresh.setEnableRefresh(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(false);
            }
        });
    }


    //请求数据
    private void getData(final boolean isShowDialog) {
        // Without user data the request is skipped and the page keeps whatever it showed before. A
        // response whose code is not "1" is ignored without a message, while a network failure
        // shows dialog_request_error.
        if (userInfo == null || userInfo.getData() == null) return;
        UserInfo.UserBean user = this.userInfo.getData().getUser();
        int userId = user.getId();
        String token = user.getSysToken();
        OkGo.<String>post("https://api.example/api/mallProductOrder/orderDetail")
                .tag(23)
                .params("userId", userId + "")
                .params("token", token)
                .params("id", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The HUD is shown only for the non-silent variant, but onFinish dismisses
                        // it in both cases.
                        if (isShowDialog) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String ori_data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(ori_data);
                            // The code is compared as a string, so a numeric 1 and a string "1" in
                            // the JSON both match. getString throws if "code" is absent, which
                            // ends in the catch below.
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                // The parsed result is stored in the field before rendering.
                                // Action handlers therefore act on the same data the page shows.
                                orderDetailInfo = gson.fromJson(ori_data, OrderDetailInfo.class);
                                if (orderDetailInfo == null) return;
                                setDataView(orderDetailInfo);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed. The page and the stored order stay
                            // as they were.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.show(context, getString(R.string.dialog_request_error));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
    }


    /**
     * 订单状态 1 - 等待买家付款
     * 2 - 等待卖家发货
     * 3 - 等待买家收货
     * 4 - 订单已签收
     * 5 - 订单已完成
     * 6 - 订单已取消
     */
    private void setDataView(OrderDetailInfo orderDetailInfo) {
        // Returns unchanged when the response has no data block. An isPoints value of 1 marks a
        // points product and switches the price rows to points rows further down.
        if (orderDetailInfo == null || orderDetailInfo.getData() == null) return;
        OrderDetailInfo.DataBean data = orderDetailInfo.getData();
        //1:积分商品
        int isPoints = data.getIsPoints();
        // Status handling runs first, so the title, the description line and the buttons are set
        // before the product fields.
        handelOperateState(data);

        //商品图片
        String imageUrl = data.getProductImage();
        glideLoadUtils.glideLoad(this, imageUrl, pic_iv);
        //商品名字
        String productName = data.getProductName();
        card_tile_tv.setText(productName);
        //商品编号
        int productId = data.getProductId();
        // The product id is shown as plain text through string concatenation; for example, 1024
        // becomes "1024".
        product_no_tv.setText("" + productId);
        //下单时间
        String createTime = data.getCreateTime();
        xiadan_time_tv.setText(createTime);

        //支付时间
        String payTime = data.getPayTime();
        pay_time_tv.setText(payTime);

        //收货人信息
        String receiveName = data.getReceiveName();
        // An empty value or the literal text "null" is blanked. Name and address are compared
        // without case, the phone exactly. For name "Li", phone "null" and address "Road 1", the
        // line reads "Li  Road 1" with two spaces, because both separators are always added.
        if (TextUtils.isEmpty(receiveName) || "null".equalsIgnoreCase(receiveName)) {
            receiveName = "";
        }
        String receivePhone = data.getReceivePhone();
        if (TextUtils.isEmpty(receivePhone) || "null".equals(receivePhone)) {
            receivePhone = "";
        }
        String receiveAddr = data.getReceiveAddr();
        if (TextUtils.isEmpty(receiveAddr) || "null".equalsIgnoreCase(receiveAddr)) {
            receiveAddr = "";
        }

        address_tv.setText(receiveName + " " + receivePhone + " " + receiveAddr);

        //品牌
        String brand = data.getBrand();
        brand_tv.setText(brand);

        //订单编号
        String orderId = data.getOrderId();
        order_no_tv.setText(orderId);

        double oriPrice = data.getOriPrice();//原价
        double freight = data.getFreight();//运费
        double totalPrice = data.getTotalPrice();//总价

        // Amounts are divided by 100 before formatting, so a raw oriPrice of 1999 is passed on as
        // 19.99. formatTotalPrice carries the original price, formatFreight the freight and
        // formatTotalPrice2 the order total.
        String formatTotalPrice = StringUtils.formatPriceTo2Decimal(oriPrice / 100);
        String formatFreight = StringUtils.formatPriceTo2Decimal(freight / 100);
        String formatTotalPrice2 = StringUtils.formatPriceTo2Decimal(totalPrice / 100);
        //配送方式
        if (freight > 0.0) {
            delivery_way_tv.setText("\u00a5" + formatFreight);
        } else {
            delivery_way_tv.setText(getString(R.string.sm_freight_zero));
        }

        // Points products hide the money rows and show the points rows, and other products do the
        // reverse. Exactly one pair is visible after each render.
        if (isPoints == 1) {
            price_ll.setVisibility(View.GONE);
            real_price_ll.setVisibility(View.GONE);
            jf_point_ll.setVisibility(View.VISIBLE);
            real_points_ll.setVisibility(View.VISIBLE);
            // changeType 2 fills the v3_points_money template twice. Every "0" character in it
            // becomes a cash amount and every "%" a points amount: first with the cash price and
            // original price, then with the total cash price and total. Other change types show
            // the amount followed by the jifen string.
            if (data.getChangeType() == 2) {
                double totalCashPrice1 = data.getTotalCashPrice();
                String totalCashPriceStr = StringUtils.formatPriceTo2Decimal(totalCashPrice1 / 100);
                double cashPrice = data.getCashPrice();
                String cashPriceStr = StringUtils.formatPriceTo2Decimal(cashPrice / 100);
                String formatPrice1 = context.getString(R.string.v3_points_money).replace("0", cashPriceStr).replace("%", formatTotalPrice);
                jf_point_tv.setText(formatPrice1);
                String realPointsStr = context.getString(R.string.v3_points_money).replace("0", totalCashPriceStr).replace("%", formatTotalPrice2);
                real_points_tv.setText(realPointsStr);
            } else {
                jf_point_tv.setText(formatTotalPrice + context.getString(R.string.jifen));
                real_points_tv.setText(formatTotalPrice2 + context.getString(R.string.jifen));
            }
        } else {
            // Money products show the original price and the amount actually paid, both already
            // divided by 100.
            price_ll.setVisibility(View.VISIBLE);
            real_price_ll.setVisibility(View.VISIBLE);
            jf_point_ll.setVisibility(View.GONE);
            real_points_ll.setVisibility(View.GONE);
            //商品价格
            price_tv.setText(formatTotalPrice);//原价
            real_pay_tv.setText(formatTotalPrice2);
        }

    }


    //处理操作按钮
    private void handelOperateState(OrderDetailInfo.DataBean data) {
        // Each known payStatus from 1 to 6 sets the title, the description line, button
        // visibility, text, colour, background and click handler. Any other value leaves the
        // buttons as the previous render or the layout left them, still wired to onClick, which
        // does nothing for them.
        int payStatus = data.getPayStatus();
        int isPoints = data.getIsPoints();
        // The pay-time row is toggled first, from the same status value.
        changePayTimeViewState(payStatus);
        if (payStatus == 1) {
            /******************等待买家付款**********************/
            order_state_tv.setText("等待买家付款");
            //计算剩余支付时间
            if (!TextUtils.isEmpty(data.getCreateTime()) && !TextUtils.isEmpty(data.getPayTime())) {
                long currentTime = System.currentTimeMillis();
                long payMillis = DateUtils.parseTimeToLong2(data.getPayTime());
                long reamainMillis = payMillis - currentTime;
                String millisToTime = DateUtils.formartMillToTime(reamainMillis);
                String timeMsg = getString(R.string.remain_pay_time).replace("$", millisToTime);
                order_desc_tv.setText(timeMsg);
            }
            order_desc_tv.setVisibility(View.VISIBLE);
            left_black_operate_tv.setVisibility(View.VISIBLE);
            middle_operate_tv.setVisibility(View.VISIBLE);
            right_operate_tv.setVisibility(View.VISIBLE);
            left_black_operate_tv.setText(getString(R.string.cancel_order));
            middle_operate_tv.setText(getString(R.string.contact_server));
            right_operate_tv.setText(getString(R.string.go_pay));

            // An unpaid order gets cancel, contact service and a red go-pay button.
            left_black_operate_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            middle_operate_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            right_operate_tv.setTextColor(context.getResources().getColor(R.color.red));

            left_black_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            middle_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            right_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_red_white_solid_shape));

            // Listeners are replaced on every render, so a click always runs the action for the
            // status shown last.
            left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelOrder();
                }
            });
            middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContactServer();
                }
            });
            right_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onGoPay();
                }
            });
        } else if (payStatus == 2) {
            /*****************等待卖家发货***************/
            order_state_tv.setText("等待卖家发货");
            // Status 2 clears and hides the description and shows only two buttons: remind
            // shipping and contact service.
            order_desc_tv.setText("");
            order_desc_tv.setVisibility(View.GONE);
            left_black_operate_tv.setVisibility(View.VISIBLE);
            middle_operate_tv.setVisibility(View.VISIBLE);
            right_operate_tv.setVisibility(View.GONE);

            left_black_operate_tv.setText(getString(R.string.remind_send_goods));
            middle_operate_tv.setText(getString(R.string.contact_server));

            left_black_operate_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            middle_operate_tv.setTextColor(context.getResources().getColor(R.color.orange));

            left_black_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            middle_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_orange_white_solide_shape));

            left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRemindSendGoods();
                }
            });
            middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContactServer();
                }
            });
        } else if (payStatus == 3) {
            /*******************等待买家收货***************/
            order_state_tv.setText("卖家已发货");
            // Status 3 counts down to takeTime, computed like the payment countdown and using the
            // same remain_pay_time template. Without takeTime the description keeps its previous
            // text and visibility.
            String takeTime = data.getTakeTime();
            if (!TextUtils.isEmpty(takeTime)) {
                order_desc_tv.setVisibility(View.VISIBLE);
                //收货剩余时间
                long currentTime = System.currentTimeMillis();
                long takeTimeMillis = DateUtils.parseTimeToLong2(takeTime);
                long reamainMillis = takeTimeMillis - currentTime;
                String millisToTime = DateUtils.formartMillToTime(reamainMillis);
                String timeMsg = getString(R.string.remain_pay_time).replace("$", millisToTime);
                order_desc_tv.setText(timeMsg);
            }

            left_black_operate_tv.setVisibility(View.VISIBLE);
            middle_operate_tv.setVisibility(View.VISIBLE);
            right_operate_tv.setVisibility(View.VISIBLE);

            // Shipped orders offer logistics, contact service and confirm receipt. Confirm receipt
            // then needs the pay password.
            left_black_operate_tv.setText(getString(R.string.see_logistics));
            middle_operate_tv.setText(getString(R.string.contact_server));
            right_operate_tv.setText(getString(R.string.confirm_receive_goods));

            left_black_operate_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            middle_operate_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            right_operate_tv.setTextColor(context.getResources().getColor(R.color.orange));

            left_black_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            middle_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            right_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_orange_white_solide_shape));


            left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSeeLogistics();
                }
            });
            middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContactServer();
                }
            });
            right_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirmReceive();
                }
            });
        } else if (payStatus == 4) {
            /**************订单已签收*************************/
            order_state_tv.setText("订单已签收");
            // Statuses 4, 5 and 6 show updateTime as the description text.
            order_desc_tv.setText(data.getUpdateTime());
            order_desc_tv.setVisibility(View.VISIBLE);

            left_black_operate_tv.setVisibility(View.VISIBLE);
            middle_operate_tv.setVisibility(View.VISIBLE);
            right_operate_tv.setVisibility(View.VISIBLE);
            left_black_operate_tv.setText(getString(R.string.see_logistics));
            middle_operate_tv.setText(getString(R.string.contact_server));
            // A received order gets an evaluate button, which opens SMProductEvaluateAct with
            // request code 119.
            right_operate_tv.setText(getString(R.string.go_evaluate));

            left_black_operate_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            middle_operate_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            right_operate_tv.setTextColor(context.getResources().getColor(R.color.orange));

            left_black_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            middle_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            right_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_orange_white_solide_shape));

            left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSeeLogistics();
                }
            });
            middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContactServer();
                }
            });
            right_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEvaluate();
                }
            });
        } else if (payStatus == 5) {
            /**************************订单已完成*****************/
            order_state_tv.setText("订单已完成");
            order_desc_tv.setVisibility(View.VISIBLE);
            order_desc_tv.setText(data.getUpdateTime());

            left_black_operate_tv.setVisibility(View.VISIBLE);
            middle_operate_tv.setVisibility(View.VISIBLE);
            right_operate_tv.setVisibility(View.VISIBLE);

            // A completed order gets contact service, view evaluations and delete. The delete
            // action asks for confirmation first.
            left_black_operate_tv.setText(context.getString(R.string.contact_server));
            middle_operate_tv.setText(context.getString(R.string.sm_already_evaluate));
            right_operate_tv.setText(context.getString(R.string.delete_order));

            left_black_operate_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            middle_operate_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            right_operate_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));

            left_black_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            middle_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            right_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));

            left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContactServer();
                }
            });
            middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSeeEvaluate();
                }
            });
            right_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteOrder();
                }
            });
        } else if (payStatus == 6) {
            /******************订单已取消**********************/
            order_state_tv.setText("订单已取消");
            order_desc_tv.setVisibility(View.VISIBLE);
            order_desc_tv.setText(data.getUpdateTime());

            left_black_operate_tv.setVisibility(View.VISIBLE);
            // A cancelled order hides the middle button and keeps two: contact service and buy
            // again.
            middle_operate_tv.setVisibility(View.GONE);
            right_operate_tv.setVisibility(View.VISIBLE);

            left_black_operate_tv.setText(getString(R.string.contact_server));
            // The label differs for points products, but both labels call onRebuy, which opens the
            // product page.
            if (isPoints == 1) {
                right_operate_tv.setText(getString(R.string.exchange_again));
            } else {
                right_operate_tv.setText(getString(R.string.rebuy));
            }

            left_black_operate_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            right_operate_tv.setTextColor(context.getResources().getColor(R.color.red));

            left_black_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
            right_operate_tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.frame_red_white_solid_shape));

            left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContactServer();
                }
            });
            right_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRebuy();
                }
            });
        }

    }

    private void changePayTimeViewState(int payStatus) {
        // The pay-time row is hidden for unpaid (1) and cancelled (6) orders and shown for every
        // other status, unknown values included.
        if (payStatus == 1) {
            pay_time_ll.setVisibility(View.GONE);
        } else if (payStatus == 6) {
            pay_time_ll.setVisibility(View.GONE);
        } else {
            pay_time_ll.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled here. It goes through myFinish so that a pending refresh
        // result reaches the caller.
        int id = v.getId();
        if (id == R.id.back_ibtn) {
            myFinish();
        }
    }

    //取消订单请求
    private void reuqestCancelOrder(String orderId) {
        // Expects the record id from showCancelOrderDialog, not the order number.
        if (userInfo == null) return;
        UserInfo.UserBean user = this.userInfo.getData().getUser();
        int userId = user.getId();
        String token = user.getSysToken();

        OkGo.<String>post("https://api.example/api/mallProductOrder/cancelOrder")
                .params("userId", "" + userId)
                .params("token", token)
                .params("id", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        kProgressHUD.setLabel(getString(R.string.dialog_deleting_order));
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String ori_data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(ori_data);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                // RESULT_OK tells the opening screen to reload its list. This page
                                // closes instead of refreshing; any other code shows the server
                                // message.
                                setResult(RESULT_OK);
                                finish();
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
                        // A network failure shows the generic operate_error text.
                        ToastUtils.show(context, getString(R.string.operate_error));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
    }


    //删除确认对话框
    private void showDeleteOrderDialog(final String orderId) {
        // Builds a confirm dialog from dialog_sm_delete_order with the content line hidden. Only
        // the confirm button sends requestDeleteOrder, and only after dismissing the dialog.
        View view = View.inflate(context, R.layout.dialog_sm_delete_order, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);

        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.dialog_confirm_del_order));
        ok_tv.setText(getString(R.string.confirm));
        cancel_tv.setText(getString(R.string.cancel));

        // The dialog is stored in the shared field, so the button handlers below dismiss this
        // dialog as long as no other dialog replaces it.
        alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // A transparent window background lets only the inflated layout draw. The width comes from
        // the qb_px_281 dimension.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) getResources().getDimension(R.dimen.qb_px_281);
        window.setAttributes(lp);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                requestDeleteOrder(orderId);
            }
        });
    }

    //支付popwindow
    private void showPayPopupwindow(final String orderNo, final double totalPrice) {
        // Called only from getKaJinData, after remainMoney and remainBeansTotalNum are filled.
        // totalPrice is the raw order total: it is divided by 100 for display and compared raw
        // against the balance.
        View contentView = View.inflate(context, R.layout.dialog_pay_layout, null);
        // When GlobalData reports WeChat Pay as off, its row and divider are hidden. The confirm
        // handler checks this again.
        if (GlobalData.getIsWxPay() == 0) {//隐藏微信支付
            View wxPayView = contentView.findViewById(R.id.wx_pay_rl);
            wxPayView.setVisibility(View.GONE);
            View dividerView = contentView.findViewById(R.id.wx_pay_divider_view);
            dividerView.setVisibility(View.GONE);
        }
        // Nothing is shown once the activity is finishing or destroyed, because the mask and the
        // popup need a live window.
        if (isFinishing() || isDestroyed()) return;
        final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // Dimming uses a clickable full-screen view added to the decor view, and the library's own
        // background-dark option is disabled below. Because the view is clickable, it absorbs
        // touches meant for the page behind.
        final View maskView = new View(context);
        maskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(Color.parseColor("#33000000"));
        maskView.setClickable(true);
        maskView.setTag("DARK_MASK_TAG");
        // The tag lets the code find the mask again. This check keeps at most one mask even when
        // the chooser is opened twice.
        if (decorView.findViewWithTag("DARK_MASK_TAG") == null) {
            decorView.addView(maskView);
        }
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(contentView)
                .enableBackgroundDark(false)//弹出PopWindow时，背景是否变暗
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        customPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customPopWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
        // Any dismissal, whether by a button or by the back key, removes the mask found by its
        // tag.
        customPopWindow.getPopupWindow().setOnDismissListener(() -> {
            View view = decorView.findViewWithTag("DARK_MASK_TAG");
            if (view != null) {
                decorView.removeView(view);
            }
        });
        TextView price_tv = contentView.findViewById(R.id.price_tv);
        ImageButton cancel_ibtn = contentView.findViewById(R.id.cancel_ibtn);

        RelativeLayout alipay_rl = contentView.findViewById(R.id.alipay_rl);
        RelativeLayout wx_pay_rl = contentView.findViewById(R.id.wx_pay_rl);
        final CheckBox alipay_cb = contentView.findViewById(R.id.alipay_cb);
        final CheckBox wechat_cb = contentView.findViewById(R.id.wechat_cb);
        Button confirm_pay_btn = contentView.findViewById(R.id.confirm_pay_btn);

        //设置价格
        String priceStr = StringUtils.formatPriceTo2Decimal(totalPrice / 100);
        price_tv.setText("¥" + priceStr);

        //卡金
        RelativeLayout kajin_pay_rl = contentView.findViewById(R.id.kajin_pay_rl);
        //卡金余额
        TextView kajin_money_tv = contentView.findViewById(R.id.kajin_money_tv);
        //卡金复选框
        final CheckBox kajin_cb = contentView.findViewById(R.id.kajin_cb);
        // The card balance is shown in parentheses after the kajin_pay label, divided by 100 like
        // the price.
        String remainKajin = StringUtils.formatPriceTo2Decimal(remainMoney / 100);
        kajin_money_tv.setText(getString(R.string.kajin_pay) + "（" + remainKajin + "）");

        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the chooser leaves payment for later. It opens the order list with type
                // 0 and finishes this page, so the unpaid order is reached from the list.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();

                    //跳转到订单列表
                    Intent intent = new Intent(context, SMOrderTabListActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // The three row clicks keep the checkboxes mutually exclusive: a row click checks its own
        // box and clears the other two.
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
        //卡金
        kajin_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card balance is selectable only if it covers the total, both compared in raw
                // units. A total of 5000 against a balance of 3000 shows kajin_not_enough and
                // leaves the previous choice checked.
                if (totalPrice > remainMoney) {
                    ToastUtils.show(context, getString(R.string.kajin_not_enough));
                    return;
                }
                // A negative tcupCurrency value also blocks card-balance payment, even when the
                // balance is large enough.
                if (remainBeansTotalNum < 0.0) {
                    ToastUtils.show(context, getString(R.string.no_use_kajin_pay));
                    return;
                }
                //可以使用卡金支付
                wechat_cb.setChecked(false);
                alipay_cb.setChecked(false);
                kajin_cb.setChecked(true);
            }
        });
        //确认支付按钮
        confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs one method checked. The methods are tested in the order Alipay,
                // WeChat, card balance, and the popup is closed before any request starts.
                if (!alipay_cb.isChecked() && !wechat_cb.isChecked() && !kajin_cb.isChecked()) {
                    ToastUtils.show(context, getString(R.string.selected_pay_way));
                    return;
                }
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                if (alipay_cb.isChecked()) {
                    //支付宝支付
                    reqeustGetAliPayData(orderNo);

                } else if (wechat_cb.isChecked()) {
                    // WeChat is checked again against GlobalData and also needs the WeChat app,
                    // using UMShareAPI's install check. Either failure returns with the chooser
                    // already closed.
                    if (GlobalData.getIsWxPay() == 0) {
                        ToastUtils.show(context, "微信支付暂不可用，请选择其他支付方式~");
                        return;
                    }
                    //微信支付
                    //判断是否安装了应用
                    boolean isInstall = UMShareAPI.get(context).isInstall(SMOrderDetailActivity.this, SHARE_MEDIA.WEIXIN);
                    if (!isInstall) {
                        ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                        return;
                    }
                    reqeustGetWXPayData(orderNo);

                } else if (kajin_cb.isChecked()) {
                    //用户选择卡金支付
                    isConfirmReceiveGoods = false;
                    getUserInfo();
                }

            }
        });
    }

    //显示设置支付密码对话框
    private void showSettingPayPwdDialog() {
        // Shown when the user has no pay password. Confirm opens SettingPayPasswordAct with
        // request code 139. onActivityResult acts only on 119, so nothing here resumes the payment
        // afterwards.
        View view = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = view.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = view.findViewById(R.id.pic_iv);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);

        cancel_ibtn.setVisibility(View.VISIBLE);
        pic_iv.setBackgroundResource(R.mipmap.n_dilaog_set_pay_pwd);
        title_tv.setText(getString(R.string.n_please_set_pay_pwd));
        content_tv.setText(getText(R.string.n_not_set_pay_pwd));
        ok_tv.setText(getString(R.string.n_go_set_pwd));

        // One listener serves the close icon, the cancel text and confirm, telling them apart by
        // view id.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.cancel_ibtn || id == R.id.cancel_tv) {
                    alertDialog.dismiss();
                } else if (id == R.id.ok_tv) {
                    alertDialog.dismiss();
                    //跳转到设置密码界面
                    Intent intent = new Intent(context, SettingPayPasswordAct.class);
                    startActivityForResult(intent, 139);
                }
            }
        };
        cancel_ibtn.setOnClickListener(listener);
        cancel_tv.setOnClickListener(listener);
        ok_tv.setOnClickListener(listener);
        alertDialog.show();

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The width comes from the qb_px_295 dimension and is applied after show, together with a
        // transparent background.
        lp.width = (int) (getResources().getDimension(R.dimen.qb_px_295));
        window.setAttributes(lp);
    }


    //显示输入支付密码对话框
    private void showInputPwdDialog() {
        // A new keyboard is created on every call and kept in keyboardDialog. When the password is
        // complete it goes to one of three requests: points exchange for a points order that is
        // not confirming receipt, confirm receipt when isConfirmReceiveGoods is set, or
        // card-balance payment otherwise.
        keyboardDialog = new KeyboardDialog(context);
        keyboardDialog.getWindow();
        keyboardDialog.setKeyboardLintener(new IKeyboardListener() {
            @Override
            public void onPasswordChange(String password) {
                Log.i(TAG, "onPasswordChange");
            }

            @Override
            public void onPasswordComplete(String password) {
                // The routing reads orderDetailInfo at completion time. With no loaded order, the
                // entered password is dropped.
                if (orderDetailInfo == null || orderDetailInfo.getData() == null) return;
                int isPoints = orderDetailInfo.getData().getIsPoints();
                String orderNo = orderDetailInfo.getData().getOrderId();
                if (isPoints == 1 && !isConfirmReceiveGoods) {
                    //积分兑换
                    requestJFExchargePay(orderNo, password);
                } else {
                    if (isConfirmReceiveGoods) {
                        //确认收货
                        String orderId = "" + orderDetailInfo.getData().getId();
                        requestReceiveGoods(orderId, password);
                    } else {
                        //卡金支付
                        requestKaJinPay(password);
                    }
                }
            }

            @Override
            public void onForgetPwd() {
                // Forgetting the password opens ForgetPayPwdAct and leaves the keyboard open
                // behind it.
                Log.i(TAG, "onForgetPwd");
                //跳转到忘记密码界面
                startActivity(new Intent(context, ForgetPayPwdAct.class));
            }
        });
        keyboardDialog.show();
    }

    //显示密码错误对话框
    private void showPayPwdErrorDialog() {
        // Shown when card-balance payment or confirm receipt returns code "-2". "Try again" only
        // clears the keyboard's input if the keyboard is still showing. "Forgot" closes the
        // keyboard and opens ForgetPayPwdAct.
        View view = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = view.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = view.findViewById(R.id.pic_iv);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);

        // The close icon and content line are hidden, so the dialog offers only the two text
        // buttons.
        cancel_ibtn.setVisibility(View.INVISIBLE);
        content_tv.setVisibility(View.INVISIBLE);
        cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_pay_pwd_error);
        title_tv.setText(getString(R.string.n_pay_pwd_error));
        cancel_tv.setText(getString(R.string.n_forget_pwd));
        ok_tv.setText(getString(R.string.n_try_again));

        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                //隐藏输入密码界面
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    keyboardDialog.dismiss();
                }
                //跳转到忘记密码界面
                Intent intent = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent);
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                //清除密码
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    keyboardDialog.clearPwd();
                }
            }
        });
        alertDialog.show();

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        lp.width = ((int) getResources().getDimension(R.dimen.qb_px_295));
        window.setAttributes(lp);
    }

    //积分兑换
    private void requestJFExchargePay(String orderNo, String password) {
        OkGo.<String>post("https://api.example/api/pay/mallOrder/points")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderNo)
                .params("payPassword", password)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The HUD is shown only if it is not already showing, because getUserInfo
                        // may still have it up.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A points exchange is marked as attempted as soon as any response
                            // arrives, before parsing. onDestroy then posts the points-update
                            // events even when the server rejected the payment.
                            isHaveJFEXchangePayOperate = true;
                            String data = response.body();
                            JSONObject jsonObject  = new JSONObject(data);
                            // Here code is read as an int. On 1 the page returns RESULT_OK and
                            // closes, and the server message is shown in every case, success
                            // included.
                            int code = jsonObject.getInt("code");
                            String mag = jsonObject.getString("msg");
                            if(code==1){
                                setResult(RESULT_OK);
                                finish();
                            }
                            ToastUtils.show(context,mag);
                        } catch (Exception e) {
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

    //获取用户信息
    private void getUserInfo(){
        // Unlike the other requests, this one is sent without a logged-in user too, with userId 0
        // and an empty token.
        int userId = 0;
        String token = "";
        if(userInfo!=null&&userInfo.getData()!=null&&userInfo.getData().getUser()!=null){
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
        OkGo.<String>post("https://api.example/api/user/get/info")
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
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                JSONObject user = jsonObject1.getJSONObject("user");

                                // isPayPassword "0" asks the user to set a password and "1"
                                // continues. Any other value, or a code other than "1", ends the
                                // flow silently. A missing field throws and lands in the catch.
                                isPayPassword = user.getString("isPayPassword");
                                // A missing "points" value counts as 0.0.
                                totalPoint = user.optDouble("points",0.0);
                                if ("0".equals(isPayPassword)) {
                                    //显示设置密码对话框
                                    showSettingPayPwdDialog();
                                } else if ("1".equals(isPayPassword)) {
                                    //显示输入密码对话框
                                    if(orderDetailInfo==null||orderDetailInfo.getData()==null){
                                        return;
                                    }
                                    int isPoints = orderDetailInfo.getData().getIsPoints();
                                    double totalPrice = orderDetailInfo.getData().getTotalPrice();
                                    // A points order that is not confirming receipt first shows
                                    // the points confirmation popup. Everything else goes straight
                                    // to the password keyboard.
                                    if(isPoints==1&&!isConfirmReceiveGoods){
                                        showJFExchargePayDialog(totalPoint,totalPrice);
                                    }else{
                                        //卡金支付
                                        showInputPwdDialog();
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
                        // The HUD is dismissed before any dialog opened by onSuccess needs the
                        // user's input.
                        kProgressHUD.dismiss();
                    }
                });
    }

    //积分兑换确认弹窗
    private void showJFExchargePayDialog(final double points, final double price){
        // points is the user's point total from getUserInfo and price is the order total; both are
        // divided by 100 for display. Confirm closes the popup and opens the password keyboard,
        // and cancel only closes it.
        View view = View.inflate(context,R.layout.dialog_jf_excharge_pay_layout,null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(view)
                .enableBackgroundDark(true)//弹出PopWindow时，背景是否变暗
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        customPopWindow.getPopupWindow().setClippingEnabled(true);
        customPopWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);

        TextView total_points_tv = view.findViewById(R.id.total_points_tv);
        TextView pay_point_tv = view.findViewById(R.id.pay_point_tv);
        Button confirm_pay_btn = view.findViewById(R.id.confirm_pay_btn);
        ImageButton cancel_ibtn = view.findViewById(R.id.cancel_ibtn);

        // A raw price of 50000 is passed to formatting as 500.0, and the point total gets the same
        // division before it goes into parentheses.
        String formatJFPrice = StringUtils.formatPriceTo2Decimal(price/100);
        pay_point_tv.setText(formatJFPrice);
        String formatTotalPonits = StringUtils.formatPriceTo2Decimal(points/100);
        total_points_tv.setText("（"+formatTotalPonits+"）");

        confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(customPopWindow!=null){
                    customPopWindow.dissmiss();
                }
                //确认支付
                showInputPwdDialog();
            }
        });
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(customPopWindow!=null){
                    customPopWindow.dissmiss();
                }
            }
        });

    }

    //卡金pay
    private void requestKaJinPay(String password) {
        // Needs user data. The order number falls back to an empty string when no order is loaded.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null)
            return;
        UserInfo.UserBean user = userInfo.getData().getUser();
        int userId = user.getId();
        String token = user.getSysToken();
        String orderNo = "";
        if (orderDetailInfo != null && orderDetailInfo.getData() != null) {
            orderNo = orderDetailInfo.getData().getOrderId();
        }
        OkGo.<String>post("https://api.example/api/pay/mallorder/balance")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderNo)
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
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Code "1" marks the page to return RESULT_OK, reloads the detail with
                            // the HUD and opens the success page with the intent's id. Code "-2"
                            // opens the wrong-password dialog and keeps the keyboard for another
                            // try. Other codes toast the server message.
                            if ("1".equals(code)) {
                                backIsNeedRefreshData = true;
                                //刷新数据
                                getData(true);
                                //跳转到支付成功界面
                                jumpPaySuccess(orderId);

                            }else if("-2".equals(code)){
                                //密码错误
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

    //请求微信支付信息
    private void reqeustGetWXPayData(String orderNo) {
        // Copies the server's prepay data into a PayReq and hands it to the WeChat SDK. The
        // outcome is not handled here; WxPayResultReceiver reacts to the "wx_pay_result_action"
        // broadcast.
        if (userInfo == null) return;
        UserInfo.UserBean user = this.userInfo.getData().getUser();
        int userId = user.getId();
        String token = user.getSysToken();
        OkGo.<String>get("https://api.example/api/pay/wxpay/prepayWx")
                .params("userId", "" + userId)
                .params("token", token)
                .params("orderId", orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // Only a code of "1" builds a request. Without a data block the
                                // method returns quietly, and other codes toast the server
                                // message.
                                WXPayInfo wxPayInfo = GsonUtils.getInstance().fromJson(result, WXPayInfo.class);
                                if (wxPayInfo == null || wxPayInfo.getData() == null) return;
                                // An IWXAPI is created and the app id registered on every payment,
                                // before sendReq.
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
                                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                                PayReq request = new PayReq();
                                request.appId = wxPayInfo.getData().getAppid();
                                request.partnerId = wxPayInfo.getData().getPartnerid();
                                request.prepayId = wxPayInfo.getData().getPrepayid();
                                request.packageValue = wxPayInfo.getData().getPackageX();
                                request.nonceStr = wxPayInfo.getData().getNonceStr();
                                request.timeStamp = wxPayInfo.getData().getTimestamp();
                                request.sign = wxPayInfo.getData().getSign();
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
                });
    }

    //请求支付宝支付信息
    private void reqeustGetAliPayData(String orderNo) {
        // The response's data field is used as the order string for Alipay. It is passed to
        // payRunnable through the orderInfo field and run on a new thread, because PayTask.payV2
        // blocks until the Alipay flow ends.
        if (userInfo == null || userInfo.getData() == null) return;
        UserInfo.UserBean user = userInfo.getData().getUser();
        int userId = user.getId();
        String token = user.getSysToken();
        OkGo.<String>get("https://api.example/api/pay/alipay/prepay")
                .params("userId", "" + userId)
                .params("token", token)
                .params("orderId", orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        //解析json
                        AlipayInfo alipayInfo = GsonUtils.getInstance().fromJson(result, AlipayInfo.class);
                        // Only null parsing is checked here. The response code is not read before
                        // the pay thread starts.
                        if (alipayInfo != null) {
                            orderInfo = alipayInfo.getData();
                            new Thread(payRunnable).start();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Written by reqeustGetAliPayData just before the pay thread starts, and read by that thread.
     */
    String orderInfo = "";
    final int SDK_PAY_FLAG = 102;
    /**
     * Created with the activity on the main thread, so results posted from the pay thread are
     * handled on the UI thread. msg.what is not checked, and every message is treated as a pay
     * result.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            Map<String, String> resultObj = (Map<String, String>) msg.obj;
            if (resultObj == null) return;
            String resultStatus = resultObj.get("resultStatus");
            // Only resultStatus "9000" counts as success: the exit result is marked, the detail
            // reloads and the success page opens. Any other status, a missing one included, shows
            // pay_failure.
            if ("9000".equals(resultStatus)) {
                backIsNeedRefreshData = true;
                //刷新数据
                getData(true);
                //跳转到支付成功界面
                jumpPaySuccess(orderId);
            } else {
                ToastUtils.show(context, getString(R.string.pay_failure));
            }
        }
    };
    /**
     * Runs on a background thread. The raw result map from payV2 is posted to mHandler unchanged.
     */
    final Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(SMOrderDetailActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    //提醒发货
    private void requestRemindSendGoods(String orderId) {
        // Skips when the id is empty or no user data exists. The server message is toasted for any
        // code.
        if (userInfo == null || userInfo.getData() == null || TextUtils.isEmpty(orderId))
            return;
        UserInfo.UserBean user = this.userInfo.getData().getUser();
        int userId = user.getId();
        String token = user.getSysToken();
        OkGo.<String>post("https://api.example/api/mallProductOrder/apply-delivery")
                .tag(25)
                .params("userId", userId + "")
                .params("token", token)
                .params("id", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        kProgressHUD.setLabel(getString(R.string.dialog_please_wait));
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String resultstr = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(resultstr);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            ToastUtils.show(context, msg);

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

    //请求删除订单
    private void requestDeleteOrder(String orderId) {
        // Needs an id and user data. Code "1" toasts, returns RESULT_OK and closes the page, and
        // other codes only toast.
        if (TextUtils.isEmpty(orderId) || userInfo == null || userInfo.getData() == null)
            return;
        UserInfo.UserBean user = this.userInfo.getData().getUser();
        int userId = user.getId();
        String token = user.getSysToken();
        OkGo.<String>post("https://api.example/api/mallProductOrder/delOrder")
                .tag(26)
                .params("userId", userId + "")
                .params("token", token)
                .params("id", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        kProgressHUD.setLabel(getString(R.string.dialog_deleting_order));
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String resultstr = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(resultstr);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            if ("1".equals(code)) {
                                ToastUtils.show(context, msg);
                                setResult(RESULT_OK);
                                finish();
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

    /**
     * Set by onConfirmReceive and cleared only when the card-balance option is confirmed.
     * getUserInfo and the keyboard read it to decide where the password goes. It keeps its last
     * value between flows.
     */
    private boolean isConfirmReceiveGoods;

    //请求确认收货
    private void requestReceiveGoods(String orderId, String passwrod) {
        // Posts the record id with the pay password. Code "1" closes the page with RESULT_OK, "-2"
        // shows the wrong-password dialog, and others toast the message.
        if (userInfo == null || userInfo.getData() == null)
            return;
        UserInfo.UserBean user = this.userInfo.getData().getUser();
        int userId = user.getId();
        String token = user.getSysToken();
        OkGo.<String>post("https://api.example/api/mallProductOrder/putProductOrder")
                .tag(18)
                .params("userId", userId + "")
                .params("token", token)
                .params("id", orderId)
                .params("payPassword", passwrod)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        kProgressHUD.setLabel(getString(R.string.dialog_please_wait));
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String resultstr = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(resultstr);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");

                            if ("1".equals(code)) {
                                setResult(RESULT_OK);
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
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
    }

    //获取卡金数据
    private void getKaJinData(final String orderNo, final double price) {
        // Calls the same user-info endpoint as getUserInfo but reads balance and tcupCurrency. It
        // then opens the payment chooser with the order number and the raw total. getDouble throws
        // if either field is missing, and the broad catch then skips the chooser.
        if (userInfo == null || userInfo.getData() == null) return;
        UserInfo.UserBean user = this.userInfo.getData().getUser();
        int userId = user.getId();
        String token = user.getSysToken();
        OkGo.<String>post("https://api.example/api/user/get/info")
                .tag(2)
                .params("userId", "" + userId)
                .params("token", token)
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
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                JSONObject user = jsonObject1.getJSONObject("user");
                                // Both values are stored in fields because the chooser's click
                                // handlers read them after this callback ends.
                                remainBeansTotalNum = user.getDouble("tcupCurrency");
                                remainMoney = user.getDouble("balance");
                                //弹出支付popwindow
                                showPayPopupwindow(orderNo, price);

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

    //显示取消订单对话框
    private void showCancelOrderDialog() {
        // Confirming sends the record id, and nothing is sent if no order is loaded. The width is
        // 280dp converted to pixels by DensityUtil.
        View view = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = view.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = view.findViewById(R.id.pic_iv);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);

        cancel_ibtn.setVisibility(View.INVISIBLE);
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_cancel_order);
        cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
        title_tv.setText(getString(R.string.n_is_confirm_cancel_order));
        content_tv.setText(getString(R.string.dialog_cancel_order_msg));
        cancel_tv.setText(getString(R.string.n_just_a_moment));
        ok_tv.setText(getString(R.string.n_confirm));

        // Stored in the shared field, which the two button handlers below dismiss.
        alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.dip2px(context, 280);
        window.setAttributes(lp);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (orderDetailInfo != null) {
                    String orderId = "" + orderDetailInfo.getData().getId();
                    reuqestCancelOrder(orderId);
                }
            }
        });

    }

    /**
     * 操作事件
     */
    public void onCancelOrder() {
        //取消订单
        showCancelOrderDialog();

    }

    /**
     * A points order goes to getUserInfo for the password and points popup. Other orders fetch the
     * balance first so the chooser can show it. The confirm-receipt flag is left as it was on the
     * points path.
     */
    public void onGoPay() {
        if (orderDetailInfo == null || orderDetailInfo.getData() == null) return;
        OrderDetailInfo.DataBean data = orderDetailInfo.getData();
        final String orderNo = data.getOrderId();
        final double totalPrice = data.getTotalPrice();
        int type = data.getIsPoints();
        if(type==1){
            //积分兑换
            getUserInfo();
        }else{
            getKaJinData(orderNo,totalPrice);
        }
    }

    public void onRemindSendGoods() {
        //提醒发货
        if (orderDetailInfo != null) {
            // Reminding the seller uses the record id, like cancel and delete.
            requestRemindSendGoods("" + orderDetailInfo.getData().getId());
        }
    }

    public void onContactServer() {
        //联系客服
        if (orderDetailInfo != null) {
            final OrderDetailInfo.DataBean data = orderDetailInfo.getData();
            String targetId = data.getShopUserId();//目标id
            int isPoints = data.getIsPoints();
            // The shop user's id is the chat target. An empty id or the text "null" stops here,
            // before any message is sent.
            if (TextUtils.isEmpty(targetId) || "null".equals(targetId)) return;
            //融云通信
            //1.向融云服务器发送聊天对象和商品信息
            sendMessage2ShoppingServer(data);

            //2.打开聊天界面
            Bundle bundle = new Bundle();
            // The bundle gets "type" 9 only for non-points products. Phone and shop name go to the
            // chat screen in both cases.
            if(isPoints!=1){
                bundle.putInt("type",9);
            }
            bundle.putString("phone", data.getShopPhone());
            bundle.putString("target_username", data.getShopName());
            // The conversation opens right after the send call, without waiting for its callback.
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, data.getShopUserId(), bundle);
        }
    }

    private void sendMessage2ShoppingServer(final OrderDetailInfo.DataBean data) {
        if (data == null) return;
        // oriPrice is cast to int, which drops any fraction: 1999.9 becomes 1999. The same values
        // go into the JSON sent as push content and into the custom shopping message.
        ProductMsgInfo productMsgInfo = new ProductMsgInfo(data.getProductId(), data.getProductName()
                , data.getProductImage(), (int) (data.getOriPrice()), data.getSaleNums(), data.getIsPoints(),
                data.getPointGoodType(), data.getChangeType(), data.getCashPrice());
        //商品json
        String productJson = GsonUtils.getInstance().toJson(productMsgInfo);
        //生成自定义商品消息对象
        CustomShoppingMessage customShoppingMessage = CustomShoppingMessage.obtain(productMsgInfo.getId(), productMsgInfo.getName()
                , productMsgInfo.getImage(), productMsgInfo.getPrice(), productMsgInfo.getCountNum(), productMsgInfo.getIsPoints(),
                productMsgInfo.getPointGoodType(), productMsgInfo.getChangeType(), productMsgInfo.getCashPrice());

        //发送消息
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, data.getShopUserId(), customShoppingMessage, productJson, "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {
                // Send results are only logged, and only in debug builds. A failed send does not
                // stop the chat from opening.
                if (myApplication.isDebug()) {
                    Log.e(TAG, "向商城客服发送商品消息成功！");
                }
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                if (myApplication.isDebug()) {
                    Log.e(TAG, "向商城客服发送商品消息失败！" + errorCode);
                }
            }
        });
    }

    public void onRebuy() {
        //重新购买,去商品详情页面
        if (orderDetailInfo != null) {
            // The product page receives the product id as a string "id" extra, not the order id.
            String productId = "" + orderDetailInfo.getData().getProductId();
            Intent intent = new Intent(context, ProductDetailActivity.class);
            intent.putExtra("id", productId);
            startActivity(intent);
        }
    }

    public void onDeleteOrder() {
        //删除订单
        if (orderDetailInfo != null) {
            // The record id goes to the confirmation dialog; the request is sent only after the
            // user confirms.
            String orderId = "" + orderDetailInfo.getData().getId();
            showDeleteOrderDialog(orderId);
        }
    }

    public void onSeeLogistics() {
        //查看物流
        if (orderDetailInfo != null) {
            OrderDetailInfo.DataBean data = orderDetailInfo.getData();
            // Passes type 2, the record id, the product image and the courier name. The extra key
            // is spelled "loginstics_name" as written.
            String id = "" + data.getId();
            String imageUrl = data.getProductImage();
            String loginstics_company = data.getLogisticsCompany();
            Intent intent = new Intent(context, LogisticsDetailActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("id", "" + id);
            intent.putExtra("image_url", imageUrl);
            intent.putExtra("loginstics_name", loginstics_company);
            startActivity(intent);
        }
    }

    public void onConfirmReceive() {
        //确认收货
        if (orderDetailInfo != null && orderDetailInfo.getData() != null) {
            // The flag is set before getUserInfo so that the completed password goes to
            // requestReceiveGoods.
            isConfirmReceiveGoods = true;
            getUserInfo();
        }
    }

    public void onEvaluate() {
        //去评价页面
        if (orderDetailInfo != null) {
            OrderDetailInfo.DataBean data = orderDetailInfo.getData();
            // The evaluation page gets the record id as text, the name, the raw original price,
            // the image and the brand. It is started with request code 119.
            FillinEvaluateInfo fillinEvaluateInfo = new FillinEvaluateInfo("" + data.getId(), data.getProductName()
                    , data.getOriPrice(), data.getProductImage(), data.getBrand());
            Intent intent = new Intent(context, SMProductEvaluateAct.class);
            intent.putExtra("data", fillinEvaluateInfo);
            startActivityForResult(intent, 119);
        }
    }

    public void onSeeEvaluate() {
        //查看评价
        if (orderDetailInfo != null) {
            // The evaluation list is keyed by product id, so it shows evaluations of the product,
            // not of this single order.
            String productId = "" + orderDetailInfo.getData().getProductId();
            Intent intent = new Intent(context, SMEvaluateListActvity.class);
            intent.putExtra("id", productId);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. Only the evaluation screen's result is handled, and it just marks the
        // page to return RESULT_OK on exit.
        if (requestCode == 119 && -1 == resultCode) {
            backIsNeedRefreshData = true;
        }
    }

    //跳转支付成功
    private void jumpPaySuccess(String orderNo) {
        // Callers pass the orderId field, which holds the intent's "id", not the order number.
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("id", orderNo);
        startActivity(intent);
    }

    /**
     * Becomes true after a successful card-balance or Alipay payment, a WeChat success broadcast
     * or a finished evaluation. It only decides whether leaving returns RESULT_OK.
     */
    private boolean backIsNeedRefreshData = false;

    private void myFinish(){
        // RESULT_OK is set only when something changed. Otherwise the caller gets the default
        // result.
        if(backIsNeedRefreshData){
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * 发送事件刷新积分信息
     */
    private void sendEventMsgUpdateJFPoints() {
        // Both events carry code 1, so the points screens and the points shop can reload the
        // user's points.
        EventBus.getDefault().post(new PCMyJifenEventMsg(1, "更新积分"));
        EventBus.getDefault().post(new JFShopEventMsg(1, "更新积分"));
    }

    @Override
    public void onDestroy() {
        // Posted only if a points exchange got a response while this page was open.
        if(isHaveJFEXchangePayOperate){
            sendEventMsgUpdateJFPoints();
        }
        //取消注册微信支付结果广播接收器
        if (wxPayResultReceiver != null) {
            // Matches the registration in onCreate, so the receiver does not outlive the activity.
            context.unregisterReceiver(wxPayResultReceiver);
        }
        super.onDestroy();
    }

    //积分兑换的标示
    private boolean isHaveJFEXchangePayOperate;
    //设置密码结果
    private String isPayPassword = "";
    //总积分
    private double totalPoint;

    /**
     * 微信支付结果接收器
     */
    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the boolean "result", and a missing extra counts as failure. On success the
            // exit flag is set and the success page opens. The detail itself reloads through
            // onStart when this page becomes visible again.
            if (intent==null) return;
            boolean result = intent.getBooleanExtra("result", false);
            if(result){
                backIsNeedRefreshData = true;
                jumpPaySuccess(orderId);
            }else {
                // The toast uses the context passed to onReceive, not the activity field.
                ToastUtils.show(context, getString(R.string.pay_failure));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is intercepted only when a refresh result is pending, so myFinish can set
            // RESULT_OK first.
            if(backIsNeedRefreshData){
                myFinish();
                return true;
            }
        }
        // Otherwise the default handling runs, which leaves without a result.
        return super.onKeyDown(keyCode, event);
    }
}
