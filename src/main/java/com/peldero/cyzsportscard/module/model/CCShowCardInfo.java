/*
 * Models a feed response: data holds a list of DataBean entries, each of which can carry a post's
 * text and media, a poll (voteList of VoteBean), a nested news record (TbNewsData), a comment
 * record (CardCircleCommDTO), audit fields and counters. Like, share, comment, view and focus
 * values, votes, tags and a few flags have setters; the rest are read-only through this class and
 * keep 0 or null until filled. DataBean also keeps a transient Android View, which ties a view to
 * an entry without making it part of the serialized state.
 */
package com.peldero.cyzsportscard.module.model;

import android.view.View;
import java.util.List;

public class CCShowCardInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Read-only comment record with the comment text, creation time and the commenter's name and
     * picture; it has no setters, so its fields stay null unless filled by other means.
     */
    public static class CardCircleCommDTO {

        private String circleComm;
        private String createTime;
        private String userPic;
        private String username;

        public String getCircleComm() {
            return circleComm;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getUsername() {
            return username;
        }
    }

    public static class DataBean {

        /**
         * Public compile-time constant: code that uses it gets the value 99 copied in when
         * compiled, so changing it requires those callers to be rebuilt. Nothing in this class
         * compares it against cardType or infoType.
         */
        public static final int AD_ITEM_TYPE = 99;

        private String title;
        private String images;
        /**
         * isLike, isFocus, isTop and isHot are ints, not booleans; any integer is stored
         * unchanged, and only isLike, isFocus and isHot can be changed through setters.
         */
        private int isLike;
        private int shareCount;
        private int userId;
        /**
         * An int here but a String in CCMostNewInfo, so moving values between the two models needs
         * an explicit parse or format.
         */
        private int cardType;
        private int commCounts;
        private int isTop;
        /**
         * Null until filled and never assigned by this class, so check the result of getTbNews for
         * null before reading from it.
         */
        private TbNewsData tbNews;
        private int id;
        private int isFocus;
        private int viewCount;
        private int counts;
        private String createTime;
        private String userPic;
        private String username;
        private String barsFlag;
        private int cardBean;
        private String cateName;
        private String content;
        private int isHot;
        private String level;
        private String tagName;
        private String tags;
        private String cateImage;
        private int infoType;
        private String updateTime;
        /**
         * The poll options; setVoteList replaces the whole list reference, and getVoteList returns
         * that same list without copying, so edits made through either are shared.
         */
        private List<DataBean.VoteBean> voteList;
        private String endDate;
        private String video;
        private String videoImage;
        private String voteQuestion;
        private int tagId;
        /**
         * transient keeps the View out of Java serialization and out of any serializer that honors
         * the modifier, so an entry rebuilt that way has a null view. The reference also keeps
         * that View reachable for as long as this bean is.
         */
        private transient View view;
        private String auditContent;
        private int auditStatus;
        private CardCircleCommDTO cardCircleCommDTO;
        /**
         * A double, so decimal prices are held as binary approximations; exact sums or equality
         * checks need care.
         */
        private double expectPrice;
        private int showOrHide;

        public String getTitle() {
            return title;
        }

        public String getImages() {
            return images;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getUserId() {
            return userId;
        }

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public int getCommCounts() {
            return commCounts;
        }

        public void setCommCounts(int commCounts) {
            this.commCounts = commCounts;
        }

        public int getIsTop() {
            return isTop;
        }

        public TbNewsData getTbNews() {
            return tbNews;
        }

        public int getId() {
            return id;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public int getViewCount() {
            return viewCount;
        }

        /**
         * Separate from the viewCount inside TbNewsData; both are settable, and nothing here keeps
         * them in step.
         */
        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getUsername() {
            return username;
        }

        public String getBarsFlag() {
            return barsFlag;
        }

        public int getCardBean() {
            return cardBean;
        }

        public void setCardBean(int cardBean) {
            this.cardBean = cardBean;
        }

        public String getCateName() {
            return cateName;
        }

        public String getContent() {
            return content;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public String getLevel() {
            return level;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTags() {
            return tags;
        }

        /**
         * One String; this class neither splits nor validates it.
         */
        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getCateImage() {
            return cateImage;
        }

        public int getInfoType() {
            return infoType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public List<DataBean.VoteBean> getVoteList() {
            return voteList;
        }

        public void setVoteList(List<DataBean.VoteBean> voteList) {
            this.voteList = voteList;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public String getVoteQuestion() {
            return voteQuestion;
        }

        public int getTagId() {
            return tagId;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }

        public String getAuditContent() {
            return auditContent;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public CardCircleCommDTO getCardCircleCommDTO() {
            return cardCircleCommDTO;
        }

        public double getExpectPrice() {
            return expectPrice;
        }

        public int getShowOrHide() {
            return showOrHide;
        }

        public void setShowOrHide(int showOrHide) {
            this.showOrHide = showOrHide;
        }

        /**
         * One poll option: its content, image, type and id are read-only, while userVoteStatus and
         * voteCount have setters so a vote can be reflected in place.
         */
        public static class VoteBean {

            private int userVoteStatus;
            private int voteCount;
            private String voteContent;
            private String voteImage;
            private int voteType;
            private int id;

            public int getUserVoteStatus() {
                return userVoteStatus;
            }

            public void setUserVoteStatus(int userVoteStatus) {
                this.userVoteStatus = userVoteStatus;
            }

            public int getVoteCount() {
                return voteCount;
            }

            /**
             * Overwrites the count outright; nothing here raises it by one, stops it going
             * negative or checks it against other options.
             */
            public void setVoteCount(int voteCount) {
                this.voteCount = voteCount;
            }

            public String getVoteContent() {
                return voteContent;
            }

            public String getVoteImage() {
                return voteImage;
            }

            public int getVoteType() {
                return voteType;
            }

            public int getId() {
                return id;
            }
        }
    }

    /**
     * News record nested in DataBean that holds counts, a background picture, a title and a URL;
     * only viewCount can be changed after it is filled.
     */
    public static class TbNewsData {

        private int commCount;
        private int shareCount;
        private int id;
        private int viewCount;
        private String backPic;
        private String title;
        private String url;

        public int getCommCount() {
            return commCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public int getId() {
            return id;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public String getBackPic() {
            return backPic;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
