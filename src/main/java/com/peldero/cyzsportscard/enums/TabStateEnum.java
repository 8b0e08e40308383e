package com.peldero.cyzsportscard.enums;

/**
 * Describe:是点击选中TAB还是重新选中TAB
 */
public enum  TabStateEnum {
    /**
     * Lets a handler tell a first tap on a tab from a repeat tap on the same tab.
     */
    SELECTED,       // 点击选中
    RESELECTED,     //  重新选中
    NONE;   //未知情况
}
