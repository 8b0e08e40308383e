/*
 * Runs the shopping-cart screen: it loads the user's cart as shop groups into an expandable list,
 * lets the adapter track which cart items are checked, and recomputes the goods total, per-shop
 * freight and an optional coupon deduction after each selection or quantity change. A manage mode
 * swaps the checkout bar for collect and delete actions on the checked items. Checkout creates an
 * order from the checked cart ids and the default address, reads the user's balance, then opens a
 * payment popup offering Alipay, WeChat Pay or balance payment. The order response fills
 * shopCartOrderInfo and cancelCouponId, which the payment outcome paths later read.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ShoppingCardElvAdapter;
import com.peldero.cyzsportscard.constants.GlobalData;
import com.peldero.cyzsportscard.listener.ShopCartOperateListener;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.DefaultReceiveAddrInfo;
import com.peldero.cyzsportscard.module.model.MyCouponInfo;
import com.peldero.cyzsportscard.module.model.ShopCartOrderInfo;
import com.peldero.cyzsportscard.module.model.ShoppingCartInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.CouponListDialogFragment;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xyzlf.custom.keyboardlib.IKeyboardListener;
import com.xyzlf.custom.keyboardlib.KeyboardDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.core.content.ContextCompat;

/**
 * Serves as the click listener for its own views, as the ShopCartOperateListener the cart adapter
 * calls back on check and quantity changes, and as the cancel listener of the progress HUD, so
 * cancelling the HUD reaches onCancel and stops the requests tagged with this activity.
 */
public class ShoppingCardListActivity extends BaseActivity implements View.OnClickListener, ShopCartOperateListener, DialogInterface.OnCancelListener {

    private final String TAG = "ShoppingCardListAct";

    /**
     * Holds this activity itself; inner callbacks use it as the Context for intents, toasts and
     * dialogs.
     */
    private Activity context;
    private KProgressHUD kProgressHUD;
    private TextView title_tv, right_operate_two_tv;
    private ImageButton back_ibtn;
    private View mask_view;
    private SmartRefreshLayout refreshLayout;
    private ExpandableListView expandable_listview;
    private RelativeLayout nodata_rl, parent_rl;
    private CheckBox choice_all_cb;
    private TextView totla_price_tv, freight_tv;
    private TextView go_pay_tv;
    private LinearLayout bottom_ll, collection_and_del_ll;
    private RelativeLayout go_pay_rl;
    private TextView add_collection_tv, delete_tv;
    private TextView jump_shopmall_tv;
    private View bottom_divider;
    private RelativeLayout coupon_selected_rl, coupon_unselected_rl;
    private TextView cuopon_money_desc_tv, coupon_money_tv, coupon_count_tv;

    /**
     * One entry per shop group, each with its list of cart items. The same list instance is handed
     * to the adapter, so a refresh clears and refills it in place rather than replacing it.
     */
    private List<ShoppingCartInfo.DataBean> allDataList = new ArrayList<>();
    /**
     * Page sent to the cart list endpoint; load-more raises it before the request and getDataList
     * lowers it again when that request fails.
     */
    private int pageNum = 1;
    /**
     * Chooses between replacing and appending in getDataList and between finishRefresh and
     * finishLoadMore when a request ends; starts true, so the first load behaves as a refresh.
     */
    private boolean isPullToRefresh = true;
    private ShoppingCardElvAdapter shoppingCardElvAdapter;
    /**
     * Id of the coupon currently applied, or -1 when none; it is passed to the coupon dialog as
     * "last_selected_id" and cleared whenever the coupon is dropped.
     */
    private int lastSelectedShopCardId = -1;
    /**
     * Coupon applied to the current selection, or null. Its id is sent as couponsId when the order
     * is created, and changeTotalPriceAndFreight drops it once the selection no longer covers its
     * value.
     */
    private MyCouponInfo myCouponInfo;
    private int couponCount = 0;

    /**
     * Setup order: the HUD inherited from BaseActivity is made cancellable with this as the
     * listener, views and listeners are bound, then the coupon count, the first cart page and the
     * default address are requested, and finally the WeChat pay result receiver is registered for
     * the life of the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_card_list);
        context = this;
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        initView();

        requestCouponCount();

        // Passing true makes the response replace allDataList and rebuild or refill the adapter
        // instead of appending.
        getDataList(true);

        getDefaultAddrData();

        registerWxPayResultReceiver();
    }

    /**
     * Runs when the user comes back from another screen, such as the address list opened by
     * showAddAddressDialog, so the default address read by the checkout button is fetched again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getDefaultAddrData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isRequestingCartCount is true between a count request's start and finish, so returning
        // to the screen does not stack a second count request on one already running.
        if(!isRequestingCartCount){
            requestShoppingCartCount();
        }
    }

    private WxPayResultReceiver wxPayResultReceiver;

    /**
     * Handles "wx_pay_result_action" broadcasts carrying a boolean "result" extra. It acts only
     * while isPaying is true, which reqeustGetWXPayData sets once a prepay response arrives.
     * Success opens PaySuccessActivity with the created order's record id and closes the cart;
     * failure releases the order's coupons, refreshes the coupon count and opens the order list at
     * tab 0.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A broadcast that arrives when no WeChat payment was started from this screen
                // falls through here without any effect.
                if (isPaying) {
                    boolean result = intent.getBooleanExtra("result", false);
                    if (result) {//支付成功
                        // On success with no stored order, nothing is opened, but isPaying is
                        // still cleared below so a later broadcast is ignored.
                        if (shopCartOrderInfo != null && shopCartOrderInfo.getData() != null) {
                            ShopCartOrderInfo.DataBean dataBean = shopCartOrderInfo.getData();
                            Intent jumpIntent = new Intent(context, PaySuccessActivity.class);
                            jumpIntent.putExtra("id", String.valueOf(dataBean.getId()));
                            startActivity(jumpIntent);
                            finish();
                        }
                    } else {//支付失败
                        // cancelCouponId is the numeric record id stored from the create-order
                        // response; it is sent as the id of the cancel-coupons request.
                        requestCancelCoupons(cancelCouponId + "");
                        requestCouponCount();

                        Intent cancelOrderIntent = new Intent(context, SMOrderTabListActivity.class);
                        cancelOrderIntent.putExtra("type", 0);
                        startActivity(cancelOrderIntent);
                    }
                    // Cleared after both outcomes so each payment is handled at most once by this
                    // receiver.
                    isPaying = false;
                }
            }
        }
    }

    /**
     * Registered with RECEIVER_NOT_EXPORTED, so only broadcasts from inside the app reach it;
     * onDestroy unregisters it.
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(this, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void initView() {
        mask_view = findViewById(R.id.mask_view);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        right_operate_two_tv = (TextView) findViewById(R.id.right_operate_two_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        expandable_listview = (ExpandableListView) findViewById(R.id.expandable_listview);
        nodata_rl = (RelativeLayout) findViewById(R.id.nodata_rl);
        choice_all_cb = (CheckBox) findViewById(R.id.choice_all_cb);
        totla_price_tv = (TextView) findViewById(R.id.totla_price_tv);
        freight_tv = (TextView) findViewById(R.id.freight_tv);
        go_pay_tv = (TextView) findViewById(R.id.go_pay_tv);
        collection_and_del_ll = (LinearLayout) findViewById(R.id.collection_and_del_ll);
        go_pay_rl = (RelativeLayout) findViewById(R.id.go_pay_rl);
        add_collection_tv = (TextView) findViewById(R.id.add_collection_tv);
        delete_tv = (TextView) findViewById(R.id.delete_tv);
        jump_shopmall_tv = (TextView) findViewById(R.id.jump_shopmall_tv);
        bottom_ll = (LinearLayout) findViewById(R.id.bottom_ll);
        bottom_divider = findViewById(R.id.bottom_divider);
        parent_rl = (RelativeLayout) findViewById(R.id.parent_rl);
        coupon_selected_rl = (RelativeLayout) findViewById(R.id.coupon_selected_rl);
        coupon_unselected_rl = (RelativeLayout) findViewById(R.id.coupon_unselected_rl);
        cuopon_money_desc_tv = (TextView) findViewById(R.id.cuopon_money_desc_tv);
        coupon_money_tv = (TextView) findViewById(R.id.coupon_money_tv);
        coupon_count_tv = (TextView) findViewById(R.id.coupon_count_tv);

        // The header's right-hand action is the manage toggle; its text switches between manager
        // and complete in onClick.
        right_operate_two_tv.setVisibility(View.VISIBLE);
        title_tv.setText(getString(R.string.shopping_cart_title));
        right_operate_two_tv.setText(getString(R.string.manager));

        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        right_operate_two_tv.setOnClickListener(this);
        add_collection_tv.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
        go_pay_tv.setOnClickListener(this);
        choice_all_cb.setOnClickListener(this);
        jump_shopmall_tv.setOnClickListener(this);
        coupon_selected_rl.setOnClickListener(this);
        coupon_unselected_rl.setOnClickListener(this);

        // Returning true consumes the click, so tapping a shop header opens that shop's page
        // instead of collapsing the group; expandAllItem keeps every group open.
        expandable_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                ShoppingCartInfo.DataBean.ShopBean shopBean = allDataList.get(groupPosition).getShop();

                Intent intent = new Intent(context, ShoppingMallMoreActivity.class);
                intent.putExtra("is_from_shop", true);
                intent.putExtra("id", String.valueOf(shopBean.getId()));
                intent.putExtra("back_url", shopBean.getShopUrl());
                intent.putExtra("shop_name", shopBean.getStoreDesc());
                intent.putExtra("shop_desc", shopBean.getTitle());
                context.startActivity(intent);

                return true;
            }
        });

        // Opens the product page by the item's productId, not by its cart id; returning false
        // leaves the list's default child handling in place.
        expandable_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int pos, int childPos, long l) {
                ShoppingCartInfo.DataBean.CartsBean cartsBean = allDataList.get(pos).getCarts().get(childPos);
                int id = cartsBean.getProductId();
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("id", String.valueOf(id));
                startActivity(intent);
                return false;
            }
        });

        // Load-more stays off until getDataList receives a page with at least 9 groups.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts paging at 1 and refreshes the coupon count together with
                // the list.
                pageNum = 1;
                isPullToRefresh = true;

                requestCouponCount();
                getDataList(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; getDataList rolls it back if the request
                // or its code fails.
                pageNum++;
                isPullToRefresh = false;
                getDataList(false);
            }
        });
    }

    /**
     * Reloads the first cart page and replaces the list, used after payments, cancels and
     * deletions.
     */
    private void goRefreshListData(boolean isDialog) {
        pageNum = 1;
        isPullToRefresh = true;
        getDataList(true);
    }

