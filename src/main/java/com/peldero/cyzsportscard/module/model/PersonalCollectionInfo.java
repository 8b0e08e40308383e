/*
 * Holds a list of collected product entries. Each entry carries pricing as doubles (price, dollar
 * price and freight), down time and current time as strings, and display fields such as picture,
 * name, URL and username. It also has several integer status codes for trading and freight. No
 * field has a setter, so every entry is read-only once it is filled from outside the class.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class PersonalCollectionInfo {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private int collProId;
        /**
         * Prices and freight use double, so binary rounding can show in sums such as productPrice
         * plus freight.
         */
        private double dollarPrice;
        private String downTime;
        private double freight;
        private int freightStatus;
        private int isBargain;
        /**
         * Both time values stay raw Strings, so comparing them needs parsing outside this class.
         */
        private String nowTime;
        private String pic;
        private String productName;
        private double productPrice;
        private String productUrl;
        private int sellCount;
        private int tradingChoose;
        /**
         * The trading and freight codes are bare ints; the class gives them no named constants and
         * no range.
         */
        private int tradingStatus;
        private int tradingType;
        private int tradingWay;
        private int userSellCounts;
        private String username;

        public int getCollProId() {
            return collProId;
        }

        public double getDollarPrice() {
            return dollarPrice;
        }

        public String getDownTime() {
            return downTime;
        }

        public double getFreight() {
            return freight;
        }

        public int getFreightStatus() {
            return freightStatus;
        }

        public int getIsBargain() {
            return isBargain;
        }

        public String getNowTime() {
            return nowTime;
        }

        public String getPic() {
            return pic;
        }

        public String getProductName() {
            return productName;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public int getSellCount() {
            return sellCount;
        }

        public int getTradingChoose() {
            return tradingChoose;
        }

        public int getTradingStatus() {
            return tradingStatus;
        }

        public int getTradingType() {
            return tradingType;
        }

        public int getTradingWay() {
            return tradingWay;
        }

        public int getUserSellCounts() {
            return userSellCounts;
        }

        public String getUsername() {
            return username;
        }
    }
}
