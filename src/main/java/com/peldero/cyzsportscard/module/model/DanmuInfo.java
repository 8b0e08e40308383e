/*
 * A read-only record of a groupName, userName, purchaseQuantity and an int isAnonymous flag.
 * Nothing here hides userName when isAnonymous is set; that is left to callers.
 */
package com.peldero.cyzsportscard.module.model;

public class DanmuInfo {

    private String groupName;
    private int isAnonymous;
    private int purchaseQuantity;
    private String userName;

    public String getGroupName() {
        return groupName;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public int getPurchaseQuantity() {
        return purchaseQuantity;
    }

    public String getUserName() {
        return userName;
    }
}
