package com.peldero.cyzsportscard.listener;

/**
 * Extends IPermissionGrantListener, so an implementer must handle both onGrantClick and
 * onCancelClick.
 */
public interface IPermissionRequestListener extends IPermissionGrantListener{
    void onCancelClick();
}
