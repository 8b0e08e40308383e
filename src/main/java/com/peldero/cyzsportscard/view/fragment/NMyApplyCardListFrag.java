/*
 * Lists the signed-in user's card apply records as an expandable list, where each group is one
 * record with its child seek records beneath it, and every group is kept expanded. Data comes from
 * a paged POST request. The first load or a lazy load shows the progress HUD, pull-down refresh
 * restarts at page 1, and load-more fetches the next page. Full and refresh loads replace
 * allDataList, while load-more appends to it and steps pageNum back when the request fails.
 * Clicking a group, a parent or a child opens NTransCardDetailActivity2 with the matching id.
 * Cancelling the HUD cancels the tagged requests.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransIApplyCardELvAdapter;
import com.peldero.cyzsportscard.listener.ISeeCardDetailListener;
import com.peldero.cyzsportscard.module.model.TransIApplyCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.NTransCardDetailActivity2;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NMyApplyCardListFrag extends LazyLoadFragment implements ISeeCardDetailListener, DialogInterface.OnCancelListener {

    private final String TAG = "NMyApplyCardListFrag";

    //带滑动的刷新视图
    private SmartRefreshLayout refreshLayout;
    private ExpandableListView expandable_listview;
    private LinearLayout nodata_ll;
    private KProgressHUD kProgressHUD;

    private TransIApplyCardELvAdapter transIApplyCardELvAdapter;

    //用户信息
    private UserInfo userInfo;

    /**
     * Backing data for the adapter; a group position indexes straight into this list.
     */
    private List<TransIApplyCardInfo.ContentBean> allDataList = new ArrayList<>();

    //搜索关键字
    private String word = "";

    //当前页码
    private int pageNum = 1;

    //是否是下拉刷新
    private boolean isPullDownRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = myApplication.getUserInfo();
        // Keeps the base class's HUD and makes it cancellable, so dismissing it by the user
        // reaches onCancel below.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.n_fr_my_apply_card_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setViewListener();
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        expandable_listview = view.findViewById(R.id.expandable_listview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
    }

    private void setViewListener() {
        //初始不开启上拉加载
        refreshLayout.setEnableLoadMore(false);

        // Refresh always restarts from page 1, and the flag makes onSuccess replace the list and
        // onFinish end the refresh indicator.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request; onSuccess or onError lowers it again when
                // the page fails, so the next load-more asks for the same page.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        expandable_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the group does not collapse and the detail
                // page opens for the record's sellBeg id instead.
                int haveSellId = allDataList.get(groupPosition).getSellBeg().getId();
                Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                intent.putExtra("id", haveSellId);
                startActivity(intent);
                return true;
            }
        });
    }

    private void getListData(final boolean isShowDialog) {
        // Without a user id and token no request is sent, and none of the callbacks below run.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean userBean = userInfo.getData().getUser();

        PostRequest<String> request = OkGo.<String>post("https://app.example/api/sell/sell-begFor-list").tag(this);
        request.params("userId", userBean.getId());
        request.params("token", userBean.getSysToken());
        request.params("pageNum", pageNum);
        // searchParam is always sent, as an empty string when there is no keyword.
        if (!TextUtils.isEmpty(word)) {
            request.params("searchParam", word);
        } else {
            request.params("searchParam", "");
        }
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString reads the code whether the server sends it as a number or as a
                    // string, so 1 and "1" both match.
                    if ("1".equals(jsonObject.getString("code"))) {
                        TransIApplyCardInfo transIApplyCardInfo = GsonUtils.getInstance().fromJson(json, TransIApplyCardInfo.class);
                        if (transIApplyCardInfo != null && transIApplyCardInfo.getContent() != null) {
                            List<TransIApplyCardInfo.ContentBean> dataBeans = transIApplyCardInfo.getContent();
                            // No HUD and no pull-down refresh means this is a load-more, so the
                            // page is appended; every other load replaces the list.
                            if (!isShowDialog && !isPullDownRefresh) {
                                int size = dataBeans.size();
                                // An empty page appends nothing and leaves the load-more switch as
                                // it was.
                                if (size > 0) {
                                    allDataList.addAll(dataBeans);
                                    if (transIApplyCardELvAdapter != null) {
                                        transIApplyCardELvAdapter.cancelAllCountDownTimer();
                                        transIApplyCardELvAdapter.replaceAll(allDataList);
                                    }

                                    // A page of 10 or more items turns load-more on; for example,
                                    // 7 items turns it off because the list is taken as complete.
                                    if (size >= 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }

                                    expandAllChildView();
                                }
                            } else {
                                // Replace path: the list is shown only when the page has items,
                                // and otherwise the empty view takes its place.
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    expandable_listview.setVisibility(View.VISIBLE);
                                    nodata_ll.setVisibility(View.GONE);
                                    allDataList.clear();
                                    allDataList.addAll(dataBeans);
                                    // The adapter is created on the first non-empty response and
                                    // gets this fragment as its detail listener.
                                    if (transIApplyCardELvAdapter == null) {
                                        transIApplyCardELvAdapter = new TransIApplyCardELvAdapter(context, allDataList);
                                        transIApplyCardELvAdapter.setSeeCardDetailListener(NMyApplyCardListFrag.this);
                                        transIApplyCardELvAdapter.cancelAllCountDownTimer();
                                        expandable_listview.setAdapter(transIApplyCardELvAdapter);
                                    } else {
                                        transIApplyCardELvAdapter.cancelAllCountDownTimer();
                                        transIApplyCardELvAdapter.replaceAll(allDataList);
                                        // Sets the adapter again when the list view is holding a
                                        // different one.
                                        if (expandable_listview.getExpandableListAdapter() != transIApplyCardELvAdapter) {
                                            expandable_listview.setAdapter(transIApplyCardELvAdapter);
                                        }
                                    }

                                    int size = dataBeans.size();
                                    if (size >= 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }

                                    expandAllChildView();
                                } else {
                                    // An empty first page or refresh hides the list and shows the
                                    // no-data view.
                                    expandable_listview.setVisibility(View.GONE);
                                    nodata_ll.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else if (!isShowDialog && !isPullDownRefresh) {
                        // A load-more that returns a code other than 1 rolls the page back; for
                        // example, page 3 failing returns pageNum to 2.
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
                // onFinish follows both success and error; the pull-down flag decides whether the
                // refresh or the load-more indicator is finished.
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
     * 展开所有的ChildView
     */
    private void expandAllChildView() {
        try {
            // Every group up to the size of allDataList is expanded, so children are always
            // visible after each data change; any exception is only logged.
            for (int i = 0; i < allDataList.size(); i++) {
                if (!expandable_listview.isGroupExpanded(i)) {
                    expandable_listview.expandGroup(i);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onSeeChildDetail(int groupPosition, int childPosition) {
        try {
            // The child's haveSellId picks the detail page; a bad position or a missing record is
            // caught and nothing opens.
            int haveSellId = allDataList.get(groupPosition).getSeekRecord().get(childPosition).getHaveSellId();
            Intent intent = new Intent(context, NTransCardDetailActivity2.class);
            intent.putExtra("id", haveSellId);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSeeParentDetail(int groupPosition) {
        // Same target as a group click: the parent record's sellBeg id.
        int haveSellId = allDataList.get(groupPosition).getSellBeg().getId();
        Intent intent = new Intent(context, NTransCardDetailActivity2.class);
        intent.putExtra("id", haveSellId);
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        // Loads the current pageNum with the HUD shown, without resetting it.
        getListData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        pageNum = 1;
        // Resets to page 1 and reloads with the HUD, which replaces the whole list.
        getListData(true);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Called when the cancellable HUD is dismissed, and stops every request tagged with this
        // fragment.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroyView() {
        //没有对此类的List进行clean
        if (transIApplyCardELvAdapter != null) {
            // Stops the adapter's countdown timers when the view goes away, just as before each
            // data swap above.
            transIApplyCardELvAdapter.cancelAllCountDownTimer();
        }
        super.onDestroyView();
    }
}
