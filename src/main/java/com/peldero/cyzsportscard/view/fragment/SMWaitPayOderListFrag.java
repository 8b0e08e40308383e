/*
 * Shows a paged, pull-to-refresh list of unpaid orders and runs the pay or cancel flow for each
 * row. The list holds either mall orders or points-exchange orders, depending on the
 * shop_order_type argument. Adapter callbacks store the tapped row index in currClickPostion, and
 * every later network callback reads that index to find the order it acts on. Normal orders first
 * fetch the user's balances, then offer Alipay, WeChat Pay or kajin in a bottom popup; kajin and
 * points orders also pass a pay-password check and a numeric keyboard before the pay request is
 * sent. Alipay results come back through mHandler and WeChat results through a registered
 * broadcast receiver; a successful payment opens the success screen and refreshes the list.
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
import com.peldero.cyzsportscard.adapter.SMWaitPayOrderLVAdapter;
import com.peldero.cyzsportscard.constants.GlobalData;
import com.peldero.cyzsportscard.listener.SMWaitPayOrdeOperateListener;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.SMOrderInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.ForgetPayPwdAct;
import com.peldero.cyzsportscard.view.activity.PaySuccessActivity;
import com.peldero.cyzsportscard.view.activity.SMOrderDetailActivity;
import com.peldero.cyzsportscard.view.activity.SMOrderTabListActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's row-operation listener so that detail, cancel and pay taps land here.
 * Dialogs, popups and callbacks share the fields below, so only one pay or cancel flow is tracked
 * at a time.
 */
public class SMWaitPayOderListFrag extends LazyLoadFragment implements SMWaitPayOrdeOperateListener{
    private final String TAG = "SMWaitPayOderListFrag";
    private UserInfo userInfo;
    private ListView listview;
    private RelativeLayout parent_rl;
    /**
     * Holds the progress dialog taken in onCreate; only the cancel-order request shows it.
     */
    private ProgressDialog mDialgo;
    private LinearLayout nodata_ll;
    private SMWaitPayOrderLVAdapter smOrderLVAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * All rows loaded so far across pages. The adapter is built on this same list object, and
     * refresh, load-more, cancel and points payment all change it before calling replaceAll.
     */
    private List<SMOrderInfo.DataBean> totalOrderInfoList = new ArrayList<>();
    /**
     * True for a page-1 refresh and false for load-more. It decides whether a failed request rolls
     * currPage back and which spinner onFinish stops.
     */
    private boolean isPullDownRefresh;
    private List<SMOrderInfo.DataBean> currPageOrderInfoList;
    /**
     * 1-based page number sent as pageNum. Load-more increments it before the request, and a
     * failed request decrements it again, e.g. 3 goes back to 2.
     */
    private int currPage = 1;
    /**
     * Holds whichever bottom popup was created last, either the payment-method popup or the points
     * confirm popup. Both share this field, so their cancel and confirm buttons dismiss the latest
     * one.
     */
    private CustomPopWindow customPopWindow;
    /**
     * The user's points as read by getUserInfo, shown in the points confirm popup after division
     * by 100.
     */
    private double totalPoint;
    /**
     * Set when an Alipay or WeChat prepay response arrives and cleared when its result is handled.
     * WxPayResultReceiver drops broadcasts while this is false.
     */
    private boolean isPaying = false;
    /**
     * The tcupCurrency value from getKaJinData. A negative value stops the user from selecting
     * kajin in the pay popup.
     */
    private double remainBeansTotalNum;
    /**
     * The balance value from getKaJinData, in the same hundredths unit as order prices. Kajin is
     * refused when an order's totalPrice is larger.
     */
    private double remainMoney;
    /**
     * Kept in a field so that the password-error dialog and the pay callbacks can clear or dismiss
     * the same keyboard that took the password.
     */
    private KeyboardDialog keyboardDialog;
    /**
     * getUserInfo stores the server's flag here. "0" leads to the set-password prompt, "1"
     * continues the payment, and any other value stops the flow silently.
     */
    private String isPayPassword= "";
    private AlertDialog alertDialog;
    /**
     * True only while getKaJinData's request is in flight.
     */
    private boolean isLoadingData;
    private WxPayResultReceiver wxPayResultReceiver;
    //商品订单类型，2 为积分兑换订单，其他为商城订单
    private int shopOrderType = 1;
    /**
     * Set after a successful points exchange so that onDestroy posts the points-update events.
     * Nothing resets it.
     */
    private boolean isHaveJFEXchangePayOperate;

