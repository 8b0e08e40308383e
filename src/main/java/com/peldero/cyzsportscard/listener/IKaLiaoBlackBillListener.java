package com.peldero.cyzsportscard.listener;

/**
 * Paired callbacks that add an entry to the black bill or remove one, each given a position.
 */
public interface IKaLiaoBlackBillListener {

    void onAddBlackBill(int position);

    void onRemoveBlackBill(int position);

}
