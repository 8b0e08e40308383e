/*
 * Shows a paged list of promotional entries from a remote endpoint and opens a web detail screen
 * when an entry with a URL is tapped. onCreate wires the views and then requests page one.
 * Pull-to-refresh resets to page one and load-more advances the page, and both go through
 * getListData. Its callback either replaces or appends to allDataList, which the adapter and the
 * item click handler share, and turns load-more on or off according to how many items came back.
 * The pageNum and isPullDownRefresh fields carry state from the gesture handlers to the
 * asynchronous callback, and cancelling the progress dialog cancels every request tagged with the
 * activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCHuoDongLvAdatper;
import com.peldero.cyzsportscard.module.model.CCHuoDongInfo;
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

import org.json.JSONObject;

/**
 * Receives the progress dialog's cancel event so that in-flight requests can be dropped.
 */
public class CardFansVisitActivity extends BaseActivity implements DialogInterface.OnCancelListener {

    private MyApplication myApplication;
    private UserInfo userInfo;
    private KProgressHUD kProgressHUD;

    private ImageButton back_ibtn;
    private TextView title_tv;

    private ListView listview;
    private LinearLayout nodata_ll;
    private SmartRefreshLayout refreshLayout;

    /**
     * 1-based page to request; it is advanced before a load-more request and stepped back when
     * that request fails.
     */
    private int pageNum = 1;
    /**
     * Set by the gesture handlers and read in onFinish to pick which animation to end; the initial
     * load leaves it false.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Backing list shared with the adapter and read by position on item click, so its order must
     * match what the adapter shows.
     */
    private List<CCHuoDongInfo.DataBean> allDataList = new ArrayList<>();
    private CCHuoDongLvAdatper adatper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_fans_visit);
        //每个继承BaseActivity的Activity都可以拿到MyApplication，UserInfo，KProgressHUD，和context
        myApplication = super.myApplication;
        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        // Passing this activity as the listener routes a user cancel of the dialog to onCancel.
        kProgressHUD.setCancellable(this);
        initView();
        // Loads the first page with the dialog; true sends the result to the replace branch of the
        // callback.
        getListData(true);
    }

    private void initView() {
        back_ibtn = (ImageButton)findViewById(R.id.back_ibtn);
        title_tv = (TextView)findViewById(R.id.title_tv);
        listview = (ListView)findViewById(R.id.listview);
        nodata_ll = (LinearLayout)findViewById(R.id.nodata_ll);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        title_tv.setText(getString(R.string.card_fans_visit_title));
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Load-more starts disabled and is only enabled once a page returns at least 10 items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and passes true, so its result replaces the list and
                // the progress dialog also appears.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, and the failure paths decrement it
                // again because isShowDialog is false here.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes allDataList directly, matching the adapter, which was built on
                // the same list.
                int advertId = allDataList.get(position).getId();
                String adverUrl = allDataList.get(position).getAdverUrl();
                String adName = allDataList.get(position).getAdName();
                String shortDesc = allDataList.get(position).getShortDesc();
                // Entries whose URL is empty or the literal text "null" are ignored, so tapping
                // them does nothing.
                if (!TextUtils.isEmpty(adverUrl) && !"null".equals(adverUrl)) {
                    Intent intent = new Intent(context, WebviewShowDetailAct.class);
                    intent.putExtra("id",advertId);
                    intent.putExtra("web_url",adverUrl);
                    intent.putExtra("title",adName);
                    intent.putExtra("desc",shortDesc);
                    intent.putExtra("type",2);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * isShowDialog also acts as the first-page flag: true shows the dialog and replaces the list,
     * while false appends and steps pageNum back on failure.
     */
    private void getListData(final boolean isShowDialog) {
        OkGo.<String>post("https://app.example/api/advertise/interview-list")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("pageNum",pageNum)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog appears only for first-page or refresh requests, and not if
                        // it is already visible.
                        if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseStr = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            // The code field is compared as a string, and only "1" counts as
                            // success; a missing key throws and ends up in the catch below.
                            String resultCode = jsonObject.getString("code");
                            if ("1".equals(resultCode)) {
                                CCHuoDongInfo cCHuoDongInfo = GsonUtils.getInstance().fromJson(responseStr, CCHuoDongInfo.class);
                                if (cCHuoDongInfo != null && cCHuoDongInfo.getData() != null){
                                    List<CCHuoDongInfo.DataBean> data = cCHuoDongInfo.getData();
                                    // Replace branch for the first page or a refresh: the new data
                                    // overwrites allDataList, and the adapter is created on first
                                    // use and refreshed afterwards.
                                    if (isShowDialog || isPullDownRefresh) {  //加载第一页或下拉刷新
                                        if (data.size() > 0) {  //接口返回列表数据
                                            nodata_ll.setVisibility(View.GONE);
                                            listview.setVisibility(View.VISIBLE);
                                            allDataList.clear();
                                            allDataList.addAll(data);
                                            if (adatper == null) {
                                                adatper = new CCHuoDongLvAdatper(context,R.layout.item_lv_cc_huodong,allDataList);
                                                listview.setAdapter(adatper);
                                            } else {
                                                adatper.replaceAll(allDataList);
                                            }
                                            // A page of 10 items enables load-more, while a page
                                            // of 4 disables it, so a short page is treated as the
                                            // last one.
                                            if (data.size() >= 10) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        } else {  //接口返回列表为空
                                            // On an empty first page the placeholder is shown,
                                            // while allDataList and the adapter keep their
                                            // previous contents hidden.
                                            nodata_ll.setVisibility(View.VISIBLE);
                                            listview.setVisibility(View.GONE);
                                        }
                                    } else {  //加载其他页
                                        // Append branch: new items go after the existing ones, and
                                        // the adapter receives the whole combined list.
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
                                // Only load-more requests roll back; for example, a failed page 3
                                // resets pageNum to 2, so the next load-more retries page 3.
                                if (!isShowDialog) {
                                    pageNum--;
                                }
                                String message = jsonObject.getString("msg");
                                ToastUtils.show(context,message);
                            }
                        } catch (Exception e) {
                            // Parse errors are only logged, leaving the list and pageNum as they
                            // were.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Applies the same rollback as the error-code path when the request itself
                        // fails.
                        if (!isShowDialog) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {  //请求结束，关闭kprogresshud并结束刷新或加载
                        super.onFinish();
                        // Dismissed after every request, including load-more requests where it was
                        // never shown.
                        kProgressHUD.dismiss();
                        // The initial load has isPullDownRefresh false, so it ends through
                        // finishLoadMore.
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels all OkGo requests tagged with this activity, which covers every getListData call
        // still in flight.
        OkGo.getInstance().cancelTag(this);
    }
}
