package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NSysMsgTypeRvAdatper;
import com.peldero.cyzsportscard.enums.NSysMsgTypeEnums;
import com.peldero.cyzsportscard.module.model.NSysChildMessage;
import com.peldero.cyzsportscard.module.model.NSysMsgChildEventMsg;
import com.peldero.cyzsportscard.module.model.NSysMsgInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NSystemMsgListActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = NSystemMsgListActivity.class.getSimpleName();
    private Context context;
    private View   headerView;
    private RecyclerView recyclerview;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private ImageButton right_operate_ibtn;
    private LinearLayout nodata_ll;
    private SmartRefreshLayout refreshLayout;
    /**
     * 全部系统会话消息
     */
    private ArrayList<Message> allMsgDataList = new ArrayList<>();
    /**
     * 系统消息列表
     */
    private ArrayList<Message> allSystemList = new ArrayList<>();
    /**
     * 圈子消息列表
     */
    private ArrayList<Message> allCircleList = new ArrayList<>();
    /**
     * 交易对话列表
     */
    private ArrayList<Message> allTradeList = new ArrayList<>();
    /**
     * 订单对话列表
     */
    private ArrayList<Message> allOrderList = new ArrayList<>();
    /**
     * 商城消息列表
     */
    private ArrayList<Message> allShopMallList = new ArrayList<>();
    /**
     * 团购消息列表
     */
    private ArrayList<Message> allGroupPurchasedList = new ArrayList<>();
    /**
     * 消息类型
     */
    private NSysMsgTypeEnums[] AllMsgTypeEnumList = new NSysMsgTypeEnums[]{
            NSysMsgTypeEnums.SYSTEM,
            NSysMsgTypeEnums.TRADE,
            NSysMsgTypeEnums.ORDER,
            NSysMsgTypeEnums.SHOPPING_MALL,
            NSysMsgTypeEnums.CIRCLE,
            NSysMsgTypeEnums.GROUP_PURCHASED,
    };
    /**
     * 对话列表icon
     */
    private int[] allIconResIds = new int[]{
            R.mipmap.n_notify_sys_msg,
            R.mipmap.n_notify_trade_msg,
            R.mipmap.n_notify_order_msg,
            R.mipmap.n_notify_sm,
            R.mipmap.n_notify_circle_msg,
            R.mipmap.n_notify_g_purchased_msg
    };
    private String[] allTypeNameList;//  标签数组
    private TextView h_content_tv   , h_unread_count_tv;
    /**
     * 各类消息未读数
     */
    private int[] unReadCountArrays = new int[NSysMsgTypeEnums.values().length];
    private String[] currContentDescArrays = new String[NSysMsgTypeEnums.values().length];
    private long[] currSendTimeArrays = new long[NSysMsgTypeEnums.values().length];

    private NSysMsgTypeRvAdatper nSysMsgTypeRvAdatper;
    private List<NSysMsgInfo> allDataList = new ArrayList<>();
    private JsonParser jsonParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n_system_msg_list);
        this.context = this;
        jsonParser = new JsonParser();
        allTypeNameList = context.getResources().getStringArray(R.array.msg_types);
        initView();
        refreshLayout.autoRefresh();
    }

    private View initHeaderView() {
        View kl_header     = View.inflate(context, R.layout.n_item_rv_sys_msg_layout, null);
        TextView name_tv   = kl_header.findViewById(R.id.name_tv);
        ImageView icon_iv  = kl_header.findViewById(R.id.icon_iv);
        TextView time_tv   = kl_header.findViewById(R.id.time_tv);
        h_content_tv       = kl_header.findViewById(R.id.content_tv);
        h_unread_count_tv  = kl_header.findViewById(R.id.unread_count_tv);

        name_tv.setText(getString(R.string.kl_msg_name));
        h_unread_count_tv.setVisibility(View.GONE);
        time_tv.setVisibility(View.GONE);
        icon_iv.setImageResource(R.mipmap.n_sys_msg_kl);


        return kl_header;
    }

    private void initView() {
        headerView = initHeaderView();
        View footView = View.inflate(context, R.layout.footer_sys_msg_layout, null);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        right_operate_ibtn = (ImageButton) findViewById(R.id.right_operate_ibtn);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        nodata_ll = findViewById(R.id.nodata_ll);


        headerView.setVisibility(View.INVISIBLE);

        title_tv.setText(getString(R.string.n_sys_msg_title));
        right_operate_ibtn.setImageResource(R.mipmap.n_sys_msg_clear);
        right_operate_ibtn.setBackgroundResource(android.R.color.transparent);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        nSysMsgTypeRvAdatper = new NSysMsgTypeRvAdatper(R.layout.n_item_rv_sys_msg_layout, allDataList);
        nSysMsgTypeRvAdatper.addHeaderView(headerView);
        nSysMsgTypeRvAdatper.addFooterView(footView);
        recyclerview.setAdapter(nSysMsgTypeRvAdatper);

        setViewlistener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getUnreadMsgCount();
    }

    private void setViewlistener() {
        back_ibtn.setOnClickListener(this);
        right_operate_ibtn.setOnClickListener(this);

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                //点击头部会话入口
                startActivity(new Intent(context, KLConversationListActV3.class));
            }
        });

        if (nSysMsgTypeRvAdatper != null) {
            nSysMsgTypeRvAdatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    NSysMsgInfo info = allDataList.get(position);
                    if (info.getMessageList() != null) {
                        NSysMsgTypeEnums typeEnum = info.getMsgTypeEnum();
                        /**
                         * 跟新单个消息的状态
                         */
                        changeUnReadArrayValue(typeEnum);
                        info.setUnReadCount(0);

                        ArrayList<Message> list = getDataByMsgTypeEnum(info.getMsgTypeEnum());
                        changeMsgReadStatues(list);
                        if (adapter != null) {
                            adapter.replaceData(allDataList);
                        }
                        ArrayList<NSysChildMessage> arrayList = convertRCMessage(info);
                        EventBus.getDefault().postSticky(new NSysMsgChildEventMsg(1, arrayList));
                        Intent intent = new Intent(context, NSysMsgChildListActivity.class);
                        intent.putExtra("title", info.getTypeName());
                        startActivity(intent);
                    } else {
                        //传递数据
                        Intent intent = new Intent(context, NSysMsgChildListActivity.class);
                        intent.putExtra("title", info.getTypeName());
                        startActivity(intent);
                    }
                }
            });
        }
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getUnreadMsgCount();
                getData(true);
            }
        });
    }

    private ArrayList<NSysChildMessage> convertRCMessage(NSysMsgInfo info) {
        ArrayList<Message> rc_list = info.getMessageList();
        ArrayList<NSysChildMessage> n_list = new ArrayList<>();
        if(info != null && info.getMessageList() != null)
        {
            for(int i= 0; i<rc_list.size(); i++)
            {
                NSysChildMessage n_item = new NSysChildMessage();
                Message rcMessage = rc_list.get(i);
                if(rcMessage.getContent() instanceof TextMessage)
                {
                    TextMessage textMessage = (TextMessage) rcMessage.getContent();
                    String content = textMessage.getContent();
                    String extra = textMessage.getExtra();
                    try {
                        if (!TextUtils.isEmpty(extra)) {
                            if (isJsonObject(extra)) {
                                JSONObject jsonObject = new JSONObject(extra);
                                String title = jsonObject.optString("title");
                                int id = jsonObject.optInt("id");
                                int contentType = jsonObject.optInt("contentType");
                                n_item.setTitle(title);
                                n_item.setId(id);
                                n_item.setContentType(contentType);
                            } else {
                                n_item.setTitle(info.getTypeName());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    n_item.setContent(content);
                    n_item.setTime(rcMessage.getSentTime());
                    n_list.add(n_item);
                }
            }
        }
        return n_list;
    }

    /**
     * @param typeEnum 改变单个消息的状态
     */
    private void changeUnReadArrayValue(NSysMsgTypeEnums typeEnum) {
        int index = typeEnum.getValue();
        if (index > -1 && index < unReadCountArrays.length) {
            unReadCountArrays[index] = 0;
        }
    }

    private ArrayList<Message> getDataByMsgTypeEnum(NSysMsgTypeEnums typeEnum) {
        if (typeEnum == NSysMsgTypeEnums.SYSTEM) {
            return allSystemList;
        } else if (typeEnum == NSysMsgTypeEnums.TRADE) {
            return allTradeList;
        } else if (typeEnum == NSysMsgTypeEnums.ORDER) {
            return allOrderList;
        } else if (typeEnum == NSysMsgTypeEnums.CIRCLE) {
            return allCircleList;
        } else if (typeEnum == NSysMsgTypeEnums.SHOPPING_MALL) {
            return allShopMallList;
        } else if (typeEnum == NSysMsgTypeEnums.GROUP_PURCHASED) {
            return allGroupPurchasedList;
        }
        return null;
    }

    private void changeMsgReadStatues(ArrayList<Message> list) {
        if (list == null) return;
        try {
            for (int i = 0; i < list.size(); i++) {
                Message message = list.get(i);
                int messageId                     = message.getMessageId();
                Message.ReceivedStatus status     = message.getReceivedStatus();
                if (!status.isRead()) {
                    status.setRead();
                    RongIMClient.getInstance().setMessageReceivedStatus(messageId, status, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {

                            Log.i(TAG, "消息状态已设置");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            Log.i(TAG, "消息状态设置失败！");
                        }
                    });
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_ibtn) {
            finish();
        }else if (id == R.id.right_operate_ibtn) {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            //清除所有未读状态
            if (allMsgDataList.size() > 0) {
                clearAllUnReadMsgStatues();
            }
        }
    }

    private void clearAllUnReadMsgStatues() {
        for (int i = 0; i < allMsgDataList.size(); i++) {
            Message message = allMsgDataList.get(i);
            Message.ReceivedStatus status = message.getReceivedStatus();
            if (!status.isRead()) {
                changeMsgReadStatues(message);
                status.setRead();
                allMsgDataList.set(i, message);
            }
        }
        initListData(allMsgDataList);
        mergeData2List();
        if (nSysMsgTypeRvAdatper != null) {
            nSysMsgTypeRvAdatper.replaceData(allDataList);
        }
        ToastUtils.show(context, "已清除！");
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, String.valueOf(1), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (myApplication.isDebug()) {
                    Log.i(TAG, "消息状态已设置");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (myApplication.isDebug()) {
                    Log.i(TAG, "消息状态设置失败！"+ e);
                }
            }
        });
    }

    private void changeMsgReadStatues(Message message) {
        try {
            int messageId                         = message.getMessageId();
            final Message.ReceivedStatus status   = message.getReceivedStatus();
            status.setRead();
            RongIMClient.getInstance().setMessageReceivedStatus(messageId, status, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                    Log.i(TAG, "消息状态已设置");
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    Log.i(TAG, "消息状态设置失败！");
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    private void getData(boolean isPullDownRefresh) {
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.SYSTEM, String.valueOf(1), 1000, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                if (list != null && list.size() > 0) {
                    right_operate_ibtn.setVisibility(View.VISIBLE);
                    headerView.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.VISIBLE);
                    nodata_ll.setVisibility(View.GONE);
                    allDataList.clear();
                    allMsgDataList.clear();
                    allMsgDataList.addAll(list);
                    initListData(list);
                    mergeData2List();
                } else {
                    right_operate_ibtn.setVisibility(View.GONE);
                    headerView.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.VISIBLE);
                    nodata_ll.setVisibility(View.GONE);
                    mergeData2List();
                }
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Log.e(TAG, e + "");
                recyclerview.setVisibility(View.GONE);
                nodata_ll.setVisibility(View.VISIBLE);
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void resetUnReadCountArray() {
        for (int i = 0; i < unReadCountArrays.length; i++)
        {
            unReadCountArrays[i] = 0;
        }
    }

    private void initListData(List<Message> list) {
        if (list == null) return;
        try {
            resetUnReadCountArray();
            allSystemList.clear();
            allCircleList.clear();
            allTradeList.clear();
            allOrderList.clear();
            allShopMallList.clear();
            allGroupPurchasedList.clear();
            //初始化各分类消息列表
            for (int i = 0; i < list.size(); i++) {
                Message message                    = list.get(i);
                MessageContent messageContent      = message.getContent();
                Message.ReceivedStatus receivedStatus     = message.getReceivedStatus();
                if (messageContent != null && messageContent instanceof TextMessage) {
                    TextMessage        textMessage = (TextMessage) message.getContent();
                    String content                = textMessage.getContent();
                    String extra                   = textMessage.getExtra();
                    int contentType                = 0;
                    if (!TextUtils.isEmpty(extra)) {
                        if (isJsonObject(extra)) {
                            JSONObject jsonObject = new JSONObject(extra);
                            contentType = jsonObject.optInt("contentType");
                        }
                    }
                    NSysMsgTypeEnums type = getMsgType(contentType);
                    Log.i(TAG, "contentTye："+ contentType);
                    if (type == NSysMsgTypeEnums.SYSTEM) {
                        allSystemList.add(message);
                        if (!receivedStatus.isRead()) {
                            unReadCountArrays[0] += 1;
                        }
                    } else if (type == NSysMsgTypeEnums.TRADE) {
                        allTradeList.add(message);
                        if (!receivedStatus.isRead()) {
                            unReadCountArrays[1] += 1;
                        }
                    } else if (type == NSysMsgTypeEnums.ORDER) {
                        allOrderList.add(message);
                        if (!receivedStatus.isRead()) {
                            unReadCountArrays[2] += 1;
                        }
                    } else if (type == NSysMsgTypeEnums.SHOPPING_MALL) {
                        allShopMallList.add(message);
                        if (!receivedStatus.isRead()) {
                            unReadCountArrays[3]+= 1;
                        }
                    } else if (type == NSysMsgTypeEnums.CIRCLE) {
                        allCircleList.add(message);
                        if (!receivedStatus.isRead()) {
                            unReadCountArrays[4] += 1;
                        }
                    } else if (type == NSysMsgTypeEnums.GROUP_PURCHASED) {
                        allGroupPurchasedList.add(message);
                        if (!receivedStatus.isRead()) {
                            unReadCountArrays[5] += 1;
                        }
                    }
                }
            }
        }  catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
        }
    }

    private void mergeData2List() {
        if (allDataList.size() > 0) {
            allDataList.clear();
        }

        for (int i = 0; i < NSysMsgTypeEnums.values().length; i++)
        {
            Message message = null;
            NSysMsgInfo info = new NSysMsgInfo();

            info.setMsgTypeEnum(AllMsgTypeEnumList[i]);
            info.setUnReadCount(unReadCountArrays[i]);
            info.setIconResId(allIconResIds[i]);
            info.setTypeName(allTypeNameList[i]);

            if(i == 0)//系统消息
            {
                if(allSystemList.size() > 0)
                {
                    message = allSystemList.get(0);
                }
                info.setMessageList(allSystemList);
            }else if(i == 1)//交易对话消息
            {
                if(allTradeList.size() > 0)
                {
                    message = allTradeList.get(0);
                }
                info.setMessageList(allTradeList);
            }
            else if(i == 2)//订单对话消息
            {
                if(allOrderList.size() > 0)
                {
                    message = allOrderList.get(0);
                }
                info.setMessageList(allOrderList);
            }
            else if(i == 3)//商城消息
            {
                if(allShopMallList.size() > 0)
                {
                    message = allShopMallList.get(0);
                }
                info.setMessageList(allShopMallList);
            }
            else if(i == 4)//圈子消息
            {
                if(allCircleList.size() > 0)
                {
                    message = allCircleList.get(0);
                }
                info.setMessageList(allCircleList);
            }
            else if(i == 5)//团购消息
            {
                if(allGroupPurchasedList.size() > 0)
                {
                    message = allGroupPurchasedList.get(0);
                }
                info.setMessageList(allGroupPurchasedList);
            }

            if(message != null)
            {
                try {
                    MessageContent messageContent      = message.getContent();
                    Message.ReceivedStatus receivedStatus     = message.getReceivedStatus();
                    if (messageContent instanceof TextMessage) {
                        TextMessage        textMessage = (TextMessage) message.getContent();
                        String curr_content                = textMessage.getContent();
                        if(i == 0)
                        {
                            currContentDescArrays[0] = curr_content;
                            currSendTimeArrays[0] = message.getSentTime();
                        }
                        else if(i == 1)
                        {
                            currContentDescArrays[1]= curr_content;
                            currSendTimeArrays[1] = message.getSentTime();
                        }
                        else if(i == 2)
                        {
                            currContentDescArrays[2] = curr_content;
                            currSendTimeArrays[2] = message.getSentTime();
                        }
                        else if(i == 3)
                        {
                            currContentDescArrays[3] = curr_content;
                            currSendTimeArrays[3] = message.getSentTime();
                        }
                        else if(i == 4)
                        {
                            currContentDescArrays[4] = curr_content;
                            currSendTimeArrays[4] = message.getSentTime();
                        }
                        else if(i == 5)
                        {
                            currContentDescArrays[5] = curr_content;
                            currSendTimeArrays[5] = message.getSentTime();
                        }
                    }
                    info.setContent(currContentDescArrays[i]);
                    info.setTime(currSendTimeArrays[i]);
                }
                catch (Exception e)
                {
                    Log.e(TAG, e.getMessage());
                }
            }

            allDataList.add(info);
        }

        if (nSysMsgTypeRvAdatper != null) {
            nSysMsgTypeRvAdatper.replaceData(allDataList);
        }
    }

    /**
     * A plain-text extra, such as a title with a space or a comma, is no JSON object.
     */
    private boolean isJsonObject(String extra) {
        try {
            return jsonParser.parse(extra).isJsonObject();
        } catch (JsonParseException e) {
            return false;
        }
    }

    private NSysMsgTypeEnums getMsgType(int contentType) {
        /**
         * 系统默认
         */
        if (contentType == 0) {
            return NSysMsgTypeEnums.SYSTEM;
        }
        /**
         * 圈子点赞，圈子评论，圈子回复，
         */
        if (contentType == 3 || contentType == 4 || contentType == 6) {
            return NSysMsgTypeEnums.CIRCLE;
        }
        /**
         * 交易对话，
         */
        if (contentType == 1 || contentType == 2 || contentType == 5) {
            return NSysMsgTypeEnums.TRADE;
        }
        /**
         * 订单对话，
         */
        if (contentType == 7) {
            return NSysMsgTypeEnums.ORDER;
        }
        /**
         * 商城
         */
        if (contentType == 8) {
            return NSysMsgTypeEnums.SHOPPING_MALL;
        }
        /**
         * 拼团
         */
        if (contentType == 9) {
            return NSysMsgTypeEnums.GROUP_PURCHASED;
        }
        return NSysMsgTypeEnums.SYSTEM;
    }

    /**
     * 获取所有会话的未读消息数
     */
    private void getUnreadMsgCount() {
        Conversation.ConversationType[] list = new Conversation.ConversationType[]{
                Conversation.ConversationType.PRIVATE,
        };
        RongIMClient.getInstance().getUnreadCount(list, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (integer > 0) {
                    h_unread_count_tv.setVisibility(View.VISIBLE);
                    if (integer > 99) {
                        h_unread_count_tv.setText(getString(R.string.corner_max));
                    } else {
                        h_unread_count_tv.setText(String.valueOf(integer));
                    }
                } else {
                    h_unread_count_tv.setVisibility(View.INVISIBLE);
                }
                h_content_tv.setText(integer > 0 ? getString(R.string.kl_have_new_msg) : getString(R.string.kl_no_msg));
            }
            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Log.e(TAG, "获取未读消息数失败" + e);
            }
        });
    }

}
