/*
 * Holds a list of article entries with author, pictures, title, creation time, and share, view and
 * comment counts. Only the share and view counts have setters, so a caller can update them in
 * place without reloading the list. The comment count stays read-only.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class MyArticleInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String author;
        private String pic;
        private int shareCount;
        private int viewCount;
        /**
         * Read-only, unlike the share and view counts.
         */
        private int commCount;
        private String createTime;
        private int id;
        private String title;
        private String userPic;
        private String username;

        public String getAuthor() {
            return author;
        }

        public String getPic() {
            return pic;
        }

        public int getShareCount() {
            return shareCount;
        }

        /**
         * Stores whatever value is passed in, so any increment must be computed by the caller from
         * getShareCount.
         */
        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public int getCommCount() {
            return commCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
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
