/*
 * Describes one coupon: state, store name, type, avatar, code, an image string, group id, expiry
 * time, a deletion flag and two integer prices. Only state has a setter, so it is the one value
 * that can change after the object is filled.
 */
package com.peldero.cyzsportscard.module.model;

public class PTDayCouponInfo {

    private int state;
    private String storeName;
    private int type;
    private String avatarUrl;
    private String couponCode;
    private String couponsIml;
    private int groupId;
    private String invalidTime;
    private int isdel;
    /**
     * Both prices are ints, so a fractional amount cannot be held, and limitPrice and price are
     * never compared here.
     */
    private int limitPrice;
    private int price;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getType() {
        return type;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponsIml() {
        return couponsIml;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public int getIsdel() {
        return isdel;
    }

    public int getLimitPrice() {
        return limitPrice;
    }

    public int getPrice() {
        return price;
    }
}
