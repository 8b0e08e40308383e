/*
 * Shows a paged, searchable list of recommended group chats fetched from a server, and lets the
 * user apply to join one of them. getListData posts the current search word and page number. Its
 * callback either replaces the list (first load, pull-down refresh, submitted or cleared search)
 * or appends to it (load more), and enables load-more only when a page brings at least 10 items.
 * Tapping a row records its position and opens a confirmation dialog that sends a join request.
 * Search keywords are kept newest first, reloaded from shared preferences in onStart and written
 * back when a search is submitted.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KLAllRecommendGroupRvAdapter;
import com.peldero.cyzsportscard.module.model.KLRecommendGroupInfo;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCancelListener so that cancelling the shared progress HUD cancels every request
 * tagged with this activity.
 */
public class KLAllRecommendGroupListAct extends BaseActivity implements DialogInterface.OnCancelListener{

    private final String TAG = "KLMyGroupListAct";
    private Context context;

    private ImageButton back_ibtn;
    private TextView title_tv;
    private EditText search_et;
    private RecyclerView recyclerView;
    private LinearLayout nodata_ll;
    private SmartRefreshLayout refreshLayout;

    private KLAllRecommendGroupRvAdapter klMyGroupRvAdapter;
    private List<KLRecommendGroupInfo> allDataList = new ArrayList<>();

    private KProgressHUD kProgressHUD;
    private boolean isPullDownRefresh;
    /**
     * Index of the last tapped row, or -1 before any tap; a later EventBus message or activity
     * result removes the row at this index.
     */
    private int currPosition = -1;
    /**
     * Sent as searchParam on every list request; it starts as the "word" intent extra, which is
     * null when that extra is absent, and becomes "" when the search box is cleared.
     */
    private String word = "";
    /**
     * One-based page sent to the server; it is raised before a load-more request and lowered again
     * if that request fails.
     */
    private int pageNum = 1;
    /**
     * Set to true when a list request starts, so that submitting a search can cancel a request
     * that may still be running.
     */
    private boolean isSearching;

    private View footerView;
    private TextView ftGroupCountTv;
    /**
     * Keyword history, newest first; persisted as a JSON array under "kl_search_cache".
     */
    private LinkedList<String> allSearchDataList = new LinkedList<>();

