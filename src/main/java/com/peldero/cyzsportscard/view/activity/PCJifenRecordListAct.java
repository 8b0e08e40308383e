/*
 * Shows the user's points history: total and monthly points at the top and a paged record list
 * below, loaded by a POST that sends userId, token and pageNum. onCreate wires the views and makes
 * the first request; pull-down refresh resets pageNum to 1 and load-more increments it, and both
 * go through getListData. A response with code 1 is parsed by parseJsonData and drawn by
 * setViewData, which either replaces or appends to allDataList, the list the adapter was built on.
 * pageNum and isPullDownRefresh are shared state: each is set before a request and read again in
 * the callbacks.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PCJifenRecordRVAdapter;
import com.peldero.cyzsportscard.module.model.PCJifenRecordInfo;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体育卡的积分记录 Act
 */
public class PCJifenRecordListAct extends BaseActivity implements DialogInterface.OnCancelListener {
    private static final String TAG = "PCJifenRecordListAct";

    private RelativeLayout top_nav_rl;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView jf_total_count_tv;
    private TextView jf_month_count_tv;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recycler_view;

    /**
     * Page sent with the next request. It starts at 1, is reset to 1 on refresh, and is
     * incremented before load-more. It is decremented again when a load-more request errors or
     * returns a code other than 1, so that same page is requested again.
     */
    private int pageNum = 1;
    /**
     * Also read in onFinish to choose between finishRefresh and finishLoadMore, and in setViewData
     * to choose between replacing and appending. The first load leaves it false.
     */
    private boolean isPullDownRefresh = false;//可以区分上拉加载还是下拉刷新

    // 积分列表记录 adapter
    private PCJifenRecordRVAdapter recordRVAdapter;
    // 记录存储所有的积分记录
    private List<PCJifenRecordInfo.PointRecord> allDataList = new ArrayList<>();

