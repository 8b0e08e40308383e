/*
 * Shows one circle's second-level screen: a header with the circle's picture, title, description,
 * fan count, follow toggle and a horizontal activity ranking, above a paged ListView of posts with
 * likes, shares, comments and inline video. Loading is chained: the ranking request runs first
 * and, on a "1" code, triggers the page-1 post request, which also fills the header.
 * Pull-to-refresh repeats that chain, while load-more requests only the next page and appends it.
 * Item callbacks from the list adapter record the tapped row in currClickPosition, and later
 * network replies, share results and detail-screen results all write back to that row in
 * allDataList. Leaving through myFinish sets RESULT_OK only when the follow state changed here.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CircleActiveRandingRvAdatper;
import com.peldero.cyzsportscard.adapter.CircleSecondLvAdatper;
import com.peldero.cyzsportscard.listener.ICardCircleItemOperateListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.CardCircleLvBean;
import com.peldero.cyzsportscard.module.model.CircleActiveRandingInfo;
import com.peldero.cyzsportscard.module.model.CircleSecondLevelInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子的第二级列表
 */
public class CircleSecondListAct extends BaseActivity implements DialogInterface.OnCancelListener, ICardCircleItemOperateListener,ItemClickListener{

    /**
     * parent_rl anchors the share popup; top_nav_layout stays the activity-level bar and is pushed
     * below the status bar by initViewHeader.
     */
    private RelativeLayout top_nav_layout, parent_rl;
    /**
     * These views are first looked up in the activity layout by initView and then reassigned to
     * the copies inside headerView by initViewHeader, so after onCreate every listener and setText
     * call works on the header's views.
     */
    private ImageButton back_ibtn;
    private ImageView pic_civ;
    private TextView circle_title_tv, desc_tv, fans_num_tv, add_foucs_tv, cancel_foucs_tv;
    private LinearLayout add_foucs_ll, nodata_ll;
    private ListView listview;
    private View headerView;
    private RelativeLayout top_black_rl;
    private RecyclerView recyclerView;
    private ImageView new_tiezi_iv;
    private KProgressHUD kProgressHUD;
    private UserInfo userInfo;
    /**
     * Last parsed bars-detail response; the follow and unfollow handlers read the circle id and
     * focus flag from it, so taps do nothing until the first list load succeeds.
     */
    private CircleSecondLevelInfo circleSecondLevelInfo;
    private CircleSecondLvAdatper adatper;
    private SmartRefreshLayout refreshLayout;
    /**
     * Circle id from the launching intent's "id" extra, -1 if absent; it is sent with every
     * ranking, list and follow request and passed on to the publish screens.
     */
    private int barsId;
    private GlideLoadUtils glideLoadUtils;
    private final String TAG = CircleSecondListAct.class.getSimpleName();
    private CircleActiveRandingRvAdatper circleActiveRandingRvAdatper;
    /**
     * Backing list of the ranking adapter; replaced as a whole on each non-empty ranking load and
     * indexed by onItemClick.
     */
    private List<CircleActiveRandingInfo> allActiveRankingInfoList = new ArrayList<>();
    /**
     * One-based page of the post list; reset to 1 by goRefreshData, raised before a load-more and
     * lowered again if that load fails.
     */
    private int pageNum = 1;
    /**
     * Set true by goRefreshData and false by load-more; getListData reads it to choose between
     * replacing and appending, and its onFinish reads it to end the matching indicator.
     */
    private boolean isPullDownRefresh = false; // 是否是下拉刷新
    /**
     * Shared with CircleSecondLvAdatper and changed in place; adapter positions index into it,
     * which is why every item callback stores its position in currClickPosition.
     */
    private List<CardCircleLvBean> allDataList = new ArrayList<CardCircleLvBean>(); // 所有数据源
    /**
     * Row of allDataList targeted by the last item callback; -1 means none, and the like,
     * share-count and detail-result paths read it after their asynchronous work finishes.
     */
    private int currClickPosition = -1;
    /**
     * Holds whichever popup was created last, the share sheet or the publish menu, so dismiss
     * calls close that one.
     */
    private CustomPopWindow popWindow;
    /**
     * Header height left below the navigation bar, computed in initViewHeader from layout margins
     * and the status bar height.
     */
    private int height;
    /**
     * Set after a successful follow or unfollow so the caller can reload its own data.
     */
    private boolean backIsNeedRefresh = false; // 返回的时候是否需要刷新数据
    private Intent dataIntent;


