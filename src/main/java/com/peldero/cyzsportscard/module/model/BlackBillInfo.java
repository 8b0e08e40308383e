/*
 * A list of entries with blackUserId, pic, username, fans, level and an isBlackBill int flag.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class BlackBillInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int blackUserId;
        private String pic;
        private String username;
        private int fans;
        private int isBlackBill;
        private int level;

        public int getBlackUserId() {
            return blackUserId;
        }

        public String getPic() {
            return pic;
        }

        public String getUsername() {
            return username;
        }

        public int getFans() {
            return fans;
        }

        public int getIsBlackBill() {
            return isBlackBill;
        }

        /**
         * isBlackBill is the only settable field, so an entry's flag can change in place without
         * reloading the list.
         */
        public void setIsBlackBill(int isBlackBill) {
            this.isBlackBill = isBlackBill;
        }

        public int getLevel() {
            return level;
        }
    }
}
