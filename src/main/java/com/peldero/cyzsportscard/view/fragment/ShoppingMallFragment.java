/*
 * Builds the mall home screen: an auto-playing banner, three horizontal supplier lists, a paged
 * product grid and a cart-count badge. A pull-to-refresh round sends three requests (banner,
 * supplier lists, first product page). Each request's finish callback increments the shared
 * currRequestNum, and the third one ends the refresh and resets the counter. Load-more fetches
 * only the next product page through SMProductIpmlApi, whose results come back to this fragment's
 * requestCode-based callbacks with code 19. A scroll listener compares the scroll offset with a
 * threshold derived from the banner height, and switches the search bar and status bar between a
 * transparent style and a white style.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.SMJingXiaoShangRvAdatper;
import com.peldero.cyzsportscard.adapter.SMJingXiaoShangRvAdatper2;
import com.peldero.cyzsportscard.adapter.SMProductListAdapter;
import com.peldero.cyzsportscard.impl.SMProductIpmlApi;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.model.BannerInfo;
import com.peldero.cyzsportscard.module.model.JingXiaoShangInfo;
import com.peldero.cyzsportscard.module.model.SMProductInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.Login;
import com.peldero.cyzsportscard.view.activity.ProductDetailActivity;
import com.peldero.cyzsportscard.view.activity.SMPinTuanCommonDetailActivity2;
import com.peldero.cyzsportscard.view.activity.SearchActivity;
import com.peldero.cyzsportscard.view.activity.ShoppingCardListActivity;
import com.peldero.cyzsportscard.view.activity.ShoppingMallMoreActivity;
import com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ObservableScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingMallFragment extends ImmersionFragment implements IRequestResultCallBackListener {

    private final String TAG = "ShoppingMallFragment";
    private ObservableScrollView scrollview;
    private LinearLayout search_ll;
    private LinearLayout search_root_ll;
    private EditText search_et;
    private Banner banner;
    private DrawableIndicator indicator;
    private RecyclerView jingxiaoshang_rv;
    private RecyclerView jingxiaoshang2_rv;
    private RecyclerView jingxiaoshang3_rv;
    private GridView grid_view;
    private LinearLayout more_product_ll;
    private MyApplication myApplication;
    private MyOnScrollChangedListener myOnScrollChangedListener;
    /**
     * Last scroll offset recorded by the scroll listener; initImmersionBar reads it to choose
     * which status bar style to apply again.
     */
    private int mScrollY;
    /**
     * Scroll threshold computed in onViewCreated; offsets at or past it use the white search bar
     * and status bar style.
     */
    private int height;

    /**
     * These two counters act as latches, so each style is applied once per crossing of the
     * threshold rather than on every scroll event.
     */
    private byte statusBarWhiteCount;
    private byte statusBarGrayCount;
    private SMJingXiaoShangRvAdatper smJingXiaoShangRvAdatper;
    private SMJingXiaoShangRvAdatper2 smJingXiaoShangRvAdatper2;
    private SMJingXiaoShangRvAdatper2 smJingXiaoShangRvAdatper3;
    private SMProductListAdapter smProductGridAdapter;
    private View search_divider_view;
    private Context context;
    private int currRequestNum;//本轮已完成请求的次数
    private final int totalRequestNum = 3;//3个请求全部执行一遍算一轮
    /**
     * The loading flags are set in each request's onStart and cleared in onFinish; onDestroy reads
     * them to choose which request tags to cancel.
     */
    private boolean isLoadingBanner;
    private boolean isLoadingChangShangData;
    private boolean isLoadingJingXiaoShangData;
    private boolean isLoadingProductListData;
    /**
     * Guards against starting a second cart-count request while one is still running.
     */
    private boolean isRequestingCartCount;
    /**
     * Kept from the last banner response so a banner click can map its position back to the ad
     * entry behind it.
     */
    private BannerInfo bannerInfo;
    private FloatingActionButton back2top_fabtn;
    private KProgressHUD kProgressHUD;
    private SMProductIpmlApi iSmProduct;
    /**
     * Accumulates product pages across load-more calls. The grid adapter is built with this list,
     * and grid clicks index it by position, so both must keep the same order.
     */
    private List<SMProductInfo.DataBean> allProductList = new ArrayList<>();
    private SmartRefreshLayout refresh;
    private int userId;
    private String token = "";
    private RelativeLayout add_shopping_cart_rl;
    private TextView shopping_cart_num_tv;
    /**
     * True for a refresh round and false for load-more. It decides whether a product-list finish
     * counts toward the round, and whether a failure rolls pageNum back.
     */
    private boolean isRefreshPoductList = true;
    /**
     * Page number for the product list, starting at 1; refresh resets it and load-more increments
     * it.
     */
    private int pageNum = 1;
    private UserInfo userInfo;
    private Button pintuan_btn;


    /**
     * The order matters here. context must be set before the HUD is built with it, and the scroll
     * listener must exist before onViewCreated attaches it. The API object receives this fragment
     * as its callback listener, so product results arrive in the
     * onStart/onSuccess/onError/onFinish overloads that take a request code.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        context = this.getActivity();
        intKProgressHUD();
        myOnScrollChangedListener = new MyOnScrollChangedListener();
        myApplication = (MyApplication) this.getActivity().getApplication();
        userInfo = myApplication.getUserInfo();
        initUserData();
        iSmProduct = new SMProductIpmlApi(this);
    }

    private void intKProgressHUD() {
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.1f);
    }

    /**
     * Re-reads the user from the application on every call, so requests pick up a login that
     * happened later. If any level of the user data is null, userId and token keep whatever they
     * held before.
     */
    private void initUserData() {
        userInfo = myApplication.getUserInfo();
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root view's layout params come from the layout file
        // alone.
        return inflater.inflate(R.layout.fragment_shoppingmall, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollview = view.findViewById(R.id.scrollview);
        banner = view.findViewById(R.id.banner);
        indicator = view.findViewById(R.id.indicator);
        search_ll = view.findViewById(R.id.search_ll);
        search_root_ll = view.findViewById(R.id.search_root_ll);
        search_et = view.findViewById(R.id.search_et);
        jingxiaoshang_rv = view.findViewById(R.id.jingxiaoshang_rv);
        jingxiaoshang2_rv = view.findViewById(R.id.jingxiaoshang2_rv);
        jingxiaoshang3_rv = view.findViewById(R.id.jingxiaoshang3_rv);
        grid_view = view.findViewById(R.id.grid_view);
        more_product_ll = view.findViewById(R.id.more_product_ll);
        search_divider_view = view.findViewById(R.id.search_divider_view);
        back2top_fabtn = view.findViewById(R.id.back2top_fabtn);
        add_shopping_cart_rl = view.findViewById(R.id.add_shopping_cart_rl);
        shopping_cart_num_tv = view.findViewById(R.id.shopping_cart_num_tv);
        pintuan_btn = view.findViewById(R.id.pintuan_btn);
        // The back-to-top button shares the scroll listener, so scroll events also reach the
        // status bar logic through it.
        back2top_fabtn.attachToScrollView(scrollview, null, myOnScrollChangedListener);
        jingxiaoshang_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        jingxiaoshang2_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        jingxiaoshang3_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        refresh = view.findViewById(R.id.refresh);

        // Pushes the search bar down by the status bar height. For example, a top margin of 10px
        // with a 60px status bar becomes 70px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) search_root_ll.getLayoutParams();
        int searchLLTopMargin = layoutParams.topMargin;
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this) + searchLLTopMargin;
        search_root_ll.setLayoutParams(layoutParams);
        //滑动时，修改状态栏和沉浸式背景高度。
        height = banner.getLayoutParams().height - (layoutParams.height + searchLLTopMargin) - ImmersionBar.getStatusBarHeight(this);
        // Must run after every view above is bound, because it attaches listeners to them and ends
        // with autoRefresh, which starts the first load.
        setViewListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Wires every click, scroll, refresh and load-more handler, creates the first supplier
     * adapter, and then triggers the initial refresh.
     */
    private void setViewListener() {
        pintuan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SMPinTuanCommonDetailActivity2.class));
            }
        });
        // The grid is reset to its first item and the scroll view returns to the top.
        back2top_fabtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                grid_view.setSelection(0);
                scrollview.smoothScrollTo(0, 0);
            }
        });
        scrollview.setOnScrollChangedListener(myOnScrollChangedListener);
        search_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActivity.class);
                // Opens the search screen with type 2 as its mode extra.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        more_product_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShoppingMallMoreActivity.class);
                // Passes the id as the string "1" together with is_from_shop set to false.
                intent.putExtra("id", String.valueOf(1));
                intent.putExtra("is_from_shop", false);
                startActivity(intent);
            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position indexes bannerInfo's data. setBannerData builds the banner adapter from
                // the same list in the same order, so the positions line up. Type 3 is passed as
                // the detail screen's mode.
                if (bannerInfo != null && bannerInfo.getData() != null && bannerInfo.getData().size() > 0) {
                    BannerInfo.DataBean dataBean = bannerInfo.getData().get(position);
                    int id = dataBean.getId();
                    String adverUrl = dataBean.getAdverUrl();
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
        //购物车
        add_shopping_cart_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in go to the login screen instead of the cart list.
                if (!myApplication.isUserIsLogin()) {
                    jumpLogin();
                } else {
                    startActivity(new Intent(context, ShoppingCardListActivity.class));
                }
            }
        });

        // This adapter is created before any data arrives, so the supplier response takes the
        // replace branch for list1. The other two adapters are created on the first successful
        // response.
        smJingXiaoShangRvAdatper = new SMJingXiaoShangRvAdatper(context);
        jingxiaoshang_rv.setAdapter(smJingXiaoShangRvAdatper);

        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on allProductList matching the grid adapter's order; the product id is
                // converted to a string for the extra.
                SMProductInfo.DataBean dataBean = allProductList.get(position);
                String dataBeanId = "" + dataBean.getId();

                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("id", dataBeanId);
                startActivity(intent);

            }
        });

        // Load-more stays off until a non-empty product page has arrived.
        refresh.setEnableLoadMore(false);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts from an empty product list, page 1 and refresh mode before the
                // three requests go out.
                if (allProductList != null && allProductList.size() > 0) {
                    allProductList.clear();
                }
                // Resetting the counter keeps leftover counts from an interrupted round from
                // ending this round early.
                currRequestNum = 0;
                pageNum = 1;
                isRefreshPoductList = true;
                requestData();
                // Refresh also updates the cart badge unless a cart request is already running.
                if (!isRequestingCartCount) {
                    requestShoppingCartCount();
                }
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches only the product list. onError decrements pageNum again if the
                // request fails.
                isRefreshPoductList = false;
                pageNum++;
                requestGetListData();
            }
        });
        // Fires onRefresh, which performs the first load of all sections.
        refresh.autoRefresh();
    }

    /**
     * =====================================================================================
     * 请求网络数据
     * =====================================================================================
     */

    private void jumpLogin() {
        Intent intent = new Intent(context, Login.class);
        // CLEAR_TOP together with is_force_login is how the login screen is opened from the cart
        // button.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_force_login", true);
        startActivity(intent);
    }

    /**
     * Sends the three requests of one round. Their order does not matter, because completion is
     * counted in the finish callbacks and not by sequence.
     */
    private void requestData() {
        getBannerData();
        getJingXiaoShangListData();
        //商品
        requestGetListData();
    }

    /**
     * Builds the product-list parameters, using shopId 1, the third entry of the sm_product_type
     * array and pageNum as a string. Request code 19 routes the results back to this fragment's
     * code-based callbacks.
     */
    private void requestGetListData() {
        initUserData();
        String[] product_type = getResources().getStringArray(R.array.sm_product_type);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("shopId", 1);
        params.put("showType", product_type[2]);
        params.put("pageNum", pageNum + "");
        iSmProduct.requestGetListData("https://mall.example/api/mallProduct/product-list", params, 19);
    }


    private void getJingXiaoShangListData() {
        initUserData();
        // Tag 34 lets onDestroy cancel this request.
        OkGo.<String>post("https://mall.example/api/shop/suppshoplist")
                .tag(34)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isLoadingJingXiaoShangData = true;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();
                        try {
                            JSONObject jsonObject1 = new JSONObject(body);
                            // getString throws JSONException when "code" is missing, and the catch
                            // below absorbs it. Only "1" counts as success, so other codes leave
                            // the lists unchanged but still count in onFinish.
                            String code = jsonObject1.getString("code");
                            if ("1".equals(code)) {
                                JingXiaoShangInfo jingXiaoShangInfo = GsonUtils.getInstance().fromJson(body, JingXiaoShangInfo.class);

                                if (jingXiaoShangInfo != null && jingXiaoShangInfo.getData() != null) {
                                    List<JingXiaoShangInfo.DataBean.List1Bean> list1 = jingXiaoShangInfo.getData().getList1();
                                    if (list1 != null) {
                                        // Creates and attaches the adapter on first use and
                                        // afterwards only replaces its items. A null list leaves
                                        // the previous items on screen.
                                        if (smJingXiaoShangRvAdatper == null) {
                                            smJingXiaoShangRvAdatper = new SMJingXiaoShangRvAdatper(context);
                                            smJingXiaoShangRvAdatper.replaseAll(list1);
                                            jingxiaoshang_rv.setAdapter(smJingXiaoShangRvAdatper);
                                        } else {
                                            smJingXiaoShangRvAdatper.replaseAll(list1);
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
                                    }
                                    // list3 uses the List2Bean type, so it is shown with the same
                                    // adapter class as list2.
                                    List<JingXiaoShangInfo.DataBean.List2Bean> list3 = jingXiaoShangInfo.getData().getList3();
                                    if (list3 != null) {
                                        if (smJingXiaoShangRvAdatper3 == null) {
                                            smJingXiaoShangRvAdatper3 = new SMJingXiaoShangRvAdatper2(context);
                                            smJingXiaoShangRvAdatper3.replaseAll(list3);
                                            jingxiaoshang3_rv.setAdapter(smJingXiaoShangRvAdatper3);
                                        } else {
                                            smJingXiaoShangRvAdatper3.replaseAll(list3);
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
                        // String.valueOf turns a null exception message into the text "null", so
                        // it can still be logged.
                        Log.e(TAG, String.valueOf(response.getException().getMessage()));
                    }

                    // onFinish runs after both success and error, so a failed request still counts
                    // toward the round. With three requests the counter goes 0, 1, 2, 3; at 3 it
                    // dismisses the HUD, ends the refresh and resets to 0.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isLoadingJingXiaoShangData = false;
                        currRequestNum++;
                        if (currRequestNum == totalRequestNum) {
                            if (kProgressHUD != null) {
                                if (kProgressHUD.isShowing()) {
                                    kProgressHUD.dismiss();
                                }
                            }
                            refresh.finishRefresh();
                            currRequestNum = 0;
                        }
                    }
                });
    }

    private void getBannerData() {
        initUserData();
        // Tag 33 lets onDestroy cancel this request.
        OkGo.<String>post("https://mall.example/api/mallProduct/shop-adver")
                .tag(33)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isLoadingBanner = true;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                // The field is overwritten on every successful response, so banner
                                // clicks always use the latest data.
                                bannerInfo = gson.fromJson(body, BannerInfo.class);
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
                        currRequestNum++;
                        if (currRequestNum == totalRequestNum) {
                            if (kProgressHUD != null) {
                                if (kProgressHUD.isShowing()) {
                                    kProgressHUD.dismiss();
                                }
                            }
                            refresh.finishRefresh();
                            currRequestNum = 0;
                        }
                    }
                });
    }

    /**
     * Maps each ad to its image URL in list order, then stops the banner, swaps the adapter and
     * restarts autoplay. Null or empty data leaves the current banner untouched.
     */
    private void setBannerData(BannerInfo bannerInfo) {
        List<BannerInfo.DataBean> data = bannerInfo.getData();
        if (data != null && data.size() > 0) {
            List<String> bannerData = new ArrayList();
            for (int i = 0; i < data.size(); i++) {
                bannerData.add(data.get(i).getImageUrl());
            }
            if (banner != null) {
                banner.stop();
            }
            if (bannerData.size() > 0) {
                banner.setAdapter(new ImageAdapter(bannerData));
                banner.setIndicator(indicator, false);
                banner.start();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the cart badge when the fragment is shown again after being hidden.
        if (!hidden) {
            if (!isRequestingCartCount) {
                requestShoppingCartCount();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads the user so the cart request below uses the current userId and token.
        initUserData();
        // Autoplay runs only between onStart and onStop.
        banner.start();  //开始轮播
        if (!isRequestingCartCount) {
            requestShoppingCartCount();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();   //结束轮播
    }

    /**
     * Callback from SMProductIpmlApi; only request code 19, the product list, is handled.
     */
    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        if (requestCode == 19) {
            isLoadingProductListData = true;
        }
    }

    /**
     * Appends a non-empty page and enables load-more. A load-more page with fewer than 10 items
     * disables further loading: 7 items turn it off, while 10 items keep it on. A refresh scrolls
     * the view back to the top.
     */
    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        if (requestCode == 19) {
            String body = response.body();
            try {
                JSONObject jsonObject1 = new JSONObject(body);
                String code = jsonObject1.getString("code");
                if ("1".equals(code)) {
                    SMProductInfo smProductInfo = GsonUtils.getInstance().fromJson(body, SMProductInfo.class);

                    if (smProductInfo != null && smProductInfo.getData() != null) {
                        List<SMProductInfo.DataBean> data = smProductInfo.getData();
                        // An empty page changes nothing: the list, the adapter and the load-more
                        // state stay as they were.
                        if (data.size() > 0) {
                            refresh.setEnableLoadMore(true);
                            allProductList.addAll(data);
                            if (!isRefreshPoductList) {
                                if (data.size() >= 10) {
                                    refresh.setEnableLoadMore(true);
                                } else {
                                    refresh.setEnableLoadMore(false);
                                }
                            } else {
                                // Posting runs the scroll on a later pass of the main thread,
                                // after the adapter update below has been applied.
                                scrollview.post(new Runnable() {
                                    public void run() {
                                        scrollview.fullScroll(ScrollView.FOCUS_UP);
                                    }
                                });
                            }
                            // The adapter is created once with allProductList, and later pages
                            // pass the same list to replaceAll.
                            if (smProductGridAdapter == null) {
                                smProductGridAdapter = new SMProductListAdapter(context, R.layout.shopping_mall_more_item_gv, allProductList);
                                grid_view.setAdapter(smProductGridAdapter);
                            } else {
                                smProductGridAdapter.replaceAll(allProductList);
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        // A failed load-more steps pageNum back so the next attempt asks for the same page again.
        // For example, a failure at page 3 resets it to 2, and the next load-more requests 3
        // again.
        if (requestCode == 19 && !isRefreshPoductList) {
            pageNum--;
        }
        Log.e(TAG, String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int requestCode) {
        if (requestCode == 19) {
            isLoadingProductListData = false;
            // In refresh mode, or while the HUD is showing, this finish counts toward the
            // three-request round. Otherwise it only ends the load-more animation.
            if (isRefreshPoductList || (kProgressHUD != null && kProgressHUD.isShowing())) {
                currRequestNum++;
                if (currRequestNum == totalRequestNum) {
                    kProgressHUD.dismiss();
                    refresh.finishRefresh();
                    currRequestNum = 0;
                }
            } else {
                refresh.finishLoadMore();
            }

        }
    }


    /**
     * -----------------------------------------------------------------------------------
     * 购物车数量
     * -----------------------------------------------------------------------------------
     */
    private void requestShoppingCartCount() {
        // Tag 64 identifies this request.
        OkGo.<String>post("https://mall.example/api/mallProductOrder/cartCount")
                .tag(64)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isRequestingCartCount = true;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        String responseStr = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            // optInt yields 0 when "data" is missing or not a number, which hides
                            // the badge. A count of 5 shows "5", while 120 shows the corner_max
                            // string.
                            int data1 = jsonObject.optInt("data");
                            int count = jsonObject.optInt("data");
                            if (data1 > 0) {
                                shopping_cart_num_tv.setVisibility(View.VISIBLE);
                                if (count > 99) {
                                    shopping_cart_num_tv.setText(getString(R.string.corner_max));
                                } else {
                                    shopping_cart_num_tv.setText(count + "");
                                }
                            } else {
                                // INVISIBLE keeps the badge's layout space, so the surrounding
                                // layout does not shift.
                                shopping_cart_num_tv.setVisibility(View.INVISIBLE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The flag is cleared here after both success and failure, so a failed
                        // request does not block later cart requests.
                        isRequestingCartCount = false;
                    }
                });
    }


    /**
     * Cancels an in-flight OkGo request by its tag, choosing it through the loading flags in the
     * order shown, and then releases the banner before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (isLoadingBanner) {
            OkGo.getInstance().cancelTag(33);
        } else if (isLoadingChangShangData) {
            OkGo.getInstance().cancelTag(35);
        } else if (isLoadingJingXiaoShangData) {
            OkGo.getInstance().cancelTag(34);
        } else if (isLoadingProductListData) {
            OkGo.getInstance().cancelTag(19);
        }

        if (null != banner) {
            banner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        // Reapplies whichever style matches the last recorded scroll offset. Offsets at or past
        // the threshold get a white status bar with dark font; lower offsets get a transparent bar
        // with light font.
        if (mScrollY >= height) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .statusBarDarkFont(true, 0.2f).init();
        } else {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.white)
                    .init();
        }
    }


    /**
     * Switches the search bar and status bar style as the scroll offset crosses the threshold. It
     * uses oldY, the previous offset, as that offset.
     */
    private class MyOnScrollChangedListener implements ObservableScrollView.OnScrollChangedListener {

        @Override
        public void onScrollChanged(android.widget.ScrollView scrollView, int i, int i1, int oldX, int oldY) {
            mScrollY = oldY;
            // With a threshold of 430, scrolling from 0 to 500 applies the white style on the
            // first event where oldY is at least 430. It sets the white latch and clears the gray
            // one, so later events skip this block until the offset falls below 430.
            if (oldY >= height && statusBarWhiteCount < 1) {
                statusBarGrayCount = 0;
                search_root_ll.setBackgroundColor(getResources().getColor(R.color.white));
                // mutate gives this view its own drawable state, so the alpha of 204 out of 255
                // does not affect other views that share the drawable.
                search_ll.getBackground().mutate().setAlpha(204);
                search_divider_view.setVisibility(View.VISIBLE);
                ImmersionBar.with(ShoppingMallFragment.this)
                        .transparentStatusBar()
                        .statusBarColor(R.color.white)
                        .navigationBarColor(R.color.white)
                        .statusBarDarkFont(true, 0.2f).init();
                statusBarWhiteCount++;
            }
            if (oldY < height && statusBarGrayCount < 1) {
                // Clearing the white latch lets the white style apply again on the next crossing
                // past the threshold.
                statusBarWhiteCount = 0;
                search_root_ll.setBackgroundColor(getResources().getColor(R.color.transparent));
                search_ll.getBackground().mutate().setAlpha(204);
                search_divider_view.setVisibility(View.INVISIBLE);
                ImmersionBar.with(ShoppingMallFragment.this).transparentStatusBar().statusBarDarkFont(false).init();
                statusBarGrayCount++;
            }
        }
    }
}
