/*
 * Declares two private final int codes, 1 and 2, and nothing else.
 */
package com.peldero.cyzsportscard.EventBusMsg;

public class StoreOperateMsg {

    private final int DETAIL_TYPE = 1;
    private final int CHECK_STATE_TYPE = 2;

}
