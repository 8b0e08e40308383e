/*
 * Wraps a list of DataBean entries, each a name, headPic, id and number. These are the same four
 * fields as in KLGroupDetailInfo.GroupChatBean, but the types are distinct and this one is
 * read-only.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class KLJionMyGroupInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String headPic;
        private int id;
        private int number;

        public String getName() {
            return name;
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
    }
}
