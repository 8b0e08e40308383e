/*
 * Shows a grid of card listings fetched page by page from the sell-list endpoint with sellType 1,
 * sellStatus 2 and orderType 1. The lazy first load, pull-to-refresh and a RESULT_OK from the
 * detail screen reload page 1 into allDataList, while load-more appends the following page.
 * Responses are parsed into TransactionCardInfo items whose type is set to sellStatus, and
 * PopularityCardGvAdapter renders allDataList. The asynchronous OkGo callbacks share pageNum and
 * isRefresh with the listeners and read them at response time.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PopularityCardGvAdapter;
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;
import com.peldero.cyzsportscard.view.activity.NTransCardDetailActivity2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on LazyLoadFragment for context, kProgressHUD and the calls to loadData and
 * tryLoadMemoryData.
 */
public class PopularityCardYiKouJiaFrag extends LazyLoadFragment {

    private SmartRefreshLayout refreshLayout;
    private GridView gridview;
    private PopularityCardGvAdapter popularityCardGvAdapter;
    private LinearLayout nodata_ll;

    private int sellType = 1;
    /**
     * Sent with each request and also copied into every parsed item's type.
     */
    private int sellStatus = 2;
    private int orderType = 1;

    /**
     * Read by the callbacks when a response arrives, not captured at send time. A gesture made
     * mid-request therefore changes how that response is applied.
     */
    private boolean isRefresh = false;
    /**
     * Stays one-based. Load-more raises it first and the failure paths lower it back.
     */
    private int pageNum = 1;

