/*
 * Holds a list of series entries. Each has its own id, a series name and the shopId it belongs to,
 * all read-only.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class SMXilieInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String series;
        private int shopId;

        public int getId() {
            return id;
        }

        public String getSeries() {
            return series;
        }

        public int getShopId() {
            return shopId;
        }
    }
}
