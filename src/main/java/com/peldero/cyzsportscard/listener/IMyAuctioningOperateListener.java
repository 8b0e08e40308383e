package com.peldero.cyzsportscard.listener;

/**
 * Two position callbacks: onDelete and onChoiceState.
 */
public interface IMyAuctioningOperateListener {

    void onDelete(int position);

    void onChoiceState(int position);

}
