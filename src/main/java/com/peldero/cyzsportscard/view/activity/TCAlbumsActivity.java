/*
 * Shows a paged list of photo albums fetched from the server, opens a picked album in
 * TCAlbumDetailListAct, and passes that screen's selected strings back to its own caller. onCreate
 * builds the views and loads page 1. getListData posts the current page and, when the reply
 * arrives, either replaces or appends to allDataList, which the adapter displays. The fields
 * pageNum and isPullDownRefresh are shared between the refresh and load-more listeners and the
 * request callback. A pull-down refresh resets to page 1, while load-more moves to the next page
 * and steps back when that request fails.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TCAlbumRvAdapter;
import com.peldero.cyzsportscard.module.model.KaYouAlbumInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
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
 * Acts as the cancel listener for the loading HUD, so that tapping outside it drops the request,
 * and as the click listener for both navigation buttons.
 */
public class TCAlbumsActivity extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener {
    private final String TAG = "TCAlbumsActiivty";

    //顶部导航标题
    private RelativeLayout top_nav_rl;
    private ImageButton back_ibtn;
    private TextView title_tv;
    //右上方的取消按钮
    private TextView right_operate_two_tv;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    //暂无数据
    private LinearLayout nodata_ll;
    private TCAlbumRvAdapter tcAlbumRvAdapter;

    /**
     * Backing list that the adapter is built on; a refresh clears and refills it in place,
     * load-more appends to it, and item clicks index into it by adapter position.
     */
    private List<KaYouAlbumInfo.DataBean.PhotosBean> allDataList;
    /**
     * Limit from the caller, or -1 when the extra is absent; it is only passed on to the album
     * detail screen.
     */
    private int maxChoicePicCount;
    private Context context;

