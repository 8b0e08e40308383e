package com.peldero.cyzsportscard.listener;

/**
 * Refuse and agree callbacks, each given a position and a subPosition.
 */
public interface ITransBargainigSaleListener {

    void onRefuse(int position, int subPosition);

    void onAgree(int position, int subPosition);
}
