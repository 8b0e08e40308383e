/*
 * Wraps one address in DataBean, split into province, city, area and streetAddress, plus the
 * recipient's userName and phone and an int defAddress. All values are read-only and stored as
 * given, so joining them into one line, and handling any null part, is left to callers.
 */
package com.peldero.cyzsportscard.module.model;

public class DefaultReceiveAddrInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String area;
        private String city;
        private String phone;
        private String province;
        private String streetAddress;
        private String userName;
        private int defAddress;

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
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

        public int getDefAddress() {
            return defAddress;
        }
    }
}
