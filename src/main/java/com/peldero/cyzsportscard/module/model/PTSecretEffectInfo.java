/*
 * Wraps a cover image string, an integer good count and a URL string under a data object. Every
 * field is read-only and stays null or zero until it is filled from outside.
 */
package com.peldero.cyzsportscard.module.model;

public class PTSecretEffectInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String coverImage;
        private int goodCount;
        private String goodSpecialUrl;

        public String getCoverImage() {
            return coverImage;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public String getGoodSpecialUrl() {
            return goodSpecialUrl;
        }
    }
}
