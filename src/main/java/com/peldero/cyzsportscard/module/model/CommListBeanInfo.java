/*
 * Models one comment together with its replies, as read from JSON by Gson. Several fields accept
 * two key spellings, so the same class can take a payload keyed with circle names or with album
 * names. Flags are kept as int 0/1 values rather than booleans, and list holds the nested reply
 * objects.
 */
package com.peldero.cyzsportscard.module.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommListBeanInfo implements Serializable {
    private String createTime;
    private String updateTime;
    private int id;
    /**
     * On deserialization Gson takes either circleId or albumId, and on serialization it writes
     * circleId. If a payload held both keys, the one read last would win.
     */
    @SerializedName(value = "circleId", alternate = "albumId")
    private int circleId;
    @SerializedName(value = "circleComm", alternate = "albumComment")
    private String circleComm;
    @SerializedName(value = "commUserId", alternate = "commentUserId")
    private int commUserId;
    private int toUserId;
    private int isDel;
    /**
     * The two accepted keys, username and userName, differ only in capitalisation. Gson matches
     * keys case-sensitively, so both are listed.
     */
    @SerializedName(value = "username", alternate = "userName")
    private String username;
    private int level;
    private int likeCount;
    private int isThumpUp;//是否点赞：0-未点赞;1-点赞
    /**
     * Reads replyCount or replyCountSum. The value is taken from the payload as is, and nothing
     * here keeps it equal to list.size().
     */
    @SerializedName(value = "replyCount", alternate = "replyCountSum")
    private int replyCount;//评论回复条数
    /**
     * isHaveImage is a String flag while most other flags are int, so compare it with equals
     * rather than ==.
     */
    private String isHaveImage;
    private String commentImage;
    private int isHot;//是否热评回复：0-不是；1-是
    private int expandState;//全文展开状态 0 收起  1展开
    /**
     * Starts as an empty ArrayList, so an object built in code, or from JSON lacking both list
     * keys, returns an empty list rather than null. Java serialization of this object also writes
     * every element, and each CommentReplyInfo must then be Serializable.
     */
    @SerializedName(value = "list", alternate = "replyList")
    private List<CommentReplyInfo> list = new ArrayList<>();
    private String userPic;
    private int sellCounts;
    private int isFocus;

    public String getIsHaveImage() {
        return isHaveImage;
    }

    public void setIsHaveImage(String isHaveImage) {
        this.isHaveImage = isHaveImage;
    }

    public String getCommentImage() {
        return commentImage;
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getExpandState() {
        return expandState;
    }

    public void setExpandState(int expandState) {
        this.expandState = expandState;
    }

    public int getSellCounts() {
        return sellCounts;
    }

    public void setSellCounts(int sellCounts) {
        this.sellCounts = sellCounts;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsThumpUp() {
        return isThumpUp;
    }

    public void setIsThumpUp(int isThumpUp) {
        this.isThumpUp = isThumpUp;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public String getCircleComm() {
        return circleComm;
    }

    public void setCircleComm(String circleComm) {
        this.circleComm = circleComm;
    }

    public int getCommUserId() {
        return commUserId;
    }

    public void setCommUserId(int commUserId) {
        this.commUserId = commUserId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public List<CommentReplyInfo> getList() {
        return list;
    }

    /**
     * Replaces the reference without copying, so later changes to the passed list show through
     * getList().
     */
    public void setList(List<CommentReplyInfo> list) {
        this.list = list;
    }
}
