// Stand-in for OkGo 3.x (com.lzy.okgo), not served by this registry: the text and file
// parameters of a request (query for GET, form or multipart body for POST and PATCH).
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        put(key, value, true);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value), true);
    }

    public void put(String key, String value, boolean isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (isReplace) {
            values.clear();
        }
        values.add(value);
    }

    public void putUrlParams(String key, List<String> values) {
        if (key == null || values == null || values.isEmpty()) {
            return;
        }
        for (String value : values) {
            put(key, value, false);
        }
    }

    public void put(String key, File file, String fileName, MediaType contentType) {
        if (key == null || file == null) {
            return;
        }
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        // In this stub, each call replaces any file already under key. OkGo appends instead, so
        // several files can share one key.
        files.clear();
        files.add(new FileWrapper(file, fileName, contentType));
    }

    public void put(HttpParams params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            urlParamsMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        for (Map.Entry<String, List<FileWrapper>> entry : params.fileParamsMap.entrySet()) {
            fileParamsMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    /** A file part: the file, the name the server sees and its content type. */
    public static class FileWrapper {
        public final File file;
        public final String fileName;
        public final MediaType contentType;

        public FileWrapper(File file, String fileName, MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }
}
