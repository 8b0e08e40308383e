/*
 * Mutable holder for one shop search result that combines shop details (name, pictures, counts)
 * with a user's name, signature and level. Getters and setters store and return values unchanged
 * with no range checks, so negative counts or null strings pass through as given.
 */
package com.peldero.cyzsportscard.module.model;

public class CCAlbumShopSearchInfo {

    /**
     * Stored as an int, unlike the String level in CCShowCardInfo.DataBean, so values from the two
     * cannot be compared without conversion.
     */
    private int level;
    private int photoNum;
    private String pic;
    private String signature;
    private int sellCount;
    private String shopName;
    /**
     * shopNum, shopPic and shopName have getters but no setters here, so they keep their defaults
     * (0 or null) unless assigned by other means.
     */
    private int shopNum;
    private String shopPic;
    private int showCardNum;
    private int userId;
    private String userName;
    private int id;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopNum() {
        return shopNum;
    }

    public String getShopPic() {
        return shopPic;
    }

    public int getShowCardNum() {
        return showCardNum;
    }

    public void setShowCardNum(int showCardNum) {
        this.showCardNum = showCardNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
