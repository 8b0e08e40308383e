// Stand-in for the xmwebviewsdk customer-service web chat (view.XMWebView), not served by this
// registry: an ordinary WebView that runs the chat page's scripts and keeps its links inside.
package com.sdk.xmwebviewsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class XMWebView extends WebView {

    public XMWebView(Context context) {
        this(context, null);
    }

    public XMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
