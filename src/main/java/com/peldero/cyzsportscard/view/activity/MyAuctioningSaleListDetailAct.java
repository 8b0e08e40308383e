/*
 * Shows the detail of one of the user's auction listings: a header with the card image, prices,
 * status and countdown, above a paged list of bids. onCreate reads the listing id and sellNo from
 * the intent and calls getCardData, which posts for the listing detail, fills the header through
 * setHeaderViewData and then chains getListData to fetch the bid page for pageNum. The bid request
 * runs only after a successful detail response. The shared fields pageNum and isPullDownRefresh,
 * together with the dialog flag passed down the chain, decide whether a page replaces allDataList
 * or is appended to it. Tapping the header opens the trade detail screen for a result, and
 * backIsNeedRefresh carries a refresh request back to this screen's caller.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyAuctionDetailLvAdatper;
import com.peldero.cyzsportscard.listener.IAuctionBuyListDetailClickListener;
import com.peldero.cyzsportscard.module.model.MyAuctionDetailInfo;
import com.peldero.cyzsportscard.module.model.TransDetailInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.gson.Gson;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the adapter's click listener in getListData; onAvatarClick receives the tapped
 * position.
 */
public class MyAuctioningSaleListDetailAct extends BaseActivity implements IAuctionBuyListDetailClickListener {

    private ImageButton back_ibtn;//返回按钮
    private TextView title_tv;//标题

    private ListView listview;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout nodata_ll;
    private ImageView pic_iv;//卡图片
    private TextView cardTitleTv;//卡名字
    private TextView price_rmb_tv;//人民币价格
    private TextView price_usd_tv;//美元价格

    private LinearLayout auto_chujia_ll;//自动出价布局
    private TextView auto_chujia_count_tv;//自动竞拍数量

    private LinearLayout offer_price_ll;//报价布局
    private TextView offer_price_tv;//用户表报价

    private TextView remain_time_tv;//剩余时间
    private TextView see_num_tv;//关注人数
    private TextView state_tv;//在售状态
    private TextView jingjia_count_tv;//竞拍次数
    private ImageButton delete_ibtn;//删除按钮
    private ImageView state_flag_iv;//状态标志
    private ImageView guarantee_flag_iv;//担保标志

    /**
     * setHeaderViewData cancels it before it may start a new one, and onDestroy cancels it too, so
     * refreshes do not stack timers writing into remain_time_tv.
     */
    private CountDownTimer countDownTimer;
    private UserInfo userInfo;
    /**
     * Holds the last parsed detail response; getListData touches the list only when this and its
     * content are non-null.
     */
    private TransDetailInfo transDetailInfo;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Backing list shared with the adapter: it is cleared and refilled on a full reload, appended
     * to on load-more, and then passed to replaceAll.
     */
    private List<MyAuctionDetailInfo.ContentBean> allDataList = new ArrayList<>();
    private MyAuctionDetailLvAdatper adatper;

    private View heardView;
    /**
     * True only after a pull-down. It picks finishRefresh over finishLoadMore and forces the next
     * bid page to replace the list rather than append.
     */
    private boolean isPullDownRefresh;
    /**
     * Page index sent with the bid request, starting at 1. It is reset to 1 on pull-down and on a
     * RESULT_OK return, raised on load-more, and lowered again by stopHeaderLoading when a
     * load-more detail request fails.
     */
    private int pageNum = 1;
    private KProgressHUD kProgressHUD;

    private String sellNo;//竞拍编号
    /**
     * Read from the "id" extra, -1 when absent; sent as sellId for the detail and forwarded to the
     * trade detail screen.
     */
    private int sellId;//竞拍id

