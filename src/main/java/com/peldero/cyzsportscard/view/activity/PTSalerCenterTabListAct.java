/*
 * Shows a merchant's group-buy orders in a paged list filtered by tab, and routes row taps to the
 * detail, live-publishing, live-viewing and result-report screens. Every fetch goes through
 * getListData. goRefreshData resets to page 1 and raises listRequestId, while pull-up load-more
 * raises pageNum and appends. allDataList is the one list shared by the adapter, the click
 * handlers and the EventBus handler, and currClickPosition marks the last tapped row so later
 * events and results can update it. A load-more answer that arrives after a newer refresh is
 * dropped, and a failed load-more rolls its page number back.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.SplitCardStateEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTSalerCenterRvAdapter;
import com.peldero.cyzsportscard.module.model.PTSalerCenterInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家中心 拼团
 */

public class PTSalerCenterTabListAct extends BaseActivity implements DialogInterface.OnCancelListener {

    private final String TAG = PTSalerCenterTabListAct.class.getSimpleName();
    private Context context;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TabLayout tablayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private LinearLayout nodata_ll;

    /**
     * Backing list handed to the adapter when it is created; each update changes this list in
     * place and then passes it to replaceData, so the adapter and the click handlers index the
     * same rows.
     */
    private List<PTSalerCenterInfo.DataBean> allDataList = new ArrayList<>();
    private PTSalerCenterRvAdapter ptOrderRvAdatper;
    /**
     * Set true by goRefreshData and false by load-more; getListData copies it at send time because
     * the field may change before the answer arrives.
     */
    private boolean isPullDownRefresh;//是否下拉刷新
    // Raised by every refresh, so a load-more answer sent before it can be told apart.
    private int listRequestId;
    /**
     * One-based page sent as pageNo; reset to 1 by each refresh, raised by each load-more and
     * lowered again if that load-more fails.
     */
    private int pageNum;
    /**
     * Set from the selected tab through getOrderStatus and kept for every later refresh and
     * load-more until another tab is chosen.
     */
    private int groupOrderStatus = 0;//订单状态传递给服务器
    private String[] ptTabTexts;

    /**
     * Index in allDataList of the last tapped row, or -1 before any tap; it is only range-checked
     * against the list size, because a refresh may have replaced the rows since the tap.
     */
    private int currClickPosition = -1;


