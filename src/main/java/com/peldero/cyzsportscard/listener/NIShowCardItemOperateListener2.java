/*
 * Declares callbacks that each receive an item's list position. Some also pass a second index
 * (operatePosition or imgPosition), and onSelectedItemCount adds a count and a selected flag. An
 * implementer must supply every method.
 */
package com.peldero.cyzsportscard.listener;

public interface NIShowCardItemOperateListener2 {

    void onVoteOptionOperate(int position,int operatePosition);

    void onTopicDetail(int position);

    void onMoreOperate(int position);

    void onEvaluate(int position);

    void onTouDou(int position);

    void onShare(int position);

    void onDetail(int position);

    void onKaYouInfo(int position);

    void onZan(int position);

    void onMultiPicTextVote(int position, int operatePosition);

    void onPKPicTextVote(int position, int operatePosition);

    void onClickPreviewPic(int position, int imgPosition);

    void onPKOperate(int position,int operatePosition);

    void onSelectedItemCount(int position,int count,boolean isSelected);

}
