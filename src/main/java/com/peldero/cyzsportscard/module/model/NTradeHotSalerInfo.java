/*
 * Wraps a list of sellers, each with a name, a picture, a user id, a sale count and a level, all
 * read-only through getters.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class NTradeHotSalerInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userName;
        private String userPic;
        private int userId;
        /**
         * sellCounts and userLevel are plain ints, 0 when absent, and this class does no sorting
         * of the list.
         */
        private int sellCounts;
        private int userLevel;

        public String getUserName() {
            return userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public int getUserId() {
            return userId;
        }

        public int getSellCounts() {
            return sellCounts;
        }

        public int getUserLevel() {
            return userLevel;
        }
    }
}
