/*
 * Shows the buyer's side of one bargaining sale. It reads the sale id from the launching intent,
 * posts it to a bargaining-details endpoint, and fills a list header (image, prices, status,
 * countdown) and a list of bargaining records from the reply. The user can submit a new offer from
 * the bottom bar after range checks and a confirmation dialog, and a successful submit reloads the
 * data. Adapter callbacks onAgree and onRefuse go through a confirmation dialog to an is-agree
 * request, which also reloads on success. Shared state is sellTrading (set by each successful load
 * and read by the offer check, countdown and header click), allDataList (indexed by adapter
 * positions) and backIsNeedRefreshData (decides whether leaving reports RESULT_OK); every request
 * is tagged with this activity so it can be cancelled as a group.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyBargainDetailBuyLvAdapter;
import com.peldero.cyzsportscard.listener.IMyBargainSaleListener;
import com.peldero.cyzsportscard.module.model.MyBargainingBuyDetailInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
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
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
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
 * Implements IMyBargainSaleListener so the list adapter can report agree and refuse clicks by
 * position. It implements OnCancelListener so that cancelling the shared progress HUD cancels the
 * in-flight requests.
 */
public class MyBargainingBuyDetailListAct extends BaseActivity implements IMyBargainSaleListener, DialogInterface.OnCancelListener {

