package com.bririrex.app.sdk.utils;

import com.bririrex.app.sdk.GlobalConfig;

import java.util.Locale;

/** Driving figures as text. */
public class MapUtils {

    /** A speed given in thousandths (speed * 1000): whole units when integer, else one decimal. */
    public static String formatSpeed(int speedMilli, boolean integer) {
        if (integer) {
            return String.valueOf(speedMilli / 1000);
        }
        return String.format(Locale.US, "%.1f", speedMilli / 1000f);
    }

    /** A mileage in metres as kilometres (miles when imperial) with one decimal. */
    public static String formatMileage(long meters) {
        double km = meters / 1000.0;
        return String.format(Locale.US, "%.1f", GlobalConfig.isImperialUnit() ? km * 0.621371 : km);
    }
}
