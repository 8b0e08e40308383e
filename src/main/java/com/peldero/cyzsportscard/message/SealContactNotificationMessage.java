/*
 * Registers the library's ContactNotificationMessage under the "ST:ContactNtf" tag, stored but not
 * counted as unread, with both constructors passing decoding to the parent.
 */
package com.peldero.cyzsportscard.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.message.ContactNotificationMessage;

@MessageTag(value = "ST:ContactNtf", flag = MessageTag.ISPERSISTED|MessageTag.NONE)
public class SealContactNotificationMessage extends ContactNotificationMessage  {
    public SealContactNotificationMessage(byte[] data) {
        super(data);
    }

    public SealContactNotificationMessage(Parcel in) {
        super(in);
    }
}
