/*
 * Loads a paged ranking list from a circle award endpoint and shows it, with a header row holding
 * the user's placing. onCreate wires the views, header and listeners, then loads page 1 with a
 * progress HUD. Pull-to-refresh goes back to page 1, and load-more moves to the next page.
 * getListData posts userId, token and pageNum, and on a code "1" reply it either replaces or
 * extends allDataList, which the adapter also holds. pageNum and isPullDownRefresh are shared
 * between the listeners and the callback, so each listener sets them before it calls getListData.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCShowCardWeekRankLvAdatper;
import com.peldero.cyzsportscard.module.model.ShowCardTopRankingInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CCShowCardTuHaoRankingAct extends BaseActivity implements DialogInterface.OnCancelListener{

    private final String TAG = CCShowCardTuHaoRankingAct.class.getSimpleName();
    private ImageButton back_ibtn;
    private ListView listview;
    private TextView title_tv;
    private TextView nick_name_tv;
    private TextView state_tv;
    private TextView level_tv;
    private TextView publish_time_tv;
    private TextView bean_num_tv;
    private ImageView avatar_civ;
    private LinearLayout toudou_ll;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout nodata_ll;
    private View headerView;
    private TextView mingci_tv;
    /**
     * Holds the most recently parsed reply; it is overwritten on each code "1" response.
     */
    private ShowCardTopRankingInfo ccShowCardRankingInfo;
    /**
     * Copied from the logged-in user before each request; it stays 0 if no user data is present.
     */
    private int userId;
    private String token = "";
    /**
     * One-based page index sent with each request.
     */
    private int pageNum = 1;
    /**
     * True after a pull-to-refresh and false after a load-more; the first load leaves it false and
     * relies on isShowDialog being true instead.
     */
    private boolean isPullDownRefresh = false;
    private CCShowCardWeekRankLvAdatper adapter;
    /**
     * The same list object is handed to the adapter, so changes to it reach the adapter through
     * replaceAll.
     */
    private List<ShowCardTopRankingInfo.DataBean> allDataList = new ArrayList<>();
    private KProgressHUD kProgressHUD;
    private UserInfo userInfo;
    /**
     * Read from the "id" extra, or -1 when the extra is absent.
     */
    private int circleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccshow_week_rank);
        // setCancellable(this) makes onCancel run when the user dismisses the HUD while it is
        // showing.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        userInfo = myApplication.getUserInfo();
        circleId = getIntent().getIntExtra("id",-1);
        initView();
        initHeaderView();
        setViewListener();
        // true both shows the HUD and makes the reply replace the list rather than extend it.
        getListData(true);
    }


    private void initHeaderView() {
        // Inflated once and reused; it is added to the list only after a first page or refresh
        // returns at least one row.
        headerView = View.inflate(context, R.layout.header_reward_layout, null);
        mingci_tv = headerView.findViewById(R.id.mingci_tv);
        state_tv = headerView.findViewById(R.id.state_tv);
        state_tv.setText(getString(R.string.send_out));
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /* 是否启用上拉加载功能 */
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting isPullDownRefresh makes onSuccess replace the list and makes onFinish
                // call finishRefresh.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request is sent and is rolled back if
                // the request fails.
                pageNum++;
                // false makes the reply be appended, and on failure pageNum is decremented back.
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The header occupies list position 0 once it is added, so tapping position 3
                    // opens the user at allDataList index 2; tapping the header gives index -1,
                    // which throws and is caught below.
                    int userId = allDataList.get(position - 1).getUserId();
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid", userId);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        nick_name_tv = findViewById(R.id.nick_name_tv);
        level_tv = findViewById(R.id.level_tv);
        publish_time_tv = findViewById(R.id.publish_time_tv);
        bean_num_tv = findViewById(R.id.bean_num_tv);
        avatar_civ = findViewById(R.id.avatar_civ);
        toudou_ll = findViewById(R.id.toudou_ll);
        refreshLayout = findViewById(R.id.refreshLayout);
        listview = findViewById(R.id.listview);
        nodata_ll = findViewById(R.id.nodata_ll);

        if (adapter == null) {
            // Created here so that load-more replies, which call adapter.replaceAll, always find
            // an adapter.
            adapter = new CCShowCardWeekRankLvAdatper(context, R.layout.item_lv_cc_showcard_toudou_ranking, allDataList);
            listview.setAdapter(adapter);
        }
        title_tv.setText(getString(R.string.tuhao_bang));
    }

    private void getListData(final boolean isShowDialog) {
        // Credentials are re-read on every call; without user data, the previous values (initially
        // 0 and "") are sent.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean card = userInfo.getData().getUser();
            userId = card.getId();
            token = card.getSysToken();
        }
        // Tagging with this activity lets onCancel cancel the request by tag.
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/circle/award-show")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Only the first load shows the HUD; refresh and load-more rely on the refresh
                // layout's own indicator.
                if (isShowDialog) {
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    // Only code "1" updates the screen. Any other code leaves the list and header
                    // as they were and rolls back a load-more page. A response without "code"
                    // throws JSONException, which is only printed.
                    if ("1".equals(code)) {
                        int count = jsonObject.optInt("count");
                        if (count > 0) {
                            // Every "0" character in the week_mingci text is replaced with the
                            // count, so a count of 7 turns each "0" into "7".
                            mingci_tv.setText(getString(R.string.week_mingci).replace("0",count+""));
                        } else {
                            mingci_tv.setText(getString(R.string.no_ranking));
                        }

                        Gson gson = GsonUtils.getInstance();
                        ccShowCardRankingInfo = gson.fromJson(json, ShowCardTopRankingInfo.class);
                        if (ccShowCardRankingInfo != null && ccShowCardRankingInfo.getData() != null) {
                            List<ShowCardTopRankingInfo.DataBean> data = ccShowCardRankingInfo.getData();
                            // The first load or a refresh replaces the whole list; a load-more
                            // reply is appended after the rows already held.
                            if (isShowDialog || isPullDownRefresh) {
                                allDataList.clear();
                                allDataList.addAll(data);
                                if (data.size() > 0) {
                                    nodata_ll.setVisibility(View.GONE);
                                    listview.setVisibility(View.VISIBLE);

                                    if (adapter == null) {
                                        adapter = new CCShowCardWeekRankLvAdatper(context,R.layout.item_lv_cc_showcard_toudou_ranking,allDataList);
                                        listview.setAdapter(adapter);
                                    } else {
                                        adapter.replaceAll(allDataList);
                                    }

                                    // A full page of 10 or more rows enables load-more; fewer
                                    // rows, for example 6, is treated as the last page and
                                    // disables it.
                                    if (data.size() >= 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    // Removing the header before adding it again keeps repeated
                                    // refreshes from stacking several copies of the header.
                                    if (listview.getHeaderViewsCount() > 0) {
                                        listview.removeHeaderView(headerView);
                                    }
                                    listview.addHeaderView(headerView);
                                } else {
                                    // An empty first page or refresh hides the list and shows the
                                    // no-data view, and the load-more setting is left as it was.
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    listview.setVisibility(View.GONE);
                                }
                            } else {
                                // New rows are added to the end and the adapter is given the whole
                                // list again.
                                allDataList.addAll(data);
                                adapter.replaceAll(allDataList);
                                if (data.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                    } else if (!isShowDialog && !isPullDownRefresh) {
                        pageNum--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Decrementing here means the next load-more asks for the same page again; pageNum
                // 3 falls back to 2, and the next load-more sends 3 once more.
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNum--;
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissed after every request, including refresh and load-more requests where
                // the HUD was never shown.
                kProgressHUD.dismiss();
                // The flag picks which indicator to stop; the first load has the flag false, so it
                // calls finishLoadMore.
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
        // Cancels every request tagged with this activity, so a reply that arrives after the HUD
        // is cancelled never reaches the callbacks.
        OkGo.getInstance().cancelTag(this);
    }

}
