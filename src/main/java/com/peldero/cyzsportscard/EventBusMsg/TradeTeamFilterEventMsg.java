/*
 * Holds a team selection as a list position, a series string and a team id, all given to the
 * constructor and replaceable by setters.
 */
package com.peldero.cyzsportscard.EventBusMsg;

public class TradeTeamFilterEventMsg {

    private int currPosition;

    private String series;

    private int teamId;

    /**
     * The argument order is position, series, teamId, so (2, "s", 15) yields currPosition 2,
     * series "s" and teamId 15.
     */
    public TradeTeamFilterEventMsg(int currPosition,String series,int teamId){
        this.currPosition = currPosition;
        this.series = series;
        this.teamId = teamId;
    }

    public int getCurrPosition() {
        return currPosition;
    }

    public void setCurrPosition(int currPosition) {
        this.currPosition = currPosition;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }



}
