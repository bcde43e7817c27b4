package com.melberix.box.module;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Positive-button handler of the URL dialog.
 */
class TestWebView$1$1 implements DialogInterface.OnClickListener {
    final EditText et;
    final TestWebView$1 outer;

    TestWebView$1$1(TestWebView$1 outer, EditText et) {
        this.outer = outer;
        this.et = et;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        String url = this.et.getText().toString();
        // An empty entry is ignored and the page stays as it was. Any other text goes to loadUrl
        // unchanged.
        if (!TextUtils.isEmpty(url)) {
            outer.testWebView.webView.loadUrl(url);
        }
    }
}
