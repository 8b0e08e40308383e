/*
 * Carries an operation code, one of three constants, plus optional price values, a description and
 * a list of positions, all exposed through getters and setters.
 */
package com.peldero.cyzsportscard.EventBusMsg;

import java.util.List;

/**
 * 大厅马上竞拍操作动作
 */

public class TradeBuyAuctionEventMsg {

    public static final int UPDATE_CARD_PRICE = 1;

    public static final int CLREAR_ALL_CHOICE = 2;

    public static final int CONTINUE_OFFER_PRICE = 3;

    /**
     * Only setFailurePositions sets this, and it keeps the caller's list reference; otherwise the
     * field stays null.
     */
    private List<Integer> failurePositions;

    private int operateType;

    /**
     * 矫正卡牌价格
     */
    private double cardPriceFen;

    private double myPrice;

    private String desc;

    /**
     * Leaves both prices at 0.0, and desc and failurePositions null.
     */
    public TradeBuyAuctionEventMsg(int operateType){
        this.operateType = operateType;
    }

    /**
     * The parameters run type, cardPriceFen, myPrice, desc, so (1, 1200.0, 1500.0, "x") stores
     * cardPriceFen 1200.0 and myPrice 1500.0; failurePositions is not set here.
     */
    public TradeBuyAuctionEventMsg(int operateType, double cardPriceFen, double myPrice, String desc){
        this.operateType = operateType;
        this.desc = desc;
        this.cardPriceFen = cardPriceFen;
        this.myPrice = myPrice;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public double getCardPriceFen() {
        return cardPriceFen;
    }

    public void setCardPriceFen(double cardPriceFen) {
        this.cardPriceFen = cardPriceFen;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getMyPrice() {
        return myPrice;
    }

    public void setMyPrice(double myPrice) {
        this.myPrice = myPrice;
    }

    public List<Integer> getFailurePositions() {
        return failurePositions;
    }

    public void setFailurePositions(List<Integer> failurePositions) {
        this.failurePositions = failurePositions;
    }
}
