// Stand-in for RongCloud IMLib 5.x (io.rong.imlib.RongIMClient), not served by this registry.
// The RongCloud service can't be had here, so this is an in-memory IM on this device: connect
// answers the token's user (the token up to its first '@', or the whole token) and keeps it as
// the current user; messages sent or inserted are stored with ids and times; conversation list,
// history, unread counts, notification settings and the blacklist are computed from what is
// stored. Nothing reaches a server, and nothing survives the process. Callbacks run on the
// calling thread.
package io.rong.imlib;

import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        NOT_CONNECTED(30001, "not connected"),
        PARAMETER_ERROR(33003, "parameter error"),
        MESSAGE_NOT_FOUND(33004, "message not found");

        public final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, UNCONNECTED, SIGN_OUT
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode e);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** Called for each message that arrives on this device; left is how many still follow. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final List<Message> messages = new ArrayList<>();
    private final Set<String> shownConversations = new LinkedHashSet<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private final Set<String> blacklist = new HashSet<>();
    private final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String currentUserId;
    private int nextMessageId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            if (type.getAnnotation(MessageTag.class) == null) {
                throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
            }
        }
    }

    /** The user id the token stands for: the text before its first '@', or the whole token. */
    public void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token) || token.startsWith("@")) {
            if (callback != null) {
                callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            }
            return;
        }
        int at = token.indexOf('@');
        currentUserId = at < 0 ? token : token.substring(0, at);
        if (callback != null) {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onSuccess(currentUserId);
        }
    }

    public void disconnect() {
        if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
        }
    }

    public void logout() {
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        INSTANCE.receiveListeners.add(listener);
    }

    /** Stand-in plumbing: the kit's lists and unread observers hear of every stored change. */
    public void addOnChangedListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeOnChangedListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        changed();
    }

    /** Also told by the kit's user/group info cache, so the lists show a name once the app gives it. */
    public void changed() {
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }

    private static boolean isPersisted(MessageContent content) {
        return (flagOf(content) & MessageTag.ISPERSISTED) != 0;
    }

    private static boolean isCounted(MessageContent content) {
        return (flagOf(content) & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
    }

    private Message store(Conversation.ConversationType type, String targetId, String senderId,
                          Message.MessageDirection direction, Message.ReceivedStatus receivedStatus,
                          MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        message.setObjectName(tag == null ? null : tag.value());
        message.setSenderUserId(senderId);
        message.setMessageDirection(direction);
        message.setReceivedStatus(receivedStatus == null ? new Message.ReceivedStatus(0) : receivedStatus);
        long now = System.currentTimeMillis();
        message.setSentTime(now);
        message.setReceivedTime(now);
        message.setExtra(content.getExtra());
        if (isPersisted(content)) {
            message.setMessageId(nextMessageId++);
            messages.add(message);
            shownConversations.add(key(type, targetId));
        } else {
            message.setMessageId(-1);
        }
        return message;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (type == null || TextUtils.isEmpty(targetId) || content == null) {
            if (callback != null) {
                callback.onError(null, ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        Message message = store(type, targetId, currentUserId, Message.MessageDirection.SEND,
                new Message.ReceivedStatus(1), content);
        if (callback != null) {
            callback.onAttached(message);
        }
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            message.setSentStatus(Message.SentStatus.FAILED);
            changed();
            if (callback != null) {
                callback.onError(message, ErrorCode.NOT_CONNECTED);
            }
            return;
        }
        message.setSentStatus(Message.SentStatus.SENT);
        changed();
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /** Stores a message as received from senderId, and tells the receive listeners. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      ResultCallback<Message> callback) {
        if (type == null || TextUtils.isEmpty(targetId) || content == null) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        Message message = store(type, targetId, senderId, Message.MessageDirection.RECEIVE, receivedStatus, content);
        message.setSentStatus(Message.SentStatus.SENT);
        for (OnReceiveMessageWrapperListener listener : receiveListeners) {
            listener.onReceived(message, 0, false, false);
        }
        changed();
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    private List<Message> messagesOf(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.getConversationType() == type && TextUtils.equals(message.getTargetId(), targetId)) {
                result.add(message);
            }
        }
        return result;
    }

    private static boolean isUnread(Message message) {
        return message.getMessageDirection() == Message.MessageDirection.RECEIVE
                && isCounted(message.getContent()) && !message.getReceivedStatus().isRead();
    }

    /** Unread messages of the given types (all types when none are given). */
    public int getTotalUnreadCount(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        int count = 0;
        for (Message message : messages) {
            if ((wanted.isEmpty() || wanted.contains(message.getConversationType())) && isUnread(message)) {
                count++;
            }
        }
        return count;
    }

    public void getUnreadCount(Conversation.ConversationType[] types, ResultCallback<Integer> callback) {
        callback.onSuccess(getTotalUnreadCount(types));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        for (Message message : messagesOf(type, targetId)) {
            message.getReceivedStatus().setRead();
        }
        changed();
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus, ResultCallback<Boolean> callback) {
        Message message = findMessage(messageId);
        if (message == null) {
            if (callback != null) {
                callback.onError(ErrorCode.MESSAGE_NOT_FOUND);
            }
            return;
        }
        message.setReceivedStatus(new Message.ReceivedStatus(receivedStatus.getFlag()));
        changed();
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    private Message findMessage(int messageId) {
        for (Message message : messages) {
            if (message.getMessageId() == messageId) {
                return message;
            }
        }
        return null;
    }

    public void getMessage(int messageId, ResultCallback<Message> callback) {
        Message message = findMessage(messageId);
        if (message == null) {
            callback.onError(ErrorCode.MESSAGE_NOT_FOUND);
        } else {
            callback.onSuccess(message);
        }
    }

    /** Newest first: up to count messages older than oldestMessageId (-1 or 0: from the newest). */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> callback) {
        List<Message> all = messagesOf(type, targetId);
        Collections.reverse(all);
        List<Message> result = new ArrayList<>();
        for (Message message : all) {
            if (result.size() >= count) {
                break;
            }
            if (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId) {
                result.add(message);
            }
        }
        callback.onSuccess(result);
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        getHistoryMessages(type, targetId, -1, count, callback);
    }

    /** Removes the conversation's messages; the conversation itself stays in the list. */
    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        messages.removeAll(messagesOf(type, targetId));
        changed();
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** Takes the conversation off the list; its messages stay and a new one brings it back. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = shownConversations.remove(key(type, targetId));
        changed();
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }

    /** The listed conversations of the given types (all when none), the latest activity first. */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = Arrays.asList(types);
        List<Conversation> result = new ArrayList<>();
        for (String shown : shownConversations) {
            int slash = shown.indexOf('/');
            Conversation.ConversationType type = Conversation.ConversationType.valueOf(shown.substring(0, slash));
            if (!wanted.isEmpty() && !wanted.contains(type)) {
                continue;
            }
            String targetId = shown.substring(slash + 1);
            Conversation conversation = new Conversation(type, targetId);
            int unread = 0;
            for (Message message : messagesOf(type, targetId)) {
                conversation.setLatestMessage(message);
                if (isUnread(message)) {
                    unread++;
                }
            }
            conversation.setUnreadMessageCount(unread);
            conversation.setNotificationStatus(getNotificationStatus(type, targetId));
            result.add(conversation);
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return result;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        callback.onSuccess(getConversationList(types));
    }

    public Conversation.ConversationNotificationStatus getNotificationStatus(Conversation.ConversationType type, String targetId) {
        Conversation.ConversationNotificationStatus value = notificationStatus.get(key(type, targetId));
        return value == null ? Conversation.ConversationNotificationStatus.NOTIFY : value;
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus value,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        notificationStatus.put(key(type, targetId), value);
        changed();
        if (callback != null) {
            callback.onSuccess(value);
        }
    }

    /** Checks the daily quiet period (start "HH:mm:ss", length in minutes); no notification is shown here anyway. */
    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        if (TextUtils.isEmpty(startTime) || spanMinutes <= 0 || spanMinutes >= 1440) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        blacklist.add(userId);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        blacklist.remove(userId);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        callback.onSuccess(blacklist.contains(userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
    }
}
