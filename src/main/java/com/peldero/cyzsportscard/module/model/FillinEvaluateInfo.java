/*
 * An immutable, Serializable record of an orderId and a product's name, brand, image URL and
 * oriPrice, all set once by the constructor. The constructor takes productName before oriPrice and
 * productImageUrl before productBrand. Swapping the two trailing strings still compiles, so
 * callers follow that order.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;

public class FillinEvaluateInfo implements Serializable {

    private String orderId;
    private double oriPrice;
    private String productBrand;
    private String productImageUrl;
    private String productName;

    public FillinEvaluateInfo(String orderId, String productName, double oriPrice, String productImageUrl, String productBrand) {
        this.orderId = orderId;
        this.productName = productName;
        this.oriPrice = oriPrice;
        this.productImageUrl = productImageUrl;
        this.productBrand = productBrand;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getOriPrice() {
        return oriPrice;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getProductName() {
        return productName;
    }
}
