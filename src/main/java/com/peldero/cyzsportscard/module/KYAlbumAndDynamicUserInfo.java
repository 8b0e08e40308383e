/*
 * A user's profile summary: level, name, picture, creation time, counts of fans, photos, sales and
 * a total, a signature and several int flags. Only isFocus and totalCount have setters, so they
 * are the only values changeable after the object is filled.
 */
package com.peldero.cyzsportscard.module;

public class KYAlbumAndDynamicUserInfo {

    /**
     * Every count and flag is an int, so an absent value reads as 0, and createTime is kept as an
     * unparsed string.
     */
    private int level;
    private String name;
    private String pic;
    private String createTime;
    private int fans;
    private int id;
    private String signature;
    /**
     * isFocus, isOfficial and isValidation are int flags rather than booleans; focus is a separate
     * int from isFocus.
     */
    private int isFocus;
    private int photoCounts;
    private int focus;
    private int isOfficial;
    private int isValidation;
    private int sellCounts;
    private int totalCount;

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFans() {
        return fans;
    }

    public int getId() {
        return id;
    }

    public String getSignature() {
        return signature;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getPhotoCounts() {
        return photoCounts;
    }

    public int getFocus() {
        return focus;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public int getIsValidation() {
        return isValidation;
    }

    public int getSellCounts() {
        return sellCounts;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