    private boolean isFromSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_klall_recommend_group_list);

        context = KLAllRecommendGroupListAct.this;
        // The HUD comes from the base class; registering this activity as its cancel listener
        // routes a user cancel to onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // Must stay paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        word = intent.getStringExtra("word");
        isFromSearch = intent.getBooleanExtra("is_search",false);
        // The footer and the views are set up before the first request because the success
        // callback writes to ftGroupCountTv, nodata_ll and recyclerView.
        initFooterView();
        initView();
        // Passing true shows the HUD and makes the callback replace the list rather than append to
        // it.
        getListData(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, replacing the in-memory history with the
        // stored copy.
        initSearchKeywordList();
    }

    private void initView(){
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        search_et = findViewById(R.id.search_et);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerview);
        nodata_ll = findViewById(R.id.nodata_ll);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        // The adapter is built over allDataList itself, so later changes to that list go through
        // replaceData.
        if(klMyGroupRvAdapter == null){
            klMyGroupRvAdapter = new KLAllRecommendGroupRvAdapter(R.layout.item_rv_kl_mygroup_layout,allDataList);
            recyclerView.setAdapter(klMyGroupRvAdapter);
        }
        if(isFromSearch){
            title_tv.setText(getString(R.string.v3_kl_search_group));
        }else {
            title_tv.setText(getString(R.string.all_group_chat));
        }
        if(!TextUtils.isEmpty(word)){
            search_et.setText(word);
        }
        setViewListener();
    }

    private void initFooterView(){
        footerView = View.inflate(context, R.layout.footer_kl_mygroup_layout,null);
        ftGroupCountTv = footerView.findViewById(R.id.group_count_tv);

    }
    private void setViewListener(){

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Load-more stays off until a page comes back with at least 10 items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down refresh restarts from the first page, and isPullDownRefresh makes
                // the callback replace the list and close the refresh indicator.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With isPullDownRefresh false and no dialog, the callback appends the new page
                // and, on failure, undoes this increment.
                isPullDownRefresh = false;
                pageNum += 1;
                getListData(false);
            }
        });


        if(klMyGroupRvAdapter!=null) {
            klMyGroupRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Stored for later removal when the chat for this group ends or is left.
                    currPosition = position;
                    int groupId = allDataList.get(position).getGroupId();
                    showAddGroupDialog(groupId);
                }
            });
        }


        //搜索操作
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String destKey = s.toString();
                // Typing only updates word without a request; clearing the box resets to page 1
                // and reloads the unfiltered first page with the HUD.
                if(!TextUtils.isEmpty(destKey)){
                    word = destKey;
                }else {
                    word = "";
                    pageNum = 1;
                    getListData(true);
                }
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // any other action is left to the default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(KLAllRecommendGroupListAct.this);
                    String word_ = search_et.getText().toString();
                    if (TextUtils.isEmpty(word_)) {
                        ToastUtils.show(context,getString(R.string.please_sm_search_word));
                    } else {
                        saveSearchKeyWord2Local(word_);
                        //如果上次的请求数据还在加载中，则取消上次的请求。重新加载最新的数据
                        if (isSearching) {
                            // Every request is tagged with this activity, so this cancels both
                            // list and join requests still in flight.
                            OkGo.getInstance().cancelTag(KLAllRecommendGroupListAct.this);
                        }
                        goRefreshData();
                    }
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Same effect as a pull-down refresh, but it is triggered by a submitted search.
     */
    private void goRefreshData(){
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * Fetches one page for word and pageNum. The callback replaces the list when isPullDownRefresh
     * or isShowDialog is true, otherwise it appends. For example, a load more from page 1 sets
     * pageNum to 2; if that request errors or returns a code other than "1", pageNum goes back to
     * 1.
     */
    private void getListData(boolean isShowDialog){
        // The tag lets onCancel and the search action cancel this request.
        PostRequest request = OkGo.<String>post("https://api.example/api/groupChat/groupChat-recommend").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("searchParam", word);
        request.params("pageNum", pageNum);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isSearching = true;
                if(isShowDialog){
                    if(kProgressHUD!=null && !kProgressHUD.isShowing()){
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try{
                    JSONObject jsonObject = new JSONObject(json);
                    // A code of "1" means success; "content" carries the total group count shown
                    // in the footer, and the items are parsed from data.groupChats.
                    if ("1".equals(jsonObject.getString("code"))) {
                        int allCount = jsonObject.optInt("content");
                        List<KLRecommendGroupInfo> reactGroups = parseGroupJson(json);

                        if (isPullDownRefresh||isShowDialog) {
                            allDataList.clear();

                            allDataList.addAll(reactGroups);
                            // An empty replacement page hides the list and shows the no-data
                            // layout.
                            if (reactGroups.size() > 0) {
                                nodata_ll.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                if (klMyGroupRvAdapter == null) {
                                    klMyGroupRvAdapter = new KLAllRecommendGroupRvAdapter(R.layout.item_rv_kl_mygroup_layout,allDataList);
                                    recyclerView.setAdapter(klMyGroupRvAdapter);
                                } else {
                                    klMyGroupRvAdapter.replaceData(allDataList);
                                }
                                ftGroupCountTv.setText(allCount+getString(R.string.group_count_desc));
                            } else {
                                nodata_ll.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            // Append mode adds the page to the existing rows and rebinds the whole
                            // list.
                            if(klMyGroupRvAdapter!=null) {
                                allDataList.addAll(reactGroups);
                                klMyGroupRvAdapter.replaceData(allDataList);
                            }
                        }

                        // A full page suggests more may follow: 10 items enable load-more, 7
                        // disable it.
                        if (reactGroups.size() >= 10) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else if (!isShowDialog && !isPullDownRefresh) {
                        pageNum -= 1;
                    }
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                // A load-more that fails on the network likewise restores the previous page
                // number.
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNum -= 1;
                }
            }

            // Runs after either success or error; it closes the refresh indicator when
            // isPullDownRefresh is true and the load-more indicator otherwise, including on the
            // first load.
            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Parses the body again and builds one KLRecommendGroupInfo per array entry; a missing key
     * makes getInt or getString throw JSONException, which the caller catches, so that whole page
     * is dropped.
     */
    private List<KLRecommendGroupInfo> parseGroupJson(String json) throws JSONException {
        List<KLRecommendGroupInfo> arrayList = new ArrayList<>();
        JSONObject jobj = new JSONObject(json);
        JSONObject contentObj = jobj.getJSONObject("data");
        JSONArray jsonArray = contentObj.getJSONArray("groupChats");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = jsonArray.getJSONObject(i);
            int id = jo.getInt("id");
            String name = jo.getString("name");
            String headPic = jo.getString("headPic");
            String shortDesc = jo.getString("shortDesc");
            int number = jo.getInt("number");
            KLRecommendGroupInfo data = new KLRecommendGroupInfo();
            data.setGroupId(id);
            data.setGroupName(name);
            data.setGroupPic(headPic);
            data.setNumber(number);
            data.setShortDesc(shortDesc);
            arrayList.add(data);
        }

        return arrayList;
    }

    //    申请入群对话框
    private void showAddGroupDialog(final int groupId) {
        View outerView = View.inflate(context, R.layout.dialog_apply_join_group_layout, null);
        TextView titleTv = outerView.findViewById(R.id.title_tv);
        TextView okTv = outerView.findViewById(R.id.ok_tv);
        TextView cancelTv = outerView.findViewById(R.id.cancel_tv);
        okTv.setText(getString(R.string.apply_join_group));
        cancelTv.setText(getString(R.string.cacel));

        final AlertDialog dialog = new AlertDialog.Builder(context).setView(outerView).create();
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is set after show() so that it applies to the window the dialog has created.
        params.width = (int) context.getResources().getDimension(R.dimen.qb_px_290);
        window.setAttributes(params);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request, so the HUD shown in onStart is not
                // covered by it.
                dialog.dismiss();
                requestJionGroup(groupId);
            }
        });

    }
    /**
     * Sends a join application for groupId and shows the server's msg as a toast whatever the
     * returned code is.
     */
    private void requestJionGroup(int groupId){
        PostRequest request = OkGo.<String>post("https://api.example/api/groupChat/groupChat-apply").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("id", groupId);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD!=null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try{
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    ToastUtils.show(context, msg);

                }catch (JSONException e){
                    Log.e(TAG,e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if(response!=null){
                    // String.valueOf keeps Log.e from receiving null when the response has no
                    // message.
                    Log.e(TAG,String.valueOf(response.message()));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The HUD is dismissed on both success and error, since onFinish follows each of
                // them.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Receives int events posted on EventBus and is called on the main thread, so the adapter can
     * be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListDataMessage(int message) {
        if ((message == 10003)||(message==10004)) {
            //结束聊天或退聊
            if (currPosition >= 0 && currPosition < allDataList.size()) {
                allDataList.remove(currPosition);
                if(klMyGroupRvAdapter!=null){
                    klMyGroupRvAdapter.replaceData(allDataList);
                }
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies the same removal rule as onUpdateListDataMessage when the result arrives with
        // request code 155 instead.
        if (requestCode == 155) {
            if ((resultCode == 10003)||(resultCode==10004)) {
                //结束聊天或退聊
                if (currPosition >= 0 && currPosition < allDataList.size()) {
                    allDataList.remove(currPosition);
                    if(klMyGroupRvAdapter!=null){
                        klMyGroupRvAdapter.replaceData(allDataList);
                    }
                }
            }
        }

    }

    /**
     * Rebuilds the history from preferences; an absent or empty cache leaves the list empty.
     */
    private void initSearchKeywordList(){
        if(allSearchDataList.size()>0){
            allSearchDataList.clear();
        }

        String searchCache = (String) SPUtils.get(context,"kl_search_cache","");
        if(!TextUtils.isEmpty(searchCache)){
            try{
                // A malformed stored string throws here, is printed and leaves whatever entries
                // were already added.
                JSONArray jsonArray = new JSONArray(searchCache);
                if(allSearchDataList.size()>0){
                    allSearchDataList.clear();
                }
                for(int i=0;i<jsonArray.length();i++){
                    String keyword = jsonArray.getString(i);
                    allSearchDataList.add(keyword);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    /**
     * Adds a submitted keyword to the front of the history and persists it; an empty keyword is
     * ignored.
     */
    private void saveSearchKeyWord2Local(String keyword){
        if(TextUtils.isEmpty(keyword)){
            return;
        }
        try {
            // A keyword already in the history is neither duplicated nor moved to the front.
            if(!allSearchDataList.contains(keyword)){
                // With 100 entries, the oldest (last) one is removed before the new keyword goes
                // in front, so the size stays 100.
                if(allSearchDataList.size()>=100){
                    allSearchDataList.removeLast();
                    allSearchDataList.addFirst(keyword);
                }else {
                    allSearchDataList.addFirst(keyword);
                }
                // Written only when the list changed, as a JSON array string that
                // initSearchKeywordList can read back.
                String json = GsonUtils.getInstance().toJson(allSearchDataList);
                SPUtils.put(context,"kl_search_cache",json);
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the HUD aborts every request tagged with this activity, after which the
        // callbacks' onFinish still closes the indicators.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further EventBus deliveries to this finishing activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
