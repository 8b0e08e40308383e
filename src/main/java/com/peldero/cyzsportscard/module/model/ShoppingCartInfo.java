/*
 * Groups cart contents by shop: each DataBean holds a shop, its list of cart lines and one freight
 * amount for the group. productNum on a line is the only field with a setter, so quantity changes
 * are made on the line object. Any total must be summed by the caller from price times productNum
 * plus totalFreight.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class ShoppingCartInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null, not empty, when absent, so check before iterating a group.
         */
        private List<DataBean.CartsBean> carts;
        private DataBean.ShopBean shop;
        /**
         * Freight is held once per shop group, not per line. For example, two lines of 10.0 × 2
         * and 5.0 × 1 with totalFreight 8.0 total 33.0 when summed by the caller.
         */
        private double totalFreight;

        public List<DataBean.CartsBean> getCarts() {
            return carts;
        }

        public DataBean.ShopBean getShop() {
            return shop;
        }

        public double getTotalFreight() {
            return totalFreight;
        }

        public static class CartsBean {

            private int id;
            private double price;
            private int productNum;
            private String image;
            private int productId;
            private String productName;
            /**
             * Each line repeats shopId and shopName. Nothing here checks that they match the
             * enclosing group's ShopBean.
             */
            private int shopId;
            private String shopName;

            public int getId() {
                return id;
            }

            public double getPrice() {
                return price;
            }

            public int getProductNum() {
                return productNum;
            }

            /**
             * Changes only this in-memory line; nothing here clamps the value, so 0 or negative
             * numbers are stored as given.
             */
            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }

            public String getImage() {
                return image;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public int getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }
        }

        public static class ShopBean {

            private int id;
            private String storeDesc;
            private String shopUrl;
            private String title;

            public int getId() {
                return id;
            }

            public String getStoreDesc() {
                return storeDesc;
            }

            public String getShopUrl() {
                return shopUrl;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
