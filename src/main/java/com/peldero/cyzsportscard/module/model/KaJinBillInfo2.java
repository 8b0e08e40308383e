/*
 * Holds a list of bill entries for reading only, each with a balance, creation time, order number,
 * title and integer use type.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class KaJinBillInfo2 {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stored as a double, so amounts carry binary floating-point rounding, and a missing value
         * reads as 0.0.
         */
        private double balance;
        private String createTime;
        private String orderNo;
        private String title;
        private int useType;

        public double getBalance() {
            return balance;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTitle() {
            return title;
        }

        public int getUseType() {
            return useType;
        }
    }
}
