/*
 * Hosts the mall product listing page: a ViewPager of product fragments under a custom TabLayout,
 * a search box that keeps a search history, a button that switches the visible fragment between
 * list and grid layouts, and a series drop-down fetched from the server. Launch extras choose
 * between a shop-styled header and the plain one, and give the shop id and an initial search word.
 * Tab events set the shared productType sort code and tell the current fragment to reload. The
 * public getters expose the shop id, search word and sort code, each with a fallback when empty.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.SMXilieLvAdatper;
import com.peldero.cyzsportscard.adapter.ShoppingMallMoreVPAdapter;
import com.peldero.cyzsportscard.module.model.SMXilieInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.SMallMorePriceFrag;
import com.peldero.cyzsportscard.view.fragment.SMallMoreXiLieFrag;
import com.peldero.cyzsportscard.view.fragment.SMallMoreXiaoLiangFrag;
import com.peldero.cyzsportscard.view.fragment.SMallMoreXinPinFrag;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab position 0 holds the series page, position 2 the sales page, and the last position the price
 * page; the tab handlers below rely on this order.
 */
public class ShoppingMallMoreActivity2 extends BaseFragmentAct implements View.OnClickListener {
    private final String TAG = "ShoppingMallMoreAct";
    private RelativeLayout top_layout_rl;
    private RelativeLayout search_layout_rl;
    private ImageButton back_ibtn;
    private LinearLayout search_ll;
    private ImageView list_or_grid_iv;
    private TabLayout tablayout;
    private ViewPager viewpager;
    private ShoppingMallMoreVPAdapter shoppingMallMoreVPAdapter;
    /**
     * Indexed by tab position in addTabs, so it needs at least as many entries as the adapter has
     * pages.
     */
    private String[] tabTitles;
    /**
     * Sort codes from a resource array; selecting a tab stores the entry at that tab's index, and
     * reselecting the sales or price tab switches to the extra entries at indexes 5 and 4.
     */
    private String[] productTyps;
    /**
     * Set from the launch word in initView, then kept in step with the style each fragment is
     * switched to, so that a newly selected tab shows the same layout.
     */
    private boolean isShowListViewStyle;// false的话就显示格子ui

    /**
     * Chooses the white-on-image header, yellow tab indicator and gray arrow icons instead of the
     * plain header with black arrows.
     */
    private boolean isFromShop;

    private String backUrl;

    private String currShopId = "";// 当前商店id
    private String word;
    private UserInfo userInfo;
    /**
     * True from the start of the series request until it finishes; it blocks a second request and
     * tells onDestroy whether to cancel.
     */
    private boolean isLoadingXiliePopupListData;
    private CustomPopWindow popWindow;

    private String productType = "";
    private EditText search_et;

    /**
     * Newest search first, holding at most ten words; it is stored as a JSON array under the
     * "search_cache" preference key.
     */
    private LinkedList<String> allSearchDataList = new LinkedList<>();
    /**
     * Toggled by reselecting the first tab; the popup's dismiss listener resets it to false, so
     * the next reselect opens the popup again.
     */
    private boolean isShowXiliePop = false;// 系列的popupwindow是否正在显示

    private Fragment fragment;

    /**
     * These flags flip on each reselect of the price or sales tab and choose between that tab's
     * two sort codes and arrow directions.
     */
    private boolean isPriceTabReselected;
    private boolean isXiaoLiangTabReselected;
    /**
     * Passed to the series popup adapter so it can mark the item picked last; -1 marks nothing and
     * is set again whenever another tab is selected.
     */
    private int lastClickPopPosition = -1;// 上次点击的弹出框的position   默认为-1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall_more2);

        userInfo = myApplication.getUserInfo();
        tabTitles = this.getResources().getStringArray(R.array.shopping_mall_more_tabs);
        productTyps = this.getResources().getStringArray(R.array.sm_product_type);
        // A missing "id" extra leaves currShopId null, and getCurrShopId and the series request
        // then treat it as empty; a missing "is_from_shop" means the plain style.
        Intent intent = this.getIntent();
        currShopId = intent.getStringExtra("id");
        word = intent.getStringExtra("word");
        isFromShop = intent.getBooleanExtra("is_from_shop", false);
        backUrl = intent.getStringExtra("back_url");

