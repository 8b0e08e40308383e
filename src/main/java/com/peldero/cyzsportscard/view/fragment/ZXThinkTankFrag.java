/*
 * Shows a paged list of think-tank articles with a horizontal strip of authors added as the list
 * header, filled by two tagged OkGo POST requests. goRefeshData resets to page 1 and fetches both
 * the authors and the first article page. Pull-to-refresh and load-more adjust the shared fields
 * pageNo and isPullDownRefresh, which the list callback reads to decide between replacing and
 * appending. A non-empty word adds search parameters to the article request. Every request is
 * tagged with this fragment, so cancelling the progress dialog or destroying the fragment cancels
 * all of them.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCZXThinkTanHeaderkRvAdapter;
import com.peldero.cyzsportscard.adapter.ZXThinkTankRvAdapter;
import com.peldero.cyzsportscard.listener.IOnItemClickListener;
import com.peldero.cyzsportscard.module.model.ThinkTankAuthorInfo;
import com.peldero.cyzsportscard.module.model.ThinkTankInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.CCZXThinkTankAuthorPageAct;
import com.peldero.cyzsportscard.view.activity.ZiXunWebDetailActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智库
 */
public class ZXThinkTankFrag extends LazyLoadFragment implements DialogInterface.OnCancelListener {

    private LinearLayout nodata_ll;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private final String TAG = "ZXThinkTankFrag";

    private List<ThinkTankAuthorInfo.DataBean> allAuthorDataList = new ArrayList<>();
    private View headerView;

    private CCZXThinkTanHeaderkRvAdapter thinkTanHeaderkLvAdapter;

    /**
     * One-based page index. Load-more increments it before sending, and a failed load-more
     * decrements it again so the same page is retried.
     */
    private int pageNo = 1;
    /**
     * Shared by all requests rather than stored per call. When true, the next list response
     * replaces the data; when false, it is appended, and the field also selects which refresh
     * animation is finished.
     */
    private boolean isPullDownRefresh = false;
    private ZXThinkTankRvAdapter adatper;
    private List<ThinkTankInfo.DataBean> allDataList = new ArrayList<>();//所有的数据

