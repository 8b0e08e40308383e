package com.peldero.cyzsportscard.listener;

/**
 * Same two callbacks as IMyBargainSaleListener, each with an extra subPosition;
 * ITransBargainigSaleListener declares identical signatures.
 */
public interface IMyBargainSaleListener2 {

    void onRefuse(int position, int subPosition);

    void onAgree(int position, int subPosition);
}
