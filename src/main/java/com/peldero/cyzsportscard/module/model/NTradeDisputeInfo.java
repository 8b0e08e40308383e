/*
 * Holds two complaint counts in content and, in data, two lists of dispute entries:
 * complaintOrders and overComplaintOrders. Each entry is a DataBean that the multi-type list
 * adapter can lay out by getItemType. getItemType derives the kind from whether complaintDetails
 * has any orders, not from a stored field.
 */
package com.peldero.cyzsportscard.module.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class NTradeDisputeInfo {

    private ComplainCountBean content;
    private Data data;

    public ComplainCountBean getContent() {
        return content;
    }

    public Data getData() {
        return data;
    }

    public static class ComplainCountBean {

        private int complainCount;
        private int fromCount;

        public int getComplainCount() {
            return complainCount;
        }

        public int getFromCount() {
            return fromCount;
        }
    }

    public static class Data {

        /**
         * Both lists use the same DataBean type, so one adapter and one row layout can serve
         * either list; each is null if never filled.
         */
        private List<DataBean> complaintOrders;
        private List<DataBean> overComplaintOrders;

        public List<DataBean> getComplaintOrders() {
            return complaintOrders;
        }

        public List<DataBean> getOverComplaintOrders() {
            return overComplaintOrders;
        }
    }

    public static class DataBean implements MultiItemEntity {

        /**
         * These are the only values getItemType returns, so whatever layouts are keyed by item
         * type for these rows must use 1 and 2.
         */
        public static final int SINGLE_TYPE = 1;
        
        public static final int MULTI_TYPE = 2;

        private String complainDate;
        private int complainId;
        private List<NDisputeOrderBean> complaintDetails;
        private String image;
        private int level;
        private String orderNo;
        private double price;
        private int sellCounts;
        private String sellName;
        private String userName;
        private String userPic;

        public String getComplainDate() {
            return complainDate;
        }

        public int getComplainId() {
            return complainId;
        }

        public List<NDisputeOrderBean> getComplaintDetails() {
            return complaintDetails;
        }

        public String getImage() {
            return image;
        }

        public int getLevel() {
            return level;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getPrice() {
            return price;
        }

        public int getSellCounts() {
            return sellCounts;
        }

        public String getSellName() {
            return sellName;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPic() {
            return userPic;
        }

        /**
         * A dispute over several orders lists them in complaintDetails; one over a single order
          * carries that order in the fields above.
         */
        @Override
        public int getItemType() {
            // Worked cases: a null list gives SINGLE_TYPE (1) because the null check
            // short-circuits before isEmpty; an empty list also gives 1; a list of two orders
            // gives MULTI_TYPE (2).
            return complaintDetails != null && !complaintDetails.isEmpty() ? MULTI_TYPE : SINGLE_TYPE;
        }
    }
}
