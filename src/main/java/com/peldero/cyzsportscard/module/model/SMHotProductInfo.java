/*
 * A flat product summary with no data wrapper, so it appears as an element inside another
 * structure.
 */
package com.peldero.cyzsportscard.module.model;

public class SMHotProductInfo {

    /**
     * A double here, while SMProductInfo.DataBean holds price as an int. Code copying between the
     * two must convert explicitly.
     */
    private double price;
    private int productId;
    private String productImage;
    private String productName;
    private int saleNums;
    private String shopName;

    public double getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public int getSaleNums() {
        return saleNums;
    }

    public String getShopName() {
        return shopName;
    }
}
