/*
 * Holder for one ranking row with a user name, a picture, a user id, a fan count and an int focus
 * flag.
 */
package com.peldero.cyzsportscard.module.model;

public class CCFocusRankingInfo {

    private String userName;
    private String userPic;
    /**
     * fans and isFocus have no setters here, so they cannot be changed through this class once
     * filled; both default to 0.
     */
    private int fans;
    private int isFocus;
    private int userId;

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

    public int getFans() {
        return fans;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
