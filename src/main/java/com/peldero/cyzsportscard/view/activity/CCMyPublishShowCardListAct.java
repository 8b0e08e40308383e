/*
 * Shows a paged list of circle posts for the circle type and uid passed in the intent, with
 * pull-to-refresh, load-more and a multi-select delete. getListData posts the user's id and token
 * with circleType, pageNum and uid, and its callback either replaces or appends the page into
 * allDataList, which backs the adapter. Load-more is enabled only when a page holds at least 10
 * items. pageNum and isPullDownRefresh are set by the refresh and load-more listeners and read by
 * the callback when the response arrives. Delete maps the adapter's checked positions to ids,
 * posts them, and on success removes those positions from allDataList before redrawing.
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
import com.peldero.cyzsportscard.adapter.CircleShowCardLvAdatper;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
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
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 介绍:我发布的晒卡列表
 */
public class CCMyPublishShowCardListAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

    /**
     * Read once in onCreate; if it or its nested data or user is null, both requests return
     * without sending anything.
     */
    private UserInfo userInfo;
    private KProgressHUD kProgressHUD;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView right_operate_two_tv;
    private ImageButton new_tiezi_ibtn;
    private LinearLayout bottom_operate_ll;
    private TextView all_choice_tv;
    private TextView delete_tv;
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private LinearLayout nodata_ll;
    /**
     * Backing list handed to the adapter; the adapter's checked positions are used as indices into
     * this list, so its order must match what is displayed.
     */
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList();
    /**
     * One-based page sent with every list request; load-more raises it before sending, and a
     * failed load-more lowers it back by one.
     */
    private int pageNum = 1;
    /**
     * Tells the shared callback whether a later response is a refresh (replace the list,
     * finishRefresh) or a load-more (append, finishLoadMore).
     */
    private boolean isPullDownRefresh = false;
    private CircleShowCardLvAdatper adapter;
    /**
     * Taken from the intent extra "type", defaulting to -1 when absent.
     */
    int circleType;
    /**
     * Taken from the intent extra "id", defaulting to 0 when absent.
     */
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccmy_publish_list);
        userInfo = myApplication.getUserInfo();
        // Registering this activity as the cancel listener means cancelling the HUD cancels every
        // request tagged with this activity.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        circleType = intent.getIntExtra("type", -1);
        uid = intent.getIntExtra("id", 0);
        initView();
        setViewListenr();
        // The first load passes true, so the HUD shows and the response takes the replace branch
        // whatever isPullDownRefresh holds.
        getListData(true);

    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        right_operate_two_tv = (TextView) findViewById(R.id.right_operate_two_tv);
        new_tiezi_ibtn = (ImageButton) findViewById(R.id.new_tiezi_ibtn);
        bottom_operate_ll = (LinearLayout) findViewById(R.id.bottom_operate_ll);
        all_choice_tv = (TextView) findViewById(R.id.all_choice_tv);
        delete_tv = (TextView) findViewById(R.id.delete_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        listview = (ListView) findViewById(R.id.listview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        right_operate_two_tv.setVisibility(View.GONE);
        title_tv.setText(context.getString(R.string.my_show_card));

    }


    private void setViewListenr() {
        back_ibtn.setOnClickListener(this);
        right_operate_two_tv.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
        // Load-more starts off; only a response with 10 or more items turns it on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the response replaces the whole list rather than
                // adding to it.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1 has loaded, this requests page 2; if that request errors
                // or returns a code other than "1", pageNum drops back to 1.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.right_operate_two_tv:
                // A visible bottom bar means multi-select mode is on, so this click leaves it;
                // otherwise it enters it and shows the checkboxes.
                if (bottom_operate_ll.getVisibility() == View.VISIBLE) {
                    bottom_operate_ll.setVisibility(View.GONE);
                    if (adapter != null) {
                        List<Integer> checkPositionList = adapter.getCheckPositionList();
                        // Checkboxes are hidden here only when at least one position is checked.
                        if (checkPositionList != null && checkPositionList.size() > 0) {
                            adapter.isShowCheckBox(false);//隐藏勾选框
                        }
                    }

                } else {
                    bottom_operate_ll.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.isShowCheckBox(true);//展示勾选框
                    }
                }
                break;



            case R.id.delete_tv:
                if (adapter != null) {
                    List<Integer> checkPositionList = adapter.getCheckPositionList();
                    // The delete request is sent only when at least one position is checked.
                    if (checkPositionList != null && checkPositionList.size() > 0) {
                        requestDeleteData(getCheckIds());
                    }
                }
                break;
        }

    }

    //获取所有勾选的id
    private List<String> getCheckIds() {
        List<String> ids = new ArrayList<>();

        // Example: checked positions [0, 2] over items with ids 11, 12 and 13 give ["11", "13"].
        // The adapter is non-null here because the only caller checks it first.
        List<Integer> checkPositionList = adapter.getCheckPositionList();
        for (int i = 0; i < checkPositionList.size(); i++) {
            ids.add(String.valueOf(allDataList.get(checkPositionList.get(i)).getId()));
        }

        return ids;
    }


    private void getListData(final boolean isShowDialog) {
        // Without a logged-in user there is no id or token to send, so nothing is requested and
        // the refresh indicator is left as it is.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();


        // Tagging with the activity lets onCancel cancel this request.
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/circle/other-list")
                .tag(this)
                .params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("circleType", circleType)
                .params("pageNum", pageNum)
                .params("uid", uid);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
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
                    // Only code "1" is treated as success; any other code shows the server's msg.
                    if ("1".equals(code)) {
                        CCShowCardInfo circleSortInfo = GsonUtils.getInstance().fromJson(body, CCShowCardInfo.class);
                        // With no data the list is left unchanged, but onFinish still runs and
                        // stops the indicators.
                        if (circleSortInfo == null || circleSortInfo.getData() == null) {
                            return;
                        }
                        List<CCShowCardInfo.DataBean> data = circleSortInfo.getData();

                        // The first load passes true and takes the refresh branch; later calls pass
                        // false, so the branch depends on isPullDownRefresh. Load-more appends the
                        // new page, and refresh replaces the whole list.
                        if (!isShowDialog && !isPullDownRefresh) {//上拉加载
                            allDataList.addAll(data);
                            if (adapter != null) {
                                adapter.replaceAll(allDataList);
                            }
                            // A page of 10 or more items keeps load-more on; for example, a page
                            // of 7 is taken as the last page and load-more is switched off.
                            if (data.size() >= 10) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {//下拉刷新
                            // Clearing before adding makes refresh replace the list. The adapter
                            // is created on the first successful response, so until then the
                            // select and delete clicks do nothing.
                            allDataList.clear();
                            allDataList.addAll(data);
                            if (adapter == null) {
                                adapter = new CircleShowCardLvAdatper(CCMyPublishShowCardListAct.this.context, allDataList);
                                listview.setAdapter(adapter);
                            } else {
                                adapter.replaceAll(allDataList);
                            }
                            if (data.size() >= 10) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }

                    } else {
                        // Only a failed load-more gives back the page it advanced; refresh and the
                        // first load keep pageNum at 1.
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum -= 1;
                        }
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }

                } catch (JSONException e) {
                    // A malformed body or a missing code or msg only prints the trace, and pageNum
                    // is not rolled back in this path.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error on load-more also rolls back the page, so the next pull asks for
                // the same page again.
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissed whether or not this load showed the HUD.
                kProgressHUD.dismiss();
                // isPullDownRefresh is read when the request finishes. It is still false after the
                // first load, so that load ends with finishLoadMore.
                if (isPullDownRefresh) {//刷新
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }


    private void requestDeleteData(List<String> allCheckId) {
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();


        PostRequest<String> request = OkGo.<String>post("https://api.example/api/circle/delete")
                .tag(this)
                .params("userId", user.getId())
                .params("token", user.getSysToken())
                .addUrlParams("ids", allCheckId);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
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
                        if (adapter != null) {
                            // The deleted rows are removed locally instead of reloading, so the
                            // adapter's checked positions must still index the same items in
                            // allDataList.
                            clearCheckedItems();
                            adapter.replaceAll(allDataList);
                        }

                    } else {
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
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissed on success, server error and network error alike.
                kProgressHUD.dismiss();

            }
        });

    }


    /**
     * 清除勾选item
     */
    private void clearCheckedItems() {
        if (allDataList != null && allDataList.size() > 0 && adapter != null) {
            List<Integer> checkPositionList = adapter.getCheckPositionList();
            if (checkPositionList != null && checkPositionList.size() > 0) {
                // 从大到小删除,避免前面的删除使后面的位置错位
                List<Integer> sortedPositions = new ArrayList<>(checkPositionList);
                // Descending order keeps each remaining index valid. Example: removing positions 1
                // and 3 from [a, b, c, d] removes 3 to give [a, b, c], then 1 to give [a, c]; in
                // ascending order the second removal would hit index 3 of a three-item list.
                Collections.sort(sortedPositions, Collections.<Integer>reverseOrder());
                for (int i = 0; i < sortedPositions.size(); i++) {
                    int removePosition = sortedPositions.get(i);
                    // Passing a primitive int selects List.remove(int index), so the item at that
                    // position is removed rather than a matching object.
                    allDataList.remove(removePosition);

                }

            }
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity, both the list load and the delete.
        OkGo.getInstance().cancelTag(this);
    }
}
