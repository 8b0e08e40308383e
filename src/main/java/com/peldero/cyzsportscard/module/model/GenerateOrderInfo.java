/*
 * Wraps a changeType, two doubles (totalPrice and totalCashPrice) and two separate ints (id and
 * orderId) in DataBean. Nothing here relates the two ids, so callers pick the one they need. Both
 * prices carry double rounding.
 */
package com.peldero.cyzsportscard.module.model;

public class GenerateOrderInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int changeType;
        private double totalCashPrice;
        private double totalPrice;
        private int id;
        private int orderId;

        public int getChangeType() {
            return changeType;
        }

        public double getTotalCashPrice() {
            return totalCashPrice;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public int getId() {
            return id;
        }

        public int getOrderId() {
            return orderId;
        }
    }
}
