/*
 * Holds the shared constants for the stacked card layout: how many cards sit beneath the top one,
 * the per-layer downward offset and shrink step, a rotation angle, and integer codes for swipe
 * directions.
 */
package com.peldero.cyzsportscard.LayoutManger;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Static constants only; CardLayoutManager reads DEFAULT_SHOW_ITEM, DEFAULT_SCALE and
 * DEFAULT_TRANSLATE_Y from here.
 */
public final class CardConfig {
    /**
     * 默认显示的Item数量为4个
     */
    public static final int DEFAULT_SHOW_ITEM = 3;
    // 垂直偏移的距离，每层为视图高度的1/14
    public static final int DEFAULT_TRANSLATE_Y = 14;
    // 缩放的步长，每往下一层缩小0.1
    public static final float DEFAULT_SCALE = 0.1f;
    /**
     * 滑动时的旋转角度
     */
    public static final float DEFAULT_ROTATE_DEGREE = 15f;

    /**
     * 向左滑动
     */
    public static final int SWIPED_LEFT = 1;

    /**
     * 向右滑动
     */
    public static final int SWIPED_RIGHT = 4;

    /***
     *正在向左滑动
     */
    public static final int SWIPING_LEFT = ItemTouchHelper.LEFT;
    /***
     * 正在向右滑动
     */
    public static final int SWIPING_RIGHT = ItemTouchHelper.RIGHT;

    /**
     * 回到中心点
     */
    public static final int SWIPING_NONE = 1;
}
