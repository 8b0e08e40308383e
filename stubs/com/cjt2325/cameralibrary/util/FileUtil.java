// Stand-in for CameraLibrary (com.cjt2325.cameralibrary), not served by this registry: file
// helpers.
package com.cjt2325.cameralibrary.util;

import java.io.File;

public final class FileUtil {

    private FileUtil() {
    }

    /** Deletes the file at path; true when it is gone. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
