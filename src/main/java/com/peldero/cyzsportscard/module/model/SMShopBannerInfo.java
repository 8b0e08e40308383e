/*
 * Holds a list of banner entries, each with an image, a url and an isSkip flag.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class SMShopBannerInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String image;
        /**
         * An int flag kept apart from url, so a non-null url alone does not show the flag's value.
         */
        private int isSkip;
        private String url;

        public String getImage() {
            return image;
        }

        public int getIsSkip() {
            return isSkip;
        }

        public String getUrl() {
            return url;
        }
    }
}
