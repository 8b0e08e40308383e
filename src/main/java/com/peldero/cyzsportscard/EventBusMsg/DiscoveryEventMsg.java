/*
 * Holds an operation code and a description. The three codes choose whether a receiver reloads the
 * header data, the list data or everything, and both values stay replaceable through setters.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Description：发现模块 EventBus消息类型
 */

public class DiscoveryEventMsg {
    public final static int REFRESH_HEAD_DATA = 1;//刷新 头部数据
    public final static int REFRESH_LIST_DATA = 2;//刷新列表数据
    public final static int REFRESH_ALL_DATA = 3;//刷新 全部数据

    private int operateType;//操作类型
    private String desc;//描述

    public DiscoveryEventMsg(int operateType, String desc) {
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
