/*
 * Holds a list under content, not data. Each ContentBean pairs one sellBeg with a list of
 * seekRecord entries. Callers reach a record through getContent(), then an element's
 * getSeekRecord(), and each level may be null. All fields are read-only and nothing is computed
 * here.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class TransIApplyCardInfo {

    /**
     * Named content where most other models in this package use data; reading data here would not
     * compile.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private ContentBean.SellBegBean sellBeg;
        /**
         * Null, not empty, when absent, so check before iterating.
         */
        private List<ContentBean.SeekRecordBean> seekRecord;

        public ContentBean.SellBegBean getSellBeg() {
            return sellBeg;
        }

        public List<ContentBean.SeekRecordBean> getSeekRecord() {
            return seekRecord;
        }

        public static class SeekRecordBean {

            /**
             * level, userSellCounts and haveSellId are ints that read as 0 when absent.
             */
            private int level;
            private String pic;
            /**
             * Kept as raw text, not parsed.
             */
            private String updateTime;
            private int userSellCounts;
            private String username;
            private int haveSellId;

            public int getLevel() {
                return level;
            }

            public String getPic() {
                return pic;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public int getUserSellCounts() {
                return userSellCounts;
            }

            public String getUsername() {
                return username;
            }

            public int getHaveSellId() {
                return haveSellId;
            }
        }

        public static class SellBegBean {

            private int id;
            /**
             * price and dollarPrice are stored separately. Neither is converted from the other
             * here, so showing both needs no arithmetic.
             */
            private double dollarPrice;
            /**
             * downTime and nowTime are both raw Strings. Any remaining time must be worked out by
             * parsing both outside this class.
             */
            private String downTime;
            private String name;
            private String nowTime;
            private double price;
            private String showImageUrl;

            public int getId() {
                return id;
            }

            public double getDollarPrice() {
                return dollarPrice;
            }

            public String getDownTime() {
                return downTime;
            }

            public String getName() {
                return name;
            }

            public String getNowTime() {
                return nowTime;
            }

            public double getPrice() {
                return price;
            }

            public String getShowImageUrl() {
                return showImageUrl;
            }
        }
    }
}
