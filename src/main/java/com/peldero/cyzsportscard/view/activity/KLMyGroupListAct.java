/*
 * Shows the user's group chats in a refreshable list. A tapped group either opens its conversation
 * or, when the screen was started with a TCShareLinkToGroupMessage in the "data" extra, first
 * receives a copy of that share message. onCreate reads the extras, builds the footer, header and
 * list, and fires two requests: one fills the pending-join badge in the optional header, the other
 * loads the groups that match the current search word. Pull-to-refresh and the keyboard search
 * action repeat the group fetch, while clearing the search text empties the list locally.
 * currPosition, set on each item tap, is what the later removal paths use to drop a dissolved
 * group, whether that comes from an EventBus message or from an activity result.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.DistandGroupEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KLMyGroupRvAdapter;
import com.peldero.cyzsportscard.message.TCShareLinkToGroupMessage;
import com.peldero.cyzsportscard.module.model.KLMyGroupInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的群聊列表
 */
public class KLMyGroupListAct extends BaseActivity implements DialogInterface.OnCancelListener {

    /**
     * Log tag for the parse failures caught in the request callbacks.
     */
    private final String TAG = KLMyGroupListAct.class.getSimpleName();

    private Context context;
    /**
     * Taken from BaseActivity in onCreate and shared by all three requests. Each request's
     * onFinish dismisses it, so the first request to finish hides it even if another is still
     * running.
     */
    private KProgressHUD kProgressHUD;

    private ImageButton back_ibtn;
    private TextView title_tv;
    private EditText search_et;
    private TextView cancel_tv;
    private ImageButton clear_input_text_itn;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout nodata_ll;
    private TextView right_operate_two_tv;

    /**
     * Backing list handed to the adapter. It is cleared and refilled in place on each fetch, and
     * items are removed from it by index using currPosition.
     */
    private List<KLMyGroupInfo.DataBean> allDataList = new ArrayList<>();
    private KLMyGroupRvAdapter klMyGroupRvAdapter;
    /**
     * Stays -1 until the first tap. Both removal paths check that it lies in 0..size-1 before
     * removing.
     */
    private int currPosition = -1;//当前点击项

    /**
     * Read from the "is_show_header" extra, default false. It only decides whether the header is
     * attached; the header views are still inflated and updated either way.
     */
    private boolean isShowRemindHeader;

    private View headerView;
    private RelativeLayout hvGroupRemainRl;
    private TextView hvApplyJionUserCountTv;

    private View footerView;
    private TextView ftGroupCountTv;

