/*
 * Shows the card codes of one group-purchase product as a paged, searchable list loaded from a
 * server. onCreate reads the group id from the intent, plus a team id when the remaining-random
 * flag is set, then builds the view and loads the first page. Pull-to-refresh, search, clearing
 * the field and the page buttons all set the shared query fields pageNum and word and then call
 * getListData. getListData posts those fields and, on success, replaces the list contents, the
 * page text and the pager button states. Requests are tagged with the activity so onDestroy can
 * cancel any still pending.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTRanSelTeamCardSecretRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityPtprouctDetailCardSecretListBinding;
import com.peldero.cyzsportscard.module.model.PTRandomSelTeamCardSecretInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团--拼团商品详情--卡秘列表页面
 */
public class PTProuctDetailCardSecretListAct extends BaseActivity {
    private final String TAG = PTProuctDetailCardSecretListAct.class.getSimpleName();
    private ActivityPtprouctDetailCardSecretListBinding binding;
    private PTRanSelTeamCardSecretRvAdapter rvAdapter;
    private int groupId; // 拼团id
    private boolean isRemainTeamRandom;// 是否是剩余随机
    private int teamId; // 球队id
    /**
     * Search keyword sent as searchParam; it is set only by the IME search action and reset to
     * empty when the field is emptied.
     */
    private String word = "";
    /**
     * Filled from info.getCount() on every successful response and compared against pageNum by
     * both page buttons; it is 0 until the first response arrives.
     */
    private int totalPageCount; // 一共多少页

    // 分页
    private final int MAX_COUNT_ONE_PAGE = 20; // 一页显示20条
    /**
     * One-based page sent as pageNo; a search or an emptied field resets it to 1, and the page
     * buttons step it by one.
     */
    private int pageNum = 1; // 第几页

    /**
     * Handed to the adapter at construction and refilled on each successful non-empty response, so
     * it holds only the page currently shown.
     */
    private List<PTRandomSelTeamCardSecretInfo.DataDTO> allDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras fall back to 0 for ids and false for the flag.
        groupId = intent.getIntExtra("group_id", 0);
        isRemainTeamRandom = intent.getBooleanExtra("is_pt_remain_group_random", false);
        // teamId is read only in remaining-random mode; otherwise it stays 0 and getListData does
        // not send it.
        if (isRemainTeamRandom) {
            teamId = intent.getIntExtra("ball_team_id", 0);
        }

