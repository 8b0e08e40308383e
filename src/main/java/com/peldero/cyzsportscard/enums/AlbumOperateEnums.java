/*
 * Names the album-editing mode in effect: setting a cover, multi-selecting items, or no mode at
 * all.
 */
package com.peldero.cyzsportscard.enums;

/**
 * Describe：相册编辑的操作
 */
public enum AlbumOperateEnums {
    UPDATE_ALBUM_COVER,         //设置相册封面
    MULTIPLE_CHOICE,            //多选移动、删除等
    NONE;                       //默认，代表取消了某项操作或者未知
}
