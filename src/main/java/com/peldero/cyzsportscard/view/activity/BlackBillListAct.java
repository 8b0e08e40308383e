/*
 * Shows the user's blacklist as a paged, pull-to-refresh list and lets them remove entries.
 * onCreate loads page one; a pull refresh resets to page one and replaces the list, and a
 * load-more asks for the next page and appends it. Each page result updates allDataList, the list
 * the adapter is built over. A removal first clears the user in RongIMClient's blacklist, then
 * tells the server, and drops the row only after the server confirms. Requests are tagged with
 * this activity, so onDestroy or cancelling the progress dialog aborts them.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.BlackBillLvAdapter;
import com.peldero.cyzsportscard.listener.IBlackBillListener;
import com.peldero.cyzsportscard.module.model.BlackBillInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黑名单列表
 */
public class BlackBillListAct extends BaseActivity implements IBlackBillListener, DialogInterface.OnCancelListener {
    private final String TAG = "BlackBillListAct";

    private ImageButton back_ibtn;
    private TextView title_tv;
    private ListView listview;
    private LinearLayout nodata_ll;
    private SmartRefreshLayout refreshLayout;

    //加载对话框
    private KProgressHUD kProgressHUD;

    /**
     * One-based page number sent with each list request. It is raised before a load-more and
     * lowered again when that load is refused or fails.
     */
    private int pageNum = 1;
    /**
     * Set true by a pull refresh and false by a load-more. Together with isShowDialog it decides
     * whether a page replaces the list or is appended to it.
     */
    private boolean isPullDownRefresh = false;//是否下拉刷新数据
    /**
     * Holds every loaded row in order. The adapter is built over this list, and both removal steps
     * index into it by position.
     */
    private List<BlackBillInfo.DataBean> allDataList = new ArrayList<>();
    private BlackBillLvAdapter blackBillLvAdapter;

