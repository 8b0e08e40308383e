package com.peldero.cyzsportscard.listener;

/**
 * Five position callbacks that match ICCKaBoItemOperateListner except that onMoreOperate is
 * absent.
 */
public interface ICardCircleItemOperateListener {

    void onKaYouInfo(int position);

    void onZan(int position);

    void onEvaluate(int position);

    void onShare(int position);

    void onDetail(int position);

}
