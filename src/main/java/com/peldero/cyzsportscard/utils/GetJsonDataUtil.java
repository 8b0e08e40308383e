/*
 * Reads an asset file as UTF-8 text into one string, for JSON parsing elsewhere.
 */
package com.peldero.cyzsportscard.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON file from the app's assets (the province/city/area list of the address pickers).
 */
public class GetJsonDataUtil {

    private static final String TAG = "GetJsonDataUtil";

    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks and they are not put back; JSON does not need them
                // between tokens.
                builder.append(line);
            }
        } catch (IOException e) {
            Log.e(TAG, "getJson " + fileName + ": " + e.getMessage());
        }
        // On a read error the text read so far is returned, "" if nothing was, rather than null.
        return builder.toString();
    }
}
