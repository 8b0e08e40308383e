/*
 * Describes one auction or fixed-price listing in a user's own list, with prices, bidding and
 * pledge state, and time strings. It implements Serializable, and all its fields are primitives or
 * Strings, so an instance can go whole through Java serialization. No getter computes anything;
 * every value is whatever the payload or a setter stored.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;

public class MyAuctioningInfo implements Serializable {
    private int id;
    private int sellId;
    private String sellNo;//拍卖编号
    private String picUrl;
    private String title;
    /**
     * price, offerPrice, highestPrice, biddingPrice and dollarPrice are separate doubles. None is
     * derived from another here, so updating highestPrice after a bid leaves price untouched.
     */
    private double price; //起拍价格
    private double offerPrice;//要约价格
    /**
     * The three time values are Strings, so comparing nowTime, autoTime and remainTime, or
     * counting down between them, needs parsing outside this class.
     */
    private String nowTime;//当前时间
    private String autoTime;//自动出价时间
    private String remainTime;//剩余时间
    /**
     * seeNumber is a String even though it holds a count, so numeric use needs parsing, and that
     * code must handle a null or non-numeric value.
     */
    private String seeNumber; //看过人数-暂时按加价次数显示
    /**
     * state, pledgeStatus and saleOrBuy are int codes with the values listed beside them; nothing
     * here rejects other values.
     */
    private int state; //图标状态 0 --- 价格 1 --- 倒计时 2 --- 点击查看
    private int pledgeStatus; //0-已支付 1-冻结期退回 2-未支付
    /**
     * pledgeCash is an int while the other money fields are double, so a fractional deposit such
     * as 12.5 can't be held here.
     */
    private int pledgeCash; //保证金
    private int saleOrBuy;//是否销售(0:购买 1:销售)
    private int tradingWay; // 0-拍卖 1-一口价
    private double highestPrice;//当前最高价
    private double dollarPrice;
    /**
     * biddingStatus, autoCount and sellCount all default to 0 in a new instance, which matches the
     * "not raised" meaning of biddingStatus.
     */
    private int biddingStatus;//是否加过价 0--没有 1--加过价
    private int autoCount;//是否自动设置加价
    private int sellCount;//是否自动加价总数

    private int tradeAuctionChuJiaType;
    private double biddingPrice;//加价价格

    public int getAutoCount() {
        return autoCount;
    }

    public void setAutoCount(int autoCount) {
        this.autoCount = autoCount;
    }

    public int getTradeAuctionChuJiaType() {
        return tradeAuctionChuJiaType;
    }

    public void setTradeAuctionChuJiaType(int tradeAuctionChuJiaType) {
        this.tradeAuctionChuJiaType = tradeAuctionChuJiaType;
    }

    public double getBiddingPrice() {
        return biddingPrice;
    }

    public void setBiddingPrice(double biddingPrice) {
        this.biddingPrice = biddingPrice;
    }

    public String getAutoTime() {
        return autoTime;
    }

    public void setAutoTime(String autoTime) {
        this.autoTime = autoTime;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public int getBiddingStatus() {
        return biddingStatus;
    }

    public void setBiddingStatus(int biddingStatus) {
        this.biddingStatus = biddingStatus;
    }

    public int getTradingWay() {
        return tradingWay;
    }

    public void setTradingWay(int tradingWay) {
        this.tradingWay = tradingWay;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public String getShelvesTime() {
        return shelvesTime;
    }

    public void setShelvesTime(String shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

    public String getSellNo() {
        return sellNo;
    }

    public void setSellNo(String sellNo) {
        this.sellNo = sellNo;
    }

    /**
     * shelvesTime is declared here, after its accessors. Java lets methods use a field declared
     * later in the class, so the order has no effect.
     */
    private String shelvesTime;

    public double getDollarPrice() {
        return dollarPrice;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public double getHighestPrice() {
        return highestPrice;
    }

    public int getSellId() {
        return sellId;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public void setHighestPrice(double highestPrice) {
        this.highestPrice = highestPrice;
    }

    public int getSaleOrBuy() {
        return saleOrBuy;
    }

    public void setSaleOrBuy(int saleOrBuy) {
        this.saleOrBuy = saleOrBuy;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getSeeNumber() {
        return seeNumber;
    }

    public void setSeeNumber(String seeNumber) {
        this.seeNumber = seeNumber;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

}
