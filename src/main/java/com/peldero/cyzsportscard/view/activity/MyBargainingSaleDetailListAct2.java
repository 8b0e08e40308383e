/*
 * Shows the seller's side of one card listing: a header with the card's image, prices, bargaining
 * state and either a shelf-removal button or a live countdown, above an always-expanded list of
 * bids on that listing. getListData fetches the listing and bids by sellId and fills cardInfo and
 * allDataList, and the adapter calls back into onAgree/onRefuse with a row index. Agreeing goes
 * through a confirm dialog to the accept/refuse request and closes the screen. Refusing opens a
 * bottom popup for a reason and an optional counter price, then chains refusal, counter-price
 * commit and a list reload. All requests are tagged with the activity, so cancelling the progress
 * HUD cancels whichever is in flight.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyBargainSaleDetailElvAdapter;
import com.peldero.cyzsportscard.listener.IMyBargainSaleListener;
import com.peldero.cyzsportscard.module.model.MyBargainingSaleInfo2;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.EmojiFilter;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the progress HUD's cancel listener, so a cancelled HUD stops all tagged requests, and as
 * the adapter's listener for the agree and refuse buttons on each bid row.
 */
public class MyBargainingSaleDetailListAct2 extends BaseActivity implements DialogInterface.OnCancelListener, IMyBargainSaleListener {

    private final String TAG = "MyBargainSale2";

    private RelativeLayout parent_rl;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private SmartRefreshLayout refreshLayout;
    private ExpandableListView expandable_listview;
    private MyBargainSaleDetailElvAdapter adapter;
    /**
     * The same list instance is handed to the adapter's constructor, and positions reported by
     * adapter callbacks are used directly as indices into it, so its order must match the
     * adapter's groups.
     */
    private List<MyBargainingSaleInfo2.DataDTO> allDataList = new ArrayList<>();
    private LinearLayout nodata_ll;
    private LinearLayout bottom_operate_ll;
    private GlideLoadUtils glideLoadUtils;

    /**
     * Comes from the "id" intent extra, or -1 when it is absent, and is sent unchanged with every
     * detail request.
     */
    private int sellId;

    private TextView down_shelf_tv;
    private View headerView;
    //卡片信息
    private MyBargainingSaleInfo2.ContentDTO cardInfo;
    /**
     * At most one countdown should drive remain_tv; it is cancelled before every header refresh
     * and in onDestroy so stale timers stop writing to the view.
     */
    private CountDownTimer countDownTimer;

    private ImageView pic_iv;
    private ImageView state_flag_iv;
    private TextView header_title_tv;
    private TextView remain_tv;
    private TextView price_rmb_tv;
    private TextView price_usd_tv;
    private TextView bargain_count_tv;

    private CustomPopWindow popWindow;
    /**
     * Filled from the popup just before the refuse request is built, because requestAgreeOrRefuse
     * reads this field rather than taking the reason as a parameter.
     */
    private String rejectReason = "";

