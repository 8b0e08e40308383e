/*
 * Holds the signed-in user's profile as a three-level tree, PersonalInfo to DataBean to UserBean,
 * and callers reach the fields through getData().getUser(). No constructor or setter fills data or
 * user, so both stay null unless something sets them by reflection. Each link must therefore be
 * null-checked before going one level down. Every class in the tree implements Serializable, so
 * the whole profile can go through Java serialization as one object.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;

public class PersonalInfo implements Serializable {

    /**
     * Stays null until populated, and getData then returns null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Must stay Serializable: serializing a PersonalInfo whose DataBean were not Serializable
     * would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private DataBean.UserBean user;

        public DataBean.UserBean getUser() {
            return user;
        }

        /**
         * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
         * removing or retyping a field changes it, and copies serialized before the change then
         * fail to deserialize.
         */
        public static class UserBean implements Serializable {

            private String name;
            private String pic;
            private int id;
            /**
             * These two flags are Strings, while isPlayer, isState and the other flags below are
             * ints. Compare them as text, and expect null when the value is absent, not 0.
             */
            private String isDepositBuyer;
            private String isDoneDeposit;
            private int isPlayer;
            private int isState;
            private int isUpdateName;
            private int isValidation;
            private String phone;
            /**
             * A double, so amounts are not rounded here; formatting and rounding are left to the
             * caller.
             */
            private double playerFunds;
            private String signature;
            private String sysToken;
            private int isPushStatus;
            /** 1 for a certified merchant (商户认证), as the user info answer gives it. */
            private int isShop;

            public String getName() {
                return name;
            }

            /**
             * Only name, pic, isUpdateName, isValidation, signature and isPushStatus have setters.
             * A caller can update these on the object it holds, and the other fields stay as they
             * were filled.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getId() {
                return id;
            }

            public String getIsDepositBuyer() {
                return isDepositBuyer;
            }

            public String getIsDoneDeposit() {
                return isDoneDeposit;
            }

            public int getIsPlayer() {
                return isPlayer;
            }

            public int getIsState() {
                return isState;
            }

            public int getIsUpdateName() {
                return isUpdateName;
            }

            public void setIsUpdateName(int isUpdateName) {
                this.isUpdateName = isUpdateName;
            }

            public int getIsValidation() {
                return isValidation;
            }

            public void setIsValidation(int isValidation) {
                this.isValidation = isValidation;
            }

            public String getPhone() {
                return phone;
            }

            public double getPlayerFunds() {
                return playerFunds;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getSysToken() {
                return sysToken;
            }

            public int getIsPushStatus() {
                return isPushStatus;
            }

            public void setIsPushStatus(int isPushStatus) {
                this.isPushStatus = isPushStatus;
            }

            public int getIsShop() {
                return isShop;
            }
        }
    }
}
