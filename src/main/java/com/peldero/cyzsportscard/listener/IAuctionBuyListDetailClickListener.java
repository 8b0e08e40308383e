package com.peldero.cyzsportscard.listener;

/**
 * Single callback, onAvatarClick, that receives only an int position.
 */
public interface IAuctionBuyListDetailClickListener {

    void onAvatarClick(int position);

}
