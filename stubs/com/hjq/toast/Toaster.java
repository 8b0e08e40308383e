// Stand-in for Toaster (com.hjq.toast), not served by this registry: shows toasts from any
// thread with one shared gravity, offset and layout (its text goes into the layout's
// @android:id/message TextView).
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class Toaster {

    private static Application application;
    private static Handler mainHandler;
    private static Integer gravity;
    private static int xOffset;
    private static int yOffset;
    private static int layoutId;
    private static Toast current;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        Toaster.gravity = gravity;
        Toaster.xOffset = xOffset;
        Toaster.yOffset = yOffset;
    }

    public static void setView(int layoutId) {
        Toaster.layoutId = layoutId;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        if (application == null) {
            throw new IllegalStateException("Toaster.init(Application) was not called");
        }
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration);
                }
            });
            return;
        }
        if (current != null) {
            current.cancel();
        }
        Toast toast = Toast.makeText(application, text, duration);
        if (layoutId != 0) {
            View view = LayoutInflater.from(application).inflate(layoutId, null);
            TextView message = view.findViewById(android.R.id.message);
            if (message != null) {
                message.setText(text);
            }
            toast.setView(view);
        }
        if (gravity != null) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
        current = toast;
    }
}
