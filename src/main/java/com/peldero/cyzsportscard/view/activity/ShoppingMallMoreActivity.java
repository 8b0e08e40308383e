/*
 * Shows a shop's product listing: a collapsible header with shop info and an image banner, a
 * search box, and a TabLayout bound to a ViewPager whose pages are the SMallMore* fragments.
 * onCreate reads the shop id, search word and entry flags from the Intent, builds the views and
 * custom tabs, loads the saved search history, requests banner data and registers for EventBus
 * messages that pin or release the header. User actions pass through the activity to the
 * fragments. A search pushes the word into every page and reloads the visible one. Reselecting the
 * sales or price tab flips the sort value and reloads that page, reselecting tab 0 fetches a
 * series list into a popup, and the list/grid button switches the visible page's layout. The
 * public getters expose the shop id, live keyword and current sort value, with fallbacks when they
 * are empty.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.EventBusMsg.SMMoreEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.SMXilieLvAdatper;
import com.peldero.cyzsportscard.adapter.ShoppingMallMoreVPAdapter;
import com.peldero.cyzsportscard.module.model.SMShopBannerInfo;
import com.peldero.cyzsportscard.module.model.SMShopInfo;
import com.peldero.cyzsportscard.module.model.SMXilieInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.SMallMorePriceFrag;
import com.peldero.cyzsportscard.view.fragment.SMallMoreXiLieFrag;
import com.peldero.cyzsportscard.view.fragment.SMallMoreXiaoLiangFrag;
import com.peldero.cyzsportscard.view.fragment.SMallMoreXinPinFrag;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城列表更多页面（系列、新品、销量、价格）
 */

public class ShoppingMallMoreActivity extends BaseFragmentAct implements View.OnClickListener {

    /**
     * Log tag used by the banner request and the history save when they catch exceptions.
     */
    private final String TAG = "ShoppingMallMoreAct";
    private CoordinatorLayout coordinator;
    private AppBarLayout appBarLayout;
    private TabLayout tablayout;
    private ViewPager viewpager;
    private RelativeLayout search_layout_rl;
    private EditText search_et;
    private LinearLayout search_ll;
    private TextView shop_name_tv;
    private TextView shop_num_tv;
    private TextView shop_desc2_tv;
    private ImageView top_bg_iv;
    private ImageButton back_ibtn;
    private ImageView list_or_grid_iv;
    private UserInfo userInfo;
    private GlideLoadUtils glideLoadUtils;
    private ImageView shop_pic_iv;
    private ShoppingMallMoreVPAdapter shoppingMallMoreVPAdapter;
    /**
     * Tab captions from R.array.shopping_mall_more_tabs; addTabs calls getTabAt(i) for each one,
     * so the TabLayout must already hold at least this many tabs.
     */
    private String[] tabTitles;
    /**
     * Sort values indexed by tab position when a tab is selected; the sales reselect handler also
     * reads indices 2 and 5 and the price handler indices 3 and 4, so the resource array needs at
     * least six entries.
     */
    private String[] productTyps;
    private RelativeLayout banner_rl;
    private Banner banner;
    private DrawableIndicator indicator;
    /**
     * Value of the isChncard Intent extra, 0 when the extra is absent.
     */
    private int isChinaChard;// 是否为中国卡数据
    private View top_divider;
    /**
     * Header block whose AppBarLayout scroll flags are rewritten by both changeAppBarLaoutFlag
     * overloads; it is visible only when the activity was entered from a shop.
     */
    private RelativeLayout content_rl;
    //**************搜索部分*******************//
    private String word;
    /**
     * Fragment of the most recently selected tab, set in onTabSelected from the pager adapter.
     */
    private Fragment fragment;
    /**
     * Shop id from the Intent; when empty the banner request omits shopId, the series request
     * sends an empty shopId, and getCurrShopId reports "1".
     */
    private String currShopId = "";
    /**
     * Sort value sent to the pages; empty means getProductType falls back to productTyps[0].
     */
    private String productType = "";
    /**
     * Search history, newest first, held to 100 entries by saveSearchKeyWord2Local and stored as a
     * JSON array under sm_search_new_cache.
     */
    private LinkedList<String> allSearchDataList = new LinkedList<>();
    /**
     * Banner beans in the same order as the image URLs given to the banner, so a click position
     * indexes straight into this list.
     */
    private List<SMShopBannerInfo.DataBean> allBannerList = new ArrayList<>();
    /**
     * True while pages show the list layout; starts false, is passed to the pager adapter and is
     * re-applied to each page when its tab is selected.
     */
    private boolean isShowListViewStyle;
    /**
     * Whether the series popup is meant to be open; flipped on each reselect of tab 0 and reset to
     * false when the popup is dismissed.
     */
    private boolean isShowXiliePop = false;
    /**
     * Price sort direction, flipped on each reselect of the last tab; true selects productTyps[4],
     * false productTyps[3].
     */
    private boolean isPriceTabReselected = false;
    /**
     * Sales sort direction, flipped on each reselect of tab 2; true selects productTyps[5], false
     * productTyps[2].
     */
    private boolean isXiaoLiangTabReselected = false;
    /**
     * Current series popup, kept so an item click can dismiss it.
     */
    private CustomPopWindow popWindow;
    /**
     * True from the start to the finish of the series request, so repeated reselects of tab 0 do
     * not stack requests and onDestroy knows whether to cancel.
     */
    private boolean isLoadingXiliePopupListData;// 是否正在加载系列Popup列表数据
    /**
     * Index of the series picked last, used to check that row when the popup opens again; -1 means
     * none.
     */
    private int lastClickPopPosition = -1;// 上次点击系列列表项索引值
    /**
     * True from the start to the finish of the banner request; setBannerViewData skips a new
     * request while it is set.
     */
    private boolean isRequestingBannerData;// 是否正在请求Banner数据
    private boolean isFromShop;// 是否从店铺页面进入

