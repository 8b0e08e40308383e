// Stand-in for the xmwebviewsdk customer-service web chat (utils.CommonUtils), not served by this
// registry. The vendor's chat service can't be had, so the chat page's address is put together
// here, on the reserved host chat-service.example, from the account, key and the caller's
// parameters; no request is made to resolve it.
package com.sdk.xmwebviewsdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sdk.xmwebviewsdk.interf.HttpResponseCallBack;
import com.sdk.xmwebviewsdk.ui.XMWebViewActivity;

import java.util.Map;

public class CommonUtils {
    private static final String CHAT_PAGE = "https://chat-service.example/chat";

    /** Answers the chat page's address, or onFailUre when the account or key is missing. */
    @SuppressWarnings("rawtypes")
    public static void initCloudUrl(int type, String accountId, String key, Map params, HttpResponseCallBack<String> callBack) {
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(key)) {
            callBack.onFailUre("account id and key are required");
            return;
        }
        Uri.Builder builder = Uri.parse(CHAT_PAGE).buildUpon()
                .appendQueryParameter("type", String.valueOf(type))
                .appendQueryParameter("accountId", accountId)
                .appendQueryParameter("key", key);
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                builder.appendQueryParameter(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        callBack.onSuccess(builder.build().toString());
    }

    /** Opens the chat page in XMWebViewActivity, and answers its address. */
    @SuppressWarnings("rawtypes")
    public static void startCloudServe(final Activity activity, int type, String accountId, String key, Map params,
                                       final HttpResponseCallBack<String> callBack) {
        initCloudUrl(type, accountId, key, params, new HttpResponseCallBack<String>() {
            @Override
            public void onSuccess(String url) {
                activity.startActivity(new Intent(activity, XMWebViewActivity.class).putExtra(XMWebViewActivity.EXTRA_URL, url));
                callBack.onSuccess(url);
            }

            @Override
            public void onFailUre(String error) {
                callBack.onFailUre(error);
            }
        });
    }
}
