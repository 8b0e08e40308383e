/*
 * Wraps a list of entries that each pair an order (number, name, image, price) with a user's name,
 * picture, level, star level and message. All fields are read-only through getters.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class MyInfluenceInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int level;
        private String message;
        private String orderImage;
        private String orderName;
        private String orderNo;
        private double price;
        /**
         * starLevel is a double while level is an int, so it can hold fractions such as 4.5 that
         * level cannot.
         */
        private double starLevel;
        private String userName;
        private String userPic;

        public int getLevel() {
            return level;
        }

        public String getMessage() {
            return message;
        }

        public String getOrderImage() {
            return orderImage;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getPrice() {
            return price;
        }

        public double getStarLevel() {
            return starLevel;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPic() {
            return userPic;
        }
    }
}
