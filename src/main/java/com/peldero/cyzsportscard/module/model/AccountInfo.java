/*
 * A list of Account entries, each holding a phone, nickName, password and userId.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.ArrayList;
import java.util.List;

public class AccountInfo {

    /**
     * The list starts empty rather than null, so callers can add to it or iterate it without a
     * null check.
     */
    private List<Account> accountList = new ArrayList<>();

    public List<Account> getAccountList() {
        return accountList;
    }

    /**
     * Account is an inner, non-static class, so each entry is tied to an AccountInfo instance and
     * is created with outer.new Account().
     */
    public class Account {

        private String phone;
        private String nickName;
        private String password;
        private int userId;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
