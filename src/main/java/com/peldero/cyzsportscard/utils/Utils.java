/*
 * Keeps one process-wide Application reference in a static field, so any code can reach it through
 * a static call.
 */
package com.peldero.cyzsportscard.utils;

import android.app.Application;

/**
 * Holds the application object so that helpers without a context of their own (FileConstants,
 * ToastUtils, SPUtils callers) can reach it. MyApplication.onCreate calls init before anything
 * reads getApp.
 */
public class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        // Returns null until init has run, because the static field starts out null.
        return sApplication;
    }
}
