/*
 * Wraps a list of fan entries, each with a user id, a type code, a fan count, a name and a picture
 * link.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class MyFansInfo {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private int userId;
        private int type;
        private int fans;
        private String name;
        private String pic;

        public int getUserId() {
            return userId;
        }

        public int getType() {
            return type;
        }

        /**
         * This is the only setter, so type is the single field of an entry that callers can change
         * in place after loading.
         */
        public void setType(int type) {
            this.type = type;
        }

        public int getFans() {
            return fans;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
