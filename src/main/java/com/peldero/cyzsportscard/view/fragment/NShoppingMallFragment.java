/*
 * Builds the shopping mall screen: an image carousel, two five-column grids of dealer shops, and a
 * tabbed product list whose sort mode is held in productType. onCreate starts the carousel and
 * dealer requests before the view exists, and their OkGo callbacks fill the views that initView
 * binds; pull-to-refresh sends both requests again. Selecting a tab sets productType from
 * productTyps by tab index and passes the shop id of the last series choice to that tab's page.
 * Reselecting the series tab fetches categories and opens a popup; reselecting sales or price
 * switches between two productTyps entries and refreshes that page. An EventBus subscription
 * switches whether the header scrolls away, and onDestroy unregisters it and cancels in-flight
 * requests by tag.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.peldero.cyzsportscard.view.activity.Login;
import com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NShoppingMallFragment extends BaseFragment {
    /**
     * Log tag for the onError callbacks of the carousel and dealer requests.
     */
    private final String TAG = NShoppingMallFragment.class.getSimpleName();
    private Context context;
    private RelativeLayout content_rl;
    private Banner banner;
    private DrawableIndicator indicator;
    private RecyclerView jingxiaoshang_rv;//上面的经销商列表
    private RecyclerView jingxiaoshang2_rv;//下面的经销商列表
    private ImageButton expand_ord_close_ibtn;
    private View shop_divider_view;//横分割线
    private TabLayout tablayout;//Tab控件
    private ViewPager viewpager;//ViewPager控件
    private SmartRefreshLayout refreshLayout;
    private BannerInfo bannerInfo;
    private SMJingXiaoShangRvAdatper smJingXiaoShangRvAdatper;
    private SMJingXiaoShangRvAdatper2 smJingXiaoShangRvAdatper2;
    private ShoppingMallMoreVPAdapter shoppingMallMoreVPAdapter;
    /**
     * Loaded from R.array.sm_product_type in onCreate and indexed by tab position on selection,
     * and by 2/5 (sales) and 3/4 (price) on reselection, so it needs at least six entries.
     */
    private String[] productTyps;
    /**
     * Empty means no sort has been chosen yet; getProductType then reports productTyps[0].
     */
    private String productType = "";
    /**
     * Its length sets how many custom tab views addTabs installs, and its last index is treated as
     * the price tab.
     */
    private String[] tabTitles;//tab的名称
    /**
     * Rebuilt each time showXiliePopupwindow runs; a list item click dismisses the current
     * instance.
     */
    private CustomPopWindow popWindow;
    /**
     * Indexes allSMXilieCategoryList, so every read checks it against the list size first, because
     * a later fetch may return a shorter list.
     */
    private int lastClickPopPosition = -1;//记录上次点击选中的position，默认是-1
    /**
     * Compared in onGlobalLayout so the top margin is reset only when the button height changes.
     */
    private int lastTraiangleArrowHeight = 0;//上次的三角形箭头高度
    /**
     * False shows the collapsed bottom grid (first five dealers), true shows every entry of
     * allBottomStoreList.
     */
    private boolean isExpand = false;
    /**
     * Flipped by reselecting the series tab and set back to false when the popup is dismissed.
     */
    private boolean isShowXiliePop = false;//是否显示系列的popupwindow
    /**
     * This flag and the next are set in onStart and cleared in onFinish of their requests;
     * onDestroy reads them to choose which tags (33, 34) to cancel.
     */
    private boolean isLoadingBanner;//标识是否正在加载轮播图数据
    private boolean isLoadingJingXiaoShangData;//标识是否正在加载经销商列表数据
    /**
     * Copy of the last list2 response; it backs the bottom grid adapter and is the source the
     * expand button slices to five entries.
     */
    private List<JingXiaoShangInfo.DataBean.List2Bean> allBottomStoreList = new ArrayList<>();
    /**
     * Refilled by getXiliePopupListData2 and passed to the popup itself, so popup positions and
     * lastClickPopPosition both index this list.
     */
    private List<SMXilieInfo.DataBean> allSMXilieCategoryList = new ArrayList<>();
    /**
     * Keeps a second category request from starting while one is still running, e.g. when the
     * series tab is reselected quickly.
     */
    private boolean isLoadingXiliePopupListData;//是否正在加载系列pop的列表数据
    /**
     * Both reselect flags start false: the first price reselect switches to productTyps[4], and
     * the first sales reselect switches to productTyps[5].
     */
    private boolean isPriceTabReselected = false;//是不是价格的tab被重复选择了
    private boolean isXiaoLiangTabReselected = false;//是不是销量的tab被重复选择了

    /**
     * Operate type 1 sets the scroll flags to 0, which pins content_rl inside the AppBarLayout.
     * Type 2 sets SCROLL_FLAG_SCROLL, so content_rl scrolls away with the list. Any other
     * type, and a null message, changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(NSMProductEventMsg eventMsg) {
        if (eventMsg == null) return;
        int operateType = eventMsg.getOperateType();
        if (operateType == 1) {
            changeAppBarLaoutFlag(0);
        } else if (operateType == 2) {
            changeAppBarLaoutFlag(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        }
    }

    /**
     * Assumes content_rl is a direct child of an AppBarLayout, because its params are cast to
     * AppBarLayout.LayoutParams; it returns early when the view is not bound yet.
     */
    private void changeAppBarLaoutFlag(int scrollFlag) {
        if (content_rl == null) return;
        ViewGroup.LayoutParams layoutParams = content_rl.getLayoutParams();
        if (layoutParams instanceof ViewGroup.LayoutParams) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) layoutParams;
            params.setScrollFlags(scrollFlag);
            // Setting the same params object again requests a layout pass, so the changed scroll
            // flag takes effect.
            content_rl.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        tabTitles = getResources().getStringArray(R.array.shopping_mall_more_tabs);
        productTyps = getResources().getStringArray(R.array.sm_product_type);
        getBannerData();
        getJingXiaoShangListData();
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's params are not resolved against the
        // fragment's container.
        return View.inflate(context, R.layout.n_fragment_shopping_mall_layout, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * The order of steps matters: the adapter must be set before addTabs (tabs exist only after
     * that), and the listener must be added before tab 1 is selected so that the selection runs
     * through onTabSelected.
     */
    private void initView(View view) {
        content_rl = view.findViewById(R.id.content_rl);
        banner = view.findViewById(R.id.banner);
        indicator = view.findViewById(R.id.indicator);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        jingxiaoshang_rv = view.findViewById(R.id.jingxiaoshang_rv);
        jingxiaoshang2_rv = view.findViewById(R.id.jingxiaoshang2_rv);
        expand_ord_close_ibtn = view.findViewById(R.id.expand_ord_close_ibtn);
        shop_divider_view = view.findViewById(R.id.shop_divider_view);
        tablayout = view.findViewById(R.id.tablayout);
        viewpager = view.findViewById(R.id.viewpager);
        // Both dealer grids use five columns, the same count the expand button keeps visible when
        // collapsed.
        jingxiaoshang_rv.setLayoutManager(new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false));
        jingxiaoshang_rv.addItemDecoration(new CommonItemDecoration(
                0, (int) getResources().getDimension(R.dimen.qb_px_10)));
        jingxiaoshang2_rv.setLayoutManager(new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false));
        jingxiaoshang2_rv.addItemDecoration(new CommonItemDecoration(
                0, (int) getResources().getDimension(R.dimen.qb_px_10)));

        // Keeps up to four pages on each side of the current one attached, so the tab pages are
        // not destroyed when the user moves to another tab.
        viewpager.setOffscreenPageLimit(4);
        // After this call, setting an adapter rebuilds the tabs from the adapter's pages, so
        // tabTitles must not be longer than the page count or getTabAt in addTabs returns null.
        tablayout.setupWithViewPager(viewpager);
        shoppingMallMoreVPAdapter = new ShoppingMallMoreVPAdapter(context, false, getChildFragmentManager(), "");
        shoppingMallMoreVPAdapter.setFromWhichTag(10001);
        viewpager.setAdapter(shoppingMallMoreVPAdapter);


        setViewlistener();//setOnTabSelectedListener必须要在初始化tab之前调用

        addTabs();

        // Tab 0 is current after setAdapter, so this fires onTabUnselected for tab 0 and
        // onTabSelected for tab 1, which sets productType to productTyps[1] and shows tab 1's
        // indicator.
        tablayout.getTabAt(1).select();//默认进入这个界面选中新品这个tab

        // A pull sends both requests again; only the dealer request's onFinish ends the refresh
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getBannerData();
                getJingXiaoShangListData();
            }
        });
        // Only pull-down refresh is used; the product pages handle their own lists.
        refreshLayout.setEnableLoadMore(false);
    }

    private void setViewlistener() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any exception here, such as a missing custom view or a position past
                // productTyps, is printed and the rest of the selection handling is skipped.
                try {
                    // Tab position maps directly to the productTyps index, so selecting sales or
                    // price again always starts from productTyps[2] or productTyps[3], whatever
                    // sort a reselect chose earlier.
                    setProductType(productTyps[tab.getPosition()]);
                    changeTabItemState(true, tab);
                    if (tab.getPosition() == 0) {//系列Tab
                        ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
                        imageView.setBackgroundResource(R.mipmap.v3_sm_triangle_down);
                        imageView.setVisibility(View.VISIBLE);
                        Fragment selectedTabFrag = shoppingMallMoreVPAdapter.getFragmentByPosition(0);
                        if (selectedTabFrag != null && selectedTabFrag instanceof SMallMoreXiLieFrag) {
                            // Passes the shop id of the last popup choice, or "" when there is
                            // none; e.g. lastClickPopPosition 3 after a refetch that returned 2
                            // categories gives "". The three branches below follow the same
                            // pattern.
                            if (lastClickPopPosition > -1 && lastClickPopPosition < allSMXilieCategoryList.size()) {
                                //在这里刷新系列里面的数据时需要判断一下lastClickPopPosition值
                                ((SMallMoreXiLieFrag) selectedTabFrag).setCurrShopId(allSMXilieCategoryList.get(lastClickPopPosition).getShopId() + "");
                            } else {
                                ((SMallMoreXiLieFrag) selectedTabFrag).setCurrShopId("");
                            }
                        }
                    } else if (tab.getPosition() == 1) {//新品Tab
                        Fragment selectedTabFrag = shoppingMallMoreVPAdapter.getFragmentByPosition(1);
                        if (selectedTabFrag != null && selectedTabFrag instanceof SMallMoreXinPinFrag) {
                            if (lastClickPopPosition > -1 && lastClickPopPosition < allSMXilieCategoryList.size()) {
                                //在这里刷新系列里面的数据时需要判断一下lastClickPopPosition值
                                ((SMallMoreXinPinFrag) selectedTabFrag).setCurrShopId(allSMXilieCategoryList.get(lastClickPopPosition).getShopId() + "");
                            } else {
                                ((SMallMoreXinPinFrag) selectedTabFrag).setCurrShopId("");
                            }
                        }
                    } else if (tab.getPosition() == 2) {//销量Tab
                        ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
                        // When selected, sales shows the down arrow and price shows the up arrow,
                        // the same icons addTabs gives them at first.
                        imageView.setBackgroundResource(R.mipmap.arrow_down_gray);
                        imageView.setVisibility(View.VISIBLE);
                        Fragment selectedTabFrag = shoppingMallMoreVPAdapter.getFragmentByPosition(2);
                        if (selectedTabFrag != null && selectedTabFrag instanceof SMallMoreXiaoLiangFrag) {
                            if (lastClickPopPosition > -1 && lastClickPopPosition < allSMXilieCategoryList.size()) {
                                //在这里刷新系列里面的数据时需要判断一下lastClickPopPosition值
                                ((SMallMoreXiaoLiangFrag) selectedTabFrag).setCurrShopId(allSMXilieCategoryList.get(lastClickPopPosition).getShopId() + "");
                            } else {
                                ((SMallMoreXiaoLiangFrag) selectedTabFrag).setCurrShopId("");
                            }
                        }
                    } else if (tab.getPosition() == 3) {//价格Tab
                        ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
                        imageView.setBackgroundResource(R.mipmap.arrow_up_gray);
                        imageView.setVisibility(View.VISIBLE);
                        Fragment selectedTabFrag = shoppingMallMoreVPAdapter.getFragmentByPosition(3);
                        if (selectedTabFrag != null && selectedTabFrag instanceof SMallMorePriceFrag) {
                            if (lastClickPopPosition > -1 && lastClickPopPosition < allSMXilieCategoryList.size()) {
                                //在这里刷新系列里面的数据时需要判断一下lastClickPopPosition值
                                ((SMallMorePriceFrag) selectedTabFrag).setCurrShopId(allSMXilieCategoryList.get(lastClickPopPosition).getShopId() + "");
                            } else {
                                ((SMallMorePriceFrag) selectedTabFrag).setCurrShopId("");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselecting removes the bold text and the indicator, then restores the arrow
                // icon on the series tab and on the arrow tabs (index 2 and the last tab).
                changeTabItemState(false, tab);
                if (tab.getPosition() == 0) {//系列Tab
                    ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
                    imageView.setBackgroundResource(R.mipmap.v3_sm_triangle_down);
                    imageView.setVisibility(View.VISIBLE);
                } else if (tab.getPosition() == tablayout.getTabCount() - 1 || tab.getPosition() == 2) {
                    ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
                    imageView.setBackgroundResource(R.mipmap.arrow_up_gray);
                    imageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {//如果是系列Tab重复点击
                    // Each reselect flips the popup state; only the transition to shown starts a
                    // category fetch, which opens the popup when it returns.
                    isShowXiliePop = !isShowXiliePop;
                    ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
                    TextView tabitem_tv = (TextView) tab.getCustomView().findViewById(R.id.tabitem_tv);
                    if (isShowXiliePop) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setBackgroundResource(R.mipmap.v3_sm_triangle_up);
                        tabitem_tv.setTypeface(Typeface.DEFAULT_BOLD);
                        // Skipped while a fetch is running, so the popup that fetch opens is the
                        // only one.
                        if (!isLoadingXiliePopupListData) {
                            getXiliePopupListData2();
                        }
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setBackgroundResource(R.mipmap.v3_sm_triangle_down);
                        tabitem_tv.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                } else if (tab.getPosition() == 2) {//如果是销量Tab重复点击
                    handleXiaoLiangReselected(tab);
                } else if (tab.getPosition() == tablayout.getTabCount() - 1) {//如果是价格Tab重复点击
                    handlePriceReselected(tab);
                }
            }
        });

        expand_ord_close_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when there are more than five dealers and the adapter exists; e.g.
                // with 8 dealers, collapsing shows entries 0 to 4 and expanding shows all 8.
                if (allBottomStoreList.size() > 5 && smJingXiaoShangRvAdatper2 != null) {
                    if (isExpand) {//上次是展开状态则此次点击需要收起
                        smJingXiaoShangRvAdatper2.replaseAll(allBottomStoreList.subList(0, 5));
                    } else {//上次是关闭状态则此次点击需要展开
                        smJingXiaoShangRvAdatper2.replaseAll(allBottomStoreList);
                    }
                    isExpand = !isExpand;
                    // The arrow points up while expanded and down while collapsed.
                    expand_ord_close_ibtn.setImageResource(isExpand ? R.mipmap.sm_triangle_up : R.mipmap.sm_triangle_down);
                }
            }
        });

        //设置监听listener，监听三角形箭头的高度变化
        expand_ord_close_ibtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int measuredHeight = expand_ord_close_ibtn.getHeight();
                // Changing the params causes another layout pass, which calls this again; the
                // height check stops that from looping, and zero heights before the first measure
                // are ignored.
                if (measuredHeight > 0 && measuredHeight != lastTraiangleArrowHeight) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) expand_ord_close_ibtn.getLayoutParams();
                    params.topMargin = -measuredHeight / 2;
                    expand_ord_close_ibtn.setLayoutParams(params);
                }
                lastTraiangleArrowHeight = measuredHeight;
            }
        });
    }

    /**
     * 处理销量tab重复点击
     *
     * @param tab
     */
    private void handleXiaoLiangReselected(TabLayout.Tab tab) {
        // Flips between two sort types and refreshes the sales page: the first reselect selects
        // productTyps[5] with the up arrow, the next one productTyps[2] with the down arrow, and
        // so on.
        View tabCustomView = tab.getCustomView();
        ImageView imageView = (ImageView) tabCustomView.findViewById(R.id.arrow_pic_iv);
        TextView tabitem_tv = (TextView) tabCustomView.findViewById(R.id.tabitem_tv);
        isXiaoLiangTabReselected = !isXiaoLiangTabReselected;
        if (!isXiaoLiangTabReselected) {
            imageView.setVisibility(View.VISIBLE);
            productType = productTyps[2];
            setProductType(productType);
            imageView.setBackgroundResource(R.mipmap.arrow_down_gray);
            tabitem_tv.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            imageView.setVisibility(View.VISIBLE);
            productType = productTyps[5];
            setProductType(productType);
            imageView.setBackgroundResource(R.mipmap.arrow_up_gray);
            tabitem_tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        //这里处理tab的重新点击刷新销量数据
        if (shoppingMallMoreVPAdapter != null) {
            // The page is looked up by the tab's own position and updated only if it is a
            // SMallMoreXiaoLiangFrag; productType is pushed before refreshListData so the reload
            // uses the new sort.
            Fragment fragment = shoppingMallMoreVPAdapter.getFragmentByPosition(tab.getPosition());
            if (fragment instanceof SMallMoreXiaoLiangFrag) {
                SMallMoreXiaoLiangFrag xiaoLiangFrag = ((SMallMoreXiaoLiangFrag) fragment);
                xiaoLiangFrag.setProductType(productType);
                xiaoLiangFrag.refreshListData();
            }
        }
    }

    /**
     * 处理价格tab重复点击
     *
     * @param tab
     */
    private void handlePriceReselected(TabLayout.Tab tab) {
        // Flips between productTyps[4] with the down arrow (odd reselects) and productTyps[3] with
        // the up arrow (even reselects), then pushes the type to the price page and reloads it.
        isPriceTabReselected = !isPriceTabReselected;
        View priceTabCustomView = tab.getCustomView();
        ImageView arrow_pic_iv = (ImageView) priceTabCustomView.findViewById(R.id.arrow_pic_iv);
        TextView tabitem_tv = (TextView) priceTabCustomView.findViewById(R.id.tabitem_tv);
        if (isPriceTabReselected) {
            arrow_pic_iv.setVisibility(View.VISIBLE);
            productType = productTyps[4];
            setProductType(productType);
            arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_down_gray);
            tabitem_tv.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            arrow_pic_iv.setVisibility(View.VISIBLE);
            productType = productTyps[3];
            setProductType(productType);
            arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_up_gray);
            tabitem_tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        //这里处理tab的重新点击刷新价格数据
        if (shoppingMallMoreVPAdapter != null) {
            // As with sales, setProductType must come before refreshListData so the reload uses
            // the new sort.
            Fragment fragment = shoppingMallMoreVPAdapter.getFragmentByPosition(tab.getPosition());
            if (fragment instanceof SMallMorePriceFrag) {
                SMallMorePriceFrag priceFrag = ((SMallMorePriceFrag) fragment);
                priceFrag.setProductType(productType);
                priceFrag.refreshListData();
            }
        }
    }

    /**
     * Styles a custom tab as selected (indicator visible, bold text) or unselected (indicator
     * INVISIBLE so it still takes space, normal text).
     */
    private void changeTabItemState(boolean isSelected, TabLayout.Tab tab) {
        View tabCustomView = tab.getCustomView();
        TextView tabTextView = tabCustomView.findViewById(R.id.tabitem_tv);
        View indicatorView = tabCustomView.findViewById(R.id.indicator_view2);
        if (isSelected) {
            indicatorView.setVisibility(View.VISIBLE);
            tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            indicatorView.setVisibility(View.INVISIBLE);
            tabTextView.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * TextUtils.isEmpty covers both null and "", so an unset type reports productTyps[0].
     */
    public String getProductType() {
        return TextUtils.isEmpty(productType) ? productTyps[0] : productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Replaces each tab's default view with tc_shopping_tab_layout. The series tab starts bold
     * with a down triangle, the sales tab with a down arrow, and the last tab with an up arrow;
     * the others hide the arrow. The index 2 check comes first, so with only three titles the
     * third tab is styled as sales.
     */
    private void addTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            View view = View.inflate(context, R.layout.tc_shopping_tab_layout, null);
            TextView indicator_view = view.findViewById(R.id.tabitem_tv);
            View indicator_view2 = view.findViewById(R.id.indicator_view2);
            ImageView arrow_pic_iv = view.findViewById(R.id.arrow_pic_iv);
            indicator_view.setTextColor(getResources().getColor(R.color.black));
            indicator_view2.setVisibility(View.INVISIBLE);
            if (i == 0) {//系列Tab
                arrow_pic_iv.setVisibility(View.VISIBLE);
                arrow_pic_iv.setBackgroundResource(R.mipmap.v3_sm_triangle_down);
                indicator_view.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (i == 2) {//销量Tab
                arrow_pic_iv.setVisibility(View.VISIBLE);
                arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_down_gray);
                indicator_view.setTypeface(Typeface.DEFAULT);
            } else if (i == tabTitles.length - 1) {//价格Tab
                arrow_pic_iv.setVisibility(View.VISIBLE);
                arrow_pic_iv.setBackgroundResource(R.mipmap.arrow_up_gray);
                indicator_view.setTypeface(Typeface.DEFAULT);
            } else {
                arrow_pic_iv.setVisibility(View.GONE);
                indicator_view.setTypeface(Typeface.DEFAULT);
            }
            indicator_view.setText(tabTitles[i]);
            tablayout.getTabAt(i).setCustomView(view);
        }
    }

    /**
     * Opens the forced login screen for result code 135, which onActivityResult handles.
     */
    private void jumpLogin() {
        Intent intent = new Intent(context, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_force_login", true);
        startActivityForResult(intent, 135);
    }

    //获取banner广告栏信息
    private void getBannerData() {
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/sell/advert-list").tag(33);
        postRequest.params("userId", userId);
        postRequest.params("token", token);
        postRequest.params("advertType", 1);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingBanner = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseData = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson instance = GsonUtils.getInstance();
                        bannerInfo = instance.fromJson(responseData, BannerInfo.class);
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
                // String.valueOf keeps a null exception message from breaking the log call.
                Log.e(TAG, String.valueOf(response.getException().getMessage()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the loading flag is always
                // cleared.
                isLoadingBanner = false;
            }
        });
    }

    /**
     * Collects one image URL for each banner entry in response order, so a carousel position is
     * also an index into getData(). The running carousel is stopped before the adapter is replaced
     * and started again after.
     */
    private void setBannerData(BannerInfo bannerInfo) {
        List<BannerInfo.DataBean> data = bannerInfo.getData();
        if (data != null && data.size() > 0) {
            List<String> banerList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                String imgUrl = data.get(i).getImageUrl();
                banerList.add(imgUrl);
            }
            if (banner != null) {
                banner.stop();
            }
            if (banerList.size() > 0) {
                banner.setAdapter(new ImageAdapter(banerList));
                banner.setIndicator(indicator, false);
                banner.start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // bannerInfo here is the method parameter, so a click reads the response
                        // that built this carousel; entries with an empty adverUrl ignore the
                        // click.
                        if (bannerInfo != null && bannerInfo.getData() != null && bannerInfo.getData().size() > 0) {
                            BannerInfo.DataBean dataBean = bannerInfo.getData().get(position);
                            String webUrl = dataBean.getAdverUrl();
                            if (TextUtils.isEmpty(webUrl)) {
                                return;
                            }
                            int id = dataBean.getId();
                            String adverName = dataBean.getAdName();
                            String shortDesc = dataBean.getShortDesc();
                            Intent web_intent = new Intent(context, WebviewShowDetailAct.class);
                            web_intent.putExtra("id", id);
                            web_intent.putExtra("web_url", webUrl);
                            web_intent.putExtra("title", adverName);
                            web_intent.putExtra("desc", shortDesc);
                            web_intent.putExtra("type", 3);
                            startActivity(web_intent);
                        }
                    }
                });
            }
        }
    }

    //获取经销商信息
    private void getJingXiaoShangListData() {
        // Called before userId and token are read, so this request uses whatever user data it
        // loads.
        initUserInfoData();

        // Tag 34 lets onDestroy cancel this request.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/shop/suppshoplist").tag(34);
        postRequest.params("userId", userId);
        postRequest.params("token", token);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingJingXiaoShangData = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseData = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    String code = jsonObject.getString("code");
                    JingXiaoShangInfo jingXiaoShangInfo;
                    if ("1".equals(code)) {
                        Gson instance = GsonUtils.getInstance();
                        jingXiaoShangInfo = instance.fromJson(responseData, JingXiaoShangInfo.class);
                        if (jingXiaoShangInfo != null) {
                            JingXiaoShangInfo.DataBean data = jingXiaoShangInfo.getData();
                            // A missing data object leaves both grids unchanged; onFinish still
                            // runs and ends the refresh.
                            if (data == null) return;
                            List<JingXiaoShangInfo.DataBean.List1Bean> list1 = data.getList1();
                            List<JingXiaoShangInfo.DataBean.List2Bean> list2 = data.getList2();
                            if (list1 != null) {
                                // The top adapter is created once and reattached with new data on
                                // later refreshes.
                                if (smJingXiaoShangRvAdatper == null) {
                                    smJingXiaoShangRvAdatper = new SMJingXiaoShangRvAdatper(context);
                                    smJingXiaoShangRvAdatper.replaseAll(list1);
                                    jingxiaoshang_rv.setAdapter(smJingXiaoShangRvAdatper);
                                } else {
                                    jingxiaoshang_rv.setAdapter(smJingXiaoShangRvAdatper);
                                    smJingXiaoShangRvAdatper.replaseAll(list1);
                                }
                                // An empty top list uses INVISIBLE, which keeps the grid's space;
                                // an empty bottom list below uses GONE and hides the divider too.
                                if (list1.size() > 0) {
                                    jingxiaoshang_rv.setVisibility(View.VISIBLE);
                                } else {
                                    jingxiaoshang_rv.setVisibility(View.INVISIBLE);
                                }
                            }
                            if (list2 != null) {
                                // The response is copied into the field rather than used directly,
                                // because the expand button slices that field later.
                                allBottomStoreList.clear();
                                allBottomStoreList.addAll(list2);
                                if (smJingXiaoShangRvAdatper2 == null) {
                                    smJingXiaoShangRvAdatper2 = new SMJingXiaoShangRvAdatper2(context, allBottomStoreList);
                                    jingxiaoshang2_rv.setAdapter(smJingXiaoShangRvAdatper2);
                                } else {
                                    jingxiaoshang2_rv.setAdapter(smJingXiaoShangRvAdatper2);
                                    smJingXiaoShangRvAdatper2.replaseAll(allBottomStoreList);
                                }
                                if (list2.size() > 0) {
                                    jingxiaoshang2_rv.setVisibility(View.VISIBLE);
                                    shop_divider_view.setVisibility(View.VISIBLE);
                                } else {
                                    jingxiaoshang2_rv.setVisibility(View.GONE);
                                    shop_divider_view.setVisibility(View.GONE);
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
                // Ends the pull animation whether the request succeeded or failed, including for
                // the first load started in onCreate.
                refreshLayout.finishRefresh();
            }
        });
    }

    //请求系列下的品类列表数据2
    private void getXiliePopupListData2() {
        // Fetched every time the series popup is opened, with a progress HUD shown while it runs.
        // Code "1" replaces allSMXilieCategoryList and shows the popup; other codes show nothing.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/mallProduct/get-mall-category").tag(42);
        postRequest.params("userId", userId);
        postRequest.params("token", token);
        postRequest.execute(new StringCallback() {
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
                String responseData = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    String code = jsonObject.getString("code");
                    SMXilieInfo smXilieInfo;
                    if ("1".equals(code)) {
                        Gson instance = GsonUtils.getInstance();
                        smXilieInfo = instance.fromJson(responseData, SMXilieInfo.class);
                        if (smXilieInfo != null) {
                            List<SMXilieInfo.DataBean> data = smXilieInfo.getData();
                            // A null data array returns without showing the popup.
                            if (data == null) return;
                            allSMXilieCategoryList.clear();
                            allSMXilieCategoryList.addAll(data);
                            showXiliePopupwindow(allSMXilieCategoryList);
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
                // Clears the in-flight flag whatever the outcome, so the next series reselect can
                // fetch again.
                kProgressHUD.dismiss();
            }
        });
    }

    //显示系列的所有品类列表
    @SuppressLint("InflateParams")
    private void showXiliePopupwindow(List<SMXilieInfo.DataBean> smXilieCategoryList) {
        // Hides the keyboard first, then shows the list, or the no-data view when the list is null
        // or empty. The previous choice is marked through checked(lastClickPopPosition), which is
        // -1 before any choice.
        KeyboardUtils.hideSoftInput(getActivity());
        View contentview = View.inflate(context, R.layout.pop_sm_xilie, null);
        ListView popup_listview = contentview.findViewById(R.id.popup_listview);
        LinearLayout nodata_ll = contentview.findViewById(R.id.nodata_ll);
        if (smXilieCategoryList != null && smXilieCategoryList.size() > 0) {
            popup_listview.setVisibility(View.VISIBLE);
            nodata_ll.setVisibility(View.GONE);
            SMXilieLvAdatper smXilieLvAdatper = new SMXilieLvAdatper(context, R.layout.pop_item_lv_sm_xilie, smXilieCategoryList);
            smXilieLvAdatper.checked(lastClickPopPosition);
            popup_listview.setAdapter(smXilieLvAdatper);
        } else {
            popup_listview.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
        }
        // The popup size is fixed at 169 by 251 dp, converted to pixels for this screen.
        int popWidth = DensityUtil.dip2px(context, 169);
        int popHeight = DensityUtil.dip2px(context, 251);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentview)
                .enableBackgroundDark(false)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Resetting the flag here means a dismiss by touching outside is also
                        // reflected, so the next series reselect opens the popup again instead of
                        // counting as a close.
                        isShowXiliePop = false;
                        View firstTabView = tablayout.getTabAt(0).getCustomView();
                        ImageView imageView = (ImageView) firstTabView.findViewById(R.id.arrow_pic_iv);
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setBackgroundResource(R.mipmap.sanjiao_down_orange);
                    }
                })
                .size(popWidth, popHeight)
                .create();
        View firstTabView = tablayout.getTabAt(0).getCustomView();
        // Anchored under the series tab's custom view, 10 pixels lower.
        popWindow.showAsDropDown(firstTabView, 0, 10);

        popup_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored before the refresh so that later tab selections pass this
                // shop id to their pages too.
                lastClickPopPosition = position;
                // smXilieCategoryList is allSMXilieCategoryList itself, so the shop id comes from
                // the list as it is at click time.
                int shopId = smXilieCategoryList.get(position).getShopId();
                if (shoppingMallMoreVPAdapter != null) {
                    Fragment fragment = shoppingMallMoreVPAdapter.getFragmentByPosition(0);
                    if (fragment instanceof SMallMoreXiLieFrag) {
                        ((SMallMoreXiLieFrag) fragment).refreshXilieDataByShopId(shopId);
                    }
                }
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code from jumpLogin. For any result code, this posts
        // LoginSuccessEMsg and reloads the user data.
        if (requestCode == 135) {//登录返回
            LoginSuccessEMsg eMsg = new LoginSuccessEMsg(getActivity(), true);
            EventBus.getDefault().post(eMsg);
            initUserInfoData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The user data is reloaded on every start; the carousel runs only between onStart and
        // onStop.
        initUserInfoData();
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void onDestroy() {
        // isRegistered avoids unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Only requests still in flight are cancelled, based on the loading flags; the carousel is
        // destroyed before the parent's onDestroy runs.
        if (isLoadingBanner) {
            OkGo.getInstance().cancelTag(33);
        }
        if (isLoadingJingXiaoShangData) {
            OkGo.getInstance().cancelTag(34);
        }
        if (banner != null) {
            banner.destroy();
        }
        super.onDestroy();
    }
}
