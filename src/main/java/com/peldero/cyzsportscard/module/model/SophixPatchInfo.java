/*
 * Carries app update and display settings inside data: several int flags, a patch version number,
 * a show count, five image fields and a version name. Everything is read-only and nothing is
 * derived or checked here.
 */
package com.peldero.cyzsportscard.module.model;

public class SophixPatchInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * isGlobalGray, isHaveNewPatch, isShow and isWxPay are bare ints that read as 0 when
         * absent; no allowed values are enforced.
         */
        private int isGlobalGray;
        private int isHaveNewPatch;
        private int isShow;
        private int isWxPay;
        /**
         * An int, while versionName is a String; the two are separate fields and neither is
         * computed from the other.
         */
        private int patchVersion;
        /**
         * Stored independently of the five image fields below. Nothing ties this count to how many
         * of them are non-null.
         */
        private int showCount;
        private String showImageFive;
        private String showImageFour;
        private String showImageOne;
        private String showImageThree;
        private String showImageTwo;
        private String versionName;

        public int getIsGlobalGray() {
            return isGlobalGray;
        }

        public int getIsHaveNewPatch() {
            return isHaveNewPatch;
        }

        public int getIsShow() {
            return isShow;
        }

        public int getIsWxPay() {
            return isWxPay;
        }

        public int getPatchVersion() {
            return patchVersion;
        }

        public int getShowCount() {
            return showCount;
        }

        public String getShowImageFive() {
            return showImageFive;
        }

        public String getShowImageFour() {
            return showImageFour;
        }

        public String getShowImageOne() {
            return showImageOne;
        }

        public String getShowImageThree() {
            return showImageThree;
        }

        public String getShowImageTwo() {
            return showImageTwo;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
