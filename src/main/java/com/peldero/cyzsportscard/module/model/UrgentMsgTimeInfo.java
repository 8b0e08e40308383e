/*
 * Pairs a user id with a long named lastCacheServeTime; either constructor or the setters fill
 * them, and nothing here checks or relates the two.
 */
package com.peldero.cyzsportscard.module.model;

public class UrgentMsgTimeInfo {
    private int userId;
    private long lastCacheServeTime;

    /**
     * Leaves both fields at 0.
     */
    public UrgentMsgTimeInfo() {
    }

    public UrgentMsgTimeInfo(int userId, long lastCacheServeTime) {
        this.userId = userId;
        this.lastCacheServeTime = lastCacheServeTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getLastCacheServeTime() {
        return lastCacheServeTime;
    }

    public void setLastCacheServeTime(long lastCacheServeTime) {
        this.lastCacheServeTime = lastCacheServeTime;
    }
}
