/*
 * Shows a paged product list under a row of custom tabs: tabs 0 and 1 step through NONE, SELECTED
 * and RESELECTED sort states, and tab 2 opens a popup list built from guigeTexts. Each tab event
 * updates the TabStateEnum fields in changeTabStateEnumValue, restyles the tabs, maps the state to
 * productSortFlag and shows or dismisses the popup. getListData posts the page, sort flag, guige
 * value, bubble and search word, then replaces or appends allDataList, which the product adapter
 * shares. goRefresh starts page-1 loads for first display, pull-to-refresh, popup picks, search
 * and reset.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTPopupSortTypeRvAdapter;
import com.peldero.cyzsportscard.adapter.PTProductRvAdapter;
import com.peldero.cyzsportscard.enums.TabStateEnum;
import com.peldero.cyzsportscard.module.model.PTProductInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.SMPinTuanCommonDetailActivity2;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团模块-全部系列商品列表fragment
 */
public class PTAllSeriesListFragment extends BaseFragment {
    /**
     * Log tag used when a response body cannot be parsed as JSON.
     */
    private final String TAG = "PTAllSeriesListFragment";

    /**
     * Captured once in onCreate and reused for inflating views, building adapters and the popup,
     * and creating the detail Intent.
     */
    private Context context;

    private TabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    /**
     * Empty-state view, shown in place of recyclerview when a page-1 load returns no items or a
     * code other than 1.
     */
    private LinearLayout nodata_ll;

    /**
     * Tab titles from R.array.v3_pt_main_tabs; their count sets how many tabs addTabs creates, and
     * the code gives positions 0, 1 and 2 their own handling.
     */
    private String[] tabTexts;
    /**
     * Popup item labels; a popup position indexes both this array and guigeValues, so guigeValues
     * needs at least as many entries as this one.
     */
    private String[] guigeTexts;
    //规格对应的值
    private int[] guigeValues;

    //搜索的单词
    private String word = "";


    /**
     * Built once and kept if the view is recreated; it is constructed with allDataList, and every
     * data change goes through that list followed by replaceData.
     */
    private PTProductRvAdapter ptProductRvAdapter;

    /**
     * 1-based page sent as pageNo; set to 1 by goRefresh and by tab sort changes, raised by
     * load-more and stepped back by onError.
     */
    private int pageNum = 1;

    //记录上一次点击的tabposition
    private int lastTabSelectedPosition = -1;
    /**
     * Rebuilt on every showPublishPopupwindow call; dismissPTPopupWindow only acts on the latest
     * instance.
     */
    private CustomPopWindow customPopWindow;
    /**
     * Created for the first popup and reused for later ones, so its selection and click listener
     * outlive each popup window.
     */
    private PTPopupSortTypeRvAdapter ptPopupSortTypeRvAdapter;

    /**
     * Backing list for the product adapter: cleared and refilled on page-1 loads, appended to on
     * later pages, and read by the item click handler.
     */
    private List<PTProductInfo.DataDTO> allDataList = new ArrayList<>();

    //外部点击商品列表的气泡类型、
    private String bubble = "";

