/*
 * Shows the signed-in user's bargaining purchase records in a paged, pull-to-refresh list split by
 * tabs, and lets the user pay for a record through Alipay or WeChat. getListData posts userId,
 * token, pageNum and tradingStatus; refresh paths reset pageNum to 1 and replace allDataList,
 * while load-more raises pageNum and appends, with the isShowDialog and isPullDownRefresh flags
 * choosing which. The adapter calls back into onGoPay and onRejectReason with a row position that
 * indexes allDataList, so the adapter and that list must hold the same rows. Payment outcomes
 * arrive on mHandler from a background Alipay thread or through a local broadcast for WeChat, and
 * success in either path reloads the first page.
 */
package com.peldero.cyzsportscard.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyBargainingBuyLvAdapter;
import com.peldero.cyzsportscard.listener.IRejectReasonListener;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.MyBargainBuyInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.tabs.TabLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的议价 买入记录
 */
public class MyBargainingBuyListAct extends BaseActivity implements DialogInterface.OnCancelListener, IRejectReasonListener {
    /**
     * Log tag for the rejected-reason lookup in onRejectReason.
     */
    private final String TAG = "MyBargainingBuyListAct";
    private LinearLayout parent_view_ll;
    private ExpandableListView expandable_listview;
    private ListView listview;
    private TextView title_tv;
    private TabLayout tabLayout;
    private ImageButton back_ibtn;

    private LinearLayout nodata_ll;
    private SmartRefreshLayout refreshLayout;

    private MyBargainingBuyLvAdapter myBargainingBuyLvAdapter;

    private CustomPopWindow customPopWindow;
    /**
     * Record picked in onGoPay; it stays set after the pay popup closes.
     */
    private MyBargainBuyInfo.DataBean dataBean;

    private String[] tabTitles;

    /**
     * True for tab switches, pull-down refreshes and returns from the detail screen, false for
     * load-more; getListData reads it to choose replace or append, and onFinish reads it to choose
     * which animation to stop.
     */
    private boolean isPullDownRefresh;
    /**
     * One-based page index sent to the server; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageNum = 1;
    /**
     * Backing list handed to the adapter; refreshes clear and refill this same instance, so
     * positions from list clicks and adapter callbacks index into it.
     */
    private List<MyBargainBuyInfo.DataBean> allDataList = new ArrayList<>();

    /**
     * Server filter for the selected tab: 1 for the first tab, 2 for the second.
     */
    private int tradingStatus = 1;

    private UserInfo userInfo;

