package com.peldero.cyzsportscard.listener;

/**
 * Three callbacks (avatar click, focus toggle and album dynamic click), each given one int
 * position.
 */
public interface ICCAlbumOperateListener {

    void onAvatarClick(int position);

    void onFocusOrCancel(int position);

    void onAlbumDynamicClick(int position);

}
