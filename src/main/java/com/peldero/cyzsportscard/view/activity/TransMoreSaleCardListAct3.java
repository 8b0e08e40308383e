/*
 * Shows a paged, sortable and filterable list of cards for sale, with a banner header and a
 * batch-bidding mode. onCreate reads intent extras into flags, and getListData uses those flags to
 * pick the endpoint and the POST params. Responses go through parseJson and handleAdapter2 into
 * allDataList, which the TransMoreRvAdatper shares. Sort and filter choices arrive as
 * TradeMoreEventMsg over EventBus; they update currSubTabType, tradeSortBean and tradeFilterBean,
 * and then goRefreshData reloads page one. Batch bidding depends on two server checks
 * (requestBatchChuJiaCondition and requestBatchAuctionState) and hands the selected sell ids to
 * BatchAuctionProgressDialogFragment.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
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

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.TradeEndTimeFilterEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.TradeMoreEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.TradePriceFilterEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.TradeSeriesFilterEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.TradeTeamFilterEventMsg;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.NTradeMoreHotSalerRvAdapter;
import com.peldero.cyzsportscard.adapter.TransMoreRvAdatper;
import com.peldero.cyzsportscard.listener.ITransDetailListener;
import com.peldero.cyzsportscard.module.model.NTradeHotSalerInfo;
import com.peldero.cyzsportscard.module.model.TransactionBannerInfo;
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;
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
 * 交易大厅热销Act
 */
