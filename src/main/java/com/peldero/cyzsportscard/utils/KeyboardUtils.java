/*
 * Works through the InputMethodManager and the decor view's visible frame. getSoftInputHeight
 * measures the keyboard as the part of the window below the visible frame, isSoftInputVisible and
 * the change listener build on that, and listeners are hooked to the decor view's global layout
 * events and tracked per activity so they can be removed again.
 */
package com.peldero.cyzsportscard.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows and hides the soft keyboard of an activity, tells whether it is up, and reports its
 * height whenever it changes (0 when it goes away).
 */
public class KeyboardUtils {

    /**
     * A covered strip at the bottom lower than this (dp) is a navigation bar, not a keyboard.
     */
    private static final int KEYBOARD_MIN_HEIGHT_DP = 150;

    /**
     * Weak keys let a destroyed activity drop out of the map; the observer itself holds the
     * listener strongly, so the weak value stays valid while it is registered.
     */
    private static final Map<Activity, WeakReference<ViewTreeObserver.OnGlobalLayoutListener>> LISTENERS = new WeakHashMap<>();

    private KeyboardUtils() {
    }

    public static void showSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused the decor view is made focusable and focused, since the keyboard
        // needs a focused view to attach to.
        if (view == null) {
            view = activity.getWindow().getDecorView();
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Any view of the window gives the token needed to hide it.
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the keyboard when it is hidden and hides it when it is shown.
     */
    public static void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static boolean isSoftInputVisible(Activity activity) {
        return getSoftInputHeight(activity) > 0;
    }

    /**
     * Calls the listener with the keyboard height each time it changes; one listener per
     * activity, a later one replaces the earlier.
     */
    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        // Removing an earlier listener first keeps two from reporting the same change.
        unregisterSoftInputChangedListener(activity);
        // Seeded with the current height so the first layout pass does not report a height that
        // has not changed; an array because the anonymous class can only capture effectively final
        // locals.
        final int[] lastHeight = {getSoftInputHeight(activity)};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getSoftInputHeight(activity);
                if (height != lastHeight[0]) {
                    lastHeight[0] = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(activity, new WeakReference<>(layoutListener));
    }

    public static void unregisterSoftInputChangedListener(Activity activity) {
        if (activity == null) {
            return;
        }
        WeakReference<ViewTreeObserver.OnGlobalLayoutListener> ref = LISTENERS.remove(activity);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = ref != null ? ref.get() : null;
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Height in px of the part of the window the keyboard covers, 0 when it is hidden.
     */
    private static int getSoftInputHeight(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // Root view height minus the visible frame's bottom, e.g. 2340 - 1500 = 840 px covered
        // when the keyboard is up.
        int covered = decorView.getRootView().getHeight() - visible.bottom;
        // If 150 dp comes to 450 px, 840 is reported while a 126 px navigation bar gives 0.
        return covered > DensityUtil.dip2px(activity, KEYBOARD_MIN_HEIGHT_DP) ? covered : 0;
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}
