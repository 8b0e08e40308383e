/*
 * Holds one item's editable values as plain Java fields, read and written only through simple
 * getters and setters. EDITOR_REFRESH and DEL_REFRESH are int markers for a refresh after editing
 * or deleting, and operateType is the field meant to carry them. Primitive fields start at 0 or
 * 0.0 and String fields at null until a setter runs.
 */
package com.peldero.cyzsportscard.module.model;

public class MyStoreHouseInfo {

    /** 编辑后刷新标记 */
    public static final int EDITOR_REFRESH = 1;
    /** 删除后刷新标记 */
    public static final int DEL_REFRESH = 2;

    /**
     * No check ties operateType to EDITOR_REFRESH (1) or DEL_REFRESH (2). A new object holds 0,
     * which matches neither marker.
     */
    private int operateType;
    private int pledgeStatus;
    /**
     * pledgeCash is int while price and dollarPrice are double, so only whole units fit here;
     * setting it from (int) 12.5 would store 12.
     */
    private int pledgeCash;
    private int wareStatus;
    private int tradingChoose;
    private String shelvesTime;
    /**
     * As a primitive int, tradingWay cannot express "unset" except as 0, so 0 is ambiguous between
     * a real value and no value.
     */
    private int tradingWay;


    /**
     * id is 0 until setId runs, so a 0 here may mean the id was never assigned.
     */
    private int id;


    /**
     * 商品名称
     */
    private String name;

    /**
     * 商品简述
     */
    private String shortDesc;

    /**
     * 商品价格(人民币)
     */
    private double price;

    /**
     * 商品价格(美元)
     */
    private double dollarPrice;

    /**
     * 交易类型
     */
    private int tradingType;

    /**
     * 交易状态
     */
    private int tradingStatus;

    /**
     * 商品是否可以议价
     */
    private int isBargain;

    /**
     * 商品展示的图片
     */
    private String showImageUrl;

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getPledgeStatus() {
        return pledgeStatus;
    }

    public void setPledgeStatus(int pledgeStatus) {
        this.pledgeStatus = pledgeStatus;
    }

    public int getPledgeCash() {
        return pledgeCash;
    }

    public void setPledgeCash(int pledgeCash) {
        this.pledgeCash = pledgeCash;
    }

    public int getWareStatus() {
        return wareStatus;
    }

    public void setWareStatus(int wareStatus) {
        this.wareStatus = wareStatus;
    }

    public int getTradingChoose() {
        return tradingChoose;
    }

    public void setTradingChoose(int tradingChoose) {
        this.tradingChoose = tradingChoose;
    }

    public String getShelvesTime() {
        return shelvesTime;
    }

    public void setShelvesTime(String shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

    public int getTradingWay() {
        return tradingWay;
    }

    public void setTradingWay(int tradingWay) {
        this.tradingWay = tradingWay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public int getTradingType() {
        return tradingType;
    }

    public void setTradingType(int tradingType) {
        this.tradingType = tradingType;
    }

    public int getTradingStatus() {
        return tradingStatus;
    }

    public void setTradingStatus(int tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    public int getIsBargain() {
        return isBargain;
    }

    public void setIsBargain(int isBargain) {
        this.isBargain = isBargain;
    }

    public String getShowImageUrl() {
        return showImageUrl;
    }

    public void setShowImageUrl(String showImageUrl) {
        this.showImageUrl = showImageUrl;
    }
}