    // 第一页请求时记录的时间戳，翻页时沿用
    private long currTimeMill = 0;
    private String word = "";
    private int searchType = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // kProgressHUD comes from the base class. Registering this fragment as its cancel listener
        // means that dismissing the dialog by the user runs onCancel, which cancels the requests.
        if (kProgressHUD != null) {
            kProgressHUD.setCancellable(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to its container.
        View view = inflater.inflate(R.layout.frag_zx_thinktank_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is bound to the same allDataList instance that the network callbacks clear
        // and refill.
        if (adatper == null) {
            adatper = new ZXThinkTankRvAdapter(context, R.layout.item_lv_cc_zx_thinktank_layout, allDataList);
            recyclerView.setAdapter(adatper);
        }

        // initHeaderView needs adatper in order to add the header, and setViewListener needs the
        // header adapter it creates, so the order must stay as it is.
        initHeaderView();
        setViewListener();
    }

    /**
     * 当前上方作者列表
     */
    private void initHeaderView() {
        headerView = View.inflate(context, R.layout.header_cc_zx_thinktank_layout, null);

        RecyclerView thinkTanHeaderkLvAdapterGridView = headerView.findViewById(R.id.recyclerView);
        thinkTanHeaderkLvAdapterGridView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        thinkTanHeaderkLvAdapter = new CCZXThinkTanHeaderkRvAdapter(context, allAuthorDataList);
        thinkTanHeaderkLvAdapterGridView.setAdapter(thinkTanHeaderkLvAdapter);

        // Existing headers are removed first so that rebuilding the view does not stack a second
        // author strip.
        if (adatper != null) {
            if (adatper.getHeaderLayoutCount() > 0) {
                adatper.removeAllHeaderView();
            }
        }
        adatper.addHeaderView(headerView);
    }

    private void setViewListener() {
        if (thinkTanHeaderkLvAdapter != null) {
            thinkTanHeaderkLvAdapter.setOnItemClickListener(new IOnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes allAuthorDataList, which is the list the header adapter
                    // was built from.
                    ThinkTankAuthorInfo.DataBean dataBean = allAuthorDataList.get(position);

                    Intent intent = new Intent(context, CCZXThinkTankAuthorPageAct.class);
                    intent.putExtra("uid", dataBean.getUserId());
                    startActivity(intent);
                }
            });
        }

        if (adatper != null) {
            adatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The position indexes allDataList, the list backing this adapter.
                    ThinkTankInfo.DataBean dataBean = allDataList.get(position);

                    Intent intent = new Intent(context, ZiXunWebDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", dataBean.getId());
                    bundle.putString("title", dataBean.getTitle());
                    bundle.putString("web_url", dataBean.getUrl());
                    intent.putExtra("data", bundle);
                    intent.putExtra("type", 14);//14为智库
                    startActivity(intent);

                    // The local view count is bumped after the detail screen has been launched.
                    increaseBrowerCount(dataBean);
                }
            });
        }

        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // goRefeshData resets these same fields again and also reloads the author strip.
                pageNo = 1;
                isPullDownRefresh = true;
                goRefeshData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more goes straight to getListData without a dialog and without reloading
                // the authors. It relies on the decrement in the failure paths to undo this
                // increment.
                pageNo++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
    }

    //更新浏览量
    private void increaseBrowerCount(ThinkTankInfo.DataBean dataBean) {
        // After 300 ms the count is raised only in memory, with no request sent. replaceData with
        // the same list redraws the rows.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dataBean == null) return;

                // For example, a view count of 41 is shown as 42.
                dataBean.setViewCount(dataBean.getViewCount() + 1);
                if (adatper != null) {
                    adatper.replaceData(allDataList);
                }
            }
        }, 300);
    }

    @Override
    protected void tryLoadMemoryData() {
    }

    @Override
    protected void loadData() {
        // The first lazy load shows the progress dialog.
        goRefeshData(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If a search word was set through setWord before this point, the author header is dropped
        // and the search results are loaded straight away.
        if(!TextUtils.isEmpty(word)){
            //智库搜索
            if (adatper != null && adatper.getHeaderLayoutCount() > 0) {
                adatper.removeAllHeaderView();
            }
            goRefeshData(true);
        }
    }

    private void goRefeshData(boolean isShowDialog) {
        // Page 1 together with the refresh flag makes the response replace the current list
        // instead of appending to it.
        pageNo = 1;
        isPullDownRefresh = true;
        getAuthorList();
        // A search always shows the dialog, whatever isShowDialog says.
        if(!TextUtils.isEmpty(word)){
            //智库搜索
            getListData(true);
        }else {
            getListData(isShowDialog);
        }
    }

    private void getAuthorList() {
        // The tag lets cancelTag stop this request. Only a numeric code of 1 updates the strip,
        // and JSON errors are logged.
        PostRequest request = OkGo.<String>post("https://api.example/api/circle/tank-user-msg").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String jsonResult = response.body();

                try {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        ThinkTankAuthorInfo thinkTankAuthorInfo = GsonUtils.getInstance().fromJson(jsonResult, ThinkTankAuthorInfo.class);
                        if (thinkTankAuthorInfo != null && thinkTankAuthorInfo.getData() != null) {
                            // The list is refilled in place because the header adapter and the
                            // click listener both hold this same list.
                            allAuthorDataList.clear();
                            allAuthorDataList.addAll(thinkTankAuthorInfo.getData());
                            if (thinkTanHeaderkLvAdapter != null) {
                                thinkTanHeaderkLvAdapter.replaceAllData(allAuthorDataList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void getListData(final boolean isShowDialog) {
        PostRequest request = OkGo.<String>post("https://api.example/api/circle/get-circle-msgs").tag(this);
        request.params("userId", userId);
        request.params("token", token);

        if (pageNo == 1) {
            currTimeMill = System.currentTimeMillis();
        }
        request.params("timeMillis", currTimeMill);
        request.params("pageNo", pageNo);

        // Search parameters are sent only for a non-empty word, and searchType is always sent as
        // 1. The filters below are sent empty.
        if (!TextUtils.isEmpty(word)) {
            //智库搜索
            request.params("searchParam", word);//搜索内容
            request.params("searchType", 1);
        }
        request.params("tagId", "");
        request.params("cateId", "");
        request.params("cardType", "");
        request.params("orderType", "");
        request.params("isHot", "");
        request.params("infoType", 4);//智库
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                if (isShowDialog) {
                    // The isShowing check prevents calling show on a dialog that is already
                    // visible.
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String jsonResult = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    String code = jsonObject.getString("code");
                    // getString turns a numeric code into its text, so both 1 and "1" pass this
                    // check.
                    if ("1".equals(code)) {
                        ThinkTankInfo thinkTankInfo = GsonUtils.getInstance().fromJson(jsonResult, ThinkTankInfo.class);
                        if (thinkTankInfo != null && thinkTankInfo.getData() != null) {
                            List<ThinkTankInfo.DataBean> curDataBeanList = thinkTankInfo.getData();
                            // A request with the dialog or a pull refresh replaces the list. A
                            // load-more, where both are false, takes the append branch.
                            if (isShowDialog || isPullDownRefresh) {
                                if (curDataBeanList.size() > 0) {
                                    nodata_ll.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);

                                    allDataList.clear();
                                    allDataList.addAll(curDataBeanList);
                                    if (adatper == null) {
                                        adatper = new ZXThinkTankRvAdapter(context, R.layout.item_lv_cc_zx_thinktank_layout, allDataList);
                                        recyclerView.setAdapter(adatper);
                                    } else {
                                        adatper.replaceData(allDataList);
                                    }

                                    // A page of 10 or more items means more may follow; 7 items,
                                    // for example, marks the last page.
                                    if (curDataBeanList.size() >= 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }

                                // Because this check sits outside the size test, an empty first
                                // page also turns load-more off.
                                if (curDataBeanList.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                // Appended pages only ever turn load-more off, when fewer than 10
                                // items arrive. A full page leaves it enabled.
                                allDataList.addAll(curDataBeanList);
                                if (adatper != null) {
                                    adatper.replaceData(allDataList);
                                }
                                if (curDataBeanList.size() < 10) {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        }
                    } else {
                        // For a server error during load-more, pageNo goes back, for example from
                        // 3 to 2, so the next load-more asks for page 3 again. A refresh stays on
                        // page 1.
                        if (!isPullDownRefresh) {
                            pageNo--;
                        }
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!isPullDownRefresh) {
                    pageNo--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error. It closes the dialog and ends the
                // animation that matches the refresh flag.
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
        // Cancels both the author and the list requests, since they share this tag.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy stops callbacks from reaching this fragment's views after it is
        // gone.
        OkGo.getInstance().cancelTag(this);
    }

    //=================智库搜索提供外部接口==========================

    public void setWord(String word) {
        // This only stores the word. onActivityCreated acts on it if it is set before that
        // callback runs.
        this.word = word;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void search(String word) {
        //智库搜索
        this.word = word;
        // A search reloads from page 1 with the dialog and also refetches the author list.
        goRefeshData(true);
    }
}
