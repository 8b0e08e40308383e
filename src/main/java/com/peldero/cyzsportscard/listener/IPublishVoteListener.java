package com.peldero.cyzsportscard.listener;

/**
 * Declares only delVoteOption, with the same signature as in IPublishMultiPicTextVoteListener.
 */
public interface IPublishVoteListener {

    void delVoteOption(int position);

}
