/*
 * Reads display metrics from the context's resources and uses them to convert dp to pixels.
 */
package com.bririrex.app.sdk.media.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size and density, for the players' surface layout. */
public class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which gives 5 px.
        return Math.round(dp * getDisplayMetrics(context).density);
    }
}
