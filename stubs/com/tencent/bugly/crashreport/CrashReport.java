// Stand-in for Bugly's CrashReport (crash reporting service, not rebuilt): reports nothing, keeps the user id.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String userId;

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }
}
