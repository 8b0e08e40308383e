/*
 * Models one post's detail response. getData returns a DataBean that pairs the post itself
 * (DetailBean) with its comments (a list of CommListBeanInfo). Besides the author and counters,
 * DetailBean carries text, images, an optional video, tags, audit fields, card category, price and
 * vote data. Reading a value means walking getData and then getDetail or getCommList, and any
 * level can be null if it was never filled, so callers check each step. Only counts, isFocus,
 * isLike and shareCount can be changed after the object is filled.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CircleDetailInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * detail and commList are independent. Either can be null or empty while the other is
         * filled, and nothing here ties comment ids to the post's id.
         */
        private DataBean.DetailBean detail;
        private List<CommListBeanInfo> commList;

        public DataBean.DetailBean getDetail() {
            return detail;
        }

        public List<CommListBeanInfo> getCommList() {
            return commList;
        }

        public static class DetailBean {

            /**
             * Ints here default to 0 and strings to null when not assigned. For fields such as
             * counts or auditStatus, a stored 0 therefore cannot be told apart from a missing
             * value.
             */
            private int commCounts;
            private int userId;
            private String barsFlag;
            private String content;
            private int counts;
            private String createTime;
            private int id;
            private String images;
            private int isFocus;
            private int isLike;
            private int level;
            private int shareCount;
            private String title;
            private String userPic;
            private String username;
            private int isHot;
            private String tagName;
            private String tags;
            private int viewCount;
            private String auditContent;
            private int auditStatus;
            private int cardType;
            private String cateImage;
            private String cateName;
            /**
             * endDate is kept as raw text and never parsed here. expectPrice is an int, so it
             * holds whole units only, unlike the double price in ConversationCardInfo.
             */
            private String endDate;
            private int expectPrice;
            private int infoType;
            private int tagId;
            private String video;
            private String videoImage;
            /**
             * The element type is CCShowCardInfo.DataBean.VoteBean, so any change to that class
             * changes what this list holds. voteQuestion is a separate string, and nothing links
             * it to the list being non-empty.
             */
            private List<CCShowCardInfo.DataBean.VoteBean> voteList;
            private String voteQuestion;

            public int getCommCounts() {
                return commCounts;
            }

            public int getUserId() {
                return userId;
            }

            public String getBarsFlag() {
                return barsFlag;
            }

            public String getContent() {
                return content;
            }

            public int getCounts() {
                return counts;
            }

            /**
             * These setters, like those for isFocus, isLike and shareCount, store the value
             * directly with no range check. A caller that adjusts a counter computes the new value
             * itself, for example reading counts 4 and writing 5.
             */
            public void setCounts(int counts) {
                this.counts = counts;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public String getImages() {
                return images;
            }

            public int getIsFocus() {
                return isFocus;
            }

            public void setIsFocus(int isFocus) {
                this.isFocus = isFocus;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getLevel() {
                return level;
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

            public String getUserPic() {
                return userPic;
            }

            public String getUsername() {
                return username;
            }

            public int getIsHot() {
                return isHot;
            }

            public String getTagName() {
                return tagName;
            }

            public String getTags() {
                return tags;
            }

            public int getViewCount() {
                return viewCount;
            }

            public String getAuditContent() {
                return auditContent;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public int getCardType() {
                return cardType;
            }

            public String getCateImage() {
                return cateImage;
            }

            public String getCateName() {
                return cateName;
            }

            public String getEndDate() {
                return endDate;
            }

            public int getExpectPrice() {
                return expectPrice;
            }

            public int getInfoType() {
                return infoType;
            }

            public int getTagId() {
                return tagId;
            }

            public String getVideo() {
                return video;
            }

            public String getVideoImage() {
                return videoImage;
            }

            public List<CCShowCardInfo.DataBean.VoteBean> getVoteList() {
                return voteList;
            }

            public String getVoteQuestion() {
                return voteQuestion;
            }
        }
    }
}
