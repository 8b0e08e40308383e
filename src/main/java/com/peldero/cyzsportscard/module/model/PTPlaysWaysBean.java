/*
 * Holds a title and description pair, both readable only through getters.
 */
package com.peldero.cyzsportscard.module.model;

public class PTPlaysWaysBean {

    private String desc;
    private String title;

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }
}
