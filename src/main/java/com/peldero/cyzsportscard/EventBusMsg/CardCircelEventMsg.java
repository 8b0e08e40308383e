/*
 * Holds an integer operation code and a description; the codes KABO_TAB and UPDATE_COUNT say what
 * to refresh. The message itself carries no count values, only the code and free text.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Description：卡圈EventBus消息Msg 实体类
 */

public class CardCircelEventMsg {
    public final static int KABO_TAB = 1;//刷新 卡圈 卡博tab
    public final static int UPDATE_COUNT = 2;//刷新 分享数,评论,点赞数 数量

    private int operateType;//操作类型
    private String desc;//描述

    public CardCircelEventMsg(int operateType, String desc) {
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
