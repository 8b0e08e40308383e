/*
 * Carries a comment-writing action: an operation code and comment text, plus a target id, a target
 * user id and an optional picture path when commenting or replying. Its constants, fields and
 * constructor chain match AlbumWriteCommEventMsg field for field. Fields that a constructor skips
 * keep zero or null.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Description：写评论界面--EventBus实体参数
 */
public class KaBoWriteCommEventMsg {
    //更新输入框内容
    public final static int UPDATE_INPUT_CONTENT = 1;
    //给视频评论
    public final static int COMM_VIDEO = 2;
    //回复评价用户
    public final static int REPLY_COMM_USER = 3;

    private int operateType;//操作类型
    private String content;//写评论内容

    //照片
    private String picPath;

    /**
     * 参数说明:
     * 1.videoIdOrCommId:视频id或 评论id
     * 2.toUserId:目标用户id
     */
    private int videoIdOrCommId;
    private int toUserId;


    /**
     * Content-only constructor for updates such as UPDATE_INPUT_CONTENT; videoIdOrCommId and
     * toUserId stay 0 and picPath stays null.
     */
    public KaBoWriteCommEventMsg(int operateType, String content) {
        this.operateType = operateType;
        this.content = content;
    }

    public KaBoWriteCommEventMsg(int operateType, int videoIdOrCommId, int toUserId, String content) {
        this.operateType = operateType;
        this.videoIdOrCommId = videoIdOrCommId;
        this.toUserId = toUserId;
        this.content = content;
    }

    public KaBoWriteCommEventMsg(int operateType, int videoIdOrCommId, int toUserId,
                                 String content, String picPath) {
        // Reuses the four-argument constructor, then sets picPath, which that constructor leaves
        // null.
        this(operateType, videoIdOrCommId, toUserId, content);
        this.picPath = picPath;
    }


    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getVideoIdOrCommId() {
        return videoIdOrCommId;
    }

    public void setVideoIdOrCommId(int videoIdOrCommId) {
        this.videoIdOrCommId = videoIdOrCommId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
