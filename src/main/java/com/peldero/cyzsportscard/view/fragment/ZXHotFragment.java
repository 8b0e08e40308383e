/*
 * Shows a paged list of hot info posts fetched from the server, with pull-to-refresh, load-more
 * and an optional keyword search, and handles the adapter's per-item callbacks for opening
 * details, opening the author's page and following or unfollowing the author. The list data lives
 * in allDataList, which is handed to the adapter, and every position received from the adapter
 * indexes into it. Paging depends on pageNo, isPullDownRefresh and currTimeMill together.
 * Refreshes replace the list and load-more appends to it. Outside callers switch the adapter into
 * a selection mode and then trigger batch push-hot, delete or topping requests, and the fragment
 * reports selection and result state back through EventBus messages. Video playback is released
 * when the playing row scrolls out of view, when the fragment becomes hidden and when it is
 * destroyed.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.EventBusMsg.ShowCardOperateEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NCircleShowCardLvAdatper;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateMsgInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.utils.EventUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.activity.ZiXunWebDetailActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the adapter's item listener when the adapter is first created, so every item
 * callback below receives a position into allDataList.
 */
public class ZXHotFragment extends LazyLoadFragment implements NIShowCardItemOperateListener {

    private ListView listview;
    private LinearLayout nodata_ll;
    private NCircleShowCardLvAdatper adatper;
    private final String TAG = "ZXHotFragment";
    private SmartRefreshLayout refreshLayout;
    /**
     * Passed as-is to the filter dialog together with allBallTypeNameList; this fragment only
     * reads it.
     */
    private int[] filterPositions = {-1, -1, 0, 0};
    private int[] contentTypes = {2, 3};
    /**
     * Replaced as a whole by a non-empty category response from getShowCardTypeList.
     */
    private List<ShowCardTypeInfo> allCardTypeList = new ArrayList<>();
    /**
     * Category names, in the same order as allCardTypeList, so index i in the dialog matches
     * allCardTypeList entry i.
     */
    private List<String> allBallTypeNameList = new ArrayList<>();
    /**
     * Page to request next. It starts at 1, is reset to 1 by every refresh, and is incremented
     * before a load-more request. It is decremented again if that request fails.
     */
    private int pageNo = 1;
    /**
     * True for refresh loads, false for load-more. The response handler reads it to choose between
     * replacing and appending, and onFinish reads it to choose finishRefresh or finishLoadMore.
     */
    private boolean isPullDownRefresh = false;
    /**
     * The same list object is passed to the adapter and to replaceAll, so it is updated in place
     * rather than reassigned.
     */
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    private int currClickPosition; // 当前被点击的position
    private CustomPopWindow popWindow;
    /**
     * Captured when page 1 is requested and sent unchanged with every later page of that same
     * listing.
     */
    private long currTimeMill = 0; // 当前的时间毫秒数

    /**
     * When non-empty, the list request carries search parameters and every refresh shows the
     * progress HUD.
     */
    private String word = "";
    private int searchType = -1;
    /**
     * One shared message object that is mutated and re-posted for the delete-count and
     * topping-button events.
     */
    private ShowCardOperateEventMsg scOperateEventMsg = new ShowCardOperateEventMsg();
    private List<SCAppreciateMsgInfo> allAppreciateMsgList = new ArrayList<>(); // 鉴赏的信息集合
    /**
     * Holds indexes into allAppreciateMsgList. It is copied in by doPushHotOperate and read again
     * when the request is built and when it succeeds.
     */
    private List<Integer> allCheckedPositionList = new ArrayList<>(); // 所有的选中item的position集合

    public ZXHotFragment() {

    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    /**
     * Restarts the listing from page 1 with the new keyword. Because the word is set first,
     * goRefeshData sees it and shows the HUD.
     */
    public void search(String word) {
        this.word = word;
        goRefeshData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_zx_hot_layout, container, false);
    }

