/*
 * Mutable data holder for one album list entry: it stores user, detail and photo fields and
 * returns them through plain getters and setters, with no validation and no derived values. Every
 * field starts at its Java default (0 or null) until a setter runs, and no setter depends on
 * another being called first.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CCAlbumListInfo {

    private int userId;
    private int detailId;
    /**
     * Held as an int rather than a boolean, so any integer is accepted; nothing here limits it to
     * 0 or 1.
     */
    private int isFocus;
    /**
     * Set independently of photoUrls; nothing keeps this count equal to the size of that list.
     */
    private int photoNum;
    private List<String> photoUrls;
    private String time;
    private String userName;
    private String userPic;
    private int id;
    private int level;
    private int sellCount;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }
}
