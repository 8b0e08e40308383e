/*
 * Carries one group listing: its identifiers, a freight charge, a card picture and title, a price
 * range, and a list of nested BallTeamBean entries. Each entry has its own id, title, price and
 * selection flags. The outer object only stores and returns the list reference it is given.
 * minPrice and maxPrice are set independently, and nothing keeps minPrice at or below maxPrice.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;
import java.util.List;

public class PTBallTeamDialogInfo implements Serializable {
    private String groupNo;
    private int merchantId;
    private String groupSellNo;
    private int groudId;
    private int groupType;
    private double freight;

    private String cardPicUrl;
    private String cardTitle;

    private double minPrice;
    private double maxPrice;

    /**
     * The field has the same name as the nested class. In a type position Java resolves the name
     * to the class, and in an expression it resolves to this field.
     */
    private List<BallTeamBean> BallTeamBean;

    public String getGroupNo() { return groupNo; }

    public void setGroupNo(String groupNo) { this.groupNo = groupNo; }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getGroupSellNo() {
        return groupSellNo;
    }

    public void setGroupSellNo(String groupSellNo) {
        this.groupSellNo = groupSellNo;
    }

    public int getGroudId() {
        return groudId;
    }

    public void setGroudId(int groudId) {
        this.groudId = groudId;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getCardPicUrl() {
        return cardPicUrl;
    }

    public void setCardPicUrl(String cardPicUrl) {
        this.cardPicUrl = cardPicUrl;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public List<BallTeamBean> getBallTeamBean() {
        return BallTeamBean;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes made through that
     * reference also show here.
     */
    public void setBallTeamBean(List<BallTeamBean> ballTeamBean) {
        this.BallTeamBean = ballTeamBean;
    }

    /**
     * One selectable entry in the listing, holding an id, a title, a price, a sold marker, a split
     * marker and a parent id.
     */
    public static class BallTeamBean implements Serializable{
        private int id;
        private String title;
        private double price;
        private boolean isSold;
        /**
         * isSplit and parentId are plain ints; nothing here checks that parentId names another
         * entry in the same list.
         */
        private int isSplit;
        private int parentId;
        /**
         * A new entry starts selectable (true) and unsold (false), so code that only ever clears
         * selection must call setCanSelected(false) explicitly.
         */
        private boolean isCanSelected = true;

        public boolean isCanSelected() {
            return isCanSelected;
        }

        public void setCanSelected(boolean canSelected) {
            this.isCanSelected = canSelected;
        }

        public int getIsSplit() {
            return isSplit;
        }

        public void setIsSplit(int isSplit) {
            this.isSplit = isSplit;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isSold() {
            return isSold;
        }

        public void setSold(boolean sold) {
            isSold = sold;
        }
    }
}
