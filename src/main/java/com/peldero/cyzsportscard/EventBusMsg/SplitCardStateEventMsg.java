/*
 * Holds an operation code, REFRESH_STATUE or ALREADY_UPLOAD_REPORT, and an int ptStatue, with a
 * getter and setter for each.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * 拆卡记录状态
 */

public class SplitCardStateEventMsg {

    public static final int REFRESH_STATUE = 1;

    public static final int ALREADY_UPLOAD_REPORT = 2;

    private int operateType;

    private int ptStatue;

    /**
     * Leaves ptStatue at its default of 0; the two-argument constructor sets it as well.
     */
    public SplitCardStateEventMsg(int operateType){
        this.operateType = operateType;
    }

    public SplitCardStateEventMsg(int operateType,int ptStatue){
        this.operateType = operateType;
        this.ptStatue = ptStatue;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getPtStatue() {
        return ptStatue;
    }

    public void setPtStatue(int ptStatue) {
        this.ptStatue = ptStatue;
    }
}
