package com.peldero.cyzsportscard.listener;

/**
 * Four callbacks on replies, each given one int position: avatar tap, user name tap, reply and
 * delete.
 */
public interface IHotCommReplyListener {

    void onHotCommClickReplyCommentAvatar(int position);

    void onHotCommClickReplyCommentUserName(int position);

    void onHotCommReplyComment(int position);

    void onHotCommDeleteReply(int position);
}
