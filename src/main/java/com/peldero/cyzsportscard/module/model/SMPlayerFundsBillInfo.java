/*
 * Holds a list of funds entries, each with a time, an amount and a title.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class SMPlayerFundsBillInfo {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String createTime;
        /**
         * An int here, while PersonalInfo.UserBean.playerFunds is a double, so fractional amounts
         * cannot be held in this field.
         */
        private int funds;
        private String title;

        /**
         * Kept as the raw text; it is never parsed into a date.
         */
        public String getCreateTime() {
            return createTime;
        }

        public int getFunds() {
            return funds;
        }

        public String getTitle() {
            return title;
        }
    }
}
