/*
 * Shows one think-tank author's profile header and a paged list of their articles, fetched by the
 * author id passed in the launching intent's "uid" extra. onCreate builds the views, then
 * goRefreshData resets to page 1 and calls getListData, which posts the page request;
 * pull-to-refresh repeats that path, while load-more bumps pageNum and appends. allDataList is the
 * one list behind the adapter, so every change is pushed back to the adapter from it. The app
 * bar's scroll offset switches the top bar between a transparent look over the blurred header and
 * a white look. Cancelling the progress dialog cancels requests tagged with this activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ThinkTankAuthorPageRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityCczxthinkTankDetailBinding;
import com.peldero.cyzsportscard.module.model.ThinkTankAuthorPageInfo;
import com.peldero.cyzsportscard.module.model.ThinkTankInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONObject;

public class CCZXThinkTankAuthorPageAct extends BaseActivity implements DialogInterface.OnCancelListener{

    private final String TAG = "CCZXThinkTankDetailAct";
    /**
     * Applied as the top margin of the top nav bar so it sits below the transparent status bar.
     */
    private int navTopOffsetY;//沉浸式状态栏高度
    private ActivityCczxthinkTankDetailBinding binding;
    private GlideLoadUtils glideLoadUtils;
    private ThinkTankAuthorPageRvAdapter adapter;
    private CustomPopWindow popWindow;//举报、黑名单拉黑等
    /**
     * Stays -1 when the intent carries no "uid" extra; sent as tankUserId and used as the report
     * target.
     */
    private int authorUserId;
    /**
     * One-based page sent to the server; load-more increments it before requesting and rolls it
     * back by one if that request fails, so the next load-more asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * True when the current request replaces the list (first load or pull refresh), false for
     * load-more; getListData reads it with isShowDialog to choose between replacing and appending.
     */
    private boolean isPullDownRefresh = false;

    /**
     * Item clicks index into this list by position, so it must stay in the same order as the
     * adapter's rows.
     */
    private List<ThinkTankInfo.DataBean> allDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glideLoadUtils = GlideLoadUtils.getInstance();
        initView();
        // kProgressHUD is inherited; registering this activity as its cancel listener lets
        // onCancel abort the request when the user dismisses the dialog.
        if(kProgressHUD != null){
            kProgressHUD.setCancellable(this);
        }
        authorUserId = getIntent().getIntExtra("uid", -1);
        goRefreshData();
    }

    private void initView(){
        // The binding must exist before anything else here touches a view, including the
        // status-bar margin and the adapter.
        binding = ActivityCczxthinkTankDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        navTopOffsetY = ImmersionBar.getStatusBarHeight(this);
        changeTopNavLayoutParams(navTopOffsetY);

        // The adapter wraps allDataList, which stays empty until the first response arrives.
        adapter = new ThinkTankAuthorPageRvAdapter(this, R.layout.item_rv_thikntank_author_article_layout, allDataList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        setViewListener();
    }

    private void setViewListener(){
        binding.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.moreIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindowDialog();
            }
        });
        binding.refreshLayout.setOnMultiListener(new SimpleMultiListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                goRefreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request: after page 1, load-more asks for page 2, and if
                // that fails getListData sets pageNum back to 1.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        if(adapter != null){
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The position maps straight into allDataList because the adapter's data is
                    // always replaced from that list.
                    ThinkTankInfo.DataBean itemBean = allDataList.get(position);
                    Intent intent = new Intent(context, ZiXunWebDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", itemBean.getId());
                    bundle.putString("title", itemBean.getTitle());
                    bundle.putString("web_url", itemBean.getUrl());
                    // The article's id, title and url travel inside a Bundle under the "data"
                    // extra, with "type" as a separate top-level extra.
                    intent.putExtra("data", bundle);
                    intent.putExtra("type", 14);
                    startActivity(intent);
                    // Only the local bean's count changes here; no request is sent from this
                    // method.
                    increaseBrowerCount(itemBean);//浏览量加1
                }
            });
        }

        binding.coordinator.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                System.out.println("---->"+scrollY);

            }
        });
        binding.appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the header is fully expanded and negative once it has moved
                // up at all, so even -1 switches to the white bar with dark status-bar icons, and
                // only a return to exactly 0 restores the transparent look.
                if (verticalOffset < 0) {
                    topNavViewState(true);
                    ImmersionBar.with(CCZXThinkTankAuthorPageAct.this)
                            .statusBarColor(R.color.white)
                            .statusBarDarkFont(true)
                            .navigationBarColor(R.color.white)
                            .init();
                }else{
                    topNavViewState(false);
                    ImmersionBar.with(CCZXThinkTankAuthorPageAct.this)
                            .navigationBarColor(R.color.white)
                            .transparentStatusBar()
                            .init();
                }
            }
        });
    }

    /**
     * 顶部导航视图显示状态  true 显示白色背景
     * @param isShow
     */
    private void topNavViewState(boolean isShow){
        if(isShow){
            // INVISIBLE rather than GONE keeps the divider's space, so the bar's height is the
            // same in both states.
            binding.navDivier.setVisibility(View.VISIBLE);
            binding.topNavRl.setBackgroundColor(getResources().getColor(R.color.white));
            binding.backIbtn.setImageResource(R.mipmap.n_back_black);
            binding.moreIbtn.setImageResource(R.mipmap.cc_more_black);
        }else{
            binding.navDivier.setVisibility(View.INVISIBLE);
            binding.topNavRl.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            binding.backIbtn.setImageResource(R.mipmap.back_white);
            binding.moreIbtn.setImageResource(R.mipmap.cc_more_white);
        }
    }

    /**
     * 动态修改导航标题布局marginTop
     * @param height
     */
    private void changeTopNavLayoutParams(int height) {
        RelativeLayout topNavRl = binding.topNavRl;
        ViewGroup.LayoutParams layoutParams = topNavRl.getLayoutParams();
        // Only RelativeLayout params are adjusted; any other params type leaves the bar where it
        // is.
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
        mLayoutParams.topMargin = height;
        // Setting the params again makes the new margin take effect on the next layout pass.
        topNavRl.setLayoutParams(mLayoutParams);
    }

    /**
     * 增加浏览量 view_count + 1
     * @param data
     */
    private void increaseBrowerCount(ThinkTankInfo.DataBean data){
        if(data == null){
            return;
        }
        // For example a count of 99 becomes 100, and resubmitting allDataList redraws the row with
        // the new number.
        data.setViewCount(data.getViewCount() + 1);
        if(adapter != null){
            adapter.replaceData(allDataList);
        }
    }

    /**
     * 从头刷新数据
     */
    private void goRefreshData(){
        // Resetting to page 1 and marking a pull-down refresh makes the success branch replace the
        // list rather than append to it.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * isShowDialog is true only when called from goRefreshData; it controls the progress dialog
     * and, with isPullDownRefresh, whether the page replaces or extends the list. userId and token
     * are inherited fields, and the tag lets onCancel cancel this request.
     */
    private void getListData(boolean isShowDialog){
        OkGo.<String>post("https://app.example/api/circle/tank-msgs")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("tankUserId", authorUserId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Skips showing the dialog again while it is already visible.
                        if(isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()){
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try{
                            JSONObject jsonObject = new JSONObject(result);
                            int flag = jsonObject.getInt("code");
                            // Only code 1 counts as success; any other code on a load-more undoes
                            // the page increment below.
                            if(flag == 1){
                                ThinkTankAuthorPageInfo authorInfo = GsonUtils.getInstance().fromJson(result, ThinkTankAuthorPageInfo.class);
                                if(authorInfo != null && authorInfo.getData() != null){
                                    ThinkTankAuthorPageInfo.DataBean authorData = authorInfo.getData();
                                    ThinkTankAuthorPageInfo.DataBean.TankUserMsgBean tankUserMsgBean = authorData.getTankUserMsg();
                                    List<ThinkTankInfo.DataBean> list = authorData.getTankMsgs();
                                    // The header is rebuilt from every response, load-more pages
                                    // included.
                                    setTopViewData(tankUserMsgBean);
                                    // Replace path: a non-empty page replaces the whole list,
                                    // while an empty or missing one hides the list and shows the
                                    // no-data view.
                                    if(isShowDialog || isPullDownRefresh){
                                        if(list != null && list.size() > 0){
                                            binding.recyclerView.setVisibility(View.VISIBLE);
                                            binding.nodataView.nodataLl.setVisibility(View.GONE);

                                            allDataList.clear();
                                            allDataList.addAll(list);
                                            if(adapter == null){
                                                adapter = new ThinkTankAuthorPageRvAdapter(context, R.layout.item_rv_thikntank_author_article_layout, allDataList);
                                                binding.recyclerView.setAdapter(adapter);
                                            }else{
                                                adapter.replaceData(allDataList);
                                            }
                                        }else{
                                            binding.recyclerView.setVisibility(View.GONE);
                                            binding.nodataView.nodataLl.setVisibility(View.VISIBLE);
                                        }
                                    }else{
                                        // Append path: an empty page leaves the list and adapter
                                        // untouched.
                                        if(list != null && list.size() > 0 && adapter != null){
                                            allDataList.addAll(list);
                                            adapter.replaceData(allDataList);
                                        }
                                    }
                                    // A page of 20 or more items is taken to mean more may follow;
                                    // for example 20 enables load-more, while 13 or a missing list
                                    // disables it.
                                    if(list != null && list.size() >= 20){
                                        binding.refreshLayout.setEnableLoadMore(true);
                                    }else{
                                        binding.refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            }else if(!isShowDialog && !isPullDownRefresh){
                                // Only load-more rolls back, since a refresh always starts again
                                // from page 1.
                                pageNum -= 1;
                            }
                        }catch (Exception e){
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same rollback on a network error: if load-more had moved pageNum to 3,
                        // it returns to 2 and the next load-more asks for 3 again.
                        if(!isShowDialog && !isPullDownRefresh){
                            pageNum -= 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 设置顶部视图数据
     * @param data
     */
    private void setTopViewData(ThinkTankAuthorPageInfo.DataBean.TankUserMsgBean data){
        // A missing header object leaves the previous header content on screen.
        if(data == null){
            return;
        }
        try {
            // The same avatar URL is loaded twice: blurred into the header background and plain
            // into the avatar view, with R.mipmap.avatar as the placeholder.
            Glide.with(this)
                    .load(data.getTankUserPic())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(48, 3)))
                    .into(binding.topBlurIv);
            //头像
            glideLoadUtils.glideLoad(this, data.getTankUserPic(), binding.avatarPicIv, R.mipmap.avatar);
            //名称
            binding.nameTv.setText(data.getTankUserName());
            //所有发布了的文章总浏览数
            int sumBrowerCount = data.getSumViewCount();
            // The total view count is formatted by StringUtils.formatNumberForCc and appended to a
            // label string.
            binding.browerNumTv.setText(getString(R.string.total_brower_count) + StringUtils.formatNumberForCc(sumBrowerCount));
            //简介，为空时显示暂无简介
            String sJianjie = data.getSignature();
            // The literal text "null", in any case, is treated like an empty signature and falls
            // back to the no_speak string.
            if(!TextUtils.isEmpty(sJianjie) && !"null".equalsIgnoreCase(sJianjie)){
                binding.signureTv.setText(sJianjie);
            }else{
                binding.signureTv.setText(getString(R.string.no_speak));
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 显示popup弹窗，包含举报功能
     */
    private void showPopupWindowDialog(){
        // The popup is rebuilt on each tap, with the blacklist entry and its divider hidden so
        // only report and cancel remain.
        try{
            KeyboardUtils.hideSoftInput(this);
            View contentView = View.inflate(context, R.layout.popupwindow_black_bill_layout, null);
            TextView reportUserTv = contentView.findViewById(R.id.report_user_tv);
            View blackBillDivier = contentView.findViewById(R.id.black_bill_divier);
            TextView blackBillTv = contentView.findViewById(R.id.black_bill_tv);
            TextView cancelTv = contentView.findViewById(R.id.cancel_tv);
            reportUserTv.setText(getString(R.string.report_content));
            blackBillTv.setVisibility(View.GONE);
            blackBillDivier.setVisibility(View.GONE);
            // Any tap dismisses the popup; only the report item then opens ReportContentListAct,
            // passing the author id as a string, for example 57 becomes "57".
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(popWindow != null){
                        popWindow.dissmiss();
                    }
                    int viewId = v.getId();
                    if(viewId == R.id.report_user_tv){
                        //跳转到举报列表界面
                        Intent intent = new Intent(context, ReportContentListAct.class);
                        intent.putExtra("toUserId", ""+authorUserId);
                        startActivity(intent);
                    }
                }
            };
            reportUserTv.setOnClickListener(clickListener);
            cancelTv.setOnClickListener(clickListener);
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    //显示的布局，还可以通过设置一个View
                    .enableBackgroundDark(true)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .setTouchable(true)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    //创建PopupWindow
                    .create();
            //显示PopupWindow
            if(!isDestroyed()){
                popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void initImmersionBar(){
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .transparentStatusBar()
                .init();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity; onFinish then stops the refresh
        // indicators.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
