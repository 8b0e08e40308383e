/*
 * Shows the trading center's card-request list: a paged, searchable expandable list where each
 * group is one request, and tapping a group or one of its rows opens the card detail screen.
 * onCreate finds the views, wires the listeners and loads page 1. Pull-down, load-more, the
 * keyboard search action and clearing the search field all go through getListData, which posts the
 * shared pageNum and word state. Its callback then replaces or appends to allDataList, chosen by
 * isShowDialog together with isPullDownRefresh. Cancelling the progress dialog cancels every
 * request tagged with this activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransIApplyCardELvAdapter;
import com.peldero.cyzsportscard.listener.ISeeCardDetailListener;
import com.peldero.cyzsportscard.module.model.TransIApplyCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易中心 --- 求卡
 */

public class TransIApplyCardListAct extends BaseActivity implements ISeeCardDetailListener, DialogInterface.OnCancelListener {

    /**
     * Taken from BaseActivity in onCreate; when it is cancelled it calls this activity's onCancel.
     */
    private KProgressHUD kProgressHUD;

    private ImageButton back_ibtn;
    private TextView title_tv;
    private ImageButton right_operate_ibtn;

    // 模糊搜索部分
    private LinearLayout search_parent_ll;
    private EditText search_et;
    private LinearLayout search_ll;
    private TextView search_decorate_tv;

    // 列表部分
    private ExpandableListView expandable_listview;
    private SmartRefreshLayout refreshLayout;

    private LinearLayout nodata_ll;

    /**
     * Read once in onCreate; getListData sends nothing when it, its data or its user is null.
     */
    private UserInfo userInfo;


    private TransIApplyCardELvAdapter transIApplyCardELvAdapter;
    /**
     * The adapter is built from this list and handed it again through replaceAll after each
     * change; the click handlers look up group positions in it.
     */
    private List<TransIApplyCardInfo.ContentBean> allDataList = new ArrayList<>();

    /**
     * Search keyword sent as searchParam; only the keyboard search action sets it, and clearing
     * the field resets it to empty.
     */
    private String word = "";

