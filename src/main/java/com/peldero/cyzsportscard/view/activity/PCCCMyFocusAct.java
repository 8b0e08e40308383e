/*
 * Shows a paged list of circles from one of two endpoints: the user's followed circles, or, when
 * the launching intent carries a non-empty "word" extra, search results for that word, with a
 * search bar in place of the title bar. onCreate reads the user id and token from the
 * application's user info, picks the URL, wires the views and loads page 1. Refresh, load-more and
 * new searches all go back through getListData, which either rebuilds allChildDataList or appends
 * to it and then updates the adapter. The adapter calls back through ICCCircleOperateListener to
 * follow or unfollow a row, which posts to a single toggle endpoint and flips the row's barsFocus
 * locally on success. Cancelling the shared progress HUD cancels whichever request is in flight,
 * using its OkGo tag.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCCircleChildLvAdatper;
import com.peldero.cyzsportscard.listener.ICCCircleOperateListener;
import com.peldero.cyzsportscard.module.model.CCCircleChildInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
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
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PCCCMyFocusAct extends BaseActivity implements ICCCircleOperateListener, DialogInterface.OnCancelListener{
    private View top_navigation;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private View nodata_layout;
    private LinearLayout search_ll;
    private EditText search_et;
    private TextView cancel_tv;

    private CCCircleChildLvAdatper ccCircleChildLvAdatper;
    /**
     * Starting value only; onCreate always replaces it, choosing the search endpoint when a word
     * was passed in.
     */
    private String webUrl = "https://app.example/api/circle/focus-bars-list";
    private int userId;
    /**
     * Set by the refresh and load-more listeners. getListData's callbacks read it to decide
     * whether to replace or append, whether to roll back pageNum on failure, and which refresh
     * animation to finish.
     */
    private boolean isPullDownRefresh = false;
    /**
     * One-based page sent to the server. It is reset to 1 on refresh and on a new search, and
     * incremented before a load-more. A failed load-more decrements it again, so the next attempt
     * asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Backing list handed to the adapter; list positions index into it for row clicks and follow
     * toggles.
     */
    private List<CCCircleChildInfo.DataBean> allChildDataList = new ArrayList<>();
    /**
     * Recent search words, newest first, capped at ten entries.
     */
    private LinkedList<String> allSearchDataList = new LinkedList<>();
    private String token = "";
    /**
     * Current search term; when non-empty it is sent as searchParam and selects search mode.
     */
    private String word;
    private KProgressHUD kProgressHUD; //加载进度框
    /**
     * Set in onStart and cleared in onFinish of each request type, so onCancel knows which tag to
     * cancel.
     */
    private boolean isRequestingListData = false;
    private boolean isRequestingFourcOrCancel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcccmy_focus);
        // Reuses the HUD from BaseActivity and registers this activity as its cancel listener, so
        // cancelling the HUD routes to onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        UserInfo userInfo = myApplication.getUserInfo();
        // Each level is null-checked; if any is missing, userId stays 0 and token stays empty, and
        // requests are still sent with those values.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
        word = getIntent().getStringExtra("word");
        // The same emptiness test on word decides the visible header in initView, so the endpoint
        // and the header always match.
        if (!TextUtils.isEmpty(word)){
            webUrl = "https://app.example/api/circle/search-bars";
        }else{
            webUrl = "https://app.example/api/circle/focus-bars-list";
        }
        initView();
        setViewListener();
        // The first load passes true, which shows the HUD and makes the response replace the list.
        getListData(true);
    }

    private void initView() {
        top_navigation = findViewById(R.id.top_navigation);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        listview = (ListView) findViewById(R.id.listview);
        nodata_layout = findViewById(R.id.nodata_layout);

        search_ll = (LinearLayout) findViewById(R.id.search_ll);
        search_et = (EditText) findViewById(R.id.search_et);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);

        title_tv.setText(context.getString(R.string.foucs_title));

        // Search mode hides the title bar, shows the search bar filled with the word and puts the
        // cursor at its end.
        if (!TextUtils.isEmpty(word)){
            top_navigation.setVisibility(View.GONE);
            search_ll.setVisibility(View.VISIBLE);
            search_et.setText(word);
            search_et.setSelection(word.length());
        }else{
            top_navigation.setVisibility(View.VISIBLE);
            search_ll.setVisibility(View.GONE);
        }
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Load-more stays off until a page comes back with at least ten rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and passes true, so the HUD shows and the response
                // replaces the list.
                isPullDownRefresh = true;
                pageNum = 1;
                getListData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is bumped before the request; the failure paths in getListData undo the
                // bump.
                isPullDownRefresh = false;
                pageNum++;
                getListData(false);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's id is passed as the "id" extra to CircleSecondListAct.
                CCCircleChildInfo.DataBean dataBean = allChildDataList.get(position);
                int id1 = dataBean.getId();
                Intent intent = new Intent(context, CircleSecondListAct.class);
                intent.putExtra("id",id1);
                startActivity(intent);
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed (returns true); other actions
                // return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(PCCCMyFocusAct.this);
                    word = search_et.getText().toString();
                    if (TextUtils.isEmpty(word)){
                        ToastUtils.show(context,getString(R.string.please_sm_search_word));
                    }else{
                        // Example: with ten stored words and a new one, size 10 > 9, so the oldest
                        // is dropped from the end and the new word goes to the front, keeping ten.
                        // A word already in the list is neither moved nor saved again.
                        if (!allSearchDataList.contains(word)){
                            if(allSearchDataList.size() > 9){
                                allSearchDataList.removeLast();
                                allSearchDataList.addFirst(word);
                            }else{
                                allSearchDataList.addFirst(word);
                            }
                            String json = GsonUtils.getInstance().toJson(allSearchDataList);
                            SPUtils.put(context, "cc_search_cache",json);
                        }
                        // a new search starts from the first page
                        pageNum = 1;
                        // word has already been updated above, so this request sends the new
                        // searchParam and, passing true, replaces the list.
                        getListData(true);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Posts userId, token, pageNum and an optional searchParam to webUrl under tag 59.
     * isShowDialog is true for every call except load-more. It both shows the HUD and makes the
     * response replace the list instead of appending to it.
     */
    private void getListData(final boolean isShowDialog){
        PostRequest<String> tag = OkGo.<String>post(webUrl).tag(59);
        PostRequest<String> params = tag.params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum);

        if (!TextUtils.isEmpty(word)){
            params.params("searchParam",word);
        }
        params.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingListData = true;
                // The HUD is shown only if it is not already showing, since a follow request may
                // have shown it.
                if (isShowDialog){
                    if (kProgressHUD != null && !kProgressHUD.isShowing()){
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
                    // Any code other than "1" counts as failure; on "1" the same body is parsed
                    // again by Gson into the model.
                    if ("1".equals(code)) {
                        CCCircleChildInfo ccCircleChildInfo = GsonUtils.getInstance().fromJson(body, CCCircleChildInfo.class);
                        if (ccCircleChildInfo != null && ccCircleChildInfo.getData() != null){
                            List<CCCircleChildInfo.DataBean> data = ccCircleChildInfo.getData();
                            // Replace branch: the list is cleared and refilled. The adapter is
                            // created on first use and later given the new list. An empty page
                            // shows the no-data view and leaves the load-more setting as it was.
                            if (isShowDialog || isPullDownRefresh){
                                allChildDataList.clear();
                                allChildDataList.addAll(data);
                                if (data.size() > 0){
                                    nodata_layout.setVisibility(View.GONE);
                                    listview.setVisibility(View.VISIBLE);
                                    if (ccCircleChildLvAdatper == null){
                                        ccCircleChildLvAdatper = new CCCircleChildLvAdatper(context,R.layout.item_lv_fr_cc_circle_child_layout,allChildDataList);
                                        ccCircleChildLvAdatper.setCircleOperateListener(PCCCMyFocusAct.this);
                                        listview.setAdapter(ccCircleChildLvAdatper);
                                    }else{
                                        ccCircleChildLvAdatper.replaceAll(allChildDataList);
                                    }
                                    // Ten rows are treated as a full page: 10 rows enable
                                    // load-more, 7 rows disable it.
                                    if (data.size() >= 10){
                                        refreshLayout.setEnableLoadMore(true);
                                    }else{
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }else{
                                    nodata_layout.setVisibility(View.VISIBLE);
                                    listview.setVisibility(View.GONE);
                                }
                            }else{
                                // Append branch, reached only by load-more. Rows are added after
                                // the existing ones, and the adapter is refreshed only if it
                                // already exists.
                                allChildDataList.addAll(data);
                                if (ccCircleChildLvAdatper != null){
                                    ccCircleChildLvAdatper.replaceAll(allChildDataList);
                                }
                                if (data.size() >= 10){
                                    refreshLayout.setEnableLoadMore(true);
                                }else{
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                    }else if (!isShowDialog && !isPullDownRefresh){
                        pageNum -= 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The same rollback applies when the request itself fails.
                if (!isShowDialog && !isPullDownRefresh){
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingListData = false;
                // The HUD is dismissed after every list request, whatever the outcome.
                kProgressHUD.dismiss();
                // A refresh ends the refresh animation. Load-more, and a first load or search
                // while isPullDownRefresh is false, end the load-more animation.
                if (isPullDownRefresh){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * One endpoint serves both follow and unfollow. It posts the row's barsId under tag 57. On
     * code "1" the row's barsFocus flips 0 to 1 or 1 to 0 and the adapter is refreshed, so the row
     * shows the new state without a reload. Other barsFocus values are left unchanged.
     */
    private void requestFoucsOrCacel(final int position) {
        int barsId = allChildDataList.get(position).getId();
        PostRequest<String> tag = OkGo.<String>post("https://app.example/api/circle/bars-focus").tag(57);
        tag.params("userId", userId)
                .params("token", token)
                .params("barsId", barsId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isRequestingFourcOrCancel = true;
                        if (kProgressHUD != null && !kProgressHUD.isShowing()){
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
                                // position was captured when the request started, and the row at
                                // that index is read when the response arrives.
                                CCCircleChildInfo.DataBean dataBean = allChildDataList.get(position);
                                int barsFocus = dataBean.getBarsFocus();
                                if (barsFocus == 0){
                                    dataBean.setBarsFocus(1);
                                    allChildDataList.set(position,dataBean);
                                    ccCircleChildLvAdatper.replaceAll(allChildDataList);
                                }else if (barsFocus == 1){
                                    dataBean.setBarsFocus(0);
                                    allChildDataList.set(position,dataBean);
                                    ccCircleChildLvAdatper.replaceAll(allChildDataList);
                                }
                            }
                            // The server's msg is shown for success and failure codes alike. A
                            // body without "msg" throws JSONException, which is caught and
                            // printed.
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(context,msg);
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
                        isRequestingFourcOrCancel = false;
                        // Dismisses the shared HUD after the follow request finishes, even if a
                        // list request also showed it.
                        kProgressHUD.dismiss();

                    }
                });
    }

    /**
     * Reuses a generic two-button dialog layout with the content line hidden; only the OK button
     * goes on to send the unfollow request.
     */
    private void showCancelFoucsDialog(final int position){
        View viewDialog = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) viewDialog.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) viewDialog.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) viewDialog.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) viewDialog.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(viewDialog);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The transparent background and the fixed width of 281 passed through DensityUtil.dip2px
        // are applied to the window after show(), so they take effect on the displayed dialog.
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = DensityUtil.dip2px(context,281);
        dialogWindow.setAttributes(layoutParams);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so the request's HUD is not
                // shown behind it.
                alertDialog.dismiss();
                requestFoucsOrCacel(position);
            }
        });
    }

    @Override
    public void onCancelFoucs(int position) {
        // Unfollowing needs confirmation and is offered only when the row is currently followed
        // (1).
        int barsFocus = allChildDataList.get(position).getBarsFocus();
        if (barsFocus == 1){
            showCancelFoucsDialog(position);
        }
    }

    @Override
    public void onAddFoucs(int position) {
        // Following goes straight to the request without confirmation, and only when the row is
        // not followed (0). Other barsFocus values do nothing in either callback.
        int barsFocus = allChildDataList.get(position).getBarsFocus();
        if (barsFocus == 0){
            requestFoucsOrCacel(position);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A list request takes priority: if both flags are set, only tag 59 is cancelled.
        if (isRequestingListData){
            OkGo.getInstance().cancelTag(59);
        }else if (isRequestingFourcOrCancel){
            OkGo.getInstance().cancelTag(57);
        }
    }
}
