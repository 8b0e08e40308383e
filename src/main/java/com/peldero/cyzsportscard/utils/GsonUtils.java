/*
 * Lazily builds one Gson under a double-checked lock on a volatile field; Gson instances are
 * thread-safe, so every caller shares it.
 */
package com.peldero.cyzsportscard.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for every screen that parses a server answer or writes a cache string.
 */
public class GsonUtils {

    private static volatile Gson sGson;

    private GsonUtils() {
    }

    public static Gson getInstance() {
        if (sGson == null) {
            synchronized (GsonUtils.class) {
                if (sGson == null) {
                    sGson = new Gson();
                }
            }
        }
        return sGson;
    }
}
