/*
 * Wraps one ranking result under data: DataBean pairs a beanCount with a list of ranked entries
 * (CircleBeanListBean) and a UserBean that describes one user. Every class is read-only through
 * these methods, so each field keeps 0 or null unless filled by other means.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CCShowCardRankingInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stored independently; nothing here keeps it equal to the sum of cardBean across
         * circleBeanList.
         */
        private int beanCount;
        private List<DataBean.CircleBeanListBean> circleBeanList;
        private DataBean.UserBean user;

        public int getBeanCount() {
            return beanCount;
        }

        /**
         * Returns the stored list itself, so its order is the order in which it was filled;
         * nothing here sorts it by cardBean or sellCounts.
         */
        public List<DataBean.CircleBeanListBean> getCircleBeanList() {
            return circleBeanList;
        }

        public DataBean.UserBean getUser() {
            return user;
        }

        public static class CircleBeanListBean {

            private int fromUserId;
            private int cardBean;
            private String userPic;
            private String username;
            private int fans;
            /**
             * A String in this entry but an int in UserBean, so the two cannot be compared
             * directly without conversion.
             */
            private String level;
            private int sellCounts;

            public int getFromUserId() {
                return fromUserId;
            }

            public int getCardBean() {
                return cardBean;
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

            public int getSellCounts() {
                return sellCounts;
            }
        }

        public static class UserBean {

            private int fans;
            private int level;
            private String name;
            private String pic;
            private int sellCounts;

            public int getFans() {
                return fans;
            }

            public int getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public int getSellCounts() {
                return sellCounts;
            }
        }
    }
}