    /**
     * Takes a one-time snapshot of the logged-in user, which every later request reads. The
     * receiver registered here is unregistered in onDestroy, so it lives for the fragment's whole
     * lifetime, not only while the view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = myApplication.getUserInfo();
       mDialgo = progressDialog;

        registerWxPayResultReceiver();
    }

    /**
     * Captures the order type as soon as arguments are attached. A null bundle or a missing key
     * keeps the default 1, which getData treats as mall orders.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if(bundle!=null)
        {
            shopOrderType = bundle.getInt("shop_order_type",1);
        }
    }

    /**
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Only the
     * wx_pay_result_action action reaches WxPayResultReceiver.
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(context,wxPayResultReceiver,intentFilter,ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Inflated without a parent, so the root view's layout_ attributes are not resolved against
     * the container.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smorder_list, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout)view. findViewById(R.id.refresh);
        parent_rl = (RelativeLayout) view.findViewById(R.id.parent_rl);
        listview = (ListView) view.findViewById(R.id.listview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

        // Load-more starts off. handleLogicAfterGetData turns it on after a non-empty first page,
        // or after a full page of 10 on load-more.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh empties both the list and the adapter before asking for page 1, so the
                // new first page replaces old rows instead of being appended to them.
                if(totalOrderInfoList!=null&&totalOrderInfoList.size()>0)
                {
                    totalOrderInfoList.clear();
                    smOrderLVAdapter.replaceAll(totalOrderInfoList);
                }
                isPullDownRefresh = true;
                currPage = 1;
                getData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page. getData's callbacks roll currPage back if the request
                // fails.
                isPullDownRefresh = false;
                currPage++;
                getData();
            }
        });

    }

    /**
     * Both lazy-load hooks only start the refresh animation. autoRefresh fires the onRefresh
     * listener set in onViewCreated, which resets to page 1 and calls getData.
     */
    @Override
    protected void loadData() {
        refreshLayout.autoRefresh();
    }

    /**
     * Same entry as loadData: a forced refresh from page 1, not a reuse of rows already in memory.
     */
    @Override
    protected void tryLoadMemoryData() {
        refreshLayout.autoRefresh();
    }

