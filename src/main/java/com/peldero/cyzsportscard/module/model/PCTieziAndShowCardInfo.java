/*
 * Holds a payload of circle posts for one user: a list of post records, a focus flag, a total
 * count and the user record. Most fields have getters only, so their values come from outside the
 * class. The few setters (focus flag, like flag, counts, share count) let just those values change
 * in place while the rest stays as received.
 */
package com.peldero.cyzsportscard.module.model;

import com.peldero.cyzsportscard.module.KYAlbumAndDynamicUserInfo;
import java.util.List;

public class PCTieziAndShowCardInfo {

    /**
     * Never assigned by the shown code; getData returns null until something outside the class
     * sets it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataBean.CirclesBean> circles;
        /**
         * An integer flag rather than a boolean; setIsFocus accepts any int, so no 0/1 range is
         * enforced.
         */
        private int isFocus;
        /**
         * Held separately from circles, so it need not equal circles.size(), for example when the
         * list is one page of a larger set.
         */
        private int totalCount;
        private KYAlbumAndDynamicUserInfo user;

        public List<DataBean.CirclesBean> getCircles() {
            return circles;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public KYAlbumAndDynamicUserInfo getUser() {
            return user;
        }

        public static class CirclesBean {

            /**
             * An int flag like isFocus; setIsLike stores any value unchecked.
             */
            private int isLike;
            private String content;
            /**
             * counts and shareCount are the only numeric fields with setters; commCounts and
             * viewCount can only be read.
             */
            private int counts;
            private int id;
            /**
             * Held as a single String rather than a list.
             */
            private String images;
            private int shareCount;
            private String title;
            private String barsFlag;
            private int commCounts;
            private String createTime;
            private int level;
            private String userPic;
            private String username;
            private int viewCount;
            private int userId;
            private String video;
            private String videoImage;
            /**
             * Stored as an int; getCardBean returns that number, not an object.
             */
            private int cardBean;

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public String getContent() {
                return content;
            }

            public int getCounts() {
                return counts;
            }

            public void setCounts(int counts) {
                this.counts = counts;
            }

            public int getId() {
                return id;
            }

            public String getImages() {
                return images;
            }

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public String getTitle() {
                return title;
            }

            public String getBarsFlag() {
                return barsFlag;
            }

            public int getCommCounts() {
                return commCounts;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getLevel() {
                return level;
            }

            public String getUserPic() {
                return userPic;
            }

            public String getUsername() {
                return username;
            }

            public int getViewCount() {
                return viewCount;
            }

            public int getUserId() {
                return userId;
            }

            public String getVideo() {
                return video;
            }

            public String getVideoImage() {
                return videoImage;
            }

            public int getCardBean() {
                return cardBean;
            }
        }
    }
}
