/*
 * A fragment that shows a feed of posts in a pull-to-refresh ListView. Above the feed, a
 * horizontal RecyclerView header lists ranked users. Loading runs in sequence: the ranking
 * request, when it finishes with success or failure, starts the feed request. Paging is shared
 * through pageNum and isPullDownRefresh, which decide whether a feed response replaces or extends
 * allDataList. Row callbacks record currClickPosition, so the like response and the result from
 * the detail screen (request code 134) can patch that row. Scrolling releases this list's video
 * once it leaves the screen and tells MainActivity when to show or hide its back-to-top control.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.MainActivity;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCFocusRankingRvAdatper;
import com.peldero.cyzsportscard.adapter.CircleFoucsLvAdatper;
import com.peldero.cyzsportscard.listener.ICardCircleItemOperateListener;
import com.peldero.cyzsportscard.listener.ISearchListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.CCFocusRankingInfo;
import com.peldero.cyzsportscard.module.model.CircleFoucsInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.CardCircleDetailActivity;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡友圈=>关注 fragment
 */
public class CCFocusFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener, ICardCircleItemOperateListener, ItemClickListener {

    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private LinearLayout nodata_ll;
    /**
     * Progress dialog taken from the base class. Cancelling it calls onCancel, which cancels every
     * request tagged with this fragment.
     */
    private KProgressHUD kProgressHUD;
    /**
     * Read once in onCreate. Every request method does nothing unless this, its data and its user
     * are all non-null.
     */
    private UserInfo userInfo;

    //获得关注页面顶部排行榜数据
    private List<CCFocusRankingInfo> allTopFocusList = new ArrayList<>();
    /**
     * One-based feed page sent as pageNum. It is reset to 1 on pull-down, search and
     * tryLoadMemoryData, raised on load-more, and lowered again when a load-more request fails.
     */
    private int pageNum = 1;
    /**
     * Tells the feed callback to replace rather than append, and picks finishRefresh over
     * finishLoadMore when the request ends.
     */
    private boolean isPullDownRefresh = false; //是否是下拉刷新标识

    /**
     * Backing list for the feed adapter. Positions reported by the adapter callbacks index
     * straight into it.
     */
    private List<CircleFoucsInfo.DataBean> allDataList = new ArrayList<>();
    private CircleFoucsLvAdatper adatper;
    /**
     * Row last acted on, or -1 for none. Every row callback overwrites it, and it is read later by
     * the like response and onActivityResult.
     */
    private int currClickPosition = -1;


    /**
     * Inflated once in onCreate. It is attached to the list only while the ranking response has at
     * least one user.
     */
    private View headerView;
    private RecyclerView recyclerView;
    private CCFocusRankingRvAdatper ccFocusRankingRvAdatper;

