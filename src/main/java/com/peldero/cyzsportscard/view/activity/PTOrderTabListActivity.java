/*
 * Shows the user's group-purchase orders as a paged list filtered by tab, fetched with OkGo POST
 * requests and parsed into PTOrderListInfo rows kept in allDataList, which the adapter displays.
 * Startup, tab changes, pull-down and a successful payment all go through goRefreshData, which
 * resets to page 1 and raises listRequestId before calling getListData; load-more raises pageNum
 * instead and appends rows. getOrderStatus turns the tab position into groupOrderStatus and
 * deliverState, and getListData reads those fields when it builds the request, so they must be set
 * first. A row click records currClickPosition, which the EventBus handler and the cumulative-draw
 * callback later use to edit that one row in place. Cancelling the progress dialog cancels the
 * requests tagged with the activity, and onDestroy stops the adapter's timers and unregisters from
 * EventBus.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.PTOrderListEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTOrderRvAdatper;
import com.peldero.cyzsportscard.module.model.PTOrderInfo;
import com.peldero.cyzsportscard.module.model.PTOrderListInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCancelListener because onCreate passes the activity to the progress dialog, so
 * cancelling that dialog reaches onCancel and aborts in-flight requests.
 */
public class PTOrderTabListActivity extends BaseActivity implements DialogInterface.OnCancelListener {
    private final String TAG = "PTOrderTabListActivity";
    private Context context;
    private int orderType;
    /**
     * Read from the "is_merchant" extra; 1 shows the seller-center entry, any other value hides
     * it, and a missing extra gives -1.
     */
    private int isMerchant;

    private ImageButton back_ibtn;
    private TextView title_tv;
    private LinearLayout saler_center_ll;
    private TabLayout tablayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private LinearLayout nodata_ll;

    /**
     * Tab to open first, from the "pt_tab_position" extra, 0 when absent; it is only used if it
     * falls inside the tab count.
     */
    private int ptTabPosition;
    private String[] ptTabTexts;

    private PTOrderRvAdatper ptOrderRvAdatper;

    /**
     * Sent as pageNo. goRefreshData resets it to 1, load-more raises it before sending, and a
     * failed current load-more steps it back so the same page is asked for again.
     */
    private int pageNum;
    /**
     * True for a refresh and false for a load-more; getListData copies it into the callback at
     * send time, because a later gesture can change the field before the answer arrives.
     */
    private boolean isPullDownRefresh;
    // Raised by every refresh, so a load-more answer sent before it can be told apart.
    private int listRequestId;
    /**
     * The same list object is handed to the adapter and to every replaceData call, so rows are
     * added and removed here, never by swapping in a new list.
     */
    private List<PTOrderListInfo> allDataList = new ArrayList<>();
    /**
     * Status sent to the server, derived from the selected tab by getOrderStatus.
     */
    private int groupOrderStatus = 0;
    private int deliverState = -1;      // 0,待发货;1,已发货

    /**
     * Index of the row last tapped, -1 until the first tap; later callbacks treat it as the row to
     * edit, so each use checks it against the current size first.
     */
    private int currClickPosition = -1;

