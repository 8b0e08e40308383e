/*
 * Describes an end-time filter: an operation code, the chosen preset index, a description, and a
 * low and a high bound, each paired with its own TimeUnit. There is no declared constructor, so
 * instances start from field defaults and are filled through setters.
 */
package com.peldero.cyzsportscard.EventBusMsg;

import java.util.concurrent.TimeUnit;

public class TradeEndTimeFilterEventMsg {

    //1.点击常用筛选  2.输入时间范围筛选
    public static final int COMMON_ENDTIME_SCOPE = 1;

    public static final int INPUT_ENDTIME_SCOPE = 2;

    /**
     * The value -1 marks that neither COMMON_ENDTIME_SCOPE nor INPUT_ENDTIME_SCOPE has been set.
     */
    private int operateType = -1;

    /**
     * 当前选择的条件,-1表示未选择
     */
    private int currPotion = -1;

    private String currEndTimeDesc;

    /**
     * Pairs with lowestTimeUnit, as highestEndTime does with highestTimeUnit; for example, 2 with
     * TimeUnit.HOURS converts to 7200000 through TimeUnit.HOURS.toMillis(2). Both bounds default
     * to 0 and both units to null, and setters store values as given.
     */
    private long lowestEndTime;

    private long highestEndTime;

    private TimeUnit lowestTimeUnit;

    private TimeUnit highestTimeUnit;

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getCurrPotion() {
        return currPotion;
    }

    public void setCurrPotion(int currPotion) {
        this.currPotion = currPotion;
    }

    public String getCurrEndTimeDesc() {
        return currEndTimeDesc;
    }

    public void setCurrEndTimeDesc(String currEndTimeDesc) {
        this.currEndTimeDesc = currEndTimeDesc;
    }

    public long getLowestEndTime() {
        return lowestEndTime;
    }

    public void setLowestEndTime(long lowestEndTime) {
        this.lowestEndTime = lowestEndTime;
    }

    public long getHighestEndTime() {
        return highestEndTime;
    }

    public void setHighestEndTime(long highestEndTime) {
        this.highestEndTime = highestEndTime;
    }

    public TimeUnit getLowestTimeUnit() {
        return lowestTimeUnit;
    }

    public void setLowestTimeUnit(TimeUnit lowestTimeUnit) {
        this.lowestTimeUnit = lowestTimeUnit;
    }

    public TimeUnit getHighestTimeUnit() {
        return highestTimeUnit;
    }

    public void setHighestTimeUnit(TimeUnit highestTimeUnit) {
        this.highestTimeUnit = highestTimeUnit;
    }
}
