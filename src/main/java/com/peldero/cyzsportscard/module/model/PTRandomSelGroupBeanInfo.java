/*
 * Carries one team row for a random purchase. The SerializedName annotations tell Gson to fill the
 * id, image, name, unit price, residue number and player number from the JSON keys teamId,
 * teamImage, teamName, teamUnitPrice, residueNumber and playerNumber, which differ from the field
 * names. Because RemainTeamBean is also Serializable, the whole object, nested bean included, can
 * go through Java serialization.
 */
package com.peldero.cyzsportscard.module.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PTRandomSelGroupBeanInfo implements Serializable {

    /**
     * teamId : 0
     * teamImage : string
     * teamName : string
     * playerNumber : 0
     * residueNumber : 0
     * teamUnitPrice : 0
     */


    @SerializedName("teamId")
    private int groupId;

    @SerializedName("teamImage")
    private String groupImage;

    @SerializedName("teamName")
    private String groupName;

    /**
     * Gson reads teamUnitPrice into a double, so a fractional price such as 0.01 is kept rather
     * than cut to a whole number.
     */
    @SerializedName("teamUnitPrice")
    private double price;


    @SerializedName("residueNumber")
    private int remainCount;

    @SerializedName("playerNumber")
    private int totalGroupNum;

    /**
     * Has no SerializedName, so under Gson's default naming the JSON key is the field name itself;
     * it stays 0 when no such key arrives and nothing sets it.
     */
    private int wantBuyCount;

    /**
     * Stays null until setRemainTeamBean is called or a matching key is parsed, so callers reading
     * its counts need a null check first.
     */
    private RemainTeamBean remainTeamBean;


    public RemainTeamBean getRemainTeamBean() {
        return remainTeamBean;
    }

    public void setRemainTeamBean(RemainTeamBean remainTeamBean) {
        this.remainTeamBean = remainTeamBean;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getTotalGroupNum() {
        return totalGroupNum;
    }

    public void setTotalGroupNum(int totalGroupNum) {
        this.totalGroupNum = totalGroupNum;
    }

    public int getWantBuyCount() {
        return wantBuyCount;
    }

    public void setWantBuyCount(int wantBuyCount) {
        this.wantBuyCount = wantBuyCount;
    }
}
