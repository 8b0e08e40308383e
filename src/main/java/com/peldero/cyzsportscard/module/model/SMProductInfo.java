/*
 * Carries a product list in data and the shop header in content, side by side at the top level.
 * Either can be null independently, so check each before use.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class SMProductInfo {

    private List<DataBean> data;
    private SMShopInfo content;

    public List<DataBean> getData() {
        return data;
    }

    public SMShopInfo getContent() {
        return content;
    }

    public static class DataBean {

        private int id;
        /**
         * price and cashPrice are ints here, unlike the double prices in ProductDetailInfo and
         * SMHotProductInfo. Fractional values cannot be held in them.
         */
        private int cashPrice;
        private int changeType;
        private String image;
        /**
         * changeType and isPoints are bare int flags that read as 0 when absent.
         */
        private int isPoints;
        private String name;
        private int price;
        private int saleNums;
        private String shopName;

        public int getId() {
            return id;
        }

        public int getCashPrice() {
            return cashPrice;
        }

        public int getChangeType() {
            return changeType;
        }

        public String getImage() {
            return image;
        }

        public int getIsPoints() {
            return isPoints;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getSaleNums() {
            return saleNums;
        }

        public String getShopName() {
            return shopName;
        }
    }
}
