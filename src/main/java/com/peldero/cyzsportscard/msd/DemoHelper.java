/*
 * Callers build a DemoHelper with an updater and call getDeviceIds; the answer comes back
 * synchronously, inside that call, through onIdsValid, carrying a bean whose oaId is its empty
 * default. The context argument is not read.
 */
package com.peldero.cyzsportscard.msd;

import android.content.Context;
import android.util.Log;

/**
 * Asks the device for its advertising ids (OAID) and hands them to the AppIdsUpdater. The ids come
 * from the phone maker's MSA service, which this build has no client for, so the device is
 * treated as one that does not support it: the updater gets a bean with no ids, as such a
 * device would give.
 */
public class DemoHelper {

    private static final String TAG = "DemoHelper";

    private final AppIdsUpdater appIdsUpdater;

    public DemoHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        Log.i(TAG, "MSA id service not available on this device: no OAID");
        // With a null updater only the log line is written and no one hears of the ids.
        if (appIdsUpdater != null) {
            appIdsUpdater.onIdsValid(new MsaIdsBean());
        }
    }

    public interface AppIdsUpdater {
        void onIdsValid(MsaIdsBean bean);
    }
}
