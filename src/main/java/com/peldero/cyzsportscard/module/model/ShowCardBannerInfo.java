/*
 * Holds a list of banner entries, each with a name, two URL fields, an id and a short description,
 * all read-only.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class ShowCardBannerInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String adName;
        /**
         * Two separate URL fields. Which one a caller opens is decided outside this class.
         */
        private String adverUrl;
        private String circleUrl;
        private int id;
        private String shortDesc;

        public String getAdName() {
            return adName;
        }

        public String getAdverUrl() {
            return adverUrl;
        }

        public String getCircleUrl() {
            return circleUrl;
        }

        public int getId() {
            return id;
        }

        public String getShortDesc() {
            return shortDesc;
        }
    }
}