    //记录价格和进度tab的点击状态，默认未点击
    private TabStateEnum priceTabStateEnum = TabStateEnum.NONE;
    /**
     * Same NONE, SELECTED, RESELECTED cycle as the price state, for tab 1; changeSortTypeParams
     * maps it to productSortFlag 2 or 3.
     */
    private TabStateEnum progressTabStateEnum = TabStateEnum.NONE;
    //规格tab的点击状态
    private TabStateEnum guigeTabStateEnum = TabStateEnum.NONE;
    //当前规格选择的位置
    private int currGuiGeSelectedPosition = 0;
    //排序类型 -1-默认排序 0-价格升序 1-价格降序 2-进度升序 3-进度降序
    private int productSortFlag = -1;


    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public PTAllSeriesListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // The arrays are read here, before any view exists, because addTabs and the popup use them
        // during onViewCreated.
        tabTexts = getResources().getStringArray(R.array.v3_pt_main_tabs);
        guigeTexts = getResources().getStringArray(R.array.v3_guige_texts);
        guigeValues = getResources().getIntArray(R.array.v3_guige_values);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout attributes are not resolved against
        // the container.
        return inflater.inflate(R.layout.fragment_pt_all_series_layout, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: views must be looked up before addTabs fills tabLayout, and the tabs must
        // exist before setViewListener attaches the tab and adapter listeners.
        super.onViewCreated(view, savedInstanceState);
        //初始化控件
        initView(view);
        //添加tabs
        addTabs();
        //设置控件监听
        setViewListener();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first data load runs here, after onViewCreated has wired views and listeners; it
        // fetches page 1 with no sort flag and the guige value at position 0.
        goRefresh();
    }

