/*
 * Holds a list of album summaries under data, one DataBean per album with its id, name, photo
 * count, an image URL, update time and owner id. Every field is read-only through these methods,
 * so each starts at 0 or null unless it is filled by other means.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CCAlbumManageInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int isPrivacy;
        private String name;
        private int photoCount;
        private String showImageUrl;
        private String updateTime;
        private int userId;

        public int getId() {
            return id;
        }

        public int getIsPrivacy() {
            return isPrivacy;
        }

        public String getName() {
            return name;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public String getShowImageUrl() {
            return showImageUrl;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }
    }
}
