/*
 * Carries one of three updates, chosen by operation code: a new album privacy state, a comment
 * count refresh, or new comment and reply totals for the item at a clicked position. Each
 * constructor fills a different subset of fields and leaves the rest at 0. The code therefore
 * decides which getters hold meaningful values.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Description：相册模块：相片/照片管理界面--EventBus实体参数
 */
public class NPhotosManagerEventMsg {
    public final static int ALBUM_PRIVACY_TYPE = 1;//更新 相册隐私状态
    public final static int ALBUM_COMMENT_COUNT_TYPE = 2;//刷新 相册评论数量
    public final static int ALBUM_COMMENT_AND_REPLY_COUNT_TYPE = 3;//刷新 相册评论数量 回复数量

    private int operateType;//刷新类型
    private int albumPrivacy;//相册 隐私状态
    private int commentCount;//评论数量
    private int replyCount;//回复数量
    private int currClickedItemPosition;//当前位置

    /**
     * Sets only the code and leaves every payload field at 0.
     */
    public NPhotosManagerEventMsg(int operateType) {
        this.operateType = operateType;
    }

    public NPhotosManagerEventMsg(int operateType, int albumPrivacy) {
        this.operateType = operateType;
        this.albumPrivacy = albumPrivacy;
    }

    /**
     * Takes the two counts before the position. Swapping commentCount and replyCount still
     * compiles, since all three parameters are int.
     */
    public NPhotosManagerEventMsg(int operateType, int commentCount, int replyCount, int currClickedItemPosition) {
        this.operateType = operateType;
        this.commentCount = commentCount;
        this.replyCount = replyCount;
        this.currClickedItemPosition = currClickedItemPosition;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getAlbumPrivacy() {
        return albumPrivacy;
    }

    public void setAlbumPrivacy(int albumPrivacy) {
        this.albumPrivacy = albumPrivacy;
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