    /**
     * Stays -1 until a removal starts. It carries the row index from onRemoveBlackBill to the
     * server callback that deletes that row.
     */
    private int currPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_bill_list);
        initView();

        // Reuses the base activity's dialog. Registering this activity as the cancel listener
        // routes a user cancel to onCancel, which aborts the pending requests.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        //获取黑名单列表
        getListData(true);
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        listview = findViewById(R.id.listview);
        nodata_ll = findViewById(R.id.nodata_ll);
        refreshLayout = findViewById(R.id.refreshLayout);

        title_tv.setText(getString(R.string.black_bill));

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Load-more stays off until a page returns 10 or more rows, so an empty or short first
        // page can never ask for page 2.
        refreshLayout.setEnableLoadMore(false);//先不开启加载更多

        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;//重置页码重新获取最新数据
                isPullDownRefresh = true;//为了刷新数据
                getListData(true);
            }
        });

        //加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;//注意加载之前要先自己加1变下一页
                isPullDownRefresh = false;//为了加载数据
                getListData(false);
            }
        });
    }

    /**
     * 获取黑名单列表
     */
    private void getListData(final boolean isShowDialog) {
        // userId and token come from the base activity. The tag lets cancelTag(this) abort this
        // request.
        PostRequest postRequest = OkGo.<String>post("https://app.example/api/report/black-list").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum);

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The check keeps the dialog from being shown twice when a request starts while
                // another is still running.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.getString("code");
                    // A "code" of "1" means success. Any other code on a replacing request leaves
                    // the current list and adapter untouched.
                    if ("1".equals(code)) {
                        BlackBillInfo blackBillInfo = GsonUtils.getInstance().fromJson(str, BlackBillInfo.class);
                        if (blackBillInfo != null && blackBillInfo.getData() != null) {
                            List<BlackBillInfo.DataBean> dataList = blackBillInfo.getData();//这个只包含当次获取的部分数据

                            // This is true for the first load and for every pull refresh, so those
                            // replace the list. Only a load-more reaches the append branch. For
                            // example, a first page of 10 rows turns load-more on. A next page of
                            // 4 rows makes 14 rows and turns load-more off.
                            if (isShowDialog || isPullDownRefresh) {
                                if (dataList.size() > 0) {
                                    listview.setVisibility(View.VISIBLE);
                                    nodata_ll.setVisibility(View.GONE);

                                    allDataList.clear();
                                    allDataList.addAll(dataList);

                                    // The adapter is created on the first non-empty page. After an
                                    // empty page it stays null and the empty view is shown
                                    // instead.
                                    if (blackBillLvAdapter == null) {
                                        blackBillLvAdapter = new BlackBillLvAdapter(context, R.layout.item_lv_black_bill, allDataList);
                                        blackBillLvAdapter.setiBlackBillListener(BlackBillListAct.this);
                                        listview.setAdapter(blackBillLvAdapter);
                                    } else {
                                        blackBillLvAdapter.replaceAll(allDataList);
                                    }
                                } else {
                                    listview.setVisibility(View.GONE);
                                    nodata_ll.setVisibility(View.VISIBLE);
                                }

                                if (dataList.size() >= 10) {//说明可能还有更多数据
                                    refreshLayout.setEnableLoadMore(true);//开启上拉监听
                                } else {
                                    refreshLayout.setEnableLoadMore(false);//禁用上拉监听
                                }
                            } else {
                                // A load-more can only be enabled after a page of 10 or more rows,
                                // and that page created the adapter. So this branch normally finds
                                // it set.
                                if (blackBillLvAdapter != null) {
                                    if (dataList.size() > 0) {
                                        allDataList.addAll(dataList);
                                        blackBillLvAdapter.replaceAll(allDataList);
                                    }
                                    if (dataList.size() >= 10) {//说明可能还有更多数据
                                        refreshLayout.setEnableLoadMore(true);//开启上拉监听
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);//禁用上拉监听
                                    }
                                }
                            }
                        }
                    } else if (!isShowDialog && !isPullDownRefresh) {
                        pageNum--;//a refused load-more is asked for again by the next one
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // This rolls back a failed load-more so the next one asks for the same page. For
                // example, with pageNum at 2, a load-more makes it 3, the load fails, and it goes
                // back to 2.
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // onFinish runs after success and after error, so both indicators stop and the
                // dialog closes whichever path ran.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Aborting every request tagged with this activity before teardown keeps late callbacks
        // from touching views of a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * 移出黑名单
     *
     * @param position 当前位置
     */
    @Override
    public void onRemoveBlackBill(int position) {
        try {
            // The position is kept for requestRemoveBlackBill's success callback, which removes
            // the row at this index.
            currPosition = position;

            // The empty-string concatenation turns the numeric id into a String. A stale or
            // out-of-range position throws here and is only logged, so nothing is removed.
            final String targetId = "" + allDataList.get(position).getBlackUserId();
            removeBlackBill(targetId);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 移出黑名单
     *
     * @param targetId 被拉黑用户Id
     */
    private void removeBlackBill(final String targetId) {
        // The IM-side blacklist is cleared first. The server is called only if that succeeds. On
        // an IM error the user sees a toast and the list is not changed.
        RongIMClient.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

                requestRemoveBlackBill(targetId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

    /**
     * 调用服务器接口，移出黑名单
     *
     * @param toUserId 被拉黑用户Id
     */
    private void requestRemoveBlackBill(final String toUserId) {
        // This sends the same credentials as the list request, plus the id of the user to unblock.
        PostRequest postRequest = OkGo.<String>post("https://app.example/api/report/unblack").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("toUserId", toUserId);

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    // The server's msg is shown whether the call succeeds or not. Only a "code" of
                    // "1" removes the row at currPosition.
                    if ("1".equals(code)) {
                        ToastUtils.show(context, msg);

                        //移除指定位置元素
                        allDataList.remove(currPosition);

                        // When the last row goes, the list is hidden and the empty view shown,
                        // instead of refreshing the adapter with nothing.
                        if (allDataList.size() > 0) {
                            blackBillLvAdapter.replaceAll(allDataList);
                        } else {
                            listview.setVisibility(View.GONE);
                            nodata_ll.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed unblock changes no local state, so the list keeps the row.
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

    @Override
    public void onCancel(DialogInterface dialog) {
        // When the user cancels the dialog during a pull refresh, this stops the refresh animation
        // before the tagged requests are aborted.
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }

        OkGo.getInstance().cancelTag(this);
    }
}
