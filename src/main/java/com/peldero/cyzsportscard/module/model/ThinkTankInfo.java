/*
 * Holds a list of articles with counts, images, a url and author fields. viewCount is the only
 * field with a setter, so a caller can change the shown count locally.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class ThinkTankInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        /**
         * viewCount and commCount are ints that read as 0 when absent.
         */
        private int viewCount;
        private String backPic;
        private int commCount;
        private int id;
        private String tankImage;
        private String url;
        /**
         * Kept as raw text; it is never parsed into a date.
         */
        private String createTime;
        private String userPic;
        private String username;

        public String getTitle() {
            return title;
        }

        public int getViewCount() {
            return viewCount;
        }

        /**
         * Updates only this object; nothing here sends the change anywhere.
         */
        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public String getBackPic() {
            return backPic;
        }

        public int getCommCount() {
            return commCount;
        }

        public int getId() {
            return id;
        }

        public String getTankImage() {
            return tankImage;
        }

        public String getUrl() {
            return url;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getUsername() {
            return username;
        }
    }
}
