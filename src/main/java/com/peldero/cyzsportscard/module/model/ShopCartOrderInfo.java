/*
 * Returns the result of placing an order from the cart. The order is identified by both an int id
 * and a String orderId, alongside a double total.
 */
package com.peldero.cyzsportscard.module.model;

public class ShopCartOrderInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String orderId;
        /**
         * Stored as given; this total is not recomputed from cart items.
         */
        private double totalPrice;

        public int getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public double getTotalPrice() {
            return totalPrice;
        }
    }
}
