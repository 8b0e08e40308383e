/*
 * Shows the after-sale detail of a bought card order and lets the user delete it or contact the
 * seller. onCreate reads the "id" extra into sellOrderId, builds the views, then getData posts it
 * with userId and token. When the response code is "1", parseJson builds a PCBuyOrSaleStarCardInfo
 * from the "data" object and stores it in the shared info field, and setViewData then fills the
 * screen. The left button (delete), the middle button (chat) and the right button all read info,
 * so they do nothing, or are not yet wired, until a load has succeeded. A confirmed delete posts
 * the order id; on code 1 it returns result 10007 to the caller and finishes.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransSaleCardLvAdapter;
import com.peldero.cyzsportscard.module.model.ConversationCardInfo;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc:  买入卡-售后详情
 */
public class TransBuyCardRevokeOrderAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    /**
     * Written to the error log only when the delete response body cannot be parsed as JSON.
     */
    private final String TAG = "TransSaleCardRevokeOrderAct";
    private GlideLoadUtils glideLoadUtils;
    private ImageButton back_ibtn, cumulative_ibtn;
    private TextView title_tv, left_black_operate_tv, middle_operate_tv, right_operate_tv, revoke_type_tv, nick_name_tv, level_tv,
            desc_tv, price_tv, order_no_tv, time_tv, total_money_tv, freight_tv, real_pay_tv, guarantee_tv, reason_tv;
    private TextView exception_time_tv;
    private TextView handle_result_tv;
    private TextView handle_time_tv;
    private ImageView avatar_civ, pic_iv,tradin_way_state_iv;
    private CardView reason_cv;
    private RecyclerView recyclerview;
    private RelativeLayout card_info_rl;
    private LinearLayout guarantee_ll;

    /**
     * Built in initView over allDetailList itself, so setViewData refills that same list before
     * calling replaceData.
     */
    private TransSaleCardLvAdapter transCardRvAdapter;
    /**
     * Holds -1 when the starting intent carries no "id" extra; that value is still sent to the
     * detail endpoint as is.
     */
    private int sellOrderId;
    /**
     * This one instance is shared with the adapter, so clearing and refilling it changes the
     * adapter's data directly.
     */
    private List<PCSaleCardWaitPayData> allDetailList = new ArrayList<>();//整个商品list
    /**
     * Stays null until getData gets a successful response that parseJson can read; every handler
     * that uses it checks for null first.
     */
    private PCBuyOrSaleStarCardInfo info;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_buy_card_revoke_order);
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Because this activity is the cancel listener, cancelling the progress HUD reaches
        // onCancel, which drops every OkGo request tagged with this activity.
        kProgressHUD.setCancellable(this);
        sellOrderId = getIntent().getIntExtra("id", -1);
        // initView must run before getData, because the network callbacks write into the views and
        // the adapter it creates.
        initView();
        getData();
    }

    private void initView() {

        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        revoke_type_tv = (TextView) findViewById(R.id.revoke_type_tv);
        reason_cv = (CardView) findViewById(R.id.reason_cv);
        reason_tv = (TextView) findViewById(R.id.reason_tv);
        exception_time_tv = (TextView) findViewById(R.id.exception_time_tv);
        handle_result_tv = (TextView) findViewById(R.id.handle_result_tv);
        handle_time_tv = (TextView) findViewById(R.id.handle_time_tv);
        avatar_civ = (ImageView) findViewById(R.id.avatar_civ);
        nick_name_tv = (TextView) findViewById(R.id.nick_name_tv);
        level_tv = (TextView) findViewById(R.id.level_tv);
        pic_iv = (ImageView) findViewById(R.id.pic_iv);
        desc_tv = (TextView) findViewById(R.id.desc_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);
        order_no_tv = (TextView) findViewById(R.id.order_no_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        total_money_tv = (TextView) findViewById(R.id.total_money_tv);
        freight_tv = (TextView) findViewById(R.id.freight_tv);
        real_pay_tv = (TextView) findViewById(R.id.real_pay_tv);
        left_black_operate_tv = (TextView) findViewById(R.id.left_black_operate_tv);
        middle_operate_tv = (TextView) findViewById(R.id.middle_operate_tv);
        right_operate_tv = (TextView) findViewById(R.id.right_operate_tv);
        card_info_rl = (RelativeLayout) findViewById(R.id.card_info_rl);
        guarantee_ll = (LinearLayout) findViewById(R.id.guarantee_ll);
        guarantee_tv = (TextView) findViewById(R.id.guarantee_tv);
        cumulative_ibtn = (ImageButton) findViewById(R.id.cumulative_ibtn);
        tradin_way_state_iv= (ImageView) findViewById(R.id.tradin_way_state_iv);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) context.getResources().getDimension(R.dimen.qb_px_6)));
        // Each multi-sale detail row is shown with the item_lv_trans_salecard_detail layout.
        transCardRvAdapter = new TransSaleCardLvAdapter(R.layout.item_lv_trans_salecard_detail, allDetailList);
        recyclerview.setAdapter(transCardRvAdapter);

        title_tv.setText(getString(R.string.order_detail_title));

        // right_operate_tv is left out here on purpose; handleRightOperateView gives it a listener
        // once the order type is known.
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        left_black_operate_tv.setOnClickListener(this);
        middle_operate_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.left_black_operate_tv:
                // The order id comes from the "id" field of the detail response and is turned into
                // a string for the delete request's orderId parameter.
                if (info != null)
                    showConfirmDialog(info.getId() + "");
                break;
            case R.id.middle_operate_tv:
                onContactSaler();
                break;
        }
    }

    /**
     * Reuses the clear-cache dialog layout with delete-order text. Only the confirm button leads
     * to requestDeleteRevokeOrder; cancelling just dismisses the dialog.
     */
    private void showConfirmDialog(final String orderId) {
        View contentView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.VISIBLE);
        title_tv.setText(getString(R.string.prompt));
        content_tv.setText(getString(R.string.dialog_cnfirm_del_order_desc));
        ok_tv.setText(getString(R.string.comfirm));
        cancel_tv.setText(getString(R.string.cacel));
        // 对话框
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(contentView).create();
        dialog.show();
        // The width is written to the window after show(): 281 dp is converted to pixels for the
        // screen density by DensityUtil.
        Window window = dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(attributes);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so while the call runs only
                // the progress HUD is shown.
                dialog.dismiss();
                requestDeleteRevokeOrder(orderId);
            }
        });
    }


    /**
     * Does nothing until the order detail has loaded, because info is still null before then.
     */
    public void onContactSaler() {
        if (info != null)
            startPrivateChat(info);
    }

    /**
     * 开启私聊
     *
     * @param info
     */
    private void startPrivateChat(PCBuyOrSaleStarCardInfo info) {
        // Opens a private chat with the publisher of the card. The converted card summary goes in
        // the bundle under "data", and the publisher's name goes under "target_username".
        if (info != null) {
            ConversationCardInfo conversationCardInfo = convert2ConversationCardInfo(info);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", conversationCardInfo);
            bundle.putString("target_username", info.getPublishUsername());
            // The conversation target is the publisher's numeric user id turned into a string.
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, info.getPublishUserId() + "", bundle);
        }
    }

    /**
     * Copies the card id, picture, title, avatar, publisher name, level and price into a chat
     * card. With a null input it returns an empty ConversationCardInfo rather than null. The level
     * is stored as text, so a level of 5 becomes "5".
     */
    private ConversationCardInfo convert2ConversationCardInfo(PCBuyOrSaleStarCardInfo info) {
        ConversationCardInfo conversationCardInfo = new ConversationCardInfo();
        if (info != null) {
            conversationCardInfo.setId(info.getId());
            conversationCardInfo.setCardPicUrl(info.getPicUrl());
            conversationCardInfo.setTitle(info.getTitle());
            conversationCardInfo.setAvatarUrl(info.getAvatarUrl());
            conversationCardInfo.setNickName(info.getPublishUsername());
            conversationCardInfo.setLevel(info.getPublishLevel() + "");
            conversationCardInfo.setPrice(info.getPrice());
        }
        return conversationCardInfo;
    }

    /**
     * 联系平台官方客服
     */
    private void contactTCServer() {
        // The chat opens only while the messaging client reports CONNECTED. In any other state it
        // sends a "rongyun_conn" broadcast and opens nothing.
        if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            Bundle bundle = new Bundle();
            bundle.putInt("isServer", 1);
            bundle.putString("target_username", getString(R.string.tcup_gov_server));
            // The target id is a fixed string, and the "isServer" flag marks this conversation for
            // whatever screen receives it.
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, "39064", bundle);
        } else {
            context.sendBroadcast(new Intent("rongyun_conn"));
        }
    }

    /**
     * Posts the delete for the given order id. The request is tagged with this activity, so
     * onCancel can drop it when the HUD is cancelled.
     */
    private void requestDeleteRevokeOrder(String orderId) {
        OkGo.<String>post("https://cards.example/api/sellorder/delete-order")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The HUD is only shown if it is not already showing, so the delete and
                        // detail requests share one indicator.
                        if (kProgressHUD != null && !kProgressHUD.isShowing())
                            kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            // Only code 1 counts as success. Any other code leaves the screen open
                            // and shows nothing; the HUD still closes in onFinish.
                            if (code == 1) {
                                // Result 10007 tells the starting screen that the order was
                                // deleted.
                                setResult(10007);
                                finish();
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
                        // onFinish also runs after an error, so the HUD closes whether the request
                        // succeeded or failed.
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Loads the order detail for sellOrderId. On success it fills info and the screen; a failure
     * or an unreadable body leaves info null and the screen unfilled.
     */
    private void getData() {
        String url = "https://cards.example/api/sellorder/sellOrder-detail";//订单详情接口
        OkGo.<String>post(url)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("sellOrderId", sellOrderId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing())
                            kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Here the code is read as a string. org.json turns a numeric 1 into
                            // "1", so both forms match the check below.
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                PCBuyOrSaleStarCardInfo info = parseJson(body);
                                // parseJson returns null if any required field is missing, and in
                                // that case nothing on screen changes.
                                if (info != null) {
                                    // The outer-class qualifier is needed because the local
                                    // variable has the same name as the field.
                                    TransBuyCardRevokeOrderAct.this.info = info;
                                    setViewData();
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
     * Sets up the right-hand button from revokeType: 1 shows "apply mediate" and opens
     * NTradeOrderRevokeReasonAct with sellOrderId; 2 shows "contact server" and opens
     * NTCServerActivity. Any other type leaves the button's visibility as the layout set it, and a
     * click then does nothing.
     */
    private void handleRightOperateView() {
        // Kept in a final local so the click listener uses the type that was loaded when this
        // method ran.
        final int revokeType = info.getRevokeType();
        if (revokeType == 1) {
            right_operate_tv.setVisibility(View.VISIBLE);
            right_operate_tv.setText(getString(R.string.n_apply_mediate));//申请介入
        } else if (revokeType == 2) {
            right_operate_tv.setVisibility(View.VISIBLE);
            right_operate_tv.setText(getString(R.string.contact_server));
        }
        // Each call replaces the previous listener, so a later reload rebinds the button to the
        // new type.
        right_operate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (revokeType == 1) {//申请介入
                    Intent intent = new Intent(context, NTradeOrderRevokeReasonAct.class);
                    intent.putExtra("id", sellOrderId);
                    startActivity(intent);
                } else if (revokeType == 2) {//联系客服
                    startActivity(new Intent(context, NTCServerActivity.class));
                }
            }
        });
    }

    /**
     * Copies info into the views. handleRightOperateView runs first because it also reads info,
     * and it needs the loaded revoke type to pick the right button.
     */
    private void setViewData() {
        if (info == null)
            return;
        handleRightOperateView();
        String revokeReason = info.getRevokeReason();//撤销理由
        int revokeType = info.getRevokeType();//1：订单投诉，2：撤销订单
        if (revokeType == 1) {
            revoke_type_tv.setText(getString(R.string.order_complain));//订单投诉
            // optString gives the text "null" for a JSON null, so that text counts as empty. An
            // empty reason leaves the reason card as the layout defines it.
            if (TextUtils.isEmpty(revokeReason) || "null".equalsIgnoreCase(revokeReason)) {//原因为空时不显示
            } else {
                reason_cv.setVisibility(View.VISIBLE);
            }
        } else if (revokeType == 2) {
            revoke_type_tv.setText(getString(R.string.revoke_order));//撤销订单
            reason_cv.setVisibility(View.GONE);
        }
        // The reason text is set for every type, even when its card is hidden.
        reason_tv.setText(revokeReason);

        String ptime = info.getRevokeTime();
        // Empty or "null" times are skipped, and the field keeps its layout text.
        if (!TextUtils.isEmpty(ptime) && !"null".equalsIgnoreCase(ptime))
            exception_time_tv.setText(info.getRevokeTime());//撤销时间
        String cTime = info.getCancelTime();
        if (!TextUtils.isEmpty(cTime) && !"null".equalsIgnoreCase(cTime))
            handle_time_tv.setText(cTime);//处理时间

        glideLoadUtils.glideLoad(this, info.getPublishUserPic(), avatar_civ, R.mipmap.avatar);
        // The publisher's name is shown with their count in brackets, for example name(3).
        nick_name_tv.setText(info.getPublishUsername() + "(" + info.getPublishCount() + ")");
        LevelUtils.setUserLevel(level_tv, info.getPublishLevel(), false);

        int sellOrderType = info.getSellOrderType();//销售类型：0=单售，1=连卖
        if (sellOrderType == 0) {//单售
            card_info_rl.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
            glideLoadUtils.glideLoad(this, info.getPicUrl(), pic_iv);
            desc_tv.setText(info.getTitle());
            // Prices arrive in hundredths. For example, 12345 becomes 123.45 before it is
            // formatted to two decimals.
            double price = info.getPrice() / 100.0;
            price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(price));
            // For a single sale the total shows the unit price. The amount actually paid comes
            // from totalPrice and is shown without the currency sign.
            total_money_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(price));
            double totalPrice = info.getTotalPrice() / 100.0;
            real_pay_tv.setText(StringUtils.formatPriceTo2Decimal(totalPrice));
        } else if (1 == sellOrderType) {//连卖
            card_info_rl.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            List<PCSaleCardWaitPayData> detailList = info.getDetailList();
            if (detailList != null && detailList.size() > 0) {
                allDetailList.clear();
                allDetailList.addAll(detailList);
                transCardRvAdapter.replaceData(allDetailList);
            }
            total_money_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(info.getPrice() / 100.0));
            real_pay_tv.setText(StringUtils.formatPriceTo2Decimal(info.getTotalPrice() / 100.0));
        }

        order_no_tv.setText(info.getSellOrderNo());
        String createTime = info.getCreateTime();
        time_tv.setText(createTime);
        // The freight comes from optDouble. A missing "freight" key gives NaN, which fails the ==
        // 0 test below and so takes the else branch.
        double yunfeiDouble = info.getYunfei();
        int freightStatus = info.getFreightStatus();//运费状态：1=到付
        // The collect-on-delivery text is shown only when the freight is 0 and freightStatus is 1.
        // Otherwise the freight is divided by 100, so 1000 is shown as 10.00.
        if (yunfeiDouble == 0 && freightStatus == 1) {
            freight_tv.setText(context.getString(R.string.daofu));
        } else {
            freight_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(yunfeiDouble / 100.0));
        }
        int pledgeStatus = info.getPledgeStatus();//是否是 保证金担保交易订单：1=是，0=否
        int pledgeCash = info.getPledgeCash();//实际使用的保证金
        // In a deposit-guaranteed order the deposit amount is shown with its unit text appended;
        // otherwise the deposit row is hidden.
        if (pledgeStatus == 1) {
            guarantee_ll.setVisibility(View.VISIBLE);
            guarantee_tv.setText(pledgeCash + getString(R.string.bean_guarantee_num));
        } else {
            guarantee_ll.setVisibility(View.GONE);
        }
        int tradingWay = info.getTradingWay();//交易方式: 1=线上交易; 2=线下交易;
        // Online and offline trades each get their own badge; any other value hides the badge.
        if (tradingWay == 1) {
            tradin_way_state_iv.setVisibility(View.VISIBLE);
            tradin_way_state_iv.setBackgroundResource(R.mipmap.n_online_small);
        } else if (tradingWay == 2) {
            tradin_way_state_iv.setVisibility(View.VISIBLE);
            tradin_way_state_iv.setBackgroundResource(R.mipmap.n_offline_small);
        } else {
            tradin_way_state_iv.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the "data" object onto a new PCBuyOrSaleStarCardInfo. Keys read with getX are required:
     * if one is missing, a JSONException is thrown and null is returned. Keys read with optX fall
     * back to 0, NaN or "".
     */
    private PCBuyOrSaleStarCardInfo parseJson(String body) {
        Gson gson = GsonUtils.getInstance();
        PCBuyOrSaleStarCardInfo info = null;
        try {
            JSONObject jsonObject = new JSONObject(body);
            // A missing or non-object "data" throws here, so the method returns null.
            JSONObject send = jsonObject.getJSONObject("data");
            int id = send.getInt("id");
            // A JSON null read with getString becomes the text "null". setViewData checks for that
            // text only on the revoke and cancel times.
            String image = send.getString("image");
            String sellName = send.getString("sellName");
            double price = send.getDouble("price");
            double dollarPrice = send.getDouble("dollarPrice");
            double totalPrice = send.getDouble("totalPrice");
            double freight = send.optDouble("freight");
            int sellOrderStatus = send.getInt("sellOrderStatus");
            String sellOrderNo = send.getString("sellOrderNo");
            String createTime = send.getString("createTime");
            int receiveUserId = send.getInt("receiveUserId");
            int receiveLevel = send.getInt("receiveLevel");
            int publishLevel = send.getInt("publishLevel");
            int publishUserId = send.getInt("publishUserId");
            String logisticsCompany = send.getString("logisticsCompany");
            String deliverTime = send.getString("deliverTime");
            String receiveName = send.getString("receiveName");
            String receivePic = send.getString("receivePic");
            String receiveUsername = send.getString("receiveUsername");
            String receivePhone = send.getString("receivePhone");
            String receiveAddr = send.getString("receiveAddr");
            String publishUserPic = send.getString("publishUserPic");
            String publishUsername = send.getString("publishUsername");
            int isCumulate = send.optInt("isCumulate");
            int tradingWay = send.optInt("tradingWay");
            int sellId = send.optInt("sellId");
            int sellOrderType = send.optInt("sellOrderType");
            int freightStatus = send.optInt("freightStatus");
            String payTime = send.getString("payTime");
            int receiveCount = send.optInt("receiveCount");
            int publishCount = send.optInt("publishCount");
            int pledgeStatus = send.optInt("pledgeStatus");
            // The explicit default of 0 matches what plain optInt would return for a missing key.
            int pledgeCash = send.optInt("pledgeCash", 0);

            int revokeStatus = send.optInt("revokeStatus");//撤销状态
            String revokeReason = send.optString("revokeReason");//撤销理由
            String revokeTime = send.optString("revokeTime");//撤销时间
            String cancelTime = send.optString("cancelTime");//处理时间
            int revokeType = send.optInt("revokeType");
            //Json的解析类对象
            JsonParser parser = new JsonParser();
            // A missing or empty detailList gives an empty list, not null.
            JSONArray detailArray = send.optJSONArray("detailList");
            List<PCSaleCardWaitPayData> detailList = new ArrayList<>();
            if (detailArray != null && detailArray.length() > 0) {
                //将json字符串转换成jsonArray对象
                JsonArray jsonArry = parser.parse(detailArray.toString()).getAsJsonArray();
                //加强for循环遍历
                for (JsonElement element : jsonArry) {
                    //将每一个item转换成PCSaleCardWaitPayData添加到list中
                    PCSaleCardWaitPayData detailInfo = gson.fromJson(element, PCSaleCardWaitPayData.class);
                    detailList.add(detailInfo);
                }
            }
            // The object is only built after every required read has succeeded, so a half-filled
            // info is never returned.
            info = new PCBuyOrSaleStarCardInfo();
            info.setId(id);
            info.setPicUrl(image);
            info.setTitle(sellName);
            // The avatar and nickname come from the receiving user, while setViewData shows the
            // publisher fields that are stored separately below.
            info.setAvatarUrl(receivePic);
            info.setNikeName(receiveUsername);
            info.setPrice(price);
            info.setDollarPrice(dollarPrice);
            info.setTotalPrice(totalPrice);
            info.setYunfei(freight);
            info.setState(sellOrderStatus);
            info.setSellOrderNo(sellOrderNo);
            info.setPublishUserId(publishUserId);
            // The product count is always set to 1, whatever the order type.
            info.setProductNum(1);
            info.setCreateTime(createTime);
            info.setReceiveLevel(receiveLevel);
            info.setPublishLevel(publishLevel);
            info.setLogisticsCompany(logisticsCompany);
            info.setDeliverTime(deliverTime);
            info.setReceiveUserName(receiveUsername);
            info.setReceiveName(receiveName);
            info.setReceiveAddr(receiveAddr);
            info.setReceivePhone(receivePhone);
            info.setReceiveUserId(receiveUserId);
            info.setPublishUsername(publishUsername);
            info.setPublishUserPic(publishUserPic);
            info.setIsCumulate(isCumulate);
            info.setTradingWay(tradingWay);
            info.setSellId(sellId);//卖卡ID
            info.setSellOrderType(sellOrderType);
            info.setFreightStatus(freightStatus);
            info.setPayTime(payTime);
            info.setReceiveCount(receiveCount);
            info.setPublishCount(publishCount);
            info.setPledgeCash(pledgeCash);
            info.setPledgeStatus(pledgeStatus);
            info.setRevokeStatus(revokeStatus);
            info.setRevokeReason(revokeReason);
            info.setRevokeTime(revokeTime);
            info.setCancelTime(cancelTime);
            info.setRevokeType(revokeType);
            info.setDetailList(detailList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the progress HUD drops every request tagged with this activity, both the
        // detail request and the delete request.
        OkGo.getInstance().cancelTag(this);
    }
}
