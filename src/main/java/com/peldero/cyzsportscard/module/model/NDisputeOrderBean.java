/*
 * One order inside a dispute, with an image, an order number, a price and a seller name;
 * NTradeDisputeInfo and NTradeDisputeDetailInfo keep lists of it.
 */
package com.peldero.cyzsportscard.module.model;

public class NDisputeOrderBean {

    private String image;
    private String orderNo;
    private double price;
    private String sellName;

    public String getImage() {
        return image;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getPrice() {
        return price;
    }

    public String getSellName() {
        return sellName;
    }
}
