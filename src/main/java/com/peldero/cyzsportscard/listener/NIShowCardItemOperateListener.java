package com.peldero.cyzsportscard.listener;

/**
 * Repeats all seven callbacks of IShowCardItemOperateListener and adds topic detail, PK and vote
 * callbacks that take an item position plus an inner position.
 */
public interface NIShowCardItemOperateListener {

    void onKaYouInfo(int position);

    void onMoreOperate(int position);

    void onZan(int position);

    void onTouDou(int position);

    void onEvaluate(int position);

    void onShare(int position);

    void onDetail(int position);

    void onTopicDetail(int position);

    void onPKOperate(int itemPosition, int pkItemPosition);

    void onVoteOptionOperate(int itemPosition, int voteOptionPosition);

    /**
     * Same signature as MyPreCollectionHallOperateListener.onSelectedItemCount: the position, a
     * selected count and a willSelectAll flag.
     */
    void onSelectedItemCount(int itemPosition, int selectedCount, boolean willSelectAll);

    void onMultiPicTextVote(int position, int position2);

    void onPKPicTextVote(int position, int position2);

}
