// Stand-in for RongCloud Push 5.x (io.rong.push.notification.PushNotificationMessage), not served
// by this registry: what a push notification is about.
package io.rong.push.notification;

import io.rong.push.RongPushClient;

/**
 * Holds only conversation type, target id and target name; RongCloud's class also carries the push
 * title, content and sender.
 */
public class PushNotificationMessage {
    private final RongPushClient.ConversationType conversationType;
    private final String targetId;
    private final String targetUserName;

    public PushNotificationMessage(RongPushClient.ConversationType conversationType, String targetId, String targetUserName) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.targetUserName = targetUserName;
    }

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    @Override
    public String toString() {
        return "PushNotificationMessage{" + conversationType + ", targetId=" + targetId + ", targetUserName=" + targetUserName + "}";
    }
}
