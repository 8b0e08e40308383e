package com.peldero.cyzsportscard.listener;

/**
 * Two detail callbacks: one takes a parent position, the other a parent and a child position.
 */
public interface ISeeCardDetailListener {

    void onSeeParentDetail(int position);

    void onSeeChildDetail(int parentPosition, int position);

}
