/*
 * Wraps a list of post entries under getData. DataBean declares the same seventeen fields and the
 * same five setters as CardCircleLvBean, but the two are separate types. A list of one cannot be
 * passed where the other is expected, and a field added to one does not appear in the other.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CircleFoucsInfo {

    /**
     * data is null when never assigned, which differs from an empty list, so callers check for
     * null before iterating getData.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int isLike;
        private int id;
        private int userId;
        private String barsFlag;
        private int commCounts;
        private String content;
        private int counts;
        private String createTime;
        private String images;
        private int level;
        private int shareCount;
        private String title;
        private String userPic;
        private String username;
        private String video;
        private String videoImage;
        private int viewCount;

        public int getIsLike() {
            return isLike;
        }

        /**
         * isLike is an int rather than a boolean, so this setter stores any value and nothing here
         * limits it to two states.
         */
        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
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

        public String getContent() {
            return content;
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

        public String getImages() {
            return images;
        }

        public int getLevel() {
            return level;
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

        public String getUserPic() {
            return userPic;
        }

        public String getUsername() {
            return username;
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
}
