/*
 * Shows a paged grid of the newest card posts from a list endpoint, with pull-to-refresh, optional
 * keyword search, and an admin-only selection mode for marking chosen cards hot or deleting them.
 * getListData does all loading: goRefreshData resets to page one and replaces allDataList, while
 * load-more appends the next page. The adapter is created on the first non-empty refresh and
 * afterwards fed through replaceAllData. In selection mode the adapter calls back
 * onClickCheckState and onItemClick, and its selected positions are mapped to ids in allDataList
 * for requestPushHotOrDelData. User id and token are read once in onCreate and sent with every
 * request.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCMostNewGvAdapter;
import com.peldero.cyzsportscard.listener.ICCNewestOperateListener;
import com.peldero.cyzsportscard.listener.ISearchListener;
import com.peldero.cyzsportscard.module.model.CCMostNewInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.CCShowCardDetailActivity;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ 类的描述：球星卡: 最新
 */
public class CCMostNewFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener,ICCNewestOperateListener
{
    /**
     * Also used as the page name for the analytics page start and end calls in onResume and
     * onPause.
     */
    private final String TAG = "CCMostNewFragment";

    private GridView gridview;
    private View nodata_layout;
    private ImageView push_iv;
    private LinearLayout operate_ll;
    private TextView push_hot_tv,delete_tv,cancel_tv;
    private KProgressHUD kProgressHUD;
    private SmartRefreshLayout refreshLayout;

    private CCMostNewGvAdapter ccMostNewGvAdapter;
    /**
     * Single backing list shared with the adapter; positions reported by the adapter index into
     * it, so its order must match what the grid shows.
     */
    private List<CCMostNewInfo> allDataList = new ArrayList<>();
    private UserInfo userInfo;
    /**
     * Stays 0, and token stays empty, when any link of the user info chain is null; requests are
     * still sent with those values.
     */
    private int userId;
    private String token = "";
    /**
     * One-based page index: goRefreshData resets it to 1, load-more increments it, and a failed
     * load-more decrements it again.
     */
    private int pageNum = 1;
    /**
     * True while the latest request is a refresh whose result replaces allDataList; onFinish also
     * reads it to choose between finishRefresh and finishLoadMore.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Search keyword; while empty, no search parameters are added to the list request.
     */
    private String word = "";
    private ISearchListener searchListener;

