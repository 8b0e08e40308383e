/*
 * Shows a two-pane circle screen: a left list of categories and a right pane of circle items shown
 * as either a list or a grid. Loading starts with the parent request. Its success rebuilds the
 * left list from the locally defined entries followed by the server entries, then chains the child
 * request for whichever left entry is checked. The child request takes its URL from webUrl and its
 * parentId from currParentId, both shared fields set by left-item clicks. Its results replace
 * allChildDataList, which backs both right-pane adapters. Follow and unfollow taps come back from
 * those adapters through the operate-listener methods and flip an item's focus flag once the
 * server answers with code "1".
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCCircleChildGvAdatper;
import com.peldero.cyzsportscard.adapter.CCCircleChildLvAdatper;
import com.peldero.cyzsportscard.adapter.CCCircleParentLvAdapter;
import com.peldero.cyzsportscard.listener.ICCCircleOperateListener;
import com.peldero.cyzsportscard.module.model.CCCircleChildInfo;
import com.peldero.cyzsportscard.module.model.CCCircleParentInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.CircleSecondListAct;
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
 * kProgressHUD and myApplication come from the base fragment; kProgressHUD is dismissed without a
 * null check in several onError and onFinish callbacks, so it must exist before any request
 * finishes.
 */
public class CCCircleFragment2 extends LazyLoadFragment implements ICCCircleOperateListener {
    private Context context;
    // left listview
    private ListView parent_listview;
    // right grideview or listview
    private GridView child_gridview;
    /**
     * Right-pane list used when the checked left entry has sortType 1. A non-empty child response
     * with sortType 1 or 2 makes exactly one of this, child_gridview or nodata_layout visible.
     */
    private ListView listview;
    private View nodata_layout;
    private CCCircleParentLvAdapter ccCircleParentLvAdapter;
    private CCCircleChildGvAdatper ccCircleChildGvAdatper;
    private CCCircleChildLvAdatper ccCircleChildLvAdatper;
    /**
     * userId and token stay 0 and empty when onCreate finds no logged-in user, and are still sent
     * with every request.
     */
    private int userId;
    private String token = "";
    /**
     * Read only when getChildListData builds its request, so each left-item click sets it before
     * calling that method.
     */
    private String webUrl = "";
    private SmartRefreshLayout refreshLayout;
    // get from local strings.xml cc_circle_left_items
    private String[] leftLocalItems;
    /**
     * One entry per string of cc_circle_left_items, each with sortType 1; these always head
     * allParentDataList, ahead of the server entries.
     */
    private List<CCCircleParentInfo.DataBean> localLeftItemData = new ArrayList<CCCircleParentInfo.DataBean>();
    // pulldown to refresh or load more
    private boolean isPullDownRefresh = false;
    // pageNum
    private int pageNum = 1;
    // right items listdata
    private List<CCCircleChildInfo.DataBean> allChildDataList = new ArrayList<CCCircleChildInfo.DataBean>();
    // left listdata
    private List<CCCircleParentInfo.DataBean> allParentDataList = new ArrayList<CCCircleParentInfo.DataBean>();
    /**
     * Sent as parentId only while the checked left position is above 1, and refreshed after every
     * parent reload.
     */
    private int currParentId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // local items shown at the top of the left list
        leftLocalItems = context.getResources().getStringArray(R.array.cc_circle_left_items);
        // set http request url ,default is get context of user-focused-listdata
        webUrl = "https://api.example/api/circle/focus-bars-list";
        // Must follow the getStringArray call, because it builds its entries from leftLocalItems.
        initLocalLeftItemData();
        // get key-params of http request
        UserInfo userInfo = myApplication.getUserInfo();
        // Each link of the chain is checked, so a missing user leaves the default userId and token
        // instead of throwing.
        if (userInfo != null && userInfo.getData() != null &&
                userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            userId = userBean.getId();
            token = userBean.getSysToken();
        }
    }

    private void initLocalLeftItemData() {
        // Clearing first keeps a repeated call from duplicating the local entries.
        if (localLeftItemData.size() > 0) {
            localLeftItemData.clear();
        }
        for (int i = 0; i < leftLocalItems.length; i++) {
            CCCircleParentInfo.DataBean parent = new CCCircleParentInfo.DataBean();
            // sort type is 1
            parent.setSortType(1);
            parent.setName(leftLocalItems[i]);
            localLeftItemData.add(parent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_cc_circle_layout2, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        parent_listview = view.findViewById(R.id.parent_listview);
        child_gridview = view.findViewById(R.id.child_gridview);
        listview = view.findViewById(R.id.listview);
        nodata_layout = view.findViewById(R.id.nodata_layout);

        // A click must update webUrl, currParentId and the adapter's checked position before
        // requesting, because getChildListData reads all three to build its request and to choose
        // the right-pane layout. pageNum is not reset here and keeps its current value.
        parent_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // follow-list の webUrl
                if (position == 0) {
                    webUrl = "https://api.example/api/circle/focus-bars-list";
                } else if (position == 1) {
                    // recommend-list の webUrl
                    webUrl = "https://api.example/api/circle/recommend-bars";
                } else if (position > 1) {
                    // remember the parent id of the selected item
                    webUrl = "https://api.example/api/circle/bars-list";
                    // allParentDataList lists the local entries first, so a left position indexes
                    // it directly; for example, position 3 reads the id of the fourth entry.
                    currParentId = allParentDataList.get(position).getId();
                }
                // set the current position's item to be selected
                ccCircleParentLvAdapter.check(position);
                // request to get data_list about the right list view
                getChildListData(true);
            }
        });
        // item clicked event of the right gridview
        child_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid adapter was built on allChildDataList, so the tapped position indexes
                // that same list.
                CCCircleChildInfo.DataBean childDataBean = allChildDataList.get(position);
                Intent intent = new Intent(context, CircleSecondListAct.class);
                intent.putExtra("id", childDataBean.getId());
                startActivity(intent);
            }
        });
        // item clicked event of right listview
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping as the grid: the list adapter shares allChildDataList.
                int barid = allChildDataList.get(position).getId();
                Intent intent = new Intent(context, CircleSecondListAct.class);
                intent.putExtra("id", barid);
                startActivity(intent);
            }
        });

        //禁止加载更多
        refreshLayout.setEnableLoadMore(false);

        // Pull-down reloads only the right pane, starting again from page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Marks the request as a refresh so onSuccess replaces the right-pane data and
                // onFinish calls finishRefresh. The flag stays true until a load-more clears it.
                isPullDownRefresh = true;
                pageNum = 1;
                getChildListData(true);
            }
        });

        // Only reachable if load-more is enabled again. onSuccess applies a child response only
        // when isShowDialog or isPullDownRefresh is true, and neither is true for this call.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isPullDownRefresh = false;
                pageNum++;
                getChildListData(false);
            }
        });
    }

    /**
     * request to get the left-listdata
     */
    private void getParentListData(final boolean isShowDialog) {
        // Fetches the server categories for the left list.
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/circle/parent-bars")
                .tag(58)
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
            // Tracks whether the child request was chained, so onFinish knows whether to leave the
            // progress HUD showing.
            private boolean childRequested = false;

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The HUD is shown only when asked and not already visible, so the chained child
                // request does not show it a second time.
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resp = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    // getString throws JSONException when "code" is absent; the catch below then
                    // just logs it.
                    String code = jsonObject.getString("code");
                    // success
                    if ("1".equals(code)) {
                        CCCircleParentInfo ccCircleParentInfo = GsonUtils.getInstance()
                                .fromJson(resp, CCCircleParentInfo.class);
                        if (ccCircleParentInfo != null && ccCircleParentInfo.getData() != null) {
                            List<CCCircleParentInfo.DataBean> listData = ccCircleParentInfo.getData();
                            // the main params of left listdata
                            if (listData.size() > 0) {
                                // Reached only when the server list is non-empty; an empty list
                                // leaves the previous left list and right pane as they were.
                                allParentDataList.clear();
                                allParentDataList.addAll(localLeftItemData);
                                allParentDataList.addAll(listData);
                                // left listview items
                                if (ccCircleParentLvAdapter == null) {
                                    ccCircleParentLvAdapter = new CCCircleParentLvAdapter(
                                            context,
                                            R.layout.item_lv_fr_cc_circle_parent_layout,
                                            allParentDataList);
                                    // listview set adapter
                                    parent_listview.setAdapter(ccCircleParentLvAdapter);
                                } else {
                                    ccCircleParentLvAdapter.replaceAll(allParentDataList);
                                }
                                // The checked position survives a reload, but the server entry at
                                // that index may now carry a different id, so currParentId is read
                                // again. Positions 0 and 1 use fixed URLs and need no id.
                                int checkedPostion = ccCircleParentLvAdapter.getCheckedPosition();
                                if (checkedPostion > 1) {
                                    // the parentid value of the selected item
                                    currParentId = allParentDataList.get(checkedPostion).getId();
                                }
                                // Set before the chained call so this callback's onFinish leaves
                                // the HUD to the child request, whose own onFinish dismisses it.
                                childRequested = true;
                                getChildListData(true);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Dismisses right away, because no child request follows a failed parent request.
                kProgressHUD.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Reached after a non-"1" code, an empty or missing data list, or a parse error;
                // nothing else would close the HUD in those cases.
                if (!childRequested) {
                    kProgressHUD.dismiss();
                }
            }
        });


    }

    /**
     * request to get the right-listdata
     */
    private void getChildListData(final boolean isShowDialog) {
        // The child request always sends pageNum. Its endpoint depends on the left click: the
        // follow list at position 0, recommendations at 1, or the category list for server
        // entries.
        PostRequest<String> request = OkGo.<String>post(webUrl)
                .tag(59)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum);
        // parentId is added only for server categories, which sit at checked positions above 1.
        if (ccCircleParentLvAdapter != null && ccCircleParentLvAdapter.getCheckedPosition() > 1) {
            request.params("parentId", currParentId);
        }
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
                String resp = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    String code = jsonObject.getString("code");
                    // success
                    if ("1".equals(code)) {
                        CCCircleChildInfo ccCircleChildInfo = GsonUtils.getInstance()
                                .fromJson(resp, CCCircleChildInfo.class);
                        if (ccCircleChildInfo != null && ccCircleChildInfo.getData() != null) {
                            List<CCCircleChildInfo.DataBean> listData = ccCircleChildInfo.getData();
                            // the main params of right listdata
                            if (isShowDialog || isPullDownRefresh) {
                                // The data is replaced only for dialog-driven loads or pull-down
                                // refreshes; other responses are parsed and then dropped.
                                allChildDataList.clear();
                                allChildDataList.addAll(listData);

                                // The layout is chosen by the checked left entry's sortType. Local
                                // entries always have 1, so they get the list; a server entry with
                                // 2 gets the grid. The value stays 0 while the left list is empty.
                                int sortType = 0;
                                if (allParentDataList.size() > 0) {
                                    sortType = allParentDataList.get(
                                            ccCircleParentLvAdapter.getCheckedPosition()
                                    ).getSortType();
                                }
                                // A non-empty response with any sortType other than 1 or 2 leaves
                                // the views as they were.
                                if (listData.size() > 0) {
                                    // sort type = 1 → listview
                                    if (1 == sortType) {
                                        nodata_layout.setVisibility(View.GONE);
                                        child_gridview.setVisibility(View.GONE);
                                        listview.setVisibility(View.VISIBLE);
                                        // Each adapter is created on first use with
                                        // allChildDataList and this fragment as its operate
                                        // listener, which routes focus-button taps to onAddFoucs
                                        // and onCancelFoucs.
                                        if (ccCircleChildLvAdatper == null) {
                                            ccCircleChildLvAdatper = new CCCircleChildLvAdatper(context,
                                                    R.layout.item_lv_fr_cc_circle_child_layout, allChildDataList);
                                            ccCircleChildLvAdatper.setCircleOperateListener(CCCircleFragment2.this);
                                            listview.setAdapter(ccCircleChildLvAdatper);
                                        } else {
                                            ccCircleChildLvAdatper.replaceAll(allChildDataList);
                                        }
                                    } else if (2 == sortType) {
                                        // sort type = 2 → gridview
                                        nodata_layout.setVisibility(View.GONE);
                                        child_gridview.setVisibility(View.VISIBLE);
                                        listview.setVisibility(View.GONE);
                                        if (ccCircleChildGvAdatper == null) {
                                            ccCircleChildGvAdatper = new CCCircleChildGvAdatper(context,
                                                    R.layout.item_gv_fr_cc_circle_child_layout, allChildDataList);
                                            // the gridview' subscribing button to set listener
                                            ccCircleChildGvAdatper.setCircleOperateListener(CCCircleFragment2.this);
                                            // set adapter
                                            child_gridview.setAdapter(ccCircleChildGvAdatper);
                                        } else {
                                            ccCircleChildGvAdatper.replaceAll(allChildDataList);
                                        }
                                    }
                                } else {
                                    // An empty result hides both right-pane views and shows the
                                    // no-data layout, whatever the sortType.
                                    nodata_layout.setVisibility(View.VISIBLE);
                                    child_gridview.setVisibility(View.GONE);
                                    listview.setVisibility(View.GONE);
                                }
                            }

                        }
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
                // Closes the HUD and stops whichever refresh-layout animation matches
                // isPullDownRefresh, for success and error alike.
                kProgressHUD.dismiss();
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });


    }

    @Override
    protected void loadData() {
        // The lazy-load entry point starts the whole chain: parent list first, then the right pane
        // from its success.
        getParentListData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        // Resets paging before the reload so the chained child request asks for page 1.
        pageNum = 1;
        getParentListData(true);
    }

    /**
     * to cancel or add focused info
     *
     * @param position
     */
    private void requestFoucsOrCacel(final int position) {
        // The id is read when the request is built. The success handler indexes allChildDataList
        // by position again, so it relies on the list not changing while the request is in flight.
        final int currId = allChildDataList.get(position).getId();
        // request to get the subscribing api
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/circle/bars-focus")
                .tag(57)
                .params("userId", userId)
                .params("token", token)
                .params("barsId", currId);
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
                String resp = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    String code = jsonObject.getString("code");
                    // Only code "1" changes local state. The flag flips between 0 and 1, so one
                    // endpoint handles both follow and unfollow; for example, barsFocus 1 becomes
                    // 0 after a confirmed cancel.
                    if ("1".equals(code)) {
                        CCCircleChildInfo.DataBean childDataBean = allChildDataList.get(position);
                        // the status is 0 → have no clicked
                        int follownum = childDataBean.getBarsFocus();
                        if (follownum == 0) {
                            childDataBean.setBarsFocus(1);
                            allChildDataList.set(position, childDataBean);
                            if (ccCircleParentLvAdapter != null) {
                                int checkedItem = ccCircleParentLvAdapter.getCheckedPosition();
                                // The checked left entry's sortType decides which adapter is
                                // refreshed, matching the layout that getChildListData chose.
                                int sortType = allParentDataList.get(checkedItem).getSortType();
                                if (1 == sortType) {
                                    ccCircleChildLvAdatper.replaceAll(allChildDataList);
                                } else if (2 == sortType) {
                                    ccCircleChildGvAdatper.replaceAll(allChildDataList);
                                }
                            }
                        } else if (follownum == 1) {
                            childDataBean.setBarsFocus(0);
                            allChildDataList.set(position, childDataBean);
                            if (ccCircleParentLvAdapter != null) {
                                int checkedItem = ccCircleParentLvAdapter.getCheckedPosition();
                                int sortType = allParentDataList.get(checkedItem).getSortType();
                                if (1 == sortType) {
                                    ccCircleChildLvAdatper.replaceAll(allChildDataList);
                                } else if (2 == sortType) {
                                    ccCircleChildGvAdatper.replaceAll(allChildDataList);
                                }
                            }
                        }
                    }
                    // The server's "msg" is shown for every response, successful or not; a missing
                    // "msg" throws JSONException, caught below.
                    String message = jsonObject.getString("msg");
                    ToastUtils.show(context, message);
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
                kProgressHUD.dismiss();
            }
        });
    }

    private void showCancelFoucsDialog(final int position) {
        // Reuses the clear-cache dialog layout, hiding its content line and showing only the
        // cancel-focus title with OK and cancel buttons.
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);

        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        alertDialog.show();
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the toggle request sends the unfollow for
                // the same position.
                alertDialog.dismiss();
                requestFoucsOrCacel(position);
            }
        });
    }


    // cancel the focused listener
    @Override
    public void onCancelFoucs(int postion) {
        // Unfollow needs confirmation and is offered only for items whose focus flag is 1; other
        // states are ignored.
        int currState = allChildDataList.get(postion).getBarsFocus();
        // to show dialog if the state is clicked
        if (currState == 1) {
            showCancelFoucsDialog(postion);
        }
    }

    // add the focused listener
    @Override
    public void onAddFoucs(int postion) {
        // Follow is sent at once, without a dialog, and only for items whose flag is 0.
        int currState = allChildDataList.get(postion).getBarsFocus();
        // request to focus if the state is not clicked
        if (currState == 0) {
            requestFoucsOrCacel(postion);
        }
    }
}
