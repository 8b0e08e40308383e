/*
 * Watches incoming Rong IM messages and, for group conversations only, refreshes RongIM's cached
 * name and avatar for a group. A CommandMessage named UpdateGroupInfo supplies id, name and
 * headPic in its JSON data; a GroupNotificationMessage with operation Rename supplies
 * targetGroupName and headPic, taking the group id from the message's target id. Any exception is
 * caught and printed, and onReceived returns false on every path.
 */
package com.peldero.cyzsportscard.receiver;

import android.net.Uri;
import android.text.TextUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.GroupNotificationMessage;

import org.json.JSONObject;

public class MyReceiveMessageListener extends RongIMClient.OnReceiveMessageWrapperListener {

    @Override
    public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
        try {
            if (message != null && message.getContent() != null) {
                MessageContent messageContent = message.getContent();

                // Messages from private or other conversation types are ignored entirely.
                if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                    if (messageContent instanceof CommandMessage) {
                        CommandMessage notification = (CommandMessage) messageContent;
                        String operation = notification.getName();
                        if (!TextUtils.isEmpty(operation) && "UpdateGroupInfo".equals(operation)) {
                            //更新群信息
                            String jsonData = notification.getData();
                            // An empty data string is skipped here, so no JSONObject is built and
                            // nothing is refreshed.
                            if (!TextUtils.isEmpty(jsonData)) {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                // optInt and optString return 0 and an empty string for missing
                                // keys, so JSON without an id refreshes group "0", and a missing
                                // headPic gives Uri.parse an empty string.
                                int groupId = jsonObject.optInt("id");
                                String groupName = jsonObject.optString("name");
                                String headPic = jsonObject.optString("headPic");
                                // Group ids are strings, so the int is turned into one; id 42
                                // becomes "42".
                                Group groupInfo = new Group("" + groupId, groupName, Uri.parse(headPic));
                                RongIM.getInstance().refreshGroupInfoCache(groupInfo);
                            }
                        }
                    } else if (messageContent instanceof GroupNotificationMessage) {

                        GroupNotificationMessage groupMessage = (GroupNotificationMessage) messageContent;
                        String operation = groupMessage.getOperation();
                        if ("Rename".equals(operation)) {
                            String data = groupMessage.getData();

                            // A null or empty data string makes this constructor throw; the outer
                            // catch absorbs it and no refresh happens.
                            JSONObject notification = new JSONObject(data);
                            String headPic = notification.optString("headPic");
                            String newGroupName = notification.optString("targetGroupName");

                            // Here the group id comes from the message's target id, not from the
                            // JSON payload.
                            String id = message.getTargetId();
                            Group groupInfo = new Group(String.valueOf(id), newGroupName, Uri.parse(headPic));
                            RongIM.getInstance().refreshGroupInfoCache(groupInfo);
                        }


                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
