/*
 * Fetches the pending group-join entries from the apply-group endpoint and shows them in a
 * RecyclerView, loading on create, on pull-down, and silently when a KLHandleGroupApplyMsg with
 * operate type 1 arrives over EventBus. requestApplyJionGroupUserList posts userId and token under
 * this activity's tag and copies a successful result into allDataList, the list the adapter was
 * built over. Tapping a row opens a RongIM group conversation for that entry's id. Cancelling the
 * progress dialog drops requests carrying this activity's tag. The EventBus registration made at
 * the end of onCreate is undone in onDestroy.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.KLHandleGroupApplyMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KLUserApplyJionGroupRvAdater;
import com.peldero.cyzsportscard.module.model.KLJionMyGroupInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class KLUserApplyJionGroupListAct extends BaseActivity implements DialogInterface.OnCancelListener {

    private ImageButton back_ibtn;
    private TextView title_tv;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout nodata_ll;
    /**
     * Backing data for the adapter: a reload clears and refills this same list, so row positions
     * in click callbacks index straight into it.
     */
    private List<KLJionMyGroupInfo.DataBean> allDataList = new ArrayList<>();
    private KLUserApplyJionGroupRvAdater adater;

    private final String TAG = "KLUserApplyJionGroupLis";
    // 当前选中的是第几项
    private int currPosition;

    /**
     * initView must run before the first request because the callback writes to the views and the
     * adapter; EventBus is registered last, once the list exists.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kluser_apply_jion_group_list);
        context = this;
        kProgressHUD = kProgressHUD;
        // Passing this activity as the cancel listener makes dismissing the HUD by hand route to
        // onCancel, which cancels the running request.
        kProgressHUD.setCancellable(this);

        initView();
        requestApplyJionGroupUserList(true);

        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because it touches views through the reload; a null message or any
     * operate type other than 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventGoRefreshList(KLHandleGroupApplyMsg msg) {
        if (msg != null) {
            if (msg.getOperateType() == 1) {
                // 静默刷新列表，不显示dialog
                requestApplyJionGroupUserList(false);
            }
        }
    }

    /**
     * The adapter is created here at most once, before setViewListener, which attaches the
     * item-click listener only when the adapter exists.
     */
    private void initView() {
        back_ibtn = (ImageButton) this.findViewById(R.id.back_ibtn);
        title_tv = (TextView) this.findViewById(R.id.title_tv);
        refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        nodata_ll = (LinearLayout) this.findViewById(R.id.nodata_ll);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        title_tv.setText(getString(R.string.kl_handle_group_apply));
        if (adater == null) {
            adater = new KLUserApplyJionGroupRvAdater(R.layout.item_rv_kl_mygroup_layout, allDataList);
            recyclerView.setAdapter(adater);
        }
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        // The request sends no page parameter, so only pull-down is enabled and it reloads the
        // whole list with the dialog shown.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                boolean sh = true;
                requestApplyJionGroupUserList(sh);
            }
        });

        if (adater != null) {
            adater.setOnItemClickListener(new OnItemClickListener() {
                @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 点击的是第几项
                    currPosition = position;
                    // The tapped position is used as an index into allDataList, so its id and name
                    // belong to the row shown at that position.
                    int id = allDataList.get(position).getId();
                    String name = allDataList.get(position).getName();

                    Bundle bundle = new Bundle();
                    // The entry's name travels to the conversation screen under the key
                    // "target_username"; the group id becomes the conversation target id as a
                    // string.
                    bundle.putString("target_username", name);
                    // 跳转到融云会话页面，type：会话类型(GROUP), id：群组为群组id
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, String.valueOf(id),
                            bundle);
                }
            });
        }
    }

    /**
     * isShowDialog only decides whether onStart shows the HUD; onFinish dismisses it and ends the
     * pull-down animation either way.
     */
    private void requestApplyJionGroupUserList(final boolean isShowDialog) {
        String httpUrl = "https://api.cardapp.example/api/groupChat/apply-group";
        PostRequest<String> request = OkGo.<String>post(httpUrl).tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.execute(new StringCallback() {
            @Override public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("code");
                    // Only code "1" updates the screen; any other code leaves the current list and
                    // views unchanged without a message.
                    if ("1".equals(status)) {
                        KLJionMyGroupInfo info = GsonUtils.getInstance().fromJson(result, KLJionMyGroupInfo.class);
                        // A null data field leaves the views as they were, while an empty list
                        // switches to the no-data layout.
                        if (info != null && info.getData() != null) {
                            List<KLJionMyGroupInfo.DataBean> dataList = info.getData();
                            if (dataList != null && dataList.size() > 0) {
                                nodata_ll.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);

                                // Clearing and refilling in place keeps the adapter's list
                                // reference valid before replaceData redraws it.
                                allDataList.clear();
                                allDataList.addAll(dataList);
                                if (adater == null) {
                                    adater = new KLUserApplyJionGroupRvAdater(R.layout.item_rv_kl_mygroup_layout, allDataList);
                                    recyclerView.setAdapter(adater);
                                } else {
                                    adater.replaceData(allDataList);
                                }
                            } else {
                                nodata_ll.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override public void onError(Response<String> response) {
                super.onError(response);
                if (response != null) {
                    Log.e(TAG, String.valueOf(response.message()));
                }
            }

            @Override public void onFinish() {
                super.onFinish();
                // onFinish follows both success and error, so the HUD and the refresh spinner are
                // always released here.
                kProgressHUD.dismiss();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override public void onCancel(DialogInterface dialog) {
        // cancelTag drops every request tagged with this activity, which here is the list request.
        OkGo.getInstance().cancelTag(this);
    }

    @Override protected void onDestroy() {
        try {
            // Unregistering is wrapped so a failure while leaving the EventBus is logged and
            // super.onDestroy still runs.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        super.onDestroy();
    }
}
