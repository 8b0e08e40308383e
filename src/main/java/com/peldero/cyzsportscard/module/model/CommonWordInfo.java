/*
 * Holds an id and a title fixed by the constructor; only title has a getter.
 */
package com.peldero.cyzsportscard.module.model;

public class CommonWordInfo {

    private String title;
    private int id;

    public CommonWordInfo(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
