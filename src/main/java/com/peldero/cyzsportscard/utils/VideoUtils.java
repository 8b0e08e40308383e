/*
 * Makes a Bitmap preview of a local video file. It returns either a frame scaled and cropped to a
 * given size, or one representative frame read with MediaMetadataRetriever. Both return null when
 * no frame can be obtained.
 */
package com.peldero.cyzsportscard.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import java.io.File;

public class VideoUtils {
    /**
     * 获取视频缩略图
     *
     * @param videoPath 本地文件路径
     * @param widith    宽
     * @param height    高
     * @param kind      类型 Images.Thumbnails.MICRO_KIND, Images.Thumbnails.MINI_KIND, Images.Thumbnails.FULL_SCREEN_KIND
     * @return 缩略图
     */
    public static Bitmap getVideoThumbnail(String videoPath, int widith, int height, int kind) {
        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap != null) {
            // Centers and crops the frame to the requested size; the recycle option frees the
            // full-size frame, so only the returned bitmap stays valid.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, widith, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    public static Bitmap getVideoThumb(String path) {
        // An empty path or a missing file returns null before any retriever is created.
        if (TextUtils.isEmpty(path)||!new File(path).exists()) {
            return null;
        }
        Bitmap bitmap=null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            //根据文件路径获取缩略图
            retriever.setDataSource(path);
            //获取一帧代表图片
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            // Any failure while reading the file leaves bitmap null, so callers get null rather
            // than an exception.
            e.printStackTrace();
        }
        return bitmap;
    }
}
