package com.peldero.cyzsportscard.listener;

/**
 * Single no-argument callback, onGrantClick, that returns nothing.
 */
public interface IPermissionGrantListener {
    void onGrantClick();
}
