/*
 * Delegates to AppManager.finishAll; the process itself is not ended here.
 */
package com.quarero.app.common.utils;

public class AppUtils {

    /** Leaves the app: every open screen closes. */
    public static void exitApp() {
        AppManager.getInstance().finishAll();
    }
}
