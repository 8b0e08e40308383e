/*
 * Wraps a DataBean under data whose eventList holds EventListBean entries, each with a tag, an id,
 * two time strings, an isDel flag and a tag type.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CardBarTopicInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataBean.EventListBean> eventList;

        /**
         * Returns the stored list itself, or null if eventList was never filled; callers see, and
         * share, any changes made to it.
         */
        public List<DataBean.EventListBean> getEventList() {
            return eventList;
        }

        /**
         * tag and id can be both read and written; the time strings, isDel and tagType are written
         * through setters, and every field starts at 0 or null.
         */
        public static class EventListBean {

            private String tag;
            private int id;
            private String createTime;
            private int isDel;
            private int tagType;
            private String updateTime;

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }

            public void setTagType(int tagType) {
                this.tagType = tagType;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
