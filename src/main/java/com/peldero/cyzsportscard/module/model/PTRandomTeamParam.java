/*
 * Pairs a team id with a purchase quantity; the single constructor requires both, and the setters
 * can change either later.
 */
package com.peldero.cyzsportscard.module.model;

public class PTRandomTeamParam {


    /**
     * purchaseTeamQuantity : 1
     * teamId : 0
     */

    private int teamId;
    private int purchaseTeamQuantity;

    /**
     * Stores both values exactly as given with no range check, so a quantity of 0 or below is kept
     * unchanged.
     */
    public PTRandomTeamParam(int teamId, int purchaseTeamQuantity) {
        this.teamId = teamId;
        this.purchaseTeamQuantity = purchaseTeamQuantity;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getPurchaseTeamQuantity() {
        return purchaseTeamQuantity;
    }

    public void setPurchaseTeamQuantity(int purchaseTeamQuantity) {
        this.purchaseTeamQuantity = purchaseTeamQuantity;
    }
}
