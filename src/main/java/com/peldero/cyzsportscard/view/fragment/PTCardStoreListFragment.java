/*
 * Shows group-purchase card store entries in a three-column grid inside a pull-to-refresh layout,
 * and requests them page by page with a POST that carries the user, token, page number and ball
 * category. A pull-down goes through goRefresh, which resets to page 1. A load-more moves the page
 * forward first. The page counter and isPullDownRefresh are state shared with the request
 * callbacks: they use it to decide whether to roll the page back on error and which refresh
 * animation to end. Every request is tagged with the fragment so that onDestroy can cancel
 * whatever is still pending.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTCardStoreRvAdapter;
import com.peldero.cyzsportscard.databinding.FragPtCardStoreListLayoutBinding;
import com.peldero.cyzsportscard.module.model.PTCardStoreInfo;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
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

/**
 * 拼团 -- 卡店列表 fragment
 */
public class PTCardStoreListFragment extends BaseFragment {

    private final String TAG = "PTCardStoreListFragment";
    private FragPtCardStoreListLayoutBinding binding;
    private Context context;
    private PTCardStoreRvAdapter ptCardStoreRvAdapter;
    /**
     * Page index sent as pageNo. goRefresh sets it to 1, and load-more raises it before each
     * request.
     */
    private int pageNum = 0;
    /**
     * True while the current request came from a pull-down. It must be set before getListData is
     * called, because onError and onFinish read it when the response arrives.
     */
    private boolean isPullDownRefresh; // 是否下拉刷新
    /**
     * The adapter is built around this same list instance, so rows are read from it directly.
     */
    private List<PTCardStoreInfo.DataDTO.GroupUserImageDtosDTO> allCardStoreList = new ArrayList<>();
    /**
     * Sent as the category parameter and read when a request is built, so a new value only takes
     * effect on the next refresh or load-more.
     */
    private int currBallType; // 当前选中的球种

    public void setCurrBallType(int ballType) {
        currBallType = ballType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept because the refresh layout and recycler view are reached through it
        // later, including from the network callbacks.
        binding = FragPtCardStoreListLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setViewListener();
    }

    private void initView() {
        int spanSize = 3;
        int space = (int) getResources().getDimension(R.dimen.qb_px_9);
        // Three columns, with the qb_px_9 spacing applied both across and down.
        binding.recyclerview.setLayoutManager(new GridLayoutManager(context, spanSize));
        binding.recyclerview.addItemDecoration(new CommonItemDecoration(space, space));
        // The adapter is created only once, so a recreated view reuses the same adapter and
        // backing list.
        if (ptCardStoreRvAdapter == null) {
            ptCardStoreRvAdapter = new PTCardStoreRvAdapter(R.layout.item_rv_pt_card_store_layout, allCardStoreList);
        }
        binding.recyclerview.setAdapter(ptCardStoreRvAdapter);
    }

    private void setViewListener() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefresh();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isPullDownRefresh = false;
                // The page is advanced before the request, and onError steps it back if the load
                // fails. For example, page 2 loaded, load-more asks for 3, it fails, the counter
                // returns to 2, and the next load-more asks for 3 again.
                pageNum++;
                getListData(false);
            }
        });
    }

    private void goRefresh() {
        isPullDownRefresh = true;
        pageNum = 1;
        getListData(true);
    }

    private void getListData(boolean isShowDialog) {
        String url = "https://app-server.example/api/groupPurchase/getUserGroupImages";
        OkGo.<String>post(url)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNum)
                .params("category", currBallType)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Only goRefresh passes true, so only first-page loads show the progress
                        // HUD.
                        if (isShowDialog && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            new JSONObject(result).optInt("code");
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only load-more requests (no dialog and not a pull-down) roll the page
                        // back. A failed refresh stays at page 1.
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissed on every finish, including load-more requests that never
                        // showed it.
                        kProgressHUD.dismiss();
                        // Ends whichever animation matches the kind of request, after both success
                        // and failure.
                        if (isPullDownRefresh) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        // Cancels every request tagged with this fragment before the fragment is torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
