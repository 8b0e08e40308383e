/*
 * Holds an operation code and a description. REFRESH_POINT is the only code defined, so the
 * message signals that point data should be reloaded; it does not carry the new point value.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Description：积分商城--EventBus实体类
 */

public class JFShopEventMsg {
    public final static int REFRESH_POINT = 1;//刷新积分数据

    private int operateType;//操作类型
    private String desc;//描述

    public JFShopEventMsg(int operateType, String desc) {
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
