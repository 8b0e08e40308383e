/*
 * Carries one address for the edit form, wrapped in data and read-only through getters.
 */
package com.peldero.cyzsportscard.module.model;

public class ReceiveAddressEditInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Unlike ReceiveAddressInfo.DataBean, this has a post field but no id. The address being
         * edited must therefore be identified by the caller, not read from here.
         */
        private String area;
        private String city;
        /**
         * An int flag; an unset value reads as 0.
         */
        private int defAddress;
        private String phone;
        private String post;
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

        public String getPhone() {
            return phone;
        }

        public String getPost() {
            return post;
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
