/*
 * Loads pictures for PictureSelector through Glide and shares one lazily created instance. Every
 * load first asks ActivityCompatHelper.assertValidRequest about the context and returns without
 * loading when the check fails. The fixed sizes keep album covers and grid cells from decoding at
 * full resolution.
 */
package com.peldero.cyzsportscard.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * PictureSelector's picture loading (album grid, album covers, preview) through Glide.
 */
public class GlideEngine implements ImageEngine {

    private static final int ALBUM_COVER_SIZE = 180;

    /**
     * volatile, so a thread reading it in the double-checked lookup below sees a fully built
     * instance.
     */
    private static volatile GlideEngine sInstance;

    private GlideEngine() {
    }

    /**
     * Takes the lock only while sInstance is still null; the second check stops two threads that
     * both saw null from each making one.
     */
    public static GlideEngine createGlideEngine() {
        if (sInstance == null) {
            synchronized (GlideEngine.class) {
                if (sInstance == null) {
                    sInstance = new GlideEngine();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override decodes at most maxWidth by maxHeight, so a large picture isn't held at full
        // size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Decodes a 180×180 target, then sizeMultiplier 0.5 halves it to about 90×90 before the
        // centre crop fills the view.
        Glide.with(context).asBitmap().load(url).override(ALBUM_COVER_SIZE, ALBUM_COVER_SIZE)
                .sizeMultiplier(0.5f).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells decode at 200×200 and are centre-cropped, so every cell fills its square
        // whatever the picture's shape.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pauses Glide's requests for this context; they stay paused until resumeRequests is
        // called with the same context.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
