package cn.melberix.android.account.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "MelbeRixAccount";

    /**
     * Logs only when the SDK was built with setDebug(true).
     */
    public static void d(String msg) {
        if (PlatformConfig.isShowLog()) {
            Log.d(TAG, msg);
        }
    }
}