    /**
     * Empty-state container, shown instead of recycler_view when a replacing load yields no
     * records.
     */
    private LinearLayout nodata_ll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_c_jifen_record_list);

        // Makes this activity the HUD's cancel listener, so cancelling the loading dialog reaches
        // onCancel and aborts the requests tagged with this activity.
        kProgressHUD.setCancellable(this);

        initView();
        setViewListener();

        //请求 积分记录列表
        getListData(true);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(R.color.white)
                .statusBarColor(R.color.go_sign_status_color)   //状态栏颜色
                .statusBarDarkFont(false)   //状态栏字体不使用深色
                .navigationBarColor(android.R.color.white)
                .init();
    }

    /**
     * getListData tags its request with this activity, so cancelling the tag here drops any list
     * request still in flight.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        //点击取消，也取消一下网络请求
        OkGo.getInstance().cancelTag(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        top_nav_rl = (RelativeLayout) findViewById(R.id.top_nav_rl);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        jf_total_count_tv = (TextView) findViewById(R.id.jf_total_count_tv);
        jf_month_count_tv = (TextView) findViewById(R.id.jf_month_count_tv);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);


        // 重新设置头部 topview topMargin 才能达到沉浸式状态栏效果
        ViewGroup.LayoutParams layoutParams = top_nav_rl.getLayoutParams();
        // The top margin is only changed when the bar's params are RelativeLayout params.
        // setLayoutParams reapplies the changed params so the bar sits below the status bar.
        if (layoutParams instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)layoutParams;
            layoutParams2.topMargin= ImmersionBar.getStatusBarHeight(PCJifenRecordListAct.this);
            top_nav_rl.setLayoutParams(layoutParams);
        }

        // RecyclerView rv
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        //添加分割线
        recycler_view.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_gray)
                .sizeResId(R.dimen.divider_height)
                .build());


        // The adapter is given allDataList itself, so setViewData works by changing that list and
        // then passing it to replaceData.
        recordRVAdapter = new PCJifenRecordRVAdapter(R.layout.item_jf_record_rv,allDataList);
        recycler_view.setAdapter(recordRVAdapter);
    }



    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置列表下拉刷新，上拉加载更多的监听事件
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and goes through the dialog path (isShowDialog
                // true), so a failed refresh does not roll pageNum back.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(true);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before the request, and getListData(false) marks the request
                // as load-more so the callbacks can undo the bump on failure.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

    }



    /**
     * 从服务器上获取列表数据
     *
     * @param isShowDialog 是否显示正在加载的dialog
     */
    private void getListData(final boolean isShowDialog) {
        // isShowDialog also acts as the first-page flag: it is true for the first load and for
        // refresh, false for load-more. It controls both the HUD and the pageNum rollback.
        OkGo.<String>post("https://app-server.example/api/points/userPoints-record")
                .tag(this)  //dialog取消时，取消网络请求
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        // The HUD is shown only for dialog requests and only if it is not already
                        // showing.
                        if (kProgressHUD != null && !kProgressHUD.isShowing() && isShowDialog){
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonO = new JSONObject(json);
                            // optInt yields 0 for a missing or non-numeric code, so such responses
                            // take the failure branch; a numeric or string 1 becomes "1".
                            String code = jsonO.optInt("code") + "";
                            if ("1".equals(code)) {
                                PCJifenRecordInfo pcJifenRecordInfo = parseJsonData(json);

                                setViewData(pcJifenRecordInfo,isShowDialog);
                            } else if (!isShowDialog) {
                                // Only load-more rolls back. For example, if page 3 fails, pageNum
                                // returns to 2 and the next load-more asks for page 3 again.
                                pageNum--;
                            }
                        } catch (JSONException e) {
                            // A malformed body, or a record missing a required key, ends up here.
                            // It is logged and the list and totals are left as they were.
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!isShowDialog) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        //请求数据已经回来了
                        kProgressHUD.dismiss();

                        // The first load also reaches this branch with isPullDownRefresh false, so
                        // it ends with finishLoadMore.
                        if (isPullDownRefresh) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    /**
     * 设置view 的展示
     */
    private void setViewData(PCJifenRecordInfo pcJifenRecordInfo,boolean isShowDialog) {
        if (pcJifenRecordInfo != null) {
            //积分总数
            jf_total_count_tv.setText(StringUtils.formatPriceTo2Decimal((double) pcJifenRecordInfo.getTotalPoints()/100));
            //本月积分
            jf_month_count_tv.setText(StringUtils.formatPriceTo2Decimal((double) pcJifenRecordInfo.getMonthPoints()/100));


            List<PCJifenRecordInfo.PointRecord> pointRecords = pcJifenRecordInfo.getPointRecords();
            if (pointRecords != null) {
                // Any dialog request (first load or refresh) replaces the list contents; only
                // load-more appends.
                if (isShowDialog || isPullDownRefresh) {
                    allDataList.clear();
                    if (pointRecords.size() > 0) {
                        allDataList.addAll(pointRecords);
                    }

                    if (allDataList.size()>0) {
                        nodata_ll.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.VISIBLE);

                        if (recordRVAdapter == null){
                            recordRVAdapter = new PCJifenRecordRVAdapter(R.layout.item_jf_record_rv,allDataList);
                            recycler_view.setAdapter(recordRVAdapter);
                        } else {
                            recordRVAdapter.replaceData(allDataList);
                        }
                    } else {
                        //显示没有数据的视图
                        nodata_ll.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                    }

                } else {
                    //上拉加载的时候，
                    allDataList.addAll(pointRecords);
                    if (recordRVAdapter != null) {
                        recordRVAdapter.replaceData(allDataList);
                    }
                }

                //有更多数据，开启上拉加载功能
                if (pointRecords.size() >= 10) {
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    //没有更多数据了，就不开启上拉加载功能
                    smartRefreshLayout.setEnableLoadMore(false);
                }

            }

        }


    }


    /**
     * 解析json 字符串到 PCJifenRecordInfo type
     */
    private PCJifenRecordInfo parseJsonData(String json) throws JSONException {
        // Parses the raw body again. "data" and "userPointsRecords" are required, since
        // getJSONObject and getJSONArray throw if they are absent, while monthPoints and
        // totalPoints default to 0.
        PCJifenRecordInfo pcJifenRecordInfo = new PCJifenRecordInfo();

        List<PCJifenRecordInfo.PointRecord> pointRecordList = new ArrayList<>();

        JSONObject jsonO = new JSONObject(json);
        JSONObject data = jsonO.getJSONObject("data");
        double monthPoints = data.optDouble("monthPoints",0);
        double totalPoints = data.optDouble("totalPoints",0);

        JSONArray userPointsRecords = data.getJSONArray("userPointsRecords");
        for (int i = 0; i < userPointsRecords.length(); i++) {
            JSONObject userPointsRecord = userPointsRecords.getJSONObject(i);
            // Each record must carry points, type, title and createTime. One missing key throws
            // and discards the whole page.
            double points = userPointsRecord.getDouble("points");
            int type = userPointsRecord.getInt("type");
            String title = userPointsRecord.getString("title");
            String createTime = userPointsRecord.getString("createTime");

            PCJifenRecordInfo.PointRecord pointRecord = new PCJifenRecordInfo.PointRecord();
            pointRecord.setPoint(points);
            pointRecord.setType(type);
            pointRecord.setTitle(title);
            pointRecord.setTime(createTime);

            pointRecordList.add(pointRecord);
        }

        pcJifenRecordInfo.setMonthPoints(monthPoints);
        pcJifenRecordInfo.setTotalPoints(totalPoints);
        pcJifenRecordInfo.setPointRecords(pointRecordList);

        return pcJifenRecordInfo;
    }

}
