/*
 * Gson model for one sports player: a top-level CONTEXT_PATH string and a nested player record
 * holding name fields, league and player ids, shirt number and season totals. Annotated fields map
 * the JSON's capitalised keys onto Java field names, so renaming a Java field is safe but changing
 * an annotation string changes which key gets read. Keys missing from the JSON leave numbers at 0
 * and objects at null. The two picture fields have no annotation, so Gson fills them only from
 * keys that spell the field names exactly. Otherwise callers must set them. Both classes implement
 * Serializable and declare no serialVersionUID, so Java computes one from the class shape, and
 * adding or removing a field stops older serialized copies from loading.
 */
package com.peldero.cyzsportscard.module;

import com.peldero.cyzsportscard.module.model.SportsPicsData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SportsManInfo implements Serializable {

    @SerializedName("CONTEXT_PATH")
    private String cONTEXT_PATH;
    /**
     * Without an annotation, this is read only from a JSON key spelled exactly "playerdata".
     */
    private PlayerdataBean playerdata;
    public String getCONTEXT_PATH() {
        return cONTEXT_PATH;
    }

    public void setCONTEXT_PATH(String cONTEXT_PATH) {
        this.cONTEXT_PATH = cONTEXT_PATH;
    }
    public PlayerdataBean getPlayerdata() {
        return playerdata;
    }

    public void setPlayerdata(PlayerdataBean playerdata) {
        this.playerdata = playerdata;
    }

    /**
     * Static nesting means Gson and Java serialization can create it without an enclosing
     * SportsManInfo instance.
     */
    public static class PlayerdataBean implements Serializable {
        /**
         * Only this average is a double; the totals below are ints, so a fractional JSON number
         * under a key such as TotalPoints makes Gson parsing fail rather than round.
         */
        @SerializedName("AveragePoints")
        private double averagePoints;
        @SerializedName("TotalSteals")
        private int totalSteals;
        @SerializedName("FirstName")
        private String firstName;
        @SerializedName("TotalAssists")
        private int totalAssists;
        @SerializedName("CNAlias")
        private String cNAlias;
        @SerializedName("TotalPoints")
        private int totalPoints;
        @SerializedName("TotalRebounds")
        private int totalRebounds;
        @SerializedName("TotalBlocked")
        private int totalBlocked;
        @SerializedName("CNName")
        private String cNName;
        @SerializedName("Number")
        private int number;
        /**
         * A missing TotalGames key leaves 0 here, which cannot be told apart from a real zero.
         */
        @SerializedName("TotalGames")
        private int totalGames;
        @SerializedName("LeagueID")
        private int leagueID;
        @SerializedName("PlayerID")
        private int playerID;


        /**
         * For Java serialization of a player to succeed, a non-null value here must itself be
         * Serializable, because it is serialized along with the player.
         */
        private SportsPicsData sportsPicsData;
        /**
         * This and sportsPicsData have no annotation, so Gson maps them only from keys named
         * exactly "sportsManPic" and "sportsPicsData".
         */
        private String sportsManPic;

        public SportsPicsData getSportsPicsData() {
            return sportsPicsData;
        }

        public void setSportsPicsData(SportsPicsData sportsPicsData) {
            this.sportsPicsData = sportsPicsData;
        }


        public int getPlayerID() {
            return playerID;
        }

        public void setPlayerID(int playerID) {
            this.playerID = playerID;
        }

        public double getAveragePoints() {
            return averagePoints;
        }

        public void setAveragePoints(double averagePoints) {
            this.averagePoints = averagePoints;
        }

        public int getTotalSteals() {
            return totalSteals;
        }

        public void setTotalSteals(int totalSteals) {
            this.totalSteals = totalSteals;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public int getTotalAssists() {
            return totalAssists;
        }

        public void setTotalAssists(int totalAssists) {
            this.totalAssists = totalAssists;
        }

        public String getCNAlias() {
            return cNAlias;
        }

        public void setCNAlias(String cNAlias) {
            this.cNAlias = cNAlias;
        }

        public int getTotalPoints() {
            return totalPoints;
        }

        public void setTotalPoints(int totalPoints) {
            this.totalPoints = totalPoints;
        }

        public int getTotalRebounds() {
            return totalRebounds;
        }

        public void setTotalRebounds(int totalRebounds) {
            this.totalRebounds = totalRebounds;
        }

        public int getTotalBlocked() {
            return totalBlocked;
        }

        public void setTotalBlocked(int totalBlocked) {
            this.totalBlocked = totalBlocked;
        }

        public String getCNName() {
            return cNName;
        }

        public void setCNName(String cNName) {
            this.cNName = cNName;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getTotalGames() {
            return totalGames;
        }

        public void setTotalGames(int totalGames) {
            this.totalGames = totalGames;
        }

        public int getLeagueID() {
            return leagueID;
        }

        public void setLeagueID(int leagueID) {
            this.leagueID = leagueID;
        }

        public String getSportsManPic() {
            return sportsManPic;
        }

        public void setSportsManPic(String sportsManPic) {
            this.sportsManPic = sportsManPic;
        }
    }
}
