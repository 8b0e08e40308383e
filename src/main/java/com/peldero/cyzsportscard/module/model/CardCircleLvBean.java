/*
 * One post entry, used as the element type of both CircleInfo5.DataBean.listInBars and
 * CircleSecondLevelInfo.DataBean.cardCircle. It carries text, images, an optional video and cover
 * image, the author's name, picture and level, and its counters. Only isLike and the counters
 * shareCount, commCounts, counts and viewCount have setters, so those are the only values a caller
 * can change on an instance once it is filled. Unset strings read as null and unset ints as 0.
 */
package com.peldero.cyzsportscard.module.model;

public class CardCircleLvBean {

    private String content;
    private String images;
    private int isLike;
    private int shareCount;
    private String title;
    private String barsFlag;
    private int commCounts;
    private int counts;
    private String createTime;
    private int level;
    private String userPic;
    private String username;
    private int id;
    private int userId;
    /**
     * Strings here stay null when never assigned, so code that shows video or videoImage must
     * handle null for entries without them.
     */
    private String video;
    private String videoImage;
    private int viewCount;

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getTitle() {
        return title;
    }

    public String getBarsFlag() {
        return barsFlag;
    }

    public int getCommCounts() {
        return commCounts;
    }

    public void setCommCounts(int commCounts) {
        this.commCounts = commCounts;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLevel() {
        return level;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUsername() {
        return username;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
