/*
 * File helpers built on java.io.File: saving bitmaps, creating, copying and deleting files,
 * measuring folder sizes and splitting names. They report failure by return value (false or "")
 * instead of throwing, and log IOExceptions. copyFile hands its stream to
 * FileIOUtils.writeFileFromIS, which closes it, and closeQuietly is shared with FileIOUtils for
 * closing without raising.
 */
package com.peldero.cyzsportscard.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File helpers for the picture, video and cache folders of FileConstants.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Counter added to each saved name so two saves in the same millisecond still get different
     * files; read and bumped only under the class lock.
     */
    private static int sSaveCount;

    private FileUtils() {
    }

    /**
     * Saves the bitmap as a new JPEG file in the folder (made if absent) and returns its path, or
     * "" when it could not be written.
     */
    public static String saveImageToLocal(Bitmap bitmap, String dirPath) {
        if (bitmap == null || TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        String name;
        synchronized (FileUtils.class) {
            // Names look like <millis>_0.jpg, then <millis>_1.jpg for the next save; the .jpg
            // ending makes saveBitmap choose JPEG.
            name = System.currentTimeMillis() + "_" + (sSaveCount++) + ".jpg";
        }
        File file = new File(dir, name);
        return saveBitmap(bitmap, file, false) ? file.getAbsolutePath() : "";
    }

    /**
     * Writes the bitmap to the file, as PNG when the file name ends in .png and as JPEG
     * otherwise; recycle frees the bitmap afterwards.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled() || file == null) {
            return false;
        }
        // getFileExt lower-cases the extension, so "a.PNG" is also saved as PNG.
        Bitmap.CompressFormat format = "png".equals(getFileExt(file.getName()))
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream os = null;
        boolean saved = false;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // Its result is not checked here; if the folder is still missing, opening the
                // stream throws and the method returns false.
                parent.mkdirs();
            }
            os = new BufferedOutputStream(new FileOutputStream(file));
            saved = bitmap.compress(format, 100, os);
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap: " + e.getMessage());
        } finally {
            closeQuietly(os);
        }
        // The bitmap is recycled even when the write failed, so with recycle true the caller must
        // not draw it again.
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return saved;
    }

    public static boolean isFileExists(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    /**
     * Deletes the file if it is there and makes a new empty one, with its folders.
     */
    public static boolean createFileByDeleteOldFile(File file) {
        if (file == null) {
            return false;
        }
        // A file that exists but cannot be deleted stops here, so a true result always means a
        // fresh empty file.
        if (file.exists() && !file.delete()) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            Log.e(TAG, "createFileByDeleteOldFile: " + e.getMessage());
            return false;
        }
    }

    public static boolean copyFile(String srcPath, String destPath) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
            return false;
        }
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        try {
            // A missing or unreadable source makes the FileInputStream constructor throw
            // FileNotFoundException, caught below; otherwise writeFileFromIS owns and closes the
            // stream.
            return FileIOUtils.writeFileFromIS(destPath, new FileInputStream(src));
        } catch (IOException e) {
            Log.e(TAG, "copyFile: " + e.getMessage());
            return false;
        }
    }

    public static void deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    public static boolean deleteFilesInDir(String dirPath) {
        return !TextUtils.isEmpty(dirPath) && deleteFilesInDir(new File(dirPath));
    }

    /**
     * Deletes everything inside the folder and keeps the folder. A missing folder counts as
     * emptied.
     */
    public static boolean deleteFilesInDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // A subfolder is emptied first and then removed; && skips removing it when
                    // emptying failed, and &= keeps the loop going so one failure still lets the
                    // rest be deleted while the result turns false.
                    ok &= deleteFilesInDir(file) && file.delete();
                } else {
                    ok &= file.delete();
                }
            }
        }
        return ok;
    }

    /**
     * Size in MB of everything under the path, rounded to two decimals (2.46 for 2,580,000
     * bytes).
     */
    public static float getCacheSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0f;
        }
        // Bytes times 100 over 1,048,576, rounded, then divided by 100: 2,580,000 bytes gives
        // 246.05, rounded to 246, so 2.46.
        return Math.round(getLength(new File(path)) * 100f / (1024f * 1024f)) / 100f;
    }

    /**
     * Recursive total of file lengths; a missing path counts 0 and a folder is the sum of its
     * children.
     */
    private static long getLength(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getLength(child);
            }
        }
        return size;
    }

    /**
     * The extension after the last dot, in lower case, without the dot; "" when there is none.
     */
    public static String getFileExt(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int dot = filePath.lastIndexOf('.');
        int sep = filePath.lastIndexOf(File.separatorChar);
        // A dot before the last separator belongs to a folder name, so "/a.b/file" has no
        // extension; "name." gives "" since nothing follows the dot.
        if (dot == -1 || dot < sep) {
            return "";
        }
        return filePath.substring(dot + 1).toLowerCase();
    }

    /**
     * The name of the file without its folder.
     */
    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        int sep = filePath.lastIndexOf(File.separatorChar);
        return sep == -1 ? filePath : filePath.substring(sep + 1);
    }

    /**
     * Null is ignored and an IOException on close is dropped, letting finally blocks close several
     * resources in a row without one stopping the next.
     */
    static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
