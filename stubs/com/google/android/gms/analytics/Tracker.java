// Stand-in for Google Analytics' Tracker (analytics service, not served): keeps the last hit, sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private Map<String, String> lastHit;

    public void send(Map<String, String> hit) {
        lastHit = hit;
    }
}
