/*
 * Shows the page given by the intent's "url" extra in a WebView with JavaScript enabled. A chrome
 * client passes load progress to the progress bar at the top. A view client loads every followed
 * link in this same WebView, so it builds up history and Back steps through it before leaving the
 * screen. Both clients are static nested classes that keep the activity and read its `webView` and
 * `progressBar` fields.
 */
package com.melberix.box.module.discovery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;
import com.melberix.box.view.WebViewProgressBar;
import com.melberix.box.web.ProgressWebChromeClient;

/**
 * 显示一个网页（extra "url"），链接在本页打开，加载进度显示在顶部。
 */
public class Web_ShowActivity extends CmBaseActivity {
    WebView webView;
    WebViewProgressBar progressBar;

    @Override
    protected int contentViewId() {
        return R.layout.activity_web_show;
    }

    @Override
    protected int actionBarId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both views are looked up before the clients are attached, since the clients reach them
        // through these fields.
        webView = (WebView) findViewById(R.id.web_show_wv);
        progressBar = (WebViewProgressBar) findViewById(R.id.web_show_progress);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new LoadProgressClient(this, webView));
        webView.setWebViewClient(new InPageLinkClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back walks through pages opened by links first; only with no history left does it close
        // the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Keeps the base `ProgressWebChromeClient` behaviour and also mirrors each progress value onto
     * the activity's bar.
     */
    static class LoadProgressClient extends ProgressWebChromeClient {
        final Web_ShowActivity activity;

        LoadProgressClient(Web_ShowActivity activity, WebView webView) {
            super(webView);
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is checked for null, so a layout without it still loads pages.
            if (this.activity.progressBar != null) {
                this.activity.progressBar.setProgress(newProgress);
            }
        }
    }

    /**
     * Keeps navigation inside the screen: each requested URL is loaded into the activity's
     * WebView.
     */
    static class InPageLinkClient extends WebViewClient {
        final Web_ShowActivity activity;

        InPageLinkClient(Web_ShowActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the load was handled here, so the URL is not passed
            // on to another app.
            this.activity.webView.loadUrl(url);
            return true;
        }
    }
}
