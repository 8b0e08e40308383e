/*
 * Carries one operation code through the event bus; it is fixed in the constructor, with no
 * setter.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Sent to MainActivity; 1 shows or hides the first-use guide.
 */
public class MainActEventBus {

    private int operateType;

    public MainActEventBus(int operateType) {
        this.operateType = operateType;
    }

    public int getOperateType() {
        return operateType;
    }
}
