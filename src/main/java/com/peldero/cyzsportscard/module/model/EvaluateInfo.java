/*
 * Wraps a list of DataBean entries, each a commentMessage with the userName, level, url and
 * createTime that go with it. All fields are read-only, createTime is raw text, and getData
 * returns null when the list was never assigned.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class EvaluateInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String commentMessage;
        private String url;
        private String userName;
        private String createTime;
        private int level;

        public String getCommentMessage() {
            return commentMessage;
        }

        public String getUrl() {
            return url;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getLevel() {
            return level;
        }
    }
}
