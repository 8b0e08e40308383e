/*
 * Pages through the user's balance records from find-balance-record into a ListView with pull-down
 * refresh and load-more. pageNum, isRefresh and the isShowDialog argument together choose the
 * path: the first load and a refresh replace allDataList with page data, while load-more advances
 * pageNum and appends. A page of 10 or more items keeps load-more enabled and a shorter page turns
 * it off. A failed load-more steps pageNum back so the next attempt asks for the same page.
 * isRequestingData brackets each request, so cancelling the dialog or destroying the screen
 * cancels only while one is running.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KaJinBillLvAdapter2;
import com.peldero.cyzsportscard.module.model.KaJinBillInfo2;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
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

public class KaJinBillListActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    private ImageButton back_ibtn;
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private LinearLayout nodata_ll;
    private KaJinBillLvAdapter2 adapter;

    /**
     * Holds every page loaded since the last replace and is also the adapter's backing list, so
     * the adapter is refreshed by passing it back with replaceAll.
     */
    private List<KaJinBillInfo2.DataBean> allDataList = new ArrayList<>();

    /**
     * Read from the application in onCreate; if it or its data is null, getData returns before
     * sending, so no HUD or spinner is started.
     */
    private UserInfo userInfo;
    //加载更多的到第几页了
    private int pageNum = 1;
    // 是否正在请求数据
    private boolean isRequestingData = false;
    // 是否在下拉刷新
    private boolean isRefresh;

    /**
     * initView runs before getData(true) so the callback finds the views; the first load has
     * isRefresh false but isShowDialog true, so it takes the replace path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ka_jin_bill_list);
        userInfo = myApplication.getUserInfo();
        kProgressHUD = kProgressHUD;
        kProgressHUD.setCancellable(this);

        initView();
        getData(true);
    }


    private void initView() {
        back_ibtn = (ImageButton) this.findViewById(R.id.back_ibtn);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        listview = (ListView) this.findViewById(R.id.listview);
        nodata_ll = (LinearLayout) this.findViewById(R.id.nodata_ll);

        back_ibtn.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1 and marks isRefresh so the result replaces
                // the list instead of appending.
                pageNum = 1;
                isRefresh = true;
                getData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request and stepped back on error or a
                // non-"1" code, e.g. page 2 becomes 3, a failure returns it to 2.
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
        }
    }


    /**
     * isShowDialog doubles as the replace flag: data is appended only when it is false and
     * isRefresh is false, which is the load-more call.
     */
    private void getData(final boolean isShowDialog) {
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();

        String url = "https://api.cardapp.example/api/user/find-balance-record";
        PostRequest<String> request = OkGo.<String>post(url).tag(this);
        request.params("userId", String.valueOf(user.getId()));
        request.params("token", user.getSysToken());
        request.params("pageNum", pageNum);
        request.execute(new StringCallback() {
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
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {

                        KaJinBillInfo2 info = GsonUtils.getInstance().fromJson(result, KaJinBillInfo2.class);
                        if (info != null && info.getData() != null) {
                            List<KaJinBillInfo2.DataBean> data = info.getData();

                            // Example: a load-more call passes false and isRefresh is false, so
                            // page 3 is added after pages 1 and 2 already in allDataList.
                            if (!isShowDialog && !isRefresh) {
                                allDataList.addAll(data);
                                if (adapter != null) {
                                    adapter.replaceAll(allDataList);
                                }

                                // A full page of 10 or more suggests more may follow; e.g. 7 items
                                // is taken as the last page and load-more is switched off.
                                if (data.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                // The replace path sets the load-more switch only when the page has items.
                                if (data.size() > 0) {
                                    nodata_ll.setVisibility(View.GONE);
                                    listview.setVisibility(View.VISIBLE);
                                    refreshLayout.setEnableLoadMore(data.size() >= 10);

                                    allDataList.clear();
                                    allDataList.addAll(data);
                                    if (adapter == null) {
                                        adapter = new KaJinBillLvAdapter2(context, R.layout.item_lv_kajin_bill2, allDataList);
                                        listview.setAdapter(adapter);
                                    } else {
                                        adapter.replaceAll(allDataList);
                                    }
                                } else {
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    listview.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // Only a load-more rolls back pageNum; a refresh stays at page 1. A
                        // missing "msg" throws JSONException, caught below, so no toast appears.
                        if (!isShowDialog && !isRefresh) {
                            pageNum--;
                        }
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
                // Network or server failure undoes the load-more increment so the same page is
                // requested again next time.
                if (!isShowDialog && !isRefresh) {
                    pageNum--;
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clearing the flag here, after success or error, lets onCancel and onDestroy skip
                // cancelling once nothing is running.
                isRequestingData = false;
                kProgressHUD.dismiss();

                // isRefresh picks which animation to stop; the first load and load-more both end
                // the load-more animation.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog drops this activity's tagged requests only while one is in flight.
        if (isRequestingData) {
            OkGo.getInstance().cancelTag(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps a late callback from running against this closed
        // screen.
        if (isRequestingData) {
            OkGo.getInstance().cancelTag(this);
        }
        super.onDestroy();
    }
}
