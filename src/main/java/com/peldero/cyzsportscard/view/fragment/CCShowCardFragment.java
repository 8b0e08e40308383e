/*
 * Shows a paged feed of circle posts fetched from the server, with pull-to-refresh, load-more, a
 * like toggle and taps that open a post's detail page or its author's page. The lazy-load hooks,
 * the refresh and load-more listeners and onActivityResult all set pageNum, and some set
 * isPullDownRefresh, before calling getListData, which either replaces or appends to allDataList
 * and pushes it into the adapter. Row clicks come back through the item-listener callbacks, each
 * of which records currClickPosition; the like request's success handler reads that position
 * later. Cancelling the progress dialog, or destroying the fragment, cancels every request tagged
 * with this fragment.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CircleFoucsLvAdatper;
import com.peldero.cyzsportscard.listener.ICardCircleItemOperateListener;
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
 * Serves as the cancel listener of the progress dialog and as the adapter's item listener, so row
 * clicks in every list row are routed back to the callbacks at the end of this class.
 */
public class CCShowCardFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener, ICardCircleItemOperateListener {
    private ListView listview;
    private LinearLayout nodata_ll;
    private SmartRefreshLayout refreshLayout;

    private KProgressHUD kProgressHUD;
    private UserInfo userInfo;
    private String token = "";
    /**
     * This field is only compared in onKaYouInfo; it stays 0 if no logged-in user was found in
     * onCreate.
     */
    private int userId;
    //当前的加载数据的页码
    private int pageNum = 1;
    //当前的加载状态
    private boolean isPullDownRefresh = false;
    /**
     * Holds every page loaded so far; adapter positions index straight into it, so it must stay in
     * the same order as the adapter's rows.
     */
    private List<CircleFoucsInfo.DataBean> allDataList = new ArrayList<>();
    private CircleFoucsLvAdatper adatper;
    //当前点击的item位置
    private int currClickPosition = -1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the dialog created by the base class; registering this fragment as its cancel
        // listener makes a cancelled dialog abort the pending requests through onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // The user is read once here, so a login or logout that happens later is not seen by this
        // fragment.
        userInfo = myApplication.getUserInfo();
        initUserInfo();
    }

    private void initUserInfo() {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean data = userInfo.getData().getUser();
            userId = data.getId();
            token = data.getSysToken();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_circle_foucus, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listview = view.findViewById(R.id.listview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Load-more stays off until a loaded page holds at least 10 items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //表示下拉刷新操作
                pageNum = 1;
                isPullDownRefresh = true;
                // Passing false leaves isShowDialog unset, so getListData relies on
                // isPullDownRefresh being true here to replace the list instead of appending to
                // it.
                getListData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //表示上拉加载更多操作
                pageNum += 1;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
    }

    @Override
    protected void loadData() {
        // First lazy load: isShowDialog true makes the result replace the list, whatever
        // isPullDownRefresh holds.
        getListData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        // Restarts at page 1 so the reloaded data replaces the list rather than being appended to
        // it.
        pageNum = 1;
        getListData(true);
    }

    /**
     * 下拉刷新和上拉加载更多公用的获取数据的方法
     *
     * @param isShowDialog 是否为首次加载
     */
    private void getListData(boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean data = userInfo.getData().getUser();
            int userId = data.getId();
            String token = data.getSysToken();
            // Tagging the request with this fragment lets cancelTag in onCancel and onDestroy
            // abort it.
            OkGo.<String>post("https://app.example/api/circle/focus-list")
                    .tag(this)
                    .params("userId", userId)
                    .params("token", token)
                    .params("pageNum", pageNum)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String resultJson = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(resultJson);
                                String code = jsonObject.getString("code");
                                // A code of "1" means success; any other code shows the server's
                                // msg text in a toast and leaves the list untouched.
                                if ("1".equals(code)) {
                                    CircleFoucsInfo circleFoucsInfo = GsonUtils.getInstance().fromJson(resultJson, CircleFoucsInfo.class);
                                    if (circleFoucsInfo != null && circleFoucsInfo.getData() != null) {
                                        List<CircleFoucsInfo.DataBean> data = circleFoucsInfo.getData();
                                        // Chooses between replacing and appending: the first load
                                        // or a refresh replaces, load-more appends.
                                        if (isShowDialog || isPullDownRefresh) {
                                            //表示为第一次加载或者是下拉刷新
                                            if (data.size() > 0) {
                                                nodata_ll.setVisibility(View.GONE);
                                                listview.setVisibility(View.VISIBLE);
                                                allDataList.clear();
                                                allDataList.addAll(data);
                                                // The adapter is created on the first non-empty
                                                // result and reused after that, with this fragment
                                                // set as its listener.
                                                if (adatper == null) {
                                                    adatper = new CircleFoucsLvAdatper(context, allDataList);
                                                    adatper.setListener(CCShowCardFragment.this);
                                                    listview.setAdapter(adatper);
                                                } else {
                                                    adatper.replaceAll(allDataList);
                                                }
                                                // For example, a first page of 10 items enables
                                                // load-more; if page 2 then returns 4 items, the
                                                // list grows to 14 and load-more is turned off.
                                                if (data.size() >= 10) {
                                                    refreshLayout.setEnableLoadMore(true);
                                                } else {
                                                    refreshLayout.setEnableLoadMore(false);
                                                }
                                            } else {
                                                nodata_ll.setVisibility(View.VISIBLE);
                                                listview.setVisibility(View.GONE);
                                            }
                                        } else {
                                            //表示为上拉加载更多
                                            allDataList.addAll(data);
                                            if (adatper != null) {
                                                adatper.replaceAll(allDataList);
                                            }
                                            if (data.size() >= 10) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        }
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(context, msg);
                                }
                            } catch (Exception e) {
                                // JSON parse errors and any other exception from the handling
                                // above are only printed, so the list stays as it was.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Only a failed load-more lowers the page number. For example, if page
                            // 3 fails, pageNum drops back to 2, so the next pull requests page 3
                            // again.
                            if (!isShowDialog && !isPullDownRefresh && pageNum > 1) {
                                pageNum -= 1;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs after both success and error; isPullDownRefresh decides which
                            // refresh indicator to stop, so an initial load while it is false
                            // calls finishLoadMore.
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

    private void requestZanOrCancel(int circleId) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean data = userInfo.getData().getUser();
            int userId = data.getId();
            String token = data.getSysToken();
            OkGo.<String>post("https://app.example/api/circle/thumbs-up")
                    .tag(this)
                    .params("userId", userId)
                    .params("token", token)
                    .params("circleId", circleId)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // The dialog is shown only if it is not already visible; onFinish
                            // dismisses it after success or error.
                            if (kProgressHUD != null) {
                                if (!kProgressHUD.isShowing()) {
                                    kProgressHUD.show();
                                }
                            }
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String resultJson = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(resultJson);
                                String code = jsonObject.getString("code");
                                // The like flag is toggled on the local list at currClickPosition
                                // without fetching the list again; a code other than "1" changes
                                // nothing and shows no message.
                                if ("1".equals(code) && currClickPosition != -1) {
                                    //表示操作服务器成功,更新当前点赞状态
                                    CircleFoucsInfo.DataBean clickData = allDataList.get(currClickPosition);
                                    int isLike = clickData.getIsLike();
                                    // The flag flips from 0 to 1 or from 1 to 0; any other value
                                    // is left as it is.
                                    if (isLike == 0) {
                                        //表示当前操作是给此条动态点赞
                                        clickData.setIsLike(1);
                                        // The same object is put back in place, so replaceAll is
                                        // what actually redraws the row with the new state.
                                        allDataList.set(currClickPosition, clickData);
                                        if (adatper != null) {
                                            adatper.replaceAll(allDataList);
                                        }
                                    } else if (isLike == 1) {
                                        //表示当前操作是取消对此条动态的点赞
                                        clickData.setIsLike(0);
                                        allDataList.set(currClickPosition, clickData);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code 134 matches the request code used in onEvaluate; returning from that screen
        // with RESULT_OK reloads the list from page 1 as if it were a first load.
        if (requestCode == 134 && resultCode == Activity.RESULT_OK) {
            //从详情页返回后重新加载列表
            pageNum = 1;
            getListData(true);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Aborts all requests tagged with this fragment, both list and like requests, when the
        // user dismisses the progress dialog.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDetail(int currClickPosition) {
        this.currClickPosition = currClickPosition;
        if (currClickPosition != -1) {
            int id = allDataList.get(currClickPosition).getId();
            Intent intent = new Intent(context, CardCircleDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", getString(R.string.foucs_title));
            startActivity(intent);
        }
    }

    @Override
    public void onShare(int currClickPosition) {
        // Only records the position; no other action follows.
        this.currClickPosition = currClickPosition;
    }

    @Override
    public void onZan(int currClickPosition) {
        this.currClickPosition = currClickPosition;
        // Guards against an empty list but does not check for -1; the post id at the clicked
        // position is sent to requestZanOrCancel.
        if (allDataList != null) {
            if (allDataList.size() > 0) {
                int circleId = allDataList.get(currClickPosition).getId();
                requestZanOrCancel(circleId);
            }
        }
    }

    @Override
    public void onEvaluate(int currClickPosition) {
        this.currClickPosition = currClickPosition;
        if (currClickPosition != -1) {
            int id = allDataList.get(currClickPosition).getId();
            Intent intent = new Intent(context, CardCircleDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", getString(R.string.foucs_title));
            // Started for a result with code 134 so that onActivityResult can reload the list
            // after the user returns.
            startActivityForResult(intent, 134);
        }
    }

    @Override
    public void onKaYouInfo(int currClickPosition) {
        this.currClickPosition = currClickPosition;
        if (currClickPosition != -1) {
            //通过userId跳转到该用户的个人展柜或者专辑中区
            int userId = allDataList.get(currClickPosition).getUserId();
            // Tapping the current user's own post opens nothing; other users' pages are opened by
            // their uid.
            if (userId != this.userId) {
                Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                intent.putExtra("uid", userId);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onDestroy() {
        // Cancels the tagged requests before the base class tears down, so their callbacks no
        // longer touch the views after destruction.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
