/*
 * Shows one card sale order from the seller's side and offers the actions that fit its current
 * status. onCreate reads the order id from the intent, binds views and listeners, and then getData
 * posts that id with the user's id and token. parseJson turns the reply into the shared info
 * object, and setViewData renders it, choosing the three bottom buttons and their click actions by
 * status. Each action either calls the server and re-renders (change freight, remind payment,
 * cancel a complaint) or opens another screen whose result in onActivityResult updates info or
 * refetches. Flags set along the way decide, in myFinish, what result this screen hands back when
 * it closes.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransSaleCardLvAdapter;
import com.peldero.cyzsportscard.module.model.ConversationCardInfo;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.ClibboarUtils;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the inherited myApplication, context and kProgressHUD without creating them. Every network
 * callback here shows or dismisses the same kProgressHUD.
 */
public class TransSaleCardOrderDetailAct extends BaseActivity {

    /**
     * Log tag for the Log.e calls in handlerWaitPayInfo, requestModifyFreight and
     * requestCancelComplaint.
     */
    private final String TAG = "TransBuyCardOrderDetail";
    private LinearLayout parent_view_ll;
    private ImageButton back_ibtn;
    private TextView title_tv, order_state_tv, receiver_name_tv, receiver_phone_tv, address_tv, nick_name_tv, level_tv, price_tv, desc_tv, card_order_no_tv, order_no_tv, time_tv, copy_order_no_tv;
    private TextView real_pay_tv, freight_tv, total_money_tv;
    private RelativeLayout card_info_rl;
    private CustomPopWindow customPopWindow;
    private ImageView avatar_civ, order_state_pic_iv, cumulative_ibtn, tradin_way_state_iv;
    private ImageView pic_iv;
    private TextView left_black_operate_tv, middle_operate_tv, right_operate_tv, default_addr_flag_tv, buyer_phone_tv, copy_user_info_tv;
    private TextView cumulateve_text_tv;
    private GlideLoadUtils glideLoadUtils;
    /**
     * The order as last parsed from the server, or as patched locally after an action. It stays
     * null until the first successful getData, which is why most handlers check it before use.
     */
    private PCBuyOrSaleStarCardInfo info;
    /**
     * sellOrderId comes from the "id" extra and is -1 when that extra is absent. userId is filled
     * by initUserInfo. orderType is read from the "type" extra.
     */
    private int sellOrderId, userId, orderType;
    private UserInfo userInfo;
    private LinearLayout guarantee_ll, cumulative_ll, remark_ll;
    private TextView guarantee_tv;
    private EditText remark_et;
    private RecyclerView recyclerview;
    private TransSaleCardLvAdapter transCardRvAdapter;
    /**
     * Backing list handed to the multi-card adapter in initView. setViewData clears and refills
     * this same list instead of replacing it, so the adapter and this field keep pointing at one
     * list.
     */
    private List<PCSaleCardWaitPayData> allDetailList = new ArrayList<>();
    /**
     * Each flag is set when an action changed the order. myFinish checks them in a fixed priority
     * order and reports only the first one that is set.
     */
    private boolean complaintBackRefresh, modifyFreightBackRefresh, fillSendGoodsBackRefresh, evaluateBackRefresh, backIsNeedRefresh;
    /**
     * Sent with getData. It stays empty, and userId stays 0, when initUserInfo finds no logged-in
     * user.
     */
    private String token = "";
    /**
     * Holds only the latest freight and total after a successful freight change. myFinish attaches
     * it to the result intent under "data".
     */
    private Bundle modifyFreightBundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_sale_card_order_detail);
        glideLoadUtils = GlideLoadUtils.getInstance();
        userInfo = myApplication.getUserInfo();
        // Must run before getData, because getData sends the userId and token fields that this
        // call fills.
        initUserInfo();
        Intent intent = getIntent();
        // A missing "id" extra gives -1, so the check below skips the request and the screen keeps
        // its layout defaults.
        sellOrderId = intent.getIntExtra("id", -1);
        orderType = intent.getIntExtra("type", -1);
        // initView has to come first: setViewListener attaches listeners to the views it looks up,
        // including the adapter it creates.
        initView();
        setViewListener();
        if (sellOrderId > -1) {
            getData();
        }
    }

    /**
     * Fetches the order and renders it. A reply whose code is not "1", a JSON error, or a
     * parseJson failure leaves the previous info and screen unchanged. Besides onCreate, it is
     * called again when the logistics or shipping screens return RESULT_OK.
     */
    private void getData() {
        OkGo.<String>post("https://api.example/api/sellorder/sellOrder-detail")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("sellOrderId", sellOrderId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Shows the HUD only if it is not already up, so overlapping requests do
                        // not call show twice.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject object = new JSONObject(body);
                            // org.json's getString turns a numeric code into text, so both 1 and
                            // "1" from the server match the check below.
                            String code = object.getString("code");
                            if ("1".equals(code)) {
                                // Parses the whole body again. A null result means a required key
                                // was missing, and nothing is rendered.
                                PCBuyOrSaleStarCardInfo info = parseJson(body);
                                if (info != null) {
                                    // The qualified field name is needed because the local
                                    // variable info shadows the activity field.
                                    TransSaleCardOrderDetailAct.this.info = info;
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
                        // Runs after both success and error, so the HUD never stays up after a
                        // finished request.
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Builds the order object from the "data" member. Each getXxx call throws JSONException when
     * its key is missing; the catch then returns null. The optXxx calls fall back to defaults
     * instead: 0 for ints, NaN for optDouble, "" for optString. Example: a reply without "payTime"
     * makes this return null, while a reply without "freight" still parses, with freight set to
     * NaN.
     */
    private PCBuyOrSaleStarCardInfo parseJson(String body) {
        Gson gson = GsonUtils.getInstance();
        PCBuyOrSaleStarCardInfo info = null;
        try {
            JSONObject object = new JSONObject(body);
            JSONObject data = object.getJSONObject("data");
            int id = data.getInt("id");
            String image = data.getString("image");
            String sellName = data.getString("sellName");
            String receivePic = data.getString("receivePic");
            double price = data.getDouble("price");
            double dollarPrice = data.getDouble("dollarPrice");
            double totalPrice = data.getDouble("totalPrice");
            // optDouble yields NaN when "freight" is absent, and setViewData would then format NaN
            // / 100.
            double freight = data.optDouble("freight");
            int sellOrderStatus = data.getInt("sellOrderStatus");
            String sellOrderNo = data.getString("sellOrderNo");
            String sellNo = data.getString("sellNo");
            String createTime = data.getString("createTime");
            int receiveUserId = data.getInt("receiveUserId");
            int receiveLevel = data.getInt("receiveLevel");
            int publishLevel = data.getInt("publishLevel");
            int publishUserId = data.getInt("publishUserId");
            String logisticsCompany = data.getString("logisticsCompany");
            String deliverTime = data.getString("deliverTime");
            String receiveName = data.getString("receiveName");
            String receiveUsername = data.getString("receiveUsername");
            String receivePhone = data.getString("receivePhone");
            String receiveAddr = data.getString("receiveAddr");
            String shipAdress = data.getString("shipAdress");
            int isCumulate = data.optInt("isCumulate");
            int tradingWay = data.optInt("tradingWay");
            int sellId = data.optInt("sellId");
            int sellOrderType = data.optInt("sellOrderType");
            int isEvaluate = data.optInt("isEvaluate");
            int freightStatus = data.optInt("freightStatus");
            String payTime = data.getString("payTime");
            int receiveCount = data.optInt("receiveCount");
            int publishCount = data.optInt("publishCount");
            int pledgeStatus = data.optInt("pledgeStatus");
            int pledgeCash = data.optInt("pledgeCash", 0);
            int isDownPay = data.optInt("isDownPay");
            int complaintsStates = data.optInt("complaintsStates");
            String remark = data.optString("remark");
            String overTime = data.optString("overTime", "");
            String toAccountDate = data.optString("toAccountDate", "");
            // In org.json a JSON null reads back as the text "null". Only overTime is normalized
            // here; the other texts keep "null" and are filtered later in handleBuyerInfo and
            // setViewData.
            overTime = "null".equalsIgnoreCase(overTime) ? "" : overTime;
            JSONArray detailArray = data.optJSONArray("detailList");
            List<PCSaleCardWaitPayData> detailList = new ArrayList<PCSaleCardWaitPayData>();
            // An absent or empty "detailList" leaves detailList empty but not null.
            if (detailArray != null && detailArray.length() > 0) {
                JsonParser parser = new JsonParser();
                // Converts the org.json array into a Gson tree by re-serializing it through
                // toString. Each element is then mapped to PCSaleCardWaitPayData with the shared
                // Gson instance.
                JsonArray jsonArray = parser.parse(detailArray.toString()).getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    PCSaleCardWaitPayData detailData = gson.fromJson(jsonElement, PCSaleCardWaitPayData.class);
                    detailList.add(detailData);
                }
            }
            // The object is created only after every required read has succeeded, so a partly
            // filled order is never returned.
            info = new PCBuyOrSaleStarCardInfo();
            info.setId(id);
            info.setPicUrl(image);
            info.setTitle(sellName);
            info.setAvatarUrl(receivePic);
            // nikeName and receiveUserName both hold receiveUsername. nikeName is the one
            // startPrivateChat passes as the chat target's name.
            info.setNikeName(receiveUsername);
            info.setPrice(price);
            info.setDollarPrice(dollarPrice);
            info.setTotalPrice(totalPrice);
            info.setYunfei(freight);
            info.setState(sellOrderStatus);
            info.setSellOrderNo(sellOrderNo);
            info.setSellNo(sellNo);
            info.setPublishUserId(publishUserId);
            // The product count is fixed at 1 whatever the size of detailList.
            info.setProductNum(1);
            info.setCreateTime(createTime);
            info.setReceiveLevel(receiveLevel);
            info.setPublishLevel(publishLevel);
            info.setLogisticsCompany(logisticsCompany);
            info.setDeliverTime(deliverTime);
            info.setReceiveUserName(receiveUsername);
            info.setReceiveName(receiveName);
            info.setReceiveAddr(receiveAddr);
            info.setShipAdress(shipAdress);
            info.setReceivePhone(receivePhone);
            info.setReceiveUserId(receiveUserId);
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
            info.setComplaintsStates(complaintsStates);
            info.setIsDownPay(isDownPay);
            info.setRemark(remark);
            info.setOverTime(overTime);
            info.setToAccountDate(toAccountDate);
            info.setIsEvaluate(isEvaluate);
            info.setDetailList(detailList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Copies the id and token of the logged-in user. If any level of userInfo is missing, userId
     * keeps 0 and token keeps "".
     */
    private void initUserInfo() {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
    }

    /**
     * Renders the whole order from info and rebinds the bottom-button listeners. It is re-run
     * after every local change. Because setOnClickListener keeps a single listener per view, each
     * call replaces the handlers set by the previous call. Does nothing while info is null.
     */
    private void setViewData() {
        if (info != null) {
            glideLoadUtils.glideLoad(this, info.getAvatarUrl(), avatar_civ, R.mipmap.avatar);
            // Shows the buyer's name with receiveCount in parentheses, e.g. name "Abc" and count
            // 12 give "Abc(12)".
            nick_name_tv.setText(info.getReceiveUserName() + "(" + info.getReceiveCount() + ")");
            LevelUtils.setUserLevel(level_tv, info.getReceiveLevel(), false);
            card_order_no_tv.setText(info.getSellNo());
            // Type 0 shows the single-card block and type 1 shows the list. Any other value leaves
            // both areas as they were.
            int sellOrderType = info.getSellOrderType();
            if (sellOrderType == 0) {//单个卡
                card_info_rl.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                /** 单个卡时,服务器返回的金额单位是分 **/
                glideLoadUtils.glideLoad(context, info.getPicUrl(), pic_iv);
                desc_tv.setText(info.getTitle());
                // Example: price 1500 becomes 15.0, which is passed to
                // StringUtils.formatPriceTo2Decimal and prefixed with ¥. Item price and total show
                // the same value; real pay comes from totalPrice and has no ¥ prefix.
                double price = info.getPrice() / 100d;
                price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(price));
                total_money_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(price));
                real_pay_tv.setText(StringUtils.formatPriceTo2Decimal(info.getTotalPrice() / 100d));
            } else if (1 == sellOrderType) {//多个卡
                card_info_rl.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                List<PCSaleCardWaitPayData> detailList = info.getDetailList();
                // The rows are replaced only when the new list is non-empty. An empty detail list
                // keeps the rows from the previous render.
                if (detailList != null && detailList.size() > 0 && transCardRvAdapter != null) {
                    allDetailList.clear();
                    allDetailList.addAll(detailList);
                    transCardRvAdapter.replaceData(allDetailList);
                }
                // In multi-card mode the total is taken from price / 100. price_tv and the
                // single-card block stay hidden.
                total_money_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(info.getPrice() / 100d));
                String realPayText = StringUtils.formatPriceTo2Decimal(info.getTotalPrice() / 100d);
                real_pay_tv.setText(realPayText);
            }
            order_no_tv.setText(info.getSellOrderNo());
            time_tv.setText(info.getCreateTime());
            double yunfei = info.getYunfei();
            int freightStatus = info.getFreightStatus();
            // Example for status 0: yunfei 800 becomes 8.0 after / 100. A freightStatus other than
            // 0 or 1 leaves freight_tv with its previous text.
            if (freightStatus == 1) {//到付
                freight_tv.setText(context.getString(R.string.daofu));
            } else if (freightStatus == 0) {//现付
                String freightText = StringUtils.formatPriceTo2Decimal(yunfei / 100d);
                freight_tv.setText("¥" + freightText);
            }
            int pledgeStatus = info.getPledgeStatus();
            int pledgeCash = info.getPledgeCash();
            // The guarantee text is the integer pledgeCash followed by the bean_guarantee_num
            // string.
            if (pledgeStatus == 1) {//开启豆丁担保
                guarantee_ll.setVisibility(View.VISIBLE);
                guarantee_tv.setText(pledgeCash + getString(R.string.bean_guarantee_num));
            } else {//关闭豆丁担保
                guarantee_ll.setVisibility(View.GONE);
            }
            int tradingWay = info.getTradingWay();
            // tradingWay values other than 1 or 2 leave the icon's visibility as it was. The
            // status-1 branch below hides it in any case.
            if (tradingWay == 2) {
                tradin_way_state_iv.setVisibility(View.VISIBLE);
                tradin_way_state_iv.setBackgroundResource(R.mipmap.n_offline_small);
            } else if (tradingWay == 1) {
                tradin_way_state_iv.setVisibility(View.VISIBLE);
                tradin_way_state_iv.setBackgroundResource(R.mipmap.n_online_small);
            }
            String remark = info.getRemark();
            // A remark stored as the text "null" counts as empty. remark_et still gets the
            // placeholder text even though its row is hidden.
            if (TextUtils.isEmpty(remark) || "null".equalsIgnoreCase(remark)) {
                remark_ll.setVisibility(View.GONE);
                remark_et.setText(getString(R.string.wu));
            } else {
                remark_ll.setVisibility(View.VISIBLE);
                remark_et.setText(remark);
            }
            int state = info.getState();
            // Any status after 1 shows the buyer's full name, phone and address. Status 1 or lower
            // gets the masked form. The cumulative row appears only when isCumulate is 2.
            if (state > 1) {//待付款之后的状态
                int isCumulate = info.getIsCumulate();
                if (2 == isCumulate) {//已激活
                    cumulative_ll.setVisibility(View.VISIBLE);
                    cumulative_ibtn.setBackgroundResource(R.mipmap.already_leiji);
                    cumulateve_text_tv.setTextColor(getResources().getColor(R.color.n_light_gray2_aaaab9));
                    cumulateve_text_tv.setText(getString(R.string.n_already_leiji));
                } else {//未激活
                    cumulative_ll.setVisibility(View.GONE);
                }
                handleBuyerInfo(true);
            } else {//待付款
                cumulative_ll.setVisibility(View.GONE);
                handleBuyerInfo(false);
            }
            // Status 1: contact buyer on the left, change freight in the middle, and on the right
            // either remind payment or complaint, depending on how long ago the order was created.
            if (state == 1) {//待付款
                order_state_tv.setText(context.getString(R.string.wait_buyer_pay));
                left_black_operate_tv.setVisibility(View.VISIBLE);
                middle_operate_tv.setVisibility(View.VISIBLE);
                right_operate_tv.setVisibility(View.VISIBLE);
                tradin_way_state_iv.setVisibility(View.GONE);
                copy_user_info_tv.setVisibility(View.GONE);
                order_state_pic_iv.setBackgroundResource(R.mipmap.n_trade_wait_pay_top_icon);
                left_black_operate_tv.setText(getString(R.string.contact_buyer));
                middle_operate_tv.setText(getString(R.string.modify_freight));
                left_black_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                middle_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                left_black_operate_tv.setBackground(getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                middle_operate_tv.setBackground(getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                // Because Calendar is lenient by default, adding 3 to DAY_OF_MONTH rolls into the
                // next month. Example: a createTime of Jan 30 10:00 gives Feb 2 10:00. Before that
                // moment the right button reminds the buyer to pay; after it, the button complains
                // or cancels a complaint.
                long parseTimeToLong2 = DateUtils.parseTimeToLong2(info.getCreateTime());
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(parseTimeToLong2);
                instance.set(Calendar.DAY_OF_MONTH, instance.get(Calendar.DAY_OF_MONTH) + 3);
                /** 下单时间加3天作为投诉买家的开始触发时间 **/
                long timeInMillis = instance.getTimeInMillis();
                if (System.currentTimeMillis() > timeInMillis) {//下单后第三天之后,可以投诉买家
                    right_operate_tv.setText(getString(R.string.complaint_buyer));
                    right_operate_tv.setTextColor(getResources().getColor(R.color.white));
                    right_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                    // The label follows complaintsStates. The click goes to onComplaintBuyer,
                    // which at status 1 opens the cancel dialog when a complaint exists.
                    int complaintsStates = info.getComplaintsStates();
                    if (complaintsStates > 0) {//0表示取消投诉,大于0表示发起投诉
                        right_operate_tv.setText(context.getString(R.string.cancel_complaint));
                    } else {
                        right_operate_tv.setText(context.getString(R.string.complaint_buyer));
                    }
                    right_operate_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onComplaintBuyer();
                        }
                    });
                } else {//下单后的三天之内只能催付款
                    right_operate_tv.setText(getString(R.string.remind_pay));
                    right_operate_tv.setTextColor(getResources().getColor(R.color.white));
                    right_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                    right_operate_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Re-checks info because the listener can fire after a later render or
                            // result has changed it.
                            if (info != null) {
                                requestRemindPay(info.getId());
                            }
                        }
                    });
                }
                left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onContactBuyer();
                    }
                });
                middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (info != null) {
                            showModifyFreightDialog();
                        }
                    }
                });
            } else if (state == 2) {//待发货
                order_state_tv.setText(context.getString(R.string.wait_send_goods));
                copy_user_info_tv.setVisibility(View.VISIBLE);
                left_black_operate_tv.setVisibility(View.VISIBLE);
                middle_operate_tv.setVisibility(View.VISIBLE);
                right_operate_tv.setVisibility(View.VISIBLE);
                left_black_operate_tv.setText(getString(R.string.complaint_buyer));
                middle_operate_tv.setText(getString(R.string.contact_buyer));
                right_operate_tv.setText(getString(R.string.fill_in_send_form));
                order_state_pic_iv.setBackgroundResource(R.mipmap.n_trade_wait_send_goods);
                left_black_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                middle_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                right_operate_tv.setTextColor(getResources().getColor(R.color.white));
                left_black_operate_tv.setBackground(getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                middle_operate_tv.setBackground(getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                right_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                if (info.getComplaintsStates() > 0) {
                    left_black_operate_tv.setText(context.getString(R.string.cancel_complaint));
                } else {
                    left_black_operate_tv.setText(context.getString(R.string.complaint_buyer));
                }
                left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onComplaintBuyer();
                    }
                });
                middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onContactBuyer();
                    }
                });
                right_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onFillInSendGoodsOrder();
                    }
                });
            } else if (state == 3) {//待收货
                order_state_tv.setText(context.getString(R.string.wait_buyer_receive_goods));
                copy_user_info_tv.setVisibility(View.VISIBLE);
                left_black_operate_tv.setVisibility(View.VISIBLE);
                middle_operate_tv.setVisibility(View.VISIBLE);
                right_operate_tv.setVisibility(View.VISIBLE);
                left_black_operate_tv.setText(getString(R.string.complaint_buyer));
                middle_operate_tv.setText(getString(R.string.see_logistics));
                right_operate_tv.setText(getString(R.string.contact_buyer));
                order_state_pic_iv.setBackgroundResource(R.mipmap.n_trade_wait_receive_goods);
                left_black_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                middle_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                right_operate_tv.setTextColor(getResources().getColor(R.color.white));
                left_black_operate_tv.setBackground(getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                middle_operate_tv.setBackground(getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                right_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isComplainTimeEnd()) {
                            onComplaintBuyer();
                        } else {
                            ToastUtils.show(context, getString(R.string.expires_cannot_complain));
                        }
                    }
                });
                middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSeeLogitics();
                    }
                });
                right_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onContactBuyer();
                    }
                });
            } else if (state == 4) {//交易成功(待评价)
                // Status 4: the title depends on isEvaluate. The left button is hidden once
                // evaluated; otherwise setComplainViewStateAfterReceive decides whether it shows.
                int evaluateState = info.getIsEvaluate();
                order_state_tv.setText(evaluateState == 1 ? context.getString(R.string.order_already_finish) : context.getString(R.string.wait_evaluate));
                copy_user_info_tv.setVisibility(View.VISIBLE);
                left_black_operate_tv.setVisibility(View.VISIBLE);
                middle_operate_tv.setVisibility(View.VISIBLE);
                right_operate_tv.setVisibility(View.VISIBLE);
                left_black_operate_tv.setText(getString(R.string.complaint_buyer));
                middle_operate_tv.setText(getString(R.string.contact_buyer));
                right_operate_tv.setText(getString(R.string.see_logistics));
                order_state_pic_iv.setBackgroundResource(R.mipmap.n_trade_wait_evaluate);
                left_black_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                middle_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                right_operate_tv.setTextColor(getResources().getColor(R.color.white));
                left_black_operate_tv.setBackground(getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                middle_operate_tv.setBackground(getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                right_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                if (evaluateState == 1) {
                    left_black_operate_tv.setVisibility(View.GONE);
                } else {
                    left_black_operate_tv.setVisibility(View.VISIBLE);
                    // Must run after the VISIBLE above, because it may hide the button again based
                    // on overTime.
                    setComplainViewStateAfterReceive();
                }
                left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isComplainTimeEnd()) {
                            onComplaintBuyer();
                        } else {
                            ToastUtils.show(context, getString(R.string.expires_cannot_complain));
                        }
                    }
                });
                middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onContactBuyer();
                    }
                });
                right_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSeeLogitics();
                    }
                });
            } else if (state > 4) {//已评价
                int evaluateState = info.getIsEvaluate();
                order_state_tv.setText(evaluateState == 1 ? context.getString(R.string.order_already_finish) : context.getString(R.string.wait_evaluate));
                copy_user_info_tv.setVisibility(View.VISIBLE);
                left_black_operate_tv.setVisibility(View.INVISIBLE);
                middle_operate_tv.setVisibility(View.VISIBLE);
                right_operate_tv.setVisibility(View.VISIBLE);
                order_state_pic_iv.setBackgroundResource(R.mipmap.n_trade_wait_evaluate);
                left_black_operate_tv.setText(getString(R.string.complaint_buyer));
                middle_operate_tv.setText(getString(R.string.contact_buyer));
                right_operate_tv.setText(getString(R.string.see_logistics));
                left_black_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                middle_operate_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
                right_operate_tv.setTextColor(getResources().getColor(R.color.white));
                left_black_operate_tv.setBackground(getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                middle_operate_tv.setBackground(getResources().getDrawable(R.drawable.frame_light_gray_white_solide));
                right_operate_tv.setBackground(getResources().getDrawable(R.drawable.n_orange_gradient_big_operate_shape));
                if (evaluateState == 1) {
                    left_black_operate_tv.setVisibility(View.GONE);
                } else {
                    left_black_operate_tv.setVisibility(View.VISIBLE);
                    setComplainViewStateAfterReceive();
                }
                left_black_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isComplainTimeEnd()) {
                            onComplaintBuyer();
                        } else {
                            ToastUtils.show(context, getString(R.string.expires_cannot_complain));
                        }
                    }
                });
                middle_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onContactBuyer();
                    }
                });
                right_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSeeLogitics();
                    }
                });
            }
        }
    }

    /**
     * Shows the complaint button only from overTime plus 10 days onward. Example: an overTime of
     * May 25 12:00 gives June 4 12:00; before then the button is GONE, and from then on it is
     * VISIBLE. Does nothing when info is null.
     */
    private void setComplainViewStateAfterReceive() {
        if (info != null) {
            long parseTimeToLong2 = DateUtils.parseTimeToLong2(info.getOverTime());
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(parseTimeToLong2);
            instance.set(Calendar.DAY_OF_MONTH, instance.get(Calendar.DAY_OF_MONTH) + 10);
            long timeInMillis = instance.getTimeInMillis();
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            if (currentTimeMillis >= timeInMillis) {//overTime 十天之后显示投诉按钮,之前隐藏
                left_black_operate_tv.setVisibility(View.VISIBLE);
            } else {
                left_black_operate_tv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Returns true while the current time is at or before toAccountDate plus one month, and
     * callers allow a complaint only then. Month addition is lenient: toAccountDate Jan 31 sets
     * the month to February with day 31, which rolls to Mar 3 in a non-leap year. Reads info
     * without a check; it is reached only from listeners that setViewData binds while info is
     * non-null.
     */
    private boolean isComplainTimeEnd() {
        Calendar overCalendar = Calendar.getInstance();
        long overTimeLong = DateUtils.parseTimeToLong2(info.getToAccountDate());
        overCalendar.setTimeInMillis(overTimeLong);
        overCalendar.set(Calendar.MONTH, overCalendar.get(Calendar.MONTH) + 1);
        long timeInMillis = overCalendar.getTimeInMillis();
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        return currentTimeMillis <= timeInMillis ? true : false;
    }

    /**
     * Fills the buyer's name, phone and address views. Empty values and the text "null" become "".
     * Name and phone get a trailing space so they can sit side by side. Requires info to be
     * non-null, which holds because setViewData is its only caller.
     */
    private void handleBuyerInfo(boolean isShowFull) {
        String name = "";
        String phone = "";
        String addr = "";
        String shipAddr = "";
        if (!TextUtils.isEmpty(info.getReceiveName()) && !"null".equals(info.getReceiveName())) {
            name = info.getReceiveName() + " ";
        }

        if (!TextUtils.isEmpty(info.getReceivePhone()) && !"null".equals(info.getReceivePhone())) {
            phone = info.getReceivePhone() + " ";
        }
        if (!TextUtils.isEmpty(info.getReceiveAddr()) && !"null".equals(info.getReceiveAddr())) {
            addr = info.getReceiveAddr();
        }

        if (!TextUtils.isEmpty(info.getShipAdress()) && !"null".equals(info.getShipAdress())) {
            shipAddr = info.getShipAdress();
        }

        if (isShowFull) {
            buyer_phone_tv.setText(info.getReceivePhone());
            receiver_name_tv.setText(name);
            receiver_phone_tv.setText(phone);
            address_tv.setText(addr);
        } else {
            // Masking example: name "Abc " becomes "A** ", and phone "12345678901 " becomes
            // "1234567**** ". The phone text must be at least 7 characters long here, since
            // substring(0, 7) is taken.
            if (!TextUtils.isEmpty(name)) {
                name = name.substring(0, 1) + "** ";
            }
            if (!TextUtils.isEmpty(phone)) {
                phone = phone.substring(0, 7) + "**** ";
            }
            // In masked mode buyer_phone_tv shows the same masked phone as receiver_phone_tv. In
            // full mode it shows the raw phone from info.
            buyer_phone_tv.setText(phone);
            receiver_name_tv.setText(name);
            receiver_phone_tv.setText(phone);
            addr = handlerWaitPayInfo(addr);
            address_tv.setText(addr);
        }
    }

    /**
     * 处理待付款发货地
     */
    private String handlerWaitPayInfo(String addrssInfo) {
        try {
            if (!TextUtils.isEmpty(addrssInfo)) {
                if (addrssInfo.contains("区")) {
                    int endIndex = addrssInfo.indexOf("区") + 1;
                    addrssInfo = addrssInfo.substring(0, endIndex);
                } else if (addrssInfo.contains("市")) {
                    int endIndex = addrssInfo.indexOf("市") + 1;
                    addrssInfo = addrssInfo.substring(0, endIndex);
                } else if (addrssInfo.contains("县")) {
                    int endIndex = addrssInfo.indexOf("县") + 1;
                    addrssInfo = addrssInfo.substring(0, endIndex);
                } else if (addrssInfo.contains("省")) {
                    int endIndex = addrssInfo.indexOf("省") + 1;
                    addrssInfo = addrssInfo.substring(0, endIndex);
                } else {
                    if (addrssInfo.length() >= 9) {
                        addrssInfo = addrssInfo.substring(0, 9);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return addrssInfo + "***";
    }

    private void showModifyFreightDialog() {
        View view = View.inflate(context, R.layout.dialog_modify_freight_layout, null);
        EditText freight_money_et = view.findViewById(R.id.freight_money_et);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from the qb_px_281 dimension and is applied to the dialog window after
        // show().
        params.width = (int) context.getResources().getDimension(R.dimen.qb_px_281);
        window.setAttributes(params);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // Checks each edit. Any value above 18 shows a warning toast but is not blocked;
        // unparsable text shows a format-error toast.
        freight_money_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String freightText = s.toString();
                    if (!TextUtils.isEmpty(freightText)) {
                        double freightPrice = Double.parseDouble(freightText);
                        if (freightPrice > 18) {
                            ToastUtils.show(context, getString(R.string.freight_hight_warn));
                        }
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.show(context, getString(R.string.freight_format_error));
                }
            }
        });
        // The dialog closes before validation, so every tap on OK ends it. Example: "25.5" raised
        // a warning while typing (above 18) but is still sent; "150" shows the limit toast and
        // sends nothing; an empty field asks for input.
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                String freightValue = freight_money_et.getText().toString();
                if (TextUtils.isEmpty(freightValue)) {
                    ToastUtils.show(context, getString(R.string.please_input_freight2));
                } else {
                    try {
                        double freight = Double.parseDouble(freightValue);
                        if (freight > 100) {
                            ToastUtils.show(context, getString(R.string.freight_max_limit));
                        } else {
                            requestModifyFreight(freight);
                        }
                    } catch (NumberFormatException e) {
                        ToastUtils.show(context, getString(R.string.freight_format_error));
                    }
                }
            }
        });
        // The DecimalDigitsInputFilter built with 2 is attached after the listeners. It still
        // covers all typing, because the field starts empty.
        freight_money_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
    }

    /**
     * 查看物流
     */
    public void onSeeLogitics() {
        if (info != null) {
            int id = info.getId();
            String picUrl = info.getPicUrl();
            Intent intent = new Intent(context, LogisticsDetailActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", "" + id);
            intent.putExtra("image_url", picUrl);
            intent.putExtra("loginstics_name", info.getLogisticsCompany());
            intent.putExtra("deliverTime", info.getDeliverTime());
            int state = info.getState();
            if (state == 3) {
                /** 待收货可以编辑快递信息 **/
                intent.putExtra("is_logistics_editor", true);
            } else {
                intent.putExtra("is_logistics_editor", false);
            }
            startActivityForResult(intent, 197);
        }
    }

    /**
     * 填写发货单
     */
    public void onFillInSendGoodsOrder() {
        if (info != null) {
            Intent intent = new Intent(context, TransFillinSendGoordFormAct.class);
            intent.putExtra("id", "" + info.getId());
            startActivityForResult(intent, 131);
        }
    }

    /**
     * Sends the freight exactly as typed, with no scaling, and then replaces info's total and
     * freight with the values the server returns. Without a logged-in user, nothing is sent and no
     * message is shown.
     */
    private void requestModifyFreight(double freight) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://api.example/api/sellorder/updatefreight")
                    .tag(52)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("sellOrderId", info.getId())
                    .params("freight", freight)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            kProgressHUD.setLabel(getString(R.string.dialog_please_wait));
                            kProgressHUD.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            try {
                                JSONObject object = new JSONObject(body);
                                String code = object.getString("code");
                                String msg = object.getString("msg");
                                if ("1".equals(code)) {
                                    ToastUtils.show(context, msg);
                                    // optDouble gives NaN for any key missing from the response,
                                    // and that NaN would then be stored and rendered.
                                    JSONObject data = object.getJSONObject("data");
                                    double totalPrice = data.optDouble("totalPrice");
                                    double freightValue = data.optDouble("freight");
                                    // Freight changes have the highest priority in myFinish, so
                                    // result 202 wins over every other flag.
                                    modifyFreightBackRefresh = true;
                                    info.setTotalPrice(totalPrice);
                                    info.setYunfei(freightValue);
                                    setViewData();
                                    // Clearing first makes sure the bundle holds only the latest
                                    // freight and total.
                                    if (modifyFreightBundle != null) {
                                        modifyFreightBundle.clear();
                                    }
                                    modifyFreightBundle.putDouble("freight", freightValue);
                                    modifyFreightBundle.putDouble("totalPrice", totalPrice);
                                } else {
                                    ToastUtils.show(context, msg);
                                }
                            } catch (Exception e) {
                                // Catches any exception, not just JSON errors. View updates made
                                // before the failure stay on screen.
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
    }

    /**
     * Opens a chat with the buyer when an order is loaded.
     */
    public void onContactBuyer() {
        if (info != null) {
            startPrivateChat(info);
        }
    }

    /**
     * 开启聊天会话
     */
    private void startPrivateChat(PCBuyOrSaleStarCardInfo starCardInfo) {
        if (starCardInfo != null) {
            ConversationCardInfo cardInfo = convert2ConversationCardInfo(starCardInfo);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", cardInfo);
            bundle.putString("target_username", starCardInfo.getNikeName());
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, "" + starCardInfo.getReceiveUserId(), bundle);
        }
    }

    /**
     * Copies the fields the chat card needs. The level is turned into text, and the price is
     * passed as stored, without the / 100 used for display. Null input gives an empty object
     * instead of null.
     */
    private ConversationCardInfo convert2ConversationCardInfo(PCBuyOrSaleStarCardInfo starCardInfo) {
        ConversationCardInfo conversationInfo = new ConversationCardInfo();
        if (starCardInfo != null) {
            conversationInfo.setId(starCardInfo.getId());
            conversationInfo.setCardPicUrl(starCardInfo.getPicUrl());
            conversationInfo.setTitle(starCardInfo.getTitle());
            conversationInfo.setAvatarUrl(starCardInfo.getAvatarUrl());
            conversationInfo.setNickName(starCardInfo.getNikeName());
            conversationInfo.setLevel(starCardInfo.getReceiveLevel() + "");
            conversationInfo.setPrice(starCardInfo.getPrice());
        }
        return conversationInfo;
    }

    /**
     * Opens the cancel dialog only when a complaint exists and the status is 1 or 2; otherwise it
     * opens the complaint screen with type 2. Example: status 2 with complaintsStates 1 opens the
     * cancel dialog, while status 3 with complaintsStates 1 opens the complaint screen. Request
     * code 127 marks a complaint as filed on RESULT_OK.
     */
    public void onComplaintBuyer() {
        if (info != null) {
            int state = info.getState();
            int complaintType = info.getComplaintsStates();//0不存在投诉,1用户投诉
            if (complaintType > 0 && (state == 1 || state == 2)) {
                showCancelComplaintDialog(info.getId());
            } else {
                Intent intent = new Intent(context, TransComplaintActivity.class);
                intent.putExtra("id", info.getId());
                intent.putExtra("type", 2);
                startActivityForResult(intent, 127);
            }
        }
    }

    /**
     * 取消投诉
     */
    private void showCancelComplaintDialog(int sellOrderId) {
        View view = View.inflate(context, R.layout.dialog_cancel_complaint_layout, null);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from the qb_px_300 dimension and is applied after show(). The OK button
        // closes the dialog before sending the cancel request.
        params.width = (int) getResources().getDimension(R.dimen.qb_px_300);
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
                alertDialog.dismiss();
                requestCancelComplaint(sellOrderId);
            }
        });
    }

    /**
     * 撤销投诉请求
     */
    private void requestCancelComplaint(int sellOrderId) {
        OkGo.<String>post("https://api.example/api/sellorder/undo-complaints")
                .tag(this)
                .params("userId", super.userId)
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
                            JSONObject object = new JSONObject(body);
                            int code = object.getInt("code");
                            String msg = object.getString("msg");
                            if (1 == code) {//请求成功
                                complaintBackRefresh = true;
                                if (info != null) {
                                    info.setComplaintsStates(0);
                                    setViewData();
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
     * 评价
     */
    public void onEvaluate() {
        if (info != null) {
            if (info != null) {
                Intent intent = new Intent(context, NTradeMegerOrderEvaluateAct.class);
                intent.putExtra("data", info);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 128);
            }
        }
    }

    /**
     * Asks the server to remind the buyer to pay. The server message is shown whether or not the
     * code is "1", and a network error shows a generic toast. No local state changes.
     */
    private void requestRemindPay(int orderId) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://api.example/api/sellorder/remind-pay")
                    .tag(this)
                    .params("userId", user.getId())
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
                                JSONObject object = new JSONObject(body);
                                String code = object.getString("code");
                                String msg = object.getString("msg");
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
    }

    /**
     * Looks up all views and attaches the list adapter to allDetailList. The spacing between list
     * rows comes from the qb_px_6 dimension.
     */
    private void initView() {
        parent_view_ll = (LinearLayout) findViewById(R.id.parent_view_ll);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        order_state_tv = (TextView) findViewById(R.id.order_state_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        avatar_civ = (ImageView) findViewById(R.id.avatar_civ);
        order_state_pic_iv = (ImageView) findViewById(R.id.order_state_pic_iv);
        nick_name_tv = (TextView) findViewById(R.id.nick_name_tv);
        card_order_no_tv = (TextView) findViewById(R.id.card_order_no_tv);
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
        tradin_way_state_iv = (ImageView) findViewById(R.id.tradin_way_state_iv);
        card_info_rl = (RelativeLayout) findViewById(R.id.card_info_rl);
        guarantee_ll = (LinearLayout) findViewById(R.id.guarantee_ll);
        guarantee_tv = (TextView) findViewById(R.id.guarantee_tv);
        cumulative_ibtn = (ImageView) findViewById(R.id.cumulative_ibtn);
        remark_et = (EditText) findViewById(R.id.remark_et);
        remark_ll = (LinearLayout) findViewById(R.id.remark_ll);
        receiver_name_tv = (TextView) findViewById(R.id.receiver_name_tv);
        receiver_phone_tv = (TextView) findViewById(R.id.receiver_phone_tv);
        default_addr_flag_tv = (TextView) findViewById(R.id.default_addr_flag_tv);
        copy_order_no_tv = (TextView) findViewById(R.id.copy_order_no_tv);
        buyer_phone_tv = (TextView) findViewById(R.id.buyer_phone_tv);
        copy_user_info_tv = (TextView) findViewById(R.id.copy_user_info_tv);
        cumulative_ll = (LinearLayout) findViewById(R.id.cumulative_ll);
        cumulative_ibtn = (ImageView) findViewById(R.id.cumulative_ibtn);
        cumulateve_text_tv = (TextView) findViewById(R.id.cumulateve_text_tv);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(layoutManager);
        CommonItemDecoration decoration = new CommonItemDecoration(0, (int) context.getResources().getDimension(R.dimen.qb_px_6));
        recyclerview.addItemDecoration(decoration);
        transCardRvAdapter = new TransSaleCardLvAdapter(R.layout.item_lv_trans_salecard_detail, allDetailList);
        recyclerview.setAdapter(transCardRvAdapter);
        title_tv.setText(getString(R.string.order_detail_title));
    }

    /**
     * Binds the listeners that do not depend on order status. The status-dependent buttons are
     * bound in setViewData instead.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        avatar_civ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    int receiveUserId = info.getReceiveUserId();
                    // The profile screen opens only when the buyer is not the logged-in user.
                    if (receiveUserId != userId) {
                        Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                        intent.putExtra("uid", receiveUserId);
                        startActivity(intent);
                    }
                }
            }
        });
        card_info_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    // Opens the card listing by sellId, not by the order id.
                    int id = info.getSellId();
                    Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });
        if (transCardRvAdapter != null) {
            transCardRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (info != null) {
                        List<PCSaleCardWaitPayData> detailList = info.getDetailList();
                        if (detailList != null && detailList.size() > 0) {
                            // position indexes info's detail list. setViewData copied that list
                            // into the adapter in the same order, so the positions match the rows
                            // shown.
                            int sellId = detailList.get(position).getSellId();
                            Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                            intent.putExtra("id", sellId);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        copy_order_no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null) {
                    ClibboarUtils.copy(context, info.getSellOrderNo());
                }
            }
        });
        copy_user_info_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins name, phone and address with single spaces. A value stored as the text
                // "null" is copied as it is.
                String receiveName = info.getReceiveName();
                String receivePhone = info.getReceivePhone();
                String receiveAddr = info.getReceiveAddr();
                String buyInfo = receiveName + " " + receivePhone + " " + receiveAddr;
                ClibboarUtils.copy(context, buyInfo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK. Request codes 197 and 131 refetch the order from the server,
        // while 128 and 127 patch info locally and re-render.
        switch (requestCode) {
            case 197:
                if (resultCode == RESULT_OK) {
                    /** 物流信息返回后刷新订单 **/
                    getData();
                }
                break;
            case 131://填写发货单
                if (resultCode == RESULT_OK) {
                    if (info != null) {
                        fillSendGoodsBackRefresh = true;
                        getData();
                    }
                }
                break;
            case 128:
                if (resultCode == RESULT_OK) {
                    evaluateBackRefresh = true;
                    if (info != null) {
                        // Status 5 makes setViewData take its status > 4 branch.
                        info.setState(5);
                    }
                    setViewData();
                }
                break;
            case 127:
                if (resultCode == RESULT_OK) {
                    if (info != null) {
                        complaintBackRefresh = true;
                        // A complaintsStates of 1 switches the complaint buttons to their cancel
                        // label on the next render.
                        info.setComplaintsStates(1);
                        setViewData();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The first flag set, in this order, decides the result code. Example: if the freight changed
     * and a complaint was also filed, only 202 with the freight bundle is returned. When no flag
     * is set, setResult is not called and the caller receives Android's default RESULT_CANCELED.
     */
    private void myFinish() {
        if (modifyFreightBackRefresh) {
            Intent intent = new Intent();
            intent.putExtra("data", modifyFreightBundle);
            setResult(202, intent);
        } else if (fillSendGoodsBackRefresh) {
            setResult(203);
        } else if (evaluateBackRefresh) {
            setResult(205);
        } else if (backIsNeedRefresh) {
            setResult(RESULT_OK);
        } else if (complaintBackRefresh && info != null) {
            Intent intent = new Intent();
            intent.putExtra("complaint_states", info.getComplaintsStates());
            // Carries the current complaint state: 1 after filing a complaint, 0 after cancelling
            // one.
            setResult(10010, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                myFinish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
