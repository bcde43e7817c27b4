/*
 * Suppresses repeated clicks per caller key. isRapidClick finds or creates a record for the key,
 * and that record reports whether the previous accepted click was 1000 ms or less ago.
 */
package com.melberix.box.utils;

import java.util.ArrayList;

/**
 * Clicking responses guard
 */

public class ClickGuard {

    private ArrayList<ClickRecord> clicks = new ArrayList<ClickRecord>();

    public boolean isRapidClick(Object self) {
        // With a non-null self the key is its toString(); with null the key is a method name taken
        // from the current stack trace at depth 2.
        String selectWho = self == null ? (String) (Thread.currentThread().getStackTrace()[2].getMethodName()) : self.toString();
        for (ClickRecord click : clicks) {
            if (click.getMethodName2().equals(selectWho)) {
                return click.checkAndUpdate();
            }
        }
        // The first call for a key is never rapid, because lastClickTime starts at 0.
        ClickRecord click = new ClickRecord(selectWho);
        clicks.add(click);
        return click.checkAndUpdate();
    }

    class ClickRecord {

        private String methodName;
        private long lastClickTime = 0;

        public ClickRecord(String methodName) {
            this.methodName = methodName;
        }

        public String getMethodName2() {
            return methodName;
        }

        public boolean checkAndUpdate() {
            long now = System.currentTimeMillis();
            boolean isRapid = false;
            // The time only moves forward on an accepted click. With clicks at 0, 500 and 1200 ms,
            // the click at 500 is rapid (500 ≤ 1000) and the click at 1200 is accepted (1200 >
            // 1000).
            if (now - lastClickTime > 1000) {
                lastClickTime = now;
            } else {
                isRapid = true;
            }
            return isRapid;
        }
    }
}
