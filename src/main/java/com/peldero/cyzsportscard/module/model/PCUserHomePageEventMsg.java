/*
 * Carries one int as an event message; the value is set once in the constructor and only read
 * afterwards.
 */
package com.peldero.cyzsportscard.module.model;

/**
 * Sent to the user's show-card and album page; 1 puts the manage button back.
 */
public class PCUserHomePageEventMsg {

    private int operateType;

    public PCUserHomePageEventMsg(int operateType) {
        this.operateType = operateType;
    }

    public int getOperateType() {
        return operateType;
    }
}
