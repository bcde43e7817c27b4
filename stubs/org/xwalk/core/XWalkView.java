// Stand-in for Crosswalk's XWalkView (the Crosswalk web runtime is not rebuilt): it carries the
// platform's WebView and hands its prompts and file choosers to the XWalkUIClient.
package org.xwalk.core;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class XWalkView extends WebView {

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void setUIClient(final XWalkUIClient client) {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      final JsPromptResult result) {
                return client.onJsPrompt(XWalkView.this, url, message, defaultValue, new XWalkJavascriptResult() {
                    @Override
                    public void confirmWithResult(String value) {
                        result.confirm(value);
                    }

                    @Override
                    public void cancel() {
                        result.cancel();
                    }
                });
            }

            @Override
            public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                String[] types = params.getAcceptTypes();
                client.openFileChooser(XWalkView.this, new ValueCallback<Uri>() {
                    @Override
                    public void onReceiveValue(Uri uri) {
                        callback.onReceiveValue(uri == null ? null : new Uri[]{uri});
                    }
                }, types == null || types.length == 0 ? "" : types[0], null);
                return true;
            }
        });
    }

    /** Loads a URL, or runs a "javascript:" string in the page. */
    public void load(String url, String content) {
        // content is ignored in this stub; Crosswalk loads a non-null content as the page, with
        // url as its base URL.
        if (url != null && url.startsWith("javascript:")) {
            evaluateJavascript(url.substring("javascript:".length()), null);
        } else {
            loadUrl(url);
        }
    }
}
