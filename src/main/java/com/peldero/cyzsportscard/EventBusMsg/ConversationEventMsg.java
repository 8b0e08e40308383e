/*
 * Holds one update for the chat screen. operateType says which kind, and title goes with a rename.
 * Title is the only field with a setter, and other kinds may pass null for it.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Sent to the open chat: 1 the group's join requests changed, 2 the group was renamed (title
 * carries the new name), 3 the chat list needs a refresh.
 */
public class ConversationEventMsg {

    private int operateType;
    private String title;

    public ConversationEventMsg(int operateType, String title) {
        this.operateType = operateType;
        this.title = title;
    }

    public int getOperateType() {
        return operateType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