    /**
     * Posts userId, token, payStatus and pageNum to the list endpoint chosen by shopOrderType.
     * Code "1" parses the body into SMOrderInfo for handleLogicAfterGetData; any other code shows
     * the server's msg. Nothing is sent when no user data is loaded.
     */
    private void getData() {
        String url ;
        // A value of 2 selects the points-order endpoint; 1 or any other value selects mall
        // orders.
        if(shopOrderType == 2)
        {
            //积分兑换订单接口
            url = "https://app.cardmall.example/api/points/orders-list";
        }else
        {
            //商城订单接口
            url = "https://app.cardmall.example/api/mallProductOrder/shop-OrderList";
        }

        if(userInfo!=null&&userInfo.getData()!=null)
        {
            UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post(url)
                    .params("userId", ""+user.getId())
                    .params("token", user.getSysToken())
                    //1 待付款
                    .params("payStatus", 1)
                    .params("pageNum", ""+currPage)
                    .execute(new StringCallback() {

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);

                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();

                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.getString("code");
                                // org.json's getString coerces numbers, so a numeric code of 1 in
                                // the body also matches "1".
                                if("1".equals(code))
                                {
                                    SMOrderInfo smOrderInfo = GsonUtils.getInstance().fromJson(body, SMOrderInfo.class);
                                    handleLogicAfterGetData(smOrderInfo);
                                }else
                                {
                                    // Only a failed load-more rolls the page back; a refresh stays
                                    // on page 1.
                                    if(!isPullDownRefresh)
                                    {
                                        currPage--;
                                    }
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(context,msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A network failure gets the same rollback as a server error. For
                            // example, a failed request for page 4 leaves currPage at 3, so the
                            // next load-more asks for page 4 again.
                            if(!isPullDownRefresh)
                            {
                                currPage--;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Chooses the spinner to stop from isPullDownRefresh as it stands when
                            // the request finishes.
                            if(isPullDownRefresh)
                            {
                                refreshLayout.finishRefresh();
                            }else
                            {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    });
        }
    }

    /**
     * Appends the page to totalOrderInfoList, then sets visibility and load-more. On refresh, any
     * non-empty first page turns load-more on and shows the list, while an empty one shows the
     * no-data view instead. On load-more, a page shorter than 10 turns load-more off: 7 rows stops
     * further requests, and exactly 10 keeps it on. Null data changes nothing.
     */
    private void handleLogicAfterGetData(SMOrderInfo smOrderInfo) {
        if(smOrderInfo!=null&&smOrderInfo.getData()!=null)
        {
            currPageOrderInfoList = smOrderInfo.getData();
            totalOrderInfoList.addAll(currPageOrderInfoList);

            if(isPullDownRefresh)
            {
                if(currPageOrderInfoList.size()>0)
                {
                    refreshLayout.setEnableLoadMore(true);
                    listview.setVisibility(View.VISIBLE);
                    nodata_ll.setVisibility(View.GONE);
                }else
                {
                    listview.setVisibility(View.GONE);
                    nodata_ll.setVisibility(View.VISIBLE);
                }

            }else
            {
                if(currPageOrderInfoList.size()<10)
                {
                    //每页10条数据
                    refreshLayout.setEnableLoadMore(false);
                }else
                {
                    refreshLayout.setEnableLoadMore(true);
                }
            }

            // The adapter is created once, on the shared list and with this fragment as its
            // listener. Later pages reuse it through replaceAll, and it is re-attached if the
            // ListView holds a different adapter.
            if(smOrderLVAdapter == null)
            {
                smOrderLVAdapter = new SMWaitPayOrderLVAdapter(context,R.layout.sm_wait_pay_order_item_lv,totalOrderInfoList);
                smOrderLVAdapter.setWaitPayOrdeOperateListener(SMWaitPayOderListFrag.this);
                listview.setAdapter(smOrderLVAdapter);
            }else
            {
                if(listview.getAdapter()!=smOrderLVAdapter)
                {
                    listview.setAdapter(smOrderLVAdapter);
                }
                smOrderLVAdapter.replaceAll(totalOrderInfoList);
            }
        }
    }

    /**
     * Sends the cancel request for the row at currClickPostion. Code "1" removes that row locally
     * without fetching again; other codes and network errors only show a toast. The progress
     * dialog stays up for the whole request, and nothing is sent while no row has been tapped.
     */
    private void reuqestCancelOrder() {
        if(currClickPostion!=-1)
        {
            if(userInfo!=null)
            {
                UserInfo.UserBean user = userInfo.getData().getUser();

                // Cancellation identifies the order by its numeric id, not by its orderId string.
                int id = totalOrderInfoList.get(currClickPostion).getId();
                String orderId = ""+id;

                OkGo.<String>post("https://app.cardmall.example/api/mallProductOrder/cancelOrder")
                        .params("userId", ""+ user.getId())
                        .params("token", user.getSysToken())
                        .params("id", orderId)
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                mDialgo.setMessage(getString(R.string.dialog_deleting_order));
                                mDialgo.show();
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();

                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String code = jsonObject.getString("code");
                                    String msg = jsonObject.getString("msg");

                                    if("1".equals(code))
                                    {
                                        // Removes by index, so currClickPostion must still point
                                        // at the same row when the reply arrives.
                                        totalOrderInfoList.remove(currClickPostion);
                                        smOrderLVAdapter.replaceAll(totalOrderInfoList);
                                    }else
                                    {
                                        ToastUtils.show(context,msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                ToastUtils.show(context,getString(R.string.operate_error));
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
     * Builds the bottom payment popup for one order. Price and kajin balance are divided by 100
     * for display, e.g. a totalPrice of 12345 is formatted from 123.45. Clicks on the rows make
     * the three checkboxes behave as a single choice. Confirm hands off to the Alipay, WeChat or
     * kajin path. Nothing is shown once the activity is finishing or the fragment is detached.
     */
    private void showPayPopupwindow(String orderId,double totalPrice) {
        View contentView = View.inflate(context, R.layout.dialog_pay_layout, null);
        //是否显示微信支付
        int isWxPay = GlobalData.getIsWxPay();
        if(isWxPay==0)
        {
            //后台控制微信支付屏蔽
            RelativeLayout wx_pay_rl = contentView.findViewById(R.id.wx_pay_rl);
            wx_pay_rl.setVisibility(View.GONE);
            View divider_view = contentView.findViewById(R.id.wx_pay_divider_view);
            divider_view.setVisibility(View.GONE);
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()&&!SMWaitPayOderListFrag.this.isDetached()) {
            ViewGroup activityRoot = (ViewGroup) activity.getWindow().getDecorView();
            View popView = new View(context);
            popView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            popView.setBackgroundColor(Color.parseColor("#33000000"));
            popView.setClickable(true);

            // The dim layer goes onto the activity's decor view instead of using the popup's own
            // dimming. The tag lookup stops a second layer from being added when one is already
            // present, and the dismiss listener removes the layer by that same tag.
            String tag = "DARK_MASK_TAG";
            popView.setTag(tag);
            View markView = activityRoot.findViewWithTag(tag);
            if (markView == null) {
                activityRoot.addView(popView);
            }

            customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .setView(contentView)
                    .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                    //设置是否可以点击外部取消
                    .setOutsideTouchable(false)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //显示设置pop宽高
                    .create();
            PopupWindow popupWindow = customPopWindow.getPopupWindow();
            // Gives the PopupWindow a transparent background drawable.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //显示PopupWindow
            customPopWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
            // The layer is found by tag when the popup closes rather than through a held
            // reference, so a layer that is already gone is skipped.
            customPopWindow.getPopupWindow().setOnDismissListener(() -> {
                View dismissView = activityRoot.findViewWithTag(tag);  //需要注意下这里,否则可能会crash
                if (dismissView != null) {
                    activityRoot.removeView(dismissView);
                }
            });
            TextView price_tv = contentView.findViewById(R.id.price_tv);
            ImageButton cancel_ibtn = contentView.findViewById(R.id.cancel_ibtn);
            RelativeLayout alipay_rl = contentView.findViewById(R.id.alipay_rl);
            RelativeLayout wx_pay_rl = contentView.findViewById(R.id.wx_pay_rl);
            CheckBox alipay_cb = contentView.findViewById(R.id.alipay_cb);
            CheckBox wechat_cb = contentView.findViewById(R.id.wechat_cb);
            Button confirm_pay_btn = contentView.findViewById(R.id.confirm_pay_btn);

            String formatPrice = StringUtils.formatPriceTo2Decimal(totalPrice / 100);
            price_tv.setText("¥" + formatPrice);

            RelativeLayout kajin_pay_rl = contentView.findViewById(R.id.kajin_pay_rl);
            TextView kajin_money_tv = contentView.findViewById(R.id.kajin_money_tv);
            CheckBox kajin_cb = contentView.findViewById(R.id.kajin_cb);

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

            // Each row checks its own box and unchecks the other two, so at most one method is
            // selected.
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
                    // Kajin can be selected only when the balance covers the price in the same
                    // hundredths unit and tcupCurrency is not negative. For example, a price of
                    // 5000 against a balance of 4999 is refused.
                    if (totalPrice > remainMoney) {
                        ToastUtils.show(context, getString(R.string.kajin_not_enough));
                        return;
                    }

                    if (remainBeansTotalNum < 0) {
                        ToastUtils.show(context, getString(R.string.no_use_kajin_pay));
                        return;
                    }

                    wechat_cb.setChecked(false);
                    alipay_cb.setChecked(false);
                    kajin_cb.setChecked(true);
                }
            });

            confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens until a method is checked. The popup is closed before any
                    // network call starts.
                    if (!alipay_cb.isChecked() && !wechat_cb.isChecked() && !kajin_cb.isChecked()) {
                        ToastUtils.show(context, getString(R.string.selected_pay_way));
                        return;
                    }

                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                    //1 支付宝,2 微信,3 卡金
                    if (alipay_cb.isChecked()) {
                        reqeustGetAliPayData(orderId);
                    } else if (wechat_cb.isChecked()) {
                        if (GlobalData.getIsWxPay() == 0) {
                            ToastUtils.show(context, "微信支付暂不可用，请选择其他支付方式~");
                            return;
                        }
                        // Umeng's install check guards WeChat Pay: without the WeChat app, no
                        // prepay request is sent.
                        boolean isInstall = UMShareAPI.get(context).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                        if(!isInstall)
                        {
                            ToastUtils.showForLong(context,getString(R.string.uninstall_wechat_app));
                            return;
                        }

                        reqeustGetWXPayData(orderId);

                    } else if (kajin_cb.isChecked()) {
                        // Kajin does not pay here. getUserInfo first checks that a pay password
                        // exists and then shows the keyboard.
                        getUserInfo(orderId);
                    }
                }
            });
        }
    }

    /**
     * Prompt shown when the user has no pay password. The go-set button opens
     * SettingPayPasswordAct with request code 139; onActivityResult reacts only to 118, so
     * returning from that screen triggers no refresh.
     */
    private void showSettingPayPwdDialog() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn =inflate.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv =inflate.findViewById(R.id.pic_iv);
        TextView title_tv =inflate.findViewById(R.id.title_tv);
        TextView content_tv =inflate.findViewById(R.id.content_tv);
        TextView cancel_tv =inflate.findViewById(R.id.cancel_tv);
        TextView ok_tv =inflate.findViewById(R.id.ok_tv);

        cancel_ibtn.setVisibility(View.VISIBLE);
        pic_iv.setBackgroundResource(R.mipmap.n_dilaog_set_pay_pwd);
        title_tv.setText(getString(R.string.n_please_set_pay_pwd));
        content_tv.setText(getText(R.string.n_not_set_pay_pwd));
        ok_tv.setText(getString(R.string.n_go_set_pwd));

        // A local dialog, separate from the alertDialog field used for cancel confirmation.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(inflate).create();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.cancel_tv:
                    case R.id.cancel_ibtn:
                        alertDialog.dismiss();
                        break;
                    case R.id.ok_tv:
                        alertDialog.dismiss();
                        Intent intent = new Intent(SMWaitPayOderListFrag.this.context, SettingPayPasswordAct.class);
                        startActivityForResult(intent, 139);
                        break;
                }
            }
        };

        cancel_ibtn.setOnClickListener(onClickListener);
        cancel_tv.setOnClickListener(onClickListener);
        ok_tv.setOnClickListener(onClickListener);

        // Made transparent and given a fixed width from a dimension resource after show(), once
        // the dialog window exists.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        params.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(params);
    }

    /**
     * Creates a new keyboard dialog on each call and stores it in keyboardDialog. When entry
     * completes, the clicked row's isPoints picks the endpoint: 1 goes to the points payment, any
     * other value to the kajin balance payment. An index outside the list sends nothing.
     */
    private void showInputPwdDialog(String orderNo) {
        keyboardDialog = new KeyboardDialog(context);
        keyboardDialog.getWindow();

        keyboardDialog.setKeyboardLintener(new IKeyboardListener() {
            @Override
            public void onPasswordChange(String password) {
                Log.i(TAG, "onPasswordChange");
            }

            @Override
            public void onPasswordComplete(String password) {
                Log.i(TAG, "onPasswordComplete");

                if (currClickPostion > -1 && currClickPostion < totalOrderInfoList.size()) {
                    int isPoints = totalOrderInfoList.get(currClickPostion).getIsPoints();
                    if (isPoints == 1) {
                        requestJFExchargePay(orderNo, password);
                    } else {
                        requestKaJinPay(orderNo, password);
                    }
                }
            }

            // Closes the keyboard and opens ForgetPayPwdAct; the current payment is not retried
            // afterwards.
            @Override
            public void onForgetPwd() {
                Log.i(TAG, "onForgetPwd");
                if (keyboardDialog != null) {
                    keyboardDialog.dismiss();
                }
                Intent intent = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent);
            }
        });
        keyboardDialog.show();
    }

    /**
     * Shown by requestKaJinPay when the password is wrong. The cancel button becomes "forget
     * password" and the ok button becomes "try again"; the close icon and body text are hidden but
     * keep their space.
     */
    private void showPayPwdErrorDialog() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn =inflate.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv =inflate.findViewById(R.id.pic_iv);
        TextView title_tv =inflate.findViewById(R.id.title_tv);
        TextView content_tv =inflate.findViewById(R.id.content_tv);
        TextView cancel_tv =inflate.findViewById(R.id.cancel_tv);
        TextView ok_tv =inflate.findViewById(R.id.ok_tv);

        cancel_ibtn.setVisibility(View.INVISIBLE);
        content_tv.setVisibility(View.INVISIBLE);
        cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));

        pic_iv.setBackgroundResource(R.mipmap.n_dialog_pay_pwd_error);
        title_tv.setText(getString(R.string.n_pay_pwd_error));
        cancel_tv.setText(getString(R.string.n_forget_pwd));
        ok_tv.setText(getString(R.string.n_try_again));

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(inflate).create();

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                // Closes the keyboard as well, since the user leaves the password flow for
                // ForgetPayPwdAct.
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    keyboardDialog.dismiss();
                }

                Intent intent = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent);
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Keeps the keyboard open and clears only the typed digits, so the user can retry
                // without restarting the payment.
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    keyboardDialog.clearPwd();
                }
            }
        });

        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        params.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(params);
    }
    /**
     * Fetches the user profile to learn whether a pay password is set and how many points the user
     * holds. With no password it shows the set-password prompt. With a password, points orders get
     * the points confirm popup and all other orders get the password keyboard directly. Without
     * user data the request still goes out, with userId 0 and an empty token.
     */
    private void getUserInfo(String orderNo) {
        String tokenStr = "";
        int userIdInt = 0;
        UserInfo userInfo = this.userInfo;
        if (userInfo != null && userInfo.getData() != null && this.userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = this.userInfo.getData().getUser();
            userIdInt = user.getId();
            tokenStr = user.getSysToken();
        }

        OkGo.<String>post("https://app.cardmall.example/api/user/get/info")
                .tag(this)
                .params("userId", userIdInt)
                .params("token", tokenStr)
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");

                            if ("1".equals(code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONObject user = data.getJSONObject("user");

                                isPayPassword = user.getString("isPayPassword");
                                // Missing points default to 0 instead of failing the parse.
                                totalPoint = user.optDouble("points",0);

                                if ("0".equals(isPayPassword)) {
                                    showSettingPayPwdDialog();
                                } else if ("1".equals(isPayPassword)) {
                                    //已设置支付密码
                                    if (currClickPostion > -1 && currClickPostion < totalOrderInfoList.size()) {
                                        SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(currClickPostion);
                                        int isPoints = dataBean.getIsPoints();
                                        // For points orders, totalPrice is passed as the points to
                                        // pay and is shown in the confirm popup after division by
                                        // 100.
                                        double totalPrice = dataBean.getTotalPrice();
                                        if (isPoints == 1) {

                                            showJFExchargePayDialog(orderNo,totalPoint,totalPrice);
                                        } else {
                                            showInputPwdDialog(orderNo);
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
                        Log.e(TAG, String.valueOf(response.getException().getMessage()));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Bottom popup for points orders. It shows the order's cost and the user's points, both
     * divided by 100, e.g. 250000 points are formatted from 2500. Confirm closes it and opens the
     * password keyboard. It relies on the popup library's background dimming rather than the
     * decor-view layer used by the pay popup.
     */
    private void showJFExchargePayDialog(String orderId,double totalPoint,double payPoints) {
        View contentView = View.inflate(context, R.layout.dialog_jf_excharge_pay_layout, null);

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                //设置是否可以点击外部取消
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //显示设置pop宽高
                .create();
        PopupWindow popupWindow = customPopWindow.getPopupWindow();
        popupWindow.setClippingEnabled(true);
        //显示PopupWindow
        customPopWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);

        TextView total_points_tv = contentView.findViewById(R.id.total_points_tv);
        TextView pay_point_tv = contentView.findViewById(R.id.pay_point_tv);
        Button confirm_pay_btn = contentView.findViewById(R.id.confirm_pay_btn);
        ImageButton cancel_ibtn = contentView.findViewById(R.id.cancel_ibtn);
        pay_point_tv.setText(StringUtils.formatPriceTo2Decimal(payPoints/100));
        total_points_tv.setText("（" + StringUtils.formatPriceTo2Decimal(totalPoint/100) + "）");

        confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(customPopWindow!=null)
                {
                    customPopWindow.dissmiss();
                }

                showInputPwdDialog(orderId);
            }
        });

        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(customPopWindow!=null)
                {
                    customPopWindow.dissmiss();
                }
            }
        });
    }

    /**
     * Posts one PCMyJifenEventMsg and one JFShopEventMsg, both with code 1, to the default
     * EventBus. onDestroy is the only caller.
     */
    private void sendEventMsgUpdateJFPoints() {
        EventBus.getDefault().post(new PCMyJifenEventMsg(1, "更新积分"));
        EventBus.getDefault().post(new JFShopEventMsg(1, "更新积分"));
    }

    /**
     * Pays the order from the kajin balance with the typed password. Code "1" refreshes the list,
     * closes the keyboard and opens PaySuccessActivity. Code "-2" opens the wrong-password dialog
     * while the keyboard stays open. Other codes show msg. Nothing is sent without loaded user
     * data.
     */
    private void requestKaJinPay(String orderId, String password) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://app.cardmall.example/api/pay/mallorder/balance")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("orderId", orderId)
                    .params("payPassword", password)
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
                            String body = response.body();

                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                //1：成功，-2：支付密码错误
                                if ("1".equals(code)) {
                                    //支付成功
                                    refreshLayout.autoRefresh();
                                    if (keyboardDialog != null && keyboardDialog.isShowing()) {
                                        keyboardDialog.dismiss();
                                    }

                                    // The success screen receives the clicked row's numeric id as
                                    // a string.
                                    int id = totalOrderInfoList.get(currClickPostion).getId();
                                    String orderId = "" + id;

                                    Intent intent = new Intent(context, PaySuccessActivity.class);
                                    intent.putExtra("id",orderId);
                                    startActivity(intent);
                                } else if ("-2".equals(code)) {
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
     * Requests WeChat prepay fields from the server, copies them unchanged into a PayReq and sends
     * it through the WeChat SDK. The payment result arrives later as a wx_pay_result_action
     * broadcast, handled by WxPayResultReceiver. Any code other than "1" shows msg, and nothing is
     * sent when userInfo is null.
     */
    private void reqeustGetWXPayData(String orderId) {
        if(userInfo == null)
            return;

        UserInfo.UserBean user = userInfo.getData().getUser();
        OkGo.<String>get("https://app.cardmall.example/api/pay/wxpay/prepayWx")
                .params("userId", "" + user.getId())
                .params("token", user.getSysToken())
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Set on any body the server returns, before the code is checked.
                        isPaying = true;

                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");

                            if("1".equals(code))
                            {
                                WXPayInfo wxPayInfo = GsonUtils.getInstance().fromJson(body, WXPayInfo.class);
                                if(wxPayInfo!=null&&wxPayInfo.getData()!=null) {
                                    // The API object is created and the app registered again on
                                    // every payment; all PayReq fields come from the response's
                                    // data object.
                                    IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                                    api.registerApp("YOUR_WECHAT_APP_ID");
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
                            }else
                            {
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(context,msg);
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
     * The signed order string from the Alipay prepay response, read by the payment thread.
     */
    String orderInfo = "";
    /**
     * Fetches the signed order string, then runs payV2 on a new thread because it blocks until the
     * user finishes in the Alipay UI. The result map is posted to mHandler so that the UI work
     * runs on the handler's thread. Nothing is sent without loaded user data.
     */
    private void reqeustGetAliPayData(String orderId) {
        if(userInfo!=null&&userInfo.getData()!=null)
        {
            UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>get("https://app.cardmall.example/api/pay/alipay/prepay")
                    .params("userId", "" + user.getId())
                    .params("token", user.getSysToken())
                    .params("orderId", orderId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            isPaying = true;

                            String body = response.body();
                            // Parsed straight into AlipayInfo; the response code is not checked on
                            // this path.
                            AlipayInfo alipayInfo = GsonUtils.getInstance().fromJson(body, AlipayInfo.class);
                            if(alipayInfo!=null)
                            {
                                orderInfo = alipayInfo.getData();
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // getActivity() is read inside the thread when it starts
                                        // running.
                                        PayTask alipay = new PayTask(getActivity());
                                        //返回结果中 resultStatus 为 9000 表示支付成功
                                        Map<String, String> result = alipay.payV2(orderInfo, true);

                                        // SDK_PAY_FLAG is set as what, but handleMessage never
                                        // checks it.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };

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
     * Message type for Alipay results posted to mHandler.
     */
    private final int SDK_PAY_FLAG = 102;

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the fragment and runs handleMessage there. It clears isPaying, then works on the
     * row at currClickPostion: resultStatus "9000" refreshes the list and opens
     * PaySuccessActivity, and any other status opens the order detail with type 1.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            isPaying = false;

            // The cast holds because the only sender puts the payV2 result map into obj.
            @SuppressWarnings("unchecked")
            Map<String, String> result = (Map<String, String>) msg.obj;
            if (result != null) {
                String resultStatus = result.get("resultStatus");
                if ("9000".equals(resultStatus)) {
                    refreshLayout.autoRefresh();
                    int id = totalOrderInfoList.get(currClickPostion).getId();
                    String orderId = "" + id;

                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    intent.putExtra("id",orderId);
                    startActivity(intent);
                } else {
                    int id = totalOrderInfoList.get(currClickPostion).getId();
                    String orderId = "" + id;

                    Intent intent = new Intent(context, SMOrderDetailActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("id",orderId);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Receives WeChat Pay outcomes. It acts only when the host is SMOrderTabListActivity, tab 1 is
     * selected and isPaying is true; broadcasts at any other time are dropped. A true result opens
     * PaySuccessActivity with the row's orderId string and refreshes the list. A false result
     * opens the detail screen with type 1 and the numeric id. isPaying is then cleared.
     */
    private class WxPayResultReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null)
            {
                FragmentActivity activity = getActivity();
                if(activity instanceof SMOrderTabListActivity&&((SMOrderTabListActivity) activity).getTabSelectedPosition()==1&&SMWaitPayOderListFrag.this.isPaying)
                {
                    boolean result = intent.getBooleanExtra("result", false);
                    if(result)
                    {
                        //支付成功
                        String orderId = totalOrderInfoList.get(currClickPostion).getOrderId();

                        Intent intent1 = new Intent(context, PaySuccessActivity.class);
                        intent1.putExtra("id",orderId);
                        startActivity(intent1);
                        refreshLayout.autoRefresh();
                    }else
                    {
                        //支付失败
                        int id = totalOrderInfoList.get(currClickPostion).getId();
                        String orderId = "" + id;

                        Intent intent1 = new Intent(context, SMOrderDetailActivity.class);
                        intent1.putExtra("type",1);
                        intent1.putExtra("id",orderId);
                        startActivity(intent1);
                    }

                    // Cleared only after a broadcast is handled, so the next matching broadcast is
                    // ignored until a new prepay response arrives.
                    isPaying = false;
                }
            }
        }
    }

    /**
     * Index of the last row tapped through any adapter callback; it is -1 until the first tap.
     * Pay, cancel and result handlers all use it to look up their order.
     */
    private int currClickPostion = -1;
    /**
     * Confirmation dialog for cancelling, stored in the alertDialog field. Its ok button calls
     * reuqestCancelOrder for the stored index, and the other button only closes it.
     */
    private void showCancelOrderDialog() {
        View inflate = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn =inflate.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv =inflate.findViewById(R.id.pic_iv);
        TextView title_tv =inflate.findViewById(R.id.title_tv);
        TextView content_tv =inflate.findViewById(R.id.content_tv);
        TextView cancel_tv =inflate.findViewById(R.id.cancel_tv);
        TextView ok_tv =inflate.findViewById(R.id.ok_tv);

        cancel_ibtn.setVisibility(View.INVISIBLE);
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_cancel_order);

        cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));

        title_tv.setText(getString(R.string.n_is_confirm_cancel_order));
        content_tv.setText(getString(R.string.dialog_cancel_order_msg));
        cancel_tv.setText(getString(R.string.n_just_a_moment));

        alertDialog = new AlertDialog.Builder(context).setView(inflate).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 280dp converted to pixels and applied after show().
        params.width = DensityUtil.dip2px(context, 280f);
        window.setAttributes(params);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                //确认取消订单：
                reuqestCancelOrder();
            }
        });
    }
    /**
     * Opens the order detail with request code 118 and passes payStatus as the type extra, as a
     * string. onActivityResult refreshes the list when the detail screen returns RESULT_OK.
     */
    @Override
    public void onDetail(int position) {
        currClickPostion = position;
        if(currClickPostion != -1)
        {
            String id = "" + totalOrderInfoList.get(position).getId();
            String payStatus = "" + totalOrderInfoList.get(position).getPayStatus();
            Intent intent = new Intent(context, SMOrderDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", payStatus);
            startActivityForResult(intent,118);
        }
    }

    /**
     * Only records the row here; the cancel request is sent after the user confirms in the dialog.
     */
    @Override
    public void onCancelOrder(int position) {
        currClickPostion = position;
        //取消订单
        showCancelOrderDialog();
    }

    /**
     * Records the row, then ignores indexes outside the list or a null entry. Points orders skip
     * the payment-method popup and go straight to the pay-password check. Every other order first
     * fetches balances through getKaJinData.
     */
    @Override
    public void onGoPay(int position) {
        currClickPostion = position;
        //去支付
        if (position <= -1 || position >= totalOrderInfoList.size()) {
            return;
        }

        SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(position);
        if (dataBean == null) {
            return;
        }

        String orderId = dataBean.getOrderId();
        double totalPrice = dataBean.getTotalPrice();

        int isPoints = dataBean.getIsPoints();

        /**
         * 1 积分兑换商品订单
         */
        if (isPoints == 1) {
            //积分兑换 = 1,直接兑换
            getUserInfo(orderId);
        } else {
            getKaJinData(orderId,totalPrice);
        }
    }
    /**
     * Fetches balance and tcupCurrency and then shows the pay popup with the order's price.
     * isLoadingData and the progress HUD cover the whole request. Any parse problem, including a
     * missing field, is caught and only logged, so the popup then stays closed.
     */
    private void getKaJinData(String orderId,double price) {
        if(userInfo!=null&&userInfo.getData()!=null)
        {
            UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://app.cardmall.example/api/user/get/info")
                    .tag(2)
                    .params("userId", ""+user.getId())
                    .params("token", user.getSysToken())
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            isLoadingData = true;
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.getString("code");
                                if("1".equals(code))
                                {
                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    JSONObject userObj = dataObj.getJSONObject("user");
                                    // tcupCurrency decides whether kajin can be selected, and
                                    // balance is compared with the price in showPayPopupwindow.
                                    remainBeansTotalNum = userObj.getDouble("tcupCurrency");
                                    remainMoney = userObj.getDouble("balance");

                                    showPayPopupwindow(orderId,price);
                                }else
                                {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(context,msg);
                                }
                            } catch (Exception e) {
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

    /**
     * Pays a points order with the typed password, sending the userId and token fields rather than
     * values from userInfo. On code 1 it closes the keyboard, flags the exchange for onDestroy and
     * removes the row locally instead of refreshing. msg is shown for every code, success
     * included, and a wrong password gets no special dialog.
     */
    private void requestJFExchargePay(String orderId,String payPassword) {
        OkGo.<String>post("https://app.cardmall.example/api/pay/mallOrder/points")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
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

                        try {
                            String body = response.body();
                            JSONObject jsonObject = new JSONObject(body);

                            // The code is read as an int here, while the other handlers compare
                            // strings.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 1) {
                                //使用积分兑换成功
                                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                                    keyboardDialog.dismiss();
                                }

                                isHaveJFEXchangePayOperate = true;

                                //从待付款列表中移除兑换成功的条目
                                if (currClickPostion > -1 && currClickPostion < totalOrderInfoList.size()) {
                                    totalOrderInfoList.remove(currClickPostion);
                                    if (smOrderLVAdapter != null) {
                                        smOrderLVAdapter.replaceAll(totalOrderInfoList);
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
    /**
     * Only request 118 from the detail screen, returning RESULT_OK, triggers a refresh. Other
     * requests, including 139 from the password screen, go only to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==118&&resultCode==Activity.RESULT_OK)
        {
            if(refreshLayout!=null)
            {
                refreshLayout.autoRefresh();
            }
        }

    }
    /**
     * If any points exchange succeeded, posts the points-update events before teardown. It then
     * unregisters the receiver that onCreate registered on the same context.
     */
    @Override
    public void onDestroy() {

        if(isHaveJFEXchangePayOperate)
        {
            sendEventMsgUpdateJFPoints();
        }

        if(wxPayResultReceiver!=null)
        {
            context.unregisterReceiver(wxPayResultReceiver);
        }

        super.onDestroy();
    }
}
