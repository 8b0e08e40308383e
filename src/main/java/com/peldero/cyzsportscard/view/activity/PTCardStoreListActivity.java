/*
 * Shows the user's card store images as a paged three-column grid that can be filtered by category
 * tab and searched by keyword. onCreate builds the views and listeners, then loads page 1 through
 * goRefresh. Tab clicks, the search key, clearing the search box and pull-down all go through
 * goRefresh, while load-more bumps the page and calls getListData directly. Every request posts
 * the shared state pageNum, currBallType and word. Its callback reads isPullDownRefresh to decide
 * whether to replace or append the list and which refresh animation to end, and a code-1 response
 * with data also updates the per-category counts on the tabs.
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTCardStoreBallTypesRvAdapter;
import com.peldero.cyzsportscard.adapter.PTCardStoreRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityPtcardStoreListBinding;
import com.peldero.cyzsportscard.module.model.PTCardStoreBallTypeInfo;
import com.peldero.cyzsportscard.module.model.PTCardStoreInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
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

public class PTCardStoreListActivity extends BaseActivity {
    private final String TAG = PTCardStoreListActivity.class.getSimpleName();

    private ActivityPtcardStoreListBinding binding;

    private GlideLoadUtils glideLoadUtils;
    private KProgressHUD kProgressHUD;
    private String[] ptBallTypeTexts;
    private PTCardStoreBallTypesRvAdapter ptBallTypesRvAdapter;
    private PTCardStoreRvAdapter ptCardStoreRvAdapter;

    // 默认：ALL，0：ALL，1:卡牌，2：特卡，3：背景墙
    private int currBallType = 0;
    /**
     * Maps a tab position to the flag value sent to the server: tab position 2 sends flag 2, so
     * the tab labels must stay in this order.
     */
    private int[] ballTypes = {0, 1, 2, 3};
    /**
     * Backing list of the tab adapter. generateBallTypeData fills it with one zero-count entry per
     * label, and setTabCountViewData later sets the counts in place.
     */
    private List<PTCardStoreBallTypeInfo> allBallTypeInfoList = new ArrayList<>();

    /**
     * Search keyword sent as searchParam. The text watcher keeps it in step with the search box,
     * and it is empty whenever the box is empty.
     */
    private String word = "";
    /**
     * True for a first-page load and false for a load-more. The callback reads it to choose
     * between replacing and appending, and between finishRefresh and finishLoadMore.
     */
    private boolean isPullDownRefresh;
    /**
     * Page sent as pageNo, starting at 1. Load-more raises it before the request, and a failed
     * load-more lowers it again so the same page is retried.
     */
    private int pageNum = 0;

    /**
     * Backing list of the card grid. It is also read by position when an item is clicked, so it
     * must stay in the same order as the grid.
     */
    private List<PTCardStoreInfo.DataDTO.GroupUserImageDtosDTO> allCardStoreList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPtcardStoreListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        glideLoadUtils = GlideLoadUtils.getInstance();
        kProgressHUD = super.kProgressHUD;
        // The labels must be loaded before initView, which builds one tab per label from them.
        ptBallTypeTexts = getResources().getStringArray(R.array.pt_ball_types);

        // initView must run before setViewListener, because listeners are attached only to
        // adapters that already exist. goRefresh then loads page 1 with the progress HUD.
        initView();
        setViewListener();
        goRefresh();
    }

    private void initView() {
        RelativeLayout topNavRl = binding.topNavRl;

        // 动态设置顶部导航栏的顶部边距为状态栏高度加间距
        ViewGroup.LayoutParams layoutParams = topNavRl.getLayoutParams();
        // Offsets the nav bar by the status bar height plus a small gap, because initImmersionBar
        // makes the status bar transparent. Layout params of any other type are left unchanged.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = (int) (ImmersionBar.getStatusBarHeight(this) + getResources().getDimension(R.dimen.qb_px_4));
        }
        topNavRl.setLayoutParams(layoutParams);

        if (null != glideLoadUtils) {
            glideLoadUtils.glideLoad(context, avatarUrl, binding.avatarCiv);
        }

        binding.nameTv.setText(nickName);

        // Four columns, one per tab.
        binding.ballTypeRv.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));

        // The tab adapter is built over allBallTypeInfoList itself, so later count changes in that
        // list appear on the tabs once the adapter is refreshed.
        if (null == ptBallTypesRvAdapter) {
            ptBallTypesRvAdapter = new PTCardStoreBallTypesRvAdapter(context, R.layout.item_rv_pt_card_store_tab_layout, generateBallTypeData());
        }
        binding.ballTypeRv.setAdapter(ptBallTypesRvAdapter);

        int spaceDimension = (int) getResources().getDimension(R.dimen.qb_px_9);
        // Cards are laid out three per row, with qb_px_9 passed to the decoration as spacing.
        binding.recyclerview.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyclerview.addItemDecoration(new CommonItemDecoration(spaceDimension, spaceDimension));

        if (null == ptCardStoreRvAdapter) {
            ptCardStoreRvAdapter = new PTCardStoreRvAdapter(R.layout.item_rv_pt_card_store_layout, allCardStoreList);
        }
        binding.recyclerview.setAdapter(ptCardStoreRvAdapter);
    }

    private void setViewListener() {
        binding.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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
                // Typing only stores the keyword and sends no request. Clearing the box resets the
                // keyword to empty and reloads page 1 with an empty searchParam, without waiting
                // for the search key.
                String word = s.toString();

                if (!TextUtils.isEmpty(word)) {
                    PTCardStoreListActivity.this.word = word;
                } else {
                    PTCardStoreListActivity.this.word = "";

                    goRefresh();
                }
            }
        });

        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key reloads page 1 using the keyword the text watcher already stored,
                // while an empty box only shows a toast. Returning true consumes the action; other
                // actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(PTCardStoreListActivity.this);

                    String word = binding.searchEt.getText().toString();

                    if (TextUtils.isEmpty(word)) {
                        ToastUtils.show(context, getString(R.string.please_key_word));
                    } else {
                        goRefresh();
                    }
                    return true;
                }
                return false;
            }
        });

        if (null != ptBallTypesRvAdapter) {
            ptBallTypesRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicking the already checked tab does nothing, so the same filter is not
                    // requested twice. Otherwise the tab's flag is stored before goRefresh, so the
                    // new request carries it.
                    if (!ptBallTypesRvAdapter.isChecked(position)) {
                        // 具体的筛选
                        currBallType = ballTypes[position];

                        ptBallTypesRvAdapter.check(position);

                        goRefresh();
                    }
                }
            });
        }

        if (null != ptCardStoreRvAdapter) {
            ptCardStoreRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    // The clicked card is taken from allCardStoreList by position and passed whole
                    // to PTCardStoreDetailAct under the "data" extra.
                    PTCardStoreInfo.DataDTO.GroupUserImageDtosDTO storeData = allCardStoreList.get(position);

                    Intent intent = new Intent(context, PTCardStoreDetailAct.class);
                    intent.putExtra("data", storeData);
                    startActivity(intent);
                }
            });
        }

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefresh();
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more skips goRefresh: it marks the request as an append, moves to the next
                // page and shows no HUD.
                isPullDownRefresh = false;

                pageNum++;

                getListData(false);
            }
        });
    }

    /**
     * Starts over at page 1 with the HUD. This is the path for every change of filter or keyword
     * and for every request for a fresh list.
     */
    private void goRefresh() {
        isPullDownRefresh = true;
        pageNum = 1;

        getListData(true);
    }

    /**
     * Posts the user id, token, page, category flag and keyword. isShowProgressHUD is true only
     * when called from goRefresh, so the callback also treats it as a sign of a first-page load.
     */
    private void getListData(boolean isShowProgressHUD) {
        OkGo.<String>post("https://api.example/api/groupPurchase/getUserGroupImages")
                .tag(PTCardStoreListActivity.this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNum)
                .params("flag", currBallType)
                .params("searchParam", word)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        if (isShowProgressHUD) {
                            // show is skipped when the HUD is already up.
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String resultJson = response.body();

                        try {
                            // The body is parsed twice: here only for the code, then by Gson in
                            // parseJson for the data.
                            JSONObject jsonObject = new JSONObject(resultJson);
                            int code = jsonObject.optInt("code");

                            // Only code 1 is handled. Any other code leaves the list and the tabs
                            // unchanged and steps a load-more back to its page.
                            if (code == 1) {
                                PTCardStoreInfo.DataDTO infoData = parseJson(resultJson);
                                // A code-1 response with no data or no image list changes nothing
                                // and keeps pageNum as it is.
                                if (null != infoData && null != infoData.getGroupUserImageDtos()) {
                                    List<PTCardStoreInfo.DataDTO.GroupUserImageDtosDTO> imageDtos = infoData.getGroupUserImageDtos();
                                    List<PTCardStoreInfo.DataDTO.GroupImageCountsDTO> imageCounts = infoData.getGroupImageCounts();

                                    setTabCountViewData(imageCounts);

                                    // A first-page load replaces the list, and an empty first page
                                    // hides the grid and shows the no-data view instead. A
                                    // load-more appends the new items to the existing ones and
                                    // hands the whole list back to the adapter.
                                    if (isPullDownRefresh || isShowProgressHUD) {
                                        if (imageDtos.size() > 0) {
                                            binding.recyclerview.setVisibility(View.VISIBLE);
                                            binding.nodataLl.setVisibility(View.GONE);

                                            allCardStoreList.clear();
                                            allCardStoreList.addAll(imageDtos);

                                            if (null != ptCardStoreRvAdapter) {
                                                ptCardStoreRvAdapter.replaceData(allCardStoreList);
                                            }
                                        } else {
                                            binding.recyclerview.setVisibility(View.GONE);
                                            binding.nodataLl.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (null != ptCardStoreRvAdapter) {
                                            allCardStoreList.addAll(imageDtos);

                                            ptCardStoreRvAdapter.replaceData(allCardStoreList);
                                        }
                                    }

                                    // A page of 10 or more items keeps load-more on. A shorter
                                    // page, say 7 items, is taken as the last one and turns
                                    // load-more off.
                                    if (imageDtos.size() >= 10) {
                                        binding.refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        binding.refreshLayout.setEnableLoadMore(false);
                                    }

                                }
                            } else if (!isPullDownRefresh && !isShowProgressHUD) {
                                pageNum -= 1;
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed load-more steps pageNum back. For example, moving from page 3
                        // to page 4 and failing leaves pageNum at 3, so the next load-more asks
                        // for page 4 again.
                        if (!isPullDownRefresh && !isShowProgressHUD) {
                            pageNum -= 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // Runs after both success and error. It dismisses the HUD even when it was
                        // not shown, then ends the refresh or load-more animation according to
                        // isPullDownRefresh.
                        kProgressHUD.dismiss();
                        if (isPullDownRefresh) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private PTCardStoreInfo.DataDTO parseJson(String json) {
        // Maps the whole response onto PTCardStoreInfo with the shared Gson instance and returns
        // only its data part.
        PTCardStoreInfo ptCardStoreInfo = GsonUtils.getInstance().fromJson(json, PTCardStoreInfo.class);

        return ptCardStoreInfo.getData();
    }

    private void setTabCountViewData(List<PTCardStoreInfo.DataDTO.GroupImageCountsDTO> imageCounts) {
        // A null or empty count list leaves the tab counts as they were.
        if (null != imageCounts && imageCounts.size() > 0) {

            int allCount = 0;

            int cardCount = 0;
            int specialCardCount = 0;
            int backgroundWallCount = 0;

            // Categories 1 to 3 fill the three counts, and any other category is ignored. If a
            // category repeats, its last quantity wins.
            for (int i = 0; i < imageCounts.size(); i++) {
                int category = imageCounts.get(i).getCategory();
                int quantity = imageCounts.get(i).getQuantity();

                if (category == 1) {
                    cardCount = quantity;
                } else if (category == 2) {
                    specialCardCount = quantity;
                } else if (category == 3) {
                    backgroundWallCount = quantity;
                }
            }

            // ALL is the sum of the three categories: 5 cards, 3 special cards and 0 walls give 8.
            allCount = cardCount + specialCardCount + backgroundWallCount;

            // Counts are written by tab index 0 to 3, in the same order as ballTypes. Tabs beyond
            // index 3 keep their count.
            for (int i = 0; i < allBallTypeInfoList.size(); i++) {
                if (i == 0) { //ALL
                    allBallTypeInfoList.get(0).setCount(allCount);
                } else if (i == 1) { //卡牌
                    allBallTypeInfoList.get(1).setCount(cardCount);
                } else if (i == 2) { //特卡
                    allBallTypeInfoList.get(2).setCount(specialCardCount);
                } else if (i == 3) { // 背景墙
                    allBallTypeInfoList.get(3).setCount(backgroundWallCount);
                }
            }

            if (null != ptBallTypesRvAdapter) {
                // Redraws the tabs from the list just updated.
                ptBallTypesRvAdapter.replaceData(allBallTypeInfoList);
            }
        }
    }

    @NonNull
    private List<PTCardStoreBallTypeInfo> generateBallTypeData() {
        // Rebuilds the tab entries from the labels with count 0. It returns the field itself
        // rather than a new list, so the adapter and setTabCountViewData share one list.
        allBallTypeInfoList.clear();

        int ballTypes = ptBallTypeTexts.length;
        for (int i = 0; i < ballTypes; i++) {
            allBallTypeInfoList.add(new PTCardStoreBallTypeInfo(0, ptBallTypeTexts[i]));
        }

        return allBallTypeInfoList;
    }

    @Override
    public void initImmersionBar() {
        // Makes the status bar transparent and the navigation bar white. initView offsets the top
        // nav to make room for the transparent status bar.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .transparentStatusBar()
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
