/*
 * Shows the signed-in user's influence reviews: an outer seller/buyer tab row picks the endpoint,
 * and an inner tab row picks the review type shown through the ViewPager adapter. Selecting either
 * tab or pulling down calls goRefreshData, which resets paging, bumps refreshSeq and fetches page
 * 1. Pulling up fetches the next page. Each response writes per-type counts into the inner tab
 * titles and hands the accumulated allDataList to the adapter under the selected type. urlEnum,
 * influType, pageNun, refreshSeq and allDataList are shared between the tab handlers, the refresh
 * listeners and the request callbacks.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyInfluenceVPAdapter;
import com.peldero.cyzsportscard.module.model.MyInfluenceInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的影响力列表
 */
public class MyInfluenceListAct extends BaseActivity implements DialogInterface.OnCancelListener {

    private ImageButton back_ibtn;
    private TabLayout buy_sale_tablayout;
    private TabLayout tablayout;
    private ViewPager viewpager;
    private SmartRefreshLayout refreshLayout; //下拉刷新布局

    private KProgressHUD kProgressHUD;

    /**
     * Read once in onCreate; getListData does nothing while it, its data or its user is null.
     */
    private UserInfo userInfo;
    /**
     * Base titles of the inner tabs; counts are appended to these, and resetTabTitleNumber puts
     * the bare titles back.
     */
    private String[] influenceTitleTabs;
    private MyInfluenceVPAdapter myInfluenceVPAdapter;

    /**
     * True for a refresh and false for load-more. Each request keeps its own isShowDialog to
     * decide whether its response replaces the list or appends a page.
     */
    private boolean isPullDownRefresh = false;  //是否是下拉刷新
    /**
     * Goes up on every refresh, so a load-more response from before it can be recognised.
     */
    private int refreshSeq = 0;
    /**
     * Rows of every page loaded for the current endpoint and type: a refresh clears it, a
     * load-more appends, and the whole list goes to the adapter each time.
     */
    private List<MyInfluenceInfo.DataBean> allDataList = new ArrayList<>();

    //顶部两个大tab
    //切换时，请求的Url地址
    private UrlEnum urlEnum = UrlEnum.SALER;

    /**
     * Sent as influType; derived from the inner tab position, so it starts at 1 for the first tab.
     */
    private int influType = getInfluenceTypeValue(0); //（默认好评）
    /**
     * Sent as pageNum: reset to 1 on refresh, raised on load-more and lowered back when that
     * page's request fails.
     */
    private int pageNun = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Listeners are registered before the outer tabs are added, and custom views exist before
        // any selection, because the selection handlers restyle those views and start the first
        // fetch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_influence_list);

        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        // Cancelling the progress dialog calls onCancel, which drops this screen's pending
        // requests.
        kProgressHUD.setCancellable(this);
        influenceTitleTabs = getResources().getStringArray(R.array.influence_tabs);

        initView();
        setViewLisetner();
        addTabs();
        addNavTabs();

