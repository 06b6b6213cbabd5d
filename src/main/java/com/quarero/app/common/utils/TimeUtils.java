/*
 * Wall-clock milliseconds since the epoch, which move if the device clock is changed.
 */
package com.quarero.app.common.utils;

public class TimeUtils {

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }
}
