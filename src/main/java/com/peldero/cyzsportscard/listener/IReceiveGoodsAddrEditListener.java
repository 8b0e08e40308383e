package com.peldero.cyzsportscard.listener;

/**
 * Single callback, onEditAdress, that receives the int position of the address.
 */
public interface IReceiveGoodsAddrEditListener {

    void onEditAdress(int position);

}
