/*
 * Holds one group entry whose name, picture, id, count and short description are each written
 * through a setter. Every field except the description can also be read back through a getter.
 */
package com.peldero.cyzsportscard.module.model;

public class KLRecommendGroupInfo {

    private String groupName;
    private String groupPic;
    private int groupId;
    /**
     * Defaults to 0 until setNumber is called, and setNumber stores any int without a range check.
     */
    private int number;
    private String shortDesc;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPic() {
        return groupPic;
    }

    public void setGroupPic(String groupPic) {
        this.groupPic = groupPic;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }
}
