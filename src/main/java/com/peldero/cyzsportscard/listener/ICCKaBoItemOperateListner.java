package com.peldero.cyzsportscard.listener;

/**
 * Six per-item callbacks, each taking only an int position: onKaYouInfo, more operations, onZan,
 * evaluate, share and detail.
 */
public interface ICCKaBoItemOperateListner {

    void onKaYouInfo(int position);

    void onMoreOperate(int position);

    void onZan(int position);

    void onEvaluate(int position);

    void onShare(int position);

    void onDetail(int position);

}
