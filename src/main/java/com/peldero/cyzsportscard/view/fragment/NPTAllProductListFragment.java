/*
 * Shows a paged, filterable list of group-purchase products, with a ball-type grid above it and a
 * tab strip where positions 0 and 3 open a drop-down list of status or specification choices and
 * positions 1 and 2 set a price or progress sort. Ball-type, popup, sort and search changes funnel
 * into goRefresh, which resets to page 1 and calls getListData, while pull-up paging calls
 * getListData with the next page. getListData posts the current category, status value, sort flag,
 * spec value and search word, then replaces or extends allDataList and switches between the list
 * and the empty view. Tab styling, popup visibility and the sort flag are driven from the tab
 * listener through shared fields (isSelected, isRelected, lastTabSelectedPosition and the
 * remembered popup indexes), so the helpers depend on state written by one another and on the
 * order they are called in.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTBallTypesRvAdapter;
import com.peldero.cyzsportscard.adapter.PTPopupSortTypeRvAdapter;
import com.peldero.cyzsportscard.adapter.PTProductRvAdapter;
import com.peldero.cyzsportscard.module.model.PTBannerInfo;
import com.peldero.cyzsportscard.module.model.PTProductInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.Login;
import com.peldero.cyzsportscard.view.activity.SMPinTuanCommonDetailActivity2;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NPTAllProductListFragment extends BaseFragment implements DialogInterface.OnCancelListener {
    /**
     * Used only as the log tag when a response body fails to parse as JSON.
     */
    private final String TAG = "NPTProductListFragment";
    private Context context;
    private RelativeLayout topNavRL;
    private TabLayout tabLayout;
    private LinearLayout nodata_ll;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview, ball_type_rv;
    private PTProductRvAdapter ptProductRvAdapter;
    /**
     * Backing list given to the product adapter at creation and passed again through replaceData;
     * a refresh with rows clears and refills it, load-more appends, so it holds every loaded page
     * in order.
     */
    private List<PTProductInfo.DataDTO> allDataList = new ArrayList<>();
    private PTBallTypesRvAdapter ptBallTypesRvAdapter;
    private List<PTBannerInfo.DataBean> allBannerList = new ArrayList<>();
    private String[] tabTexts, ptBallTypeTexts;
    /**
     * Page index sent as pageNo, starting at 1; load-more increments it before the request and
     * onError takes it back, so if page 3 fails pageNum returns to 2 and the next pull asks for
     * page 3 again.
     */
    private int pageNum;
    private int currBallTypes = 0;//0全部，1配件，2球星卡，3破卡
    /**
     * Maps a ball-type grid position to the category code sent to the server, so its order and
     * length must match the pt_ball_types labels shown in the grid.
     */
    private int ballTypes[] = new int[]{0, 1, 2, 3};
    /**
     * Both flags are written by the tab listener through the assignments inside the helper call
     * arguments, and dismissPTPopupWindow reads them later to style the filter tabs after the most
     * recent tab event.
     */
    private boolean isSelected = false;//是否选中
    private boolean isRelected = false;//是否再次选中
    /**
     * Set when a tab is unselected and read by the unselect branch of changeTabArrowDirection to
     * decide whether a sort tab is restyled; -1 until the first tab switch.
     */
    private int lastTabSelectedPosition = -1;
    /**
     * The most recently shown filter popup; a new one is built on each open and closed through
     * dismissPTPopupWindow.
     */
    private CustomPopWindow customPopWindow;
    /**
     * One adapter serves both the status popup and the spec popup; its data list is swapped each
     * time a popup opens.
     */
    private PTPopupSortTypeRvAdapter ptPopupSortTypeRvAdapter;
    private boolean isPullDownRefresh;
    //产品排序：-1未选，2/3-价格，4/5-拼团进度
    private int productSortFlag = -1;//产品排序
    /**
     * Kept so that at most one is true; changePriceOrProgressTabState reads them to reset the
     * other sort tab to its neutral look.
     */
    private boolean priceTabIsSelected = false, progressTabIsSelected = false;
    /**
     * Text and value arrays are parallel: the popup position chosen for a label indexes the value
     * sent to the server, so each text array and its value array must share length and order.
     */
    private String[] salingTexts, guigeTexts;
    /**
     * Indexes into those arrays, starting at the first entry; they persist across popups so the
     * adapter can re-highlight the last choice.
     */
    private int currSalingSelectedPosition = 0, currGuiGeSelectedPosition = 0;
    private int[] salingValues, guigeValues;
    private String word = "";//搜索参数
    /**
     * Round trip of the current request in milliseconds, e.g. start 1000 and end 1350 give 350; it
     * is handed to the product adapter and cleared in onFinish.
     */
    private long networkStartTime, networkEndTime, networkConsumeTime;//网络耗时

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Registering the fragment as the cancel listener sends a cancel of the progress dialog to
        // onCancel, which drops the requests tagged with this fragment.
        kProgressHUD.setCancellable(this);
        // Loaded here because initView and addTabs, run later from onViewCreated, need tabTexts
        // and ptBallTypeTexts already filled.
        tabTexts = getResources().getStringArray(R.array.v3_pt_all_product_tabs);
        ptBallTypeTexts = getResources().getStringArray(R.array.pt_ball_types);
        salingTexts = getResources().getStringArray(R.array.v3_pt_saling_texts);
        salingValues = getResources().getIntArray(R.array.v3_pt_saling_values);
        guigeTexts = getResources().getStringArray(R.array.v3_guige_texts);
        guigeValues = getResources().getIntArray(R.array.v3_guige_values);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the layout's root are not applied by
        // the inflater.
        return View.inflate(context, R.layout.frag_pt_all_product_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onViewCreated has built the views, adapters and
        // listeners that getListData writes to.
        goRefresh();
    }

    private void initView(View view) {
        tabLayout = view.findViewById(R.id.tablayout);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerview = view.findViewById(R.id.recyclerview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        topNavRL = view.findViewById(R.id.top_navigation_relativelayout);

        ball_type_rv = view.findViewById(R.id.ball_type_rv);
        ball_type_rv.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));//4代表每行的列数
        // Adapters are created once per fragment instance, so when the view is rebuilt the same
        // adapters and allDataList are reattached and loaded rows reappear.
        if (ptBallTypesRvAdapter == null)
            ptBallTypesRvAdapter = new PTBallTypesRvAdapter(context, R.layout.v3_item_rv_pt_ball_type_layout, Arrays.asList(ptBallTypeTexts));
        ball_type_rv.setAdapter(ptBallTypesRvAdapter);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_1)));
        if (ptProductRvAdapter == null)
            ptProductRvAdapter = new PTProductRvAdapter(context, R.layout.n_item_rv_pt_all_product_layout, allDataList);
        recyclerview.setAdapter(ptProductRvAdapter);

        // Tabs are added before the listener is attached, so building them does not run the
        // selection, sort or popup logic.
        addTabs();
        setViewListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        initUserInfoData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void setViewListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A fresh selection starts a sort in its first direction: with isRelected cleared,
                // tab 1 sorts with flag 2 and tab 2 with flag 4.
                isRelected = false;
                int currTabSelectedPosition = tabLayout.getSelectedTabPosition();
                // The order matters: changeTabArrowDirection relies on the price and progress
                // flags set first, and each isSelected = true also updates the field that
                // dismissPTPopupWindow later reads.
                changePriceOrProgressTabSelectedValue(tab, isSelected = true, false);
                changeTabArrowDirection(tab, isSelected = true, false);
                changeSortTypeParams(tab, isSelected = true, false);
                showOrDismissPTSortPopupWindow(tab, isSelected = true, false);
                // Only the sort tabs reload at once; tabs 0 and 3 only open their popup and reload
                // after a choice is made in it.
                if (currTabSelectedPosition == 1 || currTabSelectedPosition == 2) {
                    goRefresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Stores the position that getSelectedTabPosition reports while the old tab is
                // being left, for changeTabArrowDirection to compare against.
                lastTabSelectedPosition = tabLayout.getSelectedTabPosition();
                changeTabArrowDirection(tab, isSelected = false, false);
                // With isSelected and isRelected both false, showOrDismissPTSortPopupWindow takes
                // a dismiss path for any tab, so leaving a tab closes an open popup.
                showOrDismissPTSortPopupWindow(tab, isSelected = false, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int currTabSelectedPosition = tabLayout.getSelectedTabPosition();
                // Each tap on the tab already selected flips isRelected, so repeated taps on price
                // alternate flag 3 with the up arrow and flag 2 with the down arrow, and on tabs 0
                // and 3 reopen the popup.
                isRelected = !isRelected;
                changePriceOrProgressTabSelectedValue(tab, isSelected = true, false);
                changeTabArrowDirection(tab, isSelected = true, isRelected);
                changeSortTypeParams(tab, isSelected = true, isRelected);
                showOrDismissPTSortPopupWindow(tab, isSelected = true, isRelected);
                if (currTabSelectedPosition == 1 || currTabSelectedPosition == 2) {
                    goRefresh();
                }
            }
        });
        // Load-more starts enabled; each response then switches it according to the size of the
        // returned page.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                // Marks the pending request as load-more, so onSuccess appends instead of
                // replacing and onFinish stops the footer rather than the header.
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        if (ptBallTypesRvAdapter != null) {
            ptBallTypesRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the ball type already checked does nothing, so the same category is
                    // not reloaded.
                    if (!ptBallTypesRvAdapter.isChecked(position)) {
                        currBallTypes = ballTypes[position];
                        ptBallTypesRvAdapter.check(position);
                        goRefresh();
                    }
                }
            });
        }
        if (ptProductRvAdapter != null) {
            ptProductRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The list can be browsed without logging in, but opening a product's detail
                    // first sends the user to the forced login screen.
                    if (!myApplication.isUserIsLogin()) {
                        jumpLogin();
                    } else {
                        // The detail screen is opened with the id read from allDataList by this
                        // position, so the position is checked against that list's bounds.
                        if (position >= 0 && position < allDataList.size()) {
                            Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                            intent.putExtra("id", allDataList.get(position).getId());
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    private void jump2WechatLiveVideoList() {
        // Launches the release build of a WeChat mini program through the WeChat open SDK,
        // identified by the app id and mini program user name given here.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID");//微信appid
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        api.sendReq(req);
    }


    private void goRefresh() {
        // Resets to page 1 and marks the request as a refresh, so the response replaces
        // allDataList and the refresh header is stopped when it finishes.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    private void jumpLogin() {
        Intent loginIntent = new Intent(context, Login.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra asks the login screen to treat this as a forced login; request code 135
        // identifies its result.
        loginIntent.putExtra("is_force_login", true);
        startActivityForResult(loginIntent, 135);
    }


    private int getProductStateType() {
        // Server value paired with the status option last chosen in the tab 0 popup; index 0 until
        // a choice is made.
        return salingValues[currSalingSelectedPosition];
    }

    private int getGuiGeStateType() {
        // Server value paired with the spec option last chosen in the last tab's popup; index 0
        // until a choice is made.
        return guigeValues[currGuiGeSelectedPosition];
    }

    private void getListData(boolean isShowDialog) {
        // Posts every current filter in one request tagged with this fragment so onCancel can
        // abort it; flag goes as an empty string while productSortFlag is still -1, meaning no
        // sort tab has been chosen.
        OkGo.<String>post("https://api.example/api/groupPurchase/getGroupPurchaseList")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNum)
                .params("category", currBallTypes)
                .params("type", getProductStateType())//筛选状态
                .params("flag", productSortFlag != -1 ? String.valueOf(productSortFlag) : "")//排序
                .params("specsType", getGuiGeStateType())//商品规格
                .params("searchParam", word)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The start time is taken here so onSuccess can work out the round trip
                        // handed to the adapter.
                        networkStartTime = System.currentTimeMillis();
                        if (kProgressHUD != null && !kProgressHUD.isShowing())
                            kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        networkEndTime = System.currentTimeMillis();
                        networkConsumeTime = networkEndTime - networkStartTime;
                        String body = response.body();
                        try {
                            JSONObject jsonObj = new JSONObject(body);
                            // Only code 1 counts as success; any other code is handled like an
                            // empty first page or the end of paging.
                            int status = jsonObj.getInt("code");
                            if (status == 1) {
                                PTProductInfo instance = GsonUtils.getInstance().fromJson(body, PTProductInfo.class);
                                if (instance != null) {
                                    List<PTProductInfo.DataDTO> data = instance.getData();
                                    // isShowDialog is true only for calls from goRefresh, so this
                                    // branch handles a first-page load: rows replace the list, no
                                    // rows show the empty view.
                                    if (isShowDialog || isPullDownRefresh) {
                                        if (data != null && data.size() > 0) {
                                            recyclerview.setVisibility(View.VISIBLE);
                                            nodata_ll.setVisibility(View.GONE);
                                            allDataList.clear();
                                            allDataList.addAll(data);
                                            if (ptProductRvAdapter != null) {
                                                // Countdown timers of the current rows are stopped
                                                // before the data is replaced, and the adapter gets
                                                // the request duration measured above.
                                                ptProductRvAdapter.cancelAllCountDownTimer();
                                                ptProductRvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                                ptProductRvAdapter.replaceData(allDataList);
                                            }
                                        } else {
                                            recyclerview.setVisibility(View.GONE);
                                            nodata_ll.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (data != null && data.size() > 0) {
                                            // Load-more appends the new page, stops the running
                                            // timers as the refresh path does and hands the whole
                                            // accumulated list to replaceData.
                                            allDataList.addAll(data);
                                            ptProductRvAdapter.cancelAllCountDownTimer();
                                            ptProductRvAdapter.setNetworkConsumeTime(networkConsumeTime);
                                            ptProductRvAdapter.replaceData(allDataList);
                                        }
                                    }
                                    // This counts the last page only. A page shorter than 20
                                    // turns load-more off.
                                    if (data != null && data.size() >= 20) {
                                        // With exactly 20 rows on the final page paging stays on;
                                        // the following pull then gets an empty or unsuccessful
                                        // page, which turns it off.
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            } else {
                                // A failed code on a refresh shows the empty view, while on
                                // load-more it only stops further paging.
                                if (isShowDialog || isPullDownRefresh) {
                                    recyclerview.setVisibility(View.GONE);
                                    nodata_ll.setVisibility(View.VISIBLE);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; OkGo still calls onFinish, so the
                            // progress dialog and the refresh or load-more indicator are ended.
                            Log.e(TAG, e.getMessage());
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a failed load-more takes back the page increment, so the retry asks
                        // for the same page; a failed refresh leaves pageNum at 1.
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum -= 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The duration is cleared after each request and computed again by the
                        // next onSuccess.
                        networkConsumeTime = 0;
                        kProgressHUD.dismiss();
                        // isPullDownRefresh picks the indicator to stop: the header for goRefresh
                        // calls, the footer for load-more.
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void addTabs() {
        // Builds one custom tab per tabTexts entry; tab 0 starts orange with a down arrow, tabs 1
        // and 2 get the neutral sort icon, and the other tabs a black down arrow.
        for (int i = 0; i < tabTexts.length; i++) {
            View parent = View.inflate(context, R.layout.v3_tabitem_pt_productlist_layout, null);
            LinearLayout child_ll = parent.findViewById(R.id.child_ll);
            TextView title_tv = parent.findViewById(R.id.title_tv);
            ImageView arrow_iV = parent.findViewById(R.id.arrow_iV);
            if (i < tabTexts.length) {
                title_tv.setText(tabTexts[i]);
            }
            if (i == 0) {
                title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrow_down_orange);
            } else if (i == 1) {//价格
                title_tv.setTextColor(getResources().getColor(R.color.black));
                arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
            } else if (i == 2) {//拼团进度
                title_tv.setTextColor(getResources().getColor(R.color.black));
                arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
            } else {
                title_tv.setTextColor(getResources().getColor(R.color.black));
                arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrowa_down);
            }
            TabLayout.Tab tab = tabLayout.newTab();
            // The inflated view becomes the tab's custom view, and the other methods reach
            // title_tv, arrow_iV and child_ll through it.
            tab.setCustomView(parent);
            tabLayout.addTab(tab);
        }
    }

    //产品排序：2/3-价格，4/5-拼团进度，再次选中时取后者
    private void changeSortTypeParams(TabLayout.Tab tab, boolean isSelected, boolean isRelected) {
        // The flag is set only for tabs 1 and 2, isRelected choosing the second value of each
        // pair; selecting tab 0 or 3 leaves the previous sort in productSortFlag, so it keeps
        // going out with later requests.
        if (tab != null) {
            int position = tab.getPosition();
            if (position == 1) {
                if (isSelected) {
                    if (isRelected) {
                        productSortFlag = 3;
                    } else {
                        productSortFlag = 2;
                    }
                }
            } else if (position == 2) {
                if (isSelected) {
                    if (isRelected) {
                        productSortFlag = 5;
                    } else {
                        productSortFlag = 4;
                    }
                }
            }

        }
    }

    private void changePriceOrProgressTabSelectedValue(TabLayout.Tab tab, boolean isSelected, boolean isRelected) {
        // Keeps at most one of the price and progress flags true so changePriceOrProgressTabState
        // knows which sort tab to reset; other positions leave both flags as they are.
        int position = tab.getPosition();
        if (isSelected || isRelected) {
            if (position == 1) {//价格tab选中
                priceTabIsSelected = true;
                if (progressTabIsSelected) {
                    progressTabIsSelected = false;
                }
            } else if (position == 2) {//进度tab选中
                progressTabIsSelected = true;
                if (priceTabIsSelected) {
                    priceTabIsSelected = false;
                }
            }
        }
    }


    //修改tab箭头方向
    private void changeTabArrowDirection(TabLayout.Tab tab, boolean isSelected, boolean isRelected) {
        int position = tab.getPosition();
        if (tab != null) {
            View cutomView = tab.getCustomView();
            if (cutomView != null) {
                TextView title_tv = cutomView.findViewById(R.id.title_tv);
                ImageView arrow_iV = cutomView.findViewById(R.id.arrow_iV);
                // Filter tabs show an orange up arrow while selected; once left they keep an
                // orange down arrow when the status index is above -1 or a spec beyond the first
                // is chosen, and turn black otherwise.
                if (position == 0 || position == 3) {
                    if (isSelected || isRelected) {
                        arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrowa_up_orange);
                        title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                    } else {
                        if (currSalingSelectedPosition > -1 || currGuiGeSelectedPosition > 0) {
                            arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrow_down_orange);
                            title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                        } else {
                            arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrowa_down);
                            title_tv.setTextColor(getResources().getColor(R.color.black));
                        }
                    }
                } else if (position == 1 || position == 2) {
                    // Sort tabs show the down arrow on a first selection and the up arrow on a
                    // reselect, matching flags 2 and 4 versus 3 and 5.
                    if (isSelected) {
                        if (isRelected) {//上箭头
                            arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_up);
                            title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                        } else {//下箭头
                            arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_down);
                            title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                        }
                        changePriceOrProgressTabState(tab);//置空另一个排序tab
                    } else {
                        // When lastTabSelectedPosition is a filter tab the method returns here,
                        // leaving this tab's arrow and skipping the filter-tab restyle below.
                        if (lastTabSelectedPosition == 0 || lastTabSelectedPosition == 3) {
                            return;
                        } else {
                            arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
                            title_tv.setTextColor(getResources().getColor(R.color.black));
                        }
                    }
                    // After a sort-tab change, filter tabs that hold a choice get their
                    // highlighted style again.
                    changeSalingOrGuigeTabState();//更新状态和规格tab的选中样式
                }
            }
        }
    }

    //点击价格或进度排序时，把另一个排序tab置为默认：默认箭头，文字颜色为黑色
    private void changePriceOrProgressTabState(TabLayout.Tab tab) {
        // Resets the other sort tab to the neutral icon and black text; getTabAt returns null for
        // a missing index, so tabs 1 and 2 must exist.
        int position = tab.getPosition();
        if (position == 1 && priceTabIsSelected) {
            View customView = tabLayout.getTabAt(2).getCustomView();
            TextView title_tv = customView.findViewById(R.id.title_tv);
            ImageView arrow_iV = customView.findViewById(R.id.arrow_iV);
            arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
            title_tv.setTextColor(getResources().getColor(R.color.black));
        } else if (position == 2 && progressTabIsSelected) {
            View customView = tabLayout.getTabAt(1).getCustomView();
            TextView title_tv = customView.findViewById(R.id.title_tv);
            ImageView arrow_iV = customView.findViewById(R.id.arrow_iV);
            arrow_iV.setBackgroundResource(R.mipmap.v3_pt_sort_default);
            title_tv.setTextColor(getResources().getColor(R.color.black));
        }
    }

    //修改状态和规格tab的选中样式
    private void changeSalingOrGuigeTabState() {
        // Tab 0 is styled by the status index and the last tab by the spec index; spec index 0 is
        // the default option and leaves that tab unchanged.
        if (currSalingSelectedPosition > -1) {
            View customView = tabLayout.getTabAt(0).getCustomView();
            TextView title_tv = customView.findViewById(R.id.title_tv);
            ImageView arrow_iV = customView.findViewById(R.id.arrow_iV);
            title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
            arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrow_down_orange);
        }
        if (currGuiGeSelectedPosition > 0) {
            int tabCount = tabLayout.getTabCount() - 1;
            View customView = tabLayout.getTabAt(tabCount).getCustomView();
            TextView title_tv = customView.findViewById(R.id.title_tv);
            ImageView arrow_iV = customView.findViewById(R.id.arrow_iV);
            title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
            arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrow_down_orange);
        }
    }


    private void showOrDismissPTSortPopupWindow(TabLayout.Tab tab, boolean isSelected, boolean isRelected) {
        if (tabLayout != null) {
            // Uses the selected position rather than the tab argument: selecting or reselecting
            // tab 0 or 3 opens the status or spec list under a white tab background, and any other
            // case closes the popup.
            int position = tabLayout.getSelectedTabPosition();
            if (position == 0 || position == 3) {
                if (isSelected || isRelected) {
                    View customView = tab.getCustomView();
                    LinearLayout child_ll = customView.findViewById(R.id.child_ll);
                    child_ll.setBackgroundResource(R.color.white);
                    if (position == 0) {
                        showPublishPopupwindow(Arrays.asList(salingTexts));
                    } else {
                        if (position == 3) {
                            showPublishPopupwindow(Arrays.asList(guigeTexts));
                        }
                    }
                } else {
                    dismissPTPopupWindow();

                }
            } else {
                dismissPTPopupWindow();
            }
        }
    }

    private void showPublishPopupwindow(List<String> list) {
        View view = View.inflate(context, R.layout.v3_dialog_pt_popupwindow_layout, null);
        // A new popup is built on each open; its dismiss listener runs dismissPTPopupWindow, so
        // closing it by an outside touch also restores the tab style and clears isRelected.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        dismissPTPopupWindow();
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        if (tabLayout != null) {
            int selectedTab = tabLayout.getSelectedTabPosition();
            TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
            View customView = tab.getCustomView();
            // Anchored directly below the selected tab's custom view.
            customPopWindow.showAsDropDown(customView);
        }
        // Runs after the popup is shown, giving the list inside the inflated view its adapter and
        // click handler.
        handleViewClicLogic(view, list);
    }


    private void handleViewClicLogic(View view, List<String> list) {
        if (view == null) {
            return;
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The shared adapter gets the remembered index before the new list, so the highlight
        // matches the tab that opened this popup.
        if (ptPopupSortTypeRvAdapter == null) {
            ptPopupSortTypeRvAdapter = new PTPopupSortTypeRvAdapter(context, R.layout.v3_item_rv_pt_sort_type_popup_layout, list);
            setPTPopupWindowCurrPosition();
            recyclerView.setAdapter(ptPopupSortTypeRvAdapter);
        } else {
            setPTPopupWindowCurrPosition();
            ptPopupSortTypeRvAdapter.setNewInstance(list);
            recyclerView.setAdapter(ptPopupSortTypeRvAdapter);
        }
        ptPopupSortTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The order matters: changeSortTabText and remenberLastPosition read the selected
                // tab, and the reload must follow the stored index because getListData reads it
                // through getProductStateType or getGuiGeStateType.
                ptPopupSortTypeRvAdapter.check(position);
                changeSortTabText(position);
                dismissPTPopupWindow();
                remenberLastPosition(position);
                goRefresh();
            }
        });
    }


    private void changeSortTabText(int position) {
        // Tab 0 shows the chosen status label; the last tab shows the chosen spec label, except
        // that position 0 restores the general spec title from R.string.v3_guige.
        int currPosition = tabLayout.getSelectedTabPosition();
        if (currPosition == 0) {
            View customView = tabLayout.getTabAt(0).getCustomView();
            TextView title_tv = customView.findViewById(R.id.title_tv);
            title_tv.setText(salingTexts[position]);
        } else {
            int tabCount = tabLayout.getTabCount();
            if (currPosition == tabCount - 1) {
                TextView title_tv = tabLayout.getTabAt(tabLayout.getTabCount() - 1).getCustomView().findViewById(R.id.title_tv);
                title_tv.setText(position == 0 ? getString(R.string.v3_guige) : guigeTexts[position]);
            }
        }
    }

    private void dismissPTPopupWindow() {
        // Clears the white background set when the popup opened, styles a filter tab by whether
        // the last tab event was a selection, and clears isRelected so the next tap on that tab
        // starts again from a plain selection.
        int currPosition = tabLayout.getSelectedTabPosition();
        TabLayout.Tab tab = tabLayout.getTabAt(currPosition);
        tab.getCustomView().findViewById(R.id.child_ll).setBackgroundResource(android.R.color.transparent);
        View customView = tabLayout.getTabAt(currPosition).getCustomView();
        if (customView != null) {
            TextView title_tv = customView.findViewById(R.id.title_tv);
            ImageView arrow_iV = customView.findViewById(R.id.arrow_iV);
            if (currPosition == 0 || currPosition == 3) {
                if (isSelected || isRelected) {
                    arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrow_down_orange);
                    title_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
                } else {
                    arrow_iV.setBackgroundResource(R.mipmap.v3_pt_filter_arrowa_down);
                    title_tv.setTextColor(getResources().getColor(R.color.black));
                }
                isRelected = false;//重置再次选中状态
            }
        }
        // Dismisses only while the popup is showing, so the call made from the popup's own dismiss
        // listener does not dismiss it twice.
        if (customPopWindow != null && customPopWindow.getPopupWindow().isShowing()) {
            customPopWindow.getPopupWindow().dismiss();
        }
    }


    private void remenberLastPosition(int pos) {
        if (tabLayout != null) {
            // Stores the chosen index for the filter tab now selected; for any other selected
            // position nothing is stored.
            int currTabPosition = tabLayout.getSelectedTabPosition();
            if (currTabPosition == 0) {
                currSalingSelectedPosition = pos;
            } else {
                if (currTabPosition == 3) {
                    currGuiGeSelectedPosition = pos;
                }
            }
        }
    }

    //设置弹出popupwindow当前位置
    private void setPTPopupWindowCurrPosition() {
        if (tabLayout != null) {
            if (ptPopupSortTypeRvAdapter != null) {
                // The status popup re-highlights the stored status index, the spec popup the
                // stored spec index.
                int currTabPosition = tabLayout.getSelectedTabPosition();
                if (currTabPosition == 0) {
                    ptPopupSortTypeRvAdapter.setCurrSelectedPosition(currSalingSelectedPosition);
                } else {
                    if (currTabPosition == 3) {
                        ptPopupSortTypeRvAdapter.setCurrSelectedPosition(currGuiGeSelectedPosition);
                    }
                }
            }
        }
    }

    public void goSearch(String word, boolean isGoRefresh) {
        // Stores the word sent as searchParam; with isGoRefresh false it only takes effect on the
        // next refresh or load-more.
        this.word = word;
        if (isGoRefresh) {
            goRefresh();
        }
    }

    public void resetData() {
        // Clears the search and reloads from page 1; category, filters and sort keep their current
        // values.
        word = "";
        goRefresh();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels the OkGo requests tagged with this fragment, which covers any getListData call
        // in flight.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroy() {
        // The product adapter's countdown timers are stopped before the fragment is torn down.
        if (ptProductRvAdapter != null) {
            ptProductRvAdapter.cancelAllCountDownTimer();
        }
        super.onDestroy();
    }
}
