/*
 * Shows the signed-in user's sell-order bill list in a pull-to-refresh ListView, loading pages of
 * orders from a server. onCreate wires the views and listeners, then makes one first request with
 * the progress dialog shown. Pull-down resets to page 1 and load-more advances pageNum; both call
 * getDataList without the dialog. getDataList posts the page request, parseJson turns the
 * response's data.sellUserList into PCBuyOrSaleStarCardInfo items, and the success callback either
 * replaces or appends to allDataList, which backs the adapter. Tapping a row opens the detail
 * screen for that order's sellId, and cancelling the dialog cancels requests tagged with this
 * activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KajinBillLvAdapter;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class kaJinZhangDanListAct extends BaseActivity implements DialogInterface.OnCancelListener {

    /**
     * Order matters: the dialog and the user must be set before getDataList, which returns early
     * without a user, and initView must find the views before setViewListener attaches listeners
     * to them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ka_jin_zhang_dan_list);
        kProgressHUD = super.kProgressHUD;
        // Registers this activity as the cancel listener, so dismissing the progress dialog by
        // cancel reaches onCancel and aborts the tagged request.
        kProgressHUD.setCancellable(this);
        userInfo = myApplication.getUserInfo();
        initView();
        setViewListener();
        getDataList(true);
    }

    private ImageButton back_ibtn;
    private TextView title_tv;
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private LinearLayout nodata_ll;
    private KajinBillLvAdapter kajinBillLvAdapter;
    private KProgressHUD kProgressHUD;

    private UserInfo userInfo;
    /**
     * Backing list for the adapter. It is cleared on the first load or a refresh and appended to
     * on load-more, so a row position indexes straight into it.
     */
    private List<PCBuyOrSaleStarCardInfo> allDataList = new ArrayList<>();
    /**
     * Page to request, starting at 1. It is advanced before a load-more and stepped back if that
     * load fails.
     */
    private int pageNum = 1;
    /**
     * Tells the response handler whether to replace the list (refresh) or append to it
     * (load-more), and which finish call to make on the refresh layout.
     */
    private boolean isPullDownRefresh = false;

    private void initView(){
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        listview = findViewById(R.id.listview);
        nodata_ll = findViewById(R.id.nodata_ll);
        title_tv.setText(getString(R.string.zhangdan));
    }

    private void setViewListener() {
        //【返回按钮】
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Load-more starts off and is only turned on once the list holds at least ten rows.
        refreshLayout.setEnableLoadMore(false);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                isPullDownRefresh = true;
                getDataList(false);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request is sent; the callbacks undo this if the page cannot
                // be loaded.
                pageNum++;
                isPullDownRefresh = false;
                getDataList(false);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is valid here because the adapter is built over, or refilled from, this
                // same list.
                PCBuyOrSaleStarCardInfo buyCardBean = allDataList.get(position);
                //在售详情页面
                int id2 = buyCardBean.getSellId();
                Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                intent.putExtra("id", id2);
                startActivity(intent);
            }
        });
    }

    /**
     * 请求数据的方法
     * @param isShowDialog 是否显示加载框
     */
    private void getDataList(final boolean isShowDialog) {
        // Without a complete user record the method returns silently and sends nothing.
        if(userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null){
            return;
        }
        //用户信息
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        // Posts page pageNum of the user's sell orders, with userType and orderType sent as fixed
        // values. The tag ties the request to this activity so cancelTag in onCancel can abort it.
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://api.example/api/sellorder/sellOrder-list")
                .tag(this)
                .params("userId", userBean.getId())
                .params("token", userBean.getSysToken())
                .params("pageNum", pageNum)
                .params("userType", 1)
                .params("orderType",-1);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Only the first load from onCreate shows the dialog; refresh and load-more rely
                // on the refresh layout's own indicator.
                if(isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    // The server signals success with code "1"; any other code leaves the list
                    // unchanged.
                    if("1".equals(code)){
                        List<PCBuyOrSaleStarCardInfo> list = parseJson(body);
                        if(list != null){
                            // The first load or a pull-down replaces the whole list; any other
                            // call appends the new page.
                            if (isShowDialog || isPullDownRefresh) {
                                allDataList.clear();
                                allDataList.addAll(list);
                                // An empty page on replace shows the no-data view in place of the
                                // list.
                                if(list.size()>0){
                                    nodata_ll.setVisibility(View.GONE);
                                    listview.setVisibility(View.VISIBLE);
                                    // The adapter is created once, on the first non-empty replace;
                                    // later updates hand it the whole list again through
                                    // replaceAll.
                                    if (kajinBillLvAdapter == null) {
                                        kajinBillLvAdapter = new KajinBillLvAdapter(context, R.layout.item_kajin_zhangdan,allDataList);
                                        listview.setAdapter(kajinBillLvAdapter);
                                    }else{
                                        kajinBillLvAdapter.replaceAll(allDataList);
                                    }
                                    // Example: a first page of 10 rows gives size 10, so load-more
                                    // is enabled; a first page of 6 rows keeps it off.
                                    if (allDataList.size() >= 10) {//最少请求的条数
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }else{
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    listview.setVisibility(View.GONE);
                                }
                            }else{
                                // An empty load-more page changes neither the list nor pageNum.
                                if(list.size()>0){
                                    allDataList.addAll(list);
                                    if (kajinBillLvAdapter != null) {//只更新数据
                                        kajinBillLvAdapter.replaceAll(allDataList);
                                    }
                                    // Example: 10 rows already shown plus a page of 4 gives 14, so
                                    // load-more stays enabled.
                                    if (allDataList.size() >= 10) {//最少请求的条数
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            }
                        }
                    }else if(!isShowDialog && !isPullDownRefresh && pageNum > 1){
                        pageNum--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Same rollback as above, for network or HTTP errors on a load-more.
                if(!isShowDialog && !isPullDownRefresh && pageNum > 1){
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, closing the dialog whether or not it was shown.
                kProgressHUD.dismiss();
                // The first load also takes the finishLoadMore branch, since isPullDownRefresh
                // starts false.
                if(isPullDownRefresh){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 解析json
     * @param body 返回的json字符串
     * @return 账单列表
     */
    private List<PCBuyOrSaleStarCardInfo> parseJson(String body){
        // Rows parsed before a JSONException stay in this list, so a bad row returns the rows
        // before it rather than null.
        List<PCBuyOrSaleStarCardInfo> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(body);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            JSONArray jsonArray = jsonObject1.getJSONArray("sellUserList");
            // getString, getInt and getDouble throw if a key is missing, which ends parsing at
            // that row. Only sellId uses optInt and falls back to 0.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                int id = jsonObject2.getInt("id");
                String image = jsonObject2.getString("image");//图片
                String sellName = jsonObject2.getString("sellName");//标题
                String headIco = jsonObject2.getString("receivePic");//头像
                String nikeName = jsonObject2.getString("receiveUsername");//昵称
                double price = jsonObject2.getDouble("price");//价格
                double dollarPrice = jsonObject2.getDouble("dollarPrice");//美元价格
                double totalPrice = jsonObject2.getDouble("totalPrice");//总价
                double freight = jsonObject2.getDouble("freight");//运费
                int state = jsonObject2.getInt("sellOrderStatus");//订单状态
                String sellOrderNo = jsonObject2.getString("sellOrderNo");//订单编号
                int publishUserId = jsonObject2.getInt("receiveUserId");
                String receiveAddr = jsonObject2.getString("receiveAddr");//收货地址
                String receiveName = jsonObject2.getString("receiveUsername");//收货人
                String receivePhone = jsonObject2.getString("receivePhone");//收货人联系方式
                String createTime = jsonObject2.getString("createTime");//订单生成时间
                int receiveLevel = jsonObject2.getInt("receiveLevel");//收货人等级
                int publishLevel = jsonObject2.getInt("publishLevel");//发布人等级
                String logisticsCompany = jsonObject2.getString("logisticsCompany");//物流公司
                String deliverTime = jsonObject2.getString("deliverTime");//发货时间

                int sellId = jsonObject2.optInt("sellId");//在售ID

                PCBuyOrSaleStarCardInfo buyCardBean = new PCBuyOrSaleStarCardInfo();
                buyCardBean.setId(id);//订单ID
                buyCardBean.setPicUrl(image);//图片
                buyCardBean.setTitle(sellName);//标题
                buyCardBean.setAvatarUrl(headIco);//头像
                buyCardBean.setNikeName(nikeName);//昵称
                buyCardBean.setPrice(price);//价格
                buyCardBean.setDollarPrice(dollarPrice);//美元价格
                buyCardBean.setTotalPrice(totalPrice);//总价
                buyCardBean.setYunfei(freight);//运费
                buyCardBean.setState(state);//订单状态
                buyCardBean.setSellOrderNo(sellOrderNo);//订单编号
                buyCardBean.setPublishUserId(publishUserId);//发布人ID
                buyCardBean.setReceiveAddr(receiveAddr);//收货地址
                buyCardBean.setReceiveName(receiveName);//收货人
                buyCardBean.setReceivePhone(receivePhone);//收货人联系方式
                // Quantity is always set to 1; it is not read from the response.
                buyCardBean.setProductNum(1);//数量
                buyCardBean.setCreateTime(createTime);//订单生成时间
                buyCardBean.setReceiveLevel(receiveLevel);//收货人等级
                buyCardBean.setPublishLevel(publishLevel);//发布人等级

                buyCardBean.setLogisticsCompany(logisticsCompany);//物流公司
                buyCardBean.setDeliverTime(deliverTime);//发货时间
                buyCardBean.setSellId(sellId);//在售ID

                list.add(buyCardBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity, which includes the list request in
        // flight.
        OkGo.getInstance().cancelTag(this);
    }

}
