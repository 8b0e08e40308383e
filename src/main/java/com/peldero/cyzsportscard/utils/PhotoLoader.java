/*
 * Connects the image viewer library's ImageLoader to Glide. displayImage loads any path Glide
 * accepts into a custom view target and reports load start, success and failure through the
 * optional callback instead of setting the image on the view itself.
 */
package com.peldero.cyzsportscard.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import indi.liyi.viewer.ImageLoader;

public class PhotoLoader extends ImageLoader {

    @Override
    public void displayImage(Object path, final ImageView imageView, final LoadCallback callback) {
        // No load is started without a context, and the callback is not called.
        if (imageView.getContext() == null) return;
        Glide.with(imageView.getContext()).load(path).into(new CustomViewTarget<ImageView, Drawable>(imageView) {
            @Override
            protected void onResourceLoading(Drawable placeholder) {
                super.onResourceLoading(placeholder);
                if (null != callback) callback.onLoadStarted(placeholder);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The drawable is only handed to the callback; this target never sets it on the
                // ImageView.
                if (null != callback) callback.onLoadSucceed(resource);
            }

            // Left empty, so nothing is released or reset when Glide clears the request.
            @Override
            protected void onResourceCleared(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (null != callback) callback.onLoadFailed(errorDrawable);
            }
        });
    }
}
