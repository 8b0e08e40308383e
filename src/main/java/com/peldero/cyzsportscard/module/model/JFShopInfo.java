/*
 * Serves as a row for a multi-type list adapter. Each instance is either a level header, using
 * levelBean, or a product cell, using productInfoBean, and itemType tells which. getItemType lets
 * the BaseRecyclerViewAdapterHelper library pick a layout, while getSpanSize gives the row's width
 * in grid spans. Callers must set itemType and the matching bean together, since nothing links
 * them.
 */
package com.peldero.cyzsportscard.module.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class JFShopInfo implements MultiItemEntity {
    /**
     * A new instance has itemType 0, which equals ITEM_SHOP_LEVEL, so it is treated as a level row
     * until setItemType is called.
     */
    public static final int ITEM_SHOP_LEVEL = 0x00;
    public static final int ITEM_SHOP_INFO = 0x01;
    private LevelBean levelBean;
    private ProductInfoBean productInfoBean;
    private int itemType;

    /**
     * Level rows take 2 spans and every other type takes 1. For example, itemType 1 returns 1, and
     * an unknown value such as 5 also returns 1.
     */
    public int getSpanSize() {
        if (itemType == ITEM_SHOP_LEVEL) return 2;
        return 1;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    public LevelBean getLevelBean() {
        return levelBean;
    }

    public void setLevelBean(LevelBean levelBean) {
        this.levelBean = levelBean;
    }

    public ProductInfoBean getProductInfoBean() {
        return productInfoBean;
    }

    public void setProductInfoBean(ProductInfoBean productInfoBean) {
        this.productInfoBean = productInfoBean;
    }

    /**
     * Product data for one cell. Both jifenNum and cashPrice are stored, and changeType holds the
     * mode flag described beside it without being checked against its listed values.
     */
    public static class ProductInfoBean {
        private int id;
        private int isPoints;
        private String image;
        private String name;
        private double jifenNum;
        private int exchargeNum;
        private int pointGoodType; //0-拍卖商品 1-兑换福袋
        private int changeType; //0 - 积分兑换 -1 - 金额兑换
        private double cashPrice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsPoints() {
            return isPoints;
        }

        public void setIsPoints(int isPoints) {
            this.isPoints = isPoints;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getJifenNum() {
            return jifenNum;
        }

        public void setJifenNum(double jifenNum) {
            this.jifenNum = jifenNum;
        }

        public int getExchargeNum() {
            return exchargeNum;
        }

        public void setExchargeNum(int exchargeNum) {
            this.exchargeNum = exchargeNum;
        }

        public int getPointGoodType() {
            return pointGoodType;
        }

        public void setPointGoodType(int pointGoodType) {
            this.pointGoodType = pointGoodType;
        }

        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        public double getCashPrice() {
            return cashPrice;
        }

        public void setCashPrice(double cashPrice) {
            this.cashPrice = cashPrice;
        }
    }

    /**
     * The level constants number 1 to 4. Nothing here maps a level number into them or checks that
     * levelNo holds one of them.
     */
    public static class LevelBean {
        public static final int FIRST_LEVEL_1_10 = 1;
        public static final int SECOND_LEVEL_11_15 = 2;
        public static final int THIRD_LEVEL_16_20 = 3;
        public static final int FOUR_LEVEL_20_UP = 4;

        private int levelNo;
        private String levelTitle;
        private String levelDesc;

        public int getLevelNo() {
            return levelNo;
        }

        public void setLevelNo(int levelNo) {
            this.levelNo = levelNo;
        }

        public String getLevelTitle() {
            return levelTitle;
        }

        public void setLevelTitle(String levelTitle) {
            this.levelTitle = levelTitle;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public void setLevelDesc(String levelDesc) {
            this.levelDesc = levelDesc;
        }
    }
}
