package com.melberix.box.module.discovery;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class Web_ShowActivity$2 extends WebViewClient {
  final Web_ShowActivity this$0;

  Web_ShowActivity$2(Web_ShowActivity this$0) {
    this.this$0 = this$0;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    this.this$0.webView.loadUrl(url);
    return true;
  }
}
