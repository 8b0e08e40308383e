/*
 * Holds the list of saved addresses; data stays null, not empty, when absent.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class ReceiveAddressInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Carries an id that the edit model lacks and has no post field. Moving from a list entry to
     * the edit screen therefore means passing the id along separately.
     */
    public static class DataBean {

        private String area;
        private String city;
        /**
         * An int flag per entry; nothing here ensures that only one entry has it set.
         */
        private int defAddress;
        private int id;
        private String phone;
        private String province;
        private String streetAddress;
        private String userName;

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public int getDefAddress() {
            return defAddress;
        }

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getStreetAddress() {
            return streetAddress;
        }

        public String getUserName() {
            return userName;
        }
    }
}
