/*
 * Formats and parses dates with a new SimpleDateFormat in the Chinese locale on every call, since
 * one instance must not be shared across threads. All of them use the device's default time zone.
 */
package com.quarero.newRetail.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the screens show them: a day as yyyy年MM月dd日, a time as HH:mm, and the
 * bluetooth grant times as yyyy-MM-dd HH:mm.
 */
public class TimeUtil {
    private static final String DAY = "yyyy年MM月dd日";
    private static final String TIME = "HH:mm";
    private static final String BLUE = "yyyy-MM-dd HH:mm";

    public static String date2String(Date date) {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(date);
    }

    /** Today plus dayOffset days, at hour:minute:00.000. */
    public static Calendar getCalendarCurrentByDate(int dayOffset, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // The day is added before the time is set, and add rolls over months and years, so the
        // last day of a month plus 1 gives the first day of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static String getDateString(Calendar calendar) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(calendar.getTime());
    }

    public static Date getDateWithTimeString(String pattern, String text) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }

    public static String blueDate2String(Date date) {
        return new SimpleDateFormat(BLUE, Locale.CHINA).format(date);
    }

    /** The time in ms of a blueDate2String text, or 0 when the text is not one. */
    public static long blueDate2Long(String text) {
        try {
            return new SimpleDateFormat(BLUE, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
