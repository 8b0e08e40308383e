/*
 * Shows a paged, searchable list of trade cards for one special area, with a banner header, sort
 * and filter controls, a list/grid switch and a batch-auction mode. onCreate reads the intent
 * extras, builds the header and the main views, registers on EventBus and calls goRefreshData.
 * goRefreshData resets paging and starts the list and banner requests; getListData adds the filter
 * parameters from addFilterConditionParams, and the response goes through parseJson into
 * handleAdapter2, which either replaces or extends allDataList. Sort and filter choices come back
 * as TradeMoreEventMsg events, and onRefreshDataEventBusMsg turns them into currSubTabType and
 * tradeFilterBean before refreshing again. pageNum, isPullDownReferesh, sellStatus, currSubTabType
 * and tradeFilterBean are shared between the request builder, the response handlers and the event
 * handler, so changing one path affects the others.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.TradeEndTimeFilterEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.TradeMoreEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.TradePriceFilterEventMsg;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.TransMoreRvAdatper;
import com.peldero.cyzsportscard.listener.ITransDetailListener;
import com.peldero.cyzsportscard.module.model.NTradeHotSalerInfo;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.peldero.cyzsportscard.module.model.TransactionBannerInfo;
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.BatchAuctionProgressDialogFragment;
import com.peldero.cyzsportscard.view.fragment.TradeMoreFilterConditionFrag;
import com.peldero.cyzsportscard.view.fragment.TransMoreSortBottomDialogFrag;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for most buttons, as the cancel listener of the progress HUD so
 * that cancelling it drops pending requests, and as the ITransDetailListener whose onDetail opens
 * a card's detail page.
 */
