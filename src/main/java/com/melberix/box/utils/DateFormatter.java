/*
 * Formats dates and times for display using shared static SimpleDateFormat instances. The
 * string-based method takes seconds, the long-based ones take milliseconds, and two of them return
 * a fixed fallback string when formatting fails.
 */
package com.melberix.box.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    private static DateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd");

    private static DateFormat minuteFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static DateFormat secondFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static DateFormat dotDateFormat =
            new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    private static DateFormat timeFormat =
            new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static String formatDateString(String longTime) {
        // Returned unchanged if the input cannot be parsed.
        String rtnStr = "2017.10.10";
        try {
            // Appending "000" turns seconds into milliseconds: "1500000000" becomes 1500000000000.
            // A non-numeric or null input makes parseLong throw, so the fallback is kept.
            Date date = new Date(Long.parseLong(longTime + "000"));
            rtnStr = dotDateFormat.format(date);
        } catch (Exception e) {
            //Won't be crush
        }
        return rtnStr;
    }

    public static String formatDate(long millis) {
        // Uses the yyyy-MM-dd pattern; formatUpdateTime below adds hours and minutes.
        return dateFormat.format(new Date(millis));
    }

    public static String formatUpdateTime(long millis) {
        return minuteFormat.format(new Date(millis));
    }

    public static String formatDateMillis(long longTime) {
        // Same fallback as formatDateString, but the input here is already in milliseconds, so no
        // scaling is done.
        String rtnStr = "2017.10.10";
        try {
            Date date = new Date(longTime);
            rtnStr = dotDateFormat.format(date);
        } catch (Exception e) {
            //Won't be crush
        }
        return rtnStr;
    }
}
