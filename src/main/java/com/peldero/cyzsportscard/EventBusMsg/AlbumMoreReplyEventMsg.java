/*
 * Carries new comment and reply totals for the list item at a clicked position, tagged with an
 * operation code whose only defined value asks for both counts to be refreshed. The single
 * constructor sets every field, and each field can later be overwritten through its setter.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Description：相册 更多回复界面--EventBus实体参数
 */
public class AlbumMoreReplyEventMsg {
    //刷新 相册评论数量 回复数量
    public final static int ALBUM_COMMENT_AND_REPLY_COUNT_TYPE = 1;

    private int operateType;//刷新类型
    private int commentCount;//评论数量
    private int replyCount;//回复数量
    /**
     * Index of the item whose counts changed. Nothing here checks it against any list bounds, so a
     * receiver should validate it before indexing.
     */
    private int currClickedItemPosition;//当前位置

    public AlbumMoreReplyEventMsg(int operateType, int commentCount, int replyCount, int currClickedItemPosition) {
        this.operateType = operateType;
        this.commentCount = commentCount;
        this.replyCount = replyCount;
        this.currClickedItemPosition = currClickedItemPosition;
    }

    public int getCurrClickedItemPosition() {
        return currClickedItemPosition;
    }

    public void setCurrClickedItemPosition(int currClickedItemPosition) {
        this.currClickedItemPosition = currClickedItemPosition;
    }


    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
