/*
 * Every call, accepted or not, resets the one shared timestamp, so taps on any controls less than
 * 500 ms apart count as fast.
 */
package com.quarero.app.common.utils;

import android.os.SystemClock;

/** Drops a second tap that comes too soon after the first. */
public class ClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long since = now - lastClickTime;
        lastClickTime = now;
        return since >= 0 && since < MIN_INTERVAL;
    }
}
