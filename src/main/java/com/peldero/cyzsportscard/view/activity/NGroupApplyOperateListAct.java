/*
 * Lists the group join applications waiting for the current user's decision and lets each one be
 * accepted or refused. onCreate builds a pull-to-refresh list (load-more off) backed by
 * allDataList and fetches the applications. Tapping a row's agree or refuse button records the row
 * in currPosition and posts a resolve request. On success that row is removed and the empty
 * placeholder appears when none remain; an acceptance also sends a join notice into the group
 * through the IM client. After any successful resolve, leaving the screen by the back button or
 * back key returns RESULT_OK to the caller.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NGroupApplyRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityNGroupApplyOperateListBinding;
import com.peldero.cyzsportscard.module.model.NGroupApplyInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe:处理被邀请的群成员申请的列表页面
 */
public class NGroupApplyOperateListAct extends BaseActivity {

    private static final String TAG = "NGroupApplyOperateListAct";

    private ActivityNGroupApplyOperateListBinding binding;

    /**
     * Created in the constructor and handed to the adapter in initView. Each load refills it in
     * place with clear and addAll instead of replacing the reference.
     */
    private List<NGroupApplyInfo.DataBean> allDataList;
    private NGroupApplyRvAdapter rvAdapter;
    /**
     * -1 until a row button is tapped. After that it holds that row's index, which the resolve
     * callback reads to pick the row to remove.
     */
    private int currPosition = -1;

    //返回到上一页时是否需要刷新数据
    private boolean backIsNeedRefreshData = false;

    /**
     * Built here, before onCreate, so the list exists when initView passes it to the adapter.
     */
    public NGroupApplyOperateListAct() {
        this.allDataList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The first load shows the progress HUD. Pull-to-refresh passes false and relies on the
        // refresh header instead.
        getGroupApplyUserData(true);
    }

    private void initView() {
        binding = ActivityNGroupApplyOperateListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only pull-down refresh is enabled; the request carries no paging parameters and the
        // whole list arrives in one response.
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.navLayout.titleTv.setText(getString(R.string.n_group_notify_title));
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created once and bound to allDataList. The success callback creates it
        // again only if it is still null.
        if (rvAdapter == null) {
            rvAdapter = new NGroupApplyRvAdapter(R.layout.n_item_rv_group_apply_user_list_layout, allDataList);
            binding.recyclerview.setAdapter(rvAdapter);
        }
        setViewListener();
    }

