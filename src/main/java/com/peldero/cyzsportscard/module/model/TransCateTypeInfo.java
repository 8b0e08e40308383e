/*
 * Holds a list of category entries, each with its own int id and a String bigCateId.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class TransCateTypeInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String property;
        private int id;
        /**
         * A String even though id is an int, so match it against other ids as text, not as a
         * number.
         */
        private String bigCateId;
        private String sessionName;
        private String image;

        public String getProperty() {
            return property;
        }

        public int getId() {
            return id;
        }

        public String getBigCateId() {
            return bigCateId;
        }

        public String getSessionName() {
            return sessionName;
        }

        public String getImage() {
            return image;
        }
    }
}
