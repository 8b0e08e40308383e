/*
 * Holds a single operation code, fixed at construction, for the buyer's order list to branch on.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Sent to the buyer's order list; 2 a payment finished, so the list reloads.
 */
public class TradeBuyerPayEventMsg {

    private int operateType;

    public TradeBuyerPayEventMsg(int operateType) {
        this.operateType = operateType;
    }

    public int getOperateType() {
        return operateType;
    }
}
