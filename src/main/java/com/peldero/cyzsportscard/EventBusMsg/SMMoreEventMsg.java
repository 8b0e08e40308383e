/*
 * Holds a single operation code, fixed at construction, telling the "more" screen how its header
 * behaves.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Sent to the shopping-mall "more" screen: 1 pins its header, 2 lets it scroll away.
 */
public class SMMoreEventMsg {

    private int operateType;

    public SMMoreEventMsg(int operateType) {
        this.operateType = operateType;
    }

    public int getOperateType() {
        return operateType;
    }
}
