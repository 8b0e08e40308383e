/*
 * Pairs a date string with a priceFen double, both set at construction and replaceable through
 * setters. No parsing or validation of date happens here.
 */
package com.peldero.cyzsportscard.module.model;

public class ChartXYValueInfo {
    public ChartXYValueInfo(String date, double priceFen) {
        this.date = date;
        this.priceFen = priceFen;
    }


    private String date;
    private double priceFen;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getPriceFen() {
        return priceFen;
    }

    public void setPriceFen(double priceFen) {
        this.priceFen = priceFen;
    }
}
