/*
 * Holds one post record in the nested DataBean: text, title, images, like flag, counters and
 * author details. The outer class has no fields and only serves to scope DataBean. There are no
 * setters, so each getter returns whatever was stored from outside, which is null for an unset
 * string and 0 for an unset int.
 */
package com.peldero.cyzsportscard.module.model;

public class CardCircelCommonInfo {


    public static class DataBean {

        private int commCounts;
        private String content;
        private int counts;
        private String createTime;
        private int fans;
        /**
         * images is a single String, not a list, so splitting it into several pictures is left to
         * callers.
         */
        private String images;
        private int isLike;
        private int level;
        private String title;
        private String userPic;
        private String username;

        public int getCommCounts() {
            return commCounts;
        }

        public String getContent() {
            return content;
        }

        public int getCounts() {
            return counts;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFans() {
            return fans;
        }

        public String getImages() {
            return images;
        }

        public int getIsLike() {
            return isLike;
        }

        public int getLevel() {
            return level;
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
    }
}
