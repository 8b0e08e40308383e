/*
 * Registers the library's GroupNotificationMessage under the "ST:GrpNtf" tag, stored but not
 * counted as unread, passing JSON bytes and Parcels straight to the parent.
 */
package com.peldero.cyzsportscard.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.message.GroupNotificationMessage;

@MessageTag(value = "ST:GrpNtf", flag = MessageTag.ISPERSISTED|MessageTag.NONE)
public class SealGroupNotificationMessage extends GroupNotificationMessage{
    public SealGroupNotificationMessage(byte[] data) {
        super(data);
    }

    public SealGroupNotificationMessage(Parcel in) {
        super(in);
    }
}
