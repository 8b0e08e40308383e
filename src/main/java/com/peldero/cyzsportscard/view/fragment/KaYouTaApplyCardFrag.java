/*
 * Lists the cards a given user has up for sale in a grid, paged with pull-to-refresh and
 * load-more. The lazy-load hooks and refresh reset pageNum to 1, and load-more raises it.
 * getListData sends the request, and parseJson turns the response's data array into
 * KaYouTabDataInfo items that replace or extend allDataList. The request time is measured and
 * handed to the adapter with each update. The adapter's countdown timers are cancelled before
 * every data swap and when the view is destroyed, and tapping a cell opens the trade detail for
 * that item's id.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KaYouTaSaleCardLvAdapter;
import com.peldero.cyzsportscard.module.model.KaYouTabDataInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.view.activity.NTransCardDetailActivity2;
import com.kaopiz.kprogresshud.KProgressHUD;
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
 * 卡友卡片列表 Fragment
 */
public class KaYouTaApplyCardFrag extends LazyLoadFragment {
    /**
     * Timestamps around one request; their difference is passed to the adapter, and it is cleared
     * to 0 when the request finishes.
     */
    private long networkStartTime, networkEndTime, networkConsumeTime;
    private KProgressHUD kProgressHUD;
    private UserInfo userInfo;
    /**
     * Read from the arguments in onCreate; it is -1 if the key is missing and 0 if there are no
     * arguments.
     */
    private int kayouId;    //卡友的userId
    private GridView gridview;
    private LinearLayout nodata_ll; //暂无数据
    private KaYouTaSaleCardLvAdapter kaYouTaSaleCardLvAdapter;
    private SmartRefreshLayout refreshLayout;
    private boolean isPullDownRefresh;  //是否是下拉刷新列表数据

    /**
     * Shared by the adapter, the click handler and the response handling; refreshes clear it and
     * load-more appends to it.
     */
    private List<KaYouTabDataInfo> allDataList = new ArrayList<>();
    private int pageNum = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kProgressHUD = super.kProgressHUD;
        // Used only to check that a logged-in user exists before each request.
        userInfo = myApplication.getUserInfo();

