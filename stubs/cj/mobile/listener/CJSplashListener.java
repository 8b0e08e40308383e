// Stand-in for the cj.mobile ad SDK (cj.mobile.listener.CJSplashListener), not served by this registry.
package cj.mobile.listener;

public interface CJSplashListener {
    void onShow();

    void onClick();

    void onClose();

    void onError(String code, String message);

    void onLoad();
}