    private final String TAG = MyBargainingBuyDetailListAct.class.getSimpleName();
    private UserInfo userInfo;
    private SmartRefreshLayout refreshLayout;
    private TextView remain_tv;
    private Button submit_yijia_btn;
    private KProgressHUD kProgressHUD;
    private EditText price_et;
    /**
     * Handed to the adapter when it is created, and indexed by the positions the adapter reports
     * to onAgree and onRefuse. A load replaces its contents only when the reply has at least one
     * record, so an empty reply leaves the earlier records in place.
     */
    List<MyBargainingBuyDetailInfo.DataBean.BargainingRecordsBean> allDataList = new ArrayList<>();
    private MyBargainDetailBuyLvAdapter adapter;
    private TextView header_title_tv;
    private View headerView;
    private TextView title_tv;
    private ListView listView;
    private LinearLayout bottom_operate_ll;
    private ImageButton back_ibtn;
    private ImageView pic_iv;
    private ImageView state_flag_iv;
    private TextView price_usd_tv;
    private TextView state_tv;
    private TextView price_rmb_tv;
    private TextView jingpai_desc_tv;
    private TextView offer_price_tv;
    private LinearLayout offer_price_ll;
    /**
     * Becomes true after any successful agree or refuse request and is never reset. myFinish reads
     * it to decide whether the caller gets RESULT_OK.
     */
    private boolean backIsNeedRefreshData;
    private LinearLayout parent_ll;
    private LinearLayout nodata_ll;
    private GlideLoadUtils glideLoadUtils;
    private ImageView reject_reason_iv;
    /**
     * Filled from the reject-reason popup just before a refuse request. requestAgreeOrRefuse reads
     * this field and sends it only when the status is "0", so a refuse from the plain dialog sends
     * whatever is stored here, initially an empty string.
     */
    private String rejectReason = "";
    /**
     * Written by onAgree and onRefuse. The dialogs receive the position as a parameter rather than
     * reading this field.
     */
    private int currClickPosition = -1;
    /**
     * Kept as a field so the button listener built in handleLogic can dismiss the popup, which is
     * created only after that listener exists.
     */
    private CustomPopWindow popWindow;
    /**
     * Taken from the intent extra "id", or -1 when absent, and sent as sellId with every list
     * load.
     */
    private int sellId;
    /**
     * Stays null until the first successful load. The submit click and the header click both check
     * for null, so neither does anything before data arrives.
     */
    private MyBargainingBuyDetailInfo.DataBean.SellTradingBean sellTrading;
    private boolean isPullDownRefresh;
    /**
     * Created only when less than a day remains. It is cancelled before the header is rebuilt and
     * in onDestroy, so two timers never write remain_tv at once.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bargaining_detail_list);
        glideLoadUtils = GlideLoadUtils.getInstance();
        userInfo = myApplication.getUserInfo();
        // Reuses the HUD created by the base activity. Registering this activity as its cancel
        // listener routes a back press on the HUD to onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(MyBargainingBuyDetailListAct.this);
        Intent intent = getIntent();
        sellId = intent.getIntExtra("id", -1);
        // Views must be bound before getListData runs, because its callbacks call setViewData on
        // the list and finishRefresh on the refresh layout.
        initHeaderView();
        initView();
        //获取列表数据
        getListData();
    }

    private void initHeaderView() {
        // Inflated without a parent. It is attached only when setViewData adds it as the list
        // header the first time data arrives.
        headerView = View.inflate(context, R.layout.header_mybargainingbuy_layout, null);
        pic_iv = headerView.findViewById(R.id.pic_iv);
        state_flag_iv = headerView.findViewById(R.id.state_flag_iv);
        header_title_tv = headerView.findViewById(R.id.title_tv);
        remain_tv = headerView.findViewById(R.id.remain_time_tv);
        price_rmb_tv = headerView.findViewById(R.id.price_rmb_tv);
        price_usd_tv = headerView.findViewById(R.id.price_usd_tv);
        state_tv = headerView.findViewById(R.id.state_tv);
        offer_price_ll = headerView.findViewById(R.id.offer_price_ll);
        jingpai_desc_tv = headerView.findViewById(R.id.jingpai_desc_tv);
        offer_price_tv = headerView.findViewById(R.id.offer_price_tv);
        reject_reason_iv = headerView.findViewById(R.id.reject_reason_iv);

        // The whole header is clickable and opens the sale detail with which=2 under request code
        // 130, which onActivityResult handles. Before the first load sellTrading is null and the
        // click is ignored.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sellTrading != null) {
                    int id = sellTrading.getId();
                    Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("id", id);
                    intent.putExtra("which", 2);
                    startActivityForResult(intent, 130);
                }
            }
        });
    }

    private void initView() {
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        listView = (ListView) findViewById(R.id.listview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        bottom_operate_ll = (LinearLayout) findViewById(R.id.bottom_operate_ll);
        // Only pull-down refresh is enabled, because one response carries the whole record list.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each pull reloads everything; getListData's onFinish stops the spinner whether
                // the request succeeded or failed.
                getListData();
            }
        });
        price_et = (EditText) findViewById(R.id.price_et);
        submit_yijia_btn = (Button) findViewById(R.id.submit_yijia_btn);
        //设置输入只能为2两位小数的正数
        price_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, true)});
        title_tv.setText(getString(R.string.yijia_detail_title));
        // Must run after the views above are found, since it attaches listeners to them.
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        //提交议价
        submit_yijia_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // check returns true only for a non-empty entry that parses to a value from 1
                    // to 99999999, and it shows its own toast otherwise.
                    boolean lessThan11Money = check();
                    if (lessThan11Money) {
                        // Parsing here cannot normally fail after check passed. The catch still
                        // guards it and shows a generic message.
                        double bargainPrice = Double.parseDouble(price_et.getText().toString());
                        if (sellTrading != null) {
                            // The sale price is stored in hundredths, so it is divided by 100
                            // before comparing. For example, with a price of 150000 (1500.00), an
                            // offer of 1600 is rejected with a toast and an offer of exactly 1500
                            // goes on to the confirmation dialog.
                            if (bargainPrice > (sellTrading.getPrice() / 100.0)) {
                                ToastUtils.show(context, getString(R.string.yijian_price_error));
                            } else {
                                showDialog(bargainPrice);
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtils.show(context, "请输入正确的金额！");
                }
            }
        });
        //edittext
        price_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled for any non-empty text; the value itself is validated only
                // on click.
                String priceStr = s.toString();
                if (!TextUtils.isEmpty(priceStr)) {
                    submit_yijia_btn.setEnabled(true);
                } else {
                    submit_yijia_btn.setEnabled(false);
                }
            }
        });
    }

    /**
     * 验证有效性
     */
    private boolean check() {
        // Rejects in this order: empty text, a value below 1, a value above 99999999, and
        // unparseable text. For example "0.5" fails the lower bound, "1" passes, and "100000000"
        // fails the upper bound. Each failure shows its own toast and returns false.
        boolean isPrice = false;
        String priceStr = price_et.getText().toString();
        if (TextUtils.isEmpty(priceStr)) {
            ToastUtils.show(context, getString(R.string.please_bargain_price));
            return false;
        }
        try {
            Double price = Double.parseDouble(priceStr);

            if (price < 1) {
                ToastUtils.show(context, getString(R.string.lowest_price_limit));
                return false;
            }

            if (price > 99999999) {
                ToastUtils.show(context, getString(R.string.max_price_error));
                return false;
            }

            isPrice = true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            ToastUtils.show(context, getString(R.string.bargain_price_error));
            return false;
        }

        return isPrice;
    }

