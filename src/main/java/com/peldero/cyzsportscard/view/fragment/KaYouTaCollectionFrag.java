/*
 * Shows another user's collected items in a paged grid, loaded page by page with an OkGo POST.
 * onCreate takes the signed-in user and the target user id from the host activity. onViewCreated
 * wires pull-to-refresh, load-more and item taps. The lazy-load hooks, refresh and load-more all
 * funnel into getListData, which turns the reply into KaYouTabDataInfo items through parseJson.
 * Those items then replace or extend allDataList, which backs the adapter. pageNum and
 * isPullDownRefresh are shared state set before each request and read again in its callbacks, and
 * the adapter's countdown timers are cancelled before every data swap and when the view is
 * destroyed.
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
import androidx.fragment.app.FragmentActivity;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KaYouTaCollectionLvAdapter;
import com.peldero.cyzsportscard.module.model.KaYouTabDataInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.view.activity.KaYouInformationActivity;
import com.peldero.cyzsportscard.view.activity.NTransCardDetailActivity2;
import com.peldero.cyzsportscard.view.activity.ProductDetailActivity;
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
 * myApplication, context and kProgressHUD are inherited from LazyLoadFragment, and loadData and
 * tryLoadMemoryData override its hooks.
 */
public class KaYouTaCollectionFrag extends LazyLoadFragment {