    /**
     * Updates the last tapped row from an event: type 1 writes the given status as the row's
     * broadcast status, type 2 marks its report upload complete, and any other type or an
     * out-of-range position does nothing. For example, type 1 with status 2 and currClickPosition
     * 0 sets row 0's broadcast status to "2" and redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(SplitCardStateEventMsg msg) {
        //直播相关的处理
        if (msg != null) {
            int operateType = msg.getOperateType();
            if (operateType == 1) {
                int ptStatue = msg.getPtStatue();
                //修改当前item的直播状态
                if ((currClickPosition > -1) && (currClickPosition < allDataList.size())) {
                    PTSalerCenterInfo.DataBean dataBean = allDataList.get(currClickPosition);
                    // Appending "" turns the int into its decimal text, since the bean keeps the
                    // broadcast status as a string.
                    dataBean.setBroadcastStatus(ptStatue + "");

                    if (ptOrderRvAdatper != null) {
                        ptOrderRvAdatper.replaceData(allDataList);
                    }
                }
            } else if ((operateType == 2) && (currClickPosition > -1) && (currClickPosition < allDataList.size())) {
                //上传结果报告
                PTSalerCenterInfo.DataBean dataBean = allDataList.get(currClickPosition);
                dataBean.setIsUploadComplete(1);


                if (ptOrderRvAdatper != null) {
                    ptOrderRvAdatper.replaceData(allDataList);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptsaler_center_tab_list);

        context = this;
        // Making the progress HUD cancellable with this activity as listener means cancelling it
        // reaches onCancel, which cancels every in-flight request tagged with this activity.
        kProgressHUD.setCancellable(this);

        // Tab labels come from a string array whose positions getOrderStatus maps to server status
        // codes, so reordering the array changes which filter each label sends.
        ptTabTexts = getResources().getStringArray(R.array.pt_saler_center_tabs);

        initView();

        // The first load runs with groupOrderStatus still 0, the same value getOrderStatus gives
        // for tab 0.
        goRefreshData();

        // Registered after the first request is sent; onDestroy unregisters only when registered.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.content_bg)
                .size((int) getResources().getDimension(R.dimen.qb_px_6))
                .build());
        // The adapter is built over allDataList itself, so later clear and addAll calls on that
        // list change what the adapter holds.
        ptOrderRvAdatper = new PTSalerCenterRvAdapter(context, allDataList);
        recyclerview.setAdapter(ptOrderRvAdatper);

        // Tabs are added before setViewListener attaches the selection listener, so adding them
        // fires no tab-selected request on top of the goRefreshData call in onCreate.
        initTabs();

        title_tv.setText(getString(R.string.v3_saler_center));

        setViewListener();
    }

    private void initTabs() {
        for (int i = 0; i < ptTabTexts.length; i++) {
            TabLayout.Tab ttt = tablayout.newTab();
            ttt.setText(ptTabTexts[i]);
            tablayout.addTab(ttt);
        }
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Load-more starts off and is turned on only after a page returns at least 20 rows.
        refreshLayout.setEnableLoadMore(false);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; getListData lowers it again if this
                // load-more fails or returns a code other than 1, so the next pull-up asks for the
                // same page.
                pageNum++;
                isPullDownRefresh = false;

                //请求后台获取数据
                getListData(false);
            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //切换Tab的时候
                int selectedTabPosition = tablayout.getSelectedTabPosition();
                groupOrderStatus = getOrderStatus(selectedTabPosition);

                //请求后台获取数据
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
            // Opens the detail screen with request code 191, which onActivityResult checks before
            // refreshing after a reported payment success.
            ptOrderRvAdatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //查看拼团详情
                    if ((position > -1) && position < allDataList.size()) {
                        currClickPosition = position;

                        PTSalerCenterInfo.DataBean dataBean = allDataList.get(position);

                        Intent od_intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                        od_intent.putExtra("id", dataBean.getId());
                        startActivityForResult(od_intent, 191);
                    }
                }
            });
            // Only these five child views deliver child clicks; each branch below handles one or
            // two of them.
            ptOrderRvAdatper.addChildClickViewIds(R.id.publish_zhibo_btv, R.id.wait_zhibo_btv, R.id.living_btv, R.id.upload_report_btv, R.id.see_report_btv);
            ptOrderRvAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is remembered before branching so that EventBus updates sent from
                    // the launched screens apply to it.
                    currClickPosition = position;

                    PTSalerCenterInfo.DataBean dataBean = allDataList.get(position);

                    int id = view.getId();
                    if (id == R.id.publish_zhibo_btv) {
                        //发布直播
                        int merchantId = dataBean.getMerchantId();
                        int id1 = dataBean.getId();

                        Intent intent2 = new Intent(context, PublishSpitCardLiveActivivy.class);
                        intent2.putExtra("group_id", id1);
                        intent2.putExtra("merchant_id", merchantId);
                        startActivity(intent2);
                    } else if (id == R.id.wait_zhibo_btv || id == R.id.living_btv) {
                        //直播中 跳转微信直播
                        int broadcastNumber = dataBean.getBroadcastNumber();
                        // A room number of zero or below leaves nothing to open, so the tap is
                        // ignored.
                        if (broadcastNumber > 0) {
                            jump2WechatLiveVideo(broadcastNumber);
                        }
                    } else if (id == R.id.upload_report_btv) {
                        //上传结果报告
                        if (dataBean != null) {
                            int id1 = dataBean.getId();

                            Intent intent2 = new Intent(context, PTUploadSpitCardReportAct.class);
                            intent2.putExtra("group_id", id1);
                            startActivity(intent2);
                        }
                    } else if (id == R.id.see_report_btv) {
                        //查看结果报告
                        if (dataBean != null) {
                            Intent intent2 = new Intent(context, PTResultReportsDetailListAct.class);
                            intent2.putExtra("id", dataBean.getId());
                            intent2.putExtra("room_id", dataBean.getBroadcastNumber());
                            String title = dataBean.getTitle();
                            String name = dataBean.getName();
                            // The report screen gets the row's name as product name, falling back
                            // to the title when the name is empty or the literal text "null" in
                            // any letter case.
                            intent2.putExtra("product_name", (!TextUtils.isEmpty(name) && !"null".equalsIgnoreCase(name)) ? name : title);
                            startActivity(intent2);
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces the "$" in the template with the room number, so 1024 gives
     * "pages/index/index?room_id=1024", then asks the WeChat SDK to launch the release build of
     * the mini program at that path.
     */
    private void jump2WechatLiveVideo(int room_id) {
        String reqPathTemp = "pages/index/index?room_id=$";
        String reqPath = reqPathTemp.replace("$", room_id + "");

        IWXAPI req_api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.path = reqPath;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
        req_api.sendReq(req);
    }

    /**
     * Starts over at page 1 and raises listRequestId so any load-more still in flight is ignored
     * when it answers; this path always shows the progress HUD and replaces the whole list.
     */
    private void goRefreshData() {
        pageNum = 1;
        listRequestId = listRequestId + 1;
        isPullDownRefresh = true;

        //请求后台获取数据
        getListData(true);
    }

