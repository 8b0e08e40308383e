/*
 * Holds a list of posts under data, where each DataBean combines post content (title, text,
 * images, video and its image) with author details and counters. The counters commCounts,
 * shareCount and counts, and the flags isLike and isFocus, have setters so they can be changed in
 * place; the rest are read-only here. All fields start at 0 or null until filled.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CCKaboInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int commCounts;
        private String content;
        private int isLike;
        private int shareCount;
        private String title;
        private int userId;
        private int counts;
        private String createTime;
        private int id;
        /**
         * Held as one String rather than a list; this class neither splits nor validates it.
         */
        private String images;
        private int isFocus;
        private int level;
        private String userPic;
        private String username;
        private String video;
        private String videoImage;
        /**
         * viewCount has no setter, unlike the other counters, so it keeps whatever value it was
         * filled with.
         */
        private int viewCount;

        public int getCommCounts() {
            return commCounts;
        }

        /**
         * Setters overwrite the count outright; nothing here increments it, clamps it at zero or
         * guards against overflow.
         */
        public void setCommCounts(int commCounts) {
            this.commCounts = commCounts;
        }

        public String getContent() {
            return content;
        }

        /**
         * isLike and isFocus are ints, not booleans, so any integer is stored unchanged.
         */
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

        public int getUserId() {
            return userId;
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

        public int getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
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

        public String getVideo() {
            return video;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public int getViewCount() {
            return viewCount;
        }
    }
}
