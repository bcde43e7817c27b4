/*
 * Extends WebView so that one listener, set after construction, hears when a page finishes loading
 * and when the main document fails to load.
 */
package com.example.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 承载验证页面的 WebView：打开 JavaScript，页面载完报告 onReady(true)，主页面载入失败报告 onClose()。
 */
public class GT3GtWebView extends WebView {

    public interface GtWebViewListener {
        void onReady(Boolean status);

        void onClose();
    }

    private GtWebViewListener listener;

    @SuppressLint("SetJavaScriptEnabled")
    public GT3GtWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The listener starts out null, so any callback that fires before
                // setGtWebViewListener is called is dropped.
                if (listener != null) {
                    listener.onReady(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failed subresources such as images or scripts are ignored; only a failure of the
                // main document closes the flow.
                if (listener != null && request.isForMainFrame()) {
                    listener.onClose();
                }
            }
        });
    }

    public void setGtWebViewListener(GtWebViewListener listener) {
        this.listener = listener;
    }
}
