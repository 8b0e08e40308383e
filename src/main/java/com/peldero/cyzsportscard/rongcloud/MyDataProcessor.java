/*
 * The chat kit passes each batch of conversations through filtered(); for every entry the target
 * id is looked up in RongUserInfoManager's cache, the group cache for GROUP and the user cache for
 * PRIVATE and SYSTEM. A found name replaces the title and a found portrait fills an empty portrait
 * URL. The list is changed in place and nothing is removed.
 */
package com.peldero.cyzsportscard.rongcloud;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import io.rong.imkit.config.DataProcessor;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * The conversation list shows private, group and system conversations, each titled with the
 * name (and avatar) of the user or group known to the user info cache, so that a list entry
 * reads as a name and not as an id.
 */
public class MyDataProcessor implements DataProcessor<Conversation> {

    /**
     * Only conversations of these three types are handed to this processor.
     */
    private static final Conversation.ConversationType[] SUPPORTED_TYPES = {
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP,
            Conversation.ConversationType.SYSTEM
    };

    @Override
    public Conversation.ConversationType[] supportedTypes() {
        return SUPPORTED_TYPES;
    }

    @Override
    public List<Conversation> filtered(List<Conversation> data) {
        // Null passes through unchanged rather than becoming an empty list.
        if (data == null) {
            return null;
        }
        RongUserInfoManager infoManager = RongUserInfoManager.getInstance();
        for (Conversation conversation : data) {
            String name = null;
            Uri portrait = null;
            // SYSTEM falls to the user branch, so a system conversation is titled only if its
            // target id is also in the user cache.
            if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                Group group = infoManager.getGroupInfo(conversation.getTargetId());
                if (group != null) {
                    name = group.getName();
                    portrait = group.getPortraitUri();
                }
            } else {
                UserInfo userInfo = infoManager.getUserInfo(conversation.getTargetId());
                if (userInfo != null) {
                    name = userInfo.getName();
                    portrait = userInfo.getPortraitUri();
                }
            }
            // A missing or empty name keeps whatever title the conversation had.
            if (!TextUtils.isEmpty(name)) {
                conversation.setConversationTitle(name);
            }
            // An existing portrait URL wins; the cached portrait only fills an empty one.
            if (portrait != null && TextUtils.isEmpty(conversation.getPortraitUrl())) {
                conversation.setPortraitUrl(portrait.toString());
            }
        }
        // Same list object, same order and length, with titles and portraits updated.
        return data;
    }
}
