// Stand-in for the cj.mobile ad SDK (cj.mobile.CJMobileAd), not served by this registry. An ad
// service is not rebuilt: there is no ad network here, so initialisation reports failure.
package cj.mobile;

import android.content.Context;

import cj.mobile.listener.CJInitListener;

public class CJMobileAd {

    public static void privacyCompliance(Context context, boolean agreed) {
    }

    public static void init(Context context, String appId, CJInitListener listener) {
        if (listener != null) {
            listener.initFailed(CJSplash.NO_AD);
        }
    }
}
