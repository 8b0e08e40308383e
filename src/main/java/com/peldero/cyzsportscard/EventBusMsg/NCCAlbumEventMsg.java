/*
 * Carries a count update for the item at a given position, with an optional like-state field; the
 * operation code says which count it is. The two constructors differ only in whether isThumpUp is
 * set, and otherwise it stays 0.
 */
package com.peldero.cyzsportscard.EventBusMsg;

public class NCCAlbumEventMsg {

    public static int COMMENT_COUNT_REFRESH=1;//评论数量刷新
    public static int ZAN_COUNT_REFRESH=2;//赞数量刷新

    private int operateType;//操作类型
    private int currPosition;//当前项的位置
    /**
     * One field serves both codes: with COMMENT_COUNT_REFRESH it holds the comment count, and with
     * ZAN_COUNT_REFRESH it holds the like count.
     */
    private int count;
    private int isThumpUp;//是否点赞过

    public NCCAlbumEventMsg(int operateType, int currPosition, int count) {
        this.operateType = operateType;
        this.currPosition = currPosition;
        this.count = count;
    }

    public NCCAlbumEventMsg(int operateType, int currPosition, int count, int isThumpUp) {
        this.operateType = operateType;
        this.currPosition = currPosition;
        this.count = count;
        this.isThumpUp = isThumpUp;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getCurrPosition() {
        return currPosition;
    }

    public void setCurrPosition(int currPosition) {
        this.currPosition = currPosition;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsThumpUp() {
        return isThumpUp;
    }

    public void setIsThumpUp(int isThumpUp) {
        this.isThumpUp = isThumpUp;
    }
}
