// Stand-in for the xmwebviewsdk customer-service web chat (ui.XMWebViewActivity), not served by
// this registry: a screen holding the chat's web view. Started with a "url" extra (as
// CommonUtils.startCloudServe does), it shows that page in its own XMWebView; a subclass sets
// its own layout and hands its view over with setXmWebView.
package com.sdk.xmwebviewsdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.sdk.xmwebviewsdk.view.XMWebView;

public class XMWebViewActivity extends Activity {
    public static final String EXTRA_URL = "url";
    private XMWebView xmWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            XMWebView view = new XMWebView(this);
            setContentView(view);
            setXmWebView(view);
            view.loadUrl(url);
        }
    }

    public void setXmWebView(XMWebView xmWebView) {
        this.xmWebView = xmWebView;
    }

    @Override
    public void onBackPressed() {
        if (xmWebView != null && xmWebView.canGoBack()) {
            xmWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (xmWebView != null) {
            xmWebView.destroy();
        }
        super.onDestroy();
    }
}
