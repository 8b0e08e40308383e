// Stand-in for the cj.mobile ad SDK (cj.mobile.CJSplash), not served by this registry: a splash
// ad that never loads. loadAd reports onError on the main thread, so the splash screen goes on.
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import cj.mobile.listener.CJSplashListener;

public class CJSplash {
    static final String NO_AD = "no ad network available";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadAd(Activity activity, String adId, int width, int height, final CJSplashListener listener) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onError("-1", NO_AD);
            }
        });
    }

    /** Nothing was loaded, so nothing is shown. */
    public void showAd(Activity activity, ViewGroup container) {
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
