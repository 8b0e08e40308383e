/*
 * Shows a paged, pull-to-refresh list of short video posts fetched from a server, optionally
 * filtered by a search word, and handles each row's actions: like, comment, share, author profile,
 * follow and blacklist. Network callbacks and EventBus messages read and write the shared
 * allDataList and the index currClickPosition set by the last row action, then hand the list back
 * to the adapter with replaceAll. A refresh resets pageNum to 1 and replaces the list, while
 * load-more increments it and appends. Cancelling the progress dialog aborts tagged requests, and
 * the video player is released when its row scrolls out of view or the fragment is destroyed.
 */
package com.peldero.cyzsportscard.view.fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.EventBusMsg.KaBoEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCKaBoLvAdapter;
import com.peldero.cyzsportscard.listener.ICCKaBoItemOperateListner;
import com.peldero.cyzsportscard.module.model.CCKaboInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.activity.kabo.KaBoPublishVideoAct;
import com.example.zhouwei.library.CustomPopWindow;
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

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡播列表
 */

public class CCKaBoListFragment extends LazyLoadFragment implements ICCKaBoItemOperateListner, DialogInterface
        .OnCancelListener {
    private final String TAG = "CCKaBoListFragment";
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private Context context;
    /**
     * Page index sent as pageNum, starting at 1. Every refresh resets it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int pageNum = 1;
    /**
     * Tells the request callbacks whether the running request replaces the list (true) or appends
     * to it (false). onSuccess, onError and onFinish all read it, so it must be set before
     * getListData is called.
     */
    private boolean isPullDownRefresh = false;
    private LinearLayout nodata_ll;
    /**
     * Index into allDataList of the row whose action was last triggered, or -1 before any.
     * Asynchronous callbacks for likes, follows, shares and comment counts apply their result to
     * this index, so a tap on another row before a callback arrives moves where that result lands.
     */
    private int currClickPosition = -1;
    /**
     * Backing list for the adapter, which receives this same instance when it is created. After
     * every in-place change it is handed to the adapter again through replaceAll.
     */
    private List<CCKaboInfo.DataBean> allDataList = new ArrayList<>();
    private CCKaBoLvAdapter ccKaBoLvAdapter;
    /**
     * Search keyword sent as searchParam. An empty string means the normal feed; a non-empty one
     * hides the publish button and loads data as soon as the activity is created.
     */
    private String word = "";
    private int searchType = -1;
    private ImageView new_kabo_iv;
    /**
     * Holds whichever popup, share or more-operate, was shown last, so click handlers dismiss the
     * one currently on screen.
     */
    private CustomPopWindow popWindow;
    /**
     * Set while an unfollow request (tag 106) or a follow request (tag 105) is running, so
     * onCancel cancels those numeric tags only when needed.
     */
    private boolean isRequestCancelFocus;
    private boolean isRequestingAddFocus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is used as the context for inflation, toasts, popups and intents
        // throughout the fragment.
        context = getActivity();
        // Makes the progress dialog report its cancellation to onCancel below, which aborts
        // running requests.
        kProgressHUD.setCancellable(this);
        // This registration is undone in onDestroy; the subscriber method is onKaboEventMsg.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_kabo_list_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        listview = (ListView) view.findViewById(R.id.listview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);
        new_kabo_iv = (ImageView) view.findViewById(R.id.new_kabo_iv);
        // A non-empty word means the list shows search results, where the publish button is
        // hidden. Otherwise the button is shown with an animated GIF loaded by Glide.
        if (!TextUtils.isEmpty(word)) {
            new_kabo_iv.setVisibility(View.INVISIBLE);
        } else {
            new_kabo_iv.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.kabo_publish_icon).into(new_kabo_iv);
        }
        // The listeners need the views found above, so this call must come after the findViewById
        // calls.
        setViewListener();
    }

    /**
     * Receives KaBoEventMsg on the main thread, so it can touch the list and adapter directly.
     * Type 1 carries a new comment count for the row at currClickPosition, type 2 reloads page 1,
     * and type 4 removes the posts whose ids are listed. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKaboEventMsg(KaBoEventMsg kaBoEventMsg) {
        if (kaBoEventMsg != null) {
            if (kaBoEventMsg.getOperatType() == 1) {
                int count = kaBoEventMsg.getCommCount();
                // The bounds check keeps an unset index (-1) or one past the end from throwing;
                // for example, with 5 rows only indexes 0 to 4 are updated.
                if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
                    allDataList.get(currClickPosition).setCommCounts(count);
                    if (ccKaBoLvAdapter != null) {
                        ccKaBoLvAdapter.replaceAll(allDataList);
                    }
                }
            } else if (kaBoEventMsg.getOperatType() == 2) {
                goRefreshData();
            } else if (kaBoEventMsg.getOperatType() == 4) {
                List<String> kaboidList = kaBoEventMsg.getKaboIds();
                if (kaboidList != null) {
                    removeKaboItems(kaboidList);
                }
            }
        }
    }


    /**
     * Drops every loaded post whose id, turned into a string, equals one of the given ids. Matches
     * are first collected in a separate list, so allDataList is never changed while it is being
     * looped over by index. With ids ["7","9"] and loaded ids 3, 7 and 9, posts 7 and 9 are
     * collected and removed, leaving 3. Nothing is removed when there is no match or the adapter
     * has not been created yet.
     */
    private void removeKaboItems(List<String> kaboidList) {
        if (kaboidList == null) {
            return;
        }
        try {
            List<CCKaboInfo.DataBean> moveNeedRemoveTempList = new ArrayList<>();

            for (int j = 0; j < kaboidList.size(); j++) {
                for (int i = 0; i < allDataList.size(); i++) {
                    String kaboid = kaboidList.get(j);
                    // getId yields an int, so appending "" turns it into a string that can be
                    // compared with the ids carried by the message.
                    String id = allDataList.get(i).getId() + "";
                    if (kaboid.equals(id)) {
                        moveNeedRemoveTempList.add(allDataList.get(i));
                    }
                }
            }

            int needRemoveKaboSize = moveNeedRemoveTempList.size();

            if (needRemoveKaboSize > 0 && ccKaBoLvAdapter != null) {
                allDataList.removeAll(moveNeedRemoveTempList);
                ccKaBoLvAdapter.replaceAll(allDataList);
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Wires the publish button, pull-to-refresh, load-more, and the scroll listener that stops the
     * playing video once its row leaves the visible range.
     */
    private void setViewListener() {
        new_kabo_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, KaBoPublishVideoAct.class);
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1 and marks the request as replacing, so onSuccess
                // clears allDataList before adding the new page.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page. If that request fails, onError steps pageNum
                // back so the same page is requested next time.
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

                // lastItem is one past the last visible row; for example, firstVisibleItem 5 with
                // 4 visible rows gives 9, covering rows 5 to 8.
                int lastItem = firstVisibleItem + visibleItemCount;
                // getPlayPosition is negative when nothing is playing, and only a player whose tag
                // is "CCKaBoLvAdapter" belongs to this list.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("CCKaBoLvAdapter")) {
                        // With header views, list positions are offset by the header, so the
                        // window is tested one lower. With firstVisibleItem 5 and lastItem 9, a
                        // position below 4 or above 8 counts as out of view. Nothing is released
                        // while firstVisibleItem is 0.
                        if (listview.getHeaderViewsCount() > 0) {
                            if (firstVisibleItem > 0 && (position < firstVisibleItem - 1 || position > lastItem - 1)) {
                                // A video in full screen keeps playing even when its row is out of
                                // view. Otherwise every video is released and the adapter is
                                // notified, so rows rebind without the old player state.
                                if (!GSYVideoManager.isFullState(getActivity())) {
                                    GSYVideoManager.releaseAllVideos();
                                    if (ccKaBoLvAdapter != null) {
                                        ccKaBoLvAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            // Without headers the kept window runs from firstVisibleItem to
                            // lastItem; for example, 5 and 9 release a video at position 4 or 10
                            // but keep one at 9.
                            if ((position < firstVisibleItem || position > lastItem)) {
                                if (!GSYVideoManager.isFullState(getActivity())) {
                                    GSYVideoManager.releaseAllVideos();
                                    if (ccKaBoLvAdapter != null) {
                                        ccKaBoLvAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Search mode loads right away. The normal feed waits for the lazy-load hooks loadData or
        // tryLoadMemoryData, which both reload page 1.
        if (!TextUtils.isEmpty(word)) {
            getListData(true);
        }
    }

    @Override
    public void onDetail(int pisition) {

    }

    /**
     * 下拉刷新数据
     */
    private void goRefreshData() {
        // Both flags are set before the request, because getListData's callbacks read them when
        // they run.
        isPullDownRefresh = true;
        pageNum = 1;
        getListData(true);
    }


    /**
     * Posts the page request and applies the response in its callbacks. isShowDialog is true for
     * every refresh. Together with isPullDownRefresh it decides whether a response replaces or
     * extends allDataList, and whether onFinish ends the refresh header or the load-more footer.
     * The request is tagged with this fragment so onCancel can abort it.
     */
    private void getListData(final boolean isShowDialog) {
        PostRequest<String> request = OkGo.<String>post("https://app.server.example/api/circle/video-list")
                .tag(this)//
                .params("userId", userId)//
                .params("token", token)

                .params("pageNum", pageNum)
                .params("searchParam", word);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Only refreshes show the progress dialog; load-more relies on the layout's footer
                // indicator.
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    // A code other than "1", a missing data array or unparsable JSON leaves the
                    // list unchanged, and a thrown exception is only logged.
                    if ("1".equals(code)) {
                        CCKaboInfo ccKaboInfo = GsonUtils.getInstance().fromJson(body, CCKaboInfo.class);
                        if (ccKaboInfo != null && ccKaboInfo.getData() != null) {
                            List<CCKaboInfo.DataBean> dataList = ccKaboInfo.getData();
                            // Every refresh path passes isShowDialog true, so either flag selects
                            // replace mode. Load-more passes false and has cleared
                            // isPullDownRefresh.
                            if (isShowDialog || isPullDownRefresh) {
                                //表示刷新
                                if (dataList.size() > 0) {
                                    listview.setVisibility(View.VISIBLE);
                                    nodata_ll.setVisibility(View.GONE);
                                    // Clearing and refilling the same instance keeps the list
                                    // object the adapter was built with.
                                    allDataList.clear();
                                    allDataList.addAll(dataList);
                                    // The adapter is created on the first non-empty refresh, with
                                    // allDataList itself and this fragment as its row action
                                    // listener. Later refreshes only hand it the list again.
                                    if (ccKaBoLvAdapter == null) {
                                        ccKaBoLvAdapter = new CCKaBoLvAdapter(context, allDataList);
                                        ccKaBoLvAdapter.setListener(CCKaBoListFragment.this);
                                        listview.setAdapter(ccKaBoLvAdapter);
                                    } else {
                                        if (ccKaBoLvAdapter != null) {
                                            ccKaBoLvAdapter.replaceAll(allDataList);
                                        }
                                    }
                                } else {
                                    listview.setVisibility(View.GONE);
                                    nodata_ll.setVisibility(View.VISIBLE);

                                }
                            } else {
                                //表示加载更多
                                allDataList.addAll(dataList);
                                // In load-more mode the page is appended even when empty; nothing
                                // is displayed if no adapter exists yet.
                                if (ccKaBoLvAdapter != null) {
                                    ccKaBoLvAdapter.replaceAll(allDataList);
                                }
                            }
                            // A page of 10 or more items keeps load-more enabled. A page of 7, for
                            // example, disables it, so no further page is requested.
                            if (dataList.size() >= 10) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only a failed load-more rolls back the increment made in onLoadMore. A failing
                // page 3, for example, leaves pageNum at 2, so the next load-more asks for page 3
                // again; a failed refresh keeps pageNum at 1.
                if (!isShowDialog && !isPullDownRefresh && pageNum > 1) {
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success and failure alike, so the dialog and the refresh indicator
                // are stopped either way.
                kProgressHUD.dismiss();
                // The stopped indicator matches the one that was started: the refresh header for
                // replacing requests, the footer for load-more.
                if (isShowDialog || isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 设置搜索条件
     *
     * @param word
     */
    public void setWord(String word) {
        // Sets the keyword without loading. When called before the view is created, it makes the
        // fragment start in search mode with the publish button hidden and an immediate load.
        this.word = word;
    }

    /**
     * 搜索数据
     *
     * @param word
     */
    public void search(String word) {
        // Replaces the keyword and reloads from page 1, so results for the previous keyword are
        // replaced rather than extended.
        this.word = word;
        goRefreshData();
    }

    @Override
    protected void loadData() {
        // Lazy-load hook. Like tryLoadMemoryData below, it always reloads from page 1 instead of
        // keeping the current list.
        goRefreshData();
    }

    @Override
    protected void tryLoadMemoryData() {
        goRefreshData();
    }

    @Override
    public void onShare(int position) {
        // The position is stored first because the share popup and the share callbacks read the
        // post at currClickPosition.
        currClickPosition = position;
        showSharePopupwindow();
    }

    @Override
    public void onZan(int position) {
        currClickPosition = position;
        // Only an empty list is guarded here, so position must be a valid index into allDataList.
        if (allDataList != null && allDataList.size() > 0) {
            int id = allDataList.get(position).getId();
            requestZanOrCancel(id);
        }
    }

    @Override
    public void onEvaluate(int position) {
        currClickPosition = position;
        // The comment sheet receives the post id, its current comment count and the session's user
        // id and token. A type 1 KaBoEventMsg later writes a new count to the row at
        // currClickPosition, which this method sets.
        if (position > -1 && position < allDataList.size()) {
            CCKaboInfo.DataBean dateBean = allDataList.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", dateBean.getId());
            bundle.putInt("count", dateBean.getCommCounts());
            bundle.putInt("user_id", userId);
            bundle.putString("token", token);
            CCKaBoEvaluateFragment fm = new CCKaBoEvaluateFragment();
            fm.setArguments(bundle);
            fm.show(getChildFragmentManager(), "kaboEvaluteFragTag");
        }
    }

    @Override
    public void onKaYouInfo(int position) {
        currClickPosition = position;
        // Opens the post author's profile screen, passing the author id as "uid" and 1 as "type".
        if (currClickPosition != -1) {
            int uid = allDataList.get(currClickPosition).getUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", uid);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onMoreOperate(int position) {
        currClickPosition = position;
        int userid = allDataList.get(position).getUserId();
        // The popup is offered only for other users' posts; on one's own post the menu does
        // nothing.
        if (userid != userId) {
            if (position != -1) {
                showMoreOperatePopupWindow(currClickPosition);
            }
        }
    }

    /**
     * 展示关注和取消关注弹框
     *
     * @param position
     */
    private void showMoreOperatePopupWindow(final int position) {
        // Hides the soft keyboard so it does not overlap the bottom popup. The follow state and
        // author id are captured when the popup opens, so the follow button acts on that snapshot.
        // The blacklist label keeps the layout's text until RongIM reports the status
        // asynchronously.
        KeyboardUtils.hideSoftInput(getActivity());
        final View contentView = View.inflate(context, R.layout.popupwindow_focus_or_cancel_layout, null);
        final TextView focus_tv = (TextView) contentView.findViewById(R.id.focus_tv);
        final TextView black_bill_tv = (TextView) contentView.findViewById(R.id.black_bill_tv);
        CCKaboInfo.DataBean dataBean = allDataList.get(position);


        final int isFocus = dataBean.getIsFocus();
        // This local shadows the userId field. Inside this method and its listener, userId is the
        // post author's id, not the signed-in user's.
        final int userId = dataBean.getUserId();

        if (isFocus == 1) {
            focus_tv.setText(getString(R.string.cancel_foucs));
        } else {
            focus_tv.setText(getString(R.string.add_foucs));
        }
        getBlackListData("" + userId, black_bill_tv);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click closes the popup before acting, so the cancel case needs nothing
                // more.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.focus_tv:
                        if (position != -1) {
                            // isFocus 0 sends a follow request and 1 an unfollow request; any
                            // other value does nothing.
                            if (isFocus == 0) {
                                requestAddFocus(userId);
                            } else if (isFocus == 1) {
                                requestCancelFocus(userId);
                            }
                        }
                        break;
                    case R.id.cancel_tv:
                        popWindow.dissmiss();
                        break;
                    case R.id.black_bill_tv:
                        // The status is queried again at click time instead of being read from the
                        // label. A blacklisted author is unblocked through the server, and anyone
                        // else is blocked. RongIM's own list changes only after the server answers
                        // with code "1". Query errors are ignored.
                        RongIM.getInstance().getBlacklistStatus("" + userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                    //状态为黑名单
                                    Log.d(TAG, "状态为黑名单");
                                    requestRemoveBlackBill(String.valueOf(userId));
                                } else {
                                    //状态为白名单
                                    Log.d(TAG, "状态为白名单");
                                    requestAddBlackBill(String.valueOf(userId));
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                            }
                        });
                        break;
                }
            }
        };
        contentView.findViewById(R.id.focus_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.black_bill_tv).setOnClickListener(listener);
        // Shown at the bottom of the refresh layout, full width and wrapping its height, with the
        // background dimmed.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的布局文件view的宽和高
                .create();
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取黑名单状态
     */
    private void getBlackListData(String targetId, final TextView black_bill_tv) {
        if (!TextUtils.isEmpty(targetId)) {
            RongIM.getInstance().getBlacklistStatus(targetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                        //状态为黑名单
                        Log.d(TAG, "状态为黑名单");
                        black_bill_tv.setText(getString(R.string.remove_black_bill));
                    } else {
                        //状态为白名单
                        Log.d(TAG, "状态为白名单");
                        black_bill_tv.setText(getString(R.string.add_black_bill));
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                }
            });
        }
    }

    /**
     * 移除黑名单
     */
    private void removeBlackBill(final String targetId) {
        // Local RongIM step run after the server has unblocked the user; both outcomes are
        // reported with a toast.
        RongIMClient.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context, getString(R.string.already_remove_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    /**
     * 加入黑名单
     */
    private void addBlackBill(final String targetId) {
        // Local RongIM step run after the server has blocked the user; the toast reports success
        // or failure.
        RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context, getString(R.string.already_add_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    /**
     * Server step of unblocking. Code "1" goes on to remove the user from RongIM's blacklist, and
     * any other code shows the server's msg. It is tagged with this fragment so onCancel can abort
     * it, and onFinish dismisses the dialog either way.
     */
    private void requestRemoveBlackBill(final String targetId) {
        OkGo.<String>post("https://app.server.example/api/report/unblack")
                .tag(this)//
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", targetId)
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
                            // If msg is absent, getString throws before the code is checked, so
                            // neither branch runs and the stack trace is printed.
                            String message = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                removeBlackBill(targetId);
                            } else {
                                ToastUtils.show(context, message);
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
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });

    }

    /**
     * Server step of blocking, mirroring requestRemoveBlackBill. Code "1" adds the user to
     * RongIM's blacklist; otherwise the server's msg is shown.
     */
    private void requestAddBlackBill(final String targetId) {
        OkGo.<String>post("https://app.server.example/api/report/black-user")
                .tag(this)//
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", targetId)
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
                            String message = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                addBlackBill(targetId);
                            } else {
                                ToastUtils.show(context, message);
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
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });

    }

    /**
     * 添加关注
     *
     * @param targetUserId
     */
    private void requestAddFocus(int targetUserId) {
        int myUserId = userId;

        // The "userId" parameter carries the author being followed, and "followerUid" the
        // signed-in user. Numeric tag 105 lets onCancel abort this request while
        // isRequestingAddFocus is set.
        PostRequest<String> request = OkGo.<String>post("https://app.server.example/api/fan/to-focus").tag(105)//
                .params("userId", targetUserId)
                .params("token", token)//
                .params("followerUid", myUserId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The flag is cleared in onFinish, which runs after success and error alike.
                isRequestingAddFocus = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // On code "1", every loaded post by the same author is marked as followed, not
                    // only the clicked one, so later popups for that author offer unfollow. The
                    // server's msg is shown whatever the code.
                    if ("1".equals(code)) {
                        if (currClickPosition != -1) {
                            allDataList.get(currClickPosition).setIsFocus(1);
                            updateIsFocusDataState(1, targetUserId);

                        }
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingAddFocus = false;
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }


    /**
     * 取消关注
     *
     * @param targetId
     */
    private void requestCancelFocus(final int targetId) {
        int myUserId = userId;

        // Mirrors requestAddFocus with tag 106 and isRequestCancelFocus. On success, every loaded
        // post by that author is set back to not followed.
        PostRequest<String> request = OkGo.<String>post("https://app.server.example/api/fan/cancel-focus").tag(106)//
                .params("userId", targetId)
                .params("token", token)//
                .params("followerUid", myUserId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestCancelFocus = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        if (currClickPosition != -1) {
                            allDataList.get(currClickPosition).setIsFocus(0);
                            updateIsFocusDataState(0, targetId);
                        }
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestCancelFocus = false;
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Sets isFocus on every loaded post whose author is targetId; for example, three posts by
     * author 42 all change together. It changes the beans only.
     */
    private void updateIsFocusDataState(int isfoucs, int targetId) {
        if (allDataList != null) {
            for (int i = 0; i < allDataList.size(); i++) {
                int changeUserId = allDataList.get(i).getUserId();
                if (targetId == changeUserId) {
                    allDataList.get(i).setIsFocus(isfoucs);
                }
            }
        }
    }

    /**
     * 请求点赞或者取消点赞
     */
    private void requestZanOrCancel(int id) {
        // Toggles the like on post id. No tag is set, so the cancelTag calls in onCancel do not
        // abort it.
        PostRequest<String> request = OkGo.<String>post("https://app.server.example/api/circle/thumbs-up")
                .params("userId", userId)//
                .params("token", token)//
                .params("circleId", id)
                .params("type", "1");

        request.execute(new StringCallback() {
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
                        if (currClickPosition != -1) {
                            // The server returns the new like count in data, and optInt yields 0
                            // if it is absent; the local isLike flips. For example, isLike 0 with
                            // data 12 becomes isLike 1 and counts 12, and isLike 1 with data 11
                            // becomes 0 and 11.
                            int data = jsonObject.optInt("data");
                            CCKaboInfo.DataBean dataBean = allDataList.get(currClickPosition);
                            int isLike = dataBean.getIsLike();
                            if (isLike == 0) {
                                dataBean.setIsLike(1);
                                dataBean.setCounts(data);
                                allDataList.set(currClickPosition, dataBean);
                                if (ccKaBoLvAdapter != null) {
                                    ccKaBoLvAdapter.replaceAll(allDataList);
                                }
                            } else if (isLike == 1) {
                                dataBean.setCounts(data);
                                dataBean.setIsLike(0);
                                allDataList.set(currClickPosition, dataBean);
                                if (ccKaBoLvAdapter != null) {
                                    ccKaBoLvAdapter.replaceAll(allDataList);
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
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 展示分享popupwindow
     */
    private void showSharePopupwindow() {
        // Listeners are attached to the content view before the popup is built. Unlike the follow
        // popup, this one is not set focusable.
        final View contentView = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的布局文件view的宽和高
                .create();
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }

    private void handelSharePopupwindowLogic(View contentView) {
        // Reads the post at currClickPosition, so onShare must set it first. The share URL carries
        // the post id and type 7; id 15, for example, gives shareId=15&type=7.
        final CCKaboInfo.DataBean dataBean = allDataList.get(currClickPosition);

        int id = dataBean.getId();
        final String url = "http://share.server.example/share/video/index.html?shareId=" + id + "&type=7";  // 卡播分享的链接

        if (dataBean != null) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.wechat_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN, dataBean.getTitle(), dataBean.getContent(), url);
                            break;
                        case R.id.friend_circel_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN_CIRCLE, dataBean.getTitle(), dataBean.getContent(), url);
                            break;
                        case R.id.qq_share_ll:
                            goShare(SHARE_MEDIA.QQ, dataBean.getTitle(), dataBean.getContent(), url);
                            break;
                        case R.id.webo_share_ll:
                            // Weibo sharing is attempted only when the Weibo app is installed;
                            // otherwise a long toast says so.
                            boolean installWeibo = UMShareAPI.get(context).isInstall(getActivity(), SHARE_MEDIA.SINA);
                            if (installWeibo) {
                                goShare(SHARE_MEDIA.SINA, dataBean.getTitle(), dataBean.getContent(), url);
                            } else {
                                ToastUtils.showForLong(context, getString(R.string.uninstall_webo_app));
                            }
                            break;
                        case R.id.copy_link_ll:
                            // The copied link gets "&isShare=true" appended, the same suffix
                            // goShare adds to every shared URL.
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            cm.setPrimaryClip(ClipData.newPlainText("Label", url + "&isShare=true"));
                            ToastUtils.show(context, context.getString(R.string.already_copy));
                            break;
                        case R.id.cancel_btn:
                            break;
                    }
                    // Runs after every case, so any button, including cancel_btn, closes the
                    // popup.
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                }
            };
            contentView.findViewById(R.id.wechat_share_ll).setOnClickListener(listener);
            contentView.findViewById(R.id.friend_circel_share_ll).setOnClickListener(listener);
            contentView.findViewById(R.id.qq_share_ll).setOnClickListener(listener);
            contentView.findViewById(R.id.webo_share_ll).setOnClickListener(listener);
            contentView.findViewById(R.id.copy_link_ll).setOnClickListener(listener);
            contentView.findViewById(R.id.cancel_btn).setOnClickListener(listener);
        }
    }

    /**
     * Hides the progress dialog if it is showing, whatever platform the share ended on; an
     * exception from dismissing is only logged.
     */
    private void dismissDialog(SHARE_MEDIA share_media) {
        try {
            if (kProgressHUD != null) {
                if (kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Shares through UMeng's ShareAction on the given platform. Only WeChat shows the progress
     * dialog when the share starts. Every outcome dismisses the dialog and shows a toast, and a
     * successful share reports the share to the server for the post at currClickPosition.
     */
    public void goShare(final SHARE_MEDIA shareMedia, String title, String content, String url) {
        ShareAction shareAction = new ShareAction(getActivity()).setPlatform(shareMedia)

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

                        if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
                            int id = allDataList.get(currClickPosition).getId();
                            // 请求统计分享数量
                            requestAddShareCount(id);
                        }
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
        // Weibo gets plain text: the app name in 【】, the title, a line break and the URL. Images
        // are attached only when the post has one, the app icon first and the post's first image
        // second. Other platforms get a web card with the title, the description and the app icon
        // as thumbnail.
        if (shareMedia == SHARE_MEDIA.SINA) {
            //微博
            String shareMsg = "【" + getString(R.string.app_name) + "】" + title + "\n" + url + "&isShare=true";
            String imageUrl = getShareImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                //设置社交平台的图片
                UMImage image = new UMImage(context, imageUrl);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                shareAction.withMedias(new UMImage(context, R.mipmap.app_icon2), image);
            }
            shareAction.withText(shareMsg);
        } else {
            UMWeb web = new UMWeb(url + "&isShare=true");
            web.setTitle(title);//标题
            UMImage umImage = new UMImage(context, R.mipmap.app_icon2);
            web.setThumb(umImage);  //缩略图
            web.setDescription(content);//描述
            shareAction.withMedia(web);
        }
        shareAction.share();

    }

    /**
     * 获取分享的卡片图片地址
     */
    private String getShareImageUrl() {
        // Returns the first URL from the post's comma-separated images, or "" when that field is
        // empty, reads "null" in any case, or anything throws. For example, "a.jpg,b.jpg" gives
        // "a.jpg", while "," splits to an empty array and also gives "".
        String shareImageUrl = "";
        try {
            List<CCKaboInfo.DataBean> dataBeans = allDataList;
            if (dataBeans != null && dataBeans.size() > 0) {
                CCKaboInfo.DataBean dataBean = dataBeans.get(currClickPosition);
                String imageUrlStr = dataBean.getImages();
                if (!TextUtils.isEmpty(imageUrlStr) && !"null".equalsIgnoreCase(imageUrlStr)) {
                    if (imageUrlStr.contains(",")) {
                        //分割
                        String[] images = imageUrlStr.split(",");
                        if (images != null && images.length > 0) {
                            shareImageUrl = images[0];
                        }
                    } else {
                        shareImageUrl = imageUrlStr;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return shareImageUrl;
    }

    /**
     * 请求统计分享数量
     */
    private void requestAddShareCount(int id) {
        // Reports one completed share to the server. On code "1", the local share count of the
        // post at currClickPosition is raised by one rather than reread from the server.
        PostRequest<String> request = OkGo.<String>post("https://app.server.example/api/circle/share-count")
                .tag(this)//
                .params("userId", userId)//
                .params("token", token)
                .params("circleId", id);

        request.execute(new StringCallback() {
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
                        CCKaboInfo.DataBean dataBean = allDataList.get(currClickPosition);
                        int shareCount = dataBean.getShareCount();
                        shareCount++;
                        dataBean.setShareCount(shareCount);
                        allDataList.set(currClickPosition, dataBean);
                        if (ccKaBoLvAdapter != null) {
                            ccKaBoLvAdapter.replaceAll(allDataList);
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
     * Called when the progress dialog is cancelled. The follow requests use numeric tags and are
     * cancelled only while their flags show them running. Every request tagged with this fragment
     * (the list, blacklist and share-count requests) is cancelled as well.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (isRequestCancelFocus) {
            OkGo.getInstance().cancelTag(106);
        }

        if (isRequestingAddFocus) {
            OkGo.getInstance().cancelTag(105);
        }
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the playing video when the fragment leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases all players and unregisters the EventBus subscriber added in onCreate; the
        // isRegistered check keeps unregister from running on a subscriber that is not registered.
        GSYVideoManager.releaseAllVideos();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
