/*
 * Lists every comment of one product, with pull-to-refresh and paged load-more. onCreate reads the
 * user and the "id" extra, and initView binds the views. setViewListener then wires the listeners
 * and calls autoRefresh, whose onRefresh resets to page 1 and calls getData(true). getData posts
 * the user id, token, product id and currPageNum; on a "1" code a refresh replaces
 * totalEvaluateList, a load-more appends to it, and the page size decides whether load-more stays
 * enabled. currPageNum, totalEvaluateList and isLoadingData are shared by the listeners and
 * callbacks, and onDestroy cancels requests tagged 28 while one is in flight.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.EvaluateLvAdapter;
import com.peldero.cyzsportscard.module.model.EvaluateInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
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
 * 描述:商品的所有评论
 */
public class SMEvaluateListActvity extends BaseActivity {
    private ImageButton back_ibtn;
    private TextView title_tv;
    private SmartRefreshLayout refresh;
    private ListView listview;
    private LinearLayout nodata_ll;
    private UserInfo userInfo;
    /**
     * Product whose comments are listed, taken from the "id" extra; while it is null getData sends
     * nothing.
     */
    private String productId;
    /**
     * 1-based page sent as pageNum. Load-more raises it before the request, and a failed load-more
     * lowers it again, so the next attempt asks for the same page.
     */
    private int currPageNum = 1;
    private EvaluateLvAdapter evaluateLvAdapter;
    /**
     * Rows gathered over all loaded pages; the adapter is built on this list and refreshed from it
     * with replaceAll.
     */
    private List<EvaluateInfo.DataBean> totalEvaluateList = new ArrayList<>();
    private Intent dataIntent;
    /**
     * True from onStart to onFinish of a request; onDestroy cancels only while it is set.
     */
    private boolean isLoadingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smevaluate_list_actvity);
        userInfo = myApplication.getUserInfo();
        dataIntent = getIntent();
        productId = dataIntent.getStringExtra("id");


        initView();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        listview = (ListView) findViewById(R.id.listview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        title_tv.setText(getString(R.string.product_evaluate));


        setViewListener();
    }

    private void setViewListener() {
//        返回按钮点击事件
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //开启加载更多
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing here also empties the list when the refresh returns no rows, because
                // onSuccess clears again only for a non-empty page.
                if (totalEvaluateList != null && totalEvaluateList.size() > 0) {
                    totalEvaluateList.clear();
                }
                currPageNum = 1;
                getData(true);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance before requesting; onSuccess with a non-"1" code, or onError, steps back
                // because isShowRefreshAnim is false.
                currPageNum++;
                getData(false);
            }
        });
        // Starts the first load by running the refresh listener above, so no separate initial
        // getData call is made.
        refresh.autoRefresh();
    }

    /**
     * isShowRefreshAnim true is the refresh path: the page replaces the list, an empty page shows
     * the no-data view, and onFinish ends the refresh animation. False appends the page and ends
     * the load-more animation instead.
     */
    private void getData(final boolean isShowRefreshAnim) {
        // Without a product id or logged-in user data, the request is skipped entirely and no
        // callback runs.
        if (productId != null && userInfo != null && userInfo.getData() != null) {


            UserInfo.UserBean user = userInfo.getData().getUser();
            // Tag 28 is the tag onDestroy cancels.
            OkGo.<String>post("https://api.example/api/mallProduct/product-comment")
                    .tag(28)
                    .params("userId", user.getId() + "")
                    .params("token", user.getSysToken())
                    .params("productId", productId)
                    .params("pageNum", currPageNum)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            isLoadingData = true;
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // getString throws JSONException when "code" or "msg" is absent;
                                // the catch below only prints the trace, so neither a toast nor a
                                // page rollback happens then.
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if ("1".equals(code)) {
                                    EvaluateInfo evaluateInfo = GsonUtils.getInstance().fromJson(body, EvaluateInfo.class);
                                    if (evaluateInfo != null && evaluateInfo.getData() != null) {
                                        List<EvaluateInfo.DataBean> dataList = evaluateInfo.getData();
                                        if (isShowRefreshAnim) {
                                            if (evaluateInfo.getData().size() > 0) {
                                                totalEvaluateList.clear();
//                                              如果有数据就会在listview中展示数据
                                                totalEvaluateList.addAll(dataList);
                                                nodata_ll.setVisibility(View.GONE);
                                                listview.setVisibility(View.VISIBLE);
                                                // The adapter is created on the first refresh that
                                                // returns rows and is reused afterwards.
                                                if (evaluateLvAdapter == null) {
                                                    evaluateLvAdapter = new EvaluateLvAdapter(SMEvaluateListActvity.this.context, R.layout.item_lv_sm_evaluate, totalEvaluateList);
                                                    listview.setAdapter(evaluateLvAdapter);
                                                } else {
                                                    evaluateLvAdapter.replaceAll(totalEvaluateList);
                                                }
                                            } else {
                                                nodata_ll.setVisibility(View.VISIBLE);
                                                listview.setVisibility(View.GONE);

                                            }
                                        } else {
//                                           当没有下拉刷新动画时加载逻辑
                                            if (evaluateLvAdapter != null) {
                                                totalEvaluateList.addAll(dataList);
                                                evaluateLvAdapter.replaceAll(totalEvaluateList);
                                            }

                                        }
//                                        判断是否加载更多
                                        if (dataList.size() >= 10) {
                                            refresh.setEnableLoadMore(true);
                                        } else {
                                            refresh.setEnableLoadMore(false);

                                        }
                                    }

                                } else {
                                    // Only a load-more moved the page forward, so only it is
                                    // rolled back; a refresh stays at page 1.
                                    if (!isShowRefreshAnim) {
                                        currPageNum--;
                                    }
                                    ToastUtils.show(SMEvaluateListActvity.this.context, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            if (!isShowRefreshAnim) {
                                currPageNum--;
                            }
                            ToastUtils.show(SMEvaluateListActvity.this.context, SMEvaluateListActvity.this.getString(R.string.request_exception));


                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            isLoadingData = false;
//                                结束刷新
                            if (isShowRefreshAnim) {
                                refresh.finishRefresh();
                            } else {
                                refresh.finishLoadMore();
                            }


                        }


                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request so its callbacks do not touch the views of a destroyed
        // activity.
        if (isLoadingData) {
            OkGo.getInstance().cancelTag(28);
        }
        super.onDestroy();
    }
}