    /**
     * 1-based page number sent with the next request; load-more raises it before asking, and a
     * failed load-more lowers it again so the same page is retried.
     */
    private int pageNum = 1;
    /**
     * True only while a pull-down refresh is running; it tells onFinish which indicator to close
     * and, together with isShowDialog, makes the reply replace the list rather than extend it.
     */
    private boolean isPullDownRefresh = false;
    private KProgressHUD kProgressHUD;
    /**
     * Holds the most recent parsed reply and is overwritten on each successful request.
     */
    private KaYouAlbumInfo kaYouAlbumInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcalbums);

        context = this;
        // The HUD comes from the base class, and the cancel listener is set before the first
        // request is made.
        kProgressHUD = super.kProgressHUD;
        //设置了监听回调认为支持取消加载，此时点击空白区域时（kProgressHUD会拦截所有触摸事件）回调该监听。
        kProgressHUD.setCancellable(TCAlbumsActivity.this);

        allDataList = new ArrayList<>();
        Intent intent = getIntent();
        maxChoicePicCount = intent.getIntExtra("max_choice_pic_count", -1);
        initView();

        // The first load passes true, so its reply replaces the list; isPullDownRefresh is still
        // false, so onFinish closes the load-more indicator.
        getListData(true);
    }

    private void initView() {
        top_nav_rl = (RelativeLayout) findViewById(R.id.top_navigation_relativelayout);
        View navLayout = findViewById(R.id.nav_layout);
        back_ibtn =(ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        right_operate_two_tv = (TextView) findViewById(R.id.right_operate_two_tv);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        //设置为线性layout,不设置的话，recyclerview就不会显示，所以必须设置
        recyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        //初始化数据
        back_ibtn.setVisibility(View.INVISIBLE);
        right_operate_two_tv.setVisibility(View.VISIBLE);

        title_tv.setText(getString(R.string.tc_album_title));
        right_operate_two_tv.setText(getString(R.string.cancel));

        // Same color that initImmersionBar gives the status bar, so the bar and the header match.
        navLayout.setBackgroundColor(getResources().getColor(R.color.tc_album_nav_color));
        title_tv.setTextColor(getResources().getColor(R.color.white));
        right_operate_two_tv.setTextColor(getResources().getColor(R.color.white));


        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        right_operate_two_tv.setOnClickListener(this);

        // The adapter wraps allDataList itself, so later changes to that list are what it
        // displays; getListData repeats this null check.
        if (tcAlbumRvAdapter == null) {
            tcAlbumRvAdapter = new TCAlbumRvAdapter(R.layout.item_rv_tc_album_layout, allDataList);
            recyclerview.setAdapter(tcAlbumRvAdapter);
        }
        //点击每一项，跳转到对应的照片列表
        tcAlbumRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KaYouAlbumInfo.DataBean.PhotosBean photosBean = allDataList.get(position);
                int album_id = photosBean.getId();
                String album_title = photosBean.getName();

                Intent intent = new Intent(context, TCAlbumDetailListAct.class);
                intent.putExtra("album_id", album_id);
                intent.putExtra("title", album_title);
                intent.putExtra("max_choice_pic_count", maxChoicePicCount);
                // Request code 155 is what onActivityResult checks to receive this screen's
                // selection.
                startActivityForResult(intent, 155);
            }
        });

        //如果需要在全局上禁用加载更多功能，可以：
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshListData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Clearing the flag puts the callback in append mode and makes onFinish call
                // finishLoadMore.
                isPullDownRefresh = false;
                pageNum += 1;
                getListData(false);
            }
        });
    }

    /**
     * Starts again from page 1 in replace mode; the same request also closes the refresh indicator
     * in onFinish.
     */
    private void goRefreshListData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * isShowDialog does not decide whether the HUD appears, because onStart shows it for every
     * call; it selects replace (true) or append (false) for the reply and whether a failure rolls
     * pageNum back.
     */
    private void getListData(boolean isShowDialog) {
        OkGo.<String>post("https://api.example/api/photo/photo-other")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Skips show when the HUD is already visible, for example when a refresh
                        // starts while it is still shown.
                        if (kProgressHUD != null && (!kProgressHUD.isShowing())) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // getString throws JSONException when the key is missing, which the
                            // catch below handles like a malformed body.
                            String code = jsonObject.getString("code");
                            //请求成功
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                kaYouAlbumInfo = gson.fromJson(body, KaYouAlbumInfo.class);

                                if (kaYouAlbumInfo != null && kaYouAlbumInfo.getData() != null) {
                                    List<KaYouAlbumInfo.DataBean.PhotosBean> photosBeanList = kaYouAlbumInfo.getData().getPhotos();
                                    //是否是从服务器重新请求数据(刷新)
                                    if (isShowDialog || isPullDownRefresh) {
                                        if (photosBeanList != null && photosBeanList.size() > 0) {
                                            nodata_ll.setVisibility(View.GONE);
                                            recyclerview.setVisibility(View.VISIBLE);
                                            // Clears and refills in place instead of assigning a
                                            // new list, so the adapter and the click handler keep
                                            // working on the same object.
                                            allDataList.clear();
                                            allDataList.addAll(photosBeanList);
                                            if (tcAlbumRvAdapter == null) {
                                                tcAlbumRvAdapter = new TCAlbumRvAdapter(R.layout.item_rv_tc_album_layout, allDataList);
                                                recyclerview.setAdapter(tcAlbumRvAdapter);
                                            } else {
                                                tcAlbumRvAdapter.replaceData(allDataList);
                                            }
                                        } else {
                                            // Only a refresh with an empty page switches to the
                                            // no-data view; an empty load-more page leaves the
                                            // current rows shown.
                                            nodata_ll.setVisibility(View.VISIBLE);
                                            recyclerview.setVisibility(View.GONE);
                                        }
                                    } else {
                                        //加载更多数据
                                        if (photosBeanList != null && tcAlbumRvAdapter != null) {
                                            allDataList.addAll(photosBeanList);
                                            tcAlbumRvAdapter.replaceData(allDataList);
                                        }
                                    }
                                    // Ten items counts as a full page: a page of 10 turns
                                    // load-more on, while a page of 7, or no list at all, turns it
                                    // off because no further page is expected.
                                    if (photosBeanList == null || photosBeanList.size() < 10) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body is logged, and a load-more page is requested again
                            // next time. onFinish still closes the HUD and the refresh indicators.
                            Log.e(TAG, e.getMessage());
                            if (!isShowDialog) {
                                pageNum -= 1;
                            }
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Refresh and first-load calls keep pageNum at 1, and only a load-more
                        // call undoes its increment.
                        if (!isShowDialog) {
                            pageNum -= 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }

                        // Closes whichever indicator this request belongs to, whether it
                        // succeeded, failed or could not be parsed.
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void initImmersionBar() {
        // fitsSystemWindows keeps the layout below the colored status bar, and
        // statusBarDarkFont(false) gives light text on that color.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.tc_album_nav_color)
                //状态栏字体使用亮色
                .statusBarDarkFont(false)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the screen without calling setResult, so the caller receives
        // RESULT_CANCELED.
        switch (v.getId()) {
            case R.id.back_ibtn: //左上方返回
            case R.id.right_operate_two_tv: //右边位置取消
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 回调结果码处理
     * data返回选中的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 155) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<String> selectedList = data.getStringArrayListExtra("data");
                    // A cancelled detail screen or an empty selection leaves the user on the album
                    // list; only a non-empty selection is passed on and closes this screen too.
                    if (selectedList != null && selectedList.size() > 0) {
                        Intent intent = new Intent();
                        // getStringArrayListExtra returns an ArrayList, so the cast holds, and the
                        // list goes back to the caller under the same "data" key.
                        intent.putExtra("data", (ArrayList<String>)selectedList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //点击空白区域时，关闭加载动画，取消请求。
        OkGo.getInstance().cancelTag(this);
    }
}
