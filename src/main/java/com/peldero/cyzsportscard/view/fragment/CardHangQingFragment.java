/*
 * Shows a searchable, paged list of news items of type 3 from the same news-list endpoint, with
 * pull-to-refresh and load-more. The first load, refresh, the base-class load hooks and search all
 * go through goRefreshData. It resets pageNum to 1, sets pull-down mode and calls
 * getDataList(false), so these loads show the refresh indicator rather than the HUD. The word
 * field holds the search term and is sent as searchParam on every request while it is non-empty,
 * so paging stays inside the search results. Responses replace or append to allDataList by the
 * same rules as the culture list, and an OK result from the detail screen reloads with the HUD.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ZiXunHangQingLvAdapter;
import com.peldero.cyzsportscard.listener.ISearchListener;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.ZixunInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.ZiXunWebDetailActivity;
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
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡行情
 */
public class CardHangQingFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener {

    private ZiXunHangQingLvAdapter ziXunLvAdapter;
    private Context context;
    private KProgressHUD kProgressHUD;
    private int userId;
    private int pageNum=1;
    private boolean isPullDownRefresh=false;
    /**
     * Backing data for the adapter; row clicks index into it by position.
     */
    private List<ZixunInfo> allDataList=new ArrayList<>();
    private ListView listview;
    private LinearLayout nodata_ll;
    private String TAG=CardHangQingFragment.class.getSimpleName();
    private String token="";
    private SmartRefreshLayout refreshLayout;
    private ISearchListener searchListener;
    /**
     * Current search term, with "" meaning no filter; it stays set across refresh and load-more
     * until changed.
     */
    private String word="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();
        kProgressHUD =super.kProgressHUD;
        // Links the base class's HUD to onCancel so cancelling it stops this fragment's requests.
        kProgressHUD.setCancellable(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG); //结束页面统计
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_information_culture_share, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout=(SmartRefreshLayout)view.findViewById(R.id.refreshLayout);
        listview=(ListView)view.findViewById(R.id.listview);
        nodata_ll=(LinearLayout)view.findViewById(R.id.nodata_ll);
        // Load-more stays off until a page of 10 or more items arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                goRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; onError undoes it on failure.
                pageNum++;
                isPullDownRefresh=false;
                getDataList(false);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context,ZiXunWebDetailActivity.class);
                // Here the click position, not the row id, selects the item from allDataList.
                intent.putExtra("data",(Serializable)allDataList.get(position));
                intent.putExtra("type",1);
                startActivityForResult(intent,144);
            }
        });

    }

    /**
     * Every non-paging load starts here: page 1, in replace mode, without the HUD.
     */
    private void goRefreshData() {
        pageNum=1;
        isPullDownRefresh=true;
        getDataList(false);
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the first page as soon as the host activity exists.
        goRefreshData();

    }

    @Override
    protected void loadData() {
        goRefreshData();
    }

    @Override
    protected void tryLoadMemoryData() {
        goRefreshData();
    }

    private void initUserData() {
        UserInfo userinfo=myApplication.getUserInfo();
        if(userinfo!=null && userinfo.getData()!=null && userinfo.getData().getUser()!=null){
            UserInfo.UserBean userBean=userinfo.getData().getUser();
            userId=userBean.getId();
            token=userBean.getSysToken();
        }
    }

    public void setSearchListener(ISearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Changes the term without reloading; it takes effect on the next request.
     */
    public void setWord(String word) {
        this.word = word;
    }


    /**
     * Stores the term and reloads from page 1; passing "" or null drops the filter.
     */
    public void search(String word) {
        this.word = word;
        goRefreshData();
    }

    @SuppressWarnings({"unchecked" })
    private void getDataList(final boolean isShowDialog){
        initUserData();
        PostRequest postRequest=  OkGo.<String>post("https://app.example/api/news/news-list");
        postRequest.tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("newsType",3);
                // TextUtils.isEmpty treats null and "" alike, so the parameter is left out for
                // both.
                if(!TextUtils.isEmpty(word)){
                    postRequest.params("searchParam", word);
                }
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // isShowDialog is true only from onActivityResult, so that is the only path here
                // that shows the HUD.
                if(isShowDialog && kProgressHUD!=null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String str=response.body();
                try {
                    JSONObject jsonObject=new JSONObject(str);
                    // A missing "code" throws JSONException, which is caught below; any code other
                    // than "1" leaves the screen unchanged.
                    String code=jsonObject.getString("code");
                    if("1".equals(code)){
                        List<ZixunInfo> dataList=paseJson(str);
                        if(isShowDialog || isPullDownRefresh){
                            allDataList.clear();
                            if(dataList!=null && dataList.size()>0){
                                allDataList.addAll(dataList);
                                listview.setVisibility(View.VISIBLE);
                                nodata_ll.setVisibility(View.GONE);
                                if(ziXunLvAdapter==null){
                                    ziXunLvAdapter = new ZiXunHangQingLvAdapter(context, R.layout.item_lv_card_culture, allDataList);
                                    listview.setAdapter(ziXunLvAdapter);
                                }else{
                                    ziXunLvAdapter.replaceAll(allDataList);
                                }

                                // Example: 10 items keep load-more on, while 4 items mark the last
                                // page and turn it off.
                                if(dataList.size()>=10){
                                    refreshLayout.setEnableLoadMore(true);
                                }else{
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }else{
                                // An empty first page, for example a search with no hits, swaps
                                // the list for the no-data view.
                                listview.setVisibility(View.GONE);
                                nodata_ll.setVisibility(View.VISIBLE);
                            }
                        }else{
                            // paseJson returns a list and never null, so an empty page appends
                            // nothing and turns load-more off.
                            if(dataList!=null){
                                allDataList.addAll(dataList);
                                if(ziXunLvAdapter!=null){
                                    ziXunLvAdapter.replaceAll(allDataList);
                                }

                                if(dataList.size()>=10){
                                    refreshLayout.setEnableLoadMore(true);
                                }else{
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
                // Only a failed load-more is rolled back, for example 2 back to 1, so the retry
                // asks for the same page.
                if(!isShowDialog && !isPullDownRefresh && pageNum>1){
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
                // Closes the indicator that matches the mode the request was started in.
                if(isPullDownRefresh){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }

            }
        });

    }
    /**
     * 解析数据
     */
    private List<ZixunInfo> paseJson(String response) {
        List<ZixunInfo> dataList=new ArrayList<>();
        try {
            JSONObject jsonObject=new JSONObject(response);
            JSONArray dataArr= jsonObject.getJSONArray("data");
            JsonArray jsonArray=new JsonParser().parse(dataArr.toString()).getAsJsonArray();
            Gson gson= GsonUtils.getInstance();
            for(JsonElement obj : jsonArray ){
                ZixunInfo cse = gson.fromJson( obj , ZixunInfo.class);
                dataList.add(cse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==144 && resultCode==Activity.RESULT_OK){
            // This class's getDataList does not reset the page itself, so it is done here;
            // isShowDialog true then makes the response replace the list.
            pageNum=1;
            getDataList(true);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //取消本页面的所有请求
        OkGo.getInstance().cancelTag(this);
    }
}
