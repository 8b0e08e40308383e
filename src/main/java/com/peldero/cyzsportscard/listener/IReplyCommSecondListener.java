package com.peldero.cyzsportscard.listener;

/**
 * Reply callbacks addressed by two int positions, with one exception.
 */
public interface IReplyCommSecondListener {

    void onClickReplyCommentAvatar(int position, int position2);

    void onReplyComment(int position, int position2);

    void onDeleteReply(int position2, int position3);

    void onClickReplyCommentUserName(int position, int position2);

    /**
     * This is the only method here that takes a pic String instead of positions.
     */
    void onClickReplyShowPreviewPic(String pic);
}
