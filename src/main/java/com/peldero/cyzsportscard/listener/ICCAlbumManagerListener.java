package com.peldero.cyzsportscard.listener;

/**
 * Single callback, onCheckState, that passes only the int position of the item.
 */
public interface ICCAlbumManagerListener {

    void onCheckState(int position);

}