    private void setViewListener() {
        binding.navLayout.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getGroupApplyUserData(false);
            }
        });

        if (rvAdapter != null) {
            // Registers the two buttons so that taps on them, and on no other part of the row,
            // reach the child-click listener.
            rvAdapter.addChildClickViewIds(R.id.refuse_tv, R.id.agree_tv);
            rvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    currPosition = position;
                    // detailId stays -1 when the position is outside the list, and the request is
                    // still sent with it. Type 0 means refuse and 1 means agree, matching the
                    // check in the resolve callback.
                    int detailId = -1;
                    if (currPosition > -1 && position < allDataList.size()) {
                        detailId = allDataList.get(position).getId();
                    }
                    int childViewId = view.getId();
                    if (childViewId == R.id.refuse_tv) {//拒绝
                        requestHandleGroupApply(detailId, 0);
                    } else if (childViewId == R.id.agree_tv) {//同意
                        requestHandleGroupApply(detailId, 1);
                    }
                }
            });
        }
    }

    //获取入群申请列表
    private void getGroupApplyUserData(boolean isShow) {
        // Sends only the user id and token. The request is tagged with the activity so onDestroy
        // cancels it.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/groupChat/group-applyList")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                if (isShow && kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt reads the code as a number, so both 1 and "1" count as success.
                    int resultCode = jsonObject.optInt("code");
                    jsonObject.getString("code");
                    if (resultCode == 1) {
                        NGroupApplyInfo groupApplyInfo = GsonUtils.getInstance().fromJson(result, NGroupApplyInfo.class);
                        if (groupApplyInfo != null && groupApplyInfo.getData() != null) {
                            List<NGroupApplyInfo.DataBean> data = groupApplyInfo.getData();
                            // A non-empty result refills the list and shows it. An empty one hides
                            // the list behind the no-data layout.
                            if (data.size() > 0) {
                                binding.recyclerview.setVisibility(View.VISIBLE);
                                binding.nodataLl.setVisibility(View.GONE);

                                // Refilled in place so the adapter, which was given this same
                                // list, keeps pointing at current data.
                                allDataList.clear();
                                allDataList.addAll(data);

                                if (rvAdapter == null) {
                                    rvAdapter = new NGroupApplyRvAdapter(R.layout.n_item_rv_group_apply_user_list_layout, allDataList);
                                    binding.recyclerview.setAdapter(rvAdapter);
                                } else {
                                    rvAdapter.replaceData(allDataList);
                                }
                            } else {
                                binding.recyclerview.setVisibility(View.GONE);
                                binding.nodataLl.setVisibility(View.VISIBLE);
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
                // Runs after both success and error, so the HUD and the pull-refresh header close
                // either way.
                kProgressHUD.dismiss();
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    //处理群组邀请申请
    private void requestHandleGroupApply(int detailId, int agreeOrRefuse) {
        // detailId identifies the application, and type carries the decision (1 agree, 0 refuse).
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/groupChat/groupChat-resolve")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("type", agreeOrRefuse)
                .params("detailId", detailId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode = jsonObject.getString("code");
                    if ("1".equals(resultCode)) {
                        // Set on the first successful resolve and never cleared, so myFinish will
                        // report RESULT_OK.
                        backIsNeedRefreshData = true;
                        if (rvAdapter != null && currPosition > -1) {
                            // The group id and user name are read before the row is removed,
                            // because removal drops this entry from the list.
                            NGroupApplyInfo.DataBean dataBean = allDataList.get(currPosition);
                            String groupId = "" + dataBean.getGroupId();
                            String userName = dataBean.getUsername();
                            if (currPosition > -1 && currPosition < allDataList.size()) {
                                rvAdapter.remove(currPosition);
                                if (rvAdapter != null) {
                                    rvAdapter.replaceData(allDataList);
                                }
                                // When the last application has been handled, the placeholder
                                // replaces the empty list.
                                if (allDataList.size() == 0) {
                                    binding.nodataLl.setVisibility(View.VISIBLE);
                                    binding.recyclerview.setVisibility(View.GONE);
                                }
                            }
                            // Only an acceptance posts the join notice; a refusal only removes the
                            // row.
                            if (agreeOrRefuse == 1 && !TextUtils.isEmpty(groupId)) {//1同意，0拒绝
                                sendMsgToGroup(groupId, userName);
                            }
                        }
                    }
                } catch (Exception e) {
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
                kProgressHUD.dismiss();

            }
        });
    }

    //同意加入群后，向群发消息
    private void sendMsgToGroup(String groupId, String userName) {
        // The notice text is the user name in double quotes, followed by fixed text saying the
        // user joined the group.
        String groupMsgContent = "\"" + userName + "\"加入该群";
        try {
            InformationNotificationMessage sendMessage = InformationNotificationMessage.obtain(groupMsgContent);
            // Sent as an information-notification message into the GROUP conversation whose target
            // id is groupId, with no push content or extra data. The outcome is only logged in
            // debug builds and is never shown to the user.
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupId, sendMessage, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    if (myApplication.isDebug()) {
                        Log.e(TAG, "向群组发送消息成功！");
                    }
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    if (myApplication.isDebug()) {
                        Log.e(TAG, "向群组发送消息失败：" + errorCode);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Both exits go through here so the result is set before finish. When nothing was handled, the
     * caller gets the activity's default result.
     */
    private void myFinish() {
        if (backIsNeedRefreshData) {
            //仅仅返回一个自定义值,并不会更新数据
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed so the default finish is skipped and myFinish sets the
            // result first. Other keys fall through to the default handling.
            case KeyEvent.KEYCODE_BACK:
                myFinish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels any list or resolve requests still in flight, since both were tagged with this
        // activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
