package com.peldero.cyzsportscard.listener;

/**
 * Single callback, onAvatarClickListener, that receives only an int position.
 */
public interface IAvatarListener {

    void onAvatarClickListener(int position);
}
