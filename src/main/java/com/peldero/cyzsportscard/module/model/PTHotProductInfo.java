/*
 * Holds a merchant name, merchant picture and sale quantity, all as Strings, so the quantity must
 * be parsed before any arithmetic.
 */
package com.peldero.cyzsportscard.module.model;

public class PTHotProductInfo {

    private String merchantName;
    private String merchantPic;
    private String saleingQuantity;

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPic() {
        return merchantPic;
    }

    public String getSaleingQuantity() {
        return saleingQuantity;
    }
}
