// Stand-in for the cj.mobile ad SDK (cj.mobile.CJNativeExpress), not served by this registry: a
// feed ad that never loads; loadAd reports onError on the main thread.
package cj.mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cj.mobile.listener.CJNativeExpressListener;

public class CJNativeExpress {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadAd(Context context, int width, int height, String adId, final CJNativeExpressListener listener) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onError("-1", CJSplash.NO_AD);
            }
        });
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
