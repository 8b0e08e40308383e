/*
 * Holds a list of circles under data, where each DataBean gives an id, a name, a picture, a fan
 * count, a nickname and a sort type.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CCCircleChildInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int barsFocus;
        private int id;
        private int fans;
        private String pic;
        private String name;
        private String nickName;
        private int sortType;

        public int getBarsFocus() {
            return barsFocus;
        }

        /**
         * barsFocus is the only field with a setter, so it is the one value that code holding a
         * bean can change in place; it is an int, not a boolean, and any value is accepted.
         */
        public void setBarsFocus(int barsFocus) {
            this.barsFocus = barsFocus;
        }

        public int getId() {
            return id;
        }

        public int getFans() {
            return fans;
        }

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public int getSortType() {
            return sortType;
        }
    }
}
