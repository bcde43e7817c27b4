package com.melberix.box.utils;

import android.content.Context;

import com.melberix.box.R;

/**
 * Google Analytics Tracker Utils
 */
public class AnalyticsTracker {

    private static com.google.android.gms.analytics.c_2 analytics;
    private static com.google.android.gms.analytics.g tracker;

    /**
     * Must run before the first sendEvent, because getTracker reads analytics without a null
     * check.
     */
    public static void init(Context context, boolean isDebug) {
        analytics = com.google.android.gms.analytics.c_2.a(context);
        analytics.a(isDebug);
    }

    /**
     * Synchronized so concurrent first calls build only one tracker from R.xml.ga_tracker.
     */
    private synchronized static com.google.android.gms.analytics.g getTracker() {
        if (tracker == null) {
            tracker = analytics.a(R.xml.ga_tracker);
        }
        return tracker;
    }

    public static void sendEvent(String mCategory, String mAction, String mLabel, long mValue) {
        tracker = getTracker();
        tracker.a(new com.google.android.gms.analytics.d.a_2()
                .a(mCategory)
                .b(mAction)
                .c(mLabel)
                .a(mValue)
                .a());
    }
}
