/*
 * Mutable state for one evaluation of an order: the evaluation type and text, a current and a last
 * rating, a list of type names with a selected position, plus an order id, a description, a
 * picture and a price. Every field has a getter and a setter, so the object can be filled and
 * edited step by step.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class NSplitEvaluateInfo {

    private int evaluType;
    private String evaluaContent;
    private int rating;
    private List<String> evaluateTypeNames;
    /**
     * Index into evaluateTypeNames. Nothing here checks the range: with names [A, B, C], position
     * 2 picks C, while 3, or any value on a null list, fails if used with get.
     */
    private int evaluateTypePosition;
    /**
     * A separate field from rating, so writing one never changes the other.
     */
    private int lastRating;
    private String desc;
    private int orderId;
    private String picUrl;
    private double price;

    public int getEvaluType() {
        return evaluType;
    }

    public void setEvaluType(int evaluType) {
        this.evaluType = evaluType;
    }

    public String getEvaluaContent() {
        return evaluaContent;
    }

    public void setEvaluaContent(String evaluaContent) {
        this.evaluaContent = evaluaContent;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public List<String> getEvaluateTypeNames() {
        return evaluateTypeNames;
    }

    public void setEvaluateTypeNames(List<String> evaluateTypeNames) {
        this.evaluateTypeNames = evaluateTypeNames;
    }

    public int getEvaluateTypePosition() {
        return evaluateTypePosition;
    }

    public void setEvaluateTypePosition(int evaluateTypePosition) {
        this.evaluateTypePosition = evaluateTypePosition;
    }

    public int getLastRating() {
        return lastRating;
    }

    public void setLastRating(int lastRating) {
        this.lastRating = lastRating;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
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
}
