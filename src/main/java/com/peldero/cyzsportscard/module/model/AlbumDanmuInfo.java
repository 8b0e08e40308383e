/*
 * A list of comment entries, each with comment text, id, a picture address, userId and toUsername.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class AlbumDanmuInfo {

    /**
     * data stays null until filled, so callers must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String comment;
        private int id;
        private String picOne;
        private int userId;
        private String toUsername;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * id and userId have setters but no getters, so they can be filled for an entry but not
         * read back here.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getPicOne() {
            return picOne;
        }

        public void setPicOne(String picOne) {
            this.picOne = picOne;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getToUsername() {
            return toUsername;
        }
    }
}
