/*
 * Shows the buyer's card-trade orders in five lists, one per tab position 0 to 4. It fetches them
 * page by page from the trade API and hands the selected tab's list to the pager adapter through
 * replaceAll with a matching order-type code. Selecting a tab sets orderType (1, 2, 3, 4 or 7),
 * resets the bottom bar and refetches page one. Pull-to-refresh, load-more and search all reuse
 * getListData, and handleList replaces or appends rows in the list of whichever tab is selected
 * when the response arrives. Row buttons come back through the IPCBuyStarCardOperateListener
 * callbacks, which store the tapped row in currSelectPosition; dialogs, network callbacks, pay
 * results and onActivityResult later use that index to patch or remove the same row. Tab 0
 * supports batch payment with a running total, and tab 3 supports a one-key review of up to ten
 * chosen orders; receipt confirmation goes through a pay-password keypad.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.TradeBuyerPayEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NEvaluateTypeRvAdapter;
import com.peldero.cyzsportscard.adapter.PCBuyStarCarVpAdapter;
import com.peldero.cyzsportscard.listener.IPCBuyStarCardOperateListener;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.ConversationCardInfo;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.PCTradeBuyOrderPayDialogFrag;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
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

import io.github.inflationx.calligraphy3.CalligraphyUtils;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * The class is its own click listener only for the back button. Every row action arrives through
 * the IPCBuyStarCardOperateListener methods, which the pager adapter calls after initView
 * registers this activity with setBuyStarCardOperateListener.
 */
public class PCBuyStarCardActivity extends BaseActivity implements View.OnClickListener, IPCBuyStarCardOperateListener {
    private final String TAG = "PCBuyStarCardAct";
    private RelativeLayout parent_view_rl;
    private LinearLayout top_content_ll;
    private ImageButton back_ibtn;
    private ImageButton right_operate_ibtn;
    private EditText search_et;
    private ImageButton my_yijia_ibtn;
    private ImageButton my_jingpai_ibtn;
    private TabLayout tablayout;
    private ViewPager viewpager;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout search_parent_ll;
    private LinearLayout search_ll;
    private LinearLayout all_order_ll;
    private AppBarLayout appbarlayout;
    private LinearLayout tab_parent_ll;
    private TextView go_pay_tv;
    private CheckBox all_choice_cb;
    private TextView total_price_tv;
    private FrameLayout bottom_operate_fl;
    private RelativeLayout bottom_pay_rl;
    private LinearLayout bottom_evaluate_ll;
    private ImageButton onekey_good_evaluate_ibtn;
    private ImageButton onekey_evalu_cancel_ibtn;
    private RecyclerView evaluate_rv;
    private EditText content_et;
    private TextView select_evaluate_count_tv;
    private Button confirm_evaluate_btn;
    private UserInfo userInfo;
    /**
     * Indexed by tab position in addTabs and changeTabItemState. changeTabItemState checks the
     * index against the array length, but addTabs indexes it directly with i up to
     * tabTitles.length - 1, so the tab title array may hold at most six entries.
     */
    private int[] tabUnselectedIcons = new int[]{
            R.mipmap.wait_pay1,
            R.mipmap.wait_send_goods1,
            R.mipmap.wait_receive_goods1,
            R.mipmap.wait_evaluate1,
            R.mipmap.trade_recoke_order1,
            R.mipmap.already_evaluate1
    };
    /**
     * Selected-state counterpart of tabUnselectedIcons, indexed by the same tab positions; the two
     * arrays must stay the same length and in the same order.
     */
    private int[] tabSelectedIcons = new int[]{
            R.mipmap.wait_pay2,
            R.mipmap.wait_send_goods2,
            R.mipmap.wait_receive_goods2,
            R.mipmap.wait_evaluate2,
            R.mipmap.trade_recoke_order2,
            R.mipmap.already_evaluate2
    };
    private String[] tabTitles;
    private PCBuyStarCarVpAdapter pcBuyStarCarVpAdapter;
    private int appBarLayoutTotalHeight;
    private float tabLayoutHeight;
    /**
     * onChoiceItemClick sets this to true just before it unticks all_choice_cb in code. The
     * select-all listener then returns early instead of clearing every other chosen row. The flag
     * goes back to false once the total has been recomputed.
     */
    private boolean isInterruptCheckEvent;
    /**
     * One backing list per tab: position 0 uses waitPayList, 1 waitSendGoodsList, 2
     * waitReceiveGoodsPayList, 3 waitEvaluateList and 4 allRevokeOrderList. Row positions from
     * adapter callbacks index into the selected tab's list, and the adapter's chosen-position
     * lists index into waitPayList and waitEvaluateList.
     */
    private List<PCBuyOrSaleStarCardInfo> waitPayList = new ArrayList<>();
    private List<PCBuyOrSaleStarCardInfo> waitSendGoodsList = new ArrayList<>();
    private List<PCBuyOrSaleStarCardInfo> waitReceiveGoodsPayList = new ArrayList<>();
    private List<PCBuyOrSaleStarCardInfo> waitEvaluateList = new ArrayList<>();
    private List<PCBuyOrSaleStarCardInfo> allRevokeOrderList = new ArrayList<>();
    /**
     * Server filter sent as orderType. It starts at 1 to match tab 0, and updateOrderType rewrites
     * it as 1, 2, 3, 4 or 7. parseJson also reads it and forces state 7 on every parsed row when
     * it is 7.
     */
    private int orderType = 1;
    /**
     * True for full reloads started by goRefreshData and false for load-more. getListData's
     * callbacks use it to pick finishRefresh or finishLoadMore and to decide whether a failed page
     * rolls pageNum back. handleList uses it to choose between replacing and appending.
     */
    private boolean isPullDownRefresh = false;
    private CustomPopWindow customPopWindow;
    private KProgressHUD kProgressHUD;
    private boolean isLoadingData;
    /**
     * Holds the isPayPassword string from the user info response. getUserInfo acts only on "0" (no
     * password set) and "1" (password set); any other value opens nothing.
     */
    private String isPayPassword = "";
    private AlertDialog openPermissionDialog;
    private NEvaluateTypeRvAdapter nEvaluateTypeRvAdapter;
    /**
     * Current search text, sent as searchParam. Edits only update this field; a request goes out
     * only when the field is emptied or the keyboard search action is pressed.
     */
    private String word = "";
    /**
     * Preset review texts from resources. initView copies them into allEvaluateTypeList, which
     * backs the preset grid.
     */
    private String[] buyerGoodEvaluateItems;
    /**
     * 买方全部评价的类型
     */
    private List<String> allEvaluateTypeList = new ArrayList<>();
    /**
     * Page index, starting at 1. goRefreshData and a search set it to 1, and load-more increments
     * it before the request. A failed or non-success load-more decrements it again, so the next
     * load-more asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Index of the last tapped row in the selected tab's list, -1 before any tap. Every row
     * callback writes it, and dialogs, network callbacks, pay results and onActivityResult read it
     * later to find the row to patch or remove. Nothing in this class resets it on a tab switch or
     * reload.
     */
    private int currSelectPosition = -1;
    private CustomPopWindow popWindow;
    /**
     * Keeps the password keypad created by showInputPwdDialog so that requestComfirmReceiveGoods
     * and showPayPwdErrorDialog can clear or dismiss it after the server answers.
     */
    private KeyboardDialog keyboardDialog;
    private WxPayResultReceiver wxPayResultReceiver;
    /**
     * Integer flags from the launching intent, 0 when absent. An is_cumulate value of 1 turns on
     * the cumulate option in the adapter, and the value is also forwarded to the detail screen.
     * is_super_permission is forwarded to the auction list screen.
     */
    private int isCumulatePermession;
    private int isSupperAccountPermession;
    /**
     * Balances filled from the user info response in getKaJinData and read by showPayPopupwindow.
     * remainMoney is compared directly with an order's totalPrice, so both are in the same unit;
     * both are divided by 100 for display.
     */
    private double remainBeansTotalNum;
    private double remainMoney;
    /**
     * Cap on rows chosen for a one-key review. onChoiceItemClick checks the chosen count against
     * it and also writes it into the limit message.
     */
    private final int GOOD_EVALUATE_MAX_SIZE = 10;

    /**
     * The subscription uses ThreadMode.MAIN, so this runs on the main thread and may touch views.
     * Only operate type 2 acts: it resets the bottom bar, then reloads page one of the selected
     * tab and the badge counts. Other types and a null event are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWaitPayDataEventBus(TradeBuyerPayEventMsg tradeBuyerPayEventMsg) {
        //刷新数据
        if (tradeBuyerPayEventMsg == null) {
            return;
        }
        int operateType = tradeBuyerPayEventMsg.getOperateType();
        if (operateType == 2) {
            resetBottomViewState();
            goRefreshData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views by id.
        setContentView(R.layout.activity_pcbuy_star_card);
        userInfo = myApplication.getUserInfo();
        tabTitles = getResources().getStringArray(R.array.buy_star_card_tabs);
        // Copies the base class's progress HUD into this class's own field of the same name, which
        // the request callbacks below use.
        kProgressHUD = super.kProgressHUD;
        Intent intent = getIntent();
        // Both permission flags default to 0 when the launching intent lacks them. They must be
        // read before initView, which passes the cumulate flag to the adapter.
        isSupperAccountPermession = intent.getIntExtra("is_super_permission", 0);
        isCumulatePermession = intent.getIntExtra("is_cumulate", 0);
        // Loaded before initView because initView fills the preset review grid from this array.
        buyerGoodEvaluateItems = getResources().getStringArray(R.array.buyer_good_evluate_items);
        initView();
        // Listeners are attached before the push branch below, so selecting a tab there goes
        // through onTabSelected and loads that tab's list.
        setViewListener();
        // A type extra marks an opening from a push message. The value 3 selects the tab at index
        // 2; any other value except -1 starts no list request here.
        int intExtra = intent.getIntExtra("type", -1);
        if (intExtra != -1) {//点击推送过来的消息
            if (intExtra == 3) {
                tablayout.getTabAt(2).select();//刷新相应的列表
            }
        } else {
            // Tab 0 is already selected by setupWithViewPager, so no selection event fires for it;
            // its first page is requested directly instead.
            getListData(true);
        }
        // Registered last so events reach a fully built screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        // Runs each time the screen becomes visible, for example after returning from a detail
        // screen, so the tab badges are refetched separately from the list.
        super.onStart();
        //请求订单数量
        getOrdersCount();
    }

    /**
     * Binds the views, builds the four-column preset grid and the pager adapter, then links the
     * tab layout to the pager and gives each tab a custom view. The order matters: addTabs must
     * run after setupWithViewPager, because that call creates the tabs whose custom views addTabs
     * sets.
     */
    private void initView() {
        parent_view_rl = (RelativeLayout) findViewById(R.id.parent_view_rl);
        top_content_ll = (LinearLayout) findViewById(R.id.top_content_ll);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        right_operate_ibtn = (ImageButton) findViewById(R.id.right_operate_ibtn);
        search_et = (EditText) findViewById(R.id.search_et);
        my_yijia_ibtn = (ImageButton) findViewById(R.id.my_yijia_ibtn);
        my_jingpai_ibtn = (ImageButton) findViewById(R.id.my_jingpai_ibtn);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        search_parent_ll = (LinearLayout) findViewById(R.id.search_parent_ll);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);
        all_order_ll = (LinearLayout) findViewById(R.id.all_order_ll);
        appbarlayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        tab_parent_ll = (LinearLayout) findViewById(R.id.tab_parent_ll);
        my_jingpai_ibtn = (ImageButton) findViewById(R.id.my_jingpai_ibtn);
        my_yijia_ibtn = (ImageButton) findViewById(R.id.my_yijia_ibtn);
        go_pay_tv = (TextView) findViewById(R.id.go_pay_tv);
        all_choice_cb = (CheckBox) findViewById(R.id.all_choice_cb);
        total_price_tv = (TextView) findViewById(R.id.total_price_tv);
        bottom_operate_fl = (FrameLayout) findViewById(R.id.bottom_operate_fl);
        bottom_pay_rl = (RelativeLayout) findViewById(R.id.bottom_pay_rl);
        bottom_evaluate_ll = (LinearLayout) findViewById(R.id.bottom_evaluate_ll);
        onekey_good_evaluate_ibtn = (ImageButton) findViewById(R.id.onekey_good_evaluate_ibtn);
        onekey_evalu_cancel_ibtn = (ImageButton) findViewById(R.id.onekey_evalu_cancel_ibtn);
        evaluate_rv = (RecyclerView) findViewById(R.id.evaluate_rv);
        content_et = (EditText) findViewById(R.id.content_et);
        select_evaluate_count_tv = (TextView) findViewById(R.id.select_evaluate_count_tv);
        confirm_evaluate_btn = (Button) findViewById(R.id.confirm_evaluate_btn);
        int quarter;
        // One dimension value supplies both the horizontal and the vertical item spacing of the
        // preset grid.
        quarter = (int) getResources().getDimension(R.dimen.qb_px_12);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        evaluate_rv.setLayoutManager(gridLayoutManager);
        evaluate_rv.addItemDecoration(new CommonItemDecoration(quarter, quarter));
        // Clearing first stops the presets from being added twice if initView runs again.
        if (allEvaluateTypeList.size() > 0) {
            allEvaluateTypeList.clear();
        }
        allEvaluateTypeList.addAll(Arrays.asList(buyerGoodEvaluateItems));
        if (nEvaluateTypeRvAdapter == null) {
            // The adapter is created once and bound to allEvaluateTypeList, the same list whose
            // texts the preset click handler copies into content_et.
            nEvaluateTypeRvAdapter = new NEvaluateTypeRvAdapter(context, R.layout.n_item_rv_onekey_good_evaluate_layout, allEvaluateTypeList);
            evaluate_rv.setAdapter(nEvaluateTypeRvAdapter);
        }