    /**
     * Selects which admin edit request is sent and how allDataList is updated when it succeeds.
     */
    private enum PushOrDelCardEnums{
        PUSH,DELETE
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment as the HUD's cancel listener, so cancelling the dialog reaches
        // onCancel and aborts this fragment's requests.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        // Walks user info, then data, then user, stopping at the first null.
        userInfo = super.myApplication.getUserInfo();
        if(userInfo != null){
            UserInfo.DataBean dataBean = userInfo.getData();
            if(dataBean != null){
                UserInfo.UserBean userBean = dataBean.getUser();
                if(userBean != null){
                    userId = userBean.getId();
                    token = userBean.getSysToken();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fr_cc_most_new_layout,null);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        gridview = view.findViewById(R.id.gridview);
        nodata_layout = view.findViewById(R.id.nodata_layout);
        push_iv = view.findViewById(R.id.push_iv);
        operate_ll = view.findViewById(R.id.operate_ll);
        push_hot_tv = view.findViewById(R.id.push_hot_tv);
        delete_tv = view.findViewById(R.id.delete_tv);
        cancel_tv = view.findViewById(R.id.cancel_tv);

        if(userInfo != null){
            UserInfo.DataBean dataBean = userInfo.getData();
            if(dataBean != null){
                UserInfo.UserBean userBean = dataBean.getUser();
                if(userBean != null){
                    // Only an isAdmin value of 1 shows the push button; anyone else gets
                    // INVISIBLE, which keeps its layout space, and a null link leaves the layout's
                    // own visibility.
                    if(userBean.getIsAdmin() == 1){
                        push_iv.setVisibility(View.VISIBLE);
                    }else{
                        push_iv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        setViewListener();
    }

    @Override
    protected void loadData() {
        // Both lazy-load hooks do a full refresh from page one with the progress dialog.
        goRefreshData();
    }

    @Override
    protected void tryLoadMemoryData() {
        goRefreshData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //接受外部搜索条件
        if(!TextUtils.isEmpty(word)){
            getListData(true);
        }
    }

    /**
     * 取消“推热门/删除”权限
     */
    public void cancelPushHotOperate(){
        if(userInfo != null){
            UserInfo.DataBean dataBean = userInfo.getData();
            if(dataBean != null){
                UserInfo.UserBean userBean = dataBean.getUser();
                if(userBean != null){
                    int isAdmin = userBean.getIsAdmin();

                    if(ccMostNewGvAdapter != null){
                        boolean isShowCheck = ccMostNewGvAdapter.isShowCheck();
                        // Selection mode is left only when the user is an admin and the adapter is
                        // currently showing checkboxes; otherwise nothing changes.
                        if(isAdmin == 1 && isShowCheck){
                            changePushHotOperateState();
                        }
                    }
                }
            }
        }
    }

    private void setViewListener() {
        // getListData turns load-more on only after a page returns 20 or more items.
        refreshLayout.setEnableLoadMore(false);//禁用加载更多功能

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                goRefreshData();
            }
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request; onError rolls it back because
                // this call is both without dialog and not a refresh.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        //管理员推热门操作
        push_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh and load-more are both turned off in selection mode so the list, and
                // with it every selected position, stays fixed while cards are checked.
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
                operate_ll.setVisibility(View.VISIBLE);
                push_iv.setVisibility(View.INVISIBLE);

                if(ccMostNewGvAdapter != null){
                    ccMostNewGvAdapter.showCheckState(true);
                }
            }
        });

        //确认推热门
        push_hot_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ccMostNewGvAdapter != null) {
                    List<Integer> positions = ccMostNewGvAdapter.getSelectedPositions();
                    // At least one selected position is needed; otherwise a prompt toast is shown
                    // and no request is sent.
                    if(positions != null && positions.size() > 0) {
                        doPushOrDeleteCardLogic(PushOrDelCardEnums.PUSH);
                    }else {
                        ToastUtils.show(context,getString(R.string.select_push_hot_content));
                    }
                }
            }
        });

        //删除
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ccMostNewGvAdapter != null) {
                    //获取到所有选中的position.
                    List<Integer> positions = ccMostNewGvAdapter.getSelectedPositions();
                    if(positions != null && positions.size() > 0) {
                        doPushOrDeleteCardLogic(PushOrDelCardEnums.DELETE);
                    }else {
                        ToastUtils.show(context,getString(R.string.select_delete_hot_content));
                    }
                }
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePushHotOperateState();
            }
        });
    }

    private void goRefreshData(){
        // Example: after two load-mores pageNum is 3; this resets it to 1 and marks the call as a
        // refresh, so the response replaces allDataList instead of being appended.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    @Override
    public void onClickCheckState(int position) {
        //更改选中状态
        if(ccMostNewGvAdapter != null){
            // Toggles the tapped position between checked and unchecked.
            if(ccMostNewGvAdapter.isChecked(position)){
                ccMostNewGvAdapter.unCheck(position);
            }else {
                ccMostNewGvAdapter.check(position);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Opens the detail screen only outside selection mode, passing the card id under the extra
        // key "id"; in selection mode taps only change checks.
        if(ccMostNewGvAdapter != null && !ccMostNewGvAdapter.isShowCheck()){
            allDataList.get(position).getCardType();
            int id = allDataList.get(position).getId();

            Intent intent = new Intent(context, CCShowCardDetailActivity.class);
            intent.putExtra("id",id);
            startActivity(intent);
        }
    }

    //收集选中卡片的id，发起“推热门/删除”请求
    private void doPushOrDeleteCardLogic(PushOrDelCardEnums pushOrDelCardEnum){
        if(ccMostNewGvAdapter != null){
            List<String> ids = new ArrayList<>();
            List<Integer> positions = ccMostNewGvAdapter.getSelectedPositions();
            if(positions != null && positions.size() > 0){
                // Positions outside allDataList are skipped, so there can be fewer ids than
                // positions; for example positions 0 and 5 over 3 items give a single id.
                for(int i = 0; i < positions.size(); i++){
                    int position = positions.get(i);
                    if(position >= 0 && position < allDataList.size()){
                        ids.add(allDataList.get(position).getId()+"");
                    }
                }
            }

            // With no valid id left, no request is sent and selection mode stays on.
            if(ids.size() > 0){
                if(pushOrDelCardEnum == PushOrDelCardEnums.PUSH){
                    requestPushHotOrDelData(ids,PushOrDelCardEnums.PUSH);
                }else if(pushOrDelCardEnum == PushOrDelCardEnums.DELETE){
                    requestPushHotOrDelData(ids,PushOrDelCardEnums.DELETE);
                }
            }
        }
    }

    //改变“推热门/删除”操作展示状态
    private void changePushHotOperateState(){
        // Leaves selection mode: hides the operation bar, restores the push button, hides the
        // checkboxes and redraws from allDataList.
        operate_ll.setVisibility(View.INVISIBLE);
        push_iv.setVisibility(View.VISIBLE);

        if(ccMostNewGvAdapter != null){
            ccMostNewGvAdapter.showCheckState(false);
            ccMostNewGvAdapter.replaceAllData(allDataList);
        }

        // Load-more comes back whenever the list has any item, whatever the size of the last page.
        refreshLayout.setEnableLoadMore(!allDataList.isEmpty());
        refreshLayout.setEnableRefresh(true);
    }

    /**
     * @ 方法描述：请求“推热门/删除”数据的方法
     */
    private void requestPushHotOrDelData(List<String> list,final PushOrDelCardEnums pushOrDelCardEnums){
        String[] idArr = new String[list.size()];
        idArr = list.toArray(idArr);
        idArr.toString();

        //1.post请求
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/circle/admin-edit")//
                .tag(this)//
                .params("userId",userId)//
                .params("token",token);

        // The ids go as URL query parameters under the key ids, one value per id, while userId,
        // token and editType go in the POST body.
        postRequest.addUrlParams("ids", list);

        // PUSH sends editType 1 and DELETE sends editType 3.
        if(pushOrDelCardEnums == PushOrDelCardEnums.PUSH){
            postRequest.params("editType",1);
        }else if(pushOrDelCardEnums == PushOrDelCardEnums.DELETE){
            postRequest.params("editType",3);
        }

        //2.网络请求
        postRequest.execute(new StringCallback() {
            /**
             * UI Thread
             * @param request
             */
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The dialog is shown only if it is not already on screen.
                if(kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            /**
             * UI Thread
             * @param response
             */
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();

                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.getString("code");
                    String msg = json.getString("msg");

                    // Only code "1" changes the list and leaves selection mode, while msg is
                    // toasted for any code; a body lacking code or msg throws JSONException, which
                    // is only logged, so no toast appears.
                    if("1".equals(code)){
                        if(pushOrDelCardEnums == PushOrDelCardEnums.PUSH){
                            if(ccMostNewGvAdapter != null){
                                List<Integer> positions = ccMostNewGvAdapter.getSelectedPositions();
                                // Sets isHot to 1 on every selected card in place; the list keeps
                                // its length and order.
                                for(int position : positions){
                                    allDataList.get(position).setIsHot(1);
                                }
                                ccMostNewGvAdapter.replaceAllData(allDataList);
                            }
                        }else if(pushOrDelCardEnums == PushOrDelCardEnums.DELETE){
                            if(ccMostNewGvAdapter != null){
                                // Copied so that sorting does not reorder the adapter's own
                                // selection list.
                                List<Integer> positions = new ArrayList<>(ccMostNewGvAdapter.getSelectedPositions());
                                //从后往前删除，避免下标错位
                                Collections.sort(positions, Collections.reverseOrder());
                                // Removing in descending order keeps the remaining indexes valid:
                                // with [a,b,c,d] and positions 1 and 3, removing 3 then 1 leaves
                                // [a,c]; ascending order would remove b, then find index 3 out of
                                // range and keep d.
                                for(int position : positions){
                                    if(position >= 0 && position < allDataList.size()) {
                                        allDataList.remove(position);
                                    }
                                }
                                ccMostNewGvAdapter.replaceAllData(allDataList);
                            }
                        }

                        //改变状态
                        changePushHotOperateState();
                    }

                    ToastUtils.show(context,msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            /**
             * UI Thread
             * @param response
             */
            @Override
            public void onError(Response<String> response) {
                // Beyond the default handling nothing is done on failure; selection mode stays on
                // and onFinish dismisses the HUD.
                super.onError(response);
            }

            /**
             * UI Thread
             */
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so the HUD is always dismissed once the
                // request ends.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * @ 方法描述：获取卡片数据
     */
    private void getListData(final boolean isShowDialog){
        //1.post请求
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/circle/list")//
                .tag(this)//
                .params("userId", userId)//
                .params("token", token)//
                .params("pageNum",pageNum)
                .params("circleType",1)
                .params("orderType",1);

        // Search adds searchParam with searchType 1 only for a non-empty keyword; circleType and
        // orderType are always 1.
        if(!TextUtils.isEmpty(word)){
            postRequest.params("searchParam",word)
                    .params("searchType",1);
        }

        //2.网络请求
        postRequest.execute(new StringCallback() {
            /**
             * UI Thread
             * @param request
             */
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Only refresh-style calls show the dialog; load-more relies on the refresh
                // layout's footer indicator.
                if(isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            /**
             * UI Thread
             * @param response
             */
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.getString("code");
                    // Any code other than "1" leaves the list and views untouched.
                    if("1".equals(code)){
                        List<CCMostNewInfo> myCardInfoList = parseJosn(data);

                        if(myCardInfoList != null) {
                            // Load-more branch: the page is appended to allDataList and the
                            // adapter redrawn.
                            if(!isShowDialog && !isPullDownRefresh){
                                allDataList.addAll(myCardInfoList);
                                ccMostNewGvAdapter.replaceAllData(allDataList);
                                //3.控制上拉加载
                                if(myCardInfoList.size() >= 20){
                                    refreshLayout.setEnableLoadMore(true);
                                }else{
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }else{
                                // Refresh branch: the list is replaced in place, and since the
                                // adapter was built over this same list instance, replaceAllData
                                // always receives it.
                                allDataList.clear();
                                allDataList.addAll(myCardInfoList);

                                if(myCardInfoList.size() > 0){
                                    gridview.setVisibility(View.VISIBLE);
                                    nodata_layout.setVisibility(View.GONE);

                                    if(ccMostNewGvAdapter == null){
                                        ccMostNewGvAdapter = new CCMostNewGvAdapter(context,R.layout.item_gv_cc_most_new,allDataList);
                                        ccMostNewGvAdapter.setIccNewestOperateListener(CCMostNewFragment.this);
                                        gridview.setAdapter(ccMostNewGvAdapter);
                                    }else{
                                        ccMostNewGvAdapter.replaceAllData(allDataList);
                                    }
                                }else{
                                    // An empty result hides the grid and shows the no-data view
                                    // without updating the adapter.
                                    gridview.setVisibility(View.GONE);
                                    nodata_layout.setVisibility(View.VISIBLE);
                                }

                                //2.控制上拉加载
                                if(myCardInfoList.size() >= 20){
                                    refreshLayout.setEnableLoadMore(true);
                                }else{
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            /**
             * UI Thread
             * @param response
             */
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if(!isShowDialog && !isPullDownRefresh){
                    // Only a failed load-more rolls back the page number, so the next load-more
                    // asks for the same page again.
                    pageNum--;
                }
                Log.e(TAG,String.valueOf(response.message()));
            }

            /**
             * UI Thread
             */
            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
                // Reads the field rather than the call's own flag, so it reflects whichever
                // request was started last.
                if(isPullDownRefresh){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Builds cards from the "data" array, requiring id, showImageUrl and cardType on each item,
     * with isHot defaulting to 0; any exception stops parsing and returns the items read so far,
     * so the result is never null but may be empty.
     */
    private List<CCMostNewInfo> parseJosn(String data){
        List<CCMostNewInfo> challengNowInfoList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(data);
            JSONArray jsonArray = json.getJSONArray("data");
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject itemObj = jsonArray.getJSONObject(i);
                int id = itemObj.getInt("id");
                String showImageUrl = itemObj.getString("showImageUrl");
                String cardType = itemObj.getString("cardType");
                int isHot = itemObj.optInt("isHot");

                CCMostNewInfo ccNowInfo = new CCMostNewInfo();
                ccNowInfo.setId(id);
                ccNowInfo.setShowImageUrl(showImageUrl);
                ccNowInfo.setCardType(cardType);
                ccNowInfo.setIsHot(isHot);
                challengNowInfoList.add(ccNowInfo);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return challengNowInfoList;
    }

    public void setSearchListener(ISearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Stores the keyword without loading; onActivityCreated uses it, whereas search stores it and
     * reloads page one at once.
     */
    public void setWord(String word) {
        this.word = word;
    }

    /**
     * @ 方法描述：搜索
     */
    public void search(String word){
        this.word = word;
        goRefreshData();
    }

    /**
     * 进度对话框被取消时，取消本页面发出的网络请求
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every request tagged with this fragment, covering both list loads and admin
        // edits.
        OkGo.getInstance().cancelTag(CCMostNewFragment.this);
    }
}
