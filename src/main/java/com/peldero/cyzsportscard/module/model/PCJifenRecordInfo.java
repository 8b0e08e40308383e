/*
 * Holds a points summary as two doubles, one for the month and one for the total, plus a list of
 * individual point records. Each record has an amount, a time string, a title and an integer type.
 * Every field is read and replaced through plain getters and setters with no checks.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class PCJifenRecordInfo {

    private double monthPoints;
    /**
     * The list reference is stored exactly as passed, so a null or empty list comes through
     * unchanged and callers must handle both.
     */
    private List<PointRecord> pointRecords;
    private double totalPoints;

    public double getMonthPoints() {
        return monthPoints;
    }

    public void setMonthPoints(double monthPoints) {
        this.monthPoints = monthPoints;
    }

    public List<PointRecord> getPointRecords() {
        return pointRecords;
    }

    public void setPointRecords(List<PointRecord> pointRecords) {
        this.pointRecords = pointRecords;
    }

    public double getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(double totalPoints) {
        this.totalPoints = totalPoints;
    }

    public static class PointRecord {

        private double point;
        private String time;
        private String title;
        /**
         * Stored as a bare int; the class gives it no meaning or allowed range.
         */
        private int type;

        public double getPoint() {
            return point;
        }

        public void setPoint(double point) {
            this.point = point;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
