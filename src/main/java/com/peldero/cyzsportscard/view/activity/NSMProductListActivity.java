/*
 * Runs the shop product list screen: a banner, three horizontal shop lists, a cart badge and a tab
 * bar whose pages are fragments held by ShoppingMallMoreVPAdapter. onCreate builds the views, then
 * fires the banner, cart-count and shop-list POST requests, and onStart asks for the cart count
 * again each time the screen returns. The tab listener turns each select or reselect into a
 * productTyps entry in productType, swaps the tab's arrow icon, and tells the current fragment to
 * reload. Each request marks itself in a flag while running, so onDestroy cancels only the tags of
 * requests still in flight. EventBus messages switch the AppBar scroll flag or reload the cart
 * badge.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.EventBusMsg.LoginSuccessEMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.SMJingXiaoShangRvAdatper;
import com.peldero.cyzsportscard.adapter.SMJingXiaoShangRvAdatper2;
import com.peldero.cyzsportscard.adapter.SMXilieLvAdatper;
import com.peldero.cyzsportscard.adapter.ShoppingMallMoreVPAdapter;
import com.peldero.cyzsportscard.module.model.BannerInfo;
import com.peldero.cyzsportscard.module.model.JingXiaoShangInfo;
import com.peldero.cyzsportscard.module.model.NSMProductEventMsg;
import com.peldero.cyzsportscard.module.model.SMXilieInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.view.fragment.SMallMorePriceFrag;
import com.peldero.cyzsportscard.view.fragment.SMallMoreXiLieFrag;
import com.peldero.cyzsportscard.view.fragment.SMallMoreXiaoLiangFrag;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NSMProductListActivity extends BaseActivity {
    /**
     * Set in onCreate to this activity before any view or request code runs; it is used as the
     * context for layout managers, adapters, intents and the popup.
     */
    private Context context;
    private ImageButton backIbtn, searchIbtn;
    private TextView titleTv, shoppingCartNumTv;
    private RelativeLayout shoppingCartRl, content_rl;
    private Banner banner;
    private DrawableIndicator indicator;
    /**
     * Each flag goes true in a request's onStart and false in its onFinish. onStart reads one to
     * skip a second cart request, tab reselect reads one to skip a second popup load, and
     * onDestroy reads all four to choose which request tags to cancel.
     */
    private boolean isLoadingBanner, isRequestingCartCount, isLoadingJingXiaoShangData, isLoadingXiliePopupListData;
    private BannerInfo bannerInfo;
    private RecyclerView jingxiaoshang_rv, jingxiaoshang2_rv, jingxiaoshang3_rv;
    private SMJingXiaoShangRvAdatper smJingXiaoShangRvAdatper;
    private SMJingXiaoShangRvAdatper2 smJingXiaoShangRvAdatper2, smJingXiaoShangRvAdatper3;
    private TabLayout tablayout;
    /**
     * Both arrays come from resources in onCreate. tabTitles sets the tab count in addTabs, and
     * productTyps is indexed by tab position on select and by fixed indexes 2 to 5 when the sort
     * tabs are reselected.
     */
    private String tabTitles[], productTyps[];
    private ViewPager viewpager;
    /**
     * Rebuilt every time the popup opens; the item click handler keeps it so it can dismiss the
     * window it belongs to.
     */
    private CustomPopWindow popWindow;
    private final String TAG = "NSMProductListActivity";
    private ShoppingMallMoreVPAdapter shoppingMallMoreVPAdapter;
    /**
     * Empty until a tab is selected; getProductType falls back to productTyps[0] while it is still
     * empty.
     */
    private String productType = "";
    private int lastClickPopPosition = -1;// 上次点击子项的位置
    private boolean isShowXiliePop = false;// 系列弹窗显示标识
    private boolean isPriceTabReselected=false;// 价格tab排序切换标识
    private boolean isXiaoLiangTabReselected;// 销量tab排序切换标识

    /**
     * 根据事件刷新购物车数量或修改AppBar滚动标识
     * @param eventMsg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(NSMProductEventMsg eventMsg) {
        // Runs on the main thread because of ThreadMode.MAIN, so it can change views directly.
        // Type 4 reloads the cart badge, 1 makes the header stay fixed and 2 lets it scroll away;
        // any other type does nothing.
        if (eventMsg != null) {
            int operateType = eventMsg.getOperateType();
            if (eventMsg.getOperateType() == 4) {
                requestShoppingCartCount();
            }

            if (operateType==1) {
                changeAppBarLaoutFlag(0);
            }else if (operateType==2){
                changeAppBarLaoutFlag(1);
            }
        }
    }

    /**
     * A flag of 0 clears every AppBarLayout scroll flag, so content_rl stays in place, while 1 is
     * AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL, so it scrolls off with the content. For
     * example, event type 2 gives flag 1 and the banner area scrolls away.
     */
    private void changeAppBarLaoutFlag(int flag) {
        if (content_rl!=null){
            ViewGroup.LayoutParams layoutParams = content_rl.getLayoutParams();
            if (layoutParams instanceof  ViewGroup.LayoutParams){
                AppBarLayout.LayoutParams layoutParams1=(AppBarLayout.LayoutParams) layoutParams;
                layoutParams1.setScrollFlags(flag);
                // The params object is changed in place, and setting it back makes the view lay
                // out again so the new flag is used.
                content_rl.setLayoutParams(layoutParams);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView calls findViewById, or every lookup returns
        // null.
        setContentView(R.layout.activity_nsmproduct_list);

        context = NSMProductListActivity.this;
        // Both arrays are loaded before initView, because addTabs and the tab listener index into
        // them during setup.
        tabTitles = getResources().getStringArray(R.array.shopping_mall_more_tabs);
        productTyps = getResources().getStringArray(R.array.sm_product_type);
        initView();
        getBannerData();
        requestShoppingCartCount();
        getJingXiaoShangListData();
        // Registered after the first requests start. onDestroy unregisters it, so each creation
        // matches one removal.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        backIbtn = (ImageButton) findViewById(R.id.back_ibtn);
        titleTv = (TextView) findViewById(R.id.title_tv);
        searchIbtn = (ImageButton) findViewById(R.id.search_ibtn);
        shoppingCartRl = (RelativeLayout) findViewById(R.id.shopping_cart_rl);
        shoppingCartNumTv = (TextView) findViewById(R.id.shopping_cart_num_tv);
        content_rl = (RelativeLayout) findViewById(R.id.content_rl);
        banner = (Banner) findViewById(R.id.banner);
        indicator = (DrawableIndicator) findViewById(R.id.indicator);
        jingxiaoshang_rv = (RecyclerView) findViewById(R.id.jingxiaoshang_rv);
        jingxiaoshang2_rv = (RecyclerView) findViewById(R.id.jingxiaoshang2_rv);
        jingxiaoshang3_rv = (RecyclerView) findViewById(R.id.jingxiaoshang3_rv);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        // Order matters below: the adapter is set after setupWithViewPager so the tab layout
        // builds one tab per page, and addTabs runs after the listener is attached but before a
        // tab is selected.
        titleTv.setText(getString(R.string.n_tc_shopmall));

        jingxiaoshang_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        jingxiaoshang2_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        jingxiaoshang3_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        jingxiaoshang_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_14), 0));
        jingxiaoshang2_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_14), 0));
        jingxiaoshang3_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_14), 0));

        // Keeps up to four pages on each side of the current one alive, so the fragments that
        // reselect and popup clicks look up by position stay in memory while the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(4);
        tablayout.setupWithViewPager(viewpager);
        // The fourth argument is passed as the string "1"; what it and the boolean mean is up to
        // ShoppingMallMoreVPAdapter.
        shoppingMallMoreVPAdapter = new ShoppingMallMoreVPAdapter(NSMProductListActivity.this,false, getSupportFragmentManager(), "1");
        viewpager.setAdapter(shoppingMallMoreVPAdapter);

        setViewlistener();
        addTabs();
        // Selecting tab 1 fires onTabUnselected for the first tab and onTabSelected for tab 1.
        // This sets productType to productTyps[1] and styles both tabs, and it needs the custom
        // views that addTabs has just attached.
        tablayout.getTabAt(1).select();
    }

    private void setViewlistener() {
        backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search with type 2; SearchActivity reads that value.
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        shoppingCartRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to the login screen instead; the result returns through
                // onActivityResult with request code 135.
                if (!myApplication.isUserIsLogin()) {
                    jumpLogin();
                    return;
                }
                startActivity(new Intent(context, ShoppingCardListActivity.class));
            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // The tab's position indexes productTyps directly, so productTyps needs at
                    // least as many entries as there are tabs. The try block keeps an index or
                    // null-view error here from crashing the listener.
                    setProductType(productTyps[tab.getPosition()]);
                    changeTabItemState(true, tab);
                    // Leaving the first tab clears its chosen series in that fragment and resets
                    // lastClickPopPosition to -1. The next popup then opens with nothing checked.
                    if (tab.getPosition() != 0 && shoppingMallMoreVPAdapter!=null){
                        Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(0);
                        if (fragmentByPosition instanceof SMallMoreXiLieFrag){
                            ((SMallMoreXiLieFrag) fragmentByPosition).clearXilieId();
                            lastClickPopPosition=-1;
                        }
                    }

                    // Only tabs 0, 2 and 3 have arrows to recolour here. Tab 2 starts pointing
                    // down, matching productTyps[2] set above, and tab 3 starts pointing up,
                    // matching productTyps[3].
                    if (tab.getPosition() == 0) {
                        ImageView arrow_pic_iv = ((ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv));
                        arrow_pic_iv.setBackgroundResource(R.mipmap.sanjiao_down_orange);
                        arrow_pic_iv.setVisibility(View.VISIBLE);
                    } else if (tab.getPosition() == 2) {
                        ImageView arrow_pic_iv = ((ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv));
                        arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_down_black);
                        arrow_pic_iv.setVisibility(View.VISIBLE);
                    }else if (tab.getPosition() ==3){
                        ImageView arrow_pic_iv = ((ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv));
                        arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_up_black);
                        arrow_pic_iv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unlike onTabSelected, this has no try block, so it expects the tab's custom view
                // from addTabs to exist.
                changeTabItemState(false, tab);
                if (tab.getPosition() == 0) {
                    ImageView arrow_pic_iv = ((ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv));
                    arrow_pic_iv.setBackgroundResource(R.mipmap.sanjiao_down);
                    arrow_pic_iv.setVisibility(View.VISIBLE);
                } else if (tab.getPosition() == tablayout.getTabCount() -1||tab.getPosition() == 2) {
                    ImageView arrow_pic_iv = ((ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv));
                    arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_up_gray);
                    arrow_pic_iv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the first tab toggles the series popup state. On the showing side
                // the arrow points up and the list is fetched, unless a fetch is already running.
                // The popup opens only after the data arrives in getXiliePopupListData.
                if (tab.getPosition() == 0) {
                    isShowXiliePop = !isShowXiliePop;
                    if (isShowXiliePop) {
                        ImageView arrow_pic_iv = ((ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv));
                        arrow_pic_iv.setVisibility(View.VISIBLE);
                        arrow_pic_iv.setBackgroundResource(R.mipmap.sanjiao_up);
                        if (!isLoadingXiliePopupListData) {
                            getXiliePopupListData();
                        }
                    } else {
                        ImageView arrow_pic_iv = ((ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv));
                        arrow_pic_iv.setVisibility(View.VISIBLE);
                        arrow_pic_iv.setBackgroundResource(R.mipmap.sanjiao_down_orange);
                    }
                }else if (tab.getPosition() == 2){
                    // The sort order of tab 2 and the last tab changes only on reselect; the first
                    // select always uses the order set in onTabSelected.
                    handleXiaoLiangReselected(tab);
                }else if (tab.getPosition() == tablayout.getTabCount()-1){
                    handlePriceReselected(tab);
                }
            }
        });
    }


    /**
     * 处理销量tab重复点击
     *
     * @param tab
     */
    private void handleXiaoLiangReselected(TabLayout.Tab tab) {
        // Each reselect flips the flag. The first turns it true, giving productTyps[5] and an up
        // arrow; the next turns it false, giving productTyps[2] and a down arrow. The flag is not
        // reset when another tab is selected.
        isXiaoLiangTabReselected = !isXiaoLiangTabReselected;
        ImageView arrow_pic_iv;
        if (isXiaoLiangTabReselected) { //升序
            arrow_pic_iv = ((ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv));
            arrow_pic_iv.setVisibility(View.VISIBLE);
            productType = productTyps[5];
            setProductType(productType);
            arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_up_black);
        } else {//降序
            arrow_pic_iv = ((ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv));
            arrow_pic_iv.setVisibility(View.VISIBLE);
            productType = productTyps[2];
            setProductType(productType);
            arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_down_black);
        }
        // The new type is pushed into the page's fragment and that fragment reloads. If the page
        // at this position is not an SMallMoreXiaoLiangFrag, only the activity's productType
        // changes.
        if (shoppingMallMoreVPAdapter!=null){
            Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(tab.getPosition());
            if (fragmentByPosition instanceof SMallMoreXiaoLiangFrag){
                ((SMallMoreXiaoLiangFrag) fragmentByPosition).setProductType(productType);
                ((SMallMoreXiaoLiangFrag) fragmentByPosition).refreshListData();
            }
        }
    }
    /**
     * 处理价格tab重复点击
     *
     * @param tab
     */
    private void handlePriceReselected(TabLayout.Tab tab) {
        // Works like the XiaoLiang handler with other indexes. The first reselect sets true,
        // giving productTyps[4] and a down arrow; the next gives productTyps[3] and an up arrow.
        isPriceTabReselected = !isPriceTabReselected;
        ImageView arrow_pic_iv;
        if (isPriceTabReselected) {
            arrow_pic_iv = ((ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv));
            arrow_pic_iv.setVisibility(View.VISIBLE);
            productType = productTyps[4];
            setProductType(productType);
            arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_down_black);
        } else {
            arrow_pic_iv = ((ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv));
            arrow_pic_iv.setVisibility(View.VISIBLE);
            productType = productTyps[3];
            setProductType(productType);
            arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_up_black);
        }
        // The fragment is found by the tab's position. It must be an SMallMorePriceFrag for the
        // reload to happen.
        if (shoppingMallMoreVPAdapter!=null){
            Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(tab.getPosition());
            if (fragmentByPosition instanceof SMallMorePriceFrag){
                ((SMallMorePriceFrag) fragmentByPosition).setProductType(productType);
                ((SMallMorePriceFrag) fragmentByPosition).refreshListData();
            }
        }
    }

    /**
     * 更改tabItem状态
     *
     * @param isSelectState
     * @param tabAt
     */
    private void changeTabItemState(boolean isSelectState, TabLayout.Tab tabAt) {
        // Both branches expect the tab's custom view from addTabs; a tab without one would throw
        // here.
        View customView = tabAt.getCustomView();
        TextView tabitem_tv = ((TextView) customView.findViewById(R.id.tabitem_tv));
        View indicator_view2 = customView.findViewById(R.id.indicator_view2);

        // Selected tabs get orange text, the visible indicator bar, the medium font at 15sp;
        // unselected ones go back to grey, default typeface and 13sp. The bar uses INVISIBLE
        // rather than GONE, so it keeps its space and the tab does not shift.
        if (isSelectState) {
            tabitem_tv.setTextColor(getResources().getColor(R.color.n_orange_ff8c4a));
            indicator_view2.setVisibility(View.VISIBLE);
            CalligraphyUtils.applyFontToTextView(context, tabitem_tv, "fonts/SourceHanSansCN-Medium.ttf");
            tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            tabitem_tv.setTextColor(getResources().getColor(R.color.n_medium_gray));
            indicator_view2.setVisibility(View.INVISIBLE);
            CalligraphyUtils.applyFontToTextView(tabitem_tv, Typeface.DEFAULT);
            tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
    }

    /**
     * Falls back to productTyps[0] while nothing has been set. The array must be loaded first,
     * which onCreate does before initView.
     */
    public String getProductType() {
        if (TextUtils.isEmpty(productType)) {
            return productTyps[0];
        }
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Each tab gets the same unselected style that changeTabItemState applies, so the first select
     * changes only the tabs it touches. getTabAt(i) expects the adapter to have made at least
     * tabTitles.length tabs.
     */
    private void addTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            View inflate = View.inflate(context, R.layout.tc_shopping_tab_layout, null);
            TextView tabitem_tv = ((TextView) inflate.findViewById(R.id.tabitem_tv));
            View indicator_view2 = inflate.findViewById(R.id.indicator_view2);
            ImageView arrow_pic_iv = (ImageView) inflate.findViewById(R.id.arrow_pic_iv);

            tabitem_tv.setTextColor(getResources().getColor(R.color.n_medium_gray));
            indicator_view2.setVisibility(View.INVISIBLE);
            CalligraphyUtils.applyFontToTextView(tabitem_tv, Typeface.DEFAULT);
            tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // The first tab shows a triangle, tab 2 a down arrow and the last tab an up arrow; any
            // other tab hides its arrow with GONE, so it takes no space.
            if (i == 0) {
                arrow_pic_iv.setVisibility(View.VISIBLE);
                arrow_pic_iv.setBackgroundResource(R.mipmap.sanjiao_down);
            } else if (i == 2) {
                arrow_pic_iv.setVisibility(View.VISIBLE);
                arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_down_gray);
            } else if (i == tabTitles.length - 1) {
                arrow_pic_iv.setVisibility(View.VISIBLE);
                arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_up_gray);
            } else {
                arrow_pic_iv.setVisibility(View.GONE);
            }
            tabitem_tv.setText(tabTitles[i]);
            tablayout.getTabAt(i).setCustomView(inflate);
        }
    }

    /**
     * Code 135 is checked again in onActivityResult. FLAG_ACTIVITY_CLEAR_TOP brings an existing
     * Login instance to the top of the task instead of stacking a new one.
     */
    private void jumpLogin() {
        Intent in = new Intent(context, Login.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("is_force_login", true);
        startActivityForResult(in, 135);
    }

    /**
     * Replaces whatever fragment sits in content_fl with the one given. commit() schedules the
     * transaction instead of running it at once.
     */
    private void switchContent(Fragment mFragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fl, mFragment).commit();
    }

    /**
     * 请求购物车内商品总数
     */
    private void requestShoppingCartCount() {
        // Tagged with 64 so onDestroy can cancel this request alone while it is still running.
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/mallProductOrder/cartCount")//
                .tag(64)//
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingCartCount = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when "data" is missing or not a number, so such a reply
                    // hides the badge. A count of 120 shows the corner_max string, 99 shows "99",
                    // and 0 hides the badge with INVISIBLE.
                    int dataCount = jsonObject.optInt("data");
                    int count = jsonObject.optInt("data");
                    if (dataCount > 0) {
                        shoppingCartNumTv.setVisibility(View.VISIBLE);
                        if (count > 99){
                            shoppingCartNumTv.setText(getString(R.string.corner_max));
                        }else {
                            shoppingCartNumTv.setText(count + "");
                        }
                    } else {
                        shoppingCartNumTv.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingCartCount = false;
            }
        });
    }

    /**
     * Banner数据
     */
    private void getBannerData() {
        // Tagged with the activity itself; onDestroy cancels that tag while the banner load is
        // running.
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/sell/advert-list")//
                .tag(this)//
                .params("userId", userId)
                .params("token", token).params("advertType", 1);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingBanner = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // A code other than "1" is ignored, so the banner keeps whatever it showed
                    // before. A reply that is not JSON or has no "code" ends up in the catch
                    // block.
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        bannerInfo = gson.fromJson(result, BannerInfo.class);
                        if (bannerInfo != null) {
                            setBannerData(bannerInfo);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, String.valueOf(response.getException().getMessage()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoadingBanner = false;
            }
        });
    }

    /**
     * One image URL is taken per data item, in order, so a banner position also indexes
     * bannerInfo's data list in the click handler.
     */
    private void setBannerData(final BannerInfo bannerInfo) {
        List<BannerInfo.DataBean> data = bannerInfo.getData();
        if (data != null && data.size() > 0) {
            List<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                imageUrls.add(data.get(i).getImageUrl());
            }

            if (banner!=null){
                // Scrolling stops before the adapter is replaced and starts again after the
                // indicator is attached.
                banner.stop();
            }
            if (imageUrls.size() > 0) {
                banner.setAdapter(new ImageAdapter(imageUrls));
                banner.setIndicator(indicator,false);
                banner.start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // This uses the bannerInfo parameter, not the field. An item with an empty
                        // ad URL does nothing when clicked; any other opens WebviewShowDetailAct
                        // with type 3 and the item's id, name and short text.
                        if (bannerInfo!=null && bannerInfo.getData()!=null && bannerInfo.getData().size()>0){
                            BannerInfo.DataBean dataBean = bannerInfo.getData().get(position);
                            String adverUrl = dataBean.getAdverUrl();
                            if (TextUtils.isEmpty(adverUrl)) {
                                return;
                            }
                            int id=dataBean.getId();
                            String adName=dataBean.getAdName();
                            String shortDesc=dataBean.getShortDesc();
                            Intent intent=new Intent(context, WebviewShowDetailAct.class);
                            intent.putExtra("id",id);
                            intent.putExtra("web_url",adverUrl);
                            intent.putExtra("title",adName);
                            intent.putExtra("desc",shortDesc);
                            intent.putExtra("type",3);
                            startActivity(intent);
                        }

                    }
                });
            }
        }
    }

    /**
     * 获取精选商家列表
     */
    private void getJingXiaoShangListData() {
        // Runs before userId and token are read into the request below.
        initUserData();
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/shop/suppshoplist")//
                .tag(34)//
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingJingXiaoShangData = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Each of the three lists goes through the same steps. On the first reply its
                    // adapter is created, filled and attached; later replies only refill it. An
                    // empty list hides its RecyclerView, and a null list leaves both the list and
                    // its visibility as they were.
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        JingXiaoShangInfo jingXiaoShangInfo = gson.fromJson(result, JingXiaoShangInfo.class);
                        if (jingXiaoShangInfo != null && jingXiaoShangInfo.getData() != null) {
                            List<JingXiaoShangInfo.DataBean.List1Bean> list1 = jingXiaoShangInfo.getData().getList1();
                            if (list1 != null) {
                                if (smJingXiaoShangRvAdatper == null) {
                                    smJingXiaoShangRvAdatper = new SMJingXiaoShangRvAdatper(context);
                                    smJingXiaoShangRvAdatper.replaseAll(list1);
                                    jingxiaoshang_rv.setAdapter(smJingXiaoShangRvAdatper);
                                } else {
                                    smJingXiaoShangRvAdatper.replaseAll(list1);
                                }

                                if (list1.size()>0){
                                    jingxiaoshang_rv.setVisibility(View.VISIBLE);
                                }else {
                                    jingxiaoshang_rv.setVisibility(View.GONE);
                                }
                            }

                            List<JingXiaoShangInfo.DataBean.List2Bean> list2 = jingXiaoShangInfo.getData().getList2();
                            if (list2 != null) {
                                if (smJingXiaoShangRvAdatper2 == null) {
                                    smJingXiaoShangRvAdatper2 = new SMJingXiaoShangRvAdatper2(context);
                                    smJingXiaoShangRvAdatper2.replaseAll(list2);
                                    jingxiaoshang2_rv.setAdapter(smJingXiaoShangRvAdatper2);
                                } else {
                                    smJingXiaoShangRvAdatper2.replaseAll(list2);
                                }
                                if (list2.size()>0){
                                    jingxiaoshang2_rv.setVisibility(View.VISIBLE);
                                }else {
                                    jingxiaoshang2_rv.setVisibility(View.GONE);
                                }
                            }

                            // The third list has the same element type as the second, so it reuses
                            // the SMJingXiaoShangRvAdatper2 class with its own instance.
                            List<JingXiaoShangInfo.DataBean.List2Bean> list3 = jingXiaoShangInfo.getData().getList3();
                            if (list3 != null) {
                                if (smJingXiaoShangRvAdatper3 == null) {
                                    smJingXiaoShangRvAdatper3 = new SMJingXiaoShangRvAdatper2(context);
                                    smJingXiaoShangRvAdatper3.replaseAll(list3);
                                    jingxiaoshang3_rv.setAdapter(smJingXiaoShangRvAdatper3);
                                } else {
                                    smJingXiaoShangRvAdatper3.replaseAll(list3);
                                }

                                if (list3.size()>0){
                                    jingxiaoshang3_rv.setVisibility(View.VISIBLE);
                                }else {
                                    jingxiaoshang3_rv.setVisibility(View.GONE);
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
                Log.e(TAG, String.valueOf(response.getException().getMessage()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoadingJingXiaoShangData = false;
            }
        });
    }

    /**
     * 获取系列弹窗数据
     */
    private void getXiliePopupListData() {
        // Tagged with 42 and always asks for shopId 1 and page "1". The loading overlay stays up
        // from onStart to onFinish.
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/mallProduct/product-catelist")//
                .tag(42)//
                .params("userId", userId)
                .params("token", token)
                .params("shopId", 1)
                .params("pageNum", "1");
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingXiliePopupListData = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        SMXilieInfo smXilieInfo = gson.fromJson(result, SMXilieInfo.class);
                        // Only a code of "1" with non-null data opens the popup. An empty list
                        // still opens it, showing the no-data view.
                        if (smXilieInfo != null && smXilieInfo.getData() != null) {
                            showXiliePopupwindow(smXilieInfo.getData());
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

            @Override
            public void onFinish() {
                super.onFinish();
                isLoadingXiliePopupListData = false;
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * The soft keyboard is hidden first, then the popup is built fresh from the given list each
     * time.
     */
    private void showXiliePopupwindow(final List<SMXilieInfo.DataBean> dataBeans) {
        KeyboardUtils.hideSoftInput(NSMProductListActivity.this);

        View inflate = View.inflate(context, R.layout.pop_sm_xilie, null);
        ListView listView = ((ListView) inflate.findViewById(R.id.popup_listview));
        LinearLayout nodata_ll = ((LinearLayout) inflate.findViewById(R.id.nodata_ll));
        if (dataBeans != null && dataBeans.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            nodata_ll.setVisibility(View.GONE);
            SMXilieLvAdatper smXilieLvAdatper = new SMXilieLvAdatper(context, R.layout.pop_item_lv_sm_xilie, dataBeans);
            // Marks the entry chosen last time. -1 leaves every entry unchecked, which is the
            // state after the first tab loses focus.
            smXilieLvAdatper.checked(lastClickPopPosition);
            listView.setAdapter(smXilieLvAdatper);
        } else {
            listView.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
        }

        // The popup can take focus and closes on an outside touch. Its size is 169 by 251 dp,
        // turned into pixels by dip2px.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)//
                .setView(inflate)//
                .enableBackgroundDark(false)//
                .setFocusable(true)//
                .setOutsideTouchable(true)//
                .setTouchable(true)//
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Every way the popup closes, by outside touch or item click, runs this
                        // listener. It resets the toggle so the next reselect of the first tab
                        // opens the popup again, and puts the orange down triangle back.
                        isShowXiliePop = false;//系列弹窗消失
                        ImageView arrow_pic_iv = ((ImageView) tablayout.getTabAt(0).getCustomView().findViewById(R.id.arrow_pic_iv));
                        arrow_pic_iv.setVisibility(View.VISIBLE);
                        arrow_pic_iv.setBackgroundResource(R.mipmap.sanjiao_down_orange);
                    }
                })//
                .size(DensityUtil.dip2px(context, 169), DensityUtil.dip2px(context, 251))
                .create();
        View customView = tablayout.getTabAt(0).getCustomView();
        // Drops down under the first tab's custom view, 10 pixels lower.
        popWindow.showAsDropDown(customView, 0, 10);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is kept so the next popup checks the same row. The series id goes
                // to the first page's fragment only if that page is an SMallMoreXiLieFrag.
                lastClickPopPosition = position;
                int xilieId = dataBeans.get(position).getId();

                if (shoppingMallMoreVPAdapter!=null){
                    Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(0);
                    if (fragmentByPosition instanceof SMallMoreXiLieFrag){
                        ((SMallMoreXiLieFrag) fragmentByPosition).refreshXilieData(xilieId);
                    }
                }

                if (popWindow != null) {
                    popWindow.dissmiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for code 135 posts LoginSuccessEMsg and reloads the user data, including a
        // login that was cancelled.
        if (requestCode == 135) {
            LoginSuccessEMsg loginSuccessEMsg = new LoginSuccessEMsg(NSMProductListActivity.this, true);
            EventBus.getDefault().post(loginSuccessEMsg);
            initUserData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // User data is reloaded before the cart request so that request reads the current userId
        // and token, for example after returning from login.
        initUserData();

        if (banner != null) {
            banner.start();
        }

        // Skipped while an earlier cart request is still running, so coming back to the screen
        // starts at most one at a time.
        if (!isRequestingCartCount) {
            requestShoppingCartCount();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Banner scrolling pauses while the screen is hidden and restarts in onStart.
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps new events from reaching the handler while the views are torn
        // down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Only requests whose flag is still set are cancelled, each by its own tag. Their
        // callbacks would otherwise run after the activity is gone.
        if (isRequestingCartCount) {
            OkGo.getInstance().cancelTag(64);
        }

        if (isLoadingBanner) {
            OkGo.getInstance().cancelTag(this);
        }
        if (isLoadingJingXiaoShangData) {
            OkGo.getInstance().cancelTag(34);
        }
        if (isLoadingXiliePopupListData) {
            OkGo.getInstance().cancelTag(42);
        }
        if (banner!=null){
            // The banner is destroyed before super.onDestroy, after its scrolling has been stopped
            // in onStop.
            banner.destroy();
        }
        super.onDestroy();
    }
}
