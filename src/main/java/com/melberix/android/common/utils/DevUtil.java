/*
 * Writes debug and error log lines through android.util.Log only when init last set the static
 * flag to true; before init the flag is false and nothing is logged.
 */
package com.melberix.android.common.utils;

import android.app.Application;
import android.util.Log;

/**
 * 开发日志, 只在调试模式输出.
 */
public class DevUtil {
    private static boolean isDebug;

    public static void init(Application application, boolean debug) {
        isDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
