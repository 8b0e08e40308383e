/*
 * Mutable record of one complaint: who raised it and when, the order number, a picture link, a
 * title and two prices. Every field can be written through a setter, so an instance can be built
 * by hand as well as loaded.
 */
package com.peldero.cyzsportscard.module.model;

public class MyExceptionKaJinInfo {

    private String complainant;
    /**
     * complaintTime is kept as a String, so its format is whatever was stored, and no date parsing
     * happens here.
     */
    private String complaintTime;
    /**
     * dollarPrice and price are separate doubles; nothing here converts one into the other.
     */
    private double dollarPrice;
    private String orderNo;
    private String picUrl;
    private double price;
    private String title;
    private int complainantId;
    private int id;

    public String getComplainant() {
        return complainant;
    }

    public void setComplainant(String complainant) {
        this.complainant = complainant;
    }

    public String getComplaintTime() {
        return complaintTime;
    }

    public void setComplaintTime(String complaintTime) {
        this.complaintTime = complaintTime;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setComplainantId(int complainantId) {
        this.complainantId = complainantId;
    }

    public void setId(int id) {
        this.id = id;
    }
}
