/*
 * Shows the topic list in two modes: the topic tab with hot and history sections, or a keyword
 * search that shows only hot topics. The search word must be set through setWord before the view
 * is built, because onViewCreated uses it to hide the history section and onActivityCreated uses
 * it to fetch at once. Every load goes through getListData: it posts to the topic endpoint and
 * copies the returned hot and history lists into the lists that back the two adapters. It then
 * toggles the empty-state views. Pull-to-refresh, the base class's load hooks and search all reuse
 * that one request path, and onDestroy cancels any request still tagged with this fragment.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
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
import com.peldero.cyzsportscard.adapter.NCCHistoryTopicRvAdapter;
import com.peldero.cyzsportscard.adapter.NCCHotTopicRvAdapter;
import com.peldero.cyzsportscard.listener.ISearchListener;
import com.peldero.cyzsportscard.module.model.NCCTopicInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.NCCTopicDetailActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述: 话题列表(热点/历史)
 */
public class NCCTopicListFragment extends LazyLoadFragment {
    private final String TAG = "NCCTopicListFragment";
    private Context context;
    private KProgressHUD kProgressHUD;

    private SmartRefreshLayout refreshLayout;

    //热点话题
    private LinearLayout hot_topic_ll;
    private RecyclerView hot_rv;
    private NCCHotTopicRvAdapter nccHotTopicRvAdapter;
    /**
     * Backing list shared with the hot adapter; the item click handler indexes into it by adapter
     * position, so it must stay the same list the adapter was built with.
     */
    private List<NCCTopicInfo.DataBean.HotTopicsBean> allHotTopicList = new ArrayList<>();

    //历史话题
    private LinearLayout history_topic_ll;
    private RecyclerView history_rv;
    private NCCHistoryTopicRvAdapter nccHistoryTopicRvAdapter;
    /**
     * Backing list for the history adapter, filled and indexed the same way as allHotTopicList.
     */
    private List<NCCTopicInfo.DataBean.HistoryTopicsBean> allHistoryTopicList = new ArrayList<>();

    //搜索关键字
    private String word = "";

    private LinearLayout nodata_ll;
    private LinearLayout history_nodata_ll;

    private ISearchListener searchListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();

