/*
 * Shows a searchable, paged list of card codes that is loaded by POST and shown in a
 * pull-to-refresh RecyclerView. An intent flag picks one of two modes, and the mode decides the
 * endpoint, the title and whether the request carries the group id or the order id. Submitting a
 * search, clearing the search field and pulling down all call goRefreshData, which starts again
 * from page 1. Load-more asks for the next page instead. Each response either replaces or extends
 * allCardSecreteList, which the adapter shares, and a page of at least 10 items keeps load-more
 * enabled.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NPTCardSecreteRvAdatper;
import com.peldero.cyzsportscard.module.model.NPTCardSecreteInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团卡密（卡密列表）
 */
public class NPTCardSecreteListAct extends BaseActivity {

    /**
     * Used only to log a response body that fails JSON parsing.
     */
    private final String TAG = NPTCardSecreteListAct.class.getSimpleName();
    private Context context;
    /**
     * Read from the intent. It selects the endpoint, the title and which id parameter getListData
     * sends.
     */
    private boolean isFromPTDetail;
    /**
     * Defaults to 0 when the extra is absent. It is sent only when isFromPTDetail is false.
     */
    private int orderId;
    /**
     * Defaults to -1 when the extra is absent. It is sent only when isFromPTDetail is true.
     */
    private int groupId;

    private NPTCardSecreteRvAdatper nptCardSecreteRvAdatper;
    /**
     * This same list instance is given to the adapter and passed back to replaceData. Refreshes
     * clear and refill it, and load-more appends to it.
     */
    private List<NPTCardSecreteInfo.DataBean> allCardSecreteList = new ArrayList<>();
    /**
     * Sent as searchParam on every request. It changes only on a search action or when the field
     * is emptied, so typing alone does not change the query.
     */
    private String word = "";
    /**
     * One-based page number. Load-more raises it before the request and lowers it again if that
     * request fails or returns a non-1 code.
     */
    private int pageNum = 1;
    /**
     * Set to true by goRefreshData and to false by load-more. Together with isShowDialog it
     * chooses between replacing and appending, and between finishRefresh and finishLoadMore.
     */
    private boolean isPullToRefresh = false;


    private ImageButton back_ibtn;
    private TextView title_tv;
    private EditText searchEt;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private LinearLayout nodata_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nptcard_secrete_list);
        context = this;

        Intent intent = getIntent();
        isFromPTDetail = intent.getBooleanExtra("is_from_pt_detail", false);
        orderId = intent.getIntExtra("id", 0);
        groupId = intent.getIntExtra("group_id", -1);

        initView();
        // The first load passes true, so its response replaces the list and the progress dialog
        // may show.
        getListData(true);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        searchEt = findViewById(R.id.search_et);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerview = findViewById(R.id.recyclerview);
        nodata_ll = findViewById(R.id.nodata_ll);


        String title = getString(isFromPTDetail ? R.string.v3_my_card_secret : R.string.n_card_secrete_title);
        title_tv.setText(title);

        // The adapter is built around allCardSecreteList itself, so later changes to that list
        // reach what the adapter displays.
        nptCardSecreteRvAdatper = new NPTCardSecreteRvAdatper(R.layout.n_item_rv_card_secrete_pt_layout, allCardSecreteList);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) (getResources().getDimension(R.dimen.qb_px_10))));
        recyclerview.setAdapter(nptCardSecreteRvAdatper);

        setViewlistener();
    }

    /**
     * 给视图添加监听
     */
    private void setViewlistener() {
        //返回事件
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //监听键盘
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(NPTCardSecreteListAct.this);
                    word = searchEt.getText().toString();
                    goRefreshData();
                    return true;
                }
                return false;
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field reloads the unfiltered list right away, without a search
                // action. Deleting characters one by one triggers this only when the last one is
                // removed.
                if (TextUtils.isEmpty(s.toString())) {
                    word = "";
                    goRefreshData();
                }
            }
        });
        //刷新事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. For example, if the load of page 3 fails,
                // onError or a non-1 code puts pageNum back to 2.
                pageNum++;
                isPullToRefresh = false;
                getListData(false);
            }
        });
    }

    private void goRefreshData() {
        // Starts again from the first page, and the true flags make the response replace the list
        // instead of appending to it.
        pageNum = 1;
        isPullToRefresh = true;
        getListData(true);
    }

    /**
     * 获取卡密列表
     *
     * @param isShowDialog 是否显示dialog
     */
    private void getListData(final boolean isShowDialog) {
        // The detail mode loads the user's bought cards, and the other mode loads the cards for
        // one order.
        String url = isFromPTDetail
                ? "https://app.host.example/api/groupPurchase/getUserBuyCards"
                : "https://app.host.example/api/groupPurchase/getCards";
        // Tagging with this lets onDestroy cancel any request still in flight.
        PostRequest request = OkGo.<String>post(url)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNum)
                .params("searchParam", word);
        // Exactly one id parameter is added, matching the endpoint chosen above.
        if (isFromPTDetail) {
            request.params("groupId", groupId);
        } else {
            request.params("orderId", orderId);
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Load-more passes false, so it relies on the refresh footer and shows no dialog.
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseData = response.body();
                try {
                    // Only code 1 is parsed into the model. Any other code leaves the list and
                    // views as they were and steps a load-more back to its page, and a malformed
                    // body is only logged.
                    int code = new JSONObject(responseData).getInt("code");
                    if (code == 1) {
                        NPTCardSecreteInfo nptCardSecreteInfo = GsonUtils.getInstance().fromJson(responseData, NPTCardSecreteInfo.class);
                        if (nptCardSecreteInfo != null) {
                            List<NPTCardSecreteInfo.DataBean> data = nptCardSecreteInfo.getData();
                            if (data != null) {
                                // Every call except load-more takes this path, so the page
                                // replaces the list, or the empty view is shown when the page has
                                // no items.
                                if (isShowDialog || isPullToRefresh) {
                                    if (data.size() > 0) {
                                        recyclerview.setVisibility(View.VISIBLE);
                                        nodata_ll.setVisibility(View.GONE);

                                        allCardSecreteList.clear();
                                        allCardSecreteList.addAll(data);
                                        if (nptCardSecreteRvAdatper != null) {
                                            nptCardSecreteRvAdatper.replaceData(allCardSecreteList);
                                        }
                                    } else {
                                        recyclerview.setVisibility(View.GONE);
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    //加载更多
                                    if (nptCardSecreteRvAdatper != null) {
                                        // Load-more adds the new page after the rows already
                                        // loaded and hands the whole list to the adapter again.
                                        allCardSecreteList.addAll(data);
                                        nptCardSecreteRvAdatper.replaceData(allCardSecreteList);
                                    }
                                }
                                // A page of fewer than 10 items is taken as the last page. For
                                // example, 10 items keep load-more on, while 7 items turn it off
                                // until the next refresh.
                                if (data.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                    } else if (!isShowDialog && !isPullToRefresh) {
                        pageNum -= 1;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only a failed load-more steps the page back. A failed refresh already has
                // pageNum at 1.
                if (!isShowDialog && !isPullToRefresh) {
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
                // Closes whichever indicator the request came from: the header for the first load
                // and refreshes, or the footer for load-more.
                if (isShowDialog || isPullToRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this activity, so their callbacks do not touch
        // views after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
