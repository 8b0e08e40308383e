/*
 * Wraps one bargaining detail: a sell-trading record and the full list of bargaining records that
 * go with it. Each bargaining record repeats the sell number, status, highest price and reject
 * reason, and adds level, picture, user type and user name. The sell-trading record carries the
 * same status, highest price and reject reason fields at its own level, plus prices, down time,
 * category id and trading status. This class does not reconcile the two levels, so a caller
 * reading status or highest price must choose which level to rely on.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class MyBargainingBuyDetailInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null if absent. The getter returns this same list instance, which keeps the order it was
         * received in.
         */
        private List<DataBean.BargainingRecordsBean> bargainingRecords;
        private DataBean.SellTradingBean sellTrading;

        public List<DataBean.BargainingRecordsBean> getBargainingRecords() {
            return bargainingRecords;
        }

        public DataBean.SellTradingBean getSellTrading() {
            return sellTrading;
        }

        public static class BargainingRecordsBean {

            private String biddingStatus;
            private String createTime;
            private double highestPrice;
            private int id;
            private int level;
            private String pic;
            private String rejectReason;
            private String sellNo;
            /**
             * A plain int with no range check; if absent it reads 0.
             */
            private int userType;
            private String username;

            public String getBiddingStatus() {
                return biddingStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getHighestPrice() {
                return highestPrice;
            }

            public int getId() {
                return id;
            }

            public int getLevel() {
                return level;
            }

            public String getPic() {
                return pic;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public String getSellNo() {
                return sellNo;
            }

            public int getUserType() {
                return userType;
            }

            public String getUsername() {
                return username;
            }
        }

        public static class SellTradingBean {

            /**
             * A String status, while tradingStatus below is an int, and the two are separate
             * fields.
             */
            private String biddingStatus;
            private double dollarPrice;
            private String downTime;
            /**
             * Has the same name and type as highestPrice on each bargaining record, but nothing
             * here computes one from the other.
             */
            private double highestPrice;
            private int id;
            private int isBargain;
            private String name;
            private double price;
            private String rejectReason;
            /**
             * An int, so if absent it reads 0, which cannot be told apart from a real id of 0.
             */
            private int sellCategoryId;
            private String sellNo;
            private String showImageUrl;
            private int tradingStatus;

            public String getBiddingStatus() {
                return biddingStatus;
            }

            public double getDollarPrice() {
                return dollarPrice;
            }

            public String getDownTime() {
                return downTime;
            }

            public double getHighestPrice() {
                return highestPrice;
            }

            public int getId() {
                return id;
            }

            public int getIsBargain() {
                return isBargain;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public int getSellCategoryId() {
                return sellCategoryId;
            }

            public String getSellNo() {
                return sellNo;
            }

            public String getShowImageUrl() {
                return showImageUrl;
            }

            public int getTradingStatus() {
                return tradingStatus;
            }
        }
    }
}
