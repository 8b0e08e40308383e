/*
 * Tells apart a listing of all comments from a listing of hot comments.
 */
package com.peldero.cyzsportscard.enums;

/**
 * Describe:评论类型
 */
public enum AllCommOrHotCommEnum {
    ALL_COMMENT,
    HOT_COMMENT;
}
