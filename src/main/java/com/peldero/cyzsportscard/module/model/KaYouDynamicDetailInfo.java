/*
 * Wraps one detail record that holds author fields (uid, username, level, pic), photo fields
 * (photoId, photoName, photoCount), several counters and a description. Every field is read-only
 * except the focus flag, which a caller can overwrite in place.
 */
package com.peldero.cyzsportscard.module.model;

public class KaYouDynamicDetailInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String createTime;
        /**
         * Defaults to 0, and setIsFocus writes any int without checking it.
         */
        private int isFocus;
        private int level;
        private String photoName;
        private String pic;
        private String shortDesc;
        private int uid;
        private String username;
        private int count;
        /**
         * Held as a single String rather than the list the album detail uses, so callers receive
         * it unsplit.
         */
        private String images;
        private int photoCount;
        private int sellCount;
        private int photoId;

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

        public String getPhotoName() {
            return photoName;
        }

        public String getPic() {
            return pic;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public int getCount() {
            return count;
        }

        public String getImages() {
            return images;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public int getSellCount() {
            return sellCount;
        }

        public int getPhotoId() {
            return photoId;
        }
    }
}