    /**
     * The adapter is built over this list, and item clicks index it by position.
     */
    private List<TransactionCardInfo> allDataList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so the layout root gets no params from a container.
        View view = View.inflate(context, R.layout.fragment_layout_popularity_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        gridview = (GridView) view.findViewById(R.id.gridview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

        // Load-more is enabled only after a refresh has built the adapter, so its path can use the
        // adapter without a null check.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 and sets the replace mode read in onSuccess.
                pageNum = 1;
                isRefresh = true;
                getListData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is requested; failure paths restore the previous number.
                pageNum += 1;
                isRefresh = false;
                getListData(false);
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes allDataList directly, matching the adapter's order.
                int id1 = allDataList.get(position).getId();
                Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                intent.putExtra("id", id1);
                // Code 130 ties this launch to the reload in onActivityResult.
                startActivityForResult(intent, 130);
            }
        });
    }

    @Override
    protected void loadData() {
        // The lazy first load uses the dialog path, which onSuccess handles like a refresh.
        getListData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        // autoRefresh fires the onRefresh listener, so this refetches page 1.
        refreshLayout.autoRefresh();
    }

    private void getListData(final boolean isShowDialog) {
        String url = "https://api.cardshop.example/api/sell/selllist";
        OkGo.<String>post(url)
                .tag(48)
                .params("sellType", sellType)
                .params("pageNum", pageNum)
                .params("sellStatus", sellStatus)
                .params("orderType", orderType)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog is shown only for calls made with isShowDialog true and only
                        // if it is not already showing.
                        if (isShowDialog && null != kProgressHUD && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");

                            // Anything other than "1" is a rejection, and the list stays
                            // unchanged.
                            if ("1".equals(code)) {
                                List<TransactionCardInfo> data = parseJson(body);
                                if (isShowDialog || isRefresh) {//刷新
                                    if (null != data && data.size() > 0) {
                                        // This early enable is overwritten a few lines below by
                                        // the page-size check.
                                        refreshLayout.setEnableLoadMore(true);
                                        allDataList.clear();
                                        allDataList.addAll(data);
                                        gridview.setVisibility(View.VISIBLE);
                                        nodata_ll.setVisibility(View.GONE);
                                        if (null == popularityCardGvAdapter) {
                                            popularityCardGvAdapter = new PopularityCardGvAdapter(context, R.layout.item_gv_trasaction, allDataList);
                                            gridview.setAdapter(popularityCardGvAdapter);
                                        } else {
                                            // Timers are cancelled before every replaceAll.
                                            popularityCardGvAdapter.cancelAllCountDownTimer();
                                            popularityCardGvAdapter.replaceAll(allDataList);
                                        }
                                        // With a page size of ten, 10 items leave load-more on and
                                        // 4 items turn it off.
                                        if (data.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    } else {
                                        // A refresh with no items shows the empty view and
                                        // disables load-more.
                                        refreshLayout.setEnableLoadMore(false);
                                        gridview.setVisibility(View.GONE);
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    }
                                } else {//加载更多
                                    // A load-more page with no items leaves the list and load-more
                                    // setting as they are.
                                    if (null != data && data.size() > 0) {
                                        allDataList.addAll(data);
                                        popularityCardGvAdapter.cancelAllCountDownTimer();
                                        popularityCardGvAdapter.replaceAll(allDataList);
                                        if (data.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            } else if (!isShowDialog && !isRefresh) {
                                // A rejected load-more lowers pageNum, for example from 2 back to
                                // 1, so the same page is asked for next time.
                                pageNum -= 1;
                            }
                        } catch (JSONException e) {
                            // A JSON error is only logged, leaving the grid as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!isShowDialog && !isRefresh) {
                            // A network or HTTP error during load-more rolls the page back like a
                            // rejected code.
                            pageNum -= 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Called on every completion, whether or not the dialog was shown.
                        kProgressHUD.dismiss();

                        // After the initial load isRefresh is false, so finishLoadMore runs rather
                        // than finishRefresh.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private List<TransactionCardInfo> parseJson(String body) {
        // This local list shadows the adapter's list; the caller decides whether to append or
        // replace.
        List<TransactionCardInfo> allDataList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(body);
            // A missing "content" array throws and yields an empty list, which the caller treats
            // as no data.
            JSONArray jsonArray = jsonObject.getJSONArray("content");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // getInt, getString and getDouble throw on an absent key. The loop then stops and
                // returns the items already added.
                int id = object.getInt("id");
                String showImageUrl = object.getString("showImageUrl");
                String userName = object.getString("userName");
                String userPic = object.getString("userPic");
                String name = object.getString("name");
                String downTime = object.getString("downTime");
                double price = object.getDouble("price");
                double dollarPrice = object.getDouble("dollarPrice");
                // Unlike the getters above, optString returns an empty string for absent keys, so
                // these three fields never abort parsing.
                String tradingStatus = object.optString("tradingStatus");
                String tradingChoose = object.optString("tradingChoose");
                String isBargain = object.optString("isBargain");
                int sellCount = object.optInt("sellCount");
                int userSellCounts = object.optInt("userSellCounts");
                // optInt falls back to 0, so a missing count or trading way yields 0.
                int tradingWay = object.optInt("tradingWay");

                TransactionCardInfo transactionCardInfo = new TransactionCardInfo();
                transactionCardInfo.setId(id);
                transactionCardInfo.setPicUrl(showImageUrl);
                transactionCardInfo.setNickName(userName);
                transactionCardInfo.setAvatarUrl(userPic);
                transactionCardInfo.setTitle(name);
                transactionCardInfo.setTime(downTime);
                transactionCardInfo.setPriceRMB(price);
                transactionCardInfo.setPriceUSD(dollarPrice);
                transactionCardInfo.setIsBargain(isBargain);
                transactionCardInfo.setTradingStatus(tradingStatus);
                transactionCardInfo.setTradingChoose(tradingChoose);
                transactionCardInfo.setSellCount(sellCount);
                transactionCardInfo.setUserSellCounts(userSellCounts);
                transactionCardInfo.setTradingWay(tradingWay);
                // The type comes from sellStatus, so items from this screen carry 2.
                transactionCardInfo.setType(sellStatus);

                allDataList.add(transactionCardInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allDataList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen launched with code 130 and returning RESULT_OK causes a page-1
        // reload with the dialog.
        if (130 == requestCode && Activity.RESULT_OK == resultCode) {
            pageNum = 1;
            getListData(true);
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is null if no non-empty page ever arrived; otherwise its timers are
        // cancelled before destruction.
        if (null != popularityCardGvAdapter) {
            popularityCardGvAdapter.cancelAllCountDownTimer();
        }
        super.onDestroy();
    }
}
