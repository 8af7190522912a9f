/*
 * Formats how long ago a timestamp was, using the largest unit that fits: minutes under an hour,
 * hours under a day, and days beyond that.
 */
package com.norrolia.ihackyou.chat.util;

/**
 * Formatting helpers for the chat screen.
 */
public class Utils {

    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Turns a timestamp in milliseconds into text such as "just now" or "3 hours ago".
     */
    public static String getTimeAgo(String millisTimestamp) {
        // The timestamp arrives as decimal text. A diff of 7,500,000 ms is past an hour
        // (3,600,000) and under a day, so 7,500,000 / 3,600,000 = 2 gives "2 hours ago".
        long diff = System.currentTimeMillis() - Long.parseLong(millisTimestamp);
        if (diff < MINUTE) {
            return "just now";
        } else if (diff < HOUR) {
            return plural(diff / MINUTE, "minute");
        } else if (diff < DAY) {
            return plural(diff / HOUR, "hour");
        }
        return plural(diff / DAY, "day");
    }

    private static String plural(long count, String unit) {
        // Drops the s only for a count of exactly one: "1 day ago" but "2 days ago".
        return count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }
}