    /**
     * 获取列表数据
     *
     * @param isShowDialog
     */
    private void getListData(boolean isShowDialog) {
        // Posts the user, token, current status filter and page; the tag lets onCancel cancel this
        // request with the activity's others.
        PostRequest<String> center_stringPostRequest = OkGo.<String>post("https://app.server.example/api/groupPurchase/merchantCenters")
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .params("userId", userId)// 用户ID 必传
                .params("token", token)// token 必传
                .params("flag", groupOrderStatus)// 拼团状态
                .params("pageNo", pageNum);// 显示页数
        // Copies taken at send time: a later refresh or load-more changes the fields, and the
        // callbacks must judge this answer by the state it was sent with.
        final boolean pullDownRefresh = isPullDownRefresh;
        final int requestId = listRequestId;
        center_stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                if ((isShowDialog) && (kProgressHUD != null) && (!kProgressHUD.isShowing())) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // A load-more answer is dropped when a refresh has started since it was sent. For
                // example, a page-2 load-more sent with id 3 is ignored once a tab switch has
                // raised the id to 4 and reset the page to 1. Refresh answers are always applied.
                if (!pullDownRefresh && requestId != listRequestId) {
                    return;
                }
                String resStr = response.body();

                try {
                    JSONObject resJo = new JSONObject(resStr);
                    // A code other than 1 leaves the list as it was; a missing code makes getInt
                    // throw, which the catch below logs.
                    int code = resJo.getInt("code");

                    if (code == 1) {
                        List<PTSalerCenterInfo.DataBean> tempDataList = parseJson(resStr);

                        // A call from goRefreshData (dialog shown, pullDownRefresh true)
                        // replaces the whole list. A load-more call appends instead. An empty
                        // first page shows the no-data view; an empty later page leaves the list
                        // unchanged.
                        if (isShowDialog || pullDownRefresh) {
                            if (tempDataList.size() > 0) {
                                nodata_ll.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);

                                allDataList.clear();
                                allDataList.addAll(tempDataList);

                                if (ptOrderRvAdatper == null) {
                                    ptOrderRvAdatper = new PTSalerCenterRvAdapter(context, allDataList);
                                    // The adapter's countdown timers are cancelled before its rows
                                    // are replaced, on both the new-adapter and the
                                    // existing-adapter path.
                                    ptOrderRvAdatper.cancelAllCountDownTimer();
                                    recyclerview.setAdapter(ptOrderRvAdatper);
                                } else {
                                    ptOrderRvAdatper.cancelAllCountDownTimer();
                                    ptOrderRvAdatper.replaceData(allDataList);
                                }
                            } else {
                                nodata_ll.setVisibility(View.VISIBLE);
                                recyclerview.setVisibility(View.GONE);
                            }
                        } else {
                            if (tempDataList.size() > 0) {

                                if (ptOrderRvAdatper != null) {
                                    allDataList.addAll(tempDataList);
                                    ptOrderRvAdatper.replaceData(allDataList);
                                }
                            }
                        }

                        // 判断是否可以继续加载后面的数据
                        if (tempDataList.size() >= 20) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else if (!pullDownRefresh) {
                        // A rejected load-more gives back its page number so the next pull-up
                        // retries it.
                        pageNum = pageNum - 1;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The page is rolled back only when no refresh has happened since; a refresh
                // already set it to 1, and lowering it then would send page 0.
                if (!pullDownRefresh && requestId == listRequestId) {
                    pageNum = pageNum - 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // The HUD is dismissed on every finish, whether or not this call showed it.
                kProgressHUD.dismiss();

                // Ends whichever gesture started this request so the refresh header or the
                // load-more footer stops.
                if (pullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Maps the whole response through Gson into PTSalerCenterInfo and copies its data rows into a
     * new list; a null result or null data gives an empty list, never null.
     */
    private List<PTSalerCenterInfo.DataBean> parseJson(String jsonStr) throws JSONException {
        List<PTSalerCenterInfo.DataBean> tempDataList = new ArrayList<>();

        PTSalerCenterInfo centerInfo = GsonUtils.getInstance().fromJson(jsonStr, PTSalerCenterInfo.class);
        if ((centerInfo != null) && (centerInfo.getData() != null)) {
            tempDataList.addAll(centerInfo.getData());
        }

        return tempDataList;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 191 is the code used when opening the detail screen; the list reloads only when that
        // screen returns OK with pay_is_success true.
        if ((requestCode == 191) && (resultCode == RESULT_OK)) {
            if (data != null) {
                boolean isSuccess = data.getBooleanExtra("pay_is_success", false);
                if (isSuccess) {
                    goRefreshData();
                }
            }

        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity, including a pending list request.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Countdown timers are stopped before unregistering from EventBus and before
        // super.onDestroy.
        if (ptOrderRvAdatper != null) {
            ptOrderRvAdatper.cancelAllCountDownTimer();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Maps tab position to the server status flag: 0 to 0, 1 to 2, 2 to 3, 3 to 4, 4 to 5; any
     * other position falls back to 0, the same as the first tab, so flag 1 is never sent from
     * here.
     */
    private int getOrderStatus(int tabPosition) {
        //tab标签位置对应的状态
        int groupOrderStatus = 0;
        if (0 == tabPosition) {
            groupOrderStatus = 0;
        } else if (1 == tabPosition) {
            groupOrderStatus = 2;
        } else if (2 == tabPosition) {
            groupOrderStatus = 3;
        } else if (3 == tabPosition) {
            groupOrderStatus = 4;
        } else if (4 == tabPosition) {
            groupOrderStatus = 5;
        }
        return groupOrderStatus;
    }

}
