/*
 * Holds five independent notification switches inside data. Each int has a getter and a setter, so
 * a caller can flip one switch on the object it holds without touching the others.
 */
package com.peldero.cyzsportscard.module.model;

public class PushNotifyTypeInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Every status is a bare int with no allowed-value check, and an unset one reads as 0.
         * Nothing here keeps the five consistent with each other.
         */
        private int activityStatus;
        private int customStatus;
        private int interactStatus;
        private int packageStatus;
        private int tradingStatus;

        public int getActivityStatus() {
            return activityStatus;
        }

        /**
         * Setting a value only changes this in-memory object; sending it anywhere is up to the
         * caller.
         */
        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public int getCustomStatus() {
            return customStatus;
        }

        public void setCustomStatus(int customStatus) {
            this.customStatus = customStatus;
        }

        public int getInteractStatus() {
            return interactStatus;
        }

        public void setInteractStatus(int interactStatus) {
            this.interactStatus = interactStatus;
        }

        public int getPackageStatus() {
            return packageStatus;
        }

        public void setPackageStatus(int packageStatus) {
            this.packageStatus = packageStatus;
        }

        public int getTradingStatus() {
            return tradingStatus;
        }

        public void setTradingStatus(int tradingStatus) {
            this.tradingStatus = tradingStatus;
        }
    }
}
