/*
 * Shows the seller's card-trade orders in order-status tabs and carries out the per-order actions
 * that the pager adapter reports back through IPCSaleCardListener. Selecting a tab maps its
 * position to orderType; getListData posts that type with the page number and search word, and
 * handleList either replaces or appends the matching per-tab list and rebinds the adapter. Row
 * callbacks store currSelectPosition before opening a dialog, a request or another page, and the
 * later network callbacks and onActivityResult use that index to patch the same row in place. Two
 * bottom modes sit over the list: merging awaiting-payment orders, and one-key good evaluation on
 * the evaluation tab. Each mode toggles adapter check boxes and pauses or restores pull refresh,
 * while getOrdersCount fills the count badges on the tabs.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NEvaluateTypeRvAdapter;
import com.peldero.cyzsportscard.adapter.PCSaleStarCarVpAdapter2;
import com.peldero.cyzsportscard.listener.IMergeOrderIbtnListener;
import com.peldero.cyzsportscard.listener.IPCSaleCardListener;
import com.peldero.cyzsportscard.module.model.ConversationCardInfo;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.github.inflationx.calligraphy3.CalligraphyUtils;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Implements the adapter's row-action callbacks (IPCSaleCardListener) and the merge-button hide
 * callback (IMergeOrderIbtnListener), so the pager adapter reports every row action back to this
 * activity, which owns the lists and the network requests.
 */
public class PCSaleStarCardActivity2 extends BaseActivity implements View.OnClickListener, IPCSaleCardListener, IMergeOrderIbtnListener {
    private final String TAG = "PCSaleStarCardActivity";
    private RelativeLayout parent_rl;
    private LinearLayout top_content_ll;
    private ImageButton back_ibtn;
    private ImageButton right_operate_ibtn;
    private EditText search_et;
    private TabLayout tablayout;
    /**
     * Icons for a tab in its unselected state, indexed by tab position. addTabs indexes this array
     * with the same counter as tabTitles, so the title array must not be longer than this array.
     */
    private int[] tabUnselectedIcons = {R.mipmap.wait_pay1, R.mipmap.wait_send_goods1,
            R.mipmap.wait_receive_goods1, R.mipmap.wait_evaluate1, R.mipmap.trade_recoke_order1,
            R.mipmap.already_evaluate1};

    /**
     * Icons for a selected tab, indexed by tab position. changeTabItemState bounds-checks against
     * this length, but addTabs does not.
     */
    private int[] tabSelectedIcons = {R.mipmap.wait_pay2, R.mipmap.wait_send_goods2,
            R.mipmap.wait_receive_goods2, R.mipmap.wait_evaluate2, R.mipmap.trade_recoke_order2,
            R.mipmap.already_evaluate2};
    private ViewPager viewpager;
    private String[] tabTitles;
    private RecyclerView evaluate_rv;
    private Button confirm_evaluate_btn;
    private TextView select_evaluate_count_tv;

    private ImageButton my_yijia_ibtn;
    private ImageButton my_jingpai_ibtn;
    private LinearLayout all_order_ll;//全部订单
    private SmartRefreshLayout refreshLayout;

    /**
     * One backing list per tab: position 4 uses the cancelled list, and positions 0 to 3 use the
     * four lists below in order. The int passed by row callbacks is an index into the list of the
     * tab that is currently selected.
     */
    private List<PCBuyOrSaleStarCardInfo> allRevokeOrderList = new ArrayList<>();
    private List<PCBuyOrSaleStarCardInfo> waitPayList = new ArrayList<>();
    private List<PCBuyOrSaleStarCardInfo> waitSendGoodsList = new ArrayList<>();
    private List<PCBuyOrSaleStarCardInfo> waitReceiveGoodsPayList = new ArrayList<>();//待收货
    private List<PCBuyOrSaleStarCardInfo> waitEvaluateList = new ArrayList<>();//待评价
    /**
     * Sent as the orderType parameter on every list request, and updated by updateOrderType before
     * each reload. parseJson also reads it and forces a row's state to 7 while the cancelled tab
     * is active.
     */
    private int orderType = 1;//订单类型:1=等待付款(默认);2=等待发货;3=等待收货;4=等待评价;7=已取消
    private UserInfo userInfo;
    /**
     * Page sent with the next list request. It is reset to 1 for a fresh load, incremented before
     * a load-more, and stepped back when a load-more returns a non-success code.
     */
    private int pageNum = 1;
    /**
     * Set to true by goRefreshData and to false by load-more. handleList reads it to decide
     * between replacing and appending, and onFinish reads it to decide which refresh animation to
     * end.
     */
    private boolean isPullDownRefresh = false;
    private PCSaleStarCarVpAdapter2 pcSaleStarCarVpAdapter;
    private KProgressHUD kProgressHUD;
    private AppBarLayout appbarlayout;
    /**
     * Both values are refreshed on every global layout pass of the app bar by the listener set in
     * setViewListener.
     */
    private int appBarLayoutTotalHeight;
    private float tabLayoutHeight;
    private LinearLayout tab_parent_ll;
    private ImageButton go_merge_order_ibtn;
    private LinearLayout bottom_layout_ll;
    private TextView cancel_merge_tv;
    private TextView one_key_merge_tv;
    private LinearLayout search_parent_ll;
    private LinearLayout search_ll;
    private TextView three_operate_tv;
    /**
     * True while merge mode is active. The adapter receives it on each rebind of the
     * awaiting-payment list, and onDetail ignores row taps while it is set.
     */
    private boolean isNeedMergeOrder;
    private LinearLayout bottom_evaluate_ll;
    private ImageButton onekey_good_evaluate_ibtn;//一键好评
    private ImageButton onekey_evalu_cancel_ibtn;
    private NEvaluateTypeRvAdapter nEvaluateTypeRvAdapter;
    /**
     * Labels shown as chips in the evaluation grid. Clicking a chip copies its label into
     * content_et.
     */
    private List<String> allEvaluateTypeList = new ArrayList<>();
    private String[] salerGoodEvaluateItems;//好评类型
    private EditText content_et;//评价内容

    /**
     * Index of the row that was last acted on, or -1. Async responses and onActivityResult read it
     * to find the row to update, so it must be set before the dialog, request or page that later
     * uses it.
     */
    private int currSelectPosition = -1;
    /**
     * Search keyword sent as searchParam. It is updated on every text change but only used when a
     * list request is made.
     */
    private String word = "";
    private CustomPopWindow popWindow;
    private AlertDialog openPermissionDialog;
    /**
     * Timestamps of the last list request. onSuccess stores the elapsed milliseconds in
     * networkConsumeTime, and onFinish resets that value to 0.
     */
    private long networkStartTime;
    private long networkEndTime;
    private long networkConsumeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: the user info and both string arrays must be loaded before
        // initView, because initView builds the evaluation chips from salerGoodEvaluateItems and
        // the pager tabs from tabTitles.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_activity_pc_sale_card_layout);
        userInfo = myApplication.getUserInfo();
        tabTitles = getResources().getStringArray(R.array.buy_star_card_tabs);
        salerGoodEvaluateItems=getResources().getStringArray(R.array.saler_good_evluate_items);
        // Reuses the progress HUD created by BaseActivity, so every request in this class shows
        // and dismisses the same instance.
        kProgressHUD = super.kProgressHUD;
        initView();
        setViewListener();
        //请求订单数据
        getListData(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible again, so the tab badges catch up with
        // changes made on pages that were opened from here.
        getOrdersCount();
    }

