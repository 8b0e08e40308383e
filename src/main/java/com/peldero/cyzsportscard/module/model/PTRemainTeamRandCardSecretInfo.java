/*
 * Holds a count plus a list of per-team entries, each giving the team name, a residue number and
 * an integer unit price. Nothing ties count to the length of the list.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class PTRemainTeamRandCardSecretInfo {

    private int count;
    private List<DataDTO> data;

    public int getCount() {
        return count;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private int residueNumber;
        private String teamName;
        private int teamUnitPrice;

        public int getResidueNumber() {
            return residueNumber;
        }

        public String getTeamName() {
            return teamName;
        }

        public int getTeamUnitPrice() {
            return teamUnitPrice;
        }
    }
}
