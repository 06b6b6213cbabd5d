/*
 * Static screen-measure helpers, each reading from the given context's resources.
 */
package com.bririrex.app.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtil2 {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values. Example: 10
        // dp at density 2.625 is 26.25, plus 0.5 is 26.75, which casts to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** The height of the system navigation bar in pixels (its landscape height when landscape). */
    public static int getNavigationBarHeight(Context context, boolean landscape) {
        Resources res = context.getResources();
        int id = res.getIdentifier(landscape ? "navigation_bar_height_landscape" : "navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system defines no such dimension, and the height is
        // then reported as 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
