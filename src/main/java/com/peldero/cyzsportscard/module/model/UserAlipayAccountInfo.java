/*
 * Answer with a status code and a DataBean holding account and aliName; being Serializable, the
 * whole result can travel in an Intent extra or a Bundle.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;

public class UserAlipayAccountInfo implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Must be Serializable as well, since serializing the outer object writes this field too and
     * would otherwise fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String account;
        private String aliName;

        public String getAccount() {
            return account;
        }

        public String getAliName() {
            return aliName;
        }
    }
}
