// Stand-in for the cj.mobile ad SDK (cj.mobile.listener.CJNativeExpressListener), not served by
// this registry.
package cj.mobile.listener;

import android.view.View;

public interface CJNativeExpressListener {
    void loadSuccess(View view);

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);

    void onError(String code, String message);
}
