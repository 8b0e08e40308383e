/*
 * Pairs an int operation code with a description string; the only constructor sets both, and
 * setters can replace them.
 */
package com.peldero.cyzsportscard.EventBusMsg;

public class PCMyJifenEventMsg {

    /**
     * This is the sole operation code defined for operateType.
     */
    public static final int REFRESH_POINT = 1;

    private int operateType;
    private String desc;

    public PCMyJifenEventMsg(int operateType,String desc){
        this.operateType = operateType;
        this.desc = desc;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
