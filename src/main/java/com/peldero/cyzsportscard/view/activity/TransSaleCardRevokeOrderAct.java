/*
 * Shows the detail of one abnormal sell order, either a complaint or a revocation, and lets the
 * user delete it or open a private chat with the buyer. onCreate reads the order id, builds the
 * views, then posts the detail request. On success, parseJson turns the response into a
 * PCBuyOrSaleStarCardInfo, which is stored in info and rendered by setViewData. The click handlers
 * read info and do nothing while it is still null, so they only act after a detail load has
 * succeeded. Both network requests are tagged with the activity, so cancelling the progress HUD
 * cancels them through onCancel.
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
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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
 * 顾客异常，投诉售盘订单
 */
public class TransSaleCardRevokeOrderAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    private final String TAG = TransSaleCardRevokeOrderAct.class.getSimpleName();
    private TextView title_tv;
    private ImageButton back_ibtn;
    private TextView revoke_type_tv;
    private CardView reason_cv;
    private TextView reason_tv;
    private TextView exception_time_tv;
    private TextView handle_result_tv;
    private TextView handle_time_tv;

    private GlideLoadUtils glideLoadUtils;
    private ImageView avatar_civ;
    private TextView nick_name_tv;
    private TextView level_tv;
    private ImageView pic_iv;
    private TextView desc_tv;
    private TextView price_tv;
    private TextView order_no_tv;
    private TextView time_tv;
    private TextView total_money_tv;
    private TextView freight_tv;
    private TextView real_pay_tv;
    private TextView left_black_operate_tv;
    private TextView middle_operate_tv;
    private TextView right_operate_tv;

    private RelativeLayout card_info_rl;

    private RecyclerView recyclerview;
    private TransSaleCardLvAdapter transCardRvAdapter;

    /**
     * Order detail built by parseJson; stays null until a detail response with code 1 has parsed
     * fully, and every handler that reads it checks for null first.
     */
    private PCBuyOrSaleStarCardInfo info;
    /**
     * Order id from the launching intent; it is -1 when no "id" extra was passed, and that value
     * is still sent to the server as sellOrderId.
     */
    private int sellOrderId;
    private LinearLayout guarantee_ll;
    private TextView guarantee_tv;
    private ImageButton cumulative_ibtn;
    private ImageView tradin_way_state_iv;

    /**
     * Backing list shared with transCardRvAdapter; setViewData clears and refills this same
     * instance for multi-item orders instead of replacing it.
     */
    private List<PCSaleCardWaitPayData> allDetailList = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_sale_card_revoke_order);
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Registers this activity as the HUD's cancel listener, so dismissing the HUD by
        // cancelling it reaches onCancel and aborts any in-flight request tagged with this
        // activity.
        kProgressHUD.setCancellable(this);
        sellOrderId = getIntent().getIntExtra("id", -1);
        initView();
        // Runs after initView because the response callback writes straight into the views found
        // there; calling it first would leave those fields null when setViewData runs.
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
        tradin_way_state_iv = (ImageView) findViewById(R.id.tradin_way_state_iv);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        //设置分割线
        recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) context.getResources().getDimension(R.dimen.qb_px_6)));
        // The adapter is built on allDetailList, so later changes to that list are shown through
        // replaceData in setViewData.
        transCardRvAdapter = new TransSaleCardLvAdapter(R.layout.item_lv_trans_salecard_detail, allDetailList);
        recyclerview.setAdapter(transCardRvAdapter);


        title_tv.setText(getString(R.string.order_detail_title));
        setViewListener();
    }

    /**
     * The right-hand button is not wired here because its label and action depend on revokeType,
     * which is only known after the detail loads; handleRightOperateView sets it up then.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        //删除
        left_black_operate_tv.setOnClickListener(this);
        //联系买家
        middle_operate_tv.setOnClickListener(this);
    }


    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            //返回
            case R.id.back_ibtn:
                finish();
                break;
            //删除订单
            case R.id.left_black_operate_tv:
                // The delete option sends the id of the loaded order, not sellOrderId, so it is
                // ignored until the detail has loaded.
                if (info != null) {
                    final String orderId = info.getId() + "";
                    showConfirmDialog(orderId);
                }
                break;
            //联系买家
            case R.id.middle_operate_tv:
                onContactBuyer();
                break;
        }
    }


    /**
     * 确认删除订单Dialog
     *
     * @param orderId
     */
    private void showConfirmDialog(final String orderId) {
        // Builds a confirm dialog from the shared two-button layout; the content text is hidden by
        // default in that layout, so it is made visible here before the delete warning is set.
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        final TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        final TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        final TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        final TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.VISIBLE);
        title_tv.setText(getString(R.string.prompt));
        content_tv.setText(getString(R.string.dialog_cnfirm_del_order_desc));
        ok_tv.setText(getString(R.string.comfirm));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        alertDialog.show();
        // The width is set on the window after show(), and 281 dp is converted to pixels for the
        // current screen density by DensityUtil.
        final Window window = alertDialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(attributes);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog is closed before the delete request starts, so the HUD shown in
                // onStart is the only thing on screen while the request runs.
                alertDialog.dismiss();
                requestDeleteRevokeOrder(orderId);
            }
        });
    }


    // 联系买家
    public void onContactBuyer() {
        // Opens a chat only once the detail is loaded; before that the tap does nothing.
        if (info != null) {
            startPrivateChat(info);
        }
    }

    /**
     * Starts a private RongIM conversation with the buyer, using receiveUserId turned into a
     * string as the target id. The order card goes into the bundle under "data" and the buyer's
     * user name under "target_username".
     */
    private void startPrivateChat(PCBuyOrSaleStarCardInfo info) {
        if (info != null) {
            ConversationCardInfo cardInfo = convert2ConversationCardInfo(info);
            Bundle bun = new Bundle();
            bun.putSerializable("data", cardInfo);
            bun.putString("target_username", info.getReceiveUserName());
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, info.getReceiveUserId() + "", bun);
        }
    }

    /**
     * Copies the fields the chat card needs from the order. The buyer's user name becomes the
     * nickname and the level is turned into a string, for example 3 becomes "3". A null order
     * gives an empty card instead of null.
     */
    private ConversationCardInfo convert2ConversationCardInfo(PCBuyOrSaleStarCardInfo info) {
        ConversationCardInfo cardInfo = new ConversationCardInfo();
        if (info != null) {
            cardInfo.setId(info.getId());
            cardInfo.setCardPicUrl(info.getPicUrl());
            cardInfo.setTitle(info.getTitle());
            cardInfo.setAvatarUrl(info.getAvatarUrl());
            cardInfo.setNickName(info.getReceiveUserName());
            cardInfo.setLevel(info.getReceiveLevel() + "");
            cardInfo.setPrice(info.getPrice());
        }
        return cardInfo;
    }

    /**
     * 联系客服
     */
    private void contactTCServer() {
        if (RongIM.getInstance().getCurrentConnectionStatus() ==
                RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            Bundle bun = new Bundle();
            bun.putInt("isServer", 1);
            bun.putString("target_username", getString(R.string.tcup_gov_server));
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, "39064", bun);
        } else {
            context.sendBroadcast(new Intent("rongyun_conn"));
        }
    }


    /**
     * 删除订单
     */
    private void requestDeleteRevokeOrder(final String orderId) {
        // Posts the user's id and token together with the order id as form parameters, tagged with
        // this activity so that onCancel can abort it.
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/sellorder/delete-order").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId);
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Shows the HUD only if it is not already visible, so a request started while
                // another one is running does not show it twice.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(final Response<String> response) {
                final String data = response.body();
                try {
                    final JSONObject json = new JSONObject(data);
                    // Only code 1 counts as success; any other code leaves the screen open without
                    // any message to the user.
                    if (json.getInt("code") == 1) {
                        // Hands result code 10007 back to the activity that started this one
                        // before closing, so that caller can react to the deletion.
                        setResult(10007);
                        finish();
                    }
                } catch (final JSONException e) {
                    // A body that is not JSON, or has no integer "code", is only logged and the
                    // screen stays open.
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(final Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so the HUD is always closed once the request
                // ends.
                kProgressHUD.dismiss();
            }

        });
    }


    // 异常单详情
    private void getData() {
        // Fetches the order detail for sellOrderId with the same user id and token parameters; the
        // request carries the same tag, so cancelling the HUD aborts it.
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/sellorder/sellOrder-detail").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("sellOrderId", sellOrderId);
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(final Response<String> response) {
                final String data = response.body();
                try {
                    JSONObject json = new JSONObject(data);
                    // org.json's getString returns a numeric code as text, so a body with 1 and a
                    // body with "1" both pass this check.
                    if ("1".equals(json.getString("code"))) {
                        // The body is parsed a second time inside parseJson; a null result, caused
                        // by any missing required key, leaves info and the views as they were.
                        PCBuyOrSaleStarCardInfo parsedInfo = parseJson(data);
                        if (parsedInfo != null) {
                            info = parsedInfo;
                            setViewData();
                        }
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the HUD after both success and failure, so a failed load still ends with
                // the spinner gone.
                kProgressHUD.dismiss();
            }

        });
    }

    /**
     * Sets the right-hand button from revokeType: type 1 opens the mediation request screen for
     * this order, and type 2 opens NTCServerActivity. For any other type the button keeps the
     * visibility and text set in the layout, and tapping it does nothing.
     */
    private void handleRightOperateView() {
        // Read once and captured by the click listener, so a later reload only changes the action
        // when this method runs again and sets a new listener.
        final int revokeType = info.getRevokeType();
        if (revokeType == 1) {
            right_operate_tv.setVisibility(View.VISIBLE);
            right_operate_tv.setText(getString(R.string.n_apply_mediate));
        } else if (revokeType == 2) {
            right_operate_tv.setVisibility(View.VISIBLE);
            right_operate_tv.setText(getString(R.string.contact_server));
        }
        right_operate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (revokeType == 1) {
                    Intent intent = new Intent(context, NTradeOrderRevokeReasonAct.class);
                    // Passes sellOrderId, the id this screen was opened with, under the same "id"
                    // key that this activity reads.
                    intent.putExtra("id", sellOrderId);
                    startActivity(intent);
                } else if (revokeType == 2) {
                    startActivity(new Intent(context, NTCServerActivity.class));
                }
            }
        });
    }


    /**
     * 显示订单详情
     */
    private void setViewData() {
        if (info != null) {
            // The right-hand button is set up first; each later block handles one section of the
            // screen from the same info.
            handleRightOperateView();
            //异常原因
            final String revokeReason = info.getRevokeReason();
            final int revokeType = info.getRevokeType();
            // Type 1, a complaint, shows the reason card only when the reason is a real value.
            // Type 2, a revocation, always hides it.
            if (revokeType == 1) {
                revoke_type_tv.setText(getString(R.string.order_complain));
                // A reason that is empty or the literal text "null" counts as missing; optString
                // in parseJson can return "null" when the server sends a JSON null.
                if (!TextUtils.isEmpty(revokeReason) && !"null".equalsIgnoreCase(revokeReason)) {
                    reason_cv.setVisibility(View.VISIBLE);
                }

            } else if (revokeType == 2) {
                revoke_type_tv.setText(getString(R.string.revoke_order));
                reason_cv.setVisibility(View.GONE);
            }
            // The reason text is filled in for any revokeType when present, even when its card is
            // hidden.
            if (!TextUtils.isEmpty(revokeReason) && !"null".equalsIgnoreCase(revokeReason)) {
                reason_tv.setText(info.getRevokeReason());
            }
            //异常时间
            final String revokeTime = info.getRevokeTime();
            // Leaves the exception time as the layout default when the server gives no time or the
            // text "null".
            if (!TextUtils.isEmpty(revokeTime) && !"null".equalsIgnoreCase(revokeTime)) {
                exception_time_tv.setText(info.getRevokeTime());
            }
            //处理结果时间
            final String cancelTime = info.getCancelTime();
            // The cancel time is shown as the time the case was handled; the same "null" check
            // applies, so a missing time leaves the field unchanged.
            if (!TextUtils.isEmpty(cancelTime) && !"null".equalsIgnoreCase(cancelTime)) {
                handle_time_tv.setText(cancelTime);
            }

            glideLoadUtils.glideLoad(this, info.getReceivePic(), avatar_civ, R.mipmap.avatar);
            // Shows the buyer name followed by their count in brackets, so a buyer named nick with
            // a count of 3 reads "nick(3)".
            nick_name_tv.setText(info.getReceiveUserName() + "(" + info.getReceiveCount() + ")");
            LevelUtils.setUserLevel(level_tv, info.getReceiveLevel(), false);

            //0-单品 1-多品
            int sellOrderType = info.getSellOrderType();
            // sellOrderType 0 uses the single-card block and hides the list; type 1 shows the list
            // instead. Any other type leaves both views as they were and sets no totals.
            if (0 == sellOrderType) {
                //设置单品卡片布局的可见性
                card_info_rl.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);

                glideLoadUtils.glideLoad(context, info.getPicUrl(), pic_iv);
                desc_tv.setText(info.getTitle());
                // Prices arrive in cents, so 12345 becomes 123.45 and is shown with a yuan sign.
                // For a single item, this same price also fills the total field.
                double price = info.getPrice() / 100.00;
                price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(price));

                total_money_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(price));
                // The real-pay value comes from totalPrice, also in cents, so 15000 is shown as
                // 150.00; this field gets no currency sign.
                String totalPrice = StringUtils.formatPriceTo2Decimal(info.getTotalPrice() / 100.00);
                real_pay_tv.setText(totalPrice);

            } else if (1 == sellOrderType) {
                //设置多品卡片布局的可见性,隐藏单品卡片布局
                card_info_rl.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);

                //处理明细数据
                List<PCSaleCardWaitPayData> detailList = info.getDetailList();
                // A null or empty detail list leaves the rows that are already in allDetailList
                // unchanged instead of clearing them.
                if (detailList != null && detailList.size() > 0) {
                    allDetailList.clear();
                    allDetailList.addAll(detailList);
                    transCardRvAdapter.replaceData(allDetailList);
                }
                // For multi-item orders the total shown is the order price in cents divided by
                // 100, for example 8800 shows as ¥88.00.
                total_money_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(info.getPrice() / 100.00));
                String totalPrice = StringUtils.formatPriceTo2Decimal(info.getTotalPrice() / 100.00);
                real_pay_tv.setText(totalPrice);
            }

            order_no_tv.setText(info.getSellOrderNo());
            time_tv.setText(info.getCreateTime());
            //运费
            double yunfei = info.getYunfei();
            // A freight of 0 shows the cash-on-delivery text when freightStatus is 1, or the
            // free-shipping text when it is 0. A non-zero freight in cents, for example 1500,
            // shows as ¥15.00.
            final int freightStatus = info.getFreightStatus();
            // freightStatus:0-免邮 ，1-货到付款
            if (yunfei == 0) {
                //免邮或货到付款
                if (freightStatus == 1) {
                    freight_tv.setText(context.getString(R.string.daofu));
                } else if (freightStatus == 0) {
                    freight_tv.setText(context.getString(R.string.baoyou));
                }
            } else {
                //已经给了运费
                freight_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(yunfei / 100.00));
            }


            // pledgeStatus 1 shows the guarantee row; any other value hides it.
            final int pledgeStatus = info.getPledgeStatus();
            final int pledgeCash = info.getPledgeCash();
            if (pledgeStatus == 1) {
                //显示担保信息
                guarantee_ll.setVisibility(View.VISIBLE);
                // The pledge amount is put directly before the bean_guarantee_num text, so a
                // pledgeCash of 50 shows as "50" followed by that text.
                guarantee_tv.setText(pledgeCash + getString(R.string.bean_guarantee_num));
            } else {
                //不显示担保信息
                guarantee_ll.setVisibility(View.GONE);
            }

            // Trading way 1, online, and 2, face to face, each show their own badge; any other
            // value, including the 0 that optInt gives when the key is missing, hides the badge.
            final int tradingWay = info.getTradingWay();
            //交易方式 1-线上交易 2-当面交易
            if (tradingWay == 1) {
                //线上交易
                tradin_way_state_iv.setVisibility(View.VISIBLE);
                tradin_way_state_iv.setBackgroundResource(R.mipmap.online_big);
            } else if (tradingWay == 2) {
                //当面交易
                tradin_way_state_iv.setVisibility(View.VISIBLE);
                tradin_way_state_iv.setBackgroundResource(R.mipmap.offline_small);
            } else {
                tradin_way_state_iv.setVisibility(View.GONE);
            }
            //已存入累计商城
            if (info.getState() > 1) {
                // The cumulative-mall badge is shown only when the order state is above 1 and
                // isCumulate is exactly 2; every other combination hides it.
                if (2 == info.getIsCumulate()) {
                    cumulative_ibtn.setVisibility(View.VISIBLE);
                    cumulative_ibtn.setBackgroundResource(R.mipmap.already_leiji);
                } else {
                    cumulative_ibtn.setVisibility(View.GONE);//未存入累计商城
                }
            } else {
                cumulative_ibtn.setVisibility(View.GONE);
            }
        }
    }


    private PCBuyOrSaleStarCardInfo parseJson(final String data) {
        // Stays null if any required key is missing or has the wrong type, because the getX calls
        // throw JSONException and the object is never created.
        PCBuyOrSaleStarCardInfo info = null;
        final Gson gson = GsonUtils.getInstance();
        try {
            // Every field is read from the "data" object of the response, not from its top level.
            final JSONObject data_obj = new JSONObject(data).getJSONObject("data");
            final int id = data_obj.getInt("id");
            final String picUrl = data_obj.getString("image");
            final String title = data_obj.getString("sellName");
            final String avatar = data_obj.getString("receivePic");
            final double price = data_obj.getDouble("price");
            final double dollarPrice = data_obj.getDouble("dollarPrice");
            final double totalPrice = data_obj.getDouble("totalPrice");
            // Freight is read with optDouble, so a missing freight does not make the whole parse
            // fail the way a missing price would.
            final double yunfei = data_obj.optDouble("freight");
            final int state = data_obj.getInt("sellOrderStatus");
            final String sellOrderNo = data_obj.getString("sellOrderNo");
            final String createTime = data_obj.getString("createTime");

            final int receiveUserId = data_obj.getInt("receiveUserId");
            final int receiveLevel = data_obj.getInt("receiveLevel");
            final int publishLevel = data_obj.getInt("publishLevel");
            final int publishUserId = data_obj.getInt("publishUserId");
            final String publishUserPic = data_obj.getString("publishUserPic");
            final String publishUsername = data_obj.getString("publishUsername");

            final String logisticsCompany = data_obj.getString("logisticsCompany");
            final String deliverTime = data_obj.getString("deliverTime");

            final String receiveName = data_obj.getString("receiveName");
            final String receiveUsername = data_obj.getString("receiveUsername");
            final String receivePhone = data_obj.getString("receivePhone");
            final String receiveAddr = data_obj.getString("receiveAddr");
            // The optInt reads default to 0 when a key is missing, so these fields never stop the
            // parse.
            final int isCumulate = data_obj.optInt("isCumulate");
            final int tradingWay = data_obj.optInt("tradingWay");
            final int sellId = data_obj.optInt("sellId");
            final int sellOrderType = data_obj.optInt("sellOrderType");
            final int freightStatus = data_obj.optInt("freightStatus");
            final String payTime = data_obj.getString("payTime");
            final int receiveCount = data_obj.optInt("receiveCount");
            final int publishCount = data_obj.optInt("publishCount");
            final int pledgeStatus = data_obj.optInt("pledgeStatus");
            // The explicit default makes a missing pledge amount come out as 0.
            final int pledgeCash = data_obj.optInt("pledgeCash", 0);

            final int revokeStatus = data_obj.optInt("revokeStatus");
            // optString gives an empty string for a missing key, which setViewData treats the same
            // as the text "null".
            final String revokeReason = data_obj.optString("revokeReason");
            final String revokeTime = data_obj.optString("revokeTime");
            final String cancelTime = data_obj.optString("cancelTime");
            final int revokeType = data_obj.optInt("revokeType");
            // detailList
            final JSONArray detailListArray = data_obj.optJSONArray("detailList");
            // Always a list, never null, so an order with no details gets an empty list.
            List<PCSaleCardWaitPayData> detailList = new ArrayList<>();
            if (detailListArray != null && detailListArray.length() > 0) {
                // Each array element is turned back into JSON text and mapped by Gson into a
                // PCSaleCardWaitPayData, keeping the field mapping in that class.
                for (final JsonElement jsonElement : new JsonParser().parse(detailListArray.toString()).getAsJsonArray()) {
                    final PCSaleCardWaitPayData detail = gson.fromJson(jsonElement, PCSaleCardWaitPayData.class);
                    detailList.add(detail);
                }
            }

            // The object is only created after every read above has succeeded, so callers never
            // see a half-filled order.
            info = new PCBuyOrSaleStarCardInfo();
            info.setId(id);
            info.setPicUrl(picUrl);
            info.setTitle(title);
            info.setAvatarUrl(avatar);
            // The receiver's user name is stored as the nickname and again as receiveUserName,
            // which is the value the chat and header use.
            info.setNikeName(receiveUsername);

            info.setPrice(price);
            info.setDollarPrice(dollarPrice);
            info.setTotalPrice(totalPrice);
            info.setYunfei(yunfei);
            info.setState(state);
            info.setSellOrderNo(sellOrderNo);
            info.setPublishUserId(publishUserId);
            // The product count is always set to 1, whatever sellOrderType or the detail list
            // holds.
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
            info.setReceiveName(receiveName);

            // The receivePic value was also stored as the avatar URL above, so both fields hold
            // the same picture.
            info.setReceivePic(avatar);
            info.setPublishUserPic(publishUserPic);
            info.setPublishUsername(publishUsername);

            info.setIsCumulate(isCumulate);
            info.setTradingWay(tradingWay);
            info.setSellId(sellId);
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

            // Stores the list built above, which is empty when the response has no detailList.
            info.setDetailList(detailList);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Called when the cancellable HUD is cancelled. It cancels every OkGo request tagged with this
     * activity, both the detail request and the delete request.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // 取消OkGo的网络请求
        OkGo.getInstance().cancelTag(this);
    }
}
