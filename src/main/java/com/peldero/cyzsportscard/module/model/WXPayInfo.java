/*
 * Holds the data of a payment order answer as strings: appid, nonceStr, package, partnerid,
 * prepayid, sign and timestamp. The getters return them unchanged, so values reach a pay request
 * exactly as the server sent them.
 */
package com.peldero.cyzsportscard.module.model;

import com.google.gson.annotations.SerializedName;

public class WXPayInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String nonceStr;
        /**
         * package is a Java keyword, so the field is named packageX and Gson maps the JSON key
         * package onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
