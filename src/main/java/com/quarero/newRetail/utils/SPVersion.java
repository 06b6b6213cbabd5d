/*
 * Every getter and setter goes through SPUtils on the FILE file with a fixed key. Each getter
 * casts the result to the type of its default, so each key must always be written with that one
 * type.
 */
package com.quarero.newRetail.utils;

import com.quarero.app.common.BaseApp;
import com.quarero.app.common.utils.SPUtils;
import com.quarero.jac.superapp.BuildConfig;

/**
 * First open of this version, kept in the "SPVersion" file under "isFirstOpen" and "versionName",
 * the keys that the splash screen resets when the agreement is refused; and the upgrade's state:
 * the version offered, where its package is, whether it was downloaded, and the version ignored.
 */
public class SPVersion {
    private static final String FILE = "SPVersion";

    /** True once for each install or new version; the call itself marks the open as used. */
    public static boolean isFirstOpen() {
        // Both values are read before either is written, so the check sees the state left by the
        // previous call.
        boolean first = (boolean) SPUtils.get(BaseApp.getInstance(), FILE, "isFirstOpen", true);
        String version = (String) SPUtils.get(BaseApp.getInstance(), FILE, "versionName", "");
        // Example: stored false and "2.0" with VERSION_NAME "2.1" gives true and stores "2.1", so
        // the next call gives false. A fresh install also returns true, through the default true.
        if (first || !BuildConfig.VERSION_NAME.equals(version)) {
            SPUtils.put(BaseApp.getInstance(), FILE, "isFirstOpen", false);
            SPUtils.put(BaseApp.getInstance(), FILE, "versionName", BuildConfig.VERSION_NAME);
            return true;
        }
        return false;
    }

    /**
     * This stays false until putHasUpgradle(true) is called.
     */
    public static boolean getHasUpgradle() {
        return (boolean) SPUtils.get(BaseApp.getInstance(), FILE, "hasUpgrade", false);
    }

    public static void putHasUpgradle(boolean hasUpgrade) {
        SPUtils.put(BaseApp.getInstance(), FILE, "hasUpgrade", hasUpgrade);
    }

    public static boolean getDownApkFlag() {
        return (boolean) SPUtils.get(BaseApp.getInstance(), FILE, "downApkFlag", false);
    }

    public static void saveDownApkFlag(boolean downloaded) {
        SPUtils.put(BaseApp.getInstance(), FILE, "downApkFlag", downloaded);
    }

    public static String getTargetVersionName() {
        // This stays empty until a version is put.
        return (String) SPUtils.get(BaseApp.getInstance(), FILE, "targetVersionName", "");
    }

    public static void putTargetVersionName(String versionName) {
        SPUtils.put(BaseApp.getInstance(), FILE, "targetVersionName", versionName);
    }

    public static String getDownloadUrl() {
        return (String) SPUtils.get(BaseApp.getInstance(), FILE, "downloadUrl", "");
    }

    public static void putDownloadUrl(String url) {
        SPUtils.put(BaseApp.getInstance(), FILE, "downloadUrl", url);
    }

    public static String getIgnoreVersion() {
        // Empty by default, so it equals no non-empty version name until one is put.
        return (String) SPUtils.get(BaseApp.getInstance(), FILE, "ignoreVersion", "");
    }

    public static void putIgnoreVersion(String versionName) {
        SPUtils.put(BaseApp.getInstance(), FILE, "ignoreVersion", versionName);
    }
}
