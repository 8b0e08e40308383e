package com.peldero.cyzsportscard.listener;

/**
 * Comment callbacks that mix one-position and two-position signatures; onShowPreviewPic passes a
 * pic String instead, and several two-position methods match IReplyCommSecondListener.
 */
public interface IReplyCommentListener {

    void onReplyCommentUser(int position);

    void onZanOrCancel(int position);

    void onReplyComment(int position, int position2);

    void onDeleteReply(int position, int position2);

    void onDeleteComment(int position);

    void onSeeMoreReply(int position);

    void onClickReplyCommentAvatar(int position, int position2);

    void onClickReplyCommentUserName(int position, int position2);

    void onShowPreviewPic(String pic);

}
