/*
 * Shows the user's trade disputes in a two-tab list with pull-to-refresh and paging. Picking a tab
 * sets disputeType. Pull-down, a tab change or a matching return from the detail screen all go
 * through goRefreshData, which resets to page 1, while pull-up advances pageNum instead.
 * getListData posts the user, page and type, stores in-progress and processed orders in two
 * separate lists, and rebuilds allDataList as in-progress followed by processed, the order
 * isDisputeProcessed relies on when a row is tapped. Counts from the response go into the tab
 * titles, and an empty section is marked by a header or footer.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NTradeDisputeRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityNtradeDisputeTabBinding;
import com.peldero.cyzsportscard.module.model.NTradeDisputeInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NTradeDisputeTabActivity extends BaseActivity {
    private final String TAG = NTradeDisputeTabActivity.class.getSimpleName();
    private ImageButton back_ibtn;
    /**
     * True while the current request is a page-1 refresh and false during a load-more; the success
     * and finish handlers read it to choose between replacing or appending, and between ending the
     * refresh or the load-more animation.
     */
    private boolean isPullDownRefresh;
    /**
     * Page requested next: reset to 1 by goRefreshData, raised on pull-up, and lowered again when
     * a load-more fails so the same page is retried.
     */
    private int pageNum = 1;
    /**
     * Sent with each request and passed to the detail screen; changeDisputeType sets it to 1 for
     * the first tab and 2 for the second.
     */
    private int disputeType = 1;
    /**
     * Tab labels; the first two entries are also the bases of the counted titles written by
     * changeTabText.
     */
    private String[] disputeTexts;
    private ActivityNtradeDisputeTabBinding binding;
    private NTradeDisputeRvAdapter disputeRvAdapter;
    private View nodataHeaderFooter;
    /**
     * Handed to the adapter in initView, so it is cleared and refilled in place rather than
     * replaced; it always holds the in-progress rows followed by the processed rows.
     */
    private List<NTradeDisputeInfo.DataBean> allDataList = new ArrayList<>();
    /**
     * In-progress and processed orders are kept apart so that appended pages stay grouped, and
     * their sizes mark where one section ends inside allDataList.
     */
    private List<NTradeDisputeInfo.DataBean> allNowComplaintOrdersList = new ArrayList<>();
    private List<NTradeDisputeInfo.DataBean> allOverComplaintOrdersList = new ArrayList<>();
    private TextView hfSingleLableTv;
    private LinearLayout nodata_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before initView because addTabs builds one tab per entry.
        disputeTexts = getResources().getStringArray(R.array.trade_dispute_tabs);
        initView();
        // The first load uses the refresh path, so it shows the progress dialog and requests page
        // 1 with disputeType 1.
        goRefreshData();
    }

    /**
     * 界面初始化和监听
     */
    private void initView() {
        binding = ActivityNtradeDisputeTabBinding.inflate(getLayoutInflater());
        LinearLayout ll_view = binding.getRoot();
        setContentView(ll_view);
        back_ibtn = ll_view.findViewById(R.id.back_ibtn);
        nodata_ll = ll_view.findViewById(R.id.nodata_ll);
        TextView title_tv = ll_view.findViewById(R.id.title_tv);
        title_tv.setText(getString(R.string.n_trade_dispute_title));
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        int spanPx = (int) getResources().getDimension(R.dimen.qb_px_10);
        binding.recyclerview.addItemDecoration(new CommonItemDecoration(0, spanPx));
        if (disputeRvAdapter == null) {
            disputeRvAdapter = new NTradeDisputeRvAdapter(context, allDataList);
            binding.recyclerview.setAdapter(disputeRvAdapter);
        }
        //设置Tab
        addTabs();
        // Runs after addTabs, so no tab listener exists yet when TabLayout selects the first added
        // tab; that selection starts no request, which is why onCreate fetches directly.
        setViewListener();
    }

    private void setViewListener() {
        //返回按钮
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //下拉刷新
        binding.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });
        //上拉加载更多
        binding.refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request and lowered again by getListData on an error or a
                // non-1 code. For example, a failed page 3 leaves pageNum at 2, so the next
                // pull-up asks for page 3 again.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles the tab, then maps the new position to disputeType before refreshing,
                // so the request carries the new tab's type and starts from page 1.
                changeTabViewState(tab, true);
                changeDisputeType();
                goRefreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only restyles; the newly selected tab's callback does the fetch.
                changeTabViewState(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        if (disputeRvAdapter != null) {
            disputeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Worked out from the two section sizes, because a row's position alone does
                    // not say which section it belongs to.
                    boolean isProcessed = isDisputeProcessed(position);
                    NTradeDisputeInfo.DataBean bean = allDataList.get(position);
                    Intent intent = new Intent(context, NTradeDisputeDetailAct.class);
                    intent.putExtra("id", bean.getComplainId());
                    intent.putExtra("dispute_type", disputeType);
                    intent.putExtra("dispute_is_processed", isProcessed);
                    // The detail screen gets the complaint id, the current type and the section;
                    // onActivityResult matches 198 to refresh on return.
                    startActivityForResult(intent, 198);
                }
            });
        }
    }

    /**
     * 通过点击位置判断争议单是处理中还是已处理
     */
    private boolean isDisputeProcessed(int position) {
        boolean isProcessed;
        int noSize = allNowComplaintOrdersList.size();
        int overSize = allOverComplaintOrdersList.size();
        // allDataList holds the in-progress rows first, so when both sections are non-empty the
        // boundary is noSize. With 3 in-progress and 2 processed rows, positions 0 to 2 give false
        // and 3 to 4 give true.
        if (noSize > 0 && overSize > 0) {
            //都大于0
            isProcessed = position >= noSize;
        } else if (noSize > 0 && overSize <= 0) {
            //只有处理中的数据
            isProcessed = false;
        } else if (noSize <= 0 && overSize > 0) {
            //处理中等于0,已处理大于0
            isProcessed = true;
        } else {
            //都等于0
            isProcessed = false;
        }
        return isProcessed;
    }

    /**
     * 改变类型
     */
    private void changeDisputeType() {
        // Positions other than 0 and 1 leave disputeType unchanged.
        int tabpos = binding.tablayout.getSelectedTabPosition();
        if (tabpos == 0) {
            disputeType = 1;
        } else if (tabpos == 1) {
            disputeType = 2;
        }
    }

    /**
     * 刷新数据
     */
    private void goRefreshData() {
        // Setting isPullDownRefresh and passing true makes the response replace both section lists
        // instead of appending to them, and shows the progress dialog.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * 请求网络数据
     */
    private void getListData(final boolean isShowDialog) {
        // Tagged with the activity so onDestroy can cancel it; userId, token and kProgressHUD are
        // not declared here and are inherited.
        OkGo.<String>post("https://tcapp.example/api/sellorder/sell-over-dispute")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNum)
                .params("disputeType", disputeType)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        //先显示dialog，请求结束后隐藏
                        if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Only code 1 is processed; the body is parsed twice, once with
                            // JSONObject to read the code and once with Gson for the full model.
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                NTradeDisputeInfo nTradeDisputeInfo = GsonUtils.getInstance().fromJson(body, NTradeDisputeInfo.class);
                                // A null model or data returns without touching the lists, so the
                                // rows already shown stay.
                                if (nTradeDisputeInfo == null) {
                                    return;
                                }
                                NTradeDisputeInfo.Data data = nTradeDisputeInfo.getData();
                                if (data == null) {
                                    return;
                                }
                                NTradeDisputeInfo.ComplainCountBean content = nTradeDisputeInfo.getContent();
                                if (content != null) {
                                    // Tab titles are updated from the counts on every successful
                                    // page, including load-more pages.
                                    changeTabText(content);
                                }
                                List<NTradeDisputeInfo.DataBean> complaintOrders = data.getComplaintOrders();
                                List<NTradeDisputeInfo.DataBean> overComplaintOrders = data.getOverComplaintOrders();
                                // isShowDialog is true only on the refresh path, so this branch
                                // handles page 1, and both section lists are rebuilt from this
                                // response alone.
                                if (isShowDialog || isPullDownRefresh) {
                                    allDataList.clear();
                                    allNowComplaintOrdersList.clear();
                                    allOverComplaintOrdersList.clear();
                                    //另外还要考虑另一个点击事件，明细的item的isDisputeProcessed()判断，所以再设置两个数组来保存已处理和未处理的数据
                                    if (complaintOrders != null) {
                                        allNowComplaintOrdersList.addAll(complaintOrders);
                                    }
                                    if (overComplaintOrders != null) {
                                        allOverComplaintOrdersList.addAll(overComplaintOrders);
                                    }
                                    //合并数据
                                    allDataList.addAll(allNowComplaintOrdersList);
                                    allDataList.addAll(allOverComplaintOrdersList);
                                    //如果是tab被点击切换数据，则需要先判断一下是否为空
                                    if (allDataList.size() > 0) {
                                        nodata_ll.setVisibility(View.GONE);
                                        binding.recyclerview.setVisibility(View.VISIBLE);
                                        if (disputeRvAdapter != null) {
                                            // Besides the merged list, the adapter receives both
                                            // section sizes.
                                            disputeRvAdapter.replaceData(allDataList, allNowComplaintOrdersList.size(), allOverComplaintOrdersList.size());
                                        }
                                        //某一类没有数据时，用header或footer显示提示
                                        noDataShowHeaderOrFooter();
                                    } else {
                                        nodata_ll.setVisibility(View.VISIBLE);
                                        binding.recyclerview.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Load-more appends each section to its own list and rebuilds
                                    // allDataList, so new in-progress rows land before all
                                    // processed rows instead of at the end; the no-data view and
                                    // the header or footer are not updated here.
                                    allDataList.clear();
                                    //加载更多时，两类数据分别追加
                                    if (complaintOrders != null) {
                                        allNowComplaintOrdersList.addAll(complaintOrders);
                                    }
                                    if (overComplaintOrders != null) {
                                        allOverComplaintOrdersList.addAll(overComplaintOrders);
                                    }
                                    //合并数据
                                    allDataList.addAll(allNowComplaintOrdersList);
                                    allDataList.addAll(allOverComplaintOrdersList);
                                    if (disputeRvAdapter != null) {
                                        disputeRvAdapter.replaceData(allDataList, allNowComplaintOrdersList.size(), allOverComplaintOrdersList.size());
                                    }
                                }
                                //是否能上拉加载更多判断
                                if (allDataList.size() >= 10) {
                                    binding.refresh.setEnableLoadMore(true);
                                } else {
                                    binding.refresh.setEnableLoadMore(false);
                                }
                            } else if (!isShowDialog) {
                                // A non-1 code during a load-more rolls the page back; on a
                                // refresh pageNum stays at 1.
                                pageNum--;
                            }
                        } catch (JSONException ex) {
                            // A malformed body is only logged, and pageNum is not rolled back in
                            // this case.
                            Log.e(TAG, ex.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undoes the increment made in onLoadMore; a refresh needs no rollback
                        // because it always requests page 1.
                        if (!isShowDialog) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissed after every request, including load-more requests that never
                        // showed it.
                        kProgressHUD.dismiss();
                        // Ends whichever animation started the request: only a load-more has both
                        // flags false, so any other request ends the refresh animation.
                        if (!isShowDialog && !isPullDownRefresh) {
                            binding.refresh.finishLoadMore();
                        } else {
                            binding.refresh.finishRefresh();
                        }
                    }
                });
    }

    private void initNoDataHeader() {
        nodataHeaderFooter = View.inflate(this, R.layout.dispute_header_footer_layout, null);
        hfSingleLableTv = nodataHeaderFooter.findViewById(R.id.single_lable_tv);
    }

    /**
     * 处理中的争议单为空时添加header提示，已处理的为空时添加footer提示
     */
    private void noDataShowHeaderOrFooter() {

        // Removes the header and footer from the previous result first, so an old hint does not
        // stay after its section fills up.
        if (disputeRvAdapter == null) {
            return;
        }
        if (disputeRvAdapter.getHeaderLayoutCount() > 0) {
            disputeRvAdapter.removeAllHeaderView();
        }
        if (disputeRvAdapter.getFooterLayoutCount() > 0) {
            disputeRvAdapter.removeAllFooterView();
        }
        View headerFooterView = View.inflate(this, R.layout.dispute_header_footer_layout, null);
        TextView singleLableTv = headerFooterView.findViewById(R.id.single_lable_tv);
        // Called only when allDataList is non-empty, so at most one of these two branches runs and
        // the single inflated view is added once. It becomes a header with the to-do text when
        // there are no in-progress rows, or a footer with the over text when there are no
        // processed rows.
        if (allNowComplaintOrdersList.size() == 0) {
            singleLableTv.setText(getString(R.string.complaint_todo));
            disputeRvAdapter.addHeaderView(headerFooterView);
        }
        if (allOverComplaintOrdersList.size() == 0) {
            singleLableTv.setText(getString(R.string.complaint_over));
            disputeRvAdapter.addFooterView(headerFooterView);
        }
    }

    /**
     * 改变tab的标题内容
     */
    private void changeTabText(NTradeDisputeInfo.ComplainCountBean allData) {
        if (allData == null) {
            return;
        }
        TabLayout tablayout = binding.tablayout;
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            // Relies on the custom views set in addTabs. Each title becomes its label followed by
            // the count in parentheses, so a count of 3 gives label(3); tab 0 shows the complain
            // count and tab 1 the from count.
            TextView tv = tablayout.getTabAt(i).getCustomView().findViewById(R.id.title_tv);
            if (i == 0) {
                tv.setText(disputeTexts[0] + "(" + allData.getComplainCount() + ")");
            } else if (i == 1) {
                tv.setText(disputeTexts[1] + "(" + allData.getFromCount() + ")");
            }
        }
    }

    /**
     * 设置标题分类
     */
    private void addTabs() {

        // Builds each tab from a custom view that holds a title and an indicator; the first tab
        // gets its selected look here because no listener exists yet to apply it.
        for (int i = 0; i < disputeTexts.length; i++) {
            TabLayout.Tab tabAt = binding.tablayout.newTab();
            View tab_view = View.inflate(context, R.layout.tabitem_view_collection, null);
            TextView title_tv = tab_view.findViewById(R.id.title_tv);
            View indicator_view = tab_view.findViewById(R.id.indicator_view);
            title_tv.setText(disputeTexts[i]);
            if (i == 0) {
                indicator_view.setVisibility(View.VISIBLE);
                title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
                CalligraphyUtils.applyFontToTextView(context, title_tv, "fonts/SourceHanSansCN-Medium.ttf");
            } else {
                indicator_view.setVisibility(View.INVISIBLE);
                title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                title_tv.setTextColor(context.getResources().getColor(R.color.n_medium_black_7e7e8a));
                title_tv.setTypeface(Typeface.DEFAULT);
            }
            tabAt.setCustomView(tab_view);
            binding.tablayout.addTab(tabAt);
        }
    }

    /**
     * 改变标题选中状态
     */
    private void changeTabViewState(TabLayout.Tab tab, boolean isSelected) {
        // Both states keep 14sp text and differ only in color, typeface and whether the indicator
        // is visible.
        View tab_view = tab.getCustomView();
        TextView title_tv = tab_view.findViewById(R.id.title_tv);
        View indicator_view = tab_view.findViewById(R.id.indicator_view);
        if (isSelected) {//选中
            title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title_tv.setTextColor(context.getResources().getColor(R.color.black));
            CalligraphyUtils.applyFontToTextView(context, title_tv, "fonts/SourceHanSansCN-Medium.ttf");
            indicator_view.setVisibility(View.VISIBLE);
        } else {
            title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            title_tv.setTypeface(Typeface.DEFAULT);
            indicator_view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes from page 1 only when the detail screen opened from a row returns with result
        // code 10013.
        if (requestCode == 198 && resultCode == 10013) {
            goRefreshData();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels the list requests that getListData tagged with this activity before the screen
        // is torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
