/*
 * Shows the player funds balance handed over as the "playerFunds" extra, together with a paged
 * list of fund records. onCreate loads page 1 with the progress HUD, pull-to-refresh reloads page
 * 1, and load-more fetches the next page and appends it. getData's isShowDialog flag and the
 * isRefresh field together choose between replacing and appending allDataList, and isRefresh alone
 * picks which refresh-layout animation onFinish ends. Requests are tagged with the activity, so
 * cancelling the HUD or destroying the screen cancels one in flight.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.SMPlayerFoundsBillsLvAdapter;
import com.peldero.cyzsportscard.module.model.SMPlayerFundsBillInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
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
 * 描述:球星基金明细
 */
public class SMPlayerFundsBillsListAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    private ImageButton back_ibtn;
    private TextView player_founds_tv;
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private LinearLayout nodata_ll;
    private SMPlayerFoundsBillsLvAdapter adapter;
    /**
     * True from onStart to onFinish; onCancel and onDestroy cancel only while it is set.
     */
    private boolean isRequestingData = false;
    /**
     * Rows of all loaded pages; the adapter is built on this list and refreshed with replaceAll.
     */
    private List<SMPlayerFundsBillInfo.DataDTO> allDataList = new ArrayList<>();
    /**
     * 1-based page number; raised before a load-more and lowered again if that load fails.
     */
    private int pageNum = 1;
    private UserInfo userInfo;
    /**
     * Balance from the extra, divided by 100 before display.
     */
    private double playerFoudsFen;
    /**
     * Set by the refresh and load-more listeners; it is still false for the first load from
     * onCreate.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smplayer_funds_bills_list);
        userInfo = myApplication.getUserInfo();
        kProgressHUD = kProgressHUD;
        // Registers this activity as the HUD's cancel listener, so cancelling the HUD reaches
        // onCancel, which cancels the request.
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        playerFoudsFen = intent.getDoubleExtra("playerFunds", 0);


        initView();
        // First load: isShowDialog true takes the replace branch, while isRefresh, still false,
        // makes onFinish call finishLoadMore.
        getData(true);
    }


    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        player_founds_tv = (TextView) findViewById(R.id.player_founds_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        listview = (ListView) findViewById(R.id.listview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        // With 12345 in the extra, 123.45 is passed to formatPriceTo2Decimal.
        player_founds_tv.setText(StringUtils.formatPriceTo2Decimal(playerFoudsFen / 100.0d));


        back_ibtn.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Passing true also shows the HUD during pull-to-refresh if it is not already
                // visible.
                isRefresh = true;
              getData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance first; onSuccess with a non-"1" code, or onError, steps back.
                pageNum++;
                isRefresh = false;
                getData(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
        }
    }

    /**
     * 获取剩余明细记录列表方法
     */
    private void getData(boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            OkGo.<String>post("https://api.example/api/user/find-fund-record")
                    .tag(this)
                    .params("userId", String.valueOf(user.getId()))
                    .params("token", user.getSysToken())
                    .params("pageNum", pageNum)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            isRequestingData = true;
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
                                if ("1".equals(code)) {
                                    SMPlayerFundsBillInfo billInfo = GsonUtils.getInstance().fromJson(body, SMPlayerFundsBillInfo.class);
                                    if (billInfo != null && billInfo.getData() != null) {
                                        List<SMPlayerFundsBillInfo.DataDTO> data = billInfo.getData();
                                        // Both flags false means a load-more, whose page is
                                        // appended.
                                        if (!isShowDialog && !isRefresh) {

                                            allDataList.addAll(data);
                                            // Appended rows show only once an adapter exists,
                                            // which requires an earlier load that returned rows.
                                            if (adapter != null) {
                                                adapter.replaceAll(allDataList);

                                            }
                                            // A full page of 10 keeps load-more on. A shorter page
                                            // turns it off.
                                            if (data.size() >= 10) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);

                                            }
                                        } else if (data.size() > 0) {
                                            nodata_ll.setVisibility(View.GONE);
                                            listview.setVisibility(View.VISIBLE);
                                            refreshLayout.setEnableLoadMore(data.size() >= 10);
                                            allDataList.clear();
                                            allDataList.addAll(data);

                                            if (adapter == null) {
                                                adapter = new SMPlayerFoundsBillsLvAdapter(context, R.layout.item_lv_sm_player_founds_bills_layout, allDataList);
                                                listview.setAdapter(adapter);
                                            } else {
                                                adapter.replaceAll(allDataList);
                                            }

                                        } else {
                                            nodata_ll.setVisibility(View.VISIBLE);
                                            listview.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (!isShowDialog && !isRefresh) {
                                        pageNum--;
                                    }
                                    // msg is read only here; if it is absent, getString throws and
                                    // the catch only prints the trace, so no toast shows.
                                    String msg = jsonObject.getString("msg");
                                    ToastUtils.show(context, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Rolls back a failed load-more page; unlike a non-"1" response, no
                            // toast is shown.
                            if (!isShowDialog && !isRefresh) {
                                pageNum--;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            isRequestingData = false;
                            // Dismissed on every finish, including requests that never showed it.
                            kProgressHUD.dismiss();
                            // A load-more or the initial load ends the load-more animation; only a
                            // pull-to-refresh ends the refresh one.
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }

                        }
                    });
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (isRequestingData) {
            OkGo.getInstance().cancelTag(this);

        }
    }

    @Override
    protected void onDestroy() {
        if (isRequestingData) {
            OkGo.getInstance().cancelTag(this);
        }
        super.onDestroy();
    }
}
