/*
 * Holds a list of consumption history entries, each with an amount, title, update time and integer
 * use type, all read-only.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class KadouConsumHistoryInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stored as a double, so a missing value reads as 0.0 and fractional amounts keep
         * floating-point rounding.
         */
        private double cardBean;
        private String title;
        private String updateTime;
        private int useType;

        public double getCardBean() {
            return cardBean;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUseType() {
            return useType;
        }
    }
}
