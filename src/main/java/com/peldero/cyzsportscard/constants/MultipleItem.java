/*
 * Defines two integer item-type codes: 1 for text and 2 for images.
 */
package com.peldero.cyzsportscard.constants;

public class MultipleItem {
    public static final int TEXT = 1;
    public static final int IMG = 2;
}
