/*
 * Carries one record deserialized from JSON by Gson, keyed by the @SerializedName values. Those
 * values match the field names, so a field can be renamed without changing its wire key. Only
 * extra has a setter; every other field is read-only and gets its value from deserialization.
 */
package com.peldero.cyzsportscard.module.JFModel;

import com.google.gson.annotations.SerializedName;

public class DataItem {
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("extra")
    private String extra;
    @SerializedName("id")
    private int id;
    @SerializedName("number")
    private int number;
    @SerializedName("points")
    private double points;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("weekday")
    private String weekday;

    public int getNumber() {
        return number;
    }


    public String getCreateTime() {
        return createTime;
    }

    public String getWeekday() {
        return weekday;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getId() {
        return id;
    }

    public double getPoints() {
        return points;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
