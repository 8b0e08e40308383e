/*
 * Holds a mutable pair of an integer operation code and a free-text description. REFRESH, value 1,
 * is the only code defined, and both values can be replaced through setters after construction.
 */
package com.peldero.cyzsportscard.EventBusMsg;

public class AlbumEventMsg {
    public final static int REFRESH = 1;//刷新界面数据

    private int operateType;//操作类型
    private String desc;//描述

    public AlbumEventMsg(int operateType, String desc) {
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
