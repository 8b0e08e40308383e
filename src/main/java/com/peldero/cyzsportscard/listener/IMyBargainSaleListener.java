package com.peldero.cyzsportscard.listener;

/**
 * Refuse and agree callbacks keyed by one position; IMyBargainSaleListener2 adds a subPosition.
 */
public interface IMyBargainSaleListener {

    void onRefuse(int position);

    void onAgree(int position);
}
