/*
 * One coupon as a row of a multi-type list. Plain getters expose the coupon's price, limit,
 * merchant, title, dates and ids, and getItemType hands the list library's adapter the stored
 * itemType that picks the row layout. Nothing in this class sets any field.
 */
package com.peldero.cyzsportscard.module.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyCouponInfo implements MultiItemEntity {

    /**
     * couponsPrice and limitPrice are whole-number ints, unlike the double prices in the other
     * models.
     */
    private int couponsPrice;
    private int type;
    private int useType;
    private int limitPrice;
    private String merchantName;
    private String title;
    private String couponsIml;
    private int id;
    private String useDate;
    private int groupId;
    private int isdel;
    private String merchantPic;
    private String remark;
    /**
     * Unlike NTradeDisputeInfo.DataBean, the row kind here is a stored field, not derived from
     * other fields, so a coupon whose itemType was never filled gets the default 0.
     */
    private int itemType;

    public int getCouponsPrice() {
        return couponsPrice;
    }

    public int getType() {
        return type;
    }

    public int getUseType() {
        return useType;
    }

    public int getLimitPrice() {
        return limitPrice;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getTitle() {
        return title;
    }

    public String getCouponsIml() {
        return couponsIml;
    }

    public int getId() {
        return id;
    }

    public String getUseDate() {
        return useDate;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getIsdel() {
        return isdel;
    }

    public String getMerchantPic() {
        return merchantPic;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Which row MyCouponRvAdatper shows: 0 a coupon, 1 a group-buy (PT) coupon.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
