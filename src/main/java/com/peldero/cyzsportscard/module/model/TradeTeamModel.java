/*
 * An immutable team entry built in code through its constructor. There are no setters, so both
 * values are fixed once created.
 */
package com.peldero.cyzsportscard.module.model;

public class TradeTeamModel {

    private String teamName;
    private int teamId;

    /**
     * Any name, including null, is accepted as given.
     */
    public TradeTeamModel(String teamName, int teamId) {
        this.teamName = teamName;
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getTeamId() {
        return teamId;
    }
}
