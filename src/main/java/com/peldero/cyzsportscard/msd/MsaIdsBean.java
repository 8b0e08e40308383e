/*
 * Mutable holder whose oaId starts as the empty string, so readers get an empty value rather than
 * null until setOaId is called.
 */
package com.peldero.cyzsportscard.msd;

/**
 * The device's advertising ids from the MSA (OAID) service; empty when the device gives none.
 */
public class MsaIdsBean {

    private String oaId = "";

    public String getOaId() {
        return oaId;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }
}
