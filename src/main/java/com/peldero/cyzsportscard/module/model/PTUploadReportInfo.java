/*
 * Holds a list of per-card report entries: card id and number, group and order ids, purchase user
 * details, an anonymity flag, a local card picture URL and a report URL. Only localCardPicUrl and
 * reportUrl have setters, so those two are the only values that can change after an entry is
 * filled; the rest stay as received.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class PTUploadReportInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int cardId;
        private String cardNo;
        private int groupId;
        private int isAnonymous;
        /**
         * Starts null unless set; setLocalCardPicUrl is the only writer in this class.
         */
        private String localCardPicUrl;
        private int orderId;
        private int purchaseUserId;
        private String purchaseUserName;
        private String purchaseUserPic;
        /**
         * Changeable through setReportUrl, unlike the purchase user fields beside it.
         */
        private String reportUrl;

        public int getCardId() {
            return cardId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public int getGroupId() {
            return groupId;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public String getLocalCardPicUrl() {
            return localCardPicUrl;
        }

        public void setLocalCardPicUrl(String localCardPicUrl) {
            this.localCardPicUrl = localCardPicUrl;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getPurchaseUserId() {
            return purchaseUserId;
        }

        public String getPurchaseUserName() {
            return purchaseUserName;
        }

        public String getPurchaseUserPic() {
            return purchaseUserPic;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public void setReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
        }
    }
}
