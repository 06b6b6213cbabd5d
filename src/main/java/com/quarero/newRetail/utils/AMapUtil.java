/*
 * Checks that a latitude and longitude form a usable position: both in range and not both exactly
 * 0, so 0,5 still passes.
 */
package com.quarero.newRetail.utils;

/**
 * Map helpers.
 */
public class AMapUtil {
    /** True for a real position: within the coordinate ranges, and not the empty 0,0 of no fix. */
    public static boolean checkLocation(double lat, double lon) {
        return lat >= -90 && lat <= 90 && lon >= -180 && lon <= 180 && !(lat == 0 && lon == 0);
    }
}
