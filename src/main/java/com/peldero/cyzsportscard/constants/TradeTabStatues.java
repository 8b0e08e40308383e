/*
 * Trade tab indices 0 to 4, plus one order-status code.
 */
package com.peldero.cyzsportscard.constants;

public interface TradeTabStatues {
    int WAIT_PAY=0;
    int WAIT_SEND_GOODS=1;
    int WAIT_RECEVE_GOODS=2;
    int WAIT_EVALUATE=3;
    int ALREADY_EVALUATE=4;


    //订单状态
    int REVOKER_ORDER=4;

}
