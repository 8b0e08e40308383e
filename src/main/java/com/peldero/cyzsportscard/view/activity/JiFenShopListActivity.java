/*
 * Shows a two-column grid of points-exchange products in two categories picked by a radio group,
 * with two points balances above it. Checking a tab sets the category flag and calls
 * goRefreshData, which fetches the balances and the first page of that category. Pull-to-refresh
 * and load-more reuse getListData, where pageNum and isPullDownReferesh decide whether a response
 * replaces or extends allDataList, the list the adapter displays. An event bus message with
 * operate type 1 refetches only the balances, and cancelling the progress dialog cancels every
 * request tagged with this activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.JFShopEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PCMyJiFenShopRvAdapter;
import com.peldero.cyzsportscard.module.model.JFShopInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.gyf.immersionbar.ImmersionBar;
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
 * Acts as click listener for the back button and as cancel listener for the progress dialog, so
 * that cancelling the dialog aborts in-flight requests through onCancel.
 */
public class JiFenShopListActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    private final String TAG = "JiFenShopListActivity";
    private RelativeLayout top_nav_rl;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private RadioGroup tab_rg;
    private RadioButton pt_product_rbtn;
    private RadioButton zg_product_rbtn;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private TextView pt_jifen_num_tv;
    private TextView zg_jifen_num_tv;

    /**
     * Page number sent as pageNo, starting at 1; reset to 1 by tab changes and pull refresh,
     * incremented by load-more, and rolled back in onFinish when a later page fails to load.
     */
    private int pageNum = 1;
    /**
     * True means the next list response replaces the list and ends the refresh spinner; false
     * means it is appended and ends the load-more spinner.
     */
    private boolean isPullDownReferesh;
    /**
     * The same list instance is handed to the adapter in initView, and item clicks index into it,
     * so it must stay in step with what the grid shows.
     */
    private List<JFShopInfo.ProductInfoBean> allDataList = new ArrayList<>();
    private LinearLayout nodata_ll;
    private PCMyJiFenShopRvAdapter jiFenShopRvAdapter;

    private int jfTypeFlag=2;//请求积分商品分类的条件标记值(2：平台商品 1：自购商品)
    private int type;//上个页面传来的分类,2 选中自购商品,其他值选中平台商品
    private GlideLoadUtils glideLoadUtils;

    /**
     * Runs on the main thread because it leads to label updates; only operate type 1 reloads the
     * balances, without the progress dialog, and other types and null are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//必须加上注解
    public void onRefreshPointsEventMsg(JFShopEventMsg jfShopEventMsg) {
        if(jfShopEventMsg != null) {
            if(jfShopEventMsg.getOperateType() == 1) {
                requestPointsData(false);
            }
        }
    }
    /**
     * 初始化状态栏
     */
    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white)
                .fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false)
                .navigationBarColor(android.R.color.white).init();
    }

    /**
     * 创建布局时候执行的
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen_shop_list);
        // Passes this activity as the dialog's cancel listener, so a user cancel reaches onCancel.
        kProgressHUD.setCancellable(this);
        glideLoadUtils=GlideLoadUtils.getInstance();

        type = getIntent().getIntExtra("type", 1);//获取上个页面传过来的type值,默认1
        initView();
        // Type 2 checks the self-purchase tab and any other value, including the default 1, checks
        // the platform tab; this runs after initView has installed the tab listener, so the check
        // can trigger the first load.
        if(type == 2){
            zg_product_rbtn.setChecked(true);
        }else{
            pt_product_rbtn.setChecked(true);
        }
        // Registered only after the views exist, since the handler leads to writes into the
        // balance text views; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * 显示到activity上时候执行的
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        top_nav_rl = (RelativeLayout) findViewById(R.id.top_nav_rl);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);

        pt_jifen_num_tv = (TextView) findViewById(R.id.pt_jifen_num_tv);
        zg_jifen_num_tv = (TextView) findViewById(R.id.zg_jifen_num_tv);

        tab_rg = (RadioGroup) findViewById(R.id.tab_rg);
        pt_product_rbtn = (RadioButton) findViewById(R.id.pt_product_rbtn);
        zg_product_rbtn = (RadioButton) findViewById(R.id.zg_product_rbtn);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);//暂时为空的时候，展示没有任何数据

        // The status bar is transparent and windows are not fitted, so the nav bar is pushed down
        // by the status bar height plus a small margin; this only applies when the parent is a
        // RelativeLayout.
        ViewGroup.LayoutParams layoutParams = top_nav_rl.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = (int) (ImmersionBar.getStatusBarHeight(this) + getResources().getDimension(R.dimen.qb_px_4));
            top_nav_rl.setLayoutParams(layoutParams);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_7), (int) getResources().getDimension(R.dimen.qb_px_5)));

        // The adapter wraps allDataList directly rather than a copy.
        jiFenShopRvAdapter = new PCMyJiFenShopRvAdapter(R.layout.item_rv_my_jf_shop_layout, allDataList);
        recyclerview.setAdapter(jiFenShopRvAdapter);
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        tab_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Either tab stores its flag and reloads both balances and the product list from
                // page 1.
                if (checkedId == R.id.pt_product_rbtn) {//平台
                    jfTypeFlag = 2;
                    goRefreshData();
                } else if (checkedId == R.id.zg_product_rbtn) {//自购
                    jfTypeFlag = 1;
                    goRefreshData();
                }
            }
        });

        // 刷新处理事件的方法
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Pull-to-refresh restarts at page 1 and marks the result to replace the list.
                pageNum = 1;
                isPullDownReferesh = true;
                getListData(false);
            }
        });
        // 加载处理事件的方法
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page, e.g. page 2 after page 1, and marks the result
                // to be appended.
                pageNum = pageNum + 1;
                isPullDownReferesh = false;//此处设置为false,证明请求过来的数据不需要加到源数据列表的最前面去，而是后面
                getListData(false);
            }
        });

        if (jiFenShopRvAdapter != null) {
            jiFenShopRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked position maps straight into allDataList; the product id is sent
                    // to the detail page as a string extra.
                    JFShopInfo.ProductInfoBean productInfo = allDataList.get(position);
                    if(productInfo != null){
                        Intent intent = new Intent(context, ProductDetailActivity.class);
                        intent.putExtra("id", ""+productInfo.getId());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Passing true to getListData forces the response to replace the list even if a load-more had
     * changed isPullDownReferesh in the meantime.
     */
    private void goRefreshData(){
        pageNum = 1;
        isPullDownReferesh = true;
        requestPointsData(false);//请求积分数据，更新积分显示
        getListData(true);
    }

    /**
     * 获取我的积分商品列表数据
     */
    private void getListData(boolean isShowDialog) {
        // The list request carries user id, token, page number and category flag, and is tagged
        // with this activity so onCancel can abort it.
        PostRequest cardDataRequest = OkGo.<String>post("https://tcapp.example/api/points/point-products")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNum)
                .params("flag",jfTypeFlag);//请求积分商品分类的条件标记值

        // Captures the page this request asked for, because pageNum can be changed by a newer
        // request before this one finishes.
        final int requestedPage = pageNum;
        cardDataRequest.execute(new StringCallback() {
            // Set only once a code-1 response has been parsed; onFinish reads it to decide on
            // rolling the page back.
            private boolean pageLoaded;

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The progress dialog is shown for every list request; isShowDialog only affects
                // whether the result replaces the list.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseStr = response.body();
                try {
                    JSONObject jobject = new JSONObject(responseStr);
                    int code = jobject.getInt("code");
                    if (code == 1) {
                        List<JFShopInfo.ProductInfoBean> parsedList = parseJson(responseStr);
                        pageLoaded = true;
                        // Tab changes and pull refresh replace the whole list; the check reads
                        // isPullDownReferesh at response time.
                        if (isShowDialog || isPullDownReferesh) {
                            allDataList.clear();
                            if (parsedList.size() > 0) {
                                allDataList.addAll(parsedList);
                                nodata_ll.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                                if (jiFenShopRvAdapter == null) {
                                    jiFenShopRvAdapter = new PCMyJiFenShopRvAdapter(R.layout.item_rv_my_jf_shop_layout, allDataList);
                                    recyclerview.setAdapter(jiFenShopRvAdapter);
                                } else {
                                    jiFenShopRvAdapter.replaceData(allDataList);
                                }
                            } else {//无数据显示空白页对应处理
                                // An empty replacing page shows the no-data placeholder and hides
                                // the grid.
                                nodata_ll.setVisibility(View.VISIBLE);
                                recyclerview.setVisibility(View.GONE);
                            }
                        } else {
                            // On append an empty page leaves the list unchanged.
                            if (jiFenShopRvAdapter != null && parsedList.size()>0) {
                                allDataList.addAll(parsedList);
                                jiFenShopRvAdapter.replaceData(allDataList);
                            }
                        }

                        // Twenty items is treated as a full page: e.g. 20 items keep load-more
                        // enabled, 13 disable it; responses whose code is not 1 leave the setting
                        // as it was.
                        if (parsedList.size()>=20){
                            refreshLayout.setEnableLoadMore(true);
                        }else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or lacks a required field, is only logged;
                    // pageLoaded stays false, so onFinish can roll the page back.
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
                // Example: a load-more for page 3 that fails sets pageNum back to 2, so the next
                // load-more asks for page 3 again; it is skipped for page 1 and when a newer
                // request has already changed pageNum.
                if (!pageLoaded && requestedPage > 1 && pageNum == requestedPage) {
                    pageNum = requestedPage - 1;
                }
                // Dismisses the dialog even if the balance request, which uses the same dialog, is
                // still running.
                kProgressHUD.dismiss();
                // Ends the spinner that matches the current mode.
                if (isPullDownReferesh) {
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Parses the body again and maps shortDesc to name, price to the points count and saleNums to
     * the exchange count. id, image, shortDesc and price are read with getters, so a missing one
     * throws and discards the whole page; saleNums, pointGoodType and changeType default to 0, and
     * a missing cashPrice becomes NaN.
     */
    private List<JFShopInfo.ProductInfoBean> parseJson(String cardJsonStr) throws JSONException {
        List<JFShopInfo.ProductInfoBean> jsonParseList = new ArrayList<>();
        JSONObject jobject = new JSONObject(cardJsonStr);
        int code = jobject.getInt("code");

        if (code == 1) {
            JSONArray dataArray = jobject.getJSONArray("data");
            JSONObject dataJsonObject;
            for (int i = 0; i < dataArray.length(); i++) {
                dataJsonObject = dataArray.getJSONObject(i);
                JFShopInfo.ProductInfoBean productInfo = new JFShopInfo.ProductInfoBean();
                int id = dataJsonObject.getInt("id");
                String image = dataJsonObject.getString("image");
                String shortDesc = dataJsonObject.getString("shortDesc");
                int price = dataJsonObject.getInt("price");
                int saleNums = dataJsonObject.optInt("saleNums",0);
                int pointGoodType = dataJsonObject.optInt("pointGoodType");
                int changeType = dataJsonObject.optInt("changeType");
                double cashPrice = dataJsonObject.optDouble("cashPrice");
                productInfo.setId(id);
                productInfo.setImage(image);
                productInfo.setName(shortDesc);
                productInfo.setJifenNum(price);
                productInfo.setExchargeNum(saleNums);
                productInfo.setPointGoodType(pointGoodType);
                productInfo.setChangeType(changeType);
                productInfo.setCashPrice(cashPrice);
                jsonParseList.add(productInfo);
            }
        }
        return jsonParseList;
    }


    /**
     * Fetches both points balances; the dialog is shown only when isShowDialog is true, and every
     * caller here passes false.
     */
    private void requestPointsData(boolean isShowDialog) {
        PostRequest pointsDataRequest = OkGo.<String>post("https://tcapp.example/api/points/expire-points")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        pointsDataRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog) {
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseStr = response.body();
                try {
                    JSONObject jobject = new JSONObject(responseStr);
                    int code = jobject.getInt("code");
                    if (code == 1) {
                        JSONObject dataObj = jobject.getJSONObject("data");
                        String lastDay = dataObj.getString("lastDay");
                        // userPoints is required while groupPoints and expirePoints default to 0;
                        // group points feed the platform label and user points the self-purchase
                        // label, each divided by 100 first, e.g. 12345 is formatted from 123.45.
                        double userPoints = dataObj.getDouble("userPoints");
                        double groupPoints = dataObj.optDouble("groupPoints",0);
                        double expirePoints = dataObj.optDouble("expirePoints",0);

                        //在这里设置两个积分显示
                        pt_jifen_num_tv.setText(StringUtils.formatPriceTo2Decimal((groupPoints/ 100)));
                        zg_jifen_num_tv.setText(StringUtils.formatPriceTo2Decimal((userPoints/ 100)));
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
                // Dismisses the shared dialog even if a list request is still running.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Uses the same label mapping and division by 100 as the balance response handler.
     */
    private void setPointsViewData(double userPoints, double groupPoints) {
        pt_jifen_num_tv.setText(StringUtils.formatPriceTo2Decimal((groupPoints/ 100)));
        zg_jifen_num_tv.setText(StringUtils.formatPriceTo2Decimal((userPoints/ 100)));
    }
    /**
     * 点击事件监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The back button closes the page; the avatar case opens the dynamics page with the user
        // id as uid.
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.avatar_civ://跳到我的动态页面 PCShowcardOrAlbumDynamicAct
                Intent ptIntent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                ptIntent.putExtra("uid", userId);
                startActivity(ptIntent);
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels both list and balance requests, since both are tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when registered, so teardown works whether or not onCreate reached
        // registration.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
