/*
 * Converts metric values to imperial when GlobalConfig asks for imperial units and returns them
 * unchanged otherwise.
 */
package com.bririrex.app.sdk.utils;

import com.bririrex.app.sdk.GlobalConfig;

/** Lengths in the unit the user chose (GlobalConfig's length unit: metric or imperial). */
public class LengthUtils {

    /** Kilometres (a speed in km/h) as kilometres, or as miles when imperial. */
    public static double getKmOrMile(double km) {
        // For example, 100 km/h reads as about 62.1 mph.
        return GlobalConfig.isImperialUnit() ? km * 0.621371 : km;
    }

    /** Metres as metres, or as feet when imperial. */
    public static double getMeterOrFoot(double meter) {
        // For example, 10 m reads as about 32.8 ft.
        return GlobalConfig.isImperialUnit() ? meter * 3.28084 : meter;
    }
}