    /**
     * Order matters here: initView must run before initViewHeader because the header code reads
     * top_nav_layout and listview, and initViewHeader must run before setViewListener so the
     * listeners attach to the header's views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_second_list);
        glideLoadUtils = GlideLoadUtils.getInstance();
        userInfo = myApplication.getUserInfo();
        // The HUD comes from BaseActivity; registering this activity as its cancel listener routes
        // a user cancel to onCancel, which aborts requests tagged with this activity.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        dataIntent = getIntent();
        barsId = dataIntent.getIntExtra("id", -1);

        initView();
        initViewHeader();
        setViewListener();
        // Only this first load passes true, so only it shows the HUD during the ranking request;
        // the ranking success then starts the post list load.
        getCircleActiveRandingList(true);
    }


    private void initView() {
        parent_rl = (RelativeLayout) findViewById(R.id.parent_rl);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        pic_civ = (ImageView) findViewById(R.id.pic_civ);
        circle_title_tv = (TextView) findViewById(R.id.circle_title_tv);
        desc_tv = (TextView) findViewById(R.id.desc_tv);
        fans_num_tv = (TextView) findViewById(R.id.fans_num_tv);
        add_foucs_ll = (LinearLayout) findViewById(R.id.add_foucs_ll);
        add_foucs_tv = (TextView) findViewById(R.id.add_foucs_tv);
        cancel_foucs_tv = (TextView) findViewById(R.id.cancel_foucs_tv);
        listview = (ListView) findViewById(R.id.listview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        new_tiezi_iv = (ImageView) findViewById(R.id.new_tiezi_iv);
        top_nav_layout = (RelativeLayout) findViewById(R.id.top_nav_layout);
        // The publish button shows an animated GIF resource.
        Glide.with(this).asGif().load(R.drawable.tiezi).into(new_tiezi_iv);
    }


    // 初始化listview的head头部
    private void initViewHeader() {
        // Inflated without a parent so it can be added as a ListView header; the lookups below
        // replace the activity-level references assigned by initView.
        headerView = View.inflate(context, R.layout.header_my_ciecle_top, null);
        top_black_rl = (RelativeLayout) headerView.findViewById(R.id.top_black_rl);
        back_ibtn = (ImageButton) headerView.findViewById(R.id.back_ibtn);
        pic_civ = (ImageView) headerView.findViewById(R.id.pic_civ);
        circle_title_tv = (TextView) headerView.findViewById(R.id.circle_title_tv);
        desc_tv = (TextView) headerView.findViewById(R.id.desc_tv);
        fans_num_tv = (TextView) headerView.findViewById(R.id.fans_num_tv);
        add_foucs_ll = (LinearLayout) headerView.findViewById(R.id.add_foucs_ll);
        add_foucs_tv = (TextView) headerView.findViewById(R.id.add_foucs_tv);
        cancel_foucs_tv = (TextView) headerView.findViewById(R.id.cancel_foucs_tv);
        recyclerView = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Horizontal list for the activity ranking; its adapter is set once the ranking request
        // returns.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // 注意这里顶部斑斓的高度 和 top_nav_layout 高度 有关
        RelativeLayout.LayoutParams nav_layout_params = (RelativeLayout.LayoutParams) top_black_rl.getLayoutParams();
        // The nav bar's top margin becomes the header area's top margin plus the status bar
        // height, because initImmersionBar makes the status bar transparent and lets content draw
        // beneath it.
        RelativeLayout.LayoutParams top_nav_layoutParams = (RelativeLayout.LayoutParams) top_nav_layout.getLayoutParams();
        int topRlH = nav_layout_params.topMargin + ImmersionBar.getStatusBarHeight(this);
        top_nav_layoutParams.topMargin = topRlH;
        top_nav_layout.setLayoutParams(top_nav_layoutParams);
        // Example: header area 600 px tall with top margin 0, status bar 60, nav bar 120 tall: the
        // nav margin becomes 0 + 60 = 60, and height = 600 − (120 + 60) − 60 = 360.
        height = nav_layout_params.height - (top_nav_layoutParams.height + top_nav_layoutParams.topMargin) - ImmersionBar.getStatusBarHeight(this);

        // 返回键下移状态栏的高度
        RelativeLayout.LayoutParams backIbtParam = (RelativeLayout.LayoutParams) back_ibtn.getLayoutParams();
        // The same status bar offset is added to the header's back button so it is not drawn under
        // the transparent status bar.
        backIbtParam.topMargin = ImmersionBar.getStatusBarHeight(this) + backIbtParam.topMargin;
        back_ibtn.setLayoutParams(backIbtParam);

        // The adapter is bound to allDataList while it is still empty; getListData later fills the
        // list and calls replaceAll.
        if (adatper == null) {
            adatper = new CircleSecondLvAdatper(context, allDataList);
            adatper.setListener(this);
            listview.setAdapter(adatper);
        }
        // Removing before adding keeps headerView from being attached twice; getListData repeats
        // this pair after each full reload.
        if (listview.getHeaderViewsCount() > 0) {
            listview.removeHeaderView(headerView);
        }
        listview.addHeaderView(headerView);
    }


    private void setViewListener() {
        // 返回键
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        // 添加关注
        add_foucs_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow goes straight to the request, while unfollow below asks for confirmation
                // first; both need a circle record from a loaded response.
                if (circleSecondLevelInfo != null && circleSecondLevelInfo.getData() != null) {
                    CircleSecondLevelInfo.DataBean.CircleBarsBean circleBars = circleSecondLevelInfo.getData().getCircleBars();
                    if (circleBars != null) {
                        int id = circleBars.getId();
                        requestFoucsOrCacel(id);
                    }
                }
            }
        });
        // 取消关注
        cancel_foucs_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleSecondLevelInfo != null && circleSecondLevelInfo.getData() != null) {
                    CircleSecondLevelInfo.DataBean.CircleBarsBean circleBars = circleSecondLevelInfo.getData().getCircleBars();
                    if (circleBars != null) {
                        int id = circleBars.getId();
                        showCancelFoucsDialog(id);
                    }
                }
            }
        });
        // Tapping the publish button opens the publish-type menu.
        new_tiezi_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPublishTypePoppupwindow();
            }
        });

        // 下拉刷新
        refreshLayout.setEnableLoadMore(false);
        // Pull-down reloads ranking and page 1 through goRefreshData; load-more was just turned
        // off and stays off until getListData sees a page of at least ten posts.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                goRefreshData();
            }
        });
        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; getListData steps it back if the
                // request fails, so a failed attempt leaves pageNum on the last loaded page.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        // Releases inline video when the playing row scrolls out of view, unless the player is
        // fullscreen, then redraws the list so that row returns to its idle state.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                int firstPositoin = firstVisibleItem;
                // lastPositoin is one past the last visible ListView row.
                int lastPositoin = visibleItemCount + firstVisibleItem;
                // Only non-negative play positions are checked, and the play tag confirms the
                // player belongs to this list's adapter.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals(CircleSecondLvAdatper.class.getSimpleName())) {
                        // With a header, ListView rows are one ahead of adapter positions, so the
                        // bounds shift by one; while the header row itself is visible
                        // (firstVisibleItem 0) nothing is released. Example: first 3 and 4 visible
                        // gives last 7; a video at adapter position 1 is below 2 and is released,
                        // one at 4 is kept.
                        if (listview.getHeaderViewsCount()>0){
                            if (firstPositoin>0){
                                // listview 有headerview
                                // 拿到播放的product View
                                if ((playPosition < firstPositoin-1 || playPosition > lastPositoin-1)) {
                                    if (!GSYVideoManager.isFullState(CircleSecondListAct.this)) {
                                        GSYVideoManager.releaseAllVideos();
                                        if (adatper != null){
                                            adatper.notifyDataSetChanged();
                                        }
                                    }
                                }

                            }
                        } else{
                            // 说明播放的Item View 不在显示区域内
                            if ((playPosition < firstPositoin || playPosition > lastPositoin)) {
                                if (!GSYVideoManager.isFullState(CircleSecondListAct.this)) {
                                    GSYVideoManager.releaseAllVideos();
                                    if (adatper != null){
                                        adatper.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Full reload: back to page 1 and marked as pull-down so getListData replaces the list; the
     * ranking request runs first without the HUD and chains into the list load.
     */
    private void goRefreshData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getCircleActiveRandingList(false);
    }


    // 获取圈子活跃度排行列表
    private void getCircleActiveRandingList(boolean isShowDialog) {
        // Requests are only sent for a logged-in user; with no user nothing is sent and no
        // indicator is touched.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            final UserInfo.UserBean user = userInfo.getData().getUser();
            // Tagged with this activity so onCancel can abort it.
            OkGo.<String>post("https://app.example/api/circle/bars-active")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("barsId", barsId)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // A pull-down refresh already shows its own indicator, so only the
                            // initial load shows the HUD here.
                            if (isShowDialog){
                                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                    kProgressHUD.show();
                                }
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)){
                                    List<CircleActiveRandingInfo> list = parseJson(json);
                                    // An empty ranking leaves the previous ranking and its adapter
                                    // untouched; either way the post list load follows.
                                    if (list != null && list.size()>0){
                                        allActiveRankingInfoList.clear();
                                        allActiveRankingInfoList.addAll(list);
                                        if (circleActiveRandingRvAdatper == null){
                                            circleActiveRandingRvAdatper = new CircleActiveRandingRvAdatper(context,allActiveRankingInfoList);
                                            circleActiveRandingRvAdatper.setItemClickListener(CircleSecondListAct.this);
                                            // The adapter is created on the first non-empty
                                            // ranking; later loads pass the refreshed list to
                                            // replaceAll.
                                            recyclerView.setAdapter(circleActiveRandingRvAdatper);
                                        } else{
                                            circleActiveRandingRvAdatper.replaceAll(allActiveRankingInfoList);
                                        }
                                    }

                                    // getListData(true) takes the replace path, so both the
                                    // initial load and every refresh rebuild the post list from
                                    // page 1.
                                    getListData(true);
                                } else {
                                    // A non-success code or unreadable body ends the chain here:
                                    // the HUD and refresh indicator are closed and the post list
                                    // is not requested.
                                    kProgressHUD.dismiss();
                                    refreshLayout.finishRefresh();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                kProgressHUD.dismiss();
                                refreshLayout.finishRefresh();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            kProgressHUD.dismiss();
                            refreshLayout.finishRefresh();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
        }
    }



    /**
     * Parses the ranking array by hand; each entry needs userId, username, userPic and
     * circleCount. A missing key or bad entry throws, and only the entries parsed before it are
     * returned; a missing data array gives an empty list.
     */
    private List<CircleActiveRandingInfo> parseJson(String json){
        List<CircleActiveRandingInfo> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for(int i=0;i<jsonArray.length();i++){
                JSONObject obj = jsonArray.getJSONObject(i);
                int userId = obj.getInt("userId");
                String username = obj.getString("username");
                String userPic = obj.getString("userPic");
                int circleCount = obj.getInt("circleCount");

                CircleActiveRandingInfo info = new CircleActiveRandingInfo();
                info.setUserId(userId);
                info.setUserName(username);
                info.setUserPic(userPic);
                info.setCircleCount(circleCount);

                list.add(info);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    // 获取listview列表数据
    private void getListData(boolean isShowDialog) {
        // The response is parsed with Gson into CircleSecondLevelInfo; the header is refreshed
        // from its circleBars on every success, then the posts either replace allDataList or are
        // appended, depending on isShowDialog and isPullDownRefresh.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            final UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://app.example/api/circle/bars-detail")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("pageNum", pageNum)
                    .params("barsId", barsId)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // Unlike the ranking request, this one shows the HUD on every call,
                            // load-more included.
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body();
                            try {
                                Gson gson = GsonUtils.getInstance();
                                circleSecondLevelInfo = gson.fromJson(json, CircleSecondLevelInfo.class);
                                // A usable response needs code 1 and a non-null data object.
                                if (circleSecondLevelInfo != null && circleSecondLevelInfo.getCode() == 1 && circleSecondLevelInfo.getData() != null) {
                                    CircleSecondLevelInfo.DataBean.CircleBarsBean circleBars = circleSecondLevelInfo.getData().getCircleBars();

                                    setViewData(circleBars);
                                    List<CardCircleLvBean> cardCircle = circleSecondLevelInfo.getData().getCardCircle();
                                    // Replace path for the first load and refresh. An empty page
                                    // shows the no-data view but does not clear allDataList or
                                    // hide the list.
                                    if (isShowDialog || isPullDownRefresh) {
                                        if (cardCircle != null && cardCircle.size()>0) {
                                            listview.setVisibility(View.VISIBLE);
                                            nodata_ll.setVisibility(View.GONE);
                                            allDataList.clear();
                                            allDataList.addAll(cardCircle);

                                            if (adatper == null) {
                                                // The adapter normally already exists from
                                                // initViewHeader; this creates it only if it does
                                                // not.
                                                adatper = new CircleSecondLvAdatper(context, allDataList);
                                                adatper.setListener(CircleSecondListAct.this);
                                                listview.setAdapter(adatper);
                                            } else {
                                                adatper.replaceAll(allDataList);
                                            }
                                        } else {
                                            nodata_ll.setVisibility(View.VISIBLE);
                                        }

                                        // Ten posts is the threshold for offering another page: a
                                        // page of 10 enables load-more, a page of 7 turns it off.
                                        if (null!=cardCircle && cardCircle.size()>=10){
                                            refreshLayout.setEnableLoadMore(true);
                                        } else{
                                            refreshLayout.setEnableLoadMore(false);
                                        }

                                        // The header is detached and re-added after the data
                                        // change so it stays the single header row.
                                        if (listview.getHeaderViewsCount() > 0) {
                                            listview.removeHeaderView(headerView);
                                        }
                                        listview.addHeaderView(headerView);

                                    } else {
                                        // Append path for load-more: new posts go after the
                                        // existing ones and the adapter is handed the whole list;
                                        // a null page changes nothing.
                                        if (cardCircle != null) {
                                            allDataList.addAll(cardCircle);
                                            if (adatper != null) {
                                                adatper.replaceAll(allDataList);
                                            }

                                            if (cardCircle.size() >= 10) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        }
                                    }

                                } else if (!isShowDialog && !isPullDownRefresh) {
                                    // A parsed load-more reply without code 1 or data steps the
                                    // page back the same way onError does.
                                    pageNum--;
                                }
                            } catch (Exception e) {
                                // A Gson or view-update failure is only logged; onFinish still
                                // closes the indicators.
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
                            // Runs after success or error, so each completed request closes the
                            // HUD and ends the matching indicator, refresh or load-more.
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
    }


    /**
     * Fills the header from the circle record: barsFocus 0 shows the follow button, 1 shows the
     * unfollow text, and any other value leaves both as they were.
     */
    private void setViewData(CircleSecondLevelInfo.DataBean.CircleBarsBean bean) {
        if (bean != null) {
            glideLoadUtils.glideLoad(this, bean.getPic(), pic_civ);
            circle_title_tv.setText(bean.getName());
            desc_tv.setText(bean.getShortDesc());
            // The fan count is followed directly by the localized fans string, with no separator
            // added here.
            fans_num_tv.setText(bean.getFans() + getString(R.string.fans)); // 粉丝
            int barsFocus = bean.getBarsFocus();
            if (barsFocus == 0) {
                add_foucs_ll.setVisibility(View.VISIBLE);
                cancel_foucs_tv.setVisibility(View.GONE);

            } else if (barsFocus == 1) {
                add_foucs_ll.setVisibility(View.GONE);
                cancel_foucs_tv.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * One endpoint both follows and unfollows; on code "1" the local barsFocus is flipped and the
     * buttons swapped, so the header matches without a reload. The parameter barsId shadows the
     * field and receives the id read from the last response.
     */
    private void requestFoucsOrCacel(int barsId) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            final UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://app.example/api/circle/bars-focus")
                    .tag(57)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("barsId", barsId)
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
                            String json = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    // Marks the change so myFinish reports RESULT_OK to the
                                    // caller.
                                    backIsNeedRefresh = true;
                                    // circleSecondLevelInfo and its data were checked by the click
                                    // handlers before this request was sent.
                                    CircleSecondLevelInfo.DataBean.CircleBarsBean circleBars = circleSecondLevelInfo.getData().getCircleBars();
                                    int barsFocus = circleBars.getBarsFocus();
                                    if (barsFocus == 0) {
                                        circleBars.setBarsFocus(1);
                                        add_foucs_ll.setVisibility(View.GONE);
                                        cancel_foucs_tv.setVisibility(View.VISIBLE);

                                    } else if (barsFocus == 1) {
                                        circleBars.setBarsFocus(0);
                                        add_foucs_ll.setVisibility(View.VISIBLE);
                                        cancel_foucs_tv.setVisibility(View.GONE);
                                    }
                                }

                                // msg is read after the code check, so the server's message is
                                // shown whether or not the call succeeded; a reply without msg
                                // throws here after any state change above is already applied.
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(context, msg);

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

    // 请求点赞或取消点赞
    private void requestZanOrCancel(final int circleId) {
        // The same endpoint toggles the like, with type sent as the fixed value "1". On success
        // the reply's data is taken as the new like count and isLike flips on the row at
        // currClickPosition; example: isLike 0 and data 13 become isLike 1, counts 13. This
        // request has no tag, so onCancel does not abort it.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            final UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://app.example/api/circle/thumbs-up")
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("circleId", circleId)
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
                            String json = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    if (currClickPosition != -1) {
                                        // optInt yields 0 when data is missing or not numeric.
                                        int counts = jsonObject.optInt("data");

                                        CardCircleLvBean bean = allDataList.get(currClickPosition);
                                        int isLike = bean.getIsLike();
                                        if (isLike == 0) {
                                            bean.setIsLike(1);
                                            bean.setCounts(counts);
                                            allDataList.set(currClickPosition, bean);
                                            if (adatper != null) {
                                                adatper.replaceAll(allDataList);
                                            }

                                        } else if (isLike == 1) {
                                            bean.setCounts(counts);
                                            bean.setIsLike(0);
                                            allDataList.set(currClickPosition, bean);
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
                            kProgressHUD.dismiss();
                        }
                    });
        }
    }


    // 显示取消关注弹出框
    private void showCancelFoucsDialog(final int barsId) {
        // Reuses the clear-cache dialog layout: the body text is hidden and the title and buttons
        // are relabelled for unfollowing.
        View dialogView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) dialogView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) dialogView.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);

        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(dialogView).create();
        alertDialog.show();
        // The window is read after show() so the attributes apply to the created window; the
        // transparent background lets the layout's own shape show, and the width is 281 dp
        // converted to pixels.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.dip2px(context, 281);  //设置宽度
        window.setAttributes(lp);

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
                // Confirming sends the same toggle request used for following.
                requestFoucsOrCacel(barsId);
            }
        });
    }


    /**
     * Request code 133 comes from the publish screens and 134 from the post detail screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case 133:
                if (resultCode == RESULT_OK) {
                    // A successful publish reloads the ranking and page 1.
                    goRefreshData();
                }
                break;

            case 134: // 跳转至评论详情页面
                if (resultCode == RESULT_OK) {
                    if (intent != null) {
                        // Each extra defaults to -1, meaning the detail screen did not send it;
                        // only sent values are copied into the row at currClickPosition, and the
                        // adapter is refreshed after each one.
                        int shareCount = intent.getIntExtra("back_share_count", -1);
                        int commCount = intent.getIntExtra("back_comm_count", -1);
                        int zanCount = intent.getIntExtra("back_zan_count", -1);
                        // is_like is applied only together with a like count.
                        int isLike = intent.getIntExtra("is_like", -1);
                        int viewCount = intent.getIntExtra("view_count", -1);

                        if (shareCount != -1) {
                            CardCircleLvBean cardCircleLvBean = allDataList.get(currClickPosition);
                            cardCircleLvBean.setShareCount(shareCount);
                            allDataList.set(currClickPosition, cardCircleLvBean);
                            if (adatper != null) {
                                adatper.replaceAll(allDataList);
                            }
                        }

                        if (commCount != -1) {
                            CardCircleLvBean cardCircleLvBean = allDataList.get(currClickPosition);
                            cardCircleLvBean.setCommCounts(commCount);
                            allDataList.set(currClickPosition, cardCircleLvBean);
                            if (adatper != null) {
                                adatper.replaceAll(allDataList);
                            }
                        }

                        if (zanCount != -1) {
                            CardCircleLvBean cardCircleLvBean = allDataList.get(currClickPosition);
                            cardCircleLvBean.setCounts(zanCount);
                            if (isLike != -1) {
                                cardCircleLvBean.setIsLike(isLike);
                            }
                            allDataList.set(currClickPosition, cardCircleLvBean);
                            if (adatper != null) {
                                adatper.replaceAll(allDataList);
                            }
                        }

                        // 观看数量
                        if (viewCount != -1) {
                            CardCircleLvBean cardCircleLvBean = allDataList.get(currClickPosition);
                            cardCircleLvBean.setViewCount(viewCount);
                            allDataList.set(currClickPosition, cardCircleLvBean);
                            if (adatper != null) {
                                adatper.replaceAll(allDataList);
                            }
                        }
                    }
                }
                break;
        }

    }



    //************************************************* 分享相关 ***********************************************

    private void showSharePopupwindow() {
        // Share sheet for the row at currClickPosition, anchored at the bottom of parent_rl with
        // the background dimmed; its buttons are wired before the window is built.
        View contentView = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true) // 背景全黑
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }


    private void handelSharePopupwindowLogic(View view) {
        final CardCircleLvBean data = allDataList.get(currClickPosition);
        // The share link carries the post id as both circleId and shareId plus a fixed type;
        // goShare appends isShare=true for the share targets.
        final String url = "http://web.example/post.html?circleId=" + data.getId() + "&shareId="+data.getId()+"&type=4";
        if (data != null) {
            View.OnClickListener itemClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every button, including cancel which has no case, falls through to
                    // dismissing the popup.
                    switch (v.getId()) {
                        case R.id.wechat_share_ll: // 微信分享
                            goShare(SHARE_MEDIA.WEIXIN, data.getTitle(), data.getContent(), url);
                            break;
                        case R.id.friend_circel_share_ll:  // 微信朋友圈分享
                            goShare(SHARE_MEDIA.WEIXIN_CIRCLE, data.getTitle(), data.getContent(), url);
                            break;
                        case R.id.qq_share_ll: // qq分享
                            goShare(SHARE_MEDIA.QQ, data.getTitle(), data.getContent(), url);
                            break;
                        case R.id.webo_share_ll: // 微博分享
                            // The SINA target is checked for an installed app first; when it is
                            // missing a toast is shown and the popup still closes.
                            boolean install = UMShareAPI.get(context).isInstall(CircleSecondListAct.this, SHARE_MEDIA.SINA);
                            if (!install) {
                                ToastUtils.showForLong(context, getString(R.string.uninstall_webo_app));
                                break;
                            }
                            goShare(SHARE_MEDIA.SINA, data.getTitle(), data.getContent(), url);
                            break;
                        case R.id.copy_link_ll: // 复制链接
                            // Copy link puts the link on the clipboard without the isShare suffix.
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setPrimaryClip(ClipData.newPlainText("Label", url));
                            ToastUtils.show(context, context.getString(R.string.already_copy));
                            break;
                    }
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                }
            };
            view.findViewById(R.id.wechat_share_ll).setOnClickListener(itemClickListener);
            view.findViewById(R.id.friend_circel_share_ll).setOnClickListener(itemClickListener);
            view.findViewById(R.id.qq_share_ll).setOnClickListener(itemClickListener);
            view.findViewById(R.id.webo_share_ll).setOnClickListener(itemClickListener);
            view.findViewById(R.id.copy_link_ll).setOnClickListener(itemClickListener);
            view.findViewById(R.id.cancel_btn).setOnClickListener(itemClickListener); // 取消
        }
    }


    /**
     * Closes the shared HUD after a share callback; the platform argument is not used.
     */
    private void dismissDialog(SHARE_MEDIA share_media) {
        try {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * Builds and launches a share through the share library's ShareAction: SINA gets plain text
     * plus optional images, every other target gets a web card with title, description, app-icon
     * thumbnail and link. A successful result toasts and then reports the share to the server
     * through requestAddShareCount.
     */
    public void goShare(final SHARE_MEDIA shareMedia, String title, String des, String url) {

        final ShareAction action = new ShareAction(this);
        action.setPlatform(shareMedia).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Only the WEIXIN target shows the HUD while sharing.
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
        if (shareMedia == SHARE_MEDIA.SINA) {
            String imgUrl = getShareImageUrl();
            // Example: title X becomes the app name in 【】 brackets followed by X, and the posted
            // text is that title, a line break, then the link ending in &isShare=true.
            title = "【" + getString(R.string.app_name) + "】" + title;
            String newUrl = url + "&isShare=true";
            String sinaConetnt = title + "\n" + newUrl;
            // Images are attached only when the post has one; the app icon goes first as
            // thumbnail, then the scaled post image.
            if (!TextUtils.isEmpty(imgUrl)) {
                UMImage newImage = new UMImage(this, imgUrl);
                newImage.compressStyle = UMImage.CompressStyle.SCALE;
                UMImage thumb = new UMImage(this, R.mipmap.app_icon2);  //分享图片的缩略图
                action.withMedias(thumb, newImage);

            }
            action.withText(sinaConetnt);

        } else {
            // 其他分享平台均是用的网页链接
            url = url + "&isShare=true";
            // Other targets get the link with the isShare suffix wrapped as a web card.
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            UMImage thumb = new UMImage(this, R.mipmap.app_icon2);  //缩略图
            web.setThumb(thumb);
            web.setDescription(des);//描述
            action.withMedia(web);
        }
        action.share();
    }


    // 取当前条目的第一张图片作为分享图
    private String getShareImageUrl() {
        // Returns the first entry of the row's comma-separated images, or an empty string when
        // there are none. Example: "a.jpg,b.jpg" gives "a.jpg", "a.jpg" is returned whole, and an
        // empty value or the literal "null" gives an empty string; any exception also yields an
        // empty string.
        String imageUrl = "";
        try {
            if (null == allDataList || allDataList.size() <= 0) {
                return imageUrl;
            }
            String images = allDataList.get(currClickPosition).getImages();
            if (TextUtils.isEmpty(images) || "null".equalsIgnoreCase(images)) {
                return imageUrl;
            }
            if (images.contains(",")) {
                String[] array = images.split(",");
                if (array != null && array.length > 0) {
                    imageUrl = array[0];
                }
            } else {
                imageUrl = images;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return imageUrl;
    }


    /**
     * Records a completed share on the server; on code "1" the local share count of the row at
     * currClickPosition rises by one, e.g. 4 to 5, instead of reloading the list.
     */
    private void requestAddShareCount() {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            // The row id is read before the request, from the row stored by onShare.
            int id = allDataList.get(currClickPosition).getId();
            final UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://app.example/api/circle/share-count")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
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
                            String json = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String code = jsonObject.getString("code");
                                if ("1".equals(code)) {
                                    CardCircleLvBean bean = allDataList.get(currClickPosition);
                                    bean.setShareCount(bean.getShareCount() + 1);
                                    allDataList.set(currClickPosition, bean);
                                    if (adatper != null) {
                                        adatper.replaceAll(allDataList);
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

    /**
     * Opens the detail screen for result 134 so onActivityResult can copy updated counts back,
     * then stops the row's video if it is the one playing; any error there is only logged.
     */
    @Override
    public void onDetail(int position) {
        currClickPosition = position;
        if (position != -1) {
            int id = allDataList.get(position).getId();
            Intent intent = new Intent(context, CardCircleDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", getString(R.string.circle_title));
            startActivityForResult(intent, 134);
        }

        try {
            stopVideoItemPlay(position);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Releases all video only when the given position is the current play position, the player
     * belongs to this adapter and it is not fullscreen; the list is then redrawn.
     */
    private void stopVideoItemPlay(int position) {
        // 拿到播放的product View
        if (position == GSYVideoManager.instance().getPlayPosition()) {
            if (GSYVideoManager.instance().getPlayTag().equals(CircleSecondLvAdatper.class.getSimpleName())) {
                if (!GSYVideoManager.isFullState(this)) {
                    GSYVideoManager.releaseAllVideos();
                    if (adatper != null){
                        adatper.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * The row is stored first because the share link, share image and share counter all read
     * currClickPosition.
     */
    @Override
    public void onShare(int position) {
        currClickPosition = position;
        showSharePopupwindow();
    }

    /**
     * The row is stored for the reply handler; the non-empty check avoids indexing into an empty
     * list.
     */
    @Override
    public void onZan(int position) {
        currClickPosition = position;
        if (allDataList != null && allDataList.size() > 0) {
            int currClickCircleId = allDataList.get(position).getId();
            requestZanOrCancel(currClickCircleId);
        }
    }

    /**
     * Same detail launch as onDetail without stopping video; -1 is stored but nothing is opened.
     */
    @Override
    public void onEvaluate(int position) {
        currClickPosition = position;
        if (position == -1) {
            return;
        }
        int id = allDataList.get(position).getId();
        Intent intent = new Intent(context, CardCircleDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", getString(R.string.circle_title));
        startActivityForResult(intent, 134);

    }

    /**
     * Opens the poster's profile page with type 1; no result is expected back.
     */
    @Override
    public void onKaYouInfo(int position) {
        currClickPosition = position;
        if (position == -1) {
            return;
        }
        int userId = allDataList.get(position).getUserId();
        Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
        intent.putExtra("uid", userId);
        intent.putExtra("type", 1);
        startActivity(intent);
    }


    // 请求数据cancel
    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the HUD is cancelled and aborts every request tagged with this activity:
        // ranking, post list and share count. The follow request uses another tag and the like
        // request none, so they keep running.
        OkGo.getInstance().cancelTag(this);
    }



    // 点击item条目
    @Override
    public void onItemClick(int position) {
        // A ranking tap opens that user's profile, without the type extra used by onKaYouInfo.
        if (allActiveRankingInfoList != null && allActiveRankingInfoList.size()>0){
            CircleActiveRandingInfo in = allActiveRankingInfoList.get(position);
            int userId = in.getUserId();

            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", userId);
            startActivity(intent);
        }


    }



    //***********************************************************************************************


    // 显示发布类型弹出框
    private void showPublishTypePoppupwindow() {
        // The publish menu reuses the photo picker layout with its two choices relabelled as
        // picture-and-text post and video; both start for result 133 with the circle id and type
        // 1, so the list reloads on a successful return.
        KeyboardUtils.hideSoftInput(this); // 隐藏键盘
        View contentView = View.inflate(context, R.layout.take_photo_layout, null);
        TextView take_photo_tv = (TextView) contentView.findViewById(R.id.take_photo_tv);
        TextView galley_tv = (TextView) contentView.findViewById(R.id.galley_tv);
        TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);
        take_photo_tv.setText(getString(R.string.publish_pic_and_text));
        galley_tv.setText(getString(R.string.record_video2));

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the chosen action runs.
                if (null != popWindow) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.take_photo_tv: // 发布图文
                        Intent intent1 = new Intent(context, CardCircelPublishActivity.class);
                        intent1.putExtra("id", barsId);
                        intent1.putExtra("type",1);
                        startActivityForResult(intent1, 133);
                        break;
                    case R.id.galley_tv: // 发布视频
                        Intent intent = new Intent(context, CCPublishVideoActivity.class);
                        intent.putExtra("id", barsId);
                        intent.putExtra("type",1);
                        startActivityForResult(intent, 133);
                        break;
                    case R.id.cancel_tv:
                        popWindow.dissmiss();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(onClickListener);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true) // 背景全黑
                .setFocusable(true)    // 聚焦
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) // 设置宽高
                .create();
        // Anchored at the bottom of the refresh layout; unlike the share sheet this one is
        // focusable.
        popWindow.showAtLocation(refreshLayout.getLayout(), Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void initImmersionBar() {
        // Transparent status bar with content drawn beneath it, which is why initViewHeader adds
        // the status bar height to the nav bar and back button margins.
        ImmersionBar.with(this).fitsSystemWindows(false).fullScreen(false).transparentStatusBar().navigationBarColor(android.R.color.white).init();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves fullscreen video if it is active; otherwise it goes through myFinish
        // so the follow-change result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            myFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void myFinish(){
        // RESULT_OK is set only when a follow toggle succeeded on this screen; otherwise the
        // result is left unchanged.
        if (backIsNeedRefresh){
            setResult(RESULT_OK);
        }
        finish();
    }


    @Override
    public void onBackPressed() {
        // Same fullscreen check as onKeyDown for back presses that arrive through this path.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Video playback follows the activity lifecycle: paused here and resumed in onResume.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }


    @Override
    protected void onDestroy() {
        // 释放分享资源
        UMShareAPI.get(this).release();
        // Videos are released along with the share resources before the activity is torn down.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }


}
