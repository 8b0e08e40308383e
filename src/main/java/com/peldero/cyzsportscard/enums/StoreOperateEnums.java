/*
 * Names the store-editing bulk action in effect: listing everything, delisting everything, or
 * neither.
 */
package com.peldero.cyzsportscard.enums;

/**
 * Describe:商店编辑详情页
 */
public enum StoreOperateEnums {
    ONEKEY_PUBLISH,         //一键上架
    ONEKEY_DELETE,          //一键下架
    NONE;                       //默认，代表取消了某项操作或者未知
}
