/*
 * Holds a read-only list of circles under data, each with an id, a name, a picture and a short
 * description; the class has no setters, so unset fields stay 0 or null and getData returns null
 * when nothing has filled it.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class CCCircleInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String pic;
        private String shortDesc;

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
