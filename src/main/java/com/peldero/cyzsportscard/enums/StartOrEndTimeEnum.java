package com.peldero.cyzsportscard.enums;

/**
 * Describe:开始时间、结束时间
 */
public enum  StartOrEndTimeEnum {
    /**
     * Marks which end of a time range a value belongs to.
     */
    START_TIME, //开始时间
    END_TIME;   //结束时间
}
