/*
 * Shows a grid of the cards one user has for sale, loaded page by page from a POST endpoint. The
 * seller id comes from the hosting KaYouInformationActivity, or else from the "kayou_userid"
 * argument. A lazy first load, tryLoadMemoryData and pull-to-refresh all reset to page 1 and
 * replace the list; load more increments pageNum and appends, and undoes the increment if that
 * request fails. allDataList backs both the adapter and item clicks, and isPullDownRefresh tells
 * the callbacks whether to replace or append and which refresh indicator to finish.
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

import androidx.fragment.app.FragmentActivity;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KaYouTaSaleCardLvAdapter;
import com.peldero.cyzsportscard.module.model.KaYouTabDataInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.view.activity.KaYouInformationActivity;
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

public class KaYouTaSaleCardFrag extends LazyLoadFragment {
    private UserInfo userInfo;
    private SmartRefreshLayout refreshLayout;
    private GridView gridview;
    /**
     * Item clicks read card ids from this list by grid position; it is cleared and refilled on a
     * refresh that returns items, and extended on load more.
     */
    private List<KaYouTabDataInfo> allDataList=new ArrayList<>();
    private KaYouTaSaleCardLvAdapter kaYouTaSaleCardLvAdapter;
    /**
     * Page number sent to the server, starting at 1; load more increments it before its request
     * and decrements it again if that request fails, so the next attempt asks for the same page.
     */
    private int pageNum=1;
    private int kayouId;
    /**
     * Set just before each request and read in its callbacks, so it reflects the most recent
     * request started.
     */
    private boolean isPullDownRefresh;
    private LinearLayout nodata_ll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo=myApplication.getUserInfo();
        FragmentActivity ac=getActivity();
        // The host activity takes priority as the id source; otherwise the argument is used,
        // defaulting to 0, and with no arguments at all kayouId stays 0.
        if(ac instanceof KaYouInformationActivity)
        {
            kayouId=((KaYouInformationActivity)ac).getKayouId();
        }
        else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                kayouId = bundle.getInt("kayou_userid", 0);
            }
        }
    }


    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate( R.layout.fragment_kayou_zhuye_layout, null);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        gridview=view.findViewById(R.id.gridview);
        nodata_ll=view.findViewById(R.id.nodata_ll);

        // The adapter and its list outlive the view, so a recreated view re-attaches the existing
        // adapter and keeps already loaded items.
        if(kaYouTaSaleCardLvAdapter==null) {
            kaYouTaSaleCardLvAdapter = new KaYouTaSaleCardLvAdapter(context,R.layout.item_gv_kayou_ta_sale_card,allDataList);
            kaYouTaSaleCardLvAdapter.setGridView(gridview);
        }
        gridview.setAdapter(kaYouTaSaleCardLvAdapter);
        // Load more stays off until a response returns a page of at least 10 items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Passing false means no progress dialog, and with isPullDownRefresh false the
                // response is appended rather than replacing the list.
                pageNum++;
                isPullDownRefresh=false;
                getListData(false);
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int cardId=allDataList.get(position).getId();
                Intent in=new Intent(context, NTransCardDetailActivity2.class);
                in.putExtra("id",cardId);
                startActivity(in);
            }
        });
    }

    private void goRefreshData()
    {
        pageNum=1;
        isPullDownRefresh=true;
        getListData(true);
    }

    @Override
    protected void loadData() {
        goRefreshData();
    }

    @Override
    protected void tryLoadMemoryData() {
        // Does the same full page-1 reload as loadData.
        Log.i("KaYouTaSaleCardFrag","tryLoadMemoryData");
        goRefreshData();
    }

    private void getListData(final boolean isShowDialog)
    {
        // Without a user with data and a user entry it returns before any request, so no callback
        // runs and neither finishRefresh nor finishLoadMore is called; the request itself sends
        // kayouId, not the logged-in user's id.
        if(userInfo==null)
            return;
        if(userInfo.getData()==null)
            return;
        if(userInfo.getData().getUser()==null)
            return;
        // Sends the viewed seller id, the current page and a fixed userType of 1; tag(this) ties
        // the request to this fragment.
        PostRequest<String> rq= OkGo.<String>post("https://tcapp.example/api/sell/selluser-list").tag(this)
                .params("userId",kayouId)
                .params("pageNum",pageNum)
                .params("userType",1);


        rq.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Only replacing loads started with isShowDialog show the HUD, but onFinish
                // dismisses it for every request.
                if(isShowDialog)
                    kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json=response.body();
                try {
                    JSONObject jb=new JSONObject(json);
                    // code is read as a string and compared with "1"; a missing code key throws
                    // JSONException, which is caught below and leaves pageNum unchanged.
                    String code=jb.getString("code");
                    if("1".equals(code))
                    {
                        List<KaYouTabDataInfo> dataInfos=parseJson(json);
                        // Replacing path for page 1. When the page is empty, the no-data view is
                        // shown but allDataList is not cleared, so earlier items stay in the
                        // adapter behind the hidden grid.
                        if((isShowDialog)||(isPullDownRefresh)) {
                            if (dataInfos != null) {
                                if (dataInfos.size() > 0) {
                                    nodata_ll.setVisibility(View.GONE);
                                    gridview.setVisibility(View.VISIBLE);
                                    allDataList.clear();
                                    allDataList.addAll(dataInfos);
                                    if (kaYouTaSaleCardLvAdapter == null) {
                                        kaYouTaSaleCardLvAdapter = new KaYouTaSaleCardLvAdapter(context, R.layout.item_gv_kayou_ta_sale_card, allDataList);
                                        kaYouTaSaleCardLvAdapter.setGridView(gridview);
                                        gridview.setAdapter(kaYouTaSaleCardLvAdapter);
                                    } else {
                                        // cancelAllCountDownTimer is called before replaceAll here
                                        // and in onDestroyView, the points where the adapter's
                                        // current items are dropped.
                                        kaYouTaSaleCardLvAdapter.cancelAllCountDownTimer();
                                        kaYouTaSaleCardLvAdapter.replaceAll(allDataList);
                                    }
                                    // Ten or more items count as a full page: a response of 10
                                    // enables load more, while 7 disables it.
                                    if (dataInfos.size() >= 10)
                                        refreshLayout.setEnableLoadMore(true);
                                    else
                                        refreshLayout.setEnableLoadMore(false);
                                } else{
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    gridview.setVisibility(View.GONE);
                                }
                            }
                            else{
                                nodata_ll.setVisibility(View.VISIBLE);
                                gridview.setVisibility(View.GONE);
                            }
                        }
                        else{
                            // parseJson always returns a list, so this check always passes; an
                            // empty page appends nothing and, being under 10, turns load more off.
                            if (dataInfos != null) {
                                allDataList.addAll(dataInfos);
                                if (kaYouTaSaleCardLvAdapter != null)
                                    kaYouTaSaleCardLvAdapter.replaceAll(allDataList);
                                if (dataInfos.size() >= 10)
                                    refreshLayout.setEnableLoadMore(true);
                                else
                                    refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }
                    else if(!isShowDialog&&!isPullDownRefresh)
                    {
                        pageNum--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Same rollback as for a non-"1" code; replacing loads keep pageNum at 1.
                if(!isShowDialog&&!isPullDownRefresh)
                {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
                // Picks the indicator by the request type: refreshes finish the pull-down header,
                // load more finishes the footer.
                if(isPullDownRefresh)
                {
                    refreshLayout.finishRefresh();
                }
                else{
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private List<KaYouTabDataInfo> parseJson(String json)
    {
        // The returned list is never null; a JSONException on any item stops the loop and returns
        // only the items parsed before it.
        List<KaYouTabDataInfo> dataInfos=new ArrayList<>();
        try {
            JSONObject jb=new JSONObject(json);
            JSONArray ja=jb.getJSONArray("data");
            for(int i=0;i<ja.length();i++)
            {
                JSONObject obj=ja.getJSONObject(i);
                // Every getX field must be present or the item throws; the optX fields default
                // when missing, optDouble to NaN and optInt to 0.
                int id=obj.getInt("id");
                String picurl=obj.getString("showImageUrl");
                String nickName=obj.getString("userName");
                String avatarUrl=obj.getString("userPic");
                String title=obj.getString("name");
                double priceRMB=obj.getDouble("price");
                double priceUSD=obj.getDouble("dollarPrice");
                String tradingStatus=obj.getString("tradingStatus");
                String tradingChoose=obj.getString("tradingChoose");
                String tradingType=obj.getString("tradingType");
                String isBargain=obj.getString("isBargain");
                String remainTime=obj.getString("downTime");
                double freight=obj.optDouble("freight");
                int sellCount=obj.optInt("sellCount");
                int userSellCounts=obj.optInt("userSellCounts");
                int tradingWay=obj.optInt("tradingWay");
                int freightStatus=obj.optInt("freightStatus");
                KaYouTabDataInfo info=new KaYouTabDataInfo();
                info.setId(id);
                info.setPicUrl(picurl);
                info.setNickName(nickName);
                info.setAvatarUrl(avatarUrl);
                info.setTitle(title);
                info.setPriceRMB(priceRMB);
                info.setPriceUSD(priceUSD);
                info.setTradingStatus(tradingStatus);
                info.setTradingChoose(tradingChoose);
                info.setTradingType(tradingType);
                info.setIsBargain(isBargain);
                info.setRemainTime(remainTime);
                info.setFreight(freight);
                info.setSellCount(sellCount);
                info.setUserSellCounts(userSellCounts);
                info.setTradingWay(tradingWay);
                info.setFreightStatus(freightStatus);
                dataInfos.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataInfos;
    }

    @Override
    public void onDestroyView() {
        // Timers are cancelled while the view is torn down, but the adapter itself is kept for
        // reuse if the view is recreated.
        if(kaYouTaSaleCardLvAdapter!=null)  kaYouTaSaleCardLvAdapter.cancelAllCountDownTimer();
        super.onDestroyView();
    }
}
