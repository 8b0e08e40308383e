/*
 * Holds a list of entries, each pairing a sell-trading record with its bargaining records. The
 * bargaining records are read-only except biddingStatus, whose setter lets a caller change one
 * record's status in place without reloading the list. Besides prices and times, the sell-trading
 * record carries a count, shelves time, trading way and bargain status.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class MyBargainingSaleInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null if absent. getBargainingRecords returns this same list, so a setBiddingStatus call
         * on one of its elements is seen by everything that holds this object.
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

            private int id;
            private String sellNo;
            private String biddingStatus;
            private double highestPrice;
            private int level;
            private String pic;
            private String username;
            /**
             * Present here, whereas the buy detail records carry userType instead.
             */
            private int userId;

            public int getId() {
                return id;
            }

            public String getSellNo() {
                return sellNo;
            }

            public String getBiddingStatus() {
                return biddingStatus;
            }

            /**
             * Changes only this record; the sell-trading record's bargainStatus and tradingStatus
             * are separate fields and are not updated with it.
             */
            public void setBiddingStatus(String biddingStatus) {
                this.biddingStatus = biddingStatus;
            }

            public double getHighestPrice() {
                return highestPrice;
            }

            public int getLevel() {
                return level;
            }

            public String getPic() {
                return pic;
            }

            public String getUsername() {
                return username;
            }

            public int getUserId() {
                return userId;
            }
        }

        public static class SellTradingBean {

            private int id;
            private double dollarPrice;
            private String downTime;
            private int isBargain;
            private String name;
            private String nowTime;
            /**
             * Held as an int here, while dollarPrice and the prices in the other bargaining
             * classes are doubles.
             */
            private int price;
            private int sellCount;
            /**
             * Stored as text, like downTime and nowTime, and none of the three is parsed here.
             */
            private String shelvesTime;
            private String showImageUrl;
            private int tradingStatus;
            /**
             * A plain int that reads 0 when absent.
             */
            private int tradingWay;
            /**
             * An int kept apart from the per-record biddingStatus strings; nothing here derives
             * one from the other.
             */
            private int bargainStatus;
            private String sellNo;

            public int getId() {
                return id;
            }

            public double getDollarPrice() {
                return dollarPrice;
            }

            public String getDownTime() {
                return downTime;
            }

            public int getIsBargain() {
                return isBargain;
            }

            public String getName() {
                return name;
            }

            public String getNowTime() {
                return nowTime;
            }

            public int getPrice() {
                return price;
            }

            public int getSellCount() {
                return sellCount;
            }

            public String getShelvesTime() {
                return shelvesTime;
            }

            public String getShowImageUrl() {
                return showImageUrl;
            }

            public int getTradingStatus() {
                return tradingStatus;
            }

            public int getTradingWay() {
                return tradingWay;
            }

            public int getBargainStatus() {
                return bargainStatus;
            }

            public String getSellNo() {
                return sellNo;
            }
        }
    }
}
