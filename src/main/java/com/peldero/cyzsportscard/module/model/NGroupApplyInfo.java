/*
 * Wraps a list of group entries, each naming a user and a picture alongside a group chat name.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class NGroupApplyInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String username;
        private String groupChatName;
        /**
         * Each entry carries both groupId and id as separate ints; nothing in this class links one
         * to the other.
         */
        private int groupId;
        private int id;
        private String pic;

        public String getUsername() {
            return username;
        }

        public String getGroupChatName() {
            return groupChatName;
        }

        public int getGroupId() {
            return groupId;
        }

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }
    }
}
