/*
 * Shows a paged list of complaint notifications for the logged-in user. onCreate reads the user id
 * and token from the application's user info, sets up the views and listeners, then loads page 1
 * with the progress dialog. Pull-down refresh reloads page 1 and load-more requests the next page,
 * and both go through getListData, which posts user id, token and page number. On code "1" the
 * callback either replaces the list or appends to it. The shared fields pageNum and
 * isPullDownRefresh record which kind of load is running, and the callbacks read them back to
 * choose a branch, undo a page advance and stop the matching indicator.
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
import com.peldero.cyzsportscard.adapter.CCComplaintNotifyMoreLvAdapter;
import com.peldero.cyzsportscard.module.model.CCComplaintNotifyInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉通知更多列表Activity
 */
public class CCComplaintNotifyMoreListAct extends BaseActivity implements DialogInterface.OnCancelListener {

    private ImageButton back_ibtn;
    private LinearLayout nodata_layout;
    private ListView listview;
    private TextView title_tv;
    private SmartRefreshLayout refreshLayout;

    private int pageNum = 1;
    private KProgressHUD kProgressHUD;
    /**
     * Left empty, with userId left at 0, when no logged-in user is found; requests are still sent
     * with these values.
     */
    private String token = "";
    private int userId;

    /**
     * True only for a pull-down refresh; the first load leaves it false and is recognised by
     * isShowDialog instead.
     */
    private boolean isPullDownRefresh;
    /**
     * The adapter is created with this list, and load-more appends into it.
     */
    private List<CCComplaintNotifyInfo> allNotifyList = new ArrayList<>();
    private CCComplaintNotifyMoreLvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cccomplaint_notify_more_list);

        kProgressHUD = super.kProgressHUD;
        // Cancelling the progress dialog calls onCancel below, which aborts the running request.
        kProgressHUD.setCancellable(this);

        UserInfo userInfo = myApplication.getUserInfo();
        if (null != userInfo && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            userId = userBean.getId();
            token = userBean.getSysToken();
        }

        initView();
        setViewListener();
        getListData(true);
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        listview = findViewById(R.id.listview);
        nodata_layout = findViewById(R.id.nodata_ll);

        title_tv.setText(context.getString(R.string.complaint_notify_title));
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Load-more stays off until a replacing load returns a full page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isPullDownRefresh = true;
                pageNum = 1;
                getListData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isPullDownRefresh = false;
                // pageNum advances before the request and is rolled back if the request fails.
                pageNum += 1;
                getListData(false);
            }
        });
    }

    /**
     * isShowDialog is true for the first load and for refresh, which both replace the list; it is
     * false only for load-more. If both flags are false, the load is treated as load-more.
     */
    private void getListData(final boolean isShowDialog) {
        OkGo.<String>post("https://app.example/api/circle/complaint-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog is only shown for replacing loads, and never twice.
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
                            // Only code "1" counts as success. Other codes leave the list untouched
                            // and roll back a load-more page.
                            if ("1".equals(code)) {
                                // Returns the items parsed before any malformed entry, so a bad
                                // item shortens the list rather than failing the load.
                                List<CCComplaintNotifyInfo> resultList = parseNotifyJson(body);
                                if (isShowDialog || isPullDownRefresh) {
                                    if (null != resultList && resultList.size() > 0) {
                                        listview.setVisibility(View.VISIBLE);
                                        nodata_layout.setVisibility(View.GONE);

                                        // Cleared and refilled in place because the adapter was
                                        // built on this same list object.
                                        allNotifyList.clear();
                                        allNotifyList.addAll(resultList);

                                        if (adapter == null) {
                                            adapter = new CCComplaintNotifyMoreLvAdapter(context, R.layout.item_lv_cccomplaint_notify, allNotifyList);
                                            listview.setAdapter(adapter);
                                        } else {
                                            adapter.replaceAll(resultList);
                                        }

                                        // Ten or more items keep load-more available; fewer turn
                                        // it off. For example, a page of 10 enables it and a page
                                        // of 7 disables it.
                                        if (resultList.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    } else {
                                        // An empty result shows the no-data layout and leaves
                                        // load-more as it was.
                                        listview.setVisibility(View.GONE);
                                        nodata_layout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // An empty load-more page appends nothing and leaves load-more
                                    // enabled. Without an adapter from an earlier replacing load,
                                    // the page is dropped.
                                    if (resultList.size() > 0) {
                                        if (adapter != null) {
                                            allNotifyList.addAll(resultList);

                                            // The whole accumulated list is handed over, not just
                                            // the new page.
                                            adapter.replaceAll(allNotifyList);

                                            if (resultList.size() >= 10) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        }
                                    }
                                }
                            } else if (!isShowDialog && !isPullDownRefresh) {
                                // Example: load-more raised pageNum from 2 to 3, and a non-"1"
                                // code brings it back to 2 so the next pull retries page 3.
                                pageNum -= 1;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network and HTTP failures undo the page advance in the same way, but
                        // only for load-more.
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum -= 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissed on every finish, which is harmless for load-more where it was
                        // never shown.
                        kProgressHUD.dismiss();
                        // The first load has isPullDownRefresh false, so it ends by calling
                        // finishLoadMore.
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 解析投诉通知列表
     */
    private List<CCComplaintNotifyInfo> parseNotifyJson(String result) {
        List<CCComplaintNotifyInfo> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // If the body has no "data" array, the exception is caught and an empty list comes
            // back.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject listObj = jsonArray.getJSONObject(i);

                // The remark field is stored as the notification content.
                String content = listObj.getString("limitRemark");
                String createTime = listObj.getString("createTime");
                String username = listObj.getString("username");

                CCComplaintNotifyInfo ccComplaintNotifyInfo = new CCComplaintNotifyInfo();
                ccComplaintNotifyInfo.setContent(content);
                ccComplaintNotifyInfo.setCreateTime(createTime);
                ccComplaintNotifyInfo.setUsername(username);
                list.add(ccComplaintNotifyInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Aborts every OkGo request tagged with this activity, which includes the list request.
        OkGo.getInstance().cancelTag(this);
    }
}
