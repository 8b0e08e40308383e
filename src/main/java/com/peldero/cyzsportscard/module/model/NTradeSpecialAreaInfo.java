/*
 * Wraps a list of area entries, each with an image, main and sub titles, a bubble text, a vendor
 * and several int codes: id, isAbove, sellCategoryId and type.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class NTradeSpecialAreaInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String image;
        private int id;
        private String subTitle;
        private String bubble;
        /**
         * An int flag, not a boolean. Its meaning isn't defined in this class, and like the other
         * int codes it is 0 when never set.
         */
        private int isAbove;
        private String mainTitle;
        private int sellCategoryId;
        private int type;
        private String vendor;

        public String getImage() {
            return image;
        }

        public int getId() {
            return id;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getBubble() {
            return bubble;
        }

        public int getIsAbove() {
            return isAbove;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public int getSellCategoryId() {
            return sellCategoryId;
        }

        public int getType() {
            return type;
        }

        public String getVendor() {
            return vendor;
        }
    }
}
