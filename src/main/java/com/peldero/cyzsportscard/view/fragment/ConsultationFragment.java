/*
 * Hosts a WebView under a title bar with its back button hidden, and loads one fixed page with
 * JavaScript, DOM storage, wide viewport and pinch zoom without on-screen controls. The inner
 * WebViewClient shows the base fragment's progress dialog when a page starts and dismisses it when
 * the page finishes. It also returns false from shouldOverrideUrlLoading, so link navigation stays
 * inside this WebView. The WebChromeClient overrides pass every JavaScript alert, confirm and
 * prompt straight to the default handling.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.kaopiz.kprogresshud.KProgressHUD;

public class ConsultationFragment extends BaseFragment {

    private WebView webview;

    private KProgressHUD kProgressHUD;
    private MyApplication myApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the base class's instances into this fragment's own fields, which the inner
        // WebView client reads.
        myApplication = super.myApplication;
        kProgressHUD = super.kProgressHUD;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        View view = inflater.inflate(R.layout.fr_consultation_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageButton backBtn = view.findViewById(R.id.back_ibtn);
        TextView title = view.findViewById(R.id.title_tv);
        webview = view.findViewById(R.id.webview);

        backBtn.setVisibility(View.GONE);
        title.setText(getString(R.string.consultation));

        webview.setWebViewClient(new MyWebViewClient());
        webview.setWebChromeClient(new MyWebViewChrome());
        WebSettings webSettings = webview.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // Together with setUseWideViewPort, this zooms wide pages out to fit the screen width on
        // first load.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webview.loadUrl("http://rule.cardapp.example/zixunone");
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The isShowing check keeps repeated page starts from showing an already visible
            // dialog again.
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                kProgressHUD.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (kProgressHUD != null) {
                kProgressHUD.dismiss();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load the requested URL itself instead of handing it
            // to another app.
            return false;
        }
    }

    private class MyWebViewChrome extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

    }


}
