/*
 * Flat shop header data used as SMProductInfo's content, read-only through getters.
 */
package com.peldero.cyzsportscard.module.model;

public class SMShopInfo {

    private String backImage;
    private String backUrl;
    /**
     * Stored as given and never derived from any product list's size, so the two can differ.
     */
    private int productCount;
    private String shopName;
    private String storeDesc;

    public String getBackImage() {
        return backImage;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public int getProductCount() {
        return productCount;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStoreDesc() {
        return storeDesc;
    }
}
