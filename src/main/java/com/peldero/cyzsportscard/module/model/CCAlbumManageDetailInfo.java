/*
 * Wraps a single album detail record under data, where DataBean carries the album's fields and its
 * image list. Only isPrivacy has a setter, so every other field keeps its default (0 or null)
 * unless something other than these methods fills it.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CCAlbumManageDetailInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int isPrivacy;
        private String name;
        private int photoCount;
        private int photoType;
        private String shortDesc;
        private String updateTime;
        private List<String> imageList;

        public int getId() {
            return id;
        }

        public int getIsPrivacy() {
            return isPrivacy;
        }

        public void setIsPrivacy(int isPrivacy) {
            this.isPrivacy = isPrivacy;
        }

        public String getName() {
            return name;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public int getPhotoType() {
            return photoType;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes the caller makes to it are
         * seen by this bean.
         */
        public List<String> getImageList() {
            return imageList;
        }
    }
}
