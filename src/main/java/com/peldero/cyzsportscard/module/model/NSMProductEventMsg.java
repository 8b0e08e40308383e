/*
 * Carries one operation code, fixed at construction and only readable afterwards, so receivers
 * can't alter a message once it is sent.
 */
package com.peldero.cyzsportscard.module.model;

/**
 * Sent to the shopping-mall product lists: 1 pins the header, 2 lets it scroll away, 4 the
 * cart changed.
 */
public class NSMProductEventMsg {

    private int operateType;

    public NSMProductEventMsg(int operateType) {
        this.operateType = operateType;
    }

    public int getOperateType() {
        return operateType;
    }
}
