/*
 * Read-only holder for one card listing: seller avatar and nickname, card picture, title and
 * price. With no setters, its fields stay at their defaults unless filled directly, e.g. by JSON
 * parsing.
 */
package com.peldero.cyzsportscard.module.model;

public class TransIHaveCardInfo {

    private String avatarUrl;
    private String nickName;
    private String picUrl;
    private double price;
    private String title;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
