package com.melberix.box.module.discovery;

import android.webkit.WebView;

import com.melberix.box.web.ProgressWebChromeClient;

class Web_ShowActivity$1 extends ProgressWebChromeClient {
  final Web_ShowActivity this$0;

  Web_ShowActivity$1(Web_ShowActivity this$0, WebView webView) {
    super(webView);
    this.this$0 = this$0;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    if (this.this$0.progressBar != null) {
      this.this$0.progressBar.setProgress(newProgress);
    }
  }
}
