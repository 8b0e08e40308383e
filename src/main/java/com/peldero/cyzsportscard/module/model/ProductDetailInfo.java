/*
 * Carries one product's detail page data and wraps it in data like the other response models.
 * Prices are doubles and all flags are ints; no field is computed or checked here. Both classes
 * are Serializable, so the detail can be serialized whole.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;

public class ProductDetailInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String brand;
        /**
         * Freight, price and cashPrice are separate doubles. No total is formed here; any sum such
         * as price plus freight is done by the caller.
         */
        private double freight;
        private int id;
        private String image;
        private String name;
        private double price;
        private double cashPrice;
        /**
         * changeType, isPlayerGoods, isPoints, pointGoodType and isDetail are plain ints with no
         * range check, and an absent value reads as 0.
         */
        private int changeType;
        /**
         * Kept as the raw text; it is never parsed into a date here.
         */
        private String createTime;
        private int isPlayerGoods;
        private int isPoints;
        private int pointGoodType;
        private String cardDetail;
        /**
         * A single String even though the name is plural; any splitting into separate entries
         * happens outside this class.
         */
        private String detailImgUrls;
        private int isDetail;
        private String nameDetailUrl;
        private String phone;
        private int saleNums;
        /**
         * The shop is identified twice with different types, shopId as an int and shopUserId as a
         * String, so don't compare the two directly.
         */
        private int shopId;
        private String shopName;
        private String shopUserId;
        private String shortDesc;

        public String getBrand() {
            return brand;
        }

        public double getFreight() {
            return freight;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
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

        public int getIsPlayerGoods() {
            return isPlayerGoods;
        }

        public int getIsPoints() {
            return isPoints;
        }

        public int getPointGoodType() {
            return pointGoodType;
        }

        public String getCardDetail() {
            return cardDetail;
        }

        public String getDetailImgUrls() {
            return detailImgUrls;
        }

        public int getIsDetail() {
            return isDetail;
        }

        public String getNameDetailUrl() {
            return nameDetailUrl;
        }

        public String getPhone() {
            return phone;
        }

        public int getSaleNums() {
            return saleNums;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopUserId() {
            return shopUserId;
        }

        public String getShortDesc() {
            return shortDesc;
        }
    }
}
