/*
 * Appends tagged log lines to files in a folder on external storage, with one entry point per
 * level letter. init must run first to set the folder; until then each write prints an error to
 * Logcat and drops the message. Each write makes sure the folder exists, opens the file in append
 * mode, writes one line and closes it, so no stream stays open between calls. One shared date
 * format, precise to the second, supplies both the file name and each line's timestamp.
 */
package com.peldero.cyzsportscard.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogToFile {

    /**
     * Produces names such as log_yyyy-MM-dd_HH-mm-ss.log, so all writes within the same second go
     * to one file.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
    /**
     * These letters become the second field of each line, between the timestamp and the tag.
     */
    private static final char VERBOSE = 'v';

    private static final char DEBUG = 'd';

    private static final char INFO = 'i';

    private static final char WARN = 'w';

    private static final char ERROR = 'e';
    private static String TAG = "LogToFile";

    /**
     * Null until init runs; writeToFile checks it before doing anything else.
     */
    private static String logPath;

    // 初始化，需要在使用之前设置
    public static void init(Context context) {
        logPath = getFilePath(context) + "/CYZSportsLogs";
    }

    private static String getFilePath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void v(String tag, String msg) {
        writeToFile(VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        writeToFile(DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        writeToFile(INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        writeToFile(WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        writeToFile(ERROR, tag, msg);
    }

    private static void writeToFile(char type, String tag, String msg) {
        if (null == logPath) {
            Log.e(TAG, "logPath == null ，未初始化LogToFile");
            return;
        }
        String fileName = logPath + "/log_" + dateFormat.format(new Date()) + ".log";
        // Line layout: timestamp, level letter, tag and message separated by single spaces, ending
        // in a newline.
        String log = dateFormat.format(new Date()) + " " + type + " " + tag + " " + msg + "\n"; // 日志输出格式

        // On the first write the folder and any missing parent folders are created.
        File dir = new File(logPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        BufferedWriter bw = null;
        try {
            // Append mode adds to a file already written in the same second instead of overwriting
            // it.
            FileOutputStream fos = new FileOutputStream(fileName, true);
            bw = new BufferedWriter(new OutputStreamWriter(fos));
            bw.write(log);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            // Closing the writer flushes the buffered line to the file; without this step the text
            // may never be written.
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException ioe2) {
                ioe2.printStackTrace();
            }
        }
    }
}
