/*
 * Carries a coupon choice through the event bus; every field is set only in a constructor and none
 * has a setter.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * The coupon chosen for a group-buy order: 1 a coupon was chosen (its fields are set), 2 the
 * choice was cleared.
 */
public class PTCouponEventMsg {

    private String couponDesc;
    private int couponId;
    private double couponPrice;
    private double limitPrice;
    private int operateType;
    private int useType;

    /**
     * For clearing (2). couponId and both prices stay 0, and couponDesc stays null, so a reader
     * must check operateType before using them.
     */
    public PTCouponEventMsg(int operateType) {
        this.operateType = operateType;
    }

    /**
     * For a chosen coupon: all six values are fixed here, and the prices are kept as doubles
     * exactly as passed.
     */
    public PTCouponEventMsg(int operateType, int useType, int couponId, double couponPrice, double limitPrice, String couponDesc) {
        this.operateType = operateType;
        this.useType = useType;
        this.couponId = couponId;
        this.couponPrice = couponPrice;
        this.limitPrice = limitPrice;
        this.couponDesc = couponDesc;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public int getCouponId() {
        return couponId;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public int getOperateType() {
        return operateType;
    }
}
