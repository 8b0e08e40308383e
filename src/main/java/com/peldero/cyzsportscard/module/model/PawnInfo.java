/*
 * Holds a month string, a list of picture strings, an integer state and a title, all read-only
 * with no setters.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class PawnInfo {

    private String month;
    private List<String> pics;
    private int state;
    private String title;

    public String getMonth() {
        return month;
    }

    public List<String> getPics() {
        return pics;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }
}
