/*
 * Wraps an operation code and a list of NSysChildMessage items into one event object. DATA_TYPE
 * gives the value 1 for operate, but the constructor accepts any int.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.ArrayList;

/**
 * 系统消息子表事件消息
 */
public class NSysMsgChildEventMsg {

    /** 批量设置数据 */
    public static final int DATA_TYPE = 1;

    private int operate;
    private ArrayList<NSysChildMessage> messageList;

    /**
     * Stores the given list reference itself, not a copy, so later changes to that list show
     * through getMessageList, and a null list stays null.
     */
    public NSysMsgChildEventMsg(int operate, ArrayList<NSysChildMessage> messageList) {
        this.operate = operate;
        this.messageList = messageList;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public ArrayList<NSysChildMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(ArrayList<NSysChildMessage> messageList) {
        this.messageList = messageList;
    }
}
