/*
 * Shows one auction listing, the current user's bids on it and a paged list of all bids. It also
 * lets the user place a manual bid or set an automatic one. Loading runs as a chain of OkGo
 * requests: user info, card details, the user's highest bid, the bid step for the current price,
 * then the first page of bid records. Each step starts the next from its success callback, and the
 * progress HUD is dismissed by the list request's finish callback or by whichever step fails.
 * Prices arrive in fen and are divided by 100 before display or comparison with the yuan amount
 * the user types. A confirmed bid or automatic bid restarts the chain from card details, while a
 * java.util.Timer feeding a main-thread Handler counts down the auction and auto-bid times.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.EventBusMsg.TradeBuyAuctionEventMsg;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyAuctionDetailLvAdatper;
import com.peldero.cyzsportscard.listener.IAuctionBuyListDetailClickListener;
import com.peldero.cyzsportscard.module.model.MyAuctionDetailInfo;
import com.peldero.cyzsportscard.module.model.TransDetailInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCancelListener so that cancelling the progress HUD aborts pending requests.
 * Implements IAuctionBuyListDetailClickListener so the bid list adapter can report clicks back to
 * this screen.
 */
public class MyAuctioningBuyListDetailAct extends BaseActivity implements DialogInterface.OnCancelListener, IAuctionBuyListDetailClickListener {
    private final String TAG = MyAuctioningBuyListDetailAct.class.getSimpleName();
    private KProgressHUD kProgressHUD;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private SmartRefreshLayout refreshLayout;
    private TextView markup_instruction_tv;
    private TextView hightest_price_tv;
    private LinearLayout offer_price_ll;
    private TextView jingpai_desc_tv;
    private TextView offer_price_tv;
    private TextView offer_price_rmb_flag_tv;
    private TextView jingpai_rule_tv;
    private EditText money_et;
    private Button confirm_submit_btn;
    private ListView listview;
    private MyAuctionDetailLvAdatper adatper;
    private View headerView;
    private RelativeLayout top_card_info_rl;
    private TextView cardTitleTv;
    private TextView price_rmb_tv;
    private TextView price_usd_tv;
    private TextView remain_time_tv;
    private TextView see_num_tv;
    private TextView state_tv;
    private TextView jingjia_count_tv;
    /**
     * Card details from the last successful selldetail response. It is null until that response
     * arrives, which is why most handlers check it and its content before use.
     */
    private TransDetailInfo transDetailInfo;
    /**
     * Listing id taken from the launching intent's "id" extra, -1 when absent. It is sent to the
     * detail and automatic-bidding requests. The manual bid request reads the id from the loaded
     * sell trading instead.
     */
    private int sellId;
    private GlideLoadUtils glideLoadUtils;
    private CountDownTimer countDownTimer;
    private LinearLayout guarantee_ll;
    private TextView gurantee_bean_num_tv;
    private ImageView guarantee_flag_iv;
    private UserInfo userInfo;
    /**
     * networkConsumeTime is end minus start of the last card-detail request. It is subtracted from
     * server-based remaining times and reset to 0 when that request finishes, so only the
     * countdown started inside its success callback uses it.
     */
    private long networkStartTime;
    private long networkEndTime;
    private long networkConsumeTime;
    /**
     * 卡片最高竞价
     */
    private double cardHightestPrice;

    /**
     * 我的最高竞价
     */
    private double myHighestPrice;

    /**
     * 出价幅度，竞价需不低于最高价加上该值
     */
    private double addPrice;

    private LinearLayout bottom_operate_ll;
    /**
     * Set after a successful manual bid. The next highest-bidding response then posts the new
     * prices over EventBus once and clears it.
     */
    private boolean isNeedUpdateCardPrice;
    private LinearLayout nodata_ll;
    private ImageButton delete_ibtn;
    private TextView hv_auto_chujia_count_tv;
    /**
     * Bid status from the highest-bidding response. A value of 1 colours my offer green as
     * leading; any other value colours it orange as behind.
     */
    private int biddingStatus;
    private LinearLayout auto_chujia_ll;
    /**
     * Anonymous choice for automatic bidding, sent by requestSetAutoChujia as isAnonymous 1 or 0.
     */
    private boolean isAutoAuctionState;
    /**
     * Read from the launching intent's "is_end" extra. It only sets the initial visibility of the
     * bottom bid bar; card details later override it from the trading status.
     */
    private boolean isTradeEnd;
    /**
     * Mode of the pending submission, set in showDialog and read by doAuctionOperate after the
     * user confirms. True sends the automatic-bid request, false the manual bid.
     */
    private boolean mIisAutoChujia;
    private int[] chujiaTimes;
    private View bottom_divider_view;
    private RelativeLayout auto_chujia_setted_rl;
    private TextView auto_chujia_price_tv;
    private TextView auto_chujia_time_tv;
    /**
     * Amount in yuan of the pending submission, stored by showDialog. It is cleared in the finish
     * callback of whichever submit request ran.
     */
    private double mInputMoneyYuan;
    /**
     * Backing list shared with the adapter. A refresh replaces its contents and a load-more
     * appends the new page to it.
     */
    private List<MyAuctionDetailInfo.ContentBean> allDataList = new ArrayList<>();
    /**
     * True while page 1 is being loaded through goRefreshData. It decides whether the list
     * callbacks and onCancel finish a refresh or a load-more.
     */
    private boolean isPullDownRefresh;
    /**
     * isLoadingCardData and isLoadingRemainBeansData let onCancel cancel the card-detail and
     * user-info requests, which use their own numeric tags, only while those requests are running.
     */
    private boolean isLoadingCardData;
    private boolean isLoadingRemainBeansData;
    private RelativeLayout is_anonymous_rl;
    private ImageView is_anonymous_iv;
    /**
     * Anonymous flag for manual bids. It is restored from the highest-bidding response and sent as
     * isAnonymous 1 or 0.
     */
    private boolean isAnonymous;
    private ImageView anonymous_info_iv;
    /**
     * Stays -1 until user info loads; after that it holds the user record's tcupCurrency value.
     */
    private double userRemainBeans = -1.0;
    /**
     * True while the highest-bidding response has no content for this user. The manual anonymous
     * switch can only be toggled in that state.
     */
    private boolean isFirstAuction = true;
    private CustomPopWindow popWindow;
    private LinearLayout parent_ll;
    /**
     * True when the highest-bidding response count is 1. In that case the confirm dialog hides the
     * guarantee-bean line.
     */
    private boolean isBuyerPayGuarantee;
    /**
     * Price in yuan of the existing automatic bid. A new automatic price must be strictly above
     * it. It is reset to 0 whenever the auto-bid popup is dismissed.
     */
    double lastAutoChuJiaPriceYuan;

