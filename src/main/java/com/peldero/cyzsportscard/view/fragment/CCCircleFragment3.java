/*
 * Shows a two-pane circle screen: a left list of categories and a right list of circles for the
 * selected category, with paging and focus toggling. loadData fetches the parent list, which puts
 * the local string-array entries first and the server entries after them, then chains into
 * getChildListData. Left clicks, pull-to-refresh, load-more and returning from CircleSecondListAct
 * all reload the right list through getChildListData. That method reads the shared state webUrl,
 * pageNum, currParentId and isPullDownRefresh at call time. Focus changes come back from the child
 * adapter as callbacks; unfocusing asks for confirmation first, and a successful request flips the
 * item's barsFocus locally.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCCircleChildLvAdatper;
import com.peldero.cyzsportscard.adapter.CCCircleParentLvAdapter;
import com.peldero.cyzsportscard.listener.ICCCircleOperateListener;
import com.peldero.cyzsportscard.module.model.CCCircleChildInfo;
import com.peldero.cyzsportscard.module.model.CCCircleParentInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.CircleSecondListAct;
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

/**
 * Acts as the child adapter's focus listener and as the progress HUD's cancel listener, so both
 * kinds of event come back into this fragment.
 */
public class CCCircleFragment3 extends LazyLoadFragment implements ICCCircleOperateListener, DialogInterface.OnCancelListener {

