/*
 * One reply to a comment: the sender's id, name and picture, the recipient's id and name, the
 * text, an optional image, the creation time and the circleCommId it belongs to. It is
 * Serializable, and all its fields are Strings or ints, so an instance can be written with Java
 * serialization.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;

public class CommentReplyInfo implements Serializable {

    private String fromUsername;
    private int circleCommId;
    private int fromUserId;
    private int id;
    private int toUserId;
    private String comment;
    private String createTime;
    private String fromUserPic;
    private String toUsername;
    private String commentImage;
    /**
     * isHaveImage is a String, not a boolean, and is never compared with commentImage here, so
     * callers decide how to read it.
     */
    private String isHaveImage;

    public String getFromUsername() {
        return fromUsername;
    }

    public int getCircleCommId() {
        return circleCommId;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public int getId() {
        return id;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFromUserPic() {
        return fromUserPic;
    }

    public String getToUsername() {
        return toUsername;
    }

    public String getCommentImage() {
        return commentImage;
    }

    public String getIsHaveImage() {
        return isHaveImage;
    }
}
