/*
 * Describes a price-range filter: an operation code, the chosen preset index, low and high prices
 * as doubles, and a display string.
 */
package com.peldero.cyzsportscard.EventBusMsg;

public class TradePriceFilterEventMsg {

    //1.点击常用筛选价格范围  2.输入筛选
    public static final int COMMON_PRICE_SCOPE = 1;

    public static final int INPUT_PRICE_SCOPE = 2;

    /**
     * The value -1 means neither COMMON_PRICE_SCOPE nor INPUT_PRICE_SCOPE has been set.
     */
    private int operateType = -1;

    /**
     * 当前选择的价格条件，-1表示未选择
     */
    private int currPotion = -1;

    /**
     * Both prices default to 0.0, and setters store them as given, with no check that lowestPrice
     * is at most highestPrice.
     */
    private double lowestPrice;

    private double highestPrice;

    private String currPriceDesc;

    /**
     * This explicit empty constructor lets every field keep its declared default: -1, -1, 0.0, 0.0
     * and null.
     */
    public TradePriceFilterEventMsg(){

    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getCurrPotion() {
        return currPotion;
    }

    public void setCurrPotion(int currPotion) {
        this.currPotion = currPotion;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(double lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public double getHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(double highestPrice) {
        this.highestPrice = highestPrice;
    }

    public String getCurrPriceDesc() {
        return currPriceDesc;
    }

    public void setCurrPriceDesc(String currPriceDesc) {
        this.currPriceDesc = currPriceDesc;
    }
}
