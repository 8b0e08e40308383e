/*
 * Shows the signed-in user's recharge history as a paged list loaded from the trading list
 * endpoint. onCreate loads page 1 with the progress dialog. Pull-to-refresh resets to page 1 and
 * load-more advances pageNum, and neither of these shows the dialog. Every load goes through
 * getData, whose callback either replaces allRechargeHistoryList (first load or refresh) or
 * appends to it (load-more), then hands the whole list to the adapter. The listeners and the
 * callback share isRefresh, pageNum and isRequestingData, and the request tag 41 lets a cancelled
 * dialog or a destroyed activity abort an in-flight load.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KadouRechargeHistoryLvAdapter;
import com.peldero.cyzsportscard.module.model.KadouRechargeHistoryInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咔豆充值记录界面
 */
public class KadouRechargeHistoryActivity extends BaseActivity implements View.OnClickListener,
        DialogInterface.OnCancelListener {
    private SmartRefreshLayout refresh;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private ListView listview;
    private KProgressHUD kProgressHUD;
    /**
     * Holds every row loaded so far across pages; the adapter is built on this list and given it
     * again after each change, so it is what the list view shows.
     */
    private List<KadouRechargeHistoryInfo.DataBean> allRechargeHistoryList = new ArrayList<>();
    private KadouRechargeHistoryLvAdapter kadouRechargeHistoryLvAdapter;
    /**
     * Set by the refresh and load-more listeners before they call getData; the callback reads it
     * when the response arrives to choose between replacing and appending.
     */
    private boolean isRefresh = false;
    /**
     * The 1-based page sent to the server; load-more increments it before the request, and
     * onFinish undoes that if the page did not load.
     */
    private int pageNum = 1;
    private LinearLayout nodata_ll;
    /**
     * True from onStart to onFinish, so onCancel and onDestroy only cancel tag 41 while a request
     * is actually in flight.
     */
    private boolean isRequestingData = false;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kadou_recharge_history);

        userInfo = myApplication.getUserInfo();

        kProgressHUD = super.kProgressHUD;
        // Cancelling the dialog calls onCancel below, which aborts the running load.
        kProgressHUD.setCancellable(this);

        initView();
        getData(true);
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        refresh = findViewById(R.id.refresh);
        listview = findViewById(R.id.listview);
        nodata_ll = findViewById(R.id.nodata_ll);

        title_tv.setText(R.string.recharge_bean_record);
        back_ibtn.setOnClickListener(this);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isRefresh = true;
                // Turns paging back on, since an earlier short page may have switched it off.
                refresh.setEnableLoadMore(true);
                getData(false);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, e.g. from 2 to 3, and set back to 2 in onFinish if
                // page 3 does not load.
                pageNum++;
                isRefresh = false;
                getData(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_ibtn:
                finish();
                break;

            default:
                break;
        }
    }

    private void getData(final boolean isShowDialog){
        // Without a logged-in user no request is made and nothing on screen changes.
        if (userInfo == null || userInfo.getData() == null){
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/trading/list")
                .tag(41)
                .params("userId",String.valueOf(user.getId()))
                .params("token",user.getSysToken())
                .params("pageNum",pageNum);
        request.execute(new StringCallback() {
            // Each request gets its own flag, set only once the server answers with code "1";
            // onFinish uses it to decide whether a load-more page counts.
            private boolean pageLoaded = false;

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingData = true;
                if (isShowDialog){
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
                        pageLoaded = true;
                        KadouRechargeHistoryInfo kadouRechargeHistoryInfo = GsonUtils.getInstance().fromJson(body,
                                KadouRechargeHistoryInfo.class);
                        if (kadouRechargeHistoryInfo != null && kadouRechargeHistoryInfo.getData() != null){
                            List<KadouRechargeHistoryInfo.DataBean> data = kadouRechargeHistoryInfo.getData();

                            // Load-more branch: rows are appended only once the adapter exists,
                            // which needs an earlier non-empty first page. A page of 10 or more
                            // rows keeps load-more on, and a shorter page (e.g. 7 rows) is treated
                            // as the last one.
                            if (!isShowDialog && !isRefresh) {
                                if (data.size() > 0 && kadouRechargeHistoryLvAdapter != null) {
                                    allRechargeHistoryList.addAll(data);
                                    kadouRechargeHistoryLvAdapter.replaceAll(allRechargeHistoryList);
                                }
                                if (data.size() >= 10) {
                                    refresh.setEnableLoadMore(true);
                                } else {
                                    refresh.setEnableLoadMore(false);
                                }
                            }

                            // Initial or refresh branch: this page becomes the whole list.
                            if (isShowDialog || isRefresh) {
                                // Clearing first means an empty refresh result shows the no-data
                                // layout instead of the old rows.
                                allRechargeHistoryList.clear();
                                if (data.size() > 0){
                                    nodata_ll.setVisibility(View.GONE);
                                    listview.setVisibility(View.VISIBLE);
                                    allRechargeHistoryList.addAll(data);

                                    // The adapter is created once, on the first non-empty page,
                                    // and is reused afterwards through replaceAll.
                                    if (kadouRechargeHistoryLvAdapter == null){
                                        kadouRechargeHistoryLvAdapter = new KadouRechargeHistoryLvAdapter(
                                                context,
                                                R.layout.item_lv_kadou_recharge_history,
                                                allRechargeHistoryList);
                                        listview.setAdapter(kadouRechargeHistoryLvAdapter);
                                    }else {
                                        kadouRechargeHistoryLvAdapter.replaceAll(allRechargeHistoryList);
                                    }
                                }else {
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    listview.setVisibility(View.GONE);
                                }
                            }

                        }
                    } else {
                        // Any other code shows the server's msg as a toast and leaves the list
                        // unchanged.
                        String msg = jsonObject.getString("msg");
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
                isRequestingData = false;
                // Ends whichever indicator this load started: the dialog for the first load,
                // otherwise the refresh or load-more animation.
                if (isShowDialog){
                    kProgressHUD.dismiss();
                }else {
                    if (isRefresh){
                        refresh.finishRefresh();
                    }else {
                        // Undoes the increment from onLoadMore when no code "1" response was
                        // parsed (network error, other code or unparseable body), so the next
                        // load-more requests the same page again.
                        if (!pageLoaded) {
                            pageNum--;
                        }
                        refresh.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Runs when the user dismisses the progress dialog and aborts the in-flight load.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (isRequestingData){
            OkGo.getInstance().cancelTag(41);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending load so its callback does not touch the views of a destroyed activity.
        if (isRequestingData){
            OkGo.getInstance().cancelTag(41);
        }
        super.onDestroy();
    }
}
