/*
 * Holds a detail view in two parts. Content carries an amount and a use flag. Data carries a
 * packet header and a list of detail rows, each with an amount, lucky flag, picture, time and user
 * name, all read-only.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class KlBeansRedPacketDetailInfo {

    private ContentBean content;
    private DataBean data;

    public ContentBean getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public static class ContentBean {

        /**
         * An int, so if absent it reads 0, which cannot be told apart from a real zero.
         */
        private int cardBean;
        private int isUse;

        public int getCardBean() {
            return cardBean;
        }

        public int getIsUse() {
            return isUse;
        }
    }

    public static class DataBean {

        /**
         * Null if absent, and the getter returns this same list instance.
         */
        private List<DataBean.DetailsBean> details;
        private DataBean.PacketBean packet;

        public List<DataBean.DetailsBean> getDetails() {
            return details;
        }

        public DataBean.PacketBean getPacket() {
            return packet;
        }

        public static class DetailsBean {

            private int cardBean;
            /**
             * A plain int with no range check; if absent it reads 0.
             */
            private int isLucky;
            private String pic;
            private String updateTime;
            private String username;

            public int getCardBean() {
                return cardBean;
            }

            public int getIsLucky() {
                return isLucky;
            }

            public String getPic() {
                return pic;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUsername() {
                return username;
            }
        }

        public static class PacketBean {

            private String beanUnit;
            /**
             * Separate from the isUse field in content; this class does not keep the two in step.
             */
            private int isUse;
            private String pic;
            private String remark;
            /**
             * Held as a String rather than a number, so any arithmetic against the int cardBean
             * values needs parsing first, and parsing non-numeric text throws
             * NumberFormatException.
             */
            private String totalBean;
            private int userId;
            private String username;

            public String getBeanUnit() {
                return beanUnit;
            }

            public int getIsUse() {
                return isUse;
            }

            public String getPic() {
                return pic;
            }

            public String getRemark() {
                return remark;
            }

            public String getTotalBean() {
                return totalBean;
            }

            public int getUserId() {
                return userId;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
