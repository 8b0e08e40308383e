/*
 * A read-only list of cash-out records, each with an int amount, an int status code and a creation
 * time kept as a string.
 */
package com.peldero.cyzsportscard.module;

import java.util.List;

public class KajinCashOutRecordInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The amount is an int, so no fraction of a unit is held.
         */
        private int accountPrice;
        private int cashStatus;
        private String createTime;

        public int getAccountPrice() {
            return accountPrice;
        }

        public int getCashStatus() {
            return cashStatus;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