    /**
     * Changes the scroll flags of the header block inside the AppBarLayout. Nothing happens if
     * that view is missing or its params are not AppBarLayout params.
     */
    private void changeAppBarLaoutFlag(int flag) {
        if (null != top_content_ll) {
            ViewGroup.LayoutParams layoutParams = top_content_ll.getLayoutParams();
            if (layoutParams instanceof AppBarLayout.LayoutParams) {
                AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) layoutParams;
                lp.setScrollFlags(flag);
                top_content_ll.setLayoutParams(lp);
            }
        }
    }

    /**
     * Binds the views, sets up the header menu, the four-column evaluation-chip grid and the order
     * pager, then builds the custom tabs.
     */
    private void initView() {
        parent_rl = findViewById(R.id.parent_rl);
        top_content_ll = findViewById(R.id.top_content_ll);
        back_ibtn = findViewById(R.id.back_ibtn);
        three_operate_tv = findViewById(R.id.three_operate_tv);
        right_operate_ibtn = findViewById(R.id.right_operate_ibtn);
        search_et = findViewById(R.id.search_et);
        my_yijia_ibtn = findViewById(R.id.my_yijia_ibtn);
        my_jingpai_ibtn = findViewById(R.id.my_jingpai_ibtn);
        tablayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        refreshLayout = findViewById(R.id.refreshLayout);
        go_merge_order_ibtn = findViewById(R.id.go_merge_order_ibtn);
        bottom_layout_ll = findViewById(R.id.bottom_layout_ll);
        cancel_merge_tv = findViewById(R.id.cancel_merge_tv);
        one_key_merge_tv = findViewById(R.id.one_key_merge_tv);
        search_parent_ll = findViewById(R.id.search_parent_ll);
        search_ll = findViewById(R.id.search_ll);
        all_order_ll = findViewById(R.id.all_order_ll);
        appbarlayout = findViewById(R.id.appbarlayout);
        tab_parent_ll = findViewById(R.id.tab_parent_ll);
        //设置三级菜单项文本and图标
        three_operate_tv.setVisibility(View.VISIBLE);
        right_operate_ibtn.setVisibility(View.VISIBLE);
        three_operate_tv.setText(getString(R.string.my_store));
        right_operate_ibtn.setBackgroundResource(R.mipmap.kaliao_contact_server);
        three_operate_tv.setTextColor(getResources().getColor(R.color.n_red_light_ff7400));
        bottom_evaluate_ll = findViewById(R.id.bottom_evaluate_ll);
        onekey_good_evaluate_ibtn = findViewById(R.id.onekey_good_evaluate_ibtn);
        onekey_evalu_cancel_ibtn = findViewById(R.id.onekey_evalu_cancel_ibtn);
        evaluate_rv = findViewById(R.id.evaluate_rv);
        content_et = findViewById(R.id.content_et);
        select_evaluate_count_tv = findViewById(R.id.select_evaluate_count_tv);
        confirm_evaluate_btn = findViewById(R.id.confirm_evaluate_btn);
        // The same 12px dimension is used for both the horizontal and the vertical gap between
        // evaluation chips.
        int leftMargin = (int) getResources().getDimension(R.dimen.qb_px_12);
        int topMargin = (int) getResources().getDimension(R.dimen.qb_px_12);
        evaluate_rv.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        evaluate_rv.addItemDecoration(new CommonItemDecoration(leftMargin, topMargin));
        // Clearing first keeps a repeated call from adding the chips twice.
        if (allEvaluateTypeList.size() > 0) {
            allEvaluateTypeList.clear();
        }
        allEvaluateTypeList.addAll(Arrays.asList(salerGoodEvaluateItems));
        if (nEvaluateTypeRvAdapter == null) {
            nEvaluateTypeRvAdapter = new NEvaluateTypeRvAdapter(context, R.layout.n_item_rv_onekey_good_evaluate_layout, allEvaluateTypeList);
            evaluate_rv.setAdapter(nEvaluateTypeRvAdapter);
        }

        // The pager adapter is created only once and starts on orderType 1, which matches the
        // first tab that addTabs shows as selected.
        if (pcSaleStarCarVpAdapter == null) {
            pcSaleStarCarVpAdapter = new PCSaleStarCarVpAdapter2(context, tabTitles);
            pcSaleStarCarVpAdapter.updataOrderType(orderType);
            pcSaleStarCarVpAdapter.setSaleCardListener(this);
        }
        //装配ViewPager
        viewpager.setOffscreenPageLimit(3);//默认也是1
        // setupWithViewPager creates one tab per adapter page, and addTabs then calls getTabAt(i)
        // on those tabs. The adapter must therefore be set, and the tabs linked, before addTabs
        // runs.
        viewpager.setAdapter(pcSaleStarCarVpAdapter);
        //指定ViewPager关联TabLayout
        tablayout.setupWithViewPager(viewpager);
        //设置选项卡图标
        addTabs();
    }

    /**
     * Wires every click, refresh, text and layout listener. onCreate calls it after initView,
     * because the listeners reference views and adapters that initView creates.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        three_operate_tv.setOnClickListener(this);
        right_operate_ibtn.setOnClickListener(this);

        // Switching tabs is the main way the order type changes, and it leads to a full page-1
        // reload.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // updateOrderType must run before goRefreshData so that the request carries the
                // new tab's orderType. goRefreshData already fetches the counts, so getOrdersCount
                // runs twice here. Refresh and load-more are turned back on in case merge mode had
                // disabled them.
                changeTabItemState(true, tab);
                updateOrderType(tab.getPosition());
                resetBottomViewState();
                goRefreshData();
                getOrdersCount();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabItemState(false, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //全部订单
        all_order_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TransSaleAllOrderListActivity.class);
                // The result for request code 182 is handled in onActivityResult, where RESULT_OK
                // triggers goRefreshData.
                startActivityForResult(intent, 182);
            }
        });
        // Load-more starts off. handleList turns it on only after a page that has enough rows.
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(false);
        // A pull-down always reloads page 1 and replaces the current tab's list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });
        // Load-more asks for the next page. Because isPullDownRefresh is cleared and getListData
        // gets false, handleList appends the result and no HUD is shown.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshl) {
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        my_jingpai_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我竞拍的
                Intent intent = new Intent(context, MyAuctioningListAct.class);
                // This button passes type 1, while the onClick switch below passes type 2 for the
                // same view id. The anonymous listener set here replaces the activity as that
                // button's click listener.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        my_yijia_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 我还价的
                Intent intent = new Intent(context, MyBargainingSaleListAct2.class);
                // Request code 156 shares the reload branch with 182 in onActivityResult.
                startActivityForResult(intent, 156);
            }
        });

        // Enters merge mode: the bottom bar appears, the adapter is rebound with merge selection
        // on, and refresh and load-more are disabled so that a reload cannot reset the selection.
        go_merge_order_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard makes a second tap while the bar is already showing do nothing.
                if (bottom_layout_ll.getVisibility() == View.GONE) {
                    bottom_layout_ll.setVisibility(View.VISIBLE);
                    Toast.makeText(context, getString(R.string.toast_one_key_merge), Toast.LENGTH_LONG).show();
                    if (null != pcSaleStarCarVpAdapter) {
                        isNeedMergeOrder = true;
                        pcSaleStarCarVpAdapter.setNeedMergeOrder(isNeedMergeOrder);
                        // List type 1 is the awaiting-payment list, which is the only list that
                        // merge mode works on.
                        pcSaleStarCarVpAdapter.replaceAll(waitPayList, 1);
                    }
                    go_merge_order_ibtn.setVisibility(View.INVISIBLE);
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.setEnableRefresh(false);
                }
            }
        });
        // Leaving merge mode restores the merge button and turns refresh and load-more back on.
        cancel_merge_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetMergeOrderState();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        // Merges around the single row that the adapter reports as checked in list type 1.
        one_key_merge_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pcSaleStarCarVpAdapter != null) {
                    // A result of -1 means no row is checked. Any other value is used directly as
                    // an index into waitPayList, so it must be inside that list.
                    int currSelectIndex = pcSaleStarCarVpAdapter.getCheckPosition(1);
                    if (currSelectIndex != -1) {
                        PCBuyOrSaleStarCardInfo pcSaleStarCardInfo = waitPayList.get(currSelectIndex);
                        requestMergeOrders(pcSaleStarCardInfo.getId(), pcSaleStarCardInfo.getReceiveUserId());
                    } else {
                        ToastUtils.show(context, getString(R.string.choice_merge_order));
                    }
                }
            }
        });

        // This listener is never removed, so the two heights are recomputed after every layout
        // pass of the app bar.
        appbarlayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                appBarLayoutTotalHeight = appbarlayout.getTotalScrollRange();
                tabLayoutHeight = tablayout.getHeight();
            }
        });

        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            }
        });
        // A chip can only be checked here, not unchecked. Tapping an already-checked chip does
        // nothing, and chips are cleared when content_et becomes empty.
        if (nEvaluateTypeRvAdapter != null) {
            nEvaluateTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                    // Checking a chip replaces the whole evaluation text with that chip's label,
                    // which also enables the confirm button through the watcher below.
                    if (!nEvaluateTypeRvAdapter.isChecked(position)) {
                        //do check
                        nEvaluateTypeRvAdapter.check(position);
                        content_et.setText(allEvaluateTypeList.get(position));
                    }
                }
            });
        }
        // Keeps the chip selection and the confirm button in step with the evaluation text.
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // A toast appears once the text reaches 100 characters. The text itself is not
                    // cut here.
                    if (content.length() >= 100) {
                        ToastUtils.show(context, getString(R.string.trans_evaluate_limit));
                    }
                } else {
                    // Clearing the text, for example through setText("") in
                    // bottomEvaluateViewState, also clears the chip selection.
                    if (nEvaluateTypeRvAdapter != null) {
                        nEvaluateTypeRvAdapter.clearAllCheck();
                    }
                }

                // The confirm button is enabled only when there is some evaluation text.
                if (!TextUtils.isEmpty(content)) {
                    confirm_evaluate_btn.setEnabled(true);
                } else {
                    confirm_evaluate_btn.setEnabled(false);
                }
            }
        });
        // Repeated fast taps are ignored, and a single tap opens the evaluation panel with row
        // check boxes shown.
        onekey_good_evaluate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) return;
                bottomEvaluateViewState(true);
            }
        });

        onekey_evalu_cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard only if it is open, because toggleSoftInput would open it
                // when it is closed.
                if (KeyboardUtils.isSoftInputVisible(PCSaleStarCardActivity2.this)) {
                    KeyboardUtils.toggleSoftInput();
                }
                bottomEvaluateViewState(false);
            }
        });
        // Submits one good evaluation for all checked awaiting-evaluation rows, with the typed or
        // chip text as the message.
        confirm_evaluate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pcSaleStarCarVpAdapter.getAllWaitEvaluateChoicedList().size() > 0) {
                    List<Integer> selectedList = pcSaleStarCarVpAdapter.getAllWaitEvaluateChoicedList();
                    String message = content_et.getText().toString();
                    if (checkOnekeyGoodEvalu()) {
                        requestOneKeyGoodEvalua(message, getOneKeyGoodEvaluaOrderIds(selectedList));
                    }
                } else {
                    ToastUtils.show(context, getString(R.string.please_select_wait_evaluate_item));
                }
            }
        });
        searchListener();
    }

    /**
     * Returns false with a toast when no row is checked, and returns false without a toast when
     * the message is empty.
     */
    private boolean checkOnekeyGoodEvalu() {
        if (pcSaleStarCarVpAdapter != null) {
            if (pcSaleStarCarVpAdapter.getAllWaitEvaluateChoicedList().size() <= 0) {
                ToastUtils.show(context, getString(R.string.please_select_wait_evaluate_item));
                return false;
            }
        }
        String message = content_et.getText().toString();
        return !TextUtils.isEmpty(message);
    }

    /**
     * Turns checked row indexes into a comma-separated id string. For example, indexes [0, 2] over
     * rows with ids 11, 12 and 13 give "11,13". An empty selection gives "".
     */
    private String getOneKeyGoodEvaluaOrderIds(List<Integer> selectedList) {
        String orderIds = "";
        StringBuffer sb = new StringBuffer();
        List<Integer> finalIdList = new ArrayList<>();
        if (selectedList.size() > 0) {
            for (int i = 0; i < selectedList.size(); i++) {
                int index = selectedList.get(i);
                // Indexes outside waitEvaluateList are skipped, so a stale selection after a
                // reload cannot throw.
                if (index > -1 && index < waitEvaluateList.size()) {
                    PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitEvaluateList.get(index);
                    finalIdList.add(pcBuyOrSaleStarCardInfo.getId());
                }
            }
            // Puts a comma between ids but not after the last one.
            for (int i = 0; i < finalIdList.size(); i++) {
                sb.append(finalIdList.get(i));
                if (i < finalIdList.size() - 1) {
                    sb.append(",");
                }
            }
            orderIds = sb.toString();
        }
        return orderIds;
    }

    //请求一键好评
    private void requestOneKeyGoodEvalua(String message, String orderIds) {
        // This request reads userId and token from BaseActivity fields instead of from userInfo,
        // as the list request does.
        OkGo.<String>post("https://api.tradeapp.example/api/sellorder/one-evaluate-order").tag(this).
                params("userId", userId).
                params("token", token).
                params("message", message).
                params("orderIds", orderIds)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // The HUD is shown only if it is not already visible, since several
                        // requests share it.
                        super.onStart(request);
                        //显示等待框
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // On success the selections are cleared, the panel stays open for the
                            // next batch, and page 1 of the evaluation tab is reloaded.
                            if (code == 1) {
                                if (pcSaleStarCarVpAdapter != null) {
                                    pcSaleStarCarVpAdapter.clearAllCheck();
                                }
                                bottomEvaluateViewState(true);
                                goRefreshData();
                            }
                            // The server message is shown whether or not the request succeeded.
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
                        // The HUD is closed once the request ends, whether it succeeded or failed.
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    /**
     * Runs on every tab change. The panel is closed on every tab, and only the evaluation tab
     * (position 3) keeps the one-key button visible.
     */
    private void resetBottomViewState() {
        int position = tablayout.getSelectedTabPosition();
        if (position == 3) {
            bottom_evaluate_ll.setVisibility(View.GONE);
            onekey_good_evaluate_ibtn.setVisibility(View.VISIBLE);
        } else {
            bottom_evaluate_ll.setVisibility(View.GONE);
            onekey_good_evaluate_ibtn.setVisibility(View.GONE);
        }

        // On the evaluation tab, the chip selection, row check boxes, selections, text and count
        // label are all reset, so the panel reopens empty.
        if (position == 3) {
            if (nEvaluateTypeRvAdapter != null && nEvaluateTypeRvAdapter.getCurrSelectedPositionn() > -1) {
                nEvaluateTypeRvAdapter.clearAllCheck();
            }
            if (pcSaleStarCarVpAdapter != null) {
                pcSaleStarCarVpAdapter.isShowCheck(false);
                pcSaleStarCarVpAdapter.clearAllCheck();
            }
            // Setting empty text fires the content watcher, which disables the confirm button.
            content_et.setText("");
            select_evaluate_count_tv.setText(getString(R.string.goodevluate_max_count_desc));
        }
    }

    /**
     * Sets up the search box: tapping the bar reveals it, typing stores the keyword, clearing it
     * reloads, and the keyboard's search action runs the query.
     */
    private void searchListener() {
        //搜索订单
        //Parent点击
        search_parent_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves from the parent bar to the EditText so that the keyboard opens on
                // the input and not on the container.
                search_ll.setVisibility(View.VISIBLE);
                //禁止父容器获取焦点
                search_parent_ll.setClickable(false);
                // The parent stops being clickable and focusable, so later taps go to the search
                // field.
                search_parent_ll.setFocusable(false);
                search_parent_ll.setFocusableInTouchMode(false);
                //激活搜索框
                search_et.setFocusable(true);
                search_et.setFocusableInTouchMode(true);
                // Focus must be requested before showSoftInput, so the keyboard attaches to this
                // field.
                search_et.requestFocus();
                KeyboardUtils.showSoftInput(PCSaleStarCardActivity2.this);
            }
        });

        //监听文本变化
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only stores the keyword, and no request is sent. Clearing the field
                // resets word and page and reloads the full list at once.
                String newWord = s.toString();
                if (!TextUtils.isEmpty(newWord)) {
                    word = newWord;
                } else {
                    // An empty box drops the filter, so the next request sends an empty
                    // searchParam.
                    word = "";
                    pageNum = 1;
                    getListData(true);
                }
            }
        });

        //点击搜索,键盘操作
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. An empty box shows a prompt, and
                // otherwise page 1 is loaded with the stored keyword and replaces the list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(PCSaleStarCardActivity2.this);
                    if (TextUtils.isEmpty(search_et.getText().toString())) {
                        ToastUtils.show(context, getString(R.string.please_input_order));
                    } else {
                        pageNum = 1;
                        getListData(true);
                    }
                    // Returning true marks the search action as handled. Any other action returns
                    // false and keeps its default behavior.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reloads page 1 with the HUD and replace semantics, and refreshes the tab badges.
     */
    private void goRefreshData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
        getOrdersCount();
    }

    /**
     * Ends merge mode after a successful merge, hiding the merge button as well as the bar, unlike
     * resetMergeOrderState.
     */
    private void cancelMergeState() {
        bottom_layout_ll.setVisibility(View.GONE);
        go_merge_order_ibtn.setVisibility(View.GONE);
        if (null != pcSaleStarCarVpAdapter) {
            isNeedMergeOrder = false;
            pcSaleStarCarVpAdapter.setNeedMergeOrder(isNeedMergeOrder);
            pcSaleStarCarVpAdapter.cancelOrder(1);
        }
    }

    /**
     * 合并待付款订单
     *
     * @param sellOrderId     订单id
     * @param receiveUserId   收货用户id
     */
    private void requestMergeOrders(int sellOrderId, int receiveUserId) {
        // No request is sent when the user data is missing. The same guard protects every request
        // that reads userInfo.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://api.tradeapp.example/api/sellorder/conso-order")
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("sellOrderId", sellOrderId)
                    .params("receiveUserId", receiveUserId)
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
                            String result = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // Here code is compared as a string, while other handlers in this
                                // class read it with getInt.
                                if ("1".equals(code)) {
                                    //更新视图
                                    cancelMergeState();
                                    // After a merge, the merged orders change on the server, so
                                    // page 1 and the counts are fetched again and refresh is
                                    // turned back on.
                                    pageNum = 1;
                                    getListData(true);
                                    getOrdersCount();
                                    refreshLayout.setEnableRefresh(true);
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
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
                            // This callback dismisses kProgressHUD without a null check, unlike
                            // the onStart callbacks that check it.
                            kProgressHUD.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the header buttons that were registered with this activity as their listener.
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.three_operate_tv:
                //我的仓库
                Intent intent = new Intent(context, MyStoreHouseListAct.class);
                startActivity(intent);
                break;
            case R.id.right_operate_ibtn:
                //联系客服
                Intent contactServerIntent = new Intent(context, NTCServerActivity.class);
                // nickName is a BaseActivity field passed to the customer-service page as
                // "nick_name".
                contactServerIntent.putExtra("nick_name", nickName);
                startActivity(contactServerIntent);
                break;
            case R.id.my_jingpai_ibtn:
                //我竞拍的
                Intent intent2 = new Intent(context, MyAuctioningListAct.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
            case R.id.my_yijia_ibtn:
                Intent intent3 = new Intent(context, MyBargainingSaleListAct2.class);
                context.startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * Maps tab positions 0 to 4 to order types 1, 2, 3, 4 and 7 and passes the type to the
     * adapter. For example, tab 4 gives orderType 7. Any other position leaves orderType
     * unchanged.
     */
    public void updateOrderType(int position) {
        if (pcSaleStarCarVpAdapter != null) {
            switch (position) {
                case 0:
                    orderType = 1;
                    pcSaleStarCarVpAdapter.updataOrderType(orderType);
                    go_merge_order_ibtn.setVisibility(View.GONE);
                    break;
                case 1:
                    orderType = 2;
                    pcSaleStarCarVpAdapter.updataOrderType(orderType);
                    go_merge_order_ibtn.setVisibility(View.GONE);
                    break;
                case 2:
                    orderType = 3;
                    pcSaleStarCarVpAdapter.updataOrderType(orderType);
                    go_merge_order_ibtn.setVisibility(View.GONE);
                    break;
                case 3:
                    orderType = 4;
                    pcSaleStarCarVpAdapter.updataOrderType(orderType);
                    go_merge_order_ibtn.setVisibility(View.GONE);
                    break;
                case 4:
                    //已取消订单
                    orderType = 7;
                    pcSaleStarCarVpAdapter.updataOrderType(orderType);
                    go_merge_order_ibtn.setVisibility(View.GONE);
                    break;
                // An unknown position changes neither orderType nor the adapter.
                default:
                    break;
            }
        }
    }

    /**
     * 添加选项卡
     */
    private void addTabs() {
        // Builds one custom tab view per title. Tab 0 starts in the selected style with a medium
        // font and a hidden badge, and the others start gray with an invisible badge, so
        // getOrdersCount can show them without layout shifts.
        for (int i = 0; i < tabTitles.length; i++) {
            View item_view = View.inflate(context, R.layout.trans_order_tab_layout2, null);
            TextView tabitem_tv = item_view.findViewById(R.id.tabitem_tv);
            TextView count_tv = item_view.findViewById(R.id.count_tv);
            ImageView pic_iv = item_view.findViewById(R.id.pic_iv);
            // Only the first tab gets the custom font. changeTabItemState later changes color,
            // size and icon, but not the typeface.
            if (i == 0) {
                tabitem_tv.setTextColor(getResources().getColor(R.color.black));
                tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                CalligraphyUtils.applyFontToTextView(context, tabitem_tv, "fonts/SourceHanSansCN-Medium.ttf");
                count_tv.setVisibility(View.GONE);
                pic_iv.setBackgroundResource(tabSelectedIcons[i]);
            } else {
                tabitem_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
                tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tabitem_tv.setTypeface(Typeface.DEFAULT);
                count_tv.setVisibility(View.INVISIBLE);
                pic_iv.setBackgroundResource(tabUnselectedIcons[i]);
            }
            tabitem_tv.setText(tabTitles[i]);
            // getTabAt(i) returns null if there are fewer tabs than titles, so the pager adapter
            // must report at least as many pages as tabTitles holds.
            tablayout.getTabAt(i).setCustomView(item_view);
        }
    }

    /**
     * Switches a tab's custom view between selected and unselected text color and icon. The icon
     * is changed only when the position is inside the icon array.
     */
    private void changeTabItemState(boolean isSelected, TabLayout.Tab tab) {
        int position = tab.getPosition();
        View customView = tab.getCustomView();
        TextView tabitem_tv = customView.findViewById(R.id.tabitem_tv);
        ImageView pic_iv = customView.findViewById(R.id.pic_iv);
        if (isSelected) {
            tabitem_tv.setTextColor(getResources().getColor(R.color.black));
            tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Positions outside the icon array keep their old icon instead of throwing.
            if (position >= 0 && position < tabSelectedIcons.length)
                pic_iv.setBackgroundResource(tabSelectedIcons[position]);
        } else {
            tabitem_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
            tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            if (position >= 0 && position < tabUnselectedIcons.length)
                pic_iv.setBackgroundResource(tabUnselectedIcons[position]);
        }
    }

    /**
     * true shows the evaluation panel with row check boxes and hides the one-key button, and false
     * does the reverse. Both paths clear the chip and row selections and the text.
     */
    private void bottomEvaluateViewState(boolean isShowBottomview) {
        if (isShowBottomview) {
            //显示评价底部菜单
            bottom_evaluate_ll.setVisibility(View.VISIBLE);
            onekey_good_evaluate_ibtn.setVisibility(View.GONE);
            if (pcSaleStarCarVpAdapter != null) {
                pcSaleStarCarVpAdapter.isShowCheck(true);
            }
        } else {
            //隐藏
            bottom_evaluate_ll.setVisibility(View.GONE);
            onekey_good_evaluate_ibtn.setVisibility(View.VISIBLE);
            if (pcSaleStarCarVpAdapter != null) {
                pcSaleStarCarVpAdapter.isShowCheck(false);
            }
        }
        // Both adapters are cleared only when something is selected, which avoids needless
        // rebinds.
        if (nEvaluateTypeRvAdapter != null && nEvaluateTypeRvAdapter.getCurrSelectedPositionn() > -1) {
            nEvaluateTypeRvAdapter.clearAllCheck();
        }
        if (pcSaleStarCarVpAdapter != null && pcSaleStarCarVpAdapter.getAllWaitEvaluateChoicedList().size() > 0) {
            pcSaleStarCarVpAdapter.clearAllCheck();
        }
        // Emptying the text fires the content watcher, which clears the chips and disables the
        // confirm button.
        content_et.setText("");
        select_evaluate_count_tv.setText(getString(R.string.goodevluate_max_count_desc));
    }

    /**
     * Shows the one-key evaluation button on tab position 3 and hides it on every other tab,
     * without touching the panel.
     */
    private void changeOnekeyEvaluateViewState() {
        int position = tablayout.getSelectedTabPosition();
        if (position == 3) {
            onekey_good_evaluate_ibtn.setVisibility(View.VISIBLE);
        } else {
            onekey_good_evaluate_ibtn.setVisibility(View.GONE);
        }
    }

    /**
     * 获取订单列表数据
     *
     * @param isShowDialog 是否需要显示等待框
     */
    private void getListData(boolean isShowDialog) {
        // Posts one page for the current orderType and search keyword as seller (userType 1).
        // isShowDialog is true for fresh loads and false for load-more, and handleList uses it to
        // choose between replacing and appending.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("https://api.tradeapp.example/api/sellorder/sellOrder-list-new")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("pageNum", pageNum)
                    .params("userType", 1)//1是卖家
                    .params("orderType", orderType)
                    .params("isNewVersion", 1);
            // searchParam is always sent, as an empty string when there is no keyword.
            if (!TextUtils.isEmpty(word)) {
                request.params("searchParam", word);//搜索关键字
            } else {
                request.params("searchParam", "");
            }
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // The start time is taken here so that onSuccess can compute the request time.
                    networkStartTime = System.currentTimeMillis();
                    // The HUD appears only for fresh loads. Pull-down and load-more rely on the
                    // refresh layout's own indicator.
                    if (isShowDialog) kProgressHUD.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    networkEndTime = System.currentTimeMillis();
                    networkConsumeTime = networkEndTime - networkStartTime;
                    String result = response.body();
                    String code = null;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        code = jsonObject.getString("code");
                        // A non-success code leaves the lists as they are. Only a load-more rolls
                        // back its page number.
                        if ("1".equals(code)) {
                            handleList(isShowDialog, result);
                        } else if (!isShowDialog && !isPullDownRefresh) {
                            // Stepping back means a retry of load-more asks for the same page
                            // again.
                            pageNum--;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A failed load-more steps back, so the next one asks for the same page again.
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
                    // The finish step runs after either a success or an error, so the HUD and the
                    // matching refresh animation are always ended.
                    networkConsumeTime = 0;
                    kProgressHUD.dismiss();
                    // Ends the animation that started the request: a pull-down refresh or a
                    // load-more.
                    if (isPullDownRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Parses a page and merges it into the list of the currently selected tab. Fresh loads replace
     * the list, and load-more appends to it. The list type passed to the adapter is 1, 2, 3, 4 or
     * 7 for tab positions 0 to 4.
     */
    private void handleList(boolean isShowDialog, String result) {
        List<PCBuyOrSaleStarCardInfo> list = parseJson(result);
        if (list != null) {
            int position = tablayout.getSelectedTabPosition();
            // Pull-down refresh sets isPullDownRefresh, and the first load and search pass
            // isShowDialog = true. Both replace the list.
            if (isShowDialog || isPullDownRefresh) {
                // With more than one row the header scrolls away and comes back on any downward
                // scroll. With zero or one row the flags are cleared, so the header stays fixed.
                changeAppBarLaoutFlag(list.size() > 1 ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS : 0);
                // The awaiting-payment list is rebound with the current merge flag, so a reload
                // keeps merge mode as it is.
                if (position == 0) {
                    waitPayList.clear();
                    waitPayList.addAll(list);
                    if (pcSaleStarCarVpAdapter != null) {
                        pcSaleStarCarVpAdapter.setNeedMergeOrder(isNeedMergeOrder);
                        pcSaleStarCarVpAdapter.replaceAll(waitPayList, 1);
                    }
                    if (null != waitPayList && waitPayList.size() > 0) {
                        go_merge_order_ibtn.setVisibility(View.GONE);
                    } else {
                        go_merge_order_ibtn.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    waitSendGoodsList.clear();
                    waitSendGoodsList.addAll(list);
                    if (pcSaleStarCarVpAdapter != null)
                        pcSaleStarCarVpAdapter.replaceAll(waitSendGoodsList, 2);
                } else if (position == 2) {
                    waitReceiveGoodsPayList.clear();
                    waitReceiveGoodsPayList.addAll(list);
                    if (pcSaleStarCarVpAdapter != null)
                        pcSaleStarCarVpAdapter.replaceAll(waitReceiveGoodsPayList, 3);
                } else if (position == 3) {
                    waitEvaluateList.clear();
                    waitEvaluateList.addAll(list);
                    if (pcSaleStarCarVpAdapter != null) {
                        // The one-key button appears only when there are rows to evaluate and the
                        // panel is closed.
                        onekey_good_evaluate_ibtn.setVisibility(waitEvaluateList.size() > 0 && bottom_evaluate_ll.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                        // If the panel was already open and has rows, it is reopened, which resets
                        // its selections and text for the new list.
                        if (waitEvaluateList.size() > 0 && bottom_evaluate_ll.getVisibility() == View.VISIBLE && onekey_good_evaluate_ibtn.getVisibility() == View.GONE) {
                            bottomEvaluateViewState(true);
                        }
                        pcSaleStarCarVpAdapter.replaceAll(waitEvaluateList, 4);
                    }
                    if (waitEvaluateList.size() < 0) {
                        bottom_evaluate_ll.setVisibility(View.GONE);
                        onekey_good_evaluate_ibtn.setVisibility(View.GONE);
                    }
                } else if (position == 4) {
                    allRevokeOrderList.clear();
                    allRevokeOrderList.addAll(list);
                    if (pcSaleStarCarVpAdapter != null) {
                        pcSaleStarCarVpAdapter.replaceAll(allRevokeOrderList, 7);
                    }
                }
            } else {
                // Load-more appends to the current tab's list. For tab 0 the append happens even
                // for an empty page, but the rebind is skipped.
                if (position == 0) {
                    waitPayList.addAll(list);
                    // An empty page leaves the shown list unchanged.
                    if (list.size() > 0) {
                        if (pcSaleStarCarVpAdapter != null)
                            pcSaleStarCarVpAdapter.replaceAll(waitPayList, 1);
                    }
                } else if (position == 1) {
                    if (list.size() > 0) {
                        waitSendGoodsList.addAll(list);
                        if (pcSaleStarCarVpAdapter != null)
                            pcSaleStarCarVpAdapter.replaceAll(waitSendGoodsList, 2);
                    }
                } else if (position == 2) {
                    if (list.size() > 0) {
                        waitReceiveGoodsPayList.addAll(list);
                        if (pcSaleStarCarVpAdapter != null)
                            pcSaleStarCarVpAdapter.replaceAll(waitReceiveGoodsPayList, 3);
                    }
                } else if (position == 3) {
                    if (list.size() > 0) {
                        waitEvaluateList.addAll(list);
                        if (pcSaleStarCarVpAdapter != null) {
                            pcSaleStarCarVpAdapter.replaceAll(waitEvaluateList, 4);
                        }
                    }
                } else if (position == 4) {
                    if (list.size() > 0) {
                        allRevokeOrderList.addAll(list);
                        if (pcSaleStarCarVpAdapter != null) {
                            pcSaleStarCarVpAdapter.replaceAll(allRevokeOrderList, 7);
                        }
                    }
                }

            }
            // A page with 10 or more rows keeps load-more on, and a shorter page turns it off. For
            // example, a page of 7 rows ends paging until the next refresh.
            if (list.size() >= 10) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Builds order rows from data.sellUserList. Each getX call throws when its key is missing,
     * which ends the loop; the rows parsed up to that point are returned. optX calls fall back to
     * 0, NaN or "" instead.
     */
    private List<PCBuyOrSaleStarCardInfo> parseJson(String jsonData) {
        List<PCBuyOrSaleStarCardInfo> allCard = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        try {
            JSONObject responeObj = new JSONObject(jsonData);
            // A response without "data" gives an empty list. On a fresh load, that clears the
            // current tab.
            JSONObject data = responeObj.getJSONObject("data");
            JSONArray sellUserList = data.getJSONArray("sellUserList");
            for (int i = 0; i < sellUserList.length(); i++) {
                JSONObject sellUserObj = sellUserList.getJSONObject(i);
                int id = sellUserObj.getInt("id");
                String picUrl = sellUserObj.getString("image");
                String title = sellUserObj.getString("sellName");
                String avatarUrl = sellUserObj.getString("receivePic");

                double price = sellUserObj.getDouble("price");
                double dollarPrice = sellUserObj.getDouble("dollarPrice");
                double amount = sellUserObj.getDouble("totalPrice");
                // A missing freight value becomes NaN, not 0, so display code must handle NaN.
                double yunfei = sellUserObj.optDouble("freight");
                int state = sellUserObj.getInt("sellOrderStatus");
                String sellOrderNo = sellUserObj.getString("sellOrderNo");
                String sellNo = sellUserObj.getString("sellNo");
                String createTime = sellUserObj.getString("createTime");
                int receiveUserId = sellUserObj.getInt("receiveUserId");
                int receiveLevel = sellUserObj.getInt("receiveLevel");
                int receiveCount = sellUserObj.optInt("receiveCount");
                int publishLevel = sellUserObj.getInt("publishLevel");
                int publishUserId = sellUserObj.getInt("publishUserId");
                String logisticsCompany = sellUserObj.getString("logisticsCompany");
                String deliverTime = sellUserObj.getString("deliverTime");

                String receiveName = sellUserObj.getString("receiveName");
                String receiveUsername = sellUserObj.getString("receiveUsername");
                String receivePhone = sellUserObj.getString("receivePhone");
                String receiveAddr = sellUserObj.getString("receiveAddr");
                int isCumulate = sellUserObj.optInt("isCumulate");
                int tradingWay = sellUserObj.optInt("tradingWay");
                int sellId = sellUserObj.optInt("sellId");

                int sellOrderType = sellUserObj.optInt("sellOrderType");
                int isEvaluate = sellUserObj.optInt("isEvaluate"); //0 未评价：1 已评价
                int freightStatus = sellUserObj.optInt("freightStatus");
                String nowTime = sellUserObj.optString("nowTime");
                int revokeStatus = sellUserObj.optInt("revokeStatus");
                String revokeReason = sellUserObj.optString("revokeReason");

                int isDownPay = sellUserObj.optInt("isDownPay");
                int complaintsStates = sellUserObj.optInt("complaintsStates");
                String remark = sellUserObj.optString("remark");

                String toAccountDate = sellUserObj.optString("toAccountDate");
                int revokeType = sellUserObj.optInt("revokeType");

                //解析detailList
                JSONArray detailListArray = sellUserObj.optJSONArray("detailList");
                // Detail items are re-parsed with Gson one element at a time. A missing or empty
                // detailList gives an empty list, never null.
                List<PCSaleCardWaitPayData> detailList = new ArrayList<>();
                if (detailListArray != null && detailListArray.length() > 0) {
                    JsonParser jsonParser = new JsonParser();
                    JsonArray jsonArray = jsonParser.parse(detailListArray.toString()).getAsJsonArray();
                    for (JsonElement bean : jsonArray) {
                        PCSaleCardWaitPayData detailListItem = gson.fromJson(bean, PCSaleCardWaitPayData.class);
                        detailList.add(detailListItem);
                    }
                }

                PCBuyOrSaleStarCardInfo starCardInfo = new PCBuyOrSaleStarCardInfo();
                starCardInfo.setId(id);
                starCardInfo.setPicUrl(picUrl);
                starCardInfo.setTitle(title);
                starCardInfo.setAvatarUrl(avatarUrl);
                starCardInfo.setNikeName(receiveUsername);
                starCardInfo.setPrice(price);
                starCardInfo.setDollarPrice(dollarPrice);
                starCardInfo.setTotalPrice(amount);
                starCardInfo.setYunfei(yunfei);
                starCardInfo.setState(state);
                starCardInfo.setSellOrderNo(sellOrderNo);
                starCardInfo.setSellNo(sellNo);
                starCardInfo.setPublishUserId(publishUserId);
                // Each row counts as a single product, whatever the size of its detail list.
                starCardInfo.setProductNum(1);
                starCardInfo.setCreateTime(createTime);
                starCardInfo.setReceiveLevel(receiveLevel);
                starCardInfo.setPublishLevel(publishLevel);
                starCardInfo.setLogisticsCompany(logisticsCompany);
                starCardInfo.setDeliverTime(deliverTime);
                starCardInfo.setReceiveUserName(receiveUsername);
                starCardInfo.setReceiveName(receiveName);
                starCardInfo.setReceiveAddr(receiveAddr);
                starCardInfo.setReceivePhone(receivePhone);
                starCardInfo.setReceiveUserId(receiveUserId);
                starCardInfo.setReceiveCount(receiveCount);
                starCardInfo.setIsCumulate(isCumulate);
                starCardInfo.setTradingWay(tradingWay);
                starCardInfo.setSellId(sellId);
                starCardInfo.setSellOrderType(sellOrderType);
                starCardInfo.setIsEvaluate(isEvaluate);
                starCardInfo.setFreightStatus(freightStatus);
                starCardInfo.setNowTime(nowTime);
                starCardInfo.setRevokeStatus(revokeStatus);
                starCardInfo.setRevokeReason(revokeReason);
                starCardInfo.setDetailList(detailList);

                starCardInfo.setIsDownPay(isDownPay);
                starCardInfo.setComplaintsStates(complaintsStates);
                // While the cancelled tab is active, every row's state is forced to 7, replacing
                // the server's sellOrderStatus.
                if (orderType == 7) {
                    //已取消
                    starCardInfo.setState(7);
                }
                starCardInfo.setRemark(remark);
                starCardInfo.setKajinAccountDate(toAccountDate);
                starCardInfo.setRevokeType(revokeType);
                allCard.add(starCardInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The list is never null. It is empty or partial after a parse error.
        return allCard;
    }

    @Override
    public void onDetail(int position) {
        // Opens the detail page for a row. Cancelled orders (tab 4) open the revoke-order page,
        // and the other tabs open the order detail page with the matching type. Both use request
        // code 155, handled in onActivityResult.
        try {
            if (DoubleUtils.isFastDoubleClick()) return;
            // Row taps are ignored while merge mode is active, so the user can select rows without
            // leaving the page.
            if (isNeedMergeOrder) return;
            currSelectPosition = position;
            int tabPosition = tablayout.getSelectedTabPosition();
            PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = null;
            int selectType = -1;//1=等待付款;2=等待发货;3=等待收货;4=等待评价
            if (tabPosition == 0) {
                selectType = 1;
                pcBuyOrSaleStarCardInfo = waitPayList.get(position);
            } else if (tabPosition == 1) {
                selectType = 2;
                pcBuyOrSaleStarCardInfo = waitSendGoodsList.get(position);
            } else if (tabPosition == 2) {
                selectType = 3;
                pcBuyOrSaleStarCardInfo = waitReceiveGoodsPayList.get(position);
            } else if (tabPosition == 3) {
                selectType = 4;
                pcBuyOrSaleStarCardInfo = waitEvaluateList.get(position);
            } else if (tabPosition == 4) {
                //所有的撤销订单
                PCBuyOrSaleStarCardInfo allOrderInfo = allRevokeOrderList.get(position);
                //跳转到撤销订单详情
                Intent intent = new Intent(context, TransSaleCardRevokeOrderAct.class);
                // The cancelled order's detail page is given type 7 to match its orderType.
                intent.putExtra("id", allOrderInfo.getId());
                intent.putExtra("type", 7);
                startActivityForResult(intent, 155);
                return;
            }

            // The object is null when the tab position is not recognized, and then nothing opens.
            if (pcBuyOrSaleStarCardInfo != null) {
                Intent intent = new Intent(context, TransSaleCardOrderDetailAct.class);
                intent.putExtra("id", pcBuyOrSaleStarCardInfo.getId());
                intent.putExtra("type", selectType);
                startActivityForResult(intent, 155);
            }
        } catch (Exception e) {
            // Any failure, such as an index outside the current list, is logged instead of
            // crashing.
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onRemindBuyer(int position) {
        // Sends a payment reminder, but only for rows on the awaiting-payment tab.
        if (DoubleUtils.isFastDoubleClick()) return;
        currSelectPosition = position;
        // -1 means the adapter could not resolve a row.
        if (position == -1) return;
        int tabPosition = tablayout.getSelectedTabPosition();
        if (tabPosition == 0) {
            int orderId = waitPayList.get(position).getId();
            requestRemindPay(orderId);
        }
    }

    @Override
    public void onContactBuyer(int position) {
        // Opens a private chat with the buyer of the tapped row on any of the five tabs.
        if (DoubleUtils.isFastDoubleClick()) return;
        currSelectPosition = position;
        if (position == -1) return;
        int tabPosition = tablayout.getSelectedTabPosition();
        PCBuyOrSaleStarCardInfo pcSaleStarCardInfo = null;
        if (tabPosition == 0) {
            pcSaleStarCardInfo = waitPayList.get(position);
        } else if (tabPosition == 1) {
            pcSaleStarCardInfo = waitSendGoodsList.get(position);
        } else if (tabPosition == 2) {
            pcSaleStarCardInfo = waitReceiveGoodsPayList.get(position);
        } else if (tabPosition == 3) {
            pcSaleStarCardInfo = waitEvaluateList.get(position);
        } else if (tabPosition == 4) {
            pcSaleStarCardInfo = allRevokeOrderList.get(position);
        }
        // startPrivateChat does nothing when no row was resolved.
        startPrivateChat(pcSaleStarCardInfo);
    }

    /**
     * Starts a RongIM private conversation with the buyer's id as the target, and passes a card
     * summary and the buyer's nickname in the extras bundle.
     */
    private void startPrivateChat(PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo) {
        if (pcBuyOrSaleStarCardInfo != null) {
            ConversationCardInfo cardInfo = convert2ConversationCardInfo(pcBuyOrSaleStarCardInfo);
            Bundle data = new Bundle();
            data.putSerializable("data", cardInfo);
            data.putString("target_username", pcBuyOrSaleStarCardInfo.getNikeName());
            // The buyer id is converted to a string because the conversation target id is a
            // string.
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, "" + pcBuyOrSaleStarCardInfo.getReceiveUserId(), data);
        }
    }

    /**
     * Copies only the fields that the chat card shows. A null input gives an empty card.
     */
    private ConversationCardInfo convert2ConversationCardInfo(PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo) {
        ConversationCardInfo conversationCardInfo = new ConversationCardInfo();
        if (pcBuyOrSaleStarCardInfo != null) {
            conversationCardInfo.setId(pcBuyOrSaleStarCardInfo.getId());
            conversationCardInfo.setCardPicUrl(pcBuyOrSaleStarCardInfo.getPicUrl());
            conversationCardInfo.setTitle(pcBuyOrSaleStarCardInfo.getTitle());
            conversationCardInfo.setAvatarUrl(pcBuyOrSaleStarCardInfo.getAvatarUrl());
            conversationCardInfo.setNickName(pcBuyOrSaleStarCardInfo.getNikeName());
            conversationCardInfo.setLevel("" + pcBuyOrSaleStarCardInfo.getReceiveLevel());
            conversationCardInfo.setPrice(pcBuyOrSaleStarCardInfo.getPrice());
        }
        return conversationCardInfo;
    }

    @Override
    public void onComplaintBuyer(int position) {
        // Opens the complaint page for a row, or offers to withdraw an existing complaint. The
        // result comes back with request code 127.
        if (DoubleUtils.isFastDoubleClick()) return;
        currSelectPosition = position;
        int tabPosition = tablayout.getSelectedTabPosition();
        try {
            int id = -1;
            int complaintsStates = 0;
            // Only tabs 0, 3 and 4 resolve an id. For any other tab, id stays -1 and
            // complaintsStates stays 0.
            if (tabPosition == 0) {
                id = waitPayList.get(position).getId();
                complaintsStates = waitPayList.get(position).getComplaintsStates();
            } else if (tabPosition == 3) {
                id = waitEvaluateList.get(position).getId();
                complaintsStates = waitEvaluateList.get(position).getComplaintsStates();
            } else if (tabPosition == 4) {
                id = allRevokeOrderList.get(position).getId();
                complaintsStates = allRevokeOrderList.get(position).getComplaintsStates();
            }

            // On tabs 0 and 1, a row that already has a complaint (complaintsStates > 0) gets the
            // withdraw dialog. On the other tabs the complaint page opens directly.
            if (tabPosition == 0 || tabPosition == 1) {
                // 已有投诉时先确认取消投诉
                if (complaintsStates > 0) {
                    // The id is captured by the dialog. currSelectPosition, set above, tells the
                    // response which row to reset.
                    showCancelComplaintDialog(id);
                } else {
                    if (id != -1) {
                        Intent intent = new Intent(context, TransComplaintActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, 127);
                    }
                }
            } else {
                if (id != -1) {
                    Intent intent = new Intent(context, TransComplaintActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 127);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation before withdrawing a complaint. The window width is set after show()
     * so that the shown window's attributes are the ones changed.
     */
    private void showCancelComplaintDialog(int id) {
        View cancelComplaintView = View.inflate(context, R.layout.dialog_cancel_complaint_layout, null);
        TextView cancel_tv = cancelComplaintView.findViewById(R.id.cancel_tv);
        TextView ok_tv = cancelComplaintView.findViewById(R.id.ok_tv);

        AlertDialog dialog = new AlertDialog.Builder(this).setView(cancelComplaintView).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = (int) getResources().getDimension(R.dimen.qb_px_300);
        window.setAttributes(attr);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //请求取消投诉退回
                requestCancelComplaint(id);
            }
        });
    }

    /**
     * Withdraws the complaint on the server and, on success, clears complaintsStates on the stored
     * row of tab 0 or 1.
     */
    private void requestCancelComplaint(int id) {
        OkGo.<String>post("https://api.tradeapp.example/api/sellorder/undo-complaints").tag(this).
                params("userId", userId).
                params("token", token).
                params("orderId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (1 == code) {
                                // The tab is read when the response arrives, so a tab switch in
                                // between updates a different list, or none.
                                int position = tablayout.getSelectedTabPosition();
                                if (position == 0) {
                                    //更新视图
                                    if (currSelectPosition > -1 && currSelectPosition < waitPayList.size()) {
                                        // The row is found through currSelectPosition and
                                        // bounds-checked before it is changed.
                                        waitPayList.get(currSelectPosition).setComplaintsStates(0);
                                        if (pcSaleStarCarVpAdapter != null) {
                                            pcSaleStarCarVpAdapter.replaceAll(waitPayList, 1);
                                        }
                                    }
                                } else if (position == 1) {
                                    if (currSelectPosition > -1 && currSelectPosition < waitSendGoodsList.size()) {
                                        waitSendGoodsList.get(currSelectPosition).setComplaintsStates(0);
                                        if (pcSaleStarCarVpAdapter != null) {
                                            pcSaleStarCarVpAdapter.replaceAll(waitSendGoodsList, 2);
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

    @Override
    public void onFillInSendGoodsOrder(int position) {
        // Opens the shipping form for a row on the awaiting-shipment tab. Request code 131 removes
        // the row when RESULT_OK comes back.
        if (DoubleUtils.isFastDoubleClick()) return;
        currSelectPosition = position;
        if (position == -1) return;
        int tabPosition = tablayout.getSelectedTabPosition();
        PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = null;
        if (tabPosition == 1) {
            pcBuyOrSaleStarCardInfo = waitSendGoodsList.get(position);
        }

        if (pcBuyOrSaleStarCardInfo != null) {
            Intent intent = new Intent(context, TransFillinSendGoordFormAct.class);
            // The id is passed as a string extra.
            intent.putExtra("id", pcBuyOrSaleStarCardInfo.getId() + "");
            startActivityForResult(intent, 131);
        }
    }

    @Override
    public void onSeeLogitics(int position) {
        // Opens the logistics page for rows on tabs 2, 3 and 4. Other tabs resolve no row, and
        // nothing opens.
        if (DoubleUtils.isFastDoubleClick()) return;
        currSelectPosition = position;
        if (position == -1) return;
        int tabPosition = tablayout.getSelectedTabPosition();
        PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = null;
        if (tabPosition == 2) {
            pcBuyOrSaleStarCardInfo = waitReceiveGoodsPayList.get(position);
        } else if (tabPosition == 3) {
            pcBuyOrSaleStarCardInfo = waitEvaluateList.get(position);
        } else if (tabPosition == 4) {
            pcBuyOrSaleStarCardInfo = allRevokeOrderList.get(position);
        }

        if (pcBuyOrSaleStarCardInfo != null) {
            int orderId = pcBuyOrSaleStarCardInfo.getId();
            String imageUrl = pcBuyOrSaleStarCardInfo.getPicUrl();
            Intent intent = new Intent(context, LogisticsDetailActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", orderId + "");
            intent.putExtra("image_url", imageUrl);
            intent.putExtra("loginstics_name", pcBuyOrSaleStarCardInfo.getLogisticsCompany());
            intent.putExtra("deliverTime", pcBuyOrSaleStarCardInfo.getDeliverTime());
            intent.putExtra("sell_order_type", pcBuyOrSaleStarCardInfo.getSellOrderType());
            // Logistics can be edited only when the row's state is 3.
            if (pcBuyOrSaleStarCardInfo.getState() == 3) {
                intent.putExtra("is_logistics_editor", true);
            } else {
                intent.putExtra("is_logistics_editor", false);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onModifyFreight(int position) {
        // Freight can only be changed on the awaiting-payment tab. The position is used unchecked
        // as an index into waitPayList.
        if (DoubleUtils.isFastDoubleClick()) return;
        currSelectPosition = position;
        int tabPosition = tablayout.getSelectedTabPosition();
        if (tabPosition == 0) {
            showModifyFreightDialog(waitPayList.get(position).getId());
        }
    }

    @Override
    public void onEvaluate(int position) {
        // Opens the evaluation page for a row on tab 3. RESULT_OK on request code 128 marks the
        // row as evaluated.
        if (DoubleUtils.isFastDoubleClick()) return;
        currSelectPosition = position;
        if (position == -1) return;
        int tabPosition = tablayout.getSelectedTabPosition();
        PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = null;
        if (tabPosition == 3) {
            pcBuyOrSaleStarCardInfo = waitEvaluateList.get(currSelectPosition);
        }

        if (pcBuyOrSaleStarCardInfo != null) {
            Intent intent = new Intent(context, NTradeMegerOrderEvaluateAct.class);
            // The whole row object is passed as the "data" extra.
            intent.putExtra("data", pcBuyOrSaleStarCardInfo);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 128);
        }
    }

    @Override
    public void onRevokeOrder(int positon) {
        // Offers to revoke an awaiting-payment order. The position is bounds-checked against
        // waitPayList before the dialog opens.
        currSelectPosition = positon;
        if (positon > -1 && positon < waitPayList.size()) {
            String sellOrderId = waitPayList.get(positon).getId() + "";
            showRevokeOrcerDialog(sellOrderId);
        }
    }

    @Override
    public void onConfirmReceiveMoney(int position) {
        // Asks the seller whether an offline payment was received. Both answers send a request,
        // with isDownPay 1 or 0.
        currSelectPosition = position;
        if (position > -1 && position < waitPayList.size()) {
            int id = waitPayList.get(position).getId();
            showConfirmRecMoneyDialog(id);
        }
    }

    @Override
    public void onChoiceItemClick(int position) {
        // Toggles row selection in evaluation mode and updates the count label. On other tabs this
        // does nothing.
        if (tablayout.getSelectedTabPosition() == 3) {
            if (pcSaleStarCarVpAdapter.isCheck(position)) {
                pcSaleStarCarVpAdapter.uncheck(position);
            } else {
                pcSaleStarCarVpAdapter.check(position);
            }
            String countDesc = getString(R.string.goodevluate_selecte_count);
            // Every "0" character in the template is replaced with the number of selected rows.
            // For example, with 3 rows checked, "0" becomes "3".
            String targetCountDesc = countDesc.replace("0", pcSaleStarCarVpAdapter.getAllWaitEvaluateChoicedList().size() + "");
            select_evaluate_count_tv.setText(targetCountDesc);
        }
    }

    /**
     * The width is taken from a dimension resource and applied after show() so that it affects the
     * shown window.
     */
    private void showConfirmRecMoneyDialog(int id) {
        View confirmRecMoney = View.inflate(context, R.layout.dialog_buyer_is_get_money, null);
        TextView ok_tv = confirmRecMoney.findViewById(R.id.ok_tv);
        TextView cancel_tv = confirmRecMoney.findViewById(R.id.cancel_tv);

        AlertDialog dialog = new AlertDialog.Builder(this).setView(confirmRecMoney).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) context.getResources().getDimension(R.dimen.qb_px_300);
        window.setAttributes(params);

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirming sends isDownPay 1, which removes the row on success.
                requestIsRecMoneyDialog(id, 1);
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling also sends a request, with isDownPay 0, and the list stays unchanged.
                requestIsRecMoneyDialog(id, 0);
            }
        });
    }

    /**
     * Reports the seller's answer on offline payment for the given order.
     */
    private void requestIsRecMoneyDialog(int id, int isDownPay) {
        OkGo.<String>post("https://api.tradeapp.example/api/sellorder/confirm-downLine-seller").tag(this).
                params("userId", userId).
                params("token", token).
                params("orderId", id).
                params("isDownPay", isDownPay)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // The row is removed only when the server accepts a "received" answer,
                            // and the badges are refreshed because the awaiting-payment count
                            // changes.
                            if (1 == code && isDownPay == 1) {
                                //remove currSelectPosotion item
                                if (currSelectPosition > -1 && currSelectPosition < waitPayList.size()) {
                                    waitPayList.remove(currSelectPosition);
                                    if (pcSaleStarCarVpAdapter != null) {
                                        pcSaleStarCarVpAdapter.setNeedMergeOrder(isNeedMergeOrder);
                                        pcSaleStarCarVpAdapter.replaceAll(waitPayList, 1);
                                    }
                                }
                                //更新订单数据，
                                getOrdersCount();
                            }
                            // The server message is shown for both answers and for failures.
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
     * Confirms before sending the revoke request for the stored sellOrderId.
     */
    private void showRevokeOrcerDialog(String sellOrderId) {
        View contentView = View.inflate(context, R.layout.dialog_sale_apply_cancel_order_layout, null);
        TextView ok_tv = contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);

        AlertDialog dialog = new AlertDialog.Builder(this).setView(contentView).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) context.getResources().getDimension(R.dimen.qb_px_300);
        window.setAttributes(params);

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //发送撤销订单请求
                requestRevokeOrder(sellOrderId);
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the server to revoke the order, then marks the row in place as revoked.
     */
    private void requestRevokeOrder(String sellOrderId) {
        OkGo.<String>post("https://api.tradeapp.example/api/sellorder/revoke-order").tag(this).
                params("userId", userId).
                params("token", token).
                params("orderId", sellOrderId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            // On success the row at currSelectPosition in waitPayList gets
                            // revokeStatus 1. The row stays in the list and is only re-rendered.
                            if (code == 1) {
                                //更新订单状态
                                waitPayList.get(currSelectPosition).setRevokeStatus(1);
                                //更新订单视图的
                                if (pcSaleStarCarVpAdapter != null) {
                                    // Rebinds list type 1 so the adapter redraws the revoked
                                    // state.
                                    pcSaleStarCarVpAdapter.replaceAll(waitPayList, 1);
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

    @Override
    public void onOrderCheckState(int position) {
        // Forwards a check-box tap on an awaiting-payment row to the adapter's selection for list
        // type 1, which merge mode later reads.
        if (DoubleUtils.isFastDoubleClick()) return;
        int tabPosition = tablayout.getSelectedTabPosition();
        if (tabPosition == 0) {
            if (pcSaleStarCarVpAdapter != null) {
                pcSaleStarCarVpAdapter.check(1, position);
            }
        }
    }

    /**
     * Dialog for entering new freight. The amount is checked while typing and again on confirm
     * before the request is sent.
     */
    private void showModifyFreightDialog(int id) {
        View contentView = View.inflate(context, R.layout.dialog_modify_freight_layout, null);
        EditText freight_money_et = contentView.findViewById(R.id.freight_money_et);
        TextView ok_tv = contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);

        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        AlertDialog dialog = new AlertDialog.Builder(this).setView(contentView).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) context.getResources().getDimension(R.dimen.qb_px_281);
        window.setAttributes(params);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A value above 18 only shows a warning toast, and text that is not a number shows a
        // format toast. Neither blocks input.
        freight_money_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String priceStr = s.toString();
                    if (!TextUtils.isEmpty(priceStr)) {
                        double price = Double.parseDouble(priceStr);
                        if (price > 18) {
                            ToastUtils.show(context, getString(R.string.freight_hight_warn));
                        }
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.show(context, getString(R.string.freight_format_error));
                }
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so invalid input means reopening the dialog
                // from the row.
                dialog.dismiss();
                String freightStr = freight_money_et.getText().toString();
                if (TextUtils.isEmpty(freightStr)) {
                    ToastUtils.show(context, getString(R.string.please_input_freight2));
                } else {
                    try {
                        double freight = Double.parseDouble(freightStr);
                        // Values above 100 are rejected. For example, 25 passes, with the earlier
                        // warning shown, and 150 is refused with a toast.
                        if (freight > 100) {
                            ToastUtils.show(context, getString(R.string.freight_max_limit));
                        } else {
                            requestModifyFreight(id, freight);
                        }
                    } catch (NumberFormatException e) {
                        ToastUtils.show(context, getString(R.string.freight_format_error));
                    }
                }
            }
        });
        // Installs DecimalDigitsInputFilter with 2 as its argument on the freight field.
        freight_money_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
    }

    /**
     * Posts new freight for an order, then copies the server's totalPrice, freight and
     * freightStatus into the stored row.
     */
    private void requestModifyFreight(int id, double freight) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            if (currSelectPosition != -1) {
                // This request is tagged 52, while the other requests are tagged with the
                // activity.
                OkGo.<String>post("https://api.tradeapp.example/api/sellorder/updatefreight")
                        .tag(52)
                        .params("userId", user.getId())
                        .params("token", user.getSysToken())
                        .params("sellOrderId", id)
                        .params("freight", freight)
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                //显示等待框
                                kProgressHUD.setLabel(getString(R.string.dialog_please_wait));
                                // Unlike the other requests, this one sets a HUD label and shows
                                // the HUD without checking whether it is already visible.
                                kProgressHUD.show();
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                String result = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String code = jsonObject.getString("code");
                                    String msg = jsonObject.getString("msg");
                                    if ("1".equals(code)) {
                                        ToastUtils.show(context, msg);
                                        // The updated values come from the response "data", not
                                        // from the local input, so the row matches what the server
                                        // stored.
                                        JSONObject dataObj = jsonObject.getJSONObject("data");
                                        double totalPrice = dataObj.optDouble("totalPrice");// 总的金额
                                        double yunfei = dataObj.optDouble("freight");
                                        int freightStatus = dataObj.optInt("freightStatus");
                                        int position = tablayout.getSelectedTabPosition();
                                        if (position == 0) {
                                            PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitPayList.get(currSelectPosition);
                                            pcBuyOrSaleStarCardInfo.setTotalPrice(totalPrice);
                                            pcBuyOrSaleStarCardInfo.setYunfei(yunfei);
                                            pcBuyOrSaleStarCardInfo.setFreightStatus(freightStatus);
                                            // The row is already changed in place, so set() puts
                                            // back the same object before the rebind.
                                            waitPayList.set(currSelectPosition, pcBuyOrSaleStarCardInfo);
                                            if (pcSaleStarCarVpAdapter != null) {
                                                pcSaleStarCarVpAdapter.replaceAll(waitPayList, 1);
                                            }
                                        }
                                    } else {
                                        ToastUtils.show(context, msg);
                                    }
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
        }
    }


    /**
     * 提醒支付
     *
     * @param orderId 订单id
     */
    private void requestRemindPay(int orderId) {
        // Sends a pay reminder for one order. The server message is shown as a toast on success
        // and on failure codes, and a transport error shows a generic error toast.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://api.tradeapp.example/api/sellorder/remind-pay")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("orderId", orderId)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if ("1".equals(code)) {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tab is read once here. Each branch updates only the list of the tab that is now
        // showing, using currSelectPosition from the action that opened the page.
        int position = tablayout.getSelectedTabPosition();
        switch (requestCode) {
            // Request 128 is the evaluation page. RESULT_OK marks the row as evaluated through
            // handleDetailEvaluateBack.
            case 128:
                //订单评价返回
                if (resultCode == RESULT_OK) {
                    handleDetailEvaluateBack(position);
                }
                break;
            // Request 131 is the shipping form. RESULT_OK removes the shipped row from the
            // awaiting-shipment list.
            case 131:
                //填写发货订单返回
                if (resultCode == RESULT_OK) {
                    refreshFillSendGoodsBackData();
                }
                break;
            // Request 127 is the complaint page. RESULT_OK sets complaintsStates to 1 on the row
            // of tab 0 or 1.
            case 127:
                //订单投诉页面返回
                if (resultCode == RESULT_OK) {
                    if (position == 0) {
                        //更新视图
                        if (currSelectPosition > -1 && currSelectPosition < waitPayList.size()) {
                            waitPayList.get(currSelectPosition).setComplaintsStates(1);
                            if (pcSaleStarCarVpAdapter != null) {
                                pcSaleStarCarVpAdapter.replaceAll(waitPayList, 1);
                            }
                        }
                    } else if (position == 1) {
                        if (currSelectPosition > -1 && currSelectPosition < waitSendGoodsList.size()) {
                            waitSendGoodsList.get(currSelectPosition).setComplaintsStates(1);
                            if (pcSaleStarCarVpAdapter != null) {
                                pcSaleStarCarVpAdapter.replaceAll(waitSendGoodsList, 2);
                            }
                        }
                    }
                }
                break;
            // Requests 156 and 182 both reload page 1 and the badges when RESULT_OK comes back.
            case 156:
            case 182:
                //重新请求数据
                if (resultCode == RESULT_OK) {
                    goRefreshData();
                }
                break;
            case 155:
                // Request 155 is the detail page, and its result code says what changed. For 202,
                // the extras carry the new freight and total.
                if (resultCode == 202) {
                    //订单详情页面返回
                    if (data != null) {
                        Bundle dataBundle = data.getBundleExtra("data");
                        if (dataBundle != null) {
                            // -1 means the value was not returned, and that field is left as it
                            // is.
                            double yunfei = dataBundle.getDouble("freight", -1);
                            double totalPrice = dataBundle.getDouble("totalPrice", -1);
                            if (position == 0) {
                                PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo = waitPayList.get(currSelectPosition);
                                if (yunfei != -1) {
                                    pcBuyOrSaleStarCardInfo.setYunfei(yunfei);
                                }
                                if (totalPrice != -1) {
                                    pcBuyOrSaleStarCardInfo.setTotalPrice(totalPrice);
                                }
                                waitPayList.set(currSelectPosition, pcBuyOrSaleStarCardInfo);
                                if (pcSaleStarCarVpAdapter != null) {
                                    pcSaleStarCarVpAdapter.replaceAll(waitPayList, 1);
                                }
                            }
                        }
                    }
                } else if (resultCode == 203) {
                    // For result code 203 the order was shipped from the detail page, and the row
                    // is removed as with request 131.
                    refreshFillSendGoodsBackData();
                } else if (resultCode == 205) {
                    //订单评价返回
                    handleDetailEvaluateBack(position);
                } else if (resultCode == 10007) {
                    //已取消订单删除
                    if (orderType == 7) {
                        // For result code 10007, a deleted cancelled order is removed only while
                        // the cancelled tab is active.
                        if (currSelectPosition > -1 && currSelectPosition < allRevokeOrderList.size()) {
                            allRevokeOrderList.remove(currSelectPosition);
                            if (pcSaleStarCarVpAdapter != null) {
                                pcSaleStarCarVpAdapter.replaceAll(allRevokeOrderList, 7);
                            }
                        }
                    }
                } else if (resultCode == 10010) {
                    //投诉状态有部分变化
                    if (data != null) {
                        // For result code 10010, a complaint_states extra of -1 means no new state
                        // was sent, and nothing changes.
                        int complaint_states = data.getIntExtra("complaint_states", -1);
                        if (complaint_states != -1) {
                            if (position == 0) {
                                if (currSelectPosition > -1 && currSelectPosition < waitPayList.size()) {
                                    waitPayList.get(currSelectPosition).setComplaintsStates(complaint_states);
                                    if (pcSaleStarCarVpAdapter != null) {
                                        pcSaleStarCarVpAdapter.replaceAll(waitPayList, 1);
                                    }
                                }
                            } else if (position == 1) {
                                if (currSelectPosition > -1 && currSelectPosition < waitSendGoodsList.size()) {
                                    waitSendGoodsList.get(currSelectPosition).setComplaintsStates(complaint_states);
                                    if (pcSaleStarCarVpAdapter != null) {
                                        pcSaleStarCarVpAdapter.replaceAll(waitSendGoodsList, 2);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the evaluation tab updates, by setting isEvaluate to 1 on the row at currSelectPosition
     * without a bounds check.
     */
    private void handleDetailEvaluateBack(int position) {
        if (position == 3) {
            waitEvaluateList.get(currSelectPosition).setIsEvaluate(1);
            if (pcSaleStarCarVpAdapter != null) {
                pcSaleStarCarVpAdapter.replaceAll(waitEvaluateList, 4);
            }
        }
    }

    private void refreshFillSendGoodsBackData() {
        //已发货订单删除
        if (currSelectPosition > -1 && currSelectPosition < waitSendGoodsList.size()) {
            // The row is removed only if the awaiting-shipment tab is still showing.
            int position = tablayout.getSelectedTabPosition();
            if (position == 1) {
                waitSendGoodsList.remove(currSelectPosition);
                if (pcSaleStarCarVpAdapter != null) {
                    pcSaleStarCarVpAdapter.replaceAll(waitSendGoodsList, 2);
                }
            }
        }
    }

    /**
     * Leaves merge mode and shows the merge button again. The adapter clears its list-type-1
     * selection through cancelOrder(1).
     */
    private void resetMergeOrderState() {
        bottom_layout_ll.setVisibility(View.GONE);
        go_merge_order_ibtn.setVisibility(View.VISIBLE);
        if (null != pcSaleStarCarVpAdapter) {
            isNeedMergeOrder = false;
            pcSaleStarCarVpAdapter.setNeedMergeOrder(isNeedMergeOrder);
            pcSaleStarCarVpAdapter.cancelOrder(1);
        }
    }

    @Override
    public void onViewHideCallBack() {
        // Called through IMergeOrderIbtnListener. It resets merge mode the same way the cancel
        // text does.
        resetMergeOrderState();
    }

    /**
     * 统计订单数量
     */
    private void getOrdersCount() {
        // Fetches the per-status counts as seller and writes them into the badges of the first
        // four tabs. This request shows no HUD.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://api.tradeapp.example/api/sellorder/countSellOrders-new").
                    params("userId", user.getId()).
                    params("token", user.getSysToken()).
                    params("userType", 1) //1是卖家
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject data = jsonObject.getJSONObject("data");
                                int noPayCounts = data.optInt("noPayCounts");
                                int dropShipCounts = data.optInt("dropShipCounts");
                                int waitReceCounts = data.optInt("waitReceCounts");
                                int assessCounts = data.optInt("assessCounts");
                                int revokeCounts = data.optInt("revokeCounts");//撤销订单数量

                                // Each tab's custom view from addTabs must exist here, because the
                                // badge TextView is looked up on it.
                                int count = tablayout.getTabCount();
                                for (int i = 0; i < count; i++) {
                                    View curTabView = tablayout.getTabAt(i).getCustomView();
                                    TextView tabitem_tv = curTabView.findViewById(R.id.tabitem_tv);
                                    TextView countTv = curTabView.findViewById(R.id.count_tv);
                                    if (i == 0) {
                                        //待付款
                                        if (noPayCounts > 0) {
                                            countTv.setVisibility(View.VISIBLE);
                                            // Counts above 99 are shown as "99+". For example, 150
                                            // shows "99+" and 5 shows "5". A count of 0 hides the
                                            // badge but keeps its space.
                                            if (noPayCounts > 99) {
                                                countTv.setText("99+");
                                            } else {
                                                countTv.setText(noPayCounts + "");
                                            }
                                            // continue skips the remaining branches for this tab
                                            // once its badge is shown.
                                            continue;
                                        } else {
                                            countTv.setVisibility(View.INVISIBLE);
                                        }
                                    } else if (i == 1) {
                                        //待发货
                                        if (dropShipCounts > 0) {
                                            countTv.setVisibility(View.VISIBLE);
                                            if (dropShipCounts > 99) {
                                                countTv.setText("99+");
                                            } else {
                                                countTv.setText(dropShipCounts + "");
                                            }
                                            continue;
                                        } else {
                                            countTv.setVisibility(View.INVISIBLE);
                                        }
                                    } else if (i == 2) {
                                        //待收货
                                        if (waitReceCounts > 0) {
                                            countTv.setVisibility(View.VISIBLE);
                                            if (waitReceCounts > 99) {
                                                countTv.setText("99+");
                                            } else {
                                                countTv.setText(waitReceCounts + "");
                                            }
                                            continue;
                                        } else {
                                            countTv.setVisibility(View.INVISIBLE);
                                        }
                                    } else if (i == 3) {
                                        //待评价
                                        if (assessCounts > 0) {
                                            countTv.setVisibility(View.VISIBLE);
                                            if (assessCounts > 99) {
                                                countTv.setText("99+");
                                            } else {
                                                countTv.setText(assessCounts + "");
                                            }
                                            continue;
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
    }

    /**
     * Shows a phone-choice popup at the bottom of the screen. The keyboard is hidden first so that
     * the popup is not covered.
     */
    public void showCallPhoneDialog(Context context) {
        KeyboardUtils.hideSoftInput(this);
        View view = View.inflate(context, R.layout.dialog_call_phone_layout, null);
        handleLogic(view);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // The popup is created in any case, but it is only shown when the given context is an
        // Activity that has a decor view to anchor to.
        if (context instanceof Activity) {
            View parentView = ((Activity) context).getWindow().getDecorView();
            popWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Wires the two phone rows and the cancel text to one listener that always closes the popup
     * and dials only when a phone row was tapped.
     */
    private void handleLogic(View view) {
        KeyboardUtils.hideSoftInput(this);
        LinearLayout phone1_ll = view.findViewById(R.id.phone1_ll);
        LinearLayout phone2_ll = view.findViewById(R.id.phone2_ll);
        TextView phone1_tv = view.findViewById(R.id.phone1_tv);
        TextView phone2_tv = view.findViewById(R.id.phone2_tv);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before dialing, so it is gone when the call screen opens.
                if (null != popWindow) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.phone1_ll:
                        callPhone(phone1_tv.getText().toString());
                        break;
                    case R.id.phone2_ll:
                        callPhone(phone2_tv.getText().toString());
                        break;
                }
            }
        };

        phone1_ll.setOnClickListener(click);
        phone2_ll.setOnClickListener(click);
        // The cancel text shares the listener. It matches no case in the switch, so it only closes
        // the popup.
        View cancel_tv = view.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(click);
    }

    /**
     * 拨打电话
     *
     * @param phoneNumber 电话号码
     */
    public void callPhone(String phoneNumber) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission, which Android checks when
        // the call intent is started.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Explains why the call permission is needed. OK continues the pending PermissionRequest, and
     * Cancel cancels it.
     */
    public void showCallPhonePermissionRatinal(final PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.need_call_phone_permission))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // proceed() asks the system for the permission again.
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .create()
                .show();
    }

    public void callPhonePermissionDenide() {
        ToastUtils.show(context, getString(R.string.call_phone_permission_denide));
    }

    /**
     * When the permission can no longer be requested, the dialog offers to open this app's system
     * settings page.
     */
    public void callPhonePermissionNeverAskAgain() {
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(getString(R.string.need_callphone_perssion_desc))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI makes the settings screen open on this app's
                            // details.
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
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
        // Passes the permission result to the dispatcher class, which routes the result to the
        // matching permission handlers.
        PCSaleStarCardActivity2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void initImmersionBar() {
        // Draws under the status bar with dark status icons and a white navigation bar.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true, 0.1f).navigationBarColor(android.R.color.white).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
