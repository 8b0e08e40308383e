/*
 * Shows the group-purchase product list: an advert banner, three tabs that pick the product type
 * (the first also toggles a sort order), a row of ball-type filters, and a paged list with
 * pull-to-refresh and load-more. onCreate builds the views, then fetches the banner and the first
 * page. Each filter change or refresh sets pageNum to 1 and calls getListData(true), which
 * replaces the list; load-more calls getListData(false), which appends the next page. The request
 * reads shared fields (pageNum, currBallTypes, productType, productSortFlag), so listeners must
 * set them before calling getListData. Opening a product requires login, and banner taps open
 * either a product detail or a web page.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.PTBallTypesRvAdapter;
import com.peldero.cyzsportscard.adapter.PTProductRvAdapter;
import com.peldero.cyzsportscard.module.model.PTBannerInfo;
import com.peldero.cyzsportscard.module.model.PTProductInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.android.material.appbar.AppBarLayout;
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
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//拼购商品列表
public class PTProductMainListActivity extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener {

    private final String TAG = PTProductMainListActivity.class.getSimpleName();
    private Context context;
    private Banner banner;
    private DrawableIndicator indicator;
    private ImageAdapter bannerAdapter;
    private TextView title_tv;
    private ImageButton right_operate_ibtn;
    private TabLayout tabLayout;
    private String[] tabTexts;
    private String[] ptBallTypeTexts;
    private RecyclerView ball_type_rv;

    private PTProductRvAdapter ptProductRvAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private LinearLayout nodata_ll;
    private ImageButton back_ibtn;
    /**
     * Backing rows for the product list. The list is passed to ptProductRvAdapter at construction
     * and again on each replaceData. Replace loads clear and refill it, load-more appends to it,
     * and item clicks index into it by adapter position.
     */
    private List<PTProductInfo.DataDTO> allDataList = new ArrayList<>();
    private PTBallTypesRvAdapter ptBallTypesRvAdapter;
    /**
     * Set true by goRefresh and false by load-more. onFinish reads it to end either the refresh or
     * the load-more animation. Together with the isShowDialog argument, it also decides whether a
     * response replaces the list or appends to it.
     */
    private boolean isPullDownRefresh;//是否是下拉刷新
    /**
     * 1-based page sent as pageNo. Load-more raises it before the request, and a failed or non-1
     * load-more lowers it back to the page last loaded.
     */
    private int pageNum;
    // Raised by every replacing load, so a load-more answer sent before it can be told apart.
    private int listRequestId;
    private AppBarLayout appbarlayout;
    private RelativeLayout topNavRL;
    /**
     * Sent as category. It starts at 0, which matches position 0 of ballTypes.
     */
    private int currBallTypes = 0;
    /**
     * Maps a ball-type row position to its category value, so the position must be 0 to 3 to index
     * it.
     */
    private int[] ballTypes = new int[]{0, 1, 2, 3};
    /**
     * Filled in the same order as the URLs given to the banner, so a banner tap at position n
     * reads the nth advert.
     */
    private List<PTBannerInfo.DataBean> allBannerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptproduct_main_list);
        context = PTProductMainListActivity.this;
        // Cancelling the progress HUD calls onCancel, which cancels every request tagged with this
        // activity.
        kProgressHUD.setCancellable(this);
        // Both string arrays are loaded before initView, because initView builds the tabs and the
        // ball-type row from them.
        tabTexts = getResources().getStringArray(R.array.pt_main_tabs);
        ptBallTypeTexts = getResources().getStringArray(R.array.pt_ball_types);

        initView();
        // The banner and list requests are independent; either response may arrive first.
        getBannerData();
        goRefresh();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);

        banner = (Banner) findViewById(R.id.banner);
        indicator = (DrawableIndicator) findViewById(R.id.indicator);
        title_tv = (TextView) findViewById(R.id.title_tv);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        appbarlayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        topNavRL = (RelativeLayout) findViewById(R.id.top_navigation_relativelayout);
        ball_type_rv = (RecyclerView) findViewById(R.id.ball_type_rv);
        right_operate_ibtn = (ImageButton) findViewById(R.id.right_operate_ibtn);
        // The live button starts visible; getIsShowVideoLive may later hide it.
        right_operate_ibtn.setVisibility(View.VISIBLE);
        right_operate_ibtn.setBackgroundResource(R.mipmap.n_pt_live_icon);

        ViewGroup.LayoutParams params = right_operate_ibtn.getLayoutParams();
        // The button is resized only when its parent uses LinearLayout params; otherwise its
        // layout size is kept.
        if (params instanceof LinearLayout.LayoutParams) {
            params.height = (int) getResources().getDimension(R.dimen.qb_px_38);
            params.width = (int) getResources().getDimension(R.dimen.qb_px_38);
            right_operate_ibtn.setLayoutParams(params);
        }

        ball_type_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        ball_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_18), 0));
        // The null checks keep existing adapters, and the data they hold, if initView runs again.
        if (ptBallTypesRvAdapter == null) {
            ptBallTypesRvAdapter = new PTBallTypesRvAdapter(context, R.layout.item_rv_pt_ball_type_layout, Arrays.asList(ptBallTypeTexts));
        }
        ball_type_rv.setAdapter(ptBallTypesRvAdapter);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        if (ptProductRvAdapter == null) {
            ptProductRvAdapter = new PTProductRvAdapter(context, R.layout.n_item_rv_pt_all_product_layout, allDataList);
        }
        recyclerview.setAdapter(ptProductRvAdapter);

        // Tabs are added before setViewListener attaches the tab listener, so TabLayout's
        // automatic selection of the first tab does not trigger a load; the first page comes from
        // goRefresh in onCreate.
        initTabs();
        title_tv.setText(getString(R.string.pingou_title));
        setViewListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        initUserData();
        // Resumes autoplay only once adverts exist; before that, setBannerData starts the banner
        // when the data arrives.
        if (banner != null && allBannerList.size() > 0) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops autoplay while the screen is not visible; onStart resumes it.
        if (banner != null) {
            banner.stop();
        }
    }

    /**
     * Sent as type. Tab 0 maps to 3, tab 1 to 2 and tab 2 to 4; the default of 3 matches tab 0.
     */
    private int productType = 3;

    /**
     * Any other selected position, such as -1 when no tab is selected, leaves productType at its
     * previous value.
     */
    private void changeProductTypeParams() {
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        if (selectedTabPosition == 0) {
            productType = 3;
        } else if (selectedTabPosition == 1) {
            productType = 2;
        } else if (selectedTabPosition == 2) {
            productType = 4;
        }
    }

    /**
     * Sent as flag only while tab 0 is selected. It is 0 by default and 1 while isRelected is
     * true.
     */
    private int productSortFlag = 0;
    /**
     * Toggled on each reselection of tab 0, and reset to false whenever any tab is selected.
     */
    private boolean isRelected = false;

    /**
     * The parameter shadows the field of the same name. Only tab 0 changes the flag: the first
     * reselect passes true and gives 1, the second passes false and gives 0. On other tabs the
     * flag keeps its value, but it is not sent.
     */
    private void changeSallingProductSortParam(boolean isRelected) {
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        if (selectedTabPosition == 0) {
            if (isRelected) {
                productSortFlag = 1;
            } else {
                productSortFlag = 0;
            }
        }

    }

    /**
     * Only tab 0 shows an arrow. Up marks flag 1 and down marks flag 0; the call does nothing
     * while another tab is selected.
     */
    private void changeTabArrowDirection(TabLayout.Tab tab, boolean toUp) {
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        if (selectedTabPosition == 0) {
            if (tab != null) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    ImageView arrow_iV = (ImageView) tabView.findViewById(R.id.arrow_iV);
                    if (toUp) {
                        arrow_iV.setBackgroundResource(R.mipmap.arrow_up_black);
                    } else {
                        arrow_iV.setBackgroundResource(R.mipmap.arrow_down_black);
                    }
                }
            }
        }

    }

    /**
     * 进入微信视频号直播列表
     */
    private void jump2WechatLiveVideoList() {
        // Builds a request through the WeChat open SDK to open the release build of the mini
        // program and hands it to sendReq. The return value of sendReq is not checked.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
        launchMiniProgramReq.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; //原始ID
        launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(launchMiniProgramReq);
    }


    private void setViewListener() {
        back_ibtn.setOnClickListener(PTProductMainListActivity.this);
        right_operate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2WechatLiveVideoList();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // onTabSelected already reports the new tab, so the helpers below read the new
                // position. Selecting a tab resets the sort to flag 0 and the arrow to down,
                // recolours all tabs, maps the type, then reloads page 1 as a replace.
                isRelected = false;
                pageNum = 1;
                changeSallingProductSortParam(isRelected);
                changeTabViewColor();
                changeTabArrowDirection(tab, false);
                changeProductTypeParams();
                getListData(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection matters only for tab 0. For example, the first reselect sets
                // isRelected to true, turns the arrow up, sets flag 1 and reloads page 1.
                int selectedTabPosition = tabLayout.getSelectedTabPosition();
                if (selectedTabPosition == 0) {
                    isRelected = !isRelected;
                    changeTabArrowDirection(tab, isRelected);
                    changeSallingProductSortParam(isRelected);
                    pageNum = 1;
                    getListData(true);
                }
            }
        });

        // Load-more starts enabled; each list response then turns it on or off from the page size.
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down reuses goRefresh, so it also re-checks whether the live button should
                // show.
                goRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request and lowered again if the load-more fails.
                // Setting isPullDownRefresh to false makes onFinish end the load-more animation.
                pageNum += 1;
                isPullDownRefresh = false;
                getListData(false);
            }
        });


        if (ptBallTypesRvAdapter != null) {
            ptBallTypesRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    boolean isChecked = ptBallTypesRvAdapter.isChecked(position);
                    // Tapping the ball type that is already checked does nothing. Any other tap
                    // maps the position through ballTypes, moves the check and reloads from page
                    // 1.
                    if (!isChecked) {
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
                    // A product detail needs a logged-in user; otherwise the login screen opens
                    // and the tap is dropped.
                    if (!myApplication.isUserIsLogin()) {
                        jumpLogin();
                        return;
                    }
                    // The position is checked against allDataList, because the adapter position
                    // may no longer match the list after a replace.
                    if (position >= 0 && position < allDataList.size()) {
                        Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                        intent.putExtra("id", allDataList.get(position).getId());
                        startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * Resets to page 1 and marks the load as a pull-down, so the response replaces the list and
     * onFinish ends the refresh. It also re-requests the live button's visibility.
     */
    private void goRefresh() {
        pageNum = 1;
        isPullDownRefresh = true;
        getIsShowVideoLive();
        getListData(true);
    }

    private void jumpLogin() {
        Intent intent = new Intent(context, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_force_login", true);
        // The login screen is opened for a result with request code 135 and the is_force_login
        // extra set to true.
        startActivityForResult(intent, 135);
    }

    /**
     * isShowDialog true marks a replacing load and raises listRequestId. False marks a load-more,
     * which keeps the current id so its response can be matched later.
     */
    private void getListData(boolean isShowDialog) {
        if (isShowDialog) {
            listRequestId = listRequestId + 1;
        }
        final int requestId = listRequestId;
        PostRequest<String> postRequest = OkGo.<String>post("https://app.example/api/groupPurchase/getGroupPurchaseList");
        postRequest.tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNum)
                .params("category", currBallTypes)
                .params("type", productType);
        // The sort flag is sent only for tab 0; the other tabs send no flag parameter.
        if (tabLayout.getSelectedTabPosition() == 0) {
            postRequest.params("flag", productSortFlag);
        }
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The HUD shows for both replace and load-more requests; isShowDialog only chooses
                // between replacing and appending.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Drops a load-more answer made stale by a later replace. For example, a load-more
                // for page 3 is sent with id 5, then the user picks a tab, which raises the id to
                // 6 and sets pageNum to 1. The page-3 answer then returns here and is not appended
                // to the new list.
                if (!isShowDialog && requestId != listRequestId) {
                    return;
                }
                String result = response.body();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing or non-numeric code throws a JSONException, which is only logged;
                    // the list and load-more state stay as they were.
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        PTProductInfo productInfo = GsonUtils.getInstance().fromJson(result, PTProductInfo.class);
                        if (productInfo != null) {
                            List<PTProductInfo.DataDTO> data = productInfo.getData();

                            // Only a non-empty replace clears allDataList. An empty replace hides
                            // the list and shows the no-data view, but keeps the old rows in
                            // memory.
                            if (isShowDialog || isPullDownRefresh) {
                                if (data != null && data.size() > 0) {
                                    recyclerview.setVisibility(View.VISIBLE);
                                    nodata_ll.setVisibility(View.GONE);
                                    allDataList.clear();
                                    allDataList.addAll(data);
                                    if (ptProductRvAdapter != null) {
                                        // The adapter's countdown timers are cancelled before each
                                        // replaceData, including on append.
                                        ptProductRvAdapter.cancelAllCountDownTimer();
                                        ptProductRvAdapter.replaceData(allDataList);
                                    }
                                } else {
                                    recyclerview.setVisibility(View.GONE);
                                    nodata_ll.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // An empty page on load-more changes nothing here; the 20-row
                                // check below then turns load-more off.
                                if (data != null && data.size() > 0) {
                                    allDataList.addAll(data);
                                    ptProductRvAdapter.cancelAllCountDownTimer();
                                    ptProductRvAdapter.replaceData(allDataList);
                                }
                            }

                            // Load-more is decided by the size of the last page. A page shorter
                            // than 20 rows turns it off.
                            if (data != null && data.size() >= 20) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } else {
                        // A non-1 code shows the empty view on a replace. On a load-more it
                        // turns load-more off and puts pageNum back to the page last loaded.
                        if (isShowDialog || isPullDownRefresh) {
                            recyclerview.setVisibility(View.GONE);
                            nodata_ll.setVisibility(View.VISIBLE);
                        } else {
                            pageNum -= 1;
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Rolls back only a load-more that is still current. For example, a failed request
                // for page 3 returns pageNum to 2, so the next load-more asks for page 3 again. A
                // stale failure leaves alone the pageNum that a later replace set to 1.
                if (!isShowDialog && requestId == listRequestId) {
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success and after error, including answers dropped as stale.
                // Because of this, the HUD is dismissed and the animation ended either way.
                kProgressHUD.dismiss();
                // The flag is read when the request finishes, not when it was sent.
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Builds one custom tab view per tab text. The first tab is left-aligned with a black down
     * arrow and black text. The second is centred and the third right-aligned, both grey and
     * without an arrow. Any further tab keeps the layout's defaults.
     */
    private void initTabs() {
        for (int i = 0; i < tabTexts.length; i++) {
            View tabView = View.inflate(context, R.layout.tabitem_pt_productlist_layout, null);
            LinearLayout root_ll = tabView.findViewById(R.id.root_ll);
            TextView title_tv = tabView.findViewById(R.id.title_tv);
            ImageView arrow_iV = tabView.findViewById(R.id.arrow_iV);
            if (i < tabTexts.length) {
                title_tv.setText(tabTexts[i]);
            }

            if (i == 0) {
                arrow_iV.setVisibility(View.VISIBLE);
                root_ll.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                title_tv.setTextColor(getResources().getColor(R.color.black));
                arrow_iV.setBackgroundResource(R.mipmap.arrow_down_black);
            } else if (i == 1) {
                arrow_iV.setVisibility(View.GONE);
                title_tv.setTextColor(getResources().getColor(R.color.medium_light_gray));
                root_ll.setGravity(Gravity.CENTER);
            } else if (i == 2) {
                arrow_iV.setVisibility(View.GONE);
                root_ll.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                title_tv.setTextColor(getResources().getColor(R.color.medium_light_gray));
            }

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }
    }

    private void getIsShowVideoLive() {
        // This request has no tag, so onCancel does not cancel it.
        OkGo.<String>get("https://app.example/api/report/android").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Here the code is read as a string and compared with "1", unlike the numeric
                    // code in the other requests.
                    if ("1".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int iosShow = data.optInt("iosShow");
                        // Any value other than 1, including a missing key that optInt reads as 0,
                        // makes the button INVISIBLE, which keeps its space in the bar. A non-1
                        // code, a parse error or a network error leaves the visibility unchanged.
                        if (iosShow == 1) {
                            right_operate_ibtn.setVisibility(View.VISIBLE);
                        } else {
                            right_operate_ibtn.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void getBannerData() {
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/sell/advert-list");
        // Tagged with the activity, so cancelling the HUD cancels it as well.
        request.tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("advertType", 5)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                PTBannerInfo bannerInfo = GsonUtils.getInstance().fromJson(result, PTBannerInfo.class);
                                if (bannerInfo != null && bannerInfo.getData() != null) {
                                    List<PTBannerInfo.DataBean> datas = bannerInfo.getData();
                                    // An empty advert list leaves any banner already shown, and
                                    // allBannerList, unchanged.
                                    if (datas.size() > 0) {
                                        // allBannerList is refilled in the same step as the URL
                                        // list, so click positions keep matching the images.
                                        allBannerList.clear();
                                        allBannerList.addAll(datas);
                                        List<String> bannerUrls = convertBannerData(datas);
                                        setBannerData(bannerUrls);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns one image URL per advert, in the same order; a null input gives an empty list.
     */
    private List<String> convertBannerData(List<PTBannerInfo.DataBean> datas) {
        List<String> allUrls = new ArrayList<>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                PTBannerInfo.DataBean dataBean = datas.get(i);
                allUrls.add(dataBean.getImageUrl());
            }
        }
        return allUrls;
    }

    /**
     * Autoplay is stopped before the data is swapped. The adapter is created once and updated on
     * later calls. The indicator, autoplay and click listener are set again on each call.
     */
    private void setBannerData(List<String> allBannerUrls) {
        if (allBannerUrls != null && allBannerUrls.size() > 0) {
            if (banner != null) {
                banner.stop();
            }
            if (allBannerUrls.size() > 0) {
                if (bannerAdapter == null) {
                    List<String> images = allBannerUrls;
                    bannerAdapter = new ImageAdapter(images);
                    banner.setAdapter(bannerAdapter);
                } else {
                    bannerAdapter.updateData(allBannerUrls);
                }
                banner.setIndicator(indicator, false);
                banner.start();
                if (banner != null) {
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // The banner position indexes allBannerList directly, which relies on
                            // the order kept by getBannerData.
                            PTBannerInfo.DataBean dataBean = allBannerList.get(position);
                            String adverUrl = dataBean.getAdverUrl();
                            if (TextUtils.isEmpty(adverUrl)) {
                                return;
                            }
                            int isSkip = dataBean.getIsSkip();
                            // With isSkip 1, adverUrl holds a numeric product id: "42" opens the
                            // detail screen for id 42. A non-numeric value is logged and nothing
                            // opens. Any other isSkip value opens adverUrl in the web view with
                            // type 3.
                            if (isSkip == 1) {//1:内跳， 0：外跳
                                try {
                                    Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                                    intent.putExtra("id", Integer.parseInt(dataBean.getAdverUrl()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Log.e(TAG, e.getMessage());
                                }
                            } else {
                                int id = dataBean.getId();
                                String adName = dataBean.getAdName();
                                String shortDesc = dataBean.getShortDesc();
                                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                                intent.putExtra("id", id);
                                intent.putExtra("web_url", adverUrl);
                                intent.putExtra("title", adName);
                                intent.putExtra("desc", shortDesc);
                                intent.putExtra("type", 3);
                                startActivity(intent);
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * @param position 当前点击图片的下标
     * @param urls     对应的url
     */
    private void previewPicutres(int position, String urls) {
        if (!TextUtils.isEmpty(urls)) {
            ArrayList<String> datas = new ArrayList<>();
            if (urls.contains(",")) {
                String[] split = urls.split(",");
                for (int i = 0; i < split.length; i++) {
                    datas.add(split[i]);
                }
            } else {
                datas.add(urls);
            }
            if (datas.size() > 0) {
                Intent mIntent = new Intent(context, PreviewPicturesActivity.class);
                mIntent.putStringArrayListExtra("data", datas);
                mIntent.putExtra("position", position);
                startActivity(mIntent);
            }
        }
    }


    /**
     * 改变tab的颜色
     */
    private void changeTabViewColor() {
        // Expects a tab to exist for every tab text. The selected tab gets black text; the others
        // get grey. Tab 0 always shows an arrow: black and down when selected, grey and down
        // otherwise.
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        for (int i = 0; i < tabTexts.length; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            View tabView = tabAt.getCustomView();
            TextView title_tv = (TextView) tabView.findViewById(R.id.title_tv);
            ImageView arrow_iV = (ImageView) tabView.findViewById(R.id.arrow_iV);

            if (i == selectedTabPosition) {
                title_tv.setTextColor(getResources().getColor(R.color.black));
                if (i == 0) {
                    arrow_iV.setVisibility(View.VISIBLE);
                    arrow_iV.setBackgroundResource(R.mipmap.arrow_down_black);
                } else {
                    arrow_iV.setVisibility(View.GONE);
                }
            } else {
                title_tv.setTextColor(getResources().getColor(R.color.medium_light_gray));
                if (i == 0) {
                    arrow_iV.setVisibility(View.VISIBLE);
                    arrow_iV.setBackgroundResource(R.mipmap.arrow_down_gray);
                } else {
                    arrow_iV.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached when the progress HUD is cancelled. It cancels every request tagged with this
        // activity, which includes the list and banner requests but not the live-button check.
        OkGo.getInstance().cancelTag(PTProductMainListActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Countdown timers are cancelled and the banner destroyed before super.onDestroy, so no
        // list or banner timer outlives the activity.
        if (ptProductRvAdapter != null) {
            ptProductRvAdapter.cancelAllCountDownTimer();
        }

        if (banner != null) {
            banner.destroy();
        }
        super.onDestroy();
    }
}