    /**
     * Search text. When non-empty, feed requests also carry searchParam and a searchType of 1.
     */
    private String word = "";
    private int searchType = -1;
    private ISearchListener searchListener;
    private String TAG = "CCFocusFragment";
    /**
     * First visible row from the previous scroll event, compared with the new one to tell the
     * scroll direction.
     */
    private int mPreviousFirstVisibleItem; //上一次第一个可见元素
    /**
     * True while MainActivity has been asked to show its back-to-top control.
     */
    private boolean isBackToTop;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        userInfo = myApplication.getUserInfo();
        // The header is built here, not in onCreateView, so it exists before any ranking response
        // and is reused when the view is recreated.
        initHeaderView();
    }

    private void initHeaderView() {
        headerView = View.inflate(context, R.layout.header_cc_focus, null);
        recyclerView = headerView.findViewById(R.id.recyclerView);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Horizontal layout, so the ranked users scroll sideways inside the list header.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_circle_foucus, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listview = view.findViewById(R.id.listview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        // The adapter survives view recreation, so rows already in allDataList are shown again at
        // once on the new ListView.
        if (null == adatper) {
            adatper = new CircleFoucsLvAdatper(context, allDataList);
            adatper.setListener(this);
        }
        listview.setAdapter(adatper);

        // Load-more starts off. It is turned on only after a feed page returns 10 or more items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down starts from page 1 and reloads the ranking, whose completion then
                // reloads the feed with replace semantics.
                pageNum = 1;
                isPullDownRefresh = true;
                getFocusRankingList(true);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches only the next feed page, without the dialog. Because
                // isPullDownRefresh is false, the items are appended.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // One past the last visible list position. For example, first 3 with 4 visible
                // gives 7.
                int lastItem = firstVisibleItem + visibleItemCount;

                // A negative play position means no video is playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("CircleFoucsLvAdatper")) {
                        // With a header, list positions run one ahead of adapter positions. The
                        // lower bound becomes firstVisibleItem - 1 and the upper bound lastItem -
                        // 1; for first 3 and 4 visible, a video at adapter position 1 or 7 is
                        // released. While the header is the first visible item, nothing is
                        // released.
                        if (listview.getHeaderViewsCount() > 0) {
                            if (firstVisibleItem > 0) {
                                if ((position < firstVisibleItem - 1 || position > --lastItem) && !GSYVideoManager.isFullState(getActivity())) {
                                    // Releasing the player and redrawing the rows returns the
                                    // video row to its idle state; a fullscreen video is left
                                    // alone.
                                    GSYVideoManager.releaseAllVideos();
                                    if (adatper != null) {
                                        adatper.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            // Without a header, positions compare directly. For first 2 and 3
                            // visible, a video at position 6 is released.
                            if ((position < firstVisibleItem || position > lastItem) && !GSYVideoManager.isFullState(getActivity())) {
                                GSYVideoManager.releaseAllVideos();
                                if (adatper != null) {
                                    adatper.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }

                //处理回到顶部交互逻辑
                handleBack2TopLogic(firstVisibleItem, totalItemCount);


            }
        });

    }

    /**
     * Acts only when the first visible row changes. Moving to a higher index shows the back-to-top
     * control, and reaching index 0 hides it. Moving up to a non-zero row keeps the current state:
     * 2→5 shows, 1→0 hides, 5→3 does nothing. An empty list returns before the previous index is
     * stored.
     */
    private void handleBack2TopLogic(int firstVisibleItem, int totalItemCount) {

        if (totalItemCount == 0) {
            return;
        }

        if (!isSameRow(firstVisibleItem)) {
            if (firstVisibleItem > mPreviousFirstVisibleItem) { //向上滑动
                onShowTop();
            } else if (firstVisibleItem == 0) { //滑动到头部。停止
                onHideTop();
            }
        }

        // Stored after the comparison, so the next event compares against this one.
        mPreviousFirstVisibleItem = firstVisibleItem;

    }

    private void onShowTop() {
        Log.i(TAG, "onScrollUp");
        isBackToTop = true;
        FragmentActivity activity = getActivity();
        // Only a MainActivity host is told. Any other host still sees the isBackToTop flag change.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.onShowTop();
        }
    }

    private void onHideTop() {
        Log.i(TAG, "onScrollDown");
        isBackToTop = false;
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.onHideTop();
        }

    }

    public boolean isSameRow(int firstVisibleItem) {
        return firstVisibleItem == mPreviousFirstVisibleItem;
    }

    /**
     * Jumps to the first list position, which is the header when one is attached, and clears the
     * flag. Any exception thrown on the way is logged rather than raised.
     */
    public void goBackLv2Top() {
        try {
            listview.setSelection(0);
            isBackToTop = false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public boolean isBackToTop() {
        return isBackToTop;
    }


    @Override
    protected void loadData() {
        // First load: the ranking request with the dialog, which then chains into a replacing feed
        // load.
        getFocusRankingList(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        // Same as loadData, but the page is reset first so the chained feed request replaces the
        // list from page 1.
        pageNum = 1;
        getFocusRankingList(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When setWord supplied a search term before this point, the feed is fetched straight away
        // with the dialog, without the ranking request.
        if (!TextUtils.isEmpty(word)) {
            getListData(true);
        }
    }

    /**
     * 获得关注页面顶部排行榜列表
     */
    private void getFocusRankingList(final boolean isShowDialog) {
        if (null != userInfo && userInfo.getData() != null && userInfo.getData().getUser() != null) {


            UserInfo.UserBean user = userInfo.getData().getUser();
            int uId = user.getId();
            String token = user.getSysToken();

            // Tagged with this fragment, so onCancel and onDestroy can cancel it through OkGo.
            PostRequest postRequest = OkGo.post("https://app.example/api/circle/recommend-users");
            postRequest.tag(this)
                    .params("userId", uId)
                    .params("token", token)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // Shows the dialog only when asked and not already visible, so the
                            // chained feed request reuses the same dialog.
                            if (isShowDialog && (null != kProgressHUD) && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();

                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.getString("code");
                                // Only code "1" counts as success. Any other code leaves the
                                // header and the ranking list untouched.
                                if ("1".equals(code)) {
                                    List<CCFocusRankingInfo> infoList = parseJson(body);
                                    // The header is removed before it may be re-added, so it is
                                    // never attached twice. An empty ranking leaves it off the
                                    // list.
                                    if (listview.getHeaderViewsCount() > 0) {
                                        listview.removeHeaderView(headerView);
                                    }
                                    if (infoList != null && infoList.size() > 0) {
                                        allTopFocusList.clear();
                                        allTopFocusList.addAll(infoList);
                                        // The ranking adapter is created on the first non-empty
                                        // result and attached to the header's RecyclerView. Later
                                        // results only replace its contents.
                                        if (null == ccFocusRankingRvAdatper) {
                                            ccFocusRankingRvAdatper = new CCFocusRankingRvAdatper(context, allTopFocusList);
                                            ccFocusRankingRvAdatper.setItemClickListener(CCFocusFragment.this);
                                            recyclerView.setAdapter(ccFocusRankingRvAdatper);
                                        } else {
                                            ccFocusRankingRvAdatper.replaceAll(allTopFocusList);
                                        }

                                        listview.addHeaderView(headerView);

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Only the error path dismisses the dialog here. The chained feed
                            // request may show it again and dismisses it when it finishes.
                            kProgressHUD.dismiss();

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs after success or error, so the feed always loads after a
                            // ranking attempt. Passing true makes the feed response replace the
                            // list.
                            getListData(true);
                        }
                    });


        }
    }

    /**
     * 解析关注榜单json数据
     */
    private List<CCFocusRankingInfo> parseJson(String body) {


        // On a parse error the loop stops and the list is returned as built so far. If element 2
        // lacks "pic", elements 0 and 1 are still returned.
        List<CCFocusRankingInfo> list = new ArrayList<>();
        try {
            JSONObject jobj = new JSONObject(body);
            JSONArray dataArray = jobj.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject json = dataArray.getJSONObject(i);
                // getInt and getString throw when a key is missing, which ends the parse at that
                // element.
                int userId = json.getInt("userId");
                String userName = json.getString("name");
                String userPic = json.getString("pic");

                CCFocusRankingInfo info = new CCFocusRankingInfo();
                info.setUserId(userId);
                info.setUserName(userName);
                info.setUserPic(userPic);
                list.add(info);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return list;
    }


    /**
     * 获得卡圈列表数据
     */
    private void getListData(final boolean isShowDialog) {

        if (null != userInfo && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            int uId = user.getId();
            String token = user.getSysToken();

            PostRequest postRequest = OkGo.post("https://app.example/api/circle/focus-list");

            postRequest.tag(this)
                    .params("userId", uId)
                    .params("token", token)
                    .params("pageNum", pageNum);

            if (!TextUtils.isEmpty(word)) {
                postRequest.params("searchParam", word);
                // The search type sent is always 1; the searchType field is not read here.
                postRequest.params("searchType", 1);
            }


            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (isShowDialog && (null != kProgressHUD) && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();

                    }

                }

                @Override
                public void onSuccess(Response<String> response) {

                    String body = response.body();
                    try {
                        JSONObject jobj = new JSONObject(body);
                        String code = jobj.getString("code");
                        if ("1".equals(code)) {
                            // Only code "1" is parsed into the model with Gson. Any other code
                            // shows the server's msg as a toast.
                            CircleFoucsInfo info = GsonUtils.getInstance().fromJson(body, CircleFoucsInfo.class);
                            if (null != info && info.getData() != null) {
                                List<CircleFoucsInfo.DataBean> list = info.getData();

                                // Replace when this is a dialog load (first load, chained load,
                                // search) or a pull-down. Otherwise the page is appended as a
                                // load-more result.
                                if (isShowDialog || isPullDownRefresh) {
                                    if (list.size() > 0) {
                                        nodata_ll.setVisibility(View.GONE);

                                        allDataList.clear();
                                        allDataList.addAll(list);

                                        if (adatper == null) {
                                            adatper = new CircleFoucsLvAdatper(context, allDataList);
                                            adatper.setListener(CCFocusFragment.this);
                                            listview.setAdapter(adatper);
                                        } else {
                                            adatper.replaceAll(allDataList);
                                        }

                                        // A full page of 10 or more keeps load-more on, and a
                                        // shorter page is treated as the last. For example, 10
                                        // items enables it and 7 disables it.
                                        if (list.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }

                                    } else {
                                        // An empty replacing response clears the rows, shows the
                                        // empty view and stops paging.
                                        nodata_ll.setVisibility(View.VISIBLE);
                                        allDataList.clear();
                                        if (adatper != null) {
                                            adatper.replaceAll(allDataList);
                                        }
                                        refreshLayout.setEnableLoadMore(false);
                                    }

                                } else {
                                    // Load-more appends and refreshes the adapter with the whole
                                    // list. For example, a page 3 with 4 items appends them and
                                    // turns load-more off.
                                    allDataList.addAll(list);
                                    if (adatper != null) {
                                        adatper.replaceAll(allDataList);
                                    }

                                    if (list.size() >= 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }

                            }

                        } else {
                            String msg = jobj.getString("msg");
                            ToastUtils.show(context, msg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A failed load-more steps the page back, so the next pull-up asks for the
                    // same page again. For example, page 3 fails, pageNum drops to 2, and the next
                    // pull-up requests 3.
                    if (!isShowDialog && !isPullDownRefresh && pageNum > 1) {
                        pageNum -= 1;
                    }

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs after success or error. It ends whichever refresh indicator matches the
                    // current isPullDownRefresh value.
                    kProgressHUD.dismiss();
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
     * 发送点赞 或 取消点赞请求
     */
    private void requestZanOrCancel(int id) {
        if (null != userInfo && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            final UserInfo.UserBean user = userInfo.getData().getUser();
            int uid = user.getId();
            String token = user.getSysToken();
            PostRequest postRequest = OkGo.post("https://app.example/api/circle/thumbs-up");
            postRequest.tag(this)
                    .params("userId", uid)
                    .params("token", token)
                    .params("circleId", id)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // This request always shows the dialog, whatever isShowDialog the feed
                            // used.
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
                                    // currClickPosition was set by onZan just before the request.
                                    // The returned count replaces the row's count.
                                    if (currClickPosition != -1) {
                                        // optInt yields 0 when "data" is missing or not numeric.
                                        int count = jsonObject.optInt("data");
                                        CircleFoucsInfo.DataBean dataBean = allDataList.get(currClickPosition);
                                        int isLike = dataBean.getIsLike();
                                        // Flips the row's like state, 0 to 1 and 1 to 0, and keeps
                                        // the server's count. Any other isLike value leaves the
                                        // row unchanged.
                                        if (isLike == 0) {
                                            dataBean.setIsLike(1); //也可以这么做 1-isLike;
                                            dataBean.setCounts(count);
                                            // Writing the row back and calling replaceAll makes
                                            // the adapter redraw the new like state.
                                            allDataList.set(currClickPosition, dataBean);
                                            if (adatper != null) {
                                                adatper.replaceAll(allDataList);
                                            }
                                        } else if (isLike == 1) {
                                            dataBean.setCounts(count);
                                            dataBean.setIsLike(0);
                                            allDataList.set(currClickPosition, dataBean);
                                            adatper.replaceAll(allDataList);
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

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The dialog is dismissed here on both success and error paths.
                            kProgressHUD.dismiss();
                        }
                    });
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //详情页面返回到此卡友圈tab中
        if (requestCode == 134 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                int backShareCount = data.getIntExtra("back_share_count", -1);
                int backCommCount = data.getIntExtra("back_comm_count", -1);
                int backZanCount = data.getIntExtra("back_zan_count", -1);
                int isLike = data.getIntExtra("is_like", -1);
                int backViewCount = data.getIntExtra("view_count", -1);

                if (backShareCount != -1) {
                    CircleFoucsInfo.DataBean dataBean = allDataList.get(currClickPosition);
                    dataBean.setShareCount(backShareCount);
                    allDataList.set(currClickPosition, dataBean);
                    if (null != adatper) {
                        adatper.replaceAll(allDataList);
                    }
                }

                if (backCommCount != -1) {
                    CircleFoucsInfo.DataBean dataBean = allDataList.get(currClickPosition);
                    dataBean.setCommCounts(backCommCount);
                    allDataList.set(currClickPosition, dataBean);
                    if (null != adatper) {
                        adatper.replaceAll(allDataList);
                    }
                }


                if (backZanCount != -1) {
                    CircleFoucsInfo.DataBean dataBean = allDataList.get(currClickPosition);
                    dataBean.setCounts(backZanCount);
                    // The like state is applied only when a like count also came back.
                    if (isLike != -1) {
                        dataBean.setIsLike(isLike);
                    }
                    allDataList.set(currClickPosition, dataBean);
                    if (null != adatper) {
                        adatper.replaceAll(allDataList);
                    }
                }


                if (backViewCount != -1) {
                    CircleFoucsInfo.DataBean dataBean = allDataList.get(currClickPosition);
                    dataBean.setViewCount(backViewCount);
                    allDataList.set(currClickPosition, dataBean);
                    if (null != adatper) {
                        adatper.replaceAll(allDataList);
                    }
                }


            }

        }

    }

    /**
     * 当提示框取消(即弹出框消失)
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog cancels every pending request tagged with this fragment, including
        // a feed load chained after the ranking.
        OkGo.getInstance().cancelTag(this);
    }


    @Override
    public void onDetail(int adapterPosition) {
        // Recorded even for -1. The video stop below then compares -1 with the play position.
        currClickPosition = adapterPosition;
        if (adapterPosition != -1) {
            CircleFoucsInfo.DataBean dataBean = allDataList.get(adapterPosition);
            int id = dataBean.getId();
            Intent intent = new Intent(context, CardCircleDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", getString(R.string.foucs_title));
            startActivityForResult(intent, 134);
        }

        // Stops the tapped row's video before the detail screen covers it. Exceptions are logged
        // so the tap never crashes.
        try {
            stopVideoItemPlay(adapterPosition);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }


    }

    /**
     * 停止播放并释放 视频资源
     */
    private void stopVideoItemPlay(int adapterPosition) {
        //点击列表进来的
        if (adapterPosition == GSYVideoManager.instance().getPlayPosition()
                && GSYVideoManager.instance().getPlayTag().equals("CircleFoucsLvAdatper")
                && !GSYVideoManager.isFullState(getActivity())) {
            // Released only when the tapped row is the one this list is playing and it is not
            // fullscreen.
            GSYVideoManager.releaseAllVideos();
            if (null != adatper) {
                adatper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onShare(int adapterPosition) {
        // Only records the row, so a share count returned by the detail screen can be applied to
        // it.
        currClickPosition = adapterPosition;
    }

    @Override
    public void onZan(int adapterPosition) {
        currClickPosition = adapterPosition;
        // The row's id is sent. The response toggles the like state of whatever currClickPosition
        // holds when it arrives.
        if (null != allDataList && allDataList.size() > 0) {
            CircleFoucsInfo.DataBean dataBean = allDataList.get(adapterPosition);
            int id = dataBean.getId();
            requestZanOrCancel(id);
        }

    }

    @Override
    public void onEvaluate(int adapterPosition) {
        // Opens the same detail screen as onDetail with request code 134, but does not stop a
        // playing video.
        currClickPosition = adapterPosition;
        if (adapterPosition != -1) {
            CircleFoucsInfo.DataBean dataBean = allDataList.get(adapterPosition);
            int id = dataBean.getId();
            Intent intent = new Intent(context, CardCircleDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", getString(R.string.foucs_title));
            startActivityForResult(intent, 134);
        }

    }

    @Override
    public void onKaYouInfo(int adapterPosition) {
        // Opens the poster's page by userId with type 1. No result is expected, so the row is not
        // patched on return.
        currClickPosition = adapterPosition;
        if (adapterPosition != -1) {
            CircleFoucsInfo.DataBean dataBean = allDataList.get(adapterPosition);
            int userId = dataBean.getUserId();

            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", userId);
            intent.putExtra("type", 1);
            startActivity(intent);
        }

    }

    /**
     * Only stores the term. It takes effect in onActivityCreated or on the next feed request.
     */
    public void setWord(String word) {
        this.word = word;
    }


    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    /**
     * Starts a new search from page 1. The dialog flag makes the response replace the list, and
     * the ranking is not reloaded.
     */
    public void search(String word) {
        this.word = word;
        pageNum = 1;
        getListData(true);
    }

    public void setSearchListener(ISearchListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Video playback and page analytics follow the fragment's resume and pause, both keyed by
        // TAG.
        GSYVideoManager.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();

        GSYVideoManager.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroy() {
        // Videos are released and this fragment's requests cancelled before super.onDestroy, so no
        // callback runs against a destroyed fragment.
        GSYVideoManager.releaseAllVideos();
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * 回调 接口 处理 排行榜某个item被点击事件
     */
    @Override
    public void onItemClick(int position) {
        // position indexes allTopFocusList, the same list the ranking adapter shows. Unlike
        // onKaYouInfo, no type extra is sent.
        if (null != allTopFocusList && allTopFocusList.size() > 0) {
            CCFocusRankingInfo info = allTopFocusList.get(position);
            int userId = info.getUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", userId);
            startActivity(intent);
        }
    }
}
