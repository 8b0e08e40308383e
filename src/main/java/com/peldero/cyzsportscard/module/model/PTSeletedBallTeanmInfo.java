/*
 * Describes a chosen team: its icon, name, id and a list of entries, each a title with an integer
 * price. Values are set only through setters, so a new instance starts with null strings and list
 * and an id of 0, and is built field by field.
 */
package com.peldero.cyzsportscard.module.model;

import java.util.List;

public class PTSeletedBallTeanmInfo {

    /**
     * The setter stores the list reference it is given, so later changes to that list show through
     * here.
     */
    private List<BallTeamBean> ballTeamBeanList;
    private String ballTeamIcon;
    private String ballTeanmName;
    private int ballTeamId;

    public List<BallTeamBean> getBallTeamBeanList() {
        return ballTeamBeanList;
    }

    public void setBallTeamBeanList(List<BallTeamBean> ballTeamBeanList) {
        this.ballTeamBeanList = ballTeamBeanList;
    }

    public String getBallTeamIcon() {
        return ballTeamIcon;
    }

    public void setBallTeamIcon(String ballTeamIcon) {
        this.ballTeamIcon = ballTeamIcon;
    }

    public String getBallTeanmName() {
        return ballTeanmName;
    }

    public void setBallTeanmName(String ballTeanmName) {
        this.ballTeanmName = ballTeanmName;
    }

    public void setBallTeamId(int ballTeamId) {
        this.ballTeamId = ballTeamId;
    }

    public static class BallTeamBean {

        private int price;
        private String title;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
