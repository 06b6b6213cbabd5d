/*
 * Reads the status bar height from the platform dimension resource status_bar_height, which is
 * looked up by name at run time.
 */
package com.quarero.newRetail.utils;

import android.content.Context;

public class DensityUtil {

    /** The system status bar's height in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when no such resource exists.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
