/*
 * One entry with userId and userPic, both readable and settable, plus id, which can be set but not
 * read back.
 */
package com.peldero.cyzsportscard.module.model;

public class CCAlbumCardFansInfo {

    private int userId;
    private String userPic;
    private int id;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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
}
