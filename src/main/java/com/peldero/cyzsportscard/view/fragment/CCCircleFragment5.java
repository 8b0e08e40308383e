/*
 * Shows a paged, pull-to-refresh feed of circle posts in a ListView, topped by an inflated header
 * that holds two grids and a horizontal RecyclerView, all filled from the same list response.
 * getListData posts the user id, token, page number and optional search word. Its success handler
 * either replaces allDataList (refresh) or appends to it (load more), and on a refresh it rebuilds
 * the header unless a search word is set. Row callbacks arrive through
 * ICardCircleItemOperateListener and record currClickPosition, which the share, like and
 * detail-result handlers later use to find the row to update. Video playback through
 * GSYVideoManager is released when the playing row scrolls off screen, and it follows the
 * fragment's resume, pause and destroy.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCCircleBlubAdapter;
import com.peldero.cyzsportscard.adapter.CCCircleSaiShiAdapter;
import com.peldero.cyzsportscard.adapter.CCZongHeRvAdapter;
import com.peldero.cyzsportscard.adapter.CircleFragLvAdatper;
import com.peldero.cyzsportscard.listener.ICardCircleItemOperateListener;
import com.peldero.cyzsportscard.listener.ISearchListener;
import com.peldero.cyzsportscard.module.model.CardCircleLvBean;
import com.peldero.cyzsportscard.module.model.CircleInfo5;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.CardCircleDetailActivity;
import com.peldero.cyzsportscard.view.activity.CardCircleZongHeAct;
import com.peldero.cyzsportscard.view.activity.CircleSecondListAct;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子碎片
 */
public class CCCircleFragment5 extends LazyLoadFragment implements DialogInterface.OnCancelListener, ICardCircleItemOperateListener {

