/*
 * Holds a user profile record in data and a separate content part that carries only a join-day
 * count. The profile exposes review and complaint counts, several flags, level, name, picture,
 * signature, star level, fans and focus counts, and a cooperation image. Only the focus flag has a
 * setter, so it is the one value a caller may change in place after the record is filled.
 */
package com.peldero.cyzsportscard.module.model;

public class KayouInfo {

    private DataBean data;
    /**
     * Sits beside data rather than inside it, so callers read joinDays through getContent, which
     * returns null if this part is absent.
     */
    private Content content;

    public DataBean getData() {
        return data;
    }

    public Content getContent() {
        return content;
    }

    public static class Content {

        private int joinDays;

        public int getJoinDays() {
            return joinDays;
        }
    }

    public static class DataBean {

        private int badReview;
        private int complaints;
        private int highPraise;
        /**
         * Defaults to 0, and setIsFocus stores any int without checking it.
         */
        private int isFocus;
        private int isOfficial;
        private int isValidation;
        private int level;
        private String name;
        private String pic;
        private int sellCounts;
        private String signature;
        /**
         * A double, unlike the integer counts, so fractional values are kept. If absent it reads
         * 0.0.
         */
        private double starLevel;
        private int userId;
        private String cooperateImage;
        private int fans;
        private int focus;
        private int isCooperate;

        public int getBadReview() {
            return badReview;
        }

        public int getComplaints() {
            return complaints;
        }

        public int getHighPraise() {
            return highPraise;
        }

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public int getIsOfficial() {
            return isOfficial;
        }

        public int getIsValidation() {
            return isValidation;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getSellCounts() {
            return sellCounts;
        }

        public String getSignature() {
            return signature;
        }

        public double getStarLevel() {
            return starLevel;
        }

        public int getUserId() {
            return userId;
        }

        public String getCooperateImage() {
            return cooperateImage;
        }

        public int getFans() {
            return fans;
        }

        public int getFocus() {
            return focus;
        }

        public int getIsCooperate() {
            return isCooperate;
        }
    }
}
