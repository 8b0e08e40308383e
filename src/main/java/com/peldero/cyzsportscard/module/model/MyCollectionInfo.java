/*
 * Wraps a list of collected products, each a ContentBean with an id, a name, a price, a picture
 * link, a sale count and a shop name. No method assigns any field, so a fresh instance has a null
 * content list, and each entry reads zero or null in every field.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class MyCollectionInfo {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private int productId;
        private String productName;
        private double productPrice;
        private String productUrl;
        private int saleNums;
        private String shopName;

        public int getProductId() {
            return productId;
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

        public int getSaleNums() {
            return saleNums;
        }

        public String getShopName() {
            return shopName;
        }
    }
}