        // The right header button is switched on here and opens the customer service screen
        // through the listener set in setViewListener.
        right_operate_ibtn.setVisibility(View.VISIBLE);
        right_operate_ibtn.setBackgroundResource(R.mipmap.kaliao_contact_server);

        if (pcBuyStarCarVpAdapter == null) {
            // The adapter starts on order type 1 to match tab 0. It receives this activity as the
            // listener for every row action, and cumulate support only when the is_cumulate flag
            // equals 1.
            pcBuyStarCarVpAdapter = new PCBuyStarCarVpAdapter(context, tabTitles);
            pcBuyStarCarVpAdapter.updataOrderType(orderType);
            pcBuyStarCarVpAdapter.setBuyStarCardOperateListener(this);
            pcBuyStarCarVpAdapter.setCanCumulate(isCumulatePermession == 1);
        }

        // An offscreen limit of 5 keeps five pages alive on each side of the current one, so with
        // up to six pages none is destroyed when tabs change.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(pcBuyStarCarVpAdapter);


        // setupWithViewPager rebuilds the tabs from the adapter's titles, so addTabs must come
        // after it to attach the custom tab views.
        tablayout.setupWithViewPager(viewpager);
        //添加tab
        addTabs();
    }

    /**
     * 改变顶部布局的滚动标志
     */
    private void changeAppBarLaoutFlag(int flag) {
        // Does nothing when the top view is missing or its parent is not an AppBarLayout. New
        // scroll flags only take effect through the setLayoutParams call that follows; a flag
        // value of 0 keeps the header from scrolling.
        if (top_content_ll != null) {
            ViewGroup.LayoutParams layoutParams = top_content_ll.getLayoutParams();
            if (layoutParams instanceof AppBarLayout.LayoutParams) {
                ((AppBarLayout.LayoutParams) layoutParams).setScrollFlags(flag);
                top_content_ll.setLayoutParams(layoutParams);
            }
        }
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        right_operate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NTCServerActivity.class);
                intent.putExtra("nick_name",nickName);
                startActivity(intent);
            }
        });
        // For each new selection, in this order: reset the bottom bar for the new tab, which also
        // clears pay and review selections; restyle the tab; switch orderType; show the review
        // button only on tab 3; reload page one; fetch the counts. updateOrderType must run before
        // goRefreshData, because getListData sends orderType.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tablayout.getSelectedTabPosition();
                resetBottomViewState();
                changeTabItemState(true, tab);
                updateOrderType(tab.getPosition());
                changeOnekeyEvaluateViewState();
                goRefreshData();
                // goRefreshData has already requested the counts. getOrdersCount cancels tag 63
                // before sending, so this second call replaces the first request rather than
                // running beside it.
                getOrdersCount();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabItemState(false, tab);
            }

            // Tapping the current tab again does nothing, so it does not reload the list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        refreshLayout.setEnableNestedScroll(true);
        // Load-more starts switched off; handleList switches it on only after a page of 10 or more
        // rows arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum moves forward before the request, and getListData moves it back if the
                // page fails, so the next attempt asks for the same page.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        my_jingpai_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的竞拍
                Intent intent = new Intent(context, MyAuctioningListAct.class);
                intent.putExtra("type", 2);
                // The super-permission flag from the launching intent is passed on unchanged to
                // the auction list.
                intent.putExtra("is_super_permission", isSupperAccountPermession);
                startActivity(intent);
            }
        });
        my_yijia_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的议价
                Intent intent = new Intent(context, MyBargainingBuyListAct.class);
                startActivity(intent);
            }
        });
        // Runs on every layout pass and records the app bar's scroll range and the tab height,
        // which are then logged.
        appbarlayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                appBarLayoutTotalHeight = appbarlayout.getTotalScrollRange();
                tabLayoutHeight = tablayout.getHeight();
                Log.d(TAG, "appBarLayoutTotalHeight,tabLayoutHeight---->" + appBarLayoutTotalHeight + "," + tabLayoutHeight);
            }
        });
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });

        // Batch payment. The pay dialog does not open when no row is chosen. It receives the
        // chosen count, the summed price and the comma-joined order numbers and ids, and
        // is_multi_order is true only for two or more rows. Example: rows 0 and 2 chosen, priced
        // 1500 and 2500, both online, give total_price 4000.0 and pay_order_num 2.
        go_pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pcBuyStarCarVpAdapter != null) {//批量待支付操作
                    List<Integer> allwaitPayChoicedList = pcBuyStarCarVpAdapter.getAllwaitPayChoicedList();
                    if (allwaitPayChoicedList.size() <= 0) {
                        ToastUtils.show(context, getString(R.string.n_pllease_choice_pay));
                        return;
                    }
                }
                // The total stays in the stored price unit here; only the display values elsewhere
                // are divided by 100.
                double totalPrice = calculateTotalPrice();
                PCTradeBuyOrderPayDialogFrag payDialogFrag = new PCTradeBuyOrderPayDialogFrag();
                Bundle bundle = new Bundle();
                boolean isMultiOrder = false;
                if (pcBuyStarCarVpAdapter != null) {
                    List<Integer> allwaitPayChoicedList = pcBuyStarCarVpAdapter.getAllwaitPayChoicedList();
                    int size = allwaitPayChoicedList.size();
                    bundle.putInt("pay_order_num", size);
                    isMultiOrder = size > 1;
                }
                bundle.putDouble("total_price", totalPrice);
                bundle.putString("sell_order_no", getChoiceSellNos());
                bundle.putString("sell_order_ids", getChoiceOrderIds());
                bundle.putBoolean("is_multi_order", isMultiOrder);
                payDialogFrag.setMyArguments(bundle);
                payDialogFrag.show(getSupportFragmentManager(), "payFrag");
            }
        });
        // Select-all toggle for the pay tab. When no row is payable online (state 1 with isDownPay
        // other than 1), the listener flips the box straight back to its previous value, so the
        // box cannot be ticked on a list of offline-only or empty orders.
        all_choice_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //全选和全部清除
                if (isInterruptCheckEvent) {
                    return;
                }
                if (pcBuyStarCarVpAdapter != null) {
                    boolean existWaitPayOrder = isExistWaitPayOrder();
                    if (existWaitPayOrder) {
                        if (isChecked) {
                            pcBuyStarCarVpAdapter.checkAll();
                            // The sum is divided by 100 and shown with two decimals; for example,
                            // a total of 4000 appears as 40.00.
                            total_price_tv.setText(StringUtils.formatPriceTo2Decimal(calculateTotalPrice() / 100));
                        } else {
                            pcBuyStarCarVpAdapter.clearAllCheck();
                            total_price_tv.setText("0.00");
                        }
                    } else {
                        all_choice_cb.setChecked(!isChecked);
                    }
                }
            }
        });

        if (nEvaluateTypeRvAdapter != null) {
            // Tapping an unmarked preset marks it and copies its text into the review box. Tapping
            // the marked preset again changes nothing. Emptying the box later unmarks every preset
            // through the text watcher below.
            nEvaluateTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!nEvaluateTypeRvAdapter.isChecked(position)) {
                        nEvaluateTypeRvAdapter.check(position);
                        content_et.setText(allEvaluateTypeList.get(position));
                    }
                }
            });
        }
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    if (text.length() >= 100) {
                        ToastUtils.show(context, getString(R.string.trans_evaluate_limit));
                    }
                } else {
                    //清空类型选择
                    if (nEvaluateTypeRvAdapter != null) {
                        nEvaluateTypeRvAdapter.clearAllCheck();
                    }
                }
                if (!TextUtils.isEmpty(text)) {
                    confirm_evaluate_btn.setEnabled(true);
                } else {
                    confirm_evaluate_btn.setEnabled(false);
                }
            }
        });
        onekey_good_evaluate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that comes too soon after the previous one, so a fast double tap
                // cannot reopen the bar and wipe its state.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                bottomEvaluateViewState(true);
            }
        });
        onekey_evalu_cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收起键盘
                if (KeyboardUtils.isSoftInputVisible(PCBuyStarCardActivity.this)) {
                    KeyboardUtils.toggleSoftInput();
                }
                bottomEvaluateViewState(false);
            }
        });
        confirm_evaluate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen positions are read before validation. checkOnekeyGoodEvalu shows a
                // toast when none are chosen and returns false for empty text; only after both
                // checks pass are the positions turned into ids and sent.
                List<Integer> waitEvaluateIds = pcBuyStarCarVpAdapter.getAllWaitEvaluateChoicedList();
                String evaluaContent = content_et.getText().toString();
                boolean b = checkOnekeyGoodEvalu();
                if (b) {
                    //一键好评
                    String orderIds = getOneKeyGoodEvaluaOrderIds(waitEvaluateIds);
                    requestOneKeyGoodEvalua(evaluaContent, orderIds);
                }
            }
        });
        searchListener();
    }

    /**
     * 获取一键好评的订单id
     *
     * @param waitEvaluateIds
     * @return
     */
    private String getOneKeyGoodEvaluaOrderIds(List<Integer> waitEvaluateIds) {
        StringBuffer sb = new StringBuffer();
        List<Integer> itemIds = new ArrayList<>();
        if (waitEvaluateIds.size() > 0) {
            for (int pos = 0; pos < waitEvaluateIds.size(); pos++) {
                int i = waitEvaluateIds.get(pos).intValue();
                if (i > -1 && i < waitEvaluateList.size()) {
                    PCBuyOrSaleStarCardInfo waitEvaluateInfo = waitEvaluateList.get(i);
                    itemIds.add(waitEvaluateInfo.getId());
                }
            }
            // The ids are collected first and joined afterwards, so a skipped position leaves no
            // empty entry between commas.
            for (int i = 0; i < itemIds.size(); i++) {
                sb.append(itemIds.get(i));
                if (i < itemIds.size() - 1) {
                    sb.append(",");
                }
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * 检测一键好评的输入
     */
    private boolean checkOnekeyGoodEvalu() {
        // With no adapter the selection check is skipped and only the text is checked.
        if (pcBuyStarCarVpAdapter != null) {
            List<Integer> waitEvaluateIds = pcBuyStarCarVpAdapter.getAllWaitEvaluateChoicedList();
            if (waitEvaluateIds.size() <= 0) {
                ToastUtils.show(context, getString(R.string.please_select_wait_evaluate_item));
                return false;
            }
        }
        String content = content_et.getText().toString();
        // Empty text returns false without a toast; the confirm button is already disabled in that
        // case by the text watcher.
        if (!TextUtils.isEmpty(content)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 一键好评
     */
    private void requestOneKeyGoodEvalua(String content, String orderIds) {
        // Tagged with the activity so the cancelTag(this) in onDestroy also stops this request if
        // the screen closes first.
        PostRequest postRequest = OkGo.<String>post("https://trade-api.example/api/sellorder/one-evaluate-order").tag(this);
        postRequest.params("userId", userId)
                .params("token", token)
                .params("message", content)
                .params("orderIds", orderIds)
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // On code 1 the chosen rows are cleared, the review bar is reopened
                            // empty through bottomEvaluateViewState(true) and the tab reloads from
                            // page one. The server message is shown for every code that parses.
                            if (code == 1) {
                                if (pcBuyStarCarVpAdapter != null) {
                                    pcBuyStarCarVpAdapter.clearAllCheck();
                                }
                                bottomEvaluateViewState(true);
                                goRefreshData();
                            }
                            ToastUtils.show(context, msg);
                        } catch (JSONException e) {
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
                        // onFinish runs after both success and error, so the HUD shown in onStart
                        // is closed on either outcome.
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    /**
     * Counts rows that can be paid online: state 1 and isDownPay exactly 0.
     * handlePaySuccessedTotalPriceLogic compares this count with the number of chosen rows to
     * decide whether select-all stays ticked.
     */
    private int getWaitPayItemCount() {
        int count = 0;
        for (int position = 0; position < waitPayList.size(); position++) {
            PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitPayList.get(position);
            int state = pcBuyOrSaleStarCardInfo.getState();
            int isDownPay = pcBuyOrSaleStarCardInfo.getIsDownPay();
            if (state == 1 && isDownPay == 0) {//待支付且非线下支付
                count++;
            }
        }
        return count;
    }

    /**
     * 判断是否存在待付款的订单
     *
     * @return
     */
    private boolean isExistWaitPayOrder() {
        boolean isExistWaitPayOrder = false;
        for (int position = 0; position < waitPayList.size(); position++) {
            PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitPayList.get(position);
            int state = pcBuyOrSaleStarCardInfo.getState();
            int isDownPay = pcBuyOrSaleStarCardInfo.getIsDownPay();
            if (state == 1) {//待支付状态
                if (isDownPay != 1) {
                    isExistWaitPayOrder = true;
                    break;
                }
            }
        }
        return isExistWaitPayOrder;
    }

    /**
     * 获取选中的订单的订单号
     *
     * @return
     */
    private String getChoiceSellNos() {
        StringBuffer sb = new StringBuffer();
        List<Integer> allwaitPayChoicedList = pcBuyStarCarVpAdapter.getAllwaitPayChoicedList();
        for (int position = 0; position < allwaitPayChoicedList.size(); position++) {
            int i = allwaitPayChoicedList.get(position);
            if (i >= 0 && i < waitPayList.size()) {
                PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitPayList.get(i);
                sb.append(pcBuyOrSaleStarCardInfo.getSellOrderNo());
                if (position < allwaitPayChoicedList.size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }


    /**
     * 获取选中订单的id
     *
     * @return
     */
    private String getChoiceOrderIds() {
        StringBuffer sb = new StringBuffer();
        List<Integer> allwaitPayChoicedList = pcBuyStarCarVpAdapter.getAllwaitPayChoicedList();
        for (int position = 0; position < allwaitPayChoicedList.size(); position++) {
            int i = allwaitPayChoicedList.get(position);
            if (i >= 0 && i < waitPayList.size()) {
                PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitPayList.get(i);
                sb.append(pcBuyOrSaleStarCardInfo.getId() + "");
                if (position < allwaitPayChoicedList.size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 计算总价
     *
     * @return
     */
    private double calculateTotalPrice() {
        double totalPrice = 0;
        if (pcBuyStarCarVpAdapter != null) {
            List<Integer> allwaitPayChoicedList = pcBuyStarCarVpAdapter.getAllwaitPayChoicedList();
            for (int position = 0; position < allwaitPayChoicedList.size(); position++) {
                int i = allwaitPayChoicedList.get(position);
                PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitPayList.get(i);
                if (pcBuyOrSaleStarCardInfo.getIsDownPay() != 1) {
                    totalPrice = totalPrice + pcBuyOrSaleStarCardInfo.getTotalPrice();
                }
            }
        }
        return totalPrice;
    }

    /**
     * 重置按钮状态
     */
    private void resetBottomViewState() {
        int position = tablayout.getSelectedTabPosition();
        if (position == 0 && waitPayList.size() > 0) {
            bottom_operate_fl.setVisibility(View.VISIBLE);
            bottom_pay_rl.setVisibility(View.VISIBLE);
            bottom_evaluate_ll.setVisibility(View.GONE);
        } else if (position == 3 && waitEvaluateList.size() > 0) {
            bottom_operate_fl.setVisibility(View.GONE);
            bottom_pay_rl.setVisibility(View.GONE);
            bottom_evaluate_ll.setVisibility(View.GONE);
            onekey_good_evaluate_ibtn.setVisibility(View.VISIBLE);
        } else {
            bottom_operate_fl.setVisibility(View.GONE);
            bottom_pay_rl.setVisibility(View.GONE);
            bottom_evaluate_ll.setVisibility(View.GONE);
            onekey_good_evaluate_ibtn.setVisibility(View.GONE);
        }
        // Leaving the pay tab in its starting state: no chosen rows, select-all unticked and a
        // zero total.
        if (position == 0) {
            if (pcBuyStarCarVpAdapter != null) {
                pcBuyStarCarVpAdapter.clearAllCheck();
            }
            all_choice_cb.setChecked(false);
            total_price_tv.setText("0.00");
        }
        // Returning to the review tab clears the preset mark, hides the row checkboxes, drops
        // chosen rows and empties the text, so the chosen-count label goes back to its starting
        // text.
        if (position == 3) {
            //恢复初始状态
            if (nEvaluateTypeRvAdapter != null) {
                if (nEvaluateTypeRvAdapter.getCurrSelectedPositionn() > -1) {
                    nEvaluateTypeRvAdapter.clearAllCheck();
                }
            }
            if (pcBuyStarCarVpAdapter != null) {
                pcBuyStarCarVpAdapter.isShowCheck(false);
                pcBuyStarCarVpAdapter.clearAllCheck();
            }
            content_et.setText("");
            select_evaluate_count_tv.setText(getString(R.string.goodevluate_max_count_desc));
        }
    }

    /**
     * 改变底部的显示状态
     *
     * @param evaluateShow
     */
    private void bottomEvaluateViewState(boolean evaluateShow) {
        if (evaluateShow) {//一键好评
            bottom_operate_fl.setVisibility(View.VISIBLE);
            bottom_evaluate_ll.setVisibility(View.VISIBLE);
            bottom_pay_rl.setVisibility(View.GONE);
            onekey_good_evaluate_ibtn.setVisibility(View.GONE);
            if (pcBuyStarCarVpAdapter != null) {
                pcBuyStarCarVpAdapter.isShowCheck(true);
            }
        } else {
            bottom_operate_fl.setVisibility(View.GONE);
            bottom_evaluate_ll.setVisibility(View.GONE);
            bottom_pay_rl.setVisibility(View.GONE);
            onekey_good_evaluate_ibtn.setVisibility(View.VISIBLE);
            if (pcBuyStarCarVpAdapter != null) {
                pcBuyStarCarVpAdapter.isShowCheck(false);
            }
        }
        if (nEvaluateTypeRvAdapter != null) {
            if (nEvaluateTypeRvAdapter.getCurrSelectedPositionn() > -1) {
                nEvaluateTypeRvAdapter.clearAllCheck();
            }
        }
        if (pcBuyStarCarVpAdapter != null) {
            if (pcBuyStarCarVpAdapter.getAllWaitEvaluateChoicedList().size() > 0) {
                pcBuyStarCarVpAdapter.clearAllCheck();
            }
        }
        content_et.setText("");
        select_evaluate_count_tv.setText(getString(R.string.goodevluate_max_count_desc));
    }

    /**
     * Shows the button on tab 3 even before that tab's list loads; handleList hides it again if
     * the loaded list turns out empty.
     */
    private void changeOnekeyEvaluateViewState() {
        if (tablayout.getSelectedTabPosition() == 3) {//一键好评
            onekey_good_evaluate_ibtn.setVisibility(View.VISIBLE);
        } else {
            onekey_good_evaluate_ibtn.setVisibility(View.GONE);
        }
    }


    private void searchListener() {
        // Tapping the collapsed search bar expands it and gives focus and the keyboard to the text
        // field. The parent stops taking clicks and focus so that later taps reach the field.
        search_parent_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_ll.setVisibility(View.VISIBLE);
                search_parent_ll.setClickable(false);
                search_parent_ll.setFocusable(false);
                search_parent_ll.setFocusableInTouchMode(false);
                search_et.setFocusable(true);
                search_et.setFocusableInTouchMode(true);
                search_et.requestFocus();
                KeyboardUtils.showSoftInput(PCBuyStarCardActivity.this);
            }
        });
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty edits only store the word. Emptying the field reloads page one
                // straight away, so the unfiltered list returns without pressing search.
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    word = str;
                } else {
                    word = "";
                    goRefreshData();
                }
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. A non-empty query reloads page
                // one with the stored word; because isShowDialog is true, handleList replaces the
                // list whatever isPullDownRefresh holds.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(PCBuyStarCardActivity.this);
                    if (TextUtils.isEmpty(search_et.getText().toString())) {
                        ToastUtils.show(context, getString(R.string.please_input_order));
                    } else {
                        pageNum = 1;
                        getListData(true);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        //全部订单
        all_order_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 182 makes onActivityResult reload the selected tab when the
                // all-orders screen returns RESULT_OK.
                Intent intent = new Intent(context, TransBuyAllOrderListActivity.class);
                startActivityForResult(intent, 182);
            }
        });
    }

    /**
     * Fetches per-status counts and writes them into the badges of tabs 0 to 3. A count above 99
     * shows "99+", and 0 hides the badge but keeps its space. Example: noPayCounts 120 shows "99+"
     * and 5 shows "5". Without user data nothing is sent.
     */
    private void getOrdersCount() {
        // Cancelling tag 63 first drops any count request still running, so quick repeated calls
        // leave only the newest.
        OkGo.getInstance().cancelTag(63);
        final UserInfo.UserBean userBean;
        if (userInfo != null && userInfo.getData() != null &&
                userInfo.getData().getUser() != null) {
            userBean = userInfo.getData().getUser();
        } else {
            return;
        }
        PostRequest postRequest = OkGo.<String>post("https://trade-api.example/api/sellorder/countSellOrders-new").tag(63);
        postRequest.params("userId", userBean.getId())
                .params("token", userBean.getSysToken())
                .params("userType", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, "getOrdersCount");
                        String data = response.body();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(data);
                            object = object.getJSONObject("data");
                            // optInt returns 0 for a missing key, so a count absent from the
                            // response hides that badge.
                            int noPayCounts = object.optInt("noPayCounts");
                            int dropShipCounts = object.optInt("dropShipCounts");
                            int waitReceCounts = object.optInt("waitReceCounts");
                            int assessCounts = object.optInt("assessCounts");
                            int revokeCounts = object.optInt("revokeCounts");
                            int tabCount = tablayout.getTabCount();
                            for (int i = 0; i < tabCount; i++) {
                                TabLayout.Tab tab = tablayout.getTabAt(i);
                                // The custom views come from addTabs, which must have run before a
                                // response arrives.
                                View customView = tab.getCustomView();
                                TextView tabitemTv = customView.findViewById(R.id.tabitem_tv);
                                TextView countTv = customView.findViewById(R.id.count_tv);
                                if (i == 0) {
                                    if (noPayCounts > 0) {
                                        countTv.setVisibility(View.VISIBLE);
                                        if (noPayCounts > 99) {
                                            countTv.setText("99+");
                                        } else {
                                            countTv.setText(noPayCounts + "");
                                        }
                                    } else {
                                        countTv.setVisibility(View.INVISIBLE);
                                    }
                                } else if (i == 1) {
                                    if (dropShipCounts > 0) {
                                        countTv.setVisibility(View.VISIBLE);
                                        if (dropShipCounts > 99) {
                                            countTv.setText("99+");
                                        } else {
                                            countTv.setText(dropShipCounts + "");
                                        }
                                    } else {
                                        countTv.setVisibility(View.INVISIBLE);
                                    }
                                } else if (i == 2) {
                                    if (waitReceCounts > 0) {
                                        countTv.setVisibility(View.VISIBLE);
                                        if (waitReceCounts > 99) {
                                            countTv.setText("99+");
                                        } else {
                                            countTv.setText(waitReceCounts + "");
                                        }
                                    } else {
                                        countTv.setVisibility(View.INVISIBLE);
                                    }
                                } else if (i == 3) {
                                    if (assessCounts > 0) {
                                        countTv.setVisibility(View.VISIBLE);
                                        if (assessCounts > 99) {
                                            countTv.setText("99+");
                                        } else {
                                            countTv.setText(assessCounts + "");
                                        }
                                    } else {
                                        countTv.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Full reload: back to page 1, and marked as a refresh so that handleList replaces the list
     * rather than appending to it; the badge counts are refetched as well.
     */
    private void goRefreshData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
        getOrdersCount();
    }

    /**
     * Maps a tab position to the server order type: 0 to 1, 1 to 2, 2 to 3, 3 to 4 and 4 to 7. Any
     * other position, or a missing adapter, leaves orderType unchanged.
     */
    public void updateOrderType(int currTabItemPosition) {
        if (pcBuyStarCarVpAdapter != null) {
            switch (currTabItemPosition) {
                case 0:
                    orderType = 1;
                    pcBuyStarCarVpAdapter.updataOrderType(1);
                    break;
                case 1:
                    orderType = 2;
                    pcBuyStarCarVpAdapter.updataOrderType(2);
                    break;
                case 2:
                    orderType = 3;
                    pcBuyStarCarVpAdapter.updataOrderType(3);
                    break;
                case 3:
                    orderType = 4;
                    pcBuyStarCarVpAdapter.updataOrderType(4);
                    break;
                case 4:
                    orderType = 7;
                    pcBuyStarCarVpAdapter.updataOrderType(7);
                    break;
            }
        }
    }

    /**
     * Builds each tab's custom view. Tab 0 starts styled as selected, with the medium font and its
     * badge removed from the layout (GONE). The other tabs start unselected, with the badge space
     * kept (INVISIBLE) so getOrdersCount can show a count without shifting the layout.
     */
    private void addTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            View inflate = View.inflate(context, R.layout.trans_order_tab_layout2, null);
            TextView tabitem_tv = (TextView) inflate.findViewById(R.id.tabitem_tv);
            TextView count_tv = (TextView) inflate.findViewById(R.id.count_tv);
            ImageView pic_iv = (ImageView) inflate.findViewById(R.id.pic_iv);
            if (i == 0) {//默认选择第一项
                //改变文字样式、大小以及对应的选中图片
                tabitem_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
                tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                CalligraphyUtils.applyFontToTextView(context, tabitem_tv, "fonts/SourceHanSansCN-Medium.ttf");
                count_tv.setVisibility(View.GONE);
                pic_iv.setBackgroundResource(tabSelectedIcons[i]);
            } else {
                tabitem_tv.setTextColor(getResources().getColor(R.color.n_medium_black_7e7e8a));
                tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tabitem_tv.setTypeface(Typeface.DEFAULT);
                count_tv.setVisibility(View.INVISIBLE);
                pic_iv.setBackgroundResource(tabUnselectedIcons[i]);
            }
            tabitem_tv.setText(tabTitles[i]);
            // getTabAt(i) needs the tabs that setupWithViewPager created from the adapter, one per
            // title.
            tablayout.getTabAt(i).setCustomView(inflate);
        }
    }


    /**
     * Restyles one tab's custom view for the selected or unselected state. The icon is chosen by
     * tab position and skipped when the position is outside the icon arrays. Selecting applies the
     * medium font, and unselecting goes back to the default typeface.
     */
    private void changeTabItemState(boolean isSelected, TabLayout.Tab tab) {
        int position = tab.getPosition();
        View customView = tab.getCustomView();
        TextView tabitem_tv = (TextView) customView.findViewById(R.id.tabitem_tv);
        ImageView pic_iv = (ImageView) customView.findViewById(R.id.pic_iv);
        if (isSelected) {
            tabitem_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
            tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            if (position >= 0 && position < tabSelectedIcons.length) {
                pic_iv.setBackgroundResource(tabSelectedIcons[position]);
            }
            CalligraphyUtils.applyFontToTextView(context, tabitem_tv, "fonts/SourceHanSansCN-Medium.ttf");
        } else {
            tabitem_tv.setTextColor(getResources().getColor(R.color.n_medium_black_7e7e8a));
            tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            if (position >= 0 && position < tabUnselectedIcons.length) {
                pic_iv.setBackgroundResource(tabUnselectedIcons[position]);
            }
            tabitem_tv.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is routed here; the other views have their own listeners.
        if (v.getId() == R.id.back_ibtn) {
            finish();
        }
    }

    /**
     * 获取列表数据
     *
     * @param isShowDialog
     */
    private void getListData(final boolean isShowDialog) {
        UserInfo.UserBean userBean;
        if (userInfo != null && userInfo.getData() != null &&
                userInfo.getData().getUser() != null) {
            userBean = userInfo.getData().getUser();
        } else {
            return;
        }
        PostRequest postRequest = OkGo.<String>post("https://trade-api.example/api/sellorder/sellOrder-list-new").tag(this);
        postRequest.params("userId", userBean.getId())
                .params("token", userBean.getSysToken())
                .params("pageNum", pageNum)
                .params("userType", 2)
                .params("orderType", orderType)
                .params("isNewVersion", 1);
        //搜索
        if (!TextUtils.isEmpty(word)) {
            // An empty search still sends searchParam, as an empty string.
            postRequest.params("searchParam", word);
        } else {
            postRequest.params("searchParam", "");
        }
        postRequest
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (isShowDialog) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            // getString converts a numeric code to text, so both 1 and "1" in the
                            // JSON pass this test.
                            if ("1".equals(code)) {
                                handleList(isShowDialog, body);
                            } else if (!isShowDialog && !isPullDownRefresh) {
                                pageNum--;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Parses the body and puts the rows into the list of the tab selected now, not the one
     * selected when the request was sent. A replace clears that list first; load-more appends.
     * Example: a refresh on tab 1 that returns 3 rows replaces waitSendGoodsList with those rows,
     * lets the header scroll and switches load-more off.
     */
    private void handleList(boolean isShowDialog, String body) {
        List<PCBuyOrSaleStarCardInfo> list = parseJson(body);
        if (list != null) {
            int position = tablayout.getSelectedTabPosition();
            if (isShowDialog || isPullDownRefresh) {
                // SCROLL together with ENTER_ALWAYS lets the header scroll away and come back on
                // any downward scroll. With one row or none the flags are 0 and the header stays
                // fixed.
                int changeItemFlag = list.size() > 1 ? AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL : 0;
                changeAppBarLaoutFlag(changeItemFlag);
                if (position == 0) {
                    waitPayList.clear();
                    waitPayList.addAll(list);
                    if (pcBuyStarCarVpAdapter != null) {
                        // Pay rows show checkboxes. resetBottomViewState then shows the pay bar
                        // and clears earlier selections, whose positions no longer match the
                        // reloaded rows.
                        pcBuyStarCarVpAdapter.isShowCheck(true);
                        pcBuyStarCarVpAdapter.replaceAll(waitPayList, 1);
                    }
                    resetBottomViewState();
                } else if (position == 1) {
                    waitSendGoodsList.clear();
                    waitSendGoodsList.addAll(list);
                    if (pcBuyStarCarVpAdapter != null) {
                        pcBuyStarCarVpAdapter.isShowCheck(false);
                        pcBuyStarCarVpAdapter.replaceAll(waitSendGoodsList, 2);
                    }
                } else if (position == 2) {
                    waitReceiveGoodsPayList.clear();
                    waitReceiveGoodsPayList.addAll(list);
                    if (pcBuyStarCarVpAdapter != null) {
                        pcBuyStarCarVpAdapter.isShowCheck(false);
                        pcBuyStarCarVpAdapter.replaceAll(waitReceiveGoodsPayList, 3);
                    }
                } else if (position == 3) {
                    waitEvaluateList.clear();
                    waitEvaluateList.addAll(list);
                    // The review button shows only when there are rows and the review bar is
                    // closed. If the bar is open, bottomEvaluateViewState(true) re-enters it,
                    // which also empties the chosen rows and the text.
                    onekey_good_evaluate_ibtn.setVisibility(waitEvaluateList.size() > 0 && bottom_evaluate_ll.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    if (waitEvaluateList.size() > 0) {
                        //底部评价栏处于显示状态时保持评价状态
                        if (bottom_evaluate_ll.getVisibility() == View.VISIBLE && onekey_good_evaluate_ibtn.getVisibility() == View.GONE) {
                            bottomEvaluateViewState(true);
                        }
                    }
                    if (pcBuyStarCarVpAdapter != null) {
                        // Row checkboxes show exactly when the one-key button is hidden, that is
                        // while the review bar is open or the list is empty.
                        boolean show = onekey_good_evaluate_ibtn.getVisibility() == View.VISIBLE ? false : true;
                        pcBuyStarCarVpAdapter.isShowCheck(show);
                        pcBuyStarCarVpAdapter.replaceAll(waitEvaluateList, 4);
                    }

                } else if (position == 4) {//撤销订单
                    allRevokeOrderList.clear();
                    allRevokeOrderList.addAll(list);
                    if (pcBuyStarCarVpAdapter != null) {
                        pcBuyStarCarVpAdapter.isShowCheck(false);
                        pcBuyStarCarVpAdapter.replaceAll(allRevokeOrderList, 7);
                    }
                }
            } else {
                if (position == 0) {
                    // On the pay tab an empty page is appended too, but the adapter is refreshed
                    // only when the page had rows.
                    waitPayList.addAll(list);
                    if (list.size() > 0) {
                        if (pcBuyStarCarVpAdapter != null) {
                            pcBuyStarCarVpAdapter.replaceAll(waitPayList, 1);
                        }
                    }
                } else if (position == 1) {
                    if (list.size() > 0) {
                        waitSendGoodsList.addAll(list);
                        if (pcBuyStarCarVpAdapter != null) {
                            pcBuyStarCarVpAdapter.replaceAll(waitSendGoodsList, 2);
                        }
                    }
                } else if (position == 2) {
                    if (list.size() > 0) {
                        waitReceiveGoodsPayList.addAll(list);
                        if (pcBuyStarCarVpAdapter != null) {
                            pcBuyStarCarVpAdapter.replaceAll(waitReceiveGoodsPayList, 3);
                        }
                    }
                } else if (position == 3) {
                    if (list.size() > 0) {
                        waitEvaluateList.addAll(list);
                        if (pcBuyStarCarVpAdapter != null) {
                            pcBuyStarCarVpAdapter.replaceAll(waitEvaluateList, 4);
                        }
                    }
                } else if (position == 4) {
                    if (list.size() > 0) {
                        allRevokeOrderList.addAll(list);
                        if (pcBuyStarCarVpAdapter != null) {
                            pcBuyStarCarVpAdapter.replaceAll(allRevokeOrderList, 7);
                        }
                    }
                }
            }
            // The server pages hold 10 rows here. A page shorter than that is taken as the last
            // one, and load-more is switched off.
            if (list.size() >= 10) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Builds one PCBuyOrSaleStarCardInfo per element of data.sellUserList. Fields read with get*
     * are required: a missing or mistyped one throws, ending the loop, and the rows built so far
     * are returned. optInt defaults to 0, optString to an empty string and optDouble to NaN. A
     * malformed body gives an empty list, never null.
     */
    private List<PCBuyOrSaleStarCardInfo> parseJson(String data) {
        List<PCBuyOrSaleStarCardInfo> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            JSONArray sellUserList = jsonObject1.getJSONArray("sellUserList");
            Gson gson = GsonUtils.getInstance();
            for (int i = 0; i < sellUserList.length(); i++) {
                JSONObject object = sellUserList.getJSONObject(i);
                int id = object.getInt("id");
                int sellId = object.optInt("sellId");
                String picUrl = object.getString("image");
                String title = object.getString("sellName");
                String avatarUrl = object.getString("publishUserPic");
                String nikeName = object.getString("publishUsername");
                int publishCount = object.optInt("publishCount");//寄售数量
                double price = object.getDouble("price");//单价
                double dollarPrice = object.getDouble("dollarPrice");//美元单价
                double totalPrice = object.getDouble("totalPrice");
                double freight = object.optDouble("freight");
                int sellOrderStatus = object.getInt("sellOrderStatus");
                String sellNo = object.getString("sellNo");
                String sellOrderNo = object.getString("sellOrderNo");
                String logisticsCompany = object.getString("logisticsCompany");
                int publishUserId = object.getInt("publishUserId");
                String publishPhone = object.getString("publishPhone");
                String createTime = object.getString("createTime");
                String deliverTime = object.getString("deliverTime");
                int receiveLevel = object.optInt("receiveLevel");
                int publishLevel = object.optInt("publishLevel");
                String receivePhone = object.getString("receivePhone");
                String receiveAddr = object.getString("receiveAddr");
                String receiveName = object.getString("receiveName");
                String receiveUsername = object.getString("receiveUsername");
                int receiveUserId = object.optInt("receiveUserId");
                int isCumulate = object.optInt("isCumulate"); //转售并发收益状态
                int tradingWay = object.optInt("tradingWay");//付款方式
                String aliName = object.optString("aliName"); //支付宝姓名
                String aliAccount = object.optString("aliAccount");//支付宝账户
                int totalCount = object.optInt("totalCount");//交易数量
                int sellOrderType = object.optInt("sellOrderType");//交易类型
                int freightStatus = object.optInt("freightStatus");//运费状态
                String payTime = object.getString("payTime");//支付时间
                int revokeStatus = object.optInt("revokeStatus");//撤销状态
                String revokeReason = object.optString("revokeReason");//撤销原因
                int isDownPay = object.optInt("isDownPay");//是否线下交易
                int complaintsStates = object.optInt("complaintsStates");//投诉处理状态
                String remark = object.optString("remark");
                int isShow = object.optInt("isShow");

                //获取打款时间
                String toAccountDate = object.optString("toAccountDate");

                //获取revokeType
                int revokeType = object.optInt("revokeType");

                //获取overTime
                String overTime = object.optString("overTime","");

                // optString turns a JSON null into the text "null", so that value becomes an empty
                // string here.
                if("null".equalsIgnoreCase(overTime)){
                    overTime = "";
                }

                //获取detailList
                JSONArray detailList = object.optJSONArray("detailList");
                List<PCSaleCardWaitPayData> detailLists = new ArrayList<>();
                // Detail entries go through Gson by re-parsing the org.json array text as a Gson
                // JsonArray. A missing or empty array leaves an empty list rather than null.
                if(null != detailList && detailList.length() > 0){
                    JsonParser jsonParser=new JsonParser();
                    JsonArray jsonArray = jsonParser.parse(detailList.toString()).getAsJsonArray();
                    Iterator<JsonElement> iterator = jsonArray.iterator();
                    while (iterator.hasNext()) {
                        JsonElement json = iterator.next();
                        PCSaleCardWaitPayData pcSaleCardWaitPayData = gson.fromJson(json, PCSaleCardWaitPayData.class);
                        detailLists.add(pcSaleCardWaitPayData);
                    }
                }
                PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = new PCBuyOrSaleStarCardInfo();
                pcBuyOrSaleStarCardInfo.setId(id);
                pcBuyOrSaleStarCardInfo.setPicUrl(picUrl);
                pcBuyOrSaleStarCardInfo.setTitle(title);
                pcBuyOrSaleStarCardInfo.setNikeName(nikeName);
                pcBuyOrSaleStarCardInfo.setAvatarUrl(avatarUrl);
                pcBuyOrSaleStarCardInfo.setPublishCount(publishCount);
                pcBuyOrSaleStarCardInfo.setPrice(price);
                pcBuyOrSaleStarCardInfo.setDollarPrice(dollarPrice);
                pcBuyOrSaleStarCardInfo.setTotalPrice(totalPrice);
                pcBuyOrSaleStarCardInfo.setYunfei(freight);
                pcBuyOrSaleStarCardInfo.setState(sellOrderStatus);
                pcBuyOrSaleStarCardInfo.setSellOrderNo(sellOrderNo);
                pcBuyOrSaleStarCardInfo.setSellNo(sellNo);
                pcBuyOrSaleStarCardInfo.setPublishUserId(publishUserId);
                // Every parsed row is given a product count of 1, whatever totalCount says.
                pcBuyOrSaleStarCardInfo.setProductNum(1);
                pcBuyOrSaleStarCardInfo.setLogisticsCompany(logisticsCompany);
                pcBuyOrSaleStarCardInfo.setPublishPhone(publishPhone);
                pcBuyOrSaleStarCardInfo.setReceivePhone(receivePhone);

                pcBuyOrSaleStarCardInfo.setCreateTime(createTime);
                pcBuyOrSaleStarCardInfo.setReceiveLevel(receiveLevel);
                pcBuyOrSaleStarCardInfo.setPublishLevel(publishLevel);

                pcBuyOrSaleStarCardInfo.setDeliverTime(deliverTime);
                pcBuyOrSaleStarCardInfo.setReceiveName(receiveName);
                pcBuyOrSaleStarCardInfo.setReceiveUserName(receiveUsername);
                pcBuyOrSaleStarCardInfo.setReceivePhone(receivePhone);
                pcBuyOrSaleStarCardInfo.setReceiveAddr(receiveAddr);
                pcBuyOrSaleStarCardInfo.setReceiveUserId(receiveUserId);
                pcBuyOrSaleStarCardInfo.setIsCumulate(isCumulate);
                pcBuyOrSaleStarCardInfo.setTradingWay(tradingWay);
                pcBuyOrSaleStarCardInfo.setAliName(aliName);
                pcBuyOrSaleStarCardInfo.setAliAccount(aliAccount);
                pcBuyOrSaleStarCardInfo.setSellId(sellId);
                pcBuyOrSaleStarCardInfo.setTotalCount(totalCount);
                pcBuyOrSaleStarCardInfo.setSellOrderType(sellOrderType);
                pcBuyOrSaleStarCardInfo.setPayTime(payTime);
                pcBuyOrSaleStarCardInfo.setRevokeStatus(revokeStatus);
                pcBuyOrSaleStarCardInfo.setRevokeReason(revokeReason);
                pcBuyOrSaleStarCardInfo.setDetailList(detailLists);
                pcBuyOrSaleStarCardInfo.setIsDownPay(isDownPay);
                pcBuyOrSaleStarCardInfo.setFreightStatus(freightStatus);
                pcBuyOrSaleStarCardInfo.setComplaintsStates(complaintsStates);
                // In the revoked list every row gets state 7 in place of sellOrderStatus, matching
                // the type 7 that handleList passes to the adapter for that tab.
                if (orderType == 7) {//撤销订单列表
                    pcBuyOrSaleStarCardInfo.setState(7);
                }
                pcBuyOrSaleStarCardInfo.setRemark(remark);
                pcBuyOrSaleStarCardInfo.setIsShow(isShow);
                pcBuyOrSaleStarCardInfo.setKajinAccountDate(toAccountDate);
                pcBuyOrSaleStarCardInfo.setRevokeType(revokeType);
                pcBuyOrSaleStarCardInfo.setOverTime(overTime);
                list.add(pcBuyOrSaleStarCardInfo);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Fetches the user's balances with request tag 2. On code 1 it stores tcupCurrency and balance
     * and opens the payment sheet for the given order number and total; any other code shows the
     * server message.
     */
    private void getKaJinData(final String sellOrderNO, final double totalCount) {
        UserInfo.UserBean userBean;
        if (userInfo != null && userInfo.getData() != null) {
            userBean = userInfo.getData().getUser();
        } else {
            return;
        }
        PostRequest postRequest = OkGo.<String>post("https://trade-api.example/api/user/get/info").tag(2);
        postRequest.params("userId", "" + userBean.getId())
                .params("token", userBean.getSysToken())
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject objectData = jsonObject.getJSONObject("data");
                                JSONObject data1 = objectData.getJSONObject("user");
                                remainBeansTotalNum = data1.getDouble("tcupCurrency");
                                remainMoney = data1.getDouble("balance");//卡劵
                                showPayPopupwindow(totalCount, sellOrderNO);
                            } else {
                                String msg = jsonObject.getString("msg");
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
                        isLoadingData = false;
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Opens the detail screen with a type from 1 to 4 according to the tab, under request code
     * 130. Tab 4 opens the revoked-order screen with type 7 under the same request code instead,
     * and onActivityResult handles both screens' result codes.
     */
    @Override
    public void onDetail(int position) {
        // Ignores a tap that comes too soon after the previous one, so a fast double tap cannot
        // open two screens.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        currSelectPosition = position;
        int tab = tablayout.getSelectedTabPosition();
        int type = -1;
        PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = null;
        if (0 == tab) {
            type = 1;
            pcBuyOrSaleStarCardInfo = waitPayList.get(currSelectPosition);
        } else if (1 == tab) {
            type = 2;
            // An out-of-range position on this tab sets type back to -1, so no screen opens.
            if (currSelectPosition > -1 && currSelectPosition < waitSendGoodsList.size()) {
                pcBuyOrSaleStarCardInfo = waitSendGoodsList.get(currSelectPosition);
            } else {
                type = -1;
            }
        } else if (2 == tab) {
            type = 3;
            pcBuyOrSaleStarCardInfo = waitReceiveGoodsPayList.get(currSelectPosition);
        } else if (3 == tab) {
            type = 4;
            pcBuyOrSaleStarCardInfo = waitEvaluateList.get(currSelectPosition);
        } else if (4 == tab) {//撤销订单
            pcBuyOrSaleStarCardInfo = allRevokeOrderList.get(currSelectPosition);
            Intent intent = new Intent(context, TransBuyCardRevokeOrderAct.class);
            intent.putExtra("id", pcBuyOrSaleStarCardInfo.getId());
            intent.putExtra("type", 7);
            startActivityForResult(intent, 130);
            return;
        }
        //跳转订单详情
        if (pcBuyOrSaleStarCardInfo != null && type != -1) {
            Intent intent = new Intent(context, TransBuyCardOrderDetailAct.class);
            intent.putExtra("id", pcBuyOrSaleStarCardInfo.getId());
            intent.putExtra("type", type);
            intent.putExtra("is_cumulate", isCumulatePermession);
            startActivityForResult(intent, 130);
        }
    }


    /**
     * Confirms switching the tapped pay row to offline payment. OK on tab 0 opens the detail
     * screen with trading_state 1 under request code 138, so a 201 result reaches paySuccessBack.
     * On other tabs, or with an out-of-range position, OK only closes the dialog.
     */
    private void showConfirmOfflineDialog() {
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        View bottom_divider_view = view.findViewById(R.id.bottom_divider_view);
        title_tv.setText(getString(R.string.dialog_offline_pay_title));
        content_tv.setText(getString(R.string.dialog_offline_pay_msg));
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog width is 281 dp converted to pixels for this screen's density.
        attributes.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(attributes);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = null;
                int type = -1;
                if (tablayout.getSelectedTabPosition() == 0) {
                    type = 1;
                    if (currSelectPosition >= 0 && currSelectPosition < waitPayList.size()) {
                        pcBuyOrSaleStarCardInfo = waitPayList.get(currSelectPosition);
                    }
                }
                if (pcBuyOrSaleStarCardInfo != null && type != -1) {
                    Intent intent = new Intent(context, TransBuyCardOrderDetailAct.class);
                    intent.putExtra("id", pcBuyOrSaleStarCardInfo.getId());
                    intent.putExtra("type", type);
                    intent.putExtra("trading_state", 1);//直接跳转到线下处理界面
                    startActivityForResult(intent, 138);
                }
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Only tab 0 has a pay action. Request code 138 routes a 201 result from the detail screen to
     * paySuccessBack.
     */
    @Override
    public void onGoPay(int position) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        currSelectPosition = position;
        int tab = tablayout.getSelectedTabPosition();
        int type = -1;
        PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = null;
        if (0 == tab) {
            type = 1;
            pcBuyOrSaleStarCardInfo = waitPayList.get(currSelectPosition);
        }
        if (pcBuyOrSaleStarCardInfo != null && type != -1) {
            Intent intent = new Intent(context, TransBuyCardOrderDetailAct.class);
            intent.putExtra("id", pcBuyOrSaleStarCardInfo.getId());
            intent.putExtra("type", type);
            startActivityForResult(intent, 138);
        }
    }

    @Override
    public void onOfflinePay(int position) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // The position is stored first because the dialog's OK handler reads currSelectPosition to
        // find the row.
        currSelectPosition = position;
        showConfirmOfflineDialog();
    }

    /**
     * Reads from waitPayList whatever tab is selected; a position outside that list does nothing.
     */
    @Override
    public void onRevokeOrder(int position) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        currSelectPosition = position;
        if (currSelectPosition > -1 && currSelectPosition < waitPayList.size()) {
            PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitPayList.get(currSelectPosition);
            int orderId = pcBuyOrSaleStarCardInfo.getId();
            String orderIdStr = orderId + "";
            showRevokeOrderDialog(orderIdStr);
        }
    }

    /**
     * 延时收货
     *
     * @param currSelectPosition
     * @param isDelayCharge      是否可以延时收货
     */
    @Override
    public void onDelayDeliverTime(int currSelectPosition, boolean isDelayCharge) {
        this.currSelectPosition = currSelectPosition;
        if (this.currSelectPosition > -1 && this.currSelectPosition < waitReceiveGoodsPayList.size()) {
            if (isDelayCharge) {
                PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitReceiveGoodsPayList.get(currSelectPosition);
                int orderId = pcBuyOrSaleStarCardInfo.getId();
                String orderIdStr = orderId + "";
                showDelayDeliverTimeDialog(orderIdStr);
            } else {
                showCannotDelayDeleverTimeDialog();
            }
        }
    }

    /**
     * Toggles one row's checkbox. On tab 0 the total is recomputed after each tap; on tab 3 the
     * chosen-count label is refreshed. Example: with 3 pay rows and 2 chosen, choosing the third
     * ticks select-all, whose listener checks all rows, and the total becomes the sum of the
     * online rows.
     */
    @Override
    public void onChoiceItemClick(int position) {
        int tab = tablayout.getSelectedTabPosition();
        if (tab == 0) {//待支付
            //批量支付
            if (pcBuyStarCarVpAdapter != null) {
                if (pcBuyStarCarVpAdapter.isCheck(position)) {//反向选择
                    // Unticking select-all from code would otherwise run its listener and clear
                    // every chosen row, so the flag makes that listener return early.
                    isInterruptCheckEvent = true;
                    pcBuyStarCarVpAdapter.uncheck(position);
                    all_choice_cb.setChecked(false);
                } else {
                    isInterruptCheckEvent = false;
                    pcBuyStarCarVpAdapter.check(position);
                    List<Integer> allwaitPayChoicedList = pcBuyStarCarVpAdapter.getAllwaitPayChoicedList();
                    // waitPayList.size() counts offline rows too, so select-all is ticked here
                    // only when every row, offline ones included, has been chosen.
                    if (allwaitPayChoicedList.size() == waitPayList.size() && waitPayList.size() > 0) {
                        all_choice_cb.setChecked(true);
                    }
                }
                double totalPrice = calculateTotalPrice();
                total_price_tv.setText(StringUtils.formatPriceTo2Decimal(totalPrice / 100));
                isInterruptCheckEvent = false;
            }
        } else if (tab == 3) {//待评价
            //批量评价
            if (pcBuyStarCarVpAdapter.getAllWaitEvaluateChoicedList().size() >= GOOD_EVALUATE_MAX_SIZE) {//已达到最大
                // replace swaps every "0" character in the resource text for the cap, so the text
                // must use 0 only as the placeholder.
                String limitText = getString(R.string.good_evalua_limit).replace("0", GOOD_EVALUATE_MAX_SIZE + "");
                ToastUtils.show(context, limitText);
            } else {
                if (pcBuyStarCarVpAdapter.isCheck(position)) {
                    pcBuyStarCarVpAdapter.uncheck(position);
                } else {
                    pcBuyStarCarVpAdapter.check(position);
                }
                // Same placeholder rule as the limit text; for example, 3 chosen rows turn each
                // "0" into "3".
                String message = getString(R.string.goodevluate_selecte_count).replace("0", pcBuyStarCarVpAdapter.getAllWaitEvaluateChoicedList().size() + "");
                select_evaluate_count_tv.setText(message);
            }
        }
    }


    /**
     * 不能延时收货的提示
     */
    public void showCannotDelayDeleverTimeDialog() {
        View inflate = View.inflate(context, R.layout.dialog_cannot_delay_deliver_layout, null);
        TextView ok_tv = (TextView) inflate.findViewById(R.id.ok_tv);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(inflate).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog width is a dimension resource read as pixels and cast to int.
        attributes.width = (int) context.getResources().getDimension(R.dimen.qb_px_300);
        window.setAttributes(attributes);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 延迟收货的提示
     *
     * @param orderId
     */
    public void showDelayDeliverTimeDialog(final String orderId) {
        View view = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        TextView price_tv = (TextView) view.findViewById(R.id.price_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_delay_receive);
        title_tv.setText(getString(R.string.n_is_delay_receive_goods));
        content_tv.setText(getString(R.string.n_delay_receive_goods_explain));
        ok_tv.setText(getString(R.string.n_confirm));
        cancel_tv.setText(getString(R.string.cancel));
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        attributes.width = DensityUtil.dip2px(context, 280);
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
                //申请延时收货
                alertDialog.dismiss();
                requestDelayDeliverTime(orderId);
            }
        });
    }

    /**
     * 申请延时收货
     *
     * @param orderId
     */
    private void requestDelayDeliverTime(String orderId) {
        PostRequest postRequest = OkGo.<String>post("https://trade-api.example/api/sellorder/delay-confirmOrder").tag(this);
        postRequest.params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(context, msg);
                        } catch (Exception e) {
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
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 撤销订单--同意或者拒绝
     */
    private void showRevokeOrderDialog(final String orderId) {
        View inflate = View.inflate(context, R.layout.dialog_buyer_cancel_order_layout, null);
        TextView refuse_tv = (TextView) inflate.findViewById(R.id.refuse_tv);
        TextView agree_tv = (TextView) inflate.findViewById(R.id.agree_tv);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(inflate).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) context.getResources().getDimension(R.dimen.qb_px_290);
        window.setAttributes(attributes);
        agree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意撤销
                alertDialog.dismiss();
                requestRevokeOrder(orderId, 1);
            }
        });
        refuse_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拒绝撤销
                alertDialog.dismiss();
                requestRevokeOrder(orderId, 2);
            }
        });
    }

    /**
     * 处理撤销订单：1同意，2拒绝
     */
    private void requestRevokeOrder(String orderId, final int type) {
        PostRequest postRequest = OkGo.<String>post("https://trade-api.example/api/sellorder/resolve-revokeOrder").tag(this);
        postRequest.params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
                .params("type", String.valueOf(type))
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                if (type == 1) {//同意撤销
                                    if (currSelectPosition > -1 && currSelectPosition < waitPayList.size()) {
                                        waitPayList.remove(currSelectPosition);
                                        if (pcBuyStarCarVpAdapter != null) {
                                            pcBuyStarCarVpAdapter.replaceAll(waitPayList, 1);
                                        }
                                        resetBottomViewState();
                                        getOrdersCount();
                                    }
                                } else if (type == 2) {//拒绝撤销
                                    if (currSelectPosition > -1 && currSelectPosition < waitPayList.size()) {
                                        JSONObject dataObject = jsonObject.getJSONObject("data");
                                        int revokeStatus = dataObject.optInt("revokeStatus");
                                        PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitPayList.get(currSelectPosition);
                                        pcBuyOrSaleStarCardInfo.setRevokeStatus(revokeStatus);
                                        if (pcBuyStarCarVpAdapter != null) {
                                            pcBuyStarCarVpAdapter.replaceAll(waitPayList, 1);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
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
                        kProgressHUD.dismiss();
                    }
                });
    }

    private void requestConfirmOfflinePay(int currSelectPosition) {
        UserInfo.UserBean userBean;
        if (userInfo != null && userInfo.getData() != null &&
                userInfo.getData().getUser() != null) {
            userBean = userInfo.getData().getUser();
        } else {
            return;
        }
        PostRequest postRequest = OkGo.<String>post("https://trade-api.example/api/sellorder/confirm-downLine").tag(this);
        postRequest.params("userId", userBean.getId())
                .params("token", userBean.getSysToken())
                .params("orderId", currSelectPosition)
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                if (PCBuyStarCardActivity.this.currSelectPosition != -1) {
                                    if (tablayout.getSelectedTabPosition() == 0) {
                                        waitPayList.remove(PCBuyStarCardActivity.this.currSelectPosition);
                                        if (pcBuyStarCarVpAdapter != null) {
                                            pcBuyStarCarVpAdapter.replaceAll(waitPayList, 1);
                                        }
                                    }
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
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Only tab 3 opens the review screen, which receives the whole row object as the data extra.
     * Request code 128 removes the row from waitEvaluateList when that screen returns RESULT_OK.
     */
    @Override
    public void onEvaluate(int position) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        currSelectPosition = position;
        if (currSelectPosition != -1) {
            PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = null;
            int tab = tablayout.getSelectedTabPosition();
            if (tab == 3) {
                pcBuyOrSaleStarCardInfo = waitEvaluateList.get(currSelectPosition);
            }
            if (pcBuyOrSaleStarCardInfo != null) {
                Intent intent = new Intent(context, NTradeMegerOrderEvaluateAct.class);
                intent.putExtra("data", pcBuyOrSaleStarCardInfo);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 128);
            }
        }
    }

    /**
     * On tabs 0 and 1, a row with complaintsStates above 0 gets the withdraw dialog, and other
     * rows the complaint screen. Tabs 2 to 4 open the complaint screen directly. Request code 186
     * marks complaintsStates as 1 on RESULT_OK, for tabs 0 and 1 only.
     */
    @Override
    public void onComplaint(int position) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        currSelectPosition = position;
        if (currSelectPosition != -1) {
            PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = null;
            int tab = tablayout.getSelectedTabPosition();
            if (tab == 0) {
                pcBuyOrSaleStarCardInfo = waitPayList.get(currSelectPosition);
            } else if (tab == 1) {//待发货--撤销投诉
                pcBuyOrSaleStarCardInfo = waitSendGoodsList.get(currSelectPosition);
            } else if (tab == 2) {
                pcBuyOrSaleStarCardInfo = waitReceiveGoodsPayList.get(currSelectPosition);
            } else if (tab == 3) {
                pcBuyOrSaleStarCardInfo = waitEvaluateList.get(currSelectPosition);
            } else if (tab == 4) {
                pcBuyOrSaleStarCardInfo = allRevokeOrderList.get(currSelectPosition);
            }
            if (pcBuyOrSaleStarCardInfo != null) {
                int id = pcBuyOrSaleStarCardInfo.getId();
                Intent intent;
                if (tab == 0 || tab == 1) {//撤销投诉
                    int complaintsStates = pcBuyOrSaleStarCardInfo.getComplaintsStates();
                    if (complaintsStates > 0) {//撤销投诉
                        showCancelComplaintDialog(id);
                    } else {//投诉
                        intent = new Intent(context, TransComplaintActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type", 1);//订单类型
                        startActivityForResult(intent, 186);
                    }
                } else {
                    intent = new Intent(context, TransComplaintActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", 1);//订单类型
                    startActivityForResult(intent, 186);
                }
            }
        }
    }

    /**
     * OK closes the dialog and sends the withdraw request for the given order id; cancel only
     * closes it.
     */
    private void showCancelComplaintDialog(final int sellOrderId) {
        View inflate = View.inflate(context, R.layout.dialog_cancel_complaint_layout, null);
        TextView cancel_tv = (TextView) inflate.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) inflate.findViewById(R.id.ok_tv);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(inflate).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_300);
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
                alertDialog.dismiss();
                requestCancelComplaint(sellOrderId);
            }
        });
    }

    /**
     * On code 1 the current row on tab 0 or 1 gets complaintsStates 0 and is redrawn, with no
     * message. Any other code shows the server message.
     */
    private void requestCancelComplaint(int orderId) {
        PostRequest postRequest = OkGo.<String>post("https://trade-api.example/api/sellorder/undo-complaints").tag(this);
        postRequest.params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (1 == code) {//撤销投诉成功
                                int tab = tablayout.getSelectedTabPosition();
                                if (tab == 0) {
                                    if (currSelectPosition > -1 && currSelectPosition < waitPayList.size()) {
                                        PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitPayList.get(currSelectPosition);
                                        pcBuyOrSaleStarCardInfo.setComplaintsStates(0);
                                        if (pcBuyStarCarVpAdapter != null) {
                                            pcBuyStarCarVpAdapter.replaceAll(waitPayList, 1);
                                        }
                                    }
                                } else if (tab == 1) {
                                    if (currSelectPosition > -1 && currSelectPosition < waitSendGoodsList.size()) {
                                        PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitSendGoodsList.get(currSelectPosition);
                                        pcBuyOrSaleStarCardInfo.setComplaintsStates(0);
                                        if (pcBuyStarCarVpAdapter != null) {
                                            pcBuyStarCarVpAdapter.replaceAll(waitSendGoodsList, 2);
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.show(context, msg);
                            }

                        } catch (JSONException e) {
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
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * On tab 1 the reminder request is sent straight away without a confirm dialog; the other tabs
     * ignore the tap.
     */
    @Override
    public void onRemindSendGoods(int position) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        currSelectPosition = position;
        if (currSelectPosition != -1) {
            int tab = tablayout.getSelectedTabPosition();
            if (tab == 1) {//提醒发货--直接调接口
                PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitSendGoodsList.get(currSelectPosition);
                requestRemindSendGoods(pcBuyOrSaleStarCardInfo.getId());
            }
        }
    }

    /**
     * Picks the row from the selected tab's list and opens a private chat with its publisher. For
     * a tab outside 0 to 4 the row stays null and startPrivateChat does nothing.
     */
    @Override
    public void onContactSaler(int position) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        currSelectPosition = position;
        if (currSelectPosition != -1) {
            int tab = tablayout.getSelectedTabPosition();
            PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = null;
            if (tab == 0) {
                pcBuyOrSaleStarCardInfo = waitPayList.get(position);
            } else if (tab == 1) {
                pcBuyOrSaleStarCardInfo = waitSendGoodsList.get(position);
            } else if (tab == 2) {
                pcBuyOrSaleStarCardInfo = waitReceiveGoodsPayList.get(position);
            } else if (tab == 3) {
                pcBuyOrSaleStarCardInfo = waitEvaluateList.get(position);
            } else if (tab == 4) {
                pcBuyOrSaleStarCardInfo = allRevokeOrderList.get(position);
            }
            //直接跳转到对话界面
            startPrivateChat(pcBuyOrSaleStarCardInfo);
        }
    }

    /**
     * The conversation target is the publisher's numeric user id as text. The card summary and the
     * publisher's nickname travel in the bundle.
     */
    private void startPrivateChat(PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo) {
        if (pcBuyOrSaleStarCardInfo != null) {
            ConversationCardInfo conversationCardInfo = convert2ConversationCardInfo(pcBuyOrSaleStarCardInfo);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", conversationCardInfo);
            bundle.putString("target_username", pcBuyOrSaleStarCardInfo.getNikeName());
            RongIM.getInstance()
                    .startConversation(context, Conversation.ConversationType.PRIVATE, pcBuyOrSaleStarCardInfo.getPublishUserId() + "", bundle);
        }
    }

    /**
     * Copies the fields the chat card needs. The level is stored as text, and a null input gives
     * an empty info object.
     */
    private ConversationCardInfo convert2ConversationCardInfo(PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo) {
        ConversationCardInfo conversationCardInfo = new ConversationCardInfo();
        if (pcBuyOrSaleStarCardInfo != null) {
            conversationCardInfo.setId(pcBuyOrSaleStarCardInfo.getId());
            conversationCardInfo.setCardPicUrl(pcBuyOrSaleStarCardInfo.getPicUrl());
            conversationCardInfo.setTitle(pcBuyOrSaleStarCardInfo.getTitle());
            conversationCardInfo.setAvatarUrl(pcBuyOrSaleStarCardInfo.getAvatarUrl());
            conversationCardInfo.setNickName(pcBuyOrSaleStarCardInfo.getNikeName());
            conversationCardInfo.setLevel(pcBuyOrSaleStarCardInfo.getPublishLevel() + "");
            conversationCardInfo.setPrice(pcBuyOrSaleStarCardInfo.getPrice());
        }
        return conversationCardInfo;
    }

    /**
     * Only tabs 2 to 4 have logistics. The id goes to the logistics screen as a string, along with
     * the row's state, order type, delivery time and payout date.
     */
    @Override
    public void onSeeLogitics(int position) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        currSelectPosition = position;
        if (currSelectPosition != -1) {
            int tab = tablayout.getSelectedTabPosition();
            PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = null;
            if (tab == 2) {//等待收货
                pcBuyOrSaleStarCardInfo = waitReceiveGoodsPayList.get(position);
            } else if (tab == 3) {//待评价
                pcBuyOrSaleStarCardInfo = waitEvaluateList.get(position);
            } else if (tab == 4) {//撤销订单
                pcBuyOrSaleStarCardInfo = allRevokeOrderList.get(position);
            }
            if (pcBuyOrSaleStarCardInfo != null) {
                int id = pcBuyOrSaleStarCardInfo.getId();
                String picUrl = pcBuyOrSaleStarCardInfo.getPicUrl();
                Intent intent = new Intent(context, LogisticsDetailActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("id", id + "");
                intent.putExtra("image_url", picUrl);
                intent.putExtra("loginstics_name", pcBuyOrSaleStarCardInfo.getLogisticsCompany());
                intent.putExtra("deliverTime", pcBuyOrSaleStarCardInfo.getDeliverTime());
                intent.putExtra("sell_order_type", pcBuyOrSaleStarCardInfo.getSellOrderType());
                intent.putExtra("trading_state",pcBuyOrSaleStarCardInfo.getState());
                intent.putExtra("is_buyer",true);
                intent.putExtra("to_account_time",pcBuyOrSaleStarCardInfo.getKajinAccountDate());
                startActivity(intent);
            }
        }
    }


    @Override
    public void onProlongReceiveGoods(int position) {
        //延长收货
        currSelectPosition = position;

    }

    /**
     * On tab 2 this starts the receipt chain: a confirm dialog, then getUserInfo checks whether a
     * pay password is set, then either the set-password prompt or the keypad, whose completed
     * input requestComfirmReceiveGoods sends.
     */
    @Override
    public void onConfirmReceiveGoods(int position) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        currSelectPosition = position;
        if (currSelectPosition != -1) {
            int tab = tablayout.getSelectedTabPosition();
            if (tab == 2) {//确认收货
                PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitReceiveGoodsPayList.get(currSelectPosition);
                int id = pcBuyOrSaleStarCardInfo.getId();
                if (id != -1) {
                    showConfirmReceiveDialog(id);
                }
            }
        }
    }

    /**
     * OK closes the dialog and calls getUserInfo; the password check happens only after the user
     * confirms.
     */
    private void showConfirmReceiveDialog(final int orderId) {
        View view = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        TextView price_tv = (TextView) view.findViewById(R.id.price_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_confirm_receive);
        title_tv.setText(getString(R.string.n_is_confirm_receives));
        content_tv.setText(getString(R.string.n_is_confirm_receive_desc));
        ok_tv.setText(getString(R.string.n_confirm));
        cancel_tv.setText(getString(R.string.cancel));
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        attributes.width = DensityUtil.dip2px(context, 280);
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
                alertDialog.dismiss();
                getUserInfo(orderId);
            }
        });
    }

//    ————————————————转售套餐并发券--start———————————————————————————————————————————————————————————————————————————————————

    @Override
    public void onRequestCumulate(int position) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        currSelectPosition = position;
        if (currSelectPosition != -1) {
            int orderId = -1;
            if (tablayout.getSelectedTabPosition() == 1) {
                PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitSendGoodsList.get(currSelectPosition);
                orderId = pcBuyOrSaleStarCardInfo.getId();
            }
            if (orderId != -1) {
                showConfirmCumulateDialog(orderId);
            }
        }
    }

    /**
     * 套餐转售并发券的
     *
     * @param orderId
     */
    private void showConfirmCumulateDialog(final int orderId) {
        View inflate = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) inflate.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) inflate.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) inflate.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) inflate.findViewById(R.id.cancel_tv);
        View bottom_divider_view = inflate.findViewById(R.id.bottom_divider_view);
        // The layout's content text is made visible explicitly before it is filled.
        content_tv.setVisibility(View.VISIBLE);
        title_tv.setText(getString(R.string.dialog_confirm_cumulate));
        content_tv.setText(getString(R.string.dialog_confirm_cumulate_desc));
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(inflate).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(attributes);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requestCumulate(orderId);
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 请求套餐并发卷
     *
     * @param orderId
     */
    private void requestCumulate(int orderId) {
        UserInfo.UserBean userBean;
        if (userInfo != null && userInfo.getData() != null &&
                userInfo.getData().getUser() != null) {
            userBean = userInfo.getData().getUser();
        } else {
            return;
        }
        PostRequest postRequest = OkGo.<String>post("https://trade-api.example/api/sellorder/cumulate-order").tag(this);
        postRequest.params("userId", userBean.getId())
                .params("token", userBean.getSysToken())
                .params("orderId", orderId)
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                int tab = tablayout.getSelectedTabPosition();
                                if (tab == 1) {
                                    PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitSendGoodsList.get(currSelectPosition);
                                    pcBuyOrSaleStarCardInfo.setIsCumulate(2);
                                    waitSendGoodsList.set(currSelectPosition, pcBuyOrSaleStarCardInfo);
                                    if (pcBuyStarCarVpAdapter != null) {
                                        pcBuyStarCarVpAdapter.replaceAll(waitSendGoodsList, 2);
                                    }
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(context, msg);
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
                        kProgressHUD.dismiss();
                    }
                });
    }

