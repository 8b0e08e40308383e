/*
 * A read-only coupon record: merchant name and picture, type and use type, an image string, coupon
 * price, limit price, group id, deletion flag and use date. No field has a setter, so values come
 * only from outside the class.
 */
package com.peldero.cyzsportscard.module.model;

public class PTMyCouponInfo {

    private String merchantName;
    private int type;
    private int useType;
    private String couponsIml;
    private int couponsPrice;
    private int groupId;
    private int isdel;
    private int limitPrice;
    private String merchantPic;
    /**
     * Kept as a raw String with no parsing.
     */
    private String useDate;

    public String getMerchantName() {
        return merchantName;
    }

    public int getType() {
        return type;
    }

    public int getUseType() {
        return useType;
    }

    public String getCouponsIml() {
        return couponsIml;
    }

    public int getCouponsPrice() {
        return couponsPrice;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getIsdel() {
        return isdel;
    }

    public int getLimitPrice() {
        return limitPrice;
    }

    public String getMerchantPic() {
        return merchantPic;
    }

    public String getUseDate() {
        return useDate;
    }
}
