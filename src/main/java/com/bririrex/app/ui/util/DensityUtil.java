/*
 * Both calls go unchanged to DensityUtil2, so the results are exactly DensityUtil2's.
 */
package com.bririrex.app.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** The player's name for DensityUtil2's screen measures. */
public class DensityUtil {

    public static int getNavigationBarHeight(Context context, boolean landscape) {
        return DensityUtil2.getNavigationBarHeight(context, landscape);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return DensityUtil2.getDisplayMetrics(context);
    }
}
