/*
 * Holds two non-final static ints, so any caller can change them at runtime.
 */
package com.peldero.cyzsportscard.constants;

public class PicSelectConstans {
    public static int maxSelectNum=6;
    public static int MIN_COMPRESS_SIZE =500;
}
