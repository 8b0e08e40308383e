// Stand-in for an image viewer library (indi.liyi.viewer), not served by this registry: loads
// one picture of the viewer; the app's subclass does the loading and reports to the callback,
// which shows the picture.
package indi.liyi.viewer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageLoader {

    public interface LoadCallback {
        void onLoadStarted(Drawable placeholder);

        void onLoadSucceed(Drawable drawable);

        void onLoadFailed(Drawable error);
    }

    public abstract void displayImage(Object path, ImageView imageView, LoadCallback callback);
}
