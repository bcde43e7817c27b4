// Stand-in for Crosswalk's XWalkUIClient (the Crosswalk web runtime is not rebuilt): the callbacks
// XWalkView hands on from the platform WebView it carries.
package org.xwalk.core;

import android.net.Uri;
import android.webkit.ValueCallback;

public class XWalkUIClient {

    public XWalkUIClient(XWalkView view) {
    }

    public boolean onJsPrompt(XWalkView view, String url, String message, String defaultValue,
                              XWalkJavascriptResult result) {
        return false;
    }

    public void openFileChooser(XWalkView view, ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }
}