        // initView must run first, because the request callbacks write to binding.
        initView();
        getListData(true);
    }

    private void initView() {
        binding = ActivityPtprouctDetailCardSecretListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        rvAdapter = new PTRanSelTeamCardSecretRvAdapter(context, R.layout.pt_item_rv_random_select_team_card_secret, allDataList);
        binding.recyclerview.setAdapter(rvAdapter);


        setViewListener();
    }

    private void setViewListener() {
        // 返回
        binding.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Load-more is disabled because paging goes through the previous and next buttons; a
        // pull-to-refresh reloads the current pageNum with the current word.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListData(true);

            }
        });

        // 向左清除搜索内容按钮
        binding.clearInputTextIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which resets the query and reloads.
                if (!TextUtils.isEmpty(binding.searchEt.getText().toString())) {
                    binding.searchEt.setText("");
                }
            }
        });
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing alone never searches; a fetch happens only when the field becomes empty.
                // For example, deleting the last character sets word to "" and pageNum to 1, then
                // loads the unfiltered first page.
                if(TextUtils.isEmpty(s.toString())){
                    word = "";
                    pageNum = 1;
                    getListData(true);
                }
            }
        });

        // 键盘的点击事件
        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Returning true consumes the search action; any other action returns false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(PTProuctDetailCardSecretListAct.this);
                    String input = binding.searchEt.getText().toString();
                    if (TextUtils.isEmpty(input)) {
                        ToastUtils.show(context, getString(R.string.please_key_word));
                    } else {
                        pageNum = 1;
                        word = input;
                        getListData(true);
                    }
                    return true;
                }

                return false;
            }
        });


        // 上一页
        binding.previousTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On page 1 there is nothing before it, so the button is only disabled and no
                // request is made.
                if (pageNum == 1) {
                    // 第一页
                    binding.previousTv.setEnabled(false);
                } else {

                    // Leaving the last page re-enables next. For example, with pageNum 3 of 3,
                    // next is enabled, pageNum becomes 2 and page 2 is fetched.
                    if (pageNum == totalPageCount) {
                        binding.nextTv.setEnabled(true);
                    }
                    pageNum--;
                    if (pageNum == 1) {
                        binding.previousTv.setEnabled(false);
                    }
                    getListData(true);
                }

            }
        });
        // 下一页
        binding.nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageNum == totalPageCount) {
                    // 最后一页
                    binding.nextTv.setEnabled(false);
                } else {
                    // Leaving page 1 re-enables previous. For example, with a total of 3, going
                    // from 1 to 2 enables previous and keeps next enabled, and going from 2 to 3
                    // disables next.
                    if (pageNum == 1) {
                        binding.previousTv.setEnabled(true);
                    }
                    pageNum++;
                    if (pageNum == totalPageCount) {
                        binding.nextTv.setEnabled(false);
                    }
                    getListData(true);
                }
            }
        });
    }

    /**
     * isShowDialog controls only whether the progress HUD is shown in onStart; every caller in
     * this class passes true.
     */
    private void getListData(boolean isShowDialog) {
        //获取拼团商品内的所有卡密
        PostRequest<String> request = OkGo.<String>post("https://app-server.example/api/groupPurchase/getGroupCardList")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNum)
                .params("groupId", groupId)
                .params("searchParam", word);
        // The team filter is added only in remaining-random mode, matching how onCreate reads
        // teamId.
        if (isRemainTeamRandom) { // 如果是球队随机
            request.params("teamId", teamId);
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The isShowing check avoids showing the HUD twice when a new request starts while
                // one is still running.
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject resultJson = new JSONObject(result);
                    int code = resultJson.optInt("code");
                    // Only code 1 is treated as success; any other code shows the server's msg
                    // text as a toast and leaves the list unchanged.
                    if (code == 1) {
                        PTRandomSelTeamCardSecretInfo info = GsonUtils.getInstance().fromJson(result, PTRandomSelTeamCardSecretInfo.class);
                        if (info != null) {
                            // The response's count is used as the total number of pages, which
                            // drives the "pageNum/total" label and the button states.
                            totalPageCount = info.getCount();

                            // 初始化页码文本
                            changePageText(totalPageCount);
                            // 初始化的时候，第一步设置上一页和下一页的可点击状态
                            initPreAndNextPageViewState(totalPageCount);
                            // A null or empty page hides the list and the pager and shows the
                            // no-data view instead.
                            List<PTRandomSelTeamCardSecretInfo.DataDTO> dataList = info.getData();
                            if (dataList != null && dataList.size() > 0) {
                                // 显示recyclerview数据
                                binding.recyclerview.setVisibility(View.VISIBLE);
                                // 隐藏nodata视图
                                binding.nodataLl.setVisibility(View.GONE);
                                // 显示分页
                                binding.bottomOperateRl.setVisibility(View.VISIBLE);
                                // 刷新数据
                                allDataList.clear();
                                // Clearing and then adding replaces the previous page rather than
                                // appending to it.
                                allDataList.addAll(dataList);
                                if (rvAdapter != null) {
                                    rvAdapter.replaceData(allDataList);
                                }
                            } else {
                                // 隐藏recyclerview数据
                                binding.recyclerview.setVisibility(View.GONE);
                                // 显示nodata视图
                                binding.nodataLl.setVisibility(View.VISIBLE);
                                // 隐藏分页
                                binding.bottomOperateRl.setVisibility(View.GONE);

                            }
                        }
                    } else {
                        String msg = resultJson.optString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, so the screen keeps showing its previous
                    // state.
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either success or error, so the refresh spinner and the HUD
                // are stopped on both paths.
                binding.refreshLayout.finishRefresh();
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    // 修改页码文本
    private void changePageText(int totalTageCount) {
        // 设置页面文本
        binding.pageNumberTv.setText(pageNum + "/" + totalTageCount);

    }

    /**
     * Acts only when pageNum is 1: with a total of 1 both buttons are disabled, and otherwise only
     * previous is disabled. On other pages, the states set by the click handlers are left as they
     * are.
     */
    private void initPreAndNextPageViewState(int totalTageCount) {
        if (pageNum == 1) {
            if (totalTageCount == 1) {
                // 如果总页数为1的话，上一页和下一页都不能点击
                binding.previousTv.setEnabled(false);
                binding.nextTv.setEnabled(false);
            } else {
                binding.previousTv.setEnabled(false);
                binding.nextTv.setEnabled(true);
            }
        }
    }

    @Override
    public void initImmersionBar() {
        // Uses a light gray status bar with dark icons and a white navigation bar, and fits
        // content to the system windows.
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.backgroud_e7e7e7).fitsSystemWindows(true).statusBarColor(R.color.backgroud_e7e7e7).statusBarDarkFont(true, 0.1f).navigationBarColor(android.R.color.white).init();
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still tagged with this activity before teardown, so none of its
        // callbacks is left waiting for a view that is going away.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