        Bundle arguments = getArguments();
        if (arguments != null) {
            kayouId = arguments.getInt("kayou_userid", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_kayou_zhuye_layout, null);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        gridview = view.findViewById(R.id.gridview);

        nodata_ll = view.findViewById(R.id.nodata_ll);

        // Kept when the view is recreated, so the existing rows survive and are only reattached to
        // the new GridView.
        if (kaYouTaSaleCardLvAdapter == null) {
            kaYouTaSaleCardLvAdapter = new KaYouTaSaleCardLvAdapter(context, R.layout.item_gv_kayou_ta_sale_card, allDataList);
        }
        gridview.setAdapter(kaYouTaSaleCardLvAdapter);

        // Load-more is enabled only after a page of at least 10 items arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                isPullDownRefresh = true;
                // A pull-down refresh passes false, so no dialog covers the list;
                // isPullDownRefresh still makes the callback replace the data.
                getListData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced first; an error or a non-success code steps it back.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position maps straight into allDataList, the list the adapter shows.
                int tradingId = allDataList.get(position).getId();

                Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                intent.putExtra("id", tradingId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        pageNum = 1;
        // The initial load shows the dialog, and isShowDialog being true makes the callback treat
        // this load as a refresh.
        getListData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        Log.i("KaYouTaSaleCardFrag", "tryLoadMemoryData");
        pageNum = 1;
        getListData(true);
    }

    private void getListData(boolean isShowDialog) {
        // No request is sent unless the stored user info is complete; the listed seller is chosen
        // by kayouId, not by the logged-in user.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();

        OkGo.<String>post("https://api.example/api/sell/selluser-list")
                .tag(this)
                .params("userId", kayouId)
                .params("pageNum", pageNum)
                .params("userType", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Start of the timed interval; onSuccess closes it.
                        networkStartTime = System.currentTimeMillis();
                        // The dialog appears only for lazy loads, not for pull-down refresh or
                        // load-more.
                        if (isShowDialog) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        networkEndTime = System.currentTimeMillis();
                        // For example, a start at 1000 ms and a success at 1350 ms give 350 ms,
                        // which the adapter receives before the new rows are set.
                        networkConsumeTime = networkEndTime - networkStartTime;

                        String body = response.body();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(body);
                            String code = object.getString("code");
                            if ("1".equals(code)) {
                                // parseJson never returns null; a malformed item ends parsing and
                                // keeps only the items before it.
                                List<KaYouTabDataInfo> allData = parseJson(body);
                                if (isShowDialog || isPullDownRefresh) {
                                    if (allData != null && allData.size() > 0) {
                                        nodata_ll.setVisibility(View.GONE);
                                        gridview.setVisibility(View.VISIBLE);

                                        allDataList.clear();
                                        allDataList.addAll(allData);
                                        if (kaYouTaSaleCardLvAdapter == null) {
                                            kaYouTaSaleCardLvAdapter = new KaYouTaSaleCardLvAdapter(context, R.layout.item_gv_kayou_ta_sale_card, allDataList);
                                            kaYouTaSaleCardLvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                            gridview.setAdapter(kaYouTaSaleCardLvAdapter);
                                        } else {
                                            // Countdowns still running for the old rows are
                                            // cancelled before the rows are replaced.
                                            kaYouTaSaleCardLvAdapter.cancelAllCountDownTimer();
                                            kaYouTaSaleCardLvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                            kaYouTaSaleCardLvAdapter.replaceAll(allDataList);
                                        }
                                        // Ten items mark a full page: 10 enables load-more and 9
                                        // disables it. An empty first page leaves the load-more
                                        // setting unchanged.
                                        if (allData.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    } else {
                                        nodata_ll.setVisibility(View.VISIBLE);
                                        gridview.setVisibility(View.GONE);
                                    }
                                } else {
                                    //加载更多
                                    if (allData != null) {
                                        // On load-more, the new page is appended and the adapter
                                        // receives the whole list again.
                                        allDataList.addAll(allData);
                                        if (kaYouTaSaleCardLvAdapter != null) {
                                            kaYouTaSaleCardLvAdapter.cancelAllCountDownTimer();
                                            kaYouTaSaleCardLvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                            kaYouTaSaleCardLvAdapter.replaceAll(allDataList);
                                        }
                                        if (allData.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            } else if (!isShowDialog && !isPullDownRefresh) {
                                // A non-success code on load-more undoes the increment, so the
                                // next attempt asks for the same page.
                                pageNum -= 1;
                            }
                        } catch (JSONException e) {
                            // A non-JSON body or a missing code is only printed; pageNum is not
                            // stepped back on this path.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport errors get the same rollback as a non-success code.
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum -= 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Cleared after each request; the next onSuccess measures the time afresh.
                        networkConsumeTime = 0;
                        // Dismissed even when it was never shown, as happens for refresh and
                        // load-more.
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
     * Builds one KaYouTabDataInfo per element of the response's data array. Most fields are read
     * with get methods, so a missing key throws and the returned list holds only the items parsed
     * before it. userSellCounts and nowTime use opt methods and fall back to defaults instead of
     * stopping the parse.
     */
    private List<KaYouTabDataInfo> parseJson(String jsonStr) {
        List<KaYouTabDataInfo> allData = new ArrayList<>();
        try {
            JSONObject jb = new JSONObject(jsonStr);
            JSONArray ja = jb.getJSONArray("data");
            for (int j = 0; j < ja.length(); j++) {
                JSONObject jb2 = ja.getJSONObject(j);
                int id = jb2.getInt("id");
                String picUrl = jb2.getString("showImageUrl");
                String nickName = jb2.getString("userName");
                String avatarUrl = jb2.getString("userPic");
                String title = jb2.getString("name");
                double priceRMB = jb2.getDouble("price");
                double priceUSD = jb2.getDouble("dollarPrice");
                String tradingStatus = jb2.getString("tradingStatus");
                String tradingChoose = jb2.getString("tradingChoose");
                String tradingType = jb2.getString("tradingType");
                String isBargain = jb2.getString("isBargain");
                String remainTime = jb2.getString("downTime");
                int userSellCounts = jb2.optInt("userSellCounts");
                String nowTime = jb2.optString("nowTime");

                KaYouTabDataInfo dataInfo = new KaYouTabDataInfo();
                dataInfo.setId(id);
                dataInfo.setPicUrl(picUrl);
                dataInfo.setNickName(nickName);
                dataInfo.setAvatarUrl(avatarUrl);
                dataInfo.setTitle(title);
                dataInfo.setPriceRMB(priceRMB);
                dataInfo.setPriceUSD(priceUSD);
                dataInfo.setTradingStatus(tradingStatus);
                dataInfo.setTradingChoose(tradingChoose);
                dataInfo.setTradingType(tradingType);
                dataInfo.setIsBargain(isBargain);
                dataInfo.setRemainTime(remainTime);
                dataInfo.setUserSellCounts(userSellCounts);
                dataInfo.setNowTime(nowTime);

                allData.add(dataInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return allData;
    }

    @Override
    public void onDestroyView() {
        // Stops the adapter's countdown timers along with the view, because this fragment keeps
        // the adapter after the view is gone.
        if (kaYouTaSaleCardLvAdapter != null) {
            kaYouTaSaleCardLvAdapter.cancelAllCountDownTimer();
        }

        super.onDestroyView();
    }
}
