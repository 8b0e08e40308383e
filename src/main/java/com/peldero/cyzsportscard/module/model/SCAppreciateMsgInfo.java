/*
 * A read-only pair of tag and id with no setters or constructor, so both keep their defaults (null
 * and 0) unless filled by reflection.
 */
package com.peldero.cyzsportscard.module.model;

public class SCAppreciateMsgInfo {

    private String tag;
    private int id;

    public String getTag() {
        return tag;
    }

    public int getId() {
        return id;
    }
}
