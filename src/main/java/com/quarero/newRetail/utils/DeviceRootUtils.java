/*
 * Checks two root signs in turn and returns true at the first hit: first the build's tags, then
 * each su path in SU_PATHS. It returns false only when neither sign is found.
 */
package com.quarero.newRetail.utils;

import android.os.Build;

import java.io.File;

/** Whether the device looks rooted: a test-keys build or an su binary in a usual place. */
public class DeviceRootUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/xbin/su", "/data/local/bin/su"};

    public static boolean checkRoot() {
        // Build.TAGS may be null, so it is tested before contains is called.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
