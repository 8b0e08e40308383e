/*
 * Wraps a single token String inside data; getData() can be null, so check it before reading the
 * token.
 */
package com.peldero.cyzsportscard.module.model;

public class RongCloundImInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