    /**
     * Set once the trade detail screen returns RESULT_OK; myFinish then reports RESULT_OK to this
     * screen's caller.
     */
    private boolean backIsNeedRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_auctioning_sale_list_detail);
        glideLoadUtils = GlideLoadUtils.getInstance();
        userInfo = ((MyApplication) getApplication()).getUserInfo();
        // Reuses the progress HUD created by BaseActivity; the load callbacks show and dismiss
        // this shared instance.
        kProgressHUD = super.kProgressHUD;

        Intent intent = getIntent();
        sellId = intent.getIntExtra("id", -1);
        sellNo = intent.getStringExtra("sellNo");
        initView();
        // The first load shows the HUD, and because the dialog flag is true its bid page replaces
        // the list and attaches the header.
        getCardData(true);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        listview = findViewById(R.id.listview);
        nodata_ll = findViewById(R.id.nodata_ll);
        // The header is inflated once and reused; getListData removes and re-adds it on every full
        // reload so only one copy is attached.
        heardView = View.inflate(context, R.layout.header_my_auctioning_detail, null);
        pic_iv = heardView.findViewById(R.id.pic_iv);
        cardTitleTv = heardView.findViewById(R.id.card_title_tv);
        price_rmb_tv = heardView.findViewById(R.id.price_rmb_tv);
        price_usd_tv = heardView.findViewById(R.id.price_usd_tv);
        auto_chujia_ll = heardView.findViewById(R.id.auto_chujia_ll);
        auto_chujia_count_tv = heardView.findViewById(R.id.auto_chujia_count_tv);
        offer_price_ll = heardView.findViewById(R.id.offer_price_ll);
        offer_price_tv = heardView.findViewById(R.id.offer_price_tv);
        remain_time_tv = heardView.findViewById(R.id.remain_time_tv);
        see_num_tv = heardView.findViewById(R.id.see_num_tv);
        state_tv = heardView.findViewById(R.id.state_tv);
        jingjia_count_tv = heardView.findViewById(R.id.jingjia_count_tv);
        delete_ibtn = heardView.findViewById(R.id.delete_ibtn);
        state_flag_iv = heardView.findViewById(R.id.state_flag_iv);
        guarantee_flag_iv = heardView.findViewById(R.id.guarantee_flag_iv);

        title_tv.setText(getString(R.string.auction_detail_title));
        setViewListener();
    }

    /**
     * 设置监听
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFinish();
            }
        });

        // Load-more stays off until a bid page returns at least 10 rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 with isPullDownRefresh set makes getListData clear and
                // refill allDataList.
                pageNum = 1;
                isPullDownRefresh = true;
                getCardData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; if the detail request then fails,
                // stopHeaderLoading steps it back so the next load-more asks for the same page.
                pageNum++;
                isPullDownRefresh = false;
                getCardData(false);
            }
        });

        heardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("id", sellId);
                intent.putExtra("which", 1);
                // The result for request code 130 is handled in onActivityResult.
                startActivityForResult(intent, 130);
            }
        });
    }

    /**
     * 刷新界面
     */
    private void setHeaderViewData() {
        // When any part is missing, the header keeps its old values and a running countdown keeps
        // going, because the cancel comes later.
        if(transDetailInfo == null || transDetailInfo.getContent() == null || transDetailInfo.getContent().getSellTrading() == null){
            return;
        }

        TransDetailInfo.ContentBean.SellTradingBean trandetaiInfoSellTrading = transDetailInfo.getContent().getSellTrading();
        glideLoadUtils.glideLoad(MyAuctioningSaleListDetailAct.this, trandetaiInfoSellTrading.getShowImageUrl(), pic_iv);
        trandetaiInfoSellTrading.getTradingWay();

        // Cancels the old timer first so that a refresh starts at most one new countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        cardTitleTv.setText(trandetaiInfoSellTrading.getName());

        // The price comes in hundredths: 12345 shows as 123.45 after two-decimal formatting.
        double rmbprice = trandetaiInfoSellTrading.getPrice() / 100.0;
        double dollerprice = trandetaiInfoSellTrading.getDollarPrice();

        price_rmb_tv.setText(StringUtils.formatPriceTo2Decimal(rmbprice));
        price_usd_tv.setText(dollerprice + "");

        cardTitleTv.setText(trandetaiInfoSellTrading.getName());
        // Default remaining-time text; the status branches below may overwrite it.
        remain_time_tv.setText(trandetaiInfoSellTrading.getDownTime());//剩余时间赋值
        auto_chujia_count_tv.setText(trandetaiInfoSellTrading.getAutoCount() + getString(R.string.auto_auction_count_text));
        jingjia_count_tv.setText(trandetaiInfoSellTrading.getSellCount() + getString(R.string.jingjia_count));

        //担保信息
        int pledgeStatus = trandetaiInfoSellTrading.getPledgeStatus();
        // Only a pledge status of 1 shows the guarantee flag; any other value hides it.
        if(pledgeStatus == 1){
            guarantee_flag_iv.setVisibility(View.VISIBLE);
        } else {
            guarantee_flag_iv.setVisibility(View.GONE);
        }

        int tradingStatus = trandetaiInfoSellTrading.getTradingStatus();//交易状态 0 未上架；1 上架；2 成交；3 流拍；
        // Not yet listed: shows the listing time as month-day-hour-minute and hides the bid count
        // while keeping its space.
        if (tradingStatus == 0) {
            String formatDate = DateUtils.formatMillsToMDHM(DateUtils.parseTimeToLong2(trandetaiInfoSellTrading.getShelvesTime()));
            remain_time_tv.setText(getString(R.string.shelves_time) + formatDate);
            state_tv.setText(getString(R.string.wait_shelves));
            state_tv.setTextColor(getResources().getColor(R.color.n_red_light_ff7400));
            jingjia_count_tv.setVisibility(View.INVISIBLE);

        } else if (tradingStatus == 1) {
            state_tv.setText(trandetaiInfoSellTrading.getSellCount() + getString(R.string.jingjia_count));
            state_tv.setTextColor(getResources().getColor(R.color.n_medium_gray));
            String downTime = trandetaiInfoSellTrading.getDownTime();
            if (!TextUtils.isEmpty(downTime)) {
                startCountDownTime(downTime, trandetaiInfoSellTrading.getNowTime());
            }
            jingjia_count_tv.setVisibility(View.VISIBLE);

        } else if (tradingStatus == 2) {
            jingjia_count_tv.setVisibility(View.VISIBLE);
            state_tv.setTextColor(getResources().getColor(R.color.n_medium_gray));
            state_tv.setText(trandetaiInfoSellTrading.getSellCount() + getString(R.string.jingjia_count));
            remain_time_tv.setText(context.getString(R.string.already_deal));

        } else if (tradingStatus == 3) {
            jingjia_count_tv.setVisibility(View.VISIBLE);
            state_tv.setTextColor(getResources().getColor(R.color.n_medium_gray));
            state_tv.setText(trandetaiInfoSellTrading.getSellCount() + getString(R.string.jingjia_count));
            remain_time_tv.setText(context.getString(R.string.already_end));
        }
    }

    /**
     * 开启计时
     */
    private void startCountDownTime(String dowTime, String systemTime) {
        // Parses the end time to epoch milliseconds; the current time defaults to the device
        // clock.
        long countDownTime = DateUtils.parseTimeToLong2(dowTime);
        long currentTime = System.currentTimeMillis();

        if (!TextUtils.isEmpty(systemTime)) {
            //用服务器当前时间与规定结束时间比
            currentTime = DateUtils.parseTimeToLong2(systemTime);
        }

        // Example: an end time of 10:00:00 against a server time of 09:58:30 gives 90000 ms, which
        // ticks down once per second.
        long remainTime = countDownTime - currentTime;

        if (countDownTime > currentTime && remainTime > 0) {
            countDownTimer = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String reminTimeStr = DateUtils.formartTimestamp(millisUntilFinished);
                    remain_time_tv.setText(getString(R.string.remain) + reminTimeStr);
                }

                @Override
                public void onFinish() {
                    remain_time_tv.setText(getString(R.string.remain) + "00:00:00");
                }
            }.start();

        } else {
            // An end time at or before now shows zero remaining without starting a timer.
            remain_time_tv.setText(getString(R.string.remain) + "00:00:00");
        }
    }


    /**
     * 获取住要刷新数据
     */
    private void getCardData(final boolean isShowdingDialog) {
        // Sent as blank when no logged-in user is available.
        String userId = "";
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            userId = userInfo.getData().getUser().getId() + "";
        }

        PostRequest<String> request = OkGo.<String>post("https://app.cardshop.example/api/sell/selldetail")
                .tag(49)
                .params("userId", userId)//用户id
                .params("sellId", sellId);//上架id

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Shows the HUD only for dialog loads, and only if it is not already showing.
                if (isShowdingDialog&&kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                JSONObject json = null;
                try {
                    json = new JSONObject(body);
                    String code = json.getString("code");
                    // Only code "1" parses the detail; the same body is then mapped onto
                    // TransDetailInfo.
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        transDetailInfo = gson.fromJson(body, TransDetailInfo.class);
                        setHeaderViewData();
                        // Passes the same flag on so the bid request's onFinish dismisses the HUD
                        // and ends the refresh indicator.
                        getListData(isShowdingDialog);
                    } else {
                        // The list request will not run on this path, so the HUD and the refresh
                        // indicator have to be stopped here.
                        stopHeaderLoading(isShowdingDialog);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed detail request never reaches getListData, so loading has to be stopped
                // here.
                stopHeaderLoading(isShowdingDialog);
            }
        });

    }

    /**
     * Ends loading when the detail request does not reach the bid request. For a load-more it also
     * undoes the page increment, e.g. 3 back to 2, and the pageNum > 1 check keeps it at 1 or
     * more.
     */
    private void stopHeaderLoading(boolean isShowdingDialog) {
        kProgressHUD.dismiss();
        if (isPullDownRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            if (!isShowdingDialog && pageNum > 1) {
                pageNum--;
            }
        }
    }

    /**
     * 获取住要刷新数据
     */
    private void getListData(final boolean isShowDialog) {
        // Fetches one page of bids for sellNo at the current pageNum.
        PostRequest<String> request = OkGo.<String>post("https://app.cardshop.example/api/sell/sellbidding-detail")
                .tag(this)
                .params("sellNo", sellNo)//编号
                .params("pageNum", pageNum);//页数

        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog&&kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    JSONObject json = new JSONObject(body);
                    String code = json.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        MyAuctionDetailInfo myAuctionDetailInfo = gson.fromJson(body, MyAuctionDetailInfo.class);
                        // Needs both the bid page and the detail, because the header is attached
                        // on a full reload.
                        if (myAuctionDetailInfo != null && myAuctionDetailInfo.getContent() != null
                                && transDetailInfo != null && transDetailInfo.getContent() != null) {
                            /** 竞拍列表数据 */
                            List<MyAuctionDetailInfo.ContentBean> content = myAuctionDetailInfo.getContent();

                            // Appends only for a plain load-more. A dialog load, such as the
                            // reload after RESULT_OK, or a pull-down replaces the list instead.
                            if (!isShowDialog && !isPullDownRefresh) {
                                allDataList.addAll(content);
                                // A page of 10 or more rows means more may follow; fewer marks the
                                // last page.
                                if (content.size() >= 10) {//还有数据
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                if(adatper != null){
                                    adatper.replaceAll(allDataList);
                                }
                            } else {
                                if (content != null) {
                                    allDataList.clear();
                                    allDataList.addAll(content);

                                    // Removes any header before adding it again so repeated
                                    // reloads do not stack copies.
                                    if (listview.getHeaderViewsCount() > 0) {
                                        listview.removeHeaderView(heardView);
                                    }
                                    listview.addHeaderView(heardView);
                                    if (adatper == null) {
                                        adatper = new MyAuctionDetailLvAdatper(context, R.layout.item_lv_myauctioning, allDataList);
                                        adatper.setListDetailClickListener(MyAuctioningSaleListDetailAct.this);
                                        adatper.setUserId(userId);
                                        listview.setAdapter(adatper);
                                    } else {
                                        adatper.replaceAll(allDataList);
                                    }

                                    if (content.size() >= 10) {//还有数据
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            }
                        }
                    } else {
                        // Any code other than "1" shows the server's msg text as a toast.
                        String msg = json.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            // Runs after success or error, so this request always stops the HUD and whichever
            // indicator the flag selects.
            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();

                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onAvatarClick(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 130 comes from the header tap. RESULT_OK reloads from page 1 with the HUD
        // and marks the caller for refresh; result 149 closes this screen and reports RESULT_OK.
        if (requestCode == 130) {
            if(resultCode == RESULT_OK){
                backIsNeedRefresh = true;
                pageNum = 1;
                getCardData(true);

            } else if(resultCode == 149){
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * 退出
     */
    private void myFinish(){
        // Both the back button and the hardware back key end here, so the refresh result always
        // reaches the caller.
        if(backIsNeedRefresh){
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that the default finish does not skip setting the result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer update views after the screen is destroyed.
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
