// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.RongIM), not served by this registry: the kit's
// entry point over the in-memory IM of io.rong.imlib.RongIMClient (see there), plus the kit's
// user/group info cache, click listener and conversation screen routing.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Locale;

public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();
    private static ConversationClickListener conversationClickListener;
    private boolean messageAttachedUserInfo;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** No service to reach: the app key and push switch are not used. */
    public static void init(Context context, String appKey, boolean enablePush) {
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    /**
     * The cache flag is ignored in this stub, unlike IMKit, whose user info manager takes it and
     * decides by it whether user info from the provider is kept in its cache.
     */
    public static void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider);
    }

    /**
     * The cache flag is ignored in this stub, unlike IMKit, whose user info manager takes it and
     * decides by it whether group info from the provider is kept in its cache.
     */
    public static void setGroupInfoProvider(UserDataProvider.GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public static void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.addOnReceiveMessageListener(listener);
    }

    /** Opens the activity registered with RouteUtils for conversations, with "ConversationType" and "targetId". */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, Bundle extras) {
        Class<? extends Activity> activity = RouteUtils.getActivity(RouteUtils.RongActivityType.ConversationActivity);
        if (context == null || activity == null) {
            Log.e(TAG, "no conversation activity registered");
            return;
        }
        Intent intent = new Intent(context, activity);
        intent.putExtra("ConversationType", type.name().toLowerCase(Locale.US));
        intent.putExtra("targetId", targetId);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, bundle);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        startConversation(context, Conversation.ConversationType.GROUP, targetId, bundle);
    }

    /** With true, each message sent carries the current user's info (when it has none). */
    public void setMessageAttachedUserInfo(boolean state) {
        messageAttachedUserInfo = state;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, IRongCallback.ISendMessageCallback callback) {
        UserInfo current = RongUserInfoManager.getInstance().getCurrentUserInfo();
        if (messageAttachedUserInfo && content != null && content.getUserInfo() == null && current != null) {
            content.setUserInfo(current);
        }
        RongIMClient.getInstance().sendMessage(type, targetId, content, pushContent, pushData, callback);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, senderUserId, receivedStatus, content, callback);
    }

    /** No server holds older messages: answers the history stored on this device, newest first. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count,
                                         RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, count, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setCurrentUserInfo(userInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().refreshGroupInfoCache(group);
    }

    public void setGroupMembersProvider(RongMentionManager.IGroupMembersProvider provider) {
        RongMentionManager.getInstance().setGroupMembersProvider(provider);
    }

    /** The kit shows unread counts on its own; this switch changes nothing here. */
    public void enableUnreadMessageIcon(boolean state) {
    }

    public void getBlacklistStatus(String userId, RongIMClient.ResultCallback<RongIMClient.BlacklistStatus> callback) {
        RongIMClient.getInstance().getBlacklistStatus(userId, callback);
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().addToBlacklist(userId, callback);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        callback.onSuccess(RongIMClient.getInstance().getNotificationStatus(type, targetId));
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }
}
