/*
 * Static helper that sends the user to the app store page for this package; nothing is kept
 * between calls.
 */
package com.peldero.cyzsportscard.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppMarketUtils {

    private AppMarketUtils() {
    }

    /**
     * Opens this app's page in the device's app store, to rate it. Nothing happens without a
     * store.
     */
    public static void launchAppDetail() {
        // Utils.getApp() gives a non-activity context, which is why the new-task flag below is
        // needed.
        Context context = Utils.getApp();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a store that handles market: links startActivity would throw, so the check makes
        // it a no-op.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
