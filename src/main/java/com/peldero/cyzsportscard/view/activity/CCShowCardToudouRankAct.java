/*
 * Shows a paged ranking list for one circle, whose id comes from the "id" extra, fetched by POST.
 * Above it is a header with a user's avatar, name, level, fans and bean total, taken from the same
 * response. getListData is the only loader. The first call from onCreate shows a progress dialog
 * and replaces the list, pull-down resets to page 1 and replaces it, and load-more increments
 * pageNum and appends. Load-more is enabled only while the latest page returned at least 10 rows.
 * Cancelling the progress dialog cancels the pending request, and tapping a row opens that row's
 * user page.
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
import com.peldero.cyzsportscard.adapter.CCShowCardRankLvAdatper;
import com.peldero.cyzsportscard.module.model.CCShowCardRankingInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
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
 * 晒卡投豆排名
 */
public class CCShowCardToudouRankAct extends BaseActivity implements DialogInterface.OnCancelListener {

    private ImageButton back_ibtn;
    private TextView title_tv;
    private KProgressHUD kProgressHUD;
    private ImageView avatar_civ;
    private TextView nick_name_tv;
    private TextView level_tv;
    private TextView publish_time_tv;
    private TextView bean_num_tv;
    private LinearLayout toudou_ll;
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private final String TAG = "CCShowCardToudouRank";
    /**
     * Stays empty, and userId stays 0, when no logged-in user is available; getListData sends
     * these values anyway.
     */
    private String token = "";
    /**
     * 第几页
     */
    private int pageNum = 1;
    /**
     * Together with isShowDialog this decides replace or append: the first load has isShowDialog
     * true, pull-down sets this true, and load-more sets it false.
     */
    private boolean isPullDownRefresh = false;
    private CCShowCardRankLvAdatper ccShowCardRankLvAdatper;
    private List<CCShowCardRankingInfo.DataBean.CircleBeanListBean> allDataList = new ArrayList<>();
    private CCShowCardRankingInfo ccShowCardRankingInfo;
    private int userId;
    private UserInfo userInfo;
    /**
     * Sent as -1 when the "id" extra is missing.
     */
    private int circleId;
    private GlideLoadUtils glideLoadUtils;
    private LinearLayout nodata_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccshow_card_toudou_rank);
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Reuses the base class's dialog; registering this activity as its cancel listener routes
        // a user cancel to onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        userInfo = myApplication.getUserInfo();
        circleId = getIntent().getIntExtra("id", -1);
        initView();
        setViewListener();
        // true marks the first load: it shows the dialog and replaces the list.
        getListData(true);

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 添加点击事件
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Load-more stays off until a loaded page has shown it can be full.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page resets to 1 before the request so a refresh always reloads from the top.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; failure paths step it back.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes allDataList, the list the adapter displays, and the row's
                // fromUserId is passed on as "uid".
                int id1 = allDataList.get(position).getFromUserId();
                Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                intent.putExtra("uid", id1);
                startActivity(intent);
            }
        });
    }

    /**
     * 实例化控件
     */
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

        title_tv.setText(getString(R.string.bangdan));
    }

    /**
     * 设置数据
     */
    private void setViewData() {
        // Every level is null-checked; when the user part is missing, the header keeps its
        // previous values.
        if (ccShowCardRankingInfo != null && ccShowCardRankingInfo.getData() != null
                && ccShowCardRankingInfo.getData().getUser() != null) {
            CCShowCardRankingInfo.DataBean.UserBean userBean = ccShowCardRankingInfo.getData().getUser();
            glideLoadUtils.glideLoad(this, userBean.getPic(), avatar_civ, R.mipmap.avatar);
            // The name is followed by sellCounts in parentheses, for example a name with 12 gives
            // "Name(12)".
            nick_name_tv.setText(userBean.getName() + "(" + userBean.getSellCounts() + ")");
            LevelUtils.setUserLevel(level_tv, userBean.getLevel(), false);
            publish_time_tv.setText(StringUtils.formatFansCount(userBean.getFans()) + getString(R.string.fans));
            bean_num_tv.setText(StringUtils.formatBeanCount(ccShowCardRankingInfo.getData().getBeanCount()));
        }
    }

    /**
     * 获取晒卡投豆榜数据
     * true则为第一次网络请求，显示加载框
     *
     * @param isShowDialog
     */
    private void getListData(final boolean isShowDialog) {

        // Credentials are re-read on each call, so a user who becomes available later is used by
        // the next request.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            userId = userBean.getId();
            token = userBean.getSysToken();
        }

        // Tagging with the activity lets onCancel abort this request via cancelTag.
        OkGo.<String>post("https://app.example/api/circle/circleBean-list").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", circleId)
                .params("pageNum", pageNum)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> requestWrap) {
                        super.onStart(requestWrap);
                        // The dialog is shown only on the first load; refresh and load-more rely
                        // on the refresh layout's own indicator.
                        if (isShowDialog) {
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            // Only code "1" counts as success. Any other code leaves the list and
                            // views unchanged, and steps a load-more back to its page.
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                // The whole body is parsed a second time, into the model, once the
                                // code check passes.
                                ccShowCardRankingInfo = gson.fromJson(result, CCShowCardRankingInfo.class);
                                if (ccShowCardRankingInfo != null && ccShowCardRankingInfo.getData() != null
                                        && ccShowCardRankingInfo.getData().getCircleBeanList() != null) {
                                    setViewData();
                                    List<CCShowCardRankingInfo.DataBean.CircleBeanListBean> newDataList = ccShowCardRankingInfo.getData().getCircleBeanList();
                                    // Replace on first load or refresh, otherwise append. Example:
                                    // page 1 with 10 rows enables load-more; page 2 with 4 rows
                                    // brings the list to 14 and turns load-more off.
                                    if (isShowDialog || isPullDownRefresh) {
                                        allDataList.clear();
                                        allDataList.addAll(newDataList);
                                        if (newDataList.size() > 0) {
                                            nodata_ll.setVisibility(View.GONE);
                                            listview.setVisibility(View.VISIBLE);
                                            // The adapter is created on the first non-empty
                                            // replace and reused afterwards via replaceAll.
                                            if (ccShowCardRankLvAdatper == null) {
                                                ccShowCardRankLvAdatper = new CCShowCardRankLvAdatper(context, R.layout.item_lv_cc_showcard_toudou_ranking, allDataList);
                                                listview.setAdapter(ccShowCardRankLvAdatper);
                                            } else {
                                                ccShowCardRankLvAdatper.replaceAll(allDataList);
                                            }
                                            //不足一页则关闭加载更多
                                            if (newDataList.size() >= 10) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                        } else {
                                            // An empty replacement shows the no-data panel, and
                                            // the load-more setting is left as it was.
                                            nodata_ll.setVisibility(View.VISIBLE);
                                            listview.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // This path is reached only by load-more, which is enabled
                                        // only after a non-empty replace has created the adapter.
                                        allDataList.addAll(newDataList);
                                        ccShowCardRankLvAdatper.replaceAll(allDataList);
                                        if (newDataList.size() >= 10) {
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
                        // onFinish runs after success or error. The first load has
                        // isPullDownRefresh false, so it takes the finishLoadMore branch.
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
        // Cancels every request tagged with this activity, which covers the one getListData
        // starts.
        OkGo.getInstance().cancelTag(this);
    }
}
