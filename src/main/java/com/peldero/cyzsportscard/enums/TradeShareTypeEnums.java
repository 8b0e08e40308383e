/*
 * Three share kinds with values 1 to 3, one above their ordinals; getTypeValue gives the number a
 * message stores as shareType.
 */
package com.peldero.cyzsportscard.enums;

/**
 * What a link shared to a group points at.
 */
public enum TradeShareTypeEnums {
    COMMON(1),      //交易卡片
    ONE_KEY(2),     //一键出售
    SM_PT(3);       //商城拼团

    private final int typeValue;

    TradeShareTypeEnums(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }
}
