/*
 * A dialog fragment that gathers trade-list filter conditions and posts them as one EventBus
 * message. The main panel offers a horizontal sale-type list, rows for price, end time, series and
 * team, and check boxes. Tapping a row opens a child fragment in content_fl on the child back
 * stack. Each child page reports its choice back through its own EventBus message, which the
 * matching @Subscribe handler stores, shows in the row and answers by popping the stack. The OK
 * button bundles the stored messages, sale type, sold flag and a condition count into a
 * TradeMoreEventMsg with operate type 2; back on an empty stack posts type 3. onCreate must create
 * the child pages and register on EventBus before any message or click arrives, and onDestroy
 * unregisters.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.TradeEndTimeFilterEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.TradeMoreEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.TradePriceFilterEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.TradeSeriesFilterEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.TradeTeamFilterEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TradeMoreSaleTypesRvAdatper;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @function: 交易大厅 - 更多 -条件筛选 Dialog
 */

public class TradeMoreFilterConditionFrag extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set from getActivity() in onCreate and used only to build the sale-type list's layout
     * manager, so it is null until onCreate has run.
     */
    private Context context;
    private final String TAG = "TradeMoreFilterDialogFrag";

    private ImageButton back_ibtn;
    private TextView title_tv;
    private RecyclerView sale_type_rv;
    private TextView reset_tv;

    private RelativeLayout price_scope_rl;
    private TextView price_scope_tv;

    private RelativeLayout end_time_rl;
    private TextView end_time_tv;

    private RelativeLayout series_rl;
    private TextView series_tv;
    private RelativeLayout affiliatedTeamRl;
    private TextView affiliatedTeamTv;
    private View series_divider_view;

    private CheckBox authorize_cb;
    private CheckBox already_end_cb;
    private CheckBox already_saled_cb;

    private TextView ok_tv;
    private View affiliatedTeamView;
    private RelativeLayout been_sold_rl;
    private TextView end_time_desc_tv;

    private RelativeLayout all_filter_rl;
    private FrameLayout content_fl;

    private TradeMoreSaleTypesRvAdatper tradeMoreSaleTypesRvAdatper;

    /**
     * The last message received from each child page. They outlive the view, are handed back to
     * the pages through updateViewData, go into the OK result, and are reset in place by
     * resetViewState rather than set to null.
     */
    private TradePriceFilterEventMsg priceFilterEventMsg;
    private TradeEndTimeFilterEventMsg endTimeFilterEventMsg;
    private TradeSeriesFilterEventMsg seriesFilterEventMsg;
    private TradeTeamFilterEventMsg tradeFilterTeamEventMsg;

    /**
     * Labels for the sale-type row, filled from trade_sale_types or, for sub-tab type 10, from
     * trade_sale_types_been. It is cleared before every refill so repeated calls never duplicate
     * entries, and the same list object is passed to the adapter.
     */
    private List<String> allDataList = new ArrayList<>();
    /**
     * Copied from the sold check box on each OK or reset, and cleared again in onDestroyView.
     */
    private boolean isAlreadySold;

    private TradeMorePriceFilterFrag tradeMorePriceFilterFrag;
    private TradeMoreEndTimeFilterFrag tradeMoreEndTimeFilterFrag;
    /**
     * Only switchContent reads or moves this; it starts at the end-time page in initFragments.
     */
    private Fragment mContent; // 当前基类Fragment

    /**
     * Sale-type position from updateArguments. The value 3 is handled apart: it selects adapter
     * position 0 and ticks the sold box. onDestroyView sets it back to 0.
     */
    private int currSellTypePosition;
    /**
     * Read from the "bundle" argument key and sent as specialSessionName when the series list is
     * fetched. Defaults to an empty string.
     */
    private String bubble = "";

    private TradeFilterSeriesFrag tradeFilterSeriesFrag;
    private TradeFilterTeamFrag tradeFilterTeamFrag;

    /**
     * A change of this id through updateAffiliatedTeam clears teamList, so the next team tap
     * fetches teams for the new cateId.
     */
    private int mCardTypeId = 0;//所属球队分类id

    //当前选中的订单状态
    private int currSubTabType = 2;

    public TradeMoreFilterConditionFrag() {

    }

    /**
     * The series page's result. A null message is ignored. An empty series name leaves the row
     * text as it was but still stores the message and pops the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeriesFilterEventMsg(TradeSeriesFilterEventMsg filterEventMsg) {
        if (filterEventMsg != null) {
            seriesFilterEventMsg = filterEventMsg;
            if (!TextUtils.isEmpty(seriesFilterEventMsg.getSeries())) {
                series_tv.setText(seriesFilterEventMsg.getSeries());
            }
            // Pops the child back stack if it holds an entry, which also switches the header back
            // to the main panel.
            popBackStack();
        }
    }

    /**
     * The team page's result, handled like the series message; the team label comes from
     * getSeries().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeFilterTeamEventMsg(TradeTeamFilterEventMsg msg) {
        if (msg != null) {
            tradeFilterTeamEventMsg = msg;
            if (!TextUtils.isEmpty(tradeFilterTeamEventMsg.getSeries())) {
                affiliatedTeamTv.setText(tradeFilterTeamEventMsg.getSeries());
            }
            popBackStack();
        }
    }

    /**
     * The price page's result. Operate type 1 shows the preset description, type 2 builds a text
     * from the range, and any other type clears the row. restoreViewState also calls this with the
     * stored message to redraw the text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPriceFilterEventMsg(TradePriceFilterEventMsg filterEventMsg) {
        if (filterEventMsg != null) {
            priceFilterEventMsg = filterEventMsg;
            int operateType = priceFilterEventMsg.getOperateType();
            if (operateType == 1) {
                price_scope_tv.setText(priceFilterEventMsg.getCurrPriceDesc());
            } else if (operateType == 2) {
                // The casts drop the fractional part; a lowest price of 99.9 is shown as 99.
                int lowestPrice = (int) filterEventMsg.getLowestPrice();
                int highestPrice = (int) filterEventMsg.getHighestPrice();
                String lowestStr = getString(R.string.rmb) + " " + lowestPrice;
                String highestStr = getString(R.string.rmb) + " " + highestPrice;
                // With lowest 100 and highest 500 the text is the rmb string, a space and 100,
                // then " 至 ", then the same form for 500. With highest 0 and lowest 200 only the
                // high_price prefix and the lowest part are shown. With both 0 the row text is
                // left unchanged.
                if (lowestPrice >= 0 && highestPrice > 0) {
                    price_scope_tv.setText(lowestStr + " 至 " + highestStr);
                } else {
                    if (lowestPrice > 0) {
                        price_scope_tv.setText(getString(R.string.high_price) + lowestStr);
                    }
                }
            } else {
                price_scope_tv.setText("");
            }
            popBackStack();
        }
    }

    /**
     * The end-time page's result. Operate type 1 shows the preset description, type 2 formats the
     * two millisecond bounds as dates joined by the zhi string, and any other type clears the row;
     * the page is then popped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndTimeFilterEventMsg(TradeEndTimeFilterEventMsg timeFilterEventMsg) {
        if (timeFilterEventMsg != null) {
            endTimeFilterEventMsg = timeFilterEventMsg;
            int operateType = endTimeFilterEventMsg.getOperateType();
            if (operateType == 1) {
                end_time_tv.setText(endTimeFilterEventMsg.getCurrEndTimeDesc());
            } else if (operateType == 2) {
                long lowestEndTime = endTimeFilterEventMsg.getLowestEndTime();
                long highestEndTime = endTimeFilterEventMsg.getHighestEndTime();

                // Both bounds are read as epoch milliseconds, the same unit that resetEndTime and
                // resetViewState set back on the message.
                String formatDate1 = DateUtils.formatMillsToYMD2(lowestEndTime);
                String formatDate2 = DateUtils.formatMillsToYMD2(highestEndTime);

                end_time_tv.setText(formatDate1 + getString(R.string.zhi) + formatDate2);
            } else {
                end_time_tv.setText("");
            }
            popBackStack();
        }
    }

    /**
     * Loads the default sale-type labels, builds the four child pages and registers for filter
     * messages. This runs before any view exists, so the handlers can fire only once the view
     * fields are set.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (allDataList.size() > 0) {
            allDataList.clear();
        }
        allDataList.addAll(Arrays.asList(getResources().getStringArray(R.array.trade_sale_types)));

        // Must come before any click, since onClick and switchContent2 use these instances without
        // creating them.
        initFragments();
        // 注册接收注册于线程的事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade_more_filter_condition_layout, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back_ibtn = (ImageButton) view.findViewById(R.id.back_ibtn);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        sale_type_rv = (RecyclerView) view.findViewById(R.id.sale_type_rv);
        reset_tv = (TextView) view.findViewById(R.id.reset_tv);
        price_scope_rl = (RelativeLayout) view.findViewById(R.id.price_scope_rl);
        price_scope_tv = (TextView) view.findViewById(R.id.price_scope_tv);
        end_time_rl = (RelativeLayout) view.findViewById(R.id.end_time_rl);
        end_time_tv = (TextView) view.findViewById(R.id.end_time_tv);
        series_rl = (RelativeLayout) view.findViewById(R.id.series_rl);
        affiliatedTeamRl = view.findViewById(R.id.affiliatedTeamRl);
        series_tv = (TextView) view.findViewById(R.id.series_tv);
        affiliatedTeamTv = (TextView) view.findViewById(R.id.affiliatedTeamTv);
        series_divider_view = view.findViewById(R.id.series_divider_view);
        affiliatedTeamView = view.findViewById(R.id.affiliatedTeamView);
        authorize_cb = (CheckBox) view.findViewById(R.id.authorize_cb);
        already_end_cb = (CheckBox) view.findViewById(R.id.already_end_cb);
        already_saled_cb = (CheckBox) view.findViewById(R.id.already_saled_cb);
        ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        all_filter_rl = (RelativeLayout) view.findViewById(R.id.all_filter_rl);
        content_fl = (FrameLayout) view.findViewById(R.id.content_fl);
        end_time_desc_tv = (TextView) view.findViewById(R.id.end_time_desc_tv);
        been_sold_rl = (RelativeLayout) view.findViewById(R.id.been_sold_rl);

        // A horizontal list with a qb_px_12 item gap from CommonItemDecoration; the decoration is
        // added to each newly created RecyclerView.
        sale_type_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        sale_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_12), 0));
        // The adapter outlives the view. Once it exists, later views get it again with the new
        // data, and setCurrPosition is applied here only at first creation.
        if (tradeMoreSaleTypesRvAdatper == null) {
            // The adapter is given allDataList itself, so later refills of that list are the data
            // it shows.
            tradeMoreSaleTypesRvAdatper = new TradeMoreSaleTypesRvAdatper(R.layout.item_trans_more_sale_type_layout, allDataList);
            tradeMoreSaleTypesRvAdatper.setCurrPosition(currSellTypePosition);
            sale_type_rv.setAdapter(tradeMoreSaleTypesRvAdatper);
        } else {
            tradeMoreSaleTypesRvAdatper.replaceData(allDataList);
            sale_type_rv.setAdapter(tradeMoreSaleTypesRvAdatper);
        }
        // Listeners are attached again on every view creation because the views are new objects
        // each time.
        setViewListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches the series list in the background, with no progress HUD and no jump, so a later
        // series tap can usually open the page without waiting.
        getSeriesCardTypeData(false, false);
    }

    /**
     * Applies the "position" and "bundle" arguments. If the adapter does not exist yet, the values
     * are only stored; onViewCreated then uses currSellTypePosition when it first builds the
     * adapter.
     */
    public void updateArguments(Bundle bundle) {
        if (bundle != null) {
            currSellTypePosition = bundle.getInt("position", 0);
            bubble = bundle.getString("bundle", "");
            if (tradeMoreSaleTypesRvAdatper != null) {
                // Example: position 3 selects adapter item 0 and ticks the sold box, while
                // position 2 simply selects item 2; either way the list is redrawn.
                if (currSellTypePosition == 3) { // 重置选中的'已结束'状态
                    tradeMoreSaleTypesRvAdatper.setCurrPosition(0);
                    already_saled_cb.setChecked(true);
                    tradeMoreSaleTypesRvAdatper.notifyDataSetChanged();
                } else {
                    tradeMoreSaleTypesRvAdatper.setCurrPosition(currSellTypePosition);
                    tradeMoreSaleTypesRvAdatper.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 更新分类的条目显示
     *
     * @param visibility
     */
    public void updateSeriesViewState(boolean visibility) {
        // The null checks make calls made before onViewCreated do nothing.
        if (series_rl != null && series_divider_view != null) {
            if (visibility) {
                series_rl.setVisibility(View.VISIBLE);
                series_divider_view.setVisibility(View.VISIBLE);
            } else {
                series_rl.setVisibility(View.GONE);
                series_divider_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the team row. A cardId different from the stored one first empties teamList.
     * If the views do not exist yet, the whole call is ignored, including storing the id.
     */
    public void updateAffiliatedTeam(boolean visibility, int cardId) {
        if (affiliatedTeamRl != null && affiliatedTeamView != null) {
            if (this.mCardTypeId != cardId) {
                teamList.clear();
            }
            this.mCardTypeId = cardId;
            if (visibility) {
                affiliatedTeamRl.setVisibility(View.VISIBLE);
                affiliatedTeamView.setVisibility(View.VISIBLE);
            } else {
                affiliatedTeamRl.setVisibility(View.GONE);
                affiliatedTeamView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新选买状态
     *
     * @param isCheckState
     */
    public void updateIsSoldViewState(boolean isCheckState) {
        // Needs the view to exist, since the check box field is set only in onViewCreated.
        already_saled_cb.setChecked(isCheckState);
    }

    /**
     * 根据不同的订单状态改变较为文字及选项
     *
     * @param subTabType
     */
    public void updateSold(int subTabType) {
        // Switches the panel between two modes. Sub-tab type 10 gets the "出价时间" label, a hidden
        // sold row and the trade_sale_types_been labels; any other type gets the end-time label, a
        // visible sold row and the default labels. The value is kept for the end-time title and
        // page.
        currSubTabType = subTabType;
        if (subTabType == 10) {
            end_time_desc_tv.setText("出价时间");
            been_sold_rl.setVisibility(View.GONE);
            if (allDataList.size() > 0) {
                allDataList.clear();
            }
            allDataList.addAll(Arrays.asList(getResources().getStringArray(R.array.trade_sale_types_been)));
            // If no adapter exists yet, one is built with the current position and attached here,
            // as onViewCreated does on first creation.
            if (tradeMoreSaleTypesRvAdatper == null) {
                tradeMoreSaleTypesRvAdatper = new TradeMoreSaleTypesRvAdatper(R.layout.item_trans_more_sale_type_layout, allDataList);
                tradeMoreSaleTypesRvAdatper.setCurrPosition(currSellTypePosition);
                sale_type_rv.setAdapter(tradeMoreSaleTypesRvAdatper);
            } else {
                tradeMoreSaleTypesRvAdatper.replaceData(allDataList);
            }
        } else {
            end_time_desc_tv.setText(getString(R.string.trade_filter_end_time));
            been_sold_rl.setVisibility(View.VISIBLE);
            if (allDataList.size() > 0) {
                allDataList.clear();
            }
            allDataList.addAll(Arrays.asList(getResources().getStringArray(R.array.trade_sale_types)));
            if (tradeMoreSaleTypesRvAdatper == null) {
                tradeMoreSaleTypesRvAdatper = new TradeMoreSaleTypesRvAdatper(R.layout.item_trans_more_sale_type_layout, allDataList);
                tradeMoreSaleTypesRvAdatper.setCurrPosition(currSellTypePosition);
                sale_type_rv.setAdapter(tradeMoreSaleTypesRvAdatper);
            } else {
                tradeMoreSaleTypesRvAdatper.replaceData(allDataList);
            }
        }
    }

    /**
     * Clears only the end-time filter, both in the row and on the end-time page, and blanks the
     * stored message to operate type -1 with zero bounds. Unlike resetViewState, it posts nothing.
     */
    public void resetEndTime() {
        end_time_tv.setText("");
        if (tradeMoreEndTimeFilterFrag != null) {
            tradeMoreEndTimeFilterFrag.resetEndTime();
        }
        if (endTimeFilterEventMsg != null) {
            endTimeFilterEventMsg.setOperateType(-1);
            endTimeFilterEventMsg.setCurrPotion(-1);
            endTimeFilterEventMsg.setLowestEndTime(0);
            endTimeFilterEventMsg.setHighestEndTime(0);
            endTimeFilterEventMsg.setCurrEndTimeDesc("");
            endTimeFilterEventMsg.setLowestTimeUnit(TimeUnit.MILLISECONDS);
            endTimeFilterEventMsg.setHighestTimeUnit(TimeUnit.MILLISECONDS);
        }
    }

    /**
     * After the views are recreated, the stored filter state is written back into them.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restoreViewState();
    }

    /**
     * First replays the stored price and end-time messages through their handlers, which redraws
     * the row text and pops any open child page. Then it re-checks the adapter's position, and
     * finally applies currSellTypePosition, which has the last word over that check.
     */
    private void restoreViewState() {
        if (priceFilterEventMsg != null) {
            onPriceFilterEventMsg(priceFilterEventMsg); // 设置选中的价格状态
        }
        if (endTimeFilterEventMsg != null) {
            onEndTimeFilterEventMsg(endTimeFilterEventMsg); // 设置选中的时间状态
        }
        if (tradeMoreSaleTypesRvAdatper != null) {
            int currPosition = tradeMoreSaleTypesRvAdatper.getCurrPosition();
            if (currPosition > -1) {
                tradeMoreSaleTypesRvAdatper.check(currPosition);
            }
        }
        if (tradeMoreSaleTypesRvAdatper != null) {
            if (currSellTypePosition == 3) { // 重置选中的'已结束'状态
                tradeMoreSaleTypesRvAdatper.setCurrPosition(0);
                already_saled_cb.setChecked(true);
                tradeMoreSaleTypesRvAdatper.notifyDataSetChanged();
            } else {
                tradeMoreSaleTypesRvAdatper.setCurrPosition(currSellTypePosition);
                tradeMoreSaleTypesRvAdatper.notifyDataSetChanged();
            }
        }
    }

    /**
     * One instance of each child page, reused for every visit so each page keeps its own state
     * between openings.
     */
    private void initFragments() {
        tradeMorePriceFilterFrag = new TradeMorePriceFilterFrag();
        tradeMoreEndTimeFilterFrag = new TradeMoreEndTimeFilterFrag();
        tradeFilterSeriesFrag = new TradeFilterSeriesFrag();
        tradeFilterTeamFrag = new TradeFilterTeamFrag();
        mContent = tradeMoreEndTimeFilterFrag;
    }

    /**
     * All row and button clicks go to onClick. A sale-type item click only marks that position;
     * nothing is posted until OK.
     */
    private void setViewListener() {
        price_scope_rl.setOnClickListener(this);
        end_time_rl.setOnClickListener(this);
        series_rl.setOnClickListener(this);
        affiliatedTeamRl.setOnClickListener(this);
        back_ibtn.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        ok_tv.setOnClickListener(this);
        if (tradeMoreSaleTypesRvAdatper != null) {
            tradeMoreSaleTypesRvAdatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    tradeMoreSaleTypesRvAdatper.check(position);
                }
            });
        }
    }

    /**
     * Pops one child page and restores the main header. It returns false when the stack is empty,
     * which is how the back button tells it should close the whole dialog instead.
     */
    private boolean popBackStack() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        int backStackEntryCount = childFragmentManager.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            childFragmentManager.popBackStack();
            changeNavView(-1);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Taps that follow a previous tap too quickly are dropped, so a double tap cannot push the
        // same page twice.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.reset_tv: // 重置筛选条件
                resetViewState();
                break;
            case R.id.price_scope_rl:
                changeNavView(R.id.price_scope_rl);
                if (tradeMorePriceFilterFrag != null) {
                    switchContent2(tradeMorePriceFilterFrag);
                }
                break;
            case R.id.end_time_rl:
                changeNavView(R.id.end_time_rl);
                if (tradeMoreEndTimeFilterFrag != null) {
                    switchContent2(tradeMoreEndTimeFilterFrag);
                }
                break;
            case R.id.series_rl:
                // Uses the cached series list when it has entries. Otherwise it fetches with the
                // HUD shown and opens the page once a successful response arrives.
                if (allSeriesCardTyeList.size() > 0) {
                    jumpToSeriesPage();
                } else {
                    getSeriesCardTypeData(true, true);
                }
                break;
            case R.id.affiliatedTeamRl:
                // Once teamList holds data it is reused until updateAffiliatedTeam changes
                // mCardTypeId.
                if (teamList.size() > 0) {
                    jumpToTeamPage();
                } else {
                    // Fetches teams for the current mCardTypeId with the HUD shown and opens the
                    // page when the response arrives.
                    getTeamData(true, true);
                }
                break;
            case R.id.ok_tv:
                sendEventBusMsg();
                break;
            case R.id.back_ibtn:
                // On a child page this returns to the main panel. On the main panel, operate type
                // 3 is posted so the host can close the dialog.
                boolean flag_ = popBackStack();
                if (!flag_) {
                    // 取消、返回 交易列表弹窗
                    TradeMoreEventMsg eventMsg = new TradeMoreEventMsg();
                    eventMsg.setOperateType(3);
                    EventBus.getDefault().post(eventMsg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the result. The sale type is set only for a position above -1, each filter message
     * only once one has been received, and the count and sold flag are always set. Operate type 2
     * marks it as an applied filter.
     */
    private void sendEventBusMsg() {
        TradeMoreEventMsg eventMsg = new TradeMoreEventMsg();
        TradeMoreEventMsg.TradeFilterBean tradeFilterBean = new TradeMoreEventMsg.TradeFilterBean();
        eventMsg.setOperateType(2);
        if (tradeMoreSaleTypesRvAdatper != null) {
            int currPosition = tradeMoreSaleTypesRvAdatper.getCurrPosition();
            if (currPosition > -1) {
                tradeFilterBean.setTradeSaleType(currPosition);
            }
        }
        if (priceFilterEventMsg != null) {
            tradeFilterBean.setPriceFilterBean(priceFilterEventMsg);
        }
        if (endTimeFilterEventMsg != null) {
            tradeFilterBean.setEndTimeFilterBean(endTimeFilterEventMsg);
        }
        if (seriesFilterEventMsg != null) {
            tradeFilterBean.setSeriesFilterEventMsg(seriesFilterEventMsg);
        }
        if (tradeFilterTeamEventMsg != null) {
            tradeFilterBean.setTradeFilterTeamEventMsg(tradeFilterTeamEventMsg);
        }
        // The count is taken from what the rows show, not from the stored messages.
        int filterConditionCount = getFilterConditionCount();
        tradeFilterBean.setConditionCount(filterConditionCount);
        isAlreadySold = already_saled_cb.isChecked();
        tradeFilterBean.setSold(isAlreadySold);
        eventMsg.setTradeFilterBean(tradeFilterBean);
        EventBus.getDefault().post(eventMsg);
    }

    /**
     * Counts the active conditions. A sale-type position above 0 counts, as does each non-empty
     * row text for price, end time, series and team, and a ticked sold box; the other two check
     * boxes play no part. Example: position 2, a price text and a ticked sold box give 3, while
     * position 0 with everything empty gives 0.
     */
    public int getFilterConditionCount() {
        int newConditionCount = 0;

        if (tradeMoreSaleTypesRvAdatper != null) {
            if (tradeMoreSaleTypesRvAdatper.getCurrPosition() > 0) {
                newConditionCount += 1;
            }
        }

        String priceScopeStr = price_scope_tv.getText().toString();
        String endTimeStr = end_time_tv.getText().toString();
        String seriesStr = series_tv.getText().toString();
        String teamStr = affiliatedTeamTv.getText().toString();
        boolean isAlreadySale = already_saled_cb.isChecked();
        if (!TextUtils.isEmpty(priceScopeStr)) {
            newConditionCount += 1;
        }
        if (!TextUtils.isEmpty(endTimeStr)) {
            newConditionCount += 1;
        }
        if (!TextUtils.isEmpty(seriesStr)) {
            newConditionCount += 1;
        }
        if (!TextUtils.isEmpty(teamStr)) {
            newConditionCount += 1;
        }
        if (isAlreadySale) {
            newConditionCount += 1;
        }
        return newConditionCount;
    }


    /**
     * Any id that matches none of the rows, such as the -1 from popBackStack, shows the main panel
     * again with the reset text and cancel icon. A row id hides the panel, shows content_fl and
     * sets that page's title.
     */
    private void changeNavView(int navId) {
        all_filter_rl.setVisibility(View.INVISIBLE);
        content_fl.setVisibility(View.VISIBLE);
        reset_tv.setVisibility(View.INVISIBLE);
        back_ibtn.setImageResource(R.mipmap.n_trade_filter_back);
        if (navId == R.id.price_scope_rl) {
            title_tv.setText(getString(R.string.price));
        } else if (navId == R.id.end_time_rl) {
            // The end-time title follows currSubTabType, matching the label set by updateSold.
            if (currSubTabType == 10) {
                title_tv.setText("出价时间");
            } else {
                title_tv.setText("截标时间");
            }
        } else if (navId == R.id.series_rl) {
            title_tv.setText(getString(R.string.trade_filter_series));
        } else if (navId == R.id.affiliatedTeamRl) {
            title_tv.setText("所属球队");
        } else {
            all_filter_rl.setVisibility(View.VISIBLE);
            content_fl.setVisibility(View.INVISIBLE);
            reset_tv.setVisibility(View.VISIBLE);
            reset_tv.setText(getString(R.string.reset));
            back_ibtn.setImageResource(R.mipmap.trade_more_cancel);
            title_tv.setText(getString(R.string.trade_all_filter));
        }
    }

    /**
     * Clears every row, check box and the sale-type selection, then puts each stored message into
     * its empty state: operate type -1, position -1, zero bounds and empty text, with team id 0.
     * The final post sends the emptied filter to the host at once.
     */
    public void resetViewState() {
        price_scope_tv.setText("");
        end_time_tv.setText("");
        series_tv.setText("");
        affiliatedTeamTv.setText("");
        authorize_cb.setChecked(false);
        already_saled_cb.setChecked(false);
        already_end_cb.setChecked(false);

        if (tradeMoreSaleTypesRvAdatper != null) {
            tradeMoreSaleTypesRvAdatper.resetCheckedState();
        }
        if (priceFilterEventMsg != null) {
            priceFilterEventMsg.setOperateType(-1);
            priceFilterEventMsg.setHighestPrice(0);
            priceFilterEventMsg.setLowestPrice(0);
            priceFilterEventMsg.setCurrPriceDesc("");
            priceFilterEventMsg.setCurrPotion(-1);
        }
        if (endTimeFilterEventMsg != null) {
            endTimeFilterEventMsg.setOperateType(-1);
            endTimeFilterEventMsg.setCurrPotion(-1);
            endTimeFilterEventMsg.setLowestEndTime(0);
            endTimeFilterEventMsg.setHighestEndTime(0);
            endTimeFilterEventMsg.setCurrEndTimeDesc("");
            endTimeFilterEventMsg.setLowestTimeUnit(TimeUnit.MILLISECONDS);
            endTimeFilterEventMsg.setHighestTimeUnit(TimeUnit.MILLISECONDS);
        }

        if (seriesFilterEventMsg != null) {
            seriesFilterEventMsg.setSeries("");
            seriesFilterEventMsg.setCurrPosition(-1);
        }

        if (tradeFilterTeamEventMsg != null) {
            tradeFilterTeamEventMsg.setTeamId(0);
            tradeFilterTeamEventMsg.setSeries("");
            tradeFilterTeamEventMsg.setCurrPosition(-1);
        }
        sendEventBusMsg(); // 重置条件后, 及时重置数据
    }

    /**
     * Clears the sale-type selection only when item 3 is the one selected.
     */
    public void resetSaleType() {
        if (tradeMoreSaleTypesRvAdatper != null) {
            if (tradeMoreSaleTypesRvAdatper.getCurrPosition() == 3) {
                tradeMoreSaleTypesRvAdatper.resetCheckedState();
            }
        }
    }

    /**
     * Opens a child page. It first pushes the current stored message, and for series and team the
     * cached list, into the page. On the first visit the page is added to content_fl with a
     * back-stack entry so back can pop it; on later visits the other three pages are hidden and
     * this one is shown.
     */
    private void switchContent2(Fragment to) {
        if (to != null) {
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);

            if (to instanceof TradeMorePriceFilterFrag) {
                ((TradeMorePriceFilterFrag) to).updateViewData(priceFilterEventMsg);
                if (!to.isAdded()) {
                    transaction.hide(tradeMoreEndTimeFilterFrag).hide(tradeFilterSeriesFrag).hide(tradeFilterTeamFrag)
                            .add(R.id.content_fl, to);
                    transaction.addToBackStack(to.getClass().getName());
                    transaction.commit();
                } else {
                    transaction.hide(tradeMoreEndTimeFilterFrag).hide(tradeFilterSeriesFrag).hide(tradeFilterTeamFrag)
                            .show(to).commit();
                }
            } else if (to instanceof TradeMoreEndTimeFilterFrag) {
                ((TradeMoreEndTimeFilterFrag) to).updateViewData(endTimeFilterEventMsg);
                ((TradeMoreEndTimeFilterFrag) to).setSoldId(currSubTabType);
                if (!to.isAdded()) {
                    transaction.hide(tradeMorePriceFilterFrag).hide(tradeFilterSeriesFrag).hide(tradeFilterTeamFrag)
                            .add(R.id.content_fl, to);
                    transaction.addToBackStack(to.getClass().getName());
                    transaction.commit();
                } else {
                    transaction.hide(tradeMorePriceFilterFrag).hide(tradeFilterSeriesFrag).hide(tradeFilterTeamFrag)
                            .show(to).commit();
                }
            } else if (to instanceof TradeFilterSeriesFrag) {
                ((TradeFilterSeriesFrag) to).setAllSeriesListData(allSeriesCardTyeList);
                ((TradeFilterSeriesFrag) to).updateViewData(seriesFilterEventMsg);
                if (!to.isAdded()) {
                    transaction.hide(tradeMorePriceFilterFrag).hide(tradeMoreEndTimeFilterFrag).hide(tradeFilterTeamFrag)
                            .add(R.id.content_fl, to);
                    transaction.addToBackStack(to.getClass().getName());
                    transaction.commit();
                } else {
                    transaction.hide(tradeMorePriceFilterFrag).hide(tradeMoreEndTimeFilterFrag).hide(tradeFilterTeamFrag)
                            .show(to).commit();
                }
            } else if (to instanceof TradeFilterTeamFrag) {
                ((TradeFilterTeamFrag) to).setAllSeriesListData(teamList);
                ((TradeFilterTeamFrag) to).updateViewData(tradeFilterTeamEventMsg);
                if (!to.isAdded()) {
                    transaction.hide(tradeMorePriceFilterFrag).hide(tradeMoreEndTimeFilterFrag).hide(tradeFilterSeriesFrag)
                            .add(R.id.content_fl, to);
                    transaction.addToBackStack(to.getClass().getName());
                    transaction.commit();
                } else {
                    transaction.hide(tradeMorePriceFilterFrag).hide(tradeMoreEndTimeFilterFrag).hide(tradeFilterSeriesFrag)
                            .show(to).commit();
                }
            }
        }
    }

    /**
     * A general page switch that tracks the visible page in mContent. It does nothing when the
     * target is already current, adds with a back-stack entry on the first visit, and only hides
     * and shows after that.
     */
    public void switchContent(Fragment to) {
        if (mContent != to) {
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction().setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            if (!to.isAdded()) {
                transaction.hide(mContent).add(R.id.content_fl, to);
                transaction.addToBackStack(to.getClass().getName());
                transaction.commit();
            } else {
                transaction.hide(mContent).show(to).commit();
            }
            mContent = to;
        }
    }

    /**
     * Matches the registration in onCreate so the bus stops delivering to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Cached server lists that back the series and team pages. They are replaced only by a
     * successful non-empty response; teamList is also emptied when the card type id changes.
     */
    private List<TransCateTypeInfo.DataBean> allSeriesCardTyeList = new ArrayList<>();
    private List<TransCateTypeInfo.DataBean> teamList = new ArrayList<>();

    /**
     * 获取分类数据
     *
     * @param isJump 数据加载完成后是否自动跳转到分类页面
     */
    private void getSeriesCardTypeData(boolean isShow, boolean isJump) {
        // Requests the series categories with the user's id, token and the bubble value as
        // specialSessionName. tag(this) ties the request to this fragment, so OkGo can cancel it
        // by that tag.
        OkGo.<String>post("https://api.example/api/sell/get-ip-categorys")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("specialSessionName", bubble)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The HUD appears only for fetches the user started by tapping, not for
                        // the background fetch from onActivityCreated.
                        if (isShow) {
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            // The body is parsed once to read "code" and again with Gson into
                            // TransCateTypeInfo; only code "1" is used, and any parse error is
                            // printed and ignored.
                            JSONObject jsonObject = new JSONObject(result);
                            String codeNum = jsonObject.getString("code");
                            if ("1".equals(codeNum)) {
                                TransCateTypeInfo transCardTypeInfo = GsonUtils.getInstance().fromJson(result,
                                        TransCateTypeInfo.class);
                                if (transCardTypeInfo != null) {
                                    if (transCardTypeInfo.getData() != null) {
                                        List<TransCateTypeInfo.DataBean> data = transCardTypeInfo.getData();
                                        // An empty data list keeps the previous cache, but the
                                        // jump below still happens, so the page may open with the
                                        // older list or with none.
                                        if (data != null && data.size() > 0) {
                                            allSeriesCardTyeList.clear();
                                            allSeriesCardTyeList.addAll(data);
                                        }
                                        if (isJump) { // 需要立马跳转
                                            jumpToSeriesPage();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors only reach the base callback; the HUD is still dismissed in
                        // onFinish, which OkGo runs after either outcome.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isShow) {
                            if (kProgressHUD != null) {
                                kProgressHUD.dismiss();
                            }
                        }

                    }
                });
    }
    /**
     * 获取球队数据
     *
     * @param isJump 数据加载完成后是否自动跳转到球队页面
     */
    private void getTeamData(boolean isShow, boolean isJump) {
        // Requests the teams of the category in mCardTypeId; the remaining parameters are fixed
        // values.
        OkGo.<String>post("https://api.example/api/sell/trading-team-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("userId", userId)
                .params("token", token)
                .params("cateId", mCardTypeId)
                .params("cateType", 1)
                .params("flag", 1)
                .params("isSell", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (isShow) {
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String codeNum = jsonObject.getString("code");
                            if ("1".equals(codeNum)) {
                                TransCateTypeInfo teamInfo = GsonUtils.getInstance().fromJson(result,
                                        TransCateTypeInfo.class);
                                if (teamInfo != null) {
                                    if (teamInfo.getData() != null) {
                                        List<TransCateTypeInfo.DataBean> data = teamInfo.getData();
                                        // As with series, an empty response keeps any earlier team
                                        // list, and the page still opens when isJump is set.
                                        if (data != null && data.size() > 0) {
                                            teamList.clear();
                                            teamList.addAll(data);
                                        }
                                        if (isJump) { // 需要立马跳转
                                            jumpToTeamPage();
                                        }
                                    }
                                }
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
                        if (isShow) {
                            if (kProgressHUD != null) {
                                kProgressHUD.dismiss();
                            }
                        }

                    }
                });
    }

    /**
     * Sets the series title before switching so the header matches the page being shown.
     */
    private void jumpToSeriesPage() {
        changeNavView(R.id.series_rl);
        if (tradeFilterSeriesFrag != null) {
            switchContent2(tradeFilterSeriesFrag);
        }
    }

    /**
     * Sets the team title and shows the team page with the current teamList.
     */
    private void jumpToTeamPage() {
        changeNavView(R.id.affiliatedTeamRl);
        if (tradeFilterTeamFrag != null) {
            switchContent2(tradeFilterTeamFrag);
        }
    }


    /**
     * Maps each entry to its getProperty() text, keeping order. A null or empty input gives an
     * empty list.
     */
    private List<String> covert2String(List<TransCateTypeInfo.DataBean> data) {
        List<String> stringList = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                TransCateTypeInfo.DataBean dataBean = data.get(i);
                stringList.add(dataBean.getProperty());
            }
        }
        return stringList;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Only the sale-type position and sold flag are reset here. The stored filter messages and the
     * adapter remain and are written back into the next view through onViewCreated and
     * onViewStateRestored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        currSellTypePosition = 0;
        isAlreadySold = false;
    }
}
