/*
 * Lists the system conversation's messages from the Rong IM client, with pull-down refresh,
 * load-more paging and read marking. getData appends each fetched batch to allDataList, which
 * backs the adapter. The refresh and load-more listeners reset or advance the paging fields
 * lastMsgId and pageCount before calling it. Tapping a text message parses its extra as JSON and
 * opens a detail screen chosen by contentType, then marks the message read both locally and
 * through the IM client. The header's right label marks every held message read and clears the
 * conversation's unread status.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.MainActivity;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.SystemMsgDetailLvAdapter;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 系统消息列表
 */
public class SystemMsgListActivity extends BaseActivity {
    private final String TAG="SystemMsgListActivity";
    private ImageButton back_ibtn;
    private TextView title_tv, right_operate_two_tv;
    private LinearLayout nodata_ll;
    private ListView listview;
    private SmartRefreshLayout refreshLayout;
    private SystemMsgDetailLvAdapter systemMsgDetailLvAdapter;
    private KProgressHUD kProgressHUD;
    /**
     * Multiplied by 10 to give the number of messages each getData call requests; reset to 1 on
     * refresh.
     */
    private int pageCount = 1;
    /**
     * -1 on the first page; otherwise the id of the last held message, which getData passes as the
     * point to continue fetching from.
     */
    private int lastMsgId = -1;
    /**
     * Every message fetched since the last reset, in arrival order. The adapter is built on this
     * list, and tapped item positions index into it.
     */
    private List<Message> allDataList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_detail);
        kProgressHUD = super.kProgressHUD;
        initView();
        getData(true);
    }

    private void getData(boolean isPullDownRefresh) {
        // Asks the IM client for the system conversation with target id 1, starting from lastMsgId
        // and requesting pageCount * 10 messages; after one load-more that is 20.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, String.valueOf(1),
                lastMsgId, pageCount * 10, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messageList) {
                        // Each non-empty batch is appended and never replaces earlier ones, so a
                        // caller that starts over must clear allDataList first.
                        if (null != messageList && messageList.size() > 0) {
                            right_operate_two_tv.setVisibility(View.VISIBLE);
                            allDataList.addAll(messageList);
                            // The adapter is created on the first non-empty batch and afterwards
                            // refreshed with the whole list.
                            if (null == systemMsgDetailLvAdapter) {
                                systemMsgDetailLvAdapter = new SystemMsgDetailLvAdapter(context, R.layout.item_lv_sys_msg_detail_list, allDataList);
                                listview.setAdapter(systemMsgDetailLvAdapter);
                            } else {
                                systemMsgDetailLvAdapter.replaceAll(allDataList);
                            }

                            // A batch of 10 or more is taken as a sign of more history, so
                            // load-more stays on. A shorter batch turns it off; for example, 7
                            // messages disables it.
                            if (messageList.size() >= 10) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            // With nothing returned, the mark-all-read label is hidden, and the
                            // list and load-more state are left as they were.
                            right_operate_two_tv.setVisibility(View.GONE);
                        }
                        // The spinner that started this call is stopped on success or failure, so
                        // the layout can take the next gesture.
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        Log.e(TAG,e+"");
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        listview = findViewById(R.id.listview);
        nodata_ll = findViewById(R.id.nodata_ll);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);

        title_tv.setText(getString(R.string.sys_msg));
        right_operate_two_tv.setText(getString(R.string.all_sys_msg_read));
        right_operate_two_tv.setTextColor(getResources().getColor(R.color.cc_blue));
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Off until a first batch of 10 or more comes back.
        refreshLayout.setEnableLoadMore(false);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over: paging goes back to the first page and the held list is
                // emptied, so the new batch is not appended after stale messages.
                lastMsgId = -1;
                pageCount = 1;
                allDataList.clear();
                getData(true);
            }
        });


        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With nothing held there is no last message to continue from, so no request is
                // made.
                if (allDataList.size() > 0) {
                    pageCount += 1;
                    // The last entry of allDataList is the one the next page continues after.
                    lastMsgId = allDataList.get(allDataList.size() - 1).getMessageId();
                    getData(false);
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Message msg = allDataList.get(position);
                    if (msg.getContent() instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) msg.getContent();
                        String extra = textMessage.getExtra();
                        // An extra that is not a JSON object, plain text included, opens
                        // nothing, but the message is still marked read. A missing extra throws,
                        // the catch only logs and the message stays unread.
                        boolean jsonObject;
                        try {
                            jsonObject = new JsonParser().parse(extra).isJsonObject();
                        } catch (JsonParseException e) {//不是json类型
                            jsonObject = false;
                        }
                        if (jsonObject) {
                            // Gson only decided the type; org.json parses the same text again to
                            // read its fields.
                            JSONObject jObj = new JSONObject(extra);
                            // optInt gives 0 when a key is missing, and contentType 0 matches no
                            // branch below, so nothing opens.
                            int sysMsgPrimaryId = jObj.optInt("id");
                            int contentType = jObj.optInt("contentType");
                            // contentType 1 to 5 each open a different detail screen with the id
                            // extra. For example, {"id":42,"contentType":3} opens
                            // CardCircleDetailActivity with id 42.
                            if (1 == contentType) {
                                Intent intent = new Intent(context, MyAuctioningBuyListDetailAct.class);
                                intent.putExtra("id", sysMsgPrimaryId);
                                startActivity(intent);
                            } else if (2 == contentType) {
                                Intent intent = new Intent(context, MyBargainingSaleDetailListAct2.class);
                                intent.putExtra("id", sysMsgPrimaryId);
                                startActivity(intent);
                            } else if (3 == contentType) {
                                Intent intent = new Intent(context, CardCircleDetailActivity.class);
                                intent.putExtra("id", sysMsgPrimaryId);
                                startActivity(intent);
                            } else if (4 == contentType) {
                                Intent intent = new Intent(context, CCShowCardDetailActivity.class);
                                intent.putExtra("id", sysMsgPrimaryId);
                                startActivity(intent);
                            } else if (5 == contentType) {
                                Intent intent = new Intent(context, MyBargainingBuyDetailListAct.class);
                                intent.putExtra("id", sysMsgPrimaryId);
                                startActivity(intent);
                            } else if (6 == contentType) {
                                // Type 6 carries no id and returns to MainActivity with which set
                                // to 6. The two flags clear the screens above an existing
                                // MainActivity and reuse it rather than creating another.
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("which", 6);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                        // Marks the message read through the IM client, then updates the local
                        // copy and redraws the list so the row changes at once.
                        changeMsgReadStatues(msg);
                        msg.getReceivedStatus().setRead();
                        allDataList.set(position, msg);
                        if (null != systemMsgDetailLvAdapter) {
                            systemMsgDetailLvAdapter.replaceAll(allDataList);
                        }
                    }
                } catch (Exception e) {
                    // Any other exception during the tap is only logged, and the steps after the
                    // point where it was thrown are skipped.
                    Log.e(TAG, e.getMessage());
                }
            }
        });

        right_operate_two_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only held messages are updated one by one here; the conversation-wide call below
                // clears the unread status of the whole system conversation.
                for (int i = 0; i < allDataList.size(); i++) {
                    Message msg = allDataList.get(i);
                    msg.getReceivedStatus().setRead();
                    allDataList.set(i, msg);
                    changeMsgReadStatues(msg);
                }
                if (null != systemMsgDetailLvAdapter) {
                    systemMsgDetailLvAdapter.replaceAll(allDataList);
                }
                RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM,
                        String.valueOf(1), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // Results of the unread clearing are logged only when
                                // myApplication reports debug, and nothing else depends on them.
                                if (myApplication.isDebug()) {
                                    Log.i(TAG, "消息状态已设置");
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                                if (myApplication.isDebug()) {
                                    Log.i(TAG, "消息状态设置失败！" + e);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 设置接收消息的状态
     */
    private void changeMsgReadStatues(Message message) {
        // Sets the read flag on the message's own status object and sends it to the IM client by
        // message id. The result is only logged, so a failed call still leaves the list showing
        // the message as read.
        try {
            int msgId = message.getMessageId();
            Message.ReceivedStatus receivedStatus = message.getReceivedStatus();
            receivedStatus.setRead();
            RongIMClient.getInstance().setMessageReceivedStatus(msgId, receivedStatus, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Log.i(TAG, "消息状态已设置");
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    Log.i(TAG, "消息状态设置失败！");
                }
            });
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the caller carries on.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 143 reloads the list as a pull-down refresh, emptying the held messages
            // first so the reload does not append after them.
            case 143:
                if (allDataList.size() > 0) {
                    allDataList.clear();
                }
                getData(true);
                break;
        }
    }
}
