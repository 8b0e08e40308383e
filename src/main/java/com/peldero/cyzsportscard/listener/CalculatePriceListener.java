/*
 * One-method callback that reports a team position together with a buy count.
 */
package com.peldero.cyzsportscard.listener;

public interface CalculatePriceListener {

    void onCalculateTotalTeamPrice(int teamPosition, int buyCount);

}
