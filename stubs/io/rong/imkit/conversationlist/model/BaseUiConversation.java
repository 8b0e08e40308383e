// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.conversationlist.model.BaseUiConversation), not
// served by this registry: one row of the conversation list. mCore is the stored conversation,
// with its title and portrait filled from the kit's user/group info.
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.text.TextUtils;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.InformationNotificationMessage;

public class BaseUiConversation {
    public Conversation mCore;
    public CharSequence mConversationContent;

    public BaseUiConversation(Context context, Conversation conversation) {
        mCore = conversation;
        String targetId = conversation.getTargetId();
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            if (group != null) {
                conversation.setConversationTitle(group.getName());
                conversation.setPortraitUrl(group.getPortraitUri() == null ? null : group.getPortraitUri().toString());
            }
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
            if (user != null) {
                conversation.setConversationTitle(user.getName());
                conversation.setPortraitUrl(user.getPortraitUri() == null ? null : user.getPortraitUri().toString());
            }
        }
        if (TextUtils.isEmpty(conversation.getConversationTitle())) {
            conversation.setConversationTitle(targetId);
        }
        mConversationContent = summaryOf(context, conversation.getLatestMessage());
    }

    /** The latest message as the list shows it, through the message's item provider. */
    private static CharSequence summaryOf(Context context, MessageContent content) {
        if (content == null) {
            return "";
        }
        for (BaseMessageItemProvider<?> provider : RongConfigCenter.conversationConfig().getMessageProviders()) {
            CharSequence summary = provider.getSummary(context, content);
            if (summary != null) {
                return summary;
            }
        }
        if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        }
        if (content instanceof GroupNotificationMessage) {
            return ((GroupNotificationMessage) content).getMessage();
        }
        return "";
    }
}