    private Context context;
    private KProgressHUD kProgressHUD;
    /**
     * Labels read from a string array; initLocalLeftItemData turns each one into a local entry
     * that heads the left list.
     */
    private String[] leftLocalItems;
    /**
     * userId and token keep their defaults of 0 and "" when no logged-in user is found, and they
     * are sent as they are with every request.
     */
    private int userId;
    private String token = "";
    private ListView parent_listview;
    private GridView child_gridview;
    private ListView listview;
    private View nodata_layout;
    private CCCircleParentLvAdapter ccCircleParentLvAdapter;
    /**
     * Endpoint that getChildListData posts to; left-list clicks switch it between three URLs, and
     * the first one is the default.
     */
    private String webUrl = "";
    private List<CCCircleParentInfo.DataBean> localLeftItemData = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Chooses between replacing and appending in the child response, and between finishRefresh and
     * finishLoadMore in onFinish; only pull-refresh sets it true and only load-more sets it false.
     */
    private boolean isPullDownRefresh = false;
    /**
     * One-based page number sent to the child endpoint; it is reset to 1 whenever the list is
     * reloaded from the start.
     */
    private int pageNum = 1;
    private List<CCCircleChildInfo.DataBean> allChildDataList = new ArrayList<>();
    private CCCircleChildLvAdatper ccCircleChildLvAdatper;
    private List<CCCircleParentInfo.DataBean> allParentDataList = new ArrayList<>();
    /**
     * Sent as parentId only while the checked left position is greater than 1.
     */
    private int currParentId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the base class HUD; registering this fragment as its cancel listener means that
        // dismissing it by back press reaches onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        context = getActivity();
        // Must run before initLocalLeftItemData, which builds one entry per element of this array.
        leftLocalItems = context.getResources().getStringArray(R.array.cc_circle_left_items);
        webUrl = "https://app-server.example/api/circle/focus-bars-list";
        initLocalLeftItemData();
        // Each level may be missing; any null along the chain leaves the anonymous defaults in
        // place.
        UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null) {
            if (userInfo.getData() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                if (user != null) {
                    userId = user.getId();
                    token = user.getSysToken();
                }
            }
        }
    }

    /*左侧和本地选项的数据*/
    private void initLocalLeftItemData() {
        // Clearing first keeps a repeated onCreate from duplicating the local entries.
        if (localLeftItemData.size() > 0) {
            localLeftItemData.clear();
        }
        for (int i = 0; i < leftLocalItems.length; i++) {
            CCCircleParentInfo.DataBean dataBean = new CCCircleParentInfo.DataBean();
            // Local entries get only a sort type and a name; the server entries added later carry
            // the ids used for parentId.
            dataBean.setSortType(1);
            dataBean.setName(leftLocalItems[i]);
            localLeftItemData.add(dataBean);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_cc_circle_layout2, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        parent_listview = view.findViewById(R.id.parent_listview);
        child_gridview = view.findViewById(R.id.child_gridview);
        listview = view.findViewById(R.id.listview);
        nodata_layout = view.findViewById(R.id.nodata_layout);
        // Positions 0 and 1 select two fixed endpoints that need no parent id. From position 2 on,
        // the id of the entry at that position in allParentDataList becomes currParentId; for
        // example, a click on row 3 sends allParentDataList.get(3).getId() as parentId.
        parent_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new category always starts again from the first page.
                pageNum = 1;
                if (position == 0) {
                    webUrl = "https://app-server.example/api/circle/focus-bars-list";
                } else if (position == 1) {
                    webUrl = "https://app-server.example/api/circle/recommend-bars";
                } else if (position > 1) {
                    webUrl = "https://app-server.example/api/circle/bars-list";
                    currParentId = allParentDataList.get(position).getId();
                }
                // The check must come before the fetch, because getChildListData reads
                // getCheckedPosition to decide whether to add parentId.
                ccCircleParentLvAdapter.check(position);

                // Passing true shows the HUD and takes the replace branch, so the old category's
                // items are discarded.
                getChildListData(true);
            }
        });

        child_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes allChildDataList directly and starts CircleSecondListAct
                // without asking for a result.
                CCCircleChildInfo.DataBean dataBean = allChildDataList.get(position);
                Intent intent = new Intent(context, CircleSecondListAct.class);
                intent.putExtra("id", dataBean.getId());
                startActivity(intent);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int dataId = allChildDataList.get(position).getId();

                Intent intent = new Intent(context, CircleSecondListAct.class);
                intent.putExtra("id", dataId);
                // Request code 150 is the one onActivityResult checks before reloading the first
                // page.
                startActivityForResult(intent, 150);

            }
        });
        // Load-more stays off until a response returns a full page of at least 10 items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With the flag true, the response replaces the list and onFinish calls
                // finishRefresh.
                isPullDownRefresh = true;
                pageNum = 1;
                getChildListData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isPullDownRefresh = false;
                // The page is advanced before the request; onError steps it back, so a failed page
                // 2 returns pageNum to 1 and the next load-more asks for page 2 again.
                pageNum++;
                getChildListData(false);
            }
        });
    }

    /*获取左侧的父级列表*/
    private void getParentListData(final boolean isShowDialog) {
        PostRequest request = OkGo.post("https://app-server.example/api/circle/parent-bars");
        // Tag 58 lets onCancel abort this request when the HUD is cancelled.
        request.tag(58);
        request.params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                             @Override
                             public void onStart(Request<String, ? extends Request> request) {
                                 super.onStart(request);
                                 // Shows the HUD only when asked to and only if it is not already
                                 // visible, so chained requests do not show it twice.
                                 if (isShowDialog) {
                                     if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                         kProgressHUD.show();
                                     }
                                 }
                             }

                             @Override
                             public void onSuccess(Response<String> response) {
                                 // The HUD is closed before parsing; the chained child request
                                 // shows it again in its own onStart.
                                 kProgressHUD.dismiss();
                                 String body = response.body();
                                 try {
                                     JSONObject jsonObject = new JSONObject(body);
                                     // getString throws JSONException when "code" is absent; the
                                     // catch then leaves all lists unchanged.
                                     String code = jsonObject.getString("code");
                                     if ("1".equals(code)) {
                                         /*从这里开始是父级数据的加载*/
                                         CCCircleParentInfo ccCircleParentInfo = GsonUtils.getInstance().fromJson(body, CCCircleParentInfo.class);
                                         if (ccCircleParentInfo != null && ccCircleParentInfo.getData() != null) {
                                             List<CCCircleParentInfo.DataBean> data = ccCircleParentInfo.getData();
                                             // An empty server list leaves the left list as it was
                                             // and starts no child request.
                                             if (data.size() > 0) {
                                                 /*本地选项在前，接口数据在后*/
                                                 allParentDataList.clear();
                                                 allParentDataList.addAll(localLeftItemData);
                                                 allParentDataList.addAll(data);

                                                 // The adapter is created on the first success; later
                                                 // responses go through replaceAll on the same
                                                 // adapter.
                                                 if (ccCircleParentLvAdapter == null) {
                                                     ccCircleParentLvAdapter = new CCCircleParentLvAdapter(context, R.layout.item_lv_fr_cc_circle_parent_layout, allParentDataList);
                                                     parent_listview.setAdapter(ccCircleParentLvAdapter);
                                                 } else {
                                                     ccCircleParentLvAdapter.replaceAll(allParentDataList);
                                                 }

                                                 if (ccCircleParentLvAdapter.getCheckedPosition() > 1) {
                                                     currParentId = allParentDataList.get(0).getId();
                                                 }

                                                 // The child list loads only after the parent list is
                                                 // ready, so the checked position and parentId can be
                                                 // read.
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
                                 // onFinish adds nothing here, so the HUD has to be dismissed on
                                 // both the success and the error path.
                                 kProgressHUD.dismiss();
                             }

                             @Override
                             public void onFinish() {
                                 super.onFinish();
                             }
                         }

                );
    }

    //获取右侧的圈子列表
    private void getChildListData(final boolean isShowDialog) {
        // webUrl and pageNum are read now, so they must be set before the call, as every caller
        // does.
        PostRequest request = OkGo.post(webUrl);
        // Tag 59 identifies child-list requests.
        request.tag(59);
        request.params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum);

        // Before the parent adapter exists, for example when tryLoadMemoryData runs first, no
        // parentId is sent.
        if (ccCircleParentLvAdapter != null) {

            if (ccCircleParentLvAdapter.getCheckedPosition() > 1) {
                request.params("parentId", currParentId);
            }
        }

        request.execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                if (isShowDialog) {
                                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                        kProgressHUD.show();
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String code = jsonObject.getString("code");
                                    if ("1".equals(code)) {
                                        CCCircleChildInfo ccCircleChildInfo = GsonUtils.getInstance().fromJson(body, CCCircleChildInfo.class);
                                        if (ccCircleChildInfo != null && ccCircleChildInfo.getData() != null) {
                                            List<CCCircleChildInfo.DataBean> data = ccCircleChildInfo.getData();
                                            /*加载更多时追加数据*/
                                            if (!isShowDialog && !isPullDownRefresh) {
                                                allChildDataList.addAll(data);
                                                // If no adapter exists yet, the items are only
                                                // collected, and the next replace response shows
                                                // them.
                                                if (ccCircleChildLvAdatper != null) {
                                                    ccCircleChildLvAdatper.replaceAll(allChildDataList);
                                                }
                                                // A page of 10 or more items counts as full, so more
                                                // may exist: 10 items turn load-more on and 7 turn
                                                // it off.
                                                if (data.size() >= 10) {
                                                    refreshLayout.setEnableLoadMore(true);
                                                } else {
                                                    refreshLayout.setEnableLoadMore(false);
                                                }
                                            } else {
                                                // Clearing and refilling keeps allChildDataList the
                                                // same list object that was handed to the adapter at
                                                // creation.
                                                allChildDataList.clear();
                                                allChildDataList.addAll(data);

                                                // An empty first page shows the no-data view and
                                                // hides both lists, and leaves the load-more setting
                                                // as it was.
                                                if (data.size() > 0) {
                                                    nodata_layout.setVisibility(View.GONE);
                                                    child_gridview.setVisibility(View.GONE);
                                                    listview.setVisibility(View.VISIBLE);

                                                    if (ccCircleChildLvAdatper == null) {
                                                        ccCircleChildLvAdatper = new CCCircleChildLvAdatper(context, R.layout.item_lv_fr_cc_circle_child_layout, allChildDataList);
                                                        // Registers this fragment so that the focus buttons
                                                        // in the rows call onAddFoucs and onCancelFoucs.
                                                        ccCircleChildLvAdatper.setCircleOperateListener(CCCircleFragment3.this);
                                                        listview.setAdapter(ccCircleChildLvAdatper);
                                                    } else {
                                                        ccCircleChildLvAdatper.replaceAll(allChildDataList);
                                                    }

                                                    if (data.size() >= 10) {
                                                        refreshLayout.setEnableLoadMore(true);
                                                    } else {
                                                        refreshLayout.setEnableLoadMore(false);
                                                    }
                                                } else {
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
                                // Only a failed load-more rolls the page back, and never below 1,
                                // to undo the increment done in onLoadMore.
                                if (!isShowDialog && !isPullDownRefresh && pageNum > 1) {
                                    pageNum -= 1;
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // OkGo calls onFinish after either success or error, so the HUD
                                // and the refresh indicator are closed in both cases.
                                kProgressHUD.dismiss();
                                // isPullDownRefresh stays true after a refresh until a load-more
                                // clears it, so later reloads that were not started by pulling
                                // also end with finishRefresh.
                                if (isPullDownRefresh) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }

                );

    }


    /**
     * The lazy-load hook starts with the parent list, which then chains into the first child
     * request.
     */
    @Override
    protected void loadData() {
        getParentListData(true);
    }

    /**
     * Reloads only the right list at page 1, keeping the current endpoint and selection.
     */
    @Override
    protected void tryLoadMemoryData() {
        pageNum = 1;
        getChildListData(true);
    }

    /*关注或者取消关注的操作*/
    private void requestFoucsOrCacel(final int position) {
        // The id is read before the request; position is captured so the callback can update the
        // same row.
        int dataId = allChildDataList.get(position).getId();
        PostRequest request = OkGo.post("https://app-server.example/api/circle/bars-focus");
        // Tag 57 is the one onCancel aborts.
        request.tag(57);
        request.params("userId", userId)
                .params("token", token)
                .params("barsId", dataId)
                .execute(new StringCallback() {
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
                                     // On success the flag is flipped locally, 0 to 1 or 1 to 0,
                                     // instead of refetching; other values are left untouched.
                                     if ("1".equals(code)) {
                                         CCCircleChildInfo.DataBean childBean = allChildDataList.get(position);
                                         int barsFocus = childBean.getBarsFocus();
                                         if (barsFocus == 0) {/*当操作之前未关注时*/
                                             childBean.setBarsFocus(1);
                                             allChildDataList.set(position, childBean);
                                             if (ccCircleParentLvAdapter != null) {
                                                 ccCircleChildLvAdatper.replaceAll(allChildDataList);
                                             }
                                         } else if (barsFocus == 1) { /*当操作之前关注时*/
                                             childBean.setBarsFocus(0);
                                             allChildDataList.set(position, childBean);
                                             if (ccCircleParentLvAdapter != null) {
                                                 ccCircleChildLvAdatper.replaceAll(allChildDataList);
                                             }
                                         }

                                     }
                                     // The server message is shown whatever the code; a missing
                                     // "msg" throws, and then no toast appears.
                                     String msg = jsonObject.getString("msg");
                                     ToastUtils.show(context, msg);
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
                         }

                );
    }

    //取消关注的确认对话框
    private void showCancelFoucsDialog(final int position) {
        // Reuses a generic two-button dialog layout and hides its content text, leaving only the
        // title question.
        View dialog_delete_layout = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = dialog_delete_layout.findViewById(R.id.title_tv);
        TextView content_tv = dialog_delete_layout.findViewById(R.id.content_tv);
        TextView ok_tv = dialog_delete_layout.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialog_delete_layout.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(dialog_delete_layout).create();
        alertDialog.show();
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Only the OK button sends the request; cancelling just closes the dialog.
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requestFoucsOrCacel(position);
            }
        });
    }

    /**
     * Acts only on items currently focused (1) and asks for confirmation before unfocusing.
     */
    @Override
    public void onCancelFoucs(int position) {
        int barsFocus = allChildDataList.get(position).getBarsFocus();
        if (barsFocus == 1) {
            showCancelFoucsDialog(position);
        }
    }

    /**
     * Acts only on unfocused items (0) and sends the request at once, without a dialog.
     */
    @Override
    public void onAddFoucs(int position) {
        int barsFocus2 = allChildDataList.get(position).getBarsFocus();
        if (barsFocus2 == 0) {
            requestFoucsOrCacel(position);
        }
    }

    /**
     * Cancelling the HUD aborts pending requests tagged 57 and 58, the focus toggle and the parent
     * list.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(57);
        OkGo.getInstance().cancelTag(58);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the request started with code 150 reloads the first page,
        // with the HUD shown.
        if (requestCode == 150 && resultCode == Activity.RESULT_OK) {
            pageNum = 1;
            getChildListData(true);
        }
    }
}
