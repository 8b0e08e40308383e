/*
 * Holds a read-only list under data, where each DataBean gives a logo URL, a title, a showTime
 * string and a qq string; every field stays null until filled, and getData returns null if the
 * list was never set.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CCZhiboInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String logoUrl;
        private String qq;
        private String showTime;
        private String title;

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getQq() {
            return qq;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getTitle() {
            return title;
        }
    }
}
