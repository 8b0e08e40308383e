/*
 * Wraps a single read-only shopUrl string in the nested DataBean; the outer class has no fields.
 */
package com.peldero.cyzsportscard.module.model;

public class ChangShangInfo {


    public static class DataBean {

        private String shopUrl;

        public String getShopUrl() {
            return shopUrl;
        }
    }
}
