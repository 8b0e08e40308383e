/*
 * Compresses the chosen pictures with Luban and hands the same list back to PictureSelector.
 * onStartCompress keeps only image entries that have a readable local path, filling images and
 * paths together. That way the index in each Luban callback points at the right LocalMedia. A
 * counter starting at the number of paths falls by one on every success or error, and the listener
 * is called once when it reaches zero. When there is nothing to compress, the listener is called
 * at once.
 */
package com.peldero.cyzsportscard.engine;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.utils.FileIOUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * PictureSelector's compression of the chosen pictures through Luban: each picture that gets
 * smaller is marked compressed with its new file (getCompressPath); videos and pictures that fail
 * keep their original. The list goes back to the picker when all are done.
 */
public class ImageCompressEngine implements CompressEngine {

    private static final String TAG = "ImageCompressEngine";
    /** Pictures up to this size (KB) are kept as they are. */
    static final int IGNORE_SIZE_KB = 100;

    /**
     * volatile, so the double-checked getInstance never hands out a half-built object.
     */
    private static volatile ImageCompressEngine sInstance;

    private ImageCompressEngine() {
    }

    public static ImageCompressEngine getInstance() {
        if (sInstance == null) {
            synchronized (ImageCompressEngine.class) {
                if (sInstance == null) {
                    sInstance = new ImageCompressEngine();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onStartCompress(Context context, final ArrayList<LocalMedia> list, final OnCallbackListener<ArrayList<LocalMedia>> listener) {
        // images and paths grow together, so images.get(i) is the picture Luban reports as index
        // i.
        final List<LocalMedia> images = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : list) {
            // Non-image media are skipped and keep their original path.
            if (!PictureMimeType.isHasImage(media.getMimeType())) {
                continue;
            }
            String path = toLocalPath(context, media.getAvailablePath());
            // A picture whose path can't be made local goes into neither list and stays
            // uncompressed.
            if (!TextUtils.isEmpty(path)) {
                images.add(media);
                paths.add(path);
            }
        }
        // Nothing to compress: the untouched list goes straight back.
        if (paths.isEmpty()) {
            listener.onCall(list);
            return;
        }
        // A one-element array so the anonymous listener can change it. For example, three paths
        // start it at 3, and the third callback, success or failure, brings it to 0.
        final int[] remaining = {paths.size()};
        Luban.with(context)
                .load(paths)
                .ignoreBy(IGNORE_SIZE_KB)
                .setTargetDir(targetDir(context))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        LocalMedia media = images.get(index);
                        // A file equal to the picture's real path means Luban left it as it was,
                        // so the picture stays unmarked. Any other file, including one made from a
                        // cache copy of a content picture, becomes its compress path.
                        if (file != null && !file.getAbsolutePath().equals(media.getRealPath())) {
                            media.setCompressed(true);
                            media.setCompressPath(file.getAbsolutePath());
                        }
                        done();
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // A failed picture still counts toward completion and keeps its original
                        // path.
                        Log.e(TAG, "compress failed: " + e.getMessage());
                        done();
                    }

                    private void done() {
                        // Pre-decrement: only the callback that takes the count from 1 to 0 calls
                        // the listener, so it fires once.
                        if (--remaining[0] == 0) {
                            listener.onCall(list);
                        }
                    }
                })
                .launch();
    }

    /**
     * The folder compressed pictures go to (cleared by the publish screens), or null for Luban's
     * own cache folder when there is no external storage.
     */
    static String targetDir(Context context) {
        // An empty dir gives null, and Luban then uses its own folder.
        String dir = FileConstants.getCompressPicPrivateDirPath(context);
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        File file = new File(dir);
        // Creates the folder on first use; if mkdirs fails, null again falls back to Luban's own
        // folder.
        return file.exists() || file.mkdirs() ? dir : null;
    }

    /**
     * A file path for a picture given as a path, a file:// address or a content:// address; a
     * content picture is first copied into the cache folder. Null when it can't be read.
     */
    static String toLocalPath(Context context, String pathOrUri) {
        if (TextUtils.isEmpty(pathOrUri)) {
            return null;
        }
        if (!PictureMimeType.isContent(pathOrUri)) {
            Uri uri = Uri.parse(pathOrUri);
            return "file".equals(uri.getScheme()) ? uri.getPath() : pathOrUri;
        }
        try {
            InputStream is = context.getContentResolver().openInputStream(Uri.parse(pathOrUri));
            // nanoTime in the name keeps copies from one run apart; the suffix is .jpg whatever
            // the source type.
            File copy = new File(context.getCacheDir(), "compress_src_" + System.nanoTime() + ".jpg");
            // If writeFileFromIS returns false the result is null, so that picture is left out of
            // compression.
            return FileIOUtils.writeFileFromIS(copy.getAbsolutePath(), is) ? copy.getAbsolutePath() : null;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "can't read " + pathOrUri + ": " + e.getMessage());
            return null;
        }
    }
}
