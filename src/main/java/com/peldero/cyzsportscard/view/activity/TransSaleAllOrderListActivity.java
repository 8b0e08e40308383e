/*
 * Shows the seller's full order list. Order rows are paged in from the sell-order list endpoint
 * into allOrderDataList, which the adapter renders. Each per-row adapter callback opens another
 * screen, shows a confirm dialog or posts an order action. Every row action first stores the row
 * index in currSelectPosition, and the later network response, activity result or EventBus message
 * patches that row in place and hands the whole list back to the adapter with replaceData. Paging
 * relies on pageNum, the search word and the isShowDialog/isPullDownRefresh pair to decide whether
 * a response replaces or extends the list, while backIsNeedRefresh records that an order changed
 * so that leaving through myFinish returns RESULT_OK to the caller.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.EventBusMsg.LogisticsCardInfoEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PCSaleStarCardListViewAapter;
import com.peldero.cyzsportscard.listener.IPCSaleCardListener;
import com.peldero.cyzsportscard.module.model.ConversationCardInfo;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易-出售-全部订单
 */
public class TransSaleAllOrderListActivity extends BaseActivity implements DialogInterface.OnCancelListener, IPCSaleCardListener {

    /**
     * Used only as the tag of the freight update request, so cancelTag(this) in onCancel and
     * onDestroy does not reach that request.
     */
    private static final int REQUEST_CODE_MODIFY_FREIGHT=0x34;//修改运费
    private final String TAG = "TransSaleOrderListAct";
    /**
     * Page to request next: it starts at 1, refresh and search reset it to 1, load-more raises it,
     * and it steps back when a load-more fails or gets a non-success code.
     */
    private int pageNum = 1;
    /**
     * Search filter sent as searchParam. Typing updates it, but it only reaches the server when a
     * request is made; an empty string means no filter.
     */
    private String word = "";
    private EditText search_et;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list of every loaded row. The same instance is given to the adapter and to every
     * replaceData call, so indexes here match adapter positions.
     */
    private List<PCBuyOrSaleStarCardInfo> allOrderDataList = new ArrayList<>();
    private PCSaleStarCardListViewAapter adapter;
    private KProgressHUD kProgressHUD;
    private TabLayout tablayout;
    /**
     * Set only by a pull-down refresh and cleared by load-more. Together with isShowDialog it
     * tells getListData whether to replace or append, and onFinish uses it to pick finishRefresh
     * or finishLoadMore.
     */
    private boolean isPullDownRefresh;
    /**
     * Sent as orderType in the list request and passed to the detail screen as type.
     */
    private int orderType = 5;
    private TextView title_tv;
    private ImageButton back_ibtn, right_operate_ibtn;
    private Context context;
    /**
     * Index of the row the last action was taken on, -1 before any. Async responses, activity
     * results and the EventBus handler all patch the row at this index, so they act on whatever
     * row sits there when they arrive.
     */
    private int currSelectPosition = -1;
    private LinearLayout search_parent_ll, search_ll;
    private TextView search_decorate_tv;
    private LinearLayout nodata_ll;
    /**
     * Set when an order was changed from this screen, so myFinish returns RESULT_OK.
     */
    private boolean backIsNeedRefresh;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_order_list);
        context = this;
        // userInfo is read once here; getListData, requestRemindPay and requestModifyFreight take
        // the user id and sysToken from it.
        userInfo = myApplication.getUserInfo();
        // Keeps the base class HUD in this field and makes it cancellable with this activity as
        // listener, so cancelling the HUD runs onCancel and drops the requests tagged with this
        // activity.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        initView();
        // The first load is page 1 with the HUD shown and no search word, and it is sent before
        // the EventBus registration below.
        getListData(true);
        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        right_operate_ibtn = (ImageButton) findViewById(R.id.right_operate_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        search_et = (EditText) findViewById(R.id.search_et);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        search_parent_ll = (LinearLayout) findViewById(R.id.search_parent_ll);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);
        search_decorate_tv = (TextView) findViewById(R.id.search_decorate_tv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);

        // Rows are separated by a divider whose height is the qb_px_10 dimension, drawn in the
        // content background colour.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(context).size((int) getResources().getDimension(R.dimen.qb_px_10)).colorResId(R.color.content_bg_argb).build();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(decoration);

        // The contact-service button is hidden here, while its click listener is still set in
        // setViewListener.
        right_operate_ibtn.setVisibility(View.GONE);
        right_operate_ibtn.setBackgroundResource(R.mipmap.kaliao_contact_server);
        title_tv.setText(getString(R.string.trans_all_order));
        setViewListener();
    }

    private void setViewListener() {
        searchListener();
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        right_operate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,NTCServerActivity.class));
            }
        });

        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(false);//首次不加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page without the HUD and clears isPullDownRefresh,
                // so the response is appended and onFinish ends the load-more animation.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
    }

    private void searchListener() {
        // Tapping the collapsed search bar expands the input and turns off the parent's own click
        // and focus so it stops taking taps. It then gives focus and the soft keyboard to the edit
        // text.
        search_parent_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查找框伸展
                search_ll.setVisibility(View.VISIBLE);
                search_decorate_tv.setVisibility(View.GONE);
                search_parent_ll.setClickable(false);
                search_parent_ll.setFocusable(false);
                search_parent_ll.setFocusableInTouchMode(false);

                search_et.setFocusable(true);
                search_et.setFocusableInTouchMode(true);
                search_et.requestFocus();
                KeyboardUtils.showSoftInput(TransSaleAllOrderListActivity.this);
            }
        });

        // Typing only stores the word; a request is made on the IME search action, or at once when
        // the field is emptied. Example: typing AB sets word to AB with no request, pressing
        // search loads page 1 filtered by AB, and deleting back to empty reloads page 1
        // unfiltered.
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    word = content;
                } else {//当输入框回退到初始状态--没文字时的处理方式
                    word = "";
                    pageNum = 1;
                    getListData(true);
                }
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so their default
                // handling still runs. An empty field gives a toast instead of a request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(TransSaleAllOrderListActivity.this);
                    if (TextUtils.isEmpty(search_et.getText().toString())) {
                        ToastUtils.show(context, getString(R.string.please_input_order));
                    } else {
                        // Search restarts from page 1 with the HUD, so the response replaces the
                        // list instead of being appended.
                        pageNum = 1;
                        getListData(true);//搜索
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Pull-down refresh asks for page 1 with the HUD and sets the flag, so the response replaces
     * the list and onFinish ends the refresh animation.
     */
    private void goRefreshData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * Loads one page of orders. When isShowDialog is true or a pull-down refresh is running, the
     * response replaces allOrderDataList; otherwise it is a load-more and the rows are appended.
     * Without a complete user record in userInfo it returns before any request.
     */
    private void getListData(final boolean isShowDialog) {
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null)
            return;
        UserInfo.UserBean user = userInfo.getData().getUser();
        // Tagged with this activity so HUD cancel and onDestroy can cancel it; userType and
        // isNewVersion are sent as the constant 1 from this screen.
        PostRequest postRequest = OkGo.post("https://api.example/api/sellorder/sellOrder-list-new")
                .tag(this)
                .params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("pageNum", pageNum)
                .params("userType", 1)
                .params("orderType", orderType)
                .params("isNewVersion", 1);
        // searchParam is sent on every call, as an empty string when there is no search word.
        if (!TextUtils.isEmpty(word)) postRequest.params("searchParam", word);
        else postRequest.params("searchParam", "");
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Load-more passes false, so only the first load, search and pull-down refresh
                // show the HUD.
                if (isShowDialog) kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseJsonStr = response.body();
                try {
                    JSONObject rootJson = new JSONObject(responseJsonStr);
                    // getString also accepts a numeric code because org.json turns it into text,
                    // so 1 and "1" both count as success; any other code leaves the list
                    // untouched.
                    String status = rootJson.getString("code");
                    if ("1".equals(status)) {
                        List<PCBuyOrSaleStarCardInfo> result = parseJson(responseJsonStr);
                        if (result != null) {
                            // Append branch, reached only by load-more, since every other caller
                            // passes isShowDialog true. An empty page adds nothing but still
                            // pushes the list to the adapter.
                            if (!isShowDialog && !isPullDownRefresh) {
                                if (result.size() > 0) allOrderDataList.addAll(result);
                                if (adapter != null) adapter.replaceData(allOrderDataList);
                            } else {
                                // Replace branch: a non-empty page swaps the list contents and, on
                                // first use, creates the adapter with this activity as its row
                                // listener; an empty page hides the list and shows the no-data
                                // view.
                                if (result.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    nodata_ll.setVisibility(View.GONE);
                                    allOrderDataList.clear();
                                    allOrderDataList.addAll(result);
                                    if (adapter == null) {
                                        adapter = new PCSaleStarCardListViewAapter(context, R.layout.pc_sale_star_card_item_lv, allOrderDataList);
                                        adapter.setSaleCardListener(TransSaleAllOrderListActivity.this);
                                        recyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.replaceData(allOrderDataList);
                                    }
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    nodata_ll.setVisibility(View.VISIBLE);
                                }
                            }
                            // Ten or more rows means another page may exist. Example: a page of 10
                            // rows enables load-more, and a page of 7 disables it, so the footer
                            // goes away after the last short page.
                            if (result.size() >= 10) {//有下一个分页
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } else if (!isShowDialog && !isPullDownRefresh) {
                        // A non-success code on a load-more undoes the pageNum increment, the same
                        // as onError does.
                        pageNum--;
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and pageNum is not stepped
                    // back on this path.
                    e.printStackTrace();
                }
            }

            // A failed load-more steps back, so the next one asks for the same page again.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The HUD is dismissed even when this call did not show it. isPullDownRefresh,
                // which only a refresh sets, chooses which animation to end.
                kProgressHUD.dismiss();
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Builds one PCBuyOrSaleStarCardInfo per element of data.sellUserList. Keys read with get* are
     * required: a missing one throws, the catch logs it, and the rows parsed before it are still
     * returned. A missing data or sellUserList gives an empty list, and keys read with opt* fall
     * back to 0, an empty string or, for freight, NaN.
     */
    private List<PCBuyOrSaleStarCardInfo> parseJson(String responseJsonStr) {
        List<PCBuyOrSaleStarCardInfo> result = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        try {
            JSONObject rootJson = new JSONObject(responseJsonStr);
            JSONObject dataJson = rootJson.getJSONObject("data");
            JSONArray arrays = dataJson.getJSONArray("sellUserList");
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject jObject = arrays.getJSONObject(i);
                int id = jObject.getInt("id");
                String picUrl = jObject.getString("image");
                String title = jObject.getString("sellName");
                String avatarUrl = jObject.getString("receivePic");
                // receiveUsername is read twice, once here as the nickname and again below as
                // receiveName.
                String nickName = jObject.getString("receiveUsername");//nickName
                double price = jObject.getDouble("price");
                double doollarPrice = jObject.getDouble("dollarPrice");
                double totalPrice = jObject.getDouble("totalPrice");
                double yunfei = jObject.optDouble("freight");
                int state = jObject.getInt("sellOrderStatus");
                String orderNo = jObject.getString("sellOrderNo");
                String sellNo = jObject.getString("sellNo");
                String time = jObject.getString("createTime");
                int receiveLevel = jObject.getInt("receiveLevel");
                int receiveUserId = jObject.getInt("receiveUserId");
                int publishLevel = jObject.getInt("publishLevel");
                int publishUserId = jObject.getInt("publishUserId");
                String logisticsName = jObject.getString("logisticsCompany");
                String deliverTime = jObject.getString("deliverTime");
                String receiveUserName = jObject.getString("receiveName");
                String receiveName = jObject.getString("receiveUsername");
                String userMobile = jObject.getString("receivePhone");
                String receiveAddr = jObject.getString("receiveAddr");
                int isCumulate=jObject.optInt("isCumulate");
                int tradingWay=jObject.optInt("tradingWay");
                int sellId=jObject.optInt("sellId");
                int sellOrderType=jObject.optInt("sellOrderType");
                int isEvaluate=jObject.optInt("isEvaluate");
                int receiveCount=jObject.optInt("receiveCount");
                int freightStatus=jObject.optInt("freightStatus");
                int isDownPay=jObject.optInt("isDownPay");
                int complaintsStates=jObject.optInt("complaintsStates");
                String remark=jObject.optString("remark");

                // detailList is optional. When present, the org.json array is written back to text
                // and reparsed as a Gson JsonArray so that each element can be mapped to
                // PCSaleCardWaitPayData with the shared Gson instance. A missing or empty array
                // gives an empty list, not null.
                JSONArray detailJArray= jObject.optJSONArray("detailList");
                List<PCSaleCardWaitPayData> detailList=new ArrayList<>();
                if (detailJArray!=null&&detailJArray.length()>0){
                    JsonParser jsonParser=new JsonParser();
                    JsonArray array=jsonParser.parse(detailJArray.toString()).getAsJsonArray();
                    for (JsonElement jsonElement:array){
                        PCSaleCardWaitPayData data=gson.fromJson(jsonElement,PCSaleCardWaitPayData.class);
                        detailList.add(data);
                    }
                }

                PCBuyOrSaleStarCardInfo info = new PCBuyOrSaleStarCardInfo();
                info.setId(id);
                info.setPicUrl(picUrl);
                info.setTitle(title);
                info.setAvatarUrl(avatarUrl);
                info.setNikeName(nickName);
                info.setPrice(price);
                info.setDollarPrice(doollarPrice);
                info.setTotalPrice(totalPrice);
                info.setYunfei(yunfei);//运费
                info.setState(state);
                info.setSellOrderNo(orderNo);
                info.setSellNo(sellNo);
                info.setPublishUserId(publishUserId);
                // Each order row counts as a single product.
                info.setProductNum(1);
                info.setCreateTime(time);
                info.setReceiveLevel(receiveLevel);
                info.setPublishLevel(publishLevel);
                info.setLogisticsCompany(logisticsName);
                info.setDeliverTime(deliverTime);
                // The local names cross here: receiveName holds the receiveUsername key and
                // receiveUserName holds the receiveName key.
                info.setReceiveUserName(receiveName);
                info.setReceiveName(receiveUserName);
                info.setReceiveAddr(receiveAddr);
                info.setReceivePhone(userMobile);
                info.setReceiveUserId(receiveUserId);//买家
                info.setReceiveCount(receiveCount);
                info.setIsCumulate(isCumulate);
                info.setTradingWay(tradingWay);
                info.setSellId(sellId);
                info.setSellOrderType(sellOrderType);
                info.setIsEvaluate(isEvaluate);
                info.setFreightStatus(freightStatus);
                info.setIsDownPay(isDownPay);
                info.setDetailList(detailList);
                info.setComplaintsStates(complaintsStates);
                info.setRemark(remark);

                result.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onDetail(int position) {//点击查看详情获取订单id
        // Opens the order detail with request code 155, and onActivityResult matches its result
        // codes 202, 203, 205 and 10010 against currSelectPosition. Positions outside the list do
        // nothing.
        try {
            if (position > -1 && position < allOrderDataList.size()) {
                currSelectPosition = position;
                PCBuyOrSaleStarCardInfo orderInfo = allOrderDataList.get(position);
                if (orderInfo != null) {
                    Intent intent = new Intent(context,TransSaleCardOrderDetailAct.class);
                    intent.putExtra("id",orderInfo.getId());
                    intent.putExtra("type",orderType);
                    startActivityForResult(intent,155);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onRemindBuyer(int position) {//点击提醒买家
        // Asks the server to remind the buyer to pay for this order; requestRemindPay shows the
        // reply message as a toast.
        if (position > -1 && position < allOrderDataList.size()) {
            currSelectPosition = position;
            if (currSelectPosition == -1) return;
            PCBuyOrSaleStarCardInfo cardInfo = allOrderDataList.get(currSelectPosition);
            requestRemindPay(cardInfo.getId());
        }
    }

    @Override
    public void onContactBuyer(int position) {//联系买家
        // Opens a private chat with the buyer identified by receiveUserId, carrying a summary of
        // the order.
        if (position > -1 && position < allOrderDataList.size()) {
            currSelectPosition = position;
            if (currSelectPosition == -1) return;
            PCBuyOrSaleStarCardInfo cardInfo = allOrderDataList.get(currSelectPosition);
            if (cardInfo != null) {
                startPrivateChat(cardInfo);
            }
        }
    }

    /**
     * The order summary and buyer nickname travel in the bundle under data and target_username,
     * and the conversation target is the buyer id converted to text.
     */
    private void startPrivateChat(PCBuyOrSaleStarCardInfo cardInfo) {
        if (cardInfo != null) {
            ConversationCardInfo info = convert2ConversationCardInfo(cardInfo);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", info);
            bundle.putString("target_username", cardInfo.getNikeName());
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, cardInfo.getReceiveUserId() + "", bundle);
        }
    }

    /**
     * Copies only the fields the chat card uses, with the level taken from the buyer's
     * receiveLevel as text. A null input yields an empty ConversationCardInfo rather than null.
     */
    private ConversationCardInfo convert2ConversationCardInfo(PCBuyOrSaleStarCardInfo cardInfo) {
        ConversationCardInfo info = new ConversationCardInfo();
        if (cardInfo != null) {
            info.setId(cardInfo.getId());
            info.setCardPicUrl(cardInfo.getPicUrl());
            info.setTitle(cardInfo.getTitle());
            info.setAvatarUrl(cardInfo.getAvatarUrl());
            info.setNickName(cardInfo.getNikeName());
            info.setLevel(cardInfo.getReceiveLevel() + "");
            info.setPrice(cardInfo.getPrice());
        }
        return info;
    }

    /**
     * Row selection has no effect on this screen.
     */
    @Override
    public void onChoiceItemClick(int position) {

    }

    @Override
    public void onComplaintBuyer(int position) {//投诉买家
        // An order that already has a complaint and is in state 1 or 2 offers to withdraw the
        // complaint. Any other case opens the complaint form with type 2 under request code 127,
        // and a RESULT_OK from it reloads the list. Example: complaintsStates 1 with state 2 shows
        // the dialog, while complaintsStates 1 with state 3 opens the form.
        if (position > -1 && position < allOrderDataList.size()) {
            try {
                currSelectPosition = position;
                PCBuyOrSaleStarCardInfo info = allOrderDataList.get(position);
                int id = info.getId();
                int complaintsStates=info.getComplaintsStates();
                if (id != -1) {
                    int orderState=info.getState();
                    if (complaintsStates>0&&(orderState==1||orderState==2)){//已投诉且订单状态为1或2时弹出取消投诉框
                        showCancelComplaintDialog(id);
                    }else {
                        Intent intent = new Intent(context, TransComplaintActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type", 2);//卖家出售投诉type:2
                        startActivityForResult(intent, 127);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Confirm dialog for withdrawing a complaint; only the confirm button sends the request, and
     * the window width is set to qb_px_300 once the dialog is shown.
     */
    private void showCancelComplaintDialog(final int sellOrderId) {
        View mView= View.inflate(context,R.layout.dialog_cancel_complaint_layout,null);
        TextView cancel_tv=mView.findViewById(R.id.cancel_tv);
        TextView ok_tv=mView.findViewById(R.id.ok_tv);

        final AlertDialog dialog=new AlertDialog.Builder(this).setView(mView).create();
        dialog.show();
        WindowManager.LayoutParams params=dialog.getWindow().getAttributes();
        params.width=(int)getResources().getDimension(R.dimen.qb_px_300);//宽度
        dialog.getWindow().setAttributes(params);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestCancelComplaint(sellOrderId);
            }
        });
    }

    /**
     * Withdraws the complaint using the userId and token fields rather than the userInfo user that
     * the list request uses. On success the selected row's complaint state is cleared to 0, so the
     * row no longer offers withdrawal; on failure the server message is shown.
     */
    private void requestCancelComplaint(int orderId) {
        PostRequest request=OkGo.<String>post("https://api.example/api/sellorder/undo-complaints");
        request.tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("orderId",orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD!=null&&!kProgressHUD.isShowing()){
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result=response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(result);
                            int code=jsonObject.getInt("code");
                            String msg=jsonObject.getString("msg");
                            if (1==code){
                                if (currSelectPosition > -1 && currSelectPosition < allOrderDataList.size()){
                                    allOrderDataList.get(currSelectPosition).setComplaintsStates(0);
                                    if (adapter!=null){
                                        adapter.replaceData(allOrderDataList);
                                    }
                                }
                            }else {
                                ToastUtils.show(context,msg);
                            }
                        }catch (JSONException jsonException){
                            Log.e(TAG,jsonException.getMessage());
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
    public void onFillInSendGoodsOrder(int position) {//填写发货订单
        // Opens the shipping form with the order id as a string under request code 131; RESULT_OK
        // then marks the row shipped through refreshFillSendGoodsBackData.
        if (position > -1 && position < allOrderDataList.size()) {
            currSelectPosition = position;
            PCBuyOrSaleStarCardInfo cardInfo = allOrderDataList.get(currSelectPosition);
            if (cardInfo != null) {
                Intent intent = new Intent(context, TransFillinSendGoordFormAct.class);
                intent.putExtra("id", cardInfo.getId() + "");
                startActivityForResult(intent, 131);
            }
        }
    }

    @Override
    public void onSeeLogitics(int position) {//点击查看物流
        // Opens logistics with type 1 and the row's image, carrier, delivery time and order type.
        // It is started without a result code; the EventBus handler below is what updates these
        // same fields on the selected row.
        if (position > -1 && position < allOrderDataList.size()) {
            currSelectPosition = position;
            PCBuyOrSaleStarCardInfo cardInfo = allOrderDataList.get(currSelectPosition);
            if (cardInfo != null) {
                int orderId = cardInfo.getId();
                String imageUrl = cardInfo.getPicUrl();
                Intent intent = new Intent(context, LogisticsDetailActivity.class);
                intent.putExtra("type", 1);//卖家类型
                intent.putExtra("id", orderId + "");
                intent.putExtra("image_url", imageUrl);
                intent.putExtra("loginstics_name", cardInfo.getLogisticsCompany());
                intent.putExtra("deliverTime", cardInfo.getDeliverTime());
                intent.putExtra("sell_order_type", cardInfo.getSellOrderType());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onModifyFreight(int position) {//修改运费
        // Asks for a new freight amount in a dialog, which then posts it for this order's id.
        if (position > -1 && position < allOrderDataList.size()) {
            currSelectPosition = position;
            PCBuyOrSaleStarCardInfo info=allOrderDataList.get(currSelectPosition);
            int sellOrderId=info.getId();
            showModifyFreightDialog(sellOrderId);
        }
    }

    @Override
    public void onEvaluate(int position) {//评价
        // Opens the evaluation screen with the whole row object as data and type 1 under request
        // code 128; RESULT_OK marks the row evaluated.
        currSelectPosition = position;
        if (currSelectPosition == -1) return;
        PCBuyOrSaleStarCardInfo cardInfo = allOrderDataList.get(currSelectPosition);
        if (cardInfo != null) {
            Intent intent = new Intent(context, NTradeMegerOrderEvaluateAct.class);
            intent.putExtra("data", cardInfo);
            intent.putExtra("type", 1);//type:1 交易--出售
            startActivityForResult(intent, 128);
        }
    }

    @Override
    public void onRevokeOrder(int position) {//撤销申请
        currSelectPosition = position;
        // Shows a confirm dialog before the revoke request, passing the order id as text.
        if (currSelectPosition > -1 && currSelectPosition < allOrderDataList.size()) {
            PCBuyOrSaleStarCardInfo cardInfo=allOrderDataList.get(currSelectPosition);
            showRevokeOrcerDialog("" + cardInfo.getId());
        }
    }

    /**
     * The check-state action has no effect on this screen.
     */
    @Override
    public void onOrderCheckState(int position) {

    }

    @Override
    public void onConfirmReceiveMoney(int position) {//确认收款
        currSelectPosition = position;
        // Asks whether the offline payment was received; the answer is sent to the server either
        // way.
        if (currSelectPosition > -1 && currSelectPosition < allOrderDataList.size()) {
            PCBuyOrSaleStarCardInfo cardInfo=allOrderDataList.get(currSelectPosition);
            showConfirmRecMoneyDialog(cardInfo.getId());
        }
    }

    /**
     * Both buttons send a request: confirm sends isDownPay 1 and cancel sends isDownPay 0, so
     * cancel is also an answer to the server and not just a close.
     */
    private void showConfirmRecMoneyDialog(final int orderId) {
        View mView= android.view.View.inflate(context,R.layout.dialog_confirm_receive_money_layout,null);
        TextView ok_tv=mView.findViewById(R.id.ok_tv);
        TextView cancel_tv=mView.findViewById(R.id.cancel_tv);
        final AlertDialog dialog=new AlertDialog.Builder(this).setView(mView).create();
        dialog.show();
        WindowManager.LayoutParams params=dialog.getWindow().getAttributes();
        params.width=(int)context.getResources().getDimension(R.dimen.qb_px_300);//宽度
        dialog.getWindow().setAttributes(params);

        ok_tv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                requestIsRecMoneyDialog(orderId,1);
            }
        });

        cancel_tv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                requestIsRecMoneyDialog(orderId,0);
            }
        });
    }

    /**
     * Reports the seller's answer about offline payment. Only a successful answer of 1 removes the
     * row from the list, and the server message is toasted whatever the code.
     */
    private void requestIsRecMoneyDialog(int orderId, final int isDownPay) {
            PostRequest request=OkGo.<String>post("https://api.example/api/sellorder/confirm-downLine-seller");
            request.tag(this)
                    .params("userId",userId)
                    .params("token",token)
                    .params("orderId",orderId)
                    .params("isDownPay",isDownPay)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if (kProgressHUD!=null&&!kProgressHUD.isShowing()){
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String result=response.body();
                            try {
                                JSONObject jsonObject=new JSONObject(result);
                                int code=jsonObject.getInt("code");
                                String msg=jsonObject.getString("msg");
                                if (1==code){
                                    if (isDownPay==1){//已收款--移除集合里的对象，刷新适配器
                                        if (currSelectPosition > -1 && currSelectPosition < allOrderDataList.size()){
                                            // Removing a row shifts later rows down by one, so
                                            // currSelectPosition then points at the row that
                                            // followed.
                                            allOrderDataList.remove(currSelectPosition);
                                            if (adapter!=null){
                                                adapter.replaceData(allOrderDataList);
                                            }
                                        }
                                    }
                                }
                                ToastUtils.show(context,msg);
                            }catch (Exception e){
                                Log.e(TAG,e.getMessage());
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

    /**------------------------event bus start--------------------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLogisticsCardDataEventMsg(LogisticsCardInfoEventMsg msg) {
        // Runs on the main thread. The selected row takes the new image, carrier, delivery time
        // and order type only when its id matches the message's id, and the list is handed to the
        // adapter in both cases.
        if (msg != null) {
            if (currSelectPosition > -1 && currSelectPosition < allOrderDataList.size()) {
                PCBuyOrSaleStarCardInfo info = allOrderDataList.get(currSelectPosition);
                if (info.getId()==msg.getId()){
                    info.setPicUrl(msg.getImageUrl());
                    info.setLogisticsCompany(msg.getLogisticsName());
                    info.setDeliverTime(msg.getDeliverTime());
                    info.setSellOrderType(msg.getSellOrderType());
                }
                allOrderDataList.set(currSelectPosition,info);
                if (adapter != null) adapter.replaceData(allOrderDataList);
            }
        }
    }
    /**------------------------event bus end--------------------------------------*/

    private void showRevokeOrcerDialog(final String orderId) {
        // Only the confirm button sends the revoke request; cancel just closes the dialog.
        View mView= View.inflate(context,R.layout.dialog_sale_apply_cancel_order_layout,null);
        TextView ok_tv=mView.findViewById(R.id.ok_tv);
        TextView cancel_tv=mView.findViewById(R.id.cancel_tv);
        final AlertDialog dialog=new AlertDialog.Builder(this).setView(mView).create();
        dialog.show();
        WindowManager.LayoutParams params=dialog.getWindow().getAttributes();
        params.width=(int)context.getResources().getDimension(R.dimen.qb_px_300);//宽度
        dialog.getWindow().setAttributes(params);

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestRevokeOrder(orderId);
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Revokes the order with the userId and token fields. On code 1 the selected row gets
     * revokeStatus 1 and the adapter is refreshed; any other code shows nothing.
     */
    private void requestRevokeOrder(String orderId) {
            PostRequest request=OkGo.<String>post("https://api.example/api/sellorder/revoke-order");
            request.tag(this)
                    .params("userId",userId)
                    .params("token",token)
                    .params("orderId",orderId)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if (kProgressHUD!=null&&!kProgressHUD.isShowing()){
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String result=response.body();
                            try {
                                JSONObject jsonObject=new JSONObject(result);
                                int code=jsonObject.getInt("code");
                                if (1==code){
                                    allOrderDataList.get(currSelectPosition).setRevokeStatus(1);
                                    if (adapter!=null){
                                        adapter.replaceData(allOrderDataList);
                                    }
                                }
                            }catch (JSONException jsonException){
                                Log.e(TAG,jsonException.getMessage());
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
     * 请求提醒买家付款
     */
    private void requestRemindPay(int orderId) {
        // Uses the same userInfo credentials as the list request and returns without a request
        // when they are missing. Success and failure both toast the server message, and a network
        // error toasts a generic message.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null)
            return;
        UserInfo.UserBean user = userInfo.getData().getUser();
        PostRequest postRequest = OkGo.<String>post("https://api.example/api/sellorder/remind-pay")
                .tag(this)
                .params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("orderId", orderId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseJsonStr = response.body();
                try {
                    JSONObject rootJson = new JSONObject(responseJsonStr);
                    String status = rootJson.getString("code");
                    String msg = rootJson.getString("msg");
                    if ("1".equals(status)) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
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

    private void showModifyFreightDialog(final int sellOrderId) {
            View mView= View.inflate(context,R.layout.dialog_modify_freight_layout,null);
            final EditText freight_money_et=mView.findViewById(R.id.freight_money_et);
            TextView ok_tv=mView.findViewById(R.id.ok_tv);
            TextView cancel_tv=mView.findViewById(R.id.cancel_tv);
            ok_tv.setText(getString(R.string.ok));
            cancel_tv.setText(getString(R.string.cacel));
            final AlertDialog dialog=new AlertDialog.Builder(this).setView(mView).create();
            dialog.show();
            WindowManager.LayoutParams params=dialog.getWindow().getAttributes();
            // The freight dialog uses its own width, qb_px_281, narrower than the other confirm
            // dialogs.
            params.width=(int)context.getResources().getDimension(R.dimen.qb_px_281);//宽度
            dialog.getWindow().setAttributes(params);
            
            cancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Amounts above 18 only warn with a toast while typing and can still be submitted.
            // Example: typing 20 warns, typing 12.5 does not, and a lone dot fails
            // Double.parseDouble and shows the format toast.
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
                        String money=s.toString();
                        if (!TextUtils.isEmpty(money)){
                            double mon=Double.parseDouble(money);
                            if (mon>18d){
                                ToastUtils.show(context,getString(R.string.freight_hight_warn));
                            }
                        }
                    }catch (NumberFormatException e){
                        ToastUtils.show(context,getString(R.string.freight_format_error));
                    }
                }
            });

            ok_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the amount is checked, so an empty or non-numeric
                    // amount only shows a toast and the dialog must be opened again.
                    dialog.dismiss();
                    String content=freight_money_et.getText().toString();
                    if (TextUtils.isEmpty(content)){
                        ToastUtils.show(context,getString(R.string.please_input_freight2));
                    }else {
                        try {
                            double money=Double.parseDouble(content);
                            requestModifyFreight(sellOrderId,money);
                        }catch (NumberFormatException e){
                            ToastUtils.show(context,getString(R.string.freight_format_error));
                        }
                    }
                }
            });

            freight_money_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
    }

    /**
     * Posts the new freight. The response's totalPrice, freight and freightStatus replace the
     * selected row's values, and backIsNeedRefresh makes the caller reload on exit. Fields missing
     * from data become NaN or 0 through opt*.
     */
    private void requestModifyFreight(int sellOrderId, double money) {
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null)
            return;
        UserInfo.UserBean user = userInfo.getData().getUser();
        if (currSelectPosition == -1) return;
        PostRequest postRequest = OkGo.<String>post("https://api.example/api/sellorder/updatefreight")
                .tag(REQUEST_CODE_MODIFY_FREIGHT)
                .params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("sellOrderId", sellOrderId)
                .params("freight", money);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Sets the label on the shared HUD object, so later requests that show it keep
                // this label.
                kProgressHUD.setLabel(getString(R.string.dialog_please_wait));
                kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject rootJson = new JSONObject(result);
                    String status = rootJson.getString("code");
                    String msg=rootJson.getString("msg");
                    if ("1".equals(status)) {
                        backIsNeedRefresh = true;
                        ToastUtils.show(context,msg);
                        JSONObject dataObj=rootJson.getJSONObject("data");
                        double totalPrice=dataObj.optDouble("totalPrice");
                        double freightFee=dataObj.optDouble("freight");
                        int freightStatus=dataObj.optInt("freightStatus");
                        PCBuyOrSaleStarCardInfo info=allOrderDataList.get(currSelectPosition);
                        info.setTotalPrice(totalPrice);
                        info.setYunfei(freightFee);
                        info.setFreightStatus(freightStatus);
                        allOrderDataList.set(currSelectPosition, info);
                        if (adapter != null) {
                            adapter.replaceData(allOrderDataList);
                        }
                    }else {
                        ToastUtils.show(context,msg);
                    }
                } catch (Exception e) {
                    // Reached by a missing data object or an index outside the list; both are only
                    // logged.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the request codes the row actions use: 128 evaluate, 155 detail, 127
        // complaint form and 131 shipping form, with 156 handled the same way as 127.
        switch (requestCode) {
            case 128:
                if (resultCode == RESULT_OK) {
                    backIsNeedRefresh = true;
                    handleDetailEvaluateBack();
                }
                break;
            case 155:
                // 202 carries the new freight and total in the data bundle, with -1 as the default
                // meaning absent, so only values that are present overwrite the row. Example: a
                // bundle with freight 8.0 and no totalPrice updates only the freight.
                if (resultCode == 202) {//修改运费
                    if (data != null) {
                        Bundle bundle = data.getBundleExtra("data");
                        if (bundle != null) {
                            backIsNeedRefresh = true;
                            double yunfei = bundle.getDouble("freight", -1);
                            double totalPrice = bundle.getDouble("totalPrice", -1);
                            PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = allOrderDataList.get(currSelectPosition);
                            if (yunfei != -1) {
                                pcBuyOrSaleStarCardInfo.setYunfei(yunfei);
                            }
                            if (totalPrice != -1) {
                                pcBuyOrSaleStarCardInfo.setTotalPrice(totalPrice);
                            }
                            allOrderDataList.set(currSelectPosition, pcBuyOrSaleStarCardInfo);
                            if (adapter != null) {
                                adapter.replaceData(allOrderDataList);
                            }
                        }
                    }
                } else if (resultCode == 203) {//填写发货单
                    // 203 means the shipping form was filled in from the detail screen, and the
                    // row is marked shipped the same way as on the 131 path.
                    backIsNeedRefresh = true;
                    refreshFillSendGoodsBackData();
                }else if (resultCode==205){
                    // 205 means the order was evaluated from the detail screen.
                    backIsNeedRefresh=true;
                    handleDetailEvaluateBack();//详情评价返回
                }else if (resultCode==10010){//投诉返回
                    if (data!=null){
                        // The complaint result carries complaint_states, and -1 means absent,
                        // which leaves the row unchanged.
                        int complaintStates=data.getIntExtra("complaint_states",-1);
                        if (complaintStates!=-1){
                            if (currSelectPosition > -1 && currSelectPosition < allOrderDataList.size()){
                                allOrderDataList.get(currSelectPosition).setComplaintsStates(complaintStates);
                                if (adapter!=null){
                                    adapter.replaceData(allOrderDataList);
                                }
                            }
                        }
                    }
                }
                break;
            case 127:
            case 156:
                if (resultCode == RESULT_OK) {
                    // A complaint form that returns RESULT_OK reloads page 1 instead of patching
                    // one row.
                    goRefreshData();//刷新
                }
                break;
            case 131:
                if (resultCode == RESULT_OK) {
                    backIsNeedRefresh = true;
                    refreshFillSendGoodsBackData();
                }
                break;
        }
    }

    /**
     * Marks the selected row evaluated, whether the evaluation came from the list or from the
     * detail screen.
     */
    private void handleDetailEvaluateBack() {
        PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = allOrderDataList.get(currSelectPosition);
        pcBuyOrSaleStarCardInfo.setIsEvaluate(1);
        allOrderDataList.set(currSelectPosition, pcBuyOrSaleStarCardInfo);
        if (adapter != null) {
            adapter.replaceData(allOrderDataList);
        }
    }

    /**
     * After the shipping details are filled in, the selected row is set to state 3 locally instead
     * of reloading the list.
     */
    private void refreshFillSendGoodsBackData() {
        if (currSelectPosition > -1 && currSelectPosition < allOrderDataList.size()) {
            PCBuyOrSaleStarCardInfo info = allOrderDataList.get(currSelectPosition);
            info.setState(3);
            allOrderDataList.set(currSelectPosition, info);
            if (adapter != null) {
                adapter.replaceData(allOrderDataList);
            }
        }
    }

    /**
     * Single exit path for both the back button and the hardware back key, so RESULT_OK reaches
     * the caller whenever an order changed here.
     */
    private void myFinish() {
        if (backIsNeedRefresh) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the user cancels the HUD, dropping every request tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters and cancels this activity's tagged requests before destruction, so their
        // callbacks do not touch the views afterwards.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that it goes through myFinish; other keys keep their default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                myFinish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