    /**
     * Confirmation for a new offer. OK dismisses the dialog and submits, Cancel only dismisses it.
     * It is overloaded with showDialog(String), which shows a reject reason instead.
     */
    private void showDialog(final double bargainPrice) {
        View dialog_view = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageView pic_iv = (ImageView) dialog_view.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) dialog_view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) dialog_view.findViewById(R.id.content_tv);
        TextView price_tv = (TextView) dialog_view.findViewById(R.id.price_tv);
        TextView ok_tv = (TextView) dialog_view.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) dialog_view.findViewById(R.id.cancel_tv);
        ViewGroup warn_ll = (ViewGroup) dialog_view.findViewById(R.id.warn_ll);
        if (sellTrading != null) {
            if (sellTrading.getSellCategoryId() == 475) {
                warn_ll.setVisibility(View.VISIBLE);
            } else {
                warn_ll.setVisibility(View.GONE);
            }
        }
        warn_ll.setVisibility(View.GONE);
        price_tv.setVisibility(View.VISIBLE);
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_bargain_icon);
        title_tv.setText(getString(R.string.n_is_confirm));
        // Shows the entered offer to two decimals, so 12.5 becomes "¥12.50" if
        // formatPriceTo2Decimal pads as its name and use here suggest.
        price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(bargainPrice));
        content_tv.setText(getString(R.string.n_submit_bargain));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        AlertDialog alertDialog = new AlertDialog.Builder(MyBargainingBuyDetailListAct.this).setView(dialog_view).create();
        // The window is adjusted after show(). The transparent background lets the inflated
        // layout's own shape replace the default dialog frame, and the width comes from a
        // dimension resource.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams params = window.getAttributes();

        // 在这里可以设置 Dialog 的宽度和高度
        params.width = (int) getResources().getDimension(R.dimen.qb_px_295);

        // 设置修改后的参数到 Window
        window.setAttributes(params);
        //取消
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        //确定
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The dialog is dismissed before the request starts, so the progress HUD shown in
                // onStart is not covered by it.
                requestSubmitBargain(bargainPrice);
            }
        });
    }

    //提交议价
    private void requestSubmitBargain(double bargainPrice) {
        // Without a logged-in user nothing is sent and no message is shown.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            // sellTrading is non-null here because the only caller path is the submit click, which
            // checked it.
            String sellNo = sellTrading.getSellNo();
            // Tagging with this activity lets onCancel and onDestroy cancel the request through
            // cancelTag.
            PostRequest request = OkGo.<String>post("https://api.cardtrade.example/api/sell/bargaining-commit")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("sellNo", sellNo)
                    .params("highestPrice", bargainPrice);
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    kProgressHUD.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // A reply without "code" or "msg" throws JSONException, which is only
                        // logged; the HUD is still dismissed in onFinish.
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(code)) {
                            // Clearing the field triggers the text watcher, which disables the
                            // submit button until a new value is typed.
                            price_et.setText("");
                            getListData();
                            ToastUtils.showCenterForLong(context, msg);
                        } else {
                            ToastUtils.showCenterForLong(context, msg);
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
                    kProgressHUD.dismiss();
                }
            });
        }
    }

    /**
     * Fills the header from the loaded sale and, on the first call only, creates the adapter and
     * attaches the header. It runs after every successful load that includes sale data.
     */
    private void setViewData(MyBargainingBuyDetailInfo.DataBean.SellTradingBean sellTrading) {
        if (sellTrading != null) {
            // Stops the countdown from an earlier load so that two timers never update the same
            // text.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            glideLoadUtils.glideLoad(this, sellTrading.getShowImageUrl(), pic_iv);
            header_title_tv.setText(sellTrading.getName());
            // Hundredths to yuan: a stored price of 12345 displays as 123.45.
            double rmbPrice = sellTrading.getPrice() / 100.0;
            String priceRMB = StringUtils.formatPriceTo2Decimal(rmbPrice);
            price_rmb_tv.setText(priceRMB);
            // The dollar price is shown as received, without the division by 100 used for the RMB
            // price.
            price_usd_tv.setText(StringUtils.formatPriceTo2Decimal(sellTrading.getDollarPrice()));
            int tradingStatus = sellTrading.getTradingStatus();
            final String biddingStatus = sellTrading.getBiddingStatus();
            // Bidding status takes priority: "1" shows agreed, "0" shows refused with an optional
            // reason icon, and any other value falls back to the trading status below.
            if ("1".equals(biddingStatus)) {
                state_tv.setText("已同意");
                state_tv.setVisibility(View.VISIBLE);
                reject_reason_iv.setVisibility(View.GONE);
            } else if ("0".equals(biddingStatus)) {
                state_tv.setText("已拒绝");
                state_tv.setTextColor(context.getResources().getColor(R.color.n_medium_gray));
                state_tv.setVisibility(View.VISIBLE);
                final String rejectReason = sellTrading.getRejectReason();
                // A literal "null" string from the server is treated the same as an empty reason,
                // so the icon stays hidden.
                if (TextUtils.isEmpty(rejectReason) || "null".equalsIgnoreCase(rejectReason)) {
                    reject_reason_iv.setVisibility(View.GONE);
                } else {
                    reject_reason_iv.setVisibility(View.VISIBLE);
                }
                // The listener captures this local reason, which shadows the field of the same
                // name. The icon can only be tapped when it is visible.
                reject_reason_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(rejectReason);
                    }
                });
            } else {
                // Status 1 without a bidding decision shows the waiting-for-confirmation label.
                // Any other status hides both the label and the reason icon.
                if (tradingStatus == 1) {
                    state_tv.setText("等待确认");
                    state_tv.setTextColor(context.getResources().getColor(R.color.n_medium_gray));
                    state_tv.setVisibility(View.VISIBLE);
                    reject_reason_iv.setVisibility(View.GONE);
                } else {
                    state_tv.setVisibility(View.GONE);
                    reject_reason_iv.setVisibility(View.GONE);
                }
            }
            // INVISIBLE rather than GONE keeps the flag's space, so the header layout does not
            // shift between sales.
            if (sellTrading.getIsBargain() == 1) {
                state_flag_iv.setVisibility(View.VISIBLE);
            } else {
                state_flag_iv.setVisibility(View.INVISIBLE);
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Status 1 shows the offer bar and starts the countdown, 2 shows the dealt text, and
            // anything above 2 shows the ended text. Values of 0 or below match none of these
            // branches and leave the bar and remain_tv as they were.
            if (tradingStatus == 1) {
                jingpai_desc_tv.setText(getString(R.string.i_chujia));
                bottom_operate_ll.setVisibility(View.VISIBLE);
                startCountDownTime();
            } else if (tradingStatus == 2) {
                bottom_operate_ll.setVisibility(View.GONE);
                remain_tv.setText(getString(R.string.already_deal));
                jingpai_desc_tv.setText(getString(R.string.i_chujia));
            } else if (tradingStatus > 2) {
                bottom_operate_ll.setVisibility(View.GONE);
                remain_tv.setText(getString(R.string.already_end));
                jingpai_desc_tv.setText(getString(R.string.i_chujia));
            }
            // When the highest offer is positive, the offer row is shown and state_tv is forced
            // visible. Otherwise state_tv becomes INVISIBLE, overriding the status set above. For
            // example, a highestPrice of 0 hides the label even when biddingStatus is "1", and
            // 250000 shows 2500.00.
            double fullPrice = sellTrading.getHighestPrice() / 100.0;
            if (fullPrice > 0) {
                offer_price_ll.setVisibility(View.VISIBLE);
                state_tv.setVisibility(View.VISIBLE);
                String priceStr = StringUtils.formatPriceTo2Decimal(fullPrice);
                offer_price_tv.setText(priceStr);
            } else {
                offer_price_ll.setVisibility(View.GONE);
                state_tv.setVisibility(View.INVISIBLE);
            }
        }
        // Done once. Later loads update the records through replaceAll, and the header stays
        // attached.
        if (adapter == null) {
            // The adapter starts from allDataList, which getListData fills before calling
            // replaceAll.
            adapter = new MyBargainDetailBuyLvAdapter(context, allDataList);
            adapter.setiMyBargainSaleListener(this);
            listView.setAdapter(adapter);
            if (listView.getHeaderViewsCount() > 0) {
                listView.removeHeaderView(headerView);
            }
            listView.addHeaderView(headerView);
        }
    }

    /**
     * Computes the time left from the sale's down time against the device clock. With a day or
     * more left, the text is set once and does not update until the next load. With less left, a
     * one-second CountDownTimer updates it. For example, two hours left gives a 7,200,000 ms timer
     * that ticks every 1000 ms.
     */
    private void startCountDownTime() {
        long downTime = DateUtils.parseTimeToLong2(sellTrading.getDownTime());
        long serverTime = System.currentTimeMillis();
        long remainingTime = downTime - serverTime;
        long timeDifference = downTime - serverTime;
        // A down time that is already past shows all zeros and starts no timer.
        if (downTime <= serverTime) {
            remain_tv.setText(context.getString(R.string.remain) + "00:00:00");
        } else {
            if (timeDifference <= 0) {
                remain_tv.setText(context.getString(R.string.remain) + "00:00:00");
            } else {
                //判断下时间是否大于1天
                boolean greaterThanOneDay = DateUtils.timeIsGreaterThanOneDay(remainingTime);
                // No timer is created in this branch, so countDownTimer keeps any earlier value,
                // which setViewData has already cancelled.
                if (greaterThanOneDay) {
                    //格式化
                    String formartTimestamp = DateUtils.formartTimestamp(timeDifference);
                    remain_tv.setText(context.getString(R.string.remain) + formartTimestamp);
                } else {

                    // Stored in the field so that the next setViewData call and onDestroy can
                    // cancel it.
                    countDownTimer = new CountDownTimer(remainingTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String formartTimestamp = DateUtils.formartTimestamp(millisUntilFinished);
                            remain_tv.setText(context.getString(R.string.remain) + formartTimestamp);
                        }

                        @Override
                        public void onFinish() {
                            // Only resets the text to zeros; no reload is triggered when time runs
                            // out.
                            remain_tv.setText(context.getString(R.string.remain) + "00:00:00");
                        }
                    }.start();
                }
            }
        }
    }

    /**
     * 显示提示内容
     *
     * @param str 提示文字
     */
    private void showDialog(String str) {
        // A single-button notice that shows the reject reason as its title. Cancel and the divider
        // are hidden, and the content view is made INVISIBLE, so it keeps its space.
        View dialog_view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) dialog_view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) dialog_view.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) dialog_view.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) dialog_view.findViewById(R.id.cancel_tv);
        View bottom_divider_view = dialog_view.findViewById(R.id.bottom_divider_view);
        bottom_divider_view.setVisibility(View.GONE);
        cancel_tv.setVisibility(View.GONE);
        content_tv.setVisibility(View.INVISIBLE);
        title_tv.setText(str);
        ok_tv.setText(getString(R.string.i_know));
        AlertDialog alertDialog = new AlertDialog.Builder(MyBargainingBuyDetailListAct.this).setView(dialog_view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // 281 dp is converted to pixels so the dialog width is the same across screen densities.
        params.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(params);
        //确定
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        // Loads the sale and its records. Without a logged-in user nothing is sent, and the
        // refresh spinner is not stopped by this method.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {

            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest request = OkGo.<String>post("https://api.cardtrade.example/api/sell/bargaining-details")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("sellId", sellId)
                    .params("userType", "1");

            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // The HUD is shown only if it is not already up. After an agree, refuse or
                    // submit succeeds, this reload starts while that request's HUD may still be
                    // visible.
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
                        // A code other than "1" is ignored without a message; the screen keeps its
                        // previous data.
                        if ("1".equals(code)) {
                            MyBargainingBuyDetailInfo myBargainingDetailListInfo =
                                    GsonUtils.getInstance().fromJson(body, MyBargainingBuyDetailInfo.class);
                            // sellTrading is replaced only when the reply contains sale data, so a
                            // reply without it keeps the previous sale and header.
                            if (myBargainingDetailListInfo != null
                                    && myBargainingDetailListInfo.getData() != null && myBargainingDetailListInfo.getData().getSellTrading() != null) {
                                sellTrading = myBargainingDetailListInfo.getData().getSellTrading();
                                setViewData(sellTrading);
                            }
                            List<MyBargainingBuyDetailInfo.DataBean.BargainingRecordsBean> bargainingRecords = myBargainingDetailListInfo.getData().getBargainingRecords();
                            if (bargainingRecords != null && bargainingRecords.size() > 0) {
                                allDataList.clear();
                                // allDataList is kept in step with the adapter because the agree,
                                // refuse and reason handlers look up records in it by adapter
                                // position.
                                allDataList.addAll(bargainingRecords);
                                if (adapter != null) {
                                    adapter.replaceAll(bargainingRecords);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Failures show nothing; onFinish still hides the HUD and stops the refresh
                    // spinner.
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish runs after both success and error. This is where the HUD started by
                    // an agree or refuse request is finally dismissed, because that request's own
                    // onFinish leaves it up.
                    kProgressHUD.dismiss();
                    refreshLayout.finishRefresh();
                }
            });
        }
    }

    /**
     * 弹出对话框
     *
     * @param agreeOrRefuseType
     */
    private void showAgreeOrRefuseDialog(final int agreeOrRefuseType, final int currClickPosition) {
        // Type 1 asks to agree and type 0 asks to refuse. OK looks up the record at the given
        // position and sends its id and sellNo. A refuse from here sends the rejectReason field as
        // it currently stands.
        View dialog_view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) dialog_view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) dialog_view.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) dialog_view.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) dialog_view.findViewById(R.id.cancel_tv);
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        if (agreeOrRefuseType == 1) {
            title_tv.setText(getString(R.string.dialog_agree_bargaining));
        } else if (agreeOrRefuseType == 0) {
            title_tv.setText(getString(R.string.dialog_refuse_bargaining));
        }
        content_tv.setVisibility(View.GONE);
        AlertDialog alertDialog = new AlertDialog.Builder(MyBargainingBuyDetailListAct.this)
                .setView(dialog_view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(params);
        //取消
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        //确定
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                try {
                    // If a reload has shrunk the list so the position no longer exists, get
                    // throws, the exception is caught and nothing is sent.
                    MyBargainingBuyDetailInfo.DataBean.BargainingRecordsBean bargainingRecordsBean = allDataList.get(currClickPosition);
                    int id = bargainingRecordsBean.getId();
                    String sellNo = bargainingRecordsBean.getSellNo();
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
     * 弹出拒绝理由输入框
     *
     */
    private void showRejectReasonPopupWindow(final int currClickPosition) {
        //借用输入法
        KeyboardUtils.showSoftInput(this);
        // Builds a bottom, full-width popup for typing a reject reason. The keyboard is requested
        // before the popup opens.
        View contentView = View.inflate(context, R.layout.popupwindow_seller_huijia, null);
        // The buttons are wired before popWindow is assigned. Their listener reads popWindow only
        // at click time, when it is already set.
        handleLogic(contentView, currClickPosition);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (KeyboardUtils.isSoftInputVisible(MyBargainingBuyDetailListAct.this))
                            KeyboardUtils.hideSoftInput(MyBargainingBuyDetailListAct.this);
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        PopupWindow popupWindow = popWindow.getPopupWindow();
        // Together with INPUT_METHOD_NEEDED, this lets the popup resize and sit above the soft
        // keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //将软键盘顶起
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        Window window = getWindow();
        // The activity's own window is told to keep its keyboard hidden, so only the popup's field
        // takes input.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Anchored to the root layout at the bottom, with zero offsets.
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reuses the counter-offer popup layout for a reject reason by hiding its price field. Both
     * buttons share one listener that tells them apart by view id.
     */
    private void handleLogic(View contentView, final int currClickPosition) {
        KeyboardUtils.showSoftInput(this);
        final EditText content_et = (EditText) contentView.findViewById(R.id.content_et);
        Button cancel_btn = (Button) contentView.findViewById(R.id.cancel_btn);
        final Button send_btn = (Button) contentView.findViewById(R.id.send_btn);
        final EditText huijia_et = (EditText) contentView.findViewById(R.id.huijia_et);
        huijia_et.setVisibility(View.GONE);
        content_et.setHint(getString(R.string.please_input_rejuct_reason));
        content_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        content_et.setFilters(new InputFilter[]{new EmojiFilter()});
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String feedbackStr = s.toString();
                if (!TextUtils.isEmpty(feedbackStr)) {
                    // The toast appears once the text reaches 100 characters, on each further
                    // change.
                    if (feedbackStr.length() >= 100) {
                        ToastUtils.show(context, getString(R.string.rejuct_limit_desc));
                    }
                    send_btn.setEnabled(true);
                } else {
                    send_btn.setEnabled(true);
                }
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons close the popup first, and its dismiss listener hides the keyboard
                // if it is still visible.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                int id = v.getId();
                switch (id) {
                    case R.id.cancel_btn:
                        KeyboardUtils.hideSoftInput(MyBargainingBuyDetailListAct.this);
                        break;
                    case R.id.send_btn:
                        try {
                            String reason = content_et.getText().toString();
                            KeyboardUtils.hideSoftInput(MyBargainingBuyDetailListAct.this);
                            // Stored in the field because requestAgreeOrRefuse reads rejectReason
                            // from there rather than from a parameter.
                            rejectReason = reason;
                            MyBargainingBuyDetailInfo.DataBean.BargainingRecordsBean bargainingRecordsBean = allDataList.get(currClickPosition);
                            int id1 = bargainingRecordsBean.getId();
                            String sellNo = bargainingRecordsBean.getSellNo();
                            // The send button always refuses, status "0", for the record at the
                            // position that opened the popup.
                            requestAgreeOrRefuse(sellNo, String.valueOf(0), id1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
        cancel_btn.setOnClickListener(listener);
        send_btn.setOnClickListener(listener);
    }

    /**
     * @param biddingStatus 议价状态：0拒绝；1同意
     * @param id            议价列表中 bargainingRecords 里面的id，注意不是 data 里面的id
     */
    private void requestAgreeOrRefuse(String sellNo, final String biddingStatus, int id) {
        // Without a logged-in user nothing is sent and no message is shown.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();

            PostRequest request = OkGo.<String>post("https://api.cardtrade.example/api/sell/is-agree")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("sellNo", sellNo)
                    .params("biddingStatus", biddingStatus)
                    .params("id", id);
            // The reason is attached only for a refuse. An agree request carries no rejectReason
            // parameter.
            if ("0".equals(biddingStatus)) {
                request.params("rejectReason", rejectReason);
            }

            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    kProgressHUD.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(code)) {
                            // On success the caller will receive RESULT_OK when this screen
                            // closes, and the list is reloaded for either status. The HUD is left
                            // showing so the reload's onStart skips re-showing it and the reload's
                            // onFinish dismisses it.
                            backIsNeedRefreshData = true;
                            if ("0".equals(biddingStatus)) {
                                getListData();
                            } else if ("1".equals(biddingStatus)) {
                                getListData();
                            }

                        } else {
                            // Failure paths dismiss the HUD here because this request's onFinish
                            // does not.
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
                    kProgressHUD.dismiss();
                }

                @Override
                public void onFinish() {
                    // Deliberately does not dismiss the HUD, so that it stays up across the reload
                    // that success starts.
                    super.onFinish();
                }
            });
        }
    }

    @Override
    public void onAgree(int currClickPosition) {
        // The position is also passed straight to the dialog, which uses its parameter rather than
        // this field.
        this.currClickPosition = currClickPosition;
        //点击同意，弹出对话框确认
        showAgreeOrRefuseDialog(1, currClickPosition);
    }

    @Override
    public void onRefuse(int currClickPosition) {
        this.currClickPosition = currClickPosition;
        showAgreeOrRefuseDialog(0, currClickPosition);
    }

    /**
     * Cancelling the progress HUD cancels every request tagged with this activity, including a
     * list load in progress.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        //按返回键的时候，取消请求
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //点击详情返回的时候，需要刷新列表
        if (requestCode == 130 && resultCode == RESULT_CANCELED) {
            // A plain back from the detail screen also gives RESULT_CANCELED, so it closes this
            // screen as well. It reports RESULT_OK so the caller refreshes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar icons on a light header, with a white navigation bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.1f).navigationBarColor(android.R.color.white).init();
    }

    private void myFinish() {
        // RESULT_OK is set only after an agree or refuse succeeded on this screen. Otherwise the
        // result stays at the activity default, RESULT_CANCELED.
        if (backIsNeedRefreshData) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is routed through myFinish so that the same result rule applies as for
            // the back button.
            case KeyEvent.KEYCODE_BACK:
                myFinish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled so their callbacks do not update a destroyed screen, and
        // the countdown is stopped so it does not keep ticking.
        OkGo.getInstance().cancelTag(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
