/*
 * Shows one mall product, chosen by the "id" intent extra, and lets the user buy it, exchange it
 * for points, add it to the cart, favourite it, share it, preview its pictures, read the latest
 * review or chat with the shop. onCreate starts the detail request and the review request. The
 * detail request's onFinish always chains the favourite-state request, and that request's onFinish
 * closes the progress HUD and ends pull-to-refresh, so both loads share one HUD. The parsed
 * ProductDetailInfo is kept in productDetailInfo and read later by the click handlers, sharing and
 * chat, and most of these do nothing while it is still null. Actions that need an account send the
 * user to Login first and act on the result in onActivityResult.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldero.cyzsportscard.EventBusMsg.LoginSuccessEMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.SMProductPicLvAdatper;
import com.peldero.cyzsportscard.message.CustomShoppingMessage;
import com.peldero.cyzsportscard.module.model.EvaluateInfo;
import com.peldero.cyzsportscard.module.model.NSMProductEventMsg;
import com.peldero.cyzsportscard.module.model.ProductDetailInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.AlerDialogUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  产品详情
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag for the send-message callbacks and the share dialog error path.
     */
    private final String TAG = ProductDetailActivity.class.getSimpleName();
    private ImageButton back_ibtn,share_ibtn,collection_ibtn;
    private ImageView top_card_tv;
    private ImageView first_pic_iv,second_pic_iv,third_pic_iv;
    private LinearLayout bottom_ll;
    private LinearLayout parent_ll;
    private LinearLayout picture_ll;
    private ScrollView scrollview;
    private TextView card_title_tv;
    private TextView publish_year_tv,changshang_tv,xilieming_tv;
    private LinearLayout link_ll;
    private LinearLayout manufacturer_ll,series_ll,publish_time_ll;
    private TextView price_tv,sell_number_tv;
    private TextView brand_tv;
    private TextView shopping_cart_num_tv;
    private RelativeLayout shopping_cart_rl;
    private Button buy_btn;
    private RelativeLayout year_mamufac_series_rl;
    private CircleImageView avatar_civ;
    private TextView nick_name_tv,evaluate_content_tv;
    private ListView pic_listview;
    private Button jf_go_excharge_btn;
    private SmartRefreshLayout refresh;
    private RelativeLayout evaluate_parent_rl;
    private LinearLayout see_more_evaluate_ll,add_shopping_cart_ll;
    private TextView jf_product_num_tv;
    private TextView jf_points_tv;
    private TextView point_money_tv;
    private RelativeLayout only_points_rl,price_rl,jf_rl;
    private LinearLayout contact_kefu_ll;
    private TextView freight_tv,serve_rule_tv;
    /**
     * Last detail response that parsed with code "1". It stays null until the first successful
     * load and is replaced on every refresh, so click handlers always read the most recent data.
     */
    private ProductDetailInfo productDetailInfo;
    private UserInfo userInfo;
    /**
     * Holds the base class progressDialog; the requests here use kProgressHUD instead.
     */
    private ProgressDialog mDialog;
    /**
     * True while the review request is in flight, set in its onStart and cleared in its onFinish.
     */
    private boolean isLoadingData;
    private KProgressHUD kProgressHUD;
    private String productId;
    private SMProductPicLvAdatper smProductPicLvAdatper;
    private CustomPopWindow popWindow;
    private GlideLoadUtils glideLoadUtils;
    //是否处于分享中
    private boolean isSharing;
    /**
     * True between onResume and onPause; the delayed check posted from onRestart reads it to
     * decide whether the share HUD must be closed.
     */
    private boolean isResume;
    /**
     * Mirrors the favourite icon and decides whether a tap on collection_ibtn sends a cancel or an
     * add request.
     */
    private boolean isCollection;
    /**
     * Id of the favourite record returned by the server. It is needed to cancel that favourite and
     * stays empty until one is known.
     */
    private String collId = "";
    /**
     * Set after any successful favourite change so the back key finishes with RESULT_OK and the
     * caller can reload its list.
     */
    private boolean backIsNeedRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // productId must be read before getData and getDataEvaluate, because both send it. Views
        // are bound in initView before those requests start, so their callbacks always find the
        // widgets assigned.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        glideLoadUtils = GlideLoadUtils.getInstance();
        mDialog = progressDialog;
        // The field of the same name on BaseActivity is shadowed by this class's field, so super
        // is needed to copy the base HUD instance into it.
        kProgressHUD = super.kProgressHUD;
        userInfo = myApplication.getUserInfo(); //获取用户信息
        productId = getIntent().getStringExtra("id");
        initUserData();
        initView();
        getData(true);
        getDataEvaluate();
    }

    private void initView() {
        parent_ll = findViewById(R.id.parent_ll);
        scrollview = findViewById(R.id.scrollview);
        bottom_ll = findViewById(R.id.bottom_ll);
        refresh = findViewById(R.id.refresh);
        back_ibtn = findViewById(R.id.back_ibtn);
        share_ibtn = findViewById(R.id.share_ibtn);
        collection_ibtn = findViewById(R.id.collection_ibtn);
        top_card_tv = findViewById(R.id.top_card_tv);
        card_title_tv = findViewById(R.id.card_title_tv);
        year_mamufac_series_rl = findViewById(R.id.year_mamufac_series_rl);
        publish_time_ll = findViewById(R.id.publish_time_ll);
        manufacturer_ll = findViewById(R.id.manufacturer_ll);
        series_ll = findViewById(R.id.series_ll);
        changshang_tv = findViewById(R.id.changshang_tv);
        xilieming_tv = findViewById(R.id.xilieming_tv);
        publish_year_tv = findViewById(R.id.publish_year_tv);
        price_tv = findViewById(R.id.price_tv);
        sell_number_tv = findViewById(R.id.sell_number_tv);
        freight_tv = findViewById(R.id.freight_tv);
        picture_ll = findViewById(R.id.picture_ll);
        contact_kefu_ll = findViewById(R.id.contact_kefu_ll);
        buy_btn = findViewById(R.id.buy_btn);
        brand_tv = findViewById(R.id.brand_tv);
        first_pic_iv = findViewById(R.id.first_pic_iv);
        second_pic_iv = findViewById(R.id.second_pic_iv);
        third_pic_iv = findViewById(R.id.third_pic_iv);
        evaluate_parent_rl = findViewById(R.id.evaluate_parent_rl);
        see_more_evaluate_ll = findViewById(R.id.see_more_evaluate_ll);
        avatar_civ = findViewById(R.id.avatar_civ);
        nick_name_tv = findViewById(R.id.nick_name_tv);
        evaluate_content_tv = findViewById(R.id.evaluate_content_tv);
        pic_listview = findViewById(R.id.pic_listview);
        link_ll = findViewById(R.id.link_ll);
        add_shopping_cart_ll = findViewById(R.id.add_shopping_cart_ll);
        shopping_cart_rl = findViewById(R.id.shopping_cart_rl);
        shopping_cart_num_tv = findViewById(R.id.shopping_cart_num_tv);
        price_rl = findViewById(R.id.price_rl);
        jf_rl = findViewById(R.id.jf_rl);
        only_points_rl = findViewById(R.id.only_points_rl);
        point_money_tv = findViewById(R.id.point_money_tv);
        jf_points_tv = findViewById(R.id.jf_points_tv);
        jf_product_num_tv = findViewById(R.id.jf_product_num_tv);
        jf_go_excharge_btn = findViewById(R.id.jf_go_excharge_btn);
        // Posted rather than called directly so the scroll runs after the view is attached and
        // laid out, leaving the page at its top.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        back_ibtn.setOnClickListener(this);
        share_ibtn.setOnClickListener(this);
        collection_ibtn.setOnClickListener(this);
        contact_kefu_ll.setOnClickListener(this);
        see_more_evaluate_ll.setOnClickListener(this);
        top_card_tv.setOnClickListener(this);
        link_ll.setOnClickListener(this);
        add_shopping_cart_ll.setOnClickListener(this);
        buy_btn.setOnClickListener(this);
        jf_go_excharge_btn.setOnClickListener(this);
        shopping_cart_rl.setOnClickListener(this);
        // Only pull-to-refresh is used. It reloads the detail without the HUD and reloads the
        // review; the spinner is stopped by the favourite-state request that getData chains.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                getData(false);
                getDataEvaluate();
            }
        });
        pic_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is rebuilt from the current productDetailInfo, which is the same source
                // the adapter was filled from, so the clicked position indexes the same URL. For
                // example, tapping the second row opens the preview at index 1.
                ArrayList<String> detailImgUrls = getDetailImgUrls();
                if(detailImgUrls!=null && detailImgUrls.size()>0) {
                    Intent intent = new Intent(context, PreviewPicturesActivity.class);
                    intent.putStringArrayListExtra("data", detailImgUrls);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(final boolean isShowDialog) {
        // Loads the product detail. The HUD is shown only when isShowDialog is true (first load
        // from onCreate), and it is dismissed later by requestCollectionStateData rather than
        // here.
        PostRequest postRequest = OkGo.post("https://app.cardmall.example/api/mallProduct/product-detail")
                .params("userId",userId)
                .params("token",token)
                .params("id",productId);
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(isShowDialog) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject json = new JSONObject(data);
                    // getString throws JSONException when "code" is missing. Like a body that is
                    // not JSON, that is caught below, and the screen keeps whatever it showed
                    // before.
                    String code = json.getString("code");
                    if("1".equals(code)) {
                        // The bottom action bar becomes visible only after a successful load, so
                        // the user cannot buy before data exists.
                        bottom_ll.setVisibility(View.VISIBLE);
                        Gson instance = GsonUtils.getInstance();
                        // The whole body is parsed again by Gson into ProductDetailInfo;
                        // setDataView then fills every section from it.
                        productDetailInfo = instance.fromJson(data, ProductDetailInfo.class);
                        if(productDetailInfo!=null) {
                            setDataView(productDetailInfo);
                        }
                    } else {
                        String msg = json.getString("msg");
                        ToastUtils.show(context,msg);
                    }
                }catch (JSONException e) {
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
                requestCollectionStateData(isShowDialog);
            }
        });
    }

    /**
     * Guards against overlapping cart-count requests. It is set in the request's onStart and
     * cleared in its onFinish, and checked by onStart and by the add-to-cart result.
     */
    private boolean isRequestingCartCount;
    @Override
    protected void onStart() {
        super.onStart();
        if(isRequestingCartCount==false) {
            requestShoppingCartCount();
        }
    }

    /**
     * Asks the server how many items are in the cart and updates the badge on shopping_cart_rl.
     */
    private void requestShoppingCartCount() {
        PostRequest postRequest = OkGo.post("https://app.cardmall.example/api/mallProductOrder/cartCount")
                .tag(64)
                .params("userId", userId)
                .params("token", token);
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingCartCount = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject json = new JSONObject(data);

                    // optInt returns 0 when "data" is missing or not a number, which leads to the
                    // badge being hidden below.
                    int num = json.optInt("data");

                    int cartNum = json.optInt("data");
                    // Worked cases: 7 shows "7"; 150 is above 99 and shows the corner_max string;
                    // 0 or a negative count makes the badge INVISIBLE, which keeps its layout
                    // space.
                    if (cartNum > 0) {
                        shopping_cart_num_tv.setVisibility(View.VISIBLE);
                        if (cartNum > 99) {
                            shopping_cart_num_tv.setText(getString(R.string.corner_max));
                        } else {
                            shopping_cart_num_tv.setText(cartNum + "");
                        }
                    } else {
                        shopping_cart_num_tv.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Cleared whether the request succeeded or failed, so the next onStart can ask
                // again.
                isRequestingCartCount = false;
            }
        });
    }

    /**
     * 获取是否收藏 数据
     * @param isShowDialog
     */
    private void requestCollectionStateData(final boolean isShowDialog) {
        PostRequest postRequest = OkGo.post("https://app.cardmall.example/api/collection/is-collection")
                .tag(29)
                .params("userId", userId)
                .params("token", token)
                .params("id", productId)
                .params("collType", 1)
                .params("proOrSellId", productId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.getString("code");
                    if("1".equals(code)) {
                        isCollection = true;
                        JSONObject content = json.getJSONObject("content");
                        collId = content.getString("id");
                        collection_ibtn.setImageResource(R.mipmap.collection2);
                    } else {
                        isCollection = false;
                        collection_ibtn.setImageResource(R.mipmap.collection_black);
                    }
                }catch (JSONException e) {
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
                // Closes the HUD opened by getData(true) and stops the pull-to-refresh spinner,
                // whatever the outcome of either request.
                if(isShowDialog) {
                    kProgressHUD.dismiss();
                }
                refresh.finishRefresh();
            }
        });
    }

    /**
     * 收藏或取消收藏
     */
    private void requestCollectionOrCancel(final boolean isCancel) {
        PostRequest postRequest = OkGo.post("https://app.cardmall.example/api/collection/coll-uncoll")
                .tag(30)
                .params("userId", userId)
                .params("token", token)
                .params("collType", 1)
                .params("proOrSellId", productId);
        if(isCancel) {
            postRequest.params("collId",collId);
        } else {
            postRequest.params("collId","");
        }
        postRequest.execute(new StringCallback(){

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                kProgressHUD.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.getString("code");
                    // msg is read before the branch, so a response without "msg" throws here and
                    // neither the state nor the icon changes.
                    String msg = json.getString("msg");
                    if(isCancel) {
                        if("1".equals(code)) {
                            // Both directions mark backIsNeedRefresh so that leaving by the back
                            // key reports RESULT_OK.
                            backIsNeedRefresh = true;
                            collection_ibtn.setImageResource(R.mipmap.collection_black);
                            isCollection = false;
                        }
                    } else {
                        if("1".equals(code)) {
                            backIsNeedRefresh = true;
                            JSONObject content = json.getJSONObject("content");
                            collId = content.getString("id");
                            collection_ibtn.setImageResource(R.mipmap.collection2);
                            isCollection = true;
                        }
                    }
                    // Shown for success and failure alike, so the user always sees the server's
                    // text.
                    ToastUtils.show(context,msg);
                }catch (JSONException e) {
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
     * 用户评价
     */
    private void getDataEvaluate() {
        PostRequest postRequest = OkGo.post("https://app.cardmall.example/api/mallProduct/product-comment")
                .tag(28)
                .params("userId",userId)
                .params("token",token)
                .params("productId",productId)
                .params("pageNum","1");
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingData = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if ("1".equals(code)) {
                        Gson instance = GsonUtils.getInstance();
                        EvaluateInfo info = instance.fromJson(data, EvaluateInfo.class);
                        if(info!=null) {
                            if(info.getData()!=null && info.getData().size()>0) {
                                evaluate_parent_rl.setVisibility(View.VISIBLE);
                                EvaluateInfo.DataBean dataBean = info.getData().get(0);
                                glideLoadUtils.glideLoad(context,dataBean.getUrl(),avatar_civ);
                                nick_name_tv.setText(dataBean.getUserName());
                                evaluate_content_tv.setText(dataBean.getCommentMessage());
                            } else {
                                evaluate_parent_rl.setVisibility(View.GONE);
                            }
                        } else {
                            evaluate_parent_rl.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.show(context,msg);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.show(context,getString(R.string.request_exception));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoadingData = false;
            }
        });
    }

    /**
     * Fills every product section from one DataBean. Price values arrive in hundredths and are
     * divided by 100. The same formatted value is the money price for normal goods and the points
     * amount for points goods.
     */
    private void setDataView(ProductDetailInfo productDetailInfo) {
        if(productDetailInfo!=null) {
            ProductDetailInfo.DataBean data = productDetailInfo.getData();
            glideLoadUtils.glideLoad(context,data.getImage(),top_card_tv);
            String name = data.getName();
            card_title_tv.setText(name);
            // Worked example: a price of 1999 becomes 19.99 and is formatted as "19.99"; 1500
            // becomes "15.00".
            double front_price = data.getPrice()/100.00;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String format = decimalFormat.format(front_price);
            double freight = data.getFreight();
            if(freight > 0) {
                double freight_to_y = freight / 100.00;
                freight_tv.setText("\u00A5"+StringUtils.formatPriceTo2Decimal(freight_to_y));
            } else {
                freight_tv.setText(this.getString(R.string.sm_freight_zero));
            }
            brand_tv.setText(data.getBrand());
            // Points goods (isPoints 1) replace the price row, cart, buy button, favourite and
            // share with the points row and the exchange button. Normal goods get the opposite
            // visibility in the else branch, so each reload resets the layout to match the current
            // data.
            if(data.getIsPoints()==1) {
                price_rl.setVisibility(View.GONE);
                jf_rl.setVisibility(View.VISIBLE);
                add_shopping_cart_ll.setVisibility(View.GONE);
                buy_btn.setVisibility(View.GONE);
                jf_go_excharge_btn.setVisibility(View.VISIBLE);
                shopping_cart_rl.setVisibility(View.INVISIBLE);
                collection_ibtn.setVisibility(View.INVISIBLE);
                share_ibtn.setVisibility(View.INVISIBLE);
                int changeType = data.getChangeType();
                if(changeType==2) { //金钱加积分
                    only_points_rl.setVisibility(View.GONE);
                    point_money_tv.setVisibility(View.VISIBLE);
                    String point_money = "\u00A5" + StringUtils.formatPriceTo2Decimal(data.getCashPrice()/100.00) + "+" + format+this.getString(R.string.jifen);
                    point_money_tv.setText(point_money);
                } else {  //只有积分兑换
                    only_points_rl.setVisibility(View.VISIBLE);
                    point_money_tv.setVisibility(View.GONE);
                    // Points only: just the formatted points amount, for example "15.00".
                    jf_points_tv.setText(format);
                }
                // The sold count is appended directly after the sell_number string, with no
                // separator added here.
                jf_product_num_tv.setText(getString(R.string.sell_number)+data.getSaleNums());
            } else {
                price_rl.setVisibility(View.VISIBLE);
                jf_rl.setVisibility(View.GONE);
                jf_go_excharge_btn.setVisibility(View.GONE);
                buy_btn.setVisibility(View.VISIBLE);
                add_shopping_cart_ll.setVisibility(View.VISIBLE);
                shopping_cart_rl.setVisibility(View.VISIBLE);
                collection_ibtn.setVisibility(View.VISIBLE);
                share_ibtn.setVisibility(View.VISIBLE);
                price_tv.setText(format);
                sell_number_tv.setText(getString(R.string.sell_number)+data.getSaleNums());
            }
            // The "more details" link row appears only when isDetail is 1; it opens nameDetailUrl
            // in a web view.
            if(data.getIsDetail()==1) {
                link_ll.setVisibility(View.VISIBLE);
            } else {
                link_ll.setVisibility(View.GONE);
            }
            setYearManufacSeriesViewData(data);
            // The adapter is created on the first load and refilled with replaceAll on later
            // loads. When a reload has no detail pictures the adapter is left untouched, so the
            // previous pictures stay on screen.
            ArrayList<String> detailImgUrls = getDetailImgUrls();
            if(detailImgUrls!=null && detailImgUrls.size()>0) {
                if (smProductPicLvAdatper == null) {
                    smProductPicLvAdatper = new SMProductPicLvAdatper(context, R.layout.item_lv_sm_detail_product_pic, detailImgUrls);
                    pic_listview.setAdapter(smProductPicLvAdatper);
                } else {
                    smProductPicLvAdatper.replaceAll(detailImgUrls);
                }
            }
            // This must run after the visibility block above, because for player goods it hides
            // views that the block has just made visible.
            int isPlayerGoods = data.getIsPlayerGoods();
            showOrHideView(isPlayerGoods);
        }
    }

    //是否为球员的商品
    private void showOrHideView(int isPlayerGoods) {
        // Only the value 1 changes anything. It hides the cart, favourite, share, customer-service
        // and add-to-cart controls and gives the buy button a different background; other values
        // keep what setDataView set.
        if(isPlayerGoods==1) {
            shopping_cart_rl.setVisibility(View.INVISIBLE);
            collection_ibtn.setVisibility(View.INVISIBLE);
            share_ibtn.setVisibility(View.INVISIBLE);
            contact_kefu_ll.setVisibility(View.GONE);
            add_shopping_cart_ll.setVisibility(View.GONE);
            buy_btn.setBackgroundResource(R.drawable.n_orange_gradient_small_operate_shape);
        }
    }

    /**
     * 获取详细图片地址
     */
    private ArrayList<String> getDetailImgUrls() {
        ArrayList<String> strings = new ArrayList<>();
        if(productDetailInfo!=null && productDetailInfo.getData()!=null) {
            String detailImgUrls = productDetailInfo.getData().getDetailImgUrls();
            if(!TextUtils.isEmpty(detailImgUrls)) {
                if(detailImgUrls.contains(",")) {
                    String[] split = detailImgUrls.split(",");
                    for (int i=0;i<split.length;i++) {
                        strings.add(split[i]);
                    }
                } else {
                    strings.add(detailImgUrls);
                }
            }
        }
        return strings;
    }

    /**
     * 设置年份、制造商、系列名图片区域控件的数据
     * @param dataBean
     */
    private void setYearManufacSeriesViewData(ProductDetailInfo.DataBean dataBean) {
        // Splits cardDetail on commas by position: the first item is the manufacturer, the second
        // the series, the third the year, and any later items are ignored. For example, "A,B,C"
        // fills all three rows, while "A,,C" hides the series row because its item is empty. Any
        // exception is only printed, so a bad value leaves the rows as they were.
        if(dataBean==null) {
            return;
        }
        try {
            String cardDetail = dataBean.getCardDetail();
            if (!TextUtils.isEmpty(cardDetail)) {
                String[] split = cardDetail.split(",");
                if(split!=null && split.length>0) {
                    // A non-empty string always splits into at least one item, so the whole block
                    // is shown here and each row then decides its own visibility.
                    year_mamufac_series_rl.setVisibility(View.VISIBLE);
                } else {
                    year_mamufac_series_rl.setVisibility(View.GONE);
                }
                String publish_year = "";
                String manufacturer = "";
                String series = "";
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        manufacturer = split[0];
                    }
                    if (i == 1) {
                        series = split[1];
                    }
                    if (i == 2) {
                        publish_year = split[2];
                    }
                }
                if (!TextUtils.isEmpty(publish_year)) {
                    publish_time_ll.setVisibility(View.VISIBLE);
                    publish_year_tv.setText(publish_year);
                } else {
                    publish_time_ll.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(manufacturer)) {
                    manufacturer_ll.setVisibility(View.VISIBLE);
                    changshang_tv.setText(manufacturer);
                } else {
                    manufacturer_ll.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(series)) {
                    series_ll.setVisibility(View.VISIBLE);
                    xilieming_tv.setText(series);
                } else {
                    series_ll.setVisibility(View.GONE);
                }
            } else {
                year_mamufac_series_rl.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears picture_ll and inflates one ImageView per comma-separated URL, loading each through
     * GlideLoadUtils. A single URL without commas gives one view, and an empty string leaves the
     * container untouched.
     */
    private void setImageView(String detailImgUrls) {
        if (!TextUtils.isEmpty(detailImgUrls)) {
            if(picture_ll.getChildCount()>0) {
                picture_ll.removeAllViews();
            }
            if(detailImgUrls.contains(",")) {
                String[] split = detailImgUrls.split(",");
                for (int i=0;i<split.length;i++) {
                    ImageView inflate = (ImageView) View.inflate(context, R.layout.product_detail_imageview, null);
                    glideLoadUtils.glideLoad(this,split[i],inflate);
                    picture_ll.addView(inflate);
                }
            } else {
                ImageView inflate = (ImageView) View.inflate(context, R.layout.product_detail_imageview, null);
                glideLoadUtils.glideLoad(context,detailImgUrls,inflate);
                picture_ll.addView(inflate);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Login-gated cases call jumpLogin and return before doing anything else. Back, the review
        // list, the large image and the detail link work without an account.
        switch (v.getId()) {
            case R.id.add_shopping_cart_ll: //添加购物车
                if(!myApplication.isUserIsLogin()) {
                    jumpLogin();
                    return;
                }
                if(productDetailInfo!=null) {
                    ProductDetailInfo.DataBean data = productDetailInfo.getData();
                    Intent intent = new Intent(this, ConfirmAddShoppingCartAct.class);
                    intent.putExtra("data", data);
                    // Request code 161 is matched in onActivityResult to refresh the cart badge
                    // after the confirm screen closes.
                    startActivityForResult(intent, 161);
                }
                break;
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.buy_btn: //购买
                if(!myApplication.isUserIsLogin()) {
                    jumpLogin();
                    return;
                }
                if(productDetailInfo!=null) {
                    ProductDetailInfo.DataBean data = productDetailInfo.getData();
                    Intent intent = new Intent(context, SMFillInOrderActivity.class);
                    // Passes the whole DataBean to the order screen; the exchange button below
                    // opens the same screen with the same extra.
                    intent.putExtra("data",data);
                    startActivity(intent);
                }
                break;
            case R.id.share_ibtn:
                if(!myApplication.isUserIsLogin()) {
                    jumpLogin();
                    return;
                }
                if(productDetailInfo!=null && productDetailInfo.getData()!=null) {
                    showSharePopupwindow();
                }
                break;
            case R.id.collection_ibtn: //商品收藏
                if(!myApplication.isUserIsLogin()) {
                    jumpLogin();
                    return;
                }
                if(isCollection) { //是否已经收藏
                    requestCollectionOrCancel(true);
                } else {
                    requestCollectionOrCancel(false);
                }
                break;
            case R.id.top_card_tv: //显示大图
                if(productDetailInfo!=null && productDetailInfo.getData()!=null) {
                    previewPicutres();
                }
                break;
            case R.id.jf_go_excharge_btn: //积分兑换
                if(!myApplication.isUserIsLogin()) {
                    jumpLogin();
                    return;
                }
                if(productDetailInfo!=null) {
                    ProductDetailInfo.DataBean data = productDetailInfo.getData();
                    Intent intent = new Intent(context, SMFillInOrderActivity.class);
                    intent.putExtra("data",data);
                    startActivity(intent);
                }
                break;
            case R.id.contact_kefu_ll: //联系客服
                if(!myApplication.isUserIsLogin()) {
                    jumpLogin();
                    return;
                }
                // Chat starts straight away only when the cached user has a non-empty pushToken
                // and isValidation 1. Otherwise fresh user info is requested and checked again.
                // With no cached user nothing happens.
                if (userInfo!=null && userInfo.getData()!=null && userInfo.getData().getUser()!=null) {
                    UserInfo.UserBean user = userInfo.getData().getUser();
                    String pushToken = user.getPushToken();
                    int isValidation = user.getIsValidation();
                    if (!TextUtils.isEmpty(pushToken) && isValidation==1) { //已认证
                        startChat();
                    } else { //未认证
                        requestUserInfo();
                    }
                }
               break;
            case R.id.see_more_evaluate_ll:
                //查看更多评价
                Intent intent = new Intent(context, SMEvaluateListActvity.class);
                intent.putExtra("id",productId);
                startActivity(intent);
                break;
            case R.id.shopping_cart_rl: //购物车
                if(!myApplication.isUserIsLogin()) {
                    jumpLogin();
                    return;
                }
                startActivity(new Intent(context, ShoppingCardListActivity.class));
                break;
            case R.id.link_ll: //查看更多商品细节
                if(productDetailInfo!=null && productDetailInfo.getData()!=null) {
                    // The URL is passed as read from the detail, without checking it.
                    String nameDetailUrl = productDetailInfo.getData().getNameDetailUrl();
                    Intent intent2 = new Intent(context, WebviewShowDetailAct.class);
                    intent2.putExtra("web_url", nameDetailUrl);
                    startActivity(intent2);
                }
                break;
        }
    }

    //向商城客服发送商品消息
    private void sendMessage2ShoppingServer() {
        if(productDetailInfo!=null && productDetailInfo.getData()!=null) {
            ProductDetailInfo.DataBean data = productDetailInfo.getData();
            CustomShoppingMessage customShoppingMessage = CustomShoppingMessage.obtain(data.getId(),
                    data.getName(), data.getImage(), (int) data.getPrice(),data.getSaleNums(),data.getIsPoints(),data.getPointGoodType(),data.getChangeType(),data.getCashPrice());
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, data.getShopUserId(), customShoppingMessage, "", "", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    //消息成功存入本地数据库的回调。
                }

                @Override
                public void onSuccess(Message message) {
                    //消息通过网络发送成功的回调。
                    if(myApplication.isDebug()) {
                        Log.e(TAG, "向商城客服发送商品消息成功！");
                    }
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    //消息发送失败
                    if(myApplication.isDebug()) {
                        Log.e(TAG, "向商城客服发送商品消息失败！" + errorCode);
                    }
                }
            });
        }
    }

    /**
     * Callers check productDetailInfo and its data first. Like the detail pictures, the image
     * field may hold several comma-separated URLs, and the preview always opens at the first one:
     * "x,y" previews [x, y] from index 0.
     */
    private void previewPicutres() {
        String image = productDetailInfo.getData().getImage();
        if(!TextUtils.isEmpty(image)) {
            ArrayList<String> imageList = new ArrayList<>();
            if(image.contains(",")) {
                String[] images = image.split(",");
                for (int i=0;i<images.length;i++) {
                    imageList.add(images[i]);
                }
            } else {
                imageList.add(image);
            }
            if(imageList.size()>0) {
                Intent intent = new Intent(context, PreviewPicturesActivity.class);
                intent.putStringArrayListExtra("data", imageList);
                intent.putExtra("position",0);
                startActivity(intent);
            }
        }
    }

    private void jumpLogin() {
        Intent intent = new Intent(context, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//将要启动的Activity存在于栈顶，则不会创建该Activity的实例
        intent.putExtra("is_force_login",true);
        // Request code 135 is matched in onActivityResult to refresh the user state.
        startActivityForResult(intent,135);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 135:
                // Posts LoginSuccessEMsg for other subscribers, then calls initUserData and
                // re-reads userInfo so that later customer-service checks use the account now
                // stored in the application.
                LoginSuccessEMsg msg = new LoginSuccessEMsg(this,true);
                EventBus.getDefault().post(msg);
                initUserData();
                userInfo = myApplication.getUserInfo();
                break;
            case 161: //添加购物车
                // Refreshes the badge and posts NSMProductEventMsg(4). Both are skipped when a
                // cart-count request is already in flight.
                if(!isRequestingCartCount) {
                    requestShoppingCartCount();
                    EventBus.getDefault().post(new NSMProductEventMsg(4));
                }
                break;
        }
    }

    /***************** 分享相关代码开始 *******************/
    /**
     * 友盟分享
     */
    public void goShare(SHARE_MEDIA shareType, String mTitle, String mDes,String webpageUrl) {

        // Builds and fires a share. Only WEIXIN shows the HUD and sets isSharing, which lets
        // onRestart close the HUD when no callback arrives. Every callback toasts its outcome and
        // closes the HUD. Sina gets plain text plus images; every other platform gets a web card.
        final ShareAction shareAction = new ShareAction(this).setPlatform(shareType).setCallback(new UMShareListener() {
            // 分享开始的回调
            @Override
            public void onStart(SHARE_MEDIA platform) {
                if(shareType==SHARE_MEDIA.WEIXIN) { //只有微信分享需要显示dialog
                    isSharing = true;
                    if (kProgressHUD != null && kProgressHUD.isShowing()==false) {
                        kProgressHUD.show();
                    }
                }
            }

            // 分享成功的回调
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.show(context,getString(R.string.share_success));
                dismissDialog(share_media);
            }

            // 分享失败的回调
            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.show(context,getString(R.string.share_failure));
                dismissDialog(share_media);
            }

            // 分享取消的回调
            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.show(context,getString(R.string.share_cancel));
                dismissDialog(share_media);
            }
        });
        if(shareType==SHARE_MEDIA.SINA) { //新浪微博分享
            // Example: the app name in 【】 brackets, then the title, a newline and webpageUrl with
            // "&isShare=true" appended; the page URL already has a query string, so "&" continues
            // it.
            String content = "【"+this.getString(R.string.app_name)+"】"+mTitle+"\n"+webpageUrl+"&isShare=true";
            String shareImageUrl = getShareImageUrl();
            if(!TextUtils.isEmpty(shareImageUrl)) {
                // 设置图片分享
                UMImage umImage = new UMImage(this, shareImageUrl);// 分享的图片
                umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                // When a share image exists, the app icon and that image are attached together;
                // without one, only the text is shared.
                shareAction.withMedias(new UMImage(this, R.mipmap.app_icon2), umImage);
            }
            shareAction.withText(content);
        } else {
            UMWeb web = new UMWeb(webpageUrl+"&isShare=true");
            web.setTitle(mTitle);//标题
            String shareImageUrl = getShareImageUrl();
            if(!TextUtils.isEmpty(shareImageUrl)) {
                UMImage umImage = new UMImage(this, shareImageUrl);// 分享的图片
                umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                web.setThumb(umImage);
            } else {
                // Without a detail picture the web card falls back to the app icon as its
                // thumbnail.
                web.setThumb(new UMImage(this, R.mipmap.app_icon2));// 分享的图片
            }
            web.setDescription(mDes);//描述
            shareAction.withMedia(web);
        }
        shareAction.share();
    }

    //关闭dialog
    private void dismissDialog(SHARE_MEDIA share_media) {
        // Closes the HUD if it is showing. Any exception is logged and not rethrown, since this
        // runs from share callbacks.
        try {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * 获取分享图片
     * @return
     */
    private String getShareImageUrl() {
        // Returns the first detail picture URL, or "" when there is none. "a,b" gives "a" and "a"
        // gives "a"; ",b" gives "" because the first item is empty. goShare checks for empty
        // before building an image.
        String imageUrl = "";
        if(productDetailInfo!=null && productDetailInfo.getData()!=null) {
            String detailImgUrls = productDetailInfo.getData().getDetailImgUrls();
            if(!TextUtils.isEmpty(detailImgUrls)) {
                if(detailImgUrls.contains(",")) {
                    String[] strings = detailImgUrls.split(",");
                    if(strings!=null && strings.length>0) {
                        imageUrl = strings[0];
                    }
                } else {
                    imageUrl = detailImgUrls;
                }
            }
        }
        return imageUrl;
    }

    /**
     * 分享弹框
     */
    private void showSharePopupwindow() {
        // The listeners are wired before the popup is built. popWindow is stored so the shared
        // click listener can dismiss it. The popup is full width and appears at the bottom of
        // parent_ll with the background dimmed.
        View inflate = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(inflate);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(inflate)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM,0,0);
    }

    /**
     * 处理分享popupwindow里面的逻辑
     * @param popupwindowView
     */
    private void handelSharePopupwindowLogic(View popupwindowView) {
        if(productDetailInfo!=null && productDetailInfo.getData()!=null) {
            final ProductDetailInfo.DataBean infoBean = productDetailInfo.getData();
            // The product id is used both as id and as shareId, with type 2. The same base URL
            // serves all share targets and the copied link.
            final String url = "http://share.cardmall.example/product.html?id="+infoBean.getId()+"&shareId="+infoBean.getId()+"&type=2";
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.wechat_share_ll: //微信好友
                            goShare(SHARE_MEDIA.WEIXIN,infoBean.getName(),infoBean.getShortDesc(),url);
                            break;
                        case R.id.friend_circel_share_ll: //朋友圈
                            goShare(SHARE_MEDIA.WEIXIN_CIRCLE,infoBean.getName(),infoBean.getShortDesc(),url);
                            break;
                        case R.id.qq_share_ll: //QQ
                            goShare(SHARE_MEDIA.QQ,infoBean.getName(),infoBean.getShortDesc(),url);
                            break;
                        case R.id.webo_share_ll: //微博
                            // Weibo is offered only when its app is installed; otherwise a long
                            // toast explains why nothing happens.
                            boolean installed = UMShareAPI.get(context).isInstall(ProductDetailActivity.this, SHARE_MEDIA.SINA);
                            if(installed) {
                                goShare(SHARE_MEDIA.SINA, infoBean.getName(), infoBean.getShortDesc(), url);
                            } else {
                                ToastUtils.showForLong(context,getString(R.string.uninstall_webo_app));
                            }
                            break;
                        case R.id.copy_link_ll: //拷贝链接
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            cm.setPrimaryClip(ClipData.newPlainText("Label", url+"&isShare=true"));
                            ToastUtils.show(context,context.getString(R.string.already_copy));
                            break;
                        case R.id.cancel_btn: //取消
                            break;
                    }
                    // Runs after every button, cancel included, so any choice closes the popup.
                    if(popWindow!=null) {
                        popWindow.dissmiss();
                    }
                }
            };
            popupwindowView.findViewById(R.id.wechat_share_ll).setOnClickListener(clickListener);
            popupwindowView.findViewById(R.id.friend_circel_share_ll).setOnClickListener(clickListener);
            popupwindowView.findViewById(R.id.qq_share_ll).setOnClickListener(clickListener);
            popupwindowView.findViewById(R.id.webo_share_ll).setOnClickListener(clickListener);
            popupwindowView.findViewById(R.id.copy_link_ll).setOnClickListener(clickListener);
            popupwindowView.findViewById(R.id.cancel_btn).setOnClickListener(clickListener);
        }
    }
    /***************** 分享相关代码结束 *******************/


    /******************请求用户信息，用来判断是否认证****************************/

    /**
     * 获取用户信息
     */
    private void requestUserInfo() {
        // Reloads the user profile to re-check chat access. The pushToken and isValidation from
        // data.user are written into the application's cached UserInfo in place and saved to
        // shared preferences as "user_json_data", so later checks need no request.
        PostRequest postRequest = OkGo.post("https://app.cardmall.example/api/user/get/info")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD!=null && kProgressHUD.isShowing()==false) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.getString("code");
                    if ("1".equals(code)) {
                        JSONObject dataJson = new JSONObject(data);
                        JSONObject userJson = dataJson.getJSONObject("data");
                        if (userJson != null) {
                            JSONObject userJson2 = userJson.getJSONObject("user");
                            String pushToken = userJson2.optString("pushToken", "");
                            int isValidation = userJson2.optInt("isValidation");
                            if (myApplication != null) {
                                UserInfo userInfo = myApplication.getUserInfo();
                                if(userInfo!=null && userInfo.getData()!=null && userInfo.getData().getUser()!=null) {
                                    UserInfo.UserBean user = userInfo.getData().getUser();
                                    user.setIsValidation(isValidation);
                                    user.setPushToken(pushToken);
                                    if (userInfo != null) {
                                        Gson instance = GsonUtils.getInstance();
                                        String json1 = instance.toJson(userInfo);
                                        SPUtils.put(context, "user_json_data", json1);
                                    }
                                }
                            }
                            // The auth dialog appears only when pushToken is empty and
                            // isValidation is 0. Any other pair starts the chat; for example, a
                            // non-empty token with isValidation 0 still opens it.
                            if (TextUtils.isEmpty(pushToken) && isValidation==0) {
                                AlerDialogUtils.showGoAuthUseChatDialog(ProductDetailActivity.this);
                            } else {
                                startChat();
                            }
                        }
                    } else {
                        String msg = json.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the HUD shown in onStart, whatever the outcome.
                kProgressHUD.dismiss();
            }
        });
    }

    private void startChat() {
        // Does nothing without detail data, or when shopUserId is empty or the literal text "null"
        // in any case, such as "NULL". Otherwise it sends the product card first and then opens
        // the private conversation. The bundle carries the phone and the shop name as the title,
        // and type 9 only for goods that are not points goods.
        if(productDetailInfo!=null && productDetailInfo.getData()!=null) {
            String shopUserId = productDetailInfo.getData().getShopUserId();
            String shopName = productDetailInfo.getData().getShopName();
            int isPoints = productDetailInfo.getData().getIsPoints(); //0,否； 1，是
            if(TextUtils.isEmpty(shopUserId) || "null".equalsIgnoreCase(shopUserId)) {
                return;
            }
            sendMessage2ShoppingServer(); //发送商品消息
            Bundle bundle = new Bundle();
            if(isPoints!=1) { //不是积分商品
                bundle.putInt("type",9);
            }
            bundle.putString("phone",productDetailInfo.getData().getPhone());
            bundle.putString("target_username",shopName);
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, shopUserId,bundle);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back from a WEIXIN share that gave no callback. The flag is
        // cleared at once so this check runs once per share.
        if (isSharing) { //分享结束后没有回调
            isSharing = false;
            //延迟200毫秒，如果页面仍未获取焦点，就关闭dialog
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This runs 200 ms later, after the onStart and onResume that follow onRestart
                    // have had a chance to set isResume. The HUD is closed only when isResume is
                    // still false at that moment.
                    if (!isResume) {
                        Log.i("TAG", "分享成功，留在微信");
                        if (kProgressHUD != null && kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                    }
                }
            }, 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reaching onResume means the user is back on this screen, so the pending-share flag is
        // cleared.
        isSharing = false;
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    protected void onDestroy() {
        // Releases the Umeng share resources held for this activity before the base class tears
        // down.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    /**
     * 结束当前页面
     */
    private void myFinish() {
        // RESULT_OK is set only after a favourite change; otherwise the result is left at the
        // platform default.
        if(backIsNeedRefresh) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through myFinish so a favourite change is reported
        // to the caller; all other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                myFinish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
