/*
 * Holds the leftover state of a random box as three ints and is stored in the remainTeamBean field
 * of PTRandomSelGroupBeanInfo; being Serializable lets that parent serialize with this bean nested
 * inside it.
 */
package com.peldero.cyzsportscard.module.model;

import java.io.Serializable;

public class RemainTeamBean implements Serializable {
    /**
     * residueQuantity : 0
     * residueUnitPrice : 0
     */

    private int residueQuantity; //随机一盒剩余支数

    public int getResidueQuantity() {
        return residueQuantity;
    }

    public void setResidueQuantity(int residueQuantity) {
        this.residueQuantity = residueQuantity;
    }

    public int getResidueUnitPrice() {
        return residueUnitPrice;
    }

    public void setResidueUnitPrice(int residueUnitPrice) {
        this.residueUnitPrice = residueUnitPrice;
    }

    public int getResidueNumber() {
        return residueNumber;
    }

    public void setResidueNumber(int residueNumber) {
        this.residueNumber = residueNumber;
    }

    /**
     * An int, so the amount keeps whole units only, and a value that is never set reads as 0.
     */
    private int residueUnitPrice; //  随机一盒剩余支数金额（总价）

    private int residueNumber; // 当前剩余组数
}