    /**
     * Page of bid records to request next. It is reset to 1 on refresh, incremented on load-more,
     * and stepped back when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Permission read from user info. Only the value 1 lets either anonymous switch be toggled.
     */
    private int isAnonymousPermession;
    /**
     * autoType sent with the automatic-bid request: 2 when second_05_rbn is checked, 1 when
     * seconds_10_rbtn is checked. It is reset to -1 after each request.
     */
    private int mAutoType = -1;
    private CountDownTimer autoChuJiaCountDownTimer;
    /**
     * autoChuJiaRemainTime and auctionRemainTime are milliseconds computed in
     * handleDownTimerLogic. The Handler decrements each by 1000 per tick.
     */
    private long autoChuJiaRemainTime;
    private long auctionRemainTime;
    private final int MIN_CARD_BEANS_NUMBER = 50;
    private ImageView pic_iv;
    private boolean isDoAuction = false;
    /**
     * Set after a successful manual bid. myFinish then returns RESULT_OK so the calling screen can
     * reload.
     */
    private boolean backIsNeedRefreshData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_auctioning_buy_list_detail);
        chujiaTimes = getResources().getIntArray(R.array.trade_auto_chujia_times);
        glideLoadUtils = GlideLoadUtils.getInstance();
        userInfo = ((MyApplication) super.getApplication()).getUserInfo();
        // The HUD comes from BaseActivity. Registering this activity as its cancel listener routes
        // a user cancel to onCancel, which aborts requests.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        Intent intent = getIntent();
        // An absent "id" extra yields -1. The detail request is still sent with that value.
        sellId = intent.getIntExtra("id", -1);
        isTradeEnd = intent.getBooleanExtra("is_end", false);

        // initView must run before any request, because the callbacks write straight into the
        // views it looks up.
        initView();

        // Starts the load chain. getCardData only runs after user info returns code "1", so the
        // anonymous permission is known before card data arrives.
        requestUserInfo(true);

    }


    /**
     * Looks up the bottom bid bar and list views, sets up the amount field, then builds the list
     * header and wires click listeners. The header must come before setViewListener because one
     * listener targets a header view.
     */
    private void initView() {

        parent_ll = findViewById(R.id.parent_ll);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        listview = findViewById(R.id.listview);
        nodata_ll = findViewById(R.id.nodata_ll);

        markup_instruction_tv = findViewById(R.id.markup_instruction_tv);
        money_et = findViewById(R.id.money_et);
        hightest_price_tv = findViewById(R.id.hightest_price_tv);
        jingpai_rule_tv = findViewById(R.id.jingpai_rule_tv);
        confirm_submit_btn = findViewById(R.id.confirm_submit_btn);
        guarantee_ll = findViewById(R.id.guarantee_ll);
        gurantee_bean_num_tv = findViewById(R.id.gurantee_bean_num_tv);
        bottom_operate_ll = findViewById(R.id.bottom_operate_ll);
        bottom_divider_view = findViewById(R.id.bottom_divider_view);

        auto_chujia_ll = findViewById(R.id.auto_chujia_ll);
        auto_chujia_setted_rl = findViewById(R.id.auto_chujia_setted_rl);
        auto_chujia_price_tv = findViewById(R.id.auto_chujia_price_tv);
        auto_chujia_time_tv = findViewById(R.id.auto_chujia_time_tv);
        is_anonymous_rl = findViewById(R.id.is_anonymous_rl);
        is_anonymous_iv = findViewById(R.id.is_anonymous_iv);
        anonymous_info_iv = findViewById(R.id.anonymous_info_iv);

        // Focuses the amount field so typing can start without tapping it.
        money_et.setFocusable(true);
        money_et.setFocusableInTouchMode(true);
        money_et.requestFocus();

        // The amount is typed in yuan and is later compared with fen values divided by 100.
        money_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, true)});

        title_tv.setText(getString(R.string.auction_detail_title));

        initHeaderView();

        setViewListener();
    }


    /**
     * Inflates the card summary header and puts it above the bid list. It also creates the adapter
     * on first call, bound to allDataList, so later loads only need replaceAll.
     */
    private void initHeaderView() {
        headerView = View.inflate(context, R.layout.header_myauctioning_buy_layout, null);
        top_card_info_rl = headerView.findViewById(R.id.top_card_info_rl);
        pic_iv = headerView.findViewById(R.id.pic_iv);
        cardTitleTv = headerView.findViewById(R.id.card_title_tv);
        price_rmb_tv = headerView.findViewById(R.id.price_rmb_tv);
        price_usd_tv = headerView.findViewById(R.id.price_usd_tv);
        offer_price_ll = headerView.findViewById(R.id.offer_price_ll);
        jingpai_desc_tv = headerView.findViewById(R.id.jingpai_desc_tv);
        offer_price_tv = headerView.findViewById(R.id.offer_price_tv);
        remain_time_tv = headerView.findViewById(R.id.remain_time_tv);
        see_num_tv = headerView.findViewById(R.id.see_num_tv);
        state_tv = headerView.findViewById(R.id.state_tv);
        delete_ibtn = headerView.findViewById(R.id.delete_ibtn);
        jingjia_count_tv = headerView.findViewById(R.id.jingjia_count_tv);
        hv_auto_chujia_count_tv = headerView.findViewById(R.id.auto_chujia_count_tv);
        offer_price_rmb_flag_tv = headerView.findViewById(R.id.offer_price_rmb_flag_tv);


        guarantee_flag_iv = headerView.findViewById(R.id.guarantee_flag_iv);

        // Hides the bid bar for a listing opened as ended. getCardData and
        // requestMostHightBargainig later set it again from the real trading status.
        if (isTradeEnd) {
            bottom_operate_ll.setVisibility(View.GONE);
        } else {
            bottom_operate_ll.setVisibility(View.VISIBLE);
        }

        // Guarded so that a second call does not build another adapter over the same shared list.
        if (adatper == null) {
            adatper = new MyAuctionDetailLvAdatper(context, R.layout.item_lv_myauctioning, allDataList);
            adatper.setListDetailClickListener(this);
            adatper.setUserId(userId);
            listview.setAdapter(adatper);
        }

        // Removal is only attempted when the list already holds a header, before this header is
        // added.
        if (listview.getHeaderViewsCount() > 0) {
            listview.removeHeaderView(headerView);
        }
        listview.addHeaderView(headerView);
    }


    /**
     * Wires every control on the screen. Each network action goes through a guard against fast
     * double taps or missing card data before doing anything.
     */
    private void setViewListener() {

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        // Load-more starts off. getListData enables it only after a page returns at least 10
        // records.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down reloads from card details, so the status, my highest bid, the bid step
                // and page 1 of the list are all refreshed in turn.
                getCardData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // isPullDownRefresh is cleared so getListData appends the page and onFinish ends a
                // load-more instead of a refresh.
                pageNum++;
                isPullDownRefresh = false;

                getListData(false);
            }
        });


        confirm_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap within the fast-click window so one bid is not confirmed
                // twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                String inputMoneyStr = money_et.getText().toString();
                if (TextUtils.isEmpty(inputMoneyStr)) {
                    ToastUtils.show(context, getString(R.string.please_input_price));
                    return;
                } else {
                    try {
                        double addPriceFenTmp = addPrice;
                        // The minimum bid is the larger of the card's highest price and mine, plus
                        // the step, all in fen, then converted to yuan. For example, card 12000,
                        // mine 10000 and step 500 give (12000 + 500) / 100 = 125.0. An input of
                        // 124.99 is rejected and 125 opens the confirm dialog.
                        double limitPrice = cardHightestPrice > myHighestPrice ? cardHightestPrice : myHighestPrice;
                        double limitPriceYuan = (limitPrice + addPriceFenTmp) / 100;
                        double inputMoneyYuan = Double.parseDouble(inputMoneyStr);
                        if (inputMoneyYuan >= limitPriceYuan) {
                            showDialog(inputMoneyYuan, false);
                        } else {
                            ToastUtils.show(context, "输入的金额需大于有效竞价！");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        Log.e(TAG, e.getMessage());
                        ToastUtils.show(context, getString(R.string.input_money_error));
                        return;
                    }
                }
            }
        });

        // Only afterTextChanged acts. It enables the submit button for amounts from 1 to 99999999
        // yuan inclusive and disables it for an empty field or an amount outside that range.
        money_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputMoneyStr = s.toString();
                if (!TextUtils.isEmpty(inputMoneyStr)) {
                    try {
                        Double inputMoneyYaun = Double.parseDouble(inputMoneyStr);
                        // For example, 0.5 shows the lowest-price toast and disables the button,
                        // while 1 or 1.5 enables it.
                        if (inputMoneyYaun < 1) {
                            ToastUtils.show(context, getString(R.string.lowest_price_limit));
                            confirm_submit_btn.setEnabled(false);
                        } else {
                            if (inputMoneyYaun > 99999999) {
                                ToastUtils.show(context, getString(R.string.max_price_error));
                                confirm_submit_btn.setEnabled(false);
                            } else {
                                confirm_submit_btn.setEnabled(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    confirm_submit_btn.setEnabled(false);
                }
            }
        });

        jingpai_rule_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the auction rules page in WebviewShowDetailAct with a fixed title and
                // address.
                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("title", getString(R.string.auctioning_rule));
                intent.putExtra("web_url", "https://rule.cardauction.example/trading-rules");
                startActivity(intent);
            }
        });

        anonymous_info_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnonymousInfoDialog();
            }
        });

        top_card_info_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full card page for the loaded sell trading. Taps before card details
                // arrive are ignored.
                if (transDetailInfo != null && transDetailInfo.getContent() != null) {
                    TransDetailInfo.ContentBean.SellTradingBean sellTrading = transDetailInfo.getContent().getSellTrading();
                    int sellId = sellTrading.getId();
                    Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                    intent.putExtra("id", sellId);
                    startActivity(intent);
                }
            }
        });

        // auto_chujia_ll and auto_chujia_setted_rl open the same popup, in create mode or in
        // modify mode. Only one of them is visible at a time, as set by setAutoChuJiaViewData.
        auto_chujia_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (transDetailInfo != null && transDetailInfo.getContent() != null) {
                    showAutoChujiaDialog(false);
                } else {
                    ToastUtils.show(context, getString(R.string.n_data_error_need_refresh));
                }
            }
        });

        auto_chujia_setted_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                if (transDetailInfo != null && transDetailInfo.getContent() != null) {
                    showAutoChujiaDialog(true);
                } else {
                    ToastUtils.show(context, getString(R.string.n_data_error_need_refresh));
                }
            }
        });

        // The manual anonymous choice can only change with permission 1 and before the user's
        // first bid on this listing. After the first bid it is fixed to what the server returned.
        is_anonymous_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAnonymousPermession == 1) {
                    if (!isFirstAuction) {
                        ToastUtils.show(context, getString(R.string.anonymous_no_modify));
                    } else {
                        isAnonymous = !isAnonymous;
                        is_anonymous_iv.setSelected(isAnonymous);
                    }
                } else {
                    ToastUtils.show(context, getString(R.string.no_anonymous_permession));
                }
            }
        });

    }

    /**
     * 显示设置/修改自动出价的弹窗
     *
     * @param isModify 是否为修改已设置的自动出价
     */
    private void showAutoChujiaDialog(final boolean isModify) {
        View chujiaDetailView = View.inflate(context, R.layout.dialog_trade_auco_chujia_layout, null);
        TextView last_chujia_tv = chujiaDetailView.findViewById(R.id.last_chujia_tv);
        ImageButton cancel_ibtn = chujiaDetailView.findViewById(R.id.cancel_ibtn);
        RadioButton second_05_rbn = chujiaDetailView.findViewById(R.id.second_05_rbn);
        RadioButton seconds_10_rbtn = chujiaDetailView.findViewById(R.id.seconds_10_rbtn);
        EditText price_et = chujiaDetailView.findViewById(R.id.price_et);
        TextView auto_auction_instruction_tv = chujiaDetailView.findViewById(R.id.auto_auction_instruction_tv);
        Button ok_btn = chujiaDetailView.findViewById(R.id.ok_btn);
        Button modify_chujia_btn = chujiaDetailView.findViewById(R.id.modify_chujia_btn);
        RelativeLayout is_auto_anonymous_rl = chujiaDetailView.findViewById(R.id.is_auto_anonymous_rl);
        ImageView is_auto_anonymous_iv = chujiaDetailView.findViewById(R.id.is_auto_anonymous_iv);


        // Unlike the main amount field, this filter is built without the second argument.
        price_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

        // Reuses the step instruction text that requestGetPriceScope wrote into the bid bar.
        auto_auction_instruction_tv.setText(markup_instruction_tv.getText().toString());

        TransDetailInfo.ContentBean.AutomaticBidding automaticBidding = null;
        /**上次自动出价价格，默认是设置自动出价的最小值**/
        if (transDetailInfo != null && transDetailInfo.getContent() != null && transDetailInfo.getContent().getAutomaticBidding() != null) {
            automaticBidding = transDetailInfo.getContent().getAutomaticBidding();
            double lastAutoAuctionPriceFen = automaticBidding.getBiddingPrice();
            double lastAutoAuctionPriceYun = lastAutoAuctionPriceFen / 100;
            lastAutoChuJiaPriceYuan = lastAutoAuctionPriceYun;
            last_chujia_tv.setText(getString(R.string.last_chujia) + StringUtils.formatPriceTo2Decimal(lastAutoChuJiaPriceYuan));
            // Starts the popup's anonymous state from the existing automatic bid.
            // requestSetAutoChujia later sends it.
            isAutoAuctionState = automaticBidding.getIsAnonymous() == 1;
            is_auto_anonymous_iv.setSelected(isAutoAuctionState);
        } else {
            last_chujia_tv.setText(getString(R.string.last_chujia) + "0");
        }

        if (isModify) {/** 点击“修改加价”按钮**/
            ok_btn.setVisibility(View.GONE);
            modify_chujia_btn.setVisibility(View.VISIBLE);
            if (automaticBidding != null) {
                int autoType = automaticBidding.getAutoType();
                // An autoType of 1 from the server checks seconds_10_rbtn; any other value checks
                // second_05_rbn. This mirrors the mapping used when submitting.
                if (autoType == 1) {
                    second_05_rbn.setChecked(false);
                    seconds_10_rbtn.setChecked(true);
                } else {
                    second_05_rbn.setChecked(true);
                    seconds_10_rbtn.setChecked(false);
                }
            }


        } else {/** 首次设置自动出价**/
            ok_btn.setVisibility(View.VISIBLE);
            modify_chujia_btn.setVisibility(View.GONE);
        }
        /*1.创建PopupWindow对象，指定宽度和高度*/
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(chujiaDetailView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setBgDarkAlpha(0.2f)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//显示大小
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Clears the last automatic price on every dismissal, including the one
                        // just before the confirm dialog opens, so it never carries over to the
                        // next popup.
                        lastAutoChuJiaPriceYuan = 0;
                    }
                })
                .create();
        /*2.显示*/
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);

        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.modify_chujia_btn || id == R.id.ok_btn) {
                    try {
                        // If neither radio button is checked, mAutoType keeps its previous value,
                        // which is -1 after any finished request.
                        if (second_05_rbn.isChecked()) {
                            mAutoType = 2;
                        } else if (seconds_10_rbtn.isChecked()) {
                            mAutoType = 1;
                        }
                        String autoChujiaPriceStr = price_et.getText().toString();
                        if (TextUtils.isEmpty(autoChujiaPriceStr)) {
                            ToastUtils.show(context, getString(R.string.please_input_auto_chujia_price));
                            return;
                        }
                        double autoChujiaPriceYuan = Double.parseDouble(autoChujiaPriceStr);

                        if (autoChujiaPriceYuan > 99999999) {
                            ToastUtils.show(context, getString(R.string.max_price_error));
                            return;
                        }

                        // A new automatic price must be strictly above the current one. For
                        // example, with an existing 150.00, entering 150 is rejected and 150.01
                        // passes on to the step check.
                        if (autoChujiaPriceYuan <= lastAutoChuJiaPriceYuan) {
                            ToastUtils.show(context, getString(R.string.auto_auction_price_small));
                            return;
                        }
                        // Applies the same minimum as the manual bid: the larger of the card's
                        // highest price and mine, plus the step, converted from fen to yuan.
                        double addPriceFenTmp = addPrice;
                        double limitPrice = cardHightestPrice > myHighestPrice ? cardHightestPrice : myHighestPrice;
                        double limitPriceYuan = (limitPrice + addPriceFenTmp) / 100;
                        if (autoChujiaPriceYuan >= limitPriceYuan) {
                            autoChujiaPriceYuan = Double.parseDouble(autoChujiaPriceStr);
                            BigDecimal bigDecimal = new BigDecimal(autoChujiaPriceYuan);
                            bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                            // The popup is closed before the confirm dialog opens. showDialog
                            // stores the price and the automatic flag for doAuctionOperate.
                            popWindow.dissmiss();
                            mIisAutoChujia = true;
                            showDialog(autoChujiaPriceYuan, mIisAutoChujia);
                        } else {
                            ToastUtils.show(context, getString(R.string.auto_auction_price_error));
                            return;
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        ToastUtils.show(context, getString(R.string.price_format_error));
                        return;
                    }
                } else if (id == R.id.is_auto_anonymous_rl) {
                    if (isAnonymousPermession == 1) {
                        // If an automatic bid already exists and is anonymous, the switch is
                        // locked. Otherwise it toggles freely, including when there is no
                        // automatic bid yet.
                        if (transDetailInfo != null && transDetailInfo.getContent() != null && transDetailInfo.getContent().getAutomaticBidding() != null) {
                            TransDetailInfo.ContentBean.AutomaticBidding automaticBidding = transDetailInfo.getContent().getAutomaticBidding();
                            int isAnonymous = automaticBidding.getIsAnonymous();
                            if (isAnonymous == 1) {//已经匿名了，不能修改
                                ToastUtils.show(context, getString(R.string.anonymous_no_modify));
                            } else {//没有匿名，可以修改
                                isAutoAuctionState = !isAutoAuctionState;
                                is_auto_anonymous_iv.setSelected(isAutoAuctionState);
                            }
                        } else {
                            isAutoAuctionState = !isAutoAuctionState;
                            is_auto_anonymous_iv.setSelected(isAutoAuctionState);
                        }
                    } else {
                        ToastUtils.show(context, getString(R.string.no_anonymous_permession));
                    }
                }
            }
        };
        ok_btn.setOnClickListener(clickListener);
        modify_chujia_btn.setOnClickListener(clickListener);
        is_auto_anonymous_rl.setOnClickListener(clickListener);
    }


    /**
     * 修改和设置自动出价，都调用此接口
     */
    private void requestSetAutoChujia(int autoType, double sellPrice) {
        PostRequest request = OkGo.<String>post("https://api.cardauction.example/api/sell/sell-automatic-bidding")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("sellId", sellId)
                .params("autoType", autoType)
                .params("sellPrice", String.valueOf(sellPrice))
                .params("isAnonymous", isAutoAuctionState ? 1 : 0);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String strbody = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(strbody);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    if ("1".equals(code)) {
                        // The returned data object is parsed as AutomaticBidding. It is only
                        // stored when card details are already loaded.
                        JSONObject data = jsonObject.optJSONObject("data");
                        Gson gson = GsonUtils.getInstance();
                        TransDetailInfo.ContentBean.AutomaticBidding automaticBidding = gson.fromJson(data.toString(), TransDetailInfo.ContentBean.AutomaticBidding.class);
                        if (automaticBidding != null) {
                            if (transDetailInfo != null && transDetailInfo.getContent() != null) {
                                transDetailInfo.getContent().setAutomaticBidding(automaticBidding);
                                setAutoChuJiaViewData();
                            }
                        }

                        // Reloads card details so the countdown, prices and list reflect the new
                        // automatic bid; that chain dismisses the HUD.
                        getCardData();

                    } else if ("-6".equals(code)) {
                        kProgressHUD.dismiss();
                        showGoRechargeDialog();
                    } else {
                        kProgressHUD.dismiss();
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                kProgressHUD.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the pending submission whether the request succeeded or failed, so a
                // later confirm cannot resend it.
                mAutoType = -1;
                mInputMoneyYuan = 0.0;
                mIisAutoChujia = false;
            }
        });
    }


    /**
     * Stores the amount and mode in fields, because the confirm button's listener calls
     * doAuctionOperate without arguments. Then it shows a confirm dialog with the amount, a
     * mode-specific icon and text, and the guarantee-bean notice when it applies.
     */
    private void showDialog(double inputMoneyYuan, boolean isAutoChujia) {

        mInputMoneyYuan = inputMoneyYuan;
        mIisAutoChujia = isAutoChujia;

        View itemChujiaView = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageView pic_iv = itemChujiaView.findViewById(R.id.pic_iv);
        TextView title_tv = itemChujiaView.findViewById(R.id.title_tv);
        TextView content_tv = itemChujiaView.findViewById(R.id.content_tv);
        TextView price_tv = itemChujiaView.findViewById(R.id.price_tv);
        TextView ok_tv = itemChujiaView.findViewById(R.id.ok_tv);
        TextView cancel_tv = itemChujiaView.findViewById(R.id.cancel_tv);
        TextView guarantee_bean_num_tv = itemChujiaView.findViewById(R.id.guarantee_bean_num_tv);
        ViewGroup warn_ll = itemChujiaView.findViewById(R.id.warn_ll);


        // The warning block is shown only when the listing's sell category id equals 475, and
        // hidden for any other loaded category.
        if (transDetailInfo != null && transDetailInfo.getContent() != null && transDetailInfo.getContent().getSellTrading() != null) {
            TransDetailInfo.ContentBean.SellTradingBean sellTrading = transDetailInfo.getContent().getSellTrading();
            int cardCategory = sellTrading.getSellCategoryId();
            if (cardCategory == 475) {
                warn_ll.setVisibility(View.VISIBLE);
            } else {
                warn_ll.setVisibility(View.GONE);
            }
        }

        price_tv.setVisibility(View.VISIBLE);
        price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(inputMoneyYuan));

        if (isAutoChujia) {
            pic_iv.setBackgroundResource(R.mipmap.n_dialog_max_price_icon);
            title_tv.setText(getString(R.string.n_is_confirm));
            content_tv.setText(getString(R.string.n_auto_chujia_product));

        } else {
            pic_iv.setBackgroundResource(R.mipmap.n_dialog_chujia_icon);
            title_tv.setText(getString(R.string.n_is_confirm));
            content_tv.setText(getString(R.string.n_auction_product));
        }

        if (transDetailInfo != null && transDetailInfo.getContent() != null && transDetailInfo.getContent().getSellTrading() != null) {
            TransDetailInfo.ContentBean.SellTradingBean sellTrading = transDetailInfo.getContent().getSellTrading();
            int pledgeBeans = sellTrading.getPledgeCash();
            int pledgeStatus = sellTrading.getPledgeStatus();
            // The bean notice appears only when the listing requires a guarantee and the
            // highest-bidding response said this buyer has not paid it yet.
            if (pledgeStatus == 1) {
                if (isBuyerPayGuarantee) {
                    guarantee_bean_num_tv.setVisibility(View.GONE);
                } else {
                    guarantee_bean_num_tv.setVisibility(View.VISIBLE);
                    guarantee_bean_num_tv.setText(getString(R.string.pay_bean_num).replace("0", "" + pledgeBeans));
                }
            }
        }

        ok_tv.setText(getString(R.string.comfirm));
        cancel_tv.setText(getString(R.string.cacel));

        AlertDialog dialog = new AlertDialog.Builder(this).setView(itemChujiaView).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Fixes the dialog width from a dimension resource; the transparent background lets the
        // layout's own shape show.
        float dimension = getResources().getDimension(R.dimen.qb_px_295);
        attributes.width = (int) dimension;
        window.setAttributes(attributes);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, then the request starts, so the request's HUD is not
                // covered by the dialog.
                dialog.dismiss();
                doAuctionOperate();
            }
        });
    }


    /**
     * Sends whichever submission showDialog stored. The manual path also clears the amount field
     * so the same figure is not resubmitted.
     */
    private void doAuctionOperate() {
        if (mIisAutoChujia) {
            requestSetAutoChujia(mAutoType, mInputMoneyYuan);
        } else {
            requestSumibtJingJia(mInputMoneyYuan);
            money_et.setText("");
        }
    }


    /**
     * Writes the card summary from the loaded sell trading. Trading status 0 shows the start time,
     * 1 starts the live countdown, 2 and 3 stop the timer and show a fixed label, and any other
     * value shows the raw down time string.
     */
    private void setHeaderViewData() {
        TransDetailInfo.ContentBean.SellTradingBean sellTrading;
        if (transDetailInfo != null && transDetailInfo.getContent() != null) {
            sellTrading = transDetailInfo.getContent().getSellTrading();
        } else {
            return;
        }

        // Stops any earlier CountDownTimer before the status decides what the remaining-time label
        // shows.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        int tradingStatus = sellTrading.getTradingStatus();
        if (tradingStatus == 0) {
            String auctionStartTime = sellTrading.getShelvesTime();
            String formatStartTime = DateUtils.formatMillsToMDHM(DateUtils.parseTimeToLong2(auctionStartTime));
            remain_time_tv.setText(getString(R.string.shelves_time) + formatStartTime);
            state_tv.setText(getString(R.string.wait_shelves));
            state_tv.setTextColor(getResources().getColor(R.color.orange));
        } else if (tradingStatus == 1) {
            state_tv.setText(sellTrading.getSellCount() + getString(R.string.jingjia_count));
            handleDownTimerLogic();
        } else if (tradingStatus == 2) {
            destroyTimer();
            state_tv.setText(sellTrading.getSellCount() + getString(R.string.jingjia_count));
            remain_time_tv.setText(context.getString(R.string.already_deal));
        } else if (tradingStatus == 3) {
            destroyTimer();
            state_tv.setText(sellTrading.getSellCount() + getString(R.string.jingjia_count));
            remain_time_tv.setText(context.getString(R.string.already_end));
        } else {
            // For an unrecognised status the server's down time string is shown as it is, without
            // formatting.
            remain_time_tv.setText(sellTrading.getDownTime());
        }
        //设置卡片图片
        String picUrl = sellTrading.getShowImageUrl();
        glideLoadUtils.glideLoad(context, picUrl, pic_iv);
        //设置是否需要担保豆
        int pledgeStatus = sellTrading.getPledgeStatus();
        int pledgeBeans = sellTrading.getPledgeCash();
        // A listing with pledgeStatus 1 shows the guarantee flag and bean count. Any other value
        // hides both and clears the text.
        if (pledgeStatus == 1) {
            guarantee_flag_iv.setVisibility(View.VISIBLE);
            guarantee_ll.setVisibility(View.VISIBLE);
            gurantee_bean_num_tv.setText(pledgeBeans + getString(R.string.guarantee_bean));
        } else {
            guarantee_flag_iv.setVisibility(View.GONE);
            guarantee_ll.setVisibility(View.GONE);
            gurantee_bean_num_tv.setText("");
        }


        cardTitleTv.setText(sellTrading.getName());
        double priceTmp = sellTrading.getPrice();
        // The card price is stored in fen. For example, 12345 shows as 123.45 in the RMB field,
        // while the dollar price is shown as the raw double.
        double price = priceTmp / 100;

        price_rmb_tv.setText(StringUtils.formatPriceTo2Decimal(price));
        double dollarPrice = sellTrading.getDollarPrice();
        price_usd_tv.setText(dollarPrice + "");


        see_num_tv.setText(sellTrading.getViewCount() + getString(R.string.ci));
        jingjia_count_tv.setText(sellTrading.getSellCount() + getString(R.string.jingjia_count));
        hv_auto_chujia_count_tv.setText(sellTrading.getAutoCount() + getString(R.string.auto_auction_count_text));
    }

    /**
     * Computes both remaining times from the server's current time and starts the one-second
     * ticker. The device clock is used if the server sent no current time. For example, a down
     * time two minutes after now with a 400 ms round trip gives 120000 - 400 = 119600 ms.
     */
    private void handleDownTimerLogic() {
        if (transDetailInfo != null && transDetailInfo.getContent() != null) {
            TransDetailInfo.ContentBean.SellTradingBean sellTrading = transDetailInfo.getContent().getSellTrading();
            String nowTime = sellTrading.getNowTime();
            long nowTimeL;
            if (!TextUtils.isEmpty(nowTime)) {
                nowTimeL = DateUtils.parseTimeToLong2(nowTime);
            } else {
                nowTimeL = System.currentTimeMillis();
            }
            long auctionEndTimeL = DateUtils.parseTimeToLong2(sellTrading.getDownTime());
            long autoChuJiaEndTimeL = 0;
            // With no automatic bidding the end time stays 0, so the auto-bid remaining time is
            // negative and the ticker runs without the auto-bid label.
            if (transDetailInfo.getContent().getAutomaticBidding() != null) {
                autoChuJiaEndTimeL = DateUtils.parseTimeToLong2(transDetailInfo.getContent().getAutomaticBidding().getAutoTime());
            }

            // Subtracting the request round trip brings the countdown closer to the server, since
            // the server's now was taken before the response travelled back.
            auctionRemainTime = auctionEndTimeL - nowTimeL - networkConsumeTime;
            autoChuJiaRemainTime = autoChuJiaEndTimeL - nowTimeL - networkConsumeTime;

            // The auto-bid label is only updated when an automatic bid exists and its end time is
            // still ahead.
            if (autoChuJiaEndTimeL > 0 && autoChuJiaRemainTime > 0) {
                startCountDownTimeByTimer(true);
            } else {
                startCountDownTimeByTimer(false);
            }
        }
    }

    /**
     * Ticker state. mTimer fires on its own thread, and timerTask sends messages with what equal
     * to mWhat to the Handler below so views are touched on the main thread.
     */
    private Timer mTimer = null;
    private final int mWhat = 100;

    private TimerTask timerTask;

    // 每秒刷新拍卖剩余时间和自动出价剩余时间
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == mWhat) {
                // msg.obj carries the flag captured when the ticker was started, so the auto-bid
                // label is only touched when an automatic bid was active then.
                boolean isSetAutoChujia = (boolean) msg.obj;
                String autoChuJiaRemainTimeStr = DateUtils.formartTimestamp(autoChuJiaRemainTime);
                String auctionRemainTimeStr = DateUtils.formartTimestamp(auctionRemainTime);
                if (auctionRemainTime > 0) {
                    remain_time_tv.setText(getString(R.string.remain) + auctionRemainTimeStr);
                } else {
                    remain_time_tv.setText(getString(R.string.remain) + "00:00:00");
                }
                if (isSetAutoChujia) {
                    if (autoChuJiaRemainTime > 0) {
                        auto_chujia_time_tv.setText(autoChuJiaRemainTimeStr + getString(R.string.my_chujia));
                    } else {
                        auto_chujia_time_tv.setText("00:00:00" + getString(R.string.my_chujia));
                    }
                }
                // Once the auction time is no longer positive the ticker stops itself. For
                // example, 2500 ms shows three non-zero ticks, then 00:00:00, then stops.
                if (auctionRemainTime > 0) {
                    auctionRemainTime -= 1000;
                } else {
                    destroyTimer();
                }
                if (autoChuJiaRemainTime > 0) {
                    autoChuJiaRemainTime -= 1000;
                }
            }
        }
    };

    /**
     * Cancels the Timer and its task and nulls both. It does nothing for fields that are already
     * null, so it can be called repeatedly, including from onDestroy.
     */
    public void destroyTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Replaces any running ticker. The first message comes after 100 ms and then one every 1000
     * ms, each carrying isSetAutoChujia.
     */
    private void startCountDownTimeByTimer(boolean isSetAutoChujia) {
        destroyTimer();
        mTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.obj = isSetAutoChujia;
                message.what = mWhat;
                handler.sendMessage(message);
            }
        };
        mTimer.schedule(timerTask, 100, 1000);
    }

    /**
     * Runs an Android CountDownTimer for the auto-bid label from endTime to now, minus the last
     * round trip. If the end is not ahead it shows 00:00:00 at once.
     */
    private void startAutoChuJiaDownTime(String endTime, String nowTime) {


        long nowTimeL;
        if (!TextUtils.isEmpty(nowTime) && "null".equalsIgnoreCase(nowTime)) {
            nowTimeL = DateUtils.parseTimeToLong2(nowTime);
        } else {
            nowTimeL = System.currentTimeMillis();
        }
        long endTimeL = DateUtils.parseTimeToLong2(endTime);
        // The remaining time must be positive and the end must lie after now before a timer is
        // created.
        long remainTime = endTimeL - nowTimeL - networkConsumeTime;

        if (endTimeL > nowTimeL && remainTime > 0) {
            autoChuJiaCountDownTimer = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long remain) {
                    String remainTiemStr = DateUtils.formartTimestamp(remain);
                    auto_chujia_time_tv.setText(remainTiemStr + getString(R.string.my_chujia));
                }

                @Override
                public void onFinish() {
                    auto_chujia_time_tv.setText("00:00:00" + getString(R.string.my_chujia));
                }
            }.start();
        } else {
            auto_chujia_time_tv.setText("00:00:00" + getString(R.string.my_chujia));
        }
    }

    /**
     * 当前正在拍卖的倒计时
     */
    private void startCountDownTimer(String endTime, String nowTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long endTimeDLong = DateUtils.parseTimeToLong2(endTime);
        long nowTimeLong;
        if (!TextUtils.isEmpty(nowTime)) {
            nowTimeLong = DateUtils.parseTimeToLong2(nowTime);
        } else {
            nowTimeLong = System.currentTimeMillis();
        }

        long remainTime = endTimeDLong - nowTimeLong - networkConsumeTime;

        if (endTimeDLong > nowTimeLong && remainTime > 0) {
            countDownTimer = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long remain) {
                    String remainTiemStr = DateUtils.formartTimestamp(remain);
                    remain_time_tv.setText(getString(R.string.remain) + remainTiemStr);
                }

                @Override
                public void onFinish() {
                    remain_time_tv.setText(getString(R.string.remain) + "00:00:00");
                }
            }.start();
        } else {
            // An end already reached shows the haisheng label with 00:00:00 instead of starting a
            // timer.
            remain_time_tv.setText(getString(R.string.haisheng) + "00:00:00");
        }
    }


    /**
     * Loads the listing details and fills the auto-bid row and header. Then it continues the chain
     * with requestMostHightBargainig; for a listing past status 1 it also reloads the list
     * directly, because the price-step step is skipped then.
     */
    private void getCardData() {
        // The user id is sent as an empty string when no logged-in user is cached.
        String userIdStr = "";
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            userIdStr = userInfo.getData().getUser().getId() + "";
        }
        PostRequest request = OkGo.<String>post("https://api.cardauction.example/api/sell/selldetail")
                .tag(49)
                .params("userId", userIdStr)
                .params("sellId", sellId);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingCardData = true;
                networkStartTime = System.currentTimeMillis();
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                networkEndTime = System.currentTimeMillis();
                // Measures the round trip that handleDownTimerLogic subtracts. It has to be set
                // before setHeaderViewData runs below, because onFinish resets it to 0.
                networkConsumeTime = networkEndTime - networkStartTime;
                String strbody = response.body();
                Log.i(TAG, strbody);
                try {
                    JSONObject jsonObject = new JSONObject(strbody);
                    String code = jsonObject.getString("code");

                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        // The whole body is parsed into TransDetailInfo, replacing the previous
                        // details even when content is missing.
                        transDetailInfo = gson.fromJson(strbody, TransDetailInfo.class);
                        if (transDetailInfo != null && transDetailInfo.getContent() != null) {
                            if (transDetailInfo.getContent().getAutomaticBidding() != null) {
                                setAutoChuJiaViewData();
                            }

                            if (transDetailInfo.getContent().getSellTrading() != null) {
                                setHeaderViewData();

                                int tradingStatus = transDetailInfo.getContent().getSellTrading().getTradingStatus();
                                // Statuses above 1 hide the bid bar. The list is reloaded here
                                // because the highest-bidding branch for those statuses does not
                                // request the price step, which is what otherwise triggers the
                                // list.
                                if (tradingStatus > 1) {
                                    bottom_operate_ll.setVisibility(View.GONE);

                                    goRefreshData();

                                    requestMostHightBargainig();

                                } else {
                                    bottom_operate_ll.setVisibility(View.VISIBLE);
                                    requestMostHightBargainig();
                                }
                            }
                        }

                    } else {
                        // A non-"1" code ends the chain here, so the HUD and pull-down refresh are
                        // closed in this branch.
                        kProgressHUD.dismiss();
                        refreshLayout.finishRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                kProgressHUD.dismiss();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Resetting networkConsumeTime keeps a stale round trip out of any later countdown
                // computation.
                isLoadingCardData = false;
                networkConsumeTime = 0;
            }
        });
    }

    /**
     * Shows the configured automatic bid in place of the setup entry. It cancels any auto-bid
     * CountDownTimer and writes the price converted from fen into the auto price label.
     */
    private void setAutoChuJiaViewData() {
        if (transDetailInfo != null && transDetailInfo.getContent() != null && transDetailInfo.getContent().getAutomaticBidding() != null) {
            if (transDetailInfo.getContent().getSellTrading() != null) {
                String nowTime = transDetailInfo.getContent().getSellTrading().getNowTime();
            }

            TransDetailInfo.ContentBean.AutomaticBidding automaticBidding = transDetailInfo.getContent().getAutomaticBidding();
            if (automaticBidding != null) {
                if (autoChuJiaCountDownTimer != null) {
                    autoChuJiaCountDownTimer.cancel();
                }
                auto_chujia_ll.setVisibility(View.GONE);
                auto_chujia_setted_rl.setVisibility(View.VISIBLE);

                double autoChuJiaPriceFen = automaticBidding.getBiddingPrice();
                double autoChuJiaPriceYuan = autoChuJiaPriceFen / 100;
                auto_chujia_price_tv.setText(getString(R.string.auto_chujia_price).replace("0", StringUtils.formatPriceTo2Decimal(autoChuJiaPriceYuan)));
            } else {
                auto_chujia_ll.setVisibility(View.VISIBLE);
                auto_chujia_setted_rl.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 发送更新卡片价格的通知
     */
    private void sendUpdateCardPriceEventMsg(double cardHightestPrice, double myHighestPrice) {
        TradeBuyAuctionEventMsg eventMsg = new TradeBuyAuctionEventMsg(1, cardHightestPrice, myHighestPrice, "更新卡片价格");

        EventBus.getDefault().post(eventMsg);
    }

    /**
     * Fetches the user's own highest bid on this listing. It restores the anonymous switch and
     * guarantee-paid flag and takes the card's highest price from the loaded details. For a live
     * listing it requests the bid step; for a finished one it shows my final offer and ends
     * loading.
     */
    private void requestMostHightBargainig() {
        // Without a cached user or loaded sell trading the chain stops here, and the HUD stays as
        // it is.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        if (transDetailInfo == null || transDetailInfo.getContent() == null || transDetailInfo.getContent().getSellTrading() == null) {
            return;
        }
        TransDetailInfo.ContentBean.SellTradingBean sellTrading = transDetailInfo.getContent().getSellTrading();
        PostRequest request = OkGo.<String>post("https://api.cardauction.example/api/sell/highest-bidding")
                .tag(this)
                .params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("sellId", sellTrading.getId());

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String strbody = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(strbody);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    if ("1".equals(code)) {
                        JSONObject jsonContent = null;
                        boolean isContentNull = jsonObject.isNull("content");
                        // A null content means the user has not bid yet, so the manual anonymous
                        // switch is left off and unlocked.
                        if (isContentNull) {
                            isFirstAuction = true;
                            is_anonymous_iv.setSelected(false);
                        } else {
                            isFirstAuction = false;
                            jsonContent = jsonObject.getJSONObject("content");

                            int isAnonymous = jsonContent.optInt("isAnonymous");
                            if (isAnonymous == 1) {
                                // The assignment inside the argument updates the field and the
                                // switch together from the server's isAnonymous value.
                                is_anonymous_iv.setSelected(MyAuctioningBuyListDetailAct.this.isAnonymous = true);
                            } else {
                                is_anonymous_iv.setSelected(MyAuctioningBuyListDetailAct.this.isAnonymous = false);
                            }
                        }
                        /** 服务器返回：
                         * 1：已经支付过担保豆
                         * 0: 还没有支付担保豆
                         */
                        int count = jsonObject.optInt("count");
                        if (count == 1) {
                            isBuyerPayGuarantee = true;
                        } else {
                            isBuyerPayGuarantee = false;
                        }
                        TransDetailInfo.ContentBean.SellTradingBean sellTrading = transDetailInfo.getContent().getSellTrading();

                        // The card's highest price in fen comes from the details just loaded, not
                        // from this response.
                        cardHightestPrice = sellTrading.getPrice();

                        int tradingStatus = sellTrading.getTradingStatus();
                        if (tradingStatus == 1) {
                            bottom_divider_view.setVisibility(View.VISIBLE);
                            bottom_operate_ll.setVisibility(View.VISIBLE);
                            if (!isContentNull) {
                                myHighestPrice = jsonContent.getDouble("highestPrice");
                                biddingStatus = jsonContent.optInt("biddingStatus");
                                if ((transDetailInfo == null || transDetailInfo.getContent() == null) && transDetailInfo.getContent().getSellTrading() == null) {
                                    return;
                                }

                                // The step is asked for the larger of the two prices. For example,
                                // mine 13000 and the card's 12000 request the step for 13000 fen.
                                if (myHighestPrice > cardHightestPrice) {
                                    requestGetPriceScope(myHighestPrice);
                                } else {
                                    requestGetPriceScope(cardHightestPrice);
                                }

                                // Only the refresh that follows a successful manual bid posts the
                                // price update, and only once.
                                if (isNeedUpdateCardPrice) {
                                    sendUpdateCardPriceEventMsg(cardHightestPrice, myHighestPrice);
                                }

                                isNeedUpdateCardPrice = false;
                            } else {
                                // With no own bid the step is based on the card price alone.
                                requestGetPriceScope(cardHightestPrice);
                            }
                        } else if (tradingStatus > 1) {
                            bottom_divider_view.setVisibility(View.GONE);
                            bottom_operate_ll.setVisibility(View.GONE);
                            if (!jsonObject.isNull("content")) {
                                jsonContent = jsonObject.getJSONObject("content");
                                myHighestPrice = jsonContent.getDouble("highestPrice");
                                biddingStatus = jsonContent.optInt("biddingStatus");


                                // For a finished listing, my final offer is shown green when
                                // bidding status is 1 and orange otherwise, and the chain ends
                                // here.
                                offer_price_ll.setVisibility(View.VISIBLE);
                                offer_price_tv.setText(StringUtils.formatPriceTo2Decimal(myHighestPrice / 100));

                                if (biddingStatus == 1) {//领先
                                    jingpai_desc_tv.setTextColor(context.getResources().getColor(R.color.green_light));
                                    offer_price_rmb_flag_tv.setTextColor(context.getResources().getColor(R.color.green_light));
                                    offer_price_tv.setTextColor(context.getResources().getColor(R.color.green_light));
                                } else {//落后
                                    jingpai_desc_tv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
                                    offer_price_rmb_flag_tv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
                                    offer_price_tv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
                                }

                            }
                            kProgressHUD.dismiss();
                            // finishRefresh is only called when a pull-down is in progress, since
                            // this branch also runs on the first load.
                            if (refreshLayout.getState() == RefreshState.Refreshing) {
                                refreshLayout.finishRefresh();
                            }
                        }
                    } else {
                        kProgressHUD.dismiss();
                        refreshLayout.finishRefresh();

                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                kProgressHUD.dismiss();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });


    }


    /**
     * 请求出价幅度
     *
     * @param price 当前最高价（分）
     */
    private void requestGetPriceScope(double price) {
        if (transDetailInfo == null || transDetailInfo.getContent() == null) {
            return;
        }
        double priceYun = price / 100;
        PostRequest request = OkGo.<String>post("https://api.cardauction.example/api/sell/price-scope")
                .tag(this)
                .params("price", priceYun);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String strbody = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(strbody);
                    String code = jsonObject.getString("code");
                    // Content is read before the code is checked, so a response without content
                    // throws and is only logged.
                    JSONObject jsonContent = jsonObject.getJSONObject("content");

                    if ("1".equals(code)) {
                        addPrice = jsonContent.getDouble("addPrice");
                        if (myHighestPrice > 0) {
                            offer_price_ll.setVisibility(View.VISIBLE);
                            offer_price_tv.setText(StringUtils.formatPriceTo2Decimal(myHighestPrice / 100));

                            if (biddingStatus == 1) {//领先
                                jingpai_desc_tv.setTextColor(context.getResources().getColor(R.color.green_light));
                                offer_price_tv.setTextColor(context.getResources().getColor(R.color.green_light));
                                offer_price_rmb_flag_tv.setTextColor(getResources().getColor(R.color.green_light));
                            } else {//落后
                                jingpai_desc_tv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
                                offer_price_tv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
                                offer_price_rmb_flag_tv.setTextColor(context.getResources().getColor(R.color.n_red_light_ff7400));
                            }
                        }

                        // The highest-price label shows myHighestPrice, converted from fen.
                        String hightestPriceTxt = getString(R.string.hightest_price) + "¥ " + StringUtils.formatPriceTo2Decimal(myHighestPrice / 100);
                        hightest_price_tv.setText(hightestPriceTxt);

                        double nextPrice = (price / 100 + addPrice / 100);
                        String nextPriceStr = StringUtils.formatPriceTo2Decimal(nextPrice);
                        String markup_instruction = getString(R.string.markup_instruction);
                        markup_instruction = markup_instruction.replace("$", nextPriceStr).replace("%", StringUtils.formatPriceTo2Decimal(addPrice / 100));
                        markup_instruction_tv.setText(markup_instruction);


                        // The list is reloaded last, so its finish callback is what dismisses the
                        // HUD for the normal load chain.
                        goRefreshData();

                    } else {
                        kProgressHUD.dismiss();
                        refreshLayout.finishRefresh();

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
                kProgressHUD.dismiss();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 重新加载第一页出价记录
     */
    private void goRefreshData() {
        // Resets to page 1 and marks the load as a refresh, so getListData replaces the list and
        // onFinish ends a pull-down refresh.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * Requests one page of bid records by the listing's sellNo. It needs transDetailInfo and its
     * sell trading to be loaded. It appends the page on load-more or replaces the list on refresh,
     * and turns load-more on only when a full page of 10 or more arrives.
     */
    private void getListData(boolean isShowDialog) {
        String sellNo = transDetailInfo.getContent().getSellTrading().getSellNo();
        PostRequest request = OkGo.<String>post("https://api.cardauction.example/api/sell/sellbidding-detail")
                .tag(this)
                .params("sellNo", sellNo)
                .params("pageNum", pageNum);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String responseStr = response.body();
                    JSONObject jsonObject = new JSONObject(responseStr);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        MyAuctionDetailInfo myAuctionDetailInfo = gson.fromJson(responseStr, MyAuctionDetailInfo.class);
                        if (myAuctionDetailInfo != null && myAuctionDetailInfo.getContent() != null && transDetailInfo != null && transDetailInfo.getContent() != null) {
                            List<MyAuctionDetailInfo.ContentBean> allDatas = myAuctionDetailInfo.getContent();
                            // isShowDialog is false only for load-more calls, and
                            // isPullDownRefresh was cleared by the load-more listener, so this
                            // branch appends.
                            if (!isShowDialog && !isPullDownRefresh) {
                                allDataList.addAll(allDatas);
                                if (allDatas.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                if (adatper != null) {
                                    adatper.replaceAll(allDataList);
                                }
                            } else {
                                // An empty first page leaves the old rows on screen, and load-more
                                // settings are not changed.
                                if (allDatas != null && allDatas.size() > 0) {
                                    allDataList.clear();

                                    allDataList.addAll(allDatas);

                                    if (adatper == null) {
                                        adatper = new MyAuctionDetailLvAdatper(context, R.layout.item_lv_myauctioning, allDataList);
                                        adatper.setListDetailClickListener(MyAuctioningBuyListDetailAct.this);
                                        adatper.setUserId(userId);
                                        listview.setAdapter(adatper);
                                    } else {
                                        adatper.replaceAll(allDataList);
                                    }
                                    if (allDatas.size() >= 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    // Scrolls back to the top after a refresh so the newest page 1
                                    // is shown from the start.
                                    listview.setSelection(0);
                                }
                            }
                        }
                    } else {
                        // A failed load-more steps pageNum back so the same page is requested next
                        // time.
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum--;
                        }
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // The HUD is dismissed here whether the page succeeded or not, which ends the
                // normal load chain.
                kProgressHUD.dismiss();

                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Submits a manual bid in yuan with the anonymous flag. Code "1" marks the result for the
     * caller and for the EventBus update, then reloads card details. Code "-6" offers recharge,
     * and any other code shows the server message.
     */
    private void requestSumibtJingJia(double inputMoneyYuan) {

        // The sell id comes from the loaded trading and is an empty string when details are
        // missing.
        String sellId = "";
        if (transDetailInfo != null && transDetailInfo.getContent() != null && transDetailInfo.getContent().getSellTrading() != null) {
            sellId = transDetailInfo.getContent().getSellTrading().getId() + "";
        }

        PostRequest request = OkGo.<String>post("https://api.cardauction.example/api/sell/sell-bidding-anonymous")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("sellId", sellId)
                .params("sellPrice", inputMoneyYuan);
        if (isAnonymous) {
            request.params("isAnonymous", 1);
        } else {
            request.params("isAnonymous", 0);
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
                    if ("1".equals(code)) {
                        // Cleared so the confirm dialog's guarantee notice follows the next
                        // highest-bidding response rather than the old value.
                        isBuyerPayGuarantee = false;

                        backIsNeedRefreshData = true;
                        isNeedUpdateCardPrice = true;
                        getCardData();
                    } else if ("-6".equals(code)) {
                        kProgressHUD.dismiss();
                        showGoRechargeDialog();
                    } else {
                        kProgressHUD.dismiss();
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showCenterForLong(context, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mInputMoneyYuan = 0.0;
                mIisAutoChujia = false;
            }
        });
    }


    /**
     * Shows a dialog telling the user they lack beans. Its confirm button opens
     * KadouRechargeActivity2 with request code 10008, which onActivityResult watches for.
     */
    private void showGoRechargeDialog() {
        final View itemChujiaView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = itemChujiaView.findViewById(R.id.title_tv);
        TextView content_tv = itemChujiaView.findViewById(R.id.content_tv);
        TextView ok_tv = itemChujiaView.findViewById(R.id.ok_tv);
        TextView cancel_tv = itemChujiaView.findViewById(R.id.cancel_tv);
        View bottom_divider_view = itemChujiaView.findViewById(R.id.bottom_divider_view);

        content_tv.setVisibility(View.VISIBLE);

        title_tv.setText(getText(R.string.dialog_title_auctiong_bean_not_enough));
        content_tv.setText(getString(R.string.dialog_desc_go_charge));
        ok_tv.setText(getString(R.string.dialog_go_recharge));
        cancel_tv.setText(getString(R.string.cacel));

        cancel_tv.setVisibility(View.VISIBLE);
        bottom_divider_view.setVisibility(View.GONE);


        AlertDialog dialog = new AlertDialog.Builder(this).setView(itemChujiaView).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog width is fixed at 281 dp converted to pixels.
        attributes.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(attributes);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, KadouRechargeActivity2.class);
                startActivityForResult(intent, 10008);
            }
        });
    }

    /**
     * 查看用户信息
     */
    private void requestUserInfo(boolean isShowProcessDialog) {
        PostRequest request = OkGo.<String>post("https://api.cardauction.example/api/user/get/info")
                .tag(2)
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingRemainBeansData = true;
                // Called with false after a recharge, so the reload does not show the HUD itself;
                // later steps in the chain still do.
                if (isShowProcessDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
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
                        isAnonymousPermession = user.optInt("isAnonymous");
                        userRemainBeans = user.getDouble("tcupCurrency");

                        getCardData();
                    } else {
                        kProgressHUD.dismiss();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                kProgressHUD.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoadingRemainBeansData = false;
                isDoAuction = false;
            }
        });
    }


    /**
     * Shows the anonymous-bidding explanation; both buttons only close it, and a touch outside is
     * ignored.
     */
    private void showAnonymousInfoDialog() {
        View itemChujiaView = View.inflate(context, R.layout.dialog_anonymous_auction_layout, null);
        TextView cancel_tv = itemChujiaView.findViewById(R.id.cancel_tv);
        TextView ok_tv = itemChujiaView.findViewById(R.id.ok_tv);

        AlertDialog dialog = new AlertDialog.Builder(context).setView(itemChujiaView).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.qb_px_300);
        window.setAttributes(params);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Avatar clicks from the bid list adapter are received but do nothing on this screen.
     */
    @Override
    public void onAvatarClick(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the recharge screen reloads user info, which refreshes the
        // balance and then the listing.
        if (requestCode == 10008 && resultCode == RESULT_OK) {
            requestUserInfo(false);
        }
    }

    /**
     * Returns RESULT_OK only when a manual bid succeeded on this screen; otherwise the result is
     * left unset.
     */
    private void myFinish() {
        if (backIsNeedRefreshData) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Called when the user cancels the progress HUD. It cancels requests tagged with this
     * activity, plus the card and user-info requests by their numeric tags while they are loading,
     * and closes the active refresh or load-more.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
        if (isLoadingCardData) {
            OkGo.getInstance().cancelTag(49);
        }
        if (isPullDownRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (isLoadingRemainBeansData) {
            OkGo.getInstance().cancelTag(2);
        }
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Stops both CountDownTimers, the Timer, and any queued Handler messages, so no tick
        // reaches views after the activity is gone.
        if (autoChuJiaCountDownTimer != null) {
            autoChuJiaCountDownTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        destroyTimer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through myFinish so the bid result reaches the caller the same way as
        // the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
