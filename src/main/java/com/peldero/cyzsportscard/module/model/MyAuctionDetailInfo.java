/*
 * Holds a content list of auction entries, all read-only. Each entry carries both a real name and
 * an anonymous name with an isAnonymous flag, plus pictures, level, sell count, price and update
 * time.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class MyAuctionDetailInfo {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        /**
         * Kept alongside name, and this class does not choose between them, so callers must decide
         * using isAnonymous.
         */
        private String anonymousName;
        private String headPic;
        private int isAnonymous;
        private int level;
        private String name;
        private String pic;
        private int sellCounts;
        /**
         * A double, so it carries floating-point rounding and reads 0.0 when absent.
         */
        private double sellPrice;
        private String updateTime;
        private int userId;

        public String getAnonymousName() {
            return anonymousName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getIsAnonymous() {
            return isAnonymous;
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

        public double getSellPrice() {
            return sellPrice;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }
    }
}
