/*
 * Holds the details of one group: its name and sell number, a merchant id, name and picture, an
 * on-sale time and a title.
 */
package com.peldero.cyzsportscard.module.model;

public class PTCardStoreDetailInfo {

    /**
     * No setter or constructor writes this field, so getData returns null unless it is filled from
     * outside the class.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String groupName;
        private String groupSellNo;
        private int merchantId;
        private String merchantName;
        private String merchantPic;
        /**
         * Kept as a raw String; no date parsing or format check happens here.
         */
        private String onSaleTime;
        private String title;

        public String getGroupName() {
            return groupName;
        }

        public String getGroupSellNo() {
            return groupSellNo;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantPic() {
            return merchantPic;
        }

        public String getOnSaleTime() {
            return onSaleTime;
        }

        public String getTitle() {
            return title;
        }
    }
}
