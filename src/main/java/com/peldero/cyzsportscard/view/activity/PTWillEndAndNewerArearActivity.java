/*
 * Shows a paged list of group-purchase products, filtered by a mode from the launching intent and
 * by a ball-category tab. The mode, 1 or 2, picks the title and which header section is visible,
 * and it is sent as navigationType. onCreate, a tab change and a pull-down all reset to page 1 and
 * replace the list. Load-more increments pageNum and appends the new page. pageNum and
 * isPullDownRefresh are shared by the listeners and the network callback, which reads
 * isPullDownRefresh when the response arrives, not when the request left. Requests are tagged with
 * the activity and cancelled in onDestroy.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTProductRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityPtwillEndAndNewerArearBinding;
import com.peldero.cyzsportscard.module.model.PTProductInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PTWillEndAndNewerArearActivity extends BaseActivity {

    private final String TAG = PTWillEndAndNewerArearActivity.class.getSimpleName();

    private ActivityPtwillEndAndNewerArearBinding binding;

    /**
     * Intent extra "type"; it is -1 when absent, which leaves the title and both header sections
     * at their layout defaults and sends navigationType 0.
     */
    private int type;

    /**
     * One-based page number sent as pageNo; load-more raises it before the request and onError
     * lowers it again.
     */
    private int pageNum;
    /**
     * True for first-page loads; it decides replace versus append and which refresh indicator is
     * finished.
     */
    private boolean isPullDownRefresh;

    /**
     * Category id sent for each tab position, so tab 2 sends category 2.
     */
    private int[] ballTypes = {0, 1, 2, 3};

    private String[] ballTypeTexts;

    /**
     * The list handed to the adapter; item clicks index into it, so it must stay in step with what
     * the adapter shows.
     */
    private List<PTProductInfo.DataDTO> allDataList = new ArrayList<>();

    private PTProductRvAdapter ptProductRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", -1);
        // One tab is built per entry, so the tab count equals this array's length.
        ballTypeTexts = getResources().getStringArray(R.array.pt_ball_types);
        initView();
        // The first load runs with the first tab, which TabLayout selects by itself when the first
        // tab is added.
        goRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initUserData();
    }

    private void initView(){
        binding = ActivityPtwillEndAndNewerArearBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Any other type leaves the title text unset and both header sections as the layout
        // defines them.
        if(type == 1){
            binding.includeNav.titleTv.setText(getString(R.string.v3_pt_will_end));
            binding.willEndRl.setVisibility(View.VISIBLE);
            binding.newerSpecailAreaLl.setVisibility(View.GONE);
        }else if(type == 2){
            binding.includeNav.titleTv.setText(getString(R.string.v3_newer_area));
            binding.willEndRl.setVisibility(View.GONE);
            binding.newerSpecailAreaLl.setVisibility(View.VISIBLE);
        }

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_12)));
        // The adapter is built once over allDataList; later loads change that list and call
        // replaceData.
        if (ptProductRvAdapter == null) {
            ptProductRvAdapter = new PTProductRvAdapter(context, R.layout.n_item_rv_pt_all_product_layout, allDataList);
        }
        binding.recyclerview.setAdapter(ptProductRvAdapter);

        // Tabs are added before setViewListener attaches the tab listener, so the automatic
        // selection of the first tab does not fire onTabSelected and start a second load beside
        // goRefresh.
        addTabs();
        setViewListener();
    }

    private void addTabs() {
        for (int i = 0; i < ballTypeTexts.length; i++) {
            View tabView = View.inflate(context, R.layout.v3_will_end_and_newer_tab_layout, null);
            TextView titleTv = (TextView) tabView.findViewById(R.id.title_tv);
            titleTv.setText(ballTypeTexts[i]);
            // Tab 0 is styled as selected to match TabLayout's automatic selection of the first
            // added tab; the others get the same unselected style as changeTabViewState.
            if (i == 0) {
                titleTv.setBackgroundResource(R.drawable.v3_willend_or_newer_tab_selected_shape);
                titleTv.setTextColor(getColor(R.color.orange_ff770f));
                titleTv.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                titleTv.setBackgroundResource(android.R.color.transparent);
                titleTv.setTextColor(getColor(R.color.black));
                titleTv.setTypeface(Typeface.DEFAULT);
            }
            TabLayout.Tab tab = binding.tablayout.newTab();
            tab.setCustomView(tabView);
            binding.tablayout.addTab(tab);
        }
    }

    private void setViewListener(){
        binding.includeNav.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                changeTabViewState(tab, true);
                // A new category always restarts at page 1 with the progress dialog.
                goRefresh();
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                changeTabViewState(tab, false);
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });

        // Pull-down does the same reset as goRefresh, but passes true for the dialog flag through
        // the same path.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(true);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request; a failed request moves it back so the
                // same page is asked for again.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        if(ptProductRvAdapter != null) ptProductRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a product needs a login; a logged-out user is sent to the login screen.
                if (!myApplication.isUserIsLogin()) {
                    jumpLogin();
                } else {
                    // The position is checked against allDataList so a stale click cannot go past
                    // its end.
                    if (position >= 0 && position < allDataList.size()) {
                        Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                        intent.putExtra("id", allDataList.get(position).getId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void changeTabViewState(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        // Each tab here got its custom view in addTabs, so the view holds title_tv.
        TextView titleTv = customView.findViewById(R.id.title_tv);
        if (isSelected) {
            titleTv.setTextColor(getColor(R.color.orange_ff770f));
            titleTv.setBackgroundResource(R.drawable.v3_willend_or_newer_tab_selected_shape);
            titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            titleTv.setTextColor(getColor(R.color.black));
            titleTv.setBackgroundResource(android.R.color.transparent);
            titleTv.setTypeface(Typeface.DEFAULT);
        }
    }

    private void goRefresh(){
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * Maps the selected tab to its category; positions past the end of ballTypes fall back to 0.
     */
    private int getBallType(){
        int position = binding.tablayout.getSelectedTabPosition();
        if(position < ballTypes.length){
            return ballTypes[position];
        }else{
            return 0;
        }
    }

    /**
     * Maps mode 1 to 1 and mode 2 to 2; any other mode, including the missing-extra -1, sends 0.
     */
    private int getPTNavType() {
        int navType = 0;
        if (type == 1) navType = 1;
        else if (type == 2) navType = 2;
        return navType;
    }

    /**
     * isShowDialog is true only for first-page loads from goRefresh and pull-down, and is false
     * for load-more.
     */
    private void getListData(boolean isShowDialog) {
        OkGo.<String>post("https://api.cardapp.example/api/groupPurchase/getGroupPurchases")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNum)
                .params("category", getBallType())
                .params("navigationType", getPTNavType())
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The progress dialog is shown only if it is not already up.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            // Only code 1 is parsed into products; any other code is treated like
                            // an empty result.
                            if (code == 1) {
                                PTProductInfo ptProductInfo = GsonUtils.getInstance().fromJson(result, PTProductInfo.class);
                                if (ptProductInfo != null) {
                                    List<PTProductInfo.DataDTO> data = ptProductInfo.getData();
                                    // First page: a non-empty result replaces the list, and an
                                    // empty one hides the list and shows the no-data view.
                                    if (isShowDialog || isPullDownRefresh) {
                                        if (data != null && data.size() > 0) {
                                            binding.recyclerview.setVisibility(View.VISIBLE);
                                            binding.nodataLl.setVisibility(View.GONE);
                                            allDataList.clear();
                                            allDataList.addAll(data);
                                            if (ptProductRvAdapter != null) {
                                                // The adapter's countdown timers are cancelled
                                                // before the list is swapped, and new ones come from
                                                // the refreshed items.
                                                ptProductRvAdapter.cancelAllCountDownTimer();
                                                ptProductRvAdapter.replaceData(allDataList);
                                            }
                                        } else {
                                            binding.recyclerview.setVisibility(View.GONE);
                                            binding.nodataLl.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // Later pages are appended; an empty page leaves the list
                                        // as it is.
                                        if (data != null && data.size() > 0) {
                                            allDataList.addAll(data);
                                            ptProductRvAdapter.cancelAllCountDownTimer();
                                            ptProductRvAdapter.replaceData(allDataList);
                                        }
                                    }
                                    // Load-more depends on the last page size. A page shorter
                                    // than 20 turns it off.
                                    if (data != null && data.size() >= 20) {
                                        binding.refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        binding.refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            } else {
                                // A failing code on the first page shows the no-data view; on a
                                // later page it only turns load-more off.
                                if (isShowDialog || isPullDownRefresh) {
                                    binding.recyclerview.setVisibility(View.GONE);
                                    binding.nodataLl.setVisibility(View.VISIBLE);
                                } else {
                                    binding.refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, so the list and the refresh state
                            // stay as they were.
                            Log.e(TAG, e.getMessage());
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
                        kProgressHUD.dismiss();
                        // The flag as it stands at finish picks which indicator to stop: refresh
                        // for first-page loads, load-more otherwise.
                        if (isPullDownRefresh) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void jumpLogin() {
        Intent intent = new Intent(context, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_force_login", true);
        // Opens login with the forced-login flag and request code 135.
        startActivityForResult(intent, 135);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(android.R.color.white)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Pending tagged requests are cancelled before destruction so their callbacks do not touch
        // the released views.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
