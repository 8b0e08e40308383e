/*
 * Describes one discover item through the nested DataBean, which holds the author, pictures,
 * counts, creation time and user details; the outer class declares no fields of its own.
 */
package com.peldero.cyzsportscard.module.model;

public class CCDiscoverInfo {


    /**
     * Static, so it can be created without an outer CCDiscoverInfo instance. It has only getters,
     * so each field keeps its default of 0 or null unless it is filled by other means.
     */
    public static class DataBean {

        private String author;
        private String backPic;
        private int commCount;
        private String createTime;
        private int newsType;
        private String pic;
        private int shareCount;
        private String title;
        private String userPic;
        private String username;
        private int viewCount;

        public String getAuthor() {
            return author;
        }

        public String getBackPic() {
            return backPic;
        }

        public int getCommCount() {
            return commCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getNewsType() {
            return newsType;
        }

        public String getPic() {
            return pic;
        }

        public int getShareCount() {
            return shareCount;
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

        public int getViewCount() {
            return viewCount;
        }
    }
}