    /**
     * 1-based page sent to the server. Load-more raises it before the request and the failure
     * paths step it back, so a failed load from page 2 to 3 leaves it at 2 for the next try.
     */
    private int pageNum = 1;
    /**
     * Set true by a pull-down and false by a load-more. With isShowDialog it picks replace or
     * append in onSuccess, and finishRefresh or finishLoadMore in onFinish.
     */
    private boolean isPullDownRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_iapply_card_list);

        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        // Cancelling the HUD triggers onCancel, which aborts the list request in flight.
        kProgressHUD.setCancellable(this);

        initView();
        setViewListener();

        // True shows the HUD, and it also makes the reply replace the list rather than append to
        // it.
        getListData(true);
    }

    private void initView() {
        back_ibtn =  (ImageButton) findViewById(R.id.back_ibtn);

        right_operate_ibtn = (ImageButton) findViewById(R.id.right_operate_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        search_et = (EditText) findViewById(R.id.search_et);
        search_parent_ll = (LinearLayout) findViewById(R.id.search_parent_ll);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);
        search_decorate_tv = (TextView) findViewById(R.id.search_decorate_tv);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        expandable_listview = (ExpandableListView) findViewById(R.id.expandable_listview);

        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);

        title_tv.setText(getString(R.string.ask_interactive_zone));
        right_operate_ibtn.setVisibility(View.VISIBLE);
        right_operate_ibtn.setBackgroundResource(R.mipmap.kaliao_contact_server);
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        right_operate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NTCServerActivity.class);
                startActivity(intent);
            }
        });

        // Load-more stays off until a reply returns at least 10 rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so the reply replaces every row.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before sending; with both flags false the reply is appended.
                pageNum += 1;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        expandable_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                int ufcCardId = allDataList.get(groupPosition).getSellBeg().getId();
                Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                intent.putExtra("id", ufcCardId);
                startActivity(intent);
                // Consumes the click so the group is not toggled; groups are kept expanded by
                // expandAllChildView.
                return true;
            }
        });

        searchListener();
    }

    private void searchListener() {
        search_parent_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_ll.setVisibility(View.VISIBLE);
                search_decorate_tv.setVisibility(View.GONE);
                // After the first tap the container stops taking clicks, so the search box is
                // revealed only once.
                search_parent_ll.setClickable(false);

                search_et.requestFocus();
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String et_str = editable.toString();

                // Typing does not change the keyword; it is applied by the keyboard search
                // action. Clearing the field reloads page 1 at once without a filter.
                if(!TextUtils.isEmpty(et_str)){
                    // The keyword is stored when the search action runs.
                }
                else{
                    word = "";
                    pageNum = 1;
                    getListData(true);
                }
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is handled; returning false for other actions leaves
                // them to the default editor handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(TransIApplyCardListAct.this);
                    if(TextUtils.isEmpty(search_et.getText().toString())){
                        // An empty field gets a toast and no request.
                        ToastUtils.show(context, getString(R.string.please_input_order));
                    }
                    else{
                        word = search_et.getText().toString();
                        pageNum = 1;
                        getListData(true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Posts the current pageNum and word and applies the reply. isShowDialog true marks a first or
     * search load: the HUD is shown and the result replaces the list. Nothing is sent when no user
     * data is loaded.
     */
    private void getListData(final boolean isShowDialog) {
        if(userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
            UserInfo.UserBean userBean = userInfo.getData().getUser();

            // Tagged with the activity so onCancel can cancel it by tag; the user id and token go
            // with every page request.
            final PostRequest request = OkGo
                    .<String>post("https://app.example/api/sell/sell-begFor-list")
                    .tag(this)
                    .params("userId", userBean.getId())
                    .params("token", userBean.getSysToken())
                    .params("pageNum", pageNum);

            // searchParam is sent on every request, as an empty string when there is no keyword.
            if(!TextUtils.isEmpty(word)){
                request.params("searchParam", word);
            }
            else{
                request.params("searchParam", "");
            }

            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);

                    // Shown only for first and search loads; pull-down and load-more use the
                    // refresh layout's own indicator.
                    if(isShowDialog){
                        if(kProgressHUD != null && !kProgressHUD.isShowing()){
                            kProgressHUD.show();
                        }
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();

                    try {
                        JSONObject resultJsonObj = new JSONObject(result);
                        String code = resultJsonObj.getString("code");

                        // Only code "1" updates the list. Other codes, JSON errors and network
                        // errors leave the list as it was; other codes and network errors also
                        // step a load-more back to its page.
                        if ("1".equals(code)) {
                            TransIApplyCardInfo transIApplyCardInfo = GsonUtils.getInstance().fromJson(result, TransIApplyCardInfo.class);
                            if(transIApplyCardInfo != null && transIApplyCardInfo.getContent() != null){
                                List<TransIApplyCardInfo.ContentBean> currentList = transIApplyCardInfo.getContent();

                                // Replace branch, taken by the first load, by searches and by
                                // pull-down.
                                if(isShowDialog || isPullDownRefresh){
                                    // 下拉刷新 | 第一次进入页面
                                    if(currentList != null && currentList.size() > 0){
                                        expandable_listview.setVisibility(View.VISIBLE);
                                        nodata_ll.setVisibility(View.GONE);

                                        allDataList.clear();
                                        allDataList.addAll(currentList);

                                        // The adapter is created on the first non-empty reply and
                                        // only refreshed after that.
                                        if(transIApplyCardELvAdapter == null) {
                                            transIApplyCardELvAdapter = new TransIApplyCardELvAdapter(context, allDataList);
                                            transIApplyCardELvAdapter.setSeeCardDetailListener(TransIApplyCardListAct.this);
                                            expandable_listview.setAdapter(transIApplyCardELvAdapter);
                                        }
                                        else {
                                            transIApplyCardELvAdapter.replaceAll(allDataList);
                                        }

                                        // A page of 10 or more rows keeps load-more on: 10 rows
                                        // enables it, 7 rows disables it.
                                        if(currentList.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        }
                                        else{
                                            refreshLayout.setEnableLoadMore(false);
                                        }

                                        expandAllChildView();
                                    }
                                    else{
                                        // An empty replace result shows the no-data view, but
                                        // allDataList and the adapter keep the previous rows.
                                        expandable_listview.setVisibility(View.GONE);
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    }
                                }
                                else{
                                    // 上拉加载
                                    if(currentList != null && currentList.size() > 0){
                                        // New rows go after those already shown; an empty page
                                        // changes neither the list, pageNum nor the load-more
                                        // switch.
                                        allDataList.addAll(currentList);

                                        if(transIApplyCardELvAdapter != null){
                                            transIApplyCardELvAdapter.replaceAll(allDataList);
                                        }

                                        if(currentList.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        }
                                        else{
                                            refreshLayout.setEnableLoadMore(false);
                                        }

                                        expandAllChildView();
                                    }
                                }
                            }
                        }
                        else if(!isShowDialog && !isPullDownRefresh){
                            // A failed load-more returns to the page that last loaded.
                            pageNum -= 1;
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if(!isShowDialog && !isPullDownRefresh){
                        pageNum -= 1;
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    // Closes the HUD however the request ended and stops the refresh or load-more
                    // animation chosen by isPullDownRefresh.
                    kProgressHUD.dismiss();
                    if(isPullDownRefresh){
                        refreshLayout.finishRefresh();
                    }
                    else{
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Expands every group index of allDataList that is not yet open; it runs after each list
     * change so new groups show their rows.
     */
    private void expandAllChildView() {
        for(int i = 0;i < allDataList.size();i ++){
            if(!expandable_listview.isGroupExpanded(i)){
                expandable_listview.expandGroup(i);
            }
        }
    }

    @Override
    public void onSeeChildDetail(int groupPosition, int childPosition) {
        try{
            int ufcCardId = allDataList.get(groupPosition).getSellBeg().getId();
            Intent intent = new Intent(context, NTransCardDetailActivity2.class);
            intent.putExtra("id", ufcCardId);
            startActivity(intent);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSeeParentDetail(int groupPosition) {
        try{
            int ufcCardId = allDataList.get(groupPosition).getSellBeg().getId();
            Intent intent = new Intent(context, NTransCardDetailActivity2.class);
            intent.putExtra("id", ufcCardId);
            startActivity(intent);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity; it is reached by cancelling the
        // HUD.
        OkGo.getInstance().cancelTag(this);
    }
}
