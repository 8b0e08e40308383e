/*
 * Holds a count and a list of pairs of team name and card number. The count is stored apart from
 * the list, so it is not derived from data.size().
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class PTRandomSelTeamCardSecretInfo {

    private int count;
    private List<DataDTO> data;

    public int getCount() {
        return count;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String cardNo;
        private String teamName;

        public String getCardNo() {
            return cardNo;
        }

        public String getTeamName() {
            return teamName;
        }
    }
}
