/*
 * Holds a list of group entries for reading only. Each entry gives a name, head picture, id, a
 * number and a user id through getters.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class KLMyGroupInfo {

    /**
     * No code here assigns it, so it stays null until it is set from outside the class.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String headPic;
        private int id;
        private int number;
        private int userId;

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

        public int getUserId() {
            return userId;
        }
    }
}
