/*
 * Declares an empty class with no fields or methods.
 */
package com.peldero.cyzsportscard.receiver;

public class HuaweiPushReceiver {
}