//    ————————————————转售套餐并发券--end———————————————————————————————————————————————————————————————————————————————————

    /**
     * 查看用户信息--如果启用了支付密码，就验证，否则需要发起设置
     */
    private void getUserInfo(final int orderId) {
        int userId = 0;
        String token = "";
        if (userInfo != null && userInfo.getData() != null &&
                userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            userId = userBean.getId();
            token = userBean.getSysToken();
        }
        PostRequest postRequest = OkGo.<String>post("https://trade-api.example/api/user/get/info").tag(this);
        postRequest.params("userId", userId)
                .params("token", token)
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject objectData = jsonObject.getJSONObject("data");
                                JSONObject data1 = objectData.getJSONObject("user");
                                isPayPassword = data1.getString("isPayPassword");
                                if ("0".equals(isPayPassword)) {
                                    //没有设置支付密码
                                    showSettingPayPwdDialog();
                                } else if ("1".equals(isPayPassword)) {
                                    //设置了支付密码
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
     * 没有设置支付密码
     */
    private void showSettingPayPwdDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) dialogView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) dialogView.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) dialogView.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) dialogView.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) dialogView.findViewById(R.id.ok_tv);
        cancel_ibtn.setVisibility(View.VISIBLE);
        pic_iv.setBackgroundResource(R.mipmap.n_dilaog_set_pay_pwd);
        title_tv.setText(getString(R.string.n_please_set_pay_pwd));
        content_tv.setText(getText(R.string.n_not_set_pay_pwd));
        ok_tv.setText(getString(R.string.n_go_set_pwd));
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.cancel_ibtn || id == R.id.cancel_tv) {
                    alertDialog.dismiss();
                } else if (id == R.id.ok_tv) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(context, SettingPayPasswordAct.class);
                    startActivityForResult(intent, 139);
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
        attributes.width = (int) (getResources().getDimension(R.dimen.qb_px_295));
        window.setAttributes(attributes);
    }


    /**
     * Creates a new keypad each time and replaces the stored reference. Completing the input sends
     * the receipt request; the keypad stays open until the server answers.
     */
    private void showInputPwdDialog(final int orderId) {
        //输入密码
        keyboardDialog = new KeyboardDialog(context);
        Window window = keyboardDialog.getWindow();
        keyboardDialog.setKeyboardLintener(new IKeyboardListener() {
            @Override
            public void onPasswordChange(String s) {
                Log.i(TAG, "onPasswordChange");
            }

            @Override
            public void onPasswordComplete(String s) {
                Log.i(TAG, "onPasswordComplete");
                requestComfirmReceiveGoods(orderId, s);
            }

            @Override
            public void onForgetPwd() {
                //忘记密码
                Intent intent = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent);
                Log.i(TAG, "onForgetPwd");
            }
        });
        keyboardDialog.show();
    }

    /**
     * 请求收货
     *
     * @param orderId
     * @param payPassword
     */
    private void requestComfirmReceiveGoods(final int orderId, String payPassword) {
        UserInfo.UserBean userBean;
        if (userInfo != null && userInfo.getData() != null &&
                userInfo.getData().getUser() != null) {
            userBean = userInfo.getData().getUser();
        } else {
            return;
        }
        PostRequest postRequest = OkGo.<String>post("https://trade-api.example/api/sellorder/confirm-order").tag(this);
        postRequest.params("userId", userBean.getId())
                .params("token", userBean.getSysToken())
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {//成功
                                getOrdersCount();
                                if (keyboardDialog != null) {
                                    keyboardDialog.dismiss();
                                }
                                ToastUtils.show(context, msg);
                                if (currSelectPosition != -1 && tablayout.getSelectedTabPosition() == 2) {
                                    waitReceiveGoodsPayList.remove(currSelectPosition);
                                    if (pcBuyStarCarVpAdapter != null) {
                                        pcBuyStarCarVpAdapter.replaceAll(waitReceiveGoodsPayList, 3);
                                    }
                                }
                            } else if ("-2".equals(code)) {//密码错误
                                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                                    keyboardDialog.clearPwd();
                                }
                                //弹出异常弹出
                                showPayPwdErrorDialog();
                            } else {
                                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                                    keyboardDialog.dismiss();
                                }
                                ToastUtils.show(context, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.show(context, getString(R.string.operate_error));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 付款密码异常弹出框
     */
    private void showPayPwdErrorDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) dialogView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) dialogView.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) dialogView.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) dialogView.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) dialogView.findViewById(R.id.ok_tv);
        cancel_ibtn.setVisibility(View.INVISIBLE);
        content_tv.setVisibility(View.INVISIBLE);
        cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_pay_pwd_error);
        title_tv.setText(getString(R.string.n_pay_pwd_error));
        cancel_tv.setText(getString(R.string.n_forget_pwd));
        ok_tv.setText(getString(R.string.n_try_again));
        final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忘记密码--跳转到忘记密码界面
                alertDialog.dismiss();
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    keyboardDialog.dismiss();
                }
                Intent intent = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent);
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    keyboardDialog.clearPwd();//清空重来
                }
            }
        });
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        attributes.width = (int) (getResources().getDimension(R.dimen.qb_px_295));
        window.setAttributes(attributes);
    }

    /***
     * 请求提醒发货
     * @param orderId
     */
    private void requestRemindSendGoods(int orderId) {
        UserInfo.UserBean userBean;
        if (userInfo != null && userInfo.getData() != null &&
                userInfo.getData().getUser() != null) {
            userBean = userInfo.getData().getUser();
        } else {
            return;
        }

        PostRequest postRequest = OkGo.<String>post("https://trade-api.example/api/sellorder/remind-delivery").tag(this);
        postRequest.params("userId", userBean.getId())
                .params("token", userBean.getSysToken())
                .params("orderId", orderId)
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {//成功
                                ToastUtils.show(context, msg);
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
                        ToastUtils.show(context, getString(R.string.operate_error));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Bottom payment sheet for one order, showing the total and the remaining balance. Tapping a
     * payment row ticks its checkbox and unticks the other two. Confirm needs one choice, closes
     * the sheet, then starts Alipay or WeChat payment for sellOrderNo.
     */
    private void showPayPopupwindow(final double totalPrice, final String sellOrderNo) {
        View view = View.inflate(context, R.layout.dialog_pay_layout, null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        PopupWindow popupWindow = customPopWindow.getPopupWindow();
        popupWindow.setClippingEnabled(true);//PopupWindow可以显示压在状态栏之上
        customPopWindow.showAtLocation(parent_view_rl, Gravity.BOTTOM, 0, 0);
        //初始化
        TextView price_tv = (TextView) view.findViewById(R.id.price_tv);
        ImageButton cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipay_rl = (RelativeLayout) view.findViewById(R.id.alipay_rl);
        RelativeLayout wx_pay_rl = (RelativeLayout) view.findViewById(R.id.wx_pay_rl);
        CheckBox alipay_cb = (CheckBox) view.findViewById(R.id.alipay_cb);
        CheckBox wechat_cb = (CheckBox) view.findViewById(R.id.wechat_cb);
        Button confirm_pay_btn = (Button) view.findViewById(R.id.confirm_pay_btn);
        // Divided by 100 and formatted with two decimals; for example, 12345 becomes ¥123.45.
        double totalCount = totalPrice / 100;
        DecimalFormat format = new DecimalFormat("0.00");
        final String formatTotalCount = format.format(totalCount);
        price_tv.setText("¥" + formatTotalCount);

        RelativeLayout kajin_pay_rl = (RelativeLayout) view.findViewById(R.id.kajin_pay_rl);
        TextView kajin_money_tv = (TextView) view.findViewById(R.id.kajin_money_tv);
        final CheckBox kajin_cb = (CheckBox) view.findViewById(R.id.kajin_cb);
        double remainMoneyUnit = remainMoney / 100;
        // The balance is divided by 100 in the same way before it is shown next to the balance
        // option.
        final String strKajinLeft = StringUtils.formatPriceTo2Decimal(remainMoneyUnit);
        kajin_money_tv.setText(getString(R.string.kajin_pay) + "（" + strKajinLeft + "）");


        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            }
        });
        alipay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay_cb.setChecked(true);
                wechat_cb.setChecked(false);
                kajin_cb.setChecked(false);
            }
        });

        wx_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay_cb.setChecked(false);
                wechat_cb.setChecked(true);
                kajin_cb.setChecked(false);
            }
        });
        kajin_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are in the stored unit. Example: a total of 5000 against a balance
                // of 3000 shows the not-enough message. The balance option can be chosen only when
                // the total fits and remainBeansTotalNum is not negative.
                if (totalPrice > remainMoney) {//卡券不足
                    ToastUtils.show(context, getString(R.string.kajin_not_enough));
                } else {
                    if (remainBeansTotalNum < 0) {
                        ToastUtils.show(context, getString(R.string.no_use_kajin_pay));
                    } else {
                        wechat_cb.setChecked(false);
                        alipay_cb.setChecked(false);
                        kajin_cb.setChecked(true);
                    }
                }
            }
        });
        confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing ticked the sheet stays open and only a toast is shown.
                if (!alipay_cb.isChecked() && !wechat_cb.isChecked() && !kajin_cb.isChecked()) {
                    ToastUtils.show(context, getString(R.string.selected_pay_way));
                    return;
                }
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }

                if (alipay_cb.isChecked()) {
                    reqeustGetAliPayData(sellOrderNo);
                } else if (wechat_cb.isChecked()) {
                    // WeChat payment also needs the WeChat app installed; without it the sheet is
                    // already closed and a long toast explains why.
                    boolean wxInstalled = UMShareAPI.get(context).isInstall(PCBuyStarCardActivity.this, SHARE_MEDIA.WEIXIN);
                    if (!wxInstalled) {
                        ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                        return;
                    }
                    reqeustGetWXPayData(sellOrderNo);
                } else if (kajin_cb.isChecked()) {
                }

            }
        });

    }

    /**
     * 请求服务器获取微信支付数据
     */
    private void reqeustGetWXPayData(String orderNo) {
        if (userInfo == null) {
            return;
        }
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        // This request has no tag, so the cancelTag(this) in onDestroy does not cancel it.
        GetRequest getRequest = OkGo.<String>get("https://trade-api.example/api/pay/wxpay/sellprepayWx");
        getRequest.params("userId", "" + userBean.getId())
                .params("token", userBean.getSysToken())
                .params("orderNo", orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                WXPayInfo wxPayInfo = GsonUtils.getInstance().fromJson(body, WXPayInfo.class);
                                if (wxPayInfo != null && wxPayInfo.getData() != null) {
                                    IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, null);
                                    wxAPI.registerApp("YOUR_WX_APP_ID");//appId
                                    PayReq request = new PayReq();
                                    request.appId = wxPayInfo.getData().getAppid();
                                    request.partnerId = wxPayInfo.getData().getPartnerid();
                                    request.prepayId = wxPayInfo.getData().getPrepayid();
                                    request.packageValue = wxPayInfo.getData().getPackageX();
                                    request.nonceStr = wxPayInfo.getData().getNonceStr();
                                    request.timeStamp = wxPayInfo.getData().getTimestamp();
                                    request.sign = wxPayInfo.getData().getSign();
                                    wxAPI.sendReq(request);//调起微信支付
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
     * Passes the Alipay order string from the request callback to payRunnable, which reads it on
     * its own thread.
     */
    String orderInfo = "";

    /**
     * 请求支付宝获取OrderInfo
     *
     * @param orderNo
     */
    private void reqeustGetAliPayData(String orderNo) {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            GetRequest getRequest = OkGo.<String>get("https://trade-api.example/api/pay/alipay/sellprepay");
            getRequest.params("userId", "" + userBean.getId())
                    .params("token", userBean.getSysToken())
                    .params("orderNo", orderNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body();
                            Gson gson = GsonUtils.getInstance();
                            AlipayInfo alipayInfo = gson.fromJson(data, AlipayInfo.class);
                            if (alipayInfo != null) {
                                orderInfo = alipayInfo.getData();
                                Thread thread = new Thread(payRunnable);
                                thread.start();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    });

        }
    }

    /**
     * Listens for the in-app action wx_pay_result_action. The receiver is registered as not
     * exported, so broadcasts from other apps do not reach it; onDestroy unregisters it when it
     * exists.
     */
    private void registerWxPayResultReceiver() {
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(this, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    // 支付宝支付 begin
    final int SDK_PAY_FLAG = 102;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may change the list after payRunnable posts the Alipay result.
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultInfo = result.get("resultStatus");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {//成功
                        ToastUtils.show(context, getString(R.string.pay_success));
                        // A successful payment removes the row at currSelectPosition from the pay
                        // list, but only while tab 0 is still selected.
                        if (currSelectPosition != -1 && tablayout.getSelectedTabPosition() == 0) {
                            waitPayList.remove(currSelectPosition);
                            if (pcBuyStarCarVpAdapter != null) {
                                pcBuyStarCarVpAdapter.replaceAll(waitPayList, 1);
                            }
                        }
                    } else {
                        ToastUtils.show(context, getString(R.string.pay_failure));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /***
     * 支付宝支付
     */
    final Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(PCBuyStarCardActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };
    // 支付宝支付 end

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            int tab = tablayout.getSelectedTabPosition();
            if (requestCode == 128) {//评价
                if (resultCode == Activity.RESULT_OK) {//更新评价列表
                    if (tab == 3) {
                        if (currSelectPosition > -1 && currSelectPosition < waitEvaluateList.size()) {
                            waitEvaluateList.remove(currSelectPosition);
                        }
                        if (pcBuyStarCarVpAdapter != null) {
                            pcBuyStarCarVpAdapter.replaceAll(waitEvaluateList, 4);
                        }
                    }
                }
            } else if (requestCode == 130) {//订单详情页面返回
                // 201 means the detail screen finished a payment; only tab 0 takes it, through
                // paySuccessBack.
                if (resultCode == 201) {//支付成功返回
                    if (tab == 0) {
                        paySuccessBack(data);
                    }
                } else if (resultCode == 204) {//待收货订单处理完成
                    if (tab == 2) {
                        // 204 means the receipt was handled on the detail screen, so the row
                        // leaves the receipt list.
                        waitReceiveGoodsPayList.remove(currSelectPosition);
                        if (pcBuyStarCarVpAdapter != null) {
                            pcBuyStarCarVpAdapter.replaceAll(waitReceiveGoodsPayList, 3);
                        }
                    }
                } else if (resultCode == 205) {//评价结束
                    if (tab == 3) {
                        waitEvaluateList.remove(currSelectPosition);
                        if (pcBuyStarCarVpAdapter != null) {
                            pcBuyStarCarVpAdapter.replaceAll(waitEvaluateList, 4);
                        }
                    }
                } else if (resultCode == 206) {//转售并发券返回
                    // Only an isCumulate of 1 becomes 2; any other value is written back
                    // unchanged.
                    if (tab == 1) {
                        PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitSendGoodsList.get(currSelectPosition);
                        if (pcBuyOrSaleStarCardInfo.getIsCumulate() == 1) {
                            pcBuyOrSaleStarCardInfo.setIsCumulate(2);
                        }
                        waitSendGoodsList.set(currSelectPosition, pcBuyOrSaleStarCardInfo);
                        if (pcBuyStarCarVpAdapter != null) {
                            pcBuyStarCarVpAdapter.replaceAll(waitSendGoodsList, 2);
                        }
                    }
                } else if (resultCode == 10007) {//撤销订单列表
                    // Checks orderType 7 rather than the tab position; both point to the revoked
                    // tab.
                    if (orderType == 7) {//已撤销订单列表
                        allRevokeOrderList.remove(currSelectPosition);
                        if (pcBuyStarCarVpAdapter != null) {
                            pcBuyStarCarVpAdapter.replaceAll(allRevokeOrderList, 7);
                        }
                    }
                } else if (resultCode == 10010) {//投诉状态变化
                    if (data != null) {
                        // -1 means the extra was missing, and nothing is updated then.
                        int complaint_states = data.getIntExtra("complaint_states", -1);
                        if (complaint_states != -1) {
                            if (tab == 0) {
                                if (currSelectPosition > -1 && currSelectPosition < waitPayList.size()) {
                                    PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitPayList.get(currSelectPosition);
                                    pcBuyOrSaleStarCardInfo.setComplaintsStates(complaint_states);
                                    if (pcBuyStarCarVpAdapter != null) {
                                        pcBuyStarCarVpAdapter.replaceAll(waitPayList, 1);
                                    }
                                }

                            } else if (tab == 1) {
                                if (currSelectPosition > -1 && currSelectPosition < waitSendGoodsList.size()) {
                                    PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitSendGoodsList.get(currSelectPosition);
                                    pcBuyOrSaleStarCardInfo.setComplaintsStates(complaint_states);
                                    if (pcBuyStarCarVpAdapter != null) {
                                        pcBuyStarCarVpAdapter.replaceAll(waitSendGoodsList, 2);
                                    }
                                }

                            }
                        }
                    }
                }
            } else if (requestCode == 138) {//支付页面返回
                // Needs both the 201 code and a result intent, because paySuccessBack reads its
                // bundle.
                if (resultCode == 201 && data != null) {
                    paySuccessBack(data);
                }
            } else if (requestCode == 182) {//点击全部订单过来的
                if (resultCode == Activity.RESULT_OK) {
                    goRefreshData();
                }
            } else if (requestCode == 186) {//投诉
                if (resultCode == Activity.RESULT_OK) {
                    if (tab == 0) {
                        if (currSelectPosition > -1 && currSelectPosition < waitPayList.size()) {
                            PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitPayList.get(currSelectPosition);
                            pcBuyOrSaleStarCardInfo.setComplaintsStates(1);
                            if (pcBuyStarCarVpAdapter != null) {
                                pcBuyStarCarVpAdapter.replaceAll(waitPayList, 1);
                            }
                        }
                    } else if (tab == 1) {
                        if (currSelectPosition > -1 && currSelectPosition < waitSendGoodsList.size()) {
                            PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitSendGoodsList.get(currSelectPosition);
                            pcBuyOrSaleStarCardInfo.setComplaintsStates(1);
                            if (pcBuyStarCarVpAdapter != null) {
                                pcBuyStarCarVpAdapter.replaceAll(waitSendGoodsList, 2);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Reads the detail screen's result bundle. trading_way 1 removes the row and recomputes the
     * pay bar. trading_way 2 with is_down_pay 1 keeps the row, copies the new way, offline flag,
     * state and remark into it, and drops it from the selection. If any of the three ints is
     * missing (-1), the tab reloads instead; other combinations change nothing.
     */
    private void paySuccessBack(Intent data) {
        if (tablayout.getSelectedTabPosition() == 0 && currSelectPosition != -1) {
            Bundle dataBundle = data.getBundleExtra("data");
            if (dataBundle != null) {
                int tradingWay = dataBundle.getInt("trading_way", -1);//付款方式
                int isDownPay = dataBundle.getInt("is_down_pay", -1);//是否线下支付
                int tradingStatues = dataBundle.getInt("trading_statues", -1);//交易状态
                String remark = dataBundle.getString("remark", "");//备注
                if (tradingWay != -1 && isDownPay != -1 && tradingStatues != -1) {
                    if (tradingWay == 1) {//移除该订单
                        handlePaySuccessedTotalPriceLogic(false);
                    } else if (tradingWay == 2) {
                        if (isDownPay == 1) {
                            if (currSelectPosition > -1 && currSelectPosition < waitPayList.size()) {
                                PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitPayList.get(currSelectPosition);
                                pcBuyOrSaleStarCardInfo.setTradingWay(tradingWay);
                                pcBuyOrSaleStarCardInfo.setIsDownPay(isDownPay);
                                pcBuyOrSaleStarCardInfo.setState(tradingStatues);
                                pcBuyOrSaleStarCardInfo.setRemark(remark);
                                List<Integer> allwaitPayChoicedList = pcBuyStarCarVpAdapter.getAllwaitPayChoicedList();
                                if (allwaitPayChoicedList.size() > 0) {
                                    if (allwaitPayChoicedList.contains(currSelectPosition)) {
                                        // Casting to Integer makes remove drop the matching value
                                        // rather than the element at that index.
                                        allwaitPayChoicedList.remove((Integer) currSelectPosition);
                                    }
                                }
                                handlePaySuccessedTotalPriceLogic(true);
                            }

                        }

                    }
                } else {
                    goRefreshData();
                }

            }
        }
    }

    /**
     * Drops the paid row from the selection and, unless isNeedStay is true, from waitPayList, then
     * redraws and fixes select-all and the total. Example: 3 payable rows, all chosen; after one
     * is paid and removed, 2 chosen equals 2 payable, so select-all stays ticked and the total is
     * recomputed.
     */
    private void handlePaySuccessedTotalPriceLogic(boolean isNeedStay) {
        List<Integer> allwaitPayChoicedList = pcBuyStarCarVpAdapter.getAllwaitPayChoicedList();
        if (allwaitPayChoicedList.size() > 0) {
            if (allwaitPayChoicedList.contains(currSelectPosition)) {
                // The Integer cast removes by value, not by index, as in paySuccessBack.
                allwaitPayChoicedList.remove((Integer) currSelectPosition);
            }
        }
        if (!isNeedStay) {
            waitPayList.remove(currSelectPosition);
        }
        if (pcBuyStarCarVpAdapter != null) {
            pcBuyStarCarVpAdapter.replaceAll(waitPayList, 1);
        }
        int waitPayItemCount = getWaitPayItemCount();
        // Select-all stays ticked only when the chosen count equals the number of rows payable
        // online and that number is above 0.
        boolean isAllChecked = allwaitPayChoicedList.size() == waitPayItemCount && waitPayItemCount > 0;
        if (isAllChecked) {//全选中的
            // Ticking the box runs the select-all listener, which checks all rows and sets the
            // total. If the box is already ticked no event fires, so both steps are done directly.
            if (!all_choice_cb.isChecked()) {
                all_choice_cb.setChecked(true);
            } else {//再次检测总价
                pcBuyStarCarVpAdapter.checkAll();
                total_price_tv.setText(StringUtils.formatPriceTo2Decimal(calculateTotalPrice() / 100));
            }
        } else {
            // Unticking runs the select-all listener, which clears the selection through the
            // adapter; the total is then recomputed from what remains chosen.
            if (all_choice_cb.isChecked()) {
                all_choice_cb.setChecked(false);
            }
            total_price_tv.setText(StringUtils.formatPriceTo2Decimal(calculateTotalPrice() / 100));
        }
    }

    /**
     * Shows the two-number call sheet at the bottom of the window, but only when the given context
     * is an Activity, since the sheet is anchored to its decor view.
     */
    public void showCallPhoneDialog(Context context) {
        KeyboardUtils.hideSoftInput(this);
        View inflate = View.inflate(context, R.layout.dialog_call_phone_layout, null);
        handleLogic(inflate);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(inflate)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        if (context instanceof Activity) {
            View rootView = ((Activity) (context)).getWindow().getDecorView();
            popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Each button closes the popup first. The two phone rows then dial the number shown in their
     * text views, and cancel only closes the popup.
     */
    private void handleLogic(View contentView) {
        KeyboardUtils.hideSoftInput(this);
        LinearLayout phone1_ll = (LinearLayout) contentView.findViewById(R.id.phone1_ll);
        LinearLayout phone2_ll = (LinearLayout) contentView.findViewById(R.id.phone2_ll);
        final TextView phone1_tv = (TextView) contentView.findViewById(R.id.phone1_tv);
        final TextView phone2_tv = (TextView) contentView.findViewById(R.id.phone2_tv);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                int id = v.getId();
                if (id == R.id.phone1_ll) {
                    callPhone(phone1_tv.getText().toString());
                } else if (id == R.id.phone2_ll) {
                    callPhone(phone2_tv.getText().toString());
                }

            }
        };
        phone1_ll.setOnClickListener(onClickListener);
        phone2_ll.setOnClickListener(onClickListener);
        View viewById = contentView.findViewById(R.id.cancel_tv);
        viewById.setOnClickListener(onClickListener);

    }


    /**
     * ACTION_CALL dials at once rather than opening the dialer, so it needs the CALL_PHONE
     * permission that the callbacks below handle.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        String phoneNumber = "tel:" + phoneNum;
        Uri uri = Uri.parse(phoneNumber);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Rationale dialog for the permission request: OK continues to the system prompt, and cancel
     * aborts the request.
     */
    public void showCallPhonePermissionRatinal(final PermissionRequest request) {
        new AlertDialog.Builder(context).setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.need_call_phone_permission))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                }).create().show();
    }

    public void callPhonePermissionDenide() {
        ToastUtils.show(context, getString(R.string.call_phone_permission_denide));
    }

    /**
     * Shown once the user has blocked the prompt. OK opens this app's system settings page, and a
     * failure to open it is only logged.
     */
    public void callPhonePermissionNeverAskAgain() {
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(getString(R.string.need_callphone_perssion_desc))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转应用设置页开启权限
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                }).setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        openPermissionDialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to PCBuyStarCardActivityPermissionsDispatcher so it can call
        // the matching permission callback.
        PCBuyStarCardActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void initImmersionBar() {
        // Content is drawn under the status bar (fitsSystemWindows false), with dark status icons
        // and a white navigation bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity. Requests tagged 2 or 63, or sent
        // without a tag, are not covered by this call.
        OkGo.getInstance().cancelTag(this);
        if (wxPayResultReceiver != null) {
            // Unregisters the receiver only if one was created, then EventBus if registered,
            // before the base class tears down.
            context.unregisterReceiver(wxPayResultReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Reads the boolean result extra, which is false when absent. Success removes the current pay
     * row while tab 0 is selected, as the Alipay handler does, and failure shows a toast. The
     * context parameter hides the activity's context field inside onReceive.
     */
    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    boolean booleanExtra = intent.getBooleanExtra("result", false);
                    if (booleanExtra) {
                        ToastUtils.show(context, getString(R.string.pay_success));
                        if (currSelectPosition != -1 && tablayout.getSelectedTabPosition() == 0) {
                            waitPayList.remove(currSelectPosition);
                            if (pcBuyStarCarVpAdapter != null) {
                                pcBuyStarCarVpAdapter.replaceAll(waitPayList, 1);
                            }
                        }
                    } else {
                        ToastUtils.show(context, getString(R.string.pay_failure));
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }

            }
        }
    }

}