public class TransMoreSaleCardListAct3 extends BaseActivity implements View.OnClickListener
        , DialogInterface.OnCancelListener, ITransDetailListener {
    private final String TAG = getClass().getSimpleName();
    // 3：已完成
    private int tmfTabPosition;
    private int cardTypePosition;
    /**
     * Category or team id from the intent, default -1. getListData sends it as teamId when
     * isClassify is set and as cateId otherwise, and any value of 0 or less is sent as an empty
     * string.
     */
    private int cardTypeId;
    private TextView filter_title_tv, filter_right_tv;
    private RecyclerView recyclerview;
    /**
     * Replaced by changeLayout with either a LinearLayoutManager or a two-column GridLayoutManager
     * when the list/grid toggle is pressed.
     */
    private RecyclerView.LayoutManager layoutManager;
    private boolean isInternal;//标识国际版或国内版
    private boolean isClassify;//热销是否为俱乐部分类
    /**
     * True only when isUseZhongTiIpCardType holds and a series is selected. It switches
     * getListData to the classification-sell endpoint and adds pageNo and specialBubble, and
     * parseJson then reads the "data" array instead of "content".
     */
    private boolean isFilterBySeries;
    /**
     * Sent as the userId request param when isHotSalerOperate or isCollaborator is set; both
     * default to -1 when the extra is absent.
     */
    private int hotSalerUserId, collaboratorUserId;
    /**
     * Endpoint selectors for getListData: isSearchByUser or isFormBannerSearch picks user-search,
     * isHotSalerOperate picks hot-search, and isFormBannerSearch also sets isBanner=1. The search
     * box and banner clicks reset or set these flags.
     */
    private boolean isHotSalerOperate, isFormBannerSearch, isSearchByUser;
    /**
     * Starts from the intent extra and is recomputed on each filter event as "special session name
     * present and a series chosen".
     */
    private boolean isUseZhongTiIpCardType;
    private boolean issAffiliatedTeam;
    /**
     * Keyword from the intent or from a banner click. The request itself reads search_et, so the
     * word only reaches the server once it has been put into the field.
     */
    private String word;
    /**
     * Shared with the adapter through its constructor. A page-one load replaces the contents,
     * load-more appends to them, and the adapter's selected positions index into this list.
     */
    private List<TransactionCardInfo> allDataList = new ArrayList<>();
    private TransMoreRvAdatper transMoreRvAdatper;
    /**
     * Never reassigned in this class, so it stays 1. addFilterConditionParams only adds filters
     * when it is 1, and a user search sends an empty sellType instead.
     */
    private int sellType = 1;
    /**
     * Last status worked out in addFilterConditionParams. parseJson reads it to set each item's
     * type, which works because the params are built before the request runs.
     */
    private int sellStatus = 0;
    /**
     * One-based page index. onLoadMore increments it before requesting, and a failed or rejected
     * load-more decrements it again so the same page is retried next time.
     */
    private int pageNum = 1;
    private EditText search_et;
    private TextView search_tv;
    private LinearLayout search_ll;
    /**
     * True for page-one reloads made through goRefreshData and false for load-more. Together with
     * isShowDialog it decides between replacing and appending data, and between finishRefresh and
     * finishLoadMore.
     */
    private boolean isPullDownReferesh;
    private SmartRefreshLayout refreshLayout;
    private ImageButton back_ibtn, back_top_ibtn, filter_back_ibtn;
    private ImageView list_or_grid_iv;
    /**
     * Toggled by list_or_grid_iv. It drives the layout manager and the item style that parseJson
     * and changeLisOrGridData set (1 for list, 2 for grid).
     */
    private boolean isShowListView = true;
    private RelativeLayout content_rl;
    private LinearLayout nodata_ll;
    private DrawerLayout drawerLayout;
    /**
     * Search history with the newest entry first, capped at 100 entries. It is loaded from and
     * saved to the "search_cache" preference as a JSON array.
     */
    private LinkedList<String> allSearchDataList = new LinkedList<>();
    private TabLayout sub_tablayout;
    /**
     * orderType values sent to the server, indexed by the position chosen in the on-sale sort
     * list; the indexes line up with trade_sort_texts.
     */
    private int[] orderSortTypes = new int[]{2, 4, 5, 8, 3, 10};// 发售
    /**
     * Same as orderSortTypes but for the sold list, lined up with trade_sold_sort_texts. Both
     * arrays have six entries, so one range check covers both.
     */
    private int[] soldOrderSortTypes = new int[]{7, 6, 4, 5, 8, 10};//已完成
    /**
     * orderType sent with every list request. The value 10 switches end-time filtering to the
     * biddingFlag and bidding date params and forces the sale type back to 0.
     */
    private int currSubTabType = 2;
    private String[] trade_sort_texts, trade_sold_sort_texts;
    /**
     * Current filter state. isSold() chooses between the sold and on-sale sort arrays and forces
     * sellStatus 3. initView creates it, and operateType 2 events replace it.
     */
    private TradeMoreEventMsg.TradeFilterBean tradeFilterBean;
    //热销的数据
    private List<NTradeHotSalerInfo.DataBean> allHotSalerList = new ArrayList<>();
    /**
     * Created in initHeaderView over allHotSalerList; its avatar and "more" click handling is set
     * up in setViewListener.
     */
    private NTradeMoreHotSalerRvAdapter nTradeHotSalerRvAdatper;
    private CardView bottom_filter_cv;
    private boolean[] isCanLoadMoreArray = new boolean[]{false, false, false};
    private LinearLayout parent_ll, top_operate_ll, top_filter_condition_ll;
    private View line_view;
    private ImageView tab_up_arrow_iv;
    /**
     * Measured height of the header's root layout, refreshed on every global layout pass. The
     * floating filter card's position is offset by it.
     */
    private int topOperateLayoutheight;
    /**
     * Pixel sizes used to clamp the floating filter card: the bottom margin, the card height and
     * the screen height.
     */
    private int bottomMagain, floatFilterViewHeight, contentViewHeight;
    private KProgressHUD kProgressHUD;//菊花
    /**
     * isOneRmb adds isStepOne "1" or "0", but only when a keyword is sent. isTradeMainPageSearch
     * shows a tappable search label in place of the edit box.
     */
    private boolean isOneRmb, isTradeMainPageSearch;
    private FloatingActionButton float_abtn;
    //底部筛选视图
    private LinearLayout trade_sort_ll, trade_filter_ll, trade_sort_float_ll, trade_filter_float_ll;
    private TextView sort_desc_tv, condition_count_tv;//排序描述
    private TradeMoreEventMsg.TradeSortBean tradeSortBean;//排序实体描，用于更新排序选中状态用
    private TransMoreSortBottomDialogFrag transMoreSortBottomDialog;
    private boolean isFirstLoad = true;
    //区分综合排序和售出排序排序
    private SortEnums currSortEnum = SortEnums.COMMON;
    //专属图Bundle
    private String specailSessionName = "";
    private TradeMoreFilterConditionFrag tradeMoreFilterConditionFrag;
    private int filterConditBottomMargainScale;//计算筛选条件按征的边距比例
    private TextView batch_aution_top_desc_tv;//边框顶部描述
    private boolean isHaveBatchAuctionPermession;//是否有权限批量出价
    //批量出价是否为高价
    private boolean isBatchAucProviderHightPrice;
    /**
     * Bid cap for users with the high-price permission; users without it are capped at 100 in the
     * submit handler.
     */
    private final int BATCH_AUCTION_SPECAIL_PERMESSION_MAX_PRICE = 5000;
    private ImageButton batch_aution_close_ibtn, batch_auction_ibtn;
    private View batch_auction_include;
    private EditText batch_auction_money_et;
    private Button batch_submit_btn;
    private RelativeLayout is_anonymous_rl;
    private ImageView is_anonymous_iv;
    /**
     * Toggled by the anonymous row and passed to the progress dialog as "is_anonymous".
     */
    private boolean isAnonymous;
    private View headerView;
    private Banner banner;
    private DrawableIndicator indicator;
    /**
     * Heights captured on each layout pass of content_rl; changeNoDataLayoutParams uses them to
     * centre the empty-state view.
     */
    private int nodataLayoutHeight, batchAuctionLayoutHeight, headerViewHeight, contentRlViewHeight;
    /**
     * The elapsed time of the list request is handed to the adapter before its data is replaced,
     * and onFinish sets it back to 0.
     */
    private long networkEndTime, networkStartTime, networkConsumeTime;
    private boolean isRequestingEarnest;
    private AlertDialog dialog;
    private boolean isCollaborator;

    /**
     * Runs on the main thread and branches on operateType: 1 applies a sort choice, 2 applies a
     * filter set, 3 closes the drawer, 4 clears the batch selection and price, and 5 re-marks
     * positions whose bids failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBusMsg(TradeMoreEventMsg msg) {
        if (null == msg) return;
        int operateType = msg.getOperateType();
        //刷新数据
        if (operateType == 1) {
            // Sort chosen in the sort dialog. The bean is stored first so the dialog can reopen
            // with this position selected.
            TradeMoreEventMsg.TradeSortBean tradeSortBean = msg.getTradeSortBean();
            if (null != tradeSortBean) {
                this.tradeSortBean = tradeSortBean;
                int tradeSortTypePosition = tradeSortBean.getTradeSortTypePosition();
                // Positions outside 0..5 skip the reload but still fall through to the
                // batch-selection clear below.
                if (tradeSortTypePosition > -1 && tradeSortTypePosition < orderSortTypes.length) {
                    if (null != tradeFilterBean && tradeFilterBean.isSold()) {
                        //已完成
                        int currSortType = soldOrderSortTypes[tradeSortTypePosition];
                        // 竞拍与非竞拍之间切换时需要重置截止时间
                        boolean isSameTab = (currSortType == 10) == (currSubTabType == 10);
                        // Assigned only after isSameTab has been computed, because that comparison
                        // needs the previous value.
                        currSubTabType = currSortType;
                        sort_desc_tv.setText(getString(R.string.point_center) + trade_sold_sort_texts[tradeSortTypePosition]);
                        // Sort 10 cannot be combined with a sale-type filter, so the fragment's
                        // choice and the bean's value both go back to 0.
                        if (currSubTabType == 10) {
                            if (null != tradeMoreFilterConditionFrag) {
                                tradeMoreFilterConditionFrag.resetSaleType();
                                tradeFilterBean.setTradeSaleType(0);
                            }
                        }
                        // A blank end-time message with operateType -1 is stored.
                        // addFilterConditionParams only acts on types 1 and 2, so no end-time
                        // params are sent after the switch.
                        if (!isSameTab) {
                            tradeMoreFilterConditionFrag.resetEndTime();
                            TradeEndTimeFilterEventMsg endTimeFilterEventMsg = new TradeEndTimeFilterEventMsg();
                            endTimeFilterEventMsg.setOperateType(-1);
                            endTimeFilterEventMsg.setCurrPotion(-1);
                            endTimeFilterEventMsg.setLowestEndTime(0);
                            endTimeFilterEventMsg.setHighestEndTime(0);
                            endTimeFilterEventMsg.setCurrEndTimeDesc("");
                            endTimeFilterEventMsg.setLowestTimeUnit(TimeUnit.MILLISECONDS);
                            endTimeFilterEventMsg.setHighestTimeUnit(TimeUnit.MILLISECONDS);
                            tradeFilterBean.setEndTimeFilterBean(endTimeFilterEventMsg);
                        }
                    } else {
                        //发售中
                        String sortDesc = tradeSortBean.getSortDesc();
                        // On-sale labels come from the bean's own description rather than from
                        // trade_sort_texts.
                        int sortResult = orderSortTypes[tradeSortTypePosition];
                        // 竞拍与非竞拍之间切换时需要重置截止时间
                        boolean isSameTab = (sortResult == 10) == (currSubTabType == 10);
                        currSubTabType = sortResult;
                        sort_desc_tv.setText(getString(R.string.point_center) + sortDesc);
                        if (currSubTabType == 10) {
                            if (null != tradeMoreFilterConditionFrag) {
                                tradeMoreFilterConditionFrag.resetSaleType();
                                tradeFilterBean.setTradeSaleType(0);
                            }
                        }
                        if (!isSameTab) {
                            tradeMoreFilterConditionFrag.resetEndTime();
                            TradeEndTimeFilterEventMsg endTimeFilterEventMsg = new TradeEndTimeFilterEventMsg();
                            endTimeFilterEventMsg.setOperateType(-1);
                            endTimeFilterEventMsg.setCurrPotion(-1);
                            endTimeFilterEventMsg.setLowestEndTime(0);
                            endTimeFilterEventMsg.setHighestEndTime(0);
                            endTimeFilterEventMsg.setCurrEndTimeDesc("");
                            endTimeFilterEventMsg.setLowestTimeUnit(TimeUnit.MILLISECONDS);
                            endTimeFilterEventMsg.setHighestTimeUnit(TimeUnit.MILLISECONDS);
                            tradeFilterBean.setEndTimeFilterBean(endTimeFilterEventMsg);
                        }
                    }
                    //筛选条件
                    tradeFilterBean.setConditionCount(tradeMoreFilterConditionFrag.getFilterConditionCount());
                    condition_count_tv.setText(getString(R.string.point_center_number) + tradeFilterBean.getConditionCount());
                    // 排序切换
                    goRefreshData();
                }

                // Any checked items refer to the old ordering, so an open batch panel loses its
                // choices.
                if (batch_auction_include.getVisibility() == View.VISIBLE) {
                    clearAllBatchAutionChoice();
                }
            }
        } /*重置排序视图*/
        else if (operateType == 2) {
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT))
                drawerLayout.closeDrawer(Gravity.RIGHT);
            tradeFilterBean = msg.getTradeFilterBean();
            if (null != tradeFilterBean) {
                if (null != tradeFilterBean && null != tradeFilterBean.getSeriesFilterEventMsg()) {
                    // Recomputed only when the event carries a series message; otherwise the
                    // earlier value of isUseZhongTiIpCardType stays.
                    boolean isSpecailSessionName = !TextUtils.isEmpty(specailSessionName) && !"null".equalsIgnoreCase(specailSessionName);
                    boolean isSeries = !TextUtils.isEmpty(tradeFilterBean.getSeriesFilterEventMsg().getSeries());
                    isUseZhongTiIpCardType = isSpecailSessionName && isSeries;
                }
                if (null != tradeFilterBean && null != tradeFilterBean.getSeriesFilterEventMsg()) {
                    String series = tradeFilterBean.getSeriesFilterEventMsg().getSeries();
                    isFilterBySeries = isUseZhongTiIpCardType && !TextUtils.isEmpty(series);
                }
                //筛选条件
                int conditionCount = tradeFilterBean.getConditionCount();
                condition_count_tv.setText(getString(R.string.point_center_number) + conditionCount);

                //重置排序视图
                int sortTypePos = tradeSortBean.getTradeSortTypePosition();
                //已完成
                if (tradeFilterBean.isSold()) {
                    if (null != tradeSortBean) {
                        // 处理排序界面向视图转化的逻辑
                        if(currSortEnum == SortEnums.COMMON) {
                            //售出综合
                            if (sortTypePos == 1 || sortTypePos == 2 || sortTypePos == 3) {
                                sortTypePos = sortTypePos == 1 ? 2 : sortTypePos == 2 ? 3 : sortTypePos == 3 ? 4 : sortTypePos;
                                tradeSortBean.setTradeSortTypePosition(sortTypePos);
                                tradeSortBean.setSortDesc(trade_sold_sort_texts[sortTypePos]);
                                sort_desc_tv.setText(getString(R.string.point_center) + trade_sold_sort_texts[sortTypePos]);
                                currSubTabType = soldOrderSortTypes[sortTypePos];
                            } else {
                                //重置默认排序 默认为综合排序
                                tradeSortBean.setTradeSortTypePosition(0);
                                tradeSortBean.setSortDesc(trade_sold_sort_texts[0]);
                                sort_desc_tv.setText(getString(R.string.point_center) + trade_sold_sort_texts[0]);
                                currSubTabType = soldOrderSortTypes[0];
                            }
                        } else {
                            //售出自己的排序
                            tradeSortBean.setTradeSortTypePosition(sortTypePos);
                            tradeSortBean.setSortDesc(trade_sold_sort_texts[sortTypePos]);
                            sort_desc_tv.setText(getString(R.string.point_center) + trade_sold_sort_texts[sortTypePos]);
                            currSubTabType = soldOrderSortTypes[sortTypePos];
                        }
                    }
                    // Recorded after the translation so the next filter event reads the position
                    // against the sold list.
                    currSortEnum = SortEnums.SOLD;
                }//发售中
                else {
                    // Staying on-sale keeps the position. Coming back from sold maps positions 2,
                    // 3 and 4 to 1, 2 and 3, again keeping orderType 4, 5 or 8; anything else
                    // resets to position 0, orderType 2.
                    if(currSortEnum == SortEnums.COMMON) {
                        tradeSortBean.setTradeSortTypePosition(sortTypePos);
                        tradeSortBean.setSortDesc(trade_sort_texts[sortTypePos]);
                        sort_desc_tv.setText(getString(R.string.point_center) + trade_sort_texts[sortTypePos]);
                        currSubTabType = orderSortTypes[sortTypePos];
                    } else {
                        //发售综合排序
                        if (sortTypePos == 2 || sortTypePos == 3 || sortTypePos == 4) {
                            sortTypePos = sortTypePos == 2 ? 1 : sortTypePos == 3 ? 2 : sortTypePos == 4 ? 3 : sortTypePos;
                            tradeSortBean.setTradeSortTypePosition(sortTypePos);
                            tradeSortBean.setSortDesc(trade_sort_texts[sortTypePos]);
                            sort_desc_tv.setText(getString(R.string.point_center) + trade_sort_texts[sortTypePos]);
                            currSubTabType = orderSortTypes[sortTypePos];
                        }else{
                            //重置默认排序 默认为综合排序
                            tradeSortBean.setTradeSortTypePosition(0);
                            tradeSortBean.setSortDesc(trade_sort_texts[0]);
                            sort_desc_tv.setText(getString(R.string.point_center) + trade_sort_texts[0]);
                            currSubTabType = orderSortTypes[0];
                        }
                    }
                    currSortEnum = SortEnums.COMMON;
                }
                // Reloads page one after the sort state has been settled, so the request carries
                // the translated orderType.
                goRefreshData();
                // Sold mode closes the batch panel entirely. On-sale mode with an open panel hides
                // the batch button and drops the choices, and otherwise the button is shown.
                if(tradeFilterBean.isSold()){
                    showOrHideBatchAuctionView(false);
                } else if (batch_auction_include.getVisibility() == View.VISIBLE) {
                    //隐藏操作面板后，将批量出价按钮设置消失
                    batch_auction_ibtn.setVisibility(View.GONE);
                    clearAllBatchAutionChoice();
                }else{
                    batch_auction_ibtn.setVisibility(View.VISIBLE);
                }
            }
        } else if (operateType == 3) {
            //点 重置 关闭筛选视图
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT))
                drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (operateType == 4) {
            if (null != transMoreRvAdatper) {
                clearAllBatchAutionChoice();
                batch_auction_money_et.setText("");
            }
        } else if (operateType == 5) {
            // Positions reported as failed are handed to the adapter so that its selection is
            // updated to them.
            List<Integer> currFailurePositions = msg.getFailurePositions();
            if (null != currFailurePositions && currFailurePositions.size() > 0
                    && null != transMoreRvAdatper) {
                transMoreRvAdatper.updateAllSelectedPositionList(currFailurePositions);
            }
        }
    }

    /**
     * Returns a fresh list holding 0 and 4.
     */
    private ArrayList getUnCheckList() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(4);
        return list;
    }

    /**
     * The order of the setup calls matters. initHeaderView must run before initView, because
     * initView adds headerView to the adapter and writes to sort_desc_tv inside it.
     * setViewListener needs the views and the adapter, and EventBus is registered before the first
     * loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_more_sale_card_list_new);
        filterConditBottomMargainScale = (int) getResources().getDimension(R.dimen.qb_px_20);
        // 网络加载框
        kProgressHUD = getkProgressHUD();
        kProgressHUD.setCancellable(true);    // 设置是否可以通过点击Back键取消
        kProgressHUD.setCancellable(this);//设置取消监听器
        MyApplication activity = (MyApplication) super.getApplication();
        // Label arrays that line up index by index with orderSortTypes and soldOrderSortTypes.
        trade_sort_texts = getResources().getStringArray(R.array.trade_sort_texts);
        trade_sold_sort_texts = getResources().getStringArray(R.array.trade_sold_sort_texts);
        Intent intent = this.getIntent();
        tmfTabPosition = intent.getIntExtra("position", 0);
        cardTypePosition = intent.getIntExtra("CARD_TYPE_POSITION", -1);
        cardTypeId = intent.getIntExtra("card_type_id", -1);
        isUseZhongTiIpCardType = intent.getBooleanExtra("is_use_zhongti_ip_card_type", false);
        // getStringExtra returns null when the extra is absent, which the later TextUtils.isEmpty
        // checks treat as "no special session".
        specailSessionName = intent.getStringExtra("specail_session_name");
        issAffiliatedTeam = intent.getBooleanExtra("saffiliated_team", false);
        isOneRmb = intent.getBooleanExtra("is_one_rmb", false);
        word = intent.getStringExtra("word");
        isFormBannerSearch = intent.getBooleanExtra("is_banner", false);
        isSearchByUser = intent.getBooleanExtra("is_user_search", false);
        isHotSalerOperate = intent.getBooleanExtra("hot_saler_operate", false);
        isClassify = intent.getBooleanExtra("home_classify", false);
        hotSalerUserId = intent.getIntExtra("hot_saler_id", -1);
        isCollaborator = intent.getBooleanExtra("is_collaborator", false);
        collaboratorUserId = intent.getIntExtra("collaborator_user_id", -1);
        isTradeMainPageSearch = intent.getBooleanExtra("is_trade_main_page", false);// 交易主页searchTv，跳转到搜索界面标识

        // Reads the region flag first, because both getBannerData and getListData send it.
        getIsInternalFromSp();
        initSearchKeywordList();
        initHeaderView();
        initView();
        setViewListener();
        //注册EventBus
        EventBus.getDefault().register(this);
        /*获取banner图片显示*/
        getBannerData();
        // 加载数据
        getListData(true);
    }

    /**
     * Reads "is_internal" with a default of true. If the read throws, the field keeps its Java
     * default of false and the error is logged.
     */
    private void getIsInternalFromSp() {
        try {
            isInternal = (boolean) SPUtils.get(TransMoreSaleCardListAct3.this, "is_internal", true);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Re-checks the batch-bid permission from the user profile. Permission needs sellCounts above
     * 3 and a state other than 3, and isState 1 raises the cap to 5000. For example, sellCounts 4,
     * state 0, isState 1 grants the permission with the 5000 cap, while sellCounts 3 denies it.
     */
    private void requestBatchAuctionState() {
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://trade.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    int code = jsonObject.optInt("code");
                    //获取用户信息成功
                    if (1 == code) {
                        // If "data" is missing, this chained call throws inside the try, and the
                        // error is only logged.
                        JSONObject user = jsonObject.optJSONObject("data").optJSONObject("user");
                        if (null != user) {
                            int sellCounts = user.optInt("sellCounts", 0);
                            int state = user.optInt("state", 0);
                            //批量出价权限  0-最低1-最高
                            int isState = user.optInt("isState", 0);
                            if (sellCounts > 3 && state != 3) {
                                isHaveBatchAuctionPermession = true;
                                isBatchAucProviderHightPrice = isState == 1;//1为最高出价权限
                                // The list size is read when the response arrives; an empty list
                                // leaves the button invisible even with permission.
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
     * Inflates the list header holding the banner and the sort/filter row. Classification mode
     * hides the top operate row and its divider line.
     */
    private void initHeaderView() {
        headerView = View.inflate(context, R.layout.header_trade_more_top_operate_layout, null);
        banner = headerView.findViewById(R.id.banner);
        indicator = headerView.findViewById(R.id.indicator);
        parent_ll = headerView.findViewById(R.id.parent_ll);
        top_operate_ll = headerView.findViewById(R.id.top_operate_ll);
        line_view = headerView.findViewById(R.id.line_view);
        top_filter_condition_ll = headerView.findViewById(R.id.top_filter_condition_ll);
        sub_tablayout = headerView.findViewById(R.id.sub_tablayout);
        top_filter_condition_ll = headerView.findViewById(R.id.top_filter_condition_ll);
        trade_sort_ll = headerView.findViewById(R.id.trade_sort_ll);
        trade_filter_ll = headerView.findViewById(R.id.trade_filter_ll);
        sort_desc_tv = headerView.findViewById(R.id.sort_desc_tv);
        condition_count_tv = headerView.findViewById(R.id.condition_count_tv);
        tab_up_arrow_iv = headerView.findViewById(R.id.tab_up_arrow_iv);
        if (isClassify) {
            top_operate_ll.setVisibility(View.GONE);
            line_view.setVisibility(View.GONE);
        } else {
            top_operate_ll.setVisibility(View.VISIBLE);
            line_view.setVisibility(View.VISIBLE);
        }

        nTradeHotSalerRvAdatper = new NTradeMoreHotSalerRvAdapter(R.layout.n_item_rv_trade_more_hot_saler_layout, allHotSalerList);
        //头部父根布局高度
        parent_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topOperateLayoutheight = parent_ll.getMeasuredHeight();
            }
        });
    }

    /**
     * Resets the adapter's choices and puts the panel text back to the "limit 100" description; it
     * does nothing before the adapter exists.
     */
    private void clearAllBatchAutionChoice() {
        if (null != transMoreRvAdatper) {
            transMoreRvAdatper.clearAllChoice();
            changeBatchAuctionDescText(0);//默认无选择描述
        }
    }

    /**
     * 批量出价布局初始化
     */
    private void batchAuctionView() {
        batch_auction_include = findViewById(R.id.batch_auction_include);
        is_anonymous_rl = findViewById(R.id.is_anonymous_rl);
        is_anonymous_iv = findViewById(R.id.is_anonymous_iv);
        batch_aution_close_ibtn = findViewById(R.id.batch_aution_close_ibtn);
        batch_aution_top_desc_tv = findViewById(R.id.batch_aution_top_desc_tv);
        batch_auction_money_et = findViewById(R.id.batch_auction_money_et);
        batch_submit_btn = findViewById(R.id.batch_submit_btn);
        // String.replace swaps every "0" character in the resource text for 100.
        batch_aution_top_desc_tv.setText(getString(R.string.batch_aution_limit_desc).replace("0", "100"));
        //限制两位小数
        batch_auction_money_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        batch_auction_money_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only while the price box holds some text.
                if (!TextUtils.isEmpty(s.toString())) {
                    batch_submit_btn.setEnabled(true);
                } else {
                    batch_submit_btn.setEnabled(false);
                }
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.is_anonymous_rl:
                        // Toggles anonymous bidding and mirrors it in the icon's selected state.
                        isAnonymous = !isAnonymous;
                        is_anonymous_iv.setSelected(isAnonymous);
                        break;
                    case R.id.batch_aution_close_ibtn:
                        KeyboardUtils.hideSoftInput(TransMoreSaleCardListAct3.this);
                        showOrHideBatchAuctionView(false);//关闭且清除所有选择
                        break;
                    // Checks in order: at least one item is selected, a price was typed, the price
                    // parses, and it is within the cap. Then it asks for confirmation. For
                    // example, 120 without high-price permission shows the 100 cap toast, and "."
                    // fails to parse and shows the input-error toast.
                    case R.id.batch_submit_btn:
                        //判断输入不能为空
                        try {
                            // The selection check only runs when the adapter exists.
                            if (null != transMoreRvAdatper && transMoreRvAdatper.getAllSeletedPositionList().size() <= 0) {
                                ToastUtils.show(context, getString(R.string.please_choice));
                                return;
                            }
                            String money = batch_auction_money_et.getText().toString();
                            if (TextUtils.isEmpty(money)) {
                                ToastUtils.show(context, getString(R.string.please_input_price));
                            } else {
                                Double inputDoubleMoney = Double.valueOf(money);
                                // High-price users may bid up to 5000 and everyone else up to 100;
                                // a value equal to the cap passes.
                                if (isBatchAucProviderHightPrice) {
                                    if (inputDoubleMoney > BATCH_AUCTION_SPECAIL_PERMESSION_MAX_PRICE) {
                                        String toast_batch_auction_max_price = getString(R.string.toast_batch_auction_max_price).replace("0", "" + BATCH_AUCTION_SPECAIL_PERMESSION_MAX_PRICE);
                                        ToastUtils.show(context, toast_batch_auction_max_price);
                                        return;

                                    }
                                } else {
                                    if (inputDoubleMoney > 100) {
                                        String toast_batch_auction_max_price = getString(R.string.toast_batch_auction_max_price).replace("0", "100");
                                        ToastUtils.show(context, toast_batch_auction_max_price);
                                        return;
                                    }
                                }
                                //选择商品数量
                                if (null != transMoreRvAdatper) {
                                    ArrayList<Integer> allSeletedPositionList = transMoreRvAdatper.getAllSeletedPositionList();
                                    //批量出价选择商品数量
                                    int currSelectCount = allSeletedPositionList.size();
                                    showBatchAuctionChuJiaDialog(currSelectCount, inputDoubleMoney);
                                }

                            }
                        } catch (NumberFormatException numberFormatException) {
                            Log.e(TAG, numberFormatException.getMessage());
                            ToastUtils.show(context, getString(R.string.input_money_error));
                        }
                        break;
                }
            }
        };
        is_anonymous_rl.setOnClickListener(listener);
        batch_aution_close_ibtn.setOnClickListener(listener);
        batch_submit_btn.setOnClickListener(listener);

    }

    /**
     * Confirmation dialog showing the price with two decimals and the number of selected items.
     * Confirm dismisses it and opens the progress dialog, and cancel only dismisses it.
     */
    private void showBatchAuctionChuJiaDialog(int currSelectCount, double money) {
        View dialog_content_view = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageView pic_iv = dialog_content_view.findViewById(R.id.pic_iv);
        TextView title_tv = dialog_content_view.findViewById(R.id.title_tv);
        TextView price_tv = dialog_content_view.findViewById(R.id.price_tv);
        TextView content_tv = dialog_content_view.findViewById(R.id.content_tv);
        TextView ok_tv = dialog_content_view.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialog_content_view.findViewById(R.id.cancel_tv);
        price_tv.setVisibility(View.VISIBLE);
        price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(money));
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_chujia_icon);
        title_tv.setText(getString(R.string.n_is_confirm));
        content_tv.setText(getString(R.string.batch_aution_product_count).replace("0",
                "" + currSelectCount));
        ok_tv.setText(getString(R.string.comfirm));
        cancel_tv.setText(getString(R.string.cacel));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder
                .setView(dialog_content_view)
                .create();
        dialog.show();
        // Window background and width are changed after show(), once the dialog window exists.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(layoutParams);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showBatchAuctionProgressDialog(money);
            }
        });
    }

    /**
     * Turns the selected adapter positions into sell ids from allDataList, skipping positions
     * outside the list. It passes the ids, the raw positions, the price and the anonymous flag to
     * the progress dialog.
     */
    private void showBatchAuctionProgressDialog(double money) {
        if (null != transMoreRvAdatper) {
            ArrayList<Integer> allSeletedPositionList = transMoreRvAdatper.getAllSeletedPositionList();
            ArrayList<Integer> sellIds = new ArrayList<>();
            for (int i = 0; i < allSeletedPositionList.size(); i++) {
                int position = allSeletedPositionList.get(i);
                if (position > -1 && position < allDataList.size()) {
                    sellIds.add(allDataList.get(position).getId());
                }
            }
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("sell_ids", sellIds);
            bundle.putIntegerArrayList("positions", allSeletedPositionList);
            bundle.putDouble("money", money);
            bundle.putBoolean("is_anonymous", isAnonymous);
            BatchAuctionProgressDialogFragment dialogFragment = new BatchAuctionProgressDialogFragment();
            dialogFragment.setMyArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "batch_auction");

        }
    }

    /**
     * Binds the main views and creates the adapter over allDataList with the header. It sends the
     * starting tab, sort and session to the filter fragment, and sets the sold or on-sale starting
     * sort from tmfTabPosition.
     */
    private void initView() {
        drawerLayout = findViewById(R.id.drawerlayout);
        back_ibtn = findViewById(R.id.back_ibtn);
        search_et = findViewById(R.id.search_et);
        search_tv = findViewById(R.id.search_tv);
        list_or_grid_iv = findViewById(R.id.list_or_grid_iv);
        refreshLayout = findViewById(R.id.refreshLayout);
        content_rl = findViewById(R.id.content_rl);
        nodata_ll = findViewById(R.id.nodata_ll);
        back_top_ibtn = findViewById(R.id.back_top_ibtn);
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
        //添加批量出价视图逻辑
        batchAuctionView();
        //获取各个视图高度
        getViewsMeasureValue();
        //底部筛选条件总数量
        if (tmfTabPosition > 0) {
            condition_count_tv.setText(getString(R.string.point_center_number) + 1);
        } else {
            condition_count_tv.setText(getString(R.string.point_center_number) + 0);
        }

        //底部筛选菜单
        bottom_filter_cv.setVisibility(View.VISIBLE);
        //线性布局
        recyclerview = findViewById(R.id.recyclerview);
        float_abtn.attachToRecyclerView(recyclerview);
        layoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(layoutManager);
        // The adapter shares allDataList, so later clear and addAll calls on the list change the
        // adapter's data as well.
        if (null == transMoreRvAdatper) {
            transMoreRvAdatper = new TransMoreRvAdatper(context, allDataList, userId);
            transMoreRvAdatper.setShowListView(true);
            recyclerview.setAdapter(transMoreRvAdatper);
        }
        if (transMoreRvAdatper != null) {
            transMoreRvAdatper.addHeaderView(headerView);
        }
        // Arguments for the filter fragment found in the layout. currSubTabType still holds its
        // initial 2 here, because the sold case below is set afterwards.
        Bundle bundle = new Bundle();
        bundle.putInt("position", tmfTabPosition);
        bundle.putInt("currSubTabType", currSubTabType);
        bundle.putString("bundle", specailSessionName);

        tradeMoreFilterConditionFrag = (TradeMoreFilterConditionFrag) getSupportFragmentManager().findFragmentById(R.id.filter_condition_frg);
        if (null != tradeMoreFilterConditionFrag) {
            tradeMoreFilterConditionFrag.updateArguments(bundle);
        }
        //锁定侧边栏，禁止手势滑出
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (!TextUtils.isEmpty(word)) {
            // A hot-saler launch keeps its word out of the search box, so getListData sends no
            // searchParam for it.
            if (!isHotSalerOperate) {
                search_et.setText(word);
            }
            list_or_grid_iv.setImageResource(R.mipmap.grid_pic);
        } else {
            list_or_grid_iv.setImageResource(R.mipmap.grid_pic);
        }
        // 添加交易主页 搜索模块 跳转模块 isTradeMainPageSearch
        if(isTradeMainPageSearch){
            search_tv.setText(word);
            search_tv.setVisibility(View.VISIBLE);
            search_et.setVisibility(View.GONE);
        }else{
            search_tv.setVisibility(View.GONE);
            search_et.setVisibility(View.VISIBLE);
        }
        // 计算底部浮窗筛选菜单距离底部的距离
        calculateBottomFloatFilterView();

        // Tab 3 starts in sold mode: the sold sort list, position 0 and orderType 7. Every other
        // tab starts on-sale with orderType 2.
        if (tmfTabPosition == 3) {//已完成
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
            tradeSortBean.setTradeSortTypePosition(0);//综合排序
            tradeSortBean.setSortDesc(trade_sort_texts[0]);
            currSubTabType = orderSortTypes[0];
            sort_desc_tv.setText(getString(R.string.point_center) + trade_sort_texts[0]);
        }
    }

    /**
     * Drops hot-saler mode so the next request no longer uses the hot-search endpoint or the
     * seller's userId.
     */
    private void resetHostSalerSearchState() {
        if (isHotSalerOperate) {
            isHotSalerOperate = false;
            hotSalerUserId = -1;
        }
    }

    /**
     * Drops the banner-search flag so a typed search does not go to user-search with isBanner=1.
     */
    private void resetBannerSearchState() {
        if (isFormBannerSearch) {
            isFormBannerSearch = false;
        }
    }

    /**
     * Parks the floating filter card at screen height plus header height, which is below the
     * visible area; onScrolled then slides it up as the list scrolls.
     */
    private void calculateBottomFloatFilterView() {
        bottomMagain = (int) getResources().getDimension(R.dimen.qb_px_38);
        floatFilterViewHeight = (int) getResources().getDimension(R.dimen.qb_px_40);
        contentViewHeight = DensityUtil.getSceenHeight(context);
        bottom_filter_cv.setY(contentViewHeight + topOperateLayoutheight);
    }

    /**
     * With one or more items checked, the panel title shows the count; with none it shows the
     * limit text with 100.
     */
    private void changeBatchAuctionDescText(int currSelectCount) {
        if (currSelectCount > 0) {
            batch_aution_top_desc_tv.setText(getString(R.string.batch_choice_count).replace("0", "" + currSelectCount));
        } else {
            batch_aution_top_desc_tv.setText(getString(R.string.batch_aution_limit_desc).replace("0", "100"));
        }

    }

    private NestedScrollView nscrollview;

    /**
     * Measures the content, batch panel, header and empty-state heights on every layout pass of
     * content_rl and re-centres the empty view each time.
     */
    private void getViewsMeasureValue() {
        if (null == content_rl) return;
        content_rl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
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

    // 根据批量出价情况，动态改变noDataView居中高度
    private void changeNoDataLayoutParams() {
        // Only applies when the list is empty. With the panel open, say content 1600, header 400,
        // panel 300 and empty view 200, the top margin is 400 + (900 - 100) = 1200. With the panel
        // closed it is 400 + (1600 - 400 - 200) / 2 = 900.
        if (allDataList.size() == 0) {
            if (batch_auction_include.getVisibility() == View.VISIBLE) {
                int halfContainer = contentRlViewHeight - headerViewHeight - batchAuctionLayoutHeight;
                int halfChild = nodataLayoutHeight / 2;
                int marginTop = halfContainer - halfChild;
                ViewGroup.LayoutParams viewGroupParams = nodata_ll.getLayoutParams();
                if (viewGroupParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewGroupParams;
                    layoutParams.topMargin = headerViewHeight + marginTop;
                    nodata_ll.setLayoutParams(viewGroupParams);
                }
            } else {
                int remainHeight = contentRlViewHeight - headerViewHeight - nodataLayoutHeight;
                int marginTop = remainHeight / 2;
                ViewGroup.LayoutParams viewGroupParams = nodata_ll.getLayoutParams();
                if (viewGroupParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewGroupParams;
                    layoutParams.topMargin = headerViewHeight + marginTop;
                    nodata_ll.setLayoutParams(viewGroupParams);
                }
            }
        }
    }

    /**
     * Wires the clicks, list selection, scroll tracking, search input, hot-saler clicks,
     * pull-to-refresh and load-more, and the back-to-top button.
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
        //监听card点击和列表点击事件
        if (transMoreRvAdatper != null) {
            transMoreRvAdatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // While batch selection is on, tapping a row does nothing, and only the check
                    // button changes the selection.
                    if (!transMoreRvAdatper.isOpenCheckState()) {//未打开批量出价时进入详情
                        onDetail(position);
                    }

                }
            });
            transMoreRvAdatper.addChildClickViewIds(R.id.check_state_ibtn);
            transMoreRvAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    int id = view.getId();
                    if (id == R.id.check_state_ibtn) {
                        // Only items the adapter reports as choosable can be toggled. A new check
                        // is refused once 100 items are selected, so the 101st tap shows the limit
                        // toast.
                        if (transMoreRvAdatper.isCanChoice(position)) {//是否为待出售
                            if (transMoreRvAdatper.isChecked(position)) {
                                transMoreRvAdatper.unCheck(position);
                            } else {
                                int size = transMoreRvAdatper.getAllSeletedPositionList().size();
                                if (size >= 100) {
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

        //RecyclerView的滑动监听
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag hides the keyboard while the batch price box may have focus.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //处理滑动过程中放下软键盘
                    if (batch_auction_include.getVisibility() == View.VISIBLE) {
                        KeyboardUtils.hideSoftInput(TransMoreSaleCardListAct3.this);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Card Y is screen height plus header height minus scroll offset, clamped between
                // the docked bottom position and the parked position. With screen 2000, header
                // 600, card 40 and margin 38: scroll 300 gives 2300, and scroll 1000 gives 1600,
                // which is clamped to 1922.
                int computeScrollY = recyclerView.computeVerticalScrollOffset();
                int finalY = contentViewHeight + topOperateLayoutheight - computeScrollY;
                int bottomMany = contentViewHeight - floatFilterViewHeight - bottomMagain;
                int topMany = contentViewHeight + topOperateLayoutheight;
                if (finalY <= topMany && finalY >= bottomMany) {
                    bottom_filter_cv.setY(finalY);
                } else {
                    if (finalY <= bottomMany) {
                        bottom_filter_cv.setY(bottomMany);
                    }
                    if (finalY >= topMany) {
                        bottom_filter_cv.setY(topMany);
                    }
                }
            }
        });

        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens SearchActivity in trade-hall mode with CLEAR_TOP, so an instance already
                // on the back stack is brought forward and the ones above it are closed.
                Intent intent=new Intent(context,SearchActivity.class);
                intent.putExtra("type",1);// 交易大厅搜索
                intent.putExtra("is_trade_main_page",true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
            public void afterTextChanged(Editable editable) {
                // Only clearing the box reloads; typed text waits for the search action. The
                // reload calls getListData directly, so the batch choices and isPullDownReferesh
                // keep their current values.
                if (TextUtils.isEmpty(editable.toString())) {
                    if (isUseZhongTiIpCardType) {
                        isFormBannerSearch = false;

                    }
                    word = "";
                    pageNum = 1;
                    getListData(true);
                }
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //3为搜索键，返回true表示已处理
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(TransMoreSaleCardListAct3.this);
                    resetHostSalerSearchState();
                    //重置banner点击搜索过滤，防止输入框数据错乱
                    resetBannerSearchState();
                    String word_ = search_et.getText().toString();
                    if (TextUtils.isEmpty(word_)) {
                        ToastUtils.show(context, getString(R.string.please_sm_search_word));
                    } else {
                        // New words go to the front; at 100 entries the oldest is removed first. A
                        // word already in the history is neither moved nor saved again.
                        if (!allSearchDataList.contains(word_)) {
                            if (allSearchDataList.size() >= 100) {
                                //移除最旧的记录
                                allSearchDataList.removeLast();
                                allSearchDataList.addFirst(word_);
                            } else {
                                allSearchDataList.addFirst(word_);
                            }
                            String cacheData = GsonUtils.getInstance().toJson(allSearchDataList);
                            SPUtils.put(context, "search_cache", cacheData);
                        }
                        // A typed search leaves hot-saler and collaborator mode, so the request no
                        // longer uses hot-search.
                        if (isHotSalerOperate || isCollaborator) {
                            isHotSalerOperate = false;
                            isCollaborator = false;
                        }
                        goRefreshData();
                    }
                    return true;
                }
                return false;
            }
        });

        if (nTradeHotSalerRvAdatper != null) {
            nTradeHotSalerRvAdatper.addChildClickViewIds(R.id.avatar_iv, R.id.more_avatar_rl);
            nTradeHotSalerRvAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.avatar_iv:
                            // Opens a new instance of this screen that searches by the seller's
                            // name as a banner search, which goes to the user-search endpoint.
                            NTradeHotSalerInfo.DataBean data = allHotSalerList.get(position);
                            Intent intent = new Intent(context, TransMoreSaleCardListAct3.class);
                            intent.putExtra("word", data.getUserName());
                            intent.putExtra("is_banner", true);
                            startActivity(intent);
                            break;
                        case R.id.more_avatar_rl:
                            startActivity(new Intent(context, NTradeHotSalerListAct.class));
                            break;
                    }
                }
            });
        }
        // Load-more starts disabled; handleAdapter2 turns it on only after a page of 20 or more
        // items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //重新获取banner
                getBannerData();
                // Pull-to-refresh reloads both the banner and page one.
                goRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and failure handlers roll it back.
                pageNum++;
                isPullDownReferesh = false;
                getListData(false);
            }
        });

        float_abtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    recyclerview.smoothScrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the saved search history. If the JSON does not parse, the exception comes before the
     * clear, so the existing list is kept.
     */
    private void initSearchKeywordList() {
        //读取搜索缓存数据
        String json = (String) SPUtils.get(context, "search_cache", "");
        if (!TextUtils.isEmpty(json)) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(json);
                if (allSearchDataList.size() > 0) {
                    allSearchDataList.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    String keyword = jsonArray.getString(i);
                    allSearchDataList.add(keyword);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.batch_auction_ibtn:
                // Fast double taps are ignored. The server check then decides whether the panel
                // toggles, a deposit prompt appears, or a message is shown.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                requestBatchChuJiaCondition(true);
                break;
            case R.id.filter_back_ibtn:
                FragmentManager fragmentManager = getSupportFragmentManager();
                int backStackEntryCount = fragmentManager.getBackStackEntryCount();
                // A filter sub-page on the fragment back stack is popped first; with one entry or
                // none, the drawer closes instead.
                if (backStackEntryCount >1) {
                    fragmentManager.popBackStack();//直接返回上一个tab
                } else {
                    closeRightDrawerLayout();
                }
                break;
            case R.id.list_or_grid_iv:
                isShowListView = !isShowListView;
                //清空头部
                if (transMoreRvAdatper != null) {
                    // The header is removed here because changeLayout adds it back, which avoids a
                    // second copy. The reload that follows refetches page one in the new style.
                    if (transMoreRvAdatper.getHeaderLayoutCount() > 0) {//先移除头部
                        transMoreRvAdatper.removeHeaderView(headerView);
                    }
                }
                changeLayout();
                goRefreshData();
                break;
            case R.id.trade_sort_float_ll:
            case R.id.trade_sort_ll:
                transMoreSortBottomDialog = new TransMoreSortBottomDialogFrag();
                Bundle bundle = new Bundle();
                // The dialog gets the current position only when it is 0 or more, and the label
                // array that matches the sold state. Without a filter bean no labels are passed.
                if (null != tradeSortBean) {
                    int tradeSortTypePosition2 = tradeSortBean.getTradeSortTypePosition();
                    if (tradeSortTypePosition2 > -1) {
                        bundle.putInt("position", tradeSortTypePosition2);
                    }
                }
                //传递不同排序数组
                if (null != tradeFilterBean) {
                    if (tradeFilterBean.isSold()) {
                        bundle.putStringArray("data", trade_sold_sort_texts);
                    } else {
                        bundle.putStringArray("data", trade_sort_texts);
                    }
                }
                transMoreSortBottomDialog.setMyArguments(bundle);
                transMoreSortBottomDialog.show(getSupportFragmentManager(), "trade_sort_dialog");
                break;
            case R.id.trade_filter_float_ll:
            case R.id.trade_filter_ll:
                //点击筛选需要响应一下逻辑
                if (drawerLayout != null && !drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT, true);
                    if (null != tradeMoreFilterConditionFrag && null != tradeFilterBean) {
                        boolean isSpecailSessionName = !TextUtils.isEmpty(specailSessionName) && !"null".equalsIgnoreCase(specailSessionName);
                        tradeMoreFilterConditionFrag.updateSeriesViewState(isSpecailSessionName);
                        tradeMoreFilterConditionFrag.updateAffiliatedTeam(issAffiliatedTeam, cardTypeId);
                        tradeMoreFilterConditionFrag.updateIsSoldViewState(tradeFilterBean.isSold());
                    }
                    //结束排序id传递
                    if (null != tradeMoreFilterConditionFrag) {
                        tradeMoreFilterConditionFrag.updateSold(currSubTabType);
                    }
                }
                break;
        }
    }

    //批量出价视图展示隐藏
    private void showOrHideBatchAuctionView(boolean isShow) {
        // Showing: the panel appears only with permission, the filter card, batch button and
        // scroll button are hidden, and selection mode starts. Hiding: these come back (the batch
        // button stays hidden in sold mode), and the price and description are reset. Both paths
        // re-centre the empty view.
        if (isShow) {
            batch_auction_include.setVisibility(isHaveBatchAuctionPermession ? View.VISIBLE : View.GONE);
            is_anonymous_rl.setVisibility(View.VISIBLE);
            bottom_filter_cv.setVisibility(View.GONE);
            batch_auction_ibtn.setVisibility(View.GONE);
            float_abtn.setVisibility(View.GONE);
            if (null != transMoreRvAdatper) {
                transMoreRvAdatper.openCheckState();
            }
        } else {
            batch_auction_include.setVisibility(View.GONE);
            bottom_filter_cv.setVisibility(View.VISIBLE);
            if(null != tradeFilterBean && tradeFilterBean.isSold()){
                batch_auction_ibtn.setVisibility(View.GONE);
            }else{
                batch_auction_ibtn.setVisibility(View.VISIBLE);
            }
            float_abtn.setVisibility(View.VISIBLE);
            if (null != transMoreRvAdatper) {
                transMoreRvAdatper.closeCheckState();
            }
            //清空输入框
            batch_auction_money_et.setText("");
            batch_aution_top_desc_tv.setText(getString(R.string.batch_aution_limit_desc).replace("0", "100"));
        }
        changeNoDataLayoutParams();
    }

    /**
     * Sets margins and the layout manager for list or grid, adds the header back, restyles the
     * loaded items, stops item countdowns and re-sets the adapter so that rows are rebuilt under
     * the new manager.
     */
    private void changeLayout() {
        int recyclerviewLeftMargain = 0;
        int topOperateLayoutLeftAndRight = 0;
        if (isShowListView) {
            topOperateLayoutLeftAndRight = (int) getResources().getDimension(R.dimen.qb_px_13);
            list_or_grid_iv.setImageResource(R.mipmap.grid_pic);
            if (transMoreRvAdatper != null) {
                transMoreRvAdatper.addHeaderView(headerView);
            }
            layoutManager = new LinearLayoutManager(context);
            recyclerview.setLayoutManager(layoutManager);
        } else {
            recyclerviewLeftMargain = (int) getResources().getDimension(R.dimen.qb_px_6);
            topOperateLayoutLeftAndRight = (int) getResources().getDimension(R.dimen.qb_px_13);
            list_or_grid_iv.setImageResource(R.mipmap.list_pic);
            if (transMoreRvAdatper != null) {
                transMoreRvAdatper.addHeaderView(headerView);
            }
            layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            recyclerview.setLayoutManager(layoutManager);
        }
        ViewGroup.LayoutParams layoutParams = top_operate_ll.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.leftMargin = topOperateLayoutLeftAndRight;
            params.rightMargin = topOperateLayoutLeftAndRight;
            top_operate_ll.setLayoutParams(layoutParams);
        }

        ViewGroup.LayoutParams layoutParams2 = recyclerview.getLayoutParams();
        if (layoutParams2 instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams2;
            params.leftMargin = recyclerviewLeftMargain;
            params.rightMargin = recyclerviewLeftMargain;
            recyclerview.setLayoutParams(layoutParams2);
        }
        if (transMoreRvAdatper != null) {
            changeLisOrGridData(isShowListView);
            transMoreRvAdatper.setShowListView(true);
            transMoreRvAdatper.cancelAllCountDownTimer();
            recyclerview.setAdapter(transMoreRvAdatper);
        }

    }

    /**
     * Standard page-one reload: it clears batch choices, resets the page to 1, marks the load as a
     * refresh and shows the HUD.
     */
    private void goRefreshData() {
        clearAllBatchAutionChoice();
        pageNum = 1;
        isPullDownReferesh = true;
        getListData(true);
    }

    /**
     * Endpoint precedence: user or banner search, then hot saler or collaborator, then the
     * session-with-series case, then classification, then the default list. Shared params are
     * added after that, followed by filters and the keyword from search_et.
     */
    private void getListData(boolean isShowDialog) {
        try {
            String url = "https://trade.example/api/sell/selllist";
            if (isSearchByUser || isFormBannerSearch) {//用户名称或banner搜索
                url = "https://trade.example/api/sell/user-search";
            } else if (isHotSalerOperate || isCollaborator) {//热销卖家或合作者
                url = "https://trade.example/api/sell/hot-search";
            } else if (isUseZhongTiIpCardType) {
                // In session mode without a series the default endpoint is used, and the
                // classification branch is skipped because it is an else-if.
                if (isFilterBySeries)
                    url = "https://trade.example/api/sell/classification-sell";
            } else if (isClassify) {
                url = "https://trade.example/api/sell/team-sell-list";
            }
            PostRequest<String> stringPostRequest = OkGo.<String>post(url)
                    .tag(this)
                    .params("pageNum", pageNum)
                    .params("orderType", currSubTabType);
            //俱乐部分类时传teamId，否则传cateId
            if (isClassify) {
                stringPostRequest.params("teamId", cardTypeId <= 0 ? "" : String.valueOf(cardTypeId));
            } else {
                stringPostRequest.params("cateId", cardTypeId <= 0 ? "" : String.valueOf(cardTypeId));
            }

            if (isUseZhongTiIpCardType) {
                if (isFilterBySeries) {
                    stringPostRequest.params("pageNo", pageNum);//与pageNum值一样
                    stringPostRequest.params("specialBubble", specailSessionName);
                }
            }
            //传递国内，国外参数
            stringPostRequest.params("flag", isInternal ? 1 : 2);
            if (isSearchByUser) {
                stringPostRequest.params("sellType", "");
            } else {
                stringPostRequest.params("sellType", sellType);
            }
            if (isFormBannerSearch) {
                stringPostRequest.params("isBanner", 1);
            } else {
                stringPostRequest.params("isBanner", 0);
            }
            // Only one userId is sent: the hot saler, else the collaborator, else an empty value.
            if (isHotSalerOperate) {
                stringPostRequest.params("userId", hotSalerUserId);
            } else if (isCollaborator) {
                stringPostRequest.params("userId", collaboratorUserId);
            } else {
                stringPostRequest.params("userId", "");
            }
            //添加筛选条件
            addFilterConditionParams(stringPostRequest);
            String keyword = search_et.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                stringPostRequest.params("searchParam", keyword);
                if (isOneRmb) {
                    stringPostRequest.params("isStepOne", "1");
                } else {
                    stringPostRequest.params("isStepOne", "0");
                }
            }
            stringPostRequest.execute(new StringCallback() {

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // The start time is recorded for the elapsed-time value, and the HUD only
                    // appears for loads that asked for it.
                    networkStartTime = System.currentTimeMillis();
                    if (isShowDialog) {
                        if (!kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    networkEndTime = System.currentTimeMillis();
                    networkConsumeTime = networkEndTime - networkStartTime;
                    final String str = response.body();
                    try {
                        JSONObject jsonObj = new JSONObject(str);
                        final String code = jsonObj.getString("code");
                        final String msg = jsonObj.getString("msg");
                        // Any code other than "1": a page-one load clears the list and shows the
                        // empty view, while a load-more rolls pageNum back. Either way the server
                        // message is shown. A missing code or msg throws and is only printed.
                        if ("1".equals(code)) {
                            handleAdapter2(isShowDialog, str);
                        } else {
                            if (isShowDialog || isPullDownReferesh) {
                                //清空条目
                                allDataList.clear();
                                transMoreRvAdatper.setNetworkConsumeTime(networkConsumeTime);
                                transMoreRvAdatper.cancelAllCountDownTimer();
                                transMoreRvAdatper.replaceData(allDataList);
                                nodata_ll.setVisibility(View.VISIBLE);
                                changeNoDataLayoutParams();
                            } else {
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
                    // A failed load-more steps back a page; page-one failures leave the current
                    // list as it is.
                    if (!isShowDialog && !isPullDownReferesh) {
                        pageNum -= 1;
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The elapsed time has already been handed to the adapter in onSuccess, so it
                    // is cleared here for the next request.
                    networkConsumeTime = 0l;
                    kProgressHUD.dismiss();
                    if (isShowDialog || isPullDownReferesh) {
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

    /*添加筛选条件*/
    private void addFilterConditionParams(PostRequest<String> stringPostRequest) {
        if (null == stringPostRequest) {
            return;
        }
        if (sellType == 1) {
            //tab
            if (tmfTabPosition > -1) {
                sellStatus = getSellStatus(tmfTabPosition);
                stringPostRequest.params("sellStatus", sellStatus);
            }
            if (null != tradeFilterBean) {
                //交易类型
                int tradeSaleType = tradeFilterBean.getTradeSaleType();
                // A sale type of 0 or more replaces the tab's status, and getSellStatus maps type
                // 3 to 2; the later sold block can still override it.
                if (tradeSaleType > -1) {
                    sellStatus = getSellStatus(tradeSaleType);
                    stringPostRequest.params("sellStatus", sellStatus);
                    if (tradeSaleType == 3) {
                        stringPostRequest.params("isBargaining", 1);
                    }
                }
                //价格
                TradePriceFilterEventMsg tradePriceFilterEventMsg = tradeFilterBean.getPriceFilterBean();
                if (null != tradePriceFilterEventMsg) {
                    int priceoperateType = tradePriceFilterEventMsg.getOperateType();
                    if (priceoperateType == 1) {
                        //选择区间段
                        int currPotion = tradePriceFilterEventMsg.getCurrPotion();
                        if (currPotion > -1) {
                            if (currPotion == 0) {
                                stringPostRequest.params("endPrice", 10000.0);
                            } else if (currPotion == 1) {
                                stringPostRequest.params("beginPrice", 10000.0);
                                stringPostRequest.params("endPrice", 50000.0);
                            } else if (currPotion == 2) {
                                stringPostRequest.params("beginPrice", 50000.0);
                            }
                        }
                    } else if (priceoperateType == 2) {
                        //自定义价格区间
                        double lowestDoublePrice = tradePriceFilterEventMsg.getLowestPrice();
                        double highestDoublePrice = tradePriceFilterEventMsg.getHighestPrice();
                        //服务器单位为 分
                        double lowestPrice = lowestDoublePrice * 100;
                        double highestPrice = highestDoublePrice * 100;
                        if (lowestPrice >= 0 && highestPrice > 0) {
                            //价格区间段
                            stringPostRequest.params("beginPrice", lowestPrice);
                            stringPostRequest.params("endPrice", highestPrice);
                        } else if (lowestPrice > 0) {
                            stringPostRequest.params("beginPrice", lowestPrice);
                        }
                    }
                }
                //截止时间
                TradeEndTimeFilterEventMsg tradeEndTimeFilterEventMsg = tradeFilterBean.getEndTimeFilterBean();
                if (null != tradeEndTimeFilterEventMsg) {
                    int endTimeOperateType = tradeEndTimeFilterEventMsg.getOperateType();
                    if (endTimeOperateType == 1) {
                        //档位方式
                        int currPotion = tradeEndTimeFilterEventMsg.getCurrPotion();
                        if (currPotion == 0) {
                            if(currSubTabType == 10){
                                stringPostRequest.params("biddingFlag", 1);
                            }else{
                                stringPostRequest.params("downType", 1);
                            }
                        } else if (currPotion == 1) {
                            if(currSubTabType == 10){
                                stringPostRequest.params("biddingFlag", 2);
                            }else{
                                stringPostRequest.params("downType", 2);
                            }

                        } else if (currPotion == 2) {
                            if(currSubTabType == 10){
                                stringPostRequest.params("biddingFlag", 3);
                            }else{
                                stringPostRequest.params("downType", 3);
                            }

                        }
                    } else if (endTimeOperateType == 2) {
                        //自定义时间区间
                        long lowestEndTime = tradeEndTimeFilterEventMsg.getLowestEndTime();
                        long highestEndTime = tradeEndTimeFilterEventMsg.getHighestEndTime();
                        String startTime = DateUtils.formatMillsToYMD2(lowestEndTime);
                        String endTime = DateUtils.formatMillsToYMD2(highestEndTime);
                        if(currSubTabType == 10){
                            stringPostRequest.params("biddingBeginDate", startTime);
                            stringPostRequest.params("biddingEndDate", endTime);
                        }else{
                            //时间区间段
                            stringPostRequest.params("beginDate", startTime);
                            stringPostRequest.params("endDate", endTime);
                        }
                    }
                }
                //系列
                TradeSeriesFilterEventMsg tradeSeriesFilterEventMsg = tradeFilterBean.getSeriesFilterEventMsg();
                if (null != tradeSeriesFilterEventMsg) {
                    String tradeMoreSeliesDescription = tradeSeriesFilterEventMsg.getSeries();
                    if (!TextUtils.isEmpty(tradeMoreSeliesDescription)) {
                        stringPostRequest.params("bubble", tradeMoreSeliesDescription);
                    }
                }
                //队伍
                TradeTeamFilterEventMsg tradeFilterTeamEventMsg = tradeFilterBean.getTradeFilterTeamEventMsg();
                if (null != tradeFilterTeamEventMsg) {
                    int teamId = tradeFilterTeamEventMsg.getTeamId();
                    // A team id of 0 means no team filter.
                    if (teamId != 0) {
                        stringPostRequest.params("teamId", teamId);
                    }
                }
                //已完成支持的参数
                if (tradeFilterBean.isSold()) {
                    //已完成
                    this.sellStatus = 3;
                    stringPostRequest.params("sellStatus", 3);
                    if (tradeSaleType > -1) {
                        if (tradeSaleType == 1) {
                            stringPostRequest.params("endType", 1);
                        } else if (tradeSaleType == 2) {
                            stringPostRequest.params("endType", 2);
                        } else if (tradeSaleType == 3) {
                            stringPostRequest.params("endType", 3);
                        }
                    }

                }
            }

        }


    }

    /**
     * Parses a successful response. A page-one load replaces the list (or shows the empty view)
     * and re-checks the batch permission; a load-more appends. Load-more stays enabled only after
     * a page of 20 or more items.
     */
    private void handleAdapter2(boolean isShowDialog, String result) {
        List<TransactionCardInfo> cardInfoList = parseJson(result);
        //是否显示网格视图
        if (isShowListView) {
            transMoreRvAdatper.setShowListView(true);
        } else {
            transMoreRvAdatper.setShowListView(false);
        }
        if (null != cardInfoList) {
            if (isShowDialog || isPullDownReferesh) {
                //每当执行到这里时，先查询一下批量出价权限是否更改，在决定是否显示批量出价按钮
                requestBatchAuctionState();
                if (null != cardInfoList && cardInfoList.size() > 0) {
                    nodata_ll.setVisibility(View.GONE);
                    allDataList.clear();
                    allDataList.addAll(cardInfoList);
                    transMoreRvAdatper.setNetworkConsumeTime(networkConsumeTime);
                    transMoreRvAdatper.cancelAllCountDownTimer();
                    transMoreRvAdatper.replaceData(allDataList);
                } else {
                    allDataList.clear();
                    transMoreRvAdatper.setNetworkConsumeTime(networkConsumeTime);
                    transMoreRvAdatper.cancelAllCountDownTimer();
                    transMoreRvAdatper.replaceData(allDataList);
                    nodata_ll.setVisibility(View.VISIBLE);
                    changeNoDataLayoutParams();
                }

            } else {
                if (null != transMoreRvAdatper) {
                    allDataList.addAll(cardInfoList);
                    transMoreRvAdatper.setNetworkConsumeTime(networkConsumeTime);
                    transMoreRvAdatper.cancelAllCountDownTimer();
                    transMoreRvAdatper.replaceData(allDataList);
                }
            }
            //是否可以加载更多
            if (cardInfoList.size() >= 20) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }

    }

    /**
     * Builds the items from the response array. That array is "data" only in session-with-series
     * mode outside a banner search, and "content" otherwise. Fields read with get* are required,
     * so one missing field stops the loop and only the items parsed before it are returned.
     */
    private List<TransactionCardInfo> parseJson(String json) {
        JSONArray jsonArray;
        List<TransactionCardInfo> datas = new ArrayList<TransactionCardInfo>();
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (isUseZhongTiIpCardType) {
                if (isFilterBySeries && !isFormBannerSearch) {
                    jsonArray = jsonObj.getJSONArray("data");
                } else {
                    jsonArray = jsonObj.getJSONArray("content");
                }
            } else {
                jsonArray = jsonObj.getJSONArray("content");
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject order = jsonArray.getJSONObject(i);
                int id = order.getInt("id");
                String picUrl = order.getString("showImageUrl");
                String nickName = order.getString("userName");
                String avatarUrl = order.getString("userPic");
                String title = order.getString("name");
                String time = order.getString("downTime");
                double rmb = order.getDouble("price");
                double usd = order.getDouble("dollarPrice");
                String tradingStatus = order.getString("tradingStatus");
                String tradingChoose = order.getString("tradingChoose");
                int tradingType = order.optInt("tradingType");
                String isBargain = order.getString("isBargain");//是否可以议价
                double freight = order.optDouble("freight");//运费
                int sellCount = order.optInt("sellCount");
                int userSellCounts = order.optInt("userSellCounts");
                int freightStatus = order.optInt("freightStatus");
                //服务器时间
                String nowTime = order.optString("nowTime");
                //保证金状态
                int pledgeStatus = order.optInt("pledgeStatus");
                // Fields read with opt* fall back to 0 or an empty value when absent, and
                // pledgeCash has an explicit default of 0.
                int pledgeCash = order.optInt("pledgeCash", 0);
                int publishUserId = order.optInt("userId");//发布人id
                TransactionCardInfo info = new TransactionCardInfo();
                info.setId(id);
                info.setPicUrl(picUrl);
                info.setNickName(nickName);
                info.setAvatarUrl(avatarUrl);
                info.setTitle(title);
                info.setTime(time);
                info.setPriceRMB(rmb);
                info.setPriceUSD(usd);
                info.setTradingChoose(tradingChoose);
                info.setTradingStatus(tradingStatus);
                info.setTradingType(tradingType);
                info.setIsBargain(isBargain);
                info.setFreight(freight);
                info.setSellCount(sellCount);
                info.setUserSellCounts(userSellCounts);
                info.setFreightStatus(freightStatus);
                info.setNowTime(nowTime);//和服务器统一的时间与截至时间比较，决定是否倒计时或者显示截至
                info.setPledgeCash(pledgeCash);//已支付/实际需支付保证金
                info.setPledgeStatus(pledgeStatus);
                info.setPublishUserId(publishUserId);//发布人id
                // Each item is styled to match the current view mode: 1 for list and 2 for grid,
                // under style group 100.
                if (isShowListView) {
                    info.setListOrGridStyle(100, 1);
                } else {
                    info.setListOrGridStyle(100, 2);
                }
                // The item type copies sellStatus from the request that was just built; values
                // outside 0..3 leave the type unset.
                if (sellStatus == 0) {
                    info.setType(0);
                } else if (sellStatus == 1) {
                    info.setType(1);
                } else if (sellStatus == 2) {
                    info.setType(2);
                } else if (sellStatus == 3) {
                    info.setType(3);
                }
                datas.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * 切换列表或网格样式
     */
    private void changeLisOrGridData(boolean isShowListView) {
        // Restyles the items already loaded in place, so a mode switch does not need to wait for
        // new data.
        if (null != allDataList) {
            for (int i = 0; i < allDataList.size(); i++) {
                TransactionCardInfo transactionCardInfo = allDataList.get(i);
                transactionCardInfo.setListOrGridStyle(100, isShowListView ? 1 : 2);
            }
        }
    }

    /**
     * Fetches the banner list. Only code "1" with data replaces allBannerList and rebuilds the
     * banner; any other reply leaves the current banner unchanged.
     */
    private void getBannerData() {
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://trade.example/api/sell/cooperate-adverts")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("flag", 1)
                .params("isChinese", isInternal ? 1 : 2);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        TransactionBannerInfo transactionBannerInfo = GsonUtils.getInstance().fromJson(str, TransactionBannerInfo.class);
                        if (null != transactionBannerInfo && null != transactionBannerInfo.getData()) {
                            allBannerList.clear();
                            allBannerList.addAll(transactionBannerInfo.getData());
                            setBannerData(allBannerList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Banner click positions index into this list, because the image URLs are collected from it in
     * the same order.
     */
    private List<TransactionBannerInfo.DataBean> allBannerList = new ArrayList<>();

    /**
     * Stops any running banner, sets a new image adapter and indicator, starts the banner and
     * wires the clicks. An empty or null list changes nothing.
     */
    private void setBannerData(List<TransactionBannerInfo.DataBean> data) {
        //set Banner
        if (null != data && data.size() > 0) {
            List<String> bannerDatas = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                TransactionBannerInfo.DataBean dataBean = data.get(i);
                bannerDatas.add(dataBean.getImageUrl());
            }
            if (banner != null) {
                banner.stop();
            }
            if (bannerDatas.size() > 0) {
                banner.setAdapter(new ImageAdapter(bannerDatas));
                banner.setIndicator(indicator, false);
                banner.start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        TransactionBannerInfo.DataBean dataBean = allBannerList.get(position);
                        // A banner with no target does nothing. isSkip 1 treats the target as a
                        // search word and runs it as a banner search; any other value opens it in
                        // the web detail screen with type 3.
                        if (TextUtils.isEmpty(dataBean.getAdverUrl())) {
                            return;
                        }
                        if (dataBean.getIsSkip() == 1) {
                            word = dataBean.getAdverUrl();
                            isFormBannerSearch = true;
                            // A non-empty text does not trigger the text watcher's reload, so
                            // goRefreshData below issues the request.
                            search_et.setText(word);
                            search_et.setVisibility(View.VISIBLE);
                            search_tv.setVisibility(View.GONE);
                            search_et.setSelection(search_et.getText().toString().length());
                            goRefreshData();
                        } else {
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
     * 请求批量出价条件
     *
     * @param isShowDialog 是否显示加载框
     */
    private void requestBatchChuJiaCondition(boolean isShowDialog) {
        // Code 1 toggles the batch panel open or closed, code -9 asks for the performance deposit,
        // and any other code shows the server message. The HUD is dismissed in every case.
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://trade.example/api/sell/judge-bidding-batch")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        stringPostRequest.execute(new StringCallback() {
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
                    String str = response.body();
                    JSONObject jsonObject = new JSONObject(str);
                    int code = jsonObject.optInt("code");
                    if (1 == code) {//批量出价逻辑
                        if (batch_auction_include.getVisibility() == View.VISIBLE) {
                            showOrHideBatchAuctionView(false);
                        } else {
                            showOrHideBatchAuctionView(true);
                        }
                    } else if (-9 == code) {
                        //请先缴纳履约保证金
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
     * Fetches the buyer deposit amount and shows the pay prompt. This request is tagged 81 rather
     * than with the activity, so the tag cancel in onCancel does not match it.
     */
    private void requestEarnestData(boolean isShowDialog) {
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://trade.example/api/deposit/get-deposit")
                .tag(81)
                .params("userId", userId)
                .params("token", token)
                .params("depositFlag", 2);
        stringPostRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingEarnest = true;
                if (isShowDialog) {
                    if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String str = response.body();
                    JSONObject jsonObject = new JSONObject(str);
                    int code = jsonObject.getInt("code");
                    if (1 == code) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String classifyImage = data.optString("classifyImage", "0");//单位为分
                        // The amount arrives in fen and is divided by 100 before formatting; for
                        // example 50000 becomes 500.0. A non-numeric value throws and is only
                        // logged.
                        double earnestRMB = Double.parseDouble(classifyImage);
                        showBuyerEarnestMoneyDialog(StringUtils.formatPriceTo2Decimal(earnestRMB / 100));
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingEarnest = false;
                if (null != kProgressHUD) kProgressHUD.dismiss();
            }
        });
    }

    /**
     * "Go pay" opens EarnestMoneyPayActivity in buyer mode and then closes the dialog, and cancel
     * only closes it. The dialog is kept in the field so both click handlers can dismiss it.
     */
    private void showBuyerEarnestMoneyDialog(String needPayMoneyRMB) {
        View dialog_earnest_layout = View.inflate(context, R.layout.dialog_buyer_earnest_money_layout, null);
        TextView go_pay_btv = dialog_earnest_layout.findViewById(R.id.go_pay_btv);
        TextView cancel_btv = dialog_earnest_layout.findViewById(R.id.cancel_btv);
        TextView earnest_desc_tv = dialog_earnest_layout.findViewById(R.id.earnest_desc_tv);
        if (null != earnest_desc_tv) {
            earnest_desc_tv.setText(getString(R.string.buyer_earnest_money_desc, needPayMoneyRMB));
        }
        dialog = new AlertDialog.Builder(context)
                .setView(dialog_earnest_layout)
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_290);
        attributes.gravity = Gravity.CENTER_HORIZONTAL;
        window.setAttributes(attributes);
        go_pay_btv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EarnestMoneyPayActivity.class);
                intent.putExtra("is_paid_enarst", false);
                intent.putExtra("is_buyer", true);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        cancel_btv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /*跳转详情*/
    @Override
    public void onDetail(int position) {
        // Opens the detail screen for the tapped item with request code 130. A position outside
        // the list is logged and ignored.
        try {
            TransactionCardInfo transactionCardInfo = allDataList.get(position);
            int transId = transactionCardInfo.getId();
            Intent intent = new Intent(context, NTransCardDetailActivity2.class);//使用新详情界面
            intent.putExtra("id", transId);
            startActivityForResult(intent, 130);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the HUD cancels every request tagged with this activity: the list, the
        // banner, the user info and the batch check.
        OkGo.getInstance().cancelTag(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Detail screens that finish with RESULT_OK cause a page-one reload, because the item may
        // have changed.
        if (requestCode == 130) {
            if (resultCode == Activity.RESULT_OK) {
                goRefreshData();
            }
        }
    }

    private void closeRightDrawerLayout() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void initImmersionBar() {
        // White status and navigation bars with dark status text, and content not fitted to the
        // system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)//使用该属性,必须指定状态栏颜色;指定状态栏颜色为透明色（默认透明色）,授权效果好
                .statusBarColor(R.color.white)//白底黑字
                .statusBarDarkFont(true)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open filter drawer and consumes the event; otherwise the normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            closeRightDrawerLayout();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay resumes only when banner data has already loaded.
        if (null != banner && allBannerList.size() > 0) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != banner) {
            banner.stop();
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                kProgressHUD.dismiss();
            }
        }, 5000);
        if (null != transMoreRvAdatper) {
            transMoreRvAdatper.cancelAllCountDownTimer();
        }
        super.onDestroy();
    }

    /**
     * Opens the sort dialog without a selected position or label array, unlike the sort buttons
     * handled in onClick.
     */
    public void onBottomDialogShow(View view) {
        TransMoreSortBottomDialogFrag newInstance = new TransMoreSortBottomDialogFrag();
        newInstance.show(getSupportFragmentManager(), "bottom_dialog");
    }

    /**
     * Tab or sale-type index to sellStatus: 0 gives 0, 1 gives 1, both 2 and 3 give 2, and
     * anything else gives 0.
     */
    private int getSellStatus(int tmfTabPosition) {
        switch (tmfTabPosition) {
            case 0://热销
                return 0;//售卖中
            case 1://出售
                return 1;
            case 2://已下架
            case 3://已完成
                return 2;
            default:
                return 0;
        }
    }

    /**
     * COMMON means sort positions refer to the on-sale list, and SOLD means they refer to the sold
     * list.
     */
    private enum SortEnums {
        COMMON,
        SOLD
    }
}
