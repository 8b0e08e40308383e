package com.peldero.cyzsportscard.listener;

/**
 * Declares a single no-argument callback, onUpdateAlbumNum, that returns nothing.
 */
public interface IAlbumNumRefreshListener {
    void onUpdateAlbumNum();
}
