/*
 * Shows a short toast; the normal, warn, error and success variants look the same because each one
 * calls show.
 */
package com.melberix.android.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 短提示, 四种类型显示方式相同.
 */
public class Toasts {

    public static void shortNormal(Context context, String msg) {
        show(context, msg);
    }

    public static void shortWarn(Context context, String msg) {
        show(context, msg);
    }

    public static void shortError(Context context, String msg) {
        show(context, msg);
    }

    public static void shortSuccess(Context context, String msg) {
        show(context, msg);
    }

    private static void show(Context context, String msg) {
        // A null context or a null or empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Using the application context keeps the toast from holding the caller's activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        VdsAgent.showToast(toast);
    }
}
