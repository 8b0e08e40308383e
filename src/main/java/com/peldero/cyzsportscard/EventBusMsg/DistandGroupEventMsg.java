/*
 * Holds a mutable operation code and description, with REFRESH, value 1, as the only defined code.
 * It has the same shape as the album and group-apply refresh messages.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Description：解散 退出 公会 成功后消息传递 类
 */

public class DistandGroupEventMsg {
    public final static int REFRESH = 1;//刷新界面数据

    private int operateType;//操作类型
    private String desc;//描述

    public DistandGroupEventMsg(int operateType, String desc) {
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