    /**
     * Kept in sync by the TextWatcher and sent as searchParam. It starts empty, so the first fetch
     * asks for the groups with no filter text.
     */
    private String word = "";
    /**
     * Set only when the launching intent carried a TCShareLinkToGroupMessage. While set, item taps
     * share into the group instead of just opening it.
     */
    private TCShareLinkToGroupMessage tcShareLinkToGroupMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_klmy_group_list);
        context = this;
        kProgressHUD = super.kProgressHUD;
        // Cancelling the HUD runs onCancel, which cancels the requests tagged with this activity.
        kProgressHUD.setCancellable(this);

        Intent intent = getIntent();
        Parcelable parcelable = intent.getParcelableExtra("data");
        isShowRemindHeader = intent.getBooleanExtra("is_show_header", false);
        // Any other Parcelable type in "data" is ignored, which leaves the screen in plain browse
        // mode.
        if(parcelable != null){
            if(parcelable instanceof TCShareLinkToGroupMessage){
                tcShareLinkToGroupMessage = (TCShareLinkToGroupMessage)parcelable;
            }
        }
        // Registered before any request starts and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        initFooterView();//这样在initView才能获取到底部布局。

        initView();
        // Passing false keeps the HUD hidden for the badge request; the group fetch passes true
        // and shows it.
        requestApplyJionGroupUserList(false);
        getListData(true);
    }

    private void initHeaderView(){
        headerView = View.inflate(context, R.layout.n_header_mygroup_layout, null);
        hvGroupRemainRl = headerView.findViewById(R.id.group_remind_rl);
        hvApplyJionUserCountTv = headerView.findViewById(R.id.apply_jion_user_count_tv);
    }

    private void initView(){
        initHeaderView();
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        search_et = findViewById(R.id.search_et);
        cancel_tv = findViewById(R.id.cancel_tv);
        clear_input_text_itn = findViewById(R.id.clear_input_text_itn);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerview);
        nodata_ll = findViewById(R.id.nodata_ll);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The null check keeps the header and footer from being added a second time if initView
        // ran again.
        if (klMyGroupRvAdapter == null) {
            klMyGroupRvAdapter = new KLMyGroupRvAdapter(R.layout.item_rv_kl_mygroup_layout, allDataList);
            klMyGroupRvAdapter.setUserId(userId);
            if(isShowRemindHeader){
                // When the header is not attached, hvApplyJionUserCountTv is still updated by the
                // badge request but stays off screen.
                klMyGroupRvAdapter.addHeaderView(headerView);
            }
            klMyGroupRvAdapter.addFooterView(footerView);
            recyclerView.setAdapter(klMyGroupRvAdapter);
        }

        // The same dimension is used for all four paddings of the create-group button.
        int topSearchPadding = (int)getResources().getDimension(R.dimen.qb_px_4);
        right_operate_two_tv.setPadding(topSearchPadding,topSearchPadding,topSearchPadding,topSearchPadding);
        right_operate_two_tv.setVisibility(View.VISIBLE);
        right_operate_two_tv.setTextColor(getResources().getColor(R.color.orange_ff770f));
        right_operate_two_tv.setText(getString(R.string.n_create_group));
        title_tv.setText(getString(R.string.my_group));

        setViewListener();
    }

    private void initFooterView(){
        footerView = View.inflate(context, R.layout.footer_kl_mygroup_layout, null);
        ftGroupCountTv = footerView.findViewById(R.id.group_count_tv);
    }

    private void setViewListener(){

        //左上角返回键
        back_ibtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //创建群聊
        right_operate_two_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, so only one condition request goes out and at
                // most one create screen starts.
                if(DoubleUtils.isFastDoubleClick()){
                    return;
                }
                // The server decides whether the user may create a group; the create screen opens
                // only after it answers.
                requestCreateGroupCondition(true);
            }
        });

        //刷新
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestApplyJionGroupUserList(false);//查询是否需要显示审请入群的人数。有则显示
                getListData(true);
            }
        });

        // Always true here because initView calls initHeaderView first. The listener is set even
        // when the header isn't shown.
        if(hvGroupRemainRl != null){
            hvGroupRemainRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NGroupApplyOperateListAct.class);
                    // Request code 178 makes onActivityResult refetch the pending-join count when
                    // that screen returns RESULT_OK.
                    startActivityForResult(intent, 178);
                }
            });
        }

        if(klMyGroupRvAdapter != null) {
            //item点击
            klMyGroupRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    currPosition = position;
                    // The click position is used directly as an index into allDataList.
                    int groupId = allDataList.get(position).getId();   //群聊编号
                    final String name = allDataList.get(position).getName(); //群聊名称
                    if (tcShareLinkToGroupMessage != null) {

                        // A new message is built from the received one's fields, so each send
                        // carries a fresh content object.
                        TCShareLinkToGroupMessage object = TCShareLinkToGroupMessage.obtain(tcShareLinkToGroupMessage.getId(),tcShareLinkToGroupMessage.getTitle(),
                                tcShareLinkToGroupMessage.getContent(),tcShareLinkToGroupMessage.getLink(),
                                tcShareLinkToGroupMessage.getImagePic(),tcShareLinkToGroupMessage.getShareType());
                        // The group id is sent as the target id in string form; for example, id 42
                        // becomes "42".
                        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupId + "",
                                object, "", "", new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {
                                        //消息保存到数据库或本地内存时执行回调
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        //消息发送成功后执行回调
                                        ToastUtils.show(context, getString(R.string.share_success));
                                        // On success the user lands in the group's conversation,
                                        // with the group name passed as "target_username", and
                                        // this screen closes.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("target_username",   name);
                                        RongIM.getInstance().startConversation(context, io.rong.imlib.model.Conversation.ConversationType.GROUP, String.valueOf(groupId), bundle);
                                        finish();
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        //消息发送成失败执行回调
                                        ToastUtils.show(context, "分享失败请重试！" + errorCode);
                                        // The screen closes on failure as well, so a retry needs a
                                        // fresh launch.
                                        finish();
                                    }
                                });

                    } else {
                        // Browse mode opens the group chat without finishing, so this list stays
                        // on the back stack.
                        Bundle bundle = new Bundle();
                        bundle.putString("target_username",   name);
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, String.valueOf(groupId), bundle);
                    }
                }
            });
        }

        //清理搜索输入框
        clear_input_text_itn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which clears the list and shows the
                // empty view.
                search_et.setText("");
            }
        });

        //键盘搜索按钮
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the system handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(KLMyGroupListAct.this);
                    // An empty query gets a toast instead of a fetch. The full list comes back
                    // through pull-to-refresh, because word is then empty.
                    if(TextUtils.isEmpty(search_et.getText().toString())) {
                        ToastUtils.show(context, getString(R.string.please_key_word));
                    }else {
                        // word already holds this text through the TextWatcher, so getListData
                        // sends it.
                        getListData(true);
                    }
                    return true;
                }
                return false;
            }
        });

        //搜索框文本变化监听器
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //搜索框文字为空时清空列表并显示无数据布局
                word = s.toString();
                // Non-empty edits don't fetch anything; a search runs only from the keyboard
                // action.
                if (TextUtils.isEmpty(word)) {
                    nodataViewShow();
                }
            }
        });
    }

    private void nodataViewShow(){
        // After this, both removal paths find the list empty and do nothing, because their
        // currPosition bounds check fails.
        allDataList.clear();
        if(null != klMyGroupRvAdapter) {
            recyclerView.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
            klMyGroupRvAdapter.replaceData(allDataList);
        }
    }

    /**
     * 获取群聊信息列表
     */
    private void getListData(final boolean isShowDialog) {
        // Tagged with the activity so onCancel can abort it.
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/groupChat/groupChat-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("searchParam", word);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(isShowDialog){
                    if(kProgressHUD != null && !kProgressHUD.isShowing()){
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jObject = new JSONObject(json);
                    // getString throws if "code" is missing. That JSONException is caught below
                    // and only logged, leaving the list unchanged.
                    String code = jObject.getString("code");
                    if ("1".equals(code)) {
                        // The total count comes from the "content" field, defaulting to 0 when
                        // absent, and the footer shows it rather than the list size.
                        int groupCount = jObject.optInt("content");//群组总数
                        KLMyGroupInfo infoObj = GsonUtils.getInstance().fromJson(json,KLMyGroupInfo.class);
                        if(infoObj != null) {
                            List<KLMyGroupInfo.DataBean> dataList = infoObj.getData();
                            // Cleared and refilled in place so the adapter keeps the same list
                            // object.
                            allDataList.clear();
                            if (dataList != null) {
                                allDataList.addAll(dataList);
                            }
                            if(dataList != null && dataList.size() > 0){
                                nodata_ll.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);

                                // Normally false because initView creates the adapter first. This
                                // branch would build an adapter without header or footer.
                                if(klMyGroupRvAdapter == null) {
                                    klMyGroupRvAdapter = new KLMyGroupRvAdapter(R.layout.item_rv_kl_mygroup_layout, allDataList);
                                    klMyGroupRvAdapter.setUserId(userId);
                                    recyclerView.setAdapter(klMyGroupRvAdapter);
                                }else {
                                    klMyGroupRvAdapter.replaceData(allDataList);
                                }

                                // For example, content 7 shows "7" followed by the
                                // group_count_desc text.
                                ftGroupCountTv.setText(groupCount + getString(R.string.group_count_desc));
                            }else {
                                // On an empty result the footer keeps whatever text it showed
                                // before.
                                nodata_ll.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures are only logged, and the user sees no message.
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
                // Runs after both success and error. It stops the refresh animation even when this
                // request never showed the HUD.
                kProgressHUD.dismiss();
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * 获取创建群聊需要的判断条件信息。请求接口
     */
    private void requestCreateGroupCondition(final boolean isShowDialog) {
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/groupChat/groupChat-condition")
                .tag(69)
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(isShowDialog){
                    if(!kProgressHUD.isShowing()){
                        kProgressHUD.show();
                    }
                }
            }
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jObject = new JSONObject(json);
                    String code = jObject.getString("code");
                    // msg is read before the code check because both refusal branches toast it. A
                    // missing "msg" throws, and that is only logged.
                    String msg = jObject.getString("msg");
                    if ("1".equals(code)) {
                        // data is treated as a permission flag. An absent or non-boolean value
                        // reads as false, and the server's msg is then shown instead.
                        boolean result = jObject.optBoolean("data");
                        if(result){
                            Intent intent = new Intent(context,KLCreateGroupAct.class);
                            intent.putExtra("type", 1);//代表创建群聊
                            startActivityForResult(intent, 175);
                        }else {
                            ToastUtils.showCenterForLong(context, msg);
                        }
                    }else {
                        ToastUtils.showCenterForLong(context, msg);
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
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Delivered on the main thread, so the list and views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateListDataMessage(DistandGroupEventMsg eventMsg) {
        if(eventMsg != null){
            // Only operate type 1 triggers removal; other types are ignored.
            if(eventMsg.getOperateType() == 1){
                refreshListData();//解散了群聊，删除当前列表的当前编号的群聊项目
            }
        }
    }

    /**
     * 解散了群聊，删除当前列表的当前编号的群聊项目
     */
    private void refreshListData(){
        // The bounds check guards against a stale currPosition, such as after the list was emptied
        // or refetched with fewer items.
        if(currPosition >= 0 && currPosition < allDataList.size()){
            allDataList.remove(currPosition);
            if(klMyGroupRvAdapter != null){
                klMyGroupRvAdapter.replaceData(allDataList);
            }

            if(ftGroupCountTv != null){
                // Example: with currPosition 2 and 5 items, the third group is removed, leaving 4,
                // and the footer then reads 4 plus group_count_desc.
                if (allDataList.size() > 0) {
                    ftGroupCountTv.setText(allDataList.size() + getString(R.string.group_count_desc));
                }else {
                    // With no groups left, the footer text is cleared instead of showing 0.
                    ftGroupCountTv.setText("");
                }
            }
        }
    }


    /**
     * 查询申请入群的用户列表
     */
    private void requestApplyJionGroupUserList(final boolean isShow) {
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/groupChat/group-applyList")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(isShow){
                    if(kProgressHUD != null && !kProgressHUD.isShowing()){
                        kProgressHUD.show();
                    }
                }
            }
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jObject = new JSONObject(json);
                    // Unlike the other requests, code is read as an int here. optInt also converts
                    // a string "1" to 1.
                    int code = jObject.optInt("code");
                    String msg = jObject.getString("code");
                    if (code == 1) {
                        JSONArray jsonArray = jObject.optJSONArray("data");
                        // The badge shows the number of pending applications; for example, 3 array
                        // entries show "3". An absent or empty array hides the badge.
                        if(jsonArray != null && jsonArray.length() > 0){
                            int dataLength = jsonArray.length();
                            if (dataLength > 0) {
                                hvApplyJionUserCountTv.setVisibility(View.VISIBLE);
                                hvApplyJionUserCountTv.setText(dataLength + "");
                            }else {
                                hvApplyJionUserCountTv.setText("");
                                hvApplyJionUserCountTv.setVisibility(View.GONE);
                            }
                        }else {
                            hvApplyJionUserCountTv.setText("");
                            hvApplyJionUserCountTv.setVisibility(View.GONE);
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
                kProgressHUD.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 155:
                // Both result codes remove the tapped group, as the dissolve event does, but here
                // the footer count is left as it was.
                if(resultCode == 10003 || resultCode == 10004){//解散群聊
                    if(currPosition >= 0 && currPosition < allDataList.size()){
                        allDataList.remove(currPosition);
                        if(klMyGroupRvAdapter != null){
                            klMyGroupRvAdapter.replaceData(allDataList);
                        }
                    }
                }
                break;
            case 178:
                // Only a RESULT_OK return refetches the badge count.
                if(resultCode == RESULT_OK){
                    requestApplyJionGroupUserList(false);
                }
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels the group-list and badge requests, which are both tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops dissolve events from reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
