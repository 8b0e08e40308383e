package com.peldero.cyzsportscard.listener;

import android.view.View;

/**
 * Item callbacks, mostly keyed by position; onMoreOperate also passes the View,
 * onSelectedItemCount passes a count and a willSelectAll flag, and onClickPreviewPic passes two
 * positions.
 */
public interface MyPreCollectionHallOperateListener {

    void onKaYouInfo(int position);

    void onDetail(int position);

    void onTopicDetail(int position);

    void onZan(int position);

    void onShare(int position);

    void onEvaluate(int position);

    void onMoreOperate(int position, View view);

    void onSelectedItemCount(int position, int selectedCount, boolean willSelectAll);

    void onClickPreviewPic(int position1,int position2);

}
