/*
 * Moves whole files between disk and memory or streams: readFile2BytesByMap maps a file read-only
 * and copies it into one array, and writeFileFromIS copies a stream into a file in 8 KB chunks.
 * Both report failure by return value (null or false) after logging, and both close what they open
 * through FileUtils.closeQuietly.
 */
package com.peldero.cyzsportscard.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads a whole file into memory and writes a stream to a file.
 */
public class FileIOUtils {

    private static final String TAG = "FileIOUtils";

    private FileIOUtils() {
    }

    /**
     * The file's bytes through a memory map, or null when it cannot be read.
     */
    public static byte[] readFile2BytesByMap(String filePath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            return null;
        }
        FileChannel channel = null;
        try {
            // The channel is closed in finally whatever happens, so a failed map does not leave
            // the file open.
            channel = new RandomAccessFile(filePath, "r").getChannel();
            int size = (int) channel.size();
            // load() pulls the mapped pages into memory before the copy into the array.
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, size).load();
            byte[] result = new byte[size];
            buffer.get(result, 0, size);
            return result;
        } catch (IOException e) {
            Log.e(TAG, "readFile2BytesByMap: " + e.getMessage());
            return null;
        } finally {
            FileUtils.closeQuietly(channel);
        }
    }

    /**
     * Copies the stream into the file (made with its folders, replaced if present) and closes
     * the stream.
     */
    public static boolean writeFileFromIS(String filePath, InputStream is) {
        // The stream is closed on every path, early returns included, so a caller hands it over
        // and must not use it again.
        if (TextUtils.isEmpty(filePath) || is == null) {
            FileUtils.closeQuietly(is);
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            FileUtils.closeQuietly(is);
            return false;
        }
        OutputStream os = null;
        try {
            // false truncates an existing file instead of appending to it.
            os = new BufferedOutputStream(new FileOutputStream(file, false));
            byte[] data = new byte[8192];
            int len;
            while ((len = is.read(data)) != -1) {
                os.write(data, 0, len);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "writeFileFromIS: " + e.getMessage());
            return false;
        } finally {
            FileUtils.closeQuietly(is);
            FileUtils.closeQuietly(os);
        }
    }
}
