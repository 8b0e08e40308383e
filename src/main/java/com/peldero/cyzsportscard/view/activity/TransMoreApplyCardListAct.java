/*
 * Shows a paged, searchable list of sell listings, filtered by a horizontal category strip and
 * shown as either a list or a grid. onCreate first requests the categories with getCardTypeData.
 * That request's onFinish always starts the first getListData, so listings load after the strip
 * whether or not the category call succeeded. getListData sends the selected category, the search
 * word, pageNum and the internal/external flag. Its callbacks either replace or append
 * allInfoList, depending on isShowDialog and isRefresh. Pull-to-refresh, load-more, category taps
 * and searches only set pageNum, isRefresh or word and then call getListData.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransCardTypeRvAdapter;
import com.peldero.cyzsportscard.adapter.TransacationCardGvAdapter;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.melnykov.fab.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易大厅-全部申请
 */
public class TransMoreApplyCardListAct extends BaseActivity implements View.OnClickListener, ItemClickListener {
    /**
     * Used only as the log tag when reading the shared-preference flag fails.
     */
    private final String TAG = TransMoreApplyCardListAct.class.getSimpleName();

    private ImageButton back_ibtn;
    private EditText search_et;
    private ImageView list_or_grid_iv;
    private RecyclerView ball_type_rv;
    private SmartRefreshLayout refreshLayout;
    private GridView gridview;
    private ImageButton back_top_ibtn;
    private ListView listview;
    private LinearLayout nodata_ll;
    private FloatingActionButton float_abtn;


