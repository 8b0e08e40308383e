/*
 * Holds the full view of one trade dispute in a single DataBean: the complaint text, date and
 * type; the order's number, id, date, price, freight and status; the publishing and receiving
 * users; and the user shown with picture and level. Like NTradeDisputeInfo.DataBean, it carries
 * both single-order fields and a complaintDetails list of NDisputeOrderBean. It has no
 * getItemType, so a caller must check the list itself to know which applies.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class NTradeDisputeDetailInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String complainContent;
        private String complainDate;
        private int complainType;
        /**
         * Null when never filled, so a caller must test for null before iterating.
         */
        private List<NDisputeOrderBean> complaintDetails;
        private double freight;
        private int freightStatus;
        private String image;
        private int level;
        /**
         * orderDate and complainDate are Strings and are not parsed here.
         */
        private String orderDate;
        private int orderId;
        private String orderNo;
        private double price;
        /**
         * publishUserId and receiveUserId each have their own username field; userId and userName
         * are a third, separate pair, and nothing here ties any of them together.
         */
        private int publishUserId;
        private String publishUsername;
        private int receiveUserId;
        private String receiveUsername;
        private int sellCounts;
        private String sellName;
        private int sellOrderStatus;
        private int userId;
        private String userName;
        private String userPic;

        public String getComplainContent() {
            return complainContent;
        }

        public String getComplainDate() {
            return complainDate;
        }

        public int getComplainType() {
            return complainType;
        }

        public List<NDisputeOrderBean> getComplaintDetails() {
            return complaintDetails;
        }

        public double getFreight() {
            return freight;
        }

        public int getFreightStatus() {
            return freightStatus;
        }

        public String getImage() {
            return image;
        }

        public int getLevel() {
            return level;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getPrice() {
            return price;
        }

        public int getPublishUserId() {
            return publishUserId;
        }

        public String getPublishUsername() {
            return publishUsername;
        }

        public int getReceiveUserId() {
            return receiveUserId;
        }

        public String getReceiveUsername() {
            return receiveUsername;
        }

        public int getSellCounts() {
            return sellCounts;
        }

        public String getSellName() {
            return sellName;
        }

        public int getSellOrderStatus() {
            return sellOrderStatus;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPic() {
            return userPic;
        }
    }
}
