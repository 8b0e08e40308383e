/*
 * Bundles an operation type with the data for that operation. Each constructor fills a different
 * subset of fields, so a receiver should check operatType before reading the others.
 */
package com.peldero.cyzsportscard.module.model;

public class CCMyKaBoEventMsg {

    public static final int UPDATE_COMMENT_COUNT = 0x001; //评论数量相关
    public static final int UPDATE_BROWER_COUNT = 0x002; //浏览次数
    /**
     * Expected to be UPDATE_COMMENT_COUNT or UPDATE_BROWER_COUNT, though nothing here checks it.
     */
    private int operatType;
    private int currClickPosition;
    private String desc;
    private int commCount;

    /**
     * Position-only form: commCount stays 0 and desc stays null.
     */
    public CCMyKaBoEventMsg(int operatType, int currClickPosition) {
        this.operatType = operatType;
        this.currClickPosition = currClickPosition;
    }

    /**
     * Count form: currClickPosition stays 0, which can't be told apart from a real first position.
     */
    public CCMyKaBoEventMsg(int operatType, int commCount, String desc) {
        this.operatType = operatType;
        this.commCount = commCount;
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

    public int getCurrClickPosition() {
        return currClickPosition;
    }

    public void setCurrClickPosition(int currClickPosition) {
        this.currClickPosition = currClickPosition;
    }
}
