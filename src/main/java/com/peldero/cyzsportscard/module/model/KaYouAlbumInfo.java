/*
 * Wraps an album page made of a user summary and a list of photo entries. Each photo entry
 * implements the adapter library's MultiItemEntity, so a multi-type list adapter calls getItemType
 * to choose a row layout. That value comes from the itemType field, which is filled from outside
 * or assigned through setItemType. Several counters and flags on a photo entry have setters, so a
 * caller can change them in place and refresh the row without reloading the page.
 */
package com.peldero.cyzsportscard.module.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peldero.cyzsportscard.module.KYAlbumAndDynamicUserInfo;
import java.util.List;

public class KaYouAlbumInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null if absent. The getter returns this same list, so edits made through it change this
         * object.
         */
        private List<DataBean.PhotosBean> photos;
        private KYAlbumAndDynamicUserInfo user;

        public List<DataBean.PhotosBean> getPhotos() {
            return photos;
        }

        public KYAlbumAndDynamicUserInfo getUser() {
            return user;
        }

        /**
         * The itemType field is the only input to getItemType, so whatever value is stored here is
         * what a multi-type adapter receives when it picks a layout.
         */
        public static class PhotosBean implements MultiItemEntity {

            private String name;
            private String showImageUrl;
            private int isPrivacy;
            private int photoCount;
            private int id;
            private int isThumbsUp;
            private String updateTime;
            private int userId;
            private int commentCounts;
            private int counts;
            /**
             * Defaults to 0 if it is never filled or set.
             */
            private int itemType;
            private String pic;
            private String username;

            public String getName() {
                return name;
            }

            public String getShowImageUrl() {
                return showImageUrl;
            }

            public void setShowImageUrl(String showImageUrl) {
                this.showImageUrl = showImageUrl;
            }

            public int getIsPrivacy() {
                return isPrivacy;
            }

            public void setIsPrivacy(int isPrivacy) {
                this.isPrivacy = isPrivacy;
            }

            public int getPhotoCount() {
                return photoCount;
            }

            public int getId() {
                return id;
            }

            public int getIsThumbsUp() {
                return isThumbsUp;
            }

            public void setIsThumbsUp(int isThumbsUp) {
                this.isThumbsUp = isThumbsUp;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public int getUserId() {
                return userId;
            }

            public int getCommentCounts() {
                return commentCounts;
            }

            public void setCommentCounts(int commentCounts) {
                this.commentCounts = commentCounts;
            }

            public int getCounts() {
                return counts;
            }

            public void setCounts(int counts) {
                this.counts = counts;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                // Changes the value that getItemType returns from now on, but rows that are
                // already bound keep their layout until they are bound again.
                this.itemType = itemType;
            }

            public String getPic() {
                return pic;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
