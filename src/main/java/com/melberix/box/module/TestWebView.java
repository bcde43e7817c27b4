/*
 * Debug activity holding a single WebView with JavaScript on; a long press opens a dialog with a
 * text field, and confirming the dialog loads the typed address into that same WebView.
 */
package com.melberix.box.module;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.melberix.box.R;

/**
 * 调试用网页: 长按输入网址
 */
public class TestWebView extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_webview);
        webView = (WebView) findViewById(R.id.test_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setOnLongClickListener(new LongPressUrlPrompt(this));
    }

    static class LongPressUrlPrompt implements View.OnLongClickListener {
        final TestWebView activity;

        LongPressUrlPrompt(TestWebView activity) {
            this.activity = activity;
        }

        @Override
        public boolean onLongClick(View v) {
            EditText urlInput = new EditText(v.getContext());
            urlInput.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            (new AlertDialog.Builder(v.getContext())).setTitle("设置url").setView(urlInput).setPositiveButton("确定", new LoadEnteredUrl(this, urlInput)).setNegativeButton("取消", null).show();
            // Returning false leaves the long click unconsumed, so the view may still run its own
            // long-press handling after the dialog opens.
            return false;
        }
    }

    static class LoadEnteredUrl implements DialogInterface.OnClickListener {
        final EditText urlInput;
        /**
         * Reaches the WebView through the prompt's activity, because both listeners are static
         * nested classes.
         */
        final LongPressUrlPrompt prompt;

        LoadEnteredUrl(LongPressUrlPrompt prompt, EditText urlInput) {
            this.prompt = prompt;
            this.urlInput = urlInput;
        }

        @Override
        @Instrumented
        public void onClick(DialogInterface dialog, int which) {
            VdsAgent.onClick(this, dialog, which);
            String url = this.urlInput.getText().toString();
            // An empty field loads nothing; any other text goes to loadUrl exactly as typed, with
            // no scheme added.
            if (!TextUtils.isEmpty(url)) {
                prompt.activity.webView.loadUrl(url);
            }
        }
    }
}
