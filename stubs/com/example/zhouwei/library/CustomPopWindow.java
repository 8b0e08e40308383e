// Stand-in for CustomPopWindow (com.example.zhouwei.library), not served by this registry: a
// builder around android.widget.PopupWindow that can dim the screen behind it by lowering the
// activity window's alpha while the popup shows.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {

    private final Context context;
    private View contentView;
    private int width;
    private int height;
    private boolean focusable = true;
    private boolean touchable = true;
    private boolean outsideTouchable = true;
    private boolean backgroundDark;
    private float bgDarkAlpha = 0.7f;
    private int inputMethodMode = -1;
    private int softInputMode = -1;
    private PopupWindow.OnDismissListener onDismissListener;
    private PopupWindow popupWindow;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        dimBackground();
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        dimBackground();
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        dimBackground();
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /** Closes the popup (the library's spelling). */
    public void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        restoreBackground();
    }

    private PopupWindow build() {
        int w = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        int h = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        popupWindow = new PopupWindow(contentView, w, h);
        popupWindow.setFocusable(focusable);
        popupWindow.setTouchable(touchable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        return popupWindow;
    }

    private void dimBackground() {
        if (backgroundDark) {
            // This stub uses bgDarkAlpha exactly as it was set. CustomPopWindow replaces a value
            // that is not strictly between 0 and 1 with its 0.7 default.
            setWindowAlpha(bgDarkAlpha);
        }
    }

    private void restoreBackground() {
        if (backgroundDark) {
            setWindowAlpha(1f);
        }
    }

    private void setWindowAlpha(float alpha) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            return;
        }
        Window window = ((Activity) c).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class PopupWindowBuilder {

        private final CustomPopWindow popWindow;

        public PopupWindowBuilder(Context context) {
            popWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            popWindow.contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            popWindow.width = width;
            popWindow.height = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            popWindow.backgroundDark = isDark;
            return this;
        }

        /** The window's alpha while dimmed, 0 (black) to 1 (not dimmed). */
        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            popWindow.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            popWindow.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setTouchable(boolean touchable) {
            popWindow.touchable = touchable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            popWindow.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            popWindow.onDismissListener = listener;
            return this;
        }

        public PopupWindowBuilder setInputMethodMode(int mode) {
            popWindow.inputMethodMode = mode;
            return this;
        }

        public PopupWindowBuilder setSoftInputMode(int mode) {
            popWindow.softInputMode = mode;
            return this;
        }

        public CustomPopWindow create() {
            popWindow.build();
            return popWindow;
        }
    }
}
