package com.peldero.cyzsportscard.listener;

/**
 * One callback taking two positions; MyPreCollectionHallOperateListener declares the same
 * signature.
 */
public interface IPreCollectionHallPreviewPicListener {
    void onClickPreviewPic(int position1, int position2);
}
