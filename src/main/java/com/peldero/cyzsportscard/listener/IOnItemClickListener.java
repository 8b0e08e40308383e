package com.peldero.cyzsportscard.listener;

/**
 * Single callback, onItemClick, that receives the int position of the clicked item.
 */
public interface IOnItemClickListener {

    void onItemClick(int position);
}
