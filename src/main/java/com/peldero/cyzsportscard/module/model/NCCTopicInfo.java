/*
 * Holds one DataBean that carries two topic lists, history topics and hot topics. Each topic entry
 * gives its id, its name, a user picture, and comment and view counts, all read-only through
 * getters.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class NCCTopicInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either list is null when never filled, so callers that iterate them must handle that
         * case.
         */
        private List<DataBean.HistoryTopicsBean> historyTopics;
        private List<DataBean.HotTopicsBean> hotTopics;

        public List<DataBean.HistoryTopicsBean> getHistoryTopics() {
            return historyTopics;
        }

        public List<DataBean.HotTopicsBean> getHotTopics() {
            return hotTopics;
        }

        public static class HistoryTopicsBean {

            private int commCounts;
            private int topicId;
            private String topicName;
            private String userPic;
            private int viewCounts;

            public int getCommCounts() {
                return commCounts;
            }

            public int getTopicId() {
                return topicId;
            }

            public String getTopicName() {
                return topicName;
            }

            public String getUserPic() {
                return userPic;
            }

            public int getViewCounts() {
                return viewCounts;
            }
        }

        /**
         * HotTopicsBean has the same five fields as HistoryTopicsBean, declared in a different
         * order, yet it is a distinct type. An item from one list can't be passed where the other
         * type is expected without copying its fields.
         */
        public static class HotTopicsBean {

            private int topicId;
            private String topicName;
            private int commCounts;
            private String userPic;
            private int viewCounts;

            public int getTopicId() {
                return topicId;
            }

            public String getTopicName() {
                return topicName;
            }

            public int getCommCounts() {
                return commCounts;
            }

            public String getUserPic() {
                return userPic;
            }

            public int getViewCounts() {
                return viewCounts;
            }
        }
    }
}