    /**
     * Runs on the main thread because it changes layout params. operateType 1 pins the header by
     * clearing its scroll flags and 2 lets it scroll away; any other value, or a null event,
     * leaves the header as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(SMMoreEventMsg event) {
        if (event != null) {
            final int operateType = event.getOperateType();
            if (operateType == 1) {
                // 顶部布局不随滚动
                changeAppBarLaoutFlag(0);
            } else if (operateType == 2) {
                // 顶部布局随滚动折叠
                changeAppBarLaoutFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            }
        }
    }

    /**
     * Writes the given flags onto content_rl's AppBarLayout.LayoutParams and sets the params back,
     * which makes the view request a new layout so the AppBarLayout applies the new flags. The
     * cast assumes content_rl sits directly inside the AppBarLayout; a null content_rl does
     * nothing.
     */
    private void changeAppBarLaoutFlag(int scrollFlag) {
        if (content_rl != null) {
            final ViewGroup.LayoutParams layoutParams = content_rl.getLayoutParams();
            if (layoutParams instanceof ViewGroup.LayoutParams) {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) layoutParams;
                params.setScrollFlags(scrollFlag);
                content_rl.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall_more);
        glideLoadUtils = GlideLoadUtils.getInstance();
        userInfo = myApplication.getUserInfo();
        tabTitles = getResources().getStringArray(R.array.shopping_mall_more_tabs);
        productTyps = getResources().getStringArray(R.array.sm_product_type);
        // The extras are read before initView because it uses isFromShop, word and currShopId to
        // set header visibility, prefill the search box and build the pager adapter. A missing id
        // or word extra gives null, which TextUtils.isEmpty treats as empty.
        Intent intent = getIntent();
        currShopId = intent.getStringExtra("id");
        word = intent.getStringExtra("word");
        isFromShop = intent.getBooleanExtra("is_from_shop", false);
        isChinaChard = intent.getIntExtra("isChncard", 0);
        initView();
        // History is loaded here and loaded again by initSearchKeywordList; both clear first, so
        // the list ends with one copy of the cached keywords.
        initLabes();
        getBannerData();
        initSearchKeywordList();
        // Registered last, after all views exist that the handler touches; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 开始轮播
        if (banner != null) {
            banner.start();
        }
    }

    private void initView() {
        content_rl = findViewById(R.id.content_rl);
        top_divider = findViewById(R.id.top_divider);
        coordinator = findViewById(R.id.coordinator);
        appBarLayout = findViewById(R.id.appbarlayout);
        search_layout_rl = findViewById(R.id.search_layout_rl);
        back_ibtn = findViewById(R.id.back_ibtn);
        search_et = findViewById(R.id.search_et);
        search_ll = findViewById(R.id.search_ll);
        list_or_grid_iv = findViewById(R.id.list_or_grid_iv);
        tablayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        shop_pic_iv = findViewById(R.id.shop_pic_iv);
        shop_name_tv = findViewById(R.id.shop_name_tv);
        shop_num_tv = findViewById(R.id.shop_num_tv);
        shop_desc2_tv = findViewById(R.id.shop_desc2_tv);
        top_bg_iv = findViewById(R.id.top_bg_iv);
        banner_rl = findViewById(R.id.banner_rl);
        banner = findViewById(R.id.banner);
        indicator = findViewById(R.id.indicator);

        // The shop header only shows when the Intent flagged a shop entry; otherwise it is GONE
        // and its scroll flags have no visible effect.
        if (isFromShop) {
            content_rl.setVisibility(View.VISIBLE);
        } else {
            content_rl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(word)) {
            search_et.setText(word);
        }

        // tablayout viewpager
        viewpager.setOffscreenPageLimit(4);
        // With an offscreen limit of 4 the ViewPager keeps up to four pages on each side of the
        // current one attached. setupWithViewPager comes before setAdapter, so the TabLayout
        // builds one tab per adapter page when the adapter is set; addTabs then fetches those tabs
        // by index.
        tablayout.setupWithViewPager(viewpager);
        // Built with the list/grid flag (still false here), the shop id and the initial word from
        // the Intent.
        shoppingMallMoreVPAdapter = new ShoppingMallMoreVPAdapter(this, isShowListViewStyle, getSupportFragmentManager(), currShopId, word);
        viewpager.setAdapter(shoppingMallMoreVPAdapter);

        // Listeners go on before addTabs and the select call, so selecting tab 1 runs
        // onTabSelected and sets productType to productTyps[1]. addTabs has to run before that
        // select, because the selected and unselected callbacks read each tab's custom view.
        setViewListenr();
        addTabs(false);
        tablayout.getTabAt(1).select();

    }


