/*
 * Hosts the mall screen, which has two tabs: the shop list and the group-buy list. On creation it
 * builds the tabs and both fragments, asks for banner ads and the cart item count, then selects a
 * tab based on the "type" extra. Each tab selection refetches the banner for that tab under
 * request tag 33, cancelling any banner load still in flight. It also shows or hides the search
 * and cart controls, and swaps the matching fragment into content_fl. A banner click reads
 * bannerInfo, the result of the latest successful banner load, by carousel position.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldero.cyzsportscard.EventBusMsg.LoginSuccessEMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.module.model.BannerInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.fragment.NPTProductListFragment;
import com.peldero.cyzsportscard.view.fragment.NShoppingMallFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城类型(商城列表和拼团列表)
 */
public class NShoppingMallMainListAct extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by the banner-click parse failure and the banner request error callback.
     */
    private final String TAG = "NShoppingMallMainList";

    private LinearLayout parentLl;
    private ImageButton backIbtn;
    private TextView titleTv;
    private ImageButton searchIbtn;
    private RelativeLayout shoppingCartRl;
    /**
     * Bound to the same view id as shopping_cart_num_tv; only the latter is written to.
     */
    private TextView shoppingCartNumTv;
    private Banner banner;
    private DrawableIndicator indicator;
    private TabLayout tablayout;
    private FrameLayout contentFl;

    private TextView shopping_cart_num_tv;
    /**
     * Tab labels loaded from resources; index 0 is the shop tab and index 1 the group-buy tab, and
     * changeTabViewState reads a label back by tab position.
     */
    private String[] tabTexts;

    private NShoppingMallFragment nShoppingMallFragment;
    private NPTProductListFragment nptProductListFragment;
    /**
     * True between onStart and onFinish of a banner request, so a tab switch knows whether tag 33
     * still has a request to cancel.
     */
    private boolean isLoadingBanner;
    /**
     * Holds the last successfully parsed banner response; the click listener indexes its data list
     * by the carousel position.
     */
    private BannerInfo bannerInfo;
    /** 购物车-数量查询 */
    private boolean isRequestingCartCount;

    private int type;//为2时默认选中拼团

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n_shopping_mall_main_list);
        // Must be loaded before initView, because addTabs iterates this array.
        tabTexts = getResources().getStringArray(R.array.n_shop_mall_tabs);
        // Defaults to -1 when the extra is absent, which takes the shop-tab branch below.
        type = getIntent().getIntExtra("type", -1);

        // Tabs are added before the tab listener is registered, so the automatic selection of the
        // first tab fires no callback.
        initView();
        initFragments();
        // Runs while tab 0 is selected, so this first request goes to the shop banner endpoint.
        getBannerData();

        requestShoppingCartCount();

        // Selecting tab 1 fires onTabSelected, which refetches the group-buy banner and shows its
        // fragment. The shop path calls switchContent directly because tab 0 is already selected
        // and would not fire the listener.
        if (type == 2) {
            tablayout.getTabAt(1).select();
        } else {
            switchContent(nShoppingMallFragment);
        }

    }

    /**
     * 控件初始化
     */
    private void initView() {
        parentLl = (LinearLayout) findViewById(R.id.parent_ll);
        backIbtn = (ImageButton) findViewById(R.id.back_ibtn);
        titleTv = (TextView) findViewById(R.id.title_tv);
        searchIbtn = (ImageButton) findViewById(R.id.search_ibtn);
        shoppingCartRl = (RelativeLayout) findViewById(R.id.shopping_cart_rl);
        shoppingCartNumTv = (TextView) findViewById(R.id.shopping_cart_num_tv);
        banner = (Banner) findViewById(R.id.banner);
        indicator = (DrawableIndicator) findViewById(R.id.indicator);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        contentFl = (FrameLayout) findViewById(R.id.content_fl);
        shopping_cart_num_tv = (TextView) findViewById(R.id.shopping_cart_num_tv);

        //初始化tabs
        addTabs();
        // The title is set here once; tab switches do not change it.
        titleTv.setText(getString(R.string.n_tc_shopmall));

        setViewlistener();

    }


    /**
     * 初始化tabs
     */
    private void addTabs() {
        // Builds one custom tab view per label. Only the first tab starts with its indicator
        // visible, matching the tab that TabLayout selects first.
        for (int i = 0; i < tabTexts.length; i++) {
            View tabitemView = View.inflate(this, R.layout.n_tabitem_shopmall_layout, null);
            TextView nameTv = (TextView) tabitemView.findViewById(R.id.name_tv);
            ImageView indictorIv = (ImageView) tabitemView.findViewById(R.id.indictor_iv);
            String title = tabTexts[i];
            nameTv.setText(title);
            if (i == 0) {
                indictorIv.setVisibility(View.VISIBLE);
            } else {
                indictorIv.setVisibility(View.INVISIBLE);
            }

            // When the tab layout is missing, views are inflated but never attached.
            if (tablayout != null) {
                TabLayout.Tab tab = tablayout.newTab();
                tab.setCustomView(tabitemView);
                tablayout.addTab(tab);
            }
        }
    }


    /**
     * 选中改变 TabItemView 的样式
     */
    private void changeTabViewState(TabLayout.Tab tab, boolean isSelected) {
        // Restores the label from tabTexts by position, then applies the orange color and a
        // visible indicator for selected tabs, or the dark color and a hidden indicator otherwise.
        if (tab != null) {
            View customView = tab.getCustomView();
            TextView nameTv = (TextView) customView.findViewById(R.id.name_tv);
            ImageView indictorIv = (ImageView) customView.findViewById(R.id.indictor_iv);
            String title = tabTexts[tab.getPosition()];
            nameTv.setText(title);
            if (isSelected) {
                nameTv.setTextColor(getResources().getColor(R.color.n_orange_f5ad70));
                indictorIv.setVisibility(View.VISIBLE);
            } else {
                nameTv.setTextColor(getResources().getColor(R.color.n_deep_black));
                indictorIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * View 点击事件处理
     */
    private void setViewlistener() {
        backIbtn.setOnClickListener(this);
        searchIbtn.setOnClickListener(this);
        shoppingCartRl.setOnClickListener(this);

        //Banner广告点击事件回调
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

                // Clicks are ignored until a banner load has succeeded. The position maps directly
                // onto the data list because setBannerData builds the image list in the same
                // order.
                if (bannerInfo != null && bannerInfo.getData() != null) {
                    BannerInfo.DataBean dataBean = bannerInfo.getData().get(position);
                    int selectedTabPosition = tablayout.getSelectedTabPosition();
                    // The action depends on the tab currently selected, not the tab whose banner
                    // is loaded. On the shop tab every ad opens the web detail page with type 3.
                    if (selectedTabPosition == 0) {
                        int id = dataBean.getId();
                        String adverUrl = dataBean.getAdverUrl();
                        String adName = dataBean.getAdName();
                        String shortDesc = dataBean.getShortDesc();
                        Intent intent = new Intent(context, WebviewShowDetailAct.class);
                        intent.putExtra("id", id);
                        intent.putExtra("web_url", adverUrl);
                        intent.putExtra("title", adName);
                        intent.putExtra("desc", shortDesc);
                        intent.putExtra("type", 3);//3 商城_商品
                        startActivity(intent);

                    } else if (selectedTabPosition == 1) {
                        // On the group-buy tab, isSkip 1 means adverUrl holds a numeric group-buy
                        // id. For example, "57" opens the group-buy detail for id 57, while a
                        // non-numeric value throws and is only logged.
                        if (dataBean.getIsSkip() == 1) {//1是拼团内部跳转
                            try {
                                Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                                intent.putExtra("id", Integer.parseInt(dataBean.getAdverUrl()));
                                startActivity(intent);
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                            }
                        } else {//其他为第三方跳转
                            int id = dataBean.getId();
                            String adverUrl = dataBean.getAdverUrl();
                            String adName = dataBean.getAdName();
                            String shortDesc = dataBean.getShortDesc();
                            Intent intent = new Intent(context, WebviewShowDetailAct.class);
                            intent.putExtra("id", id);
                            intent.putExtra("web_url", adverUrl);
                            intent.putExtra("title", adName);
                            intent.putExtra("desc", shortDesc);
                            intent.putExtra("type", 3);//3 商城_商品
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Cancelling tag 33 drops a banner request for the previous tab, so its late
                // response cannot overwrite the banner for the new tab.
                if (isLoadingBanner) {
                    OkGo.getInstance().cancelTag(33);
                }
                // Reads the newly selected position, so this request picks the endpoint for the
                // tab just chosen.
                getBannerData();
                changeTabViewState(tab, true);
                int selectedTabPosition = tablayout.getSelectedTabPosition();
                // Search and cart stay visible only on the shop tab. INVISIBLE hides them on the
                // group-buy tab but keeps their space in the header.
                if (selectedTabPosition == 0) {//商城
                    searchIbtn.setVisibility(View.VISIBLE);
                    shoppingCartRl.setVisibility(View.VISIBLE);
                    switchContent(nShoppingMallFragment);
                } else if (selectedTabPosition == 1) {//拼团
                    searchIbtn.setVisibility(View.INVISIBLE);
                    shoppingCartRl.setVisibility(View.INVISIBLE);
                    switchContent(nptProductListFragment);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Returns the tab that lost selection to its normal color and hides its indicator.
                changeTabViewState(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * 初始化 fragment
     */
    private void initFragments() {
        // Both fragments are created once and reused, so switching tabs replaces content_fl with
        // the same instances each time.
        nShoppingMallFragment = new NShoppingMallFragment();
        nptProductListFragment = new NPTProductListFragment();
    }

    /**
     * 切换 fragments
     */
    private void switchContent(Fragment nextFragment) {
        //如果要跳转的fm为空 则不做任何处理
        if (nextFragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replace removes whatever fragment is in content_fl. The transaction is not added to the
        // back stack, so Back leaves the activity rather than returning to the previous tab.
        fragmentTransaction.replace(R.id.content_fl, nextFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ibtn://返回上一级
                finish();
                break;
            case R.id.search_ibtn://搜索
                Intent searchActIntent = new Intent(context, SearchActivity.class);
                searchActIntent.putExtra("type", 2);
                startActivity(searchActIntent);
                break;
            case R.id.shopping_cart_rl://购物车
                // The cart requires a login. Otherwise the login screen opens and the cart page
                // does not.
                if (!myApplication.isUserIsLogin()) {
                    jumpLogin();
                    return;
                }
                startActivity(new Intent(context, ShoppingCardListActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * 用户未登录 跳转登录页面
     */
    private void jumpLogin() {
        Intent intent = new Intent(context, Login.class);
        // CLEAR_TOP with is_force_login true opens the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_force_login", true);
        startActivity(intent);//跳转登录
    }

    private void setBannerData(BannerInfo bannerInfo) {
        if (banner != null) {
            // Stops the carousel before its adapter is replaced. When the new data is null or
            // empty, it stays stopped and keeps its previous images.
            banner.stop();// 停止轮播
        }

        List<BannerInfo.DataBean> data = bannerInfo.getData();
        if (data != null && data.size() > 0) {
            List<String> imgList = new ArrayList<>();
            // Collects image URLs in data order, so carousel position i shows data item i, which
            // the click listener depends on.
            for (int i = 0; i < data.size(); i++) {
                BannerInfo.DataBean dataBean = data.get(i);
                String imageUrl = dataBean.getImageUrl();
                imgList.add(imageUrl);
            }
            if (banner != null) {
                banner.stop();// 停止轮播
            }

            if (imgList.size() > 0) {
                banner.setAdapter(new ImageAdapter(imgList));//设置轮播图片
                // Attaches the DrawableIndicator from the layout to the banner, then restarts the
                // carousel with the new images.
                banner.setIndicator(indicator, false);
                banner.start();//轮播
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request code 135 it posts a login-success event on the default EventBus, then calls
        // initUserData.
        if (requestCode == 135) {
            LoginSuccessEMsg loginSuccessEMsg = new LoginSuccessEMsg(NShoppingMallMainListAct.this, true);
            EventBus.getDefault().post(loginSuccessEMsg);//登陆成功发消息通知
            initUserData();
        }
    }


    /**
     * 获取banner 数据
     */
    private void getBannerData() {
        // initUserData is called before userId and token are read into the request parameters
        // below.
        initUserData();
        int selectedTabPosition = tablayout.getSelectedTabPosition();
        // Defaults to the shop ad endpoint, so any position other than 1 uses it. Only position 1
        // uses the group-buy ad endpoint.
        String url = "https://mall-api.example/api/mallProduct/shop-adver";
        if (selectedTabPosition == 0) {//商城列表
            url = "https://mall-api.example/api/mallProduct/shop-adver";

        } else if (selectedTabPosition == 1) {//拼团列表
            url = "https://mall-api.example/api/mallProduct/group-adver";
        }
        // Tag 33 groups banner requests so onTabSelected can cancel them through OkGo's cancelTag.
        OkGo.<String>post(url).tag(33)
                .params("userId", userId,
                        new boolean[]{})
                .params("token", token,
                        new boolean[]{})
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isLoadingBanner = true;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject resultJSONObject = new JSONObject(result);
                            // A missing code throws JSONException, which is caught below; only
                            // code "1" updates the banner. getString returns "1" for a numeric
                            // code as well.
                            String code = resultJSONObject.getString("code");
                            //查询成功返回1
                            if ("1".equals(code)) {
                                //解析列表数据
                                Gson gson = GsonUtils.getInstance();
                                // The whole body is parsed again with Gson into bannerInfo; the
                                // click listener reads this field from then on.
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
                        // Logs the exception message through String.valueOf, so a null message
                        // logs as "null".
                        Log.e(TAG, String.valueOf(response.getException().getMessage()));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Cleared in onFinish so the next tab switch does not cancel tag 33 once
                        // this request has ended.
                        isLoadingBanner = false;
                    }
                });
    }


    /**
     * 获取购物车-商品数量
     */
    private void requestShoppingCartCount() {
        // Requests the cart item count under tag 64. It runs only once, from onCreate.
        OkGo.<String>post("https://mall-api.example/api/mallProductOrder/cartCount")
                .tag(64)
                .params("userId", userId,
                        new boolean[]{})
                .params("token", token,
                        new boolean[]{})
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isRequestingCartCount = true;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject resultJsonObject = new JSONObject(result);
                            // optInt gives 0 when data is missing or not numeric, which hides the
                            // badge.
                            int count = resultJsonObject.optInt("data");
                            int counts = resultJsonObject.optInt("data");
                            // For example, a count of 5 shows "5" and 150 shows the corner_max
                            // string. A count of 0 or below makes the badge INVISIBLE.
                            if (count > 0) {
                                shopping_cart_num_tv.setVisibility(View.VISIBLE);
                                if (count > 99) {
                                    shopping_cart_num_tv.setText(getString(R.string.corner_max));
                                } else {
                                    shopping_cart_num_tv.setText(count + "");
                                }
                            } else {
                                shopping_cart_num_tv.setVisibility(View.INVISIBLE);
                            }

                        } catch (Exception e) {
                            // Any exception, including a body that is not valid JSON, is printed
                            // and leaves the badge unchanged.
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

    @Override
    public void onStart() {
        super.onStart();
        // Resumes auto-scrolling when the screen becomes visible again. The null check covers the
        // banner view not having been found.
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses auto-scrolling while the activity is not visible.
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    protected void onDestroy() {
        if (banner != null) {
            // Releases the banner before calling super.onDestroy.
            banner.destroy();
        }
        super.onDestroy();
    }
}
