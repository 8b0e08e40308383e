/*
 * Declares one integer code and one string key as shared constants.
 */
package com.peldero.cyzsportscard.constants;

public interface EventBusContants {
    public static final int REFRESH_DANMU_LIST_EBUS_MSG=20001;
    public static final String ALBUM_REFRESH_DANMU_LIST_MSG="refresh_danmu";

}
