/*
 * Loads a paged list from the direct-show endpoint and shows it in a ListView, with a placeholder
 * layout when the first page is empty. Every load goes through getListData, which posts userId,
 * token and pageNum, plus searchParam when a search word is set. Pull-to-refresh, search, the
 * lazy-load hooks and onActivityCreated reload page 1 and replace the list, while load-more asks
 * for the next page and appends it. pageNum, isPullDownRefresh, word and allDataList are shared
 * between these paths and the request callbacks, and the callbacks decide between replacing and
 * appending from them. Cancelling the progress HUD cancels all requests tagged with this fragment.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCZhiboLvAdatper;
import com.peldero.cyzsportscard.listener.ISearchListener;
import com.peldero.cyzsportscard.module.model.CCZhiboInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCancelListener so that the progress HUD can hand its cancel event to onCancel.
 */
public class CCZhiBoFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener {
    private static final String TAG = "CCZhiBoFragment";
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private LinearLayout nodata_ll;
    private Context context;
    private KProgressHUD kProgressHUD;
    private UserInfo userInfo;
    private int userId;
    private String token = "";
    /**
     * 1-based page index sent to the server. Load-more increments it before the request, and a
     * failed load-more decrements it again.
     */
    private int pageNum = 1;
    /**
     * When true, a success replaces allDataList and onFinish ends the refresh animation. When
     * false, onFinish ends the load-more animation instead.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Backing list handed to the adapter. It is cleared on replace loads and extended on append
     * loads.
     */
    private List<CCZhiboInfo.DataBean> allDataList = new ArrayList<>();
    private CCZhiboLvAdatper ccZhiboLvAdatper;
    /**
     * Search word. When it is empty, searchParam is left out of the request.
     */
    private String word = "";
    private ISearchListener searchListener;

    private View top_view;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        kProgressHUD = intKProgressHUD();
        // Overrides the plain cancellable flag set in intKProgressHUD with this fragment as the
        // cancel listener, so a back-press on the HUD reaches onCancel.
        kProgressHUD.setCancellable(this);
        initUserInfo();
    }

    /**
     * Reads the logged-in user from the application object. If the context is not an Activity or
     * any level of the user data is null, userId stays 0 and token stays "", and requests go out
     * with those values.
     */
    private void initUserInfo(){
        try {
            if (context instanceof Activity){
                userInfo = ((MyApplication) ((Activity) context).getApplication()).getUserInfo();
            }
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
                UserInfo.UserBean userBean = userInfo.getData().getUser();
                userId = userBean.getId();
                token  = userBean.getSysToken();
            }
        }catch (Exception e){
            // Any exception here is only logged, so onCreate still finishes.
            Log.e(TAG,e.getMessage());
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);  //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    private KProgressHUD intKProgressHUD(){
        return KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.1f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_cc_zhibo_layout, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        listview = view.findViewById(R.id.listview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        top_view = view.findViewById(R.id.top_view);
        // Load-more stays off until a page returns at least 10 items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before the request. The error paths roll it back so that the
                // next pull asks for the same page again, for example 3 becomes 4, the request
                // fails, and it goes back to 3.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
    }

    /**
     * A pull-down refresh shows the HUD and marks the load as a refresh, so the result replaces
     * the list from page 1.
     */
    private void goRefreshData(){
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    @Override
    protected void loadData() {
        getListData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        pageNum = 1;
        getListData(true);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListData(true);
    }
    /**
     * 获取列表数据
     */
    private void getListData(final boolean isShowDialog){
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/circle/direct-show")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("pageNum",pageNum);
        if (!TextUtils.isEmpty(word)){
            request.params("searchParam",word);
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Skips show() when the HUD is already visible, for example when two loads
                // overlap.
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String jsonData = response.body();

                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    String code = jsonObject.getString("code");
                    // Only code "1" is parsed into data. Any other code leaves the list unchanged.
                    if ("1".equals(code)){
                        CCZhiboInfo ccZhiboInfo = GsonUtils.getInstance().fromJson(jsonData,CCZhiboInfo.class);
                        if (ccZhiboInfo != null && ccZhiboInfo.getData() != null){
                            List<CCZhiboInfo.DataBean> dataBeanList = ccZhiboInfo.getData();
                            // Replace path. It runs when the load showed the HUD or was a
                            // pull-down refresh.
                            if (isShowDialog || isPullDownRefresh){
                                allDataList.clear();
                                allDataList.addAll(dataBeanList);

                                if (dataBeanList.size() > 0){
                                    listview.setVisibility(View.VISIBLE);
                                    nodata_ll.setVisibility(View.GONE);
                                    // The adapter is created once on the first non-empty page.
                                    // Later loads reuse it through replaceAll.
                                    if (ccZhiboLvAdatper == null){
                                        ccZhiboLvAdatper = new CCZhiboLvAdatper(context,R.layout.item_lv_cc_zhibo2,allDataList);
                                        listview.setAdapter(ccZhiboLvAdatper);
                                    }else {
                                        ccZhiboLvAdatper.cancelAllCountDownTimer();
                                        ccZhiboLvAdatper.replaceAll(allDataList);
                                    }
                                    // A full page of 10 or more items suggests more data, so
                                    // load-more is enabled. A shorter page turns it off.
                                    if (dataBeanList.size() >= 10){
                                        refreshLayout.setEnableLoadMore(true);
                                    }else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }else {
                                    // An empty replace load shows the no-data layout and leaves
                                    // load-more in its previous state.
                                    listview.setVisibility(View.GONE);
                                    nodata_ll.setVisibility(View.VISIBLE);
                                }


                            }else {
                                // Append path for load-more. The whole list is then handed to the
                                // adapter again with replaceAll.
                                allDataList.addAll(dataBeanList);
                                if (ccZhiboLvAdatper != null){
                                    ccZhiboLvAdatper.cancelAllCountDownTimer();
                                    ccZhiboLvAdatper.replaceAll(allDataList);
                                }

                                if (dataBeanList.size() >= 10){
                                    refreshLayout.setEnableLoadMore(true);
                                }else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                    }else if (!isShowDialog && !isPullDownRefresh && pageNum > 1){
                        pageNum--;
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!isShowDialog && !isPullDownRefresh && pageNum > 1){
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so the HUD and the refresh or load-more
                // animation are always closed.
                kProgressHUD.dismiss();
                if (isPullDownRefresh){
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every request tagged with this fragment in getListData.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Only stores the word. It is sent with the next request, whatever triggers it.
     */
    public void setWord(String word){
        this.word = word;
    }

    /**
     * Restarts from page 1 with the new word and replaces the current list.
     */
    public void search(String searchWord){
        this.word = searchWord;
        pageNum = 1;
        getListData(true);
    }

    public void setSearchListener(ISearchListener searchListener){
        this.searchListener = searchListener;
    }

    @Override
    public void onDestroy() {
        // Calls cancelAllCountDownTimer on the adapter before teardown, the same call made before
        // each replaceAll.
        if (ccZhiboLvAdatper != null){
            ccZhiboLvAdatper.cancelAllCountDownTimer();
        }
        super.onDestroy();
    }
}
