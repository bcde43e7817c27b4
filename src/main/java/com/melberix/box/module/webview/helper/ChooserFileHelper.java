/*
 * Holds a web view's file-upload callback while a chooser activity runs. It delivers the picked
 * Uri, or null, to that callback at most once; onResult and cancle both clear it.
 */
package com.melberix.box.module.webview.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.melberix.box.utils.ApkInstaller;

public class ChooserFileHelper {
    public static final int FILE_CHOOSER_RESULT_CODE = 0;
    private ValueCallback valueCallback;

    public ChooserFileHelper(ValueCallback cb) {
        valueCallback = cb;
    }

    /**
     * A null Intent yields a null Uri; clearing the callback after delivery turns later onResult
     * or cancle calls into no-ops.
     */
    public void onResult(Intent data) {
        Uri result = (data == null) ? null : data.getData();
        if (valueCallback != null) {
            valueCallback.onReceiveValue(result);
            valueCallback = null;
        }
    }

    public void openFileChooser(final Activity acticity, String mimetype) {
        Intent intent = ApkInstaller.createChooserIntent(acticity, mimetype);
        // The matching result comes back to the activity with request code
        // FILE_CHOOSER_RESULT_CODE, which is 0.
        acticity.startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
    }

    public void cancle() {
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
            valueCallback = null;
        }
    }
}
