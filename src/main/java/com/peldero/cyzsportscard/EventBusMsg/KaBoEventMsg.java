/*
 * Carries an operation code and a description, plus either a comment count or a list of selected
 * ids, depending on the constructor. Each constructor fills only its own payload. As a result,
 * commCount reads 0 when the list or two-argument constructor was used, and kaboIds reads null
 * unless the list constructor was used.
 */
package com.peldero.cyzsportscard.EventBusMsg;

import java.util.List;

/**
 * Description：卡博EventBus消息Msg 实体类
 */

public class KaBoEventMsg {
    public final static int UPDATE_COMMENT_COUNT = 1;//更新卡博页面评论数目
    public final static int REFRESH_LIST_NO_DIALOG = 2;//刷新列表
    public final static int REFRESH_LIST = 3;//刷新列表 带对话框
    public final static int DELETE_KABO_ITEM = 4;//删除KaboItem

    private int operatType;//操作类型
    private int commCount;//评论数目

    private List<String> kaboIds;//选中的 那些Kabo

    private String desc;//描述

    public KaBoEventMsg(int operatType, int commCount, String desc) {
        this.operatType = operatType;
        this.commCount = commCount;
        this.desc = desc;
    }

    /**
     * The id list is kept by reference, not copied, so later edits to it by the sender show
     * through to every receiver. commCount stays 0.
     */
    public KaBoEventMsg(int operatType, List<String> kaboIds, String desc) {
        this.operatType = operatType;
        this.kaboIds = kaboIds;
        this.desc = desc;
    }

    public KaBoEventMsg(int operatType, String desc) {
        this.operatType = operatType;
        this.desc = desc;
    }

    public int getOperatType() {
        return operatType;
    }

    public void setOperatType(int operatType) {
        this.operatType = operatType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCommCount() {
        return commCount;
    }

    public void setCommCount(int commCount) {
        this.commCount = commCount;
    }

    public List<String> getKaboIds() {
        return kaboIds;
    }

    public void setKaboIds(List<String> kaboIds) {
        this.kaboIds = kaboIds;
    }
}
