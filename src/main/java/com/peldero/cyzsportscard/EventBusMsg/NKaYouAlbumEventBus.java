/*
 * Holds a single operation code, fixed at construction, for the subscriber that reloads albums.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Sent when an album was created or changed; 1 reloads the album list.
 */
public class NKaYouAlbumEventBus {

    private int operateType;

    public NKaYouAlbumEventBus(int operateType) {
        this.operateType = operateType;
    }

    public int getOperateType() {
        return operateType;
    }
}