        // initView must run first because it builds the adapter and tabs; initLabes only loads the
        // saved search history into memory.
        initView();
        initLabes();
    }

    private void initView() {
        top_layout_rl = (RelativeLayout) this.findViewById(R.id.top_layout_rl);
        search_layout_rl = (RelativeLayout) this.findViewById(R.id.search_layout_rl);
        back_ibtn = (ImageButton) this.findViewById(R.id.back_ibtn);
        search_et = (EditText) this.findViewById(R.id.search_et);
        search_ll = (LinearLayout) this.findViewById(R.id.search_ll);
        list_or_grid_iv = (ImageView) this.findViewById(R.id.list_or_grid_iv);
        tablayout = (TabLayout) this.findViewById(R.id.tablayout);
        viewpager = (ViewPager) this.findViewById(R.id.viewpager);

        // Starting from a search word opens the pages in list style; otherwise they open as grids.
        if (!TextUtils.isEmpty(word)) {
            search_et.setText(word);
            isShowListViewStyle = true;
        } else {
            isShowListViewStyle = false;
        }
        viewpager.setOffscreenPageLimit(4);// viewpager最多保留多少页
        // Linking the TabLayout before setAdapter is fine because the TabLayout watches the pager
        // and builds one tab per page once the adapter is set; addTabs depends on those tabs
        // existing.
        tablayout.setupWithViewPager(viewpager);
        shoppingMallMoreVPAdapter = new ShoppingMallMoreVPAdapter(this, isShowListViewStyle, getSupportFragmentManager());
        // Listeners go on before addTabs, and addTabs before any tab event, so changeTabItemState
        // always finds a custom view on the tab.
        viewpager.setAdapter(shoppingMallMoreVPAdapter);
        setViewListenr();
        if (isFromShop) {// 是来自商店
            initImmersionBarFromShop();
            list_or_grid_iv.setImageResource(R.mipmap.list_pic_white);// 列表和格子列表布局
            back_ibtn.setBackgroundResource(R.mipmap.back_white);
            // The layout params are cast to LinearLayout.LayoutParams, so the header's parent must
            // be a LinearLayout; the shop header uses the taller qb_px_210 size against qb_px_82
            // for the plain one.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_layout_rl.getLayoutParams();
            layoutParams.height = (int) this.getResources().getDimension(R.dimen.qb_px_210);
            top_layout_rl.setLayoutParams(layoutParams);
            if (!TextUtils.isEmpty(backUrl)) {// 设置背景图片
                // The shop image is loaded as a Bitmap and set as the header background once Glide
                // delivers it; with no back_url the header keeps its layout background.
                Glide.with(this).asBitmap().load(backUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                        top_layout_rl.setBackground(bitmapDrawable);
                    }
                });
            }
            // mutate() gives this view its own drawable state, so the alpha of 204 out of 255
            // (about 80% opacity) does not spread to other views that share the same background
            // resource.
            search_ll.getBackground().mutate().setAlpha(204);// 设置背景透明度
            RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) search_layout_rl.getLayoutParams();
            // With a transparent status bar the content starts under it, so the search row's top
            // margin is the status bar height plus qb_px_8, which keeps it below the bar.
            relLayoutParams.topMargin = (int) (ImmersionBar.getStatusBarHeight(this) + this.getResources().getDimension(R.dimen.qb_px_8));
            search_layout_rl.setLayoutParams(relLayoutParams);
            addTabs(true);
        } else {
            initImmersionBar();
            list_or_grid_iv.setImageResource(R.mipmap.list_pic);// 列表和格子列表布局
            back_ibtn.setBackgroundResource(R.mipmap.back);
            LinearLayout.LayoutParams linLayoutParams = (LinearLayout.LayoutParams) top_layout_rl.getLayoutParams();
            linLayoutParams.height = (int) this.getResources().getDimension(R.dimen.qb_px_82);
            top_layout_rl.setLayoutParams(linLayoutParams);
            addTabs(false);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(android.R.color.white)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    private void initImmersionBarFromShop() {
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(android.R.color.white)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .navigationBarColor(android.R.color.white)
                .init();
    }

    /**
     * 添加tab布局
     *
     * @param isFromShop 是否是来自商家界面的跳转,false默认来自其他页面
     */
    private void addTabs(boolean isFromShop) {
        // Builds one custom tab view per adapter page: white text in the shop style, black or deep
        // gray text in the plain style, and the indicator visible only on the first tab.
        if (shoppingMallMoreVPAdapter != null) {
            for (int i = 0; i < shoppingMallMoreVPAdapter.getCount(); i++) {
                View view = View.inflate(context, R.layout.sm_tabitem_layout, null);
                TextView tab_text_view = (TextView) view.findViewById(R.id.tabitem_tv);
                View indicatorView = (View) view.findViewById(R.id.indicator_view2);
                ImageView arrowIv = (ImageView) view.findViewById(R.id.arrow_pic_iv);
                if (isFromShop) {
                    if (i == 0) {
                        tab_text_view.setTextColor(this.getResources().getColor(R.color.white));
                        indicatorView.setBackgroundColor(this.getResources().getColor(R.color.yellow2));
                        indicatorView.setVisibility(View.VISIBLE);
                    } else {
                        tab_text_view.setTextColor(this.getResources().getColor(R.color.white));
                        indicatorView.setBackgroundColor(this.getResources().getColor(R.color.yellow2));
                        indicatorView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (i == 0) {
                        tab_text_view.setTextColor(this.getResources().getColor(R.color.black));
                        indicatorView.setVisibility(View.VISIBLE);
                    } else {
                        tab_text_view.setTextColor(this.getResources().getColor(R.color.deep_gray));
                        indicatorView.setVisibility(View.INVISIBLE);
                    }
                }

                // Only the first, the third and the last tab get an arrow; the first gets the
                // series triangle. If the last tab were also index 2, the index-2 branch would win
                // because it is tested first.
                if (i == 0) {
                    arrowIv.setVisibility(View.VISIBLE);
                    arrowIv.setBackgroundResource(R.mipmap.sanjiao_up);
                } else if (i == 2) {
                    arrowIv.setVisibility(View.VISIBLE);
                    arrowIv.setBackgroundResource(R.mipmap.arrow_down_gray);
                } else if (i == shoppingMallMoreVPAdapter.getCount() - 1) {
                    arrowIv.setVisibility(View.VISIBLE);
                    arrowIv.setBackgroundResource(R.mipmap.arrow_up_gray);
                } else {
                    arrowIv.setVisibility(View.GONE);
                }
                tab_text_view.setText(tabTitles[i]);
                // getTabAt(i) returns a tab here only because setupWithViewPager already made one
                // tab for each adapter page.
                tablayout.getTabAt(i).setCustomView(view);
            }
        }
    }

    /**
     * 初始化搜索记录
     */
    private void initLabes() {
        // The cache is the JSON array that doSearch writes; when it is empty nothing is loaded,
        // and a parse failure leaves whatever entries were parsed before the error.
        String search_cache = (String) SPUtils.get(context, "search_cache", "");

        if (!TextUtils.isEmpty(search_cache)) {
            try {
                JSONArray jsonArray = new JSONArray(search_cache);

                if (allSearchDataList.size() > 0) {
                    allSearchDataList.clear();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    String labelName = jsonArray.getString(i);
                    allSearchDataList.add(labelName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setViewListenr() {
        back_ibtn.setOnClickListener(this);
        list_or_grid_iv.setOnClickListener(this);
        // Only the keyboard's search action is consumed; other editor actions return false so the
        // default handling still runs.
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ShoppingMallMoreActivity2.this);
                    doSearch();
                    return true;
                } else {
                    return false;
                }
            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // The sort code follows the tab index, so moving to the sales tab at index 2
                    // sets productTyps[2]. Any exception in this handler, such as a short
                    // productTyps array, is caught and only printed.
                    setProductType(productTyps[tab.getPosition()]);
                    if (shoppingMallMoreVPAdapter != null) {
                        fragment = shoppingMallMoreVPAdapter.getFragmentByPosition(tab.getPosition());
                    }
                    // The style is reapplied to the newly selected page because the list or grid
                    // switch only changes the fragment it was given.
                    changeTabItemState(true, tab);


                    // 列表切换
                    int currpos = tablayout.getSelectedTabPosition();

                    if (shoppingMallMoreVPAdapter != null) {
                        Fragment fragment = shoppingMallMoreVPAdapter.getFragmentByPosition(currpos);
                        if (fragment != null) {
                            listOrGridSwitch(fragment, isShowListViewStyle);
                        }
                    }
                    // end
                    if (tab.getPosition() != 0) {
                        if (shoppingMallMoreVPAdapter != null) {
                            Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(0);
                            if (fragmentByPosition instanceof SMallMoreXiLieFrag) {
                                ((SMallMoreXiLieFrag) fragmentByPosition).clearXilieId();
                                lastClickPopPosition = -1;// 点击其他tab,清除弹出框位置.
                            }
                        }
                    }

                    // 点击tab箭头发生变化
                    if (isFromShop) {
                        if (tab.getPosition() == 2) {
                            ImageView arrowIv = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
                            arrowIv.setBackgroundResource(R.mipmap.arrow_down_gray);
                            arrowIv.setVisibility(View.VISIBLE);
                        } else if (tab.getPosition() == 3) {
                            ImageView arrowIv = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
                            arrowIv.setBackgroundResource(R.mipmap.arrow_up_gray);
                            arrowIv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (tab.getPosition() == 2) {
                            ImageView arrowIv = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
                            arrowIv.setBackgroundResource(R.mipmap.arrow_down_black);
                            arrowIv.setVisibility(View.VISIBLE);
                        } else if (tab.getPosition() == 3) {
                            ImageView arrowIv = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
                            arrowIv.setBackgroundResource(R.mipmap.arrow_up_black);
                            arrowIv.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabItemState(false, tab);

                // When a tab loses selection, the price and sales tabs get the neutral arrow back,
                // so coming back to one starts from a fresh look.
                if (tab.getPosition() == tablayout.getTabCount() - 1 || tab.getPosition() == 2) {// 最后一个tab或销量tab
                    ImageView arrowIv = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
                    arrowIv.setBackgroundResource(R.mipmap.arrow_back_up);// 恢复箭头的方向
                    arrowIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the first tab opens or closes the series popup; opening starts the
                // network request, and the popup appears only when data arrives.
                if (tab.getPosition() == 0) {
                    isShowXiliePop = !isShowXiliePop;
                    if (isShowXiliePop) {
                        ImageView arrowIv = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
                        arrowIv.setVisibility(View.VISIBLE);
                        arrowIv.setBackgroundResource(R.mipmap.sanjiao_down);
                        // While a request is already running, a repeated reselect flips the flag
                        // and arrow but sends no second request.
                        if (!isLoadingXiliePopupListData) {
                            getXiliePopupListData();
                        }
                    } else {
                        ImageView arrowIv = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
                        arrowIv.setVisibility(View.VISIBLE);
                        arrowIv.setBackgroundResource(R.mipmap.sanjiao_up);
                    }
                } else if (tab.getPosition() == 2) {// 销量排序
                    handleXiaoLiangReselected(tab);
                } else if (tab.getPosition() == tablayout.getTabCount() - 1) {// 售价
                    handlePriceReselected(tab);
                }
            }
        });

    }

    private void doSearch() {
        // The search word is not passed on; the pages get the current text through getWord when
        // they refresh.
        String word = search_et.getText().toString();
        if (TextUtils.isEmpty(word)) {
            ToastUtils.show(context, getString(R.string.please_sm_search_word));
        } else {
            // A word already in the history is neither added again nor moved to the front.
            if (!allSearchDataList.contains(word)) {
                // This keeps the history at ten entries: with ten stored, the oldest is removed
                // and the new word goes first, so the size stays at ten.
                if (allSearchDataList.size() > 9) {
                    allSearchDataList.removeLast();
                    allSearchDataList.addFirst(word);
                } else {
                    allSearchDataList.addFirst(word);
                }
                // The history is written back to preferences only when it changed, and it is read
                // again only in onCreate through initLabes.
                String searchStr = GsonUtils.getInstance().toJson(allSearchDataList);
                SPUtils.put(context, "search_cache", searchStr);
            }
            // Only the page on the selected tab refreshes; other pages keep their old results
            // until something refreshes them.
            if (shoppingMallMoreVPAdapter != null) {
                Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(tablayout.getSelectedTabPosition());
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
    }

    /**
     * 处理销量的点击事件
     *
     * @param tab tab对象
     */
    private void handleXiaoLiangReselected(TabLayout.Tab tab) {
        // Selecting the tab already set productTyps[2], so the first reselect moves to
        // productTyps[5] with an up arrow and the next goes back to productTyps[2] with a down
        // arrow.
        isXiaoLiangTabReselected = !isXiaoLiangTabReselected;// 每次都取反
        if (isXiaoLiangTabReselected) {
            ImageView arrowIv = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
            arrowIv.setVisibility(View.VISIBLE);
            setProductType(productTyps[5]);
            if (isFromShop) {
                arrowIv.setBackgroundResource(R.mipmap.arrow_up_gray);
            } else {
                arrowIv.setBackgroundResource(R.mipmap.arrow_up_black);
            }

        } else {
            ImageView arrowIv = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
            arrowIv.setVisibility(View.VISIBLE);
            setProductType(productTyps[2]);
            if (isFromShop) {
                arrowIv.setBackgroundResource(R.mipmap.arrow_down_gray);
            } else {
                arrowIv.setBackgroundResource(R.mipmap.arrow_down_black);
            }
        }
        // The sort code is stored in the activity first, so the sales page reads the new value
        // when it reloads.
        if (shoppingMallMoreVPAdapter != null) {
            Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(tab.getPosition());
            if (fragmentByPosition instanceof SMallMoreXiaoLiangFrag) {
                ((SMallMoreXiaoLiangFrag) fragmentByPosition).refreshListData();// 销量重新刷新数据
            }
        }
    }

    /**
     * 处理售价的点击事件
     *
     * @param tab tab对象
     */
    private void handlePriceReselected(TabLayout.Tab tab) {
        // The first reselect sets productTyps[4] with a down arrow and the next sets
        // productTyps[3] with an up arrow; the flag is not reset when the tab is left, so the
        // toggle carries on from where it was.
        isPriceTabReselected = !isPriceTabReselected;// 每次都取反
        if (isPriceTabReselected) {
            ImageView arrowIv = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
            arrowIv.setVisibility(View.VISIBLE);
            setProductType(productTyps[4]);
            if (isFromShop) {
                arrowIv.setBackgroundResource(R.mipmap.arrow_down_gray);
            } else {
                arrowIv.setBackgroundResource(R.mipmap.arrow_down_black);
            }

        } else {
            ImageView arrowIv = (ImageView) tab.getCustomView().findViewById(R.id.arrow_pic_iv);
            arrowIv.setVisibility(View.VISIBLE);
            setProductType(productTyps[3]);
            if (isFromShop) {
                arrowIv.setBackgroundResource(R.mipmap.arrow_up_gray);
            } else {
                arrowIv.setBackgroundResource(R.mipmap.arrow_up_black);
            }
        }
        if (shoppingMallMoreVPAdapter != null) {
            Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(tab.getPosition());
            if (fragmentByPosition instanceof SMallMorePriceFrag) {
                ((SMallMorePriceFrag) fragmentByPosition).refreshListData();
            }
        }
    }

    /**
     * @param isSelected true选中, false未选中
     * @param tab
     */
    private void changeTabItemState(boolean isSelected, TabLayout.Tab tab) {
        // Expects a tab built by addTabs; the shop style changes only the indicator's visibility,
        // while the plain style also switches the text between black and deep gray.
        View view = tab.getCustomView();
        TextView tab_text_view = (TextView) view.findViewById(R.id.tabitem_tv);
        View indicatorView = (View) view.findViewById(R.id.indicator_view2);
        if (isFromShop) {// 是来自商家界面
            if (isSelected) {// 选中状态
                tab_text_view.setTextColor(this.getResources().getColor(R.color.white));
                indicatorView.setVisibility(View.VISIBLE);
                indicatorView.setBackgroundColor(this.getResources().getColor(R.color.yellow2));
            } else {
                tab_text_view.setTextColor(this.getResources().getColor(R.color.white));
                indicatorView.setVisibility(View.INVISIBLE);
                indicatorView.setBackgroundColor(this.getResources().getColor(R.color.yellow2));
            }
        } else {
            if (isSelected) {// 选中状态
                tab_text_view.setTextColor(this.getResources().getColor(R.color.black));
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                tab_text_view.setTextColor(this.getResources().getColor(R.color.deep_gray));
                indicatorView.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.list_or_grid_iv:// 切换为列表格式
                // The button toggles the style of the page on the selected tab only;
                // listOrGridSwitch then updates the shared flag and the icon.
                if (isShowListViewStyle) {// 默认为false的话就显示格子ui
                    int currpos = tablayout.getSelectedTabPosition();
                    if (shoppingMallMoreVPAdapter != null) {
                        Fragment fragment = shoppingMallMoreVPAdapter.getFragmentByPosition(currpos);
                        if (fragment != null) {
                            listOrGridSwitch(fragment, false);
                        }
                    }
                } else {// 切换成为格子格式显示
                    int currpos = tablayout.getSelectedTabPosition();
                    if (shoppingMallMoreVPAdapter != null) {
                        Fragment fragment = shoppingMallMoreVPAdapter.getFragmentByPosition(currpos);
                        if (fragment != null) {
                            listOrGridSwitch(fragment, true);
                        }
                    }
                }
                break;
        }
    }

    /**
     * After the switch the icon shows the other mode, so a grid icon means the page is now a list.
     * A fragment that matches none of the four page types keeps its layout, but the flag and icon
     * still change.
     */
    private void listOrGridSwitch(Fragment fragment, boolean isShowListStyle) {
        if (isShowListStyle) {// 切换成列表显示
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
            if (isFromShop) {
                list_or_grid_iv.setImageResource(R.mipmap.grid_pic_white);
            } else {
                list_or_grid_iv.setImageResource(R.mipmap.grid_pic);
            }
        } else {// 切换成为格子显示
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
            if (isFromShop) {
                list_or_grid_iv.setImageResource(R.mipmap.list_pic_white);
            } else {
                list_or_grid_iv.setImageResource(R.mipmap.list_pic);
            }
        }
    }


    /**
     * 显示系列弹出框
     *
     * @param infos 系列列表
     */
    private void showXiliePopupwindow(final List<SMXilieInfo.DataBean> infos) {
        // The keyboard is hidden first so it does not cover the popup that drops down from the
        // tabs.
        KeyboardUtils.hideSoftInput(this);// 强制隐藏键盘
        View contentView = View.inflate(context, R.layout.pop_sm_xilie, null);
        final ListView listView = (ListView) contentView.findViewById(R.id.popup_listview);
        LinearLayout nodata_ll = (LinearLayout) contentView.findViewById(R.id.nodata_ll);
        if (infos != null && infos.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            nodata_ll.setVisibility(View.GONE);
            SMXilieLvAdatper popXilieAdapter = new SMXilieLvAdatper(context, R.layout.pop_item_lv_sm_xilie, infos);
            // The adapter is rebuilt each time the popup opens, and the saved position carries the
            // earlier choice into the new list.
            popXilieAdapter.checked(lastClickPopPosition);
            listView.setAdapter(popXilieAdapter);
        } else {
            listView.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
        }
        // Outside touches dismiss the popup, and every dismissal, whether by touch, by item click
        // or otherwise, runs the listener that resets isShowXiliePop and the first tab's arrow.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(false)   //弹出popWindow时，背景是否变成半透明
                .setFocusable(true)// 是否获取焦点
                .setOutsideTouchable(true)// 是否PopupWindow 以外触摸dissmiss
                .setTouchable(true)      //是否PopupWindow 触摸事件
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        isShowXiliePop = false;
                        ImageView arrowIv = (ImageView) tablayout.getTabAt(0).getCustomView().findViewById(R.id.arrow_pic_iv);
                        arrowIv.setVisibility(View.VISIBLE);
                        arrowIv.setBackgroundResource(R.mipmap.sanjiao_up);
                    }
                })
                .size(DensityUtil.dip2px(context, 169), DensityUtil.dip2px(context, 251))
                .create();
        // The popup anchors below the first tab's custom view, moved down 10 pixels.
        View view = tablayout.getTabAt(0).getCustomView();
        popWindow.showAsDropDown(view, 0, 10);

        // 系列弹框item的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is kept before the refresh so the next popup can mark this row; the
                // page at position 0 then reloads filtered by the row's series id.
                lastClickPopPosition = position;// 记录上次点击的位置
                int xilie_id = infos.get(position).getId();
                if (shoppingMallMoreVPAdapter != null) {
                    Fragment fragmentByPosition = shoppingMallMoreVPAdapter.getFragmentByPosition(0);
                    if (fragmentByPosition instanceof SMallMoreXiLieFrag) {
                        ((SMallMoreXiLieFrag) fragmentByPosition).refreshXilieData(xilie_id);
                    }
                }
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
            }
        });
    }

    /**
     * 获取系列脚标数据
     */
    private void getXiliePopupListData() {
        // Without a logged-in user and user data, no request is sent and no popup appears.
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest postRequest = OkGo.<String>post("https://shop.example/api/mallProduct/product-catelist").tag(42)
                    .params("userId", "" + user.getId())
                    .params("token", user.getSysToken())
                    .params("shopId", currShopId)
                    .params("pageNum", "1");
            // A search started outside any shop, with a word but no shop id, sends shop id "1",
            // the same fallback getCurrShopId uses; in every other case shopId is set again to
            // currShopId.
            if (!TextUtils.isEmpty(word) && TextUtils.isEmpty(currShopId)) {
                postRequest.params("shopId", String.valueOf(1));// 默认商店id
            } else {
                postRequest.params("shopId", currShopId);
            }
            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // The flag is set in onStart and cleared in onFinish, so it covers success,
                    // error and cancellation alike.
                    isLoadingXiliePopupListData = true;
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    try {
                        JSONObject json = new JSONObject(result);
                        String code = json.getString("code");

                        // Only code "1" goes on to a full Gson parse and the popup; any other code
                        // or a JSON error shows nothing, and the progress dialog still closes in
                        // onFinish.
                        if ("1".equals(code)) {// 正常
                            SMXilieInfo smXilieInfo = GsonUtils.getInstance().fromJson(result, SMXilieInfo.class);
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
                    // Clearing the flag allows the next reselect of the first tab to request the
                    // list again.
                    isLoadingXiliePopupListData = false;
                    kProgressHUD.dismiss();
                }
            });
        }
    }

    /**
     * 获取当前商店id,如果没有的话默认1
     *
     * @return
     */
    public String getCurrShopId() {
        // An empty or null shop id falls back to "1", matching the value the series request sends
        // for searches outside a shop.
        if (TextUtils.isEmpty(currShopId)) {
            return "1";
        } else {
            return currShopId;
        }
    }

    /**
     * 获取搜索的关键词，如果没有的话返回空字符串
     *
     * @return
     */
    public String getWord() {
        // Reads the search box on each call, so the result reflects edits made after the last
        // search action.
        String word = search_et.getText().toString();
        if (TextUtils.isEmpty(word)) {
            return "";
        } else {
            return word;
        }
    }

    /**
     * 获取排序方式，如果没有的话返回第一种排序方式
     *
     * @return
     */
    public String getProductType() {
        // Before any tab event has set a sort code, the first entry, which belongs to the first
        // tab, is returned.
        if (TextUtils.isEmpty(productType)) {
            return productTyps[0];
        } else {
            return productType;
        }
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    protected void onDestroy() {
        // Tag 42 is the same tag the series request uses, so this cancels only that request when
        // it is still running.
        if (isLoadingXiliePopupListData) {
            OkGo.getInstance().cancelTag(42);
        }
        super.onDestroy();
    }
}
