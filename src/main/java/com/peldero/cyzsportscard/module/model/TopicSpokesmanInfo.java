/*
 * Holds one user's topic post summary inside data, with author, content and counters, all
 * read-only.
 */
package com.peldero.cyzsportscard.module.model;

public class TopicSpokesmanInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String pic;
        private String username;
        /**
         * commCounts, level, userId and viewCounts are ints that read as 0 when absent.
         */
        private int commCounts;
        private int level;
        private String tag;
        private int userId;
        private int viewCounts;

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }

        public String getUsername() {
            return username;
        }

        public int getCommCounts() {
            return commCounts;
        }

        public int getLevel() {
            return level;
        }

        public String getTag() {
            return tag;
        }

        public int getUserId() {
            return userId;
        }

        public int getViewCounts() {
            return viewCounts;
        }
    }
}
