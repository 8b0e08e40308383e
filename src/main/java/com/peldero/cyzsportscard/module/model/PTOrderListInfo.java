/*
 * Carries one row of an order list as plain fields with getter and setter pairs, and reports
 * orderStatus as the row's view type through MultiItemEntity.getItemType. A multi-item adapter
 * from the BaseRecyclerViewAdapterHelper library reads that type to choose the layout registered
 * for it, so the status number decides which row layout is shown. Only isUpload and groupId have
 * initializers; all other Strings read null and numbers 0 until set.
 */
package com.peldero.cyzsportscard.module.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Declares no constructor, so instances start from the implicit no-argument one and are filled
 * through setters.
 */
public class PTOrderListInfo implements MultiItemEntity  {
    private int isResidueRandom;

    private String isAccuumulate;
    private int broadcastStatus;
    /**
     * Independent of pingouType further down; both ints are stored separately and nothing links
     * them.
     */
    private int groupType;
    private String failTime;
    private int isUpload =0;
    private int groupId=0;

    public int getIsResidueRandom() {
        return isResidueRandom;
    }

    public void setIsResidueRandom(int isResidueRandom) {
        this.isResidueRandom = isResidueRandom;
    }

    public String getIsAccuumulate() {
        return isAccuumulate;
    }

    public void setIsAccuumulate(String isAccuumulate) {
        this.isAccuumulate = isAccuumulate;
    }



    public int getBroadcastStatus() {
        return broadcastStatus;
    }

    public void setBroadcastStatus(int broadcastStatus) {
        this.broadcastStatus = broadcastStatus;
    }

    public String getSoldOutTime() {
        return soldOutTime;
    }

    public void setSoldOutTime(String soldOutTime) {
        this.soldOutTime = soldOutTime;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    /**
     * Declared after the accessors above that use it, which Java allows; it is null until set.
     */
    private String logisticsCompany;
    private String soldOutTime;

    public int getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    private int isDelivery;

    private int isLottery;

    public int getIsLottery() {
        return isLottery;
    }

    public void setIsLottery(int isLottery) {
        this.isLottery = isLottery;
    }

    /**
     * Separate from price, and neither is computed from the other or from number.
     */
    private double totalPrice;




    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }


    public String getFailTime() {
        return failTime;
    }

    public void setFailTime(String failTime) {
        this.failTime = failTime;
    }

    private int id;
    private String shopPicUrl;
    private String shopName;
    private String productPicUrl;
    private String title;


    /**
     * Not derived from groupType, since each is set on its own.
     */
    private int pingouType;

    private double price;
    private int number;
    private String orderValidityTime;
    /**
     * Doubles as the view type. Changing it with setOrderStatus changes what getItemType returns,
     * so setOrderStatus(3) makes getItemType() return 3.
     */
    private int orderStatus;
    /**
     * Kept apart from totalCount with no check that it stays at or below it.
     */
    private int alreayFinishCount;
    private int totalCount;
    /**
     * A String stored as given. It is not computed here from orderEndTime or nowTime, so it stays
     * whatever was last set.
     */
    private String remainTime;
    private String orderNo;
    private String orderEndTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopPicUrl() {
        return shopPicUrl;
    }

    public void setShopPicUrl(String shopPicUrl) {
        this.shopPicUrl = shopPicUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public void setProductPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPingouType() {
        return pingouType;
    }

    public void setPingouType(int pingouType) {
        this.pingouType = pingouType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getOrderValidityTime() {
        return orderValidityTime;
    }

    public void setOrderValidityTime(String orderValidityTime) {
        this.orderValidityTime = orderValidityTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getAlreayFinishCount() {
        return alreayFinishCount;
    }

    public void setAlreayFinishCount(int alreayFinishCount) {
        this.alreayFinishCount = alreayFinishCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Declared after its accessors and null until setNowTime is called; no parsing or clock
     * reading happens here.
     */
    private String nowTime;//当前时间
    @Override
    public int getItemType() {
        // Returns the status with no mapping, so each distinct orderStatus value is a distinct
        // view type. An item whose status was never set reports type 0.
        return this.orderStatus;
    }
}
