/*
 * Sleep and time-formatting helpers. Durations are split with arithmetic; clock times go through
 * SimpleDateFormat in the device's default locale and time zone.
 */
package com.bririrex.app.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code further up can still see the interruption; the
            // sleep just ends early.
            Thread.currentThread().interrupt();
        }
    }

    /** A duration in milliseconds as "mm:ss", or "hh:mm:ss" from one hour on. */
    public static String generateTime(long ms) {
        // Leftover milliseconds are dropped: 59999 gives "00:59".
        long totalSeconds = ms / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours don't wrap: 90000000 ms (25 hours) gives "25:00:00".
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** A date and time in milliseconds, "yyyy-MM-dd HH:mm:ss", with ".SSS" when withMillis. */
    public static String formatFull(long ms, boolean withMillis) {
        String pattern = withMillis ? "yyyy-MM-dd HH:mm:ss.SSS" : "yyyy-MM-dd HH:mm:ss";
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    /** The clock time of a moment in milliseconds, "HH:mm" (24 hours) or "hh:mm a". */
    public static String formatTimeShort(long ms, boolean is24Hour) {
        String pattern = is24Hour ? "HH:mm" : "hh:mm a";
        // "hh:mm a" gives, for example, "02:05 PM"; the AM/PM text follows the default locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    /** A duration in milliseconds as hours, minutes and seconds mixed: "1h02m03s", "2m05s", "9s". */
    public static String formatDurationTime(long ms) {
        long totalSeconds = ms / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            // 3723000 ms gives "1h02m03s". Minutes and seconds are padded to two digits only after
            // a larger unit.
            return String.format(Locale.US, "%dh%02dm%02ds", hours, minutes, seconds);
        }
        if (minutes > 0) {
            return String.format(Locale.US, "%dm%02ds", minutes, seconds);
        }
        // Under a minute there is no padding: 9000 gives "9s".
        return seconds + "s";
    }

    /**
     * A duration in seconds split into {value, unit}: under an hour in minutes ("25", "min"),
     * otherwise in hours with one decimal ("1.5", "h").
     */
    public static String[] formatDuration(long seconds) {
        if (seconds < 3600) {
            // Minutes are truncated: 1499 s gives "24", and anything under 60 s gives "0".
            return new String[]{String.valueOf(seconds / 60), "min"};
        }
        // For example, 5400 s gives {"1.5", "h"}.
        return new String[]{String.format(Locale.US, "%.1f", seconds / 3600f), "h"};
    }
}
