/*
 * A mutable record of one user's circleCount together with that user's id, name and picture, with
 * a getter and a setter for every field. No setter checks its input, so null names or pictures and
 * negative counts are stored as given.
 */
package com.peldero.cyzsportscard.module.model;

public class CircleActiveRandingInfo {

    private int circleCount;
    private int userId;
    private String userName;
    private String userPic;

    public int getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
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

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
}
