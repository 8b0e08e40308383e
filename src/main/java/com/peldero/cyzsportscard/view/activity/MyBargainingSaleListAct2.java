/*
 * Shows the signed-in user's bargaining-sale listings as an expandable list: each group is a
 * listing and its children are bargaining records the seller can agree to or refuse. getListData
 * posts the user id, token and page number, then either replaces the list (first load, pull-down
 * refresh or reload) or appends to it (load more), and expands every group. The adapter reports
 * agree and refuse taps through onAgree and onRefuse, which open a confirm dialog or a reason
 * popup that both end in requestAgreeOrRefuse; a success there reloads page one. The popWindow
 * field holds whichever popup is open, the reason popup or the share popup, whose entries send a
 * link to share platforms, the clipboard or a group list screen.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransMybargainingSaleELvAdapter;
import com.peldero.cyzsportscard.enums.TradeShareTypeEnums;
import com.peldero.cyzsportscard.listener.ITransBargainigSaleListener;
import com.peldero.cyzsportscard.message.TCShareLinkToGroupMessage;
import com.peldero.cyzsportscard.module.model.MyBargainingSaleInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的议价出售列表页面新版本
 */
public class MyBargainingSaleListAct2 extends BaseActivity implements DialogInterface.OnCancelListener, ITransBargainigSaleListener {

