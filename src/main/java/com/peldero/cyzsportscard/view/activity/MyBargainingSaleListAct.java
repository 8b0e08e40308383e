/*
 * Shows the seller's bargaining sale listings from a paged server endpoint in an expandable list
 * and lets the seller accept or reject each counter-offer. Groups come from allDataList, and the
 * child positions passed back by the adapter index each group's getBargainingRecords().
 * getListData either replaces or appends to allDataList, depending on the isShowDialog argument
 * and the isPullDownRefresh field. An accept goes through a confirmation dialog, and a reject goes
 * through a bottom popup that stores a reason in rejectReason. Both end in requestAgreeOrRefuse,
 * which reloads page 1 on success.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransMybargainingSaleELvAdapter;
import com.peldero.cyzsportscard.listener.ITransBargainigSaleListener;
import com.peldero.cyzsportscard.module.model.MyBargainingSaleInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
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
 * 描述：我的议价卖出列表页
 * 1.实现功能：
 *      1）同意卖出；
 *      2）拒绝卖出；
 */

public class MyBargainingSaleListAct extends BaseActivity implements DialogInterface.OnCancelListener, ITransBargainigSaleListener {

    /**
     * Anchor view for the reject-reason popup, which is shown at its bottom.
     */
    private LinearLayout parent_ll;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private SmartRefreshLayout refreshLayout;
    private ExpandableListView expandable_listview;
    private LinearLayout nodata_ll;

    /**
     * The progress HUD comes from BaseActivity. Cancelling it calls onCancel here, which cancels
     * every request tagged with this activity.
     */
    private KProgressHUD kProgressHUD;
    private UserInfo userInfo;// 登录后的用户信息
    private TransMybargainingSaleELvAdapter adapter;
    /**
     * 1-based page number sent to the server. It is reset to 1 on pull-down refresh, after an
     * accept or reject succeeds, and after the detail screen returns OK. Load-more raises it by
     * one, and onError lowers it again if that load fails.
     */
    private int pageNum = 1;
    /**
     * True only while a pull-down refresh is running. It chooses between finishRefresh and
     * finishLoadMore, and it also makes a non-HUD response replace the list instead of appending
     * to it.
     */
    private boolean isPullDownRefresh;
    /**
     * Kept as a field so the button listener built in handleLogic can dismiss the popup it belongs
     * to.
     */
    private CustomPopWindow popWindow;
    /**
     * Filled from the popup text just before the reject request. It is sent only when
     * biddingStatus is "0".
     */
    private String rejectReason = "";

    /**
     * Start and end times of the list request. Their difference, networkConsumeTime, is handed to
     * the adapter in onSuccess, and onFinish sets it back to 0 afterwards.
     */
    private long networkStartTime;
    private long networkEndTime;
    private long networkConsumeTime;