    /**
     * Log tag used when the catch blocks in this fragment log an exception message.
     */
    private final String TAG = "CCCircleFragment5";
    /**
     * Copied from the base class in onCreate. Requests show it in onStart and dismiss it in
     * onFinish, and cancelling it reaches onCancel.
     */
    private KProgressHUD kProgressHUD;
    private UserInfo userInfo;
    /**
     * Stays empty, and userId stays 0, when onCreate finds no logged-in user; both are sent with
     * every list request.
     */
    private String token = "";
    private int userId;
    private CustomPopWindow popWindow;
    /**
     * True for full reloads started by goRefreshData, false for load-more. Together with
     * isShowDialog it decides replace versus append, and alone it decides finishRefresh versus
     * finishLoadMore in onFinish.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Starts at 1 and is reset to 1 on each refresh. Load-more increments it before the request,
     * and a failed load-more of a page above 1 decrements it again.
     */
    private int pageNum = 1;
    /**
     * Backing list for circleLvAdatper. Every index stored in currClickPosition points into this
     * list, so it must stay in the same order as the rows shown.
     */
    private List<CardCircleLvBean> allDataList = new ArrayList<>();
    /**
     * Header grid and carousel data, refilled from the latest response by setHeaderViewData; the
     * grid and carousel click handlers index into these lists.
     */
    private List<CircleInfo5.DataBean.MatchBarsBean> allSaiShiList = new ArrayList<>();
    private List<CircleInfo5.DataBean.TeamBarsBean> allClubList = new ArrayList<>();
    private List<CircleInfo5.DataBean.NewsInBars> allZongHeList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private View nodata_layout;
    private CircleFragLvAdatper circleLvAdatper;
    /**
     * Index into allDataList of the row last acted on, or -1 before any row is touched. The share,
     * like, share-count and activity-result code read it after the action finishes.
     */
    private int currClickPosition = -1;
    /**
     * Host activity captured in onCreate and used as the Context for intents, adapters, popups and
     * toasts.
     */
    private FragmentActivity context;
    /*赛事和俱乐部那几个*/
    private GridView saishi_gv, club_gv;
    /**
     * Last successfully parsed list response; setHeaderViewData reads its header sections.
     */
    private CircleInfo5 circleInfo5;
    private CCCircleSaiShiAdapter ccCircleSaiShiAdapter;
    private CCCircleBlubAdapter ccCircleBlubAdapter;
    private RecyclerView zonghe_recyclerview;
    /**
     * Inflated once in onCreate and then added to or removed from listView, so it is never
     * recreated per response.
     */
    private View headerView;
    private CCZongHeRvAdapter ccZongHeRvAdapter;
    /**
     * Search keyword. When non-empty it is sent as searchParam and the header is removed from the
     * list.
     */
    private String word = "";
    private int searchType = -1;
    private ISearchListener searchListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Stores the base class's HUD in this class's own field. Registering the fragment as
        // cancel listener routes a user cancel of the HUD to onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        userInfo = myApplication.getUserInfo();
        // Each level of the user object is checked before use; without a user, the request fields
        // keep their defaults.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            userId = userBean.getId();
            token = userBean.getSysToken();
        }
        // The header is built here, before any view exists, so its adapters and click listeners
        // are ready when the first response arrives.
        initHeaderView();
    }

    private void initHeaderView() {
        // Inflated with no parent; its layout params come from the ListView when addHeaderView
        // attaches it.
        headerView = View.inflate(context, R.layout.header_fr_circle5_layout, null);
        saishi_gv = (GridView) headerView.findViewById(R.id.saishi_gv);
        club_gv = (GridView) headerView.findViewById(R.id.club_gv);
        zonghe_recyclerview = (RecyclerView) headerView.findViewById(R.id.zonghe_recyclerview);
        // getDimension returns pixels as a float, which is truncated to an int for the decoration.
        float qb_px_12 = getResources().getDimension(R.dimen.qb_px_12);
        zonghe_recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        zonghe_recyclerview.setItemAnimator(new DefaultItemAnimator());
        zonghe_recyclerview.addItemDecoration(new CommonItemDecoration((int) qb_px_12, 0));
        if (ccZongHeRvAdapter == null) {
            // The adapter wraps allZongHeList itself, so setHeaderViewData's later replaceData
            // refreshes the same list the click handler indexes.
            ccZongHeRvAdapter = new CCZongHeRvAdapter(R.layout.item_rv_circle_zhonghe, allZongHeList);
            zonghe_recyclerview.setAdapter(ccZongHeRvAdapter);
        }
        ccZongHeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // newsType values 1 to 5 are passed through as the "type" extra unchanged. Any
                // other value opens CardCircleZongHeAct with no type extra, e.g. newsType 3 gives
                // type 3, while newsType 7 gives none.
                int newsType = allZongHeList.get(position).getNewsType();
                Intent intent = new Intent(context, CardCircleZongHeAct.class);
                if (1 == newsType) {
                    intent.putExtra("type", 1);
                } else if (2 == newsType) {
                    intent.putExtra("type", 2);
                } else if (3 == newsType) {
                    intent.putExtra("type", 3);
                } else if (4 == newsType) {
                    intent.putExtra("type", 4);
                } else if (5 == newsType) {
                    intent.putExtra("type", 5);
                }
                startActivity(intent);
            }
        });
        // A grid position is looked up in allSaiShiList, which holds the same elements the match
        // adapter shows. The selected item's id opens CircleSecondListAct.
        saishi_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CircleSecondListAct.class);
                intent.putExtra("id", allSaiShiList.get(position).getId());
                startActivity(intent);
            }
        });
        // Same as the match grid, but the id comes from allClubList.
        club_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CircleSecondListAct.class);
                intent.putExtra("id", allClubList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fr_cc_circle_layout5, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        listView = view.findViewById(R.id.listview);
        nodata_layout = view.findViewById(R.id.nodata_layout);
        // Load-more stays off until a response returns a page of at least 10 rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1 and replaces the list.
                goRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Clearing the refresh flag and calling getListData(false) makes the success
                // handler append the new page instead of replacing the list.
                isPullDownRefresh = false;
                pageNum++;
                getListData(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header rows, so subtracting the header count gives the
                // allDataList index. With the header present, position 1 maps to index 0, and a
                // tap on the header (position 0) gives -1 and is ignored.
                int index = position - listView.getHeaderViewsCount();
                if (index < 0 || index >= allDataList.size()) {
                    return;
                }
                // The index is stored so onActivityResult can write the detail screen's counts
                // back into this row.
                currClickPosition = index;
                int cId = allDataList.get(index).getId();
                Intent intent = new Intent(context, CardCircleDetailActivity.class);
                intent.putExtra("id", cId);
                intent.putExtra("title", getString(R.string.circle_title));
                // Request code 134 is the only one onActivityResult handles; the detail screen's
                // returned extras update the row at currClickPosition.
                startActivityForResult(intent, 134);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // One past the last visible list position, e.g. firstVisibleItem 3 with 4 visible
                // items gives 7, covering positions 3 to 6.
                int last = firstVisibleItem + visibleItemCount;
                // A negative play position means nothing is playing, so no release check is
                // needed.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    // Only players tagged "CircleFragLvAdatper" are handled; any other player is
                    // left alone.
                    if (GSYVideoManager.instance().getPlayTag().equals("CircleFragLvAdatper")) {
                        int headerViewsCount = listView.getHeaderViewsCount();
                        if (headerViewsCount > 0) {
                            // With a header, the kept window is shifted down by one:
                            // firstVisibleItem 5 and 3 visible items give last 8, so play
                            // positions 4 to 7 are kept and 2 or 8 are released. Nothing is
                            // released while the header row is still at the top (firstVisibleItem
                            // 0), or while the player is fullscreen.
                            if (firstVisibleItem > 0 && (playPosition < firstVisibleItem - 1 || playPosition > last - 1) && !GSYVideoManager.isFullState(context)) {
                                // After the player is released, notifyDataSetChanged redraws the
                                // rows so the row that was playing shows its idle state.
                                GSYVideoManager.releaseAllVideos();
                                if (circleLvAdatper != null) {
                                    circleLvAdatper.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // Without a header, a play position outside firstVisibleItem to last
                            // inclusive is released, e.g. first 2 and 3 visible give last 5, so
                            // play position 1 or 6 is released.
                            if ((playPosition < firstVisibleItem || playPosition > last) && !GSYVideoManager.isFullState(context)) {
                                GSYVideoManager.releaseAllVideos();
                                if (circleLvAdatper != null) {
                                    circleLvAdatper.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shared entry for pull-down, both lazy-load hooks and search. The flag is set before the
     * request so the callbacks treat the response as a replacement and end with finishRefresh.
     */
    private void goRefreshData() {
        isPullDownRefresh = true;
        pageNum = 1;
        getListData(true);
    }

    /**
     * 调用接口获取列表数据
     */
    private void getListData(final boolean isShowDialog) {
        // isShowDialog true means the response replaces the list and rebuilds the header, false
        // means it is appended. The request is tagged with this fragment so onCancel can cancel
        // it.
        final PostRequest request = OkGo.<String>post("https://app-server.example/api/circle/bars-list-new").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum);
        // searchParam is sent only when a keyword is set, so an empty word requests the unfiltered
        // feed.
        if (!TextUtils.isEmpty(word)) {
            request.params("searchParam", word);
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The HUD is shown for every list request, including load-more, unless it is
                // already showing.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // getString throws JSONException when "code" is missing, and that is caught
                    // below. Only "1" is handled, so any other code leaves the list and header
                    // unchanged.
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        // The whole body is parsed again with Gson and kept in the field for
                        // setHeaderViewData.
                        circleInfo5 = gson.fromJson(body, CircleInfo5.class);
                        if (circleInfo5 != null && circleInfo5.getData() != null) {
                            List<CardCircleLvBean> listInBars = circleInfo5.getData().getListInBars();
                            // Replace path, taken by goRefreshData (both flags true) and
                            // onActivityCreated (isShowDialog true).
                            if (isShowDialog || isPullDownRefresh) {
                                if (listInBars != null) {
                                    allDataList.clear();
                                    allDataList.addAll(listInBars);
                                    // The adapter is created on the first replace. The fragment is
                                    // registered as its listener so row actions call back into
                                    // onDetail, onShare, onZan and the other handlers.
                                    if (circleLvAdatper == null) {
                                        circleLvAdatper = new CircleFragLvAdatper(context, allDataList);
                                        circleLvAdatper.setListener(CCCircleFragment5.this);
                                        listView.setAdapter(circleLvAdatper);
                                    } else {
                                        circleLvAdatper.replaceAll(allDataList);
                                    }
                                    // A page of fewer than 10 rows is treated as the last page: 10
                                    // rows enable load-more, 7 rows disable it.
                                    if (listInBars.size() >= 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                                // The header step runs even when listInBars is null. With a
                                // keyword the header is taken off, otherwise setHeaderViewData
                                // puts it back with fresh data.
                                if (!TextUtils.isEmpty(word)) {
                                    int headerViewsCount = listView.getHeaderViewsCount();
                                    if (headerViewsCount > 0) {
                                        listView.removeHeaderView(headerView);
                                    }
                                } else {
                                    setHeaderViewData();
                                }
                            } else {
                                // Append path. It needs an existing adapter, so load-more results
                                // are dropped if no replace has ever created one.
                                if (listInBars != null && circleLvAdatper != null) {
                                    allDataList.addAll(listInBars);
                                    circleLvAdatper.replaceAll(allDataList);
                                    if (listInBars.size() >= 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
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
                // Only a failed load-more rolls the page back, e.g. a failed page 3 returns
                // pageNum to 2, so the next load-more asks for page 3 again.
                if (!isShowDialog && !isPullDownRefresh && pageNum > 1) {
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the HUD and the matching refresh
                // or load-more animation are always ended.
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
     * 设置头数据
     */
    private void setHeaderViewData() {
        // Removing the header before adding it keeps exactly one copy at the top across repeated
        // refreshes.
        if (circleInfo5 != null && circleInfo5.getData() != null) {
            int headerViewsCount = listView.getHeaderViewsCount();
            if (headerViewsCount > 0) {
                listView.removeHeaderView(headerView);
            }
            listView.addHeaderView(headerView);
            /*设置赛事列表数据*/
            if (circleInfo5.getData().getMatchBars() != null) {
                List<CircleInfo5.DataBean.MatchBarsBean> matchBars = circleInfo5.getData().getMatchBars();
                // The first match adapter is given the response list itself; later refreshes pass
                // allSaiShiList, which holds the same elements after addAll.
                allSaiShiList.clear();
                allSaiShiList.addAll(matchBars);
                if (ccCircleSaiShiAdapter == null) {
                    ccCircleSaiShiAdapter = new CCCircleSaiShiAdapter(context, R.layout.item_gv_fr_cicle5_saishi, matchBars);
                    saishi_gv.setAdapter(ccCircleSaiShiAdapter);
                } else {
                    ccCircleSaiShiAdapter.replaceAll(allSaiShiList);
                }
            }
            /*设置俱乐部列表数据*/
            if (circleInfo5.getData().getTeamBars() != null) {
                List<CircleInfo5.DataBean.TeamBarsBean> teamBars = circleInfo5.getData().getTeamBars();
                allClubList.clear();
                allClubList.addAll(teamBars);
                if (ccCircleBlubAdapter == null) {
                    // The club adapter is built over allClubList, so replaceAll receives the list
                    // it already wraps.
                    ccCircleBlubAdapter = new CCCircleBlubAdapter(context, R.layout.item_gv_fr_circle5_club, allClubList);
                    club_gv.setAdapter(ccCircleBlubAdapter);
                } else {
                    ccCircleBlubAdapter.replaceAll(allClubList);
                }
            }
            /*设置综合列表数据*/
            if (circleInfo5.getData().getNewsInBars() != null) {
                List<CircleInfo5.DataBean.NewsInBars> newsInBars = circleInfo5.getData().getNewsInBars();
                allZongHeList.clear();
                allZongHeList.addAll(newsInBars);
                if (ccZongHeRvAdapter == null) {
                    ccZongHeRvAdapter = new CCZongHeRvAdapter(R.layout.item_rv_circle_zhonghe, allZongHeList);
                    zonghe_recyclerview.setAdapter(ccZongHeRvAdapter);
                } else {
                    // replaceData comes from the BaseQuickAdapter base of CCZongHeRvAdapter and
                    // refreshes the carousel from allZongHeList.
                    ccZongHeRvAdapter.replaceData(allZongHeList);
                }
            }
        }
    }

    @Override
    protected void loadData() {
        // Both lazy-load hooks perform the same full page-1 reload.
        goRefreshData();
    }

    @Override
    protected void tryLoadMemoryData() {
        goRefreshData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A word set through setWord before the fragment was attached is searched right away.
        // isPullDownRefresh is not set here, so onFinish ends with finishLoadMore rather than
        // finishRefresh.
        if (!TextUtils.isEmpty(word)) {
            getListData(true);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels OkGo requests tagged with this fragment, which covers the list and share-count
        // requests; the like request carries no tag.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 点击item跳到动态详情
     *
     * @param position
     */
    @Override
    public void onDetail(int position) {
        // The position is stored even when it is -1, and stopVideoItemPlay still runs in that
        // case.
        currClickPosition = position;
        if (position != -1) {
            int cId = allDataList.get(position).getId();
            Intent intent = new Intent(context, CardCircleDetailActivity.class);
            intent.putExtra("id", cId);
            intent.putExtra("title", getString(R.string.circle_title));
            startActivityForResult(intent, 134);
        }
        try {
            // Any exception raised while stopping playback is logged and does not reach the
            // adapter callback.
            stopVideoItemPlay(position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void stopVideoItemPlay(int position) {
        // Releases only when the playing item is exactly this row, carries the list adapter's tag,
        // and is not fullscreen.
        if (position == GSYVideoManager.instance().getPlayPosition() && GSYVideoManager.instance().getPlayTag().equals("CircleFragLvAdatper") && !GSYVideoManager.isFullState(context)) {
            GSYVideoManager.releaseAllVideos();
            if (circleLvAdatper != null) {
                circleLvAdatper.notifyDataSetChanged();
            }
        }
    }

    /**
     * 点击item的分享
     *
     * @param position
     */
    @Override
    public void onShare(int position) {
        // The position must be stored before the popup is built, because
        // handelSharePopupwindowLogic reads the row through currClickPosition.
        currClickPosition = position;
        showSharePopupwindow();
    }

    /**
     * 点击item的赞
     *
     * @param position
     */
    @Override
    public void onZan(int position) {
        currClickPosition = position;
        // The size check avoids indexing an empty list. The like response handler finds the row
        // again through currClickPosition.
        if (allDataList != null && allDataList.size() > 0) {
            int id = allDataList.get(position).getId();
            requestZanOrCancel(id);
        }
    }

    /**
     * 点击了item的评论
     *
     * @param position
     */
    @Override
    public void onEvaluate(int position) {
        currClickPosition = position;
        // Comment taps open the same detail screen with request code 134 as a row tap, so returned
        // counts update this row.
        if (position != -1) {
            int cId = allDataList.get(position).getId();
            Intent intent = new Intent(context, CardCircleDetailActivity.class);
            intent.putExtra("id", cId);
            intent.putExtra("title", getString(R.string.circle_title));
            startActivityForResult(intent, 134);
        }
    }

    @Override
    public void onKaYouInfo(int position) {
        currClickPosition = position;
        if (position != -1) {
            // This local shadows the field and holds the poster's id, which opens their page with
            // type 1.
            int userId = allDataList.get(position).getUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", userId);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    /**
     * 展示底部分享的弹窗
     */
    private void showSharePopupwindow() {
        // Click handlers are wired onto the inflated view before the window is built. popWindow is
        // kept so the handler can dismiss it after any choice.
        View share_view = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(share_view);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(share_view)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // The popup spans the full width and is anchored to the bottom of refreshLayout.
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 底部分享popupwindow的点击事件处理
     *
     * @param share_view
     */
    private void handelSharePopupwindowLogic(View share_view) {
        // The post comes from currClickPosition. Its id fills both the circleId and shareId query
        // values of the link.
        final CardCircleLvBean data = allDataList.get(currClickPosition);
        final String url = "http://share-server.example/post.html?circleId=" + data.getId() + "&shareId=" + data.getId() + "&type=4";
        if (data != null) {
            View.OnClickListener shareClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every branch, including cancel, falls through to the dismiss below.
                    switch (view.getId()) {
                        case R.id.wechat_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN, data.getTitle(), data.getContent(), url);
                            break;
                        case R.id.friend_circel_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN_CIRCLE, data.getTitle(), data.getContent(), url);
                            break;
                        case R.id.qq_share_ll:
                            goShare(SHARE_MEDIA.QQ, data.getTitle(), data.getContent(), url);
                            break;
                        case R.id.webo_share_ll:
                            // SHARE_MEDIA.SINA is offered only when its app is installed;
                            // otherwise a toast is shown and nothing is shared.
                            boolean weibo = UMShareAPI.get(context).isInstall(getActivity(), SHARE_MEDIA.SINA);
                            if (weibo) {
                                goShare(SHARE_MEDIA.SINA, data.getTitle(), data.getContent(), url);
                            } else {
                                ToastUtils.showForLong(context, getString(R.string.uninstall_webo_app));
                            }
                            break;
                        case R.id.copy_link_ll:
                            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The copied link gets the same "&isShare=true" suffix that goShare
                            // adds before sharing.
                            ClipData clipData = ClipData.newPlainText("Label", url + "&isShare=true");
                            clipboardManager.setPrimaryClip(clipData);
                            ToastUtils.show(context, context.getString(R.string.already_copy));
                            break;
                        case R.id.cancel_btn:
                            break;
                    }
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                }
            };
            share_view.findViewById(R.id.wechat_share_ll).setOnClickListener(shareClickListener);
            share_view.findViewById(R.id.friend_circel_share_ll).setOnClickListener(shareClickListener);
            share_view.findViewById(R.id.qq_share_ll).setOnClickListener(shareClickListener);
            share_view.findViewById(R.id.webo_share_ll).setOnClickListener(shareClickListener);
            share_view.findViewById(R.id.copy_link_ll).setOnClickListener(shareClickListener);
            share_view.findViewById(R.id.cancel_btn).setOnClickListener(shareClickListener);
        }
    }

    /**
     * 分享
     */
    public void goShare(SHARE_MEDIA shareMedia, String title, String content, String url) {
        // The HUD is shown on start only for SHARE_MEDIA.WEIXIN. Result, error and cancel all
        // dismiss it, and only a result also reports the share to the server.
        ShareAction action = new ShareAction(context)
                .setPlatform(shareMedia)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        if (shareMedia == SHARE_MEDIA.WEIXIN) {
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        dismissDialog(share_media);
                        ToastUtils.show(context, getString(R.string.share_success));
                        // requestAddShareCount reads currClickPosition when the callback runs, so
                        // the count goes to the row that opened the popup.
                        requestAddShareCount();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        dismissDialog(share_media);
                        ToastUtils.show(context, getString(R.string.share_failure));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        dismissDialog(share_media);
                        ToastUtils.show(context, getString(R.string.share_cancel));
                    }
                });
        // SHARE_MEDIA.SINA gets plain text plus images: the app icon, and the post's first image
        // when there is one. Other platforms get a UMWeb card with title, description and the app
        // icon as thumbnail.
        if (shareMedia == SHARE_MEDIA.SINA) {
            String image = getShareImageUrl();
            // The text is the app name between the two escaped bracket characters, then the title,
            // a newline and the share link.
            String weibocontent = "\u3010" + getString(R.string.app_name) + "\u3011" + title + "\n" + url + "&isShare=true";
            if (!TextUtils.isEmpty(image)) {
                UMImage imageRes = new UMImage(context, image);
                // SCALE sets the compression style for the post image before it is shared.
                imageRes.compressStyle = UMImage.CompressStyle.SCALE;
                action.withMedias(new UMImage(context, R.mipmap.app_icon2), imageRes);
            }
            action.withText(weibocontent);
        } else {
            UMWeb web = new UMWeb(url + "&isShare=true");
            web.setTitle(title);//标题
            web.setThumb(new UMImage(context, R.mipmap.app_icon2));  //缩略图
            web.setDescription(content);//描述
            action.withMedia(web);
        }
        action.share();
    }

    /**
     * 几种分享完成后，关掉dialog框
     *
     * @param share_media
     */
    private void dismissDialog(SHARE_MEDIA share_media) {
        // The platform argument is not consulted; the HUD is closed whenever it is showing, and
        // any exception is only logged.
        try {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取分享的图片，如果是包含,好几图的，那么就返回第一张
     */
    private String getShareImageUrl() {
        // Returns an empty string when the post has no images or its images field is the literal
        // "null". For a comma-separated value the first entry is used, e.g. "a.jpg,b.jpg" gives
        // "a.jpg". Any exception, such as a bad index, is logged and still returns an empty
        // string.
        String image = "";
        try {
            if (allDataList != null && allDataList.size() > 0) {
                CardCircleLvBean cardCircleRcvBean = allDataList.get(currClickPosition);
                String imgs = cardCircleRcvBean.getImages();
                if (!TextUtils.isEmpty(imgs) && !"null".equalsIgnoreCase(imgs)) {
                    if (imgs.contains(",")) {      //包含好几张的，
                        String[] splits = imgs.split(",");
                        if (splits != null && splits.length > 0) {
                            image = splits[0];
                        }
                    } else {
                        image = imgs;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return image;
    }

    /**
     * 分享成功的时候，请求接口通知后台算分享次数
     */
    private void requestAddShareCount() {
        // Skipped when no user is logged in. The circle id is read from currClickPosition when the
        // request is built.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            int id = allDataList.get(currClickPosition).getId();
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            OkGo.<String>post("https://app-server.example/api/circle/share-count").tag(this)
                    .params("userId", userBean.getId())
                    .params("token", userBean.getSysToken())
                    .params("circleId", id)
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
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    // A code of "1" adds one to the local share count of the same
                                    // row and redraws the list, without waiting for fresh server
                                    // data.
                                    CardCircleLvBean cardCircleRcvBean = allDataList.get(currClickPosition);
                                    int shareCount = cardCircleRcvBean.getShareCount();
                                    shareCount++;
                                    cardCircleRcvBean.setShareCount(shareCount);
                                    allDataList.set(currClickPosition, cardCircleRcvBean);
                                    if (circleLvAdatper != null) {
                                        circleLvAdatper.replaceAll(allDataList);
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
                            // The HUD is dismissed once the request completes, whether it
                            // succeeded or failed.
                            kProgressHUD.dismiss();
                        }
                    });
        }
    }

    /**
     * 请求赞或取消
     */
    private void requestZanOrCancel(int id) {
        // Skipped when no user is logged in. The request always sends type "1"; the server's
        // "data" value becomes the new like count.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            int userId = userBean.getId();
            String sysToken = userBean.getSysToken();
            OkGo.<String>post("https://app-server.example/api/circle/thumbs-up")
                    .params("userId", userId)
                    .params("token", sysToken)
                    .params("circleId", id)
                    .params("type", "1")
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
                                    // Returns early when no row has been recorded.
                                    if (currClickPosition == -1) return;
                                    // optInt yields 0 when "data" is missing or not numeric, and
                                    // that 0 then becomes the count.
                                    int data = jsonObject.optInt("data");
                                    CardCircleLvBean cardCircleRcvBean = allDataList.get(currClickPosition);
                                    int isLike = cardCircleRcvBean.getIsLike();
                                    // The local state is toggled from the row's current value:
                                    // isLike 0 with data 5 becomes isLike 1 with count 5, and
                                    // isLike 1 becomes 0. Any other isLike value leaves the row
                                    // unchanged.
                                    if (isLike == 0) {      //0代表点赞，1代表取消赞
                                        cardCircleRcvBean.setIsLike(1);
                                        cardCircleRcvBean.setCounts(data);
                                        allDataList.set(currClickPosition, cardCircleRcvBean);
                                        if (circleLvAdatper != null) {
                                            circleLvAdatper.replaceAll(allDataList);
                                        }
                                    } else if (isLike == 1) {   //取消赞
                                        cardCircleRcvBean.setCounts(data);
                                        cardCircleRcvBean.setIsLike(0);
                                        allDataList.set(currClickPosition, cardCircleRcvBean);
                                        circleLvAdatper.replaceAll(allDataList);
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each extra defaults to -1, meaning the detail screen did not return that value. Each
        // value it did return overwrites the matching field of the row at currClickPosition, and
        // the list is redrawn.
        if (requestCode == 134 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                int currShareCount = data.getIntExtra("back_share_count", -1);
                int currCommCount = data.getIntExtra("back_comm_count", -1);
                int currZanCount = data.getIntExtra("back_zan_count", -1);
                int is_like = data.getIntExtra("is_like", -1);
                int backViewCount = data.getIntExtra("view_count", -1);
                if (currShareCount != -1) {
                    CardCircleLvBean cardCircleRcvBean = allDataList.get(currClickPosition);
                    cardCircleRcvBean.setShareCount(currShareCount);
                    allDataList.set(currClickPosition, cardCircleRcvBean);
                    if (circleLvAdatper != null) {
                        circleLvAdatper.replaceAll(allDataList);
                    }
                }
                if (currCommCount != -1) {
                    CardCircleLvBean cardCircleRcvBean = allDataList.get(currClickPosition);
                    cardCircleRcvBean.setCommCounts(currCommCount);
                    allDataList.set(currClickPosition, cardCircleRcvBean);
                    if (circleLvAdatper != null) {
                        circleLvAdatper.replaceAll(allDataList);
                    }
                }
                if (currZanCount != -1) {
                    CardCircleLvBean cardCircleRcvBean = allDataList.get(currClickPosition);
                    cardCircleRcvBean.setCounts(currZanCount);
                    // is_like is applied only when a like count was also returned.
                    if (is_like != -1) {
                        cardCircleRcvBean.setIsLike(is_like);
                    }
                    allDataList.set(currClickPosition, cardCircleRcvBean);
                    if (circleLvAdatper != null) {
                        circleLvAdatper.replaceAll(allDataList);
                    }
                }
                if (backViewCount != -1) {
                    CardCircleLvBean cardCircleRcvBean = allDataList.get(currClickPosition);
                    cardCircleRcvBean.setViewCount(backViewCount);
                    allDataList.set(currClickPosition, cardCircleRcvBean);
                    if (circleLvAdatper != null) {
                        circleLvAdatper.replaceAll(allDataList);
                    }
                }
            }
        }
    }

    /**
     * 设置搜索框的关键字
     *
     * @param word
     */
    public void setWord(String word) {
        // Stores the keyword without reloading; onActivityCreated or the next refresh uses it.
        this.word = word;
    }

    /**
     * 设置搜索类型
     *
     * @param searchType 搜索类型
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    /**
     * 搜索
     *
     * @param word
     */
    public void search(String word) {
        // Sets the keyword and reloads from page 1. An empty word brings the header back through
        // setHeaderViewData.
        this.word = word;
        goRefreshData();
    }

    /**
     * 设置搜索接口
     *
     * @param searchListener
     */
    public void setSearchListener(ISearchListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared video manager resumes and pauses together with this fragment.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
