/*
 * Holds a list of shop orders. Each entry carries product, price and shop fields, and payStatus is
 * the only field with a setter, so a caller can mark an order's new payment state on the entry it
 * holds.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class SMOrderInfo {

    /**
     * Null, not empty, when absent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String productImage;
        private int isPoints;
        /**
         * oriPrice, totalPrice, cashPrice and totalCashPrice are four separate doubles. None is
         * computed from another or from productNum here, so totalPrice is not checked against
         * oriPrice times productNum.
         */
        private double oriPrice;
        private String productName;
        private String brand;
        private int productNum;
        private double totalPrice;
        /**
         * An int with no range check; the setter below lets a caller overwrite it without any
         * transition rule.
         */
        private int payStatus;
        /**
         * Two identifiers: id is an int and orderId is a String. They are independent fields, so
         * use the one the receiving call expects.
         */
        private int id;
        private double cashPrice;
        private int changeType;
        private String logisticsCompany;
        /**
         * Like isPoints and changeType, a bare int flag that reads as 0 when absent.
         */
        private int pointGoodType;
        private String orderId;
        private int productId;
        private String shopName;
        private String shopPhone;
        private String shopUserId;
        private double totalCashPrice;

        public String getProductImage() {
            return productImage;
        }

        public int getIsPoints() {
            return isPoints;
        }

        public double getOriPrice() {
            return oriPrice;
        }

        public String getProductName() {
            return productName;
        }

        public String getBrand() {
            return brand;
        }

        public int getProductNum() {
            return productNum;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public int getId() {
            return id;
        }

        public double getCashPrice() {
            return cashPrice;
        }

        public int getChangeType() {
            return changeType;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public int getPointGoodType() {
            return pointGoodType;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getProductId() {
            return productId;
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

        public double getTotalCashPrice() {
            return totalCashPrice;
        }
    }
}
