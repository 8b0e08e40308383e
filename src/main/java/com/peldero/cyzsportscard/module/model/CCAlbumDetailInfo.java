/*
 * Holds one DataBean with userId, username, pic, level, isFocus, isPrivacy, name, showImageUrl,
 * createTime and a list of image address strings, all read-only.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CCAlbumDetailInfo {

    /**
     * data is a single object here, not a list, and it is null until filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int userId;
        private String createTime;
        /**
         * imageList holds plain strings, one per image, and is null rather than empty when not
         * filled.
         */
        private List<String> imageList;
        private int isFocus;
        private int isPrivacy;
        private int level;
        private String name;
        private String pic;
        private String showImageUrl;
        private String username;

        public int getUserId() {
            return userId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public int getIsPrivacy() {
            return isPrivacy;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getShowImageUrl() {
            return showImageUrl;
        }

        public String getUsername() {
            return username;
        }
    }
}
