/*
 * Mutable holder for one shop entry with a photo count, a picture, the shop name, a user id and a
 * user picture, each stored and returned as given without checks.
 */
package com.peldero.cyzsportscard.module.model;

public class CCAlbumShopInfo {

    private int photoNum;
    private String pic;
    private String shopName;
    private int userId;
    /**
     * Readable only; no setter in this class assigns it, so it stays null unless it is set by
     * other means.
     */
    private String userPic;
    private int id;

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

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setId(int id) {
        this.id = id;
    }
}
