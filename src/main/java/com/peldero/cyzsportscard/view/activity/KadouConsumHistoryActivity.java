/*
 * Shows a paged list of consumption history records that are fetched with an OkGo POST, using
 * SmartRefreshLayout for pull-to-refresh and load-more. The first load and every pull-to-refresh
 * request page 1 and replace the list. Load-more asks for the next page and appends it. The page
 * number, the refresh mode and the in-flight flag are fields shared between the listeners and the
 * request callbacks. When the progress HUD is cancelled or the Activity is destroyed, any running
 * request is dropped through its tag.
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
import com.peldero.cyzsportscard.adapter.KadouConsumHistoryLvAdapter;
import com.peldero.cyzsportscard.module.model.KadouConsumHistoryInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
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

public class KadouConsumHistoryActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    private ImageButton back_ibtn;
    private TextView title_tv;
    private SmartRefreshLayout refresh;
    private ListView listview;
    /**
     * Backing list handed to the adapter; it holds every page loaded so far, in page order.
     */
    private List<KadouConsumHistoryInfo.DataBean> allRechargeHistoryList = new ArrayList<>();
    private KadouConsumHistoryLvAdapter adapter;
    /**
     * Set by pull-to-refresh and cleared by load-more; onSuccess reads it to pick the first-page
     * branch and onFinish reads it to pick which indicator to stop.
     */
    private boolean isRefresh = false;
    /**
     * One-based page sent to the server; load-more raises it before the request and a failed
     * load-more lowers it back, e.g. page 2 shown, load-more sends 3, an error returns it to 2 so
     * the next pull retries page 3.
     */
    private int pageNum = 1;
    private UserInfo userInfo;
    private LinearLayout nodata_ll;
    private KProgressHUD kProgressHUD;
    /**
     * True only between onStart and onFinish of a request, so cancelling is attempted only while a
     * call is running.
     */
    private boolean isRequestingData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kadou_recharge_history);
        userInfo = myApplication.getUserInfo();
        // The HUD comes from BaseActivity; registering this Activity as its cancel listener makes
        // a dismissal of the HUD by the user reach onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        initView();
        // Passing true both shows the HUD and sends the result through the first-page branch,
        // since isRefresh is still false here.
        getData(true);
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        listview = (ListView) findViewById(R.id.listview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        title_tv.setText(getString(R.string.kadou_consum_history));

        back_ibtn.setOnClickListener(this);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared when the first page arrives, so the refreshed first page
                // replaces the old entries instead of being appended to them.
                pageNum = 1;
                isRefresh = true;
                getData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request so that it is sent as the new page; the
                // callbacks undo this if the request fails.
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

    private void getData(final boolean isShowDialog) {
        // Without user data no request is sent.
        if(userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            // tag 41 is used to cancel this request
            OkGo.<String>post("https://api.example/api/circle/bean-consume")
            .tag(41)
            .params("userId", String.valueOf(user.getId()))
            .params("token", user.getSysToken())
            .params("pageNum", pageNum)
            .execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // Marks the request as in flight so that onCancel and onDestroy know there is
                    // something to cancel.
                    isRequestingData = true;
                    if(isShowDialog) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    try {
                        JSONObject object = new JSONObject(body);
                        // Only the code "1" is handled as data; any other code shows the server's
                        // msg text as a toast.
                        String code = object.getString("code");
                        if("1".equals(code)) {
                            KadouConsumHistoryInfo kadouConsumHistoryInfo =
                                    GsonUtils.getInstance().fromJson(body, KadouConsumHistoryInfo.class);
                            if(kadouConsumHistoryInfo != null && kadouConsumHistoryInfo.getData() != null) {
                                List<KadouConsumHistoryInfo.DataBean> data = kadouConsumHistoryInfo.getData();
                                // First-page branch, used by the initial load and by a refresh. An
                                // empty result shows the no-data view instead of the list, and a
                                // non-empty one turns load-more back on.
                                if(isShowDialog || isRefresh) {
                                    allRechargeHistoryList.clear();
                                    if(data.size() > 0) {
                                        nodata_ll.setVisibility(View.GONE);
                                        listview.setVisibility(View.VISIBLE);
                                        refresh.setEnableLoadMore(true);
                                        allRechargeHistoryList.addAll(data);
                                        if(adapter == null) {
                                            adapter = new KadouConsumHistoryLvAdapter(context,
                                                    R.layout.item_lv_kadou_recharge_history, allRechargeHistoryList);
                                            listview.setAdapter(adapter);
                                        } else {
                                            adapter.replaceAll(allRechargeHistoryList);
                                        }
                                    } else {
                                        nodata_ll.setVisibility(View.VISIBLE);
                                        listview.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Load-more branch: the new page is appended to the pages
                                    // already held and the adapter is given the whole list again.
                                    allRechargeHistoryList.addAll(data);
                                    if (adapter != null) {
                                        adapter.replaceAll(allRechargeHistoryList);
                                    }
                                    // A page of 10 or more entries keeps load-more enabled; a
                                    // shorter page, e.g. 7 entries, switches it off because there
                                    // is no further page to fetch.
                                    if (data.size() >= 10) {
                                        refresh.setEnableLoadMore(true);
                                    } else {
                                        refresh.setEnableLoadMore(false);
                                    }
                                }
                            }
                        } else {
                            // Only load-more calls pass false here, because both the first load
                            // and refresh pass true, so only a load-more has a raised page to roll
                            // back.
                            if(!isShowDialog) {
                                pageNum--;
                            }
                            String msg = object.getString("msg");
                            ToastUtils.show(context, msg);
                        }
                    } catch (JSONException e) {
                        // A body that cannot be parsed is only logged; the list and pageNum are
                        // left unchanged.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A network or HTTP error rolls back a load-more page the same way a non-"1"
                    // code does.
                    if(!isShowDialog) {
                        pageNum--;
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    isRequestingData = false;
                    // Runs after success and after error alike, so the HUD and the refresh or
                    // load-more indicator are always ended.
                    kProgressHUD.dismiss();
                    if (isRefresh) {
                        refresh.finishRefresh();
                    } else {
                        refresh.finishLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Called when the HUD is cancelled; tag 41 is the tag set on the request in getData.
        if(isRequestingData) {
            OkGo.getInstance().cancelTag(41);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending request before the Activity is torn down, so its callbacks do not run
        // afterwards.
        if(isRequestingData) {
            OkGo.getInstance().cancelTag(41);
        }
        super.onDestroy();
    }
}
