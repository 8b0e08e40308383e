package com.peldero.cyzsportscard.listener;

/**
 * Single callback, onDeletePic, that receives the int position of the picture.
 */
public interface IDeletePicListener {
    void onDeletePic(int position);
}
