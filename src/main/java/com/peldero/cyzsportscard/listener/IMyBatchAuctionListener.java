package com.peldero.cyzsportscard.listener;

/**
 * Single callback, onChoiceState, that receives only the int position of the item.
 */
public interface IMyBatchAuctionListener {

    void onChoiceState(int position);

}
