/*
 * Wraps a single order id held as a boxed Integer, so getId may return null, and unboxing that
 * null throws NullPointerException.
 */
package com.peldero.cyzsportscard.module.model;

public class PTGenerateOrderInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private Integer id;

        public Integer getId() {
            return id;
        }
    }
}
