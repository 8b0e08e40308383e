/*
 * Three strings, title, desc and upShelfTime, set through setters; title and desc can be read
 * back, and upShelfTime has only a setter.
 */
package com.peldero.cyzsportscard.module;

public class TransSaleCardCacheInfo {

    private String desc;
    private String title;
    private String upShelfTime;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpShelfTime(String upShelfTime) {
        this.upShelfTime = upShelfTime;
    }
}
