/*
 * Tags Bugly crash reports with the given user id and adds each key/value pair of userData as
 * extra report data; a null map only skips the extra data.
 */
package com.melberix.android.common.utils;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

/**
 * 崩溃上报: 记下用户id和附加数据.
 */
public class CrashReportUtil {

    public void initCrashReport(Application application, boolean isDebug, String userId, Map<String, String> userData) {
        CrashReport.setUserId(application, userId);
        if (userData != null) {
            for (Map.Entry<String, String> entry : userData.entrySet()) {
                CrashReport.putUserData(application, entry.getKey(), entry.getValue());
            }
        }
    }
}
