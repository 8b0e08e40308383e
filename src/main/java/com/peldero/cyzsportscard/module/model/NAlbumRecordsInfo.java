/*
 * Pairs a single ContentBean of counters (comment count, count and a thumbs-up flag) with a list
 * of DataBean records, each an images string, a short description and an update time. Only the
 * counters have setters, so they are the part that can change after loading; the records are
 * read-only.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class NAlbumRecordsInfo {

    private ContentBean content;
    private List<DataBean> data;

    public ContentBean getContent() {
        return content;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class ContentBean {

        private int commentCounts;
        private int counts;
        /**
         * An int flag rather than a boolean. Its values aren't defined in this class, and it is 0
         * when never set.
         */
        private int isThumbsUp;

        public int getCommentCounts() {
            return commentCounts;
        }

        public void setCommentCounts(int commentCounts) {
            this.commentCounts = commentCounts;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public int getIsThumbsUp() {
            return isThumbsUp;
        }

        public void setIsThumbsUp(int isThumbsUp) {
            this.isThumbsUp = isThumbsUp;
        }
    }

    public static class DataBean {

        private String images;
        private String shortDesc;
        private String updateTime;

        public String getImages() {
            return images;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
