/*
 * Holds a list of entries, each pairing a bargaining record with a sell-trading record. The
 * bargaining record carries the highest price, a status string, a reject reason and a sell number.
 * The sell-trading record carries prices, times, id, bargain flag, name, image and trading status.
 * Both halves are read-only and either may be null, so callers must check each one before reading
 * it.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class MyBargainBuyInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private DataBean.BargainingRecordBean bargainingRecord;
        private DataBean.SellTradingBean sellTrading;

        public DataBean.BargainingRecordBean getBargainingRecord() {
            return bargainingRecord;
        }

        public DataBean.SellTradingBean getSellTrading() {
            return sellTrading;
        }

        public static class BargainingRecordBean {

            /**
             * A double that reads 0.0 when absent.
             */
            private double highestPrice;
            private String rejectReason;
            /**
             * A String, unlike the int tradingStatus on the sell-trading record, so comparisons
             * must use equals rather than ==.
             */
            private String biddingStatus;
            private String sellNo;

            public double getHighestPrice() {
                return highestPrice;
            }

            public String getRejectReason() {
                return rejectReason;
            }

            public String getBiddingStatus() {
                return biddingStatus;
            }

            public String getSellNo() {
                return sellNo;
            }
        }

        public static class SellTradingBean {

            private double dollarPrice;
            private String downTime;
            private int id;
            private int isBargain;
            private String name;
            /**
             * Carried as text next to downTime, so any difference between the two times must be
             * computed by the caller after parsing both.
             */
            private String nowTime;
            private double price;
            private String showImageUrl;
            private int tradingStatus;

            public double getDollarPrice() {
                return dollarPrice;
            }

            public String getDownTime() {
                return downTime;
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

            public String getNowTime() {
                return nowTime;
            }

            public double getPrice() {
                return price;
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
