/*
 * Holds a list of authors, each with a user id, a name and a picture, all read-only.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class ThinkTankAuthorInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int userId;
        private String userName;
        private String userPic;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPic() {
            return userPic;
        }
    }
}