public class NTradeSpecialAreaMoreListAct extends BaseActivity implements View.OnClickListener,
        DialogInterface.OnCancelListener, ITransDetailListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Stays 1 in this class, so the filter block in addFilterConditionParams runs on every list
     * request.
     */
    private int sellType = 1;
    /**
     * Written by addFilterConditionParams just before a list request is sent and read by parseJson
     * when the response arrives, so every parsed card gets the type of the status that was last
     * requested.
     */
    private int sellStatus = 0;
    private DrawerLayout drawerLayout;
    private RelativeLayout content_rl;
    private ImageButton back_ibtn;
    private EditText search_et;
    private TextView search_tv;
    private ImageView list_or_grid_iv;
    private FloatingActionButton float_abtn;
    private CardView bottom_filter_cv;

    private LinearLayout search_ll;
    private NestedScrollView nscrollview;
    private RecyclerView recyclerview;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout nodata_ll;

    private ImageButton back_top_ibtn;

    private ImageButton filter_back_ibtn;
    private TextView filter_title_tv;
    private TextView filter_right_tv;

    private LinearLayout trade_sort_float_ll;
    private LinearLayout trade_filter_float_ll;

    /**
     * The screen height, the measured header height, the floating filter card height and its
     * bottom gap together bound how far the floating filter card may move in the scroll listener.
     */
    private int contentViewHeight;
    private int topOperateLayoutheight;
    private int floatFilterViewHeight;
    private int bottomMagain;
    /**
     * Read from a dimension resource in onCreate.
     */
    private int filterConditBottomMargainScale;

    private DrawableIndicator indicator;

    private Banner banner;

    private ViewGroup parent_ll;

    private RecyclerView ball_type_rv;

    /**
     * Declared for the ball-type row, which gets a layout manager in initHeaderView but no data or
     * adapter in this class.
     */
    private List<TransCateTypeInfo.DataBean> ballTypeList;

    private TransMoreRvAdatper transMoreRvAdatper;

    private RecyclerView.LayoutManager layoutManager;

    private KProgressHUD kProgressHUD;

    private LinearLayout trade_sort_ll;

    private LinearLayout trade_filter_ll;

    private TextView sort_desc_tv;

    private TextView condition_count_tv;

    /**
     * Holds the sold flag, the sale type, and the price and end-time sub-filters that
     * addFilterConditionParams turns into request parameters. initView creates it, and a
     * filter-confirm event replaces it.
     */
    private TradeMoreEventMsg.TradeFilterBean tradeFilterBean;

    /**
     * Holds the chosen sort position and its text. The position indexes either
     * trade_sort_texts/orderSortTypes or trade_sold_sort_texts/soldOrderSortTypes, depending on
     * currSortEnum.
     */
    private TradeMoreEventMsg.TradeSortBean tradeSortBean;

    private LinearLayout top_operate_ll;
    private View top_divider;

    //筛选条件Fragment
    private TradeMoreFilterConditionFrag tradeMoreFilterConditionFrag;

    private TransMoreSortBottomDialogFrag transMoreSortBottomDialog;

    /**
     * The two text arrays are indexed in step with orderSortTypes and soldOrderSortTypes, so the
     * text shown for a position always belongs to the orderType code that is sent.
     */
    private String[] trade_sort_texts;
    private String[] trade_sold_sort_texts;

    /**
     * Records which of the two sort tables the stored sort position refers to. The filter-confirm
     * handler needs it to translate the position when the sold flag changes.
     */
    private enum SortEnums {
        COMMON, SOLD;
    }

    private SortEnums currSortEnum;

    private ImageView tab_up_arrow_iv;

    //标签
    private TabLayout sub_tablayout;
    //当前排序类型
    private int currSubTabType = 2;
    //all list
    private List<TransactionCardInfo> allDataList = new ArrayList<>();

    //搜索历史
    private LinkedList<String> allSearchDataList = new LinkedList<>();

    private List<NTradeHotSalerInfo.DataBean> allHotSalerList = new ArrayList<>();

    private boolean isFirstLoad = true;

    private boolean[] isCanLoadMoreArray = {false, false, false};

    /**
     * Position-to-orderType tables for the normal and sold modes. For example, position 2 sends 5
     * in normal mode and 4 in sold mode. Both tables hold six entries, so one bounds check covers
     * both.
     */
    private int[] orderSortTypes = {2, 4, 5, 8, 3, 10};
    private int[] soldOrderSortTypes = {7, 6, 4, 5, 8, 10};

    private boolean isShowListView = true;

    /**
     * Starts at 1 on each refresh, is incremented before a load-more request and is decremented
     * again when that request fails.
     */
    private int pageNum = 1;

    /**
     * True after goRefreshData and false after a load-more. Together with the isPullDown argument
     * it decides whether results replace or extend the list and which refresh-layout finish call
     * runs.
     */
    private boolean isPullDownReferesh;

    /**
     * True while requestEarnestData is in flight, from onStart until onFinish.
     */
    private boolean isRequestingEarnest;

    private AlertDialog alertDialog;

    //批量拍卖correlation
    private View batch_auction_include;
    private ImageButton batch_aution_close_ibtn;
    private TextView batch_aution_top_desc_tv;
    private EditText batch_auction_money_et;
    private Button batch_submit_btn;

    //批量拍卖总开关：是否具备批量拍卖的权限（默认不具备）
    private boolean isHaveBatchAuctionPermession;

    //是否为中文版
    private boolean isInternal;
    private View headerView;

    //是否是banner进行的跳转的搜索
    private boolean isFormBannerSearch;

    //是否是用户通过搜索发现的特卖区
    private boolean isSearchByUser;

    private long networkStartTime;
    private long networkEndTime;
    private long networkConsumeTime;

    private boolean isOneRmb;//是否是1元/次专区

    private ImageButton batch_auction_ibtn;//批量拍卖按钮

    private String word;
    private String bubble;
    private String vendor;
    private int cardTypePosition;
    private int cateId;
    private UserInfo userInfo;
    private int tmfTabPosition;

    /**
     * True when the user-info field isState is 1. It raises the per-card batch price limit from
     * 100 to BATCH_AUCTION_SPECAIL_PERMESSION_MAX_PRICE.
     */
    private boolean isBatchAucProviderHightPrice;
    /**
     * 认证卖家批量拍卖最大拍卖限制金额
     */
    private final int BATCH_AUCTION_SPECAIL_PERMESSION_MAX_PRICE = 5000;

    /**
     * Read from the "specail_id" extra and sent as specialId with the banner request.
     */
    private int specailAreaId;
    private List<TransactionBannerInfo.DataBean> allBannerList = new ArrayList<>();

    /**
     * Sets the normal sort table as the default. initView replaces it with SOLD when the activity
     * opens on tab position 3.
     */
    public NTradeSpecialAreaMoreListAct() {
        currSortEnum = SortEnums.COMMON;
    }

    /**
     * Runs on the main thread because it touches views directly. operateType selects the action: 1
     * sort chosen, 2 filter confirmed, 3 drawer closed, 4 clear batch choices, 5 mark the
     * positions whose batch bid failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBusMsg(TradeMoreEventMsg tradeEventMsg) {
        if (tradeEventMsg != null) {
            int operateType = tradeEventMsg.getOperateType();
            //点击综合排序返回
            if (operateType == 1) {
                // True only when the change crosses into or out of code 10. For example, from 2 to
                // 10 gives false != true, which is true, while from 4 to 5 gives false. Only such
                // a crossing resets the end-time filter.
                boolean isSortTypeChanged;
                if (tradeEventMsg.getTradeSortBean() != null) {
                    tradeSortBean = tradeEventMsg.getTradeSortBean();
                    int tradeSortTypePosition = tradeSortBean.getTradeSortTypePosition();
                    // A position from the dialog outside 0..5 changes nothing and does not
                    // refresh, but the batch selection below is still cleared.
                    if (tradeSortTypePosition > -1 && tradeSortTypePosition < orderSortTypes.length) {
                        if (tradeFilterBean != null && tradeFilterBean.isSold()) {
                            //保存当前的索引
                            int newSortType = soldOrderSortTypes[tradeSortTypePosition];
                            isSortTypeChanged = (currSubTabType == 10) != (newSortType == 10);
                            currSubTabType = newSortType;
                            sort_desc_tv.setText(getString(R.string.point_center) + trade_sold_sort_texts[tradeSortTypePosition]);
                        } else {
                            String sortDesc = tradeSortBean.getSortDesc();
                            int newSortType = orderSortTypes[tradeSortTypePosition];
                            isSortTypeChanged = (currSubTabType == 10) != (newSortType == 10);
                            currSubTabType = newSortType;
                            sort_desc_tv.setText(getString(R.string.point_center) + sortDesc);
                        }
                        // Choosing code 10 forces the sale type back to 0, both in the filter
                        // fragment's UI and in the bean that addFilterConditionParams reads.
                        if (currSubTabType == 10 && tradeMoreFilterConditionFrag != null) {
                            tradeMoreFilterConditionFrag.resetSaleType();
                            tradeFilterBean.setTradeSaleType(0);
                        }
                        // The same end-time choice maps to biddingFlag/biddingBeginDate for code
                        // 10 and to downType/beginDate otherwise, so it is cleared on a crossing.
                        // The replacement bean has operateType -1, which addFilterConditionParams
                        // ignores, so no end-time parameter is sent.
                        if (isSortTypeChanged) {
                            tradeMoreFilterConditionFrag.resetEndTime();
                            TradeEndTimeFilterEventMsg endTimeFilterBean = new TradeEndTimeFilterEventMsg();
                            endTimeFilterBean.setOperateType(-1);
                            endTimeFilterBean.setCurrPotion(-1);
                            endTimeFilterBean.setLowestEndTime(0);
                            endTimeFilterBean.setHighestEndTime(0);
                            endTimeFilterBean.setCurrEndTimeDesc("");
                            endTimeFilterBean.setLowestTimeUnit(TimeUnit.MILLISECONDS);
                            endTimeFilterBean.setHighestTimeUnit(TimeUnit.MILLISECONDS);
                            tradeFilterBean.setEndTimeFilterBean(endTimeFilterBean);
                        }
                        // The count is read back from the fragment after the resets above, so the
                        // badge matches the filters that will actually be sent.
                        tradeFilterBean.setConditionCount(tradeMoreFilterConditionFrag.getFilterConditionCount());
                        condition_count_tv.setText(getString(R.string.point_center_number) + tradeFilterBean.getConditionCount());
                        goRefreshData();
                    }
                    //清空所有的批量拍卖的数据
                    if (batch_auction_include.getVisibility() == View.VISIBLE) {
                        clearAllBatchAutionChoice();
                    }
                }
            } else if (operateType == 2) {//条件筛选确定按钮回调
                // Filter confirm: the drawer closes first, then the bean from the drawer replaces
                // the current filter entirely.
                if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                tradeFilterBean = tradeEventMsg.getTradeFilterBean();
                if (tradeFilterBean != null) {
                    int conditionCount = tradeFilterBean.getConditionCount();
                    condition_count_tv.setText(getString(R.string.point_center_number) + conditionCount);
                    int tradeSortTypePosition = tradeSortBean.getTradeSortTypePosition();
                    // Translates the stored sort position when the sold flag differs from the
                    // table in use, keeping the same orderType code. Normal positions 1, 2 and 3
                    // send 4, 5 and 8, which become sold positions 2, 3 and 4 holding the same
                    // codes. Any other position falls back to 0.
                    if (tradeFilterBean.isSold()) {
                        if (tradeSortBean != null) {
                            if (currSortEnum == SortEnums.COMMON) {
                                if (tradeSortTypePosition == 1 || tradeSortTypePosition == 2 || tradeSortTypePosition == 3) {
                                    if (tradeSortTypePosition == 1) {
                                        tradeSortTypePosition = 2;
                                    } else if (tradeSortTypePosition == 2) {
                                        tradeSortTypePosition = 3;
                                    } else if (tradeSortTypePosition == 3) {
                                        tradeSortTypePosition = 4;
                                    }
                                    tradeSortBean.setTradeSortTypePosition(tradeSortTypePosition);
                                    tradeSortBean.setSortDesc(trade_sold_sort_texts[tradeSortTypePosition]);
                                    sort_desc_tv.setText(getString(R.string.point_center) + trade_sold_sort_texts[tradeSortTypePosition]);
                                    currSubTabType = soldOrderSortTypes[tradeSortTypePosition];
                                } else {
                                    //变为综合排序
                                    tradeSortTypePosition = 0;
                                    tradeSortBean.setTradeSortTypePosition(tradeSortTypePosition);
                                    tradeSortBean.setSortDesc(trade_sold_sort_texts[tradeSortTypePosition]);
                                    sort_desc_tv.setText(getString(R.string.point_center) + trade_sold_sort_texts[tradeSortTypePosition]);
                                    currSubTabType = soldOrderSortTypes[tradeSortTypePosition];
                                }
                            } else {
                                tradeSortBean.setTradeSortTypePosition(tradeSortTypePosition);
                                tradeSortBean.setSortDesc(trade_sold_sort_texts[tradeSortTypePosition]);
                                sort_desc_tv.setText(getString(R.string.point_center) + trade_sold_sort_texts[tradeSortTypePosition]);
                                currSubTabType = soldOrderSortTypes[tradeSortTypePosition];
                            }
                        }
                        // Must be updated after the translation so that the next filter confirm
                        // knows which table the stored position belongs to.
                        currSortEnum = SortEnums.SOLD;
                    } else {
                        if (currSortEnum == SortEnums.COMMON) {
                            tradeSortBean.setTradeSortTypePosition(tradeSortTypePosition);
                            tradeSortBean.setSortDesc(trade_sort_texts[tradeSortTypePosition]);
                            sort_desc_tv.setText(getString(R.string.point_center) + trade_sort_texts[tradeSortTypePosition]);
                            currSubTabType = orderSortTypes[tradeSortTypePosition];
                        } else {
                            // The reverse mapping from the sold table: positions 2, 3 and 4 (codes
                            // 4, 5, 8) become normal positions 1, 2 and 3 with the same codes. The
                            // rest, including sold position 0, fall back to normal position 0.
                            if (tradeSortTypePosition == 2 || tradeSortTypePosition == 3 || tradeSortTypePosition == 4) {
                                if (tradeSortTypePosition == 2) {
                                    tradeSortTypePosition = 1;
                                } else if (tradeSortTypePosition == 3) {
                                    tradeSortTypePosition = 2;
                                } else if (tradeSortTypePosition == 4) {
                                    tradeSortTypePosition = 3;
                                }
                                tradeSortBean.setTradeSortTypePosition(tradeSortTypePosition);
                                tradeSortBean.setSortDesc(trade_sort_texts[tradeSortTypePosition]);
                                sort_desc_tv.setText(getString(R.string.point_center) + trade_sort_texts[tradeSortTypePosition]);
                                currSubTabType = orderSortTypes[tradeSortTypePosition];
                            } else {
                                //变为综合排序
                                tradeSortTypePosition = 0;
                                tradeSortBean.setTradeSortTypePosition(tradeSortTypePosition);
                                tradeSortBean.setSortDesc(trade_sort_texts[tradeSortTypePosition]);
                                sort_desc_tv.setText(getString(R.string.point_center) + trade_sort_texts[tradeSortTypePosition]);
                                currSubTabType = orderSortTypes[tradeSortTypePosition];
                            }
                        }
                        currSortEnum = SortEnums.COMMON;
                    }
                    // The refresh is sent with the translated orderType. Afterwards, sold mode
                    // closes the batch panel and hides its button. In normal mode the button is
                    // hidden while the panel is open and its choices are cleared, and shown
                    // otherwise.
                    goRefreshData();
                    if (tradeFilterBean.isSold()) {
                        showOrHideBatchAuctionView(false);
                    } else {
                        if (batch_auction_include.getVisibility() == View.VISIBLE) {
                            batch_auction_ibtn.setVisibility(View.GONE);
                            clearAllBatchAutionChoice();
                        } else {
                            batch_auction_ibtn.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (operateType == 3) {
                if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
            } else if (operateType == 4) {
                if (transMoreRvAdatper != null) {
                    clearAllBatchAutionChoice();
                    batch_auction_money_et.setText("");
                }
            } else if (operateType == 5) {
                List<Integer> failurePositions = tradeEventMsg.getFailurePositions();
                if (failurePositions != null && failurePositions.size() > 0) {
                    if (transMoreRvAdatper != null) {
                        transMoreRvAdatper.updateAllSelectedPositionList(failurePositions);
                    }
                }
            }
        }
    }

    /**
     * The order matters. The language flag is read before the banner request needs it, the sort
     * text arrays are loaded before initView indexes them, initHeaderView runs before initView
     * because initView adds the header and writes to its text views, and the EventBus registration
     * comes before the first refresh.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_more_sale_card_list_new);
        getIsInternalFromSp();
        filterConditBottomMargainScale = (int) getResources().getDimension(R.dimen.qb_px_20);
        // Uses the HUD created by the base activity. Making it cancellable with this as listener
        // means that dismissing it by the user reaches onCancel, which cancels requests tagged
        // with this activity.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(true);
        kProgressHUD.setCancellable(this);
        userInfo = ((MyApplication) super.getApplication()).getUserInfo();
        trade_sort_texts = getResources().getStringArray(R.array.trade_sort_texts);
        trade_sold_sort_texts = getResources().getStringArray(R.array.trade_sold_sort_texts);
        Intent intent = getIntent();
        // A tab position above 0 counts as one active filter in the badge. Position 3 opens the
        // list in sold mode. The position also sets sellStatus through getSellStatus.
        tmfTabPosition = intent.getIntExtra("position", 0);//侧滑筛选条件的Fragment
        cardTypePosition = intent.getIntExtra("CARD_TYPE_POSITION", -1);// 球种索引
        isOneRmb = intent.getBooleanExtra("is_one_rmb", false);
        word = intent.getStringExtra("word");
        isFormBannerSearch = intent.getBooleanExtra("is_banner", false);
        isSearchByUser = intent.getBooleanExtra("is_user_search", false);
        cateId = intent.getIntExtra("id", 0);
        vendor = intent.getStringExtra("vendor");
        // The "bundle" extra is stored as bubble and sent under that name with each list request.
        bubble = intent.getStringExtra("bundle");//跳转过来的参数
        specailAreaId = intent.getIntExtra("specail_id", 0);
        // Empty vendor and bubble values are normalised to "" so the list request always carries
        // both parameters.
        if (TextUtils.isEmpty(vendor)) {
            vendor = "";
        }
        if (TextUtils.isEmpty(bubble)) {
            bubble = "";
        }
        initSearchKeywordList();
        initHeaderView();
        initView();
        setViewListener();
        //注册事件总线
        EventBus.getDefault().register(this);
        goRefreshData();
    }


    /**
     * Inflates the list header that holds the banner, the ball-type row, the tab layout and the
     * sort/filter bar. The header is added to the adapter in initView and changeLayout, so these
     * views scroll with the list.
     */
    private void initHeaderView() {
        headerView = View.inflate(context, R.layout.header_trade_special_area_top_layout, null);
        parent_ll = headerView.findViewById(R.id.parent_ll);
        //顶部Banner
        banner = headerView.findViewById(R.id.banner);
        indicator = headerView.findViewById(R.id.indicator);
        top_operate_ll = headerView.findViewById(R.id.top_operate_ll);
        top_divider = headerView.findViewById(R.id.top_divider);
        //球种
        ball_type_rv = headerView.findViewById(R.id.ball_type_rv);
        //标签
        sub_tablayout = headerView.findViewById(R.id.sub_tablayout);
        //上部分筛选等
        top_filter_condition_ll = headerView.findViewById(R.id.top_filter_condition_ll);
        trade_sort_ll = headerView.findViewById(R.id.trade_sort_ll);
        trade_filter_ll = headerView.findViewById(R.id.trade_filter_ll);
        sort_desc_tv = headerView.findViewById(R.id.sort_desc_tv);
        condition_count_tv = headerView.findViewById(R.id.condition_count_tv);
        tab_up_arrow_iv = headerView.findViewById(R.id.tab_up_arrow_iv);

        ball_type_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ball_type_rv.setItemAnimator(new DefaultItemAnimator());
        // Records parent_ll's height on every layout pass. The scroll listener uses it so the
        // floating filter card follows the bottom of the header. calculateBottomFloatFilterView
        // runs before the first layout pass, so it still sees 0 at that time.
        parent_ll.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        topOperateLayoutheight = parent_ll.getMeasuredHeight();
                    }
                });
    }


    /**
     * Assigned in initHeaderView, which runs before initView.
     */
    private LinearLayout top_filter_condition_ll;

    /**
     * Binds the main views, attaches the header to the adapter, passes the tab position to the
     * filter fragment and sets the initial sort and filter state from tmfTabPosition.
     */
    private void initView() {
        drawerLayout = findViewById(R.id.drawerlayout);
        content_rl = findViewById(R.id.content_rl);
        back_ibtn = findViewById(R.id.back_ibtn);
        search_et = findViewById(R.id.search_et);
        search_tv = findViewById(R.id.search_tv);
        list_or_grid_iv = findViewById(R.id.list_or_grid_iv);
        refreshLayout = findViewById(R.id.refreshLayout);
        nodata_ll = findViewById(R.id.nodata_ll);
        back_top_ibtn = findViewById(R.id.back_top_ibtn);
        //筛选
        filter_back_ibtn = findViewById(R.id.filter_back_ibtn);
        filter_title_tv = findViewById(R.id.filter_title_tv);
        filter_right_tv = findViewById(R.id.filter_right_tv);

        float_abtn = findViewById(R.id.float_abtn);
        bottom_filter_cv = findViewById(R.id.bottom_filter_cv);

        search_ll = findViewById(R.id.search_ll);
        trade_sort_float_ll = findViewById(R.id.trade_sort_float_ll);
        trade_filter_float_ll = findViewById(R.id.trade_filter_float_ll);
        float_abtn.setType(FloatingActionButton.TYPE_MINI);

        nscrollview = findViewById(R.id.nscrollview);

        batch_auction_ibtn = findViewById(R.id.batch_auction_ibtn);

        // The batch views must be bound before getViewsMeasureValue, whose layout listener reads
        // batch_auction_include's height.
        batchAuctionView();
        getViewsMeasureValue();

        if (tmfTabPosition > 0) {
            condition_count_tv.setText(getString(R.string.point_center_number) + "1");
        } else {
            condition_count_tv.setText(getString(R.string.point_center_number) + "0");
        }

        bottom_filter_cv.setVisibility(View.VISIBLE);

        recyclerview = findViewById(R.id.recyclerview);
        float_abtn.attachToRecyclerView(recyclerview);

        // List mode is the default, matching isShowListView = true.
        layoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(layoutManager);
        // The adapter is given allDataList and the user id, and list mode is set before the header
        // is added.
        if (transMoreRvAdatper == null) {
            transMoreRvAdatper = new TransMoreRvAdatper(context, allDataList, userId);
            transMoreRvAdatper.setShowListView(true);
            recyclerview.setAdapter(transMoreRvAdatper);
        }
        if (transMoreRvAdatper != null) {
            transMoreRvAdatper.addHeaderView(headerView);
        }

        // currSubTabType still holds its initial 2 here, because the sold/normal branch at the end
        // of this method runs after the fragment receives its arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("position", tmfTabPosition);
        bundle.putInt("currSubTabType", currSubTabType);

        FragmentManager fragmentManager = getSupportFragmentManager();
        tradeMoreFilterConditionFrag = (TradeMoreFilterConditionFrag) fragmentManager.findFragmentById(R.id.filter_condition_frg);
        if (tradeMoreFilterConditionFrag != null) {
            tradeMoreFilterConditionFrag.updateArguments(bundle);
        }
        // Locked closed, the drawer cannot be opened by swiping. It opens only through openDrawer
        // in onClick.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Both branches show the editable search field and hide the search launcher. An incoming
        // word also fills the field and shows the ball-type row, and that text is then sent as
        // searchParam with the first request.
        if (!TextUtils.isEmpty(word)) {
            search_et.setText(word);
            search_et.setVisibility(View.VISIBLE);
            search_tv.setVisibility(View.GONE);
            ball_type_rv.setVisibility(View.VISIBLE);
            list_or_grid_iv.setImageResource(R.mipmap.grid_pic);
        } else {
            search_et.setVisibility(View.VISIBLE);
            search_tv.setVisibility(View.GONE);
            list_or_grid_iv.setImageResource(R.mipmap.grid_pic);
        }
        calculateBottomFloatFilterView();

        // Tab position 3 starts in sold mode: sold flag on, SOLD table, sold position 0, and the
        // orderType taken from soldOrderSortTypes[0].
        if (tmfTabPosition == 3) {//已拍下
            tradeFilterBean = new TradeMoreEventMsg.TradeFilterBean();
            tradeFilterBean.setSold(true);
            currSortEnum = SortEnums.SOLD;
            tradeSortBean = new TradeMoreEventMsg.TradeSortBean();
            tradeSortBean.setTradeSortTypePosition(0);
            tradeSortBean.setSortDesc(trade_sold_sort_texts[0]);
            currSubTabType = soldOrderSortTypes[0];
            sort_desc_tv.setText(getString(R.string.point_center) + trade_sold_sort_texts[0]);
        } else {
            tradeFilterBean = new TradeMoreEventMsg.TradeFilterBean();
            tradeFilterBean.setSold(false);
            currSortEnum = SortEnums.COMMON;
            tradeSortBean = new TradeMoreEventMsg.TradeSortBean();
            tradeSortBean.setTradeSortTypePosition(0);
            tradeSortBean.setSortDesc(trade_sort_texts[0]);
            currSubTabType = orderSortTypes[0];
            sort_desc_tv.setText(getString(R.string.point_center) + trade_sort_texts[0]);
        }
    }

    /**
     * 重置banner跳转的搜索状态
     */
    private void resetBannerSearchState() {
        // Clears the flag set when a banner click fills the search field, so a search typed by the
        // user is no longer marked as coming from the banner.
        if (isFormBannerSearch) {
            isFormBannerSearch = false;
        }
    }

    /**
     * Places the floating filter card one header height below the screen height. For example, with
     * a 2000 px screen and a 600 px header it starts at y = 2600, off screen until the list
     * scrolls.
     */
    private void calculateBottomFloatFilterView() {
        bottomMagain = (int) getResources().getDimension(R.dimen.qb_px_38);
        floatFilterViewHeight = (int) getResources().getDimension(R.dimen.qb_px_40);
        contentViewHeight = DensityUtil.getSceenHeight(context);
        bottom_filter_cv.setY(contentViewHeight + topOperateLayoutheight);
    }

    /**
     * Wires every control. Grid clicks open details, the check button toggles batch selection,
     * scrolling moves the floating filter card, and search, refresh and load-more all go through
     * goRefreshData or getListData.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        list_or_grid_iv.setOnClickListener(this);
        back_top_ibtn.setOnClickListener(this);
        trade_sort_ll.setOnClickListener(this);
        trade_filter_ll.setOnClickListener(this);
        trade_sort_float_ll.setOnClickListener(this);
        trade_filter_float_ll.setOnClickListener(this);
        filter_back_ibtn.setOnClickListener(this);
        filter_right_tv.setOnClickListener(this);
        batch_auction_ibtn.setOnClickListener(this);

        if (transMoreRvAdatper != null) {
            transMoreRvAdatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    onDetail(position);
                }
            });
            // The check button is registered as a child-click view so that it reaches the child
            // listener instead of the item click.
            transMoreRvAdatper.addChildClickViewIds(R.id.check_state_ibtn);
            transMoreRvAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    int id = view.getId();
                    if (id == R.id.check_state_ibtn) {
                        // A card that cannot be chosen ignores the tap. Unchecking always works,
                        // but a new check is refused once 100 cards are selected. The panel text
                        // is recounted after each change.
                        if (transMoreRvAdatper.isCanChoice(position)) {
                            if (transMoreRvAdatper.isChecked(position)) {
                                transMoreRvAdatper.unCheck(position);
                            } else {
                                if (transMoreRvAdatper.getAllSeletedPositionList().size() >= 100) {
                                    ToastUtils.show(context, getString(R.string.batch_aution_max_count, 100));
                                } else {
                                    transMoreRvAdatper.check(position);
                                }
                            }
                            changeBatchAuctionDescText(transMoreRvAdatper.getAllSeletedPositionList().size());
                        }
                    }
                }
            });
        }
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The card follows the bottom of the header but is clamped between resting above
                // the screen bottom and sitting just below the header. With a 2000 screen, 600
                // header, 40 card and 38 gap, min = 1922 and max = 2600. Offset 500 gives 2100 and
                // sets it directly, while offset 1000 gives 1600, which pins it at 1922.
                int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();//滑动的距离
                //View首部的距离
                int topY2TopFloatDuration = contentViewHeight + topOperateLayoutheight - verticalScrollOffset;
                int minYDuration = contentViewHeight - floatFilterViewHeight - bottomMagain;
                int maxYDuration = contentViewHeight + topOperateLayoutheight;
                if ((topY2TopFloatDuration >= minYDuration && topY2TopFloatDuration <= maxYDuration)) {
                    bottom_filter_cv.setY(topY2TopFloatDuration);
                } else {
                    if (topY2TopFloatDuration <= minYDuration) {
                        bottom_filter_cv.setY(minYDuration);
                    }
                    if (topY2TopFloatDuration >= maxYDuration) {
                        bottom_filter_cv.setY(maxYDuration);
                    }
                }
            }
        });

        // Opens SearchActivity with type 1. initView hides this text view in both of its branches.
        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                // Emptying the field clears word and reloads the list without a search parameter.
                // Non-empty edits do not reload until the search key is pressed.
                if (TextUtils.isEmpty(et.toString())) {
                    word = "";
                    goRefreshData();
                }
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // On the IME search action, the keyboard is hidden and the banner-search flag is
                // cleared. An empty field only shows a toast. Returning true consumes the action
                // so the IME does not handle it too.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(NTradeSpecialAreaMoreListAct.this);
                    //重置
                    resetBannerSearchState();
                    String s = search_et.getText().toString();
                    //把搜索记录保存在本地
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.show(context, getString(R.string.please_sm_search_word));
                    } else {
                        // A new term goes to the front of the history, dropping the oldest term
                        // once 100 are stored. A term already present is neither moved nor written
                        // again. The JSON saved under "search_cache" is what initSearchKeywordList
                        // reads back.
                        if (!allSearchDataList.contains(s)) {
                            //搜索记录最多保存100个
                            if (allSearchDataList.size() >= 100) {
                                allSearchDataList.removeLast();
                                allSearchDataList.addFirst(s);
                            } else {
                                allSearchDataList.addFirst(s);
                            }
                            String json = GsonUtils.getInstance().toJson(allSearchDataList);
                            SPUtils.put(context, "search_cache", json);
                        }
                        goRefreshData();
                    }
                    return true;
                }
                return false;
            }
        });
        // Load-more starts disabled. handleAdapter2 enables it only after a page of 20 or more
        // cards.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. getListData steps it back if the
                // request fails, so the same page is asked for again next time.
                pageNum++;
                isPullDownReferesh = false;
                getListData(false);
            }
        });


        // Scrolls the list back to the first position, which is the header. Any exception from the
        // scroll is only printed.
        float_abtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击滑动到顶部
                try {
                    recyclerview.smoothScrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reloads the persisted search history into allSearchDataList, keeping its stored order, so
     * that new searches are deduplicated against earlier sessions. Malformed JSON throws before
     * the list is cleared, leaving the history unchanged.
     */
    private void initSearchKeywordList() {
        String hisStr = (String) SPUtils.get(context, "search_cache", "");
        if (!TextUtils.isEmpty(hisStr)) {
            try {
                JSONArray jsonArray = new JSONArray(hisStr);
                if (allSearchDataList.size() > 0) {
                    allSearchDataList.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    String search_content = jsonArray.getString(i);
                    allSearchDataList.add(search_content);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            // Fragments pushed inside the drawer are popped one at a time. When only the first
            // entry remains, the drawer itself closes.
            case R.id.filter_back_ibtn:
                FragmentManager fragmentManager = getSupportFragmentManager();
                int backStackEntryCount = fragmentManager.getBackStackEntryCount();
                if (backStackEntryCount > 1) {
                    fragmentManager.popBackStack();
                } else {
                    closeRightDrawerLayout();
                }
                break;
            // Switching modes removes the header first because changeLayout adds it again for both
            // modes. The list is then reloaded from page 1 so parsed cards get the new style.
            case R.id.list_or_grid_iv:
                isShowListView = !isShowListView;
                if (transMoreRvAdatper != null) {
                    int headerLayoutCount = transMoreRvAdatper.getHeaderLayoutCount();
                    if (headerLayoutCount > 0) {
                        transMoreRvAdatper.removeHeaderView(headerView);
                    }
                }
                changeLayout();
                goRefreshData();
                break;
            // A new sort sheet is built on each tap. It receives the current position and the text
            // array that matches the sold flag, and it reports the choice back as an operateType 1
            // event.
            case R.id.trade_sort_ll:
            case R.id.trade_sort_float_ll:
                transMoreSortBottomDialog = new TransMoreSortBottomDialogFrag();
                Bundle bundle = new Bundle();
                if (tradeSortBean != null) {
                    int position = tradeSortBean.getTradeSortTypePosition();
                    if (position > -1) {
                        bundle.putInt("position", position);
                    }
                }
                if (tradeFilterBean != null) {
                    if (tradeFilterBean.isSold()){
                        bundle.putStringArray("data",trade_sold_sort_texts);
                    }else{
                        bundle.putStringArray("data",trade_sort_texts);
                    }
                }
                transMoreSortBottomDialog.setMyArguments(bundle);
                transMoreSortBottomDialog.show(getSupportFragmentManager(),"trade_sort_dialog");
                break;
            case R.id.trade_filter_ll:
            case R.id.trade_filter_float_ll:
                // The drawer opens only when it is closed. The fragment is then synced with the
                // sold flag and the current orderType so that its options match the list.
                if (drawerLayout != null && !drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT, true);
                    if (tradeMoreFilterConditionFrag != null && tradeFilterBean != null) {
                        tradeMoreFilterConditionFrag.updateIsSoldViewState(tradeFilterBean.isSold());
                    }
                    if (tradeMoreFilterConditionFrag != null) {
                        tradeMoreFilterConditionFrag.updateSold(currSubTabType);
                    }
                }
                break;
            case R.id.batch_auction_ibtn:
                // Ignores rapid repeat taps, then asks the server whether the user may batch-bid
                // before the panel is toggled.
                if (!DoubleUtils.isFastDoubleClick()) {//是否重复点击
                    requestBatchChuJiaCondition(true);
                }
                break;
        }
    }

    /**
     * 请求判断当前用户是否有批量拍卖的权限
     *
     * @param isShowDialog
     */
    private void requestBatchChuJiaCondition(boolean isShowDialog) {
        OkGo.<String>post("https://app.example/api/sell/judge-bidding-batch")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (isShowDialog) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body();
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.optInt("code");
                            if (code == 1) {
                                if (batch_auction_include.getVisibility() == View.VISIBLE) {
                                    showOrHideBatchAuctionView(false);
                                } else {
                                    showOrHideBatchAuctionView(true);
                                }
                            } else if (code == -9) {
                                //弹出是否缴纳保证金
                                requestEarnestData(true);
                            } else {
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(context, msg);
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
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Fetches the buyer deposit amount (depositFlag 2) and shows the pay dialog when code is 1.
     * The amount is read from the classifyImage field, defaulting to "0", and divided by 100
     * before formatting, so 5000 becomes 50. The request is tagged 81 rather than with this
     * activity, so onCancel does not cancel it.
     */
    private void requestEarnestData(boolean isShowDialog) {
        OkGo.<String>post("https://app.example/api/deposit/get-deposit")
                .tag(81)
                .params("userId", userId)
                .params("token", token)
                .params("depositFlag", 2)//买家
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isRequestingEarnest = true;
                        if (isShowDialog) {
                            if (kProgressHUD != null) {
                                if (!kProgressHUD.isShowing()) {
                                    kProgressHUD.show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body();
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                String amount = jsonObject1.optString("classifyImage", "0");
                                double d = Double.parseDouble(amount);
                                showBuyerEarnestMoneyDialog(StringUtils.formatPriceTo2Decimal(d / 100));
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isRequestingEarnest = false;
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    /**
     * 显示是否缴纳买家保证金Dialog
     *
     * @param money
     */
    private void showBuyerEarnestMoneyDialog(String money) {
        View dialog_view = View.inflate(context, R.layout.dialog_buyer_earnest_money_layout, null);
        TextView go_pay_btv = dialog_view.findViewById(R.id.go_pay_btv);
        TextView cancel_btv = dialog_view.findViewById(R.id.cancel_btv);
        TextView earnest_desc_tv = dialog_view.findViewById(R.id.earnest_desc_tv);
        if (earnest_desc_tv != null) {
            earnest_desc_tv.setText(getString(R.string.buyer_earnest_money_desc, money));
        }
        alertDialog = new AlertDialog.Builder(context).setView(dialog_view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int width = (int) getResources().getDimension(R.dimen.qb_px_290);
        layoutParams.width = width;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
        go_pay_btv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EarnestMoneyPayActivity.class);
                intent.putExtra("is_paid_enarst", false);
                intent.putExtra("is_buyer", true);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        cancel_btv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 切换列表/网格布局
     */
    private void changeLayout() {
        int leftRightMargain = 0;
        int tootalLeftRightMargaim = 0;
        if (isShowListView) {
            tootalLeftRightMargaim = (int) getResources().getDimension(R.dimen.qb_px_13);
            leftRightMargain = 0;
            list_or_grid_iv.setImageResource(R.mipmap.grid_pic);
            if (transMoreRvAdatper != null) {
                transMoreRvAdatper.addHeaderView(headerView);
            }
            layoutManager = new LinearLayoutManager(context);
            recyclerview.setLayoutManager(layoutManager);
        } else {
            leftRightMargain = (int) getResources().getDimension(R.dimen.qb_px_6);
            tootalLeftRightMargaim = (int) getResources().getDimension(R.dimen.qb_px_0);
            list_or_grid_iv.setImageResource(R.mipmap.list_pic);
            if (transMoreRvAdatper != null) {
                transMoreRvAdatper.addHeaderView(headerView);
            }
            layoutManager = new GridLayoutManager(context, 2, LinearLayout.VERTICAL, false);
            recyclerview.setLayoutManager(layoutManager);
        }

        ViewGroup.LayoutParams textParams = top_operate_ll.getLayoutParams();
        // The margins are written only for LinearLayout or RelativeLayout parameters. Under any
        // other parent type they are left unchanged.
        if (textParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) textParams).leftMargin = tootalLeftRightMargaim;
            ((LinearLayout.LayoutParams) textParams).rightMargin = tootalLeftRightMargaim;
            top_operate_ll.setLayoutParams(textParams);
        } else if (textParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) textParams).leftMargin = tootalLeftRightMargaim;
            ((RelativeLayout.LayoutParams) textParams).rightMargin = tootalLeftRightMargaim;
            top_operate_ll.setLayoutParams(textParams);
        }

        ViewGroup.LayoutParams layoutParams = recyclerview.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).leftMargin = leftRightMargain;
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin = leftRightMargain;
            recyclerview.setLayoutParams(layoutParams);
        }
        if (transMoreRvAdatper != null) {
            changeLisOrGridData(isShowListView);
            transMoreRvAdatper.setShowListView(true);
            transMoreRvAdatper.cancelAllCountDownTimer();
            recyclerview.setAdapter(transMoreRvAdatper);
        }
    }

    /**
     * Builds a new list containing the values 0 and 4.
     */
    private ArrayList getUnCheckList() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(4);
        return list;
    }

    /**
     * Starts every reload from page 1. The batch selection is cleared first because positions in
     * the new page would no longer match it. The list and banner requests then run in parallel.
     */
    private void goRefreshData() {
        clearAllBatchAutionChoice();//清空当前选择的批量拍卖的数据
        pageNum = 1;
        isPullDownReferesh = true;
        getListData(true);
        getBannerData();
    }

    /**
     * 获取卡片列表数据
     *
     * @param isPullDown
     */
    private void getListData(boolean isPullDown) {
        try {
            PostRequest<String> postRequest = OkGo.<String>post("https://app.example/api/sell/special_sell")
                    .tag(this)
                    .params("userId", userId)
                    .params("token", token)
                    .params("pageNo", pageNum)
                    .params("cateId", cateId)
                    .params("orderType", currSubTabType)
                    .params("vendor", vendor)
                    .params("bubble", bubble)
            ;
            addFilterConditionParams(postRequest);
            String searchContent = search_et.getText().toString();
            if (!TextUtils.isEmpty(searchContent)) {
                postRequest.params("searchParam", searchContent);
            }
            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // The elapsed request time is handed to the adapter in handleAdapter2 and
                    // reset to 0 in onFinish, which runs after onSuccess.
                    networkStartTime = System.currentTimeMillis();
                    kProgressHUD.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    networkEndTime = System.currentTimeMillis();
                    networkConsumeTime = networkEndTime - networkStartTime;
                    String json = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if ("1".equals(code)) {
                            handleAdapter2(isPullDown, json);
                        } else {
                            // Only a failed load-more steps the page back. For example, if page 3
                            // fails, pageNum returns to 2 and the next load-more asks for 3 again.
                            // A failed refresh stays on page 1.
                            if (!isPullDown && !isPullDownReferesh) {
                                pageNum -= 1;
                            }
                            ToastUtils.show(context, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (!isPullDown && !isPullDownReferesh) {
                        pageNum -= 1;
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    networkConsumeTime = 0;
                    kProgressHUD.dismiss();
                    // Ends whichever gesture started the request: the pull-to-refresh spinner for
                    // refreshes, the footer for load-more.
                    if (isPullDown || isPullDownReferesh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加筛选条件
    private void addFilterConditionParams(PostRequest<String> postRequest) {
        if (postRequest == null) {
            return;
        }
        if (sellType == 1) {
            if (tmfTabPosition > -1) {
                sellStatus = getSellStatus(tmfTabPosition);
                postRequest.params("sellStatus", sellStatus);
            }
            if (tradeFilterBean != null) {
                int tradeSaleType = tradeFilterBean.getTradeSaleType();
                // getSellStatus maps sale type 1 to 1, 2 or 3 to 2 and anything else to 0. Type 3
                // also sends isBargaining 1, so type 3 gives sellStatus 2 plus the bargaining
                // flag.
                if (tradeSaleType > -1) {
                    sellStatus = getSellStatus(tradeSaleType);
                    postRequest.params("sellStatus", sellStatus);
                    if (tradeSaleType == 3) {
                        //可议价
                        postRequest.params("isBargaining", 1);
                    }
                }
                TradePriceFilterEventMsg priceFilterBean = tradeFilterBean.getPriceFilterBean();
                if (priceFilterBean != null) {
                    int operateType = priceFilterBean.getOperateType();
                    // Preset ranges: position 0 sends only endPrice 10000, position 1 sends 10000
                    // to 50000, and position 2 sends only beginPrice 50000.
                    if (operateType == 1) {
                        int currPotion = priceFilterBean.getCurrPotion();
                        if (currPotion > -1) {
                            if (currPotion == 0) {
                                postRequest.params("endPrice", 10000.0);
                            } else if (currPotion == 1) {
                                postRequest.params("beginPrice", 10000.0);
                                postRequest.params("endPrice", 50000.0);
                            } else if (currPotion == 2) {
                                postRequest.params("beginPrice", 50000.0);
                            }
                        }
                    } else if (operateType == 2) {
                        double lowestPrice = priceFilterBean.getLowestPrice();
                        double highestPrice = priceFilterBean.getHighestPrice();
                        double lowestPriceD = lowestPrice * 100;
                        double highestPriceD = highestPrice * 100;
                        if (lowestPriceD >= 0 && highestPriceD > 0) {
                            postRequest.params("beginPrice", lowestPriceD);
                            postRequest.params("endPrice", highestPriceD);
                        } else if (lowestPriceD > 0) {
                            postRequest.params("beginPrice", lowestPriceD);
                        }
                    }
                }
                TradeEndTimeFilterEventMsg endTimeFilterBean = tradeFilterBean.getEndTimeFilterBean();
                if (endTimeFilterBean != null) {
                    int operateType = endTimeFilterBean.getOperateType();
                    // Preset end-time positions 0, 1 and 2 become flag values 1, 2 and 3, sent as
                    // biddingFlag when orderType is 10 and as downType otherwise. Other positions
                    // send nothing.
                    if (operateType == 1) {
                        int currPotion = endTimeFilterBean.getCurrPotion();
                        if (currPotion == 0) {
                            if (currSubTabType == 10) {
                                postRequest.params("biddingFlag", 1);
                            } else {
                                postRequest.params("downType", 1);
                            }
                        } else if (currPotion == 1) {
                            if (currSubTabType == 10) {
                                postRequest.params("biddingFlag", 2);
                            } else {
                                postRequest.params("downType", 2);
                            }
                        } else if (currPotion == 2) {
                            if (currSubTabType == 10) {
                                postRequest.params("biddingFlag", 3);
                            } else {
                                postRequest.params("downType", 3);
                            }
                        }
                    } else if (operateType == 2) {
                        String lowestTimeDate = DateUtils.formatMillsToYMD2(endTimeFilterBean.getLowestEndTime());
                        String highestTimeDate = DateUtils.formatMillsToYMD2(endTimeFilterBean.getHighestEndTime());
                        if (currSubTabType == 10) {
                            postRequest.params("biddingBeginDate", lowestTimeDate);
                            postRequest.params("biddingEndDate", highestTimeDate);
                        } else {
                            postRequest.params("beginDate", lowestTimeDate);
                            postRequest.params("endDate", highestTimeDate);
                        }
                    }
                }

                // Sold mode puts sellStatus 3 after the earlier sellStatus values, and sale types
                // 1 to 3 become the matching endType value.
                if (tradeFilterBean.isSold()) {
                    sellStatus = 3;
                    postRequest.params("sellStatus", 3);//已出售
                    if (tradeSaleType > -1) {
                        if (tradeSaleType == 1) {
                            postRequest.params("endType", 1);
                        } else if (tradeSaleType == 2) {
                            postRequest.params("endType", 2);
                        } else if (tradeSaleType == 3) {
                            postRequest.params("endType", 3);
                        }
                    }
                }

            }
        }
    }


    /**
     * Applies a parsed page to the adapter. A refresh replaces the whole list, shows the
     * empty-state layout when the page is empty, and asks again for the user's batch-bid rights. A
     * load-more appends. Count-down timers are cancelled before each data replacement.
     */
    private void handleAdapter2(boolean isPullDown, String jsonStr) {
        List<TransactionCardInfo> netList = parseJson(jsonStr);
        if (isShowListView) {
            transMoreRvAdatper.setShowListView(true);
        } else {
            transMoreRvAdatper.setShowListView(false);
        }
        // parseJson returns a list on every path, empty when parsing fails, so this check passes
        // even for a malformed body.
        if (netList != null) {
            if (isPullDown || isPullDownReferesh) {
                requestBatchAuctionState();
                if (netList != null && netList.size() > 0) {
                    nodata_ll.setVisibility(View.GONE);
                    allDataList.clear();
                    allDataList.addAll(netList);
                    transMoreRvAdatper.setNetworkConsumeTime(networkConsumeTime);
                    transMoreRvAdatper.cancelAllCountDownTimer();
                    transMoreRvAdatper.replaceData(allDataList);
                } else {
                    allDataList.clear();
                    transMoreRvAdatper.setNetworkConsumeTime(networkConsumeTime);
                    transMoreRvAdatper.cancelAllCountDownTimer();
                    transMoreRvAdatper.replaceData(allDataList);
                    nodata_ll.setVisibility(View.VISIBLE);
                }
            } else {
                if (transMoreRvAdatper != null) {
                    allDataList.addAll(netList);
                    transMoreRvAdatper.setNetworkConsumeTime(networkConsumeTime);
                    transMoreRvAdatper.cancelAllCountDownTimer();
                    transMoreRvAdatper.replaceData(allDataList);
                }
            }

            // A full page of 20 or more enables load-more, while a shorter page is treated as the
            // last. For example, 20 cards enable it and 13 disable it.
            if (netList.size() >= 20) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Builds one card per element of the data array. The fields read with getX are required: a
     * missing one throws and ends the loop, returning the cards built so far. The fields read with
     * optX fall back to 0, NaN or "". Each card gets the current list or grid style and a type
     * equal to the last requested sellStatus.
     */
    private List<TransactionCardInfo> parseJson(String json) {
        List<TransactionCardInfo> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray arr = object.getJSONArray("data");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                int id = obj.getInt("id");
                String picUrl = obj.getString("showImageUrl");
                String nickName = obj.getString("userName");
                String avatarUrl = obj.getString("userPic");
                String title = obj.getString("name");

                String time = obj.getString("downTime");
                double priceRMB = obj.getDouble("price");
                double priceUSD = obj.getDouble("dollarPrice");
                String tradingStatus = obj.getString("tradingStatus");
                String tradingChoose = obj.getString("tradingChoose");
                int tradingType = obj.optInt("tradingType");
                String isBargain = obj.getString("isBargain");
                double freight = obj.optDouble("freight");
                int sellCount = obj.optInt("sellCount");
                int userSellCounts = obj.optInt("userSellCounts");
                int freightStatus = obj.optInt("freightStatus");
                String nowTime = obj.optString("nowTime");
                int pledgeStatus = obj.optInt("pledgeStatus");
                int pledgeCash = obj.optInt("pledgeCash", 0);
                TransactionCardInfo ci = new TransactionCardInfo();
                ci.setId(id);
                ci.setPicUrl(picUrl);
                ci.setNickName(nickName);
                ci.setAvatarUrl(avatarUrl);
                ci.setTitle(title);
                ci.setTime(time);
                ci.setPriceRMB(priceRMB);
                ci.setPriceUSD(priceUSD);
                ci.setTradingChoose(tradingChoose);
                ci.setTradingStatus(tradingStatus);
                ci.setTradingType(tradingType);
                ci.setIsBargain(isBargain);
                ci.setFreight(freight);
                ci.setSellCount(sellCount);
                ci.setUserSellCounts(userSellCounts);
                ci.setFreightStatus(freightStatus);
                ci.setNowTime(nowTime);
                ci.setPledgeCash(pledgeCash);
                ci.setPledgeStatus(pledgeStatus);
                if (isShowListView) {
                    ci.setListOrGridStyle(100, 1);
                } else {
                    ci.setListOrGridStyle(100, 2);
                }
                if (sellStatus == 0) {
                    ci.setType(0);
                } else if (sellStatus == 1) {
                    ci.setType(1);
                } else if (sellStatus == 2) {
                    ci.setType(2);
                } else if (sellStatus == 3) {
                    ci.setType(3);
                }
                list.add(ci);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Restyles the cards already loaded for the chosen mode (style 1 for list, 2 for grid) without
     * waiting for new data.
     */
    private void changeLisOrGridData(boolean isShowListView) {
        if (allDataList != null) {
            for (int i = 0; i < allDataList.size(); i++) {
                TransactionCardInfo cardInfo = allDataList.get(i);
                cardInfo.setListOrGridStyle(100, isShowListView ? 1 : 2);
            }
        }
    }

    /**
     * 请求批量拍卖状态
     */
    private void requestBatchAuctionState() {
        OkGo.<String>post("https://app.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.optInt("code");
                            if (code == 1) {
                                JSONObject userJson = jsonObject.optJSONObject("data").optJSONObject("user");
                                if (userJson != null) {
                                    int sellCounts = userJson.optInt("sellCounts", 0);//认证卖家批量拍卖的限制
                                    int state = userJson.optInt("state", 0);
                                    int isState = userJson.optInt("isState", 0);
                                    if (sellCounts > 3 && state != 3) {
                                        isHaveBatchAuctionPermession = true;
                                        isBatchAucProviderHightPrice = isState == 1 ? true : false;
                                        batch_auction_ibtn.setVisibility(allDataList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                                    } else {
                                        isHaveBatchAuctionPermession = false;
                                        batch_auction_ibtn.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } else {
                                isHaveBatchAuctionPermession = false;
                                batch_auction_ibtn.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 清空所有的批量拍卖的数据
     */
    private void clearAllBatchAutionChoice() {
        if (transMoreRvAdatper != null) {
            transMoreRvAdatper.clearAllChoice();
            changeBatchAuctionDescText(0);
        }
    }

    /**
     * 批量拍卖View
     */
    private void batchAuctionView() {
        batch_auction_include = findViewById(R.id.batch_auction_include);
        batch_aution_close_ibtn = findViewById(R.id.batch_aution_close_ibtn);
        batch_aution_top_desc_tv = findViewById(R.id.batch_aution_top_desc_tv);
        batch_auction_money_et = findViewById(R.id.batch_auction_money_et);
        batch_submit_btn = findViewById(R.id.batch_submit_btn);
        // Every "0" character in the string resource is replaced with "100" to insert the
        // selection limit.
        batch_aution_top_desc_tv.setText(getString(R.string.batch_aution_limit_desc).replace("0", "100"));
        batch_auction_money_et.setFilters(new InputFilter[]{
                new DecimalDigitsInputFilter(2)
        });
        batch_auction_money_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    batch_submit_btn.setEnabled(true);
                } else {
                    batch_submit_btn.setEnabled(false);
                }
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.batch_aution_close_ibtn) {
                    KeyboardUtils.hideSoftInput(NTradeSpecialAreaMoreListAct.this);
                    showOrHideBatchAuctionView(false);
                } else if (id == R.id.batch_submit_btn) {
                    //判断是否选择了卡片
                    try {
                        if (transMoreRvAdatper != null) {
                            int size = transMoreRvAdatper.getAllSeletedPositionList().size();
                            if (size <= 0) {
                                ToastUtils.show(context, getString(R.string.please_choice));
                                return;
                            }
                        }
                        //判断拍卖金额是否超过限制
                        String priceStr = batch_auction_money_et.getText().toString();
                        if (TextUtils.isEmpty(priceStr)) {
                            ToastUtils.show(context, getString(R.string.please_input_price));
                            return;
                        } else {
                            // The limit is BATCH_AUCTION_SPECAIL_PERMESSION_MAX_PRICE for users
                            // with the high-price right and 100 otherwise. For example, 150
                            // without that right shows the toast with "100" put in for each "0".
                            // Input that does not parse, such as ".", falls into the
                            // NumberFormatException branch.
                            double money = Double.parseDouble(priceStr);
                            if (isBatchAucProviderHightPrice) {
                                if (money > BATCH_AUCTION_SPECAIL_PERMESSION_MAX_PRICE) {
                                    String temp = getString(R.string.toast_batch_auction_max_price);
                                    String restlt = temp.replace("0", "5000");
                                    ToastUtils.show(context, restlt);
                                    return;
                                }
                            } else {
                                if (money > 100) {
                                    String temp = getString(R.string.toast_batch_auction_max_price);
                                    String restlt = temp.replace("0", "100");
                                    ToastUtils.show(context, restlt);
                                    return;
                                }
                            }
                            if (transMoreRvAdatper != null) {
                                int size = transMoreRvAdatper.getAllSeletedPositionList().size();
                                showBatchAuctionChuJiaDialog(size, money);
                            }
                        }
                    } catch (NumberFormatException e) {
                        Log.e(TAG, e.getMessage());
                        ToastUtils.show(context, getString(R.string.input_money_error));
                    }
                }
            }
        };
        batch_aution_close_ibtn.setOnClickListener(onClickListener);
        batch_submit_btn.setOnClickListener(onClickListener);
    }

    /**
     * 提示用户自己的拍卖相关的描述信息
     *
     * @param count
     * @param money
     */
    private void showBatchAuctionChuJiaDialog(int count, double money) {
        View dialog_view = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageView picIv = dialog_view.findViewById(R.id.pic_iv);
        TextView titleTv = dialog_view.findViewById(R.id.title_tv);
        TextView priceTv = dialog_view.findViewById(R.id.price_tv);
        TextView contentTv = dialog_view.findViewById(R.id.content_tv);
        TextView okTv = dialog_view.findViewById(R.id.ok_tv);
        TextView cancelTv = dialog_view.findViewById(R.id.cancel_tv);
        priceTv.setVisibility(View.VISIBLE);
        priceTv.setText("¥" + StringUtils.formatPriceTo2Decimal(money));
        picIv.setBackgroundResource(R.mipmap.n_dialog_chujia_icon);
        titleTv.setText(getString(R.string.n_is_confirm));
        contentTv.setText(getString(R.string.batch_aution_product_count).replace("0", "" + count));
        okTv.setText(getString(R.string.comfirm));
        cancelTv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialog_view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int width = (int) getResources().getDimension(R.dimen.qb_px_295);
        layoutParams.width = width;
        window.setAttributes(layoutParams);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showBatchAuctionProgressDialog(money);
            }
        });
    }

    /**
     * 弹出批量拍卖的等待消息的dialog
     */
    private void showBatchAuctionProgressDialog(double money) {
        if (transMoreRvAdatper != null) {
            ArrayList<Integer> allSeletedPositionList = transMoreRvAdatper.
                    getAllSeletedPositionList();
            ArrayList<Integer> allSelectedSellIdList = new ArrayList<>();
            for (int i = 0; i < allSeletedPositionList.size(); i++) {
                int position = allSeletedPositionList.get(i);
                if (position > -1 && position < allDataList.size()) {
                    int id = allDataList.get(position).getId();
                    allSelectedSellIdList.add(id);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("sell_ids", allSelectedSellIdList);
            bundle.putIntegerArrayList("positions", allSeletedPositionList);
            bundle.putDouble("money", money);
            BatchAuctionProgressDialogFragment dialogFragment = new BatchAuctionProgressDialogFragment();
            dialogFragment.setMyArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "batch_auction");
        }
    }

    /**
     * 显示或隐藏批量拍卖的View
     *
     * @param isShow
     */
    private void showOrHideBatchAuctionView(boolean isShow) {
        if (isShow) {
            batch_auction_include.setVisibility(isHaveBatchAuctionPermession ? View.VISIBLE : View.GONE);
            bottom_filter_cv.setVisibility(View.GONE);
            batch_auction_ibtn.setVisibility(View.GONE);
            float_abtn.setVisibility(View.GONE);
            if (transMoreRvAdatper != null) {
                transMoreRvAdatper.openCheckState();
            }
        } else {
            batch_auction_include.setVisibility(View.GONE);
            bottom_filter_cv.setVisibility(View.VISIBLE);
            if (tradeFilterBean != null && tradeFilterBean.isSold()) {
                batch_auction_ibtn.setVisibility(View.GONE);
            } else {
                batch_auction_ibtn.setVisibility(View.VISIBLE);
            }
            float_abtn.setVisibility(View.VISIBLE);
            if (transMoreRvAdatper != null) {
                transMoreRvAdatper.closeCheckState();
            }
            batch_auction_money_et.setText("");
            batch_aution_top_desc_tv.setText(getString(R.string.batch_aution_limit_desc).
                    replace("0", "100"));
        }
        changeNoDataLayoutParams();
    }

    /**
     * 修改批量拍卖内容框的text
     *
     * @param selectCount
     */
    private void changeBatchAuctionDescText(int selectCount) {
        // With a selection, every "0" in the count text becomes the number, so 7 selected gives
        // "7" in each of those places. With none, the limit wording returns.
        if (selectCount > 0) {
            String temp = getString(R.string.batch_choice_count);
            String replaceStr = selectCount + "";
            String result = temp.replace("0", replaceStr);
            batch_aution_top_desc_tv.setText(result);
        } else {
            batch_aution_top_desc_tv.setText(getString(R.string.batch_aution_limit_desc).
                    replace("0", "100"));
        }
    }

    /**
     * 获取相关view的高度
     */
    private int contentRlViewHeight;
    private int batchAuctionLayoutHeight;
    private int headerViewHeight;
    private int nodataLayoutHeight;

    /**
     * Remeasures the content area, the batch panel, the header and the empty-state view on every
     * layout pass, then repositions the empty-state view with those heights. It does nothing if
     * content_rl was not found.
     */
    private void getViewsMeasureValue() {
        if (content_rl == null) {
            return;
        }
        content_rl.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        contentRlViewHeight = content_rl.getHeight();
                        batchAuctionLayoutHeight = batch_auction_include.getHeight();
                        headerViewHeight = headerView.getHeight();
                        nodataLayoutHeight = nodata_ll.getHeight();
                        changeNoDataLayoutParams();

                    }
                });
    }

    /**
     * 修改没数据的情况下,数据的位置
     */
    private void changeNoDataLayoutParams() {
        if (allDataList.size() == 0) {
            int topMargin;
            if (batch_auction_include.getVisibility() == View.VISIBLE) {
                topMargin = contentRlViewHeight - headerViewHeight
                        - batchAuctionLayoutHeight - nodataLayoutHeight / 2;
                ViewGroup.LayoutParams layoutParams = nodata_ll.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).topMargin = topMargin + headerViewHeight;
                    nodata_ll.setLayoutParams(layoutParams);
                }
            } else {
                topMargin = (contentRlViewHeight - headerViewHeight - nodataLayoutHeight) / 2;
                ViewGroup.LayoutParams layoutParams = nodata_ll.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).topMargin = topMargin + headerViewHeight;
                    nodata_ll.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Opens the detail page for the card's id with request code 130. onActivityResult reloads the
     * list when that page returns RESULT_OK. A stale position throws and is only logged.
     */
    @Override
    public void onDetail(int position) {
        try {
            int id = allDataList.get(position).getId();
            Intent intent = new Intent(context, NTransCardDetailActivity2.class);
            intent.putExtra("id", id);
            startActivityForResult(intent, 130);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Cancelling the HUD cancels every request tagged with this activity, which covers the list,
     * banner, batch-right and user-info requests but not the deposit request.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 130) {
            if (resultCode == RESULT_OK) {
                //刷新列表
                goRefreshData();
            }
        }
    }

    /**
     * 关闭抽屉
     */
    private void closeRightDrawerLayout() {
        // Closes the right drawer only if it is open, so the call is harmless when it is already
        // shut.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * true - 为中文版卡脖 - false - 海外版卡脖
     */
    private void getIsInternalFromSp() {
        try {
            isInternal = (boolean) SPUtils.get(this, "is_internal", true);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Loads the adverts for this special area. A response with code "1" and at least one advert
     * shows top_operate_ll and refills the banner. Any other result hides top_operate_ll.
     */
    private void getBannerData() {
        OkGo.<String>post("https://app.example/api/sell/special-area-adverts")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("specialId", specailAreaId)
                .params("isChinese", isInternal ? 1 : 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                TransactionBannerInfo transactionBannerInfo = GsonUtils
                                        .getInstance()
                                        .fromJson(json, TransactionBannerInfo.class);
                                if (transactionBannerInfo != null && transactionBannerInfo.getData() != null && transactionBannerInfo.getData().size() > 0) {
                                    top_operate_ll.setVisibility(View.VISIBLE);
                                    allBannerList.clear();
                                    allBannerList.addAll(transactionBannerInfo.getData());
                                    setBannerData(allBannerList);
                                } else {
                                    top_operate_ll.setVisibility(View.GONE);
                                }
                            } else {
                                top_operate_ll.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置Banner数据
     */
    private void setBannerData(List<TransactionBannerInfo.DataBean> list) {
        List<String> banarList;
        if (list != null && list.size() > 0) {
            banarList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                banarList.add(list.get(i).getImageUrl());
            }
            if (banner != null) {
                banner.stop();
            }
            if (banarList.size() > 0) {
                banner.setAdapter(new ImageAdapter(banarList));
                banner.setIndicator(indicator, false);
                banner.start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object o, int position) {
                        // An advert with an empty URL does nothing. With isSkip 1 the URL text
                        // becomes the search word: the field is filled and the cursor moved to its
                        // end, and the list reloads. Because the text is non-empty, the field's
                        // watcher does not trigger a second reload. Any other advert opens
                        // WebviewShowDetailAct with type 3.
                        TransactionBannerInfo.DataBean dataBean = allBannerList.get(position);
                        if (TextUtils.isEmpty(dataBean.getAdverUrl())) {
                            return;
                        }
                        if (dataBean.getIsSkip() == 1) {
                            //跳转搜索
                            word = allBannerList.get(position).getAdverUrl();
                            isFormBannerSearch = true;
                            search_et.setText(word);
                            search_et.setVisibility(View.VISIBLE);
                            search_tv.setVisibility(View.GONE);
                            search_et.setSelection(search_et.getText().toString().length());
                            goRefreshData();
                        } else {
                            //跳转相关的H5页面
                            Intent intent = new Intent(context, WebviewShowDetailAct.class);
                            intent.putExtra("id", dataBean.getId());
                            intent.putExtra("web_url", dataBean.getAdverUrl());
                            intent.putExtra("title", dataBean.getAdName());
                            intent.putExtra("desc", dataBean.getShortDesc());
                            intent.putExtra("type", 3);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * 初始化沉浸式
     */
    @Override
    public void initImmersionBar() {
        // Keeps content below the status bar with white status and navigation bars and dark status
        // icons.
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(android.R.color.white).init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts banner auto-play only when adverts are loaded, since the banner has no adapter
        // before setBannerData.
        if (banner != null && allBannerList.size() > 0) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        // Stops banner auto-play while the activity is not visible.
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down so that later events do not reach a
        // destroyed activity. The HUD is dismissed 5 seconds later on this thread's looper, and
        // the adapter's count-down timers are cancelled.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                kProgressHUD.dismiss();
            }
        }, 5000);
        if (transMoreRvAdatper != null) {
            transMoreRvAdatper.cancelAllCountDownTimer();
        }
        super.onDestroy();
    }

    /**
     * Shows a sort sheet with no arguments under the tag "bottom_dialog". Its public View-taking
     * signature matches the form used by XML onClick attributes.
     */
    public void onBottomDialogShow(View view) {
        TransMoreSortBottomDialogFrag transMoreSortBottomDialog = new TransMoreSortBottomDialogFrag();
        transMoreSortBottomDialog.show(getSupportFragmentManager(), "bottom_dialog");
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // While the filter drawer is open, Back closes it and consumes the key. Otherwise the
        // default handling, such as finishing the activity, applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            closeRightDrawerLayout();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps a tab or sale-type position to sellStatus: 1 gives 1, 2 and 3 give 2, and every other
     * value, including 0 and negatives, gives 0.
     */
    private int getSellStatus(int position) {
        int resultType;
        if (position == 1) {
            resultType = 1;
        } else if (position == 2 || position == 3) {
            resultType = 2;
        } else {
            resultType = 0;
        }
        return resultType;
    }
}