        //默认选择卖家、好评
        buy_sale_tablayout.getTabAt(0).select();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);

        buy_sale_tablayout = (TabLayout)findViewById(R.id.buy_sale_tablayout);
        tablayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);

        if (myInfluenceVPAdapter == null){
            // Built once with the inner tab titles; setupWithViewPager then creates the inner tabs
            // that addTabs decorates, so addTabs must run after this method.
            myInfluenceVPAdapter = new MyInfluenceVPAdapter(context, influenceTitleTabs);
        }
        viewpager.setAdapter(myInfluenceVPAdapter);
        tablayout.setupWithViewPager(viewpager);
    }

    private void setViewLisetner() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //交易状态选项卡
        buy_sale_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                    // Outer position 0 selects the seller endpoint; any other position selects the
                    // buyer endpoint.
                    if (tab.getPosition() ==0){
                        urlEnum = UrlEnum.SALER;
                    }else{
                        urlEnum = UrlEnum.BUYER;
                    }
                //切换买家/卖家后，选择好评 选项
                tablayout.getTabAt(0).select();
                // The inner reset above fires the inner listener only when another type was
                // selected; influType is then set explicitly, so the refresh below asks for type 1
                // either way.
                changeNavTabItemState(true,tab);
                //切换卖家/买家后，选中默认的好评 类型
                influType = getInfluenceTypeValue(0);
                //刷新数据
                goRefreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeNavTabItemState(false,tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        //点评类型 选项卡
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabItemState(true,tab);

                // Maps position to the type value, e.g. position 2 gives 3.
                influType = getInfluenceTypeValue(tab.getPosition());
                //刷新数据
                goRefreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabItemState(false,tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //首先禁用上拉加载
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down starts again from page 1 of the current endpoint and type.
                goRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //分页
                pageNun++;
                isPullDownRefresh = false;
                // Passing false makes the response append rather than replace, skips the progress
                // dialog, and lets onError roll pageNun back if this page fails.
                getListData(false);
            }
        });

    }


    //刷新数据
    private void goRefreshData(){
        pageNun = 1;
        // Bumped before the request, so a load-more still in flight carries an older sequence and
        // is ignored. For example, a page-3 load-more sent with seq 4 is followed by a refresh
        // that makes it 5; the page-3 reply sees 4 ≠ 5 and is dropped.
        refreshSeq++;
        isPullDownRefresh = true;
        getListData(true);
    }


    //更新 外层的交易状态tab 选项
    private void changeNavTabItemState(boolean isSelected, TabLayout.Tab tab) {
        // Expects the custom view built by addNavTabs; only text colour and weight differ between
        // states, and the indicator stays hidden in both.
        View customView = tab.getCustomView();
        TextView tabitem_tv = customView.findViewById(R.id.tabitem_tv);
        View indicatorView = customView.findViewById(R.id.indicator_view2);
        if (isSelected){
            //选中
            tabitem_tv.setTextColor(getResources().getColor(R.color.black));
            tabitem_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            indicatorView.setVisibility(View.GONE);
        }else{
            tabitem_tv.setTextColor(getResources().getColor(R.color.deep_gray));
            tabitem_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicatorView.setVisibility(View.GONE);
        }
    }

    //更新 内层的 点评类型tab 选项
    private void changeTabItemState(boolean isSelected, TabLayout.Tab tab){
        View customView = tab.getCustomView();
        TextView name_tv = customView.findViewById(R.id.name_tv);
        // INVISIBLE still takes up layout space, unlike GONE, so the tab keeps its size when
        // deselected.
        View indicatorView = customView.findViewById(R.id.indicator_view);
        if (isSelected){
            //选中
            name_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
            indicatorView.setVisibility(View.VISIBLE);
        }else{
            name_tv.setTextColor(getResources().getColor(R.color.n_medium_black_7e7e8a));
            indicatorView.setVisibility(View.INVISIBLE);
        }
    }


    //添加 大的交易状态 tabs
    private void addNavTabs() {
        // One custom tab per entry of the nav array, with the arrow hidden and the first entry
        // styled as selected to match the default choice.
        String[] navtabs = getResources().getStringArray(R.array.influence_nav_tabs);
        for (int i = 0; i < navtabs.length; i++) {
            TabLayout.Tab tab = buy_sale_tablayout.newTab();
            View contentLay = View.inflate(context, R.layout.sm_tabitem_layout, null);
            View indicatorView = contentLay.findViewById(R.id.indicator_view2);

            ImageView arrow_pic_iv = (ImageView) contentLay.findViewById(R.id.arrow_pic_iv);
            TextView tabitem_tv = (TextView) contentLay.findViewById(R.id.tabitem_tv);

            arrow_pic_iv.setVisibility(View.GONE);
            if (i == 0) {   //默认选中
                tabitem_tv.setTextColor(getResources().getColor(R.color.black));
                tabitem_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                indicatorView.setVisibility(View.GONE);
            } else {
                tabitem_tv.setTextColor(getResources().getColor(R.color.deep_gray));
                tabitem_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                indicatorView.setVisibility(View.GONE);
            }
            tabitem_tv.setText(navtabs[i]);
            // The custom view is attached before the tab is added, so it is already in place
            // whenever the tab becomes selected.
            tab.setCustomView(contentLay);
            buy_sale_tablayout.addTab(tab);
        }
    }

    //添加 内层的 点评类型 tabs
    private void addTabs(){
        // Decorates tabs that already exist rather than adding new ones, so getTabAt(i) must
        // return a tab for every title.
        for (int i=0; i<influenceTitleTabs.length; i++) {
            View view = View.inflate(context, R.layout.n_trade_tab_common_layout, null);
            TextView name_tv = (TextView) view.findViewById(R.id.name_tv);
            View indicatorView = (View)view.findViewById(R.id.indicator_view);

            if (i ==0){//默认 好评 选中
                indicatorView.setVisibility(View.VISIBLE);
                name_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
            }else{
                indicatorView.setVisibility(View.INVISIBLE);
                name_tv.setTextColor(getResources().getColor(R.color.n_medium_black_7e7e8a));
            }

            name_tv.setText(influenceTitleTabs[i]);
            tablayout.getTabAt(i).setCustomView(view);
        }
    }


    /**
     * 获取列表 数据
     * @param isShowDialog 显示加载框
     */
    private void getListData(boolean isShowDialog) {
        // A missing user means no request, so neither the dialog nor the refresh indicator is
        // touched.
        if (null == userInfo || null == userInfo.getData() || null == userInfo.getData().getUser()){
            //用户未登录的情况下，不处理任何数据
            return;
        }

        //从UserInfo对象里获取用户信息
        UserInfo.UserBean user = userInfo.getData().getUser();
        // Snapshot of the page and refresh generation for this request, compared later in onError
        // and in the load-more branch.
        final int requestPage = pageNun;
        final int requestSeq = refreshSeq;
        // Uses the seller URL when urlEnum is SALER and the buyer URL otherwise.
        PostRequest<String> request = OkGo.<String>post((urlEnum == UrlEnum.SALER? UrlEnum.SALER:UrlEnum.BUYER).getUrl()).tag(this)
                .params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("influType", influType)
                .params("pageNum", pageNun);
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Only refresh requests show the dialog, and it is not shown a second time while
                // already visible.
                if (isShowDialog && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.getString("code");
                    // code is read as a string and must equal "1"; any other value shows the
                    // server's msg in a toast.
                    if ("1".equals(code)) {  //获取数据成功 code==1

                        //更新各个tab选项的 数量
                        //返回的是Content对象，包含全部的三种类型的数量
                        JSONObject contentObject = jsonObject.optJSONObject("content");
                        // counts come from the content object; if it is absent, the titles go back
                        // to their bare form.
                        if (contentObject != null){
                            updateTabTitleNumber(contentObject.toString());
                        }else{
                            //重置，不显示数量
                            resetTabTitleNumber();
                        }

                        //解析列表数据
                        MyInfluenceInfo myInfluenceInfo = GsonUtils.getInstance().fromJson(str, MyInfluenceInfo.class);
                        //将影响值集合传入MyInfluenceVPAdapter对象中
                        if (myInfluenceInfo != null) {
                            // The whole body is parsed again with Gson; data becomes the page's
                            // rows.
                            List<MyInfluenceInfo.DataBean> list = myInfluenceInfo.getData();

                            // A refresh request drops rows from earlier pages or from another
                            // type first.
                            if (isShowDialog) {  //刷新才会走这里
                                // Dropped here so that rows from earlier pages, or from another
                                // endpoint or type, do not mix with page 1.
                                allDataList.clear();
                                if (list != null) {
                                    allDataList.addAll(list);
                                    if (myInfluenceVPAdapter != null) {
                                        // Adapter type is the inner position plus one (0→1, 1→2,
                                        // 2→3); any other position leaves the adapter unchanged.
                                        int curVpPosition = tablayout.getSelectedTabPosition();
                                        //更新当前页面的数据展示集合
                                        if (curVpPosition == 0) {
                                            myInfluenceVPAdapter.replaceAll(allDataList, 1);
                                        } else if (curVpPosition == 1) {
                                            myInfluenceVPAdapter.replaceAll(allDataList, 2);
                                        } else if (curVpPosition == 2) {
                                            myInfluenceVPAdapter.replaceAll(allDataList, 3);
                                        }
                                    }

                                    // Load-more stays enabled only while a page returns rows; a
                                    // refresh returning 0 rows turns pull-up off.
                                    if (list.size() > 0){//有返回数据时，开启上拉加载功能
                                        refreshLayout.setEnableLoadMore(true);
                                    }else{
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            } else { //加载下一页
                                // Appends only when no refresh has started since this request was
                                // sent.
                                if (list != null && requestSeq == refreshSeq) {
                                    allDataList.addAll(list);
                                    //更新
                                    int curVpPosition = tablayout.getSelectedTabPosition();
                                    //更新当前页面的数据展示集合
                                    if (curVpPosition == 0) {
                                        myInfluenceVPAdapter.replaceAll(allDataList, 1);
                                    } else if (curVpPosition == 1) {
                                        myInfluenceVPAdapter.replaceAll(allDataList, 2);
                                    } else if (curVpPosition == 2) {
                                        myInfluenceVPAdapter.replaceAll(allDataList, 3);
                                    }

                                    if (list.size() > 0){//有返回数据时，开启上拉加载功能
                                        refreshLayout.setEnableLoadMore(true);
                                    }else{
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            }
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
                // Rolls back a failed load-more so the next pull-up asks for the same page: page 3
                // fails, pageNun returns to 2, and the next pull-up asks for 3 again. The check
                // against requestPage keeps a newer refresh or load-more from being undone, and
                // the check for more than 1 keeps the page at 1 or above.
                if (!isShowDialog && pageNun == requestPage && pageNun > 1) {
                    pageNun--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error. It dismisses the dialog and stops whichever
                // indicator matches this request.
                kProgressHUD.dismiss();
                if (isShowDialog){
                    // Stops whichever indicator this request's kind started; the dialog dismiss
                    // above also runs for load-more, where it was never shown.
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    //更新 tab选项的数量
    private void updateTabTitleNumber(String contentStr){
        try {
            JSONObject jsonObject = new JSONObject(contentStr);
            // Counts are joined to the titles with no separator, and missing keys give 0; e.g.
            // goodCounts 12 shows the first title followed by 12. The first three tabs must have
            // custom views.
            int goodCounts = jsonObject.optInt("goodCounts");
            int badCounts = jsonObject.optInt("badCounts");
            int compCounts = jsonObject.optInt("compCounts");
            TextView tv = tablayout.getTabAt(0).getCustomView().findViewById(R.id.name_tv);
            tv.setText(influenceTitleTabs[0] + goodCounts);
            tv = tablayout.getTabAt(1).getCustomView().findViewById(R.id.name_tv);
            tv.setText(influenceTitleTabs[1] + badCounts);
            tv = tablayout.getTabAt(2).getCustomView().findViewById(R.id.name_tv);
            tv.setText(influenceTitleTabs[2] + compCounts);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //重置 tab选项的数量
    private void resetTabTitleNumber(){
        // Tabs without a custom view are skipped.
        for (int i = 0; i < influenceTitleTabs.length; i++) {
            View customView = tablayout.getTabAt(i).getCustomView();
            if (customView!=null){
                TextView tv = customView.findViewById(R.id.name_tv);
                tv.setText(influenceTitleTabs[i]);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every request tagged with this activity, both refreshes and load-mores.
        OkGo.getInstance().cancelTag(this);
    }

    //根据tab位置获取接口定义的类型值
    private int getInfluenceTypeValue(int position){
        // Tab position to the type value the endpoints expect: 0→1, 1→2, 2→3, and -1 for any other
        // position.
        int value = -1;//接口定义的类型 值
        switch (position){
            case 0://好评: 1
                value = 1;
                break;
            case 1:
                value = 2;
                break;
            case 2:
                value = 3;
                break;
        }
        return value;
    }

    /**
     * The outer tab's endpoint; getListData reads the URL from here on each request.
     */
    enum UrlEnum{
        SALER("https://api.example/api/user/get/influence"),
        BUYER("https://api.example/api/user/buyer-influence");

        private String url;
        UrlEnum(String url){
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

}
