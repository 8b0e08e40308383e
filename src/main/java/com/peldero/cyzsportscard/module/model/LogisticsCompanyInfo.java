/*
 * Holds a list of logistics company entries, each giving a name, id and url, all read-only.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class LogisticsCompanyInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private int id;
        /**
         * Kept as raw text; nothing here checks that it is a valid URL.
         */
        private String url;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