    /**
     * Runs on the main thread because it changes the list and views. Only operateType 2 is
     * handled: the row at currClickPosition is dropped locally instead of reloading the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPtListDataEventBus(PTOrderListEventMsg msg) {
        if (msg == null) return;
        int operateType = msg.getOperateType();
        if (operateType == 2) { // 2 表示已删除拼购记录
            if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
                allDataList.remove(currClickPosition);
                if (ptOrderRvAdatper != null) {
                    // The row was already removed from allDataList, so rows after it have moved
                    // down by one; the adapter's timer for this index is removed before the data
                    // is handed back.
                    ptOrderRvAdatper.removeDownTimerByPosition(currClickPosition);
                    ptOrderRvAdatper.replaceData(allDataList);
                }
                // When the last row goes away, the empty-state view replaces the list, as
                // getListData does for an empty first page.
                if (allDataList.size() == 0 && nodata_ll != null && recyclerview != null) {
                    nodata_ll.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptorder_tab_list);
        context = PTOrderTabListActivity.this;
        // kProgressHUD comes from BaseActivity; registering this activity as its cancel listener
        // means a dismissed dialog ends up in onCancel.
        kProgressHUD.setCancellable(PTOrderTabListActivity.this);
        ptTabTexts = getResources().getStringArray(R.array.pt_order_tabs);
        Intent intent = getIntent();
        // Missing extras fall back to 0 for type and tab position, and -1 for is_merchant.
        orderType = intent.getIntExtra("type", 0);
        isMerchant = intent.getIntExtra("is_merchant", -1);
        ptTabPosition = intent.getIntExtra("pt_tab_position", 0);
        // initView builds the tabs, so it has to run before the tab count is checked and a tab is
        // selected.
        initView();
        if (tablayout != null && ptTabPosition >=0 && ptTabPosition < tablayout.getTabCount()) {
            // groupOrderStatus and deliverState are set before selectTab, so the tab listener and
            // the refresh below both query the chosen tab. For example, position 4 gives status 3
            // with deliverState 1.
            groupOrderStatus = getOrderStatus(ptTabPosition);
            tablayout.selectTab(tablayout.getTabAt(ptTabPosition));
        }
        // Loads page 1 for the current tab with the dialog shown. EventBus registration follows,
        // and onDestroy undoes it.
        goRefreshData();
        EventBus.getDefault().register(PTOrderTabListActivity.this);
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        saler_center_ll = (LinearLayout) findViewById(R.id.saler_center_ll);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);

        // INVISIBLE keeps the entry's space in the layout, so the title bar does not shift for
        // non-merchants.
        if (isMerchant == 1) {
            saler_center_ll.setVisibility(View.VISIBLE);
        } else {
            saler_center_ll.setVisibility(View.INVISIBLE);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.content_bg)
                .size((int) getResources().getDimension(R.dimen.qb_px_6))
                .build());
        // Built over allDataList itself, so later changes to that list are what the adapter shows.
        ptOrderRvAdatper = new PTOrderRvAdatper(context, allDataList);
        recyclerview.setAdapter(ptOrderRvAdatper);

        initTabs();

        title_tv.setText(getString(R.string.my_pingou_title));

        setViewListener();
    }

    /**
     * Adds one tab for each entry of pt_order_tabs in array order, so a tab's index is the
     * position that getOrderStatus maps.
     */
    private void initTabs() {
        for (int i = 0; i < ptTabTexts.length; i++) {
            TabLayout.Tab tabItem = tablayout.newTab();
            tabItem.setText(ptTabTexts[i]);
            tablayout.addTab(tabItem);
        }
    }

