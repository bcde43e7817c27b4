/*
 * Exposes methods the page's script calls through the Crosswalk bridge. callAndroid logs the JSON
 * and passes parsing and dispatch to ThreadPool.execute2. callAndroidResult returns its input
 * unchanged.
 */
package com.melberix.box.module.webview.bridge;

import com.melberix.android.common.utils.DevUtil;
import com.melberix.box.module.webview.event.ResponseEvent;
import com.melberix.box.module.webview.helper.JsonHelper;
import com.melberix.box.utils.ThreadPool;

import org.xwalk.core.JavascriptInterface;

public class Js2Android {
    /**
     * 与 browser 调用的 js 代码对应
     */
    @JavascriptInterface
    public void callAndroid(final String json) {
        DevUtil.d("@@@@@", "callAndroid:" + json);
        ThreadPool.execute2(new Runnable() {
            @Override
            public void run() {
                // If the JSON cannot be parsed, event is null; dispatchEvent then throws inside
                // its own try block and posts the generic error Message.
                ResponseEvent event = JsonHelper.parseResponseEvent(json);
                JsonHelper.dispatchEvent(event);
            }
        });
    }

    /**
     * 与 browser 调用的 js 代码对应
     */
    @JavascriptInterface
    public String callAndroidResult(final String json) {
        return json;
    }
}