    /**
     * Progress dialog borrowed from BaseActivity; cancelling it lands in onCancel.
     */
    private KProgressHUD kProgressHUD;
    //网络请求开始时间
    private long networkStartTime;
    //网络请求结束时间
    private long networkEndTime;
    //网络请求耗时
    private long networkConsumeTime;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private WxPayResultReceiver wxPayResultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bargaining_buy_list);
        // Read once; if the user or its nested data is missing, getListData sends nothing and the
        // list stays empty.
        userInfo = myApplication.getUserInfo();

        //初始化kProgressHUD
        kProgressHUD = super.kProgressHUD;
        // Cancelling the progress dialog calls onCancel, which drops the in-flight list request.
        kProgressHUD.setCancellable(this);
        tabTitles = getResources().getStringArray(R.array.my_bargain_tab);
        initView();
        // The first load passes isShowDialog true, which alone selects the replace branch even
        // though isPullDownRefresh is still false.
        getListData(true);

        registerWxPayResultReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Relaunch with isRefresh true reloads page 1 with the dialog; tradingStatus is untouched,
        // so the current tab's data is reloaded.
        if(intent != null && intent.getBooleanExtra("isRefresh", false)){
            pageNum = 1;
            getListData(true);
        }
    }

    private void initView() {
        parent_view_ll = (LinearLayout) findViewById(R.id.parent_view_ll);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        expandable_listview = (ExpandableListView) findViewById(R.id.expandable_listview);
        listview = (ListView) findViewById(R.id.listview);

        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);

        title_tv.setText(getString(R.string.my_bargaining_title));

        // Tabs are added before setViewListener attaches the selection listener, so selecting the
        // first tab at creation triggers no goRefreshData; the initial load comes from onCreate.
        addTab();

        setViewListener();
    }

    /**
     * Builds one custom tab view per title in the resource array; the indicator is hidden in both
     * states and only the text color marks the first tab as selected.
     */
    private void addTab() {
        for (int i = 0; i < tabTitles.length; i++) {
            View view = View.inflate(context, R.layout.n_trade_tab_common_layout, null);
            TextView nameTv = view.findViewById(R.id.name_tv);
            View indicatorView = view.findViewById(R.id.indicator_view);

            nameTv.setText(tabTitles[i]);
            if(i == 0){
                indicatorView.setVisibility(View.GONE);
                nameTv.setTextColor(getResources().getColor(R.color.n_deep_black));
            }else{
                indicatorView.setVisibility(View.GONE);
                nameTv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
            }

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Restyles a tab on selection changes; a null tab is ignored, and the custom view is assumed
     * to be the one set in addTab.
     */
    private void changeTabViewStates(TabLayout.Tab tab, boolean isSelected){
        if(tab != null){
            View customView = tab.getCustomView();
            TextView nameTv = customView.findViewById(R.id.name_tv);
            View indicatorView = customView.findViewById(R.id.indicator_view);
            if(isSelected){
                indicatorView.setVisibility(View.GONE);
                nameTv.setTextColor(getResources().getColor(R.color.n_deep_black));
            }else{
                indicatorView.setVisibility(View.GONE);
                nameTv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
            }
        }
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Load-more stays off until a page of ten or more rows arrives in getListData.
        refreshLayout.setEnableLoadMore(false);
        //设置刷新接口
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                goRefreshData();
            }
        });
        //设置加载更多接口
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; onError lowers it back so a failed page
                // is asked for again next time.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        // The click position indexes allDataList; the detail screen gets the sellTrading id and
        // request code 154, which onActivityResult checks to reload the list.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyBargainBuyInfo.DataBean dataBean;
                try{
                    dataBean = allDataList.get(position);
                    Intent intent = new Intent(context, MyBargainingBuyDetailListAct.class);
                    intent.putExtra("id", dataBean.getSellTrading().getId());
                    startActivityForResult(intent, 154);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabViewStates(tab, true);

                // Only positions 0 and 1 change tradingStatus; any other tab keeps the previous
                // filter and still refreshes.
                int position = tab.getPosition();
                if(position == 0){
                    tradingStatus = 1;
                }else if(position == 1){
                    tradingStatus = 2;
                }
                goRefreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabViewStates(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Refresh without the progress dialog; isPullDownRefresh true selects the replace branch and
     * makes onFinish call finishRefresh.
     */
    private void goRefreshData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(false);
    }

    /**
     * 获取列表数据
     *
     * @param isShowDialog
     */
    private void getListData(boolean isShowDialog) {
        // Nothing is sent, and no callback runs, when the user or its nested data is missing.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null)
            return;

        UserInfo.UserBean user = userInfo.getData().getUser();

        // Tagging with the activity lets onCancel cancel this request; the payment requests carry
        // no tag and are not cancelled there.
        PostRequest request = OkGo.<String>post("https://api.cardapp.example/api/sell/bargaining-commit-list")
                .tag(this)
                .params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("pageNum", pageNum)
                .params("tradingStatus", tradingStatus);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Start time of the request, later subtracted from the end time for the adapter.
                networkStartTime = System.currentTimeMillis();
                if (isShowDialog) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                networkEndTime = System.currentTimeMillis();
                // Elapsed milliseconds of this request, e.g. start 1000 and end 1350 give 350,
                // passed to the adapter with the rows; onFinish resets it to 0.
                networkConsumeTime = networkEndTime - networkStartTime;
                String jsonStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String code = jsonObject.getString("code");
                    // Code "1" marks success; any other code shows the server's msg as a toast and
                    // leaves the list as it was.
                    if ("1".equals(code)) {
                        MyBargainBuyInfo myBargainBuyInfo = GsonUtils.getInstance().fromJson(jsonStr, MyBargainBuyInfo.class);
                        List<MyBargainBuyInfo.DataBean> listData = myBargainBuyInfo.getData();
                        //如果不是上拉加载更多
                        if (isShowDialog || isPullDownRefresh) {
                            if (listData != null && listData.size()>0) {
                                nodata_ll.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                                // Clearing and refilling the same list keeps the adapter, built on
                                // allDataList, pointing at the current rows.
                                allDataList.clear();
                                allDataList.addAll(listData);
                                // The adapter is created on the first non-empty replace and reused
                                // afterwards; its listener is set only once, at creation.
                                if (myBargainingBuyLvAdapter == null) {
                                    myBargainingBuyLvAdapter = new MyBargainingBuyLvAdapter(context, R.layout.item_lv_mybargaining_buy, allDataList);
                                    myBargainingBuyLvAdapter.setiRejectReasonListener(MyBargainingBuyListAct.this);
                                    myBargainingBuyLvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                    listview.setAdapter(myBargainingBuyLvAdapter);
                                } else {
                                    myBargainingBuyLvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                    // cancelAllCountDownTime is called before replaceAll, the same
                                    // order used in the append branch.
                                    myBargainingBuyLvAdapter.cancelAllCountDownTime();
                                    myBargainingBuyLvAdapter.replaceAll(allDataList);
                                }

                                // Ten or more rows enable load-more, fewer disable it: a page of
                                // 10 enables it, a page of 7 does not, so a final page of exactly
                                // 10 leads to one more request that returns fewer rows.
                                if (listData.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }else{
                                nodata_ll.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                            }
                        } else {
                            //上拉加载更多
                            if (listData != null) {
                                allDataList.addAll(listData);
                                if (listData.size() > 0) {
                                    // The adapter exists here because load-more is only enabled
                                    // after the replace branch has created it.
                                    myBargainingBuyLvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                    myBargainingBuyLvAdapter.cancelAllCountDownTime();
                                    myBargainingBuyLvAdapter.replaceAll(allDataList);
                                }
                                if (listData.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks code or msg is only printed; no toast is
                    // shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only a failed load-more lowers the page: page 3 failing sets pageNum back to 2,
                // so the next load-more asks for 3 again.
                if (!isShowDialog && !isPullDownRefresh && pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.show(context, getString(R.string.request_exception));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissed on every finish, even when the dialog was never shown for this
                // request.
                networkConsumeTime = 0L;
                kProgressHUD.dismiss();
                // Stops whichever animation matches the request kind; the first load from
                // onCreate, with isPullDownRefresh false, ends with finishLoadMore.
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Called by the adapter; a negative position is ignored, and the pay popup gets the record's
     * highestPrice and sellNo.
     */
    public void onGoPay(int position) {
        if(position >= 0){
            dataBean = allDataList.get(position);
            String orderNo = dataBean.getBargainingRecord().getSellNo();
            showPayPopupwindow(dataBean.getBargainingRecord().getHighestPrice(), orderNo);
        }
    }

    /**
     * 弹出支付方式窗口
     *
     * @param price
     * @param orderNo
     */
    private void showPayPopupwindow(double price, String orderNo) {

        // The popup is created and shown before its views are wired, and every call builds a new
        // popup that replaces customPopWindow.
        View view = View.inflate(context, R.layout.dialog_pay_layout, null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        //显示PopupWindow
        customPopWindow.getPopupWindow().setClippingEnabled(true);
        customPopWindow.showAtLocation(parent_view_ll, Gravity.BOTTOM, 0, 0);

        TextView priceTv = view.findViewById(R.id.price_tv);
        ImageButton cancelIbtn = view.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipayRl = view.findViewById(R.id.alipay_rl);
        RelativeLayout wxPayRl = view.findViewById(R.id.wx_pay_rl);

        CheckBox alipay_cb = view.findViewById(R.id.alipay_cb);
        CheckBox wechat_cb = view.findViewById(R.id.wechat_cb);
        Button confirmPayBtn = view.findViewById(R.id.confirm_pay_btn);

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The price is divided by 100 and shown with two decimals: 12345 shows as ¥123.45.
        priceTv.setText("¥" + decimalFormat.format(price / 100));
        cancelIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null)
                    customPopWindow.dissmiss();
            }
        });
        // The two rows act as a radio pair: tapping one checks its box and unchecks the other.
        alipayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay_cb.setChecked(true);
                wechat_cb.setChecked(false);
            }
        });
        wxPayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechat_cb.setChecked(true);
                alipay_cb.setChecked(false);
            }
        });
        confirmPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither box checked a toast asks for a payment way and the popup stays
                // open.
                if (!alipay_cb.isChecked() && !wechat_cb.isChecked()) {
                    ToastUtils.show(context, getString(R.string.selected_pay_way));
                    return;
                }
                // The popup is closed before either payment request starts.
                if (customPopWindow != null)
                    customPopWindow.dissmiss();

                if (alipay_cb.isChecked()) {//支付宝支付
                    reqeustGetAliPayData(orderNo);
                } else if (wechat_cb.isChecked()) {//微信支付
                    UMShareAPI mShareAPI = UMShareAPI.get(context);
                    // The installed check uses the Umeng share API; without WeChat the user gets a
                    // long toast and no prepay request is sent.
                    boolean isInstallWX = mShareAPI.isInstall(MyBargainingBuyListAct.this, SHARE_MEDIA.WEIXIN);
                    if (!isInstallWX) {//未安装微信app
                        ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                        return;
                    }
                    //微信 统一下单
                    reqeustGetWXPayData(orderNo);
                }
            }
        });
    }

    /**
     * 获取预支付微信支付单
     */
    private void reqeustGetWXPayData(String orderNo) {
        // Asks the server for a WeChat prepay order for orderNo; only a null userInfo stops the
        // request before it is sent.
        if (userInfo == null)
            return;
        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest request = OkGo.<String>get("https://api.cardapp.example/api/pay/wxpay/sellprepayWx")
                .params("userId", user.getId() + "")
                .params("token", user.getSysToken())
                .params("orderNo", orderNo);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    // On code "1" the server's prepay fields are copied into a PayReq; other codes
                    // show the server's msg.
                    if ("1".equals(code)) {
                        WXPayInfo wxPayInfo = GsonUtils.getInstance().fromJson(json, WXPayInfo.class);

                        if (wxPayInfo != null && wxPayInfo.getData() != null) {
                            //微信支付
                            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                            // 将该app注册到微信
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            PayReq req = new PayReq();//创建微信对象
                            //应用ID
                            req.appId = wxPayInfo.getData().getAppid();
                            //商户号
                            req.partnerId = wxPayInfo.getData().getPartnerid();
                            //预支付交易会话ID
                            req.prepayId = wxPayInfo.getData().getPrepayid();
                            //扩展字段
                            req.packageValue = wxPayInfo.getData().getPackageX();
                            //随机字符串
                            req.nonceStr = wxPayInfo.getData().getNonceStr();
                            //时间戳
                            req.timeStamp = wxPayInfo.getData().getTimestamp();
                            //签名
                            req.sign = wxPayInfo.getData().getSign();

                            // This method does not handle the payment outcome; the list reloads
                            // only when WxPayResultReceiver gets a success broadcast.
                            api.sendReq(req);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network errors only reach the base handler; the user sees no message.
                super.onError(response);
            }
        });
    }

    /**
     * 请求接口获取支付宝预支付数据
     * @param orderNo
     */
    private void reqeustGetAliPayData(String orderNo) {
        // Asks the server for an Alipay order string for orderNo; the response code is not
        // checked, and the whole body is parsed into AlipayInfo.
        if (userInfo == null || userInfo.getData() == null)
            return;

        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest request = OkGo.<String>get("https://api.cardapp.example/api/pay/alipay/sellprepay")
                .params("userId", user.getId() + "")
                .params("token", user.getSysToken())
                .params("orderNo", orderNo);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                AlipayInfo alipayInfo = GsonUtils.getInstance().fromJson(json, AlipayInfo.class);
                if (alipayInfo != null) {
                    //支付宝支付
                    orderInfo = alipayInfo.getData();
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Order string shared between reqeustGetAliPayData and payRunnable.
     */
    String orderInfo = "";
    /**
     * Set as msg.what by payRunnable; handleMessage does not check it.
     */
    final int SDK_PAY_FLAG = 102;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            Map<String, String> payResult = (Map<String,String>) msg.obj;

            // A resultStatus of "9000" is treated as success and reloads page 1 with the dialog,
            // which takes the replace branch; any other status, including a missing one, shows the
            // failure toast.
            String resultStatus = payResult.get("resultStatus");
            if("9000".equals(resultStatus)){
                ToastUtils.show(context, getString(R.string.pay_success));
                //成功了重新刷新列表数据
                pageNum = 1;
                getListData(true);
            }else{
                ToastUtils.show(context, getString(R.string.pay_failure));
            }
        }
    };

    /**
     * 注册微信支付结果监听广播
     */
    private void registerWxPayResultReceiver(){
        // Listens for the "wx_pay_result_action" broadcast; RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts from this app.
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(this, wxPayResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Runs on its own thread because payV2 returns only after the Alipay flow ends; the result map
     * is posted to mHandler for handling on the main thread.
     */
    final Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(MyBargainingBuyListAct.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    @Override
    public void onCancel(DialogInterface dialog) {
        //当我们点击返回、或者点击对话框外部时需要关闭我们相应的网络请求，这里取消所有请求就行
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Position of the last rejected-reason click; -1 means no row.
     */
    private int currClickPosition = -1;

    /**
     * 查看拒绝原因被点击
     * @param position
     */
    @Override
    public void onRejectReason(int position) {
        // Called by the adapter; -1 is ignored, and a bad position or missing bargaining record is
        // caught and logged instead of crashing.
        currClickPosition = position;
        if(currClickPosition != -1){
            try{
                MyBargainBuyInfo.DataBean dataBean = allDataList.get(currClickPosition);
                showDialog(dataBean.getBargainingRecord().getRejectReason());
            }catch (Exception e){
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * 显示对话框
     * @param message
     */
    private void showDialog(String message) {
        // Reuses the clear-cache dialog layout: the reason goes in the title, the content, cancel
        // button and divider are hidden, and one confirm button closes it.
        View dialogView = View.inflate(context, R.layout.clear_cache_dialog_layout,null);
        TextView titleTv = dialogView.findViewById(R.id.title_tv);
        TextView contentTv = dialogView.findViewById(R.id.content_tv);
        TextView okTv = dialogView.findViewById(R.id.ok_tv);
        TextView cancelTv = dialogView.findViewById(R.id.cancel_tv);
        View bottom_divider_view = dialogView.findViewById(R.id.bottom_divider_view);

        bottom_divider_view.setVisibility(View.GONE);
        cancelTv.setVisibility(View.GONE);

        contentTv.setVisibility(View.GONE);
        titleTv.setText(message);
        okTv.setBackgroundResource(R.color.white);
        okTv.setTextColor(getColor(R.color.n_orange_f5ad70));
        okTv.setText(getString(R.string.i_know));

        AlertDialog alertDialog = new AlertDialog.Builder(MyBargainingBuyListAct.this)
                .setView(dialogView)
                .create();
        alertDialog.show();

        // Width is set after show(), once the dialog window exists; DensityUtil.dip2px turns 281
        // dp into the pixel width.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        int width = DensityUtil.dip2px(context, 281);
        params.width = width;
        window.setAttributes(params);

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 154 matches the detail launch in the list click; RESULT_OK reloads page 1 through
        // the replace branch.
        if (requestCode == 154 && resultCode == RESULT_OK) {
            pageNum = 1;
            isPullDownRefresh = true;
            getListData(true);
        }
    }

    /**
     * 微信支付结果监听广播
     */
    private class WxPayResultReceiver extends BroadcastReceiver {

        /**
         * Reads the boolean "result" extra, where a missing extra counts as failure; success
         * reloads page 1 with the dialog, in the same way as the Alipay path.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null){
                boolean payResult = intent.getBooleanExtra("result", false);
                if(payResult){
                    ToastUtils.show(context, getString(R.string.pay_success));
                    pageNum = 1;
                    getListData(true);
                }else{
                    ToastUtils.show(context, getString(R.string.pay_failure));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy so it gets no broadcasts after the
        // activity is gone.
        if(wxPayResultReceiver != null)
            unregisterReceiver(wxPayResultReceiver);

        super.onDestroy();
    }
}
