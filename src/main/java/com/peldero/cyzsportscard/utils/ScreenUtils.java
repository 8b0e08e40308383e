/*
 * Declares an empty utility class with no fields or methods.
 */
package com.peldero.cyzsportscard.utils;

public class ScreenUtils {
}
