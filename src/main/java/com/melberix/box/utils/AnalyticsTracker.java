/*
 * Wraps Google Analytics event reporting. init must run before sendEvent, because getTracker
 * builds the tracker from the analytics instance that init stores.
 */
package com.melberix.box.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melberix.box.R;

/**
 * Google Analytics Tracker Utils
 */
public class AnalyticsTracker {

    private static GoogleAnalytics analytics;
    private static Tracker tracker;

    public static void init(Context context, boolean isDebug) {
        analytics = GoogleAnalytics.getInstance(context);
        // In dry-run mode, hits are processed locally but not sent, so debug builds do not report
        // real events.
        analytics.setDryRun(isDebug);
    }

    private synchronized static Tracker getTracker() {
        if (tracker == null) {
            // Created lazily from the XML tracker configuration on first use and reused for every
            // later event.
            tracker = analytics.newTracker(R.xml.ga_tracker);
        }
        return tracker;
    }

    public static void sendEvent(String mCategory, String mAction, String mLabel, long mValue) {
        tracker = getTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(mCategory)
                .setAction(mAction)
                .setLabel(mLabel)
                .setValue(mValue)
                .build());
    }
}