    /**
     * Drops any applied coupon and shows the plain total. Prices are kept in hundredths: checked
     * goods of 2500 and freight of 800 display as 25.0 + 8.0 = 33.0.
     */
    private void resetCouponState() {
        lastSelectedShopCardId = -1;
        this.myCouponInfo = null;
        coupon_unselected_rl.setVisibility(View.VISIBLE);
        coupon_selected_rl.setVisibility(View.GONE);

        double totalPrice = calculationPrice() / 100;
        double freight = calculationFreight() / 100;
        totla_price_tv.setText(StringUtils.formatPriceTo2DecimalForSM(totalPrice + freight));
        // Every "0" character in the contain_freight string is replaced with the formatted
        // freight, so the text carries the current freight value.
        freight_tv.setText(getString(R.string.contain_freight).replace("0", StringUtils.formatPriceTo2DecimalForSM(freight)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.right_operate_two_tv:
                // The visibility of collection_and_del_ll doubles as the manage-mode flag. Leaving
                // manage mode brings back the checkout bar and the coupon row; entering it clears
                // the coupon via resetCouponState and hides both coupon rows, so no coupon stays
                // attached while items are collected or deleted.
                if (collection_and_del_ll.getVisibility() == View.VISIBLE) {
                    //完成
                    go_pay_rl.setVisibility(View.VISIBLE);
                    collection_and_del_ll.setVisibility(View.GONE);
                    right_operate_two_tv.setText(getString(R.string.manager));

                    coupon_unselected_rl.setVisibility(View.VISIBLE);
                    coupon_selected_rl.setVisibility(View.GONE);
                } else {
                    //管理
                    go_pay_rl.setVisibility(View.GONE);
                    collection_and_del_ll.setVisibility(View.VISIBLE);
                    right_operate_two_tv.setText(getString(R.string.complete));

                    resetCouponState();

                    coupon_unselected_rl.setVisibility(View.GONE);
                    coupon_selected_rl.setVisibility(View.GONE);
                }
                break;
            case R.id.add_collection_tv:
                if (shoppingCardElvAdapter != null) {
                    // The adapter reports checked cart ids as integers; they are converted to
                    // strings because addUrlParams takes a string list.
                    List<Integer> list = shoppingCardElvAdapter.getCheckShopCardIds();
                    if (list != null && list.size() > 0) {
                        List<String> ids = new ArrayList<>();
                        for (Integer integer : list) {
                            ids.add(String.valueOf(integer));
                        }
                        if (ids.size() > 0) {
                            requestCollOrDel(CollOrDelTypeEnums.COLLECTION, ids);
                        }
                    } else {
                        ToastUtils.show(context, getString(R.string.please_choice_product));
                    }
                }
                break;
            case R.id.delete_tv:
                if (shoppingCardElvAdapter != null) {
                    List<Integer> list = shoppingCardElvAdapter.getCheckShopCardIds();
                    if (list != null && list.size() > 0) {
                        List<String> ids = new ArrayList<>();
                        for (Integer integer : list) {
                            ids.add(String.valueOf(integer));
                        }
                        if (ids.size() > 0) {
                            requestCollOrDel(CollOrDelTypeEnums.DELETE, ids);
                        }
                    } else {
                        ToastUtils.show(context, getString(R.string.please_choice_product));
                    }
                }
                break;
            case R.id.go_pay_tv:
                // Checkout needs the default address fetched by getDefaultAddrData; without it the
                // add-address dialog is shown. With an address but no checked items nothing is
                // sent, and changePayCount also disables this button when the count is 0.
                List<String> ids = new ArrayList<>();
                if (defaultReceiveAddrInfo != null && defaultReceiveAddrInfo.getData() != null) {
                    if (shoppingCardElvAdapter != null) {
                        List<Integer> shopIds = shoppingCardElvAdapter.getCheckShopCardIds();
                        for (Integer integer : shopIds) {
                            ids.add(String.valueOf(integer));
                        }
                        if (ids.size() > 0) {
                            requestCreateShopCartOrder(ids);
                        }
                    }
                } else {
                    showAddAddressDialog();
                }
                break;
            // The checkbox has already toggled when the click arrives, so its new state decides
            // between selecting and clearing every item; the count and totals are then recomputed,
            // which also re-checks any applied coupon.
            case R.id.choice_all_cb:
                if (choice_all_cb.isChecked()) {
                    if (shoppingCardElvAdapter != null) {
                        shoppingCardElvAdapter.choiceAll();
                    }
                } else {
                    if (shoppingCardElvAdapter != null) {
                        shoppingCardElvAdapter.clearAllItemChoice();
                    }
                }
                changePayCount();
                changeTotalPriceAndFreight();

                break;
            case R.id.jump_shopmall_tv:
                // CLEAR_TOP with SINGLE_TOP brings an existing ShoppingActivity forward and
                // removes the screens above it, and this cart screen finishes so it is not left
                // behind.
                Intent intent = new Intent(context, ShoppingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);

                finish();

                break;
            // The coupon dialog opens only when at least one item is checked. It receives the user
            // id and token, whether any checked item can take a coupon (isCanUseCoupons) and the
            // id of the coupon already applied, so it can start from the current choice.
            case R.id.coupon_selected_rl:
            case R.id.coupon_unselected_rl:
                if (shoppingCardElvAdapter != null) {
                    if (shoppingCardElvAdapter.getCheckShopCardIds().size() > 0) {
                        //查询优惠券
                        //1、判断是否可以使用优惠券
                        CouponListDialogFragment couponListDialogFragment = new CouponListDialogFragment();
                        // Both coupon rows lead here, so tapping the applied coupon reopens the
                        // same dialog to change or clear it.
                        Bundle bundle = new Bundle();
                        bundle.putInt("user_id", userId);
                        bundle.putString("token", token);
                        bundle.putBoolean("is_can_coupons", isCanUseCoupons());
                        bundle.putInt("last_selected_id", lastSelectedShopCardId);
                        couponListDialogFragment.setArguments(bundle);
                        couponListDialogFragment.show(getSupportFragmentManager(), "coupon_frag");
                    } else {
                        //需要先选择购物车中商品
                        ToastUtils.show(context, getString(R.string.selected_shopping));
                    }
                }
        }
    }

    /**
     * Sums, in hundredths, the checked items whose shopId equals 1 and compares the sum in display
     * units with the coupon value, strictly. Example: one such item at 3000 with quantity 2 gives
     * 6000, or 60.0; a coupon of 50.0 passes, one of 60.0 does not. Freight and items with other
     * shopId values are left out of this sum.
     */
    private boolean checkCouponsPrice(double couponPrice) {
        List<Integer> checkIds = shoppingCardElvAdapter.getCheckShopCardIds();
        double hasCheckProductTotalPrice = 0;
        for (int i = 0; i < checkIds.size(); i++) {
            int id = checkIds.get(i);
            for (int j = 0; j < allDataList.size(); j++) {
                List<ShoppingCartInfo.DataBean.CartsBean> cartsBeans = allDataList.get(j).getCarts();
                for (int k = 0; k < cartsBeans.size(); k++) {
                    int sId = cartsBeans.get(k).getShopId();
                    if (id == cartsBeans.get(k).getId() && sId == 1) {
                        int productNum = cartsBeans.get(k).getProductNum();
                        hasCheckProductTotalPrice = hasCheckProductTotalPrice + productNum * cartsBeans.get(k).getPrice();
                    }
                }
            }
        }
        double priceYuan = hasCheckProductTotalPrice / 100;
        return priceYuan > couponPrice;
    }

    /**
     * Returns true as soon as one checked cart id matches an item whose shopId is 1; with no
     * adapter or no checked items it returns false. The result is sent to the coupon dialog as
     * "is_can_coupons".
     */
    private boolean isCanUseCoupons() {
        if (shoppingCardElvAdapter != null) {
            List<Integer> checkIds = shoppingCardElvAdapter.getCheckShopCardIds();
            for (int i = 0; i < checkIds.size(); i++) {
                int id = checkIds.get(i);
                for (int j = 0; j < allDataList.size(); j++) {
                    List<ShoppingCartInfo.DataBean.CartsBean> cartsBeans = allDataList.get(j).getCarts();
                    for (int k = 0; k < cartsBeans.size(); k++) {
                        int sId = cartsBeans.get(k).getShopId();
                        if (id == cartsBeans.get(k).getId() && sId == 1) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Recomputes the displayed total after any selection or quantity change. With a coupon
     * applied, it first checks through checkCouponsPrice that the qualifying goods still exceed
     * the coupon; if so the coupon is shown and subtracted, e.g. goods 60.0 + freight 8.0 - coupon
     * 20.0 = 48.0, otherwise the coupon is dropped and the plain total is shown.
     */
    private void changeTotalPriceAndFreight() {
        double totalPrice = calculationPrice() / 100;
        double freight = calculationFreight() / 100;
        double priceTotal = totalPrice + freight;

        if (this.myCouponInfo != null) {
            //根据优惠券计算差价，再设置
            boolean isLargerPrice = checkCouponsPrice(this.myCouponInfo.getCouponsPrice() / 100.0);
            if (isLargerPrice) {//商品总价大于当前优惠金额，可以抵扣，否则不可以抵扣。
                double couponPrice = this.myCouponInfo.getCouponsPrice() / 100.0;

                coupon_unselected_rl.setVisibility(View.INVISIBLE);
                coupon_selected_rl.setVisibility(View.VISIBLE);
                cuopon_money_desc_tv.setText(this.myCouponInfo.getTitle());
                // The coupon amount is shown by plain string concatenation, so 20.0 appears as
                // "20.0" rather than through the two-decimal formatter used for the total.
                coupon_money_tv.setText(couponPrice + "");
                totla_price_tv.setText(StringUtils.formatPriceTo2DecimalForSM(priceTotal - couponPrice));
                freight_tv.setText(getString(R.string.contain_freight).replace("0", StringUtils.formatPriceTo2DecimalForSM(freight)));
            } else {
                coupon_unselected_rl.setVisibility(View.VISIBLE);
                coupon_selected_rl.setVisibility(View.INVISIBLE);

                cuopon_money_desc_tv.setText("");
                coupon_money_tv.setText("");
                lastSelectedShopCardId = -1;
                this.myCouponInfo = null;

                totla_price_tv.setText(StringUtils.formatPriceTo2DecimalForSM(priceTotal));
                freight_tv.setText(getString(R.string.contain_freight).replace("0", StringUtils.formatPriceTo2DecimalForSM(freight)));
            }
        } else {
            // No coupon applied: the unselected row is shown and the remembered coupon id is reset
            // so the dialog opens without a preselection.
            coupon_unselected_rl.setVisibility(View.VISIBLE);
            coupon_selected_rl.setVisibility(View.INVISIBLE);
            cuopon_money_desc_tv.setText("");
            coupon_money_tv.setText("");
            lastSelectedShopCardId = -1;

            totla_price_tv.setText(StringUtils.formatPriceTo2DecimalForSM(priceTotal));
            freight_tv.setText(getString(R.string.contain_freight).replace("0", StringUtils.formatPriceTo2DecimalForSM(freight)));
        }
    }

    /**
     * Applies a coupon chosen in the coupon dialog, or clears it when given null. The coupon is
     * kept only when goods plus freight of all checked items strictly exceed its value: goods 45.0
     * + freight 5.0 = 50.0 rejects a 50.0 coupon and shows a toast. Later changes re-check it
     * through changeTotalPriceAndFreight, which uses the narrower checkCouponsPrice sum.
     */
    public void updateSelectedCouponData(MyCouponInfo couponInfo) {
        if (couponInfo != null) {
            this.myCouponInfo = couponInfo;

            double totalPrice = calculationPrice() / 100;
            double freight = calculationFreight() / 100;
            double priceTotal = totalPrice + freight;

            final double couponPrice = couponInfo.getCouponsPrice() / 100.0;

            if (priceTotal > couponPrice) {
                lastSelectedShopCardId = couponInfo.getId();

                coupon_unselected_rl.setVisibility(View.INVISIBLE);
                coupon_selected_rl.setVisibility(View.VISIBLE);
                cuopon_money_desc_tv.setText(couponInfo.getTitle());
                coupon_money_tv.setText(couponPrice + "");
                totla_price_tv.setText(StringUtils.formatPriceTo2DecimalForSM(priceTotal - couponPrice));
                freight_tv.setText(getString(R.string.contain_freight).replace("0", StringUtils.formatPriceTo2DecimalForSM(freight)));
            } else {
                // On rejection the coupon is discarded but lastSelectedShopCardId keeps any
                // earlier value, and the coupon rows are left as they were.
                this.myCouponInfo = null;

                //弹框提示
                ToastUtils.show(context, getString(R.string.product_total_price_lower));
            }
        } else {
            //清空数据
            resetCouponState();
        }
    }

    /**
     * Creates an order for the given cart ids. The address is sent as province, city, area and
     * street joined with single spaces, with the receiver's name and phone from the default
     * address. The ids travel as repeated URL parameters while the other fields go in the body,
     * and couponsId is added only when a coupon is applied.
     */
    private void requestCreateShopCartOrder(List<String> ids) {
        String address = "";
        String receiverPhone = "";
        String receiverName = "";

        if (defaultReceiveAddrInfo != null && defaultReceiveAddrInfo.getData() != null) {
            DefaultReceiveAddrInfo.DataBean dataBean = defaultReceiveAddrInfo.getData();
            address = dataBean.getProvince() + " " + dataBean.getCity() + " " + dataBean.getArea() + " " + dataBean.getStreetAddress();
            receiverName = dataBean.getUserName();
            receiverPhone = dataBean.getPhone();
        }

        PostRequest postRequest = OkGo.<String>post("https://shop-api.example/api/mallProductOrder/create-cart-order")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .addUrlParams("ids", ids)
                .params("receivePhone", receiverPhone)
                .params("receiveAddr", address)
                .params("receiveName", receiverName);

        if (myCouponInfo != null) {
            postRequest.params("couponsId", myCouponInfo.getId());
        }

        // The HUD is shown in onStart only if not already visible, because several requests of
        // this screen share the same HUD instance.
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when code or msg is missing; the catch below
                    // logs it and onFinish still hides the HUD.
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    if ("1".equals(code)) {
                        JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                        if (dataJsonObject != null) {
                            Gson gson = GsonUtils.getInstance();
                            // The whole body is parsed into shopCartOrderInfo and kept, because
                            // the Alipay, WeChat and balance success paths later read its record
                            // id to open PaySuccessActivity.
                            shopCartOrderInfo = gson.fromJson(result, ShopCartOrderInfo.class);
                            if (shopCartOrderInfo != null && shopCartOrderInfo.getData() != null) {
                                ShopCartOrderInfo.DataBean dataBean = shopCartOrderInfo.getData();
                                String orderId = dataBean.getOrderId();
                                // The string orderId is what the payment endpoints take, while the
                                // numeric id is stored in cancelCouponId for releasing coupons if
                                // payment fails; totalPrice stays in hundredths for the popup.
                                cancelCouponId = dataBean.getId();
                                double totalPrice = dataBean.getTotalPrice();

                                getKaJinData(orderId, totalPrice);
                            }
                        }
                    } else {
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

    /**
     * True while getKaJinData's user-info request is running.
     */
    private boolean isLoadingData;
    /**
     * Read from the user's "tcupCurrency" field; a negative value makes the balance option in the
     * payment popup refuse selection.
     */
    private double remainBeansTotalNum;
    /**
     * User's balance from the "balance" field, in hundredths like the order total, so the two are
     * compared directly.
     */
    private double remainMoney;

    /**
     * Fetches the user's balance and "tcupCurrency" figures before the payment popup is shown,
     * because the popup displays the balance and gates the balance option on both values. A code
     * other than "1" shows the server message and no popup; a missing field throws JSONException,
     * which is logged, and the popup is not shown either.
     */
    private void getKaJinData(final String orderId, final double totalPrice) {
        // Tagged with the number 2 rather than this activity, so cancelTag(this) in onCancel and
        // onDestroy does not cancel this request.
        OkGo.<String>post("https://shop-api.example/api/user/get/info")
                .tag(2)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        isLoadingData = true;

                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject dataJsonObj = jsonObject.getJSONObject("data");
                                JSONObject userJsonObj = dataJsonObj.getJSONObject("user");

                                remainBeansTotalNum = userJsonObj.getDouble("tcupCurrency");
                                remainMoney = userJsonObj.getDouble("balance");

                                showPayPopupwindow(orderId, totalPrice);
                            } else {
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
                        isLoadingData = false;
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Builds and shows the bottom payment popup for the created order. The WeChat row and its
     * divider are hidden when GlobalData.getIsWxPay() returns 0. Everything after inflation is
     * skipped if the activity is finishing or destroyed, because the preceding network response
     * can arrive after the user has left the screen.
     */
    private void showPayPopupwindow(final String orderId, final double totalPrice) {
        mask_view.setVisibility(View.VISIBLE);

        final View view = View.inflate(context, R.layout.dialog_pay_layout, null);
        if(GlobalData.getIsWxPay() == 0){
            view.findViewById(R.id.wx_pay_rl).setVisibility(View.GONE);
            view.findViewById(R.id.wx_pay_divider_view).setVisibility(View.GONE);
        }
        if (!isFinishing() && !isDestroyed()) {

            // A clickable overlay view is added to the window's decor view, so taps meant for the
            // list behind the popup are swallowed. The tag lookup keeps a second overlay from
            // being added if one is already present, and the dismiss listener removes it by the
            // same tag.
            final ViewGroup vp = (ViewGroup) getWindow().getDecorView();
            View darkView = new View(context);
            darkView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            darkView.setBackgroundColor(Color.parseColor("#33000000"));
            darkView.setClickable(true);
            darkView.setTag("DARK_MASK_TAG");
            if (vp.findViewWithTag("DARK_MASK_TAG") == null) {
                vp.addView(darkView);
            }

            customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .setView(view)
                    .enableBackgroundDark(false)
                    .setOutsideTouchable(false)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            // With focus off and outside touches not dismissing it, the popup closes through its
            // own buttons; cancel and confirm both dismiss it explicitly.
            PopupWindow popupWindow = customPopWindow.getPopupWindow();
            popupWindow.setClippingEnabled(true);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            // setOnDismissListener replaces any earlier listener, so the one set after
            // showAtLocation, which also removes the overlay, is the one that runs on dismiss.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mask_view.setVisibility(View.GONE);
                }
            });
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // is visible around the popup.
            customPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(0));
            customPopWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
            customPopWindow.getPopupWindow().setOnDismissListener(() -> {
                mask_view.setVisibility(View.GONE);
                View mask = vp.findViewWithTag("DARK_MASK_TAG");
                if (mask != null) {
                    vp.removeView(mask);
                }
            });

            TextView price_tv = view.findViewById(R.id.price_tv);
            ImageButton cancel_ibtn = view.findViewById(R.id.cancel_ibtn);
            RelativeLayout alipay_rl = view.findViewById(R.id.alipay_rl);
            RelativeLayout wxpay_rl = view.findViewById(R.id.wx_pay_rl);
            final CheckBox alipay_cb = view.findViewById(R.id.alipay_cb);
            final CheckBox wechat_cb = view.findViewById(R.id.wechat_cb);
            Button confirm_pay_btn = view.findViewById(R.id.confirm_pay_btn);
            // The order total arrives in hundredths, so 12990 is shown as ¥129.90.
            price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(totalPrice / 100));

            RelativeLayout kajin_pay_rl = view.findViewById(R.id.kajin_pay_rl);
            TextView kajin_money_tv = view.findViewById(R.id.kajin_money_tv);
            final CheckBox kajin_cb = view.findViewById(R.id.kajin_cb);
            // The balance label divides the stored balance by 100 in the same way as the order
            // total.
            String remainKaJin = StringUtils.formatPriceTo2Decimal(remainMoney / 100);
            kajin_money_tv.setText(getString(R.string.kajin_pay) + "（" + remainKaJin + "）");

            // Cancelling leaves payment and sends the user to the order list at tab 0, then
            // reloads the cart, clears the applied coupon and unchecks all items, so the screen
            // starts clean if the user returns.
            cancel_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();//隐藏PopupWindow

                        //跳转订单列表
                        Intent cancelOrderIntent = new Intent(ShoppingCardListActivity.this.context, SMOrderTabListActivity.class);
                        cancelOrderIntent.putExtra("type", 0);
                        startActivity(cancelOrderIntent);

                        //刷新购物车列表数据
                        goRefreshListData(false);

                        //重置优惠券选择状态
                        resetCouponState();

                        if (shoppingCardElvAdapter != null) {
                            shoppingCardElvAdapter.clearAllItemChoice();
                        }
                    }
                }
            });

            // The three payment rows act as a single choice: each row click checks its own box and
            // unchecks the other two.
            alipay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alipay_cb.setChecked(true);
                    wechat_cb.setChecked(false);
                    kajin_cb.setChecked(false);
                }
            });

            wxpay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alipay_cb.setChecked(false);
                    wechat_cb.setChecked(true);
                    kajin_cb.setChecked(false);
                }
            });

            // totalPrice and remainMoney are both in hundredths, so a total of 5000 against a
            // balance of 4800 shows the not-enough toast. A negative remainBeansTotalNum shows the
            // balance-disabled toast; only when both checks pass does the balance option become
            // selected.
            kajin_pay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (totalPrice > remainMoney) {//卡金余额不足
                        ToastUtils.show(context, getString(R.string.kajin_not_enough));
                    } else if (remainBeansTotalNum < 0) {//卡金支付关闭
                        ToastUtils.show(context, getString(R.string.no_use_kajin_pay));
                    } else {
                        wechat_cb.setChecked(false);
                        alipay_cb.setChecked(false);
                        kajin_cb.setChecked(true);
                    }
                }
            });

            // Confirm requires one selected method, hides the popup, and then routes: Alipay goes
            // straight to its prepay request, WeChat first re-checks the GlobalData flag and
            // whether the WeChat app is installed via UMShareAPI, and balance payment first reads
            // whether the user has a pay password.
            confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!alipay_cb.isChecked() && !wechat_cb.isChecked() && !kajin_cb.isChecked()) {
                        ToastUtils.show(context, getString(R.string.selected_pay_way));
                    } else {
                        if (customPopWindow != null) {
                            customPopWindow.dissmiss();
                        }
                        if (alipay_cb.isChecked()) {
                            // 支付宝支付
                            reqeustGetAliPayData(orderId);
                        } else if (wechat_cb.isChecked()) {
                            // 微信支付
                            if(GlobalData.getIsWxPay() == 0){
                                ToastUtils.show(context,"微信支付暂不可用，请选择其他支付方式~");
                                return;
                            }
                            boolean isInstalled = UMShareAPI.get(context).isInstall(ShoppingCardListActivity.this, SHARE_MEDIA.WEIXIN);
                            if (isInstalled) {
                                reqeustGetWXPayData(orderId);
                            } else {
                                //该手机未安装微信
                                ToastUtils.showForLong(ShoppingCardListActivity.this.context, getString(R.string.uninstall_wechat_app));
                            }
                        } else if (kajin_cb.isChecked()) {//卡金支付
                            getUserInfo(orderId);
                        }
                    }
                }
            });
        }
    }

    /**
     * Releases the coupons tied to an order record, called from the WeChat, Alipay and balance
     * failure paths and from the forget-password action. The response only feeds the log; the
     * screen does not change.
     */
    private void requestCancelCoupons(String id) {
        final String requestUrl = "https://shop-api.example/api/mallProductOrder/cancelOrder-coupons";
        OkGo.<String>post(requestUrl)
                .tag(72)
                .params("userId", userId)
                .params("token", token)
                .params("id", id)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);

                            // getInt throws JSONException when code is missing or not numeric, so
                            // such a body is logged as an error instead of the msg line.
                            jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            Log.i(TAG, msg);

                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Dialog shown when the user has no pay password yet. Close and cancel only dismiss it; the
     * confirm action opens SettingPayPasswordAct with request code 139. The window background is
     * made transparent and its width set from a dimension resource after show().
     */
    private void showSettingPayPwdDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = contentView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = contentView.findViewById(R.id.pic_iv);
        TextView title_tv = contentView.findViewById(R.id.title_tv);
        TextView content_tv = contentView.findViewById(R.id.content_tv);
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);
        TextView ok_tv = contentView.findViewById(R.id.ok_tv);

        cancel_ibtn.setVisibility(View.VISIBLE);
        pic_iv.setBackgroundResource(R.mipmap.n_dilaog_set_pay_pwd);
        title_tv.setText(getString(R.string.n_please_set_pay_pwd));
        content_tv.setText(getText(R.string.n_not_set_pay_pwd));
        ok_tv.setText(getString(R.string.n_go_set_pwd));

        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(contentView)
                .create();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.cancel_ibtn:
                    case R.id.cancel_tv:
                        alertDialog.dismiss();
                        break;
                    case R.id.ok_tv:
                        alertDialog.dismiss();
                        Intent intent = new Intent(context, SettingPayPasswordAct.class);
                        startActivityForResult(intent, 139);
                        break;
                }
            }
        };
        cancel_ibtn.setOnClickListener(onClickListener);
        cancel_tv.setOnClickListener(onClickListener);
        ok_tv.setOnClickListener(onClickListener);

        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(attributes);
    }

    /**
     * Kept in a field so the password-error dialog can clear or close it and a successful balance
     * payment can dismiss it.
     */
    private KeyboardDialog keyboardDialog;
    /**
     * The user's "isPayPassword" value from getUserInfo; "0" leads to the set-password dialog and
     * "1" to the password keyboard.
     */
    private String isPayPassword;

    /**
     * Shows the password keyboard for balance payment; finishing the password sends it with the
     * order id to requestKaJinPay. Forgetting the password or cancelling the keyboard both reload
     * the cart and open the order list at tab 0 with a "jump" extra of 13.
     */
    private void showInputPwdDialog(final String orderId) {
        keyboardDialog = new KeyboardDialog(context);
        keyboardDialog.getWindow();
        keyboardDialog.setKeyboardLintener(new IKeyboardListener() {
            @Override
            public void onPasswordChange(String code) {
                Log.i(TAG, "onPasswordChange");
            }

            @Override
            public void onPasswordComplete(final String code) {
                requestKaJinPay(orderId, code);
            }

            @Override
            public void onForgetPwd() {
                Log.i(TAG, "onForgetPwd");

                //刷新购物车数据
                goRefreshListData(false);

                Intent intent = new Intent(context, SMOrderTabListActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("jump", 13);
                startActivity(intent);
            }
        });

        keyboardDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //刷新购物车数据
                goRefreshListData(false);

                Intent intent = new Intent(context, SMOrderTabListActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("jump", 13);
                startActivity(intent);
            }
        });
        keyboardDialog.show();
    }

    /**
     * Shown when balance payment returns code "-2". The cancel text is relabelled as
     * forgot-password: it closes both dialogs, releases the order's coupons and opens
     * ForgetPayPwdAct. The confirm text is relabelled as try again: it closes this dialog and
     * clears the typed digits while the keyboard stays open for another attempt.
     */
    private void showPayPwdErrorDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = contentView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = contentView.findViewById(R.id.pic_iv);
        TextView title_tv = contentView.findViewById(R.id.title_tv);
        TextView content_tv = contentView.findViewById(R.id.content_tv);
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);
        TextView ok_tv = contentView.findViewById(R.id.ok_tv);

        cancel_ibtn.setVisibility(View.INVISIBLE);
        content_tv.setVisibility(View.INVISIBLE);
        cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));

        pic_iv.setBackgroundResource(R.mipmap.n_dialog_pay_pwd_error);
        title_tv.setText(getString(R.string.n_pay_pwd_error));
        cancel_tv.setText(getString(R.string.n_forget_pwd));
        ok_tv.setText(getString(R.string.n_try_again));

        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(contentView)
                .create();

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    keyboardDialog.dismiss();
                }
                requestCancelCoupons(cancelCouponId + "");

                Intent intent = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent);
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    keyboardDialog.clearPwd();
                }
            }
        });

        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(attributes);
    }

    /**
     * Reads whether the user has a pay password before balance payment and opens either the
     * set-password dialog or the password keyboard. A code other than "1", or any other
     * isPayPassword value, leads to no dialog at all.
     */
    private void getUserInfo(final String orderId) {
        OkGo.<String>post("https://shop-api.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                JSONObject userInfoJsonObj = dataJsonObject.getJSONObject("user");
                                isPayPassword = userInfoJsonObj.getString("isPayPassword");

                                if ("0".equals(isPayPassword)) {//未设置
                                    showSettingPayPwdDialog();
                                } else if ("1".equals(isPayPassword)) {//已设置
                                    showInputPwdDialog(orderId);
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
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Numeric record id of the last created order, taken from the create-order response; it is 0
     * until an order has been created here.
     */
    private int cancelCouponId;

    /**
     * Pays the order from the user's balance with the entered password. Code "1" reloads the cart
     * and its count, closes the keyboard, opens PaySuccessActivity and finishes. Code "-2" opens
     * the password-error dialog and keeps the coupons so the user can retry. Any other code
     * releases the order's coupons and shows the server message.
     */
    private void requestKaJinPay(String orderId, String payPassword) {
        OkGo.<String>post("https://shop-api.example/api/pay/mallorder/balance")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
                .params("payPassword", payPassword)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                goRefreshListData(false);

                                //刷新购物车数量
                                requestShoppingCartCount();

                                //跳转支付成功页
                                if (shopCartOrderInfo != null && shopCartOrderInfo.getData() != null) {
                                    if (keyboardDialog != null && keyboardDialog.isShowing()) {
                                        keyboardDialog.dismiss();
                                    }

                                    ShopCartOrderInfo.DataBean dataBean = shopCartOrderInfo.getData();

                                    int id = dataBean.getId();

                                    Intent jumpIntent = new Intent(ShoppingCardListActivity.this.context, PaySuccessActivity.class);
                                    jumpIntent.putExtra("id", String.valueOf(id));
                                    startActivity(jumpIntent);

                                    finish();
                                }
                            } else if ("-2".equals(code)) {
                                showPayPwdErrorDialog();
                            } else {
                                requestCancelCoupons(cancelCouponId + "");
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

    /**
     * Set when a WeChat prepay response arrives and cleared by WxPayResultReceiver after it
     * handles a result.
     */
    private boolean isPaying;

    /**
     * Requests WeChat prepay parameters for the order with a GET and, on code "1", builds a PayReq
     * from them and hands it to the WeChat SDK with sendReq. The payment outcome is handled by
     * WxPayResultReceiver when a wx_pay_result_action broadcast arrives. This request carries no
     * tag, so cancelTag(this) does not cancel it.
     */
    private void reqeustGetWXPayData(final String orderId) {
        OkGo.<String>get("https://shop-api.example/api/pay/wxpay/prepayWx")
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // isPaying is set before the code is checked, so the receiver will act on
                        // a result broadcast after any successful HTTP response.
                        isPaying = true;
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                WXPayInfo wxPayInfo = gson.fromJson(data, WXPayInfo.class);
                                if (wxPayInfo != null && wxPayInfo.getData() != null) {
                                    // appId, partnerId, prepayId, package, nonce, timestamp and
                                    // sign are all copied from the server response; the app builds
                                    // none of them itself.
                                    IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                                    //将应用的appId注册到微信
                                    api.registerApp("YOUR_WX_APP_ID");

                                    PayReq request = new PayReq();
                                    request.appId = wxPayInfo.getData().getAppid();
                                    request.partnerId = wxPayInfo.getData().getPartnerid();
                                    request.prepayId = wxPayInfo.getData().getPrepayid();
                                    request.packageValue = wxPayInfo.getData().getPackageX();
                                    request.nonceStr = wxPayInfo.getData().getNonceStr();
                                    request.timeStamp = wxPayInfo.getData().getTimestamp();
                                    request.sign = wxPayInfo.getData().getSign();
                                    //调用微信支付接口
                                    api.sendReq(request);
                                }
                            } else {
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
                });
    }

    /**
     * Requests the signed Alipay order string with a GET. The response is parsed straight into
     * AlipayInfo without a code check, its data is stored in orderInfo, and payRunnable is started
     * on a new thread to run the payment.
     */
    private void reqeustGetAliPayData(String orderId) {
        OkGo.<String>get("https://shop-api.example/api/pay/alipay/prepay")
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Gson gson = GsonUtils.getInstance();
                        AlipayInfo aliPayInfo = gson.fromJson(data, AlipayInfo.class);
                        if (aliPayInfo != null) {
                            orderInfo = aliPayInfo.getData();
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Written in the network callback and read by payRunnable; it is set before the thread is
     * started, so the new thread sees the value.
     */
    String orderInfo = "";//支付宝服务端返回的支付签名信息
    /**
     * Set as the message's what field; handleMessage does not read it.
     */
    final int SDK_PAY_FLAG = 102;
    /**
     * Created during activity construction on the main thread, so handleMessage runs on the main
     * thread where views and activities may be touched. A "resultStatus" of "9000" shows the
     * success toast, reloads the cart and opens PaySuccessActivity; any other status releases the
     * order's coupons, refreshes the coupon count and opens the order list at tab 0. A null result
     * map is ignored.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Map<String, String> result = (Map<String, String>) msg.obj;
            if (result != null) {
                if ("9000".equals(result.get("resultStatus"))) {
                    ToastUtils.show(context, getString(R.string.pay_success));
                    //支付成功，刷新购物车列表
                    goRefreshListData(false);

                    if (shopCartOrderInfo != null && shopCartOrderInfo.getData() != null) {
                        ShopCartOrderInfo.DataBean dataBean = shopCartOrderInfo.getData();
                        Intent jumpIntent = new Intent(ShoppingCardListActivity.this.context, PaySuccessActivity.class);
                        jumpIntent.putExtra("id", String.valueOf(dataBean.getId()));
                        startActivity(jumpIntent);
                        finish();
                    }
                } else {
                    requestCancelCoupons(cancelCouponId + "");
                    requestCouponCount();

                    Intent cancelOrderIntent = new Intent(ShoppingCardListActivity.this.context, SMOrderTabListActivity.class);
                    cancelOrderIntent.putExtra("type", 0);
                    startActivity(cancelOrderIntent);
                }
            }
        }
    };


    /**
     * 支付宝支付，结果通过 mHandler 回传
     */
    final Runnable payRunnable = new Runnable() {
        // Runs on its own thread because payV2 blocks until the Alipay payment flow returns its
        // result map; the map is then posted to mHandler to be read on the main thread.
        @Override
        public void run() {
            PayTask alipay = new PayTask(context);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Kept so the popup's cancel and confirm handlers can dismiss it.
     */
    private CustomPopWindow customPopWindow;

    /**
     * Prompts the user to add a receiving address before checkout, reusing a generic dialog layout
     * with the cancel button and its divider hidden. The confirm action opens
     * ReceiveGoodsAdressListAct; onRestart then re-fetches the default address. The dialog width
     * is set to 281dp through DensityUtil after show().
     */
    private void showAddAddressDialog() {
        View contentView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = contentView.findViewById(R.id.title_tv);
        TextView content_tv = contentView.findViewById(R.id.content_tv);
        TextView ok_tv = contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);
        View bottom_divider_view = contentView.findViewById(R.id.bottom_divider_view);

        content_tv.setVisibility(View.VISIBLE);
        title_tv.setText(getText(R.string.dialog_no_addr_title));
        content_tv.setText(getString(R.string.dialog_no_addr_desc));
        ok_tv.setText(getString(R.string.go_add_addr));
        cancel_tv.setText(getString(R.string.cacel));

        cancel_tv.setVisibility(View.GONE);
        bottom_divider_view.setVisibility(View.GONE);
        ok_tv.setBackgroundResource(R.color.white);
        ok_tv.setTextColor(getColor(R.color.n_red_light_ff7400));

        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(contentView)
                .create();

        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(attributes);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent intent = new Intent(context, ReceiveGoodsAdressListAct.class);
                startActivity(intent);
            }
        });
    }

    private ShopCartOrderInfo shopCartOrderInfo;

    /**
     * Fetches the number of coupons the user can pick and writes it into coupon_count_tv by
     * replacing every "0" in the coupon_num_text string with the count, e.g. 3. No code check is
     * made; a body without an integer "data" is logged and the text is left as it was.
     */
    private void requestCouponCount() {
        OkGo.<String>post("https://shop-api.example/api/coupons/count")
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int optionalCoupons = jsonObject.getInt("data");
                            String resultTxt = getString(R.string.coupon_num_text).replace("0", String.valueOf(optionalCoupons));
                            coupon_count_tv.setText(resultTxt);
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads one page of cart groups. When isUpdateAdapter or isPullToRefresh is true, a non-empty
     * page replaces allDataList and an empty one shows the empty state; otherwise the page is
     * appended. A code other than "1" shows the server message and, for a load-more request, steps
     * pageNum back by one.
     */
    private void getDataList(final boolean isUpdateAdapter) {
        OkGo.<String>post("https://shop-api.example/api/mallProductOrder/cartList")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                // optJSONArray returns null both when "data" is missing and when
                                // it is not an array, and both cases show the empty state.
                                if (jsonArray == null) {//数据为空
                                    changeViewStateForNoListData();
                                    return;
                                }
                                Gson gson = GsonUtils.getInstance();
                                ShoppingCartInfo shoppingCartInfo = gson.fromJson(data, ShoppingCartInfo.class);
                                if (shoppingCartInfo != null) {
                                    if (shoppingCartInfo.getData() != null) {
                                        List<ShoppingCartInfo.DataBean> tempList = shoppingCartInfo.getData();
                                        if (isPullToRefresh || isUpdateAdapter) {
                                            if (tempList.size() > 0) {
                                                nodata_rl.setVisibility(View.GONE);
                                                expandable_listview.setVisibility(View.VISIBLE);

                                                bottom_ll.setVisibility(View.VISIBLE);
                                                right_operate_two_tv.setVisibility(View.VISIBLE);
                                                bottom_divider.setVisibility(View.VISIBLE);

                                                // Clearing and refilling keeps the list instance the
                                                // adapter was built with, so replaceAllData receives
                                                // the same list.
                                                if (allDataList != null && allDataList.size() > 0) {
                                                    allDataList.clear();
                                                }
                                                allDataList.addAll(tempList);

                                                if (shoppingCardElvAdapter == null) {
                                                    // The adapter is created on the first non-empty page
                                                    // and registered with this activity as its listener,
                                                    // which receives the check and quantity callbacks
                                                    // below.
                                                    shoppingCardElvAdapter = new ShoppingCardElvAdapter(context, allDataList);
                                                    shoppingCardElvAdapter.setShopCartOperateListener(ShoppingCardListActivity.this);
                                                    expandable_listview.setAdapter(shoppingCardElvAdapter);
                                                } else {
                                                    shoppingCardElvAdapter.replaceAllData(allDataList);
                                                }
                                            } else {
                                                //没有数据
                                                changeViewStateForNoListData();
                                            }
                                        } else {
                                            allDataList.addAll(tempList);
                                            if (shoppingCardElvAdapter != null) {
                                                shoppingCardElvAdapter.replaceAllData(allDataList);
                                            }
                                        }
                                        // A page of fewer than 9 groups turns load-more off; 9 or
                                        // more turns it on.
                                        if (tempList.size() < 9) {
                                            refreshLayout.setEnableLoadMore(false);
                                        } else {
                                            refreshLayout.setEnableLoadMore(true);
                                        }
                                        //展开所有分组
                                        expandAllItem();
                                    }
                                }
                            } else {
                                // pageNum is rolled back only for a load-more request, so the next
                                // attempt asks for the same page again.
                                if (!isPullToRefresh && !isUpdateAdapter) {
                                    pageNum -= 1;
                                }
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(context, msg);
                            }
                        } catch (Exception e) {
                            // The catch takes any Exception, so a malformed item leaves the
                            // current list and views unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same rollback as for a failed code: a failed load-more request does not
                        // skip a page.
                        if (!isPullToRefresh && !isUpdateAdapter) {
                            pageNum -= 1;
                        }
                        if (response == null) {
                            return;
                        }
                        Log.e(TAG, String.valueOf(response.message()));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                        // The initial load also ends through finishRefresh because isPullToRefresh
                        // starts as true.
                        if (isPullToRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    //数据为空时显示空布局，隐藏列表和底部操作栏
    private void changeViewStateForNoListData() {
        // allDataList and the adapter are left as they are; the next non-empty load makes the
        // list, bottom bar and manage toggle visible again.
        nodata_rl.setVisibility(View.VISIBLE);
        expandable_listview.setVisibility(View.GONE);
        bottom_ll.setVisibility(View.GONE);
        right_operate_two_tv.setVisibility(View.GONE);
        bottom_divider.setVisibility(View.GONE);
    }

    //展开条目
    private void expandAllItem() {
        // Walks group indexes of allDataList and expands only groups that are still collapsed.
        for (int i = 0; i < allDataList.size(); i++) {
            if (!expandable_listview.isGroupExpanded(i)) {
                expandable_listview.expandGroup(i);
            }
        }
    }

    /**
     * Whole parsed default-address response; null until a code "1" response arrives, and checkout
     * reads it to decide between ordering and the add-address dialog.
     */
    private DefaultReceiveAddrInfo defaultReceiveAddrInfo;

    /**
     * Fetches the user's default receiving address. Only a code "1" response replaces
     * defaultReceiveAddrInfo; any other code keeps the previous value, which stays null if no
     * address was ever loaded.
     */
    private void getDefaultAddrData() {
        OkGo.<String>post("https://shop-api.example/api/address/get-default")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                defaultReceiveAddrInfo = gson.fromJson(data, DefaultReceiveAddrInfo.class);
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

    //获取购物车数量
    private boolean isRequestingCartCount;

    /**
     * Fetches the number of items in the cart and shows it in the title, e.g. a count of 3 gives
     * the title followed by "(3)"; 0 or a missing value, which optInt turns into 0, shows the bare
     * title. isRequestingCartCount is true between start and finish, and the numeric tag 64 keeps
     * cancelTag(this) from stopping it.
     */
    private void requestShoppingCartCount() {
        OkGo.<String>post("https://shop-api.example/api/mallProductOrder/cartCount")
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
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int optInt = jsonObject.optInt("data");
                            if (optInt > 0) {
                                title_tv.setText(getString(R.string.shopping_cart_title) + "(" + optInt + ")");
                            } else {
                                title_tv.setText(getString(R.string.shopping_cart_title));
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
     * Adds quantity times price for each checked cart id, in hundredths. Example: checked ids 11
     * and 12, item 11 at 1999 with quantity 1 and item 12 at 500 with quantity 3, gives 1999 +
     * 1500 = 3499, displayed by callers as 34.99. An empty selection or a missing adapter returns
     * 0.
     */
    private double calculationPrice() {
        double totalPriceTemp = 0;
        if (shoppingCardElvAdapter != null) {
            List<Integer> shoppingCardIds = shoppingCardElvAdapter.getCheckShopCardIds();
            if (shoppingCardIds != null && shoppingCardIds.size() > 0) {
                for (int i = 0; i < shoppingCardIds.size(); i++) {
                    int shoppingCardId = shoppingCardIds.get(i);
                    // The labelled break leaves both inner loops at the first match, so each
                    // checked id adds its item once.
                    loop:
                    for (int j = 0; j < allDataList.size(); j++) {
                        List<ShoppingCartInfo.DataBean.CartsBean> cartsBeans = allDataList.get(j).getCarts();
                        for (int k = 0; k < cartsBeans.size(); k++) {
                            ShoppingCartInfo.DataBean.CartsBean cartsBean = cartsBeans.get(k);
                            if (shoppingCardId == cartsBean.getId()) {
                                int productNum = cartsBean.getProductNum();
                                totalPriceTemp = totalPriceTemp + productNum * cartsBean.getPrice();
                                break loop;
                            }
                        }
                    }
                }
            }
        }
        return totalPriceTemp;
    }

    /**
     * Freight variant taking a group position: for each checked id it adds the totalFreight of the
     * group that holds that item. When the group at parentPos has no checked item left, that
     * group's totalFreight is then subtracted from the sum.
     */
    private double calculationFreight(int parentPos) {
        double totalFreightTemp = 0;
        if (shoppingCardElvAdapter != null) {
            List<Integer> shopIdTempList = new ArrayList<>();
            List<Integer> shoppingCardIds = shoppingCardElvAdapter.getCheckShopCardIds();
            for (int i = 0; i < shoppingCardIds.size(); i++) {
                Integer shoppingCardId = shoppingCardIds.get(i);
                loop:
                for (int j = 0; j < allDataList.size(); j++) {
                    List<ShoppingCartInfo.DataBean.CartsBean> cartsBeans = allDataList.get(j).getCarts();
                    if (cartsBeans != null) {
                        for (int k = 0; k < cartsBeans.size(); k++) {
                            ShoppingCartInfo.DataBean.CartsBean cartsBean = cartsBeans.get(k);
                            if (shoppingCardId == cartsBean.getId()) {
                                Integer shopId = allDataList.get(j).getShop().getId();
                                if (!shopIdTempList.contains(shopId)) {
                                    totalFreightTemp = totalFreightTemp + allDataList.get(j).getTotalFreight();
                                }
                                break loop;
                            }
                        }
                    }
                }
            }

            if (isExistCheckedItemForShop(parentPos)) {
                return totalFreightTemp;
            } else {
                totalFreightTemp = totalFreightTemp - allDataList.get(parentPos).getTotalFreight();
            }
        }

        return totalFreightTemp;
    }

    /**
     * Charges each shop's freight once however many of its items are checked: shopIdTempList
     * records shops already counted. Example: shop A with freight 800 and two checked items plus
     * shop B with freight 0 and one checked item give 800, shown by callers as 8.0. Groups whose
     * carts list is null are skipped.
     */
    private double calculationFreight() {
        double totalFreightTemp = 0;
        if (shoppingCardElvAdapter != null) {
            List<Integer> shopIdTempList = new ArrayList<>();
            List<Integer> shoppingCardIds = shoppingCardElvAdapter.getCheckShopCardIds();
            for (int i = 0; i < shoppingCardIds.size(); i++) {
                int shoppingCardId = shoppingCardIds.get(i);
                loop:
                for (int j = 0; j < allDataList.size(); j++) {
                    List<ShoppingCartInfo.DataBean.CartsBean> cartsBeans = allDataList.get(j).getCarts();
                    if (cartsBeans != null) {
                        for (int k = 0; k < cartsBeans.size(); k++) {
                            ShoppingCartInfo.DataBean.CartsBean cartsBean = cartsBeans.get(k);
                            if (shoppingCardId == cartsBean.getId()) {
                                Integer shopId = allDataList.get(j).getShop().getId();
                                if (!shopIdTempList.contains(shopId)) {
                                    shopIdTempList.add(shopId);
                                    totalFreightTemp = totalFreightTemp + allDataList.get(j).getTotalFreight();
                                }
                                break loop;
                            }
                        }
                    }
                }
            }
        }

        return totalFreightTemp;
    }

    /**
     * Shows the checkout label with the number of checked items, e.g. "(2)" for two, and enables
     * checkout only when that number is above 0.
     */
    private void changePayCount() {
        if (shoppingCardElvAdapter != null) {
            int count = shoppingCardElvAdapter.getCheckShopCardIds().size();
            String totalTxt = getString(R.string.jiesuan) + "(" + count + ")";
            go_pay_tv.setText(totalTxt);
            if (count > 0) {
                go_pay_tv.setEnabled(true);
            } else {
                go_pay_tv.setEnabled(false);
            }
        }
    }

    /**
     * Counts every item across all groups and checks the select-all box only when the number of
     * checked ids equals that count, e.g. 5 of 5. On an empty cart with nothing checked, 0 equals
     * 0 and the box is checked.
     */
    private void changeChoiceAllViewState() {
        if (shoppingCardElvAdapter != null) {
            List<Integer> shoppingCardIds = shoppingCardElvAdapter.getCheckShopCardIds();
            int allCount = 0;
            if (shoppingCardIds != null) {
                for (int i = 0; i < allDataList.size(); i++) {
                    List<ShoppingCartInfo.DataBean.CartsBean> cartsBeans = allDataList.get(i).getCarts();
                    if (cartsBeans != null) {
                        allCount = allCount + cartsBeans.size();
                    }
                }
            }
            if (shoppingCardIds.size() == allCount) {
                choice_all_cb.setChecked(true);
            } else {
                choice_all_cb.setChecked(false);
            }
        }
    }

    /**
     * Sends a quantity change of +1 or -1 for one cart item. On success the local item at
     * currGoupPosition and currChildPosition is adjusted by the same step, never below 1, then the
     * adapter and totals are refreshed, which may drop a coupon the new total no longer covers.
     * Those two positions must still point at the item when the response arrives.
     */
    private void requestChangeProductNum(int cartId, final int count) {
        OkGo.<String>post("https://shop-api.example/api/mallProductOrder/modify-num")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("id", cartId)
                .params("count", count)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                //刷新购物车数量
                                requestShoppingCartCount();

                                // The item is located by the remembered positions rather than by
                                // cartId, so a list reload finishing before this response would
                                // change which item gets updated.
                                ShoppingCartInfo.DataBean.CartsBean cartsBean = allDataList.get(currGoupPosition).getCarts().get(currChildPosition);
                                int buyNum = cartsBean.getProductNum();
                                if (count == 1) {
                                    cartsBean.setProductNum((buyNum + 1));
                                } else if (count == -1 && buyNum > 1) {
                                    cartsBean.setProductNum((buyNum - 1));
                                }
                                allDataList.get(currGoupPosition).getCarts().set(currChildPosition, cartsBean);
                                if (shoppingCardElvAdapter != null) {
                                    shoppingCardElvAdapter.replaceAllData(allDataList);
                                }

                                changeTotalPriceAndFreight();
                            } else {
                                ToastUtils.show(context, msg);
                            }
                        } catch (Exception e) {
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

    /**
     * Group and child position of the item the adapter last reported; -1 until the first callback.
     */
    private int currGoupPosition = -1, currChildPosition = -1;

    /**
     * Asks the server to lower the quantity only when it is above 1, so an item never goes below 1
     * from here. An invalid position throws inside the try and is only logged.
     */
    @Override
    public void reduceProductNum(int groupPosition, int childPosition) {
        try {
            this.currGoupPosition = groupPosition;
            this.currChildPosition = childPosition;
            ShoppingCartInfo.DataBean.CartsBean cartsBean = allDataList.get(groupPosition).getCarts().get(childPosition);
            int buyNum = cartsBean.getProductNum();
            int id = cartsBean.getId();
            if (buyNum > 1) {
                requestChangeProductNum(id, -1);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Sends a +1 change with no local upper limit; the server's answer decides whether the change
     * is kept.
     */
    @Override
    public void addProductNum(int groupPosition, int childPosition) {
        try {
            this.currGoupPosition = groupPosition;
            this.currChildPosition = childPosition;
            ShoppingCartInfo.DataBean.CartsBean cartsBean = allDataList.get(groupPosition).getCarts().get(childPosition);
            int id = cartsBean.getId();
            requestChangeProductNum(id, 1);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Toggles a whole shop group: if the adapter reports the group as checked, all its items are
     * unchecked, otherwise all are checked. The checkout count, totals and select-all box are then
     * brought in line.
     */
    @Override
    public void onParentCheckState(int groupPosition) {
        this.currGoupPosition = groupPosition;
        if (shoppingCardElvAdapter != null) {
            if (shoppingCardElvAdapter.isCheckedForParent(groupPosition)) {
                shoppingCardElvAdapter.uncheckAllForParent(groupPosition);
            } else {
                shoppingCardElvAdapter.checkAllForParent(groupPosition);
            }
        }
        changePayCount();
        changeTotalPriceAndFreight();
        changeChoiceAllViewState();
    }

    /**
     * Toggles one item and keeps the group box consistent. Unchecking while other items of the
     * shop stay checked clears only the group flag; unchecking the last one clears the whole group
     * if it was flagged. Checking an item flags the group when every item is now checked, e.g. the
     * third of 3.
     */
    @Override
    public void onChildCheckSate(int groupPosition, int childPosition) {
        this.currGoupPosition = groupPosition;
        this.currChildPosition = childPosition;
        if (shoppingCardElvAdapter != null) {
            if (shoppingCardElvAdapter.isCheckForChild(groupPosition, childPosition)) {
                //取消选中当前项，并同步父项状态
                shoppingCardElvAdapter.uncheckedForChild(groupPosition, childPosition);

                if (isExistCheckedItemForShop(groupPosition)) {
                    shoppingCardElvAdapter.uncheckForParent(groupPosition);
                } else {
                    if (shoppingCardElvAdapter.isCheckedForParent(groupPosition)) {
                        shoppingCardElvAdapter.uncheckAllForParent(groupPosition);
                    }
                }
            } else {
                //选择当前项
                shoppingCardElvAdapter.checkedForChild(groupPosition, childPosition);

                //判断是否组内子项是否全部选中，是选中父项
                int shopGoodSize = allDataList.get(groupPosition).getCarts().size();
                // Counts checked items belonging to this group's shop, then compares the count
                // with the group size to decide whether the group box is checked.
                int parentItemChoiceCount = getChildItemCheckedCountForParent(groupPosition);
                if (shopGoodSize == parentItemChoiceCount) {
                    shoppingCardElvAdapter.checkForParent(groupPosition);
                }
            }
            changePayCount();
            changeChoiceAllViewState();
            changeTotalPriceAndFreight();
        }
    }

    /**
     * Records the group and child positions for the item reported by the adapter; no quantity
     * request is sent from here.
     */
    @Override
    public void onInputBuyNumber(int groupPosition, int childPosition, int buyNumber) {
        try {
            this.currGoupPosition = groupPosition;
            this.currChildPosition = childPosition;
            ShoppingCartInfo.DataBean.CartsBean cartsBean = allDataList.get(groupPosition).getCarts().get(childPosition);
            cartsBean.getId();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Counts checked cart ids whose item sits in a group with the same shop id as groupPosition.
     * When a checked id matches an item of another shop, the break stops scanning that group's
     * remaining items. Any exception is logged and the count gathered so far is returned.
     */
    private int getChildItemCheckedCountForParent(int groupPosition) {
        int count = 0;
        try {
            if (shoppingCardElvAdapter != null) {
                int shopID = allDataList.get(groupPosition).getShop().getId();
                List<Integer> shoppingCardIds = shoppingCardElvAdapter.getCheckShopCardIds();
                for (int i = 0; i < shoppingCardIds.size(); i++) {
                    int shoppingCardId = shoppingCardIds.get(i);
                    for (int j = 0; j < allDataList.size(); j++) {
                        List<ShoppingCartInfo.DataBean.CartsBean> cartsBeans = allDataList.get(j).getCarts();
                        for (int k = 0; k < cartsBeans.size(); k++) {
                            ShoppingCartInfo.DataBean.CartsBean cartsBean = cartsBeans.get(k);
                            if (shoppingCardId == cartsBean.getId()) {
                                if (shopID == allDataList.get(j).getShop().getId()) {
                                    count++;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return count;
    }

    /**
     * Returns true as soon as any checked cart id belongs to a group whose shop id equals that of
     * the group at parentPos. Matching is by shop id, so two groups of the same shop count
     * together. An out-of-range parentPos throws before the adapter is checked.
     */
    private boolean isExistCheckedItemForShop(int parentPos) {
        boolean isExist = false;
        int currShopId = allDataList.get(parentPos).getShop().getId();
        if (shoppingCardElvAdapter != null) {
            List<Integer> shoppingCardIds = shoppingCardElvAdapter.getCheckShopCardIds();
            for (int i = 0; i < shoppingCardIds.size(); i++) {
                int shoppingCardId = shoppingCardIds.get(i);
                for (int j = 0; j < allDataList.size(); j++) {
                    List<ShoppingCartInfo.DataBean.CartsBean> cartsBeans = allDataList.get(j).getCarts();
                    for (int k = 0; k < cartsBeans.size(); k++) {
                        if (cartsBeans.get(k).getId() == shoppingCardId) {
                            if (currShopId == allDataList.get(j).getShop().getId()) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return isExist;
    }

    /**
     * Cancelling the progress HUD cancels every request tagged with this activity; requests tagged
     * with numbers or without a tag keep running.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        //取消网络请求
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Chooses the "type" sent to the manageCart endpoint in requestCollOrDel.
     */
    private enum CollOrDelTypeEnums {
        COLLECTION, DELETE
    }

    //collOrDelType 1加入收藏，2删除
    private void requestCollOrDel(CollOrDelTypeEnums collOrDelTypeEnums, List<String> ids) {
        // Collects or deletes the checked cart items, sending the ids as repeated URL parameters.
        // On code "1" a delete refreshes the cart count unless one is already running, clears all
        // selections and reloads the first page; a collect only clears the selections. In both
        // cases the select-all box is unchecked, and the server message is shown for every code.
        PostRequest postRequest = OkGo.<String>post("https://shop-api.example/api/mallProductOrder/manageCart")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .addUrlParams("ids", ids);

        if (collOrDelTypeEnums == CollOrDelTypeEnums.COLLECTION) {
            postRequest.params("type", 1);
        } else if (collOrDelTypeEnums == CollOrDelTypeEnums.DELETE) {
            postRequest.params("type", 2);
        }

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        if (collOrDelTypeEnums == CollOrDelTypeEnums.DELETE) {
                            if(!isRequestingCartCount){
                                requestShoppingCartCount();
                            }
                            shoppingCardElvAdapter.clearAllItemChoice();
                            goRefreshListData(false);
                            choice_all_cb.setChecked(false);
                        } else {
                            shoppingCardElvAdapter.clearAllItemChoice();
                            choice_all_cb.setChecked(false);
                        }
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (response != null) {
                    Log.e(TAG, String.valueOf(response.getException().getMessage()));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Requests tagged with this activity are cancelled first, so their callbacks do not update
     * views of a destroyed screen, and the receiver registered in onCreate is unregistered before
     * the base class finishes teardown.
     */
    @Override
    protected void onDestroy() {
        //取消网络请求
        OkGo.getInstance().cancelTag(this);

        if (wxPayResultReceiver != null) {
            context.unregisterReceiver(wxPayResultReceiver);
        }

        super.onDestroy();
    }

}
