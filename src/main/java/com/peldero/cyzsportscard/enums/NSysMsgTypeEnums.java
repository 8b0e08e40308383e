/*
 * Names six system-message kinds whose int values run 0 through 5 in declaration order, so each
 * value equals the constant's ordinal.
 */
package com.peldero.cyzsportscard.enums;

/**
 * Kinds of system message; the value is the kind's index in the message list's arrays.
 */
public enum NSysMsgTypeEnums {
    SYSTEM(0),              //系统
    TRADE(1),               //交易
    ORDER(2),               //订单
    SHOPPING_MALL(3),       //商城
    CIRCLE(4),              //圈子
    GROUP_PURCHASED(5);     //拼团

    private final int value;

    NSysMsgTypeEnums(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
