/*
 * Fetches a paged list of event entries from the server and shows them in a ListView inside a
 * SmartRefreshLayout. Each request is a POST carrying the user id, the token, the page number and,
 * when set, a search word. The user id and token are read in onCreate before any request runs.
 * Initial loads, searches and pull-down refreshes replace the list, while load-more appends to it;
 * the callbacks read the shared fields pageNum, isPullDownRefresh and allDataList to decide which
 * path to take. Tapping an item that has a URL opens a web detail screen.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCHuoDongLvAdatper;
import com.peldero.cyzsportscard.listener.ISearchListener;
import com.peldero.cyzsportscard.module.model.CCHuoDongInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct;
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
import java.util.List;

import org.json.JSONObject;

public class CCHuoDongFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener {
    private UserInfo userInfo;
    private int userId;
    private MyApplication myApplication;
    private KProgressHUD kProgressHUD;
    /**
     * Starts as an empty string, so requests still send a token parameter when no user is
     * available.
     */
    private String token="";
    private String TAG = "CCHuoDongFragment";
    /**
     * One-based page number sent to the server. Load-more increments it before the request, and a
     * failure rolls it back.
     */
    private int pageNum = 1;
    private CCHuoDongLvAdatper adatper;
    private ListView listview;
    private SmartRefreshLayout refreshLayout;
    /**
     * Read when a response arrives, not when the request is sent. Together with isShowDialog it
     * decides between replacing and appending, and which refresh indicator to close.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Backing list shared with the adapter; item click positions index into it directly.
     */
    private List<CCHuoDongInfo.DataBean> allDataList = new ArrayList<>();
    private ISearchListener searchListener;
    private LinearLayout nodata_ll;
    /**
     * Search term. When it is empty, no searchParam is sent.
     */
    private String word = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myApplication = (MyApplication) super.myApplication;
        userInfo = myApplication.getUserInfo();

        kProgressHUD = super.kProgressHUD;
        // Registering this fragment as the HUD's cancel listener lets a user cancelling the dialog
        // abort in-flight requests through onCancel.
        kProgressHUD.setCancellable(this);

        // If the user data is missing, userId stays 0 and token stays empty.
        if (userInfo != null){
            if (userInfo.getData()!= null && userInfo.getData().getUser() != null){
                UserInfo.UserBean userBean = userInfo.getData().getUser();
                userId = userBean.getId();
                token = userBean.getSysToken();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start and end are paired in onResume and onPause under the same tag.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_circle_huodong,null);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listview = (ListView) view.findViewById(R.id.listview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Load-more stays off until a response returns at least 10 items.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 and marking this as a refresh makes the response replace the
                // list rather than append to it.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; onError and non-success codes decrement it
                // again.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Indexing allDataList matches the rows on screen because both replace paths hand
                // this same list to the adapter.
                int dataId = allDataList.get(position).getId();
                String adverUrl = allDataList.get(position).getAdverUrl();
                String title = allDataList.get(position).getAdName();
                String desc = allDataList.get(position).getShortDesc();
                // Items with no URL, or with the literal text "null" as their URL, do nothing when
                // tapped.
                if (!TextUtils.isEmpty(adverUrl) && !"null".equals(adverUrl)) {
                    Intent intent = new Intent(context, WebviewShowDetailAct.class);
                    intent.putExtra("id",dataId);
                    intent.putExtra("web_url",adverUrl);
                    intent.putExtra("title",title);
                    intent.putExtra("desc",desc);
                    intent.putExtra("type",2);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches here only when a search word was preset through setWord; otherwise loading is
        // left to loadData.
        if (!TextUtils.isEmpty(word)){
            getListData(true);
        }
    }

    /**
     * 获取用户信息
     */
    private void initUserData(){
        // Re-reads user info the same way onCreate does. If the user data is absent, the previous
        // userId and token are kept.
        userInfo = myApplication.getUserInfo();
        if (userInfo != null){
            if (userInfo.getData()!= null && userInfo.getData().getUser() != null){
                UserInfo.UserBean userBean = userInfo.getData().getUser();
                userId = userBean.getId();
                token = userBean.getSysToken();
            }
        }
    }

    /**
     * 拉取数据
     */
    private void getListData(boolean isShowDialog){
        // tag(this) links the request to this fragment so cancelTag(this) in onCancel can abort
        // it.
        final PostRequest<String> request = OkGo.<String>post("https://tcapp.example/api/circle/event-list")//
                .tag(this)//
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum);
        if (!TextUtils.isEmpty(word)){
            request.params("searchParam", word);
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                // The dialog is shown only for replacing loads, and only when it is not already
                // visible.
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String allData = response.body();

                try {
                    JSONObject jsonObject = new JSONObject(allData);
                    String code = jsonObject.getString("code");
                    // The code field is compared as the string "1". Any other code shows the
                    // server's msg text.
                    if ("1".equals(code)){
                        CCHuoDongInfo allDataBean = GsonUtils.getInstance().fromJson(allData,CCHuoDongInfo.class);
                        if (allDataBean != null && allDataBean.getData() != null){
                            List<CCHuoDongInfo.DataBean> dataList = allDataBean.getData();
                            // Only load-more reaches this append path, because it passes false and
                            // clears isPullDownRefresh. Every other caller passes true and takes
                            // the replace path.
                            if (!isShowDialog && !isPullDownRefresh){
                                allDataList.addAll(dataList);
                                if (adatper != null){
                                    adatper.replaceAll(allDataList);
                                }
                                // A full page suggests more data exists. For example, 10 items
                                // enable load-more, while 7 disable it.
                                if (dataList.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }else {
                                // An empty result shows the no-data view and hides the list, but
                                // allDataList and the adapter keep their earlier items.
                                if (dataList.size() > 0){
                                    nodata_ll.setVisibility(View.GONE);
                                    listview.setVisibility(View.VISIBLE);

                                    allDataList.clear();
                                    allDataList.addAll(dataList);
                                    // The adapter is created on the first non-empty result; later
                                    // results reuse it through replaceAll.
                                    if (adatper == null){
                                        adatper = new CCHuoDongLvAdatper(context,R.layout.item_lv_cc_huodong,allDataList);
                                        listview.setAdapter(adatper);
                                    }else {
                                        adatper.replaceAll(allDataList);
                                    }
                                    if (dataList.size() >= 10){
                                        refreshLayout.setEnableLoadMore(true);
                                    }else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }else {
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    listview.setVisibility(View.GONE);
                                }
                            }
                        }
                    }else {
                        if (!isShowDialog && !isPullDownRefresh){
                            // Undoes the load-more increment so the next attempt asks for the same
                            // page. For example, going from page 2 to 3 and failing puts it back
                            // at 2.
                            pageNum--;
                        }
                        String errMsg = jsonObject.getString("msg");
                        ToastUtils.show(context,errMsg);
                    }

                } catch (Exception e) {
                    // Malformed JSON, or a missing code or msg key, lands here and leaves the list
                    // unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!isShowDialog && !isPullDownRefresh){
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismiss is called after every request, whether or not the dialog was shown.
                kProgressHUD.dismiss();
                // The flag as last set picks which indicator to stop: the refresh header or the
                // load-more footer.
                if (isPullDownRefresh){
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 设置搜索监听
     * @param searchListener
     */
    public void setSearchListener(ISearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * A new search restarts at page 1 in replace mode, so earlier results are discarded once data
     * arrives.
     */
    public void search(String editWord) {
        this.word = editWord;
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * Stores the term without fetching; onActivityCreated uses it if it is set before then.
     */
    public void setWord(String word) {
        this.word = word;
    }

    /**
     * 子类加载
     */
    @Override
    protected void loadData() {
        // Fetches with the dialog, using whatever pageNum and isPullDownRefresh earlier calls
        // left.
        getListData(true);
    }

    /**
     * 尝试加载内存数据
     */
    @Override
    protected void tryLoadMemoryData() {
        // Resets to page 1 before fetching, so the replace path reloads from the start.
        pageNum = 1;
        getListData(true);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this fragment, including pending load-more
        // requests.
        OkGo.getInstance().cancelTag(this);
    }
}
