/*
 * Shows the user's stored sell items in two tabs. It loads them page by page through OkGo POST
 * requests tagged with the activity into allDataList, the same list object the adapter holds, and
 * pushes that list to the adapter with replaceAll after it changes. Rows can be deleted one at a
 * time by swiping left, or picked through the adapter's checked positions for batch delete or
 * batch publish. A select-all box skips one listener callback whenever checkEventIntercept is set.
 * EventBus messages replace or remove the row last opened through onDetail, and onDestroy
 * unregisters from EventBus, cancels the tagged requests and stops the adapter's timers.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyStoreHouseLvAdapter;
import com.peldero.cyzsportscard.enums.StoreOperateEnums;
import com.peldero.cyzsportscard.listener.IStoreOperateListener;
import com.peldero.cyzsportscard.module.model.MyBargainBuyInfo;
import com.peldero.cyzsportscard.module.model.MyStoreHouseInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.tabs.TabLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的仓库
 */

public class MyStoreHouseListAct extends BaseActivity implements DialogInterface.OnCancelListener,View.OnClickListener,IStoreOperateListener {
    private final String TAG = "MyStoreHouseListAct";
    /**
     * Read from the application object in onCreate. getListData and requestDeleteStore take the
     * user id and token from its nested user, and send nothing when that data or user is null.
     */
    private UserInfo userInfo;
    private RelativeLayout parent_view_rl;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private ImageButton right_operate_ibtn;
    private TextView three_operate_tv;
    private TabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private ExpandableListView expandable_listview;
    private SwipeMenuListView swipeMenuListView;
    private LinearLayout nodata_ll;
    private KProgressHUD kProgressHUD;
    /**
     * One-based page number sent as pageNum by getListData.
     */
    private int pageNum = 1;
    /**
     * Backing list for the adapter, which is built around this same object. Positions reported by
     * the adapter (checked positions, onDetail, onCheckState, the swipe menu) index into it, so
     * changes here are followed by adapter.replaceAll to keep both in step.
     */
    private List<MyStoreHouseInfo> allDataList = new ArrayList<>();
    private MyStoreHouseLvAdapter adapter;
    private LinearLayout bottom_operate_ll;
    private LinearLayout one_level_operate_ll;
    private LinearLayout two_level_operate_ll;
    private TextView onekey_delete_tv;
    private TextView onekey_shelf_tv;
    private TextView go_delete_tv;
    private TextView go_publish_tv;
    /**
     * Sent as the type parameter of the list request. onTabSelected sets it from the tab position
     * (position 0 gives 1, position 1 gives 2) before calling goRefresh.
     */
    private int tabType = 1; // 1代表待上架，2代表已下架
    /**
     * 控制在点击某个item并且是处于下架状态时下拉刷新，需要清除所有的选择
     */
    private boolean isPullDownRefresh;
    /**
     * 是否是处于全选状态
     */
    private CheckBox all_choice_cb;

    /**
     * 总的待上架数量
     */
    private int totalWaitPublishCount = -1;

    /**
     * 当前类中执行了选中或者是取消选中类的操作来改变IsChecked的状态，不需要回调事件来作处理了
     */
    private boolean checkEventIntercept;
    /**
     * 待上架数量
     */
    private int waitUpShelfCount;
    /**
     * 交易完成数量
     */
    private int endCountOrderCount;
    /**
     * Titles from the store_tabs array. They are loaded in onCreate before initView because addTab
     * creates one tab per entry, and updateTabCount appends counts to the first two.
     */
    private String[] tabTitles;

    /**
     * Row index last passed to onDetail, or -1 before any tap. onRefreshDateEventMsg replaces or
     * removes the row at this index after checking that it lies inside allDataList.
     */
    private int currClickPosition = -1;
    private CustomPopWindow customPopWindow;
    /**
     * 总的不能上架的数量
     */
    private int cannotPublishCount;
    private MyBargainBuyInfo.DataBean dataBean;

