/*
 * Holds a list of parent entries under data, where each DataBean carries an id, a name and a sort
 * type.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CCCircleParentInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private int sortType;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * name and sortType can be reassigned after creation, while id stays read-only through
         * these methods.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getSortType() {
            return sortType;
        }

        public void setSortType(int sortType) {
            this.sortType = sortType;
        }
    }
}
