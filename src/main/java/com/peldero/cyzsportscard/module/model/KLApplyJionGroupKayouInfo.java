/*
 * Wraps a list of ApplyListBean entries in DataBean, each an id, username and pic. The outer class
 * and both nested classes implement Serializable, so the whole tree can be written with Java
 * serialization. That holds only while the List instance stored in applyList is itself a
 * serializable implementation.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;
import java.util.List;

public class KLApplyJionGroupKayouInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<DataBean.ApplyListBean> applyList;

        public List<DataBean.ApplyListBean> getApplyList() {
            return applyList;
        }

        public static class ApplyListBean implements Serializable {

            private String username;
            private int id;
            private String pic;

            public String getUsername() {
                return username;
            }

            public int getId() {
                return id;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
