/*
 * Shows a paged list of records fetched by posting the inherited userId and token with a page
 * number, parsing the JSON reply into MyExceptionKaJinInfo items and showing them in a
 * RecyclerView with pull-to-refresh and load-more. onCreate starts the first load with the
 * progress dialog. The refresh listener resets to page 1, and the load-more listener moves to the
 * next page. Both set isPullDownReferesh, which the shared callback reads to decide whether to
 * replace or append allDataList and which animation to end. Cancelling the progress dialog cancels
 * any request tagged with this activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyExceptionKaJinRvAdapter;
import com.peldero.cyzsportscard.module.model.MyExceptionKaJinInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡槛异常详情界面
 */
public class MyExceptionKaJianAct extends BaseActivity implements DialogInterface.OnCancelListener {

    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView prompt_content_tv;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private LinearLayout nodata_ll;
    /**
     * One-based page number sent with each request. Refresh resets it to 1 and load-more
     * increments it before sending; a failed load-more decrements it again, so the next attempt
     * asks for the same page.
     */
    private int pageNum = 1;
    private MyExceptionKaJinRvAdapter adapter;
    /**
     * Set by the refresh and load-more listeners. The callback reads it to choose between
     * replacing and appending a page, and onFinish reads it to choose between finishRefresh and
     * finishLoadMore.
     */
    private boolean isPullDownReferesh;
    /**
     * Items accumulated across pages. The adapter is built over this list and later given it again
     * through replaceData.
     */
    private List<MyExceptionKaJinInfo> allDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_exception_ka_jian);
        // Cancelling the progress dialog calls onCancel below, which cancels the request tagged
        // with this activity.
        kProgressHUD.setCancellable(this);
        initView();
        // isShowDialog true also marks this as a first page, so its result replaces the list the
        // same way a refresh does.
        getListData(true);
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        prompt_content_tv = findViewById(R.id.prompt_content_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerview = findViewById(R.id.recyclerview);
        nodata_ll = findViewById(R.id.nodata_ll);
        title_tv.setText(getString(R.string.kajin_exception_detail));

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .size((int) getResources().getDimension(R.dimen.qb_px_10))
                .colorResId(R.color.n_content_gray)
                .build());
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshLayout.setEnableNestedScroll(true);
        // Load-more stays disabled until a page arrives with at least 20 items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                isPullDownReferesh = true;
                getListData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with page 2 shown this requests page 3; if that fails, onError sets
                // it back to 2.
                pageNum++;
                isPullDownReferesh = false;
                getListData(false);
            }
        });
    }

    /**
     * isShowDialog is true only for the initial call from onCreate. It both shows the HUD and
     * makes the result replace the list. OkGo calls onStart first, then onSuccess or onError, then
     * onFinish.
     */
    private void getListData(final boolean isShowDialog) {
        String url = "https://api.example/api/sellorder/freezeCash-list";
        // Tagging with this activity lets onCancel cancel the request through cancelTag.
        OkGo.<String>post(url).tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            // A JSONException from parseJson is caught below, so a malformed reply
                            // leaves every view as it was.
                            List<MyExceptionKaJinInfo> dataList = parseJson(json);
                            if (dataList != null && dataList.size() > 0) {
                                prompt_content_tv.setVisibility(View.VISIBLE);
                                nodata_ll.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);
                                // The first load and a pull refresh replace the list; any other
                                // load is a load-more page and is appended.
                                if (isPullDownReferesh || isShowDialog) {
                                    allDataList.clear();
                                    allDataList.addAll(dataList);
                                    // The adapter is created only when the first non-empty page
                                    // arrives.
                                    if (adapter == null) {
                                        adapter = new MyExceptionKaJinRvAdapter(R.layout.item_my_exception_kajin, allDataList);
                                        recyclerview.setAdapter(adapter);
                                    } else {
                                        adapter.replaceData(allDataList);
                                    }
                                } else {
                                    allDataList.addAll(dataList);
                                    if (adapter != null) {
                                        adapter.replaceData(allDataList);
                                    }
                                }
                                // A full page suggests more may follow. For example, 20 items
                                // enable load-more, while 7 items disable it.
                                if (dataList.size() >= 20) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            } else if (!isPullDownReferesh && !isShowDialog && allDataList.size() > 0) {
                                // An empty next page keeps the loaded list and turns load-more off.
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                // An empty first page shows the no-data view. parseJson also
                                // returns an empty list when code is not 1.
                                prompt_content_tv.setVisibility(View.GONE);
                                nodata_ll.setVisibility(View.VISIBLE);
                                recyclerview.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a failed load-more rolls the page back; the first load and
                        // refreshes keep pageNum at 1.
                        if (!isShowDialog && !isPullDownReferesh) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismiss runs for every request, including ones where the HUD was never
                        // shown.
                        kProgressHUD.dismiss();
                        // The initial load leaves isPullDownReferesh false, so it ends the
                        // load-more state rather than the refresh.
                        if (isPullDownReferesh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Returns an empty list unless code is 1. A missing id, string field or fromUserId makes
     * getInt or getString throw, which drops the whole page. A missing price becomes NaN through
     * optDouble.
     */
    private List<MyExceptionKaJinInfo> parseJson(String json) throws JSONException {
        List<MyExceptionKaJinInfo> dataList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(json);
        int code = jsonObject.getInt("code");
        if (code == 1) {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                int id = object.getInt("id");
                String imgUrl = object.getString("image");
                String title = object.getString("sellName");
                double price = object.optDouble("totalPrice");
                double dollarPrice = object.optDouble("dollarPrice");
                String complainant = object.getString("fromName");
                String orderNo = object.getString("sellOrderNo");
                String complainTime = object.getString("createTime");
                int complainantId = object.getInt("fromUserId");
                MyExceptionKaJinInfo kaJinInfo = new MyExceptionKaJinInfo();
                kaJinInfo.setId(id);
                kaJinInfo.setPicUrl(imgUrl);
                kaJinInfo.setTitle(title);
                kaJinInfo.setPrice(price);
                kaJinInfo.setDollarPrice(dollarPrice);
                kaJinInfo.setComplainantId(complainantId);
                kaJinInfo.setComplainant(complainant);
                kaJinInfo.setOrderNo(orderNo);
                kaJinInfo.setComplaintTime(complainTime);
                dataList.add(kaJinInfo);
            }
        }
        return dataList;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }
}
