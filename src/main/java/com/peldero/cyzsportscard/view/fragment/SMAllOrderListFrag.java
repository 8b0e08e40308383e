/*
 * Shows the signed-in user's shop orders as a paged pull-to-refresh list, or points orders when
 * the argument shop_order_type is 2, and carries out the row actions the adapter reports back
 * through ISMAllOrderOperateListener. Each page response is appended to totalOrderInfoList, which
 * is also the list the adapter shows. Each row action stores the tapped index in currClickPostion,
 * so later dialogs and network callbacks act on the same order. Payment takes one of three routes:
 * Alipay runs PayTask on a worker thread and reports back through mHandler; WeChat sends a PayReq
 * and waits for the wx_pay_result_action broadcast; balance or points payment goes through a
 * user-info check, a password keyboard and a password-checked request. Confirming receipt reuses
 * the password route, switched by the isComfirmReceiveGoods flag, and several successful
 * operations end by re-running the pull-down refresh.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.EventBusMsg.JFShopEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.PCMyJifenEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.SMAllOrderLVAdapter;
import com.peldero.cyzsportscard.constants.GlobalData;
import com.peldero.cyzsportscard.listener.ISMAllOrderOperateListener;
import com.peldero.cyzsportscard.message.CustomShoppingMessage;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.FillinEvaluateInfo;
import com.peldero.cyzsportscard.module.model.SMOrderInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.ForgetPayPwdAct;
import com.peldero.cyzsportscard.view.activity.LogisticsDetailActivity;
import com.peldero.cyzsportscard.view.activity.PaySuccessActivity;
import com.peldero.cyzsportscard.view.activity.ProductDetailActivity;
import com.peldero.cyzsportscard.view.activity.SMEvaluateListActvity;
import com.peldero.cyzsportscard.view.activity.SMOrderDetailActivity;
import com.peldero.cyzsportscard.view.activity.SMOrderTabListActivity;
import com.peldero.cyzsportscard.view.activity.SMProductEvaluateAct;
import com.peldero.cyzsportscard.view.activity.SettingPayPasswordAct;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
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
import com.xyzlf.custom.keyboardlib.IKeyboardListener;
import com.xyzlf.custom.keyboardlib.KeyboardDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城全部订单列表Fg
 */
public class SMAllOrderListFrag extends LazyLoadFragment implements ISMAllOrderOperateListener {

