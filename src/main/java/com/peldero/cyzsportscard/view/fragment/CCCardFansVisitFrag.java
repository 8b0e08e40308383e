/*
 * Shows a paged list of items fetched by POST from an interview-list endpoint, optionally filtered
 * by a search word, and opens an item's web URL in WebviewShowDetailAct when it is tapped.
 * goRefreshData resets to page 1 and marks a pull-down refresh, while the load-more listener
 * advances pageNum; both go through getListData. The getListData callback either replaces or
 * appends to allDataList, which the adapter displays. It toggles the empty-state layout and turns
 * load-more on only when a page returns at least ten items. The userId and token read from
 * MyApplication's user in onCreate are sent with every request, and cancelling the progress dialog
 * cancels every request tagged with this fragment.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.peldero.cyzsportscard.MainActivity;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCHuoDongLvAdatper;
import com.peldero.cyzsportscard.listener.ISearchListener;
import com.peldero.cyzsportscard.module.model.CCHuoDongInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct;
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

import org.json.JSONObject;

public class CCCardFansVisitFrag extends LazyLoadFragment implements DialogInterface.OnCancelListener {

    private final String TAG = "CCCardFansVisitFrag";

    private Activity context;
    private KProgressHUD kProgressHUD;

    private ListView listview;
    private CCHuoDongLvAdatper adatper;

    private LinearLayout nodata_ll;

    /**
     * Stays 0 when the application holds no user, and is still sent as the userId parameter.
     */
    protected int userId;

    /**
     * One-based page index. Load-more increments it before requesting, and the failure paths
     * decrement it so the next attempt retries the same page.
     */
    private int pageNum = 1;

    private SmartRefreshLayout refreshLayout;
    /**
     * Shared between requests rather than captured per call. onFinish reads whatever value it
     * holds when a response completes to choose between finishRefresh and finishLoadMore.
     */
    private boolean isPullDownRefresh = false;

    /**
     * Backs the adapter, and list positions in the click handler index straight into it, so it
     * must stay in the same order as the rows shown.
     */
    private List<CCHuoDongInfo.DataBean> allDataList = new ArrayList<>();

    protected String token = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initUserData, which only reads the user when context is an Activity.
        context = getActivity();
        initUserData();
        // Reuses the parent's progress HUD. Passing this as the cancel listener routes a user
        // cancel to onCancel, which aborts the tagged requests.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setLabel(getString(R.string.n_hard_loading));
        kProgressHUD.setCancellable(this);
        kProgressHUD.setLabel(getString(R.string.n_hard_loading));
    }

    /**
     * If the application's UserInfo, its data or its user is null, userId and token keep their
     * defaults of 0 and an empty string.
     */
    protected void initUserData() {
        if (context instanceof Activity) {
            Activity appContext = (Activity) context;
            UserInfo userInfo = ((MyApplication) appContext.getApplication()).getUserInfo();
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                UserInfo.UserBean u = userInfo.getData().getUser();
                userId = u.getId();
                token = u.getSysToken();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(context, R.layout.frag_cc_cardfans_visit_layout, null);
    }

    @Override
    public void onViewCreated(View rootview, Bundle savedInstanceState) {
        super.onViewCreated(rootview, savedInstanceState);
        listview = rootview.findViewById(R.id.listview);
        nodata_ll = rootview.findViewById(R.id.nodata_ll);
        refreshLayout = rootview.findViewById(R.id.refreshLayout);
        // Load-more stays off until a page arrives with at least ten items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                isPullDownRefresh = false;
                getListData(isPullDownRefresh);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the same list the adapter was built over, so the tapped position maps
                // one-to-one onto allDataList.
                int id_ = allDataList.get(position).getId();
                String web_url = allDataList.get(position).getAdverUrl();
                String title = allDataList.get(position).getAdName();
                String desc = allDataList.get(position).getShortDesc();
                // An empty URL or the literal text "null" counts as no link, and the tap then does
                // nothing.
                if (!TextUtils.isEmpty(web_url) && !"null".equals(web_url)) {
                    Intent i = new Intent(context, WebviewShowDetailAct.class);
                    i.putExtra("id", id_);
                    i.putExtra("web_url", web_url);
                    i.putExtra("title", title);
                    i.putExtra("desc", desc);
                    i.putExtra("type", 2);
                    startActivity(i);
                }
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load by resetting to page 1. loadData and tryLoadMemoryData below take
        // the same reset path.
        goRefreshData();
    }

    private int mPreviousFirstVisibleItem;

    /**
     * Compares the first visible row with the last one seen. For example, moving from 3 to 5 calls
     * onShowTop, moving from 3 to 0 calls onHideTop, and moving from 5 to 4 only records 4. A call
     * with no visible rows returns without recording anything.
     */
    private void handleBack2TopLogic(int firstVisibleItem, int visibleItemCount) {
        if (visibleItemCount == 0) return;
        if (!isSameRow(firstVisibleItem)) {
            if (firstVisibleItem > mPreviousFirstVisibleItem) {
                onShowTop();
            } else if (firstVisibleItem == 0) {
                onHideTop();
            }
        }
        mPreviousFirstVisibleItem = firstVisibleItem;
    }

    public boolean isSameRow(int firstVisibleItem) {
        return firstVisibleItem == mPreviousFirstVisibleItem;
    }

    /**
     * Records that the back-to-top control is wanted and forwards the request only when the host
     * activity is MainActivity.
     */
    private void onShowTop() {
        Log.i(TAG, "onScrollUp");
        isBackToTop = true;
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onShowTop();
        }
    }

    private void onHideTop() {
        Log.i(TAG, "onScrollDown");
        isBackToTop = false;
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).onHideTop();
        }
    }

    /**
     * Jumps the list to its first row and clears the flag. Any exception, such as a call before
     * the list view is found, is only logged.
     */
    public void goBackLv2Top() {
        try {
            listview.setSelection(0);
            isBackToTop = false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private boolean isBackToTop;

    public boolean isBackToTop() {
        return isBackToTop;
    }

    @Override
    protected void loadData() {
        goRefreshData();
    }

    @Override
    protected void tryLoadMemoryData() {
        goRefreshData();
    }

    private ISearchListener searchListener;

    public void setSearchListener(ISearchListener searchListener) {
        this.searchListener = searchListener;
    }

    private String word = "";

    /**
     * Stores the filter without reloading, unlike search, which stores it and reloads from page 1.
     */
    public void setWord(String word) {
        this.word = word;
    }

    public void search(String word) {
        this.word = word;
        goRefreshData();
    }

    /**
     * Both flags are set before the request, so the callback treats the response as a first page
     * that replaces the list.
     */
    private void goRefreshData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(isPullDownRefresh);
    }

    private void getListData(boolean isShowDialog) {
        // pageNum is read here when the request is built, so later increments do not affect a
        // request already in flight.
        PostRequest request = OkGo.<String>post("https://api.example/api/advertise/interview-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum);
        // With an empty word the searchParam field is left out entirely, giving an unfiltered
        // list.
        if (!TextUtils.isEmpty(word)) {
            request.params("searchParam", word);
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // isShowDialog is true only for refreshes, so load-more pages never show the HUD.
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.getString("code");
                    // The code is compared as the string "1". Any other code shows the server's
                    // msg as a toast and leaves the list untouched.
                    if ("1".equals(code)) {
                        CCHuoDongInfo huodongInfo = GsonUtils.getInstance().fromJson(json, CCHuoDongInfo.class);
                        if (huodongInfo != null && huodongInfo.getData() != null) {
                            List<CCHuoDongInfo.DataBean> dataBeans = huodongInfo.getData();
                            int size = dataBeans.size();
                            //首次加载或下拉刷新时
                            if (isShowDialog || isPullDownRefresh) {
                                if (dataBeans.size() > 0) {
                                    nodata_ll.setVisibility(View.GONE);
                                    listview.setVisibility(View.VISIBLE);
                                    allDataList.clear();
                                    allDataList.addAll(dataBeans);
                                    if (adatper == null) {
                                        adatper = new CCHuoDongLvAdatper(context, R.layout.item_lv_cc_huodong, allDataList);
                                        listview.setAdapter(adatper);
                                    } else {
                                        adatper.replaceAll(allDataList);
                                    }

                                    // A full page of 10 items suggests more may follow, so
                                    // load-more is enabled. A page of 7 is taken as the last one
                                    // and disables it.
                                    if (size >= 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    listview.setVisibility(View.GONE);
                                }
                            } else {
                                // Load-more path: the new page is appended after the rows already
                                // held and the adapter is given the whole list again.
                                allDataList.addAll(dataBeans);
                                if (adatper != null) {
                                    adatper.replaceAll(allDataList);
                                }
                                if (size >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                    } else {
                        // Only a failed load-more page rolls back pageNum. A refresh keeps page 1.
                        if (!isShowDialog) {
                            pageNum--;
                        }
                        String msg = object.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network or HTTP failure on load-more undoes the earlier increment in the same
                // way as a non-success code.
                if (!isShowDialog) {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so the HUD is always dismissed, even when it
                // was never shown.
                kProgressHUD.dismiss();
                // The refresh indicator and the load-more indicator are each stopped only on their
                // own path, based on the shared flag.
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Aborts every pending request tagged with this fragment, which includes each request
        // built in getListData.
        OkGo.getInstance().cancelTag(this);
    }
}
