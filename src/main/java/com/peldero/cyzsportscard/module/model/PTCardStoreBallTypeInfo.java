/*
 * Pairs a name with a count; the name is fixed at construction, while the count can be changed
 * later through setCount.
 */
package com.peldero.cyzsportscard.module.model;

public class PTCardStoreBallTypeInfo {

    private int count;
    private String name;

    public PTCardStoreBallTypeInfo(int count, String name) {
        this.count = count;
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }
}
