/*
 * Shows the user's chat list through a RongIM conversation list fragment, with a title and a back
 * button. setViewListener registers a RongIM click listener. A click on a system-type message
 * opens SystemMsgListActivity and clears the unread state of the system conversation with target
 * id "1". Every other click returns false, so the kit's default handling runs.
 * getSystemMsgListData fetches the system conversations asynchronously and only logs them.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡聊的列表
 */

public class ConversationListActivity extends BaseFragmentAct {

    private final String TAG="ConversationListAct";

    private TextView title_tv;
    private ImageButton back_ibtn;

    private ConversationListFragment conversationListFragment;
    private List<Conversation> conversationList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        initView();
        setViewListener();
    }

    private void initView() {
        back_ibtn=findViewById(R.id.back_ibtn);
        title_tv=findViewById(R.id.title_tv);

        // The fragment is declared in the activity_message layout, so it is looked up by id rather
        // than created here.
        conversationListFragment = (ConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationlist);

        title_tv.setText(getString(R.string.my_card_talk));
    }

    /**
     * 获取当前用户的系统消息列表
     */
    private void getSystemMsgListData() {
        // The trailing argument limits the query to SYSTEM conversations, and the result arrives
        // later in a callback.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    // A null or empty list logs nothing.
                    if (conversations != null && conversations.size()>0){
                        for (int i=0;i<conversations.size();i++){
                              Log.i(TAG, conversations.toString());
                        }
                    }
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Failures are only logged, and nothing is shown to the user.
                    Log.e(TAG, errorCode+"");
                }
            }, Conversation.ConversationType.SYSTEM);
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // In each callback, returning true means the click was handled here, and returning false
        // leaves it to RongIM.
        RongIM.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                //当前会话类型
                if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
                    if (message!= null){
                        Intent mIntent = new Intent(context, SystemMsgListActivity.class);
                        startActivity(mIntent);

                        //清除消息的未读状态,第一个参数是消息类型，第二个参数是你传进去的id 传进来的什么，这里就传什么。
                        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "1", new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                Log.e(TAG,"消息状态清除");
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Log.e(TAG,"消息状态清除失败");
                            }
                        });

                    }
                    // Consuming the click stops the kit from also opening its own view for the
                    // system message.
                    return true;
                }

                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });
    }
}
