/*
 * Shows a user's dynamic posts in a three-column grid with pull-to-refresh and paging. The
 * lazy-load hooks and the refresh gesture all reset to page 1 through goRefreshListData, while
 * load-more advances pageNum; every path ends in getListData. Its callback replaces or appends to
 * allDataList, which is the list the adapter and the click handler share. The user block in the
 * response is pushed up to the hosting activity when that activity is one of two known types.
 * Cancelling the progress dialog cancels every request tagged with this fragment.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KaYouDynamicRvAdapter;
import com.peldero.cyzsportscard.module.KYAlbumAndDynamicUserInfo;
import com.peldero.cyzsportscard.module.model.KaYouDynamicInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.KaYouAlbumHomePageAct;
import com.peldero.cyzsportscard.view.activity.KaYouDynamicDetailAct2;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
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
 * 水友/相册 Fragment 之 卡友动态 版块
 */

public class KaYouDynamicFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener {
    /**
     * Page to request next; every refresh resets it to 1, load-more raises it, and a failed
     * load-more steps it back.
     */
    private int pageNum = 1;
    /**
     * Set just before each request and read in the callback to choose between replacing and
     * appending, and to pick which pull animation to finish.
     */
    private boolean isPullDownRefresh = false;  //标识是否是下拉刷新列表数据
    private KProgressHUD kProgressHUD;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recycler_view;
    private KaYouDynamicRvAdapter adapter;
    private String TAG = "KaYouDynamicFragment";
    private LinearLayout nodata_ll; //暂无数据
    private Context context;

    /**
     * Whose dynamics are listed, sent as the uid parameter; it is -1 when the bundle lacks the key
     * and stays 0 if no bundle is ever set.
     */
    private int uid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Reuses the progress dialog prepared by the base class; registering this fragment as its
        // cancel listener routes a user cancel to onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frag_kayou_album_and_dynamic_layout, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recycler_view = view.findViewById(R.id.recycler_view);
        nodata_ll = view.findViewById(R.id.nodata_ll);

        // The same pixel size is used for both gaps of the grid decoration.
        int divierSize = (int) getResources().getDimension(R.dimen.qb_px_2);
        recycler_view.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        recycler_view.addItemDecoration(new CommonItemDecoration(divierSize, divierSize));

        // Load-more stays off until a response returns a full page (see the size check in
        // getListData).
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefreshListData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request is sent; the callbacks undo this if the page fails.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        // The adapter is built over allDataList itself, so clearing and adding to that list is
        // what the grid shows.
        if (adapter == null) {
            adapter = new KaYouDynamicRvAdapter(R.layout.item_rv_kayout_album_dynamic_layout, allDataList);
            recycler_view.setAdapter(adapter);
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes allDataList, which holds the same rows the adapter displays.
                int id = allDataList.get(position).getId();

                Intent intent = new Intent(context, KaYouDynamicDetailAct2.class);
                intent.putExtra("id", id);
                // Started through the host activity, so result code 168 is delivered to the
                // activity's onActivityResult rather than to this fragment.
                getActivity().startActivityForResult(intent, 168);
            }
        });
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // Read as soon as the bundle is attached, so uid is set before any load runs.
            uid = args.getInt("uid", -1);
        }
    }

    /**
     * Shared by the refresh gesture and both lazy-load hooks: it restarts at page 1 and marks the
     * request as a refresh, so the callback replaces the list.
     */
    private void goRefreshListData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    List<KaYouDynamicInfo.DataBean.DynamicListBean> allDataList = new ArrayList<>();

    /**
     * isShowDialog is true only for refreshes; the callback uses it together with
     * isPullDownRefresh to tell a refresh from a load-more.
     */
    private void getListData(boolean isShowDialog) {
        OkGo.<String>post("https://api.example/api/photo/dynamic-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("uid", uid)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog is shown for every request, load-more included, unless it is
                        // already visible.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject object = new JSONObject(body);
                            // Only code "1" counts as success; any other code leaves the list
                            // untouched.
                            String code = object.getString("code");
                            if ("1".equals(code)) {
                                KaYouDynamicInfo albumInfo = GsonUtils.getInstance().fromJson(body, KaYouDynamicInfo.class);
                                if (albumInfo != null) {
                                    KaYouDynamicInfo.DataBean data = albumInfo.getData();
                                    if (data != null) {
                                        KYAlbumAndDynamicUserInfo user = data.getUser();
                                        if (user != null) {
                                            // The user block updates the header of whichever known
                                            // host activity shows this fragment; any other host
                                            // ignores it.
                                            FragmentActivity lifecycleActivity = getActivity();
                                            if (lifecycleActivity instanceof KaYouAlbumHomePageAct) {
                                                ((KaYouAlbumHomePageAct) lifecycleActivity).setTopViewData(user);
                                            }
                                            if (lifecycleActivity instanceof PCShowcardOrAlbumDynamicAct) {
                                                ((PCShowcardOrAlbumDynamicAct) lifecycleActivity).setHeaderViewData(user);
                                            }
                                        }

                                        List<KaYouDynamicInfo.DataBean.DynamicListBean> dataList = data.getDynamicList();
                                        // On the refresh path, a non-empty page replaces the whole
                                        // list, and an empty or missing one swaps the grid for the
                                        // no-data view.
                                        if (isShowDialog || isPullDownRefresh) {
                                            if (dataList != null && dataList.size() > 0) {
                                                nodata_ll.setVisibility(View.GONE);
                                                recycler_view.setVisibility(View.VISIBLE);

                                                allDataList.clear();
                                                allDataList.addAll(dataList);

                                                if (adapter == null) {
                                                    adapter = new KaYouDynamicRvAdapter(R.layout.item_rv_kayout_album_dynamic_layout, allDataList);
                                                    recycler_view.setAdapter(adapter);
                                                } else {
                                                    adapter.replaceData(allDataList);
                                                }
                                            } else {
                                                nodata_ll.setVisibility(View.VISIBLE);
                                                recycler_view.setVisibility(View.GONE);
                                            }
                                        } else {
                                            //加载更多
                                            if (dataList != null && adapter != null) {
                                                // The new page is appended and the whole list is
                                                // handed to the adapter again; a null page adds
                                                // nothing.
                                                allDataList.addAll(dataList);
                                                adapter.replaceData(allDataList);
                                            }
                                        }

                                        // A page of 18 or more rows means more may follow. For
                                        // example, 18 rows enables load-more, while 17 rows or a
                                        // null list disables it.
                                        if (dataList != null && dataList.size() >= 18) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            } else if (!isShowDialog && !isPullDownRefresh) {
                                // A non-success code on load-more steps back, so the same page is
                                // requested again next time.
                                pageNum--;
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks code, is only logged; the
                            // list and pageNum stay as they were.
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
                        // Runs after success or error, so the dialog and the pull animation that
                        // was started get closed here.
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }

                        // The flag was set by the gesture that started this request, so it picks
                        // the matching animation to stop.
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    protected void loadData() {
        goRefreshListData();
    }

    @Override
    protected void tryLoadMemoryData() {
        goRefreshListData();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every in-flight request tagged with this fragment when the user dismisses the
        // progress dialog.
        OkGo.getInstance().cancelTag(this);
    }

}
