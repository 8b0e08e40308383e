/*
 * Shows a weekly ranking list fetched page by page from the server, with a header row that shows
 * the current user's place. The lazy-load hooks call getListData with the dialog on, while
 * pull-to-refresh and load-more call it with the dialog off after setting pageNum and
 * isPullDownRefresh. The success callback uses those two flags to decide whether to replace
 * allDataList or append to it. It turns load-more on only when a page holds at least ten rows. On
 * each full reload that returns rows, the header is re-attached, so list positions run one ahead
 * of allDataList indexes.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

/**
 * 周排行榜
 */
public class SCardRewarkWeekRankingFrag extends LazyLoadFragment implements DialogInterface.OnCancelListener {
    private final String TAG = "SCRewarkWeekRankingFrag";
    private View headerView;
    private TextView mingci_tv;//名次
    private TextView state_tv;//状态
    /**
     * Holds the last parsed response; each successful call overwrites it.
     */
    private ShowCardTopRankingInfo ccShowCardRankingInfo;
    private CCShowCardWeekRankLvAdatper adapter;
    private UserInfo userInfo;
    /**
     * userId and token are refreshed from userInfo before each request; if the user data is
     * incomplete, the previous values (0 and "" at first) are sent.
     */
    private int userId;
    private String token = "";
    /**
     * One-based page number sent to the server: refresh and tryLoadMemoryData reset it, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    private SmartRefreshLayout refreshLayout;
    /**
     * Tells the callbacks whether the pending request came from a pull-down; the lazy-load hooks
     * leave it unchanged.
     */
    private boolean isPullDownRefresh = false;
    private ListView listview;
    /**
     * Every row shown: a reload clears and refills it, a load-more appends to it, and it is passed
     * to the adapter through its constructor and replaceAll.
     */
    private List<ShowCardTopRankingInfo.DataBean> allDataList = new ArrayList<>();
    private LinearLayout nodata_ll;

    private KProgressHUD kProgressHUD;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment as the HUD's cancel listener, so cancelling the dialog runs
        // onCancel and drops this fragment's requests.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // Read once at creation; getListData takes the id and token from it on every request.
        userInfo = myApplication.getUserInfo();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_showcard_reward_week_and_total_ranking, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        listview = view.findViewById(R.id.listview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        // This lookup is replaced by initHeaderView, so rank text is later written to the header's
        // view.
        mingci_tv = view.findViewById(R.id.mingci_tv);

        state_tv = view.findViewById(R.id.state_tv);
        // The adapter is built only once and is attached again to each newly created ListView.
        if (adapter == null) {
            adapter = new CCShowCardWeekRankLvAdatper(context, R.layout.item_lv_cc_showcard_toudou_ranking, allDataList);
        }
        listview.setAdapter(adapter);
        // The header is only inflated here; it is attached to the list once a reload returns rows.
        initHeaderView();
        setViewListener();

    }

    private void initHeaderView() {
        headerView = View.inflate(context, R.layout.header_reward_layout, null);
        mingci_tv = headerView.findViewById(R.id.mingci_tv);
        state_tv = headerView.findViewById(R.id.state_tv);
    }

    private void setViewListener() {
        // Load-more stays off until a page with at least ten rows arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down restarts at page 1, and the flag makes the response replace the
                // whole list.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; the callbacks step it back if the load
                // fails.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Subtracts one because the header occupies list position 0; a click on the
                    // header gives index -1, which throws and is only logged.
                    int uid = allDataList.get(position - 1).getUserId();
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid", uid);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    private void getListData(boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
        // Tagging the request with this fragment lets onCancel cancel it.
        OkGo.<String>post("https://api.example/api/circle/receive-bean")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("type", 1)//周排行
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The HUD appears only for dialog loads and only if it is not already
                        // showing.
                        if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // getString turns a numeric code into text, so both 1 and "1" match; a
                            // missing code throws and is caught without touching pageNum.
                            if ("1".equals(jsonObject.getString("code"))) {
                                int count = jsonObject.optInt("count");
                                if (count > 0) {
                                    // Every "0" character in the resource string is replaced by
                                    // the rank, e.g. count 3 turns each "0" into "3".
                                    mingci_tv.setText(getString(R.string.week_mingci).replace("0", "" + count));
                                } else {
                                    mingci_tv.setText(getString(R.string.no_ranking));
                                }
                                Gson gson = GsonUtils.getInstance();
                                ccShowCardRankingInfo = gson.fromJson(json, ShowCardTopRankingInfo.class);
                                if (ccShowCardRankingInfo != null && ccShowCardRankingInfo.getData() != null) {
                                    List<ShowCardTopRankingInfo.DataBean> listDatas = ccShowCardRankingInfo.getData();
                                    // A dialog load or a pull-down replaces the rows; any other
                                    // call is a load-more and appends.
                                    if (isShowDialog || isPullDownRefresh) {
                                        allDataList.clear();
                                        allDataList.addAll(listDatas);
                                        if (listDatas.size() > 0) {
                                            nodata_ll.setVisibility(View.GONE);
                                            listview.setVisibility(View.VISIBLE);
                                            if (adapter == null) {
                                                adapter = new CCShowCardWeekRankLvAdatper(context, R.layout.item_lv_cc_showcard_toudou_ranking, allDataList);
                                                listview.setAdapter(adapter);
                                            } else {
                                                adapter.replaceAll(allDataList);
                                            }


                                            // Ten rows count as a full page: 10 rows turn
                                            // load-more on, 7 rows turn it off.
                                            if (listDatas.size() >= 10) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                            // The header is removed before being added again so
                                            // that repeated reloads do not stack copies.
                                            if (listview.getHeaderViewsCount() > 0) {
                                                listview.removeHeaderView(headerView);
                                            }
                                            listview.addHeaderView(headerView);
                                        } else {
                                            // An empty reload hides the list but leaves the header
                                            // and the load-more state as they were.
                                            nodata_ll.setVisibility(View.VISIBLE);
                                            listview.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // The append path assumes the adapter already exists from
                                        // an earlier load.
                                        allDataList.addAll(listDatas);
                                        adapter.replaceAll(allDataList);
                                        if (listDatas.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            } else if (!isShowDialog && !isPullDownRefresh) {
                                // A non-success code on a load-more undoes the page increment, as
                                // onError does.
                                pageNum--;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed load-more steps back, so the next one asks for the same page again.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The HUD is dismissed after every request, whether it succeeded or
                        // failed.
                        kProgressHUD.dismiss();
                        // The indicator to stop follows the flag, so a dialog load with the flag
                        // still false finishes load-more.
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
        // Cancels every request tagged with this fragment, including one in flight.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void loadData() {
        // The first visible load shows the dialog and uses whatever pageNum currently holds.
        getListData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        // Reloads from page 1 with the dialog shown.
        pageNum = 1;
        getListData(true);
    }

}
