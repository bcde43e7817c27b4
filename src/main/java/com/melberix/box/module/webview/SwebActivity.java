/*
 * Loads the box_url extra in a WebView with JavaScript enabled, and keeps link navigation inside
 * the view. The back key walks back through web history before it leaves the screen.
 */
package com.melberix.box.module.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;

/**
 * 普通网页 (首页 banner 的目标页面, box_url)
 */
public class SwebActivity extends CmBaseActivity<IPresenter> {

    WebView webView;

    @Override
    protected int contentViewId() {
        return R.layout.activity_sweb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (WebView) findViewById(R.id.sweb_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes clicked links load in this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("box_url"));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through page history. Only on the first page does the default back
        // handling run.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
