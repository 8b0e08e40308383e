/*
 * Holds a ranked list of users. The list order is kept as received; nothing here sorts it.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class ShowCardTopRankingInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int userId;
        /**
         * totalBean, level and sellCounts are Strings, while fans is an int. Numeric use of the
         * String fields needs parsing by the caller, with a null check first.
         */
        private String totalBean;
        private String userPic;
        private String username;
        /**
         * Reads as 0 when absent.
         */
        private int fans;
        private String level;
        private String sellCounts;

        public int getUserId() {
            return userId;
        }

        public String getTotalBean() {
            return totalBean;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getUsername() {
            return username;
        }

        public int getFans() {
            return fans;
        }

        public String getLevel() {
            return level;
        }

        public String getSellCounts() {
            return sellCounts;
        }
    }
}
