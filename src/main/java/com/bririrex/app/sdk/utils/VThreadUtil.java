/*
 * Alias for TimeUtils.sleep, so it keeps that method's interrupt handling.
 */
package com.bririrex.app.sdk.utils;

public class VThreadUtil {

    public static void sleep(long ms) {
        TimeUtils.sleep(ms);
    }
}
