/*
 * Holds a list of recharge history entries, each giving an integer price and an update time.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class KadouRechargeHistoryInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so a missing value reads as 0.
         */
        private int cardPrice;
        private String updateTime;

        public int getCardPrice() {
            return cardPrice;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
