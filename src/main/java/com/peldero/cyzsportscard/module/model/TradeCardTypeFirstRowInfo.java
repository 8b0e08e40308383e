/*
 * A category row with an image and a name, both read-only and null when unset.
 */
package com.peldero.cyzsportscard.module.model;

public class TradeCardTypeFirstRowInfo {

    private String classifyImage;
    private String classifyName;

    public String getClassifyImage() {
        return classifyImage;
    }

    public String getClassifyName() {
        return classifyName;
    }
}
