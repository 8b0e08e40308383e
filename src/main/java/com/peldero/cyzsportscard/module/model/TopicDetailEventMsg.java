/*
 * Carries one operation code from a sender to the topic detail screen. The value is fixed at
 * construction and read back with getOperateType.
 */
package com.peldero.cyzsportscard.module.model;

/**
 * Sent to the topic detail screen: 1 pins its header, 2 lets it scroll away.
 */
public class TopicDetailEventMsg {

    /**
     * No setter exists, so after construction the value cannot change from outside; codes other
     * than 1 and 2 are still accepted.
     */
    private int operateType;

    public TopicDetailEventMsg(int operateType) {
        this.operateType = operateType;
    }

    public int getOperateType() {
        return operateType;
    }
}
