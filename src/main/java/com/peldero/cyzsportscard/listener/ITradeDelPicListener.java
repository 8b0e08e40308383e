package com.peldero.cyzsportscard.listener;

/**
 * Paired position callbacks that delete a picture or add one.
 */
public interface ITradeDelPicListener {
    void onDeletePic(int position);

    void onAddPic(int position);
}