    /**
     * Steps run in a fixed order. userInfo and the tab titles come first, since initView and
     * addTab read them. The views, adapter and swipe menu come next, and autoRefresh runs last:
     * its refresh callback, installed in setViewListener, runs goRefresh and loads page 1 of the
     * first tab. The EventBus registration made here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_storehouse);
        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        // Cancelling the progress dialog calls onCancel, which cancels every OkGo request tagged
        // with this activity.
        kProgressHUD.setCancellable(this);
        tabTitles = getResources().getStringArray(R.array.store_tabs);
        initView();
        setSwipeMenuListView();
        if (refreshLayout != null){
            refreshLayout.autoRefresh(); // 自动下拉刷新
        }
        // 注册eventbus
        EventBus.getDefault().register(this);
    }

    /**
     * 界面销毁后再有回调就会有可能报错
     * @param storeHouseInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDateEventMsg(MyStoreHouseInfo storeHouseInfo){
        // Handles a MyStoreHouseInfo posted on EventBus and delivered on the main thread.
        // operateType 1 puts the object in place of the row at currClickPosition, 2 removes that
        // row, and other values are ignored. Both need the adapter and an index inside the list:
        // with five rows an index of 4 is used and 5 is skipped. Exceptions from either path are
        // logged, not thrown.
        if (storeHouseInfo != null){
            try {
                if (storeHouseInfo.getOperateType() == 1){
                    if (adapter != null && currClickPosition != -1){
                        if (currClickPosition > -1 && currClickPosition < allDataList.size()){
                            allDataList.set(currClickPosition,storeHouseInfo);
                            adapter.replaceAll(allDataList);
                        }
                    }
                }else if (storeHouseInfo.getOperateType() == 2){
                    if (adapter != null && currClickPosition != -1){
                        if (currClickPosition > -1 && currClickPosition < allDataList.size()){
                            // Checked entries are list positions, so they are cleared first. The
                            // removal below shifts every later index down by one and would leave
                            // old checks pointing at other rows.
                            adapter.clearAllCheck(); // 起先清空掉所有的check,然后会在回调里面判断当前的数据集是否去移除
                            if (all_choice_cb != null && all_choice_cb.isChecked()){
                                // The flag makes the select-all listener skip the callback this
                                // setChecked triggers, so that callback does not also run
                                // cancelCheckAll or touch load-more. The flag is set only when the
                                // box is checked, because an unchecked box fires no callback; the
                                // flag would then stay set and swallow the user's next tap.
                                checkEventIntercept = true;
                                all_choice_cb.setChecked(false);
                            }
                            allDataList.remove(currClickPosition);
                            adapter.replaceAll(allDataList);
                        }
                    }
                }
            }catch (Exception e){
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Binds the views and creates the adapter over allDataList, with this activity as its operate
     * listener so row taps arrive in onDetail and onCheckState. It then hides the search and
     * manage buttons, builds the tabs and attaches listeners. onTabSelected is attached only
     * later, in setViewListener, so addTab styles the first tab as selected by hand.
     */
    private void initView() {
        parent_view_rl = (RelativeLayout) findViewById(R.id.parent_view_rl);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        right_operate_ibtn = (ImageButton) findViewById(R.id.right_operate_ibtn);
        three_operate_tv = (TextView) findViewById(R.id.three_operate_tv);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        expandable_listview = (ExpandableListView) findViewById(R.id.expandable_listview);
        swipeMenuListView = (SwipeMenuListView) findViewById(R.id.listview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        bottom_operate_ll = (LinearLayout) findViewById(R.id.bottom_operate_ll);
        one_level_operate_ll = (LinearLayout) findViewById(R.id.one_level_operate_ll);
        two_level_operate_ll = (LinearLayout) findViewById(R.id.two_level_operate_ll);
        onekey_delete_tv = (TextView) findViewById(R.id.onekey_delete_tv);
        onekey_shelf_tv = (TextView) findViewById(R.id.onekey_shelf_tv);
        go_delete_tv = (TextView) findViewById(R.id.go_delete_tv);
        go_publish_tv = (TextView) findViewById(R.id.go_publish_tv);
        all_choice_cb = (CheckBox) findViewById(R.id.all_choice_cb);

        title_tv.setText(getString(R.string.my_store));
        adapter = new MyStoreHouseLvAdapter(context, R.layout.item_lv_mystorehouse, allDataList);
        adapter.setStoreOperateListener(this);
        swipeMenuListView.setAdapter(adapter);
        // 初始化操作按钮的显示状态
        right_operate_ibtn.setVisibility(View.GONE);
        three_operate_tv.setVisibility(View.GONE);

        addTab();
        setViewListener();
    }

    /**
     * 添加tab页
     */
    private void addTab() {
        // Inflates one custom view per title and adds it as a tab. Index 0 starts with a visible
        // indicator and dark text, the others with an invisible indicator and light text, matching
        // what changeTabViewStates applies on later selection changes.
        for (int i = 0 ; i < tabTitles.length; i++){
            View tabView = View.inflate(context,R.layout.n_trade_tab_common_layout,null);
            TextView name_tv = (TextView) tabView.findViewById(R.id.name_tv);
            View indicator_view = tabView.findViewById(R.id.indicator_view);
            name_tv.setText(tabTitles[i]);
            if (i == 0){ // 默认选中的为第一个tab
                indicator_view.setVisibility(View.VISIBLE); // 显示当前底部选中的指示器
                name_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
            }else{
                indicator_view.setVisibility(View.INVISIBLE);
                name_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
            }
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
    }

    /**
     * 改变tab的状态
     * @param tab
     * @param selected
     */
    private void changeTabViewStates(TabLayout.Tab tab,boolean selected){
        // Restyles a tab built by addTab: visible indicator and dark text when selected, invisible
        // indicator and light text otherwise. A null tab is ignored, and the custom view is
        // expected to contain name_tv and indicator_view.
        if (tab != null){
            View customView = tab.getCustomView();
            TextView name_tv = (TextView) customView.findViewById(R.id.name_tv);
            View indicator_view = customView.findViewById(R.id.indicator_view);
            if (selected){
                indicator_view.setVisibility(View.VISIBLE); // 显示当前底部选中的指示器
                name_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
            }else{
                indicator_view.setVisibility(View.INVISIBLE);
                name_tv.setTextColor(getResources().getColor(R.color.n_light_gray_b8bbc3));
            }
        }
    }

    /**
     * 更新tab的数量
     */
    private void updateTabCount() {
        // Puts counts after the first two titles: waitUpShelfCount on tab 0 and endCountOrderCount
        // on tab 1. A wait count of 3 gives the title followed by (3). Any further tabs are left
        // unchanged. getStoreCount calls this once its counts arrive.
        if (tabLayout != null){
            for (int i = 0 ; i < tabLayout.getTabCount(); i++){
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (i == 0){
                    tabAt.setText(tabTitles[i] + "(" + waitUpShelfCount + ")");
                }else if (i == 1){
                    tabAt.setText(tabTitles[i] + "(" + endCountOrderCount + ")");
                }
            }
        }
    }

    /**
     * Gives each row one red delete action, 90dp wide converted to pixels, revealed by swiping
     * left. Tapping it (menu index 0) sends requestDeleteStore for that row's position.
     */
    private void setSwipeMenuListView() {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(context,90f));
                // set item title
                deleteItem.setTitle(getString(R.string.delete));
                // set item title color
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                deleteItem.setTitleSize(16);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        swipeMenuListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        swipeMenuListView.setMenuCreator(creator);
        /*
         * 0 代表删除
         */
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                // Index 0 is the only item the creator adds, so other indexes have no action.
                switch (index) {
                    case 0: // delete
                        // Guards against a swipe on an empty list, since requestDeleteStore reads
                        // allDataList at this position.
                        if (allDataList != null && allDataList.size() > 0){
                            requestDeleteStore(position);// 根据拿到的position去列表中获取删除的实体id
                        }
                        break;
                }
                // Returning false lets the list close the swiped menu after the tap.
                return false;
            }
        });
    }

    /**
     * Routes the button clicks to onClick and wires the refresh layout, tab selection and
     * select-all box.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        right_operate_ibtn.setOnClickListener(this);
        three_operate_tv.setOnClickListener(this);
        onekey_delete_tv.setOnClickListener(this);
        onekey_shelf_tv.setOnClickListener(this);
        go_delete_tv.setOnClickListener(this);
        go_publish_tv.setOnClickListener(this);
        // 禁用上啦加载事件
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum grows here, a failed load-more steps it back, and goRefresh resets it to 1.
                pageNum++;
                // Clearing this flag, together with passing isShowDialog false, is what makes
                // getListData append the page instead of replacing the list.
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabViewStates(tab,true);

                // Ends any running refresh or load-more animation and cancels in-flight requests
                // tagged with this activity. Without this, a late response for the old tab could
                // fill the list of the new one.
                if (refreshLayout != null){ // 换成其他tab的时候，应该停止掉refreshLayout的刷新事件
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    OkGo.getInstance().cancelTag(MyStoreHouseListAct.this);
                }
                // Tab 0 lists type 1 with no selection controls. Tab 1 lists type 2 with the
                // publish selection controls from resetViewState(true). goRefresh then clears the
                // checks and reloads page 1 for the new type.
                int position = tab.getPosition();
                if (position == 0){
                    resetViewState(false);
                    tabType = 1;
                    // resetViewState(false) makes the bottom bar visible, so hiding it has to come
                    // after that call.
                    bottom_operate_ll.setVisibility(View.GONE);
                }else if (position == 1){
                    resetViewState(true);
                    tabType = 2;
                }
                goRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabViewStates(tab,false);
            }

            // Tapping the current tab again does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A change made by the user calls checkAll or cancelCheckAll on the adapter and turns
        // load-more on in both cases. A change made by code with checkEventIntercept set is
        // swallowed instead, and the flag is cleared so only that one callback is skipped.
        all_choice_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkEventIntercept){
                    checkEventIntercept = false;
                    return;
                }
                if (isChecked){
                    refreshLayout.setEnableLoadMore(true);
                    if (adapter != null){
                        adapter.checkAll();
                    }
                }else{
                    refreshLayout.setEnableLoadMore(true);
                    if (adapter != null){
                        adapter.cancelCheckAll();
                    }
                }
            }
        });
    }

    /**
     * Starts a fresh load of page 1 for the current tabType, with the progress dialog shown and
     * isPullDownRefresh set so getListData replaces the list. Checks are cleared and the
     * select-all box is unchecked first, without running its listener, because positions checked
     * in the old list would not match the new one. Pull-to-refresh, tab changes and a batch delete
     * done with select-all on all call this.
     */
    private void goRefresh(){
        if (adapter != null){
            if (adapter.getAllCheckedPositionList().size() > 0){
                adapter.clearAllCheck(); // 进行下拉刷新的只要清除掉所有的check状态
            }
        }
        // 切换列表状态之前去除掉全选状态
        if (all_choice_cb.isChecked()){
            checkEventIntercept = true;
            all_choice_cb.setChecked(false);
        }
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * Handles the screen's buttons: back, search, the manage toggle, entering delete or publish
     * selection, and sending the chosen batch action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.right_operate_ibtn:
                startActivity(new Intent(context,MyStoreSearchAct.class));
                break;
            case R.id.three_operate_tv: // 管理
                // 在删除和上架两种选择状态之间切换
                if (go_delete_tv.getVisibility() == View.VISIBLE){
                    go_delete_tv.setVisibility(View.GONE);
                    go_publish_tv.setVisibility(View.VISIBLE);
                    three_operate_tv.setText(getString(R.string.manager));
                    if (adapter != null){
                        adapter.setStoreOperateEnums(StoreOperateEnums.ONEKEY_PUBLISH); // 设置为可见选择状态
                        adapter.clearAllCheck();
                        all_choice_cb.setChecked(false);
                    }
                }else{
                    go_delete_tv.setVisibility(View.VISIBLE);
                    go_publish_tv.setVisibility(View.GONE);
                    three_operate_tv.setText(getString(R.string.cancel));
                    if (adapter != null){
                        adapter.setStoreOperateEnums(StoreOperateEnums.ONEKEY_DELETE); // 设置为可见选择状态
                        adapter.clearAllCheck();
                        all_choice_cb.setChecked(false);
                    }
                }
                break;
            // Enters delete selection: the first-level bar gives way to the second-level bar with
            // the delete send button and the manage toggle, and the search button is hidden.
            // Nothing changes when the adapter is null.
            case R.id.onekey_delete_tv: // 点击一键删除
                if (adapter != null){
                    adapter.setStoreOperateEnums(StoreOperateEnums.ONEKEY_DELETE);
                    right_operate_ibtn.setVisibility(View.GONE);
                    three_operate_tv.setVisibility(View.VISIBLE);
                    one_level_operate_ll.setVisibility(View.GONE);
                    two_level_operate_ll.setVisibility(View.VISIBLE);
                    go_delete_tv.setVisibility(View.VISIBLE);
                    go_publish_tv.setVisibility(View.GONE);
                }
                break;
            // Enters publish selection the same way, showing the publish send button instead of
            // the delete one.
            case R.id.onekey_shelf_tv: // 点击全部上架
                if (adapter != null){
                    adapter.setStoreOperateEnums(StoreOperateEnums.ONEKEY_PUBLISH);
                    right_operate_ibtn.setVisibility(View.GONE);
                    three_operate_tv.setVisibility(View.VISIBLE);
                    one_level_operate_ll.setVisibility(View.GONE);
                    two_level_operate_ll.setVisibility(View.VISIBLE);
                    go_delete_tv.setVisibility(View.GONE);
                    go_publish_tv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.go_delete_tv: // 执行一键删除请求
                // Deletes the checked rows at once, with no confirm step; an empty selection only
                // shows a prompt.
                List<String> allCheckedSellId = getCheckedSellIds();
                if (allCheckedSellId.size() > 0){
                    requestOneKeyDelete(allCheckedSellId);
                }else {
                    ToastUtils.show(context,getString(R.string.please_choice));
                }
                break;
            case R.id.go_publish_tv: // 执行一键上架请求
                // Publishing goes through a confirm dialog first; an empty selection only shows a
                // prompt.
                List<String> checkedSellIds = getCheckedSellIds();
                if (checkedSellIds.size() > 0){
                    showConfirmPublishDialog(checkedSellIds);
                }else {
                    ToastUtils.show(context,getString(R.string.please_choice));
                }
                break;
        }
    }

    /**
     * 展示出确认上架的提示弹出框
     * @param checkedSellIdList 被选中的数据的sellId集合
     */
    private void showConfirmPublishDialog(List<String> checkedSellIdList) {
        // Builds the publish confirm dialog from a custom layout, and a tap outside does not close
        // it. The close button only dismisses it. The confirm button dismisses it and then sends
        // requestOnKeyPublish with the ids collected when the publish button was pressed.
        View confirmPublishBargainView = View.inflate(context, R.layout.dialog_confirm_publish_bargain_layout, null);
        ImageButton diss_ibtn = (ImageButton) confirmPublishBargainView.findViewById(R.id.diss_ibtn);
        TextView ok_tv = (TextView) confirmPublishBargainView.findViewById(R.id.ok_tv);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(confirmPublishBargainView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // The width is applied to the dialog's window after show(), once that window exists, using
        // the qb_px_300 dimension.
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.qb_px_300);
        window.setAttributes(params);
        diss_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null){
                    alertDialog.dismiss();
                }
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null){
                    alertDialog.dismiss();
                }
                // 执行一键上架请求
                requestOnKeyPublish(checkedSellIdList);
            }
        });
    }

    /**
     * 获取被选中条目的sellId集合
     * @return sellId集合
     */
    private List<String> getCheckedSellIds() {
        // Turns the adapter's checked positions into item ids as strings, in the order the adapter
        // lists them. With positions [0, 2] holding ids 15 and 40 the result is ["15", "40"]. Each
        // position must be inside allDataList. With no adapter the list is empty, which callers
        // treat as nothing chosen.
        List<String> allCheckedSellIds = new ArrayList<>(); // 拿出来的id数组
        if (adapter != null) {
            List<Integer> allCheckedPositionList = adapter.getAllCheckedPositionList();
            for (int i = 0; i < allCheckedPositionList.size(); i++) {
                Integer position = allCheckedPositionList.get(i);
                int sellId = allDataList.get(position).getId();
                allCheckedSellIds.add(String.valueOf(sellId));
            }
        }
        return allCheckedSellIds;
    }

    /**
     *
     * @param isShowPublishBtn 是否显示上架按钮
     */
    private void resetViewState(boolean isShowPublishBtn){
        // Sets the controls for a tab. With true (tab 1) the bottom bar shows the second-level
        // bar, the manage toggle labelled manager and the publish send button, and the adapter
        // goes into publish selection. With false (tab 0) the bottom bar is made visible, but its
        // first- and second-level bars, manage toggle and send buttons are hidden, and the adapter
        // mode is NONE. Both clear the adapter's checks but leave the select-all box as it is.
        if (isShowPublishBtn){
            // 显示底部一键上架等按钮
            bottom_operate_ll.setVisibility(View.VISIBLE);
            // 显示出一键删除和一键上架的时候都需要把右上角的搜索图标隐藏掉
            right_operate_ibtn.setVisibility(View.GONE);
            // 显示三级操作
            three_operate_tv.setVisibility(View.VISIBLE);
            // 还需要把一级操作隐藏掉
            one_level_operate_ll.setVisibility(View.GONE);
            // 显示二级操作
            two_level_operate_ll.setVisibility(View.VISIBLE);
            // 控制去删除，去上架按钮
            go_publish_tv.setVisibility(View.VISIBLE);
            go_delete_tv.setVisibility(View.GONE);
            // 由于tab变换，管理的状态需要还原
            three_operate_tv.setText(getString(R.string.manager));
            if (adapter != null){
                adapter.setStoreOperateEnums(StoreOperateEnums.ONEKEY_PUBLISH);
                adapter.clearAllCheck();
            }
        }else{
            bottom_operate_ll.setVisibility(View.VISIBLE);
            right_operate_ibtn.setVisibility(View.GONE);
            three_operate_tv.setVisibility(View.GONE);
            one_level_operate_ll.setVisibility(View.GONE);
            two_level_operate_ll.setVisibility(View.GONE);
            // 控制去删除，去上架按钮
            go_publish_tv.setVisibility(View.GONE);
            go_delete_tv.setVisibility(View.GONE);
            if (adapter != null){
                adapter.setStoreOperateEnums(StoreOperateEnums.NONE);
                adapter.clearAllCheck();
            }
        }
    }

    /**
     * 一键上架执行请求
     * @param sellIds 选中的sellId集合
     */
    private void requestOnKeyPublish(final List<String> sellIds) {
        // Sends the checked ids for publishing, adding each id as its own sellId URL parameter,
        // with the userId and token fields. isAll is 1 when the select-all box is checked and 0
        // otherwise.
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://app.example/api/sell/up-store")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .addUrlParams("sellId",sellIds);

        if (all_choice_cb.isChecked()){
            stringPostRequest.params("isAll",1);
        }else{
            stringPostRequest.params("isAll",0);
        }

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The dialog is shown only if it is not already up, since another request may have
                // shown it.
                if (kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultDate = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultDate);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)){
                        if (adapter != null){
                            removeCheckedDataForList();// 移除掉被选中的对象实体数据
                            adapter.clearAllCheck(); // 清空掉所有被选中的position
                            if (adapter.getCount() == 0){
                                nodata_ll.setVisibility(View.VISIBLE);
                                bottom_operate_ll.setVisibility(View.GONE);
                            }else{
                                resetViewState(true);
                            }
                        }
                        // 清空掉全选状态
                        if (all_choice_cb.isChecked()){
                            checkEventIntercept = true;
                            all_choice_cb.setChecked(false);
                        }
                        ToastUtils.show(context,msg);
                    }else{
                        ToastUtils.showForLong(context,msg);
                    }
                }catch (JSONException e){
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            // OkGo calls onFinish after both success and error, so the progress dialog is
            // dismissed either way.
            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 执行一键删除请求
     * @param sellIds 被选中类的sellId集合
     */
    private void requestOneKeyDelete(List<String> sellIds){
        // Sends the checked ids for deletion the same way as requestOnKeyPublish, but without the
        // isAll flag.
        OkGo.<String>post("https://app.example/api/sell/delete-store")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .addUrlParams("sellId",sellIds)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()){
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String resultDate = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(resultDate);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // As with publishing, checked rows are removed before the checks are
                            // cleared, and an empty list shows the no-data view.
                            if ("1".equals(code)){
                                if (adapter != null){
                                    removeCheckedDataForList();// 移除掉被选中的对象实体数据
                                    adapter.clearAllCheck(); // 清空掉所有被选中的position
                                    if (adapter.getCount() == 0){
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    }
                                }
                                // With select-all on, the first page is reloaded. goRefresh also
                                // unchecks the box while suppressing its listener, so the box is
                                // already unchecked by the following test.
                                if (all_choice_cb.isChecked()){
                                    goRefresh();
                                }
                                // 清空掉全选状态
                                if (all_choice_cb.isChecked()){
                                    all_choice_cb.setChecked(false);
                                }
                                ToastUtils.show(context,msg);
                            }else{
                                ToastUtils.showForLong(context,msg);
                            }
                        }catch (JSONException e){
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
     * 移除掉被选中类的实体对象数据
     */
    private void removeCheckedDataForList(){
        // Collects the checked rows as objects first and removes them in one removeAll call.
        // Removing by index inside the loop would shift later rows: with checks at 1 and 3, taking
        // out row 1 first would move the old row 3 to index 2. removeAll drops every element equal
        // to a collected one. With nothing checked, neither the list nor the adapter is touched.
        if (adapter != null){
            List<MyStoreHouseInfo> tempAllDataList = new ArrayList<>();
            List<Integer> allCheckedPositionList = adapter.getAllCheckedPositionList();
            for (int i = 0; i < allCheckedPositionList.size() ; i++) {
                Integer position = allCheckedPositionList.get(i);
                MyStoreHouseInfo dataBean = allDataList.get(position);
                tempAllDataList.add(dataBean); // 先添加到临时集合中，不然在循环添加的时候导致位置发生错乱
            }
            if (tempAllDataList.size() > 0){
                allDataList.removeAll(tempAllDataList);
                adapter.replaceAll(allDataList);
            }
        }
    }

    /**
     * 删除库存请求
     *
     * @param position
     */
    private void requestDeleteStore(final int position) {
        // Deletes one row by its id, sending the user id and token from userInfo, and does nothing
        // when that user data is missing. The id is read when the request is sent, and onSuccess
        // removes the row by the position captured then. This relies on the list keeping that
        // order until the reply arrives.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            int sellId = allDataList.get(position).getId();
            OkGo.<String>post("https://app.example/api/sell/delete-store")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("sellId", sellId)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if (kProgressHUD != null && !kProgressHUD.isShowing()){
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String resultData = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(resultData);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // On success the row is removed, checks are cleared because the
                                // positions after it shift, and the select-all box is unchecked
                                // without its listener. A code other than "1" shows no message.
                                if ("1".equals(code)){
                                    allDataList.remove(position);
                                    if (adapter != null){
                                        adapter.clearAllCheck();
                                        adapter.replaceAll(allDataList);
                                    }
                                    if (all_choice_cb.isChecked()){
                                        checkEventIntercept = true;
                                        all_choice_cb.setChecked(false);
                                    }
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

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            kProgressHUD.dismiss();
                        }
                    });
        }
    }

    /**
     * Loads one page of the current tab. isShowDialog is true from goRefresh and false from
     * load-more, and together with isPullDownRefresh it picks the mode: both false appends the
     * page, anything else replaces the list. A page with fewer than 10 rows turns load-more off. A
     * successful reply updates totalWaitPublishCount and cannotPublishCount, and a failed
     * load-more steps pageNum back.
     */
    private void getListData(final boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://app.example/api/sell/sellDown-list")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("pageNum", pageNum)
                    .params("type",tabType)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // The progress dialog appears only for refreshes, not for load-more.
                            if (kProgressHUD != null && !kProgressHUD.isShowing() && isShowDialog) {
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String resultData = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(resultData);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)){
                                    List<MyStoreHouseInfo> dataList = parseJson(resultData);
                                    // Append branch: the page's rows are added even when empty,
                                    // but the adapter is refreshed only when some arrived. A page
                                    // of 12 rows keeps load-more on, while 7 rows turns it off as
                                    // the last page.
                                    if (!isShowDialog && !isPullDownRefresh){ // 说明为加载更多
                                        if (dataList != null){
                                            allDataList.addAll(dataList);
                                            if (dataList.size() > 0){
                                                adapter.replaceAll(allDataList);
                                            }
                                            if (dataList.size() >= 10){
                                                refreshLayout.setEnableLoadMore(true);
                                            }else{
                                                refreshLayout.setEnableLoadMore(false);
                                            }

                                            // With select-all on, checkAll runs again so the
                                            // appended rows are checked too.
                                            if (adapter != null && all_choice_cb.isChecked()){ // 上拉加载的过程中就要全选
                                                adapter.checkAll(); // 默认全选
                                            }
                                        }
                                        if (all_choice_cb.isChecked()){
                                            if (adapter != null){
                                                adapter.checkAll();
                                            }
                                        }
                                    }else{ // 说明为下拉刷新
                                        // Replace branch with rows: the list view replaces the
                                        // no-data view, and the bottom bar shows only on tab index
                                        // 1. The shared list is cleared and refilled in place, so
                                        // the adapter still points at it.
                                        if (dataList != null && dataList.size() > 0){
                                            nodata_ll.setVisibility(View.GONE);
                                            swipeMenuListView.setVisibility(View.VISIBLE);
                                            if (tabLayout.getSelectedTabPosition() == 1){
                                                bottom_operate_ll.setVisibility(View.VISIBLE);
                                            }else{
                                                bottom_operate_ll.setVisibility(View.GONE);
                                            }

                                            allDataList.clear();
                                            allDataList.addAll(dataList);
                                            // The adapter normally exists from initView; this
                                            // branch builds a new one around the same list and
                                            // registers this activity on it again.
                                            if (adapter == null){
                                                adapter = new MyStoreHouseLvAdapter(context, R.layout.item_lv_mystorehouse, allDataList);
                                                adapter.setStoreOperateListener(MyStoreHouseListAct.this);
                                                swipeMenuListView.setAdapter(adapter);
                                            }else{
                                                adapter.cancelAllCountDownTime(); // 列表变动了之后就需要取消掉之前所有条目的定时器
                                                adapter.replaceAll(allDataList);
                                            }
                                            // Same rule as when appending: 10 or more rows means
                                            // another page may follow.
                                            if (dataList.size() >= 10){
                                                refreshLayout.setEnableLoadMore(true);
                                            }else{
                                                refreshLayout.setEnableLoadMore(false);
                                            }

                                            if (tabLayout.getSelectedTabPosition() == 1){
                                                three_operate_tv.setVisibility(View.VISIBLE);
                                            }
                                        }else{
                                            if (tabLayout.getSelectedTabPosition() == 1){
                                                three_operate_tv.setVisibility(View.GONE);
                                            }
                                            bottom_operate_ll.setVisibility(View.GONE);
                                            nodata_ll.setVisibility(View.VISIBLE);
                                            swipeMenuListView.setVisibility(View.GONE);
                                        }
                                    }
                                    // count is read on each successful reply and becomes -1 when
                                    // absent. cannotPublishCount is recomputed over the whole list
                                    // for the select-all test in onCheckState.
                                    totalWaitPublishCount = jsonObject.optInt("count",-1);
                                    cannotPublishCount = totalCannotPublishCount();
                                }else{
                                    if (!isShowDialog && !isPullDownRefresh){
                                        // A failed load-more gives back its page: pageNum 3
                                        // becomes 2, and the next load-more asks for page 3 again.
                                        pageNum -= 1;
                                    }
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(context,msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A network failure shows a generic toast and, on load-more, steps pageNum
                        // back in the same way.
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtils.show(context, getString(R.string.request_exception));
                            if (!isShowDialog && !isPullDownRefresh){
                                pageNum -= 1;
                            }
                        }

                        // The progress dialog is dismissed on both paths. isPullDownRefresh
                        // decides whether the refresh or the load-more animation is ended.
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            kProgressHUD.dismiss();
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
     * Builds MyStoreHouseInfo objects from the data array when code is "1", and returns an empty
     * list for any other code. id, name, shortDesc, price, dollarPrice and showImageUrl are
     * required. The other fields default to 0 when absent, or to an empty string for shelvesTime.
     * A JSONException stops parsing but keeps what was built, so if the third object lacks price
     * the first two are returned.
     */
    private List<MyStoreHouseInfo> parseJson(String jsonString) {
        List<MyStoreHouseInfo> dataList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String code = jsonObject.getString("code");
            if ("1".equals(code)) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.getJSONObject(i);
                    int id = object.getInt("id");
                    String name = object.getString("name");
                    String shortDesc = object.getString("shortDesc");
                    double price = object.getDouble("price");
                    double dollarPrice = object.getDouble("dollarPrice");
                    int tradingChoose = object.optInt("tradingChoose");
                    int tradingType = object.optInt("tradingType");
                    int tradingStatus = object.optInt("tradingStatus");
                    int isBargain = object.optInt("isBargain");
                    String showImageUrl = object.getString("showImageUrl");
                    int tradingWay = object.optInt("tradingWay");
                    String shelvesTime = object.optString("shelvesTime");
                    int wareStatus = object.optInt("wareStatus");
                    int pledgeStatus = object.optInt("pledgeStatus");
                    int pledgeCash = object.optInt("pledgeCash");

                    MyStoreHouseInfo storeInfo = new MyStoreHouseInfo();
                    storeInfo.setId(id);
                    storeInfo.setName(name);
                    storeInfo.setShortDesc(shortDesc);
                    storeInfo.setPrice(price);
                    storeInfo.setDollarPrice(dollarPrice);
                    storeInfo.setTradingType(tradingType);
                    storeInfo.setTradingStatus(tradingStatus);
                    storeInfo.setIsBargain(isBargain);
                    storeInfo.setShowImageUrl(showImageUrl);
                    storeInfo.setTradingWay(tradingWay);
                    storeInfo.setShelvesTime(shelvesTime);
                    storeInfo.setTradingChoose(tradingChoose);
                    storeInfo.setWareStatus(wareStatus);
                    storeInfo.setPledgeCash(pledgeCash);
                    storeInfo.setPledgeStatus(pledgeStatus);

                    dataList.add(storeInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * 获取仓库中的一些数据
     */
    private void getStoreCount() {
        // Asks for the two tab counts. When code is 1 it stores waitCount and endCount (0 if
        // absent) and updates the tab titles; a failed or non-1 reply leaves the titles as they
        // were.
        OkGo.<String>post("https://app.example/api/sell/sellDown-list-count")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String dataJson = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(dataJson);
                            if (jsonObject.getInt("code") == 1) {
                                waitUpShelfCount = jsonObject.optInt("waitCount");
                                endCountOrderCount = jsonObject.optInt("endCount");
                                updateTabCount();
                            }
                        }catch (JSONException e){
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 计算当前共有多少个不能发布的条目数量，
     * @return 不能上架的条目数量
     */
    private int totalCannotPublishCount(){
        // Counts rows in allDataList whose wareStatus is 1; with six rows of which two have
        // wareStatus 1, the result is 2. onCheckState subtracts this from the row count to know
        // how many checks make a full selection.
        int currCannotPublishCount = 0;
        for (int i = 0; i < allDataList.size(); i++) {
            MyStoreHouseInfo myStoreHouseInfo = allDataList.get(i);
            int wareStatus = myStoreHouseInfo.getWareStatus();
            myStoreHouseInfo.getTradingStatus();
            if (wareStatus == 1){
                currCannotPublishCount ++;
            }
        }
        return currCannotPublishCount;
    }

    /**
     * Records the tapped row, then opens its detail screen with the item id as the id extra and
     * request code 130. A later EventBus message can then update or remove that row. The index is
     * stored even when it fails the range check, and onRefreshDateEventMsg checks the range again.
     */
    @Override
    public void onDetail(int position) {
        // 点击紧紧跳转到详情页面
        currClickPosition = position;
        if (position > -1 && position < adapter.getCount()){
            int sellId = allDataList.get(position).getId();
            Intent intent = new Intent(context, NTransCardDetailActivity2.class);
            intent.putExtra("id",sellId);
            startActivityForResult(intent,130);
        }
    }

    /**
     * Toggles one row's check. Unchecking a row while select-all is on turns the box off without
     * its listener, so the other checks stay. Checking a row turns the box on, again without its
     * listener, once the checked count equals the row count minus cannotPublishCount: with 8 rows,
     * 2 of which cannot be published, the sixth check switches it on.
     */
    @Override
    public void onCheckState(int position) {
        if (position > -1 && position < adapter.getCount()) {
            if (adapter != null) {
                if (adapter.isChecked(position)) {
                    adapter.unCheck(position);
                    if (all_choice_cb.isChecked()){
                        checkEventIntercept = true;
                        all_choice_cb.setChecked(false);
                    }
                } else {
                    adapter.check(position);
                    // 查看当前所有选中的数量和数据的数量是否相同
                    List<Integer> allCheckedPositionList = adapter.getAllCheckedPositionList();
                    int allCheckedSize = allCheckedPositionList.size(); // 总共被选中条目的数量
                    int allCountDownTimersSize = allDataList.size() - cannotPublishCount; // 从总条目数量中减去所有的不能上架的数量
                    if (allCountDownTimersSize == allCheckedSize) {
                        // 将全选状态改变为不是当前手动操作状态
                        checkEventIntercept = true;
                        all_choice_cb.setChecked(true);
                    }
                }
            }
        }
    }

    /**
     * Called when the progress dialog is cancelled; every request tagged with this activity is
     * cancelled with it.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Only passes the result to the superclass, and the result for request code 130 is not read
     * here; row changes are applied in onRefreshDateEventMsg.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unregisters from EventBus so no more messages reach this screen. It also cancels the tagged
     * requests so their callbacks do not touch torn-down views and stops the adapter's countdown
     * timers, all before super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        // 移除掉注册的eventbus
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        OkGo.getInstance().cancelTag(this);
        if (adapter != null){
            adapter.cancelAllCountDownTime();
        }
        super.onDestroy();
    }
}
