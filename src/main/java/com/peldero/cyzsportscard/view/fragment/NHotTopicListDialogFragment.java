/*
 * Shows a bottom-anchored dialog listing hot topics, which lets the user pick one topic or the
 * header entry. On creation it sets up the list with a header, and after the activity is created
 * it posts one request that fills the shared topic list. Picking a row or the header posts an
 * NCardCirclePublishEventMsg on the default EventBus and closes the dialog. Requests are tagged
 * with the fragment, so destroying it cancels any request still in flight.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.NCardCirclePublishEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NCCHotTopicRvAdapter;
import com.peldero.cyzsportscard.module.model.NCCTopicInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NHotTopicListDialogFragment extends BaseDialogFragment {

    private final String TAG = "NCCTopicListFragment";

    private Context context;

    //带滑动的刷新视图
    private SmartRefreshLayout refreshLayout;

    private RecyclerView hot_rv;

    private LinearLayout nodata_ll;

    private NCCHotTopicRvAdapter nccHotTopicRvAdapter;

    //所有的主题
    private List<NCCTopicInfo.DataBean.HotTopicsBean> allHotTopicList = new ArrayList<>();

    ImageButton cancel_ibtn;

    private View headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the dialog's size comes from the window attributes set in
        // onStart, not from the layout's root.
        return View.inflate(context, R.layout.n_fragment_hot_topic_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header sits above the topics as the adapter's header view, and a click on it posts
        // the type-2 event set up in setViewListener.
        headerView = View.inflate(context, R.layout.n_header_frag_hot_saler_layout, null);
        cancel_ibtn = view.findViewById(R.id.cancel_ibtn);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        hot_rv = view.findViewById(R.id.hot_rv);
        nodata_ll = view.findViewById(R.id.nodata_ll);

        hot_rv.setLayoutManager(new LinearLayoutManager(context));
        hot_rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.n_divider_gray_f5f4f9)
                .size(getResources().getDimensionPixelSize(R.dimen.qb_px_1))
                .build());

        // The adapter is built on allHotTopicList itself, so the list held here and the adapter's
        // rows are the same data.
        nccHotTopicRvAdapter = new NCCHotTopicRvAdapter(R.layout.n_item_cc_hot_topic_layout, allHotTopicList);
        // The header is added right after this, so clearing any existing headers first leaves
        // exactly one header in the adapter.
        if (nccHotTopicRvAdapter.getHeaderLayoutCount() > 0) {
            nccHotTopicRvAdapter.removeAllHeaderView();
        }
        nccHotTopicRvAdapter.addHeaderView(headerView);
        hot_rv.setAdapter(nccHotTopicRvAdapter);

        setViewListener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the first load shows the progress HUD; the refresh listener loads with false.
        getListData(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the dialog starts, so the size, position and transparent background are
        // reapplied whenever it is shown again.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The dialog takes three quarters of the screen height, for example 1920 px becomes 1920 *
        // 3 / 4 = 1440 px, at full width and pinned to the bottom.
        lp.height = DensityUtil.getSceenHeight(context) * 3 / 4;
        window.setAttributes(lp);
    }

    private void setViewListener() {
        //没有下拉刷新和上拉加载功能
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        // Refresh is switched off above, so this listener only takes effect if refresh is enabled
        // again, and it then reloads without the HUD.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getListData(false);
            }
        });

        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (nccHotTopicRvAdapter != null) {
            nccHotTopicRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicks whose position falls outside the current topic list are ignored, and
                    // the dialog stays open.
                    if (position >= 0 && position < allHotTopicList.size()) {
                        NCCTopicInfo.DataBean.HotTopicsBean hotTopicsBean = allHotTopicList.get(position);
                        // Type 1 carries the chosen topic's id and name to the event's
                        // subscribers.
                        NCardCirclePublishEventMsg nCardCirclePublishEventMsg = new NCardCirclePublishEventMsg(1,
                                hotTopicsBean.getTopicId(), hotTopicsBean.getTopicName());
                        EventBus.getDefault().post(nCardCirclePublishEventMsg);
                        dismiss();
                    }
                }
            });
        }

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 with id -1 and an empty name marks the header choice, which has no topic
                // behind it.
                NCardCirclePublishEventMsg nCardCirclePublishEventMsg = new NCardCirclePublishEventMsg(2, -1, "");
                EventBus.getDefault().post(nCardCirclePublishEventMsg);
                dismiss();
            }
        });
    }

    private void getListData(final boolean isShowDialog) {
        // Tagging with this fragment lets onDestroy cancel the request by tag.
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/circle/get-topic").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("flag", 1);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Only code 1 changes the list; any other code, or a body without data, leaves
                    // the current topics on screen.
                    if (code == 1) {
                        NCCTopicInfo nccTopicInfo = GsonUtils.getInstance().fromJson(json, NCCTopicInfo.class);
                        if (nccTopicInfo != null && nccTopicInfo.getData() != null) {
                            List<NCCTopicInfo.DataBean.HotTopicsBean> hotTopicsBeans = nccTopicInfo.getData().getHotTopics();
                            // A null topic array keeps the previous topics, but the adapter is
                            // still told to refresh.
                            if (hotTopicsBeans != null) {
                                allHotTopicList.clear();
                                allHotTopicList.addAll(hotTopicsBeans);
                            }
                            if (nccHotTopicRvAdapter != null) {
                                nccHotTopicRvAdapter.replaceData(allHotTopicList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and the list stays as it was.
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
                // onFinish follows both success and error, so the HUD and the refresh indicator
                // are closed either way.
                kProgressHUD.dismiss();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels every request tagged with this fragment, so no callback runs against views of a
        // destroyed dialog.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
