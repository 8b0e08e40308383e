package com.peldero.cyzsportscard.listener;

/**
 * Single callback, onShare, that receives only the int position of the item.
 */
public interface IDiscoveryOperateListener {

    void onShare(int position);

}
