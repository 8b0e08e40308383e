/*
 * Read-only model of a banner list answer: data holds one DataBean per banner with adName,
 * adverUrl, imageUrl, firstImage, shortDesc, id and isSkip. Nothing here sets the fields, so they
 * are filled directly, e.g. by JSON parsing.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class TransactionBannerInfo {

    /**
     * Stays null when the answer carried no data list, so callers must check getData() before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String adName;
        private String adverUrl;
        private int id;
        private String imageUrl;
        private String shortDesc;
        private int isSkip;
        private String firstImage;

        public String getAdName() {
            return adName;
        }

        public String getAdverUrl() {
            return adverUrl;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public int getIsSkip() {
            return isSkip;
        }

        public String getFirstImage() {
            return firstImage;
        }
    }
}
