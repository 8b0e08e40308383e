// Stand-in for the xmwebviewsdk customer-service web chat (interf.HttpResponseCallBack), not
// served by this registry.
package com.sdk.xmwebviewsdk.interf;

public interface HttpResponseCallBack<T> {
    void onSuccess(T result);

    void onFailUre(String error);
}
