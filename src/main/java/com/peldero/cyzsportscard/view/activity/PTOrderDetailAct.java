/*
 * Shows one group-purchase order fetched from the server by the id passed in the launching intent,
 * and lets the buyer pay, contact the seller, copy the order number, open logistics, reports, the
 * card list or a live stream, confirm receipt and request accumulation. onCreate binds views and
 * listeners, then getData posts the order id; a successful reply is parsed into ptOrderInfo, the
 * shared state almost every handler reads, and setViewData redraws the page from it, choosing
 * visible controls by order status, group type and the delivery, report and broadcast flags.
 * Payment runs through a bottom popup to either an Alipay request, whose SDK call runs on a worker
 * thread and reports back through mHandler, or a WeChat request whose outcome arrives as a
 * broadcast caught by WxPayResultReceiver. Both success paths notify other screens over EventBus,
 * refetch the order and open the success screen, and myFinish hands the success flag back to the
 * caller.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.peldero.cyzsportscard.EventBusMsg.PTOrderListEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.SMPtDetailEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NPTCardSecreteRvAdatper;
import com.peldero.cyzsportscard.constants.GlobalData;
import com.peldero.cyzsportscard.message.CustomShopMallPTMsg;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.NPTCardSecreteInfo;
import com.peldero.cyzsportscard.module.model.PTOrderInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.ClibboarUtils;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团订单详情
 */
public class PTOrderDetailAct extends BaseActivity implements DialogInterface.OnCancelListener {

