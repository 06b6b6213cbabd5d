package com.quarero.newRetail.utils;

import com.quarero.app.common.BaseApp;
import com.quarero.app.common.utils.SPUtils;
import com.quarero.jac.superapp.BuildConfig;

/**
 * First open of this version, kept in the "SPVersion" file under "isFirstOpen" and "versionName",
 * the keys that the splash screen resets when the agreement is refused.
 */
public class SPVersion {
    private static final String FILE = "SPVersion";

    /** True once for each install or new version; the call itself marks the open as used. */
    public static boolean isFirstOpen() {
        boolean first = (boolean) SPUtils.get(BaseApp.getInstance(), FILE, "isFirstOpen", true);
        String version = (String) SPUtils.get(BaseApp.getInstance(), FILE, "versionName", "");
        if (first || !BuildConfig.VERSION_NAME.equals(version)) {
            SPUtils.put(BaseApp.getInstance(), FILE, "isFirstOpen", false);
            SPUtils.put(BaseApp.getInstance(), FILE, "versionName", BuildConfig.VERSION_NAME);
            return true;
        }
        return false;
    }
}
