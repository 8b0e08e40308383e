/*
 * Wraps a list of user search entries, each giving a user name, id and picture through read-only
 * getters.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class KLSearchUserInfo {

    /**
     * Null until it is set from outside, so callers should check it before they iterate.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userName;
        private int userId;
        private String userPic;

        public String getUserName() {
            return userName;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserPic() {
            return userPic;
        }
    }
}
