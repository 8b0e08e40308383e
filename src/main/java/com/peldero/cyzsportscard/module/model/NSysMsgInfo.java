/*
 * Mutable summary of one message category: a display name, the latest content, an icon resource
 * id, the category enum, a time, an unread count and the list of IM messages behind it. Fields are
 * only stored and returned, with no value derived from another.
 */
package com.peldero.cyzsportscard.module.model;

import com.peldero.cyzsportscard.enums.NSysMsgTypeEnums;
import io.rong.imlib.model.Message;
import java.util.ArrayList;

public class NSysMsgInfo {

    private String typeName;
    private String content;
    private int iconResId;
    /**
     * The getter and setter pass this list reference through, so changes made on either side show
     * up in this object too.
     */
    private ArrayList<Message> messageList;
    private NSysMsgTypeEnums msgTypeEnum;
    private long time;
    /**
     * Stored apart from messageList, so it is not recomputed when that list changes.
     */
    private int unReadCount;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public ArrayList<Message> getMessageList() {
        return messageList;
    }

    public void setMessageList(ArrayList<Message> messageList) {
        this.messageList = messageList;
    }

    public NSysMsgTypeEnums getMsgTypeEnum() {
        return msgTypeEnum;
    }

    public void setMsgTypeEnum(NSysMsgTypeEnums msgTypeEnum) {
        this.msgTypeEnum = msgTypeEnum;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
