package com.peldero.cyzsportscard.listener;

/**
 * Seven position callbacks; NIShowCardItemOperateListener repeats all seven and adds more, though
 * neither type extends the other.
 */
public interface IShowCardItemOperateListener {

    void onKaYouInfo(int position);

    void onMoreOperate(int position);

    void onZan(int position);

    void onTouDou(int position);

    void onEvaluate(int position);

    void onShare(int position);

    void onDetail(int position);

}
