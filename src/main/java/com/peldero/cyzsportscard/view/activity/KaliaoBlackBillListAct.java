/*
 * Shows the user's chat blacklist as a paged grid and lets each entry be blocked or unblocked.
 * getListData loads pages from the black-list endpoint: the first load and pull-to-refresh replace
 * allDataList, while load-more appends to it. Grid items report taps through onAddBlackBill and
 * onRemoveBlackBill. These store currPosition and change the blacklist in the RongIM client first;
 * only if that succeeds do they report the change to the server, whose reply then flips the row's
 * isBlackBill flag. Every request is tagged with the activity, so cancelling the progress dialog
 * or destroying the activity aborts all pending ones.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KaliaoBlackBillGvAdapter;
import com.peldero.cyzsportscard.listener.IKaLiaoBlackBillListener;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡聊黑名单列表界面
 */
public class KaliaoBlackBillListAct extends BaseActivity implements DialogInterface.OnCancelListener,
        IKaLiaoBlackBillListener {
    /**
     * Set to this activity in onCreate; used for the adapter and for toasts.
     */
    private Context context;
    private SmartRefreshLayout refreshLayout;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private GridView gridView;
    private KProgressHUD kProgressHUD;
    private final String TAG = "KaliaoBlackBillListAct";
    private LinearLayout nodata_ll;

    private int pageNum = 1;
    /**
     * Decides between replacing and appending in getListData; each listener sets it before its
     * request.
     */
    private boolean isPullDownRefresh = false;

    private KaliaoBlackBillGvAdapter adapter;
    /**
     * Rows of all loaded pages in order; the adapter is built on this list, and positions from
     * grid callbacks index into it.
     */
    private List<BlackBillInfo.DataBean> allDataList = new ArrayList<>();
    /**
     * 当前操作的位置
     */
    private int currPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaliao_black_bill_list);

        context = this;

        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        initView();
        getListData(true);
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        refreshLayout = findViewById(R.id.refresh);
        gridView = findViewById(R.id.gridview);
        nodata_ll = findViewById(R.id.nodata_layout);

        title_tv.setText(getString(R.string.black_bill));

        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Load-more starts off and is only enabled once a load returns at least 10 rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isPullDownRefresh = true;
                // Passing true makes the response replace the list, the same as the first load.
                getListData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; the callback subtracts 1 again if this page
                // fails.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
    }

    /**
     * Builds one page request from pageNum. In onSuccess, the caller's isShowDialog together with
     * isPullDownRefresh decides whether the page replaces allDataList or extends it.
     */
    private void getListData(final boolean isShowDialog) {
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/report/black-list")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("pageNum",pageNum);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The dialog is shown for every list load, including refresh and load-more, unless
                // it is already visible.
                if (kProgressHUD != null && !kProgressHUD.isShowing()){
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
                        BlackBillInfo blackBillInfo = GsonUtils.getInstance().fromJson(body,
                                BlackBillInfo.class);
                        if (blackBillInfo != null && blackBillInfo.getData() != null){
                            List<BlackBillInfo.DataBean> data = blackBillInfo.getData();

                            // Replace branch: the first load and pull-to-refresh discard earlier
                            // pages.
                            if (isShowDialog || isPullDownRefresh){
                                // Old rows are cleared only when the new page has rows; an empty
                                // result just hides the grid and shows the no-data layout.
                                if (data.size() > 0){
                                    gridView.setVisibility(View.VISIBLE);
                                    nodata_ll.setVisibility(View.GONE);
                                    allDataList.clear();
                                    allDataList.addAll(data);
                                    if (adapter == null){
                                        adapter = new KaliaoBlackBillGvAdapter(context,
                                                R.layout.myfans_item_gv,
                                                allDataList);
                                        adapter.setiKaLiaoBlackBillListener(KaliaoBlackBillListAct.this);
                                        gridView.setAdapter(adapter);
                                    }else {
                                        adapter.replaceAll(allDataList);
                                    }
                                }else {
                                    gridView.setVisibility(View.GONE);
                                    nodata_ll.setVisibility(View.VISIBLE);
                                }
                                // A full page of 10 or more rows suggests more may follow: 10 rows
                                // enables load-more, while 4 rows disables it.
                                if (data.size() >= 10){
                                    refreshLayout.setEnableLoadMore(true);
                                }else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }else {
                                // Append branch: it only runs once the adapter exists, which needs
                                // an earlier non-empty replace load.
                                if (adapter != null){
                                    if (data.size() > 0){
                                        allDataList.addAll(data);
                                        adapter.replaceAll(allDataList);
                                    }
                                    if (data.size() >= 10){
                                        refreshLayout.setEnableLoadMore(true);
                                    }else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            }
                        }
                    } else if (!isShowDialog && !isPullDownRefresh) {
                        // A code other than "1" on a load-more undoes the increment, so the same
                        // page is requested next time; for replace loads pageNum is already 1.
                        pageNum -= 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The same rollback for network failures during load-more, e.g. pageNum 3 goes
                // back to 2.
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD != null){
                    kProgressHUD.dismiss();
                }
                // Both indicators are finished whatever kind of load this was, so neither
                // animation stays running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every request tagged with this activity, block and unblock requests as well as
        // list loads.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 黑名单按钮
     */
    @Override
    public void onAddBlackBill(int currPosition) {
        // Stores the position for requestAddBlackBill's reply, then looks up the row's
        // blackUserId; a position outside allDataList throws, and the exception is only logged.
        try {
            this.currPosition = currPosition;
            String targetId = "" + allDataList.get(currPosition).getBlackUserId();
            addBlackBill(targetId);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 该用户已添加黑名单
     */
    @Override
    public void onRemoveBlackBill(int currPosition) {
        try {
            // Same flow as onAddBlackBill but for unblocking; lookup errors are only logged.
            this.currPosition = currPosition;
            String targetId = "" + allDataList.get(currPosition).getBlackUserId();
            removeBlackBill(targetId);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void addBlackBill(final String targetId){
        // The chat client's blacklist is changed first, and the server request follows only on its
        // success; a client error just shows a toast.
        RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                requestAddBlackBill(targetId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context,getString(R.string.operate_error));
            }
        });
    }

    /**
     * 请求添加黑名单
     */
    private void requestAddBlackBill(final String toUserId){
        // Sent with the current userId and token; toUserId is the listed user's id as a string.
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/report/black-user")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("toUserId",toUserId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        ToastUtils.show(context,msg);
                        // Reads currPosition as it stands when the reply arrives, so it must still
                        // point at the row that was tapped.
                        allDataList.get(currPosition).setIsBlackBill(1);
                        if (adapter != null){
                            adapter.replaceAll(allDataList);
                        }
                    } else {
                        ToastUtils.show(context,msg);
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
                // Dismisses the dialog on success and failure alike.
                super.onFinish();
                if (kProgressHUD != null){
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    private void removeBlackBill(final String targetId){
        // Mirrors addBlackBill: remove the user from the chat client's blacklist, then tell the
        // server.
        RongIMClient.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                requestRemoveBlackBill(targetId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context,getString(R.string.operate_error));
            }
        });
    }

    /**
     * 解除黑名单请求
     */
    private void requestRemoveBlackBill(final String toUserId){
        // Same parameters as requestAddBlackBill; only the endpoint differs, and a code "1" reply
        // clears the flag instead of setting it.
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/report/unblack")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("toUserId",toUserId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        ToastUtils.show(context,msg);
                        // The row stays in allDataList with its flag cleared rather than being
                        // removed, so the grid still shows it.
                        allDataList.get(currPosition).setIsBlackBill(0);
                        //判断是否还有黑名单记录
                        if (allDataList.size() > 0){
                            adapter.replaceAll(allDataList);
                        }else {
                            gridView.setVisibility(View.GONE);
                            nodata_ll.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtils.show(context,msg);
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
                if (kProgressHUD != null){
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Aborts any pending list, block or unblock request so no callback updates a finished
        // screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
