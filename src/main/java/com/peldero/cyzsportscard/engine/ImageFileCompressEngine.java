/*
 * Sends pictures chosen in PictureSelector to Luban for compression and reports each result back
 * through the listener. onStartCompress resolves each Uri to a local path with
 * ImageCompressEngine.toLocalPath. Pictures without a path are answered at once, the rest go to
 * Luban in one batch, and Luban's index is mapped back to the picker's key. getInstance hands out
 * one shared instance.
 */
package com.peldero.cyzsportscard.engine;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * PictureSelector's compression of camera shots through Luban. Each picture is answered under
 * the name the picker gave it (its content address, or its file path) with the compressed file's
 * path, or with null to keep the original.
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    private static final String TAG = "ImageFileCompressEngine";

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile ImageFileCompressEngine sInstance;

    private ImageFileCompressEngine() {
    }

    public static ImageFileCompressEngine getInstance() {
        if (sInstance == null) {
            synchronized (ImageFileCompressEngine.class) {
                if (sInstance == null) {
                    sInstance = new ImageFileCompressEngine();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
        // keys and paths grow together, so keys.get(i) names the i-th file Luban loads, and Luban
        // reports results by that index.
        final List<String> keys = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (Uri uri : source) {
            String key = PictureMimeType.isContent(uri.toString()) ? uri.toString() : uri.getPath();
            String path = ImageCompressEngine.toLocalPath(context, uri.toString());
            // A picture with no local path gets null at once and never reaches Luban.
            if (path == null) {
                call.onCallback(key, null);
            } else {
                keys.add(key);
                paths.add(path);
            }
        }
        // When nothing resolved, Luban is not started, since every picture was already answered
        // above.
        if (paths.isEmpty()) {
            return;
        }
        Luban.with(context)
                .load(paths)
                .ignoreBy(ImageCompressEngine.IGNORE_SIZE_KB)
                .setTargetDir(ImageCompressEngine.targetDir(context))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        call.onCallback(keys.get(index), file != null ? file.getAbsolutePath() : null);
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        Log.e(TAG, "compress failed: " + e.getMessage());
                        call.onCallback(keys.get(index), null);
                    }
                })
                .launch();
    }
}
