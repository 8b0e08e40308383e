package com.peldero.cyzsportscard.listener;

/**
 * Two position callbacks: view apply-card info, or contact the applying user.
 */
public interface ITransIHaveCardListener {

    void onSeeApplyCardInfo(int position);

    void onContactApplyCardUser(int position);

}
