/*
 * Wraps one album detail record: creator, level, name, photo count, cover picture, description and
 * an image list. After the record is filled, only the focus flag can change, so a caller can flip
 * that flag in place without rebuilding the record.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class KaYouAlbumDetailInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String createTime;
        /**
         * A plain int with no range check: it defaults to 0, and setIsFocus stores any value it is
         * given.
         */
        private int isFocus;
        private int level;
        private String name;
        private int photoCount;
        private String pic;
        private String shortDesc;
        private int userId;
        private String username;
        /**
         * Null if absent. getImageList returns this same list instance rather than a copy, so
         * changes made through it alter this record.
         */
        private List<String> imageList;

        public String getCreateTime() {
            return createTime;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public String getPic() {
            return pic;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public int getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public List<String> getImageList() {
            return imageList;
        }
    }
}
