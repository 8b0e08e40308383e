/*
 * Holds a single operation code, set once in the constructor, for the event-bus subscriber to
 * branch on.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Sent to MainActivity; 1 starts the third-party SDKs.
 */
public class NInitThirdConfigEventMsg {

    private int operateType;

    public NInitThirdConfigEventMsg(int operateType) {
        this.operateType = operateType;
    }

    public int getOperateType() {
        return operateType;
    }
}
