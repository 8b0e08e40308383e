/*
 * Reported by FreeMovementImageView.settle; the direction follows the drag's larger offset.
 */
package com.peldero.cyzsportscard.swipecard;

/**
 * Result of a swipe on a card.
 */
public enum SwipeEnums {
    LEFT,           //向左滑出
    RIGHT,          //向右滑出
    UP,             //向上滑出
    DOWN,           //向下滑出
    NONE;           //未滑出，卡片回到原位
}
