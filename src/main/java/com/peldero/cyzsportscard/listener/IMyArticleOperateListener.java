package com.peldero.cyzsportscard.listener;

/**
 * Three position callbacks: onZan, share and detail.
 */
public interface IMyArticleOperateListener {

    void onZan(int position);

    void onShare(int position);

    void onDetail(int position);

}
