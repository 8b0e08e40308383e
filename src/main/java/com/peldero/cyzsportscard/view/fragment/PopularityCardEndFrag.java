/*
 * Lists sell entries requested with fixed sellType 1, sellStatus 3 and orderType 1 in a paged
 * grid, and opens a card detail screen on tap. The first lazy load shows the HUD and replaces the
 * list; pull-down, and a memory reload through autoRefresh, reset to page 1 and replace; pull-up
 * advances the page and appends. Responses are parsed by hand in parseJson into
 * TransactionCardInfo objects, each stamped with sellStatus as its type. allDataList backs both
 * the adapter and the click lookup. Load-more turns on only after a page of at least 10 items.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PopularityCardGvAdapter;
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;
import com.peldero.cyzsportscard.view.activity.NTransCardDetailActivity2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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
 * 已下架
 */
public class PopularityCardEndFrag extends LazyLoadFragment {
    private SmartRefreshLayout refreshLayout;
    private GridView gridview;
    private LinearLayout nodata_ll;

    /**
     * The three filter values are sent with every request; only pageNum changes.
     */
    private int sellType = 1;
    private int sellStatus = 3;
    private int orderType = 1;
    private int pageNum = 1;
    /**
     * Set by the last gesture; it picks replace or append and which indicator onFinish ends.
     */
    private boolean isRefresh = false;
    private PopularityCardGvAdapter popularityCardGvAdapter;
    /**
     * Shared by the adapter and the click handler; it is cleared and refilled in place, never
     * reassigned.
     */
    private List<TransactionCardInfo> allDataList = new ArrayList<TransactionCardInfo>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.fragment_layout_popularity_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        gridview = (GridView) view.findViewById(R.id.gridview);

        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

        // Off until a replace-branch page of 10 or more items arrives.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isRefresh = true;
                getListData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before sending and lowered again if the request fails.
                pageNum++;
                isRefresh = false;
                getListData(false);
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes straight into allDataList because the adapter was
                // built on that list.
                TransactionCardInfo transactionCardInfo = allDataList.get(position);
                int cardDetailId = transactionCardInfo.getId();
                //跳转到card详情页
                Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                intent.putExtra("id", cardDetailId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // pageNum is not reset here; on a fresh fragment it still holds its initial 1.
        getListData(true);

    }

    @Override
    protected void tryLoadMemoryData() {
        // autoRefresh shows the header and fires the pull-down listener, which resets to page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Sends the four numbers as form fields under the constant tag 48; no user id or token is
     * sent.
     */
    private void getListData(final boolean isShowDialog) {
        //获取数据
        OkGo.<String>post("https://api.cardapp.example/api/sell/selllist")
                .tag(48)
                .params("sellType", sellType)
                .params("pageNum", pageNum)
                .params("sellStatus", sellStatus)
                .params("orderType", orderType)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Only the first lazy load shows the HUD; refresh and load-more rely on
                        // their own indicators.
                        if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            // The code is compared as a string; any value other than "1" counts as
                            // failure.
                            if ("1".equals(code)) {
                                //解析数据
                                List<TransactionCardInfo> marketPlaceInfoList = parseJson(result);

                                if (isShowDialog||isRefresh) {
                                    //首次加载或下拉刷新
                                    if (marketPlaceInfoList != null && marketPlaceInfoList.size() > 0) {
                                        allDataList.clear();
                                        allDataList.addAll(marketPlaceInfoList);
                                        gridview.setVisibility(View.VISIBLE);
                                        nodata_ll.setVisibility(View.GONE);
                                        if (popularityCardGvAdapter == null) {
                                            popularityCardGvAdapter = new PopularityCardGvAdapter(context, R.layout.item_gv_trasaction, allDataList);
                                            gridview.setAdapter(popularityCardGvAdapter);
                                        } else {
                                            popularityCardGvAdapter.replaceAll(allDataList);
                                        }
                                        // 10 items turn load-more on, 7 turn it off, since a short
                                        // page is taken as the last.
                                        if (marketPlaceInfoList.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    } else {
                                        //无数据
                                        refreshLayout.setEnableLoadMore(false);
                                        // Clearing and pushing the empty list to the adapter
                                        // removes stale rows before the placeholder is shown.
                                        allDataList.clear();
                                        if (popularityCardGvAdapter != null) {
                                            popularityCardGvAdapter.replaceAll(allDataList);
                                        }
                                        gridview.setVisibility(View.GONE);
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    //上拉加载更多
                                    if (marketPlaceInfoList != null && marketPlaceInfoList.size() > 0) {
                                        // The adapter exists here, because load-more is enabled
                                        // only in the replace branch after it creates the adapter.
                                        allDataList.addAll(marketPlaceInfoList);
                                        popularityCardGvAdapter.replaceAll(allDataList);
                                        //如果返回数据不少于10条就启用加载更多
                                        if (marketPlaceInfoList.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            } else if (!isShowDialog && !isRefresh) {
                                // Rolls back a failed load-more: if page 3 fails the counter
                                // returns to 2, so the next pull-up asks for 3 again.
                                pageNum--;
                            }
                        } catch (JSONException e) {
                            // A parse failure here does not roll pageNum back, unlike an error
                            // code or a network error.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!isShowDialog && !isRefresh) {
                            // Only load-more requests are rolled back; first loads and refreshes
                            // already ask for page 1.
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissed after every request, whether or not onStart showed it.
                        kProgressHUD.dismiss();
                        // Ends the indicator matching the last gesture; the first lazy load, with
                        // isRefresh false, calls finishLoadMore.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Reads the "content" array, where id, showImageUrl, userName, userPic, name, downTime, price
     * and dollarPrice are required: a missing one throws, ends the loop and returns the items
     * built so far. The three counts fall back to 0 through optInt. If "content" is absent, the
     * result is an empty list.
     */
    private List<TransactionCardInfo> parseJson(String result) {
        List<TransactionCardInfo> marketPlaceInfoList = new ArrayList<TransactionCardInfo>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray content = jsonObject.getJSONArray("content");

            //解析数据
            for (int i = 0; i < content.length(); i++) {
                TransactionCardInfo info = null;
                JSONObject jsonObject1 = content.getJSONObject(i);
                int id = jsonObject1.getInt("id");
                String picUrl = jsonObject1.getString("showImageUrl");
                String nickName = jsonObject1.getString("userName");
                String avatarUrl = jsonObject1.getString("userPic");
                String title = jsonObject1.getString("name");
                String time = jsonObject1.getString("downTime");
                double priceRMB = jsonObject1.getDouble("price");
                double priceUSD = jsonObject1.getDouble("dollarPrice");
                int sellCount = jsonObject1.optInt("sellCount");
                int userSellCounts = jsonObject1.optInt("userSellCounts");
                int tradingWay = jsonObject1.optInt("tradingWay");

                info = new TransactionCardInfo();
                info.setId(id);
                info.setPicUrl(picUrl);
                info.setNickName(nickName);
                info.setAvatarUrl(avatarUrl);
                info.setTitle(title);
                info.setTime(time);
                info.setPriceRMB(priceRMB);
                info.setPriceUSD(priceUSD);
                info.setSellCount(sellCount);
                info.setUserSellCounts(userSellCounts);
                info.setTradingWay(tradingWay);
                // The type comes from this fragment's sellStatus (3) rather than from the JSON, so
                // every item is marked with the same status.
                info.setType(sellStatus);

                marketPlaceInfoList.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return marketPlaceInfoList;
    }
}
