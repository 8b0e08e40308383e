/*
 * Wraps a single record number string, and both the wrapper's data and its number stay null until
 * they are filled.
 */
package com.peldero.cyzsportscard.module.model;

public class KadouGeneralOrderInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cardRecordNo;

        public String getCardRecordNo() {
            return cardRecordNo;
        }
    }
}