    /**
     * Set by onAgree and onRefuse and read again after the network round trip to patch the refused
     * row and to find the bidder for the counter price; -1 means no row has been chosen yet.
     */
    private int currClickPosition = -1;
    /**
     * Counter price typed in the refuse popup; an empty string means refusal is not followed by a
     * counter offer in handleHuiJia.
     */
    private String huijiaPrice = "";
    /**
     * Set after a successful agree or refuse, and reset on a failed one; myFinish turns it into
     * RESULT_OK so the caller knows to reload.
     */
    private boolean backIsNeedRefreshData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bargaining_buy_detail_list_act2);
        // Routes a user cancel of the HUD to onCancel, which drops every request tagged with this
        // activity.
        kProgressHUD.setCancellable(this);
        glideLoadUtils = GlideLoadUtils.getInstance();
        // The header must exist before initView, because initView adds headerView to the list;
        // with the order swapped a null header would be added.
        initHeaderView();
        initView();
        // Read after the views are ready but before the first load, since getListData sends this
        // value.
        sellId = getIntent().getIntExtra("id", -1);
        // true shows the HUD for the first load; pull-to-refresh also passes true, but onStart
        // skips showing a HUD that is already up.
        getListData(true);
    }

    private void initHeaderView() {
        headerView = View.inflate(context, R.layout.header_lv_mybargaining_sale, null);
        pic_iv = headerView.findViewById(R.id.pic_iv);
        state_flag_iv = headerView.findViewById(R.id.state_flag_iv);
        header_title_tv = headerView.findViewById(R.id.title_tv);
        remain_tv = headerView.findViewById(R.id.remain_tv);
        price_rmb_tv = headerView.findViewById(R.id.price_rmb_tv);
        price_usd_tv = headerView.findViewById(R.id.price_usd_tv);
        bargain_count_tv = headerView.findViewById(R.id.bargain_count_tv);
        down_shelf_tv = headerView.findViewById(R.id.down_shelf_tv);
        // Tapping the header opens the card detail for the current listing; with no listing loaded
        // yet the tap does nothing.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != cardInfo) {
                    int id = cardInfo.getId();
                    Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                    intent.putExtra("id", id);
                    intent.putExtra("which", 2);
                    // Request code 130 is matched in onActivityResult, where a cancelled detail
                    // screen also closes this one.
                    startActivityForResult(intent, 130);
                }
            }
        });
        down_shelf_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != cardInfo) {
                    // This local shadows the field and takes the id from the loaded listing rather
                    // than from the intent.
                    int sellId = cardInfo.getId();
                    showDownShelfDialog(sellId);
                }
            }
        });
    }

    private void initView() {
        parent_rl = findViewById(R.id.parent_rl);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        expandable_listview = findViewById(R.id.expandable_listview);
        nodata_ll = findViewById(R.id.nodata_ll);
        bottom_operate_ll = findViewById(R.id.bottom_operate_ll);
        bottom_operate_ll.setVisibility(View.GONE);

        title_tv.setText(getString(R.string.yijia_detail_title));

        // On the first call the adapter is always null, so this builds it over allDataList and
        // registers the activity for row callbacks.
        if (adapter == null) {
            adapter = new MyBargainSaleDetailElvAdapter(context, allDataList);
            adapter.setiMyBargainSaleListener(this);
            expandable_listview.setAdapter(adapter);
            int headerViewsCount = expandable_listview.getHeaderViewsCount();
            // Removes any earlier copy of the header so the same view is never added twice.
            if (headerViewsCount > 0) {
                expandable_listview.removeHeaderView(headerView);
            }
            expandable_listview.addHeaderView(headerView);
        }
        setViewListener();
    }

    private void setViewListener() {
        // Only pull-to-refresh is enabled; the endpoint returns every bid in one response, so
        // paging is switched off.
        refreshLayout.setEnableRefresh(true);//开启刷新功能
        refreshLayout.setEnableLoadMore(false);//关闭加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //设置刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getListData(true);
            }
        });

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button shares myFinish with the hardware back key, so both report
                // whether the data changed.
                myFinish();
            }
        });

        // 屏蔽分组点击事件
        expandable_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * Loads the listing and its bids; isShowDialog only controls whether onStart raises the HUD,
     * and the request is tagged so onCancel can drop it.
     */
    private void getListData(final boolean isShowDialog) {
        PostRequest<String> postRequest = OkGo.<String>post("https://api.cardtrade.example/api/sell/seller-bargainingDetail")//
                .tag(this)//
                .params("userId", userId)
                .params("token", token)
                .params("sellId", sellId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog) {
                    if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 1 updates the screen; any other code, or a body that fails to
                    // parse, leaves the header and rows as they were and only the catch logs the
                    // exception.
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        MyBargainingSaleInfo2 myBargainingSaleInfo2 = GsonUtils.getInstance().fromJson(result, MyBargainingSaleInfo2.class);
                        if (null != myBargainingSaleInfo2) {
                            // The header is rebuilt from content independently of the bid list, so
                            // it still updates when data is null or empty.
                            cardInfo = myBargainingSaleInfo2.getContent();
                            if (null != cardInfo) {
                                setViewData();
                            }

                            if (null != myBargainingSaleInfo2) {
                                List<MyBargainingSaleInfo2.DataDTO> data = myBargainingSaleInfo2.getData();
                                if (null != data) {

                                    // An empty list only shows the no-data view; allDataList and
                                    // the adapter keep whatever rows they had before.
                                    if (data.size() > 0) {
                                        nodata_ll.setVisibility(View.GONE);
                                        allDataList.clear();
                                        allDataList.addAll(data);

                                        // initView already created the adapter, so normally the
                                        // else branch runs and replaces the rows in place.
                                        if (adapter == null) {
                                            adapter = new MyBargainSaleDetailElvAdapter(context, allDataList);
                                            adapter.setiMyBargainSaleListener(MyBargainingSaleDetailListAct2.this);
                                            expandable_listview.setAdapter(adapter);
                                            int headerViewsCount = expandable_listview.getHeaderViewsCount();
                                            if (headerViewsCount > 0) {
                                                expandable_listview.removeHeaderView(headerView);
                                            }
                                            expandable_listview.addHeaderView(headerView);
                                        } else {
                                            adapter.replaceAll(data);
                                        }
                                        // Runs after the rows are replaced, because newly supplied
                                        // groups are not expanded by themselves.
                                        expandAllItem();
                                    } else {
                                        // 无发起或接收的竞价信息
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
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
                // onFinish runs after both success and error, so the refresh indicator and the HUD
                // are always stopped here.
                refreshLayout.finishRefresh();
                if (null != kProgressHUD) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /*** 展开所有item ***/
    private void expandAllItem() {
        // Group positions equal indices in allDataList, so each bid group is expanded once and
        // already expanded ones are skipped.
        for (int i = 0; i < allDataList.size(); i++) {
            if (!expandable_listview.isGroupExpanded(i)) {
                expandable_listview.expandGroup(i);
            }
        }
    }


    private void setViewData() {
        if (null != cardInfo) {

            // Cancelling first keeps repeated refreshes from stacking countdowns that all write to
            // remain_tv.
            if (null != countDownTimer) {
                countDownTimer.cancel();
            }

            glideLoadUtils.glideLoad(context, cardInfo.getShowImageUrl(), pic_iv);
            header_title_tv.setText(cardInfo.getName());

            // The listing price arrives in the smaller unit and is divided by 100, so 12345
            // becomes 123.45 before two-decimal formatting; the dollar price below is shown
            // without division.
            double sellPriceYuan = cardInfo.getPrice() / 100.0;
            price_rmb_tv.setText(StringUtils.formatPriceTo2Decimal(sellPriceYuan));
            price_usd_tv.setText(StringUtils.formatPriceTo2Decimal(cardInfo.getDollarPrice().doubleValue()));

            //判断是否能竞价，0表示否，1表示可以
            int isBargain = cardInfo.getIsBargain();
            // isBargain 1 shows the bid count and the bargaining flag, 0 shows the cannot-bargain
            // text; any other value leaves both views unchanged.
            if (1 == isBargain) {
                bargain_count_tv.setText(cardInfo.getSellCount() + " " + context.getString(R.string.bargain_count));
                state_flag_iv.setVisibility(View.VISIBLE);
                state_flag_iv.setBackgroundResource(R.mipmap.keyijia_ht);
            } else if (0 == isBargain) {
                bargain_count_tv.setText(context.getString(R.string.can_not_yijia));
                state_flag_iv.setVisibility(View.INVISIBLE);
            }

            //卡单交易状态 0->未上架，1->已上架，2->已成交，大于2->已结束
            int tradingStatus = cardInfo.getTradingStatus();

            // This block runs after the bargaining block and can overwrite bargain_count_tv, so
            // for status 0 the waiting-for-shelf text and orange color win over the bid count.
            if (0 == tradingStatus) {
                bargain_count_tv.setText(context.getString(R.string.wait_shelves));
                bargain_count_tv.setTextColor(context.getResources().getColor(R.color.orange));
                state_flag_iv.setVisibility(View.VISIBLE);
                state_flag_iv.setBackgroundResource(R.mipmap.wait_up_shelf);
                String shelvesTime = cardInfo.getShelvesTime();
                // The shelving time string is parsed to milliseconds and reformatted to month,
                // day, hour and minute for display after the shelving label.
                long longTime = DateUtils.parseTimeToLong2(shelvesTime);
                String timeString = DateUtils.formatMillsToMDHM(longTime);
                remain_tv.setText(context.getString(R.string.shelves_time) + timeString);

                downShelfViewState(cardInfo.getSellCount());
            } else if (1 == tradingStatus) {
                String downTime = cardInfo.getDownTime();
                // With no down time remain_tv keeps its previous text and no countdown starts;
                // shelf-removal visibility is still updated.
                if (!TextUtils.isEmpty(downTime)) {
                    if (null != countDownTimer) {
                        countDownTimer.cancel();
                    }
                    startCountDownTime(downTime, cardInfo.getNowTime(), remain_tv);
                }
                downShelfViewState(cardInfo.getSellCount());
            } else if (2 == tradingStatus) {
                remain_tv.setText(context.getString(R.string.already_deal));
                // Sold or ended listings can no longer be taken down, so the button is hidden in
                // both cases.
                down_shelf_tv.setVisibility(View.GONE);
            } else if (tradingStatus > 2) {
                remain_tv.setText(context.getString(R.string.already_end));
                down_shelf_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts from the server's current time to the listing's down time and shows the remaining
     * time in the given view.
     */
    private void startCountDownTime(String downtimeStr, String nowTimeString, TextView remain_time_tv) {
        long downTime = DateUtils.parseTimeToLong2(downtimeStr);
        long jishiTime;
        // The server's time is used when present, so the countdown does not depend on the device
        // clock; the device clock is used only when nowTime is empty.
        if (!TextUtils.isEmpty(nowTimeString)) {
            jishiTime = DateUtils.parseTimeToLong2(nowTimeString);
        } else {
            jishiTime = System.currentTimeMillis();
        }
        // For example, a down time of 10:00:00 and a server time of 09:58:30 give remain = 90000
        // ms, so the timer ticks about 90 times, one second apart.
        long remain = downTime - jishiTime;
        if (downTime <= jishiTime || remain <= 0) {
            //时间已倒计时完，显示00:00:00
            remain_time_tv.setText(context.getString(R.string.remain) + "00:00:00");
        } else {
            //表示时间未倒计时完，1000ms是每次倒计时的间隔，这里设为1秒
            countDownTimer = new CountDownTimer(remain, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String countTime = DateUtils.formartTimestamp(millisUntilFinished);
                    remain_time_tv.setText(getString(R.string.remain) + countTime);
                }

                @Override
                public void onFinish() {
                    // onFinish writes the zero display explicitly, because the last onTick can
                    // fire with up to a second still left.
                    remain_time_tv.setText(getString(R.string.remain) + "00:00:00");
                }
            }.start();
        }
    }

    /**
     * sellCount is the number of bids: with none, the listing can be taken down and the count is
     * hidden; with, say, 3 bids, the down-shelf button is hidden and the count is shown.
     */
    private void downShelfViewState(int sellCount) {
        if (sellCount == 0) {
            down_shelf_tv.setVisibility(View.VISIBLE);
            bargain_count_tv.setVisibility(View.GONE);
        } else {
            down_shelf_tv.setVisibility(View.GONE);
            bargain_count_tv.setVisibility(View.VISIBLE);
        }
    }




    /*** 弹出下架卡牌弹框 ***/
    private void showDownShelfDialog(final int sellId) {
        View dialog_root = View.inflate(context, R.layout.n_dialog_down_shelf_layout, null);
        TextView title_tv = dialog_root.findViewById(R.id.title_tv);
        TextView content_tv = dialog_root.findViewById(R.id.content_tv);
        TextView ok_tv = dialog_root.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialog_root.findViewById(R.id.cancel_tv);

        title_tv.setText(getString(R.string.n_dialog_downshelf_title));
        content_tv.setText(getString(R.string.n_dialog_downshelf_content));
        cancel_tv.setText(getString(R.string.n_just_consider));
        ok_tv.setText(getString(R.string.confirm));
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(dialog_root).create();
        alertDialog.show();
        //show之后设置透明背景和宽度
        Window dialogWindow = alertDialog.getWindow();
        // These window changes are made after show(), because the dialog's window attributes are
        // applied when it is shown; the transparent background lets the layout's own shape show,
        // and the width is 281 dp converted to pixels.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 281);
        dialogWindow.setAttributes(attributes);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            //取消
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            //下架
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The dialog is dismissed first so it is gone before the HUD appears in onStart.
                requestDownShelf(sellId);
            }
        });
    }

    /*** 下架操作 ***/
    private void requestDownShelf(int sellId) {
        // Unlike getListData, this response's code is read as a string and compared with "1".
        PostRequest<String> postRequest = OkGo.<String>post("https://api.cardtrade.example/api/sell/down")//
                .tag(this)//
                .params("userId", userId)
                .params("token", token)
                .params("sellId", sellId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        ToastUtils.show(context, msg);
                        setResult(160);//下架成功返回码
                        // On success the screen closes with result code 160 and the caller decides
                        // what to reload.
                        finish();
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

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every request tagged with this activity: the list load, shelf removal,
        // agree/refuse or counter-price commit.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onAgree(final int p) {
        // Remembered so the response handlers can find the row again after the round trip.
        currClickPosition = p;
        // The adapter's position indexes allDataList directly, so a position outside the list
        // throws here.
        MyBargainingSaleInfo2.DataDTO dataDTO = allDataList.get(p);
        if (null != dataDTO) {
            // Type 1 makes the confirm dialog send biddingStatus "1" for the bid at p.
            showAgreeOrRefuseDialog(1, p);
        }
    }

    @Override
    public void onRefuse(int p) {
        currClickPosition = p;
        MyBargainingSaleInfo2.DataDTO dataDTO = allDataList.get(p);
        if (null != dataDTO) {
            // Refusal skips the confirm dialog and goes straight to the reason and counter-price
            // popup.
            showRejectReasonPopupWindow(p);
        }
    }

    /**
     * Shows the refusal popup at the bottom of the screen over a dimming view that is added to the
     * window's decor view and removed when the popup closes.
     */
    private void showRejectReasonPopupWindow(int position) {
        //弹出软键盘
        KeyboardUtils.showSoftInput(MyBargainingSaleDetailListAct2.this);

        View view = View.inflate(context, R.layout.popupwindow_seller_huijia, null);
        //输入内容编辑框
        handleLogic(view, position);

        // Adding views or showing a popup on a finishing or destroyed activity fails, so nothing
        // is shown in that case.
        if (!isFinishing() && !isDestroyed()) {
            //获取屏幕根视图
            final ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            final View darkMaskView = new View(context);
            darkMaskView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            darkMaskView.setBackgroundColor(Color.parseColor("#33000000"));
            darkMaskView.setClickable(true);
            // The tag lets the code find this view again, both to avoid adding a second mask and
            // to remove it in onDismiss.
            darkMaskView.setTag("DARK_MASK_TAG");
            //确保只添加一次遮罩层
            View maskCheck = rootView.findViewWithTag("DARK_MASK_TAG");
            if (maskCheck == null) {
                rootView.addView(darkMaskView);
            }

            popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .setView(view)
                    .enableBackgroundDark(false)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .setTouchable(true)
                    .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // 移除变暗遮罩层
                            View mask = rootView.findViewWithTag("DARK_MASK_TAG");
                            // The mask is looked up by tag rather than through the local
                            // reference, so it is removed even when the view added is the one
                            // found by the earlier check.
                            if (mask != null) {
                                rootView.removeView(mask);
                            }
                            // 收起软键盘
                            if (KeyboardUtils.isSoftInputVisible(MyBargainingSaleDetailListAct2.this)) {
                                KeyboardUtils.hideSoftInput(MyBargainingSaleDetailListAct2.this);
                            }
                        }
                    })
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //宽高
                    .create();
            PopupWindow popupWindow = popWindow.getPopupWindow();
            //背景透明
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置软键盘模式
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // Activity 窗口的软键盘始终隐藏
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Wires the refusal popup: a reason field limited to 100 characters with emoji filtered, a
     * counter-price field limited to two decimals, and cancel and send buttons that both close the
     * popup.
     */
    private void handleLogic(View view, int pos) {
        //弹出软键盘
        KeyboardUtils.showSoftInput(MyBargainingSaleDetailListAct2.this);

        EditText content_et = view.findViewById(R.id.content_et);
        Button cancel_btn = view.findViewById(R.id.cancel_btn);
        Button send_btn = view.findViewById(R.id.send_btn);
        EditText huijia_et = view.findViewById(R.id.huijia_et);

        content_et.setHint(getString(R.string.please_input_rejuct_reason));

        //设置最大输入长度
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(100);
        content_et.setFilters(filters);//消息内容
        InputFilter[] emojiFilters = {filters[0], new EmojiFilter()};
        // This second call replaces the first filter array, so the length filter is carried over
        // here alongside the emoji filter.
        content_et.setFilters(emojiFilters);

        //可以输入两位小数的编辑框
        huijia_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, true)});

        huijia_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String listprice = s.toString();
                if (!TextUtils.isEmpty(listprice)) {
                    // For example "100000000" is above 99999999, so a toast appears and send is
                    // disabled; "250.5" enables send.
                    double price = Double.parseDouble(listprice);
                    if (price > 99999999) {
                        ToastUtils.show(MyBargainingSaleDetailListAct2.this.context, MyBargainingSaleDetailListAct2.this.getString(R.string.max_price_error));
                        send_btn.setEnabled(false);
                    } else {
                        send_btn.setEnabled(true);
                    }
                } else {
                    // Clearing the counter price disables send again.
                    send_btn.setEnabled(false);
                }
            }
        });


        //字数限制提示
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // At the 100-character limit set by the length filter, a toast appears on each
                    // further change that leaves the text at that length.
                    if (content.length() >= 100) {
                        ToastUtils.show(MyBargainingSaleDetailListAct2.this.context, MyBargainingSaleDetailListAct2.this.getString(R.string.n_words_limit).replace("0", "100"));
                    }
                }
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup is dismissed for either button, which also removes the mask and hides
                // the keyboard in onDismiss.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }

                switch (v.getId()) {
                    case R.id.cancel_btn:
                        //消除软键盘
                        KeyboardUtils.hideSoftInput(MyBargainingSaleDetailListAct2.this);
                        break;
                    case R.id.send_btn:
                        try {
                            String reasonString = content_et.getText().toString();
                            KeyboardUtils.hideSoftInput(MyBargainingSaleDetailListAct2.this);
                            // Stored before the request is built, because requestAgreeOrRefuse
                            // adds this field as the refusal reason.
                            rejectReason = reasonString;
                            // The bid is identified by the first record of the group at pos; any
                            // exception here, such as a missing record, is only printed and
                            // nothing is sent.
                            MyBargainingSaleInfo2.DataDTO dataDTO = allDataList.get(pos);
                            MyBargainingSaleInfo2.DataDTO.FirstRecordDTO firstRecord = dataDTO.getFirstRecord();
                            int id = firstRecord.getId();
                            String sellNo = firstRecord.getSellNo();
                            requestAgreeOrRefuse(sellNo, String.valueOf(0), id);
                            // Assigned after the call because the request callbacks run later;
                            // onFinish of the refuse request reads this field to decide on a
                            // counter price.
                            huijiaPrice = huijia_et.getText().toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        cancel_btn.setOnClickListener(clickListener);
        send_btn.setOnClickListener(clickListener);
    }

    /**
     * agreeOrRefuseType 1表示同意，0表示拒绝
     ***/
    private void showAgreeOrRefuseDialog(final int agreeOrRefuseType, final int pos) {
        View dialog_root = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = dialog_root.findViewById(R.id.title_tv);
        TextView content_tv = dialog_root.findViewById(R.id.content_tv);
        TextView ok_tv = dialog_root.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialog_root.findViewById(R.id.cancel_tv);

        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        if (agreeOrRefuseType == 1) {
            title_tv.setText(getString(R.string.dialog_agree_bargaining));
        } else if (agreeOrRefuseType == 0) {
            title_tv.setText(getString(R.string.dialog_refuse_bargaining));
        }
        content_tv.setVisibility(View.GONE);

        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialog_root).create();
        alertDialog.show();
        //show之后设置透明背景和宽度
        Window dialogWindow = alertDialog.getWindow();
        // As in the shelf dialog, the background and the 281 dp width are applied after show().
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 281);
        dialogWindow.setAttributes(attributes);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            //取消
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            //确定
            @Override
            public void onClick(View v) {
                // The dialog closes before the request so the HUD is not hidden behind it.
                alertDialog.dismiss();
                try {
                    MyBargainingSaleInfo2.DataDTO dataDTO = allDataList.get(pos);
                    MyBargainingSaleInfo2.DataDTO.FirstRecordDTO firstRecord = dataDTO.getFirstRecord();
                    int id = firstRecord.getId();
                    String sellNo = firstRecord.getSellNo();
                    if (agreeOrRefuseType == 1) {
                        requestAgreeOrRefuse(sellNo, String.valueOf(1), id);
                    } else if (agreeOrRefuseType == 0) {
                        requestAgreeOrRefuse(sellNo, String.valueOf(0), id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the accept or refuse decision for one bid record; biddingStatus is the string "1" or
     * "0", and refusal also carries rejectReason.
     */
    private void requestAgreeOrRefuse(String sellNo, final String biddingStatus, int bid) {
        PostRequest<String> postRequest = OkGo.<String>post("https://api.cardtrade.example/api/sell/is-agree")//
                .tag(this)//
                .params("userId", userId)
                .params("token", token)
                .params("sellNo", sellNo)
                .params("biddingStatus", biddingStatus)
                .params("id", bid);

        if ("0".equals(biddingStatus)) {
            postRequest.params("rejectReason", rejectReason);//拒绝原因
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {

                        // A refusal keeps the screen open and only marks the clicked row's first
                        // record as "0" locally before redrawing, so no reload is needed just to
                        // show the change.
                        if ("0".equals(biddingStatus)) {
                            //拒绝竞价
                            backIsNeedRefreshData = true;
                            if (currClickPosition != -1) {
                                allDataList.get(currClickPosition).getFirstRecord().setBiddingStatus("0");
                                if (adapter != null) {
                                    adapter.replaceAll(allDataList);
                                }
                            }

                        } else if ("1".equals(biddingStatus)) {
                            //同意竞价
                            backIsNeedRefreshData = true;
                            ToastUtils.show(context, msg);
                            // Accepting ends the bargaining on this screen, so it closes with
                            // RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        // A rejected request clears the flag, so myFinish won't report a change
                        // because of this attempt.
                        backIsNeedRefreshData = false;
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
                // For a refusal the HUD stays up here, because handleHuiJia may start the
                // counter-price request; it is dismissed here only for other statuses.
                if ("0".equals(biddingStatus)) {
                    // This runs whether the refusal succeeded, failed or errored, so a typed
                    // counter price is still sent after a failed refusal.
                    handleHuiJia();
                } else {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Chains the counter price after a refusal: with no counter price it just closes the HUD,
     * otherwise it parses the text and commits it for the current listing.
     */
    private void handleHuiJia() {
        try {
            if (!TextUtils.isEmpty(huijiaPrice)) {
                double price = Double.parseDouble(huijiaPrice);
                if (price < 0) {
                    ToastUtils.show(context, getString(R.string.price_need_dayu_zero));
                } else {
                    if (null != cardInfo) {
                        // The listing's own sellNo from the header data is used here, not the bid
                        // record's.
                        requestCommitPrice(cardInfo.getSellNo(), String.valueOf(price));
                    }
                }
            } else {
                if (null != kProgressHUD && kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Posts the counter price to the bidder of the clicked row; with currClickPosition at -1 the
     * list lookup throws, and the caller's catch only logs it.
     */
    private void requestCommitPrice(String sellNo, String price) throws Exception {
        int userIdTo = allDataList.get(currClickPosition).getFirstRecord().getUserId();
        PostRequest<String> postRequest = OkGo.<String>post("https://api.cardtrade.example/api/sell/bargaining-commit")//
                .tag(this)//
                .params("userId", userId)
                .params("token", token)
                .params("sellNo", sellNo)
                .params("highestPrice", price)
                .params("userType", "2")
                .params("toUserId", userIdTo);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        // On success the HUD is still up, so getListData does not show it again
                        // and its onFinish dismisses it after the reload.
                        getListData(true);
                    } else {
                        kProgressHUD.dismiss();
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Errors dismiss the HUD here, because onFinish does nothing beyond the base call.
                kProgressHUD.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    //返回
    private void myFinish() {
        if (backIsNeedRefreshData) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen that comes back cancelled also closes this one with RESULT_OK so the
        // caller reloads.
        if (requestCode == 130 && resultCode == RESULT_CANCELED) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and routed through myFinish so the result code is set
        // the same way as with the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the activity goes away so its ticks no longer update a view
        // of a destroyed screen.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
