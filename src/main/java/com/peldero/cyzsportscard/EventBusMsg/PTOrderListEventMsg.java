/*
 * Holds a single operation code, fixed at construction, for the order list to branch on.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Sent to the group-buy order list; 2 the opened order was deleted.
 */
public class PTOrderListEventMsg {

    private int operateType;

    public PTOrderListEventMsg(int operateType) {
        this.operateType = operateType;
    }

    public int getOperateType() {
        return operateType;
    }
}