    private final String TAG = SMAllOrderListFrag.class.getSimpleName();
    private ListView listview;
    private LinearLayout nodata_ll;
    /**
     * Accumulates every page loaded since the last pull-down refresh. The adapter is built on this
     * same list and re-fed with it after each change, so row indexes from the adapter are indexes
     * into this list. Clearing it on refresh empties the visible list before the new first page
     * arrives.
     */
    private List<SMOrderInfo.DataBean> totalOrderInfoList = new ArrayList<>();
    /**
     * Holds only the rows of the latest response. handleLogicAfterGetData uses its size to decide
     * empty-state visibility and whether more pages may exist.
     */
    private List<SMOrderInfo.DataBean> currPageOrderInfoList;
    /**
     * Set true by the refresh listener and false by the load-more listener. The request callbacks
     * use it to choose between finishRefresh and finishLoadMore, and to decide whether a failed
     * request must undo the page increment.
     */
    private boolean isPullDownRefresh;//是否正在下拉刷新
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent as pageNum. A refresh resets it to 1 and load-more increments it
     * before requesting. Failed load-more requests decrement it again, so the next attempt asks
     * for the same page.
     */
    private int currPage = 1;
    private boolean isLoadingData;
    private ProgressDialog mDialgo;
    private CustomPopWindow customPopWindow;
    /**
     * Index into totalOrderInfoList of the row last acted on, with -1 meaning none. Every listener
     * callback overwrites it before starting dialogs or requests, and those async results read it
     * again when they finish.
     */
    private int currClickPostion = -1;
    private RelativeLayout parent_rl;
    /**
     * Filled from the user-info response in getKaJinData just before the payment popup opens. They
     * are kept in the server's raw units, and the popup divides the balance by 100 only for
     * display.
     */
    private double remainBeansTotalNum, remainMoney;
    /**
     * Read by getData to choose the points-order URL (2) or the shop-order URL (any other value).
     * It can only change through setArguments.
     */
    private int shopOrderType = 1;//订单列表的类型，默认1，2为积分订单
    private double totalPoint;//总的积分数
    private String isPayPassword;//是否有支付密码 1 已设置 0 未设置
    private AlertDialog alertDialog;
    private UserInfo userInfo;
    private KeyboardDialog keyboardDialog;
    /**
     * Set when the WeChat prepay response arrives and cleared by WxPayResultReceiver after it
     * handles a result. Broadcasts arriving while it is false are ignored.
     */
    private boolean isPaying = false;
    private WxPayResultReceiver wxPayResultReceiver;
    private SMAllOrderLVAdapter smAllOrderLVAdapter;
    /**
     * Signed Alipay order string from the prepay response. payRunnable reads this field on its
     * worker thread, so it must be assigned before that thread starts.
     */
    String orderInfo = "";
    /**
     * When true, onDestroy posts the points-update EventBus messages. It is set only by a
     * successful points payment.
     */
    private boolean isHaveJFEXchangePayOperate;//是否有积分兑换支付的操作，有：在退出页面时更新页面的积分

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user object is captured once here. All request methods read ids and tokens from this
        // snapshot, not from the application at call time.
        userInfo = myApplication.getUserInfo();
        mDialgo = progressDialog;
        // The receiver registered here is unregistered in onDestroy. Registration and
        // unregistration happen once each per fragment instance.
        registerWxPayResultReceiver();
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            // A missing key falls back to 1, the ordinary shop-order list. A null bundle leaves
            // the current value unchanged.
            shopOrderType = bundle.getInt("shop_order_type", 1);
        }
    }

    /**
     * 注册微信支付结果监听器
     */
    private void registerWxPayResultReceiver() {
        // Only the "wx_pay_result_action" action is delivered to WxPayResultReceiver. Because the
        // receiver is registered as not exported, broadcasts from other apps are not delivered to
        // it.
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(context, wxPayResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smorder_list, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh);
        parent_rl = view.findViewById(R.id.parent_rl);
        listview = view.findViewById(R.id.listview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        // Load-more stays off until a refresh returns at least one row, so an empty first page
        // cannot trigger page 2.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the old rows and pushes the empty list to the adapter before the request
                // goes out. The first page therefore starts from an empty list rather than being
                // appended to stale data. The adapter exists only once data has loaded, which is
                // why the size check guards it.
                if (totalOrderInfoList != null && totalOrderInfoList.size() > 0) {
                    totalOrderInfoList.clear();
                    smAllOrderLVAdapter.replaceAll(totalOrderInfoList);
                }
                // The flag must be set before getData so that the callbacks close the refresh
                // header and keep currPage at 1 even when the request fails.
                isPullDownRefresh = true;
                currPage = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isPullDownRefresh = false;
                // The page is advanced before the request and rolled back on failure. Example:
                // currPage 3 becomes 4, and a failed response brings it back to 3.
                currPage++;
                getData();
            }
        });
    }

    @Override
    protected void loadData() {
        // autoRefresh runs the OnRefreshListener registered in onViewCreated, so loading always
        // starts from page 1 with a cleared list.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void tryLoadMemoryData() {
        // Reloads from the server the same way as loadData rather than reusing rows already in
        // memory.
        refreshLayout.autoRefresh();
    }

    /**
     * 获取订单列表数据
     */
    private void getData() {
        String url = null;
        // Both endpoints take the same parameters and return the shape parsed as SMOrderInfo. Only
        // the path differs.
        if (shopOrderType == 2) {//2 积分订单
            url = "https://app-host.example/api/points/orders-list";
        } else {
            url = "https://app-host.example/api/mallProductOrder/shop-OrderList";
        }
        // With no user data, no request is sent and no callback runs.
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            OkGo.<String>post(url)
                    .params("userId", "" + userBean.getId())
                    .params("token", userBean.getSysToken())
                    .params("payStatus", 0)//全部订单状态
                    .params("pageNum", "" + "" + currPage)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String jsonResponse = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(jsonResponse);
                                String code = jsonObject.getString("code");
                                // The server reports success as the string code "1". Any other
                                // code shows the server's msg as a toast, and a load-more failure
                                // also restores the previous page number.
                                if ("1".equals(code)) {
                                    SMOrderInfo smOrderInfo = GsonUtils.getInstance().fromJson(jsonResponse, SMOrderInfo.class);
                                    handleLogicAfterGetData(smOrderInfo);
                                } else {
                                    // Only load-more advanced currPage, so only load-more rolls it
                                    // back. Example: page 2 fails and currPage returns to 1.
                                    if (!isPullDownRefresh) {
                                        currPage--;
                                    }
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(context, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Transport errors roll back the page the same way as a non-"1" code,
                            // but show no toast.
                            if (!isPullDownRefresh) {
                                currPage--;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs after both success and error, so the header or footer spinner
                            // stops whichever way the request ended.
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
     * 获取全部订单数据后处理相应的逻辑
     *
     * @param smOrderInfo
     */
    private void handleLogicAfterGetData(SMOrderInfo smOrderInfo) {
        // A response without a data list adds nothing and leaves the views as they were.
        if (smOrderInfo == null || smOrderInfo.getData() == null) {
            return;
        }
        currPageOrderInfoList = smOrderInfo.getData();
        // Rows are appended even on refresh, because the refresh listener has already emptied the
        // list.
        totalOrderInfoList.addAll(currPageOrderInfoList);
        if (isPullDownRefresh) {//下拉刷新
            // Any non-empty first page enables load-more, even one with fewer than 10 rows. An
            // empty first page shows nodata_ll in place of the list.
            if (currPageOrderInfoList.size() > 0) {
                refreshLayout.setEnableLoadMore(true);
                listview.setVisibility(View.VISIBLE);
                nodata_ll.setVisibility(View.GONE);
            } else {
                listview.setVisibility(View.GONE);
                nodata_ll.setVisibility(View.VISIBLE);
            }
        } else {//加载分页
            // Fewer than 10 rows on a later page is taken as the last page. Example: page 3
            // returns 7 rows, so load-more turns off. Exactly 10 rows keeps it on, and the next
            // call may then return 0 rows, which also turns it off.
            if (currPageOrderInfoList.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // The adapter is created once, over totalOrderInfoList, with this fragment as its action
        // listener. Later loads reuse it and re-attach it only if the ListView lost it.
        if (smAllOrderLVAdapter == null) {
            smAllOrderLVAdapter = new SMAllOrderLVAdapter(context, R.layout.sm_all_order_item_lv, totalOrderInfoList);
            smAllOrderLVAdapter.setAllOrderOperateListener(this);//设置全部订单操作监听器
            listview.setAdapter(smAllOrderLVAdapter);
        } else {
            if (listview.getAdapter() != smAllOrderLVAdapter) {
                listview.setAdapter(smAllOrderLVAdapter);
            }
            smAllOrderLVAdapter.replaceAll(totalOrderInfoList);
        }
    }

    /**
     * 请求删除订单
     */
    private void requestDeleteOrder() {
        // A -1 index means no row was chosen. A missing user sends nothing.
        if (currClickPostion != -1) {
            if (userInfo != null) {
                UserInfo.UserBean userBean = userInfo.getData().getUser();
                String idText = "" + totalOrderInfoList.get(currClickPostion).getId();
                OkGo.<String>post("https://app-host.example/api/mallProductOrder/delOrder")
                        .params("userId", "" + userBean.getId())
                        .params("token", userBean.getSysToken())
                        .params("id", idText)
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                mDialgo.setMessage(getString(R.string.dialog_deleting_order));
                                mDialgo.show();
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                String jsonResponse = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonResponse);
                                    String code = jsonObject.getString("code");
                                    String msg = jsonObject.getString("msg");
                                    if ("1".equals(code)) {
                                        // The row is removed only after the server confirms, so a
                                        // failed delete leaves the list unchanged.
                                        totalOrderInfoList.remove(currClickPostion);
                                        smAllOrderLVAdapter.replaceAll(totalOrderInfoList);
                                    } else {
                                        ToastUtils.show(context, msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                ToastUtils.show(context, getString(R.string.operate_error));
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                mDialgo.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * 请求取消订单
     */
    private void reuqestCancelOrder() {
        if (currClickPostion != -1) {
            if (userInfo != null) {
                UserInfo.UserBean userBean = userInfo.getData().getUser();
                String idText = "" + totalOrderInfoList.get(currClickPostion).getId();
                OkGo.<String>post("https://app-host.example/api/mallProductOrder/cancelOrder")
                        .params("userId", "" + userBean.getId())
                        .params("token", userBean.getSysToken())
                        .params("id", idText)
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                mDialgo.setMessage(getString(R.string.dialog_cancel_order));
                                mDialgo.show();
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                String jsonResponse = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonResponse);
                                    String code = jsonObject.getString("code");
                                    String msg = jsonObject.getString("msg");
                                    if ("1".equals(code)) {
                                        // Marks the row locally with pay status 6 instead of
                                        // reloading the page. The adapter then redraws it from
                                        // that status.
                                        totalOrderInfoList.get(currClickPostion).setPayStatus(6);
                                        smAllOrderLVAdapter.replaceAll(totalOrderInfoList);
                                    } else {
                                        ToastUtils.show(context, msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                ToastUtils.show(context, getString(R.string.operate_error));
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                mDialgo.dismiss();
                            }
                        });
            }
        }
    }

    /**
     * Fetches the current user record so the payment popup shows fresh balance figures. The popup
     * opens only when the code is "1"; otherwise the server message is shown and no popup appears.
     */
    private void getKaJinData(String orderId, double totalPrice) {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            OkGo.<String>post("https://app-host.example/api/user/get/info")
                    .tag(2)
                    .params("userId", "" + userBean.getId())
                    .params("token", userBean.getSysToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            isLoadingData = true;
                            // The shared progress HUD is shown only if not already visible, and
                            // onFinish hides it on both success and error.
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String jsonResponse = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(jsonResponse);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    // Re-points jsonObject at data.user. tcupCurrency and balance
                                    // are then read from there, and a missing key throws
                                    // JSONException, so no popup opens.
                                    jsonObject = jsonObject.getJSONObject("data").getJSONObject("user");
                                    remainBeansTotalNum = jsonObject.getDouble("tcupCurrency");
                                    remainMoney = jsonObject.getDouble("balance");
                                    // The popup is opened from the network callback, so it uses
                                    // the balances just parsed.
                                    showPayPopupwindow(orderId, totalPrice);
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
                            super.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            isLoadingData = false;
                            kProgressHUD.dismiss();
                        }
                    });

        }
    }

    private void showPayPopupwindow(String orderId, double totalPrice) {
        View contentView = View.inflate(context, R.layout.dialog_pay_layout, null);
        TextView price_tv;
        ImageButton cancel_ibtn;
        RelativeLayout alipay_rl;
        RelativeLayout wx_pay_rl;
        CheckBox alipay_cb;
        CheckBox wechat_cb;
        Button confirm_pay_btn;
        //当微信支付功能未开通时，在支付弹窗不出现微信支付选项
        if (GlobalData.getIsWxPay() == 0) {
            contentView.findViewById(R.id.wx_pay_rl).setVisibility(View.GONE);
            contentView.findViewById(R.id.wx_pay_divider_view).setVisibility(View.GONE);
        }
        Activity lifecycleActivity = getActivity();
        // If the host activity is gone or the fragment is detached, the popup is not shown and the
        // inflated view is discarded.
        if (lifecycleActivity == null || lifecycleActivity.isFinishing()) {
            return;
        }

        if (isDetached()) {
            return;
        }
        // A translucent full-screen view is added to the activity's decor view to dim the screen
        // behind the popup. The popup's own background dimming is turned off below.
        ViewGroup decorView = (ViewGroup) lifecycleActivity.getWindow().getDecorView();
        final View maskView = new View(context);
        maskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(Color.parseColor("#33000000"));
        maskView.setClickable(true);
        maskView.setTag("DARK_MASK_TAG");
        // The tag lookup keeps the mask from stacking. A second popup opened while a mask is
        // present reuses the existing one and adds no further layer.
        if (decorView.findViewWithTag("DARK_MASK_TAG") == null) {
            decorView.addView(maskView);
        }

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // A transparent background drawable lets the popup's own layout supply the visible
        // background.
        customPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0));
        customPopWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
        // Removes whatever view carries the mask tag once the popup closes, by any path.
        customPopWindow.getPopupWindow().setOnDismissListener(() -> {
            View maskViewTmp = decorView.findViewWithTag("DARK_MASK_TAG");
            if (maskViewTmp != null) {
                decorView.removeView(maskViewTmp);
            }
        });
        price_tv = (TextView) contentView.findViewById(R.id.price_tv);
        cancel_ibtn = (ImageButton) contentView.findViewById(R.id.cancel_ibtn);
        alipay_rl = (RelativeLayout) contentView.findViewById(R.id.alipay_rl);
        wx_pay_rl = (RelativeLayout) contentView.findViewById(R.id.wx_pay_rl);
        alipay_cb = (CheckBox) contentView.findViewById(R.id.alipay_cb);
        wechat_cb = (CheckBox) contentView.findViewById(R.id.wechat_cb);
        confirm_pay_btn = (Button) contentView.findViewById(R.id.confirm_pay_btn);
        // The price is held in hundredths. Example: totalPrice 1999 is divided to 19.99 before
        // formatting and shown with the ¥ sign.
        String priceTmp = StringUtils.formatPriceTo2Decimal(totalPrice / 100);
        price_tv.setText("¥" + priceTmp);
        RelativeLayout kajin_pay_rl = (RelativeLayout) contentView.findViewById(R.id.kajin_pay_rl);
        TextView kajin_money_tv = (TextView) contentView.findViewById(R.id.kajin_money_tv);
        CheckBox kajin_cb = (CheckBox) contentView.findViewById(R.id.kajin_cb);
        // The balance is displayed the same way, divided by 100, next to the balance-pay label.
        String remainMoneyStr = StringUtils.formatPriceTo2Decimal(remainMoney / 100);
        kajin_money_tv.setText(getString(R.string.kajin_pay) + "（" + remainMoneyStr + "）");
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            }
        });
        // The three rows act as one radio group: tapping one checks its box and clears the other
        // two.
        alipay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay_cb.setChecked(true);
                wechat_cb.setChecked(false);
                kajin_cb.setChecked(false);
            }
        });
        wx_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay_cb.setChecked(false);
                wechat_cb.setChecked(true);
                kajin_cb.setChecked(false);
            }
        });
        kajin_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果当前剩余的卡劲点不足总价格，则当前卡劲点支付提示：卡劲点不足，充值卡劲点
                if (totalPrice > remainMoney) {
                    ToastUtils.show(context, getString(R.string.kajin_not_enough));

                } else if (remainBeansTotalNum < 0) {//判断卡劲分不能小于0
                    ToastUtils.show(context, getString(R.string.no_use_kajin_pay));
                } else {
                    //选中卡劲点支付
                    wechat_cb.setChecked(false);
                    alipay_cb.setChecked(false);
                    kajin_cb.setChecked(true);
                }
            }
        });
        confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens beyond a prompt unless one method is checked. The popup is
                // dismissed before the chosen route starts.
                if (alipay_cb.isChecked() || wechat_cb.isChecked() || kajin_cb.isChecked()) {
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                    if (alipay_cb.isChecked()) {
                        reqeustGetAliPayData(orderId);
                    } else if (wechat_cb.isChecked()) {
                        // Stops WeChat payment if the global switch is 0, even though the row is
                        // hidden in that case.
                        if (GlobalData.getIsWxPay() == 0) {
                            ToastUtils.show(context, "微信支付暂不可用，请选择其他支付方式~");
                            return;
                        }
                        // Uses the share SDK to check whether the WeChat app is installed. Without
                        // it, a long toast is shown and no prepay request is made.
                        boolean isInstall = UMShareAPI.get(context).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                        if (!isInstall) {//未安装微信应用
                            ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                            return;
                        }
                        reqeustGetWXPayData(orderId);
                    } else if (kajin_cb.isChecked()) {//卡劲点支付
                        // Clears the confirm-receipt flag so the password keyboard later routes to
                        // balance payment rather than receipt confirmation.
                        isComfirmReceiveGoods = false;//当isComfirmReceiveGoods = false 代表为卡劲点支付,否则为确认收获时的卡劲点支付
                        getUserInfo(orderId);
                    }

                } else {
                    ToastUtils.show(context, getString(R.string.selected_pay_way));
                }
            }
        });
    }


    /**
     * Message code attached to Alipay results. mHandler does not check it.
     */
    private final int SDK_PAY_FLAG = 102;

    //支付宝支付结果处理
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Map<String, String> result = (Map<String, String>) msg.obj;

            if (result != null)
                if ("9000".equals(result.get("resultStatus"))) {
                    // After a paid result, the list reloads and the success page opens with the
                    // order's numeric id. Any other status, including cancellation, opens the
                    // order detail page with type 1.
                    refreshLayout.autoRefresh();//重新刷新
                    String id = "" + totalOrderInfoList.get(currClickPostion).getId();
                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);

                } else {//跳转到订单详情页面
                    String id = "" + totalOrderInfoList.get(currClickPostion).getId();
                    Intent intent = new Intent(context, SMOrderDetailActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
        }

        ;
    };

    /**
     * Runs PayTask.payV2 on the thread started in reqeustGetAliPayData. The call waits for the
     * Alipay flow to finish, and its result map is handed back through mHandler.
     */
    final Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            PayTask alipay = new PayTask(getActivity());
            // The second argument asks the SDK to show its loading UI while it works.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * 卡劲点支付时弹出时设置支付密码的弹窗
     */
    private void showSettingPayPwdDialog() {
        // Shown when the user record says no pay password is set. The OK button opens
        // SettingPayPasswordAct with request code 139; the close icon and cancel text only
        // dismiss.
        View bodyView = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) bodyView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) bodyView.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) bodyView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) bodyView.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) bodyView.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) bodyView.findViewById(R.id.ok_tv);
        cancel_ibtn.setVisibility(View.VISIBLE);
        pic_iv.setBackgroundResource(R.mipmap.n_dilaog_set_pay_pwd);
        title_tv.setText(getString(R.string.n_please_set_pay_pwd));
        content_tv.setText(getText(R.string.n_not_set_pay_pwd));
        ok_tv.setText(getString(R.string.n_go_set_pwd));
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(bodyView)
                .create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_ibtn:
                    case R.id.cancel_tv:
                        alertDialog.dismiss();
                        break;
                    case R.id.ok_tv://跳转到设置支付密码的界面
                        alertDialog.dismiss();
                        Intent intent = new Intent(context, SettingPayPasswordAct.class);
                        // onActivityResult has no case for 139, so returning from the settings
                        // screen does not resume the payment.
                        startActivityForResult(intent, 139);
                        break;
                    default:
                        break;
                }
            }
        };
        cancel_ibtn.setOnClickListener(onClickListener);
        cancel_tv.setOnClickListener(onClickListener);
        ok_tv.setOnClickListener(onClickListener);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // The dialog width comes from a dimension resource and the window background is made
        // transparent. Both must be set after show, when getWindow returns the dialog's window.
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(attributes);
    }

    /**
     * 显示输入支付密码的弹窗
     */
    private void showInputPwdDialog(String orderId) {//说明：当isPoints = 1为积分兑换支付，0 为卡劲点支付
        // One keyboard dialog serves three operations. On completion it reads isPoints of the
        // current row and the isComfirmReceiveGoods flag to pick the request, passing the entered
        // password through unchanged.
        keyboardDialog = new KeyboardDialog(context);
        Window window = keyboardDialog.getWindow();
        keyboardDialog.setKeyboardLintener(new IKeyboardListener() {
            @Override
            public void onPasswordChange(String psd) {
                Log.i(TAG, "onPasswordChange");
            }

            @Override
            public void onPasswordComplete(String psd) {
                Log.i(TAG, "onPasswordComplete");
                // Rechecks that the stored index is still inside the list, because a refresh may
                // have cleared it while the keyboard was open. Outside that range, the entered
                // password is ignored.
                if (currClickPostion > -1 && currClickPostion < totalOrderInfoList.size()) {
                    SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(currClickPostion);
                    int isPoints = dataBean.getIsPoints();
                    // Decision table: points order and not confirming receipt goes to points
                    // payment; confirming receipt goes to receipt confirmation for any order;
                    // otherwise balance payment.
                    if (isPoints == 1 && !isComfirmReceiveGoods) {//积分兑换支付
                        requestJFExchargePay(orderId, psd);

                    } else {//卡劲点支付
                        if (isComfirmReceiveGoods) {//如果是确认收获时的卡劲点支付
                            requestReceiveGoods(orderId, psd);
                        } else {//否则其他的的卡劲点支付
                            requestKaJinPay(orderId, psd);
                        }
                    }
                }
            }

            @Override
            public void onForgetPwd() {
                // Opens the forgot-password screen and leaves the keyboard dialog as it is.
                startActivity(new Intent(context, ForgetPayPwdAct.class));
                Log.i(TAG, "onForgetPwd");
            }
        });
        keyboardDialog.show();
    }

    /**
     * 支付密码错误的弹窗提示和忘记密码提示弹窗
     */
    private void showPayPwdErrorDialog() {
        // Shown when a password request returns code "-2", on top of the still-open keyboard. Its
        // two buttons either retry on the same keyboard or leave for password recovery.
        View bodyView = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) bodyView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) bodyView.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) bodyView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) bodyView.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) bodyView.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) bodyView.findViewById(R.id.ok_tv);
        cancel_ibtn.setVisibility(View.INVISIBLE);
        content_tv.setVisibility(View.INVISIBLE);
        cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_pay_pwd_error);
        title_tv.setText(getString(R.string.n_pay_pwd_error));
        cancel_tv.setText(getString(R.string.n_forget_pwd));
        ok_tv.setText(getString(R.string.n_try_again));
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(bodyView)
                .create();
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (keyboardDialog != null && keyboardDialog.isShowing()) {//当输入错误密码框在上方时，在点击 忘记密码的时候，需要把输入密码框关闭
                    keyboardDialog.dismiss();
                }
                Intent intent = new Intent(context, ForgetPayPwdAct.class);//跳转到忘记支付密码的界面
                startActivity(intent);
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (keyboardDialog != null && keyboardDialog.isShowing()) {//当输入错误密码框在上方时，在点击重试的时候，需要恢复原来的初始输入密码框
                    keyboardDialog.clearPwd();
                }
            }
        });
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(attributes);
    }

    /**
     * 通过用户的userId和token获取用户的信息，
     * 当支付密码为0时，弹窗提示：设置支付密码；
     * 当支付密码为1时，接着弹窗：输入支付密码或积分兑换支付
     */
    private void getUserInfo(String orderId) {
        // Re-reads the user record to get isPayPassword and the points balance. It then decides
        // between the set-password dialog, the points confirmation popup and the password
        // keyboard. Callers must set currClickPostion and isComfirmReceiveGoods first, because the
        // response handler reads both.
        int userId = 0;
        String token = "";
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            userId = userBean.getId();
            token = userBean.getSysToken();
        }
        OkGo.<String>post("https://app-host.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonResponse = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonResponse);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                jsonObject = jsonObject.getJSONObject("data").getJSONObject("user");
                                // The flag comes back as a string. "0" leads to the set-password
                                // dialog, "1" continues, and any other value does nothing further.
                                isPayPassword = jsonObject.getString("isPayPassword");//是否设置支付密码 1 已设置 0 未设置
                                // Points default to 0 when the field is absent, and are shown in
                                // the points popup divided by 100.
                                totalPoint = jsonObject.optDouble("points", 0);
                                if ("0".equals(isPayPassword)) {
                                    showSettingPayPwdDialog();
                                } else if ("1".equals(isPayPassword)) {//当已设置支付密码时，最终判断是积分兑换支付还是卡劲点支付
                                    //而判断的标准是：当isPoints = 1为积分兑换支付，0 为卡劲点支付
                                    if (currClickPostion > -1 && currClickPostion < totalOrderInfoList.size()) {
                                        // totalPrice of the current row is passed as the points to
                                        // pay, so a points order's price is read as its point
                                        // cost.
                                        SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(currClickPostion);
                                        int isPoints = dataBean.getIsPoints();
                                        double totalPrice = dataBean.getTotalPrice();
                                        // Receipt confirmation skips the points popup and goes
                                        // straight to the password keyboard, whatever the order
                                        // type.
                                        if (isComfirmReceiveGoods) {//如果是确认收获时的卡劲点支付
                                            showInputPwdDialog(orderId);
                                        } else {
                                            if (isPoints == 1) {// isPoints == 1为积分支付
                                                showJFExchargePayDialog(orderId, totalPoint, totalPrice);
                                            } else {//否则为卡劲点支付
                                                showInputPwdDialog(orderId);
                                            }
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
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 积分兑换支付弹窗提示：当前积分为多少
     */
    private void showJFExchargePayDialog(String orderId, double totalPoints, double payPoints) {
        // Shows the user's points balance and the points this order costs. Confirming dismisses
        // the popup and opens the password keyboard, which makes the points payment.
        View contentView = View.inflate(context, R.layout.dialog_jf_excharge_pay_layout, null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setOutsideTouchable(false)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();
        PopupWindow popupWindow = customPopWindow.getPopupWindow();
        popupWindow.setClippingEnabled(true);
        customPopWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
        TextView total_points_tv = contentView.findViewById(R.id.total_points_tv);
        TextView pay_point_tv = contentView.findViewById(R.id.pay_point_tv);
        Button confirm_pay_btn = contentView.findViewById(R.id.confirm_pay_btn);
        ImageButton cancel_ibtn = contentView.findViewById(R.id.cancel_ibtn);
        // Both amounts are divided by 100 before formatting. Example: payPoints 25000 shows
        // 250.00.
        String payPointsText = StringUtils.formatPriceTo2Decimal(payPoints / 100);
        pay_point_tv.setText(payPointsText);
        String totalPointsText = StringUtils.formatPriceTo2Decimal(totalPoints / 100);
        total_points_tv.setText("（" + totalPointsText + "）");
        //确认支付
        confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the keyboard opens, so only one payment surface is
                // visible at a time.
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                //弹出输入密码的弹窗
                showInputPwdDialog(orderId);
            }
        });
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            }
        });
    }

    private void sendEventMsgUpdateJFPoints() {
        // Two messages are posted so that both the my-points view and the points shop can refresh
        // their totals. Only onDestroy calls this, after a points payment succeeded.
        EventBus.getDefault().post(new PCMyJifenEventMsg(1, "更新积分"));
        EventBus.getDefault().post(new JFShopEventMsg(1, "更新积分"));
    }

    /**
     * 请求卡劲点支付的接口
     *
     * @param payPassword
     */
    private void requestKaJinPay(String orderId, String payPassword) {
        // Pays the order from the account balance with the entered password. Code "1" reloads the
        // list and opens the success page, "-2" shows the wrong-password dialog over the keyboard,
        // and other codes toast the server message.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            OkGo.<String>post("https://app-host.example/api/pay/mallorder/balance")
                    .tag(this)
                    .params("userId", userBean.getId())
                    .params("token", userBean.getSysToken())
                    .params("orderId", orderId)
                    .params("payPassword", payPassword)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String jsonResponse = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(jsonResponse);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if ("1".equals(code)) {
                                    refreshLayout.autoRefresh();//重新刷新
                                    // Reads the id from the row at currClickPostion, as it was
                                    // before the reload just started completes.
                                    String id = "" + totalOrderInfoList.get(currClickPostion).getId();
                                    Intent intent = new Intent(context, PaySuccessActivity.class);
                                    intent.putExtra("id", id);
                                    startActivity(intent);
                                } else if ("-2".equals(code)) {//在输入支付密码窗口上
                                    showPayPwdErrorDialog();
                                } else {
                                    ToastUtils.show(context, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            kProgressHUD.dismiss();
                        }
                    });
        }
    }

    /**
     * 使用微信支付获取数据微信支付信息
     */
    private void reqeustGetWXPayData(String orderId) {
        // Requests signed WeChat prepay fields for the order and hands them to the WeChat SDK. The
        // outcome arrives later as a broadcast handled by WxPayResultReceiver.
        if (userInfo == null) {
            return;
        }
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        OkGo.<String>get("https://app-host.example/api/pay/wxpay/prepayWx")
                .params("userId", "" + userBean.getId())
                .params("token", userBean.getSysToken())
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Set as soon as any prepay response arrives, before its code is checked.
                        // The receiver then accepts the next result broadcast.
                        isPaying = true;
                        String jsonResponse = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonResponse);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                WXPayInfo wxPayInfo = GsonUtils.getInstance().fromJson(jsonResponse, WXPayInfo.class);
                                if (wxPayInfo != null && wxPayInfo.getData() != null) {
                                    // Each PayReq field is copied from the server's prepay data,
                                    // because the SDK sends the signed values to the WeChat app as
                                    // they are.
                                    IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                                    api.registerApp("WX_APP_ID_PLACEHOLDER");

                                    PayReq request = new PayReq();
                                    request.appId = wxPayInfo.getData().getAppid();
                                    request.partnerId = wxPayInfo.getData().getPartnerid();
                                    request.prepayId = wxPayInfo.getData().getPrepayid();
                                    request.packageValue = wxPayInfo.getData().getPackageX();
                                    request.nonceStr = wxPayInfo.getData().getNonceStr();
                                    request.timeStamp = wxPayInfo.getData().getTimestamp();
                                    request.sign = wxPayInfo.getData().getSign();
                                    api.sendReq(request);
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
                        super.onError(response);
                    }
                });
    }

    /**
     * 使用支付宝支付获取数据信息
     */
    private void reqeustGetAliPayData(String orderId) {
        // Fetches the signed Alipay order string for the order and starts the payment on a new
        // thread. A response that cannot be parsed into AlipayInfo starts nothing.
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            OkGo.<String>get("https://app-host.example/api/pay/alipay/prepay")
                    .params("userId", "" + userBean.getId())
                    .params("token", userBean.getSysToken())
                    .params("orderId", orderId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String jsonResponse = response.body();
                            AlipayInfo alipayInfo = GsonUtils.getInstance().fromJson(jsonResponse, AlipayInfo.class);
                            if (alipayInfo != null) {
                                // Stores the string in the shared field before the thread starts,
                                // because payRunnable reads it from there.
                                orderInfo = alipayInfo.getData();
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
    }

    /**
     * Switches the password keyboard between receipt confirmation (true) and payment (false).
     * onConfirmReceive sets it, and onGoPay, the balance option in the payment popup, and a
     * successful receipt clear it.
     */
    private boolean isComfirmReceiveGoods = false;//是否是确认收获

    /**
     * 请求确认收获
     */
    private void requestReceiveGoods(String orderId, String payPassword) {
        // Confirms receipt of an order, with the pay password sent alongside. Success resets the
        // mode flag, closes the keyboard and reloads the list; "-2" shows the wrong-password
        // dialog over the keyboard.
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            OkGo.<String>post("https://app-host.example/api/mallProductOrder/putProductOrder")
                    .tag(18)
                    .params("userId", "" + userBean.getId())
                    .params("token", userBean.getSysToken())
                    .params("id", orderId)
                    .params("payPassword", payPassword)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            mDialgo.setMessage(getString(R.string.dialog_please_wait));
                            mDialgo.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String jsonResponse = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(jsonResponse);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if ("1".equals(code)) {
                                    isComfirmReceiveGoods = false;
                                    if (keyboardDialog != null) {
                                        keyboardDialog.dismiss();
                                    }
                                    if (refreshLayout != null) {
                                        refreshLayout.autoRefresh();//刷新
                                    }
                                } else if ("-2".equals(code)) {//在输入支付密码窗口上
                                    showPayPwdErrorDialog();
                                } else {
                                    ToastUtils.show(context, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            mDialgo.dismiss();
                        }
                    });
        }
    }

    /**
     * 发送消息提醒卖家发货
     */
    private void requestRemindSendGoods(String orderId) {
        // Asks the server to remind the seller to ship. Orders with an empty id send nothing, and
        // every reply, success or not, is shown as a toast.
        if (userInfo != null && userInfo.getData() != null && !TextUtils.isEmpty(orderId)) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            OkGo.<String>post("https://app-host.example/api/mallProductOrder/apply-delivery")
                    .tag(25)
                    .params("userId", "" + userBean.getId())
                    .params("token", userBean.getSysToken())
                    .params("id", orderId)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            mDialgo.setMessage(getString(R.string.dialog_please_wait));
                            mDialgo.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String jsonResponse = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(jsonResponse);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(context, msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            mDialgo.dismiss();
                        }
                    });
        }
    }

    /**
     * 取消订单
     *
     * @param currClickPostion
     */
    @Override
    public void onCancelOrder(int currClickPostion) {
        // Records the row, then asks for confirmation. Cancellation is only requested from the
        // dialog's OK button.
        this.currClickPostion = currClickPostion;
        showCancelOrderDialog();
    }

    /**
     * 立即支付
     *
     * @param currClickPostion
     */
    @Override
    public void onGoPay(int currClickPostion) {
        // Starts payment for the row. Points orders go first to the user-info check, which leads
        // to the points popup. Other orders fetch balances and open the method-choice popup.
        this.currClickPostion = currClickPostion;
        isComfirmReceiveGoods = false;//当isComfirmReceiveGoods = false 代表为卡劲点支付,否则为确认收获时的卡劲点支付
        SMOrderInfo.DataBean currOrderInfo = totalOrderInfoList.get(currClickPostion);
        if (currOrderInfo != null) {
            String orderId = currOrderInfo.getOrderId();
            double totalPrice = currOrderInfo.getTotalPrice();
            int isPoints = currOrderInfo.getIsPoints();//当isPoints = 1为积分兑换支付，否则为卡劲点支付
            // getUserInfo reads currClickPostion and isComfirmReceiveGoods, both set just above,
            // to pick its next dialog.
            if (isPoints == 1) {//1为积分支付 进入：getUserInfo，查看支付类型（积分兑换支付，还是卡劲点支付）
                getUserInfo(orderId);
            } else {//0为卡劲点支付 进入：支付界面
                getKaJinData(orderId, totalPrice);
            }
        }
    }

    /**
     * 查看订单详情
     *
     * @param currClickPostion
     */
    @Override
    public void onDetail(int currClickPostion) {
        // Opens order details with request code 118, so a RESULT_OK return reloads the list. The
        // pay status is passed as a string extra named type.
        this.currClickPostion = currClickPostion;
        if (currClickPostion < 0) {
            return;
        }
        // Rows with pointGoodType 3 do not open a detail page.
        if (totalOrderInfoList.get(currClickPostion).getPointGoodType() == 3) {//pointGoodType为3时不跳转
            return;
        }
        String id = "" + totalOrderInfoList.get(currClickPostion).getId();
        String type = "" + totalOrderInfoList.get(currClickPostion).getPayStatus();
        Intent intent = new Intent(context, SMOrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        startActivityForResult(intent, 118);
    }

    /**
     * 提醒发货
     *
     * @param currClickPostion
     */
    @Override
    public void onRemindSendGoods(int currClickPostion) {
        // The numeric order id is sent as the id, as a string. Negative indexes do nothing.
        this.currClickPostion = currClickPostion;
        if (currClickPostion < 0) {
            return;
        }
        String orderId = "" + totalOrderInfoList.get(currClickPostion).getId();
        requestRemindSendGoods(orderId);
    }

    /**
     * 联系客服
     *
     * @param currClickPostion
     */
    @Override
    public void onContactServer(int currClickPostion) {
        // Opens a private RongIM chat with the shop's user. Rows with no shop user id, including
        // the literal text "null", open nothing.
        this.currClickPostion = currClickPostion;
        if (currClickPostion == -1) return;
        SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(currClickPostion);
        String shopUserId = dataBean.getShopUserId();
        int isPoints = dataBean.getIsPoints();
        if (TextUtils.isEmpty(shopUserId) || "null".equals(shopUserId)) {
            return;
        }
        //交易模式（普通商城 = type:9）
        Bundle bundle = new Bundle();
        // The type 9 extra is added only for non-points orders. Points orders open the chat
        // without it.
        if (isPoints != 1) {//非积分商品
            bundle.putInt("type", 9);
        }
        bundle.putString("phone", dataBean.getShopPhone());//商家手机号（可能为空）
        bundle.putString("target_username", dataBean.getShopName());//商家名称
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, dataBean.getShopUserId(), bundle);
    }

    /**
     * 向商城客服发送当前订单的商品消息
     *
     * @param dataBean
     */
    private void sendMessage2ShoppingServer(SMOrderInfo.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (dataBean.getIsPoints() == 1) {
            CustomShoppingMessage myNotificationMessage = CustomShoppingMessage.obtain(dataBean.getId(),
                    dataBean.getProductName(),
                    dataBean.getProductImage(),
                    (int) dataBean.getOriPrice(),
                    dataBean.getProductNum(),
                    dataBean.getIsPoints(),
                    dataBean.getPointGoodType(),
                    dataBean.getChangeType(),
                    dataBean.getCashPrice());
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, dataBean.getShopUserId(), myNotificationMessage, "", "", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(io.rong.imlib.model.Message message) {
                }

                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {
                    if (myApplication.isDebug()) {
                        Log.e(TAG, "向商城客服发送商品消息成功！");
                    }
                }

                @Override
                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                    if (myApplication.isDebug()) {
                        Log.e(TAG, "向商城客服发送商品消息失败！" + errorCode);
                    }
                }
            });
        }

    }

    /**
     * 查看物流
     *
     * @param currClickPostion
     */
    @Override
    public void onSeeLogistics(int currClickPostion) {
        // Opens the logistics page with the order id, product image and logistics company of the
        // row.
        this.currClickPostion = currClickPostion;
        if (currClickPostion == -1) return;
        SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(currClickPostion);
        String orderId = "" + dataBean.getId();
        Intent intent = new Intent(context, LogisticsDetailActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("image_url", dataBean.getProductImage());
        intent.putExtra("loginstics_name", dataBean.getLogisticsCompany());
        startActivity(intent);
    }

    /**
     * 确认收获
     *
     * @param currClickPostion
     */
    @Override
    public void onConfirmReceive(int currClickPostion) {
        // Sets receipt-confirmation mode before the user-info request, so the keyboard it leads to
        // sends putProductOrder instead of a payment.
        this.currClickPostion = currClickPostion;
        isComfirmReceiveGoods = true;
        String orderId = "" + totalOrderInfoList.get(currClickPostion).getId();
        getUserInfo(orderId);
    }

    /**
     * 评价
     *
     * @param currClickPostion
     */
    @Override
    public void onEvaluate(int currClickPostion) {
        // Builds a FillinEvaluateInfo from the row and opens the evaluation screen with request
        // code 119. A RESULT_OK return reloads the list.
        this.currClickPostion = currClickPostion;
        SMOrderInfo.DataBean currOrderInfo = totalOrderInfoList.get(currClickPostion);
        if (currOrderInfo != null) {
            String orderId = "" + currOrderInfo.getId();
            FillinEvaluateInfo fillinEvaluateInfo = new FillinEvaluateInfo(orderId,
                    currOrderInfo.getProductName(),
                    currOrderInfo.getOriPrice(),
                    currOrderInfo.getProductImage(),
                    currOrderInfo.getBrand());
            Intent intent = new Intent(context, SMProductEvaluateAct.class);
            intent.putExtra("data", fillinEvaluateInfo);
            startActivityForResult(intent, 119);

        }
    }

    /**
     * 查看评价
     *
     * @param currClickPostion
     */
    @Override
    public void onSeeEvaluate(int currClickPostion) {
        this.currClickPostion = currClickPostion;
        // Opens reviews for the product, using the product id rather than the order id.
        if (currClickPostion >= 0) {
            SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(currClickPostion);
            String productId = "" + dataBean.getProductId();
            Intent intent = new Intent(context, SMEvaluateListActvity.class);//跳转到评论列表界面
            intent.putExtra("id", productId);
            startActivity(intent);
        }

    }

    /**
     * 删除订单
     *
     * @param currClickPostion
     */
    @Override
    public void onDeleteOrder(int currClickPostion) {
        // The dialog is shown only for a non-negative index, and the delete request runs only
        // after its OK button.
        this.currClickPostion = currClickPostion;
        if (currClickPostion >= 0) {
            showDeleteOrderDialog();
        }

    }

    /**
     * 再次购买
     *
     * @param currClickPostion
     */
    @Override
    public void onRebuy(int currClickPostion) {
        // Opens the product's detail page by product id, so buying again starts a new order from
        // there.
        this.currClickPostion = currClickPostion;
        //跳转到该商品的购买界面
        String productId = "" + totalOrderInfoList.get(currClickPostion).getProductId();
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("id", productId);
        startActivity(intent);
    }

    /**
     * 显示删除订单的确认弹窗
     */
    private void showDeleteOrderDialog() {
        // Confirmation dialog for deletion. It is stored in the alertDialog field, with its body
        // text hidden and the width set to 281 dp after show.
        View contentView = View.inflate(context, R.layout.dialog_sm_delete_order, null);
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) contentView.findViewById(R.id.ok_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.dialog_confirm_del_order));
        alertDialog = new AlertDialog.Builder(context)
                .setView(contentView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(attributes);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then sends the delete for the row stored in currClickPostion.
                alertDialog.dismiss();
                requestDeleteOrder();
            }
        });
    }

    private void showCancelOrderDialog() {
        // Confirmation dialog for cancellation, built on the same common trade layout as the
        // pay-password dialogs, with the close icon hidden and a transparent window background.
        View bodyView = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) bodyView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) bodyView.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) bodyView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) bodyView.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) bodyView.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) bodyView.findViewById(R.id.ok_tv);
        cancel_ibtn.setVisibility(View.INVISIBLE);
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_cancel_order);
        cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
        title_tv.setText(getString(R.string.n_is_confirm_cancel_order));
        content_tv.setText(getString(R.string.dialog_cancel_order_msg));
        cancel_tv.setText(getString(R.string.n_just_a_moment));
        alertDialog = new AlertDialog.Builder(context)
                .setView(bodyView)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 280);
        window.setAttributes(attributes);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel request runs only from OK. The "just a moment" button only closes the
                // dialog.
                alertDialog.dismiss();
                reuqestCancelOrder();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 118 (order detail) and 119 (evaluation) are handled, and only on RESULT_OK, both by
        // reloading from page 1. Other request codes, including 139 from the set-password screen,
        // fall through to default.
        switch (requestCode) {
            case 118: //获取订单详情后更新列表
                if (resultCode == Activity.RESULT_OK) {
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }
                }
                break;
            case 119: //评价返回，刷新页面
                if (Activity.RESULT_OK == resultCode) {
                    refreshLayout.autoRefresh();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 积分兑换支付
     */
    private void requestJFExchargePay(String orderId, String psd) {
        // Pays a points order with the entered password. On success it sets the flag that makes
        // onDestroy broadcast a points update, and removes the row locally instead of reloading
        // the list.
        OkGo.<String>post("https://app-host.example/api/pay/mallOrder/points")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
                .params("payPassword", psd)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String jsonResponse = response.body();
                            JSONObject jsonObject = new JSONObject(jsonResponse);
                            // The code is read as an int here, and getInt also accepts a numeric
                            // string such as "1". The server's msg is toasted whatever the code.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 1) {
                                isHaveJFEXchangePayOperate = true;//用于退出界面更新我的积分
                                // The index is rechecked before removal, because the list may have
                                // been refreshed while the request was in flight.
                                if (currClickPostion > -1 && currClickPostion < totalOrderInfoList.size()) {
                                    totalOrderInfoList.remove(currClickPostion);
                                    if (smAllOrderLVAdapter != null) {
                                        smAllOrderLVAdapter.replaceAll(totalOrderInfoList);
                                    }
                                }
                            }
                            ToastUtils.show(context, msg);
                        } catch (Exception e) {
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
                        kProgressHUD.dismiss();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The points-update events are posted on the way out so other screens update their points
        // once, however many points payments were made here.
        if (isHaveJFEXchangePayOperate) {
            sendEventMsgUpdateJFPoints();
        }
        if (wxPayResultReceiver != null) {
            // Unregisters the receiver registered in onCreate, before super.onDestroy runs.
            context.unregisterReceiver(wxPayResultReceiver);
        }
        super.onDestroy();
    }

    /**
     * 微信支付结果的广播接收器
     */

    private class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when the host is SMOrderTabListActivity with its first tab selected and a
            // WeChat payment is pending. Other fragments sharing the same broadcast therefore
            // leave it alone.
            if (intent != null) {
                FragmentActivity activity = getActivity();
                if (activity instanceof SMOrderTabListActivity) {
                    int tabSelectedPosition = ((SMOrderTabListActivity) activity).getTabSelectedPosition();
                    if (tabSelectedPosition == 0 && isPaying) {
                        boolean result = intent.getBooleanExtra("result", false);
                        // A true result extra opens the success page and reloads the list. False
                        // or a missing extra opens the order detail page with type 1.
                        if (result) {
                            String orderId = totalOrderInfoList.get(currClickPostion).getOrderId();
                            Intent intent2 = new Intent(context, PaySuccessActivity.class);
                            intent2.putExtra("id", orderId);
                            startActivity(intent2);
                            refreshLayout.autoRefresh();
                        } else {
                            String id = "" + totalOrderInfoList.get(currClickPostion).getId();
                            Intent intent2 = new Intent(context, SMOrderDetailActivity.class);
                            intent2.putExtra("type", 1);
                            intent2.putExtra("id", id);
                            startActivity(intent2);
                        }
                        // Clears the pending flag after handling one result, so a repeated
                        // broadcast does not open a second page.
                        isPaying = false;
                    }
                }
            }
        }
    }

}
