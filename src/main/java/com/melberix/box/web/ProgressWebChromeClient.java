package com.melberix.box.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient of a page that shows its loading progress; subclasses draw the progress in
 * onProgressChanged.
 */
public class ProgressWebChromeClient extends WebChromeClient {
    protected final WebView webView;

    public ProgressWebChromeClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
