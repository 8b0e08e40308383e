package com.peldero.cyzsportscard.listener;

/**
 * Repeats the six callbacks of ICCKaBoItemOperateListner and adds onDelete, yet it is a separate,
 * unrelated type.
 */
public interface ICCMyKaBoItemOperateListener {

    void onKaYouInfo(int position);

    void onMoreOperate(int position);

    void onZan(int position);

    void onEvaluate(int position);

    void onShare(int position);

    void onDetail(int position);

    void onDelete(int position);

}
