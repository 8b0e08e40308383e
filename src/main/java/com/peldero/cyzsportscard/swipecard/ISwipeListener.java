/*
 * Callback FreeMovementImageView calls once a released card has finished animating.
 */
package com.peldero.cyzsportscard.swipecard;

/**
 * Told the result of a swipe on a card; position is the card's index, -1 for the cover.
 */
public interface ISwipeListener {

    void onSwipeResult(SwipeEnums result, int position);
}
