package com.peldero.cyzsportscard.listener;

/**
 * Three position callbacks: onGuanZhu, cancel it and view the user's info.
 */
public interface MyFansGuanZhuListener {

    void onGuanZhu(int position);

    void onCancelGuanZhu(int position);

    void onSeeTaInfo(int position);
}
