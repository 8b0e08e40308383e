/*
 * Plain holder for a bargain-type listing's price details: the price, freight with its text and
 * status, whether bargaining is on, and two automatic offer thresholds. It only stores values
 * through getters and setters, and no accessor computes or checks anything.
 */
package com.peldero.cyzsportscard.module;

public class NTradeBargainTypePriceInfo {
    private double price;
    private double freight;
    private int freightStatus;
    private String freightText;
    //是否开启议价
    private boolean isBargain;
    /**
     * This threshold and autoAgreePrice are stored exactly as given, with no ordering between them
     * enforced here.
     */
    private double autoRefusePrice;
    private double autoAgreePrice;

    public int getFreightStatus() {
        return freightStatus;
    }

    public void setFreightStatus(int freightStatus) {
        this.freightStatus = freightStatus;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getFreightText() {
        return freightText;
    }

    public void setFreightText(String freightText) {
        this.freightText = freightText;
    }

    public boolean isBargain() {
        return isBargain;
    }

    public void setBargain(boolean bargain) {
        isBargain = bargain;
    }

    public double getAutoRefusePrice() {
        return autoRefusePrice;
    }

    public void setAutoRefusePrice(double autoRefusePrice) {
        this.autoRefusePrice = autoRefusePrice;
    }

    public double getAutoAgreePrice() {
        return autoAgreePrice;
    }

    public void setAutoAgreePrice(double autoAgreePrice) {
        this.autoAgreePrice = autoAgreePrice;
    }
}
