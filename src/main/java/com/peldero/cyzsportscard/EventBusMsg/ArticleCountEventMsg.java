/*
 * Carries an operation code, a share count, a see count and a description, with the code telling a
 * receiver which of the two counters to refresh.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Description：表帖（文章）分享数 的实体类（分享数、被查看数）
 */

public class ArticleCountEventMsg {

    public final static int REFRESH_SHARE_COUNT = 1;//刷新分享数量
    public final static int REFRESH_SEE_COUNT = 2;//刷新被查看数
    public final static int REFRESH_SHARE_SEE_COUNT = 3;//刷新 分享数 被查看数

    private int operateType;//操作类型
    private int shareCount;//分享次数
    private int seeCount;//被查看次数
    private String desc;//描述

    /**
     * Sets only the share count, so seeCount stays 0 until setSeeCount is called. A sender using
     * REFRESH_SEE_COUNT or REFRESH_SHARE_SEE_COUNT has to call that setter before the message is
     * read, or receivers see 0.
     */
    public ArticleCountEventMsg(int operateType, int shareCount, String desc) {
        this.operateType = operateType;
        this.shareCount = shareCount;
        this.desc = desc;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getSeeCount() {
        return seeCount;
    }

    public void setSeeCount(int seeCount) {
        this.seeCount = seeCount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
