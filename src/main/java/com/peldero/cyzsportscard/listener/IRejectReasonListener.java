package com.peldero.cyzsportscard.listener;

/**
 * Single callback, onRejectReason, that receives only an int position.
 */
public interface IRejectReasonListener {

    void onRejectReason(int position);

}
