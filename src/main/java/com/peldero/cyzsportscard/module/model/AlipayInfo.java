/*
 * Wraps one string field, data, which is only read here and has no setter.
 */
package com.peldero.cyzsportscard.module.model;

public class AlipayInfo {

    private String data;

    public String getData() {
        return data;
    }
}
