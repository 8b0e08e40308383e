/*
 * Pairs an int code with a DataBean. The DataBean holds a list of post entries (CardCircleLvBean)
 * and the CircleBarsBean they belong to, with its name, picture, short description, fans and
 * barsFocus. Only barsFocus can change after the object is filled, through setBarsFocus. fans is
 * read-only, so a change to barsFocus does not alter fans here.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CircleSecondLevelInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CardCircleLvBean> cardCircle;
        private DataBean.CircleBarsBean circleBars;

        public List<CardCircleLvBean> getCardCircle() {
            return cardCircle;
        }

        public DataBean.CircleBarsBean getCircleBars() {
            return circleBars;
        }

        public static class CircleBarsBean {

            private int barsFocus;
            private int fans;
            private int id;
            private String name;
            private String pic;
            private String shortDesc;

            public int getBarsFocus() {
                return barsFocus;
            }

            public void setBarsFocus(int barsFocus) {
                this.barsFocus = barsFocus;
            }

            public int getFans() {
                return fans;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getShortDesc() {
                return shortDesc;
            }
        }
    }
}
