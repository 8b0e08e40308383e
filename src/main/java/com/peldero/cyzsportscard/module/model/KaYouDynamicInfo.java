/*
 * Wraps a page of short entries together with a user summary. Each entry exposes an id, photo id,
 * image string, count and uid, all read-only.
 */
package com.peldero.cyzsportscard.module.model;

import com.peldero.cyzsportscard.module.KYAlbumAndDynamicUserInfo;
import java.util.List;

public class KaYouDynamicInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null if absent. getDynamicList returns this same instance, so callers that modify it
         * also change this object.
         */
        private List<DataBean.DynamicListBean> dynamicList;
        /**
         * Uses the same type as the album page, so both pages carry a user summary with the same
         * shape.
         */
        private KYAlbumAndDynamicUserInfo user;

        public List<DataBean.DynamicListBean> getDynamicList() {
            return dynamicList;
        }

        public KYAlbumAndDynamicUserInfo getUser() {
            return user;
        }

        public static class DynamicListBean {

            private int count;
            private int id;
            private int photoId;
            private String showImage;
            private int uid;

            public int getCount() {
                return count;
            }

            public int getId() {
                return id;
            }

            public int getPhotoId() {
                return photoId;
            }

            public String getShowImage() {
                return showImage;
            }

            public int getUid() {
                return uid;
            }
        }
    }
}
