package com.peldero.cyzsportscard.listener;

/**
 * Argument order matters: swapping the two ints would silently select the wrong record.
 */
public interface IOnClickAlbumRecordListener {

    /**
     * 拿到用户点击的 item 位置需要 2 个参数 ：
     * 外层 item 的位置：parentItemPosition
     * 内部 可滑动 RV 的 item 位置：currentItemPosition
     */
    void onClickAlbumRecordItem(int parentItemPosition, int currentItemPosition);
}
