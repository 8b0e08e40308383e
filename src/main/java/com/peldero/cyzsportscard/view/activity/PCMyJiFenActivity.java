/*
 * Shows the signed-in user's points screen: two point balances and two grids of up to four
 * products each, plus buttons that open the shop lists, orders, records, rules, sign-in and a
 * prize draw. onCreate builds the views and then starts a chain of two POST requests: requestData
 * fills the balance texts and, in its onFinish, always calls getListData, which parses one
 * response body into both grids and finally closes the progress dialog and the pull-to-refresh.
 * Pull-to-refresh and an EventBus message with operate type 1 restart the same chain without the
 * dialog. Cancelling the progress dialog cancels every request tagged with this activity. A scroll
 * listener fades the top bar in over a distance equal to its own measured height.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.PCMyJifenEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PCMyJiFenShopRvAdapter;
import com.peldero.cyzsportscard.module.model.JFShopInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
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
 * Acts as the click listener for every button it wires up, and as the cancel listener handed to
 * the progress dialog so that cancelling it can abort the tagged requests.
 */
public class PCMyJiFenActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    private SmartRefreshLayout refreshLayout;
    private NestedScrollView scrollview;
    private RelativeLayout top_nav_layout;
    private ImageButton back_ibtn;
    private LinearLayout jifen_rule_ll;
    private TextView jifen_num_tv;
    private TextView jf_expire_tv;
    private LinearLayout jf_shop_ll;
    private LinearLayout jf_my_orders_ll;
    private LinearLayout jf_detail_ll;
    private ImageButton sign_get_jifen_ibtn;
    private ImageButton trade_get_jifen_ibtn;
    private ImageButton cardcircle_get_jifen_ibtn;
    private ImageButton choujiang_get_jifen_ibtn;
    private TextView jf_shop_more_tv;
    private TextView jf_pt_more_tv;
    private RecyclerView shop_rv;
    private RecyclerView pt_rv;
    private LinearLayout nodata_ll;
    private LinearLayout jf_expire_notice_ll;
    private TextView excharge_jifen_tv;
    private TextView pt_jifen_num_tv;
    private TextView zg_jifen_num_tv;
    private TextView pt_exchange_tv;
    private TextView zg_exchange_tv;
    private RelativeLayout zg_point_rl;
    private View zg_nodata_include;
    private View pt_nodata_include;


    private final String TAG = PCMyJiFenActivity.class.getSimpleName();
    /**
     * Backing list for shop_rv. getListData fills it from the preShowProducts array, and item
     * clicks index into it by adapter position.
     */
    private List<JFShopInfo.ProductInfoBean> allProductList = new ArrayList<>();
    private PCMyJiFenShopRvAdapter shopRvAdapter;
    /**
     * Backing list for pt_rv, filled from the groupProducts array of the same response.
     */
    private List<JFShopInfo.ProductInfoBean> ptAllProductList = new ArrayList<>();
    private PCMyJiFenShopRvAdapter ptRvAdapter;
    /**
     * Measured height of the top bar, kept current by a global layout listener. It is the scroll
     * distance over which the bar goes from clear to opaque, and stays 0 until the first layout
     * pass.
     */
    private int navViewHeight = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_c_my_ji_fen);
        // Registers this activity's onCancel with the progress dialog, so a user cancel reaches
        // OkGo.cancelTag.
        kProgressHUD.setCancellable(this);
        initView();
        // Runs after initView because the network callbacks write into the views it looks up.
        requestData(true);
        // Registration stays in place until onDestroy, so refresh events are received even while
        // another screen is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        scrollview = (NestedScrollView) findViewById(R.id.scrollview);
        top_nav_layout = (RelativeLayout) findViewById(R.id.top_nav_layout);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        jifen_num_tv = (TextView) findViewById(R.id.jifen_num_tv);
        jifen_rule_ll = (LinearLayout) findViewById(R.id.jifen_rule_ll);
        jf_expire_tv = (TextView) findViewById(R.id.jf_expire_tv);
        jf_shop_ll = (LinearLayout) findViewById(R.id.jf_shop_ll);
        jf_my_orders_ll = (LinearLayout) findViewById(R.id.jf_my_orders_ll);
        jf_detail_ll = (LinearLayout) findViewById(R.id.jf_detail_ll);

        trade_get_jifen_ibtn = (ImageButton) findViewById(R.id.trade_get_jifen_ibtn);
        sign_get_jifen_ibtn = (ImageButton) findViewById(R.id.sign_get_jifen_ibtn);
        cardcircle_get_jifen_ibtn = (ImageButton) findViewById(R.id.cardcircle_get_jifen_ibtn);
        choujiang_get_jifen_ibtn = (ImageButton) findViewById(R.id.choujiang_get_jifen_ibtn);

        jf_shop_more_tv = (TextView) findViewById(R.id.jf_shop_more_tv);
        jf_pt_more_tv = (TextView) findViewById(R.id.jf_pt_more_tv);
        shop_rv = (RecyclerView) findViewById(R.id.shop_rv);
        pt_rv = (RecyclerView) findViewById(R.id.pt_rv);
        jf_detail_ll = (LinearLayout) findViewById(R.id.jf_detail_ll);
        sign_get_jifen_ibtn = (ImageButton) findViewById(R.id.sign_get_jifen_ibtn);
        jf_expire_notice_ll = (LinearLayout) findViewById(R.id.jf_expire_notice_ll);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        excharge_jifen_tv = (TextView) findViewById(R.id.excharge_jifen_tv);
        pt_jifen_num_tv = (TextView) findViewById(R.id.pt_jifen_num_tv);
        zg_jifen_num_tv = findViewById(R.id.zg_jifen_num_tv);
        pt_exchange_tv = findViewById(R.id.pt_exchange_tv);
        zg_exchange_tv = findViewById(R.id.zg_exchange_tv);
        zg_point_rl = findViewById(R.id.zg_point_rl);
        zg_nodata_include = findViewById(R.id.zg_nodata_include);
        pt_nodata_include = findViewById(R.id.pt_nodata_include);


        View topView = (View) findViewById(R.id.top_view);
        // The zg_point_rl block is pulled left by this dimension. For example, a 16px value gives
        // a leftMargin of -16.
        int margin = (int) getResources().getDimension(R.dimen.qb_px_16);
        int leftMargin = -margin;
        ViewGroup.LayoutParams layoutParams = zg_point_rl.getLayoutParams();
        // Only LinearLayout and RelativeLayout params get the margin. Any other params type is set
        // back unchanged.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
        }
        zg_point_rl.setLayoutParams(layoutParams);


        // Both grids use two columns and the same spacing, and share one item layout.
        shop_rv.setLayoutManager(new GridLayoutManager(context, 2));
        int horizontalSpace = (int) getResources().getDimension(R.dimen.qb_px_13);
        int verticalSpace = (int) getResources().getDimension(R.dimen.qb_px_10);
        shop_rv.addItemDecoration(new CommonItemDecoration(horizontalSpace, verticalSpace));
        shopRvAdapter = new PCMyJiFenShopRvAdapter(R.layout.item_rv_my_jf_shop_layout, allProductList);
        shop_rv.setAdapter(shopRvAdapter);


        pt_rv.setLayoutManager(new GridLayoutManager(context, 2));
        pt_rv.addItemDecoration(new CommonItemDecoration(horizontalSpace, verticalSpace));
        ptRvAdapter = new PCMyJiFenShopRvAdapter(R.layout.item_rv_my_jf_shop_layout, ptAllProductList);
        pt_rv.setAdapter(ptRvAdapter);


        ViewGroup.LayoutParams layoutParams2 = topView.getLayoutParams();
        // Moves top_view down by the status bar height. initImmersionBar makes the status bar
        // transparent and turns off fitsSystemWindows, so without this margin the content would
        // sit under it.
        if (layoutParams2 instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams2).topMargin = ImmersionBar.getStatusBarHeight(this);
            topView.setLayoutParams(layoutParams2);
        }


        setViewListener();

    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        jf_detail_ll.setOnClickListener(this);
        jifen_rule_ll.setOnClickListener(this);
        jf_shop_ll.setOnClickListener(this);
        jf_my_orders_ll.setOnClickListener(this);
        jf_detail_ll.setOnClickListener(this);
        trade_get_jifen_ibtn.setOnClickListener(this);
        sign_get_jifen_ibtn.setOnClickListener(this);
        cardcircle_get_jifen_ibtn.setOnClickListener(this);
        choujiang_get_jifen_ibtn.setOnClickListener(this);
        jf_shop_more_tv.setOnClickListener(this);
        jf_pt_more_tv.setOnClickListener(this);
        sign_get_jifen_ibtn.setOnClickListener(this);
        excharge_jifen_tv.setOnClickListener(this);
        pt_exchange_tv.setOnClickListener(this);
        zg_exchange_tv.setOnClickListener(this);
        // Layout passes can fire often, so the height is stored only when it changes or is still
        // 0. changeNavAndStatuesState reads the stored value later.
        top_nav_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int measuredHeight = top_nav_layout.getMeasuredHeight();
                if (measuredHeight == navViewHeight && navViewHeight > 0) {
                    return;
                }
                navViewHeight = measuredHeight;

            }
        });

        // Only pull-down refresh is used. The page loads each section once, with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads balances and products without the blocking dialog. getListData's
                // onFinish ends the refresh animation.
                requestData(false);
            }
        });

        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                changeNavAndStatuesState(scrollY);
            }
        });

        if (ptRvAdapter != null) {
            ptRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is looked up in the activity's own list, the same list the
                    // adapter was built on. The numeric id is turned into a string for the detail
                    // screen.
                    String productId = ptAllProductList.get(position).getId() + "";
                    jumpJFProductDetail(productId);
                }
            });
        }


        if (shopRvAdapter != null) {
            shopRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String productId = allProductList.get(position).getId() + "";
                    jumpJFProductDetail(productId);
                }
            });
        }


    }

    //跳转积分商品详情
    private void jumpJFProductDetail(String productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        // ProductDetailActivity reads the product id as a String extra under "id".
        intent.putExtra("id", productId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Several buttons lead to the same place. jf_pt_more_tv and pt_exchange_tv open the shop
        // list with type 1. jf_shop_ll, jf_shop_more_tv, zg_exchange_tv and excharge_jifen_tv open
        // it with type 2.
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.jf_shop_ll:
                jump2JFExchange(2);
                break;
            case R.id.jf_my_orders_ll:
                Intent intent = new Intent(context, SMOrderTabListActivity.class);
                // Opens the order tab list with the shop_order_type extra set to 2.
                intent.putExtra("shop_order_type", 2);
                startActivity(intent);
                break;
            case R.id.jifen_rule_ll:
                intent = new Intent(context, WebviewShowDetailAct.class);
                // Opens the points rule page in the in-app web view.
                intent.putExtra("web_url", "https://rule.points-app.example/points");
                startActivity(intent);
                break;
            case R.id.sign_get_jifen_ibtn:
                startActivity(new Intent(context, PCJiFenSignActivity2.class));
                break;
            case R.id.choujiang_get_jifen_ibtn:
                // Quick repeated taps are dropped, so the address check, and the draw page it may
                // open, run only once per tap burst.
                if (!DoubleUtils.isFastDoubleClick()) {
                    requestDefaultAddress();
                }
                break;
            case R.id.jf_detail_ll:
                //跳转积分明细
                startActivity(new Intent(context, PCJifenRecordListAct.class));
                break;
            case R.id.jf_shop_more_tv:
                jump2JFExchange(2);
                break;
            case R.id.jf_pt_more_tv:
                jump2JFExchange(1);
                break;
            case R.id.pt_exchange_tv:
                jump2JFExchange(1);
                break;
            case R.id.zg_exchange_tv:
                jump2JFExchange(2);
                break;
            case R.id.excharge_jifen_tv:
                jump2JFExchange(2);
                break;
        }
    }

    //请求收货地址
    private void requestDefaultAddress() {
        String url = "https://api.points-app.example/api/address/get-default";
        // This request has no tag, so cancelling the progress dialog does not abort it through
        // onCancel.
        OkGo.<String>post(url)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Unlike requestData, this request always shows the dialog, and onFinish
                        // hides it whether the call succeeded or failed.
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            //1 成功，-4 前往添加地址
                            String code = jsonObject.getString("code");
                            // The code is read as a string here. requestData reads its code as an
                            // int.
                            if ("1".equals(code)) {
                                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                                intent.putExtra("web_url", "https://draw.points-app.example");
                                intent.putExtra("title", getString(R.string.v3_jf_cj_title));
                                startActivity(intent);
                            } else if ("-4".equals(code)) {
                                showAddAddressDialog();
                            } else {
                                // Any other code shows the server's msg text as a toast. If code
                                // or msg is missing, a JSONException is only printed and nothing
                                // is shown.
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
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
    }


    private void showAddAddressDialog() {
        // Reuses the generic confirm-dialog layout and restyles it into a one-button notice.
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        View bottom_divider_view = view.findViewById(R.id.bottom_divider_view);
        content_tv.setVisibility(View.VISIBLE);
        title_tv.setText(getText(R.string.dialog_no_addr_title));
        content_tv.setText(getString(R.string.dialog_no_addr_desc));
        // Hiding the cancel button and its divider leaves ok_tv as the only action. The cancel
        // text and listener below stay in place but cannot be reached while the button is hidden.
        cancel_tv.setVisibility(View.GONE);
        bottom_divider_view.setVisibility(View.GONE);
        ok_tv.setBackgroundResource(R.color.white);
        ok_tv.setTextColor(getColor(R.color.n_red_light_ff7400));
        ok_tv.setText(getString(R.string.go_add_addr));
        cancel_tv.setText(getString(R.string.cacel));
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // A transparent window background lets the inflated layout's own background show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is set after show(), so it replaces the size the dialog took when shown. 281dp
        // is converted to pixels for the current screen density.
        attributes.width = DensityUtil.dip2px(context, 281);//设置宽
        window.setAttributes(attributes);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before leaving, so it is not still showing when the user
                // returns from the address list.
                alertDialog.dismiss();
                Intent intent = new Intent(context, ReceiveGoodsAdressListAct.class);
                startActivity(intent);
            }
        });
    }

    private void jump2JFExchange(int type) {
        Intent intent = new Intent(context, JiFenShopListActivity.class);
        // JiFenShopListActivity receives 1 or 2 under "type", chosen by the button in onClick.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread because the handler starts a request whose callbacks update
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPointsEventMsg(PCMyJifenEventMsg pcMyJifenEventMsg) {
        if (null == pcMyJifenEventMsg)
            return;
        // Only operate type 1 reloads the page. Any other type is ignored.
        if (pcMyJifenEventMsg.getOperateType() == 1) {
            requestData(false);
        }
    }

    /**
     * First step of the two-request load. isShowDialog controls only whether the progress dialog
     * is shown at the start. getListData's onFinish dismisses it.
     */
    private void requestData(boolean isShowDialog) {

        String url = "https://api.points-app.example/api/points/expire-points";
        OkGo.<String>post(url)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog is not shown a second time if it is already visible.
                        if (isShowDialog && null != kProgressHUD && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json2 = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json2);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String lastDay = data.getString("lastDay");
                                // lastDay and userPoints are required. If either is missing, a
                                // JSONException is thrown before any text is set, and both
                                // balances keep their old values.
                                double userPoint = data.getDouble("userPoints");
                                // groupPoints falls back to 0 when absent, so pt_jifen_num_tv
                                // would show zero, not fail.
                                double groupPoints = data.optDouble("groupPoints", 0);
                                double expirePoints = data.optDouble("expirePoints", 0);
                                // Both balances are divided by 100 before formatting. For example,
                                // a groupPoints of 12345 becomes 123.45 before it is passed to
                                // formatPriceTo2Decimal.
                                pt_jifen_num_tv.setText(StringUtils.formatPriceTo2Decimal(groupPoints / 100));
                                zg_jifen_num_tv.setText(StringUtils.formatPriceTo2Decimal(userPoint / 100));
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
                        // Chains the product request after this one whether it succeeded, failed
                        // or returned a non-1 code, so the product grids and the end of the
                        // refresh always follow.
                        getListData(false);
                    }
                });
    }

    /**
     * Second step of the load. It is always called with false, so it never opens the dialog
     * itself, but its onFinish closes whatever dialog requestData opened.
     */
    private void getListData(boolean isShowDialog) {
        String url = "https://api.points-app.example/api/points/preview-products";
        OkGo.<String>post(url)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (isShowDialog && null != kProgressHUD && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        // The same body is parsed twice, once for each array. A bad body or a
                        // non-1 code yields two empty lists, and both sections switch to their
                        // no-data view.
                        List<JFShopInfo.ProductInfoBean> tempList = parsePTJson(json);
                        List<JFShopInfo.ProductInfoBean> tempList2 = parseZGJson(json);
                        // A non-empty result replaces the list contents and shows the grid.
                        // Otherwise the no-data view is shown and the grid hidden.
                        if (null != tempList && tempList.size() > 0) {

                            // Contents are replaced in place, not swapped for a new list, because
                            // the adapter and the click listener both hold this list object.
                            ptAllProductList.clear();
                            ptAllProductList.addAll(tempList);
                            pt_nodata_include.setVisibility(View.GONE);
                            pt_rv.setVisibility(View.VISIBLE);
                            if (ptRvAdapter == null) {
                                ptRvAdapter = new PCMyJiFenShopRvAdapter(R.layout.item_rv_shop_info_layout, ptAllProductList);
                                pt_rv.setAdapter(ptRvAdapter);
                            } else {
                                ptRvAdapter.replaceData(ptAllProductList);
                            }
                        } else {
                            // On an empty result the old items stay in ptAllProductList but the
                            // grid is hidden, so they are neither shown nor clickable.
                            pt_nodata_include.setVisibility(View.VISIBLE);
                            pt_rv.setVisibility(View.GONE);
                        }
                        if (null != tempList2 && tempList2.size() > 0) {

                            allProductList.clear();
                            allProductList.addAll(tempList2);
                            zg_nodata_include.setVisibility(View.GONE);
                            shop_rv.setVisibility(View.VISIBLE);
                            if (shopRvAdapter == null) {
                                shopRvAdapter = new PCMyJiFenShopRvAdapter(R.layout.item_rv_shop_info_layout, allProductList);
                                shop_rv.setAdapter(shopRvAdapter);
                            } else {
                                shopRvAdapter.replaceData(allProductList);
                            }
                        } else {
                            zg_nodata_include.setVisibility(View.VISIBLE);
                            shop_rv.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This is the end of the chain for both the first load and a refresh, so
                        // the dialog and the refresh animation are closed here.
                        kProgressHUD.dismiss();
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Maps each array element to a ProductInfoBean: shortDesc becomes the name, price becomes
     * jifenNum and saleNums becomes exchargeNum. A null array gives an empty list.
     */
    private List<JFShopInfo.ProductInfoBean> parseJArray(JSONArray jsonArray) throws JSONException {
        List<JFShopInfo.ProductInfoBean> tempList = new ArrayList<>();
        if (null == jsonArray) {
            return tempList;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
            JFShopInfo.ProductInfoBean productInfoBean = new JFShopInfo.ProductInfoBean();
            // id, image, shortDesc and price are required. One element missing any of them throws,
            // and the caller then returns an empty list for the whole section.
            int id = jsonObject2.getInt("id");
            String image = jsonObject2.getString("image");
            String shortDesc = jsonObject2.getString("shortDesc");
            int jifenNum = jsonObject2.getInt("price");
            int exchargeNum = jsonObject2.optInt("saleNums", 0);
            // pointGoodType and changeType default to 0 when absent, and saleNums is given 0
            // explicitly.
            int pointGoodType = jsonObject2.optInt("pointGoodType");
            int changeType = jsonObject2.optInt("changeType");
            // With no default, org.json's optDouble returns NaN when cashPrice is absent or not a
            // number.
            double cashPrice = jsonObject2.optDouble("cashPrice");
            productInfoBean.setId(id);
            productInfoBean.setImage(image);
            productInfoBean.setName(shortDesc);
            productInfoBean.setJifenNum(jifenNum);
            productInfoBean.setExchargeNum(exchargeNum);
            productInfoBean.setPointGoodType(pointGoodType);
            productInfoBean.setChangeType(changeType);
            productInfoBean.setCashPrice(cashPrice);
            tempList.add(productInfoBean);
        }
        // Keeps only the first four products. For example, six parsed items give a subList of
        // items 0 to 3.
        if (tempList.size() > 4) {
            tempList = tempList.subList(0, 4);
        }
        return tempList;
    }

    /**
     * Returns the groupProducts section for pt_rv. Any parse error is logged and an empty list is
     * returned. Items are added only after parseJArray finishes, so the result is never partial.
     */
    private List<JFShopInfo.ProductInfoBean> parsePTJson(String json) {
        List<JFShopInfo.ProductInfoBean> tempList = new ArrayList<>();
        try {
            JSONObject jo = new JSONObject(json);
            int code = jo.getInt("code");
            if (code == 1) {
                JSONObject data = jo.getJSONObject("data");
                // optJSONArray returns null when the key is missing, and parseJArray turns that
                // into an empty list.
                JSONArray jsonArray = data.optJSONArray("groupProducts");
                tempList.addAll(parseJArray(jsonArray));
            }

            return tempList;

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return tempList;
    }

    /**
     * Same as parsePTJson but reads preShowProducts for shop_rv. parseJArray has already capped
     * the list at four.
     */
    private List<JFShopInfo.ProductInfoBean> parseZGJson(String json) {
        List<JFShopInfo.ProductInfoBean> tempList = new ArrayList<>();
        try {
            JSONObject jo = new JSONObject(json);
            int code = jo.getInt("code");
            if (code == 1) {
                JSONObject data = jo.getJSONObject("data");
                JSONArray jsonArray = data.optJSONArray("preShowProducts");
                tempList.addAll(parseJArray(jsonArray));
            }
            if (tempList.size() > 4) {
                tempList = tempList.subList(0, 4);
            }
            return tempList;

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return tempList;
    }


    /**
     * Cancels both tagged page-load requests when the user cancels the progress dialog. The
     * address request has no tag and keeps running.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 改变顶部导航和状态栏
     *
     * @param scrollY
     */
    private void changeNavAndStatuesState(int scrollY) {

        // At the top or above it the bar is fully clear and unselected.
        if (scrollY <= 0) {
            top_nav_layout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            top_nav_layout.setSelected(false);
        } else {
            // Past one bar-height of scroll the bar is opaque white. This branch also covers
            // navViewHeight still being 0, since any positive scrollY is greater than it.
            if (scrollY > navViewHeight) {
                top_nav_layout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                top_nav_layout.setSelected(true);
            } else {
                // Alpha grows in proportion to scroll. For example, with navViewHeight 200 and
                // scrollY 50, alpha is (int)(255 * 0.25) = 63.
                top_nav_layout.setBackgroundColor(Color.argb((int) (255 * ((float) scrollY / navViewHeight)), 255, 255, 255));
                top_nav_layout.setSelected(true);
            }

        }

    }

    @Override
    public void initImmersionBar() {
        // Makes the status bar transparent, turns off fitsSystemWindows and uses dark status bar
        // text with a white navigation bar. initView compensates by pushing top_view down by the
        // status bar height.
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(R.color.white)  // 修改flyme OS状态栏字体颜色
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.1F)
                .navigationBarColor(android.R.color.white)
                .init();
    }


    @Override
    protected void onDestroy() {
        // Checks registration first so a second unregister is skipped. Unregistering here stops
        // events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
