/*
 * A list of user entries, each with a follow flag, fan count, id, picture address and name, read
 * and written through plain getters and setters.
 */
package com.peldero.cyzsportscard.module;

import java.util.List;

public class CCFocusAndShowCardSearchInfo {

    /**
     * data stays null until filled, so callers must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * isFocus is an int flag, not a boolean; setIsFocus and setFans let an entry be updated in
         * place without reloading the list.
         */
        private int isFocus;
        private int fans;
        private int userId;
        private String userPic;
        private String username;

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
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

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
