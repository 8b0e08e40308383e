package com.peldero.cyzsportscard.listener;

/**
 * Same onItemClick(int) signature as IOnItemClickListener, but declared as a distinct type.
 */
public interface ItemClickListener {

    void onItemClick(int position);
}
