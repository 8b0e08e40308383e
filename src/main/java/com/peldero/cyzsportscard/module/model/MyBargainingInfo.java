/*
 * Flat read-only record for one bargaining item holding level, nickNane, offered price, picture
 * url, price, remaining-time text, an integer state and a title.
 */
package com.peldero.cyzsportscard.module.model;

public class MyBargainingInfo {

    private int level;
    private String nickNane;
    private double offerPrice;
    private String picUrl;
    private double price;
    /**
     * Kept as text, so any countdown must be derived by the caller.
     */
    private String remainTime;
    private int state;
    private String title;

    public int getLevel() {
        return level;
    }

    public String getNickNane() {
        return nickNane;
    }

    public double getOfferPrice() {
        return offerPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }
}
