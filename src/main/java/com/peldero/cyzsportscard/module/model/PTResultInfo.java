/*
 * A mutable result record: picture URL, purchasing user's id and name, card name, an anonymity
 * flag, a haveCard flag and an id. The picture, user, card and anonymity fields have both getters
 * and setters, while haveCard and id can only be written.
 */
package com.peldero.cyzsportscard.module.model;

public class PTResultInfo {

    private String picUrl;
    private int purchaseUserId;
    private String cardName;
    /**
     * An int flag kept apart from userName; setting it does not blank or change the name.
     */
    private int isAnonymous;
    private String userName;
    private boolean haveCard;
    private int id;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPurchaseUserId() {
        return purchaseUserId;
    }

    public void setPurchaseUserId(int purchaseUserId) {
        this.purchaseUserId = purchaseUserId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHaveCard(boolean haveCard) {
        this.haveCard = haveCard;
    }

    public void setId(int id) {
        this.id = id;
    }
}
