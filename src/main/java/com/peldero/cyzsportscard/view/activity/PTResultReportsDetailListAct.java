/*
 * Shows one group purchase's report as a paged list, fetched by POST using the group id from the
 * launching intent and the current page number. Each page is parsed into PTResultInfo items, split
 * into the current user's cards and everyone else's, then merged with the user's cards first, and
 * the adapter is told where the others begin. Pull-to-refresh, the previous and next buttons and
 * load-more each change pageNum before calling getListData. The isShowDialog argument and
 * isPullDownRefresh decide whether a page replaces the list or is added to it, and which refresh
 * indicator gets closed. Cancelling the progress dialog cancels the request by its tag, and a
 * separate button opens the WeChat mini program for the live room.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTResultRvAdapter;
import com.peldero.cyzsportscard.module.model.PTResultInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团报告详细列表
 */
public class PTResultReportsDetailListAct extends BaseActivity implements DialogInterface.OnCancelListener {
    private final String TAG=PTResultReportsDetailListAct.class.getSimpleName();
    private Context context;
    private View headerView;
    private View myCardHeader;
    private View othersCardFoot;
    private TextView hvProductNameTv;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView right_operate_two_tv;
    private RecyclerView recyclerview;
    private TextView previous_tv;
    private TextView next_tv;
    private PTResultRvAdapter ptResultRvAdapter;
    /**
     * One-based page sent as pageNo; previous, next, refresh and load-more all change it before
     * each request.
     */
    private int pageNum=1;
    /**
     * Backing list handed to the adapter: the current user's cards first, then everyone else's,
     * rebuilt from the two lists below on every successful response.
     */
    private List<PTResultInfo> allDataList=new ArrayList<>();
    private List<PTResultInfo> myCardList=new ArrayList<>();
    private List<PTResultInfo> otherCardList=new ArrayList<>();
    private LinearLayout nodata_ll;
    private int ptGroupId;
    private int roomId; //直播间id
    private SmartRefreshLayout refreshLayout;
    private String productName;
    /**
     * Set false only when a page-replacing request returns no items; the next button then shows
     * the last-page toast instead of requesting.
     */
    private boolean isHaveMoreData=true;
    /**
     * True only while a pull-down refresh is in flight; onFinish uses it to choose finishRefresh
     * over finishLoadMore, and it also lets a refresh take the replace path.
     */
    private  boolean isPullDownRefresh=false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptresult_reports_detail_list);
        this.context=this;
        // Makes cancelling the progress dialog call onCancel, which drops the request tagged with
        // this activity.
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        // Missing extras fall back to 0 for both ids, while product_name may be null.
        ptGroupId=intent.getIntExtra("id",0);
        roomId=intent.getIntExtra("room_id",0);
        productName=intent.getStringExtra("product_name");
        initView();
        getListData(true);
    }
    private void initHeaderView(){
        headerView = View.inflate(this, R.layout.header_split_report_layout, null);
        myCardHeader=View.inflate(this,R.layout.header_pt_report_my_card_layout,null);
        othersCardFoot=View.inflate(this,R.layout.foot_pt_report_others_card2_layout,null);
        // The product name lives in the first header, which stays attached while the my-card
        // header and the others footer are added or removed per response.
        hvProductNameTv=headerView.findViewById(R.id.product_name_tv);
    }

    private void initView() {
        initHeaderView();
        back_ibtn=findViewById(R.id.back_ibtn);
        title_tv=findViewById(R.id.title_tv);
        right_operate_two_tv=findViewById(R.id.right_operate_two_tv);
        refreshLayout=findViewById(R.id.refreshLayout);
        recyclerview=findViewById(R.id.recyclerview);
        nodata_ll=findViewById(R.id.nodata_ll);
        previous_tv=findViewById(R.id.previous_tv);
        next_tv=findViewById(R.id.next_tv);

        right_operate_two_tv.setVisibility(View.VISIBLE);
        right_operate_two_tv.setText(getString(R.string.n_zhibo_resee));
        title_tv.setText(getString(R.string.chaika_report_title2));
        hvProductNameTv.setText(productName);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_10)));
        // The adapter is created once around allDataList, so later responses refill that same list
        // rather than handing over a new one.
        if(ptResultRvAdapter==null){
            ptResultRvAdapter=new PTResultRvAdapter(context,R.layout.item_rv_pt_result_report_detail_list_layout,allDataList);
            ptResultRvAdapter.addHeaderView(headerView);
            ptResultRvAdapter.setCurrUserId(userId);
        }
        recyclerview.setAdapter(ptResultRvAdapter);
        // Load-more stays off until a response returns a full page of 20 items.
        refreshLayout.setEnableLoadMore(false);
        setViewListener();
    }

    /**
     * 跳转到微信直播
     */
    private void jump2WechatLiveVideo(int roomId) {
        // Puts the room id into the mini program path, e.g. roomId 42 gives
        // "pages/index/index?room_id=42".
        String path ="pages/index/index?room_id=$".replace("$",roomId+"");
        IWXAPI api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName ="YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径
        // Asks WeChat to open the release build of the mini program rather than a trial or
        // development one.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
        api.sendReq(req);
    }

    private void setViewListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=1;
                // A refresh goes back to page 1 and, with isShowDialog true, takes the path that
                // clears all three lists.
                isPullDownRefresh=true;
                getListData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                // isShowDialog false plus isPullDownRefresh false selects the load-more branch,
                // which keeps earlier pages' cards.
                isPullDownRefresh=false;
                getListData(false);
            }
        });
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        right_operate_two_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come too quickly after the last one are ignored, so the mini program
                // is not launched twice.
                if(DoubleUtils.isFastDoubleClick()){
                    return;
                }
                jump2WechatLiveVideo(roomId);
            }
        });
        previous_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Page 1 has nothing before it, so pageNum is not allowed to drop to 0.
               if(pageNum==1){
                   ToastUtils.show(context,getString(R.string.pt_result_first_page));
                   return;
               }
                pageNum--;
                getListData(true);
            }
        });
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pageNum is only increased while the last page-replacing request still returned
                // items.
                if(isHaveMoreData){
                    pageNum++;
                    getListData(true);
                }else{
                    ToastUtils.show(context,getString(R.string.pt_result_last_page));
                }
            }
        });
        if(ptResultRvAdapter!=null){
            ptResultRvAdapter.addChildClickViewIds(R.id.pic_iv);
            ptResultRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if(view.getId()==R.id.pic_iv){
                        // The click position indexes allDataList, the merged list the adapter
                        // draws.
                        PTResultInfo ptResultInfo = allDataList.get(position);
                        String picUrl = ptResultInfo.getPicUrl();
                        // A JSON null read with getString arrives as the text "null", so that text
                        // is treated like an empty URL.
                        if(!TextUtils.isEmpty(picUrl)&&!"null".equalsIgnoreCase(picUrl)){
                            ArrayList<String> previewImgUrlArrayList=new ArrayList<>();
                            previewImgUrlArrayList.add(picUrl);
                            if(previewImgUrlArrayList.size()>0){
                                Intent intent = new Intent(context, PreviewPicturesActivity.class);
                                intent.putStringArrayListExtra("data", previewImgUrlArrayList);
                                // The preview opens at index 0 because the list holds just this
                                // one picture.
                                intent.putExtra("position", 0);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 拆分并合并列表 用于绘制拆包结果列表
     */
    private void splitAndMergeList(List<PTResultInfo> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            PTResultInfo ptResultInfo = dataList.get(i);
            // Sorts by buyer id. For example, with userId 7 and purchasers 7, 9, 7, myCardList
            // gains items 1 and 3, otherCardList gains item 2, and allDataList becomes 1, 3, 2
            // when the lists started empty.
            if(ptResultInfo.getPurchaseUserId()==userId){//将我的卡片信息筛选新的list中
                myCardList.add(ptResultInfo);
            }else{
                otherCardList.add(ptResultInfo);  //将其他卡片信息筛选到另一个list中
            }
        }
        // allDataList is appended to, not reset; callers clear it first so the merged result is
        // not doubled.
        allDataList.addAll(myCardList);
        allDataList.addAll(otherCardList);
    }
    /**
     * 获取另外的卡片列表起始位置
     */
    private int getFirstOtherPosition(){
        // Index in allDataList where other users' cards begin: with 3 of mine and 5 others it
        // returns 3, and with none of mine it returns 0.
        return myCardList.size();
    }
    /**
     * 获取列表数据
     */
    private void getListData(final boolean isShowDialog){
        // Tagged with this activity so onCancel can abort it through cancelTag.
        OkGo.<String>post("https://api.example/api/groupPurchase/viewReport")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("pageNo",pageNum)
                .params("groupId",ptGroupId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Only page-replacing requests show the dialog; a load-more request relies
                        // on the refresh layout's own indicator.
                        if(isShowDialog){
                            if(kProgressHUD!=null&&!kProgressHUD.isShowing()){
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonData = response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(jsonData);
                            int code = jsonObject.getInt("code");
                            // Responses with any code other than 1 leave the list, headers and
                            // load-more state unchanged.
                            if(code==1){
                                List<PTResultInfo> dataList = parseJson(jsonData);
                                if(dataList!=null){
                                    //刷新或翻页
                                    if(isShowDialog||isPullDownRefresh){
                                        if(dataList.size()>0){
                                            isHaveMoreData=true;
                                            recyclerview.setVisibility(View.VISIBLE);
                                            nodata_ll.setVisibility(View.GONE);
                                            //清空所有集合数据
                                            myCardList.clear();
                                            otherCardList.clear();
                                            allDataList.clear();
                                            //抽离出我的卡片和其他人所有卡片列表
                                            splitAndMergeList(dataList);
                                            //绘制拆包结果列表
                                            if(ptResultRvAdapter!=null){
                                                ptResultRvAdapter.setMidSpitPosition(getFirstOtherPosition());
                                                ptResultRvAdapter.replaceData(allDataList);
                                            }
                                        }else{
                                            // An empty page shows the no-data view, and the next
                                            // button will now show the last-page toast.
                                            isHaveMoreData=false; //设置没有更多数据
                                            recyclerview.setVisibility(View.GONE);
                                            nodata_ll.setVisibility(View.VISIBLE);
                                        }
                                    }else{ //上拉加载更多
                                        if(ptResultRvAdapter!=null){
                                            // Only allDataList is cleared here, so myCardList and
                                            // otherCardList keep earlier pages and the merge holds
                                            // every page loaded so far, the user's cards first.
                                            allDataList.clear();
                                            splitAndMergeList(dataList);//抽离出我的卡片和其他人所有卡片列表
                                            ptResultRvAdapter.setMidSpitPosition(getFirstOtherPosition());
                                            ptResultRvAdapter.replaceData(allDataList);
                                        }
                                    }
                                    //添加我的卡片布局
                                    if(myCardList.size()==0){
                                        if(ptResultRvAdapter.getHeaderLayoutCount()>0){
                                            ptResultRvAdapter.removeHeaderView(myCardHeader);
                                        }
                                        ptResultRvAdapter.addHeaderView(myCardHeader);
                                    }else{
                                        if(ptResultRvAdapter.getHeaderLayoutCount()>0){
                                            ptResultRvAdapter.removeHeaderView(myCardHeader);
                                        }
                                    }
                                    //添加其他人的卡片布局
                                    if(otherCardList.size()==0){
                                        if(ptResultRvAdapter.getFooterLayoutCount()>0){
                                            ptResultRvAdapter.removeFooterView(othersCardFoot);
                                        }
                                        ptResultRvAdapter.addFooterView(othersCardFoot);
                                    }else{
                                        if(ptResultRvAdapter.getFooterLayoutCount()>0){
                                            ptResultRvAdapter.removeFooterView(othersCardFoot);
                                        }
                                    }
                                    //判断是否有加载更多数据
                                    if(dataList.size()>=20){
                                        refreshLayout.setEnableLoadMore(true);
                                    }else{
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body or a missing id, cardNo or reportUrl field ends up
                            // here and leaves the displayed data unchanged.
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
                        // Runs after success, error or cancellation, so the dialog and the active
                        // refresh or load-more indicator are always closed.
                        kProgressHUD.dismiss();
                        if(isPullDownRefresh){
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    /**
     * 解析Json数据
     */
    private List<PTResultInfo> parseJson(String jsonData) throws JSONException{
        List<PTResultInfo> dataList=new ArrayList<>();
        JSONObject jsonObject=new JSONObject(jsonData);
        // Throws JSONException when "data" is absent or not an array, which sends the whole
        // response to the catch in onSuccess.
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
            int id=jsonObject1.getInt("id");
            String cardName=jsonObject1.getString("cardNo");
            String userName=jsonObject1.optString("purchaseUserName");
            String picUrl=jsonObject1.getString("reportUrl");
            // The opt* reads default to 0 or an empty string, so an entry with no purchaseUserId
            // counts as the current user's card only when userId is 0.
            int purchaseUserId=jsonObject1.optInt("purchaseUserId");
            int isOneLottery=jsonObject1.optInt("isOneLottery");
            int isAnonymous=jsonObject1.optInt("isAnonymous");
            PTResultInfo ptResultInfo=new PTResultInfo();
            ptResultInfo.setId(id);
            ptResultInfo.setCardName(cardName);
            ptResultInfo.setUserName(userName);
            ptResultInfo.setPicUrl(picUrl);
            // Only isOneLottery equal to 1 marks the entry as having a card; a missing field reads
            // as 0.
            ptResultInfo.setHaveCard(isOneLottery== 1);
            ptResultInfo.setPurchaseUserId(purchaseUserId);
            ptResultInfo.setIsAnonymous(isAnonymous);
            dataList.add(ptResultInfo);
        }
        return dataList;
    }

    /**
     * 弹窗取消时,取消网络请求
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Aborts any request started with tag(this) in getListData. The callback's onFinish then
        // closes the dialog and the indicators.
        OkGo.getInstance().cancelTag(PTResultReportsDetailListAct.this);
    }
}
