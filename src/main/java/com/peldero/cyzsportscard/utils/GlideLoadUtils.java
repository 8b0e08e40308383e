/*
 * Wraps Glide requests behind a lazily built singleton: every glideLoad overload first gets a
 * RequestManager from one of the private with methods, which returns null for a context or
 * fragment that can no longer show pictures, and then builds and starts the request only when both
 * the manager and the view are present. Activity and fragment overloads differ only in which
 * lifecycle Glide ties the request to.
 */
package com.peldero.cyzsportscard.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Loads pictures into image views through Glide. A load for a finishing or destroyed activity, or
 * for a fragment no longer attached, is skipped, since Glide refuses those. The int overloads show
 * the given resource while loading and when the address is empty or fails.
 */
public class GlideLoadUtils {

    private static final String TAG = "GlideLoadUtils";

    private static volatile GlideLoadUtils sInstance;

    private GlideLoadUtils() {
    }

    public static GlideLoadUtils getInstance() {
        if (sInstance == null) {
            synchronized (GlideLoadUtils.class) {
                if (sInstance == null) {
                    sInstance = new GlideLoadUtils();
                }
            }
        }
        return sInstance;
    }

    public void glideLoad(Context context, Object url, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager != null && imageView != null) {
            manager.load(url).into(imageView);
        }
    }

    public void glideLoad(Context context, Object url, ImageView imageView, int defaultImage) {
        RequestManager manager = with(context);
        if (manager != null && imageView != null) {
            manager.load(url).placeholder(defaultImage).error(defaultImage).into(imageView);
        }
    }

    /**
     * centerCrop fills the view and cuts what overflows; false keeps the view's own scale type.
     */
    public void glideLoad(Context context, Object url, ImageView imageView, boolean centerCrop) {
        RequestManager manager = with(context);
        if (manager != null && imageView != null) {
            // url is handed to Glide untouched, so it may be any model Glide accepts, such as a
            // String, File or Uri.
            RequestBuilder<?> builder = manager.load(url);
            if (centerCrop) {
                builder = builder.centerCrop();
            }
            builder.into(imageView);
        }
    }

    public void glideLoad(Fragment fragment, Object url, ImageView imageView) {
        // Requests started from a fragment follow the fragment's lifecycle and are paused or
        // cleared with it.
        RequestManager manager = with(fragment);
        if (manager != null && imageView != null) {
            manager.load(url).into(imageView);
        }
    }

    public void glideLoad(Fragment fragment, Object url, ImageView imageView, int defaultImage) {
        RequestManager manager = with(fragment);
        if (manager != null && imageView != null) {
            manager.load(url).placeholder(defaultImage).error(defaultImage).into(imageView);
        }
    }

    public void glideLoad(Fragment fragment, Object url, ImageView imageView, boolean centerCrop) {
        RequestManager manager = with(fragment);
        if (manager != null && imageView != null) {
            RequestBuilder<?> builder = manager.load(url);
            if (centerCrop) {
                builder = builder.centerCrop();
            }
            builder.into(imageView);
        }
    }

    /**
     * Loads a picture from a path on this device.
     */
    public void glideLoadFromFile(Context context, String filePath, ImageView imageView) {
        // A null path is passed on as a null model instead of as new File(null), which would
        // throw.
        glideLoad(context, filePath == null ? null : new File(filePath), imageView);
    }

    private RequestManager with(Context context) {
        if (context == null) {
            Log.i(TAG, "Picture loading skipped: context is null");
            return null;
        }
        // Only activities are checked; an application or service context goes straight to
        // Glide.with.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Glide.with throws for a destroyed activity, so both states are caught here and the
            // load quietly dropped.
            if (activity.isFinishing() || activity.isDestroyed()) {
                Log.i(TAG, "Picture loading skipped: activity is finishing");
                return null;
            }
        }
        return Glide.with(context);
    }

    private RequestManager with(Fragment fragment) {
        // getActivity() is null before attach and after detach, and isDetached covers a fragment
        // detached while its activity lives on.
        if (fragment == null || fragment.getActivity() == null || fragment.isDetached()) {
            Log.i(TAG, "Picture loading skipped: fragment is not attached");
            return null;
        }
        return Glide.with(fragment);
    }
}
