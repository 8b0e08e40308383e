/*
 * Lets the user pick members from a list passed in through the Intent and remove them from a group
 * chat. onCreate reads the group id, name and member list, and initView wires two RecyclerViews: a
 * vertical list of all members and a horizontal strip of chosen avatars, both fed from
 * allCheckedDataList. Tapping a row toggles that member in allCheckedDataList, the keyword box
 * filters allDataList by name, and backspace in an empty box removes the last chosen avatar over
 * two presses. Confirm posts the chosen ids to the server; on code "1" a group notification is
 * sent through RongIMClient and the activity finishes with RESULT_OK.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KaliaoCreateGroupRvAdapter;
import com.peldero.cyzsportscard.adapter.kLChoiceKaYouSearchRvAdapter;
import com.peldero.cyzsportscard.enums.ChoiceKaYouOperateEnums;
import com.peldero.cyzsportscard.module.model.KLKayouInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.peldero.cyzsportscard.widget.KLGroupSearchView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 客友群组删除客友
 */
public class KLGroupDelKayouAct extends BaseActivity implements DialogInterface.OnCancelListener {

    private final String TAG = KLGroupDelKayouAct.class.getSimpleName();
    private Context context;
    /**
     * groupId stays -1 when the Intent has no "id" extra, and then the groupId request parameter
     * is left out. delClickCount counts backspace presses on the empty keyword box and goes back
     * to 0 after the second press removes an avatar.
     */
    private int groupId, delClickCount;
    private String groupName;
    private TextView cancel_tv, ok_tv;
    private RecyclerView avatar_rv, recyclerview;
    private ImageView search_icon_iv;
    private EditText keyword_et;
    /**
     * allDataList is the full member list from the Intent. allCheckedDataList holds the chosen
     * members in the order they were picked; the avatar adapter shows it and the request ids are
     * built from it.
     */
    private ArrayList<KLKayouInfo> allDataList = new ArrayList<>();
    private ArrayList<KLKayouInfo> allCheckedDataList = new ArrayList<>();
    private KaliaoCreateGroupRvAdapter adapter;
    /**
     * Filtered subset of allDataList; while the keyword box is not empty, row positions in the
     * list adapter index into this list.
     */
    private List<KLKayouInfo> allSearchDataList = new ArrayList<>();
    private LinearLayout nodata_ll, search_ll;
    private kLChoiceKaYouSearchRvAdapter kLChoiceKaYouSearchRvAdapter;
    private KLGroupSearchView klGroupSearchView;
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_klgroup_del_kayou);
        context = this;
        // Registering this activity as the cancel listener makes onCancel run when the user
        // dismisses the progress dialog, which aborts the pending request.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // initView must run before the Intent is read so that adapter exists; allDataList is
        // reassigned afterwards, so the adapter still holds the old empty list until replaceData
        // below gives it the new one.
        initView();
        Intent intent = getIntent();
        groupId = intent.getIntExtra("id", -1);
        groupName = intent.getStringExtra("groupName");
        // The result is null when there is no "data" extra, which the null check below handles.
        allDataList = (ArrayList<KLKayouInfo>) intent.getSerializableExtra("data");
        if (null != allDataList && allDataList.size() > 0
                && null != adapter) {
            // The checked-id list is rebuilt from allCheckedDataList, which is still empty here,
            // so no row starts out marked.
            adapter.setGroupUserIdList(getGroupUserIds());
            adapter.replaceData(allDataList);
        }
    }

    private void initView() {
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        ok_tv = (TextView) findViewById(R.id.ok_tv);
        avatar_rv = (RecyclerView) findViewById(R.id.avatar_rv);
        search_icon_iv = (ImageView) findViewById(R.id.search_icon_iv);
        keyword_et = (EditText) findViewById(R.id.keyword_et);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        klGroupSearchView = (KLGroupSearchView) findViewById(R.id.klsearchview);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        avatar_rv.setLayoutManager(linearLayoutManager);
        // Spaces the horizontal avatar strip by the qb_px_10 dimension on one side only.
        avatar_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_10), 0));
        if (null == kLChoiceKaYouSearchRvAdapter) {
            kLChoiceKaYouSearchRvAdapter = new kLChoiceKaYouSearchRvAdapter(R.layout.item_rv_kl_choice_kayout_search, allCheckedDataList);
            avatar_rv.setAdapter(kLChoiceKaYouSearchRvAdapter);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new KaliaoCreateGroupRvAdapter(R.layout.item_rv_kayou_info_layout, allDataList);
        adapter.setChoiceKaYouOperateEnums(ChoiceKaYouOperateEnums.CHOICE_MY_ATTENTION);
        recyclerview.setAdapter(adapter);
        klGroupSearchView.setScEditQuery(search_ll);
        setViewListener();
    }

    private void setViewListener() {
        //取消
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //确定
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is only sent when at least one member is chosen; otherwise a toast
                // asks the user to choose.
                if (null != allCheckedDataList
                        && allCheckedDataList.size() > 0) {
                    requestDelKayouFromGroup();
                } else {
                    ToastUtils.show(context, getString(R.string.please_choice_kayou));
                }
            }
        });
        keyword_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only ACTION_DOWN is handled, so one physical press counts once and not again on
                // key-up.
                if ((keyCode == KeyEvent.KEYCODE_DEL)
                        && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Backspace only acts on the avatars when the box is empty; with text present
                    // the method returns false and the EditText deletes a character as usual.
                    if (TextUtils.isEmpty(keyword_et.getText().toString())) {
                        int current = allCheckedDataList.size();
                        //已经选中的客游头像的设置操作
                        if (current > 0) {
                            //第一次按删除：只处理blue_delete状态
                            //第二次按删除：删除客游头像和未选中的客游列表中的已删除的客游id、头像
                            delClickCount++;
                            // Example with chosen A and B: the first press calls
                            // setWillDeletePosition(1) to mark B, and the second press removes B,
                            // clears the mark with -1 and resets the counter.
                            if (delClickCount == 2) {
                                KLKayouInfo KLKayouInfo = allCheckedDataList.remove(current - 1);
                                delClickCount = 0;
                                kLChoiceKaYouSearchRvAdapter.setWillDeletePosition(-1);
                                if (null != adapter) {
                                    // The removed id is looked up again in allCheckedDataList and
                                    // any further entry with that id is dropped too, so the id
                                    // list rebuilt next no longer contains it.
                                    int position = getPosition(KLKayouInfo.getId());
                                    if (position > -1) {
                                        allCheckedDataList.remove(position);
                                    }
                                    adapter.setGroupUserIdList(getGroupUserIds());
                                    adapter.removeId(KLKayouInfo.getId());
                                }
                            } else {
                                kLChoiceKaYouSearchRvAdapter.setWillDeletePosition(current - 1);
                            }
                            kLChoiceKaYouSearchRvAdapter.replaceData(allCheckedDataList);

                            search_icon_iv.setVisibility(View.GONE);
                            if (allCheckedDataList.size() == 0) {
                                ok_tv.setEnabled(false);
                            }
                            // Returning true consumes the key event so the EditText does not
                            // process it as well.
                            return true;
                        } else {
                            //allCheckedDataList已经全部被删除了，恢复列表显示
                            search_icon_iv.setVisibility(View.VISIBLE);
                            if (null != adapter) {
                                adapter.setGroupUserIdList(getGroupUserIds());
                                adapter.replaceData(allDataList);
                            }
                        }
                    }
                }
                return false;
            }
        });
        keyword_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean bool) {
                if (bool) {
                    search_icon_iv.setVisibility(View.GONE);
                }
            }
        });
        // Clicking forces focus onto the box, which fires the focus listener above and hides the
        // search icon.
        keyword_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword_et.setFocusable(true);
                keyword_et.requestFocus();
                keyword_et.findFocus();
            }
        });
        keyword_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Matching is a case-sensitive substring test on the name, and rows with an empty
                // name are skipped; for example "ann" matches "Joanna" but not "Ann".
                String kw = editable.toString();
                if (!TextUtils.isEmpty(kw)) {
                    allSearchDataList.clear();
                    for (int i = 0; i < allDataList.size(); i++) {
                        String name = allDataList.get(i).getName();
                        if (!TextUtils.isEmpty(name) && name.contains(kw)) {
                            allSearchDataList.add(allDataList.get(i));
                        }
                    }
                    // When nothing matches, replaceData is skipped, so the list keeps showing its
                    // previous rows.
                    if (allSearchDataList.size() > 0) {
                        adapter.replaceData(allSearchDataList);
                    }
                } else {
                    //kw为空，搜索框的关键字被删完了，搜索结果恢复默认显示
                    if (null != adapter) {
                        adapter.replaceData(allDataList);
                    }
                }
            }
        });

        if (null != adapter) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // Index and other runtime exceptions from the lookups below are caught and
                    // only logged, so a bad tap leaves the selection unchanged.
                    try {
                        int appraiserId;
                        // The adapter shows allSearchDataList while a keyword is typed and
                        // allDataList otherwise, so position is resolved against the same list.
                        String kw = keyword_et.getText().toString();
                        List<KLKayouInfo> tempList = new ArrayList<>();
                        if (!TextUtils.isEmpty(kw)) {
                            appraiserId = allSearchDataList.get(position).getId();
                            tempList.addAll(allSearchDataList);
                        } else {
                            appraiserId = allDataList.get(position).getId();
                            tempList.addAll(allDataList);
                        }
                        //切换该客友的选中状态
                        if (adapter.isChecked(position)) {
                            // getPosition gives the index of that id in allCheckedDataList, which
                            // remove(int) then drops.
                            allCheckedDataList.remove(getPosition(appraiserId));
                            adapter.uncheck(position);
                        } else {
                            allCheckedDataList.add(tempList.get(position));
                            adapter.check(position);

                            if (allDataList.size() > 0) {
                                final List<KLKayouInfo> finalTempList = tempList;
                                // post defers the scroll until after the current click handling,
                                // by which time replaceData below has given the avatar strip its
                                // new item.
                                avatar_rv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        avatar_rv.smoothScrollToPosition(finalTempList.size() - 1);
                                    }
                                });
                            }
                        }

                        if (null != kLChoiceKaYouSearchRvAdapter) {
                            kLChoiceKaYouSearchRvAdapter.replaceData(allCheckedDataList);
                        }
                        if (null != adapter) {
                            // The adapter marks rows by id, so the id list is rebuilt from
                            // allCheckedDataList before redrawing every row.
                            adapter.setGroupUserIdList(getGroupUserIds());
                            adapter.notifyDataSetChanged();
                        }
                        // The confirm button and the search icon follow whether anything is
                        // chosen: enabled and hidden with one or more, disabled and shown with
                        // none.
                        if (allCheckedDataList.size() > 0) {
                            search_icon_iv.setVisibility(View.GONE);
                            ok_tv.setEnabled(true);
                        } else {
                            search_icon_iv.setVisibility(View.VISIBLE);
                            ok_tv.setEnabled(false);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Linear search of allCheckedDataList by id, returning the first matching index or -1 when the
     * id is absent.
     */
    private int getPosition(int appraiserId) {
        for (int i = 0; i < allCheckedDataList.size(); i++) {
            if (appraiserId == allCheckedDataList.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Ids as strings in allCheckedDataList order; an empty list is returned when nothing is
     * chosen.
     */
    private List<String> getCheckedUserIds() {
        List<String> userIds = new ArrayList<>();
        if (null != allCheckedDataList && allCheckedDataList.size() > 0) {
            for (int i = 0; i < allCheckedDataList.size(); i++) {
                userIds.add(String.valueOf(allCheckedDataList.get(i).getId()));
            }
        }
        return userIds;
    }

    /**
     * Names in the same order as getCheckedUserIds, so index i in both lists refers to the same
     * member.
     */
    private List<String> getCheckedUserNames() {
        List<String> userNames = new ArrayList<>();
        if (null != allCheckedDataList && allCheckedDataList.size() > 0) {
            for (int i = 0; i < allCheckedDataList.size(); i++) {
                userNames.add(allCheckedDataList.get(i).getName());
            }
        }
        return userNames;
    }

    /**
     * Integer ids used by the list adapter to decide which rows appear checked.
     */
    private List<Integer> getGroupUserIds() {
        List<Integer> userIds = new ArrayList<>();
        for (int i = 0; i < allCheckedDataList.size(); i++) {
            userIds.add(allCheckedDataList.get(i).getId());
        }
        return userIds;
    }

    private void requestDelKayouFromGroup() {
        List<String> groupUserIdList = getCheckedUserIds();
        // Tagging the request with this activity lets onCancel abort it by tag; the chosen ids go
        // into the URL query as a list, while userId, token, name and type go into the body.
        PostRequest request = OkGo.<String>post("https://api.example/api/groupChat/release-groupChat")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("name", groupName)
                .addUrlParams("userIds", groupUserIdList)
                .params("type", "2");

        // groupId is only sent when the Intent supplied one.
        if (groupId != -1) {
            request.params("groupId", groupId);
        }
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The progress dialog is shown only if it is not already visible.
                if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The body is expected to be JSON with string fields code and msg; if either is
                // missing, getString throws and the exception is only logged, with no toast shown.
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // On code "1" the group notification is sent, and the activity is finished
                    // later from the Rong send callback rather than here.
                    if ("1".equals(code)) {
                        sendMsgToGroup(groupId);
                        ToastUtils.show(context, msg);
                    }
                    ToastUtils.show(context, msg);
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
                // onFinish runs after both success and error, so the dialog is dismissed either
                // way.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Sends a "Kicked" group notification to the conversation whose id is the group id as a
     * string; both the success and error callbacks call myFinish, so the caller gets RESULT_OK
     * even if the notification fails.
     */
    private void sendMsgToGroup(int targetId) {
        String content = getString(R.string.you_kicked_group);
        String dataJson = getNotifyDataJson();
        GroupNotificationMessage msg;
        try {
            // The operator is the current userId, the operation is "Kicked", the data is the JSON
            // from getNotifyDataJson and the message text is the you_kicked_group string.
            msg = GroupNotificationMessage.obtain(String.valueOf(userId), "Kicked", dataJson, content);
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, targetId + "", msg,
                    "", "", new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onSuccess(Message message) {
                            Log.i(TAG, "向群组发送消息成功");
                            myFinish();
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Log.e(TAG, "向群组发送消息失败：" + errorCode);
                            myFinish();
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * RESULT_OK tells the starting activity that the removal request succeeded.
     */
    private void myFinish() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 设置通知数据
     */
    private String getNotifyDataJson() {
        // Example: chosen {id 7, "A"} and {id 9, "B"} give targetUserIds ["7","9"] and
        // targetUserDisplayNames ["A","B"]; names are added only while i is in range, so the two
        // arrays stay aligned by index.
        JSONObject jsonObject = new JSONObject();
        try {
            List<String> userIds = getCheckedUserIds();
            List<String> userNames = getCheckedUserNames();
            JSONArray jsonArray1 = new JSONArray();
            JSONArray jsonArray2 = new JSONArray();
            for (int i = 0; i < userIds.size(); i++) {
                jsonArray1.put(userIds.get(i));
                if (userNames.size() > 0 && i < userNames.size()) {
                    jsonArray2.put(userNames.get(i));
                }
            }
            // The nickname is stored wrapped in literal quote characters inside the string value,
            // so the JSON holds a string such as "\"Tom\"".
            jsonObject.put("operatorNickname", "\"" + nickName + "\"");
            jsonObject.put("targetUserIds", jsonArray1);//被踢人员的userId数组
            jsonObject.put("targetUserDisplayNames", jsonArray2);//被踢人员的userName数组
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // If an exception is thrown partway through, whatever keys were already put are still
        // returned.
        return jsonObject.toString();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity, which is the removal request
        // started in requestDelKayouFromGroup.
        OkGo.getInstance().cancelTag(this);
    }
}
