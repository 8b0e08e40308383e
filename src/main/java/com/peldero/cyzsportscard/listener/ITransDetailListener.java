package com.peldero.cyzsportscard.listener;

/**
 * Single callback, onDetail, that receives the int position of the item.
 */
public interface ITransDetailListener {
    void onDetail(int position);
}
