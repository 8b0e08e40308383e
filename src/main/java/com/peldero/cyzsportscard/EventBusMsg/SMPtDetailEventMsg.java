/*
 * Holds a single operation code, fixed at construction, for the detail screen to branch on.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Sent to the group-buy detail screen; 1 reloads it after an order changed.
 */
public class SMPtDetailEventMsg {

    private int operateType;

    public SMPtDetailEventMsg(int operateType) {
        this.operateType = operateType;
    }

    public int getOperateType() {
        return operateType;
    }
}
