package com.quarero.newRetail.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the digital-key grants, to the minute; blueDate2Long reads back what
 * blueDate2String writes.
 */
public class TimeUtil {
    private static final String BLUE_DATE = "yyyy-MM-dd HH:mm";

    public static String blueDate2String(Date date) {
        return new SimpleDateFormat(BLUE_DATE, Locale.CHINA).format(date);
    }

    public static long blueDate2Long(String text) {
        try {
            return new SimpleDateFormat(BLUE_DATE, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