    /**
     * Positions 0, 1, 2 and 5 map to status 0, 1, 2 and 4. Positions 3 and 4 both map to status 3
     * and differ only by deliverState, 0 or 1, which becomes the isDelivery parameter. Any other
     * position gives status 0 and no delivery filter.
     */
    private int getOrderStatus(int position) {
        // Reset on every call, so leaving tab 3 or 4 removes the isDelivery filter from the next
        // request.
        deliverState = -1;
        int status = 0;
        if (0 == position) {
            status = 0;
        } else if (1 == position) {
            status = 1;
        } else if (2 == position) {
            status = 2;
        } else if (3 == position) {
            deliverState = 0;
            status = 3;
        } else if (4 == position) {
            deliverState = 1;
            status = 3;
        } else if (5 == position) {
            status = 4;
        }
        return status;
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTOrderTabListActivity.this.finish();
            }
        });
        saler_center_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PTSalerCenterTabListAct.class);
                intent.putExtra("is_merchant", isMerchant);
                startActivity(intent);
            }
        });
        // Load-more stays off until a response brings 20 or more rows; getListData switches it on
        // and off after each successful answer.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before sending; getListData rolls it back if this request
                // fails or gets a non-1 code while it is still current.
                pageNum = pageNum + 1;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The index is read from the layout rather than from the tab argument, and the
                // status fields are set before the refresh reads them.
                int position = tablayout.getSelectedTabPosition();
                groupOrderStatus = getOrderStatus(position);
                goRefreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (ptOrderRvAdatper != null) {
            ptOrderRvAdatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Only in-range positions are handled; the tapped index is kept so a result
                    // from the detail screen can act on the same row.
                    if (position > -1 && position < allDataList.size()) {
                        currClickPosition = position;
                        PTOrderListInfo ptOrderListInfo = allDataList.get(position);
                        Intent intent = new Intent(context, PTOrderDetailAct.class);
                        intent.putExtra("id", ptOrderListInfo.getId());
                         // Request code 191 is the one onActivityResult checks for a payment
                         // result.
                         startActivityForResult(intent, 191);
                    }
                }
            });
            // Only these three child views are passed to the child-click listener below.
            ptOrderRvAdatper.addChildClickViewIds(R.id.see_report_tv,
                    R.id.see_logistics_tv,
                    R.id.cumulative_ll);
            ptOrderRvAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // The adapter position is used directly as the allDataList index, which holds
                    // because the adapter is always given this same list.
                    currClickPosition = position;
                    int id = view.getId();
                    if (id == R.id.see_report_tv) {
                        PTOrderListInfo ptOrderListInfo = allDataList.get(position);
                        Intent intent = new Intent(context, PTResultReportsDetailListAct.class);
                        intent.putExtra("id", ptOrderListInfo.getGroupId());
                        startActivity(intent);
                    } else if (id == R.id.see_logistics_tv) {
                        PTOrderListInfo ptOrderListInfo = allDataList.get(position);
                        if (ptOrderListInfo != null) {
                            // The numeric id is turned into a string before being passed, and type
                            // 3 tells the logistics screen which kind of order it is showing.
                            String order_id = "" + ptOrderListInfo.getId();
                            String productPicUrl = ptOrderListInfo.getProductPicUrl();
                            String loginstics_name = ptOrderListInfo.getLogisticsCompany();
                            Intent intent = new Intent(context, LogisticsDetailActivity.class);
                            intent.putExtra("type", 3);
                            intent.putExtra("id", "" + order_id);
                            intent.putExtra("image_url", productPicUrl);
                            intent.putExtra("loginstics_name", loginstics_name);
                            startActivity(intent);
                        }
                    } else if (id == R.id.cumulative_ll) {   // 累计抽奖
                        PTOrderListInfo ptOrderListInfo = allDataList.get(position);
                        if (ptOrderListInfo != null) {
                            String isAccuumulate = ptOrderListInfo.getIsAccuumulate();
                            // "0" means not yet counted, so a request is sent; "1" only shows a
                            // toast; any other value does nothing.
                            if ("0".equals(isAccuumulate)) {
                                String orderId = "" + ptOrderListInfo.getId();
                                requestCumulativeOrder(orderId);
                            } else if ("1".equals(isAccuumulate)) {
                                ToastUtils.show(context, getString(R.string.toast_already_cumulative));
                            }
                        }
                    }
                }
            });
        }
    }

    // 累计抽奖
    private void requestCumulativeOrder(String order_id) {
        PostRequest<String> postRequest = OkGo.<String>post("https://shop.example/api/groupPurchase/accumulateGroupOrder");
        postRequest.tag(this);
        postRequest.params("userId", userId);
        postRequest.params("token", token);
        postRequest.params("orderId", order_id);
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
                String body = response.body();
                try {
                    JSONObject json = new JSONObject(body);
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    if (code == 1) {   // 请求成功
                        // currClickPosition is read when the answer arrives, not when the request
                        // was sent, and the row is flagged "1" locally instead of reloading, so a
                        // second tap only shows the toast.
                        if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
                            allDataList.get(currClickPosition).setIsAccuumulate("1");
                            if (ptOrderRvAdatper != null) {
                                ptOrderRvAdatper.replaceData(allDataList);
                            }
                        }
                    } else {
                        // Any code other than 1 shows the server's msg text as it stands.
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and the row keeps its old
                    // flag.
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
                // onFinish runs after both success and error, so the dialog is closed either way.
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Each refresh starts at page 1 and raises listRequestId, so a load-more answer sent before
     * this refresh no longer matches and is dropped. Example: a page-3 request sent with id 4
     * comes back after a tab change has raised the id to 5.
     */
    private void goRefreshData() {
        pageNum = 1;
        listRequestId = listRequestId + 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * Builds the list request from the current tab filters and pageNum, then merges the answer
     * into allDataList. isShowDialog is true only when goRefreshData calls it.
     */
    private void getListData(boolean isShowDialog) {
        PostRequest<String> postRequest = OkGo.<String>post("https://shop.example/api/groupPurchase/getGroupOrderList");
        postRequest.tag(this);
        postRequest.params("userId", userId);
        postRequest.params("token", token);
        postRequest.params("groupOrderStatus", groupOrderStatus);
        postRequest.params("pageNo", pageNum);
        // isDelivery is sent only for the two delivery tabs; the other tabs leave deliverState at
        // -1.
        if (deliverState > -1) {
            postRequest.params("isDelivery", deliverState);
        }
        // Both values are frozen here; the callbacks compare requestId with the field to tell
        // whether a newer refresh has happened since.
        final boolean pullDownRefresh = isPullDownRefresh;
        final int requestId = listRequestId;
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Only stale load-more answers are dropped. A refresh answer is always applied,
                // and each one replaces the list.
                if (!pullDownRefresh && requestId != listRequestId) {
                    return;
                }
                String body = response.body();
                try {
                    JSONObject rootJson = new JSONObject(body);
                    // A body without an integer code throws here and goes to the catch, leaving
                    // the list, pageNum and load-more setting unchanged.
                    int code = rootJson.getInt("code");
                    if (code == 1) {
                        List<PTOrderListInfo> listData = parseJson(body);
                        // isShowDialog is false and pullDownRefresh is false only for load-more,
                        // which appends to the current rows. A refresh or tab change replaces the
                        // list instead, so page 1 never stacks on top of earlier data.
                        if (!isShowDialog && !pullDownRefresh) {
                            if (listData.size() > 0) {
                                if (ptOrderRvAdatper != null) {
                                    allDataList.addAll(listData);
                                    ptOrderRvAdatper.replaceData(allDataList);
                                }
                            }
                        } else {
                            // A non-empty page 1 clears the old rows first and cancels the
                            // adapter's countdown timers before the new rows are shown.
                            if (listData.size() > 0) {
                                nodata_ll.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                                allDataList.clear();
                                allDataList.addAll(listData);
                                if (ptOrderRvAdatper == null) {
                                    ptOrderRvAdatper = new PTOrderRvAdatper(context, allDataList);
                                    ptOrderRvAdatper.cancelAllCountDownTimer();
                                    recyclerview.setAdapter(ptOrderRvAdatper);
                                } else {
                                    ptOrderRvAdatper.cancelAllCountDownTimer();
                                    ptOrderRvAdatper.replaceData(allDataList);
                                }
                            } else {
                                // An empty page 1 only swaps the views: the empty-state view is
                                // shown and allDataList keeps whatever it held.
                                nodata_ll.setVisibility(View.VISIBLE);
                                recyclerview.setVisibility(View.GONE);
                            }
                        }
                        // A page of 20 or more rows allows another load-more; for example, 13 rows
                        // switches it off because the next page is taken to be empty.
                        if (listData.size() >= 20) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else if (!pullDownRefresh) {
                        // A non-1 code on a load-more undoes the increment, so for example page 3
                        // goes back to 2 and the next pull asks for 3 again.
                        pageNum = pageNum - 1;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The rollback is skipped for a stale load-more, because goRefreshData has already
                // reset pageNum to 1 and lowering it would give 0.
                if (!pullDownRefresh && requestId == listRequestId) {
                    pageNum = pageNum - 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
                // pullDownRefresh tells which gesture started this request, so the matching
                // indicator is closed. A load-more that fails still reaches here and stops its
                // spinner.
                if (pullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Reads the "data" array, turns each element into a PTOrderInfo with the shared Gson instance,
     * then copies the fields into a PTOrderListInfo per row. A missing "data" key throws
     * JSONException back to the caller's catch.
     */
    private List<PTOrderListInfo> parseJson(String json_info) throws JSONException {
        List<PTOrderListInfo> dataList = new ArrayList<>();

        // 把json_info对象，转换为PTOrderInfo对象
        List<PTOrderInfo> rawDataList = new ArrayList<>();//存放解析后的对象的集合
        Gson gson = GsonUtils.getInstance();
        JSONObject rootJson = new JSONObject(json_info);
        JSONArray array = rootJson.getJSONArray("data");
        JsonParser parser = new JsonParser();
        // The org.json array is written back out as text and parsed again so that Gson can read
        // each element.
        JsonArray array1 = parser.parse(array.toString()).getAsJsonArray();
        //循环遍历，并用gson将json对象转换为指定类对象
        for (JsonElement user : array1) {
            //使用GSON，直接转成对象
            PTOrderInfo ptOrderInfo = gson.fromJson(user, PTOrderInfo.class);
            rawDataList.add(ptOrderInfo);
        }

        // Output keeps server order, one row per element. getDueTime feeds both the remaining time
        // and the fail time, and getGroupType feeds both the purchase type and the group type.
        for (int i = 0; i < rawDataList.size(); i++) {
            PTOrderInfo rawInfo = rawDataList.get(i);

            PTOrderListInfo orderInfo = new PTOrderListInfo();
            orderInfo.setId(rawInfo.getId());
            orderInfo.setShopPicUrl(rawInfo.getAccountPic());
            orderInfo.setShopName(rawInfo.getAccountName());
            orderInfo.setProductPicUrl(rawInfo.getImage());
            orderInfo.setTitle(rawInfo.getGroupName());
            orderInfo.setPingouType(rawInfo.getGroupType());
            orderInfo.setPrice(rawInfo.getUnitPrice());
            orderInfo.setTotalPrice(rawInfo.getTotalPrice());
            orderInfo.setNumber(rawInfo.getPurchaseQuantity());
            orderInfo.setOrderValidityTime(rawInfo.getPayDate());
            orderInfo.setOrderStatus(rawInfo.getGroupOrderStatus());
            orderInfo.setAlreayFinishCount(rawInfo.getCurrentNumber());
            orderInfo.setTotalCount(rawInfo.getQuantity());
            orderInfo.setRemainTime(rawInfo.getDueTime());
            orderInfo.setOrderNo(rawInfo.getGroupOrderNo());
            orderInfo.setOrderEndTime(rawInfo.getOverTime());
            orderInfo.setGroupType(rawInfo.getGroupType());             // 1: 普通商品拼购, 2: 随机商品拼购, 3: 金额分类拼购
            orderInfo.setNowTime(rawInfo.getNowDate());
            orderInfo.setFailTime(rawInfo.getDueTime());
            orderInfo.setGroupId(rawInfo.getGroupId());
            orderInfo.setIsUpload(rawInfo.getIsUpload());
            orderInfo.setIsLottery(rawInfo.getIsLottery());
            orderInfo.setIsDelivery(rawInfo.getIsDelivery());
            orderInfo.setLogisticsCompany(rawInfo.getLogisticsCompany());
            orderInfo.setSoldOutTime(rawInfo.getSoldOutTime());         // 抽奖时间
            orderInfo.setIsAccuumulate(rawInfo.getIsAccuumulate());   // 0 未累计，1 已累计
            orderInfo.setIsResidueRandom(rawInfo.getIsResidueRandom()); // 1 随机拼购
            dataList.add(orderInfo);
        }

        return dataList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 191 from the order detail screen is handled, and only RESULT_OK with
        // pay_is_success true reloads page 1 so the order states are current.
        if (requestCode == 191) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    boolean paySucc = data.getBooleanExtra("pay_is_success", false);
                    if (paySucc) {  // 支付成功，则重新刷新数据，用于更新拼购状态
                        goRefreshData();
                    }
                }
            }
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity, which covers both the list request
        // and the cumulative-draw request.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the adapter's countdown timers before the activity goes away.
        if (ptOrderRvAdatper != null) {
            ptOrderRvAdatper.cancelAllCountDownTimer();
        }
        // Checked first because unregistering a subscriber that is not registered is not a silent
        // no-op in EventBus.
        if (EventBus.getDefault().isRegistered(PTOrderTabListActivity.this))
            EventBus.getDefault().unregister(PTOrderTabListActivity.this);
        super.onDestroy();
    }
}
