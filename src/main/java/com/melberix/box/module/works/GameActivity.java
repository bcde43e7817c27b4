/*
 * Loads the URL from the "videoUri" extra into a WebView with JavaScript and DOM storage enabled,
 * shows the "title" extra in the header, and finishes on the back button; the WebView is destroyed
 * together with the activity.
 */
package com.melberix.box.module.works;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melberix.box.R;
import com.melberix.box.module.base.CmBaseActivity;

/**
 * 运行作品：在网页中打开 extra "videoUri" 的作品，标题为 extra "title"。
 */
public class GameActivity extends CmBaseActivity {
    private WebView webView;

    @Override
    protected int contentViewId() {
        return R.layout.activity_game;
    }

    @Override
    protected int actionBarId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.game_title)).setText(getIntent().getCharSequenceExtra("title"));
        findViewById(R.id.game_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.game_wv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of passing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("videoUri"));
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView releases its resources while the
        // activity is going away.
        webView.destroy();
        super.onDestroy();
    }
}