    private void initView(View view) {
        tabLayout = view.findViewById(R.id.tablayout);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerview = view.findViewById(R.id.recyclerview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_1)));
        // The null check keeps the existing adapter and its timers when the view is recreated
        // while this fragment instance lives on.
        if (ptProductRvAdapter == null) {
            ptProductRvAdapter = new PTProductRvAdapter(context, R.layout.n_item_rv_pt_all_product_layout, allDataList);
        }
        recyclerview.setAdapter(ptProductRvAdapter);
    }

    /**
     * Creates one custom tab view per title and adds it without selecting it, so no sort applies
     * and no popup opens until a tab is tapped.
     */
    private void addTabs() {
        for (int i = 0; i < tabTexts.length; i++) {
            View view = View.inflate(context, R.layout.v3_tabitem_pt_productlist_layout, null);
            TextView title_tv = view.findViewById(R.id.title_tv);
            ImageView arrow_iV = view.findViewById(R.id.arrow_iV);
            if (i < tabTexts.length) {
                title_tv.setText(tabTexts[i]);
            }
            // Tabs 0 and 1 start with the neutral sort icon and every other tab with the downward
            // filter arrow, all with black titles.
            if (i == 0) {
                title_tv.setTextColor(getResources().getColor(R.color.black));
                arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
            } else if (i == 1) {
                title_tv.setTextColor(getResources().getColor(R.color.black));
                arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
            } else {
                title_tv.setTextColor(getResources().getColor(R.color.black));
                arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrowa_down);
            }

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(view);
            tabLayout.addTab(tab, false);
        }
    }

    /**
     * Updates one tab's TabStateEnum from a select, unselect or reselect event. For tabs 0 and 1 a
     * first tap gives SELECTED and each reselect flips between SELECTED and RESELECTED; e.g.
     * tapping price three times goes NONE, SELECTED, RESELECTED, SELECTED, which
     * changeSortTypeParams turns into flags 0, 1, 0. On unselect the state drops to NONE unless
     * TabLayout reports position 2 as selected at that moment, in which case SELECTED stays and
     * any other state becomes RESELECTED.
     */
    private void changeTabStateEnumValue(TabLayout.Tab tab, boolean isSelected, boolean isTabDoubleClick){
        int position = tab.getPosition();
        if(position == 0){
            //当前价格Tab选中的情况
            if (isSelected) {
                // A NONE state reached through a reselect event goes straight to RESELECTED.
                if (priceTabStateEnum == TabStateEnum.NONE) {
                    //价格Tab状态为未选中
                    if (isTabDoubleClick) {
                        //重复点击
                        priceTabStateEnum = TabStateEnum.RESELECTED;
                    } else {
                        //单击
                        priceTabStateEnum = TabStateEnum.SELECTED;
                    }
                } else {
                    //在 SELECTED 与 RESELECTED 之间切换
                    priceTabStateEnum = priceTabStateEnum == TabStateEnum.SELECTED ? TabStateEnum.RESELECTED : TabStateEnum.SELECTED;
                }
            } else {
                //当前价格Tab未选中的情况
                //当前已选中的tabPosition为最后一个，即 规格Tab的position=2
                if(tabLayout.getSelectedTabPosition() == 2){
                    //01-规格Tab是选中的状态
                    priceTabStateEnum = priceTabStateEnum == TabStateEnum.SELECTED
                            ? TabStateEnum.SELECTED
                            : TabStateEnum.RESELECTED;
                }else{
                    //02-其它普通Tab是选中的状态，则各自的Tab点击状态置为 未选中状态
                    priceTabStateEnum = TabStateEnum.NONE;
                }

            }
        }else if(position == 1){
            //当前进度Tab选中的情况
            if (isSelected) {
                if (progressTabStateEnum == TabStateEnum.NONE) {
                    //进度Tab状态为未选中
                    if (isTabDoubleClick) {
                        //重复点击
                        progressTabStateEnum = TabStateEnum.RESELECTED;
                    } else {
                        //单击
                        progressTabStateEnum = TabStateEnum.SELECTED;
                    }
                } else {
                    //在 SELECTED 与 RESELECTED 之间切换
                    progressTabStateEnum = progressTabStateEnum == TabStateEnum.SELECTED ? TabStateEnum.RESELECTED : TabStateEnum.SELECTED;
                }
            } else {
                //当前进度Tab未选中的情况
                //当前已选中的tabPosition为最后一个，即 规格Tab的position=2
                if(tabLayout.getSelectedTabPosition() == 2){
                    //01-规格Tab是选中的状态
                    progressTabStateEnum = progressTabStateEnum == TabStateEnum.SELECTED
                            ? TabStateEnum.SELECTED
                            : TabStateEnum.RESELECTED;
                }else{
                    //02-其它普通Tab是选中的状态，则各自的Tab点击状态置为 未选中状态
                    progressTabStateEnum = TabStateEnum.NONE;
                }

            }
        }else if(position == 2){
            // Tab 2 does not cycle: a reselect always gives RESELECTED and a plain select gives
            // SELECTED.
            if (isSelected) {
                //当前规格Tab选中的情况
                if(isTabDoubleClick){
                    guigeTabStateEnum = TabStateEnum.RESELECTED;
                }else{
                    guigeTabStateEnum = TabStateEnum.SELECTED;
                }
            }else{
                //已经选择过规格，则保持选中状态
                if(currGuiGeSelectedPosition > -1){
                    guigeTabStateEnum =  TabStateEnum.SELECTED;
                }else{
                    guigeTabStateEnum =  TabStateEnum.NONE;
                }
            }
        }
    }

    /**
     * Wires the three tab callbacks, the pull-to-refresh and load-more listeners, and the product
     * item click.
     */
    private void setViewListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Holds the position TabLayout reports during this callback; the refetch below
                // runs only when that is 0 or 1, so tab 2 reloads through a popup pick instead.
                int jiageOrJinduTabLastPosition = tabLayout.getSelectedTabPosition();
                // The state must change before restyling and before changeSortTypeParams, because
                // both read the updated enum fields.
                changeTabStateEnumValue(tab, true, false);

                changeTabArrowDirection2(tab);

                changeSortTypeParams(tab);
                // The popup opens only for tab 2; for any other tab this closes a popup that may
                // still be open.
                showOrDismissPTSortPopupWindow(tab, true, false);
                if(jiageOrJinduTabLastPosition == 0 || jiageOrJinduTabLastPosition == 1){
                    // A new sort order restarts from the first page, so allDataList is replaced
                    // rather than extended.
                    pageNum = 1;
                    getListData(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the look of the unselected tab and the popup change here; the sort flag and
                // the list data are not touched.
                changeTabStateEnumValue(tab, false, false);
                changeTabArrowDirection2(tab);
                showOrDismissPTSortPopupWindow(tab, false, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Same sequence as onTabSelected but with isTabDoubleClick true, which flips tabs
                // 0 and 1 between ascending and descending and reopens the popup on tab 2.
                int jiageOrJinduTabLastPosition = tabLayout.getSelectedTabPosition();
                //tab重复选择，再次切换方向
                changeTabStateEnumValue(tab, true, true);
                changeTabArrowDirection2(tab);
                changeSortTypeParams(tab);
                showOrDismissPTSortPopupWindow(tab, true, true);
                if(jiageOrJinduTabLastPosition == 0 || jiageOrJinduTabLastPosition == 1){
                    pageNum = 1;
                    getListData(true);
                }
            }
        });
        // Starts enabled; getListData later turns it on or off from each page's size.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request is sent; onError steps it back if this
                // request fails.
                pageNum += 1;
                // Cleared so the response is appended, and so onFinish ends the load-more
                // animation instead of the refresh one.
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        if (ptProductRvAdapter != null) {
            ptProductRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Guards against a position that no longer fits after allDataList was cleared
                    // or shortened.
                    if (position < 0 || position >= allDataList.size()) {
                        return;
                    }

                    Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                    // The detail screen receives only the item's id, under the "id" key.
                    intent.putExtra("id", allDataList.get(position).getId());
                    startActivity(intent);
                }
            });
        }

    }


    /**
     * 显示或者隐藏 排序类型的popupwindow
     *
     * @param tab
     * @param isSelected         是否选中
     * @param isTabDoubleClicked 是否双击了type tab
     */
    private void showOrDismissPTSortPopupWindow(TabLayout.Tab tab, boolean isSelected, boolean isTabDoubleClicked) {
        // Tabs 0 and 1 never show the popup; any selection other than tab 2, and any unselect
        // event, closes it.
        if (tabLayout == null) {
            return;
        }

        //当前已选中的tabPosition为最后一个，即 规格Tab的position=2
        if(tabLayout.getSelectedTabPosition() == 2){
            if(isSelected || isTabDoubleClicked){
                View customView = tab.getCustomView();
                //增加白色背景
                customView.findViewById(R.id.child_ll).setBackgroundResource(R.color.white);
                // Arrays.asList gives a fixed-size list view over guigeTexts, which is handed to
                // the popup adapter.
                List<String> guigeList = Arrays.asList(guigeTexts);
                showPublishPopupwindow(guigeList);
            }else{
                dismissPTPopupWindow();
            }
        }else{
            dismissPTPopupWindow();
        }

    }

    /**
     * Builds a fresh popup each time, anchors it below the selected tab's custom view, then fills
     * its list through handleViewClicLogic.
     */
    private void showPublishPopupwindow(List<String> list) {
        View view = View.inflate(context, R.layout.v3_dialog_pt_popupwindow_layout, null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setFocusable(true)//是否获取焦点
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                .setTouchable(true) //PopupWindow 是否响应触摸事件
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {//弹框消失的时候的事件

                        // When the popup closes by itself, e.g. on an outside touch, this still
                        // restores the tab's background and arrow.
                        dismissPTPopupWindow();
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        if (tabLayout != null) {
            int selectedTabPosition = tabLayout.getSelectedTabPosition();
            TabLayout.Tab tab = tabLayout.getTabAt(selectedTabPosition);
            View customView = tab.getCustomView();
            customPopWindow.showAsDropDown(customView);
        }


        //处理popupwindow的逻辑
        handleViewClicLogic(view, list);
    }

    /**
     * Fills the popup's RecyclerView with the given labels and handles picks; the remembered index
     * is pushed into the adapter before setAdapter, so the list opens with that position
     * highlighted.
     */
    private void handleViewClicLogic(View view, List<String> list) {
        if (view == null) {
            return;
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (ptPopupSortTypeRvAdapter == null) {
            ptPopupSortTypeRvAdapter = new PTPopupSortTypeRvAdapter(context, R.layout.v3_item_rv_pt_sort_type_popup_layout, list);
            setPTPopupWindowCurrPosition();
            recyclerView.setAdapter(ptPopupSortTypeRvAdapter);
        } else {
            setPTPopupWindowCurrPosition();
            ptPopupSortTypeRvAdapter.setNewInstance(list);
            recyclerView.setAdapter(ptPopupSortTypeRvAdapter);
        }

        // Registered again on every popup show, replacing the previous listener on the shared
        // adapter.
        ptPopupSortTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ptPopupSortTypeRvAdapter.check(position);
                changeSortTabText(position);
                dismissPTPopupWindow();
                // This must run before goRefresh, because the request reads
                // currGuiGeSelectedPosition through getGuiGeStateType; e.g. picking position 2
                // sends guigeValues[2] as specsType.
                remenberLastPosition(position);
                //规格变化后刷新列表
                goRefresh();
            }
        });

    }

    /**
     * 记录下当前tab选择的位置
     *
     * @param position
     */
    private void remenberLastPosition(int position) {
        // The index is stored only while tab 2 is selected, so a pick is never recorded against
        // another tab.
        if (this.tabLayout != null) {
            //当前是规格tab
            if (this.tabLayout.getSelectedTabPosition() == 2) {
                this.currGuiGeSelectedPosition = position;
            }
        }
    }

    /**
     * 更改规格tab文本
     *
     * @param position
     */
    private void changeSortTabText(int position) {
        // Uses the last tab, which with three titles is tab 2, the one that opens the popup.
        // Position 0 restores the plain v3_guige label; any other position shows the picked label,
        // e.g. position 3 shows guigeTexts[3].
        if (tabLayout.getSelectedTabPosition() == tabLayout.getTabCount() - 1) {
            TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
            View customView = tab.getCustomView();
            TextView title_tv = customView.findViewById(R.id.title_tv);
            title_tv.setText(position == 0 ? getString(R.string.v3_guige) : guigeTexts[position]);
        }
    }

    /**
     * Copies the remembered index into the popup adapter only while tab 2 is selected; it is
     * called before the adapter is attached or refilled.
     */
    private void setPTPopupWindowCurrPosition() {
        if (tabLayout != null) {
            if (ptPopupSortTypeRvAdapter != null) {
                //当前是规格tab
                if (tabLayout.getSelectedTabPosition() == 2) {
                    ptPopupSortTypeRvAdapter.setCurrSelectedPosition(currGuiGeSelectedPosition);
                }
            }
        }
    }


    private void dismissPTPopupWindow() {
        // Works on whichever tab TabLayout reports as selected: it clears the popup background,
        // and for tab 2 keeps the orange arrow once its state is SELECTED or RESELECTED, otherwise
        // resets it to black.
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        TabLayout.Tab tab = tabLayout.getTabAt(selectedTabPosition);
        View customView = tab.getCustomView();
        customView.findViewById(R.id.child_ll).setBackgroundResource(android.R.color.transparent);
        TabLayout.Tab tab1 = tabLayout.getTabAt(selectedTabPosition);
        View customView1 = tab1.getCustomView();
        if (customView1 != null) {
            TextView title_tv = customView1.findViewById(R.id.title_tv);
            ImageView arrow_iV = customView1.findViewById(R.id.arrow_iV);

            if (selectedTabPosition == 2) {
                if(guigeTabStateEnum == TabStateEnum.SELECTED || guigeTabStateEnum == TabStateEnum.RESELECTED){
                    arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrow_down_orange);
                    title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                }else{
                    arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrowa_down);
                    title_tv.setTextColor(getResources().getColor(R.color.black));
                }
            }
        }


        // The isShowing check means the call made again from the dismiss listener only restyles
        // the tab and does not dismiss a second time.
        if (customPopWindow != null && customPopWindow.getPopupWindow().isShowing()) {
            customPopWindow.getPopupWindow().dismiss();
        }
    }


    /**
     *
     * @param tab 当前选中的tab 需要更改的用户的排序类型字段sort值
     */
    private void changeSortTypeParams(TabLayout.Tab tab) {
        // Only tabs 0 and 1 change the sort; tab 2 leaves productSortFlag as it was, so a guige
        // pick keeps the current price or progress order. NONE maps to -1, which makes getListData
        // leave the flag out.
        int currSelectedTabPosition = tab.getPosition();
        if(currSelectedTabPosition == 0){
            if(priceTabStateEnum == TabStateEnum.SELECTED){
                //0-价格升序
                productSortFlag = 0;
            }else if(priceTabStateEnum == TabStateEnum.RESELECTED){
                //1-价格降序
                productSortFlag = 1;
            }
            else{
                productSortFlag = -1;
            }
        }else if(currSelectedTabPosition == 1){
            if(progressTabStateEnum == TabStateEnum.SELECTED){
                //2-进度升序
                productSortFlag = 2;
            }else if(progressTabStateEnum == TabStateEnum.RESELECTED){
                //3-进度降序
                productSortFlag = 3;
            }else{
                productSortFlag = -1;
            }
        }
    }


    /**
     * 更改用户点击tab的箭头方向 升序或降序
     *
     * @param tab
     */
    private void changeTabArrowDirection2(TabLayout.Tab tab) {
        // Restyles one tab from its state: NONE is black with the neutral or down-arrow icon, and
        // SELECTED and RESELECTED are orange with opposite arrows. For tabs 0 and 1 it then resets
        // the other sort tab's look and reapplies the tab 2 highlight.
        int position = tab.getPosition();
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView title_tv = customView.findViewById(R.id.title_tv);
                ImageView arrow_iV = customView.findViewById(R.id.arrow_iV);
                if (position == 2) {
                    //当前规格Tab未选中
                    if (guigeTabStateEnum == TabStateEnum.NONE) {
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrowa_down);
                        title_tv.setTextColor(getResources().getColor(R.color.black));
                    }
                    //当前规格Tab选中
                    else if (guigeTabStateEnum == TabStateEnum.SELECTED) {
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrow_down_orange);
                        title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                    } else if (guigeTabStateEnum == TabStateEnum.RESELECTED) {
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrowa_up_orange);
                        title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                    }

                } else if (position == 0) {
                    if (priceTabStateEnum == TabStateEnum.NONE) {
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
                        title_tv.setTextColor(getResources().getColor(R.color.black));
                    } else if (priceTabStateEnum == TabStateEnum.SELECTED) {
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_down);
                        title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                    } else if (priceTabStateEnum == TabStateEnum.RESELECTED) {
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_up);
                        title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                    }
                    changePriceOrProgressTabState(tab);
                    changeSalingOrGuigeTabState();

                } else if (position == 1) {
                    if (progressTabStateEnum == TabStateEnum.NONE) {
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
                        title_tv.setTextColor(getResources().getColor(R.color.black));
                    }else if (progressTabStateEnum == TabStateEnum.SELECTED) {
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_down);
                        title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                    }else if (progressTabStateEnum == TabStateEnum.RESELECTED) {
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_up);
                        title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                    }
                    changePriceOrProgressTabState(tab);
                    changeSalingOrGuigeTabState();
                }


            }
        }
    }


    /**
     * 价格和进度的tab只能有一个选中状态
     */
    private void changePriceOrProgressTabState(TabLayout.Tab tab) {
        // 01-当前被点击的是"价格"tab，则 "进度"tab的arrow箭头状态，置为默认状态
        int position = tab.getPosition();
        // When the tapped sort tab is SELECTED, the other sort tab's icon and title go back to the
        // default look; its enum field is not changed here.
        if (position == 0) {
            if (priceTabStateEnum == TabStateEnum.SELECTED || priceTabStateEnum == TabStateEnum.SELECTED) {
                TabLayout.Tab tab2 = tabLayout.getTabAt(1);
                View customView2 = tab2.getCustomView();
                TextView title_tv2 = customView2.findViewById(R.id.title_tv);
                ImageView arrow_iV = customView2.findViewById(R.id.arrow_iV);
                arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
                title_tv2.setTextColor(getResources().getColor(R.color.black));
            }
        } else if (position == 1) {
            if (progressTabStateEnum == TabStateEnum.SELECTED || progressTabStateEnum == TabStateEnum.SELECTED) {
                TabLayout.Tab tab2 = tabLayout.getTabAt(0);
                View customView2 = tab2.getCustomView();
                TextView title_tv2 = customView2.findViewById(R.id.title_tv);
                ImageView arrow_iV = customView2.findViewById(R.id.arrow_iV);
                arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
                title_tv2.setTextColor(getResources().getColor(R.color.black));
            }
        }

    }

    /**
     * 如果规格tab已经有选择过了，则保持规格tab的已选择样式
     */
    private void changeSalingOrGuigeTabState() {
        // Runs after a tab 0 or 1 restyle so that choosing a sort does not visually clear an
        // earlier guige pick; the last tab is forced to orange with the down arrow.
        if (guigeTabStateEnum == TabStateEnum.SELECTED || guigeTabStateEnum == TabStateEnum.RESELECTED) {
            int tabCount = tabLayout.getTabCount();
            TabLayout.Tab tab2 = tabLayout.getTabAt(tabCount - 1);
            View customView2 = tab2.getCustomView();
            TextView title_tv2 = customView2.findViewById(R.id.title_tv);
            ImageView arrow_iV = customView2.findViewById(R.id.arrow_iV);
            title_tv2.setTextColor(getResources().getColor(R.color.orange_ff770f));
            arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrow_down_orange);
        }
    }

    /**
     * True for page-1 loads started by goRefresh and false for load-more; the response callbacks
     * read it when they run, not when the request was sent.
     */
    private boolean isPullDownRefresh = false;

    /**
     * Shared entry for the first load, pull-to-refresh, popup picks, search and reset: page 1,
     * replace mode, progress dialog requested.
     */
    private void goRefresh() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * 拼团列表数据查询的时间，单位毫秒
     */
    private long networkStartTime;
    private long networkEndTime;
    /**
     * Time from onStart to onSuccess of the latest request, handed to the product adapter with
     * each data set and zeroed in onFinish.
     */
    private long networkConsumeTime;

    /**
     * Posts one page request and applies the reply. If isShowDialog is true or isPullDownRefresh
     * is set, the page replaces allDataList; otherwise it is appended. Load-more stays enabled
     * only while a page returns 20 or more items.
     */
    private void getListData(boolean isShowDialog) {
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/groupPurchase/getBubbleGroupList")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNum)
                .params("specsType", getGuiGeStateType())
                .params("bubble", bubble)
                .params("searchParam", word);
        //0-价格升序, 1-价格降序, 2-进度升序, 3-进度降序; -1-按默认的排序
        if (productSortFlag > -1) {
            // The flag is sent only for values 0 to 3; at -1 the parameter is left out of the
            // request.
            request.params("flag", productSortFlag != -1 ? String.valueOf(productSortFlag) : "");
        }

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Start time for networkConsumeTime; onSuccess subtracts it.
                networkStartTime = System.currentTimeMillis();
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                networkEndTime = System.currentTimeMillis();
                networkConsumeTime = networkEndTime - networkStartTime;
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // getInt throws JSONException when code is missing or not numeric, and the
                    // catch below only logs it.
                    int code = jsonObject.getInt("code");
                    //成功[注意：code=1并不代表有数据 还是得判断是否为空，为空则显示空列表]
                    if (code == 1) {
                        // The body is parsed twice: once to read code, then with Gson into
                        // PTProductInfo to get the data list.
                        PTProductInfo ptProductInfo = GsonUtils.getInstance().fromJson(body, PTProductInfo.class);
                        if (ptProductInfo != null) {
                            List<PTProductInfo.DataDTO> dataDTOList = ptProductInfo.getData();
                            if (isShowDialog || isPullDownRefresh) {
                                //填充数据
                                if (dataDTOList != null && dataDTOList.size() > 0) {
                                    recyclerview.setVisibility(View.VISIBLE);
                                    nodata_ll.setVisibility(View.GONE);
                                    allDataList.clear();
                                    allDataList.addAll(dataDTOList);

                                    if (ptProductRvAdapter != null) {
                                        // Running countdown timers are stopped before the data is
                                        // swapped, then the adapter gets the latest request time
                                        // and the refreshed list.
                                        ptProductRvAdapter.cancelAllCountDownTimer();
                                        ptProductRvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                        ptProductRvAdapter.replaceData(allDataList);
                                    }
                                } else {
                                    recyclerview.setVisibility(View.GONE);
                                    nodata_ll.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (dataDTOList != null && dataDTOList.size() > 0) {
                                    // Later pages are appended; an empty later page changes
                                    // nothing here except turning load-more off below.
                                    allDataList.addAll(dataDTOList);
                                    ptProductRvAdapter.cancelAllCountDownTimer();
                                    ptProductRvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                    ptProductRvAdapter.replaceData(allDataList);
                                }
                            }
                            //列表数据达到20条时允许加载更多
                            if (dataDTOList != null && dataDTOList.size() >= 20) {
                                // The threshold counts the last page only. A page shorter than 20
                                // turns load-more off.
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                // A null data list also lands here and turns load-more off.
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } else {
                        // A code other than 1 shows the empty view on a page-1 load; on load-more
                        // it only stops further paging.
                        if (isShowDialog || isPullDownRefresh) {
                            recyclerview.setVisibility(View.GONE);
                            nodata_ll.setVisibility(View.VISIBLE);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged; the views and paging state stay as they
                    // were.
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only load-more pages are stepped back; e.g. a failed request for page 3 sets
                // pageNum to 2, so the next load-more asks for page 3 again.
                if (!isShowDialog && !isPullDownRefresh && pageNum > 1) {
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Reset after each request so an old duration is not reused.
                networkConsumeTime = 0;
                kProgressHUD.dismiss();
                // Ends whichever animation matches the current isPullDownRefresh value.
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * 获取当前选中规格对应的取值
     *
     * @return
     */
    private int getGuiGeStateType() {
        // currGuiGeSelectedPosition starts at 0 and only takes popup positions, so specsType is
        // guigeValues[0] until another popup entry is picked.
        int value = guigeValues[currGuiGeSelectedPosition];
        return value;
    }


    /**
     * Stores the search word; when isVisible is false no request is made and the word is sent with
     * the next fetch.
     */
    public void goSearch(String searhWord, boolean isVisible) {
        this.word = searhWord;
        if (isVisible) {
            goRefresh();
        }
    }

    public void resetData() {
        // Clears only the search word before reloading page 1; bubble and the sort and guige
        // choices stay as they are.
        this.word = "";
        goRefresh();
    }

    public void setBubble(String bubble) {
        // Null or empty input is ignored and an earlier bubble stays; the new value is only sent
        // with the next fetch, since no refresh starts here.
        if (!TextUtils.isEmpty(bubble)) {
            this.bubble = bubble;
        }
    }


    /**
     *当前fragment销毁后，取消页面上正在计时的TimerTask
     * 销毁fragment，回收adapter对象占用的资源
     */
    @Override
    public void onDestroy() {
        if (ptProductRvAdapter != null) {
            ptProductRvAdapter.cancelAllCountDownTimer();
        }
        super.onDestroy();
    }
}
