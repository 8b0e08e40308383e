package com.peldero.cyzsportscard.listener;

/**
 * Three position callbacks for vote editing: remove an option, add a picture or remove a picture.
 */
public interface IPublishMultiPicTextVoteListener {

    void delVoteOption(int position);

    void addVotePic(int position);

    void delVotePic(int position);

}