    /**
     * The views must be looked up before setViewListener runs, because it attaches listeners to
     * refreshLayout and listview.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listview = view.findViewById(R.id.listview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        setViewListener();
    }

    private void setViewListener() {
        // The HUD is inherited and may not exist yet, so the cancel hook is installed only when it
        // does.
        if (this.kProgressHUD != null) {
            kProgressHUD.setCancellable(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Cancelling the HUD cancels every request tagged with this fragment, the
                    // category request included.
                    OkGo.getInstance().cancelTag(ZXHotFragment.this);
                }
            });
        }

        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // goRefeshData resets the same two fields again, so pull-down behaves exactly like
                // any other full refresh.
                pageNo = 1;
                isPullDownRefresh = true;
                goRefeshData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request is sent. The error and failure branches
                // of getListData undo this so that the same page is retried next time.
                pageNo++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        // Stops an inline video once its row leaves the visible range of this list.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // lPos is the index just after the last visible row. For example, firstVisibleItem
                // 3 with 4 visible rows gives fPos 3 and lPos 7.
                int fPos = firstVisibleItem;
                int lPos = firstVisibleItem + visibleItemCount;
                // The check runs only while the video manager reports a play position of 0 or
                // more.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // 对应的播放列表TAG
                    String playTag = GSYVideoManager.instance().getPlayTag();
                    // Only players that registered with this tag are considered, so videos from
                    // other lists are left alone.
                    if (playTag.equals("NCShowCardLvAdatper")) {
                        /**
                         * 如果当前列表添加了头部,lPos 和 fPos的位置需要去掉因为添加头部导致的位置计算错乱
                         */
                        boolean hasHeader = listview.getHeaderViewsCount() > 0;
                        if (hasHeader) {
                            lPos--;
                            fPos--;
                        }
                        // With a header, a negative fPos means the header is on screen, and the
                        // video is then kept. Otherwise the video is released when its position
                        // falls outside fPos..lPos, unless the player is in full-screen state.
                        if ((!hasHeader || fPos >= 0)
                                && (position < fPos || position > lPos)
                                && !GSYVideoManager.isFullState(getActivity())) {
                            // After releasing, the adapter is refreshed so the row redraws without
                            // the player.
                            GSYVideoManager.releaseAllVideos();
                            if (adatper != null) {
                                adatper.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The first load and a reload from memory both perform a full refresh from page 1 with the HUD
     * requested.
     */
    @Override
    protected void loadData() {
        // 做些数据请求
        goRefeshData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        goRefeshData(true);
    }

    /**
     * A keyword set through setWord before this point triggers an immediate search refresh.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!TextUtils.isEmpty(word)) {
            goRefeshData(true);
        }
    }

    /**
     * Every full refresh goes through here. It sets page 1 and marks the load as a refresh, so the
     * response replaces the list instead of appending.
     */
    private void goRefeshData(boolean isShowProgressHud) {
        pageNo = 1;
        isPullDownRefresh = true;
        // A search always shows the HUD, whatever the caller asked for.
        if (!TextUtils.isEmpty(word)) {
            getListData(true);
        } else {
            getListData(isShowProgressHud);
        }
    }

    /**
     * Posts one page request tagged with this fragment, so cancelTag(this) can abort it.
     * isShowProgressHud and isPullDownRefresh are both read again in the callbacks.
     */
    private void getListData(final boolean isShowProgressHud) {
        PostRequest postRequest = OkGo.post("https://api.cardapp.example/api/circle/get-circle-msgs")
                .tag(this)
                .params("userId", userId)
                .params("token", token);

        // Only page 1 takes a new timestamp. For example, page 1 sent at time T is followed by
        // pages 2 and 3 that also send T.
        if (pageNo == 1) {
            currTimeMill = System.currentTimeMillis();
        }

        postRequest.params("timeMillis", currTimeMill) // 需要按照一个时间参数进行查询
                .params("pageNo", pageNo);
        // Search parameters are added only for a non-empty keyword; otherwise the plain hot
        // listing is requested.
        if (!TextUtils.isEmpty(word)) {
            postRequest.params("searchParam", word);
            postRequest.params("searchType", 1);
        }
        postRequest.params("tagId", ""); // 标签ID
        postRequest.params("cateId", "");
        postRequest.params("cardType", ""); // 卡片类型

        // These values are fixed and are sent on every list request, whatever the page or keyword.
        postRequest.params("orderType", 2);
        postRequest.params("isHot", ""); // 是否是热帖
        postRequest.params("infoType", 2);
        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The HUD is shown only for loads that asked for it, but onFinish dismisses it in
                // every case.
                if (isShowProgressHud) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The code is compared as the string "1". A body without a code key throws
                    // JSONException, which the catch below only prints.
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        List<CCShowCardInfo.DataBean> tmpDataList = new ArrayList<>();
                        // The whole body is parsed with Gson. A null result or null data leaves
                        // tmpDataList empty, which the branches below treat as an empty page.
                        CCShowCardInfo scListInfo = GsonUtils.getInstance().fromJson(json, CCShowCardInfo.class);
                        if (scListInfo != null && scListInfo.getData() != null) {
                            List<CCShowCardInfo.DataBean> data = scListInfo.getData();
                            tmpDataList.addAll(data);
                        }

                        // Refresh loads take this branch and replace the list. Only load-more,
                        // which sets isPullDownRefresh to false and passes no HUD, reaches the
                        // else branch, which appends the page to allDataList.
                        if (isShowProgressHud || isPullDownRefresh) {
                            // On an empty refresh, the empty-state view is shown and the list is
                            // hidden. allDataList and the adapter keep their previous contents.
                            if (tmpDataList.size() > 0) {
                                nodata_ll.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                                allDataList.clear();
                                allDataList.addAll(tmpDataList);
                                // The adapter is created on the first non-empty refresh, bound to
                                // allDataList, with more-operations enabled and this fragment as
                                // the listener. Later refreshes reuse it through replaceAll.
                                if (adatper == null) {
                                    adatper = new NCircleShowCardLvAdatper(context, allDataList);
                                    adatper.setShowMoreOpetate(true);
                                    adatper.setListener(ZXHotFragment.this);
                                    listview.setAdapter(adatper);
                                } else {
                                    adatper.replaceAll(allDataList);
                                }

                                // A full page of at least ten items allows further loading. For
                                // example, a refresh returning 7 items disables load-more, and a
                                // third page returning 4 items does the same in the check below.
                                if (tmpDataList.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                nodata_ll.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                            }
                            // After a refresh the list scrolls back to the top, so the new first
                            // item is in view.
                            listview.smoothScrollToPositionFromTop(0, 0);
                        } else {
                            // 加载更多，追加到原有数据后面
                            allDataList.addAll(tmpDataList);
                            if (adatper != null) {
                                adatper.replaceAll(allDataList);
                            }
                        }
                        // 此处是设置是否可以加载更多的
                        if (tmpDataList.size() >= 10) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        // A server-side failure on load-more rolls the page back. For example, a
                        // failed request for page 3 leaves pageNo at 2. Refresh loads always
                        // restart at page 1, so they need no rollback.
                        if (!isShowProgressHud && !isPullDownRefresh) {
                            pageNo--;
                        }
                        // The server's message is shown only for non-success codes on this
                        // request.
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (Exception e) {
                    // Any parsing or view-update exception is only printed, and the list keeps its
                    // current state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error on load-more rolls the page back, the same way as a server
                // failure.
                if (!isShowProgressHud && !isPullDownRefresh) {
                    pageNo--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // isPullDownRefresh is read from the field when the request finishes, and it
                // decides which spinner the refresh layout stops.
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
     * 获取展示卡片的类型列表
     */
    public void getShowCardTypeList(final boolean isShowPopWindow) {
        // Tagged with the fragment, so onDestroy cancels this request.
        OkGo.<String>post("https://api.cardapp.example/api/circle/show-category")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {

                    // getShowCardTypeList fetches the category list, stores it together with its
                    // names, and, when asked, opens the filter dialog once data exists. The HUD is
                    // tied to that same flag.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (isShowPopWindow) {
                            if (kProgressHUD != null) {
                                if (!kProgressHUD.isShowing()) {
                                    kProgressHUD.show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // parseSCTypeJson returns a list in every case, and the list is empty when
                        // the code is not "1" or the JSON is invalid.
                        List<ShowCardTypeInfo> typeBeans = parseSCTypeJson(body);
                        // An empty result keeps the previously stored categories and opens no
                        // dialog.
                        if (typeBeans != null) {
                            if (typeBeans.size() > 0) {
                                // 需要将当前得到的数据装换成当前我们需要用的数据
                                allCardTypeList.clear();
                                allCardTypeList.addAll(typeBeans);
                                // The names are rebuilt from the newly stored categories so that
                                // both lists stay index-aligned.
                                List<String> data = convertBallTypeBeanToBallTypeNames();
                                if (data != null) {
                                    allBallTypeNameList.clear();
                                    allBallTypeNameList.addAll(data);
                                }
                                // The dialog opens only after the name list has been filled,
                                // because it is built from that list.
                                if (isShowPopWindow) {
                                    showFilterDilaogFragment();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dismissal mirrors onStart, so a HUD shown by another request is left
                        // alone when no popup was requested.
                        if (isShowPopWindow) {
                            if (kProgressHUD != null) {
                                kProgressHUD.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Keeps the category order, so the name at index i comes from allCardTypeList entry i.
     */
    private List<String> convertBallTypeBeanToBallTypeNames() {
        List<String> typeDatas = new ArrayList<>();
        for (int i = 0; i < allCardTypeList.size(); i++) {
            ShowCardTypeInfo ballTypeBean = allCardTypeList.get(i);
            typeDatas.add(ballTypeBean.getCateName());
        }
        return typeDatas;
    }

    /**
     * Each array element is serialized back to a string and parsed with Gson separately. A
     * JSONException stops the loop, and the items parsed before it are still returned.
     */
    private List<ShowCardTypeInfo> parseSCTypeJson(String json) {
        List<ShowCardTypeInfo> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if ("1".equals(code)) {
                Gson gson = GsonUtils.getInstance();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i ++) {
                    JSONObject subJson = jsonArray.getJSONObject(i);
                    ShowCardTypeInfo info = gson.fromJson(subJson.toString(), ShowCardTypeInfo.class);
                    list.add(info);
                }
            }
        } catch (JSONException e) {
            // The error is printed and the partial or empty list is returned, never null.
            e.printStackTrace();
        }
        return list;
    }

    public void showFilterDilaogFragment() {
        NShowCardFilterDialogFragment dialogFragment = new NShowCardFilterDialogFragment();
        // The dialog receives the live filterPositions array and the current name list, so a later
        // category refresh changes the list it was given.
        dialogFragment.setMyArguments(2,  filterPositions, allBallTypeNameList);
        dialogFragment.show(getChildFragmentManager(), "cc_fitler_frag");
    }

    /**
     * Builds a bottom popup offering follow or unfollow for the author of the post at position.
     * The divider and blacklist entry are hidden, so only the follow and cancel actions are
     * visible.
     */
    private void showMoreOperatePopupWindow(final int position) {
        // The soft keyboard is closed first so it does not cover the bottom popup.
        KeyboardUtils.hideSoftInput(getActivity()); // 关闭软键盘

        View view = View.inflate(context, R.layout.popupwindow_focus_or_cancel_layout, null);

        TextView focusTv = (TextView) view.findViewById(R.id.focus_tv); // 关注或取消关注
        View focusDividerView = view.findViewById(R.id.focus_divider_view);
        TextView blackBillTv = (TextView) view.findViewById(R.id.black_bill_tv); // 拉入黑名单
        focusDividerView.setVisibility(View.GONE);
        blackBillTv.setVisibility(View.GONE);

        final CCShowCardInfo.DataBean bean = allDataList.get(position);
        final int isFocus = bean.getIsFocus(); // 1--关注 0--取消
        // This local shadows the fragment's userId field and holds the post author's id, which the
        // click handler passes as the target.
        final int userId = bean.getUserId();

        // The label reflects the follow state at the moment the popup opens. A value of 1 offers
        // cancel, and any other value offers follow.
        if (isFocus == 1) {
            focusTv.setText(getString(R.string.cancel_foucs));
        } else {
            focusTv.setText(getString(R.string.add_foucs));
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed before any action runs, so the confirmation dialog or HUD is
                // not drawn under it.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                int vId = view.getId();
                switch (vId) {
                    case R.id.focus_tv:
                        if (position != -1) {
                            // A state of 0 follows at once, while 1 first asks for confirmation.
                            // Other values do nothing.
                            if (isFocus == 0) {
                                requestAddFocus(userId);
                            } else if (isFocus == 1) {
                                showCancelFocusDialog(userId);
                            }
                        }
                        break;
                    case R.id.cancel_tv:
                        popWindow.dissmiss();
                        break;
                    // The blacklist entry is hidden above and has no action.
                    case R.id.black_bill_tv:
                        break;
                }
            }
        };
        view.findViewById(R.id.focus_tv).setOnClickListener(onClickListener);
        view.findViewById(R.id.cancel_tv).setOnClickListener(onClickListener);
        view.findViewById(R.id.black_bill_tv).setOnClickListener(onClickListener);
        // Kept in popWindow so the click handler can close it. It is full-width with wrapped
        // height and darkens the background while it is shown.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
        // Anchored to the bottom of refreshLayout, the layout that hosts the list.
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM,0,0);
    }

    /**
     * 执行关注操作
     *
     * @param targetId 被关注用户的ID
     */
    private void requestAddFocus(int targetId) {
        // The target user is sent as userId, and the signed-in user (the inherited userId field)
        // is sent as followerUid.
        OkGo.<String>post("https://api.cardapp.example/api/fan/to-focus")
                .tag(this)
                .params("userId", targetId)
                .params("token", token)
                .params("followerUid", userId) // 关注者的ID
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                // On success the clicked row is marked as followed, and then every
                                // row by the same author is marked too, so all their posts show
                                // the new state.
                                if (currClickPosition != -1) {
                                    CCShowCardInfo.DataBean info = allDataList.get(currClickPosition);
                                    info.setIsFocus(1);
                                    updateIsFocusDataState(1, targetId);
                                }
                            }
                            // The server message is shown for both success and failure codes.
                            ToastUtils.show(context, msg);
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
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
     * Shows a confirmation dialog with a custom view. Confirming closes it and sends the unfollow
     * request for targetUserId, while cancelling only closes it.
     */
    private void showCancelFocusDialog(int targetUserId) {
        final View dialogView = View.inflate(context, R.layout.dialog_cancel_focues_layout, null);
        TextView titleTv = (TextView) dialogView.findViewById(R.id.title_tv);
        TextView contentTv = (TextView) dialogView.findViewById(R.id.content_tv);
        TextView okTv = (TextView) dialogView.findViewById(R.id.ok_tv);
        TextView cancelTv = (TextView) dialogView.findViewById(R.id.cancel_tv);
        titleTv.setText(getString(R.string.n_confirm_cancel_focus));
        // The content line is intentionally left blank, so only the title carries the question.
        contentTv.setText("");
        okTv.setText(getString(R.string.comfirm));
        cancelTv.setText(getString(R.string.cacel));

        AlertDialog loginDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        final AlertDialog alertDialog = loginDialog;
        loginDialog.show();

        // The window is adjusted after show(), on the dialog's live window. It gets a transparent
        // background and a fixed width taken from a dimension resource.
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.qb_px_280);
        dialogWindow.setAttributes(layoutParams);

        // 取消
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // 确定,调用接口取消关注
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the request so the HUD shown in onStart is not
                // hidden behind it.
                alertDialog.dismiss();
                requestCancelFocus(targetUserId);
            }
        });
    }

    /**
     * 执行取消关注操作
     *
     */
    private void requestCancelFocus(int targetId) {
        // This mirrors requestAddFocus against the cancel endpoint, with the same parameter roles
        // for target and follower.
        OkGo.<String>post("https://api.cardapp.example/api/fan/cancel-focus")
                .tag(this)
                .params("userId", targetId)
                .params("token", token)
                .params("followerUid", userId)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // On success the clicked row and every other row by the same author
                            // are set to not followed.
                            if ("1".equals(code)) {
                                if (currClickPosition != -1) {
                                    CCShowCardInfo.DataBean info = allDataList.get(currClickPosition);
                                    info.setIsFocus(0);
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
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    /**
     * Sets the follow flag on every loaded row whose author matches userId. For example, three
     * posts by author 42 all change together. No adapter refresh is triggered here.
     */
    private void updateIsFocusDataState(int isFocus, int userId) {
        if (allDataList == null) return;
        for (int i = 0; i < allDataList.size(); i ++) {
            int tempUserId = allDataList.get(i).getUserId();
            if (userId == tempUserId) {
                allDataList.get(i).setIsFocus(isFocus);
            }
        }
    }

    /**
     * The like, evaluate, share and onTouDou callbacks have empty bodies, so these taps have no
     * effect in this list.
     */
    @Override
    public void onZan(int position) {

    }

    @Override
    public void onEvaluate(int position) {

    }

    @Override
    public void onShare(int position) {
    }

    @Override
    public void onTouDou(int position) {

    }

    /**
     * Records the tapped row, then continues only when EventUtils.isFastClick() returns true and
     * the position is not -1.
     */
    @Override
    public void onDetail(int position) {
        currClickPosition = position;
        if (EventUtils.isFastClick() && (currClickPosition != -1)) {
            // Only card types 5, 6 and 7 that carry news data open the web detail page. Every
            // other type does nothing here.
            boolean isXinpOrHang = isXinpOrHang(allDataList.get(position).getCardType());
            if (isXinpOrHang) { // 这种情况去资讯动态的详情页
                CCShowCardInfo.TbNewsData tbNews = allDataList.get(position).getTbNews();
                if (tbNews != null) {
                    // The detail page receives id, title and web_url inside a bundle stored under
                    // the extra "data", with the extra "type" set to 14.
                    Intent goDetailIntent = new Intent(context, ZiXunWebDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", tbNews.getId());
                    bundle.putString("title", tbNews.getTitle());
                    bundle.putString("web_url", tbNews.getUrl());
                    goDetailIntent.putExtra("data", bundle);
                    goDetailIntent.putExtra("type", 14);
                    startActivity(goDetailIntent);
                }
            }
        }
    }

    /**
     * Opens the post author's dynamic page, passing the author's id as uid and 2 as type.
     */
    @Override
    public void onKaYouInfo(int position) {
        currClickPosition = position;
        if (position != -1) {
            // 她人卡邮信息详情
            int userId = allDataList.get(position).getUserId();
            Intent goKayouInfo = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            goKayouInfo.putExtra("uid", userId);
            goKayouInfo.putExtra("type", 2);
            startActivity(goKayouInfo);
        }
    }

    /**
     * Posts written by the signed-in user are ignored, and any other author gets the follow popup.
     */
    @Override
    public void onMoreOperate(int position) {
        currClickPosition = position;
        // 点击更多操作，首先判断点击的是谁的？如果是自己当前的就不做操作，否则就操作
        CCShowCardInfo.DataBean info = allDataList.get(position);
        int uid = info.getUserId();
        if (uid == userId) return;
        if (currClickPosition != -1) {
            showMoreOperatePopupWindow(currClickPosition);
        }
    }

    @Override
    public void onVoteOptionOperate(int position, int optionPosition) {
    }

    @Override
    public void onMultiPicTextVote(int position, int optionPosition) {

    }

    @Override
    public void onPKPicTextVote(int position, int optionPosition) {

    }

    @Override
    public void onTopicDetail(int position) {

    }

    @Override
    public void onPKOperate(int position, int operateType) {

    }

    /**
     * Called as rows are checked in selection mode. It records the row and posts events telling
     * the host which action buttons and counts to show.
     */
    @Override
    public void onSelectedItemCount(int position, int selectedItemCount, boolean isChecked) {
        currClickPosition = position;
        // In topping mode, a topped row that gets checked posts type 3 (show cancel-topping).
        // Every other case posts type 2. For example, checking an untopped row gives 2, and
        // unchecking a topped row also gives 2.
        if (adatper != null && adatper.isTopping()) {
            boolean isTopping = false;
            CCShowCardInfo.DataBean bean = allDataList.get(position);
            int isTop = bean.getIsTop();
            if (isTop == 1) { // 当前已经被置顶了，那么就需要取消置顶操作
                if (isChecked) {
                    isTopping = true;
                }
            }
            sendShowCardTopEventBus(isTopping);
        }
        // In delete mode, every check change re-posts the current selected count.
        if (adatper != null && adatper.isDelete()) {
            sendShowCardDelEventBus();
        }
    }

    /**
     * Posts a new message of type 4 after a successful push-hot request.
     */
    private void sendPushHotEventBus() {
        ShowCardOperateEventMsg msg = new ShowCardOperateEventMsg();
        msg.setOperateType(4);
        EventBus.getDefault().post(msg);
    }

    /**
     * The count comes from the adapter's checked positions and is 0 before any adapter exists. It
     * is posted on the shared message object with type 1.
     */
    private void sendShowCardDelEventBus() {
        int itemCount = 0;
        if (adatper != null) {
            List<Integer> checkPositionList = adatper.getCheckPositionList();
            itemCount = checkPositionList.size(); // 当前选中的item数量
        }
        scOperateEventMsg.setOperateType(1); // 1--删除
        scOperateEventMsg.setSelectedItemCount(itemCount);
        EventBus.getDefault().post(scOperateEventMsg);
    }

    private void sendShowCardTopEventBus(boolean isTopping) {
        // The shared message is created again if it has been cleared.
        if (scOperateEventMsg == null) {
            scOperateEventMsg = new ShowCardOperateEventMsg();
        }
        scOperateEventMsg.setOperateType(isTopping ? 3 : 2); // 2--展示置顶按钮 3--展示取消置顶按钮
        EventBus.getDefault().post(scOperateEventMsg);
    }

    /**
     * 选中框显示
     */
    public void isShowCheckBox(boolean isPush, boolean isTopping, boolean isDelete, boolean isPushHot) {
        // This does nothing until the first non-empty refresh has created the adapter.
        if (adatper != null) {
            adatper.isShowCheckBox(isPush, isTopping, isDelete, isPushHot);
        }
    }

    /**
     * 保存鉴赏信息标签,之后调用接口然后更新列表的数据
     */
    public void doPushHotOperate(List<SCAppreciateMsgInfo> allAppreciateMsgList, List<Integer> allCheckedPositionList) {
        // An empty tag selection stops here with a toast, before any state is copied.
        if (allCheckedPositionList != null && allCheckedPositionList.size() == 0) {
            ToastUtils.show(context, getString(R.string.please_appreciate_item));
            return;
        }
        // Both lists are copied into fields because the tag ids are read while the request is
        // built and the tag names are read in the success callback.
        if (allAppreciateMsgList != null) {
            this.allAppreciateMsgList.clear();
            this.allAppreciateMsgList.addAll(allAppreciateMsgList);
        }
        this.allCheckedPositionList.clear();
        this.allCheckedPositionList.addAll(allCheckedPositionList);

        // At least one post must be checked in the adapter; otherwise a toast is shown and no
        // request is sent.
        if (adatper != null && adatper.getCheckPositionList().size() > 0) {
            doPushOrDeleteCardLogic(PushOrDelCardEnums.PUSH);
        } else {
            ToastUtils.show(context, getString(R.string.select_push_hot_content));
        }
    }

    /**
     * 执行删除操作
     */
    public void doDeleteOperate() {
        // Requires at least one checked post before a delete request is sent.
        if (adatper != null && adatper.getCheckPositionList().size() > 0) {
            doPushOrDeleteCardLogic(PushOrDelCardEnums.DELETE);
        } else {
            ToastUtils.show(context, getString(R.string.select_delete_hot_content));
        }
    }

    /**
     * 执行推荐热门操作或者删除操作的逻辑
     */
    private void doPushOrDeleteCardLogic(PushOrDelCardEnums enums) {
        // Nothing is sent when none of the checked positions maps to a loaded post.
        if (allAppreciateMsgList == null) return;
        List<String> ids = getSelectedItemIds();
        if (ids.size() > 0) {
            if (enums == PushOrDelCardEnums.PUSH) {
                requestPushHotOrDelData(ids, PushOrDelCardEnums.PUSH);
            } else if (enums == PushOrDelCardEnums.DELETE) {
                requestPushHotOrDelData(ids, PushOrDelCardEnums.DELETE);
            }
        }
    }

    /**
     * 发起置顶或者取消置顶操作
     */
    public void doToppingOperate() {
        // Requires at least one checked post, but the post acted on is the row recorded in
        // currClickPosition.
        if (adatper != null && adatper.getCheckPositionList().size() > 0) {
            CCShowCardInfo.DataBean bean = allDataList.get(currClickPosition);
            int circleId = bean.getId();
            int isTop = bean.getIsTop();
            // Topping flips the current state: a topped post is sent topFlag 0, and any other post
            // is sent topFlag 1.
            if (isTop == 1) { // 当前已经被置顶了，那么就需要取消置顶操作
                requestToppingOrCancel(circleId, false);
            } else {
                requestToppingOrCancel(circleId, true);
            }
        } else {
            ToastUtils.show(context, getString(R.string.select_tooping_tiezi));
        }
    }

    /**
     * PUSH and DELETE select the editType sent by requestPushHotOrDelData.
     */
    private enum PushOrDelCardEnums {
        PUSH, DELETE, TOPPING
    }

    /**
     * 获取被选中item的帖子ID列表
     * @return
     */
    private List<String> getSelectedItemIds() {
        // Maps the adapter's checked positions to post ids as strings, in check order.
        List<String> ids = new ArrayList<>();
        if (allAppreciateMsgList == null) return ids;
        List<Integer> checkPositionList = adatper.getCheckPositionList();
        if (checkPositionList != null && checkPositionList.size() > 0) {
            for (int i = 0; i < checkPositionList.size(); i++) {
                int position = checkPositionList.get(i);
                // Positions outside allDataList are skipped. For example, checks [0, 5] on a
                // 3-item list yield only the id of item 0.
                if (position >= 0 && position < allDataList.size()) {
                    CCShowCardInfo.DataBean bean = allDataList.get(position);
                    int circleId = bean.getId();
                    ids.add(String.valueOf(circleId));
                }
            }
        }
        return ids;
    }

    /**
     * 获取当前选中的鉴赏标签的ID
     * @return
     */
    private String getAppreciateMsgIds() {
        // Joins the ids of the selected tags with commas, in the order the positions were checked.
        // For example, positions [2, 0] with ids 17 and 4 give "17,4", and an empty selection
        // gives "".
        StringBuffer tagIdsBuff = new StringBuffer();
        if (allCheckedPositionList != null) {
            for (int i = 0; i < allCheckedPositionList.size(); i++) {
                int checkPosition = allCheckedPositionList.get(i);
                SCAppreciateMsgInfo scAppreciateMsgInfo = allAppreciateMsgList.get(checkPosition);
                int id = scAppreciateMsgInfo.getId();
                tagIdsBuff.append(String.valueOf(id));
                if (i < allCheckedPositionList.size() - 1) {
                    tagIdsBuff.append(",");
                }
            }
        }
        return tagIdsBuff.toString();
    }

    /**
     * 获取当前选中的鉴赏标签名称
     * @return
     */
    private String getAppreciateMsgTagNames() {
        // Builds the same comma-joined form from the tag names. This string is stored on each
        // pushed post.
        StringBuffer tagsBuff = new StringBuffer();
        if (allCheckedPositionList != null) {
            for (int i = 0; i < allCheckedPositionList.size(); i++) {
                int checkPosition = allCheckedPositionList.get(i);
                SCAppreciateMsgInfo scAppreciateMsgInfo = allAppreciateMsgList.get(checkPosition);
                String tag = scAppreciateMsgInfo.getTag();
                tagsBuff.append(tag);
                if (i < allCheckedPositionList.size() - 1) {
                    tagsBuff.append(",");
                }
            }
        }
        return tagsBuff.toString();
    }

    /**
     * 调用请求推荐热门或者删除接口,
     * @param ids 当前选中的卡片的ID列表
     */
    private void requestPushHotOrDelData(List<String> ids, final PushOrDelCardEnums enums) {
        // One admin-edit request covers both operations. The id list is attached as URL parameters
        // under the key ids, and the other fields are sent as form parameters.
        PostRequest request = OkGo.post("https://api.cardapp.example/api/circle/admin-edit")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .addUrlParams("ids", ids);

        if (enums == PushOrDelCardEnums.PUSH) {
            request.params("editType", 1); // 1--鉴赏推送 3--删除
            String tagIds = getAppreciateMsgIds();
            // tagIds is sent in both branches, as an empty string when no tag is selected.
            if (!TextUtils.isEmpty(tagIds)) {
                request.params("tagIds", tagIds);
            } else {
                request.params("tagIds", "");
            }
        } else if (enums == PushOrDelCardEnums.DELETE) {
            request.params("editType", 3); // 1--鉴赏推送 3--删除
        }
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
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
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        // 操作成功，第一步更新当前选中item的数据，第二步同时将数据更新到listview列表上, 第三步更新选中的数量
                        if (enums == PushOrDelCardEnums.PUSH) { // 将热门更新为1，即可
                            // On push success, every checked post is marked hot and receives the
                            // full joined tag-name string. The adapter is then refreshed and a
                            // type 4 event is posted.
                            String tagNames = getAppreciateMsgTagNames(); // 获取到当前鉴赏标签的名字
                            List<Integer> checkPositionList = adatper.getCheckPositionList();
                            for (Integer position : checkPositionList) {
                                CCShowCardInfo.DataBean dataBean = allDataList.get(position);
                                dataBean.setIsHot(1);
                                dataBean.setTags(tagNames); // 追加鉴赏标签的信息
                            }
                            adatper.replaceAll(allDataList);

                            sendPushHotEventBus(); // 发送推荐热门更新操作
                        } else if (enums == PushOrDelCardEnums.DELETE) { // 将数据删除即可
                            if (adatper != null) {
                                List<Integer> checkPositionList = adatper.getCheckPositionList();
                                // Rows are collected first and removed in one call, so earlier
                                // removals do not shift later positions. For example, removing
                                // index 1 first would move the old index 3 to 2.
                                List<CCShowCardInfo.DataBean> removeList = new ArrayList<>();
                                for (Integer position : checkPositionList) {
                                    if (position >= 0 && position < allDataList.size()) {
                                        CCShowCardInfo.DataBean bean = allDataList.get(position);
                                        removeList.add(bean);
                                    }
                                }
                                allDataList.removeAll(removeList);
                                adatper.replaceAll(allDataList);
                            }
                            // After deletion the current checked count is posted again, taken from
                            // whatever the adapter still holds.
                            sendShowCardDelEventBus();
                        }
                    }
                    // The server message is shown for every response code.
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

    /**
     * 调用置顶或者取消置顶操作
     */
    private void requestToppingOrCancel(int circleId, boolean isTop) {
        // The topping request targets one post by circleId, and topFlag is 1 to top it or 0 to
        // untop it.
        OkGo.<String>post("https://api.cardapp.example/api/circle/topping")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", circleId)
                .params("topFlag", (isTop ? 1 : 0))
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Here the code is read as an int, unlike the string comparison used
                            // by the other handlers.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 1) {
                                // On success the host is told to show the topping button again
                                // (type 2), and the list is reloaded from page 1 so the new order
                                // is shown.
                                sendShowCardTopEventBus(false);
                                // 代表置顶成功之后，需要更新数据
                                goRefeshData(true);
                            }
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
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * When the fragment becomes hidden, a playing video is paused and released. A type 5 event is
     * posted on every hide, even when no video is playing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (GSYVideoManager.instance().isPlaying()) {
                GSYVideoManager.onPause(); // 执行停止播放的操作
                GSYVideoManager.releaseAllVideos();
            }

            ShowCardOperateEventMsg scOperateEventMsg = new ShowCardOperateEventMsg();
            scOperateEventMsg.setOperateType(5);
            EventBus.getDefault().post(scOperateEventMsg);
        }
    }

    /**
     * Ends the analytics page record and pauses any video while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZXHotFragment");
        GSYVideoManager.onPause();
    }

    /**
     * Videos are released and every request tagged with this fragment is cancelled before the base
     * teardown, so callbacks do not reach destroyed views.
     */
    @Override
    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * 卡片类型是否为5、6、7（跳转资讯详情页的类型）
     */
    private boolean isXinpOrHang(int cardType) {
        return (cardType == 5) || (cardType == 6) || (cardType == 7);
    }
}