    private UserInfo userInfo;
    private KProgressHUD kProgressHUD;
    /**
     * Categories from the last successful category response; getListData indexes it with the strip
     * adapter's selected position, so it must stay in step with transCardTypeRvAdapter.
     */
    private List<TransCateTypeInfo.DataBean> ballTypeList;
    private TransCardTypeRvAdapter transCardTypeRvAdapter;
    /**
     * The adapter pair built in initView is attached first; the first non-empty reset load creates
     * listViewAdapter and transacationCardGvAdapter and puts them on the views instead, and all
     * four are built over allInfoList.
     */
    private TransacationCardGvAdapter transCardGvAdapter;
    private TransacationCardGvAdapter transCardLvAdapter;
    private TransacationCardGvAdapter listViewAdapter;
    private TransacationCardGvAdapter transacationCardGvAdapter;
    /**
     * Read again from shared preferences on every getListData call, with true as the default.
     */
    private boolean isInternal;
    /**
     * Holds only the items of the most recent successful response; onFinish reads its size to
     * decide whether more pages exist.
     */
    private List<TransactionCardInfo> transactionCardInfos;
    /**
     * Backing list for both views: reset loads clear and refill it, load-more appends to it, and
     * item clicks index it by position.
     */
    private List<TransactionCardInfo> allInfoList = new ArrayList<>();
    /**
     * Set true by pull-to-refresh and false only by load-more; together with isShowDialog it
     * decides between replacing and appending in getListData's callbacks.
     */
    private boolean isRefresh;
    /**
     * sellType and orderType never change here and are sent as-is with every listing request.
     */
    private int sellType = 2;
    private int orderType = 3;
    /**
     * True while the list layout is active; flipped by list_or_grid_iv and read when results are
     * rendered.
     */
    private boolean isShowListView = true;
    /**
     * One-based page number sent with each listing request; a failed load-more decrements it
     * again.
     */
    private int pageNum = 1;
    /**
     * Search term sent as searchParam; an empty value means no filter.
     */
    private String word = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_more_apply_card_list);
        userInfo = myApplication.getUserInfo();
        // Keeps the progress dialog set up by BaseActivity so both request callbacks can show and
        // dismiss it.
        kProgressHUD = super.kProgressHUD;
        initView();
        // Listings are not requested here; getCardTypeData's onFinish starts the first page.
        getCardTypeData(true);
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        search_et = findViewById(R.id.search_et);
        list_or_grid_iv = findViewById(R.id.list_or_grid_iv);
        ball_type_rv = findViewById(R.id.ball_type_rv);
        refreshLayout = findViewById(R.id.refreshLayout);
        gridview = findViewById(R.id.gridview);
        listview = findViewById(R.id.listview);
        nodata_ll = findViewById(R.id.nodata_ll);
        back_top_ibtn = findViewById(R.id.back_top_ibtn);
        float_abtn = findViewById(R.id.float_abtn);


        ball_type_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ball_type_rv.setItemAnimator(new DefaultItemAnimator());

        // Both initial adapters wrap allInfoList, so a position in either view maps directly into
        // that list.
        transCardGvAdapter = new TransacationCardGvAdapter(context, R.layout.item_gv_trasaction, allInfoList);
        transCardLvAdapter = new TransacationCardGvAdapter(context, R.layout.item_lv_trans_more, allInfoList);
        gridview.setAdapter(transCardGvAdapter);
        listview.setAdapter(transCardLvAdapter);
        // The floating scroll-to-top button follows the scrolling of both the list and the grid.
        float_abtn.attachToListView(listview);
        float_abtn.attachToListView(gridview);

        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        list_or_grid_iv.setOnClickListener(this);
        back_top_ibtn.setOnClickListener(this);
        float_abtn.setOnClickListener(this);

        // Load more starts enabled; a reset load that returns no items turns it off.
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and sets isRefresh, so the result replaces
                // allInfoList instead of being appended.
                pageNum = 1;
                isRefresh = true;
                getListData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before the request; if it fails, the callbacks step
                // it back. For example, at page 3 a load-more asks for page 4, and on error
                // pageNum returns to 3.
                pageNum++;
                isRefresh = false;
                getListData(false);
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes allInfoList, which both views display, to get the sell
                // order id passed to the detail screen as "id".
                int cardId = allInfoList.get(position).getId();
                Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                intent.putExtra("id", cardId);
                startActivity(intent);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int cardId = allInfoList.get(position).getId();
                Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                intent.putExtra("id", cardId);
                startActivity(intent);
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
                // Clearing the search box drops the filter and reloads page 1 at once, without
                // waiting for the search key.
                if (TextUtils.isEmpty(s.toString())) {
                    word = "";
                    pageNum = 1;
                    getListData(true);
                }
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other actions return false so
                // the default handling still happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(TransMoreApplyCardListAct.this);
                    word = search_et.getText().toString();
                    // An empty word only shows a hint and sends no request; the unfiltered reload
                    // has already been triggered by afterTextChanged.
                    if (TextUtils.isEmpty(word)) {
                        ToastUtils.show(context, getString(R.string.please_sm_search_word));
                    } else {
                        pageNum = 1;
                        getListData(true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;

            case R.id.float_abtn:
                // Both views are moved to the top, visible or not, so switching layout afterwards
                // also starts at the top.
                try {
                    listview.setSelection(0);
                    gridview.setSelection(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.list_or_grid_iv:
                // The toggle does nothing while there are no items, so an empty result keeps both
                // views hidden behind nodata_ll.
                if (allInfoList != null && allInfoList.size() > 0) {
                    if (!isShowListView) {
                        listview.setVisibility(View.VISIBLE);
                        gridview.setVisibility(View.GONE);
                        // The icon shows the layout the next tap switches to: the grid icon while
                        // the list is visible, and the list icon while the grid is visible.
                        list_or_grid_iv.setBackgroundResource(R.mipmap.grid_pic);
                    } else {
                        listview.setVisibility(View.GONE);
                        gridview.setVisibility(View.VISIBLE);
                        list_or_grid_iv.setBackgroundResource(R.mipmap.list_pic);
                    }
                    isShowListView = !isShowListView;
                }
                break;
        }
    }

    /**
     * Loads the categories for the strip with cateType 1; isShowDialog is not read, and the dialog
     * is shown whenever it is not already showing.
     */
    private void getCardTypeData(boolean isShowDialog) {
        OkGo.<String>post("https://api.cardapp.example/api/sell/list")
                .tag(45)
                .params("userId", userId)
                .params("token", token)
                .params("cateType", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(com.lzy.okgo.request.base.Request<String, ? extends com.lzy.okgo.request.base.Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject obj = new JSONObject(body);
                            String code = obj.getString("code");
                            // Only code "1" counts as success; any other code leaves the strip
                            // unchanged, and onFinish still runs.
                            if ("1".equals(code)) {
                                TransCateTypeInfo transCateTypeInfoList = GsonUtils.getInstance().fromJson(body, TransCateTypeInfo.class);
                                if (transCateTypeInfoList != null && transCateTypeInfoList.getData() != null) {
                                    ballTypeList = transCateTypeInfoList.getData();

                                    // The first success creates the strip adapter and registers
                                    // this activity for category taps; later responses reuse it
                                    // through replaceAll.
                                    if (transCardTypeRvAdapter == null) {
                                        transCardTypeRvAdapter = new TransCardTypeRvAdapter(context, ballTypeList);
                                        transCardTypeRvAdapter.setItemClickListener(TransMoreApplyCardListAct.this);
                                        ball_type_rv.setAdapter(transCardTypeRvAdapter);
                                    } else {
                                        transCardTypeRvAdapter.replaceAll(ballTypeList);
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
                        ToastUtils.show(context, getString(R.string.request_exception));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the listing always loads once; if
                        // the strip was never built, getListData sends cateId -1.
                        getListData(true);
                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        if (transCardTypeRvAdapter != null) {
            pageNum = 1;
            transCardTypeRvAdapter.check(position);
            getListData(true);
        }
    }

    private void getIsInternalFromSp() {
        try {
            // If reading the preference throws, isInternal keeps its previous value, which is
            // false before the first successful read.
            isInternal = (boolean) SPUtils.get(context, "is_internal", true);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void getListData(boolean isShowDialog) {
        getIsInternalFromSp();
        // Without a category adapter, both values stay -1, and -1 is sent as cateId.
        int currSelectedPosition = -1;
        int id = -1;
        if (transCardTypeRvAdapter != null) {
            currSelectedPosition = transCardTypeRvAdapter.getCurrSelectedPosition();
            id = ballTypeList.get(currSelectedPosition).getId();
        }

        PostRequest request = OkGo.<String>post("https://api.cardapp.example/api/sell/selllist")
                .tag(48)
                .params("sellType", sellType)
                .params("pageNum", pageNum)
                .params("cateId", id)
                .params("orderType", orderType);

        //1：内部流转；2外部流转
        if (isInternal) {
            request.params("flag", 1);
        } else {
            request.params("flag", 2);
        }

        // Both branches send searchParam, so an empty word sends "" rather than leaving the
        // parameter out.
        if (!TextUtils.isEmpty(word)) {
            request.params("searchParam", word);
        } else {
            request.params("searchParam", "");
        }

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The dialog is shown only for reset loads; load-more relies on the refresh
                // layout's footer instead.
                if (isShowDialog && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject obj = new JSONObject(body);
                    String code = obj.getString("code");
                    if ("1".equals(code)) {
                        // parseJson returns an empty list, never null, so the size checks below
                        // decide between showing data and showing the empty state.
                        transactionCardInfos = parseJson(body);
                        // Append path, taken for load-more (no dialog and not refreshing); an
                        // empty page appends nothing and leaves the views as they are.
                        if (!isShowDialog && !isRefresh) {
                            if (transactionCardInfos != null && transactionCardInfos.size() > 0) {
                                allInfoList.addAll(transactionCardInfos);
                                if (isShowListView) {
                                    (listViewAdapter != null ? listViewAdapter : transCardLvAdapter).replaceAll(allInfoList);
                                } else {
                                    // In grid mode the appended items go through the grid adapter
                                    // created by a reset load.
                                    transacationCardGvAdapter.replaceAll(allInfoList);
                                }
                            }
                        } else {
                            // Reset path for the initial load, refresh, search and category
                            // change: replace the contents, or show nodata_ll and turn off load
                            // more when the page comes back empty.
                            if (transactionCardInfos != null && transactionCardInfos.size() > 0) {
                                allInfoList.clear();
                                allInfoList.addAll(transactionCardInfos);

                                if (isShowListView) {
                                    listview.setVisibility(View.VISIBLE);
                                    gridview.setVisibility(View.GONE);
                                } else {
                                    listview.setVisibility(View.GONE);
                                    gridview.setVisibility(View.VISIBLE);
                                }
                                nodata_ll.setVisibility(View.GONE);
                                refreshLayout.setEnableLoadMore(true);

                                // The first non-empty reset load swaps in new adapters over the
                                // same allInfoList; later reset loads only call replaceAll on
                                // them.
                                if (listViewAdapter == null) {
                                    listViewAdapter = new TransacationCardGvAdapter(context, R.layout.item_lv_trans_more, allInfoList);
                                    listview.setAdapter(listViewAdapter);
                                } else {
                                    listViewAdapter.replaceAll(allInfoList);
                                }
                                if (transacationCardGvAdapter == null) {
                                    transacationCardGvAdapter = new TransacationCardGvAdapter(context, R.layout.item_gv_trasaction, allInfoList);
                                    gridview.setAdapter(transacationCardGvAdapter);
                                } else {
                                    transacationCardGvAdapter.replaceAll(allInfoList);
                                }
                                // After a reset the grid is moved back to the first item.
                                gridview.setSelection(0);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                                gridview.setVisibility(View.GONE);
                                listview.setVisibility(View.GONE);
                                nodata_ll.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (!isShowDialog && !isRefresh) {
                        // A non-success code on load-more undoes the page increment, so the next
                        // load-more asks for the same page again.
                        pageNum--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                // The same rollback applies on a network or HTTP error; reset loads leave pageNum
                // at 1.
                if (!isShowDialog && !isRefresh) {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissed on every load, including load-more where it was not shown.
                kProgressHUD.dismiss();
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    // A page with fewer than 10 items is treated as the last one: 7 items ends
                    // loading with no more data, while 10 keeps load more enabled. This branch
                    // also runs for reset loads made while isRefresh is false.
                    if (transactionCardInfos == null || transactionCardInfos.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Builds the items from the response's "content" array. A missing or mistyped field throws
     * JSONException, which is caught, so only the items parsed before it are returned. A missing
     * "content" array returns an empty list.
     */
    private List<TransactionCardInfo> parseJson(String body) {
        List<TransactionCardInfo> transactionCardInfos = new ArrayList<>();

        try {
            JSONObject obj = new JSONObject(body);
            JSONArray content = obj.getJSONArray("content");
            for (int i = 0; i < content.length(); i++) {
                JSONObject temp = content.getJSONObject(i);
                int id = temp.getInt("id"); //卖单Id
                String showImageUrl = temp.getString("showImageUrl"); //卡牌图片
                String userName = temp.getString("userName"); //卖家昵称
                String userPic = temp.getString("userPic"); //卖家头像
                String name = temp.getString("name"); //卡牌名字
                // downTime is kept as the raw string from the response and stored as the item's
                // time.
                String downTime = temp.getString("downTime");
                double price = temp.getDouble("price");
                double dollarPrice = temp.getDouble("dollarPrice");
                String tradingStatus = temp.getString("tradingStatus"); //交易状态
                String tradingChoose = temp.getString("tradingChoose"); //交易方式
                String isBargain = temp.getString("isBargain");

                TransactionCardInfo transactionCardInfo = new TransactionCardInfo();
                transactionCardInfo.setId(id);
                transactionCardInfo.setPicUrl(showImageUrl);
                transactionCardInfo.setNickName(userName);
                transactionCardInfo.setAvatarUrl(userPic);
                transactionCardInfo.setTitle(name);
                transactionCardInfo.setTime(downTime);
                // price is stored as the RMB price and dollarPrice as the USD price.
                transactionCardInfo.setPriceRMB(price);
                transactionCardInfo.setPriceUSD(dollarPrice);
                transactionCardInfo.setTradingStatus(tradingStatus);
                transactionCardInfo.setTradingChoose(tradingChoose);
                transactionCardInfo.setIsBargain(isBargain);
                // Every item parsed for this screen gets type -1.
                transactionCardInfo.setType(-1);
                transactionCardInfos.add(transactionCardInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return transactionCardInfos;
    }
}
