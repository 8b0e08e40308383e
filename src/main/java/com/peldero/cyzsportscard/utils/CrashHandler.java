/*
 * Declares an empty public class that has no fields or methods.
 */
package com.peldero.cyzsportscard.utils;

public class CrashHandler {
}
