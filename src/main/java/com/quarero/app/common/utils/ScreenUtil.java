/*
 * Toggles FLAG_SECURE on this activity's window only; other activities keep their own setting.
 */
package com.quarero.app.common.utils;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenUtil {

    /** true keeps the screen out of screenshots and recordings (FLAG_SECURE); false allows them. */
    public static void setScreenShot(Activity activity, boolean secure) {
        if (secure) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
