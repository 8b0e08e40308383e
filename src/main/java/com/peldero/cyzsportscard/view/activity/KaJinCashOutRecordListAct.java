/*
 * Shows the user's cash-out records as a paged list, loaded by POST with the user's id, token and
 * the current page number. onCreate loads page 1 with the progress dialog. Pull-to-refresh reloads
 * page 1 and load-more moves to the next page, and both go through getData. Its callback clears or
 * appends rows in one shared list that backs the adapter, switches between the list and the empty
 * view, turns load-more on or off, and steps pageNum back when a load-more fails.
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
import com.peldero.cyzsportscard.adapter.KajinCashoutRecordLvAdapter;
import com.peldero.cyzsportscard.module.KajinCashOutRecordInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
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

public class KaJinCashOutRecordListAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {


    private UserInfo userInfo;
    private KProgressHUD kProgressHUD;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private ListView listview;
    /**
     * Holds every row loaded since the last first-page load, and the adapter shows it; getData
     * clears it on a first-page load and appends to it on load-more.
     */
    private List<KajinCashOutRecordInfo.DataBean> allKajinCashoutRecordList = new ArrayList<>();
    private KajinCashoutRecordLvAdapter kajinCashoutRecordLvAdapter;
    /**
     * Starts at 1. Load-more increments it before the request is sent, and a failed load-more
     * decrements it, so the next pull asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Only the two listeners set this, so on the initial load from onCreate it is still false and
     * onFinish calls finishLoadMore rather than finishRefresh.
     */
    private boolean isRefresh;
    private SmartRefreshLayout refresh;
    /**
     * True from onStart until onFinish, so onCancel only cancels while a request is actually
     * running.
     */
    private boolean isLoadingData;
    private LinearLayout nodata_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kadou_recharge_history);
        kProgressHUD = super.kProgressHUD;
        userInfo = myApplication.getUserInfo();
        initView();
        getData(true);
    }

    private void initView() {
        refresh = findViewById(R.id.refresh);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        listview = (ListView) findViewById(R.id.listview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);

        title_tv.setText(R.string.tixian_record_history);
        back_ibtn.setOnClickListener(this);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isRefresh = true;
                // Turns load-more back on, because an earlier short page may have turned it off.
                refresh.setEnableLoadMore(true);
                getData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, from page 2 a pull-up requests page 3; if that request fails,
                // pageNum goes back to 2.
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

    private void getData(boolean isShowDialog) {

        // Without user data, nothing is sent and no callback runs, so neither the dialog nor the
        // refresh state changes.
        if (userInfo == null) {
            return;
        }

        if (userInfo.getData() == null) {
            return;
        }

        UserInfo.UserBean user = userInfo.getData().getUser();
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/cash/list");
        // tag lets onCancel abort this request
        postRequest.tag(44);
        postRequest.params("userId", "" + user.getId());
        postRequest.params("token", user.getSysToken());
        postRequest.params("pageNum", "" + pageNum);

        postRequest.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingData = true;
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

                        KajinCashOutRecordInfo kajinCashOutRecordInfo = GsonUtils.getInstance().fromJson(body, KajinCashOutRecordInfo.class);

                        if (kajinCashOutRecordInfo != null && kajinCashOutRecordInfo.getData() != null) {
                            List<KajinCashOutRecordInfo.DataBean> data = kajinCashOutRecordInfo.getData();
                            // The first load and refresh replace the old rows; load-more adds to them.
                            if (isShowDialog || isRefresh) {
                                allKajinCashoutRecordList.clear();
                            }
                            allKajinCashoutRecordList.addAll(data);

                            // Only a first-page result decides between the list and the empty
                            // view; later pages leave that choice as it is.
                            if (isShowDialog || isRefresh) {
                                if (data.size() > 0) {
                                    nodata_ll.setVisibility(View.GONE);
                                    listview.setVisibility(View.VISIBLE);
                                } else {
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    listview.setVisibility(View.GONE);
                                }
                            } else {
                                // A page of 10 or more rows keeps load-more on; a page of 7 rows
                                // is treated as the last page, so further pull-ups are disabled.
                                if (data.size() >= 10) {
                                    refresh.setEnableLoadMore(true);
                                } else {
                                    refresh.setEnableLoadMore(false);
                                }
                            }

                            // The adapter is built once, on the first successful response, and
                            // later responses replace its contents with the shared list.
                            if (kajinCashoutRecordLvAdapter == null) {
                                kajinCashoutRecordLvAdapter = new KajinCashoutRecordLvAdapter(context, R.layout.item_lv_kajin_tixian_record_history, allKajinCashoutRecordList);
                                listview.setAdapter(kajinCashoutRecordLvAdapter);
                            } else {
                                kajinCashoutRecordLvAdapter.replaceAll(allKajinCashoutRecordList);
                            }

                        }
                    } else if (!isShowDialog) {
                        pageNum--;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network or HTTP error gets the same rollback, so only a failed load-more
                // changes pageNum.
                if (!isShowDialog) {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoadingData = false;
                // The dialog is only dismissed on first-page loads, which are the only loads that
                // show it.
                if (isShowDialog) {
                    kProgressHUD.dismiss();
                }

                if (isRefresh) {
                    refresh.finishRefresh();
                } else {
                    refresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Uses the same tag that getData sets on the request, so only this screen's list request
        // is cancelled.
        if (isLoadingData) {
            OkGo.getInstance().cancelTag(44);
        }

    }
}
