/*
 * Shows a paged ranking list fetched by POST, with a header row that shows the user's own rank. A
 * full load (loadData or tryLoadMemoryData) shows the progress HUD and replaces the list, and so
 * does a pull-down refresh, which first resets to page 1. Load-more fetches the next page and
 * appends it. allDataList is the one backing list, shared by the adapter and the response
 * handlers. pageNum and isPullDownRefresh are fields that the callbacks read only when a response
 * arrives, so starting a new refresh or load-more before an earlier reply comes back changes how
 * that reply is handled. Cancelling the HUD cancels every request tagged with this fragment.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCShowCardWeekRankLvAdatper;
import com.peldero.cyzsportscard.module.model.ShowCardTopRankingInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SCardRewardTotalRankingFrag extends LazyLoadFragment implements DialogInterface.OnCancelListener {

    private final String TAG = "SCRTotalRankingFrag";
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private LinearLayout nodata_ll;
    private KProgressHUD kProgressHUD;
    private UserInfo userInfo;
    /**
     * Refreshed from userInfo before each request; if the user data is missing, the previous
     * values are sent, which start as 0 and "".
     */
    private int userId;
    private String token = "";
    /**
     * 1-based page index sent as pageNum.
     */
    private int pageNum = 1;
    /**
     * Tells a refresh from a load-more in the callbacks; full loads are marked by the isShowDialog
     * argument instead.
     */
    private boolean isPullDownRefresh = false;
    private List<ShowCardTopRankingInfo.DataBean> allDataList = new ArrayList<>();
    private CCShowCardWeekRankLvAdatper adapter;
    private ShowCardTopRankingInfo ccShowCardRankingInfo;

    /**
     * A new header is inflated each time the view is created. It is attached to the list only
     * after a non-empty full load or refresh.
     */
    private View headerView;
    private TextView mingci_tv;
    private TextView state_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_showcard_reward_week_and_total_ranking, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        listview = (ListView) view.findViewById(R.id.listview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);


        // Must run before any response arrives, because onSuccess writes to mingci_tv.
        initHeaderView();
        setViewListener();


        // allDataList outlives the view, so the adapter is created only once and reuses it; a
        // recreated view's new list is given it too.
        if (adapter == null) {
            adapter = new CCShowCardWeekRankLvAdatper(this.context,
                    R.layout.item_lv_cc_showcard_toudou_ranking, allDataList);
        }
        listview.setAdapter(adapter);
    }

    private void initHeaderView() {
        headerView = View.inflate(context, R.layout.header_reward_layout, null);
        mingci_tv = headerView.findViewById(R.id.mingci_tv);
        state_tv = headerView.findViewById(R.id.state_tv);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the base class having created its HUD by the time super.onCreate returns.
        // setCancellable routes a user cancel to onCancel below.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        // Read once here; getListData pulls the id and token out of it on each call.
        userInfo = myApplication.getUserInfo();
    }

    private void setViewListener() {
        // Load-more stays off until a full page of at least 10 rows has arrived.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. A failed or refused request steps it
                // back, so the next load-more asks for the same page again.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A tap on the header gets id -1 from the header-wrapping adapter, so get
                    // throws and the catch logs it instead of opening a page.
                    int uid = allDataList.get((int) id).getUserId();
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid", uid);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }


    /**
     * isShowDialog true marks a full load: it shows the HUD and replaces the list the way a
     * refresh does.
     */
    private void getListData(final boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
        // The tag lets onCancel cancel this request; type is always 2 here.
        OkGo.<String>post("https://api.example/api/circle/receive-bean")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("type", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The HUD is shown only for full loads and never twice.
                        if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            // Only code "1" counts as success. Any other code on a load-more steps
                            // pageNum back, the same as onError does.
                            if ("1".equals(code)) {


                                // count is the user's rank. When it is positive, every '0'
                                // character in the week_mingci text is replaced by it, so count 12
                                // turns each '0' into "12". Zero or a missing count shows
                                // no_ranking.
                                int wk_mingci = jsonObject.optInt("count");
                                if (wk_mingci > 0) {
                                    mingci_tv.setText(getString(R.string.week_mingci).replace("0", wk_mingci + ""));
                                } else {
                                    mingci_tv.setText(getString(R.string.no_ranking));

                                }

                                Gson gson = GsonUtils.getInstance();
                                // The same body is parsed again into the model. A null result or
                                // null data leaves the list and views unchanged.
                                ccShowCardRankingInfo = gson.fromJson(result, ShowCardTopRankingInfo.class);
                                if (ccShowCardRankingInfo != null && ccShowCardRankingInfo.getData() != null) {
                                    List<ShowCardTopRankingInfo.DataBean> thisData = ccShowCardRankingInfo.getData();
                                    // A full load or refresh replaces the list, and a load-more
                                    // appends to it.
                                    if (isShowDialog || isPullDownRefresh) {
                                        allDataList.clear();
                                        allDataList.addAll(thisData);
                                        if (thisData.size() > 0) {
                                            nodata_ll.setVisibility(View.GONE);
                                            listview.setVisibility(View.VISIBLE);
                                            if (adapter == null) {
                                                adapter = new CCShowCardWeekRankLvAdatper(context,
                                                        R.layout.item_lv_cc_showcard_toudou_ranking, allDataList);
                                                listview.setAdapter(adapter);
                                            } else {
                                                adapter.replaceAll(allDataList);
                                            }
                                            // A page of 10 or more rows suggests more may follow.
                                            // For example, 12 rows enable load-more and 7 rows
                                            // disable it.
                                            if (thisData.size() >= 10) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }


                                            // The existing header is removed before being added
                                            // again, so repeated refreshes do not stack headers.
                                            if (listview.getHeaderViewsCount() > 0) {
                                                listview.removeHeaderView(headerView);
                                            }
                                            listview.addHeaderView(headerView);

                                        } else {
                                            // An empty replacement shows the no-data view. This
                                            // branch leaves the load-more setting as it was.
                                            nodata_ll.setVisibility(View.VISIBLE);
                                            listview.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Appends the new rows, then hands the same combined list
                                        // to the adapter.
                                        allDataList.addAll(thisData);
                                        adapter.replaceAll(allDataList);
                                        if (thisData.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            } else if (!isShowDialog && !isPullDownRefresh) {
                                pageNum -= 1;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed load-more steps the page back. A full load or refresh stays at
                        // page 1.
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum -= 1;
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The HUD is dismissed after every request. isPullDownRefresh decides
                        // which indicator to stop, so a full load with the flag false ends through
                        // finishLoadMore.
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
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }


    @Override
    protected void loadData() {
        getListData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        // Resets to page 1 before a full load, so the reply replaces the whole list.
        pageNum = 1;
        getListData(true);
    }
}
