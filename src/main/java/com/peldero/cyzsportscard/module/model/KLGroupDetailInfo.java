/*
 * Wraps a GroupChatBean in DataBean, with its name, headPic, id, number, userId, announce,
 * createTime and announceTime, together with groupUsers, a list of KLKayouInfo entries. Only name,
 * announce and announceTime can be changed after the object is filled. setAnnounce does not touch
 * announceTime, so the two change together only when a caller sets both.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class KLGroupDetailInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private DataBean.GroupChatBean groupChat;
        private List<KLKayouInfo> groupUsers;

        public DataBean.GroupChatBean getGroupChat() {
            return groupChat;
        }

        public List<KLKayouInfo> getGroupUsers() {
            return groupUsers;
        }

        public static class GroupChatBean {

            private String name;
            private String headPic;
            private int id;
            /**
             * number is stored as given, and nothing here checks it against the size of
             * groupUsers.
             */
            private int number;
            private int userId;
            private String announce;
            private String createTime;
            private String announceTime;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadPic() {
                return headPic;
            }

            public int getId() {
                return id;
            }

            public int getNumber() {
                return number;
            }

            public int getUserId() {
                return userId;
            }

            public String getAnnounce() {
                return announce;
            }

            public void setAnnounce(String announce) {
                this.announce = announce;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setAnnounceTime(String announceTime) {
                this.announceTime = announceTime;
            }
        }
    }
}
