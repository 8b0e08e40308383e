/*
 * Shows short messages to the user. Most methods go through updateToast, which sets the Toaster
 * library's gravity, vertical offset and custom layout before showing the text. showTime and
 * showInMainThread use the platform Toast directly. The resources for the offset come from the app
 * context in Utils, not from the Context argument.
 */
package com.peldero.cyzsportscard.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.peldero.cyzsportscard.R;
import com.hjq.toast.Toaster;

public class ToastUtils {
    private static Toast sToast;

    public static void showTime(Context context,String msg,int time){
        Toast.makeText(context, msg, time).show();
    }

    public static void show(Context context, String msg){
        updateToast(msg, Gravity.BOTTOM, Toast.LENGTH_SHORT);
    }

    public static void showForLong(Context context, String msg) {
        updateToast(msg, Gravity.BOTTOM, Toast.LENGTH_LONG);
    }

    public static void showCenter(Context context, String msg) {
        updateToast(msg, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    public static void showCenter(Context context, String msg, int time) {
        updateToast(msg, Gravity.CENTER, time);
    }

    public static void showCenterForLong(Context context, String msg) {
        updateToast(msg, Gravity.CENTER, Toast.LENGTH_LONG);
    }

    public static void showInMainThread(final Activity context, final String msg) {
        // Posts the toast to the UI thread, so this method can be called from a background thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void updateToast(String msg, int duration) {
        updateToast(msg, Gravity.BOTTOM, duration);
    }

    public static void updateToast(String msg, int gravity, int duration) {
        // These settings are global on Toaster, so any later Toaster message keeps the gravity and
        // layout of the last call.
        Toaster.setGravity(gravity, 0, (int) Utils.getApp().getResources().getDimension(R.dimen.qb_px_48));
        Toaster.setView(R.layout.toast_info_layout);
        // Any duration other than LENGTH_LONG shows as short, including a custom value passed
        // through showCenter.
        if (duration == Toast.LENGTH_LONG) {
            Toaster.showLong(msg);
        } else {
            Toaster.showShort(msg);
        }
    }
}
