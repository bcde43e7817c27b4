// Stand-in for Bugly's CrashReport (crash reporting service, not rebuilt): reports nothing, keeps the user id.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String userId;
    private static final java.util.Map<String, String> userData = new java.util.HashMap<>();

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static String getUserId() {
        return userId;
    }
}
