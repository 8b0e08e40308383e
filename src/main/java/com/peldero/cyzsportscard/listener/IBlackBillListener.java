package com.peldero.cyzsportscard.listener;

/**
 * Single callback, onRemoveBlackBill, that passes the int position of the entry.
 */
public interface IBlackBillListener {
    void onRemoveBlackBill(int position);
}
