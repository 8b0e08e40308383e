package com.peldero.cyzsportscard.listener;

/**
 * Three position callbacks: follow, cancel follow and view onSeeKaYouInfo.
 */
public interface MyAttentionListener {

    void onAttention(int position);

    void cancleAttention(int position);

    void onSeeKaYouInfo(int position);
}