    private GridView gridview;
    private LinearLayout nodata_ll;
    private SmartRefreshLayout refreshLayout;
    /**
     * Grid positions index straight into this list, so it must hold the same items in the same
     * order as the adapter. It is cleared and refilled on a first load or refresh, and appended to
     * on load-more.
     */
    private List<KaYouTabDataInfo> allDataList = new ArrayList<>();
    /**
     * Page sent with the next request. Refresh resets it to 1, load-more raises it before the
     * call, and a failed load-more lowers it again so the same page is asked for next time.
     */
    private int pageNum = 1;//默认为1
    /**
     * Set by the refresh and load-more listeners only, so a dialog load (isShowDialog true) keeps
     * whatever value the last gesture left, and onFinish uses it to pick which animation to stop.
     */
    private boolean isPullDownRefresh;
    private UserInfo userInfo;
    private long networkStartTime;
    private long networkEndTime;
    /**
     * End minus start, handed to the adapter. For example, start 1000 and end 1350 gives 350 ms;
     * onFinish resets it to 0.
     */
    private long networkConsumeTime;//耗时ms
    /**
     * Sent as "userId" in each request; stays 0 if the host is not KaYouInformationActivity.
     */
    private int kayouId;
    private KaYouTaCollectionLvAdapter kaYouTaCollectionLvAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this or its nested user is null, getListData sends nothing and no refresh animation
        // is finished.
        userInfo = myApplication.getUserInfo();
        FragmentActivity activity = getActivity();
        if (activity instanceof KaYouInformationActivity) {
            KaYouInformationActivity kaYouInformationActivity = (KaYouInformationActivity) activity;
            kayouId = kaYouInformationActivity.getKayouId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_kayou_zhuye_layout, null);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        gridview = view.findViewById(R.id.gridview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        //默认是不能加载更多的
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restart from page 1 and mark the call as a refresh so onSuccess replaces the
                // list instead of appending.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the call so the request carries it; onError rolls it
                // back if the call fails.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Type 1 opens the shop product with productId passed as a String extra. Type 2
                // opens the trade card with collProId passed as an int extra. Any other type does
                // nothing on tap.
                int collectType = allDataList.get(position).getCollectType();
                if (collectType == 1) {
                    int productId = allDataList.get(position).getProductId();
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("id", String.valueOf(productId));
                    startActivity(intent);
                } else if (collectType == 2) {
                    int collProId = allDataList.get(position).getCollProId();
                    Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                    intent.putExtra("id", collProId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // isShowDialog true shows the progress HUD and forces onSuccess down the replace path,
        // whatever isPullDownRefresh holds.
        getListData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        Log.i("KaYouTaSaleCardFrag", "tryLoadMemoryData");
        // Page is reset so the reload replaces the grid with page 1 rather than appending.
        pageNum = 1;
        getListData(true);
    }

    /**
     * Posts the viewed user id, the caller's id and token, and the current page. isShowDialog
     * marks a first or memory reload as opposed to a gesture.
     */
    private void getListData(final boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            // tag(this) groups these requests under this fragment in OkGo.
            OkGo.<String>post("https://api.example/api/collection/others-colllist")//
                    .tag(this)//
                    .params("userId", kayouId)
                    .params("myId", user.getId())
                    .params("token", user.getSysToken())
                    .params("pageNum", pageNum)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            networkStartTime = System.currentTimeMillis();
                            if (isShowDialog) {
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            networkEndTime = System.currentTimeMillis();
                            networkConsumeTime = networkEndTime - networkStartTime;
                            String result = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                // Only code "1" touches the grid. Other codes and malformed JSON
                                // leave the list as it was, while onFinish still stops the
                                // spinners.
                                if ("1".equals(code)) {
                                    List<KaYouTabDataInfo> list = parseJson(result);
                                    // Replace path: the list is rebuilt from this page alone.
                                    if (isShowDialog || isPullDownRefresh) {//首次加载或下拉刷新
                                        if (list != null) {
                                            nodata_ll.setVisibility(View.GONE);
                                            gridview.setVisibility(View.VISIBLE);
                                            allDataList.clear();
                                            allDataList.addAll(list);
                                            // The adapter is built once around allDataList. Later
                                            // replies cancel its timers, pass the new elapsed
                                            // time, and call replaceAll.
                                            if (kaYouTaCollectionLvAdapter == null) {
                                                kaYouTaCollectionLvAdapter = new KaYouTaCollectionLvAdapter(context, allDataList);
                                                kaYouTaCollectionLvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                                gridview.setAdapter(kaYouTaCollectionLvAdapter);
                                            } else {
                                                kaYouTaCollectionLvAdapter.cancelAllCountDownTimer();
                                                kaYouTaCollectionLvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                                kaYouTaCollectionLvAdapter.replaceAll(allDataList);
                                                // onDestroyView keeps the adapter field, so after
                                                // the view is recreated the new GridView has no
                                                // adapter and must be given this one again.
                                                if (gridview.getAdapter() != kaYouTaCollectionLvAdapter) {
                                                    gridview.setAdapter(kaYouTaCollectionLvAdapter);
                                                }
                                            }
                                            // 10 is the page size. A reply of 10 items enables
                                            // load-more, while 7 items marks the last page and
                                            // disables it.
                                            if (list.size() >= 10) {//代表每页数量
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        } else {
                                            nodata_ll.setVisibility(View.VISIBLE);
                                            gridview.setVisibility(View.GONE);
                                        }
                                    } else {//上拉加载
                                        // Load-more path: the page is appended and the adapter
                                        // gets the whole combined list.
                                        if (list != null) {
                                            allDataList.addAll(list);
                                            if (kaYouTaCollectionLvAdapter != null) {
                                                kaYouTaCollectionLvAdapter.cancelAllCountDownTimer();
                                                kaYouTaCollectionLvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                                kaYouTaCollectionLvAdapter.replaceAll(allDataList);
                                            }
                                            if (list.size() >= 10) {//代表每页数量
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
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
                            // Only a load-more failure rolls back the page. For example, page 2
                            // becomes 3 on pull, the call fails, and it returns to 2; a refresh
                            // always restarts at 1 anyway.
                            if (!isShowDialog && !isPullDownRefresh) {
                                pageNum--;
                            }

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The elapsed time is cleared for the next call, and the HUD is
                            // dismissed even when it was not shown.
                            networkConsumeTime = 0;
                            kProgressHUD.dismiss();
                            // A dialog load stops whichever animation matches the last gesture,
                            // since it never sets the flag itself.
                            if (isPullDownRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    });
        }
    }

    /**
     * Builds one KaYouTabDataInfo per element of "content". Fields read with get* are required: a
     * missing one throws, and the items parsed so far are returned. Fields read with opt* are
     * optional.
     */
    private List<KaYouTabDataInfo> parseJson(String json) {
        List<KaYouTabDataInfo> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray content = jsonObject.getJSONArray("content");
            for (int i = 0; i < content.length(); i++) {
                JSONObject jsonObject1 = content.getJSONObject(i);
                KaYouTabDataInfo dataInfo = new KaYouTabDataInfo();
                int collType = jsonObject1.getInt("collType");//1-商城商品2-交易卡商品
                // Shop product: the sales count is stored through setPayerNum, and the vendor and
                // shop names are kept.
                if (1 == collType) {
                    int productId = jsonObject1.getInt("productId");//商城 商品id
                    String productUrl = jsonObject1.getString("productUrl");//商城 商品图片
                    String productName = jsonObject1.getString("productName");//商城 商品名
                    String shopName = jsonObject1.getString("shopName");//商城 店名
                    String vender = jsonObject1.getString("vender");//商城 厂商
                    double productPrice = jsonObject1.getDouble("productPrice");//商城 商品价格
                    int saleNums = jsonObject1.getInt("saleNums");//商城 销量

                    dataInfo.setProductId(productId);
                    dataInfo.setPicUrl(productUrl);
                    dataInfo.setTitle(productName);
                    dataInfo.setVendor(vender);
                    dataInfo.setPriceRMB(productPrice);
                    dataInfo.setPayerNum(saleNums);//传销量
                    dataInfo.setShopName(shopName);
                } else if (2 == collType) {
                    int collProId = jsonObject1.getInt("collProId");//交易卡商品id
                    String productUrl = jsonObject1.getString("productUrl");//交易卡 商品图
                    String pic = jsonObject1.getString("pic");//交易卡 用户头像
                    String username = jsonObject1.getString("username");//交易卡 用户名
                    String productName = jsonObject1.getString("productName");//交易卡 商品名
                    double productPrice = jsonObject1.getDouble("productPrice");//交易卡 rmb
                    double dollarPrice = jsonObject1.getDouble("dollarPrice");//交易卡 usd
                    String downTime = jsonObject1.getString("downTime");//剩余时间
                    String tradingStatus = jsonObject1.getString("tradingStatus");
                    String tradingChoose = jsonObject1.getString("tradingChoose");
                    String tradingType = jsonObject1.getString("tradingType");
                    String isBargain = jsonObject1.getString("isBargain");
                    // A missing freight becomes NaN, and the missing int fields below become 0.
                    double freight = jsonObject1.optDouble("freight");
                    int sellCount = jsonObject1.optInt("sellCount");
                    int userSellCounts = jsonObject1.optInt("userSellCounts");
                    int tradingWay = jsonObject1.optInt("tradingWay");//交易方式
                    String nowTime = jsonObject1.optString("nowTime");

                    dataInfo.setCollProId(collProId);
                    dataInfo.setPicUrl(productUrl);
                    dataInfo.setAvatarUrl(pic);
                    dataInfo.setNickName(username);
                    dataInfo.setTitle(productName);
                    dataInfo.setPriceRMB(productPrice);
                    dataInfo.setPriceUSD(dollarPrice);
                    dataInfo.setRemainTime(downTime);
                    dataInfo.setTradingStatus(tradingStatus);
                    dataInfo.setTradingChoose(tradingChoose);
                    dataInfo.setTradingType(tradingType);
                    dataInfo.setIsBargain(isBargain);
                    dataInfo.setFreight(freight);
                    dataInfo.setSellCount(sellCount);
                    dataInfo.setUserSellCounts(userSellCounts);
                    dataInfo.setTradingWay(tradingWay);
                    dataInfo.setNowTime(nowTime);
                }


                // Set for every element, so an unknown collType still adds an item that has only
                // its type; taps on it are ignored.
                dataInfo.setCollectType(collType);
                list.add(dataInfo);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onDestroyView() {
        // Timers are stopped with the view, while the adapter and its list survive for reuse.
        if (kaYouTaCollectionLvAdapter != null) {
            kaYouTaCollectionLvAdapter.cancelAllCountDownTimer();
        }
        super.onDestroyView();
    }
}