    /**
     * true gives ENTER_ALWAYS plus SCROLL, so the header scrolls away with the list and comes back
     * as soon as the list scrolls down again; false pins it. The flags are written back the same
     * way as in the int overload.
     */
    private void changeAppBarLaoutFlag(boolean isScroll) {
        int flag;
        if (isScroll) {
            flag = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL;
        } else {
            flag = 0;
        }

        if (content_rl != null) {
            final ViewGroup.LayoutParams layoutParams = content_rl.getLayoutParams();
            if (layoutParams instanceof ViewGroup.LayoutParams) {
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) layoutParams;
                params.setScrollFlags(flag);
                content_rl.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Posts userId and token, plus shopId when one is known, tagged with this activity.
     * isRequestingBannerData is true from onStart until onFinish, which runs after success or
     * error alike.
     */
    private void getBannerData() {
        final PostRequest request = OkGo.post("https://api.mall-demo.example/api/mallProduct/shop-banners").tag(this)
                .params("userId", userId)
                .params("token", token);
        if (!TextUtils.isEmpty(currShopId)) {
            request.params("shopId", currShopId);
        }

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingBannerData = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                final String json = response.body();
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    final String isOK = jsonObject.getString("code");
                    // Only code "1" is handled; any other code leaves the banner and its
                    // visibility as they were.
                    if ("1".equals(isOK)) {
                        final SMShopBannerInfo info = GsonUtils.getInstance().fromJson(json, SMShopBannerInfo.class);
                        if (info != null) {
                            final List<SMShopBannerInfo.DataBean> data = info.getData();
                            List<String> bannerImgUrlList = getBannerImageList(data);
                            // An empty URL list hides the banner area. allBannerList is replaced
                            // rather than appended, so click positions keep matching the images
                            // now shown.
                            if (bannerImgUrlList != null && bannerImgUrlList.size() > 0) {
                                banner_rl.setVisibility(View.VISIBLE);
                                allBannerList.clear();
                                allBannerList.addAll(data);
                                setBannerData(bannerImgUrlList);
                            } else {
                                banner_rl.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks a code field is only logged; the banner
                    // stays unchanged.
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingBannerData = false;
            }
        });
    }

    /**
     * Maps each bean to its image URL in order, so URL i belongs to data.get(i); null data gives
     * an empty list, which hides the banner. Null image values are kept in the list, which keeps
     * that index match.
     */
    private List<String> getBannerImageList(List<SMShopBannerInfo.DataBean> data) {
        List<String> urlList = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                final SMShopBannerInfo.DataBean bean = data.get(i);
                urlList.add(bean.getImage());
            }
        }
        return urlList;
    }


    /**
     * Fills the header from shop info, skipping images and description that are empty or the
     * literal text "null"; the description row is hidden in that case. The count line is the
     * number followed by R.string.product_num, e.g. a count of 12 shows 12 then that text.
     * Whatever shopInfo holds, null included, it ends by requesting banner data unless a request
     * is already running.
     */
    public void setBannerViewData(SMShopInfo shopInfo) {
        if (shopInfo != null) {
            final String backImage = shopInfo.getBackImage();
            final String backUrl = shopInfo.getBackUrl();
            final String shopName = shopInfo.getShopName();
            final String storeDesc = shopInfo.getStoreDesc();
            final int productCount = shopInfo.getProductCount();

            if (!TextUtils.isEmpty(backImage) && !"null".equalsIgnoreCase(backImage)) {
                glideLoadUtils.glideLoad(context, backImage, top_bg_iv);
            }
            if (!TextUtils.isEmpty(backUrl) && !"null".equalsIgnoreCase(backUrl)) {
                glideLoadUtils.glideLoad(context, backUrl, shop_pic_iv);
            }
            if (!TextUtils.isEmpty(shopName)) {
                shop_name_tv.setText(shopName);
            }
            shop_num_tv.setText(productCount + getString(R.string.product_num));
            if (!TextUtils.isEmpty(storeDesc) && !"null".equalsIgnoreCase(storeDesc)) {
                shop_desc2_tv.setVisibility(View.VISIBLE);
                shop_desc2_tv.setText(storeDesc);
            } else {
                shop_desc2_tv.setVisibility(View.GONE);
            }
        }

        if (!isRequestingBannerData) {
            getBannerData();
        }
    }

    /**
     * Shows grid_pic while the list layout is on and list_pic otherwise; both isFromShop branches
     * set the same images.
     */
    private void changeNavRightIbtnPic(boolean isShow) {
        if (isFromShop) {
            if (isShow) {
                list_or_grid_iv.setImageResource(R.mipmap.grid_pic);
            } else {
                list_or_grid_iv.setImageResource(R.mipmap.list_pic);
            }
        } else {
            if (isShow) {
                list_or_grid_iv.setImageResource(R.mipmap.grid_pic);
            } else {
                list_or_grid_iv.setImageResource(R.mipmap.list_pic);
            }
        }
    }

