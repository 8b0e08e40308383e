/*
 * Holds one order's detail in a DataBean: the product, the shop, the buyer's address and contact,
 * the logistics company, payment state and times, and several prices. Every field is read-only
 * through a getter and none is derived from another, so totals such as totalPrice are whatever was
 * stored, not computed from price and freight here.
 */
package com.peldero.cyzsportscard.module.model;

public class OrderDetailInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String brand;
        /**
         * cashPrice, oriPrice, freight, totalCashPrice and totalPrice are all doubles, so any sum
         * of them that callers make carries binary rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double cashPrice;
        private int changeType;
        private String createTime;
        private double freight;
        /**
         * id is an int while orderId is a String, so the two can't be compared directly and may
         * hold different values.
         */
        private int id;
        /**
         * isPoints and pointGoodType are int codes whose values this class does not define; both
         * read 0 when absent.
         */
        private int isPoints;
        private String logisticsCompany;
        private String orderId;
        private double oriPrice;
        private int payStatus;
        private String payTime;
        private int pointGoodType;
        private int productId;
        private String productImage;
        private String productName;
        private String receiveAddr;
        private String receiveName;
        private String receivePhone;
        private int saleNums;
        private String shopName;
        private String shopPhone;
        /**
         * shopUserId is a String, even though productId and id are ints.
         */
        private String shopUserId;
        /**
         * createTime, payTime, takeTime and updateTime are Strings and are not parsed here, so
         * their format is whatever was stored.
         */
        private String takeTime;
        private double totalCashPrice;
        private double totalPrice;
        private String updateTime;

        public String getBrand() {
            return brand;
        }

        public double getCashPrice() {
            return cashPrice;
        }

        public int getChangeType() {
            return changeType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getFreight() {
            return freight;
        }

        public int getId() {
            return id;
        }

        public int getIsPoints() {
            return isPoints;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public String getOrderId() {
            return orderId;
        }

        public double getOriPrice() {
            return oriPrice;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getPointGoodType() {
            return pointGoodType;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductName() {
            return productName;
        }

        public String getReceiveAddr() {
            return receiveAddr;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public int getSaleNums() {
            return saleNums;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getShopUserId() {
            return shopUserId;
        }

        public String getTakeTime() {
            return takeTime;
        }

        public double getTotalCashPrice() {
            return totalCashPrice;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
