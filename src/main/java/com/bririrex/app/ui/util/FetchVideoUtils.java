/*
 * Turns a camera's before- and after-event times into a choice index.
 */
package com.bririrex.app.ui.util;

import com.bririrex.app.sdk.bz.device.model.DeviceParams;

/**
 * Quick capture: the seconds a camera keeps before and after an event, as one of the choices
 * (off, 5, 10 or 15 seconds each side).
 */
public class FetchVideoUtils {

    /** The choice the camera's times match; off when they match none. */
    public static int getFetchModeIndex(DeviceParams params) {
        int seconds = params.eventBeforeTime;
        // Example: 10 before and 10 after gives index 2. Both 10 and 5, or both 7 and 7, or both
        // 20 and 20 give 0, as does 0 and 0.
        if (seconds != params.eventAfterTime || seconds % 5 != 0 || seconds < 0 || seconds > 15)
            return 0;
        return seconds / 5;
    }
}
