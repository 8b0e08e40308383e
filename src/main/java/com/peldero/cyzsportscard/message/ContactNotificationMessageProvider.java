/*
 * An empty class with no fields or methods, so it adds no behavior.
 */
package com.peldero.cyzsportscard.message;

public class ContactNotificationMessageProvider{
}
