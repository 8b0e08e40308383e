/*
 * Records one selected group: the id, name and unit price are fixed at construction, while the
 * count and remaining count stay mutable.
 */
package com.peldero.cyzsportscard.module.model;

public class PTRandomSelGroupSelectedInfo {

    private int count;
    private int groupId;
    private String groupName;
    private double price;
    private int remainCount;

    /**
     * Argument order differs from field order: count and remainCount come last, after price, so
     * swapping the two ints still compiles.
     */
    public PTRandomSelGroupSelectedInfo(int groupId, String groupName, double price, int count, int remainCount) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.price = price;
        this.count = count;
        this.remainCount = remainCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public double getPrice() {
        return price;
    }

    public int getRemainCount() {
        return remainCount;
    }

    /**
     * setCount and setRemainCount do not check each other, so nothing keeps count within
     * remainCount.
     */
    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }
}