    /**
     * Log tag used only by dismissDialog when dismissing the progress HUD throws.
     */
    private final String TAG = "MyBargainingSaleListAc2";
    private SmartRefreshLayout refreshLayout;
    private ExpandableListView expandable_listview;
    /**
     * One-based page sent with the list request: pull-down refresh and reloads reset it to 1, load
     * more increments it, and a failed load more steps it back.
     */
    private int pageNum = 1;
    private UserInfo userInfo;
    /**
     * Backing list handed to the adapter at construction and through replaceAll; group positions
     * from list and adapter callbacks index into it, so it must stay in the same order as the
     * adapter's rows.
     */
    private List<MyBargainingSaleInfo.DataBean> allDataList = new ArrayList<>();
    private TransMybargainingSaleELvAdapter adapter;
    /**
     * Picks the replace or append branch in onSuccess and which refresh indicator onFinish closes.
     * It keeps its last value until the next refresh or load-more gesture, so later
     * getListData(true) calls still read it.
     */
    private boolean isPullDownRefresh;
    private LinearLayout nodata_ll;
    /**
     * Group last tapped, -1 until any tap; onActivityResult removes the group at this index when
     * the detail screen reports code 160.
     */
    private int currPosition = -1;
    /**
     * Start and end of the list request in milliseconds; their difference is given to the adapter
     * before it rebuilds rows, e.g. start 1000 and end 1350 give 350.
     */
    private long networkStartTime;
    private long networkEndTime;
    private long networkConsumeTime;
    private LinearLayout parent_ll;
    /**
     * Holds the popup opened last, either the reject-reason or the share popup, so their click
     * handlers can dismiss it.
     */
    private CustomPopWindow popWindow;
    /**
     * Text of the last sent refusal reason; requestAgreeOrRefuse reads it from here whenever the
     * status is "0", so it must be set before that call.
     */
    private String rejectReason = "";
    private TextView title_tv;
    private TextView right_operate_two_tv;
    private ImageButton back_ibtn;
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bargaining_sale_list2);
        // The progress HUD comes from the superclass; registering this activity as its cancel
        // listener routes a HUD cancel to onCancel, which drops every request tagged with this
        // activity.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // User info is read once here; if it or its user is null, getListData and
        // requestAgreeOrRefuse send nothing.
        userInfo = myApplication.getUserInfo();
        initView();
        // First load shows the HUD, and isShowDialog true sends the result down the replace branch
        // even though isPullDownRefresh is still false.
        getListData(true);
    }

    private void initView() {
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        right_operate_two_tv = (TextView) findViewById(R.id.right_operate_two_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        expandable_listview = (ExpandableListView) findViewById(R.id.expandable_listview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        // The share button starts visible and is hidden later only when a replace load returns no
        // data.
        right_operate_two_tv.setVisibility(View.VISIBLE);
        right_operate_two_tv.setText(getString(R.string.onekey_share));
        title_tv.setText(getString(R.string.yikoujia));
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        right_operate_two_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSharePopupwindow();
            }
        });
        // Load more stays disabled until a page comes back with at least 10 items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down refresh restarts at page 1 and marks the replace path without showing
                // the HUD.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more asks for the next page and marks the append path; onError undoes this
                // increment if the request fails.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        expandable_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // The tapped position is stored before opening the detail screen so the result
                // handler knows which group to remove.
                currPosition = groupPosition;
                MyBargainingSaleInfo.DataBean group = allDataList.get(groupPosition);
                if (group != null) {
                    if (group.getSellTrading() != null) {
                        int bargainingId = group.getSellTrading().getId();
                        Intent intent = new Intent(context, MyBargainingSaleDetailListAct2.class);
                        intent.putExtra("id", bargainingId);
                        // Request code 154 is the one onActivityResult checks for; the listing's
                        // sell trading id is passed as extra "id", and groups without sell trading
                        // open nothing.
                        startActivityForResult(intent, 154);
                    }
                }
                // Returning true consumes the tap, so the list never collapses a group and all
                // records stay visible.
                return true;
            }
        });
    }


    /** *************************************************** Action ********************************************* **/
    // 获取议价出售列表
    private void getListData(final boolean isShowDialog) {
        // With no user or user bean no request is made, so none of the callbacks below run.
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            if (userBean != null) {
                // Tagging the request with this activity lets onCancel cancel it through OkGo.
                OkGo.<String>post("https://tcapp.shop.example/api/sell/bargaining-list")
                        .tag(this)
                        .params("userId", userBean.getId())
                        .params("token", userBean.getSysToken())
                        .params("pageNum", pageNum)
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                networkStartTime = System.currentTimeMillis();
                                // Only calls with isShowDialog true show the HUD; refresh and load
                                // more rely on the refresh layout's own indicator.
                                if (isShowDialog) {
                                    kProgressHUD.show();
                                }
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                networkEndTime = System.currentTimeMillis();
                                networkConsumeTime = networkEndTime - networkStartTime;
                                String body = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String code = jsonObject.getString("code");
                                    // Code "1" means success; any other code shows the server's
                                    // msg as a toast, and a missing code or msg throws
                                    // JSONException, which is printed and leaves the list as it
                                    // was.
                                    if ("1".equals(code)) {
                                        Gson gson = GsonUtils.getInstance();
                                        MyBargainingSaleInfo myBargainingSaleInfo = gson.fromJson(body, MyBargainingSaleInfo.class);
                                        List<MyBargainingSaleInfo.DataBean> data = myBargainingSaleInfo.getData();
                                        // Replace when this is a first load or reload
                                        // (isShowDialog) or a pull-down refresh; otherwise the
                                        // page is appended.
                                        if (isShowDialog || isPullDownRefresh) {
                                            if (data != null && data.size() > 0) {
                                                nodata_ll.setVisibility(View.GONE);
                                                expandable_listview.setVisibility(View.VISIBLE);
                                                right_operate_two_tv.setVisibility(View.VISIBLE);
                                                // Clearing and refilling keeps the same list
                                                // instance the adapter was built with instead of
                                                // assigning a new one.
                                                allDataList.clear();
                                                allDataList.addAll(data);
                                                // The adapter is created on the first non-empty
                                                // result; later results cancel its running countdown
                                                // timers before replacing rows, so timers of old
                                                // rows do not keep running.
                                                if (adapter == null) {
                                                    adapter = new TransMybargainingSaleELvAdapter(context, allDataList);
                                                    adapter.setNetworkConsumeTime(networkConsumeTime);
                                                    adapter.setTransBargainigSaleListener(MyBargainingSaleListAct2.this);
                                                    expandable_listview.setAdapter(adapter);
                                                } else {
                                                    adapter.setNetworkConsumeTime(networkConsumeTime);
                                                    adapter.cancelAllCountDownTimer();
                                                    adapter.replaceAll(allDataList);
                                                }
                                                // Ten items is taken as a full page: 10 returned
                                                // enables load more, 7 returned treats this as the
                                                // last page.
                                                if (data.size() >= 10) {
                                                    refreshLayout.setEnableLoadMore(true);
                                                } else {
                                                    refreshLayout.setEnableLoadMore(false);
                                                }
                                                expandAllItem();
                                            } else {
                                                // An empty replace result shows the no-data view and
                                                // hides the list and share button; allDataList
                                                // itself is not cleared here.
                                                nodata_ll.setVisibility(View.VISIBLE);
                                                expandable_listview.setVisibility(View.GONE);
                                                right_operate_two_tv.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // Append path: the adapter already exists here,
                                            // because load more is only enabled after a replace
                                            // load of 10 or more items has created it.
                                            if (data != null) {
                                                allDataList.addAll(data);
                                                if (data != null && data.size() > 0) {
                                                    adapter.setNetworkConsumeTime(networkConsumeTime);
                                                    adapter.cancelAllCountDownTimer();
                                                    adapter.replaceAll(allDataList);
                                                    expandAllItem();
                                                }
                                                if (data.size() >= 10) {
                                                    refreshLayout.setEnableLoadMore(true);
                                                } else {
                                                    refreshLayout.setEnableLoadMore(false);
                                                }
                                            }
                                        }
                                    } else {
                                        // Non-success responses show the server message without
                                        // touching the list or page number.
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
                                // Only a failed load more is undone, e.g. load more raises pageNum
                                // from 2 to 3, the request fails, it goes back to 2, and the next
                                // load more asks for page 3 again.
                                if (!isShowDialog && !isPullDownRefresh && pageNum > 1) {
                                    pageNum--;
                                }
                                ToastUtils.show(context, getString(R.string.request_exception));
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Timing is reset after every request; the adapter already
                                // received the measured value in onSuccess.
                                networkConsumeTime = 0;
                                kProgressHUD.dismiss();
                                // Closes the indicator matching the last gesture; a first load or
                                // reload with isPullDownRefresh false calls finishLoadMore.
                                if (isPullDownRefresh) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        });
            }
        }
    }

    // 展开所有item
    private void expandAllItem() {
        // Expands each group that is not open yet, so every listing shows its bargaining records;
        // this runs after each rebuild because new rows start collapsed.
        for (int i = 0; i < allDataList.size(); i++) {
            if (!expandable_listview.isGroupExpanded(i)) {
                expandable_listview.expandGroup(i);
            }
        }
    }

    // 显示同意或拒绝议价的dialog
    private void showAgreeOrRefuseDialog(final int agreeOrRefuseType, final int parentPostion, final int childPosition) {
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        // Type 1 shows the agree title and type 0 the refuse title; onAgree is the only caller
        // here and always passes 1.
        if (agreeOrRefuseType == 1) {
            title_tv.setText(getString(R.string.dialog_agree_bargaining));
        } else if (agreeOrRefuseType == 0) {
            title_tv.setText(getString(R.string.dialog_refuse_bargaining));
        }
        content_tv.setVisibility(View.GONE);

        // The dialog is shown before its window is fetched, and width 281 dp is converted to
        // pixels and applied after show so the size change takes effect.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        // A transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(params);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Positions were captured when the dialog opened; if the list was reloaded in
                // between, the lookup can throw, the exception is printed and no request is sent.
                try {
                    MyBargainingSaleInfo.DataBean group = allDataList.get(parentPostion);
                    MyBargainingSaleInfo.DataBean.BargainingRecordsBean child = (MyBargainingSaleInfo.DataBean.BargainingRecordsBean) group.getBargainingRecords().get(childPosition);
                    int id = child.getId();
                    String sellNo = child.getSellNo();
                    // The type is mapped to the status string "1" or "0" sent to the server.
                    if (agreeOrRefuseType == 1) {
                        requestAgreeOrRefuse(sellNo, String.valueOf(1), id);
                    } else if (agreeOrRefuseType == 0) {
                        requestAgreeOrRefuse(sellNo, String.valueOf(0), id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Called when the progress HUD is cancelled; cancels every OkGo request tagged with this
        // activity, list and agree/refuse alike.
        OkGo.getInstance().cancelTag(this);
    }

    // 显示拒绝原因popupwindow
    private void showRejectReasonPopupWindow(final int parentPosition, final int childPosition) {
        // The keyboard is asked for up front and the popup is focusable so the reason field can
        // receive input; dismissing the popup hides the keyboard again.
        KeyboardUtils.showSoftInput(this);
        View view = View.inflate(context, R.layout.popupwindow_card_detail_comment, null);
        handleLogic(view, parentPosition, childPosition);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (KeyboardUtils.isSoftInputVisible(MyBargainingSaleListAct2.this)) {
                            KeyboardUtils.hideSoftInput(MyBargainingSaleListAct2.this);
                        }
                    }
                })
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        PopupWindow popupWindow = popWindow.getPopupWindow();
        // ADJUST_RESIZE with INPUT_METHOD_NEEDED lets the popup resize above the keyboard, while
        // the activity window is set to keep its own keyboard hidden.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wires the reason popup: limits input, enables send only for non-empty text, and turns send
     * into a refusal request for the given record.
     */
    private void handleLogic(final View view, final int parentPostion, final int childPosition) {
        KeyboardUtils.showSoftInput(this);
        final EditText content_et = view.findViewById(R.id.content_et);
        Button cancel_btn = view.findViewById(R.id.cancel_btn);
        final Button send_btn = view.findViewById(R.id.send_btn);
        content_et.setHint(getString(R.string.please_input_rejuct_reason));
        // Input is capped at 100 characters; reaching exactly 100 also shows the limit toast on
        // each change.
        content_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String textTemp = s.toString();
                if (!TextUtils.isEmpty(textTemp)) {
                    if (textTemp.length() >= 100) {
                        ToastUtils.show(context, getString(R.string.rejuct_limit_desc));
                    }
                    // Send is enabled for any non-empty text and disabled once the field is
                    // emptied.
                    send_btn.setEnabled(true);
                } else {
                    send_btn.setEnabled(false);
                }
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss the popup first; cancel then only hides the keyboard.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.cancel_btn: // 取消
                        KeyboardUtils.hideSoftInput(MyBargainingSaleListAct2.this);
                        break;
                    case R.id.send_btn: // 发送
                        try {
                            String textTemp = content_et.getText().toString();
                            KeyboardUtils.hideSoftInput(MyBargainingSaleListAct2.this);
                            // The reason is stored in the field because requestAgreeOrRefuse reads
                            // it from there rather than taking it as a parameter.
                            rejectReason = textTemp;
                            MyBargainingSaleInfo.DataBean group = allDataList.get(parentPostion);
                            MyBargainingSaleInfo.DataBean.BargainingRecordsBean child = (MyBargainingSaleInfo.DataBean.BargainingRecordsBean) group.getBargainingRecords().get(childPosition);
                            int id = child.getId();

                            String sellNo = child.getSellNo();
                            // Sending from this popup is always a refusal, status "0".
                            requestAgreeOrRefuse(sellNo, String.valueOf(0), id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
        cancel_btn.setOnClickListener(onClickListener);
        send_btn.setOnClickListener(onClickListener);
    }

    /**
     * Agree tap from the adapter: looks up the record and opens the confirm dialog when it is
     * non-null; out-of-range positions throw here.
     */
    @Override
    public void onAgree(int parentPosition, int childPosition) {
        MyBargainingSaleInfo.DataBean group = allDataList.get(parentPosition);
        MyBargainingSaleInfo.DataBean.BargainingRecordsBean children = (MyBargainingSaleInfo.DataBean.BargainingRecordsBean) group
                .getBargainingRecords().get(childPosition);
        if (children != null) {
            showAgreeOrRefuseDialog(1, parentPosition, childPosition);
        }
    }

    /**
     * Refuse tap from the adapter: refusal skips the confirm dialog and goes straight to the
     * reason popup, which sends the request.
     */
    @Override
    public void onRefuse(int parentPosition, int childPosition) {
        MyBargainingSaleInfo.DataBean group = allDataList.get(parentPosition);
        MyBargainingSaleInfo.DataBean.BargainingRecordsBean children = (MyBargainingSaleInfo.DataBean.BargainingRecordsBean) group
                .getBargainingRecords().get(childPosition);
        if (children != null) {
            showRejectReasonPopupWindow(parentPosition, childPosition);
        }
    }

    // 点击了同意或拒绝
    private void requestAgreeOrRefuse(String sellNo, String biddingStatus, int id) {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            if (userBean != null) {
                // Status "1" agrees and "0" refuses; the record's sell number and id identify
                // which bargain is answered.
                PostRequest postRequest = OkGo.<String>post("https://tcapp.shop.example/api/sell/is-agree")
                        .tag(this)
                        .params("userId", userBean.getId())
                        .params("token", userBean.getSysToken())
                        .params("sellNo", sellNo)
                        .params("biddingStatus", biddingStatus)
                        .params("id", id);
                // The reject reason is attached only for refusals, using the rejectReason field
                // last set by the reason popup.
                if ("0".equals(biddingStatus)) {
                    postRequest.params("rejectReason", rejectReason);
                }
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // A successful answer reloads from page 1 with the HUD, replacing
                                // the whole list and restarting the adapter's timers.
                                pageNum = 1;
                                getListData(true);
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
                        // Network errors only run the default handling; no toast is shown and the
                        // list is not reloaded.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        kProgressHUD.dismiss();
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen opened with 154 are handled here.
        if (requestCode == 154) {
            if (resultCode == 160) { // 删除了item
                // The bounds check guards the -1 start value and a list that shrank since the tap;
                // result 160 removes the group locally without a server reload.
                if (currPosition >= 0 && currPosition < allDataList.size()) {
                    allDataList.remove(currPosition);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (resultCode == RESULT_OK) {
                // RESULT_OK from the detail screen reloads page 1 with the HUD.
                pageNum = 1;
                getListData(true);
            }
        }

    }

    /** *************************************************** Share ********************************************* **/
    // 显示分享popupwindow
    private void showSharePopupwindow() {
        View view = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(view);
        // Unlike the reason popup this one is not set focusable, since it has no text input.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }

    // 处理sharepopupwindow的逻辑
    private void handelSharePopupwindowLogic(View view) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            // These listener fields are built once each time the share popup opens; the link ends
            // with userId, and the description replaces the literal text "name" in the string
            // resource with nickName.
            String currDetailUlr = "http://api.shop.example/sellList/index.html?isShare=true&searchParam=" + userId;
            String title = getString(R.string.onekey_share_title);
            String desc = getString(R.string.onekey_share_desc1).replace("name", nickName);

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.wechat_share_ll:
                        goShare(SHARE_MEDIA.WEIXIN, title, desc, currDetailUlr);
                        break;
                    case R.id.friend_circel_share_ll:
                        goShare(SHARE_MEDIA.WEIXIN_CIRCLE, title, desc, currDetailUlr);
                        break;
                    case R.id.qq_share_ll:
                        goShare(SHARE_MEDIA.QQ, title, desc, currDetailUlr);
                        break;
                    case R.id.webo_share_ll:
                        // Weibo sharing first checks that the app is installed and shows a long
                        // toast instead when it is not.
                        UMShareAPI umShareAPI = UMShareAPI.get(context);
                        boolean isInstallSina = umShareAPI.isInstall(MyBargainingSaleListAct2.this, SHARE_MEDIA.SINA);
                        if (!isInstallSina) {
                            ToastUtils.showForLong(context, getString(R.string.uninstall_webo_app));
                        } else {
                            goShare(SHARE_MEDIA.SINA, title, desc, currDetailUlr);
                        }
                        break;
                    case R.id.copy_link_ll:
                        // The copied text is the second share description with nickName filled in,
                        // followed directly by the link.
                        String text = getString(R.string.onekey_share_desc2).replace("name", nickName) + currDetailUlr;
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", text);
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.show(context, context.getString(R.string.already_copy));
                        break;
                    case R.id.share_to_group_ll:
                        Intent intent = new Intent(context, KLMyGroupListAct.class);
                        // Group sharing hands a one-key share message carrying -1, the title,
                        // description, link and an empty string to the group list screen.
                        TCShareLinkToGroupMessage tcShareLinkToGroupMessage = new TCShareLinkToGroupMessage(-1, title, desc, currDetailUlr, "", TradeShareTypeEnums.ONE_KEY.getTypeValue());
                        intent.putExtra("data", tcShareLinkToGroupMessage);
                        startActivity(intent);
                        break;
                }
                // Every entry, including cancel_btn which has no case above, dismisses the popup
                // after its action.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
            }
        };

        LinearLayout share_to_group_ll = view.findViewById(R.id.share_to_group_ll);
        // The share-to-group entry is made visible here so this screen offers it.
        share_to_group_ll.setVisibility(View.VISIBLE);
        share_to_group_ll.setOnClickListener(onClickListener);

        view.findViewById(R.id.wechat_share_ll).setOnClickListener(onClickListener);
        view.findViewById(R.id.friend_circel_share_ll).setOnClickListener(onClickListener);
        view.findViewById(R.id.qq_share_ll).setOnClickListener(onClickListener);
        view.findViewById(R.id.webo_share_ll).setOnClickListener(onClickListener);
        view.findViewById(R.id.copy_link_ll).setOnClickListener(onClickListener);
        view.findViewById(R.id.cancel_btn).setOnClickListener(onClickListener);
    }

    // 分享
    public void goShare(final SHARE_MEDIA shareMedia,
                        String title, String desc, String url) {
        ShareAction shareAction = new ShareAction(MyBargainingSaleListAct2.this)
                .setPlatform(shareMedia)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // The HUD is shown on start only for WeChat friend sharing, and only if
                        // not already showing.
                        if (shareMedia == SHARE_MEDIA.WEIXIN) {
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.show(context, getString(R.string.share_success));
                        dismissDialog(share_media);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.show(context, getString(R.string.share_failure));
                        dismissDialog(share_media);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.show(context, getString(R.string.share_cancel));
                        dismissDialog(share_media);
                    }
                });
        // Weibo gets plain text of title, newline and link plus the app icon; other platforms get
        // a web card with title, description and the app icon as thumbnail.
        if (shareMedia == SHARE_MEDIA.SINA) {
            String textStr = title + "\n" + url;
            UMImage thumb = new UMImage(context, R.mipmap.app_icon2);
            shareAction.withText(textStr);
            shareAction.withMedia(thumb);
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(new UMImage(this, R.mipmap.app_icon2));
            web.setDescription(desc);
            shareAction.withMedia(web);
        }
        shareAction.share();
    }

    /**
     * Hides the progress HUD if it is showing; the platform argument is not used, and exceptions
     * from dismiss are logged instead of thrown.
     */
    private void dismissDialog(SHARE_MEDIA share_media) {
        try {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Adapter countdown timers are cancelled before destruction so they stop with the screen.
        if (adapter != null) {
            adapter.cancelAllCountDownTimer();
        }
        super.onDestroy();
    }
}