    private final String TAG = PTOrderDetailAct.class.getSimpleName();
    private Context context;
    private RelativeLayout parent_rl;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout card_info_rl;
    private LinearLayout count_down_ll;
    private TextView order_state_tv;
    private ImageView pic_iv;
    private TextView card_tile_tv;
    private TextView price_tv;
    private TextView buy_num_tv;
    private TextView freight_tv;
    private TextView state_tv;
    private TextView card_secret_tv;
    private TextView order_no_tv;
    private TextView xiadan_time_tv;
    private TextView address_tv;
    private TextView shop_name_tv;
    private LinearLayout contact_saler_ll;
    private TextView remark_tv;
    private RelativeLayout logistics_rl;
    private TextView logistics_company_tv;
    private TextView logistics_no_tv;
    private View logistics_divider;
    private RelativeLayout bottom_operate_rl;
    private TextView confirm_pay_tv;
    private TextView see_report_tv;
    private TextView contact_saler_tv;
    private TextView total_price_tv;
    private TextView total_desc_tv;
    private LinearLayout pay_overtime_ll;
    private RecyclerView secrete_rv;
    private RelativeLayout single_operate_rl;
    private RelativeLayout multi_operate_rl;
    private LinearLayout contact_ll;
    private TextView contact_saler2_tv;
    private TextView buy_again_tv;
    private TextView confirm_receive_goods_tv;
    private CustomPopWindow customPopWindow;
    /**
     * The one countdown for the pending-payment deadline. setViewData, startCountDownTime and
     * onDestroy each cancel it before a new timer replaces it or the screen goes away, so only one
     * timer can be writing to order_state_tv at a time.
     */
    private CountDownTimer countDownTimer;
    private NPTCardSecreteRvAdatper nptCardSecreteRvAdatper;
    /**
     * Backing list given to the card adapter in initView. setViewData clears and refills this same
     * list object and then passes it to replaceData, so the field and the adapter start from one
     * list.
     */
    private List<NPTCardSecreteInfo.DataBean> allCardSecreteList = new ArrayList<>();
    private GlideLoadUtils glideLoadUtils;
    /**
     * Latest order parsed by getData; null until the first successful response, which is why most
     * click handlers check it first. Confirm-receipt and accumulation also change it in place and
     * redraw from it without refetching.
     */
    private PTOrderInfo ptOrderInfo;
    /**
     * Set to true by either payment success path (Alipay handler or WeChat receiver). myFinish
     * reads it to decide whether to return RESULT_OK with the "pay_is_success" extra.
     */
    private boolean isPaySuccess;
    /**
     * Order id from the intent extra "id", 0 when the extra is absent. It is sent by getData and
     * requestConfirmRecGoods and passed to the success screen, while the pay popup instead
     * receives ptOrderInfo.getId() from the parsed order.
     */
    private int orderId;
    private TextView see_more_secrete_tv;
    private TextView see_zhibo_tv;
    private ViewGroup top_operate_rl;
    private ViewGroup cumulative_ll;
    private ImageView cumulative_operate_iv;
    private TextView cumulateve_text_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptorder_detail);
        context = this;
        // The activity is registered as the HUD's cancel listener, so cancelling the progress HUD
        // runs onCancel, which drops OkGo requests tagged with this activity. Only the detail,
        // confirm-receipt and accumulation requests carry that tag; the two payment requests do
        // not and keep running.
        kProgressHUD.setCancellable(this);
        glideLoadUtils = GlideLoadUtils.getInstance();
        orderId = getIntent().getIntExtra("id", 0);
        // initView has to run before getData, because the response handler writes straight into
        // the bound views and the card adapter created there.
        initView();

        getData();
        // Registered once here and unregistered in onDestroy, so WeChat pay results are only
        // handled while this screen exists.
        registerWxPayResultReceiver();
    }

    private void initView() {
        parent_rl = (RelativeLayout) findViewById(R.id.parent_rl);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        card_info_rl = (RelativeLayout) findViewById(R.id.card_info_rl);
        count_down_ll = (LinearLayout) findViewById(R.id.count_down_ll);
        order_state_tv = (TextView) findViewById(R.id.order_state_tv);
        pic_iv = (ImageView) findViewById(R.id.pic_iv);
        card_tile_tv = (TextView) findViewById(R.id.card_tile_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);
        buy_num_tv = (TextView) findViewById(R.id.buy_num_tv);
        freight_tv = (TextView) findViewById(R.id.freight_tv);
        state_tv = (TextView) findViewById(R.id.state_tv);
        card_secret_tv = (TextView) findViewById(R.id.card_secret_tv);
        order_no_tv = (TextView) findViewById(R.id.order_no_tv);
        xiadan_time_tv = (TextView) findViewById(R.id.xiadan_time_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        shop_name_tv = (TextView) findViewById(R.id.shop_name_tv);
        contact_saler_ll = (LinearLayout) findViewById(R.id.contact_saler_ll);
        remark_tv = (TextView) findViewById(R.id.remark_tv);
        logistics_rl = (RelativeLayout) findViewById(R.id.logistics_rl);
        logistics_company_tv = (TextView) findViewById(R.id.logistics_company_tv);
        logistics_no_tv = (TextView) findViewById(R.id.logistics_no_tv);
        logistics_divider = (View) findViewById(R.id.logistics_divider);
        bottom_operate_rl = (RelativeLayout) findViewById(R.id.bottom_operate_rl);
        confirm_pay_tv = (TextView) findViewById(R.id.confirm_pay_tv);
        see_report_tv = (TextView) findViewById(R.id.see_report_tv);
        contact_saler_tv = (TextView) findViewById(R.id.contact_saler_tv);
        total_price_tv = (TextView) findViewById(R.id.total_price_tv);
        total_desc_tv = (TextView) findViewById(R.id.total_desc_tv);
        pay_overtime_ll = (LinearLayout) findViewById(R.id.pay_overtime_ll);
        secrete_rv = (RecyclerView) findViewById(R.id.secrete_rv);
        see_more_secrete_tv = (TextView) findViewById(R.id.see_more_secrete_tv);
        single_operate_rl = (RelativeLayout) findViewById(R.id.single_operate_rl);
        multi_operate_rl = (RelativeLayout) findViewById(R.id.multi_operate_rl);
        contact_ll = (LinearLayout) findViewById(R.id.contact_ll);
        contact_saler2_tv = (TextView) findViewById(R.id.contact_saler2_tv);
        buy_again_tv = (TextView) findViewById(R.id.buy_again_tv);
        confirm_receive_goods_tv = (TextView) findViewById(R.id.confirm_receive_goods_tv);
        see_zhibo_tv = (TextView) findViewById(R.id.see_zhibo_tv);
        top_operate_rl = (ViewGroup) findViewById(R.id.top_operate_rl);
        cumulative_ll = (ViewGroup) findViewById(R.id.cumulative_ll);
        cumulative_operate_iv = (ImageView) findViewById(R.id.cumulative_operate_iv);
        cumulateve_text_tv = (TextView) findViewById(R.id.cumulateve_text_tv);

        // Vertical list for the order's cards, fed from allCardSecreteList; the item decoration is
        // built from the qb_px_10 dimension.
        secrete_rv.setLayoutManager(new LinearLayoutManager(context));
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_10));
        secrete_rv.addItemDecoration(commonItemDecoration);
        nptCardSecreteRvAdatper = new NPTCardSecreteRvAdatper(R.layout.n_item_rv_card_secrete_pt_layout, allCardSecreteList);
        secrete_rv.setAdapter(nptCardSecreteRvAdatper);

        // Listeners are attached only after every view field is bound, since several handlers read
        // other fields (for example card_secret_tv's text).
        setViewlistener();
    }

    private void setViewlistener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });
        // Only pull-to-refresh is used; loading more is turned off because the page holds a single
        // order. Each pull reruns getData, whose onFinish stops the refresh animation.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Opens the group's detail screen keyed by getGroupId, not by the order id; "buy again"
        // below opens the same screen with the same key.
        card_info_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ptOrderInfo != null) {
                    Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                    intent.putExtra("id", ptOrderInfo.getGroupId());
                    startActivity(intent);
                }
            }
        });
        // Copies groupOrderNo, the same value shown in order_no_tv, and shows a centered toast
        // through copyToClipboard.
        findViewById(R.id.copy_cv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ptOrderInfo != null) {
                    String groupOrderNo = ptOrderInfo.getGroupOrderNo();
                    copyToClipboard(groupOrderNo);
                }
            }
        });
        // The row is only visible for a finished order with isDelivery 1, but the null check still
        // guards a tap before the first load.
        logistics_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ptOrderInfo != null) {
                    onSeeLogistics();
                }
            }
        });
        confirm_pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ptOrderInfo != null) {
                    // Passes the server-side id from the parsed order, which the popup forwards to
                    // whichever pay request is chosen.
                    showPayPopupwindow(ptOrderInfo.getId());
                }
            }
        });
        see_report_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ptOrderInfo != null) {
                    // The report screen gets the group id, the broadcast number as "room_id" and
                    // the group name as "product_name".
                    Intent intent = new Intent(context, PTResultReportsDetailListAct.class);
                    intent.putExtra("id", ptOrderInfo.getGroupId());
                    intent.putExtra("room_id", ptOrderInfo.getBroadcastNumber());
                    intent.putExtra("product_name", ptOrderInfo.getGroupName());
                    startActivity(intent);
                }
            }
        });
        confirm_receive_goods_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No null check is needed to show the dialog; the request it triggers sends the
                // intent orderId, and only its success branch reads ptOrderInfo, behind its own
                // check.
                showConfirmReceiveGoodsDialog();
            }
        });
        buy_again_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ptOrderInfo != null) {
                    int groupId = ptOrderInfo.getGroupId();

                    //对应的团号
                    Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                    intent.putExtra("id", groupId);
                    startActivity(intent);
                }
            }
        });
        // Both contact controls (the single-bar row and the multi-bar button) share
        // startPrivateChat, so either layout opens the same conversation.
        contact_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPrivateChat();
            }
        });
        contact_saler_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPrivateChat();
            }
        });
        // Copies whatever is displayed, which is "***" for a pending non-team order. Returning
        // false leaves the long press unconsumed, so the view's default long-press handling can
        // still run after the copy.
        card_secret_tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClibboarUtils.copy(context, card_secret_tv.getText().toString());
                return false;
            }
        });
        see_more_secrete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ptOrderInfo != null) {
                    int groupId = ptOrderInfo.getGroupId();
                    // The card list screen is told it was opened from this detail page and which
                    // group to list.
                    Intent intent = new Intent(context, NPTCardSecreteListAct.class);
                    intent.putExtra("is_from_pt_detail", true);
                    intent.putExtra("group_id", groupId);
                    startActivity(intent);
                }
            }
        });
        see_zhibo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//跳转到微信直播：小程序的路径等信息
                // isFastDoubleClick drops a tap that follows the previous one too closely, so a
                // double tap launches the mini-program once.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (ptOrderInfo != null) {
                    int broadcastNumber = ptOrderInfo.getBroadcastNumber();
                    // The broadcast number becomes the mini-program's room id; the same control
                    // serves both the live and the replay label.
                    jump2WechatLiveVideo(broadcastNumber);
                }
            }
        });
        cumulative_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (ptOrderInfo != null) {
                    // Only "0" (not accumulated) sends a request and "1" shows a toast; any other
                    // value, including null, does nothing on tap.
                    String isAccuumulate = ptOrderInfo.getIsAccuumulate();
                    if ("0".equals(isAccuumulate)) {
                        // The server id is turned into a string because requestCumulativeOrder
                        // takes a String parameter.
                        String orderId = ptOrderInfo.getId() + "";
                        requestCumulativeOrder(orderId);
                    } else if ("1".equals(isAccuumulate)) {//已累计
                        ToastUtils.show(context, getString(R.string.toast_already_cumulative));
                    }
                }
            }
        });
    }

    /**
     * 跳转到微信直播：小程序的路径等信息
     *
     * @param broadcastNumber
     */
    private void jump2WechatLiveVideo(int broadcastNumber) {
        // Builds the page path by substituting the room number for "$"; for broadcastNumber 1024
        // the path is "pages/index/index?room_id=1024".
        String launchMiniProgramPath = "pages/index/index?room_id=$".replace("$", broadcastNumber + "");
        // A fresh API handle is created on each tap; the request names the mini-program by
        // userName and asks for its release build before being sent through the WeChat SDK.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = launchMiniProgramPath;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    private void startPrivateChat() {
        if (ptOrderInfo != null) {
            // String concatenation never yields an empty string; if the getter returns a null
            // object the result is the text "null", which the check below rejects so no chat is
            // opened.
            String targetUserId = ptOrderInfo.getMerchantUserId() + "";
            String target_username = ptOrderInfo.getAccountName();
            if (!TextUtils.isEmpty(targetUserId) && !"null".equalsIgnoreCase(targetUserId)) {
                Bundle bundle = new Bundle();
                // The bundle carries a type of 16 and the shop name under "target_username" into
                // the Rong conversation screen along with the merchant's user id.
                bundle.putInt("type", 16);
                bundle.putString("target_username", target_username);
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, bundle);
            }
        }
    }

    private void sendMessage2ShoppingPTServer() {
        if (ptOrderInfo != null) {
            CustomShopMallPTMsg customShopMallPTMsg = new CustomShopMallPTMsg(ptOrderInfo.getImage(), ptOrderInfo.getAccountName(), ptOrderInfo.getAccountPic(), ptOrderInfo.getGroupName(), ptOrderInfo.getGroupId(), ptOrderInfo.getGroupType(), ptOrderInfo.getUnitPrice());
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, ptOrderInfo.getMerchantUserId() + "", customShopMallPTMsg, "", "", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(io.rong.imlib.model.Message message) {

                }

                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {
                    if (myApplication.isDebug()) {
                        Log.e(TAG, "向商城拼团客服发送商品消息成功！");
                    }
                }

                @Override
                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                    if (myApplication.isDebug()) {
                        Log.e(TAG, "向商城拼团客服发送商品消息失败！" + errorCode);
                    }
                }
            });
        }
    }

    private void getData() {
        // Tagged with this activity so that cancelling the progress HUD aborts it through
        // onCancel. userId and token come from the base activity.
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://shop-api.example/api/groupPurchase/groupDetail")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The show is skipped when the HUD is already up, so overlapping requests don't
                // stack HUDs.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    int code = jsonObject.getInt("code");
                    // Only code 1 renders the order; any other code leaves the page as it was and
                    // shows no message, and a body that is not JSON is only logged.
                    if (code == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        Gson gson = GsonUtils.getInstance();
                        ptOrderInfo = gson.fromJson(data.toString(), PTOrderInfo.class);
                        if (ptOrderInfo != null) {
                            // The bottom action bar stays hidden until the first order has been
                            // parsed, so no action buttons appear for an order that never loaded.
                            bottom_operate_rl.setVisibility(View.VISIBLE);
                            setViewData(ptOrderInfo);
                        }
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
                // onFinish runs after success and after error, so the HUD and the pull-to-refresh
                // animation are always stopped.
                kProgressHUD.dismiss();
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Fills the fields shared by all statuses, then sets every action control explicitly inside
     * one branch per status. The branches repeat the same visibility calls on purpose: a refresh
     * can move the order from one status to another, and views keep whatever visibility the
     * previous render gave them unless this render sets it again.
     */
    private void setViewData(PTOrderInfo ptOrderInfo) {
        if (ptOrderInfo != null) {
            glideLoadUtils.glideLoad(context, ptOrderInfo.getImage(), pic_iv, R.mipmap.default_pic_tcup);
            setCardTileView(ptOrderInfo.getGroupName(), ptOrderInfo.getGroupType());
            // Amounts arrive in cents and are divided by 100. Team orders (type 2) show the total
            // without freight both as the line price and as the page total and hide the quantity.
            // Other types show the unit price and a total that includes freight: unit 5000, total
            // 15000, freight 1200 give 50.00 and 162.00.
            if (ptOrderInfo.getGroupType() == 2) {//组队拼：隐藏购买数量
                price_tv.setText(StringUtils.formatPriceTo2Decimal(ptOrderInfo.getTotalPrice() / 100.00));
                buy_num_tv.setText("x" + ptOrderInfo.getPurchaseQuantity());
                total_price_tv.setText(StringUtils.formatPriceTo2Decimal(ptOrderInfo.getTotalPrice() / 100.00));
                buy_num_tv.setVisibility(View.GONE);
            } else {
                price_tv.setText(StringUtils.formatPriceTo2Decimal(ptOrderInfo.getUnitPrice() / 100.00));
                buy_num_tv.setText("x" + ptOrderInfo.getPurchaseQuantity());
                total_price_tv.setText(StringUtils.formatPriceTo2Decimal(calTotalPriceWithFreight()));
                buy_num_tv.setVisibility(View.VISIBLE);
            }

            // A freight of 0 shows the free-shipping string; otherwise the currency prefix plus
            // freight/100, so 800 cents is shown from 8.00.
            if (ptOrderInfo.getFreight() == 0) {//免运费
                freight_tv.setText(getString(R.string.baoyou));
            } else {
                freight_tv.setText(getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(ptOrderInfo.getFreight() / 100.00));
            }
            order_no_tv.setText(ptOrderInfo.getGroupOrderNo());
            xiadan_time_tv.setText(ptOrderInfo.getCreateTime());
            address_tv.setText(ptOrderInfo.getReceiveAddress());
            shop_name_tv.setText(ptOrderInfo.getAccountName());
            String remarkMsg = ptOrderInfo.getRemarkMsg();
            // An empty remark, or the literal text "null" that the server may send, shows the
            // "none" string instead.
            if (!TextUtils.isEmpty(remarkMsg) && !"null".equalsIgnoreCase(remarkMsg)) {
                remark_tv.setText(remarkMsg);
            } else {
                remark_tv.setText(getString(R.string.wu));
            }

            List<NPTCardSecreteInfo.DataBean> cardNoList = ptOrderInfo.getCardNoList();
            // The card list is only replaced when the server sends entries; a null or empty list
            // keeps whatever rows the previous render showed.
            if (cardNoList != null && cardNoList.size() > 0) {
                allCardSecreteList.clear();
                allCardSecreteList.addAll(cardNoList);
                nptCardSecreteRvAdatper.replaceData(allCardSecreteList);
            }

            String nowDate = ptOrderInfo.getNowDate();
            int orderStatus = ptOrderInfo.getGroupOrderStatus();
            int groupType = ptOrderInfo.getGroupType();
            // Cancelled before any branch runs so that a refresh moving the order out of pending
            // payment stops the old countdown from rewriting order_state_tv.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // Pending payment: red header and the countdown. state_tv is set to the waiting text
            // before startCountDownTime is called because an already-passed deadline overwrites it
            // with the cancelled text. Team orders list their cards; other types mask the card
            // field with "***".
            if (orderStatus == 1) {//待支付
                top_operate_rl.setBackgroundColor(getColor(R.color.v3_red_e73437));
                count_down_ll.setVisibility(View.VISIBLE);
                logistics_rl.setVisibility(View.GONE);
                logistics_divider.setVisibility(View.GONE);
                pay_overtime_ll.setVisibility(View.GONE);
                single_operate_rl.setVisibility(View.GONE);
                multi_operate_rl.setVisibility(View.VISIBLE);
                contact_ll.setVisibility(View.VISIBLE);
                confirm_pay_tv.setVisibility(View.VISIBLE);
                confirm_receive_goods_tv.setVisibility(View.GONE);
                see_report_tv.setVisibility(View.GONE);
                buy_again_tv.setVisibility(View.GONE);
                state_tv.setText(getString(R.string.wait_pay));
                startCountDownTime(ptOrderInfo.getPayDate(), nowDate, order_state_tv);

                if (groupType == 2) {
                    secrete_rv.setVisibility(View.VISIBLE);
                    see_more_secrete_tv.setVisibility(View.VISIBLE);
                    card_secret_tv.setVisibility(View.GONE);
                } else {
                    secrete_rv.setVisibility(View.GONE);
                    see_more_secrete_tv.setVisibility(View.GONE);
                    card_secret_tv.setVisibility(View.VISIBLE);
                    card_secret_tv.setText("***");
                }
                total_desc_tv.setText(getString(R.string.pt_real_price_desc));
            } else if (orderStatus == 2) {//拼团中
                top_operate_rl.setBackgroundColor(getColor(R.color.orange_ff770f));
                count_down_ll.setVisibility(View.GONE);
                logistics_rl.setVisibility(View.GONE);
                logistics_divider.setVisibility(View.GONE);

                secrete_rv.setVisibility(View.VISIBLE);
                see_more_secrete_tv.setVisibility(View.VISIBLE);
                card_secret_tv.setVisibility(View.GONE);
                single_operate_rl.setVisibility(View.GONE);
                multi_operate_rl.setVisibility(View.VISIBLE);
                contact_ll.setVisibility(View.VISIBLE);
                confirm_pay_tv.setVisibility(View.GONE);
                confirm_receive_goods_tv.setVisibility(View.GONE);
                see_report_tv.setVisibility(View.GONE);
                buy_again_tv.setVisibility(View.VISIBLE);
                if (ptOrderInfo.getPurchaseQuantity() == 0) {
                    pay_overtime_ll.setVisibility(View.VISIBLE);
                } else {
                    pay_overtime_ll.setVisibility(View.GONE);
                }
                state_tv.setText(getString(R.string.doing_pingou) + "(" + ptOrderInfo.getCurrentNumber() + "/" + ptOrderInfo.getQuantity() + ")");
                total_desc_tv.setText(getString(R.string.real_pay));
            } else if (orderStatus == 3) {//拼购完成
                top_operate_rl.setBackgroundColor(getColor(R.color.wonder_blue_0095B6));
                count_down_ll.setVisibility(View.GONE);
                pay_overtime_ll.setVisibility(View.GONE);

                secrete_rv.setVisibility(View.VISIBLE);
                see_more_secrete_tv.setVisibility(View.VISIBLE);
                card_secret_tv.setVisibility(View.GONE);
                single_operate_rl.setVisibility(View.GONE);
                multi_operate_rl.setVisibility(View.VISIBLE);

                contact_ll.setVisibility(View.VISIBLE);
                confirm_pay_tv.setVisibility(View.GONE);
                see_report_tv.setVisibility(View.VISIBLE);
                buy_again_tv.setVisibility(View.GONE);

                if (ptOrderInfo.getIsDelivery() == 1) {
                    logistics_rl.setVisibility(View.VISIBLE);
                    logistics_divider.setVisibility(View.VISIBLE);

                    cumulative_ll.setVisibility(View.GONE);
                } else {
                    logistics_rl.setVisibility(View.GONE);
                    logistics_divider.setVisibility(View.GONE);
                }
                card_secret_tv.setText(ptOrderInfo.getCardNOs());
                logistics_no_tv.setText(ptOrderInfo.getLogisticsId());
                logistics_company_tv.setText(ptOrderInfo.getLogisticsCompany());
                state_tv.setText(getString(R.string.pingou_finished));
                int isUpload = ptOrderInfo.getIsUpload();
                int broadcastStatus = ptOrderInfo.getBroadcastStatus();
                // With a report uploaded, the report button shows and confirm-receipt appears only
                // while isDelivery is 1, so after a successful confirm (isDelivery set to 2) it
                // disappears.
                if (isUpload == 1) {//已上传拼团报告
                    single_operate_rl.setVisibility(View.GONE);
                    multi_operate_rl.setVisibility(View.VISIBLE);
                    see_report_tv.setVisibility(View.VISIBLE);
                    see_zhibo_tv.setVisibility(View.GONE);
                    if (ptOrderInfo.getIsDelivery() == 1) {
                        confirm_receive_goods_tv.setVisibility(View.VISIBLE);
                    } else {
                        confirm_receive_goods_tv.setVisibility(View.GONE);
                    }
                } else {//未上传拼团报告
                    // Without a report, the layout follows broadcastStatus; a value outside 0, 1
                    // and 2 matches no branch and keeps the choices made above, including the
                    // visible report button.
                    if (broadcastStatus == 0) {//0 未开启直播
                        single_operate_rl.setVisibility(View.VISIBLE);
                        multi_operate_rl.setVisibility(View.GONE);
                        contact_ll.setVisibility(View.VISIBLE);

                        see_report_tv.setVisibility(View.GONE);
                        confirm_receive_goods_tv.setVisibility(View.GONE);
                        see_zhibo_tv.setVisibility(View.GONE);
                    } else if (broadcastStatus == 1) {//1 直播中
                        // States 1 and 2 share see_zhibo_tv and its click handler, which launches
                        // the same mini-program room; only the label differs between live and
                        // replay.
                        see_zhibo_tv.setText(getString(R.string.n_split_card_live));
                        single_operate_rl.setVisibility(View.GONE);
                        multi_operate_rl.setVisibility(View.VISIBLE);
                        contact_ll.setVisibility(View.VISIBLE);

                        see_report_tv.setVisibility(View.GONE);
                        confirm_receive_goods_tv.setVisibility(View.GONE);
                        see_zhibo_tv.setVisibility(View.VISIBLE);
                    } else if (broadcastStatus == 2) {//2 回放中
                        see_zhibo_tv.setText(getString(R.string.n_back_video_live));
                        single_operate_rl.setVisibility(View.GONE);
                        multi_operate_rl.setVisibility(View.VISIBLE);
                        contact_ll.setVisibility(View.VISIBLE);

                        see_report_tv.setVisibility(View.GONE);
                        confirm_receive_goods_tv.setVisibility(View.GONE);
                        see_zhibo_tv.setVisibility(View.VISIBLE);
                    }
                }
                total_desc_tv.setText(getString(R.string.real_pay));
            } else if (orderStatus == 4 || orderStatus == 5) {//拼购失败 或 已退款
                top_operate_rl.setBackgroundColor(getColor(R.color.v3_gray_939393));
                count_down_ll.setVisibility(View.GONE);
                logistics_rl.setVisibility(View.GONE);
                logistics_divider.setVisibility(View.GONE);
                pay_overtime_ll.setVisibility(View.GONE);

                secrete_rv.setVisibility(View.VISIBLE);
                see_more_secrete_tv.setVisibility(View.VISIBLE);
                card_secret_tv.setVisibility(View.GONE);
                single_operate_rl.setVisibility(View.VISIBLE);
                multi_operate_rl.setVisibility(View.GONE);
                contact_ll.setVisibility(View.GONE);
                confirm_pay_tv.setVisibility(View.GONE);
                confirm_receive_goods_tv.setVisibility(View.GONE);
                see_report_tv.setVisibility(View.GONE);
                buy_again_tv.setVisibility(View.GONE);
                if (orderStatus == 4) {
                    state_tv.setText(getString(R.string.pingou_fail));
                } else if (orderStatus == 5) {
                    state_tv.setText(getString(R.string.pt_already_refund));
                }
                card_secret_tv.setText(ptOrderInfo.getCardNOs());
                total_desc_tv.setText(getString(R.string.real_pay));
            } else if (orderStatus == 6) {//已取消
                top_operate_rl.setBackgroundColor(getColor(R.color.v3_gray_939393));
                count_down_ll.setVisibility(View.GONE);
                state_tv.setText(getString(R.string.pt_order_cancel));//已取消
                order_state_tv.setText(context.getString(R.string.pt_order_cancel));

                logistics_rl.setVisibility(View.GONE);
                logistics_divider.setVisibility(View.GONE);
                pay_overtime_ll.setVisibility(View.GONE);
                single_operate_rl.setVisibility(View.VISIBLE);
                multi_operate_rl.setVisibility(View.GONE);
                contact_ll.setVisibility(View.GONE);
                confirm_pay_tv.setVisibility(View.GONE);
                confirm_receive_goods_tv.setVisibility(View.GONE);
                see_report_tv.setVisibility(View.GONE);
                buy_again_tv.setVisibility(View.GONE);
                secrete_rv.setVisibility(View.VISIBLE);
                see_more_secrete_tv.setVisibility(View.VISIBLE);
                card_secret_tv.setVisibility(View.GONE);
                total_desc_tv.setText(getString(R.string.real_pay));

            } else {
                // Any status outside 1 to 6 gets the same grey, action-less layout as a failed
                // order, with no state text set.
                top_operate_rl.setBackgroundColor(getColor(R.color.v3_gray_939393));

                count_down_ll.setVisibility(View.GONE);
                logistics_rl.setVisibility(View.GONE);
                logistics_divider.setVisibility(View.GONE);
                pay_overtime_ll.setVisibility(View.GONE);

                secrete_rv.setVisibility(View.VISIBLE);
                see_more_secrete_tv.setVisibility(View.VISIBLE);
                card_secret_tv.setVisibility(View.GONE);
                single_operate_rl.setVisibility(View.VISIBLE);
                multi_operate_rl.setVisibility(View.GONE);
                contact_ll.setVisibility(View.GONE);
                confirm_pay_tv.setVisibility(View.GONE);
                confirm_receive_goods_tv.setVisibility(View.GONE);
                see_report_tv.setVisibility(View.GONE);
                buy_again_tv.setVisibility(View.GONE);
                total_desc_tv.setText(getString(R.string.real_pay));
            }
        }
    }

    /**
     * 修改底部布局的高度
     *
     * @param isShowThreeBtn
     */
    private void changeBottomViewHeight(boolean isShowThreeBtn) {
        ViewGroup.LayoutParams layoutParams = bottom_operate_rl.getLayoutParams();
        if (layoutParams instanceof ViewGroup.LayoutParams) {
            if (isShowThreeBtn) {
                layoutParams.height = (int) getResources().getDimension(R.dimen.qb_px_48);

            } else {
                layoutParams.height = 1;
            }
            bottom_operate_rl.setLayoutParams(layoutParams);
        }
    }


    private void setCardTileView(String groupName, int groupType) {
        Drawable drawable = null;
        // Maps group types 0 to 6 to a badge image; any other type shows the plain name.
        if (groupType == 0) {//拼包
            drawable = context.getResources().getDrawable(R.mipmap.pingou_text_pinbao);
        } else if (groupType == 1) {//拼盒
            drawable = context.getResources().getDrawable(R.mipmap.pingou_text_pinhe);
        } else if (groupType == 2) {//组队
            drawable = context.getResources().getDrawable(R.mipmap.pingou_text_zudui);
        } else if (groupType == 3) {//拼队
            drawable = context.getResources().getDrawable(R.mipmap.pingou_text_pindui);
        } else if (groupType == 4) {//区域(随机)
            drawable = context.getResources().getDrawable(R.mipmap.pingou_text_radom_qy);
        } else if (groupType == 5) {//卡种(随机)
            drawable = context.getResources().getDrawable(R.mipmap.pingou_text_radom_kz);
        } else if (groupType == 6) {//队伍随机
            drawable = context.getResources().getDrawable(R.mipmap.pt_team_random);
        }
        if (drawable != null) {
            // Two leading spaces: the image span covers index 0 to 1, replacing the first space
            // with the badge, and the second space separates it from the name.
            SpannableString spannableString = new SpannableString("  " + groupName);
            // The bounds fix the badge at its intrinsic size; the span draws the drawable using
            // these bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            VerticalImageSpan2 verticalImageSpan = new VerticalImageSpan2(drawable);
            spannableString.setSpan(verticalImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            card_tile_tv.setText(spannableString);
        } else {
            card_tile_tv.setText(groupName);
        }
    }

    /**
     * Shows the time left to pay in remain_time_tv and switches the page to its closed look once
     * the deadline has passed.
     */
    private void startCountDownTime(String payDateStr, String nowDateStr, TextView remain_time_tv) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Prefers the server's nowDate to the device clock, so a wrong phone clock doesn't change
        // the remaining time; the device time is used only when nowDate is empty.
        long payDateTime = DateUtils.parseTimeToLong2(payDateStr);
        long nowDateTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(nowDateStr)) {
            nowDateTime = DateUtils.parseTimeToLong2(nowDateStr);
        }
        // Example: payDate 12:30:00 and nowDate 12:00:00 give 1,800,000 ms, so the timer ticks
        // once a second for 30 minutes.
        long interTime = payDateTime - nowDateTime;
        // At or past the deadline no timer starts: the single bar and grey header are shown, and
        // for a pending order the countdown is hidden and the state reads cancelled, overwriting
        // the waiting text set just before the call.
        if (payDateTime <= nowDateTime || interTime <= 0) {
            single_operate_rl.setVisibility(View.VISIBLE);
            multi_operate_rl.setVisibility(View.GONE);
            top_operate_rl.setBackgroundColor(getColor(R.color.v3_gray_939393));
            if (ptOrderInfo.getGroupOrderStatus() == 1) {
                count_down_ll.setVisibility(View.GONE);
                state_tv.setText(context.getString(R.string.pt_order_cancel));//已取消
            } else {
                count_down_ll.setVisibility(View.VISIBLE);
                remain_time_tv.setText("00:00:00");
            }
            return;
        }
        // Each tick writes the formatted remaining time followed by the auto-cancel suffix.
        countDownTimer = new CountDownTimer(interTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String formartTimestamp = DateUtils.formartTimestamp(millisUntilFinished);
                remain_time_tv.setText(formartTimestamp + getString(R.string.auto_cancel_order));
            }

            @Override
            public void onFinish() {
                // When the countdown reaches zero the page takes the same closed look as the
                // already-expired case above.
                single_operate_rl.setVisibility(View.VISIBLE);
                multi_operate_rl.setVisibility(View.GONE);
                top_operate_rl.setBackgroundColor(getColor(R.color.v3_gray_939393));
                // A refresh cancels this timer in setViewData, so ptOrderInfo is still the order it
                // counted for. Nothing is refetched when the countdown reaches zero.
                if (ptOrderInfo.getGroupOrderStatus() == 1) {
                    count_down_ll.setVisibility(View.GONE);
                    state_tv.setText(context.getString(R.string.pt_order_cancel));//已取消
                } else {
                    count_down_ll.setVisibility(View.VISIBLE);
                    remain_time_tv.setText("00:00:00");
                }
            }
        };
        countDownTimer.start();
    }

    private void copyToClipboard(String orderNoStr) {
        // Puts the text on the system clipboard as a plain-text clip with the label "Label", then
        // confirms with a centered toast.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", orderNoStr);
        clipboard.setPrimaryClip(clipData);
        ToastUtils.showCenter(context, context.getString(R.string.already_copy));
    }

    public void onSeeLogistics() {
        if (ptOrderInfo != null) {
            // The value sent as "id" is the order's getId, turned into a string, together with
            // type 3, the card image and the logistics company name.
            String groupId = ptOrderInfo.getId() + "";
            String cardImg = ptOrderInfo.getImage();
            String companyName = ptOrderInfo.getLogisticsCompany();
            Intent intent = new Intent(context, LogisticsDetailActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("id", groupId + "");
            intent.putExtra("image_url", cardImg);
            intent.putExtra("loginstics_name", companyName);
            startActivity(intent);
        }
    }

    private void showPayPopupwindow(int orderId) {
        View contentView = View.inflate(context, R.layout.dialog_pt_pay_layout, null);
        // When GlobalData reports WeChat pay as off (0), its row and divider are hidden; the
        // confirm handler checks the same flag again.
        if (GlobalData.getIsWxPay() == 0) {
            contentView.findViewById(R.id.wx_pay_rl).setVisibility(View.GONE);
            contentView.findViewById(R.id.wx_pay_divider_view).setVisibility(View.GONE);
        }
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Checked before anything is attached to the window, so no mask or popup is added to an
        // activity that is closing.
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        ViewGroup vp = (ViewGroup) this.getWindow().getDecorView();
        //遮罩层设置背景色
        View darkView = new View(context);
        darkView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A clickable, translucent black layer over the whole decor view darkens the page and
        // swallows touches on it while the popup is open.
        darkView.setBackgroundColor(Color.parseColor("#33000000"));
        darkView.setClickable(true);
        darkView.setTag("DARK_MASK_TAG");
        // The tag lookup keeps repeated opens from stacking several masks; the dismiss listener
        // below removes it by the same tag.
        if(vp.findViewWithTag("DARK_MASK_TAG")==null){
            vp.addView(darkView);
        }

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        //处理弹窗隐藏点击屏幕，其他地方不消失
        PopupWindow mPopWindow = customPopWindow.getPopupWindow();
        // Non-focusable and not dismissed by outside touches, so only the cancel button or the
        // confirm button closes the popup; either way the dismiss listener removes the mask.
        mPopWindow.setClippingEnabled(true);
        mPopWindow.setFocusable(false);
        mPopWindow.setOutsideTouchable(false);
        customPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Anchored to the bottom of parent_rl at full width and wrapped height.
        customPopWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
        customPopWindow.getPopupWindow().setOnDismissListener(() -> {
            //隐藏遮罩层
            View darkBgView = vp.findViewWithTag("DARK_MASK_TAG");
            if (darkBgView != null) {
                vp.removeView(darkBgView);
            }
        });
        TextView price_tv = (TextView) contentView.findViewById(R.id.price_tv);
        TextView kajin_money_tv = (TextView) contentView.findViewById(R.id.kajin_money_tv);
        ImageButton cancel_ibtn = (ImageButton) contentView.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipay_rl = (RelativeLayout) contentView.findViewById(R.id.alipay_rl);
        RelativeLayout wx_pay_rl = (RelativeLayout) contentView.findViewById(R.id.wx_pay_rl);
        RelativeLayout kajin_pay_rl = (RelativeLayout) contentView.findViewById(R.id.kajin_pay_rl);
        CheckBox alipay_cb = (CheckBox) contentView.findViewById(R.id.alipay_cb);
        CheckBox wechat_cb = (CheckBox) contentView.findViewById(R.id.wechat_cb);
        CheckBox kajin_cb = (CheckBox) contentView.findViewById(R.id.kajin_cb);
        Button confirm_pay_btn = (Button) contentView.findViewById(R.id.confirm_pay_btn);

        // The popup always shows total plus freight, even for team orders whose page total leaves
        // freight out.
        price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(calTotalPriceWithFreight()));

        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            }
        });
        // The two row handlers make the check boxes behave like radio buttons, each tap ticking
        // one box and clearing the other two.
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
        confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // Only the Alipay or WeChat box leads to a request; with neither ticked a toast
                // asks for a pay method and the popup stays open.
                if (!alipay_cb.isChecked() && !wechat_cb.isChecked()) {
                    ToastUtils.show(context, getString(R.string.selected_pay_way));
                    return;
                }
                // The popup is dismissed before the request starts, which also removes the dark
                // mask.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                if (alipay_cb.isChecked()) {//支付宝支付
                    reqeustGetAliPayData(orderId);
                } else if (wechat_cb.isChecked()) {//微信支付
                    if (GlobalData.getIsWxPay() == 0) {
                        ToastUtils.show(context, "微信支付暂不可用，请选择其他支付方式~");
                        return;
                    }
                    // The WeChat app must be installed, checked through the Umeng share API;
                    // otherwise a long toast is shown and no request is made.
                    UMShareAPI umShareAPI = UMShareAPI.get(context);
                    if (!umShareAPI.isInstall(PTOrderDetailAct.this, SHARE_MEDIA.WEIXIN)) {
                        ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                    } else {
                        reqeustGetWXPayData(orderId);
                    }
                }
            }
        });
    }

    /**
     * 显示确认收货的对话框
     */
    private void showConfirmReceiveGoodsDialog() {
        View dialog_view = View.inflate(context, R.layout.dialog_confirm_receive_goods_layout, null);
        TextView title_tv = (TextView) dialog_view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) dialog_view.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) dialog_view.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) dialog_view.findViewById(R.id.cancel_tv);
        title_tv.setText("确认收货？");
        content_tv.setText("请确认是否收到货");
        ok_tv.setText(getString(R.string.comfirm));
        cancel_tv.setText(getString(R.string.cacel));
        // The dialog is built from a custom layout; the transparent window background lets the
        // layout's own shape show, and the width is fixed to the qb_px_295 dimension after show().
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialog_view).create();
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        float width_px = getResources().getDimension(R.dimen.qb_px_295);
        lp.width = (int) width_px;
        dialogWindow.setAttributes(lp);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first and the request follows, so a failed request reports
                // through a toast rather than the dialog.
                dialog.dismiss();
                requestConfirmRecGoods();
            }
        });
    }

    /**
     * 向服务端发送微信支付的请求
     *
     * @param orderId
     */
    private void reqeustGetWXPayData(int orderId) {
        // Not tagged with this activity, so cancelling the HUD does not cancel it.
        GetRequest<String> getRequest = OkGo.<String>get("https://shop-api.example/api/pay/wxpay/groupprepayWx")
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId);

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
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code is read as a string; JSONObject.getString also converts a numeric
                    // code, so both 1 and "1" match.
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        WXPayInfo wxPayInfo = gson.fromJson(result, WXPayInfo.class);
                        if (wxPayInfo != null && wxPayInfo.getData() != null) {
                            // The handle registers the app id before sending; the PayReq is filled
                            // field by field from the server's prepay data. The pay result does
                            // not come back here but through WxPayResultReceiver.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                            api.registerApp("YOUR_WECHAT_APP_ID");

                            PayReq request = new PayReq();
                            request.appId = wxPayInfo.getData().getAppid();
                            request.partnerId = wxPayInfo.getData().getPartnerid();
                            request.prepayId = wxPayInfo.getData().getPrepayid();
                            request.packageValue = wxPayInfo.getData().getPackageX();
                            request.nonceStr = wxPayInfo.getData().getNonceStr();
                            request.timeStamp = wxPayInfo.getData().getTimestamp();
                            request.sign = wxPayInfo.getData().getSign();
                            //调用支付
                            api.sendReq(request);
                        }
                    } else {
                        // On any other code the server's msg is shown as a toast.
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
    private void requestConfirmRecGoods() {
        // Sends the intent orderId, not ptOrderInfo.getId(), and is tagged so a HUD cancel aborts
        // it.
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://shop-api.example/api/groupPurchase/confirmReceipt")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // On success nothing is refetched: isDelivery is set to 2 locally and the page
                    // is redrawn. For a finished order with a report, this hides the logistics
                    // rows and the confirm-receipt button.
                    if (code == 1) {
                        if (ptOrderInfo != null) {
                            ptOrderInfo.setIsDelivery(2);
                            setViewData(ptOrderInfo);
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
     * 请求修改累计的状态：已累计 or 未累计
     *
     * @param orderId
     */
    private void requestCumulativeOrder(String orderId) {
        //{userId={{userId}}, token={{token}}, orderId=拼团订单ID}
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://shop-api.example/api/groupPurchase/accumulateGroupOrder")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId);
        // Tagged with this activity, so cancelling the progress HUD aborts it through onCancel.
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    // optInt and optString don't throw: a missing code becomes 0 and counts as
                    // failure, and a missing msg becomes an empty toast.
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 1) {
                        if (ptOrderInfo != null) {
                            // The order is marked accumulated locally, so the branch below always
                            // takes the "1" path: the toggle shows, gets the already-accumulated
                            // icon and grey text, and is disabled against further taps.
                            ptOrderInfo.setIsAccuumulate("1");//设置为已累计
                        }
                        String isAccuumulate = ptOrderInfo.getIsAccuumulate();
                        if ("0".equals(isAccuumulate)) {//未累计
                            cumulative_operate_iv.setBackgroundResource(R.mipmap.request_leiji);
                            cumulateve_text_tv.setText(context.getString(R.string.n_cumulative));
                            cumulateve_text_tv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
                            cumulative_ll.setEnabled(true);
                        } else if ("1".equals(isAccuumulate)) {//已累计
                            cumulative_ll.setVisibility(View.VISIBLE);
                            cumulative_operate_iv.setBackgroundResource(R.mipmap.already_leiji);
                            cumulateve_text_tv.setText(context.getString(R.string.n_already_leiji));
                            cumulateve_text_tv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));
                            cumulative_ll.setEnabled(false);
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
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }


    /**
     * 注册微信支付之后的回调
     */
    private WxPayResultReceiver wxPayResultReceiver;

    /**
     * Registered not exported so other apps cannot deliver this action: API 33 and above use the
     * platform overload with that flag, older versions go through ContextCompat with the same
     * flag.
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(wxPayResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(context, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Handles the "wx_pay_result_action" broadcast, whose boolean "result" extra carries the
     * WeChat pay outcome.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing "result" extra defaults to false and is treated as a failed payment.
                boolean result = intent.getBooleanExtra("result", false);
                if (result) {
                    // A success is ignored when no order has loaded. Otherwise the detail and
                    // order-list screens are notified over EventBus, the flag for myFinish is set
                    // and the order is refetched.
                    if (ptOrderInfo != null) {
                        EventBus.getDefault().post(new SMPtDetailEventMsg(1));
                        EventBus.getDefault().post(new PTOrderListEventMsg(2));
                        isPaySuccess = true;
                        getData();

                        Intent intent2 = new Intent(context, PTPaySuccessActivity.class);
                        intent2.putExtra("id", orderId);
                        // Team orders (type 2) open the success screen with card display turned
                        // off; other types turn it on.
                        intent2.putExtra("is_show_card_secret", ptOrderInfo == null || ptOrderInfo.getGroupType() != 2);
                        startActivity(intent2);
                    }
                } else {//支付失败
                    ToastUtils.show(context, getString(R.string.pay_failure));
                }
            }
        }
    }

    /**
     * Hands the signed order string from the Alipay request callback to payRunnable. It is written
     * before Thread.start, which makes the new value visible to the worker thread.
     */
    private String orderInfo = "";

    /**
     * 向服务端发送支付宝支付的请求
     *
     * @param orderId
     */
    private void reqeustGetAliPayData(int orderId) {
        // Like the WeChat request, not tagged, so cancelling the HUD does not cancel it.
        GetRequest<String> stringGetRequest = OkGo.<String>get("https://shop-api.example/api/pay/alipay/groupprepay")
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId);
        stringGetRequest.execute(new StringCallback() {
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
                Gson gson = GsonUtils.getInstance();
                // The body goes straight into AlipayInfo without a code check; its data string is
                // handed to the SDK as is.
                AlipayInfo alipayInfo = gson.fromJson(result, AlipayInfo.class);
                if (alipayInfo != null) {
                    orderInfo = alipayInfo.getData();
                    // payV2 blocks until the Alipay flow ends, so it runs on a new worker thread
                    // rather than the callback's thread.
                    Thread contentThread = new Thread(payRunnable);
                    contentThread.start();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error shows the payment-failure toast; the HUD is still dismissed in
                // onFinish.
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
     * Message code that marks an Alipay result for mHandler.
     */
    final int SDK_PAY_FLAG = 103;
    final Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // The SDK call needs this activity, and its result map is sent to mHandler instead of
            // touching views here, because this runs on the worker thread.
            PayTask alipay = new PayTask(PTOrderDetailAct.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so it binds to the main looper and handleMessage runs where views may be changed.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> payResult = (Map<String, String>) msg.obj;
                    String resultStatus = payResult.get("resultStatus");
                    // "9000" is handled as success; any other status, including a missing one
                    // (TextUtils.equals accepts null), shows the failure toast. The success steps
                    // match the WeChat receiver's.
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                        EventBus.getDefault().post(new SMPtDetailEventMsg(1));
                        EventBus.getDefault().post(new PTOrderListEventMsg(2));
                        isPaySuccess = true;
                        getData();

                        Intent intent2 = new Intent(context, PTPaySuccessActivity.class);
                        intent2.putExtra("id", orderId);
                        intent2.putExtra("is_show_card_secret", ptOrderInfo == null || ptOrderInfo.getGroupType() != 2);
                        startActivity(intent2);
                    } else {//支付失败
                        ToastUtils.show(context, getString(R.string.pay_failure));
                    }
                    break;
                }
            }
        }
    };

    /**
     * 计算包括运费在内的总金额
     *
     * @return
     */
    private double calTotalPriceWithFreight() {
        // Adds freight to the stored total, both in cents, and converts to yuan: total 15000 and
        // freight 1200 give 162.0. Returns 0 before any order has loaded.
        double totalPrice = 0;
        if (ptOrderInfo != null) {
            totalPrice = (ptOrderInfo.getTotalPrice() + ptOrderInfo.getFreight()) / 100.00;
        }
        return totalPrice;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Called when the progress HUD is cancelled; drops every request tagged with this
        // activity.
        OkGo.getInstance().cancelTag(this);
    }

    private void myFinish() {
        // The caller gets RESULT_OK with "pay_is_success" only when a payment succeeded on this
        // screen; otherwise no result is set before finishing.
        if (isPaySuccess) {
            Intent intent = new Intent();
            intent.putExtra("pay_is_success", isPaySuccess);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(android.R.color.white)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.backgroud_e7e7e7)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through myFinish so the pay result is returned exactly as
        // with the on-screen back button; returning true stops default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听手机上的返回键
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so that no tick or finish callback touches views of a destroyed
        // screen, and the receiver registered in onCreate is removed before the base class tears
        // down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (wxPayResultReceiver != null) {
            context.unregisterReceiver(wxPayResultReceiver);
        }
        super.onDestroy();
    }
}
