/*
 * Pairs a list position with a series string; the constructor sets both and setters can replace
 * them.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * 选择赛季
 */

public class TradeSeriesFilterEventMsg {

    /**
     * Every instance gets its position from the constructor, so there is no unset marker like the
     * -1 used by the filter classes.
     */
    private int currPosition;

    private String series;

    public TradeSeriesFilterEventMsg(int currPosition,String series){
        this.currPosition = currPosition;
        this.series = series;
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
}
