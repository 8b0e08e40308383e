/*
 * A list of album entries, each with id, privacy flag, name, type code, short description and the
 * address of an image to show.
 */
package com.peldero.cyzsportscard.module;

import java.util.List;

public class MyAlbumInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * isPrivacy and photoType are int codes, not booleans or enums.
         */
        private int isPrivacy;
        private String name;
        private int photoType;
        private String shortDesc;
        private String showImageUrl;

        public int getId() {
            return id;
        }

        /**
         * setId and setName are the only setters; the other fields stay as filled.
         */
        public void setId(int id) {
            this.id = id;
        }

        public int getIsPrivacy() {
            return isPrivacy;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPhotoType() {
            return photoType;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public String getShowImageUrl() {
            return showImageUrl;
        }
    }
}