        // Takes the progress HUD from the base class and sets its label; getListData shows it only
        // when its isShowDialog argument is true.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setLabel(getString(R.string.n_hard_loading));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout_* params are not applied
        // against any container.
        return View.inflate(context, R.layout.frag_cc_topic_layout, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        hot_rv = view.findViewById(R.id.hot_rv);
        history_rv = view.findViewById(R.id.history_rv);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        hot_topic_ll = view.findViewById(R.id.hot_topic_ll);
        history_topic_ll = view.findViewById(R.id.history_topic_ll);
        history_nodata_ll = view.findViewById(R.id.history_nodata_ll);
        hot_rv.setLayoutManager(new LinearLayoutManager(context));
        hot_rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.n_divider_gray_f5f4f9)
                .size(getResources().getDimensionPixelSize(R.dimen.qb_px_1)).build());
        // The adapter receives allHotTopicList itself, which getListData later clears and refills.
        nccHotTopicRvAdapter = new NCCHotTopicRvAdapter(R.layout.n_item_cc_hot_topic_layout, allHotTopicList);
        hot_rv.setAdapter(nccHotTopicRvAdapter);


        history_rv.setLayoutManager(new LinearLayoutManager(context));
        history_rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.n_divider_gray_f5f4f9)
                .size(getResources().getDimensionPixelSize(R.dimen.qb_px_1)).build());
        // History rows reuse the hot-topic item layout.
        nccHistoryTopicRvAdapter = new NCCHistoryTopicRvAdapter(R.layout.n_item_cc_hot_topic_layout, allHistoryTopicList);
        history_rv.setAdapter(nccHistoryTopicRvAdapter);

        //搜索页面还是话题tab页面
        if (!TextUtils.isEmpty(word)) {
            // A non-empty word puts the fragment in search mode: the hot header, history header
            // and history list are hidden. This check runs only here, so a later search call does
            // not switch the sections back.
            history_topic_ll.setVisibility(View.GONE);
            history_rv.setVisibility(View.GONE);
            hot_topic_ll.setVisibility(View.GONE);
        } else {
            history_topic_ll.setVisibility(View.VISIBLE);
            history_rv.setVisibility(View.VISIBLE);
            hot_topic_ll.setVisibility(View.VISIBLE);
        }


        setViewListener();
    }

    private void setViewListener() {
        //刷新
        refreshLayout.setEnableLoadMore(false);
        // Load-more is disabled, so each fetch replaces the whole page. A pull refresh refetches
        // without the HUD, because the refresh header already shows progress.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListData(false);
            }
        });

        //跳转详情
        if (nccHotTopicRvAdapter != null) {
            nccHotTopicRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The id extra carries the topic id of the row at the tapped position in
                    // allHotTopicList.
                    Intent intent = new Intent(context, NCCTopicDetailActivity.class);
                    intent.putExtra("id", allHotTopicList.get(position).getTopicId());
                    startActivity(intent);
                }
            });
        }

        //跳转详情
        if (nccHistoryTopicRvAdapter != null) {
            nccHistoryTopicRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Same as the hot list, but the topic id is read from allHistoryTopicList.
                    Intent intent = new Intent(context, NCCTopicDetailActivity.class);
                    intent.putExtra("id", allHistoryTopicList.get(position).getTopicId());
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * 获取话题列表
     */
    private void getListData(final boolean isShowDialog) {

        // Defaults to flag 2 for the topic tab. The tag lets onDestroy cancel this request, and
        // userId and token come from the base fragment.
        PostRequest postRequest = OkGo.<String>post("https://app.host.example/api/circle/get-topic")
                .tag(this)//
                .params("userId", userId)
                .params("token", token)
                .params("flag", 2);


        if (!TextUtils.isEmpty(word)) {//搜索
            // A search sends the keyword and sets flag to 1.
            postRequest.params("searchParam", word);
            postRequest.params("flag", 1);
        }

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Shows the HUD only when asked and when it is not already visible, so overlapping
                // loads do not open a second one.
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject dataObj = new JSONObject(data);
                    // Only code 1 is handled. Any other code leaves the lists and views as they
                    // were, and a body that is not a JSON object ends in the logged JSONException.
                    int code = dataObj.getInt("code");
                    if (code == 1) {
                        NCCTopicInfo nccTopicInfo = GsonUtils.getInstance().fromJson(data, NCCTopicInfo.class);
                        if (nccTopicInfo != null && nccTopicInfo.getData() != null) {
                            List<NCCTopicInfo.DataBean.HotTopicsBean> hotTopics = nccTopicInfo.getData().getHotTopics();
                            List<NCCTopicInfo.DataBean.HistoryTopicsBean> historyTopics = nccTopicInfo.getData().getHistoryTopics();
                            // A null list from the server keeps the previous rows, while an empty
                            // list clears them.
                            if (hotTopics != null) {
                                allHotTopicList.clear();
                                allHotTopicList.addAll(hotTopics);
                            }
                            if (historyTopics != null) {
                                allHistoryTopicList.clear();
                                allHistoryTopicList.addAll(historyTopics);
                            }

                            if (nccHotTopicRvAdapter != null) {
                                // Both adapters are refreshed from the fragment's own lists after
                                // the copy.
                                nccHotTopicRvAdapter.replaceData(allHotTopicList);
                            }
                            if (nccHistoryTopicRvAdapter != null) {
                                nccHistoryTopicRvAdapter.replaceData(allHistoryTopicList);
                            }
                            // In search mode the empty view depends only on hot topics: for
                            // example, zero hot results shows nodata_ll. In tab mode nodata_ll is
                            // always hidden, and only the history section gets its own empty view.
                            if (!TextUtils.isEmpty(word)) { //搜索不显示历史
                                if (hotTopics != null && hotTopics.size() != 0) {
                                    nodata_ll.setVisibility(View.GONE);
                                } else {
                                    nodata_ll.setVisibility(View.VISIBLE);
                                }
                            } else {
                                nodata_ll.setVisibility(View.GONE);
                                if (historyTopics != null && historyTopics.size() > 0) {
                                    history_nodata_ll.setVisibility(View.GONE);
                                } else {
                                    history_nodata_ll.setVisibility(View.VISIBLE);
                                }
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

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the HUD and the refresh header are closed either
                // way.
                kProgressHUD.dismiss();
                refreshLayout.finishRefresh();
            }
        });


    }

    /**
     * Stores the new keyword and refetches with the HUD, reusing the flag 1 search request.
     */
    public void search(String word) {
        this.word = word;
        getListData(true);
    }

    /**
     * Only stores the keyword. Call it before the view is created to get search-mode visibility
     * and the immediate fetch in onActivityCreated.
     */
    public void setWord(String word) {
        this.word = word;
    }

    public void setSearchListener(ISearchListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    protected void loadData() {
        // Base-class load hook; loads the list with the HUD shown.
        getListData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        // Starts the refresh animation, which fires the OnRefreshListener and so calls
        // getListData(false).
        refreshLayout.autoRefresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Search mode loads as soon as the activity exists, without waiting for the lazy-load
        // hook.
        if (!TextUtils.isEmpty(word)) {//搜索话题
            getListData(true);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels all requests tagged with this fragment before the base teardown.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
