/*
 * Writes debug-level messages to the Android log under the tag "login".
 */
package com.melberix.common.login.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "login";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