    /**
     * Stops autoplay, installs a new ImageAdapter over the URLs with the layout's indicator, then
     * restarts autoplay. A null or empty list changes nothing.
     */
    private void setBannerData(List<String> bannerImgUrlList) {
        if (bannerImgUrlList != null && bannerImgUrlList.size() > 0) {
            // 停止轮播
            if (banner != null) {
                banner.stop();
            }
            if (bannerImgUrlList.size() > 0) {
                final ImageAdapter adapter = new ImageAdapter(bannerImgUrlList);
                // 设置适配器
                banner.setAdapter(adapter);
                banner.setIndicator(indicator, false);
                // 开始轮播
                banner.start();
            }
        }
    }

    /**
     * Replaces each tab's default view with tc_shopping_tab_layout: black text, hidden underline,
     * and an arrow only on tab 0 (bold, down triangle), tab 2 (gray down arrow) and the last tab
     * (gray up arrow). If tab 2 were also the last tab, the tab 2 branch would win.
     */
    private void addTabs(boolean isFromSpace) {
        for (int i = 0; i < tabTitles.length; i++) {
            View view = View.inflate(context, R.layout.tc_shopping_tab_layout, null);
            TextView tv = view.findViewById(R.id.tabitem_tv);
            View indicator_view2 = view.findViewById(R.id.indicator_view2);
            ImageView arrow_pic_iv = view.findViewById(R.id.arrow_pic_iv);
            tv.setTextColor(getResources().getColor(R.color.black));
            indicator_view2.setVisibility(View.INVISIBLE);

            if (i == 0) {
                arrow_pic_iv.setVisibility(View.VISIBLE);
                arrow_pic_iv.setBackgroundResource(R.mipmap.v3_sm_triangle_down);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (i == 2) {
                arrow_pic_iv.setVisibility(View.VISIBLE);
                arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_down_gray);
                tv.setTypeface(Typeface.DEFAULT);
            } else if (i == tabTitles.length - 1) {
                arrow_pic_iv.setVisibility(View.VISIBLE);
                arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_up_gray);
                tv.setTypeface(Typeface.DEFAULT);
            } else {
                arrow_pic_iv.setVisibility(View.GONE);
                tv.setTypeface(Typeface.DEFAULT);
            }
            tv.setText(tabTitles[i]);
            tablayout.getTabAt(i).setCustomView(view);
        }
    }

    /**
     * 读取本地缓存的搜索关键字
     */
    private void initLabes() {

        // Parses the cached JSON array into allSearchDataList, replacing any entries. If the value
        // is malformed the stack trace is printed and the keywords parsed before the error stay in
        // the list.
        String searchKeyword = (String) SPUtils.get(context, "sm_search_new_cache", "");
        if (!TextUtils.isEmpty(searchKeyword)) {
            try {
                final JSONArray jsonArray = new JSONArray(searchKeyword);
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

    private void setViewListenr() {
        // Both buttons route to onClick, which switches on the view id.
        back_ibtn.setOnClickListener(this);
        list_or_grid_iv.setOnClickListener(this);

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String currText = s.toString();
                // Clearing the box reloads the pages with an empty keyword; no toast is shown and
                // nothing is saved to the history.
                if (TextUtils.isEmpty(currText)) {
                    doSearch(true);
                }
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandler = false;
                switch (actionId) {
                    // The search key hides the keyboard and runs a search; only IME_ACTION_SEARCH
                    // is reported as handled, so other actions keep their default behavior.
                    case EditorInfo.IME_ACTION_SEARCH:
                        KeyboardUtils.hideSoftInput(ShoppingMallMoreActivity.this);
                        doSearch(false);
                        isHandler = true;
                        break;
                }
                return isHandler;
            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                               @Override
                                               public void onTabSelected(final TabLayout.Tab tab) {
                                                   // Selection sets productType from productTyps by
                                                   // position, e.g. picking tab 2 gives productTyps[2].
                                                   // The sales and price toggle flags are not reset
                                                   // here, so the next reselect flips from their last
                                                   // value. Everything runs inside a try block, so a
                                                   // missing custom view or a position past the end of
                                                   // productTyps is printed instead of thrown.
                                                   try {
                                                       // 根据标签位置设置排序类型
                                                       setProductType(productTyps[tab.getPosition()]);
                                                       if (shoppingMallMoreVPAdapter != null) {
                                                           fragment = shoppingMallMoreVPAdapter.getFragmentByPosition(tab.getPosition());
                                                       }
                                                       changeTabItemState(true, tab);

                                                       // 切换标签时保持原来风格不变
                                                       final int currPosition = tablayout.getSelectedTabPosition();
                                                       // Re-applies the current list/grid flag to the newly
                                                       // shown page, so every tab keeps the layout the user
                                                       // last chose.
                                                       if (shoppingMallMoreVPAdapter != null) {
                                                           final Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(currPosition);
                                                           if (fragmentByPosition != null ) {
                                                               listOrGridSwitch(fragmentByPosition, isShowListViewStyle);
                                                           }
                                                       }
                                                       // 切换标签页时，如果系列选中了ID则取消
                                                       if (tab.getPosition() != 0) {
                                                           // Leaving the series tab clears its chosen series id
                                                           // and resets lastClickPopPosition, so the popup next
                                                           // opens with no row checked.
                                                           if (shoppingMallMoreVPAdapter != null) {
                                                               final Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(0);
                                                               if (fragmentByPosition instanceof SMallMoreXiLieFrag) {
                                                                   ((SMallMoreXiLieFrag) fragmentByPosition).clearXilieId();
                                                                   lastClickPopPosition = -1;
                                                               }
                                                           }
                                                       }

                                                       // Restores the resting arrow of tabs 0, 2 and 3 when
                                                       // they become selected.
                                                       if (tab.getPosition() == 0) {
                                                           final View customView = tab.getCustomView();
                                                           ImageView arrow_pic_iv = customView.findViewById(R.id.arrow_pic_iv);
                                                           arrow_pic_iv.setBackgroundResource(R.mipmap.v3_sm_triangle_down);
                                                           arrow_pic_iv.setVisibility(View.VISIBLE);
                                                       } else if (tab.getPosition() == 2) {
                                                           final View customView = tab.getCustomView();
                                                           ImageView arrow_pic_iv = customView.findViewById(R.id.arrow_pic_iv);
                                                           arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_down_gray);
                                                           arrow_pic_iv.setVisibility(View.VISIBLE);
                                                       } else if (tab.getPosition() == 3) {
                                                           final View customView = tab.getCustomView();
                                                           ImageView arrow_pic_iv = customView.findViewById(R.id.arrow_pic_iv);
                                                           arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_up_gray);
                                                           arrow_pic_iv.setVisibility(View.VISIBLE);
                                                       }
                                                   } catch (Exception e) {
                                                       e.printStackTrace();
                                                   }

                                               }

                                               @Override
                                               public void onTabUnselected(final TabLayout.Tab tab) {
                                                   // Drops the selected style; tab 0 gets its down
                                                   // triangle back, and tab 2 and the last tab get the
                                                   // gray up arrow. This callback has no try block, so
                                                   // it needs every tab to carry a custom view.
                                                   changeTabItemState(false, tab);
                                                   if (tab.getPosition() == 0) {
                                                       final View customView = tab.getCustomView();
                                                       ImageView arrow_pic_iv = customView.findViewById(R.id.arrow_pic_iv);
                                                       arrow_pic_iv.setBackgroundResource(R.mipmap.v3_sm_triangle_down);
                                                       arrow_pic_iv.setVisibility(View.VISIBLE);
                                                   } else if (tab.getPosition() == tablayout.getTabCount() - 1 ||
                                                           tab.getPosition() == 2) {
                                                       final View customView = tab.getCustomView();
                                                       ImageView arrow_pic_iv = customView.findViewById(R.id.arrow_pic_iv);
                                                       arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_up_gray);
                                                       arrow_pic_iv.setVisibility(View.VISIBLE);
                                                   }
                                               }

                                               @Override
                                               public void onTabReselected(TabLayout.Tab tab) {
                                                   // 再次点击TAB事件，如果是系列还需要弹出pop
                                                   if (tab.getPosition() == 0) {
                                                       // Each reselect of tab 0 flips isShowXiliePop. The
                                                       // open state shows the up triangle and fetches the
                                                       // series list unless a fetch is already running, and
                                                       // the popup appears when that response arrives. The
                                                       // closed state only restores the down triangle.
                                                       isShowXiliePop = !isShowXiliePop;
                                                       View view = tab.getCustomView();
                                                       ImageView arrow_pic_iv = view.findViewById(R.id.arrow_pic_iv);
                                                       TextView tabitem_tv = view.findViewById(R.id.tabitem_tv);

                                                       if (isShowXiliePop) {
                                                           arrow_pic_iv.setVisibility(View.VISIBLE);
                                                           arrow_pic_iv.setBackgroundResource(R.mipmap.v3_sm_triangle_up);
                                                           tabitem_tv.setTypeface(Typeface.DEFAULT_BOLD);

                                                           if (!isLoadingXiliePopupListData) {
                                                               getXiliePopupListData();
                                                           }
                                                       } else {
                                                           arrow_pic_iv.setVisibility(View.VISIBLE);
                                                           arrow_pic_iv.setBackgroundResource(R.mipmap.v3_sm_triangle_down);
                                                           tabitem_tv.setTypeface(Typeface.DEFAULT_BOLD);
                                                       }
                                                   } else if (tab.getPosition() == 2) {
                                                       // 销量排序
                                                       handleXiaoLiangReselected(tab);
                                                   } else if (tab.getPosition() == tablayout.getTabCount() - 1) {
                                                       // 价格排序
                                                       handlePriceReselected(tab);
                                                   }
                                               }
                                           }
        );

        if (banner != null) {
            // Registered only when the layout provides a banner view.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // position indexes allBannerList, which holds the same beans in the same order
                    // as the images; only beans with isSkip 1 open WebviewShowDetailAct, passing
                    // their url and type 3.
                    final SMShopBannerInfo.DataBean dataBean = allBannerList.get(position);
                    final int isSkip = dataBean.getIsSkip();
                    if (isSkip == 1) {
                        Intent intent = new Intent(context, WebviewShowDetailAct.class);
                        intent.putExtra("web_url", dataBean.getUrl());
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }
                }
            });
        }
    }


    /**
     * Copies the box into word. Empty text reloads the pages with an empty word when the box was
     * cleared, and shows a toast when the search key was pressed. Non-empty text is saved to the
     * history first and then pushed to the pages.
     */
    private void doSearch(boolean isTextChangedToEmpty) {
        word = search_et.getText().toString();
        if (TextUtils.isEmpty(word)) {
            if (isTextChangedToEmpty) {
                refreshSearchData(word);
            } else {
                ToastUtils.show(context, getString(R.string.please_sm_search_word));
            }
        } else {
            saveSearchKeyWord2Local(word);
            refreshSearchData(word);
        }
    }

    /**
     * 保存搜索过的关键字
     */
    private void saveSearchKeyWord2Local(String keyWord) {
        // Empty keywords are never stored.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        try {
            // A keyword already in the history stays where it is and nothing is written. A new one
            // goes to the front; at 100 entries the oldest is dropped first, e.g. a full list plus
            // "abc" becomes "abc" followed by the first 99 old entries. The whole list is then
            // saved as JSON under the key initLabes reads.
            if (!allSearchDataList.contains(keyWord)) {
                if (allSearchDataList.size() >= 100) {
                    allSearchDataList.removeLast();
                    allSearchDataList.addFirst(keyWord);
                } else {
                    allSearchDataList.addFirst(keyWord);
                }
                final String jsonKeyWord = GsonUtils.getInstance().toJson(allSearchDataList);
                SPUtils.put(context, "sm_search_new_cache", jsonKeyWord);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 初始化搜索关键字列表
     */
    private void initSearchKeywordList() {
        // Reloads the same cache as initLabes, clearing the list first so earlier loads are not
        // duplicated; any parse error is printed and leaves the entries read so far.
        if (allSearchDataList.size() > 0) {
            allSearchDataList.clear();
        }

        String searchKeyword = (String) SPUtils.get(context, "sm_search_new_cache", "");
        if (!TextUtils.isEmpty(searchKeyword)) {
            try {
                final JSONArray jsonArray = new JSONArray(searchKeyword);
                if (allSearchDataList.size() > 0) {
                    allSearchDataList.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    String keyword = jsonArray.getString(i);
                    allSearchDataList.add(keyword);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 更新搜索数据
     */
    private void refreshSearchData(String keyWord) {
        // Hands the keyword to every page the adapter returns, skipping null or other types, then
        // reloads only the page of the selected tab. Nothing happens without an adapter.
        if (shoppingMallMoreVPAdapter != null) {
            final int count = shoppingMallMoreVPAdapter.getCount();
            for (int i = 0; i < count; i++) {
                final Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(i);
                if (fragmentByPosition instanceof SMallMoreXiLieFrag) {
                    ((SMallMoreXiLieFrag) fragmentByPosition).setWord(keyWord);
                } else if (fragmentByPosition instanceof SMallMoreXinPinFrag) {
                    ((SMallMoreXinPinFrag) fragmentByPosition).setWord(keyWord);
                } else if (fragmentByPosition instanceof SMallMoreXiaoLiangFrag) {
                    ((SMallMoreXiaoLiangFrag) fragmentByPosition).setWord(keyWord);
                } else if (fragmentByPosition instanceof SMallMorePriceFrag) {
                    ((SMallMorePriceFrag) fragmentByPosition).setWord(keyWord);
                }
            }

            // 刷新当前显示的FRAG数据
            final int selectedTabPosition = tablayout.getSelectedTabPosition();
            final Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(selectedTabPosition);
            if (fragmentByPosition instanceof SMallMoreXiLieFrag) {
                ((SMallMoreXiLieFrag) fragmentByPosition).refreshData();
            } else if (fragmentByPosition instanceof SMallMoreXinPinFrag) {
                ((SMallMoreXinPinFrag) fragmentByPosition).refreshData();
            } else if (fragmentByPosition instanceof SMallMoreXiaoLiangFrag) {
                ((SMallMoreXiaoLiangFrag) fragmentByPosition).refreshData();
            } else if (fragmentByPosition instanceof SMallMorePriceFrag) {
                ((SMallMorePriceFrag) fragmentByPosition).refreshData();
            }
        }
    }

    /**
     * 处理销量标签被重复点击时逻辑
     */
    private void handleXiaoLiangReselected(final TabLayout.Tab tab) {
        // Each reselect of the sales tab flips the direction: true sets productTyps[5] with a
        // black up arrow, false sets productTyps[2] with a black down arrow. From the start state
        // the first reselect gives productTyps[5] and the second gives productTyps[2]. The sales
        // fragment then receives the value and reloads its list.
        isXiaoLiangTabReselected = !isXiaoLiangTabReselected;

        if (isXiaoLiangTabReselected) {
            final View view = tab.getCustomView();
            ImageView arrow_pic_iv = view.findViewById(R.id.arrow_pic_iv);
            arrow_pic_iv.setVisibility(View.VISIBLE);
            productType = productTyps[5];
            setProductType(productType);
            arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_up_black);
        } else {
            final View view = tab.getCustomView();
            ImageView arrow_pic_iv = view.findViewById(R.id.arrow_pic_iv);
            arrow_pic_iv.setVisibility(View.VISIBLE);
            productType = productTyps[2];
            setProductType(productType);
            arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_down_black);
        }

        if (shoppingMallMoreVPAdapter != null) {
            final int position = tab.getPosition();
            final Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(position);
            if (fragmentByPosition instanceof SMallMoreXiaoLiangFrag) {
                ((SMallMoreXiaoLiangFrag) fragmentByPosition).setProductType(productType);
                ((SMallMoreXiaoLiangFrag) fragmentByPosition).refreshListData();
            }
        }
    }

    /**
     * 处理价格标签被重复点击时逻辑
     */
    private void handlePriceReselected(final TabLayout.Tab tab) {
        // Each reselect of the price tab flips the direction: true sets productTyps[4] with a
        // black down arrow, false sets productTyps[3] with a black up arrow. From the start state
        // the first reselect gives productTyps[4]; the price fragment then receives the value and
        // reloads.
        isPriceTabReselected = !isPriceTabReselected;

        if (isPriceTabReselected) {
            final View view = tab.getCustomView();
            ImageView arrow_pic_iv = view.findViewById(R.id.arrow_pic_iv);
            arrow_pic_iv.setVisibility(View.VISIBLE);
            productType = productTyps[4];
            setProductType(productType);
            arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_down_black);
        } else {
            final View view = tab.getCustomView();
            ImageView arrow_pic_iv = view.findViewById(R.id.arrow_pic_iv);
            arrow_pic_iv.setVisibility(View.VISIBLE);
            productType = productTyps[3];
            setProductType(productType);
            arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_up_black);
        }


        if (shoppingMallMoreVPAdapter != null) {
            final int position = tab.getPosition();
            final Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(position);
            if (fragmentByPosition instanceof SMallMorePriceFrag) {
                ((SMallMorePriceFrag) fragmentByPosition).setProductType(productType);
                ((SMallMorePriceFrag) fragmentByPosition).refreshListData();
            }
        }
    }

    /**
     * 改变选中的标签样式
     */
    private void changeTabItemState(boolean isSelected, TabLayout.Tab tab) {

        // Selected tabs show the underline and bold text; unselected ones hide the underline with
        // INVISIBLE, which keeps its space so the tab content does not shift.
        final View customView = tab.getCustomView();
        TextView tabitem_tv = customView.findViewById(R.id.tabitem_tv);
        View indicator_view2 = customView.findViewById(R.id.indicator_view2);

        if (isSelected) {
            indicator_view2.setVisibility(View.VISIBLE);
            tabitem_tv.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            indicator_view2.setVisibility(View.INVISIBLE);
            tabitem_tv.setTypeface(Typeface.DEFAULT);
        }
    }


    @Override
    public void onClick(View v) {
        // Back finishes the activity. The list/grid button flips the selected page to the other
        // layout, e.g. while isShowListViewStyle is false a tap calls listOrGridSwitch with true;
        // nothing changes when the adapter returns no fragment for that tab.
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.list_or_grid_iv:
                if (isShowListViewStyle) {
                    final int currPosition = tablayout.getSelectedTabPosition();
                    if (shoppingMallMoreVPAdapter != null) {
                        final Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(currPosition);
                        if (fragmentByPosition != null) {
                            listOrGridSwitch(fragmentByPosition, false);
                        }
                    }
                } else {
                    final int currPosition = tablayout.getSelectedTabPosition();
                    if (shoppingMallMoreVPAdapter != null) {
                        final Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(currPosition);
                        if (fragmentByPosition != null) {
                            listOrGridSwitch(fragmentByPosition, true);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Calls changeListShowStyle on whichever of the four fragment types it receives, then records
     * the flag and updates the button icon. The flag and icon change even when the fragment is of
     * another type.
     */
    private void listOrGridSwitch(Fragment fragment, boolean isList) {
        if (isList) {
            if (fragment instanceof SMallMoreXiLieFrag) {
                ((SMallMoreXiLieFrag) fragment).changeListShowStyle(true);
            } else if (fragment instanceof SMallMoreXinPinFrag) {
                ((SMallMoreXinPinFrag) fragment).changeListShowStyle(true);
            } else if (fragment instanceof SMallMoreXiaoLiangFrag) {
                ((SMallMoreXiaoLiangFrag) fragment).changeListShowStyle(true);
            } else if (fragment instanceof SMallMorePriceFrag) {
                ((SMallMorePriceFrag) fragment).changeListShowStyle(true);
            }
            isShowListViewStyle = true;
            changeNavRightIbtnPic(true);
        } else {
            if (fragment instanceof SMallMoreXiLieFrag) {
                ((SMallMoreXiLieFrag) fragment).changeListShowStyle(false);
            } else if (fragment instanceof SMallMoreXinPinFrag) {
                ((SMallMoreXinPinFrag) fragment).changeListShowStyle(false);
            } else if (fragment instanceof SMallMoreXiaoLiangFrag) {
                ((SMallMoreXiaoLiangFrag) fragment).changeListShowStyle(false);
            } else if (fragment instanceof SMallMorePriceFrag) {
                ((SMallMorePriceFrag) fragment).changeListShowStyle(false);
            }
            isShowListViewStyle = false;
            changeNavRightIbtnPic(false);
        }
    }

    private void showXiliePopupwindow(final List<SMXilieInfo.DataBean> infos) {
        // Hides the keyboard first so it does not cover the popup below the tab.
        KeyboardUtils.hideSoftInput(this);

        final View contentView = View.inflate(context, R.layout.pop_sm_xilie, null);
        final ListView popup_listview = contentView.findViewById(R.id.popup_listview);
        final LinearLayout nodata_ll = contentView.findViewById(R.id.nodata_ll);
        // A null or empty list shows the no-data view instead of the list.
        if (infos != null && infos.size() > 0) {
            popup_listview.setVisibility(View.VISIBLE);
            nodata_ll.setVisibility(View.GONE);

            final SMXilieLvAdatper adatper = new SMXilieLvAdatper(context, R.layout.pop_item_lv_sm_xilie, infos);
            // Checks the row picked last time; -1 checks none.
            adatper.checked(lastClickPopPosition);
            popup_listview.setAdapter(adatper);
        } else {
            popup_listview.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
        }

        // Focusable and touchable outside, so a tap elsewhere or Back dismisses it; the size is
        // 169 by 251 dp converted to pixels.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Resetting the flag means the next reselect of tab 0 opens the popup
                        // again however it was closed, and the arrow switches to the orange down
                        // triangle.
                        isShowXiliePop = false;
                        final View tab = tablayout.getTabAt(0).getCustomView();
                        ImageView arrow_pic_iv = tab.findViewById(R.id.arrow_pic_iv);
                        arrow_pic_iv.setVisibility(View.VISIBLE);
                        arrow_pic_iv.setBackgroundResource(R.mipmap.sanjiao_down_orange);
                    }
                })
                .size(DensityUtil.dip2px(context, 169), DensityUtil.dip2px(context, 251))
                .create();


        // Anchored under tab 0's custom view and offset 10 pixels lower.
        final View tab = tablayout.getTabAt(0).getCustomView();
        popWindow.showAsDropDown(tab, 0, 10);

        // listview item点击
        popup_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 任一项点击后刷新数据
                lastClickPopPosition = position;
                // Remembers the picked index for the next popup's check mark, reloads the series
                // fragment with the picked bean's id, then closes the popup.
                final SMXilieInfo.DataBean dataBean = infos.get(position);
                final int xilieId = dataBean.getId();

                // 刷新系列数据
                if (shoppingMallMoreVPAdapter != null) {
                    final Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(0);
                    if (fragmentByPosition instanceof SMallMoreXiLieFrag) {
                        ((SMallMoreXiLieFrag) fragmentByPosition).refreshXilieData(xilieId);
                    }
                }

                if (popWindow != null) {
                    popWindow.dissmiss();
                }
            }
        });
    }

    /**
     * 获取系列popup数据
     */
    private void getXiliePopupListData() {
        // Tagged 42 so onDestroy can cancel it while it runs. It always asks for page 1 only and
        // sends an empty shopId when none is known.
        final PostRequest request = OkGo.post("https://api.mall-demo.example/api/mallProduct/product-catelist").tag(42)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", "1");
        if (!TextUtils.isEmpty(currShopId)) {
            request.params("shopId", currShopId);
        } else {
            request.params("shopId", "");
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading flag and progress dialog stay up until onFinish.
                isLoadingXiliePopupListData = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                final String json = response.body();
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    final String isOK = jsonObject.getString("code");
                    // Code "1" with non-null data opens the popup with that list, while null data
                    // opens nothing. Any other code opens it empty so the no-data view shows. A
                    // parse error opens nothing.
                    if ("1".equals(isOK)) {
                        final SMXilieInfo smXilieInfo = GsonUtils.getInstance().fromJson(json, SMXilieInfo.class);
                        if (smXilieInfo != null) {
                            final List<SMXilieInfo.DataBean> data = smXilieInfo.getData();
                            if (data != null) {
                                showXiliePopupwindow(data);
                            }
                        }
                    } else {
                        showXiliePopupwindow(new ArrayList<SMXilieInfo.DataBean>());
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

                // Runs after success or error, clearing the flag so tab 0 can fetch again, and
                // closes the progress dialog.
                isLoadingXiliePopupListData = false;
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Falls back to "1" when no shop id was passed.
     */
    public String getCurrShopId() {
        if (TextUtils.isEmpty(currShopId)) {
            return "1";
        }
        return currShopId;
    }

    /**
     * Reads the live box text rather than the word field, so typed but unsubmitted text is
     * included; empty text returns "".
     */
    public String getWord() {
        String keyWord = search_et.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            keyWord = "";
        }
        return keyWord;
    }

    /**
     * Before any tab has been selected productType is empty, so this returns productTyps[0].
     */
    public String getProductType() {
        if (TextUtils.isEmpty(productType)) {
            return productTyps[0];
        }
        return productType;
    }

    /**
     * Also called from the tab listeners and both reselect handlers, which set the value before
     * reloading a page.
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    protected void onStop() {
        // Pauses banner autoplay while the activity is hidden; onStart resumes it.
        super.onStop();
        // 停止轮播
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the series request only while it is running, destroys the banner and unregisters
        // from EventBus when registered, all before super.onDestroy.
        if (isLoadingXiliePopupListData) {
            OkGo.getInstance().cancelTag(42);
        }
        if (banner != null) {
            banner.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

}
