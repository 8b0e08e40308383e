/*
 * A Serializable, mutable record of a card's picture URL, title and price, with an avatar URL,
 * nickname and level. Each field is set through its own setter, so an instance can be built field
 * by field. price is a double and carries binary rounding, so 0.1 plus 0.2 is not exactly 0.3.
 * level is text, not a number.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;

public class ConversationCardInfo implements Serializable {

    private String avatarUrl;
    private String cardPicUrl;
    private int id;
    private String level;
    private String nickName;
    private double price;
    private String title;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCardPicUrl() {
        return cardPicUrl;
    }

    public void setCardPicUrl(String cardPicUrl) {
        this.cardPicUrl = cardPicUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
}