    /**
     * One entry per expandable group. The same list is given to the adapter, and the click and
     * callback handlers look up rows in it by position.
     */
    private List<MyBargainingSaleInfo.DataBean> allDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bargaining_sale_list);
        MyApplication myApplication = this.myApplication;
        kProgressHUD = super.kProgressHUD; // 初始化风火轮
        // Makes the HUD cancellable, with this activity as its cancel listener.
        kProgressHUD.setCancellable(this);
        userInfo = myApplication.getUserInfo();
        initView();
        // The first load shows the HUD, so its response takes the replace branch.
        getListData(true);
    }

    private void initView() {
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        expandable_listview = (ExpandableListView) findViewById(R.id.expandable_listview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);

        title_tv.setText(getString(R.string.yikoujia));
        setViewListener();
    }

    private void setViewListener() {
        // 返回
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Load-more stays off until a response brings back at least 10 items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down refresh restarts at page 1 without the HUD. Setting
                // isPullDownRefresh makes the response replace the list.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, onError rolls it
                // back so the same page is asked for again.
                pageNum += 1;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        expandable_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Tapping a group opens the listing detail for its sell-trading id, using request
                // code 130, which onActivityResult matches. Returning true consumes the tap, so
                // groups stay expanded instead of collapsing.
                MyBargainingSaleInfo.DataBean.SellTradingBean sellTrading = allDataList.get(groupPosition).getSellTrading();
                if (sellTrading != null) {
                    int sellTradingId = sellTrading.getId(); // 卖家挂卖的卡片id

                    Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                    intent.putExtra("id", sellTradingId);
                    startActivityForResult(intent, 130);
                }
                return true;
            }
        });
    }

    /**
     * Requests page pageNum for the logged-in user and returns with no request if there is no
     * user. isShowDialog=true shows the HUD and makes the response replace the list.
     */
    private void getListData(final boolean isShowDialog) {
        if (userInfo == null
                || userInfo.getData() == null
                || userInfo.getData().getUser() == null)
            return;

        UserInfo.UserBean user = userInfo.getData().getUser();
        // Tagging with this activity lets onCancel cancel the request.
        PostRequest request = OkGo.<String>post("https://api.example/api/sell/bargaining-list")
                .tag(this)
                .params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("pageNum", pageNum);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                networkStartTime = System.currentTimeMillis();
                if (isShowDialog)
                    kProgressHUD.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                networkConsumeTime = 0;
                kProgressHUD.dismiss();
                // Closes whichever refresh-layout indicator started this load.
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                networkEndTime = System.currentTimeMillis();
                networkConsumeTime = networkEndTime - networkStartTime;
                String bodyString = response.body();
                try {
                    JSONObject jo = new JSONObject(bodyString);
                    // A code of "1" means success; any other code shows the server's msg. If a
                    // field is missing, getString throws JSONException, which is only printed.
                    if ("1".equals(jo.getString("code"))) {
                        MyBargainingSaleInfo info = GsonUtils.getInstance().fromJson(bodyString, MyBargainingSaleInfo.class);
                        List<MyBargainingSaleInfo.DataBean> data = info.getData();
                        // Replace branch, taken for HUD loads and pull-down refreshes. An empty or
                        // null page shows the no-data view and leaves allDataList and the adapter
                        // unchanged.
                        if (isShowDialog || isPullDownRefresh) {
                            if (data != null && data.size() > 0) {
                                nodata_ll.setVisibility(View.GONE);
                                expandable_listview.setVisibility(View.VISIBLE);
                                allDataList.clear();
                                allDataList.addAll(data);
                                // The adapter is created once and shares allDataList. Later
                                // replaces reuse it.
                                if (adapter == null) {
                                    adapter = new TransMybargainingSaleELvAdapter(context, allDataList);
                                    adapter.setTransBargainigSaleListener(MyBargainingSaleListAct.this);
                                    adapter.setNetworkConsumeTime(networkConsumeTime);
                                    expandable_listview.setAdapter(adapter);
                                } else {
                                    // Cancels the countdowns started for the old rows before the
                                    // rows are swapped.
                                    adapter.cancelAllCountDownTimer();
                                    adapter.replaceAll(allDataList);
                                }
                                // A full page (10 or more items) means more may follow. For
                                // example, 10 items enables load-more, while 7 disables it.
                                if (data.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }

                                // Expands every group so all bargaining records are visible
                                // without tapping.
                                expandAllItem();
                            } else {
                                nodata_ll.setVisibility(View.VISIBLE);
                                expandable_listview.setVisibility(View.GONE);
                            }
                        } else {
                            // Append branch, used for load-more. The adapter already exists here,
                            // because load-more is only enabled after a replace branch has set it
                            // up.
                            if (data != null) {
                                allDataList.addAll(data);
                                if (data != null && data.size() > 0) {
                                    adapter.cancelAllCountDownTimer();
                                    adapter.setNetworkConsumeTime(networkConsumeTime);
                                    adapter.replaceAll(allDataList);
                                    expandAllItem();
                                }
                                // An empty or short page turns load-more off. For example, 0 items
                                // disables it.
                                if (data.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                    } else {
                        // 请求接口失败
                        String msg = jo.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Rolls the page back only for load-more failures. For example, if page 3 fails,
                // pageNum returns to 2 so the next load-more requests 3 again.
                if (!isShowDialog && !isPullDownRefresh && pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.show(context, getString(R.string.request_exception));
            }
        });
    }

    /**
     * 默认展开所有item
     */
    private void expandAllItem() {
        // Loops over the group count, expanding only groups that are collapsed.
        for (int i = 0; i < allDataList.size(); i++) {
            if (!expandable_listview.isGroupExpanded(i)) {// 如果第i个group没展开，则让其展开
                expandable_listview.expandGroup(i);
            }
        }
    }

    /**
     * 弹出是否同意/拒绝回复的dialog
     *
     * @param agreeOrRefuseType 1：同意回复；0：拒绝回复；
     */
    private void showAgreeOrRefuseDialog(final int agreeOrRefuseType, final int parentPosition, final int childPosition) {
        // Reuses a two-button dialog layout; its content text is hidden below, so only the title
        // is shown.
        View contentView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView titleTv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView contentTv = (TextView) contentView.findViewById(R.id.content_tv);
        TextView okTv = (TextView) contentView.findViewById(R.id.ok_tv);
        TextView cancelTv = (TextView) contentView.findViewById(R.id.cancel_tv);

        okTv.setText(getString(R.string.ok));
        cancelTv.setText(getString(R.string.cacel));

        // 1 selects the accept title and 0 the reject title; any other value keeps the layout's
        // title.
        if (agreeOrRefuseType == 1) {
            titleTv.setText(getString(R.string.dialog_agree_bargaining)); // 是否同意还价
        } else if (agreeOrRefuseType == 0) {
            titleTv.setText(getString(R.string.dialog_refuse_bargaining)); // 是否拒绝还价
        }
        contentTv.setVisibility(View.GONE);

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(contentView)
                .create();
        alertDialog.show();

        // The window is adjusted after show(). Its background is made transparent so only the
        // layout is drawn, and its width is fixed at 281dp converted to pixels.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        int dip2px = DensityUtil.dip2px(context, 281);
        params.width = dip2px;
        window.setAttributes(params);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                try {
                    // Looks up the record by the positions captured when the dialog opened. Any
                    // exception, such as a position out of range, is printed and no request is
                    // sent.
                    MyBargainingSaleInfo.DataBean.BargainingRecordsBean bargainingRecordsBean = allDataList.get(parentPosition).getBargainingRecords().get(childPosition);
                    int recordsId = bargainingRecordsBean.getId(); // 还价记录id
                    String sellNo = bargainingRecordsBean.getSellNo(); // 交易编号

                    // String.valueOf turns the type into the biddingStatus string, "1" or "0".
                    if (agreeOrRefuseType == 1) {
                        // 同意回复
                        requestAgreeOrRefuse(sellNo, String.valueOf(1), recordsId);
                    } else if (agreeOrRefuseType == 0) {
                        // 拒绝回复
                        requestAgreeOrRefuse(sellNo, String.valueOf(0), recordsId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Called when the HUD is cancelled. It cancels all pending OkGo requests tagged with this
        // activity, covering both list loads and accept/reject calls.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 弹出拒绝回复PopuWindow页
     *
     * @param parentPosition
     * @param childPosition
     */
    private void showRejectReasonPopupWindow(int parentPosition, int childPosition) {
        // Builds and shows a full-width bottom popup for typing a reject reason, with the soft
        // keyboard raised for it.
        KeyboardUtils.showSoftInput(this);
        View contentView = View.inflate(context, R.layout.popupwindow_card_detail_comment, null);
        handleLogic(contentView, parentPosition, childPosition);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true) // 是否需要添加半透明背景
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (KeyboardUtils.isSoftInputVisible(MyBargainingSaleListAct.this)) {
                            KeyboardUtils.hideSoftInput(MyBargainingSaleListAct.this);
                        }
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // The popup resizes with the keyboard and needs input. The activity window is set to keep
        // its own keyboard hidden.
        PopupWindow popupWindow = popWindow.getPopupWindow();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        MyBargainingSaleListAct.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wires the popup's reason field and buttons. Send stores the text in rejectReason and issues
     * the reject request for the given record.
     */
    private void handleLogic(View contentView, final int parentPosition, final int childPosition) {
        KeyboardUtils.showSoftInput(this);
        final EditText content_et = (EditText) contentView.findViewById(R.id.content_et);
        Button cancel_btn = (Button) contentView.findViewById(R.id.cancel_btn);
        final Button send_btn = (Button) contentView.findViewById(R.id.send_btn);

        content_et.setHint(getString(R.string.please_input_rejuct_reason));
        //动态改变输入框中的可输入的字符数长度
        InputFilter[] filters = {new InputFilter.LengthFilter(100)};
        content_et.setFilters(filters);
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String comment = s.toString();
                // Send is enabled only while the field has text.
                if (!TextUtils.isEmpty(comment)) {
                    if (comment.length() >= 100) {
                        ToastUtils.show(context, getString(R.string.rejuct_limit_desc)); // 最多只能输入100字
                    }
                    send_btn.setEnabled(true);
                } else {
                    send_btn.setEnabled(false);
                }
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons close the popup first; its dismiss listener also hides the keyboard
                // if it is showing.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        // 收起软键盘
                        KeyboardUtils.hideSoftInput(MyBargainingSaleListAct.this);
                        break;
                    case R.id.send_btn:
                        try {
                            String content = content_et.getText().toString();
                            KeyboardUtils.hideSoftInput(MyBargainingSaleListAct.this);
                            // Stored in the field because requestAgreeOrRefuse reads the reason
                            // from there instead of taking a parameter.
                            rejectReason = content;

                            // Any failure in the lookup or the request setup is printed, and no
                            // request is sent.
                            MyBargainingSaleInfo.DataBean.BargainingRecordsBean bargainingRecordsBean = allDataList.get(parentPosition).getBargainingRecords().get(childPosition);
                            int recordsId = bargainingRecordsBean.getId(); // 还价记录id
                            String sellNo = bargainingRecordsBean.getSellNo(); // 交易编号
                            requestAgreeOrRefuse(sellNo, String.valueOf(0), recordsId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
        send_btn.setOnClickListener(listener);
        cancel_btn.setOnClickListener(listener);
    }

    @Override
    public void onAgree(int parentPosition, int childPosition) {
        // Called by the adapter when the seller taps accept. The record is fetched by group and
        // child position, and a null record opens no dialog.
        MyBargainingSaleInfo.DataBean.BargainingRecordsBean bargainingRecordsBean = allDataList.get(parentPosition).getBargainingRecords().get(childPosition);
        if (bargainingRecordsBean != null) {
            showAgreeOrRefuseDialog(1, parentPosition, childPosition);
        }
    }

    @Override
    public void onRefuse(int parentPosition, int childPosition) {
        // Called by the adapter for a reject. It goes straight to the reason popup instead of the
        // confirmation dialog.
        MyBargainingSaleInfo.DataBean.BargainingRecordsBean bargainingRecordsBean = allDataList.get(parentPosition).getBargainingRecords().get(childPosition);
        if (bargainingRecordsBean != null) {
            showRejectReasonPopupWindow(parentPosition, childPosition);
        }
    }

    /**
     * 请求同意/拒绝是否回复的接口
     *
     * @param sellNo        交易编号
     * @param biddingStatus 是否同意报价：0：拒绝  1：同意
     * @param recordsId     还价记录id
     */
    private void requestAgreeOrRefuse(String sellNo, String biddingStatus, int recordsId) {
        // Sends the accept or reject for one bargaining record. It returns with no request if no
        // user is logged in.
        if (userInfo == null
                || userInfo.getData() == null
                || userInfo.getData().getUser() == null)
            return;

        UserInfo.UserBean user = userInfo.getData().getUser();
        PostRequest request = OkGo.<String>post("https://api.example/api/sell/is-agree")
                .tag(this)
                .params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("sellNo", sellNo)
                .params("biddingStatus", biddingStatus)
                .params("id", recordsId);
        // Only a reject carries the reason typed into the popup.
        if ("0".equals(biddingStatus)) {
            request.params("rejectReason", rejectReason);
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                kProgressHUD.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String bodyString = response.body();
                try {
                    JSONObject jo = new JSONObject(bodyString);
                    // On success, reloads page 1 with the HUD so the response replaces the list
                    // and shows the record's new state.
                    if ("1".equals(jo.getString("code"))) {
                        pageNum = 1;
                        getListData(true);
                    } else {// 请求接口失败
                        String msg = jo.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error here shows no toast; onFinish still closes the HUD.
                super.onError(response);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when the detail screen opened by a group tap returns RESULT_OK.
        if (requestCode == 130 && resultCode == RESULT_OK) {
            pageNum = 1;
            getListData(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the adapter's countdown timers before the activity goes away.
        if (adapter != null) {
            adapter.cancelAllCountDownTimer();
        }
        super.onDestroy();
    }
}
